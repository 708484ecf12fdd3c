/*
 * Event whose source is the Job concerned. getTask casts the source back, and toString gives the
 * job's class name followed by its name in parentheses, e.g. Foo(nightly).
 */
package com.torrorix.refresh;

import java.util.EventObject;

class TaskEvent extends EventObject
{
  public TaskEvent(Job task)
  {
    super(task);
  }

  public Job getTask()
  {
    return (Job) getSource();
  }

  public String toString()
  {
    return new StringBuffer(String.valueOf(getTask().getClass().getName())).append("(").append(getTask().getName()).append(")").toString();
  }
}
