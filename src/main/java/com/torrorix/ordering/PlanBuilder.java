/*
 * Builds two ordered arrays of plan entries, one per side of a pairing, from the steps gathered in
 * a Collector. Each step carries PairIndex slots and expressions: a slot's swapped side picks
 * which list receives the entries, while its own side and swapped side pick which query tree is
 * searched. Each expression kind maps to one or two entry kinds, or to nothing when a lookup finds
 * no match. The lists are then reordered, wrapped in start and end entries and stored, so the
 * getters return null until emit or buildPlan has run.
 */
package com.torrorix.ordering;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.filter.Collector;
import com.torrorix.metamodel.tree.filter.Emitter;
import com.torrorix.metamodel.tree.filter.Expression;
import com.torrorix.metamodel.tree.filter.Query;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.Slot;
import com.torrorix.metamodel.tree.filter.Step;
import com.torrorix.metamodel.tree.filter.standard.expr.AttributeNode;
import com.torrorix.metamodel.tree.filter.standard.expr.ColumnNode;
import com.torrorix.metamodel.tree.filter.standard.expr.ForeignNode;
import com.torrorix.metamodel.tree.filter.standard.expr.FunctionNode;
import com.torrorix.metamodel.tree.filter.standard.expr.KeyNode;
import com.torrorix.metamodel.tree.filter.standard.expr.LiteralNode;
import com.torrorix.metamodel.tree.filter.standard.expr.ParamNode;
import com.torrorix.metamodel.tree.filter.standard.expr.PrimaryNode;
import com.torrorix.metamodel.tree.filter.standard.expr.RefNode;
import com.torrorix.metamodel.tree.filter.standard.expr.UniqueNode;
import com.torrorix.metamodel.tree.filter.standard.expr.ValueNode;
import com.torrorix.metamodel.tree.filter.standard.expr.pairing.PairIndex;
import com.torrorix.metamodel.tree.plan.Entry;
import com.torrorix.metamodel.tree.expr.text.target.ColumnEntry;
import com.torrorix.metamodel.tree.expr.text.target.ConstraintEntry;
import com.torrorix.metamodel.tree.plan.impl.entry.DefinitionEntry;
import com.torrorix.metamodel.tree.plan.impl.entry.EndEntry;
import com.torrorix.metamodel.tree.expr.text.target.ForeignKeyRef;
import com.torrorix.metamodel.tree.plan.impl.entry.FunctionEntry;
import com.torrorix.metamodel.tree.expr.text.target.IndexEntry;
import com.torrorix.metamodel.tree.expr.text.target.IndexRef;
import com.torrorix.metamodel.tree.plan.impl.entry.JoinEntry;
import com.torrorix.metamodel.tree.plan.impl.entry.KeyEntry;
import com.torrorix.metamodel.tree.plan.impl.entry.LiteralEntry;
import com.torrorix.metamodel.tree.plan.impl.entry.LookupEntry;
import com.torrorix.metamodel.tree.plan.impl.entry.ParamEntry;
import com.torrorix.metamodel.tree.expr.text.target.PrimaryKeyRef;
import com.torrorix.metamodel.tree.plan.impl.entry.StartEntry;
import com.torrorix.metamodel.tree.expr.text.target.TableRef;
import com.torrorix.metamodel.tree.plan.impl.entry.ValueEntry;
import com.torrorix.metamodel.tree.expr.text.target.ViewEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PlanBuilder
    implements Emitter
{
    /**
     * Used only as ordering context when sorting each list; element lookups go through
     * query.treeFor instead.
     */
    private EntityTree sourceView;
    private EntityTree targetView;
    /**
     * Replaced as a pair by each successful emit, after which each array holds at least a
     * StartEntry and an EndEntry.
     */
    private Entry sourceItems[];
    private Entry targetItems[];
    static Class sourceClass;
    static Class targetClass;
    static Class unitClass;
    static Class itemClass;
    static Class entryClass;
    static Class joinClass;
    static Class keyClass;
    static Class lookupClass;
    static Class memberClass;
    static Class nodeClass;
    static Class optionClass;
    static Class paramClass;
    static Class queryClass;
    public static boolean traced;

    public PlanBuilder(EntityTree entitytree, EntityTree entitytree1)
    {
        sourceView = entitytree;
        targetView = entitytree1;
    }

    // Plans the items that the filter selects, read against the source tree, into the target plan.
    public void buildPlan(SelectionFilter selectionfilter, Query query)
    {
        // A fresh Collector keeps steps from earlier calls out of this plan. Mode 1 gives value 1
        // and swapped side 2, so own-side lookups use query.treeFor(1) and the entries land in
        // list index 1.
        Collector collector = new Collector();
        (new ItemEmitter(1, selectionfilter)).emit(collector, query);
        emit(collector, query);
    }

    /**
     * Walks every step, every slot of that step and every expression of that step, so an
     * expression under two slots yields entries under both. A slot that is not a PairIndex, or an
     * unknown expression kind, throws IllegalArgumentException and leaves the arrays from the
     * previous call in place.
     */
    public void emit(Collector collector, Query query)
    {
        boolean flag = traced;
        Step asteps[] = collector.steps();
        // Index 0 collects what becomes sourceItems and index 1 what becomes targetItems.
        ArrayList aarraylist[] = {
            new ArrayList(), new ArrayList()
        };
        for(int i = 0; i < asteps.length; i++)
        {
            Step step = asteps[i];
            Slot aslot[] = step.slots();
            Expression aexpression[] = step.expressions();
            for(int j = 0; j < aslot.length; j++)
            {
                Slot slot = aslot[j];
                if(!(slot instanceof PairIndex))
                    throw new IllegalArgumentException(decrypt(""));
                // getSwapped returns only 1 or 2, so getSwapped() - 1 is 0 or 1 and the list index
                // stays in range; value 1 gives swapped side 2 and list index 1.
                PairIndex pairindex = (PairIndex)slot;
                // Entries go to the list of the opposite side of the pair.
                List list = aarraylist[pairindex.getSwapped() - 1];
                for(int k = 0; k < aexpression.length; k++)
                {
                    Expression expression = aexpression[k];
                    // The instanceof tests run in order, so an expression matching several node
                    // types takes the first matching branch.
                    if(expression instanceof ParamNode)
                    {
                        // Needs no tree lookup; name and type come straight from the node.
                        ParamNode paramnode = (ParamNode)expression;
                        list.add(new ParamEntry(paramnode.getName(), paramnode.getType()));
                    } else
                    if(expression instanceof AttributeNode)
                    {
                        AttributeNode attributenode = (AttributeNode)expression;
                        // Looked up on the slot's own side; the entry found is asked for a page by
                        // the node's ref.
                        EntityTree entitytree = query.treeFor(pairindex.getValue());
                        list.add(new ValueEntry(attributenode.getName(), entitytree.getEntry(attributenode.getName()).getPage(attributenode.getRef())));
                    } else
                    if(expression instanceof LiteralNode)
                    {
                        list.add(new LiteralEntry(((LiteralNode)expression).getValue()));
                    } else
                    if(expression instanceof RefNode)
                    {
                        RefNode refnode = (RefNode)expression;
                        EntityTree entitytree1 = query.treeFor(pairindex.getValue());
                        list.add(new DefinitionEntry(entitytree1.getEntry(refnode.getName())));
                    } else
                    if(expression instanceof ColumnNode)
                    {
                        ColumnNode columnnode = (ColumnNode)expression;
                        // Searched on the own side. A missing column target throws and ends the
                        // whole emit, whereas missing targets of function, key, foreign and
                        // primary nodes are skipped.
                        Element2 element2 = query.treeFor(pairindex.getValue()).findItem(columnnode.getTarget());
                        if(element2 == null)
                            throw new IllegalArgumentException((new StringBuffer(decrypt(""))).append(columnnode.getTarget()).toString());
                        // The element kind picks the entry type: Table gives ColumnEntry,
                        // UniqueKey IndexEntry, Index ConstraintEntry and Constraint ViewEntry; an
                        // element of any other kind adds nothing.
                        if(element2 instanceof Table)
                            list.add(new ColumnEntry((Table)element2, columnnode.getName()));
                        else
                        if(element2 instanceof UniqueKey)
                            list.add(new IndexEntry((UniqueKey)element2, columnnode.getName()));
                        else
                        if(element2 instanceof Index)
                            list.add(new ConstraintEntry((Index)element2, columnnode.getName()));
                        else
                        if(element2 instanceof Constraint)
                            list.add(new ViewEntry((Constraint)element2, columnnode.getName()));
                    } else
                    if(expression instanceof FunctionNode)
                    {
                        FunctionNode functionnode = (FunctionNode)expression;
                        // Searched on the own side; a missing parameter drops the node without
                        // error.
                        Property2 property2 = query.treeFor(pairindex.getValue()).findParameter(functionnode.getTarget());
                        if(property2 != null)
                            list.add(new FunctionEntry(property2, functionnode.getName()));
                    } else
                    if(expression instanceof KeyNode)
                    {
                        KeyNode keynode = (KeyNode)expression;
                        // Only checks that the parameter exists on the opposite side; the entry is
                        // built from the node's name and target, not from the parameter found.
                        if(query.treeFor(pairindex.getSwapped()).findParameter(keynode.getTarget()) != null)
                            list.add(new LookupEntry(keynode.getName(), keynode.getTarget()));
                    } else
                    if(expression instanceof ForeignNode)
                    {
                        ForeignNode foreignnode = (ForeignNode)expression;
                        // Resolved against the opposite side, and the entry holds only the target
                        // and name strings, not the element.
                        Element2 element3 = query.treeFor(pairindex.getSwapped()).findItem(foreignnode.getTarget());
                        if(element3 != null)
                        {
                            // Table maps to PrimaryKeyRef, UniqueKey to IndexRef, Index to
                            // TableRef and Constraint to ForeignKeyRef; PrimaryNode reuses this
                            // mapping.
                            if(element3 instanceof Table)
                                list.add(new PrimaryKeyRef(foreignnode.getTarget(), foreignnode.getName()));
                            else
                            if(element3 instanceof UniqueKey)
                                list.add(new IndexRef(foreignnode.getTarget(), foreignnode.getName()));
                            else
                            if(element3 instanceof Index)
                                list.add(new TableRef(foreignnode.getTarget(), foreignnode.getName()));
                            else
                            if(element3 instanceof Constraint)
                                list.add(new ForeignKeyRef(foreignnode.getTarget(), foreignnode.getName()));
                        }
                    } else
                    if(expression instanceof ValueNode)
                    {
                        ValueNode valuenode = (ValueNode)expression;
                        // The same name is looked up on both sides; the JoinEntry gets the
                        // opposite side's page first, the own side's page second, then the node
                        // itself.
                        ObjectModel objectmodel = query.treeFor(pairindex.getValue()).getEntry(valuenode.getName());
                        ObjectModel objectmodel1 = query.treeFor(pairindex.getSwapped()).getEntry(valuenode.getName());
                        list.add(new JoinEntry(valuenode.getName(), objectmodel1.getPage(valuenode.getRef()), objectmodel.getPage(valuenode.getRef()), valuenode));
                    } else
                    if(expression instanceof UniqueNode)
                    {
                        UniqueNode uniquenode = (UniqueNode)expression;
                        // Needs no lookup, so each slot adds exactly one KeyEntry for the node.
                        list.add(new KeyEntry(uniquenode.getTarget(), uniquenode.getName()));
                    } else
                    if(expression instanceof PrimaryNode)
                    {
                        PrimaryNode primarynode = (PrimaryNode)expression;
                        // Unlike ForeignNode, the element is found on the own side, and each match
                        // adds two entries: the reference entry a ForeignNode would give, then the
                        // column-style entry a ColumnNode would give. A missing element adds
                        // nothing.
                        Element2 element = query.treeFor(pairindex.getValue()).findItem(primarynode.getTarget());
                        if(element != null)
                        {
                            if(element instanceof Table)
                            {
                                list.add(new PrimaryKeyRef(primarynode.getTarget(), primarynode.getName()));
                                list.add(new ColumnEntry((Table)element, primarynode.getName()));
                            } else
                            if(element instanceof UniqueKey)
                            {
                                list.add(new IndexRef(primarynode.getTarget(), primarynode.getName()));
                                list.add(new IndexEntry((UniqueKey)element, primarynode.getName()));
                            } else
                            if(element instanceof Index)
                            {
                                list.add(new TableRef(primarynode.getTarget(), primarynode.getName()));
                                list.add(new ConstraintEntry((Index)element, primarynode.getName()));
                            } else
                            if(element instanceof Constraint)
                            {
                                list.add(new ForeignKeyRef(primarynode.getTarget(), primarynode.getName()));
                                list.add(new ViewEntry((Constraint)element, primarynode.getName()));
                            }
                        }
                    } else
                    {
                        // Any other expression class stops the build, with the class name appended
                        // to the message.
                        throw new IllegalArgumentException((new StringBuffer(decrypt(""))).append(expression.getClass().getName()).toString());
                    }
                }

            }

        }

        // Sorting runs before the start and end entries are added, so the comparators never see
        // them and they stay first and last.
        sortItems(aarraylist[0], sourceView);
        sortItems(aarraylist[1], targetView);
        aarraylist[0].add(0, new StartEntry());
        aarraylist[0].add(new EndEntry());
        aarraylist[1].add(0, new StartEntry());
        aarraylist[1].add(new EndEntry());
        sourceItems = (Entry[])aarraylist[0].toArray(new Entry[0]);
        targetItems = (Entry[])aarraylist[1].toArray(new Entry[0]);
        if(SnpsObject.pendingCount != 0)
            traced = !flag;
    }

    // Moves definitions to the front and literals, in reverse model order, to the end.
    private void sortItems(List list, EntityTree entitytree)
    {
        // Definitions and literals are split out so the remaining entries are sorted on their own.
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        Iterator iterator = list.iterator();
        while(iterator.hasNext())
        {
            Entry entry = (Entry)iterator.next();
            if(entry instanceof DefinitionEntry)
            {
                arraylist.add(entry);
                // Removal goes through the iterator, because removing through the list during the
                // loop would throw ConcurrentModificationException.
                iterator.remove();
            } else
            if(entry instanceof LiteralEntry)
            {
                arraylist1.add(entry);
                iterator.remove();
            }
        }
        Collections.sort(arraylist, new ModelOrderComparator(entitytree));
        Collections.sort(arraylist1, new ModelOrderComparator(entitytree));
        // Collections.sort is stable, so after reversing, literals with equal model order come out
        // opposite to insertion: L1 then L2 end as L2, L1.
        Collections.reverse(arraylist1);
        Collections.sort(list, new ClassOrderComparator(this));
        // Inserting at 0 puts definitions before the sorted middle, and the literals are appended
        // after it: [L1, D1, X] becomes [D1, X, L1].
        list.addAll(0, arraylist);
        list.addAll(arraylist1);
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's changes show in later reads.
     */
    public Entry[] getSourceItems()
    {
        return sourceItems;
    }

    public Entry[] getTargetItems()
    {
        return targetItems;
    }

    /**
     * XORs each character with the key character at its index modulo 5; the output keeps the
     * input's length, and applying it twice returns the input.
     */
    private static String decrypt(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
            ac[j] = (char)(ac[j] ^ (".bT7\t".charAt(j % 5)));

        return new String(ac);
    }

}
