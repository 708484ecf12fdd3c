/*
 * Scheduler thread that works through successive ten-minute windows of planned tasks taken from a
 * JobMap. It sleeps until each task's time, then starts that task as its own thread with a shared
 * listener attached. run moves the window forward after each fireTasks call, and fireTasks walks
 * one window's DateRangeSet and then waits until the window ends. cancel sets cancelled and
 * cancelTime under the object's lock and interrupts the sleep; this is the state shared between
 * the caller's thread and this one.
 */
package com.torrorix.refresh;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TaskScheduler extends Thread
{
  private Log log = LogFactory.getLog(getString(""));

  private boolean cancelled;

  private long cancelTime;

  private Calendar start;

  private Calendar end;

  /**
   * 1000 * 60 * 10 = 600000 ms, the length of each window.
   */
  private static final long LOOKAHEAD_MILLIS = 1000 * 60 * 10;

  private JobMap source; 

  private JobListener listener;

  public TaskScheduler(Calendar start, JobMap source, JobListener listener)
  {
    super(getString(""));
    this.start = ((Calendar) start.clone());
    this.source = source;
    this.listener = listener;
  }

  private void fireTasks() throws InterruptedException
  {
    // Read once per window, so a change takes effect only at the next fireTasks call.
    boolean reverse = DateUtils.reverseOrder;

    DateRangeSet dateRangeSet = findTasks(this.start, this.end);
    if (this.log.isTraceEnabled())
      this.log.trace(new StringBuffer(getString("")).append(DateUtils.format(this.start)).append(getString("")).append(DateUtils.format(this.end)).toString());
	 // Delays are measured from this snapshot, which is refreshed after each task's sleep.
	 long currentTimeMillis = System.currentTimeMillis();
	 Iterator iterator = dateRangeSet.getEntries().iterator();
	 // In normal order, each pass first checks for another entry and the following pass takes it.
	 boolean first = reverse ? false : true;
	 while (true)
	 {
		Object next;
	    if (first) // take the next task, or wait for the end of the range when none is left
	    {
	      if (iterator.hasNext())
	      {
	        first = false;
	        continue;
	      }
	      // No entries left: sleep until the window's end so the next window follows on, e.g. an
	      // end of 12:10 at 12:07 gives a 180000 ms sleep.
	      next = this.end.getTime();
	      if (!reverse)
	      {
	        long waitMillis = ((Date) next).getTime() - currentTimeMillis;
	        try
	        {
	          if (waitMillis > 0L)
	            pause(waitMillis);
	        } 
	        catch (InterruptedException e)
	        {
	          handleInterrupt(e);
	        }
	        // Returning lets run move on to the next window.
	        return;
	      }
	    }
	    else
	    {
	      next = iterator.next();
	    }
	    ScheduledTask task = (ScheduledTask) next;
	    if (this.log.isTraceEnabled())
	      this.log.trace(new StringBuffer(getString("")).append(((ScheduledTask) task).getDefinition().getName()).append(getString("")).append(DateUtils.format(((ScheduledTask) task).getScheduledTime())).toString());
	    // A task already due gets a delay of zero or less and starts without sleeping, e.g. one
	    // scheduled for 12:00:05 at 12:00:07 gives -2000.
	    long delay = ((ScheduledTask) task).getScheduledTime().getTime().getTime() - currentTimeMillis; // schedule the task delay
	    try
	    {
	    	if (delay > 0)
	          pause(delay);
	    }
	    catch (InterruptedException e)
	    {
	    	// handleInterrupt absorbs an interrupt caused by cancel, so the task still reaches the
	    	// locked check below; any other interrupt is rethrown and ends the scheduler.
	    	handleInterrupt(e);
	    }
	      
	    // Refreshed so that the start log and the next task's delay use the time after the sleep.
	    currentTimeMillis = System.currentTimeMillis();
	    // cancel sets cancelled and cancelTime under this same lock, so both are seen together
	    // here.
	    synchronized (this)
	    {
	      handled:
	      {
	        if (!this.cancelled)
	        {
	          startTask((ScheduledTask) task, currentTimeMillis);
	          if (!reverse)
	            break handled;
	        }
	        // after a cancel, only tasks scheduled up to the cancel time are started
	        if (((ScheduledTask) task).getScheduledTime().after(DateUtils.toCalendar(this.cancelTime))) 
	          return;
	        // In normal order this is reached only after a cancel. With a cancel at 12:05, a task
	        // scheduled for 12:04 still starts, while one at 12:06 makes fireTasks return.
	        startTask((ScheduledTask) task, currentTimeMillis);
	        if (reverse) 
	          return;
	      }
	    }
	    // Go back to checking for another entry before taking it.
	    first = true;
	 }
  }

  /**
   * Interrupts after a cancel are expected and only traced. Any other interrupt is logged as a
   * warning and rethrown, which ends fireTasks and, through run's catch, the thread.
   */
  private void handleInterrupt(InterruptedException e) throws InterruptedException
  {
    if (!this.cancelled)
    {
      this.log.warn(getString(""), e);
      throw e;
    }
    this.log.trace(getString(""));
  }

  private void startTask(ScheduledTask task, long time)
  {
    this.log.info(new StringBuffer(getString("")).append(task).append(getString("")).append(formatTime(time)).toString());
    // Attached before start, so the listener is registered when the task's run fires its added
    // event.
    task.addListener(this.listener);
    task.start();
  }

  public DateRangeSet findTasks(Calendar from, Calendar to)
  {
    return DateRangeSet.create(this.source, from, to);
  }

  public void run()
  {
    // The first window runs from the constructor's start time to ten minutes after it.
    this.end = DateUtils.plusMillis(this.start, LOOKAHEAD_MILLIS);
    try
    {
      boolean first = DateUtils.reverseOrder ? false : true;
      while (true)
      {
        // The flag alternates: one pass checks for cancellation and the next runs a window, so
        // cancellation is checked between windows.
        if (first) // stop once cancelled, otherwise run the next cycle
        {
          if (this.cancelled)
            return;
          first = false;
        }
        else
        {
          fireTasks();
          // moving the scheduler clock to the limit of the running cycle
          this.start = ((Calendar) this.end.clone());
          // moving the scheduler range for another 10 min.
          this.end = DateUtils.plusMillis(Calendar.getInstance(), LOOKAHEAD_MILLIS);
          first = true;
        }
      }
    }
    catch (Exception e)
    {
      // Any exception, including a rethrown InterruptedException, ends the scheduler once its
      // stack trace is printed.
      e.printStackTrace();
    }
  }

  /**
   * time is the cutoff: once the current sleep is interrupted, tasks scheduled after it are not
   * started.
   */
  public void cancel(long time)
  {
    synchronized (this)
    {
      this.log.trace(new StringBuffer(getString("")).append(formatTime(time)).toString());
      this.cancelled = true;
      this.cancelTime = time;
      // Wakes fireTasks from pause so that the cutoff is applied at once rather than after the
      // full delay.
      interrupt();
    }
  }

  private void pause(long millis) throws InterruptedException
  {
    Thread.sleep(millis);
  }
  
  /**
   * Joins the default locale's date format and time format for the instant, with a space between
   * them.
   */
  private static String formatTime(long millis)
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append(DateFormat.getDateInstance().format(new Date(millis)));
    buffer.append(" ");
    buffer.append(DateFormat.getTimeInstance().format(new Date(millis)));
    return buffer.toString();
  } 
  private static String getString(String S_ENC) 
  {
    String S_RET = "";   
    char t[] =S_ENC.toCharArray();   
    for(int i = 0; i < t.length; i++)
      t[i] ^= i%5 != 0? i%5 != 1? i%5 != 2? i%5 != 3? 29: 107: 126: 40: 121; 
     S_RET = new String(t);
  return S_RET;
  }
}
