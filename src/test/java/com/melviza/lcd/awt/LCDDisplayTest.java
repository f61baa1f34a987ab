/*
 * Tests LCDDisplay and LCDCell only through their public calls, checking text, pixels, scrolling
 * and the cursor thread. Rendering is compared by painting cells into off-screen images and
 * reading back RGB arrays. Mouse and focus input is simulated by calling the registered listeners
 * directly, without a visible window. The cursor thread is counted by name across the whole JVM.
 */
package com.melviza.lcd.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class LCDDisplayTest {

  @Test
  void toutesLesCellulesAllumentLeursPoints() {
    LCDDisplay lcd = new LCDDisplay();
    lcd.LCDprint("HH");
    // Both cells printed the same letter, so identical painted pixels show that the second cell
    // lights its dots just as the first does.
    assertArrayEquals(pixels(lcd.getCell(0, 0)), pixels(lcd.getCell(1, 0)));
  }

  @Test
  void impressionDeChainesEtInsertion() {
    LCDDisplay lcd = new LCDDisplay();
    lcd.LCDprint(0, 0, "é£ü");
    assertTrue(lcd.getLineCharacters(0).startsWith("é£ü "));
    lcd.LCDprint(0, 1, "12345");
    lcd.setInsert(true);
    lcd.LCDprint(0, 1, "ab");
    // With insert on, "ab" printed at column 0 pushes the existing "12345" to the right instead of
    // overwriting it.
    assertTrue(lcd.getLineCharacters(1).startsWith("ab12345 "));
  }

  @Test
  void lettresAccentueesSurLeurLettreDeBase() {
    LCDDisplay lcd = new LCDDisplay();
    lcd.LCDprint("üuôoÛU");
    for (int i = 0; i < 6; i += 2)
      for (int ligne = 2; ligne < 7; ligne++)
        assertEquals(lcd.getCell(i + 1, 0).getCurrentLCDCharacter().getScanLine(ligne),
            lcd.getCell(i, 0).getCurrentLCDCharacter().getScanLine(ligne), "cellule " + i + ", ligne " + ligne);
  }

  @Test
  void copieDUneCelluleAllumee() {
    LCDDisplay lcd = new LCDDisplay();
    lcd.LCDprint("H");
    // The copy constructor must reproduce the lit dots, not just an empty cell of the same size.
    LCDCell copie = new LCDCell(lcd.getCell(0, 0));
    assertArrayEquals(pixels(lcd.getCell(0, 0)), pixels(copie));
  }

  @Test
  void modeEditionUnSeulBasculementParClic() {
    LCDCell cellule = new LCDCell();
    cellule.setEditMode(true);
    // Enabling edit mode twice must still give one toggle per click, so the pixel ends lit rather
    // than toggled back off.
    cellule.setEditMode(true);
    cliquer(cellule);
    assertTrue(cellule.getLCDPixel(0, 0));
    // Once edit mode is off, a click must leave the pixel unchanged, so it stays lit.
    cellule.setEditMode(false);
    cliquer(cellule);
    assertTrue(cellule.getLCDPixel(0, 0));
  }

  @Test
  void reductionDeLAfficheurRameneLeCurseur() {
    LCDDisplay lcd = new LCDDisplay();
    lcd.setCursorYPosition(1);
    // The cursor sat on row 1, which no longer exists after shrinking to one row, so printing must
    // land on row 0.
    lcd.setDisplayHeight(1);
    lcd.LCDprint("a");
    assertEquals('a', lcd.getCharacter(0, 0));
  }

  @Test
  void retourLigneAvecDefilementVertical() {
    int[] modes = {LCDDisplay.ENCODE_LF_AS_CRLF_IGNORE_CR, LCDDisplay.RESPECT_CR_AND_LF,
        LCDDisplay.ENCODE_EVERYTHING_AS_CRLF};
    for (int mode : modes) {
      LCDDisplay lcd = new LCDDisplay();
      lcd.setScrollBehavior(LCDDisplay.VERTICAL_SCROLL);
      lcd.setCRLFBehavior(mode);
      // Each CR/LF mode must turn "a\r\nb" into exactly one line break, putting b at column 0 of
      // row 1.
      lcd.LCDprint("a\r\nb");
      assertEquals('a', lcd.getCharacter(0, 0), "mode " + mode);
      assertEquals('b', lcd.getCharacter(0, 1), "mode " + mode);
    }
  }

  @Test
  void traceDeLignes() {
    LCDDisplay lcd = new LCDDisplay();
    lcd.drawLine(5, 5, 30, 5);
    for (int x = 5; x <= 30; x++) assertTrue(lcd.getLCDPixel(x, 5), "x=" + x);
    assertFalse(lcd.getLCDPixel(30, 6));
    // This line runs left and down from (20,0) to (0,10), one row per two columns, so (10,5) is
    // its midpoint.
    lcd.drawLine(20, 0, 0, 10);
    assertTrue(lcd.getLCDPixel(20, 0));
    assertTrue(lcd.getLCDPixel(10, 5));
    assertTrue(lcd.getLCDPixel(0, 10));
  }

  @Test
  void caracteresSuiventLesCellules() {
    LCDDisplay lcd = new LCDDisplay();
    lcd.LCDprint("Hello");
    lcd.backspace();
    assertTrue(lcd.getLineCharacters(0).startsWith("Hell "));
    lcd.LCDprint(0, 1, "World");
    // Scrolling up moves row 1 ("World") to row 0 and leaves row 1 blank.
    lcd.verticalScroll();
    assertTrue(lcd.getLineCharacters(0).startsWith("World "));
    assertEquals("", lcd.getLineCharacters(1).trim());
    // Shifting left by one column drops the "W".
    lcd.horizontalScroll();
    assertTrue(lcd.getLineCharacters(0).startsWith("orld "));
    lcd.clearDisplay();
    assertEquals("", lcd.getDisplayCharacters().trim());
  }

  @Test
  void curseurSuitLeFocus() {
    // A baseline is taken first so the assertions count only this display's thread.
    long avant = curseursVivants();
    LCDDisplay lcd = new LCDDisplay();
    lcd.setCursorFollowsFocus(true);
    lcd.setCursorType(LCDDisplay.BLOCK_CURSOR);
    // Configuring a cursor that follows focus must not start its thread before focus is gained.
    assertEquals(avant, curseursVivants());
    for (FocusListener l : lcd.getFocusListeners()) l.focusGained(new FocusEvent(lcd, FocusEvent.FOCUS_GAINED));
    assertEquals(avant + 1, curseursVivants());
    for (FocusListener l : lcd.getFocusListeners()) l.focusLost(new FocusEvent(lcd, FocusEvent.FOCUS_LOST));
    assertEquals(avant, curseursVivants());
  }

  // startCursor demarre le fil "CursorController", stopCursor l'attend avant de rendre la main
  private static long curseursVivants() {
    return Thread.getAllStackTraces().keySet().stream().filter(t -> "CursorController".equals(t.getName())).count();
  }

  // appui sur le premier point de la cellule, juste après les bordures
  private static void cliquer(LCDCell cellule) {
    MouseEvent appui = new MouseEvent(cellule, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
    for (MouseListener l : cellule.getMouseListeners()) l.mousePressed(appui);
  }

  /**
   * Paints a cell into an RGB image of the cell's own size and returns its pixels, so cells are
   * compared by what they actually draw.
   */
  private static int[] pixels(LCDCell cellule) {
    BufferedImage image = new BufferedImage(cellule.getWidth(), cellule.getHeight(), BufferedImage.TYPE_INT_RGB);
    cellule.paint(image.getGraphics());
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }
}
