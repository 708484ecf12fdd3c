package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFfValue;
import com.torrorix.dwg.dbobj.SnpFlexField;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFlexField;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLockedObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.CaseInsensitiveComparator;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.PayloadException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public abstract class DwgObject extends SnpsObject implements Persistable, Cloneable, Serializable {
    private static ResourceBundle resobject = ResourceBundle.getBundle(decodeLiteral(""));
    protected Vector AlternativeKeyLst = new Vector();
    protected Vector ForeignKeyLst = new Vector();
    protected DwgConnectConnection RepositoryConnection;
    protected DwgSecurityManager SecurityToken;
    private Timestamp AlterStampLastDate = null;
    protected static String IND_CHANGE_NONE = null;
    String keyPrefix = decodeLiteral("");
    public static String defaultTypeName = decodeLiteral("");
    protected static final String MSG_EDIT_ERROR_OBJECT_NOT_EDITABLE = DwgObject.resobject.getString(decodeLiteral(""));
    protected static final String MSG_OBJ_NOT_EXIST = DwgObject.resobject.getString(decodeLiteral(""));
    protected int CurrentState;
    public static final int STATE_INITIAL = 0;
    protected int Displayed = 0;
    public static final String EMPTY_VALUE = "";
    private Collection FFValues = null;
    private static Map SnpObjectgetObjectByIdentCache;
    static Class cachedParamClass0;
    static Class cachedParamClass1;
    static Class cachedParamClass2;
    public static int branchFlag;
    
    public void editControl() throws Exception {
        if (!(this instanceof Editable)) {
            throw new SecurityAccessException(DwgObject.MSG_EDIT_ERROR_OBJECT_NOT_EDITABLE);
        }
        if (this.SecurityToken.getMethodByObject(this.keyPrefix, this.getClass().getName(), this.getObjectIdentfiers()) != null && !this.SecurityToken.getMethodByObject(this.keyPrefix, this.getClass().getName(), this.getObjectIdentfiers()).isAuthorized()) {
            throw new SecurityAccessException(new StringBuffer(String.valueOf(DwgObject.resobject.getString(decodeLiteral("")))).append(this.getObjectName()).append(decodeLiteral("")).append(this.getObjectInstanceName()).append(decodeLiteral("")).append(this.getObjectInstanceIdentifier()).toString());
        }
    }
    
    public void lockControl() throws Exception {
        final GeneratedSnpLockedObject controlLock = this.controlLock();
        if (controlLock != null) {
            throw new PayloadException(controlLock.getUserName());
        }
    }
    
    private void enableEditing() throws Exception {
        this.setEditable(true);
    }
    
    public void endDisplay() {
        --this.Displayed;
    }
    
    public void stopDisplayControl() {
        this.Displayed = 0;
    }
    
    public void existInRepository() throws Exception, SQLException {
        final SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
        snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(this.getObjectDbGetStdSelectClause())).append(decodeLiteral("")).append(this.getObjectDbGetStdFromClause()).append(decodeLiteral("")).append(this.getObjectDbGetStdWhereClause()).toString());
        if (this.RepositoryConnection.isHsql() || this.RepositoryConnection.isTerradata()) {
            final SnpsSortedVector vector = new SnpsSortedVector(new CaseInsensitiveComparator());
            vector.addElement(new SnpsStringPair(decodeLiteral(""), decodeLiteral("")));
            snpsQuery.setSqlTxt(SnpsStringTools.replace(vector, snpsQuery.getSqlTxt()));
        }
        snpsQuery.addParam(this.getObjectIdentfiers());
        final ResultSet executeQuery = snpsQuery.executeQuery();
        try {
            if (!executeQuery.next()) {
                throw new SnpsInexistantObjectException(new StringBuffer(String.valueOf(DwgObject.MSG_OBJ_NOT_EXIST)).append(' ').append(this.RepositoryConnection).toString());
            }
        }
        finally {
            snpsQuery.close();
        }
    }
    
    public boolean isInRepository() throws Exception {
        try {
            this.existInRepository();
        }
        catch (Exception ex) {
            return false;
        }
        return true;
    }
    
    protected void extractFromMasterResetState() throws SecurityAccessException {
        this.setIndChange(DwgObject.IND_CHANGE_NONE);
    }
    
    public String computeUniqueDescriptionVersionning() throws SecurityAccessException, Exception {
        return this.buildIdentifier(new String());
    }
    
    public Vector getAlternativeKeyLst() {
        return this.AlternativeKeyLst;
    }
    
    public StatementData getAlternativeKey(final String s) {
        final Vector alternativeKeyLst = this.getAlternativeKeyLst();
        int i = 0;
        while (i < alternativeKeyLst.size()) {
            final StatementData statementData = (StatementData)alternativeKeyLst.get(i);
            if (SnpsStringTools.replaceNVL(statementData.getName()).equals(s)) {
                return statementData;
            }
            ++i;
        }
        return null;
    }
    
    public Timestamp getAlterStampLastDate() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.AlterStampLastDate;
    }
    
    public Set getAssociatedTechnos() throws SecurityAccessException, SQLException, Exception {
        return null;
    }
    
    public Timestamp getBegVersion() throws SecurityAccessException {
        return null;
    }
    
    public int getCurrentState() {
        return this.CurrentState;
    }
    
    protected String[] getDeleteOrders() {
        return null;
    }
    
    protected Vector getDeleteParam() {
        return null;
    }
    
    protected String getExportFileNamePrefix() {
        return null;
    }
    
    protected String getExportFileNameSuffix() {
        return decodeLiteral("");
    }
    
    public static String getExportPatternForMethod(final String s) {
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        if (s.equals(decodeLiteral(""))) {
            return decodeLiteral("");
        }
        return null;
    }
    
    public String getExportRealFileNameSuffix(final String s) {
        return new StringBuffer(String.valueOf(this.getExportFileNamePrefix())).append(s).append(this.getExportFileNameSuffix()).toString();
    }
    
    public String getExtVersion() throws SecurityAccessException {
        return null;
    }
    
    public Collection getFFValues() throws SecurityAccessException, SQLException, SnpsInvalidValueException, InvocationTargetException, Exception {
        if (this.FFValues == null) {
            this.FFValues = new Vector();
            try {
                final Map hashMap = new HashMap();
                if (this.getObjectIdentfiers().length == 1) {
                    final Iterator instanceIterator = new SnpLinkObjectFFValue(this).getInstanceLst().iterator();
                    while (instanceIterator.hasNext()) {
                        final SnpFfValue snpFfValue = (SnpFfValue)instanceIterator.next();
                        hashMap.put(snpFfValue.getFfCode(), snpFfValue);
                    }
                    String string = decodeLiteral("");
                    final Set associatedTechnos = this.getAssociatedTechnos();
                    if (associatedTechnos != null) {
                        final Iterator iterator = associatedTechnos.iterator();
                        while (iterator.hasNext()) {
                            string = new StringBuffer(String.valueOf(string)).append(decodeLiteral("")).append((String)iterator.next()).append("").toString();
                        }
                    }
                    final Iterator flexFieldIterator = GeneratedSnpFlexField.getObjectLst(new SnpsParam[0], this.getSecurityConnection(), this.getSecurityConnection(), this.getSecurityToken(), new StringBuffer(decodeLiteral("")).append(this.getThisIObjects().getLongValue()).append(new StringBuffer(String.valueOf(string)).append("").toString()).toString()).iterator();
                    while (flexFieldIterator.hasNext()) {
                        final SnpFlexField snpFlexField = (SnpFlexField)flexFieldIterator.next();
                        if (hashMap.containsKey(snpFlexField.getFfCode())) {
                            ((SnpFfValue)hashMap.get(snpFlexField.getFfCode())).setTheFlexField(snpFlexField);
                        }
                        else {
                            hashMap.put(snpFlexField.getFfCode(), snpFlexField.getDefaultFFValue(this));
                        }
                    }
                }
                this.FFValues.addAll(hashMap.values());
            }
            catch (NoSuchMethodException ex) {}
        }
        return this.FFValues;
    }
    
    public Vector getForeignKeyLst() {
        return this.ForeignKeyLst;
    }
    
    public StatementInfo getForeignKey(final String s) {
        final Vector foreignKeyLst = this.getForeignKeyLst();
        int i = 0;
        while (i < foreignKeyLst.size()) {
            final StatementInfo statementInfo = (StatementInfo)foreignKeyLst.get(i);
            if (SnpsStringTools.replaceNVL(statementInfo.getName()).equals(s)) {
                return statementInfo;
            }
            ++i;
        }
        return null;
    }
    
    public String getIndChange() throws SecurityAccessException {
        return null;
    }
    
    public static synchronized DwgObject getInstanceFor(final DbInt dbInt, final DbInt dbInt2, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2, final DwgSecurityManager dwgSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        try {
            // The lookup method of each object type's Java class is resolved by reflection once and cached per type.
            Method method;
            if (DwgObject.SnpObjectgetObjectByIdentCache.containsKey(dbInt)) {
                method = (Method)DwgObject.SnpObjectgetObjectByIdentCache.get(dbInt);
            }
            else {
                final String intJavaName = ((SnpObject)GeneratedSnpObject.getObjectByIdent(new SnpsParam[] { new SnpsParam(dbInt, 2) }, dwgConnectConnection2, dwgConnectConnection2, dwgSecurityManager)).getIntJavaName();
                final Class forName = Class.forName(intJavaName);
                final String s = decodeLiteral("");
                final Class[] array = new Class[4];
                Class class$;
                if ((class$ = DwgObject.cachedParamClass0) == null) {
                    try {
                        class$ = (DwgObject.cachedParamClass0 = Class.forName(decodeLiteral("")));
                    }
                    catch (ClassNotFoundException ex) {
                        throw new NoClassDefFoundError(ex.getMessage());
                    }
                }
                array[0] = class$;
                Class class$2;
                if ((class$2 = DwgObject.cachedParamClass1) == null) {
                    try {
                        class$2 = (DwgObject.cachedParamClass1 = Class.forName(decodeLiteral("")));
                    }
                    catch (ClassNotFoundException ex2) {
                        throw new NoClassDefFoundError(ex2.getMessage());
                    }
                }
                array[1] = class$2;
                Class class$3;
                if ((class$3 = DwgObject.cachedParamClass1) == null) {
                    try {
                        class$3 = (DwgObject.cachedParamClass1 = Class.forName(decodeLiteral("")));
                    }
                    catch (ClassNotFoundException ex3) {
                        throw new NoClassDefFoundError(ex3.getMessage());
                    }
                }
                array[2] = class$3;
                Class cachedParamClass2;
                if ((cachedParamClass2 = DwgObject.cachedParamClass2) == null) {
                    try {
                        cachedParamClass2 = (DwgObject.cachedParamClass2 = Class.forName(decodeLiteral("")));
                    }
                    catch (ClassNotFoundException ex4) {
                        throw new NoClassDefFoundError(ex4.getMessage());
                    }
                }
                array[3] = cachedParamClass2;
                method = forName.getMethod(s, (Class[])array);
                DwgObject.SnpObjectgetObjectByIdentCache.put(dbInt, method);
            }
            return (DwgObject)method.invoke(null, new SnpsParam[] { new SnpsParam(dbInt2, 2) }, dwgConnectConnection, dwgConnectConnection2, dwgSecurityManager);
        }
        catch (IllegalAccessException ex5) {
            throw new RuntimeException(new StringBuffer(decodeLiteral("")).append(ex5.getMessage()).toString());
        }
        catch (ClassNotFoundException ex6) {
            throw new RuntimeException(new StringBuffer(decodeLiteral("")).append(ex6.getMessage()).toString());
        }
        catch (NoSuchMethodException ex7) {
            throw new RuntimeException(new StringBuffer(decodeLiteral("")).append(ex7.getMessage()).toString());
        }
        catch (InvocationTargetException ex8) {
            if (ex8.getTargetException() instanceof Exception) {
                throw (Exception)ex8.getTargetException();
            }
            throw new RuntimeException(ex8.getTargetException().getMessage());
        }
    }
}
