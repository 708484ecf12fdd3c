package com.torrorix.graphical.properties;

public interface ChangeRegistry {
    /** add a listener to listen to property changes */
    public void addChangeListener  (PanelSwitcher p);
    /** remove a listener from listening to property changes */
    public void removeChangeListener(PanelSwitcher p);

}
