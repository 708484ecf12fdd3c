/*
 * Wraps one SnpState2 together with the StateGroupNode it belongs to, and exposes the state's
 * name, icon, description flag, index and order. Most accessors turn a SecurityAccessException
 * into an unchecked RuntimeException whose message carries the original text. The two constructors
 * keep the group and the state's group link consistent, working in opposite directions.
 * createEntry builds a new SnpObjState that links this state to a drawing object.
 */
package com.torrorix.graphical.statetree;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.graphical.state.IconCache;
import com.torrorix.graphical.state.IconNotFoundException;
import com.torrorix.security.DwgSecurityManager;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;

public class StateItem
{

    public StateItem(SnpState2 state)
        throws Exception
    {
        this.state = state;
        try
        {
            // The group node is built from the instance at the state's group link, so the state
            // must already carry that link.
            group = new StateGroupNode((SnpGrpState)state.getLinkStateGrpState().getInstance());
        }
        catch(SecurityAccessException e)
        {
            // Security failures while resolving the group are wrapped, so the constructor only
            // declares the generic Exception.
            throw new RuntimeException(decrypt("") + e.getMessage());
        }
    }

    public StateItem(StateGroupNode g, SnpState2 s)
    {
        group = g;
        state = s;
        // The reverse of the first constructor: the state's group link is overwritten with a
        // one-element list holding the given group's state.
        state.getLinkStateGrpState().setInstanceLst(new Vector(Arrays.asList(new SnpGrpState[] {
            g.getGroupState()
        })));
    }

    public String getName()
    {
        try
        {
            return state.getStateName();
        }
        catch(SecurityAccessException e)
        {
            throw new RuntimeException(decrypt("") + e.getMessage());
        }
    }

    public Icon getIcon()
        throws IconNotFoundException
    {
        try
        {
            String resource = state.getIconRes();
            // A null resource means the state has no icon, which is reported as null rather than
            // as an error.
            if(resource == null)
                return null;
            Icon icon = (Icon)IconCache.getInstance().getIcons().get(resource);
            // A resource that is named but missing from the shared IconCache is a separate
            // failure, signalled with IconNotFoundException.
            if(icon == null)
                throw new IconNotFoundException(resource);
            else
                return icon;
        }
        catch(SecurityAccessException e)
        {
            throw new RuntimeException(decrypt("") + e.getMessage());
        }
    }

    public String getIconResource()
    {
        try
        {
            return state.getIconRes();
        }
        catch(SecurityAccessException e)
        {
            throw new RuntimeException(decrypt("") + e.getMessage());
        }
    }

    public boolean isDescriptionShown()
    {
        try
        {
            return state.isShowDesc();
        }
        catch(SecurityAccessException e)
        {
            throw new RuntimeException(decrypt("") + e.getMessage());
        }
    }

    public StateGroupNode getGroup()
    {
        return group;
    }

    public Integer getStateIndex()
    {
        try
        {
            // A null stored index maps to a null Integer; otherwise the long value is narrowed to
            // int.
            if(state.getIState().isIsNull())
                return null;
            else
                return new Integer((int)state.getIState().getLongValue());
        }
        catch(SecurityAccessException e)
        {
            throw new RuntimeException(decrypt("") + e.getMessage());
        }
    }

    public int getOrder()
    {
        try
        {
            if(state.getStateOrder().isIsNull())
                return 0x7fffffff;
            else
                return (int)state.getStateOrder().getLongValue();
        }
        catch(SecurityAccessException e)
        {
            throw new RuntimeException(decrypt("") + e.getMessage());
        }
    }

    SnpState2 getState()
    {
        return state;
    }

    public boolean equals(Object obj)
    {
        if(obj instanceof StateItem)
        {
            StateItem si = (StateItem)obj;
            // Two items are equal only when their states are equal and their icon resources also
            // match.
            if(state.equals(si.state))
                return getIconResource().equals(si.getIconResource());
        }
        return false;
    }

    public boolean isInUse()
    {
        try
        {
            return state.isInUse();
        }
        catch(SecurityAccessException e)
        {
            throw new RuntimeException(decrypt("") + e.getMessage());
        }
    }

    public ObjectStateItem createEntry(DwgObject linkObject)
        throws SecurityAccessException, SQLException, Exception
    {
        int i = ObjectStateItem.mode;
        // The new object state reuses this state's security token and both connections, so it is
        // bound to the same repository and security connections.
        SnpObjState newState = new SnpObjState(getState().getSecurityToken());
        newState.setRepositoryConnection(getState().getRepositoryConnection());
        newState.setSecurityConnection(getState().getSecurityConnection());
        newState.setIObjState(newState.getNextId());
        // Copying the state index is what ties the new entry back to this state.
        newState.setIState(getState().getIState());
        try
        {
            newState.setIObject(linkObject.getThisIObjects());
        }
        catch(NoSuchMethodException e)
        {
            // NoSuchMethodException from the object's id lookup is rethrown unchecked, keeping its
            // message.
            throw new RuntimeException(e.getMessage());
        }
        newState.setIInstance(linkObject.getObjectInstanceIdentifier());
        ObjectStateItem item = new ObjectStateItem(newState);
        // When SnpsObject.pendingCount is nonzero, ObjectStateItem.mode becomes one more than the
        // value read on entry.
        if(SnpsObject.pendingCount != 0)
        {
            i++;
            ObjectStateItem.mode = i;
        }
        return item;
    }

    /**
     * Package-level shortcuts to the wrapped state's security token and connections.
     */
    DwgSecurityManager getSecurityToken3()
    {
        return getState().getSecurityToken();
    }

    DwgConnectConnection getRepositoryConnection5()
    {
        return getState().getRepositoryConnection();
    }

    DwgConnectConnection getSecurityConnection4()
    {
        return getState().getSecurityConnection();
    }

    private static String decrypt(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        // XORs each character with a key chosen by its index modulo 5; applying it twice restores
        // the input.
        for(int j = 0; j < i; j++)
            ac[j] ^= (char)(j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 125 : 76 : 55 : 81 : 102);

        return new String(ac);
    }

    /**
     * Set in the constructors; no method here changes them afterwards.
     */
    private StateGroupNode group;
    private SnpState2 state;
}
