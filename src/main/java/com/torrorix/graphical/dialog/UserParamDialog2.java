/*
 * Shows a message dialog with an icon, a text area and a checkbox whose state is read from, and
 * can be written back to, a named user parameter. showDialog finds the ancestor window, builds a
 * dialog owned by that Frame or Dialog, centres it, loads the checkbox from the parameter, sets
 * the icon and message, fits the size and calls show(modal). When show is called with false, a
 * selected checkbox keeps the dialog hidden. applyUserParam writes one of two values to the
 * parameter depending on the checkbox.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class UserParamDialog2 extends JDialog {

    private JPanel contentPanel = null;
    private JPanel buttonPanel = null;
    private JPanel messagePanel = null;
    private JButton closeButton = null;
    private JLabel iconLabel = null;
    private JCheckBox dontShowCheckBox = null;
    private JTextArea messageArea = null;
    private String paramName = null;

    /**
     * Both constructors are protected, so outside code goes through showDialog; each runs
     * initialize with the fixed base size.
     */
    protected UserParamDialog2(Dialog d, String title, boolean modal) {
        super(d, title, modal);
        initialize();
    }
    protected UserParamDialog2(Frame f, String title, boolean modal) {
        super(f, title, modal);
        initialize();
    }
    private void initialize() {
        // 453x156 is also the smallest size that fitSizeToContent allows.
        setSize(new java.awt.Dimension(453, 156));
        setContentPane(getContentPanel());
    }
    public static void showDialog(Component parent, String message, String paramName) {
        showDialog(parent, message, paramName, false);
    }
    public static void showDialog(Component parent, String message, String paramName, boolean modal) {
        String title = SnpResEditFrame.getString(decodeString(""));
        // The owner class is resolved by name on the first call and cached in cachedClass. A
        // missing class is rethrown as NoClassDefFoundError.
        Class<?> cc = UserParamDialog2.cachedClass; if(cc == null) {
        try { cc = (UserParamDialog2.cachedClass = Class.forName(decodeString(""))); } catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }
        // The result is cast to Window; any owner that is not a Frame is then cast to Dialog.
        Window owner = (Window) ComponentUtil.findAncestor(parent, cc);
        // The dialog is always built modal; the modal argument only decides whether show skips
        // display.
        Window childOwner = (owner instanceof Frame ? new UserParamDialog2((Frame)owner, title, true) : new UserParamDialog2((Dialog)owner, title, true));
        ComponentUtil.centerOn(owner, childOwner);
        ((UserParamDialog2)childOwner).loadParam(paramName);

        ((UserParamDialog2)childOwner).getIconLabel().setIcon(UIManager.getIcon(decodeString("")));
        ((UserParamDialog2)childOwner).getMessageArea().setText(message);

        ((UserParamDialog2)childOwner).fitSizeToContent();
        ((UserParamDialog2)childOwner).show(modal);
    }
    /**
     * Width becomes dialog width plus the area's current width minus its preferred width, and
     * height follows the same rule, never below 453x156. For example, 453 + 0 - 350 = 103, so the
     * width stays 453. Resizing is then turned off.
     */
    private void fitSizeToContent() {

        Dimension textAreaSize = getMessageArea().getPreferredSize();
        int textAreaPadX = getWidth() + getMessageArea().getWidth() - textAreaSize.width;
        int textAreaPadY = getHeight() + getMessageArea().getHeight() - textAreaSize.height;
        setSize(Math.max(textAreaPadX, 453), Math.max(textAreaPadY, 156));
        setResizable(false);

    }
    private JPanel getContentPanel() {

        if (contentPanel == null) {
            contentPanel = new JPanel();
            contentPanel.setLayout(new BorderLayout());
            contentPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
            contentPanel.setMinimumSize(new Dimension(445, 118));
            // BorderLayout constraint strings place the button panel and the message panel.
            contentPanel.add(getButtonPanel(), decodeString(""));
            contentPanel.add(getMessagePanel(), decodeString(""));
        }
        return contentPanel;

    }
    private JPanel getButtonPanel() {

        if (buttonPanel == null) {
            buttonPanel = new JPanel();
            buttonPanel.add(getCloseButton(), null);
        }
        return buttonPanel;

    }
    private JPanel getMessagePanel() {

        if (messagePanel == null) {

            // Message area constraints leave gridx and gridy at their defaults and give it all
            // extra space in both directions through the weights.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weighty = 1.0;
            gbc.weightx = 1.0;

            GridBagConstraints gbc1 = new GridBagConstraints();
            gbc1.gridx = 1;
            gbc1.gridwidth = 1;
            gbc1.insets = new java.awt.Insets(0,0,0,0);
            gbc1.anchor = GridBagConstraints.WEST;
            gbc1.fill = GridBagConstraints.HORIZONTAL;
            gbc1.gridy = 1;

            // Icon goes in cell (0,0) with fixed insets and no fill; the checkbox goes in cell
            // (1,1).
            GridBagConstraints gbc2 = new GridBagConstraints();
            gbc2.gridx = 0;
            gbc2.anchor = GridBagConstraints.WEST;
            gbc2.insets = new java.awt.Insets(10, 5, 10, 10);
            gbc2.fill = GridBagConstraints.NONE;
            gbc2.gridy = 0;

            messagePanel = new JPanel();
            messagePanel.setLayout(new GridBagLayout());
            messagePanel.add(getIconLabel(), gbc2);
            messagePanel.add(getDontShowCheckBox(), gbc1);
            messagePanel.add(getMessageArea(), gbc);
        }
        return messagePanel;

    }
    private JButton getCloseButton() {

        if (closeButton == null) {
            closeButton = new JButton();
            // Button text comes from the resources and is passed to CloseAction together with this
            // dialog.
            closeButton.setAction(new CloseAction(this, SnpResEditFrame.getString(decodeString(""))));
        }
        return closeButton;

    }
    /**
     * Looks up the parameter named by the last loadParam call and stores one of two fixed values
     * depending on the checkbox.
     */
    protected void applyUserParam() {
        SnpsUserParam up = SnpsUserParamList.getInstance().getUserParam(paramName);
        if (getDontShowCheckBox().isSelected()) {
            up.setValue(decodeString(""));
        } else {
            up.setValue(decodeString(""));
        }
    }
    protected JLabel getIconLabel() {
        if (iconLabel == null) {
            iconLabel = new JLabel();
        }
        return iconLabel;
    }
    private JCheckBox getDontShowCheckBox() {

        if (dontShowCheckBox == null) {
            dontShowCheckBox
            		= new JCheckBox();
            dontShowCheckBox.setText(
            		SnpResEditFrame.getString(decodeString("")));
        }
        return dontShowCheckBox;

    }
    private JTextArea getMessageArea() {

        if (messageArea == null) {
            messageArea = new JTextArea();
            messageArea.setEditable(false);
            messageArea.setSelectedTextColor(UIManager.getColor(decodeString("")));
            messageArea.setSelectionColor(UIManager.getColor(decodeString("")));
            messageArea.setForeground(UIManager.getColor(decodeString("")));
            messageArea.setBackground(UIManager.getColor(decodeString("")));
            messageArea.setLineWrap(true);
        }
        return messageArea;

    }
    protected String getParamName() {
        return paramName;
    }
    protected void loadParam(String paramName) {
        this.paramName = paramName;
        SnpsUserParam up = SnpsUserParamList.getInstance().getUserParam(paramName);
        // The checkbox is selected only when the stored value equals one fixed marker, so
        // loadParam must run before show(false) for suppression to follow the parameter.
        getDontShowCheckBox().setSelected(up.getValue().equals(decodeString("")));
    }
    /**
     * show(true) always displays the dialog; show(false) displays it only when the checkbox is
     * unselected.
     */
    public void show(boolean modal) {
        if (modal) {
            super.show();
        } else if (!getDontShowCheckBox().isSelected()) {
            super.show();
        }
    }
    public static int OPTION_YES = 1;
    public static int OPTION_NO = 2;
    public static int OPTION_NONE = 0;
    // Lazily loaded class used to look up the owner window.
    static Class<?> cachedClass;

    // Reverses the XOR encoding of string literals.
    private static String decodeString(String s) {

		char chars[] = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// The mask repeats every five characters (84, 68, 73, 42, 127), so index 6 (6 % 5 = 1)
			// uses 68. Applying it twice gives back the input.
			chars[i] ^= (i % 5) == 0 ? 84 : (i % 5) == 1 ? 68 : (i % 5) == 2 ? 73 : (i % 5) == 3 ? 42 : 127;
		}
		return new String(chars);

    }
}
