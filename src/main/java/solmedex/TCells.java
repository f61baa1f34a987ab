package solmedex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.Vector;

/**
 * Grid layout that places each component at a column and row given as a Point or as a string such
 * as "C5". A cell holds at most one component.
 */
public class TCells implements LayoutManager2 {

	  private int gapX, gapY;
	  private Vector components;
	  private Vector positions;
	  private boolean sizeValid;
	  private int minX, maxX, minY, maxY;
	  private int columns, rows;
	  private int[] colWidths;
	  private int[] rowHeights;
	  private int[] colX, rowY;


	  // TCells
	  // public                                                        //
	  // Create a new TCells
	  public TCells () {
		this (8, 8);
	  }

	  // TCells
	  // public                                                        //
	  // Create a new TCells with specified component gaps
	  public TCells (int gapX, int gapY) {
		this.gapX=gapX;
		this.gapY=gapY;
		components = new Vector (16, 4);
		positions = new Vector (16, 4);
		sizeValid = false;
	  }

	  // addLayoutComponent
	  // public                                                        //
	  // Adds the specified component to this layout (String name acts
	  // like Object constraints).
	  public void addLayoutComponent (String name, Component component) {
		addLayoutComponent (component, name);
	  }

	  // addLayoutComponent
	  // public                                                        //
	  public void addLayoutComponent (Component component, Object constraints) {
		// Set default (x=0, y=0) in case no constraints
		int x = 0;
		int y = 0;
		// Null constraints place the component at (0, 0). Any other constraint that cannot be read
		// leaves the layout unchanged.
		boolean got = constraints == null;
		// Get x, y from Point constraints
		if (constraints instanceof Point) {
		  x = ((Point) constraints).x;
		  y = ((Point) constraints).y;
		  got = true;
		}
		// Get x, y from "Xnnn" String constraints
		if (constraints instanceof String) {
		  String str = ((String) constraints).trim ().toUpperCase ();
		  try {
			char xChar = str.charAt(0);
			if (xChar >= 'A' && xChar <= 'Z') {
			  // Letter A is column 1, so "C5" gives x=3, y=5. An empty string or a bad number
			  // throws, and the exception is ignored.
			  x = xChar - 'A' + 1;
			  y = Integer.parseInt (str.substring (1));
			  got = true;
			}
		  }
		  catch (Exception ex) {}
		}
		if (!got) return;
		// Remove this component and replace any existing position
		removeLayoutComponent (component);
		Point p = new Point (x, y);
		int i = positions.indexOf (p);
		if (i >= 0) {
		  components.removeElementAt (i);
		  positions.removeElementAt (i);
		}
		components.addElement (component);
		positions.addElement (p);
		sizeValid = false;
	  }


	  // getGaps
	  // public                                                        //
	  public Dimension getGaps () {
		return new Dimension (gapX, gapY);
	  }


	  // getLayoutAlignmentX
	  // public                                                        //
	  // Returns the preferred alignment along the X-axis. Currently
	  // hardwired to 0.5.
	  public float getLayoutAlignmentX (Container target) {
		return 0.5f;
	  }


	  // getLayoutAlignmentY
	  // public                                                        //
	  // Returns the preferred alignment along the Y-axis. Currently
	  // hardwired to 0.5.
	  public float getLayoutAlignmentY (Container target) {
		return 0.5f;
	  }


	  // getSize
	  // public                                                        //
	  // Returns the columns and rows required to lay out the
	  // components. For example, a TCells containing components
	  // at positions X3,Y1, X4,Y2, and X5,Y3 would return
	  // Dimension (3, 3). Note that even though the earliest
	  // column is X3, this is position 0, and the earliest row
	  // is Y1 but this is position 0.
	  public Dimension getSize () {
		if (!sizeValid) {
		  int count = components.size ();
		  // With no components sizeValid stays false, so preferredLayoutSize reports only the
		  // insets.
		  if (count == 0) {columns = 0; rows = 0;}
		  else {
			// Find range of col and row numbers used
			minX = Integer.MAX_VALUE; maxX = Integer.MIN_VALUE;
			minY = minX; maxY = maxX;
			for (int i=0; i<count; i++) {
			  Point p = (Point) positions.elementAt (i);
			  minX = Math.min (minX, p.x); maxX = Math.max (maxX, p.x);
			  minY = Math.min (minY, p.y); maxY = Math.max (maxY, p.y);
			}
			// Columns span from the smallest to the largest index used, so X3..X5 give 3 columns
			// with X3 at index 0. Unused indices in between become empty columns.
			columns = maxX - minX + 1;
			rows    = maxY - minY + 1;
			sizeValid = true;
		  }
		}
		return new Dimension (columns, rows);
	  }


	  // invalidateLayout
	  // public                                                        //
	  // Invalidates the layout, indicating that if the layout manager
	  // has cached information it should be discarded.
	  public void invalidateLayout (Container target) {
	  }


