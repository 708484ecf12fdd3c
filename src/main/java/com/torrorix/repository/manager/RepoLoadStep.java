/*
 * Holds one load step: its name, prefix, suffix, target and kind, plus a Vector of column
 * descriptors that it turns into SQL text and bound parameters. The constructor builds the column
 * list and the assignment text once. Later changes to the shared Vector therefore reach bindParams
 * but not the strings those getters return. bindParams reads one ResultSet row into one SnpsParam
 * per column, in column order.
 */
package com.torrorix.repository.manager;

import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
Describes one load step: a name, a list of typed columns and the SQL
fragments built from them. Each column is an Object[] holding the column
name (String) and its SQL type (Integer).
**/

public class RepoLoadStep {

    // Step kinds, given as the last constructor argument.
    public static int MODE_FIRST = 0;
    /**
     * The kind constants are plain static ints. A step stores the value it is given, and getKind
     * returns that int.
     */
    public static int MODE_SECOND = 1;
    public static int MODE_THIRD = 2;
    private String name, columnList, assignments, prefix, suffix, target;
    /**
     * The caller's Vector is kept by reference, not copied, so several steps can share one Vector.
     */
    private Vector columns;
    private int kind;

    /**
     * Arguments come in the order name, columns, suffix, prefix, target, kind, with suffix before
     * prefix. columns must be non-null, and each element must be an Object[] whose first slot is a
     * String, because both builders run here.
     */
    public RepoLoadStep(String _name, Vector _columns, String _suffix, String _prefix, String _target, int _kind) {
        super();
        columns = _columns;
        prefix = _prefix;
        suffix = _suffix;
        name = _name;
        target = _target;
        kind = _kind;
        columnList = buildColumnList();
        assignments = buildAssignments();
    }

    /**
     * Joins column names in order with a fixed separator between them, then appends suffix.
     * Columns A and B give A, separator, B, the constant, then suffix.
     */
    private String buildColumnList() {
        boolean bToEnd = RepositoryManager.branchFlag != 0;
        String lReturn = "";
        int u = 0;
        // With the flag set, the first column is read before the bound is checked.
        boolean checkBound = !bToEnd;
        while (true) {
            Object next;
            if (checkBound) {
                if (u < columns.size()) {
                    checkBound = false;
                    continue;
                }
                next = lReturn + "" + suffix;
                if (!bToEnd) {
                    return (String) next;
                }
            } else {
                next = columns.get(u);
            }
            Object[] col = (Object[]) next;
            // The separator goes only between names, so none comes before the first.
            if (u > 0) {
                lReturn += "";
            }
            lReturn += (String) col[0];
            u++;
            checkBound = true;
        }
    }

    /**
     * Builds one term per column, made of the name, the decoded operator text and the name again,
     * with terms joined by a fixed separator. Columns A and B give A-op-A, separator, B-op-B.
     */
    private String buildAssignments() {
        boolean bToEnd = RepositoryManager.branchFlag != 0;
        String lReturn = "";
        int u = 0;
        // With the flag set, the first column is read before the bound is checked.
        boolean checkBound = !bToEnd;
        while (true) {
            Object next;
            if (checkBound) {
                if (u < columns.size()) {
                    checkBound = false;
                    continue;
                }
                next = lReturn;
                if (!bToEnd) {
                    return (String) next;
                }
            } else {
                next = columns.get(u);
            }
            String colName = (String) ((Object[]) next)[0];
            if (u > 0) {
                lReturn += xorDecode("");
            }
            lReturn += String.valueOf(String.valueOf(colName));
            lReturn += xorDecode("");
            lReturn += String.valueOf(String.valueOf(colName));
            u++;
            checkBound = true;
        }
    }

    public String getColumnList() {
        return columnList;
    }

    public String getName() {
        return name;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTarget() {
        return target;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getAssignments() {
        return assignments;
    }

    /**
     * Reads the current row of _rs by column name, so the ResultSet must already be on a row. Slot
     * u matches the u-th name in getColumnList.
     */
    public SnpsParam[] bindParams(ResultSet _rs) throws SQLException {
        boolean bToEnd = RepositoryManager.branchFlag != 0;
        SnpsParam[] lParams = new SnpsParam[columns.size()];
        int u = 0;
        // With the flag set, the first column is read before the bound is checked.
        boolean checkBound = !bToEnd;
        while (true) {
            Object[] next;
            if (checkBound) {
                if (u < columns.size()) {
                    checkBound = false;
                    continue;
                }
                next = lParams;
                if (!bToEnd) {
                    return (SnpsParam[]) next;
                }
            } else {
                next = (Object[]) columns.get(u);
            }
            Object[] col = next;
            String colName = (String) col[0];
            // The second slot must be an Integer. It is unboxed here and also passed into each
            // SnpsParam.
            int type = (Integer) col[1];
            // 12 is java.sql.Types.VARCHAR; other columns are read as numbers
            if (type == 12) {
                lParams[u] = new SnpsParam(_rs.getString(colName), type, colName);
            }
            if (type != 12 || bToEnd) {
                // Columns of any type other than 12 are read with getLong and wrapped in DbInt.
                lParams[u] = new SnpsParam(new DbInt(_rs.getLong(colName)), type, colName);
            }
            u++;
            checkBound = true;
        }
    }

    public int getKind() {
        return kind;
    }

    /**
    * Decodes a string XOR-ed with a five-key cycle.
    */
    private static String xorDecode(String _argString) {
        // Same five-key cycle, but with this class's own keys: index 4 gives 4 % 5 = 4, so the
        // default key 20 is used.
        char[] lChars = _argString.toCharArray();
        int u = 0;
        for (int v = lChars.length;u < v;u++) {
            switch (u % 5) {
                case 0:
                    lChars[u] ^= 123;
                    break;
                case 1:
                    lChars[u] ^= 51;
                    break;
                case 2:
                    lChars[u] ^= 12;
                    break;
                case 3:
                    lChars[u] ^= 82;
                    break;
                default:
                    lChars[u] ^= 20;
                    break;
            }
        }
        return new String(lChars);
    }

}
