/*
 * Reacts to a new type choice. It records root info, makes the chosen OptionSet the state's
 * definition and clears the selection, loads that definition's children into the frame, and shows
 * the placeholder or the current selection. It then syncs the state and refreshes the view.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.framework.metadata.ClassInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TypeSelectionListener implements ItemListener {

    final EditValueAction editor;

    TypeSelectionListener(EditValueAction editorView) {
        editor = editorView;
    }

    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            EditValueAction.setRootInfo(editor, EditValueAction.stateOf(editor).getFirstItem());
            // Clearing the selection after changing the definition drops an object that belongs to
            // the previous type.
            EditValueAction.stateOf(editor).setDefinition( (OptionSet) event.getItem() );
            EditValueAction.stateOf(editor).setSelection( (ClassInfo) null );

            // The frame's object list is rebuilt from the new definition before an object is
            // chosen.
            EditValueAction.frameOf(editor).setObjects(
                EditValueAction.childrenOf(
                    editor, EditValueAction.stateOf(editor).getDefinition()
                )
            );

            if (EditValueAction.stateOf(editor).getSelection() == null)
            {
                EditValueAction.frameOf(editor).setObject(EditValueAction.getPlaceholder());
                // When ParamValue.bypassFlag is set, the frame's object is then set again to the
                // state's selection, replacing the placeholder.
                if( ParamValue.bypassFlag )
                {
                    EditValueAction.frameOf(editor).setObject(EditValueAction.stateOf(editor).getSelection());
                }
            }
            else
            {
                EditValueAction.frameOf(editor).setObject(EditValueAction.stateOf(editor).getSelection());
            }
            // Sync runs before refresh so the view redraws from the updated state.
            EditValueAction.syncStateOf(editor);
            EditValueAction.refreshViewOf(editor);
        }
    }
}
