/*
 * Holds a fixed-size table of LCDCharacter glyphs indexed by character code, together with a cell
 * width and height, and can be restored from a Java-serialized file. The table length is set once
 * at construction. setCharacter fills slots, getCharacter reads them, and slots never filled stay
 * null.
 */
package com.melviza.lcd;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class LCDCharacterSet implements Serializable {
	public static int DEFAULT_NUMBER_OF_CHARACTERS = 256;
	public static int DEFAULT_WIDTH = 5;
	public static int DEFAULT_HEIGHT = 7;
	private int width;
	private int height;
	private int numberOfCharacters;
	private LCDCharacter[] characters;

	/**
	 * Default set: 256 slots, with the cell size taken from LCDCharacter's defaults.
	 */
	public LCDCharacterSet() {
		numberOfCharacters = DEFAULT_NUMBER_OF_CHARACTERS;
		width = LCDCharacter.DEFAULT_WIDTH;
		height = LCDCharacter.DEFAULT_HEIGHT;
		characters = new LCDCharacter[numberOfCharacters];
	}

	public LCDCharacterSet(int numberOfCharacters) {
		this.numberOfCharacters = numberOfCharacters;
		width = LCDCharacter.DEFAULT_WIDTH;
		height = LCDCharacter.DEFAULT_HEIGHT;
		characters = new LCDCharacter[this.numberOfCharacters];
	}

	public LCDCharacterSet(int numberOfCharacters, int width, int height) {
		this.numberOfCharacters = numberOfCharacters;
		this.width = width;
		this.height = height;
		characters = new LCDCharacter[this.numberOfCharacters];
	}

	protected void finalize() throws Throwable {
		characters = null;
		super.finalize();
	}

	/**
	 * Indexes directly by the char's code, so a code at or beyond numberOfCharacters throws
	 * ArrayIndexOutOfBoundsException, and an empty slot returns null.
	 */
	public final LCDCharacter getCharacter(char c) {
		return characters[c];
	}

	public final LCDCharacter getCharacter(int c) {
		return characters[c];
	}

	/**
	 * Counts non-null slots; with the default 256 slots and only 'A' and 'B' set, the result is 2.
	 */
	public final int getCharactersUsed() {
		int used = 0;
		for (int index = 0; index < numberOfCharacters; index++) {
			if (characters[index] != null)
				used++;
		}
		return used;
	}

	public final int getHeight() {
		return height;
	}

	public final int getNumberOfCharacters() {
		return numberOfCharacters;
	}

	public final int getWidth() {
		return width;
	}

	/**
	 * Any failure is caught and returned as null, so callers must test the result: a missing file,
	 * an unreadable stream, or a stored object of another class.
	 */
	public final static LCDCharacterSet openCharacterSet(File file) {
		try (FileInputStream in = new FileInputStream(file);
				ObjectInputStream oin = new ObjectInputStream(in)) {
			LCDCharacterSet chars = (LCDCharacterSet) oin.readObject();
			return chars;

		} catch (Exception e){
			return null;
		}
	}

	public final static LCDCharacterSet openCharacterSet(String path) {
		File file;
		file = new File(path);
     
		try (FileInputStream in = new FileInputStream(file);
				ObjectInputStream oin = new ObjectInputStream(in)) {
			LCDCharacterSet chars = (LCDCharacterSet) oin.readObject();

			return chars;
		} catch (Exception e){
			return null;
		}
	}

	public final void setCharacter(char c, LCDCharacter character) {
		characters[c] = character;
	}

	public final void setCharacter(int c, LCDCharacter character) {
		characters[c] = character;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Only the stored width changes; characters already in the table are left as they are.
	 */
	public final void setWidth(int width) {
		this.width = width;
	}
}
