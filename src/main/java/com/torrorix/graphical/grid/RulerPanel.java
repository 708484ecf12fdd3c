/*
 * Paints a ruler that follows a ColumnLayout model. When horizontal, it draws a mark for each
 * character cell from the offset onward, labels every tenth cell, puts a red dot on each column
 * break, and draws a three-pixel XOR line at the snapped pointer. The ruler observes the model, so
 * each pointer change causes a repaint. setModel must be called before the first paint, because
 * painting reads the model's offset and positions.
 */
package com.torrorix.graphical.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class RulerPanel extends JPanel implements SwingConstants, Observer {
    int length;
    int orientation;
    Font font;
    ColumnLayout model = null;
    /**
     * Copied from the model in setModel; later cell size changes on the model are not seen here,
     * although parts of paint read model.getCellSize() directly.
     */
    int cellSize;
    /**
     * Number of cells to blank out in white after the offset pixels; it is 0 until setOffset is
     * called.
     */
    private int offset;

    public RulerPanel(int length, int orientation) {
        this.length = length;
        this.orientation = orientation;
        font = new Font(transformText(""), 0, 11);
        // A horizontal ruler is length pixels wide and 20 tall; a vertical one is 20 wide and
        // length tall.
        int w = orientation == HORIZONTAL ? length : 20;
        int h = orientation != HORIZONTAL ? length : 20;
        setPreferredSize(new Dimension(w, h));
    }

    public void setModel(ColumnLayout model) {
        this.model = model;
        model.addObserver(this);
        cellSize = model.getCellSize();
    }

    public void update(Observable o, Object arg) {
        repaint();
    }

    public void paint(Graphics g) {
        super.paint(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setFont(font);
        if (orientation == HORIZONTAL) {
            // Whitens offset * cellSize pixel columns starting at the offset pixels, for example x
            // 21 to 34 when offset is 2, the cell size is 7 and the model offset is 21; with
            // offset 0 nothing is drawn.
            for (int counter2 = getOffsetPixels(); counter2 < offset * model.getCellSize() + getOffsetPixels(); counter2++) {
                g2.setColor(Color.WHITE);
                g2.drawLine(counter2, 4, counter2, 16);
                g2.setColor(Color.BLACK);
            }
            int counter2 = 0;
            // counter2 counts cells and counter4 is their pixel x; with a cell size of 7 and
            // offset pixels of 21, cell 10 is labelled at x 91.
            for (int counter4 = getOffsetPixels(); counter4 < length; counter4 += cellSize) {
                if (counter2 % 10 == 0) {
                    if (counter2 == 0) {
                        // The single-digit 0 is shifted 2 pixels left and wider labels are shifted
                        // 4, so the text sits roughly centred on the mark.
                        g2.drawString(new StringBuffer().append(counter2).toString(), counter4 - 2, 15);
                    } else {
                        g2.drawString(new StringBuffer().append(counter2).toString(), counter4 - 4, 15);
                    }
                } else if (counter2 % 5 == 0) {
                    g2.drawLine(counter4, 9, counter4, 11);
                } else {
                    g2.drawLine(counter4, 10, counter4, 10);
                }
                // marks the column breaks
                for (int j = 0; j < model.getPositions().size(); j++) {
                    int position = ((Integer) model.getPositions().get(j)).intValue();
                    // Only exact pixel matches are marked; breaks stored by ColumnLayout and by
                    // the mouse handler are multiples of the cell size, so they fall on this grid.
                    if (counter4 == position) {
                        g2.setColor(Color.red);
                        g2.fillOval(counter4 - 2, 14, 5, 5);
                        g2.setColor(Color.black);
                        g2.drawOval(counter4 - 2, 14, 4, 4);
                        g2.drawLine(counter4, 19, counter4, 20);
                    }
                }
                counter2++;
            }
            if (model != null) {
                int counter = model.getSnappedX();
                if (counter != Integer.MIN_VALUE) {
                    g2.setColor(Color.black);
                    // XOR mode makes the pointer line invert whatever lies underneath, so it stays
                    // visible over both the ticks and the dots.
                    g2.setXORMode(Color.white);
                    g2.drawLine(counter - 1, 1, counter - 1, 38);
                    g2.drawLine(counter, 1, counter, 38);
                    g2.drawLine(counter + 1, 1, counter + 1, 38);
                }
            }
            return;
        }
        // Draws a line every 16 pixels labelled with counter3 / 17, so at 32 the label is 1.
        for (int counter3 = 0; counter3 < length; counter3 += 16) {
            g2.drawLine(1, counter3 - 1, 20, counter3 - 1);
            if (!String.valueOf(counter3 / 17).equals("")) {
                g2.drawString(String.valueOf(counter3 / 17), 7, counter3 - 3);
            }
        }
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffsetPixels() {
        // Throws NullPointerException if setModel has not been called yet.
        return model.getOffsetPixels();
    }

    // XOR-decodes an embedded string
    private static String transformText(String s) {
        char[] ac = s.toCharArray();
        for (int i = 0; i < ac.length; i++) {
            // The key repeats every five characters, with the index modulo 5 choosing which value
            // each character is XORed with.
            ac[i] ^= ((i % 5 == 0) ? 45 : ((i % 5 == 1) ? 114 : ((i % 5 == 2) ? 65 : ((i % 5 == 3) ? 79 : 78))));
        }
        return new String(ac);
    }

}
