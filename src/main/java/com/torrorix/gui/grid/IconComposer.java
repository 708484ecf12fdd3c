/*
 * Combines two icons into a new ARGB image the size of the first icon, drawing the second icon
 * over it from the top-left corner. Any part of the second icon beyond that size is clipped, and
 * neither icon may be null.
 */
package com.torrorix.gui.grid;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

/**
 * Composes icons by drawing one icon over another.
 */
public class IconComposer {

    private IconComposer() {
        super();
    }

    public static ImageIcon combineIcons(
        ImageObserver io, ImageIcon icon0, ImageIcon icon1) {
        BufferedImage img = new BufferedImage(
            icon0.getIconWidth(), icon0.getIconHeight(),
            BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.createGraphics();
        g.drawImage(icon0.getImage(), 0, 0, io);
        g.drawImage(icon1.getImage(), 0, 0, io);
        img.flush();
        ImageIcon overlay = new ImageIcon(img);
        return overlay;
    }
}
