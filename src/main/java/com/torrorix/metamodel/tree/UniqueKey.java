/*
 * UniqueKey is a Group with its own display name. Its column-array constructor marks every given
 * column dirty, which the name-only and masks constructors do not.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.res.SnpResRDB;

public class UniqueKey extends Group {

    public UniqueKey(String theName) {
        super(theName);
    }

    public UniqueKey(String theName, ObjectModel theDefiginto, String[] theMasks) {
        super(theName, theDefiginto, theMasks);
    }

    /**
     * theColumns must be non-null. setDirty fires no event, so listeners on these columns are not
     * told, and the flag stays set on any other element sharing the columns.
     */
    public UniqueKey(String theName, ObjectModel theDefinition, Column2[] theColumns) {
        super(theName, theDefinition, theColumns);
        for (int i = 0; i < theColumns.length; i++) {
            theColumns[i].setDirty(true);
        }
    }

    public String getDisplayName() {
        // Returns what SnpResRDB.a gives for the decoded key.
        return SnpResRDB.a(decode(""));
    }

    // XOR with a repeating five-value key
    private static String decode(String s) {
        // Index 8 takes case 3, key 50.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
