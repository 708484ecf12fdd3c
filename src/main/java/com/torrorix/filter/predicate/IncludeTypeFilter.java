/*
 * Rejects an expression that is an instance of any class in the inherited set and passes all
 * others; the tree arguments are not read.
 */
package com.torrorix.filter.predicate;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.WindowCloser3;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.Iterator;
import java.util.Set;

public class IncludeTypeFilter extends AbstractTypeFilter
{

    public IncludeTypeFilter(Set set)
    {
        super(set);
    }

    public IncludeTypeFilter(Class aclass[])
    {
        super(aclass);
    }

    // Rejects expressions that are instances of any of the classes.
    public boolean test(WindowCloser3 expression, EntityTree entitytree, EntityTree entitytree1)
    {
        // isInstance also matches subclasses and implemented interfaces, unlike the exact-class
        // check in ExcludeTypeFilter; with set {A}, an instance of a subclass B of A returns
        // false. An empty set passes every expression.
        Iterator iterator = values.iterator();
        while(iterator.hasNext())
            if(((Class)iterator.next()).isInstance(expression))
                return false;

        return true;
    }

    public String describe()
    {
        // Formats the set's string form into a resource pattern for display.
        return (new SnpsPrintfFormat(SnpResRDB.getString(decrypt("")))).sprintf(values.toString());
    }

    private static String decrypt(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
            ac[j] = (char)(ac[j] ^ ("5:^ii".charAt(j % 5)));

        return new String(ac);
    }
}
