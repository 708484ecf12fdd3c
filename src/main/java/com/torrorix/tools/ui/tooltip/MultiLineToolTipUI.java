/*
 * Tooltip look that splits the tip text at line breaks and draws each line on its own row.
 * getPreferredSize reads the lines, appends them to the lines list and sizes the tip to the widest
 * line plus 10 pixels by one font height per line plus 5. paint fills the background and draws
 * whatever lines holds, so it relies on sizing having run first.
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
 */

public class MultiLineToolTipUI extends BasicToolTipUI {
    private ArrayList         lines = new ArrayList();
    /**
     * Static counter, also read by WrappingToolTipUI, which goes up on each paint while
     * SnpsObject.pendingCount is nonzero.
     */
    public static int paintCount;

    public MultiLineToolTipUI() {
        super();
    }

    public Dimension getPreferredSize(JComponent jComponent) {
        JToolTip toolTip = (JToolTip) jComponent;
        String tipText = toolTip.getTipText();
        FontMetrics fontMetrics = jComponent.getFontMetrics(jComponent.getFont());
        int maxWidth = 0;
        int lineCount = 0;
        try {
            if ((tipText != null) && (tipText.length() > 0)) {
                BufferedReader bufferedReader = new BufferedReader(new StringReader(tipText));
                // readLine splits on \n, \r or \r\n, so "a\nb" gives two rows.
                for (String str = bufferedReader.readLine(); str != null; str = bufferedReader.readLine()) {
                    int width = SwingUtilities.computeStringWidth(fontMetrics, str);
                    if (maxWidth < width) {
                        maxWidth = width;
                    }
                    lines.add(str);
                    lineCount++;
                }
            }
            // Null or empty text still reserves one row. With a 15-pixel font height that is a 10
            // by 20 pixel tip.
            if (lineCount == 0) {
                lineCount = 1;
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return new Dimension(maxWidth + 10, lineCount * fontMetrics.getHeight() + 5);
    }

    public void paint(Graphics graphics, JComponent component) {
        graphics.setColor(component.getBackground());
        graphics.fillRect(0, 0, component.getWidth(), component.getHeight());
        graphics.setColor(component.getForeground());
        for (int i = 0; i < lines.size(); i++) {
            // Row i has its baseline at height*(i+1), so the first row's baseline sits one font
            // height below the top, with a 5-pixel left inset.
            graphics.drawString((String) lines.get(i), 5, graphics.getFontMetrics().getHeight() * (i + 1));
        }
        if (SnpsObject.pendingCount != 0) {
            paintCount++;
        }
    }
}
