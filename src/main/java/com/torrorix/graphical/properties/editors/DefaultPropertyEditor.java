package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.PropertyModel;

/**
 * Default implementation of the <code>PropertyComponent</code> interface.
 * <p/>
 * This class represents a generic property editor. Since it is intended to be
 * used as a standalone delegate, every property editor will need to give it
 * its appropriate reference.
 *
 * @see com.torrorix.graphical.properties.PropertyComponent
 */
public class DefaultPropertyEditor
    implements PropertyComponent
{
    // The editor's name.
    protected String label = "";

    // The type of value handled by this editor.
    protected String propertyName = "";

    // The meta model bound to this property editor.
    protected PropertyModel binding = null;

    // The action handler for this editor.
    protected ActionHandler action = null;
    private boolean          modified = false;

    /**
     * Creates a new DefaultPropertyEditor object.
     *
     * @param owner The attaching component as <code>PropertyComponent</code>.
     */
    public DefaultPropertyEditor(PropertyComponent owner)
    {
    }


    /**
     * Gets the visual component's value. To be overridden by the visual
     * component.
     */
    public Object getValue3()
    {
        return null;
    }


    /**
     * Returns the name displayed by the current input component for its
     * corresponding property.
     *
     * @return The name to be displayed beside the property input component.
     */
    public String getPropertyName()
    {
        return label;
    }

    /**
     * Returns the name of the value this entry is using to edit its property.
     *
     * @return The kind of value this input is entry caring for, as a string.
     */
    public String getClassName()
    {
        return propertyName;
    }

    /**
     * Returns the action handler linked to the current editor.
     *
     * @return The action handler for this property editor.
     */
    public ActionHandler getActionHandler()
    {
        return action;
    }

    /**
     * Accessor returning the property model wrapping all data for this editor.
     * This carrier contains all information and data to be managed.
     *
     * @return The proprty model linked to this editor.
     */
    public PropertyModel getOwner()
    {
        return binding;
    }

    /**
     * Returns whether the property has been modified.
     */
    public boolean isModified()
    {
        return modified;
    }

    /**
     * Adds an action listener on the visual component. To be overridden by the
     * visual component.
     *
     */
    public void addActionListener2()
    {
    }

    /**
     * Sets the bound property flag.
     *
     * @param flag Raw modification flag to store into this entry to indicate
     *             whether it must be saved or not.
     */
    public void setModified(boolean flag)
    {
        modified = flag;
    }

    /**
     * Lets this entry inform the user what property it is editing.
     *
     * @param aLabel What to write beside this property editor to display the
     *               property name.
     */
    public void setPropertyName(String aLabel)
    {
        label = aLabel;
    }

    /**
     * Sets the kind of visual component able to handle this entry's value.
     *
     * @param aValueClass Kind of class instances this property editor is able
     *                    to handle.
     */
    public void setClassName(String aValueClass)
    {
        propertyName = aValueClass;
    }

    /**
     * Attaches an action handler to this property editor.
     *
     * @param aListener The action handler for this property editor.
     */
    public void setActionHandler(ActionHandler aListener)
    {
        action = aListener;
    }

    /**
     * Binds a property model to this property editor.
     *
     * @param aMapping The model to link with this property editor.
     */
    public void setPropertyModel(PropertyModel aMapping)
    {
        binding = aMapping;
    }

    /**
     * Removes any action listener from this visual component. To be
     * overridden by the visual component.
     *
     */
    public void removeActionListener2()
    {
    }
}
