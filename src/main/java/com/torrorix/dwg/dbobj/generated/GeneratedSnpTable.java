/*
 * Maps one repository record to an object that loads itself from SQL, exposes its columns through
 * accessors gated by security checks, and writes itself back. The static finders getObjectByIdent
 * and getObjectLst run SQL built from the clause methods against the repository connection. They
 * fill concrete SnpTable instances through getObjectFieldsFromDb and mark each with
 * setInitialState. Edits then go through the setters, and updateAction or insertAction bind every
 * column in a fixed order. ITable is the single identifier used for equality, identification and
 * deletion. Every SQL fragment, column name and text separator passes through the private decode
 * routine at the end of the class.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Abstract base with one field per persisted column. The finders always instantiate SnpTable, so
 * any override there of the clause methods or of initializeNonPersistantFields takes effect during
 * loading. The raw Vector results are why raw types are suppressed.
 */
@SuppressWarnings("rawtypes")
public abstract class GeneratedSnpTable extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable 
{
    /**
     * String columns are stored exactly as the ResultSet returns them. A SQL NULL arrives as a
     * Java null and is bound back unchanged by insertAction and updateAction.
     */
    protected String ExtVersion;
    protected String FileDecSep;
    protected String FileEncField;
    /**
     * The numeric holders start as empty DbInt instances rather than null. getObjectFieldsFromDb
     * can therefore refill them in place, and the copy constructor leaves them non-null even when
     * the source field is null.
     */
    protected DbInt FileFirstRow = new DbInt();
    protected String FileFormat;
    protected String FileSepField;
    protected String FileSepRow;
    /**
     * FirstDate is only ever read from the database here, and FirstUser likewise; neither
     * insertAction nor updateAction binds either of them as a parameter.
     */
    protected Timestamp FirstDate;
    protected String FirstUser;
    protected String IndChange;
    protected String IndErrDel;
    protected String IndFilePosAuto;
    protected String IndJrn;
    protected String IndShow;
    protected String IndWs;
    protected DbInt IntVersion = new DbInt();
    protected DbInt IMod = new DbInt();
    protected DbInt ISubModel = new DbInt();
    /**
     * ITable is the sole identifier: equals compares it, and getObjectIdentfiers and
     * getDeleteParam hand it out. updateAction and insertAction bind it like any other numeric
     * column.
     */
    protected DbInt ITable = new DbInt();
    /**
     * A DbITxt rather than a DbInt. It is still read with getLong and bound with the numeric type
     * code, exactly like the DbInt fields.
     */
    protected DbITxt ITxtWsdl = new DbITxt();
    protected DbInt JrnOrder = new DbInt();
    /**
     * Besides being a stored column, LastDate is passed to the last-date lock handling in
     * updateAction.
     */
    protected Timestamp LastDate;
    /**
     * updateAction never binds this field. It sends the session user name instead and copies that
     * name here only after a successful single-row update.
     */
    protected String LastUser;
    protected String OlapType;
    protected String ResName;
    protected DbInt RCount = new DbInt();
    protected String TableAlias;
    protected String TableDesc;
    protected String TableName;
    protected String TableType;
    protected String WsEntityName;
    protected String WsName;
    protected static final String MSG_SNPTABLE_NOT_EXIST = "";
    
    public static int optionFlag;

    /**
     * Any SecurityAccessException here comes from the DwgObject constructor, so the static finders
     * can fail before any query is issued.
     */
    public GeneratedSnpTable(DwgSecurityManager pDwgSecurityManager) throws SecurityAccessException
    {
        super(pDwgSecurityManager); 
    }

