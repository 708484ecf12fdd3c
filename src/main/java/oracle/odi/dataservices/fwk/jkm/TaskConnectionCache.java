package oracle.odi.dataservices.fwk.jkm;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.odi.dataservices.fwk.DataServiceException;

/**
 * JDBC Connection implementation taking care of implementing CONNECTION_ID_AUTOCOMMIT which is a
 * non modifiable autocommit connection at transaction level.
 * 
 * The implementation is straight forward since the cache is kept when fetching the connection via
 * getConnection(int, int) the properties of the connection will be changed.
 */
public abstract class TaskConnectionCache {

    /**
     * KEEP_CURRENT_VALUE and USE_DEFAULT are never passed to the driver. The values 0, 1, 2, 4 and
     * 8 equal the java.sql.Connection isolation constants, so they can be passed straight to
     * setTransactionIsolation.
     */
    public static final int TRANSACTION_KEEP_CURRENT_VALUE = -2;

    public static final int TRANSACTION_USE_DEFAULT = -1;

    public static final int TRANSACTION_NONE = 0;

    public static final int TRANSACTION_READ_COMMITTED = 2;

    public static final int TRANSACTION_READ_UNCOMMITTED = 1;

    public static final int TRANSACTION_REPEATABLE_READ = 4;

    public static final int TRANSACTION_SERIALIZABLE = 8;

    public static final int CONNECTION_ID_AUTOCOMMIT = -1;

    private int mDefaultTransactionIsolationevel;

    private Map mConnections = new HashMap();

    public TaskConnectionCache(int defaultTransactionIsolationevel) {
        this.mDefaultTransactionIsolationevel = defaultTransactionIsolationevel;
    }

    public Connection getAutoCommitConnection() throws DataServiceException {
        return getConnection(CONNECTION_ID_AUTOCOMMIT, TRANSACTION_USE_DEFAULT);
    }

    /**
     * Return the connection corresponding to the connectionId.
     * 
     * @param connectionId
     * @return
     * @throws DataServiceException
     */
    public Connection getConnection(int connectionId, int transactionLevel) throws DataServiceException {
        // The key is shifted by one so CONNECTION_ID_AUTOCOMMIT (-1) maps to 0, and id 3 maps to
        // 4. Distinct ids always give distinct keys.
        Integer key = new Integer(connectionId + 1);
        if (mConnections.get(key) == null) {
            // Each id's connection is created once and reused until closeConnections. Only the
            // autocommit id requests the read-only flavour.
            mConnections.put(key, createConnection(connectionId == CONNECTION_ID_AUTOCOMMIT));
        }
        Connection result = (Connection)(mConnections.get(key));
        // Isolation is reapplied on every fetch. The level set by the last caller stays in effect
        // for later callers that pass KEEP_CURRENT_VALUE.
        setIsolationLevel(result, transactionLevel);
        return result;
    }

    private void setIsolationLevel(Connection connection, int tran) throws DataServiceException {
        if (tran == TRANSACTION_KEEP_CURRENT_VALUE) {
            // no modification
        } else {
            if (tran == TRANSACTION_USE_DEFAULT) {
                // USE_DEFAULT resolves to the level given to the constructor.
                tran = mDefaultTransactionIsolationevel;
            }
            try {
                // The driver is touched only when the level actually differs. The supported-level
                // check is done only in that case.
                if (connection.getTransactionIsolation() != tran) {
                    DatabaseMetaData meta = connection.getMetaData();
                    // Without metadata the level is set unchecked, leaving validation to the
                    // driver.
                    if (meta == null) {
                        // no metadata so the driver will behave correctly providing that the value is
                        // consistent
                    } else if (!meta.supportsTransactionIsolationLevel(tran)) {
                        MessageFormat format =
                            new MessageFormat("Transaction Isolation Level not supported by connection : {0}");
                        String message = format.format(new Integer(tran));
                        // Thrown as SQLException so that the catch below wraps it into a
                        // DataServiceException, the same way as driver failures.
                        throw new SQLException(message);
                    }
                    connection.setTransactionIsolation(tran);
                }
            } catch (SQLException ex) {
                throw new DataServiceException(ex);
            }
        }
    }

    /**
     * Connection factory method.
     * 
     * NB makeReadonly is true when the autocommit connection is requested
     * 
     * @param makeReadonly
     * @return
     * @throws DataServiceException
     */
    protected abstract Connection createConnection(boolean makeReadonly) throws DataServiceException;

    /**
     * helper method to close the connection quietly.
     * 
     * @param connection
     */
    private void closeQuietly(Connection connection) {
        try {
            if (connection != null && !connection.isClosed()) {
                connection.close();
            }
        } catch (SQLException ex) {
            // NOTHING TO DO
        }
    }

    public void closeConnections() {
        // Every cached connection gets a close attempt, even if an earlier close fails.
        Iterator it = mConnections.values().iterator();
        while (it.hasNext()) {
            closeQuietly((Connection)it.next());
        }
        // Clearing the map makes the next getConnection create fresh connections instead of
        // returning closed ones.
        mConnections.clear();
    }
}
