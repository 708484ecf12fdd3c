/*
 * Holds one table's name, its DbInt identifier, its display state, its line items and the JTable
 * that shows them. The state starts as ROW_TYPE. setState pushes the new state down to every line,
 * while setStateFromLine only records it. Both repaint the JTable, so the view reflects the new
 * state at once. Both setters therefore need a non-null table.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.sql.DbInt;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;

public class TableStateHolder {

        String tableName = null;
        DbInt iTable = null;
        Integer state = LinesHierarchicalModel.ROW_TYPE;
        JTable table = null;
        Vector lines = null;

        public TableStateHolder(String _tableName, DbInt _iTable, Integer _state,Vector _lines,JTable _table) {
            tableName = _tableName;
            iTable = _iTable;
            state = _state;
            lines = _lines;
            table = _table;
        }

        public DbInt getITable() {
            return iTable;
        }

        public void setITable(DbInt iTable) {
            this.iTable = iTable;
        }

        public Vector getLines() {
            return lines;
        }

        public void setLines(Vector lines) {
            this.lines = lines;
        }

        public Integer getState() {
            return state;
        }

        /**
         * Records the state without touching the lines, for the case where a single line has
         * already changed its own state.
         */
        public void setStateFromLine(Integer state) {
            this.state = state;
            table.repaint();
        }

       
        /**
         * Every element of lines must be a TablePopItem. LINES_TYPE sets each item's
         * pop-generation flag to true and ROW_TYPE sets it to false. Any other state leaves the
         * items unchanged but is still stored.
         */
        public void setState(Integer state) {
            this.state = state;
            Iterator itr = lines.iterator();
            while(itr.hasNext()) {
                 TablePopItem t = (TablePopItem)itr.next();
                 if(state.equals(LinesHierarchicalModel.LINES_TYPE)) {
                	 t.setGeneratePopFromItem(new Boolean(true));
                	 continue;
                 }
                 if(state.equals(LinesHierarchicalModel.ROW_TYPE)) {
                	 t.setGeneratePopFromItem(new Boolean(false));
                 }
             }
            table.repaint();
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

    }
