package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  Combined event Listener for the line edit frame
 */
class OptionsPanelListener implements ActionListener, ComponentListener, ItemListener, KeyListener, PropertyChangeListener,
                                      ChangeListener {

    final LineTrtEditFrame owner;


    OptionsPanelListener(LineTrtEditFrame owner) {
        this.owner = owner;

    }

    //////////
    //////////
    // ChangeListener delegate methods
    //////////
    //////////

    public void stateChanged(ChangeEvent event) {
        if (event.getSource() == LineTrtEditFrame.accessCountSpinner(owner))

            owner.onSpinnerChanged(event);
    }

    //////////
    //////////
    // ActionListener methods
    //////////
    //////////

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == LineTrtEditFrame.accessEditDefFlag(owner))
            LineTrtEditFrame.accessUpdateChecked(owner);

        if (event.getSource() == LineTrtEditFrame.accessColLschemaBoxAlt(owner))
            LineTrtEditFrame.accessApplyColLschema(owner);

        if (event.getSource() == LineTrtEditFrame.accessColLschemaBox(owner))

            LineTrtEditFrame.accessApplyDefLschema(owner);

        if (event.getSource() == LineTrtEditFrame.accessSpinnerDownButton(owner)){


            LineTrtEditFrame.accessDecrement(owner,event);
}
        if (event.getSource() == LineTrtEditFrame.accessSpinnerUpButton(owner)){


            LineTrtEditFrame.accessIncrement(owner,event);
}

        if (event.getSource() == LineTrtEditFrame.accessEditDefFlagButton(owner)){


            LineTrtEditFrame.accessOpenDefText(owner,event);
}

        if (event.getSource() == LineTrtEditFrame.accessEditColFlagButton(owner)){

            LineTrtEditFrame.accessOpenColText(owner,event);
}
    }

    /**
     * componentMoved delegate method - looks for any referencing object
     * in our member variables
     */
    public void componentMoved(ComponentEvent event) {
        if (event.getSource() == LineTrtEditFrame.accessSpinnerField(owner))
            LineTrtEditFrame.accessSyncSpinner(owner);
    }

    /**
     * componentResized delegate method - looks for any referencing object
     * in our member variables
     */
    public void componentResized(ComponentEvent event) {
        if (event.getSource() == LineTrtEditFrame.accessSpinnerField(owner))
            LineTrtEditFrame.accessSyncSpinner(owner);
    }

    /**
     * componentShown delegate method - looks for any referencing object
     * in our member variables
     */
    public void componentShown(ComponentEvent event) {
        if (event.getSource() == LineTrtEditFrame.accessSpinnerField(owner))
            LineTrtEditFrame.accessSyncSpinner(owner);
    }

    /**
     * componentHidden delegate method - looks for any referencing object
     * in our member variables
     */
    public void componentHidden(ComponentEvent event) {
        if (event.getSource() == LineTrtEditFrame.accessSpinnerField(owner))
            LineTrtEditFrame.accessSyncSpinner(owner);
    }

    /**
     * ItemListener delegate method - whenever a component is triggered
     * (having registered listeners) it will have its getSource() method
     * return the calling component. This objects reference
     * are tested internally.
     */
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == LineTrtEditFrame.accessDefSchemaField(owner))
            {
            LineTrtEditFrame.accessDefLschemaItem(owner,event);}
        if (event.getSource() == LineTrtEditFrame.accessDefTechnoField(owner))
            {
            LineTrtEditFrame.accessDefSchemaItem(owner,event);}
        if (event.getSource() == LineTrtEditFrame.accessColTxtFieldAlt(owner))
            {
            LineTrtEditFrame.accessDefTechnoItem(owner,event);}
        if (event.getSource() == LineTrtEditFrame.accessColTxtFieldD(owner))
            {
            LineTrtEditFrame.accessColTechnoItem(owner,event);}
    }

    /**
     * no action here
     */
    public void keyPressed(KeyEvent event) {
    }

    /**
     * keyReleased delegate method - looks for any referencing object
     * in our member variables
     */
    public void keyReleased(KeyEvent event) {
        if (event.getSource() == LineTrtEditFrame.accessColTextArea(owner))
            {
            LineTrtEditFrame.accessColTextKey(owner,event);}
        if (event.getSource() == LineTrtEditFrame.accessDefTextArea(owner))
            {
            LineTrtEditFrame.accessDefTextKey(owner,event);}
    }

    /**
     * no action here
     */
    public void keyTyped(KeyEvent event) {
    }

    ////////////
    ////////////
    // propertyChange
    ////////////
    ////////////

    /**
     * propertyChange delegate method - reacts to property changes
     * fired by the owning frame.
     */
    public void propertyChange(PropertyChangeEvent evnt) {

        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            LineTrtEditFrame.accessRefreshColTechnos(owner);
        }

        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            LineTrtEditFrame.accessRefreshDefTechnos(owner);
        }
    }

    private static String decodeString(String paramString)
    {
        char[] charsToDecode = paramString.toCharArray();
        int lnInputLen = charsToDecode.length;
        for (int lnIdx = 0; lnIdx < lnInputLen; lnIdx++)
        {
            int keyCode = 47;
            switch(lnIdx % 5)
            {
            case 0:
                keyCode = 0x6e;
                break;

            case 1:
                keyCode = 0x35;
                break;

            case 2:
                keyCode = 0x6d;
                break;

            case 3:
                keyCode = 0x4b;
                break;
            }
            charsToDecode[lnIdx] ^= keyCode;
        }

        return new String(charsToDecode);
    }
}
