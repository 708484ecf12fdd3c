/*
 * Holds a datatype conversion record that refers by id to a source datatype, a target technology
 * and a target datatype. During duplication, duplicationCheck looks up each referenced object and,
 * for a non-component copy, clears the reference when nothing is found. insertActionForDuplication
 * then inserts only when all three references are still set, and discards SQL errors.
 * getForeignKeyLst describes the three references in a fixed order, and setForeignKeyValue writes
 * them back by name.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConvDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Metadata convertion between source and target datatypes (these datatypes are defined in technologies).
 **/
public class SnpConvDt extends GeneratedSnpConvDt {
    private static ResourceBundle resobject = ResourceBundle.getBundle(decrypt(""));
    public static final String CONV_PREFIX = "";

    // Dependencies on related objects
    
    private static final String FK_I_TARG_TECHNO = "";
    private static final String FK_SRC_DT		= "";
    private static final String FK_TARG_DT		= "";


    // Valeurs spécifiques des champs de export et d'import fichier
    public static String exportFileNamePrefix =
        decrypt("");

    // class variable
    static Class dtClass;
    static Class technoClass;
    
    /**
     * Creates an object SnpConvDt and initializes connection fields.
     */
    public SnpConvDt(DwgSecurityManager ism) 
        throws SecurityAccessException {
        super(ism);
    }


    /**
     * Each reference is checked with an id query of type 2. When the query returns no rows the
     * reference is cleared only if isComponent is false; a component copy keeps its ids even when
     * the referenced object is missing.
     */
    protected void duplicationCheck(boolean isComponent) throws Exception {
        // Vérification de l'existence des objets utilisés initialement
        if (GeneratedSnpDt.getObjectLst(new SnpsParam[] { new SnpsParam(getSrcDt(), 2, decrypt("")) },
                                        getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decrypt(""))
                                  .size() == 0) {
            if (!isComponent) {
                setSrcDt(null);
            }
        }
        if (GeneratedSnpDt.getObjectLst(new SnpsParam[] { new SnpsParam(getTargDt(), 2, decrypt("")) },
                                        getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decrypt(""))
                                  .size() == 0) {
            if (!isComponent) {
                setTargDt(null);
            }
        }
        if (GeneratedSnpTechno.getObjectLst(new SnpsParam[] { new SnpsParam(getITargTechno(), 2, decrypt("")) },
                                            getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decrypt(""))
                                      .size() == 0) {
            if (!isComponent) {
                setTargDt(null);
            }
        }
    }

    
    protected String getExportFileNamePrefix() {
        return SnpConvDt.exportFileNamePrefix;
    }


