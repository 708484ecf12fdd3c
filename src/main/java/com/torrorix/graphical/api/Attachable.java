/*
 * Gives an object a way to report the GraphicalDesktopPane it is shown on.
 */
package com.torrorix.graphical.api;

import com.torrorix.graphical.desktop.GraphicalDesktopPane;

public interface Attachable
{
    GraphicalDesktopPane getCanvas();
}
