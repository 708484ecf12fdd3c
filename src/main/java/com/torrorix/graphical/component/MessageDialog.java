/*
 * Modal, borderless white dialog with a wait cursor that shows a bold headline above a detail
 * line, centered on screen. Each component is built lazily by a getter that creates it on the
 * first call and returns the same instance afterwards; init wires these together and sizes the
 * window. setMessage and setDetail change one line's text, then repack and recenter, so the window
 * follows the size of the text.
 */
package com.torrorix.graphical.component;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class MessageDialog extends JDialog {
  private JPanel contentPanel = null;
  private JLabel messageLabel = null;
  private JPanel textPanel = null;
  private JLabel detailLabel = null;

  public MessageDialog() {
    init();
  }

  public MessageDialog(final Frame owner) throws HeadlessException {
    super(owner);
    init();
  }

  // ************************************************************
  // UTILS.
  // ************************************************************

  private void init() {
    // The pack call below replaces this size with one computed from the content.
    setSize(315, 84);
    setContentPane(getContentPanel());
    setModal(true);
    // Must come before pack, which makes the dialog displayable; Swing rejects decoration changes
    // after that point.
    setUndecorated(true);
    // 0 is WindowConstants.DO_NOTHING_ON_CLOSE, so close requests are ignored and the dialog must
    // be hidden or disposed by code.
    setDefaultCloseOperation(0);
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    pack();
    // Centering follows pack so it uses the final size.
    JideSwingUtilities.centerWindow(this);
  }

  // ************************************************************
  // COMPONENTS ACCESSORS.
  // ************************************************************

  private JPanel getContentPanel() {
    if (contentPanel == null) {
      contentPanel = new JPanel();
      contentPanel.setBackground(Color.white);
      contentPanel.setLayout(new BorderLayout());
      contentPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

      final JComponent centered = SnpsSwingUtilities.createStandardCenteredPane(getTextPanel());
      // The wrapper is painted white to match the content panel and text panel.
      centered.setBackground(Color.WHITE);
      contentPanel.add(centered, decrypt(""));
    }
    return contentPanel;
  }

  private JPanel getTextPanel() {
    if (textPanel == null) {
      textPanel = new JPanel();
      // getTextPanel returns the panel just assigned, because the field is no longer null, so the
      // layout is bound to this same panel.
      textPanel.setLayout(new BoxLayout(getTextPanel(), BoxLayout.Y_AXIS));
      textPanel.setSize(new Dimension(223, 34));
      textPanel.setBackground(Color.white);
      textPanel.add(getMessageLabel(), null);
      textPanel.add(getDetailLabel(), null);
    }
    return textPanel;
  }

  private JLabel getMessageLabel() {
    if (messageLabel == null) {
      messageLabel = new JLabel();
      // Style 1 is Font.BOLD, at 18 points.
      messageLabel.setFont(new Font(decrypt(""), 1, 18));
      messageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      messageLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
      messageLabel.setBackground(Color.white);

    }
    return messageLabel;
  }

  public void setMessage(final String message) {
    getMessageLabel().setText(message);
    // Repacks and recenters after every text change, so longer text widens the window and it stays
    // centered.
    pack();
    JideSwingUtilities.centerWindow(this);
  }

  public void setDetail(final String message) {
    getDetailLabel().setText(message);
    pack();
    JideSwingUtilities.centerWindow(this);
  }

  private JLabel getDetailLabel() {
    if (detailLabel == null) {
      detailLabel = new JLabel();
    }
    return detailLabel;
  }

  // ************************************************************
  // DECRYPTION UTILITIES
  // ************************************************************

  private static String decrypt(final String s) {

    final char[] chars = s.toCharArray();
    int key;

    for (int i = 0, len = chars.length; i < len; i++) {

      // Same position-based XOR as the other classes here, with this class's own five values; e.g.
      // index 3 uses the case-3 value.
      switch (i % 5) {
      case 0:
        key = 115;
        break;
      case 1:
        key = 11;
        break;
      case 2:
        key = 95;
        break;
      case 3:
        key = 119;
        break;
      default:
        key = 125;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
