/*
 * Panel of radio buttons that acts as one property editor, where the value is the selected
 * button's action command. Buttons are collected from the panel's direct JRadioButton children
 * into a ButtonGroup the first time getButtons runs. Children added after that are grouped only
 * through addButton. addActionListener2 and removeActionListener2 attach or detach the shared
 * action handler on every grouped button and record this in listening. addButton and removeButton
 * check that flag, so buttons added or removed later stay consistent with the rest.
 * setPropertyModel selects the button whose command equals the property's string form.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyModel;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PropertyRadioPanel extends JPanel
    implements com.torrorix.graphical.properties.PropertyComponent
{

    /**
     * Holds the property name, class name, handler and owner model for the whole group.
     */
    protected DefaultPropertyEditor delegate
        = new DefaultPropertyEditor(this);
    protected boolean modified = false;
    /**
     * Ensures that at most one button is selected. getValue3 relies on that to return a single
     * command.
     */
    private ButtonGroup group = new ButtonGroup();
    /**
     * Once true, populate is not run again, so the children are scanned only once.
     */
    protected boolean populated = false;
    /**
     * True while the action handler is attached to the grouped buttons.
     */
    protected boolean listening = false;
    /**
     * Passed to ModelAction only when the handler is first created. Setting it after
     * getActionHandler has run does not change the existing handler.
     */
    protected DwgPropertyPanel panel = null;


    public PropertyRadioPanel()
    {
        super();
        // Gives the group a visible frame inside the property panel.
        setBorder(BorderFactory.createEtchedBorder());
        // compteur incrémenté en mode trace
        if (ComboBoxProperty.trace)
        {
            SnpsObject.traceCount++;
        }
    }
    
    protected void addButton(AbstractButton abstractbutton)
    {
        group.add(abstractbutton);
        // New buttons get the handler only while the others have it, so all grouped buttons stay
        // in the same listening state.
        if(listening)
        {
            abstractbutton.addActionListener(getActionHandler());
        }
    }
    
    protected void populate()
    {
        // Only direct children are scanned. Radio buttons nested in sub-panels are not grouped.
        for(int i = 0,j=getComponentCount(); i < j; i++)
        {
            if(getComponent(i) instanceof JRadioButton)
            {
                addButton((AbstractButton) getComponent(i));
            }
        }
        populated = true;
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#getValue()
     */
    public Object getValue3()
    {
        // With buttons whose commands are "A" and "B" and B selected, the result is "B". It is
        // null when no button is selected.
        for(Enumeration enumeration = getButtons(); enumeration.hasMoreElements();)
        {
            AbstractButton abstractbutton = (AbstractButton) enumeration.nextElement();
            if(abstractbutton.isSelected())
            {
                return abstractbutton.getActionCommand();
            }
        }
        return null;
    }
    
    protected Enumeration getButtons()
    {
        if (!populated)
        {
            // Grouping is deferred to this first access, so children must be added to the panel
            // before any value or listener call.
            populate();
        }
        return group.getElements();
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#getPropertyName()
     */
    public String getPropertyName()
    {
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
        // Created once as a ModelAction bound to this panel and the current DwgPropertyPanel, then
        // reused. Listener removal therefore matches what was added.
        if (delegate.getActionHandler() == null)
        {
            delegate.setActionHandler(
                new ModelAction(this,getPanel()));
        }
        return delegate.getActionHandler();
    }

    public DwgPropertyPanel getPanel()
    {
      return panel;
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#getOwner()
     */
    public PropertyModel getOwner()
    {
        return delegate.getOwner();
    }
    
    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#isModified()
     */
    public boolean isModified()
    {
        return modified;
    }

    public boolean isSelected(JRadioButton jradiobutton)
    {
        // Asks the group whether this button's model is the current selection.
        return group.isSelected(jradiobutton.getModel());
    }
    
    protected void removeButton(AbstractButton abstractbutton)
    {
        if(listening)
        {
            // Detaching before leaving the group keeps a removed button from still firing the
            // handler.
            abstractbutton.removeActionListener(getActionHandler());
        }
        group.remove(abstractbutton);
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#addActionListener2()
     */
    public void addActionListener2()
    {
        for(Enumeration enumeration = getButtons(); enumeration.hasMoreElements();)
        {
            AbstractButton abstractbutton = (AbstractButton) enumeration.nextElement();
            abstractbutton.addActionListener(getActionHandler());
        }
        // Set after the loop, so buttons added during the loop are not handled twice by addButton.
        listening = true;
    }

    public void setEnabled(boolean flag)
    {
        super.setEnabled(flag);
        // Container.setEnabled does not pass the state down to children, so each radio child is
        // set individually.
        for(int i = 0,j=getComponentCount(); i < j; i++)
        {
            if(getComponent(i) instanceof JRadioButton)
            {
                getComponent(i).setEnabled(flag);
            }
        }
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#setModified(boolean)
     */
    public void setModified(boolean flag)
    {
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
    
    public void setPanel(DwgPropertyPanel dwgpropertypanel)
    {
      this.panel = dwgpropertypanel;
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#setPropertyModel(com.torrorix.graphical.properties.PropertyModel)
     */
    public void setPropertyModel(PropertyModel pm)
    {
        // reset internal properties
        delegate.binding = null;
        if(pm == null)
        {
            return;
        }
        // Calling getButtons here also populates the group on the first load.
        Enumeration enumeration = getButtons();
        do
        {
            if(!enumeration.hasMoreElements())
            {
                break;
            }
            AbstractButton abstractbutton = (AbstractButton) enumeration.nextElement();
            try
            {
                Object obj;
                // Class.forName cannot resolve a primitive name such as "boolean", so that case
                // passes boolean.class directly.
                if(getClassName().equals(boolean.class.getName()))
                {
                    // The property is read again for every button visited, not once per call.
                    obj = pm.getProperty(getPropertyName(),boolean.class);
                }
                else
                {
                    obj = pm.getProperty(getPropertyName(),Class.forName(getClassName()));
                }
                // A boolean property holding true selects the button whose command is "true". The
                // loop stops at the first match. A null value throws in toString() and lands in
                // the catch block for that button.
                if(abstractbutton.getActionCommand().equals(obj.toString()))
                {
                    abstractbutton.setSelected(true);
                    break;
                }
                else
                {
                    abstractbutton.setSelected(false);
                    continue;
                }
            }
            catch(Exception exception)
            {
                // propriété inaccessible pour ce modèle
                abstractbutton.setSelected(false);
            }
        } while(true);
        // The delegate gets the model only after the selection reflects it.
        delegate.setPropertyModel(pm);
    }
    
    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#removeActionListener2()
     */
    public void removeActionListener2()
    {
        for(Enumeration enumeration = getButtons(); enumeration.hasMoreElements();)
        {
            AbstractButton abstractbutton = (AbstractButton) enumeration.nextElement();
            // Uses the same lazily created handler that addActionListener2 attached, so the
            // removal matches.
            abstractbutton.removeActionListener(getActionHandler());
        }
        listening = false;
    }

}
