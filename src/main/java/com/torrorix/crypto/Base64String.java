package com.torrorix.crypto;

import java.io.IOException;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class Base64String
{
    private String value;

    public Base64String(byte[] aBytes)
    {
        value = new BASE64Encoder().encode(aBytes);
    }

    public Base64String(String aBytes)
    {
        value = aBytes;
    }

    public byte[] decodeBytes() throws IOException
    {
        return new BASE64Decoder().decodeBuffer(value);
    }

    public String toString()
    {
        return value;
    }
}
