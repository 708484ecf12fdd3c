/*
 * Wizard dialog that starts with one given page. The Dialog-owned form stores the in and out
 * connections and the security manager through DwgStatePanel's class-level setters, adds the page,
 * then disposes the source dialog. The Frame-owned form only adds the page.
 */
package com.torrorix.graphical.objectselect;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Dialog;
import java.awt.Frame;

public class ConnectedWizardDialog extends WizardDialog {
	public ConnectedWizardDialog(
		Dialog source,
		DwgConnectConnection inConnection,
		DwgConnectConnection outConnection,
		DwgSecurityManager securityManager,
		DwgStatePanel page) {
		super(source);
		// These setters are called on the class, so WizardDialog.finish reads these values back
		// through DwgStatePanel's getters.
		DwgStatePanel.setInConnection(inConnection);
		DwgStatePanel.setOutConnection(outConnection);
		DwgStatePanel.setSecurityManager(securityManager);
		addPage(page);
		source.dispose();
	}

	public ConnectedWizardDialog(Frame owner,
		DwgConnectConnection inConnection,
		DwgConnectConnection outConnection,
		DwgSecurityManager securityManager,
		DwgStatePanel page) {
		super(owner);
		addPage(page);
	}
}
