/*
 * Chooses a tree-node icon from the first letter of one child's data. The inherited resource path,
 * minus its last four characters, is followed by that letter in lower case and a decoded suffix.
 * The child sits at the cached position of a labelled attribute in the owner's list. Unkeyed
 * nodes, no match and unresolved paths fall back to loadIcon().
 */
package com.torrorix.graphical.component.icon;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;

public class FirstLetterIconLoader extends StatusIcon {
    public FirstLetterIconLoader() {
    }

    public FirstLetterIconLoader(String labelName) {
        super(labelName);
    }

    public FirstLetterIconLoader(String labelName, int iconWidth, int iconHeight) {
        super(labelName, iconWidth, iconHeight);
    }

    public FirstLetterIconLoader(String labelName, int iconWidth, int iconHeight, boolean drawSelected) {
        super(labelName, iconWidth, iconHeight, drawSelected);
    }

    /**
     * Stays -1 until a search matches; it is reused to index this node's children, so they must
     * line up with the owner's attributes.
     */
    private int keyIndex = -1;
    /**
     * Cleared only after a search made while enabled is false.
     */
    private boolean searching = true;

	private static String keyName = decode("");

    public Icon resolveIcon(BaseTreeNode node) {
    	boolean flag = enabled;
        if (!(node instanceof AbstractKeyedNode)) {
            return loadIcon();
        }
        AbstractKeyedNode parentNode = (AbstractKeyedNode)node;
        // The attribute position is looked up once and then reused.
        if (searching) {
            // There is no break, so the last matching attribute wins, and the search repeats on
            // each call while enabled is true.
            for (int i = 0; i < ((QueryTreeNode)parentNode.getOwner()).getAttributes().size(); i++) {
                IndexedItem indexedItem = (IndexedItem)((QueryTreeNode)parentNode.getOwner()).getAttributes().elementAt(i);
                if (indexedItem.getLabel().equals(keyName)) {
                    keyIndex = i;
                }
            }
            if (!flag) {
                searching = false;
            }
        }
        if (keyIndex == -1) {
            return loadIcon();
        }
        StringBuffer sb = new StringBuffer();
        sb.append(getResourcePath().substring(0, getResourcePath().length() - 4));
        // With null data, only the trimmed path is looked up.
        if (((IndexedItem)parentNode.getChildren().elementAt(keyIndex)).getData() != null) {
            sb.append("");
            // Takes one character, so data "Error" gives "e"; data whose text is empty throws
            // StringIndexOutOfBoundsException.
            sb.append(((IndexedItem)parentNode.getChildren().elementAt(keyIndex)).getData().toString().substring(0, 1).toLowerCase() + decode(""));
        }
        URL imgURL = getClass().getResource(sb.toString());
        if (imgURL == null) {
            return loadIcon();
        }
        return new ImageIcon(imgURL);
    }

	/**
	 * XORs each character with one of five masks chosen by index % 5; index 6 gives 6 % 5 = 1, so
	 * mask 39.
	 */
	private static String decode(String original) {
		char[] encoded = original.toCharArray();
		char currentChar;
		char mask;
		int len = encoded.length;
		for (int i = 0; i < len; i++) {
			currentChar = encoded[i];
			switch ((i % 5)) {
				case  0: mask = 82; break;
				case  1: mask = 39; break;
				case  2: mask = 1; break;
				case  3: mask = 106; break;
				default: mask = 29; break;
			}
			encoded[i] = (char)(currentChar ^ mask);
		}
		return new String(encoded);
	}
}
