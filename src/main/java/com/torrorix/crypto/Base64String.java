/*
 * Holds Base64 text and converts it both ways: bytes are encoded as MIME lines of at most 76
 * characters joined by LF, and malformed text is reported as an IOException when decoded.
 */
package com.torrorix.crypto;

import java.io.IOException;
import java.util.Base64;

public class Base64String
{
    private String value;

    public Base64String(byte[] aBytes)
    {
        value = Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(aBytes);
    }

    /**
     * The text is stored without any check, so bad input only fails later, in decodeBytes.
     */
    public Base64String(String aBytes)
    {
        value = aBytes;
    }

    public byte[] decodeBytes() throws IOException
    {
        try {
            return Base64.getMimeDecoder().decode(value);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }

    public String toString()
    {
        return value;
    }
}
