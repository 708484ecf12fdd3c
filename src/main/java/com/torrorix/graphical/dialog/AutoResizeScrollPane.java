package com.torrorix.graphical.dialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Scroll pane sans barres de défilement qui ajuste sa hauteur à la taille
 * préférée de sa vue et n'écoute pas la molette de la souris.
 */
class AutoResizeScrollPane
	extends JScrollPane
	implements ComponentListener
{

	public AutoResizeScrollPane ()
	{

		super ();
		configure ();

	}

	public AutoResizeScrollPane (Component vue)
	{

		super (vue);
		configure ();

	}

	public AutoResizeScrollPane (Component vue, int an1, int an2)
	{

		super (vue, an1, an2);
		configure ();

	}

	public AutoResizeScrollPane (int an1, int an2)
	{

		super (an1, an2);
		configure ();

	}

	private void configure ()
	{

		this.setBorder (BorderFactory.createLineBorder (Color.GRAY));
		this.setHorizontalScrollBarPolicy (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.setVerticalScrollBarPolicy (ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		this.getViewport ().getView ().addComponentListener (this);

		// Suppression de tous les écouteurs de molette du scroll pane.
		removeMouseWheelListeners ();

	}

	private void removeMouseWheelListeners ()
	{

		MouseWheelListener [] arrayMW = getMouseWheelListeners ();
		for (int i = 0; i < arrayMW.length; i++)
			removeMouseWheelListener (arrayMW[i]);

	}

	public void updateUI ()
	{
		super.updateUI ();
		// Suppression de tous les écouteurs de molette du scroll pane.
		removeMouseWheelListeners ();
	}

	public void componentResized (ComponentEvent e)
	{
		this.setSize (this.getSize ().width, this.getPreferredSize ().height);
	}

	public void componentMoved (ComponentEvent e)
	{
	}

	public void componentShown (ComponentEvent e)
	{
	}

	public void componentHidden (ComponentEvent e)
	{
	}

	public java.awt.Dimension getPreferredSize ()
	{
		this.getViewport ().setPreferredSize (this.getViewport ().getView ().getPreferredSize ());
		return super.getPreferredSize ();
	}

}
