package mat;

/**
 * <p>Description : Macro pour le cablage electronique en i2c</p>
 */
public class Cablage {
  
  //***************************************************************
  //                   COMPOSANTS I2C 
  //***************************************************************
  public final static int PCF8574_AUX               = 0x21;
  /**
   * These I2C addresses, like PCF8574_AUX above, are 7-bit. SimAccesParkingI2c.doTrame gets the id
   * by shifting the first frame byte right by one.
   */
  public final static int PCF8574_CLAVIER         = 0x22;
  public final static int PCF8574_BAR              = 0X20;
  public final static int HD66717                   = 0x38;
  public final static int PCF8582                   = 0x50;
  public final static int PCF8582M                  = 0x57;

  //***************************************************************
	//                          S O R T I E S   
	//***************************************************************
  public static final byte MASQUE_INTRO_CAP       = 1;    //VERROUILLE LA PRESENCE DE LA CARTE 
  /**
   * Each output mask is a single bit of the port byte, tested as (value & mask) == mask.
   * MASQUE_INTRO_CAP above is bit 0.
   */
  public static final byte MASQUE_ALIM_CAP        = 2;    //ALIMENTE LE CAP
  public static final byte MASQUE_BACKLIGHT       = 4;    //ACTIVE LA BACK LIGHT DU LCD 
  public static final byte MASQUE_BUZZER          = 8;    //COMMANDE LE BUZZER
  public static final byte MASQUE_RESET_HD66717   = 16;   //RESET DU LCD
  public static final byte MASQUE_LED_BORNE       = 32;   //ALIMENTE LE DIODE DE LA BORNE
  
  //***************************************************************
  //                          E N T R E E S
  //***************************************************************
  public static final byte MSQ_MONT   = 1;  //COMMANDE MONTEE BARRIERE
  /**
   * Each input mask is a single bit. Together with MSQ_MONT above, they cover all eight bits of
   * the port.
   */
  public static final byte MSQ_DESC   = 2;  //COMMANDE DESCENTE BARRIERE
  public static final byte MSQ_EN     = 4;  //COMMANDE GARDIEN
  public static final byte MSQ_FDCH   = 8;  //PS VOIE BARRIERE HAUT
  public static final byte MSQ_FDCL   = 16; //PS VOIE BARRIERE BAS
  public static final byte MSQ_BCL_AMONT= 32; //PHOTO CELL AMONT
  public static final byte MSQ_BCL_AVAL= 64; //PHOTO CELL AVAL
  /**
   * The cast is needed because 0x80 is 128, which is outside the signed byte range. The stored
   * value is -128.
   */
  public static final byte MSQ_LIBRE  = (byte)0x80; //PORT LIBRE
  
}
