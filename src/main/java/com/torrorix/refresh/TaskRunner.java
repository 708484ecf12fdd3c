/*
 * Thread that runs a single Job's run2 on behalf of a RetryingJob. Its name is the job name, a
 * suffix and the creation time in milliseconds. A SchedulerException from the job is recorded as
 * status Integer.MAX_VALUE, which getStatus exposes within the package.
 */
package com.torrorix.refresh;

public class TaskRunner extends Thread
{
  private Job task;

  private int status; // set to Integer.MAX_VALUE when the job fails

  final RetryingJob owner;

  public TaskRunner(RetryingJob owner, Job task)
  {
    super(new StringBuffer(String.valueOf(task.getName())).append(getString("")).append(System.currentTimeMillis()).toString());
    this.owner = owner;
    this.task = task;
  }

  public void run()
  {
    try
    {
      this.task.run2();
    }
    catch (SchedulerException e)
    {
      // Only SchedulerException is caught; any other exception ends the thread with the status
      // still at 0.
      this.status = Integer.MAX_VALUE;
    }
  }

  int getStatus()
  {
    return this.status;
  }
  
  private static String getString(String S_ENC) 
  {
    String S_RET = "";   
    char t[] =S_ENC.toCharArray();   
    for(int i = 0; i < t.length; i++)
      t[i] ^= i%5 != 0? i%5 != 1? i%5 != 2? i%5 != 3? 19: 83: 31: 54: 45; 
     S_RET = new String(t);
  return S_RET;
  }
}
