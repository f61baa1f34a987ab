/*
 * Bean wrapper that opens or closes a simulated parking access window and forwards bus transfers
 * to it. The access number is stored so that it also applies to a window created later. While no
 * window exists, each transfer returns -1.
 */
package mat.simul;

/**
 * <p>Description : Enveloppe bean pour la simulation d'un acces parking</p>
 */

public class SimAccesParkingI2c {
  private SimAccesParking accesParking;
  private int numeroAcces;
  
  public SimAccesParkingI2c() {
  }

  public void setNumeroAcces (int value) {
    numeroAcces = value;
    if(accesParking != null) accesParking.setNumeroAcces(value);
  }
      
  public int getNumeroAcces() { return this.numeroAcces; }

  /**
   * Connecting creates the window only if none exists; disconnecting kills it and drops it, so the
   * next connection builds a fresh one.
   */
  public void setBusConnexion(boolean isConnected) {
    if(isConnected) {
  		//on cree un accesParking
      if(accesParking== null) accesParking = new SimAccesParking(numeroAcces);
    } 
    else { //deconnexion du bus
      if (accesParking != null) {
    	  accesParking.kill();
        accesParking = null;
      }
    }

  }

  public boolean getBusConnexion() { return accesParking != null; }

  public int doTrame(byte[] trame) {
    //decodage de la trame
    int id = trame[0]&0xff;
    boolean isWrite = (id & 1) == 0;
    id = id>>1;
    if(isWrite) return write(id, trame, 1 , trame.length-1);
    else return read(id, trame, 1 , trame.length-1);
  }

  /**
   * The clock delay is fixed at zero, and the setter ignores its argument.
   */
  public int getClockDelay(){ return 0; }
  public void setClockDelay(int delay) { }

  public int write(int id, byte[] sortie, int write_offset, int count) {
    int retour = -1;
    if((accesParking!=null)&&((retour=accesParking.write(id, sortie, write_offset, count))!=-1)) 
        return retour;
    return -1;
  }

  public int read(int id, byte[] retour, int read_offset, int count) {
    int error = -1;
    if((accesParking!=null)&&((error=accesParking.read(id, retour, read_offset, count))!=-1))
        return error;
    return -1;
  }

  public int writeRead(int id, byte[] sortie, int write_offset, int write_count, byte[] retour, int read_offset, int read_count) {
    if(accesParking==null) return -1;
    return accesParking.writeRead(id, sortie, write_offset, write_count, retour, read_offset, read_count);
  }
}
