/*
 * Holds one scenario or variable parameter as a name, a datatype, a typed default value and an
 * editable string value. The two constructors fill the default from an SnpVarScen or an
 * SnpVarData, then call resetVarValueToDefault. That method uses getDefaultValueAsString to turn
 * the typed default into the starting text. The ReadOnlyColumnsTableModel.enabled flag, read once
 * per constructor, changes how the default is picked. Any failure while reading the source becomes
 * a RuntimeException carrying a resource message.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpVarData;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbFloat;
import com.torrorix.sql.DbInt;

import java.text.DateFormat;
import java.util.Date;

public class DwgScenParamTableModel$ScenParam {
    private String varValue;
    private String varName;
    private String varDatatype;
    private Object defaultValue;
    private boolean lastValue;

    final ScenParamTableModel owner;

    public DwgScenParamTableModel$ScenParam(ScenParamTableModel owner, SnpVarScen aVar) {
        // When this flag is set, no branch returns early, and the default is cleared to null
        // before the final reset, so varValue ends up null.
        boolean debug = ReadOnlyColumnsTableModel.enabled;
        this.owner = owner;
        this.lastValue = true;
        try {
            this.varName = aVar.getVarName();
            this.varDatatype = aVar.getVarDatatype();
            // Each test compares the datatype with a constant and reads the matching default
            // getter. With the flag off, the first match sets varValue and returns.
            if (aVar.getVarDatatype().equals("")) {
                this.defaultValue = aVar.getDefV();
                if (!debug) {
                    this.setLastValue(true);
                    this.resetVarValueToDefault();
                    return;
                }
            }
            if (aVar.getVarDatatype().equals("")) {
                this.defaultValue = aVar.getDefDate();
                if (!debug) {
                    this.setLastValue(true);
                    this.resetVarValueToDefault();
                    return;
                }
            }
            // A null-flagged numeric default is skipped, so defaultValue keeps any value set
            // above, or null, and later tests still run.
            if (aVar.getVarDatatype().equals("") && !aVar.getDefN().isIsNull()) {
                this.defaultValue = aVar.getDefN();
                if (!debug) {
                    this.setLastValue(true);
                    this.resetVarValueToDefault();
                    return;
                }
            }
            if (aVar.getVarDatatype().equals("")) {
                this.defaultValue = aVar.getDefT();
                if (debug) {
                    this.defaultValue = null;
                }
            }
            if (debug) {
                this.defaultValue = null;
            }
            this.setLastValue(true);
            this.resetVarValueToDefault();
        } catch (Exception ex) {
            // The original exception is not passed on; only the resource message reaches the
            // caller.
            throw new RuntimeException(SnpResEditFrame.getResourceString(decode("")));
        }
    }

    /**
     * Tries getVarV, getVarD, getVarT and getVarN in that order. With the flag off, the first
     * non-null value supplies both the default and a constant datatype. If all four are null, the
     * datatype stays null and the default is null.
     */
    public DwgScenParamTableModel$ScenParam(ScenParamTableModel owner, SnpVarData aVar) {
        boolean debug = ReadOnlyColumnsTableModel.enabled;
        this.owner = owner;
        this.lastValue = true;
        try {
            this.varName = aVar.getVarName();
            if (aVar.getVarV() != null) {
                this.defaultValue = aVar.getVarV();
                this.varDatatype = "";
                if (!debug) {
                    this.setLastValue(true);
                    this.resetVarValueToDefault();
                    return;
                }
            }
            if (aVar.getVarD() != null) {
                this.defaultValue = aVar.getVarD();
                this.varDatatype = "";
                if (!debug) {
                    this.setLastValue(true);
                    this.resetVarValueToDefault();
                    return;
                }
            }
            if (aVar.getVarT() != null) {
                this.defaultValue = aVar.getVarT();
                this.varDatatype = "";
                if (!debug) {
                    this.setLastValue(true);
                    this.resetVarValueToDefault();
                    return;
                }
            }
            if (aVar.getVarN() != null) {
                // A numeric value flagged as null gives a null default, so varValue starts as null
                // instead of text.
                if (aVar.getVarN().isIsNull()) {
                    this.defaultValue = null;
                } else {
                    this.defaultValue = aVar.getVarN();
                }
                this.varDatatype = "";
                if (debug) {
                    this.defaultValue = null;
                }
            } else {
                this.defaultValue = null;
            }
            this.setLastValue(true);
            this.resetVarValueToDefault();
        } catch (Exception ex) {
            throw new RuntimeException(SnpResEditFrame.getResourceString(decode("")));
        }
    }

    /**
     * A String is returned as is, and a Date is formatted in the default locale's date-time
     * format. A DbInt holding 42 gives "42", and a DbFloat gives its toString text. A null-flagged
     * DbInt or DbFloat, any other type and null all give null.
     */
    public String getDefaultValueAsString() {
        if (this.defaultValue instanceof String) {
            return this.defaultValue.toString();
        }
        if (this.defaultValue instanceof Date) {
            return DateFormat.getDateTimeInstance().format((Date) this.defaultValue);
        } else if (this.defaultValue instanceof DbInt) {
            if (((DbInt) this.defaultValue).isIsNull()) {
                return null;
            }
            return (new StringBuffer().append(((DbInt) this.defaultValue).getLongValue())).toString();
        } else if (this.defaultValue instanceof DbFloat) {
            if (((DbFloat) this.defaultValue).isIsNull()) {
                return null;
            }
            return (new StringBuffer().append(((DbFloat) this.defaultValue).toString())).toString();
        }
        return null;
    }

    /**
     * Replaces any value typed so far with the default text.
     */
    public void resetVarValueToDefault() {
        this.varValue = getDefaultValueAsString();
    }

    public boolean getLastValue() {
        return this.lastValue;
    }

    public void setLastValue(boolean aLastValue) {
        this.lastValue = aLastValue;
    }

    public String getVarValue() {
        return this.varValue;
    }

    public void setVarValue(String aVarValue) {
        this.varValue = aVarValue;
    }

    public String getName() {
        return this.varName;
    }

    public void setVarName(String aVarName) {
        this.varName = aVarName;
    }

    /**
     * Returns null for an SnpVarData whose four value getters were all null, because no branch set
     * the datatype.
     */
    public String getType() throws SecurityAccessException {
        return this.varDatatype;
    }

    private static String decode(String input) {
        char[] inputChars = input.toCharArray();
        for (int i = 0, len = inputChars.length; i < len; i++) {
            inputChars[i] = (char) (inputChars[i] ^ (i % 5 == 0 ? 74 : i % 5 == 1 ? 25 : i % 5 == 2 ? 84 : i % 5 == 3 ? 110 : 125));
        }
        return new String(inputChars);
    }
}
