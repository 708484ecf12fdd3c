/*
 * Paints the high score and the player's current score, each under its label, into a reused back
 * buffer that is copied to the screen in one drawImage call. The values are read from the shared
 * TransitionTable on every paint.
 */
package com.torrorix.lexer;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

@SuppressWarnings("serial")
class ScoreCanvas extends Canvas
{
    Image    buffer;
    Graphics bufferGraphics;
    Dimension bufferSize;
    TransitionTable    t;
    Font      f;

    public ScoreCanvas( TransitionTable parentT, int width, int height )
    {
        setSize( width, height );
        t = parentT;
        f = new Font( decode(""), Font.BOLD, 18 );
    }

    /**
     * Skipping the default clear avoids flicker, since paint fills the whole buffer anyway.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();

        if (buffer == null || bufferSize.width != d.width || bufferSize.height != d.height) {
            bufferSize = d;
            buffer = createImage(bufferSize.width, bufferSize.height);
            bufferGraphics = buffer.getGraphics();
        }

        // draw background.
        bufferGraphics.setColor(Color.black);
        bufferGraphics.fillRect(0, 0, bufferSize.width, bufferSize.height);

        // draw the labels and values, right-aligned to the first label.
        bufferGraphics.setColor(Color.white);
        bufferGraphics.setFont(f);
        FontMetrics fm = bufferGraphics.getFontMetrics();
        // The first baseline sits 20 pixels plus one line height from the top.
        int y = 20 + fm.getAscent() + fm.getDescent();
        bufferGraphics.drawString( decode(""), 0, y);

        y = y + fm.getAscent() + fm.getDescent();
        // Right-aligns the value to the end of the first label: a label width of 100 and a value
        // width of 40 give x 60. A value wider than the label gets a negative x and is clipped at
        // the left edge.
        int x = fm.stringWidth(decode("")) - fm.stringWidth(Integer.toString(t.maxScore));
        bufferGraphics.drawString( Integer.toString( t.maxScore ), x, y);

        // An extra 10 pixels separate the high score block from the current score block.
        y = y + 10 + fm.getAscent() + fm.getDescent();
        // The second label is right-aligned against the first label in the same way as the values.
        x = fm.stringWidth(decode("")) - fm.stringWidth(decode(""));
        bufferGraphics.drawString(decode(""), x, y);

        y = y + fm.getAscent() + fm.getDescent();
        x = fm.stringWidth(decode("")) - fm.stringWidth(Integer.toString(t.pacman.score));
        bufferGraphics.drawString(Integer.toString(t.pacman.score), x, y);

        g.drawImage(buffer, 0, 0, this);
    }

    // XOR-decodes an obfuscated string with a five-value key
    private static String decode(String string) {
        char[] charArray = string.toCharArray();
        int stringCount = charArray.length;
        int stringIndex = 0;
        while (stringIndex < stringCount) {
            charArray[stringIndex] = (char)(charArray[stringIndex] ^ (stringIndex % 5 == 0 ? 97 : (stringIndex % 5 == 1 ? 64 : (stringIndex % 5 == 2 ? 10 : (stringIndex % 5 == 3 ? 35 : 12)))));
            ++stringIndex;
        }
        return new String(charArray);
    }
}
