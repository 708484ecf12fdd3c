package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.api.FigureTransferable;

/**
 * Source of a text to display.
 */
public interface DisplayTextSource
    extends FigureTransferable
{
    /**
     * Returns the text to display.
     */
    String getDisplayText();
}
