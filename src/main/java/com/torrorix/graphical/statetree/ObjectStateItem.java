/*
 * Pairs one persisted object-state record with the in-memory StateItem that describes its current
 * state, and puts every change to the record through a security check first. The constructor
 * builds the StateItem from the record's linked state. advanceState and setState later replace it,
 * while insert, update and delete go straight to the record. advanceState asks the owning
 * StateGroupNode for the next state, commits on the record's connection and rolls back on failure.
 * Equality, hashing and ordering all start from the record, so two items on the same record hash
 * alike even when their states differ.
 */
package com.torrorix.graphical.statetree;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.graphical.state.IconNotFoundException;
import com.torrorix.graphical.state.StateComparator;
import com.torrorix.sql.DbInt;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.NumberFormat;

import javax.swing.Icon;

/**
 * ObjectStateItem provides the counter part for an SnpState for each object.
 * Basically this class provides all the operations from the tree and the graphical interface with
 * bridges to the database.
 */
public class ObjectStateItem
    implements Comparable
{
    /**
     * The persisted record, the only input to hashCode and the target of every database write
     * below.
     */
    private SnpObjState objState;
    /**
     * Current state for the record; advanceState replaces it only after a successful commit, and
     * setState replaces it directly.
     */
    private StateItem state;
    public static int mode;

    /**
     * Constructor for ObjectStateItem.
     * @throws SecurityAccessException
     */
    public ObjectStateItem(SnpObjState os)
        throws SecurityAccessException,
               Exception
    {
        objState = os;
        // The record's linked state instance is wrapped in a new StateItem; the cast requires that
        // instance to be an SnpState2.
        state = new StateItem((SnpState2)os.getLinkObjStateState().getInstance());
    }

    /**
     * Method advanceState.
     * @return boolean
     * @throws Exception
     * @throws SecurityAccessException
     */
    public boolean advanceState()
        throws SnpsInexistantObjectException,
               ExecutionException2,
               SQLException,
               SecurityAccessException,
               Exception
    {
        boolean isChanged;
        if (!isAuthorized())
            throw new SecurityAccessException();
        isChanged = false;
        StateItem stateitem;
        // findMatch returns null unless the group auto-increments, and returns the current item
        // itself when it is the last child; in both cases nothing is written and false is
        // returned. Example: with children ordered A, B, C, current B yields C, while current C
        // yields C and no change.
        if ((stateitem = state.getGroup().findMatch(state)) != null && !stateitem.equals(getState()))
        {
            // The target state's index is written into the record first; the in-memory state is
            // not touched until the commit below succeeds.
            objState.setIState(new DbInt(stateitem.getStateIndex().longValue(), false));
            try
            {
                objState.update();
                objState.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
                // Assigned only after commit, so a failed update leaves the item showing the state
                // that is still stored.
                state = stateitem;
                isChanged = true;
            }
			catch(Exception e)
			{
                // The record's connection is rolled back and the original exception is rethrown,
                // so the caller learns why the update failed.
                objState.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
                throw e;
            }
        }
        return isChanged;
    }

    public void deleteObject()
        throws SecurityAccessException,
               Exception
    {
        if (!isAuthorized())
            throw new SecurityAccessException();
        // Deletes through the record with no commit here; committing or rolling back is left to
        // the caller.
        SnpObjState snpobjstate = getObjState();
        snpobjstate.delete();
    }

    /**
     * Method insertObject.
     * @throws Exception
     * @throws SecurityAccessException
     */
    private void insertObject()
        throws SecurityAccessException,
               Exception
    {
        if (!isAuthorized())
            throw new SecurityAccessException();
        // Reached only from synchronize; like the other record writes here, it does not commit.
        SnpObjState snpobjstate = getObjState();
        snpobjstate.insert();
    }

    /**
     * Method updateObject.
     * @throws Exception
     * @throws SecurityAccessException
     */
    private void updateObject()
        throws SecurityAccessException,
               Exception
    {
        if (!isAuthorized())
            throw new SecurityAccessException();
        SnpObjState snpobjstate = getObjState();
        snpobjstate.update();
    }

    /**
     * @return the name of the current state
     */
    public String getName()
    {
        return state.getName();
    }

    /**
     * @return boolean
     */
    public boolean isSelectable()
    {
        // Selectability follows whether the state's description is shown.
        return state.isDescriptionShown();
    }

    /**
     * @return StateGroupNode
     */
    public StateGroupNode getGroup()
    {
        return state.getGroup();
    }

    /**
     * Method getIcon.
     * @return Icon
     */
    public Icon getIcon()
        throws IconNotFoundException
    {
        return state.getIcon();
    }

    /**
     * Method getOrder.
     * @return int
     */
    public int getOrder()
    {
        return state.getOrder();
    }

    /**
     * Method getObjState.
     * @return SnpObjState
     */
    SnpObjState getObjState()
    {
        return objState;
    }

    /**
     * Method isAuthorized.
     * @return boolean
     * @throws Exception
     */
    boolean isAuthorized()
        throws Exception
    {
        // Looks up the security method for the original object's class name and identifiers
        // through the record's security token.
        SnpMethod snpmethod = objState.getSecurityToken().getMethodByObject(xorString(""), objState.getOrigObject().getClass().getName(), objState.getOrigObject().getObjectIdentfiers());
        // A missing method entry counts as authorized; otherwise the method's own flag decides.
        return snpmethod == null || snpmethod.isAuthorized();
    }

    /**
     * Method getState.
     * @return StateItem
     */
    public StateItem getState()
    {
        return state;
    }

    /**
     * Method setState.
     * @param  si  a state item.
     * @throws SecurityAccessException
     */
    public void setState(StateItem si)
        throws SecurityAccessException,
               Exception
    {
        if (!isAuthorized())
            throw new SecurityAccessException();
        // The field is assigned before the record is written, so if copying the index throws, this
        // item already reports the new state while the record keeps the old one.
        state = si;
        try
        {
            objState.setIState(si.getState().getIState());
        }
        catch(SecurityAccessException se)
        {
            // The security failure is rethrown unchecked, with its message appended to a decoded
            // prefix.
            throw new RuntimeException(xorString("")+se.getMessage());
        }
    }

    /**
     * Method synchronize.
     * @throws SecurityAccessException
     * @throws Exception
     */
    public void synchronize()
        throws SecurityAccessException,
               Exception
    {
        // Only two record status values lead to a write: 0 inserts the record and 2 updates it,
        // any other value does nothing. Both paths check authorization again.
        if (getObjState().getCurrentState() == 0)
            insertObject();
        else if (getObjState().getCurrentState() == 2)
            updateObject();
    }

    /**
     * Method getValue.
     * @return Object
     * @throws Exception
     */
    public Object getValue()
        throws Exception
    {
        // The value comes from one of the record's info columns, chosen by the state's datatype; a
        // null datatype, or one that matches no branch, gives null.
        if (state.getState().getStateDatatype() != null)
        {
            if (state.getState().getStateDatatype().equals(""))
                return objState.getInfoText();
            // Dates and numbers are stored as text and parsed with the default-locale formats;
            // text that cannot be parsed raises ParseException, and a null column gives null.
            if (state.getState().getStateDatatype().equals(""))
            {
                if (objState.getInfoDate() == null)
                    return null;
                else
                    return DateFormat.getInstance().parse(objState.getInfoDate());
            }
            if (state.getState().getStateDatatype().equals(""))
            {
                if (objState.getInfoNum() == null)
                    return null;
                else
                    return NumberFormat.getInstance().parse(objState.getInfoNum());
            }
        }
        return null;
    }

    /**
     * Method equals.
     * @param obj
     * @return boolean
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof ObjectStateItem)
        {
            ObjectStateItem osi = (ObjectStateItem) obj;
            if (objState.equals(osi.objState))
            {
                try
                {
                    // State, value, selectability, in-use flag and group must all match; any
                    // exception thrown while comparing, including one from a null value, makes the
                    // items unequal.
                    if (getState().equals(osi.getState()) && getValue().equals(osi.getValue()) && osi.isSelectable() == isSelectable() && osi.getState().isInUse() == getState().isInUse())
                        return getGroup().equals(osi.getGroup());
                }
                catch(Exception e)
                {
                    return false;
                }
            }
        }
        return false;
    }

    public int hashCode()
    {
        // Uses only the record, which agrees with equals, since equals never returns true for
        // different records.
        return objState.hashCode();
    }

    /**
     * Orders items by their object state. Items on the same object state
     * that differ in state, group, selectability or use sort before.
     *
     * @param obj An ObjectStateItem
     *
     * @return <b>int</b> 0 if equal, otherwise the order of the object states, or -1.
     */
    public int compareTo(Object obj)
    {
        ObjectStateItem osi = (ObjectStateItem)obj;

        if (equals(osi))
        {
            return 0;
        }
        else
        {
            StateComparator sc = new StateComparator();
            // StateComparator orders by record first; a nonzero result is returned unchanged.
            int rVal = sc.compare(objState, osi.objState);
            if (rVal == 0)
            {
                if (osi.getState().equals(getState()) && osi.getGroup().equals(getGroup()) && osi.isSelectable() == isSelectable() && osi.getState().isInUse() == getState().isInUse())
                    return 0;
                else
                    return -1;
            }
            else
            {
                return rVal;
            }
        }
    }

	/**
	 * Decodes an encoded string constant.
	 */
	private static String xorString(String ari) {
		char[] arc = ari.toCharArray();
		for (int i = 0, arlength = arc.length; i < arlength; ++i) {
			// Each character is XORed with a key that cycles every five positions, so applying the
			// method twice returns the input.
			arc[i] ^= (((i % 5 == 0)) ? 18 : ((i % 5 == 1)) ? 35 : ((i % 5 == 2)) ? 69 : ((i % 5 == 3)) ? 47 : 66);
		}
		return new String(arc);
	}
}
