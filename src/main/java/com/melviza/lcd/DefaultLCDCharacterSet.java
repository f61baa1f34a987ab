/*
 * Builds a fixed character set of 5-by-7 glyphs: each glyph's rows sit in a public static int
 * array, and the constructor wraps every array in an LCDCharacter and passes it to the inherited
 * setCharacter under the char it draws. The set covers upper- and lowercase Latin letters, digits,
 * space, common punctuation and currency signs, and a group of accented and other Latin letters.
 * LCDCharacter keeps the array it is given rather than a copy, so every instance of this set
 * shares the same static tables. A change to one glyph's rows is therefore seen by all of them.
 */
package com.melviza.lcd;

/**
 * Declares no fields of its own beyond the static tables, so all per-instance state lives in
 * LCDCharacterSet and is filled only through setCharacter. A subclass constructor runs after this
 * one, so any setCharacter calls it makes come after all of the ones made here.
 */
public class DefaultLCDCharacterSet extends LCDCharacterSet {
	// Each glyph is seven 5-bit scan lines, top row first; bit 4 is the leftmost pixel.
	
	 public static int[] UPPERCASE_A = {
		 	0x0E, 0x11, 0x11,
			0x11, 0x1F, 0x11, 0x11 };
	 
	 /**
	  * Like every table here, this field is public, static and not final. Reassigning it affects
	  * only sets constructed afterwards, because characters already built keep the old array.
	  * Writing into its elements changes the glyph in every existing and future instance at once.
	  */
	 public static int[] UPPERCASE_B = { 0x1E, 0x11,
		 	0x11, 0x1F, 0x11, 0x11, 0x1E };
	 
	 /**
	  * The constructor pairs each table with a height of 7. A table shorter than that would make
	  * getScanLine throw for the missing rows, because it checks the index against height only and
	  * never against the array length.
	  */
	 public static int[] UPPERCASE_C = { 0x0E, 0x11,
		 	0x10, 0x10, 0x10, 0x11, 0x0E };
	 
	 /**
	  * No value in any table exceeds 0x1F. LCDCharacter stores whatever it is given and applies no
	  * mask for the width, so a larger value would keep bits above the five columns.
	  */
	 public static int[] UPPERCASE_D = { 0x1C, 0x12,
			0x11, 0x11, 0x11, 0x12, 0x1C };
	 
	 public static int[] UPPERCASE_E = { 0x1F, 0x10,
			0x10, 0x1E, 0x10, 0x10, 0x1F };
	 
	 public static int[] UPPERCASE_F = { 0x1F, 0x10,
			0x10, 0x1E, 0x10, 0x10, 0x10 };
	 
	 public static int[] UPPERCASE_G = { 0x0E, 0x11,
			0x10, 0x17, 0x11, 0x11, 0x0E };
	 
	 public static int[] UPPERCASE_H = { 0x11, 0x11,
			0x11, 0x1F, 0x11, 0x11, 0x11 };
	 
	 public static int[] UPPERCASE_I = { 0x0E, 0x04,
			0x04, 0x04, 0x04, 0x04, 0x0E };
	 
	 public static int[] UPPERCASE_J = { 0x07, 0x02,
			0x02, 0x02, 0x02, 0x12, 0x0C };
	 
	 public static int[] UPPERCASE_K = { 0x11, 0x12,
			0x14, 0x18, 0x14, 0x12, 0x11 };
	 
	 public static int[] UPPERCASE_L = { 0x10, 0x10,
			0x10, 0x10, 0x10, 0x10, 0x1F };
	 
	 public static int[] UPPERCASE_M = { 0x11, 0x1B,
			0x15, 0x15, 0x11, 0x11, 0x11 };
	 
	 public static int[] UPPERCASE_N = { 0x11, 0x11,
			0x19, 0x15, 0x13, 0x11, 0x11 };
	 
	 public static int[] UPPERCASE_O = { 0x0E, 0x11,
			0x11, 0x11, 0x11, 0x11, 0x0E };
	 
