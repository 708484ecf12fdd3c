/*
 * Constraint is an Element2 whose columns are given as an array or a single column, or are
 * resolved from masks through the definition's getPagesNamed. It adds only a display name, looked
 * up from a decoded key.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.res.SnpResRDB;

public class Constraint extends Element2 {

    public Constraint(String theName) {
        super(theName);
    }

    /**
     * theDefinition must be non-null, because it is dereferenced while building the superclass
     * arguments.
     */
    public Constraint(String theName, ObjectModel theDefinition, String[] theMasks) {
        super(theName, theDefinition, theDefinition.getPagesNamed(theMasks));
    }

    public Constraint(String theName, ObjectModel theDefinition, Column2[] theColumns) {
        super(theName, theDefinition, theColumns);
    }

    public Constraint(String theName, ObjectModel theDefinition, Column2 theColumn) {
        // A single column is wrapped in a one-element array, so the element always stores an
        // array.
        super(theName, theDefinition, new Column2[] { theColumn });
    }

    /**
     * Returns whatever SnpResRDB.a gives for the decoded key.
     */
    public String getDisplayName() {
        return SnpResRDB.a(decode(""));
    }

    // XOR with a repeating five-value key
    private static String decode(String s) {
        // Uses its own five keys; index 5 wraps back to case 0, key 74.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 42;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
