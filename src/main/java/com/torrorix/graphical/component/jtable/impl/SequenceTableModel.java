/*
 * Backs a two-column table of sequence objects and writes its pending changes back to storage.
 * buildColumns fills a static column list on first use and returns the same list to every later
 * instance. The constructor makes every cell editable exactly when its flag is false.
 * persistObject snapshots states, deletes the objects queued for deletion, then inserts or updates
 * rows according to each object's current state.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class SequenceTableModel extends DwgTableModel {

    public SequenceTableModel(List rowsList, boolean flag, SnpSequence snpsequence) {
        super(rowsList, buildColumns(snpsequence), flag, decode(""));
        // editable is the inverse of the flag given to DwgTableModel, and isCellWritable returns
        // it for every cell, so the whole grid is either editable or read-only.
        editable = !flag;
    }

    public static List buildColumns(SnpSequence snpsequence) {
        // The static list is filled only while empty, so all models share the same two
        // descriptors; the first is built with true and the second with false as the extra
        // ReflectiveColumn argument.
        if (sequenceColumns.size() == 0) {
            String property = decode("");
            Class columnClass = keyColumnClass;
            if (columnClass == null) {
                try {
                    columnClass = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                keyColumnClass = columnClass;
            }
            sequenceColumns.add(new ReflectiveColumn(columnKey, property,
                    columnClass, true));
            property = decode("");
            columnClass = rightsColumnClass;
            if (columnClass == null) {
                try {
                    columnClass = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                rightsColumnClass = columnClass;
            }
            sequenceColumns.add(new ReflectiveColumn(rightsKey, property,
                    columnClass, false));
        }
        return sequenceColumns;
    }

    protected boolean isCellWritable(int rowIndex, int columnIndex) {
        return editable;
    }

    /**
     * With ReadOnlyColumnsTableModel.enabled false the order of work is fixed. First listeners are
     * disposed, prepare is called, and snapshots of deleted objects and rows are stored in
     * savedStates before any write. Then each deleted object whose state is not 0 goes to
     * deleteObject. Finally each row in state 0 goes to insertObject and each row in state 2 to
     * updateObject, while rows in other states are left alone. Example: deleted [A 0, B 3] and
     * rows [C 0, D 1, E 2] give delete B, insert C, update E.
     */
    public final void persistObject(DwgObject dwgobject) throws Exception, SecurityAccessException, DwgMessageException,
            SQLException {
        boolean flag = ReadOnlyColumnsTableModel.enabled;
        disposeListeners();
        prepare();
        // A new Vector on each call, so snapshots from an earlier persist are dropped.
        savedStates = new Vector();
        savedStates.addAll(DwgObject.saveStates(deletedObjects));
        savedStates.addAll(DwgObject.saveStates(getRows()));
        // Deleted objects are removed first, then rows are inserted or updated
        Iterator iterator = deletedObjects.iterator();
        int state;
        if (flag) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state != 0) {
                boolean hasNext = iterator.hasNext();
                // Runs once the deleted-object iterator is exhausted: the iterator is swapped for
                // iteratorOverRows, and the method returns from inside the row loop when that one
                // runs out.
                while (!hasNext) {
                    iterator = iteratorOverRows();
                    hasNext = iterator.hasNext();
                    if (!flag) {
                        int rowState;
                        if (hasNext) {
                            if (flag) {
                                rowState = 0;
                            } else {
                                rowState = 1;
                            }
                        } else {
                            rowState = 2;
                        }
                        while (true) {
                            switch (rowState) {
                                case 0:
                                    {
                                        DwgObject row = (DwgObject) iterator.next();
                                        // Case 2 breaks out of this switch to reach updateObject
                                        // below; case 0 after inserting, case 1 and other states
                                        // go straight to the next row.
                                        switch (row.getCurrentState()) {
                                            case 0:
                                                insertObject(row);
                                                if (flag) {
                                                    break;
                                                }
                                                rowState = 1;
                                                continue;
                                            case 1:
                                                rowState = 1;
                                                continue;
                                            case 2:
                                                break;
                                            default:
                                                rowState = 1;
                                                continue;
                                        }
                                        updateObject(row);
                                        rowState = 1;
                                        continue;
                                    }
                                case 1:
                                    if (!iterator.hasNext()) {
                                        rowState = 2;
                                        continue;
                                    }
                                    rowState = 0;
                                    continue;
                                default:
                                    if (!flag) {
                                        return;
                                    }
                                    rowState = 1;
                                    continue;
                            }
                        }
                    }
                }
                state = 0;
                continue;
            }
            Object next = iterator.next();
            while (true) {
                DwgObject deleted = (DwgObject) next;
                // A deleted object still in state 0 is skipped without calling deleteObject.
                if (deleted.getCurrentState() == 0) {
                    state = 1;
                    break;
                }
                next = this;
                if (!flag) {
                    // An exception from deleteObject, insertObject or updateObject leaves
                    // persistObject at once, so later objects are not processed.
                    deleteObject(deleted);
                    state = 1;
                    break;
                }
            }
        }
    }

    // Reverses the XOR masking applied to string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = chars[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 20;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }

    /**
     * Loaded during class initialization; a missing bundle fails the class load.
     */
    private static ResourceBundle bundle = ResourceBundle
            .getBundle(decode(""));
    public static final String columnKey;
    public static final String rightsKey;
    /**
     * Filled lazily by buildColumns and shared by all instances.
     */
    private static final List sequenceColumns = new Vector();
    private boolean editable;
    // Column classes, resolved lazily by name and cached
    static Class keyColumnClass;
    static Class rightsColumnClass;

    static {
        columnKey = bundle.getString(decode(""));
        rightsKey = bundle.getString(decode(""));
    }
}