	 public static int[] UPPERCASE_P = { 0x1E, 0x11,
			0x11, 0x1E, 0x10, 0x10, 0x10 };
	 
	 public static int[] UPPERCASE_Q = { 0x0E, 0x11,
			0x11, 0x11, 0x15, 0x12, 0x0D };
	 
	 public static int[] UPPERCASE_R = { 0x1E, 0x11,
			0x11, 0x1E, 0x14, 0x12, 0x11 };
	 
	 public static int[] UPPERCASE_S = { 0x0F, 0x10,
			0x10, 0x0E, 0x01, 0x01, 0x1E };
	 
	 public static int[] UPPERCASE_T = { 0x1F, 0x04,
			0x04, 0x04, 0x04, 0x04, 0x04 };
	 
	 public static int[] UPPERCASE_U = { 0x11, 0x11,
			0x11, 0x11, 0x11, 0x11, 0x0E };
	 
	 public static int[] UPPERCASE_V = { 0x11, 0x11,
			0x11, 0x11, 0x11, 0x0A, 0x04 };
	 
	 public static int[] UPPERCASE_W = { 0x11, 0x11,
			0x11, 0x11, 0x15, 0x15, 0x0A };
	 
	 public static int[] UPPERCASE_X = { 0x11, 0x11,
			0x0A, 0x04, 0x0A, 0x11, 0x11 };
	 
	 public static int[] UPPERCASE_Y = { 0x11, 0x11,
			0x11, 0x0A, 0x04, 0x04, 0x04 };
	 
	 public static int[] UPPERCASE_Z = { 0x1F, 0x01,
			0x02, 0x04, 0x08, 0x10, 0x1F };
	 
	 /**
	  * Lowercase tables get the same width 5 and height 7 in the constructor as the capitals, so
	  * getWidth and getHeight report 5 and 7 for every glyph in this set.
	  */
	 public static int[] LOWERCASE_A = { 0x00, 0x00,
			0x0E, 0x01, 0x0F, 0x11, 0x0F };
	 
	 public static int[] LOWERCASE_B = { 0x10, 0x10,
			0x16, 0x19, 0x11, 0x11, 0x1E };
	 
	 public static int[] LOWERCASE_C = { 0x00, 0x00,
			0x0E, 0x10, 0x10, 0x11, 0x0E };
	 
	 public static int[] LOWERCASE_D = { 0x01, 0x01,
			0x0D, 0x13, 0x11, 0x11, 0x0F };
	 
	 public static int[] LOWERCASE_E = { 0x00, 0x00,
			0x0E, 0x11, 0x1F, 0x10, 0x0E };
	 
	 public static int[] LOWERCASE_F = { 0x06, 0x09,
			0x08, 0x1C, 0x08, 0x08, 0x08 };
	 
	 public static int[] LOWERCASE_G = { 0x00, 0x00,
			0x0F, 0x11, 0x0F, 0x01, 0x0E };
	 
	 public static int[] LOWERCASE_H = { 0x10, 0x10,
			0x16, 0x19, 0x11, 0x11, 0x11 };
	 
	 public static int[] LOWERCASE_I = { 0x04, 0x00,
			0x0C, 0x04, 0x04, 0x04, 0x0E };
	 
	 public static int[] LOWERCASE_J = { 0x02, 0x00,
			0x02, 0x02, 0x02, 0x12, 0x0C };
	 
	 public static int[] LOWERCASE_K = { 0x10, 0x10,
			0x12, 0x14, 0x18, 0x14, 0x12 };
	 
	 public static int[] LOWERCASE_L = { 0x0C, 0x04,
			0x04, 0x04, 0x04, 0x04, 0x0E };
	 
	 public static int[] LOWERCASE_M = { 0x00, 0x00,
			0x1A, 0x15, 0x15, 0x11, 0x11 };
	 
	 public static int[] LOWERCASE_N = { 0x00, 0x00,
			0x16, 0x19, 0x11, 0x11, 0x11 };
	 
	 public static int[] LOWERCASE_O = { 0x00, 0x00,
			0x0E, 0x11, 0x11, 0x11, 0x0E };
	 
