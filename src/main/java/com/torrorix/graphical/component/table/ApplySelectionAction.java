/*
 * On an action event, collects the rows selected in the parent browser panel's table and appends
 * the matching sessions to the panel's shared session list. It then removes each session in that
 * list from the table model and deletes it, committing through the connection of the last session
 * handled. An exception rolls that connection back and shows an error dialog. The edit button is
 * disabled afterwards in every path.
 */
package com.torrorix.graphical.component.table;

import com.jidesoft.grid.SortableTableModel;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.res.SnpResEditFrame;

import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class ApplySelectionAction
	implements java.awt.event.ActionListener {

	ApplySelectionAction( ObjectBrowserPanel browserPanel )
	{
		super();
		parent = browserPanel;
	}

	public void actionPerformed( java.awt.event.ActionEvent e )
	{
		// When the static flag is set, only the first selected row is collected and the deletion
		// block is skipped.
		final boolean debug = UserExitEditor.flag;

		int[] selection =
			parent.getObjectTable().getSelectedRows();

		for (
			int actualRow = 0;
			actualRow
				< selection.length;
			actualRow++
			)
		{
			int rowsId =
				selection[actualRow];

			if ( rowsId > -1 )
			{
				// getSelectedRows gives view indices; getActualRowAt maps each to the model row,
				// since the table model is a SortableTableModel wrapping the SessionTableModel.
				SnpSession session = ((SessionTableModel)((SortableTableModel)(parent.getObjectTable().getModel())).getActualModel()).getSession( parent.getObjectTable().getActualRowAt( rowsId ) );
				ObjectBrowserPanel.accessSessions(parent).add( session );
			}

			if ( debug )
			{
				break;
			}
		}

		if ( !debug )
		{
			//----------------------------------------------------------------
			// delete selected objects
			Connection jdbcConnection = null;
			try
			{
				// Walks every entry in the panel's session list, not only the rows collected
				// above.
				for (
					int actualSession = 0;
					actualSession
						< ObjectBrowserPanel.accessSessions(parent).size();
					actualSession++
					)
				{
					// The variable is reassigned on each pass, so only the last session's
					// connection is kept for the commit or rollback below.
					jdbcConnection =
						((SnpSession)ObjectBrowserPanel.accessSessions(parent).get( actualSession ))
							.getRepositoryConnection().getConnectConnection().getdBConnection();

					if ( !debug )
					{
						((SessionTableModel)((SortableTableModel)(parent.getObjectTable().getModel())).getActualModel()).removeSession( (SnpSession)(ObjectBrowserPanel.accessSessions(parent).get( actualSession )) );
					}
					((SnpSession)ObjectBrowserPanel.accessSessions(parent).get( actualSession )).delete();
				}

				if ( !debug )
				{
					if ( jdbcConnection != null )
					{
						jdbcConnection.commit();
					}
				}
			}
			catch ( Exception exception )
			{
				// If the failure comes before any connection was fetched, neither a rollback nor a
				// dialog happens.
				if ( jdbcConnection != null )
				{
					// A failing rollback is ignored; the finally block still shows the error
					// dialog.
					try
					{
						jdbcConnection.rollback();
					}
					catch ( SQLException sqlException )
					{}
					finally
					{
						JOptionPane.showMessageDialog(
							parent,
							SnpResEditFrame.getString( decodeString( "" ) ),
							SnpResEditFrame.getString( decodeString( "" ) ),
							JOptionPane.ERROR_MESSAGE );
					}
				}
			}
		}

		parent.getEditButton().setEnabled( false );

	}

	final ObjectBrowserPanel parent;

/**
 * XORs each character with one of five keys picked by its index modulo 5, so applying it twice
 * with the same keys gives back the input.
 */
private static String decodeString(String param) {
	char[] c = param.toCharArray();
	int len = c.length;
	for(int i = 0; i < len; i++) {
		int mod = i % 5;
		int xor = 0x4d;
		switch(mod) {
			case 0 : { xor = 0x5b; break; }
			case 1 : { xor = 0x1a; break; }
			case 2 : { xor = 0x57; break; }
			case 3 : { xor = 0x58; break; }
		}
		c[i] = (char) (c[i] ^ xor);      }
	return new String(c);      }

}
