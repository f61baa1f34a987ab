package com.melviza.lcd.awt;

import com.melviza.lcd.DefaultLCDCharacterSet;
import com.melviza.lcd.LCDCharacterSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;

import javax.swing.JPanel;

/**
 * This Bean simulates a simple LCD character display.
 * Individual characters on the display are drawn out of dots.
 * The look of these dots can be tweaked by assigning colors to dots
 * which are on/off.<P>
 *
 * Each cellPixel and border can be tweaked in color...  To mess about
 * with individual color attributes, set them all the same color.<P>
 *
 * @see javax.swing.JComponent
 */
public class LCDDisplay extends JPanel
{

	/** The default Width of the display */
	public static final int DEFAULT_DISPLAY_WIDTH=16;

	/** The default Height of the display */
	public static final int DEFAULT_DISPLAY_HEIGHT=2;

	/** Cursor type: no cursor  */
	public static final int NO_CURSOR=0;
	/** Cursor type: block-shaped cursors. */
	public static final int BLOCK_CURSOR=1;
	/** Cursor type: blinking block-shaped cursors. */
	public static final int BLINKING_BLOCK_CURSOR=2; 
	/** Cursor type: underline-shaped cursors. */
	public static final int UNDERLINE_CURSOR=3; 
	/** Cursor type: blinking underline-shaped cursors. */
	public static final int BLINKING_UNDERLINE_CURSOR=4;

	/** CR/LF behavior: ignore CR/LF characters printed to display. */
	public static final int IGNORE_CR_AND_LF=0;
	/** CR/LF behavior: treat CR as CR/LF, ignore LF chars printed to display. */
	public static final int ENCODE_CR_AS_CRLF_IGNORE_LF=1;
	/** CR/LF behavior: treat LF as CR/LF, ignore CR chars printed to display. */
	public static final int ENCODE_LF_AS_CRLF_IGNORE_CR=2;
	/** CR/LF behavior: allow both CR and LF chars printed to display. */
	public static final int RESPECT_CR_AND_LF=3;
	/** CR/LF behavior: treats both CR and LF chars as a CR/LF. */
	public static final int ENCODE_EVERYTHING_AS_CRLF=4;
	/** This is the default CR/LF behavior if not explicitly specified */
	public static final int DEFAULT_CRLF_BEHAVIOR=ENCODE_CR_AS_CRLF_IGNORE_LF;

	/** cursor wrap behavior: do not wrap the cursor */
	public static final int NO_WRAP_CURSOR=0;
	/** cursor wrap behavior: wrap the cursor only horizontally */
	public static final int WRAP_CURSOR_HORIZONTALLY=1;
	/** cursor wrap behavior: wrap the cursor only vertically */
	public static final int WRAP_CURSOR_VERTICALLY=2; 
	/** cursor wrap behavior: wrap the cursor horizontally and vertically, starting from x=0, y=0 */
	public static final int WRAP_CURSOR_HORIZONTALLY_AND_VERTICALLY=3;
	/** 
	 * cursor wrap behavior: wrap the cursor horizontally and vertically,
	 * incrementing/decrementing on y axis changes on x axis changes, etc.
	 */
	public static final int WRAP_CURSOR_HORIZONTALLY_AND_VERTICALLY_WITH_INCREMENT_AND_DECREMENT=4;

	/** User selectable scrolling behavior: no scrolling */
	public static final int NO_SCROLL=0;
	/** User selectable scrolling behavior: scroll up on current line */
	public static final int VERTICAL_SCROLL=1;
	/** User selectable scrolling behavior: scroll left on current line */
	public static final int HORIZONTAL_SCROLL=2;

	/** The default value for the color of the background of the cells */
	public static final Color DEFAULT_CELL_BACKGROUND_COLOR=new Color(165,170,140);

	/** The default value for the color of on dots */
	public static final Color DEFAULT_CELL_PIXEL_ON_COLOR=new Color(0,0,0);

	/** The default value for the color of off dots */
	public static final Color DEFAULT_CELL_PIXEL_OFF_COLOR=new Color(160,165,135);

	/** The default value of the display's Inversion, false if not inverted */   
	public static boolean DEFAULT_INVERSION=false;

	/** The default state of the display's Insert settings */
	public static boolean DEFAULT_INSERT=false;

	/** The default state of an individual cell's Shadowing */
	public static boolean DEFAULT_SHADOW=false;

	/** The default state of the display's Cursor Behavior. */
	public static final int DEFAULT_CURSOR_BEHAVIOR=0;

	/** The default value for the LCD Contrast */
	public static final int DEFAULT_CONTRAST=1;

	/** The default backlight state */
	public static final boolean DEFAULT_BACKLIGHT=false;

	/** The default value for the color of the background of the display (backlit) */
	public static final Color DEFAULT_BACKLIT_BACKGROUND_COLOR=new Color(0, 255, 100);

	/** The default value for the color of on dots (backlit) */
	public static final Color DEFAULT_BACKLIT_PIXEL_ON_COLOR=new Color(0,0,0);

	/** The default value for the color of off dots (backlit) */
	public static final Color DEFAULT_BACKLIT_PIXEL_OFF_COLOR=new Color(0,250,95);;

	/** The default value for the individual cell's individual pixel's width. */
	public static final int DEFAULT_CELL_PIXEL_WIDTH=2;

	/** The default value for the individual cell's individual pixel's height. */
	public static final int DEFAULT_CELL_PIXEL_HEIGHT=3;

	/** The default value for the individual cell's top border */
	public static final int DEFAULT_CELL_TOP_BORDER=1;

	/** The default value for the individual cell's bottom border */
	public static final int DEFAULT_CELL_BOTTOM_BORDER=1;

	/** The default value for the individual cell's left border */
	public static final int DEFAULT_CELL_LEFT_BORDER=1;

	/** The default value for the individual cell's right border */
	public static final int DEFAULT_CELL_RIGHT_BORDER=1;

	/** 
	 * The horizontal spacing, in pixels, between individual character bitmap pixels,
	 * within a cell.
	 */
	public static final int DEFAULT_CELL_HORIZONTAL_PIXEL_SPACING=1;

	/** 
	 * The vertical spacing, in pixels, between individual character bitmap pixels,
	 * within a cell.
	 */
	public static final int DEFAULT_CELL_VERTICAL_PIXEL_SPACING=1;

	/** The default value for the individual cell's Shadowing Attribute */
	public static final boolean DEFAULT_CELL_SHADOW=false;

	/** The default value for the display border and other border attributes 
	 */
	public static final int DEFAULT_DISPLAY_TOP_BORDER=5;

	/** The default value for the display's bottom border */
	public static final int DEFAULT_DISPLAY_BOTTOM_BORDER=5;

	/** The default value for the display's left border */
	public static final int DEFAULT_DISPLAY_LEFT_BORDER=5;

	/** The default value for the display's right border */
	public static final int DEFAULT_DISPLAY_RIGHT_BORDER=5;

	/** The default cursor type */
	public static final int DEFAULT_CURSOR_TYPE=NO_CURSOR;

	/** The default scroll behavior if not explicitly specified */
	public static final int DEFAULT_SCROLL_BEHAVIOR=NO_SCROLL;

	/** Informs if we are a bean. If we are. Fire property changes */
	protected boolean fieldIsBean=true;

	/** <code>propertyChange</code> Our Bean PropertyChangeSupport Object */
	protected transient PropertyChangeSupport propertyChange;

	/** <code>cells</code> An array of cells made out of ourself */
	private LCDCell [][] cells;
	
	/** <code>characterSet</code> The LCDCharacterSet which this display will display. */
	private LCDCharacterSet characterSet;

	/** <code>cellBackgroundColor</code> Our cell background color */
	private Color cellBackgroundColor;

	/** <code>cellPixelOffColor</code> The off color */
	private Color cellPixelOffColor;

	/** <code>cellPixelOnColor</code> The on color */
	private Color cellPixelOnColor;

	/** <code>backlitBackgroundColor</code> The backlit mode background color */
	private Color backlitBackgroundColor;

	/** <code>backlitPixelOnColor</code> The backlit mode on color */
	private Color backlitPixelOnColor;
	
	/** <code>backlitPixelOffColor</code> The backlit mode off color */
	private Color backlitPixelOffColor;

	/** <code>threadGroup</code> Our personal thread group */
	private ThreadGroup threadGroup;

	/** <code>characters</code> An array of characters which represents what is on the display */
	private char [][] characters;

	/** <code>lastChar</code> Remembers the last character which was printed to the display */
	private char lastChar;

	/** <code>displayWidth</code> The width x of the display */
	private int displayWidth;

	/** <code>displayHeight</code> The width y of the Display */
	private int displayHeight;			/* The number of Character High (Vertically) */

	/** <code>cellPixelWidth</code> the width, in screen pixels, of each dot of a cell */
	private int cellPixelWidth;

	/** <code>cellPixelHeight</code> the height, in screen pixels, of each dot of a cell */
	private int cellPixelHeight;

	/** <code>cellVerticalPixelSpacing</code> The spacing between pixels of the cell vertically */
	private int cellVerticalPixelSpacing;

	/** <code>cellHorizontalPixelSpacing</code> the spacing between pixels of the cell horizontally */
	private int cellHorizontalPixelSpacing;

	/** <code>cellTopBorder</code> The top border of each cell of the display */
	private int cellTopBorder;

	/** <code>cellBottomBorder</code> the bottom border of each cell of the display */
	private int cellBottomBorder;

	/** <code>cellLeftBorder</code> the left border of each cell of the display */
	private int cellLeftBorder;

	/** <code>cellRightBorder</code> the right border of each cell of the display */
	private int cellRightBorder;

	/** <code>displayTopBorder</code> the top border of the entire display */
	private int displayTopBorder;

	/** <code>displayBottomBorder</code> the bottom border of the entire display */
	private int displayBottomBorder;

	/** <code>cursorX</code> the x location of the cursor */
	private int cursorX;

	/** <code>cursorY</code> the y location of the cursor */
	private int cursorY;

	/** <code>contrast</code> The current contrast of the display */
	private int contrast;

	/** <code>cursorType</code> The current cursor type */
	private int cursorType;

	/** <code>cursorBehavior</code> the current cursor behavior */
	private int cursorBehavior;

	/** <code>displayLeftBorder</code> The border on the left side of the display */
	private int displayLeftBorder;

	/** <code>displayRightBorder</code> The border on the right side of the display */
	private int displayRightBorder;
	
	/** <code>cellWidth</code> the number of dots wide of each cell of the display */
	private int cellWidth;

	/** <code>cellHeight</code> the number of dots high of each cell of the display */
	private int cellHeight;

	/** <code>crlfBehavior</code> CR/LF behavior, see above crlf behaviors */
	private int crlfBehavior;

	/** <code>scrollBehavior</code> scroll behavior, see above scroll behaviors */
	private int scrollBehavior;

	/** <code>blinkerThread</code> Blinker thread, which blinks the cursor */
	private BlinkerThread blinkerThread;

	/** <code>cursorThread</code> Cursor thread which draws the cursor */
	private CursorThread cursorThread;

	/** <code>insert</code> Is insert on/off? */
	private boolean insert;

