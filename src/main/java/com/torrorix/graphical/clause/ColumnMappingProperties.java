/*
 * Property-sheet model for a single column node: it reports a fixed type name and two property
 * names, and formats a description with the column's name. In this class only getTypeName points
 * the model at the column's SnpPopCol, so the model's object stays unset until that call runs.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.res.SnpResPop;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.HashSet;
import java.util.Set;

public class ColumnMappingProperties extends PropertyModel {
    final ColumnNode column;

    public ColumnMappingProperties(ColumnNode column, PropertyOwner owner) {
        super(owner);
        this.column = column;
    }

    /**
     * Each call rebinds the model object to the column's current SnpPopCol before returning the
     * label.
     */
    public String getTypeName() {
        this.setDwgObject(this.column.getTheSnpPopCol());

        return xorDecode("");
    }

    public boolean isValid() {
        return true;
    }

    /**
     * Nothing to prepare here; the object is bound in getTypeName instead.
     */
    protected void initialize() {
    }

    public Set getPropertyNames() {
        // Created on the first request and reused after that.
        if (this.propertyNames == null) {
            this.propertyNames = new HashSet();
            this.propertyNames.add(xorDecode(""));
            this.propertyNames.add(xorDecode(""));
        }

        return this.propertyNames;
    }

    public String getDescription() {
        // The resource pattern gets the column name as its only argument.
        SnpsPrintfFormat format = new SnpsPrintfFormat(SnpResPop.a(xorDecode("")));

        return format.sprintf(this.column.getColName());
    }

    // XOR with a repeating five-value key
    private static String xorDecode(String text) {
        // Uses the same char-by-char transform as the other property models, with this class's own
        // five key values chosen by index modulo 5.
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int current = chars[index];
            int key = 0;
            switch (index % 5) {
                case 0: {
                    key = 125;
                    break;
                }
                case 1: {
                    key = 30;
                    break;
                }
                case 2: {
                    key = 106;
                    break;
                }
                case 3: {
                    key = 70;
                    break;
                }
                case 4: {
                    key = 73;
                    break;
                }
            }
            chars[index] = (char) (current ^ key);
            index += 1;
        }
        return new String(chars);
    }
}
