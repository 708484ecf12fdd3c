package com.torrorix.dwg.snpreference;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.SnpSrcSet;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import java.util.HashMap;

public class ObjectNameResolver
{
	protected int mode;
	protected HashMap map;
	protected SnpSrcSet srcSet;
	protected SnpTechno techno;
	protected SnpConnect connect;
	protected String catalog;
	protected String localName;
	protected SnpTechno defaultTechno;
	protected SnpConnect altConnect;
	protected String altCatalog;
	protected String altSchema;
	protected String primaryName;
	protected String columnName;
	protected String procedureName;
	protected String defaultValue;
	protected String pkName;
	protected String fkName;
	protected String techReplaceC;
	protected String aliasName;
	protected String filterText;
	protected String secondaryName;
	protected String objectName;
	protected DwgConnectConnection targetConnection;
	protected DwgSecurityManager securityManager;
	// Message pattern used when an element cannot be resolved
	private static final String FALLBACK_FORMAT = messages.getString(decrypt(""));

	public String getInfo(String i_rmhElement)
	{
		String _rmhElement = SnpsStringTools.replaceNVL(i_rmhElement).trim().toUpperCase();
		if (_rmhElement.equals(""))
			return "";
		try
		{
			if (mode == 0)
			{
				if (_rmhElement.equals(decrypt("")))
					if (srcSet != null)
						return SnpsStringTools.replaceNVL(srcSet.getISrcSet().toString());
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (srcSet != null)
						return SnpsStringTools.replaceNVL(srcSet.getSrcSetName());
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (primaryName != null)
						return getObjectShortName("", primaryName, "");
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (columnName != null)
						return getObjectShortName("", columnName, "");
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (procedureName != null)
						return getObjectShortName("", procedureName, "");
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					return SnpsStringTools.replaceNVL(defaultValue);
				else if (_rmhElement.equals(decrypt("")))
					if (aliasName != null)
						return getObjectShortName("", aliasName, "");
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (filterText != null)
						return getObjectShortName("", filterText, "");
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (secondaryName != null)
						return getObjectShortName("", secondaryName, "");
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					if (objectName != null)
						return getObjectShortName("", objectName, "");
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					if (objectName != null)
						return getObjectShortName("", objectName + "", "");
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					if (objectName != null)
						return getObjectShortName("", objectName + "", "");
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					if (objectName != null)
						return getObjectShortName("", objectName + "", "");
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					return getObjectShortName("", decrypt(""), "");
				else
				if (_rmhElement.equals(decrypt("")))
					return SnpsStringTools.replaceNVL(pkName);
				else
				if (_rmhElement.equals(decrypt("")))
					return SnpsStringTools.replaceNVL(fkName);
				  else
				if (_rmhElement.equals(decrypt("")))
					return SnpsStringTools.replaceNVL(techReplaceC);
				else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return SnpsStringTools.replaceNVL(techno.getTechnoName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return SnpsStringTools.replaceNVL(techno.getExeChanel());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return " " + SnpsStringTools.replaceNVL(techno.getColAliasWord()) + " ";
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return " " + SnpsStringTools.replaceNVL(techno.getTabAliasWord()) + " ";
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return SnpsStringTools.replaceNVL(techno.getDateFct());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return SnpsStringTools.replaceNVL(techno.getMaxColNameLen().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return SnpsStringTools.replaceNVL(techno.getMaxTabNameLen().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(defaultTechno.getTechnoName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(defaultTechno.getExeChanel());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return " " + SnpsStringTools.replaceNVL(defaultTechno.getColAliasWord()) + " ";
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return " " + SnpsStringTools.replaceNVL(defaultTechno.getTabAliasWord()) + " ";
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(defaultTechno.getDateFct());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(defaultTechno.getMaxColNameLen().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(defaultTechno.getMaxTabNameLen().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return getObjectNameDefaultPSchema("", decrypt(""), "");
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return getObjectNameDefaultPSchema("", decrypt(""), "");
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return getObjectNameDefaultPSchema("", decrypt(""), "");
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					return getObjectNameDefaultPSchema("", decrypt(""), "");
				else
					return decrypt("") + SnpsStringTools.m(_rmhElement) + decrypt("") + decrypt("");
			}
			else
			if (mode == 1)
			{
				ensureInitialized();
				if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getCatalogName(catalog, localName, ""));
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return catalog;
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getSchemaName(catalog, localName, ""));
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getCatalogName(catalog, localName, ""));
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getSchemaName(catalog, localName, ""));
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getCatalogNameDefaultPSchema(catalog, localName, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getSchemaNameDefaultPSchema(catalog, localName, ""));
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getCatalogNameDefaultPSchema(catalog, localName, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getSchemaNameDefaultPSchema(catalog, localName, ""));
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						GeneratedSnpLschema lschema = SnpLschema.getLschemaByName(catalog, targetConnection, targetConnection, securityManager);
						GeneratedSnpContext context = SnpContext.getContextByCode(localName, targetConnection, targetConnection, securityManager);
						SnpPschemaCont pschemacont = (SnpPschemaCont) GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[] {new SnpsParam(lschema.getILschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						SnpPschema pschema = (SnpPschema) GeneratedSnpPschema.getObjectByIdent(new SnpsParam[] {new SnpsParam(pschemacont.getIPschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						return SnpsStringTools.replaceNVL(pschema.getRemObjPattern());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						GeneratedSnpLschema lschema = SnpLschema.getLschemaByName(catalog, targetConnection, targetConnection, securityManager);
						GeneratedSnpContext context = SnpContext.getContextByCode(localName, targetConnection, targetConnection, securityManager);
						SnpPschemaCont pschemacont = (SnpPschemaCont) GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[] {new SnpsParam(lschema.getILschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						SnpPschema pschema = (SnpPschema) GeneratedSnpPschema.getObjectByIdent(new SnpsParam[] {new SnpsParam(pschemacont.getIPschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						return SnpsStringTools.replaceNVL(pschema.getLocObjPattern());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return SnpsStringTools.replaceNVL(techno.getDdlNull());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					return SnpsStringTools.replaceNVL(getCatalogName(altCatalog, altSchema, ""));
				else if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return altCatalog;
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getSchemaName(altCatalog, altSchema, ""));
					else
						return "";
					else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getCatalogName(altCatalog, altSchema, ""));
					else
						return "";
					else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getSchemaName(altCatalog, altSchema, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getCatalogNameDefaultPSchema(altCatalog, altSchema, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getSchemaNameDefaultPSchema(altCatalog, altSchema, ""));
					else
						return "";
					else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getCatalogNameDefaultPSchema(altCatalog, altSchema, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getSchemaNameDefaultPSchema(altCatalog, altSchema, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getConName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getDservName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getConnectType());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getIndJndi());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJavaDriver());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJavaUrl());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiAuthent());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiProto());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiFactory());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiUrl());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiRessource());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiUser());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getUserName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getFetchArrayServ().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getBatchUpdateSize().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getConName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getDservName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getConnectType());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getIndJndi());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJavaDriver());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJavaUrl());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiAuthent());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiProto());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiFactory());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiUrl());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiRessource());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiUser());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getUserName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getFetchArrayServ().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getBatchUpdateSize().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						GeneratedSnpLschema lschema = SnpLschema.getLschemaByName(altCatalog, targetConnection, targetConnection, securityManager);
						GeneratedSnpContext context = SnpContext.getContextByCode(altSchema, targetConnection, targetConnection, securityManager);
						SnpPschemaCont pschemacont = (SnpPschemaCont) GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[] {new SnpsParam(lschema.getILschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						SnpPschema pschema = (SnpPschema) GeneratedSnpPschema.getObjectByIdent(new SnpsParam[] {new SnpsParam(pschemacont.getIPschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						return SnpsStringTools.replaceNVL(pschema.getRemObjPattern());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						GeneratedSnpLschema lschema = SnpLschema.getLschemaByName(altCatalog, targetConnection, targetConnection, securityManager);
						GeneratedSnpContext context = SnpContext.getContextByCode(altSchema, targetConnection, targetConnection, securityManager);
						SnpPschemaCont pschemacont = (SnpPschemaCont) GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[] {new SnpsParam(lschema.getILschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						SnpPschema pschema = (SnpPschema) GeneratedSnpPschema.getObjectByIdent(new SnpsParam[] {new SnpsParam(pschemacont.getIPschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						return SnpsStringTools.replaceNVL(pschema.getLocObjPattern());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(defaultTechno.getDdlNull());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (	_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")))
					return decrypt("") + SnpsStringTools.m(_rmhElement) + decrypt("") + decrypt("");
				else
					return new SnpsPrintfFormat(FALLBACK_FORMAT).sprintf(SnpsStringTools.m(_rmhElement));
			}
			else
			{
				// Any other mode: connection credentials
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return DwgObject.snpsDecypher(SnpsStringTools.replaceNVL(connect.getPass()));
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return SnpsStringTools.replaceNVL(connect.getPass());
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return DwgObject.snpsDecypher(SnpsStringTools.replaceNVL(connect.getJndiPwd()));
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiPwd());
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return DwgObject.snpsDecypher(SnpsStringTools.replaceNVL(altConnect.getPass()));
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getPass());
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return DwgObject.snpsDecypher(SnpsStringTools.replaceNVL(altConnect.getJndiPwd()));
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiPwd());
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
					return new SnpsPrintfFormat(FALLBACK_FORMAT).sprintf(SnpsStringTools.m(_rmhElement));
			}
		}
		catch (Exception ex)
		{
			return decrypt("") + SnpsStringTools.m(_rmhElement) + decrypt("") + SnpsStringTools.replaceNVL(ex.getMessage());
		}
	}
}
