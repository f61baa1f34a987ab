/*
 * Draws one character cell of a dot-matrix LCD as a Swing component, with each row of the glyph
 * held as an int scan line whose bits are found through pixelMasks, leftmost column in the highest
 * used bit. Setters change geometry, colors, contrast, inversion, underline, shadow and backlight,
 * recompute derived values (pixel masks, canvas size, contrast color steps, actual on and off
 * colors), redraw where the code asks for it and, while fieldIsBean is true, fire a property
 * change. paint redraws the whole cell and records what it drew in nowArray; update compares the
 * scan lines with nowArray and redraws only pixels that differ. In edit mode a mouse handler turns
 * clicks and drags into pixel toggles that write both the display array and the current
 * LCDCharacter; backlight picks a second set of colors throughout.
 */
package com.melviza.lcd.awt;

import com.melviza.lcd.LCDCharacter;

import javax.swing.JComponent;

public class LCDCell extends JComponent {

  /**
   * The non-final defaults are read each time the no-argument constructor runs, so changing one
   * affects only cells built afterwards; together they give a 5 column by 7 row cell of 2 by 3
   * pixel dots.
   */
  public static int DEFAULT_CELL_WIDTH = 5;
  public static int DEFAULT_CELL_HEIGHT = 7;
  public static int DEFAULT_PIXEL_WIDTH = 2;
  public static int DEFAULT_PIXEL_HEIGHT = 3;
  public static int DEFAULT_TOP_BORDER = 1;
  public static int DEFAULT_BOTTOM_BORDER = 1;
  public static int DEFAULT_LEFT_BORDER = 1;
  public static int DEFAULT_RIGHT_BORDER = 1;
  public static int DEFAULT_HORIZONTAL_PIXEL_SPACING = 1;
  public static int DEFAULT_VERTICAL_PIXEL_SPACING = 1;
  public static java.awt.Color DEFAULT_CELL_BACKGROUND_COLOR = new java.awt.Color(165, 170, 140);
  public static java.awt.Color DEFAULT_PIXEL_ON_COLOR = new java.awt.Color(0, 0, 0);
  public static java.awt.Color DEFAULT_PIXEL_OFF_COLOR = new java.awt.Color(160, 165, 135);
  public static final boolean DEFAULT_BACKLIGHT = false;
  public static final java.awt.Color DEFAULT_BACKLIT_BACKGROUND_COLOR = new java.awt.Color(0, 255, 100);
  public static final java.awt.Color DEFAULT_BACKLIT_PIXEL_ON_COLOR = new java.awt.Color(0, 0, 0);
  public static final java.awt.Color DEFAULT_BACKLIT_PIXEL_OFF_COLOR = new java.awt.Color(0, 250, 95);
  public static boolean DEFAULT_INVERSION = false;
  public static boolean DEFAULT_SHADOW = false;
  /**
   * Underline modes matched against fieldUnderline in paint and update; any other value leaves the
   * bottom row as stored.
   */
  public static final int NO_UNDERLINE = 0;
  public static final int SOLID_UNDERLINE = 1;
  public static final int INVERTED_UNDERLINE = 2;
  public static int DEFAULT_UNDERLINE = NO_UNDERLINE;
  /**
   * Contrast runs from 0 to DEFAULT_CONTRAST_STEPS, and each step moves a color one sixteenth of
   * the way from the off color toward the on color.
   */
  public static final int DEFAULT_CONTRAST_STEPS = 16;
  public static final int DEFAULT_CONTRAST = 1;

  public LCDCell() {
    this(
      DEFAULT_CELL_WIDTH,
      DEFAULT_CELL_HEIGHT,
      DEFAULT_PIXEL_WIDTH,
      DEFAULT_PIXEL_HEIGHT,
      DEFAULT_TOP_BORDER,
      DEFAULT_BOTTOM_BORDER,
      DEFAULT_LEFT_BORDER,
      DEFAULT_RIGHT_BORDER,
      DEFAULT_HORIZONTAL_PIXEL_SPACING,
      DEFAULT_VERTICAL_PIXEL_SPACING,
      DEFAULT_INVERSION,
      DEFAULT_UNDERLINE,
      DEFAULT_BACKLIGHT,
      DEFAULT_SHADOW,
      DEFAULT_CELL_BACKGROUND_COLOR,
      DEFAULT_PIXEL_ON_COLOR,
      DEFAULT_PIXEL_OFF_COLOR,
      DEFAULT_BACKLIT_BACKGROUND_COLOR,
      DEFAULT_BACKLIT_PIXEL_ON_COLOR,
      DEFAULT_BACKLIT_PIXEL_OFF_COLOR);
  }
  /**
   * Same as the full constructor, with the three backlit colors taken from the defaults.
   */
  public LCDCell(
      int _cw,
      int _ch,
      int _pw,
      int _ph,
      int _tb,
      int _bb,
      int _lb,
      int _rb,
      int _hps,
      int _vps,
      boolean _i,
      int _u,
      boolean _backlight,
      boolean _shadow,
      java.awt.Color _bg,
      java.awt.Color _pon,
      java.awt.Color _poff) {
    this(
      _cw,
      _ch,
      _pw,
      _ph,
      _tb,
      _bb,
      _lb,
      _rb,
      _hps,
      _vps,
      _i,
      _u,
      _backlight,
      _shadow,
      _bg,
      _pon,
      _poff,
      DEFAULT_BACKLIT_BACKGROUND_COLOR,
      DEFAULT_BACKLIT_PIXEL_ON_COLOR,
      DEFAULT_BACKLIT_PIXEL_OFF_COLOR
    );
  }

