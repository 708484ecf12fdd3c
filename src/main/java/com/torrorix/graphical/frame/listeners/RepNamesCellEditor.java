/*
 * Edits a table cell holding a Vector of SnpUOMRep entries and shows it as a read-only text field
 * of repository names next to a small button. For each entry it looks up the SnpRemRep by
 * repository id, using the edited object's connections and security token, and joins the names.
 * The button's listener and RepAddActionListener reach the private fields through the static
 * accessors and can replace the selection. getCellEditorValue returns that selection as the cell's
 * new value.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpUOMRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRemRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUOMRep;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.sql.SnpsParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

class RepNamesCellEditor extends AbstractCellEditor
	implements TableCellEditor
{
	private DwgObject object;
	/**
	 * Set from the cell value when editing starts and replaceable through setSelection, this is
	 * what the edit returns.
	 */
	private Vector selection;
	private ObjectEditFrame owner;
	/**
	 * One add listener is created per editor instance, not per edit.
	 */
	private ActionListener listener = new RepAddActionListener(this);

	public RepNamesCellEditor(DwgObject dwgobject, ObjectEditFrame objecteditframe)
	{
	    object = dwgobject;
	    owner = objecteditframe;
	}

	public Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int i, int j)
	{
	    boolean flag1 = AppConfig.verbose;
	    // The cell value must be a Vector or null, because any other type fails this cast.
	    selection = (Vector)obj;
	    JPanel jpanel = new JPanel();
	    jpanel.setLayout(new BorderLayout());
	    JButton jbutton = new JButton(decodeString(""));
	    // The button is sized at a fixed 15 by 15 pixels.
	    jbutton.setPreferredSize(new Dimension(15, 15));
	    jpanel.add(jbutton, decodeString(""));
	    JTextComponent jtextcomponent = new PopupTextField();
	    jtextcomponent.setEditable(false);
	    jpanel.add(jtextcomponent, decodeString(""));
	    // The select listener receives this editor and the cell value as it was when editing
	    // began.
	    jbutton.addActionListener(new RepSelectActionListener(this, obj));
	    // A null cell shows empty text, and when AppConfig.verbose is false the panel is returned
	    // here.
	    if(obj == null)
	    {
	        jtextcomponent.setText("");
	        if(!flag1)
	            return jpanel;
	    }
	    StringBuffer stringbuffer = null;
	    // The text field is refreshed from the buffer after each entry, so it builds up name by
	    // name.
	    for(Iterator iterator = ((Vector)obj).iterator(); iterator.hasNext(); jtextcomponent.setText(stringbuffer.toString()))
	        try
	        {
	            // Every element must be a SnpUOMRep, or this cast throws inside the try and is
	            // caught below.
	            GeneratedSnpUOMRep uomrep = (SnpUOMRep)iterator.next();
	            // The repository is found by its id as parameter type 2, through the edited
	            // object's repository connection, security connection and token.
	            GeneratedSnpRemRep remrep = (SnpRemRep)GeneratedSnpRemRep.getObjectByIdent(new SnpsParam[] {
	                new SnpsParam(uomrep.getRepId(), 2, decodeString(""))
	            }, object.getRepositoryConnection(), object.getSecurityConnection(), object.getSecurityToken());
	            // The buffer is created on the first successful lookup, and each later name is
	            // preceded by a fixed literal.
	            if(stringbuffer == null)
	            {
	                stringbuffer = new StringBuffer();
	                if(flag1)
	                    stringbuffer.append("");
	            } else
	            {
	                stringbuffer.append("");
	            }
	            stringbuffer.append(remrep.getRepName());
	        }
	        catch(Exception exception)
	        {
	            // A failed lookup is printed to standard error and its name is left out of the
	            // text.
	            exception.printStackTrace();
	        }

	    return jpanel;
	}

	public Object getCellEditorValue()
	{
	    // Returns the Vector itself, including any replacement a listener made through
	    // setSelection.
	    return selection;
	}

    /**
     * These static accessors give the listener classes in this package access to the private
     * fields.
     */
    static DwgObject getObject(RepNamesCellEditor repnamescelleditor)
    {
        return repnamescelleditor.object;
    }

    static void setSelection(RepNamesCellEditor repnamescelleditor, Vector vector)
    {
        repnamescelleditor.selection = vector;
    }

    static Vector getSelection(RepNamesCellEditor repnamescelleditor)
    {
        return repnamescelleditor.selection;
    }

    static ObjectEditFrame getOwner(RepNamesCellEditor repnamescelleditor)
    {
        return repnamescelleditor.owner;
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String s)
    {
        // Applies a five-key cycling XOR, so applying it twice gives back the input.
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 21;
                break;
            case 1:
                key = 71;
                break;
            case 2:
                key = 87;
                break;
            case 3:
                key = 13;
                break;
            default:
                key = 47;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }

        return new String(ac);
    }
}
