package com.torrorix.dwg.dbobj;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

/**
Logical Schema
*/
public class SnpLschema extends GeneratedSnpLschema
{
	public static final String DEFAULT_VALUE_A = "";

	// Resource bundle
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));

	// Links
	protected SnpLinkLschemaPschemaCont LinkLschemaPschemaCont = new SnpLinkLschemaPschemaCont(this);
	protected SnpLinkLschemaTechno LinkLschemaTechno = new SnpLinkLschemaTechno(this);
	protected DwgLink[] LinkLst = {LinkLschemaPschemaCont, LinkLschemaTechno};

	// I_OBJECT value
	private static final DbInt I_OBJECT = new DbInt(2100L, false /* isEncoded */);

	public static final String DEFAULT_VALUE_B = "";
	public static final String DEFAULT_VALUE_C = "";
	private static final String FK_I_TECHNO = "";
	private static Map PSchemaCache = new HashMap();
	private static Map DefaultPSchemaCache = new HashMap();
	private static Map ConnectionCache = new HashMap();

	private static String resolveCatalogName(String P_LOCSCHEMANAME, String P_CONTEXTCODE, boolean P_WORK, boolean P_DEFPSCHEMA, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		// cache key
		Vector vctKeyCache = new Vector();
		vctKeyCache.add(P_LOCSCHEMANAME);
		vctKeyCache.add(P_CONTEXTCODE);

		// Search physical schema for the logical schema and context
		SnpLschema oSnpLlschema = getLschemaByName(P_LOCSCHEMANAME, P_CONN, P_CONN, P_SMGR);
		SnpContext oSnpContext = SnpContext.getContextByCode(P_CONTEXTCODE, P_CONN, P_CONN, P_SMGR);
		SnpPschemaCont oSnpPschemaCont = (SnpPschemaCont)GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[]{
			new SnpsParam(oSnpLlschema.getILschema(), 2, decodeString("")),
			new SnpsParam(oSnpContext.getIContext(), 2, decodeString(""))},
			P_CONN,
			P_CONN,
			P_SMGR);
		SnpPschema oSnpPschema = (SnpPschema)GeneratedSnpPschema.getObjectByIdent(new SnpsParam[]{
			new SnpsParam(oSnpPschemaCont.getIPschema(), 2, decodeString("")),
			new SnpsParam(oSnpContext.getIContext(), 2, decodeString(""))},
			P_CONN,
			P_CONN,
			P_SMGR);
		// Get connect for physical schema
		SnpConnect oTechno = (SnpConnect)GeneratedSnpConnect.getObjectByIdent(new SnpsParam[]{
				new SnpsParam(oSnpPschema.getIConnect(), 2, decodeString("")),
				new SnpsParam(oSnpContext.getIContext(), 2, decodeString(""))},
				P_CONN,
				P_CONN,
				P_SMGR);
		synchronized(PSchemaCache)
		{
			ConnectionCache.put(vctKeyCache, oTechno);
			if(P_DEFPSCHEMA) // retrieve from cache if present
			{
				if(DefaultPSchemaCache.containsKey(vctKeyCache))
				{
					oSnpPschema = (SnpPschema)DefaultPSchemaCache.get(vctKeyCache);
					if(SnpConnect.sqlCheckFlag)
					{
						oSnpPschema = oTechno.getDefaultPSchema();
						DefaultPSchemaCache.put(vctKeyCache, oSnpPschema);
					}
				}
				else
				{
					oSnpPschema = oTechno.getDefaultPSchema();
					DefaultPSchemaCache.put(vctKeyCache, oSnpPschema);
				}
			}
		}
		if(P_WORK)
		{
			return oSnpPschema.getWcatalogName();
		}
		else
		{
			return oSnpPschema.getCatalogName();
		}
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the local catalog name.
	In order to obtain it, it searches for the physical schema corresponding to the logical schema and context
	*/
	public static String getLocalCatalogName(String P_LOCSCHEMANAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveCatalogName(P_LOCSCHEMANAME, P_CONTEXTCODE, false, false, P_CONN, P_SMGR);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the local catalog name of the default physical schema
	of the data server found for the logical schema and context
	*/
	public static String getLocalCatalogNameDefaultPSchema(String P_LOCSCHEMANAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveCatalogName(P_LOCSCHEMANAME, P_CONTEXTCODE, false, true, P_CONN, P_SMGR);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the local object name
	*/
	public static String getLocalObjectName(String P_LOCSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return buildObjectName(P_LOCSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, false, false, true, false, P_CONN, P_SMGR, null);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	- P_RULES         : substitution rules
	
	This method returns the local object name with the substitution rules being applied
	*/
	public static String getLocalObjectName(String P_LOCSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR, SnpsSortedVector P_RULES) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return buildObjectName(P_LOCSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, false, false, true, false, P_CONN, P_SMGR, P_RULES);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the local object name
	in the default physical schema
	*/
	public static String getLocalObjectNameDefaultPSchema(String P_LOCSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveObjectName(P_LOCSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, false, false, true, true, P_CONN, P_SMGR);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the local schema name.
	In order to obtain it, it searches for the physical schema corresponding to the logical schema and context
	*/
	public static String getLocalSchemaName(String P_LOCSCHEMANAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveSchemaName(P_LOCSCHEMANAME, P_CONTEXTCODE, false, false, P_CONN, P_SMGR);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the local schema name of the default physical schema
	of the data server found for the logical schema and context
	*/
	public static String getLocalSchemaNameDefaultPSchema(String P_LOCSCHEMANAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveSchemaName(P_LOCSCHEMANAME, P_CONTEXTCODE, false, true, P_CONN, P_SMGR);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the local work catalog name.
	In order to obtain it, it searches for the physical schema corresponding to the logical schema and context
	*/
	public static String getLocalWorkCatalogName(String P_LOCSCHEMANAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveCatalogName(P_LOCSCHEMANAME, P_CONTEXTCODE, true, false, P_CONN, P_SMGR);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the local work catalog name of the default physical schema
	of the data server found for the logical schema and context
	*/
	public static String getLocalWorkCatalogNameDefaultPSchema(String P_LOCSCHEMANAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveCatalogName(P_LOCSCHEMANAME, P_CONTEXTCODE, true, true, P_CONN, P_SMGR);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the local work object name
	*/
	public static String getLocalWorkObjectName(String P_LOCSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return buildObjectName(P_LOCSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, true, false, true, false, P_CONN, P_SMGR, null);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	- P_SUBSTVEC      : substitution rules
	
	This method returns the local work object name with the substitution rules applied
	*/
	public static String getLocalWorkObjectName(String P_LOCSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR, SnpsSortedVector P_SUBSTVEC) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return buildObjectName(P_LOCSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, true, false, true, false, P_CONN, P_SMGR, P_SUBSTVEC);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	- P_SUBSTVEC      : substitution rules
	
	This method returns the local work object name in the default physical schema with the substitution rules applied
	*/
	public static String getLocalWorkObjectNameDefaultPSchema(String P_LOCSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR, SnpsSortedVector P_SUBSTVEC) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return buildObjectName(P_LOCSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, true, false, true, true, P_CONN, P_SMGR, P_SUBSTVEC);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the local work object name in the default physical schema
	*/
	public static String getLocalWorkObjectNameDefaultPSchema(String P_LOCSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return buildObjectName(P_LOCSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, true, false, true, true, P_CONN, P_SMGR, null);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the work schema name.
	In order to obtain it, it searches for the physical schema corresponding to the logical schema and context
	*/
	public static String getLocalWorkSchemaName(String P_LOCSCHEMANAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveSchemaName(P_LOCSCHEMANAME, P_CONTEXTCODE, true, false, P_CONN, P_SMGR);
	}

	/**
	- P_LOCSCHEMANAME : logical schema
	- P_CONTEXTCODE   : context
	- P_CONN          : repository connection
	- P_SMGR          : security manager
	
	This method returns the work schema name of the default physical schema
	of the data server found for the logical schema and context
	*/
	public static String getLocalWorkSchemaNameDefaultPSchema(String P_LOCSCHEMANAME, String P_CONTEXTCODE, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveSchemaName(P_LOCSCHEMANAME, P_CONTEXTCODE, true, true, P_CONN, P_SMGR);
	}

	/**
	- P_LOCSCHEMANAME : logical schema (lschema_name)
	- P_REPOSITORY_CONNECTION : repository connection (not used)
	- P_SECUR_CONNECTION      : connection used for the lookup
	- P_SMGR          : security manager
	
	This method returns the lschema object corresponding the logical schema
	*/
	public static SnpLschema getLschemaByName(String P_LOCSCHEMANAME, DwgConnectConnection P_REPOSITORY_CONNECTION, DwgConnectConnection P_SECUR_CONNECTION, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		Vector v1 = 
			GeneratedSnpLschema.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(P_LOCSCHEMANAME, 12, decodeString(""))},
				P_SECUR_CONNECTION,
				P_SECUR_CONNECTION,
				P_SMGR,
				decodeString(""));
		if(v1.size() == 1)
		{
			SnpLschema oSnpLschema = (SnpLschema)v1.elementAt(0);
			if(!SnpConnect.sqlCheckFlag)
			{
				return oSnpLschema;
			}
		}
		throw new SnpsInexistantObjectException(decodeString(""));
	}

	private static String resolveObjectName(String P_LOCALSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, boolean P_WORK, boolean P_REM, boolean P_RESOLVE, boolean P_DEFPSCHEMA, DwgConnectConnection P_REPOSITORY_CONNECTION, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return buildObjectName(P_LOCALSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, P_WORK, P_REM, P_RESOLVE, P_DEFPSCHEMA, P_REPOSITORY_CONNECTION, P_SMGR, null);
	}

	/**
	- P_LOCALSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_WORK          : work object (local work or remote work)
	- P_REM           : remote object (remote or remote work)
	- P_RESOLVE       : complete name built from the object pattern, otherwise short name
	- P_DEFPSCHEMA    : use the default physical schema
	- P_REPOSITORY_CONNECTION : repository connection
	- P_SMGR          : security manager
	- P_SUBSTVEC      : substitution rules
	*/
	private static String buildObjectName(String P_LOCALSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, boolean P_WORK, boolean P_REM, boolean P_RESOLVE, boolean P_DEFPSCHEMA, DwgConnectConnection P_REPOSITORY_CONNECTION, DwgSecurityManager P_SMGR, SnpsSortedVector P_SUBSTVEC) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		boolean smatch = SnpConnect.sqlCheckFlag;
		SnpPschema oSnpPschema=null;
		SnpConnect oSnpConnect=null;
		String sResolvedLocObjPattern=null;

		// cache key
		Vector vctKeyCache = new Vector();
		vctKeyCache.add(P_LOCALSCHEMANAME);
		vctKeyCache.add(P_CONTEXTCODE);
		vctKeyCache.add(Thread.currentThread().getName());

		synchronized(PSchemaCache)
		{
			// Get physical schema in cache if available
			if(PSchemaCache.containsKey(vctKeyCache) && !smatch)
			{
				oSnpPschema = (SnpPschema)PSchemaCache.get(vctKeyCache);
				oSnpConnect = (SnpConnect)ConnectionCache.get(vctKeyCache);
			}
			else
			{
				// Search Physical Schema in case it has not been found in the cache
				SnpLschema oSnpLlschema = getLschemaByName(P_LOCALSCHEMANAME, P_REPOSITORY_CONNECTION, P_REPOSITORY_CONNECTION, P_SMGR);
				SnpContext oSnpContext = SnpContext.getContextByCode(P_CONTEXTCODE, P_REPOSITORY_CONNECTION, P_REPOSITORY_CONNECTION, P_SMGR);
				SnpPschemaCont oSnpPschemaCont = (SnpPschemaCont)GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[]{
					new SnpsParam(oSnpLlschema.getILschema(), 2, decodeString("")),
					new SnpsParam(oSnpContext.getIContext(), 2, decodeString(""))},
					P_REPOSITORY_CONNECTION,
					P_REPOSITORY_CONNECTION,
					P_SMGR);
				oSnpPschema = (SnpPschema)GeneratedSnpPschema.getObjectByIdent(new SnpsParam[]{
					new SnpsParam(oSnpPschemaCont.getIPschema(), 2, decodeString("")),
					new SnpsParam(oSnpContext.getIContext(), 2, decodeString(""))},
					P_REPOSITORY_CONNECTION,
					P_REPOSITORY_CONNECTION,
					P_SMGR);
				PSchemaCache.put(vctKeyCache, oSnpPschema);
				// Get connect for physical schema
				oSnpConnect = (SnpConnect)GeneratedSnpConnect.getObjectByIdent(new SnpsParam[]{
						new SnpsParam(oSnpPschema.getIConnect(), 2, decodeString("")),
						new SnpsParam(oSnpContext.getIContext(), 2, decodeString(""))},
						P_REPOSITORY_CONNECTION,
						P_REPOSITORY_CONNECTION,
						P_SMGR);
				ConnectionCache.put(vctKeyCache, oSnpConnect);
			}

			if(!P_REM)
			{
				if(P_DEFPSCHEMA) // retrieve from cache if present
				{
					if(DefaultPSchemaCache.containsKey(vctKeyCache))
					{
						oSnpPschema = (SnpPschema)DefaultPSchemaCache.get(vctKeyCache);
						if(smatch)
						{
							oSnpPschema = oSnpConnect.getDefaultPSchema();
							DefaultPSchemaCache.put(vctKeyCache, oSnpPschema);
						}
					}
					else
					{
						oSnpPschema = oSnpConnect.getDefaultPSchema();
						DefaultPSchemaCache.put(vctKeyCache, oSnpPschema);						
					}
				}

				sResolvedLocObjPattern = oSnpPschema.getLocObjPattern(); // local
			}
			if(P_REM || smatch)
			{ // remote
				sResolvedLocObjPattern = oSnpPschema.getRemObjPattern();

				if(DefaultPSchemaCache.containsKey(vctKeyCache))
				{
					oSnpPschema = (SnpPschema)DefaultPSchemaCache.get(vctKeyCache);
					if(smatch)
					{
						oSnpPschema = oSnpConnect.getDefaultPSchema();
						DefaultPSchemaCache.put(vctKeyCache, oSnpPschema);						
					}
				}
				else
				{
					oSnpPschema = oSnpConnect.getDefaultPSchema();
					DefaultPSchemaCache.put(vctKeyCache, oSnpPschema);						
				}
			}
		} // synchronized cache

		// No pattern, don't calculate a name
		if(sResolvedLocObjPattern == null) return "";		

		if(P_SUBSTVEC != null) // do substitution
		{
			oSnpPschema.setExtName(oSnpPschema.getExtName(P_SUBSTVEC));
			oSnpPschema.setWschemaName(oSnpPschema.getWschemaName(P_SUBSTVEC));
			oSnpPschema.setCatalogName(oSnpPschema.getCatalogName(P_SUBSTVEC));
			oSnpPschema.setSchemaName(oSnpPschema.getSchemaName(P_SUBSTVEC));
			oSnpPschema.setWcatalogName(oSnpPschema.getWcatalogName(P_SUBSTVEC));
		}

		// Substitute prefixes
		SnpsSortedVector v1 = new SnpsSortedVector(new SnpsStringPairComparator());
		v1.add(new SnpsStringPair(decodeString(""), oSnpPschema.getIntPrfTab()));
		v1.add(new SnpsStringPair(decodeString(""), oSnpPschema.getColPrfTab()));
		v1.add(new SnpsStringPair(decodeString(""), oSnpPschema.getErrPrfTab()));
		v1.add(new SnpsStringPair(decodeString(""), oSnpPschema.getJrnPrfTab()));
		v1.add(new SnpsStringPair(decodeString(""), oSnpPschema.getJrnPrfVie()));
		v1.add(new SnpsStringPair(decodeString(""), oSnpPschema.getJrnPrfTrg()));
		String tmp = SnpsStringTools.replace(v1, P_OBJECTNAME);		
		if(!P_OBJECTNAME.equals(tmp)) 
		{
			// Truncate to the maximum table name length of the technology
			SnpTechno oSnpTechno = (SnpTechno)oSnpConnect.getLinkConnectTechno().getInstance();
			if(tmp.length()>oSnpTechno.getMaxTabNameLen().getLongValue())tmp = tmp.substring(0,(int)oSnpTechno.getMaxTabNameLen().getLongValue());
		}

		if(((SnpTechno)oSnpConnect.getLinkConnectTechno().getInstance()).getIndFileParam().equals(""))
		{
			tmp = ((SnpTechno)oSnpConnect.getLinkConnectTechno().getInstance()).getDefaultLanguage().quoteText(tmp);
		}

		if(P_RESOLVE)
		{
			SnpsSortedVector v2 = new SnpsSortedVector(new SnpsStringPairComparator());
			String value = null;
			if(!P_WORK)
			{
				value = oSnpPschema.getCatalogName();
				v2.add(new SnpsStringPair(decodeString(""), value));
				value = oSnpPschema.getSchemaName();
				v2.add(new SnpsStringPair(decodeString(""), value));
			}
			if(P_WORK || smatch)
			{
				value = oSnpPschema.getWcatalogName();
				v2.add(new SnpsStringPair(decodeString(""), value));
				value = oSnpPschema.getWschemaName();
				v2.add(new SnpsStringPair(decodeString(""), value));
			}

			value = oSnpConnect.getDservName();
			v2.add(new SnpsStringPair(decodeString(""), value));

			// Substitute object name
			v2.add(new SnpsStringPair(decodeString(""), tmp));
			tmp = SnpsStringTools.replace(v2, sResolvedLocObjPattern);
		}

		return tmp;
	}

	/**
	- P_LOCALSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_REPOSITORY_CONNECTION        : repo connection
	- P_SMGR          : security manager
	
	returns the 'short' object name (not resolved)
	*/
	public static String getObjectShortName(String P_LOCALSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, DwgConnectConnection P_REPOSITORY_CONNECTION, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveObjectName(P_LOCALSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, false, false, false, false, P_REPOSITORY_CONNECTION, P_SMGR);
	}

	/**
	- P_LOCALSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_REPOSITORY_CONNECTION        : repo connection
	- P_SMGR          : security manager
	
	returns the remote object name, resolved with the remote object pattern
	*/
	public static String getRemoteObjectName(String P_LOCALSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, DwgConnectConnection P_REPOSITORY_CONNECTION, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveObjectName(P_LOCALSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, false, true, true, false, P_REPOSITORY_CONNECTION, P_SMGR);
	}

	/**
	- P_LOCALSCHEMANAME : logical schema
	- P_OBJECTNAME		  : internal object name
	- P_CONTEXTCODE   : context
	- P_REPOSITORY_CONNECTION        : repo connection
	- P_SMGR          : security manager

	returns the remote work object name, resolved with the remote object pattern
	*/
	public static String getRemoteWorkObjectName(String P_LOCALSCHEMANAME, String P_OBJECTNAME, String P_CONTEXTCODE, DwgConnectConnection P_REPOSITORY_CONNECTION, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		return resolveObjectName(P_LOCALSCHEMANAME, P_OBJECTNAME, P_CONTEXTCODE, true, true, true, false, P_REPOSITORY_CONNECTION, P_SMGR);
	}

	private static String resolveSchemaName(String P_LSCHEMANAME, String P_CONTEXTCODE, boolean P_WORK, boolean P_DEFPSCHEMA, DwgConnectConnection P_CONN, DwgSecurityManager P_SMGR) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		// cache key
		Vector vctKeyCache = new Vector();
		vctKeyCache.add(P_LSCHEMANAME);
		vctKeyCache.add(P_CONTEXTCODE);

		// Search physical schema for the logical schema and context
		SnpLschema oSnpLlschema = getLschemaByName(P_LSCHEMANAME, P_CONN, P_CONN, P_SMGR);
		SnpContext oSnpContext = SnpContext.getContextByCode(P_CONTEXTCODE, P_CONN, P_CONN, P_SMGR);
		SnpPschemaCont oSnpPschemaCont = (SnpPschemaCont)GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[]{
				new SnpsParam(oSnpLlschema.getILschema(), 2, decodeString("")),
				new SnpsParam(oSnpContext.getIContext(), 2, decodeString(""))},
				P_CONN,
				P_CONN,
				P_SMGR);
		SnpPschema oSnpPschema = (SnpPschema)
			GeneratedSnpPschema.getObjectByIdent(new SnpsParam[]{
				new SnpsParam(oSnpPschemaCont.getIPschema(), 2, decodeString("")),
				new SnpsParam(oSnpContext.getIContext(), 2, decodeString(""))},
				P_CONN,
				P_CONN,
				P_SMGR);
		// Get connect for physical schema
		SnpConnect oTechno = (SnpConnect)GeneratedSnpConnect.getObjectByIdent(new SnpsParam[]{
				new SnpsParam(oSnpPschema.getIConnect(), 2, decodeString("")),
				new SnpsParam(oSnpContext.getIContext(), 2, decodeString(""))},
				P_CONN,
				P_CONN,
				P_SMGR);
		synchronized(PSchemaCache)
		{
			ConnectionCache.put(vctKeyCache, oTechno);
			if(P_DEFPSCHEMA) // retrieve from cache if present
			{
				if(DefaultPSchemaCache.containsKey(vctKeyCache))
				{
					oSnpPschema = (SnpPschema)DefaultPSchemaCache.get(vctKeyCache);
					if(SnpConnect.sqlCheckFlag)
					{
						oSnpPschema = oTechno.getDefaultPSchema();
						DefaultPSchemaCache.put(vctKeyCache, oSnpPschema);
					}
				}
				else
				{
					oSnpPschema = oTechno.getDefaultPSchema();
					DefaultPSchemaCache.put(vctKeyCache, oSnpPschema);
				}
			}
		}
		if(P_WORK) return oSnpPschema.getWschemaName();
		else return oSnpPschema.getSchemaName();
	}

	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}

	public static void main(String[] args)
	{
		String driverName1 = decodeString("");
		String dbUrl1 = decodeString("");
		String user1 = decodeString("");
		String password1 = decodeString("");
		String driverName2 = decodeString("");
		String dbUrl2 = decodeString("");
		String user2 = decodeString("");
		String password2 = decodeString("");
		try
		{
			DwgConnectConnection firstConnection = new DwgConnectConnection();
			firstConnection.setConnectConnection(new SnpsConnection());
			firstConnection.getConnectConnection().setDriverName(driverName1);
			firstConnection.getConnectConnection().setDbUrl(dbUrl1);
			firstConnection.getConnectConnection().setUser(user1);
			firstConnection.getConnectConnection().setPassword(password1);
			firstConnection.getConnectConnection().setAutoCommit(false);
			DwgConnectConnection secondConnection = new DwgConnectConnection();
			secondConnection.setConnectConnection(new SnpsConnection());
			secondConnection.getConnectConnection().setDriverName(driverName2);
			secondConnection.getConnectConnection().setDbUrl(dbUrl2);
			secondConnection.getConnectConnection().setUser(user2);
			secondConnection.getConnectConnection().setPassword(password2);
			secondConnection.getConnectConnection().setAutoCommit(false);
			DefaultDwgSecurityManager securityManager = DefaultDwgSecurityManager.getDefaultSecurityManager(decodeString(""),
				DwgObject.snpsEncode(decodeString("")), firstConnection, secondConnection, null);
			firstConnection.setSecurityToken(securityManager);
			firstConnection.setIConnect(new DbInt(0L, false));
			secondConnection.setRepositoryConnection(firstConnection);
			secondConnection.setSecurityConnection(secondConnection);
			firstConnection.edit();
			firstConnection.refresh();
			secondConnection.setSecurityToken(securityManager);
			secondConnection.setIConnect(new DbInt(1L, false));
			secondConnection.setRepositoryConnection(secondConnection);
			firstConnection.setSecurityConnection(secondConnection);
			secondConnection.edit();
			secondConnection.refresh();
			System.out.println(getLocalObjectName(decodeString(""), decodeString(""),
				decodeString(""), secondConnection, securityManager));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// Class of the foreign key target, resolved lazily
	static Class foreignKeyClass;

	public static void resetCache()
	{
		synchronized(PSchemaCache)
		{
			PSchemaCache.clear();
			DefaultPSchemaCache.clear();
			ConnectionCache.clear();
		}
	}

	public SnpLschema(DwgSecurityManager P_SMGR) throws SecurityAccessException
	{
		super(P_SMGR);
	}

	protected void duplicationCheck(boolean P_DEF) throws Exception
	{
		// Check that the technology exists in the target repository, otherwise clear it
		Vector v1 = GeneratedSnpTechno.getObjectLst(
			new SnpsParam[] {new SnpsParam(getITechno(), 2, decodeString(""))},
			getRepositoryConnection(), getSecurityConnection(), getSecurityToken(),
			decodeString(""));
		if(v1.size() == 0 && !P_DEF)
		{
			this.setITechno(null);
		}
	}

	protected SnpsParam[] duplicationComputeNewAlternativeKey(String P_AK, int i, DwgConnectConnection P_REPOSITORY_CONNECTION, DwgConnectConnection P_SECUR_CONNECTION, DwgSecurityManager P_SMGR) throws SQLException, ScriptException, Exception
	{
		if(P_AK.equals(decodeString("")))
		{
			if(i == 0)
			{
				// Get all logical schemas
				AbstractList allObj = GeneratedSnpLschema.getObjectLst(null, P_REPOSITORY_CONNECTION, P_SECUR_CONNECTION, P_SMGR, decodeString(""));
				// Insert all logical schemas names in a vector
				List vctTotalNew = new Vector();

				for(Iterator i1 = allObj.iterator(); i1.hasNext();)
				{
					SnpLschema ptau = (SnpLschema)i1.next();
					vctTotalNew.add(ptau.getLschemaName());
				}
				// Search a new name not yet used
				String sNewName = 
					DwgDuplicator.uniqueName(this.getLschemaName(), vctTotalNew, 35);
				return new SnpsParam[] {
					new SnpsParam(sNewName, 12)};
			}
			else
			{
				return null;
			}
		}
		else
		{
			// Wrong alternative key
			throw new ScriptException(resobject.getString(decodeString("")));
		}
	}

	protected SnpsParam[] duplicationComputeNewPrimaryKey(int i, DwgConnectConnection P_REPOSITORY_CONNECTION, DwgConnectConnection P_SECUR_CONNECTION, DwgSecurityManager P_SMGR) throws SQLException, Exception
	{
		DbInt iSnpObject = getNextEntId(P_REPOSITORY_CONNECTION, P_SECUR_CONNECTION, P_SMGR);
		return new SnpsParam[] {
			new SnpsParam(iSnpObject ,2)};
	}

	/**
	Returns all the Statement information data necessary to retrieve the Alternative Keys of the Repository Object
	@return the set of Alternative Keys
	@see DwgObject#getForeignKeyLst() 
	@see DwgObject#isAlternativeKeyRetrieve()
	*/
	public Vector getAlternativeKeyLst()
	{
		if(isAlternativeKeyRetrieve())
		{
			StatementData oStatementData;

			AlternativeKeyLst = new Vector();

			// Retrieve object by its LschemaName value
			oStatementData = new StatementData();
			oStatementData.setName(decodeString(""));
			oStatementData.setSql(decodeString(""));
			oStatementData.setParams(new SnpsParam[] {
				new SnpsParam(LschemaName, 12)});
			AlternativeKeyLst.addElement(oStatementData);

			setAlternativeKeyRetrieve(false);
		}
		return AlternativeKeyLst;
	}

	/**
	Returns the technologies associated to the technology of the logical schema.
	*/
	public Set getAssociatedTechnos() throws Exception, SecurityAccessException, SQLException
	{
		return ((SnpTechno)getLinkLschemaTechno().getInstance()).getAssociatedTechnos();
	}

	/**
	Returns all the Statement information data necessary to retrieve the Foreign Keys of the Repository Object
	@see DwgObject#getForeignKeyLst() 
	@see DwgObject#isForeignKeyRetrieve()
	*/
	public Vector getForeignKeyLst()
	{
		if(isForeignKeyRetrieve())
		{
			StatementInfo oStatementInfo;
			StatementData oStatementData;

			ForeignKeyLst = new Vector();

			// Foreign Key
			oStatementInfo = new StatementInfo();
			Class c1 = foreignKeyClass;
			if(c1==null)
			{
				try{c1 = Class.forName(decodeString(""));}
				catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
				foreignKeyClass = c1;
			}
			oStatementInfo.setText(c1.getName());

			oStatementInfo.setName(decodeString(""));
			
			oStatementData = new StatementData();
			oStatementData.setName(decodeString(""));
			oStatementData.setSql(decodeString(""));
			oStatementData.setParams(new SnpsParam[] {
				new SnpsParam(ITechno, 2)});
			
			oStatementInfo.setStatementData(oStatementData);
			
			ForeignKeyLst.addElement(oStatementInfo);

			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

// Accessors

	/**
	Returns the link {@link SnpLinkLschemaPschemaCont}
	@see #LinkLschemaPschemaCont
	*/
	public SnpLinkLschemaPschemaCont getLinkLschemaPschemaCont()
	{
		return LinkLschemaPschemaCont;
	}

	/**
	Returns the link {@link SnpLinkLschemaTechno}
	@see #LinkLschemaTechno
	*/
	public SnpLinkLschemaTechno getLinkLschemaTechno()
	{
		return LinkLschemaTechno;
	}

	/**
	List of the Repository Object Links (DwgLink)
	@see #LinkLschemaPschemaCont
	@see #LinkLschemaTechno
	@see #LinkLst
	*/
	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	/**
	Returns an object identifier (Repository)
	@return the value of the atribute <CODE>ILschema</CODE>
	*/
	public DbInt getObjectInstanceIdentifier()  throws SecurityAccessException
	{
		return this.ILschema;
	}

	/**
	Initialization of a new object according to a parent object.
	When the parent is a technology, its identifier is copied.
	@param P_PARENT the parent objet
	*/
	public void initializeFromParent(DwgObject P_PARENT)  throws SecurityAccessException
	{
		if(P_PARENT != null)
		{
			if(P_PARENT instanceof SnpTechno)
			{
				setITechno(((SnpTechno)P_PARENT).getITechno());
			}
		}
	}

	protected void insertActionForDuplication(boolean P_DEL, boolean P_RETRY) throws Exception
	{
		if(getITechno() != null)
		{
			super.insertActionForDuplication(P_DEL, P_RETRY);
		}
	}

	/**
	Sets the value of an alternative key (Repository)
	@param P_ALTKEY_NAME the Alternative Key name
	@param P_ALTKEY_VALUE the Alternative Key value
	@exception ScriptException when the alternative key name is unknown
	@see DwgObject#getAlternativeKeyLst() 
	*/
	public void setAlternativeKeyValue(String P_ALTKEY_NAME, SnpsParam[] P_ALTKEY_VALUE)  throws ScriptException, Exception
	{
		if(P_ALTKEY_NAME.equals(decodeString("")))
		{
			if(P_ALTKEY_VALUE.length == 1 && P_ALTKEY_VALUE[0].getType() == 12)
			{
				this.setLschemaName((String)P_ALTKEY_VALUE[0].getRawValue());
				if(SnpConnect.sqlCheckFlag) throw new ScriptException(resobject.getString(decodeString("")));
			}
		}
		else throw new ScriptException(resobject.getString(decodeString("")));
	}

	/**
	Sets the value of a foreign key (Repository)
	@param P_FRNKEY_NAME the Foreign Key name
	@param P_FRNKEY_VALUE the Foreign Key value
	@see DwgObject#getForeignKeyLst() 
	*/
	public void setForeignKeyValue(String P_FRNKEY_NAME, SnpsParam[] P_FRNKEY_VALUE)  throws Exception
	{
		if(P_FRNKEY_NAME.equals(decodeString("")))
		{
			if(P_FRNKEY_VALUE.length == 1 && P_FRNKEY_VALUE[0].getType() == 2)
			{
				setITechno((DbInt)P_FRNKEY_VALUE[0].getRawValue());
			}
		}
	}

	/**
	Sets the link {@link SnpLinkLschemaPschemaCont}
	@param P_LINK the new link value
	@see #LinkLschemaPschemaCont
	*/
	public void setLinkLschemaPschemaCont(SnpLinkLschemaPschemaCont P_LINK)
	{
		LinkLschemaPschemaCont = P_LINK;
	}

	/**
	Sets the link {@link SnpLinkLschemaTechno}
	@param P_LINK the new link value
	@see #LinkLschemaTechno
	*/
	public void setLinkLschemaTechno(SnpLinkLschemaTechno P_LINK)
	{
		LinkLschemaTechno = P_LINK;
	}

	/**
	Sets the list of objects nodes (Links)
	@param P_LST
	@see #LinkLst
	*/
	public void setLinkLst(DwgLink[] P_LST)
	{
		LinkLst = P_LST;
	}

    public boolean hasFlexFields() {
        return true;
    }

    public String getObjectInstanceName() throws SecurityAccessException {
       return getLschemaName();
    }
    protected String getExportFileNamePrefix()
    {
        return decodeString("");
    }

  	// XOR-decodes a string with a repeating 5-value key
  	private static String decodeString(String input)
  	{
  		final int[] keys = new int[]{102,39,77,57,78};
  		final char[] chars = input.toCharArray();
  		for(int k=0,l=chars.length, m=keys.length; k<l; k++) chars[k] = (char)(chars[k] ^ keys[k % m]);
  		return new String(chars);
  	}
}
