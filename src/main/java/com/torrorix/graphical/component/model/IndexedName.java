/*
 * Serializable, mutable pair of an int index and a String name, both set by the constructor and
 * replaceable through setters.
 */
package com.torrorix.graphical.component.model;

import java.io.Serializable;

public class IndexedName implements Serializable {

    private int index;
    private String name;

    public IndexedName(int i, String name) {
        this.name = name;
        index = i;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setIndex(int i) {
        index = i;
    }

    public void setName(String name) {
        this.name = name;
    }
}
