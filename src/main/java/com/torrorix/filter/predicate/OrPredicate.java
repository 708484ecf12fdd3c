/*
 * Combines selection filters so that a node passes as soon as any one of them passes, testing in
 * array order. describe joins the parts' descriptions with a decoded separator. When the global
 * PredicateFlags.inverted flag is set, describe first increments the shared
 * SnpsObject.pendingCount, which AndPredicate and QualifiedColumnRenderer check before toggling
 * their own flags.
 */
package com.torrorix.filter.predicate;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.WindowCloser3;

/**
 * Or. composition de pr?dicats.
 * 
 */
public class OrPredicate implements SelectionFilter
{
    /**
     * The array reference is kept as given. An empty array makes test return false.
     */
    private SelectionFilter predicates[];

    /**
     * Constructeur
     * @param a_
     */
    public OrPredicate(SelectionFilter a_[])
    {
        super();
        predicates = a_;
    }

    /**
     * @see SelectionFilter#test(WindowCloser3, EntityTree, EntityTree)
     */
    public boolean test(WindowCloser3 a_, EntityTree a__, EntityTree a___)
    {
        for (int i = 0; i < predicates.length; i++)
        {
            // Testing short-circuits: with results false, true and a third filter, the third is
            // never called.
            if (predicates[i].test(a_, a__, a___)) return true;
        }
        return false;
    }

    /**
     * @see SelectionFilter#describe()
     */
    public String describe()
    {
        StringBuffer lsb = new StringBuffer("");
        // incr?mente le compteur partag? quand le drapeau global est lev?
        if (PredicateFlags.inverted)
        {
            SnpsObject.pendingCount++;
        }
        for (int i = 0; i < predicates.length; i++)
        {
            lsb.append(predicates[i].describe());
            // The separator goes only between entries, so n filters give n-1 separators.
            if (i + 1 < predicates.length) lsb.append(decode(""));
        }
        lsb.append("");
        return lsb.toString();
    }

    /**
     * Uses the same position-keyed XOR scheme, with its own five values.
     */
    private static String decode(String a_)
    {
        char ln[] = a_.toCharArray();
        for (int i = 0, n = ln.length; i < n; i++)
        {
            char v1 = ln[i];
            int v2;
            switch (i % 5)
            {

            case 0:
                v2 = 112;
                break;
            case 1:
                v2 = 9;
                break;
            case 2:
                v2 = 32;
                break;
            case 3:
                v2 = 41;
                break;
            case 4:
            default:
                v2 = 119;
                break;
            }
            ln[i] = (char) (v1 ^ v2);
        }
        return new String(ln);
    }
}
