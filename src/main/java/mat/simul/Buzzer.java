package mat.simul;

import java.applet.Applet;
import java.applet.AudioClip;

/**
 * <p>Description : Simulation du buzzer d'un acces parking</p>
 */

public class Buzzer {
  private AudioClip beep;

  public Buzzer() {
    super();
    //creation audioclip beep
    beep = Applet.newAudioClip(Buzzer.class.getResource("Beep.au")); //geResource relatif au noms de la classe !!
  }

  public final void doBuzzer(boolean aState) {
    if(aState) {
      // The beep loops until a call with false stops it. If Beep.au is not found, beep stays null
      // and the buzzer is silent.
      if(beep!= null) {  beep.loop(); }
    }
    else {
      if(beep!= null) { beep.stop(); }
    }
  }
  
  public void stop() { finalize(); }
  
  protected void finalize() {
    if(beep!= null) { beep.stop(); }
  }
 }
