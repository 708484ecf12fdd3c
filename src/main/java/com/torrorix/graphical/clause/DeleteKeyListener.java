/*
 * Handles key releases on a PopEditorPanel, adding a confirmed removal step for the Delete key
 * before the inherited handling and a cache notification after it.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.cache.ViewFactory2;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Iterator;

public class DeleteKeyListener extends com.torrorix.graphical.desktop.DeleteKeyListener {

	final PopEditorPanel view;

	protected DeleteKeyListener(PopEditorPanel aView) {
		super(aView);
		view = aView;
	}

	public void keyReleased(KeyEvent e) {
		boolean skipFlag = DwgObjectItem.skipFlag != 0;
		PopEditorPanel p = view;
		// Nothing happens, not even the inherited handling, while the view has a selection.
		if (p.hasSelection()) {
			return;
		}
		if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			Iterator l = p.iterateChildComponents();
			// only the first clause of kind 3 is handled
			while (skipFlag || (l.hasNext())) {
				Component component = (Component) l.next();
				if (skipFlag || (component instanceof PopClauseView)) {
					int kind = ((PopClauseView) component).getClauseKind();
					if (skipFlag || (kind == 3)) {
						// A refusal consumes the event and returns, so neither the inherited
						// handler nor the notification runs.
						boolean confirm = p.confirmRemoval(p);
						if (skipFlag || (!confirm)) {
							e.consume();
							return;
						}
						p.removeSelectedTable();
						break;
					}
				}
			}
		}
		super.keyReleased(e);
		if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			ViewFactory2.notifyListener(104, p, p.getTheCacheManager());
		}
	}
}
