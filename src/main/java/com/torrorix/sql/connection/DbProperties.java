/*
 * Names the keys of database connection properties; ALL_DB_PROPS lists all six, where schema,
 * catalog and password carry a short alias after a comma, as in "schema, s".
 */
package com.torrorix.sql.connection;

public interface DbProperties {
    public static final String DB_PROP_DRIVER = "driver";

    public static final String DB_PROP_URL = "url";

    public static final String DB_PROP_USER = "user";

    public static final String DB_PROP_PASSWORD = "password";

    public static final String DB_PROP_SCHEMA = "schema";

    public static final String DB_PROP_CATALOG = "catalog";

    public static final String[] ALL_DB_PROPS = {
        DB_PROP_SCHEMA + ", s",
        DB_PROP_CATALOG + ", c",
        DB_PROP_DRIVER,
        DB_PROP_URL,
        DB_PROP_USER,
        DB_PROP_PASSWORD + ", pwd",
    };
}
