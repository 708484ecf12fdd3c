/*
 * Looks up the metadata description for a bean class, failing with an unchecked metadata
 * exception.
 */
package com.torrorix.framework.metadata;

public interface ClassInfoRegistry {


    ClassInfo findClassInfo(Class beanClass) throws MetadataException;


}
