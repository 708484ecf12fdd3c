/*
 * Modal dialog, titled from the resource pack, that holds a web-service request pane and a row
 * with OK and Cancel buttons. Construction builds the content panel, wraps it in a standard
 * centred pane, sets the size to 750 x 550 and centres the dialog on screen. The request pane
 * sends its progress messages to the progress component of the owning split frame. The buttons
 * delegate to listeners that receive this dialog, and the result code is read and written through
 * protected accessors.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.graphical.component.ProgressMessageListener;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.wsclient.RequestWsPane;
import com.torrorix.res.SnpResPack;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class WebServiceDialog extends JDialog {
  private static final long serialVersionUID = 1L;

  private JPanel mainPanel = null;

  private JPanel buttonPanel = null;

  private JButton okButton = null;

  private JButton cancelButton = null;

  /**
   * Starts at 0, equal to STATE_IDLE, until setResultCode is called.
   */
  private int resultCode;

  public static final int STATE_IDLE = 0;

  public static final int STATE_DONE = 2;

  /**
   * Package-visible; nothing in this class assigns it.
   */
  DwgFunctionStepGeneralInfosPanelInvokeWebService invokeService;

  private RequestWsPane requestPane = null;

  public WebServiceDialog(SnpsSplitFrame owner) {
    super(owner, SnpResPack.getString(decodeString("")), true);
    initialize();
  }

  private void initialize() {
    this.setContentPane(SnpsSwingUtilities.createStandardCenteredPane(createContentPanel()));
    this.setSize(750, 550);
    ComponentUtil.centerOnScreen(this);
  }

  /**
   * Both children are added with BorderLayout constraint strings from decodeString.
   */
  private JPanel createContentPanel() {
    if (mainPanel == null) {
      mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());
      mainPanel.add(createButtonPanel(), decodeString(""));
      mainPanel.add(getRequestPane(), decodeString(""));
    }
    return mainPanel;
  }

  private JPanel createButtonPanel() {
    if (buttonPanel == null) {
      buttonPanel = new JPanel();
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
      buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
      buttonPanel.add(createOkButton(), null);
      buttonPanel.add(createCancelButton(), null);
    }
    return buttonPanel;
  }

  /**
   * The inner createOkButton call runs after okButton is assigned, so it returns the same button,
   * and that button becomes the root pane's default button, which Enter triggers.
   */
  private JButton createOkButton() {
    if (okButton == null) {
      okButton = new JButton();
      okButton.setText(SnpResPack.getString(decodeString("")));
      styleButton(okButton);
      this.getRootPane().setDefaultButton(this.createOkButton());
      okButton.addActionListener(new DialogOkListener(this));
    }
    return okButton;
  }

  /**
   * Preferred and minimum size 71 x 23, maximum 91 x 23; FlowLayout uses the preferred size, so
   * both buttons show at 71 x 23.
   */
  private void styleButton(JButton button) {
    button.setMaximumSize(new Dimension(91, 23));
    button.setPreferredSize(new Dimension(71, 23));
    button.setMinimumSize(new Dimension(71, 23));
    button.setMargin(new Insets(1, 2, 1, 2));
  }

  private JButton createCancelButton() {
    if (cancelButton == null) {
      cancelButton = new JButton();
      cancelButton.setText(SnpResPack.getString(decodeString("")));
      styleButton(cancelButton);
      cancelButton.addActionListener(new DialogCloseListener(this));
    }
    return cancelButton;
  }

  protected int getResultCode() {
    return resultCode;
  }

  protected void setResultCode(int code) {
    resultCode = code;
  }

  /**
   * Built on first call. getOwnerFrame casts the owner, and the constructor accepts only a
   * SnpsSplitFrame, so for dialogs built here the cast holds and progress goes to that frame.
   */
  public RequestWsPane getRequestPane() {
    if (requestPane == null) {
      requestPane = new RequestWsPane();
      requestPane.setSnpsSwingWorkerPropertyChangeListener(
          new ProgressMessageListener(this.getOwnerFrame().getProgress()));
    }
    return requestPane;
  }
  
  protected SnpsSplitFrame getOwnerFrame() {
    return (SnpsSplitFrame) getOwner();
  }

  /**
   * Same index-mod-5 XOR scheme as the other classes, with its own five keys.
   */
  private static String decodeString(String s) {
    char[] obfuscated = s.toCharArray();
    int i = 0, len = obfuscated.length;
    for ( ; i < len; i++)
      obfuscated[i] ^= ((i % 5) != 2) ? ((i % 5) != 3) ? ((i % 5) != 4) ? i % 5 == 0 ? 's' : 'q': '0': '|': '<';
    return new String(obfuscated);
  }
}
