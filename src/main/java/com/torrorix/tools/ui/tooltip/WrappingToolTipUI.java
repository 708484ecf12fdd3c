/*
 * Multi-line tooltip that also cuts each text line into pieces of at most columnWidth characters,
 * each drawn on its own row. getPreferredSize does the cutting, stores the pieces in lines and
 * sizes the tip to the widest piece and the number of rows. paint draws the stored pieces. Pieces
 * are cut by character count but measured in pixels, which only lines up with a fixed-width font.
 */
package com.torrorix.tools.ui.tooltip;

import com.torrorix.core.SnpsObject;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicToolTipUI;

/**
 * a JToolTip UI object, creating a multiline string tool tip
 * and wrapping lines using the defined column Width (in characters)
 *
 * note this will only work when fixed-width fonts are used
 */

public class WrappingToolTipUI extends BasicToolTipUI {
    private ArrayList lines = new ArrayList();

    /**
     * Must be positive, because getPreferredSize divides by it and a zero throws
     * ArithmeticException.
     */
    private int columnWidth;

    public WrappingToolTipUI(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public Dimension getPreferredSize(javax.swing.JComponent jComponent) {
        JToolTip toolTip = (JToolTip) jComponent;
        String text = toolTip.getTipText();
        FontMetrics fontMetrics = jComponent.getFontMetrics(jComponent.getFont());
        int maxWidth = 0;
        int lineCount = 0;

        try {
            if ((text != null) && (text.length() > 0)) {
                BufferedReader bufferedReader = new BufferedReader(new StringReader(text));
                // multi-line?
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Ceiling division. With columnWidth 10, a 25-character line gives 25 / 10 = 2
                    // plus 1 for the remainder of 5, so 3 rows covering characters 0-9, 10-19 and
                    // 20-24.
                    int rowCount = line.length() / this.columnWidth;
                    if (line.length() % this.columnWidth > 0) {
                        rowCount++;
                    }
                    // An empty line yields 0 from the division, so it is forced to 1 to keep blank
                    // lines as blank rows.
                    if (line.equals("")) {
                        rowCount = 1;
                    }
                    String[] wrapper = new String[rowCount];
                    // The row bound ends the loop for exact multiples. A 20-character line at
                    // width 10 makes 2 rows, and start 20 is never reached.
                    for (int row = 0, start = 0; start <= line.length() && row < wrapper.length; row++, start += this.columnWidth) {
                        // wrap the line when too long
                        if (line.length() > start + this.columnWidth) {
                            // Pieces that are not the last of their line carry a trailing newline,
                            // and that newline is part of the width measured below.
                            wrapper[row] = line.substring(start, start + this.columnWidth) + "\n";
                        } else if (line.equals("")) {
                            wrapper[row] = line;
                        } else {
                            wrapper[row] = line.substring(start);
                        }
                    }
                    for (int row = 0; row < wrapper.length; row++) {
                        // find the maximum length and wrapped string of all the strings
                        int width = SwingUtilities.computeStringWidth(fontMetrics, wrapper[row]);
                        if (maxWidth < width) {
                            maxWidth = width;
                        }
                        lines.add(wrapper[row]);
                        lineCount++;
                    }
                }
            }
            if (lineCount == 0) {
                lineCount = 1;
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        // Height is one font height per row plus 5. For example, 3 rows at 15 pixels give 50.
        return new Dimension(maxWidth + 10, fontMetrics.getHeight() * lineCount + 5);
    }

    public void paint(Graphics graphics, JComponent component) {
        graphics.setColor(component.getBackground());
        graphics.fillRect(0, 0, component.getWidth(), component.getHeight());
        graphics.setColor(component.getForeground());
        // While MultiLineToolTipUI.paintCount is nonzero, each paint increments
        // SnpsObject.pendingCount.
        if (MultiLineToolTipUI.paintCount != 0) {
            SnpsObject.pendingCount++;
        }
        for (int i = 0; i < lines.size(); i++) {
            // Baselines are placed as in MultiLineToolTipUI: row i at font height times (i+1), 5
            // pixels in from the left.
            graphics.drawString((String) lines.get(i), 5, graphics.getFontMetrics().getHeight() * (i + 1));
        }
    }
}
