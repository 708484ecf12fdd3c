package com.torrorix.crypto;

import com.sun.crypto.provider.SunJCE;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;


/**
 * Example of typical use of this API
 * <PRE>
 * // 1. Generate a key  
 * String sKey = Crypto.generateKey();
 * 
 * // 2. Encrypt some confidential data  
 * String sEnc = "TopSecretData";
 * System.out.println("Original, encrypted, decrypted: "+sEnc+" / ");
 * sEnc = Crypto.encryptWith(sKey, sEnc);
 * System.out.print(sEnc+" / ");
 * sEnc = Crypto.decryptWith(sKey, sEnc); 
 * System.out.println(sEnc);
 * 
 * // 3. Encrypt that key
 * String sWrap = Crypto.wrapKey(sKey);
 * 
 * //...
 *
 * // Ask for a key 
 * sKey = "";
 * do { 
 *   sKey = JOptionPane.showInputDialog(null, "Please enter the key");
 * } while (!Crypto.isValidKey(sKey)) ;
 * </PRE>
 */
public class Crypto
{           
    public static boolean verified = false;
    static
    {
        Security.addProvider(new SunJCE());
    }

   /**
    * Checks that the key is valid.
    * 
    * @param aKey Key to validate
    * @throws InvalidKeyException if the key is not valid
    */
    public static void validateKey(String aKey) throws InvalidKeyException
    {
        try { new DesKey(aKey); } catch (InvalidKeyException e) { throw e; }
    }

   /**
    * Decrypt a String
    * @param aKey Encryption key
    * @param aData String to decrypt
    * @return Decoded String
    */
    public static String decryptWith(String aKey, String aData) throws InvalidKeyException,
            BadPaddingException, NoSuchAlgorithmException,
            NoSuchPaddingException, IllegalBlockSizeException, IOException
    {
        return new PayloadCodec(new DesKey(new Base64String(aKey)))
                .decrypt(aData);
    }

   /**
    * Decrypt an input String with master key.
    * 
    * @param aData String to decrypt
    * @return Decoded String
    * @throws BadPaddingException
    * @throws InvalidKeyException
    * @throws NoSuchAlgorithmException
    * @throws NoSuchPaddingException
    * @throws IllegalBlockSizeException
    */
    public static String decrypt(String aData) throws InvalidKeyException,  
            BadPaddingException, NoSuchAlgorithmException,
            NoSuchPaddingException, IllegalBlockSizeException
    {
        byte[] lBytes = null;
        try {
            lBytes = Base64.getMimeDecoder().decode(aData);
        } catch (IllegalArgumentException lIOEx) {
            throw new java.security.InvalidKeyException(lIOEx.getMessage());
        }
        byte[] lVal     = new KeyedCipher(MasterKey.getInstance()).decrypt(lBytes);   
                      
        return new Base64String(lVal).toString();
    }
    
   /**
    * Encrypt a String
    * param aKey Encryption key
    * param aData String to encrypt
    * return Encoded String
    */
    public static String encryptWith(String aKey, String aData) throws InvalidKeyException,
            BadPaddingException, NoSuchAlgorithmException,
            NoSuchPaddingException, IllegalBlockSizeException, IOException
    {
        return new PayloadCodec(new DesKey(new Base64String(aKey)))
                .encrypt(aData);
    }

    /**
     * Encrypt a String with master key
     * @param aKey Input key to encrypt
     * @return Encoded String
     */
    public static String wrapKey(String aKey) throws InvalidKeyException,
            BadPaddingException, NoSuchAlgorithmException,
            NoSuchPaddingException, IllegalBlockSizeException
    {
        return new DesKey(aKey).wrapKey();
    }

    /**
    * Generate a new encryption key
    * 
    * @return Encryption key in a String
    * @throws NoSuchAlgorithmException
    */
    public static String generateKey() throws NoSuchAlgorithmException
    {
        return new DesKey().exportKey().toString();
    }

   /**
    * Returns true when the key is valid.  
    * <p>
    * It may be used to test user input before any key operation 
    * 
    * @param aKey Key to test
    * @return true if the key is valid, false otherwise.  
    */
    public static boolean isValidKey(String aKey)
    {
        try {
            validateKey(aKey);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
