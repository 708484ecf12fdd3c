/*
 * Writes a DateTimePicker's date-time back into its bound value when a watched Swing component
 * changes. Unless the owner reports busy, it passes dateTimeOf(owner) to the setter from
 * setterOf(owner), invoked on the owner's current value. It then calls handleActionEvent with a
 * null event, followed by afterAction. Any exception along that path becomes a KeyDismissDialog
 * over getComponent3 instead of propagating.
 */
package com.torrorix.graphical.component;

import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class EbChangeListener
implements ChangeListener {
    final DateTimePicker owner;

    EbChangeListener(DateTimePicker dateTimePicker) {
        this.owner = dateTimePicker;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        try {
            if (!this.owner.isBusy()) {
                Object[] args = new Object[]{DateTimePicker.dateTimeOf(this.owner)};
                DateTimePicker.setterOf(this.owner).invoke(this.owner.getValue(), args);
                this.owner.handleActionEvent((ActionEvent) null);
                this.owner.afterAction();
            }
        }
        catch (Exception exception) {
            new KeyDismissDialog(this.owner.getComponent3(), 0, SnpResEditFrame.a(EbChangeListener.decodeString("")), exception.getMessage(), 0);
        }
    }

    /**
     * Each char is XORed with a key chosen by its index modulo 5, so the result has the input's
     * length and applying it twice gives the input back.
     */
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }
}
