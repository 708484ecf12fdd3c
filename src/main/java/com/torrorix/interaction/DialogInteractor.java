package com.torrorix.interaction;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.ArrayIndexFinder;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Implements a modal dialog interactor.
 * Modal dialog will be centered over a window if specified, or centered on the screen, if none provided.
 * 
 */

public class DialogInteractor implements SnpsInteractor 
{
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	private Component parent;
	private ComponentFactory componentFactory;

	public DialogInteractor(Component window, ComponentFactory factory){
		setComponentFactory(factory);
		setParent(window);
	}

	/**
	 * Return a given component to center the dialog over of centers it on the screen if none is provided.
	 * @return a given component to center the dialog over of centers it on the screen if none is provided.
	 */
	protected Component getParent() {
		return parent;
	}
	
	/**
	 * Returns the component factory used by this interactor
	 * @return the component factory used by this interactor
	 */
	protected ComponentFactory getComponentFactory() {
		return componentFactory;
	}
	/* (non-Javadoc)
	 * @see com.torrorix.interaction.SnpsInteractor#interact(com.torrorix.interaction.InteractionType)
	 */
	public Option interact(InteractionType type) {
		
		boolean flag_local = Option.checkFlag;
		Option[] options = (Option[]) type.getOptions().toArray(new Option[type.getOptions().size()]);
		String[] buttons = new String[type.getOptions().size()];
		if(flag_local) ++SnpsObject.pendingCount;
		for (int i = 0 ; flag_local || i < options.length; i++ ) {
			buttons[i]=options[i].getLabel();
		}
		JOptionPane optionPane = new JOptionPane( 
			getComponentFactory().createComponent(type), 
			JOptionPane.QUESTION_MESSAGE,
			JOptionPane.YES_NO_OPTION,
			null,
			buttons,
			buttons[0]
		);
		
		JDialog dialog = optionPane.createDialog(getParent(), bundle.getString(decode("")));
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.show();
		
		int idx = ArrayIndexFinder.indexOf(buttons, (String)optionPane.getValue());
		Option result ;
		if (idx < 0){
			result = new DialogChoice(DialogChoice.OPTION_4);
		}else{
			result = options[idx];
		}
		return result;
	}
	
	/**
	 * Sets the parent component of the dialog
	 * @param parent component to center the dialog over.
	 */
	private void setParent(Component parent) {
		this.parent = parent;
	}
	
	/**
	 * Sets the component factory for the dialog
	 * @param factory
	 */
	private void setComponentFactory(ComponentFactory factory) {
		componentFactory = factory;
	}
	
	private static String decode(String s) {
		char[] cha = s.toCharArray();
		int len = cha.length;
		for (int i = 0; true && i < len; i++) {
			char c = cha[i];
			int mask = 68;
			switch(i%5) {
				case 0: mask = 33; break;
				case 1: mask = 76; break;
				case 2: mask = 107; break;
				case 3: mask = 121; break;
				default: break;
			}
			mask ^= c;
			cha[i] =(char)mask;
		}
		return new String(cha);
	}

}  // DialogInteractor
