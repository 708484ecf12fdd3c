/*
 * Builds a modal dialog that lets the user choose between the session's current agent and another
 * agent picked from a list. The constructor resolves the current agent and its name from the
 * session before the widgets are built, so the read-only name field can show that name. The form's
 * radio buttons share one group, and the combo box is filled from an agent list query that also
 * fills `agentsByName`. `getSelectedAgent` then maps the chosen radio or combo entry back to an
 * agent object, while `getResult` stays at -1 until a listener calls the static `setResult`.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class AgentSelectDialog extends JDialog {
	private JPanel mainPanel = null;
	private JPanel buttonPanel = null;
	private JPanel formPanel = null;
	private JButton okButton = null;
	private JButton cancelButton = null;
	private JRadioButton currentAgentRadio = null;
	private JRadioButton otherAgentRadio = null;
	private JComboBox agentCombo = null;
	private ButtonGroup radioGroup = null;
	private String agentName;
	// *** agent recupere
	private SnpAgent agent;
	/**
	 * Used when building the combo box as well as in the constructor, so it must be set before
	 * `initialize()` runs.
	 */
	private SnpSession session;
	/**
	 * Maps each name shown in the combo box to its agent object. If two agents share a name, the
	 * combo box lists both entries but both resolve to the last agent stored.
	 */
	private Map agentsByName = new HashMap();
	/**
	 * Stays -1 until a listener stores a value through the static `setResult`.
	 */
	private int result = -1;
	private JTextField agentNameField = null;
	private JPanel emptyPanel = null;

	public AgentSelectDialog(SnpSession s) {
		super();
		session = s;

		try {
			// Any failure in this lookup leaves `agent` null, so `getSelectedAgent` can return
			// null while the current-agent radio is selected.
			agent = SnpAgent.getAgentByName(session.getAgentName(),
			    session.getRepositoryConnection(),
			    session.getSecurityConnection(),
			    session.getSecurityToken()
			);
		} catch (Exception e) {
			agent = null;
		}

		try {
			// This runs before `initialize()` because `getAgentNameField` copies `agentName` into
			// the field only once, when the field is first created.
			agentName = session.getAgentName();
		} catch (SecurityAccessException e) {
			agentName = SnpResEditFrame.getString(decodeString(""));

		}

		initialize();
		setModal(true);
		// Centering comes after `initialize()` because the position is worked out from the 385x130
		// size set there.
		JideSwingUtilities.centerWindow(this);
	}

	private void initialize() {
		this.setSize(new Dimension(385, 130));
		this.setTitle(SnpResEditFrame.getString(decodeString("")));
		this.setContentPane(getMainPanel());
	}

	/**
	 * The panel getters here are lazy: each one builds its component on the first call and returns
	 * that same instance afterwards.
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			mainPanel.add(getButtonPanel(), decodeString(""));
			mainPanel.add(getFormPanel(), decodeString(""));
		}
		return mainPanel;
	}

	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			FlowLayout flowLayout1 = new FlowLayout();
			flowLayout1.setAlignment(FlowLayout.RIGHT);
			flowLayout1.setHgap(8);
			flowLayout1.setVgap(5);
			buttonPanel = new JPanel();
			buttonPanel.setLayout(flowLayout1);
			buttonPanel.add(getOkButton(), null);
			buttonPanel.add(getCancelButton(), null);
		}
		return buttonPanel;
	}

	private JPanel getFormPanel() {
		if (formPanel == null) {
			// Row 2 holds an empty panel with `weighty` 1, which takes up the spare height so the
			// two rows above stay at the top.
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.weightx = 0.0D;
			gridBagConstraints7.weighty = 1.0D;
			gridBagConstraints7.gridy = 2;
			// Column 1 is the only column with `weightx` 1 and horizontal fill, so extra width
			// goes to the name field (row 0) and the combo box (row 1).
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(8, 0, 0, 8);
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.insets = new Insets(0, 0, 0, 8);
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(0, 4, 0, 0);
			gridBagConstraints3.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(8, 4, 0, 0);
			gridBagConstraints.gridy = 0;
			formPanel = new JPanel();
			formPanel.setLayout(new GridBagLayout());
			formPanel.add(getCurrentAgentRadio(), gridBagConstraints);
			formPanel.add(getOtherAgentRadio(), gridBagConstraints3);
			formPanel.add(getAgentCombo(), gridBagConstraints5);
			formPanel.add(getAgentNameField(), gridBagConstraints6);
			formPanel.add(getEmptyPanel(), gridBagConstraints7);
		}
		return formPanel;
	}

	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText(SnpResEditFrame.getString(decodeString("")));
			okButton.setPreferredSize(new Dimension(78, 26));
			// The listener receives the dialog so it can reach the package-level static accessors
			// below.
			okButton.addActionListener(new CancelCloseListener3(this));
		}
		return okButton;
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText(SnpResEditFrame.getString(decodeString("")));
			cancelButton.setPreferredSize(new Dimension(78, 26));
			cancelButton.addActionListener(new ExitCloseListener(this));
		}
		return cancelButton;
	}

	private JRadioButton getCurrentAgentRadio() {
		if (currentAgentRadio == null) {
			currentAgentRadio = new JRadioButton();
			currentAgentRadio.setText(SnpResEditFrame.getString(decodeString("")));
			currentAgentRadio.setSelected(true);
			// The shared group deselects this button when the other one is picked. This is also
			// the default choice.
			getRadioGroup().add(currentAgentRadio);
		}
		return currentAgentRadio;
	}

	private JRadioButton getOtherAgentRadio() {
		if (otherAgentRadio == null) {
			otherAgentRadio = new JRadioButton();
			otherAgentRadio.setText(SnpResEditFrame.getString(decodeString("")));
			getRadioGroup().add(otherAgentRadio);
			// The listener gets the dialog, so it can reach the combo box through
			// `getAgentCombo(AgentSelectDialog)`.
			otherAgentRadio.addItemListener(new CheckBoxEnableListener(this));
		}
		return otherAgentRadio;
	}

	private JComboBox getAgentCombo() {
		if (agentCombo == null) {
			agentCombo = new JComboBox();
			// The combo box starts disabled, and no code in this class enables it.
			agentCombo.setEnabled(false);

			try {
				Vector v =
				    GeneratedSnpAgent.getObjectLst(
				        null,
				        session.getSecurityConnection(),
				        session.getSecurityConnection(),
				        session.getSecurityToken(),
				        decodeString("")
				    );
				// Each agent's name is added to the combo box and is also used as its key in
				// `agentsByName`. If the query fails, the exception is swallowed and the box stays
				// empty.
				for (int i = 0; i < v.size(); i++) {
					String curAgentName = ((SnpAgent)v.elementAt(i)).getAgentName();
					agentCombo.addItem(curAgentName);
					agentsByName.put(curAgentName, v.elementAt(i));
				}
			} // try
			catch (Exception e) {
			}
		}
		return agentCombo;
	}

	/**
	 * This method gets the ButtonGroup that contains both radio buttons
	 * @return ButtonGroup that contains the two ratio buttons
	 */
	public final ButtonGroup getRadioGroup() {
		// Created lazily so that both radio getters add to the same group whichever one is called
		// first.
		if (radioGroup == null) {
			radioGroup = new ButtonGroup();
		}
		return radioGroup;
	}

	/**
	 * Get the selection code for this dialog
	 */
	public int getResult() {
		return result;
	}

	public SnpAgent getSelectedAgent() {
		if (getCurrentAgentRadio().isSelected())
			return agent;
		// With an empty combo box, the selected item is null, and `HashMap.get(null)` returns
		// null.
		return (SnpAgent)agentsByName.get(getAgentCombo().getSelectedItem());
	}

	private JTextField getAgentNameField() {
		if (agentNameField == null) {
			agentNameField = new JTextField();
			agentNameField.setText(agentName);
			agentNameField.setEditable(false);
		}
		return agentNameField;
	}

	private JPanel getEmptyPanel() {
		if (emptyPanel == null) {
			emptyPanel = new JPanel();
		}
		return emptyPanel;
	}

	// accessors used by the dialog's listeners
	static void setResult(AgentSelectDialog dlg, int value) {
		// Static and package-level so that listener classes in this package can set the private
		// `result` field.
		dlg.result = value;
	}

	static JRadioButton getOtherAgentRadio(AgentSelectDialog dlg) {
		return dlg.getOtherAgentRadio();
	}

	static JComboBox getAgentCombo(AgentSelectDialog dlg) {
		return dlg.getAgentCombo();
	}

	private static String decodeString(String s)
	{
	    // Each character is XORed with `getKey` for its position. Because XOR undoes itself,
	    // running the output through again restores the input, and an empty input gives an empty
	    // output.
	    char ac[] = s.toCharArray();
	    int l = ac.length;
	    for(int i = 0; i < l; i++)
	        ac[i] ^= getKey(i);

	    return new String(ac);
	}

	private static int getKey(int pos) {
		// The key cycles every five positions. For example, position 7 gives 7 % 5 = 2, which
		// returns 74, and position 4 falls through to 22.
		switch(pos % 5) {
		case 0:
			return 79;
		case 1:
			return 87;
		case 2:
			return 74;
		case 3:
			return 44;
		}
		return 22;
	}
}
