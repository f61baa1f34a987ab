package com.solnelix;

import com.melviza.lcd.awt.LCDDisplay;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Commands go to adresseI2c and characters to adresseI2c+1. Nothing is accepted while reset is
 * true.
 */
public class LcdDisplayI2c extends LCDDisplay implements Serializable {
	private final static int ADRESSE_DEFAUT=0x38;
	private final static int ADRESSE_DEFAUT_SUIVANTE=0x39;
	private int adresseI2c=ADRESSE_DEFAUT;
	private int adresseDonnee=ADRESSE_DEFAUT_SUIVANTE;
	private final static byte MODE_COMMANDE=0;
	private final static byte MODE_DONNEE=1;
	// La Taille maximum de l'écran est de 2*16=32 caractères
	private static final int TAILLE_MAX=128;
	private static final int TAILLE_BLOC=TAILLE_MAX/4;

	public static byte CURSOR_NO=(byte)0x08;
	public static byte CURSOR_1=(byte)0x09;
	public static byte CURSOR_1C=(byte)0x0C;
	public static byte CURSOR_2=(byte)0x0A;
	public static byte CURSOR_2C=(byte)0x0E;

	private byte tampon[]=new byte[TAILLE_BLOC];
	private int positionCurseur; // la position du curseur ligne et colonne avec ligne<<4+colonne
	private int positionCgram; // la position en mémoire de caractères spéciaux, pas géré
	private boolean curseurAvance=true;
	private int colonneLcd;
	private int ligneLcd;
	private boolean reset = true;
	private int typeCurseur;

	public LcdDisplayI2c() {
		this(ADRESSE_DEFAUT);
	}

	public LcdDisplayI2c(int adresse) {
		super();
		adresseI2c=adresse;
		adresseDonnee=adresse+1;
	}

	// propriété : une adresse I2C pour le module d'affichage
	public int getAdresseI2c() {
		return adresseI2c;
	}
	public void setAdresseI2c(int i) {
		adresseI2c=i;
		adresseDonnee=i+1;
	}

	public void setReset( boolean b ) {
		// Clearing only runs on a false-to-true transition; setting true again does nothing.
		if (b!=reset) {
			reset = b;
			if (b) {
				clearDisplay();
				retourAccueil();
				setCursorType(0);
				setContrast(0);
				curseurAvance=true;
			}
		}
	}

	public boolean isReset() {
		return reset;
	}

	public void setBacklight( boolean b ) {
		super.setBacklight(b);
	}

	public boolean isBacklight() {
		return super.getBacklight();
	}

	public void doTrame(byte buffer[])
	{
	  // on récupère l'adresse et on regarde son bit de poids faible
		// s'il est nul, la transaction est une écriture
		boolean ecrire = ((buffer[0] & 0xff) & 1) == 0;

		// decalage de 1 de l'adresse pour l'avoir sans le flag
		int a = (buffer[0]&0xff)>>1;
		// choix du mode, lecture ou écriture
		if (ecrire) {
			write(a, buffer, 1, buffer.length - 1);
		}
		else {
			read(a, buffer, 1, buffer.length - 1);
		}
	}

	// addr : l'adresse 7 bits, commande ou donnée
	// b : le byte array
	// l'indice de départ sur le byte array
	// le nombre de bytes à écrire
	public int write(int addr, byte b[], int i, int l)
	{
		int r=-1;

		// Returns -1 when the address matches neither or reset is true, so setReset(false) must
		// come first.
		if ( ((addr == adresseI2c)&(!reset)) ) {
			// l'adresse est acceptée, si on n'est par en reset
			// on peut apreller le lowlevel
			for (int lcur = 0; lcur < l; lcur++)
			{
				ecrireCommande(b[lcur + i]);
			}
			r = l;
		}
		else if (((addr == adresseDonnee)&(!reset)) ) {
			// l'adresse est acceptée, si on n'est par en reset
			// on peut apreller le lowlevel
			for (int lcur = 0; lcur < l; lcur++)
			{
				ecrireDonnee(b[lcur + i]);
			}
			r = l;
		}
		return r;
	}


	// o : l'adresse
	// b : le byte array
	// l'indice de départ sur le byte array
	// le nombre de bytes à lire
 public int read(int o, byte b[], int i, int l)
  {
	  return -1;
  }

