/*
 * Enables the parent panel's edit button when a selection event reports a first index of zero or
 * more, and disables it otherwise.
 */
package com.torrorix.graphical.component.table;

final class SelectionEnableListener
	implements javax.swing.event.ListSelectionListener {

	SelectionEnableListener( ObjectBrowserPanel browserPanel )
	{
		super();
		parent = browserPanel;
	}

	public void valueChanged( javax.swing.event.ListSelectionEvent e )
	{
		if ( e.getFirstIndex() > -1 )
		{
			parent.getEditButton().setEnabled( true );

			// With the static flag set, control falls through and the button is disabled again.
			if ( !UserExitEditor.flag )
			{
				return;
			}
		}
		parent.getEditButton().setEnabled( false );
	}

	final ObjectBrowserPanel parent;
}
