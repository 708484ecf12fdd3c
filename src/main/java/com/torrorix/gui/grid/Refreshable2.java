/*
 * No-argument callback; RefreshListener implements it by updating its owning panel's summary.
 */
package com.torrorix.gui.grid;

public interface Refreshable2
{
    public void refresh();
}
