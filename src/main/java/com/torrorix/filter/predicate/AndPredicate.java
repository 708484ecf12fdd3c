/*
 * Combines several selection filters so that a node passes only when each of them passes, testing
 * them in array order and stopping at the first failure. describe() joins the parts' descriptions
 * with a separator made by decode. As a side effect, it reads the global PredicateFlags.inverted
 * flag and the shared SnpsObject.pendingCount, which OrPredicate.describe also reads and updates,
 * so the order in which descriptions are built changes the flag values left behind.
 */
package com.torrorix.filter.predicate;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.WindowCloser3;

/**
 * And. composition de pr?dicats.
 * 
 */
public class AndPredicate implements SelectionFilter
{
    /**
     * The array reference is kept as given, without copying. An empty array makes test return
     * true.
     */
    private SelectionFilter predicates[];

    /**
     * Constructeur
     * @param a_
     */
    public AndPredicate(SelectionFilter a_[])
    {
        super();
        predicates = a_;
    }

    /**
     * @see SelectionFilter#test(WindowCloser3, EntityTree, EntityTree)
     */
    public boolean test(WindowCloser3 a_, EntityTree a__, EntityTree a___)
    {
        // Testing short-circuits: with three filters where the second fails, the third is never
        // called.
        for (int i = 0; i < predicates.length; i++)
        {
            if (!predicates[i].test(a_, a__, a___))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * @see SelectionFilter#describe()
     */
    public String describe()
    {
        // The flag is read before any child description is built. The toggle below negates this
        // earlier value, not any value a nested describe left behind.
        boolean linverted = PredicateFlags.inverted;
        StringBuffer lsb = new StringBuffer("");
        for (int i = 0; i < predicates.length; i++)
        {
            lsb.append(predicates[i].describe());
            // The separator goes only between entries, so n filters give n-1 separators.
            if (i + 1 < predicates.length) lsb.append(decode(""));
        }
        lsb.append("");
        String lresult = lsb.toString();
        // bascule du drapeau global d?s que le compteur partag? est non nul
        if (SnpsObject.pendingCount != 0)
        {
            PredicateFlags.inverted = !linverted;
        }
        return lresult;
    }

    /**
     * XORs each character with one of five fixed values, picked by the character's index mod 5.
     * Applying it twice restores the input.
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
                v2 = 40;
                break;
            case 1:
                v2 = 118;
                break;
            case 2:
                v2 = 87;
                break;
            case 3:
                v2 = 1;
                break;
            case 4:
            default:
                v2 = 52;
                break;
            }
            ln[i] = (char) (v1 ^ v2);
        }
        return new String(ln);
    }
}
