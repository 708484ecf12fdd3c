/*
 * Debug processor that prints each selected expression of a query as one line on standard output,
 * rendered through the given Renderer.
 */
package com.torrorix.metamodel.tree.filter.standard.expr.debug;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.filter.Expression;
import com.torrorix.metamodel.tree.filter.Processor;
import com.torrorix.metamodel.tree.filter.Query;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.standard.expr.Renderer;
import com.torrorix.filter.render.ExpressionRenderer;

public class DescriptionPrinter
    implements Processor
{
    /**
     * Null means no filter, in which case process prints every expression of the query.
     */
    private SelectionFilter filter;
    private Renderer formatter;
    public static int instances;

    public DescriptionPrinter(SelectionFilter selectionfilter, Renderer renderer)
    {
        int i = instances;
        filter = selectionfilter;
        formatter = renderer;
        if(SnpsObject.pendingCount != 0)
            instances = i + 1;
    }

    public DescriptionPrinter()
    {
        // No filter and an ExpressionRenderer, so every expression is printed in that renderer's
        // form.
        this(null, new ExpressionRenderer());
    }

    public Query process(Query query)
    {
        int i = instances;
        // Selects before printing, so the filter decides which expressions appear and the query
        // itself is not altered here.
        Expression aexpression[] = filter != null ? query.select(filter) : query.all();
        if(i != 0)
            SnpsObject.pendingCount++;
        for(int j = 0; j < aexpression.length; j++)
            System.out.println(formatter.render(aexpression[j]).toString());

        // Hands back the same query so the caller can keep using it after printing.
        return query;
    }
}
