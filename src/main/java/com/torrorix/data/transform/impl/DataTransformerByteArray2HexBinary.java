package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

/**     
 * Transformer class that can transform <code>byte[]</code> values into their hexadecimal
 * character array representation and vice versa.
 */
public class DataTransformerByteArray2HexBinary implements IDataTransformer
{
    /**
     * Used building output as Hex
     */
	final private static char[] DIGITS = 
		{
             '0','1','2','3','4','5','6','7',
             '8','9','A','B','C','D','E','F'
		};
	
    /**
     * Default constructor.
     * 
     */
    public DataTransformerByteArray2HexBinary()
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
        return encodeHex((byte[])value);
    }

    /* (non-Javadoc)
     * 
     * @throws DataTransformationException see {@link IDataTransformer.from(Object)}
     * 
     * @see com.torrorix.data.transform.IDataTransformer#from(java.lang.Object)
     */
    public Object from(Object value) throws DataTransformationException
    {
        return decodeHex((char[])value);
    }
    
    /**
     * 
     * It converts an array of characters into an array of bytes by
     * reversing the application of {@link #encodeHex(byte[])}.
     * 
     * @param array the input array of characters
     * @return an output array of bytes
     */
    protected byte[] decodeHex(char[] array) throws DataTransformationException
    {
        int length = array.length;

        if ((length & 0x01) != 0) 
        {
            throw new DataTransformationException("Odd number of characters.");
        }

        byte[] out = new byte[length >> 1];

        // two characters form the hex value.
        for(int i=0, j=0; j < length; i++) 
        {
            int f = toDigit(array[j], j) << 4;
            j++;
            f = f | toDigit(array[j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }

        return out;
    }

    /**
     * 
     * It converts a character into an integer.
     * 
     * @param character to be converted
     * @param index the character index in the array (for error handling purposes)
     * @return an integer
     */
    protected int toDigit(char character, int index) throws DataTransformationException
    {
        int digit = Character.digit(character, 16);

        if(digit == -1) 
        {
            throw new DataTransformationException("Illegal hexadecimal charcter " + character + " at index " + index);
        }

        return digit;
    }
    
    /**
     * 
     * It converts an array of bytes into an array of upper-case hexadecimal characters.
     * 
     * @param array the input array of bytes
     * @return an output array of characters
     */
    public char[] encodeHex(byte[] array)
    {
       int length = array.length;
       char[] out = new char[length << 1];

       // Two characters form the hex value.
       for (int i=0, j=0; i < length; i++) 
       {
          out[j++] = DIGITS[(0xF0 & array[i]) >>> 4];
          out[j++] = DIGITS[0x0F & array[i]];
       }

       return out;
    }

}
