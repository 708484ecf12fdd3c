/*
 * Supplies the property-sheet model for a clause view: its type name, a fixed set of property
 * names, and a description built from the clause kind and the view's source tables. initialize
 * gives the clause object a fresh id and the editor's pop id, and reports failures through
 * ErrorDisplay instead of throwing. All text comes through xorDecode and, for descriptions,
 * through the SnpResPop resource lookup.
 */
package com.torrorix.graphical.clause;

import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.res.SnpResPop;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.HashSet;
import java.util.Set;

public class ClausePropertiesNode extends PropertyModel {
    /**
     * Clause view whose kind and table nodes drive every answer this model gives.
     */
    final PopClauseView clauseView;

    public ClausePropertiesNode(PopClauseView clauseView, PropertyOwner owner) {
        super(owner);
        this.clauseView = clauseView;
    }

    public boolean isValid() {
        return true;
    }

    /**
     * Assumes the model's object is an SnpPopClause and the view's parent editor is a
     * PopEditorPanel; a failed cast or call lands in the catch, which shows the error against the
     * view rather than passing it up.
     */
    protected void initialize() {
        try {
            SnpPopClause clause = (SnpPopClause) this.getDwgObject();
            // Assigns a new clause id from the clause's next-id source, then links the clause to
            // the editor's pop.
            clause.setIPopClause(clause.getNextId());
            clause.setIPop(((PopEditorPanel) this.clauseView.getParentEditor()).getPop().getIPop());
        } catch (Exception e) {
            ErrorDisplay.showError(e, this.clauseView, PopClauseView.SQL_NONE);
        }

    }

    public String getTypeName() {
        // Kinds 2 and 3 share one label; every other kind gets the other label.
        if (this.clauseView.getClauseKind() != 2) {
            if (this.clauseView.getClauseKind() != 3) {

                return new String(xorDecode(""));
            }
        }

        return new String(xorDecode(""));
    }

    public Set getPropertyNames() {
        // Built once and kept in the inherited field, so later calls return the same set.
        if (this.propertyNames == null) {
            this.propertyNames = new HashSet();
            this.propertyNames.add(new String(xorDecode("")));
            this.propertyNames.add(new String(xorDecode("")));
            this.propertyNames.add(new String(xorDecode("")));
        }

        return this.propertyNames;
    }

    public String getDescription() {
        // Copies the view's table nodes into an array so the description can index the first and
        // second source directly.
        SourceTableNode[] tables = (SourceTableNode[]) this.clauseView.getTableNodes().toArray(new SourceTableNode[0]);
        SnpsPrintfFormat format;
        // Kinds 0 and 1 describe up to two sources, kinds 2 and 3 only the first, and any other
        // kind gets a fixed text. For example, kind 0 with two tables passes both source
        // descriptions to the two-argument pattern, while one table passes only the first to the
        // one-argument pattern.
        switch (this.clauseView.getClauseKind()) {
            case 0:
            case 1:
                if (tables.length > 0) {
                    String first = this.describeSource(tables[0]);
                    if (tables.length > 1) {
                        format = new SnpsPrintfFormat(SnpResPop.a(xorDecode("")));

                        return format.sprintf(new Object[]{first, this.describeSource(tables[1])});
                    }

                    format = new SnpsPrintfFormat(SnpResPop.a(xorDecode("")));

                    return format.sprintf(first);
                }

                return SnpResPop.a(xorDecode(""));
            case 2:
            case 3:
                if (tables.length > 0) {
                    format = new SnpsPrintfFormat(this.clauseView.getClauseKind() == 2
                            ? SnpResPop.a(xorDecode(""))
                            : SnpResPop.a(xorDecode("")));

                    return format.sprintf(this.describeSource(tables[0]));
                }

                // With no tables, kind 2 and kind 3 each have their own fallback text.
                return this.clauseView.getClauseKind() == 2
                        ? SnpResPop.a(xorDecode(""))
                        : SnpResPop.a(xorDecode(""));
            default:
                return SnpResPop.a(xorDecode(""));
        }
    }

    /**
     * Joins the table's alias, a separator and its connection into one label; String.valueOf turns
     * a null alias into the text "null".
     */
    private String describeSource(SourceTableNode table) {
        StringBuffer buffer = new StringBuffer(String.valueOf(table.getTheAlias())).append(xorDecode(""));

        return buffer.append(table.getConnect()).append("").toString();
    }

    // XOR with a repeating five-value key
    private static String xorDecode(String text) {
        // Works on the new array from toCharArray, so the argument string is not changed; an empty
        // input returns an empty string.
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int current = chars[index];
            int key = 0;
            switch (index % 5) {
                case 0: {
                    key = 92;
                    break;
                }
                case 1: {
                    key = 87;
                    break;
                }
                case 2: {
                    key = 61;
                    break;
                }
                case 3: {
                    key = 61;
                    break;
                }
                case 4: {
                    key = 59;
                    break;
                }
            }
            chars[index] = (char) (current ^ key);
            index += 1;
        }
        return new String(chars);
    }
}
