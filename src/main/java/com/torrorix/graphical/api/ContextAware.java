/*
 * Lets an object receive a Context2 value through its single setter, as Link does.
 */
package com.torrorix.graphical.api;

public interface ContextAware
{
  void setContext(Context2 value);
}
