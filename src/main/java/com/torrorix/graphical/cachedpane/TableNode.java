package com.torrorix.graphical.cachedpane;

import com.torrorix.core.SecurityAccessException;

import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.torrorix.graphical.widget.ImageLoader;

/**
 * This panel displays the target table of a node.
 */
public class TableNode extends JPanel {

    // The i18n
    private static ResourceBundle mes = ResourceBundle.getBundle(decodeString(""));//$NON-NLS-1$
    
    // The node whose target table is displayed.
    protected DiagramPanel node = null;

    public static final String defaultLabel = mes.getString(decodeString(""));//$NON-NLS-1$
    
    /**
     * Creates the panel.
     * @param node the node whose target table is displayed. 
     */
    TableNode(DiagramPanel node) {
        setNode(node);
        
        // The layout of this panel is a simple vertical layout
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        JLabel label;
        
        // The label displayed under the image is the name of the target table
        try {
            label = new JLabel(node.getPop().getTableName());
        }
        catch (SecurityAccessException ex) {
            label = new JLabel(defaultLabel);
        }
        
        DiagramPanel2.fitLabelToText(label);
        
        label.setAlignmentX((float)0.5);
        
        String imgLocation;
        
        // The image displayed above the table name depends on the type of the target.
        if(getNode().getModel().getChildren().getBody().getCount() == 1) imgLocation = decodeString("");//$NON-NLS-1$
        else imgLocation = decodeString("");//$NON-NLS-1$
        JComponent image = new JLabel(new ImageIcon(ImageLoader.loadImage(imgLocation)));
        image.setAlignmentX((float)0.5);
        
        setSize(Math.max(label.getWidth(), image.getWidth()), label.getHeight() + image.getHeight());
        
        add(image);
        add(label);
    }
    
    /**
     * Gets the node whose target table is displayed.
     * @return the node whose target table is displayed.
     */
    public DiagramPanel getNode() {
        return node;
    }

    /**
     * Sets the node whose target table is displayed.
     * @param node the node whose target table is displayed.
     */
    protected void setNode(DiagramPanel node) {
        this.node = node;
    }
    
    private static String decodeString(String str) {
        int i, len, n;
        char c[];
        
        c = str.toCharArray();
        len = c.length;
        for(i=0; i < len; i++) {
            n = i % 5;
            if(n ==0) c[i] = (char)(c[i] ^ 85);
            if(n ==1) c[i] = (char)(c[i] ^ 61);
            if(n ==2) c[i] = (char)(c[i] ^ 52);
            if(n ==3) c[i] = (char)(c[i] ^ 55);
            if(n ==4) c[i] = (char)(c[i] ^ 53);
        }
        return new String(c);
    }
}
