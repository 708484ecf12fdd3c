package com.torrorix.filter.predicate;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.WindowCloser3;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractPredicate.
 * 
 * Classe abstraite pour les pr?dicats.
 * 
 */
public abstract class AbstractPredicate implements SelectionFilter
{
    protected Set classes;

    /**
     * Constructeur
     * @param a_ classes
     */
    public AbstractPredicate(Set a_)
    {
        super();
        classes = a_;
    }

    /**
     * Constructeur
     * @param a_ tableau de classes
     */
    public AbstractPredicate(Class a_[])
    {
        this(toClassSet(a_));
    }

    private static Set toClassSet(Class[] a_)
    {
        Set lset = new HashSet();
        lset.addAll(Arrays.asList(a_));
        return lset;
    }

    /**
     * @param a_ {@link WindowCloser3}
     * @param a__ {@link EntityTree}
     * @param a___ {@link EntityTree}
     * @return <code>true</code> si selectionn?
     * @see SelectionFilter#test(WindowCloser3, EntityTree, EntityTree)
     */
    public abstract boolean test(WindowCloser3 a_, EntityTree a__, EntityTree a___);

    /**
     * @see SelectionFilter#describe()
     */
    public abstract String describe();
}
