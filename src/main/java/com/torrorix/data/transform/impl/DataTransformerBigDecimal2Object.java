package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.math.BigDecimal;

/**     
 * Transformer class that can transform <code>BigDecimal</code> values
 * to <code>Object</code> types and vice-versa. 
 * 
 * 
 * @see IDataTransformer 
 */ 
public class DataTransformerBigDecimal2Object implements IDataTransformer
{
   
    // Constructor -----------------------------------------------------------------

    /**
     * Default constructor.
     */
    public DataTransformerBigDecimal2Object()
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
        if(value instanceof BigDecimal)
        {
            return (BigDecimal) value;
        }
        else
        if(value instanceof String)
        {
            return new BigDecimal((String)value);
        }
        else
        if(value instanceof Number)
        {
            return new BigDecimal(((Number)value).toString());
        }
        else
        {
            throw new DataTransformationException("Could not transform value of type " + value.getClass().getName() + " to BigDecimal");
        }
    }

}
