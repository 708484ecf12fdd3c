/*
 * Handles drag and drop onto a data panel's component: a dropped table replaces the panel's target
 * table, and a dropped column item adds a mapped column. Creating the listener registers it
 * through a new DropTarget on the component, and each drag or drop asks a fresh flavor resolver
 * which flavor the event carries. Replacing a table saves the old columns by name, resets the
 * owner, sets the new table, copies settings onto same-named columns and reapplies mappings, then
 * repaints and notifies the cache listeners. A read-only owner refuses both kinds of drop.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.framework.dnd.FlavorRegistry;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TableDropListener implements DropTargetListener {
    /**
     * Panel that receives drops; drop reads and changes its owner, body and pop.
     */
    final DataPanel grid;

    public TableDropListener(DataPanel grid, Component component) {
        this.grid = grid;
        // The DropTarget is not stored; constructing it is what connects this listener to the
        // component.
        new DropTarget(component, this);
    }

    public void dragEnter(DropTargetDragEvent event) {
    }

    public void dragExit(DropTargetEvent event) {
    }

    /**
     * Rejects the drag while the owner is read-only, or while a column item is dragged over a body
     * whose count is 1. Table drags and other counts are allowed here, and drop applies its own
     * checks.
     */
    public void dragOver(DropTargetDragEvent event) {
        if (this.grid.getOwner().isReadOnly()
                || this.createFlavorResolver().findDragFlavor(event).equals(DragItem.DATA_FLAVOR)
                && this.grid.getBody().getCount() == 1) {
            event.rejectDrag();
        }
    }

    public void drop(DropTargetDropEvent event) {
        // A null flavor means the resolver found nothing usable; such drops are rejected before
        // the owner's read-only state is checked.
        DataFlavor flavor = this.createFlavorResolver().findDropFlavor(event);
        if (flavor == null || this.grid.getOwner().isReadOnly()) {
            event.rejectDrop();
        } else if (flavor.equals(DwgGBObjectTable.objectFlavor)) {
            // Accepts with action code 2, which is DnDConstants.ACTION_MOVE.
            event.acceptDrop(2);
            Transferable transferable = event.getTransferable();
            try {
                DwgBasicGBObject droppedTable = (DwgGBObjectTable) transferable.getTransferData(DwgGBObjectTable.objectFlavor);
                if (droppedTable == null) {
                    throw new NullPointerException();
                } else {
                    // Saves the current columns by name before the table is swapped so their
                    // settings can be restored afterward; if two columns share a name, the later
                    // one wins.
                    Map previousColumns = new HashMap();
                    Iterator iterator = this.grid.getBody().getColumns().iterator();
                    while (iterator.hasNext()) {
                        PopColNode column = (PopColNode) iterator.next();
                        previousColumns.put(column.getColName(), column);
                    }
                    try {
                        ((DwgObject) this.grid.getPop()).setStringIfDifferent(xorDecode(""), "");
                    } catch (SecurityAccessException ignored) {
                    }
                    // The owner is reset before the new table is set, and the columns are then
                    // read again from the body so they reflect the new table.
                    this.grid.getOwner().reset();
                    this.grid.getBody().setTable((SnpTable) droppedTable.getMainObject());
                    iterator = this.grid.getBody().getColumns().iterator();
                    // columns of the same name keep the settings they had before the table was replaced
                    while (iterator.hasNext()) {
                        PopColNode column = (PopColNode) iterator.next();
                        PopColNode previous = (PopColNode) previousColumns.get(column.getColName());
                        if (previous != null) {
                            // Copies the mapping, exe-db and key-update values plus the SnpPopCol
                            // flags and mapping text; columns without a same-named predecessor
                            // keep whatever the new table gave them.
                            column.setTheMapping(previous.getTheMapping());
                            column.setExeDb(previous.getExeDb());
                            column.setIndKeyUpd(previous.getIndKeyUpd());
                            SnpPopCol target = column.getTheSnpPopCol();
                            SnpPopCol source = previous.getTheSnpPopCol();
                            target.setIndEnable(source.getIndEnable());
                            target.setIndIns(source.getIndIns());
                            target.setIndUd1(source.getIndUd1());
                            target.setIndUd2(source.getIndUd2());
                            target.setIndUd3(source.getIndUd3());
                            target.setIndUd4(source.getIndUd4());
                            target.setIndUd5(source.getIndUd5());
                            target.setIndUpd(source.getIndUpd());
                            target.setCheckNotNull(source.getCheckNotNull());
                            target.setTxtMapTxt(source.getTxtMapTxt());
                            target.setTxtMapSqlIndGrp(source.getTxtMapSqlIndGrp());
                        }
                    }
                    // Mappings are reapplied only after every carried-over setting is in place.
                    this.grid.getBody().reapplyMappings(true);
                }
            } catch (Exception e) {
                // Any failure during the swap, including null transfer data, is shown against the
                // panel and the drop is rejected; returning here skips the repaint, the
                // notification and dropComplete.
                ErrorDisplay.showError(e, this.grid, ColumnMappingPanel.errSetTable);
                event.rejectDrop();

                return;
            }

            this.grid.repaint();
            // After the repaint, listeners are notified with event code 603, this panel and its
            // cache manager, and the tooltips are then refreshed.
            ViewFactory2.notifyListener(603, this.grid, this.grid.getTheCacheManager());
            this.grid.updateTooltips();
            event.dropComplete(true);
        } else if (flavor.equals(DragItem.DATA_FLAVOR) && this.grid.getBody().getCount() == 2) {
            event.acceptDrop(2);
            try {
                DragItem item = (DragItem) event.getTransferable().getTransferData(DragItem.DATA_FLAVOR);
                // The item's alias is split at the separator's position: the text before it is
                // looked up as a table alias in the owner's tree, and the text from one past it is
                // taken as the column name.
                String path = item.getAlias();
                String tableAlias = item.getAlias().substring(0, item.getAlias().indexOf(""));
                SourceTableNode table = this.grid.getOwner().getTree().findTableByAlias(tableAlias);
                String columnName = path.substring(path.indexOf("") + 1);
                ColumnNode found = null;
                Iterator iterator = table.getColumns().iterator();
                // Stops at the first column whose name, passed through replaceNVL, equals the
                // requested name.
                while (iterator.hasNext() && found == null) {
                    ColumnNode candidate = (ColumnNode) iterator.next();
                    if (SnpsStringTools.replaceNVL(candidate.getColName()).equals(columnName)) {
                        found = candidate;
                    }
                }
                // When no column matches nothing is added, and the two transfer failures caught
                // below also leave the body unchanged.
                if (found != null) {
                    this.grid.getBody().addMappedColumn(found);
                }
            } catch (UnsupportedFlavorException e) {

            } catch (IOException e) {

            }
        } else {
            // Any other flavor, or a column item when the body's count is not 2, is rejected.
            event.rejectDrop();
        }
    }

    public void dropActionChanged(DropTargetDragEvent event) {
    }

    /**
     * Returns a new TableStyle bound to this listener on each call; as a protected method it can
     * be overridden to resolve flavors differently.
     */
    protected FlavorRegistry createFlavorResolver() {
        return new TableStyle(this);
    }

    // XOR with a repeating five-value key
    private static String xorDecode(String text) {
        // Each char is XORed with one of five keys, chosen by its index modulo 5.
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int current = chars[index];
            int key = 0;
            switch (index % 5) {
                case 0: {
                    key = 2;
                    break;
                }
                case 1: {
                    key = 122;
                    break;
                }
                case 2: {
                    key = 4;
                    break;
                }
                case 3: {
                    key = 72;
                    break;
                }
                case 4: {
                    key = 103;
                    break;
                }
            }
            chars[index] = (char) (current ^ key);
            index += 1;
        }
        return new String(chars);
    }
}
