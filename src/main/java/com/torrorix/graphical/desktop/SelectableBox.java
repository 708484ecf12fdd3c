package com.torrorix.graphical.desktop;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Selectable;

/**
 * A draggable, selectable box that holds a diagram of figures. Selecting the
 * box can pass the selection on to those figures.
 */
public class SelectableBox extends DraggableComponent
    implements DiagramComponent, Selectable
{
    /**
     * Specifies whether the selectable box is currently selected.
     */
    protected boolean selected = false;

    /** Diagram of the figures in this box */
    protected Diagram group = null;

    /** Diagram editor we are in */
    protected DiagramView editor = null;

    /**
     * Construct a new box from an Diagram group.
     * 
     * @param editor
     *            Diagram editor instance
     * @param coords
     *            Coordinates for box drawing
     * @param group
     *            An Diagram instance, or <code>null</code> for a default one
     * @param container
     *            Parent data container
     */
    public SelectableBox(DiagramView editor, Rectangle coords, Diagram group,
        Context2 container)
    {
        super(container);
        setBounds(coords);
        this.editor = editor;

        if( group == null )
        {
            this.group = new PanelDropHandler(this, editor);
            return ;
        }
        this.group = group;
    }

    /**
     * Construct a new box with a default Diagram.
     * 
     * @param editor
     *            Diagram editor instance
     * @param coords
     *            Coordinates for box drawing
     * @param container
     *            Parent data container
     */
    public SelectableBox(DiagramView editor, Rectangle coords,
        Context2 container)
    {
        this(editor, coords, null, container);
    }

    /**
     * Called when a figure has stopped dragging. The default implementation has
     * no effect.
     */
    public void afterMove()
    {
    // Nothing to do
    }

    /**
     * Return the diagram editor.
     * 
     * @return the diagram editor
     */
    public DiagramView getEditor()
    {
        return editor;
    }

    /**
     * Return a figure's parent canvas.
     * 
     * @return the parent canvas
     */
    public GraphicalDesktopPane getCanvas()
    {
        return (GraphicalDesktopPane) getEditor();
    }

    /**
     * Return the diagram held by this box.
     * 
     * @return the Diagram instance of this box
     */
    public Diagram getDiagram()
    {
        return group;
    }

    /**
     * Return this component.
     * 
     * @return this component
     */
    public Component getComponent2()
    {
        return this ;
    }

    /**
     * Return a figure's parent drawing area.
     * 
     * @return the parent drawing area
     */
    public DiagramView getParentEditor()
    {
        return editor;
    }

    /**
     * Tell whether a box contains the parameter point.
     * 
     * @param p
     *            Point to test
     * @return <code>true</code> if the Figure contains the point
     */
    public boolean isNear(Point p)
    {
        return containsPoint(p);
    }

    /**
     * Tell whether a box is selected.
     * 
     * @return <code>true</code> if the box is currently selected
     */
    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Select or deselect the box, passing the selection on to the figures of
     * its diagram.
     * 
     * @param value
     *            Selection flag
     */
    public void select(boolean value)
    {
        setSelected(value, true);
    }

    /**
     * Change the selected state of the box and repaint the editor. When
     * <code>cascade</code> is set, the selection of every figure in the
     * diagram is updated too.
     * 
     * @param selected
     *            Selection flag
     * @param cascade
     *            Specify whether embedded figures should replicate state
     */
    public void setSelected(boolean selected, boolean cascade)
    {
        if( this.selected != selected )
        {
            this.selected = selected;

            if( cascade )
            {
                Iterator it = group.getNodes().iterator();
                while( it.hasNext() )
                {
                    ((Figure) it.next()).updateSelection(selected, true, false);
                }
            }
            editor.repaint();
        }
    }

    /**
     * Helper setter.
     * 
     * @param anEditor
     *            Diagram editor
     */
    protected void setEditor(DiagramView anEditor)
    {
        editor = anEditor;
    }

}
