/*
 * Chooses a tree-node icon from a numeric value in one of the node's columns. On the first
 * resolveIcon call it finds the owner attribute whose label equals a marker and never searches
 * again for this instance. loadMappedIcon then reads the node's value at that column and looks it
 * up in a map from BigDecimal codes to icon names. It loads the resulting resource, using fixed
 * defaults for unmapped values and missing files. When no column matched, the inherited loadIcon
 * is returned instead.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.NamedItem;

import java.math.BigDecimal;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class NumericStatusIcon extends StatusIcon
{
    /**
     * Column of the marker attribute; stays -1 if no label matched during the single search.
     */
    private int matchIndex = -1;
    /**
     * Cleared after the first search, so the column found for the first node is reused for every
     * later node, even one whose owner lists different attributes.
     */
    private boolean searchPending = true;
    /**
     * Built on first use by getValueMap; keys are BigDecimal codes and values are icon-name
     * strings.
     */
    private java.util.Map valueMap;
    private static String marker = decode10("");

    public NumericStatusIcon()
    {
    }

    public NumericStatusIcon(String resourcePath)
    {
        super(resourcePath);
    }

    public NumericStatusIcon(String resourcePath, int position, int typeCode)
    {
        super(resourcePath, position, typeCode);
    }

    public NumericStatusIcon(String resourcePath, int position, int typeCode, boolean isSelected)
    {
        super(resourcePath, position, typeCode, isSelected);
    }

    // Locates the marker column once, then resolves the icon from its numeric value.
    public Icon resolveIcon(BaseTreeNode node)
    {
        boolean chk = enabled;
        BaseTreeNode keyNode = node;
        if (searchPending) {
            int i = 0;
            // With enabled false the loop is entered only when the owner has attributes.
            if (chk || i < keyNode.getOwner().getAttributes().size())
            {
                do
                {
                    // Exact label equality, unlike the substring test in the other status icons;
                    // the last matching label wins.
                    if (((NamedItem) keyNode.getOwner().getAttributes().elementAt(i)).getLabel().equals(marker))
                        matchIndex = i;
                    ++i;
                }
                while (i < keyNode.getOwner().getAttributes().size());
            }

            searchPending = false;
        }

        if (matchIndex == -1)
            return loadIcon();

        ImageIcon icon = loadMappedIcon(keyNode);
        if (icon == null)
            return loadIcon();

        return icon;
    }

    private ImageIcon loadMappedIcon(BaseTreeNode node)
    {
        StringBuffer buff = new StringBuffer();
        buff.append(decode10(""));

        String iconCode = null;
        // A null cell value skips the lookup and leaves iconCode null, so the default code below
        // is used.
        if (((NamedItem) node.getChildren().elementAt(matchIndex)).getData() != null)
        {
            Object objValue = ((NamedItem) node.getChildren().elementAt(matchIndex)).getData();
            // HashMap lookup relies on BigDecimal.equals, which also compares scale: keys built
            // from doubles such as 1.0 have scale 0, so a cell holding BigDecimal 1 matches, but
            // BigDecimal "1.0" (scale 1) or an Integer 1 finds nothing and yields null.
            iconCode = (String) getValueMap().get(objValue);
        }

        // Unmapped or null values get a fixed default code, so a path is always built.
        if (iconCode == null)
            iconCode = decode10("");
        buff.append(iconCode + decode10(""));
        try
        {
            // getResource returns null for a missing file, and ImageIcon(URL) then throws
            // NullPointerException, which is caught to fall back to a fixed resource.
            return new ImageIcon(getClass().getResource(buff.toString()));
        } catch (NullPointerException e)
        {
            // the resource is missing; the default icon is used below
        }
        // Fixed fallback resource; if it is missing as well, the NullPointerException propagates
        // to the caller.
        return new ImageIcon(getClass().getResource(decode10("")));
    }

    private java.util.Map getValueMap()
    {
        // Keys are -1, 1 through 23 and 30 through 32, so a value such as 0 or 25 finds no entry
        // and gets the default code.
        if (valueMap == null)
        {
            valueMap = new java.util.HashMap();
            valueMap.put(new BigDecimal(-1.0D), decode10(""));
            valueMap.put(new BigDecimal(1.0D), decode10(""));
            valueMap.put(new BigDecimal(2.0D), decode10(""));
            valueMap.put(new BigDecimal(3.0D), decode10(""));
            valueMap.put(new BigDecimal(4.0D), decode10(""));
            valueMap.put(new BigDecimal(5.0D), decode10(""));
            valueMap.put(new BigDecimal(6.0D), decode10(""));
            valueMap.put(new BigDecimal(7.0D), decode10(""));
            valueMap.put(new BigDecimal(8.0D), decode10(""));
            valueMap.put(new BigDecimal(9.0D), decode10(""));
            valueMap.put(new BigDecimal(10.0D), decode10(""));
            valueMap.put(new BigDecimal(11.0D), decode10(""));
            valueMap.put(new BigDecimal(12.0D), decode10(""));
            valueMap.put(new BigDecimal(13.0D), decode10(""));
            valueMap.put(new BigDecimal(14.0D), decode10(""));
            valueMap.put(new BigDecimal(15.0D), decode10(""));
            valueMap.put(new BigDecimal(16.0D), decode10(""));
            valueMap.put(new BigDecimal(17.0D), decode10(""));
            valueMap.put(new BigDecimal(18.0D), decode10(""));
            valueMap.put(new BigDecimal(19.0D), decode10(""));
            valueMap.put(new BigDecimal(20.0D), decode10(""));
            valueMap.put(new BigDecimal(21.0D), decode10(""));
            valueMap.put(new BigDecimal(22.0D), decode10(""));
            valueMap.put(new BigDecimal(23.0D), decode10(""));
            valueMap.put(new BigDecimal(30.0D), decode10(""));
            valueMap.put(new BigDecimal(31.0D), decode10(""));
            valueMap.put(new BigDecimal(32.0D), decode10(""));
        }
        return valueMap;
    }


    /**
     * XORs each character with the key entry at its position modulo 5; applying it twice gives
     * back the input.
     */
    private static String decode10(String encodedString)
    {
        char[] charArray = encodedString.toCharArray();
        char[] decodeKey = {87, '\032', 'G', 'Y', 'T'};
        int length = charArray.length;

        for (int i = 0; i < length; i++)
            charArray[i] = (char) (charArray[i] ^ decodeKey[(i % 5)]);

        encodedString = new String(charArray);
        return encodedString;
    }

}
