package oracle.odi.dataservices.fwk.jkm;

import java.sql.PreparedStatement;

/**
 * JKM Task to execute a JDBC code.
 */
public class JKMTaskJDBC extends JKMTask {

    public JKMTaskJDBC(int connectionId, int transactionLevel, int commitType, String taskText,
                       boolean ignoreError) {
        super(connectionId, transactionLevel, commitType, taskText, ignoreError);
    }

    public void doExecuteTask(TaskContext taskContext) throws Throwable {
        // Null or whitespace-only text counts as success with no statement prepared. executeTask
        // still commits afterwards when the commit type asks for it.
        if (notEmptyJDBC()) {
            PreparedStatement sstmt = getConnection(taskContext).prepareStatement(getTaskText());
            sstmt.execute();
        }
    }

    /**
     * Returns true if the SQL command isn't empty.
     * 
     * @return true if the SQL command isn't empty
     */
    private boolean notEmptyJDBC() {
        if ((getTaskText() == null) || (getTaskText().trim().equals(""))) {
            return false;
        }
        return true;
    }

}
