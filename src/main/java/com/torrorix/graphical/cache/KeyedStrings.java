/*
 * Holds strings keyed by int, where the key ANY_KEY (-1) acts as a fallback for keys that have no
 * entry of their own. Adding a key that is already present throws SnpsInvalidValueException, with
 * a message formatted from a resource bundle pattern using the value and the key. A missing key
 * falls back to the ANY_KEY entry, and then to an empty string.
 */
package com.torrorix.graphical.cache;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SnpsInvalidValueException;

import java.util.HashMap;
import java.util.ResourceBundle;

public class KeyedStrings
{
    /**
     * Loaded once when the class initialises; if the bundle cannot be found, class initialisation
     * fails.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeText(""));

    protected HashMap values = new HashMap();

    public static final int ANY_KEY = -1;

    /**
     * Format pattern read from the bundle, which put fills with the value and then the key.
     */
    public static final String DUPLICATE_MESSAGE = bundle.getString(decodeText(""));

    public KeyedStrings()
    {
    }

    public KeyedStrings(String value)
    {
        this(value, ANY_KEY);
    }

    /**
     * A freshly created map cannot hold a duplicate, so the exception is swallowed.
     */
    public KeyedStrings(String value, int key)
    {
        this();
        try
        {
            addAt(value, key);
        }
        catch(SnpsInvalidValueException exc)
        {}
    }

    /**
     * Throws when key1 equals key2, and by then value1 is already stored.
     */
    public KeyedStrings(String value1, int key1, String value2, int key2)
        throws SnpsInvalidValueException
    {
        this();
        this.addAt(value1, key1);
        this.addAt(value2, key2);
    }

    public KeyedStrings addDefault(String value)
        throws SnpsInvalidValueException
    {
        return addAt(value, ANY_KEY);
    }

    public KeyedStrings addAt(String value, int key)
        throws SnpsInvalidValueException
    {
        return put(value, new Integer(key));
    }

    /**
     * For example, put("a", 3) followed by put("b", 3) throws, and the map keeps "a".
     */
    public KeyedStrings put(String value, Integer key)
        throws SnpsInvalidValueException
    {
        if(values.containsKey(key))
            throw new SnpsInvalidValueException(new PrintfFormat(DUPLICATE_MESSAGE).sprintf(new Object[] {
                                                                                            value,
                                                                                            key}));
        values.put(key, value);

        return this;
    }

    public String getDefault()
    {
        return getAt(ANY_KEY);
    }

    public String getAt(int key)
    {
        return get(new Integer(key));
    }

    /**
     * Freshly boxed Integer keys work because Integer compares by value. For example, with entries
     * 2 and -1, get(2) returns entry 2 and get(7) returns entry -1.
     */
    public String get(Integer key)
    {
        if(values.containsKey(key))
            return (String)values.get(key);

        if(values.containsKey(new Integer(ANY_KEY)))
            return (String)values.get(new Integer(ANY_KEY));

        return "";
    }

    // XOR with a repeating five-value key
    private static String decodeText(String value)
    {
        char[] chars = value.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 124;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }
}
