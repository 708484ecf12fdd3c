/*
 * JTable for population columns that draws column 0 with an IconStripRenderer and shows, as the
 * mouse moves, a tooltip taken from the row node's cache label. Key releases are mapped onto the
 * owning scroll pane's body: arrows show the selected column's properties, Delete assigns a column
 * and Insert appends a blank one. The table registers itself as its own key listener, while
 * TableScrollPane2.setTable registers it as its own mouse motion listener.
 */
package com.torrorix.graphical.clause;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.torrorix.graphical.properties.PropertyOwner;

public class KeyAwareTable extends JTable implements MouseMotionListener, KeyListener
{
	final TableScrollPane2 owner;

public KeyAwareTable(TableScrollPane2 mainOwner)
{
	super();
	owner = mainOwner;
	// With auto-resize off, the preferred column widths set by TableScrollPane2 are used as they
	// are and are not stretched to fit the viewport.
	this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	
	this.getTableHeader().setUpdateTableInRealTime(false);

	this.addKeyListener(this);
}
/* (non-Javadoc)
 * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
 */
public void mouseDragged(MouseEvent arg0){}
/* (non-Javadoc)
 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
 */
public void mouseMoved(MouseEvent arg0)
{
	try{
		// rowAtPoint gives -1 below the last row. If the lookup then throws
		// ArrayIndexOutOfBoundsException, it is swallowed and the tooltip stays as it was.
		PopColNode pn = (PopColNode) ((ColumnTableModel) this.getModel()).getRows().get(this.rowAtPoint(arg0.getPoint()));
		// nodes in cache state 0 show no tooltip
		if (pn.getCacheState() == 0)
		{
			setToolTipText(null);
			return;
		}	
		setToolTipText(pn.getCacheLabel());
	}catch(ArrayIndexOutOfBoundsException aiobe){}
}
/* (non-Javadoc)
 * @see javax.swing.JTable#getCellRenderer(int, int)
 */
public TableCellRenderer getCellRenderer(int arg0, int arg1)
{
	if (arg1 == 0)
	{
		// Column 0 gets a new icon strip renderer on each call; every other column uses the
		// table's default renderer.
		return new IconStripRenderer();
	}

	return super.getCellRenderer(arg0, arg1);
}

/* (non-Javadoc)
 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
 */
public void keyTyped(KeyEvent arg0)
{
}
/* (non-Javadoc)
 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
 */
public void keyPressed(KeyEvent arg0){}
/* (non-Javadoc)
 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
 */
public void keyReleased(KeyEvent arg0)
{
	// The property view is refreshed only for an up or down key with a selected row inside the
	// body's column list; the generator's initialized flag is passed along.
	if ((arg0.getKeyCode() == KeyEvent.VK_DOWN || arg0.getKeyCode() == KeyEvent.VK_UP) && this.getSelectedRow() >= 0 && this.getSelectedRow() < owner.getBody().getColumns().size())
	{
		PropertyOwner sel = (PopColNode) owner.getBody().getColumns().get(this.getSelectedRow());
		DataPanel bodyAdapter = (DataPanel) owner.getBody().getBaseAdapter();
		PopCodeGenerator theGenerator = bodyAdapter.getOwner();
		
		theGenerator.getProperties().showProperty(sel.getWithProperties(),theGenerator.isInitialized());
	}
	// Once the generator is initialized, Delete and Insert are ignored, although arrow keys have
	// already updated the properties above.
	if(((DataPanel) owner.getBody().getBaseAdapter()).getOwner().isInitialized())
		return;
	if(arg0.getKeyCode() == KeyEvent.VK_DELETE)
	{
		// Delete works only when the body count is 2, and it then assigns the selected row's
		// column.
		if(owner.getBody().getCount() != 2) 
			return;

		owner.getBody().assignColumn(this.getSelectedRow());
		return;
	}
	if(arg0.getKeyCode() == KeyEvent.VK_INSERT)
	{
		owner.getBody().appendBlankColumn();
	}
}
}
