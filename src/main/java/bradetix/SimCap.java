/*
 * Simulates a card with a 256-byte memory that answers I2C-style transfers at a settable 7-bit
 * address, shown as an AWT panel with a four-digit code wheel and LEDs for power and card
 * presence. Transfers reach write and read directly, through writeRead, or by decoding a frame in
 * doTrame. Each returns -1 unless power is on, a card is in and the address matches. A write sets
 * the shared pointer from its first byte and stores the rest, and a read streams bytes from that
 * pointer. Memory bytes 0 to 3 mirror the displayed digits in both directions.
 */
package bradetix;

import solmedex.Led;
import solmedex.TPanel;
import solmedex.TThumb;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SimCap
extends Panel
implements Serializable
{
	private int i2cAddress = 0x50;
	/**
	 * Current memory address, always within 0..255; set by a write's first byte and advanced after
	 * every byte stored or read, so a read continues where the last transfer stopped.
	 */
	private int pointer;

	private byte[] memory = new byte[256];

	private static final byte DIGIT_COUNT = 4;
	private static final byte DIGIT_OFFSET = 0;

	private boolean alim;
	private boolean cardIntroduced;

	// attributs use UI	
	private TThumb thumb;
	private TPanel thumbPanel = new TPanel();
	private Led alimLed = new Led();
	private BorderLayout layout = new BorderLayout();
	private TPanel alimPanel = new TPanel();
	private Label alimLabel = new Label();
	private TPanel cardPanel = new TPanel();
	private Led cardLed = new Led();
	private Label cardLabel = new Label();
	
	CodeChangeListener codeChangeListener = new CodeChangeListener();

	/**
	 * Display symbols, indexed by a digit's low four bits.
	 */
	private final static String DIGITS = "0123456789*#abcd";

	public SimCap() {
		try  {
			// Call our initialization code
			initUi();
		}
		catch(Exception exception)  {
			exception.printStackTrace();
		}
		
		// catch thumb's event to update displayed code
		thumb.addAdjustmentListener(codeChangeListener);
		
		// Beginning default state
		setCarteIntroduite(cardIntroduced);
	}

	private void initUi() throws Exception  {
		setBackground(Color.lightGray);
		setLayout(null);
		setSize(160,90);

		thumb = new TThumb(DIGIT_COUNT);
		thumb.setBackground(Color.gray);
		thumb.setAffTint(Color.yellow);
		thumb.setEditTint(Color.green);


		thumbPanel.setBackground(Color.gray);
		thumbPanel.setBounds(new Rectangle(10, 8, 80, 75));
		thumbPanel.setLayout(layout);
		cardPanel.setLayout(null);
		cardPanel.setBounds(new Rectangle(110, 25, 20, 14));
		cardPanel.setBackground(Color.darkGray);
		cardPanel.setBump(false);
		cardLed.setBackground(Color.white);
		cardLed.setBounds(new Rectangle(2, 2, 18, 12));
		cardLed.setColorLed(Color.yellow);
		alimPanel.setBackground(Color.darkGray);
		alimPanel.setBump(false);
		alimPanel.setBounds(new Rectangle(110, 63, 20, 14));
		alimPanel.setLayout(null);
		alimLed.setBackground(Color.white);
		alimLed.setBounds(new Rectangle(2, 2, 18, 12));
		alimLed.setColorLed(Color.red);
		alimLabel.setAlignment(Label.CENTER);
		alimLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
		alimLabel.setText("Alimentée");
		alimLabel.setBounds(new Rectangle(90, 46, 68, 16));
		cardLabel.setAlignment(Label.CENTER);
		cardLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
		cardLabel.setText("Introduite");
		cardLabel.setBounds(new Rectangle(91, 6, 64, 18));

		thumbPanel.add(thumb, BorderLayout.CENTER);

		cardPanel.add(cardLed, null);
		alimPanel.add(alimLed, null);

		add(thumbPanel, null);
		add(cardLabel, null);
		add(cardPanel, null);
		add(alimLabel, null);
		add(alimPanel, null);
	}
	
	public void setAlim(boolean alim) {
		this.alim = alim;
		alimLed.setSelected(alim);
	}

	public boolean isAlim() { return alim; }


	/**
	 * An inserted card switches the wheel to display mode, so the code can only be edited while no
	 * card is present, and bus transfers only work while one is.
	 */
	public void setCarteIntroduite(boolean carteIntroduite) {
		cardIntroduced = carteIntroduite;
		thumb.setEdit(!carteIntroduite);
		cardLed.setSelected(carteIntroduite);
	}

	public boolean isCarteIntroduite() { return cardIntroduced; }

	public void setAdresseI2c(int adresseI2c) {
		i2cAddress = adresseI2c;
	}

	public int getAdresseI2c() { return i2cAddress; }

	/**
	 * First byte holds the 7-bit address and the read/write bit (0 = write).
	 */
	public int doTrame(byte[] trame) {
		// Example: a first byte of 0xA1 has bit 0 set, so it is a read from address 0x50; 0xA0 is
		// a write to the same address.
		int address = trame[0] & 0xff;
		boolean isWrite = (address & 0x01) == 0;
		address >>= 1;
		return isWrite
			? write(address, trame, 1, trame.length - 1)
			: read(address, trame, 1, trame.length - 1);
	}

	/**
	 * The result is the read's; the write's return value is not checked.
	 */
	public int writeRead(int address, byte[] writeData, int writeOffset, int writeLength,
			byte[] readData, int readOffset, int readLength) {
		int l = -1;
		if (alim & cardIntroduced) {
			write(address, writeData, writeOffset, writeLength);
			l = read(address, readData, readOffset, readLength);
		}
		return l;
	}

	public int write(int address, byte[] bloc, int inpos, int l) {
		int length = -1;
		if (alim & cardIntroduced) {
			if (address == i2cAddress) {
				// With l of 0 the pointer is left as it was, storeBytes gets -1 and stores
				// nothing, and 0 is returned.
				if (l > 0)
					pointer = bloc[inpos++] & 0xff;
				storeBytes(bloc, inpos, l - 1);
				length = l;
			}
		}
		return length;
	}

	public int read(int address, byte[] bloc, int outpos, int l) {
		int length = -1;
		if (alim & cardIntroduced) {
			if (address == i2cAddress) {
				readBytes(bloc, outpos, l);
				length = l;
			}
		}
		return length;
	}

	private void storeBytes(byte[] data, int pos, int l) {
		// Starts from the digits now shown, so only the positions this write reaches change on the
		// display.
		byte[] cur = toDigits(thumb.getText());
		for (int i = 0; i < l; i++) {
			memory[pointer] = data[pos + i];
			// the first bytes of memory mirror the displayed code
			if ((pointer >= DIGIT_OFFSET)
					& (pointer < DIGIT_OFFSET + DIGIT_COUNT)) {
				cur[pointer - DIGIT_OFFSET] = memory[pointer];
			}
			String txt = toText(cur);
			// This writes straight to the display and fires no adjustment event, so the listener
			// does not copy the value back.
			thumb.setText(txt);
			advancePointer();
		}
	}

	private void readBytes(byte[] data, int pos, int l) {
		for (int i = 0; i < l; i++) {
			data[pos + i] = memory[pointer];
			advancePointer();
		}
	}

	private void advancePointer() {
		// Wraps 255 to 0, so long transfers cycle through the memory instead of running past its
		// end.
		pointer = (pointer + 1) & 0xff;
	}

	private static String toText(byte[] digits) {
		char[] cc = new char[digits.length];
		for (int i = 0; i < digits.length; i++) {
			int d = digits[i] & 0x0f;
			cc[i] = DIGITS.charAt(d);
		}
		return String.valueOf(cc);
	}

	private static byte[] toDigits(String s) {
		int length = s.length();
		byte[] digits = new byte[length];
		for (int i = 0; i < length; i++) {
			// A character not found in DIGITS yields -1.
			digits[i] = (byte)DIGITS.indexOf(s.substring(i, i+1));
		}
		return digits;
	}

	/**
	 * Both hooks only apply default serialization.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
	}

	// ///////////////////////////////////////////////////////////////////
	//	L I S T E N E R S
	// ///////////////////////////////////////////////////////////////////

	class CodeChangeListener
	implements AdjustmentListener
	{
		/**
		 * Runs after each click on the wheel and copies at most four digit values into memory
		 * bytes 0 to 3, so a bus read returns the code as edited.
		 */
		public void adjustmentValueChanged(AdjustmentEvent event) {
			TThumb thumb = (TThumb) event.getSource();
			String txt = thumb.getText();
			byte[] data = toDigits(txt);
			for (int i = 0, k = data.length; i < k & i < DIGIT_COUNT; i++) {
				memory[i + DIGIT_OFFSET] = data[i];
			}
		}
	}
}
