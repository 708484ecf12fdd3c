/*
 * Key that combines a SQL string with a parameter array and compares them by SQL text and each
 * parameter's raw value, so two keys built from the same text and raw values are equal and hash
 * alike. The owner node is carried along but takes no part in equality or hashing. The hash is
 * fixed at construction, so sql and params must not change while a key sits in a hashed
 * collection, or the key can no longer be found there.
 */
package com.torrorix.graphical.component.model;

import com.torrorix.sql.SnpsParam;

class QueryKey {

    final QueryTreeNode owner;
    String sql;
    SnpsParam[] params;
    // computed once at construction
    private int hash;

    public QueryKey(QueryTreeNode owner, String sql, SnpsParam[] params) {
        this.owner = owner;
        this.sql = sql;
        this.params = params;
        this.hash = computeHash();
    }

    /**
     * Mirrors equals: a null array hashes to 0, null elements add 0, and other elements count by
     * raw value, so keys that equals accepts get equal hashes.
     */
    private int hashParams(SnpsParam[] params) {
        final int prime = 31;
        if (params == null)
            return 0;
        int result = 1;
        for (int i = 0; i < params.length; i++) {
            result = prime * result + (params[i] == null ? 0 : params[i].getRawValue().hashCode());
        }
        return result;
    }

    public int hashCode() {
        return hash;
    }

    private int computeHash() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((sql == null) ? 0 : sql.hashCode());
        result = prime * result + hashParams(params);
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        QueryKey other = (QueryKey) obj;
        if (sql == null) {
            if (other.sql != null)
                return false;
        } else if (!sql.equals(other.sql))
            return false;
        // Reached only after the SQL matched; the same array, or both null, counts as equal, and
        // one null array against a non-null one does not.
        if (params == other.params)
            return true;
        if (params == null || other.params == null)
            return false;
        if (other.params.length != params.length)
            return false;
        for (int i = 0; i < params.length; i++) {
            final SnpsParam p1 = params[i];
            final SnpsParam p2 = other.params[i];
            // A null slot matches only a null slot; non-null slots must have equal raw values in
            // the same position.
            if (p1 == null ? p2 != null : p2 == null || !p1.getRawValue().equals(p2.getRawValue()))
                return false;
        }
        return true;
    }
}