	  // layoutContainer
	  // public                                                        //
	  // Lays out the container in the specified panel.
	  public void layoutContainer (Container target) {
		int count = components.size ();
		if (count == 0) return;
		Dimension d = target.getSize ();
		Insets i = target.getInsets ();
		// This call also refreshes colWidths, colX and rowY, which the loop below indexes.
		Dimension pref = preferredLayoutSize (target);
		// Set starting position, allowing for insets and gaps
		int startX = (d.width  - pref.width)/2 + i.left + gapX;
		int startY = (d.height - pref.height)/2 + i.top + gapY;
		// Position each component
		for (int k=0; k<count; k++) {
		  Component comp = (Component) components.elementAt (k);
		  if (comp.isVisible ()) {
			int prefHeight = comp.getPreferredSize ().height;
			Point p = (Point) positions.elementAt (k);
			int x = p.x - minX;
			int y = p.y - minY;
			// Each component is stretched to its column width but keeps its preferred height,
			// centred vertically within the row.
			int compWidth = colWidths [x];
			comp.setBounds (startX + colX [x],
			                 startY + rowY [y] + (rowHeights [y] - prefHeight) / 2,
			                 compWidth, prefHeight);
		  }
		}
	  }


	  // maximumLayoutSize
	  // public                                                        //
	  // Returns the maximum size of the layout.
	  public Dimension maximumLayoutSize (Container target) {
		// Effectively unbounded.
		int sizeX = 32767;
		int sizeY = 32767;
		return new Dimension (sizeX, sizeY);
	  }


	  // minimumLayoutSize
	  // public                                                        //
	  // Returns the minimum size of the layout manager. Simply uses
	  // the preferredLayoutSize.
	  public Dimension minimumLayoutSize (Container target) {
		return preferredLayoutSize (target);
	  }


	  // preferredLayoutSize
	  // public                                                        //
	  // Determines the preferred size of the container to layout
	  // components in. The preferred size of this TCells object is
	  // essentially determined by its column widths and row heights.
	  public Dimension preferredLayoutSize (Container target) {
		getSize ();
		int gridWidth  = 0;
		int gridHeight = 0;
		if (sizeValid) {
		  /// Initialize arrays
		  colWidths = new int [columns];
		  rowHeights = new int [rows];
		  /// Get required width of each column and height of each row
		  int count = components.size ();
		  for (int k=0; k<count; k++) {
			Component comp = (Component) components.elementAt (k);
			// Invisible components take no space, so a column holding only hidden ones has width
			// 0.
			if (comp.isVisible ()) {
			  Dimension d = comp.getPreferredSize ();
			  Point p = (Point) positions.elementAt (k);
			  int x = p.x - minX;
			  int y = p.y - minY;
			  colWidths [x] = Math.max (colWidths [x], d.width);
			  rowHeights [y] = Math.max (rowHeights [y], d.height);
			}
		  }
		  /// Get total grid required width, allowing for any gaps
		  colX = new int [columns];
		  for (int k=0; k<columns; k++) {
			int w = colWidths [k];
			// A gap is added only between non-empty columns. With widths {40, 0, 30} and gapX 8,
			// colX is {0, 40, 48}, and the grid is 78 wide, or 94 with the outer gaps.
			if (gridWidth > 0 && w > 0) gridWidth += gapX;
			colX [k] = gridWidth;
			gridWidth += w;
		  }
		  /// Get total grid required height, allowing for any gaps
		  rowY = new int [rows];
		  for (int k=0; k<rows; k++) {
			int h = rowHeights [k];
			if (gridHeight > 0 && h > 0) gridHeight += gapY;
			rowY [k] = gridHeight;
			gridHeight += h;
		  }
		  // Add on top/bottom and left/right gaps
		  if (gridWidth > 0)
			gridWidth = gapX + gridWidth + gapX;
		  if (gridHeight > 0)
			gridHeight = gapY + gridHeight + gapY;
		}
		// Allow for the Container's own insets
		Insets i = target.getInsets ();
		gridWidth = i.left + gridWidth + i.right;
		gridHeight = i.top + gridHeight + i.bottom;
		return new Dimension (gridWidth, gridHeight);
	  }


	  // removeLayoutComponent
	  // public                                                        //
	  // Removes the specified component from the layout.
	  public void removeLayoutComponent (Component component) {
		int i = components.indexOf (component);
		if (i >= 0) {
		  components.removeElementAt (i);
		  positions.removeElementAt (i);
		  sizeValid = false;
		}
	  }


	  // setGaps
	  // public                                                        //
	  // Set the component gaps. This does not trigger a layout.
	  public void setGaps (int gapX, int gapY) {
		// Takes effect at the next layout, because offsets are recomputed on every
		// preferredLayoutSize call.
		this.gapX=gapX;
		this.gapY=gapY;
	  }


	  // toString
	  // public                                                        //
	  public String toString () {
		String str = "TYCells[components=" + components.size ();
		if (sizeValid) str += ",columns=" + columns + ",rows=" + rows;
		return str + "]";
	  }

}
