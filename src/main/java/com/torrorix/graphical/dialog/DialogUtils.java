/*
 * This static helper centralises the application's modal prompts. It opens date and text choosers
 * parented to the frame that contains a given component, and wraps JOptionPane confirm, message
 * and input dialogs with titles read from SnpResEditFrame resources. Several entry points delegate
 * down a chain so that only the innermost method calls Swing. Every method blocks the calling
 * thread until the dialog closes, so calls belong on the event dispatch thread.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.tools.dialog.DateTimeDialog;
import com.torrorix.graphical.tools.dialog.TextInputDialog;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.Frame;
import java.util.Date;

import javax.swing.JOptionPane;

public final class DialogUtils
{
  /**
   * The five titles are looked up once, when the class is first initialised. A resource change
   * after that point is not seen.
   */
  private static final String YES_NO_TITLE = SnpResEditFrame.getString(xorDecode(""));

  private static final String CONFIRM_TITLE = SnpResEditFrame.getString(xorDecode(""));

  private static final String ERROR_TITLE = SnpResEditFrame.getString(xorDecode(""));

  private static final String WARNING_TITLE = SnpResEditFrame.getString(xorDecode(""));

  private static final String MESSAGE_TITLE = SnpResEditFrame.getString(xorDecode(""));
  private JOptionPane optionPane = new JOptionPane();

  /**
   * The private constructor prevents instances, so callers use only the static methods.
   */
  private DialogUtils()
  {
  }

  /**
   * Passing a null default makes the chooser open at whatever initial value DateTimeDialog picks
   * for itself.
   */
  public static Date askDate(Component component)
  {
    return askDateWithDefault(component, (Date)null);
  }

  /**
   * The chooser is parented to the component's enclosing Frame when one can be found, otherwise it
   * is created unowned. It returns a new Date on a showModal result of 0, and null on any other
   * result, which callers must treat as cancellation.
   */
  public static Date askDateWithDefault(Component component, Date date) {
    DateTimeDialog dateTimeDialog = null;
    if (component != null) {
      Frame frame = JOptionPane.getFrameForComponent(component);
      if (frame != null)
        dateTimeDialog = new DateTimeDialog(frame);
    }
    if (dateTimeDialog == null)
      dateTimeDialog = new DateTimeDialog();
    if (date != null)
      dateTimeDialog.setDateTime(date);
    if (dateTimeDialog.showModal() == 0)
      return new Date(dateTimeDialog.getTimeMillis());
    return null;
  }

  /**
   * The text dialog is built with the same parent rules as askDateWithDefault. It returns the
   * entered text on a result of 0 and null otherwise, so null means the user cancelled, not that
   * they entered empty text.
   */
  public static String askText(Component component, String defaultValue) {
    TextInputDialog textInputDialog = null;
    if (component != null) {
      Frame frame = JOptionPane.getFrameForComponent(component);
      if (frame != null)
        textInputDialog = new TextInputDialog(frame);
    }
    if (textInputDialog == null)
      textInputDialog = new TextInputDialog();
    if (defaultValue != null)
      textInputDialog.setText(defaultValue);
    if (textInputDialog.showModal() == 0)
      return textInputDialog.getText();
    return null;
  }

  /**
   * The value 1 is JOptionPane.YES_NO_CANCEL_OPTION. The result is the index of the chosen button,
   * or -1 (CLOSED_OPTION) if the window is closed.
   */
  public static int askYesNo(Component component, String message) {
    return confirmWithOptions(component, message, 1);
  }

  public static int confirmWithOptions(Component component, String message, int optionType) {
    // The value 3 is JOptionPane.QUESTION_MESSAGE, which gives the dialog the question icon.
    return confirmDialog(component, message, optionType, 3);
  }

  public static int confirmDialog(Component component, String message, int optionType, int messageType)
  {
    return JOptionPane.showConfirmDialog(component, message, CONFIRM_TITLE, 
      optionType, messageType);
  }

  /**
   * Type 0 is JOptionPane.ERROR_MESSAGE, and the dialog uses ERROR_TITLE.
   */
  public static void showInfo(Component component, String message) {
    JOptionPane.showMessageDialog(component, message, ERROR_TITLE, 0);
  }

  public static void reportError(Component component, Throwable throwable, String infoMessage) {
    ErrorDialogs.showError(throwable, component, infoMessage);
  }

  public static void reportErrorGeneric(Component component, Throwable throwable) {
    // This is reportError with a fixed resource message supplied in place of a caller message.
    ErrorDialogs.showError(throwable, component, SnpResEditFrame.getString(xorDecode("")));
  }

  public static void askInputValue(Component component, Object option, String title, int messageType) {
    // The value the user enters is discarded, because showInputDialog's return is not passed back.
    JOptionPane.showInputDialog(component, option, title, messageType);
  }

  public static void showMessageDefault(Component component, Object param, int placeholder) {
    // The dialog always shows MESSAGE_TITLE with type -1, JOptionPane.PLAIN_MESSAGE, so no icon
    // appears whatever int is passed.
    showMessage(component, param, MESSAGE_TITLE, -1);
  }

  public static void showMessage(Component component, Object param, String title, int placeholder)
  {
    JOptionPane.showMessageDialog(component, param, title, placeholder);
  }

  /**
   * YES_NO_TITLE is used here, while askYesNo uses CONFIRM_TITLE; both pass option type 1 and
   * message type 3.
   */
  public static int askYesNoQuestion(Component component, String message) {
    return askYesNoWithOptions(component, message, 1);
  }

  public static int askYesNoWithOptions(Component component, String message, int optionType) {
    return JOptionPane.showConfirmDialog(component, message, YES_NO_TITLE, 
      optionType, 3);
  }

  public static void showWarning(Component component, String message) {
    // Type 2 is JOptionPane.WARNING_MESSAGE.
    JOptionPane.showMessageDialog(component, message, WARNING_TITLE, 2);
  }

  public static void showExceptionMessage(Component component, Throwable throwable) {
    // The text is the exception's class name, a resource separator and getMessage(). String
    // concatenation renders a null message as the word null.
    showWarning(component, throwable.getClass().getName() + xorDecode("") + 
      throwable.getMessage());
  }

  public static String[] pickFromList(Component component, String[] options)
  {
    throw new UnsupportedOperationException(xorDecode(""));
  }

  // Decodes a string obfuscated with a rotating five-value XOR key.
  private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char current = chars[index];
            int key;
            switch (i % 5) {
                case 0: key = 12; break;
                case 1: key = 79; break;
                case 2: key = 89; break;
                case 3: key = 88; break;
                default: key = 26; break;
            }
            chars[index] = (char) (current ^ key);
        }
        return new String(chars);
    }
}
