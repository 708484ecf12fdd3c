/*
 * Listener contract for duplicating the component behind an ActionTarget; implementations may
 * throw any Exception.
 */
package com.torrorix.graphical.frame;

import java.util.EventListener;

public interface ComponentDuplicateListener extends EventListener {
	public void duplicateComponent(com.torrorix.graphical.component.tree.ActionTarget pActionTarget ) throws Exception;
}
