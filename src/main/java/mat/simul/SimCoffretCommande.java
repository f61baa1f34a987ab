/*
 * Swing panel that draws the control cabinet of a simulated parking access over a front-panel
 * picture: an LCD, a keypad, a card-slot toggle, a warden call button and the access number. It
 * gives the LCD and keypad their bus addresses and routes bus reads and writes to those two
 * devices. Through doProcess it reacts to port expander output bits that drive the LCD backlight
 * and reset. The card toggle and the warden button turn user clicks into simulated inputs; the
 * toggle does so by calling back into the enclosing SimAccesParking.
 */
package mat.simul;

import evrivel.SimClavier;

import com.solnelix.LcdDisplayI2c;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import mat.Cablage;

/**
 * <p>Description : Simulation du coffret de commande d'un acces parking </p>
 */

public class SimCoffretCommande extends JPanel implements ProcessPCF8574Event, Serializable {

  private LcdDisplayI2c lcdDisplay = new LcdDisplayI2c();
  private JPanel lcdPanel = new JPanel();
  private JPanel claviPanel = new JPanel();
  private JToggleButton carteToggle = new JToggleButton();
  private int numeroAcces;
  private JLabel numeroLabel = new JLabel();
  private SimClavier clavier = new SimClavier();
  private JButton gardienButton = new JButton();
  private FaceAvant faceAvantPanel = new FaceAvant();
  private BorderLayout layout = new BorderLayout();
  private Border bevelBorder;

  public SimCoffretCommande() { this (0); }

  public SimCoffretCommande(int numero) {
    numeroAcces = numero;
    try { initialize(); }
    catch (Exception ex) { ex.printStackTrace(); }
    // Initialisation i2c
    lcdDisplay.setAdresseI2c(Cablage.HD66717);
    clavier.setAdresseI2c(Cablage.PCF8574_CLAVIER);
    
  // Runs after initialize, so it replaces the placeholder text set there with the real number.
  numeroLabel.setText(Integer.toString(numero));
  }

  public void setNumeroAcces(int id) {
    numeroAcces = id;
    numeroLabel.setText(Integer.toString(numeroAcces));
  }

  public byte doProcess(int id, byte value) {
    // Only handler id 0 is decoded. MASQUE_BACKLIGHT set turns the backlight on, and reset is
    // active low: it holds while MASQUE_RESET_HD66717 is clear. For example, 0x04 gives backlight
    // on with reset held, and 0x14 gives backlight on with reset released.
    if(id==0) {
      lcdDisplay.setBacklight((value&Cablage.MASQUE_BACKLIGHT)==Cablage.MASQUE_BACKLIGHT);
      lcdDisplay.setReset((value&Cablage.MASQUE_RESET_HD66717)==0);
    }
    return value;
  }

  private void initialize() throws Exception {
    bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, 
																									Color.lightGray, 
																									new Color(135, 175, 100), 
																									new Color(80, 82, 68), 
																									Color.gray);				
    this.setLayout(layout);
    //Parametrage de l'afficheur
    lcdDisplay.setDisplayRightBorder(6);
    lcdDisplay.setBorder(bevelBorder);
    lcdDisplay.setDisplayLeftBorder(6);
    lcdDisplay.setCellPixelHeight(2);
    lcdDisplay.setCellHeight(8);
    lcdDisplay.setContrast(9);

    lcdDisplay.setDisplayTopBorder(6);
    lcdDisplay.setBounds(new Rectangle(5, 10, 268, 61));


    lcdPanel.setBackground(Color.black);
    lcdPanel.setBounds(new Rectangle(41, 43, 279, 82));
    lcdPanel.setLayout(null);
    claviPanel.setBackground(Color.black);
    claviPanel.setBounds(new Rectangle(158, 280, 131, 171));
    claviPanel.setLayout(null);
    
