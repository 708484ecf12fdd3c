/*
 * Filters expressions by the values a ValueNode carries, checked against a fixed set. Expressions
 * of any other kind never reach the set: their result depends only on inverted. For value nodes,
 * rejectAny chooses between failing a node on its first listed value and the looser rule of the
 * second loop.
 */
package com.torrorix.filter.predicate;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.WindowCloser3;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.standard.expr.ValueNode;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ValueSetFilter
    implements SelectionFilter
{
    private Set values;
    /**
     * Consulted only for expressions that are not ValueNode instances.
     */
    private boolean inverted;
    private boolean rejectAny;

    public ValueSetFilter(Set values1, boolean flag, boolean flag1)
    {
        values = values1;
        inverted = flag;
        rejectAny = flag1;
    }

    public ValueSetFilter(String as[], boolean flag, boolean flag1)
    {
        this(toSet(as), flag, flag1);
    }

    /**
     * Copies the array into a new HashSet, so a repeated string is kept once.
     */
    private static Set toSet(String as[])
    {
        Object obj = new HashSet();
        ((Set) (obj)).addAll(Arrays.asList(as));
        return ((Set) (obj));
    }

    public boolean test(WindowCloser3 expression, EntityTree entitytree, EntityTree entitytree1)
    {
        // With inverted true, every expression that is not a value node fails.
        if(!(expression instanceof ValueNode))
            return !inverted;
        ValueNode valuenode = (ValueNode)expression;
        if(rejectAny)
        {
            // Rejects the node as soon as one of its values is in the set.
            for(int i1 = 0; i1 < valuenode.values().length; i1++)
                if(values.contains(valuenode.values()[i1]))
                    return false;

            // Also reached for a node with no values, which therefore passes in this mode.
            return true;
        }
        // A single unlisted value passes the node at once: with set {a}, values [a, b] returns
        // true when b is reached.
        for(int j1 = 0; j1 < valuenode.values().length; j1++)
            if(!values.contains(valuenode.values()[j1]))
                return true;

        // Reached only when every value is listed; a node with values [a] still passes, and only a
        // node with no values fails here.
        return valuenode.values().length > 0;
    }

    public String describe()
    {
        return (new SnpsPrintfFormat(SnpResRDB.getString(decrypt("")))).format(values);
    }

    private static String decrypt(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
            ac[j] = (char)(ac[j] ^ ("hsdPq".charAt(j % 5)));

        return new String(ac);
    }
}
