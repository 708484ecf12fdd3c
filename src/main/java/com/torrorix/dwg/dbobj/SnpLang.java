/*
 * Repository object for a language, linked to its technologies and sub-languages through two link
 * objects in LinkLst. getSnpLangByLangName looks up a language by name and insists on exactly one
 * match. The duplication hooks give a copy a name unused by existing languages and a fresh entity
 * id. The alternative key list is built from LangName once per setting of its retrieve flag.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLang;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpLang
	extends GeneratedSnpLang
	implements Auditable
{
	/*Resource Bundle*/

	private static ResourceBundle res = ResourceBundle.getBundle(decodeString(""));

	/****** SnpLlinkLangLangTechno ***** */
	protected SnpLinkLangLangTechno LinkLangLangTechno;

	/****** SnpLlinkLangSubLang ***** */
	protected SnpLinkLangSubLang LinkLangSubLang;

	/****** List of links ***** */
	protected DwgLink[] LinkLst;

	public static final String langLookupName = "";

	public static final String langExportName = "";

	public static final String langSortName = "";

	public static SnpLang getSnpLangByLangName(
		String langName,
		DwgConnectConnection securityInfo,
		DwgConnectConnection repository,
		DwgSecurityManager manager)
		throws SnpsInexistantObjectException, SQLException, Exception
	{
		SnpLang language = null;
		Vector langList =
			GeneratedSnpLang.getObjectLst(
				new SnpsParam[] { new SnpsParam(langName, 12, decodeString("")) },
				securityInfo,
				repository,
				manager,
				decodeString(""));
		 // Exactly one result is required: zero matches, or two or more, both throw
		 // SnpsInexistantObjectException with langName as its message.
		 if (langList.size() == 1)
		{
			language = (SnpLang) langList.get(0);
		}
		else
		{
			throw new SnpsInexistantObjectException(langName);
		}
		return language;
	}

	public SnpLang(DwgSecurityManager sm) throws SecurityAccessException
	{
		super(sm);
		LinkLangLangTechno = new SnpLinkLangLangTechno(this);
		LinkLangSubLang = new SnpLinkLangSubLang(this);
		
		// The order is fixed here, with the techno link first and the sub-language link second.
		// The two link setters below change only their fields, not this array.
		LinkLst = new DwgLink[] { LinkLangLangTechno, LinkLangSubLang };
	}

	protected SnpsParam[] duplicationComputeNewAlternativeKey(
		String name,
		int index,
		DwgConnectConnection sc,
		DwgConnectConnection dest,
		DwgSecurityManager ms)
		throws SQLException, ScriptException, Exception
	{
		// Unknown names throw ScriptException. A matching name with any index other than 0 yields
		// null, so only index 0 receives a new value.
		if (name.equals(decodeString("")))
		{
			if (index == 0)
			{
				// The names of all languages read through dest form the set of taken names that
				// uniqueName must avoid when deriving the copy's name from getLangName.
				Vector collection =
					GeneratedSnpLang.getObjectLst(null, sc, dest, ms, decodeString(""));
				Vector objNames = new Vector();
				for(Iterator it = collection.iterator();it.hasNext();)
				{
					SnpLang x = (SnpLang) it.next();
					objNames.add(x.getLangName());
				}					
				return new SnpsParam[] {
					new SnpsParam(
						DwgDuplicator.uniqueName(getLangName(), objNames, 35),
						12)};
			} 
			return null;
		} 
		throw new ScriptException(res.getString(decodeString("")));
	}

	protected SnpsParam[] duplicationComputeNewPrimaryKey(
		int index,
		DwgConnectConnection sc,
		DwgConnectConnection dest,
		DwgSecurityManager ms)
		throws SQLException, Exception
	{
		// The index is ignored, and the copy always takes the next id from getNextEntId.
		return new SnpsParam[] { new SnpsParam(getNextEntId(sc, dest, ms), 2)};
	} /* duplicationComputeNewPrimaryKey */

	public Vector getAlternativeKeyLst()
	{
		StatementData s;
		// The list is rebuilt only while the retrieve flag is set. Clearing the flag afterwards
		// makes later calls return this same Vector, still bound to the LangName value read at
		// build time.
		if (isAlternativeKeyRetrieve())
		{
			AlternativeKeyLst = new Vector();
			s = new StatementData();
			s.setName(decodeString(""));
			s.setSql(decodeString(""));
			s.setParams(new SnpsParam[] { new SnpsParam(LangName, 12)});
			AlternativeKeyLst.addElement(s);
			setAlternativeKeyRetrieve(false);
		} /* if */
		return AlternativeKeyLst;
	} 

	protected String getExportFileNamePrefix()
	{
		return decodeString("");
	}

	public SnpLinkLangLangTechno getLinkLangLangTechno()
	{
		return LinkLangLangTechno;
	}

	public SnpLinkLangSubLang getLinkLangSubLang()
	{
		return LinkLangSubLang;
	}

	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	} 

	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
	{
		return ILang;
	}

	public String getObjectInstanceName() throws SecurityAccessException
	{
		return LangName;
	}

  public String getTorrorixExternalName()
    throws Exception
  {
    return decodeString("");
  }

  public void setAlternativeKeyValue(String name, SnpsParam[] param)
  	throws ScriptException,Exception
  {
		if (name.equals(decodeString("")))
		{
			// A matching name with anything but one type-12 parameter returns silently; the raw
			// value is cast to String before being stored.
			if (param.length != 1 || param[0].getType() != 12)
				return;
  			setLangName((String) param[0].getRawValue());
  			return;
		}
		throw new ScriptException(res.getString(decodeString("")));
  }

	public void setLinkLangLangTechno(SnpLinkLangLangTechno link)
	{
		LinkLangLangTechno = link;
	}

	public void setLinkLangSubLang(SnpLinkLangSubLang link)
	{
		LinkLangSubLang = link;
	}

	public void setLinkLst(DwgLink[] alinkLst)
	{
		LinkLst = alinkLst;
	} /* setLinkLst */

	/**
	 * Each character is XORed with one of five keys picked by its index modulo 5, so index 12 uses
	 * the case 2 key. The length is preserved, and applying the method twice restores the input.
	 */
	private static String decodeString(String si) {
		char[] s=si.toCharArray();
		for(int i=0,im=s.length;i<im;i++) {
			char c=(char)s[i];
			 switch(i%5) {
			 case 0:s[i]=(char)(c^104);break;
			 case 1:s[i]=(char)(c^35);break;
			case 2:s[i]=(char)(c^71);break;
			case 3:s[i]=(char)(c^36);break;
			default:s[i]=(char)(c^37);
			}
		}
		return new String(s);
	}
}
