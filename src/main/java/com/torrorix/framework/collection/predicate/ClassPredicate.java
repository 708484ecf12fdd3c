/*
 * Accepts an object only when its runtime class is exactly the given class, so instances of
 * subclasses are rejected.
 */
package com.torrorix.framework.collection.predicate;

import com.torrorix.framework.event.collection.Predicate;
import com.torrorix.framework.util.Assertions;

/**
 * Problem: InstancePredicate accepts a subclass. This predicate doesn't.
 */
public class ClassPredicate implements Predicate {

    private Class type;

    public ClassPredicate(Class type) {
        Assertions.checkNotNull(type);
        this.type = type;
    }

    public boolean accept(Object object) {
        // A null argument throws NullPointerException from getClass rather than returning false.
        return type.equals(object.getClass());
    }
}
