/*
 * Receives the boolean that DwgStatePanel.apply sends, which is that panel's auto-refresh flag.
 */
package com.torrorix.graphical.view.state;

public interface StateListener 
{
    public void onStateChanged(boolean newState);
}
