/*
 * Builds the toolbar buttons and command bars shared by every toolbar of a split frame.
 * createButton and createToggleButton turn a Swing Action into a transparent, non-focusable JIDE
 * button that fires that action, and createMainBar and createSecondaryBar put such buttons into
 * command bars. Subclasses implement createBars to choose which bars to return. The constructor
 * keeps the frame and its application for the actions that need them. The static showText flag is
 * shared by all toolbars and decides whether a button that has an icon also shows text.
 */
package com.torrorix.graphical.context;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideToggleButton;
import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.action.DescribedAction;
import com.torrorix.graphical.action.DesignerAction;
import com.torrorix.graphical.action.HelpAction;
import com.torrorix.graphical.action.OperatorAction;
import com.torrorix.graphical.action.RefreshSplitFrameAction;
import com.torrorix.graphical.action.SecurityManagerAction;
import com.torrorix.graphical.action.ShowDockedFrameAction;
import com.torrorix.graphical.action.TopologyAction;
import com.torrorix.res.SnpResFrame;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Base behaviour for all toolbars.
 */
public abstract class BaseToolbar {

	/**
	 * The current frame.
	 */
	protected SnpsSplitFrame frame;

	// Flag to decide about showing text on buttons
	public static boolean showText;


	/**
	 * Application. Passed to the designer, security, topology and
	 * operator actions.
	 */
	private FrameManager application;

	/**
	 * Constructor for BaseToolBar
	 */
	public BaseToolbar(SnpsSplitFrame frame) {
		super();
		this.frame = frame;
		// The application is read from the frame once, so a null frame makes the constructor throw
		// NullPointerException.
		this.application = this.frame.getApplication();
	}

	/**
	 * Builds a push button for an action. The enabled state is copied once, and the action is
	 * attached only as a listener, not through setAction.
	 */
	protected JideButton createButton(Action action) {

		// create
		JideButton button = new JideButton();

		// copy
		button.setEnabled(action.isEnabled());

		// use flag to decide about showing text or not
		// set icon
		if (action.getValue(decipher("")) != null) {

			// With an icon, text is added only when showText is set; without an icon, the text
			// property is always used.
			button.setIcon((Icon) action.getValue(decipher("")));
			if (showText) {
				button.setText((String) action.getValue(decipher(""))); // text
			}
		} else {
			button.setText((String) action.getValue(decipher("")));
		}

		// Only a DescribedAction supplies the action command, tooltip and component name; any
		// other action leaves these unset.
		if (action instanceof DescribedAction) {

			button.setActionCommand(((DescribedAction) action).getCommandName());
			button.setToolTipText((String) action.getValue(decipher(""))); // tooltip
			button.setName((String) action.getValue(decipher("")));
		}

		// The button is transparent and cannot take focus, so clicking it does not take keyboard
		// focus away from the frame's content.
		button.setOpaque(false);
		button.setRequestFocusEnabled(false);
		button.setFocusable(false);
		
		// Clicking the button calls the action's actionPerformed directly.
		button.addActionListener(action);
		return button;
	}

	// creates a toggle button for the action
	protected JideToggleButton createToggleButton(Action action) {
		// create
		JideToggleButton button = new JideToggleButton();

		// copy
		button.setEnabled(action.isEnabled());

		// use flag to decide about showing text or not
		// set icon
		if (action.getValue(decipher("")) != null) {

			button.setIcon((Icon) action.getValue(decipher("")));
			if (showText) {
				button.setText((String) action.getValue(decipher(""))); // text
			}
		} else {
			button.setText((String) action.getValue(decipher("")));
		}

		if (action instanceof DescribedAction) {
			button.setActionCommand(((DescribedAction) action).getCommandName());
			button.setToolTipText((String) action.getValue(decipher("")));
			// Unlike createButton, the toggle button's name is the action's class string rather
			// than a value read from the action.
			button.setName(action.getClass().toString());
		}

		button.setOpaque(false);
		button.setRequestFocusEnabled(false);
		button.setFocusable(false);

		button.addActionListener(action);
		return button;
	}

