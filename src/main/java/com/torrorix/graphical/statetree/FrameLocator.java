package com.torrorix.graphical.statetree;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import java.awt.Component;

/**
 * FrameLocator locates the graphical screen in which this module has been called from.
 * This can be seen where AWT components can walk up the interface stack of components.
 */
public class FrameLocator
{
    private FrameLocator()
    {

    }

    /**
     * Method findSplitFrame.
     * @param  c  a component object.
     * @return    a SnpsSplitFrame which describes the frame used to contain
     *            these modules.
     */
    public static SnpsSplitFrame findSplitFrame(Component c)
    {
        if (c instanceof SnpsSplitFrame)
            return (SnpsSplitFrame) c;
        Component temp;
        for (temp = c.getParent(); temp != null && !(temp instanceof SnpsSplitFrame); temp = temp.getParent());
        if (temp instanceof SnpsSplitFrame)
            return (SnpsSplitFrame) temp;
        else
            return null;
    }

}
