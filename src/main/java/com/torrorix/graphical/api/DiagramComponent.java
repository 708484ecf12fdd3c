/*
 * Ties a diagram to an AWT Component and, through Attachable, to its desktop pane.
 */
package com.torrorix.graphical.api;

import java.awt.Component;

public interface DiagramComponent extends Attachable
{
    Diagram getDiagram();
    Component getComponent2();
}
