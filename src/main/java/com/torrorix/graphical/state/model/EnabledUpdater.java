/*
 * On each property change of a state item, sets the editor's add action enabled to the editor's
 * current isSaveEnabled result.
 */
package com.torrorix.graphical.state.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *监听属性变化的类,用来更新添加状态的动作是否可用
 */
class EnabledUpdater implements PropertyChangeListener {
    final StateListEditor editor;

    EnabledUpdater(StateListEditor model) {
        editor = model;   
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        editor.getAddAction().setEnabled(editor.isSaveEnabled());
    }
}
