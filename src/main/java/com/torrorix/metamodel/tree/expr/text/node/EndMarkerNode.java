package com.torrorix.metamodel.tree.expr.text.node;

import com.torrorix.metamodel.tree.steps.Node;

/**
 * Ends the statements made for one item.
 */
public class EndMarkerNode implements Node
{

}
