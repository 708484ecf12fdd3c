/*
 * Takes the editor's selected rows out of its list model and parks each removed StateItem in the
 * editor's pending collection. The constructor takes its label from SnpResEditFrame and its icon
 * from a resource of a lazily loaded class. It starts disabled when the editor is read-only. Each
 * moved item has its property listener detached, and the editor's add action has its enabled state
 * reset from isSaveEnabled.
 */
package com.torrorix.graphical.state.model;

import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

class MoveSelectedAction extends AbstractAction {

    final StateListEditor editor;

    public MoveSelectedAction(StateListEditor editor) throws ClassNotFoundException {
        super(SnpResEditFrame.getString(decrypt("")), new ImageIcon(getIconClass().getResource(decrypt(""))));
        this.editor = editor;
        setEnabled(!editor.isReadOnly());
    }

    // Resolves the class used to load the icon resource once and caches it.
    private static Class getIconClass() {
        // The class is kept in a static field, so Class.forName runs again only until a lookup
        // succeeds.
        Class iconClass = MoveSelectedAction.iconClass;
        if(iconClass == null)
        {
            try
            {
                iconClass = Class.forName(decrypt(""));
            }
            catch(ClassNotFoundException e)
            {
                // The checked exception becomes an Error so the lookup can sit inside the
                // super(...) argument, where it could not be caught.
                throw new NoClassDefFoundError(e.getMessage());
            }
            MoveSelectedAction.iconClass = iconClass;
        }
        return iconClass;
    }

    public void actionPerformed(ActionEvent e) {
        int i = StateItem.counter;
        // An empty selection ends the action before the list is touched.
        if(editor.getSelectionModel().isSelectionEmpty())
            return;
        int itemIndex = 0;
        // While set, the index is checked against the list size before the next item is visited.
        boolean outerFlag = i == 0;
        while(true)
        {
            if(outerFlag)
            {
                if(itemIndex < editor.listModel.getSize())
                {
                    outerFlag = false;
                    continue;
                }
                if(i == 0)
                    return;
            }
            else if(editor.getSelectionModel().isSelectedIndex(itemIndex))
            {
                // The item leaves the model at the current index, and its listener is detached so
                // the editor stops tracking it once it sits in pending.
                StateItem si = (StateItem)editor.listModel.remove(itemIndex);
                si.removePropertyChangeListener(decrypt(""), editor.listener);
                editor.pending.add(si);
                // The add action is refreshed after each move because pending has just grown.
                editor.getAddAction().setEnabled(editor.isSaveEnabled());
            }
            itemIndex++;
            outerFlag = true;
        }
    }

    private static String decrypt(String s) {
        // XORs each character with a key chosen by its index modulo 5; applying it twice restores
        // the input.
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
            ac[j] ^= (char)(j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 79 : 121 : 71 : 96 : 110);

        return new String(ac);
    }

    /**
     * Shared by all instances and null until getIconClass first fills it.
     */
    static Class iconClass;
}
