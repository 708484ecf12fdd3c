/*
 * On an action event, saves the parent panel's preferences and then reloads its detail table for
 * the panel's current object; the session list is left as it is.
 */
package com.torrorix.graphical.component.table;

final class ReloadListAction
	implements java.awt.event.ActionListener {

	ReloadListAction( ObjectBrowserPanel browserPanel )
	{
		super();
		parent = browserPanel;
	}

	public void actionPerformed( java.awt.event.ActionEvent e )
	{
		parent.savePreferences();

		parent.loadDetailTable( ObjectBrowserPanel.accessObject(parent) );
	}

	final ObjectBrowserPanel parent;
}
