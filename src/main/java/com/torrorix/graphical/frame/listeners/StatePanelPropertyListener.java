/*
 * Lets the physical schema mapping frame refresh, load contexts or load schemas in response to its
 * own property changes. Each of three decoded names maps to one of these calls, and all three
 * checks run for every event. Events from other sources are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *
 *  Reacts to property changes fired by the owning frame.
 */
class StatePanelPropertyListener implements PropertyChangeListener {

    /**
     * The frame whose property changes are watched and whose public refresh and load methods are
     * called.
     */
    final PschemaMappingFrame owner;


    StatePanelPropertyListener(PschemaMappingFrame owner) {
        this.owner = owner;

    }


    public void propertyChange(PropertyChangeEvent evnt) {

        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            // Tied to the first decoded name.
            owner.refreshPschemas();
        }


        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            // Tied to the second decoded name. Contexts load through a separate call from the
            // schemas.
            owner.loadContexts();
        }

        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            // Tied to the third decoded name.
            owner.loadPschemas();
        }
    }

    /**
     * Each character is XORed with a key chosen by index % 5. Index 0 uses 0x7c, and index 4 uses
     * the default 76.
     */
    private static String decodeString(String paramString)
    {
        char[] charsToDecode = paramString.toCharArray();
        int lnInputLen = charsToDecode.length;
        for (int lnIdx = 0; lnIdx < lnInputLen; lnIdx++)
        {
            int keyCode = 76;
            switch(lnIdx % 5)
            {
            case 0:
                keyCode = 0x7c;
                break;

            case 1:
                keyCode = 0x67;
                break;

            case 2:
                keyCode = 0x27;
                break;

            case 3:
                keyCode = 0x19;
                break;
            }
            charsToDecode[lnIdx] ^= keyCode;
        }

        return new String(charsToDecode);
    }
}
