/*
 * Expands schema elements into action results by wrapping each one in a reference target and
 * handing it to the action registered for that target's kind. expandAll and expandInto walk a
 * collection the same way, and both append every expansion to a results list supplied by the
 * caller. expandAll also inserts a matching entry object at the front of a targets list, so that
 * list ends up in reverse processing order. Both methods read the shared static
 * ColumnFormatter.mode once when they start, and that copy steers their loop flags. With the mode
 * at zero, a group yields one expansion per child table, then one for itself if it is a UniqueKey
 * or an Index. Any other element type stops the walk with an ActionException.
 */
package com.torrorix.expr.text;

import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionNotFoundException;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.text.target.ColumnEntry;
import com.torrorix.metamodel.tree.expr.text.target.ConstraintEntry;
import com.torrorix.metamodel.tree.expr.text.target.ForeignKeyRef;
import com.torrorix.metamodel.tree.expr.text.target.IndexEntry;
import com.torrorix.metamodel.tree.expr.text.target.IndexRef;
import com.torrorix.metamodel.tree.expr.text.target.PrimaryKeyRef;
import com.torrorix.metamodel.tree.expr.text.target.TableRef;
import com.torrorix.metamodel.tree.expr.text.target.ViewEntry;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Expand a component within a database schema into its clauses.
 */

public class ComponentExpander
{
    /**
     * Expand a given object using its action.
     * 
     * @param tree a tree.
     * @param target a target.
     * @param actions a set of actions.
     * @return the actions found.
     * @throws ActionNotFoundException.
     */

    public static List expand(
        EntityTree tree,
        ExpressionItem target,
        ActionProvider actions)
        throws IllegalArgumentException,ActionException,ActionNotFoundException
    {
        // The action is chosen only by target.getKind(). Its result array is copied into a new
        // ArrayList, so callers get a list they can grow, which the addAll calls below rely on.
        return new ArrayList(
            Arrays.asList(
                actions.getAction(target.getKind()).expand(tree,target)));
    }

    /**
     * Expand all items of a given collection into the given lists.
     * 
     * @param tree a tree.
     * @param elements some tables, constraints or indexes.
     * @param actions a set of actions.
     * @param results the list receiving the expanded results.
     * @param targets the list receiving the targets, each inserted at the front.
     * @throws ActionException if an element is of an unsupported type.
     * @throws ActionNotFoundException.
     */

    public static void expandAll(
        EntityTree tree,
        Collection elements,
        ActionProvider actions,
        List results,
        List targets)
        throws ActionException,ActionNotFoundException
    {
        // The mode is copied once, so a change to the static field during the walk does not alter
        // this call. With zero, accept starts true and the first pass only checks the iterator.
        int     _mode   = ColumnFormatter.mode;
        Iterator which  = elements.iterator();
        // accept alternates between two phases: when true, the iterator is tested for another
        // element; when false, the next element is taken and expanded. Each branch that finishes
        // an element sets it back to true.
        boolean accept  = _mode == 0;

        elements:
        while (true)
        {
            if (accept)
            {
                //  Loop.
                //
                if (!which.hasNext())
                {
                    // With the mode at zero, an exhausted iterator ends the method, and an empty
                    // collection returns without touching results or targets.
                    if (_mode == 0)
                    {
                        return;
                    }
                    accept = true;
                    continue;
                }
                accept = false;
                continue;
            }
            // The element is cast to Element2 without a check, so a collection holding any other
            // type fails here with a ClassCastException.
            Element2 element = (Element2)which.next();
            // This definition name is shared by the reference and entry built for a table or
            // constraint element, and for the group itself. Child tables of a group use their own
            // definition name instead.
            String definition = element.getDefinition().getName();

            // This inner loop never repeats. Each type branch breaks out or continues the outer
            // loop, and an element that matches none of them falls through to the ActionException
            // below.
            while (true)
            {
                if (element instanceof Table)
                {
                    Table table = (Table)element;
                    
                    // Results are appended in order, while the entry goes to index 0. For example,
                    // tables A then B give results [PK(A), PK(B)] but targets [ColumnEntry(B),
                    // ColumnEntry(A)], ahead of anything the list already held.
                    results.addAll(
                        ComponentExpander.expand(tree,new PrimaryKeyRef(element.getName(),definition),actions));
                    // If a later element throws, the results and targets added so far stay in the
                    // caller's lists.
                    targets.add(
                        0,new ColumnEntry(table,definition));
                    if (_mode == 0)
                    {
                        accept = true;
                        break;
                    }
                }
                // Table is tested first. With the mode at zero, its break means an element that is
                // both a Table and a Constraint is expanded only as a table.
                if (element instanceof Constraint)
                {
                    Constraint constraint = (Constraint)element;
                    results.addAll(ComponentExpander.expand(tree,new ForeignKeyRef(element.getName(),definition),actions));
                    targets.add(
                        0,new ViewEntry(constraint,definition));
                    if (_mode == 0)
                    {
                        accept = true;
                        break;
                    }
                }
                if (element instanceof Group)
                {
                    // Each child is cast to Table below, so a group holding a non-table child
                    // fails with a ClassCastException. Children already expanded remain in the
                    // lists.
                    Iterator members = ((Group)element).getChildren().iterator();
                    boolean advance = _mode == 0;

                    while (true)
                    {
                        Object member;
                        if (advance)
                        {
                            //  Loop.
                            //
                            if (members.hasNext())
                            {
                                advance = false;
                                continue;
                            }

                            //  All members expanded, now expand the group itself.
                            //
                            member = element;
                            // The group's own expansion comes after all of its children. UniqueKey
                            // is tested before Index, so a group that is both gets only the
                            // IndexRef expansion.
                            if (_mode == 0)
                            {
                                if (member instanceof UniqueKey)
                                {
                                    UniqueKey index = (UniqueKey)element;
                                    results.addAll(ComponentExpander.expand(tree,new IndexRef(element.getName(),definition),actions));
                                    targets.add(0,new IndexEntry(index,definition));
                                    accept = true;
                                    continue elements;
                                }
                                if (element instanceof Index)
                                {
                                    Index foreign = (Index)element;
                                    results.addAll(ComponentExpander.expand(tree,new TableRef(element.getName(),definition),actions));
                                    targets.add(
                                        0,new ConstraintEntry(foreign,definition));
                                    accept = true;
                                    continue elements;
                                }
                                // A group that is neither a UniqueKey nor an Index contributes
                                // only its children's expansions, with no error.
                                accept = true;
                                continue elements;
                            }
                        }
                        else
                        {
                            member = members.next();
                        }
                        // Each child is expanded with its own name and definition name, not the
                        // group's.
                        Table table = (Table)member;
                        results.addAll(ComponentExpander.expand(tree,new PrimaryKeyRef(table.getName(),table.getDefinition().getName()),actions));
                        targets.add(
                            0,new ColumnEntry(table,table.getDefinition().getName()));
                        advance = true;
                    }
                }

                //  Fail on unknown component.
                //
                throw new ActionException(
                    new SnpsPrintfFormat(SnpResRDB.a(decode(""))).sprintf(
                        element.getClass().getName()));
            }
        }
    }

