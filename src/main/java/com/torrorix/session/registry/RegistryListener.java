package com.torrorix.session.registry;

import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.Event;
import com.torrorix.metamodel.tree.EventListener2;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.error.CompileException;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.Iterator;

public class RegistryListener implements EventListener2 {

	private ObjectRegistry registry;

	public RegistryListener(ObjectRegistry registry) {
		this.registry = registry;
	}

	/**
	 * Only reacts on events of kind 3 and 2 whose value is an object model.
	 */
	public void onEvent(Event event) {
		// check kind and whether ObjectModel as value
		if ((event.getKind() == 3 || event.getKind() == 2)
				&& (event.getValue() instanceof ObjectModel)) {

			// iterate over entries: kind 3 adds them to the registry, kind 2 removes them
			ObjectModel olm = (ObjectModel) event.getValue();
			Iterator li = olm.getEntries().iterator();
			while (li.hasNext()) {
				Element2 çte = (Element2) li.next();
				if (event.getKind() == 3) {
					try {
						registry.register(DescriptorConverter.toDescriptor(çte));
					} catch (com.torrorix.metamodel.tree.errors.DuplicateNameException e) {
						throw new SnpsRuntimeException(e);
					}
				} else if (event.getKind() == 2) {
					try {
						registry.removeByName(çte.getName());
					} catch (CompileException e) {
						throw new SnpsRuntimeException(e);
					}
				}
			}
		}
	}
}
