/*
 * A callback applied to one EntityTree element at a time; visit may throw ObjectException.
 */
package com.torrorix.metamodel.tree;

public interface Visitor {
    public void visit(EntityTree element) throws ObjectException;
}
