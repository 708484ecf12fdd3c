/*
 * Event describes one model change: a target tree, one of the four kind codes, a value, a
 * definition and a name.
 */
package com.torrorix.metamodel.tree;

public interface Event {
    public static final int KIND_INSERT = 0;
    public static final int KIND_UPDATE = 1;
    public static final int KIND_DELETE = 2;
    public static final int KIND_REFRESH = 3;

    public EntityTree getTarget();

    public int getKind();

    public Object getValue();

    public ObjectModel getDefinition();

    public String getName();
}
