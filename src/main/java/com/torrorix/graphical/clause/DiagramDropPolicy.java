/*
 * Drop target for the whole query editor panel. handleDrop accepts three kinds of data: a
 * repository table or pop, which is added as a source box at the drop point, and a column dragged
 * from a source box, which becomes a new clause of kind 2 holding the column's quoted name. Unless
 * loading a table or pop fails, the controller's tree is refreshed afterwards, and table or pop
 * drops are followed by a license check on the number of source tables. resolveDropTarget serves
 * link creation by making a new clause as the far end, and canAccept refuses any drop while the
 * panel has a selection.
 */
package com.torrorix.graphical.clause;

import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.framework.dnd.FlavorRegistry;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.desktop.DropTargetHandler;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.link.shape.TriangleArrowHead;
import com.torrorix.graphical.widget.RowCell;
import com.torrorix.license.LicenseValidationException;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;

public class DiagramDropPolicy extends DropTargetHandler
{
    /**
     * Editor panel receiving drops; it supplies the edited object, its connections, and the add
     * and lookup methods each branch uses.
     */
    final PopEditorPanel diagram;
    
    DiagramDropPolicy(final PopEditorPanel diagram) {
        super(diagram, diagram);
        this.diagram = diagram;
    }
    
    protected Figure resolveDropTarget(final DropTargetDropEvent dropTargetDropEvent, final Figure figure) {
        // Built on the edited object's repository and security connections, like the clauses
        // created by drops.
        final PopClauseView popClauseView = new PopClauseView(this.diagram, this.diagram.pop.getRepositoryConnection(), this.diagram.pop.getSecurityConnection(), this.diagram.pop.getSecurityToken(), this.diagram.getContext());
        if (figure.getDiagram().getDiagramComponent() instanceof ColumnListModel) {
            // When the link starts on a column row, the figure is treated as a RowCell and its
            // qualified column name becomes the clause text.
            popClauseView.setTxtSql(((ColumnListModel)((RowCell)figure).getDiagram().getDiagramComponent()).getQualifiedColumnName((RowCell)figure));
        }
        this.diagram.add(popClauseView);
        // The returned arrow head sits on the new clause's diagram, so the link being drawn ends
        // at that clause.
        return new TriangleArrowHead(popClauseView.getDiagram(), false);
    }
    
    public Handle createCache(final Figure figure) {
        // This target supplies no endpoint shapes or diagram component of its own, and its bounds
        // are those of the whole panel.
        return null;
    }
    
    public Rectangle getBoundsOf(final Figure figure) {
        return this.diagram.getBounds();
    }
    
    public DiagramComponent getDiagramComponent() {
        return null;
    }
    
    protected FlavorRegistry getFlavorResolver() {
        return new TableMenuStyle(this);
    }
    
