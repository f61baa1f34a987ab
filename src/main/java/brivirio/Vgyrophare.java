package brivirio;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Cette classe représente une voyant qui sera clignotant après initialisation
 * avec la méthode "public void alimente(boolean alimente)". Ce clignotant
 * simule le fonctionnement d'un gyrophare dans la simulation de la barrière.
 *
 */
public class Vgyrophare extends JPanel {
	/**
	 * Gestionnaire d'événement en charge de la commutation d'état.
	 */
	private Timer timer;

	/**
	 * État allumé/éteint du gyrophare ; vrai : allumé, faux : éteint
	 */
	private boolean allume;

	/**
	 * État du gyrophare ; vrai sous tension, faux hors-tension.
	 */
	private volatile boolean sousTension;

	/**
	 * Ticks every 300 ms on the event thread. While powered it toggles the light. Once unpowered,
	 * the next tick leaves it dark and stops the timer.
	 */
	public Vgyrophare() {
		super();

		final AbstractAction action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (sousTension)
					allume = !allume;
				else {
					allume = false;
					timer.stop();
				}

				setLight(allume);
			}
		};

		timer = new Timer(300, action);
	}

	/**
	 * Alimente le voyant de l'extérieur.
	 */
	public final void alimente(boolean alimente) {
		// Repeated calls with true do not restart a running timer. Calling with false only clears
		// the flag, and the timer stops itself on its next tick.
		if (!timer.isRunning() && alimente)
			timer.start();

		sousTension = alimente;
	}

	/**
	 * Agit sur l'état éclairé du voyant.
	 * 
	 * @param etat
	 *            état ; vrai si allumé, faux dans le cas contraire
	 */
	public final void setLight(boolean etat) {
		if (etat)
			this.setBackground(Color.orange);
		else
			this.setBackground(Color.orange.darker());
	}
}
