/*
 * Shows a GeneratePopDialog over the tables linked to a selected table or model, and opens the one
 * generated item in an edit frame on the split frame's desktop. actionPerformed builds the model
 * and table list. openLinkedTables shows the dialog, opens the single result and then disposes the
 * dialog. Unlike OpenLinkedTableAction, any wrapper that is not a table is treated as a model.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.dialog.GeneratePopDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

public class ShowLinkedTableAction extends DwgMethodAction {


	public ShowLinkedTableAction(SnpMethod m, DwgBasicGBObject g, Component frame)   {
		// Passes null as the fourth superclass argument; the desktop is reached through component
		// instead.
		super(m,g,frame,null,false);
	}

	public void actionPerformed(ActionEvent e) {
		showWaitCursor();

		try {
			SnpTable table;
			SnpModel model;
			Vector listModelTables=new Vector();


			// Any non-table wrapper falls into the model branch, and a main object that is not an
			// SnpModel throws ClassCastException, which is caught and reported.
			if (object instanceof DwgGBObjectTable) {
				table           = (SnpTable)object.getMainObject();
				listModelTables.add(table);
				// For a table, only that table is offered, together with the model its table link
				// resolves to.
				openLinkedTables((SnpModel)table.getLinkTableModel().getInstance(),listModelTables);
			} else {
				model           = (SnpModel)object.getMainObject();
				listModelTables.addAll(model.getLinkModelAllTables().getInstanceLst());
				openLinkedTables(model,listModelTables);
			}
		} catch (Exception exception) {
			reportError(exception, exception.getMessage());
		}
		// The cursor reset runs after the catch in its own try, so it happens even after a
		// reported failure, and any error it raises is ignored.
		try {
			resetCursor();
		} catch(Exception ignore) {
		}
	}

	private void openLinkedTables(SnpModel model,final Vector listModelTables) throws SecurityAccessException{

		final GeneratePopDialog dialog;

		dialog        = new GeneratePopDialog(
				                                                                                         component,
				                                                                                         SnpResEditFrame.getString(decode("")),
				                                                                                           model.getIDefFolder(),
				listModelTables,
				                                                                                           FrameManager.currentModuleManager(),
				                                                                                           model.getRepositoryConnection(),
				                                                                                           model.getSecurityConnection(),
				                                                                                           model.getSecurityToken());

		// Exactly one generated item is required; a null list, an empty list or several items open
		// nothing.
		if (dialog.getGeneratedPops() != null && dialog.getGeneratedPops().size()== 1) {

			try {
				// A null component becomes a NullPointerException with a localized message, and a
				// component that is not an SnpsSplitFrame fails the cast; both are shown through
				// the catch below.
				if (  component != null) {
					try {
						((SnpsSplitFrame)component).getDesktop().openEditFrame(
						                                                                                          Class.forName(decode("")),
						        (DwgObject)dialog.getGeneratedPops().get(0),
						        new javax.swing.ImageIcon(this.getClass().getResource(decode(""))),
						        false,
						        ((PropertyChangeListener[])null)
						);
					} catch (ClassNotFoundException cnfe) {
						// Gives the lookup failure a localized message; the original exception is
						// not kept as its cause.
						throw new ClassNotFoundException(SnpResEditFrame.getString(decode("")) + decode(""));
					}
				} else
					throw new NullPointerException(SnpResEditFrame.getString(decode("")));
			} catch (Exception exception) {
				ErrorDialogs.showError(exception, splitFrame, SnpResEditFrame.getString(decode("")));
			}
		}
		// Runs whether or not a frame was opened, because open failures are caught above; an
		// exception thrown earlier in this method skips it.
		dialog.dispose();

	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String text) {
		char chars[] = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				// Same position-modulo-5 scheme with its own keys, for example index 7 gives 2 and
				// key 61.
				case 0 : key = 97; break;
				case 1 : key = 86; break;
				case 2 : key = 61; break;
				case 3 : key = 32; break;
				default : key = 46; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
