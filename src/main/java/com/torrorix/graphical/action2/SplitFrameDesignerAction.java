/*
 * Swing action that, in a designer split frame, lets the user pick a scenario for the current
 * object. After the lock check it calls ScenarioHelper.selectScen on objects that implement
 * ScenarioOwner. In any other kind of split frame it does nothing, and exceptions from the check
 * or the helper are rethrown wrapped in SnpsRuntimeException.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ScenarioOwner;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.scenario.ScenarioHelper;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

public class SplitFrameDesignerAction extends DwgMethodAction {
	private final String title = SnpResEditFrame.getString(unscramble(""));

	private static ResourceBundle bundle = ResourceBundle
			.getBundle(unscramble(""));

	public SplitFrameDesignerAction(SnpMethod _method, DwgBasicGBObject _gbObject,
			SnpsSplitFrame _splitFrame) {
		// The split frame serves both as the component and as the split frame.
		super(_method, _gbObject, _splitFrame, _splitFrame, false);
	}

	public void actionPerformed(ActionEvent evt) {
		// Only designer frames go on; the object is read before the lock check so the same
		// instance is tested below.
		if (splitFrame instanceof SnpsSplitFrameDesigner) {
			DwgObject  mObj = object.getMainObject();
			try {
				if (!LockConfirmation.confirmLockedObjects(splitFrame, object.getMainObject(),
						title))
					return;
				// Objects that are not scenario owners pass the check and then do nothing; a
				// ClassCastException from the helper is caught here and does not become a runtime
				// exception.
				if (mObj instanceof ScenarioOwner)
					try {
						ScenarioHelper scenarioHelper = new ScenarioHelper(splitFrame);
						scenarioHelper.selectScen((ScenarioOwner) mObj);
					} catch (ClassCastException e) {
					}
			} catch (Exception e1) {
				// Wrapping lets the failure leave actionPerformed, which cannot declare checked
				// exceptions.
				throw new SnpsRuntimeException(e1);

			}
		}
	}

	  private static String unscramble(java.lang.String src) {
	    char[] cbuf = src.toCharArray();
	    int sz = cbuf.length;

	    for (int i = 0; i < sz; i++) {
	       int seed;
	       switch (i % 5) {
	         case 0: seed = 0x68; break;
	         case 1: seed = 0x13; break;
	         case 2: seed = 0x70; break;
	         case 3: seed = 0x63; break;
	         default: seed = 0x78; break;
	       }
	       cbuf[i] = (char) ( cbuf[i] ^ seed );
	    }
	    return new java.lang.String(cbuf);
	  }
}