  public LCDCell(
      int _cw,
      int _ch,
      int _pw,
      int _ph,
      int _tb,
      int _bb,
      int _lb,
      int _rb,
      int _hps,
      int _vps,
      boolean _i,
      int _u,
      boolean _backlight,
      boolean _shadow,
      java.awt.Color _bg,
      java.awt.Color _pon,
      java.awt.Color _poff,
      java.awt.Color _bgb,
      java.awt.Color _ponb,
      java.awt.Color _poffb) {
    // Every field read by the update helpers below is assigned here first, because those helpers
    // take their sizes and colors from the fields, not from the parameters.
    fieldTopBorder =            _tb;
    fieldBottomBorder =         _bb;
    fieldLeftBorder =           _lb;
    fieldRightBorder =          _rb;
    fieldHorizontalPixelSpacing =_hps;
    fieldVerticalPixelSpacing = _vps;
    fieldCellWidth =            _cw;
    fieldCellHeight =           _ch;
    fieldPixelWidth =           _pw;
    fieldPixelHeight =          _ph;
    fieldUnderline =            _u;
    fieldContrast =             0;
    fieldInverted =             _i;
    fieldShadow =               _shadow;
    fieldBacklight =            _backlight;
    fieldCellBackgroundColor =  _bg;
    fieldPixelOnColor =         _pon;
    fieldPixelOffColor =        _poff;
    fieldBacklitBackgroundColor = _bgb;
    fieldBacklitPixelOnColor =  _ponb;
    fieldBacklitPixelOffColor = _poffb;

    // Contrast must hold its final value before updateColorSteps, since that ends in
    // updateActualColors, which derives the drawn colors from fieldContrast.
    fieldContrast =             DEFAULT_CONTRAST;
    // Arrays are sized by fieldCellHeight and masks by fieldCellWidth; both must exist before
    // paint or update can index them.
    allocateArrays();
    updatePixelMasks();
    updateColorSteps();
    // With the defaults the canvas is 1+1+5*2+4*1 = 16 wide and 1+1+7*3+6*1 = 29 high.
    updateCanvasSize();
  }

  /**
   * Builds a cell with the same settings and the same shown scan lines as t; the current
   * LCDCharacter reference is shared, while arrays are given their own storage below.
   */
  public LCDCell(LCDCell t) {
    fieldTopBorder = t.fieldTopBorder;
    fieldBottomBorder = t.fieldBottomBorder;
    fieldLeftBorder = t.fieldLeftBorder;
    fieldRightBorder = t.fieldRightBorder;
    fieldHorizontalPixelSpacing = t.fieldHorizontalPixelSpacing;
    fieldVerticalPixelSpacing = t.fieldVerticalPixelSpacing;
    fieldCellWidth = t.fieldCellWidth;
    fieldCellHeight = t.fieldCellHeight;
    fieldPixelWidth = t.fieldPixelWidth;
    fieldPixelHeight = t.fieldPixelHeight;
    fieldUnderline = t.fieldUnderline;
    fieldContrast = t.fieldContrast;
    canvasWidth = t.canvasWidth;
    canvasHeight = t.canvasHeight;
    contrastRedStep = t.contrastRedStep;
    contrastGreenStep = t.contrastGreenStep;
    contrastBlueStep = t.contrastBlueStep;
    backlitContrastRedStep = t.backlitContrastRedStep;
    backlitContrastGreenStep = t.backlitContrastGreenStep;
    backlitContrastBlueStep = t.backlitContrastBlueStep;
    // These array references are only held briefly; allocateArrays and updatePixelMasks below
    // replace all three with new arrays of this cell's own.
    currentLCDCharacterArray = t.currentLCDCharacterArray;
    nowArray = t.nowArray;
    pixelMasks = t.pixelMasks;
    fieldCurrentLCDCharacter = t.fieldCurrentLCDCharacter;
    // Colors are rebuilt from getRGB, and the Color(int) constructor sets alpha to 255, so the
    // copy's colors are opaque.
    fieldCellBackgroundColor = new java.awt.Color(t.fieldCellBackgroundColor.getRGB());
    fieldPixelOnColor = new java.awt.Color(t.fieldPixelOnColor.getRGB());
    fieldPixelOffColor = new java.awt.Color(t.fieldPixelOffColor.getRGB());
    actualPixelOffColor = new java.awt.Color(t.actualPixelOffColor.getRGB());
    actualBacklitPixelOffColor = new java.awt.Color(t.actualBacklitPixelOffColor.getRGB());
    actualPixelOnColor = new java.awt.Color(t.actualPixelOnColor.getRGB());
    actualBacklitPixelOnColor = new java.awt.Color(t.actualBacklitPixelOnColor.getRGB());
    fieldPixelShadowColor = new java.awt.Color(t.fieldPixelShadowColor.getRGB());
    fieldPixelBacklitShadowColor = new java.awt.Color(t.fieldPixelBacklitShadowColor.getRGB());
    fieldBacklitBackgroundColor = new java.awt.Color(t.fieldBacklitBackgroundColor.getRGB());
    fieldBacklitPixelOnColor = new java.awt.Color(t.fieldBacklitPixelOnColor.getRGB());
    fieldBacklitPixelOffColor = new java.awt.Color(t.fieldBacklitPixelOffColor.getRGB());
    fieldInverted = t.fieldInverted;
    fieldShadow = t.fieldShadow;
    fieldEditMode = t.fieldEditMode;
    fieldBacklight = t.fieldBacklight;
    fieldIsBean = t.fieldIsBean;
    // Fresh arrays are filled only for the first fieldCellHeight scan lines of t; nowArray starts
    // at zero, so the copy has no record of anything drawn yet.
    allocateArrays();
    System.arraycopy(t.currentLCDCharacterArray, 0, currentLCDCharacterArray, 0, fieldCellHeight);
    // Contrast steps and actual colors were copied above, so updateColorSteps is not needed here,
    // unlike in the full constructor.
    updatePixelMasks();
    updateCanvasSize();
  }

  // When set, property changes are fired to listeners
  protected boolean fieldIsBean = true;

  // Property Change Support for the bean version
  protected transient java.beans.PropertyChangeSupport propertyChange;

  // Border data
  protected int      fieldTopBorder,
      fieldBottomBorder,
      fieldLeftBorder,
      fieldRightBorder,
      fieldHorizontalPixelSpacing,
      fieldVerticalPixelSpacing;

  // Cell dimensions
  protected int      fieldCellWidth,
      fieldCellHeight,
      fieldPixelWidth,
      fieldPixelHeight,
      fieldUnderline,
      fieldContrast;

  // Size of canvas, calculated at initial and on size changes
  protected int canvasWidth, canvasHeight;

  // Contrast increments for red, green and blue
  protected float contrastRedStep, contrastGreenStep, contrastBlueStep,
      backlitContrastRedStep, backlitContrastGreenStep, backlitContrastBlueStep;

