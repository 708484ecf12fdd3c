/*
 * A modal password prompt that puts a message and a JPasswordField into a JOptionPane with OK and
 * Cancel labels from a resource bundle. The constructor builds the dialog and shows it, blocking
 * until it is hidden. While it is open, the window, field and option-pane listeners receive this
 * dialog and use the static setters to store the password and result. The caller reads getResult
 * and getPassword after the constructor returns.
 */
package com.torrorix.graphical.dialog;

import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class PasswordPromptDialog extends JDialog
{

  private static ResourceBundle bundle = ResourceBundle.
      getBundle(decode(""));
  private char[] password = null;
  final JPasswordField passwordField = new JPasswordField();
  private String title;
  private JOptionPane optionPane;
  /**
   * Starts at 1, the same value as OK_RESULT, so the result reads as OK unless a listener changes
   * it.
   */
  private int result = 1;
  private final String okText = bundle.getString(decode(""));
  private final String cancelText = bundle.
      getString(decode(""));
  public final int OK_RESULT = 1;
  public final int CANCEL_RESULT = 0;

  public PasswordPromptDialog(JFrame owner, String titulo, String mensaje)
  {
    super(owner, true);
    this.setTitle(titulo);
    //SET CUSTOM MESSAGE
    Object[] array =
        {
        mensaje, passwordField};
    //CUSTOM BUTTON TEXT
    Object[] options =
        {
        okText, cancelText};
    // The custom options replace the YES_NO buttons, and okText is the initial selection.
    optionPane = new JOptionPane(array,
                                 JOptionPane.QUESTION_MESSAGE,
                                 JOptionPane.YES_NO_OPTION,
                                 null,
                                 options,
                                 options[0]);
    //MAIN PANEL FROM JOPTIONPANE
    setContentPane(optionPane);
    //RELATIVE LOCATION
    setLocationRelativeTo(owner);
    //DO NOTHING ON CLOSE
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new CancelOnClose(this));

    passwordField.addActionListener(new OptionSetValueListener(this));

    //REGISTER A LISTENER TO HANDLE ON BUTTONS CLICKED
    optionPane.addPropertyChangeListener(new OptionPanePropertyListener(this));

    this.pack();
    // The dialog is modal, so this call blocks the constructor until a listener hides the dialog.
    this.setVisible(true);
  }

  public int getResult()
  {
    return result;
  }

  public char[] getPassword()
  {
    return password;
  }

  /**
   * Static package-level accessors that the listener classes use to reach the pane and OK label
   * and to set the password and result.
   */
  static JOptionPane getOptionPaneOf(PasswordPromptDialog ppda)
  {
    return ppda.optionPane;
  }

  static String getOkTextOf(PasswordPromptDialog ppda)
  {
    return ppda.okText;
  }

  static void setPasswordOf(PasswordPromptDialog ppda, char[] pwd)
  {
    ppda.password = pwd;
  }

  static void setResultOf(PasswordPromptDialog ppda, int result)
  {
    ppda.result = result;
  }

  /**
   * Each character is XORed with a key that repeats every five positions, and an empty input gives
   * an empty result.
   */
  private static String decode(String text)
  {
    char[] tem = text.toCharArray();
    final int number = tem.length;
    int tc;
    for (int t = 0; t < number; ++t) {
      switch (t % 5) {
        case 0:
          tc = 108;
          break;
        case 1:
          tc = 46;
          break;
        case 2:
          tc = 53;
          break;
        case 3:
          tc = 29;
          break;
        default:
          tc = 32;
      }

      tem[t] = (char) (tem[t] ^ tc);
    }

    return new String(tem);
  }
}
