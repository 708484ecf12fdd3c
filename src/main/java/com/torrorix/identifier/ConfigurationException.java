/*
 * Checked exception carrying only a message, declared by Session2.run alongside ProcessException.
 */
package com.torrorix.identifier;

public class ConfigurationException extends java.lang.Exception
{

  /**
   * @param errMsg java.lang.String
   */
  public ConfigurationException (String errMsg)
  {
    super(errMsg);
  } //ConfigurationException()
} //ConfigurationException