    /**
     * Assigns fields directly and so bypasses setterSecurityControl. Strings are shared because
     * they are immutable, while DbInt, DbITxt and Timestamp values get fresh instances, so
     * changing a holder in the copy leaves the source untouched. A null source field keeps the
     * target's initializer: a new empty DbInt or DbITxt for holders, null for the rest.
     */
    public GeneratedSnpTable( final GeneratedSnpTable pToCopy)
    {
        super( pToCopy);
        // A null pToCopy has already been passed to DwgObject. Returning here leaves every field
        // at its declared initial value.
        if( pToCopy == null) return;
        if( pToCopy.ExtVersion != null) this.ExtVersion = pToCopy.ExtVersion;
        if( pToCopy.FileDecSep != null) this.FileDecSep = pToCopy.FileDecSep;
        if( pToCopy.FileEncField != null) this.FileEncField = pToCopy.FileEncField;
        if( pToCopy.FileFirstRow != null) this.FileFirstRow = new DbInt( pToCopy.FileFirstRow);
        if( pToCopy.FileFormat != null) this.FileFormat = pToCopy.FileFormat;
        if( pToCopy.FileSepField != null) this.FileSepField = pToCopy.FileSepField;
        if( pToCopy.FileSepRow != null) this.FileSepRow = pToCopy.FileSepRow;
        if( pToCopy.FirstDate != null) this.FirstDate = new Timestamp( pToCopy.FirstDate.getTime());
        if( pToCopy.FirstUser != null) this.FirstUser = pToCopy.FirstUser;
        if( pToCopy.IndChange != null) this.IndChange = pToCopy.IndChange;
        if( pToCopy.IndErrDel != null) this.IndErrDel = pToCopy.IndErrDel;
        if( pToCopy.IndFilePosAuto != null) this.IndFilePosAuto = pToCopy.IndFilePosAuto;
        if( pToCopy.IndJrn != null) this.IndJrn = pToCopy.IndJrn;
        if( pToCopy.IndShow != null) this.IndShow = pToCopy.IndShow;
        if( pToCopy.IndWs != null) this.IndWs = pToCopy.IndWs;
        if( pToCopy.IntVersion != null) this.IntVersion = new DbInt( pToCopy.IntVersion);
        if( pToCopy.IMod != null) this.IMod = new DbInt( pToCopy.IMod);
        if( pToCopy.ISubModel != null) this.ISubModel = new DbInt( pToCopy.ISubModel);
        if( pToCopy.ITable != null) this.ITable = new DbInt( pToCopy.ITable);
        if( pToCopy.ITxtWsdl != null) this.ITxtWsdl = new DbITxt( pToCopy.ITxtWsdl);
        if( pToCopy.JrnOrder != null) this.JrnOrder = new DbInt( pToCopy.JrnOrder);
        if( pToCopy.LastDate != null) this.LastDate = new Timestamp( pToCopy.LastDate.getTime());
        if( pToCopy.LastUser != null) this.LastUser = pToCopy.LastUser;
        if( pToCopy.OlapType != null) this.OlapType = pToCopy.OlapType;
        if( pToCopy.ResName != null) this.ResName = pToCopy.ResName;
        if( pToCopy.RCount != null) this.RCount = new DbInt( pToCopy.RCount);
        if( pToCopy.TableAlias != null) this.TableAlias = pToCopy.TableAlias;
        if( pToCopy.TableDesc != null) this.TableDesc = pToCopy.TableDesc;
        if( pToCopy.TableName != null) this.TableName = pToCopy.TableName;
        if( pToCopy.TableType != null) this.TableType = pToCopy.TableType;
        if( pToCopy.WsEntityName != null) this.WsEntityName = pToCopy.WsEntityName;
        if( pToCopy.WsName != null) this.WsName = pToCopy.WsName;
    }


    
    /**
     * Each getter runs getterSecurityControl first, so a plain read can throw
     * SecurityAccessException. Holder and Timestamp getters return the stored instance itself, so
     * a caller that mutates it changes this object.
     */
    public String getExtVersion() throws SecurityAccessException
    {
		getterSecurityControl();return this.ExtVersion;
    }
    public String getFileDecSep() throws SecurityAccessException
    {
		getterSecurityControl();return this.FileDecSep;
    }
    public String getFileEncField() throws SecurityAccessException
    {
		getterSecurityControl();return this.FileEncField;
    }
    public DbInt getFileFirstRow() throws SecurityAccessException
    {
		getterSecurityControl();return this.FileFirstRow;
    }
    public String getFileFormat() throws SecurityAccessException
    {
		getterSecurityControl();return this.FileFormat;
    }
    public String getFileSepField() throws SecurityAccessException
    {
		getterSecurityControl();return this.FileSepField;
    }
    public String getFileSepRow() throws SecurityAccessException
    {
		getterSecurityControl();return this.FileSepRow;
    }
    public Timestamp getFirstDate() throws SecurityAccessException
    {
		getterSecurityControl();return this.FirstDate;
    }
    public String getFirstUser() throws SecurityAccessException
    {
		getterSecurityControl();return this.FirstUser;
    }
    public String getIndChange() throws SecurityAccessException
    {
		getterSecurityControl();return this.IndChange;
    }
    public String getIndErrDel() throws SecurityAccessException
    {
		getterSecurityControl();return this.IndErrDel;
    }
    public String getIndFilePosAuto() throws SecurityAccessException
    {
		getterSecurityControl();return this.IndFilePosAuto;
    }
    public String getIndJrn() throws SecurityAccessException
    {
		getterSecurityControl();return this.IndJrn;
    }
    public String getIndShow() throws SecurityAccessException
    {
		getterSecurityControl();return this.IndShow;
    }
    public String getIndWs() throws SecurityAccessException
    {
		getterSecurityControl();return this.IndWs;
    }
    public DbInt getIntVersion() throws SecurityAccessException
    {
		getterSecurityControl();return this.IntVersion;
    }
    public DbInt getIMod() throws SecurityAccessException
    {
		getterSecurityControl();return this.IMod;
    }
    public DbInt getISubModel() throws SecurityAccessException
    {
		getterSecurityControl();return this.ISubModel;
    }
    public DbInt getITable() throws SecurityAccessException
    {
		getterSecurityControl();return this.ITable;
    }
    public DbITxt getITxtWsdl() throws SecurityAccessException
    {
		getterSecurityControl();return this.ITxtWsdl;
    }
    public DbInt getJrnOrder() throws SecurityAccessException
    {
		getterSecurityControl();return this.JrnOrder;
    }
    public Timestamp getLastDate() throws SecurityAccessException
    {
		getterSecurityControl();return this.LastDate;
    }
    public String getLastUser() throws SecurityAccessException
    {
		getterSecurityControl();return this.LastUser;
    }
    public String getOlapType() throws SecurityAccessException
    {
		getterSecurityControl();return this.OlapType;
    }
    public String getResName() throws SecurityAccessException
    {
		getterSecurityControl();return this.ResName;
    }
    public DbInt getRCount() throws SecurityAccessException
    {
		getterSecurityControl();return this.RCount;
    }
    public String getTableAlias() throws SecurityAccessException
    {
		getterSecurityControl();return this.TableAlias;
    }
    public String getTableDesc() throws SecurityAccessException
    {
		getterSecurityControl();return this.TableDesc;
    }
    public String getTableName() throws SecurityAccessException
    {
		getterSecurityControl();return this.TableName;
    }
    public String getTableType() throws SecurityAccessException
    {
		getterSecurityControl();return this.TableType;
    }
    public String getWsEntityName() throws SecurityAccessException
    {
		getterSecurityControl();return this.WsEntityName;
    }
    public String getWsName() throws SecurityAccessException
    {
		getterSecurityControl();return this.WsName;
    }

