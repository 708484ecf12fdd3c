package com.torrorix.graphical.component;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * ImageIcon qui implement Comparable (qui permet de les trie par descriptions)
 */
public class ComparableImageIcon extends ImageIcon implements Comparable{

    public ComparableImageIcon() {
        super();
    }

    public ComparableImageIcon(byte[] imageData) {
        super(imageData);
    }

    public ComparableImageIcon(byte[] imageData, String description) {
        super(imageData, description);
    }

    public ComparableImageIcon(Image image) {
        super(image);
    }

    public ComparableImageIcon(Image image, String description) {
        super(image, description);
    }

    public ComparableImageIcon(String filename) {
        super(filename);
    }

    public ComparableImageIcon(String filename, String description) {
        super(filename, description);
    }

    public ComparableImageIcon(URL location) {
        super(location);
    }

    public ComparableImageIcon(URL location, String description) {
        super(location, description);
    }
    
    /*
     * Compare les ImageIcons par leur description
     * IL FAUT FAIRE ATTENTION á NE PAS TROP UTILISER LA DESCRIPTION 
     * P0UR INCLURE DES INFORMATIONS SUP : LA COMPARAISON POURRAIT ÊTRE FAUSSÊ  
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object other)
    {
    	return this.getDescription().compareTo(((ImageIcon) other).getDescription());
    }
}
