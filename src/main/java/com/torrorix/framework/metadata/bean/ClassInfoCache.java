/*
 * Registry that hands each lookup to a ComputingCache whose compute step calls the subclass's
 * loadClassInfo with the requested bean class.
 */
package com.torrorix.framework.metadata.bean;

import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.framework.metadata.MetadataException;
import com.torrorix.framework.util.ComputingCache;

public abstract class ClassInfoCache implements ClassInfoRegistry {


    public ClassInfo findClassInfo(Class beanClass)
            throws MetadataException {
        return (ClassInfo) cache.get(beanClass);
    }

    /**
     * Invoked from ClassInfoLoader.compute with the requested class.
     */
    protected abstract ClassInfo loadClassInfo(Class beanClass)
            throws MetadataException;

    /**
     * Each registry instance owns a separate cache.
     */
    private ComputingCache cache = new ClassInfoLoader(this);


}
