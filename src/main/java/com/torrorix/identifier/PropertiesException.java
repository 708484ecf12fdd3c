package com.torrorix.identifier;

public class PropertiesException extends java.lang.Exception
{

  /**
   * @param errMsg java.lang.String
   */
  public PropertiesException (String errMsg)
  {
    super(errMsg);
  } //PropertiesException()
} //PropertiesException
