/*
 * Group is an Element2 that also holds a raw List of children, which is an empty ArrayList after
 * each constructor. setChildren stores the given list as is and, unlike the inherited setters,
 * fires no event.
 */
package com.torrorix.metamodel.tree;

import java.util.ArrayList;
import java.util.List;

public abstract class Group extends Element2 {

    private List children;

    public Group(String theName) {
        super(theName);
        this.children = new ArrayList();
    }

    public Group(String theName, ObjectModel theDefinition, String[] theMasks) {
        this(theName, theDefinition, theDefinition.getPagesNamed(theMasks));
    }

    public Group(String theName, ObjectModel theDefinition, Column2[] theColumns) {
        super(theName, theDefinition, theColumns);
        this.children = new ArrayList();
    }

    public void setChildren(List children) {
        this.children = children;
    }

    public List getChildren() {
        return this.children;
    }
}
