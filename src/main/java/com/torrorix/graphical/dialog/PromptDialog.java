/*
 * Builds a modal Swing form that collects several text values and a free-text area, and records
 * whether it was closed with OK or Cancel. Each widget is created lazily by its own getter and
 * built only once. initialize, run by three of the constructors, builds the whole tree by asking
 * for the content panel, which in turn asks for the center, form and button panels. A click runs
 * onOk or onCancel, which set result and dispose the dialog; callers then read result and the
 * field values through the public getters. Label, button and title texts come from the static
 * bundle, with keys passed through decryptString.
 */
package com.torrorix.graphical.dialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PromptDialog extends JDialog implements KeyListener
{
	/**
	 * Loaded once when the class initializes; getBundle throws MissingResourceException if the
	 * bundle cannot be found, which fails class initialization and so every constructor.
	 */
	private static ResourceBundle bundle = java.util.ResourceBundle.getBundle(decryptString(""));
	private JPanel contentPanel = null;
	private JLabel titleLabel = null;
	private JLabel commentLabel = null;
	private JLabel hintLabel = null;
	private JLabel captionLabel = null;
	private JTextField inputField = null;
	private JTextField thirdField = null;
	private JTextField fourthField = null;
	private JButton cancelButton = null;
	private JButton okButton = null;
	private JPanel formPanel = null;
	private JPanel centerPanel = null;
	private JPanel buttonPanel = null;
	private FlowLayout buttonLayout = null;
	/**
	 * Stays -1 until a handler runs: doOk sets 0 and doCancel sets 1. Closing through the window's
	 * close control (DISPOSE_ON_CLOSE) leaves -1 for getResult to report.
	 */
	private int result = -1;
	/**
	 * Built in a field initializer, which runs before any constructor body, so it already exists
	 * when initialize attaches it to the buttons.
	 */
	DialogButtonsListener listener = new DialogButtonsListener(this);
	private JLabel footerLabel = null;
	private JTextField otherField = null;
	private JTextArea textArea = null;
	private JScrollPane scrollPane = null;
	private JLabel infoLabel = null;
	private JTextField infoField = null;

	/**
	 * This is the default constructor
	 */

	public PromptDialog()
	{
		super();
		initialize();
	}

	public PromptDialog(Dialog Owner)
	{
		super(Owner);
		initialize();
	}

	/**
	 * Only the JDialog superclass is set up here; initialize is not called, so no content pane,
	 * size, position or button listeners are created. The same holds for each constructor below
	 * that does not call initialize.
	 */
	public PromptDialog(Dialog Owner, String arg1)
	{
		super(Owner, arg1);

	}

	public PromptDialog(Dialog Owner, String arg1, boolean arg2)
	{
		super(Owner, arg1, arg2);
	}

	public PromptDialog(Dialog Owner, boolean arg1)
	{
		super(Owner, arg1);
	}

	public PromptDialog(Frame Owner)
	{
		super(Owner);
	}

	public PromptDialog(Frame Owner, String arg1)
	{
		super(Owner, arg1);
	}

	public PromptDialog(Frame Owner, String arg1, boolean arg2)
	{
		super(Owner, arg1, arg2);
	}

	public PromptDialog(Frame Owner, boolean arg1)
	{
		super(Owner, arg1);
		initialize();
	}

	/**
	 * Catches every Throwable from doOk and shows it in the error dialog, so a failure in the
	 * handler is reported to the user instead of propagating to the event dispatch thread.
	 */
	private void onOk(ActionEvent e)
	{
		try
		{
			doOk(e);
		}
		catch (Throwable ex)
		{
			showError(ex);
		}
	}

	/**
	 * Same guard as onOk, around doCancel.
	 */
	private void onCancel(ActionEvent e)
	{
		try
		{
			doCancel(e);
		}
		catch (Throwable ex)
		{
			showError(ex);
		}
	}

	/**
	 * Text of the field in form row 1; doOk refuses to accept while it is empty.
	 */
	public String getInputValue()
	{
		return this.getInputField().getText();
	}

	public String getOtherValue()
	{
		return this.getOtherField().getText();
	 }

	/**
	 * This method initializes cancelButton
	 *  
	 */

	private JButton getCancelButton()
	{
		// Builds the button only on the first call and returns the same instance afterwards. If
		// construction throws, the error is shown and the field may still be null, which is then
		// returned; every lazy getter below follows this pattern.
		if (cancelButton == null)
		{
			try
			{
				cancelButton = new JButton();
				cancelButton.setName(decryptString(""));
				cancelButton.setText(bundle.getString(decryptString("")));
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return cancelButton;
	}

	/**
	 * This method initializes okButton
	 *  
	 */

	private JButton getOkButton()
	{
		if (okButton == null)
		{
			try
			{
				okButton = new JButton();
				okButton.setName(decryptString(""));
				// Preferred, minimum and maximum sizes are all 79x25, so the FlowLayout keeps OK
				// at this fixed size while Cancel keeps its natural size.
				okButton.setPreferredSize(new Dimension(79, 25));
				okButton.setText(bundle.getString(decryptString("")));
				okButton.setMaximumSize(new Dimension(79, 25));
				okButton.setMinimumSize(new Dimension(79, 25));
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return okButton;
	}

	/**
	 * This method initializes contentPanel
	 *  
	 */

	private JPanel getContentPanel()
	{
		if (contentPanel == null)
		{
			try
			{
				contentPanel = new JPanel();
				contentPanel.setName(decryptString(""));
				contentPanel.setLayout(new BorderLayout());
				// contentPanel is assigned before this nested getContentPanel call, so the call
				// returns the same panel instead of recursing. The other panel getters and
				// getScrollPane rely on the same order.
				this.getContentPanel().add(getCenterPanel(), decryptString(""));
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return contentPanel;
	}

	/**
	 * This method initializes footerLabel
	 *  
	 */

	private JLabel getFooterLabel()
	{
		if (footerLabel == null)
		{
			try
			{
				footerLabel = new JLabel();
				footerLabel.setName(decryptString(""));
				footerLabel.setText(bundle.getString(decryptString("")));

			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return footerLabel;
	}

	/**
	 * This method initializes infoLabel
	 *  
	 */

	private JLabel getInfoLabel()
	{
		if (infoLabel == null)
		{
			try
			{
				infoLabel = new JLabel();
				infoLabel.setName(decryptString(""));
				infoLabel.setText(bundle.getString(decryptString("")));
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return infoLabel;
	}

	/**
	 * This method initializes titleLabel
	 *  
	 */

	private JLabel getTitleLabel()
	{
		if (titleLabel == null)
		{
			try
			{
				titleLabel = new JLabel();
				titleLabel.setName(decryptString(""));
				titleLabel.setText(bundle.getString(decryptString("")));

			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return titleLabel;
	}

	/**
	 * This method initializes commentLabel
	 *  
	 */

	private JLabel getCommentLabel()
	{
		if (commentLabel == null)
		{
			try
			{
				commentLabel = new JLabel();
				commentLabel.setName(decryptString(""));
				commentLabel.setText(bundle.getString(decryptString("")));

			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return commentLabel;
	}

	/**
	 * This method initializes hintLabel
	 *  
	 */

	private JLabel getHintLabel()
	{
		if (hintLabel == null)
		{
			try
			{
				hintLabel = new JLabel();
				hintLabel.setName(decryptString(""));
				hintLabel.setText(bundle.getString(decryptString("")));
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return hintLabel;
	}

	/**
	 * This method initializes captionLabel
	 *  
	 */

	private JLabel getCaptionLabel()
	{
		if (captionLabel == null)
		{
			try
			{
				captionLabel = new JLabel();
				captionLabel.setName(decryptString(""));
				captionLabel.setText(bundle.getString(decryptString("")));
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return captionLabel;
	}

	/**
	 * This method initializes formPanel
	 *  
	 */

	private JPanel getFormPanel()
	{
		if (formPanel == null)
		{
			try
			{
				formPanel = new JPanel();
				formPanel.setName(decryptString(""));
				// Rows come from gridy, not from the order of the add calls: 0 titleLabel, 1
				// inputField, 2 captionLabel, 3 fourthField, 4 infoLabel, 5 infoField, 6
				// commentLabel, 7 thirdField, 8 footerLabel, 9 otherField, 10 hintLabel, 11 scroll
				// pane. Labels anchor west with a 12px left inset; fields stretch horizontally
				// with weightx 1 and a 12px inset on both sides.
				formPanel.setLayout(new GridBagLayout());

				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 1;
					gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints.weightx = 1;
					gridBagConstraints.insets = new Insets(0, 12, 2, 12);
					this.getFormPanel().add(getInputField(), gridBagConstraints);
				}

				{
					GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
					gridBagConstraints1.gridx = 0;
					gridBagConstraints1.gridy = 0;
					gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints1.insets = new Insets(8, 12, 0, 0);
					getFormPanel().add(getTitleLabel(), gridBagConstraints1);

				}
				{
					GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
					gridBagConstraints1.gridx = 0;
					gridBagConstraints1.gridy = 3;
					gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints1.weightx = 1;
					gridBagConstraints1.insets = new Insets(0, 12, 2, 12);
					getFormPanel().add(getFourthField(), gridBagConstraints1);

				}

				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 2;
					gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints.insets = new Insets(0, 12, 0, 0);
					this.getFormPanel().add(getCaptionLabel(), gridBagConstraints);
				}

				{
					GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
					gridBagConstraints4.gridx = 0;
					gridBagConstraints4.gridy = 7;
					gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints4.weightx = 1;
					gridBagConstraints4.insets = new Insets(0, 12, 2, 12);
					this.getFormPanel().add(getThirdField(), gridBagConstraints4);
				}

				{
					GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
					gridBagConstraints2.gridx = 0;
					gridBagConstraints2.gridy = 6;
					gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints2.insets = new Insets(0, 12, 0, 0);
					this.getFormPanel().add(getCommentLabel(), gridBagConstraints2);
				}

				{
					GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
					gridBagConstraints7.gridx = 0;
					gridBagConstraints7.gridy = 10;
					gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints7.insets = new Insets(0, 12, 0, 0);
					this.getFormPanel().add(getHintLabel(), gridBagConstraints7);
				}

				{
					GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
					gridBagConstraints8.gridx = 0;
					gridBagConstraints8.gridy = 9;
					gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints8.weightx = 1;
					gridBagConstraints8.insets = new Insets(0, 12, 2, 12);
					this.getFormPanel().add(getOtherField(), gridBagConstraints8);
				}

				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 8;
					gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints.insets = new Insets(0, 12, 0, 0);
					this.getFormPanel().add(getFooterLabel(), gridBagConstraints);

				}

				{
					GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
					gridBagConstraints9.gridx = 0;
					gridBagConstraints9.gridy = 11;
					// Only this cell has a weighty, so when the dialog grows, all extra height
					// goes to the text area's scroll pane while the rows above keep their
					// preferred height.
					gridBagConstraints9.fill = GridBagConstraints.BOTH;
					gridBagConstraints9.weightx = 1;
					gridBagConstraints9.weighty = 1;
					gridBagConstraints9.insets = new java.awt.Insets(0, 12, 4, 12);
					getFormPanel().add(getScrollPane(), gridBagConstraints9);
				}
				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 5;
					gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints.weightx = 1;
					gridBagConstraints.insets = new Insets(0, 12, 2, 12);
					getFormPanel().add(getInfoField(), gridBagConstraints);
				}

				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 4;
					gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints.insets = new Insets(0, 12, 0, 0);
					getFormPanel().add(getInfoLabel(), gridBagConstraints);
				}

			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return formPanel;
	}

	/**
	 * This method initializes centerPanel
	 *  
	 */

	private JPanel getCenterPanel()
	{
		if (centerPanel == null)
		{
			try
			{
				centerPanel = new JPanel();
				centerPanel.setName(decryptString(""));
				centerPanel.setLayout(new BorderLayout());
				this.getCenterPanel().add(getFormPanel(), decryptString(""));
				getCenterPanel().add(getButtonPanel(), decryptString(""));
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return centerPanel;
	}

	/**
	 * This method initializes buttonPanel
	 *  
	 */

	private JPanel getButtonPanel()
	{
		if (buttonPanel == null)
		{
			try
			{
				buttonPanel = new JPanel();
				buttonPanel.setName(decryptString(""));
				// FlowLayout ignores the name passed as a constraint and places components in add
				// order, so OK sits to the left of Cancel, with both pushed to the right edge.
				buttonPanel.setLayout(createButtonLayout());
				this.getButtonPanel().add(getOkButton(), getOkButton().getName());
				this.getButtonPanel().add(getCancelButton(), getCancelButton().getName());
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return buttonPanel;
	}

	/**
	 * After showing the error, this returns null if creating the layout fails.
	 */
	private FlowLayout createButtonLayout()
	{
		FlowLayout layout = null;
		try
		{
			layout = new FlowLayout();
			layout.setAlignment(FlowLayout.RIGHT);
		}
		catch (Throwable e)
		{
			showError(e);
		}
		return layout;
	}

	/**
	 * This method initializes scrollPane
	 *  
	 */

	private JScrollPane getScrollPane()
	{
		if (scrollPane == null)
		{
			try
			{
				scrollPane = new JScrollPane();
				scrollPane.setName(decryptString(""));
				getScrollPane().setViewportView(getTextArea());
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return scrollPane;
	}

	/**
	 * This method initializes textArea
	 *  
	 */

	private JTextArea getTextArea()
	{
		if (textArea == null)
		{
			try
			{
				textArea = new com.torrorix.graphical.component.SearchableTextArea();
				textArea.setName(decryptString(""));
				// Inside the scroll pane the viewport sizes the area during layout, so these
				// bounds do not fix its displayed size.
				textArea.setBounds(0, 0, 160, 120);
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return textArea;
	}

	/**
	 * This method initializes inputField
	 *  
	 */

	private JTextField getInputField()
	{
		if (inputField == null)
		{
			try
			{
				// The PopupTextField is held as a JTextField, so this class uses only the
				// JTextField API on it; the same type backs all five text fields.
				inputField = new com.torrorix.graphical.component.PopupTextField();
				inputField.setName(decryptString(""));
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return inputField;
	}

	/**
	 * This method initializes otherField
	 *  
	 */

	private JTextField getOtherField()
	{
		if (otherField == null)
		{
			try
			{
				otherField = new com.torrorix.graphical.component.PopupTextField();
				otherField.setName(decryptString(""));

			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return otherField;
	}

	/**
	 * This method initializes thirdField
	 *  
	 */

	private JTextField getThirdField()
	{
		if (thirdField == null)
		{
			try
			{
				thirdField = new com.torrorix.graphical.component.PopupTextField();
				thirdField.setName(decryptString(""));

			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return thirdField;
	}

	/**
	 * This method initializes fourthField
	 *  
	 */

	private JTextField getFourthField()
	{
		if (fourthField == null)
		{
			try
			{
				fourthField = new com.torrorix.graphical.component.PopupTextField();
				fourthField.setName(decryptString(""));

			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return fourthField;
	}

	/**
	 * This method initializes infoField
	 *  
	 */

	private JTextField getInfoField()
	{
		if (infoField == null)
		{
			try
			{
				infoField = new com.torrorix.graphical.component.PopupTextField();
				infoField.setName(decryptString(""));
				// Prefilled through SnpResEditFrame.getString instead of the dialog's bundle, as
				// are the third and fourth fields in initialize.
				infoField.setText(com.torrorix.res.SnpResEditFrame.getString(decryptString("")));
			}
			catch (Throwable e)
			{
				showError(e);
			}
		}
		return infoField;
	}

	public String getThirdValue()
	{
		return this.getThirdField().getText();
	}

	public String getTextAreaValue()
	{
		return this.getTextArea().getText();
	}

	public String getFourthValue()
	{
		return this.getFourthField().getText();
	}

	public String getInfoValue()
	{
		return this.getInfoField().getText();
	}

	public int getResult()
	{
		return result;
	}

	/**
	 * Reports through ErrorDialogs, with this dialog as parent and a text from the bundle. Every
	 * catch block in the class routes here except those in doOk and main.
	 */
	private void showError(Throwable e)
	{
		com.torrorix.graphical.frame.ErrorDialogs.showError(e, this,
				bundle.getString(decryptString("")));
	}

	private void addListeners() throws Exception
	{
		// Both buttons share one listener object, so it receives the clicks of both.
		this.getOkButton().addActionListener(listener);
		this.getCancelButton().addActionListener(listener);
	}

	/**
	 * This method initializes this
	 *  
	 */

	private void initialize()
	{
		try
		{
			this.setName(decryptString(""));
			this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			// Must run before the centering at the end of this method, which reads getWidth and
			// getHeight; otherwise both would be 0 and the dialog's top-left corner would land at
			// the screen center.
			this.setSize(375, 309);
			this.setModal(true);
			this.setTitle(bundle.getString(decryptString("")));
			this.setContentPane(getContentPanel());
			addListeners();
		}
		catch (Throwable e)
		{
			showError(e);
		}

		// Runs outside the try, so these fields are filled even when part of the setup above
		// failed; an exception here propagates out of the constructor.
		this.getThirdField().setText(
				com.torrorix.res.SnpResEditFrame.getString(decryptString("")));
		this.getFourthField().setText(
				com.torrorix.res.SnpResEditFrame.getString(decryptString("")));
		this.getOtherField().setText("");
		addKeyListener(this);
		// Centers the dialog on the screen. With a 1920x1080 screen and the 375x309 size: x = 960
		// - 187 = 773 and y = 540 - 154 = 386. Integer division drops the odd half pixel.
		int x = new Double(getToolkit().getScreenSize().getWidth()).intValue() / 2;
		int y = new Double(getToolkit().getScreenSize().getHeight()).intValue() / 2;
		this.setLocation(x - getWidth() / 2, y - getHeight() / 2);
	}

	/**
	 * Public, so callers can cancel in code as well; dispose hides the dialog, which ends the
	 * modal wait of whoever showed it.
	 */
	public void doCancel(ActionEvent e)
	{
		result = 1;
		dispose();
	}

	public void doOk(ActionEvent e)
	{
		// An empty input shows a warning MessageDialog, returns focus to the field and returns
		// without setting result or disposing, so the dialog stays open for correction.
		if (this.getInputValue().equals(""))
		{
			try
			{
				new com.torrorix.graphical.dialog.MessageDialog(this,
						2,
						bundle.getString(decryptString("")),
						bundle.getString(decryptString("")),
						0);
				this.getInputField().requestFocus();
				return;
			}
			catch (Exception e1)
			{
				// If the warning dialog cannot be created, the trace is printed and
				// OptionDialogBase.branchFlag decides the outcome: 0 returns with the dialog still
				// open, while any other value falls through and accepts the empty input.
				e1.printStackTrace();
				if (OptionDialogBase.branchFlag == 0)
				{
					return;
				}
			}
		}
		result = 0;
		dispose();
	}

	public void keyPressed(KeyEvent e)
	{

	}

	public void keyReleased(KeyEvent e)
	{
		e.getKeyCode();
	}

	public void keyTyped(KeyEvent e)
	{

	}

	public static void main(String[] args)
	{
		try
		{
			PromptDialog dialog = new PromptDialog();
			dialog.setModal(true);
			dialog.addWindowListener(new ExitOnCloseListener());
			// show() on a modal dialog blocks until the dialog is hidden, so the inset-based
			// resize and the second setVisible run only after the first close.
			dialog.show();
			java.awt.Insets insets = dialog.getInsets();
			dialog.setSize(dialog.getWidth() + insets.left + insets.right,
					dialog.getHeight() + insets.top + insets.bottom);
			dialog.setVisible(true);
		}
		catch (Throwable t)
		{
			System.err.println(decryptString(""));
			t.printStackTrace(System.out);
		}
	}

	/**
	 * Package-level bridges that give other classes in this package the private OK and Cancel
	 * buttons and a way to run the guarded onOk and onCancel handlers.
	 */
	static JButton okButtonOf(PromptDialog o)
	{
		return o.getOkButton();
	}

	static void dispatchOk(PromptDialog o, ActionEvent e)
	{
		o.onOk(e);
	}

	static JButton cancelButtonOf(PromptDialog o)
	{
		return o.getCancelButton();
	}

	static void dispatchCancel(PromptDialog o, ActionEvent e)
	{
		o.onCancel(e);
	}
	
	/**
	 * Maps each char by XOR with one of five fixed key values, chosen by the output position
	 * modulo 5, so the sixth char reuses the first key. The initial k is always overwritten before
	 * first use. Because XOR is its own inverse, running the result through the same key sequence
	 * restores the input.
	 */
	private static String decryptString(String encrypted) {
        StringBuilder buf = new StringBuilder();
        char k = (char) 79;
        for (char ch : encrypted.toCharArray()) {
            int mod = buf.length() % 5;
            if (mod == 0) k = (char) 22;
            else if (mod == 1) k = (char) 75;
            else if (mod == 2) k = (char) 60;
            else if (mod == 3) k = (char) 122;
            else k = (char) 79;

            char out = (char) (ch ^ k);
            buf.append(out);
        }
        return buf.toString();
    }
	
}
