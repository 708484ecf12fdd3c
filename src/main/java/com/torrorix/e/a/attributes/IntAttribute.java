/*
 * Text attribute that also stores an integer level in the same map under a second key, read back
 * by getLevel as 0 when it was never set; being a LogSettings, it is the kind MaskFilter tests by
 * level.
 */
package com.torrorix.e.a.attributes;

import com.torrorix.log.LogSettings;

public class IntAttribute extends TextAttribute implements LogSettings {
    public IntAttribute() {
        super();
    }

    public IntAttribute(String key) {
        super(key);
    }

    public IntAttribute(String key, int level) {
        // Chains through the text constructor so the map holds the text entry before the level is
        // added.
        this(key);
        this.setLevel(level);
    }

    public int getLevel() {
        Integer level = (Integer)this.getAttributes().get(IntAttribute.decode5(""));
        if (level == null) {
            return 0;
        }
        return level;
    }

    public void setLevel(int level) {
        this.getAttributes().put(IntAttribute.decode5(""), new Integer(level));
    }

    // XOR-decodes an obfuscated string with a five-value key
    private static String decode5(String string) {
        char[] charArray = string.toCharArray();
        int stringCount = charArray.length;
        int stringIndex = 0;
        while (stringIndex < stringCount) {
            charArray[stringIndex] = (char)(charArray[stringIndex] ^ (stringIndex % 5 == 0 ? '1' : (stringIndex % 5 == 1 ? 11 : (stringIndex % 5 == 2 ? 11 : (stringIndex % 5 == 3 ? '6' : '}')))));
            ++stringIndex;
        }
        return new String(charArray);
    }
}
