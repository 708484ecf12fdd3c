/*
 * One-shot thread that runs a Job's run2 at a planned time and notifies listeners before and
 * after. The constructor copies the planned Calendar and names the thread from the job name plus
 * the formatted time. run records the actual start, fires added, runs the job and fires removed in
 * a finally, so removed is fired even if run2 throws. Instances order by scheduled time, with ties
 * broken by toString.
 */
package com.torrorix.refresh;

import java.util.Calendar;

public class ScheduledTask extends Thread implements Comparable
{
  private Job definition;

  private Calendar scheduledTime;

  private Calendar startTime;

  private EventSupport listeners;

  public ScheduledTask(Calendar time, Job definition)
  {
    if (time == null)
      throw new IllegalArgumentException(getString(""));
    if (definition == null)
      throw new IllegalArgumentException(getString(""));
    // Cloned so that later changes to the caller's Calendar cannot shift this task's time.
    this.scheduledTime = ((Calendar) time.clone());
    this.definition = definition;
    this.startTime = null;
    setName(new StringBuffer(String.valueOf(definition.getName())).append("").append(DateUtils.formatDate(this.scheduledTime)).toString());
    this.listeners = new EventSupport(definition);
  }

  public Calendar getScheduledTime()
  {
    return this.scheduledTime;
  }

  public Job getDefinition()
  {
    return this.definition;
  }

  public void run()
  {
    this.startTime = Calendar.getInstance();
    this.listeners.fireAdded();
    try
    {
      getDefinition().run2();
    }
    finally
    {
      this.listeners.fireRemoved();
    }
  }

  public Calendar getStartTime()
  {
    // Null until run has begun; after that a copy is returned, so callers cannot alter the
    // recorded start.
    return (this.startTime != null) ? (Calendar) this.startTime.clone() : null;
  }

  public int compareTo(Object object)
  {
    if (object instanceof ScheduledTask)
    {
      ScheduledTask other = (ScheduledTask) object;
      if (getScheduledTime().after(other.getScheduledTime()))
        return 1;
      if (getScheduledTime().before(other.getScheduledTime()))
        return -1;
      // Same instant: Thread.toString includes the thread name, so two tasks at 12:00 are ordered
      // by their job names.
      return toString().compareTo(other.toString());
    }
    // Any other argument, including null, fails instanceof and is rejected with
    // IllegalArgumentException.
    throw new IllegalArgumentException(getString(""));
  }

  public void addListener(JobListener listener)
  {
    this.listeners.addListener(listener);
  }

  public void removeListener(JobListener listener)
  {
    this.listeners.removeListener(listener);
  }
  
private static String getString(String S_ENC) 
  {
	String S_RET = "";   
	char t[] =S_ENC.toCharArray();   
	for(int i = 0; i < t.length; i++)
	  t[i] ^= i%5 != 0? i%5 != 1? i%5 != 2? i%5 != 3? 40: 36: 97: 109: 30; 
     S_RET = new String(t);
  return S_RET;
  }
}
