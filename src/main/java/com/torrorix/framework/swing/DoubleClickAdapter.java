/*
 * Forwards only left-button clicks with a click count of exactly two to onDoubleClick.
 * mouseClicked is final, so subclasses keep that filter.
 */
package com.torrorix.framework.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public abstract class DoubleClickAdapter extends MouseAdapter
{
  public static int flag;

  protected DoubleClickAdapter()
  {
  }

  public final void mouseClicked(MouseEvent e)
  {
    if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e))
    {
      onDoubleClick(e);
    }
  }

  protected abstract void onDoubleClick(MouseEvent mouseevent);
}
