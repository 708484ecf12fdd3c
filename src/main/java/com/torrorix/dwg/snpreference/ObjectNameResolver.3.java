package com.torrorix.dwg.snpreference;

import com.torrorix.core.MappingException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class ObjectNameResolver
{
	private static final String emptyString = "";
    public static ResourceBundle messages = ResourceBundle.getBundle(decrypt(""));
    private static final String fkFormat = ObjectNameResolver.messages.getString(decrypt(""));

    public static final int DEFAULT_MODE = 0;
    protected HashMap cache;
    protected ColumnReferenceList owner;

	protected String catalogName;
	protected String fromAltClause;
	protected int mode2;

	protected String baseName2;
	protected String columnName2;
    protected Collection filterConditions;
    protected Collection condCollection;
    protected SnpTable table;
    protected SnpTechno technology;
    protected SnpTechno activeTechno;
    protected SnpJoin join;
    protected Collection fkColumns;
    protected DwgConnectConnection connection;
    protected DwgConnectConnection targetConnection;
    protected DwgSecurityManager securityManager;

	public String getFilterList(
		String modelObjectName,
		String templateString,
		String separator,
		String ending)
		throws SnpsSimpleMessageException
	{
		if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[]{}); }
        try
        {
            if (filterConditions == null || filterConditions.size() == 0)
            {
                baseName2 = ObjectNameResolver.emptyString;
            }
            ColumnDescriptor columnDescriptor = null;
            StringBuffer buffer = new StringBuffer();
            int i = 0;
            Iterator iterator = filterConditions.iterator();
            while (iterator.hasNext())
            {
                columnDescriptor = (ColumnDescriptor) iterator.next();
                i = 0;
                while (true)
                {
                    int k = templateString.indexOf("", i);
                    if (k == -1)
                    {
                        if (i < templateString.length())
                        {
                            buffer.append(templateString.substring(i, templateString.length()));
                        }
                        if (iterator.hasNext())
                        {
                            buffer.append(separator);
                        }
                        break;
                    }
                    if (i != k)
                    {
                        buffer.append(templateString.substring(i, k));
                    }
                    int l = templateString.indexOf("", k + 1);
                    if (l != -1)
                    {
                        String s = templateString.substring(k + 1, l);
                        // Variable substitution
                        if (s.equals(decrypt("")))
                        { buffer.append("\n"); }
                        else if (s.equals(decrypt("")))
                        { buffer.append(SnpsStringTools.replaceNVL(columnDescriptor.getCode())); }
                        else if (s.equals(decrypt("")))
                        { buffer.append(SnpsStringTools.replaceNVL(columnDescriptor.getName())); }
                        else
                        {
                            SnpsPrintfFormat sprintfFormat =
                               new SnpsPrintfFormat(messages.getString(decrypt("")));
                            buffer.append(sprintfFormat.sprintf(SnpsStringTools.toDisplayString(s)));
                        }
                        i = l + 1;
                    }
                    else
                    {
                        i = k + 1;
                    }
                }
            }
            if (buffer.length() > 0)
            {
                baseName2 = modelObjectName + buffer.toString() + ending;
            }
            else
            {
                baseName2 = ObjectNameResolver.emptyString;
            }
        }
        catch (Exception e)
        {
            return decrypt("") +
            SnpsStringTools.toDisplayString(modelObjectName) +
            decrypt("") +
            SnpsStringTools.toDisplayString(templateString) +
            decrypt("") +
            SnpsStringTools.toDisplayString(separator) +
            decrypt("") +
            SnpsStringTools.toDisplayString(ending) +
            decrypt("") +
            SnpsStringTools.replaceNVL(e.getMessage());
        }

        // Same template applied to the second collection
        try
        {
            if (condCollection == null)
            {
                condCollection = new Vector(); // !! empty vector() not null
            }
            if (condCollection.size() == 0)
            {
                columnName2 = ObjectNameResolver.emptyString;
            }
            ColumnDescriptor columnDescriptor = null;
            StringBuffer buffer = new StringBuffer();
            int i = 0;
            Iterator iterator = condCollection.iterator();
            while (iterator.hasNext())
            {
                columnDescriptor = (ColumnDescriptor) iterator.next();
                i = 0;
                while (true)
                {
                    int k = templateString.indexOf("", i);
                    if (k == -1)
                    {
                        if (i < templateString.length())
                        {
                            buffer.append(templateString.substring(i, templateString.length()));
                        }
                        if (iterator.hasNext())
                        {
                            buffer.append(separator);
                        }
                        break;
                    }
                    if (i != k)
                    {
                        buffer.append(templateString.substring(i, k));
                    }
                    int l = templateString.indexOf("", k + 1);
                    if (l != -1)
                    {
                        String s = templateString.substring(k + 1, l);
             		     // Variable substitution
                        if (s.equals(decrypt("")))
                        { buffer.append("\n"); }
                        else if (s.equals(decrypt("")))
                        { buffer.append(SnpsStringTools.replaceNVL(columnDescriptor.getCode())); }
                        else if (s.equals(decrypt("")))
                        { buffer.append(SnpsStringTools.replaceNVL(columnDescriptor.getName())); }
                        else
                        {
                            SnpsPrintfFormat sprintfFormat =
                                new SnpsPrintfFormat(messages.getString(decrypt("")));
                            buffer.append(sprintfFormat.sprintf(SnpsStringTools.toDisplayString(s)));
                        }
                        i = l + 1;
                    }
                    else
                    {
                        i = k + 1;
                    }
                }
            }
            if (buffer.length() > 0)
            {
                columnName2 = modelObjectName + buffer.toString() + ending;
            }
            else
            {
                columnName2 = ObjectNameResolver.emptyString;
            }
        }
        catch (Exception e)
        {
            return decrypt("") +
            SnpsStringTools.toDisplayString(modelObjectName) +
            decrypt("") +
            SnpsStringTools.toDisplayString(templateString) +
            decrypt("") +
            SnpsStringTools.toDisplayString(separator) +
            decrypt("") +
            SnpsStringTools.toDisplayString(ending) +
            decrypt("") +
            SnpsStringTools.replaceNVL(e.getMessage());
        }
		//Filter
        if (technology.getTechIntName().equalsIgnoreCase(decrypt("")))
        {
            try
            {
                String objectName = buildFilterClause(
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    baseName2);
                String objectComplement = buildFilterClause(
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    columnName2);
            	return getFilter(objectName, objectComplement);
            }
            catch (Exception e)
            {
                return decrypt("") +
                SnpsStringTools.toDisplayString(modelObjectName) +
                decrypt("") +
                SnpsStringTools.toDisplayString(templateString) +
                decrypt("") +
                SnpsStringTools.toDisplayString(separator) +
                decrypt("") +
                SnpsStringTools.toDisplayString(ending) +
                decrypt("") +
                SnpsStringTools.replaceNVL(e.getMessage());
            }
        }
        // By default return the first list
        return baseName2;
	}
    public String getFilterList(
        String templateString,
        String separator)
        throws SnpsSimpleMessageException
    {
		if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[]{}); }
		return getFilterList(ObjectNameResolver.emptyString,
			templateString,
			separator,
			ObjectNameResolver.emptyString);
    }
	public String getFK(String p_sProperty)
	throws SnpsSimpleMessageException
	{
		if (mode2 == 1) { throw newMessageException(decrypt(""), SnpsStringTools.toDisplayString(p_sProperty)); }
		try
		{
			p_sProperty = p_sProperty.trim().toUpperCase();
			if (join == null)
				throw new SnpsSimpleMessageException(messages.getString(decrypt("")));
			if (p_sProperty.equals(ObjectNameResolver.emptyString)) return ObjectNameResolver.emptyString;
			if (p_sProperty.equals(decrypt(""))) return (join.getIJoin() != null) ? join.getIJoin().toString() : ObjectNameResolver.emptyString;
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getFkName());
			if (p_sProperty.equals(decrypt(""))) 	return getObjectName(ObjectNameResolver.emptyString, SnpsStringTools.replaceNVL(join.getFkName()), ObjectNameResolver.emptyString);
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getFkType());
			if (p_sProperty.equals(decrypt("")) && table != null) return SnpsStringTools.replaceNVL(table.getTableAlias());
			if (p_sProperty.equals(decrypt(""))) 	return (join.getITablePk() != null && !join.getITablePk().isIsNull()) ? join.getITablePk().toString() : ObjectNameResolver.emptyString;
			if (p_sProperty.equals(decrypt(""))) 	return (join.getPkIMod() != null && !join.getPkIMod().isIsNull()) ? join.getPkIMod().toString() : ObjectNameResolver.emptyString;
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getPkCatalog());
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getPkSchema());
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getPkTableName());
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getPkTableAlias());
			if (p_sProperty.equals(decrypt(""))) {
				try {
					return SnpsStringTools.replaceNVL(SnpTxt.getString(join.getITxtComplex(), connection, targetConnection, securityManager)[0]);
				} catch (Exception e) {
					return "";
				}
			}
			if (p_sProperty.equals(decrypt(""))) {
				String s = new SnpsPrintfFormat(fkFormat).sprintf(new Object[]{
					join.getFkName(),
					((SnpTable) join.getLinkJoinTableFk().getInstance()).getTableName(),
					join.getPkTableName()
				});
				if (s.length() > 100) s = s.substring(0, 100);
				return SnpsStringTools.normalize(s);
			}
			return getFlexFieldValue(join.getIJoin().toString(), SnpJoin.getSnpObjectIObject().toString(), p_sProperty);
		}
		catch (Exception e) { return decrypt("") + SnpsStringTools.toDisplayString(p_sProperty) + decrypt("") + SnpsStringTools.replaceNVL(e.getMessage()); }
	}
	public String getFKColList(
		String sModelObjectName,
		String sTemplateString,
		String sSeparator,
		String sEnding)
	throws SnpsSimpleMessageException
	{
		if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[]{}); }
		try {
			ColumnReferenceList columnReference = new ColumnReferenceList();
			columnReference.setTechnology(technology);
			columnReference.addAll(fkColumns);
			return columnReference.translate(
				sModelObjectName,
				sTemplateString,
				sSeparator,
				sEnding);
		}
		catch (Exception e) {
			return decrypt("") +
			SnpsStringTools.toDisplayString(sModelObjectName) +
			decrypt("") +
			SnpsStringTools.toDisplayString(sTemplateString) +
			decrypt("") +
			SnpsStringTools.toDisplayString(sSeparator) +
			decrypt("") +
			SnpsStringTools.toDisplayString(sEnding) +
			decrypt("") +
			SnpsStringTools.replaceNVL(e.getMessage());
		}
	}
	public String getFKColList(String p_sSeparator, String p_sLine)
	throws SnpsSimpleMessageException
	{
		if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[]{}); }
		return getFKColList(ObjectNameResolver.emptyString, p_sSeparator, p_sLine, ObjectNameResolver.emptyString);
	}
    public String getFlexFieldValue(String p_sObject, String p_sClass, String p_sFlex )
    throws MappingException
    {
    	return SnpReferenceConfig.getFlexFieldValue(DbInt.valueOf(p_sObject), DbInt.valueOf(p_sClass), p_sFlex, connection, targetConnection, securityManager);
    }
	/**
	 * Returns the FROM clause. For a matching technology both clauses are
	 * rewritten and passed to {@link #getFrom(String, String)}; otherwise the
	 * first clause is returned as is.
	 */
	public String getFrom() {
		String sFrom = null;
		try {
			if (technology.getTechIntName().equalsIgnoreCase(decrypt(""))) {
				SnpsSortedVector svector = new SnpsSortedVector(new SnpsStringPairComparator());
				svector.add(new SnpsStringPair("", decrypt("")));
				String db_fileModelFilter = SnpsStringTools.replace(svector, catalogName);
				String db_fileFromAltClause = SnpsStringTools.replace(svector, fromAltClause);
				sFrom = getFrom(
					buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), db_fileModelFilter),
					buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), db_fileFromAltClause)
				);
			}
			else sFrom = SnpsStringTools.replaceNVL(catalogName);
		}
		catch (SecurityAccessException e) { return decrypt("") + e.getMessage(); }
		catch (Exception e) { return decrypt("") + e.getMessage(); }
		return sFrom;
	}
	/**
	 * Returns the FROM clause built from the first or the second clause,
	 * depending on the technology in use. In mode 0 only a description of
	 * both arguments is returned.
	 *
	 * @param fromClause clause used for a matching technology
	 * @param fromAltClause clause used otherwise
	 * @return the FROM clause
	 */
    public String getFrom(String fromClause, String fromAltClause)
    {
		if (mode2 == 0) { return decrypt("") + SnpsStringTools.toDisplayString(fromClause) + decrypt("") + SnpsStringTools.toDisplayString(fromAltClause) + decrypt("") + decrypt(""); }
		String sFrom = null;
		try {
			ensureInitialized();
			SnpsSortedVector svector = new SnpsSortedVector(new SnpsStringPairComparator());
			svector.add(new SnpsStringPair(decrypt(""), ObjectNameResolver.emptyString));
			if (activeTechno.getTechIntName().equalsIgnoreCase(decrypt("")))
			{
				String db_fileModelFilter = SnpsStringTools.replace(svector, fromClause);
				sFrom = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), db_fileModelFilter);
			}
			else
			{
				String db_fileJMSModelFilter = SnpsStringTools.replace(svector, fromAltClause);
				sFrom = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), db_fileJMSModelFilter);
			}
		}
		catch (SecurityAccessException e) { return decrypt("") + e.getMessage(); }
		catch (Exception e) { return decrypt("") + e.getMessage(); }
		return sFrom;

    }

    public static boolean traceEnabled;

}