	public CommandBar createMainBar() {
		// showText is saved on entry so that it can be inverted after the bar is built.
		boolean showTextBefore = showText;
		CommandBar loButtonBar = new CommandBar(decipher(""), SnpResFrame.getText(decipher("")));
		// These four docking-context settings are repeated for every bar these toolbars build.
		loButtonBar.getContext().setInitSide(1);
		loButtonBar.getContext().setInitMode(2);
		loButtonBar.getContext().setInitIndex(1);
		loButtonBar.getContext().setInitSideSubindex(0);

		// Designer button
		DesignerAction designerAction = new DesignerAction(decipher(""), frame, application);
		// The designer, security, topology and operator actions each get both the frame and the
		// cached application.
		JideButton designerBtn = createButton(designerAction);
		loButtonBar.add(designerBtn);

		// Security button
		SecurityManagerAction securityAction = new SecurityManagerAction(
		decipher(""), frame, application);
		JideButton securityBtn = createButton(securityAction);
		loButtonBar.add(securityBtn);

		// Topology button
		TopologyAction topologyAction = new TopologyAction(
		decipher(""), frame, application);
		JideButton topologyBtn = createButton(topologyAction);
		loButtonBar.add(topologyBtn);

		// Operator button
		OperatorAction operatorAction = new OperatorAction(
		decipher(""), frame, application);
		JideButton operatorBtn = createButton(operatorAction);
		loButtonBar.add(operatorBtn);

		// While SnpsObject.pendingCount is nonzero, showText becomes the inverse of its value on
		// entry; for example, false on entry with a count of 1 leaves it true. The buttons on this
		// bar are already built, so only buttons created later, in any toolbar, are affected.
		if (SnpsObject.pendingCount != 0) {
			showText = !showTextBefore;
		}

		return loButtonBar;

	}

	/**
	 * Builds the refresh, help and docked-frame buttons, in that order; subclasses may extend this
	 * bar or replace it.
	 */
	public CommandBar createSecondaryBar() {
		CommandBar loButtonBar = new CommandBar(decipher(""), SnpResFrame.getText(decipher("")));
		loButtonBar.getContext().setInitSide(1);
		loButtonBar.getContext().setInitMode(2);
		loButtonBar.getContext().setInitIndex(1);
		loButtonBar.getContext().setInitSideSubindex(0);

		// Refresh Button
		RefreshSplitFrameAction l_Action = new RefreshSplitFrameAction(frame);
		JideButton refreshBtn = createButton(l_Action);
		loButtonBar.add(refreshBtn);

		// Help button
		HelpAction helpAction = new HelpAction(frame);
		JideButton helpBtn = createButton(helpAction);
		loButtonBar.add(helpBtn);

		loButtonBar.add(createButton(new ShowDockedFrameAction(frame)));

		return loButtonBar;

	}

	/**
	 * Creates the jide bars. Implemented by subclasses.
	 * 
	 * @return jide bars.
	 */
	public abstract CommandBar[] createBars();

	/**
	 * XORs each character with a key picked by its index modulo 5; for example, index 7 gives 7 %
	 * 5 = 2 and key 98. Applying it twice returns the input, and the length never changes.
	 */
	private static String decipher(String value) {
		char[] arr = value.toCharArray();
		for (int i = 0, length = arr.length; i < length; i++) {
			char c = arr[i];
			int d = i % 5;
			int key;
			switch (d) {
			case 0:
				key = 99;
				break;
			case 1:
				key = 48;
				break;
			case 2:
				key = 98;
				break;
			case 3:
				key = 27;
				break;
			default:
				key = 36;
				break;
			}
			arr[i] = (char) (c ^ key);
		}

		return new String(arr);
	}
}
