/*
 * Holds a SQL text with two parameter arrays and renders the text followed by the parameter
 * values. buildSql starts from sql and appends each entry of params in array order. A String value
 * goes through SnpsStringTools.replaceNVL, and any other value is treated as a DbInt and written
 * as its long value. equals compares params with SnpsParam.equalsForSnpsArray and then compares
 * sql, so setSql and setParams must be called before buildSql or equals, which dereference both.
 */
package com.torrorix.core;

import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

public class ParamQuery {

    private String sql;
    private SnpsParam params[];
    /**
     * Only stored and returned here; neither equals nor buildSql reads it.
     */
    private SnpsParam bindParams[];

    public ParamQuery() {
        super();
    }

    @Override
    public boolean equals(Object paOther) {
        if (paOther == null || !(paOther instanceof ParamQuery)) {
            return (false);
        } else if (!(SnpsParam.equalsForSnpsArray(getParams(), ((ParamQuery) paOther).getParams())) || !(getSql().equals(((ParamQuery) paOther).getSql()))) {
            return (false);
        } else {
            return (true);
        }
    }

    public SnpsParam[] getBindParams() {
        return (bindParams);
    }

    public String getSql() {
        return (sql);
    }

    public SnpsParam[] getParams() {
        return (params);
    }

    public void setBindParams(SnpsParam paBindparams[]) {
        bindParams = paBindparams;
    }

    public void setSql(String psSql) {
        sql = psSql;
    }

    public void setParams(SnpsParam[] paParams) {
        params = paParams;
    }

    public String buildSql() {
        {
            // Values are appended after the SQL, not substituted into it: with a String param and
            // a non-null DbInt holding 5, the result is sql, then the replaceNVL output, then "5".
            StringBuffer lsb = new StringBuffer(sql);
            for (int i = 0; i < getParams().length; i++) {
                Object lO = getParams()[i].getRawValue();
                if (lO instanceof String) {
                    lsb.append(SnpsStringTools.replaceNVL((String) getParams()[i].getRawValue()));
                } else if (getParams()[i].getRawValue() == null || ((DbInt) getParams()[i].getRawValue()).isIsNull()) {
                    lsb.append(decode(""));
                    if (SecurityAccessException.guard != 0) {
                        lsb.append(((DbInt) getParams()[i].getRawValue()).getLongValue());
                    }
                } else {
                    lsb.append(((DbInt) getParams()[i].getRawValue()).getLongValue());
                }
            }
            return lsb.toString();
        }
    }

    /**
     * XORs each char with one of five fixed keys picked by its index modulo 5, so applying it
     * twice gives back the input.
     */
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            chars[i] ^= switch (i % 5) {
                case 0 -> 96;
                case 1 -> 90;
                case 2 -> 86;
                case 3 -> 67;
                default -> 10;
            };
        }
        return String.valueOf(chars);
    }

}
