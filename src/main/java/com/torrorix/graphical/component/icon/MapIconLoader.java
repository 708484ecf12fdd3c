/*
 * Returns a cached icon for a node by reading the data of its first child whose label matches a
 * decoded name and looking that text up in the shared IconCache map. Any miss gives an empty
 * ImageIcon, never null.
 */
package com.torrorix.graphical.component.icon;

import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.state.IconCache;

public class MapIconLoader extends StatusIcon {
	public MapIconLoader() {
		super("", 3, 0, true);
	}

	public Icon resolveIcon(BaseTreeNode node) {
		// Only the first child with the expected label decides the icon.
		for (Iterator it = node.getChildren().iterator(); it.hasNext(); ) {
			// Every child is cast to NamedItem before its label is checked, so any other child
			// type throws ClassCastException.
			NamedItem namedItem = (NamedItem)it.next();
			if (!decode("").equals(namedItem.getLabel())) {
				continue;
			}
			Object data = namedItem.getData();
			if (data != null) {
				String key = namedItem.getData().toString();
				if (IconCache.getInstance().getIcons().containsKey(key)) {
					return (Icon)IconCache.getInstance().getIcons().get(key);
				}
			}
			// Null data, or a key absent from the cache, gives an empty icon at once.
			return new ImageIcon();
		}
		return new ImageIcon();
	}

	/**
	 * The same index % 5 XOR cycle, with masks 19, 43, 71, 25 and 99.
	 */
	private static String decode(String original) {
		char[] encoded = original.toCharArray();
		char currentChar;
		char mask;
		int len = encoded.length;
		for (int i = 0; i < len; i++) {
			currentChar = encoded[i];
			switch ((i % 5)) {
				case  0: mask = 19; break;
				case  1: mask = 43; break;
				case  2: mask = 71; break;
				case  3: mask = 25; break;
				default: mask = 99; break;
			}
			encoded[i] = (char)(currentChar ^ mask);
		}
		return new String(encoded);
	}
}
