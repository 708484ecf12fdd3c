/*
 * Metadata exception that records which class or which property a failure concerns. Each
 * constructor builds its message by joining decoded fixed text, the class name or property name,
 * and the caller's message. Each constructor stores only one of the two subjects and leaves the
 * other null.
 */
package com.torrorix.framework.metadata;

import com.torrorix.core.SnpsObject;

public class NamedMetadataException
        extends MetadataException {

    private Class targetClass;
    private String propertyName;

    public NamedMetadataException(Class targetClass, String message) {
        // targetClass must be non-null, because its name is read while the message is built;
        // propertyName stays null for this constructor.
        super(new StringBuffer(decrypt("")).append(targetClass.getName()).append(decrypt(""))
                .append(message).toString());
        boolean flag = MetadataException.guardFlag;
        this.targetClass = targetClass;
        if (flag) {
            SnpsObject.guardCount++;
        }
    }

    public NamedMetadataException(String propertyName, String message) {
        // A null propertyName is appended by StringBuffer as the text null rather than failing.
        super(new StringBuffer(decrypt("")).append(propertyName).append(decrypt(""))
                .append(message).toString());
        boolean flag = MetadataException.guardFlag;
        this.propertyName = propertyName;
        if (SnpsObject.guardCount != 0) {
            MetadataException.guardFlag = !flag;
        }
    }

    /**
     * Null when the exception was built from a property name.
     */
    public Class getTargetClass() {
        return targetClass;
    }

    public String getPropertyName() {
        return propertyName;
    }

    // Decodes a string obfuscated with a repeating five-value XOR key.
    private static String decrypt(String enc) {
        char[] enc_c = enc.toCharArray();
        for (int i = 0, len = enc_c.length; i < len; i++) {
            enc_c[i] ^= KEY_STREAM(i);
        }
        return new String(enc_c);
    }

    private static int KEY_STREAM(int i) {
        switch (i % 5) {
            case 0:
                return 60;
            case 1:
                return 69;
            case 2:
                return 14;
            case 3:
                return 101;
        }
        return 121;
    }

}
