/*
 * Table is an Element2 that can sit under a parent Group and mirror that group's definition and
 * columns as linkedDefinition and members. Setting a non-null parent fires the parent event and
 * then sets both values through their setters, so three events fire in that order. containsColumn
 * searches the table's own columns, then members, and asks the parent only when members is null.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.res.SnpResRDB;

public class Table extends Element2 {

    public static final String PROPERTY_PARENT = "";
    public static final String PROPERTY_MEMBERS = "";
    public static final String PROPERTY_LINKED_DEFINITION = "";
    private Group parent;
    private ObjectModel linkedDefinition;
    private Column2[] members;

    /**
     * With a non-null parent, linkedDefinition and members are also taken from it here.
     */
    public Table(String name, ObjectModel definition, Column2[] columns, Group parent) {
        super(name, definition, columns);
        this.setParent(parent);
    }

    /**
     * The masks are resolved against linkedDefinition, which also becomes this table's definition.
     * A non-null parent then overwrites the linkedDefinition field with the parent's definition.
     */
    public Table(String name, ObjectModel linkedDefinition, String[] masks, Group parent) {
        this(name, linkedDefinition, linkedDefinition.getPagesNamed(masks), parent);
    }

    /**
     * Leaves columns, parent and members null, so containsColumn and getMemberNames need them set
     * first.
     */
    public Table(String name) {
        super(name);
    }

    public void setParent(Group parent) {
        this.parent = parent;
        this.fire(new ModelChangeEvent(this, decode("")));
        // A null parent leaves the earlier linkedDefinition and members in place.
        if (this.parent != null) {
            this.setLinkedDefinition(this.parent.getDefinition());
            // The parent's array is shared, not copied, so members reflect later changes to its
            // elements.
            this.setMembers(this.parent.getColumns());
        }
    }

    public Group getParent() {
        return this.parent;
    }

    public Column2[] getMembers() {
        return this.members;
    }

    public void setMembers(Column2[] members) {
        this.members = members;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public ObjectModel getLinkedDefinition() {
        return this.linkedDefinition;
    }

    public void setLinkedDefinition(ObjectModel linkedCpl) {
        this.linkedDefinition = linkedCpl;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public String getDisplayName() {
        return SnpResRDB.a(decode(""));
    }

    /**
     * Needs members to be non-null; getMembers is read at every step.
     */
    public String[] getMemberNames() {
        String[] result = new String[getMembers().length];
        for (int i = 0; i < result.length; i++) {
            result[i] = getMembers()[i].getName();
        }
        return result;
    }

    /**
     * With members set, a column found in neither columns nor members gives false without asking
     * the parent. The parent's containsColumn is consulted only when members is null. All matching
     * is by reference.
     */
    public boolean containsColumn(Column2 column) {
        if (super.containsColumn(column)) {
            return true;
        }
        if (members != null) {
            for (int i = 0; i < members.length; i++) {
                if (members[i] == column) {
                    return true;
                }
            }
        } else if (parent != null) {
            return parent.containsColumn(column);
        }
        return false;
    }

    // XOR with a repeating five-value key
    private static String decode(String s) {
        // Index 10 wraps to case 0, key 31.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
