package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.math.BigInteger;

/**     
 * Transformer class that can transform <code>BigInteger</code> values
 * to <code>Object</code> types and vice-versa. 
 * 
 * 
 * @see IDataTransformer 
 */ 
public class DataTransformerBigInteger2Object implements IDataTransformer
{
    /**
     * Default constructor.
     */
    public DataTransformerBigInteger2Object()
    {
    }
    
    /* (non-Javadoc)
     * 
     * @throws DataTransformationException see {@link IDataTransformer.to(Object)}
     * 
     * @see com.torrorix.data.transform.IDataTransformer#to(java.lang.Object)
     */
    public Object to(Object value) throws DataTransformationException
    {
        return value;
    }

    /* (non-Javadoc)
     * 
     * @throws DataTransformationException see {@link IDataTransformer.from(Object)}
     * 
     * @see com.torrorix.data.transform.IDataTransformer#from(java.lang.Object)
     */
    public Object from(Object value) throws DataTransformationException
    {
        if(value instanceof BigInteger)
        {
            return (BigInteger) value;
        }
        else
        if(value instanceof String)
        {
            return new BigInteger((String)value);
        }
        else
        if(value instanceof Number)
        {
            return new BigInteger(((Number)value).toString());
        }
        else
        {
            throw new DataTransformationException("Could not transform value of type " + value.getClass().getName() + " to BigInteger");
        }
    }

}
