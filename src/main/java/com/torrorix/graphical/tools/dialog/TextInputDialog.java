/*
 * Modal dialog with a scrollable text area under a titled border and a right-aligned button row,
 * used to edit a block of text and report how the dialog was closed. Constructors reset the fields
 * and call initialize, which builds the panels lazily through the get methods. The button
 * listeners store the result and dispose the window, so showModal can return it. The constructors
 * that take an owner also touch the static DateTimeDialog.keepOwnerVisible flag and the
 * SnpsObject.pendingCount counter.
 */
package com.torrorix.graphical.tools.dialog;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.core.SnpsObject;
import com.torrorix.res.DialogResource;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextInputDialog extends JDialog
{
    private JPanel mainPanel;
    private JPanel buttonPanel;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * Holds 0 after the OK button and 2 after Cancel; it starts at 2, so any other close reports
     * the same as Cancel. It is protected so the package's listeners can set it.
     */
    protected int result;
    /**
     * Loaded once in the static block at the end of the class, before any constructor runs.
     */
    private static final String dialogTitle;
    private JTextArea textArea;
    private JScrollPane scrollPane;
    private JPanel textPanel;

    public TextInputDialog(Dialog dialog)
        throws HeadlessException
    {
        super(dialog, dialogTitle);
        mainPanel = null;
        buttonPanel = null;
        okButton = null;
        cancelButton = null;
        result = 2;
        textArea = null;
        scrollPane = null;
        textPanel = null;
        // Records the flag before initialize runs. Afterwards, if pendingCount is non-zero, the
        // flag is set to the opposite of the recorded value, so true becomes false and false
        // becomes true.
        boolean flag = false;
        if(DateTimeDialog.keepOwnerVisible)
            flag = true;
        initialize();
        if(SnpsObject.pendingCount != 0)
        {
            DateTimeDialog.keepOwnerVisible = !flag;
        }
    }

    public TextInputDialog()
        throws HeadlessException
    {
        // No owner and no title are passed to the base class here.
        mainPanel = null;
        buttonPanel = null;
        okButton = null;
        cancelButton = null;
        result = 2;
        textArea = null;
        scrollPane = null;
        textPanel = null;
        initialize();
    }

    public TextInputDialog(Frame frame)
        throws HeadlessException
    {
        super(frame, dialogTitle);
        mainPanel = null;
        buttonPanel = null;
        okButton = null;
        cancelButton = null;
        result = 2;
        textArea = null;
        scrollPane = null;
        textPanel = null;
        boolean flag = false;
        if(DateTimeDialog.keepOwnerVisible)
            flag = true;
        initialize();
        // pendingCount is static, so reaching it through the null local does not throw. The shared
        // counter goes up by one each time this constructor runs while keepOwnerVisible is set.
        if(flag)
        {
            com.torrorix.core.SnpsObject snpsobject = null;
            snpsobject.pendingCount = ++snpsobject.pendingCount;
        }
    }

    private void initialize()
    {
        // The pack() call below replaces this with the preferred size, which is the text panel's
        // fixed 459x257 plus the button row.
        setSize(new Dimension(459, 257));
        setContentPane(getMainPanel());
        setModal(true);
        JideSwingUtilities.centerWindow(this);
        pack();
        setResizable(false);
    }

    private JPanel getMainPanel()
    {
        if(mainPanel == null)
        {
            mainPanel = new JPanel();
            mainPanel.setLayout(new BorderLayout());
            // The region names are computed by decrypt at run time. BorderLayout keeps one
            // component per region, so the two names must differ or the second add replaces the
            // first.
            mainPanel.add(getButtonPanel(), decrypt(""));
            mainPanel.add(getTextPanel(), decrypt(""));
        }
        return mainPanel;
    }

    private JPanel getTextPanel()
    {
        if(textPanel == null)
        {
            textPanel = new JPanel();
            textPanel.setLayout(new BorderLayout());
            textPanel.setBorder(BorderFactory.createTitledBorder(DialogResource.getString(decrypt(""))));
            textPanel.add(getScrollPane(), decrypt(""));
            textPanel.setSize(new Dimension(459, 257));
            textPanel.setMinimumSize(new Dimension(459, 257));
            // pack() uses this preferred size, so the text panel stays 459x257 however much text
            // it holds; the scroll pane absorbs the rest.
            textPanel.setPreferredSize(new Dimension(459, 257));
        }
        return textPanel;
    }

    private JScrollPane getScrollPane()
    {
        if(scrollPane == null)
        {
            scrollPane = new JScrollPane();
            scrollPane.setViewportView(getTextArea());
        }
        return scrollPane;
    }

    private JTextArea getTextArea()
    {
        if(textArea == null)
            textArea = new JTextArea();
        return textArea;
    }

    private JPanel getButtonPanel()
    {
        if(buttonPanel == null)
        {
            FlowLayout flowlayout = new FlowLayout();
            flowlayout.setAlignment(2);
            buttonPanel = new JPanel();
            buttonPanel.setLayout(flowlayout);
            buttonPanel.add(getOkButton(), null);
            buttonPanel.add(getCancelButton(), null);
        }
        return buttonPanel;
    }

    private JButton getOkButton()
    {
        if(okButton == null)
        {
            okButton = new JButton();
            okButton.setText(DialogResource.getString(decrypt("")));
            okButton.setPreferredSize(new Dimension(75, 26));
            // The OK button gets TextDialogCancelListener, which stores 0.
            okButton.addActionListener(new TextDialogCancelListener(this));
        }
        return okButton;
    }

    private JButton getCancelButton()
    {
        if(cancelButton == null)
        {
            cancelButton = new JButton();
            cancelButton.setText(DialogResource.getString(decrypt("")));
            cancelButton.setPreferredSize(new Dimension(75, 26));
            // The Cancel button gets TextDialogOkListener, which stores 2.
            cancelButton.addActionListener(new TextDialogOkListener(this));
        }
        return cancelButton;
    }

    public int showModal()
    {
        setModal(true);
        // show() blocks until a listener disposes the modal dialog; call getText afterwards to
        // read the edited text.
        show();
        return result;
    }

    public void setText(String value)
    {
        // Works before the dialog is shown, because getTextArea builds the area on demand.
        getTextArea().setText(value);
    }

    public String getText()
    {
        return getTextArea().getText();
    }

    // XORs each character with a fixed five-character key
    private static String decrypt(String string)
    {
        char chars[] = string.toCharArray();
        for(int i = 0; i < chars.length; i++)
            chars[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\'' : '6' : '~' : '\027' : ',';

        return new String(chars);
    }

    static 
    {
        dialogTitle = DialogResource.getString(decrypt(""));
    }
}
