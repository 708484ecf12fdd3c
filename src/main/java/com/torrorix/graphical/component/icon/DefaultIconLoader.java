/*
 * Chooses a tree-node icon by trimming the last four characters from the inherited resource path
 * and adding a decoded suffix when the keyed attribute holds non-empty data. The attribute's
 * position in the owner's list is cached in keyIndex. Unkeyed nodes, no match and unresolved paths
 * all fall back to loadIcon().
 */
package com.torrorix.graphical.component.icon;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.NamedItem;

public class DefaultIconLoader extends StatusIcon {
    public DefaultIconLoader() {
    }

    public DefaultIconLoader(String labelName) {
        super(labelName);
    }

    public DefaultIconLoader(String labelName, int iconWidth, int iconHeight) {
        super(labelName, iconWidth, iconHeight);
    }

    public DefaultIconLoader(String labelName, int iconWidth, int iconHeight, boolean drawSelected) {
        super(labelName, iconWidth, iconHeight, drawSelected);
    }

    /**
     * First matching position, reused to index this node's children; it stays -1 until a search
     * succeeds and is not reset by a later search that fails.
     */
    private int keyIndex = -1;
    /**
     * Cleared only by a search made while enabled is false, so with enabled true every call
     * searches again.
     */
    private boolean searching = true;

	private static String keyName = decode("");

    public Icon resolveIcon(BaseTreeNode node) {
    	boolean flag = enabled;
		NamedItem indexedItem = null;

        if (!(node instanceof AbstractKeyedNode)) {
            return loadIcon();
        }
        AbstractKeyedNode parentNode = (AbstractKeyedNode)node;
        // The search stops at the first matching attribute, which is kept for the check below.
        if (searching) {
            for (int i = 0; i < ((QueryTreeNode)parentNode.getOwner()).getAttributes().size(); i++) {
                indexedItem = (IndexedItem)((QueryTreeNode)parentNode.getOwner()).getAttributes().elementAt(i);
                if (indexedItem.getLabel().equals(keyName)) {
                    keyIndex = i;
                    break;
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
        // Drops the last four characters, so a 12-character path keeps its first 8; a path shorter
        // than four throws StringIndexOutOfBoundsException.
        sb.append(getResourcePath().substring(0, getResourcePath().length() - 4));
        // If the search ran this call, indexedItem holds an owner attribute (the match, or the
        // last one examined), not the node's child. The child at keyIndex is read only when no
        // search ran or the list was empty.
        if (indexedItem == null) {
            indexedItem = (IndexedItem)parentNode.getChildren().elementAt(keyIndex);
        }
        if ((indexedItem.getData() != null) && (!indexedItem.getData().toString().equals(""))) {
            sb.append(decode(""));
        }
        URL imgURL = getClass().getResource(sb.toString());
        if (imgURL == null) {
            return loadIcon();
        }
        return new ImageIcon(imgURL);
    }

	/**
	 * The same five-position XOR cycle as the other loaders, with masks 30, 1, 121, 46 and 36;
	 * index 9 gives 9 % 5 = 4, so mask 36.
	 */
	private static String decode(String original) {
		char[] encoded = original.toCharArray();
		char currentChar;
		char mask;
		int len = encoded.length;
		for (int i = 0; i < len; i++) {
			currentChar = encoded[i];
			switch ((i % 5)) {
				case  0: mask = 30; break;
				case  1: mask = 1; break;
				case  2: mask = 121; break;
				case  3: mask = 46; break;
				default: mask = 36; break;
			}
			encoded[i] = (char)(currentChar ^ mask);
		}
		return new String(encoded);
	}
}