	/** <code>inverted</code> Are the cells inverted? */
	private boolean inverted;

	/** <code>cellShadow</code> Is there a shadow attribute? */
	private boolean cellShadow;

	/** <code>backlight</code> Is the backlight on or off? */
	private volatile boolean backlight;

	/** <code>editEnabled</code> Is edit enabled (for future implementation)? */
	private boolean editEnabled = false;

	/** <code>cursorFollowsFocus</code> Does the cursor follow the focus? */
	private boolean cursorFollowsFocus = false;

	/** <code>focusCursorAllowed</code> If the cursor follows the focus, is the cursor currently in the focused display? */
	private boolean focusCursorAllowed = false;

	/**
	 * Creates an LCDDisplay with a 16 X 2 Character display size
	 *
	 */
	public LCDDisplay ()
	{
		this ( DEFAULT_DISPLAY_WIDTH, DEFAULT_DISPLAY_HEIGHT );

	}

	/**
	 * Creates an LCDDisplay with a displayWidth X displayHeight size
	 *
	 * @param displayWidth an <code>int</code> value
	 * @param displayHeight an <code>int</code> value
	 */
	public LCDDisplay ( int displayWidth, int displayHeight )
	{
		this ( displayWidth, displayHeight, 
				DEFAULT_CELL_PIXEL_WIDTH, DEFAULT_CELL_PIXEL_HEIGHT,
				DEFAULT_CELL_HORIZONTAL_PIXEL_SPACING, DEFAULT_CELL_VERTICAL_PIXEL_SPACING,
				DEFAULT_CELL_TOP_BORDER,DEFAULT_CELL_BOTTOM_BORDER, 
				DEFAULT_CELL_LEFT_BORDER,DEFAULT_CELL_RIGHT_BORDER, 
				DEFAULT_DISPLAY_TOP_BORDER, DEFAULT_DISPLAY_BOTTOM_BORDER, 
				DEFAULT_DISPLAY_LEFT_BORDER, DEFAULT_DISPLAY_RIGHT_BORDER, 
				DEFAULT_INSERT, 
				DEFAULT_CELL_BACKGROUND_COLOR, 
				DEFAULT_CELL_PIXEL_ON_COLOR, DEFAULT_CELL_PIXEL_OFF_COLOR,
				DEFAULT_BACKLIT_BACKGROUND_COLOR, DEFAULT_BACKLIT_PIXEL_ON_COLOR, DEFAULT_BACKLIT_PIXEL_OFF_COLOR );


	}

	/**
	 * Creates an LCDDisplay with all display attributes set to the values
	 * input.
	 *
	 * @param displayWidth an <code>int</code> which sets the width of the display
	 * @param displayHeight an <code>int</code> which sets the height of the display
	 * @param cellPixelWidth an <code>int</code> which sets the pixel width of the cells
	 * @param cellPixelHeight an <code>int</code> which sets the pixel height of the cells
	 * @param cellHorizontalPixelSpacing an <code>int</code> which sets the Spacing between pixels on the
	 * x axis of the cell
	 * @param cellVerticalPixelSpacing an <code>int</code> which sets the spacing between pixels on the y axis of the cell
	 * @param cellTopBorder an <code>int</code> which sets the top border of the data cells
	 * @param cellBottomBorder an <code>int</code> which sets the bottom border of the data cells
	 * @param cellLeftBorder an <code>int</code> which sets the left border of the data cells
	 * @param cellRightBorder an <code>int</code> which sets the right border of the data cells
	 * @param displayTopBorder an <code>int</code> which sets the top border of the display
	 * @param displayBottomBorder an <code>int</code> which sets the bottom border of the display
	 * @param displayLeftBorder an <code>int</code> which sets the left border of the display
	 * @param displayRightBorder an <code>int</code> which sets the right border of the display
	 * @param insert an <code>boolean</code> which sets the insert mode of the display
	 */
	public LCDDisplay ( int displayWidth, int displayHeight, 
			int cellPixelWidth, int cellPixelHeight,
			int cellHorizontalPixelSpacing, int cellVerticalPixelSpacing,
			int cellTopBorder, int cellBottomBorder, 
			int cellLeftBorder, int cellRightBorder,
			int displayTopBorder, int displayBottomBorder,
			int displayLeftBorder, int displayRightBorder,
			boolean insert )
	{
		this (displayWidth, displayHeight, 
				cellPixelWidth, cellPixelHeight,
				cellHorizontalPixelSpacing, cellVerticalPixelSpacing,
				cellTopBorder, cellBottomBorder,
				cellLeftBorder, cellRightBorder,
				displayTopBorder, displayBottomBorder,displayLeftBorder,displayRightBorder,
				insert,
				DEFAULT_CELL_BACKGROUND_COLOR, DEFAULT_CELL_PIXEL_ON_COLOR, DEFAULT_CELL_PIXEL_OFF_COLOR,
				DEFAULT_BACKLIT_BACKGROUND_COLOR, DEFAULT_BACKLIT_PIXEL_ON_COLOR, DEFAULT_BACKLIT_PIXEL_OFF_COLOR );
	}
	/**
	 * Creates an LCDDisplay.
	 *
	 * @param displayWidth an <code>int</code> value for the width of the display area as a number
	 * of cells
	 * @param displayHeight an <code>int</code> value for the height of the display area as a number
	 * of cells
	 * @param cellPixelWidth an <code>int</code> value for the width of each cell as a number
	 * of dotpixels
	 * @param cellPixelHeight an <code>int</code> value for the height of each cell as a number
	 * of dotpixels
	 * @param cellHorizontalPixelSpacing an <code>int</code> value for the number of blank pixels
	 *  between drawn dotpixels on the horizontal centerline of the cell
	 * @param cellVerticalPixelSpacing an <code>int</code> value for the number of blank pixels
	 * between drawn dotpixels on the vertical centerline of the cell
	 * @param cellTopBorder an <code>int</code> value for the space between the top of each cell
	 * and the drawn dotpixels
	 * @param cellBottomBorder an <code>int</code> value for the space between the bottom of each cell
	 * and the drawn dotpixels
	 * @param cellLeftBorder an <code>int</code> value for the space between the left of each cell
	 * and the drawn dotpixels
	 * @param cellRightBorder an <code>int</code> value for the space between the right of each cell
	 * and the drawn dotpixels
	 * @param displayTopBorder an <code>int</code> value for the space between the top of the display
	 * and the drawn dotpixels
	 * @param displayBottomBorder an <code>int</code> value for the space between the bottom of the display
	 * and the drawn dotpixels
	 * @param displayLeftBorder an <code>int</code> value for the space between the left of the display
	 *  and the drawn dotpixels
	 * @param displayRightBorder an <code>int</code> value for the space between the right of the display
	 * and the drawn dotpixels
	 * @param insert a <code>boolean</code> value for the current insert state
	 * @param cellBackgroundColor a <code>Color</code> value for the background color of each cell
	 * @param cellPixelOnColor a <code>Color</code> value for the ON color of each pixel in a cell
	 * that is drawn
	 * @param cellPixelOffColor a <code>Color</code> value for the OFF color of each pixel in a cell
	 * that is NOT drawn
	 * @param backlitBackgroundColor a <code>Color</code> value for the background color of the display when
	 * in backlit mode
	 * @param backlitPixelOnColor a <code>Color</code> value for the ON color of each pixel in a cell when
	 * in backlit mode
	 * @param backlitPixelOffColor a <code>Color</code> value for the OFF color of each pixel in a cell when
	 * in backlit mode
	 */
	public LCDDisplay ( int displayWidth, 
	    int displayHeight, 
	    int cellPixelWidth, 
	    int cellPixelHeight,
	    int cellHorizontalPixelSpacing,
	    int cellVerticalPixelSpacing,
	    int cellTopBorder,
	    int cellBottomBorder,
	    int cellLeftBorder,
	    int cellRightBorder,
	    int displayTopBorder,
	    int displayBottomBorder,
	    int displayLeftBorder,
	    int displayRightBorder,
	    boolean insert,
	    Color cellBackgroundColor, 
	    Color cellPixelOnColor, 
	    Color cellPixelOffColor, 
	    Color backlitBackgroundColor, 
	    Color backlitPixelOnColor, 
	    Color backlitPixelOffColor )
	{
		
		this.displayWidth=displayWidth;
		this.displayHeight=displayHeight;

		/** * Support for Colors of the background */
		this.cellBackgroundColor = cellBackgroundColor;
		this.setBackground(this.cellBackgroundColor);

		/** * More Support for Colours */ 
		this.cellPixelOnColor = cellPixelOnColor;
		this.cellPixelOffColor = cellPixelOffColor;

		/** * Support for Colors of the backlight background */
		this.backlitBackgroundColor = backlitBackgroundColor;

		/** * More Support for Colours */ 
		this.backlitPixelOnColor = backlitPixelOnColor;
		this.backlitPixelOffColor = backlitPixelOffColor;

		this.cellPixelWidth=cellPixelWidth;
		this.cellPixelHeight=cellPixelHeight;

		/** * Attributes of the interbit spacing */
		this.cellVerticalPixelSpacing=cellVerticalPixelSpacing;
		this.cellHorizontalPixelSpacing=cellHorizontalPixelSpacing;

		/** * The initial position of the cursor */
		cursorX=0;
		cursorY=0;

		/** * Intial Contrast value */
		contrast=LCDDisplay.DEFAULT_CONTRAST;

		/** * Borders of Cells and Display */
		this.cellTopBorder=cellTopBorder;
		this.cellBottomBorder=cellBottomBorder;
		this.cellLeftBorder=cellLeftBorder;
		this.cellRightBorder=cellRightBorder;
		this.displayTopBorder=displayTopBorder;
		this.displayBottomBorder=displayBottomBorder;
		this.displayLeftBorder=displayLeftBorder;
		this.displayRightBorder=displayRightBorder;

		/** * Default cursor Behavior */
		cursorBehavior=DEFAULT_CURSOR_BEHAVIOR;
		cursorType=DEFAULT_CURSOR_TYPE;

		/** * Default Scroll Behavior */
		scrollBehavior=DEFAULT_SCROLL_BEHAVIOR;

		/** * Default CR/LF behavior */
		crlfBehavior=DEFAULT_CRLF_BEHAVIOR;
		this.insert = insert;
		inverted = LCDDisplay.DEFAULT_INVERSION;
		this.cellShadow = LCDDisplay.DEFAULT_SHADOW;
		backlight = LCDDisplay.DEFAULT_BACKLIGHT;

		/** * Initialize the last characher printed */
		lastChar = '\u0000';

		/** * Assign the Default Character Set to the Display */

		this.characterSet = new DefaultLCDCharacterSet ( );
		cellWidth = characterSet.getWidth ( );
		cellHeight = characterSet.getHeight ( );

		/** * Create our personal thread group */
		this.threadGroup = new ThreadGroup ( "LCDThreadGroup" );

		/** * Initialize a null layout for this component */
		this.setLayout ( null );

		/** * Give birth to the cells */
		createCells ( );

		/** * Add the cells and force size applying */
		addCells();
		updateSize ( );

		/** * Let the cursor follow the focus */
		addFocusListener ( new FocusAdapter ( ) {
			public void focusGained ( FocusEvent e ) { focusCursorAllowed = true; startCursor ( ); }
			public void focusLost ( FocusEvent e ) { focusCursorAllowed = false; if ( cursorFollowsFocus ) stopCursor ( ); }
		} );
	}



