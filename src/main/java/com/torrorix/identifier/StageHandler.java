/*
 * Lifecycle contract for a processing stage: it is initialized with a configuration object, then
 * started, paused, resumed and stopped, and each call may fail with ProcessException.
 */
package com.torrorix.identifier;

public abstract interface StageHandler
{
  public abstract void initialize(Object paramObject)
    throws ProcessException;

  public abstract void start()
    throws ProcessException;

  public abstract void pause()
    throws ProcessException;

  public abstract void resume()
    throws ProcessException;

  public abstract void stop()
    throws ProcessException;
}
