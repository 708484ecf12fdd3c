package oracle.odi.dataservices.fwk.jkm;

import java.sql.Connection;

/**
 * ODI Reference instance to be used inside a JKM task.
 */
public class WSOdiReference {

    private Connection mAccessibleConnection;

    public WSOdiReference(Connection connection) {
        mAccessibleConnection = connection;
    }

    /**
     * The name is ignored. Every name returns the connection this reference was built with.
     */
    public Connection getJDBCConnection(String connectionName) {
        return mAccessibleConnection;
    }
}
