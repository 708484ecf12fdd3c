/*
 * Builds the parameter grid for one scenario, with a name column, a prompt column and a value
 * column whose rows are DwgScenParamTableModel$ScenParam wrappers. The constructor stores the
 * scenario and the name used in the data query. loadParams then attaches a ScenParamTableListener
 * and, when the scenario marks prompt parameters, fills the rows from the scenario's linked
 * variables. columnClassOf gives per-cell classes, getColumnClass gives the value column's class,
 * and getParamSummary turns the loaded rows back into one string per parameter. Column descriptors
 * and headers are built once in the static initializer from a resource bundle and SnpResEditFrame.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpVarData;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.graphical.component.jtable.ColumnDescriptor;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.tools.core.SnpsStringTools;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Client model for scenario parameters
 */
public class ScenParamTableModel extends DwgTableModel {

    public ScenParamTableModel(SnpScen scen, String s, boolean flag)
            throws SecurityAccessException, ParseException, Exception {
        // Starts with an empty row list; the real rows are only set at the end of loadParams,
        // after the listener is attached.
        super(new ArrayList(), columns, flag, "");
        this.scen = null;
        scenName = null;
        paramMap = new HashMap();
        // scen and scenName must be assigned before loadParams, which reads both to query the
        // variables.
        this.scen = scen;
        scenName = s;
        loadParams();
    }

