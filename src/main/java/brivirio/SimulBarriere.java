package brivirio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class SimulBarriere extends JPanel implements Serializable {

	/**
	 * Etat : vrai si la barriere est bloquée
	 */
	private boolean bloque;

	/**
	 * Gyrophare
	 */
	private Gyrophare gyrophare = new Gyrophare();

	/**
	 * Ce panneau représente le décor
	 */
	private JPanel fond = new JPanel();

	/**
	 * Ce panneau représente la barre rabattable.
	 */
	private Barre barre = new Barre();

	/**
	 * Ce bloc représente le mécanisme et le logiciel gérant la barrière.
	 */
	private Barriere barriere = new Barriere();

	/**
	 * Ce panneau représente le support vertical supportant le mécanisme de la
	 * barrière.
	 */
	private JPanel support = new JPanel();

	/**
	 * Ce panneau représente le socle servant d'assise à la barrière.
	 */
	private JPanel base = new JPanel();

	/**
	 * Boucles amont et aval
	 */
	private Boucles boucles = new Boucles();

	/**
	 * Cadre logé dans le support
	 */
	private JPanel cadre = new JPanel();

	private Vgyrophare vgyrophare = new Vgyrophare();

	private JPanel tige = new JPanel();

	/**
	 * Bordure générale
	 */
	Border bordure;

	private static final byte VALEUR_PAR_DEFAUT = 24;

	/**
	 * Contient l'état de la barrière ; ce champ est destiné à simuler l'action
	 * d'un processeur et doit être accédé de manière atomique.
	 */
	private volatile byte etat = (byte) 0xff;

	/**
	 * Contient l'adresse I2C de la barrière.
	 */
	private int adresseI2c = 32;

	/**
	 * This is the default constructor
	 */
	public SimulBarriere() {
		super();

		try {
			initialize();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 0xff sets both the opening and closing bits, so a motor thread starts, but its loop
		// needs exactly one direction and ends at once. lire() only refreshes nothing here; its
		// result is discarded.
		appliquer((byte) 0xff);
		lire();
	}

	/**
	 * This method initializes this
	 * 
	 * @throws Exception
	 */
	private void initialize() throws Exception {
		bordure = BorderFactory.createBevelBorder(
				BevelBorder.LOWERED, // type
				new Color(168, 205, 205), // highlight outer
				new Color(160, 215, 215), // highlight inner
				new Color(28, 58, 84), // shadow outer
				new Color(58, 100, 138) // shadow inner
		);

		this.setLayout(null);
		this.setBackground(new Color(150, 150, 150));
		this.setEnabled(true);
		this.setDoubleBuffered(false);
		this.setPreferredSize(new java.awt.Dimension(265, 388));
		this.setRequestFocusEnabled(false);

		fond.setLayout(null);
		fond.setBackground(new Color(140, 200, 255));
		fond.setBorder(bordure);
		fond.setBounds(new java.awt.Rectangle(9, 9, 245, 281));

		support.setBackground(new Color(155, 150, 90));
		support.setBorder(BorderFactory.createEtchedBorder());
		support.setDoubleBuffered(false);
		support.setBounds(new java.awt.Rectangle(10, 186, 38, 85));
		support.setLayout(null);

		base.setBackground(java.awt.Color.darkGray);
		base.setDoubleBuffered(false);
		base.setMinimumSize(new java.awt.Dimension(1, 1));
		base.setPreferredSize(new java.awt.Dimension(1, 1));
		base.setBounds(new java.awt.Rectangle(2, 271, 241, 8));

		barre.setLayout(null);
		barre.setBackground(java.awt.Color.lightGray);
		barre.setRequestFocusEnabled(false);
		barre.setVerifyInputWhenFocusTarget(false);
		barre.setBounds(new java.awt.Rectangle(2, 2, 241, 270));

		boucles.setBorder(BorderFactory.createLoweredBevelBorder());
		boucles.setBounds(new java.awt.Rectangle(9, 298, 245, 78));

		cadre.setBorder(BorderFactory.createLineBorder(Color.black));
		cadre.setOpaque(false);
		cadre.setBounds(new java.awt.Rectangle(5, 10, 28, 70));
		cadre.setLayout(null);

		vgyrophare.setBackground(new Color(235, 180, 0));
		vgyrophare.setBorder(BorderFactory.createLineBorder(Color.black));
		vgyrophare.setBounds(new java.awt.Rectangle(18, 177, 10, 10));

		tige.setBackground(java.awt.Color.gray);
		tige.setBorder(BorderFactory.createLineBorder(Color.black));
		tige.setBounds(new java.awt.Rectangle(7, 9, 14, 52));

		support.add(cadre, null);
		cadre.add(tige, null);

		fond.add(base, null);
		fond.add(support, 0);
		fond.add(vgyrophare, 1);
		fond.add(barre, 3);

		this.add(boucles, null);
		this.add(fond, null);
	}

	protected void setVehiculeVisible(int position) {
		barre.setVehiculeVisible(position);
	}

	public int getAdresseI2c() {
		return adresseI2c;
	}

	public void setAdresseI2c(int newAdresseI2c) {
		adresseI2c = newAdresseI2c;
	}

	/**
	 * Traite une trame d'écriture ou de lecture sur le bus I2C.
	 */
	public int doTrame(byte[] trame) {
		// Bit 0 selects the direction (0 = write, 1 = read) and bits 7..1 hold the 7-bit address.
		// For example, 0x40 writes to and 0x41 reads from address 32, the default. An empty frame
		// throws ArrayIndexOutOfBoundsException, and the data bytes are those from index 1 onward.
		final int premierOctet = trame[0] & 0xff;
		final boolean estEcriture = (premierOctet & 0x01) == 0;
		final int adresse = (premierOctet >> 1);

		if (estEcriture)
			return write(adresse, trame, 1, trame.length - 1);
		else
			return read(adresse, trame, 1, trame.length - 1);
	}

	/**
	 * Returns -1 for another address, otherwise the byte count. Each byte is applied in turn, so
	 * only the last one stays in etat, but every byte can start the motor.
	 */
	public int write(int adresse, byte[] tampon, int position, int taille) {
		int resultat = -1;

		// si l'adresse correspond à la barrière, on traite dans le cas
		// contraire, on sort directement...
		if (adresse == adresseI2c) {
			for (int index = 0; index < taille; index++)
				appliquer(tampon[index + position]);
			resultat = taille;
		}

		return resultat;
	}

	/**
	 * Every byte read is a fresh lire() snapshot of the current state.
	 */
	public int read(int adresse, byte[] tampon, int position, int taille) {
		int resultat = -1;

		// si l'adresse correspond à la barrière, on traite dans le cas
		// contraire, on sort directement...
		if (adresse == adresseI2c) {
			for (int i = 0; i < taille; i++)
				tampon[i + position] = lire();
			resultat = taille;
		}

		return resultat;
	}

	/**
	 * Command bits: bit 0 opens, bit 1 closes, and bit 2 powers both the mechanism and the beacon.
	 * The byte is stored first, so lire() reports against the latest command.
	 */
	private final void appliquer(byte etat) {
		this.etat = etat;

		barriere.setOuverture((etat & 1) == 1);
		barriere.setFermeture((etat & 2) == 2);
		final boolean alimentation = (etat & 4) == 4;
		barriere.setAlimentation(alimentation);
		gyrophare.alimente(alimentation);

		barriere.demarrerMoteur();
	}

	/**
	 * Lit l'état du processeur simulé.
	 * 
	 * @return état
	 */
	private final byte lire() {
		byte resultat = 0;

		// simule fin de course ouvert
		final boolean estOuverte = barriere.estOuverte();
		// Bit 0 is reported when opening is commanded and either the bar is open or bit 3 forces
		// the limit switch. Bit 3 is reported when bits 3 and 0 are set and the bar is not open.
		if ((etat & 1) == 1)
			if (estOuverte)
				resultat |= 0x01;
			else if ((etat & 8) == 8)
				// erreur d'ouverture
				resultat |= 0x01;

		// simule erreur ouverture
		if (((etat & 8) == 8) && (estOuverte == false) && ((etat & 1) == 1))
			resultat |= 0x08;

		// simule fin de course fermeture
		final boolean estFermee = barriere.estFermee();
		// Same scheme for closing, using bits 1 and 4.
		if ((etat & 2) == 2)
			if (estFermee)
				resultat |= 0x02;
			else if ((etat & 16) == 16)
				// erreur de fermeture
				resultat |= 0x02;

		// simule erreur fermeture
		if (((etat & 16) == 16) && (estFermee == false) && ((etat & 2) == 2))
			resultat |= 0x10;

		// simule détection boucle amont
		if (((etat & 0x20) == 0x20) && (boucles.isBoucleAmontActive() == false))
			resultat |= 0x20;

		// simule détection boucle aval
		if (((etat & 0x40) == 0x40) && (boucles.isBoucleAvalActive() == false))
			resultat |= 0x40;

		// simule alimentation
		if ((etat & 0x04) == 0x04)
			resultat |= 0x04;

		// recopie le bit de poids fort
		if ((etat & 0x80) == 0x80)
			resultat |= 0x80;

		// Bits 5 and 6 come back set only when they were written and the matching loop is not
		// active. Bits 2 and 7 are echoed. For example, etat 0x05 with the bar open returns 0x05.
		return resultat;
	}

	private void writeObject(java.io.ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
	}

	private void readObject(java.io.ObjectInputStream s) throws IOException,
			ClassNotFoundException {
		s.defaultReadObject();
	}

	/**
	 * Cette classe fait clignoter le gyrophare graphique et le voyant des
	 * boucles tant qu'elle est alimentée. N'a pas d'action sur la logique de
	 * la barrière.
	 */
	public class Gyrophare {
		/**
		 * Minuterie cadençant le clignotement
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
		 * Ticks run on the event thread every 300 ms. Once power is removed, the next tick turns
		 * both lights off and stops the timer.
		 */
		public Gyrophare() {
			super();

			final AbstractAction action = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					if (sousTension)
						allume = !allume;
					else {
						allume = false;
						timer.stop();
					}

					// Allumage du gyrophare graphique
					vgyrophare.setLight(allume);

					// Allumage du voyant des boucles
					boucles.setLight(allume);
				}
			};

			timer = new Timer(300, action);
		}

		/**
		 * Alimente le gyrophare de l'extérieur.
		 */
		public final void alimente(boolean alimente) {
			// A running timer is not restarted. Its first tick comes one period after start, so
			// sousTension is already set by then.
			if (!timer.isRunning() && alimente)
				timer.start();

			sousTension = alimente;
		}
	}

	interface Marqueur {
	}

	/**
	 * Cette classe associe le mécanisme de la barrière et le logiciel de
	 * gestion de la barrière. La classe contrôle un moteur simulant le
	 * mécanisme physique. La classe contrôle la logique de fonctionnement de
	 * la barrière.
	 */
	private class Barriere {
		/**
		 * État alimenté / non alimenté du mécanisme
		 */
		private boolean alimentation;

		/**
		 * État fin de course ouverture
		 */
		private boolean ouverture;

		/**
		 * État fin de course fermeture
		 */
		private boolean fermeture;

		/**
		 * Position courante de la barrière (0: fermée; 95: ouverte)
		 */
		private int position;

		/**
		 * Déplacement du mécanisme
		 */
		private Moteur moteur;

		/**
		 * Vrai si le moteur existe et est actif (cad que le mécanisme est en
		 * action), faux dans le cas contraire.
		 */
		private boolean moteurActif;

		Barriere() {
			position = 0;
			moteurActif = false;
			moteur = null;
		}

		/**
		 * @return true si la barrière est ouverte
		 */
		private final boolean estOuverte() {
			// Open requires both the position and the opening command. Position 96, reached in
			// steps of 2, also counts.
			return (position >= 95 && ouverture);
		}

		/**
		 * @return true si la barrière est fermée
		 */
		private final boolean estFermee() {
			return (position <= 0 && fermeture);
		}

		/**
		 * Crée un moteur en thread indépendant s'il n'existe pas déjà
		 */
		private final void demarrerMoteur() {
			// At most one Moteur runs at a time. A new one needs power, a direction, and no active
			// motor. The loop spins until the previous thread has ended, and it clears moteurActif
			// just before finishing.
			if (((alimentation & ouverture) | (alimentation & fermeture))
					& (moteurActif == false)) {
				if (moteur != null) {
					do {
					} while (moteur.isAlive());
				}
				moteur = new Moteur();
				moteurActif = true;
				moteur.start();
			}
		}

		/**
		 * @param alimentation
		 *            alimentation mécanisme
		 */
		private void setAlimentation(boolean alimentation) {
			this.alimentation = alimentation;
		}

		/**
		 * @param ouverture
		 *            ouverture en fin de course
		 */
		private void setOuverture(boolean ouverture) {
			this.ouverture = ouverture;
		}

		/**
		 * @param fermeture
		 *            fermeture en fin de course
		 */
		private void setFermeture(boolean fermeture) {
			this.fermeture = fermeture;
		}

		/**
		 * Cette classe fait mouvoir la barrière (ouverture & fermeture) en
		 * tenant compte de la détection de présence (boucles).
		 */
		private class Moteur extends Thread {
			public void run() {
				try {
					// Runs while the target end is not reached, exactly one direction is
					// commanded, and power is on. Changing any of these stops it at the next
					// check. Steps of 2 every 40 ms take the bar from 0 to 96 in 48 steps, about
					// 1.9 s.
					while ((((position < 95) && ouverture) || ((position > 0) && fermeture))
							&& (ouverture ^ fermeture) && alimentation) {
						// Barrière en ouverture
						if (ouverture) {
							// While blocked, the position holds but the loop keeps polling the
							// loops.
							bloque = boucles.isBloque(true);
							if (!bloque)
								position += 2;
						}
						// Barrière en fermeture
						else {
							bloque = boucles.isBloque(false);
							if (!bloque)
								position -= 2;
						}
						Thread.sleep(40);
						try {
							// Waits for the display to show each position before the next step.
							EventQueue.invokeAndWait(new Runnable() {
								public void run() {
									barre.setCurrentAmount(position);
									boucles.setCurrentAmount(position);
								}
							});
						} catch (InvocationTargetException e) {
						}
					}

					// Cleared only on a normal exit. After an interrupt it stays true, and
					// demarrerMoteur then starts no new motor.
					moteurActif = false;
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
