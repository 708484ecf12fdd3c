/*
 * Row-bounds handler bound to one AbstractStepFigure. It reports that figure as its diagram
 * component and returns the shared OverlapArranger instance as its item collector. It creates a
 * new AutoEndpoint for each handle request, whatever figure is passed, and refuses every
 * drag-and-drop event.
 */
package com.torrorix.graphical.flow;

import com.torrorix.graphical.desktop.ItemCollector;
import com.torrorix.graphical.widget.RowBounds;
import com.torrorix.graphical.link.shape.AutoEndpoint;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;

import java.awt.dnd.DropTargetDragEvent;

public class FigureHandler
  extends RowBounds
{
  final AbstractStepFigure figure;
  
  protected FigureHandler(AbstractStepFigure figure, DiagramView view)
  {
    super(figure, view);
    this.figure = figure;
  }
  
  public DiagramComponent getDiagramComponent()
  {
    return figure;
  }
  
  public Handle createHandle(Figure figure)
  {
    return new AutoEndpoint();
  }
  
  public ItemCollector getItemCollector()
  {
    return OverlapArranger.getInstance();
  }
  
  public boolean isAcceptable(DropTargetDragEvent evt)
  {
    return false;
  }
}
