package com.torrorix.gui.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * Scroll pane without scroll bars or wheel scrolling that follows the preferred height of its view
 *
 */
class FitWidthScrollPane extends JScrollPane implements ComponentListener
{

	public FitWidthScrollPane()
	{
		initScrollBars();
	}

	public FitWidthScrollPane(Component view)
	{
		super(view);
		initScrollBars();
	}

	public FitWidthScrollPane(Component view, int vsbPolicy, int hsbPolicy)
	{
		super(view, vsbPolicy, hsbPolicy);
		initScrollBars();
	}

	public FitWidthScrollPane(int vsbPolicy, int hsbPolicy)
	{
		super(vsbPolicy, hsbPolicy);
		initScrollBars();
	}

	/**
	 * Initialize the scroll bars
	 */
	private void initScrollBars()
	{
		setBorder(BorderFactory.createLineBorder(Color.GRAY));
		setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		getViewport().getView().addComponentListener(this);

		// Remove all listeners of wheel events
		removeWheelListeners();
	}

	/**
	 * Remove all listeners of wheel events 
	 */
	private void removeWheelListeners()
	{
		// Remove all listeners of wheel events
		MouseWheelListener[] wheelListeners = getMouseWheelListeners();
		for (int i = 0; i < wheelListeners.length; i++)
		{
			removeMouseWheelListener(wheelListeners[i]);
		}
	}

	//-------------------------------------------------------------------------
	/**
	 * Update the UI
	 */
	public void updateUI()
	{
		super.updateUI();
		removeWheelListeners();
	}

	//-------------------------------------------------------------------------
	public void componentResized(ComponentEvent e)
	{
		// Set the height to the preferred height
		setSize(getSize().width, (int) getPreferredSize().getHeight());
	}

	public void componentMoved(ComponentEvent e)
	{
	}

	public void componentShown(ComponentEvent e)
	{
	}

	public void componentHidden(ComponentEvent e)
	{
	}

	public Dimension getPreferredSize()
	{
		getViewport().setPreferredSize(getViewport().getView().getPreferredSize());
		return super.getPreferredSize();
	}
}
