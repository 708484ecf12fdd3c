/*
 * Wraps a link figure for drag-and-drop and clipboard transfer under a custom DataFlavor built
 * once in the static initializer. getTransferData returns this wrapper whatever flavor is
 * requested, and the receiver gets the figure back through createFigure. isDataFlavorSupported
 * answers true only for FLAVOR, although getTransferDataFlavors also lists the string flavor.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.FigureTransferable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class LinkTransferable implements FigureTransferable {
    /**
     * Public and non-final; assigned when the class initializes.
     */
    public static DataFlavor FLAVOR;
    private Figure link;
    static Class flavorClass;

    static {
        // The local variable shadows the static cache, and Class.forName runs only while that
        // cache is null.
        Class flavorClass = LinkTransferable.flavorClass;
        if (flavorClass == null) {
            try {
                flavorClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                // Rethrown as an Error, so a missing class makes LinkTransferable fail to
                // initialize.
                throw new NoClassDefFoundError(e.getMessage());
            }
            LinkTransferable.flavorClass = flavorClass;
        }
        // The second argument is the flavor's human-readable name.
        FLAVOR = new DataFlavor(flavorClass, decode(""));
    }

    public LinkTransferable(Figure link) {
        setLink(link);
    }

    public Figure createFigure(DiagramView view) {
        // Returns the wrapped figure itself and ignores the view.
        return getLink();
    }

    protected Figure getLink() {
        return link;
    }

    public Object getTransferData(DataFlavor mimeType)
    throws IOException, UnsupportedFlavorException {
        return this;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {FLAVOR, DataFlavor.stringFlavor};
    }

    public boolean isDataFlavorSupported(DataFlavor mimeType) {
        return mimeType.equals(FLAVOR);
    }

    private void setLink(Figure link) {
        this.link = link;
    }

    // XORs each character with a key picked by its position modulo 5.
    private static String decode(String s) {
        // The output has the same length as the input, and applying decode twice returns the input
        // because XOR with the same key undoes itself.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = chars[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 76;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
