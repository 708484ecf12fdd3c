/*
 * Describes one action type choice for the action editor: a numeric code, a caption from the
 * action resource bundle, and an icon loaded from the classpath. The name given to the constructor
 * keys both the caption lookup and the icon path.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.res.SnpResActionAdh;
import com.torrorix.framework.util.Assertions;

import javax.swing.Icon;
import javax.swing.ImageIcon;

class ActionTypeItem {

    final ActionEditFrame owner;

    private Icon icon;

    private String caption;

    private int code ;

    String folder;

    /**
     * The name is checked non-null before use. The icon path joins folder, a decoded part, the
     * name in lower case and a decoded suffix, and is resolved relative to this class.
     */
    public ActionTypeItem(ActionEditFrame parent, String name, int code) {
        owner = parent;
        folder = decodeString("");
        Assertions.checkNotNull(name);
        this.code = code;
        caption = SnpResActionAdh.getMessage(new StringBuffer(decodeString("")).append(name).toString());
        icon = new ImageIcon(getClass().getResource(new StringBuffer(String.valueOf(folder)).append(decodeString("")).append(name.toLowerCase()).append(decodeString("")).toString()));
    }

    public Icon getIcon() {
        return icon;
    }

    public String getCaption() {
        return caption;
    }

    public int getCode() {
        return code;
    }

    // Reverses the XOR masking applied to embedded string constants.
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles every five characters, so index 7 uses the key for index 2.
            switch (i % 5) {
                case 0: key = 43; break;
                case 1: key = 96; break;
                case 2: key = 22; break;
                case 3: key = 43; break;
                default: key = 115; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
