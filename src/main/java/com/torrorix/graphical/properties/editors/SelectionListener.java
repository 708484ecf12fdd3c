/*
 * Turns combo box item selections into action events. ComboBoxProperty.addActionListener2
 * registers an instance, and each newly selected item makes it call the combo box's action handler
 * with a fresh ACTION_PERFORMED event whose source is the combo box.
 */
package com.torrorix.graphical.properties.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SelectionListener
    implements ItemListener
{
    SelectionListener(ComboBoxProperty i_property)
    {
        owner = i_property;
    }

    public void itemStateChanged(ItemEvent event)
    {
        // Only SELECTED changes pass. Changing the selection also fires DESELECTED for the old
        // item, which would otherwise call the handler a second time.
        if (event.getStateChange() == ItemEvent.SELECTED)
        {
            // ComboBoxProperty.getActionHandler creates a handler on first use, so this call
            // always gets one.
            owner.getActionHandler().actionPerformed(new ActionEvent(owner, ActionEvent.ACTION_PERFORMED, decodeString("")));
        }
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decodeString(String s)
    {
        // XORs each character with one of five fixed keys chosen by its position modulo five, so
        // positions 0 and 5 share a key.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 76;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    final ComboBoxProperty owner;
}
