package com.torrorix.filter.predicate;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.TypedNode;
import com.torrorix.metamodel.tree.filter.WindowCloser3;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

/**
 * Selects nodes by numeric type code. A node implementing TypedNode matches when its getTypeCode
 * equals the stored code. Any other node gets the fixed fallback answer chosen at construction.
 * describe formats the code into a resource string.
 */
public class TypeCodePredicate implements SelectionFilter
{
    /**
     * Compared with ==, so only exact int equality counts.
     */
    private int code;
    /**
     * Returned for nodes that carry no type code: true lets them through and false rejects them.
     */
    private boolean fallback;

    /**
     * Instanciation d'un typeCodePredicate.
     * @param a_ code num?rique
     * @param a__ autorise le fallback
     */
    public TypeCodePredicate(int a_, boolean a__)
    {
        super();
        code = a_;
        fallback = a__;
    }

    /**
     * @see SelectionFilter#test(WindowCloser3, EntityTree, EntityTree)
     */
    public boolean test(WindowCloser3 a_, EntityTree a__, EntityTree a___)
    {
        // Example: with code 7 and fallback true, a TypedNode with code 3 is rejected, while a
        // node that does not implement TypedNode is accepted. A null node is not a TypedNode, so
        // it gets the fallback.
        if (a_ instanceof TypedNode)
        {
            return ((TypedNode) a_).getTypeCode() == code;
        }
        return fallback;
    }

    /**
     * @see SelectionFilter#describe()
     */
    public String describe()
    {
        // The int code fills the resource format's placeholder. The key comes from decode.
        return new SnpsPrintfFormat(SnpResRDB.getString(decode(""))).sprintf(code);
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
                v2 = 71;
                break;
            case 1:
                v2 = 119;
                break;
            case 2:
                v2 = 38;
                break;
            case 3:
                v2 = 52;
                break;
            case 4:
            default:
                v2 = 27;
                break;
            }
            ln[i] = (char) (v1 ^ v2);
        }
        return new String(ln);
    }
}
