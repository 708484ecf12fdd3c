/*
 * Asks the user to confirm a context-button action with an OK/Cancel dialog whose title and text
 * come from resource messages keyed by decodeString output. If the user cancels, it resets the
 * owner's context selector and reselects one of its two radio buttons, chosen by the action
 * command. Any other answer makes the owner reload its model technologies.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.ActionCallback;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 *
 *  Button listener for the two context buttons with a confirmation dialog.
 */
final class ActionConfirmListener implements ActionCallback {

    final ModelEditFrame owner;


    ActionConfirmListener(ModelEditFrame owner) {
        this.owner = owner;

    }


    public void onAction(ActionEvent event) {

        boolean verbose = AppConfig.verbose;

        int result =
            JOptionPane.showConfirmDialog(owner,
                SnpResEditFrame.getMessage(
                    decodeString("")),
                SnpResEditFrame.getMessage(
                    decodeString("")), JOptionPane.OK_CANCEL_OPTION);

        // cancelled: restore the previous button selection
        if (result == JOptionPane.CANCEL_OPTION) {
            // A command equal to the decoded constant reselects the second radio button. Any other
            // command goes on to the reset below, which reselects the first.
            if (event.getActionCommand().equals("")) {
                owner.contextSelector.setSelectedValue("");
                owner.getSecondRadioButton().setSelected(true);
                if(!verbose)
                    return;
            }

            owner.contextSelector.setSelectedValue("");
            owner.getFirstRadioButton().setSelected(true);
            if(!verbose)
                return;
        }
        // Reached for every answer except CANCEL_OPTION, including CLOSED_OPTION (-1) when the
        // dialog window is closed.
        owner.reloadModelTechnos(false);
    }

    /**
     * XORs every character with a key chosen by its index modulo 5, so the keys repeat every five
     * characters. For example, index 6 gives 6 % 5 = 1 and key 0x70.
     */
    private static String decodeString(String paramString)
    {
        char[] charsToDecode = paramString.toCharArray();
        int lnInputLen = charsToDecode.length;
        for (int lnIdx = 0; lnIdx < lnInputLen; lnIdx++)
        {
            // This default is used only for remainder 4, because the switch has no case 4.
            int keyCode = 71;
            switch(lnIdx % 5)
            {
            case 0:
                keyCode = 0x2c;
                break;

            case 1:
                keyCode = 0x70;
                break;

            case 2:
                keyCode = 0x49;
                break;

            case 3:
                keyCode = 0x3;
                break;
            }
            charsToDecode[lnIdx] ^= keyCode;
        }

        return new String(charsToDecode);
    }


}
