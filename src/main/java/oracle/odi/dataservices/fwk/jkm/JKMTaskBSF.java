package oracle.odi.dataservices.fwk.jkm;

/**
 * JKMTask which will execute script code through BSF.
 */
public class JKMTaskBSF extends JKMTask {

    private String mLanguage;

    /**
     * Constructor for the BSF JKM task.
     * 
     * @param language the BSF scripting language used to execute the task
     * @param connectionId
     * @param transactionLevel
     * @param commitType
     * @param taskText
     * @param ignoreError
     */
    public JKMTaskBSF(String language, int connectionId, int transactionLevel, int commitType,
                      String taskText, boolean ignoreError) {
        super(connectionId, transactionLevel, commitType, taskText, ignoreError);
        // The language name is given to loadScriptingEngine on each execution. The script runs
        // under the source name JKM_TASK at line 0, column 0, so script errors carry that name
        // rather than a file name.
        mLanguage = language;
    }

    /**
     * specialization of doExecuteTask :
     * 
     * will add a <code>WSOdiReference</code> instance of the task connection under the name of "odiRef" and "snpRef"
     * 
     */
    public void doExecuteTask(TaskContext taskContext) throws Throwable {
        ((TaskContextBSF)taskContext).getBSFEngineCache().getEngine(mLanguage,
                                                                    getConnection(taskContext)).exec("JKM_TASK",
                                                                                                     0,
                                                                                                     0,
                                                                                                     getTaskText());
    }
}
