/*
 * Accepts every node whatever its arguments, and describes itself with a resource string whose key
 * comes from decode. Inside an AndPredicate it never causes a rejection. Inside an OrPredicate,
 * test returns true once this filter is reached.
 */
package com.torrorix.filter.predicate;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.WindowCloser3;
import com.torrorix.res.SnpResRDB;

/**
 * Pr?dicat toujours vrai.
 * 
 */
public class TruePredicate implements SelectionFilter
{
    /**
     * D?claration du TruePredicate.
     */
    public TruePredicate()
    {
        super();
    }

    /**
     * @return true
     * @see SelectionFilter#test(WindowCloser3, EntityTree, EntityTree)
     */
    public boolean test(WindowCloser3 a_, EntityTree a__, EntityTree a___)
    {
        // All arguments are ignored, so null node or tree values are accepted too.
        return true;
    }

    /**
     * @see SelectionFilter#describe()
     */
    public String describe()
    {
        // The resource lookup result is returned as is, with no formatting.
        return SnpResRDB.getString(decode(""));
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
                v2 = 28;
                break;
            case 1:
                v2 = 29;
                break;
            case 2:
                v2 = 12;
                break;
            case 3:
                v2 = 112;
                break;
            case 4:
            default:
                v2 = 69;
                break;
            }
            ln[i] = (char) (v1 ^ v2);
        }
        return new String(ln);
    }
}
