/*
 * Represents a reference to a stored object: its integer id, its primary-key parameter values
 * flattened to a string, its alternate-key statement data with a string form, and a description.
 * The four-argument constructor builds the primary-key string from the raw values of the SnpsParam
 * entries. setObjectAK keeps the vector and its string form in step, joining each StatementData's
 * parameters with the static separator. toXml writes the four values into an XML fragment and
 * writes an alternative marker for any null value.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.Vector;

public class SnpReferencedObject extends DwgObject
{
    
    private DbInt IObject = null;
    /**
     * Starts as an empty string, so its getter returns non-null unless a caller sets null.
     */
    private String ObjectPKasString = "";
    private Vector ObjectAK = null;
    private String ObjectAKasString = "";
    private String Description = null;
    /**
     * Public, static and mutable, so a change affects every later alternate-key string built by
     * any instance.
     */
    public static String separator = xorDecodeString("");
    
    public SnpReferencedObject( final DwgSecurityManager securityManager) throws SecurityAccessException {
        super(securityManager);
    }
    
    /**
     * Takes no security manager and relies on the no-argument DwgObject constructor. objectAK must
     * not be null, because setObjectAK walks it immediately.
     */
    public SnpReferencedObject(final DbInt iObject, final SnpsParam[] snpsParams, final Vector objectAK, final String description) {
        this.IObject = iObject;
        this.initObjectPKasString(snpsParams);
        this.setObjectAK(objectAK);
        this.Description = description;
    }
    
    public String getObjectLocation() {
        return "";
    }
    
    public String getDescription() {
        return this.Description;
    }
    
    public void setDescription(final String description) {
        this.Description = description;
    }
    
    public DbInt getIObject() {
        return this.IObject;
    }
    
    public void setIObject( final DbInt iObject) {
        this.IObject = iObject;
    }
    
    /**
     * Recomputes the string form on every call, so the vector and the string never drift apart
     * through this setter.
     */
    public void setObjectAK( final Vector objectAK) {
        this.ObjectAK = objectAK;
        this.setObjectAKasString(objectAK);
    }
    
    private void initObjectPKasString( final SnpsParam[] array) {
        this.setObjectPKasString(getStringForParamsArray(array));
    }
    
    /**
     * Concatenates the raw values in array order and skips null ones; an empty array gives an
     * empty string, and a null array throws NullPointerException.
     */
    public static String getStringForParamsArray( final SnpsParam[] array) {
        String s = "";
        for (int i = 0; i < array.length; ++i) {
            if (i > 0) {
                s = s + "";
            }
            if (array[i].getRawValue() != null) {
                s = s + array[i].getRawValue().toString();
            }
        }
        return s;
    }
    
    /**
     * Emits four sections in a fixed order (id, primary key, alternate key, description). Each
     * section has its own opening and closing markers, and a null value is replaced by a separate
     * marker rather than omitted.
     */
    public String toXml() throws SecurityAccessException {
        final StringBuffer sb = new StringBuffer();
        sb.append(xorDecodeString(""));
        sb.append(xorDecodeString(""));
        if (this.getIObject() != null) {
            sb.append(xorDecodeString("") + this.getIObject().toString() + xorDecodeString(""));
        }
        else {
            sb.append(xorDecodeString(""));
        }
        sb.append(xorDecodeString(""));
        sb.append(xorDecodeString(""));
        if (this.getObjectPKasString() != null) {
            sb.append(xorDecodeString("") + this.getObjectPKasString().toString() + xorDecodeString(""));
        }
        else {
            sb.append(xorDecodeString(""));
        }
        sb.append(xorDecodeString(""));
        sb.append(xorDecodeString(""));
        if (this.getObjectAKasString() != null) {
            sb.append(xorDecodeString("") + this.getObjectAKasString().toString() + xorDecodeString(""));
        }
        else {
            sb.append(xorDecodeString(""));
        }
        sb.append(xorDecodeString(""));
        sb.append(xorDecodeString(""));
        if (this.getDescription() != null) {
            sb.append(xorDecodeString("") + this.getDescription().toString() + xorDecodeString(""));
        }
        else {
            sb.append(xorDecodeString(""));
        }
        sb.append(xorDecodeString(""));
        sb.append(xorDecodeString(""));
        return sb.toString();
    }
    
    public String getObjectPKasString() {
        return this.ObjectPKasString;
    }
    
    public void setObjectPKasString( final String objectPKasString) {
        this.ObjectPKasString = objectPKasString;
    }
    
    public String getObjectAKasString() {
        return this.ObjectAKasString;
    }
    
    public void setObjectAKasString( final String objectAKasString) {
        this.ObjectAKasString = objectAKasString;
    }
    
    /**
     * Every element must be a StatementData or a ClassCastException is thrown. Two entries whose
     * params hold raw values 1 and 2 give "1", then the separator, then "2".
     */
    public void setObjectAKasString( final Vector vector) {
        this.ObjectAKasString = "";
        for (int n2 = 0; n2 < vector.size(); ++n2) {
            final StatementData statementData = (StatementData) vector.get(n2);
            if (n2 > 0) {
                this.ObjectAKasString = this.ObjectAKasString + SnpReferencedObject.separator;
            }
            this.ObjectAKasString = this.ObjectAKasString + getStringForParamsArray(statementData.getParams());
        }
    }
    
    /**
     * Uses the same XOR scheme as the password-policy class but with a different five-value key,
     * so each class decodes only its own strings.
     */
    private static String xorDecodeString(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            int n;
            switch (i % 5) {
                case 0: {
                    n = 86;
                    break;
                }
                case 1: {
                    n = 22;
                    break;
                }
                case 2: {
                    n = 9;
                    break;
                }
                case 3: {
                    n = 83;
                    break;
                }
                default: {
                    n = 126;
                    break;
                }
            }
            charArray[i] = (char) (charArray[i] ^ n);
        }
        return new String(charArray);
    }
}
