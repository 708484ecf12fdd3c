/*
 * Defines the stages of a web-service generator: it is configured first, then validated, and then
 * generate, build and deploy each report progress through a window.
 */
package com.torrorix.dwg.dataservices;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.progress.WindowCloser3;

import java.io.File;

public abstract interface IWSGenerator
{
  /**
   * The parameters are, in order, the base directory, the context and the classpath, matching how
   * AbstractWSGenerator stores them.
   */
  public abstract void configure(File paramFile, String paramString1, String paramString2);
  
  public abstract void validate()
    throws SecurityAccessException, SnpsSimpleMessageException;
  
  public abstract void generate(WindowCloser3 paramWindowCloser3)
    throws SecurityAccessException;
  
  public abstract void build(WindowCloser3 paramWindowCloser3)
    throws SecurityAccessException;
  
  public abstract void deploy(WindowCloser3 paramWindowCloser3)
    throws SecurityAccessException;
}
