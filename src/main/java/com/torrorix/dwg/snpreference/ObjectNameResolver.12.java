package com.torrorix.dwg.snpreference;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

public class ObjectNameResolver {

    public static ResourceBundle messages;
    protected int mode2;
    protected HashMap cache;
    protected String baseName2;
    protected String columnName2;
    protected Collection tableCollection;
    protected SnpPop pop;
    protected SnpTechno techno2;
    protected DwgConnectConnection connection;
    protected DwgConnectConnection targetConnection;
    protected DwgSecurityManager securityManager;
    protected SnpSession session;
    private static final String formatPattern;
    public static boolean traceEnabled;

    public String getSession(String s) throws Exception {
        if (this.mode2 == 0) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.formatArgument(s)).append(decrypt("")).append(decrypt("")).toString();
        }
        try {
            s = s.trim().toUpperCase();
            if (this.session == null) {
                return new StringBuffer(decrypt("")).append(SnpsStringTools.formatArgument(s)).append(decrypt("")).append(decrypt("")).toString();
            }
            if (s.equals("")) {
                return "";
            }
            if (s.equals(decrypt(""))) {
                return this.session.getSessNo().toString();
            }
            if (s.equals(decrypt(""))) {
                return this.session.getSessName();
            }
            if (s.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.session.getScenVersion());
            }
            if (s.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.session.getScenName());
            }
            if (s.equals(decrypt(""))) {
                return SnpContext.getContextByCode(this.session.getContextCode(), this.connection, this.targetConnection, this.securityManager).getContextName();
            }
            if (s.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.session.getContextCode());
            }
            if (s.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.session.getAgentName());
            }
            if (s.equals(decrypt(""))) {
                if (this.session.getSessBeg() != null) {
                    return this.session.getSessBeg().toString();
                }
                return "";
            }
            if (s.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.session.getSessParams());
            }
            if (!s.equals(decrypt("")) && !s.equals(decrypt(""))) {
                return this.getFlexFieldValue(this.session.getSessNo().toString(), SnpSession.getSnpObjectIObject().toString(), s);
            }
            return SnpsStringTools.replaceNVL(this.session.getUserName());
        }
        catch (Exception ex) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.formatArgument(s)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
        }
    }

    public String getSessionVarList(final String s, final String s2, final String s3, final String s4, final String s5) throws SnpsSimpleMessageException {
        if (this.mode2 == 0) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.formatArgument(s)).append(decrypt("")).append(SnpsStringTools.formatArgument(s2)).append(decrypt("")).append(SnpsStringTools.formatArgument(s3)).append(decrypt("")).append(SnpsStringTools.formatArgument(s4)).append(decrypt("")).append(SnpsStringTools.formatArgument(s5)).append(decrypt("")).append(decrypt("")).toString();
        }
        if (this.session == null) {
            throw new SnpsSimpleMessageException(ObjectNameResolver.messages.getString(decrypt("")));
        }
        return "";
    }

    public String getSrcTablesList(final String s, final String s2) throws SecurityAccessException, SnpsSimpleMessageException, Exception {
        if (this.mode2 == 1) {
            throw this.formatMessageException(decrypt(""), new String[0]);
        }
        return this.getSrcTablesList("", s, s2, "");
    }

    public String getSrcTablesList(final String s, final String s2, final String s3, final String s4) throws SecurityAccessException, SnpsSimpleMessageException, Exception {
        final boolean b = ObjectNameResolver.traceEnabled;
        if (this.mode2 == 1) {
            throw this.formatMessageException(decrypt(""), new String[0]);
        }
        if (this.tableCollection == null || this.tableCollection.size() == 0) {
            return "";
        }
        final StringBuffer sb = new StringBuffer();
        final Iterator iterator = this.tableCollection.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            SnpSourceTab table = null;
            SnpTable snpTable;
            String tableName;
            String resName;
            String dataStoreLocation;
            String lschemaName;
            String contextCode;
            if (next instanceof SnpSourceTab) {
                table = (SnpSourceTab)next;
                tableName = table.getTableName();
                resName = table.getResName();
                if (SnpsStringTools.replaceNVL(table.getIndJrn()).equals("")) {
                    resName = new StringBuffer(decrypt("")).append(tableName).toString();
                }
                dataStoreLocation = table.getDataStoreLocation();
                lschemaName = table.getLschemaName();
                contextCode = table.getContextCode();
                snpTable = table.getTable();
            }
            else {
                if (!(next instanceof SnpTable)) {
                    throw new SnpsSimpleMessageException(new StringBuffer(String.valueOf(ObjectNameResolver.messages.getString(decrypt("")))).append(next.getClass().getName()).toString());
                }
                snpTable = (SnpTable)next;
                tableName = snpTable.getTableName();
                resName = snpTable.getResName();
                dataStoreLocation = "";
                lschemaName = this.pop.getLschemaName();
                contextCode = null;
            }
            // Expand the pattern for this table: literal text is copied, each delimited property name is replaced by its value
            int i = 0;
            while (true) {
                final int index = s2.indexOf("", i);
                if (index == -1) {
                    if (i < s2.length()) {
                        sb.append(SnpsStringTools.processLiteral(s2.substring(i, s2.length())));
                    }
                    if (iterator.hasNext()) {
                        sb.append(SnpsStringTools.processLiteral(s3));
                    }
                    break;
                }
                if (i != index) {
                    sb.append(SnpsStringTools.processLiteral(s2.substring(i, index)));
                }
                final int index2 = s2.indexOf("", index + 1);
                if (index2 == -1) {
                    i = index + 1;
                    continue;
                }
                final String substring = s2.substring(index + 1, index2);
                resolved: {
                    if (substring.equals(decrypt(""))) {
                        sb.append("\n");
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (snpTable.getITable() == null || snpTable.getITable().isIsNull()) {
                            break resolved;
                        }
                        sb.append(snpTable.getITable().toString());
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        try {
                            sb.append(SnpsStringTools.replaceNVL(((SnpModel)snpTable.getLinkTableModel().getInstance()).getModName()));
                            break resolved;
                        }
                        catch (Exception ex) {
                            if (!b) {
                                break resolved;
                            }
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        try {
                            sb.append(SnpsStringTools.replaceNVL(((SnpSubModel)snpTable.getLinkTableSubModel().getInstance()).getSmodName()));
                            break resolved;
                        }
                        catch (Exception ex2) {
                            if (!b) {
                                break resolved;
                            }
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (this.techno2 == null) {
                            break resolved;
                        }
                        sb.append(this.techno2.getTechnoName());
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(lschemaName));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (snpTable.getTableName().indexOf("") > -1) {
                            sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", snpTable.getTableName(), "")));
                            if (!b) {
                                break resolved;
                            }
                        }
                        if (!SnpsStringTools.replaceNVL(lschemaName).equals("")) {
                            if (!SnpsStringTools.replaceNVL(contextCode).equals("")) {
                                sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", tableName, lschemaName, contextCode, dataStoreLocation)));
                                if (!b) {
                                    break resolved;
                                }
                            }
                            sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", tableName, lschemaName, dataStoreLocation)));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", tableName, dataStoreLocation)));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (snpTable.getResName().indexOf("") > -1) {
                            sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", resName, dataStoreLocation)));
                            if (!b) {
                                break resolved;
                            }
                        }
                        if (!SnpsStringTools.replaceNVL(lschemaName).equals("")) {
                            if (!SnpsStringTools.replaceNVL(contextCode).equals("")) {
                                sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", resName, lschemaName, contextCode, dataStoreLocation)));
                                if (!b) {
                                    break resolved;
                                }
                            }
                            sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", resName, lschemaName, dataStoreLocation)));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", resName, dataStoreLocation)));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (table != null && contextCode != null) {
                            sb.append(SnpsStringTools.replaceNVL(this.getCatalogName(lschemaName, contextCode, "")));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(SnpsStringTools.replaceNVL(this.getCatalogName(lschemaName, "")));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (table != null && contextCode != null) {
                            sb.append(SnpsStringTools.replaceNVL(this.getCatalogName(lschemaName, contextCode, "")));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(SnpsStringTools.replaceNVL(this.getCatalogName(lschemaName, "")));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (table != null && contextCode != null) {
                            sb.append(this.getSchemaName(lschemaName, contextCode, ""));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(this.getSchemaName(lschemaName, ""));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (table != null && contextCode != null) {
                            sb.append(this.getSchemaName(lschemaName, contextCode, ""));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(this.getSchemaName(lschemaName, ""));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getTableAlias()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getTableType()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getTableDesc()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (snpTable.getRCount().isIsNull()) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getRCount().toString()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getFileFormat()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getFileSepField()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (SnpsStringTools.replaceNVL(snpTable.getFileSepField()).trim().equals("")) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(SnpsStringTools.toPrintable(SnpsStringTools.hexStrToStr(snpTable.getFileSepField()), true)));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (SnpsStringTools.replaceNVL(snpTable.getFileSepField()).trim().equals("")) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(SnpsStringTools.convertSeparator(SnpsStringTools.replaceNVL(snpTable.getFileSepField()).trim())));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getFileEncField()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getFileSepRow()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (SnpsStringTools.replaceNVL(snpTable.getFileSepRow()).trim().equals("")) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(SnpsStringTools.toPrintable(SnpsStringTools.hexStrToStr(snpTable.getFileSepRow()), true)));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (SnpsStringTools.replaceNVL(snpTable.getFileSepRow()).trim().equals("")) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(SnpsStringTools.convertSeparator(SnpsStringTools.replaceNVL(snpTable.getFileSepRow()).trim())));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (!snpTable.getFileFirstRow().isIsNull()) {
                            sb.append(SnpsStringTools.replaceNVL(snpTable.getFileFirstRow().toString()));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append("");
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getFileDecSep()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt("")) || substring.equals(decrypt(""))) {
                        try {
                            sb.append(snpTable.getMetadataForSnpsJDBCDrivers());
                            break resolved;
                        }
                        catch (Exception ex3) {
                            if (!b) {
                                break resolved;
                            }
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (table == null) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(table.getSrcTabAlias()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getExtVersion()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getOlapType()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getIndJrn()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(String.valueOf(snpTable.getJrnOrder())));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (snpTable.getITable() != null && !snpTable.getITable().isIsNull()) {
                        sb.append(this.getFlexFieldValue(snpTable.getITable().toString(), SnpTable.getSnpObjectIObject().toString(), substring));
                        if (!b) {
                            break resolved;
                        }
                    }
                    sb.append(new SnpsPrintfFormat(ObjectNameResolver.formatPattern).sprintf(SnpsStringTools.formatArgument(substring)));
                }
                i = index2 + 1;
            }
        }
        if (sb.length() > 0) {
            return new StringBuffer(String.valueOf(SnpsStringTools.processLiteral(s))).append(sb.toString()).append(SnpsStringTools.processLiteral(s4)).toString();
        }
        return "";
    }

    static {
        ObjectNameResolver.messages = ResourceBundle.getBundle(decrypt(""));
        formatPattern = ObjectNameResolver.messages.getString(decrypt(""));
    }
}