    /**
     * Each setter runs setterSecurityControl before assigning; a denied call throws and leaves the
     * field unchanged. The passed reference is stored as is, null included. A null numeric holder
     * stays null until getObjectFieldsFromDb creates a new one.
     */
    public void setExtVersion( final String pExtVersion) throws SecurityAccessException
    {
		setterSecurityControl(); this.ExtVersion = pExtVersion;
    }
    public void setFileDecSep( final String pFileDecSep) throws SecurityAccessException
    {
		setterSecurityControl(); this.FileDecSep = pFileDecSep;
    }
    public void setFileEncField( final String pFileEncField) throws SecurityAccessException
    {
		setterSecurityControl(); this.FileEncField = pFileEncField;
    }
    public void setFileFirstRow( final DbInt pFileFirstRow) throws SecurityAccessException
    {
		setterSecurityControl(); this.FileFirstRow = pFileFirstRow;
    }
    public void setFileFormat( final String pFileFormat) throws SecurityAccessException
    {
		setterSecurityControl(); this.FileFormat = pFileFormat;
    }
    public void setFileSepField( final String pFileSepField) throws SecurityAccessException
    {
		setterSecurityControl(); this.FileSepField = pFileSepField;
    }
    public void setFileSepRow( final String pFileSepRow) throws SecurityAccessException
    {
		setterSecurityControl(); this.FileSepRow = pFileSepRow;
    }
    public void setFirstDate( final Timestamp pFirstDate) throws SecurityAccessException
    {
		setterSecurityControl(); this.FirstDate = pFirstDate;
    }
    public void setFirstUser( final String pFirstUser) throws SecurityAccessException
    {
		setterSecurityControl(); this.FirstUser = pFirstUser;
    }
    public void setIndChange( final String pIndChange) throws SecurityAccessException
    {
		setterSecurityControl(); this.IndChange = pIndChange;
    }
    public void setIndErrDel( final String pIndErrDel) throws SecurityAccessException
    {
		setterSecurityControl(); this.IndErrDel = pIndErrDel;
    }
    public void setIndFilePosAuto( final String pIndFilePosAuto) throws SecurityAccessException
    {
		setterSecurityControl(); this.IndFilePosAuto = pIndFilePosAuto;
    }
    public void setIndJrn( final String pIndJrn) throws SecurityAccessException
    {
		setterSecurityControl(); this.IndJrn = pIndJrn;
    }
    public void setIndShow( final String pIndShow) throws SecurityAccessException
    {
		setterSecurityControl(); this.IndShow = pIndShow;
    }
    public void setIndWs( final String pIndWs) throws SecurityAccessException
    {
		setterSecurityControl(); this.IndWs = pIndWs;
    }
    public void setIntVersion( final DbInt pIntVersion) throws SecurityAccessException
    {
		setterSecurityControl(); this.IntVersion = pIntVersion;
    }
    public void setIMod( final DbInt pIMod) throws SecurityAccessException
    {
		setterSecurityControl(); this.IMod = pIMod;
    }
    public void setISubModel( final DbInt pISubModel) throws SecurityAccessException
    {
		setterSecurityControl(); this.ISubModel = pISubModel;
    }
    public void setITable( final DbInt pITable) throws SecurityAccessException
    {
		setterSecurityControl(); this.ITable = pITable;
    }
    public void setITxtWsdl( final DbITxt pITxtWsdl) throws SecurityAccessException
    {
		setterSecurityControl(); this.ITxtWsdl = pITxtWsdl;
    }
    /**
     * Wraps the DbInt in a new DbITxt and delegates to the other overload, so the security check
     * runs once, inside the delegate.
     */
    public void setITxtWsdl( final DbInt pITxtWsdl) throws SecurityAccessException
    {
		setITxtWsdl(new DbITxt(pITxtWsdl));
    }
    public void setJrnOrder( final DbInt pJrnOrder) throws SecurityAccessException
    {
		setterSecurityControl(); this.JrnOrder = pJrnOrder;
    }
    public void setLastDate( final Timestamp pLastDate) throws SecurityAccessException
    {
		setterSecurityControl(); this.LastDate = pLastDate;
    }
    public void setLastUser( final String pLastUser) throws SecurityAccessException
    {
		setterSecurityControl(); this.LastUser = pLastUser;
    }
    public void setOlapType( final String pOlapType) throws SecurityAccessException
    {
		setterSecurityControl(); this.OlapType = pOlapType;
    }
    public void setResName( final String pResName) throws SecurityAccessException
    {
		setterSecurityControl(); this.ResName = pResName;
    }
    public void setRCount( final DbInt pRCount) throws SecurityAccessException
    {
		setterSecurityControl(); this.RCount = pRCount;
    }
    public void setTableAlias( final String pTableAlias) throws SecurityAccessException
    {
		setterSecurityControl(); this.TableAlias = pTableAlias;
    }
    public void setTableDesc( final String pTableDesc) throws SecurityAccessException
    {
		setterSecurityControl(); this.TableDesc = pTableDesc;
    }
    public void setTableName( final String pTableName) throws SecurityAccessException
    {
		setterSecurityControl(); this.TableName = pTableName;
    }
    public void setTableType( final String pTableType) throws SecurityAccessException
    {
		setterSecurityControl(); this.TableType = pTableType;
    }
    public void setWsEntityName( final String pWsEntityName) throws SecurityAccessException
    {
		setterSecurityControl(); this.WsEntityName = pWsEntityName;
    }
    public void setWsName( final String pWsName) throws SecurityAccessException
    {
		setterSecurityControl(); this.WsName = pWsName;
    }
    
