/*
 * Decodes Base64 with the MIME decoder, which ignores line breaks.
 */
package com.torrorix.license;

import java.util.Base64;

/**
 * Reads a key written in Base64.
 */
class KeyDecoder
{
    byte[] decode(String base64)
    {
        return Base64.getMimeDecoder().decode(base64);
    }
}
