package com.torrorix.dwg.snpreference;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.util.HashMap;
import java.util.ResourceBundle;

import static com.torrorix.tools.core.SnpsStringTools.cleanText;
import static com.torrorix.tools.core.SnpsStringTools.decodeSeparator;
import static com.torrorix.tools.core.SnpsStringTools.escapeString;
import static com.torrorix.tools.core.SnpsStringTools.hexStrToStr;
import static com.torrorix.tools.core.SnpsStringTools.quote;
import static com.torrorix.tools.core.SnpsStringTools.replaceNVL;
import static com.torrorix.tools.core.SnpsStringTools.toDisplayString;

public class ObjectNameResolver
{
    public static final String EMPTY = "";

    public static ResourceBundle messages = ResourceBundle.getBundle(decrypt(""));

    protected int mode;

    public static final int DEFAULT_MODE = 0;

    protected HashMap cache;

    protected String label;

    protected SnpPop pop;

    protected SnpTable table;

    protected ColumnListBuilder columnList;

    protected String currentTable;

    protected SnpTechno techno;

    protected boolean active;

    protected SnpTechno techno2;

    protected SnpConnect connect;

    protected String catalog;

    protected String localName;

    protected SnpTechno defaultTechno;

    protected SnpConnect altConnect;

    protected String altCatalog;

    protected String altSchema;

    protected SnpTechno activeTechno;

    protected SnpConnect activeConnect;

    protected String activeName;

    protected String activeCode;

    protected SnpTechno inactiveTechno;

    protected SnpConnect inactiveConnect;

    protected String remoteSchemaName;

    protected String inactiveCode;

    protected DwgConnectConnection connection;

    protected DwgConnectConnection targetConnection;

    protected DwgSecurityManager securityManager;

    protected String contextCode;

    protected SnpUser user;

    private static final String bundleKey = messages.getString(decrypt(""));

    public static boolean traceEnabled;




    /**
     * <p>Returns the target column list. Same as the four-argument form with the
     * first and the last argument set to an empty string.</p>
     *
     * @return String Column names list.
     * @exception SnpsSimpleMessageException Thrown when called in mode 1.
     * @see #getTargetColList(String, String, String, String)
     */
    public String getTargetColList(String curTable, String loadSQLInsPar) throws SnpsSimpleMessageException
    {
        if (mode == 1) { throw formatMessageException(decrypt(""), new String[] { }); }
        return getTargetColList(EMPTY, curTable, loadSQLInsPar, EMPTY);
    }


