package com.torrorix.dwg.snpreference;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.security.DwgSecurityManager;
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

public class ObjectNameResolver {
    public static final String EMPTY = "";
    public static final String BLANK_TEXT = "";
    private static final String emptyString = "";
    public static final int DEFAULT_MODE = 0;
    public static ResourceBundle messages = ResourceBundle.getBundle(decrypt(""));
    private static final String catalogFormat = ObjectNameResolver.messages.getString(decrypt(""));
    public static boolean traceEnabled;

    protected int mode;
    protected HashMap cache;
    protected ColumnReferenceList columnBuilder;
    protected ColumnReferenceList owner;
    protected String baseName;
    protected String columnName;
    protected Collection filterConditions;
    protected Collection condCollection;
    protected Collection groupByDefaultItems;
    protected SnpTable table;
    protected SnpTechno technology;
    protected SnpTechno techno2;
    protected SnpTechno defaultTechno;
    protected SnpTechno activeTechno;
    protected SnpCond condObject;
    protected DwgConnectConnection connection;
    protected DwgConnectConnection targetConnection;
    protected DwgSecurityManager securityManager;

    public String getCatalogNameDefaultPSchema(final String catName, final String capSchName, final String trgIntName) {
        if (this.mode == 0) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(catName)).append(decrypt("")).append(SnpsStringTools.m(capSchName)).append(decrypt("")).append(SnpsStringTools.m(trgIntName)).append(decrypt("")).append(decrypt("")).toString();
        }
        this.ensureInitialized();
        if (trgIntName.trim().toUpperCase().equals("")) {
            try {
                return SnpsStringTools.replaceNVL(SnpLschema.getLocalCatalogNameDefaultPSchema(catName, capSchName, this.targetConnection, this.securityManager));
            } catch (final Exception exc) {
                return new StringBuffer(decrypt("")).append(SnpsStringTools.m(catName)).append(decrypt("")).append(SnpsStringTools.m(capSchName)).append(decrypt("")).append(SnpsStringTools.m(trgIntName)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc.getMessage())).toString();
            }
        }
        if (trgIntName.trim().toUpperCase().equals("")) {
            try {
                return SnpsStringTools.replaceNVL(SnpLschema.getLocalWorkCatalogNameDefaultPSchema(catName, capSchName, this.targetConnection, this.securityManager));
            } catch (final Exception exc) {
                return new StringBuffer(decrypt("")).append(SnpsStringTools.m(catName)).append(decrypt("")).append(SnpsStringTools.m(capSchName)).append(decrypt("")).append(SnpsStringTools.m(trgIntName)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc.getMessage())).toString();
            }
        }
        return new StringBuffer(decrypt("")).append(SnpsStringTools.m(catName)).append(decrypt("")).append(SnpsStringTools.m(capSchName)).append(decrypt("")).append(SnpsStringTools.m(trgIntName)).append(decrypt("")).append(new SnpsPrintfFormat(ObjectNameResolver.messages.getString(decrypt(""))).sprintf(trgIntName)).toString();
    }

    public String getCK(String ckName) throws SnpsSimpleMessageException {
        if (this.mode == 1) {
            throw this.newMessageException(decrypt(""), SnpsStringTools.m(ckName));
        }
        try {
            ckName = ckName.trim().toUpperCase();
            if (this.condObject == null) {
                return ObjectNameResolver.messages.getString(decrypt(""));
            }
            if (ckName.equals("")) {
                return "";
            }
            if (ckName.equals(decrypt(""))) {
                if (this.condObject.getICond() != null) {
                    return this.condObject.getICond().toString();
                }
                return "";
            } else if (ckName.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.condObject.getCondName());
            } else if (ckName.equals(decrypt(""))) {
                return this.getObjectName("", SnpsStringTools.replaceNVL(this.condObject.getCondName()), "");
            } else if (ckName.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.condObject.getCondType());
            } else if (ckName.equals(decrypt("")) && this.table != null) {
                return SnpsStringTools.replaceNVL(this.table.getTableAlias());
            } else if (ckName.equals(decrypt(""))) {
                try {
                    return SnpsStringTools.replaceNVL(SnpTxt.getString(this.condObject.getITxtCondSql(), this.connection, this.targetConnection, this.securityManager)[0]);
                } catch (final Exception exc) {
                    return "";
                }
            } else if (ckName.equals(decrypt(""))) {
                if (this.table != null && !"".equals(SnpsStringTools.replaceNVL(this.table.getTableAlias()))) {
                    try {
                        final SnpsSortedVector vars = new SnpsSortedVector(new SnpsStringPairComparator());
                        vars.add(new SnpsStringPair(new StringBuffer(String.valueOf(this.table.getTableAlias())).append("").toString(), ""));
                        return SnpsStringTools.replaceNVL(SnpsStringTools.replace(vars, SnpTxt.getString(this.condObject.getITxtCondSql(), this.connection, this.targetConnection, this.securityManager)[0]));
                    } catch (final Exception exc) {
                        return "";
                    }
                }
                return "";
            } else if (ckName.equals(decrypt(""))) {
                String res = SnpsStringTools.replaceNVL(this.condObject.getCondMess());
                if (res.length() > 100) {
                    res = res.substring(0, 100);
                }
                return SnpsStringTools.j(res);
            } else {
                return this.getFlexFieldValue(this.condObject.getICond().toString(), SnpCond.getSnpObjectIObject().toString(), ckName);
            }
        } catch (final Exception exc2) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(ckName)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc2.getMessage())).toString();
        }
    }

    public String getColDefaultValue() {
        final String defaultValue = "";
        return defaultValue;
    }

    public String getColList(final String tableName, final String schemaName, final String consName) throws SnpsSimpleMessageException {
        if (this.mode == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        return this.getColList("", tableName, schemaName, "", consName);
    }

    public String getColList(final String tableName, final String schemaName) throws SnpsSimpleMessageException {
        if (this.mode == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        return this.getColList("", tableName, schemaName, "", "");
    }

    public String getColList(final String colSeparator, final String tableName, final String schemaName, final String keyType, final String consName) throws SnpsSimpleMessageException {
        if (this.mode == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        try {
            return this.columnBuilder.translateUsing(colSeparator, tableName, schemaName, keyType, consName);
        } catch (final Exception exc) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(colSeparator)).append(decrypt("")).append(SnpsStringTools.m(tableName)).append(decrypt("")).append(SnpsStringTools.m(schemaName)).append(decrypt("")).append(SnpsStringTools.m(keyType)).append(decrypt("")).append(SnpsStringTools.m(consName)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    public String getSrcColList(final String keyType, final String dstgTableName, final String jointure, final String fromCtxt) throws SnpsSimpleMessageException {
        if (this.mode == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        try {
            return this.owner.formatWithDefaults(keyType, dstgTableName, dstgTableName, jointure, fromCtxt);
        } catch (final Exception exc) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(keyType)).append(decrypt("")).append(SnpsStringTools.m(dstgTableName)).append(decrypt("")).append(SnpsStringTools.m(jointure)).append(decrypt("")).append(SnpsStringTools.m(fromCtxt)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    public String getSrcColList(final String separator, final String srcTableName, final String dstgTableName, final String jointure, final String fromCtxt) throws SnpsSimpleMessageException {
        if (this.mode == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        try {
            return this.owner.formatWithDefaults(separator, srcTableName, dstgTableName, jointure, fromCtxt);
        } catch (final Exception exc) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(separator)).append(decrypt("")).append(SnpsStringTools.m(srcTableName)).append(decrypt("")).append(SnpsStringTools.m(dstgTableName)).append(decrypt("")).append(SnpsStringTools.m(jointure)).append(decrypt("")).append(SnpsStringTools.m(fromCtxt)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    public String getColList(final String separator, final String tableName, final String schemaName, final String keyType) throws SnpsSimpleMessageException {
        if (this.mode == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        return this.getColList(separator, tableName, schemaName, keyType, "");
    }

    public String getDataType(final String typeName) throws SnpsSimpleMessageException, Exception {
        return this.getDataType(typeName, null, null);
    }

    public String getDataType(final String typeName, final String size) throws SnpsSimpleMessageException, Exception {
        return this.getDataType(typeName, size, null);
    }

    public String getDataType(final String typeName, final String size, final String precision) throws SnpsSimpleMessageException, Exception {
        if (this.mode == 0) {
            final StringBuffer dataTypeText = new StringBuffer();
            dataTypeText.append(decrypt("")).append(decrypt(""));
            dataTypeText.append(SnpsStringTools.m(typeName));
            if (size != null && size.trim().length() > 0) {
                dataTypeText.append(decrypt(""));
                dataTypeText.append(SnpsStringTools.m(size));
                if (precision != null && precision.trim().length() > 0) {
                    dataTypeText.append(decrypt(""));
                    dataTypeText.append(SnpsStringTools.m(precision));
                }
            }
            dataTypeText.append(decrypt("")).append(decrypt(""));
            return dataTypeText.toString();
        }
        final String type = SnpsStringTools.replaceNVL(typeName).trim().toUpperCase();
        final String se = SnpsStringTools.replaceNVL(size).trim().toUpperCase();
        final String pr = SnpsStringTools.replaceNVL(precision).trim().toUpperCase();
        SnpTechno tech = null;
        String dataTypeMask = null;
        if (type.startsWith(decrypt(""))) {
            tech = this.techno2;
        } else {
            tech = this.defaultTechno;
        }
        if (tech == null) {
            return "";
        }
        try {
            if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlVarcharMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlNumericMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlDateMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlLongrawMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlVarcharMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlNumericMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlDateMask());
            } else {
                if (!type.equals(decrypt(""))) {
                    return new SnpsPrintfFormat(ObjectNameResolver.catalogFormat).sprintf(type);
                }
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlLongrawMask());
            }
            final String indPhysical = SnpsStringTools.replaceNVL(tech.getIndPhysical());
            return SnpsStringTools.getDdlDataType(dataTypeMask, se, pr, !indPhysical.equals("") && !indPhysical.equals(""));
        } catch (final Exception ex) {
            return "";
        }
    }

    public String getFilter() {
        final boolean debugMode = ObjectNameResolver.traceEnabled;
        // Each condition's text is appended after a leading prefix, separated from the next one
        final StringBuffer baseName = new StringBuffer("");
        if (this.filterConditions != null) {
            final Iterator iterator = this.filterConditions.iterator();
            int state;
            if (iterator.hasNext()) {
                baseName.append(decrypt(""));
                if (debugMode) {
                    state = 0;
                } else {
                    state = 1;
                }
            } else {
                state = 1;
            }
            conditions: while (true) {
                if (state == 0) {
                    final ColumnDescriptor desc = (ColumnDescriptor) iterator.next();
                    desc.setName(desc.getOwner().getName());
                    baseName.append("").append(desc.getName()).append("");
                    while (iterator.hasNext()) {
                        baseName.append(decrypt(""));
                        if (!debugMode) {
                            state = 1;
                            continue conditions;
                        }
                    }
                    state = 1;
                    continue;
                }
                if (!iterator.hasNext()) {
                    break;
                }
                state = 0;
            }
        }
        this.baseName = baseName.toString();
        final StringBuffer columnName = new StringBuffer("");
        if (this.condCollection != null) {
            final Iterator iterator2 = this.condCollection.iterator();
            int state;
            if (iterator2.hasNext()) {
                columnName.append(decrypt(""));
                if (debugMode) {
                    state = 0;
                } else {
                    state = 1;
                }
            } else {
                state = 1;
            }
            columns: while (true) {
                if (state == 0) {
                    final ColumnDescriptor col = (ColumnDescriptor) iterator2.next();
                    col.setName(col.getOwner().getName());
                    columnName.append("").append(col.getName()).append("");
                    while (iterator2.hasNext()) {
                        columnName.append(decrypt(""));
                        if (!debugMode) {
                            state = 1;
                            continue columns;
                        }
                    }
                    state = 1;
                    continue;
                }
                if (!iterator2.hasNext()) {
                    break;
                }
                state = 0;
            }
        }
        this.columnName = columnName.toString();
        try {
            if (this.technology.getTechIntName().equalsIgnoreCase(decrypt(""))) {
                final String baseAlias = this.buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), this.baseName);
                final String columnAlias = this.buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), this.columnName);
                return this.getFilter(baseAlias, columnAlias);
            }
            return this.baseName;
        } catch (final SecurityAccessException exc) {
            return new StringBuffer(decrypt("")).append(exc.getMessage()).toString();
        } catch (final Exception exc2) {
            return new StringBuffer(decrypt("")).append(exc2.getMessage()).toString();
        }
    }

    public String getFilter(final String baseName, final String columnName) {
        if (this.mode == 0) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(baseName)).append(decrypt("")).append(SnpsStringTools.m(columnName)).append(decrypt("")).append(decrypt("")).toString();
        }
        try {
            this.ensureInitialized();
            if (this.activeTechno.getTechIntName().equalsIgnoreCase(decrypt(""))) {
                return this.buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), baseName);
            }
            return this.buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), columnName);
        } catch (final SecurityAccessException exc) {
            return new StringBuffer(decrypt("")).append(exc.getMessage()).toString();
        } catch (final Exception exc2) {
            return new StringBuffer(decrypt("")).append(exc2.getMessage()).toString();
        }
    }

}
