/*
 * Chooses a tree-node icon from an option column. resolveIcon looks for an owner attribute whose
 * label contains a marker and reads the node's value at that column. It matches that value against
 * the value of each pair from getOptions and builds a resource path from the matched pair's name.
 * If the node is of another kind, nothing matches or the resource is absent, the inherited
 * loadIcon is used. The option vector is built once per instance from enableOption and
 * disableOption, supplied by ToggleOptions.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.gbo.ToggleOptions;
import com.torrorix.tools.core.SnpsStringPair;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class TxtCrossStatusIcon extends StatusIcon
        implements ToggleOptions
{
    /**
     * Column of the option attribute, -1 until a label matches; it is kept across calls, so a
     * position found for one node stays for later ones.
     */
    private int statusIndex = -1;
    private static String marker = "";
    /**
     * Null until getOptions fills it with the two option pairs.
     */
    java.util.Vector statusLabels = null;
    private String prefix = decode9("");

    public TxtCrossStatusIcon()
    {
    }

    public TxtCrossStatusIcon(String resourcePath)
    {
        super(resourcePath);
    }

    public TxtCrossStatusIcon(String resourcePath, int position, int typeCode)
    {
        super(resourcePath, position, typeCode);
    }

    public TxtCrossStatusIcon(String resourcePath, int position, int typeCode, boolean isSelected)
    {
        super(resourcePath, position, typeCode, isSelected);
    }

    // Finds the option column, then maps its value to an option icon resource.
    public Icon resolveIcon(BaseTreeNode node)
    {
        boolean chk = enabled;

        if (!(node instanceof AbstractKeyedNode))
            return loadIcon();
        AbstractKeyedNode keyNode = (AbstractKeyedNode) node;
        java.util.Vector rlbs = getOptions();

        int i = 0;
        // With enabled false the loop is entered only when the owner has attributes; the last
        // matching label wins.
        if (chk || i < ((QueryTreeNode) keyNode.getOwner()).getAttributes().size()) do
        {

            if (((IndexedItem) ((QueryTreeNode) keyNode.getOwner()).getAttributes().elementAt(i)).getLabel().indexOf(marker) != -1)
                statusIndex = i;
            ++i;
        }
        while (i < ((QueryTreeNode) keyNode.getOwner()).getAttributes().size());

        if (statusIndex == -1)
            return loadIcon();

        StringBuffer buff = new StringBuffer();
        buff.append(decode9(""));
        buff.append("");
        boolean found = false;
        i = 0;
        if (chk || i < rlbs.size()) do
        {
            // toString on the cell value means a null value throws NullPointerException.
            String iconVal = ((IndexedItem) keyNode.getChildren().elementAt(statusIndex)).getData().toString();
            // Unlike ExecutionStatusIcon, the cell text is compared with each pair's value, and
            // the path part comes from the pair's name.
            if (((SnpsStringPair) rlbs.elementAt(i)).getValue().equals(iconVal))
            {
                found = true;
                // The name is lower-cased and trimmed, e.g. "On " contributes "on".
                String result = ((SnpsStringPair) rlbs.elementAt(i)).getName().toLowerCase().trim();
                buff.append(result + decode9(""));
                // With enabled false the first match ends the scan; with it true later matches
                // also append to the path.
                if (!chk)
                    break;
            }
            ++i;
        }
        while (i < rlbs.size());

        if (!found)
            return loadIcon();

        // Class.getResource returns null for a missing file, which sends the call to the default
        // icon.
        java.net.URL imageURL = getClass().getResource(buff.toString());
        if (imageURL == null)
            return loadIcon();

        return new ImageIcon(imageURL);
    }

    public java.util.Vector getOptions()
    {
        if (statusLabels == null)
        {
            statusLabels = new java.util.Vector();
            statusLabels.addElement(enableOption);
            statusLabels.addElement(disableOption);
        }
        return statusLabels;
    }

    /**
     * XORs each character with the key entry at its position modulo 5; applying it twice gives
     * back the input.
     */
    private static String decode9(String encodedString)
    {
        char[] charArray = encodedString.toCharArray();
        char[] decodeKey = {107, '\020', '.', 'j', '\004'};
        int length = charArray.length;

        for (int i = 0; i < length; i++)
            charArray[i] = (char) (charArray[i] ^ decodeKey[(i % 5)]);

        encodedString = new String(charArray);
        return encodedString;
    }

}
