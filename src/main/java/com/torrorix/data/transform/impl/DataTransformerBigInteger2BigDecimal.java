package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.math.BigDecimal;
import java.math.BigInteger;

/**     
 * Transformer class that transforms a <code>BigInteger</code> value
 * into a <code>BigDecimal</code> value with a fixed scale (<code>to</code>)
 * and a <code>BigDecimal</code> value back into its unscaled
 * <code>BigInteger</code> value (<code>from</code>).
 * 
 * @see IDataTransformer 
 */ 
public class DataTransformerBigInteger2BigDecimal implements IDataTransformer 
{
    /* Determines the position of the comma used
     * during the transformation of a number
     */
 	private int mCommaPos;
     
    // Constructor ------------------------------------------------------------------
 	
 	/**
 	 * Constructor.
 	 * 
 	 * @param commaPos the position of the comma in the number
 	 * to be transformed.
 	 */
    public DataTransformerBigInteger2BigDecimal(int commaPos)
    {
        mCommaPos = commaPos;
    }

    /* (non-Javadoc)
     * 
     * @throws DataTransformationException see {@link IDataTransformer.to(Object)}
     * 
     * @see com.torrorix.data.transform.IDataTransformer#to(java.lang.Object)
     */
    public Object to(Object value) throws DataTransformationException
    {
        return new BigDecimal((BigInteger)value, mCommaPos);
    }

    /* (non-Javadoc)
     * 
     * @throws DataTransformationException see {@link IDataTransformer.from(Object)}
     * 
     * @see com.torrorix.data.transform.IDataTransformer#from(java.lang.Object)
     */
    public Object from(Object value) throws DataTransformationException
    {
        return ((BigDecimal)value).unscaledValue();
    }
}
