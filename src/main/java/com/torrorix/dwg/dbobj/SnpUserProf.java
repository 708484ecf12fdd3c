/*
 * Extends the generated user-profile record with one profile link, the foreign-key statement
 * descriptors for its IWuser and IProf keys, and the reverse path that writes retrieved key values
 * back. getForeignKeyLst builds a Vector of two StatementInfo entries when the retrieve flag is
 * set, then clears the flag so later calls return the same Vector. Each entry names a class that
 * is loaded by reflection once and cached in a static field shared by all instances.
 * setForeignKeyValue receives a key name with its parameters and stores the value in IWuser or
 * IProf. Every key name, statement name, SQL text and bundle name passes through decodeString
 * first.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.ResourceBundle;
import java.util.Vector;

public class SnpUserProf extends GeneratedSnpUserProf implements Auditable
{
    //========================================================================== //
    private static ResourceBundle        resobject = ResourceBundle.getBundle(decodeString(""));//$NON-NLS-1$
    //========================================================================== //
    
    // Gestion des liaisons
    // Lien Profil
    private SnpLinkUserProfProfile       LinkUserProfProfile = new SnpLinkUserProfProfile(this);
    /**
     * The array captures the link object that exists at construction, and setLinkUserProfProfile
     * replaces only the field, so the two stay in step only if setLinkLst is also called.
     */
    protected DwgLink                    LinkLst[]           = { LinkUserProfProfile };
    //
    private static final DbInt           I_OBJECT            = new DbInt(600L, false);
    //
    public static final String           emptyText           = ""; //$NON-NLS-1$

    /**
     * @return I_OBJECT - champ de {@link SnpUserProf}
     */
    public static DbInt getSnpObjectIObject()
    {
      // Returns the same static instance on every call, shared by all profiles.
      return I_OBJECT;
    }
    
    //
    public SnpUserProf(DwgSecurityManager securityMgr) throws SecurityAccessException
    {
        super(securityMgr);
    }

    //Advanced settings
    private static final String          FK_I_WUSER          = "";
    private static final String          FK_I_PROF           = "";

    public Vector getForeignKeyLst()
    {
        // The list is rebuilt only while the retrieve flag is set, and each rebuild discards the
        // previous Vector.
        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector();
            // dependency on IWuser
            StatementInfo statement1 = new StatementInfo();
            Class clazz = userClass;
            // The class lookup runs once per JVM, because the result is cached in the static
            // userClass.
            if (clazz == null) {
                try {
                    clazz = Class.forName(decodeString(""));//$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    // The checked ClassNotFoundException is rethrown as an Error, so callers of
                    // getForeignKeyLst see no declared exception.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                userClass = clazz;
            }
            statement1.setText(clazz.getName());
            statement1.setName(decodeString(""));//$NON-NLS-1$
            StatementData data1 = new StatementData();
            data1.setName(decodeString(""));//$NON-NLS-1$
            data1.setSql(decodeString(""));//$NON-NLS-1$
            // The parameter wraps the current IWuser under type code 2, which is the same code
            // that setForeignKeyValue tests before it casts the raw value to DbInt.
            data1.setParams(new SnpsParam[] { new SnpsParam(IWuser, 2) });
            statement1.setStatementData(data1);
            ForeignKeyLst.addElement(statement1);
            // dependency on IProf
            StatementInfo statement2 = new StatementInfo();
            clazz = profClass;
            if (clazz == null) {
                try {
                    clazz = Class.forName(decodeString(""));//$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                profClass = clazz;
            }
            statement2.setText(clazz.getName());
            statement2.setName(decodeString(""));//$NON-NLS-1$
            StatementData data2 = new StatementData();
            data2.setName(decodeString(""));//$NON-NLS-1$
            data2.setSql(decodeString(""));//$NON-NLS-1$
            data2.setParams(new SnpsParam[] { new SnpsParam(IProf, 2) });
            statement2.setStatementData(data2);
            ForeignKeyLst.addElement(statement2);
            // No more to retrieve
            setForeignKeyRetrieve(false);
        }
        // This value can be whatever the generated parent holds if the flag was never set.
        return ForeignKeyLst;
    }

    // Acces aux liens
    //
    public DwgLink[] getLinkLst()
    {
        return LinkLst;
    }

    //
    public SnpLinkUserProfProfile getLinkUserProfProfile()
    {
        return LinkUserProfProfile;
    }

    //
    public void setForeignKeyValue(String foreignKey, SnpsParam[] params) throws Exception
    {
        // Force the lien code with the retrieved value
        if (foreignKey.equals(decodeString(""))) //$NON-NLS-1$
        {
            // The value is accepted only if there is exactly one parameter with type 2. Otherwise
            // the method returns without testing the second key.
            if (params.length == 1 && params[0].getType() == 2) {
                setIWuser((DbInt) params[0].getRawValue());
                // When sqlCheckFlag is true, control falls through to the IProf test below with
                // the same arguments.
                if (!SnpConnect.sqlCheckFlag)
                    return;
            } else
                return;
        }
        // The IProf key is matched independently, and a non-matching key or parameter shape is
        // ignored without error.
        if (foreignKey.equals(decodeString("")) && params.length == 1 && params[0].getType() == 2) //$NON-NLS-1$
        {
            setIProf((DbInt) params[0].getRawValue());
        }
    }

    // Les liens
    //
    public void setLinkLst(DwgLink[] _newLinkLst)
    {
        LinkLst = _newLinkLst;
    }

    //
    public void setLinkUserProfProfile(SnpLinkUserProfProfile _newLinkUserProfProfile)
    {
        LinkUserProfProfile = _newLinkUserProfProfile;
    }

    //
    static Class userClass;
    static Class profClass;
    
    /**
     * Each character is XORed with one of five constants, chosen by its position modulo 5. Because
     * XOR is its own inverse, running the result through the method again restores the input.
     */
    private static String decodeString(String string){char[] value=string.toCharArray();for(int j=0,l=value.length;j<l;j++){switch(j%5){case 0:{value[j]^=40;break;}//(
    case 1:{value[j]^=96;break;}//`
    case 2:{value[j]^=83;break;}//S
    case 3:{value[j]^=90;break;}//Z
    default:{value[j]^=17;break;}}}return new String(value);}
}
