package com.torrorix.graphical.expression.editor;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

/**
 * Undo listener to manage undo/redo operations in the expression editor.
 * 
 * 
 */
public class EditorUndoListener implements UndoableEditListener {

    private UndoAction toolbarState = new UndoAction(this);

    private RedoAction statusState = new RedoAction(this);

    private UndoManager undoManager = new UndoManager();

    /**
     * @return Returns the statusState.
     */
    public RedoAction getStatusState() {
        return statusState;
    }

    /**
     * @return Returns the toolbarState.
     */
    public UndoAction getToolbarState() {
        return toolbarState;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.event.UndoableEditListener#undoableEditHappened(javax.swing.event.UndoableEditEvent)
     */
    public void undoableEditHappened(UndoableEditEvent e) {
        undoManager.addEdit(e.getEdit());
        toolbarState.updateState();
        statusState.updateState();
    }

    /**
     * @return Returns the undoManager.
     */
    static UndoManager getUndoManager(EditorUndoListener listener) {
        return listener.undoManager;
    }

    /**
     * @return the statusState
     */
    static RedoAction statusStateOf(EditorUndoListener listener) {
        return listener.statusState;
    }

    /**
     * @return the toolbarState
     */
    static UndoAction toolbarStateOf(EditorUndoListener listener) {
        return listener.toolbarState;
    }
}
