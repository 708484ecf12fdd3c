/*
 * Registers and removes AvailableActionListener objects, and enables or disables actions by string
 * key.
 */
package com.torrorix.graphical.action;

public interface AvailableActionManager {
    
    public void addListener(AvailableActionListener il);
    
    public void removeListener(AvailableActionListener il);
    
    public void setActionEnabled(String key, boolean fg);
}
