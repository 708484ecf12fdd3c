package com.torrorix.identifier;

public class ProcessException extends com.torrorix.tools.core.exception.FormattedException
{
  public static int counter;

  /**
   * @param cause java.lang.Exception
   */
  public ProcessException (Exception cause)
  {
    super(cause);
  } //ProcessException()

  /**
   * @param message java.lang.String
   */
  public ProcessException (String message)
  {
    super(message);
  } //ProcessException()
} //ProcessException
