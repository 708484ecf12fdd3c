package com.torrorix.graphical.listview;

import com.torrorix.graphical.api.FigureException;

/**
 * Indicates duplicate mapping.
 */
public class DuplicateEntryException extends FigureException 
{
    
    private String prefix = null;
    private String suffix = null;
   
    /**
     * Constructor with prefix and suffix to split the message.
     * @param prefix_p Text to be printed before the node's title.
     * @param suffix_p Text to be printed after the node's title.
     */
    public DuplicateEntryException(String prefix_p, String suffix_p)
    {
        prefix = prefix_p;
        suffix = suffix_p;
    }
    
    /**
     * Builds the message from the prefix and the suffix.
     */
    @Override
	public String getMessage()
    {
        return prefix + unscramble("") + suffix;
    }

    private static String unscramble(String value)
    {
        char[] array = value.toCharArray();
        int length = array.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 33;
                break;
            case 1:
                key = 24;
                break;
            case 2:
                key = 84;
                break;
            case 3:
                key = 21;
                break;
            default:
                key = 29;
                break;
            }
            array[i] = (char)(array[i] ^ key);
        }
        return new String(array);
    }
 
}
