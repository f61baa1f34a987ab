package mat.simul;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import brivirio.Mecanique;
import com.solnelix.LcdDisplayI2c;
import evrivel.Touche;
import solmedex.TThumb;

/**
 * Chaque tache passe par le bean, bus connecte, comme le fait un maitre du bus.
 */
class SimAccesParkingI2cTest {
  private SimAccesParkingI2c bus;

  @BeforeEach
  void connecter() {
    bus = new SimAccesParkingI2c();
    bus.setNumeroAcces(7);
    // The number is set before connecting, so the window opens showing "7".
    bus.setBusConnexion(true);
  }

  @AfterEach
  void deconnecter() {
    // Closing the window here keeps fenetre() from finding a window left over from an earlier
    // test.
    bus.setBusConnexion(false);
  }

  @Test
  void connexionEtDeconnexion() {
    SimAccesParking fenetre = fenetre();
    JLabel numero = trouver(JLabel.class, l -> "7".equals(l.getText()));
    bus.setNumeroAcces(12);
    assertEquals("12", numero.getText());
    bus.setBusConnexion(false);
    assertFalse(fenetre.isDisplayable());
    assertEquals(-1, envoyer(0x70, 0x01));
    // Once disconnected, every frame returns -1.
    assertEquals(-1, envoyer(0x42, 0xFF));
  }

  @Test
  void lcdParLeBus() {
    LcdDisplayI2c lcd = trouver(LcdDisplayI2c.class, l -> true);
    assertEquals(1, envoyer(0x70, 0x01));
    assertEquals(7, envoyer(0x72, 'B', 'O', 'N', 'J', 'O', 'U', 'R'));
    assertTrue(lcd.getLineCharacters(0).startsWith("BONJOUR "));
    envoyer(0x70, 0xE0 | 3);
    envoyer(0x72, 'X', 0xE9);
    // The two bytes after this command overwrite columns 3 and 4.
    assertTrue(lcd.getLineCharacters(0).startsWith("BONXéUR "));
    envoyer(0x70, 0x01);
    envoyer(0x72, 'Z');
    assertTrue(lcd.getLineCharacters(0).startsWith("Z "));
    // LCD tenu en reset par le port auxiliaire (bit 4 a 0)
    envoyer(0x42, 0xEF);
    assertEquals(-1, envoyer(0x70, 0x01));
    assertEquals(-1, envoyer(0x72, 'A'));
    // Releasing reset lets the display answer again; 'Q' then lands at column 0.
    envoyer(0x42, 0xFF);
    envoyer(0x72, 'Q');
    assertTrue(lcd.getLineCharacters(0).startsWith("Q "));
  }

  @Test
  void clavierParLeBus() {
    Touche cinq = trouver(Touche.class, t -> "5".equals(t.getText()));
    souris(cinq, MouseEvent.MOUSE_PRESSED, 0);
    envoyer(0x44, 0xFD);
    // With 0xFD written, holding 5 clears bit 5 of the read-back (0xFD to 0xDD).
    assertEquals(0xDD, lire(0x45));
    souris(cinq, MouseEvent.MOUSE_RELEASED, 0);
    assertEquals(0xFD, lire(0x45));
  }

  @Test
  void clavierGardienEtBlocageAlt() {
    JButton gardien = trouver(JButton.class, b -> "boutonGardien".equals(b.getText()));
    envoyer(0x44, 0xFB);
    souris(gardien, MouseEvent.MOUSE_PRESSED, 0);
    // The guard button clears bit 7 (0xFB to 0x7B).
    assertEquals(0x7B, lire(0x45));
    souris(gardien, MouseEvent.MOUSE_RELEASED, 0);
    assertEquals(0xFB, lire(0x45));

    Touche cinq = trouver(Touche.class, t -> "5".equals(t.getText()));
    envoyer(0x44, 0xFD);
    souris(cinq, MouseEvent.MOUSE_PRESSED, InputEvent.ALT_DOWN_MASK);
    souris(cinq, MouseEvent.MOUSE_RELEASED, 0);
    // An Alt press keeps the key held after release, and a second Alt press frees it.
    assertEquals(0xDD, lire(0x45));
    souris(cinq, MouseEvent.MOUSE_PRESSED, InputEvent.ALT_DOWN_MASK);
    souris(cinq, MouseEvent.MOUSE_RELEASED, 0);
    assertEquals(0xFD, lire(0x45));
  }

  @Test
  void lecteurDeCarte() {
    TThumb molette = trouver(TThumb.class, t -> true);
    assertEquals(1, lire(0x43) & 1);
    carte().doClick();
    // Bit 0 of 0x43 is 1 without a card and 0 with one.
    assertEquals(0, lire(0x43) & 1);
    envoyer(0x42, 0xFF);
    // The address byte 0x00 is followed by four data bytes, so all five are acknowledged.
    assertEquals(5, envoyer(0xA0, 0x00, 1, 2, 3, 4));
    assertEquals("1234", molette.getText());
    envoyer(0xA0, 0x02);
    byte[] trame = {(byte) 0xA1, 0, 0};
    assertEquals(2, bus.doTrame(trame));
    // The read fills the frame in place with the bytes at addresses 2 and 3.
    assertArrayEquals(new byte[] {(byte) 0xA1, 3, 4}, trame);
  }

