package evrivel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class SimClavier extends JPanel implements Serializable {	
	private boolean[] touchesAppuyees = new boolean[16];
	Touche touche1 = new Touche(0, "1");
	Touche touche2 = new Touche(1, "2");
	Touche touche3 = new Touche(2, "3");
	Touche touche4 = new Touche(4, "4");
	Touche touche5 = new Touche(5, "5");
	Touche touche6 = new Touche(6, "6");
	Touche touche7 = new Touche(8, "7");
	Touche touche8 = new Touche(9, "8");
	Touche touche9 = new Touche(10, "9");
	Touche touche10 = new Touche(12, "*");
	Touche touche11 = new Touche(13, "0");
	Touche touche12 = new Touche(14, "#");

	Border bordure;
	FlowLayout flowLayout = new FlowLayout();

	/**
	 * 0xFF drives no line low, so reads report no key until a byte is written.
	 */
	private byte registre = -1;

	// état des cavaliers
	// Les cavaliers définissent les 3 bits de poids faible de l'adresse
	private boolean a0;
	private boolean a1;
	private boolean a2;
	
	// adresse I2C du clavier simulé
	private int adresseI2c=0x22;
	
	// adresse de base pour la planche
	private int adresseBase=0x20;

	// le constructeur, juste une astuce pour avoir les exceptions
	public SimClavier() {
		try {
			init();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// initialisation du panneau et ajout des touches
	private void init() throws Exception {
		bordure = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(
			BevelBorder.RAISED,Color.white,Color.white,Color.gray,Color.gray),BorderFactory.createEmptyBorder(5
			,5,5,5));
		
		this.setBackground(Color.darkGray);
		this.setEnabled(true);
		this.setForeground(Color.lightGray);
		this.setBorder(bordure);
		this.setDoubleBuffered(false);
		this.setMaximumSize(new Dimension(120, 160));
		this.setMinimumSize(new Dimension(120, 160));
		this.setPreferredSize(new Dimension(120, 160));
		this.setLayout(flowLayout);
		flowLayout.setHgap(9);
		flowLayout.setVgap(9);
		this.add(touche1, null);
		this.add(touche2, null);
		this.add(touche3, null);
		this.add(touche4, null);
		this.add(touche5, null);
		this.add(touche6, null);
		this.add(touche7, null);
		this.add(touche8, null);
		this.add(touche9, null);
		this.add(touche10, null);
		this.add(touche11, null);
		this.add(touche12, null);
	}

	// reçoit l'information après un appuis sur une touche
	// la méthode est synchronized, c'est à dire qu'elle ne peut être appelée par plus d'un thread à la fois
	// De quoi assurer l'intégrité du tableau d'état des touches.
	protected synchronized void setTouche(Touche t) {
		int i;

		i = t.getCode();
		// The key code indexes the 16-entry array, so it must be 0 to 15.
		touchesAppuyees[i] = t.isAppuyee();
	}

	// état des touches spéciales A à D
	public synchronized void setToucheD(boolean b) {
		touchesAppuyees[15] = b;
	}
	public boolean isToucheD() {
		return touchesAppuyees[15];
	}
	public synchronized void setToucheC(boolean b) {
		touchesAppuyees[11] = b;
	}
	
	public boolean isToucheC() {
		return touchesAppuyees[11];
	}
	public synchronized void setToucheB(boolean b) {
		touchesAppuyees[7] = b;
	}
	public boolean isToucheB() {
		return touchesAppuyees[7];
	}
	public synchronized void setToucheA(boolean b) {
		touchesAppuyees[3] = b;
	}
	public boolean isToucheA() {
		return touchesAppuyees[3];
	}

	// simulant l'écriture dans le registre de contrôle
	private void setRegistre(byte val) {
		registre=val;
	}

	// simulant la lecture du registre de contrôle
	private byte lire() {
		return lireTouches();
	}

	// scan le tableau des clavier et met à jour le registre de contrôle de l'émulateur
	private byte lireTouches() {
		boolean bon=true;
		// Key i has its row bit 1<<(i/4) in the low nibble and its column bit 0x10<<(i%4) in the
		// high nibble. The digit codes therefore skip 3, 7, 11 and 15, which are used by keys A to
		// D.
		byte masque[]=new byte[]{0x11, 0x21, 0x41, (byte)0x81,
		                         0x12, 0x22, 0x42, (byte)0x82,
		                         0x14, 0x24, 0x44, (byte)0x84,
		                         0x18, 0x28, 0x48, (byte)0x88};
		byte lemasque=registre;
		int i=0;
		// A pressed key only pulls its lines low when the register already drives one of them low,
		// and that zero then spreads to keys sharing its other line. From 0xFE with codes 1 and 5
		// pressed, 0xFE becomes 0xDE, then 0xDC. Each pass zeroes one mask, so there are at most
		// 16 restarts.
		do {
			bon=true;
			for(i=0;i<16;i++) {
				// une touche est appuyée tant que elle n'a pas été lue une fois
				if((lemasque&masque[i])!=masque[i]
				    && touchesAppuyees[i]) {
					// on met un zéro pour cette touche
					lemasque&=~masque[i];
					// on dit que cette touche est lue
					masque[i]=0;
					// on force un autre
					bon=false;
					break;
				}
			}
		} while(!bon);

		return lemasque;

	}

	// propriété : une adresse I2C pour le clavier
	public int getAdresseI2c() {
		return adresseI2c;
	}
	public void setAdresseI2c(int i) {
		adresseI2c=i;
	}
	private void updateAdresse() {
	    adresseI2c=adresseBase;
	    if(a0)
	    	adresseI2c|=1;
	    if(a1)
	    	adresseI2c|=2;
	    if(a2)
	    	adresseI2c|=4;
	}
	
	// propriétés : les 3 bits de réglage de l'adresse, correspondant au 3 cavaliers
	public void setA0(boolean b) {
		a0=b;
		updateAdresse();
	}
	public boolean isA0() {
		return a0;
	}
	
	public void setA1(boolean b) {
		a1=b;
		updateAdresse();
	}
	public boolean isA1() {
		return a1;
	}
	public void setA2(boolean b) {
		a2=b;
		updateAdresse();
	}
	public boolean isA2() {
		return a2;
	}
	

	public int doTrame(byte buffer[])
	{
		int r;
		
	  // on récupère l'adresse et on regarde son bit de poids faible
		// s'il est nul, la transaction est une écriture
		boolean ecrire = ((buffer[0] & 0xff) & 1) == 0;

		// decalage de 1 de l'adresse pour l'avoir sans le flag
		int a = (buffer[0]&0xff)>>1;
		// choix du mode, lecture ou écriture
		if (ecrire) {
			r=write(a, buffer, 1, buffer.length - 1);
		}
		else {
			r=read(a, buffer, 1, buffer.length - 1);
		}
		
		return r;
	}
	
	// o : l'adresse 
	// b : le byte array
	// l'indice de départ sur le byte array
	// le nombre de bytes à écrire
	public int write(int o, byte b[], int i, int l)
	{
		if (o != adresseI2c) {
			return -1;
		}
		for (int lcur = 0; lcur < l; lcur++)
		{
			// Each byte overwrites the register, so only the last one stays.
			setRegistre(b[lcur + i]);
		}
		return l;
	}
	
	
	// o : l'adresse 
	// b : le byte array
	// l'indice de départ sur le byte array
	// le nombre de bytes à lire
 public int read(int o, byte b[], int i, int l)
  {
	  if (o != adresseI2c) {
	      return -1;
	    }
	    for (int lcur = 0; lcur < l; lcur++)
	    {
	      // Every byte read is a fresh scan of the keys.
	      b[lcur + i] = lire();
	    }
	  return l;
  }
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
  }
  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException {
    in.defaultReadObject();
  }


}
