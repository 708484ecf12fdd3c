/*
 * A serializable Transferable payload that can build a Figure for a given DiagramView.
 */
package com.torrorix.graphical.api;

import java.awt.datatransfer.Transferable;
import java.io.Serializable;

public interface FigureTransferable extends Transferable, Serializable
{
  Figure createFigure(DiagramView presentation);
}
