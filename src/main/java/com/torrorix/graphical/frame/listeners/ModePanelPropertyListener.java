/*
 * Runs the method editor frame's body or header initialization when that frame fires a property
 * change with one of two decoded names. Both names are checked for every event, and only events
 * whose source is the frame itself are handled.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *  Property change listener for the method editor frame
 */
class ModePanelPropertyListener implements PropertyChangeListener {

    /**
     * The frame whose static initializers are run and whose events are the only ones acted on.
     */
    final MethodEditorFrame owner;


    ModePanelPropertyListener(MethodEditorFrame owner) {
        this.owner = owner;

    }


    public void propertyChange(PropertyChangeEvent evnt) {

        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            // Body initialization is tied to the first decoded name.
            MethodEditorFrame.runBodyInit(owner);
        }


        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            // Header initialization is tied to the second decoded name, and its check is
            // independent of the first.
            MethodEditorFrame.runHeaderInit(owner);
        }
    }

    /**
     * Decodes by XOR with a key repeating every five indices. Index 4 uses the default 89, and
     * index 7 gives 7 % 5 = 2 and key 0x46.
     */
    private static String decodeString(String paramString)
    {
        char[] charsToDecode = paramString.toCharArray();
        int lnInputLen = charsToDecode.length;
        for (int lnIdx = 0; lnIdx < lnInputLen; lnIdx++)
        {
            int keyCode = 89;
            switch(lnIdx % 5)
            {
            case 0:
                keyCode = 0x77;
                break;

            case 1:
                keyCode = 0x6b;
                break;

            case 2:
                keyCode = 0x46;
                break;

            case 3:
                keyCode = 0x1f;
                break;
            }
            charsToDecode[lnIdx] ^= keyCode;
        }

        return new String(charsToDecode);
    }
}
