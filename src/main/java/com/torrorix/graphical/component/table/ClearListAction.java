/*
 * On an action event, saves the parent panel's preferences, reloads its object table for the
 * panel's current object, and then empties the shared session list so earlier selections are
 * dropped.
 */
package com.torrorix.graphical.component.table;

final class ClearListAction
	implements java.awt.event.ActionListener {

	ClearListAction( ObjectBrowserPanel browserPanel )
	{
		super();
		parent = browserPanel;
	}

	public void actionPerformed( java.awt.event.ActionEvent e )
	{
		parent.savePreferences();

		parent.loadObjectTable( ObjectBrowserPanel.accessObject(parent) );
		ObjectBrowserPanel.accessSessions(parent).removeAllElements();
	}

	final ObjectBrowserPanel parent;
}
