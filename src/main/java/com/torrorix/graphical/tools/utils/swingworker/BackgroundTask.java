/*
 * Runs doInBackground through a FutureTask on a pool of daemon threads shared by all tasks, and
 * brings the results back to the Swing event thread. publish hands chunks to a chunk processor,
 * made on first use, that calls process; when the future ends, done is called on the event thread.
 * Call execute once: run is the Runnable the pool invokes, and the FutureTask runs its callable at
 * most once. The state field moves to STARTED when the callable begins, and getState reports DONE
 * as soon as the future is done.
 */
package com.torrorix.graphical.tools.utils.swingworker;

import edu.emory.mathcs.backport.java.util.concurrent.Callable;
import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;
import edu.emory.mathcs.backport.java.util.concurrent.ExecutorService;
import edu.emory.mathcs.backport.java.util.concurrent.FutureTask;
import edu.emory.mathcs.backport.java.util.concurrent.LinkedBlockingQueue;
import edu.emory.mathcs.backport.java.util.concurrent.ThreadFactory;
import edu.emory.mathcs.backport.java.util.concurrent.TimeUnit;
import edu.emory.mathcs.backport.java.util.concurrent.TimeoutException;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * A task run on a worker thread, whose intermediate results and end are handed to the
 * event-dispatching thread. The state goes from {@link WorkerState#PENDING} to
 * {@link WorkerState#STARTED} and {@link WorkerState#DONE}; each change is fired as a
 * property change event.
 *
 * @see WorkerState
 */
public abstract class BackgroundTask implements Runnable {
    /** The most threads that run tasks at once. */
    private static final int MAX_WORKER_THREADS = 10;

    public static boolean flag;

    private static ExecutorService executorService = null;

    private final FutureTask future;

    private final PropertyChangeSupport propertyChangeSupport;

    /**
     * Made by the first publish call and reused by every later one, so all chunks go through the
     * same processor.
     */
    private ResultChunkProcessor doProcess = null;

    /**
     * Volatile because it is written on the worker thread and read by getState from any thread.
     */
    private volatile int state = WorkerState.PENDING;

    public BackgroundTask() {
        // The WorkerCallable wraps this task, so running the future calls callInBackground, which
        // marks STARTED before doInBackground begins.
        future = new WorkerFutureTask(this, new WorkerCallable(this));
        propertyChangeSupport = new AsyncPropertyChangeSupport(this, true);
    }

    /**
     * Computes the result on the worker thread.
     */
    protected abstract Object doInBackground() throws Exception;

    /**
     * Runs on the event-dispatching thread once doInBackground has ended.
     */
    protected void done() {
    }

    /**
     * Receives on the event-dispatching thread the chunks given to publish.
     */
    protected void process(List chunks) {
    }

    /**
     * Hands chunks of intermediate results to process, on the event-dispatching thread.
     */
    protected final void publish(Object[] chunks) {
        // The lock guards only the lazy creation, so two threads publishing at once still share
        // one processor. The enqueue itself runs outside the lock.
        synchronized (this) {
            if (doProcess == null) {
                doProcess = new ResultChunkProcessor(this);
            }
        }
        doProcess.enqueue(chunks);
    }

    public final void run() {
        future.run();
    }

    /**
     * Schedules this task on a worker thread.
     */
    public final void execute() {
        // Submits this task to the executor shared by every BackgroundTask; a thread of that
        // executor then calls run.
        getWorkersExecutorService().execute(this);
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return future.isCancelled();
    }

    public final boolean isDone() {
        return future.isDone();
    }

    public final Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    public final int getState() {
        // isDone is checked first, so getState agrees with isDone and get even while the state
        // field has not been set to DONE.
        if (isDone()) {
            return WorkerState.DONE;
        }
        return state;
    }

    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChangeSupport().addPropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChangeSupport().removePropertyChangeListener(listener);
    }

    public final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        getPropertyChangeSupport().firePropertyChange(propertyName, oldValue, newValue);
    }

    public final PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    private void setState(int value) {
        // The old value is read before the write, so the fired event carries both values, boxed as
        // Integer objects.
        int old = state;
        state = value;
        firePropertyChange(decode(""), new Integer(old), new Integer(value));
    }

    private void doneEDT() {
        // On the event thread done runs at once; from any other thread it is queued with
        // invokeLater, so done never runs on a worker thread.
        if (SwingUtilities.isEventDispatchThread()) {
            done();
        } else {
            SwingUtilities.invokeLater(new DoneRunnable(this));
        }
    }

    // Accessors used by WorkerFutureTask.
    static void taskDone(BackgroundTask task) {
        task.doneEDT();
    }

    static void setState(BackgroundTask task, int value) {
        task.setState(value);
    }

    // Accessors used by the nested helpers.
    static Object callInBackground(BackgroundTask task) throws Exception {
        // STARTED is set on the worker thread just before doInBackground, so listeners see it only
        // once the pool has picked the task up.
        task.setState(WorkerState.STARTED);
        return task.doInBackground();
    }

    static void processChunks(BackgroundTask task, Object[] chunks) {
        // Arrays.asList gives a fixed-size list view over the array, not a copy.
        task.process(Arrays.asList(chunks));
    }

    private static synchronized ExecutorService getWorkersExecutorService() {
        // Made once under the class lock and kept for the life of the class. It is given
        // MAX_WORKER_THREADS, a time of one second, an unbounded LinkedBlockingQueue and the
        // daemon thread factory.
        if (executorService == null) {
            executorService = new ThrottledExecutor(0, MAX_WORKER_THREADS, 1L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue(), new DaemonThreadFactory());
        }
        return executorService;
    }

    private static String decode(String s) {
        return s;
    }

    /** Runs doInBackground for the FutureTask. */
    private static final class WorkerCallable implements Callable {
        private final BackgroundTask task;

        WorkerCallable(BackgroundTask task) {
            this.task = task;
        }

        public Object call() throws Exception {
            return callInBackground(task);
        }
    }

    /** Calls done on the event-dispatching thread. */
    private static final class DoneRunnable implements Runnable {
        private final BackgroundTask task;

        DoneRunnable(BackgroundTask task) {
            this.task = task;
        }

        public void run() {
            task.done();
        }
    }

    /** Makes the daemon threads of the workers. */
    private static final class DaemonThreadFactory implements ThreadFactory {
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BackgroundTask");
            // Daemon threads do not hold the JVM open, so a running task does not stop the
            // application from exiting.
            thread.setDaemon(true);
            return thread;
        }
    }
}
