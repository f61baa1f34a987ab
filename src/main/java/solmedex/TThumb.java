/*
 * Shows a row of digits on a display component, with a strip of clickable buttons above and below
 * it. In edit mode a click on an upper button raises that digit and a lower button lowers it,
 * wrapping between 9 and 0, and the registered adjustment listeners then get the new value.
 * setValu and setText change the display without notifying listeners. The Adjustable range runs
 * from 0 to all nines for the digit count, and its setters are ignored.
 */
package solmedex;

import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class TThumb
extends Panel
implements Adjustable, MouseListener
{
	private static final int PADDING = 12;

	private int digits;
	private TNixie nixie;
	private Insets margins = new Insets(PADDING, 0, PADDING, 0);

	private AdjustmentListener adjustmentListener;
	private Color editTint = Color.green;
	private Color affTint = Color.yellow;
	private boolean edit = true;

	public TThumb() { this(Color.green, 1, null); }

	public TThumb(int digits) { this(Color.green, digits, null); }

	public TThumb(Color tint, int digits) { this(tint, digits, null); }

	public TThumb(Color tint, int digits, AdjustmentListener listener) {
		super(new TCells());
		// Zero or negative counts still give at least one digit: 0 gives 1, -3 gives 3.
		this.digits = Math.max(Math.abs(digits), 1);
		nixie = new TNixie(tint, this.digits);
		addMouseListener(this);
		if (listener != null) {
			addAdjustmentListener(listener);
		}
		add(nixie, null);
		setValu(0);
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
		nixie.setTint(edit ? editTint : affTint);
	}

	public boolean isEdit() { return edit; }

	public void setAffTint(Color affTint) {
		this.affTint = affTint;
		nixie.setTint(edit ? editTint : affTint);
	}

	public Color getAffTint() { return affTint; }

	public void setEditTint(Color editTint) {
		this.editTint = editTint;
		nixie.setTint(edit ? editTint : affTint);
	}

	public Color getEditTint() { return editTint; }

	public void addValu() { setValu(getValu() + 1); }

	public void addValu(int value) { setValu(getValu() + value); }

	public int getBlockIncrement() { return 1; }

	public Insets getInsets() { return margins; }

	public int getMaximum() {
		// Example: 4 digits gives 10^4 - 0.9 = 9999.1, truncated to 9999.
		return (int)(Math.pow(10, digits) - 0.9);
	}

	public int getMinimum() { return 0; }

	public int getOrientation() { return Adjustable.VERTICAL; }

	public int getUnitIncrement() { return 1; }

	/**
	 * Adding 0.1 before truncating lets a value held just under a whole number still give that
	 * number.
	 */
	public int getValu() { return (int)(nixie.getValu() + 0.1); }

	public int getValue() { return getValu(); }

	public int getVisibleAmount() { return 1; }

	public void mouseClicked(MouseEvent event) {
		if (edit) {
			if (event.getClickCount() != 0) {
				Dimension size1, size2;
				size1 = nixie.getPreferredSize();
				int width1 = size1.width;
				int height1 = size1.height;
				size2 = getSize();
				// Same layout as paint: the display is centred, the button rows sit PADDING pixels
				// above and below it, and the hit area is inset 3 pixels at each side.
				int left1 = (size2.width - width1) / 2 + 3;
				int top1 = (size2.height - height1) / 2 - PADDING;
				int right1 = left1 + width1 - 6;
				int bottom1 = top1 + PADDING - 2;
				int top2 = bottom1 + height1 + 3;
				int bottom2 = top2 + PADDING - 2;
				int x = event.getX();
				if (x >= left1 && x <= right1) {
					int y = event.getY();
					// clicks on the display itself, between the two button rows, are ignored
					if (y >= top1 && y <= bottom2 && (y <= bottom1 || y >= top2)) {
						// Maps x linearly onto digit positions; example: a hit width of 60 with 4
						// digits and x - left1 = 31 gives 31 * 4 / 60 = 2, the third digit.
						int digit = (x - left1) * digits / (right1 + 1 - left1);
						String text = nixie.getText();
						int value = text.charAt(digit) - '0';
						int n;
						int d;
						if (y > bottom1) {
							// Adding 9 modulo 10 steps down with wrap-around, so 0 becomes 9; the
							// upper row's (value + 1) % 10 turns 9 into 0.
							n = (value + 9) % 10;
							d = AdjustmentEvent.UNIT_DECREMENT;
						} else {
							n = (value + 1) % 10;
							d = AdjustmentEvent.UNIT_INCREMENT;
						}
						text = text.substring(0, digit) + n + text.substring(digit + 1);
						nixie.setText(text);
						if (adjustmentListener != null) {
							// The event carries the direction of the step and the whole new value.
							adjustmentListener.adjustmentValueChanged(new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, d, getValu()));
						}
					}
				}
			}
		}
	}

	public void mouseEntered(MouseEvent mouseevent) {}

	public void mouseExited(MouseEvent mouseevent) {}

	public void mousePressed(MouseEvent mouseevent) {}

	public void mouseReleased(MouseEvent mouseevent) {}

	public void paint(Graphics g) {
		Dimension d = nixie.getPreferredSize();
		int width1 = d.width;
		int height1 = d.height;
		d = getSize();
		int left = (d.width - width1) / 2 + 3;
		int top = (d.height - height1) / 2 - PADDING;
		// The lower row starts below the upper row, the display height and a one-pixel gap.
		int bottom = top + 1 + height1 + PADDING;
		int width2 = width1 - 6;
		int height2 = PADDING - 1;
		g.setColor(Color.black);
		g.fillRect(left, top, width2, height2);
		g.fillRect(left, bottom, width2, height2);
		g.setColor(getBackground());
		int x1 = left + 1;
		int y1 = top + 1;
		int y2 = bottom + 1;
		// Each digit's button is step pixels wide, with 3 pixels between buttons.
		int step = width2 / digits - 3;
		int depth = height2 - 3;
		for (int i = 0; i < digits; i++) {
			g.draw3DRect(x1,     y1, step, depth, true);
			g.draw3DRect(x1,     y2, step, depth, true);
			g.fillRect  (x1 + 1, y1 + 1, step - 1, depth - 1);
			g.fillRect  (x1 + 1, y2 + 1, step - 1, depth - 1);
			x1 += step + 3;
		}
	}

	public synchronized void addAdjustmentListener(AdjustmentListener l) {
		// The multicaster chains listeners, so several can be registered and each receives every
		// event.
		adjustmentListener = AWTEventMulticaster.add(adjustmentListener, l);
	}

	public synchronized void removeAdjustmentListener(AdjustmentListener l) {
		adjustmentListener = AWTEventMulticaster.remove(adjustmentListener, l);
	}

	public void setBlockIncrement(int i) {}

	public void setMaximum(int i) {}

	public void setMinimum(int i) {}

	public void setUnitIncrement(int i) {}

	public void setValu(int valu) {
		String text = "";
		// Only the low digits are kept and the text is zero-padded: with 4 digits, 12345 shows
		// "2345" and 7 shows "0007"; the sign is dropped.
		valu = Math.abs(valu);
		for (int i = 0; i < digits; i++) {
			int digit = valu % 10;
			text = digit + text;
			valu /= 10;
		}
		nixie.setText(text);
	}

	public void setValue(int valu) { setValu(valu); }

	public void setVisibleAmount(int i) {}

	public void subValu() { setValu(getValu() - 1); }

	public void subValu(int value) { setValu(getValu() - value); }

	public void setText(String text) { nixie.setText(text); }
	public String getText() { return nixie.getText(); } 
}
