/*
 * Writes a DateChooserField's date-time back into its bound value when an item component's state
 * changes. Because the event's state is never read, selection and deselection both trigger the
 * update. Unless the owner reports busy, it passes dateTimeOf(owner) to the setter from
 * setterOf(owner), invoked on the owner's current value, then calls handleActionEvent(null) and
 * afterAction. Any exception is shown in a KeyDismissDialog over getComponent3.
 */
package com.torrorix.graphical.component;

import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EaItemStateListener
implements ItemListener {
    final DateChooserField owner;

    EaItemStateListener(DateChooserField dateChooserField) {
        this.owner = dateChooserField;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        try {
            if (!this.owner.isBusy()) {
                Object[] args = new Object[]{DateChooserField.dateTimeOf(this.owner)};
                DateChooserField.setterOf(this.owner).invoke(this.owner.getValue(), args);
                this.owner.handleActionEvent((ActionEvent) null);
                this.owner.afterAction();
            }
        }
        catch (Exception exception) {
            new KeyDismissDialog(this.owner.getComponent3(), 0, SnpResEditFrame.a(EaItemStateListener.decodeString("")), exception.getMessage(), 0);
        }
    }

    /**
     * Each char is XORed with one of five keys chosen by index modulo 5, so output length matches
     * input and a second pass undoes the first.
     */
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }
}
