/*
 * Resolves, for a context action, the cache manager and code generator behind the panel the action
 * was opened on. Both getters test the context the same way: a PopEditorPanel is checked first,
 * then a DataPanel, and any other context yields null, so callers must handle a null result.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.desktop.ContextAction;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;

public abstract class BaseCacheProperties extends ContextAction {
    BaseCacheProperties(String name, GraphicalDesktopPane desktop, Object context) {
        super(name, desktop, context);
    }

    /**
     * Returns the PopEditorPanel's or the DataPanel's cache manager, or null when the context is
     * neither type.
     */
    protected ViewFactory2 getCacheManager() {
        ViewFactory2 cacheManager;
        if (this.getContext() instanceof PopEditorPanel) {
            cacheManager = ((PopEditorPanel) this.getContext()).getTheCacheManager();
        } else {
            ViewFactory2 panelCacheManager = this.getContext() instanceof DataPanel ? ((DataPanel) this.getContext())
                    .getTheCacheManager() : null;
            cacheManager = panelCacheManager;
        }

        return cacheManager;
    }

    /**
     * Follows the same order as getCacheManager: a PopEditorPanel supplies its controller, a
     * DataPanel its owner, and anything else gives null.
     */
    protected PopCodeGenerator getStateStore() {
        PopCodeGenerator generator;
        if (this.getContext() instanceof PopEditorPanel) {
            generator = ((PopEditorPanel) this.getContext()).getController();
        } else {
            PopCodeGenerator panelGenerator = this.getContext() instanceof DataPanel ? ((DataPanel) this.getContext()).getOwner()
                    : null;
            generator = panelGenerator;
        }

        return generator;
    }
}
