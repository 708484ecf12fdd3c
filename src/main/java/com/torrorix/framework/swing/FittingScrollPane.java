/*
 * A gray-bordered scroll pane whose preferred size follows its view's preferred size. It drops its
 * mouse-wheel listeners after construction and after each look-and-feel update. Through a
 * ResizeAdapter it refits its own height whenever the view is resized. configure registers on
 * getViewport().getView(), so a non-null view is required by then.
 */
package com.torrorix.framework.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

public class FittingScrollPane extends JScrollPane
{
  public FittingScrollPane()
  {
    configure();
  }

  public FittingScrollPane(int vsbPolicy, int hsbPolicy)
  {
    super(vsbPolicy, hsbPolicy);
    configure();
  }

  public FittingScrollPane(Component view)
  {
    super(view);
    configure();
  }

  public FittingScrollPane(Component view, int vsbPolicy, int hsbPolicy)
  {
    super(view, vsbPolicy, hsbPolicy);
    configure();
  }

  public Dimension getPreferredSize()
  {
    // Copying the view's preferred size onto the viewport makes the pane ask for room for the
    // whole content.
    getViewport().setPreferredSize(getViewport().getView().getPreferredSize());
    return super.getPreferredSize();
  }

  public void updateUI() {
    super.updateUI();
    removeWheelListeners();
  }

  private void removeWheelListeners()
  {
    MouseWheelListener[] lsnrs = getMouseWheelListeners();

    int i = 0;
    // This is a two-state loop: state 1 checks i against the array length, and state 0 removes
    // lsnrs[i] and advances i. A nonzero DoubleClickAdapter.flag starts it in the removal state.
    for (int lstCount = DoubleClickAdapter.flag != 0 ? 0 : 1; ; ) { if (lstCount != 0)
      {
        if (i >= lsnrs.length)
        {
          return;
        }
        lstCount = 0;
      }
      else {
        removeMouseWheelListener(lsnrs[i]);
        i++;
        lstCount = 1;
      } }
  }

  private void configure()
  {
    setBorder(BorderFactory.createLineBorder(Color.GRAY));
    // 31 and 21 are the JScrollPane constants for horizontal-never and vertical-never.
    setHorizontalScrollBarPolicy(31);
    setVerticalScrollBarPolicy(21);
    removeWheelListeners();
    getViewport().getView().addComponentListener(new ResizeAdapter(this));
  }
}
