package com.torrorix.graphical.widget;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.ContextAware;
import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.FigureTransferable;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.desktop.PropertyBag;
import com.torrorix.graphical.link.shape.LinkTransferable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Scroll pane around a JList whose rows can be dragged out of the list.
 * A custom renderer is used to paint the list cells.
 */
public abstract class SelectableListPane extends JScrollPane implements
   DiagramComponent, AdjustmentListener, ContextAware {

   /** The list that this pane scrolls */
   protected JList list = null;
   /** The items shown in the list. */
   private List items = new Vector();
   /** The blank. */
   public static final String BLANK = TitledPanel.EMPTY;
   /** The font of the list. */
   public static final Font LIST_FONT =
      new Font(decodeText(""),
               Font.PLAIN,
               11);
   /** Scroll bar value of this pane */
   protected int scrollPosition = 0;
   /** Model to support drag-n-drop from this list */
   protected Diagram model;
   /** The parent component. */
   private Component parentComponent;
   /** The permissions. */
   private Context2 permissions;
   /** An empty text. */
   public static final String EMPTY_TEXT = "";
   /** The panel. */
   protected DiagramView panel = null;

   /**
    * Construct a new JPanel that implements the key components necessary
    * for a scrolling list.
    * @param canvas the {@link DiagramView} parent component
    * @param items the List of list items
    * @param per the permissions the user has to manipulate this
    */
   public SelectableListPane(DiagramView canvas,
                             List items,
                             Context2 per)
   {
      super();
      list = new JList();
      list.setFont(SelectableListPane.LIST_FONT);
      list.setCellRenderer(new ListItemRenderer(this));
      this.setItems(items);
      this.getViewport().add(list);
      list.setSize(100,
                   100);
      panel = canvas;
      this.initModel();
      this.setContext(per);
   }

   /**
    * Add an interval to the current selection according to the row
    * indicated.
    * @param row the row index
    */
   public void selectRow(int row) {
      list.addSelectionInterval(row,
                                row);
   }

   /**
    * Remembers the scroll position of the inner list and repaints
    * the diagram view.
    * @param e
    */
   public void adjustmentValueChanged(AdjustmentEvent e) {
      scrollPosition = e.getValue();
      panel.repaint();
   }

   /**
    * This is a convenience method that clears the selection from the list.
    */
   public void clearSelection() {
      this.setSelectedIndices(new int[0]);
   }

   /**
    * Gets the items that are in this pane.
    *
    * @return a List with the items contained in this pane.
    */
   public List getItems() {
      return items;
   }

   /**
    * getCanvas, return the canvas this pane is associated with.
    * @return
    */
   public GraphicalDesktopPane getCanvas() {
      return (GraphicalDesktopPane) panel;
   }

   public int rowAt(Point p) {
      int row = list.locationToIndex(p);
      return row;
   }

   /**
    * Gets the model reference used to handle drag and drop data
    * for this list implementation.
    * @return the created ListDragSupport instance.
    */
   public Diagram getDiagram() {
      return model;
   }

   /**
    * Gets the caption indicating the catgory of this list.
    * @return a caption describing the heading of this list.
    */
   public abstract String getCaption();

   /**
    * Creates a figure based on the selected index.
    * @param index the index of the selected item in the list
    * @return A new figure representing item specified by index
    */
   public com.torrorix.graphical.api.Figure createItem(int index) {
      return new RowCell(this,
                         index,
                         model);
   }

   /**
    * Gets the list that is displayed in this pane.
    *
    * @return the added list.
    */
   public JList getList() {
      return list;
   }

   /**
    * Creates the transferable data for the item at the given row.
    *
    * @param id the row index
    *
    * @return the transferable data
    */
   public FigureTransferable createItemView(int id) {
      FigureTransferable model = new LinkTransferable(new RowCell(this,
                                                                  id,
                                                                  this.model));
      return model;
   }

   /**
    * Gets the permissions for this pane.
    *
    * @return the permissions for this pane.
    */
   public Context2 getPermissions() {
      return permissions;
   }

   /**
    * This method checks to see if this selectable list pane contains an
    * item with the input index.
    * @param index the input index
    * @return true if this list pane stores data items based on the input
    * index.
    */
   public boolean containsIndex(int index) {
      Iterator it = this.model.getNodes().iterator();
      while (it.hasNext()) {
         RowCell nd = (RowCell) it.next();
         if (nd.getRow() == index) {
            return true;
         }
      }
      return false;
   }

   /**
    * Sets the selected rows of the list.
    *
    * @param rows
    */
   public void setSelectedIndices(int[] rows) {
      list.setSelectedIndices(rows);
   }

   /**
    * Sets the items with which this pane should be
    * populated.
    *
    * @param items
    */
   public void setItems(List items) {
      if (items != null && !items.isEmpty()) {
         DefaultListModel model = new DefaultListModel();
         Iterator it = items.iterator();
         while (it.hasNext()) {
            model.addElement(it.next());
         }
         list.setModel(model);
         this.items = items;
         this.validate();
         // set preferred size if there is at least one
         // item;
         if (items.size() > 0) {
            Rectangle h = list.getCellBounds(0,
                                             items.size() - 1);
            list.setPreferredSize(new Dimension(h.width,
                                                h.height));
         }
         else {
            this.setPreferredSize(new Dimension(0,
                                                0));
         }
      }
      else {
         this.setPreferredSize(new Dimension(0,
                                             0));
      }
   }

   /**
    * Helper method that sets up a ListDragSupport instance
    * that handles data referenced by this class.
    */
   protected void initModel() {
      if (model == null) {
         model = new ListDragSupport(this,
                                     panel);
      }
   } // protected void initModel()

   public void setParentComponent(Component p) {
      parentComponent = p;
   }

   /**
    * Gets the parent component of this pane.
    *
    * @return
    */
   public Component getComponent2() {
      return parentComponent;
   }

   /**
    * Sets the contained JList for this list.
    * @param j the JList instance contained in the child panel of this class.
    */
   protected void setList(JList j) {
      list = j;
   }

   public void setContext(Context2 per) {
      permissions = per;
      this.getVerticalScrollBar().removeAdjustmentListener(this);
      if (((PropertyBag) this.getPermissions()).getBoolean(decodeText(""))) {
         this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
         this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
         this.getVerticalScrollBar().addAdjustmentListener(this);
      }
      else {
         this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
         this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      }
      this.validate();
      this.updateUI();
   }

   private static String decodeText(String s) {
      char[] base = s.toCharArray();
      for (int i = 0, len = base.length; i < len; ++i) {
         int key;
         switch (i % 5) {
            case 0:
               key = 3;
               break;
            case 1:
               key = 71;
               break;
            case 2:
               key = 112;
               break;
            case 3:
               key = 12;
               break;
            default:
               key = 89;
               break;
         }
         base[i] = (char) (base[i] ^ key);
      }
      return new String(base);
   }
}
