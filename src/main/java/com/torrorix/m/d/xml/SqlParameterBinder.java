package com.torrorix.m.d.xml;

public class SqlParameterBinder {
    /**
     * Replace named parameters in a sql statement with their associated values.
     * 
     * @param p_sql
     *            the incoming sql statement
     * @param p_param
     *            the name of the parameter
     * @param p_value
     *            the value to replace the parameter
     * @return the output statement
     */
    public static String bindNamedParameters(String p_sql, String p_param,
        String p_value) {

        p_param = new StringBuffer().append(":").append(p_param).toString();

        // Single quotes inside the value are doubled so it stays one literal
        String a_quoted = p_value == null ? null : p_value.replace("'", "''");

        StringBuffer a_result = new StringBuffer();
        int             a_index  = 0
                      , a_offset = 0;
        while (-1 < (a_index = p_sql.indexOf(p_param, a_offset))) {
            a_result.append(p_sql.substring(a_offset, a_index));
            a_result.append("'").append(a_quoted).append("'");
            a_offset = a_index + p_param.length();
        }
        /// Write out the rest of the string
        a_result.append(p_sql.substring(a_offset));
        return a_result.toString();
    }

}
