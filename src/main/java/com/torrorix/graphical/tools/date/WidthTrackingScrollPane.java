/*
 * A bordered scroll pane with both scroll bars turned off that matches its height to its view. It
 * listens for the view's resizes and resets its own height to the preferred height, which
 * getPreferredSize takes from the view. It strips its wheel listeners after construction and after
 * each UI update.
 */
package com.torrorix.graphical.tools.date;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

public class WidthTrackingScrollPane 
extends JScrollPane
implements ComponentListener
{
	public WidthTrackingScrollPane() 
	{
		super();
		init();
	}
	public WidthTrackingScrollPane(Component view) 
	{
		super(view);
		init();
	}
	public WidthTrackingScrollPane(Component view, int verticalPolicy, int horizontalPolicy) {
		super(view, verticalPolicy, horizontalPolicy);
		init();
	}
	public WidthTrackingScrollPane(int verticalPolicy, int horizontalPolicy) 
	{
		super(verticalPolicy, horizontalPolicy);
		init();
	}
	private void init() 
	{
		setBorder(BorderFactory.createLineBorder(Color.GRAY));
		setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
		setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
		
		// Listening on the view lets componentResized react when the content changes size.
		getViewport().getView().addComponentListener(this);
		removeWheelListeners();
	}
	private void removeWheelListeners() 
	{
		MouseWheelListener[] mouseWheelListeners = this.getMouseWheelListeners();
		int index = 0;
		// The loop alternates a bounds check with one removal; with swapped set, the first
		// listener is removed before any check.
		boolean checkBounds = (DateTimePanel.swapped
				  ? false
				  : true);
		for (;;) {
			if (checkBounds) {
				if (index >= mouseWheelListeners.length)
					break;
				checkBounds = false;
			} else {
				final MouseWheelListener l = mouseWheelListeners[index];
				this.removeMouseWheelListener(l);
				index++;
				checkBounds = true;
			}
		}
	}
	public void updateUI() {
		super.updateUI();
		// A new UI delegate may register its own wheel listener, so the listeners are removed
		// again.
		removeWheelListeners();
	}

	public void componentResized(ComponentEvent event)
	{
		// Keeps the width and takes the preferred height: a view 60 pixels tall gives 62, adding
		// the one-pixel border on each side.
		setSize(getSize().width, getPreferredSize().height);
	}

	public void componentMoved(ComponentEvent event) {}

	public void componentShown(ComponentEvent event) {}

	public void componentHidden(ComponentEvent event) {}

	public Dimension getPreferredSize() 
	{
		getViewport().setPreferredSize(getViewport().getView().getPreferredSize());
		return super.getPreferredSize();
	}
}
