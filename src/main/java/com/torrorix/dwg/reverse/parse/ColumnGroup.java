/*
 * Groups child ReverseEntry items under one name and alias and flattens them into a single Vector
 * of loaded entries. loadEntries walks the children in insertion order and appends whatever each
 * child's own loadEntries returns. A multiplied group repeats that walk count times with a rising
 * position, while a repeating group yields nothing.
 */
package com.torrorix.dwg.reverse.parse;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTable;

import java.util.Vector;

public class ColumnGroup
extends ReverseEntry {
    /**
     * When true, loadEntries skips every child and returns an empty Vector.
     */
    boolean repeating;
    boolean multiplied;
    /**
     * Number of passes over the children; read only when the group is multiplied and not
     * repeating.
     */
    int count;
    String label;
    Vector children = new Vector();

    public ColumnGroup() {
    }

    /**
     * Copies name, alias, both flags and parent only, so the copy starts with no children, count 0
     * and no label.
     */
    public ColumnGroup(ColumnGroup cg2) {
        super(cg2.getName(), cg2.getAlias());
        this.repeating = cg2.isRepeating();
        this.multiplied = cg2.isMultiplied();
        this.parent = cg2.parent;
    }

    public ColumnGroup(String p_name, String p_alias, boolean p_isRepeating, boolean p_isMultiplied) {
        super(p_name, p_alias);
        this.repeating = p_isRepeating;
        this.multiplied = p_isMultiplied;
    }

    public void addChild(ReverseEntry p_child) {
        this.getChildren().addElement(p_child);
    }

    public Vector getChildren() {
        return this.children;
    }

    public int getCount() {
        return this.count;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isMultiplied() {
        return this.multiplied;
    }

    public boolean isRepeating() {
        return this.repeating;
    }

    private void setChildren(Vector p_children) {
        this.children = p_children;
    }

    public void setMultiplied(boolean p_isMultiplied) {
        this.multiplied = p_isMultiplied;
    }

    public void setCount(int p_count) {
        this.count = p_count;
    }

    public void setRepeating(boolean p_isRepeating) {
        this.repeating = p_isRepeating;
    }

    public void setLabel(String p_label) {
        this.label = p_label;
    }

    /**
     * Each pass hands the children a position that starts at 0 and rises by one per pass. For
     * example, count 3 with two children calls them with 0, 0, 1, 1, 2, 2 and appends the results
     * in that order. Outside debug mode, a multiplied group with count 0 or less yields an empty
     * Vector.
     */
    public Vector loadEntries(SnpTable p_table, int basePos) throws SecurityAccessException, Exception {
        boolean bl = ReverseEntry.debug;
        Vector v = new Vector();
        if (!this.isRepeating()) {
            int nRepeat = 1;
            if (this.isMultiplied()) {
                nRepeat = this.getCount();
            }
            int position = 0;
            // in debug mode each loop runs its first pass before the bound check
            boolean skipOuterCheck = bl;
            for (int i = 0; skipOuterCheck || i < nRepeat; ++i) {
                skipOuterCheck = false;
                boolean skipInnerCheck = bl;
                for (int iChildren = 0; skipInnerCheck || iChildren < this.getChildren().size(); ++iChildren) {
                    skipInnerCheck = false;
                    v.addAll(((ReverseEntry)this.getChildren().elementAt(iChildren)).loadEntries(p_table, position));
                }
                ++position;
            }
        }
        return v;
    }
}
