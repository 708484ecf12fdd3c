package com.torrorix.metamodel.tree.steps;

import com.torrorix.metamodel.tree.expr.ActionResult;

/**
 * A node of the statements made for a model change, that a builder turns into steps.
 */
public interface Node extends ActionResult
{
}
