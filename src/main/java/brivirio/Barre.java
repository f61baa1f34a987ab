/*
 * Draws a barrier scene: one of three pictures stretched over the whole component, with a red and
 * white striped bar painted on top and tilted by an amount. The constructor blocks until all three
 * pictures have loaded, builds the stripe texture and selects the third picture. Afterwards,
 * setCurrentAmount changes the tilt and setVehiculeVisible swaps the picture, and each asks for a
 * repaint that paint carries out.
 */
package brivirio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class Barre extends JComponent{
   private int currentAmount=0;
   /**
    * Starts at 0 so that the constructor's call with 2 passes the change test in
    * setVehiculeVisible and fills imageCourante.
    */
   private int vehiculeVisible=0;
   private Rectangle2D barre;
   private TexturePaint texturePaint;

   private Image imageFond=getToolkit().getImage(Barre.class.getResource("/brivirio/FondBarriere.jpg"));
   private Image imageDedos=getToolkit().getImage(Barre.class.getResource("/brivirio/dedos.jpg"));
   private Image imageDeface=getToolkit().getImage(Barre.class.getResource("/brivirio/deface.jpg"));
   private Image imageCourante;

   //Component utilisat pour le tracker
   private MediaTracker tracker=new MediaTracker(this);

   public Barre() {
   	//attente du mediatraker
   	tracker.addImage(imageFond,0);
   	tracker.addImage(imageDedos,1);
   	tracker.addImage(imageDeface,2);
   	try{
	   	// Blocks until every image has loaded or failed; an interrupt is swallowed, and the error
	   	// check below still runs.
	   	tracker.waitForAll();
   	}catch(InterruptedException e){}
   	if(tracker.isErrorAny()){
   		throw new IllegalArgumentException("Images introuvables");
   	}

      barre=new Rectangle2D.Float(0,0,220,10);
      // Crée une image 50x10 avec rouge et blanc un bande.
      BufferedImage bi = new BufferedImage(50,10,BufferedImage.TYPE_INT_RGB);
      Graphics bg = bi.createGraphics();
      bg.setColor(Color.red);
      // Left 25 pixels red, right 25 white; tiled along the 220-pixel bar this gives 4.4 periods
      // of 25-pixel stripes.
      bg.fillRect(0,0,25,10);
      bg.setColor(Color.white);
      bg.fillRect(25,0,25,10);
      // Image est recopié dans la texture
      Rectangle2D.Float fr = new Rectangle2D.Float(0,0,50,10);
      // The anchor at the origin starts the tiling at the bar's left end, in the bar's own rotated
      // coordinates.
      texturePaint = new TexturePaint(bi,fr);
      bg.dispose();
      setVehiculeVisible(2);
      try{
         init();
      }
      catch(Exception e){
         e.printStackTrace();
      }
  	}

  	public void paint(Graphics g) {
      Graphics2D g2D = (Graphics2D)g;
      // Anti-aliasing
      g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      if(vehiculeVisible>=0){
         // A negative code skips the picture and leaves only the bar; getBackground fills any
         // transparent pixels.
         g.drawImage(imageCourante,0,0,getSize().width,getSize().height,getBackground(),this);
      }
      // Fixe la rotation de la barre et rempli la barre.
      g2D.setStroke(new BasicStroke(0));
      RectangularShape zone = getBounds();
      // Puts the bar's frame 230 pixels left of and 70 above the bottom-right corner, so it
      // follows resizes.
      g2D.translate(zone.getWidth()-230,zone.getHeight()-70);
      // The pivot (20,5) lies inside the bar's left end; amount 0 leaves it flat, 50 gives -PI/4
      // (45 degrees), and 100 gives -PI/2, a quarter turn upward.
      g2D.rotate(-(currentAmount*Math.PI)/200,20.0,5.0);
      g2D.setPaint(texturePaint);
      g2D.fill(barre);
  	}
   /**
   Set le degré de fermeture de la barrière.
   @param value Une valeur entre 0 et 100.
   */
   public void setCurrentAmount(int value) {
      currentAmount=value;
      if (currentAmount > 100) {
         currentAmount=100;
      }
      repaint();
   }
   /**
   Set le véhicule à montrer.
   @param value Une valeur entre 0 et 2.
   */
   public void setVehiculeVisible(int value) {
      // Only a change repaints; a code outside 0 to 2 is stored but keeps the previous picture.
      if(value!=vehiculeVisible){
         vehiculeVisible=value;
         switch(vehiculeVisible){
            case 0 : imageCourante=imageFond;
               break;
            case 1 : imageCourante=imageDedos;
               break;
            case 2 : imageCourante=imageDeface;
               break;
         }
         repaint();
      }
   }
   private void init() throws Exception {
   }
}
