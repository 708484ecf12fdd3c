/*
 * Holds one text entry made of a key, a code and a description. The constructor copies the key and
 * code and runs the description through StringTools.replaceNVL, while the setters later replace
 * code or description as given. toString joins the three values with separator strings from
 * decodeString.
 */
package com.torrorix.dwg.codeinterpretor;

import com.torrorix.core.StringTools;
import com.torrorix.sql.DbInt;

import java.util.ResourceBundle;

/**
 *	Encapsule la description d'un text technique.
 */

public class Description
{
    /**
     * Static fields initialize in the order they are written, so this bundle must come before
     * nullMessage, which reads from it.
     */
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));
    private DbInt key;
    private String code;
    private String description;

    private static final String nullMessage = messages.getString(decodeString(""));

    /**
     * The code must not be null, because new String(code) throws NullPointerException. The
     * description reaches new String only through replaceNVL.
     */
    public Description(DbInt key, String code, String description)
    {
        super();
        this.key = new DbInt(key);
        this.code = new String(code);
        this.description = new String(StringTools.replaceNVL(description));
    }

    public String getDescription()
    {
        return description;
    }

    public String getCode()
    {
        return code;
    }

    public static void main(String[] args)
    {
    }

    public static void init()
    {
    }

    /**
     * Unlike the constructor, this stores the reference as given, with no copy and no replaceNVL,
     * so a null description can be set here.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * The result is the key, a separator, the code, a separator, then the description.
     * StringBuffer.append writes the text null for a null code or description.
     */
    public String toString()
    {
        return new String(new StringBuffer(decodeString(""))
            .append(key.toString()).append(decodeString(""))
            .append(code).append(decodeString(""))
            .append(description).toString());
    }

/**
 * Each character is XORed with one of five fixed values picked by its index mod 5, so index 7 uses
 * 31. Applying the method twice restores the input.
 */
private static String decodeString(String str) {  char[] c = str.toCharArray(); int len = c.length; int shift = 0; for (int i = 0; i < len; i++) { switch (i % 5) { case 0: shift = 24; break; case 1: shift = 9; break; case 2: shift = 31; break; case 3: shift = 94; break; default: shift = 100; } c[i] ^= shift; } return new String(c); }

}