	/** 
	 * LCDDisplay - Creates an LCDDisplay based on Other Color attributes
	 *
	 * @param displayWidth an <code>int</code> value
	 * @param displayHeight an <code>int</code> value
	 * @param cellBackgroundColor a <code>Color</code> value
	 * @param cellPixelOnColor a <code>Color</code> value
	 * @param cellPixelOffColor a <code>Color</code> value
	 */
	public LCDDisplay ( int displayWidth, int displayHeight, Color cellBackgroundColor, Color cellPixelOnColor, Color cellPixelOffColor )
	{
		this ( displayWidth, displayHeight, 
				DEFAULT_CELL_PIXEL_WIDTH, DEFAULT_CELL_PIXEL_HEIGHT,
				DEFAULT_CELL_HORIZONTAL_PIXEL_SPACING, DEFAULT_CELL_VERTICAL_PIXEL_SPACING, 
				DEFAULT_CELL_TOP_BORDER,DEFAULT_CELL_BOTTOM_BORDER, 
				DEFAULT_CELL_LEFT_BORDER,DEFAULT_CELL_RIGHT_BORDER, 
				DEFAULT_DISPLAY_TOP_BORDER, DEFAULT_DISPLAY_BOTTOM_BORDER, 
				DEFAULT_DISPLAY_LEFT_BORDER, DEFAULT_DISPLAY_RIGHT_BORDER, 
				DEFAULT_INSERT, cellBackgroundColor, 
				cellPixelOnColor, cellPixelOffColor, 
				DEFAULT_BACKLIT_BACKGROUND_COLOR, 
				DEFAULT_BACKLIT_PIXEL_ON_COLOR, DEFAULT_BACKLIT_PIXEL_OFF_COLOR );


	}

	/**
	 * LCDDisplay
	 *
	 * @param displayWidth an <code>int</code> value
	 * @param displayHeight an <code>int</code> value
	 * @param cellBackgroundColor a <code>Color</code> value
	 * @param cellPixelOnColor a <code>Color</code> value
	 * @param cellPixelOffColor a <code>Color</code> value
	 * @param backlitBackgroundColor a <code>Color</code> value
	 * @param backlitPixelOnColor a <code>Color</code> value
	 * @param backlitPixelOffColor a <code>Color</code> value
	 */
	public LCDDisplay ( int displayWidth, int displayHeight, Color cellBackgroundColor, Color cellPixelOnColor, Color cellPixelOffColor, Color backlitBackgroundColor, Color backlitPixelOnColor, Color backlitPixelOffColor )
	{
		this ( 
		    displayWidth, displayHeight, 
		    DEFAULT_CELL_PIXEL_WIDTH, DEFAULT_CELL_PIXEL_HEIGHT,
		    DEFAULT_CELL_HORIZONTAL_PIXEL_SPACING, DEFAULT_CELL_VERTICAL_PIXEL_SPACING, 
		    DEFAULT_CELL_TOP_BORDER,DEFAULT_CELL_BOTTOM_BORDER, 
		    DEFAULT_CELL_LEFT_BORDER,DEFAULT_CELL_RIGHT_BORDER, 
		    DEFAULT_DISPLAY_TOP_BORDER, DEFAULT_DISPLAY_BOTTOM_BORDER, 
		    DEFAULT_DISPLAY_LEFT_BORDER, DEFAULT_DISPLAY_RIGHT_BORDER, 
		    DEFAULT_INSERT, cellBackgroundColor, 
		    cellPixelOnColor, cellPixelOffColor, 
		    backlitBackgroundColor, 
		    backlitPixelOnColor, backlitPixelOffColor );
	}

	/**
	 * This private method enters the cells created into the Container
	 *
	 */
	
	private final void addCells()
		{
			for ( int y = 0;  y < displayHeight;  ++y )
			{
				for ( int x = 0;  x < displayWidth;  ++x )
					add ( cells[ x ][ y ] );
			}
		}

/**
	 * Add a PropertyChangeListener to the listener list. 
	 *
	 * @param l an <code>PropertyChangeListener</code> value
	 */
	public synchronized void addPropertyChangeListener ( PropertyChangeListener l )
	{
		this.getPropertyChange ( ).addPropertyChangeListener ( l );
	}
	
	/**
	 * This method backs the cursor up, and clears that cell.  If the cursor
	 * is at the start of a line, it is moved to the end of the previous line.
	 * And if it is backed up when at the first position,
	 * it is wrapped to the last character on the last line.
	 *
	 */
	public final void backspace()
		{
			int x = cursorX;
			int y = cursorY;
			
			if ( --x == -1)
			{
				x=displayWidth - 1;
				if ( --y == -1 )
					y=displayHeight - 1;
				setCursorYPosition ( y );
			}
			
			setCursorXPosition(x);
			
			cells[x][y].clearCell();
			characters[y][x] = ' ';
			
			if (cursorThread!=null)
			{
				synchronized (cursorThread)
				{
					cursorThread.notify();
				}
			}
		}
	
	/** 
	 * This method updates the size of our cells based on the attributes
	 *
	 */

	private final void updateSize()
		{
			setSize((this.getCellLeftBorder()+this.getCellRightBorder()+
							 cellWidth*this.getCellPixelWidth()+
							 (cellWidth-1)*this.getCellHorizontalPixelSpacing())*
							displayWidth+(displayLeftBorder+displayRightBorder),
							(this.getCellTopBorder()+this.getCellBottomBorder()+
							 cellHeight*this.getCellPixelHeight()+
							 (cellHeight-1)*this.getCellVerticalPixelSpacing())*
							displayHeight+(displayTopBorder+displayBottomBorder));
			
			/** * Layout our Child Cells */
			layoutCells ( );

			/** * Update the display */
			repaint();
		}

	/**
	 * This method clears the display, and sets the cursor character position back to 0,0
	 *
	 */

	public final void clearDisplay()
		{
			for (int y=0;y<displayHeight;++y)
			{
				for (int x=0;x<displayWidth;++x)
				{	
					cells[x][y].clearCell();
					characters[y][x] = ' ';
				}
			}
			
			setCursorXPosition(0);
			setCursorYPosition(0);
			
			if (cursorThread!=null)
			{
				synchronized (cursorThread)
				{
					cursorThread.notify();
				}
			}
		}

	/** 
	 * This method clears the display from the x-axis position specified
	 * to the end of the x axis.
	 *
	 * @param x an <code>int</code> value
	 * @param y an <code>int</code> value
	 */
	private final void clearCellsFrom ( int x, int y )
		{  
			for ( int xx = x;  xx < displayWidth;  ++xx )
				cells[ xx ][ y ].clearCell ( );   
			Arrays.fill ( characters[ y ], x, displayWidth, ' ' );
		}

	/**
	 * This method reduces the display's contrast everytime it is pressed.
	 * It returns true until the lowest value for contrast is reached,
	 * in which case it returns false.
	 *
	 * @return a <code>boolean</code> value which is true until the lowest contrast is reached, 
	 * then it returns false...
	 */
	public final boolean contrastDown()
		{
			if (contrast>0)			
			{
				setContrast(contrast - 1);
				return true;
			}
			return false;
		}

	/**
	 * This method increases the contrast everytime it is pressed.  Again, it will
	 * return true until the highest contrast is reached, in which
	 * case it will return false.
	 *
	 * @return a <code>boolean</code> which is true until the highest contrast
	 * is reached.
	 */
	public final boolean contrastUp()
		{
			if (contrast<16)			// The value 16 is the max level.
			{
				setContrast(contrast+1);
				return true;
			}
			return false;
		}


	/**
	 * This method creates the cells.  The first cell is created independently,
	 * then the other cells are created based on that first cell
	 *
	 */

	private final void createCells ()
		{
			cells = new LCDCell [ displayWidth ][ displayHeight ];
			for (int y = 0;  y < displayHeight;  ++y)
			{
				for (int x = 0;  x < displayWidth;  ++x)
				{
					/** * If this is the very first cell */
					if ( x == 0  &&  y == 0 )
					{
						cells[ x ][ y] = new LCDCell ( cellWidth, cellHeight, cellPixelWidth, cellPixelHeight, cellTopBorder, cellBottomBorder, cellLeftBorder, cellRightBorder, cellHorizontalPixelSpacing, cellVerticalPixelSpacing, inverted, LCDCell.DEFAULT_UNDERLINE, backlight, cellShadow, cellBackgroundColor, cellPixelOnColor, cellPixelOffColor, backlitBackgroundColor, backlitPixelOnColor, backlitPixelOffColor );
						cells[ x ][ y ].setIsBean ( fieldIsBean );
					}
					/** Else */
					else {
						/** Construct the cell from cell 0 */
						cells[ x ][ y ] = new LCDCell(cells[ 0 ][ 0 ]);
					}
				}
			}
			characters = new char[displayHeight][displayWidth];
			for (int y = 0; y < displayHeight; ++y)
				for (int x = 0; x < displayWidth; ++x)
					characters[y][x] = ' ';
		}


	/**
	 * Move the cursor down
	 *
	 */
	public final void cursorDown()
		{
			int y = cursorY;
			
			++y;
			if (y == displayHeight)
			{
				switch (cursorBehavior)
				{
					case NO_WRAP_CURSOR:
					y--;
					break;
				
					case WRAP_CURSOR_HORIZONTALLY:
					y--;
					break;
				
					case WRAP_CURSOR_VERTICALLY:
					y = 0;
					break;
				
					case WRAP_CURSOR_HORIZONTALLY_AND_VERTICALLY:
					y = 0;
					break;
				
					case WRAP_CURSOR_HORIZONTALLY_AND_VERTICALLY_WITH_INCREMENT_AND_DECREMENT:
					y = 0;
					int x=cursorX;
					++x;
					if (x == displayWidth)
						x = 0;
					setCursorXPosition(x);
					break;
				}
			}
			setCursorYPosition(y);
			
			if (cursorThread!=null)
			{
				synchronized (cursorThread)
				{
					cursorThread.notify();
				}
			}
		}

	/**
	 * Moves the cursor one position to the left.
	 *
	 */
	public final void cursorLeft()
		{
			int x = cursorX;
			
			if ( --x == -1 )
			{
				switch ( this.cursorBehavior )
				{
	
					case NO_WRAP_CURSOR:
					x++;
					break;
		
					case WRAP_CURSOR_HORIZONTALLY:
					x = displayWidth-1;
					break;
	
					case WRAP_CURSOR_VERTICALLY:
					x++;
					break;
		
					case WRAP_CURSOR_HORIZONTALLY_AND_VERTICALLY:
					x = displayWidth-1;
					break;
	
					case WRAP_CURSOR_HORIZONTALLY_AND_VERTICALLY_WITH_INCREMENT_AND_DECREMENT:
					x = displayWidth-1;
					int y = cursorY;
					if (--y == -1) y = displayHeight-1;
					setCursorYPosition(y);
					break;

				}
			}
			setCursorXPosition ( x );
			
			if ( this.cursorThread != null )
			{
				synchronized ( this.cursorThread )
				{
					this.cursorThread.notify ( );
				}
			}
		}

