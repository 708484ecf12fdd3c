/*
 * Reacts to a new object choice in a selection component. It records the root info, stores the
 * chosen ClassInfo (or null for the placeholder) as the editor state's selection, then syncs the
 * state and refreshes the view.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.framework.metadata.ClassInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ObjectSelectionListener implements ItemListener {

    final EditValueAction editor;

    ObjectSelectionListener(EditValueAction editorView) {
        editor = editorView;
    }

    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            // Only the first of the selected objects is used; events other than SELECTED are
            // ignored.
            Object obj = event.getItemSelectable().getSelectedObjects()[0];
            
            // Root info is taken from the state's first item before the selection changes.
            EditValueAction.setRootInfo(editor, EditValueAction.stateOf(editor).getFirstItem());
            if( obj == EditValueAction.getPlaceholder() )
            {
                EditValueAction.stateOf(editor).setSelection((ClassInfo)null);
                // When ParamValue.bypassFlag is set, the placeholder object itself is then passed
                // as the selection after the null.
                if( ParamValue.bypassFlag )
                {
                    EditValueAction.stateOf(editor).setSelection( (ClassInfo)obj );
                }
            }
            else
            {
                EditValueAction.stateOf(editor).setSelection( (ClassInfo)obj );
            }
            // Sync runs before refresh so the view redraws from the updated state.
            EditValueAction.syncStateOf(editor);
            EditValueAction.refreshViewOf(editor);
        }
    }
}