    /**
     * Expand all items of a given list into the given list.
     * 
     * @param tree a tree.
     * @param elements some tables, constraints and indexes. 
     * @param actions a set of actions.
     * @param results the list receiving the expanded results.
     * @throws ActionException if an element is of an unsupported type.
     * @throws ActionNotFoundException.
     */

    public static void expandInto(
        EntityTree tree,
        List elements,
        ActionProvider actions,
        List results)
        throws IllegalArgumentException,ActionException,ActionNotFoundException
    {
        // Same traversal as expandAll, but nothing is collected besides results, so a caller that
        // needs no entry objects can skip the targets list.
        int     _mode   = ColumnFormatter.mode;
        Iterator which  = elements.iterator();
        boolean accept  = _mode == 0;

        elements:
        while (true)
        {
            if (accept)
            {
                //  Loop.
                //
                if (!which.hasNext())
                {
                    if (_mode == 0)
                    {
                        return;
                    }
                    accept = true;
                    continue;
                }
                accept = false;
                continue;
            }
            // As in expandAll, a non-Element2 item fails this cast, and results keeps whatever was
            // appended before the failure.
            Element2 element = (Element2)which.next();
            String definition = element.getDefinition().getName();

            while (true)
            {
                if (element instanceof Table)
                {
                    results.addAll(ComponentExpander.expand(tree,new PrimaryKeyRef(element.getName(),definition),actions));
                    if (_mode == 0)
                    {
                        accept = true;
                        break;
                    }
                }
                // This branch is reached only when the element is not a Table, or when the mode is
                // nonzero, since the Table branch breaks first at zero.
                if (element instanceof Constraint)
                {
                    results.addAll(ComponentExpander.expand(tree,new ForeignKeyRef(element.getName(),definition),actions));
                    if (_mode == 0)
                    {
                        accept = true;
                        break;
                    }
                }
                if (element instanceof Group)
                {
                    Iterator members = ((Group)element).getChildren().iterator();
                    boolean advance = _mode == 0;

                    while (true)
                    {
                        Object member;
                        if (advance)
                        {
                            //  Loop.
                            //
                            if (members.hasNext())
                            {
                                advance = false;
                                continue;
                            }

                            //  All members expanded, now expand the group itself.
                            //
                            member = element;
                            // The order matches expandAll: children first, then a UniqueKey gets
                            // IndexRef, else an Index gets TableRef, else nothing is added for the
                            // group.
                            if (_mode == 0)
                            {
                                if (member instanceof UniqueKey)
                                {
                                    results.addAll(ComponentExpander.expand(tree,new IndexRef(element.getName(),definition),actions));
                                    accept = true;
                                    continue elements;
                                }
                                if (element instanceof Index)
                                {
                                    results.addAll(ComponentExpander.expand(tree,new TableRef(element.getName(),definition),actions));
                                    accept = true;
                                    continue elements;
                                }
                                accept = true;
                                continue elements;
                            }
                        }
                        else
                        {
                            member = members.next();
                        }
                        // A non-Table child throws a ClassCastException here, exactly as in
                        // expandAll.
                        Table table = (Table)member;
                        results.addAll(ComponentExpander.expand(tree,new PrimaryKeyRef(table.getName(),table.getDefinition().getName()),actions));
                        advance = true;
                    }
                }

                //  Fail on unknown component.
                //
                throw new ActionException(
                    new SnpsPrintfFormat(SnpResRDB.a(decode(""))).sprintf(
                        element.getClass().getName()));
            }
        }
    }

    /**
     * Restores an obfuscated string literal.
     */

    private static String decode(String text)
    {
        // Each character is XORed with a key picked by its position modulo 5, so the keys repeat
        // every five characters. Applying the same function twice gives back the input.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 38;
                    break;
            }
            // The cast back to char keeps the low 16 bits, which holds the full result because
            // both operands fit in a char.
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars);
    }
}
