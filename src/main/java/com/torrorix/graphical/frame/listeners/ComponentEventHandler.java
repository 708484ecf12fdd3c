/*
 * Routes the owning frame's button clicks and property changes to static helpers on that frame.
 * Button events are matched by comparing the event source with the frame's delete and add buttons.
 * Property events are handled only when the frame itself fired them and the property name equals a
 * decoded constant. One constant triggers a language refresh and the other a title refresh.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *
 *  Dispatches component events to the owning frame
 */
class ComponentEventHandler implements ActionListener, PropertyChangeListener {

    /**
     * Provides the buttons to compare against and is the target of every dispatched call.
     */
    final TechnoEditFrame owner;


    ComponentEventHandler(TechnoEditFrame owner) {
        this.owner = owner;

    }


    public void actionPerformed(ActionEvent anActionEvent) {
        // The two checks are independent ifs, so each is tested for every event and the event is
        // passed through unchanged.
        if (anActionEvent.getSource() == TechnoEditFrame.getDeleteButtonOf(owner)) {
            TechnoEditFrame.deleteActionOf(owner,anActionEvent);
        }

        if (anActionEvent.getSource() == TechnoEditFrame.getAddButtonOf(owner)) {
            TechnoEditFrame.addActionOf(owner,anActionEvent);
        }

    }

    public void propertyChange(PropertyChangeEvent evnt) {
        // The identity check on the source means property changes fired by other beans are
        // ignored, even if the property name matches.
        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            TechnoEditFrame.refreshLanguageOf(owner);
        }

        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            TechnoEditFrame.refreshTitleOf(owner);
        }

    }

    /**
     * Restores a property name by XORing each character with a key picked by index % 5. Index 3
     * uses 0x41, and index 4, 9 and so on use the default 116.
     */
    private static String decodeString(String paramString)
    {
        char[] charsToDecode = paramString.toCharArray();
        int lnInputLen = charsToDecode.length;
        for (int lnIdx = 0; lnIdx < lnInputLen; lnIdx++)
        {
            int keyCode = 116;
            switch(lnIdx % 5)
            {
            case 0:
                keyCode = 0x1e;
                break;

            case 1:
                keyCode = 0xe;
                break;

            case 2:
                keyCode = 0x30;
                break;

            case 3:
                keyCode = 0x41;
                break;
            }
            charsToDecode[lnIdx] ^= keyCode;
        }

        return new String(charsToDecode);
    }
}
