/*
 * Draws an indicator lamp: a black square or circle, with an inner fill set in by the border size.
 * The fill is bright in the chosen colour when selected and twice darkened when not. The colour
 * and border-size setters repaint, while setSelected paints straight onto the component's graphics
 * when it can get one.
 */
package solmedex;

import java.awt.Color;
import java.awt.Graphics;

public class Led extends java.awt.Component{
    protected volatile boolean allumee;
    private volatile java.awt.Color colorLed=java.awt.Color.green;
    private int bordureSize=1;
    private boolean rounded;

    public void setColorLed(java.awt.Color color){
        colorLed=color;
        this.repaint();
    }public java.awt.Color getColorLed(){return this.colorLed;}

    public void setRounded(boolean round){this.rounded=round;}
    public boolean isRounded(){return this.rounded;}

    public void setSelected(boolean selected){
        allumee=selected;
        Graphics gs=this.getGraphics();
        if (gs!=null){this.paint(gs); gs.dispose();}
        else{this.repaint();}
    }
    public boolean isSelected(){return allumee;}

    public void setBordureSize(int size){this.bordureSize=size; this.repaint();}
    public int getBordureSize(){return this.bordureSize;}

    public void paint(Graphics g){
        super.paint(g);
        // Two pixels are taken off each dimension, so the black outline stops short of the right
        // and bottom edges.
        int sizeX = this.getSize().width-2;
		int sizeY = this.getSize().height-2;
        g.setColor(Color.black);
        if (rounded){g.fillOval(0,0,sizeX,sizeY);}
        else{g.fillRect(0,0,sizeX,sizeY);}
        if (!allumee){g.setColor(colorLed.darker().darker());}
        else{g.setColor(colorLed);}
        if (rounded){g.fillArc(bordureSize,bordureSize,sizeX-(bordureSize*2),sizeY-(bordureSize*2),0,360);}
        else{g.fillRect(bordureSize,bordureSize,sizeX-(bordureSize*2),sizeY-(bordureSize*2));}
    }
}