  // Scan lines to display, scan lines last drawn, and one bit mask per pixel column
  protected int[] currentLCDCharacterArray, nowArray, pixelMasks;

  // The character currently shown in this cell
  protected LCDCharacter fieldCurrentLCDCharacter;

  // Colors for this cell
  protected java.awt.Color  fieldCellBackgroundColor,
                            fieldPixelOnColor,
                            fieldPixelOffColor,
                            actualPixelOffColor,
                            actualBacklitPixelOffColor,
                            fieldPixelShadowColor,
                            fieldPixelBacklitShadowColor,
                            fieldBacklitBackgroundColor,
                            fieldBacklitPixelOnColor,
                            fieldBacklitPixelOffColor;

  java.awt.Color actualPixelOnColor, actualBacklitPixelOnColor;

  // Inversion state
  protected boolean fieldInverted;

  // is shadowing on?
  protected boolean fieldShadow;

  // Edit mode
  protected boolean fieldEditMode;

  // Backlight mode
  protected boolean fieldBacklight;

  // Mouse handler
  protected MouseHandler mouseHandler;

  /**
   * Maps mouse positions on the canvas to pixel columns and rows and toggles the pixel under the
   * pointer while edit mode is on.
   */
  class MouseHandler implements java.awt.event.MouseListener, java.awt.event.MouseMotionListener {

    /**
     * Pixel hit by the last drag event that landed on a pixel, so one drag toggles each pixel once
     * instead of on every motion event inside it.
     */
    int lastXResult=-1, lastYResult=-1;

    MouseHandler() {
    }
    public void mouseClicked(java.awt.event.MouseEvent e) {
    }
    public void mouseEntered(java.awt.event.MouseEvent e) {
    }
    public void mouseExited(java.awt.event.MouseEvent e) {
    }
    public void mousePressed(java.awt.event.MouseEvent e) {
      if (fieldEditMode) {
        int xmod, ymod, xbox, ybox, x, y;
        // xbox is the pitch slot the point falls in and x the pixel found after removing the
        // spacing before it; with pixel width 2 and spacing 1, xmod 4 gives xbox 1 and x (4-1)/2 =
        // 1, a hit, while xmod 5 gives xbox 1 and x 2, a point in the gap.
        xmod = e.getPoint().x - fieldLeftBorder;
        xbox = xmod / (fieldPixelWidth + fieldHorizontalPixelSpacing);
        x = (xmod - (xbox * fieldHorizontalPixelSpacing)) / fieldPixelWidth;
        ymod = e.getPoint().y - fieldTopBorder;
        ybox = ymod / (fieldPixelHeight + fieldVerticalPixelSpacing);
        y = (ymod - (ybox * fieldVerticalPixelSpacing)) / fieldPixelHeight;
        // Only react when the point lies on a pixel, not in the spacing between pixels
        if (xbox != x || ybox != y) {
        } else if (x >= fieldCellWidth || y >= fieldCellHeight || xmod < 0 || ymod < 0) {
        } else {
          // The xmod and ymod sign checks are needed because Java division truncates toward zero:
          // xmod -1 gives xbox 0 and x 0, which would otherwise count as column 0.
          toggleLCDPixel(x,y);
        }
      }
    }
    public void mouseReleased(java.awt.event.MouseEvent e) {
    }
    public void mouseMoved(java.awt.event.MouseEvent e) {
    }
    /**
     * Uses the same pixel arithmetic as mousePressed; a pixel is toggled only when the drag enters
     * a pixel other than the last one hit.
     */
    public void mouseDragged(java.awt.event.MouseEvent e) {
      if (fieldEditMode) {
        int xmod, ymod, xbox, ybox, x, y;
        xmod = e.getPoint().x - fieldLeftBorder;
        xbox = xmod / (fieldPixelWidth + fieldHorizontalPixelSpacing);
        x = (xmod - (xbox * fieldHorizontalPixelSpacing)) / fieldPixelWidth;
        ymod = e.getPoint().y - fieldTopBorder;
        ybox = ymod / (fieldPixelHeight + fieldVerticalPixelSpacing);
        y = (ymod - (ybox * fieldVerticalPixelSpacing)) / fieldPixelHeight;
        if (xbox == x && ybox == y) {
          if (((x != lastXResult) || (y != lastYResult))
              && x < fieldCellWidth && y < fieldCellHeight && xmod >= 0 && ymod >= 0) {
            toggleLCDPixel(x,y);
          }
          // The last hit is stored even when it lies outside the cell, so a drag back to the
          // previous pixel from outside still toggles it.
          lastXResult = x;
          lastYResult = y;
        }
      }
    }
  }

