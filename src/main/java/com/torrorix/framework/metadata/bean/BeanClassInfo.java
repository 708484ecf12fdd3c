/*
 * Builds class metadata from the JavaBeans Introspector. The constructor introspects the bean
 * class, and callers then register properties one at a time through registerProperty or the
 * defineProperty overloads. Each registration wraps the matching PropertyDescriptor in a
 * BeanPropertyInfo stored by name, with the registration position as its priority. getProperties
 * sorts on that priority, while getOrderedProperties follows a separately set name list. The
 * BeanInfo is transient, so a deserialized instance has no introspection data and cannot register
 * further properties.
 */
package com.torrorix.framework.metadata.bean;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.event.PriorityComparator;
import com.torrorix.framework.objects.BeanIntrospectionException;
import com.torrorix.framework.model.FrameworkException;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.PropertyInfo;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BeanClassInfo
        implements ClassInfo, Serializable {

    private transient BeanInfo beanInfo;
    private Class beanClass;
    private String label;
    private String category;
    private String name;
    /**
     * Maps property name to BeanPropertyInfo; only names passed to registerProperty appear here.
     */
    private Map properties;
    /**
     * Null until setPropertyOrder is called, and getOrderedProperties returns null while it is.
     */
    private String[] propertyOrder;
    private String caption;
    private String title;
    private String description;
    /**
     * Stored as a name and resolved through the properties map on each getDefaultProperty call.
     */
    private String defaultProperty;

    public BeanClassInfo(Class beanClass, String name, String category, String label)
            throws FrameworkException {
        boolean flag = BeanClassInfo.enabled;
        this.properties = new HashMap();

        try {
            // IntrospectionException is rethrown as BeanIntrospectionException with the class name
            // in its message; the original exception is not attached as a cause.
            this.beanInfo = Introspector.getBeanInfo(beanClass);
        } catch (IntrospectionException ex) {
            throw new BeanIntrospectionException(new StringBuffer(decrypt("")).append(beanClass.getName()).append("")
                    .toString());
        }

        this.category = category;
        this.label = label;
        this.name = name;

        this.beanClass = this.beanInfo.getBeanDescriptor().getBeanClass();

        if (SnpsObject.guardCount != 0) {
            BeanClassInfo.enabled = !flag;
        }
    }

    public String getLabel() {
        return label;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Only 16 (KEY_TITLE) and 32 (KEY_DESCRIPTION) are recognized, and any other key throws
     * IllegalArgumentException. Both return null until setTitle or setDescription runs.
     */
    public String getValue(int key) {
        switch (key) {
            case 16:
                return title;
            case 32:
                return description;
        }
        throw new IllegalArgumentException(decrypt(""));
    }

    public Class getBeanClass() {
        return beanClass;
    }

    public PropertyInfo getProperty(String name) {
        return (PropertyInfo) properties.get(name);
    }

    public PropertyInfo[] getProperties() {
        // toArray fills a new array on each call, so sorting it leaves the map untouched.
        PropertyInfo[] props = (PropertyInfo[]) properties.values().toArray(new PropertyInfo[0]);

        Arrays.sort(props, new PriorityComparator());

        return props;
    }

    public PropertyInfo getDefaultProperty() {
        // Null when no default was set or when the default names an unregistered property.
        return getProperty(defaultProperty);
    }

    public String getCaption() {
        return caption;
    }

    public String getName() {
        return name;
    }

    public PropertyInfo[] getOrderedProperties() {
        if (propertyOrder == null) {
            return null;
        }

        // The result has the same length as the order list; names in the list that were never
        // registered give null entries.
        PropertyInfo[] result = new PropertyInfo[propertyOrder.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = getProperty(propertyOrder[i]);
        }
        return result;
    }

    // The extra string argument is accepted but not used.
    public void defineProperty(String name, String altDisplayName, String displayName, String group, String hint, Map values, boolean expert, boolean preferred, boolean hidden) {
        // The values map is attached last, after the seven-argument overload has registered the
        // property and set its names, group and flags.
        defineProperty(name, altDisplayName, displayName, group, expert, preferred, hidden);

        ((BeanPropertyInfo) getProperty(name)).setValues(values);
    }

    public void defineProperty(String name, String altDisplayName, String displayName, String group, boolean expert, boolean preferred, boolean hidden) {
        // Every overload ends in registerProperty, so defining the same name again replaces the
        // earlier BeanPropertyInfo and discards any settings made on it.
        defineProperty(name, altDisplayName, displayName, group);

        ((BeanPropertyInfo) getProperty(name)).setExpert(expert);

        ((BeanPropertyInfo) getProperty(name)).setPreferred(preferred);

        ((BeanPropertyInfo) getProperty(name)).setHidden(hidden);
    }

    public void defineProperty(String name, String altDisplayName, String displayName, String group) {
        // The two-argument overload sets both names to altDisplayName; the next step then
        // overrides only the display name.
        defineProperty(name, altDisplayName);

        ((BeanPropertyInfo) getProperty(name)).setDisplayName(displayName);

        ((BeanPropertyInfo) getProperty(name)).setGroup(group);
    }

    public void defineProperty(String name, String displayName, String group) {
        // Here a single name serves as both the display name and the alternate display name.
        defineProperty(name, displayName);

        ((BeanPropertyInfo) getProperty(name)).setGroup(group);
    }

    public void defineProperty(String name, String displayName) {
        registerProperty(name);

        ((BeanPropertyInfo) getProperty(name)).setAltDisplayName(displayName);

        ((BeanPropertyInfo) getProperty(name)).setDisplayName(displayName);
    }

    public void registerProperty(String name) {
        PropertyDescriptor descriptor = findPropertyDescriptor(name);
        if (descriptor == null) {
            throw new IllegalArgumentException(new StringBuffer(decrypt("")).append(name).append(decrypt(""))
                .append(getBeanClass().getName()).toString());
        }

        BeanPropertyInfo info = new BeanPropertyInfo(this, descriptor);
        properties.put(name, info);

        // The position is the map size after insertion. Example: registering a, then b, then a
        // again gives positions 1 and 2, then 2 for the new a, because put replaces a without
        // growing the map.
        info.setPosition(properties.size());
    }

    public void setDefaultProperty(String name) {
        defaultProperty = name;
    }

    /**
     * The array reference is stored as given, so later changes to it change what
     * getOrderedProperties returns.
     */
    public void setPropertyOrder(String[] names) {
        propertyOrder = names;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private PropertyDescriptor findPropertyDescriptor(String propertyName) {
        // Linear scan over the introspected descriptors with an exact, case-sensitive name match;
        // returns null when none matches.
        PropertyDescriptor[] descriptors = beanInfo.getPropertyDescriptors();
        for (int i = 0; i < descriptors.length; i++) {
            if (descriptors[i].getName().equals(propertyName)) {
                return descriptors[i];
            }
        }

        return null;
    }

    public String toString() {
        return getName();
    }

    /**
     * Any ClassInfo implementation counts as equal when its bean class has the same name.
     */
    public boolean equals(Object v) {
        if ((v instanceof ClassInfo)) {
            return ((ClassInfo) v).getBeanClass()
                    .getName().equals(getBeanClass().getName());
        }
        return false;
    }

    public int hashCode() {
        return getBeanClass().hashCode();
    }

    public static boolean enabled;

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
                return 50;
            case 1:
                return 109;
            case 2:
                return 29;
            case 3:
                return 111;
        }
        return 24;
    }

}
