/*
 * Base for cache owners that leaves the cache node, children and description to subclasses and
 * fills two fields lazily: a cache manager set from outside, and a coherence key created on first
 * request.
 */
package com.torrorix.graphical.cache;

public abstract class AbstractCacheOwner implements CacheOwner {
    private ViewFactory2 cacheManager;
    private Object coherenceKey;

    public AbstractCacheOwner() {
        this.cacheManager = null;
        this.coherenceKey = null;
    }

    public abstract CacheNode getCacheNode();

    public abstract Object[] getCurrentChildrenWithCoherence();

    public abstract String getDescribingString();

    public ViewFactory2 getTheCacheManager() {
        if (this.cacheManager == null) {
            ViewFactory2.refreshAll();
        }
        return this.cacheManager;
    }

    public Object getWithCoherenceKey() {
        // The key is created once by ViewFactory2.newId() and kept, so every later call returns
        // the same object.
        if (this.coherenceKey == null) {
            this.coherenceKey = ViewFactory2.newId();
        }
        return this.coherenceKey;
    }

    public void setTheCacheManager(final ViewFactory2 cacheManager) {
        this.cacheManager = cacheManager;
    }
}
