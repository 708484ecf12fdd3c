/*
 * Receives the GB object chosen in the editor tree; it extends EventListener so it can be kept in
 * an EventListenerList.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.graphical.gbo.DwgGBObject;

import java.util.EventListener;

public interface ObjectSelectionListener extends EventListener {
    public void onObjectSelected(DwgGBObject dwgGBObject) throws Exception;
}
