/*
 * Builds the window of a simulated parking access point and routes bus transfers among its
 * devices. The constructor creates the control cabinet, barrier, card reader, port expander and
 * buzzer, and gives each its bus address. It registers the cabinet and this frame with the port
 * expander as ProcessPCF8574Event handlers, lays out the window, and then calls pcf8574.init.
 * Writes and reads arriving from outside are offered to each simulated device in turn. doProcess
 * turns output bits into card-reader power, buzzer sound and the card-present input.
 */
package mat.simul;

import bradetix.SimCap;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import mat.Cablage;
import brivirio.SimulBarriere;

/**
 * <p>Description : Simulation d'un acces parking </p>
 */

public class SimAccesParking extends JFrame implements ProcessPCF8574Event {
  private SimCoffretCommande coffretCommande;
  private SimulBarriere barriere;
  private SimCap cap;
  private SimPCF8574 pcf8574;
  private Buzzer buzzer;

  //Elements de design
  private JPanel contentPane;
  private Border bevelBorder;
  private Border compoundBorder;
  private JPanel cardPanel = new JPanel();
  private JPanel panel = new JPanel();
  private JLabel label = new JLabel();

  public SimAccesParking() { this(0); }

  public SimAccesParking(int numeroAcces) {
    try {
      // A failure to set the system look and feel is only printed, and the window is still built
      // with the default one.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
    coffretCommande = new SimCoffretCommande(numeroAcces);
    barriere = new SimulBarriere();
    cap = new SimCap();
    pcf8574 = new SimPCF8574();
    buzzer = new Buzzer();

    pcf8574.setAdresseI2c(Cablage.PCF8574_AUX);
    barriere.setAdresseI2c(Cablage.PCF8574_BAR);
    cap.setAdresseI2c(Cablage.PCF8582);
    
    
    // Registers the cabinet first, then this frame, as handlers with the port expander.
    pcf8574.addToScan(coffretCommande);
    pcf8574.addToScan(this);

    try { initialize(); }
    catch (Exception ex) { ex.printStackTrace(); }

    // pack must run before the position is computed, because getSize is zero until then; the
    // window is placed flush with the bottom-right corner of the screen.
    this.pack();
    //position de la fenetre
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation(screenSize.width-this.getSize().width,screenSize.height-this.getSize().height);
    this.setVisible(true);

    // Runs last, once the window is visible and both handlers are registered.
    pcf8574.init(); //config des ports pour determiner l'etat initial

  }

  private void initialize() throws Exception {
    contentPane = (JPanel)this.getContentPane();
    bevelBorder=BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.darkGray, Color.darkGray, Color.lightGray, Color.darkGray);
    compoundBorder=BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.gray, Color.lightGray, Color.gray), BorderFactory.createEmptyBorder( 5, 5, 5, 5));
    // Null layout: every child below is placed by its explicit setBounds rectangle, and pack sizes
    // the frame from the 668 by 534 preferred size.
    contentPane.setLayout(null);
    this.getContentPane().setBackground(Color.darkGray);
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.setResizable(false);
    this.setTitle("Acces Parking simulé");
    contentPane.setBackground(new Color(65, 65, 65));

    contentPane.setPreferredSize(new Dimension(668, 534));
    coffretCommande.setBackground(Color.lightGray);
    coffretCommande.setBounds(new Rectangle(10, 10, 367, 514));
    cardPanel.setBackground(Color.lightGray);
    cardPanel.setBorder(BorderFactory.createLoweredBevelBorder());
    cardPanel.setBounds(new Rectangle(9, 8, 245, 97));
    cardPanel.setLayout(null);
    barriere.setBorder(BorderFactory.createRaisedBevelBorder());
    barriere.setBounds(new Rectangle(393, 136, 267, 388));
    panel.setBackground(new Color(148, 148, 148));
    panel.setBorder(BorderFactory.createRaisedBevelBorder());
    panel.setBounds(new Rectangle(394, 11, 266, 116));
    panel.setLayout(null);
    cap.setBounds(new Rectangle(86, 4, 154, 88));
    label.setIcon(new ImageIcon(SimAccesParking.class.getResource("ImageCap1.GIF")));
    label.setText("jLabel1");
    label.setBounds(new Rectangle(22, 7, 59, 82));
    cardPanel.add(cap, null);
    cardPanel.add(label, null);
    contentPane.add(barriere, null);
    contentPane.add(coffretCommande, null);
    contentPane.add(panel, null);
    panel.add(cardPanel, null);
  }

  /**
   * WINDOW_CLOSING only prints a message and super is not called, so with DO_NOTHING_ON_CLOSE the
   * user cannot close the frame; kill is the way to remove it.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      System.out.println("c'est pas la fin !!");
    }
  }
  
  /**
   * Stops the buzzer loop before disposing, so the sound does not outlive the window.
   */
  public void kill() {
    buzzer.stop();
    this.dispose();
  }
  
  //***************************************************************
  //                 APPELES PAR LES APPLIS CLIENTES
  //***************************************************************
  
  //Appele par le jToggle de carte !!!
  protected void doCarteIntroduite(boolean aState) {
    cap.setCarteIntroduite(aState);
  }
  
  public void setNumeroAcces(int id) {
    coffretCommande.setNumeroAcces(id);
  }

  //***************************************************************
  //                     CALLBACKS I2C
  //***************************************************************

  public byte doProcess(int id, byte value) {
    // Output bits are decoded by handler id. For id 0, MASQUE_ALIM_CAP powers the card reader and
    // MASQUE_BUZZER loops or stops the beep. For id 1 with a card present, MASQUE_INTRO_CAP is
    // cleared, so 0x03 becomes 0x02; with no card the value comes back unchanged.
    if(id==0) {
      cap.setAlim((value&Cablage.MASQUE_ALIM_CAP)==Cablage.MASQUE_ALIM_CAP);
      buzzer.doBuzzer((value&Cablage.MASQUE_BUZZER)==Cablage.MASQUE_BUZZER);
    } else if (id==1) {
      if(((value&Cablage.MASQUE_INTRO_CAP)==Cablage.MASQUE_INTRO_CAP)&&cap.isCarteIntroduite())
        value=(byte)(value&~Cablage.MASQUE_INTRO_CAP);
    }
    return value;
  }

  /**
   * Offers the transfer to the port expander, cabinet, card reader and barrier in that order, and
   * returns the first result that is not -1; -1 means no device took it.
   */
  public int write(int id, byte[] sortie, int write_offset, int count) {
    int retour = -1;
    if ((retour = pcf8574.write(id, sortie, write_offset, count))!=-1)
      return retour;
    if ((retour = coffretCommande.write(id, sortie, write_offset, count))!=-1)
      return retour;
    if ((retour = cap.write(id, sortie, write_offset, count))!=-1)
      return retour;
   if ((retour = barriere.write(id, sortie, write_offset, count))!=-1)
      return retour;
    return retour;
  }

  /**
   * Same ordered search as write, reading into retour.
   */
  public int read(int id, byte[] retour, int read_offset, int count) {
    int error = -1;
    if ((error = pcf8574.read(id, retour, read_offset, count))!=-1)
      return error;
    if ((error = coffretCommande.read(id, retour, read_offset, count))!=-1)
      return error;
    if ((error = cap.read(id, retour, read_offset, count))!=-1)
      return error;
    if ((error = barriere.read(id, retour, read_offset, count))!=-1)
      return error;
    return error;
  }

  /**
   * Writes and then reads on the same id; a failed write skips the read and gives -1.
   */
  public int writeRead(int id, byte[] sortie, int write_offset, int write_count, byte[] retour, int read_offset, int read_count) {
    if (write(id, sortie, write_offset, write_count)==-1)
      return -1;
    return read(id, retour, read_offset, read_count);
  }
}
