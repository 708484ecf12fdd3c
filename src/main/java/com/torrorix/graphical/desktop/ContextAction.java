package com.torrorix.graphical.desktop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action bound to a target object and a desktop pane; it only executes when both are set.
 */
public abstract class ContextAction
	extends AbstractAction{

	private Object target = null;
	private GraphicalDesktopPane context = null;
	private ActionEvent event = null;
	
	public ContextAction(String text, GraphicalDesktopPane context, Object target){
		super(text);
		this.setTarget(target);
		this.setContext(context);
	}
	public void actionPerformed(ActionEvent actionEvent){
		this.setEvent(actionEvent);
		if(this.getTarget()!=null && this.getContext()!=null){
			execute();
		}
	}
	
	/* ------------------------------------------------------------------	
		Callback interface.
	------------------------------------------------------------------ */	
	
	/**
	 * Called when the action is performed while both a target and a context are set.
	 */
	public abstract void execute();
	
	protected ActionEvent getEvent(){
		return event;
	}
	protected Object getTarget(){
		return target;
	}
	protected GraphicalDesktopPane getContext(){
		return context;
	}
	private void setEvent(ActionEvent newEvent){
		event = newEvent;
	}
	private void setTarget(Object newTarget){
		target = newTarget;
	}
	private void setContext(GraphicalDesktopPane newContext){
		context = newContext;
	}	
}
