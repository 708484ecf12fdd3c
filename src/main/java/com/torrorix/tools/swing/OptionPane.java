/*
 * A JOptionPane subclass whose constructors pass every argument, in the same order, to the
 * matching JOptionPane constructor and add nothing else.
 */
package com.torrorix.tools.swing;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public class OptionPane extends JOptionPane {



	public OptionPane() {
		super();
	}


	public OptionPane(Object oMessage) {
		super(oMessage);
	}


	public OptionPane(Object oMessage, int sMessageType) {
		super(oMessage,sMessageType);
	}


	public OptionPane(Object oMessage, int sMessageType, int sOptionType) {
		super(oMessage,sMessageType,sOptionType);
	}


	public OptionPane(Object oMessage, int sMessageType, int sOptionType, Icon iconSelection) {
		super(oMessage,sMessageType,sOptionType,iconSelection);
	}
	
	
	/**
	 * The array is handed to JOptionPane as its options, the choices offered in place of the ones
	 * the option type would give.
	 */
	public OptionPane(Object oMessage, int sMessageType, int sOptionType, Icon iconSelection, Object [] oAvailablesSelections) {
		super(oMessage,sMessageType,sOptionType,iconSelection,oAvailablesSelections);
	}
	
	
	public OptionPane(Object oMessage, int sMessageType, int sOptionType, Icon iconSelection, Object [] oAvailablesSelections, Object initialSelection) {
		super(oMessage,sMessageType,sOptionType,iconSelection,oAvailablesSelections,initialSelection);
	}



}
