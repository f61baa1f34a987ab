/*
 * Swing panel that paints a front-panel picture, loaded from the class's resources and scaled to
 * the panel size, beneath any child components; its preferred and minimum sizes are the picture's
 * own size.
 */
package mat.simul;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JPanel;

public class FaceAvant extends JPanel { 
   Image faceAvant;
   MediaTracker imageTracker;    

   public FaceAvant() {
    try {
      initialize();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initialize() throws Exception {
    this.setEnabled(true);
    this.setLayout(null);

    //Chargement de la face avant
    faceAvant=getToolkit().getImage(FaceAvant.class.getResource("FACEAVANT.jpg"));
     
     //verification chargement images
    imageTracker = new MediaTracker(this);
    imageTracker.addImage(faceAvant, 0);
    // Blocks until the image is loaded so that getWidth and getHeight below return real sizes; a
    // load error raises an exception that the constructor only prints.
    imageTracker.waitForAll();
    if(imageTracker.isErrorAny()) throw new IllegalArgumentException("Images introuvables");
 }

 public Dimension preferredSize() {
   return new Dimension(faceAvant.getWidth(this), faceAvant.getHeight(this));
 }

 public Dimension minimumSize() {
   return preferredSize();
 }

 public void paint(Graphics g) {

   g.drawImage(faceAvant, 0, 0, getSize().width, getSize().height, getBackground(), this);
   super.paint(g);
 }
 

}
