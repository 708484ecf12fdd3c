/*
 * Groups a table, a population name and a generate flag. The table name is read once in the
 * constructor and cached in its own field.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTable;

public class TableInfo
{
    String popName = null;
    String tableName = null;
    Boolean generatePop = null;
    SnpTable table = null;

    public TableInfo(SnpTable table, String popName, Boolean generatePop)
    {
        this.popName = popName;
        this.generatePop = generatePop;
        this.table = table;
        try {
            tableName =  table.getTableName();
        } catch (SecurityAccessException ex) {
            // On failure the trace is printed and tableName stays null; the constructor still
            // finishes.
            ex.printStackTrace();
        }
    }

    public SnpTable getTable() {
        return table;
    }

    public void setTable(SnpTable table) {
        // Leaves tableName unchanged, so the cached name can differ from the new table.
        this.table = table;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Returns the same field as getGeneratePop.
     */
    public Boolean isGeneratePop() {
        return generatePop;
    }

    public void setGeneratePop(Boolean generatePop) {
        this.generatePop = generatePop;
    }

    public String getPopName() {
        return popName;
    }

    public void setPopName(String popName) {
        this.popName = popName;
    }

    public Boolean getGeneratePop() {
        return generatePop;
    }
    
}