	 public static int[] LOWERCASE_P = { 0x00, 0x00,
			0x1E, 0x11, 0x1E, 0x10, 0x10 };
	 
	 public static int[] LOWERCASE_Q = { 0x00, 0x00,
			0x0D, 0x13, 0x0F, 0x01, 0x01 };
	 
	 public static int[] LOWERCASE_R = { 0x00, 0x00,
			0x16, 0x19, 0x10, 0x10, 0x10 };
	 
	 public static int[] LOWERCASE_S = { 0x00, 0x00,
			0x0E, 0x10, 0x0E, 0x01, 0x1E };
	 
	 public static int[] LOWERCASE_T = { 0x08, 0x08,
			0x1C, 0x08, 0x08, 0x09, 0x06 };
	 
	 public static int[] LOWERCASE_U = { 0x00, 0x00,
			0x11, 0x11, 0x11, 0x13, 0x0D };
	 
	 public static int[] LOWERCASE_V = { 0x00, 0x00,
			0x11, 0x11, 0x11, 0x0A, 0x04 };
	 
	 public static int[] LOWERCASE_W = { 0x00, 0x00,
			0x11, 0x11, 0x15, 0x15, 0x0A };
	 
	 public static int[] LOWERCASE_X = { 0x00, 0x00,
			0x11, 0x0A, 0x04, 0x0A, 0x11 };
	 
	 public static int[] LOWERCASE_Y = { 0x00, 0x00,
			0x11, 0x11, 0x0F, 0x01, 0x0E };
	 
	 public static int[] LOWERCASE_Z = { 0x00, 0x00,
			0x1F, 0x02, 0x04, 0x08, 0x1F };
	 
	 /**
	  * Digit tables are keyed by the chars '0' to '9' (code points 48 to 57), not by the numbers 0
	  * to 9.
	  */
	 public static int[] ZERO = { 0x0E, 0x11, 0x13,
    	 	0x15, 0x19, 0x11, 0x0E };
	 
	 public static int[] ONE = { 0x04, 0x0C, 0x04,
		 	0x04, 0x04, 0x04, 0x0E };
	 
	 public static int[] TWO = { 0x0E, 0x11, 0x01,
		 	0x02, 0x04, 0x08, 0x1F };
	 
	 public static int[] THREE = { 0x1F, 0x02, 0x04,
		 	0x02, 0x01, 0x11, 0x0E };
	 
	 public static int[] FOUR = { 0x02, 0x06, 0x0A,
		 	0x12, 0x1F, 0x02, 0x02 };
	 
	 public static int[] FIVE = { 0x1F, 0x10, 0x1E,
		 	0x01, 0x01, 0x11, 0x0E };
	 
	 public static int[] SIX = { 0x06, 0x08, 0x10,
		 	0x1E, 0x11, 0x11, 0x0E };
	 
	 public static int[] SEVEN = { 0x1F, 0x01, 0x02,
		 	0x04, 0x08, 0x08, 0x08 };
	 
	 public static int[] EIGHT = { 0x0E, 0x11, 0x11,
		 	0x0E, 0x11, 0x11, 0x0E };

	 public static int[] NINE = { 0x0E, 0x11, 0x11,
		 	0x0F, 0x01, 0x02, 0x0C };
	 
	 // Symbol definitions.
	 public static int[] SPACE = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
	 
	 /**
	  * Symbol tables are named after the sign rather than the char. The constructor's second group
	  * ties each one to its char, for example STOP to '.'.
	  */
	 public static int[] STOP = { 0x00, 0x00, 0x00,
		 	0x00, 0x00, 0x0C, 0x0C };
	 	 
	 public static int[] COMMA = { 0x00, 0x00, 0x00,
		 	0x00, 0x0C, 0x04, 0x08 };
	 
	 public static int[] EXCLAMATION_MARK = { 0x04, 0x04, 0x04,
		 	0x04, 0x04, 0x00, 0x04 };
	 
