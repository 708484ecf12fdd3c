/*
 * Listener that re-fires each event it receives as a ModelChangeEvent through its model's
 * dispatcher. It keeps the kind, target, value and name and inserts the model as the third
 * argument.
 */
package com.torrorix.metamodel.tree;

class ModelForwarder
implements EventListener2
{
    /** Constructor */
    ModelForwarder(ObjectModel model)
	{
		this.model = model;
	}
	/** onEvent */
    public void onEvent(Event event)
	{
		model.addEventListener(new ModelChangeEvent(
				event.getKind(),
				event.getTarget(),
				model,
				event.getValue(),
				event.getName() ));
	}
	/** Member objects */
	final ObjectModel model;
}
