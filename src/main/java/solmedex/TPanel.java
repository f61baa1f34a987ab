/*
 * Panel that draws nested 3D bevel frames inside its edges and reserves their total width as
 * insets on every side. The gaps array is read in pairs: a spacing, then a count of one-pixel
 * bevels. Each pair flips between raised and sunken, starting from bump. setGaps stores absolute
 * values and recomputes the insets, so the layout keeps children clear of the frames.
 */
package solmedex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

public class TPanel extends Panel{
    private boolean bump;
    private int defaultGaps[]={1,1};
    private int gaps[];
    private java.awt.Insets insets;

    public TPanel(){super(new BorderLayout()); bump=true; this.setGaps(defaultGaps);}
    
    public TPanel(int[] Gaps){super(new BorderLayout()); bump=true; this.setGaps(Gaps);}

    public TPanel(LayoutManager Layout){super(Layout); bump=true; this.setGaps(defaultGaps);}

    public TPanel(LayoutManager Layout, int[] Gaps){super(Layout); bump=true; this.setGaps(Gaps);}

    public boolean getBump(){return bump;}

    public int[] getGaps(){return gaps;}

    public Insets getInsets(){return insets;}

    public void paint(Graphics g){
        super.paint(g);
        int index=0;
        int pos=0;
        boolean setBump=bump;
        Dimension size=this.getSize();
        int width=size.width-1;
        int height=size.height-1;
        // An unpaired last entry is not drawn but still counts toward the insets; for example,
        // gaps {1,1} draws one bevel one pixel in from the edge, and the insets total 2.
        int levels=gaps.length-1;
        int gap;

        g.setColor(this.getBackground());
        while(index<levels){
            gap=gaps[index];
            index++;
            pos+=gap;
            width-=(2*gap);
            height-=(2*gap);
            int reps=gaps[index];
            index++;
            for(int i=0; i<reps; i++){
                g.draw3DRect(pos,pos,width,height,setBump);
                pos++;
                width-=2;
                height-=2;
            }
            setBump=!setBump;
        }
    }

    public void setBump(boolean newBump){
        if(newBump!=bump){
            bump=newBump;
            if(this.isShowing()){this.repaint();}
        }
    }

    public void setGaps(int[] newGaps){
        int total=0;
        int levels=newGaps.length;
        gaps=new int[levels];

        for(int i=0;i<levels; i++){
            int gap=Math.abs(newGaps[i]);
            gaps[i]=gap;
            total+=gap;
        }
        insets=new Insets(total,total,total,total);
        if(this.isShowing()){this.repaint();}
    }
}
