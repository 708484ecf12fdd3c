/*
 * Models a repository record that pairs a key with a column through the IKey and ICol identifiers.
 * Each constructor builds two link objects bound to the new instance and gathers them in LinkLst.
 * getForeignKeyLst describes the two foreign keys as statement entries, each carrying one
 * identifier as its parameter, and setForeignKeyValue writes a named parameter back into the
 * matching identifier. All literal text passes through decodeString before use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKeyCol;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.ResourceBundle;
import java.util.Vector;

public class SnpKeyCol extends GeneratedSnpKeyCol
implements Auditable
{
	private static ResourceBundle res = ResourceBundle.getBundle(decodeString(""));

	/****** SnpLlinkKeyColKey ***** */
	private SnpLinkKeyColKey f_LinkKeyColKey;

	/****** SnpLinkKeyColCol ***** */
	private SnpLinkKeyColCol f_LinkKeyColCol;

	/****** List of links ***** */
	protected DwgLink[] LinkLst;

	/**
	 * A single shared instance: getSnpObjectIObject hands this same object to every caller.
	 */
	private static final DbInt I_OBJECT = new DbInt(2800L, false);
	public static final String lookupKeyName = "";
	public static final String lookupColName = "";

	private static final String FK_I_KEY = "";

	private static final String FK_I_COL = "";

	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}

	public SnpKeyCol(DwgSecurityManager sm)
	throws SecurityAccessException
	{
		super(sm);
		f_LinkKeyColKey = new SnpLinkKeyColKey(this);
		f_LinkKeyColCol = new SnpLinkKeyColCol(this);
		LinkLst = new DwgLink[] {f_LinkKeyColKey, f_LinkKeyColCol};
	} /* constructor */

	/**
	 * The links are created anew and bound to the copy rather than taken from Obj, so each
	 * instance's links point back at that instance.
	 */
	public SnpKeyCol(SnpKeyCol Obj)
	{
		super(Obj);
		f_LinkKeyColKey = new SnpLinkKeyColKey(this);
		f_LinkKeyColCol = new SnpLinkKeyColCol(this);
		LinkLst = new DwgLink[] {f_LinkKeyColKey, f_LinkKeyColCol};
	} /* constructor */

	public Vector getForeignKeyLst()
	{
		// The list is built only while the inherited retrieve flag is set, and the flag is cleared
		// at the end, so later calls return the same Vector without rebuilding it.
		if (isForeignKeyRetrieve())
		{
			ForeignKeyLst = new Vector();
			StatementInfo keyInfo = new StatementInfo();
			// lazily resolved class of the referenced key
			if (keyClass == null)
			{
				try
				{
					// Resolved once and kept in the static field for all instances; a
					// ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked
					// error, so the method declares no checked exception.
					keyClass = Class.forName(decodeString(""));
				}
				catch (ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			keyInfo.setText(keyClass.getName());
			keyInfo.setName(decodeString(""));
			StatementData keyStatement = new StatementData();
			keyStatement.setName(decodeString(""));
			keyStatement.setSql(decodeString(""));
			keyStatement.setParams(new SnpsParam[] {new SnpsParam(IKey, 2)});
			keyInfo.setStatementData(keyStatement);
			ForeignKeyLst.addElement(keyInfo);

			StatementInfo colInfo = new StatementInfo();
			// lazily resolved class of the referenced column
			if (colClass == null)
			{
				try
				{
					colClass = Class.forName(decodeString(""));
				}
				catch (ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			colInfo.setText(colClass.getName());
			colInfo.setName(decodeString(""));
			StatementData colStatement = new StatementData();
			colStatement.setName(decodeString(""));
			colStatement.setSql(decodeString(""));
			colStatement.setParams(new SnpsParam[] {new SnpsParam(ICol, 2)});
			colInfo.setStatementData(colStatement);
			ForeignKeyLst.addElement(colInfo);

			setForeignKeyRetrieve(false);
		} /* if */
		return ForeignKeyLst;
	} /* getForeignKeyLst */

	public SnpLinkKeyColCol getLinkKeyColCol()
	{
		return f_LinkKeyColCol;
	}

	public SnpLinkKeyColKey getLinkKeyColKey()
	{
		return f_LinkKeyColKey;
	}

	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	public String getObjectInstanceName() throws SecurityAccessException
	{
		return IKey + decodeString("") + ICol;
	}

	public String getTorrorixExternalName() throws Exception
	{
		return decodeString("");
	}

	public void setForeignKeyValue(String argName, SnpsParam[] argParam) throws Exception
	{
		// The two tests are independent ifs. A parameter array that is not exactly one element of
		// type 2, or a name matching neither test, is ignored and leaves the object unchanged.
		if (argName.equals(decodeString("")) && argParam.length == 1 && argParam[0].getType() == 2)
		{
			setIKey((DbInt) argParam[0].getRawValue());
		}
		if (argName.equals(decodeString("")) && argParam.length == 1 && argParam[0].getType() == 2)
		{
			setICol((DbInt) argParam[0].getRawValue());
		}
	}

	public void setLinkKeyColCol(SnpLinkKeyColCol link)
	{
		// Only the field is replaced; LinkLst keeps whatever link it held before, from the
		// constructor or from setLinkLst.
		f_LinkKeyColCol = link;
	}

	public void setLinkKeyColKey(SnpLinkKeyColKey link)
	{
		f_LinkKeyColKey = link;
	}

	public void setLinkLst(DwgLink[] alinkLst)
	{
		LinkLst = alinkLst;
	}

	static Class keyClass;
	static Class colClass;

	/**
	 * Each character is XORed with one of five fixed keys picked by its index modulo 5, so index 7
	 * uses the case 2 key. The output has the input's length, and applying the method twice
	 * returns the input.
	 */
	private static String decodeString(String si) {
		char[] s=si.toCharArray();
		for(int i=0,im=s.length;i<im;i++) {
			char c=(char)s[i];
			 switch(i%5) {
			 case 0:s[i]=(char)(c^85);break;
			 case 1:s[i]=(char)(c^80);break;
			case 2:s[i]=(char)(c^85);break;
			case 3:s[i]=(char)(c^51);break;
			default:s[i]=(char)(c^101);
			}
		}
		return new String(s);
	}
}
