/*
 * Handles drops of tables, conditions and joins onto the model diagram. The constructor gives the
 * base handler the three data flavors. drop finds the matching flavor and passes the event to
 * dropTable, dropCondition or dropJoin. Each of these accepts the drop, reads the dragged object,
 * and then either changes the diagram or warns the user. Any exception thrown by these methods
 * ends in an error dialog and a rejected drop. The canvas shows a wait cursor only while drop
 * runs.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.framework.dnd.AbstractDropHandler;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectCond;
import com.torrorix.graphical.gbo.DwgGBObjectFilter;
import com.torrorix.graphical.gbo.DwgGBObjectJoin;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

class DiagramDropHandler extends AbstractDropHandler {
    
    /**
     * Diagram that receives every drop. It is passed twice to the base constructor, and it is also
     * the parent for dialogs and the component whose cursor drop changes.
     */
    final  ModelDiagram canvas;

    /**
     * @param diagram
     */
    public DiagramDropHandler(final  ModelDiagram diagram) {
        // drop dispatches on exactly these three flavors: tables, conditions and joins.
        super(new DataFlavor[] {
                    DwgGBObjectTable.objectFlavor
                    ,DwgGBObjectCond.condDataFlavor
                    ,DwgGBObjectJoin.joinDataFlavor}
                ,diagram, diagram);

        canvas=diagram;
    }

    /**
     * @param dtde
     * @throws Exception
     */
    protected void dropTable(final DropTargetDropEvent dtde) throws Exception {
        // The drop is accepted as a move before the transferable is read. A null payload then
        // raises NullPointerException, which drop reports in an error dialog before rejecting the
        // drop.
        dtde.acceptDrop(DnDConstants.ACTION_MOVE);
        final DwgGBObjectTable item = ( DwgGBObjectTable) dtde.getTransferable()
            .getTransferData(DwgGBObjectTable.objectFlavor);
        if (item == null) {
            throw new NullPointerException(decryptString("")); //$NON-NLS-1$
        }
        final SnpTable table = ( SnpTable) item.getMainObject();
        final  ModelDiagram model = canvas;
        
        // A table whose model or submodel id differs from the diagram's submodel is not placed
        // directly. If the user confirms (result 0 is OK_OPTION), the table is copied into this
        // submodel, the drop point is recorded, and the copy opens in an editor frame with the
        // diagram as its property-change listener. Cancel leaves the diagram unchanged.
        if (
            (
                !table.getIMod().equals( ModelDiagram.subModelOf(model).getIMod())
            )
                || (
                    !table.getISubModel().equals( ModelDiagram.subModelOf(model)
                        .getISmod())
                )) {
            if (
                JOptionPane.showConfirmDialog(
                        model
                        ,SnpResEditFrame.getString(decryptString("")) //$NON-NLS-1$
                    ,SnpResEditFrame.getString(decryptString("") //$NON-NLS-1$
                        )
                    ,JOptionPane.OK_CANCEL_OPTION) == 0) {
                final SnpTable diagramTable = SubModelCopier.copyTableToSubModel(table,
                        ModelDiagram.subModelOf(model),model);
                model.setDragPoint(dtde.getLocation());

                (( SnpsEditorDesktop) model.getParentFrame().getDesktopPane())
                .reuseOrShowFrame(
                    class$com$torrorix$dwg$dbobj$SnpTable == null
                        ? ( class$com$torrorix$dwg$dbobj$SnpTable = 
                                coreClass(decryptString("")))
                        : class$com$torrorix$dwg$dbobj$SnpTable
                    ,diagramTable
                    ,ModelDiagram.getKeyIcon()
                    ,!model.isEnabled()
                    ,new PropertyChangeListener[] {model});
            }
        }
        else {

            // A table that already has a node is not added twice. Instead, the user chooses
            // between opening it (preselected) and running NewItemAction on its node.
            if (model.containsTable(table.getITable())) {

                final AbstractButton radioNewItem = new JRadioButton(ModelDiagram
                    .getJoinLabel());

                final AbstractButton radioOpenItem = new JRadioButton(ModelDiagram
                    .getJoinTitle(),true);

                // The ButtonGroup makes the two radio buttons exclusive, so at most one of the
                // branches below runs. If the user picks Cancel, neither runs.
                final ButtonGroup itemGroup = new ButtonGroup();
                itemGroup.add(radioOpenItem);
                itemGroup.add(radioNewItem);

                if (
                    JOptionPane.OK_OPTION
                        == JOptionPane.showConfirmDialog(
                                model
                                ,new Object[] {SnpResEditFrame.getString(decryptString("")) //$NON-NLS-1$
                            , radioOpenItem
                            , radioNewItem}
                        ,SnpResEditFrame.getString(decryptString("")) //$NON-NLS-1$
                        , JOptionPane.OK_CANCEL_OPTION
                        , JOptionPane.QUESTION_MESSAGE)) {
                    model.setDragPoint(dtde.getLocation());

                    final TableNode tableWrapper = ( model
                        .findTable(table.getITable()));

                    if (itemGroup.isSelected(radioNewItem.getModel())) {
                        (new NewItemAction(model, tableWrapper)).actionPerformed(
                            new ActionEvent(model, 1001, "")); //$NON-NLS-1$
                    }
                    else {
                        if (itemGroup.isSelected(radioOpenItem.getModel())) {
                            (new OpenTableAction2(model, tableWrapper)).actionPerformed(
                                new ActionEvent(model, 1001, "")); //$NON-NLS-1$
                        }
                    }
                }
            }
            else {
                // A table from this submodel that is not yet shown gets a new node at the drop
                // point.
                final TableNode tableWrapper = new TableNode(model,
                        dtde.getLocation(), table);

                model.addTable(tableWrapper);
            }
        }
        dtde.dropComplete(true);
    }

    /**
     * @param dtde
     * @throws Exception
     */
    protected void dropJoin(final DropTargetDropEvent dtde) throws Exception {
        // A warning is shown and the method returns, with nothing changed, when the join is
        // already drawn or when its primary-key or foreign-key table has no node on the diagram.
        dtde.acceptDrop(DnDConstants.ACTION_MOVE);
        final DwgGBObjectJoin item = ( DwgGBObjectJoin) dtde.getTransferable()
            .getTransferData(DwgGBObjectJoin.joinDataFlavor);
        if (item == null) {
            throw new NullPointerException(decryptString("")); //$NON-NLS-1$
        }

        final SnpJoin join = ( SnpJoin) item.getMainObject();
        final  ModelDiagram model = canvas;
        if (model.hasJoin(join.getIJoin())) {
            DialogUtils.showWarning(
                model,SnpResEditFrame.getString(decryptString(""))); //$NON-NLS-1$
            return;
        }

        TableNode pkTable = ( model.findTable(join.getITablePk()));

        if (pkTable == null) {
            DialogUtils.showWarning(
                model,SnpResEditFrame.getString(decryptString("")) //$NON-NLS-1$
                );
            return;
        }

        TableNode fkTable = ( model.findTable(join.getITableFk()));

        if (fkTable == null) {
            DialogUtils.showWarning(
                model,SnpResEditFrame.getString(decryptString(""))); //$NON-NLS-1$
            return;
        }

        // The join is wrapped and linked from the pk node to the fk node only when both end nodes
        // exist. The canvas is then repainted.
        DefaultJoinEntry joinData = new DefaultJoinEntry(join);

        model.createJoinLink(pkTable, fkTable, joinData);
        model.repaint();

    }

    /**
     * @param dtde
     * @throws Exception
     */
    protected void dropCondition(final DropTargetDropEvent dtde)
            throws Exception {
        // Reads the payload under the generic DwgBasicGBObject flavor and acts only on constraint
        // or filter objects. Any other kind returns without touching the diagram.
        dtde.acceptDrop(DnDConstants.ACTION_MOVE);
        final DwgBasicGBObject item = ( DwgBasicGBObject) dtde.getTransferable()
            .getTransferData(DwgBasicGBObject.dataFlavor);
        if (item == null) {
            throw new NullPointerException(decryptString("")); //$NON-NLS-1$
        }
        final  ModelDiagram model = canvas;

        if (
            (item instanceof DwgGBObjectCond)
                || (item instanceof DwgGBObjectFilter)) {
            //cas générique contrainte ou filtre

            final SnpCond cond = ( SnpCond) item.getMainObject();

            // Three kinds of condition are refused with a warning, checked in this order: one from
            // another model, one already shown as a column or key, and one whose table has no
            // node.
            if (!cond.getIMod().equals(model.getSubModel().getIMod())) {
                DialogUtils.showWarning(model,
                    SnpResEditFrame.getString(decryptString("" //$NON-NLS-1$
                    ))
                    );

                return;
            }

            if (model.hasColumn(cond.getICond())
                    || model.hasKey(cond.getICond())) {
                DialogUtils.showWarning(
                    model
                    ,SnpResEditFrame.getString(decryptString("" //$NON-NLS-1$
                    ))
                    );
                return;
            }

            // The drop location is taken here so that the new component can be moved to it at the
            // end.
            Point location = dtde.getLocation();

            final TableNode tableWrapper = ( model.findTable(cond.getITable()));

            if (tableWrapper == null) {
                DialogUtils.showWarning(
                    model,SnpResEditFrame.getString(decryptString("")) //$NON-NLS-1$
                    );

                return;
            }

            // The condition type decides which kind of link the table node creates: addJoinLink or
            // createJoinLink with a CondItem, or addFilterLink with a ConditionEntry. A type that
            // matches none of these throws IllegalStateException, which drop turns into an error
            // dialog.
            Component c;
            if ("".equals(cond.getCondType())) { //$NON-NLS-1$
                c = tableWrapper.addJoinLink(
                        new CondItem(cond));
            }
            else {
                if ("".equals(cond.getCondType())) { //$NON-NLS-1$
                    c = tableWrapper.createJoinLink(
                        new CondItem(cond));
                }
                else {
                    if ("".equals(cond.getCondType())) { //$NON-NLS-1$
                        c = tableWrapper.addFilterLink(
                            new ConditionEntry(cond));
                    }
                    else {
                        throw new IllegalStateException(decryptString("")); //$NON-NLS-1$
                    }
                }
            }
            // Places the component returned by the table node at the drop location.
            c.setLocation(location);
        }
    }

    /**
     * @see com.torrorix.graphical.framework.dnd.AbstractDropHandler#drop(java.awt.dnd.DropTargetDropEvent)
     */
    public void drop(final DropTargetDropEvent dtde) {
        // The old cursor is saved so that finally restores it on every path, including early
        // returns and exceptions.
        final Cursor old = canvas.getCursor();
        try {
            canvas.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // If no supported flavor is found, the drop is rejected outright.
            DataFlavor flavor = ( flavorRegistry.findDropFlavor(dtde));
            if (flavor == null) {
                dtde.rejectDrop();
                return;
            }

            // Flavors are tested in the order table, condition, join. The first match handles the
            // drop and returns.
            if (flavor.equals(DwgGBObjectTable.objectFlavor)) {
                dropTable(dtde);
                return;
            }

            if (flavor.equals(DwgGBObjectCond.condDataFlavor)) {
                dropCondition(dtde);
                return;
            }

            if (flavor.equals(DwgGBObjectJoin.joinDataFlavor)) {
                dropJoin(dtde);
                return;
            }
            // Reached only when findDropFlavor returns a flavor other than the three handled here.
            dtde.rejectDrop();

        }
        catch (Exception ex) {
            // A SecurityAccessException gets its own message key, and every other exception gets
            // the generic one. In both cases the drop is then rejected.
            if (ex instanceof SecurityAccessException) {
                ErrorDialogs.showError( ex
                    ,dropTarget.getComponent()
                    ,SnpResEditFrame.getString( decryptString("")) //$NON-NLS-1$
                    );
            }
            else {
                ErrorDialogs.showError(
                ex,dropTarget.getComponent(),SnpResEditFrame.getString(decryptString("")) //$NON-NLS-1$
                );
            }
            dtde.rejectDrop();
        }
        finally {
            canvas.setCursor(old);
        }
    }

    /**
     * Method decryptString.
     * @param encryptString String
     * @return String
     */
    private static String decryptString(final String encryptString) {
        // XORs each character with KEY[i % 5], cycling through the five entries. For example,
        // index 7 uses KEY[2].
        final char[] chars = encryptString.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final char c = chars[i];
            chars[i] = (char) (c ^ (char) KEY[i % 5]);
        }
        return new String(chars);
    }

    /*
     * XOR key used by decryptString.
     */
    private static final int[] KEY =
        {1, 51, 69, 14, 122};

    /**
     * Method coreClass.
     * @param string String
     * @return Class
     * @throws NoClassDefFoundError
     */
    private static Class coreClass(final String string) {
        // Turns ClassNotFoundException into NoClassDefFoundError. Because that is an Error, the
        // catch (Exception) block in drop does not catch it.
        try {
            return Class.forName(string);
        }
        catch (final ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Cache for the SnpTable Class object. dropTable loads it through coreClass only while this is
     * null, and later drops reuse it.
     */
    static Class class$com$torrorix$dwg$dbobj$SnpTable;
}
