/*
 * Mutable holder of a statement's name, SQL text and parameter array. The setters store references
 * as given, without checks. The fields are package-private, so other classes in this package can
 * read or write them directly, bypassing the accessors.
 */
package com.torrorix.core;

import com.torrorix.sql.SnpsParam;

/**
 * Statement data holder.<br>
 * Provides Getters/Setters.<br>
 * Provides final fields holding "EMPTY" values.<br>
 * 
 * @see StatementInfo
 */
public class StatementData {

    String name;
    String sql;
    SnpsParam params[];

    public static final String EMPTY_NAME = "";
    public static final String EMPTY_SQL = "";

    /**
     * Empty constructor.<br>
     */
    public StatementData() {
    }

    public String getName() {
        return (name);
    }

    public String getSql() {
        return (sql);
    }

    public SnpsParam[] getParams() {
        return (params);
    }

    public void setName(String psName) {
        name = psName;
    }

    public void setSql(String psSql) {
        this.sql = psSql;
    }

    public void setParams(SnpsParam[] paParams) {
        this.params = paParams;
    }

}
