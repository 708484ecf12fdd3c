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
        if (event.getSource() == LineTrtEditFrame.getChangeComponentOf(owner))

            owner.componentStateChanged(event);
    }

    //////////
    //////////
    // ActionListener methods
    //////////
    //////////

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == LineTrtEditFrame.getFirstButtonOf(owner))
            LineTrtEditFrame.firstButtonPressedOf(owner);

        if (event.getSource() == LineTrtEditFrame.getSecondButtonOf(owner))
            LineTrtEditFrame.secondButtonPressedOf(owner);

        if (event.getSource() == LineTrtEditFrame.getThirdButtonOf(owner))

            LineTrtEditFrame.thirdButtonPressedOf(owner);

        if (event.getSource() == LineTrtEditFrame.getFirstControlOf(owner)){


            LineTrtEditFrame.firstControlActionOf(owner,event);
}
        if (event.getSource() == LineTrtEditFrame.getSecondControlOf(owner)){


            LineTrtEditFrame.secondControlActionOf(owner,event);
}

        if (event.getSource() == LineTrtEditFrame.getThirdControlOf(owner)){


            LineTrtEditFrame.thirdControlActionOf(owner,event);
}

        if (event.getSource() == LineTrtEditFrame.getFourthControlOf(owner)){

            LineTrtEditFrame.fourthControlActionOf(owner,event);
}
    }

    /**
     * componentMoved delegate method - looks for any referencing object
     * in our member variables
     */
    public void componentMoved(ComponentEvent event) {
        if (event.getSource() == LineTrtEditFrame.getObservedComponentOf(owner))
            LineTrtEditFrame.observedComponentChangedOf(owner);
    }

    /**
     * componentResized delegate method - looks for any referencing object
     * in our member variables
     */
    public void componentResized(ComponentEvent event) {
        if (event.getSource() == LineTrtEditFrame.getObservedComponentOf(owner))
            LineTrtEditFrame.observedComponentChangedOf(owner);
    }

    /**
     * componentShown delegate method - looks for any referencing object
     * in our member variables
     */
    public void componentShown(ComponentEvent event) {
        if (event.getSource() == LineTrtEditFrame.getObservedComponentOf(owner))
            LineTrtEditFrame.observedComponentChangedOf(owner);
    }

    /**
     * componentHidden delegate method - looks for any referencing object
     * in our member variables
     */
    public void componentHidden(ComponentEvent event) {
        if (event.getSource() == LineTrtEditFrame.getObservedComponentOf(owner))
            LineTrtEditFrame.observedComponentChangedOf(owner);
    }

    /**
     * ItemListener delegate method - whenever a component is triggered
     * (having registered listeners) it will have its getSource() method
     * return the calling component. This objects reference
     * are tested internally.
     */
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == LineTrtEditFrame.getFirstSelectorOf(owner))
            {
            LineTrtEditFrame.firstSelectorChangedOf(owner,event);}
        if (event.getSource() == LineTrtEditFrame.getSecondSelectorOf(owner))
            {
            LineTrtEditFrame.secondSelectorChangedOf(owner,event);}
        if (event.getSource() == LineTrtEditFrame.getThirdSelectorOf(owner))
            {
            LineTrtEditFrame.thirdSelectorChangedOf(owner,event);}
        if (event.getSource() == LineTrtEditFrame.getFourthSelectorOf(owner))
            {
            LineTrtEditFrame.fourthSelectorChangedOf(owner,event);}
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
        if (event.getSource() == LineTrtEditFrame.getFirstTextFieldOf(owner))
            {
            LineTrtEditFrame.firstTextFieldKeyReleasedOf(owner,event);}
        if (event.getSource() == LineTrtEditFrame.getSecondTextFieldOf(owner))
            {
            LineTrtEditFrame.secondTextFieldKeyReleasedOf(owner,event);}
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
            LineTrtEditFrame.onFirstPropertyChangeOf(owner);
        }

        if (evnt.getSource() == owner && evnt.getPropertyName().equals(decodeString(
                "")))


        {
            LineTrtEditFrame.onSecondPropertyChangeOf(owner);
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
