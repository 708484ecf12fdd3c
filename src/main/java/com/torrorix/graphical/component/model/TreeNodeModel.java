/*
 * Listeners are reached by position: getListener takes an index from zero to getListenerCount()
 * minus one.
 */
package com.torrorix.graphical.component.model;

import com.torrorix.graphical.component.icon.StatusIconSource;

/**
 * A tree node model bound to a business object class: its title is the name of that class,
 * and its listeners give the icons of its nodes.
 */
public interface TreeNodeModel
{
  public String getTitle();

  public int getListenerCount();

  public StatusIconSource getListener(int index);
}
