package com.torrorix.e.a.attributes;

import com.torrorix.core.SnpsObject;

public class TextAttribute extends AttributeMap {
    public static final String EMPTY_KEY = "";

    public TextAttribute() {
        super();
    }

    public TextAttribute(String text) {
        super(new AttributeEntry[]{new AttributeEntry(TextAttribute.decode(""), text)});
        if (SnpsObject.flowCounter != 0) {
            AttributeMap.count++;
        }
    }

    public String getText() {
        return (String)this.getAttributes().get(TextAttribute.decode(""));
    }

    public void setText(String text) {
        this.getAttributes().put(TextAttribute.decode(""), text);
    }

    // XOR-decodes an obfuscated string with a five-value key
    private static String decode(String string) {
        char[] charArray = string.toCharArray();
        int stringCount = charArray.length;
        int stringIndex = 0;
        while (stringIndex < stringCount) {
            charArray[stringIndex] = (char)(charArray[stringIndex] ^ (stringIndex % 5 == 0 ? '\u000f' : (stringIndex % 5 == 1 ? 'G' : (stringIndex % 5 == 2 ? 'o' : (stringIndex % 5 == 3 ? '*' : 'r')))));
            ++stringIndex;
        }
        return new String(charArray);
    }
}
