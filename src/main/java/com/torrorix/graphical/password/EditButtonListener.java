/*
 * Opens the password policy rules dialog for the row selected in the owner panel's table. The
 * SnpPwdPolicy is taken at that index from the rows of the table's ColumnTableModel. The dialog is
 * given the panel's owner field and the policy. Once show returns, the table is reloaded.
 */
package com.torrorix.graphical.password;

import com.torrorix.dwg.dbobj.SnpPwdPolicy;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.expire.PwdPolicyRulesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener for editing the selected policy: the
 * <CODE>PwdPolicyRulesDialog</CODE> of that policy is displayed, and the table
 * is then refreshed.
 */
final class EditButtonListener implements ActionListener {
	final PwdPolicyListPanel owner;

	EditButtonListener(final PwdPolicyListPanel ownerPanel) {
		super();
		this.owner = ownerPanel;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		final int row = this.owner.getTable().getSelectedRow();
		// With no selection the row is -1, and nothing happens.
		if (row >= 0) {
			final SnpPwdPolicy policy = (SnpPwdPolicy) ((ColumnTableModel) this.owner.getTable().getModel()).getRows().get(row);
			new PwdPolicyRulesDialog(this.owner.owner, policy).show();
			this.owner.refreshTable();
		}
	}
}