	/**
	 * Move the cursor to the right.
	 *
	 */

	public final void cursorRight()
		{
			int x = cursorX;
			++x;
			if (x == displayWidth)
			{
				switch (cursorBehavior)
				{
					case NO_WRAP_CURSOR:
					x--;
					break;
		
					case WRAP_CURSOR_HORIZONTALLY:
					x = 0;
					break;
	
					case WRAP_CURSOR_VERTICALLY:
					x--;
					break;
		
					case WRAP_CURSOR_HORIZONTALLY_AND_VERTICALLY:
					x = 0;
					break;
	
					case WRAP_CURSOR_HORIZONTALLY_AND_VERTICALLY_WITH_INCREMENT_AND_DECREMENT:
					x = 0;
					int y = cursorY;
					++y;
					if (y == displayHeight) y = 0;
					setCursorYPosition(y);
					break;

				}
			}
			setCursorXPosition(x);
			if (cursorThread!=null)
			{
				synchronized (cursorThread)
				{
					cursorThread.notify();
				}
			}
		}

	/**
	 * Move the cursor up.
	 *
	 */
	public final void cursorUp()
		{
			int y = cursorY;
			
			if (--y == -1)
			{
				switch (cursorBehavior)
				{
					case NO_WRAP_CURSOR:
					y++;
					break;
		
					case WRAP_CURSOR_HORIZONTALLY:
					y++;
					break;
	
					case WRAP_CURSOR_VERTICALLY:
					y = displayHeight-1;
					break;
		
					case WRAP_CURSOR_HORIZONTALLY_AND_VERTICALLY:
					y = displayHeight-1;
					break;
	
					case WRAP_CURSOR_HORIZONTALLY_AND_VERTICALLY_WITH_INCREMENT_AND_DECREMENT:
					y = displayHeight-1;
					int x = cursorX;
					if (--x == -1) x = displayWidth-1;
					setCursorXPosition(x);
					break;
				}
			}
			setCursorYPosition(y);
			
			if (cursorThread!=null)
			{
				synchronized (cursorThread)
				{
					cursorThread.notify();
				}
			}
		}
	
	
	/** 
	 * This method allows one to draw an arbitrary line in the matrix of 
	 * the display.
	 *
	 * @param x1 an <code>int</code> value
	 * @param y1 an <code>int</code> value
	 * @param x2 an <code>int</code> value
	 * @param y2 an <code>int</code> value
	 */
	public void drawLine ( int x1, int y1, int x2, int y2 )
	{
		int x, y;
		int ix, iy;
		float fx, fy;
		int xLCDPix;
		int yLCDPix;
		
		yLCDPix= cellHeight*getDisplayHeight();
		xLCDPix= cellWidth*getDisplayWidth();

		if ( x1 > x2 )
			ix = -1;
		else
			ix = 1;
		if ( y1 > y2 )
			iy = -1;
		else
			iy = 1;

		if ( Math.abs ( x2 - x1 ) >= Math.abs ( y2 - y1 ) ) // We're stepping along the x axis
		{
			fx = x1;
			fy = y1;

			while ( ( (int) fx != x2 + ix) && ( (int) fx >= 0) )
			{
				x = (int) fx;
				y = Math.round ( fy );
				if ( x < xLCDPix && y < yLCDPix )
					setLCDPixel ( x, y, true );

				fx += ix;
				fy += (float) ( y2 - y1 ) / Math.abs ( x2 - x1 );
			}
		} else {
			fx = y1;
			fy = x1;

			while ( ( (int) fx != y2 + iy ) && ( (int) fx >= 0 ) )
			{
				x = Math.round ( fy );
				y = (int) fx;
				if ( x < xLCDPix && y < yLCDPix )
					setLCDPixel ( x, y, true );
				fx += iy;
				fy += (float) ( x2 - x1 ) / Math.abs ( y2 - y1 );
			}
			
		}
		
	}
	

	/** 
	 * This utility method implements our bean property changes
	 *
	 * @param propertyName a <code>String</code> value
	 * @param o an <code>Object</code> value
	 * @param p an <code>Object</code> value
	 */
	public void firePropertyChange ( String propertyName, Object o, Object p )
	{
		this.getPropertyChange ( ).firePropertyChange ( propertyName, o, p );
	}

	/**
	 * Is the backlight on or not.
	 *
	 * @return a <code>boolean</code> value
	 */
	public boolean getBacklight ( )
	{
		return backlight;
	}

	/** 
	 * Get the color of the backgound of the display when in backlight mode
	 *
	 * @return The color as a <code>Color</code>
	 */
	public final Color getBacklitBackgroundColor()
		{
			return backlitBackgroundColor;
		}


	/**
	 * This method returns the Color of off pixels when in backlit mode
	 *
	 * @return a <code>Color</code> value
	 */

	public final Color getBacklitPixelOffColor()
	{
		return backlitPixelOffColor;
	}

	/**
	 * This method returns the color of on pixels when in backlit mode
	 *
	 * @return a <code>Color</code> value
	 */
	public final Color getBacklitPixelOnColor()
	{
		return backlitPixelOnColor;
	}

	/**
	 * This method returns the specific cell located at the x,y coordinates
	 * passed to the method
	 *
	 * @param x an <code>int</code> the x position of the cell
	 * @param y an <code>int</code> the y position of the cell
	 * @return the <code>LCDCell</code> at location x,y
	 */
	public final LCDCell getCell ( int x, int y )
	{
		return cells[ x ][ y ];
	}

	/** 
	 * Get the background color opf each cell
	 *
	 * @return a <code>Color</code> value
	 */
	public final Color getCellBackgroundColor()
	{
		return cellBackgroundColor;
	}

	/**
	 * Get the border at the bottom of each cell, in pixels...
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCellBottomBorder()
	{
		return cellBottomBorder;
	}

	/**
	 * Get the number of dots high of each cell.
	 *
	 * @return an <code>int</code> value
	 */
	public int getCellHeight ( )
	{
		return cellHeight;
	}

	
	
	/**
	 * Get the spacing between pixels of the cell bitmap horizontally
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCellHorizontalPixelSpacing()
	{
	    
		return cellHorizontalPixelSpacing;
	}

	/**
	 * Get the border at the left (west) side of each cell, in pixels...
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCellLeftBorder()
	{
		return cellLeftBorder;
	}

	/**
	 * Get the height of each dot of a cell, in pixels...
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCellPixelHeight()
	{
		return cellPixelHeight;
	}

	/**
	 * Get the color of off dots/pixels in each cell...
	 *
	 * @return a <code>Color</code> value
	 */
	public final Color getCellPixelOffColor()
		{
			return cellPixelOffColor;
		}

	/**
	 * Get the color of on dots/pixels in each cell...
	 *
	 * @return a <code>Color</code> value
	 */
	public final Color getCellPixelOnColor()
	{
		return cellPixelOnColor;
	}

	/**
	 * Get the width of each dot of a cell, in pixels...
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCellPixelWidth()
	{
		return cellPixelWidth;
	}

	/**
	 * Get the border at the right (east) side of each cell,
	 * in pixels...
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCellRightBorder()
	{
		return cellRightBorder;
	}

	/**
	 * Has the cell's shadow attribute been set???
	 *
	 * @return a <code>boolean</code> value
	 */
	public final boolean getCellShadow()
	{
		return cellShadow;
	}

	/**
	 * Get the border at the top of each cell, in pixels.
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCellTopBorder()
	{
		return cellTopBorder;
	}

	/** 
	 * Get the spacing between pixels of the cell bitmap vertically
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCellVerticalPixelSpacing()
	{
		
		return cellVerticalPixelSpacing;
	}

	/**
	 * Get the number of dots wide of each cell.
	 *
	 * @return an <code>int</code> value
	 */
	public int getCellWidth ( )
	{
		return cellWidth;
	}

	/**
	 * This method returns the displayed character at position x,y
	 *
	 * @param x an <code>int</code> the x position of the character
	 * @param y an <code>int</code> the y position of the character
	 */
	public char getCharacter ( int x, int y )
	{
		char c;

		if ( x < 0 || x >= displayWidth || y < 0 || y >= displayHeight )
			c = ' ';
		else 
			c = characters[ y ][ x ];

		return c;

	}

	/** 
	 * Get the lcd's bitmap contrast attribute 
	 *
	 * @return an <code>int</code> value
	 */
	public int getContrast()
	{
		return contrast;
	}

	/**
	 * This method returns the CR/LF behavior
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCRLFBehavior()
		{
			return crlfBehavior;
		}

	/**
	 * getCursorBehavior          gets the current behavior of the cursor
	 *
	 * @return an <code>int</code> value
	 */

	public final int getCursorBehavior()
		{
			return cursorBehavior;
		}

	/**
	 * This method informs whether the cursor follows the focus or not
	 *
	 * @return <code>true</code> if the cursor follows the focus, <code>false</code> otherwise
	 */
	public boolean getCursorFollowsFocus ( )
	{
		return cursorFollowsFocus;
	}

	/**
	 * This method informs the current active cursor type
	 *
	 * @return an <code>int</code> value
	 */
	public int getCursorType ( )
	{
		return cursorType;
	}

	/**
	 * This method informs of the current active cursor X position
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCursorXPosition()
	{
		return cursorX;
	}
	
	/** 
	 * This method informs of the current active cursor y position
	 *
	 * @return an <code>int</code> value
	 */
	public final int getCursorYPosition()
	{
		return cursorY;
	}

	/**
	 * This method get the display's bottom border in pixels..
	 *
	 * @return an <code>int</code> value
	 */
	public final int getDisplayBottomBorder()
	{
		return displayBottomBorder;
	}

	/**
	 * This method returns all characters displayed...
	 *
	 * @return The <code>String</code> with all characters they're displayed
	 */
	public String getDisplayCharacters()
		{
			String s = "";
			for (int y = 0;  y < displayHeight;  ++y)
				s += String.valueOf(characters[y]);
			return s;
		}

	/**
	 * This method gets the display's height
	 *
	 * @return an <code>int</code> value
	 */
	public final int getDisplayHeight()
		{
			return displayHeight;
		}
	
	/**
	 * This method returns the display's character set
	 *
	 * @return the current <code>LCDCharacterSet</code>
	 */
	public final LCDCharacterSet getDisplayLCDCharacterSet()
	{
		return characterSet;		
	}

	/**
	 * This method gets the left border of the display 
	 *
	 * @return an <code>int</code> value
	 */
	public final int getDisplayLeftBorder()
		{
			return displayLeftBorder;
		}

	/**
	 * This method gets the display's right border
	 *
	 * @return an <code>int</code> value
	 */

	public final int getDisplayRightBorder()
		{
			return displayRightBorder;
		}

	/**
	 * This method returns the display's top border, in pixels
	 *
	 * @return an <code>int</code> value
	 */

	public final int getDisplayTopBorder()
		{
			return displayTopBorder;
		}