	 public static int[] COLON = { 0x00, 0x0C, 0x0C,
		 	0x00, 0x0C, 0x0C, 0x00 };
	 
	 public static int[] SEMI_COLON = { 0x00, 0x0C, 0x0C,
		 	0x00, 0x0C, 0x04, 0x08 };
	 
	 public static int[] QUESTION_MARK = { 0x0E, 0x11, 0x01,
		 	0x02, 0x04, 0x00, 0x04 };
	 
	 public static int[] DOUBLE_QUOTE = { 0x0A, 0x0A, 0x0A,
		 	0x00, 0x00, 0x00, 0x00 };
	 
	 public static int[] AT_SIGN = { 0x0E, 0x11, 0x17,
		 	0x15, 0x16, 0x11, 0x0E };
	 
	 public static int[] FORWARD_SLASH = { 0x00, 0x00, 0x01,
		 	0x02, 0x04, 0x08, 0x10 };
	 
	 public static int[] SINGLE_QUOTE = { 0x0C, 0x04, 0x08,
		 	0x00, 0x00, 0x00, 0x00 };
	 
	 public static int[] LEFT_PAREN = { 0x01, 0x02, 0x04,
		 	0x04, 0x04, 0x02, 0x01 };
	 
	 public static int[] RIGHT_PAREN = { 0x08, 0x04, 0x02,
		 	0x02, 0x02, 0x04, 0x08 };
	 
	 public static int[] PLUS = { 0x00, 0x04, 0x04,
		 	0x1F, 0x04, 0x04, 0x00 };
	 
	 public static int[] MINUS = { 0x00, 0x00, 0x00,
		 	0x1F, 0x00, 0x00, 0x00 };
	 
	 public static int[] ASTERIX = { 0x00, 0x04, 0x15,
		 	0x0E, 0x15, 0x04, 0x00 };
	 
	 public static int[] EQUALS = { 0x00, 0x00, 0x1F,
		 	0x00, 0x1F, 0x00, 0x00 };
	 
	 public static int[] AMPHESAND = { 0x0C, 0x12, 0x14,
		 	0x08, 0x15, 0x12, 0x0D };
	 
	 public static int[] LESS_THAN = { 0x01, 0x02, 0x04,
		 	0x08, 0x04, 0x02, 0x01 };
	 
	 public static int[] GREATER_THAN = { 0x10, 0x08, 0x04,
		 	0x02, 0x04, 0x08, 0x10 };
	 
	 public static int[] HASH = { 0x0A, 0x0A, 0x1F, 0x0A,
		 	0x1F, 0x0A, 0x0A };
	 
	 public static int[] UNDERSCORE = {0x00, 0x00, 0x00, 0x00, 0x00,
		 	0x00, 0x1F };
	 
	 public static int[] POUND_SIGN = { 0x04, 0x0A, 0x08, 0x1E,
		 	0x08, 0x08, 0x0F };
	 
	 public static int[] YEN = { 0x11, 0x0A, 0x04, 0x1F,
		 	0x04, 0x1F, 0x04 };
	 
	 public static int[] DOLLAR = { 0x04, 0x0F, 0x14, 0x0E,
		 	0x05, 0x1E, 0x04 };
	 
	 public static int[] PERCENTAGE = { 0x18, 0x19, 0x02, 0x04,
		 	0x08, 0x13, 0x03 };
	 
	 // Special characters.
	 public static int[] DOUBLE_S = { 0x06, 0x08, 0x0C, 0x0A,
		 	0x06, 0x02, 0x0C };
	 
	 /**
	  * The tables from here on serve chars outside ASCII. Use the constructor's pairing to see
	  * which char each table is registered for.
	  */
	 public static int[] INVERTED_QUESTION_MARK = { 0x04, 0x00, 0x04,
		 	0x08, 0x10, 0x11, 0x0E };
	 
	 public static int[] UPPERCASE_AE = { 0x0F, 0x14, 0x14, 0x1F,
		 	0x14, 0x14, 0x17 };
	 
