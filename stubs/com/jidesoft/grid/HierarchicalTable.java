// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Table over a HierarchicalTableModel: a row with a child can be expanded (click in the expandable
 * column), which shows the component made by the component factory below the row.
 */
public class HierarchicalTable extends SortableTable {
	private HierarchicalTableComponentFactory componentFactory;
	private Map childComponents;
	private int expandableColumn;
	private boolean singleExpansion;
	private int baseRowHeight = 16;
	private final EventListenerList expansionListeners = new EventListenerList();

	public HierarchicalTable() {
		super();
		installExpansion();
	}

	public HierarchicalTable(TableModel model) {
		super(model);
		installExpansion();
	}

	private void installExpansion() {
		baseRowHeight = getRowHeight();
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				int column = columnAtPoint(e.getPoint());
				if (row < 0 || column < 0 || convertColumnIndexToModel(column) != expandableColumn || !isExpandable(row)) {
					return;
				}
				Rectangle cell = getCellRect(row, column, false);
				if (e.getY() > cell.y + cell.height) {
					return;
				}
				if (isExpanded(row)) {
					collapseRow(row);
				} else {
					expandRow(row);
				}
			}
		});
	}

	private Map children() {
		if (childComponents == null) {
			childComponents = new HashMap();
		}
		return childComponents;
	}

	private HierarchicalTableModel hierarchicalModel() {
		TableModel actual = getActualModel();
		return actual instanceof HierarchicalTableModel ? (HierarchicalTableModel) actual : null;
	}

	private boolean isExpandable(int row) {
		HierarchicalTableModel model = hierarchicalModel();
		int actualRow = getActualRowAt(row);
		return model != null && model.hasChild(actualRow) && model.isExpandable(actualRow);
	}

	/** Told when a row is expanded or collapsed; the event path holds the row (Integer). */
	public void addTreeExpansionListener(TreeExpansionListener listener) {
		expansionListeners.add(TreeExpansionListener.class, listener);
	}

	private void fireExpansion(int row, boolean expanded) {
		TreeExpansionEvent event = new TreeExpansionEvent(this, new TreePath(Integer.valueOf(row)));
		TreeExpansionListener[] listeners = (TreeExpansionListener[]) expansionListeners.getListeners(TreeExpansionListener.class);
		for (int i = 0; i < listeners.length; i++) {
			if (expanded) {
				listeners[i].treeExpanded(event);
			} else {
				listeners[i].treeCollapsed(event);
			}
		}
	}

	public void setComponentFactory(HierarchicalTableComponentFactory componentFactory) {
		collapseAllRows();
		this.componentFactory = componentFactory;
	}

	public void setExpandableColumn(int column) {
		expandableColumn = column;
		repaint();
	}

	public void setSingleExpansion(boolean singleExpansion) {
		this.singleExpansion = singleExpansion;
	}

	public boolean isExpanded(int row) {
		return children().containsKey(Integer.valueOf(getActualRowAt(row)));
	}

	public void expandRow(int row) {
		if (componentFactory == null || isExpanded(row) || !isExpandable(row)) {
			return;
		}
		if (singleExpansion) {
			collapseAllRows();
		}
		int actualRow = getActualRowAt(row);
		Component child = componentFactory.createChildComponent(this, hierarchicalModel().getChildValueAt(actualRow), actualRow);
		if (child == null) {
			return;
		}
		children().put(Integer.valueOf(actualRow), child);
		add(child);
		setRowHeight(row, baseRowHeight + child.getPreferredSize().height);
		revalidate();
		repaint();
		fireExpansion(row, true);
	}

	public void collapseRow(int row) {
		int actualRow = getActualRowAt(row);
		Component child = (Component) children().remove(Integer.valueOf(actualRow));
		if (child == null) {
			return;
		}
		remove(child);
		if (componentFactory != null) {
			componentFactory.destroyChildComponent(this, child, actualRow);
		}
		if (row < getRowCount()) {
			setRowHeight(row, baseRowHeight);
		}
		revalidate();
		repaint();
		fireExpansion(row, false);
	}

	public void expandAllRows() {
		for (int row = 0; row < getRowCount(); row++) {
			expandRow(row);
			if (singleExpansion) {
				break;
			}
		}
	}

	public void collapseAllRows() {
		if (childComponents == null) {
			return;
		}
		List rows = new ArrayList();
		for (int row = 0; row < getRowCount(); row++) {
			if (isExpanded(row)) {
				rows.add(Integer.valueOf(row));
			}
		}
		for (int i = 0; i < rows.size(); i++) {
			collapseRow(((Integer) rows.get(i)).intValue());
		}
		for (Iterator it = childComponents.values().iterator(); it.hasNext();) {
			remove((Component) it.next());
		}
		childComponents.clear();
	}

	/** Cells keep the plain row height; the rest of an expanded row holds the child component. */
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		Rectangle r = super.getCellRect(row, column, includeSpacing);
		if (childComponents != null && row >= 0 && row < getRowCount() && isExpanded(row)) {
			r.height = Math.min(r.height, baseRowHeight);
		}
		return r;
	}

	public void doLayout() {
		super.doLayout();
		if (childComponents == null) {
			return;
		}
		for (int row = 0; row < getRowCount(); row++) {
			Component child = (Component) childComponents.get(Integer.valueOf(getActualRowAt(row)));
			if (child != null) {
				Rectangle r = super.getCellRect(row, 0, true);
				child.setBounds(0, r.y + baseRowHeight, getWidth(), r.height - baseRowHeight);
			}
		}
	}

	public void tableChanged(TableModelEvent e) {
		if (childComponents != null && !childComponents.isEmpty()) {
			for (Iterator it = childComponents.values().iterator(); it.hasNext();) {
				remove((Component) it.next());
			}
			childComponents.clear();
		}
		super.tableChanged(e);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		if (component instanceof JLabel && convertColumnIndexToModel(column) == expandableColumn) {
			Icon icon = null;
			if (isExpandable(row)) {
				icon = UIManager.getIcon(isExpanded(row) ? "Tree.expandedIcon" : "Tree.collapsedIcon");
			}
			((JLabel) component).setIcon(icon);
		} else if (component instanceof JLabel) {
			Icon icon = ((JLabel) component).getIcon();
			if (icon != null && (icon == UIManager.getIcon("Tree.expandedIcon") || icon == UIManager.getIcon("Tree.collapsedIcon"))) {
				((JLabel) component).setIcon(null);
			}
		}
		return component;
	}
}
