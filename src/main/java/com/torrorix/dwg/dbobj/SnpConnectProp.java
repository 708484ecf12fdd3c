/*
 * Stores a connection property record that is tied to its connection through IConnect, and adds
 * duplication and foreign-key handling to the generated base class. When a record is duplicated,
 * duplicationComputeNewPrimaryKey queries the existing records and keeps rewriting the property
 * key until no record with that key and connection remains. getForeignKeyLst builds, once, a
 * description of the single reference to the connection object, and setForeignKeyValue writes that
 * reference back. Every string constant passes through decrypt before use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnectProp;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpConnectProp extends GeneratedSnpConnectProp {

    /**
     * Supplies the printf patterns used to rebuild a colliding property key. It is loaded during
     * class initialisation, so a missing bundle makes the class itself fail to load.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle(decrypt(""));

    public static final String PROP_PREFIX = "";

    private static final String FK_PROP_CONNECT = "";

    // class variable
    static Class connectClass;

    /**
     * Constructor.
     * 
     */
    public SnpConnectProp(DwgSecurityManager ism)
        throws  SecurityAccessException {
        super(ism);
    }

    public SnpConnectProp(GeneratedSnpConnectProp connectprop) {
        super(connectprop);
    }

    public static void main(String[] stArg){

    }

    /**
     * Only alternative key id 0 is handled. Any other id returns null, meaning no new key is
     * proposed.
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(int nAlternativeKeyId,
                                                          DwgConnectConnection cnxRep, DwgConnectConnection cnxSec, DwgSecurityManager dwgs) throws SQLException, Exception {
        if (nAlternativeKeyId == 0) { 
            // 1st try
            int nIncrement = 0;
            String strPropKey = getPropKey();
            // strTemp is appended to each existence query. The query filters on both the candidate
            // key (type 12) and this record's IConnect (type 2), so a key only counts as taken
            // within the same connection.
            String strTemp = decrypt("");
            // as long as the key is already used, compute another one
            while (getObjectLst(new SnpsParam[] { new SnpsParam(strPropKey, 12, decrypt("")),
                    new SnpsParam(getIConnect(), 2, decrypt("")) }, cnxRep, cnxSec, dwgs, strTemp).size() != 0) {
                if (nIncrement == 0  ) {
                    strPropKey = new SnpsPrintfFormat(resobject.getString(decrypt(""))).sprintf(getPropKey());
                    // Each candidate is cut to 250 characters before the next existence check. A
                    // truncated form that collides is simply replaced on the next pass.
                    strPropKey = SnpsStringTools.truncate(strPropKey, 250);
                }
                if (nIncrement > 0  ) {
                    strPropKey = new SnpsPrintfFormat(resobject.getString(decrypt(""))).sprintf(new String[] {
                            String.valueOf(nIncrement), getIConnect().toString() });
                    strPropKey = SnpsStringTools.truncate(strPropKey, 250);
                }
                nIncrement++;
            }
            // The returned order is fixed: connection id first, then the chosen property key.
            return new SnpsParam[] { new SnpsParam(getIConnect(), 2, decrypt("")), new SnpsParam(strPropKey, 12, decrypt("")) };
        }
        else {
            // failed !
            return null;
        }
    }

    /**
     * Method getForeignKeyLst.
     * @return Vector of foreign key descriptions
     */
    public Vector getForeignKeyLst() {
        // The list is built only while the retrieve flag is set; clearing the flag afterwards
        // makes later calls return the same cached vector.
        if (isForeignKeyRetrieve()) {
            // only if nedded : retrieve
            ForeignKeyLst = new Vector<StatementInfo>();
            // fk lst
            StatementInfo fkDetails;
            StatementData fkDescription;
            // FK DESCRIPTION  ---   Connect [ Connection ]
            fkDetails = new StatementInfo();
            Class cls;
            // On the first call the class is loaded with Class.forName. A ClassNotFoundException
            // is rethrown as NoClassDefFoundError, an unchecked Error the signature does not
            // declare.
            if (connectClass == null) {
                try {
                    cls = Class.forName(decrypt(""));
                } catch (java.lang.ClassNotFoundException e) 
{
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
                connectClass = cls;
            }
            fkDetails.setText(connectClass.getName());
            fkDetails.setName(decrypt(""));
            fkDescription = new StatementData();
            fkDescription.setName(decrypt(""));
            fkDescription.setSql(decrypt(""));
            // The current IConnect is captured as a type 2 parameter when the list is built. A
            // later change to IConnect is not seen until the list is rebuilt.
            fkDescription.setParams(new SnpsParam[] { new SnpsParam(this.IConnect, 2) });
            fkDetails.setStatementData(fkDescription);
            this.ForeignKeyLst.addElement(fkDetails);
            setForeignKeyRetrieve(false);
        }

        return this.ForeignKeyLst;
    }

    public void setForeignKeyValue(String strForeignKeyName, SnpsParam[] pv) throws Exception {
        // Acts only when the name matches, exactly one value is given and its type is 2; otherwise
        // it returns with nothing changed. Because && short-circuits, a null pv is only
        // dereferenced once the name has matched.
        if (strForeignKeyName.equals(decrypt("")) && pv.length == 1 && pv[0].getType() == 2) {
            setIConnect((DbInt) pv[0].getRawValue());
            return;
        }
    }

    /**
     * Replaces each character by XOR with one of five constants, picked by the character's index
     * mod 5. Since XOR undoes itself, applying the method twice gives back the input.
     */
    private static String decrypt(String encryptedString){
    char[] decryptedChar = encryptedString.toCharArray();
    
    int n = decryptedChar.length;
    for (int i=0;i<n;i++){
    
    switch (i % 5)
    {
        case 0:  decryptedChar[i] = (char)(decryptedChar[i]  ^  0x1c);
          break;
        case 1:  decryptedChar[i]  = (char)(decryptedChar[i] ^ 0x0e);
          break;
        case 2:  decryptedChar[i] = (char)(decryptedChar[i] ^ 0x3d);
          break;
        case 3:  decryptedChar[i] = (char)(decryptedChar[i] ^ 0x18);
          break;
        default: decryptedChar[i] = (char)(decryptedChar[i] ^ 0x21);
    }
    }
    return new String(decryptedChar);
    }


}
