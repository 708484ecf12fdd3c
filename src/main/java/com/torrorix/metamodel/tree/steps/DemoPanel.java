/*
 * Declares builders that first report whether they handle a node for a model, then turn a
 * supported node into steps; call supports before insertTrtLine, which rejects unsupported nodes.
 */
package com.torrorix.metamodel.tree.steps;

import com.torrorix.metamodel.tree.EntityTree;

/**
 * Turns the nodes made for a model change into steps, such as the lines of a procedure.
 */
public interface DemoPanel
{
    public boolean supports(EntityTree pModel, Node pNode);

    /**
     * @throws IllegalArgumentException when the node is not supported
     */
    public Step[] insertTrtLine(EntityTree pModel, Node pNode) throws IllegalArgumentException, StepException;

}
