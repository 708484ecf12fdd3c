/*
 * Abstract base for Swing property editors. It forwards the shared bookkeeping (property name,
 * class name, action handler, owner model and modified flag) to a DefaultPropertyEditor delegate.
 * Subclasses supply getValue and the add and remove listener methods, which decide how user
 * changes reach the action handler. The action handler is created on first request, so callers can
 * fetch it before any has been set.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyModel;

import javax.swing.JComponent;

/**
 * Classe de base des composants d'édition de propriété. <br>
 */

public abstract class PropertyComponent extends JComponent
    implements com.torrorix.graphical.properties.PropertyComponent
{

    /**
     * Holds all the per-property state of this component. Every accessor below reads or writes
     * through it.
     */
    protected DefaultPropertyEditor delegate = new DefaultPropertyEditor(this);
 
    public PropertyComponent()
    {
        super();
     }

    
    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#getValue()
     */
    public abstract Object getValue();

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#getPropertyName()
     */
    public String getPropertyName()
    {
        // Returns whatever was last passed to setPropertyName, as stored by the delegate.
        return delegate.getPropertyName();
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#getClassName()
     */
    public String getClassName()
    {
        return delegate.getClassName();
    }
    
    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#getActionHandler()
     */
    public ActionHandler getActionHandler()
    {
        // Creates a plain ActionHandler on the first request. Later calls return that same
        // instance until setActionHandler replaces it, so listeners added and removed through it
        // stay matched.
        if (delegate.getActionHandler() == null)
            delegate.setActionHandler(new ActionHandler());
        return delegate.getActionHandler();
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#getOwner()
     */
    public PropertyModel getOwner()
    {
        // The owner is whatever model the delegate last received. A null model passed to
        // setPropertyModel does not change it.
        return delegate.getOwner();
    }
    
    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#isModified()
     */
    public boolean isModified()
    {
        return delegate.isModified();
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#addActionListener()
     */
    public abstract void addActionListener();

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#setModified(boolean)
     */
    public void setModified(boolean flag)
    {
        // The modified state lives in the delegate, so isModified reads back exactly what was set
        // here.
        delegate.setModified(flag);
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#setPropertyName(java.lang.String)
     */
    public void setPropertyName(String s)
    {
        delegate.setPropertyName(s);
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#setClassName(java.lang.String)
     */
    public void setClassName(String s)
    {
        delegate.setClassName(s);
    }
    
    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#setActionHandler(com.torrorix.graphical.properties.ActionHandler)
     */
    public void setActionHandler(ActionHandler actionhandler)
    {
        delegate.setActionHandler(actionhandler);    
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#setPropertyModel(com.torrorix.graphical.properties.PropertyModel)
     */
    public void setPropertyModel(PropertyModel propertymodel)
    {
        // reset internal properties
        delegate.binding = null;
        // The binding is cleared first. A null model only detaches the binding, and the delegate
        // keeps its previous model, so getOwner still returns that model afterwards.
        if(propertymodel == null)
        {
            return;
        }
        delegate.setPropertyModel(propertymodel);
    }
    
    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#removeActionListener()
     */
    public abstract void removeActionListener();
    
}
