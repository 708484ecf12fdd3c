/*
 * Holds a set of Class objects for selection filters that pass or reject an expression by its
 * runtime type. Subclasses supply test and describe, and both constructors end by storing a set in
 * values.
 */
package com.torrorix.filter.predicate;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.WindowCloser3;
import com.torrorix.metamodel.tree.filter.SelectionFilter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractTypeFilter
    implements SelectionFilter
{
    /**
     * Read by subclass test and describe methods; the Set constructor stores the caller's set
     * itself, so later changes to that set change the filter.
     */
    protected Set values;
    public static boolean flag;

    public AbstractTypeFilter(Set values1)
    {
        values = values1;
    }

    public AbstractTypeFilter(Class aclass[])
    {
        this(toSet(aclass));
    }

    /**
     * Copies the array into a new HashSet, so a class listed twice is kept once.
     */
    private static Set toSet(Class aclass[])
    {
        Object obj = new HashSet();
        ((Set) (obj)).addAll(Arrays.asList(aclass));
        return ((Set) (obj));
    }

    public abstract boolean test(WindowCloser3 expression, EntityTree entitytree, EntityTree entitytree1);

    public abstract String describe();
}
