/*
 * Single-method callback interface whose implementers supply a no-argument, no-result refresh.
 */
package com.torrorix.gui.grid;

public interface Refreshable
{
    void refresh();
}
