/*
 * Callback interface that receives a LabeledFlag when an available action changes.
 */
package com.torrorix.graphical.action;

public interface AvailableActionListener {
    
    public void snpsAvailableActionChanged(LabeledFlag lf);
}
