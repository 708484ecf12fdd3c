/*
 * Contract for binding a class to a key and fetching the LookupCellRenderer bound to a class.
 */
package com.torrorix.framework.table.renderer;

public interface RendererBindings {
    void bind(Class type, String key);
    
    LookupCellRenderer getRenderer(Class type);
}
