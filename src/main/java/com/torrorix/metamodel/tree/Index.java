/*
 * Index is a Group whose only addition is a display name, obtained by passing a decoded key to
 * SnpResRDB.a. Its constructors pass straight to Group's, so the masks form needs a non-null
 * definition.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.res.SnpResRDB;

public class Index extends Group {

    public Index(String theName) {
        super(theName);
    }

    public Index(String theName, ObjectModel theDefinition, String[] theMasks) {
        super(theName, theDefinition, theMasks);
    }

    public Index(String theName, ObjectModel theDefinition, Column2[] theColumns) {
        super(theName, theDefinition, theColumns);
    }

    /**
     * Nothing is cached, so each call goes to SnpResRDB.a again.
     */
    public String getDisplayName() {
        return SnpResRDB.a(decode(""));
    }

    // XOR with a repeating five-value key
    private static String decode(String s) {
        // The key depends on the index modulo 5; index 9 takes the default case, key 16.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
