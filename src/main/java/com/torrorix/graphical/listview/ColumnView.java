/*
 * An image button placed on the owning list view's canvas that carries one EntryInfo and shows it
 * in a tooltip. The constructor starts it with an empty rectangle and gives it a ColumnItemShape
 * as its group. setData stores the entry and rebuilds the tooltip text from a resource format
 * filled with the entry's subtitle and title. Printing draws only the mask image.
 */
package com.torrorix.graphical.listview;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.widget.ImageButton;
import com.torrorix.res.SnpResDiagram;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JToolTip;

public class ColumnView extends ImageButton {

	public ColumnView(ItemListView itemListView, Image mask, Image image, Context2 context) {
		super(itemListView.getCanvas(), new Rectangle(), mask, image, context);
	
		group = new ColumnItemShape(this);
	}

	public JToolTip createToolTip() {
		return new ColumnToolTip(this);
	}

	private EntryInfo data;

	public EntryInfo getData() {
		return data;
	}

	/**
	 * Rejects null, and setting the instance already held does nothing, so the tooltip is
	 * reformatted only when a different entry arrives.
	 */
	public void setData(EntryInfo item) {
		if (item == null) {
			throw new NullPointerException(decode(""));
		}
		
		if (item != data) {
			data = item;
			
			setToolTipText(new SnpsPrintfFormat(
				SnpResDiagram.getString(decode("")))
					.sprintf(new String[] {
						data.getSubtitle(),
						String.valueOf(data.getTitle())
							}));
		}
	}

	public void printAll(Graphics g) {
		g.drawImage(getMaskImage(), 0, 0, this);
	}

	/**
	 * XORs each character with one of five fixed keys picked by its index modulo 5, so running the
	 * result through again gives back the input.
	 */
	private static String decode(String xyz) {
		char[] x = xyz.toCharArray();
		
		int i = 0, I = x.length;
		
		while (i < I) {
			int key;
			
			switch (i % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 47;
					break;
				case 2:
					key = 42;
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
