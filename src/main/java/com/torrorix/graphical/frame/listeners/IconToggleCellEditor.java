/*
 * Provides a table cell editor that steps a cell through three status values and shows the icon of
 * the current one. getTableCellEditorComponent records the cell's status and sets the matching
 * icon on a single shared label. That label carries a MousePressListener built with this editor,
 * and the static stopEditing and getOwner helpers give such outside classes access to
 * fireEditingStopped and the owner. getCellEditorValue then returns the status that follows the
 * recorded one.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class IconToggleCellEditor extends AbstractCellEditor
	implements TableCellEditor
{
	/**
	 * Holds the status of the cell being edited and starts as an empty string; getCellEditorValue
	 * returns an empty string for any value it does not recognise.
	 */
	private String value;
	private JLabel label;
	final ObjectAuthFrame owner;

	public IconToggleCellEditor(ObjectAuthFrame objectauthframe)
	{
	    owner = objectauthframe;
	    value = "";
	    label = new JLabel();
	    // The same label is reused for every cell edited, and its mouse listener receives this
	    // editor.
	    label.addMouseListener(new MousePressListener(this));
	}

	public Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int i, int j)
	{
	    boolean flag1 = AppConfig.verbose;
	    // A null or unrecognised value leaves the icon and value from the previous edit in place,
	    // and the label is returned unchanged.
	    if(obj != null)
	    {
	        if(obj.equals(ObjectAuthFrame.getStatusNone()))
	        {
	            label.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
	            value = ObjectAuthFrame.getStatusNone();
	            if(!flag1)
	            {
	                // Alignment 0 is SwingConstants.CENTER, and the text is cleared so that only
	                // the icon shows.
	                label.setHorizontalAlignment(0);
	                label.setText("");
	                return label;
	            }
	        }
	        if(obj.equals(ObjectAuthFrame.getStatusSystem()))
	        {
	            label.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
	            value = ObjectAuthFrame.getStatusSystem();
	            if(!flag1)
	            {
	                label.setHorizontalAlignment(0);
	                label.setText("");
	                return label;
	            }
	        }
	        if(obj.equals(ObjectAuthFrame.getStatusGranted()))
	        {
	            label.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
	            value = ObjectAuthFrame.getStatusGranted();
	        }
	    }
	    label.setHorizontalAlignment(0);
	    label.setText("");
	    return label;
	}

	/**
	 * Each finished edit moves the status one step: none becomes system, system becomes granted,
	 * and granted becomes none. For example, a cell holding granted is written back as none.
	 */
	public Object getCellEditorValue()
	{
	    if(value.equals(ObjectAuthFrame.getStatusNone()))
	        return ObjectAuthFrame.getStatusSystem();
	    if(value.equals(ObjectAuthFrame.getStatusSystem()))
	        return ObjectAuthFrame.getStatusGranted();
	    if(value.equals(ObjectAuthFrame.getStatusGranted()))
	        return ObjectAuthFrame.getStatusNone();
	    else
	        return "";
	}


    /**
     * fireEditingStopped is protected in AbstractCellEditor, so this static bridge lets other
     * classes end the edit.
     */
    static void stopEditing(IconToggleCellEditor celleditor)
    {
        celleditor.fireEditingStopped();
    }

    static ObjectAuthFrame getOwner(IconToggleCellEditor celleditor)
    {
        return celleditor.owner;
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String s)
    {
        // The key repeats every five character positions, and because XOR is its own inverse the
        // same routine both encodes and decodes.
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 2;
                break;
            case 1:
                key = 61;
                break;
            case 2:
                key = 86;
                break;
            case 3:
                key = 17;
                break;
            default:
                key = 23;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }

        return new String(ac);
    }
}
