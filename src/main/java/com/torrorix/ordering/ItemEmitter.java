/*
 * Turns each expression a filter selects from a query into a Step tagged with a PairIndex for one
 * fixed side, adding each step to the collector.
 */
package com.torrorix.ordering;

import com.torrorix.metamodel.tree.filter.Collector;
import com.torrorix.metamodel.tree.filter.Emitter;
import com.torrorix.metamodel.tree.filter.Expression;
import com.torrorix.metamodel.tree.filter.Query;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.Step;
import com.torrorix.metamodel.tree.filter.standard.expr.pairing.PairIndex;

public class ItemEmitter
    implements Emitter
{
    private int mode;
    private SelectionFilter source;

    public ItemEmitter(int i, SelectionFilter selectionfilter)
    {
        mode = i;
        source = selectionfilter;
    }

    public void emit(Collector collector, Query query)
    {
        Expression aexpression[] = query.select(source);
        for(int i = 0; i < aexpression.length; i++)
            collector.add(new Step(new PairIndex(mode, true), aexpression[i]));
    }
}
