/*
 * Adapts one described property of an object to a JIDE grid Property. The value is read and
 * written by reflection through the read and write methods of its PropertyInfo. The property is
 * editable only when a write method exists.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.grid.Property;
import com.torrorix.framework.metadata.PropertyInfo;

/** One property of a repository object (a column) shown on a row of the property table. */
class DwgObjectProperty extends Property {
    private final Object object;
    private final PropertyInfo info;

    public DwgObjectProperty(Object object, PropertyInfo info) {
        super(info.getName(), info.getShortDescription(), info.getPropertyType(), info.getGroup());
        this.object = object;
        this.info = info;
        setDisplayName(info.getDisplayName());
        setEditable(info.hasWriteMethod());
    }

    public Object getValue() {
        // With no object or no getter, the cell shows as empty rather than failing.
        if (object == null || !info.hasReadMethod()) {
            return null;
        }
        try {
            return info.getReadMethod().invoke(object, new Object[0]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setValue(Object value) {
        // Writes are dropped silently when there is no object or no setter.
        if (object == null || !info.hasWriteMethod()) {
            return;
        }
        try {
            info.getWriteMethod().invoke(object, new Object[] { value });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
