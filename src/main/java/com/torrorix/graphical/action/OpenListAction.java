/*
 * Action that opens a VersionManagerFrame for a list of objects and adds it to the parent frame's
 * desktop. The new frame gets the repository and security connections, the security token and the
 * stored item vector. It is sized and bounded at 581 by 481, asked to become selected, and then
 * made visible. The description is a translated string; the command name, icon and label are null.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.VersionManagerFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

public class OpenListAction extends BaseAction {
    /**
     * Starts empty, and the frame-only constructor also passes a fresh empty vector, so items is
     * null only if a caller passes null to the two-argument constructor.
     */
    private Vector items = new Vector();
    
    /**
     * Constructor for the OpenListAction object
     */
    public OpenListAction() {
        super();
    }
    
    /**
     * Constructor for the OpenListAction object
     *
     * @param  theFrame the parent frame
     */
    public OpenListAction(SnpsSplitFrame theFrame) {
        this(theFrame, new Vector());
    }
    
    /**
     * Constructor for the OpenListAction object
     *
     * @param  theFrame the parent frame
     * @param  objectList the objects passed to the opened frame
     */
    public OpenListAction(SnpsSplitFrame theFrame, Vector objectList) {
        super(theFrame);
        // Kept by reference, so later changes to the caller's vector show up in items.
        items = objectList;
    }
    
    public String getCommandName() {
        return null;
    }
    
    public ImageIcon getIcon() {
        return null;
    }
    
    public String getDescription() {
        return SnpResEditFrame.translate(decode(""));
    }
    
    public String getLabel() {
        return null;
    }
    
    public void actionPerformed(ActionEvent e) {
        VersionManagerFrame versionManagerFrame =
        new VersionManagerFrame(
        frame,
        frame.getRepositoryConnection(),
        frame.getSecurityConnection(),
        frame.getSecurityConnection().getSecurityToken(),
        items);
        versionManagerFrame.setSize(581, 481);

        versionManagerFrame.setMinimumSize(new Dimension(581, 481));
        frame.getDesktop().add(versionManagerFrame);
        // Any exception from selection is ignored, so the frame is still made visible.
        try {
            versionManagerFrame.setSelected(true);
        } catch (Exception ex) {
        }
        versionManagerFrame.setVisible(true);
        
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            char ch = cs[i];
            int key;
            // Index mod 5 picks the XOR key, so indexes 0 and 2 both use 118.
            switch (i % 5) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 15;
                    break;
            }
            cs[i] = (char) (ch ^ key);
        }
        return new String(cs);
    }
}
