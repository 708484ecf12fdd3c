/*
 * Holds everything needed to build an edit frame by reflection, and builds it in doInBackground.
 */
package com.torrorix.graphical.frame;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;

import java.lang.reflect.Constructor;

import javax.swing.Icon;

/**
 * Builds an edit frame for an object while the progress bar of the split frame runs.
 * The result of the task is the new frame.
 */
final class CreateFrameTask extends MessageSwingWorker {

	private final SnpsEditorDesktop desktop;

	private final Constructor constructor;

	private final Icon icon;

	private final DwgObject object;

	private final boolean compare;

	CreateFrameTask(SnpsEditorDesktop desktop, ProgressStatusBar progress, Constructor constructor, Icon icon, DwgObject object, boolean compare) {
		super(progress);
		this.desktop = desktop;
		this.constructor = constructor;
		this.icon = icon;
		this.object = object;
		this.compare = compare;
	}

	protected Object doInBackground() throws Exception {
		// The constructor must take exactly three parameters that accept an Icon, the DwgObject
		// and a boolean; the Boolean is unwrapped for a primitive parameter. An exception thrown
		// inside the constructor arrives wrapped in an InvocationTargetException.
		return constructor.newInstance(new Object[] { icon, object, Boolean.valueOf(compare) });
	}
}
