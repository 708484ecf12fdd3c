/*
 * Contract for cache-node owners; CacheNode.buildDescription prefixes its text with the owner's
 * describing string.
 */
package com.torrorix.graphical.cache;

public interface CacheOwner {
    Object[] getCurrentChildrenWithCoherence();
    
    Object getWithCoherenceKey();
    
    ViewFactory2 getTheCacheManager();
    
    void setTheCacheManager(final ViewFactory2 p0);
    
    CacheNode getCacheNode();
    
    String getDescribingString();
}
