/*
 * Contract for tree icon providers: accessors for index, depth, resource path, selected state and
 * icon, resolveIcon for the base image of a node and composeIcon for that image with overlays.
 * StatusIcon implements it and the status icon classes extend StatusIcon.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.graphical.component.node.BaseTreeNode;

import javax.swing.Icon;

public abstract interface StatusIconSource
{
    /**
     * Five consecutive codes, 0 to 4; StatusIcon takes a parameter named typeCode in its
     * constructors and setDepth and stores it as depth.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_FOURTH = 3;
    public static final int TYPE_FIFTH = 4;

    public int getIndex();

    public Icon resolveIcon(BaseTreeNode node) throws Exception;

    public int getDepth();

    public String getResourcePath();

    public boolean isSelected();

    public void setIndex(int index);

    public void setSelected(boolean newselected);

    public void setIcon(Icon icon);

    public void setDepth(int typeCode);

    public void setResourcePath(String resourcePath);

    public Icon composeIcon(BaseTreeNode node) throws Exception;
}
