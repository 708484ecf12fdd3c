/*
 * Read-only JLabel form of a property editor. It shows the bound property's value as text and
 * ignores enabling and modified calls, and its listener methods do nothing, so isModified is
 * always false. When a model is set, the label looks the property up by name and class. It shows
 * the value's toString(), no text for a null value, or a bundle message when the lookup fails, and
 * only then passes the model to the delegate. Bundle names and keys go through a private XOR
 * decode helper.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyModel;

import java.util.ResourceBundle;

import javax.swing.JLabel;

/**
 * Cette classe definit un JLabel en tant que composant d'edition de propriete. <br>
 *
 * @see DwgPropertyPanel
 * 
 */
public class PropertyLabel extends JLabel 
   implements com.torrorix.graphical.properties.PropertyComponent
{

    /**
     * Holds the property name, class name, handler and owner model. The label itself keeps only
     * its text.
     */
    protected DefaultPropertyEditor delegate = new DefaultPropertyEditor(this);
    /**
     * Loaded once when the class is initialised. A missing bundle makes getBundle throw there, so
     * the class cannot be loaded at all.
     */
    protected static ResourceBundle bundle =
        ResourceBundle.getBundle(decode(""));

    public PropertyLabel()
    {
        super();
    }
    
    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#getValue()
     */
    public Object getValue3()
    {
        // Any exception is reported in an error dialog, and null is returned instead of the text.
        try
        {
            return getText();
        }
        catch(Exception exc)
        {
            ErrorDialogs.showError(exc,this,com.torrorix.graphical.properties.PropertyComponent.errorMessage);
            return null;
        }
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
        // Creates a plain ActionHandler on first use and reuses it afterwards.
        if (delegate.getActionHandler() == null)
            delegate.setActionHandler(new ActionHandler());
        return delegate.getActionHandler();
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
        // Always false, because the label offers no way to edit its text.
        return false;
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#addActionListener2()
     */
    public void addActionListener2()
    {
        // rien a proceder
    }

    /**
     * Dans la classe PropertyLabel, le champ est non editable :
     * setEnabled est sans effet.
     * @param flag un boolean.
     */
    public void setEnabled(boolean flag)
    {
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#setModified(boolean)
     */
    public void setModified(boolean flag)
    {
        // rien a proceder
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
        if(propertymodel == null)
        {
            return;
        }
        
        try
        {
            // Class.forName needs a full class name. A null name, a primitive name such as
            // "boolean", or a failing getProperty all end in the catch block.
            Object obj = propertymodel.getProperty(getPropertyName(),Class.forName(getClassName()));
            if (obj != null)
            {
                setText(obj.toString());
                if (ComboBoxProperty.trace)
                    setText(null);
            }
            else
                setText(null);
        }
        catch(Exception exc)
        {
            // propriété inaccessible pour ce modèle
            setText(bundle.getString(decode("")));
        }
        // The delegate receives the model after the text is set, including when the lookup failed.
        delegate.setPropertyModel(propertymodel);
    }
    
    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#removeActionListener2()
     */
    public void removeActionListener2()
    {
        // rien a proceder
    }

    // déchiffre une chaîne masquée par XOR
    private static String decode(String s)
    {
        // XORs each character with a key chosen by its position modulo 5. The key sequence repeats
        // every five characters, so index 5 uses the same key as index 0. Because XOR undoes
        // itself, applying decode twice returns the input.
        char[] arrayOfChar = s.toCharArray();
        for (int j = 0,i=arrayOfChar.length; j < i; ++j)
        {
            int key;
            switch (j % 5)
            {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 110;
                    break;
            }
            // All keys are below 128, so only the low seven bits of each character can change.
            arrayOfChar[j] = (char)(arrayOfChar[j] ^ key);
        }
        return new String(arrayOfChar);
    }

}
