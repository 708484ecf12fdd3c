/*
 * Each line belongs to a TableStateHolder parent and carries its own generate flag. setGeneratePop
 * changes one line's flag, then counts the flags of all the parent's lines and sets the parent's
 * state from the result. setGeneratePopFromItem changes only this line, so the parent can update
 * its lines without feedback into itself.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.sql.DbInt;

import java.util.Iterator;

/**
 * This holds information related to a single table population.
 * <p/>Information such as table name being populated and the population name.
 */

public class TablePopItem {
    DbInt iTable = null;
    String tableName = null;
    String popName = null;
    Boolean generatePop = null;
    SnpTable targetTable = null;
    TableStateHolder parentItem = null;

    public TablePopItem(SnpTable targetTable, DbInt i, String t, String p, Boolean b, TableStateHolder parent) {
        this.iTable = i;
        this.tableName = t;
        this.popName = p;
        this.generatePop = b;
        this.targetTable = targetTable;
        this.parentItem = parent;
    }

    public Boolean isGeneratePop() {
        return this.generatePop;
    }

    // Sets the flag without updating the parent's state.
    public void setGeneratePopFromItem(Boolean b) {
        this.generatePop = b;
    }

    /**
     * parentItem must be set, and every line's flag must be non-null, because getGeneratePop is
     * unboxed in the loop. The count includes this line, which already holds the new value. With
     * three lines, two true and one false, the parent gets DETAIL_TYPE; with all three true it
     * gets LINES_TYPE.
     */
    public void setGeneratePop(Boolean b) {
        this.generatePop = b;
        int generateCount = 0;
        int doNotGenerateCount = 0;
        for (Iterator i = getParentItem().getLines().iterator(); i.hasNext(); ) {
            TablePopItem t = (TablePopItem) i.next();
            if (t.getGeneratePop()) {
                generateCount++;
            } else {
                doNotGenerateCount++;
            }
        }
        // The parent's state reflects whether all, none or only some of its lines are generated.
        if (generateCount == getParentItem().getLines().size()) {
            getParentItem().setStateFromLine(LinesHierarchicalModel.LINES_TYPE);
        } else if (doNotGenerateCount == getParentItem().getLines().size()) {
            getParentItem().setStateFromLine(LinesHierarchicalModel.ROW_TYPE);
        } else {
            getParentItem().setStateFromLine(LinesHierarchicalModel.DETAIL_TYPE);
        }
    }
    
    public DbInt getITable() {
        return iTable;
    }

    public void setITable(DbInt table) {
        iTable = table;
    }

    public String getPopName() {
        return popName;
    }

    public void setPopName(String pop) {
        popName = pop;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tab) {
        tableName = tab;
    }

    public TableStateHolder getParentItem() {
        return parentItem;
    }

    public void setParentItem(TableStateHolder aParent) {
        parentItem = aParent;
    }

    /**
     * Return the underlying table
     *
     * @return{@link SnpTable} the table
     */

    public SnpTable getTargetTable() {
        return targetTable;
    }

    public void setTargetTable(SnpTable t) {
        targetTable = t;
    }

    public Boolean getGeneratePop() {
        return generatePop;
    }

}
