/*
 * Builds a fixed-size, non-resizable dialog with three labelled combo boxes and two buttons inside
 * a titled, etched border, arranged as a three-row grid. Each widget is created lazily by its
 * getter on first request, and initialize pulls the whole tree in through getContentPanel before
 * one shared router is registered on the close button, the second combo box and the cancel button.
 * Each private handler wraps its action in a catch that passes any Throwable to handleError. Both
 * buttons end by disposing the dialog, while item changes go to an empty public hook. The static
 * package-level peek and forward methods at the end give other classes in this package access to
 * those components and handlers.
 */
package com.torrorix.graphical.dialog;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ComboSelectionDialog extends JDialog

{
	/**
	 * Root of the component tree, built on the first call to getContentPanel and installed as the
	 * content pane by initialize.
	 */
	private JPanel contentPanel = null;

	/**
	 * A single instance is passed to both addActionListener and addItemListener in
	 * registerListeners, so it must implement both listener interfaces.
	 */
	ComboSelectionEventRouter handler = new ComboSelectionEventRouter(this);

	/**
	 * This field and the three combo box fields stay null until their getter builds them, unless a
	 * setter or the four-argument constructor supplies an instance first, which the getter then
	 * returns unchanged.
	 */
	private JButton closeButton = null;

	private JComboBox firstComboBox = null;

	private JComboBox secondComboBox = null;

	private JComboBox thirdComboBox = null;

	private JLabel firstLabel = null;

	private JLabel secondLabel = null;

	private JLabel thirdLabel = null;

	private JPanel borderPanel = null;
	/**
	 * Loaded once when the class initializes; if the bundle cannot be found, class initialization
	 * fails and no dialog can be built.
	 */
	private static java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(decryptString(""));
	/**
	 * Must stay below bundle, because static fields are initialized in textual order and this line
	 * reads bundle.
	 */
	private static final String borderTitle = bundle.getString(decryptString(""));

	private JButton cancelButton = null;

	public ComboSelectionDialog()
	{
		initialize();
	}

	/**
	 * The parameter order is second, first, third combo box, then the close button, which is not
	 * the order of the fields.
	 */
	public ComboSelectionDialog(JComboBox secondComboBox,JComboBox firstComboBox,
			JComboBox thirdComboBox,JButton closeButton)
	{
		super();

		// The setters run before initialize so that the lazy getters find these fields non-null
		// and keep the caller's components. Supplied components skip the name, size and enabled
		// settings the getters would apply, so a supplied third combo box is not disabled. A null
		// argument lets the getter create the default component.
		this.setSecondComboBox(secondComboBox);
		this.setFirstComboBox(firstComboBox);
		this.setThirdComboBox(thirdComboBox);
		this.setCloseButton(closeButton);

		initialize();
	}

	/**
	 * Runs closeDialog, and any Throwable goes to handleError instead of propagating to the event
	 * thread.
	 */
	private void handleCloseAction(java.awt.event.ActionEvent e)
	{
		try
		{
			this.closeDialog(e);
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}

	/**
	 * Forwards item events from the second combo box to onItemChanged, with the same catch-all as
	 * the button handlers.
	 */
	private void handleItemChange(java.awt.event.ItemEvent e)
	{
		try
		{
			this.onItemChanged(e);
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}

	/**
	 * Cancel disposes directly rather than through closeDialog, so overriding closeDialog changes
	 * only what the close button does.
	 */
	private void handleCancelAction(java.awt.event.ActionEvent e)
	{
		try
		{
			// Fermeture de la boite de dialogue
			this.dispose();
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getCancelButton()
	{
		if (cancelButton == null)
		{
			try
			{
				cancelButton = new javax.swing.JButton();
				cancelButton.setName(decryptString(""));
				// Its 85x22 preferred size matches the close button, so both buttons in column 2
				// have the same size.
				cancelButton.setPreferredSize(new java.awt.Dimension(85,22));
				cancelButton.setText(bundle.getString(decryptString("")));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return cancelButton;
	}

	/**
	 * This method initializes closeButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getCloseButton()
	{
		if (closeButton == null)
		{
			try
			{
				closeButton = new javax.swing.JButton();
				closeButton.setName(decryptString(""));
				closeButton.setPreferredSize(new java.awt.Dimension(85,22));
				closeButton.setText(bundle.getString(decryptString("")));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return closeButton;
	}

	/**
	 * This method initializes firstComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getFirstComboBox()
	{
		if (firstComboBox == null)
		{
			try
			{
				firstComboBox = new javax.swing.JComboBox();
				firstComboBox.setName(decryptString(""));
				// All three combo boxes share a 165x18 preferred and minimum size, plus a maximum
				// of 32767 wide by 20 high.
				firstComboBox.setPreferredSize(new java.awt.Dimension(165,18));
				firstComboBox.setMaximumSize(new java.awt.Dimension(32767,20));
				firstComboBox.setMinimumSize(new java.awt.Dimension(165,18));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return firstComboBox;
	}

	/**
	 * This method initializes secondComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getSecondComboBox()
	{
		if (secondComboBox == null)
		{
			try
			{
				secondComboBox = new javax.swing.JComboBox();
				secondComboBox.setName(decryptString(""));
				secondComboBox.setPreferredSize(new java.awt.Dimension(165,18));
				secondComboBox.setMaximumSize(new java.awt.Dimension(32767,20));
				secondComboBox.setMinimumSize(new java.awt.Dimension(165,18));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return secondComboBox;
	}

	/**
	 * This method initializes thirdComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getThirdComboBox()
	{
		if (thirdComboBox == null)
		{
			try
			{
				thirdComboBox = new javax.swing.JComboBox();
				thirdComboBox.setName(decryptString(""));
				thirdComboBox.setPreferredSize(new java.awt.Dimension(165,18));
				thirdComboBox.setMaximumSize(new java.awt.Dimension(32767,20));
				thirdComboBox.setMinimumSize(new java.awt.Dimension(165,18));
				// This is the only box created disabled, and nothing in this class enables it
				// again.
				thirdComboBox.setEnabled(false);
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return thirdComboBox;
	}

	/**
	 * This method initializes contentPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getContentPanel()
	{
		if (contentPanel == null)
		{
			try
			{
				contentPanel = new javax.swing.JPanel();
				contentPanel.setName(decryptString(""));
				contentPanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints consMediumStartGrid = new java.awt.GridBagConstraints();
				consMediumStartGrid.gridx = 1;
				consMediumStartGrid.gridy = 1;
				// Fill 1 is GridBagConstraints.BOTH and weightx is 1.0, so the bordered panel
				// takes all of the content panel's width.
				consMediumStartGrid.fill = 1;
				consMediumStartGrid.weightx = 1.0;
				// Calling getContentPanel inside its own builder does not recurse, because the
				// field is already assigned and the call just returns the same panel.
				getContentPanel().add(getBorderPanel(),consMediumStartGrid);
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return contentPanel;
	}

	/**
	 * This method initializes firstLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getFirstLabel()
	{
		if (firstLabel == null)
		{
			try
			{
				firstLabel = new javax.swing.JLabel();
				firstLabel.setName(decryptString(""));
				// The first and third labels take their text directly from decryptString, while
				// the second label looks its text up in the bundle.
				firstLabel.setText(decryptString(""));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return firstLabel;
	}

	/**
	 * This method initializes secondLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getSecondLabel()
	{
		if (secondLabel == null)
		{
			try
			{
				secondLabel = new javax.swing.JLabel();
				secondLabel.setName(decryptString(""));
				secondLabel.setText(bundle.getString(decryptString("")));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return secondLabel;
	}

	/**
	 * This method initializes thirdLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getThirdLabel()
	{
		if (thirdLabel == null)
		{
			try
			{
				thirdLabel = new javax.swing.JLabel();
				thirdLabel.setName(decryptString(""));
				thirdLabel.setText(decryptString(""));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return thirdLabel;
	}

	/**
	 * This method initializes borderPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getBorderPanel()
	{
		if (borderPanel == null)
		{
			try
			{
				borderPanel = new javax.swing.JPanel();
				borderPanel.setName(decryptString(""));
				// Pads the bundle title with one space on each side and places it at the top with
				// default justification.
				borderPanel
						.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(),
								new StringBuffer().append(" ").append(borderTitle).append(" ").toString(),
								javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
								javax.swing.border.TitledBorder.TOP));
				borderPanel.setLayout(new java.awt.GridBagLayout());
				// Column 0 holds labels, column 1 combo boxes and column 2 buttons. Row 0 holds
				// the second pair, row 1 the first pair plus close, and row 2 the third pair plus
				// cancel. Anchor 17 is GridBagConstraints.WEST.
				java.awt.GridBagConstraints consMediumEndGrid = new java.awt.GridBagConstraints();
				consMediumEndGrid.gridx = 0;
				consMediumEndGrid.gridy = 0;
				consMediumEndGrid.anchor = 17;
				consMediumEndGrid.insets = new java.awt.Insets(8,12,0,4);
				getBorderPanel().add(getSecondLabel(),consMediumEndGrid);
				java.awt.GridBagConstraints consMediumEndGrid1 = new java.awt.GridBagConstraints();
				consMediumEndGrid1.gridx = 2;
				consMediumEndGrid1.gridy = 1;
				consMediumEndGrid1.anchor = 17;
				// Only the close button's cell has weightx 1.0, so any extra width goes to column
				// 2.
				consMediumEndGrid1.weightx = 1.0;
				consMediumEndGrid1.insets = new java.awt.Insets(2,4,0,12);
				getBorderPanel().add(getCloseButton(),consMediumEndGrid1);
				java.awt.GridBagConstraints consMediumEndGrid2 = new java.awt.GridBagConstraints();
				consMediumEndGrid2.gridx = 0;
				consMediumEndGrid2.gridy = 1;
				consMediumEndGrid2.anchor = 17;
				consMediumEndGrid2.insets = new java.awt.Insets(2,12,0,4);
				getBorderPanel().add(getFirstLabel(),consMediumEndGrid2);
				java.awt.GridBagConstraints consMediumEndGrid3 = new java.awt.GridBagConstraints();
				consMediumEndGrid3.gridx = 1;
				consMediumEndGrid3.gridy = 0;
				consMediumEndGrid3.anchor = 17;
				consMediumEndGrid3.insets = new java.awt.Insets(8,4,0,12);
				getBorderPanel().add(getSecondComboBox(),consMediumEndGrid3);
				java.awt.GridBagConstraints consMediumEndGrid4 = new java.awt.GridBagConstraints();
				consMediumEndGrid4.gridx = 1;
				consMediumEndGrid4.gridy = 1;
				consMediumEndGrid4.anchor = 17;
				consMediumEndGrid4.insets = new java.awt.Insets(2,4,0,12);
				getBorderPanel().add(getFirstComboBox(),consMediumEndGrid4);
				java.awt.GridBagConstraints consMediumEndGrid5 = new java.awt.GridBagConstraints();
				consMediumEndGrid5.gridx = 0;
				consMediumEndGrid5.gridy = 2;
				consMediumEndGrid5.anchor = 17;
				consMediumEndGrid5.insets = new java.awt.Insets(2,12,4,4);
				getBorderPanel().add(getThirdLabel(),consMediumEndGrid5);
				java.awt.GridBagConstraints consMediumEndGrid6 = new java.awt.GridBagConstraints();
				consMediumEndGrid6.gridx = 1;
				consMediumEndGrid6.gridy = 2;
				consMediumEndGrid6.anchor = 17;
				consMediumEndGrid6.insets = new java.awt.Insets(2,4,4,12);
				getBorderPanel().add(getThirdComboBox(),consMediumEndGrid6);
				java.awt.GridBagConstraints consMediumEndGrid7 = new java.awt.GridBagConstraints();
				consMediumEndGrid7.gridx = 2;
				consMediumEndGrid7.gridy = 2;
				consMediumEndGrid7.anchor = 17;
				consMediumEndGrid7.insets = new java.awt.Insets(4,4,4,4);
				getBorderPanel().add(getCancelButton(),consMediumEndGrid7);
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return borderPanel;
	}

	/**
	 * The body is empty, so Throwables passed in from handlers and getters produce no report. A
	 * getter whose try failed returns null or a component that was only partly set up.
	 */
	private void handleError(Throwable th)
	{}

	/**
	 * The same handler is added three times. Calling this method again would register duplicates,
	 * and each event would then reach the handler twice.
	 */
	private void registerListeners() throws Exception
	{
		// Listener du composant closeButton
		getCloseButton().addActionListener(handler);
		// Listener du composant secondComboBox
		getSecondComboBox().addItemListener(handler);
		// Listener du composant cancelButton
		getCancelButton().addActionListener(handler);
	}

	/**
	 * The content pane is built before registerListeners, so the listeners attach to the
	 * components already in the layout. A failure at any step skips the rest, including listener
	 * registration.
	 */
	private void initialize()
	{
		try
		{
			this.setName(decryptString(""));
			this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			this.setTitle(bundle.getString(decryptString("")));
			// Fixed at 353x93, and setResizable(false) keeps the user from changing it.
			this.setSize(353,93);
			this.setResizable(false);
			this.setContentPane(getContentPanel());
			registerListeners();
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}

	/**
	 * Only releases the window; it is public so callers or subclasses can invoke or override it.
	 */
	public void closeDialog(java.awt.event.ActionEvent e)
	{
		this.dispose();
	}

	/**
	 * Empty hook called for each item event of the second combo box. Swing fires one event for the
	 * deselected item and one for the selected item.
	 */
	public void onItemChanged(java.awt.event.ItemEvent e)
	{}

	/**
	 * Lancement autonome de la boite de dialogue
	 */
	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			ComboSelectionDialog aComboSelectionDialog = new ComboSelectionDialog();
			frame.setContentPane(aComboSelectionDialog);
			frame.setSize(aComboSelectionDialog.getSize());
			frame.addWindowListener(new ExitOnCloseListener());
			frame.show();
			// The frame is grown by its decoration insets; with insets of 4 on each side, a width
			// of 353 becomes 353 + 4 + 4 = 361.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,frame.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			// The decoded message goes to standard error, while the stack trace goes to standard
			// output.
			System.err.println(decryptString(""));
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * The setters only replace the field. After initialize, the old component stays in the layout
	 * with its listener, so they take effect only when called before initialize, as the
	 * four-argument constructor does.
	 */
	public void setCloseButton(javax.swing.JButton closeButton)
	{
		this.closeButton = closeButton;
	}

	public void setFirstComboBox(JComboBox firstComboBox)
	{
		this.firstComboBox = firstComboBox;
	}

	public void setSecondComboBox(JComboBox secondComboBox)
	{
		this.secondComboBox = secondComboBox;
	}

	public void setThirdComboBox(JComboBox thirdComboBox)
	{
		this.thirdComboBox = thirdComboBox;
	}

	/**
	 * Décode une String
	 * 
	 * @param s Chaine en entrée
	 * @return Chaine en sortie
	 */
	private static String decryptString(String s)
	{
		// Each character is XORed with one of five fixed values chosen by its index mod 5, so
		// indices 2, 7 and 12 share the case-2 value. The length is kept, and applying the method
		// twice returns the input.
		char ac[] = s.toCharArray();
		for(int i = 0; i < ac.length; i++)
		{
			char c = ac[i];
			int j;
			switch(i % 5)
			{
			case 0: // '\0'
				j = 24;
				break;

			case 1: // '\001'
				j = 77;
				break;

			case 2: // '\002'
				j = 115;
				break;

			case 3: // '\003'
				j = 121;
				break;

			default:
				j = 91;
				break;
			}
			// Each of the five values is below 128, so only the low seven bits of a character can
			// change.
			c = (char)(c ^ j);
			ac[i] = c;
		}

		return new String(ac);
	}

	/**
	 * Each peek call builds the component if it does not exist yet, the same as the private getter
	 * does.
	 */
	static javax.swing.JButton peekCloseButton(ComboSelectionDialog dialog) {
		return dialog.getCloseButton();
	}

	/**
	 * Goes through handleCloseAction, so callers get the same catch-all as the internal handler.
	 */
	static void forwardCloseAction(ComboSelectionDialog dialog, java.awt.event.ActionEvent e) {
		dialog.handleCloseAction(e);
	}

	static javax.swing.JButton peekCancelButton(ComboSelectionDialog dialog) {
		return dialog.getCancelButton();
	}

	static void forwardCancelAction(ComboSelectionDialog dialog, java.awt.event.ActionEvent e) {
		dialog.handleCancelAction(e);
	}

	static javax.swing.JComboBox peekSecondComboBox(ComboSelectionDialog dialog) {
		return dialog.getSecondComboBox();
	}

	/**
	 * Routes through handleItemChange, so any Throwable from onItemChanged reaches handleError.
	 */
	static void forwardItemChange(ComboSelectionDialog dialog, java.awt.event.ItemEvent e) {
		dialog.handleItemChange(e);
	}
}
