package com.torrorix.session.registry;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.command.Action2;
import com.torrorix.metamodel.tree.command.impl.types.RemoveCommand;
import com.torrorix.metamodel.tree.errors.CompileException;

public class RegistryRemoveHandler implements Action2 {

	private ObjectRegistry registry;

	public RegistryRemoveHandler(ObjectRegistry registry) {
		this.registry = registry;
	}

	public boolean accepts(EntityTree entityTree, com.torrorix.metamodel.tree.command.Command cmd) {
		return cmd instanceof RemoveCommand;
	}

	public com.torrorix.metamodel.tree.command.CommandResult[] handle(EntityTree entityTree,
			com.torrorix.metamodel.tree.command.Command cmd)
			throws com.torrorix.metamodel.tree.command.CommandException, IllegalArgumentException {
		com.torrorix.metamodel.tree.command.ActionChecks.checkArguments(this, entityTree, cmd);

		if (cmd instanceof RemoveCommand) {
			RemoveCommand c = (RemoveCommand) cmd;
			// remove from registry
			try {
				registry.removeByName(c.getName());
			} catch (CompileException e) {
				throw new com.torrorix.metamodel.tree.command.CommandException(e);
			}
		}

		return new com.torrorix.metamodel.tree.command.CommandResult[0];
	}
}
