/*
 * As the mouse moves over the parent HelpTable, sets its tooltip to the short description of the
 * UserExitItem in the row under the pointer. The tooltip is cleared when that row holds no item or
 * when reading the description throws SecurityAccessException. Drag events are ignored.
 */
package com.torrorix.graphical.component.table;

import com.torrorix.core.SecurityAccessException;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.table.TableModel;

final class TooltipMouseListener
	implements MouseMotionListener {

	TooltipMouseListener( HelpTable helpTable )
	{
		super();
		parent = helpTable;
	}

	public void mouseDragged( MouseEvent e )
	{}

	public void mouseMoved( MouseEvent e )
	{
		TableModel model = parent.getModel();

		if ( model instanceof SettingsTableModel )
		{}

		try
		{
			// The model is cast to SettingsTableModel and its rows array is indexed with the row
			// under the pointer.
			UserExitItem item =
				(UserExitItem) (((SettingsTableModel) model).getRows())[parent
					.rowAtPoint( e.getPoint() )];

			if ( item != null )
			{
				parent.setToolTipText( item.getUserExit().getUeSdesc() );

				// With the static flag set, control falls through and the tooltip is cleared.
				if ( !UserExitEditor.flag )
				{
					return;
				}
			}

			parent.setToolTipText( null );
		}
		catch ( SecurityAccessException ex )
		{
			parent.setToolTipText( null );
		}
	}

	final HelpTable parent;
}
