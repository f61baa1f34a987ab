/*
 * A bordered panel with no layout manager holds a 3×3 indicator square at (4,4). setLight switches
 * the square between brighter and darker orange, and setBloque switches the panel background
 * between red and a neutral colour.
 */
package brivirio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Mecanique extends JPanel {
	private JPanel voyant = new JPanel();

	private Border bordure;

	/**
	 * 
	 * This is the default constructor
	 */
	public Mecanique() {
		super();

		try {
			initialize();
		} catch (Exception e) {
			// Any failure is only printed, so the panel may be left partly built.
			e.printStackTrace();
		}
	}

	/**
	 * This method initializes this
	 */
	private void initialize() throws Exception {
		bordure = BorderFactory.createCompoundBorder(BorderFactory
				.createLineBorder(new Color(100, 100, 40), 1), BorderFactory
				.createEmptyBorder(1, 1, 1, 1));

		// A null layout is needed so the setBounds on the indicator takes effect.
		this.setLayout(null);
		this.setBorder(bordure);

		// This starting colour stays until setLight is first called.
		voyant.setBackground(new Color(235, 180, 0));
		voyant.setMinimumSize(new Dimension(3, 3));
		voyant.setPreferredSize(new Dimension(3, 3));
		voyant.setBounds(new Rectangle(4, 4, 3, 3));
		
		// The panel starts unblocked.
		this.setBloque(false);
		
		this.add(voyant, null);
	}

	public void setLight(boolean etat) {
		if (etat)
			voyant.setBackground(Color.orange.brighter());
		else
			voyant.setBackground(Color.orange.darker());
	}

	public void setBloque(boolean etat) {
		if (etat)
			this.setBackground(Color.red);
		else
			this.setBackground(new Color(165, 160, 100));
	}
}
