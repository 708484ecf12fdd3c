package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.math.BigDecimal;

/**     
 * Transformer class that verifies if amount of decimals in a given
 * <code>BigDecimal</code> value does not exceed a certain maximum.
 * The transformation consists in doing nothing, both ways(from and to)
 * of the transformation, although a check will be made in <code>from</code>
 * to verify the scale of the given <code>BigDecimal</code> value.
 * 
 * @see IDataTransformer 
 */ 
public class DataTransformerBigDecimalScaleVerifier implements IDataTransformer
{

    /* Number of maximum decimals a given <code>BigDecimal</code> value
     * can have.
     */
    private int mMaxDecimals;

    // Constructor -----------------------------------------------------------------------

    /**
     * Constructor.
     * 
     * @param maxDecimals maximum decimals allowed in the number to be transformed.
     */
    public DataTransformerBigDecimalScaleVerifier(int maxDecimals)
    {
        mMaxDecimals = maxDecimals;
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
        if (value != null && value instanceof BigDecimal) {
            BigDecimal number = (BigDecimal) value;
            if (number.scale() > mMaxDecimals) {
                throw new DataTransformationException("Too many decimals: " + number.toString() + " has more than " + mMaxDecimals + " decimals");
            }
        }
        
        return value;
    }

}
