package oracle.odi.dataservices.fwk.jkm;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.odi.dataservices.fwk.DataServiceException;

/**
 * JKM Task base class to implement to a specific task like BSF or JDBC.
 */
public abstract class JKMTask {

    /**
     * Only COMMIT_TYPE_COMMIT triggers a commit after the task. Any other value leaves the
     * transaction open.
     */
    public static final int COMMIT_TYPE_NO_COMMIT = 0;

    public static final int COMMIT_TYPE_COMMIT = 1;

    private int mConnectionId;

    private int mTransactionLevel;

    private int mCommitType;

    private String mTaskText;

    private boolean mIgnoreError;

    /**
     * Constructor for the base class
     * 
     * @param connectionId
     * @param transactionLevel
     * @param commitType
     * @param taskText
     * @param ignoreError
     */
    public JKMTask(int connectionId, int transactionLevel, int commitType, String taskText,
                   boolean ignoreError) {

        mConnectionId = connectionId;
        mTransactionLevel = transactionLevel;
        mCommitType = commitType;
        mTaskText = taskText;
        mIgnoreError = ignoreError;
    }

    /**
     * get the raw text of the task
     * 
     * @return
     */
    public String getTaskText() {
        return mTaskText;
    }

    /**
     * method called to execute the task : the methods handles exceptions and retrieve the right
     * connection
     * 
     * in case of error rollback is performed on the current connection to release the locks
     * 
     */
    public void executeTask(TaskContext taskContext) throws DataServiceException {
        Connection currentConnection = null;
        try {
            // The connection is fetched before the task runs so the catch block can roll it back.
            // It comes from the cache by id, so it is the same connection the subclass fetches
            // again.
            currentConnection = getConnection(taskContext);
            doExecuteTask(taskContext);
            // The autocommit connection is never committed explicitly, whatever the commit type.
            if (mConnectionId != TaskConnectionCache.CONNECTION_ID_AUTOCOMMIT &&
                mCommitType == COMMIT_TYPE_COMMIT) {
                currentConnection.commit();
            }
        } catch (Throwable ex) {
            // With ignoreError set, every Throwable is swallowed, including Errors. No rollback is
            // done and nothing is rethrown.
            if (!mIgnoreError) {
                try {
                    // Rollback is skipped when no connection was obtained or the connection is in
                    // autocommit mode.
                    if (currentConnection != null && !currentConnection.getAutoCommit()) {
                        currentConnection.rollback();
                    }
                } catch (SQLException rollbackExc) {
                    // nothing to do rollback fails ...
                }
                // The task's original failure is rethrown even when the rollback itself failed.
                manageException(ex);
            }
        }

    }

    /**
     * function used to be specialized in the subclasses
     * 
     * @throws Throwable any error raised while executing the task
     */
    public abstract void doExecuteTask(TaskContext taskContext) throws Throwable;

    /**
     * retrieve the connection using the TaskConnectionCache
     * 
     * @return
     */
    public Connection getConnection(TaskContext taskContext) throws DataServiceException {
        return taskContext.getConnectionCache().getConnection(mConnectionId, mTransactionLevel);
    }

    public void setTaskText(String taskText) {
        this.mTaskText = taskText;
    }

    /**
     * method that is called in case of exception : the method rethrows the exception as a
     * DataServiceException
     * 
     * @param ex
     */
    protected void manageException(Throwable ex) throws DataServiceException {
        if (ex instanceof DataServiceException) {
            // A DataServiceException passes through unwrapped. Anything else is wrapped once.
            throw (DataServiceException)ex;
        } else {
            throw new DataServiceException(ex);
        }
    }
}
