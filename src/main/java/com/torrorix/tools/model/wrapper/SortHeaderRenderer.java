/*
 * Draws sortable table headers as one shared label that shows the header text with an icon for the
 * sort state. The constructor copies the header's look, then sets itself as header renderer on
 * every column and listens to the column model so later columns get it too. As a SortListener,
 * sortChanged records the sorted model column and direction and repaints the header, and each
 * header cell then picks its icon from that state. The three icons are static, loaded once per JVM
 * and shared by all instances.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.Component;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * renderer for sortable jtable columns
 */
public class SortHeaderRenderer
        extends JLabel
        implements TableCellRenderer,
        SortListener,
        TableColumnModelListener
{
    private JTable table;

    private TableColumnModel columnModel;

	/**
	 * -1 matches no model column, so until the first sortChanged every header shows unsortedIcon.
	 */
	private int sortColumn = -1;

    private boolean ascending = true;

	private static Icon ascendingIcon;

    private static Icon descendingIcon;

	private static Icon unsortedIcon;

	private static boolean iconsLoaded = false;

	public SortHeaderRenderer(JTable jTable) {
		loadIcons();
        this.table = jTable;
		JTableHeader jTableHeader = jTable.getTableHeader();
		// A table that is not inside a scroll pane may have no header. In that case colours and
		// font come from the look-and-feel defaults under the given keys.
		if (jTableHeader != null) {
			setForeground(jTableHeader.getForeground());
			setBackground(jTableHeader.getBackground());
			setFont(jTableHeader.getFont());
		} else {
            LookAndFeel.installColorsAndFont(this, unscramble(""),
                    unscramble(""), unscramble(""));
		}

        LookAndFeel.installBorder(this, unscramble(""));
		setOpaque(true);

		// The renderer is installed last, after colours, font, border and opacity are set, so no
		// header is painted with a half-set-up label.
		installHeaderRenderers();
    }

  /**
   * getToIndex is the position of the newly added column, which gets this renderer so that its
   * header shows sort icons as well.
   */
  public void columnAdded(TableColumnModelEvent tableColumnModelEvent) {
        ((TableColumnModel) tableColumnModelEvent.getSource()).getColumn(tableColumnModelEvent.getToIndex()).setHeaderRenderer(
                this);
	}

    /**
     * Margin, move, removal and selection changes need no renderer work, because the icon choice
     * is made fresh on every paint.
     */
    public void columnMarginChanged(ChangeEvent changeEvent) {
	}

	public void columnMoved(TableColumnModelEvent tableColumnModelEvent) {
	}

	public void columnRemoved(TableColumnModelEvent tableColumnModelEvent) {
	}

	public void columnSelectionChanged(ListSelectionEvent listSelectionEvent) {
	}

  public Component getTableCellRendererComponent(JTable jTable, Object object, boolean flag, boolean flag1, int i, int j) {
    setHorizontalTextPosition(SwingConstants.LEFT);
    // The header value must be non-null, since toString is called on it.
    setText(object.toString());
    // The view index j is converted to a model index because sortColumn holds a model index. After
    // columns are dragged, view 0 may be model 2.
    if (jTable.convertColumnIndexToModel(j) == sortColumn) {
      // For the sorted column, descendingIcon is shown while ascending is true, and ascendingIcon
      // otherwise.
      setIcon(ascending ? descendingIcon : ascendingIcon);
    } else {
      setIcon(unsortedIcon);
    }
    return this;
	}

  /**
   * Re-reads the table's current column model, so after the table gets a new model this attaches
   * to the new one.
   */
  private void installHeaderRenderers() {
    columnModel = table.getColumnModel();

    for (Enumeration enumeration = columnModel.getColumns(); enumeration.hasMoreElements();) {
      ((TableColumn) enumeration.nextElement()).setHeaderRenderer(this);
    }
    columnModel.addColumnModelListener(this);
  }

  /**
   * synchronized together with iconsLoaded makes the loading run at most once, even when several
   * renderers are built on different threads. A resource that is not found leaves its icon null,
   * and setIcon(null) then shows text only.
   */
  private static synchronized void loadIcons() {
    if (!iconsLoaded) {
	  // resourceClass is a lazily resolved cache. A name that cannot be resolved surfaces as
	  // NoClassDefFoundError rather than a checked exception.
	  Class class1 = resourceClass;
      if (class1 == null) {
        try {
          class1 = Class.forName(unscramble(""));
        } catch (ClassNotFoundException exception) {
          throw new NoClassDefFoundError(exception.getMessage());
        }
        resourceClass = class1;
      }
      URL ascendingUrl = class1.getResource(unscramble(""));
      if (ascendingUrl != null) {
        ascendingIcon = new ImageIcon(ascendingUrl);
      }
	  Class class2 = resourceClass;
      if (class2 == null) {
        try {
          class2 = Class.forName(unscramble(""));
        } catch (ClassNotFoundException exception) {
          throw new NoClassDefFoundError(exception.getMessage());
        }
        resourceClass = class2;
      }
      URL descendingUrl = class2.getResource(unscramble(""));
      if (descendingUrl != null) {
        descendingIcon = new ImageIcon(descendingUrl);
      }
	  Class class3 = resourceClass;
      if (class3 == null) {
        try {
          class3 = Class.forName(unscramble(""));
        } catch (ClassNotFoundException exception) {
          throw new NoClassDefFoundError(exception.getMessage());
        }
        resourceClass = class3;
      }
      URL unsortedUrl = class3.getResource(unscramble(""));
      if (unsortedUrl != null) {
        unsortedIcon = new ImageIcon(unsortedUrl);
      }
      iconsLoaded = true;
    }
  }

    public void refresh() {
        if (columnModel != null) {
            // The listener is removed before installHeaderRenderers adds it again, so the same
            // model never notifies this renderer twice.
            columnModel.removeColumnModelListener(this);
        }
        installHeaderRenderers();
    }

    public void sortChanged(SortEvent sortEvent) {
        sortColumn = sortEvent.getColumn();
        ascending = sortEvent.isAscending();
        table.getTableHeader().repaint();
	}

    // reverses the XOR scrambling of string constants
    private static String unscramble(String s) {
        char[] decode = s.toCharArray();
        for (int offset = 0; offset < decode.length; offset++) {
          int seed;
          switch(offset % 5) {
          case 0: seed = 121; break;
          case 1: seed = 91; break;
          case 2: seed = 121; break;
          case 3: seed = 70; break;
          default: seed = 117;
          }
          decode[offset] = (char)(decode[offset] ^ seed);
        }
        return new String(decode);
      }

	/**
	 * Class whose getResource locates the icon images. It is resolved by name on first use and
	 * shared by all instances.
	 */
	static Class resourceClass;


  }
