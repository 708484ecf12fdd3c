package com.torrorix.graphical.password;

import com.torrorix.dwg.dbobj.SnpPwdPolicy;
import com.torrorix.graphical.expire.PwdPolicyRulesDialog;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener for creating a policy. A new policy is created,
 * the <CODE>PwdPolicyRulesDialog</CODE> for that policy is displayed to allow
 * the definition of its rules, and the table is then refreshed.
 */
final class CreatePolicyListener implements ActionListener {
	final PwdPolicyListPanel owner;

	/**
	 * This is the constructor for the listener.
	 * 
	 * @param ownerPanel The enclosing <CODE>PwdPolicyListPanel</CODE> instance.
	 */
	CreatePolicyListener(final PwdPolicyListPanel ownerPanel) {
		super();
		this.owner = ownerPanel;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		try {
			final SnpPwdPolicy policy =
				new SnpPwdPolicy(this.owner.securityManager);
			policy.setRepositoryConnection(
				this.owner.repositoryConnection);
			policy.setSecurityConnection(this.owner.securityConnection);
			policy.setIPwdPolicy(policy.computeNextId());
			policy.setMatchLines("1");
			new PwdPolicyRulesDialog(this.owner.owner, policy).show();
			this.owner.refreshTable();
		} catch (final Exception exception) {
			throw new SnpsRuntimeException(exception);
		}
	}
}
