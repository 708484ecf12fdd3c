/*
 * Builds a Swing panel for choosing and editing the web-service deploy mode of the SnpConnect
 * object bound to this AppConfig page. The constructor builds every component at once through lazy
 * getters, and three radio buttons share one ButtonGroup so only one mode can be selected.
 * applyDeployMode writes the chosen mode to the bound object, then enables only the field group
 * belonging to that mode, and only if the owning frame is not read-only. reload reads the stored
 * mode and runs the same path. The listener classes in this package receive the panel and reach
 * its private members through the static accessors at the end.
 */
package com.torrorix.graphical.contextlist;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.graphical.component.EncodedPasswordField;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.listeners.AppConfig;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class WsDeployModePanel extends AppConfig {

	private JPanel modePanel = null;
	private JRadioButton inheritRadio = null;
	private JRadioButton disabledRadio = null;
	private JPanel pathPanel = null;
	private JTextField pathField = null;
	private JButton browseButton = null;
	private JPanel detailsPanel = null;
	private JLabel userLabel = null;
	private JTextField loginField = null;
	private JLabel loginLabel = null;
	private JLabel passwordLabel = null;
	private JTextField userField = null;
	private JPasswordField passwordField = null;
	private JPanel locationPanel = null;
	private JTextField locationField = null;
	private JRadioButton localRadio = null;
	private JPanel credentialsPanel = null;
	private ValueField keyField = null;
	private JLabel keyLabel = null;
	private JLabel portLabel = null;
	private JLabel timeoutLabel = null;
	private ValueField portField = null;
	private EncodedPasswordField timeoutField = null;
	private JTextField hostField = null;
	private JLabel urlLabel = null;
	private JLabel titleLabel = null;
	private JPanel buttonPanel = null;
	/**
	 * Field initializers run after super() returns and before buildLayout, so this listener
	 * already exists when the three radio getters register it; each radio shares this one
	 * instance.
	 */
	private ActionListener modeListener = new ActionCommandListener(this);

	public WsDeployModePanel() {
		super();
		buildLayout();
	}

	public WsDeployModePanel(ObjectVersionEditFrame cRef) {
		super(cRef);
		buildLayout();
	}

	/**
	 * Both constructors call this after super(), so every lazily built component exists before
	 * reload or any listener uses it. The rows are set by gridy, not by add order: locationPanel
	 * sits in row 0, modePanel in row 1 and buttonPanel in row 2.
	 */
	private void buildLayout() {
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.gridx = 0;
		// Only the row-2 button panel has a vertical weight, so it takes all spare height and
		// keeps the two upper panels packed at the top.
		gbc1.weighty = 1.0D;
		gbc1.gridy = 2;
		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.gridx = 0;
		gbc2.fill = GridBagConstraints.HORIZONTAL;
		gbc2.weighty = 0.0D;
		gbc2.gridy = 0;
		GridBagConstraints gbc3 = new GridBagConstraints();
		gbc3.gridx = 0;
		gbc3.weightx = 1.0D;
		gbc3.fill = GridBagConstraints.HORIZONTAL;
		gbc3.weighty = 0.0D;
		gbc3.gridy = 1;
		setLayout(new GridBagLayout());
		setSize(new Dimension(484, 513));
		add(getModePanel(), gbc3);
		add(getLocationPanel(), gbc2);
		add(getButtonPanel(), gbc1);
		// The group lives on through the button models, and it makes the radios mutually exclusive
		// when a user clicks them; applyDeployMode still sets each radio's selection itself.
		ButtonGroup modeGroup = new ButtonGroup();
		modeGroup.add(getDisabledRadio());
		modeGroup.add(getInheritRadio());
		modeGroup.add(getLocalRadio());
	}

	/**
	 * Each radio sits directly above the fields it controls in applyDeployMode: disabledRadio in
	 * row 1 above the path panel in row 2, inheritRadio in row 3 above the details panel in row 4,
	 * and localRadio in row 5 above the credentials panel in row 6. Row 0 is left empty.
	 */
	private JPanel getModePanel() {
		if (modePanel == null) {
			GridBagConstraints gbc6 = new GridBagConstraints();
			gbc6.gridx = 0;
			gbc6.weightx = 1.0D;
			gbc6.fill = GridBagConstraints.HORIZONTAL;
			gbc6.insets = new Insets(0, 30, 0, 8);
			gbc6.gridy = 6;
			GridBagConstraints gbc5 = new GridBagConstraints();
			gbc5.gridx = 0;
			gbc5.insets = new Insets(0, 8, 0, 8);
			// An anchor of 17 is GridBagConstraints.WEST, so the radio hugs the left edge; the
			// radios get a left inset of 8, while the field panels get 30 so they appear indented
			// under their radio.
			gbc5.anchor = 17;
			gbc5.fill = GridBagConstraints.HORIZONTAL;
			gbc5.gridy = 5;
			GridBagConstraints gbc4 = new GridBagConstraints();
			gbc4.gridx = 0;
			gbc4.weightx = 1.0D;
			gbc4.fill = GridBagConstraints.HORIZONTAL;
			gbc4.insets = new Insets(0, 30, 0, 8);
			gbc4.gridy = 4;
			GridBagConstraints gbc3 = new GridBagConstraints();
			gbc3.gridx = 0;
			gbc3.anchor = 17;
			gbc3.fill = GridBagConstraints.HORIZONTAL;
			gbc3.weightx = 1.0D;
			gbc3.insets = new Insets(0, 30, 0, 8);
			gbc3.gridy = 2;
			GridBagConstraints gbc2 = new GridBagConstraints();
			gbc2.gridx = 0;
			gbc2.anchor = 17;
			gbc2.fill = GridBagConstraints.HORIZONTAL;
			gbc2.weightx = 1.0D;
			gbc2.insets = new Insets(0, 8, 0, 8);
			gbc2.gridy = 1;
			GridBagConstraints gbc1 = new GridBagConstraints();
			gbc1.gridx = 0;
			gbc1.fill = GridBagConstraints.HORIZONTAL;
			gbc1.anchor = 17;
			gbc1.insets = new Insets(0, 8, 0, 8);
			gbc1.gridy = 3;
			modePanel = new JPanel();
			modePanel.setLayout(new GridBagLayout());
			// Title justification and position 0 are the TitledBorder defaults; the title text
			// goes through the resource lookup, while the font name is only decoded.
			modePanel.setBorder(BorderFactory.createTitledBorder(null,
					SnpResEditFrame.a(decode("")), 0, 0, new Font(
							decode(""), Font.BOLD, 12), Color.black));
			modePanel.add(getLocalRadio(), gbc5);
			modePanel.add(getInheritRadio(), gbc1);
			modePanel.add(getDisabledRadio(), gbc2);
			modePanel.add(getPathPanel(), gbc3);
			modePanel.add(getDetailsPanel(), gbc4);
			modePanel.add(getCredentialsPanel(), gbc6);
		}
		return modePanel;
	}

	private JRadioButton getInheritRadio() {
		if (inheritRadio == null) {
			inheritRadio = new JRadioButton();
			inheritRadio.setText(SnpResEditFrame.a(decode("")));
			inheritRadio.setActionCommand("");
			inheritRadio.addActionListener(modeListener);
		}
		return inheritRadio;
	}

	/**
	 * The cast assumes the page is always bound to a SnpConnect; a different bound type fails here
	 * with ClassCastException.
	 */
	protected SnpConnect getSnpConnect() {
		return (SnpConnect) getBoundObject();
	}

	private JRadioButton getDisabledRadio() {
		if (disabledRadio == null) {
			disabledRadio = new JRadioButton();
			disabledRadio.setText(SnpResEditFrame.a(decode("")));
			disabledRadio.setActionCommand("");
			disabledRadio.addActionListener(modeListener);
		}
		return disabledRadio;
	}

	/**
	 * The mode is written to the bound object first, so if setWsDeployMode throws
	 * SecurityAccessException, no widget has changed yet; the checked exception is rethrown
	 * wrapped as SnpsRuntimeException. A null mode reaches the setter and then fails at the first
	 * equals call.
	 */
	private void applyDeployMode(String deployMode) {
		boolean isReadOnly = getFrame().isReadOnly();
		GeneratedSnpConnect c = getSnpConnect();
		try {
			c.setWsDeployMode(deployMode);
			// Each flag is true only when the mode equals the constant that belongs to that radio.
			// A field is editable only when that flag holds and the frame is not read-only, while
			// the radios stay enabled whenever the frame is writable. For example, a read-only
			// frame leaves all nine widgets locked but still shows the stored mode as selected.
			boolean inheritSelected = deployMode.equals("");
			getLoginField().setEditable(!isReadOnly && inheritSelected);
			getPasswordField().setEditable(!isReadOnly && inheritSelected);
			getUserField().setEditable(!isReadOnly && inheritSelected);
			getInheritRadio().setEnabled(!isReadOnly);
			getInheritRadio().setSelected(inheritSelected);
			boolean localSelected = deployMode.equals("");
			getKeyField().setEditable(!isReadOnly && localSelected);
			getPortField().setEditable(!isReadOnly && localSelected);
			getTimeoutField().setEditable(!isReadOnly && localSelected);
			getLocalRadio().setEnabled(!isReadOnly);
			getLocalRadio().setSelected(localSelected);
			boolean disabledSelected = deployMode.equals("");
			getPathField().setEditable(!isReadOnly && disabledSelected);
			getDisabledRadio().setEnabled(!isReadOnly);
			getDisabledRadio().setSelected(disabledSelected);
		}
		catch (SecurityAccessException e) {
			throw new SnpsRuntimeException(e);
		}
	}

	/**
	 * The text field sits in column 0 with weightx 1, so it stretches; the browse button sits in
	 * column 1 with anchor 10 (CENTER) and keeps its fixed size.
	 */
	private JPanel getPathPanel() {
		if (pathPanel == null) {
			GridBagConstraints gbc8 = new GridBagConstraints();
			gbc8.gridx = 1;
			gbc8.insets = new Insets(0, 0, 0, 0);
			gbc8.anchor = 10;
			gbc8.gridy = 0;
			GridBagConstraints gbc7 = new GridBagConstraints();
			gbc7.fill = GridBagConstraints.HORIZONTAL;
			gbc7.gridx = 0;
			gbc7.gridy = 0;
			gbc7.weightx = 1.0D;
			gbc7.insets = new Insets(0, 0, 0, 2);
			pathPanel = new JPanel();
			pathPanel.setLayout(new GridBagLayout());
			pathPanel.add(getPathField(), gbc7);
			pathPanel.add(getBrowseButton(), gbc8);
		}
		return pathPanel;
	}

	private JTextField getPathField() {
		if (pathField == null) {
			// The field is declared as JTextField, so it needs casts to reach the ValueField
			// setters; setValue2 receives whatever getBoundObject returns when the field is first
			// built.
			pathField = new ValueField();
			((ValueField) pathField).setLabel(decode(""));
			((ValueField) pathField).setValue2(getBoundObject());
		}
		return pathField;
	}

	private JButton getBrowseButton() {
		if (browseButton == null) {
			browseButton = new JButton();
			browseButton.setText(decode(""));
			// Zero margin together with a 20 by 20 preferred size keeps the button a small square
			// beside the path field instead of sizing it to its text.
			browseButton.setMargin(new Insets(0, 0, 0, 0));
			browseButton.setPreferredSize(new Dimension(20, 20));
			// The listener gets the panel itself and reaches the path field through
			// getPathFieldOf.
			browseButton.addActionListener(new FileChooserListener(this));
		}
		return browseButton;
	}

	/**
	 * The grid uses columns 1 and 2, leaving column 0 unused: userLabel spans both columns in row
	 * 0 with loginField under it in row 1. loginLabel and passwordLabel share row 2, with
	 * userField and passwordField below them in row 3. The 0.5 weights on the row-2 labels split
	 * the spare width evenly between the two columns.
	 */
	private JPanel getDetailsPanel() {
		if (detailsPanel == null) {
			GridBagConstraints gbc18 = new GridBagConstraints();
			gbc18.fill = GridBagConstraints.HORIZONTAL;
			gbc18.gridy = 3;
			gbc18.weightx = 0.0D;
			gbc18.anchor = 17;
			gbc18.insets = new Insets(0, 0, 4, 0);
			gbc18.gridx = 2;
			GridBagConstraints gbc17 = new GridBagConstraints();
			gbc17.fill = GridBagConstraints.HORIZONTAL;
			gbc17.gridy = 3;
			gbc17.weightx = 0.0D;
			gbc17.anchor = 17;
			gbc17.insets = new Insets(0, 0, 4, 8);
			gbc17.gridx = 1;
			GridBagConstraints gbc16 = new GridBagConstraints();
			gbc16.gridx = 2;
			gbc16.anchor = 17;
			gbc16.fill = GridBagConstraints.HORIZONTAL;
			gbc16.weightx = 0.5D;
			gbc16.gridy = 2;
			passwordLabel = new JLabel();
			passwordLabel.setText(SnpResEditFrame.a(decode("")));
			GridBagConstraints gbc15 = new GridBagConstraints();
			gbc15.gridx = 1;
			gbc15.anchor = 17;
			gbc15.fill = GridBagConstraints.HORIZONTAL;
			gbc15.weightx = 0.5D;
			gbc15.insets = new Insets(0, 0, 0, 8);
			gbc15.gridy = 2;
			loginLabel = new JLabel();
			loginLabel.setText(SnpResEditFrame.a(decode("")));
			GridBagConstraints gbc14 = new GridBagConstraints();
			gbc14.insets = new Insets(0, 0, 0, 0);
			gbc14.gridy = 0;
			gbc14.anchor = 17;
			gbc14.fill = GridBagConstraints.HORIZONTAL;
			gbc14.gridwidth = 2;
			gbc14.gridx = 1;
			GridBagConstraints gbc13 = new GridBagConstraints();
			gbc13.fill = GridBagConstraints.HORIZONTAL;
			gbc13.gridx = 1;
			gbc13.gridy = 1;
			gbc13.weightx = 0.0D;
			gbc13.gridwidth = 2;
			gbc13.anchor = 17;
			gbc13.insets = new Insets(0, 0, 0, 0);
			userLabel = new JLabel();
			userLabel.setText(SnpResEditFrame.a(decode("")));
			detailsPanel = new JPanel();
			detailsPanel.setLayout(new GridBagLayout());
			detailsPanel.add(getLoginField(), gbc13);
			detailsPanel.add(userLabel, gbc14);
			detailsPanel.add(loginLabel, gbc15);
			detailsPanel.add(passwordLabel, gbc16);
			detailsPanel.add(getUserField(), gbc17);
			detailsPanel.add(getPasswordField(), gbc18);
		}
		return detailsPanel;
	}

	private JTextField getLoginField() {
		if (loginField == null) {
			loginField = new ValueField();
			((ValueField) loginField).setLabel(decode(""));
			((ValueField) loginField).setValue2(getBoundObject());
		}
		return loginField;
	}

	private JTextField getUserField() {
		if (userField == null) {
			userField = new ValueField();
			((ValueField) userField).setLabel(decode(""));
			((ValueField) userField).setValue2(getBoundObject());
		}
		return userField;
	}

	/**
	 * The small preferred width of 4 keeps the field from widening its column, so its width comes
	 * from the column weights and horizontal fill; the height of 20 matches the browse button.
	 */
	private JTextField getPasswordField() {
		if (passwordField == null) {
			passwordField = new EncodedPasswordField();
			passwordField.setPreferredSize(new Dimension(4, 20));
			((EncodedPasswordField) passwordField).setLabel(decode(""));
			((EncodedPasswordField) passwordField).setValue2(getBoundObject());
		}
		return passwordField;
	}

	/**
	 * The rows stack titleLabel (row 0, no fill), locationField (row 1, the only one with weightx
	 * 1), urlLabel (row 2) and hostField (row 3); the bottom inset of 2 separates each field from
	 * the row below it.
	 */
	private JPanel getLocationPanel() {
		if (locationPanel == null) {
			GridBagConstraints gbc12 = new GridBagConstraints();
			gbc12.gridx = 0;
			gbc12.anchor = 17;
			gbc12.fill = GridBagConstraints.NONE;
			gbc12.weighty = 0.0D;
			gbc12.weightx = 0.0D;
			gbc12.gridy = 0;
			titleLabel = new JLabel();
			titleLabel.setText(SnpResEditFrame.a(decode("")));
			GridBagConstraints gbc1 = new GridBagConstraints();
			gbc1.gridx = 0;
			gbc1.anchor = 17;
			gbc1.fill = GridBagConstraints.HORIZONTAL;
			gbc1.gridy = 2;
			urlLabel = new JLabel();
			urlLabel.setText(SnpResEditFrame.a(decode("")));
			GridBagConstraints gbc19 = new GridBagConstraints();
			gbc19.fill = GridBagConstraints.HORIZONTAL;
			gbc19.gridy = 3;
			gbc19.weightx = 0.0D;
			gbc19.insets = new Insets(0, 0, 2, 0);
			gbc19.gridx = 0;
			GridBagConstraints gbc11 = new GridBagConstraints();
			gbc11.fill = GridBagConstraints.HORIZONTAL;
			gbc11.gridx = 0;
			gbc11.gridy = 1;
			gbc11.anchor = GridBagConstraints.CENTER;
			gbc11.insets = new Insets(0, 0, 2, 0);
			gbc11.weightx = 1.0D;
			locationPanel = new JPanel();
			locationPanel.setLayout(new GridBagLayout());
			locationPanel.add(getLocationField(), gbc11);
			locationPanel.add(getHostField(), gbc19);
			locationPanel.add(urlLabel, gbc1);
			locationPanel.add(titleLabel, gbc12);
		}
		return locationPanel;
	}

	private JTextField getLocationField() {
		if (locationField == null) {
			locationField = new ValueField();
			((ValueField) locationField).setName(decode(""));
			((ValueField) locationField).setSelectable(true);
			((ValueField) locationField).setName2(SnpResEditFrame.a(decode("")));
			((ValueField) locationField).setHelpText(SnpResEditFrame.a(decode("")));
			((ValueField) locationField).setEditable2(false);
			((ValueField) locationField).setLabel(decode(""));
			((ValueField) locationField).setRequired(true);
			((ValueField) locationField).setMaxLength(35);
			((ValueField) locationField).setValue2(getBoundObject());
		}
		return locationField;
	}

	private JRadioButton getLocalRadio() {
		if (localRadio == null) {
			localRadio = new JRadioButton();
			localRadio.setText(SnpResEditFrame.a(decode("")));
			localRadio.setActionCommand("");
			localRadio.addActionListener(modeListener);
		}
		return localRadio;
	}

	/**
	 * Uses the same grid as the details panel: keyLabel spans columns 1 and 2 in row 0 with
	 * keyField below it, then portLabel and timeoutLabel share row 2 with portField and
	 * timeoutField in row 3.
	 */
	private JPanel getCredentialsPanel() {
		if (credentialsPanel == null) {
			GridBagConstraints gbc25 = new GridBagConstraints();
			gbc25.anchor = 17;
			gbc25.insets = new Insets(0, 0, 4, 0);
			gbc25.gridx = 2;
			gbc25.gridy = 3;
			gbc25.weightx = 0.0D;
			gbc25.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints gbc24 = new GridBagConstraints();
			gbc24.anchor = 17;
			gbc24.insets = new Insets(0, 0, 4, 8);
			gbc24.gridx = 1;
			gbc24.gridy = 3;
			gbc24.weightx = 0.0D;
			gbc24.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints gbc23 = new GridBagConstraints();
			gbc23.anchor = 17;
			gbc23.gridx = 2;
			gbc23.gridy = 2;
			gbc23.weightx = 0.5D;
			gbc23.fill = GridBagConstraints.HORIZONTAL;
			timeoutLabel = new JLabel();
			timeoutLabel.setText(SnpResEditFrame.a(decode("")));
			GridBagConstraints gbc22 = new GridBagConstraints();
			gbc22.anchor = 17;
			gbc22.insets = new Insets(0, 0, 0, 8);
			gbc22.gridx = 1;
			gbc22.gridy = 2;
			gbc22.weightx = 0.5D;
			gbc22.fill = GridBagConstraints.HORIZONTAL;
			portLabel = new JLabel();
			portLabel.setText(SnpResEditFrame.a(decode("")));
			GridBagConstraints gbc21 = new GridBagConstraints();
			gbc21.anchor = 17;
			gbc21.insets = new Insets(0, 0, 0, 0);
			gbc21.gridwidth = 2;
			gbc21.gridx = 1;
			gbc21.gridy = 0;
			gbc21.fill = GridBagConstraints.HORIZONTAL;
			keyLabel = new JLabel();
			keyLabel.setText(SnpResEditFrame.a(decode("")));
			GridBagConstraints gbc20 = new GridBagConstraints();
			gbc20.anchor = 17;
			gbc20.insets = new Insets(0, 0, 0, 0);
			gbc20.gridwidth = 2;
			gbc20.gridx = 1;
			gbc20.gridy = 1;
			gbc20.weightx = 0.0D;
			gbc20.fill = GridBagConstraints.HORIZONTAL;
			credentialsPanel = new JPanel();
			credentialsPanel.setLayout(new GridBagLayout());
			credentialsPanel.add(getKeyField(), gbc20);
			credentialsPanel.add(keyLabel, gbc21);
			credentialsPanel.add(portLabel, gbc22);
			credentialsPanel.add(timeoutLabel, gbc23);
			credentialsPanel.add(getPortField(), gbc24);
			credentialsPanel.add(getTimeoutField(), gbc25);
		}
		return credentialsPanel;
	}

	private ValueField getKeyField() {
		if (keyField == null) {
			keyField = new ValueField();
			keyField.setLabel(decode(""));
			keyField.setValue2(getBoundObject());
		}
		return keyField;
	}

	private ValueField getPortField() {
		if (portField == null) {
			portField = new ValueField();
			portField.setLabel(decode(""));
			portField.setValue2(getBoundObject());
		}
		return portField;
	}

	private EncodedPasswordField getTimeoutField() {
		if (timeoutField == null) {
			timeoutField = new EncodedPasswordField();
			// Same small preferred size as passwordField, so both column layouts size their
			// right-hand field the same way.
			timeoutField.setPreferredSize(new Dimension(4, 20));
			timeoutField.setLabel(decode(""));
			timeoutField.setValue2(getBoundObject());
		}
		return timeoutField;
	}

	private JTextField getHostField() {
		if (hostField == null) {
			hostField = new ValueField();
			((ValueField) hostField).setLabel(decode(""));
			((ValueField) hostField).setValue2(getBoundObject());
			// The focus listener gets the panel and reaches this field again through
			// getHostFieldOf.
			hostField.addFocusListener(new PathSlashFocusListener(this));
		}
		return hostField;
	}

	/**
	 * Left empty; it only fills row 2 of the main grid and takes up the spare vertical space.
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null)
			buttonPanel = new JPanel();
		return buttonPanel;
	}

	/**
	 * Brings the widgets in line with the stored mode. Passing the value through applyDeployMode
	 * also writes the same mode back to the object before the fields are toggled.
	 */
	public void reload() {
		try {
			applyDeployMode(getSnpConnect().getWsDeployMode());
		}
		catch (SecurityAccessException e) {
			throw new SnpsRuntimeException(e);
		}
	}

	// Accessors used by the listener classes of this package
	static void applyDeployModeOf(WsDeployModePanel panel, String deployMode) {
		panel.applyDeployMode(deployMode);
	}

	static JTextField getPathFieldOf(WsDeployModePanel panel) {
		return panel.getPathField();
	}

	static JTextField getHostFieldOf(WsDeployModePanel panel) {
		return panel.getHostField();
	}

	// Undoes the XOR masking of the string constants with a repeating 5-value key
	private static String decode(String encoded) {
		// toCharArray returns a fresh array, so the characters are changed in place without
		// touching the argument.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key repeats every five characters; for example, index 7 gives 7 % 5 = 2, which
			// selects key 48, and index 6 gives 1, which selects key 100.
			switch (index % 5) {
			case 0:
				key = 48;
				break;
			case 1:
				key = 100;
				break;
			case 2:
				key = 48;
				break;
			case 3:
				key = 14;
				break;
			default:
				key = 3;
				break;
			}
			// XOR with the same key is its own inverse, so a string XORed with this key sequence
			// comes back unchanged after passing through here. Because the result is computed on
			// each call, every label and name is decoded when its component is built.
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}
}
