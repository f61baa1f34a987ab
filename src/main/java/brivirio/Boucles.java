/*
 * Simulates a barrier lane. Two car labels are dragged sideways along a strip, two loop panels on
 * either side of the barrier light their indicator when a car overlaps them, and clicking the
 * mechanism toggles a blocked state. The amount set from outside drives the drawn post and stops a
 * car from moving onto the barrier while it is below SEUIL. After each accepted move, and after a
 * car is added or removed, the indicators are refreshed and a SimulBarriere container is given the
 * code of the car past the barrier. Cars use zone coordinates while loops and barrier use panneau
 * coordinates, so the tests add zone's offset.
 */
package brivirio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class Boucles extends JPanel{
	/**
	 * Amount threshold: below 40 a car may not move onto the barrier, and isBloque reports amounts
	 * from 38 to 40 while a car is on it.
	 */
	private static final int SEUIL =40;
	/**
	 * X inside the car label where the press happened, used as the drag anchor.
	 */
	private int pressX1;
	private int pressX2;
	private int amount;
	/**
	 * Whether the last position tried for each car overlaps the barrier; it is set even when that
	 * move is refused.
	 */
	private boolean barriereTouchee1;
	private boolean barriereTouchee2;
	private boolean boucleAmontActive;
	private boolean boucleAvalActive;
	/**
	 * Toggled by each click on the mechanism and reported first by isBloque.
	 */
	private boolean bloque;
	private JPanel panneau = new JPanel();
	private JPanel zone = new JPanel();
	private Mecanique mecanique = new Mecanique();
	private JPanel boitier = new JPanel();
	private JLabel voiture1 = new JLabel();
	private JLabel voiture2 = new JLabel();
	private BarreH barriere = new BarreH();
	private JPanel boucleAmont = new JPanel();
	private JPanel boucleAval = new JPanel();
	private JCheckBox validation1 = new JCheckBox();
	private JCheckBox validation2 = new JCheckBox();
	private JPanel temoinAmont = new JPanel();
	private JPanel temoinAval = new JPanel();
	private JPanel bandeau = new JPanel();
	private JLabel labelExterieur = new JLabel();
	private JLabel labelInterieur = new JLabel();
  private Border bordure;

	/**
	 * Construction
	 */
	public Boucles(){
		// Any exception from init is printed, and construction goes on with whatever was built.
		try{
			init();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void init() throws Exception{
	   bordure=BorderFactory.createCompoundBorder(
	      BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray,Color.lightGray,new Color(100, 93, 82),new Color(143, 133, 118)),
	      BorderFactory.createEmptyBorder(1,1,1,1)
	   );

		// With no layout manager, every child is placed by the bounds given below.
		this.setLayout(null);
		this.setBackground(Color.lightGray);
		this.setBorder(BorderFactory.createLineBorder(Color.black));
		panneau.setBackground(Color.gray);
		panneau.setBorder(BorderFactory.createEtchedBorder());
		panneau.setBounds(new Rectangle(4, 22, 238, 53));
		panneau.setLayout(null);
		zone.setBackground(Color.lightGray);
		zone.setOpaque(false);
		// Car coordinates plus this (2,24) offset give the panneau coordinates used for the loops
		// and the barrier.
		zone.setBounds(new Rectangle(2, 24, 233, 18));
		zone.setLayout(null);
		mecanique.setBounds(new Rectangle(112,3,10,15));
		mecanique.addMouseListener(new MouseAdapter() {
	      public void mouseClicked(MouseEvent e) {
	      	mecanique_mouseClicked(e);
	      }
		});
		boitier.setBackground(new Color(222, 222, 212));
		boitier.setBorder(bordure);
		boitier.setToolTipText("boitier commande");
		boitier.setBounds(new Rectangle(94, 4, 11, 10));
		voiture1.setBackground(Color.magenta);
		voiture1.setOpaque(true);
		voiture1.setToolTipText("voiture 1");
		voiture1.setIcon(new ImageIcon(Boucles.class.getResource("voiture1.GIF")));
		voiture1.setBounds(new Rectangle(0, 0, 40, 18));
		voiture1.addMouseMotionListener(new MouseMotionAdapter() {
	      public void mouseDragged(MouseEvent e) {
	      	voiture1_mouseDragged(e);
	      }
		});
		voiture1.addMouseListener(new MouseAdapter() {
	      public void mousePressed(MouseEvent e) {
	      	voiture1_mousePressed(e);
	      }
		});
		voiture2.setBackground(Color.yellow);
		voiture2.setOpaque(true);
		voiture2.setToolTipText("voiture 2");
		voiture2.setIcon(new ImageIcon(Boucles.class.getResource("voiture2.GIF")));
		voiture2.setBounds(new Rectangle(193, 0, 40, 18));
		voiture2.addMouseMotionListener(new MouseMotionAdapter() {
	      public void mouseDragged(MouseEvent e) {
	      	voiture2_mouseDragged(e);
	      }
		});
		voiture2.addMouseListener(new MouseAdapter() {
	      public void mousePressed(MouseEvent e) {
	      	voiture2_mousePressed(e);
	      }
		});
		barriere.setBackground(Color.white);
		barriere.setEnabled(false);
		barriere.setForeground(Color.white);
		barriere.setToolTipText("barrière");
		// Covers panneau x 122 to 125 and y 10 to 50, spanning the strip's rows 24 to 42.
		barriere.setBounds(new Rectangle(122, 10, 3, 40));
		boucleAmont.setBackground(Color.gray);
		boucleAmont.setBorder(BorderFactory.createLineBorder(Color.black));
		boucleAmont.setOpaque(false);
		boucleAmont.setToolTipText("boucle amont");
		// Amont spans panneau x 97 to 109 and aval 133 to 145, on either side of the barrier.
		boucleAmont.setBounds(new Rectangle(97, 22, 12, 22));
		boucleAval.setBackground(Color.gray);
		boucleAval.setBorder(BorderFactory.createLineBorder(Color.black));
		boucleAval.setOpaque(false);
		boucleAval.setToolTipText("boucle aval");
		boucleAval.setBounds(new Rectangle(133, 22, 12, 22));
		validation1.setBackground(Color.lightGray);
		validation1.setFont(new Font("Dialog", Font.PLAIN, 11));
		validation1.setOpaque(false);
		validation1.setToolTipText("validation voiture 1");
		validation1.setSelected(true);
		validation1.setText("V1");
		validation1.setBounds(new Rectangle(5, 3, 53, 16));
		validation1.addActionListener(new ActionListener(){
	      public void actionPerformed(ActionEvent e){
	      	valideVoiture1_actionPerformed(e);
	      }
		});
		validation2.setBackground(Color.lightGray);
		validation2.setFont(new Font("Dialog", Font.PLAIN, 11));
		validation2.setOpaque(false);
		validation2.setToolTipText("validation voiture 2");
		validation2.setHorizontalAlignment(SwingConstants.RIGHT);
		validation2.setHorizontalTextPosition(SwingConstants.LEADING);
		validation2.setSelected(true);
		validation2.setText("V2");
		validation2.setBounds(new Rectangle(185, 3, 56, 16));
		validation2.addActionListener(new ActionListener(){
	      public void actionPerformed(ActionEvent e){
	      	valideVoiture2_actionPerformed(e);
	      }
		});
		temoinAmont.setBackground(new Color(0, 100, 0));
		temoinAmont.setBorder(BorderFactory.createLoweredBevelBorder());
		temoinAmont.setToolTipText("témoin boucle amont");
		temoinAmont.setBounds(new Rectangle(101, 7, 10, 10));
		temoinAval.setBackground(new Color(0, 100, 0));
		temoinAval.setBorder(BorderFactory.createLoweredBevelBorder());
		temoinAval.setToolTipText("témoin boucle aval");
		temoinAval.setBounds(new Rectangle(137, 7, 10, 10));
		bandeau.setBackground(Color.lightGray);
		bandeau.setBorder(BorderFactory.createEtchedBorder());
		bandeau.setBounds(new Rectangle(1, 0, 243, 20));
		bandeau.setLayout(null);
		labelExterieur.setFont(new Font("Dialog", Font.PLAIN, 11));
		labelExterieur.setForeground(Color.white);
		labelExterieur.setHorizontalAlignment(SwingConstants.CENTER);
		labelExterieur.setHorizontalTextPosition(SwingConstants.CENTER);
		labelExterieur.setIconTextGap(1);
		labelExterieur.setText("extérieur");
		labelExterieur.setBounds(new Rectangle(7, 2, 82, 17));
		labelInterieur.setFont(new Font("Dialog", Font.PLAIN, 11));
		labelInterieur.setForeground(Color.white);
		labelInterieur.setHorizontalAlignment(SwingConstants.CENTER);
		labelInterieur.setHorizontalTextPosition(SwingConstants.CENTER);
		labelInterieur.setIconTextGap(1);
		labelInterieur.setText("intérieur");
		labelInterieur.setBounds(new Rectangle(144, 2, 89, 17));
      zone.add(voiture1, null);
      zone.add(voiture2,null);
      panneau.add(labelExterieur, null);
      panneau.add(labelInterieur, null);
      panneau.add(boucleAmont, null);
      // Index 0 puts the barrier above every sibling; zone, inserted at index 1, comes just below
      // it, so cars are drawn over the loops and labels but under the barrier.
      panneau.add(barriere, 0);
      panneau.add(boucleAval, null);
      panneau.add(boitier, null);
      panneau.add(mecanique, null);
      panneau.add(zone, 1);
      this.add(temoinAval, null);
      this.add(temoinAmont, null);
      this.add(validation2, null);
      this.add(validation1, null);
      this.add(panneau, null);
	}
	
	public final void setLight(boolean newval){
		mecanique.setLight(newval);
	}
	
	void valideVoiture1_actionPerformed(ActionEvent e){
		boolean existe=contient(voiture1);
		voiture1.setLocation(0,0);
		// Both cars go back to their start spots, 0 and the zone width minus the car width
		// (233-40=193), whichever box was clicked.
		voiture2.setLocation(zone.getWidth()-voiture2.getWidth(),0);
		// Car 2's reset spot, panneau x 195, is clear of the barrier at 122, so its flag is
		// cleared here; car 1's flag is cleared only when car 1 is removed.
		barriereTouchee2=false;
		if(validation1.isSelected()){
			// Adding or removing happens only when presence differs from the box, so a repeated
			// event changes nothing.
			if(!existe){
				zone.add(voiture1,null);
				voiture1.setVisible(true);
				updateTemoins();
				notifyParent();
			}
		}else{
			if(existe){
				voiture1.setVisible(false);
				zone.remove(voiture1);
				barriereTouchee1=false;
				updateTemoins();
				notifyParent();
			}
		}
	}
	
	/**
	 * Mirrors the car 1 handler, with the two cars and their flags swapped.
	 */
	void valideVoiture2_actionPerformed(ActionEvent e){
		boolean existe=contient(voiture2);
		voiture1.setLocation(0,0);
		voiture2.setLocation(zone.getWidth()-voiture2.getWidth(),0);
		barriereTouchee1=false;
		if(validation2.isSelected()){
			if(!existe){
				zone.add(voiture2,null);
				voiture2.setVisible(true);
				updateTemoins();
				notifyParent();
			}
		}else{
			if(existe){
				voiture2.setVisible(false);
				zone.remove(voiture2);
				barriereTouchee2=false;
				updateTemoins();
				notifyParent();
			}
		}
	}	
	
	void voiture1_mousePressed(MouseEvent e){
		// The x is relative to the label, not the strip.
		pressX1=e.getX();
	}
	
	void voiture2_mousePressed(MouseEvent e){
		pressX2=e.getX();
	}
	
	void voiture1_mouseDragged(MouseEvent e){
		int hauteur=zone.getHeight();
		int largeur=voiture1.getWidth();
		// An accepted move shifts the label by delta, which brings the press point back under the
		// pointer, so each delta is the step since the last drag event.
		int delta=e.getX()-pressX1;
		// Only events whose pointer x is still inside the label move it; once the pointer runs
		// past an end, the car waits until the pointer comes back.
		if(voiture1.contains(e.getX(),0)){
			//nouvelle position
			int nouvpos=voiture1.getX()+delta;
			if(nouvpos<0){
				nouvpos=0;
			}
			// With a 233-wide zone and a 40-wide car, the position stays within 0 to 193.
			if(nouvpos+largeur>zone.getWidth()){
				nouvpos=zone.getWidth()-largeur;
			}
			Rectangle rectangle=new Rectangle(nouvpos,0,largeur,hauteur);
			// A move that would overlap the other car, if present, is refused outright.
			boolean touche=rectangleTouche(rectangle,voiture2);
			if(!touche){
				//la barriere peut etre engagee
				barriereTouchee1=barriereTouche(voiture1,nouvpos);
				// Refused only when the amount is under 40 and the new spot overlaps the barrier,
				// that is, for zone x 81 to 122 (panneau 83 to 124 against the post at 122 to
				// 125).
				if(!(amount<SEUIL & barriereTouchee1)){
					//la barriere n'est pas occupee
					voiture1.setBounds(nouvpos,0,largeur,hauteur);
					updateTemoins();
					notifyParent();
				}
			}
		}
	}
	
	/**
	 * Same as the car 1 drag, anchored on pressX2 and checked against car 1.
	 */
	void voiture2_mouseDragged(MouseEvent e){
		int hauteur=zone.getHeight();
		int largeur=voiture2.getWidth();
		int delta=e.getX()-pressX2;
		if(voiture2.contains(e.getX(),0)){
			//nouvelle position
			int nouvpos=voiture2.getX()+delta;
			if(nouvpos<0){
				nouvpos=0;
			}
			if(nouvpos+largeur>zone.getWidth()){
				nouvpos=zone.getWidth()-largeur;
			}
			Rectangle rectangle=new Rectangle(nouvpos,0,largeur,hauteur);
			boolean touche=rectangleTouche(rectangle,voiture1);
			if(!touche){
				//la barriere peut etre engagee
				barriereTouchee2=barriereTouche(voiture2,nouvpos);
				if(!(amount<SEUIL & barriereTouchee2)){
					//la barriere n'est pas occupee
					voiture2.setBounds(nouvpos,0,largeur,hauteur);
					updateTemoins();
					notifyParent();
				}
			}
		}
	}

	private void updateTemoins(){
		// A loop is active while any present car overlaps it; for example, car 1 at zone x 56
		// covers panneau 58 to 98 and just reaches amont at 97, while at 55 it does not.
		boucleAmontActive=touches(boucleAmont);
		if(boucleAmontActive){
			temoinAmont.setBackground(Color.green);
		}else{
			// Dark green means off and bright green means on.
			temoinAmont.setBackground(new Color(0, 100, 0));
		}
		boucleAvalActive=touches(boucleAval);
		if(boucleAvalActive){
			temoinAval.setBackground(Color.green);
		}else{
			temoinAval.setBackground(new Color(0, 100, 0));
		}
	}
	
	private boolean touches(JPanel boucle){
		boolean touche1=false;
		boolean touche2=false;
		if(contient(voiture1)){
			// Shifts the car by zone's offset into panneau coordinates, where the loops are
			// placed.
			Rectangle rect1=new Rectangle(voiture1.getX()+zone.getX(),voiture1.getY()+zone.getY(),voiture1.getWidth(),voiture1.getHeight());
			touche1=boucle.getBounds().intersects(rect1);
		}
		if(contient(voiture2)){
			Rectangle rect2=new Rectangle(voiture2.getX()+zone.getX(),voiture2.getY()+zone.getY(),voiture2.getWidth(),voiture2.getHeight());
			touche2=boucle.getBounds().intersects(rect2);
		}
		return touche1|touche2;
	}
	
	private boolean rectangleTouche(Rectangle rect,JLabel voiture){
		boolean touche=false;
		if(contient(voiture)){
			// Both rectangles are already in zone coordinates, so no offset is needed.
			touche=rect.intersects(voiture.getBounds());
		}
		return touche;
	}
	
	private boolean contient(JLabel voiture){
		boolean retour=false;
		// Compares by identity with zone's children; a removed car is not among them.
		Component[] tableau=zone.getComponents();
		for(Component composant:tableau){
			if(composant==voiture){
				retour=true;
				break;
			}
		}
		return retour;
	}
	
	private void notifyParent(){
		Container parent=this.getParent();
		// Only a SimulBarriere container is told; any other container gets nothing.
		if(parent instanceof SimulBarriere){
			((SimulBarriere)parent).setVehiculeVisible(calculVehicule());
		}
	}
	
	private int calculVehicule(){
		int vehicule=0;
		boolean devantBarrier1=false;
		boolean devantBarrier2=false;
		// The region runs from the barrier's right edge (122+3=125) to zone's right edge
		// (2+233=235), 110 wide, on the strip's rows.
		final int justeApresBarriere=barriere.getX()+barriere.getWidth();
		int largeur=zone.getX()+zone.getWidth()-justeApresBarriere;
		Rectangle zoneJusteApresBarriere=new Rectangle(justeApresBarriere,zone.getY(),largeur,zone.getHeight());
		// Car 2 at its start spot, panneau 195 to 235, lies inside the region, so with car 1 at
		// its start the result is 2.
		if(contient(voiture1)){
			Rectangle rect1=new Rectangle(voiture1.getX()+zone.getX(),voiture1.getY()+zone.getY(),voiture1.getWidth(),voiture1.getHeight());
			devantBarrier1=zoneJusteApresBarriere.intersects(rect1);
		}
		if(contient(voiture2)){
			Rectangle rect2=new Rectangle(voiture2.getX()+zone.getX(),voiture2.getY()+zone.getY(),voiture2.getWidth(),voiture2.getHeight());
			devantBarrier2=zoneJusteApresBarriere.intersects(rect2);
		}
		// 0 means no car is past the barrier, 1 means car 1 alone or both cars, and 2 means car 2
		// alone.
		if(devantBarrier1&!devantBarrier2){
			vehicule=1;
		}else if(devantBarrier2&!devantBarrier1){
			vehicule=2;
		}else if(devantBarrier1&devantBarrier2){
			//si les deux sont devant la barriere, ce sont les dedos qui s'affichent
			vehicule=1;
		}
		return vehicule;
	}
	
	private boolean barriereTouche(JLabel voiture,int position){
		// Uses the proposed zone x rather than the label's current one, so the test is on where
		// the car would go.
		int testx=position+zone.getX();
		int testy=voiture.getY()+zone.getY();
		Rectangle rectBarriere=barriere.getBounds();
		Rectangle rectVoiture=new Rectangle(testx,testy,voiture.getWidth(),voiture.getHeight());
		boolean touche=rectBarriere.intersects(rectVoiture);
		return touche;
	}
	
	public void setCurrentAmount(int valeur){
		// Kept for the SEUIL tests and forwarded to the drawn post.
		amount=valeur;
		barriere.setCurrentAmount(valeur);
	}
	
	public boolean isBloque(boolean ignoreBoucles){
		boolean retour=false;
		// A blocked mechanism wins whatever ignoreBoucles says.
		if(bloque){
			retour=true;
		}else if(!ignoreBoucles){
			// The band is 38 to 40 inclusive; outside it, a car on the barrier does not count as
			// blocking.
			final boolean intervalle=amount<=SEUIL&amount>=SEUIL-2;
			if(intervalle&(barriereTouchee1|barriereTouchee2)){
				retour=true;
			}
		}
		return retour;
	}
	
	void mecanique_mouseClicked(MouseEvent e){
		// Each click flips the state, and the mechanism component is given the new value.
		bloque=!bloque;
		mecanique.setBloque(bloque);
	}

	/**
	 * Both values are as of the last updateTemoins and are not recomputed here.
	 */
	public final boolean isBoucleAmontActive(){
		return boucleAmontActive;
	}
	
	public final boolean isBoucleAvalActive(){
		return boucleAvalActive;
	}
}
