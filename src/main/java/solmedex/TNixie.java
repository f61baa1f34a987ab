package solmedex;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

/**
 * Fixed-size digit display that draws each character from a set of segment images built in the
 * current tint.
 */
public class TNixie extends Canvas {

	  private static final int IMAGE_WIDTH  = 11;
	  private static final int IMAGE_HEIGHT = 19;

	  private Color tint;
	  private int digits;
	  private int decimals;
	  private int pixelWidth, pixelHeight;
	  private Dimension size;
	  private double value;
	  private String text;
	  private Image[] images;


	  // TNixie
	  // public                                                        //
	  // Create a new Nixie tube with specified digits and default tint
	  public TNixie (int digits) {
		this (Color.green, digits, 0);
	  }

	  // TNixie
	  // public                                                        //
	  // Create a new Nixie tube with specified digits and decimals
	  // and default tint
	  public TNixie (int digits, int decimals) {
		this (Color.green, digits, decimals);
	  }

	  // TNixie
	  // public                                                        //
	  // Create a new Nixie tube with specified digits and tint
	  public TNixie (Color tint, int digits) {
		this (tint, digits, 0);
	  }

	  // TNixie
	  // public                                                        //
	  // Create a new Nixie tube with specified digits, decimals and tint
	  public TNixie (Color tint, int digits, int decimals) {
		// Keeps at least one digit. Decimals are capped at digits minus 3 and are never negative,
		// so a 6-digit tube shows at most 3 decimals.
		this.digits=Math.max (digits, 1);
		this.decimals=Math.min (decimals, this.digits - 3);
		this.decimals=Math.max (this.decimals, 0);
		// Each character cell is IMAGE_WIDTH plus 2 pixels, with 6 more for the frame. 6 digits
		// give 84 by 27.
		pixelWidth = this.digits*(IMAGE_WIDTH+2) + 6;
		pixelHeight = IMAGE_HEIGHT + 8;
		size = new Dimension (pixelWidth, pixelHeight);
		setTint (tint);
		setValu (0.0);
	  }


	  // addValu
	  // public                                                        //
	  public void addValu () {
		setValu (value + 1.0);
	  }

	  // addValu
	  // public                                                        //
	  public void addValu (int valu) {
		setValu (value + valu);
	  }

	  // addValu
	  // public                                                        //
	  public void addValu (double valu) {
		setValu (value + valu);
	  }


	  // getMinimumSize
	  // public                                                        //
	  public Dimension getMinimumSize () {
		return size;
	  }


	  // getPreferredSize
	  // public                                                        //
	  public Dimension getPreferredSize () {
		return size;
	  }


	  // getText
	  // public                                                        //
	  // Returns the current display text, complete with decimal point
	  // and negative sign.
	  public String getText () {
		return text;
	  }


	  // getTint
	  // public                                                        //
	  public Color getTint () {
		return tint;
	  }


	  // getValu
	  // public                                                        //
	  // Return the current display value.
	  public double getValu () {
		return value;
	  }


	  // paint
	  // public                                                        //
	  public void paint (Graphics g) {
		g.setColor (getBackground ());
		Dimension bounds = getSize ();
		int x = (bounds.width  - pixelWidth)/2;
		int y = (bounds.height - pixelHeight)/2;
		g.draw3DRect (x, y, pixelWidth-1, pixelHeight-1, false);
		x += 1; y += 1;
		g.draw3DRect (x, y, pixelWidth-3, pixelHeight-3, false);
		x += 1; y += 1;
		g.setColor (Color.black);
		g.fillRect (x, y, pixelWidth-4, pixelHeight-4);
		// The characters start 4 pixels inside the frame, past the two bevels and a 2-pixel
		// margin.
		x += 2; y += 2;
		// A character's position in this string is its image index and matches the order of
		// maskTable. Any other character draws as index 0, a blank.
		String chars = " +-.0123456789:Eor";
		for (int k=0; k<digits; k++) {
		  // text always holds exactly digits characters, because setText and setValu pad or cut
		  // it.
		  int n = chars.indexOf (text.charAt (k));
		  if (n<0) n=0;
		  g.drawImage (images[n], x, y, this);
		  x += IMAGE_WIDTH + 2;
		}
	  }


	  private void markPixel (int pixel, int x, int y, byte[] pixels) {
		int index = y*IMAGE_WIDTH + x;
		// Where segments overlap, the brighter value wins, so a dim segment never darkens pixels
		// shared with a lit one.
		if (pixel > pixels [index]) pixels [index] = (byte) pixel;
	  }

	  // setText
	  // public                                                        //
	  public void setText (String text) {
		int n = text.length ();
		if (n > digits) n=digits;
		text = text.substring (0, n);
		while (n < digits) {text += " "; n++;}
		// Attempt to convert text to a double value
		try {
		  // Double.valueOf ignores the padding spaces. Text that is not a number sets the value to
		  // 0 but is still shown as given.
		  value = Double.valueOf (text).doubleValue ();
		}
		catch (Exception ex) {
		  value = 0.0;
		}
		// Set the text and redraw
		this.text = text;
		if (isShowing ()) repaint ();
	  }


