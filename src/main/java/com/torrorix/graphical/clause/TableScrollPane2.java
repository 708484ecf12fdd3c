/*
 * Scroll pane that wraps a KeyAwareTable over a list of population column rows and exposes the
 * selected row's properties to the property view. The constructor installs the table, places it in
 * the viewport, links the body and only then builds the table model from the row list. Property
 * changes are forwarded to the view cache along with the body's cache manager.
 */
package com.torrorix.graphical.clause;

import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.widget.RowCell;
import com.torrorix.graphical.widget.SelectableListPane;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;

import java.awt.Font;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;

public class TableScrollPane2 
extends JScrollPane 
implements PropertyOwner
{

	protected ColumnMappingPanel body = null;
	protected JTable table = null;
	protected SnpPop pop = null;
	/** Font of the table. */
	public static final java.awt.Font tableFont = SelectableListPane.LIST_FONT;

	TableScrollPane2(ColumnMappingPanel parent, List rowModel, SnpPop pop)
	{
		super();
		// setTable must run before setRows, which uses the table, and setBody must run before it
		// too, because setRowsWithTable reads the body's connect helper.
		KeyAwareTable table = new KeyAwareTable(this);
		setTable(table);
		getTable().setFont(tableFont);

		getViewport().add(getTable());
		setBody(parent);
		this.pop = pop;
		setRows(rowModel);
	}

public void addMouseListener(MouseListener listener)
 {
	super.addMouseListener(listener);
	// A LinkClickListener is added to the table only when a TableMouseListener is added, and each
	// such call adds one more.
	if (listener instanceof TableMouseListener)
	{
		table.addMouseListener(new LinkClickListener(this));
	}
}

String getQualifiedColumnName(RowCell event)
{
	SourceTableNode table =
		(SourceTableNode) ((ColumnListModel) event.getDiagram().getDiagramComponent()).getPanel();
	// The alias and column name are joined with a dot; for example, alias T and column ID give
	// T.ID.
	return table.getTheAlias() + (".") + getColumnName(event);
}

String getColumnName(RowCell event)
{
	ColumnNode col =
		(ColumnNode) ((ColumnListModel) event
			.getDiagram()
			.getDiagramComponent())
			.getPanel()
			.getColumns()
			.get(
				event.getRow());
	return col.getColName();
}

public JTable getTable() {
	return table;
}

public ColumnMappingPanel getBody() {
	return body;
}

public PropertyModel getWithProperties()
{
	// Returns null when no row is selected; otherwise returns the properties of the row node at
	// the selected index.
	if (table.getSelectedRow() >= 0)
	{
		PopColNode node =
			(PopColNode) ((ColumnTableModel) table.getModel()).getRows().get(
				table.getSelectedRow());
		return node.getWithProperties();
	}
	else
		return null;
}

public void removeMouseListener(MouseListener listener)
{
	super.removeMouseListener(listener);
}

public void setRows(List rowModel)
{
	setRowsWithTable(rowModel, (SnpTable) null);
}

public void setRowsWithTable(List rowModel, SnpTable sourceTable) 
{
	// A null row list leaves the current model unchanged. A new model must have at least three
	// columns, which get preferred widths of 44, 100 and 200 for columns 0, 1 and 2.
	if (rowModel != null) 
	{
		table.setModel(new ColumnTableModel(rowModel, getBody().getConnectHelper(), sourceTable));
		table.getColumnModel().getColumn(1).setPreferredWidth(100);
		table.getColumnModel().getColumn(0).setPreferredWidth(44);
		table.getColumnModel().getColumn(2).setPreferredWidth(200);
	}
}
/**
 * The table also listens to its own mouse moves.
 */
protected void setTable(JTable newTable) 
{
	table = newTable;

	// The cast needs the table to implement MouseMotionListener, as KeyAwareTable does; this is
	// how mouse moves reach its tooltip logic.
	table.addMouseMotionListener((MouseMotionListener) newTable);
	// This uses the same 11 pixels that IconStripRenderer allows per image.
	table.setRowHeight(11);
}

public void setBody(ColumnMappingPanel newBody)
{
	body = newBody;
}
public void notifyPropertyChanged(String property)
{
	// Any property change on this pane sends notification code 600 for the body, using the body's
	// cache manager.
	ViewFactory2.notifyListener(600, getBody(), getBody().getTheCacheManager());
}
}
