package oracle.odi.dataservices.fwk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ManagedEntity Columns Meta-data.
 * @see oracle.odi.dataservices.fwk.ColumnsMeta.ColumnInfo
 */
public class ColumnsMeta {
    /** List of columns */
    private List mColumnsName = new ArrayList();

    /** Column Meta-data related to each column */
    private Map mColumnsInfos = new HashMap();

    /**
    * Creates empty Meta-data
     */
    public ColumnsMeta() {
    }

    /**
    * Creates a Column Meta-data
    * @param pColumnsName Column Names
    * @param pColumnsJdbcType Column JDBC  Data type
    * @param pColumnsNullable Column can be nullable or not
    * @param pColumnsDescription Column description
    * @param pPKColumnsName Columns part of PK.
     */
    public ColumnsMeta(String[] pColumnsName, int[] pColumnsJdbcType, boolean[] pColumnsNullable, String[] pColumnsDescription, String[] pPKColumnsName) {
        super();

        // Checks if the parmaters are the same length
        if ((pColumnsName.length != pColumnsJdbcType.length) || 
            (pColumnsName.length != pColumnsNullable.length) || 
            (pColumnsName.length != pColumnsDescription.length)) {
            throw new IllegalArgumentException("ColumnsMeta : The Arrays should have equal lengths");
        } 

        // PK names that match no column are ignored. Matching is exact and case-sensitive.
        List l_PKColumnsName = Arrays.asList(pPKColumnsName);

        // Adds all columns
        for (int i = 0; i < pColumnsName.length; i++) {
            // Compute if this column is PK
            boolean l_isPartOfPK = l_PKColumnsName.contains(pColumnsName[i]);

            // If a name appears twice in the arrays, the later entry wins and the name moves to
            // its position.
            addColumnMeta(pColumnsName[i], pColumnsJdbcType[i], pColumnsNullable[i], l_isPartOfPK, pColumnsDescription[i]);
        }
    }

    /**
    * Adds a Column to the Column meta-data.
     * @param pName Column Name
     * @param pJdbcType Column JDBC Data type
     * @param pNullable Column is nullable
     * @param pIsPartOfPK Column is part of PK
     * @param pDescription Column description
     */
    public void addColumnMeta(String pName, int pJdbcType, boolean pNullable, boolean pIsPartOfPK, String pDescription) {
        // Adds the columns names
        mColumnsName.remove(pName);
        // The remove just before this drops any earlier entry of the same name, so names stay
        // unique and a re-added column moves to the end with its info replaced. Adding A, B, then
        // A again gives the order B, A.
        mColumnsName.add(pName);
        // Adds the column info for this column name
        mColumnsInfos.put(pName, new ColumnInfo(pJdbcType, pNullable, pIsPartOfPK, pDescription));
    }

    /**
    * Get a list of column names.
     * @return A  list of all column names in this Meta-Data
     */
    public List getColumnsName() {
        // The internal list is returned itself, so callers must treat it as read-only. The filter
        // methods below need a ColumnInfo for every name in it.
        return mColumnsName;
    }

    /**
    * Get a list of the column names that are part of PK.
     * @return list of PK column names.
     */
    public List getPKColumnsName() {
        // List of response
        List l_ListOfPKColumnsName = new ArrayList();
        // For each declared columns
        for (Iterator iter = mColumnsName.iterator(); iter.hasNext();) {
            String lColumnName = (String) iter.next();
            // Results keep declaration order. Together, the PK and not-PK lists cover every column
            // exactly once.
            ColumnInfo lColumnInfo = (ColumnInfo) mColumnsInfos.get(lColumnName);
            // If the column is part of PK
            if (lColumnInfo.isPartOfPK()) 
                // Adds the column name to the result
                l_ListOfPKColumnsName.add(lColumnName);
        }
        // Returns the PK column name list.
        return l_ListOfPKColumnsName;
    }

    /**
    * Get a list of the column names that are not part of PK.
     * @return list of not PK column names.
     */
    public List getNotPKColumnsName() {
        // List of response.
        List l_ListOfNotPKColumnsName = new ArrayList();
        // For each declared column
        for (Iterator iter = mColumnsName.iterator(); iter.hasNext();) {
            String lColumnName = (String) iter.next();
            ColumnInfo lColumnInfo = (ColumnInfo) mColumnsInfos.get(lColumnName);
            // If the column is not PK
            if (!lColumnInfo.isPartOfPK()) {
                // Adds the column to the not PK list.
                l_ListOfNotPKColumnsName.add(lColumnName);
            } 
        }
        return l_ListOfNotPKColumnsName;
    }


