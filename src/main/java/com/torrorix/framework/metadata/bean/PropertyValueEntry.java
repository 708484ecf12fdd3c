/*
 * Key/value entry for one allowed value of a bean property; listPropertyValues turns a property's
 * values map into such entries.
 */
package com.torrorix.framework.metadata.bean;

import com.torrorix.framework.registry.KeyedEntry;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.PropertyInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class PropertyValueEntry
        extends KeyedEntry {


    public PropertyValueEntry(String key, String value) {
        super(key, value);
    }

    public static Collection listPropertyValues(ClassInfo cinfo, String pname) {
        // pname must name a registered property; an unknown name yields null here, and the next
        // call then throws NullPointerException.
        PropertyInfo pinfo = cinfo.getProperty(pname);

        if (pinfo.hasValues()) {
            Collection result = new ArrayList();

            Map values = pinfo.getValues();

            for (Iterator vname = values.keySet().iterator(); vname.hasNext(); ) {
                String key = (String) vname.next();
                // Keys and values must be Strings, or these casts throw ClassCastException.
                result.add(new PropertyValueEntry(key, (String) values.get(key)));
            }

            // The result is read-only and iterates in the map's key order; null is returned
            // instead when the property has no value list.
            return Collections.unmodifiableCollection(result);
        }

        return null;
    }


}
