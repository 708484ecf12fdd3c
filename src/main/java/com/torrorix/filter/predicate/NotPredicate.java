/*
 * Negates one wrapped selection filter: test returns the opposite of the inner result, and
 * describe puts a decoded marker before the inner description.
 */
package com.torrorix.filter.predicate;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.WindowCloser3;

/**
 * Inversion d'un pr?dicat d?j? d?fini.
 * 
 */
public class NotPredicate implements SelectionFilter
{
    /**
     * The wrapped filter is used on every call. A null filter makes both test and describe throw
     * NullPointerException.
     */
    private SelectionFilter inner;

    /**
     * Constructeur
     * @param a_
     */
    public NotPredicate(SelectionFilter a_)
    {
        super();
        inner = a_;
    }

    /**
     * @see SelectionFilter#test(WindowCloser3, EntityTree, EntityTree)
     */
    public boolean test(WindowCloser3 a_, EntityTree a__, EntityTree a___)
    {
        // All three arguments pass through unchanged, so the inner filter sees the same node and
        // trees.
        return !(inner.test(a_, a__, a___));
    }

    /**
     * @see SelectionFilter#describe()
     */
    public String describe()
    {
        // inner.describe() runs here, so any global flag changes made by a wrapped And or Or
        // predicate also happen through this call.
        return new StringBuffer(decode("")).append(inner.describe()).append("").toString();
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
                v2 = 16;
                break;
            case 1:
                v2 = 6;
                break;
            case 2:
                v2 = 64;
                break;
            case 3:
                v2 = 97;
                break;
            case 4:
            default:
                v2 = 76;
                break;
            }
            ln[i] = (char) (v1 ^ v2);
        }
        return new String(ln);
    }
}
