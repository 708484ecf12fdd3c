/*
 * An image button on the owning view's canvas that carries one TableItem, with a TableItemShape as
 * its group and a DiagramToolTip for hover text. setData fills a resource format with the item's
 * description, name and label to form the tooltip. Printing draws only the mask image.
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

public class ItemView extends ImageButton {
	
	public ItemView(ItemListView parent, Image mask, Image image, Context2 ctx) {
		super(parent.getCanvas(), new Rectangle(), mask, image, ctx);
		
		group = new TableItemShape(this);
	}

	public JToolTip createToolTip() {
		return new DiagramToolTip(this);
	}

	private TableItem data;
	
	public TableItem getData() {
		return data;
	}
	
	/**
	 * Null is rejected, and setting the instance already held does nothing, so the tooltip text is
	 * rebuilt only for a different item. The description is passed as it is, while name and label
	 * go through String.valueOf.
	 */
	public void setData(TableItem t) {
		if (t == null) {
			throw new NullPointerException(decode(""));
		}
		
		if (t != data) {
			data = t;
			
			setToolTipText(new SnpsPrintfFormat(
				SnpResDiagram.getString(decode("")))
					.sprintf(new String[] {
						data.getDescription(),
						String.valueOf(data.getName()),
						String.valueOf(data.getLabel())
						}));
		}
	}

	public void printAll(Graphics g) {
		g.drawImage(getMaskImage(), 0, 0, this);
	}

	/**
	 * Each character is XORed with a key picked by its index modulo 5, so a second pass restores
	 * the input.
	 */
	private static String decode(String xyz) {
		char[] x = xyz.toCharArray();
		
		int i = 0, I = x.length;
		
		while (i < I) {
			int key;
			
			switch (i % 5) {
				case 0:
					key = 106;
					break;
				case 1:
					key = 27;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 11;
					break;
				default:
					key = 79;
					break;
			}
			
			x[i] ^= (char) key;
			
			i++;
		}
		
		return new String(x);
	}
}
