/*
 * Something that can draw itself onto a Graphics context.
 */
package com.torrorix.graphical.api;

import java.awt.Graphics;

public interface Paintable
{
    public void render(Graphics g);
}
