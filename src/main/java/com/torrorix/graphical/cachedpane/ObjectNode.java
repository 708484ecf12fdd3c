package com.torrorix.graphical.cachedpane;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.clause.SourceTableNode;

import com.torrorix.graphical.widget.ImageLoader;

import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel displays one object.
 */
public class ObjectNode extends JPanel {

    // The i18n
    private static ResourceBundle mes = ResourceBundle.getBundle(decodeString(""));//$NON-NLS-1$

    // the object to display
    protected SourceTableNode object = null;

    public static final String defaultTip = mes.getString(decodeString(""));//$NON-NLS-1$
    
    /**
     * Creates the panel.
     * @param object the object to display.
     */
    ObjectNode(SourceTableNode object) {
        super();
        setObject(object);
        
        // The layout of this panel is a simple vertical layout
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
                
        // The content of this panel is an image with the object alias underneath
        JLabel label = new JLabel(object.getTheAlias());
        
        DiagramPanel2.fitLabelToText(label);
        
        label.setAlignmentX((float)0.5);
        
        JComponent image = new JLabel(new ImageIcon(ImageLoader.loadImage(decodeString(""))));//$NON-NLS-1$
        image.setAlignmentX((float)0.5);
        
        setSize(Math.max(label.getWidth(), image.getWidth()), label.getHeight() + image.getHeight());
        
        add(image);
        add(label);
        
        // The tip of this panel is the name of the table or of the pop (it is computed from the configuration of the source table)
        try {
            if(object.getCount() == 1){
                if(object.getTable() == null)
                    setToolTipText(object.getDescribingString());
                else
                    setToolTipText(object.getTable().getResName());
            }
            else setToolTipText(object.getPop().getPopName());    
        }
        catch (SecurityAccessException ex) {
            setToolTipText(defaultTip);
        }
    }
    
    /**
     * Gets the object to display.
     * @return the object to display.
     */
    public SourceTableNode getObject() {
        return object;
    }

    /**
     * Sets the object to display.
     * @param object the object to display.
     */
    protected void setObject(SourceTableNode object) {
        this.object = object;
    }
    
    private static String decodeString(String str) {
        int i, len, n;
        char c[];
        
        c = str.toCharArray();
        len = c.length;
        for(i=0; i < len; i++) {
            n = i % 5;
            if(n ==0) c[i] = (char)(c[i] ^ 115);
            if(n ==1) c[i] = (char)(c[i] ^ 42);
            if(n ==2) c[i] = (char)(c[i] ^ 60);
            if(n ==3) c[i] = (char)(c[i] ^ 39);
            if(n ==4) c[i] = (char)(c[i] ^ 106);
        }
        return new String(c);
    }
}
