/*
 * Layout manager for GraphicalDesktopPane that never moves children, so they keep whatever bounds
 * they were given. It sizes the pane from the pane's current size, and added components are
 * tracked in a list.
 */
package com.torrorix.graphical.desktop;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;

public class OwnerLayoutManager
        implements LayoutManager
{
    private Collection components;
    final GraphicalDesktopPane owner;

    public OwnerLayoutManager(GraphicalDesktopPane pOwner) {
        components = new ArrayList();
        this.owner = pOwner;
    }

    public void addLayoutComponent(String pName, Component pComponent) {
        components.add(pComponent);

    }

    public void layoutContainer(Container pParent) {
    }

    public Dimension minimumLayoutSize(Container pTarget) {
        return pTarget instanceof GraphicalDesktopPane ? ((GraphicalDesktopPane) pTarget).getCurrentSize() : pTarget.getSize();

    }

    public Dimension preferredLayoutSize(Container pTarget) {
        if (pTarget instanceof GraphicalDesktopPane) {
            // The current size, as a rectangle at the origin, is tested against the pane's own
            // size. With an 800x600 pane, a 700x500 current size fits and 800x600 is returned; a
            // 1000x500 current size does not fit, and 1000x500 is returned.
            return new Rectangle(0, 0, pTarget.getWidth(), pTarget.getHeight()).contains(new Rectangle(((GraphicalDesktopPane) pTarget).getCurrentSize()))

            ? pTarget.getSize() : ((GraphicalDesktopPane) pTarget).getCurrentSize();
        } else {
            return pTarget.getSize();

        }
    }

    public void removeLayoutComponent(Component pComponent) {
        components.remove(pComponent);

    }
}
