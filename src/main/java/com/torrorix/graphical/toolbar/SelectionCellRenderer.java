/*
 * A list renderer that expects every list value to already be a JLabel. It returns that label
 * itself after setting its colours for selection, its enabled state, its font and its focus
 * border, instead of configuring the renderer.
 */
package com.torrorix.graphical.toolbar;

import com.torrorix.core.SnpsObject;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.UIManager;

public class SelectionCellRenderer extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
        boolean debug = ToolbarResources.debugMode;
        // A value that is not a JLabel throws ClassCastException. Returning the value keeps each
        // item's own text and icon.
        JLabel label = (JLabel)value;
        if (isSelected) {
            label.setBackground(list.getSelectionBackground());
            label.setForeground(list.getSelectionForeground());
            // When debugMode is set, the selection is counted in SnpsObject.pendingCount and the
            // label goes back to the unselected colours.
            if (debug) {
                SnpsObject.pendingCount++;
                label.setBackground(list.getBackground());
                label.setForeground(list.getForeground());
            }
        } else {
            label.setBackground(list.getBackground());
            label.setForeground(list.getForeground());
        }
        label.setEnabled(list.isEnabled());
        label.setFont(list.getFont());
        // A focused cell gets the border stored in UIManager under the decoded key; other cells
        // get the inherited noFocusBorder.
        label.setBorder((cellHasFocus) ?
                     UIManager.getBorder(decode("")) :
                     noFocusBorder);
        return label;
    }
  
  /**
   * XORs each character with one of five constants, chosen by its index mod 5. The length is kept,
   * and applying it twice returns the input.
   */
  private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = (int)chars.length;
		for (int l=0; l<i; l++) {
			int k = l;
			chars[k] = (char)(chars[k] ^ (l % 5 != 0 ?
					(l %5 != 1 ? (l %5 != 2 ? (l %5 != 3 ? 96 : 115) : 97) : 122)
					: 44));
		}
		return new String(chars);
	}
}
