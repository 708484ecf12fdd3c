/*
 * Keeps a table's sort state, namely the selected model column, the direction and whether
 * reselecting toggles. It compares two rows of a TableModel by that column and notifies
 * SortListeners of each change. setColumn toggles the direction on a repeated column and resets it
 * to ascending on a new one, while setAscending sets the direction directly. toProperties and
 * loadProperties save and restore the column and direction as strings.
 */
package com.torrorix.tools.model.wrapper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.table.TableModel;

/**
 * sort order model for managing column sorting within tables.
 */
public class SortableColumn implements SortOrder {
    protected List          listeners      = new ArrayList();
    /**
     * -1 means no column is selected, and compare2 then treats every pair of rows as equal.
     */
    protected int           selectedColumn = -1;
    protected boolean       ascending;
    /**
     * When false, setColumn leaves the direction as it is instead of toggling or resetting it.
     */
    protected boolean       sortable       = true;
    protected String        name;

    public SortableColumn() {
    }

    public SortableColumn(String s) {
        this.name = s;
    }

    public void addListener(SortListener sortListener) {
        listeners.add(sortListener);
    }

  /**
   * Returns a negative, zero or positive value for rows i and j. A null cell sorts before any
   * non-null one. Two values of the same class use their Comparable order, and a failed compareTo
   * counts as equal. Mixed classes compare their toString text with the default-locale Collator,
   * so Integer 5 against String "5" compares as text. The result is negated for descending order.
   */
  public int compare2(TableModel tableModel, int i, int j)
  {
        if (tableModel == null) {
      return 0;
        }
        if ((selectedColumn < 0) || (selectedColumn >= tableModel.getColumnCount())) {
            return 0;
        }
        tableModel.getColumnClass(selectedColumn);
        Object value1 = tableModel.getValueAt(i, selectedColumn);
        Object value2 = tableModel.getValueAt(j, selectedColumn);
    int result;
    if ((value1 != null) && (value2 != null)) {
        if (value1.getClass().equals(value2.getClass())) {
          try {
            result = ((Comparable) value1).compareTo(value2);
          } catch (Exception exception) {
            result = 0;
          }
        } else {
          result = Collator.getInstance().compare(value1.toString(),
              value2.toString());
        }
    } else if ((value1 == null) && (value2 != null)) {
      result = -1;
    } else if ((value1 != null) && (value2 == null)) {
      result = 1;
    } else {
      result = 0;
    }
    if (ascending) {
      return result;
    } else {
      return -result;
    }
  }

    protected void fireChange(SortEvent sortEvent) {
        // Dispatch runs on an array snapshot, so a listener may add or remove listeners during
        // sortChanged. Listeners are called in reverse order of registration.
        SortListener listenerArray[] = (SortListener[]) listeners.toArray(new SortListener[0]);
        for (int i = listenerArray.length - 1; i >= 0; i--) {
            listenerArray[i].sortChanged(sortEvent);
        }
    }

    public final String getName() {
        return name;
    }

    /**
     * The column is stored as a decimal string and the direction as "true" or "false", under two
     * fixed keys.
     */
    public Properties toProperties() {
        Properties properties = new Properties();
        properties.put(
                unscramble(""), Integer.toString(
                selectedColumn));
        properties.put(unscramble(""), Boolean.toString(ascending));
        return properties;
    }

    public final int getColumn() {
        return selectedColumn;
    }

    public final boolean isSortable() {
        return sortable;
    }

    public final boolean isAscending() {
        return ascending;
    }

    public void removeListener(SortListener sortListener) {
        listeners.remove(sortListener);
    }

    public final void setSortable(boolean flag) {
        sortable = flag;
    }

    public final void setName(String s) {
        name = s;
    }

    public void loadProperties(Properties properties) {
        String s = properties.getProperty(
                unscramble(""));
        String s1 = properties.getProperty(unscramble(""));
        // Both keys must be present, otherwise nothing changes and no event fires.
        if ((s != null) && (s1 != null)) {
            try {
                boolean flag1 = sortable;
                // sortable is switched off for the call so that setColumn keeps the loaded
                // direction instead of toggling it. Boolean.valueOf gives false for anything other
                // than "true", ignoring case.
                sortable = false;
                ascending = Boolean.valueOf(s1).booleanValue();
                setColumn(Integer.parseInt(s));
                sortable = flag1;
            } catch (NumberFormatException numberFormatException) {
            }
        } else {
            return;
        }
    }

    public final void setAscending(boolean flag) {
        ascending = flag;
        // An event fires even when the direction is unchanged, and it carries the current column.
        fireChange(new SortEvent(this, selectedColumn, ascending));
    }

    /**
     * Example: with column 2 ascending, setColumn(2) makes it descending and setColumn(3) makes it
     * ascending. When sortable is false, only the column changes. An event fires in every case.
     */
    public final void setColumn(int i) {
        if (sortable) {
            if (selectedColumn == i) {
                ascending = !ascending;
            } else {
                ascending = true;
            }
        }
        selectedColumn = i;
        fireChange(new SortEvent(this, i, ascending));
    }

    // reverses the XOR scrambling of string constants
    private static String unscramble(String s) {
        char[] decode = s.toCharArray();
        for (int offset = 0; offset < decode.length; offset++) {
          int seed;
          switch(offset % 5) {
          case 0: seed = 53; break;
          case 1: seed = 53; break;
          case 2: seed = 48; break;
          case 3: seed = 127; break;
          default: seed = 56;
          }
          decode[offset] = (char)(decode[offset] ^ seed);
        }
        return new String(decode);
      }
}
