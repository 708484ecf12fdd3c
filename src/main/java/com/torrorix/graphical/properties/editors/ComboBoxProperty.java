package com.torrorix.graphical.properties.editors;

import com.torrorix.core.SnpsDataMap;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.tools.core.SnpsTools;

import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A kind of editor to display a combo box bound to a property.
 * <p/>
 * The items are <code>SnpsDataMap</code> instances displayed by their name.
 *
 * @see com.torrorix.graphical.properties.PropertyComponent
 */
public class ComboBoxProperty
    extends JComboBox
    implements PropertyComponent
{
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

    protected DefaultPropertyEditor delegate = new DefaultPropertyEditor(this);

    protected SnpsDataMap[] items = new SnpsDataMap[] {};

    protected ItemListener itemListener = null;

    /**
     * Whether the items are sorted by name.
     */
    private boolean sorted = false;

    public Object getValue3()
    {
        if (getItems().length > 0 && getSelectedIndex() >= 0)
        {
            try
            {
                return getItems()[getSelectedIndex()].getValue();
            }
            catch (Exception ex)
            {
                ErrorDialogs.showError(ex, this, PropertyComponent.errorMessage);
            }
        }
        return null;
    }

    /**
     * Convenience method intended to get the whole list of item objects.
     *
     */
    public SnpsDataMap[] getItems()
    {
        return items;
    }

    public Vector getItemList()
    {
        Vector result = new Vector();
        for (int i = 0; i < items.length; i++)
        {
            result.add(items[i]);
        }
        return result;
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
     * Adds a listener that fires the action handler when an item gets
     * selected.
     */
    public void addActionListener2()
    {
        if (itemListener == null)
        {
            itemListener = new SelectionListener(this);
        }

        addItemListener(itemListener);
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
     * Assigns the list of objects to be assigned to the current combo box.
     * <p/>
     * The items are sorted by name first when sorting is enabled.
     */
    public void setItems(SnpsDataMap[] iaItems)
    {
        items = iaItems;
        removeAllItems();

        if (iaItems != null)
        {
            if (isSorted())
            {
                Arrays.sort(items, new DataMapNameComparator(this));
            }
            int stringCount = 0; //Denotes the largest string length.

            // Find the length of the longest item name.
            for (int j = 0; j < items.length; j++)
            {
                String tempItem = items[j].getName();

                if (tempItem != null)
                {
                    stringCount = stringCount > tempItem.length() ? stringCount : tempItem.length();
                }
            }

            // Text shown for items without a name.
            String toAppend = "";

            for (int i = 0; i < stringCount; i++)
            {
                toAppend = toAppend + "";
            }

            for (int j = 0; j < items.length; j++)
            {
                String langName = items[j].getName();

                if ((langName != null) && (langName.length() > 0))
                {
                    addItem(new NamedItem(this, langName));
                }
                else
                {
                    addItem(toAppend);
                }
            }
        }
    }

    public void setItemsFromObjects(Object[] ia_buffer)
    {
        SnpsDataMap[] storage = new SnpsDataMap[ia_buffer.length];

        for (int i = 0; i < ia_buffer.length; i++)
        {
            storage[i] = (SnpsDataMap) ia_buffer[i];
        }

        setItems(storage);
    }

    /**
     * Assigns the items from a list of <code>SnpsDataMap</code> objects.
     *
     */
    public void setItemsFromList(List ia_list)
    {
        setItems((SnpsDataMap[]) ia_list.toArray(new SnpsDataMap[0]));
    }

    /**
     * Assigns the items from a vector of <code>SnpsDataMap</code> objects.
     *
     */
    public void setItemsFromVector(Vector ia_buffer)
    {
        setItemsFromObjects(ia_buffer.toArray());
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

    /**
     * Selects the item whose value matches the property of the given model,
     * then binds the model to the delegate.
     *
     */
    public void setPropertyModel(PropertyModel aMapping)
    {
        delegate.binding = null;

        if (aMapping == null)
        {
            return;
        }

        try
        {
            int managedIndex = 0;
            boolean found = false;

            for (int i = 0; i < getItems().length && !found; i++)
            {
                if (SnpsTools.equalsNullSafe(
                        aMapping.getProperty(getPropertyName(), Class.forName(getClassName())), getItems()[i].getValue()))
                {
                    found = true;
                }
                else
                {
                    managedIndex++;
                }
            }

            if (found)
            {
                setSelectedIndex(managedIndex);
            }
        }
        catch (Exception e)
        {
        }
        delegate.setPropertyModel(aMapping);
    }

    /**
     * Remove the action listener registered by <code>addActionListener2</code>.
     */
    public void removeActionListener2()
    {
        if (itemListener != null)
        {
            removeItemListener(itemListener);
        }
    }

    public void setSorted(boolean ab_value)
    {
        sorted = ab_value;
    }

    private boolean isSorted()
    {
        return sorted;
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
                    key = 74;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    public static String  errorMessage3 = bundle.getString(decodeString(""));
    public static boolean trace;//$JL-STATIC$
}
