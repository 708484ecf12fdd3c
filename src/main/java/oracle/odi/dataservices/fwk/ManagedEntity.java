/*
 * Stores one record as an insertion-ordered map from column name to value, so a null value still
 * marks its column as set. createFromResultSet fills a new entity from the next row,
 * assertColsDefined checks that required columns are set, and getDefinedColumns lists the names in
 * the order they were first set.
 */
package oracle.odi.dataservices.fwk;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Managed Entity: the values of the columns of one record, by column name.
 * A column is defined once a value (possibly null) has been set for it.
 */
public class ManagedEntity {
    /** Column values, by column name, in the order they were set. */
    private Map mColumnValues = new LinkedHashMap();

    /**
     * Set the value of a column.
     * @param pColumnName Column name.
     * @param pValue Column value, possibly null.
     */
    public void setColumnValue(String pColumnName, Object pValue) {
        // Setting a column again replaces its value but keeps its first position in the order.
        mColumnValues.put(pColumnName, pValue);
    }

    /**
     * Get the value of a column.
     * @param pColumnName Column name.
     * @return Column value, null if the column is not defined or null.
     */
    public Object getColumnValue(String pColumnName) {
        // Cannot tell an unset column from one set to null; isColumnDefined makes that
        // distinction.
        return mColumnValues.get(pColumnName);
    }

    /**
     * Checks if a value has been set for this column.
     * @param pColumnName Column name.
     * @return true if the column is defined.
     */
    public boolean isColumnDefined(String pColumnName) {
        return mColumnValues.containsKey(pColumnName);
    }

    /**
     * Get the names of the defined columns, in the order they were set.
     * @return list of column names.
     */
    public List getDefinedColumns() {
        // Returns a copy, so changes to the list do not touch the entity.
        return new ArrayList(mColumnValues.keySet());
    }

    /**
     * Checks if the Columns passed in parameters are defined in this ManagedEntity
     * @param pColumnsMeta Names of the columns to be defined
     * @throws InvalidInputMessageException if one of the columns or more is not defined
     */
    public void assertColsDefined(List pColumnsMeta) throws InvalidInputMessageException {
        // Stops at the first missing column, whose name is passed to the exception.
        for (Iterator i = pColumnsMeta.iterator(); i.hasNext();) {
            String lColumnName = (String) i.next();
            if (!isColumnDefined(lColumnName)) {
                throw new InvalidInputMessageException(lColumnName);
            }
        }
    }

    /**
     * Builds a Managed Entity from the next record of a SQL Query ResultSet
     * @param resultSet SQL Query ResultSet.
     * @param columns Names of the columns to read.
     * @return the Managed Entity, or null when the result set has no more records.
     * @throws java.sql.SQLException In case of data retrieval error from the ResultSet.
     */
    public static ManagedEntity createFromResultSet(ResultSet resultSet, List columns) throws SQLException {
        // Advances the cursor itself, so each call consumes one row; callers loop until null.
        if (!resultSet.next()) {
            return null;
        }
        ManagedEntity result = new ManagedEntity();
        for (Iterator i = columns.iterator(); i.hasNext();) {
            String lColumnName = (String) i.next();
            // Values are read by column label in the given order, so a name the result set lacks
            // throws SQLException.
            result.setColumnValue(lColumnName, resultSet.getObject(lColumnName));
        }
        return result;
    }
}
