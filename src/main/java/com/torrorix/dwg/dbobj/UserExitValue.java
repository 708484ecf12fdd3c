/*
 * Works out the effective value of one user exit for one object. The constructor looks for an
 * object-specific SnpUeUsed entry, falls back to the user exit's own default when there is none,
 * and reads either a short value or a stored text depending on the exit's type. The result is
 * fixed at construction; the getters only return it.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.sql.DbInt;

import java.sql.SQLException;

public class UserExitValue {
    private SnpUserExit userExit;

    private SnpUeUsed ueUsed;

    private String value;

    private String name;

    private String type;

    private boolean usesDefault;

    /**
     * Looks up the per-object entry through the user exit's own connections and token. The value
     * is resolved once here and is not refreshed later.
     */
    public UserExitValue(
            final SnpUserExit ue,
            final SnpUeOrig orig,
            final DbInt objectPK) throws SecurityAccessException, SQLException,
            Exception {
        SnpUeUsed ueUsed = SnpUeUsed.getUeUsedForUserExitUeOrigAndObject(
                ue,
                orig,
                objectPK,
                ue.getRepositoryConnection(),
                ue.getSecurityConnection(),
                ue.getSecurityToken());
        // Without a specific value for the object, the user exit's default applies
        boolean usesDefault = (ueUsed == null);
        String value = null;
        if (usesDefault) {
            // Two type values read the short value directly, and a third reads the first string of
            // the linked text. Any other type leaves the value null.
            if (ue.getUeType().equalsIgnoreCase("")
                    || ue.getUeType().equalsIgnoreCase("")) {
                value = ue.getShortValue();
            } else if (ue.getUeType().equalsIgnoreCase("")) {
                value = SnpTxt.getString(ue.getITxtValue(), ue
                        .getRepositoryConnection(), ue.getSecurityConnection(),
                        ue.getSecurityToken())[0];
            }
        } else {
            // Same type dispatch as the default case, but it reads from the object-specific entry
            // and uses that entry's own connections.
            if (ue.getUeType().equalsIgnoreCase("")
                    || ue.getUeType().equalsIgnoreCase("")) {
                value = ueUsed.getShortValue();
            } else if (ue.getUeType().equalsIgnoreCase("")) {
                value = SnpTxt.getString(ueUsed.getITxtValue(),
                        ueUsed.getRepositoryConnection(), ueUsed
                                .getSecurityConnection(), ueUsed
                                .getSecurityToken())[0];
            }
        }
        this.userExit = ue;
        this.ueUsed = ueUsed;
        this.name = ue.getUeName();
        this.type = ue.getUeType();
        this.value = value;
        this.usesDefault = usesDefault;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public SnpUeUsed getUeUsed() {
        return ueUsed;
    }

    public SnpUserExit getUserExit() {
        return userExit;
    }

    public String getValue() {
        return value;
    }

    public boolean isUsesDefault() {
        return usesDefault;
    }

    /**
     * Joins type, name and value with decoded separator strings; a null value appears as "null".
     */
    public String toString() {
        return new StringBuffer(decodeString("")).append(this.getType())
            .append(decodeString("")).append(this.getName()).append(
                    decodeString("")).append(this.getValue()).toString();
    }

    // Reverses the XOR obfuscation of string constants with a five-character rotating key
    private static String decodeString(String value) {
        char result[] = value.toCharArray();
        int len = result.length;
        for (int i = 0; i < len; i++) {
            result[i] = (char) (result[i] ^ ((i % 5 == 0 ? 24
                    : i % 5 == 1 ? 'j'
                            : i % 5 == 2 ? 'n' : i % 5 == 3 ? '+' : ';')));
        }
        return new String(result);
    }

}
