/*
 * Chooses a tree-node icon from an execution status held in one of the node's columns. resolveIcon
 * scans the owner's attribute labels for one that contains a marker and reads the node's child
 * value at that position. It matches that value against the names of the pairs from getStatusNames
 * and builds a resource path from the matched pair's value. If the node is of another kind, no
 * column is found, no pair matches or the resource is absent, the inherited loadIcon is used. Both
 * status vectors come from StatusConstants pairs and are built on first use, then reused.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.tools.core.SnpsStringPair;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ExecutionStatusIcon extends StatusIcon implements StatusConstants
{
    /**
     * Column position of the status attribute, -1 until a label matches; it is not reset at the
     * start of resolveIcon, so a position found for one node stays in place for later calls.
     */
    private int statusIndex = -1;
    private static String marker = decode8("");
    /**
     * Null until getStatusCst fills it with the six label pairs; package-visible.
     */
    java.util.Vector statusConstants = null;
    private String prefix = decode8("");
    /**
     * Null until getStatusNames fills it with the six status-code pairs.
     */
    private java.util.Vector lookupValues;

    public ExecutionStatusIcon()
    {
    }

    public ExecutionStatusIcon(String resourcePath)
    {
        super(resourcePath);
    }

    public ExecutionStatusIcon(String resourcePath, int position, int typeCode)
    {
        super(resourcePath, position, typeCode);
        // Only this constructor marks the icon selected; the no-arg and path-only constructors
        // keep the superclass default of false.
        setSelected(true);
    }

    // Finds the status column, then maps its value to a status icon resource.
    public Icon resolveIcon(BaseTreeNode node)
    {
        boolean chk = enabled;
        if (!(node instanceof AbstractKeyedNode))
            return loadIcon();
        AbstractKeyedNode keyNode = (AbstractKeyedNode) node;

        // Ensures statusConstants is built before the node is examined.
        getStatusCst();
        int i = 0;
        // With enabled false the loop is entered only when the owner has attributes; every label
        // is tested, so the last one containing the marker wins, e.g. matches at 1 and 4 leave
        // statusIndex at 4.
        if (chk || i < ((QueryTreeNode) keyNode.getOwner()).getAttributes().size()) do
        {
            if (((IndexedItem) ((QueryTreeNode) keyNode.getOwner()).getAttributes().elementAt(i)).getLabel().indexOf(marker) != -1)
                statusIndex = i;
            ++i;
        }
        while (i < ((QueryTreeNode) keyNode.getOwner()).getAttributes().size());

        if (statusIndex == -1) return loadIcon();

        StringBuffer buff = new StringBuffer();
        buff.append(decode8(""));
        boolean found = false;
        i = 0;
        if (chk || i < getStatusNames().size())
            do
            {
                // The child at the status column holds this node's value for that attribute,
                // turned to text by toString for the comparison with each pair's name.
                String iconVal = ((IndexedItem) keyNode.getChildren().elementAt(statusIndex)).getData().toString();
                if (((SnpsStringPair) getStatusNames().elementAt(i)).getName().equals(iconVal))
                {
                    found = true;
                    // The matched pair's value, lower-cased and trimmed, becomes the file-name
                    // part of the path, e.g. "D_done" contributes "d_done".
                    String result = ((SnpsStringPair) getStatusNames().elementAt(i)).getValue().toLowerCase().trim();
                    buff.append(result + decode8(""));
                    // With enabled false the first match ends the scan; with it true the scan goes
                    // on and each further match appends to the path.
                    if (!chk)
                        break;
                }
                ++i;
            }
            while (i < getStatusNames().size());

        if (!found) return loadIcon();

        // Class.getResource resolves a relative path against this class's package and returns null
        // when nothing is there.
        java.net.URL imageURL = getClass().getResource(buff.toString());
        if (imageURL == null) return loadIcon();

        return new ImageIcon(imageURL);
    }

    public java.util.Vector getStatusCst()
    {
        if (statusConstants == null)
        {
            statusConstants = new java.util.Vector();
            statusConstants.addElement(doneLabel);
            statusConstants.addElement(errorLabel);
            statusConstants.addElement(runningLabel);
            statusConstants.addElement(warningLabel);
            statusConstants.addElement(waitingLabel);
            statusConstants.addElement(queuedLabel);
        }
        return statusConstants;
    }

    public java.util.Vector getStatusNames()
    {
        if (lookupValues == null)
        {
            lookupValues = new java.util.Vector();
            lookupValues.addElement(doneName);
            lookupValues.addElement(errorName);
            lookupValues.addElement(runningName);
            lookupValues.addElement(warningName);
            lookupValues.addElement(waitingName);
            lookupValues.addElement(queuedName);
        }
        return lookupValues;
    }


    /**
     * XORs each character with the key entry at its position modulo 5, so the sixth character
     * reuses the first entry; applying it twice gives back the input.
     */
    private static String decode8(String encodedString)
    {
        char[] charArray = encodedString.toCharArray();
        char[] decodeKey = {31, 'G', 'c', '/', '3'};
        int length = charArray.length;

        for (int i = 0; i < length; i++)
            charArray[i] = (char) (charArray[i] ^ decodeKey[(i % 5)]);

        encodedString = new String(charArray);
        return encodedString;
    }

}
