package evrivel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingConstants;

// classe qui correspond à une touche
public class Touche extends JButton {
	// code de la touche, correspond à la ligne et à la colonne sur 1 octet
	// le code ne correspond pas à la valeur affichée, mais la valeur réelle au niveau électrique
	int valeur;
	// état bloqué
	boolean bloque;
	// (devrait) indiquer qu'il faut ajouter 10 au code (non implémenté)
	boolean altKey;
	// état (enfoncée/relâchée)
	boolean appuyee;
	Color couleurTouche=Color.white;

	public Touche(int v, String nom) {
		valeur=v;
		this.setText(nom);
		try {
			init();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

// initialisation du bouton
	private void init() throws Exception {
		this.setMargin(new Insets(2, 2, 2, 2));

		this.setBackground(couleurTouche);

		this.setFont(new Font("SansSerif", Font.BOLD, 16));
		this.setPreferredSize(new Dimension(26, 26));
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				this_mousePressed(e);
			}
			public void mouseReleased(MouseEvent e) {
				this_mouseReleased(e);
			}

		});
	}

	public int getCode() {
		return valeur;
	}

	public boolean isAppuyee() {
		return appuyee;
	}

	// methode qui gère l'appuis sur une touche
	// avec alt, la touche bascule entre bloquée et libre
	private void appuyer(boolean alt) {
		// A locked key ignores the press. The button must be added directly to a SimClavier, or
		// the cast below throws.
		if (!bloque) {
			appuyee=true;
			((SimClavier)getParent()).setTouche(this);
		}

		// The press is reported before locking, so Alt-click on a free key leaves it held down.
		// Alt-click on a locked key unlocks it, and the following release reports it up.
		if(alt) {
			if (!bloque) {
				bloque=true;
				this.setBorderPainted(false);
				this.setBackground(couleurTouche.darker().darker());
			}
			else {
				bloque=false;
				this.setBorderPainted(true);
				this.setBackground(couleurTouche);
			}
		}
	}

	// methode qui gère le relachement d'une touche
	// On ne fait rien si le bouton est bloqué
	private void relacher() {
		if (!bloque) {
			appuyee=false;
			((SimClavier)getParent()).setTouche(this);
		}
	}

	void this_mousePressed(MouseEvent e) {

		// Alt is read only from the press event; a release never toggles the lock.
		this.appuyer( (e.getModifiers() & MouseEvent.ALT_MASK) == MouseEvent.ALT_MASK);
	}

	void this_mouseReleased(MouseEvent e) {

		this.relacher();
	}

}
