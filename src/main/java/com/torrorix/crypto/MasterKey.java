/*
 * Lazily builds one process-wide key from a built-in Base64 constant and hands it out through
 * KeyProvider. KeyedCipher uses it to wrap and unwrap keys. Both the key text and its algorithm
 * name come from xorString.
 */
package com.torrorix.crypto;

import java.io.IOException;
import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

public class MasterKey implements KeyProvider
{
    /**
     * Built when the class loads; Base64String stores the text unchecked, so malformed text only
     * fails inside getInstance.
     */
    private static final Base64String X_XXX=new Base64String(xorString(""));
    
    private Key key;

    private static MasterKey instance = null;

    private MasterKey(Key aKey) { key = aKey; }

    public static MasterKey getInstance() 
    {
        if (instance != null)
            return instance;
        // A decode failure is swallowed and null is returned while instance stays unset. Every
        // later call therefore retries, and callers must expect null.
        try {
            SecretKeySpec ssp = new SecretKeySpec(X_XXX.decodeBytes(), xorString(""));
            instance = new MasterKey(ssp);
            return instance;
        } catch (IOException ioEx) { }
        return null;
    }

    public Key getKey2() { return key; }

    public Base64String exportKey() { return new Base64String(key.getEncoded()); }

   /**
    * Character string decoding function.
    * <p>
    * Uses the character by character XOR with predefined values to produce quasi-unreadable Strings.
    * 
    * @param aWord Encoded character string
    * @return Decoded Strings
    */
    private static String xorString(String aWord)
    {
        // Uses the same positional XOR with five constants as the other classes but with different
        // constants, so encoded strings cannot be shared between classes.
        char [] chrs = aWord.toCharArray();
        for (int i = 0; i < chrs.length; i++)
        {
            switch (i%5)
            {
                case 0:                                
                    chrs[i] = (char) (chrs[i] ^ 19);
                   break;
                case 1:                                
                    chrs[i] = (char) (chrs[i] ^ 47);
                   break;
                case 2:                                
                    chrs[i] = (char) (chrs[i] ^ 14);
                    break;
                case 3:                                
                    chrs[i] = (char) (chrs[i] ^ 35);
                    break;
                default:
                    chrs[i] = (char) (chrs[i] ^ 1);
            }
        }
        return new String(chrs);
    }
}
