/*
 * Registry that maps a class to a LookupCellRenderer built from a key and holds the pairs in a
 * HashMap. register replaces any earlier renderer for the same class, and lookup returns null for
 * a class that was never registered. getClasses lists the registered classes in no fixed order.
 */
package com.torrorix.framework.table.registry;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.table.ColumnRegistry;
import com.torrorix.framework.table.renderer.LookupCellRenderer;

import java.util.HashMap;
import java.util.Map;

public class MapRendererRegistry implements ColumnRegistry {
    private Map renderers;
    public static boolean flag;
    
    public MapRendererRegistry() {
        final boolean flag = MapRendererRegistry.flag;
        this.renderers = new HashMap();
        if (SnpsObject.pendingCount != 0) {
            MapRendererRegistry.flag = !flag;
        }
    }
    
    public void register(final Class clazz, final String key) {
        final boolean flag = MapRendererRegistry.flag;
        this.renderers.put(clazz, new LookupCellRenderer(key));
        if (flag) {
            ++SnpsObject.pendingCount;
        }
    }
    
    public LookupCellRenderer lookup(final Class clazz) {
        return (LookupCellRenderer)this.renderers.get(clazz);
    }
    
    public Class[] getClasses() {
        return (Class[])this.renderers.keySet().toArray(new Class[0]);
    }
}
