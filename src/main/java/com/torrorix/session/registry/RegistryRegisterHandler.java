/*
 * Keeps the registry in step with models added to or removed from an entity tree. Only model-added
 * and model-removed commands are accepted. expand runs RuleChecks, then either registers a
 * descriptor for each element of the added model, or removes each descriptor whose key equals the
 * removed model's name. Registry exceptions are rethrown as ActionException.
 */
package com.torrorix.session.registry;

import com.torrorix.framework.event.collection.CollectionUtils;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.command.impl.types.ModelAddedCommand;
import com.torrorix.metamodel.tree.command.impl.types.ModelRemovedCommand;
import com.torrorix.metamodel.tree.error.CompileException;

import java.util.Collection;
import java.util.Iterator;

public class RegistryRegisterHandler implements Action2 {

	private ObjectRegistry registry;

	public RegistryRegisterHandler(ObjectRegistry registry) {
		this.registry = registry;
	}

	public boolean accepts(EntityTree entityTree, ExpressionItem cmd) {
		if (cmd instanceof ModelAddedCommand || cmd instanceof ModelRemovedCommand)
			return true;
		return false;
	}

	@SuppressWarnings("unchecked")
	public ActionResult[] expand(EntityTree entityTree,
			ExpressionItem cmd)
			throws ActionException, IllegalArgumentException {
		RuleChecks.check(this, entityTree, cmd);

		if (cmd instanceof ModelAddedCommand) {
			// iterate over the model's elements and register them
			ModelAddedCommand c = (ModelAddedCommand) cmd;
			Iterator iterator = c.getModel().getEntries().iterator();
			while (iterator.hasNext()) {
				Element2 item = (Element2) iterator.next();

				// No rollback: elements registered before a duplicate stay registered, and the
				// loop stops at that duplicate.
				try {
					registry.register(DescriptorConverter.toDescriptor(item));

				} catch (com.torrorix.metamodel.tree.errors.DuplicateNameException e) {
					throw new ActionException(this.decodeString("") + e.getMessage());
				}
			}
		} else if (cmd instanceof ModelRemovedCommand) {
			// iterate over registry entries of the model and remove them
			ModelRemovedCommand c = (ModelRemovedCommand) cmd;
			// Matches on key, the definition name, not on element name; the matches are then
			// removed one at a time by their names.
			Collection matches = CollectionUtils.select(registry.getEntries(), new NameMatchFilter(this, c.getModelName()));

			Iterator i = matches.iterator();
			while (i.hasNext()) {
				ObjectDescriptor item = (ObjectDescriptor) i.next();
				try {
					registry.removeByName(item.getName());
				} catch (CompileException e) {
					throw new ActionException(this.decodeString("") + e.getMessage());
				}
			}
		}
		// Empty in every case, including a command matching neither branch.
		return new ActionResult[0];
	}

	/**
	 * Same XOR scheme as ObjectFactory.decodeString, with its own five constants.
	 */
	private String decodeString(String encodedPassword) {
		char[] encryptedKey = encodedPassword.toCharArray();
		int lon = encryptedKey.length;
		int cKey;
		for (int i = 0; i < lon; i++) {
			switch (i % 5) {
			case 0:
				cKey = 78;
				break;
			case 1:
				cKey = 107;
				break;
			case 2:
				cKey = 118;
				break;
			case 3:
				cKey = 94;
				break;
			default:
				cKey = 103;
				break;

			}
			encryptedKey[i] = (char) (encryptedKey[i] ^ cKey);
		}
		return new String(encryptedKey);
	}
}
