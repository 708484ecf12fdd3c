/*
 * Adapts ComputingCache to a ClassInfoCache: each key is cast to Class and passed to the owner's
 * loadClassInfo.
 */
package com.torrorix.framework.metadata.bean;

import com.torrorix.framework.util.ComputingCache;

final class ClassInfoLoader extends ComputingCache {

    final ClassInfoCache owner;

    ClassInfoLoader(ClassInfoCache owner) {
        this.owner = owner;
    }

    protected Object compute(Object key) {
        // A key that is not a Class fails here with ClassCastException.
        Class beanClass = (Class) key;
        return
                owner.loadClassInfo(beanClass);
    }

}
