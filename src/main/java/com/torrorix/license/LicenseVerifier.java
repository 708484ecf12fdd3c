/*
 * Holds license entries read from an XML stream and checks them against a signature made with an
 * embedded public key. parse() runs a SAX reader whose events DelegatingSaxHandler passes to a
 * LicenseEntryHandler, which is given this verifier, and to the LicenseFileParser in licenseInfo.
 * verifySignature() sorts a copy of the entries, joins their fields into bytes and verifies them
 * against the hex signature stored in the limit field of the signature entry. The public key text
 * is built once, at class load, from 79 decoded pieces. Call parse() before verifySignature() or
 * validateEntries(); entries pile up across parses until clearEntries() runs.
 */
package com.torrorix.license;

import com.torrorix.tools.core.SnpsTools;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LicenseVerifier
{
    public static final String EMPTY = "";
    /**
     * Raw list of LicenseEntry objects in insertion order; it may hold duplicate labels, and
     * lookups return the first match.
     */
    private Vector entries;
    /**
     * Reset at the start of every parse(), so getLicenseValue() and getLicenseKey() reflect only
     * the most recent stream.
     */
    private LicenseFileParser licenseInfo;
    /**
     * Each keyPart field holds one decoded piece of the public key; the static block joins them in
     * numeric order 1 to 79 into publicKey, so reordering pieces changes the key.
     */
    private static String keyPart1;
    private static String keyPart2;
    private static String keyPart3;
    private static String keyPart4;
    private static String keyPart5;
    private static String keyPart6;
    private static String keyPart7;
    private static String keyPart8;
    private static String keyPart9;
    private static String keyPart10;
    private static String keyPart11;
    private static String keyPart12;
    private static String keyPart13;
    private static String keyPart14;
    private static String keyPart15;
    private static String keyPart16;
    private static String keyPart17;
    private static String keyPart18;
    private static String keyPart19;
    private static String keyPart20;
    private static String keyPart21;
    private static String keyPart22;
    private static String keyPart23;
    private static String keyPart24;
    private static String keyPart25;
    private static String keyPart26;
    private static String keyPart27;
    private static String keyPart28;
    private static String keyPart29;
    private static String keyPart30;
    private static String keyPart31;
    private static String keyPart32;
    private static String keyPart33;
    private static String keyPart34;
    private static String keyPart35;
    private static String keyPart36;
    private static String keyPart37;
    private static String keyPart38;
    private static String keyPart39;
    private static String keyPart40;
    private static String keyPart41;
    private static String keyPart42;
    private static String keyPart43;
    private static String keyPart44;
    private static String keyPart45;
    private static String keyPart46;
    private static String keyPart47;
    private static String keyPart48;
    private static String keyPart49;
    private static String keyPart50;
    private static String keyPart51;
    private static String keyPart52;
    private static String keyPart53;
    private static String keyPart54;
    private static String keyPart55;
    private static String keyPart56;
    private static String keyPart57;
    private static String keyPart58;
    private static String keyPart59;
    private static String keyPart60;
    private static String keyPart61;
    private static String keyPart62;
    private static String keyPart63;
    private static String keyPart64;
    private static String keyPart65;
    private static String keyPart66;
    private static String keyPart67;
    private static String keyPart68;
    private static String keyPart69;
    private static String keyPart70;
    private static String keyPart71;
    private static String keyPart72;
    private static String keyPart73;
    private static String keyPart74;
    private static String keyPart75;
    private static String keyPart76;
    private static String keyPart77;
    private static String keyPart78;
    private static String keyPart79;
    /**
     * Text of the public key that KeyDecoder turns into X.509 key bytes on every verifySignature()
     * call.
     */
    private static String publicKey;
    /**
     * Set in the static block and exposed only through the package-private getConfigValue().
     */
    private static String configValue;
    private static final String EMPTY_PREFIX = "";
    private static final String EMPTY_SUFFIX = "";
    public static final String EMPTY_NAME = "";
    public static final String EMPTY_VALUE = "";
    
    public LicenseVerifier() {
        super();
        this.entries = new Vector();
        this.licenseInfo = new LicenseFileParser(false);
    }
    
    /**
     * Appends without checking for an existing label, so a second entry with the same label is
     * ignored by findEntry() while it is still included in the signed data.
     */
    public void addEntry(final LicenseEntry licenseEntry) throws ParseException {
        this.entries.add(licenseEntry);
    }
    
    protected byte[] buildSignedData() {
        // A clone is sorted so that the order in entries, which callers can see through
        // getEntries(), is left unchanged.
        final Vector vector = (Vector)this.entries.clone();
        Collections.sort(vector, new LicenseEntryLabelComparator(this));
        final StringBuffer sb = new StringBuffer();
        final Iterator<LicenseEntry> iterator = vector.iterator();
        while (iterator.hasNext()) {
            final LicenseEntry licenseEntry = iterator.next();
            // The signature entry itself is not part of the signed data
            if (licenseEntry.getLabel().equals(xorDecode(""))) {
                continue;
            }
            // Fields are appended with no separator in the order label, limit, key, type; two
            // entries contributing A1xy and B2zw give A1xyB2zw, so any change to a field, to the
            // comparator or to this order changes the bytes and breaks verification.
            sb.append(licenseEntry.getLabel());
            sb.append(licenseEntry.getLimit());
            sb.append(licenseEntry.getKey());
            sb.append(licenseEntry.getType());
        }
        // getBytes() with no argument uses the platform default charset, so non-ASCII field values
        // can yield different bytes on different platforms.
        return sb.toString().getBytes();
    }
    
    /**
     * Runs each entry's validate() in list order; the first exception stops the loop, so later
     * entries are not checked.
     */
    public void validateEntries() throws LicenseValidationException, LicenseRestrictionException {
        final Iterator<LicenseEntry> iterator = this.getEntries().iterator();
        while (iterator.hasNext()) {
            final LicenseEntry licenseEntry = iterator.next();
            licenseEntry.validate();
        }
    }
    
    // Each byte is stored as two hex digits, offset by 128
    private static byte[] decodeHex(final String s) {
        if (s.length() == 0) {
            return new byte[0];
        }
        // Two characters make one byte and an odd trailing character is dropped by the integer
        // division; for example FF gives 255 - 128 = 127, 80 gives 0 and 00 gives -128. A non-hex
        // pair throws NumberFormatException.
        final byte[] array = new byte[s.length() / 2];
        for (int i = 0; i < array.length; ++i) {
            array[i] = (byte)(Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16) - 128);
        }
        return array;
    }
    
    /**
     * Returns the live list, not a copy, so changes made by a caller affect signing, validation
     * and lookups.
     */
    public Vector getEntries() {
        return this.entries;
    }
    
    /**
     * Linear search by exact, case-sensitive label; returns the first match, or null when no label
     * matches.
     */
    public LicenseEntry findEntry(final String anObject) {
        final Iterator<LicenseEntry> iterator = this.getEntries().iterator();
        while (iterator.hasNext()) {
            final LicenseEntry licenseEntry = iterator.next();
            if (licenseEntry.getLabel().equals(anObject)) {
                return licenseEntry;
            }
        }
        return null;
    }
    
    /**
     * Only delegates to findEntry(); it sets nothing.
     */
    public LicenseKey setType(final String anObject) {
        return this.findEntry(anObject);
    }
    
    /**
     * Same lookup as findEntry(), returning null when the label is absent.
     */
    public LicenseEntry getLicense(final String anObject) {
        return this.findEntry(anObject);
    }
    
    /**
     * Has a side effect: when no signature entry exists, a new one is added to entries, so calling
     * verifySignature() can grow the list.
     */
    protected LicenseEntry findOrCreateDefaultEntry() {
        final Iterator<LicenseEntry> iterator = this.getEntries().iterator();
        while (iterator.hasNext()) {
            final LicenseEntry licenseEntry = iterator.next();
            if (licenseEntry.getLabel().equals(xorDecode(""))) {
                return licenseEntry;
            }
        }
        // No signature entry yet: register an empty one
        final LicenseEntry defaultEntry = new LicenseEntry();
        defaultEntry.setLabel(xorDecode(""));
        defaultEntry.setLimit("");
        defaultEntry.setKey("");
        defaultEntry.setType("");
        try {
            this.addEntry(defaultEntry);
        }
        catch (ParseException ex) {
        }
        return defaultEntry;
    }
    
    /**
     * Entries are not cleared here, so parsing a second stream adds to the entries already held;
     * call clearEntries() first to start fresh.
     */
    public void parse(final InputStream inputStream) throws ParserConfigurationException, SAXException, IOException {
        final SAXParserFactory instance = SAXParserFactory.newInstance();
        // Features must be set on the factory before newSAXParser(); a feature the parser does not
        // support makes setFeature throw instead of being ignored.
        instance.setValidating(false);
        instance.setFeature(xorDecode(""), true);
        instance.setFeature(xorDecode(""), false);
        // External general and parameter entities are turned off so the parser does not fetch
        // outside content named in the document.
        instance.setFeature("http://xml.org/sax/features/external-general-entities", false);
        instance.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        final XMLReader xmlReader = instance.newSAXParser().getXMLReader();
        // Must run before parsing so that values from an earlier stream do not carry into this
        // one.
        this.licenseInfo.reset();
        // Both handlers see every SAX event of the same pass, so the stream is read only once.
        xmlReader.setContentHandler(new DelegatingSaxHandler(new DefaultHandler[] { new LicenseEntryHandler(this), this.licenseInfo }));
        xmlReader.parse(new InputSource(inputStream));
    }
    
    /**
     * Needed before re-parsing; otherwise findEntry() keeps returning entries from the older
     * stream.
     */
    public void clearEntries() {
        this.entries.removeAllElements();
    }
    
    public boolean verifySignature() throws NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException, SignatureException {
        // The key is decoded before the signature check, so a bad key string throws even when the
        // license holds no signature.
        final PublicKey generatePublic = KeyFactory.getInstance(xorDecode("")).generatePublic(new X509EncodedKeySpec(new KeyDecoder().decode(LicenseVerifier.publicKey)));
        final LicenseEntry defaultEntry = this.findOrCreateDefaultEntry();
        // An empty limit means there is no signature to check, so the result is false without
        // touching Signature.
        if (defaultEntry.getLimit().length() == 0) {
            return false;
        }
        final Signature instance = Signature.getInstance(xorDecode(""));
        instance.initVerify(generatePublic);
        // The data must be built by the same rules used at signing time; see buildSignedData() for
        // field order and sorting.
        instance.update(this.buildSignedData());
        try {
            // Only a SignatureException from verify() becomes false; a NumberFormatException from
            // decodeHex() and errors from initVerify() or update() reach the caller.
            return instance.verify(LicenseVerifier.decodeHex(defaultEntry.getLimit()));
        }
        catch (SignatureException ex) {
            return false;
        }
    }
    
    /**
     * Tries the classpath first and falls back to a file path only when getResourceAsStream()
     * returns null.
     */
    public static InputStream openResource(final String s, final Class clazz) throws FileNotFoundException {
        final InputStream resourceAsStream = clazz.getResourceAsStream("" + s);
        if (resourceAsStream == null) {
            String string = s;
            // When SnpsTools.isInsideArchive() reports true, the base directory comes from the URL
            // of this class's own resource instead of a fixed prefix.
            if (SnpsTools.isInsideArchive()) {
                final String string2 = clazz.getName().replace('.', '/') + xorDecode("");
                // URL-decoding turns escapes such as %20 back into plain characters so the result
                // can be used as a file path.
                final String decode = URLDecoder.decode(clazz.getClassLoader().getResource(string2).toString());
                // Cuts the decoded URL from six characters past the first marker up to the second
                // marker, keeping only the location part.
                String s2 = decode.substring(decode.indexOf(xorDecode("")) + 6, decode.indexOf(""));
                // Trims the location back to its last separator, trying one separator and then the
                // other, and falls back to a fixed value when neither is found.
                if (s2.indexOf("") != -1) {
                    s2 = s2.substring(0, s2.lastIndexOf("")) + "";
                }
                else if (s2.indexOf("") != -1) {
                    s2 = s2.substring(0, s2.lastIndexOf("")) + "";
                }
                else {
                    s2 = "";
                }
                // Under one value of a decoded system property, a prefix is added when the path
                // lacks it.
                if (System.getProperty(xorDecode("")).equals("") && !s2.startsWith("")) {
                    s2 = "" + s2;
                }
                string = s2 + s;
            }
            else {
                string = xorDecode("") + s;
            }
            try {
                if (false) {
                    System.out.println(xorDecode("") + string + "");
                }
                return new FileInputStream(string);
            }
            catch (FileNotFoundException ex) {
                // The rethrown exception names both the requested resource and the resolved path,
                // so a failed lookup shows where it searched.
                throw new FileNotFoundException(xorDecode("") + s + xorDecode("") + string + "");
            }
        }
        if (false) {
            System.out.println(xorDecode(""));
        }
        return resourceAsStream;
    }
    
    /**
     * Returns the name read by licenseInfo during the last parse().
     */
    public String getLicenseValue() {
        return this.licenseInfo.getName();
    }
    
    /**
     * Returns the key read by licenseInfo during the last parse().
     */
    public String getLicenseKey() {
        return this.licenseInfo.getKey();
    }
    
    static String getConfigValue() {
        return LicenseVerifier.configValue;
    }
    
    // Reverses the XOR masking applied to the embedded strings
    private static String xorDecode(final String s) {
        // Each character is XORed with 102, 18, 51, 35 or 5 chosen by its index mod 5; for example
        // A (65) at index 1 becomes 65 ^ 18 = 83, or S. Applying the method twice returns the
        // input, since XOR undoes itself.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            charArray[i] ^= new int[] { 102, 18, 51, 35, 5 }[i % 5];
        }
        return new String(charArray);
    }
    
    static {
        // Runs once when the class loads, before any method can read publicKey or configValue.
        com.torrorix.license.LicenseVerifier.keyPart1 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart2 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart3 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart4 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart5 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart6 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart7 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart8 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart9 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart10 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart11 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart12 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart13 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart14 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart15 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart16 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart17 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart18 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart19 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart20 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart21 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart22 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart23 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart24 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart25 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart26 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart27 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart28 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart29 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart30 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart31 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart32 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart33 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart34 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart35 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart36 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart37 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart38 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart39 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart40 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart41 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart42 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart43 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart44 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart45 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart46 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart47 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart48 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart49 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart50 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart51 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart52 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart53 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart54 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart55 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart56 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart57 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart58 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart59 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart60 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart61 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart62 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart63 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart64 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart65 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart66 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart67 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart68 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart69 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart70 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart71 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart72 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart73 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart74 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart75 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart76 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart77 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart78 = xorDecode("");
        com.torrorix.license.LicenseVerifier.keyPart79 = xorDecode("");
        // Joins the pieces strictly in order 1 to 79; verifySignature() reads only this joined
        // string, never the pieces.
        com.torrorix.license.LicenseVerifier.publicKey = LicenseVerifier.keyPart1 + LicenseVerifier.keyPart2 + LicenseVerifier.keyPart3 + LicenseVerifier.keyPart4 + LicenseVerifier.keyPart5 + LicenseVerifier.keyPart6 + LicenseVerifier.keyPart7 + LicenseVerifier.keyPart8 + LicenseVerifier.keyPart9 + LicenseVerifier.keyPart10 + LicenseVerifier.keyPart11 + LicenseVerifier.keyPart12 + LicenseVerifier.keyPart13 + LicenseVerifier.keyPart14 + LicenseVerifier.keyPart15 + LicenseVerifier.keyPart16 + LicenseVerifier.keyPart17 + LicenseVerifier.keyPart18 + LicenseVerifier.keyPart19 + LicenseVerifier.keyPart20 + LicenseVerifier.keyPart21 + LicenseVerifier.keyPart22 + LicenseVerifier.keyPart23 + LicenseVerifier.keyPart24 + LicenseVerifier.keyPart25 + LicenseVerifier.keyPart26 + LicenseVerifier.keyPart27 + LicenseVerifier.keyPart28 + LicenseVerifier.keyPart29 + LicenseVerifier.keyPart30 + LicenseVerifier.keyPart31 + LicenseVerifier.keyPart32 + LicenseVerifier.keyPart33 + LicenseVerifier.keyPart34 + LicenseVerifier.keyPart35 + LicenseVerifier.keyPart36 + LicenseVerifier.keyPart37 + LicenseVerifier.keyPart38 + LicenseVerifier.keyPart39 + LicenseVerifier.keyPart40 + LicenseVerifier.keyPart41 + LicenseVerifier.keyPart42 + LicenseVerifier.keyPart43 + LicenseVerifier.keyPart44 + LicenseVerifier.keyPart45 + LicenseVerifier.keyPart46 + LicenseVerifier.keyPart47 + LicenseVerifier.keyPart48 + LicenseVerifier.keyPart49 + LicenseVerifier.keyPart50 + LicenseVerifier.keyPart51 + LicenseVerifier.keyPart52 + LicenseVerifier.keyPart53 + LicenseVerifier.keyPart54 + LicenseVerifier.keyPart55 + LicenseVerifier.keyPart56 + LicenseVerifier.keyPart57 + LicenseVerifier.keyPart58 + LicenseVerifier.keyPart59 + LicenseVerifier.keyPart60 + LicenseVerifier.keyPart61 + LicenseVerifier.keyPart62 + LicenseVerifier.keyPart63 + LicenseVerifier.keyPart64 + LicenseVerifier.keyPart65 + LicenseVerifier.keyPart66 + LicenseVerifier.keyPart67 + LicenseVerifier.keyPart68 + LicenseVerifier.keyPart69 + LicenseVerifier.keyPart70 + LicenseVerifier.keyPart71 + LicenseVerifier.keyPart72 + LicenseVerifier.keyPart73 + LicenseVerifier.keyPart74 + LicenseVerifier.keyPart75 + LicenseVerifier.keyPart76 + LicenseVerifier.keyPart77 + LicenseVerifier.keyPart78 + LicenseVerifier.keyPart79;
        LicenseVerifier.configValue = xorDecode("");
    }
}
