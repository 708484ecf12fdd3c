/*
 * Worker body: stores compute's value, clears the thread holder even if compute throws, then
 * queues the callback on the event thread.
 */
package com.torrorix.framework.swing;

import javax.swing.SwingUtilities;

final class ResultDeliveryRunnable implements Runnable
{
  final BackgroundTask task;
  private final Runnable callback;

  ResultDeliveryRunnable(BackgroundTask task, Runnable callback)
  {
    this.task = task;
    this.callback = callback;
  }

  public void run() {
    try {
      Object result = task.compute();
      task.setResult(result);
    }
    finally
    {
      // Clearing in finally lets await stop joining after a failure; the callback is skipped then
      // because the exception propagates.
      task.worker.clearThread();
    }

    SwingUtilities.invokeLater(callback);
  }
}
