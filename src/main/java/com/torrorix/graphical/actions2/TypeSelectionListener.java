package com.torrorix.graphical.actions2;

import com.torrorix.framework.metadata.ClassInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TypeSelectionListener implements ItemListener {

    final ObjectSelector2 editor;

    TypeSelectionListener(ObjectSelector2 editorView) {
        editor = editorView;
    }

    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            ObjectSelector2.setRootInfo(editor, ObjectSelector2.stateOf(editor).getFirstItem());
            ObjectSelector2.stateOf(editor).setDefinition( (OptionSet) event.getItem() );
            ObjectSelector2.stateOf(editor).setSelection( (ClassInfo) null );

            ObjectSelector2.frameOf(editor).setObjects(
                ObjectSelector2.childrenOf(
                    editor, ObjectSelector2.stateOf(editor).getDefinition()
                )
            );

            if (ObjectSelector2.stateOf(editor).getSelection() == null)
            {
                ObjectSelector2.frameOf(editor).setObject(ObjectSelector2.getPlaceholder());
                if( ParamValue.bypassFlag )
                {
                    ObjectSelector2.frameOf(editor).setObject(ObjectSelector2.stateOf(editor).getSelection());
                }
            }
            else
            {
                ObjectSelector2.frameOf(editor).setObject(ObjectSelector2.stateOf(editor).getSelection());
            }
            ObjectSelector2.syncStateOf(editor);
            ObjectSelector2.refreshViewOf(editor);
        }
    }
}
