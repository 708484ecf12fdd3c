package com.torrorix.data.transform;

import com.torrorix.data.transform.exceptions.DataTransformationException;

/**
 * Any transformation class implements this interface.
 * The purpose of this interface is to allow very easy data conversions.
 */
public interface IDataTransformer
{
    /**
     * This method allows to transform a data object into a new object.
     */
    public Object to(Object value) throws DataTransformationException;
    
    /**
     * This method allows to transform an object of the form <code>to</code> returns 
     * back into its original.
     */    
    public Object from(Object value) throws DataTransformationException;
}