    /**
    * Get a list of the column names that are Nullable.
     * @return list of Nullable column names.
     */
    public List getNullableColumnsName() {
        // Together, the nullable and not-nullable lists cover every column exactly once, each in
        // declaration order.
        List l_ListOfNullableColumnsName = new ArrayList();
        for (Iterator iter = mColumnsName.iterator(); iter.hasNext();) {
            String lColumnName = (String) iter.next();
            ColumnInfo lColumnInfo = (ColumnInfo) mColumnsInfos.get(lColumnName);
            if (lColumnInfo.isNullable()) 
                l_ListOfNullableColumnsName.add(lColumnName);
        }
        return l_ListOfNullableColumnsName;
    }

    /**
    * Get a list of the column names that are not Nullable.
     * @return list of not Nullable column names.
     */
    public List getNotNullableColumnsName() {
        List l_ListOfNotNullableColumnsName = new ArrayList();
        for (Iterator iter = mColumnsName.iterator(); iter.hasNext();) {
            String lColumnName = (String) iter.next();
            ColumnInfo lColumnInfo = (ColumnInfo) mColumnsInfos.get(lColumnName);
            if (!lColumnInfo.isNullable()) 
                l_ListOfNotNullableColumnsName.add(lColumnName);
        }
        return l_ListOfNotNullableColumnsName;
    }

    /**
    * Get the JDBC SQL Data Type for a column.
     * @param pColumnName Column name
     * @return Column JDBC SQL Data Type.
     */
    public int getJDBCType(String pColumnName) {
        // Get the column Info
        ColumnInfo lColumnInfo = (ColumnInfo) mColumnsInfos.get(pColumnName);
        // An unknown name throws instead of returning a default. Lookup is an exact,
        // case-sensitive key match.
        if (lColumnInfo == null) {
            throw new IllegalArgumentException("Unknown column " + pColumnName);
        } 

        else {
            return lColumnInfo.getJdbcType();
        } 
    }

    /**
    * Is the column Nullable ?
     * @param pColumnName Column name
     * @return true if the column is Nullable.
     */
    public boolean isNullable(String pColumnName) {
        // Get the column Info
        ColumnInfo lColumnInfo = (ColumnInfo) mColumnsInfos.get(pColumnName);
        // Unknown names throw here too, as in getJDBCType.
        if (lColumnInfo == null) {
            throw new IllegalArgumentException("Unknown column " + pColumnName);
        } 

        else {
            return lColumnInfo.isNullable();
        } 
    }

    /**
    * Is the column a PK?.
     * @param pColumnName Column name
     * @return true if the column is part of PK.
     */
    public boolean isPartOfPK(String pColumnName) {
        // Get the column info
        ColumnInfo lColumnInfo = (ColumnInfo) mColumnsInfos.get(pColumnName);
        // Unknown names throw here too, as in getJDBCType.
        if (lColumnInfo == null) {
            throw new IllegalArgumentException("Unknown column " + pColumnName);
        } 

        else {
            return lColumnInfo.isPartOfPK();
        } 
    }

    /**
    * Get the column description.
     * @param pColumnName Column name
     * @return Column description.
     */
    public String getDescription(String pColumnName) {
        ColumnInfo lColumnInfo = (ColumnInfo) mColumnsInfos.get(pColumnName);
        // Unknown names throw here too. A known column may still have a null description.
        if (lColumnInfo == null) {
            throw new IllegalArgumentException("Unknown column " + pColumnName);
        } 

        else {
            return lColumnInfo.getDescription();
        } 
    }

    /**
     * Column Meta-data.
     */
    public class ColumnInfo {
        /** Column JDBC Data Type */        
        private int mJdbcType;
        /** Column Nullable */
        private boolean mNullable;
        /** Column PK */
        private boolean mPartOfPK;
        /** Column description */
        private String mDescription;

        /**
        * Column Meta-data default constructor
         * @param pJdbcType Column JDBC Data Type (from java.sql.Types)
         * @param pNullable nullable or not
         * @param pPartOfPK is this column part of a PK
         * @param pDescription Column description
         */
        public ColumnInfo(int pJdbcType, boolean pNullable, boolean pPartOfPK, String pDescription) {
            // This is an inner class, so each instance holds its enclosing ColumnsMeta. There are
            // no setters: a column's info changes only when addColumnMeta replaces it.
            super();
            mJdbcType = pJdbcType;
            mNullable = pNullable;
            mPartOfPK = pPartOfPK;
            mDescription = pDescription;
        }

        /**
        * Get the description.
         * @return Returns the description.
         */
        public String getDescription() {
            return mDescription;
        }

        /**
        * Is the column Part of PK.
         * @return Returns the part of PK.
         */
        public boolean isPartOfPK() {
            return mPartOfPK;
        }

        /**
        * Get the JDBC Type of the column.
         * @return Returns the JDBC Type (from java.sql.Types)
         */
        public int getJdbcType() {
            return mJdbcType;
        }

        /**
        * Is the Column nullable.
         * @return Returns Nullable.
         */
        public boolean isNullable() {
            return mNullable;
        }
    }
}
