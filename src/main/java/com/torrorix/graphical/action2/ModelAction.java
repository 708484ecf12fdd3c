/*
 * Swing action that first asks about locked objects and then, for a model graph object, hands its
 * SnpModel to WsGenerationLauncher together with the owning split frame. The lock check always
 * runs before the launch, and a false answer ends the action.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.wsgen.WsGenerationLauncher;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;

public class ModelAction extends DwgMethodAction {
	/**
	 * Title looked up once per instance from the edit-frame resource strings and passed to the
	 * lock confirmation.
	 */
	private final String title = SnpResEditFrame.getString(unscramble(""));

	public ModelAction(SnpMethod _method, DwgBasicGBObject _gbObject, Component _component,
			SnpsSplitFrame _splitFrame) {
		super(_method, _gbObject, _component, _splitFrame, false);
	}

	public void actionPerformed(ActionEvent evt) {
		try {
			// A false result stops here; an exception thrown by the check is caught and ignored,
			// so execution goes on to the launch.
			if (!LockConfirmation.confirmLockedObjects(splitFrame, object.getMainObject(), title))
				return;
		} catch (Exception e1) {
		}
		// Only model graph objects are handled, and the cast below relies on such an object's main
		// object being an SnpModel.
		if (object instanceof DwgGBObjectModel) {
			SnpModel mod = (SnpModel) object.getMainObject();
			WsGenerationLauncher.launch(splitFrame, mod);

		}
	}

	  /**
	   * XORs each character with one of five fixed keys picked by its index modulo 5, so applying
	   * it twice restores the input; for example, index 7 gives 7 % 5 = 2 and key 0x74.
	   */
	  private static String unscramble(java.lang.String src) {
	    char[] cbuf = src.toCharArray();
	    int sz = cbuf.length;

	    for (int i = 0; i < sz; i++) {
	       int seed;
	       switch (i % 5) {
	         case 0: seed = 0x47; break;
	         case 1: seed = 0x33; break;
	         case 2: seed = 0x74; break;
	         case 3: seed = 0x1f; break;
	         default: seed = 0x0a; break;
	       }
	       cbuf[i] = (char) ( cbuf[i] ^ seed );
	    }
	    return new java.lang.String(cbuf);
	  }
}