    private void loadParams() throws SecurityAccessException, Exception {
        boolean flag = ReadOnlyColumnsTableModel.enabled;
        // The listener is attached even when no rows are loaded afterwards.
        addTableModelListener(new ScenParamTableListener(this));
        // Rows are loaded only when the scenario's prompt-parameter indicator, after replaceNVL,
        // is not empty; otherwise the model keeps the empty list from the constructor.
        if (!SnpsStringTools.replaceNVL(scen.getIndPromptParam()).equals("")) {
            Vector rowsVector = new Vector();
            SnpsOrderByDescriptor snpsorderbydescriptor = new SnpsOrderByDescriptor();
            snpsorderbydescriptor.add(decode(""), false);
            Iterator iterator = scen.getLinkScenVarScen().getInstanceLst(decode(""),
                    snpsorderbydescriptor).iterator();
            // state 1: look for another element, state 0: process the next one
            int state;
            // With ReadOnlyColumnsTableModel.enabled false the loop starts in state 1, so hasNext
            // is checked before each next call, and it leaves through setRows once the iterator is
            // exhausted.
            if (flag) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                Object next;
                if (state != 0) {
                    if (iterator.hasNext()) {
                        state = 0;
                        continue;
                    }
                    next = this;
                    if (!flag) {
                        ((ColumnTableModel) next).setRows(rowsVector);
                        return;
                    }
                } else {
                    next = iterator.next();
                }
                SnpVarScen snpvarscen = (SnpVarScen) next;
                // The query text combines a decoded prefix with scenName, so the data fetched
                // depends on the scenario name given to the constructor.
                Vector vector = snpvarscen.getLinkVarScenVarData().getInstanceLst(
                        (new StringBuffer(decode(""))).append(scenName).append(
                                "").toString(),
                        (new SnpsOrderByDescriptor()).add(decode(""), true));
                // Only the first data row is used. When it exists and is non-null, the row wraps
                // that SnpVarData; otherwise the SnpVarScen itself is wrapped. For example, a
                // variable with an empty result still appears as one row built from the
                // SnpVarScen.
                if (vector != null && vector.size() > 0
                        && vector.get(0) != null) {
                    rowsVector.add(new DwgScenParamTableModel$ScenParam(this, (SnpVarData) vector.get(0)));
                    if (!flag) {
                        state = 1;
                        continue;
                    }
                }
                rowsVector.add(new DwgScenParamTableModel$ScenParam(this, snpvarscen));
                state = 1;
            }
        }
    }

    protected boolean isCellWritable(int rowIndex, int columnIndex) {
        // Column 0 (NAME_COLUMN) is read-only; prompt and value cells accept edits.
        return columnIndex == 0 ? false : true;
    }

    /**
     * Picks a class per row by comparing the row's getType() with string constants. A match
     * returns matchedTypeClass, the next check returns alternateTypeClass, and any other type
     * returns defaultColumnClass. If reading the row throws SecurityAccessException, the default
     * class is returned as well, so callers never see that exception. Each class is loaded once
     * with Class.forName and cached in its static field.
     */
    public Class columnClassOf(int rowIndex, int columnIndex) {
        try {
            DwgScenParamTableModel$ScenParam scenparam = (DwgScenParamTableModel$ScenParam) getRows().get(rowIndex);
            if (scenparam.getType().equals("")) {
                Class typeClass = matchedTypeClass;
                if (typeClass == null) {
                    try {
                        typeClass = Class.forName(decode(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    matchedTypeClass = typeClass;
                }
                return typeClass;
            }
            if (scenparam.getType().equals("")) {
                Class typeClass = alternateTypeClass;
                if (typeClass == null) {
                    try {
                        typeClass = Class.forName(decode(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    alternateTypeClass = typeClass;
                }
                return typeClass;
            }
            Class typeClass = defaultColumnClass;
            if (typeClass == null) {
                try {
                    typeClass = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                defaultColumnClass = typeClass;
            }
            return typeClass;
        } catch (SecurityAccessException securityaccessexception) {
            Class typeClass = defaultColumnClass;
            if (typeClass == null) {
                try {
                    typeClass = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                defaultColumnClass = typeClass;
            }
            return typeClass;
        }
    }

    public Class getColumnClass(int col) {
        // Only the value column (VALUE_COLUMN, index 2) gets valueCellClass; the other columns
        // defer to DwgTableModel.
        if (col == 2) {
            Class columnClass = valueCellClass;
            if (columnClass == null) {
                try {
                    columnClass = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                valueCellClass = columnClass;
            }
            return columnClass;
        }
        return super.getColumnClass(col);
    }

    /**
     * Returns one string per row, in row order, made of the name, a separator literal and the
     * value; String.valueOf turns a null name into the text null. An empty model gives an empty
     * Vector.
     */
    public Vector getParamSummary() {
        boolean flag = ReadOnlyColumnsTableModel.enabled;
        Vector vector = new Vector();
        Iterator iterator = getRows().iterator();
        // state 1: look for another element, state 0: process the next one
        int state;
        // With ReadOnlyColumnsTableModel.enabled false the loop checks hasNext before each next
        // and returns the vector when the rows run out.
        if (flag) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            Object next;
            if (state != 0) {
                if (iterator.hasNext()) {
                    state = 0;
                    continue;
                }
                next = vector;
                if (!flag) {
                    return (Vector) next;
                }
            } else {
                next = iterator.next();
            }
            DwgScenParamTableModel$ScenParam scenparam = (DwgScenParamTableModel$ScenParam) next;
            vector.add((new StringBuffer(String.valueOf(scenparam.getName())))
                    .append("").append(scenparam.getVarValue())
                    .toString());
            state = 1;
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
                    key = 123;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }

    /**
     * The scenario whose linked variables supply the rows; being protected, it is readable from
     * subclasses.
     */
    protected SnpScen scen;
    /**
     * Scenario name appended into the data query in loadParams.
     */
    private String scenName;
    private Map paramMap;
    private static ResourceBundle bundle;
    public static final String nameHeader;
    public static final String promptHeader;
    public static final String valueHeader;
    /**
     * Column indices matching the order of the columns array built below.
     */
    public static final int NAME_COLUMN = 0;
    public static final int PROMPT_COLUMN = 1;
    public static final int VALUE_COLUMN = 2;
    /**
     * Shared by every instance and passed to DwgTableModel in the constructor.
     */
    static ColumnDescriptor columns[];
    // Column classes, resolved lazily by name and cached
    static Class defaultColumnClass;
    static Class promptColumnClass;
    static Class matchedTypeClass;
    static Class alternateTypeClass;
    static Class valueCellClass;

    static {
        // A missing bundle or key throws MissingResourceException here, which fails class
        // initialization with ExceptionInInitializerError, so no instance can be built.
        bundle = ResourceBundle.getBundle(decode(""));
        nameHeader = bundle.getString(decode(""));
        promptHeader = SnpResEditFrame.getString(decode(""));
        valueHeader = bundle.getString(decode(""));
        columns = new ColumnDescriptor[3];
        String property = decode("");
        Class columnClass = defaultColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            defaultColumnClass = columnClass;
        }
        // The name column gets the four-argument ReflectiveColumn with true, unlike the other two
        // columns.
        columns[0] = new ReflectiveColumn(nameHeader, property, columnClass,
                true);
        property = decode("");
        columnClass = promptColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            promptColumnClass = columnClass;
        }
        columns[1] = new ReflectiveColumn(promptHeader, property, columnClass);
        // The value column reuses defaultColumnClass, already cached by the name column, so
        // Class.forName is not called again.
        property = decode("");
        columnClass = defaultColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            defaultColumnClass = columnClass;
        }
        columns[2] = new ReflectiveColumn(valueHeader, property, columnClass);
    }
}