	// écrit un caractère à la position du curseur
	private void ecrireDonnee(byte val) {
		// on commence par calculer la position de l'écriture, hors de l'écran?
		if(calculerPosition()) {
			lowLevelPrint( colonneLcd,ligneLcd, (char) (val&0xff), false );
		}
		// dans tous les cas on met à jour le curseur et sa position
		avancerCurseur();
		majCurseur();
	}

	// incrémente le compteur de curseur en fonction du mouvement (à droite ou à gauche, ligne suivante ou précédente
	private void avancerCurseur() {
		int colonne=positionCurseur&0xF;
		int ligne=positionCurseur>>4;
		if(curseurAvance) {
			if(colonne==0x0B) { // enroulements
				if(ligne>=4)
				  ligne=0;
				else
					ligne++;

				colonne=0;
			}
			else {
				colonne++;
			}
		}
		else {
			if(colonne==0x00) { // enroulements
        if(ligne==0) {
					ligne=4;
				}
				else {
					ligne--;
				}
				colonne=0x0B;
			}
    	else {
				colonne--;
			}
		}

		positionCurseur=(ligne<<4)+colonne;
	}

	// calcule la ligne et la colonne ciblée par la position du curseur
	private boolean calculerPosition() {
		boolean enCours=false;
		int colonne=positionCurseur&0xF;
		int ligne=positionCurseur>>4;

		if(colonne<8&ligne<4) {
			// Each display row holds two 8-column logical lines, so ligne 3, colonne 5 gives
			// column 13 of row 1. Off screen, colonneLcd and ligneLcd keep their previous values.
			colonneLcd=(ligne&1)*8+colonne;
			ligneLcd=ligne>>1;
			enCours=true;
		}
		return enCours;
	}

	// met le curseur en marche ou pas, en fonction de sa position
	private void majCurseur()
	{
		if((positionCurseur&0xF)>7|(positionCurseur>>4)>3)
		{
			// curseur hors de l'écran, donc non visible
			stopCursor();
		}
		else
		{
			startCursor();
		}
	}

	private void majPosition()
	{
		calculerPosition();
		majCurseur();
		setCursorXPosition( colonneLcd) ;
		setCursorYPosition( ligneLcd) ;
	}

	// interprète un octet de commande
	private void ecrireCommande(byte val) {
		byte commande=(byte)(val&0xE0);
		byte filtre3=(byte)(val&0xF8);

		if(commande==(byte)0xC0) { // ddram address write fois 4
			positionCurseur=(positionCurseur&(~0xE0))+((val&3)<<5);
			majPosition();
		}

		else if(commande==(byte)0xE0) { // ddram address write
			// Sets bit 4 (odd line) and the column, so 0xF5 gives line bit 1 and column 5.
			positionCurseur=(positionCurseur&(~0x1F))+(val&0x1F);
			majPosition();
		}

		else if(val==1) { // clear display
			clearDisplay();
			retourAccueil();
		}

		else if(val==2) { // retour home
			retourAccueil();
		}

		else if(val==3) { // retour home bis, ignoré
		}
		else if((byte)(val&0xFC)==(byte)0x04) { // mode entry
			curseurAvance=((val&0x02)==0x02);
		}

		else if(filtre3==(byte)0x08) {
			// These are the same 0x08-0x0F values as the CURSOR_ constants; for example 0x0E gives
			// type 6.
			setCurseurType(val&0x07);
		}
		else if(filtre3==(byte)0x10) { // cursor display shift, ignoré
		}

		else if(commande==(byte)0x40)  {// contraste
			setContrast(val&0x0F);
		}
		else if(commande==(byte)0xA0) { // CGRAM address write
			positionCgram=(val&0x1F);
		}
  }

	// retour à home
	private void retourAccueil() {
		positionCurseur=0;
		majPosition();
	}

	 public void setCurseurType(int type) {
		 int naturel[]={0,2,3,4,2,2,4,4};
		 typeCurseur=type&0x07;
 			 super.setCursorType(naturel[type&0x07]);
 	}

 	public int getCurseurType() {
		return typeCurseur;
 	}

 	public void setContrast(int v) {
 		super.setContrast(v);
 	}

 	public int getContrast() {
 		return super.getContrast();
 	}

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
  }

  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException {
    in.defaultReadObject();
  }
}
