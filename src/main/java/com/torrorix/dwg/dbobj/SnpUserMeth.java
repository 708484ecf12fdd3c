/*
 * Extends the generated persistence class for a record holding an IWuser id and an IMeth id,
 * adding its two link objects, its foreign key metadata and a way to set either id by foreign key
 * name. getForeignKeyLst describes the two foreign keys, each with one NUMERIC parameter.
 * setForeignKeyValue is the write side, assigning the matching id from a single NUMERIC parameter.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserMeth;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpUserMeth
    extends GeneratedSnpUserMeth
    implements Auditable
{
	private static ResourceBundle resobject = ResourceBundle.getBundle(decryptString(""));
    /**
     * Both links take this instance as their owner and exist before the LinkLst initializer below
     * collects them.
     */
    private SnpLinkUserMethMethod LinkUserMethMethod = new SnpLinkUserMethMethod(this);
    private SnpLinkUserMethUser LinkUserMethUser = new SnpLinkUserMethUser(this);
    protected DwgLink[] LinkLst = {
        LinkUserMethMethod,LinkUserMethUser     };
    /**
     * Fixed object type number returned by getSnpObjectIObject.
     */
    private static final DbInt I_OBJECT = new DbInt(700L, false);
    public static final String defaultKey = "";
    private static final String FK_I_WUSER = "";
    private static final String FK_I_METH = "";
    /**
     * Class objects resolved by name on the first getForeignKeyLst call and reused afterwards.
     */
    static Class userLinkClass;
    static Class methLinkClass;

    public static DbInt getSnpObjectIObject()
    {
        return I_OBJECT;
    }

    public SnpUserMeth(DwgSecurityManager inSecurityManager)
        throws SecurityAccessException
    {
        super(inSecurityManager);
    }

    /**
     * Builds two entries, the IWuser link first and then the IMeth link, each with one NUMERIC
     * parameter. It is built only while the retrieve flag is set, and later calls return the
     * cached Vector.
     */
    public Vector getForeignKeyLst()
    {
        if (isForeignKeyRetrieve())
        {
            ForeignKeyLst = new Vector();
            StatementInfo aForeignKeyInfo;
            StatementData aForeignKey;
            aForeignKeyInfo = new StatementInfo();
            String aClassName;
            if (userLinkClass == null){try{userLinkClass = Class.forName(decryptString(""));}
            catch(java.lang.ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}aClassName = userLinkClass.getName();
            aForeignKeyInfo.setText(aClassName);
            aForeignKeyInfo.setName(decryptString(""));
            aForeignKey = new StatementData();
            aForeignKey.setName(decryptString(""));
            aForeignKey.setSql(decryptString(""));

            SnpsParam[] aForeignKeyParam =
            {
                new SnpsParam(IWuser, Types.NUMERIC)  //params of foreignkey      
            };

            aForeignKey.setParams(aForeignKeyParam);
            aForeignKeyInfo.setStatementData(aForeignKey);
            ForeignKeyLst.addElement(aForeignKeyInfo);
            aForeignKeyInfo = new StatementInfo();
            if (methLinkClass == null){try{methLinkClass = Class.forName(decryptString(""));}
            catch(java.lang.ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}aClassName = methLinkClass.getName();
            aForeignKeyInfo.setText(aClassName);
            aForeignKeyInfo.setName(decryptString(""));
            aForeignKey = new StatementData();
            aForeignKey.setName(decryptString(""));
            aForeignKey.setSql(decryptString(""));

            SnpsParam[] aForeignKeyParam1 =
            {
                new SnpsParam(IMeth, Types.NUMERIC)  //params of foreignkey      
            };

            aForeignKey.setParams(aForeignKeyParam1);
            aForeignKeyInfo.setStatementData(aForeignKey);
            ForeignKeyLst.addElement(aForeignKeyInfo);

            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    public DwgLink[] getLinkLst()
    {
        return LinkLst;
    }

    public SnpLinkUserMethMethod getLinkUserMethMethod()
    {
        return LinkUserMethMethod;
    }

    public SnpLinkUserMethUser getLinkUserMethUser()
    {
        return LinkUserMethUser;
    }

    /**
     * For the first name, a parameter list that is not a single NUMERIC returns with no change.
     * Otherwise IWuser is set and the method returns unless the flag is set. For the second name,
     * IMeth is set only when the parameters match, and a mismatch is ignored.
     */
    public void setForeignKeyValue(String inNewforeignKey, SnpsParam[] inKeys) throws Exception
    {
        boolean callByName = SnpConnect.sqlCheckFlag ;
        if (inNewforeignKey.equals(decryptString("")))
        {
            if (inKeys.length != 1 || inKeys[0].getType() != Types.NUMERIC) return;
            setIWuser((DbInt)inKeys[0].getRawValue());
            if(!callByName) return;
        }
        if (inNewforeignKey.equals(decryptString("")) && inKeys.length == 1 && inKeys[0].getType() == Types.NUMERIC)
        {
            setIMeth((DbInt)inKeys[0].getRawValue());
        }
    }

    /**
     * Replaces the whole link array that getLinkLst returns; the individual link fields keep their
     * own objects.
     */
    public void setLinkLst(DwgLink[] inNewLinks)
    {
        this.LinkLst = inNewLinks;
    }

    public void setLinkUserMethMethod(SnpLinkUserMethMethod link)
    {
        this.LinkUserMethMethod = link;
    }

    public void setLinkUserMethUser(SnpLinkUserMethUser link)
    {
        this.LinkUserMethUser = link;
    }

    // XOR-decodes a string with a key that cycles over five values
    private static String decryptString( String x )
	{
		final char[] results = x. toCharArray();
		for ( int  i = 0, l = results.length; i < l; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 61;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 80;
					break;
				default:
					key = 89;
					break;
			}
			results[i] ^= key;
		}
		return new String(results);
	}
}