    /**
     * <p>Returns the target column list built by the column list builder.
     * When building fails, the error message is returned as text.</p>
     *
     * @return String Names list.
     * @exception SnpsSimpleMessageException Thrown when called in mode 1.
     */
    public String getTargetColList(
        String curTable,
        String loadSQLInsPar,
        String delCur,
        String joinSQLGrp
    ) throws SnpsSimpleMessageException
    {
        if (mode == 1) { throw formatMessageException(decrypt(""), new String[] { }); }
        try
        {
            return columnList.translate(curTable, loadSQLInsPar, delCur, joinSQLGrp);
        }
        catch (Exception e)
        {
            return new StringBuffer(decrypt("")).append(toDisplayString(curTable)).append(decrypt(""))
                .append(toDisplayString(loadSQLInsPar)).append(decrypt("")).append(toDisplayString(delCur)).append(decrypt(""))
                .append(toDisplayString(joinSQLGrp)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString();
        }
    }



    /**
     * <p>Returns information about the target table for the given key.
     * Keys that are not recognized are looked up as flex fields of the table.</p>
     * @param key String KEY_PARAMETER code.
     * @return String Information about target.
     * @exception SnpsSimpleMessageException Thrown when called in mode 1.
     */
    public String getTargetTable(String key) throws SnpsSimpleMessageException
    {
        if (mode == 1) { throw newMessageException(decrypt(""), toDisplayString(key)); }
        try
        {
            key = replaceNVL(key).trim().toUpperCase();
            if (table == null)
            { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(messages.getString(decrypt(""))).toString(); }
            else if (key.equals(EMPTY))
            { return EMPTY; }
            else if (key.equals(decrypt("")))
            { if ((table.getITable() != null) && (!table.getITable().isIsNull())) { return table.getITable().toString(); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { try { return replaceNVL(((SnpModel) table.getLinkTableModel().getInstance()).getModName()); } catch (Exception e) { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { try { return replaceNVL(((SnpSubModel) table.getLinkTableSubModel().getInstance()).getSmodName()); } catch (Exception e) { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { if (techno != null) { return techno.getTechnoName(); } else { return EMPTY; } }
            else if (key.equals(decrypt(""))) { return replaceNVL(currentTable); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getTableName()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getResName()); }
            else if (key.equals(decrypt("")))
            { if ((pop != null) && (pop.getTargCtxCod() != null)) { return replaceNVL(getCatalogName(currentTable, pop.getTargCtxCod(), EMPTY)); } else { return replaceNVL(getCatalogName(currentTable, EMPTY)); } }
            else if (key.equals(decrypt("")))
            { if ((pop != null) && (pop.getTargCtxCod() != null)) { return replaceNVL(getCatalogName(currentTable, pop.getTargCtxCod(), EMPTY)); } else { return replaceNVL(getCatalogName(currentTable, EMPTY)); } }
            else if (key.equals(decrypt("")))
            { if ((pop != null) && (pop.getTargCtxCod() != null)) { return replaceNVL(getSchemaName(currentTable, pop.getTargCtxCod(), EMPTY)); } else { return replaceNVL(getSchemaName(currentTable, EMPTY)); } }
            else if (key.equals(decrypt("")))
            { if ((pop != null) && (pop.getTargCtxCod() != null)) { return replaceNVL(getSchemaName(currentTable, pop.getTargCtxCod(), EMPTY)); } else { return replaceNVL(getSchemaName(currentTable, EMPTY)); } }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getTableAlias()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getTableType()); }
            else if (key.equals(decrypt("")))
            { return cleanText(replaceNVL(table.getTableDesc())); }
            else if (key.equals(decrypt("")))
            { if (pop != null) { if ((pop.getITxtPopLib() != null) && (!pop.getITxtPopLib().isIsNull())) { return replaceNVL(SnpTxt.getString(pop.getITxtPopLib(), connection, targetConnection, securityManager)[0]); } else { return EMPTY; } } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { if ((table.getRCount() != null) && (!table.getRCount().isIsNull())) { return replaceNVL(table.getRCount().toString()); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getFileFormat()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getFileSepField()); }
            else if (key.equals(decrypt("")))
            { if (!replaceNVL(table.getFileSepField()).trim().equals(EMPTY)) { return replaceNVL(decodeSeparator(replaceNVL(table.getFileSepField()).trim())); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { if (!replaceNVL(table.getFileSepField()).trim().equals(EMPTY)) { return replaceNVL(hexStrToStr(table.getFileSepField())); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getFileEncField()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getFileSepRow()); }
            else if (key.equals(decrypt("")))
            { if (!replaceNVL(table.getFileSepRow()).trim().equals(EMPTY)) { return replaceNVL(decodeSeparator(replaceNVL(table.getFileSepRow()).trim())); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { if (!replaceNVL(table.getFileSepRow()).trim().equals(EMPTY)) { return replaceNVL(escapeString(hexStrToStr(table.getFileSepRow()), true)); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { if ((table.getFileFirstRow() != null) && (!table.getFileFirstRow().isIsNull())) { return replaceNVL(table.getFileFirstRow().toString()); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getFileDecSep()); }
            else if (key.equals(decrypt("")))
            { return table.getMetadataForSnpsJDBCDrivers(); }
            else if (key.equals(decrypt("")))
            { return table.getMetadataForSnpsJDBCDrivers(); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getExtVersion()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getOlapType()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getIndJrn()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(String.valueOf(table.getJrnOrder())); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getWsName()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getWsEntityName()); }
            else if (key.equals(decrypt("")))
            { try { return replaceNVL(((SnpModel) table.getLinkTableModel().getInstance()).getWsNameSpace()); } catch (Exception e) { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { try { return replaceNVL(((SnpModel) table.getLinkTableModel().getInstance()).getWsJavaPackage()); } catch (Exception e) { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { try { return replaceNVL(((SnpModel) table.getLinkTableModel().getInstance()).getWsDataSource()); } catch (Exception e) { return EMPTY; } }
            else
            { return getFlexFieldValue(table.getITable().toString(), (SnpTable.getSnpObjectIObject()).toString(), key); }
        }
        catch (Exception e) { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString(); }
    }


    /**
     * <p>Returns information about the user for the given key.
     * Keys that are not recognized are looked up as flex fields of the user.</p>
     * @return String Information about user.
     */
    public String getUser(String key) throws Exception
    {
        if (mode == 0) { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(decrypt("")).toString(); }
        try
        {
            key = key.trim().toUpperCase();
            if (user == null)
            { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(decrypt("")).toString(); }
            else if (key.equals(EMPTY))
            { return EMPTY; }
            else if (key.equals(decrypt("")))
            { if ((user.getIWuser() != null) && (!user.getIWuser().isIsNull())) { return user.getIWuser().toString(); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { return user.getWuserName(); }
            else if (key.equals(decrypt("")))
            { if (replaceNVL(user.getAutSupervisor()).equals(EMPTY)) { return ""; } else { return ""; } }
            else
            { return getFlexFieldValue(user.getIWuser().toString(), (SnpUser.getSnpObjectIObject()).toString(), key); }
        }
        catch (Exception e) { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString(); }
    }



    /**
     * <p>Returns the value of the given user exit from the user exit map.</p>
     *
     * @param key User exit name.
     * @return String Value of the user exit, or a message when it is not found.
     * @exception SnpsSimpleMessageException Thrown when called in mode 1.
     */
    public String getUserExit(String key) throws SnpsSimpleMessageException, Exception
    {
        if (mode == 1) { throw newMessageException(decrypt(""), toDisplayString(key)); }
        try
        {
            if (cache == null)
            { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(messages.getString(decrypt(""))).toString(); }
            else if (key.trim().equals(EMPTY))
            { return EMPTY; }
            else if (cache.containsKey(key))
            { return replaceNVL((String) cache.get(key)); }
            else
            { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(new SnpsPrintfFormat(messages.getString(decrypt(""))).sprintf(getQuotedString(key))).toString(); }
        }
        catch (Exception e) { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString(); }
    }





    /**
     * Replaces two names by their values in the given text.
     *
     * @param paramName First name.
     * @param pastilleMName Second name.
     * @param paramValueStart Value of the first name.
     * @param paramValueEnd Value of the second name.
     * @param methodName Text in which the names are replaced.
     * @return String Text with the values substituted.
     */
    private String buildFilterClause(String paramName, String pastilleMName, String paramValueStart, String paramValueEnd, String methodName) throws Exception
    {
        SnpsSortedVector pairs = new SnpsSortedVector(new SnpsStringPairComparator());

        pairs.add(new SnpsStringPair(paramName, paramValueStart));
        pairs.add(new SnpsStringPair(pastilleMName, paramValueEnd));

        return SnpsStringTools.replace(pairs, methodName);
    }



    /**
     * Sets the active and inactive technology, connection and names according to the active flag.
     */
    private void ensureInitialized()
    {
        if (active)
        {
            activeTechno = defaultTechno; activeConnect = altConnect; activeCode = altSchema;
            activeName = altCatalog;
            inactiveTechno = techno2; inactiveConnect = connect; inactiveCode = localName;
            remoteSchemaName = catalog;
            if (!traceEnabled) { return; }
        }
        activeTechno = techno2; activeConnect = connect; activeCode = localName;
        activeName = catalog;
        inactiveTechno = defaultTechno; inactiveConnect = altConnect; inactiveCode = altSchema;
        remoteSchemaName = altCatalog;
    }

    /**
     * <p>Returns the target column list built by the column list builder, using five arguments.
     * When building fails, the error message is returned as text.</p>
     *
     * @exception SnpsSimpleMessageException Thrown when called in mode 1.
     */
    public String getTargetColList(String curTable, String loadSQLInsPar,
    String delCur, String joinSQLGrp, String alternateUpdateStatementSeparator) throws SnpsSimpleMessageException
    {
        if (mode == 1) { throw formatMessageException(decrypt(""), new String[] { }); }
        try
        {
            return columnList.translateUsing(curTable, loadSQLInsPar, delCur, joinSQLGrp, alternateUpdateStatementSeparator);
        }
        catch (Exception e)
        {
            return new StringBuffer(decrypt("")).append(toDisplayString(curTable)).append(decrypt(""))
                .append(toDisplayString(loadSQLInsPar)).append(decrypt("")).append(toDisplayString(delCur)).append(decrypt(""))
                .append(toDisplayString(joinSQLGrp)).append(decrypt("")).append(toDisplayString(alternateUpdateStatementSeparator)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString();
        }
    }

    /**
     * <p>Returns information about the current context for the given key.
     * Keys that are not recognized are looked up as flex fields of the context.</p>
     *
     * @param key String KEY_PARAMETER code.
     * @return String Information about context.
     */
    public String getContext(String key) throws SnpsSimpleMessageException
    {
        if (mode == 0) { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(decrypt("")).toString(); }
        try
        {
            String upperKey = key.trim().toUpperCase();
            if (this.contextCode == null)
            {
                return messages.getString(decrypt(""));
            }
            else if (upperKey.equals(EMPTY))
            {
                return EMPTY;
            }
            else if (upperKey.equals(decrypt("")))
            {
                return this.contextCode;
            }
            else
            {
                GeneratedSnpContext context = SnpContext.getContextByCode(this.contextCode, this.connection, this.targetConnection, this.securityManager);
                if (upperKey.equals(decrypt("")))
                {
                    if (context.getIContext() != null)
                    {
                        return context.getIContext().toString();
                    }
                    else
                    {
                        return EMPTY;
                    }
                }
                else if (upperKey.equals(decrypt("")))
                {
                    return replaceNVL(context.getContextName());
                }
                else if (upperKey.equals(decrypt("")))
                {
                    return replaceNVL(context.getDefCont());
                }
                else
                {
                    return getFlexFieldValue(context.getIContext().toString(), (SnpContext.getSnpObjectIObject()).toString(), upperKey);
                }
            }
        }
        catch (Exception e)
        {
            return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString();
        }
    }






    /**
     * <p>Returns the given string quoted.</p>
     *
     * @param value String to quote.
     * @return String String quoted.
     */
    public String getQuotedString(String value)
    {
        return quote(new StringBuffer(value)).toString();
    }

    // Decodes an encoded string literal by XOR with a five-value repeating key.
    private static String decrypt(String s)
    {
        char chars[] = s.toCharArray();
        for (int index = 0, n = chars.length; index < n; index++)
        {
            int key = 0;
            switch (index % 5)
            {
                case 0: key = 0x36; break;
                case 1: key = 0x21; break;
                case 2: key = 0x2f; break;
                case 3: key = 0x2c; break;
                case 4: key = 0x6f; break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }


}