    protected void handleDrop(final DropTargetDropEvent dropTargetDropEvent, final DataFlavor dataFlavor) {
        final int bDEBUG = DwgObjectItem.skipFlag;
        // The labelled block lets each successful branch skip the final rejectDrop while still
        // reaching the refresh and license check after it.
        dropHandled: {
            if (dataFlavor.equals(DwgGBObjectTable.objectFlavor)) {
                dropTargetDropEvent.acceptDrop(2);
                final Transferable transferable = dropTargetDropEvent.getTransferable();
                try {
                    final DwgBasicGBObject dwgGBObjectTable = (DwgGBObjectTable)transferable.getTransferData(DwgGBObjectTable.objectFlavor);
                    // A null payload is turned into an exception so it takes the same error path:
                    // message shown, drop rejected, and a return before the refresh and license
                    // check.
                    if (dwgGBObjectTable == null) {
                        throw new NullPointerException();
                    }
                    // The box is placed at the drop point with a 100 by 100 size; a drop at (40,
                    // 60) gives Rectangle(40, 60, 100, 100).
                    this.diagram.addTable((SnpTable)dwgGBObjectTable.getMainObject(), new Rectangle(dropTargetDropEvent.getLocation().x, dropTargetDropEvent.getLocation().y, 100, 100));
                }
                catch (Exception ex) {
                    ErrorDisplay.showError(ex, this.diagram, PopEditorPanel.keyCondition);
                    dropTargetDropEvent.rejectDrop();
                    return;
                }
                dropTargetDropEvent.dropComplete(true);
                if (bDEBUG == 0) {
                    break dropHandled;
                }
            }
            if (dataFlavor.equals(DwgGBObjectPop.objectFlavor)) {
                dropTargetDropEvent.acceptDrop(2);
                final Transferable transferable2 = dropTargetDropEvent.getTransferable();
                try {
                    final DwgBasicGBObject dwgGBObjectPop = (DwgGBObjectPop)transferable2.getTransferData(DwgGBObjectPop.objectFlavor);
                    if (dwgGBObjectPop == null) {
                        throw new NullPointerException();
                    }
                    // Same placement as for tables, but through addPopTable for a pop used as a
                    // source.
                    this.diagram.addPopTable((SnpPop)dwgGBObjectPop.getMainObject(), new Rectangle(dropTargetDropEvent.getLocation().x, dropTargetDropEvent.getLocation().y, 100, 100));
                }
                catch (Exception ex) {
                    ErrorDisplay.showError(ex, this.diagram, PopEditorPanel.keyCondition);
                    dropTargetDropEvent.rejectDrop();
                    return;
                }
                dropTargetDropEvent.dropComplete(true);
                if (bDEBUG == 0) {
                    break dropHandled;
                }
            }
            if (dataFlavor.equals(DragItem.DATA_FLAVOR)) {
                dropTargetDropEvent.acceptDrop(2);
                try {
                    final DragItem dragItem = (DragItem)dropTargetDropEvent.getTransferable().getTransferData(DragItem.DATA_FLAVOR);
                    final DwgObject pop = this.diagram.getPop();
                    final PopClauseView popClauseView = new PopClauseView(this.diagram, pop.getRepositoryConnection(), pop.getSecurityConnection(), pop.getSecurityToken(), this.diagram.getContext());
                    // Kind 2 is one of the kinds ClauseEditPart anchors at the top centre instead
                    // of at a table side.
                    popClauseView.setClauseKind(2);
                    popClauseView.moveTo(new Point(0, 0));
                    // The view is moved to the origin, resize is given the drop location and a
                    // 10000 by 10000 rectangle, and update runs before the view is added to the
                    // panel.
                    popClauseView.resize(dropTargetDropEvent.getLocation(), new Rectangle(0, 0, 10000, 10000));
                    popClauseView.update();
                    this.diagram.add(popClauseView);
                    String alias = dragItem.getAlias();
                    // The leading part of the alias finds the source box the column came from;
                    // that box's connection decides the quoting.
                    final SourceTableNode sourceNode = this.diagram.findTableByAlias(dragItem.getAlias().substring(0, dragItem.getAlias().indexOf("")));
                    try {
                        alias = DwgLanguageBuilder.getLanguage(null, (SnpTechno)SnpConnect.getSnpConnectByName(sourceNode.getConName2(), pop.getSecurityConnection(), pop.getSecurityConnection(), pop.getSecurityToken()).getLinkConnectTechno().getInstance(), false).quoteText(alias);
                    }
                    catch (Exception ex) {
                        // If quoting fails the error is shown and the unquoted alias is still used
                        // as the clause text.
                        ErrorDisplay.showError(ex, this.diagram, PopEditorPanel.keyRemoveMany);
                    }
                    popClauseView.setTxtSql(alias);
                    // Only sources with a named connection get the capability check; any exception
                    // while reading the technology leaves the clause unchanged.
                    if (sourceNode.getConName2() != null && sourceNode.getConName2().length() > 0) {
                        try {
                            final GeneratedSnpTechno techno = sourceNode.getTechno();
                            // Technologies without SQL or join capability cannot run the clause on the source
                            if (techno.getSqlCap() == null || techno.getSqlCap().equals("") || techno.getJoinCap() == null || techno.getJoinCap().equals("")) {
                                popClauseView.setExeDb("");
                                popClauseView.updateLabel();
                            }
                        }
                        catch (Exception ex) {}
                    }
                    this.diagram.selectNode((Selectable)popClauseView);
                    this.diagram.repaint();
                    // Listeners get code 102 on the panel before the drop is completed.
                    ViewFactory2.notifyListener(102, this.diagram, this.diagram.getTheCacheManager());
                    dropTargetDropEvent.dropComplete(true);
                    break dropHandled;
                }
                catch (UnsupportedFlavorException ex) {
                    // An unsupported flavor ends the block without rejecting or completing the
                    // drop.
                    break dropHandled;
                }
                catch (IOException ex) {
                    if (bDEBUG == 0) {
                        break dropHandled;
                    }
                }
            }
            // Reached for flavors that none of the branches handle.
            dropTargetDropEvent.rejectDrop();
        }
        // Runs after every path except the two early returns on a failed table or pop load.
        this.diagram.getController().refreshTree();
        // The license check runs after the table or pop has already been added; a failure is only
        // shown, the addition stays.
        if (dataFlavor.equals(DwgGBObjectTable.objectFlavor) || dataFlavor.equals(DwgGBObjectPop.objectFlavor)) {
            try {
                SnpPop.checkLicenseNumSourceTab(this.diagram.getPop(), this.diagram.getSourceTables());
            }
            catch (LicenseValidationException ex) {
                ErrorDisplay.showError(ex, this.diagram, PopEditorPanel.getMessages().getString(decode("")));
            }
        }
    }
    
    public boolean canAccept(final DropTargetDragEvent dropTargetDragEvent) {
        // A fresh flavor resolver is built for each drag event, and drops are refused while
        // anything in the panel is selected.
        return this.getFlavorResolver().findDragFlavor(dropTargetDragEvent) != null && !this.diagram.hasSelection();
    }
    
    /**
     * Position-keyed XOR like the decoders of the other classes, with this class's own five keys.
     */
    private static String decode(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int n = i;
            final char c = charArray[n];
            char c2 = '\0';
            switch (i % 5) {
                case 0: {
                    c2 = ':';
                    break;
                }
                case 1: {
                    c2 = '\n';
                    break;
                }
                case 2: {
                    c2 = '\u0016';
                    break;
                }
                case 3: {
                    c2 = '\u007f';
                    break;
                }
                default: {
                    c2 = '*';
                    break;
                }
            }
            charArray[n] = (char)(c ^ c2);
        }
        return new String(charArray);
    }
}
