package com.torrorix.graphical.component.jtable.impl;

import com.jidesoft.grid.HierarchicalTableModel;
import com.torrorix.dwg.node.DwgObjectNode;
import com.torrorix.dwg.node.NamedValue;
import com.torrorix.graphical.cache2.DiffNode;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class HierarchyTableModel implements HierarchicalTableModel, TableModel {
	/**
     * Mode equals to none.
     */
    public final static int MODE_NONE     = 0;
    /**
     * Mode equals to filtered.
     */
    public final static int MODE_FILTERED = 1;
    /**
     * Mode equals to all.
     */
    public final static int MODE_ALL      = 2;
    
	private List rootItems = null;
	private List visibleItems = null;
	private List childSource = null;
	private String scope = null;
	private int mode;
	private List fixedItems = null;
	private boolean showHierarchical = true;
	private boolean showExpandable = true;
	public HierarchyTableModel(List _rootItems, List _childSource, String _scope, int _mode, boolean _showHierarchical, boolean _showExpandable) {
		scope = _scope;
		rootItems = _rootItems;
		childSource = _childSource;
		mode = _mode;
		showHierarchical = _showHierarchical;
		showExpandable = _showExpandable;
		buildRows();
	}
	
	private void buildRows() {
		fixedItems = new ArrayList();	
		Iterator itr = null;
		if (mode!=MODE_NONE) {
			itr = this.childSource.iterator();
		}else {
			// on retourne pas la liste des fixeditems
			visibleItems = new ArrayList();
			itr = rootItems.iterator();
			while (itr.hasNext()) {
				DiffNode dn = (DiffNode) itr.next();	
				if (dn.getSourceNode().isExpanded() && showHierarchical) {
					visibleItems.add(dn);
				}else if (dn.getSourceNode().isFiltered() && showExpandable) {
					visibleItems.add(dn);
				}
				else if (!dn.getSourceNode().isFiltered()) {
					if (!dn.getSourceNode().isExpanded()) 
						visibleItems.add(dn);
				}
			}
			return;
		}
		while (itr.hasNext()) {
				NamedValue nf = (NamedValue) itr.next();
				if (mode==MODE_FILTERED) 
					if (nf.isChanged()) 
						fixedItems.add(nf);
					else
						continue;
				else
					fixedItems.add(nf);
			}
		visibleItems = new ArrayList();
		itr = rootItems.iterator();
		while (itr.hasNext()) {
			DiffNode dn = (DiffNode) itr.next();
			if (dn.getSourceNode().isExpanded() && showHierarchical) {
				visibleItems.add(dn);
				continue;
			}
			if (dn.getSourceNode().isFiltered() && showExpandable) {
				visibleItems.add(dn);
				continue;
			}
			if (dn.getSourceNode().isFiltered()) {
				continue;
			}
			if (!dn.getSourceNode().isExpanded()) {
				visibleItems.add(dn);
			}
			
		}
	}
	
	/**
	 * @see com.jidesoft.grid.HierarchicalTableModel#getChildValueAt(int)
	 */
	public Object getChildValueAt(int row) {
		List newChildSource = null;
		if (scope.equals(DwgObjectNode.defaultKey)) {
			newChildSource = ((DiffNode)visibleItems.get(row-fixedItems.size())).getSourceNode().getEntries();
		}else {
			newChildSource = ((DiffNode)visibleItems.get(row-fixedItems.size())).getTargetNode().getEntries();
		}
		HierarchyTableModel rtm = 
			new HierarchyTableModel(((DiffNode)visibleItems.get(row-fixedItems.size())).getChildren(),
									newChildSource,
									this.scope,
									this.mode,
									this.showHierarchical,
									this.showExpandable);
		return (Object)rtm;	
	}
	/**
	 * @see com.jidesoft.grid.HierarchicalTableModel#hasChild(int)
	 */
	public boolean hasChild(int row) {
		// On est dans le cas d'un noeud simple
		if (row < fixedItems.size())
			return false;
		// On est dans le cas d'un DiffNode
		DiffNode dn = (DiffNode) visibleItems.get(row - fixedItems.size());
		List allChilds = dn.getChildren();
		if (allChilds.size() > 0)
			return this.listHasVisibleItem(allChilds);
		else
			return this.nodeHasVisibleChild(dn);
	}
	
	private boolean listHasVisibleItem(List allChilds) {
		Iterator itr = allChilds.iterator();
		while (itr.hasNext()) {
			DiffNode dn = (DiffNode) itr.next();
			if (!dn.getSourceNode().isFiltered() && !dn.getSourceNode().isExpanded()) {
				return true;
			}
			else
			if (dn.getSourceNode().isFiltered() && this.showExpandable) return true;
			else
			if (dn.getSourceNode().isExpanded()) {
				if (this.showHierarchical)
					return true;
			}
			else continue;
		}
		return false;
	}

	private boolean nodeHasVisibleChild(DiffNode dn) {
		if (mode == MODE_ALL) return true;
		if (mode == MODE_NONE) return false;
		List allChilds = null;
		dn.getSourceNode().getEntries();
		if (scope.equals(DwgObjectNode.defaultKey)) {
			allChilds = dn.getSourceNode().getEntries();
		}
		else {
			allChilds = dn.getTargetNode().getEntries();
		}
		Iterator itr = allChilds.iterator();
		while (itr.hasNext()) {
			NamedValue nf = (NamedValue) itr.next();
			if (nf.isChanged()) {
				return true;
			}
		}
		return false;
	}
	/**
	 * @see com.jidesoft.grid.HierarchicalTableModel#isExpandable(int)
	 */
	public boolean isExpandable(int row) {
		return true;
	}

	/**
	 * @see com.jidesoft.grid.HierarchicalTableModel#isHierarchical(int)
	 */
	public boolean isHierarchical(int row) {
		return true;
	}

	/**
	 * @see javax.swing.table.TableModel#addTableModelListener(javax.swing.event.TableModelListener)
	 */
	public void addTableModelListener(TableModelListener l) {
	}
	static Class secondColumnClass;
	static Class firstColumnClass;

	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 1) {
			Class localClass = secondColumnClass;
			if (localClass == null) {
				try {
					localClass = Class.forName(decode(""));
				}
				catch (ClassNotFoundException localClassNotFoundException)
				{
					throw new NoClassDefFoundError(
						localClassNotFoundException.getMessage());
				}
				secondColumnClass = localClass;
			}
			return localClass;
		}
		Class localClass = firstColumnClass;
		if (localClass == null) {
			try {
				localClass = Class.forName(decode(""));
			}
			catch (ClassNotFoundException localClassNotFoundException)
			{
				throw new NoClassDefFoundError(
					localClassNotFoundException.getMessage());
			}
			firstColumnClass = localClass;
		}
		return localClass;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return 2;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		return null;
	}

	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return visibleItems.size() + fixedItems.size();
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		try {
			if (rowIndex < fixedItems.size())
				return fixedItems.get(rowIndex);
			if (scope.equals(DwgObjectNode.defaultKey)) {
				return ((DiffNode) visibleItems.get(rowIndex - fixedItems.size())).getSourceNode();
			}
			else {
				return ((DiffNode) visibleItems.get(rowIndex - fixedItems.size())).getTargetNode();
			}
		}
		catch (Exception pEx) {
			throw new SnpsRuntimeException(SnpResEditFrame.a(decode("")), pEx);
		}
	}

	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * @see javax.swing.table.TableModel#removeTableModelListener(javax.swing.event.TableModelListener)
	 */
	public void removeTableModelListener(TableModelListener l) {
	}

	/**
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	public String getScope() {
		return this.scope;
	}
	
	private static String decode(String pEncoded) { char[] cArray = pEncoded.toCharArray(); char[] result = new char[cArray.length]; for (int i=0, k=0; i<cArray.length; i++) { switch (k++%5) { case 0: result[i] = (char)(cArray[i]^'o'); break; case 1: result[i] = (char)(cArray[i]^'\u001a'); break; case 2: result[i] = (char)(cArray[i]^'\u000f'); break; case 3: result[i] = (char)(cArray[i]^'\u0012'); break; default: result[i] = (char)(cArray[i]^'J'); k = 0; break; }; }; return new String(result); }
}
