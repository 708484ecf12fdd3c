/*
 * Selects a node only when its exact runtime class is in the configured set, so subclasses of a
 * listed class do not match, unlike InstanceOfPredicate. Both constructors pass their argument to
 * AbstractPredicate, which stores a set or builds one from an array. describe fills a resource
 * format string with the set's text.
 */
package com.torrorix.filter.predicate;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.WindowCloser3;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.Set;

/**
 * D?finit les ?l?ments contenus dans un jeu de classes.
 * 
 */
public class ClassSetPredicate extends AbstractPredicate
{
    /**
     * Constructeur
     * @param a_
     */
    public ClassSetPredicate(Set a_)
    {
        super(a_);
    }

    /**
     * Constructeur
     * @param a_
     */
    public ClassSetPredicate(Class a_[])
    {
        super(a_);
    }

    /**
     * @see AbstractPredicate#test(WindowCloser3, EntityTree, EntityTree)
     */
    public boolean test(WindowCloser3 a_, EntityTree a__, EntityTree a___)
    {
        // Matching uses Class equality through the set's contains, and both trees are ignored. A
        // null node throws NullPointerException at getClass.
        return classes.contains(a_.getClass());
    }

    /**
     * @see com.torrorix.metamodel.tree.filter.SelectionFilter#describe()
     */
    public String describe()
    {
        // The resource key comes from decode, and the set's toString fills the format's
        // placeholder.
        return new SnpsPrintfFormat(SnpResRDB.getString(decode(""))).sprintf(classes.toString());
    }

    /**
     * Uses the same position-keyed XOR scheme as the other predicates, with its own five values.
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
                v2 = 76;
                break;
            case 1:
                v2 = 91;
                break;
            case 2:
                v2 = 127;
                break;
            case 3:
                v2 = 5;
                break;
            case 4:
            default:
                v2 = 126;
                break;
            }
            ln[i] = (char) (v1 ^ v2);
        }
        return new String(ln);
    }
}
