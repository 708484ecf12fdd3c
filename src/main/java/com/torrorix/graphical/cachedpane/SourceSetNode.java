package com.torrorix.graphical.cachedpane;

import com.torrorix.graphical.widget.ImageLoader;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel displays one source set.
 */
public class SourceSetNode extends JPanel {

    // the source set to display
    protected SrcSetComponent sourceSet = null;
    
    /**
     * Creates the panel.
     * @param sourceSet the source set to display.
     */
    SourceSetNode(SrcSetComponent sourceSet) {
        super();
        setSourceSet(sourceSet);
        
        // The layout of this panel is a simple vertical layout
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        // The content of this panel is an image with the source set name underneath
        JLabel label = new JLabel(sourceSet.getSrcSetName());
        
        DiagramPanel2.fitLabelToText(label);
        label.setAlignmentX((float)0.5);
                
        JComponent image = new JLabel(new ImageIcon(ImageLoader.loadImage(decodeString(""))));//$NON-NLS-1$
        image.setAlignmentX((float)0.5);
        
        setSize(Math.max(label.getWidth(), image.getWidth()), label.getHeight() + image.getHeight());
        
        add(image);
        add(label);
    }
    
    /**
     * Gets the source set to display.
     * @return the source set to display.
     */
    public SrcSetComponent getSourceSet() {
        return sourceSet;
    }

    /**
     * Sets the source set to display.
     * @param sourceSet the source set to display.
     */
    protected void setSourceSet(SrcSetComponent sourceSet) {
        this.sourceSet = sourceSet;
    }

    private static String decodeString(String str) {
        int i, len, n;
        char c[];
        
        c = str.toCharArray();
        len = c.length;
        for(i=0; i < len; i++) {
            n = i % 5;
            if(n ==0) c[i] = (char)(c[i] ^ 47);
            if(n ==1) c[i] = (char)(c[i] ^ 105);
            if(n ==2) c[i] = (char)(c[i] ^ 81);
            if(n ==3) c[i] = (char)(c[i] ^ 44);
            if(n ==4) c[i] = (char)(c[i] ^ 123);
        }
        return new String(c);
    }
}
