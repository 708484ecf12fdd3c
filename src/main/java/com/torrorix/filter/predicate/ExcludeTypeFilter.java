/*
 * Passes an expression unless its exact runtime class is in the inherited set; the two tree
 * arguments are not read.
 */
package com.torrorix.filter.predicate;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.WindowCloser3;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.Set;

public class ExcludeTypeFilter extends AbstractTypeFilter
{

    public ExcludeTypeFilter(Set set)
    {
        super(set);
    }

    public ExcludeTypeFilter(Class aclass[])
    {
        super(aclass);
    }

    public boolean test(WindowCloser3 expression, EntityTree entitytree, EntityTree entitytree1)
    {
        // The check is getClass equality, so subclasses are not matched: with the set {A}, an
        // instance of a subclass B of A returns true.
        return !values.contains(expression.getClass());
    }

    public String describe()
    {
        // Looks up a resource pattern and formats the set's string form into it.
        return (new SnpsPrintfFormat(SnpResRDB.getString(decrypt("")))).sprintf(values.toString());
    }

    private static String decrypt(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
            ac[j] = (char)(ac[j] ^ (";\002\\{7".charAt(j % 5)));

        return new String(ac);
    }
}
