/*
 * Lets a type report through isValid whether it is valid.
 */
package com.torrorix.metamodel.tree;

public interface Validatable {
    public abstract boolean isValid();
}
