/*
 * Asks for confirmation when the user picks a combo box item other than the null label. If the
 * confirmation dialog returns CANCEL_OPTION, the owner reloads its model technologies. Any other
 * answer leaves things as they are.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.table.ItemChangeHandler;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ItemEvent;

import javax.swing.JOptionPane;

/**
 *
 *  Asks for confirmation when a combo box item is selected
 */
final class ItemChangeConfirmListener implements ItemChangeHandler {

    /**
     * The frame that parents the dialog and whose reload method is called on cancel.
     */
    final ModelEditFrame owner;


    ItemChangeConfirmListener(ModelEditFrame owner) {
        this.owner = owner;

    }


    public void handleItemChange(ItemEvent event) {
        // Selecting the combo's null-label entry skips the dialog entirely, so choosing "none" is
        // never confirmed.
        if (event.getItem().equals(BoundComboBox.nullLabel))
            // Nothing to do
        return;

        // OK_CANCEL_OPTION allows OK, Cancel or closing the window. Only Cancel leads to a reload.
        int result =
            JOptionPane.showConfirmDialog(owner,
                SnpResEditFrame.getMessage(
                    decodeString("")),
                SnpResEditFrame.getMessage(
                    decodeString("")), JOptionPane.OK_CANCEL_OPTION);

        // cancelled by the user
        if (result == JOptionPane.CANCEL_OPTION) {
            // Uses the same reload call with false that ActionConfirmListener makes after a
            // confirmation.
            owner.reloadModelTechnos(false);
        }
        return;

    }

    /**
     * XORs every character with a key chosen by index % 5. Index 1 gives 0x04, and remainder 4
     * keeps the default 15.
     */
    private static String decodeString(String paramString)
    {
        char[] charsToDecode = paramString.toCharArray();
        int lnInputLen = charsToDecode.length;
        for (int lnIdx = 0; lnIdx < lnInputLen; lnIdx++)
        {
            int keyCode = 15;
            switch(lnIdx % 5)
            {
            case 0:
                keyCode = 0x62;
                break;

            case 1:
                keyCode = 0x04;
                break;

            case 2:
                keyCode = 0x34;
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
