package com.torrorix.graphical.actions2;

import com.torrorix.framework.metadata.ClassInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ObjectSelectionListener implements ItemListener {

    final ObjectSelector2 editor;

    ObjectSelectionListener(ObjectSelector2 editorView) {
        editor = editorView;
    }

    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            Object obj = event.getItemSelectable().getSelectedObjects()[0];
            
            ObjectSelector2.setRootInfo(editor, ObjectSelector2.stateOf(editor).getFirstItem());
            if( obj == ObjectSelector2.getPlaceholder() )
            {
                ObjectSelector2.stateOf(editor).setSelection((ClassInfo)null);
                if( ParamValue.bypassFlag )
                {
                    ObjectSelector2.stateOf(editor).setSelection( (ClassInfo)obj );
                }
            }
            else
            {
                ObjectSelector2.stateOf(editor).setSelection( (ClassInfo)obj );
            }
            ObjectSelector2.syncStateOf(editor);
            ObjectSelector2.refreshViewOf(editor);
        }
    }
}
