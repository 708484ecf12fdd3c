/*
 * Runs an array of Visitor processors over one EntityTree in array order, acting as a single
 * Visitor. An ObjectException from a processor propagates out and skips the processors after it.
 */
package com.torrorix.metamodel.tree;

public class ProcessorChain
    implements Visitor
{

    public ProcessorChain(Visitor avisitor[])
    {
        // The array is kept as passed, not copied, so later changes to its elements change the
        // chain.
        processors = avisitor;
    }

    public void visit(EntityTree modeltree)
        throws ObjectException
    {
        int changeCount = Element2.changeCount;
        // A set change counter skips the first bounds check and never returns.
        boolean skipCheck = changeCount != 0;
        for(int i = 0; ; i++)
        {
            if(skipCheck || i < processors.length)
                processors[i].visit(modeltree);
            else if(changeCount == 0)
                return;
            skipCheck = false;
        }

    }

    private Visitor processors[];
}
