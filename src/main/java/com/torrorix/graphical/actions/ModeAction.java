/*
 * Toggle action that switches a ContextAware target between a gray and a white style based on the
 * selection state of the button that fired it. Events whose source is not an AbstractButton change
 * nothing. The shared DiagramAction.singleMode flag decides whether a selected button keeps the
 * gray style.
 */
package com.torrorix.graphical.actions;

import com.torrorix.graphical.api.ContextAware;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.widget.StyleFactory;
import com.torrorix.res.SnpResDiagram;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

public class ModeAction extends DiagramAction {
    
    private static final String title = SnpResDiagram.getString(decode6(""));
    
    private ContextAware target;
    
    public ModeAction(GraphicalDesktopPane view, ContextAware target) {
        super(title, new ImageIcon(resolveClass().getResource(decode6(""))), view);
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof AbstractButton) {
            // Selected: gray is applied, and with singleMode set, control falls through so white
            // is applied right after and ends as the final style.
            if (((AbstractButton) e.getSource()).isSelected()) {
                target.setContext(StyleFactory.createGrayStyle());
                if (!singleMode) {
                    return;
                }
            }
            // Reached when the button is deselected, or when it is selected and singleMode is
            // true.
            target.setContext(StyleFactory.createWhiteStyle());
        }
    }

    // class whose resources hold the icon
    private static Class resolveClass() {
        try {
            return Class.forName(decode6(""));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    private static String decode6(String input) {
		char[] ca = input.toCharArray();
		for (int caCount = ca.length, i = 0; i < caCount;) {
			ca[i] = (char) (ca[i] ^ table[i++ % 5]);
		}
		return new String(ca);
	}
	
	private static final int[] table = {
		61, 14, 11, 23, 26 
	};
}
