package com.torrorix.graphical.actions2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncAction implements ActionListener
{
    final ObjectSelector2 editor;

    SyncAction(ObjectSelector2 editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent event)
    {
        ObjectSelector2.stateOf(editor).setModified( ObjectSelector2.frameOf(editor).isModified() );
    }
}
