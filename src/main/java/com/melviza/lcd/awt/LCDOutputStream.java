/*
 * Adapts an LCDDisplay to OutputStream by passing each written byte, char, int or string straight
 * to its LCDprint; an int is narrowed to its low 16 bits as a char.
 */
package com.melviza.lcd.awt;

import java.io.IOException;
import java.io.OutputStream;

public class LCDOutputStream extends OutputStream {
    private LCDDisplay display;

    private LCDOutputStream() {
    }

    public LCDOutputStream(LCDDisplay display) {
        super();
        this.display = display;
    }

    public final void write(byte c) throws IOException {
        display.LCDprint((char) c);
    }

    public final void write(char c) throws IOException {
        display.LCDprint(c);
    }

    public final void write(int c) throws IOException {
        display.LCDprint((char) c);
    }

    public final void write(String string) throws IOException {
        display.LCDprint(string);
    }
}
