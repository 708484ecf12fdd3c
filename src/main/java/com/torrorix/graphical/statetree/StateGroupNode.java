/*
 * Builds, from one group record, the sorted sets of states that the menus and tree read, and
 * answers questions about the group's flags. The constructor wraps each linked SnpState2 in a
 * StateItem and files it under all nodes, under selectable nodes if it is in use, and under child
 * nodes if it has an icon. findMatch walks the child set to find the state that follows a given
 * one. Security failures from the record come out as unchecked exceptions.
 */
package com.torrorix.graphical.statetree;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class StateGroupNode
{
    private SnpGrpState groupState;
    private SortedSet nodes;
    private SortedSet selectableNodes;
    private SortedSet childNodes;
    
    /**
     * Constructor for StateGroupNode with initialisation variables
     * included and building of nodes.
     */
    public StateGroupNode(SnpGrpState gs)
        throws Exception
    {
        Iterator iterator;
        groupState = gs;
        // Each set sorts by order, then name; items with equal order and name count as one, and
        // only the first is kept.
        nodes = new TreeSet(new StateNodeComparator(this));
        selectableNodes = new TreeSet(new StateNodeComparator(this));
        childNodes = new TreeSet(new StateNodeComparator(this));
        try {
            for (iterator = groupState.getLinkGrpStateState().getInstanceLst().iterator(); iterator.hasNext();) {
                SnpState2 state  = (SnpState2) iterator.next();
                StateItem node = new StateItem(this, state);
                nodes.add(node);
                // Selectable and child membership are independent: a state in use but without an
                // icon is selectable yet never a child.
                boolean flag = node.isInUse();
                if (flag)
                    selectableNodes.add(node);
                // getIcon may throw IconNotFoundException, which is not caught here and stops
                // construction.
                if (node.getIcon() != null)
                    childNodes.add(node);
            }
        }
        catch (SecurityAccessException securityaccessexception)
        {
            // Only a SecurityAccessException is turned into an unchecked exception; other failures
            // propagate as declared.
            throw new RuntimeException(xorString("") + securityaccessexception.getMessage());
        }
    }

    /**
     * Method getOrder.
     * @return int
     */
    public int getOrder()
    {
		try{
			// The stored display order is a long narrowed to int, so values outside int range
			// wrap.
			return (int) groupState.getGrpOrderDisp().getLongValue();
		}catch(SecurityAccessException se){
			throw new RuntimeException(xorString("")+se.getMessage());
		}
    }

    /**
     * Only auto-increment groups advance: the first child equal to si yields the next child in
     * order, or that child itself when it is last. A group that does not auto-increment, or an si
     * not among the children, yields null.
     */
    public StateItem findMatch(StateItem si)
    {
        if (isAutoIncrement())
        {
            Iterator it = childNodes.iterator();
            do {
                if (!it.hasNext())
                    break;
                StateItem si2 = (StateItem) it.next();
                if (si2.equals(si))
                {
                    if (it.hasNext())
                        return (StateItem) it.next();
                    else
                        return si2;
                }
            } while (true);
        }
        return null;
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof StateGroupNode && groupState.equals(((StateGroupNode) obj).getGroupState()))
        {
            StateGroupNode sgn = (StateGroupNode) obj;
            // Groups on the same record are equal only if every flag, the name and the order also
            // match, so a wrapper whose settings changed no longer equals an earlier one.
            return sgn.isAutoIncrement() == isAutoIncrement() && sgn.isTreeDisplayUnset() == isTreeDisplayUnset() && sgn.hasMultiStates() == hasMultiStates() && sgn.isTreeDisplayEmpty() == isTreeDisplayEmpty() && sgn.getGroupName().equals(getGroupName()) && sgn.getOrder() == getOrder();
        } else
        {
            return false;
        }
    }

    /**
     * Method getGroupState.
     * @return SnpGrpState
     */
    SnpGrpState getGroupState()
    {
        return groupState;
    }

    public boolean isAutoIncrement()
    {
		try{
			return SnpsStringTools.toBoolean(this.groupState.getIndAutoIncrement());
		}catch(SecurityAccessException se){
			throw new RuntimeException(xorString("") + se.getMessage());
		}
    }

	public boolean hasMultiStates(){
		try{
			return SnpsStringTools.toBoolean(this.groupState.getIndMultiStates());
		}catch(SecurityAccessException se){
			throw new RuntimeException(xorString("") + se.getMessage());
		}
	}

    public boolean isTreeDisplayUnset()
    {
		try{
			return groupState.getTreeDisplay().equals("");
		}catch(SecurityAccessException se){
			throw new RuntimeException(xorString("") + se.getMessage());
		}
    }

    public boolean isTreeDisplayEmpty()
    {
		try{
			return groupState.getTreeDisplay().equals("");
		}catch(SecurityAccessException se){
			throw new RuntimeException(xorString("") + se.getMessage());
		}
    }

    /**
     * Method getNodes.
     * @return SortedSet
     */
    public SortedSet getNodes()
    {
        // Returns the live set, so any change a caller makes alters this group's nodes.
        return nodes;
    }

    /**
     * Method getSelectableNodes.
     * @return SortedSet
     */
    public SortedSet getSelectableNodes()
    {
        return selectableNodes;
    }

    /**
     * Method getChildNodes.
     * @return SortedSet
     */
    public SortedSet getChildNodes()
    {
        return childNodes;
    }

    /**
     * Method getGroupName.
     * @return String
     */
    public String getGroupName()
    {
		try{
			return groupState.getGrpStateName();
		}catch(SecurityAccessException se){
			throw new RuntimeException(xorString("")+se.getMessage());
		}
    }

    public int hashCode()
    {
        // Uses only the record, which agrees with equals.
        return groupState.hashCode();
    }

	/**
	 * Decodes an encoded string constant.
	 */
	private static String xorString(String ari) {
		char[] arc = ari.toCharArray();
		for (int i = 0, arlength = arc.length; i < arlength; ++i) {
			arc[i] ^= (((i % 5 == 0)) ? 116 : ((i % 5 == 1)) ? 33 : ((i % 5 == 2)) ? 21 : ((i % 5 == 3)) ? 4 : 20);
		}
		return new String(arc);
	}
}
