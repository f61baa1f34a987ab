/*
 * Holds one glyph: the char it draws, a width and height, and an int array of scan lines indexed
 * by row. Constructors without sizes read DEFAULT_WIDTH and DEFAULT_HEIGHT at construction time.
 * Constructors that take an array keep that array itself through setAllScanLines, so the caller
 * and this object share it. Row reads and writes are bounded by height, not by the array's length.
 */
package com.melviza.lcd;

import java.io.Serializable;

public class LCDCharacter implements Serializable {
	private int[] scanLines;

	private char character;

	private int width;

	private int height;

	public static int DEFAULT_WIDTH = 5;
	
	public static int DEFAULT_HEIGHT = 7;

	public LCDCharacter() {
		width = DEFAULT_WIDTH;
		height = DEFAULT_HEIGHT;

		scanLines = new int[height];
	}

	public LCDCharacter(int[] scanLines) {
		width = DEFAULT_WIDTH;
		height = DEFAULT_HEIGHT;

		this.scanLines = new int[height];

		setAllScanLines(scanLines);
	}

	public LCDCharacter(char character, int[] scanLines) {
		width = DEFAULT_WIDTH;
		height = DEFAULT_HEIGHT;

		this.scanLines = new int[height];

		setAllScanLines(scanLines);

		this.character = character;
	}

	public LCDCharacter(char character, int width, int height) {
		this.width = width;
		this.height = height;

		scanLines = new int[height];

		this.character = character;
	}

	public LCDCharacter(char character, int width, int height, int[] scanLines) {
		this.width = width;
		this.height = height;

		this.scanLines = new int[height];

		setAllScanLines(scanLines);

		this.character = character;
	}

	public LCDCharacter(int width, int height) {
		this.width = width;
		this.height = height;

		scanLines = new int[height];
	}

	public LCDCharacter(int width, int height, int[] scanLines) {
		this.width = width;
		this.height = height;

		this.scanLines = new int[height];

		setAllScanLines(scanLines);
	}

	@Override
	protected void finalize() throws Throwable {
		scanLines = null;

		super.finalize();
	}

	public final int[] getAllScanLines() {
		return scanLines;
	}

	public char getCharacter() {
		return character;
	}
	
	public final int getHeight() {
		return height;
	}

	/**
	 * Negative indexes still throw, and so does an index below height when the stored array is
	 * shorter than height.
	 */
	public final int getScanLine(int scanLine) {
		if (scanLine < height) {
			return scanLines[scanLine];
		} else {
			return 0x00;
		}
	}

	public final int getWidth() {
		return width;
	}

	/**
	 * Keeps the caller's array itself and checks neither its length nor null.
	 */
	public final void setAllScanLines(int[] scanLines) {
		this.scanLines = scanLines;
	}

	public void setCharacter(char character) {
		this.character = character;
	}

	/**
	 * Indexes at or above height are ignored without any error.
	 */
	public final void setScanLine(int scanLine, int value) {
		if (scanLine < height) {
			scanLines[scanLine] = value;
		}
	}
}
