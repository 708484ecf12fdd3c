package com.torrorix.graphical.widget;

import com.torrorix.core.SnpsObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.RectangularShape;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class ListItemRenderer extends JPanel implements ListCellRenderer {

	// graphic elements that need to be rendered
	protected List items;

	// text that needs to be rendered
	protected String text;

	// index of the rendered cell
	protected int index;

	// selected flag
	protected boolean selected;

	// text value
	protected Object value;

	// background color
	protected Color background;

	// foreground color
	protected java.awt.Color foreground;
	
	final SelectableListPane owner;
	
	/**
	 * Construct a ListItemRenderer, that render row contain as AWT Images.
	 */
	protected ListItemRenderer(SelectableListPane aPanel) {
		super();
		owner=aPanel;
		this.items = new Vector();
		this.text = new String();
		this.index = 0;
		this.selected = false;
		this.value = null;
		this.background = Color.white;
		this.foreground = Color.black;
	}

	/**
	 * Update images list for a cellIndex. */
	protected void updateImages() {
		items.clear();
		if(owner.containsIndex(index))
		{
			Image i=ImageLoader.loadImage(owner.getCaption());
			
			if(i!=null)
			{
				items.add(i);
			}
		}
	}

	/**
	 * Update text to be rendered. */
	protected void updateText() {
		text = value.toString();
	}

	/**
	 * Returns a ListItemRenderer to be rendered by a JList. */
	public Component getListCellRendererComponent(

		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus) {
		this.value = value;
		updateText();
		selected = isSelected;
		if (isSelected) {
			background = list.getSelectionBackground();
			foreground = list.getSelectionForeground();
			if(Application.debugMode_TMP!=0)
			{
				background = list.getBackground();
				foreground = list.getForeground();
			}
		} else {
			background = list.getBackground();
			foreground = list.getForeground();
		}
		this.index = index;
		RectangularShape bounds=list.getFontMetrics(list.getFont()).getStringBounds(text,getGraphics());
		setFont(list.getFont());
		setPreferredSize(
			new java.awt.Dimension(
				(int)bounds.getWidth()+this.items.size()*11+10,
				11));
		if (SnpsObject.pendingCount!=0)
		{
			Application.debugMode_TMP++;
		}
		return this;
	}

	/**
	 * Paint component in graphics. */
	public void paintComponent(Graphics g) {
		updateImages();
		// clear background
		g.setColor(background);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(foreground);
		int offset = 0;
		for(Iterator iter=items.iterator();iter.hasNext();)
		{
			Image image=(Image)iter.next();
			Dimension aSize=getSize();
			int cw=aSize.width;
			int ch=aSize.height;
			int iw=image.getWidth(this);
			int ih=image.getHeight(this);
			g.drawImage(image,offset,0,this);
			offset += image.getWidth(this);
		}
		g.setFont(SelectableListPane.LIST_FONT);
		g.drawString(text, offset+3, getHeight()-2);
	}
}