    /**
     * Built once while the retrieve flag is set. Entries are always added in the order SrcDt,
     * ITargTechno, TargDt, so callers that read by position get that order.
     */
    public Vector getForeignKeyLst() {
        if (isForeignKeyRetrieve()) {
            // only if nedded : retrieve
            ForeignKeyLst = new Vector();
            // fk lst
            StatementInfo fkDetails;
            StatementData fkDescription;
            // FK DESCRIPTION  ---   SrcDt [ Dt ]
            fkDetails = new StatementInfo();
            Class cls;
            if (dtClass == null) {
                try {
                    cls = Class.forName(decrypt(""));
                } catch (java.lang.ClassNotFoundException e) 
{
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
                dtClass = cls;
            }
            fkDetails.setText(dtClass.getName());
            fkDetails.setName(decrypt(""));
            fkDescription = new StatementData();
            fkDescription.setName(decrypt(""));
            fkDescription.setSql(decrypt(""));
            // The current SrcDt is captured when the list is built, so later changes to it are not
            // seen until the list is rebuilt.
            fkDescription.setParams(new SnpsParam[] { new SnpsParam(this.SrcDt, 2) });
            fkDetails.setStatementData(fkDescription);
            this.ForeignKeyLst.addElement(fkDetails);

            // FK DESCRIPTION  ---   ITargTechno [ Techno ]
            fkDetails = new StatementInfo();
            Class cls_1;
            if (technoClass == null) {
                try {
                    cls_1 = Class.forName(decrypt(""));
                } catch (java.lang.ClassNotFoundException e) 
{
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
                technoClass = cls_1;
            }
            fkDetails.setText(technoClass.getName());
            fkDetails.setName(decrypt(""));
            fkDescription = new StatementData();
            fkDescription.setName(decrypt(""));
            fkDescription.setSql(decrypt(""));
            fkDescription.setParams(new SnpsParam[] { new SnpsParam(this.ITargTechno, 2) });
            fkDetails.setStatementData(fkDescription);
            this.ForeignKeyLst.addElement(fkDetails);

            // FK DESCRIPTION  ---   TargDt [ Dt ]
            fkDetails = new StatementInfo();
            Class cls_2;
            // dtClass was already set while building the SrcDt entry above, so this check normally
            // finds it set and reuses the same class.
            if (dtClass == null) {
                try {
                    cls_2 = Class.forName(decrypt(""));
                } catch (java.lang.ClassNotFoundException e) 
{
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
                dtClass = cls_2;
            }
            fkDetails.setText(dtClass.getName());
            fkDetails.setName(decrypt(""));
            fkDescription = new StatementData();
            fkDescription.setName(decrypt(""));
            fkDescription.setSql(decrypt(""));
            fkDescription.setParams(new SnpsParam[] { new SnpsParam(this.TargDt, 2) });
            fkDetails.setStatementData(fkDescription);
            this.ForeignKeyLst.addElement(fkDetails);
            setForeignKeyRetrieve(false);
        }

        return this.ForeignKeyLst;
    }


    public String getObjectInstanceName() throws SecurityAccessException {
        // Uses string concatenation, so a null id shows up as the text "null" in the name.
        return this.SrcDt + "" + this.ITargTechno;
    }


    public String getTorrorixExternalName() throws Exception {
        return decrypt("");
    }


    protected void insertActionForDuplication(boolean isComponent, boolean isOriginal) throws Exception {
        // The insert is skipped when any of the three ids is null, which is the case after
        // duplicationCheck cleared a missing reference. An SQLException from the inherited insert
        // is caught and discarded, so duplication continues without this record.
        if ((getSrcDt() != null) && (getITargTechno() != null) && (getTargDt() != null)) {
            try {
                super.insertActionForDuplication(isComponent, isOriginal);
            }
             catch (SQLException exe) {
            }
        }
    }


    public void setForeignKeyValue(String strForeignKeyName, SnpsParam[] pv) throws Exception {
        // Each name branch updates its id only for exactly one value of type 2. The ITargTechno
        // branch returns as soon as its name matches, even when the value shape is rejected.
        if (strForeignKeyName.equals(decrypt("")) && (pv.length == 1) && (pv[0].getType() == 2)) {
            setSrcDt((DbInt)pv[0].getRawValue());
        }
        if (strForeignKeyName.equals(decrypt(""))) {
            if ((pv.length == 1) && (pv[0].getType() == 2)) {
                setITargTechno((DbInt) pv[0].getRawValue());
            }
            return;
        }
        if (strForeignKeyName.equals(decrypt("")) && (pv.length == 1) && (pv[0].getType() == 2)) {
            setTargDt((DbInt) pv[0].getRawValue());
        }
    }
    
   /**
    * Maps each character by XOR with one of five constants chosen by its index mod 5. The
    * constants differ from those in the other classes, so each class can only map its own strings.
    */
   private static String decrypt(String encryptedString){


      char[] decryptedChar = encryptedString.toCharArray();

      int n = decryptedChar.length;
      for (int i=0;i<n;i++){
    
        switch (i % 5)
        {
        
            case 0:  decryptedChar[i] = (char)(decryptedChar[i]  ^ 0x56);
              break;
            case 1:  decryptedChar[i]  = (char)(decryptedChar[i] ^ 0x61);
              break;
            case 2:  decryptedChar[i] = (char)(decryptedChar[i] ^ 0x16);
              break;
            case 3:  decryptedChar[i] = (char)(decryptedChar[i] ^ 0x4b);
              break;
            default: decryptedChar[i] = (char)(decryptedChar[i] ^ 0x26);
        }
        }
        return new String(decryptedChar);
        }
}
