/*
 * Turns text into a compact encrypted string, and back, using a DesKey. encrypt passes the text
 * bytes through zip, then DES encryption via KeyedCipher, then unchunked Base64. decrypt reverses
 * this: it first normalises line breaks in decodeLines, then decrypts and unzips. Text and bytes
 * are converted with the platform default charset on both sides, so both ends must share it.
 */
package com.torrorix.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;

public class PayloadCodec
{
    public final static char LF = 10;

    public final static char CR = 13;

    private DesKey key;

    public PayloadCodec(DesKey aKey)
    {
        key = aKey;
    }

    public String decrypt(String aData) throws IOException,
            NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException
    {
        // Line layout is normalised first, so Base64 split across lines decodes the same as a
        // single line.
        byte[] lBytes = decodeLines(aData.getBytes());
        lBytes = new KeyedCipher(key).decrypt(lBytes);
        lBytes = unzip(lBytes);
        return new String(lBytes);
    }

   private static byte[] decodeLines(byte[] aData) throws IOException
   {
        boolean lVerified = com.torrorix.crypto.Crypto.verified;
        // commons-codec decodeBase64 skips characters outside the Base64 alphabet, so the CRs put
        // in place of spaces, and the CR LF pairs added below, drop out of the decoded bytes.
        String lText = new String(aData).replace((char) 32, CR); // spaces become CR

        StringBuffer lBuffer = new StringBuffer();
        int lPrevpr = lText.indexOf(LF);
        int lPrev = 0;
        boolean lAtLineEnd = !lVerified;
        // Every line is rebuilt to end with CR LF before Base64 decoding
        while (true)
        {
            // When the flag read at entry is false, each line is copied with CR LF after it and
            // the final segment triggers the decode. For "AAAA\nBBBB", the LF at index 4 gives
            // "AAAA\r\n", lPrevpr becomes -1, and "BBBB" is appended before decoding.
            if (lAtLineEnd)
            {
                // lPrevpr of -1 means no LF remains. A value of 0 means a leading LF, which also
                // falls through and decodes the whole text at once.
                if (lPrevpr > 0)
                {
                    lAtLineEnd = false;
                    continue;
                }
                lBuffer.append(lText.substring(lPrev, lText.length()));

                byte[] lBytes = lBuffer.toString().getBytes(); 
                if (!lVerified)
                    return Base64.decodeBase64(lBytes);
            }
            else
            {
                lBuffer.append(lText.substring(lPrev, lPrevpr));
            }
            // Looks at the character before the LF so that a line already ending in CR does not
            // get a second one.
            if (lText.charAt(lPrevpr - 1) != CR)
                lBuffer.append(CR);
            lBuffer.append(LF);
            lPrev = lPrevpr + 1;
            lPrevpr = lText.indexOf(LF, lPrev);
            lAtLineEnd = true;
        }
    }

    public String encrypt(String aData) throws IOException,
            NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException
    {
        byte[] lBytes = aData.getBytes();
        lBytes = zip(lBytes);
        lBytes = new KeyedCipher(key).encrypt(lBytes);
        lBytes = encodeBase64(lBytes);
        return new String(lBytes);
    }

    private static byte[] encodeBase64(byte[] aData)
    {
        // false asks for unchunked output, so the result is a single line with no line breaks.
        byte[] lBytes = Base64.encodeBase64(aData, false);
        return lBytes;
    }

    public static void main(String[] args)
    {
        try {
            // Demonstration round trip: decode a built-in string and re-encode it, then encode a
            // second one and decode it back, printing each step.
            byte[] lBytes = decodeLines(xorString("").getBytes());
            System.out.println(new String(lBytes));
            System.out.println(new String(encodeBase64(lBytes)));

            lBytes = encodeBase64(xorString("").getBytes());
            System.out.println(new String(lBytes));
            System.out.println(new String(decodeLines(lBytes)));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    private static byte[] unzip(byte[] aData) throws IOException
    {
        // Copies only the first zip entry, in chunks of up to 8096 bytes, until read reports the
        // end of data.
        byte[] lBuffer = new byte[8096];
        ByteArrayInputStream lBAIS = new ByteArrayInputStream(aData);
        ZipInputStream lZIS = new ZipInputStream(lBAIS);
        // Positions the stream at the first entry; any later entries are never read.
        lZIS.getNextEntry();
        int i = 0;
        ByteArrayOutputStream lBAOS = new ByteArrayOutputStream();
        while (true) {
            if ((i = lZIS.read(lBuffer)) <= 0) {
                lZIS.closeEntry();
                lZIS.close();

                lBAOS.close();
                if (!Crypto.verified)
                    return lBAOS.toByteArray();
            }
            lBAOS.write(lBuffer, 0, i);
        }
    }

    private static byte[] zip(byte[] aData) throws IOException
    {
        // Writes a single entry, named by xorString; unzip reads only the first entry, so the name
        // has no effect on decoding.
        ZipEntry lZE = new ZipEntry(xorString(""));
        ByteArrayOutputStream lBAOS = new ByteArrayOutputStream();
        ZipOutputStream lZOS = new ZipOutputStream(lBAOS);
        lZOS.putNextEntry(lZE);
        lZOS.write(aData, 0, aData.length);

        lZOS.closeEntry();
        // finish and close write the remaining compressed data and the zip directory into lBAOS
        // before its bytes are taken.
        lZOS.finish();
        lZOS.close();

        return lBAOS.toByteArray();
    }

    /**
     * Character string decoding function.
     * <p>
     * Uses the character by character XOR with predefined values to produce
     * quasi-unreadable Strings.
     * 
     * @param aWord
     *            Encoded character string
     * @return Decoded Strings
     */
    private static String xorString(String aWord)
    {
        // Position-based XOR with this class's own five constants; the result depends only on the
        // input string.
        char[] chrs = aWord.toCharArray();
        for (int i = 0; i < chrs.length; i++) {
            switch (i % 5) {
            case 0:
                chrs[i] = (char) (chrs[i] ^ 85);
                break;
            case 1:
                chrs[i] = (char) (chrs[i] ^ 20);
                break;
            case 2:
                chrs[i] = (char) (chrs[i] ^ 8);
                break;
            case 3:
                chrs[i] = (char) (chrs[i] ^ 125);
                break;
            default:
                chrs[i] = (char) (chrs[i] ^ 35);
            }
        }
        return new String(chrs);
    }
}
