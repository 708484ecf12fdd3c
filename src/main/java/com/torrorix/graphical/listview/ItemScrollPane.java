/*
 * A scroll pane that wraps one JList for an ItemListView, using an ItemCellRenderer and the shared
 * list font. It listens to its ItemListModel, so any data change revalidates the pane. When the
 * context enables it, it also listens to the vertical scroll bar, storing the scroll value and
 * repainting the owning canvas. Scroll bar policies are chosen in setContext from a boolean read
 * through the context as a PropertyBag. The view's owning panel must already be set, because the
 * constructor reads the context through ItemListView.diagramOf.
 */
package com.torrorix.graphical.listview;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.desktop.PropertyBag;
import com.torrorix.graphical.api.ContextAware;
import com.torrorix.graphical.api.Context2;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Collection;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ItemScrollPane
	extends JScrollPane
		implements ListDataListener, AdjustmentListener,
			ContextAware {
	
	/**
	 * When SnpsObject.pendingCount is non-zero, the shared ItemListView.renderMode ends up one
	 * more than the value read at the start of this constructor.
	 */
	public ItemScrollPane(ItemListView server) {
		super();
		
		int renderMode =
			ItemListView.renderMode;
		
		this.server = server;
		
		list = new JList();
		
		model = null;
		items = null;
		
		scrollPosition = 0;
		
		list.setCellRenderer(new ItemCellRenderer(server));
		list.setFont(ItemListView.LIST_FONT);
		
		list.setSize(100, 100);
		
		getViewport().add(list);
		
		// Applies the scroll bar policies at once, using the context of the view's owning panel.
		setContext(ItemListView.diagramOf(server).getContext());
		
		if (SnpsObject.pendingCount != 0) {
			ItemListView.renderMode =
				++renderMode;
		}
	}
	
	final ItemListView server;

	private JList list;

	private ItemListModel model;
	private Collection items;

	/**
	 * Rejects null. This pane unregisters from the old model and registers with the new one, so
	 * only the current model notifies it. A contentsChanged spanning the whole new model then
	 * revalidates at once. Setting the same model again does nothing.
	 */
	public void setModel(ItemListModel model) {
		if (model == null) {
			throw new IllegalArgumentException(decode(""));
		}
		
		if (this.model != model) {
			if (this.model != null) {
				this.model.removeListDataListener(this);
			}
			
			this.model = model;
			
			this.model.addListDataListener(this);
			list.setModel(this.model);
	
			contentsChanged(new ListDataEvent(
					this, 0, this.model.getSize(), this.model.getSize()));
		}
	}
	
	protected int scrollPosition;
	
	/**
	 * Keeps the latest vertical scroll value and repaints the whole owning canvas, not just this
	 * pane.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		scrollPosition = e.getValue();
		
		ItemListView.diagramOf(server).repaint();
	}

	public void contentsChanged(ListDataEvent event) {
		validate();
	}

	public void intervalAdded(ListDataEvent arg0) {
		validate();
	}

	public void intervalRemoved(ListDataEvent arg0) {
		validate();
	}

	public ItemListModel getModel() {
		return model;
	}

	public JList getList() {
		return list;
	}

	/**
	 * Disabling also clears the list selection, so a disabled list never shows selected rows.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);

		list.setEnabled(b);
		
		if (! b) {
			list.clearSelection();
		}
	}
	
	public Context2 getDataSource() {
		return dataSource;
	}
	
	private Context2 dataSource;

	/**
	 * The listener is removed first so that repeated calls never register it twice. The context
	 * must also be a PropertyBag, or the cast fails. When its flag is set, both bars appear as
	 * needed and scrolling is tracked, though a non-zero mode then forces both to never while
	 * tracking stays on. Otherwise both bars are hidden.
	 */
	public void setContext(Context2 ctx) {
		dataSource = ctx;
		
		getVerticalScrollBar().removeAdjustmentListener(this);
		
		if (((PropertyBag) getDataSource()).getBoolean(decode(""))) {
			setVerticalScrollBarPolicy(
				VERTICAL_SCROLLBAR_AS_NEEDED);
			setHorizontalScrollBarPolicy(
				HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
			getVerticalScrollBar().addAdjustmentListener(this);
			
			if (ItemListView.renderMode != 0) {
				setVerticalScrollBarPolicy(
					VERTICAL_SCROLLBAR_NEVER);
				setHorizontalScrollBarPolicy(
					HORIZONTAL_SCROLLBAR_NEVER);
			}
		} else {
			setVerticalScrollBarPolicy(
				VERTICAL_SCROLLBAR_NEVER);
			setHorizontalScrollBarPolicy(
				HORIZONTAL_SCROLLBAR_NEVER);
		}

		validate();
		updateUI();
	}

	/**
	 * XORs each character with one of five keys chosen by its index modulo 5.
	 */
	private static String decode(String xyz) {
	    char[] x = xyz.toCharArray();
	     
	    int i = 0, I = x.length;
	     
	    while (i < I) {
	        int key;
	        
	        switch (i % 5) {
	            case 0:
	                key = 49;
	                break;
	            case 1:
	                key = 78;
	                break;
	            case 2:
	                key = 19;
	                break;
	            case 3:
	                key = 19;
	                break;
	            default:
	                key = 62;
	                break;
	        }
	        
	        x[i] ^= (char) key;
	         
	        i++;
	    }
	     
	    return new String(x);
	}
}
