/*
 * Property-sheet model for a column-mapping panel, shown as a join. getTypeName binds the model to
 * the panel's pop and picks one of two labels from the panel's count, while the description wraps
 * the panel's describing string in a resource pattern. The single property name is cached after
 * the first request.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.res.SnpResPop;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.HashSet;
import java.util.Set;

public class JoinProperties extends PropertyModel {
    final ColumnMappingPanel joinEditor;

    public JoinProperties(ColumnMappingPanel joinEditor, PropertyOwner owner) {
        super(owner);
        this.joinEditor = joinEditor;
    }

    /**
     * Rebinds the model object to the panel's pop on every call, so it follows whatever pop the
     * panel holds at that moment.
     */
    public String getTypeName() {
        this.setDwgObject(this.joinEditor.getPop());
        // A count of exactly 1 selects the first label; 0, 2 or any other value selects the
        // second.
        String typeName = this.joinEditor.getCount() == 1 ? xorDecode("") : xorDecode("");

        return typeName;
    }

    public boolean isValid() {
        return true;
    }

    /**
     * Left empty because binding happens in getTypeName.
     */
    protected void initialize() {
    }

    public Set getPropertyNames() {
        if (this.propertyNames == null) {
            this.propertyNames = new HashSet();
            this.propertyNames.add(new String(xorDecode("")));
        }

        return this.propertyNames;
    }

    public String getDescription() {
        // The panel's describing string is the only argument given to the pattern.
        SnpsPrintfFormat format = new SnpsPrintfFormat(SnpResPop.a(xorDecode("")));

        return format.sprintf(this.joinEditor.getDescribingString());
    }

    // XOR with a repeating five-value key
    private static String xorDecode(String text) {
        // Index modulo 5 picks the key for each char, so chars 0 and 5 share a key; the result has
        // the same length as the input.
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int current = chars[index];
            int key = 0;
            switch (index % 5) {
                case 0: {
                    key = 70;
                    break;
                }
                case 1: {
                    key = 32;
                    break;
                }
                case 2: {
                    key = 103;
                    break;
                }
                case 3: {
                    key = 65;
                    break;
                }
                case 4: {
                    key = 9;
                    break;
                }
            }
            chars[index] = (char) (current ^ key);
            index += 1;
        }
        return new String(chars);
    }
}
