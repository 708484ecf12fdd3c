/*
 * Orders ObjectModel objects by their names as strings; any other argument type fails the cast
 * with ClassCastException.
 */
package com.torrorix.metamodel.tree;

final class NameComparator2 implements java.util.Comparator {
    NameComparator2() {
    }

    public int compare(Object obj, Object obj1) {
        ObjectModel model1 = (ObjectModel) obj;
        ObjectModel model2 = (ObjectModel) obj1;
        return model1.getName().compareTo(model2.getName());
    }
}
