/*
 * Holds the editing context for state panels. The connections, security manager, active and
 * modified flags, and the root, parent, target, source, destination, selected and context objects
 * are static, so every instance reads and overwrites the same values. The parent node, the
 * editable and auto-refresh flags, and the listener list belong to each panel. The static setters
 * work before any panel exists. The three-argument constructor stores the connections and the
 * security manager, then clears part of the object context. apply() passes the auto-refresh flag
 * to the registered listeners.
 */
package com.torrorix.graphical.view.state;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.binding.PropertyListener;
import com.torrorix.security.DwgSecurityManager;

import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class DwgStatePanel
    extends JPanel
    implements PropertyListener
{
	/**
	 * Parent node, set by setParent and returned by getParentPage; it is null until set.
	 */
	private StatefulNode state = null;
	
	private boolean editable = false;
	private boolean autoRefresh = true;
    /**
     * Static, so setModified on any panel changes what isModified returns on every panel.
     */
    private static boolean modified = false;
    /**
     * A raw Vector: addListener only accepts StateListener, and notification skips any other
     * element.
     */
    protected  Vector listeners = new Vector();
    private static DwgConnectConnection inConnection;
    private static DwgConnectConnection outConnection;

    private static DwgSecurityManager securityManager;
    private static boolean active = true;
    
    private static DwgObject targetObject;
    private static DwgObject parentObject;
    private static DwgObject rootObject;
    private static DwgObject selectedObject;
	private static DwgObject contextObject;
	private static DwgObject sourceObject;
	private static DwgObject destObject;

	
    
    public DwgStatePanel()
    {
        super();
    }

    public DwgStatePanel(
        DwgConnectConnection inConnection,
        DwgConnectConnection outConnection,
        DwgSecurityManager securityManager)
    {
        super();
        DwgStatePanel.inConnection = inConnection;
        DwgStatePanel.outConnection = outConnection;
        DwgStatePanel.securityManager = securityManager;
        
        // Clears the root, context, selected and source objects so the new panel does not start
        // with objects left by an earlier one. The target, parent and destination objects keep
        // their current values.
        setRootObject(null );
		setContextObject(null);
		setContextObject(null);
		setSelectedObject((DwgObject)null);
		setSourceObject(null);
    }

    public void addListener(StateListener listener)
    {
        listeners.addElement(listener);
    }

    protected void notifyListeners(boolean newState)
    {
        // Works on an array snapshot of the listener list taken at the start of notification.
        Object[] lListeners = listeners.toArray();
        for (int i = 0; i < listeners.size(); i++)
        {
            if (lListeners[i] instanceof StateListener)
            {
                ((StateListener) lListeners[i]).onStateChanged(newState);
            }
        }
        
    }
    
    public StatefulNode getParentPage()
    {
        return state;
    }
    
    public static DwgObject getSelectedObject()
    {
        return selectedObject;
    }
    
    public static DwgObject getParentObject()
    {
        return parentObject;
    }
    public DwgObject getRootObject()
    {
        return rootObject ;
    }

    public DwgObject getTargetObject()
    {
        return targetObject;
    }
    
    public DwgObject getSourceObject()
    {
        return sourceObject;
    }
    
    public DwgObject getDestObject()
    {
        return destObject;
    }

	public static DwgObject getContextObject()
	{
		return contextObject;
	}
	
    public static DwgConnectConnection getInConnection()
    {
        return inConnection;
    }

    public static DwgConnectConnection getOutConnection()
    {
        return outConnection;
    }

    public static DwgSecurityManager getSecurityManager()
    {
        return securityManager;
    }
    
    
    
    public void apply()
    {
        // Listeners receive the auto-refresh flag itself: true by default, and false after
        // setAutoRefresh(false).
        if (isAutoRefresh())
        {
			notifyListeners(true);
        }
        else
        {
            notifyListeners(false);
        }
        
    }

	/**
	 * Does nothing, so calling reset leaves all panel and static state as it is.
	 */
	public void reset()
	{

		
	}
    /**
     * Reads the static active flag shared by all panels. It starts true and changes only through
     * setActive.
     */
    public boolean isEditable()
    {
        return active;
    }

    /**
     * Returns this panel's editable flag, which is false until setEditable(true) is called.
     */
    public boolean isValid()
    {
        return editable;
    }
    
    public boolean isAutoRefresh()
    {
        return autoRefresh;
    }

    public boolean isModified()
    {
        return modified;
    }
    
    public static void setActive(boolean active)
    {
        DwgStatePanel.active  = active;
    }
    
    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public void setParent(StatefulNode parent)
    {
        this.state = parent;
    }
    public void setAutoRefresh(boolean autoRefresh)
    {
        this.autoRefresh = autoRefresh;
    }

	public static void setSelectedObject(DwgObject object)
	{
		DwgStatePanel.selectedObject = object;
	}

    
	public static void setParentObject(DwgObject object)
	{
		DwgStatePanel.parentObject = object;
	}
	public static void setRootObject(DwgObject object)
	{
		DwgStatePanel.rootObject = object;
	}
	public static void setTargetObject(DwgObject object)
	{
		DwgStatePanel.targetObject = object;
	}

	public static void setSourceObject(DwgObject object)
	{
		DwgStatePanel.sourceObject = object;
	}
	public static void setDestObject(DwgObject object)
	{
		DwgStatePanel.destObject = object;
	}

	public static void setContextObject(DwgObject contextObject)
	{
		DwgStatePanel.contextObject = contextObject;
	}
    

    public void setModified(boolean modified)
    {
        DwgStatePanel.modified = modified;
    }

    public static void setInConnection(DwgConnectConnection inConnection)
    {
        DwgStatePanel.inConnection = inConnection;
    }

    public static void setOutConnection(DwgConnectConnection outConnection)
    {
        DwgStatePanel.outConnection = outConnection;
    }

    public static void setSecurityManager(DwgSecurityManager securityManager)
    {
        DwgStatePanel.securityManager = securityManager;
    }

	/**
	 * PropertyListener callback; property changes have no effect on this panel.
	 */
	public void propertyChanged(PropertyChangeEvent ev)
	{
	}


}
