/*
 * Draws a 3x40 red and white striped post whose drawn height shrinks as the amount rises. paint
 * squashes it vertically by the cosine of the amount taken as a fraction of a quarter turn, and
 * setCurrentAmount stores the amount, capped at 100, and repaints.
 */
package brivirio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class BarreH extends JComponent {
   Rectangle2D barre;
   TexturePaint blancRouge;
   int current = 0;
  
   public BarreH() {
     final float width = 3;
     final float height = 40;
     final float depth = 9;
    
     barre = new Rectangle2D.Float(0,0,width,height);

     BufferedImage bi = new BufferedImage((int)width,
                                           (int)depth, 
                                           BufferedImage.TYPE_INT_RGB);
      // une bande horizontal blanc + rouge dans l'image
      Graphics bg = bi.createGraphics();
      bg.setColor(Color.red);
      bg.fillRect(0, 0, (int)width, (int)depth/2);
      bg.setColor(Color.white);
      // Rows 0 to 3 are red and rows 4 to 7 white, since 9/2 is 4 in integer division; row 8 is
      // not filled and keeps the new image's black.
      bg.fillRect(0, (int)depth/2, (int)width, (int)depth/2);
      
     Rectangle2D.Float fr = new Rectangle2D.Float(0,0,(int)width,(int)depth);
     blancRouge = new TexturePaint(bi,fr);
     bg.dispose();
   }   
 
   public void paint(Graphics g) {
      Graphics2D g2D = (Graphics2D)g;
      g2D.setStroke(new BasicStroke(0));
      // Amount 0 gives 1, the full 40 pixels; 50 gives about 0.707, about 28 pixels; 100 gives
      // nearly 0. The scale squeezes the stripes too.
      double sy = Math.cos(-(current*Math.PI)/200);
      g2D.scale(1.0, sy);
      g2D.setPaint(blancRouge);
      g2D.fill(barre);
   }
   public void setCurrentAmount(int value) {
      current = value;
      if (current > 100) {
         current = 100;
      }
      repaint();
   }
  
}
