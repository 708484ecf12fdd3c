package com.torrorix.dwg.snpreference;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.util.Collection;
import java.util.HashMap;
import java.util.ResourceBundle;

public class ObjectNameResolver {
    private static final String EMPTY_VALUE = "";

    public static ResourceBundle messages = ResourceBundle.getBundle(
            getDecryptedString(""));

    protected int mode;

    public static final int MODE_REPOSITORY = 0;

    protected HashMap cache;

    protected SnpPop pop;

    protected SnpTechno technology;

    protected String activeCode;

    protected String inactiveCode;

    protected SnpKey key;

    protected Collection keyColumns;

    protected String formatText;

    protected DwgConnectConnection connection;

    protected DwgConnectConnection targetConnection;

    protected DwgSecurityManager securityManager;

    private static final String defaultFormat = ObjectNameResolver.messages.getString(
            getDecryptedString(""));

    public String getObjectShortName(String typeCode, String techno,
            String schema, String name) throws SnpsSimpleMessageException {
        if (mode == MODE_REPOSITORY) {
            // no lookup in this mode: the arguments are echoed back
            return new StringBuffer(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(typeCode)).append(
                            getDecryptedString("")).append(
                                    SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                    .append(SnpsStringTools.formatValue(schema)).append(
                            getDecryptedString("")).append(
                                    SnpsStringTools.formatValue(name)).append(getDecryptedString(""))
                    .append(getDecryptedString("")).toString();
        }
        ensureInitialized();
        typeCode = SnpsStringTools.replaceNVL(typeCode).trim().toUpperCase();
        name = SnpsStringTools.replaceNVL(name).trim().toUpperCase();
        if (typeCode.equals("")) {
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            activeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            getDecryptedString("")).append(
                            SnpsStringTools.formatValue(typeCode)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(name)).append(getDecryptedString(""))
                            .append(SnpsStringTools.replaceNVL(e.getMessage()))
                            .toString();
                }
            }
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            activeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            getDecryptedString("")).append(
                            SnpsStringTools.formatValue(typeCode)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(name)).append(getDecryptedString(""))
                            .append(SnpsStringTools.replaceNVL(e.getMessage()))
                            .toString();
                }
            }
            throw new SnpsSimpleMessageException(
                    new SnpsPrintfFormat(
                            messages.getString(
                                    getDecryptedString("")))
                        .sprintf(name));
        }
        if (typeCode.equals("")) {
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            inactiveCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            getDecryptedString("")).append(
                            SnpsStringTools.formatValue(typeCode)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(name)).append(getDecryptedString(""))
                            .append(SnpsStringTools.replaceNVL(e.getMessage()))
                            .toString();
                }
            }
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            inactiveCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            getDecryptedString("")).append(
                            SnpsStringTools.formatValue(typeCode)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(name)).append(getDecryptedString(""))
                            .append(SnpsStringTools.replaceNVL(e.getMessage()))
                            .toString();
                }
            }
            return new StringBuffer(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(typeCode)).append(
                            getDecryptedString("")).append(
                                    SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                    .append(SnpsStringTools.formatValue(schema)).append(
                            getDecryptedString("")).append(
                                    SnpsStringTools.formatValue(name)).append(getDecryptedString(""))
                    .append(
                            new SnpsPrintfFormat(
                                    messages.getString(
                                            getDecryptedString("")))
                            .sprintf(name)).toString();
        }
        return new StringBuffer(
                getDecryptedString("")).append(
                SnpsStringTools.formatValue(typeCode)).append(
                        getDecryptedString("")).append(
                                SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                .append(SnpsStringTools.formatValue(schema)).append(
                        getDecryptedString("")).append(
                                SnpsStringTools.formatValue(name)).append(getDecryptedString(""))
                .append(
                        new SnpsPrintfFormat(
                                messages.getString(
                                        getDecryptedString("")))
                        .sprintf(typeCode)).toString();
    }

    public String getObjectShortName(String connection, String techno,
            String schema, String typeCode, String name)
            throws SnpsSimpleMessageException {
        if (mode == MODE_REPOSITORY) {
            return new StringBuffer(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(connection)).append(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(techno)).append(getDecryptedString("")).append(
                    SnpsStringTools.formatValue(schema)).append(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(typeCode)).append(getDecryptedString("")).append(
                    SnpsStringTools.formatValue(name)).append(getDecryptedString("")).append(
                    getDecryptedString("")).toString();
        }
        ensureInitialized();
        connection = connection.trim().toUpperCase();
        name = name.trim().toUpperCase();
        if (connection.equals("")) {
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            typeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            getDecryptedString("")).append(
                            SnpsStringTools.formatValue(connection)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(name)).append(
                                                    getDecryptedString("")).append(
                                                            SnpsStringTools.replaceNVL(
                                                                    e.getMessage()))
                            .toString();
                }
            }
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            typeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            getDecryptedString("")).append(
                            SnpsStringTools.formatValue(connection)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(name)).append(
                                                    getDecryptedString("")).append(
                                                            SnpsStringTools.replaceNVL(
                                                                    e.getMessage()))
                            .toString();
                }
            }
            return new StringBuffer(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(connection)).append(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(techno)).append(getDecryptedString("")).append(
                    SnpsStringTools.formatValue(schema)).append(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(name)).append(getDecryptedString("")).append(
                    new SnpsPrintfFormat(
                            messages.getString(
                                    getDecryptedString("")))
                    .sprintf(name)).toString();
        }
        if (connection.equals("")) {
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            typeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            getDecryptedString("")).append(
                            SnpsStringTools.formatValue(connection)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(name)).append(
                                                    getDecryptedString("")).append(
                                                            SnpsStringTools.replaceNVL(
                                                                    e.getMessage()))
                            .toString();
                }
            }
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            typeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            getDecryptedString("")).append(
                            SnpsStringTools.formatValue(connection)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(techno)).append(getDecryptedString(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    getDecryptedString("")).append(
                                            SnpsStringTools.formatValue(name)).append(getDecryptedString(""))
                            .append(SnpsStringTools.replaceNVL(e.getMessage()))
                            .toString();
                }
            }
            return new StringBuffer(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(connection)).append(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(techno)).append(getDecryptedString("")).append(
                    SnpsStringTools.formatValue(schema)).append(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(name)).append(getDecryptedString("")).append(
                    new SnpsPrintfFormat(
                            messages.getString(
                                    getDecryptedString("")))
                    .sprintf(name)).toString();
        }
        return new StringBuffer(
                getDecryptedString("")).append(
                SnpsStringTools.formatValue(connection)).append(
                getDecryptedString("")).append(
                SnpsStringTools.formatValue(techno)).append(getDecryptedString("")).append(
                SnpsStringTools.formatValue(schema)).append(
                getDecryptedString("")).append(
                SnpsStringTools.formatValue(name)).append(getDecryptedString("")).append(
                new SnpsPrintfFormat(
                        messages.getString(
                                getDecryptedString("")))
                .sprintf(connection)).toString();
    }

    public String getOption(String option)
            throws SnpsSimpleMessageException, Exception {
        return getUserExit(option);
    }

    public String getPK(String code) throws SnpsSimpleMessageException {
        if (mode == 1) {
            throw newMessageException(
                    getDecryptedString(""), SnpsStringTools.formatValue(code));
        }
        try {
            code = SnpsStringTools.replaceNVL(code).trim().toUpperCase();
            if (this.key == null) {
                return SnpsStringTools.formatMessage(
                        messages.getString(
                                getDecryptedString("")));
            }
            if (code.equals("")) {
                return "";
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return this.key.getIKey().toString();
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return this.key.getKeyName();
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return getObjectName("", this.key.getKeyName(), "");
            }
            if (code.equals(
                    getDecryptedString(""))) {
                String name = new SnpsPrintfFormat(defaultFormat)
                        .sprintf(new Object[]{this.key.getKeyName()});
                if (name.length() > 100) {
                    name = name.substring(0, 100);
                }
                return SnpsStringTools.formatMessage(name);
            }
            return getFlexFieldValue(this.key.getIKey().toString(),
                    SnpKey.getSnpObjectIObject().toString(), code);
        }
        catch (Exception exc) {
            return new StringBuffer(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(code)).append(getDecryptedString("")).append(
                    SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    public String getPKColList(String code, String table, String joinText,
            String alias) throws SnpsSimpleMessageException {
        if (mode == 1) {
            throw formatMessageException(
                    getDecryptedString(""), new String[]{});
        }
        try {
            ColumnReferenceList columns = new ColumnReferenceList();
            columns.setTechno(technology);
            columns.addAll(keyColumns);
            return columns.translate(code, table, joinText, alias);
        }
        catch (Exception exc) {
            return new StringBuffer(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(code)).append(getDecryptedString("")).append(
                    SnpsStringTools.formatValue(table)).append(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(joinText)).append(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(alias)).append(getDecryptedString("")).append(
                    SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    public String getPop(String code) throws SnpsSimpleMessageException {
        if (mode == 1) {
            throw newMessageException(
                    getDecryptedString(""), SnpsStringTools.formatValue(code));
        }
        try {
            code = SnpsStringTools.replaceNVL(code).trim().toUpperCase();
            if (this.pop == null) {
                throw new SnpsSimpleMessageException(
                        messages.getString(
                                getDecryptedString("")));
            }
            if (code.equals("")) {
                return "";
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return this.pop.getIPop().toString();
            }
            if (code.equals(
                    getDecryptedString(""))) {
                SnpFolder sf = (SnpFolder) GeneratedSnpFolder.getObjectByIdent(
                        new SnpsParam[]{ new SnpsParam(this.pop.getIFolder(), 
                                2) }, this.connection, this.targetConnection, 
                        this.securityManager);
                return SnpsStringTools.replaceNVL(sf.getFolderName());
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getPopName());
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getIndWorkTarg());
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getLschemaName());
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return (!this.pop.getIState().isIsNull()) ? this.pop.getIState()
                        .toString() : "";
            }
            if (code.equals(
                    getDecryptedString(""))) {
                if (!this.pop.getITxtPopLib().isIsNull()) {
                    String[] desc = SnpTxt.getString(this.pop.getITxtPopLib(),
                            this.connection, this.targetConnection, 
                            this.securityManager);
                    return SnpsStringTools.replaceNVL(desc[0]);
                }
                else {
                    return "";
                }
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getWstage());
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getTableName());
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getKeyName());
            }
            if (code.equals(
                    getDecryptedString(""))) {
                boolean noDistinctRows = SnpsStringTools.replaceNVL(
                                this.pop.getDistinctRows()).equals("");
                return (noDistinctRows) ? 
                        getDecryptedString("") : "";
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return SnpsStringTools.replaceNVL(this.pop.getOptCtxCode());
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return SnpsStringTools.replaceNVL(this.pop.getTargCtxCod());
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return (!this.pop.getMaxErr().isIsNull()) ? 
                        this.pop.getMaxErr().toString() : "";
            }
            if (code.equals(
                    getDecryptedString(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getMaxErrPrct());
            }
            if (code.equals(
                    getDecryptedString(""))
                    || code.equals(
                            getDecryptedString(""))) {
                try {
                    SnpTrt trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
                            new SnpsParam[]{ new SnpsParam(this.pop.getITrtKim(), 
                                    2) }, this.connection, this.targetConnection, 
                                    this.securityManager);
                    return SnpsStringTools.replaceNVL(trt.getTrtName());
                }
                catch (Exception exc) {
                    return "";
                }
            }
            if (code.equals(
                    getDecryptedString(""))
                    || code.equals(
                            getDecryptedString(""))) {
                try {
                    SnpTrt trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
                            new SnpsParam[]{ new SnpsParam(this.pop.getITrtKcm(), 
                                    2) }, this.connection, this.targetConnection, 
                                    this.securityManager);
                    return SnpsStringTools.replaceNVL(trt.getTrtName());
                }
                catch (Exception exc) {
                    return "";
                }
            }
            if (code.equals(
                    getDecryptedString(""))
                    || code.equals(
                            getDecryptedString(""))) {
                try {
                    SnpTrt trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
                            new SnpsParam[]{ new SnpsParam(this.pop.getITrtKlm(), 
                                    2) }, this.connection, this.targetConnection, 
                                    this.securityManager);
                    return SnpsStringTools.replaceNVL(trt.getTrtName());
                }
                catch (Exception exc) {
                    return "";
                }
            }
            if (code.equals(
                    getDecryptedString(""))) {
                try {
                    return SnpsStringTools.replaceNVL(this.formatText);
                }
                catch (Exception exc) {
                    return "";
                }
            }
            // any other code is looked up as a flex field of the interface
            return getFlexFieldValue(this.pop.getIPop().toString(),
                    SnpPop.getSnpObjectIObject().toString(), code);
        }
        catch (Exception exc) {
            return new StringBuffer(
                    getDecryptedString("")).append(
                    SnpsStringTools.formatValue(code)).append(getDecryptedString("")).append(
                    SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }
}
