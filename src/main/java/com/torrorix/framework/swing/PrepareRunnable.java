/*
 * Wraps a task's prepare hook as a Runnable for queuing on the event thread.
 */
package com.torrorix.framework.swing;

final class PrepareRunnable implements Runnable
{
  final BackgroundTask task;

  PrepareRunnable(BackgroundTask task)
  {
    this.task = task;
  }

  public void run() {
    task.prepare();
  }
}
