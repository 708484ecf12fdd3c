package com.torrorix.graphical.password;

import com.torrorix.dwg.dbobj.SnpPwdRule;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * This class defines the cell editor responsible for allowing the updating of
 * the on-screen text in the interior table cells when a password policy rule is
 * displayed on the Password Policy Rule panel.
 */
class PolicyCellEditor extends AbstractCellEditor implements TableCellEditor {
	private PwdRuleEditPanel editor;
	final PwdRuleTablePanel owner;

	/**
	 * Constructor.
	 * 
	 * @param ownerPanel The Panel containing the editor, passed in whenever a
	 *            new instance is constructed.
	 */
	PolicyCellEditor(PwdRuleTablePanel ownerPanel) {
		super();
		this.owner = ownerPanel;
	}

	@Override
	public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column) {
		this.editor =
			new PwdRuleEditPanel(
				(SnpPwdRule) value,
				this.owner,
				this.owner.policy);
		return this.editor;
	}

	@Override
	public Object getCellEditorValue() {
		return this.editor.createRule();
	}
}
