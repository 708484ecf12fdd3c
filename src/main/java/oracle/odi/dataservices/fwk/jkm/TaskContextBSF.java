/*
 * Adds one BSF engine cache, created with the context; BSF tasks cast their context to this type
 * to reach it.
 */
package oracle.odi.dataservices.fwk.jkm;

/**
 * Task context for BSF tasks.
 */
public class TaskContextBSF extends TaskContext {

    private TaskBSFEngineCache mBSFEngineCache = new TaskBSFEngineCache();

    public TaskContextBSF(TaskConnectionCache taskConnectionCache) {
        super(taskConnectionCache);
    }

    public TaskBSFEngineCache getBSFEngineCache() {
        return mBSFEngineCache;
    }
}