	/**
	 * Reads the fields directly rather than through the getters, so no security check runs and
	 * this method cannot throw SecurityAccessException. Values appear in declaration order with
	 * decoded separators between them, and StringBuffer.append renders a null field as the text
	 * null.
	 */
	public final String toString() 
	{
		return new String(new StringBuffer(decode("")).append(ExtVersion).append(decode("")).append(FileDecSep).append(decode("")).append(FileEncField).append(decode("")).append(FileFirstRow).append(decode("")).append(FileFormat).append(decode("")).append(FileSepField).append(decode("")).append(FileSepRow).append(decode("")).append(FirstDate).append(decode("")).append(FirstUser).append(decode("")).append(IndChange).append(decode("")).append(IndErrDel).append(decode("")).append(IndFilePosAuto).append(decode("")).append(IndJrn).append(decode("")).append(IndShow).append(decode("")).append(IndWs).append(decode("")).append(IntVersion).append(decode("")).append(IMod).append(decode("")).append(ISubModel).append(decode("")).append(ITable).append(decode("")).append(ITxtWsdl).append(decode("")).append(JrnOrder).append(decode("")).append(LastDate).append(decode("")).append(LastUser).append(decode("")).append(OlapType).append(decode("")).append(ResName).append(decode("")).append(RCount).append(decode("")).append(TableAlias).append(decode("")).append(TableDesc).append(decode("")).append(TableName).append(decode("")).append(TableType).append(decode("")).append(WsEntityName).append(decode("")).append(WsName).toString());
	}

    /**
     * Being static and synchronized, this method locks on the GeneratedSnpTable class. Calls to it
     * and to getObjectLst are serialized across all threads.
     */
    @SuppressWarnings("deprecation")
    public synchronized static DwgObject getObjectByIdent(
    SnpsParam[] pParamLst,
    DwgConnectConnection pRepositoryConnection,
    DwgConnectConnection pSecurityConnection,
    DwgSecurityManager pDwgSecurityManager)
        throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {
        // A concrete SnpTable is built before the SQL because the clause methods are instance
        // methods that SnpTable may override.
        SnpTable nObject = new SnpTable(pDwgSecurityManager);
        nObject.setRepositoryConnection(pRepositoryConnection);
        nObject.setSecurityConnection(pSecurityConnection);
        SnpsQuery nQuery = new SnpsQuery();
        ResultSet nDwgResultSet = null;
        nQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
        // The statement is the select clause, a decoded separator, the from clause, another
        // separator and the where clause. The where clause placeholders must match pParamLst in
        // count and order.
        nQuery.setSqlTxt(new StringBuffer(String.valueOf(nObject.getObjectDbGetStdSelectClause())).append(decode("")).append(nObject.getObjectDbGetStdFromClause()).append(decode("")).append(nObject.getObjectDbGetStdWhereClause()).toString());
        nQuery.addParam(pParamLst);
        try
        {
            nDwgResultSet = nQuery.executeQuery();
            // Only the first row is loaded and any further rows are ignored. An empty result
            // raises SnpsInexistantObjectException instead of returning null.
            if(nDwgResultSet.next())
            {
                nObject.getObjectFieldsFromDb(nDwgResultSet);
                // setInitialState(1) is reached only after every field has been read. getObjectLst
                // applies the same state to each object it returns.
                nObject.setInitialState(1);
            }
            else
            {
                throw new SnpsInexistantObjectException(decode(""));
            }
        }
        finally
        {
            // Closing in finally releases the query whether the read succeeded, found no row, or
            // threw.
            nQuery.close();
        }
        // Logging at verbose level 4 or higher goes through toString, which reads the fields
        // without security checks.
        if (SnpsObject.VerboseLevel >= 4 )
        {
            SnpsObject.log(new StringBuffer(decode("")).append(nObject).append("\n").toString());
        }
        return nObject;
    }

