/*
 * Draws a status panel off-screen and then copies it to the window in one step. The panel shows
 * the current level from the shared TransitionTable, then one yellow figure per remaining life,
 * then four fixed lines of text. The back buffer is kept between paints and rebuilt only when the
 * component size changes.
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
class GameCanvas extends Canvas
{
    Image    buffer;
    Graphics bufferGraphics;
    Dimension bufferSize;
    TransitionTable    t;
    Game     g;
    Font      f;

    public GameCanvas( Game parent, TransitionTable parentT, int width, int height )
    {
        setSize( width, height );
        t = parentT;
        g = parent;
        f = new Font( decode(""), Font.BOLD, 18 );
    }

    /**
     * Calling paint directly skips the default AWT background clear, which together with the back
     * buffer keeps the panel from flickering.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        boolean direct = Mover.loopFlag;
        Dimension d = this.getSize();

        // The first paint always rebuilds because buffer starts null; later paints rebuild only
        // when the size differs, keeping the buffer matched to the component.
        if (buffer == null || bufferSize.width != d.width || bufferSize.height != d.height) {
            bufferSize = d;
            buffer = createImage(bufferSize.width, bufferSize.height);
            bufferGraphics = buffer.getGraphics();
        }

        // draw the first line with the level
        int x = 0;
        int y = 0;
        String str = new StringBuffer(decode("")).append(Integer.toString(t.level)).toString();
        bufferGraphics.setColor(Color.black);
        bufferGraphics.fillRect(0, 0, bufferSize.width, bufferSize.height);
        bufferGraphics.setFont(f);
        FontMetrics fm = bufferGraphics.getFontMetrics();
        // The first baseline is one line height down, so the ascent of the level text stays inside
        // the panel.
        y = fm.getAscent() + fm.getDescent();
        x = (0);
        bufferGraphics.setColor(Color.white);
        bufferGraphics.drawString( str, x, y);

        x = 0;
        y = y + fm.getAscent() + fm.getDescent();
        // Icon size comes from integer division before the double conversion: a height of 300
        // gives 20, and a height of 14 gives 0 and no visible icon.
        double sz = bufferSize.height / 15;
        bufferGraphics.setColor(Color.yellow);

        // draw the lives, then the text lines once they are done
        for (int i = 0;; i++) {
            if ( (direct && i == 0) || i < t.lives ) {
                // The two 200 degree arcs cover 45 to 245 and 115 to 315 degrees, leaving a 90
                // degree gap facing right as the mouth.
                bufferGraphics.fillArc(x, y, (int) sz, (int) sz, 45, 200);
                bufferGraphics.fillArc(x, y, (int) sz, (int) sz, -45, -200);
                // Icons advance by one and a half sizes, so with size 20 they start at x 0, 30 and
                // 60.
                x = (int) (x + sz * 1.5);
                continue;
            }

            bufferGraphics.setColor(Color.white);
            // Leaves two icon heights below the top of the icon row before the text lines start.
            y = y + (int) (sz * 2);
            y = y + fm.getAscent() + fm.getDescent();
            x = 0;
            bufferGraphics.drawString( decode(""), x, y);
            y = y + fm.getAscent() + fm.getDescent();
            bufferGraphics.drawString( decode(""), x, y);
            y = y + fm.getAscent() + fm.getDescent();
            bufferGraphics.drawString( decode(""), x, y);
            y = y + fm.getAscent() + fm.getDescent();
            bufferGraphics.drawString( decode(""),  x, y);
            y = y + fm.getAscent() + fm.getDescent();

            g.drawImage(buffer, 0, 0, this);
            if (!direct) return;
        }
    }

    // XOR-decodes an obfuscated string with a five-value key
    private static String decode(String string) {
        char[] charArray = string.toCharArray();
        int stringCount = charArray.length;
        int stringIndex = 0;
        while (stringIndex < stringCount) {
            charArray[stringIndex] = (char)(charArray[stringIndex] ^ (stringIndex % 5 == 0 ? 26 : (stringIndex % 5 == 1 ? 8 : (stringIndex % 5 == 2 ? 103 : (stringIndex % 5 == 3 ? 109 : 125)))));
            ++stringIndex;
        }
        return new String(charArray);
    }
}