	/**
	 * This method returns the width of the display
	 *
	 * @return an <code>int</code> value
	 */

	public final int getDisplayWidth()
		{
			return displayWidth;
		}

	/**
	 * This method informs whether edit is enabled or not. Future use...
	 *
	 * @return a <code>boolean</code>
	 */
	public boolean getEditEnabled()
	{
		return editEnabled;
	}

	/**
	 * This method returns the insert settings
	 *
	 * @return a <code>boolean</code> value
	 */
	public final boolean getInsert()
	{
		return insert;
	}

	/**
	 * This method returns whether the display's cells are inverted
	 *
	 * @return a <code>boolean</code> value
	 */

	public final boolean getInverted()
	{
		return inverted;
	}

	/**
	 * This method returns the attribute informing whether we are a bean.
	 *
	 * @return a <code>boolean</code>
	 */
	public boolean getIsBean()
	{
		return fieldIsBean;
	}

	/**
	 * This method returns the state of the LCD pixel at location x,y.
	 * So, is the pixel ON???
	 *
	 * @param x an <code>int</code>, the x position of the pixel in the bitmap
	 * @param y an <code>int</code> the y position of the pixel in the bitmap
	 * @return a <code>boolean</code> value
	 */
	public final boolean getLCDPixel(int x,int y)
		{
			int cellX=x/cells[ 0 ][ 0 ].getCellWidth();
			int cellY=y/cells[ 0 ][ 0 ].getCellHeight();
			
			if (x>=0 && cellX<displayWidth && y>=0 && cellY<displayHeight)
			{
				int pixelX=x%cells[ 0 ][ 0 ].getCellWidth();
				int pixelY=y%cells[ 0 ][ 0 ].getCellHeight();
				return cells[ cellX ][ cellY ].getLCDPixel (pixelX, pixelY);
			}
			return false;
		}

	/**
	 * This method returns the set of characters on the active line specified
	 *
	 * @param y an <code>int</code> value
	 */
	public String getLineCharacters ( int y )
	{
		if ( y < 0 || y >= displayHeight )
			return null;
		else
			return String.valueOf ( characters[ y ] );
	}

	/**
	 * Get the minimum size of the display.
	 *
	 * @return a <code>Dimension</code> value
	 */
	public final Dimension getMinimumSize()
		{
			return getSize();
		}


	/**
	 * This method simulates a standard java stream...
	 *
	 * @return a <code>LCDOutputStream</code> value
	 */
	
	public final LCDOutputStream getOutputStream()
		{
			return new LCDOutputStream ( this );
		}
	
	/**
	 * Get the preferred size of this LCDDisplay
	 *
	 * @return a <code>Dimension</code> value
	 */
	public final Dimension getPreferredSize()
		{
			return getMinimumSize();
		}

	/**
	 * Gives us a reference to our changing object
	 *
	 * @return a <code>PropertyChangeSupport</code> value
	 */
	protected PropertyChangeSupport getPropertyChange ( )
	{
		if ( propertyChange == null )
			propertyChange = new PropertyChangeSupport ( this );
		return propertyChange;
	}

	/**
	 * This method gets the current scroll Behavior.
	 *
	 * @return an <code>int</code> value
	 */
	public final int getScrollBehavior()
		{
			return scrollBehavior;
		}
	
	/**
	 * This method returns our thread group
	 *
	 * @return a <code>ThreadGroup</code> value
	 */
	public ThreadGroup getThreadGroup()
	{
		return threadGroup;
	}

	/**
	 * This method scrolls the display one to the left
	 *
	 */
	
	public final void horizontalScroll()
		{
			for (int y = 0;  y < displayHeight;  ++y)
			{
				for (int x = 0;  x < displayWidth;  ++x)
				{
					if (x+1==displayWidth)
					{	
						if (y+1!=displayHeight) 
						{
							cells[x][y].setCurrentLCDCharacter ( cells[ 0 ][ y + 1 ].getCurrentLCDCharacter() );
							characters[ y ][ x ] = characters[ y + 1 ][ 0 ];
						}
					}
					else
					{	
						cells[ x ][ y ].setCurrentLCDCharacter ( cells[ x + 1 ][ y ].getCurrentLCDCharacter() );
						characters[ y ][ x ] = characters[ y ][ x + 1 ];
					}
				}
			}
			cells[ displayWidth - 1 ][ displayHeight - 1 ].setCurrentLCDCharacter ( null );
			characters[ displayHeight - 1 ][ displayWidth - 1 ] = ' ';

			if ( cursorThread != null )
			{
				synchronized ( cursorThread )
				{
					cursorThread.notify();
				}
			}
		}
	
	
	/**
	 * Can this Component be traversed by the focus mechanism? Yes it can
	 *
	 * @return a <code>boolean</code> value
	 */
	public boolean isFocusTraversable()
		{

			/** * We can use this thingy anytime */
			return (true);
		}

	/**
	 * This method prints a character to the current cursor position
	 *
	 * @param c a <code>char</code> value
	 */
	
	public final void LCDprint(char c)
		{
			LCDprint(cursorX,cursorY,c);
		}
	
	/**
	 * This method prints a character at specific position x,y
	 *
	 * @param sx an <code>int</code> value
	 * @param sy an <code>int</code> value
	 * @param c a <code>char</code> value
	 */
	public final void LCDprint(int sx, int sy, char c)
		{
			lowLevelPrint(sx,sy,c,insert);
		}

	/**
	 * This method prints a string at specific position x,y
	 *
	 * @param sx an <code>int</code> value
	 * @param sy an <code>int</code> value
	 * @param s a <code>String</code> value
	 */
	public final void LCDprint(int sx, int sy, String s)
		{
			int size=s.length();

			if ( insert )
				shiftCells(sx, sy, size); 

			setCursorXPosition(sx);
			setCursorYPosition(sy);

			for ( int x = 0;  x < size;  ++x )
				lowLevelPrint ( s.charAt ( x ), false);
		}

	/**
	 * This method prints a string at the current cursor position
	 *
	 * @param s a <code>String</code> value
	 */
	public final void LCDprint(String s)
		{
			LCDprint(cursorX,cursorY,s);
		}
	
	
	/**
	 * This method shifts the cells forward to make room for some more
	 *
	 * @param x an <code>int</code> value
	 * @param y an <code>int</code> value
	 * @param s an <code>int</code> value
	 */
	private final void shiftCells(int x, int y, int s)
		{
	
			/** * Shift the cells to the right */
			for (int i = displayWidth * displayHeight - 1; i >= y * displayWidth + x; --i)
			{
				if ( i - s >= 0 )
				{
					int xdest = i % displayWidth;
					int ydest = i / displayWidth;
					int xsource = ( i - s ) % displayWidth;
					int ysource = ( i - s ) / displayWidth;
					cells[ xdest ][ ydest ].setCurrentLCDCharacter ( cells[ xsource ][ ysource ].getCurrentLCDCharacter() );
					characters[ ydest ][ xdest ] = characters[ ysource ][ xsource ];
				}
			}

			/** * Clear the newly inserted characters */
			for (int i = y * displayWidth + x; i < y * displayWidth + x + s && i < displayWidth * displayHeight; ++i)
			{
				int xdest = i % displayWidth;
				int ydest = i / displayWidth;
				cells[ xdest ][ ydest ].clearCell ( );
				characters[ ydest ][ xdest ] = ' ';
			}

		}

	/**
	 * This method prints a character to the current cursor position
	 *
	 * @param c a <code>char</code> value
	 * @param insert insert yes/no
	 */

	public final void lowLevelPrint(char c, boolean insert)
		{
			lowLevelPrint(cursorX,cursorY,c,insert);
		}
	
	/**
	 * This method prints a character to the given position x,y
	 *
	 * @param sx an <code>int</code> value
	 * @param sy an <code>int</code> value
	 * @param c a <code>char</code> value
	 * @param insert insert yes/no
	 */

	public final void lowLevelPrint(int sx, int sy, char c, boolean insert)
		{
			int x = sx;
			int y = sy;
		
			/** * If we are out of bounds... Get Outta Bounds!!! */
			if (x<0 || x>=displayWidth || y<0 || y>=displayHeight)
			{
				return;
			}
	
			if (insert)
			{
				shiftCells(x, y, 1);
			}
	
			/** * If we've got a CR/LF involved */
			if ( c == '\n'  ||  c == '\r' )	 
			{
				switch ( crlfBehavior )    // We handle our chars in the
				{                         // Fashion bound by this attribute
		
					case IGNORE_CR_AND_LF:     // IGNORE CR and LF chars
					break;
		
					case ENCODE_CR_AS_CRLF_IGNORE_LF: // Encode as LCD Printable CR/LF
					if ( c == '\r' )
					{
						clearCellsFrom ( x, y );
						if ( scrollBehavior == VERTICAL_SCROLL  &&  y == this.displayHeight - 1 )
							verticalScroll ( );      // Over flow...
						else
							cursorDown ( );           // Cursors down
						x=0;                        // And C/R/L/F
					}
					break;
						
						
					case ENCODE_LF_AS_CRLF_IGNORE_CR:     // Encode as LCD Printable CR/LF
					if ( c == '\n' )
					{
						clearCellsFrom ( x, y );
						if ( scrollBehavior == VERTICAL_SCROLL  &&  y == this.displayHeight - 1 )
							verticalScroll ( );      // Over flow...
						else
							cursorDown ( );           // Cursors down
						x=0;                        // And C/R/L/F
						
					}
					break;
	
					case RESPECT_CR_AND_LF:     // RESPECT CR and LF as valid on screen chars which
					if ( c == '\n' ) {            // we handle as such...
						clearCellsFrom ( x, y );
						x = 0;                      // Treat the \n char and
					} else {                      // Cursors down
						if ( scrollBehavior == VERTICAL_SCROLL  &&  y == this.displayHeight - 1 )    // Over flow...
							verticalScroll ( );
						else
							cursorDown ( );           
					}                           // And C/R/L/F
					break;
	
					case ENCODE_EVERYTHING_AS_CRLF:     // ENCODE EVERYTHING AS CRLF
					if ( (lastChar != '\n') && (lastChar != '\r') ) {
						clearCellsFrom ( x, y );  // Don't allow CRLF
						x=0;                      // interrupt clear
						if ( scrollBehavior == VERTICAL_SCROLL  &&  y == this.displayHeight - 1 )
							verticalScroll ( );    // Over flow...
						else
							cursorDown ( );        // Cursors down
						lastChar = c;             // Remember the C/R/L/F
					} else                      // Reset C/R/L/F
						lastChar = '\u0000';
					break;
		
				}
			}
			else {        // Otherwise, treat the character as a regular looking character and print
				cells[ x ][ y ].setCurrentLCDCharacter ( characterSet.getCharacter ( c ) );
				characters[ y ][ x ] = c;
				x++;
				lastChar = c;
			}
	
			/** * If we're going out of bounds, fix the cursor to reflect the bounds... */
			if (x==displayWidth)
			{
				x=0;
				y++;
				if (y==displayHeight)
				{
					y=0;
					switch (scrollBehavior)
					{
						case NO_SCROLL:
						y = 0;
						break;
	
						case VERTICAL_SCROLL:
						y = this.displayHeight - 1;
						verticalScroll();
						break;
		
						case HORIZONTAL_SCROLL:
						y = this.displayHeight - 1;
						x = this.displayWidth - 1;
						horizontalScroll();
						break;
					}
				}
				setCursorYPosition(y);
			}
		
			setCursorXPosition(x);
			if (cursorThread!=null)
			{
				synchronized (cursorThread)
				{
					cursorThread.notify();
				}
			}
		}
	
