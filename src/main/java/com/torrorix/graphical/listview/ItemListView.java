/*
 * An abstract titled panel that shows an ItemListModel's items inside an ItemScrollPane and also
 * serves as a node in a diagram tree. It belongs to a DiagramTablePanel, which is both its canvas
 * and the source of its context. Its title is the NamedKey model's type, plus an occurrence index
 * when the canvas counts more than one view for it. A TableNodeShape serves as its diagram, and
 * that shape's nodes lead through their links to the ItemView and ColumnView buttons gathered by
 * getItemViews and getColumnViews. Content swaps keep the double-click listener on whichever list
 * is current; subclasses supply applyIndex and getDetail.
 */
package com.torrorix.graphical.listview;

import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.TreeItem;
import com.torrorix.graphical.widget.TitledPanel;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public abstract class ItemListView
	extends TitledPanel
		implements TreeItem, DiagramComponent {
	
	/**
	 * Title suffix used when only one view exists for the model.
	 */
	public static final String EMPTY = "";
	
	/**
	 * Shared 11-point plain font used by the list, the renderer and the width measurements in
	 * computeSize.
	 */
	public static final Font LIST_FONT = new Font(decode(""), Font.PLAIN, 11);
	
	/**
	 * The diagram field must be set before the scroll pane is built, because the ItemScrollPane
	 * constructor reads the context through diagramOf(this).
	 */
	public ItemListView(DiagramTablePanel parent, Rectangle bounds) {
		super(null, bounds, parent.getContext());
		
		diagram = parent;
		
		setContent(new ItemScrollPane(this));
	}
	
	public void clearListSelection() {
		((ItemScrollPane) getContent()).getList().clearSelection();
	}

	private DiagramTablePanel diagram;
	
	/**
	 * Package-level access lets ItemScrollPane reach the owning panel without a public getter.
	 */
	static DiagramTablePanel diagramOf(ItemListView view) {
		return view.diagram;
	}

	/**
	 * Without a Graphics from the canvas it falls back to 50 by 80. Otherwise the width is the
	 * largest of the title width plus icon width plus 20 and each item id's width plus 42, and the
	 * height is fixed at 150. For example, a 60-pixel title with no icon gives 80, an 50-pixel id
	 * gives 92, and the result is 92 by 150.
	 */
	public Dimension computeSize() {
		Graphics g = getCanvas().getGraphics();
		
		if (g == null) {
			return new Dimension(50, 80);
		} else {
			FontMetrics m = g.getFontMetrics(LIST_FONT);
			
			double x = m.getStringBounds(
					getTitleText(),
						getCanvas().getGraphics()).getWidth()
								+ (titleLabel.getIcon() != null
									? titleLabel.getIcon().getIconWidth()
										: 0)
											+ 20.0d;
			
			// a non-zero render mode measures the first item before checking the bound
			boolean skipCheck = renderMode != 0;
			
			int i = 0; for (; skipCheck || i < getListModel().getSize(); i++) {
				skipCheck = false;
				
				double size =
					m.getStringBounds(getListModel()
						.getItem(i)
							.getId(), getCanvas().getGraphics())
								.getWidth() + 32.0d + 10.0d;

				x = size > x ? size : x;
			}
	
			return new Dimension((int) x, 150);
		}
	}
	
	public abstract void applyIndex(int i);

	public ItemListModel getListModel() {
		return ((ItemScrollPane) getContent()).getModel();
	}

	/**
	 * Attached to the current list by setContent and moved whenever the content changes.
	 */
	protected RowDoubleClickListener mouseListener = new RowDoubleClickListener(this);
	
	public JComponent getListComponent() {
		return getContent() != null
			? ((ItemScrollPane) getContent()).getList()
				: null;
	}

	/**
	 * In mode 0, each node figure of this view's diagram is followed through its link to the
	 * opposite figure's diagram, and that diagram's component is collected when it is an ItemView.
	 * When nothing matches, the result is null, not an empty array.
	 */
	public ItemView[] getItemViews() {
		int mode = renderMode;
		
		Collection a = new ArrayList();
		
		Iterator i = getDiagram().getNodes().iterator();
		
		// a non-zero render mode takes the first node before hasNext is checked
		boolean checkNext = mode == 0;
		
		while (true) {
			if (checkNext) {
				boolean hasNext = i.hasNext();
				
				while (!hasNext) {
					hasNext = a.isEmpty();
					
					if (mode == 0) {
						return hasNext
							? null
								: (ItemView[]) a
									.toArray(new ItemView [a.size()]);
					}
				}
				
				checkNext = false;
				continue;
			}
			
			Figure f = (Figure) i.next();
			
			Component v =
				f.getLink()
					.getOpposite(f)
						.getDiagram()
							.getDiagramComponent().getComponent2();
			
			boolean c = v instanceof ItemView;
			
			while (c) {
				c = a.add(v);
				
				if (mode == 0) {
					break;
				}
			}
			
			checkNext = true;
		}
	}

	public Iterator iterateItemViews() {
		return ComponentUtil.toList(getItemViews()).iterator();
	}

	/**
	 * The diagram returned by getDiagram; its nodes are what getItemViews and getColumnViews walk.
	 */
	protected Diagram selectionHandler = new TableNodeShape(this);
	
	public GraphicalDesktopPane getCanvas() {
		return diagram;
	}

	/**
	 * One static value shared by every view, scroll pane and renderer. The ItemScrollPane
	 * constructor raises it when SnpsObject.pendingCount is non-zero, and several loops here
	 * change the order of their checks when it is not 0.
	 */
	public static int renderMode;
	
	/**
	 * Same walk as getItemViews, but keeps ColumnView components; it also gives null when none are
	 * found.
	 */
	public ColumnView[] getColumnViews() {
		int mode = renderMode;
		
		Collection a = new ArrayList();
		
		Iterator i = getDiagram().getNodes().iterator();
		
		// a non-zero render mode takes the first node before hasNext is checked
		boolean checkNext = mode == 0;
		
		while (true) {
			if (checkNext) {
				boolean hasNext = i.hasNext();
				
				while (!hasNext) {
					hasNext = a.isEmpty();
					
					if (mode == 0) {
						return hasNext
							? null
								: (ColumnView[]) a
									.toArray(new ColumnView [a.size()]);
					}
				}
				
				checkNext = false;
				continue;
			}
			
			Figure f = (Figure) i.next();
			
			Component v =
				f.getLink()
					.getOpposite(f)
						.getDiagram()
							.getDiagramComponent().getComponent2();
			
			boolean c = v instanceof ColumnView;
			
			while (c) {
				c = a.add(v);
				
				if (mode == 0) {
					break;
				}
			}
			
			checkNext = true;
		}
	}
	
	public Iterator iterateColumnViews() {
		return ComponentUtil.toList(getColumnViews()).iterator();
	}

	public Diagram getDiagram() {
		return selectionHandler;
	}

	public Component getComponent2() {
		return this;
	}

	public int[] getSelectedItemIndices() {
		return ((ItemScrollPane) getContent()).getList().getSelectedIndices();
	}

	/**
	 * The model's key, which getChildren compares to find sibling views of the same model.
	 */
	public Object getValue() {
		return getModel().getKey();
	}

	/**
	 * Stays at -1 until setIndex is called.
	 */
	private int occurrence = -1;
	
	public int getIndex() {
		return occurrence;
	}

	/**
	 * Collects every other column on the canvas whose value equals this one's and sorts them with
	 * a ColumnOrderComparator built for this view. It returns null, not an empty array, when there
	 * are none.
	 */
	public TreeItem[] getChildren() {
		List a = new ArrayList();
		
		// a non-zero render mode looks at the first column before checking the bound
		boolean skipCheck = renderMode != 0;
		
		int i = 0; for (; skipCheck || i < ((DiagramTablePanel) getCanvas()).countColumns(); i++) {
			skipCheck = false;
			
			ItemListView p =
				((DiagramTablePanel) getCanvas()).getColumn(i);
			
			if (p != this
				&& p.getValue().equals(getValue())) {
						a.add(p);
			}
		}
		
		if (a.isEmpty()) {
			return null;
		} else {
			ItemListView[] aa = (ItemListView[])
				a.toArray(new ItemListView [a.size()]);
			
			Arrays.sort(
				aa, new ColumnOrderComparator(this));
	
			return aa;
		}
	}

	public abstract String getDetail();

	/**
	 * The suffix and index are added only when the canvas's countItems for this view is above 1,
	 * so a view that is alone shows just the model type.
	 */
	public String getTitleText() {
		return
				getModel().getType() +
					(((DiagramTablePanel) getCanvas())
						.countItems(this) > 1
							? decode("")
								+ getIndex()
									: EMPTY);
	}

	private NamedKey model;
	
	public NamedKey getModel() {
		return model;
	}

	public void print(Graphics g) {
		super.print(g);
	}

	public void printAll(Graphics g) {
		super.printAll(g);
	}

	/**
	 * The list takes the same background and the canvas is notified. A NullPointerException, as
	 * when there is no content list yet, is ignored, so only the panel itself changes.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		
		try {
			getListComponent().setBackground(c);
			
			getCanvas().fireStateChanged();
		} catch (NullPointerException x) {
		}
	}

	public void setListEnabled(boolean b) {
		((ItemScrollPane) getContent()).setEnabled(b);
	}

	public void setListModel(ItemListModel model) {
		((ItemScrollPane) getContent()).setModel(model);
	}

	/**
	 * Deselecting the panel also clears the row selection of its list.
	 */
	public void setSelected(boolean selected, boolean fire) {
		super.setSelected(selected, fire);
		
		if (!selected) {
			clearListSelection();
		}
	}

	/**
	 * For each value, the index of the matching item is found by equals, and the last match wins.
	 * A value with no match leaves its slot at 0. A null array selects nothing and changes
	 * nothing.
	 */
	public void selectValues(Object[] o) {
		int mode = renderMode;
		
		if (o != null) {
			int[] i = new int[o.length];
			
			// a non-zero render mode runs each loop once before checking its bound
			boolean skipOuter = mode != 0;
			
			int j = 0; for (; skipOuter || j < o.length; j++) {
				skipOuter = false;
				
				boolean skipInner = mode != 0;
				
				int k = 0; for (; skipInner || k < getListModel().getSize(); k++) {
					skipInner = false;
					
					if (getListModel().getItem(k).getValue()
						.equals(o[j])) {
							i[j] = k;
					}
				}
			}
	
			selectIndices(i);
		}
	}

	public void selectIndices(int[] i) {
		((ItemScrollPane) getContent()).getList()
			.setSelectedIndices(i);
	}

	/**
	 * The index is always stored, but the title is refreshed and repainted only for a positive
	 * index.
	 */
	public void setIndex(int i) {
		occurrence = i;
		
		if (occurrence > 0) {
			setTitleWithIconPath(getTitleText(),
				getDetail());
	
			repaint();
		}
	}

	/**
	 * Null is rejected. Once a model is set, a replacement must have an equal key, so a view keeps
	 * its identity. Passing the same instance does nothing.
	 */
	public void setModel(NamedKey c) {
		if (c == null) {
			throw new IllegalArgumentException(decode(""));
		}
		
		if (c != model) {
			if (model != null && (!c.getKey().equals(model.getKey()))) {
				throw new IllegalArgumentException(decode(""));
			}
			
			model = c;
			
			setTitleWithIconPath(getTitleText(), getDetail());
		}
	}

	/**
	 * Only an ItemScrollPane or null is accepted. The listener comes off the old list before
	 * super.setContent and goes onto the new list after it, so only the current list carries it.
	 */
	protected void setContent(Component c) {
		if (c == null
			|| c instanceof ItemScrollPane) {
				if (getContent() != null) {
					((ItemScrollPane) getContent()).
						getList().removeMouseListener(mouseListener);
				}
				
				super.setContent(c);
	
				if (getContent() != null) {
					((ItemScrollPane) getContent()).
						getList().addMouseListener(mouseListener);
				}
		} else {
			throw new IllegalArgumentException(decode(""));
		}
	}

	/**
	 * The title refresh ignores a NullPointerException, such as when no model is set yet, since
	 * getTitleText reads the model.
	 */
	public void setContext(Context2 ctx) {
		super.setContext(ctx);
		
		try {
			String c = getTitleText(),
				d = getDetail();
				
			setTitleWithIconPath(c, d);
			
		} catch (NullPointerException x) {
		}
	}
	
	/**
	 * Converts the point from this panel's coordinates into the list's. JList.locationToIndex
	 * gives -1 when the list is empty.
	 */
	public int indexAt(int x, int y) {
		Point p =
			SwingUtilities.convertPoint(
				this, x, y, ((ItemScrollPane) getContent()).getList());
		
		return ((ItemScrollPane) getContent()).getList().locationToIndex(p);
	}

	/**
	 * Each character is XORed with a key chosen by its index modulo 5; applying it twice returns
	 * the input.
	 */
	private static String decode(String xyz) {
	    char[] x = xyz.toCharArray();
	     
	    int i = 0, I = x.length;
	     
	    while (i < I) {
	        int key;
	        
	        switch (i % 5) {
	            case 0:
	                key = 69;
	                break;
	            case 1:
	                key = 2;
	                break;
	            case 2:
	                key = 9;
	                break;
	            case 3:
	                key = 11;
	                break;
	            default:
	                key = 110;
	                break;
	        }
	        
	        x[i] ^= (char) key;
	         
	        i++;
	    }
	     
	    return new String(x);
	}
}