    //Elements sensitifs
    //liaison carte avec l'interface
    carteToggle.setBackground(Color.black);
    carteToggle.setBorder(null);
    carteToggle.setBorderPainted(false);
    carteToggle.setContentAreaFilled(false);
    carteToggle.setFocusPainted(false);
    carteToggle.setIcon(new ImageIcon(SimCoffretCommande.class.getResource("carteoff.gif")));
    carteToggle.setSelectedIcon(new ImageIcon(SimCoffretCommande.class.getResource("carteon.gif")));
    carteToggle.setBounds(new Rectangle(101, 159, 231, 23));
    carteToggle.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        contactCAP_actionPerformed(e);
      }
    });
    
    //Affichage du numero d'acces parking
    numeroLabel.setBackground(Color.red);
    numeroLabel.setFont(new Font("Dialog", Font.BOLD, 35));
    numeroLabel.setForeground(Color.white);
    numeroLabel.setOpaque(true);
    numeroLabel.setHorizontalAlignment(SwingConstants.CENTER);
    numeroLabel.setText("20");
    numeroLabel.setBounds(new Rectangle(31, 281, 50, 38));
    
    //Ajout du clavier
    clavier.setBounds(new Rectangle(5, 5, 120, 160));
    
    //Ajout bouton call gardien
    gardienButton.setBackground(Color.blue);
    gardienButton.setBounds(new Rectangle(316, 214, 20, 16));
    gardienButton.setBorderPainted(false);
    gardienButton.setContentAreaFilled(false);
    gardienButton.setHorizontalTextPosition(SwingConstants.CENTER);
    gardienButton.setIcon(new ImageIcon(SimCoffretCommande.class.getResource("gardienoff.jpg")));
    gardienButton.setPressedIcon(new ImageIcon(SimCoffretCommande.class.getResource("gardienon.jpg")));
    gardienButton.setText("boutonGardien");
    gardienButton.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        gardienButton_mousePressed(e);
      }
      public void mouseReleased(MouseEvent e) {
        gardienButton_mouseReleased(e);
      }
    });
    
    //Image de fond A LA FIN !!!!
    faceAvantPanel.setBackground(Color.lightGray);
    faceAvantPanel.setMaximumSize(new Dimension(367, 516));
    faceAvantPanel.setMinimumSize(new Dimension(367, 516));
    faceAvantPanel.setOpaque(false);
    faceAvantPanel.setPreferredSize(new Dimension(367, 516));
    faceAvantPanel.setLayout(null);
    this.setMinimumSize(new Dimension(376, 516));
    this.setPreferredSize(new Dimension(367, 516));
    this.add(faceAvantPanel, BorderLayout.CENTER);
    faceAvantPanel.add(claviPanel, null);
    claviPanel.add(clavier, null);
    faceAvantPanel.add(numeroLabel, null);
    faceAvantPanel.add(lcdPanel, null);
    lcdPanel.add(lcdDisplay, null);
    faceAvantPanel.add(carteToggle, null);
    faceAvantPanel.add(gardienButton, null);
  }

  /**
   * Offers the transfer to the LCD first, then the keypad, and returns the first result other than
   * -1, or -1 if neither takes it; read below follows the same order.
   */
  public int write(int id, byte[] sortie, int write_offset, int count) {
    int retour = -1;
    if ((retour = lcdDisplay.write(id, sortie, write_offset, count))!=-1) return retour;
    if ((retour = clavier.write(id, sortie, write_offset, count))!=-1) return retour;
    return retour;
  }
  
  public int read(int id, byte[] retour, int read_offset, int count) {
    int error = -1;
    if ((error = lcdDisplay.read(id, retour, read_offset, count))!=-1) return error;
    if ((error = clavier.read(id, retour, read_offset, count))!=-1) return error;
    return error;
  }  

 //Bouton d'appel du gardien
  void gardienButton_mousePressed(MouseEvent e) {
    clavier.setToucheC(true);
  }

  void gardienButton_mouseReleased(MouseEvent e) {
    clavier.setToucheC(false);
  }

  void contactCAP_actionPerformed(ActionEvent e) {
    // The four getParent steps climb through the content pane, layered pane and root pane to the
    // frame. This works only while the panel sits directly in a SimAccesParking content pane;
    // anywhere else the cast fails.
    SimAccesParking acces = (SimAccesParking)getParent().getParent().getParent().getParent();
    acces.doCarteIntroduite(carteToggle.isSelected());
  }

  /**
   * These hooks only run default serialization.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
  }
}
