/*
 * Extends the generated variable-data record with a text value that is stored apart from the row
 * through SnpExpTxt and referenced by the ITxtVarT key. getVarT loads that text lazily into a
 * transient cache, and setVarT only replaces the cache. The insert and update hooks call saveText,
 * which writes the cached text and stores the key that SnpExpTxt.setString returns back into
 * ITxtVarT. getForeignKeyLst describes the ITxtVarT dependency, and setForeignKeyValue writes a
 * retrieved key back into ITxtVarT. Both follow the same one-shot pattern, guarded by the retrieve
 * flag.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarData;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Vector;

public class SnpVarData extends GeneratedSnpVarData
{
    public static final String  emptyText       = ""; //$NON-NLS-1$

    // Gestion des liaisons
    private SnpLinkVarDataTxtVarT   LinkVarDataTxtVarT  = new SnpLinkVarDataTxtVarT(this);
                                                                     // Lien Var Data Texte Variable
    protected DwgLink       LinkLst[] = { LinkVarDataTxtVarT };

    // Les variables spécifique
    private transient String    VarT                = null; // Texte chargé à la demande

    //
    public SnpVarData(DwgSecurityManager securityMgr) throws SecurityAccessException
    {
        super(securityMgr);
    }

    //
    // Identifiant d'instance de l'objet
    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
    {
        // The instance identifier is IVal itself, returned without the getter security check that
        // getVarT performs.
        return IVal;
    }
    

    // Le texte de la variable
    //
    public String getVarT() throws SecurityAccessException, Exception
    {
        // The security check runs before the cache is read, so a denied caller cannot see text
        // that is already cached.
        getterSecurityControl();
        // The text is fetched only when the cache is empty and the key holds a real value. If
        // SnpExpTxt.getString returns null, the cache stays null and the next call fetches again.
        if (VarT == null && ITxtVarT != null && !ITxtVarT.isIsNull())
        {
            VarT = SnpExpTxt.getString(getITxtVarT(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
        }
        return VarT;
    }
    public void setVarT(String _var2Set) throws SecurityAccessException
    {
        setterSecurityControl();
        // Only the cached text changes here, and the stored text is rewritten only when saveText
        // runs.
        VarT = _var2Set;
    }

    // Les liens
    //
    public void setLinkLst(DwgLink[] _newLinkLst)
    {
        LinkLst = _newLinkLst;
    }
    //
    public DwgLink[] getLinkLst()
    {
        return LinkLst;
    }

    
    static Class txtVarTClass;
    //Advanced settings
    //
    public Vector getForeignKeyLst()
    {
        // While the retrieve flag is clear, the previously built Vector is returned unchanged.
        if (isForeignKeyRetrieve())
        {
            ForeignKeyLst = new Vector();
            // dependency on ITxtVarT
            StatementInfo statement1 = new StatementInfo();
            Class clazz = txtVarTClass;
            if (clazz == null)
            {
                try
                {
                    clazz = Class.forName(decodeString("")); //$NON-NLS-1$
                }
                catch (ClassNotFoundException e)
                {
                    // The reflective lookup failure becomes an unchecked Error, so
                    // getForeignKeyLst declares no exception.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                txtVarTClass = clazz;
            }
            statement1.setText(clazz.getName());
            statement1.setName(decodeString("")); //$NON-NLS-1$
            StatementData data1 = new StatementData();
            data1.setName(decodeString("")); //$NON-NLS-1$
            data1.setSql(decodeString("")); //$NON-NLS-1$
            // The statement carries two type-2 parameters: the current ITxtVarT and a fixed DbInt
            // of 0. setForeignKeyValue expects that same two-parameter shape.
            data1.setParams(new SnpsParam[] { new SnpsParam(ITxtVarT, 2), new SnpsParam(new DbInt(0L, false), 2) });
            statement1.setStatementData(data1);
            ForeignKeyLst.addElement(statement1);
            // No more to retrieve
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    //
    public void setForeignKeyValue(String foreignKey, SnpsParam[] params) throws Exception
    {
        // Force the lien code with the retrieved value
        if (foreignKey.equals(decodeString(""))) //$NON-NLS-1$
        {
            // Both parameters must have type 2, but only the first is read and the second is
            // ignored. Any other shape leaves ITxtVarT untouched.
            if (params.length == 2 && params[0].getType() == 2 && params[1].getType() == 2)
            {
                setITxtVarT((DbInt) params[0].getRawValue());
            }
        }
    }

    // Overwrite hooks of persistent layer
    //
    protected void insertBeforeAction() throws Exception
    {
        // saveText calls getVarT, so when no text was set or loaded, the stored text is read first
        // and then written back as it is.
        saveText();
    }
    //
    protected void updateBeforeAction() throws Exception
    {
        // Updates take the same path as inserts, so ITxtVarT is replaced by the key that
        // SnpExpTxt.setString returns each time the hook runs.
        saveText();
    }

    // ----------------------------------------------------------------------- //
    // Others -> enregistrement du texte de la variable
    // ----------------------------------------------------------------------- //
    public void saveText() throws SQLException, Exception
    {
        // Modification du texte assoc.
        setITxtVarT(SnpExpTxt.setString(getITxtVarT(), getVarT(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
    }

    //========================================================================== //
    private static String decodeString(String string)
    {
        char[] value = string.toCharArray();
        for (int j = 0, l = value.length; j < l; j++)
        {
            // The position modulo 5 selects one of five XOR constants. Applying the method twice
            // returns the original string.
            switch (j % 5)
            {
                case 0:
                {
                    value[j] ^= 32;
                    break;
                }// " "
                case 1:
                {
                    value[j] ^= 53;
                    break;
                }// "5"
                case 2:
                {
                    value[j] ^= 91;
                    break;
                }// "["
                case 3:
                {
                    value[j] ^= 89;
                    break;
                }// "Y"
                default:
                {
                    value[j] ^= 53;
                    break;
                }// "5"
            }
        }
        return new String(value);
    }
    //========================================================================== //

}
