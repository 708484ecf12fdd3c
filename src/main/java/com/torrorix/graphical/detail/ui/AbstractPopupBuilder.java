/*
 * Base for popup menu builders over a DwgObject. buildPopupMenu hands the work to the subclass's
 * createPopupMenu and turns any exception into a printed stack trace and a null result, so callers
 * must accept a null menu.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import javax.swing.JPopupMenu;

abstract class AbstractPopupBuilder {
	final ValueEditorDialog owner;

	AbstractPopupBuilder(final ValueEditorDialog dialog) {
		owner = dialog;
	}

	public JPopupMenu buildPopupMenu(final SnpsSplitFrame parentFrame, DwgObject object) {
		try {
			return createPopupMenu(parentFrame, object);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	protected abstract JPopupMenu createPopupMenu(final SnpsSplitFrame parentFrame, DwgObject object)
			throws Exception;
}
