/*
 * Modal dialog that shows a PwdPolicyListPanel of password policies above a right-aligned OK and
 * Cancel row. Each widget is built lazily by its getter on first call, and init pulls the whole
 * tree in through getContentPanel. OK runs ApplyUserPoliciesListener, which saves the policies and
 * checks users, and Cancel runs CancelUsersListener; both write the package-private result field
 * and dispose the dialog. The rules panel casts the owner to SnpsSplitFrame for its connections,
 * and init reaches that cast, so the dialog needs such an owner.
 */
package com.torrorix.graphical.expire;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.password.PwdPolicyListPanel;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
* Purpose: An Object that displays informations about one or more policies
* so that they can be individually defined or modified
* @see     PwdPolicyListPanel
*/
public class PwdExpirationUsersDialog extends JDialog {
    private JPanel contentPanel = null;

    private JPanel buttonPanel = null;

    private JButton okButton = null;

    private JButton cancelButton = null;

    /**
     * Written by the listeners: 0 after OK, 2 after Cancel. Closing through the window frame
     * leaves the int default of 0, which matches OK.
     */
    int result;

    private PwdPolicyListPanel rulesPanel = null;

    /**
     * No owner is passed here, yet init still reaches the SnpsSplitFrame cast in getRulesPanel.
     */
    public PwdExpirationUsersDialog() throws HeadlessException {
        super();
        init();
    }

    public PwdExpirationUsersDialog(SnpsSplitFrame frame) {
        super(frame);
        init();
    }

    /**
     * This method initializes the dialog
     * 
     * @return void
     */
    private void init() {
        this.setSize(new Dimension(555, 359));
        // Because the dialog is modal, setVisible(true) blocks the caller until a listener
        // disposes the dialog, so getResult is read afterwards.
        this.setModal(true);
        this.setTitle(SnpResEditFrame.getString(decode("")));
        this.setContentPane(getContentPanel());
        // Centering comes after setSize so the window is placed using its final size.
        JideSwingUtilities.centerWindow(this);
    }

    /**
     * This method initializes contentPanel
     * 
     * @return JPanel
     */
    private JPanel getContentPanel() {
        if (contentPanel == null) {
            GridBagConstraints relationship2GridBagConstraints = new GridBagConstraints();
            // The rules panel sits in column 1, row 0, filling both ways; weighty 1.0 gives it all
            // extra height.
            relationship2GridBagConstraints.gridx = 1;
            relationship2GridBagConstraints.weightx = 2.0;
            relationship2GridBagConstraints.weighty = 1.0;
            relationship2GridBagConstraints.anchor = GridBagConstraints.WEST;
            relationship2GridBagConstraints.fill = GridBagConstraints.BOTH;
            relationship2GridBagConstraints.gridy = 0;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.gridx = 0;
            // The button row sits in row 2 across two columns with weighty 0, so it keeps its own
            // height and stays anchored at the bottom.
            gridBagConstraints1.gridy = 2;
            gridBagConstraints1.weightx = 1.0;
            gridBagConstraints1.insets = new Insets(0, 12, 0, 10);
            gridBagConstraints1.weighty = 0.0;
            gridBagConstraints1.anchor = GridBagConstraints.SOUTH;
            gridBagConstraints1.gridwidth = 2;
            contentPanel = new JPanel();
            contentPanel.setLayout(new GridBagLayout());
            contentPanel.add(getRulesPanel(), relationship2GridBagConstraints);

            contentPanel.add(getButtonPanel(), gridBagConstraints1);
        }
        return contentPanel;
    }

    /**
     * This method initializes buttonPanel
     * 
     * @return JPanel
     */
    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            FlowLayout relationshipLayout = new FlowLayout();
            // Right alignment with a 2-pixel gap keeps OK and Cancel together at the right edge,
            // in that order.
            relationshipLayout.setAlignment(FlowLayout.RIGHT);
            relationshipLayout.setHgap(2);
            buttonPanel = new JPanel();
            buttonPanel.setLayout(relationshipLayout);
            buttonPanel.add(getOkButton(), null);
            buttonPanel.add(getCancelButton(), null);
        }
        return buttonPanel;
    }

    /**
     * This method initializes okButton
     * 
     * @return JButton
     */
    private JButton getOkButton() {
        if (okButton == null) {
            okButton = new JButton();
            okButton.setText(SnpResEditFrame.getString(decode("")));
            okButton.setPreferredSize(new Dimension(80, 26));
            // The listener is added inside the null check, so repeated getter calls never stack
            // listeners.
            okButton.addActionListener(new ApplyUserPoliciesListener(this));
        }
        return okButton;
    }

    /**
     * This method initializes cancelButton
     * 
     * @return JButton
     */
    private JButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = new JButton();
            cancelButton.setText(SnpResEditFrame.getString(decode("")));
            cancelButton.setPreferredSize(new Dimension(80, 26));
            cancelButton.addActionListener(new CancelUsersListener(this));
        }
        return cancelButton;
    }

    /**
     * Issued when the dialog is closed, contains how the dialog was closed. It
     * can be Ok or cancel. This value is stored in the variable result
     * 
     * @return Returns the result.
     */
    public int getResult() {
        // Meaningful only after the modal dialog has been closed.
        return result;
    }

    /**
     * Package-private so ApplyUserPoliciesListener saves and reads the same panel instance; the
     * connections come from the owner frame.
     */
    PwdPolicyListPanel getRulesPanel() {
        if (rulesPanel == null) {
            rulesPanel = new PwdPolicyListPanel(this,((SnpsSplitFrame)getOwner()).getRepositoryConnection()
              ,((SnpsSplitFrame)getOwner()).getSecurityConnection()
              ,((SnpsSplitFrame)getOwner()).getSecurityToken());
            rulesPanel.setPreferredSize(new Dimension(400, 300));
        }
        return rulesPanel;
    }

    /**
     * Same XOR scheme as the listeners, with its own five keys: index i uses the key of case i %
     * 5, so index 5 reuses the case-0 key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