  @Test
  void lecteurSansCarteOuSansAlimentation() {
    assertEquals(-1, envoyer(0xA0, 0x00, 1));
    // carte retiree : la molette s'edite et l'EEPROM suit
    TThumb molette = trouver(TThumb.class, t -> true);
    Dimension nixie = molette.getComponent(0).getPreferredSize();
    int x = (molette.getWidth() - nixie.width) / 2 + 5;
    int y = (molette.getHeight() - nixie.height) / 2 - 6;
    // The click lands 5 pixels right of and 6 above the centre of the first digit; the assertion
    // expects that digit to read 1.
    molette.dispatchEvent(new MouseEvent(molette, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
    assertEquals("1000", molette.getText());
    carte().doClick();
    envoyer(0xA0, 0x00);
    // The EEPROM follows the wheel: byte 0 reads 1.
    assertEquals(1, lire(0xA1));
    envoyer(0x42, 0xFD);
    // Clearing bit 1 of the auxiliary port cuts the reader, so it stops answering.
    assertEquals(-1, envoyer(0xA0, 0x00));
  }

  @Test
  void ecritureLectureCombinee() {
    carte().doClick();
    envoyer(0x42, 0xFF);
    bus.write(0x50, new byte[] {0, 5, 6, 7, 8}, 0, 5);
    byte[] code = new byte[4];
    // The write sets the address to 0, then four bytes are read back from there.
    assertEquals(4, bus.writeRead(0x50, new byte[] {0}, 0, 1, code, 0, 4));
    assertArrayEquals(new byte[] {5, 6, 7, 8}, code);
    carte().doClick();
    assertEquals(-1, bus.writeRead(0x50, new byte[] {0}, 0, 1, code, 0, 4));
  }

  @Test
  void barriere() throws Exception {
    envoyer(0x40, 0x05);
    attendre(0x01, 0x01);
    envoyer(0x40, 0x06);
    attendre(0x02, 0x02);
  }

  @Test
  void barriereBouclesEtMecanisme() throws Exception {
    envoyer(0x40, 0x24);
    assertEquals(0x24, lire(0x41));
    JLabel voiture = trouver(JLabel.class, l -> "voiture 1".equals(l.getToolTipText()));
    souris(voiture, MouseEvent.MOUSE_PRESSED, 0);
    souris(voiture, MouseEvent.MOUSE_DRAGGED, 0, 39);
    souris(voiture, MouseEvent.MOUSE_DRAGGED, 0, 39);
    // Dragging car 1 clears bit 5 of 0x41 (0x24 to 0x04).
    assertEquals(0x04, lire(0x41));

    Mecanique mecanique = trouver(Mecanique.class, m -> true);
    souris(mecanique, MouseEvent.MOUSE_CLICKED, 0);
    envoyer(0x40, 0x05);
    Thread.sleep(3000);
    // After the click on the mechanism, command 0x05 leaves 0x41 unchanged for 3 s.
    assertEquals(0x04, lire(0x41));
    envoyer(0x40, 0x00);
  }

  @Test
  void sortiesDuPortAuxiliaire() {
    LcdDisplayI2c lcd = trouver(LcdDisplayI2c.class, l -> true);
    assertEquals(1, envoyer(0x42, 0xFB));
    // 0xFB turns the backlight off and 0xF7 turns it back on.
    assertFalse(lcd.isBacklight());
    assertEquals(1, envoyer(0x42, 0xF7));
    assertTrue(lcd.isBacklight());
    assertEquals(1, envoyer(0x42, 0xFF));
  }

  private void attendre(int masque, int attendu) throws InterruptedException {
    // The test polls every 50 ms and fails after 10 s.
    long fin = System.currentTimeMillis() + 10000;
    while ((lire(0x41) & masque) != attendu) {
      assertTrue(System.currentTimeMillis() < fin, "la barriere n'arrive pas en fin de course");
      Thread.sleep(50);
    }
  }

  private JToggleButton carte() {
    return trouver(JToggleButton.class, b -> true);
  }

  private int envoyer(int... octets) {
    byte[] trame = new byte[octets.length];
    for (int i = 0; i < octets.length; i++) trame[i] = (byte) octets[i];
    return bus.doTrame(trame);
  }

  private int lire(int adresse) {
    byte[] trame = {(byte) adresse, 0};
    assertEquals(1, bus.doTrame(trame));
    // The mask gives 0 to 255 instead of a signed byte.
    return trame[1] & 0xff;
  }

  private static void souris(Component c, int id, int modificateurs) {
    souris(c, id, modificateurs, 5);
  }

  private static void souris(Component c, int id, int modificateurs, int x) {
    c.dispatchEvent(new MouseEvent(c, id, 0, modificateurs, x, 5, 1, false, MouseEvent.BUTTON1));
  }

  private static SimAccesParking fenetre() {
    for (Window w : Window.getWindows())
      if (w instanceof SimAccesParking && w.isDisplayable()) return (SimAccesParking) w;
    throw new AssertionError("fenetre absente");
  }

  private static <T> T trouver(Class<T> type, Predicate<T> critere) {
    T t = chercher(fenetre(), type, critere);
    assertNotNull(t, type.getSimpleName());
    return t;
  }

  private static <T> T chercher(Component c, Class<T> type, Predicate<T> critere) {
    // Only the exact class matches, not a subclass; the search is depth-first and the first match
    // wins.
    if (c.getClass() == type && critere.test(type.cast(c))) return type.cast(c);
    if (c instanceof Container)
      for (Component enfant : ((Container) c).getComponents()) {
        T t = chercher(enfant, type, critere);
        if (t != null) return t;
      }
    return null;
  }
}