	/**
	 * This method layouts the cells inside the page for display
	 *
	 */

	private final void layoutCells()
		{
			for (int y = 0;  y < displayHeight;  ++y)
			{
				for (int x = 0;  x < displayWidth;  ++x)
				{
					cells[x][y].setLocation((cellLeftBorder+
								cellRightBorder+
								cellWidth*cellPixelWidth+
								(cellWidth-1)*cellHorizontalPixelSpacing)*x+
							displayLeftBorder,    
									(cellTopBorder+
									 cellBottomBorder+
									 cellHeight*cellPixelHeight+
									 (cellHeight-1)*cellVerticalPixelSpacing)*y+
						displayTopBorder);
				}
			}
		}
	
	/**
	 * This method removes all cells from the container.
	 *
	 */
	
	private final void removeAllCells()
		{
			removeAll();
		}
	
	
	/** 
	 * Remove a PropertyChangeListener from the listener list
	 *
	 * @param l a <code>PropertyChangeListener</code> value
	 */
	public final synchronized void removePropertyChangeListener ( PropertyChangeListener l )
	{
		this.getPropertyChange ( ).removePropertyChangeListener ( l );
	}
	
	/**
	 * This method turns the display's backlight on or off
	 *
	 * @param b a <code>boolean</code> value
	 */
	public void setBacklight (boolean b)
	{
		boolean old_backlight = backlight;
		backlight = b;
		for ( int y = 0;  y < displayHeight;  ++y)
			for ( int x = 0;  x < displayWidth;  ++x )
				cells[ x ][ y ].setBacklight ( backlight );
		if ( backlight )
			this.setBackground ( this.backlitBackgroundColor );
		else
			this.setBackground ( this.cellBackgroundColor );
		repaint ( );
		if ( fieldIsBean )
			firePropertyChange("backlight",new Boolean(old_backlight),new Boolean(b));
	}

	/**
	 * Set's the background color of the display when in backlit mode
	 *
	 * @param a a <code>Color</code> value
	 */
	public final void setBacklitBackgroundColor(Color a)
		{
			Color old_a = backlitBackgroundColor;
			backlitBackgroundColor = a;
			if (backlight)
				this.setBackground(backlitBackgroundColor);
			for (int y=0;y<displayHeight;++y)
				for (int x=0;x<displayWidth;++x)
					cells[x][y].setBacklitBackgroundColor(backlitBackgroundColor);
			if (fieldIsBean)
				firePropertyChange("backlitBackgroundColor",old_a,a);
		}
	/**
	 * This method sets the color of the pixels that are not on (off)
	 * when in backlit mode.
	 *
	 * @param a a <code>Color</code> value
	 */
	public final void setBacklitPixelOffColor(Color a)
		{
			Color old_a = backlitPixelOffColor;
			backlitPixelOffColor = a;
			/** * Pass along the changes */
			for (int y = 0;  y < displayHeight;  ++y)
				for (int x = 0;  x < displayWidth;  ++x)
					cells[x][y].setBacklitPixelOffColor(backlitPixelOffColor);
			/** * Fire Event if needed */
			if (fieldIsBean)
				firePropertyChange("backlitPixelOffColor",old_a,a);
		}

	/** 
	 * This method sets the color of the pixels that are on
	 * when in backlit mode.
	 *
	 * @param a a <code>Color</code> value
	 */
	public final void setBacklitPixelOnColor(Color a)
		{
			Color old_a = backlitPixelOnColor;
			backlitPixelOnColor = a;
			/** * Pass long cool changes to LCDCells */
			for (int y = 0;  y < displayHeight;  ++y)
				for (int x = 0;  x < displayWidth;  ++x)
					cells[x][y].setBacklitPixelOnColor(backlitPixelOnColor);
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("backlitPixelOnColor",old_a,a);
		}

	/** 
	 * Set the background color of each cell
	 *
	 * @param a a <code>Color</code> value
	 */
	public final void setCellBackgroundColor ( Color a )
	{
		Color old_a = cellBackgroundColor;
		cellBackgroundColor = a;
		this.setBackground ( a );
		repaint ( );
		for ( int y = 0;  y < displayHeight;  ++y)
			for ( int x = 0;  x < displayWidth;  ++x)
				cells[ x ][ y ].setCellBackgroundColor ( a );
		if ( fieldIsBean )
			firePropertyChange ( "cellBackgroundColor", old_a, a );
	}

	/** 
	 * Set the border at the bottom of each cell...
	 *
	 * @param a an <code>int</code> value
	 */

	public final void setCellBottomBorder(int a)
		{
			int old_a = cellBottomBorder;
			cellBottomBorder = a;
			/*** * pass long a cool changes to LCDCells */
			for (int y = 0;  y < displayHeight;  ++y)
				for (int x = 0;  x < displayWidth;  ++x)
					cells[x][y].setBottomBorder(a);
			/** * Force a size adjust */
			updateSize();
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("cellBottomBorder",new Integer(old_a),new Integer(a));
		}

	/** 
	 * Set the number of dots high of each cell
	 *
	 * @param a an <code>int</code> value
	 */
	public void setCellHeight ( int a )
	{
		int old_a = cellHeight;
		cellHeight = a;
		/** * Pass along the changes to LCDCells */
		for ( int y = 0;  y < displayHeight;  ++y)
			for ( int x = 0;  x < displayWidth;  ++x )
				cells[ x ][ y ].setCellHeight ( a );
		/** * Force a size adjust */
		updateSize ( );
		/** * Publish property change if needed */
		if ( fieldIsBean)
			firePropertyChange ( "cellHeight", new Integer ( old_a ), new Integer ( a ) );
	}

	/** 
	 * Set the spacing of pixels in the horizontal axis in each cell
	 *
	 * @param a an <code>int</code> value
	 */
	public final void setCellHorizontalPixelSpacing(int a)
	{
		int old_a = cellHorizontalPixelSpacing;
		cellHorizontalPixelSpacing = a;
		/** * Pass the changes along to LCDCells */
		for (int y = 0;  y < displayHeight;  ++y)
			for (int x = 0;  x < displayWidth;  ++x)
				cells[x][y].setHorizontalPixelSpacing(a);
		updateSize();
		if (fieldIsBean)
			firePropertyChange("cellHorizontalPixelSpacing",new Integer(old_a),new Integer(a));
		
	}

	/** 
         * Set the left border, in pixels, of each cell
	 *
	 * @param a an <code>int</code> value
	 */
	public final void setCellLeftBorder(int a)
	{
		int old_a = cellLeftBorder;
		cellLeftBorder = a;
		/** * Pass effect onto LCDCells */
		for (int y = 0;  y < displayHeight;  ++y)
			for (int x = 0;  x < displayWidth;  ++x)
				cells[x][y].setLeftBorder(a);
		/** * Force a size adjust */
		updateSize();
		/** * Publish property change if needed */
		if (fieldIsBean)
			firePropertyChange("cellLeftBorder", new Integer(old_a), new Integer(a));
	}

	/** 
	 * Set the height of pixels in each cell
	 *
	 * @param a an <code>int</code> value
	 */
	public final void setCellPixelHeight(int a)
	{
		int old_a = cellPixelHeight;
		cellPixelHeight = a;
		/** * Pass along the changes */
		for (int y = 0;  y < displayHeight;  ++y)
			for (int x = 0;  x < displayWidth;  ++x)
				cells[x][y].setPixelHeight(a);
		/** * Force a size adjust */
		updateSize();
		/** * Publish change to registered listeners */
		if (fieldIsBean)
			firePropertyChange("cellPixelHeight", new Integer(old_a),new Integer(a));
	}

	/** 
	 * Set the color of the pixels that are off 
	 *
	 * @param a a <code>Color</code> value
	 */
	public final void setCellPixelOffColor(Color a)
	{
		/** * init consistency vars */
		Color old_a = cellPixelOffColor;
		cellPixelOffColor = a;
		/** * Publish changes */
		for (int y = 0;  y < displayHeight;  ++y)
			for (int x = 0;  x < displayWidth;  ++x)
				cells[x][y].setPixelOffColor(a);
		/** * Publish property change if needed */
		if (fieldIsBean)
			firePropertyChange("cellPixelOffColor", old_a, a);
	}

	/** 
	 * Set the color of the pixels that are on
	 *
	 * @param a a <code>Color</code> value
	 */
	
	public final void setCellPixelOnColor(Color a)
		{
			Color old_a = cellPixelOnColor;
			cellPixelOnColor = a;
			/** * Pass along the changes */
			for (int y = 0;  y < displayHeight;  ++y)
				for (int x = 0;  x < displayWidth;  ++x)
					cells[x][y].setPixelOnColor(a);
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("cellPixelOnColor",old_a,a);
		}

	/** 
	 * Set the width, in pixels, of each dot of a cell
	 *
	 * @param a an <code>int</code> value
	 */
	
	public final void setCellPixelWidth(int a)
		{
			int old_a = cellPixelWidth;
			cellPixelWidth = a;
			/** * Pass along the changes to LCDCells */
			for (int y = 0;  y < displayHeight;  ++y)
				for (int x = 0;  x < displayWidth;  ++x )
					cells[x][y].setPixelWidth(a);
			/** * Force a size adjust */
			updateSize();
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("cellPixelWidth",new Integer(old_a),new Integer(a));
		}

	/**
	 * Sets the right border, in pixels, for each cell
	 * 
	 * @param a an <code>int</code> value
	 */
	
	public final void setCellRightBorder(int a)
		{
			int old_a = cellRightBorder;
			cellRightBorder = a;
			/** * Pass long effects down to LCDCells */
			for (int y = 0;  y < displayHeight;  ++y)
				for (int x = 0;  x < displayWidth;  ++x )
					cells[x][y].setRightBorder(a);
			/** * Force a size adjust */
			updateSize();
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("cellRightBorder",new Integer(old_a),new Integer(a));
		}

	/** 
	 * Set the shadow indicator in each cell
	 *
	 * @param a a <code>boolean</code> value
	 */
	
	public final void setCellShadow(boolean a)
		{
			/** * Save the setting */
			boolean old_a = cellShadow;
			cellShadow = a;
			/** * Pass the effect onto the LCDCells */
			for (int y = 0;  y < displayHeight;  ++y)
				for (int x = 0;  x < displayWidth;  ++x )
					cells[x][y].setShadow(cellShadow);
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("cellShadow", new Boolean(old_a),new Boolean(a));
		}

	/** 
	 * Set the Top border of each cell, in pixels
	 *
	 * @param a an <code>int</code> value
	 */
	
