package mat.simul;

/**
 * <p>Description : Interface implementee par l'applis dans laquelle est simulee le pcf8574</p>
 */

public interface ProcessPCF8574Event {
  //Pour traitement a chaque écriture de l'état sorties
  public byte doProcess(int id, byte value);

}
