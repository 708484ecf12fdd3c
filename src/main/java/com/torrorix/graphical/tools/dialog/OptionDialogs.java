/*
 * Static helpers around JOptionPane and DateTimeDialog for date selection, confirmations, messages
 * and errors, each using a title read from DialogResource when the class loads. The date helpers
 * attach the dialog to the parent's frame when one can be found, and they return null unless the
 * user presses OK.
 */
package com.torrorix.graphical.tools.dialog;

import com.torrorix.res.DialogResource;

import java.awt.Component;
import java.awt.Frame;
import java.util.Date;

import javax.swing.JOptionPane;

public final class OptionDialogs
{
    private static final String questionTitle = DialogResource.getString(decrypt(""));
    private static final String confirmTitle = DialogResource.getString(decrypt(""));
    private static final String messageTitle = DialogResource.getString(decrypt(""));
    private static final String errorTitle = DialogResource.getString(decrypt(""));
    private static final String objectTitle = DialogResource.getString(decrypt(""));
    private JOptionPane optionPane;

    private OptionDialogs()
    {
        optionPane = new JOptionPane();
    }

    public static Date selectDate(Component parentComponent)
    {
        return selectDateWithInitial(parentComponent, (Date)null);
    }

    public static Date selectDateWithInitial(Component parentComponent, Date initialDate)
    {
        Frame frame = null;
        DateTimeDialog dialog = null;
        // Without a parent, or when no frame is found for it, an ownerless dialog is used.
        if(parentComponent != null)
        {
            frame = JOptionPane.getFrameForComponent(parentComponent);
            if(frame != null)
                dialog = new DateTimeDialog(frame);
        }
        if(dialog == null)
            dialog = new DateTimeDialog();
        // A null initial date keeps whatever the picker starts with.
        if(initialDate != null)
            dialog.setDateTime(initialDate);
        // 0 is the value DateDialogOkListener stores. Cancel stores 2 and a closed window keeps
        // the initial 2, and both of these give null.
        if(dialog.showModal() == 0)
            return new Date(dialog.getTimeMillis());
        else
            return null;
    }

    public static int askYesNo(Component parentComponent, String message)
    {
        // Option type 1 is YES_NO_CANCEL_OPTION, so the user also gets a Cancel choice.
        return askWithOptionType(parentComponent, message, 1);
    }

    public static int askWithOptionType(Component parentComponent, String message, int optionType)
    {
        // Message type 3 is QUESTION_MESSAGE.
        return showConfirm(parentComponent, message, optionType, 3);
    }

    public static int showConfirm(Component parentComponent, String message, int optionType, int messageType)
    {
        return JOptionPane.showConfirmDialog(parentComponent, message, confirmTitle, optionType, messageType);
    }

    public static void showInfo(Component parentComponent, String message)
    {
        // Message type 0 is JOptionPane.ERROR_MESSAGE.
        JOptionPane.showMessageDialog(parentComponent, message, messageTitle, 0);
    }

    public static void showInputDialog(Component parentComponent, Object field, String value, int messageType)
    {
        // This JOptionPane overload uses value as the dialog title.
        JOptionPane.showInputDialog(parentComponent, field, value, messageType);
    }

    public static void showObjectMessage(Component parentComponent, Object message, int messageType)
    {
        // Shows the message with objectTitle and message type -1, which is PLAIN_MESSAGE, so no
        // icon appears.
        showMessageDialog(parentComponent, message, objectTitle, -1);
    }

    public static void showMessageDialog(Component parentComponent, Object message, String title, int messageType)
    {
        JOptionPane.showMessageDialog(parentComponent, message, title, messageType);
    }

    public static int askQuestion(Component parentComponent, String message)
    {
        return askWithTitle(parentComponent, message, 1);
    }

    public static int askWithTitle(Component parentComponent, String message, int optionType)
    {
        // Uses questionTitle rather than confirmTitle, with message type 3, QUESTION_MESSAGE.
        return JOptionPane.showConfirmDialog(parentComponent, message, questionTitle, optionType, 3);
    }

    public static void showError(Component parentComponent, String message)
    {
        // Message type 2 is WARNING_MESSAGE.
        JOptionPane.showMessageDialog(parentComponent, message, errorTitle, 2);
    }

    public static void showException(Component parentComponent, Throwable throwable)
    {
        // The text is the exception's class name, a separator string and its message; the message
        // prints as null when the throwable has none.
        showError(parentComponent, throwable.getClass().getName() + decrypt("") + throwable.getMessage());
    }

    public static String[] fetchValues(Component parentComponent, String labels[])
    {
        throw new UnsupportedOperationException(decrypt(""));
    }

    // XORs each character with a fixed five-character key
    private static String decrypt(String string)
    {
        char chars[] = string.toCharArray();
        for(int i = 0; i < chars.length; i++)
            chars[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\n' : 'p' : '\031' : 'J' : 'h';

        return new String(chars);
    }
}
