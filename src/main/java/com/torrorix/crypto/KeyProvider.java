/*
 * Shared constants and accessors for key holders: the raw Key and its Base64 export.
 */
package com.torrorix.crypto;

import java.security.Key;

public interface KeyProvider
{
    public final static String ALGORITHM = "DES";

    public final static int KEY_SIZE = 56;

    public Key getKey2();

    public Base64String exportKey();
}
