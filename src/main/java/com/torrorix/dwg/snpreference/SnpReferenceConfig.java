/*
 * Holds the settings and repository objects for one reference-resolution context, exposed as
 * get/set pairs over instance fields inherited from ObjectNameResolver. Most accessor names do not
 * match the field they touch, so pairs must be matched by field, not by name: getTableName2 reads
 * the string field mode while getMode reads procedureName. A few setters do more than store.
 * setSession looks up the session's user, setTargetConnect and setLinkConnect derive a technology
 * from the connection, and setTokens splits a string into a fresh list. lookupFfValue and
 * quoteValue are the only methods here that compute a value rather than return one stored field.
 */
package com.torrorix.dwg.snpreference;

import com.torrorix.core.MappingException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpFfValue;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpSessStep;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpSrcSet;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnpReferenceConfig extends ObjectNameResolver {
	/**
	 * Hands the numeric mode, the two connections and the security manager to ObjectNameResolver.
	 * quoteValue later tests the mode as mode2, and setLevel, setConnection, setSecondConnection
	 * and setSecurityManager can replace these values after construction.
	 */
	public SnpReferenceConfig(final int mode2, final DwgConnectConnection connection, final DwgConnectConnection targetConnection, final DwgSecurityManager securityManager) {
		super(mode2, connection, targetConnection, securityManager);
	}

    public String getContextName2() {
        return this.extraInfo;
    }

    public Collection getFieldList() {
        return this.alternateKeyColumns;
    }

    /**
     * Two separate ColumnReferenceList fields exist: this returns columnBuilder, while getTemplate
     * returns columnList and getAltDefinitionValue returns owner.
     */
    public ColumnReferenceList getDefinition() {
        return this.columnBuilder;
    }

    public String getCode() {
        return this.primaryName;
    }

    public String getLabel() {
        return this.fkName;
    }

    public String getDescription() {
        return this.techReplaceC;
    }

    /**
     * Reads pkName, which setSchemaName writes; the getter and setter names differ by the trailing
     * 2.
     */
    public String getSchemaName2() {
        return this.pkName;
    }

    public String getOwnerName() {
        return this.condText;
    }

    /**
     * Returns the String field mode, which setTableName writes; it is unrelated to the int mode2
     * that quoteValue tests.
     */
    public String getTableName2() {
        return this.mode;
    }

    public String getViewName() {
        return this.flexSuffix;
    }

    /**
     * The two key fields are distinct: setPrimaryKey and getPrimaryKey use alternateKey, while
     * setForeignKey and getForeignKey use key.
     */
    public SnpKey getPrimaryKey() {
        return this.alternateKey;
    }

    public SnpCond getCondition() {
        return this.condObject;
    }

    public SnpConnect getConnect() {
        return this.sourceConnect;
    }

    public SnpJoin getJoin2() {
        return this.join;
    }

    public SnpModel getModel2() {
        return this.model;
    }

    public SnpCol getColumn2() {
        return this.column;
    }

    public SnpKey getForeignKey() {
        return this.key;
    }

    public SnpPop getPopulation() {
        return this.pop;
    }

    public SnpTechno getTechnology() {
        return this.technology;
    }

    /**
     * Returns altConnect. Setting it through setTargetConnect also overwrites the technology that
     * getTargetTechnology returns.
     */
    public SnpConnect getTargetConnect() {
        return this.altConnect;
    }

    public String getFilterText() {
        return this.altSchema;
    }

    public String getAlias() {
        return this.altCatalog;
    }

    public SnpTable getTable2() {
        return this.localTable;
    }

    /**
     * Reads defaultTechno. setTargetConnect fills it from a non-null connection, and a later
     * direct setTargetTechnology call replaces that derived value.
     */
    public SnpTechno getTargetTechnology() {
        return this.defaultTechno;
    }

    /**
     * Returns procedureName, which setMode writes, not the mode or mode2 fields.
     */
    public String getMode() {
        return this.procedureName;
    }

    public String getSourceSelector() {
        return this.columnName2;
    }

    public Collection getOptionList() {
        return this.filterConditions;
    }

    public Collection getOptionValues() {
        return this.condCollection;
    }

    public Collection getItemList() {
        return this.fkColumns;
    }

    /**
     * Finds the flexfield value whose code equals ffCode on the repository object identified by
     * the two ids and returns it as text. A missing code and any failure during lookup both end in
     * a MappingException.
     */
    public static String lookupFfValue(final DbInt firstId, final DbInt secondId, final String ffCode, final DwgConnectConnection connection, final DwgConnectConnection secondConnection, final DwgSecurityManager securityManager) throws MappingException {
        final boolean traceEnabled = ObjectNameResolver.traceEnabled;
        try {
            boolean notFound = true;
            SnpFfValue symVal = null;
            // The ids go to getInstanceFor in reversed order, secondId before firstId, so callers
            // must pass them in the order this signature names them.
            final Iterator iterator = DwgObject.getInstanceFor(secondId, firstId, connection, secondConnection, securityManager).getFFValues().iterator();
            // Stops at the first matching code, so when two entries share a code, the earlier one
            // in iteration order wins. The loop body runs only while the trace flag is false;
            // otherwise notFound stays true and the method throws.
            while (notFound && iterator.hasNext() && !traceEnabled) {
                symVal = (SnpFfValue)iterator.next();
                if (symVal.getFfCode().equals(ffCode)) {
                    notFound = false;
                }
            }
            // symVal is read here only after a match, so it is the matching entry rather than the
            // last one visited.
            if (!notFound) {
                return symVal.getValue().toString();
            }
            // This throw is inside the try block, so the catch below re-wraps it in a new
            // MappingException with the same message.
            throw new MappingException(ObjectNameResolver.resourceText);
        }
        catch (Exception ex) {
            throw new MappingException(ex.getMessage());
        }
    }

    public String getQualifier() {
        return this.fromAltClause;
    }

    public String getSuffix() {
        return this.groupByDetail;
    }

    public Collection getHeaderList() {
        return this.groupByItems;
    }

    public Collection getFooterList() {
        return this.groupByDetailItems;
    }

    public String getSeparator() {
        return this.havingDetail;
    }

    public Collection getColumnList() {
        return this.havingItems;
    }

    public Collection getRowList() {
        return this.havingDetailItems;
    }

    public String getHint() {
        return this.columnName;
    }

    public String getStringValue() {
        return this.joinName;
    }

    public Collection getValueList() {
        return this.joinCollection;
    }

    public String getNote() {
        return this.nameA;
    }

    public String getComment() {
        return this.aliasPrefix;
    }

    public String getAliasName() {
        return this.aliasName;
    }

    /**
     * Returns currentTable2, which setSourceTable writes; getTable2 returns localTable, a
     * different SnpTable field.
     */
    public SnpTable getSourceTable() {
        return this.currentTable2;
    }

    public String getTrailer() {
        return this.objectName;
    }

    public String getHeader() {
        return this.filterText;
    }

    public Collection getEntries() {
        return this.keyColumns;
    }

    public String getPrefixText() {
        return this.fallbackValue;
    }

    public String getSuffixText() {
        return this.baseSuffix;
    }

    public String getRemark() {
        return this.baseName;
    }

    public String getOutput() {
        return this.formatText;
    }

    public SnpConnect getLinkConnect() {
        return this.connect;
    }

    public String getKeyword() {
        return this.localName;
    }

    public String getDelimiter() {
        return this.catalog;
    }

    public SnpTechno getSourceTechno() {
        return this.techno2;
    }

    /**
     * Reads columnList, which setTemplate writes, not columnBuilder from getDefinition.
     */
    public ColumnReferenceList getTemplate() {
        return this.columnList;
    }

    public SnpTechno getTargetTechno() {
        return this.techno;
    }

    public String getRuleText() {
        return this.defaultValue;
    }

    /**
     * Returns the stored map itself, so callers that change it change the state this object holds.
     */
    public HashMap getOptions() {
        return this.cache;
    }

    /**
     * Chooses its output from mode2. When mode2 is 0, it wraps the escaped input in decoded
     * literal pieces and returns that right away unless tracing is on. For any other mode2, the
     * result stays the empty string unless the trimmed, upper-cased input equals the decoded
     * literal, in which case the result is null.
     */
    public String quoteValue(final String s) {
        String result = "";
        if (this.mode2 == 0) {
            result = new StringBuffer(decode("")).append(SnpsStringTools.escape(s)).append(decode("")).append(decode("")).toString();
            if (!ObjectNameResolver.traceEnabled) {
                return result;
            }
        }
        // Upper-casing before the comparison makes the match case-insensitive, and trimming
        // ignores surrounding spaces.
        final String trim = s.trim().toUpperCase();
        if (trim.equals("")) {
            result = "";
        }
        // This check can replace the mode-0 result only when tracing let control fall through from
        // that branch.
        if (trim.equals(decode(""))) {
            result = null;
        }
        return result;
    }

    public boolean isEnabled() {
        return this.active;
    }

    public boolean isActive() {
        return this.workEnabled;
    }

    public boolean isReady() {
        return this.localEnabled;
    }

    public void setContextName(final String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFieldList(final Collection alternateKeyColumns) {
        this.alternateKeyColumns = alternateKeyColumns;
    }

    public void setDefinition(final ColumnReferenceList columnBuilder) {
        this.columnBuilder = columnBuilder;
    }

    /**
     * Writes owner, which only getAltDefinitionValue reads back.
     */
    public void setAltDefinition(final ColumnReferenceList owner) {
        this.owner = owner;
    }

    public ColumnReferenceList getAltDefinitionValue() {
        return this.owner;
    }

    public void setCode(final String primaryName) {
        this.primaryName = primaryName;
    }

    public void setLabel(final String fkName) {
        this.fkName = fkName;
    }

    public void setDescription(final String techReplaceC) {
        this.techReplaceC = techReplaceC;
    }

    public void setSchemaName(final String pkName) {
        this.pkName = pkName;
    }

    public void setOwnerName(final String condText) {
        this.condText = condText;
    }

    public void setTableName(final String mode) {
        this.mode = mode;
    }

    public void setViewName(final String flexSuffix) {
        this.flexSuffix = flexSuffix;
    }

    public void setPrimaryKey(final SnpKey alternateKey) {
        this.alternateKey = alternateKey;
    }

    public void setCondition(final SnpCond condObject) {
        this.condObject = condObject;
    }

    public void setConnect(final SnpConnect mainConnect) {
        this.sourceConnect = mainConnect;
    }

    public void setAuxiliaryName(final String contextCode) {
        this.contextCode = contextCode;
    }

    public void setJoin(final SnpJoin join) {
        this.join = join;
    }

    public void setModel(final SnpModel model) {
        this.model = model;
    }

    public void setColumn(final SnpCol column) {
        this.column = column;
    }

    public void setForeignKey(final SnpKey key) {
        this.key = key;
    }

    public void setPopulation(final SnpPop pop) {
        this.pop = pop;
    }

    /**
     * Reassigning the same session object does nothing, so the user is not looked up again. A new
     * session with a user name loads the matching SnpUser through that session's repository
     * connection, security connection and token. A null session, or one without a user name,
     * clears user to null.
     */
    public void setSession(final SnpSession session) throws SecurityAccessException, SQLException, Exception {
        if (this.session != session) {
            this.session = session;
            if (this.session != null && this.session.getUserName() != null) {
                this.user = (SnpUser)SnpUser.getUserByName(this.session.getUserName(), this.session.getRepositoryConnection(), this.session.getSecurityConnection(), this.session.getSecurityToken());
                if (!ObjectNameResolver.traceEnabled) {
                    return;
                }
            }
            this.user = null;
        }
    }

    public void setSourceSet(final SnpSrcSet srcSet) {
        this.srcSet = srcSet;
    }

    public void setSessionStep(final SnpSessStep currentStep) {
        this.currentStep = currentStep;
    }

    public void setTargetTable(final SnpTable table) {
        this.table = table;
    }

    public void setTechnology(final SnpTechno technology) {
        this.technology = technology;
    }

    /**
     * Stores the connection and, when it is non-null, replaces the target technology with the
     * technology linked to that connection. Passing null leaves the previously derived technology
     * in place.
     */
    public void setTargetConnect(final SnpConnect altConnect) throws SecurityAccessException, Exception {
        this.altConnect = altConnect;
        if (this.altConnect != null) {
            this.setTargetTechnology((SnpTechno)this.altConnect.getLinkConnectTechno().getInstance());
        }
    }

    public void setFilterText(final String altSchema) {
        this.altSchema = altSchema;
    }

    public void setAlias(final String altCatalog) {
        this.altCatalog = altCatalog;
    }

    public void setTable(final SnpTable localTable) {
        this.localTable = localTable;
    }

    public void setTargetTechnology(final SnpTechno defaultTechno) {
        this.defaultTechno = defaultTechno;
    }

    public void setMode(final String procedureName) {
        this.procedureName = procedureName;
    }

    public void setExtra(final String baseName2) {
        this.baseName2 = baseName2;
    }

    public void setSourceSelector(final String columnName2) {
        this.columnName2 = columnName2;
    }

    public void setOptionList(final Collection filterConditions) {
        this.filterConditions = filterConditions;
    }

    public void setOptionValues(final Collection condCollection) {
        this.condCollection = condCollection;
    }

    public void setItemList(final Collection fkColumns) {
        this.fkColumns = fkColumns;
    }

    public void setPrefix(final String catalogName) {
        this.catalogName = catalogName;
    }

    public void setQualifier(final String fromAltClause) {
        this.fromAltClause = fromAltClause;
    }

    public void setBoundValue(final String condName) {
        this.condName = condName;
    }

    public void setSuffix(final String groupByDetail) {
        this.groupByDetail = groupByDetail;
    }

    public void setHeaderList(final Collection groupByItems) {
        this.groupByItems = groupByItems;
    }

    public void setFooterList(final Collection groupByDetailItems) {
        this.groupByDetailItems = groupByDetailItems;
    }

    public void setSeparatorText(final String havingClause) {
        this.havingClause = havingClause;
    }

    public void setSeparator(final String havingDetail) {
        this.havingDetail = havingDetail;
    }

    public void setColumnList(final Collection havingItems) {
        this.havingItems = havingItems;
    }

    public void setRowList(final Collection havingDetailItems) {
        this.havingDetailItems = havingDetailItems;
    }

    /**
     * Changes mode2, which decides which branch quoteValue takes; 0 selects the
     * escaped-and-wrapped form.
     */
    public void setLevel(final int mode2) {
        this.mode2 = mode2;
    }

    public void setHint(final String columnName) {
        this.columnName = columnName;
    }

    public void setEnabled(final boolean active) {
        this.active = active;
    }

    public void setDefaultText(final String keyName) {
        this.keyName = keyName;
    }

    public void setStringValue(final String joinName) {
        this.joinName = joinName;
    }

    public void setSourceList(final Collection columnCollection) {
        this.columnCollection = columnCollection;
    }

    public void setValueList(final Collection joinCollection) {
        this.joinCollection = joinCollection;
    }

    public void setNote(final String nameA) {
        this.nameA = nameA;
    }

    public void setPayload(final String havingText) {
        this.havingText = havingText;
    }

    public void setComment(final String aliasPrefix) {
        this.aliasPrefix = aliasPrefix;
    }

    public void setPattern(final String aliasName) {
        this.aliasName = aliasName;
    }

    public void setSourceTable(final SnpTable currentTable2) {
        this.currentTable2 = currentTable2;
    }

    public void setTrailer(final String objectName) {
        this.objectName = objectName;
    }

    public void setHeader(final String filterText) {
        this.filterText = filterText;
    }

    public void setRemark2(final String localRepo) {
        this.localRepo = localRepo;
    }

    public void setEntries(final Collection keyColumns) {
        this.keyColumns = keyColumns;
    }

    public void setPrefixText(final String fallbackValue) {
        this.fallbackValue = fallbackValue;
    }

    public void setSuffixText(final String baseSuffix) {
        this.baseSuffix = baseSuffix;
    }

    public void setActive(final boolean workEnabled) {
        this.workEnabled = workEnabled;
    }

    public void setRemark(final String baseName) {
        this.baseName = baseName;
    }

    public void setOutput(final String formatText) {
        this.formatText = formatText;
    }

    public void setConnection(final DwgConnectConnection connection) {
        this.connection = connection;
    }

    public void setSecondConnection(final DwgConnectConnection targetConnection) {
        this.targetConnection = targetConnection;
    }

    public void setSecurityManager(final DwgSecurityManager securityManager) {
        this.securityManager = securityManager;
    }

    public void setAlternateName(final String prefixText) {
        this.prefixText = prefixText;
    }

    /**
     * Works like setTargetConnect but for the source side: a non-null connection replaces techno2,
     * which getSourceTechno returns.
     */
    public void setLinkConnect(final SnpConnect connect) throws SecurityAccessException, Exception {
        this.connect = connect;
        if (this.connect != null) {
            this.setSourceTechno((SnpTechno)this.connect.getLinkConnectTechno().getInstance());
        }
    }

    public void setKeyword(final String localName) {
        this.localName = localName;
    }

    public void setDelimiter(final String catalog) {
        this.catalog = catalog;
    }

    public void setEntryList(final Collection tableCollection) {
        this.tableCollection = tableCollection;
    }

    /**
     * Writes techno2. setLinkConnect also fills it, so whichever of the two runs last decides the
     * value.
     */
    public void setSourceTechno(final SnpTechno techno2) {
        this.techno2 = techno2;
    }

    /**
     * Always starts a new Vector, so a null input leaves an empty list rather than the previous
     * tokens. Each token is trimmed before it is added. StringTokenizer skips runs of adjacent
     * delimiters, so no empty tokens come from them, but a token made only of spaces is still
     * added as an empty string.
     */
    public void setTokens(final String s) {
        this.subscribers = new Vector();
        if (s != null) {
            final StringTokenizer stringTokenizer = new StringTokenizer(s, decode(""));
            if (ObjectNameResolver.traceEnabled) {
                // When tracing is on, the first token is taken before the loop; an input with no
                // tokens then throws NoSuchElementException from nextToken.
                this.subscribers.add(stringTokenizer.nextToken().trim());
            }
            while (stringTokenizer.hasMoreTokens()) {
                final String trim = stringTokenizer.nextToken().trim();
                this.subscribers.add(trim);
            }
        }
    }

    public void setAltName(final String currentTable) {
        this.currentTable = currentTable;
    }

    public void setTemplate(final ColumnReferenceList columnList) {
        this.columnList = columnList;
    }

    /**
     * Writes techno, which only getTargetTechno reads; it is separate from defaultTechno, which
     * getTargetTechnology returns.
     */
    public void setTargetTechno(final SnpTechno techno) {
        this.techno = techno;
    }

    public void setRuleText(final String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setReady(final boolean localEnabled) {
        this.localEnabled = localEnabled;
    }

    public void setOptions(final HashMap cache) {
        this.cache = cache;
    }

    public void setAltText(final String suffixText) {
        this.suffixText = suffixText;
    }

    public void setTargetModel(final SnpModel model2) {
        this.model2 = model2;
    }

    public Collection getItemsValue() {
        return this.groupByDefaultItems;
    }

    /**
     * Pairs with getItemsValue through the field groupByDefaultItems.
     */
    public void setOverrideList(final Collection groupByDefaultItems) {
        this.groupByDefaultItems = groupByDefaultItems;
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key.
    private static String decode(final String s) {
        int index = 0;
        final char[] charArray = s.toCharArray();
        // Maps each character in place, so the result has the same length as the input, and an
        // empty input yields an empty result.
        for (int length = charArray.length, i = 0; i < length; ++i) {
            // The key value repeats every five positions. For example, position 7 gives 7 % 5 = 2
            // and uses the case 2 value, while positions 4, 9 and so on take the default branch.
            final int n = i % 5;
            int xorByte = 0;
            switch (n) {
                case 0: {
                    xorByte = 104;
                    break;
                }
                case 1: {
                    xorByte = 17;
                    break;
                }
                case 2: {
                    xorByte = 87;
                    break;
                }
                case 3: {
                    xorByte = 101;
                    break;
                }
                default: {
                    xorByte = 69;
                    break;
                }
            }
            // index always equals i here. Because XOR is its own inverse, applying decode twice to
            // the same string gives back the input.
            charArray[index] = (char)(charArray[index] ^ xorByte);
            ++index;
        }
        return new String(charArray);
    }
}
