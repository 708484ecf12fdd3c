/*
 * Declares what a property editor view must offer. Callers hand it option sets, objects, names and
 * parameter bindings, switch its visibility, enabled, editable and read-only state, and ask
 * whether it was modified. They also register item, selection, action and change listeners on it.
 * Only the signatures are fixed here; how each call behaves depends on the implementing class.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.tree.TreePath;

public interface EditorView
{
    void setNode(OptionSet node);
    void setNodes(OptionSet[] node);
    void setObject(Object node);
    void setObjects(Object[] node);
	void setProperties(ParamBinding[] value);
	void removeProperties(ParamBinding[] value);
    void setNames(final String[] nameList);

	void show();

    void setVisibleFlag(boolean b);
    
    SnpsSplitFrame getFrame();

    void setEnabled( boolean enabled );
    
    void setEditable( boolean editable );
    
    boolean isModified();
        
    
    void setSelectionPaths(TreePath[] paths);


    void setReadOnly(boolean value);

    void addProperty(ParamBinding value);
    void removeProperty(ParamBinding value);
    void updateProperty(ParamBinding value);
    void selectProperty(ParamBinding value);


    void addItemListener( ItemListener listener );
    void removeItemListener( ItemListener listener );
    void addSelectionListener( ItemListener listener );
    void removeSelectionListener( ItemListener listener );
    void addActionListener( ActionListener listener );
    void removeActionListener( ActionListener listener );
    /**
     * The add method carries a 2 suffix but its matching remove does not, so pair
     * addChangeListener2 with removeChangeListener when wiring a change listener.
     */
    void addChangeListener2( ActionListener listener );
    void removeChangeListener( ActionListener listener );

}
