/*
 * Wires the editor component of a ComponentCellEditor so that component events end the edit. The
 * constructor first tries to bind itself through the method that MethodLookup returns for the
 * component's class. It uses MethodLookup's third method only when that first binding fails, and
 * then registers itself as a focus listener in every case. Action and item callbacks both call
 * stopCellEditing on the shared editor, and the focus callbacks do nothing.
 */
package com.torrorix.framework.table.editor;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.swing.MethodLookup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CellEditorListener2 implements ActionListener, ItemListener, FocusListener, Serializable
{
    final ComponentCellEditor editor;
    
    public CellEditorListener2(final ComponentCellEditor editor) {
        final int editCount = ComponentCellEditor.editCount;
        this.editor = editor;
        // The fallback runs only when the first binding returns false, so a component gets at most
        // one of the two reflective bindings.
        if (!this.bindActionListener(editor.editorComponent)) {
            this.bindItemListener(editor.editorComponent);
        }
        // This is added whatever happened above; with empty focus callbacks, losing focus does not
        // end or cancel the edit.
        editor.editorComponent.addFocusListener(this);
        if (editCount != 0) {
            ++SnpsObject.pendingCount;
        }
    }
    
    /**
     * Returns true only when MethodLookup yields a method and invoking it on the editor's
     * component with this listener throws none of the three caught reflection exceptions. Any of
     * those exceptions gives false, so the constructor tries the item binding instead.
     */
    private boolean bindActionListener(final Component component) {
        final Method lookupMethod = MethodLookup.lookupMethod(this.editor.editorComponent.getClass());
        if (lookupMethod != null) {
            try {
                lookupMethod.invoke(this.editor.editorComponent, this);
                return true;
            }
            catch (IllegalArgumentException ignored) {}
            catch (IllegalAccessException ignored) {}
            catch (InvocationTargetException ignored) {}
        }
        return false;
    }
    
    /**
     * Works like bindActionListener but uses lookupThirdMethod; the constructor ignores its
     * result.
     */
    private boolean bindItemListener(final Component component) {
        final Method itemListenerMethod = MethodLookup.lookupThirdMethod(this.editor.editorComponent.getClass());
        if (itemListenerMethod != null) {
            try {
                itemListenerMethod.invoke(this.editor.editorComponent, this);
                return true;
            }
            catch (IllegalArgumentException ignored) {}
            catch (IllegalAccessException ignored) {}
            catch (InvocationTargetException ignored) {}
        }
        return false;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // Every action event from the component commits the edit through the editor.
        this.editor.stopCellEditing();
    }
    
    @Override
    public void itemStateChanged(final ItemEvent itemEvent) {
        this.editor.stopCellEditing();
    }
    
    @Override
    public void focusGained(final FocusEvent focusEvent) {
    }
    
    @Override
    public void focusLost(final FocusEvent focusEvent) {
    }
}
