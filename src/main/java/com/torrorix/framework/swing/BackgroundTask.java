/*
 * Runs compute on its own thread, stores the value under the object lock, then queues prepare on
 * the Swing event thread. await joins the worker until the shared ThreadHolder is empty, then
 * returns the stored value while DoubleClickAdapter.flag is zero. start must be called for a
 * result to arrive; cancel interrupts the thread and forgets it.
 */
package com.torrorix.framework.swing;

import com.torrorix.core.SnpsObject;

public abstract class BackgroundTask
{
  ThreadHolder worker;
  private Object result;

  /**
   * The delivery runnable calls compute and then hands the prepare runnable to the event thread.
   * The thread is only created here and is not started.
   */
  public BackgroundTask()
  {
    int flag = DoubleClickAdapter.flag;
    Runnable prepare = new PrepareRunnable(this);
    Runnable deliver = new ResultDeliveryRunnable(this, prepare);
    Thread t = new Thread(deliver);
    worker = new ThreadHolder(t);
    // DoubleClickAdapter.flag is incremented only when SnpsObject.flag is nonzero.
    if (SnpsObject.flag != 0) {
      flag++;
      DoubleClickAdapter.flag = flag;
    }
  }

  protected synchronized Object getResult() {
    return result;
  }

  synchronized void setResult(Object value) {
    result = value;
  }

  public void cancel()
  {
    Thread target = worker.getThread();
    if (target != null) {
      target.interrupt();
    }
    worker.clearThread();
  }

  public void start()
  {
    Thread target = worker.getThread();
    if (target != null) {
      target.start();
    }
  }

  public Object await()
  {
    while (true) {
      Thread target = worker.getThread();
      if (target == null)
      {
        if (DoubleClickAdapter.flag == 0) {
          return getResult();
        }
        continue;
      }
      try {
        target.join();
      } catch (InterruptedException e) {
        // The interrupt status is restored so callers still see it, and null signals that no
        // result was waited for.
        Thread.currentThread().interrupt();
        return null;
      }
    }
  }

  protected abstract Object compute();

  protected void prepare()
  {
  }
}
