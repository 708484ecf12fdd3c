/*
 * Hooks through which a cell renderer shifts LayoutTree's painting and rewrites its bounds.
 */
package com.torrorix.graphical.component.treetable;

import java.awt.Graphics;

public interface RendererLayout {
  void translateForRow(Graphics g);

  int adjustHeight(int y);

  int adjustX(int x);

  int adjustInset(int w);

  int adjustY(int y);
}
