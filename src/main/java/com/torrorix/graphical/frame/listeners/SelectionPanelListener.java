/*
 * Handles events for a selection panel. A click on the panel's action button opens its editor.
 * Property changes fired by the panel itself refresh its options tab or its info tab, depending on
 * which decoded name matches.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *  Event handler class for the selection panel
 */
class SelectionPanelListener implements ActionListener, PropertyChangeListener {

    /**
     * The panel that provides the button to compare against, and the target of every refresh.
     */
    final SelectionPanel owner;


    SelectionPanelListener(SelectionPanel owner) {
        this.owner = owner;

    }


    // Delegate method for ActionListener

    public void actionPerformed(ActionEvent evnt) {

        // Events from any other source are ignored, because this listener reacts to one button
        // only.
        if (evnt.getSource() == SelectionPanel.actionButtonOf(owner))
            SelectionPanel.openEditorOf(owner);
    }

    // Delegate method for PropertyChangeEvent

    public void propertyChange(PropertyChangeEvent evnt) {

        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            // Refreshes the options tab only when the changed property name equals the first
            // decoded constant.
            SelectionPanel.refreshOptionsTabOf(owner);
        }

        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            // Refreshes the info tab for the second constant. This check is tested even after the
            // first one matches.
            SelectionPanel.refreshInfoTabOf(owner);
        }
    }

    /**
     * XOR decoder whose key depends on index % 5. Index 3 uses 114, and remainder 4 falls back to
     * 117.
     */
    private static String decodeString(String paramString)
    {
        char[] charsToDecode = paramString.toCharArray();
        int lnInputLen = charsToDecode.length;
        for (int lnIdx = 0; lnIdx < lnInputLen; lnIdx++)
        {
            int keyCode = 117;
            switch(lnIdx % 5)
            {
            case 0:
                keyCode = 1;
                break;

            case 1:
                keyCode = 28;
                break;

            case 2:
                keyCode = 64;
                break;

            case 3:
                keyCode = 114;
                break;
            }
            charsToDecode[lnIdx] ^= keyCode;
        }

        return new String(charsToDecode);
    }
}
