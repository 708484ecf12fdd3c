/*
 * Abstract base for property panels that keep a list of step-panel handlers and call update on
 * each one when notifyListeners runs. It also holds an action handler, an owning edit frame and a
 * property model for subclasses, each set through a plain setter. Subclasses supply the panel
 * content, the title and the binding to a function.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

public abstract class ObservablePropertyPanel extends PropertyPanelBase
{
    /**
     * Package-visible raw list; duplicates are allowed, and removeListener deletes only the first
     * match.
     */
    List listeners = new ArrayList();

    private ActionHandler properties = null;

    private ObjectEditFrame owner = null;

    private PropertyModel propertyContext = null;

    protected abstract void buildPanel();

    public abstract void setFunction(SnpsFunctionBase snpsfunctionbase);

    protected abstract String getTitle();

    protected void addListener(FunctionStepPanelHandler listener)
    {
        listeners.add(listener);
    }

    protected void removeListener(FunctionStepPanelHandler listener)
    {
        listeners.remove(listener);
    }

    /**
     * Alternates between a hasNext check and a single update call, so handlers are updated in the
     * order they were added, and the method returns once the iterator is exhausted.
     */
    protected void notifyListeners()
    {
        FunctionStepPanelHandler listener = null;
        Iterator it = listeners.iterator();
        // In test mode the first listener is taken without checking that one exists.
        boolean bLoopNext = !testMode;
        while (true)
        {
            if (bLoopNext)
            {
                if (!it.hasNext())
                    return;
                bLoopNext = false;
                continue;
            }
            listener = (FunctionStepPanelHandler) it.next();
            listener.update();
            bLoopNext = true;
        }
    }

    /**
     * Returns null; a container comes only from subclasses that override this.
     */
    public JPanel getPanel()
    {
        return null;
    }

    protected ActionHandler getProperties()
    {
        return properties;
    }

    public void setProperties(ActionHandler properties)
    {
        this.properties = properties;
    }

    public ObjectEditFrame getOwner()
    {
        return owner;
    }

    public void setOwner(ObjectEditFrame owner)
    {
        this.owner = owner;
    }

    public PropertyModel getPropertyContext()
    {
        return propertyContext;
    }

    public void setPropertyContext(PropertyModel propertyContext)
    {
        this.propertyContext = propertyContext;
    }
    
}