	 public static int[] UPPERCASE_U_TRIANGLE = { 0x04, 0x0A, 0x11,
		 	0x11, 0x11, 0x11, 0x0E };
	 
	 public static int[] UPPERCASE_N_TILDE = { 0x0E, 0x00, 0x11, 0x19,
		 	0x15, 0x13, 0x11 };
	 
	 public static int[] UPPERCASE_O_DOUBLEDOT = { 0x0A, 0x0E, 0x11,
		 	0x11, 0x11, 0x11, 0x0E };
	 
	 public static int[] UPPERCASE_E_FORWARDSLASH = { 0x02, 0x04, 0x1F,
		 	0x10, 0x1E, 0x10, 0x1F };
	 
	 public static int[] UPPERCASE_U_DOUBLEDOT = { 0x0A, 0x00, 0x11,
		 	0x11, 0x11, 0x11, 0x0E };
	 
	 public static int[] UPPERCASE_THETA = { 0x0D, 0x12, 0x15, 0x15,
		 	0x15, 0x09, 0x16 };
	 
	 public static int[] LOWERCASE_A_CIRCLE = { 0x0E, 0x0A, 0x0E,
		 	0x11, 0x1F, 0x11, 0x11 };
	 
	 public static int[] LOWERCASE_A_DOUBLEDOT = { 0x0A, 0x00, 0x0E,
			0x11, 0x1F, 0x11, 0x11 };
	 
	 public static int[] LOWERCASE_E_BACKSLASH = { 0x08, 0x04, 0x0E,
		 	0x11, 0x1F, 0x10, 0x0E };
	 
	 public static int[] LOWERCASE_I_BACKSLASH = { 0x08, 0x04, 0x0C,
		 	0x04, 0x04, 0x04, 0x0E };
	 
	 public static int[] LOWERCASE_O_TRIANGLE = { 0x04, 0x0A, 0x0E,
		 	0x11, 0x11, 0x11, 0x0E};
	 
	 public static int[] LOWERCASE_A_TRIANGLE = { 0x04, 0x0A, 0x0E,
		 	0x01, 0x0F, 0x11, 0x0F };
	 
	 public static int[] LOWERCASE_AE = { 0x00, 0x00, 0x1A, 0x05,
		 	0x1F, 0x14, 0x1F };
	 
	 public static int[] LOWERCASE_A_BACKSLASH = { 0x08, 0x04, 0x0E,
		 	0x01, 0x0F, 0x11, 0x0F };
	 
	 public static int[] LOWERCASE_U_DOUBLEDOT = { 0x0A, 0x00, 0x11,
		 	0x11, 0x11, 0x13, 0x0D };
	 
	 public static int[] LOWERCASE_N_TILDE = { 0x0E, 0x00, 0x16, 0x19,
		 	0x11, 0x11, 0x11 };
	 
	 public static int[] LOWERCASE_O_DOUBLEDOT = { 0x00, 0x0A, 0x00,
		 	0x0E, 0x11, 0x11, 0x0E };
	 
	 public static int[] LOWERCASE_O_BACKSLASH = { 0x08, 0x04, 0x0E,
		 	0x11, 0x11, 0x11, 0x0E };
	 
	 public static int[] LOWERCASE_U_BACKSLASH = { 0x08, 0x04, 0x11,
		 	0x11, 0x11, 0x13, 0x0D };
	 
	 public static int[] LOWERCASE_E_FORWARDSLASH = { 0x02, 0x04, 0x0E,
		 	0x11, 0x1F, 0x10, 0x0E };
	 
	 public static int[] LOWERCASE_THETA = { 0x00, 0x00, 0x0D, 0x12,
		 	0x15, 0x09, 0x16 };
	 
