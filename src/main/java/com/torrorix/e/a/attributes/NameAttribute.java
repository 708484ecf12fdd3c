/*
 * Attribute map created with exactly one entry, the given name under a fixed key, passed as a
 * single AttributeEntry to the entries constructor; being a Record, it passes LevelFilter in
 * strict mode without a level.
 */
package com.torrorix.e.a.attributes;

import com.torrorix.log.Record;

public class NameAttribute extends AttributeMap implements Record {
    public static final String EMPTY_KEY = "";

    public NameAttribute(String s) {
        super(new AttributeEntry[]{new AttributeEntry(NameAttribute.decode(""), s)});
    }

    // XOR-decodes an obfuscated string with a five-value key
    private static String decode(String s) {
        char[] arrc = s.toCharArray();
        int n = arrc.length;
        int n2 = 0;
        while (n2 < n) {
            arrc[n2] = (char)(arrc[n2] ^ (n2 % 5 == 0 ? 13 : (n2 % 5 == 1 ? 12 : (n2 % 5 == 2 ? 32 : (n2 % 5 == 3 ? 79 : 61)))));
            ++n2;
        }
        return new String(arrc);
    }
}
