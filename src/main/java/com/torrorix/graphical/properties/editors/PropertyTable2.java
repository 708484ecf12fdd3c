/*
 * JTable base for property editors. It keeps the name, class, handler and owner in a
 * DefaultPropertyEditor but exposes no value: getValue3 returns null. A modified flag is cleared
 * whenever a new table model is installed. A listening flag is toggled by addActionListener2 and
 * removeActionListener2. All instances share one static font whose family name comes from the
 * private XOR decode helper.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyModel;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class PropertyTable2 extends JTable
    implements com.torrorix.graphical.properties.PropertyComponent
{

    /**
     * Holds the property name, class name, handler and owner model. The table's data lives in its
     * TableModel.
     */
    protected DefaultPropertyEditor delegate
        = new DefaultPropertyEditor(this);
    /**
     * Reset to false by every setModel call, so a change made on one model never carries over to
     * the next.
     */
    protected boolean modified = false;
    /**
     * Records whether addActionListener2 or removeActionListener2 was called last. Nothing else in
     * this class changes it.
     */
    protected boolean listening = false;
    /**
     * Built once at class initialisation with plain style (0) and size 11. The single instance is
     * shared by every table.
     */
    public static final Font font = new Font(decode(""),0,11);


    public PropertyTable2()
    {
        super();
        setFont(font);
        // Mode 0 is JTable.AUTO_RESIZE_OFF, so columns keep their set widths and wider content
        // scrolls horizontally instead of squeezing the columns.
        setAutoResizeMode(0);
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#getValue()
     */
    public Object getValue3()
    {
        // Always null, whatever the table shows.
        return null;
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
        return modified;
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#addActionListener2()
     */
    public void addActionListener2()
    {
        listening = true;
    }

    /**
     * Overriden to reset modified property
     */
    public void setModel(TableModel tablemodel)
    {
        // DescriptionTable's override calls this first, then updates the model's read-only flag.
        super.setModel(tablemodel);
        setModified(false);
    }

    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#setModified(boolean)
     */
    public void setModified(boolean flag)
    {
        modified = flag;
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
       // A null model only clears the binding. The delegate keeps its previous owner.
       if(propertymodel == null)
        {
            return;
        }
        delegate.setPropertyModel(propertymodel);
    }
    
    /**
     * @see com.torrorix.graphical.properties.PropertyComponent#removeActionListener2()
     */
    public void removeActionListener2()
    {
        listening = false;
    }

    // déchiffre une chaîne masquée par XOR
    private static String decode(String s)
    {
        // XORs each character with a key chosen by its position modulo 5. The keys repeat every
        // five characters, and applying decode twice returns the input.
        char[] arrayOfChar = s.toCharArray();
        for (int j = 0,i=arrayOfChar.length; j < i; ++j)
        {
            int key;
            switch (j % 5)
            {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 100;
                    break;
            }
            arrayOfChar[j] = (char)(arrayOfChar[j] ^ key);
        }
        return new String(arrayOfChar);
    }

}
