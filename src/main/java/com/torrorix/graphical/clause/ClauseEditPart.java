/*
 * Drop and link-shape support for one clause view on the diagram. createCache picks the endpoint
 * shape for each figure at the ends of the clause's links, using the clause kind and which of its
 * two source tables the opposite figure belongs to; getFirstNode, getLastNode and getHoverNode
 * supply the node figures it recognises. handleDrop replaces the clause text with a dropped item's
 * label, rebuilds the column links and notifies cache listeners.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.desktop.PanelDropHandler;
import com.torrorix.graphical.link.shape.CenterTopEndpoint;
import com.torrorix.graphical.link.shape.HorizontalEndpoint;
import com.torrorix.graphical.link.shape.LeftEndpoint;
import com.torrorix.graphical.link.shape.RightEndpoint;
import com.torrorix.graphical.link.shape.ArrowHead;
import com.torrorix.graphical.link.shape.VerticalEndpoint;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDropEvent;

public class ClauseEditPart extends PanelDropHandler
{
    /**
     * Clause view whose kind, source tables and side settings drive every choice in createCache.
     */
    final PopClauseView clause;
    
    ClauseEditPart(final PopClauseView clause, final DiagramView diagramView) {
        super(clause, diagramView);
        this.clause = clause;
    }
    
    public Handle createCache(final Figure figure) {
        // Node figures from getLastNode and getHoverNode are matched first, so they keep fixed
        // vertical or horizontal endpoints whatever the clause kind.
        if (figure instanceof LinkSourceHandle) {
            return new VerticalEndpoint();
        }
        if (figure instanceof LinkEndpoint) {
            return new HorizontalEndpoint();
        }
        // Clause kinds 2 and 3 anchor all other links at the top centre and skip the table-side
        // lookup.
        if (this.clause.getClauseKind() == 2 || this.clause.getClauseKind() == 3) {
            return new CenterTopEndpoint();
        }
        // The figure at the opposite end of the link decides the side; the clause label is
        // refreshed on every call that reaches here.
        final DiagramComponent diagramComponent = figure.getLink().getOpposite(figure).getDiagram().getDiagramComponent();
        this.clause.updateLabel();
        if (diagramComponent instanceof ColumnListModel) {
            final SourceTableNode sourceTableNode = (SourceTableNode)((ColumnListModel)diagramComponent).getPanel();
            if (sourceTableNode.getTheAlias() != null) {
                try {
                    // A side value of 1 gives a left endpoint and any other value a right one; an
                    // alias matching sourceTab1 with sourceSide1 == 1 yields LeftEndpoint. A
                    // security error reading the clause falls through to the horizontal default.
                    if (sourceTableNode.getTheAlias().equals(this.clause.getTheClause().getSourceTab1())) {
                        if (this.clause.sourceSide1 == 1) {
                            return new LeftEndpoint();
                        }
                        return new RightEndpoint();
                    }
                    else if (sourceTableNode.getTheAlias().equals(this.clause.getTheClause().getSourceTab2())) {
                        if (this.clause.sourceSide2 == 1) {
                            return new LeftEndpoint();
                        }
                        return new RightEndpoint();
                    }
                }
                catch (SecurityAccessException ex) {}
            }
        }
        return new HorizontalEndpoint();
    }
    
    public Figure getFirstNode() {
        return new ArrowHead(this);
    }
    
    public Figure getLastNode() {
        return new LinkSourceHandle(this);
    }
    
    public Figure getHoverNode() {
        return new LinkEndpoint(this);
    }
    
    protected void handleDrop(final DropTargetDropEvent dropTargetDropEvent, final DataFlavor dataFlavor) {
        if (dataFlavor.equals(DragItem.DATA_FLAVOR)) {
            dropTargetDropEvent.acceptDrop(2);
            // The transferable itself is read as the DragItem, and its label replaces the whole
            // clause text rather than being appended to it.
            this.clause.setTxtSql(((DragItem)dropTargetDropEvent.getTransferable()).getLabel());
            this.clause.rebuildColumnLinks();
            dropTargetDropEvent.dropComplete(true);
            // Listeners are told with code 202 only after the drop has been completed.
            ViewFactory2.notifyListener(202, this.clause, this.clause.getTheCacheManager());
            if (DwgObjectItem.skipFlag == 0) {
                return;
            }
        }
        dropTargetDropEvent.rejectDrop();
    }
}
