/*
 * Remplaçant du programme maître du bus I2C (hors projet) : il charge le bean
 * SimAccesParkingI2c, connecte le bus, puis passe à doTrame une trame par
 * ligne lue sur l'entrée standard (octets hexadécimaux séparés par des
 * espaces, le premier étant l'adresse 7 bits décalée, bit 0 à 1 en lecture).
 * Lancement : java -cp target/classes stubs/BusI2c.java [numeroAcces]
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

import mat.simul.SimAccesParkingI2c;

public class BusI2c {
  public static void main(String[] args) throws Exception {
    SimAccesParkingI2c acces = new SimAccesParkingI2c();
    acces.setNumeroAcces(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    acces.setBusConnexion(true);

    BufferedReader entree = new BufferedReader(new InputStreamReader(System.in));
    String ligne;
    while ((ligne = entree.readLine()) != null) {
      ligne = ligne.trim();
      if (ligne.isEmpty()) continue;
      if (!ligne.matches("\\p{XDigit}{1,2}(\\s+\\p{XDigit}{1,2})*")) {
        System.out.println("trame invalide : " + ligne);
        continue;
      }
      String[] mots = ligne.split("\\s+");
      byte[] trame = new byte[mots.length];
      for (int i = 0; i < mots.length; i++) trame[i] = (byte) Integer.parseInt(mots[i], 16);
      StringBuilder sortie = new StringBuilder(Integer.toString(acces.doTrame(trame)));
      for (byte b : trame) sortie.append(String.format(" %02X", b & 0xff));
      System.out.println(sortie);
    }
    acces.setBusConnexion(false);
    System.exit(0);
  }
}