	public final void setCellTopBorder(int a)
		{
			/** * Save for ref */
			int old_a = cellTopBorder;
			/** * Change original value */
			cellTopBorder = a;
			/** * Pass along the changes */
			for (int y = 0;  y < displayHeight;  ++y)
				for (int x = 0;  x < displayWidth;  ++x )
					cells[x][y].setTopBorder(a);
			/** * Force a size adjust */
			updateSize();
			/** * Publish the property change if needed */
			if (fieldIsBean)
				firePropertyChange("cellTopBorder",new Integer(old_a),new Integer(a));
		}

	/** 
	 * Set the vertical spacing between pixels of a cell
	 *
	 * @param a an <code>int</code> value
	 */
	
	public final void setCellVerticalPixelSpacing(int a)
		{
			int old_a = cellVerticalPixelSpacing;
			cellVerticalPixelSpacing = a;
			/** * Pass the Changes to the LCDCells */
			for (int y = 0;  y < displayHeight;  ++y)
				for (int x = 0;  x < displayWidth;  ++x )
					cells[x][y].setVerticalPixelSpacing(a);
			updateSize();
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("cellVerticalPixelSpacing",new Integer(old_a),new Integer(a));
		}

	/**
	 * Set the number of dots wide of each cell
	 *
	 * @param a an <code>int</code> value
	 */
	public void setCellWidth ( int a )
	{
		int old_a = cellWidth;
		cellWidth = a;
		/** * Publish property to all Cells */
		for ( int y = 0;  y < displayHeight; ++y )
			for ( int x = 0;  x < displayWidth;  ++x )
				cells[ x ][ y ].setCellWidth ( a );
		updateSize ( );
		/** * Publish property change if needed */
		if ( fieldIsBean )
			firePropertyChange ( "cellWidth", new Integer ( old_a ), new Integer ( a ) );
	}

	/**
	 * Set the contrast of the display
	 * 
	 * @param a an <code>int</code> value
	 */
	public void setContrast ( int a )
	{
		/** * Save the value */
		int old_a = contrast;

		/** * Copy a to contrast */
		contrast = a;

		/** * Pass the changes to all cells */
		for ( int y = 0;  y < displayHeight;  ++y)
			for ( int x = 0;  x < displayWidth;  ++x )
				cells[ x ][ y ].setContrast ( contrast );

		/** * Publish property change if needed */
		if ( fieldIsBean)
			firePropertyChange("contrast", new Integer(old_a),new Integer(a));
	}

	/** 
	 * This method sets the CR/LF behavior
	 *
	 * @param a an <code>int</code> value
	 */
	public final void setCRLFBehavior(int a)
		{
			int old_a = crlfBehavior;
			crlfBehavior = a;
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("CRLFBehavior", new Integer(old_a), new Integer(a));
		}

	/** 
	 * Thi method sets the Cursor Behavior
	 *
	 * @param a an <code>int</code> value
	 */
	public final void setCursorBehavior(int a)
		{
			/** * Save our value */
			int old_a = cursorBehavior;
			/** * Change the cursor behavior */
			cursorBehavior = a;
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("cursorBehavior", new Integer(old_a), new Integer(a));
		}

	/** 
	 * This method sets whether the cursor follows the focus.
	 *
	 * @param	a <code>boolean</code> to introduce
	 */
	public void setCursorFollowsFocus ( boolean a )
	{
		boolean old_a = cursorFollowsFocus;
		cursorFollowsFocus = a;

		/** 
		 * Publish property change event if needed 
		 */
		if ( fieldIsBean )
			firePropertyChange ( "cursorFollowsFocus", new Boolean ( old_a ), new Boolean( a ) );

	}

	/**
	 * Set the cursor type, starting or stopping the cursor as needed.
	 *
	 * @param a an <code>int</code> value
	 */
	public void setCursorType ( int a )
	{
		/** * Maintain the old value */
		int old_a = cursorType;
		/** * Set cursorType to a */
		cursorType = a;
		/** * cursorThread logic */
		/** * If we're to show the cursor */
		if ( cursorType != NO_CURSOR )
		{
			/** * If we already have a cursorThread */
			if ( cursorThread != null )
			{
				/** * We schedule the logic to be run asap */
				synchronized ( cursorThread )
				{
					cursorThread.notify ( );
				}
			} else {
				/** 
				 * Otherwise, the thread is not runnning, 
				 * so we use the startCursor ( ) method which
				 * starts the thread...
				 */ 
				startCursor ( );
			}
		} else { 
			/** * If we are to not show the cursor, 
			 * and the thread is running, we stop it */
			if ( cursorThread != null )
				stopCursor ( );
		}

		/** * Publish property change if needed */
		if ( fieldIsBean )
			firePropertyChange ( "cursorType", new Integer ( old_a ), new Integer ( a ) );
	}

	/**
	 * This method sets the Cursor X position
	 *
	 * @param a an <code>int</code> value
	 */
	public final void setCursorXPosition(int a)
		{
			if (a>=0 && a<displayWidth)
			{
				/** * Maintain consistency */
				int old_a = cursorX;
				/** * Set setting */
				cursorX = a;
				/** * cursorThread logic */	
				if (cursorThread!=null)
				{
					synchronized (cursorThread)
					{
						cursorThread.notify();
					}
				}
				/** * Publish property change if needed */
				if (fieldIsBean)
					firePropertyChange("cursorXPosition",new Integer(old_a),new Integer(a));
			}
		}

		/** 
		 * This method sets the Cursor Y position
		 *
		 * @param a an <code>int</code> value
		 */
	public final void setCursorYPosition(int a)
		{
			if (a>=0 && a<displayHeight)
			{
				/** * Maintain consistency */
				int old_a = cursorY;
				/** * Save the position */
				cursorY = a;
				/** * cursorThread logic */	
				if (cursorThread!=null)
				{
					synchronized (cursorThread)
					{
						cursorThread.notify();
					}
				}
				/** * Publish property change if needed */
				if (fieldIsBean)
					firePropertyChange("cursorYPosition",new Integer(old_a),new Integer(a));
			}
		}

	/**
	 * This method sets the display's bottom border, in pixels
	 *
	 * @param a an <code>int</code> value
	 */
	public final void setDisplayBottomBorder(int a)
		{
			/** * Keep old_a to compare new a */
			int old_a = displayBottomBorder;
			displayBottomBorder = a;
			/** * Force a size adjust */
			updateSize();
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("displayBottomBorder",new Integer(old_a),new Integer(a));
		}

	/** 
	 * This method sets the height of the display
	 *
	 * @param a an <code>int</code> value
	 */
	public final void setDisplayHeight(int a)
	{
		int old_a = displayHeight;
		boolean curseur = cursorThread != null;
		stopCursor ( );
		displayHeight = a;
		removeAllCells();
		createCells();
		addCells();
		if ( cursorY >= displayHeight )
			setCursorYPosition ( displayHeight - 1 );
		if ( curseur )
			startCursor ( );
		updateSize();
		if (fieldIsBean)
			firePropertyChange("displayHeight",new Integer(old_a),new Integer(a));
	}

	/**
	 * This method sets the displays's character set
	 *
	 * @param a an <code>LCDCharacterSet</code> value
	 */
	public final void setDisplayLCDCharacterSet ( LCDCharacterSet a )
	{
		LCDCharacterSet old_a = characterSet;
		characterSet = a;
		if ( fieldIsBean )
			firePropertyChange ( "displayLCDCharacterSet", old_a, a );
	}

	/**
	 * This method sets the display's left border, in pixels.
	 *
	 * @param a an <code>int</code> value
	 */

	public final void setDisplayLeftBorder(int a)
		{
			/** * Maintain consitency for fire property change */
			int old_a = displayLeftBorder;
			displayLeftBorder = a;
			/** * Adjust the size */
			updateSize();
			/** * Publish property change if needed */
			if (fieldIsBean)
				firePropertyChange("displayLeftBorder",new Integer(old_a),new Integer(a));
		}

	/**
	 * This method sets the display's right border, in pixels
	 *
	 * @param a an <code>int</code> value
	 */

	public final void setDisplayRightBorder(int a)
		{
			/** * Maintain consistency for property fire */
			int old_a = displayRightBorder;
			displayRightBorder = a;
			/** * Adjust the size */
			updateSize();

			/** * Fire property chage if needed */
			if (fieldIsBean)
				firePropertyChange("displayRightBorder",new Integer(old_a),new Integer(a));
		}

	/**
	 * This method sets the display's top border, in pixels
	 *
	 * @param a an <code>int</code> value
	 */

	public final void setDisplayTopBorder(int a)
		{
			/** * Maintain consistency for property fire */
			int old_a = displayTopBorder;
			displayTopBorder = a;
			/** * Adjust the size */
			updateSize();

			/** * Fire property chage if needed */
			if (fieldIsBean)
				firePropertyChange("displayTopBorder",new Integer(old_a),new Integer(a));
		}

	/** 
	 * This method sets the display's width
	 *
	 * @param a an <code>int</code> value
	 */

	public final void setDisplayWidth(int a)
		{
			/** * Maintain consistency for property fire */
			int old_a = displayWidth;
			boolean curseur = cursorThread != null;
			stopCursor ( );
			displayWidth = a;
			removeAllCells();
			/** * Now, rebuild cells */
			createCells();
			addCells();
			if ( cursorX >= displayWidth )
				setCursorXPosition ( displayWidth - 1 );
			if ( curseur )
				startCursor ( );

			/** * Adjust the size */
			updateSize();

			/** * Fire property chage if needed */
			if (fieldIsBean)
				firePropertyChange("displayWidth",new Integer(old_a),new Integer(a));
		}

	/**
	 * This method sets the edit enabled flag (for future use)
	 *
	 * @param b a <code>boolean</code> value
	 */
	public void setEditEnabled ( boolean b )
	{
		/** * Maintain */
		boolean old_b = editEnabled;
		/** * Assign editEnabled to b */
		editEnabled = b;
		/** * Fire property change if needed */
		if ( fieldIsBean )
			firePropertyChange ( "editEnabled", new Boolean ( old_b ), new Boolean ( b ) );
	}


	/** 
	 * This method sets the display's insert settings
	 *
	 * @param a a <code>boolean</code> value
	 */
	public final void setInsert(boolean a)
		{
			/** * Maintain old */
			boolean old_a = insert;
			/** * Assign the insert variable */
			insert = a;
			/** * Now... fire property change if needed  */
			if (fieldIsBean)
				firePropertyChange("insert", new Boolean(old_a),new Boolean(a));
		}

	/**
	 * This method sets the specific cell at x,y to invertedmode
	 *
	 * @param x an <code>int</code> value
	 * @param y an <code>int</code> value
	 * @param a a <code>boolean</code> value
	 */
	public final void setInverted(int x, int y, boolean a)
		{
			if (x >= 0 && x < displayWidth && y >= 0 && y < displayHeight)
				cells[ x ][ y ].setInverted(a);
		}
	

	/**
	 * This method sets the entire display's cells to inverted mode
	 * 
	 * @param a a <code>boolean</code> value
	 */
	public final void setInverted(boolean a)
		{
			boolean old_a = inverted;
			inverted = a;	
			for (int y=0;y<displayHeight;++y)
			{
				for (int x=0;x<displayWidth;++x)
				{
					cells[x][y].setInverted(a);
				}
			}
			/** * Change if needed property */
			if (fieldIsBean)
				firePropertyChange("inverted",new Boolean(old_a),new Boolean(a));
		}

