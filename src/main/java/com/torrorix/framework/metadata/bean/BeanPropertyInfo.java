/*
 * Holds one bean property's metadata. BeanClassInfo creates it from a JavaBeans PropertyDescriptor
 * when the property is registered, and the defineProperty overloads then adjust it through
 * setters: display names, group, flags and allowed values. The constructor copies the name, type,
 * short description, display name and the expert, preferred, hidden, bound and constrained flags
 * from the descriptor. The group starts null and there is no values map at first. The priority
 * used for sorting is the registration position set by the owner.
 */
package com.torrorix.framework.metadata.bean;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.metadata.PropertyInfo;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;

class BeanPropertyInfo implements PropertyInfo, Serializable {

    private PropertyDescriptor descriptor;
    private String name;
    private String displayName;
    private String altDisplayName;
    private String shortDescription;
    private String group;
    private Class propertyType;
    private Method readMethod;
    private Method writeMethod;
    private boolean expert;
    private boolean preferred;
    private boolean hidden;
    private boolean bound;
    private boolean constrained;
    private int position;
    /**
     * Allowed values keyed by value name; null means the property has no value list, and hasValues
     * and getValues both test for that.
     */
    private Map values;
    /**
     * The class metadata this property was registered in; set once in the constructor.
     */
    final BeanClassInfo owner;

    public BeanPropertyInfo(BeanClassInfo owner, PropertyDescriptor descriptor) {
        boolean flag = BeanClassInfo.enabled;

        this.owner = owner;

        this.name = descriptor.getName();

        this.propertyType = descriptor.getPropertyType();

        this.shortDescription = descriptor.getShortDescription();

        // Both names start from the descriptor's display name; defineProperty may later set them
        // separately.
        this.displayName = descriptor.getDisplayName();
        this.altDisplayName = descriptor.getDisplayName();

        this.expert = descriptor.isExpert();

        this.preferred = descriptor.isPreferred();

        this.hidden = descriptor.isHidden();

        this.bound = descriptor.isBound();

        this.constrained = descriptor.isConstrained();

        if (flag) {
            SnpsObject.guardCount++;
        }
    }

    public String getGroup() {
        return group;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getName() {
        return name;
    }

    public Class getPropertyType() {
        return propertyType;
    }

    public boolean hasValues() {
        if (values != null) {
            return true;
        }
        return false;
    }

    public Map getValues()
            throws IllegalStateException {
        // Throws rather than returning null when no values map was set.
        if (!hasValues()) {
            throw new IllegalStateException(decrypt(""));
        }

        return values;
    }

    public boolean isTypeAssignable() {
        // The class named by a decoded constant is resolved on first use and then reused; the
        // property type must be non-null, or isAssignableFrom throws.
        Class cls = cachedType;
        if (cls == null) {
            try {
                cls = Class.forName(decrypt(""));
            } catch (ClassNotFoundException e) {
                // A missing class surfaces as NoClassDefFoundError, an Error rather than a checked
                // exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedType = cls;
        }
        return cls.isAssignableFrom(getPropertyType());
    }

    public boolean isIndexed() {
        throw new UnsupportedOperationException();
    }

    public boolean isBound() {
        return bound;
    }

    public boolean isConstrained() {
        return constrained;
    }

    public boolean hasWriteMethod() {
        if (getWriteMethod() != null) {
            return true;
        }

        return false;
    }

    public boolean hasReadMethod() {
        if (getReadMethod() != null) {
            return true;
        }
        return false;
    }

    public Method getReadMethod() {
        return readMethod;
    }

    public Method getWriteMethod() {
        return writeMethod;
    }

    public boolean isExpert() {
        return expert;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns the position assigned at registration, which is independent of getOrder below.
     */
    public int getPriority() {
        return position;
    }

    /**
     * BeanClassInfo.registerProperty calls this with the map size after insertion, so positions
     * start at 1.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public void setExpert(boolean expert) {
        this.expert = expert;
    }

    /**
     * The map is stored as given, and getValues returns that same reference.
     */
    public void setValues(Map values) {
        this.values = values;
    }

    public String toString() {
        return getName();
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAltDisplayName() {
        return altDisplayName;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setAltDisplayName(String altDisplayName) {
        this.altDisplayName = altDisplayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns 0 for every property, whatever its registration position.
     */
    public int getOrder() {
        return 0;
    }

    // Decodes a string obfuscated with a repeating five-value XOR key.
    private static String decrypt(String enc) {
        char[] enc_c = enc.toCharArray();
        for (int i = 0, len = enc_c.length; i < len; i++) {
            enc_c[i] ^= KEY_STREAM(i);
        }
        return new String(enc_c);
    }

    private static int KEY_STREAM(int i) {
        switch (i % 5) {
            case 0:
                return 60;
            case 1:
                return 79;
            case 2:
                return 80;
            case 3:
                return 63;
        }
        return 104;
    }

    /**
     * Static, so one resolution by isTypeAssignable serves every instance.
     */
    static Class cachedType;

}