	 // Default contructor.
	 public DefaultLCDCharacterSet() {
		 // Alphanumeric characters.
		 setCharacter('A', new LCDCharacter('A', 5, 7, UPPERCASE_A));
		 // Every call passes the char twice, once as the key and once into the LCDCharacter, so
		 // the stored glyph's getCharacter matches its key; a new entry must keep the two equal.
		 // The 5 and 7 are literals rather than LCDCharacter.DEFAULT_WIDTH and DEFAULT_HEIGHT,
		 // which are public and not final, so these sizes do not follow any change to those
		 // defaults. Through the four-argument constructor, the glyph's row array is the static
		 // table itself.
		 setCharacter('B', new LCDCharacter('B', 5, 7, UPPERCASE_B));
		 setCharacter('C', new LCDCharacter('C', 5, 7, UPPERCASE_C));
		 setCharacter('D', new LCDCharacter('D', 5, 7, UPPERCASE_D));
		 setCharacter('E', new LCDCharacter('E', 5, 7, UPPERCASE_E));
		 setCharacter('F', new LCDCharacter('F', 5, 7, UPPERCASE_F));
		 setCharacter('G', new LCDCharacter('G', 5, 7, UPPERCASE_G));
		 setCharacter('H', new LCDCharacter('H', 5, 7, UPPERCASE_H));
		 setCharacter('I', new LCDCharacter('I', 5, 7, UPPERCASE_I));
		 setCharacter('J', new LCDCharacter('J', 5, 7, UPPERCASE_J));
		 setCharacter('K', new LCDCharacter('K', 5, 7, UPPERCASE_K));
		 setCharacter('L', new LCDCharacter('L', 5, 7, UPPERCASE_L));
		 setCharacter('M', new LCDCharacter('M', 5, 7, UPPERCASE_M));
		 setCharacter('N', new LCDCharacter('N', 5, 7, UPPERCASE_N));
		 setCharacter('O', new LCDCharacter('O', 5, 7, UPPERCASE_O));
		 setCharacter('P', new LCDCharacter('P', 5, 7, UPPERCASE_P));
		 setCharacter('Q', new LCDCharacter('Q', 5, 7, UPPERCASE_Q));
		 setCharacter('R', new LCDCharacter('R', 5, 7, UPPERCASE_R));
		 setCharacter('S', new LCDCharacter('S', 5, 7, UPPERCASE_S));
		 setCharacter('T', new LCDCharacter('T', 5, 7, UPPERCASE_T));
		 setCharacter('U', new LCDCharacter('U', 5, 7, UPPERCASE_U));
		 setCharacter('V', new LCDCharacter('V', 5, 7, UPPERCASE_V));
		 setCharacter('W', new LCDCharacter('W', 5, 7, UPPERCASE_W));
		 setCharacter('X', new LCDCharacter('X', 5, 7, UPPERCASE_X));
		 setCharacter('Y', new LCDCharacter('Y', 5, 7, UPPERCASE_Y));
		 setCharacter('Z', new LCDCharacter('Z', 5, 7, UPPERCASE_Z));
		 // No key is repeated anywhere in this constructor, so the order of the calls never
		 // decides which glyph a char ends up with.
		 setCharacter('a', new LCDCharacter('a', 5, 7, LOWERCASE_A));
		 setCharacter('b', new LCDCharacter('b', 5, 7, LOWERCASE_B));
		 setCharacter('c', new LCDCharacter('c', 5, 7, LOWERCASE_C));
		 setCharacter('d', new LCDCharacter('d', 5, 7, LOWERCASE_D));
		 setCharacter('e', new LCDCharacter('e', 5, 7, LOWERCASE_E));
		 setCharacter('f', new LCDCharacter('f', 5, 7, LOWERCASE_F));
		 setCharacter('g', new LCDCharacter('g', 5, 7, LOWERCASE_G));
		 setCharacter('h', new LCDCharacter('h', 5, 7, LOWERCASE_H));
		 setCharacter('i', new LCDCharacter('i', 5, 7, LOWERCASE_I));
		 setCharacter('j', new LCDCharacter('j', 5, 7, LOWERCASE_J));
		 setCharacter('k', new LCDCharacter('k', 5, 7, LOWERCASE_K));
		 setCharacter('l', new LCDCharacter('l', 5, 7, LOWERCASE_L));
		 setCharacter('m', new LCDCharacter('m', 5, 7, LOWERCASE_M));
		 setCharacter('n', new LCDCharacter('n', 5, 7, LOWERCASE_N));
		 setCharacter('o', new LCDCharacter('o', 5, 7, LOWERCASE_O));
		 setCharacter('p', new LCDCharacter('p', 5, 7, LOWERCASE_P));
		 setCharacter('q', new LCDCharacter('q', 5, 7, LOWERCASE_Q));
		 setCharacter('r', new LCDCharacter('r', 5, 7, LOWERCASE_R));
		 setCharacter('s', new LCDCharacter('s', 5, 7, LOWERCASE_S));
		 setCharacter('t', new LCDCharacter('t', 5, 7, LOWERCASE_T));
		 setCharacter('u', new LCDCharacter('u', 5, 7, LOWERCASE_U));
		 setCharacter('v', new LCDCharacter('v', 5, 7, LOWERCASE_V));
		 setCharacter('w', new LCDCharacter('w', 5, 7, LOWERCASE_W));
		 setCharacter('x', new LCDCharacter('x', 5, 7, LOWERCASE_X));
		 setCharacter('y', new LCDCharacter('y', 5, 7, LOWERCASE_Y));
		 setCharacter('z', new LCDCharacter('z', 5, 7, LOWERCASE_Z));
		 setCharacter('0', new LCDCharacter('0', 5, 7, ZERO));
		 setCharacter('1', new LCDCharacter('1', 5, 7, ONE));
		 setCharacter('2', new LCDCharacter('2', 5, 7, TWO));
		 setCharacter('3', new LCDCharacter('3', 5, 7, THREE));
		 setCharacter('4', new LCDCharacter('4', 5, 7, FOUR));
		 setCharacter('5', new LCDCharacter('5', 5, 7, FIVE));
		 setCharacter('6', new LCDCharacter('6', 5, 7, SIX));
		 setCharacter('7', new LCDCharacter('7', 5, 7, SEVEN));
		 setCharacter('8', new LCDCharacter('8', 5, 7, EIGHT));
		 setCharacter('9', new LCDCharacter('9', 5, 7, NINE));
		 
		 // Symbols and Punctuation.
		 setCharacter(' ', new LCDCharacter(' ', 5, 7, SPACE));
		 // Printable ASCII chars that get no glyph here are [ \ ] ^ ` { | } ~. What a lookup
		 // returns for them depends on LCDCharacterSet.
		 setCharacter('.', new LCDCharacter('.', 5, 7, STOP));
		 setCharacter(',', new LCDCharacter(',', 5, 7, COMMA));
		 setCharacter('!', new LCDCharacter('!', 5, 7, EXCLAMATION_MARK));
		 setCharacter(':', new LCDCharacter(':', 5, 7, COLON));
		 setCharacter(';', new LCDCharacter(';', 5, 7, SEMI_COLON));
		 setCharacter('?', new LCDCharacter('?', 5, 7, QUESTION_MARK));
		 setCharacter('"', new LCDCharacter('"', 5, 7, DOUBLE_QUOTE));
		 setCharacter('@', new LCDCharacter('@', 5, 7, AT_SIGN));
		 setCharacter('/', new LCDCharacter('/', 5, 7, FORWARD_SLASH));
		 // The single quote must be escaped inside a char literal, while the double quote one line
		 // up needs no escape.
		 setCharacter('\'', new LCDCharacter('\'', 5, 7, SINGLE_QUOTE));
		 setCharacter('(', new LCDCharacter('(', 5, 7, LEFT_PAREN));
		 setCharacter(')', new LCDCharacter(')', 5, 7, RIGHT_PAREN));
		 setCharacter('+', new LCDCharacter('+', 5, 7, PLUS));
		 setCharacter('-', new LCDCharacter('-', 5, 7, MINUS));
		 setCharacter('*', new LCDCharacter('*', 5, 7, ASTERIX));
		 setCharacter('=', new LCDCharacter('=', 5, 7, EQUALS));
		 setCharacter('&', new LCDCharacter('&', 5, 7, AMPHESAND));
		 setCharacter('<', new LCDCharacter('<', 5, 7, LESS_THAN));
		 setCharacter('>', new LCDCharacter('>', 5, 7, GREATER_THAN));
		 setCharacter('#', new LCDCharacter('#', 5, 7, HASH));
		 setCharacter('_', new LCDCharacter('_', 5, 7, UNDERSCORE));
		 // From here on, several keys are non-ASCII literals such as '£'. They compile to the
		 // intended chars only when javac reads this file in the encoding it was saved in, for
		 // example by passing -encoding UTF-8 when the file is UTF-8.
		 setCharacter('£', new LCDCharacter('£', 5, 7, POUND_SIGN));
		 setCharacter('¥', new LCDCharacter('¥', 5, 7, YEN));
		 setCharacter('$', new LCDCharacter('$', 5, 7, DOLLAR));
		 setCharacter('%', new LCDCharacter('%', 5, 7, PERCENTAGE));
		 
		 // Special Characters.
		 setCharacter('ß', new LCDCharacter('ß', 5, 7, DOUBLE_S));
		 setCharacter('¿', new LCDCharacter('¿', 5, 7, INVERTED_QUESTION_MARK));
		 setCharacter('Æ', new LCDCharacter('Æ', 5, 7, UPPERCASE_AE));
		 setCharacter('Û', new LCDCharacter('Û', 5, 7, UPPERCASE_U_TRIANGLE));
		 setCharacter('Ñ', new LCDCharacter('Ñ', 5, 7, UPPERCASE_N_TILDE));
		 setCharacter('Ö', new LCDCharacter('Ö', 5, 7, UPPERCASE_O_DOUBLEDOT));
		 setCharacter('É', new LCDCharacter('É', 5, 7, UPPERCASE_E_FORWARDSLASH));
		 setCharacter('Ü', new LCDCharacter('Ü', 5, 7, UPPERCASE_U_DOUBLEDOT));
		 setCharacter('Ø', new LCDCharacter('Ø', 5, 7, UPPERCASE_THETA));
		 setCharacter('å', new LCDCharacter('å', 5, 7, LOWERCASE_A_CIRCLE));
		 setCharacter('ä', new LCDCharacter('ä', 5, 7, LOWERCASE_A_DOUBLEDOT));
		 setCharacter('è', new LCDCharacter('è', 5, 7, LOWERCASE_E_BACKSLASH));
		 setCharacter('ì', new LCDCharacter('ì', 5, 7, LOWERCASE_I_BACKSLASH));
		 setCharacter('ô', new LCDCharacter('ô', 5, 7, LOWERCASE_O_TRIANGLE));
		 setCharacter('â', new LCDCharacter('â', 5, 7, LOWERCASE_A_TRIANGLE));
		 setCharacter('\u00E6', new LCDCharacter('\u00E6', 5, 7, LOWERCASE_AE));
		 setCharacter('à', new LCDCharacter('à', 5, 7, LOWERCASE_A_BACKSLASH));
		 setCharacter('ü', new LCDCharacter('ü', 5, 7, LOWERCASE_U_DOUBLEDOT));
		 setCharacter('ñ', new LCDCharacter('ñ', 5, 7, LOWERCASE_N_TILDE));
		 setCharacter('ö', new LCDCharacter('ö', 5, 7, LOWERCASE_O_DOUBLEDOT));
		 setCharacter('ò', new LCDCharacter('ò', 5, 7, LOWERCASE_O_BACKSLASH));
		 setCharacter('ù', new LCDCharacter('ù', 5, 7, LOWERCASE_U_BACKSLASH));
		 setCharacter('é', new LCDCharacter('é', 5, 7, LOWERCASE_E_FORWARDSLASH));
		 // After this call, 112 distinct chars have been passed to setCharacter: 62 letters and
		 // digits, 26 symbols and 24 accented or special letters.
		 setCharacter('ø', new LCDCharacter('ø', 5, 7, LOWERCASE_THETA));
	 }
}
