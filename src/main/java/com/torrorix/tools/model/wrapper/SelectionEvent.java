/*
 * Event that carries only its source and signals a change of selection.
 */
package com.torrorix.tools.model.wrapper;

import java.util.EventObject;

public class SelectionEvent extends EventObject {
    public SelectionEvent(Object source) {
        super(source);
    }
}
