/*
 * Builds the nested component shown under a row of the hierarchical table from that row's data.
 * Null data gives an empty panel, and a ReportTableModel gives a two-column sortable table. Any
 * other TableModel gives a four-column sortable table with a status renderer and an icon editor,
 * wrapped in a scroll pane. The selection model of that table joins the owner's selection group
 * when it is created, and destroyChildComponent removes it again when the component passed in is a
 * JTable.
 */
package com.torrorix.gui.grid;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Fabricante dos componentes filhos da tabela hierárquica.
 *
 *  Os componentes destruídos são removidos do grupo de seleção.
 */
final class ChildComponentFactory
implements HierarchicalTableComponentFactory {

    /**
     * Panel that supplies the selection group, the colors and the shared class cache, and is
     * passed to the renderer and the editor.
     */
    final HierarchicalTablePanel owner;

    ChildComponentFactory(HierarchicalTablePanel p) {
        this.owner = p;
    }

    @Override
    public Component createChildComponent(
        HierarchicalTable htable, Object data, int subtableRow) {
        Component component = null;
        if (data == null) {
            component = new JPanel();
        } else {
            // Non-null data must be a TableModel; anything else fails this cast with
            // ClassCastException.
            TableModel model = (TableModel) data;
            if (model instanceof ReportTableModel) {
                SortableTable table = new SortableTable(model);
                // Columns 0 and 1 are addressed, so the report model needs at least two columns.
                table.getColumnModel().getColumn(0).setPreferredWidth(35);
                table.getColumnModel().getColumn(0).setMaxWidth(50);
                table.getColumnModel().getColumn(1).setPreferredWidth(300);
                table.setBackground(HierarchicalTablePanel.BLUE_COLOR);
                component = new TreeLikeHierarchicalPanel(table);
            } else {
                SortableTable table = new SortableTable(model);
                // Registra o renderizador e o editor
                Class rendererClass = HierarchicalTablePanel.renderedClassRef;
                // Resolves the class on first use and stores it in the owner's static field, which
                // the editor lookup below also reads.
                if (rendererClass == null) {
                    try {
                        rendererClass = Class.forName(xorDecode(""));
                    } catch (ClassNotFoundException ex) {
                        throw new NoClassDefFoundError(ex.getMessage());
                    }
                    HierarchicalTablePanel.renderedClassRef = rendererClass;
                }
                table.setDefaultRenderer(
                    rendererClass,
                    new StatusCellRenderer(owner));
                // Reads the same cached field that the renderer lookup has just filled, so this
                // branch finds it set and resolves nothing new.
                Class editorClass = HierarchicalTablePanel.renderedClassRef;
                if (editorClass == null) {
                    try {
                        editorClass = Class.forName(xorDecode(""));
                    } catch (ClassNotFoundException ex) {
                        throw new NoClassDefFoundError(ex.getMessage());
                    }
                    HierarchicalTablePanel.renderedClassRef = editorClass;
                }
                table.setDefaultEditor(
                    editorClass,
                    new IconCellEditor(owner));
                // Ajusta larguras de colunas e cores de fundo
                table.getColumnModel().getColumn(0).setPreferredWidth(35);
                // Columns 0 to 3 are addressed, so this model needs at least four columns or
                // getColumn throws.
                table.getColumnModel().getColumn(0).setMaxWidth(50);
                table.getColumnModel().getColumn(1).setPreferredWidth(35);
                table.getColumnModel().getColumn(1).setMaxWidth(50);
                table.getColumnModel().getColumn(2).setPreferredWidth(300);
                table.getColumnModel().getColumn(3).setPreferredWidth(40);
                table.setBackground(HierarchicalTablePanel.BEIGE_COLOR);
                // Registers the table's selection model with the owner's group so that
                // destroyChildComponent can later remove it.
                HierarchicalTablePanel.selectionGroupOf(owner).add(table.getSelectionModel());
                component = new TreeLikeHierarchicalPanel(
                    new FitWidthScrollPane(table));
            }
        }
        return component;
    }

    @Override
    public void destroyChildComponent(
        HierarchicalTable htable, Component comp, int row) {
        // Only JTable components are unregistered; any other component is left untouched.
        if (comp instanceof JTable) {
            HierarchicalTablePanel.selectionGroupOf(owner).remove(((JTable) comp)
            .getSelectionModel());
        }
    }
    private static String xorDecode( String str) { char[] c=str.toCharArray();for( int i=0, l=c.length;i<l;i++){ c[i]^=(i%5)==0?'+':(i%5)==1?'}':(i%5)==2?'S':(i%5)==3?'1':'"';}; return new String(c);}
}
