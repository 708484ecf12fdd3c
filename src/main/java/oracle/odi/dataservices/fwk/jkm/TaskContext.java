/*
 * Carries the connection cache that each JKM task asks for its JDBC connection when it runs.
 */
package oracle.odi.dataservices.fwk.jkm;

/**
 * Task context.
 */
public class TaskContext {

    public TaskContext(TaskConnectionCache connectionCache) {
        super();
        mConnectionCache = connectionCache;
    }

    private TaskConnectionCache mConnectionCache;

    public TaskConnectionCache getConnectionCache() {
        return mConnectionCache;
    }
}
