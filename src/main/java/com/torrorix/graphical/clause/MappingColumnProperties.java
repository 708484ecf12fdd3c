/*
 * Property-sheet model for a PopColNode mapping entry, offering seven property names and a
 * description that names the column. Like the column model, it binds its object to the node's
 * SnpPopCol inside getTypeName, and it has no initialization or validation logic of its own.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.res.SnpResPop;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.HashSet;
import java.util.Set;

public class MappingColumnProperties extends PropertyModel {
    /**
     * Node whose SnpPopCol and column name back this model.
     */
    final PopColNode mapping;

    public MappingColumnProperties(PopColNode mapping, PropertyOwner owner) {
        super(owner);
        this.mapping = mapping;
    }

    public String getTypeName() {
        // Points the model at the node's SnpPopCol each time the type name is requested.
        this.setDwgObject(this.mapping.getTheSnpPopCol());

        return xorDecode("");
    }

    /**
     * Always valid; no property value is checked here.
     */
    public boolean isValid() {
        return true;
    }

    protected void initialize() {
    }

    public Set getPropertyNames() {
        // Seven names go into a HashSet, so if any two decode to the same text the set holds fewer
        // than seven entries.
        if (this.propertyNames == null) {
            this.propertyNames = new HashSet();
            this.propertyNames.add(new String(xorDecode("")));
            this.propertyNames.add(new String(xorDecode("")));
            this.propertyNames.add(new String(xorDecode("")));
            this.propertyNames.add(new String(xorDecode("")));
            this.propertyNames.add(new String(xorDecode("")));
            this.propertyNames.add(new String(xorDecode("")));
            this.propertyNames.add(new String(xorDecode("")));
        }

        return this.propertyNames;
    }

    public String getDescription() {
        // Builds the description from a resource pattern with the column name as its only
        // argument.
        SnpsPrintfFormat format = new SnpsPrintfFormat(SnpResPop.a(xorDecode("")));

        return format.sprintf(this.mapping.getColName());
    }

    // XOR with a repeating five-value key
    private static String xorDecode(String text) {
        // The loop runs once per char, so an input of length n gives n output chars, each XORed
        // with the key at position index % 5.
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int current = chars[index];
            int key = 0;
            switch (index % 5) {
                case 0: {
                    key = 14;
                    break;
                }
                case 1: {
                    key = 119;
                    break;
                }
                case 2: {
                    key = 53;
                    break;
                }
                case 3: {
                    key = 125;
                    break;
                }
                case 4: {
                    key = 78;
                    break;
                }
            }
            chars[index] = (char) (current ^ key);
            index += 1;
        }
        return new String(chars);
    }
}
