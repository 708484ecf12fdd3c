/*
 * Copies the frame's modified flag into the editor state when triggered.
 */
package com.torrorix.graphical.actions2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncAction implements ActionListener
{
    final EditValueAction editor;

    SyncAction(EditValueAction editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent event)
    {
        EditValueAction.stateOf(editor).setModified( EditValueAction.frameOf(editor).isModified() );
    }
}
