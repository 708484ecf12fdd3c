/*
 * Static screen-geometry helpers based on the default Toolkit's screen size. They center points,
 * scale sizes by percentage and place windows. Each call reads the screen size afresh, so results
 * follow changes in display resolution.
 */
package com.torrorix.framework.swing;

import com.torrorix.core.SnpsObject;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

public class ScreenUtils
{
  protected ScreenUtils()
  {
  }

  public static Dimension getScreenSize2()
  {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    return toolkit.getScreenSize();
  }

  /**
   * The caller's Dimension is clamped to the screen in place, then the leftover space is halved.
   * For example, a 1920x1080 screen and an 800x600 size give (560, 240). If
   * DoubleClickAdapter.flag is nonzero, SnpsObject.flag is incremented.
   */
  public static Point getCenteredLocation(Dimension size)
  {
    int flag = DoubleClickAdapter.flag;
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();

    if (size.width > screenSize.width) size.width = screenSize.width;

    if (size.height > screenSize.height) size.height = screenSize.height;

    Point point = new Point((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
    if (flag != 0) {
      SnpsObject.flag++;
    }
    return point;
  }

  public static void centerWindow(Window w)
  {
    // pack runs before placement so the position is computed from the final window size.
    w.pack();
    w.setLocationRelativeTo(w);
    w.setVisible(true);
  }

  public static void centerWindowOnParent(Window w)
  {
    w.pack();
    // A null parent centers the window on the screen, per Window.setLocationRelativeTo.
    w.setLocationRelativeTo(w.getParent());
    w.setVisible(true);
  }

  public static final Dimension getPercentSize(int percX, int percY)
  {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();
    return scalePercent(screenSize, percX, percY);
  }

  /**
   * Integer arithmetic truncates: a width of 1366 at 50 percent gives 683, and 1365 gives 682.
   * Multiplying before dividing keeps small percentages from collapsing to zero.
   */
  private static Dimension scalePercent(Dimension size, int percX, int percY)
  {
    int widthScaled = size.width * percX / 100;
    int heightScaled = size.height * percY / 100;

    return new Dimension(widthScaled, heightScaled);
  }

  public static int getScreenWidth()
  {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();
    return screenSize.width;
  }

  public static int getScreenHeight()
  {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();
    return screenSize.height;
  }
}
