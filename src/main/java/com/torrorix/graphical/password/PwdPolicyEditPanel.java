/*
 * Builds a Swing editor for one password policy: an upper area holding a PwdRuleTablePanel of the
 * policy's rules, and a lower form with the policy name field, a combo box filled from
 * SnpPwdPolicy.policyDescriptionPairs and a bound text area. The one-argument constructor stores
 * the policy and then lays out the panel, and each lazy getter binds its component to that stored
 * policy, so setPolicy must come first. The rule table gets its model last, from the policy's
 * linked rules or from one freshly built rule when none are loaded. Checked exceptions from the
 * data layer are rethrown as SnpsRuntimeException.
 */
package com.torrorix.graphical.password;

import com.torrorix.dwg.dbobj.SnpPwdPolicy;
import com.torrorix.dwg.dbobj.SnpPwdRule;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.listeners.AppConfig;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PwdPolicyEditPanel extends AppConfig
{
	private JPanel topPanel = null;
	private JPanel formPanel = null;
	private JLabel nameLabel = null;
	private ValueField nameField = null;
	private JLabel codeLabel = null;
	private ListComboBox2 enabledField = null;
	private SnpPwdPolicy policy;
	private JScrollPane rulesScroll = null;
	private JLabel descriptionLabel = null;
	private BoundTextArea rulesTable = null;
	private PwdRuleTablePanel rulesPanel = null;
	/**
	 * Shared by all instances; it is loaded by name the first time getCodeField runs, and only its
	 * name is passed on.
	 */
	static Class idPropertyClass;
	
	/**
	 * Builds no layout and leaves the policy null, so this constructor yields an empty panel.
	 */
	public PwdPolicyEditPanel()
	{
	}
	public PwdPolicyEditPanel(SnpPwdPolicy p_policy)
	{
		// The policy must be set before buildLayout, because the field getters and getRulesPanel
		// read it while creating their components.
		setPolicy(p_policy);
		buildLayout();
	}
	private void buildLayout()
	{
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(450, 350));
		// getTopPanel creates the rules panel here, before its model is assigned at the end of
		// this method; both steps use the same lazily created instance.
		add(getTopPanel(), decode(""));
		add(getFormPanel(), decode(""));
		SnpPwdRule[] arrRules = null;
		try
		{
			// Rules are read only for a policy with a non-empty name; otherwise arrRules stays
			// null and the placeholder branch below supplies the single row.
			if (! SnpsStringTools.replaceNVL(policy.getPwdPolicyName()).equals(
					""))
			{
				// Instance retrieval is switched on for the policy's rule link before its instance
				// list is read.
				policy.getLinkPwdPolicyPwdRule().setInstanceRetrieve(true);
				Vector rules = policy
						.getLinkPwdPolicyPwdRule()
						.getInstanceLst();
				int i = 0;
				arrRules = new SnpPwdRule[rules.size()];
				Iterator it = rules.iterator();
				// The loop alternates a hasNext check with copying one element into arrRules. When
				// PwdPolicyListPanel.counter is zero the check comes first: a list of three rules
				// gives three passing checks, three copies and a final failing check, leaving i at
				// 3.
				boolean checkNext = PwdPolicyListPanel.counter == 0;
				while (true)
				{
					if (checkNext)
					{
						if (!it.hasNext())
						{
							break;
						}
						checkNext = false;
					}
					else
					{
						arrRules[i] = (SnpPwdRule)it.next();
						i++;
						checkNext = true;
					}
				}
			}
			// Affecte un objet regle null pour initialiser le tableau
			if (arrRules == null || arrRules.length == 0)
			{
				// The placeholder rule shares the policy's security token and both connections,
				// takes the next computed rule ID and is tied to the policy's ID, so the table
				// starts with exactly one row instead of none.
				SnpPwdRule rule = new SnpPwdRule(getPolicy().getSecurityToken());
				rule.setRepositoryConnection(getPolicy().getRepositoryConnection());
				rule.setSecurityConnection(getPolicy().getSecurityConnection());
				rule.setIPwdRule(rule.computeNextId());
				rule.setIPwdPolicy(policy.getIPwdPolicy());
				arrRules = new SnpPwdRule[1];
				arrRules[0] = rule;
			}
		}
		catch (Exception e)
		{
			// Any failure while reading or building the rules aborts construction as an unchecked
			// SnpsRuntimeException.
			throw new SnpsRuntimeException(e);
		}
		// The model is given the rules panel itself and the array, and is then installed on that
		// same panel.
		PwdRuleTableModel _model = new PwdRuleTableModel(getRulesPanel(),arrRules);
		getRulesPanel().setModel2(_model);
	}
	/**
	 * This method initializes topPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getTopPanel()
	{
		// The rules panel fills the single grid cell in both directions, with 12-pixel side
		// insets.
		if (topPanel == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 12, 0, 12);
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.weighty = 1.0D;
			gridBagConstraints6.gridy = 0;
			topPanel = new JPanel();
			topPanel.setLayout(new GridBagLayout());
			topPanel.add(getRulesPanel(), gridBagConstraints6);
		}
		return topPanel;
	}

	/**
	 * This method initializes formPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFormPanel() {
		if (formPanel == null) {
			// Form rows by gridy are: 0 name label, 1 name field, 2 description label, 3 scrolled
			// text area, 4 code label and 5 combo box. Only row 3 has weighty, so it absorbs extra
			// height, while the combo box uses fill NONE and keeps its own size.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.insets = new Insets(4, 12, 0, 12);
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.gridy = 2;
			descriptionLabel = new JLabel();
			descriptionLabel.setText(SnpResEditFrame.getString(decode("")));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 3;
			gridBagConstraints10.weightx = 1.0D;
			gridBagConstraints10.weighty = 1.0D;
			gridBagConstraints10.insets = new Insets(2, 12, 0, 12);
			gridBagConstraints10.gridx = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.NONE;
			gridBagConstraints9.gridy = 5;
			gridBagConstraints9.weightx = 1.0D;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(2, 12, 4, 12);
			gridBagConstraints9.gridx = 0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.insets = new Insets(4, 12, 0, 12);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridy = 4;
			codeLabel = new JLabel();
			codeLabel.setText(SnpResEditFrame.getString(decode("")));
			codeLabel.setName(decode(""));
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(2, 12, 0, 12);
			gridBagConstraints7.gridx = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 12, 0, 12);
			gridBagConstraints5.gridy = 0;
			nameLabel = new JLabel();
			nameLabel.setText(SnpResEditFrame.getString(decode("")));
			nameLabel.setName(decode(""));
			formPanel = new JPanel();
			formPanel.setLayout(new GridBagLayout());
			formPanel.setPreferredSize(new Dimension(50, 150));
			formPanel.add(nameLabel, gridBagConstraints5);
			formPanel.add(getNameField(), gridBagConstraints7);
			formPanel.add(getCodeField(), gridBagConstraints9);
			formPanel.add(getRulesScroll(), gridBagConstraints10);
			formPanel.add(codeLabel, gridBagConstraints8);
			formPanel.add(descriptionLabel, gridBagConstraints11);
		}
		return formPanel;
	}

	/**
	 * This method initializes nameField	
	 * 	
	 * @return com.torrorix.graphical.component.ValueField	
	 */
	private ValueField getNameField() {
		if (nameField == null) {
			nameField = new ValueField();
			nameField.setToolTipText(SnpResEditFrame.getString(decode("")));
			nameField.setName(decode(""));
			// Input is limited to 35 characters. The field is bound to the policy before prepare
			// and initialize run, in that order.
			nameField.setMaxLength(35);
			nameField.setValue2(getPolicy());
			nameField.setLabel(decode(""));
			try
			{
				nameField.prepare();
				nameField.initialize();
			}
			catch (Exception e)
			{
				throw new SnpsRuntimeException(e);
			}
		}
		return nameField;
	}

	/**
	 * This method initializes codeField	
	 * 	
	 * @return com.torrorix.graphical.component.ListComboBox2	
	 */
	private ListComboBox2 getCodeField() {
		// Builds the combo box held in enabledField on the first call; later calls return the same
		// instance.
		if (enabledField == null) {
			enabledField = new ListComboBox2();
			enabledField.setSize(new Dimension(70, 20));
			enabledField.setToolTipText(SnpResEditFrame.getString(decode("")));
			enabledField.setName(decode(""));
			enabledField.setValue2(getPolicy());
			enabledField.setLabel(decode(""));
			enabledField.setCaptionProperty(decode(""));
			enabledField.setLabelProperty(decode(""));
			// The class is loaded by name once and cached in the static field. A missing class
			// surfaces as NoClassDefFoundError instead of a checked exception.
			if (idPropertyClass == null)
			{
				try
				{
					idPropertyClass = Class.forName(decode(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			enabledField.setIdProperty(idPropertyClass.getName());
			// With the null item hidden, the list offers only the entries of
			// SnpPwdPolicy.policyDescriptionPairs.
			enabledField.setNullItemShown(false);
			try
			{
				// Items are loaded first, then prepare and initialize run; an exception from any
				// of the three calls is wrapped.
				enabledField.setItems(SnpPwdPolicy.policyDescriptionPairs);
				enabledField.prepare();
				enabledField.initialize();
			}
			catch (Exception e)
			{
				throw new SnpsRuntimeException(e);
			}
		}
		return enabledField;
	}
	protected void onOpen()
	{
		
	}
	protected void onClose()
	{
		
	}
	/**
	 * @return  the policy
	 */
	public SnpPwdPolicy getPolicy()
	{
		return policy;
	}
	/**
	 * @param policy  the policy to set
	 */
	public void setPolicy(SnpPwdPolicy policy)
	{
		this.policy = policy;
	}
	/**
	 * This method initializes rulesScroll	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getRulesScroll()
	{
		if (rulesScroll == null) {
			rulesScroll = new JScrollPane();
			rulesScroll.setViewportView(getRulesTable());
		}
		return rulesScroll;
	}

	/**
	 * This method initializes rulesTable	
	 * 	
	 * @return com.torrorix.graphical.component.BoundTextArea	
	 */
	private BoundTextArea getRulesTable()
	{
		if (rulesTable == null) {
			rulesTable = new BoundTextArea();
			// Reads the policy field directly, so the area binds to whatever policy was set before
			// its first call.
			rulesTable.setValue2(policy);
			rulesTable.setLabel(decode(""));
			try
			{
				rulesTable.prepare();
				rulesTable.initialize();
			}
			catch (Exception e)
			{
				throw new SnpsRuntimeException(e);
			}
		}
		return rulesTable;
	}
	public PwdRuleTablePanel getRulesPanel()
	{
		try
		{
			// Created once with the policy's ID; the try also wraps a failure raised by
			// getIPwdPolicy.
			if (rulesPanel == null)
			{
				rulesPanel = new PwdRuleTablePanel(policy.getIPwdPolicy());
			}
		}
		catch (Exception e)
		{
			throw new SnpsRuntimeException(e);
		}
		
		return rulesPanel;
	}

	/**
	 * Returns a string of the same length in which each character is XORed with one of five key
	 * values, chosen by index modulo 5. Applying it twice gives back the input.
	 */
	private static String decode(String p_text)
	{
		char[] chars = p_text.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 126;
					break;
				case 1:
					key = 95;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 15;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
