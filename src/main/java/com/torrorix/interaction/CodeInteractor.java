package com.torrorix.interaction;

import java.util.Iterator;

/**
 * An interactor that invokes interactions using codes provided.
 * 
 */


public class CodeInteractor implements SnpsInteractor {

	private int[] codes;

	public CodeInteractor(int[] seq){
		setCodes(seq);
	}

	/**
	 * Returns any predefined codes this uses for interactions.
	 * @return the codes
	 */
	protected int[] getCodes() {
		return codes;
	}

	/* (non-Javadoc)
	 * @see com.torrorix.interaction.SnpsInteractor#interact(com.torrorix.interaction.InteractionType)
	 */
	public Option interact(InteractionType type) {
		boolean flag_local = Option.checkFlag;
		// the first option whose value matches a code, taking the codes in order
		for (int i = 0; i < getCodes().length;i++){
			for(Iterator optionIter = type.getOptions().iterator(); optionIter.hasNext();){
				Option option = (Option)optionIter.next();
				while (option.getValue() == getCodes()[i]) {
					if (!flag_local) {
						return option;
					}
				}
			}
		}
		return new DialogChoice(DialogChoice.OPTION_4);
	}

	private void setCodes(int[] seq) {
		codes = seq;
	}
}
