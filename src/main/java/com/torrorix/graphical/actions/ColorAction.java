/*
 * Swing action that opens a color chooser seeded with a component's current background and, unless
 * the user cancels, makes the chosen color that component's new background. The target is either
 * an Attachable, whose canvas becomes the action's view, or a GraphicalDesktopPane that is both
 * view and target. Label, icon path, dialog title and class name all come from decode7.
 */
package com.torrorix.graphical.actions;

import com.torrorix.graphical.api.Attachable;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.res.SnpResDiagram;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;

public class ColorAction extends DiagramAction {

    private static final String title = SnpResDiagram.getString(decode7(""));
    
    private static final ImageIcon icon = new ImageIcon(resolveClass().getResource(decode7("")));

    /**
     * Component whose background is read and replaced; both constructors cast their argument to
     * Component, so any other argument throws ClassCastException.
     */
    private Component target;
    
    public ColorAction(Attachable attachable) {
        super(title, icon, attachable.getCanvas());
        target = (Component)attachable;
    }

    public ColorAction(GraphicalDesktopPane view) {
        // Builds a new icon for each instance rather than sharing the static one.
        super(title, new ImageIcon(resolveClass().getResource(decode7(""))), view);
        target = (Component)view;
    }

    public void actionPerformed(ActionEvent e) {
        // showDialog blocks until the dialog closes and returns null on cancel, which the check
        // below uses to leave the background as it was.
        Color c = JColorChooser.showDialog(getView(), SnpResDiagram.getString(decode7("")),target.getBackground());
        
        if (c != null) {
            target.setBackground(c);
        }
    }

    // class whose resources hold the icon
    private static Class resolveClass() {
        try {
            // A missing class becomes NoClassDefFoundError, which is unchecked and so may be
            // thrown while the static icon is initialized.
            return Class.forName(decode7(""));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	private static String decode7(String input) {
		char[] ca = input.toCharArray();
		for (int caCount = ca.length, i = 0; i < caCount;) {
			// Each char is XORed with the table entry at its position modulo 5, so the sixth char
			// reuses the first entry; running the result through again restores the input.
			ca[i] = (char) (ca[i] ^ table[i++ % 5]);
		}
		return new String(ca);
	}
	
	private static final int[] table = {
		3, 83, 89, 60, 66 
	};
}
