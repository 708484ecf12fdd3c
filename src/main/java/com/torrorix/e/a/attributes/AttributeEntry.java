/*
 * Holds one key and value pair whose identity is the key alone: equals and hashCode ignore the
 * value, so two entries with the same key and different values compare equal, and an entry also
 * equals a String holding its key.
 */
package com.torrorix.e.a.attributes;

import com.torrorix.core.SnpsObject;

public class AttributeEntry {
    private String key;
    private Object value;

    public AttributeEntry(String key, Object value) {
        // A null key is stored as an empty string, so getKey, equals and hashCode never
        // dereference null.
        this.setKey(key == null ? "" : key);
        this.setValue(value);
        if (AttributeMap.count != 0) {
            SnpsObject.flowCounter++;
        }
    }

    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == null) {
            return false;
        }
        if (otherObject instanceof String) {
            return ((String)otherObject).equals(this.getKey());
        }
        if (otherObject instanceof AttributeEntry) {
            return ((AttributeEntry)otherObject).getKey().equals(this.getKey());
        }
        return false;
    }

    public String getKey() {
        return this.key;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.getKey().hashCode();
    }

    private void setKey(String key) {
        this.key = key;
    }

    private void setValue(Object value) {
        this.value = value;
    }
}
