/*
 * Checks that jumpers A0, A1 and A2 add 1, 2 and 4 to base 0x20 in the I2C address.
 */
package evrivel;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SimClavierTest {

  @Test
  void cavaliersSeCumulent() {
    SimClavier clavier = new SimClavier();
    clavier.setA0(true);
    clavier.setA2(true);
    assertEquals(0x25, clavier.getAdresseI2c());
    clavier.setA0(false);
    assertEquals(0x24, clavier.getAdresseI2c());
    clavier.setA1(true);
    assertEquals(0x26, clavier.getAdresseI2c());
    // A frame's first byte is the address shifted left: 0x48 (0x24) is now wrong and gives -1,
    // while 0x4C (0x26) gives 1.
    assertEquals(-1, clavier.doTrame(new byte[] {0x48, 0}));
    assertEquals(1, clavier.doTrame(new byte[] {0x4C, 0}));
  }
}
