package com.torrorix.graphical.password;

import com.torrorix.dwg.dbobj.SnpPwdRule;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class defines the cell renderer responsible for displaying the
 * <CODE>PwdRuleEditPanel</CODE> interior table cells when a password policy
 * rule is displayed on the Password Policy Rule panel.
 */
class PolicyCellRenderer implements TableCellRenderer {
	final PwdRuleTablePanel owner;

	/**
	 * Constructor.
	 * 
	 * @param ownerPanel The Panel containing the renderer, passed in whenever a
	 *            new instance is constructed.
	 */
	PolicyCellRenderer(final PwdRuleTablePanel ownerPanel) {
		super();
		this.owner = ownerPanel;
	}

	@Override
	public Component getTableCellRendererComponent(
		final JTable table,
		final Object value,
		final boolean isSelected,
		final boolean hasFocus,
		final int row,
		final int column) {
		return new PwdRuleEditPanel(
			(SnpPwdRule) value,
			this.owner,
			this.owner.policy);
	}
}
