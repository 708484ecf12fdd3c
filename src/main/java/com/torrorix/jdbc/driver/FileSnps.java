/*
 * Abstract base that holds shared marker key strings and a global active flag for the file-driver
 * types, while equals, hashCode and toString defer to SnpsObject. Three further key strings are
 * built by decode once, when the class is initialised.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.core.SnpsObject;

public abstract class FileSnps extends SnpsObject
{

    public FileSnps()
    {
    }

    public boolean equals(Object obj)
    {
        return super.equals(obj);
    }

    public int hashCode()
    {
        return super.hashCode();
    }

    public static void main(String args[])
    {
    }

    public String toString()
    {
        return super.toString();
    }

    public static final String snpsStartKey = "$$SNPS_START_KEY";
    public static final String snpsEndKey = "$$SNPS_END_KEY";
    public static final String jmsStartKey = "$$JMS_START_KEY";
    public static final String jmsEndKey = "$$JMS_END_KEY";
    static String keyStringOne = decode("");
    static String keyStringTwo = decode("");
    static String keyStringThree = decode("");
    /**
     * Public and static, so every subclass and caller shares, and can change, this one flag.
     */
    public static boolean active = false;

    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        // Uses the same position-mod-5 XOR scheme as the driver, but with this class's own five
        // constants.
        for(int i = 0; i < ac.length; i++)
            switch(i % 5)
            {
            default:
                ac[i] ^= 82;
                break;

            case 0: // '\0'
                ac[i] ^= 73;
                break;

            case 1: // '\001'
                ac[i] ^= 67;
                break;

            case 2: // '\002'
                ac[i] ^= 123;
                break;

            case 3: // '\003'
                ac[i] ^= 57;
                break;
            }

        return new String(ac);
    }

}
