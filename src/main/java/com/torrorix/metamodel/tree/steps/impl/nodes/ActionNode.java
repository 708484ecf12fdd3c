package com.torrorix.metamodel.tree.steps.impl.nodes;

import com.torrorix.metamodel.tree.steps.Node;

/**
 * A node that runs an action of the tool rather than a statement on an object.
 */
public class ActionNode implements Node
{
}
