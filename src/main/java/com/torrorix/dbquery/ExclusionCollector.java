package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;

import java.util.Collection;
import java.util.Set;

/**
 * Yields null for Dwg objects of the excluded classes and delegates
 * collection for all others.
 */
public class ExclusionCollector implements ObjectCollector
{

    private ObjectCollector delegate;
    private Set excludedClasses;

    /**
     * Constructor - ExclusionCollector
     */
    public ExclusionCollector(ObjectCollector aDelegate, Set classes)
    {
        delegate = aDelegate;
        excludedClasses = classes;
    }

    /**
     * implementation of the interface - ObjectCollector.collect
     */
    public Collection collect(DwgObject aDwgObject, boolean recurseInverse) throws Exception
    {

        if (excludedClasses.contains( aDwgObject.getClass()) )
            return null;
        return delegate.collect(aDwgObject, recurseInverse);

    }


}