  /**
   * Listeners go to this class's own PropertyChangeSupport, which is where firePropertyChange
   * below sends events.
   */
  public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    getPropertyChange().addPropertyChangeListener(listener);
  }

  /**
   * Zeros only the first fieldCellHeight entries, which is the full array as allocateArrays sizes
   * it.
   */
  private void clearCurrentLCDCharacterArray() {
    for (int ip = 0; ip < fieldCellHeight; ip++) {
      currentLCDCharacterArray[ip] = 0;
    }
  }

  /**
   * Width is the borders plus every pixel plus one spacing between each adjacent pair, hence
   * cellWidth-1 spacings; setSize applies it to the component but does not repaint.
   */
  private final void updateCanvasSize() {
    canvasWidth = fieldLeftBorder + fieldRightBorder + (fieldCellWidth * fieldPixelWidth) +
        (fieldCellWidth-1) * fieldHorizontalPixelSpacing;
    canvasHeight = fieldTopBorder + fieldBottomBorder + (fieldCellHeight * fieldPixelHeight) +
        (fieldCellHeight-1) * fieldVerticalPixelSpacing;
    setSize(canvasWidth, canvasHeight);
  }

  /**
   * Replacing both arrays drops any scan lines shown so far and anything paint recorded in
   * nowArray.
   */
  private void allocateArrays() {
    currentLCDCharacterArray = new int[fieldCellHeight];
    nowArray = new int[fieldCellHeight];
    for (int ip = 0; ip < fieldCellHeight; ip++) {
      currentLCDCharacterArray[ip] = 0;
      nowArray[ip] = 0;
    }
  }

  /**
   * Turns fieldContrast into the drawn off and on colors, both measured from the off color along
   * the contrast steps, so contrast 8 gives the plain off color and the full on color.
   */
  private void updateActualColors() {
    int dk = 0, ik = 0;
    // Below the midpoint only the on color moves (ik = 2 per step); from the midpoint the on color
    // stays at full and the off color starts to darken too (dk = 2 per step above 8), so at 16
    // both reach the on color.
    if (fieldContrast >= DEFAULT_CONTRAST_STEPS/2) {
      dk = fieldContrast-(DEFAULT_CONTRAST_STEPS/2);
      dk *= 2;
      ik = DEFAULT_CONTRAST_STEPS;
    } else {
      dk = 0;
      ik = fieldContrast*2;
    }
    // Casting to int truncates toward zero; with the default off color (160,165,135), on color
    // black and contrast 1, ik is 2 and the on color becomes (140,145,119).
    int red = fieldPixelOffColor.getRed()+(int)(dk * contrastRedStep);
    int green = fieldPixelOffColor.getGreen()+(int)(dk * contrastGreenStep);
    int blue = fieldPixelOffColor.getBlue()+(int)(dk * contrastBlueStep);
    actualPixelOffColor = new java.awt.Color(red, green, blue);

    red = fieldBacklitPixelOffColor.getRed()+(int)(dk * backlitContrastRedStep);
    green = fieldBacklitPixelOffColor.getGreen()+(int)(dk * backlitContrastGreenStep);
    blue = fieldBacklitPixelOffColor.getBlue()+(int)(dk * backlitContrastBlueStep);
    actualBacklitPixelOffColor = new java.awt.Color(red, green, blue);

    // The on color is built from the off color plus ik steps, not from the on color itself.
    red = fieldPixelOffColor.getRed()+(int)(ik * contrastRedStep);
    green = fieldPixelOffColor.getGreen()+(int)(ik * contrastGreenStep);
    blue = fieldPixelOffColor.getBlue()+(int)(ik * contrastBlueStep);
    actualPixelOnColor = new java.awt.Color(red, green, blue);

    red = fieldBacklitPixelOffColor.getRed()+(int)(ik * backlitContrastRedStep);
    green = fieldBacklitPixelOffColor.getGreen()+(int)(ik * backlitContrastGreenStep);
    blue = fieldBacklitPixelOffColor.getBlue()+(int)(ik * backlitContrastBlueStep);
    actualBacklitPixelOnColor = new java.awt.Color(red, green, blue);

  }

  /**
   * Derives the shadow colors and per-channel contrast steps from the current off and on colors,
   * then refreshes the actual colors, so it must run after any change to those four colors.
   */
  private final void updateColorSteps() {
    int red = fieldPixelOffColor.getRed();
    int green = fieldPixelOffColor.getGreen();
    int blue = fieldPixelOffColor.getBlue();

    int red2 = fieldPixelOnColor.getRed();
    int green2 = fieldPixelOnColor.getGreen();
    int blue2 = fieldPixelOnColor.getBlue();

    // Shadow is the channel distance between on and off divided by 1.3; for the defaults that is
    // (123,126,103).
    fieldPixelShadowColor = new java.awt.Color(
      (int)Math.abs((red2-red)/1.3),
      (int)Math.abs((green2-green)/1.3),
      (int)Math.abs((blue2-blue)/1.3));

    // Steps are one sixteenth of the channel distance, negative when the on color is darker; the
    // default red step is (0-160)/16 = -10.
    contrastRedStep = (red2-red)/(float)DEFAULT_CONTRAST_STEPS;
    contrastGreenStep = (green2-green)/(float)DEFAULT_CONTRAST_STEPS;
    contrastBlueStep = (blue2-blue)/(float)DEFAULT_CONTRAST_STEPS;

    red = fieldBacklitPixelOffColor.getRed();
    green = fieldBacklitPixelOffColor.getGreen();
    blue = fieldBacklitPixelOffColor.getBlue();

    red2 = fieldBacklitPixelOnColor.getRed();
    green2 = fieldBacklitPixelOnColor.getGreen();
    blue2 = fieldBacklitPixelOnColor.getBlue();

    fieldPixelBacklitShadowColor = new java.awt.Color(
        (int)Math.abs((red2-red)/1.3),
        (int)Math.abs((green2-green)/1.3),
        (int)Math.abs((blue2-blue)/1.3));

    backlitContrastRedStep = (red2-red)/(float)DEFAULT_CONTRAST_STEPS;
    backlitContrastGreenStep = (green2-green)/(float)DEFAULT_CONTRAST_STEPS;
    backlitContrastBlueStep = (blue2-blue)/(float)DEFAULT_CONTRAST_STEPS;
    updateActualColors();
  }

  /**
   * Column ip from the right gets bit ip, so for width 5 the masks are 16, 8, 4, 2, 1 from left to
   * right.
   */
  private final void updatePixelMasks() {
    pixelMasks = new int[fieldCellWidth];
    for (int ip=0, p = 1; ip<fieldCellWidth; ip++) {
      pixelMasks[(fieldCellWidth-1)-ip] = p;
      p<<=1;
    }
  }

  /**
   * Passing null clears every shown scan line and the stored character reference, and fires the
   * usual change.
   */
  public final void clearCell() {
    setCurrentLCDCharacter(null);
  }

  /**
   * Lowers contrast by one and returns true only while further lowering is possible; returns false
   * once 0 is reached or if it was already 0.
   */
  public final boolean contrastDown() {
    boolean result = true;
    if (fieldContrast > 0) {
      setContrast(fieldContrast-1);
      if (fieldContrast > 0) {
        result = true;
      } else {
        result = false;
      }
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Raises contrast by one and returns true only while further raising is possible; returns false
   * once DEFAULT_CONTRAST_STEPS is reached or if it was already there.
   */
  public final boolean contrastUp() {
    boolean result = true;
    if (fieldContrast < DEFAULT_CONTRAST_STEPS) {
      setContrast(fieldContrast+1);
      if (fieldContrast < DEFAULT_CONTRAST_STEPS) {
        result = true;
      } else {
        result = false;
      }
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Routes every event through the support from getPropertyChange, so only listeners added through
   * this class receive them.
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
  }

  public boolean getBacklight() {
    return fieldBacklight;
  }

  public java.awt.Color getBacklitBackgroundColor() {
    return fieldBacklitBackgroundColor;
  }

  public java.awt.Color getBacklitPixelOffColor() {
    return fieldBacklitPixelOffColor;
  }

  public java.awt.Color getBacklitPixelOnColor() {
    return fieldBacklitPixelOnColor;
  }

  public final int getBottomBorder() {
    return fieldBottomBorder;
  }

  public final java.awt.Color getCellBackgroundColor() {
    return fieldCellBackgroundColor;
  }

  public final int getCellHeight() {
    return fieldCellHeight;
  }

  public final int getCellWidth() {
    return fieldCellWidth;
  }

  public final int getContrast() {
    return fieldContrast;
  }

  public final LCDCharacter getCurrentLCDCharacter() {
    return this.fieldCurrentLCDCharacter;
  }

  public final boolean getEditMode() {
    return fieldEditMode;
  }

  public final int getHorizontalPixelSpacing() {
    return fieldHorizontalPixelSpacing;
  }

  public final boolean getInverted() {
    return fieldInverted;
  }

  public boolean getIsBean() {
    return fieldIsBean;
  }

  /**
   * Reads row y and column x from the shown scan lines; x must be below fieldCellWidth and y below
   * fieldCellHeight or the array access throws.
   */
  public final boolean getLCDPixel(int x, int y) {
    if ((currentLCDCharacterArray[y] & pixelMasks[x]) > 0) {
      return true;
    } else {
      return false;
    }
  }

  public final int getLeftBorder() {
    return fieldLeftBorder;
  }

  public final int getPixelHeight() {
    return fieldPixelHeight;
  }

  public final java.awt.Color getPixelOffColor() {
    return fieldPixelOffColor;
  }

  public final java.awt.Color getPixelOnColor() {
    return fieldPixelOnColor;
  }

  public final int getPixelWidth() {
    return fieldPixelWidth;
  }

  /**
   * Created on first use; as the field is transient, it is also rebuilt here when a deserialized
   * cell is first used.
   */
  protected java.beans.PropertyChangeSupport getPropertyChange() {
    if (propertyChange == null) {
      propertyChange = new java.beans.PropertyChangeSupport(this);
    }
    return propertyChange;
  }

  public final int getRightBorder() {
    return fieldRightBorder;
  }

  public final boolean getShadow() {
    return fieldShadow;
  }

  public final int getTopBorder() {
    return fieldTopBorder;
  }

  public final int getUnderline() {
    return fieldUnderline;
  }

  public final int getVerticalPixelSpacing() {
    return fieldVerticalPixelSpacing;
  }

  /**
   * Full redraw: fills the background, sorts every pixel into lit and unlit coordinate lists, then
   * draws shadows, unlit pixels and lit pixels in that order; a null Graphics does nothing, so
   * callers may pass getGraphics() unchecked.
   */
  public final void paint(java.awt.Graphics gr) {
    if (gr != null) {
      int pointCounter = 0;
      int offPointCounter = 0;
      int verticalDelta = fieldPixelHeight+fieldVerticalPixelSpacing;
      int horizontalDelta = fieldPixelWidth+fieldHorizontalPixelSpacing;
      int _fieldLeftBorder = fieldLeftBorder;
      int _fieldHorizontalPixelSpacing = fieldHorizontalPixelSpacing;
      int _fieldVerticalPixelSpacing = fieldVerticalPixelSpacing;
      int _fieldPixelWidth = fieldPixelWidth;
      int _fieldPixelHeight = fieldPixelHeight;
      // Each list holds x,y pairs, so twice the pixel count is enough even if every pixel lands in
      // one list.
      int[] pointsArray = new int[fieldCellWidth * fieldCellHeight * 2];
      int[] offPointsArray = new int[fieldCellWidth * fieldCellHeight * 2];

      if (!fieldBacklight) {
        gr.setColor(fieldCellBackgroundColor);
        gr.fillRect(0,0, canvasWidth, canvasHeight);
      } else {
        gr.setColor(fieldBacklitBackgroundColor);
        gr.fillRect(0,0, canvasWidth, canvasHeight);
      }
      // nowArray is rebuilt from scratch to match exactly what this call draws, which is what
      // update later compares against.
      for (int i=0; i<fieldCellHeight; i++) {
        nowArray[i] = 0;
      }
      int ii = fieldCellHeight - 1;
      for (int i=0; i<fieldCellHeight; i++) {
        int xpos = _fieldLeftBorder;
        int ypos = fieldTopBorder + (i * verticalDelta);
        int currentLetterScanLine = currentLCDCharacterArray[i];
        // The underline replaces only the bottom row: SOLID lights every column and INVERTED flips
        // the stored bits, so an empty bottom row becomes fully lit.
        if (i == ii && fieldUnderline != NO_UNDERLINE) {
          switch (fieldUnderline) {
            case NO_UNDERLINE:
              break;
            case SOLID_UNDERLINE:
              currentLetterScanLine= -1;
              break;
            case INVERTED_UNDERLINE:
              currentLetterScanLine = currentLetterScanLine ^ (-1);
              break;
          }
        }
        // Inversion is applied after the underline, so an inverted cell with a solid underline
        // shows its bottom row fully unlit.
        if (fieldInverted) {
          currentLetterScanLine = currentLetterScanLine ^ (-1);
        }
        for (int j=0; j<fieldCellWidth; j++) {
          int currentPixelMask = pixelMasks[j];
          if ((currentLetterScanLine &  currentPixelMask) != 0) {
            // nowArray holds only the columns' bits as drawn, after underline and inversion, not
            // the stored scan line.
            nowArray[i] = nowArray[i] | currentPixelMask;
            pointsArray[pointCounter++] = xpos;
            pointsArray[pointCounter++] = ypos;
          } else {
            nowArray[i] = nowArray[i] & (~currentPixelMask);
            offPointsArray[offPointCounter++] = xpos;
            offPointsArray[offPointCounter++] = ypos;
          }
          xpos += horizontalDelta;
        }
      }
      int modCounter;
      // Shadows are offset by one pixel spacing right and down and drawn first, so the lit pixels
      // painted last cover the overlap and only the offset edge stays visible.
      if (fieldShadow && (pointCounter > 0)) {
        if (fieldBacklight) {
          gr.setColor(fieldPixelBacklitShadowColor);
        } else {
          gr.setColor(fieldPixelShadowColor);
        }
        modCounter=0;
        while (modCounter < pointCounter) {
          gr.fillRect(pointsArray[modCounter++]+_fieldHorizontalPixelSpacing,
                      pointsArray[modCounter++]+_fieldVerticalPixelSpacing,
                      _fieldPixelWidth,
                      _fieldPixelHeight);
        }
      }
      // Off pixels are drawn before on pixels, so an on pixel also covers any shadow falling on
      // its square.
      if (offPointCounter > 0) {
        if (fieldBacklight) {
          gr.setColor(actualBacklitPixelOffColor);
        } else {
          gr.setColor(actualPixelOffColor);
        }
        modCounter=0;
        while (modCounter < offPointCounter) {
          gr.fillRect(offPointsArray[modCounter++], offPointsArray[modCounter++], _fieldPixelWidth, _fieldPixelHeight);
        }
      }
      if (pointCounter > 0) {
        if (fieldBacklight) {
          gr.setColor(actualBacklitPixelOnColor);
        } else {
          gr.setColor(actualPixelOnColor);
        }
        modCounter=0;
        while (modCounter < pointCounter) {
          gr.fillRect(pointsArray[modCounter++], pointsArray[modCounter++], _fieldPixelWidth, _fieldPixelHeight);
        }
      }
    }
  }

  public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
    getPropertyChange().removePropertyChangeListener(listener);
  }

  /**
   * Backlight changes only which color set paint and update pick; paint tolerates a null Graphics,
   * so no check is made here.
   */
  public void setBacklight(boolean _bk) {
    boolean old = this.fieldBacklight;
    this.fieldBacklight = _bk;
    paint(getGraphics());
    if (fieldIsBean) {
      firePropertyChange("backlight", new Boolean(old), new Boolean(_bk));
    }
  }

  public void setBacklitBackgroundColor(java.awt.Color c) {
    java.awt.Color old = this.fieldBacklitBackgroundColor;
    this.fieldBacklitBackgroundColor = c;
    if (getGraphics() != null) {
      paint(getGraphics());
    }
    if (fieldIsBean) {
      firePropertyChange("backlitBackgroundColor", old, c);
    }
  }

  /**
   * The off color feeds the shadow and contrast steps, so those are recomputed before the redraw.
   */
  public void setBacklitPixelOffColor(java.awt.Color c) {
    java.awt.Color old = this.fieldBacklitPixelOffColor;
    this.fieldBacklitPixelOffColor = c;
    updateColorSteps();
    if (getGraphics() != null) {
      paint(getGraphics());
    }
    if (fieldIsBean) {
      firePropertyChange("backlitPixelOffColor", old, c);
    }
  }

  public void setBacklitPixelOnColor(java.awt.Color c) {
    java.awt.Color old = this.fieldBacklitPixelOnColor;
    this.fieldBacklitPixelOnColor = c;
    updateColorSteps();
    if (getGraphics() != null) {
      paint(getGraphics());
    }
    if (fieldIsBean) {
      firePropertyChange("backlitPixelOnColor", old, c);
    }
  }

  /**
   * Geometry setters resize through updateCanvasSize but do not redraw; nowArray still holds the
   * old state until the next paint.
   */
  public final void setBottomBorder(int _bp) {
    int old = this.fieldBottomBorder;
    this.fieldBottomBorder = _bp;
    updateCanvasSize();
    if (fieldIsBean) {
      firePropertyChange("bottomBorder", new Integer(old), new Integer(_bp));
    }
  }

  /**
   * Also sets the component background, which paint itself never reads; paint fills with
   * fieldCellBackgroundColor.
   */
  public final void setCellBackgroundColor(java.awt.Color cbg) {
    java.awt.Color old = this.fieldCellBackgroundColor;
    this.fieldCellBackgroundColor = cbg;
    this.setBackground(cbg);
    if (getGraphics() != null) {
      paint(getGraphics());
    }
    if (fieldIsBean) {
      firePropertyChange("cellBackgroundColor", old, cbg);
    }
  }

  /**
   * Reallocating the arrays resets every shown scan line to zero, while the stored LCDCharacter
   * reference is kept as it was.
   */
  public final void setCellHeight(int _ch) {
    int old = this.fieldCellHeight;
    this.fieldCellHeight = _ch;
    allocateArrays();
    updateCanvasSize();
    if (fieldIsBean) {
      firePropertyChange("cellHeight", new Integer(old), new Integer(_ch));
    }
  }

  /**
   * Existing scan line bits are kept but masks are rebuilt, so the same bit shows in a new column;
   * going from width 5 to 6, bit 16 moves from column 0 to column 1.
   */
  public final void setCellWidth(int _cw) {
    int old = this.fieldCellWidth;
    this.fieldCellWidth = _cw;
    updatePixelMasks();
    updateCanvasSize();
    if (fieldIsBean) {
      firePropertyChange("cellWidth", new Integer(old), new Integer(_cw));
    }
  }

  /**
   * No range check: values outside 0 to DEFAULT_CONTRAST_STEPS can push a channel outside 0 to
   * 255, which the Color constructor rejects with IllegalArgumentException.
   */
  public final void setContrast(int _co) {
    int old = this.fieldContrast;
    this.fieldContrast = _co;
    updateActualColors();
    if (getGraphics() != null) {
      paint(getGraphics());
    }
    if (fieldIsBean) {
      firePropertyChange("contrast", new Integer(old), new Integer(_co));
    }
  }

  /**
   * Copies the character's scan lines into the display array; the character must have no more scan
   * lines than fieldCellHeight, and with fewer the lower rows keep their previous bits.
   */
  public final void setCurrentLCDCharacter(LCDCharacter l) {
    if (l != null) {
      int[] a = l.getAllScanLines();
      System.arraycopy(a, 0, currentLCDCharacterArray, 0, a.length);
    } else {
      clearCurrentLCDCharacterArray();
    }
    repaint();
    LCDCharacter oldLetter = this.fieldCurrentLCDCharacter;
    this.fieldCurrentLCDCharacter = l;
    if (fieldIsBean) {
      firePropertyChange("currentLCDCharacter", oldLetter, l);
    }
  }

  /**
   * A handler is created once and reused while edit mode stays on; turning it off removes it, and
   * removing a null listener is a no-op in AWT, so repeated calls with false are harmless.
   */
  public final void setEditMode(boolean _e) {
    boolean old = this.fieldEditMode;
    this.fieldEditMode = _e;
    if (fieldEditMode && mouseHandler == null) {
      mouseHandler = new MouseHandler();
      addMouseListener(mouseHandler);
      addMouseMotionListener(mouseHandler);
    } else if (!fieldEditMode) {
      removeMouseListener(mouseHandler);
      removeMouseMotionListener(mouseHandler);
      mouseHandler = null;
    }
    if (fieldIsBean) {
      firePropertyChange("editMode", new Boolean(old), new Boolean(_e));
    }
  }

  public final void setHorizontalPixelSpacing(int _hps) {
    int old = this.fieldHorizontalPixelSpacing;
    this.fieldHorizontalPixelSpacing = _hps;
    updateCanvasSize();
    if (fieldIsBean) {
      firePropertyChange("horizontalPixelSpacing", new Integer(old), new Integer(_hps));
    }
  }

  public final void setInverted(boolean _b) {
    boolean old = this.fieldInverted;
    this.fieldInverted = _b;
    repaint();
    if (fieldIsBean) {
      firePropertyChange("inverted", new Boolean(old), new Boolean(_b));
    }
  }

  public void setIsBean(boolean _a) {
    fieldIsBean = _a;
  }

  /**
   * In edit mode the pixel is written into both the stored character and the shown scan lines,
   * creating a character first if none is set; outside edit mode only the shown scan lines change.
   */
  public final void setLCDPixel(int x, int y, boolean _i) {
    if (fieldEditMode) {
      if (fieldCurrentLCDCharacter == null) {
        setCurrentLCDCharacter(new LCDCharacter(fieldCellWidth, fieldCellHeight));
      }
      if (_i) {
        fieldCurrentLCDCharacter.setScanLine(y, fieldCurrentLCDCharacter.getScanLine(y) | pixelMasks[x]);
        currentLCDCharacterArray[y] = currentLCDCharacterArray[y] | pixelMasks[x];
      } else {
        fieldCurrentLCDCharacter.setScanLine(y, fieldCurrentLCDCharacter.getScanLine(y) & ~pixelMasks[x]);
        currentLCDCharacterArray[y] = currentLCDCharacterArray[y] & ~pixelMasks[x];
      }
    } else {
      if (_i) {
        currentLCDCharacterArray[y] = currentLCDCharacterArray[y] | pixelMasks[x];
      } else {
        currentLCDCharacterArray[y] = currentLCDCharacterArray[y] & ~pixelMasks[x];
      }
    }
    if (getGraphics() != null) {
      repaint();
    }
    if (fieldIsBean) {
      // PropertyChangeSupport fires even when old and new are both null, so listeners learn of the
      // change but get no values.
      firePropertyChange("LCDPixel", null, null);
    }
  }

  public final void setLeftBorder(int _lb) {
    int old = this.fieldLeftBorder;
    this.fieldLeftBorder = _lb;
    updateCanvasSize();
    if (fieldIsBean) {
      firePropertyChange("leftBorder", new Integer(old), new Integer(_lb));
    }
  }

  public final void setPixelHeight(int _ph) {
    int old = this.fieldPixelHeight;
    this.fieldPixelHeight = _ph;
    updateCanvasSize();
    if (fieldIsBean) {
      firePropertyChange("pixelHeight", new Integer(old), new Integer(_ph));
    }
  }

  public final void setPixelOffColor(java.awt.Color c) {
    java.awt.Color old = this.fieldPixelOffColor;
    this.fieldPixelOffColor = c;
    updateColorSteps();
    if (getGraphics() != null) {
      paint(getGraphics());
    }
    if (fieldIsBean) {
      firePropertyChange("pixelOffColor", old, c);
    }
  }

  public final void setPixelOnColor(java.awt.Color c) {
    java.awt.Color old = this.fieldPixelOnColor;
    this.fieldPixelOnColor = c;
    updateColorSteps();
    if (getGraphics() != null) {
      paint(getGraphics());
    }
    if (fieldIsBean) {
      firePropertyChange("pixelOnColor", old, c);
    }
  }

  public final void setPixelWidth(int _pw) {
    int old = this.fieldPixelWidth;
    this.fieldPixelWidth = _pw;
    updateCanvasSize();
    if (fieldIsBean) {
      firePropertyChange("pixelWidth", new Integer(old), new Integer(_pw));
    }
  }

  public final void setRightBorder(int _rb) {
    int old = this.fieldRightBorder;
    this.fieldRightBorder = _rb;
    updateCanvasSize();
    if (fieldIsBean) {
      firePropertyChange("rightBorder", new Integer(old), new Integer(_rb));
    }
  }

  /**
   * Shadow changes redraw at once through paint, since update only acts on changed pixels and
   * would not redraw shadows on its own.
   */
  public final void setShadow(boolean _b) {
    boolean old = this.fieldShadow;
    this.fieldShadow = _b;
    if (getGraphics() != null) {
      paint(getGraphics());
    }
    if (fieldIsBean) {
      firePropertyChange("shadow", new Boolean(old), new Boolean(_b));
    }
  }

  public final void setTopBorder(int _tb) {
    int old = this.fieldTopBorder;
    this.fieldTopBorder = _tb;
    updateCanvasSize();
    if (fieldIsBean) {
      firePropertyChange("topBorder", new Integer(old), new Integer(_tb));
    }
  }

  /**
   * Underline only alters how the bottom row is drawn, so the stored scan lines are left
   * untouched.
   */
  public final void setUnderline(int _u) {
    int old = this.fieldUnderline;
    this.fieldUnderline = _u;
    if (getGraphics() != null) {
      repaint();
    }
    if (fieldIsBean) {
      firePropertyChange("underline", new Integer(old), new Integer(_u));
    }
  }

  public final void setVerticalPixelSpacing(int _vps) {
    int old = this.fieldVerticalPixelSpacing;
    this.fieldVerticalPixelSpacing = _vps;
    updateCanvasSize();
    if (fieldIsBean) {
      firePropertyChange("verticalPixelSpacing", new Integer(old), new Integer(_vps));
    }
  }

  /**
   * Each call flips the pixel, so two calls on the same pixel restore it; in edit mode this also
   * edits the stored character.
   */
  public final void toggleLCDPixel(int x, int y) {
    setLCDPixel(x ,y, !getLCDPixel(x, y));
  }

  /**
   * Incremental redraw: first checks whether any shown row differs from nowArray, then redraws
   * only the pixels whose lit state differs and updates nowArray for them, leaving the background
   * and unchanged pixels as they are.
   */
  public void update(java.awt.Graphics gr) {
    int verticalDelta = fieldPixelHeight+fieldVerticalPixelSpacing;
    int horizontalDelta = fieldPixelWidth+fieldHorizontalPixelSpacing;
    int pointCounter = 0;
    int offPointCounter = 0;
    boolean repaintFlag = false;
    int ii = fieldCellHeight - 1;
    // Only redraw when a scan line differs from what was last drawn
    for (int i=0; i<fieldCellHeight; i++) {
      int currentLetterScanLine = currentLCDCharacterArray[i];
      if (i == ii && fieldUnderline != NO_UNDERLINE) {
        switch (fieldUnderline) {
          case NO_UNDERLINE:
            break;
          case SOLID_UNDERLINE:
            currentLetterScanLine= -1;
            break;
          case INVERTED_UNDERLINE:
            currentLetterScanLine = currentLetterScanLine ^ (-1);
            break;
        }
      }
      if (fieldInverted) {
        currentLetterScanLine = currentLetterScanLine ^ (-1);
      }
      // The whole int is compared, so high bits set by inversion or a solid underline also set the
      // flag; the per-pixel pass below then still draws only columns that changed.
      if (currentLetterScanLine != nowArray[i]) {
        repaintFlag = true;
        break;
      }
    }
    if (repaintFlag) {
      int _fieldLeftBorder = fieldLeftBorder;
      int _fieldHorizontalPixelSpacing = fieldHorizontalPixelSpacing;
      int _fieldVerticalPixelSpacing = fieldVerticalPixelSpacing;
      int _fieldPixelWidth = fieldPixelWidth;
      int _fieldPixelHeight = fieldPixelHeight;
      int[] pointsArray = new int[fieldCellWidth * fieldCellHeight * 2];
      int[] offPointsArray = new int[fieldCellWidth * fieldCellHeight * 2];
      for (int i=0; i<fieldCellHeight; i++) {
        int xpos = _fieldLeftBorder;
        int ypos = fieldTopBorder + (i * verticalDelta);
        int currentLetterScanLine = currentLCDCharacterArray[i];
        if (fieldUnderline != NO_UNDERLINE && i == (fieldCellHeight-1)) {
          switch (fieldUnderline) {
            case NO_UNDERLINE:
              break;
            case SOLID_UNDERLINE:
              currentLetterScanLine= -1;
              break;
            case INVERTED_UNDERLINE:
              currentLetterScanLine = currentLetterScanLine ^ (-1);
              break;
          }
        }
        if (fieldInverted) {
          currentLetterScanLine = currentLetterScanLine ^ (-1);
        }
        for (int j=0; j<fieldCellWidth; j++) {
          int currentPixelMask = pixelMasks[j];
          int currentLetterPixel = (currentLetterScanLine &  currentPixelMask);
          // A pixel is listed only when its bit under the mask differs from what paint or an
          // earlier update recorded in nowArray.
          if (currentLetterPixel != (nowArray[i] & currentPixelMask)) {
            if (currentLetterPixel != 0) {
              nowArray[i] = nowArray[i] | currentPixelMask;
              pointsArray[pointCounter++] = xpos;
              pointsArray[pointCounter++] = ypos;
            } else {
              nowArray[i] = nowArray[i] & (~currentPixelMask);
              offPointsArray[offPointCounter++] = xpos;
              offPointsArray[offPointCounter++] = ypos;
            }
          }
          xpos += horizontalDelta;
        }
      }
      int modCounter;
      // Pixels turning off get their old shadow covered with the background color, and pixels
      // turning on get a new shadow, both before the pixels themselves are drawn over them.
      if (fieldShadow) {
        if (offPointCounter > 0) {
          if (fieldBacklight) {
            gr.setColor(fieldBacklitBackgroundColor);
          } else {
            gr.setColor(fieldCellBackgroundColor);
          }
          modCounter=0;
          while (modCounter < offPointCounter) {
            gr.fillRect(offPointsArray[modCounter++]+_fieldHorizontalPixelSpacing,
                        offPointsArray[modCounter++]+_fieldVerticalPixelSpacing,
                        _fieldPixelWidth,
                        _fieldPixelHeight);
          }
        }
        if (pointCounter > 0) {
          if (fieldBacklight) {
            gr.setColor(fieldPixelBacklitShadowColor);
          } else {
            gr.setColor(fieldPixelShadowColor);
          }
          modCounter=0;
          while (modCounter < pointCounter) {
            gr.fillRect(pointsArray[modCounter++]+_fieldHorizontalPixelSpacing,
                        pointsArray[modCounter++]+_fieldVerticalPixelSpacing,
                        _fieldPixelWidth,
                        _fieldPixelHeight);
          }
        }
      }
      // Off pixels are filled before on pixels so a new lit pixel covers any shadow rectangle from
      // an unlit neighbour.
      if (offPointCounter > 0) {
        if (fieldBacklight) {
          gr.setColor(actualBacklitPixelOffColor);
        } else {
          gr.setColor(actualPixelOffColor);
        }
        modCounter=0;
        while (modCounter < offPointCounter) {
          gr.fillRect(offPointsArray[modCounter++], offPointsArray[modCounter++], _fieldPixelWidth, _fieldPixelHeight);
        }
      }
      // Lit pixels are drawn last with the contrast-adjusted on color matching the current
      // backlight mode.
      if (pointCounter > 0) {
        if (fieldBacklight) {
          gr.setColor(actualBacklitPixelOnColor);
        } else {
          gr.setColor(actualPixelOnColor);
        }
        modCounter=0;
        while (modCounter < pointCounter) {
          gr.fillRect(pointsArray[modCounter++], pointsArray[modCounter++], _fieldPixelWidth, _fieldPixelHeight);
        }
      }
    }
  }
}
