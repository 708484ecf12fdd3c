/*
 * Builds a configuration panel with a titled group of three bound check boxes above an empty
 * spacer that takes the extra vertical space. Both constructors call initialize, which gets the
 * group and the spacer through lazy getters; each getter creates its component once and returns
 * the cached instance afterwards. Each check box is a BoundCheckBox given resource text, a label
 * and the panel's bound object, so the binding uses whatever getBoundObject returns at creation
 * time.
 */
package com.torrorix.graphical.contextlist;

import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.listeners.AppConfig;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class WsOptionsPanel extends AppConfig {
	
	private JPanel optionsPanel = null;

	private JCheckBox firstCheck = null;

	private JCheckBox secondCheck = null;

	private JCheckBox thirdCheck = null;

	private JPanel spacerPanel = null;

	/**
	 * This is the default constructor
	 */
	public WsOptionsPanel() {
		super();
		initialize();
	}

	public WsOptionsPanel(ObjectVersionEditFrame oef) {
		super(oef);
		initialize();
	}

	/**
	 * Lays out this panel.
	 */
	private void initialize() {
		// The spacer sits in row 1 with weighty 1 and no fill, so it absorbs the leftover height
		// and keeps the options group at the top.
		final GridBagConstraints cons4 = new GridBagConstraints();
		cons4.gridx = 0;
		cons4.weightx = 1.0D;
		cons4.weighty = 1.0D;
		cons4.gridy = 1;

		// The options group in row 0 fills both directions but has weighty 0, so it keeps its
		// preferred height.
		final GridBagConstraints cons = new GridBagConstraints();
		cons.gridx = 0;
		cons.fill = GridBagConstraints.BOTH;
		cons.insets = new java.awt.Insets(0, 0, 0, 0);
		cons.weightx = 1.0D;
		cons.weighty = 0.0D;
		cons.gridy = 0;

		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(429, 303));

		add(getOptionsPanel(), cons);
		add(getSpacerPanel(), cons4);
	}

	/**
	 * Lazily creates the options panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getOptionsPanel() {
		if (optionsPanel == null) {
			// These constraints put a box in row 0 with side insets of 8 and no bottom inset.
			final GridBagConstraints cons = new GridBagConstraints();
			cons.gridx = 0;
			cons.anchor = GridBagConstraints.WEST;
			cons.weightx = 1.0D;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.insets = new java.awt.Insets(0, 8, 0, 8);
			cons.gridy = 0;

			final GridBagConstraints cons3 = new GridBagConstraints();
			cons3.gridx = 0;
			cons3.anchor = GridBagConstraints.WEST;
			cons3.weightx = 1.0D;
			cons3.fill = GridBagConstraints.HORIZONTAL;
			// A 4-pixel bottom inset separates row 2 from the group's border.
			cons3.insets = new java.awt.Insets(0, 8, 4, 8);
			cons3.gridy = 2;

			final GridBagConstraints cons2 = new GridBagConstraints();
			cons2.gridx = 0;
			cons2.anchor = GridBagConstraints.WEST;
			cons2.fill = GridBagConstraints.HORIZONTAL;
			cons2.weighty = 0.0D;
			cons2.weightx = 1.0D;
			cons2.insets = new java.awt.Insets(0, 8, 0, 8);
			cons2.gridy = 1;

			optionsPanel = new JPanel();
			optionsPanel.setLayout(new GridBagLayout());
			optionsPanel.setBorder(BorderFactory.createTitledBorder(null,
					SnpResEditFrame.getText(decode("")), TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));

			// Grid rows, not add order, decide placement: the third box shows at the top (row 0),
			// then the first (row 1), then the second (row 2).
			optionsPanel.add(getFirstCheck(), cons2);
			optionsPanel.add(getSecondCheck(), cons3);
			optionsPanel.add(getThirdCheck(), cons);
		}
		return optionsPanel;
	}

	/**
	 * Lazily creates the first option check box.
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getFirstCheck() {
		if (firstCheck == null) {
			firstCheck = new BoundCheckBox();
			// The bound object is read here, during the constructor's initialize call, and the
			// getter never rebinds the cached box afterwards.
			firstCheck.setText(SnpResEditFrame.getText(decode("")));
			((BoundCheckBox) firstCheck).setLabel(decode(""));
			((BoundCheckBox) firstCheck).setValue2(this.getBoundObject());
		}
		return firstCheck;
	}

	/**
	 * Lazily creates the second option check box.
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getSecondCheck() {
		if (secondCheck == null) {
			secondCheck = new BoundCheckBox();
			secondCheck.setText(SnpResEditFrame.getText(decode("")));

			((BoundCheckBox) secondCheck).setLabel(decode(""));
			((BoundCheckBox) secondCheck).setValue2(this.getBoundObject());
		}
		return secondCheck;
	}

	/**
	 * Lazily creates the third option check box.
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getThirdCheck() {
		if (thirdCheck == null) {
			thirdCheck = new BoundCheckBox();
			thirdCheck.setText(SnpResEditFrame.getText(decode("")));
			((BoundCheckBox) thirdCheck).setLabel(decode(""));
			((BoundCheckBox) thirdCheck).setValue2(this.getBoundObject());
		}
		return thirdCheck;
	}

	/**
	 * Lazily creates the spacer panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSpacerPanel() {
		if (spacerPanel == null) {
			spacerPanel = new JPanel();
		}
		return spacerPanel;
	}

	/**
	 * Each character is XORed with one of five fixed keys picked by its index modulo 5, so index 6
	 * uses the second key.
	 */
	private static String decode(String s) {
		char[] c = s.toCharArray();
		int i = 0;
		int l = c.length;
		while (i < l) {
			switch (i % 5) {
			case 0:
				c[i] ^= 14;
				break;
			case 1:
				c[i] ^= 67;
				break;
			case 2:
				c[i] ^= 11;
				break;
			case 3:
				c[i] ^= 8;
				break;
			default:
				c[i] ^= 13;
			}
			i++;
		}
		return new String(c);
	}
}
