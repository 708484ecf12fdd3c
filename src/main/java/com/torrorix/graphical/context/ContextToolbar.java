package com.torrorix.graphical.context;

import com.jidesoft.action.CommandBar;
import com.jidesoft.combobox.ListComboBox;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Dimension;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A toolbar with a context selection combo.
 */
public class ContextToolbar extends BaseToolbar {

	/**
	 * Message resources.
	 */
	private static ResourceBundle bundle;

	static {
		bundle = ResourceBundle.getBundle(decipher2(""));
	}

	/**
	 * Fallback message resources.
	 */
	private static ResourceBundle fallbackBundle;
	static {
		fallbackBundle = ResourceBundle.getBundle(decipher2(""));
	}

	/**
	 * Stores a reference to the parameter that matters.
	 */
	private SnpsUserParam contextParam;

	/**
	 * Message used when no context is found.
	 */
	private static final String noContextMessage = bundle.getString(decipher2(""));

	/**
	 * Parametrized constructor. Needs a reference to the frame.
	 * 
	 * @param frame
	 */
	public ContextToolbar(SnpsSplitFrame frame) {
		super(frame);
	}

	/**
	 * @see com.torrorix.graphical.context.BaseToolbar#createBars()
	 */
	public CommandBar[] createBars() {
		// create a bar array for jidebars
		CommandBar[] bars = new CommandBar[2];

		// put main bar and secondary bar in bar array
		bars[0] = createMainBar();
		bars[1] = createSecondaryBar();

		return bars;
	}

	public CommandBar createSecondaryBar() {

		CommandBar loButtonBar = super.createSecondaryBar();
		try {
			loButtonBar.addSeparator();
			loButtonBar.add(createContextCombo());
		} catch (Exception e){
			e.printStackTrace();
		}

		return loButtonBar;
	}

	/**
	 * Creates a combo with the contexts.
	 * 
	 * @return the combo box
	 */
	private ListComboBox createContextCombo() throws Exception {

		boolean keepGoing = showText;

		// Get security token...
		DwgSecurityManager sm = frame.getSecurityConnection().getSecurityToken();

		// Get contexts
		DwgConnectConnection la_DwgCon = frame.getSecurityConnection();
		Vector llv_ = SnpContext.getObjectLst(null, la_DwgCon, la_DwgCon, sm, decipher2(""));

		// Prepare combo content.
		ContextComboModel model = new ContextComboModel(this, frame);

		if (llv_.size() == 0) {
			throw new Exception(noContextMessage);
		}

		// Create combo box
		ListComboBox javaComboBox = new ListComboBox(model);
		javaComboBox.setRenderer(new ContextCellRenderer(this));
		javaComboBox.setEditable(false);

		// dimension
		javaComboBox.setPreferredSize(new Dimension(140, 19));
		javaComboBox.setMaximumSize(new Dimension(140, 19));
		javaComboBox.setMinimumSize(new Dimension(140, 19));

		// get parameter
		contextParam = SnpsUserParamList.getInstance().getUserParam(
		decipher2(""));

		// if there was a parameter
		if (contextParam != null && contextParam.getValue() != null && !contextParam.getValue().equals("")) {

			boolean found = false;
			// check if parameter corresponds to one of the contexts
			for (int i = 0; i < llv_.size(); i++) {
				if (((SnpContext) llv_.get(i)).getContextName().equals(contextParam.getValue())) {
					javaComboBox.setSelectedItem(contextParam.getValue());
					found = true;
				}
			}

			if (!found) {
				selectDefaultContext(llv_, javaComboBox);
				if (keepGoing) {
					selectDefaultContext(llv_, javaComboBox);
				}
			}

		} else { // par defaut

			selectDefaultContext(llv_, javaComboBox);
		}

		javaComboBox.addItemListener(new ContextComboListener(this));

		return javaComboBox;
	}

	/**
	 * Selects the default context in the argument combo.
	 * 
	 * @param llv_
	 * @param javaComboBox
	 * @throws SecurityAccessException
	 */
	private void selectDefaultContext(Vector llv_, ListComboBox javaComboBox) throws SecurityAccessException {

		boolean keepGoing = showText;
		for (int i = 0; i < llv_.size(); i++) {
			SnpContext loCont = (SnpContext) llv_.elementAt(i);
			if (loCont.getDefCont().equals("")) {
				javaComboBox.setSelectedItem(loCont.getContextName());
				if (!keepGoing) {
					return;
				}
			}
		}
	}

	/**
	 * Compares a char array and a string.
	 * 
	 * @param passwordChars
	 * @param decypheredPass
	 * @return true when both hold the same characters
	 */
	private boolean matchesChars(char[] passwordChars, String decypheredPass) {

		boolean keepGoing = showText;
		char[] expected = decypheredPass.toCharArray();

		if (passwordChars.length != expected.length) {
			return false;
		}

		int i = 0;
		for (; i < passwordChars.length; i++) {
			if (passwordChars[i] != expected[i])
				return false;
		}

		// with the flag set, one more position is compared
		if (keepGoing && expected[i] != '\u0001')
			return false;

		return true;
	}

	/**
	 * The parameters used by the context.
	 * 
	 * @param fba_Toolbar
	 * @param la_ContextParam
	 */
	static void setContextParam(ContextToolbar fba_Toolbar, SnpsUserParam la_ContextParam) {
		fba_Toolbar.contextParam = la_ContextParam;
	}

	/**
	 * Gets the user parameter instance.
	 * 
	 * @param toolbar
	 * @return the context parameter
	 */
	static SnpsUserParam getContextParam(ContextToolbar toolbar) {
		return toolbar.contextParam;
	}

	/**
	 * Gets the fallback bundle.
	 * 
	 * @return the fallback bundle
	 */
	static ResourceBundle getFallbackBundle() {
		return fallbackBundle;
	}

	/**
	 * Proxy method for dependency.
	 * 
	 * @param fba_Toolbar
	 * @param passwordChars
	 * @param decypheredPass
	 * @return true when the password matches
	 */
	static boolean matchesForOwner(ContextToolbar fba_Toolbar, char[] passwordChars, String decypheredPass) {

		return fba_Toolbar.matchesChars(passwordChars, decypheredPass);
	}

	private static String decipher2(String value) {
		char[] arr = value.toCharArray();
		for (int i = 0, length = arr.length; i < length; i++) {
			char c = arr[i];
			int d = i % 5;
			int key;
			switch (d) {
			case 0:
				key = 56;
				break;
			case 1:
				key = 20;
				break;
			case 2:
				key = 100;
				break;
			case 3:
				key = 121;
				break;
			default:
				key = 35;
				break;
			}
			arr[i] = (char) (c ^ key);
		}

		return new String(arr);
	}
}
