/*
 * Removes one registry entry named by a RemoveCommand. Only RemoveCommand is accepted. expand runs
 * RuleChecks, removes the name, wraps a missing-name CompileException in ActionException and
 * returns an empty result array.
 */
package com.torrorix.session.registry;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.command.impl.types.RemoveCommand;
import com.torrorix.metamodel.tree.error.CompileException;

public class RegistryRemoveHandler implements Action2 {

	private ObjectRegistry registry;

	public RegistryRemoveHandler(ObjectRegistry registry) {
		this.registry = registry;
	}

	public boolean accepts(EntityTree entityTree, ExpressionItem cmd) {
		return cmd instanceof RemoveCommand;
	}

	public ActionResult[] expand(EntityTree entityTree,
			ExpressionItem cmd)
			throws ActionException, IllegalArgumentException {
		RuleChecks.check(this, entityTree, cmd);

		// Any other command skips removal and still gets the empty result.
		if (cmd instanceof RemoveCommand) {
			RemoveCommand c = (RemoveCommand) cmd;
			// remove from registry
			try {
				registry.removeByName(c.getName());
			} catch (CompileException e) {
				throw new ActionException(e);
			}
		}

		return new ActionResult[0];
	}
}
