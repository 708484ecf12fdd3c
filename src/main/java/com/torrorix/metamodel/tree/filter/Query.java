package com.torrorix.metamodel.tree.filter;

import com.torrorix.metamodel.tree.EntityTree;

/**
 * The nodes of a filter expression, and the trees they are read against.
 */
public interface Query
{
    /**
     * @return the nodes the filter selects
     */
    public Expression[] select(SelectionFilter pFilter);

    /**
     * @return all the nodes
     */
    public Expression[] all();

    /**
     * @param pSide 1 for the source tree, 2 for the target tree
     */
    public EntityTree treeFor(int pSide);

}
