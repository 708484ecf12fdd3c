/*
 * A list cell renderer that draws an item as a row of small images followed by its id text.
 * getListCellRendererComponent must run before painting. It records the list model, rebuilds the
 * label and images from the SelectableItem, takes the list's selection or normal colors, and sets
 * a preferred size. paintComponent then fills the background, draws the images left to right and
 * puts the label after them. The same instance is returned for every row, so its fields hold only
 * the row rendered last.
 */
package com.torrorix.graphical.listview;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.widget.ImageLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class ItemCellRenderer
	extends JPanel
		implements ListCellRenderer {
	
	public ItemCellRenderer(ItemListView listView) {
		super();

		server = listView;
		
		images = new ArrayList();
		
		label = "";
		
		background = Color.white;
		foreground = Color.black;
	}

	private ItemListView owner;

	final ItemListView server;
	
	public Component getListCellRendererComponent(
		JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
				int mode = ItemListView.renderMode;
		
				listModel = (ItemListModel) list.getModel();
		
				buildLabel((SelectableItem) value);
				loadImages((SelectableItem) value);
		
				if (isSelected) {
					background = list.getSelectionBackground();
					foreground = list.getSelectionForeground();
					
					if (mode != 0) {
						SnpsObject.pendingCount++;
						
						background = list.getBackground();
						foreground = list.getForeground();
					}
				} else {
					background = list.getBackground();
					foreground = list.getForeground();
				}
		
				// Text width comes from the list's own font metrics, so the size matches the font
				// set on this panel just below.
				FontMetrics fm = list.getFontMetrics(list.getFont());
		
				Rectangle2D rect =
					fm.getStringBounds(label, getGraphics());
		
				setFont(list.getFont());
				// Width is the label's width plus 11 pixels per image plus 10 of padding, and
				// height is fixed at 11; a 40-pixel label with 2 images gives 72 by 11.
				setPreferredSize(
						new Dimension((int) rect.getWidth() + images.size() * 11 + 10, 11));
		
				return this;
	}

	/**
	 * In mode 0 the loop draws each image at x and advances x by that image's width. Once the
	 * iterator is empty, it draws the label 3 pixels past the last image, with its baseline 2
	 * pixels above the bottom edge.
	 */
	public void paintComponent(Graphics g) {
		int mode = ItemListView.renderMode;
		
		g.setColor(background);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		g.setColor(foreground);
		int x = 0;
		
		Iterator i = images.iterator();
		
		// a non-zero render mode takes the first image before hasNext is checked
		boolean checkNext = mode == 0;
		
		while (true) {
			Object o;
			
			if (checkNext) {
				if (i.hasNext()) {
					checkNext = false;
					continue;
				}
				
				g.setFont(ItemListView.LIST_FONT);
				
				o = g;
				
				if (mode == 0) {
					g.drawString(label, x + 3, getHeight() - 2);
					return;
				}
			} else {
				o = i.next();
			}
			
			Image img = (Image) o;
			
			g.drawImage(img, x, 0, this);
			x += img.getWidth(this);
			
			checkNext = true;
		}
	}

	/**
	 * The label is rebuilt from scratch on each call and always ends with the item's id.
	 */
	protected void buildLabel(SelectableItem item) {
		label = "";
		
		if (item.isActive()) {
			label += "";
		}
		
		label += item.getId();
	}

	/**
	 * The key image's resource name is a fixed prefix plus the lower-cased first character of the
	 * item's label. In mode 0 a key image that loads replaces the default image. An empty or null
	 * label, or a key image that fails to load, falls through to the default image, which is added
	 * only if it loads. One status image is always appended last, without a null check, and a
	 * different one is chosen when the model reports the item as movable.
	 */
	protected void loadImages(SelectableItem item) {
		images = new ArrayList();
		
		String key = item.getLabel();
		
		// the default image is only loaded when no key image was added
		keyImage: {
			if (key != null
				&& (!key.equals(""))) {
					String label =
						decode("")
							+ key.toLowerCase().charAt(0);
					
					Image img =
						ImageLoader.loadImageRelative(decode(""),
							label + decode(""));
					
					if (img == null) {
						break keyImage;
					}
					
					images.add(img);
					
					if (ItemListView.renderMode == 0) {
						break keyImage;
					}
			}
			
			String label = decode("");
			
			Image img =
				ImageLoader.loadImageRelative(decode(""), label
					+ decode(""));
			
			if (img != null) {
				images.add(img);
			}
		}
		
		Image img = ImageLoader.loadImage(decode(""));
		
		if (listModel.hasMovable(item)) {
			img = ImageLoader.loadImage(decode(""));
		}
		
		images.add(img);
	}

	/**
	 * Set on each render call, and loadImages reads it, so a render must come first.
	 */
	protected ItemListModel listModel;
	
	protected Color foreground;
	
	protected List images;
	protected String label;

	protected Color background;

	/**
	 * Same scheme as in the other views: each character is XORed with a key chosen by its index
	 * modulo 5.
	 */
	private static String decode(String xyz) {
	    char[] x = xyz.toCharArray();
	     
	    int i = 0, I = x.length;
	     
	    while (i < I) {
	        int key;
	        
	        switch (i % 5) {
	            case 0:
	                key = 10;
	                break;
	            case 1:
	                key = 115;
	                break;
	            case 2:
	                key = 56;
	                break;
	            case 3:
	                key = 110;
	                break;
	            default:
	                key = 19;
	                break;
	        }
	        
	        x[i] ^= (char) key;
	         
	        i++;
	    }
	     
	    return new String(x);
	}
}
