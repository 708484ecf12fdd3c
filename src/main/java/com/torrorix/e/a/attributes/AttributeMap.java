/*
 * Base for attribute holders that keep their data in one HashMap created per instance and exposed
 * by getAttributes, which subclasses and callers read and write directly.
 */
package com.torrorix.e.a.attributes;

import com.torrorix.log.Attributed;
import java.util.HashMap;
import java.util.Map;

public abstract class AttributeMap implements Attributed {
    private Map map;
    
    public static int count;

    public AttributeMap() {
        super();
        this.map = new HashMap();
    }

    public AttributeMap(AttributeEntry[] entries) {
        this();
        int flag = AttributeMap.count;
        // a non-zero count puts the first entry unchecked and keeps looping afterwards
        boolean forced = flag != 0;
        int i = 0;
        while (true) {
            // On the normal path each entry is put in array order, so a later entry with a
            // repeated key replaces the earlier value.
            if (forced || i < entries.length) {
                this.getAttributes().put(entries[i].getKey(), entries[i].getValue());
            } else if (flag == 0) {
                return;
            }
            ++i;
            forced = false;
        }
    }

    public final Map getAttributes() {
        return this.map;
    }
}
