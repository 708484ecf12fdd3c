/*
 * Handles drags and drops on a source table's column list so that dropping a column from another
 * table builds a join condition between the two tables. handleDrop resolves both tables' aliases,
 * reuses a matching clause view on the desktop or creates one, quotes both column names with the
 * language of the relevant connection's technology, and appends the pair to the clause text before
 * selecting it. createTransferable, canAccept and dragDropEnd share the owner's dirty flag: it is
 * set when a drag starts from this list, blocks drops while set, and is cleared when that drag
 * ends. Drags are refused entirely while the editor's controller is read-only.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.a.columns.ColumnInfo;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.api.FigureTransferable;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.framework.dnd.FlavorRegistry;
import com.torrorix.graphical.widget.ListDragSupport;
import com.torrorix.language.SnpsLanguage;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;
import java.util.Iterator;

public class ClauseDropHandler extends ListDragSupport
{
    /**
     * Column list this handler serves; its panel is the source table node the drop lands on, and
     * its dirty flag records a drag started from here.
     */
    final ColumnListModel owner;
    /**
     * Class looked up by name on the first drop and kept in this static field for later drops, so
     * Class.forName runs only while it is still null.
     */
    static Class cachedClass;
    
    protected ClauseDropHandler(final ColumnListModel owner, final DiagramView diagramView) {
        super(owner, diagramView);
        this.owner = owner;
    }
    
    protected void handleDrop(final DropTargetDropEvent dropTargetDropEvent, final DataFlavor dataFlavor) {
        final int bDEBUG = DwgObjectItem.skipFlag;
        if (dataFlavor.equals(DragItem.DATA_FLAVOR)) {
            // Accepts with 2, DnDConstants.ACTION_MOVE, before reading the transfer data, as the
            // drag-and-drop API requires.
            dropTargetDropEvent.acceptDrop(2);
            try {
                final DragItem dragItem = (DragItem)dropTargetDropEvent.getTransferable().getTransferData(DragItem.DATA_FLAVOR);
                final DwgObject dwgObject = ((PopEditorPanel)this.owner.getPanel().getBaseAdapter()).getController().getPop();
                final SourceTableNode sourceTableNode = (SourceTableNode)this.owner.getPanel();
                final String alias = sourceTableNode.getTheAlias();
                // The leading part of the dragged alias names the other table; findTableByAlias
                // turns it into that table's node, whose alias becomes the second side of the
                // join.
                final String substring = dragItem.getAlias().substring(0, dragItem.getAlias().indexOf(""));
                final SourceTableNode targetNode = ((PopEditorPanel)this.host).findTableByAlias(substring);
                final String alias2 = targetNode.getTheAlias();
                PopClauseView clauseView = null;
                final GraphicalDesktopPane desktopPane = this.owner.getPanel().getBaseAdapter();
                Class<?> clazz = ClauseDropHandler.cachedClass;
                if (clazz == null) {
                    try {
                        // A class that cannot be found is rethrown as NoClassDefFoundError, which
                        // none of the catch blocks below handle, so the drop fails.
                        clazz = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException ex) {
                        throw new NoClassDefFoundError(ex.getMessage());
                    }
                    ClauseDropHandler.cachedClass = clazz;
                }
                final Iterator<?> iterator = GraphicalDesktopPane.collectComponents(desktopPane, clazz).iterator();
                // Reuse the last clause that already joins these two aliases, in either order
                while (iterator.hasNext()) {
                    final Object next = iterator.next();
                    // Components of other types are skipped, and a view whose source tables can't
                    // be read because of a security error is left out of the match.
                    if (next instanceof PopClauseView) {
                        final PopClauseView popClauseView = (PopClauseView)next;
                        final SnpPopClause theClause = popClauseView.getTheClause();
                        try {
                            final String sourceTab1 = theClause.getSourceTab1();
                            final String sourceTab2 = theClause.getSourceTab2();
                            // Both source tables must be non-empty, and the loop keeps running
                            // after a match, so with several matching views the one found last
                            // wins.
                            if (StringTools.replaceNVL(sourceTab1).length() > 0 && StringTools.replaceNVL(sourceTab2).length() > 0 && ((sourceTab1.equals(alias) && sourceTab2.equals(alias2)) || (sourceTab1.equals(alias2) && sourceTab2.equals(alias)))) {
                                clauseView = popClauseView;
                            }
                        }
                        catch (SecurityAccessException ex) {}
                    }
                    if (bDEBUG != 0) {
                        break;
                    }
                }
                if (bDEBUG == 0) {
                    if (clauseView == null) {
                        // No existing join between these aliases: a new clause view is created on
                        // the same repository and security connections as the edited object and
                        // added to the editor panel.
                        clauseView = new PopClauseView(this.owner.getPanel().getBaseAdapter(), dwgObject.getRepositoryConnection(), dwgObject.getSecurityConnection(), dwgObject.getSecurityToken(), this.owner.getPanel().getHost());
                        clauseView.setTxtSql("");
                        ((PopEditorPanel)this.owner.getPanel().getBaseAdapter()).add(clauseView);
                    }
                    String conName2 = sourceTableNode.getConName2();
                    // When the two tables use different connection names, the clause's execution
                    // location is set, the controller's connection name replaces the source's for
                    // quoting, and listeners are told of the property change; a security error is
                    // shown and quoting proceeds with the source's connection name.
                    if (!conName2.equals(targetNode.getConName2())) {
                        try {
                            clauseView.setExeDb("");
                            conName2 = ((PopEditorPanel)this.host).getController().getConName();
                            clauseView.notifyPropertyChanged(decode(""));
                        }
                        catch (SecurityAccessException ex) {
                            ErrorDisplay.showError(ex, (PopEditorPanel)this.host, PopColNode.MSG_SECURITY_ERROR);
                        }
                    }
                    try {
                        // The technology-free language is the fallback when no connection name is
                        // known; otherwise the named connection's technology decides how
                        // identifiers are quoted.
                        SnpsLanguage language = DwgLanguageBuilder.getLanguage(null, null, false);
                        if (StringTools.replaceNVL(conName2).length() > 0) {
                            language = DwgLanguageBuilder.getLanguage(null, (SnpTechno)SnpConnect.getSnpConnectByName(conName2, dwgObject.getSecurityConnection(), dwgObject.getSecurityConnection(), dwgObject.getSecurityToken()).getLinkConnectTechno().getInstance(), false);
                        }
                        final String textOnly = language.quoteText(dragItem.getAlias());
                        // The right-hand column is the row under the drop point, so the result
                        // depends on where in the list the pointer was released.
                        final String textOnly2 = language.quoteText(((ColumnNode)this.owner.getPanel().getColumns().get(this.owner.rowAt(dropTargetDropEvent.getLocation()))).toString());
                        String currentSql = StringTools.replaceNVL(clauseView.getTxtSql());
                        // Existing text is extended by a decoded literal before the new pair, so
                        // each drop adds a condition instead of overwriting earlier ones.
                        if (currentSql.length() > 0) {
                            currentSql = new StringBuffer("").append(currentSql).append(decode("")).toString();
                        }
                        clauseView.setTxtSql(new StringBuffer(String.valueOf(currentSql)).append(textOnly).append("").append(textOnly2).toString());
                    }
                    catch (Exception ex) {
                        // A failure while quoting or building the text is shown to the user, but
                        // the clause is still selected and the drop still completed.
                        ErrorDisplay.showError(ex, this.owner, ColumnInfo.errorKeyGeneric);
                    }
                    ((PopEditorPanel)this.host).selectNode((Selectable)clauseView);
                    this.owner.getPanel().getBaseAdapter().repaint();
                    dropTargetDropEvent.dropComplete(true);
                    return;
                }
            }
            catch (UnsupportedFlavorException ex) {
                return;
            }
            catch (IOException ex) {
                if (bDEBUG == 0) {
                    return;
                }
            }
        }
        // Reached for any flavor other than DragItem.DATA_FLAVOR.
        dropTargetDropEvent.rejectDrop();
    }
    
    protected FlavorRegistry getFlavorResolver() {
        return new MenuItemStyle(this);
    }
    
    protected FigureTransferable createTransferable(final DragGestureEvent dragGestureEvent) {
        // Returning null gives no transferable, so no drag starts from a read-only editor.
        if (((PopEditorPanel)this.owner.getPanel().getBaseAdapter()).getController().isReadOnly()) {
            return null;
        }
        // Set before the drag begins so canAccept refuses drops back onto this same list until
        // dragDropEnd clears it.
        this.owner.dirty = true;
        return super.createTransferable(dragGestureEvent);
    }
    
    public boolean canAccept(final DropTargetDragEvent dropTargetDragEvent) {
        if (super.canAccept(dropTargetDragEvent)) {
            // Either a drag already started from this list or a read-only editor makes the list
            // refuse the drop.
            if (!this.owner.dirty && !((PopEditorPanel)this.owner.getPanel().getBaseAdapter()).getController().isReadOnly()) {
                return true;
            }
        }
        return false;
    }
    
    public void dragDropEnd(final DragSourceDropEvent dragSourceDropEvent) {
        // Runs when the drag started here ends, whether it succeeded or not, re-enabling drops
        // onto this list.
        this.owner.dirty = false;
    }
    
    /**
     * Each character is XORed with one of five key characters picked by its index modulo 5; index
     * 7, for example, uses key '`' since 7 % 5 is 2. XOR is its own inverse, so applying this
     * twice returns the input, and the length never changes.
     */
    private static String decode(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int n = i;
            final char c = charArray[n];
            char c2 = '\0';
            switch (i % 5) {
                case 0: {
                    c2 = '6';
                    break;
                }
                case 1: {
                    c2 = '(';
                    break;
                }
                case 2: {
                    c2 = '`';
                    break;
                }
                case 3: {
                    c2 = 'b';
                    break;
                }
                default: {
                    c2 = 'X';
                    break;
                }
            }
            charArray[n] = (char)(c ^ c2);
        }
        return new String(charArray);
    }
}
