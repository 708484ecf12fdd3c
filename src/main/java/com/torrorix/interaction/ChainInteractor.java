package com.torrorix.interaction;

/**
 * This interactor runs the decorated interactors in the specified sequence until it gets a non-cancel reply from one.
 * Otherwise, it returns cancel. 
 *
 */


public class ChainInteractor implements SnpsInteractor {
	private SnpsInteractor[] interactors;
		
	public ChainInteractor(SnpsInteractor[] seq) {
		setInteractors(seq);
	}
	/**
	 * Returns any interactors decorated by this chain.
	 * @return any interactors decorated by this chain.
	 */
	protected SnpsInteractor[] getInteractors() {
		return interactors;
	}

	/* (non-Javadoc)
	 * @see com.torrorix.interaction.SnpsInteractor#interact(com.torrorix.interaction.InteractionType)
	 */
	public Option interact(InteractionType type) {
		boolean flag_local = Option.checkFlag;
		for (int i = 0; flag_local || i < getInteractors().length;){
			Option result = getInteractors()[i].interact(type);
			if (result.getValue() != DialogChoice.OPTION_4){
				return result;
			}
			i++;
		}
		return new DialogChoice(DialogChoice.OPTION_4);
	}
	
	private void setInteractors(SnpsInteractor[] seq) {
		interactors = seq;
	}
}
