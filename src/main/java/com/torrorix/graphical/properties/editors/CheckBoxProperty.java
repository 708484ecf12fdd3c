package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.PropertyModel;

import javax.swing.JCheckBox;

/**
 * This class acts as a property visual component wrapping a check box in
 * relation to the attached value's editor.
 * <p/>
 * Each state of the check box stands for a configurable value.
 */
public class CheckBoxProperty
    extends JCheckBox
    implements PropertyComponent
{
    protected DefaultPropertyEditor delegate = new DefaultPropertyEditor(this);

    protected String falseValue = "";

    protected String trueValue = "";

    /**
     * Interprets and returns the current visual component value. This behavior
     * is overridden.
     *
     */
    public Object getValue3()
    {
        return isSelected() ? getTrueValue() : getFalseValue();
    }

    /**
     * Returns the value stored when this checkbox is not checked or false.
     *
     */
    public String getFalseValue()
    {
        return falseValue;
    }

    /**
     * Returns the value stored when this checkbox is checked or true.
     *
     */
    public String getTrueValue()
    {
        return trueValue;
    }

    /**
     * Returns the name displayed by the current entry for its
     * corresponding property.
     *
     * @return The name to be displayed beside the property input component.
     */
    public String getPropertyName()
    {
        return delegate.getPropertyName();
    }

    /**
     * Returns the name of the value this entry is using to edit its property.
     *
     * @return The kind of value this input is entry caring for, as a string.
     */
    public String getClassName()
    {
        return delegate.getClassName();
    }

    /**
     * Returns the action handler linked to the current editor.
     *
     * @return The action handler for this property editor.
     */
    public ActionHandler getActionHandler()
    {
        if (delegate.getActionHandler() == null)
        {
            delegate.setActionHandler(new ActionHandler());
        }

        return delegate.getActionHandler();
    }

    /**
     * Accessor returning the property model wrapping all data for this editor.
     * This carrier contains all information and data to be managed.
     *
     * @return The proprty model linked to this editor.
     */
    public PropertyModel getOwner()
    {
        return delegate.getOwner();
    }

    /**
     * This editor does not track modifications.
     */
    public boolean isModified()
    {
        return false;
    }

    /**
     * Adds an action to the check box. This action is actually an action
     * handler configured to transfer the event to the property where it will
     * be handled.
     *
     */
    public void addActionListener2()
    {
        addActionListener(getActionHandler());
    }

    /**
     * Sets the value to be stored when the checkbox is not ticked or when
     * it is false.
     *
     * @param aValue The arbitrary value to assign to this checkbox.
     */
    public void setFalseValue(String aValue)
    {
        falseValue = aValue;
    }

    /**
     * Sets the value to be stored when the checkbox is ticked or true.
     *
     * @param aValue The arbitrary value to assign to this checkbox.
     */
    public void setTrueValue(String aValue)
    {
        trueValue = aValue;
    }

    /**
     * Ignored: this editor does not track modifications.
     *
     * @param flag Raw modification flag.
     */
    public void setModified(boolean flag)
    {
    }

    /**
     * Lets this entry inform the user what property it is editing.
     *
     * @param aLabel What to write beside this property editor to display the
     *               property name.
     */
    public void setPropertyName(String aLabel)
    {
        delegate.setPropertyName(aLabel);
    }

    /**
     * Sets the kind of visual component able to handle this entry's value.
     *
     * @param aValueClass Kind of class instances this property editor is able
     *                    to handle.
     */
    public void setClassName(String aValueClass)
    {
        delegate.setClassName(aValueClass);
    }

    public void setActionHandler(ActionHandler aListener)
    {
        delegate.setActionHandler(aListener);
    }

    public void setPropertyModel(PropertyModel aMapping)
    {
        delegate.binding = null;

        if (aMapping == null)
        {
            return;
        }

        try
        {
            String className = getClassName();
            if (primaryClass == null)
            {
                try
                {
                    primaryClass = Class.forName(decodeString(""));
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            if (className.equals(primaryClass.getName()))
            {
                setSelected(
                    ((Boolean) aMapping.getProperty(getPropertyName(), primaryClass)).equals(
                        new Boolean(getTrueValue())));
            }
            else if (getClassName().equals(boolean.class.getName()))
            {
                setSelected(
                    ((Boolean) aMapping.getProperty(getPropertyName(), Boolean.TYPE)).equals(new Boolean(getTrueValue())));
            }
            else
            {
                setSelected(aMapping.getProperty(getPropertyName(), Class.forName(getClassName())).equals(getTrueValue()));
            }
        }
        catch (Exception e)
        {
            setSelected(false);
        }

        delegate.setPropertyModel(aMapping);
    }

    public void removeActionListener2()
    {
        removeActionListener(getActionHandler());
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decodeString(String s)
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }


    static Class primaryClass;//$JL-STATIC$
    static Class secondaryClass;//$JL-STATIC$
}