	/**
	 * This method lets one set up the attribute informing whether we are a bean.
	 *
	 * @param a a <code>boolean</code> value
	 */
	public void setIsBean ( boolean a )
	{
		fieldIsBean = a;
		/** * Pass the same value to all the cells */
		for ( int y = 0;  y < displayHeight;  ++y)
			for ( int x = 0;  x < displayWidth;  ++x )
				cells[ x ][ y].setIsBean ( a );
	}

	/** 
	 * This method sets the pixel in the current position to its given value
	 * on or off, TRUE or FALSE
	 *
	 * @param sx an <code>int</code> x position on bitmap of the pixel
	 * @param sy an <code>int</code> y position on bitmap of the pixel
	 * @param a a <code>boolean</code> value
	 */
	public final void setLCDPixel(int sx, int sy,boolean a)
		{
			int x=sx;
			int y=sy;
			int cellX=x/cells[ 0 ][ 0 ].getCellWidth();
			int cellY=y/cells[ 0 ][ 0 ].getCellHeight();
			
			if ( cellX >= 0  &&  cellX < displayWidth  &&  cellY >= 0  &&  cellY < displayHeight )
			{
				int pixelX=x%cells[ 0 ][ 0 ].getCellWidth();
				int pixelY=y%cells[ 0 ][ 0 ].getCellHeight(); 
				cells[cellX][cellY].setLCDPixel(pixelX,pixelY,a);
			}
		}

	/**
	 * Set the scroll behavior of the display
	 *
	 * @param a an <code>int</code> value
	 */
	public final void setScrollBehavior ( int a )
	{
		int old_a = scrollBehavior;
		scrollBehavior = a;
		/** * Publish property change if needed */
		if ( fieldIsBean)
			firePropertyChange ( "scrollBehavior", new Integer ( old_a ), new Integer( a ) );
	}

	/**
	* This method starts the cursor up
	*
	*/
	public final void startCursor()
		{
	       if ( cursorFollowsFocus )
	          { // if focus allowed
			     if ( focusCursorAllowed )
 	             { // if cursor type allows and veriables null
                    if ( cursorType != NO_CURSOR  &&  cursorThread == null )
                    {
                        cursorThread = new CursorThread ( );
    	                cursorThread.start ( );
                           
                        blinkerThread = new BlinkerThread ( );
                        blinkerThread.start ( );
                   }  //end if cursor type allows and veriables null
                 }
             }	// end if focus allowed
           else
                { //if cursor type allowes and theads are null
    			  if ( cursorType != NO_CURSOR  &&  cursorThread == null )
    			  {
    				cursorThread = new CursorThread ( );
    				cursorThread.start ( );
    				
    				blinkerThread = new BlinkerThread ( );
    				blinkerThread.start ( );
    			  } // end if cursor type allows and veriables null
		       } // end else
		
		}

	/**
	 * This method stops the cursor		
	 *
	 */
	public final void stopCursor()
		{
			if (blinkerThread!=null)
			{
				blinkerThread.interrupt();
				try {
					blinkerThread.join();
				} catch (InterruptedException e) {}
				blinkerThread = null;
			}
			
			if (cursorThread!=null)
			{
				cursorThread.interrupt();
				try {
					cursorThread.join();
				} catch (InterruptedException e) {}
				cursorThread = null;
			}
		}		

	/** 
	 * This method toggles the backlight (on-off)
	 *
	 */
	public final void toggleBacklight()
		{
			setBacklight(!backlight);
		}

	/**
	 * This method toggles the display's current insert setting (on-off)
	 *
	 */
	public final void toggleInsert()
		{
			setInsert(!getInsert());
		}

	/**
	 * This method scrolls the display one up.
	 *
	 */
	public final void verticalScroll()
		{
			for (int y = 1;  y < displayHeight;  ++y)
			{
				for (int x = 0;  x < displayWidth;  ++x)
				{
					cells[x][y-1].setCurrentLCDCharacter ( cells[x][y].getCurrentLCDCharacter() );
					characters[y-1][x] = characters[y][x];
				}
			}

			for (int x = 0;  x < displayWidth;  ++x)
			{
				cells[x][displayHeight-1].clearCell();
				characters[displayHeight-1][x] = ' ';
			}

			if (cursorThread != null)
			{
				synchronized (cursorThread)
				{
					cursorThread.notify();
				}
			}
		}

	/**
	 * This thread's responsibilities only consist in keeping
	 * the cursor blinking...
	 *
	 */
	class BlinkerThread extends Thread
	{

		/**
		 * This method is our thread constructor
		 *
		 */
		
		BlinkerThread()
			{
				super("CursorBlinker");
			}
	
		/**
		 * This method consists of a standard infinite loop 
		 * which runs until the thread is stopped.
		 * It sleeps for 0.5 secons and then wakes up to wake
		 * the cursor controller...
		 *
		 */

		public void run()
			{
		
				/** * Wake the cursor controller every half second */
				while (true)
				{
					try {
					Thread.sleep(500);
					} catch (InterruptedException e) { return; }
					synchronized (cursorThread)
					{
						cursorThread.notify();
					}
				}
		
			}

	}

    /**
     * This class is the heart of our part
     * of the cursor control stuff...
     *
     */
	
    class CursorThread extends Thread
	{
		private int cursorX;
		private int cursorY;
		private boolean savedInverted;
		private int savedUnderline;
		private int unused;
		private int cellHeight;
		
		public boolean cursorState;
		public boolean newCursorState;
		private int type;
		private int savedCursorType;
		
		private final LCDDisplay display;
		
		/**
		 * This method is the cursorController thread's constructr
		 *
		 */

		public CursorThread()
			{
				super("CursorController");
				display =LCDDisplay.this;
			}
	

		/**
		 * hide cursor according to its type
		 *
		 */
		private synchronized void hideCursor()
			{
				if ( type == BLOCK_CURSOR ) 
					display.getCell( cursorX, cursorY ).setInverted ( ! this.savedInverted );
				if ( type == BLINKING_BLOCK_CURSOR )
					display.getCell( cursorX, cursorY ).setInverted ( this.savedInverted );
				if ( type == UNDERLINE_CURSOR )
					display.getCell( cursorX, cursorY ).setInverted ( this.savedInverted );
				if ( type == BLINKING_UNDERLINE_CURSOR )
					display.getCell( cursorX, cursorY ).setUnderline ( this.savedUnderline );
				cursorState = false;
			}

		/** 
		 * Show the Cursor as its type suits
		 *
		 */

		private synchronized void showCursor()
			{
				/** * Get the state */
				this.type =  display.getCursorType();
				/** * If the cursor is block type */
				if ( type == BLOCK_CURSOR ) 
					display.getCell( cursorX, cursorY ).setInverted ( ! this.savedInverted );
				/** * If the cursor is blinking block type */
				if ( type == BLINKING_BLOCK_CURSOR )
					display.getCell( cursorX, cursorY ).setInverted ( ! this.savedInverted );
				/** * If the cursor is underline type */
				if ( type == UNDERLINE_CURSOR )
					display.getCell( cursorX, cursorY).setUnderline ( 1 );
				/** * If the cuursor is blinking underline type */
				if ( type == BLINKING_UNDERLINE_CURSOR )
					display.getCell( cursorX, cursorY ).setUnderline ( 1 );
				/** * Set the state */
				cursorState=true;
			}
		
		/** 
		 * This method erases the cursor as its type suits
		 *
		 */

		private synchronized void eraseCursor()
			{
				/** * If the erase cursor is block type */
				if ( type == BLOCK_CURSOR ) 
					display.getCell ( cursorX, cursorY ).setInverted ( this.savedInverted );
				/** * If the erase cursor is blinking block type */
				if ( type == BLINKING_BLOCK_CURSOR )
					display.getCell ( cursorX, cursorY ).setInverted ( this.savedInverted );
				/** * If the erase cursor is underline type */
				if ( type == UNDERLINE_CURSOR)
					display.getCell ( cursorX, cursorY ).setUnderline ( this.savedUnderline );
				/** * If the erase cursor is blinking underline type */
				if ( type == BLINKING_UNDERLINE_CURSOR )
					display.getCell ( cursorX, cursorY ).setUnderline ( this.savedUnderline );
				/** * Set cursor state */
				cursorState = false;
                    }

		/**
		 * This method applies the cursor actions
		 *
		 * @param whichAction an <code>int</code> value
		 */
		private synchronized void applyCursorAction ( int whichAction )
		{
			/** * Capture the cursor */ 
			if ( whichAction == 0 )
				captureCursor ( );

			/** * Show the cursor */
			if ( whichAction == 1 )
				showCursor ( ); 

			/** * Hide the cursor */
			if ( whichAction == 2 )
				hideCursor ( );

			/** * Move the cursor (delete & capture) */
			if ( whichAction == 3 )
			{
				eraseCursor ( );
				captureCursor ( );
			}

			/** * Destroy the cursor */
			if ( whichAction == 4 )
				eraseCursor ( );
		}
	
		/**
		 * This method is our thread runable
		 *
		 */
		public void run()
			{
				cursorLoop();
			}
	
		/** 
		 * This method implements the CursorController
		 * logic loop
		 *
		 */
		private synchronized void cursorLoop()
			{
				cellHeight = display.getCell ( cursorX, cursorY ).getCellHeight();

				/** * Capture the state of the display's cursor */
				applyCursorAction ( 0 );    // Capture cursor state

				/** * Once Captured, we can do our thing */
				applyCursorAction ( 1 );    // Turn the damn cursor on...
		
				/** * Do something meaningfull until  */
				while ( true )
				{
					try { 
	
						/** * We go as far into wait mode as we can */
						wait();
					
					} catch (InterruptedException e) {

						/** * stopCursor interrupts us: cleanup */
						applyCursorAction ( 4 );    // Well, the cursor has to be turned off...
						return;
					}

					/** * If the position has changed */
					if (display.cursorX != this.cursorX || display.cursorY != this.cursorY)
					{
						/** * We move the cursor */
						applyCursorAction ( 3 );
					} else {

						/** * If the cursor type has changed */
						if ( display.getCursorType() != this.savedCursorType )
						{

							/** * Change the cursor type */
							applyCursorAction ( 3 );

							/** * Then show it */
							applyCursorAction ( 1 );
						} else	{
							/** * If the cursor if visible */
							if ( this.cursorState )

								/** * Hide the cursor */
								applyCursorAction ( 2 );
							else
								/** * If the cursor is hidden */
								/** * Show it */
								applyCursorAction ( 1 );					
						}
					}
				}
			}
	
		/** 
		 * This method is used to capture the LCDCell information
		 *
		 */

		private synchronized void captureCursor()
			{
				cursorX = display.getCursorXPosition();
				cursorY = display.getCursorYPosition();
				savedInverted = display.getCell(cursorX, cursorY).getInverted();
				savedUnderline = display.getCell(cursorX, cursorY).getUnderline();
				cursorState = false;
				/** * Track the specified cursor type */
				savedCursorType = display.getCursorType();
			}

	}
	
}
