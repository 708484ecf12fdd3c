/*
 * Unchecked scheduler failure whose constructors only forward the message and cause to
 * SnpsRuntimeException. TaskRunner catches it to mark a failed job.
 */
package com.torrorix.refresh;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

public class SchedulerException extends SnpsRuntimeException
{
  public SchedulerException()
  {
  }

  public SchedulerException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public SchedulerException(String message)
  {
    super(message);
  }

  public SchedulerException(Throwable cause)
  {
    super(cause);
  }

}
