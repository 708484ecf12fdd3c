/*
 * Static Swing helpers for JTable: scrolling a row into view, sizing columns from header text or
 * first-row content, committing an active edit, and sizing the scroll viewport. Each helper works
 * on whatever model and columns the table has at the time it is called.
 */
package com.torrorix.framework.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import com.torrorix.framework.swing.ScreenUtils;

public class TableUtils2
{
	protected TableUtils2()
	{
	}

	public static void scrollToRow(JTable table, int rowIndex)
	{
		// Does nothing unless the table sits directly inside a JViewport.
		if (!(table.getParent() instanceof JViewport))
		{
			return;
		}
		JViewport viewPort = (JViewport) table.getParent();
		Rectangle rect = table.getCellRect(rowIndex, 0, true);
		Point pt = viewPort.getViewPosition();
		// getCellRect gives table coordinates, while the viewport scrolls by a rectangle relative
		// to its visible area, so the view position is subtracted first. Example: a row at y=400
		// with the view at y=100 becomes y=300.
		rect.setLocation(rect.x - pt.x, rect.y - pt.y);
		viewPort.scrollRectToVisible(rect);
	}

	public static void fitColumnWidths(JTable table)
	{
		int i = 0;
		while (i < table.getColumnCount())
		{
			TableColumn tc = table.getColumnModel().getColumn(i);
			int w = computeColumnWidth(table, tc);
			tc.setPreferredWidth(w);
			// Both preferred and current width are set, so the new width takes effect at once
			// rather than only on the next layout.
			tc.setWidth(w);
			++i;
		}
	}

	/**
	 * The width is the header label's preferred width plus a fixed 28 pixels of padding (17 + 11);
	 * a 60-pixel label gives 88. Cell contents are not measured.
	 */
	public static int computeColumnWidth(JTable table, TableColumn tc)
	{
		// Uses the model index because the view and model column orders can differ once columns
		// have been moved.
		String columnName = table.getModel().getColumnName(tc.getModelIndex());
		JLabel comp = new JLabel(columnName);
		int w = comp.getPreferredSize().width;
		w += 17;
		w += 11;
		return w;
	}

	public static void stopEditing(JTable table)
	{
		int r = table.getEditingRow();
		int c = table.getEditingColumn();
		// The row check stops stopCellEditing from being called for a row that no longer exists
		// after rows were removed.
		if (table.isEditing() && (r < table.getRowCount()))
		{
			table.getCellEditor(r, c).stopCellEditing();
		}
	}

	/**
	 * Only ever widens columns, based on the renderer output for row 0 plus 5 pixels of slack. It
	 * then caps the viewport width at three quarters of the screen width, with a fixed height of
	 * 300. Example: columns totalling 1800 on a 1920-wide screen give min(1800, 1440) = 1440.
	 */
	public static void fitViewportToColumns(JTable table)
	{
		int i = 0;
		if (table.getRowCount() > 0)
		{
			while (i < table.getColumnCount())
			{
				TableColumn tc = table.getColumnModel().getColumn(i);
				TableCellRenderer tr = table.getColumnModel().getColumn(i).getCellRenderer();
				// A column without its own renderer falls back to the table's default renderer for
				// the class of its row-0 value; a null value leaves that column unchanged.
				if (tr == null)
				{
					Object val = table.getValueAt(0, i);
					if (val != null)
					{
						tr = table.getDefaultRenderer(val.getClass());
					}
				}
				if (tr != null)
				{
					Component comp = tr.getTableCellRendererComponent(table, table.getValueAt(0, i), false, false, 0, i);
					int prefWidth = tc.getPreferredWidth();
					if (comp.getPreferredSize().width > prefWidth)
					{
						tc.setPreferredWidth(comp.getPreferredSize().width + 5);
						tc.setWidth(tc.getPreferredWidth());
					}
				}
				++i;
			}
		}
		// The loop counter is reused here to hold the capped viewport width.
		i = Math.min(table.getColumnModel().getTotalColumnWidth(), (int) (ScreenUtils.getScreenWidth() * 0.75));
		table.setPreferredScrollableViewportSize(new Dimension(i, 300));
	}

	public void scanColumnClasses(JTable table, ColumnRegistry registry)
	{
		Class[] classes = registry.getClasses();
		int i = 0;
		while (i < classes.length)
		{
			++i;
		}
	}
}