	  // setTint
	  // public                                                        //
	  // Sets the display color (tint). Once the tint is known, a new
	  // internal array of character images is created in that tint.
	  // Finally, repaint is invoked if this object is visible.
	  public void setTint (Color tint) {
		// Save the tint (in case it needs to be changed later)
		this.tint = tint;
		// Define the XxY locations of the segments within digit images
		// The first six segments are horizontal, the rest vertical
		int[] offsets = new int[] {3,7,3,7,3,7, 1,5,9,1,5,9,1,5,9,1,5,9};
		int[] bases = new int[] {17,17,9,9,1,1, 15,15,15,11,11,11,7,7,7,3,3,3};
		// Define the segments to be turned ON for each of the character images
		int[] maskTable = new int[] {0, 9228, 12, 128, 187251, 74880, 148095, 149823, 186636,
		                                    39231, 39807, 148664, 187263, 186687, 8320, 37503, 2895, 588};
		// Calculate the dark, dim and bright colours for this tint color
		int r = tint.getRed ();
		int g = tint.getGreen ();
		int b = tint.getBlue ();
		// Palette index 0 is black, 1 is half intensity and 2 is the full tint. The byte cast
		// keeps the low 8 bits, which IndexColorModel reads as unsigned.
		byte[] edgeReds = {0, (byte) (r/2), (byte) r};
		byte[] edgeGreens = {0, (byte) (g/2), (byte) g};
		byte[] edgeBlues = {0, (byte) (b/2), (byte) b};
		IndexColorModel colorModel = new IndexColorModel (2, 3,
		                                                    edgeReds, edgeGreens, edgeBlues);
		// Create and setup the digit images
		int segmentCount = offsets.length;
		int edgeSegmentCount = segmentCount/3;
		int imageCount = maskTable.length;
		images = new Image [imageCount];
		MediaTracker media = new MediaTracker (this);
		for (int i=0; i<imageCount; i++) {
		  int mask = maskTable[i];
		  byte[] pixels = new byte [IMAGE_WIDTH*IMAGE_HEIGHT];
		  // Clear the pixels
		  for(int k=0; k<pixels.length; k++) pixels[k] = 0;
		  // Draw each segment into the image buffer
		  for(int k=0; k<segmentCount; k++) {
			// Bit k of the mask, lowest first, selects segment k. Unlit segments are still drawn
			// dim.
			int segmentOn = mask%2; // Bottom bit in mask
			mask /= 2; // Shift down 1 bit
			segmentOn += 1; // 1 = dim (off), 2 = bright (on)
			int offsetX = offsets[k];
			int baseY = bases[k];
			markPixel (segmentOn, offsetX-1, baseY-1, pixels);
			markPixel (segmentOn, offsetX-1, baseY, pixels);
			markPixel (segmentOn, offsetX-1, baseY+1, pixels);
			markPixel (segmentOn, offsetX, baseY-1, pixels);
			markPixel (segmentOn, offsetX, baseY, pixels);
			markPixel (segmentOn, offsetX, baseY+1, pixels);
			markPixel (segmentOn, offsetX+1, baseY-1, pixels);
			markPixel (segmentOn, offsetX+1, baseY, pixels);
			markPixel (segmentOn, offsetX+1, baseY+1, pixels);
			// Each segment is a 3x3 block extended by 2 pixels along its long axis: horizontally
			// for the first six segments, vertically for the rest.
			if (k < edgeSegmentCount) {
			  markPixel (segmentOn, offsetX-2, baseY, pixels);
			  markPixel (segmentOn, offsetX+2, baseY, pixels);
			}
			else {
			  markPixel (segmentOn, offsetX, baseY-2, pixels);
			  markPixel (segmentOn, offsetX, baseY+2, pixels);
			}
		  }
		  // Create the image source and convert to an image
		  MemoryImageSource source = new MemoryImageSource (IMAGE_WIDTH,
				  IMAGE_HEIGHT, colorModel, pixels, 0, IMAGE_WIDTH);
		  images[i] = createImage (source);
		  media.addImage (images [i], 0);
		}
		// Blocks until every image is built, so paint never draws a partial image. An interruption
		// is ignored.
		try {media.waitForAll ();}
		catch (Exception ex) {}
		// Now that the tint is set and the digit images built, repaint
		if (isShowing ()) repaint ();
	  }


	  // setValu
	  // public                                                        //
	  public void setValu (int value) {
		setValu ((double) value);
	  }

	  // setValu
	  // public                                                        //
	  public void setValu (double value) {
		this.value=value;
		// Convert value into an adjusted string plus extra length
		// for the significant decimal digits, the decimal point,
		// and a possible minus sign
		String string = Long.toString (Math.round (
			Math.abs (value) * Math.pow (10, decimals)));
		int length = string.length ();
		// Add decimal point and adjust string length if necessary
		if (decimals > 0) {
		  // With 2 decimals, 0.05 rounds to 5, is padded to "005" and becomes "0.05". -3.14159
		  // gives "314", then "3.14", then "-3.14".
		  while (length <= decimals) {string = "0" + string; length++;}
		  int q = length - decimals;
		  string = string.substring (0,q) + "." + string.substring (q);
		  length += 1;
		}
		// Add minus sign and adjust string length if necessary
		if (value < 0) {
		  string = "-" + string;
		  length += 1;
		}
		// If string is too long, just display "Error"
		if (length > digits) {
		  // With fewer than 5 digits the word is cut, for example to "Err" on a 3-digit tube.
		  string = "Error";
		  length = Math.min (5, digits);
		  string = string.substring (0, length);
		}
		// Pad out the front of the string with spaces as necessary
		while (length < digits) {string = " " + string; length++;}
		// Set the text and redraw
		this.text = string;
		if (isShowing ()) repaint ();
	  }


	  // subValu
	  // public                                                        //
	  public void subValu () {
		setValu (value - 1.0);
	  }

	  // subValu
	  // public                                                        //
	  public void subValu (int valu) {
		setValu (value - valu);
	  }

	  // subValu
	  // public                                                        //
	  public void subValu (double valu) {
		setValu (value - valu);
	  }


	  // update
	  // public                                                        //
	  public void update (Graphics g) {paint (g);}


	

}
