package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.graphical.component.DateComboBox2;
import com.torrorix.graphical.component.DateComponent;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class PasswordDialog2 extends JDialog implements KeyListener
{
    DelegatingActionListener actionListener = new DelegatingActionListener(this);
    private JButton okButton = null;
    private JButton cancelButton = null;
    private JPanel contentPanel = null;
    private JLabel passwordLabel = null;
    private JLabel infoLabel = null;
    private JPanel fieldsPanel = null;
    private JPanel buttonPanel = null;
    private JPasswordField newPasswordField = null;
    private JPasswordField confirmPasswordField = null;
    private String expectedPassword;
    private static ResourceBundle messages;
    private int result = -1;
    private JPasswordField oldPasswordField = null;
    private JLabel oldLabel = null;
    private JPanel lowerPanel = null;
    private DateComboBox2 dateCombo = null;
    private DateComponent dateComponent = null;
    private JLabel startLabel = null;
    private JLabel endLabel = null;
    private JButton dateChooserButton = null;
    private JPanel expiryPanel = null;
    private JCheckBox expiryCheckBox = null;
    private SnpUser user;
    private boolean editMode = true;

    public PasswordDialog2()
    {
        this.init();
    }

    public PasswordDialog2(java.awt.Frame parent,
                           String title,
                           SnpUser usr)
         {
        this(parent, title, usr, true);
    }

    public PasswordDialog2(Frame parent,
                           String title,
                           SnpUser usr,
                           boolean isEditMode)
    {
        super(parent, title);
        this.user = usr;
        this.editMode = isEditMode;
        this.init();
    }

    public void open(String password)
    {
        expectedPassword = password;
        getOldPasswordField().setVisible(true);
        getOldLabel().setVisible(true);
        setSize(360, 210);
    }

    public void reset()
    {
        getOldPasswordField().setVisible(false);
        getOldLabel().setVisible(false);
        setSize(360, 240);
        expectedPassword = null;
    }

    void onOk(ActionEvent evt)
    {
        try
        {
            this.confirm(evt);
            return;
        }
        catch (Throwable e)
        {
            handleError(e);
        }
    }

    void onCancel(ActionEvent evt)
    {
        try
        {
            this.cancel(evt);
            return;
        }
        catch (Throwable e)
        {
            handleError(e);
        }
    }

    JButton getOkButton()
    {
        if (okButton == null)
        {
            try
            {
                okButton = new JButton();
                okButton.setName(
                    decode(""));
                okButton.setPreferredSize(new java.awt.Dimension(79, 23));
                okButton.setText(
                    messages.getString(decode("")));
                okButton.setMaximumSize(new java.awt.Dimension(79, 23));
                okButton.setMinimumSize(new java.awt.Dimension(79, 23));
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return okButton;
    }

    JButton getCancelButton()
    {
        if (cancelButton == null)
        {
            try
            {
                cancelButton = new JButton();
                cancelButton.setName(
                    decode(""));
                cancelButton.setPreferredSize(new java.awt.Dimension(79, 23));
                cancelButton.setText(
                    messages.getString(decode("")));
                cancelButton.setMaximumSize(new java.awt.Dimension(79, 23));
                cancelButton.setMinimumSize(new java.awt.Dimension(79, 23));
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return cancelButton;
    }

    private JPanel getContentPanel()
    {
        if (contentPanel == null)
        {
            try
            {
                contentPanel = new JPanel();
                contentPanel.setName(
                    decode(""));
                contentPanel.setLayout(new BorderLayout());
                getContentPanel().add(getFieldsPanel(),
                                      decode(""));
                getContentPanel().add(getButtonPanel(),
                                      decode(""));
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return contentPanel;
    }

    private JLabel getPasswordLabel()
    {
        if (passwordLabel == null)
        {
            try
            {
                passwordLabel = new JLabel();
                passwordLabel.setName(
                    decode(""));
                passwordLabel.setText(
                    messages.getString(decode("")));
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return passwordLabel;
    }

    private JLabel getOldLabel()
    {
        if (oldLabel == null)
        {
            try
            {
                oldLabel = new JLabel();
                oldLabel.setName(
                    decode(""));
                oldLabel.setText(
                    messages.getString(
                        decode("")));
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return oldLabel;
    }

    private JLabel getInfoLabel()
    {
        if (infoLabel == null)
        {
            try
            {
                infoLabel = new JLabel();
                infoLabel.setName(
                    decode(""));
                infoLabel.setText(
                    messages.getString(decode("")));
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return infoLabel;
    }

    private JPanel getFieldsPanel()
    {
        if (fieldsPanel == null)
        {
            try
            {
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 1;
                gridBagConstraints2.fill = GridBagConstraints.BOTH;
                gridBagConstraints2.insets = new Insets(0, 12, 0, 12);
                gridBagConstraints2.gridy = 7;
                fieldsPanel = new JPanel();
                fieldsPanel.setName(
                    decode(""));
                fieldsPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 1;
                gridBagConstraints3.gridy = 3;
                gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints3.insets = new Insets(2, 12, 0, 6);
                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.gridx = 1;
                gridBagConstraints7.gridy = 5;
                gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints7.insets = new Insets(2, 12, 0, 6);
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 1;
                gridBagConstraints4.gridy = 1;
                gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints4.weightx = 1.0;
                gridBagConstraints4.insets = new Insets(0, 12, 0, 12);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 4;
                gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.insets = new Insets(0, 12, 0, 12);
                getFieldsPanel().add(getNewPasswordField(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 1;
                gridBagConstraints5.gridy = 6;
                gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints5.weightx = 1.0;
                gridBagConstraints5.weighty = 1.0;
                gridBagConstraints5.insets = new Insets(0, 12, 0, 12);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 1;
                gridBagConstraints6.gridy = 0;
                gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints6.insets = new Insets(8, 12, 0, 6);
                fieldsPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                fieldsPanel.add(getInfoLabel(), gridBagConstraints3);
                fieldsPanel.add(getOldPasswordField(), gridBagConstraints4);
                fieldsPanel.add(getConfirmPasswordField(), gridBagConstraints5);
                fieldsPanel.add(getOldLabel(), gridBagConstraints6);
                fieldsPanel.add(getPasswordLabel(), gridBagConstraints7);
                if (editMode)
                    fieldsPanel.add(getExpiryPanel(), gridBagConstraints2);
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return fieldsPanel;
    }

    private JPanel getButtonPanel()
    {
        if (buttonPanel == null)
        {
            try
            {
                buttonPanel = new JPanel();
                buttonPanel.setName(
                    decode(""));
                buttonPanel.setLayout(createButtonLayout());
                getButtonPanel().add(getCancelButton(),
                                     getCancelButton().getName());
                getButtonPanel().add(getOkButton(),
                                     getOkButton().getName());
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return buttonPanel;
    }

    private java.awt.FlowLayout createButtonLayout()
    {
        java.awt.FlowLayout retValue = null;

        try
        {
            retValue = new java.awt.FlowLayout();
            retValue.setAlignment(java.awt.FlowLayout.RIGHT);
            retValue.setHgap(12);
        }
        catch (Throwable e)
        {
            handleError(e);
        }

        return retValue;
    }

    private JPasswordField getOldPasswordField()
    {
        if (oldPasswordField == null)
        {
            try
            {
                oldPasswordField = new JPasswordField();
                oldPasswordField.setName(
                    decode(""));
                oldPasswordField.setPreferredSize(new java.awt.Dimension(4, 18));
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return oldPasswordField;
    }

    private JPasswordField getNewPasswordField()
    {
        if (newPasswordField == null)
        {
            try
            {
                newPasswordField = new JPasswordField();
                newPasswordField.setName(
                    decode(""));
                newPasswordField.setPreferredSize(new java.awt.Dimension(4, 18));
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return newPasswordField;
    }

    private JPasswordField getConfirmPasswordField()
    {
        if (confirmPasswordField == null)
        {
            try
            {
                confirmPasswordField = new JPasswordField();
                confirmPasswordField.setName(
                    decode(""));
                confirmPasswordField.setPreferredSize(new java.awt.Dimension(4, 18));
            }
            catch (Throwable e)
            {
                handleError(e);
            }
        }

        return confirmPasswordField;
    }

    public String getNewPassword()
    {
        return String.valueOf(getNewPasswordField().getPassword());
    }

    public String getOldPassword()
    {
        return String.valueOf(getOldPasswordField().getPassword());
    }

    public int getResult()
    {
        return result;
    }

    private void handleError(Throwable e)
    {
        // Errors are silently ignored.
    }

    private void addListeners() throws Exception
    {
        getCancelButton().addActionListener(actionListener);
        getOkButton().addActionListener(actionListener);
    }

    private void init()
    {
        try
        {
            this.setName(
                decode(""));
            this.setSize(new java.awt.Dimension(360, 193));
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            this.setModal(true);
            this.setContentPane(getContentPanel());
            addListeners();

            if (editMode)
            {
                this.reset();
            if (com.torrorix.graphical.dialog.OptionDialogBase.branchFlag != 0)
            {
                    open(DwgObject.snpsDecypher(user.getPass()));
                }
            }
            else
            {
                open(DwgObject.snpsDecypher(user.getPass()));
            }
        }
        catch (Throwable e)
        {
            handleError(e);
        }

        com.jidesoft.swing.JideSwingUtilities.centerWindow(this);
        addKeyListener(this);
        this.setResizable(false);
        initExpiry();
        try
        {
            setLowerPanelEnabled(!com.torrorix.tools.core.SnpsStringTools.replaceNVL(
                                      user.getAutSupervisor()).equals("") &&
                                  (user.getExpiracyDate() != null));
            getExpiryCheckBox().setEnabled(!com.torrorix.tools.core.SnpsStringTools.replaceNVL(user
                                                .getAutSupervisor()).equals(""));
        }
        catch (com.torrorix.core.SecurityAccessException e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    public void cancel(ActionEvent e)
    {
        result = 1;
        dispose();
    }

    public void confirm(ActionEvent e)
    {
        if (editMode && getExpiryCheckBox().isSelected() &&
            (getConfirmPasswordField().getPassword().length == 0))
        {
            javax.swing.JOptionPane.showMessageDialog(this,
                                                      com.torrorix.res.SnpResEditFrame.a(
                                                                      decode("")),
                                                      com.torrorix.res.SnpResEditFrame.a(decode("")),
                                                      javax.swing.JOptionPane.WARNING_MESSAGE);

            return;
        }

        if (editMode && getExpiryCheckBox().isEnabled() &&
            getExpiryCheckBox().isSelected() &&
            new java.util.Date(user.computeExpiracyDate().getTime()).before(new java.util.Date()))
        {
            javax.swing.JOptionPane.showMessageDialog(this,
                                                      com.torrorix.res.SnpResEditFrame.a(
                                                                      decode("")),
                                                      com.torrorix.res.SnpResEditFrame.a(decode("")),
                                                      javax.swing.JOptionPane.WARNING_MESSAGE);

            return;
        }

        if (expectedPassword != null)
        {
            String oldPassword = String.valueOf(getOldPasswordField().getPassword());

            if (!expectedPassword.equals(oldPassword))
            {
                javax.swing.JOptionPane.showMessageDialog(this,
                                                          com.torrorix.res.SnpResEditFrame.a(
                                                                          decode("")),
                                                          messages.getString(
                                                                  decode("")),
                                                          javax.swing.JOptionPane.ERROR_MESSAGE);

                return;
            }
        }

        String newPassword = String.valueOf(getNewPasswordField().getPassword());
        String confirmPassword = String.valueOf(getConfirmPasswordField().getPassword());
        if (newPassword.equals(confirmPassword))
        {
            result = 0;
            dispose();
            if (com.torrorix.graphical.dialog.OptionDialogBase.branchFlag == 0)
            {
                return;
            }
        }

        javax.swing.JOptionPane.showMessageDialog(this,
                                                  messages.getString(decode("")),
                                                  messages.getString(
                                                          decode("")),
                                                  javax.swing.JOptionPane.ERROR_MESSAGE);
        getConfirmPasswordField().setText("");
        getNewPasswordField().setText("");
        getNewPasswordField().requestFocus();
    }

    public void keyPressed(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            confirm(null);
        }
    }

    public void keyTyped(KeyEvent e)
    {

    }

    /**
     * Shows the dialog on its own.
     */
    public static void main(String[] args)
    {
        try
        {
            PasswordDialog2 dialog = new PasswordDialog2();
            dialog.setModal(true);
            dialog.addWindowListener(new ExitOnCloseAdapter2());
            dialog.show();

            Insets insets = dialog.getInsets();
            dialog.setSize(dialog.getWidth() + insets.left + insets.right,
                           dialog.getHeight() + insets.top + insets.bottom);
            dialog.setVisible(true);
        }
        catch (Throwable cause)
        {
            System.err.println(
                decode(""));
            cause.printStackTrace(System.out);
        }
    }

    private JPanel getLowerPanel()
    {
        if (lowerPanel == null)
        {
            endLabel = new JLabel();
            endLabel.setText(com.torrorix.res.SnpResEditFrame.a(
                                      decode("")));
            startLabel = new JLabel();
            startLabel.setText(com.torrorix.res.SnpResEditFrame.a(
                                        decode("")));
            java.awt.FlowLayout flowLayout = new java.awt.FlowLayout();
            flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
            lowerPanel = new JPanel();
            lowerPanel.setLayout(flowLayout);
            lowerPanel.setPreferredSize(new java.awt.Dimension(10, 30));
            lowerPanel.add(startLabel, null);
            lowerPanel.add(getDateCombo(), null);
            lowerPanel.add(endLabel, null);
            lowerPanel.add(getDateComponent(), null);
            lowerPanel.add(getDateChooserButton(), null);
        }

        return lowerPanel;
    }

    DateComboBox2 getDateCombo()
    {
        try
        {
            if (dateCombo == null)
            {
                dateCombo = new DateComboBox2();
                dateCombo.setValue2(user);
                dateCombo.setLabel(decode(""));
                dateCombo.prepare();
                dateCombo.initialize();
            }
            return dateCombo;
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    DateComponent getDateComponent()
    {
        try
        {
            if (dateComponent == null)
            {
                dateComponent = new DateComponent();
                dateComponent.setValue2(user);
                dateComponent.setEditable2(false);
                dateComponent.setLabel(decode(""));
                dateComponent.setName2(decode(""));
                dateComponent.prepare();
                dateComponent.initialize();
            }
            return dateComponent;
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    private JButton getDateChooserButton()
    {
        if (dateChooserButton == null)
        {
            dateChooserButton = new JButton();
            dateChooserButton.setText(com.torrorix.res.SnpResEditFrame.a(
                                               decode("")));
            dateChooserButton.setPreferredSize(new java.awt.Dimension(20, 20));
            dateChooserButton.addActionListener(new DateChooserListener(this));
        }

        return dateChooserButton;
    }

    private JPanel getExpiryPanel()
    {
        if (expiryPanel == null)
        {
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.fill = GridBagConstraints.BOTH;
            gridBagConstraints8.gridx = 0;
            gridBagConstraints8.gridy = 1;
            gridBagConstraints8.insets = new Insets(0, 12, 0, 12);
            java.awt.GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.gridx = 0;
            gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
            gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints9.weightx = 1.0D;
            gridBagConstraints9.insets = new Insets(0, 12, 0, 12);
            gridBagConstraints9.gridy = 0;
            expiryPanel = new JPanel();
            expiryPanel.setLayout(new GridBagLayout());
            expiryPanel.setBorder(BorderFactory.createTitledBorder(null, com.torrorix.res.SnpResEditFrame.a(
                                                                           decode("")), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
            expiryPanel.add(getExpiryCheckBox(), gridBagConstraints9);
            expiryPanel.add(getLowerPanel(), gridBagConstraints8);
        }

        return expiryPanel;
    }

    public JCheckBox getExpiryCheckBox()
    {
        if (expiryCheckBox == null)
        {
            expiryCheckBox = new JCheckBox();
            expiryCheckBox.setText(
                                           com.torrorix.res.SnpResEditFrame.a(
                                                   decode("")));
            expiryCheckBox.addActionListener(new SelectedToggleListener(this));
        }

        return expiryCheckBox;
    }

    void setLowerPanelEnabled(boolean enabled)
    {
        int flagValue = com.torrorix.graphical.dialog.OptionDialogBase.branchFlag;
        Component[] components = getLowerPanel().getComponents();
        int index = 0;
        boolean advance = flagValue != 0 ? false : true;
        while (true)
        {
            if (advance)
            {
                if (index < components.length)
                {
                    advance = false;
                    continue;
                }
                if (flagValue == 0)
                {
                    return;
                }
            }
            else
            {
                components[index].setEnabled(enabled);
            }
            index++;
            advance = true;
        }
    }

    private void initExpiry()
    {
        try
        {
            if (user.getExpiracyDate() != null)
            {
                getExpiryCheckBox().setSelected(true);

                java.util.Date expiryDate = new java.util.Date(user.getExpiracyDate()
                                                                    .getTime());
                getDateComponent().setValue(expiryDate);
                getDateCombo().setDate(expiryDate);
            }
        }
        catch (com.torrorix.core.SecurityAccessException e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    private static String decode(String str)
    {
        char[] value = str.toCharArray();
        int length = value.length;
        for (int i = 0; i < length; i++)
        {
            char c = value[i];
            byte key;
            switch (i%5)
            {
                case 0:
                    key = '}';
                    break;
                case 1:
                    key = 'p';
                    break;
                case 2:
                    key = '\t';
                    break;
                case 3:
                    key = '\u0001';
                    break;
                default:
                    key = '\b';
                    break;
            }
            value[i] = (char)(c ^ key);
        }
        return new String(value);
    }
    
    static
    {
        messages = ResourceBundle.getBundle(
        		               decode(""));
    }
}