    /**
     * The clause builders are protected and non-final and return decoded text. Both finders call
     * them on an SnpTable instance, so an override there changes the SQL that each finder runs.
     */
    protected String getObjectDbGetStdSelectClause()
    {
        return decode("");
    }
    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        return decode("");
    }

    protected String getObjectDbGetStdFromClause()
    {
        return decode("");
    }

    protected String getObjectDbGetStdWhereClause()
    {
        return decode("");
    }
    /**
     * Returns a one-element array holding ITable with numeric type code 2. setObjectIdentfiers
     * accepts exactly this shape back.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        return new SnpsParam[]{
            new SnpsParam(ITable,2,decode(""))
        };
    }
    /**
     * Acts only when the array holds exactly one parameter of type 2; any other shape is ignored
     * silently. A null array throws NullPointerException, and a raw value that is not a DbInt
     * throws ClassCastException. Because the value goes through setITable, the setter security
     * check still applies.
     */
    protected final void setObjectIdentfiers(SnpsParam[] pPRM) throws SecurityAccessException
    {
        if((pPRM.length==1)&&(pPRM[0].getType()==2))
        {
            setITable((DbInt)pPRM[0].getRawValue());
        }
    }

    /**
     * Writes every column except FirstDate and FirstUser, with LastDate and the session user
     * included, and accepts the result only if exactly one row changed.
     */
    public final void updateAction() throws
        SQLException,
        SecurityAccessException,
        ExecutionException2,
        SnpsQueryException,
        Exception
    {
        // Holds the affected row count. Any value other than one, zero when no row matched the
        // where clause or more when several did, raises ExecutionException2 below.
        int nUpdateSuccessTest=0;
        SnpsQuery nQuery = new SnpsQuery();
        nQuery.setDbConnection(RepositoryConnection.getConnectConnection());
        // The statement text embeds the repository technology's date function instead of a bound
        // value, so the database itself supplies that timestamp.
        String nSQL = new StringBuffer(decode("")).
            append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).toString();
        // The extra where text is added only when lock integrity is enabled and LastDate is
        // non-null; otherwise the statement has no such condition.
        if (isLastDateLockIntegrity() != false && LastDate != null)
        {
            nSQL = new StringBuffer(String.valueOf(nSQL)).append(decode("")).toString();
        }
        nQuery.setSqlTxt(nSQL);
        // Parameter order must match the placeholder order in the decoded SQL. The type codes 12,
        // 2 and 93 equal the java.sql.Types values VARCHAR, NUMERIC and TIMESTAMP, and pair with
        // String, numeric holder and Timestamp values here. Each value is read through its getter,
        // so every bind is security-checked.
        nQuery.addParam(getExtVersion(), 12, decode(""));
        nQuery.addParam(getFileDecSep(), 12, decode(""));
        nQuery.addParam(getFileEncField(), 12, decode(""));
        nQuery.addParam(getFileFirstRow(), 2, decode(""));
        nQuery.addParam(getFileFormat(), 12, decode(""));
        nQuery.addParam(getFileSepField(), 12, decode(""));
        nQuery.addParam(getFileSepRow(), 12, decode(""));
        nQuery.addParam(getIndChange(), 12, decode(""));
        nQuery.addParam(getIndErrDel(), 12, decode(""));
        nQuery.addParam(getIndFilePosAuto(), 12, decode(""));
        nQuery.addParam(getIndJrn(), 12, decode(""));
        nQuery.addParam(getIndShow(), 12, decode(""));
        nQuery.addParam(getIndWs(), 12, decode(""));
        nQuery.addParam(getIntVersion(), 2, decode(""));
        nQuery.addParam(getIMod(), 2, decode(""));
        nQuery.addParam(getISubModel(), 2, decode(""));
        nQuery.addParam(getITable(), 2, decode(""));
        nQuery.addParam(getITxtWsdl(), 2, decode(""));
        nQuery.addParam(getJrnOrder(), 2, decode(""));
        // LastDate is bound here among the column values and is passed again to the lock
        // parameters after the column list.
        nQuery.addParam(getLastDate(), 93, decode(""));
        // The user name bound at this position comes from SecurityToken, not from the LastUser
        // field.
        nQuery.addParam(SecurityToken.getUserName(), 12, decode(""));
        nQuery.addParam(getOlapType(), 12, decode(""));
        nQuery.addParam(getResName(), 12, decode(""));
        nQuery.addParam(getRCount(), 2, decode(""));
        nQuery.addParam(getTableAlias(), 12, decode(""));
        nQuery.addParam(getTableDesc(), 12, decode(""));
        nQuery.addParam(getTableName(), 12, decode(""));
        nQuery.addParam(getTableType(), 12, decode(""));
        nQuery.addParam(getWsEntityName(), 12, decode(""));
        nQuery.addParam(getWsName(), 12, decode(""));
        // The lock parameters are added after all column values, so they must fill the
        // placeholders that come last in the statement text.
        addLastDateLockIntegrityParams(nQuery, getLastDate());// update where clause lock.
        try
        {
            nUpdateSuccessTest=nQuery.executeUpdate();
        }
        finally
        {
            nQuery.close();
        }
        if (nUpdateSuccessTest != 1)
        {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
        // LastUser changes only after a confirmed single-row update, so a failed update leaves the
        // in-memory value as it was. This assignment goes through the setter security check as
        // well.
        setLastUser(SecurityToken.getUserName());
    }

    /**
     * Binds the same columns in the same order as updateAction, minus FirstDate, FirstUser,
     * LastDate and LastUser, whose slots carry no bound parameter.
     */
    public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        SnpsQuery nQuery = new SnpsQuery();
        nQuery.setDbConnection(RepositoryConnection.getConnectConnection());
        // The technology's date function and the quoted session user name each appear twice in the
        // statement text instead of as bound parameters. quoteSqlLiteral is taken from
        // GeneratedSnpUserProf.
        nQuery.setSqlTxt(new StringBuffer(decode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decode("")).toString());
        nQuery.addParam(getExtVersion(), 12, decode(""));
        nQuery.addParam(getFileDecSep(), 12, decode(""));
        nQuery.addParam(getFileEncField(), 12, decode(""));
        nQuery.addParam(getFileFirstRow(), 2, decode(""));
        nQuery.addParam(getFileFormat(), 12, decode(""));
        nQuery.addParam(getFileSepField(), 12, decode(""));
        nQuery.addParam(getFileSepRow(), 12, decode(""));
        nQuery.addParam(getIndChange(), 12, decode(""));
        nQuery.addParam(getIndErrDel(), 12, decode(""));
        nQuery.addParam(getIndFilePosAuto(), 12, decode(""));
        nQuery.addParam(getIndJrn(), 12, decode(""));
        nQuery.addParam(getIndShow(), 12, decode(""));
        nQuery.addParam(getIndWs(), 12, decode(""));
        nQuery.addParam(getIntVersion(), 2, decode(""));
        nQuery.addParam(getIMod(), 2, decode(""));
        nQuery.addParam(getISubModel(), 2, decode(""));
        nQuery.addParam(getITable(), 2, decode(""));
        nQuery.addParam(getITxtWsdl(), 2, decode(""));
        nQuery.addParam(getJrnOrder(), 2, decode(""));
        nQuery.addParam(getOlapType(), 12, decode(""));
        nQuery.addParam(getResName(), 12, decode(""));
        nQuery.addParam(getRCount(), 2, decode(""));
        nQuery.addParam(getTableAlias(), 12, decode(""));
        nQuery.addParam(getTableDesc(), 12, decode(""));
        nQuery.addParam(getTableName(), 12, decode(""));
        nQuery.addParam(getTableType(), 12, decode(""));
        nQuery.addParam(getWsEntityName(), 12, decode(""));
        nQuery.addParam(getWsName(), 12, decode(""));
        try
        {
            // The affected row count is discarded, so unlike updateAction an insert reports
            // failure only when executeUpdate throws.
            nQuery.executeUpdate();
        }
        finally
        {
            nQuery.close();
        }
    }
    /**
     * Two objects are considered identical when they have the same identifier.
     */
    public boolean equals(final Object pOther)
    {
        if (pOther != null)
        {
            // The test is against SnpTable, so any other subclass of GeneratedSnpTable never
            // compares equal even with the same ITable. The cast to GeneratedSnpTable reaches the
            // protected field directly without a getter security check.
            if (pOther instanceof SnpTable)
            {
                return SnpsTools.equalsNullSafe(ITable, ((GeneratedSnpTable) pOther).ITable);
            }
        }
        return false;
    }

    /**
     * Reads every column by name, in field declaration order. It replaces String and Timestamp
     * fields and refills the numeric holders, and it runs no security checks.
     */
    protected final void getObjectFieldsFromDb(ResultSet pRS)
        throws Exception, SQLException
    {
        ExtVersion=pRS.getString(decode(""));
        FileDecSep=pRS.getString(decode(""));
        FileEncField=pRS.getString(decode(""));
        // Java evaluates arguments left to right, so getLong runs before wasNull and wasNull
        // reports on the column just read. Reading any other column between the two would corrupt
        // the null flag. Refilling in place also means a holder handed out earlier by
        // getFileFirstRow sees the new value.
        if (FileFirstRow == null)
        {
            FileFirstRow= new DbInt(pRS.getLong(decode("")), pRS.wasNull());
        }
        else
        {
            FileFirstRow.setValue(pRS.getLong(decode("")), pRS.wasNull());
        }
        FileFormat=pRS.getString(decode(""));
        FileSepField=pRS.getString(decode(""));
        FileSepRow=pRS.getString(decode(""));
        FirstDate=pRS.getTimestamp(decode(""));
        FirstUser=pRS.getString(decode(""));
        IndChange=pRS.getString(decode(""));
        IndErrDel=pRS.getString(decode(""));
        IndFilePosAuto=pRS.getString(decode(""));
        IndJrn=pRS.getString(decode(""));
        IndShow=pRS.getString(decode(""));
        IndWs=pRS.getString(decode(""));
        if (IntVersion == null)
        {
            IntVersion= new DbInt(pRS.getLong(decode("")), pRS.wasNull());
        }
        else
        {
            IntVersion.setValue(pRS.getLong(decode("")), pRS.wasNull());
        }
        if (IMod == null)
        {
            IMod= new DbInt(pRS.getLong(decode("")), pRS.wasNull());
        }
        else
        {
            IMod.setValue(pRS.getLong(decode("")), pRS.wasNull());
        }
        if (ISubModel == null)
        {
            ISubModel= new DbInt(pRS.getLong(decode("")), pRS.wasNull());
        }
        else
        {
            ISubModel.setValue(pRS.getLong(decode("")), pRS.wasNull());
        }
        if (ITable == null)
        {
            ITable= new DbInt(pRS.getLong(decode("")), pRS.wasNull());
        }
        else
        {
            ITable.setValue(pRS.getLong(decode("")), pRS.wasNull());
        }
        // Same read-then-wasNull pattern, using DbITxt's long-and-flag constructor or its
        // setValue.
        if (ITxtWsdl == null)
        {
            ITxtWsdl= new DbITxt(pRS.getLong(decode("")), pRS.wasNull());
        }
        else
        {
            ITxtWsdl.setValue(pRS.getLong(decode("")), pRS.wasNull());
        }
        if (JrnOrder == null)
        {
            JrnOrder= new DbInt(pRS.getLong(decode("")), pRS.wasNull());
        }
        else
        {
            JrnOrder.setValue(pRS.getLong(decode("")), pRS.wasNull());
        }
        LastDate=pRS.getTimestamp(decode(""));
        LastUser=pRS.getString(decode(""));
        OlapType=pRS.getString(decode(""));
        ResName=pRS.getString(decode(""));
        if (RCount == null)
        {
            RCount= new DbInt(pRS.getLong(decode("")), pRS.wasNull());
        }
        else
        {
            RCount.setValue(pRS.getLong(decode("")), pRS.wasNull());
        }
        TableAlias=pRS.getString(decode(""));
        TableDesc=pRS.getString(decode(""));
        TableName=pRS.getString(decode(""));
        TableType=pRS.getString(decode(""));
        WsEntityName=pRS.getString(decode(""));
        WsName=pRS.getString(decode(""));
        // Runs only after every persisted field is set, so any derived state it builds sees the
        // complete row.
        initializeNonPersistantFields();
    }

    /**
     * Returns one SnpTable per row, or an empty Vector when nothing matches. A null pWhereClause
     * selects from the from clause alone, and a null pParamLst binds nothing.
     */
    public synchronized static Vector getObjectLst(
        SnpsParam[] pParamLst,
        DwgConnectConnection pRepositoryConnection,
        DwgConnectConnection pSecurityConnection,
        DwgSecurityManager pDwgSecurityManager,
        String pWhereClause)
        throws Exception, SQLException
    {
        ResultSet nDwgResultSet = null;
        Vector nReturnVect = new Vector();
        SnpsQuery nQuery = new SnpsQuery();
        // This first SnpTable only supplies the select and from text. It is replaced for every row
        // and never added to the result.
        GeneratedSnpTable nEntity = new SnpTable(pDwgSecurityManager);
        nQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
        String nSQL = nEntity.getObjectDbGetStdSelectClause();
        if (pWhereClause != null)
        {
            // pWhereClause is appended verbatim after the from clause and a decoded separator. Its
            // placeholders are filled by pParamLst in order.
            nQuery.setSqlTxt(new StringBuffer(String.valueOf(nSQL)).append(decode("")).append(nEntity.getObjectDbGetStdFromClause()).append(decode("")).append(pWhereClause).toString());
        }
        else
        {
            nQuery.setSqlTxt(new StringBuffer(String.valueOf(nSQL)).append(decode("")).append(nEntity.getObjectDbGetStdFromClause()).toString());
        }
        if (pParamLst != null)
        {
            nQuery.addParam(pParamLst);
        }
        try
        {
            nDwgResultSet = nQuery.executeQuery();
            while (nDwgResultSet.next()){
                // A fresh object is needed for each row. Reusing one would make every element of
                // the Vector the same instance, holding the last row.
                nEntity = new SnpTable(pDwgSecurityManager);
                nEntity.setRepositoryConnection(pRepositoryConnection);
                nEntity.setSecurityConnection(pSecurityConnection);
                nEntity.getObjectFieldsFromDb(nDwgResultSet);
                nEntity.setInitialState(1);
                nReturnVect.addElement(nEntity);
            }
        }
        finally
        {
            nQuery.close();
        }
        if (SnpsObject.VerboseLevel >= 4 )
        {
            SnpsObject.log(new StringBuffer(decode("")).append(nReturnVect).append("\n").toString());
        }
        return nReturnVect;
    }
    
    /**
     * Builds the text through the getters, so each field costs two or three security checks and
     * one denied read aborts the whole result. For every field in declaration order it appends two
     * fixed fragments, then either the value's toString between fragments or a fallback fragment
     * when it is null, and then a closing fragment.
     */
    public final String toXml() throws SecurityAccessException
    {
    	StringBuffer result=new StringBuffer();
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getExtVersion()!=null){
	    	result.append(new StringBuffer(decode("")).append(getExtVersion().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getFileDecSep()!=null){
	    	result.append(new StringBuffer(decode("")).append(getFileDecSep().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getFileEncField()!=null){
	    	result.append(new StringBuffer(decode("")).append(getFileEncField().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getFileFirstRow()!=null){
	    	result.append(new StringBuffer(decode("")).append(getFileFirstRow().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getFileFormat()!=null){
	    	result.append(new StringBuffer(decode("")).append(getFileFormat().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getFileSepField()!=null){
	    	result.append(new StringBuffer(decode("")).append(getFileSepField().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getFileSepRow()!=null){
	    	result.append(new StringBuffer(decode("")).append(getFileSepRow().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getFirstDate()!=null){
	    	result.append(new StringBuffer(decode("")).append(getFirstDate().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getFirstUser()!=null){
	    	result.append(new StringBuffer(decode("")).append(getFirstUser().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getIndChange()!=null){
	    	result.append(new StringBuffer(decode("")).append(getIndChange().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getIndErrDel()!=null){
	    	result.append(new StringBuffer(decode("")).append(getIndErrDel().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getIndFilePosAuto()!=null){
	    	result.append(new StringBuffer(decode("")).append(getIndFilePosAuto().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getIndJrn()!=null){
	    	result.append(new StringBuffer(decode("")).append(getIndJrn().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getIndShow()!=null){
	    	result.append(new StringBuffer(decode("")).append(getIndShow().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getIndWs()!=null){
	    	result.append(new StringBuffer(decode("")).append(getIndWs().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getIntVersion()!=null){
	    	result.append(new StringBuffer(decode("")).append(getIntVersion().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getIMod()!=null){
	    	result.append(new StringBuffer(decode("")).append(getIMod().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getISubModel()!=null){
	    	result.append(new StringBuffer(decode("")).append(getISubModel().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getITable()!=null){
	    	result.append(new StringBuffer(decode("")).append(getITable().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getITxtWsdl()!=null){
	    	result.append(new StringBuffer(decode("")).append(getITxtWsdl().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getJrnOrder()!=null){
	    	result.append(new StringBuffer(decode("")).append(getJrnOrder().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getLastDate()!=null){
	    	result.append(new StringBuffer(decode("")).append(getLastDate().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getLastUser()!=null){
	    	result.append(new StringBuffer(decode("")).append(getLastUser().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getOlapType()!=null){
	    	result.append(new StringBuffer(decode("")).append(getOlapType().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getResName()!=null){
	    	result.append(new StringBuffer(decode("")).append(getResName().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getRCount()!=null){
	    	result.append(new StringBuffer(decode("")).append(getRCount().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getTableAlias()!=null){
	    	result.append(new StringBuffer(decode("")).append(getTableAlias().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getTableDesc()!=null){
	    	result.append(new StringBuffer(decode("")).append(getTableDesc().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getTableName()!=null){
	    	result.append(new StringBuffer(decode("")).append(getTableName().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getTableType()!=null){
	    	result.append(new StringBuffer(decode("")).append(getTableType().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getWsEntityName()!=null){
	    	result.append(new StringBuffer(decode("")).append(getWsEntityName().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	result.append(decode(""));
    	result.append(decode(""));
    	if(getWsName()!=null){
	    	result.append(new StringBuffer(decode("")).append(getWsName().toString()).append(decode("")).toString());
    	}
    	else{
	    	result.append(decode(""));
    	}
    	// Two final fragments follow the last field, closing the text opened by the first two
    	// appends.
    	result.append(decode(""));
    	result.append(decode(""));
    	return result.toString();
    }

    /**
     * Supplies a single decoded statement. getDeleteParam provides the one parameter it binds.
     */
    protected String[] getDeleteOrders()
    {
        return new String[]{
            new String(decode(""))
        };
    }

    /**
     * Builds a new Vector on each call, holding ITable with numeric type code 2, the same pairing
     * that getObjectIdentfiers returns.
     */
    protected Vector getDeleteParam()
    {
        Vector nParamsLst = new Vector();
        nParamsLst.addElement(new SnpsParam(ITable,2,decode("")));
        return nParamsLst;
    }

    public String getObjectLocation()
    {
        return "";
    }

    // XORs each character with a key that repeats every five positions
    private static String decode(String pEncoded)
    {
        // toCharArray returns a new array, so XOR-ing it in place leaves the caller's string
        // untouched.
        char[] nChars = pEncoded.toCharArray();
        int nLength = nChars.length;
        for (int nIndex = 0; nIndex < nLength; nIndex++)
        {
            char nChar = nChars[nIndex];
            int nKey;
            // The key depends only on the position modulo five. For example, index 7 gives 7 % 5 =
            // 2 and so key 70, and index 10 gives 0 and so key 127.
            switch (nIndex % 5)
            {
                case 0:
                    nKey = 127;
                    break;
                case 1:
                    nKey = 80;
                    break;
                case 2:
                    nKey = 70;
                    break;
                case 3:
                    nKey = 1;
                    break;
                default:
                    nKey = 36;
                    break;
            }
            // XOR with the same position-based key is its own inverse, so applying decode twice
            // returns the input. Every key is below 128, so only the low seven bits of a character
            // can flip.
            nChars[nIndex] = (char) (nChar ^ nKey);
        }
        return new String(nChars);
    }
}
