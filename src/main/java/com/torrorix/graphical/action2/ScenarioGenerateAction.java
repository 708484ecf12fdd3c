/*
 * Swing action that generates scenarios for a project or folder object. After the lock check it
 * shows GenerateScenarioDialog, and on confirmation it runs generation, walks the generated
 * scenarios to prompt for variable values, commits the repository connection and notifies
 * completion listeners. Any exception along the way goes to reportError with a message from the
 * static bundle.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.dialog.GenerateScenarioDialog;
import com.torrorix.graphical.dialog.VarScenPromptDialog;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.ResourceBundle;

public class ScenarioGenerateAction extends DwgMethodAction {
	private final String title = SnpResEditFrame.getString(unscramble(""));

	/**
	 * Shared by all instances and loaded during class initialization, so a missing bundle makes
	 * the class fail to load.
	 */
	private static ResourceBundle bundle = ResourceBundle
			.getBundle(unscramble(""));

	public ScenarioGenerateAction(SnpMethod _method, DwgBasicGBObject _gbObject, Component _component) {
		// Null is passed for the split frame, so the lock check below receives no frame.
		super(_method, _gbObject, _component, null, false);
	}

	public void actionPerformed(ActionEvent evt) {
		try {
			if (!LockConfirmation.confirmLockedObjects(splitFrame, object.getMainObject(),
					title))
				return;
			GenerateScenarioDialog dialog = new GenerateScenarioDialog(component, object
					.getMainObject(), bundle.getString(unscramble("")));

			// Only a showDialog result of 0 proceeds; any other result ends the action without
			// generating or committing.
			if (dialog.showDialog() == 0) {
				showWaitCursor();
				// Project objects get project-level generation, and any other object goes straight
				// to folder-level generation.
				if (object.getMainObject() instanceof SnpProject) {
					dialog.generateProjectScenarios();
					if (DwgMethodAction.guardCounter != 0) {
						dialog.generateFolderScenarios();
					}
				} else {
					dialog.generateFolderScenarios();
				}

				Iterator it = dialog.getGeneratedScenarii().iterator();
				while (it.hasNext()) {
					Object o = it.next();
					for (;;) {
						SnpScen scen = (SnpScen) o;
						// Instance retrieval is switched on before the instance list is read; a
						// scenario with no variable instances needs no prompt and leaves the loop.
						scen.getLinkScenVarScen().setInstanceRetrieve(true);
						if (scen.getLinkScenVarScen().getInstanceLst().size() == 0)
							break;
						// asks for the values of the scenario's variables
						o = new VarScenPromptDialog(component, SnpResEditFrame
								.getString(unscramble("")) + scen.getScenName(), scen);
						if (DwgMethodAction.guardCounter == 0) {
							break;
						}
					}
				}
				// The commit comes only after every generated scenario has been walked, so an
				// exception earlier skips it and goes to reportError instead.
				object.getMainObject().getRepositoryConnection().getConnectConnection()
						.getdBConnection().commit();
				notifyCompletionListeners();
				resetCursor();
			}
		} catch (Exception e) {
			reportError(e, bundle.getString(unscramble("")));
		}
	}

	  private static String unscramble(java.lang.String src) {
	    char[] cbuf = src.toCharArray();
	    int sz = cbuf.length;

	    for (int i = 0; i < sz; i++) {
	       int seed;
	       switch (i % 5) {
	         case 0: seed = 0x7e; break;
	         case 1: seed = 0x36; break;
	         case 2: seed = 0x2e; break;
	         case 3: seed = 0x52; break;
	         default: seed = 0x11; break;
	       }
	       cbuf[i] = (char) ( cbuf[i] ^ seed );
	    }
	    return new java.lang.String(cbuf);
	  }
}
