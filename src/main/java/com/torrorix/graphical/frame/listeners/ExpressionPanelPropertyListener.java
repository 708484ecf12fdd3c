/*
 * Runs one of two setup steps on the action frame when that frame fires a property change. A
 * change whose name equals the first decoded constant loads the form panel, and one equal to the
 * second sets up the split. Events from any other source are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *
 *  Property change listener for the action frame
 */
class ExpressionPanelPropertyListener implements PropertyChangeListener {

    /**
     * The frame whose property changes are watched and whose static setup helpers are invoked.
     */
    final ActionFrame owner;


    ExpressionPanelPropertyListener(ActionFrame owner) {
        this.owner = owner;

    }


    /**
     *  perform actions on property changes fired by the owning frame
     */
    public void propertyChange(PropertyChangeEvent evnt) {
        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            // Both ifs are always evaluated, so a single event triggers whichever of the two
            // helpers matches its name.
            ActionFrame.invokeLoadFormPanel(owner);
        }


        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            ActionFrame.invokeSetupSplit(owner);
        }

    }

    /**
     * Each character is XORed with the key for its index % 5. Index 5 wraps to remainder 0 and
     * uses 0x27, and remainder 4 uses the default 43.
     */
    private static String decodeString(String paramString)
    {
        char[] charsToDecode = paramString.toCharArray();
        int lnInputLen = charsToDecode.length;
        for (int lnIdx = 0; lnIdx < lnInputLen; lnIdx++)
        {
            int keyCode = 43;
            switch(lnIdx % 5)
            {
            case 0:
                keyCode = 0x27;
                break;

            case 1:
                keyCode = 0x70;
                break;

            case 2:
                keyCode = 0x73;
                break;

            case 3:
                keyCode = 0x71;
                break;
            }
            charsToDecode[lnIdx] ^= keyCode;
        }

        return new String(charsToDecode);
    }
}
