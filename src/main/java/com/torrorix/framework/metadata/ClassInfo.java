/*
 * Contract for reading a bean class's metadata: labels, keyed text, caption, and property
 * descriptions by name, by priority or in a fixed order.
 */
package com.torrorix.framework.metadata;

public interface ClassInfo {

    int KEY_TITLE = 16;
    int KEY_DESCRIPTION = KEY_TITLE * 2;

    String getLabel();

    String getCategory();

    String getName();

    String getValue(int key);

    Class getBeanClass();

    PropertyInfo getProperty(String name);

    PropertyInfo[] getProperties();

    PropertyInfo getDefaultProperty();

    String getCaption();

    PropertyInfo[] getOrderedProperties();

}
