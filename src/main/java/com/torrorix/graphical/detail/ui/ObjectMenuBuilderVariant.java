/*
 * Builds the same kind of popup menu as ObjectMenuBuilder, from the security token's methods for
 * the object's class name and identifiers, but its actions work on the dialog's tree: opening the
 * selected node plainly or recursively, an edit frame action, or removing the selected nodes. A
 * method adds an item only when it is marked for popup display and its non-empty Java name matches
 * one of the decoded names.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.action2.EditFrameAction;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

/**
 * Popup menu builder whose actions work on the tree selection.
 */
class ObjectMenuBuilderVariant extends AbstractPopupBuilder {

	final ValueEditorDialog ownerRef;

	@Override
	protected JPopupMenu createPopupMenu(SnpsSplitFrame parentFrame, DwgObject object) throws Exception {
		JPopupMenu out = new JPopupMenu();

		Vector methodList = object.getSecurityToken().getMethodsByObject(object.getClass().getName(),
				object.getObjectIdentfiers());

		for (int index = 0; index < methodList.size(); index++) {
			SnpMethod runningMld = (SnpMethod) methodList.elementAt(index);
			AbstractAction action = null;

			// Created once per method; a null result throws, so buildPopupMenu returns null
			// instead of a partial menu.
			final DwgBasicGBObject boGbo = ValueEditorDialog.accessCreateGbo(ownerRef, object);
			if (boGbo == null) {
				throw new Exception(decryptString(""));
			}
			if (SnpsStringTools.isTrue(runningMld.getDispPopUp())) {
				final String methodType = runningMld.getIntJavaName();

				// Methods whose Java name is empty after replaceNVL are skipped before any name is
				// compared.
				if (!SnpsStringTools.replaceNVL(methodType).equals("")) {
					if (methodType.equals(decryptString(""))) {
						action = new TreeNodeAction(ownerRef, false);
					} else if (methodType.equals(decryptString(""))) {
						action = new EditFrameAction(runningMld, boGbo, parentFrame, boGbo.getGboIcon(),
								true);
					} else if (methodType.equals(decryptString(""))) {
						action = new TreeNodeAction(ownerRef, true);
					} else if (methodType.equals(decryptString(""))) {
						action = new RemoveNodesAction(ownerRef);
					}
					// A name that matches none of the four branches leaves action null and adds
					// nothing.
					if (action != null) {
						out.add(action);
					}
				}
			}
		}
		return out;
	}

	/**
	 * Constructor for ObjectMenuBuilderVariant.
	 */
	ObjectMenuBuilderVariant(ValueEditorDialog owner) {
		super(owner);
		ownerRef = owner;
	}

	/**
	 * Decodes an encoded string literal.
	 */
	private static String decryptString(String msg) {
		// Key for the XOR in the loop: position i uses tbl[i % 5], and the switch maps each
		// remainder to that same index.
		final char[] tbl = { '\27', '6', 'l', ']', '4' }, out = msg.toCharArray();
		for (int i = 0, l = out.length; i < l; ++i) {
			final char toDecrypt = out[i];
			int p = i % 5;
			int xor_index;
			switch (p) {
				case 0:
					xor_index = 0;
					break;
				case 1:
					xor_index = 1;
					break;
				case 2:
					xor_index = 2;
					break;
				case 3:
					xor_index = 3;
					break;
				default:
					xor_index = 4;
					break;
			}
			out[i] = (char) (toDecrypt ^ tbl[xor_index]);
		}
		return new String(out);
	}
}
