/*
 * Picks the icon for a tree node, based on a child item found by its label and on that child's
 * data. A node that is not an AbstractKeyedNode, or that has no child labelled with marker, gets
 * the default loadIcon result. The marker child's position is found on the first keyed node and
 * stored in matchIndex, and every later node reuses it. The resource path loses its last four
 * characters and gets a suffix chosen by the child's data text. If no resource exists at that
 * path, the default icon is returned.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.NamedItem;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconResolver
extends StatusIcon {
    /**
     * Index of the marker child among a keyed node's children; -1 means none was found, so
     * resolveIcon falls back to the default icon.
     */
    private int matchIndex = -1;
    /**
     * True until the first keyed node has been scanned; the scan never runs again, even if that
     * first node had no marker child.
     */
    private boolean searching = true;
    private static String marker;

    public IconResolver() {
    }

    public IconResolver(String resourcePath) {
        super(resourcePath);
    }

    public IconResolver(String resourcePath, int width, int height) {
        super(resourcePath, width, height);
    }

    public IconResolver(String resourcePath, int width, int height, boolean flag) {
        super(resourcePath, width, height, flag);
    }

    public Icon resolveIcon(BaseTreeNode node) {
        boolean flag = enabled;
        NamedItem item = null;
        if (!(node instanceof AbstractKeyedNode)) {
            return this.loadIcon();
        }
        BaseTreeNode keyedNode = (AbstractKeyedNode)node;
        // The position of the marker child is looked up only once and then reused
        if (this.searching) {
            // Each child is cast to IndexedItem, so a child of another type throws
            // ClassCastException.
            for (int index = 0; index < keyedNode.getChildren().size(); ++index) {
                item = (IndexedItem)keyedNode.getChildren().elementAt(index);
                if (item.getLabel().equals(marker)) {
                    this.matchIndex = index;
                    break;
                }
            }
            this.searching = false;
        }
        if (this.matchIndex == -1) {
            return this.loadIcon();
        }
        StringBuffer path = new StringBuffer();
        // Drop the four-character file extension before the suffix is appended
        path.append(this.getResourcePath().substring(0, this.getResourcePath().length() - 4));
        // Only the first call leaves item set, to the matched child; later calls fetch the child
        // at the cached index, and elementAt throws if this node has fewer children.
        if (item == null) {
            item = (IndexedItem)keyedNode.getChildren().elementAt(this.matchIndex);
        }
        suffix:
        if (item.getData() != null) {
            if (item.getData().toString().equals(IconResolver.unscramble(""))) {
                path.append(IconResolver.unscramble(""));
                if (!flag) break suffix;
            }
            if (item.getData().toString().equals(IconResolver.unscramble(""))) {
                path.append(IconResolver.unscramble(""));
                if (!flag) break suffix;
            }
            if (item.getData().toString().equals(IconResolver.unscramble(""))) {
                path.append(IconResolver.unscramble(""));
                if (!flag) break suffix;
            }
            if (item.getData().toString().equals(IconResolver.unscramble(""))) {
                path.append(IconResolver.unscramble(""));
                if (!flag) break suffix;
            }
            if (item.getData().toString().equals(IconResolver.unscramble(""))) {
                path.append(IconResolver.unscramble(""));
                if (!flag) break suffix;
            }
            if (item.getData().toString().equals(IconResolver.unscramble(""))) {
                path.append(IconResolver.unscramble(""));
                if (!flag) break suffix;
            }
            if (item.getData().toString().equals(IconResolver.unscramble(""))) {
                path.append(IconResolver.unscramble(""));
                if (!flag) break suffix;
            }
            if (item.getData().toString().equals(IconResolver.unscramble(""))) {
                path.append(IconResolver.unscramble(""));
            }
        }
        // Class.getResource resolves a path not starting with '/' relative to this class's
        // package.
        URL resource = this.getClass().getResource(path.toString());
        if (resource == null) {
            return this.loadIcon();
        }
        return new ImageIcon(resource);
    }

    /**
     * XORs each character with a key that cycles through five values by position, so applying it
     * twice returns the input.
     */
    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int index = i;
            chars[index] = (char)(chars[index] ^ (i % 5 == 0 ? 14 : (i % 5 == 1 ? 75 : (i % 5 == 2 ? 25 : (i % 5 == 3 ? 74 : 111)))));
        }
        return new String(chars);
    }

    static {
        // Runs once when the class loads, before any resolveIcon call reads marker.
        marker = IconResolver.unscramble("");
    }
}
