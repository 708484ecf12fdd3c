/*
 * Runs one-shot encryption and decryption of whole byte arrays with the key supplied by a
 * KeyProvider. Each call builds a new Cipher from a transformation name produced by xorString and
 * initialises it with the provider's key at that moment. As a result, no cipher state is shared
 * between calls, and a provider whose key changes is picked up on the next call.
 */
package com.torrorix.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class KeyedCipher
{
    private static final String EMPTY = "";

    /**
     * Can be null when MasterKey.getInstance returned null; encrypt and decrypt then throw
     * NullPointerException at getKey2.
     */
    private KeyProvider keyProvider;

    public KeyedCipher(KeyProvider keyProvider)
    {
        this.keyProvider = keyProvider;
    }

    public byte[] decrypt(byte[] aData) throws NoSuchAlgorithmException, 
                            InvalidKeyException, BadPaddingException, 
                            IllegalBlockSizeException, NoSuchPaddingException
    {
        Cipher lCipher = Cipher.getInstance(xorString(EMPTY));
        // Decryption needs the same key that encrypted the data; a wrong key or damaged input
        // surfaces as one of the declared checked exceptions.
        lCipher.init(Cipher.DECRYPT_MODE, keyProvider.getKey2());
        return lCipher.doFinal(aData);
    }
  
    public byte[] encrypt(byte[] aData)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException
    {
        Cipher lCipher = Cipher.getInstance(xorString(EMPTY));
        lCipher.init(Cipher.ENCRYPT_MODE, keyProvider.getKey2());
        // doFinal processes the whole array in a single step, so the output for one call never
        // depends on earlier calls.
        return lCipher.doFinal(aData);
    }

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
        // Each character is XORed with one of five constants chosen by its index modulo 5. Because
        // XOR is its own inverse, applying the function twice returns the input.
        char [] chrs = aWord.toCharArray();
        for (int i = 0; i < chrs.length; i++)
        {
            switch (i%5)
            {
                case 0:
                    chrs[i] = (char) (chrs[i] ^ 97);
                   break;
                case 1:                                
                    chrs[i] = (char) (chrs[i] ^ 105);
                   break;
                case 2:                                
                    chrs[i] = (char) (chrs[i] ^ 71);
                    break;
                case 3:                                
                    chrs[i] = (char) (chrs[i] ^ 8);
                    break;
                default:                                
                    chrs[i] = (char) (chrs[i] ^ 60);
            }
        }
        return new String(chrs);
    }    

}
