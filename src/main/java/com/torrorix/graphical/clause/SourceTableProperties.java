/*
 * Property-sheet model for a source table node in a pop editor. initialize copies the node's alias
 * and the editor's pop id into the table object and sends any failure to ErrorDisplay. The type
 * name and the single property name are fixed, the description formats the node's translated
 * alias, and isValid accepts every state.
 */
package com.torrorix.graphical.clause;

import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.res.SnpResPop;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.HashSet;
import java.util.Set;

public class SourceTableProperties extends PropertyModel {
    /**
     * Table node that supplies the alias, the editor link and the translated alias.
     */
    final SourceTableNode sourceTable;

    public SourceTableProperties(SourceTableNode sourceTable, PropertyOwner owner) {
        super(owner);
        this.sourceTable = sourceTable;
    }

    public boolean isValid() {
        return true;
    }

    /**
     * Expects the model object to be an SnpSourceTab and the node's base adapter to be a
     * PopEditorPanel; a wrong type raises ClassCastException, which the catch reports instead of
     * letting it escape.
     */
    protected void initialize() {
        try {
            // The cast checks for the concrete SnpSourceTab, while the variable holds it as its
            // generated base type, which declares the setters used below.
            GeneratedSnpSourceTab tab = (SnpSourceTab) this.getDwgObject();
            // The alias is copied first and then the pop id, so if the pop lookup fails the alias
            // is already set.
            tab.setSrcTabAlias(this.sourceTable.getTheAlias());
            tab.setIPop(((PopEditorPanel) this.sourceTable.getBaseAdapter()).getPop().getIPop());
        } catch (Exception e) {
            ErrorDisplay.showError(e, this.sourceTable, SourceTableNode.tableScrollPane);
        }

    }

    public String getTypeName() {
        return new String(xorDecode(""));
    }

    public Set getPropertyNames() {
        // Filled once on first use; the same set is returned on every later call.
        if (this.propertyNames == null) {
            this.propertyNames = new HashSet();
            this.propertyNames.add(new String(xorDecode("")));
        }

        return this.propertyNames;
    }

    public String getDescription() {
        // Uses the translated alias, not the raw alias written in initialize.
        SnpsPrintfFormat format = new SnpsPrintfFormat(SnpResPop.a(xorDecode("")));

        return format.sprintf(this.sourceTable.getTranslatedAlias());
    }

    // XOR with a repeating five-value key
    private static String xorDecode(String text) {
        // Applies a per-char XOR with this class's five keys, cycled by index modulo 5; the input
        // string itself is not changed.
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int current = chars[index];
            int key = 0;
            switch (index % 5) {
                case 0: {
                    key = 82;
                    break;
                }
                case 1: {
                    key = 67;
                    break;
                }
                case 2: {
                    key = 39;
                    break;
                }
                case 3: {
                    key = 11;
                    break;
                }
                case 4: {
                    key = 16;
                    break;
                }
            }
            chars[index] = (char) (current ^ key);
            index += 1;
        }
        return new String(chars);
    }
}
