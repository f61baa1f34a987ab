/*
 * Simulates an 8-bit I2C port expander that holds one byte, starting at 0xFF (all bits set), at
 * address 0x21 unless changed. Calls to any other address return -1 and change nothing. Registered
 * ProcessPCF8574Event handlers are chained in registration order: on a write each gets mode 0 and
 * the previous handler's output, and the last output becomes the stored byte; on a read they get
 * mode 1, and their chained result is returned without being stored.
 */
package mat.simul;

import java.util.Vector;

public class SimPCF8574 {

	/**
	 * adresse I2c du PCF8574
	 */
   private int adresseI2c=0x21;
   
   /**
    * valeur actuelle
    */
   private byte value;
   private Vector scanners=new Vector();
   
   /**
    * Constructeur par defaut
    */
   public SimPCF8574(){
   	value=(byte)0xFF;
   }
   
   /**
    * Retourne l'adresse I2c
    */
   public int getAdresseI2c(){
   	return adresseI2c;
   }
   
   /**
    * d&eacute;finit l'adresse I2c
    */
   public void setAdresseI2c(int adresse){
   	adresseI2c=adresse;
   }
   
   /**
    * Ajoute un composant a scanner
    */
   public void addToScan(ProcessPCF8574Event scan){
   	// A handler already present, by equals, is not added twice, so it runs once per pass.
   	if(!scanners.contains(scan)){
	   	scanners.addElement(scan);
   	}
   }
   
   /**
    * enleve un composant a scanner
    */
   public void removeToScan(ProcessPCF8574Event scan){
   	if(scanners.contains(scan)){
	   	scanners.removeElement(scan);
   	}
   }
   
   /**
    * Enleve tous les composants
    */
   public void removeAll(){
   	scanners.clear();
   }
   
   /**
    * Initialisation
    */
   public void init(){
      // Runs a write pass over the current byte, so handlers see the initial state.
      processWrite();
   }
   
   private void processWrite(){
   	int i;
   	int nb=scanners.size();
      for(i=0;i<nb;i++){
	      value=((ProcessPCF8574Event)scanners.elementAt(i)).doProcess(0, value);
      }
   }
   
   private byte processRead(){
   	byte newval=value;
   	int i;
   	int nb=scanners.size();
      for(i=0;i<nb;i++){
	      newval=((ProcessPCF8574Event)scanners.elementAt(i)).doProcess(1, newval);
      }
      return newval;
   }
   
   public int write(int adresse,byte[] buffer,int offset,int length){
	   int retour=-1;
	   if(adresse==adresseI2c){
	   	int i;
	   	int decal;
	   	// Each byte is stored and run through the handlers before the next, so afterwards the
	   	// state is the last byte as the handlers left it; the result is length, even when it is 0.
	   	for(i=0;i<length;i++){
	   		decal=i+offset;
	      	value=buffer[decal];
		      processWrite();
	      }
	      retour=length;
	   }
      return retour;
   }
   
   public int read(int adresse,byte[] buffer,int offset,int length){
	   int retour=-1;
	   if(adresse==adresseI2c){
	   	int i;
	   	int decal;
	   	for(i=0;i<length;i++){
	   		decal=i+offset;
	      	buffer[decal]=processRead();
	      }
	      retour=length;
	   }
	   return retour;
   }
}
