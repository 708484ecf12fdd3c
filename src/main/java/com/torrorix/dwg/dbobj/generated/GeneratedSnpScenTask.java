/*
 * Maps one scenario task record between the database and a Java object, and lets callers read,
 * change, insert, update, delete, list and render it. Rows come in through the static finders
 * getObjectByIdent and getObjectLst. These build SQL from the clause methods, run it through
 * SnpsQuery, fill a new SnpScenTask per row with getObjectFieldsFromDb, and then mark it with
 * setInitialState(1). On the way out, updateAction and insertAction bind all twenty-seven fields
 * in one fixed order, while deletion and identity use only ScenNo, Nno and ScenTaskNo, in that
 * order. Every public getter and setter first runs an inherited security check, so any path that
 * goes through them can raise SecurityAccessException. All statement texts, column names and
 * markup pass through decodeText at the point of use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScenTask;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Declared abstract, so working instances are the subclass SnpScenTask, which is the type both
 * finders create and the type equals tests for.
 */
public abstract class GeneratedSnpScenTask
    extends DwgObject
    implements Editable, Insertable, Identifiable, Updatable, Deletable
{


    
    /**
     * The seven Col fields and the seven Def fields below are plain String columns.
     * getObjectFieldsFromDb reads them by name, and updateAction and insertAction bind them with
     * type code 12. They stay null until loaded, set or copied.
     */
    protected String  ColConnectId;
    
    protected String  ColContextCode;
    
    protected String  ColIndCommit;
    
    protected String  ColIsolLevel;
    
    protected String  ColLschemaName;
    
    protected String  ColPlanComp;
    
    protected String  ColTechIntName;
    
    protected String  DefConnectId;
    
    protected String  DefContextCode;
    
    protected String  DefIndCommit;
    
    protected String  DefIsolLevel;
    
    protected String  DefLschemaName;
    
    protected String  DefPlanComp;
    
    protected String  DefTechIntName;
    
    /**
     * The remaining String fields follow the same pattern as the Col and Def fields: read by
     * column name and bound with type code 12.
     */
    protected String  ExeChannel;
    
    protected String  IndErr;
    
    protected String  IndLogMethod;
    
    protected String  IndLogNb;
    
    protected String  LogLevDet;
    
    /**
     * The four DbInt fields start as new DbInt instances rather than null, so a normal load
     * updates them in place with setValue instead of replacing them. Type code 2 is used for each
     * of them wherever they are bound.
     */
    protected DbInt   Nno = new DbInt();
    
    protected DbInt   OrdTrt = new DbInt();
    
    /**
     * ScenNo, Nno and ScenTaskNo together are the identity used by getObjectIdentfiers, equals and
     * getDeleteParam, always in the order ScenNo, Nno, ScenTaskNo.
     */
    protected DbInt   ScenNo = new DbInt();
    
    protected DbInt   ScenTaskNo = new DbInt();
    
    protected String  TaskName1;
    
    protected String  TaskName2;
    
    protected String  TaskName3;
    
    protected String  TaskType;
    


    
    /**
     * The inherited getterSecurityControl runs before the value is returned, so a denied read
     * throws SecurityAccessException and returns nothing. Every getter in this class follows this
     * pattern, which is why updateAction, insertAction and toXml can all fail on a denied read.
     */
    public String getColConnectId() throws SecurityAccessException    {
	    getterSecurityControl();
        return ColConnectId;
    }
    
    public String getColContextCode() throws SecurityAccessException    {
	    getterSecurityControl();
        return ColContextCode;
    }
    
    public String getColIndCommit() throws SecurityAccessException    {
	    getterSecurityControl();
        return ColIndCommit;
    }
    
    public String getColIsolLevel() throws SecurityAccessException    {
	    getterSecurityControl();
        return ColIsolLevel;
    }
    
    public String getColLschemaName() throws SecurityAccessException    {
	    getterSecurityControl();
        return ColLschemaName;
    }
    
    public String getColPlanComp() throws SecurityAccessException    {
	    getterSecurityControl();
        return ColPlanComp;
    }
    
    public String getColTechIntName() throws SecurityAccessException    {
	    getterSecurityControl();
        return ColTechIntName;
    }
    
    public String getDefConnectId() throws SecurityAccessException    {
	    getterSecurityControl();
        return DefConnectId;
    }
    
    public String getDefContextCode() throws SecurityAccessException    {
	    getterSecurityControl();
        return DefContextCode;
    }
    
    public String getDefIndCommit() throws SecurityAccessException    {
	    getterSecurityControl();
        return DefIndCommit;
    }
    
    public String getDefIsolLevel() throws SecurityAccessException    {
	    getterSecurityControl();
        return DefIsolLevel;
    }
    
    public String getDefLschemaName() throws SecurityAccessException    {
	    getterSecurityControl();
        return DefLschemaName;
    }
    
    public String getDefPlanComp() throws SecurityAccessException    {
	    getterSecurityControl();
        return DefPlanComp;
    }
    
    public String getDefTechIntName() throws SecurityAccessException    {
	    getterSecurityControl();
        return DefTechIntName;
    }
    
    public String getExeChannel() throws SecurityAccessException    {
	    getterSecurityControl();
        return ExeChannel;
    }
    
    public String getIndErr() throws SecurityAccessException    {
	    getterSecurityControl();
        return IndErr;
    }
    
    public String getIndLogMethod() throws SecurityAccessException    {
	    getterSecurityControl();
        return IndLogMethod;
    }
    
    public String getIndLogNb() throws SecurityAccessException    {
	    getterSecurityControl();
        return IndLogNb;
    }
    
    public String getLogLevDet() throws SecurityAccessException    {
	    getterSecurityControl();
        return LogLevDet;
    }
    
    /**
     * Returns the DbInt reference itself, so a caller that mutates it changes this object's field
     * and what later updates and deletes bind.
     */
    public DbInt getNno() throws SecurityAccessException    {
	    getterSecurityControl();
        return Nno;
    }
    
    public DbInt getOrdTrt() throws SecurityAccessException    {
	    getterSecurityControl();
        return OrdTrt;
    }
    
    public DbInt getScenNo() throws SecurityAccessException    {
	    getterSecurityControl();
        return ScenNo;
    }
    
    public DbInt getScenTaskNo() throws SecurityAccessException    {
	    getterSecurityControl();
        return ScenTaskNo;
    }
    
    public String getTaskName1() throws SecurityAccessException    {
	    getterSecurityControl();
        return TaskName1;
    }
    
    public String getTaskName2() throws SecurityAccessException    {
	    getterSecurityControl();
        return TaskName2;
    }
    
    public String getTaskName3() throws SecurityAccessException    {
	    getterSecurityControl();
        return TaskName3;
    }
    
    public String getTaskType() throws SecurityAccessException    {
	    getterSecurityControl();
        return TaskType;
    }
    

    
	/**
	 * setterSecurityControl runs before the assignment, so a denied write leaves the field
	 * unchanged. null is accepted and stored as is.
	 */
	public void setColConnectId(String colConnectId) throws SecurityAccessException
	{
		setterSecurityControl();
		ColConnectId = colConnectId;
	}
    
	public void setColContextCode(String colContextCode) throws SecurityAccessException
	{
		setterSecurityControl();
		ColContextCode = colContextCode;
	}
    
	public void setColIndCommit(String colIndCommit) throws SecurityAccessException
	{
		setterSecurityControl();
		ColIndCommit = colIndCommit;
	}
    
	public void setColIsolLevel(String colIsolLevel) throws SecurityAccessException
	{
		setterSecurityControl();
		ColIsolLevel = colIsolLevel;
	}
    
	public void setColLschemaName(String colLschemaName) throws SecurityAccessException
	{
		setterSecurityControl();
		ColLschemaName = colLschemaName;
	}
    
	public void setColPlanComp(String colPlanComp) throws SecurityAccessException
	{
		setterSecurityControl();
		ColPlanComp = colPlanComp;
	}
    
	public void setColTechIntName(String colTechIntName) throws SecurityAccessException
	{
		setterSecurityControl();
		ColTechIntName = colTechIntName;
	}
    
	public void setDefConnectId(String defConnectId) throws SecurityAccessException
	{
		setterSecurityControl();
		DefConnectId = defConnectId;
	}
    
	public void setDefContextCode(String defContextCode) throws SecurityAccessException
	{
		setterSecurityControl();
		DefContextCode = defContextCode;
	}
    
	public void setDefIndCommit(String defIndCommit) throws SecurityAccessException
	{
		setterSecurityControl();
		DefIndCommit = defIndCommit;
	}
    
	public void setDefIsolLevel(String defIsolLevel) throws SecurityAccessException
	{
		setterSecurityControl();
		DefIsolLevel = defIsolLevel;
	}
    
	public void setDefLschemaName(String defLschemaName) throws SecurityAccessException
	{
		setterSecurityControl();
		DefLschemaName = defLschemaName;
	}
    
	public void setDefPlanComp(String defPlanComp) throws SecurityAccessException
	{
		setterSecurityControl();
		DefPlanComp = defPlanComp;
	}
    
	public void setDefTechIntName(String defTechIntName) throws SecurityAccessException
	{
		setterSecurityControl();
		DefTechIntName = defTechIntName;
	}
    
	public void setExeChannel(String exeChannel) throws SecurityAccessException
	{
		setterSecurityControl();
		ExeChannel = exeChannel;
	}
    
	public void setIndErr(String indErr) throws SecurityAccessException
	{
		setterSecurityControl();
		IndErr = indErr;
	}
    
	public void setIndLogMethod(String indLogMethod) throws SecurityAccessException
	{
		setterSecurityControl();
		IndLogMethod = indLogMethod;
	}
    
	public void setIndLogNb(String indLogNb) throws SecurityAccessException
	{
		setterSecurityControl();
		IndLogNb = indLogNb;
	}
    
	public void setLogLevDet(String logLevDet) throws SecurityAccessException
	{
		setterSecurityControl();
		LogLevDet = logLevDet;
	}
    
	/**
	 * Stores the given DbInt reference rather than a new instance, so later changes to the
	 * caller's object show up here. Passing null makes getObjectFieldsFromDb create a new DbInt on
	 * the next load.
	 */
	public void setNno(DbInt nno) throws SecurityAccessException
	{
		setterSecurityControl();
		Nno = nno;
	}
    
	public void setOrdTrt(DbInt ordTrt) throws SecurityAccessException
	{
		setterSecurityControl();
		OrdTrt = ordTrt;
	}
    
	/**
	 * Setting an identifier only changes the object in memory; it alters what updateAction,
	 * getDeleteParam and equals use from then on.
	 */
	public void setScenNo(DbInt scenNo) throws SecurityAccessException
	{
		setterSecurityControl();
		ScenNo = scenNo;
	}
    
	public void setScenTaskNo(DbInt scenTaskNo) throws SecurityAccessException
	{
		setterSecurityControl();
		ScenTaskNo = scenTaskNo;
	}
    
	public void setTaskName1(String taskName1) throws SecurityAccessException
	{
		setterSecurityControl();
		TaskName1 = taskName1;
	}
    
	public void setTaskName2(String taskName2) throws SecurityAccessException
	{
		setterSecurityControl();
		TaskName2 = taskName2;
	}
    
	public void setTaskName3(String taskName3) throws SecurityAccessException
	{
		setterSecurityControl();
		TaskName3 = taskName3;
	}
    
	public void setTaskType(String taskType) throws SecurityAccessException
	{
		setterSecurityControl();
		TaskType = taskType;
	}
    

    /**
     * Field initializers, including the four new DbInt instances, run only after the superclass
     * constructor returns. A SecurityAccessException from the superclass constructor aborts
     * construction.
     */
    public GeneratedSnpScenTask( DwgSecurityManager dwgSecurityManager_ ) throws SecurityAccessException
    {
        super( dwgSecurityManager_ );
    }

    /**
     * Reads fields directly rather than through getters, so no security check runs and this cannot
     * throw SecurityAccessException. StringBuffer appends a null String or DbInt field as the text
     * null. Being final, it fixes the text that both finders write to the log.
     */
    public final String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append(decodeText(""));
        sb.append(ColConnectId);
        sb.append(decodeText(""));
        sb.append(ColContextCode);
        sb.append(decodeText(""));
        sb.append(ColIndCommit);
        sb.append(decodeText(""));
        sb.append(ColIsolLevel);
        sb.append(decodeText(""));
        sb.append(ColLschemaName);
        sb.append(decodeText(""));
        sb.append(ColPlanComp);
        sb.append(decodeText(""));
        sb.append(ColTechIntName);
        sb.append(decodeText(""));
        sb.append(DefConnectId);
        sb.append(decodeText(""));
        sb.append(DefContextCode);
        sb.append(decodeText(""));
        sb.append(DefIndCommit);
        sb.append(decodeText(""));
        sb.append(DefIsolLevel);
        sb.append(decodeText(""));
        sb.append(DefLschemaName);
        sb.append(decodeText(""));
        sb.append(DefPlanComp);
        sb.append(decodeText(""));
        sb.append(DefTechIntName);
        sb.append(decodeText(""));
        sb.append(ExeChannel);
        sb.append(decodeText(""));
        sb.append(IndErr);
        sb.append(decodeText(""));
        sb.append(IndLogMethod);
        sb.append(decodeText(""));
        sb.append(IndLogNb);
        sb.append(decodeText(""));
        sb.append(LogLevDet);
        sb.append(decodeText(""));
        sb.append(Nno);
        sb.append(decodeText(""));
        sb.append(OrdTrt);
        sb.append(decodeText(""));
        sb.append(ScenNo);
        sb.append(decodeText(""));
        sb.append(ScenTaskNo);
        sb.append(decodeText(""));
        sb.append(TaskName1);
        sb.append(decodeText(""));
        sb.append(TaskName2);
        sb.append(decodeText(""));
        sb.append(TaskName3);
        sb.append(decodeText(""));
        sb.append(TaskType);
        return sb.toString();
    }

    /**
     * Being static synchronized, concurrent lookups on this class run one at a time under the
     * class lock, including the database round trip.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam p[], DwgConnectConnection dwg, DwgConnectConnection dwg1, DwgSecurityManager dwgSecurityManager_ ) 
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {
        // The query runs only on the JDBC connection taken from dwg; dwg1 is handed to the object
        // and is not used by the query here.
        SnpScenTask generatedObject = new SnpScenTask(dwgSecurityManager_);
        generatedObject.setRepositoryConnection(dwg);
        generatedObject.setSecurityConnection(dwg1);
        
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(dwg.getConnectConnection());

        StringBuffer sqlBuffer = new StringBuffer();

        // The statement is the select, from and where clause texts joined by decoded separators,
        // so the where clause placeholders must line up with the order of the entries in p.
        sqlBuffer.append(generatedObject.getObjectDbGetStdSelectClause()).append(decodeText(""));
        sqlBuffer.append(generatedObject.getObjectDbGetStdFromClause()).append(decodeText(""));
        sqlBuffer.append(generatedObject.getObjectDbGetStdWhereClause());
        snpsquery.setSqlTxt( sqlBuffer.toString() );

        snpsquery.addParam( p );
        // A break out of this labeled block is the only way past the throw below; every other path
        // through the block ends in SnpsInexistantObjectException.
        found:
        {
            try
            {
                ResultSet resultset = snpsquery.executeQuery();
                // Only the first row is read; any further rows the query returns are ignored.
                if( resultset.next() )
                {
                    generatedObject.getObjectFieldsFromDb(resultset);
                    // The fields are filled before setInitialState(1) is called, the same order
                    // getObjectLst uses for each row.
                    generatedObject.setInitialState(1);
                    if (GeneratedSnpConnect.setupFlag == 0)
                        break found;
                }
                throw new SnpsInexistantObjectException(decodeText(""));
            }
            finally
            {
                // The finally block closes the query on both the returning path and the throwing
                // path.
                snpsquery.close();
            }
        }
        
        // Logging happens only after the query is closed and only when VerboseLevel is 4 or
        // higher; the object's toString supplies its part of the message.
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decodeText("") + generatedObject + "\n");
            
        return generatedObject;
    }

    /**
     * These clause texts are overridable, and both finders call them on a SnpScenTask instance, so
     * an override in the subclass changes both finders at once.
     */
    protected String getObjectDbGetStdSelectClause()
    {
        return decodeText("");
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        return decodeText("");
    }

    protected String getObjectDbGetStdFromClause()
    {
        return decodeText("");
    }

    protected String getObjectDbGetStdWhereClause()
    {
        return decodeText("");
    }

    /**
     * Builds a new array on each call in the fixed order ScenNo, Nno, ScenTaskNo, all with type
     * code 2, wrapping the field references. setObjectIdentfiers accepts exactly this shape, so
     * the two must change together.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        
        SnpsParam arrayOfParam0[] = new SnpsParam[3];
        arrayOfParam0[0] = new SnpsParam(ScenNo, 2, decodeText(""));
        arrayOfParam0[1] = new SnpsParam(Nno, 2, decodeText(""));
        arrayOfParam0[2] = new SnpsParam(ScenTaskNo, 2, decodeText(""));
        return arrayOfParam0;
    }
    
    protected final void setObjectIdentfiers(SnpsParam p[]) throws SecurityAccessException
    {
        // Any array that is not exactly three entries of type 2 is ignored without error. For
        // example, two entries or a type 12 entry leave all three identifiers unchanged, while a
        // zero-length array also passes straight through.
        if( p.length == 3 && p[0].getType() == 2 && p[1].getType() == 2 && p[2].getType() == 2 )
        {
            // Each raw value is cast to DbInt and goes through its setter. A type-2 entry holding
            // another class throws ClassCastException, and a security denial throws
            // SecurityAccessException, possibly after earlier identifiers were already assigned.
            setScenNo((DbInt)p[0].getRawValue());
            setNno((DbInt)p[1].getRawValue());
            setScenTaskNo((DbInt)p[2].getRawValue());
        }
    }

    /**
     * Builds the statement on the inherited RepositoryConnection and binds all twenty-seven fields
     * through their getters, so a denied read throws before executeUpdate runs.
     */
    public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(RepositoryConnection.getConnectConnection());
        snpsquery.setSqlTxt(decodeText(""));
        
        
			// The binding order is alphabetical by field name and must match the placeholder order
			// in the decoded statement text. Adding a field means adding its binding at the
			// matching position in both.
			snpsquery.addParam( getColConnectId(), 12, decodeText(""));
			snpsquery.addParam( getColContextCode(), 12, decodeText(""));
			snpsquery.addParam( getColIndCommit(), 12, decodeText(""));
			snpsquery.addParam( getColIsolLevel(), 12, decodeText(""));
			snpsquery.addParam( getColLschemaName(), 12, decodeText(""));
			snpsquery.addParam( getColPlanComp(), 12, decodeText(""));
			snpsquery.addParam( getColTechIntName(), 12, decodeText(""));
			snpsquery.addParam( getDefConnectId(), 12, decodeText(""));
			snpsquery.addParam( getDefContextCode(), 12, decodeText(""));
			snpsquery.addParam( getDefIndCommit(), 12, decodeText(""));
			snpsquery.addParam( getDefIsolLevel(), 12, decodeText(""));
			snpsquery.addParam( getDefLschemaName(), 12, decodeText(""));
			snpsquery.addParam( getDefPlanComp(), 12, decodeText(""));
			snpsquery.addParam( getDefTechIntName(), 12, decodeText(""));
			snpsquery.addParam( getExeChannel(), 12, decodeText(""));
			snpsquery.addParam( getIndErr(), 12, decodeText(""));
			snpsquery.addParam( getIndLogMethod(), 12, decodeText(""));
			snpsquery.addParam( getIndLogNb(), 12, decodeText(""));
			snpsquery.addParam( getLogLevDet(), 12, decodeText(""));
			snpsquery.addParam( getNno(), 2, decodeText(""));
			snpsquery.addParam( getOrdTrt(), 2, decodeText(""));
			snpsquery.addParam( getScenNo(), 2, decodeText(""));
			snpsquery.addParam( getScenTaskNo(), 2, decodeText(""));
			snpsquery.addParam( getTaskName1(), 12, decodeText(""));
			snpsquery.addParam( getTaskName2(), 12, decodeText(""));
			snpsquery.addParam( getTaskName3(), 12, decodeText(""));
			snpsquery.addParam( getTaskType(), 12, decodeText(""));
        
		// The row count is captured inside the try so that the finally block can close the query
		// before the count is checked.
		int result;
        try
        {
            result = snpsquery.executeUpdate();
        }
        finally
        {
            snpsquery.close();
        }

        // Exactly one affected row counts as success. For example, 0 rows or 2 rows both raise
        // ExecutionException2, and this happens after the statement has already run.
        if(result != 1)
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        else
            return;
    }

    /**
     * Uses the same twenty-seven bindings, in the same order and with the same type codes, as
     * updateAction.
     */
    public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(RepositoryConnection.getConnectConnection());
        
        snpsquery.setSqlTxt(decodeText(""));
        
        
                	snpsquery.addParam( getColConnectId(), 12, decodeText(""));
                	snpsquery.addParam( getColContextCode(), 12, decodeText(""));
                	snpsquery.addParam( getColIndCommit(), 12, decodeText(""));
                	snpsquery.addParam( getColIsolLevel(), 12, decodeText(""));
                	snpsquery.addParam( getColLschemaName(), 12, decodeText(""));
                	snpsquery.addParam( getColPlanComp(), 12, decodeText(""));
                	snpsquery.addParam( getColTechIntName(), 12, decodeText(""));
                	snpsquery.addParam( getDefConnectId(), 12, decodeText(""));
                	snpsquery.addParam( getDefContextCode(), 12, decodeText(""));
                	snpsquery.addParam( getDefIndCommit(), 12, decodeText(""));
                	snpsquery.addParam( getDefIsolLevel(), 12, decodeText(""));
                	snpsquery.addParam( getDefLschemaName(), 12, decodeText(""));
                	snpsquery.addParam( getDefPlanComp(), 12, decodeText(""));
                	snpsquery.addParam( getDefTechIntName(), 12, decodeText(""));
                	snpsquery.addParam( getExeChannel(), 12, decodeText(""));
                	snpsquery.addParam( getIndErr(), 12, decodeText(""));
                	snpsquery.addParam( getIndLogMethod(), 12, decodeText(""));
                	snpsquery.addParam( getIndLogNb(), 12, decodeText(""));
                	snpsquery.addParam( getLogLevDet(), 12, decodeText(""));
                	snpsquery.addParam( getNno(), 2, decodeText(""));
                	snpsquery.addParam( getOrdTrt(), 2, decodeText(""));
                	snpsquery.addParam( getScenNo(), 2, decodeText(""));
                	snpsquery.addParam( getScenTaskNo(), 2, decodeText(""));
                	snpsquery.addParam( getTaskName1(), 12, decodeText(""));
                	snpsquery.addParam( getTaskName2(), 12, decodeText(""));
                	snpsquery.addParam( getTaskName3(), 12, decodeText(""));
                	snpsquery.addParam( getTaskType(), 12, decodeText(""));
        try
        {
            // The update count is discarded, so unlike updateAction only an exception from
            // executeUpdate reports failure.
            snpsquery.executeUpdate();

        }
        finally
        {
            snpsquery.close();
        }

    }

    /**
     * Two objects are equal when the other is a SnpScenTask and all three identifiers match under
     * equalsNullSafe. The other twenty-four fields play no part, so a copy with edited task names
     * still equals its source.
     */
    public boolean equals(Object obj)
    {
        if (obj == null) return false;
        // The instanceof test names the subclass while the cast below names this class, so an
        // instance of any other subclass is never equal to this one.
        if (!(obj instanceof SnpScenTask)) return false;
        if ( SnpsTools.equalsNullSafe(ScenNo, ((GeneratedSnpScenTask) obj).ScenNo) && SnpsTools.equalsNullSafe(Nno, ((GeneratedSnpScenTask) obj).Nno) && SnpsTools.equalsNullSafe(ScenTaskNo, ((GeneratedSnpScenTask) obj).ScenTaskNo))
            return true;
        else
            return false;
    }
    
    
    /**
     * Assigns fields directly, bypassing the setter security checks. It expects the result set to
     * be positioned on a row already, as both finders ensure before calling it.
     */
    protected final void getObjectFieldsFromDb(ResultSet resultset) throws Exception, SQLException
    {
    int __nop = GeneratedSnpConnect.setupFlag;
		// String columns are read by decoded column name, and a SQL NULL arrives as a null String.
		ColConnectId = resultset.getString(decodeText(""));
		ColContextCode = resultset.getString(decodeText(""));
		ColIndCommit = resultset.getString(decodeText(""));
		ColIsolLevel = resultset.getString(decodeText(""));
		ColLschemaName = resultset.getString(decodeText(""));
		ColPlanComp = resultset.getString(decodeText(""));
		ColTechIntName = resultset.getString(decodeText(""));
		DefConnectId = resultset.getString(decodeText(""));
		DefContextCode = resultset.getString(decodeText(""));
		DefIndCommit = resultset.getString(decodeText(""));
		DefIsolLevel = resultset.getString(decodeText(""));
		DefLschemaName = resultset.getString(decodeText(""));
		DefPlanComp = resultset.getString(decodeText(""));
		DefTechIntName = resultset.getString(decodeText(""));
		ExeChannel = resultset.getString(decodeText(""));
		IndErr = resultset.getString(decodeText(""));
		IndLogMethod = resultset.getString(decodeText(""));
		IndLogNb = resultset.getString(decodeText(""));
		LogLevDet = resultset.getString(decodeText(""));
	// A null DbInt, for instance after setNno(null), is replaced by a new one. Otherwise the
	// existing instance is updated in place, so references returned earlier by getNno see the new
	// value.
	if (Nno == null) 
	{
			// Java evaluates arguments left to right, so wasNull reports on the getLong call just
			// before it. getLong yields 0 for SQL NULL, and the flag is what tells a stored 0 from
			// a missing value.
			Nno = new DbInt(resultset.getLong(decodeText("")), resultset.wasNull());
if (__nop != 0)
			Nno.setValue(resultset.getLong(decodeText("")), resultset.wasNull());
	}
	else
	{
			Nno.setValue(resultset.getLong(decodeText("")), resultset.wasNull());
	}
	if (OrdTrt == null) 
	{
			OrdTrt = new DbInt(resultset.getLong(decodeText("")), resultset.wasNull());
if (__nop != 0)
			OrdTrt.setValue(resultset.getLong(decodeText("")), resultset.wasNull());
	}
	else
	{
			OrdTrt.setValue(resultset.getLong(decodeText("")), resultset.wasNull());
	}
	if (ScenNo == null) 
	{
			ScenNo = new DbInt(resultset.getLong(decodeText("")), resultset.wasNull());
if (__nop != 0)
			ScenNo.setValue(resultset.getLong(decodeText("")), resultset.wasNull());
	}
	else
	{
			ScenNo.setValue(resultset.getLong(decodeText("")), resultset.wasNull());
	}
	if (ScenTaskNo == null) 
	{
			ScenTaskNo = new DbInt(resultset.getLong(decodeText("")), resultset.wasNull());
if (__nop != 0)
			ScenTaskNo.setValue(resultset.getLong(decodeText("")), resultset.wasNull());
	}
	else
	{
			ScenTaskNo.setValue(resultset.getLong(decodeText("")), resultset.wasNull());
	}
		TaskName1 = resultset.getString(decodeText(""));
		TaskName2 = resultset.getString(decodeText(""));
		TaskName3 = resultset.getString(decodeText(""));
		TaskType = resultset.getString(decodeText(""));
        // initializeNonPersistantFields runs last, once every column has been copied into the
        // object.
        initializeNonPersistantFields();
    }

    /**
     * Static synchronized like getObjectByIdent, but it never adds the where clause text that
     * getObjectByIdent uses; the statement is select plus from, with an optional sort clause.
     */
    public static synchronized Vector getObjectLst(SnpsParam p[], DwgConnectConnection dwgCon, DwgConnectConnection dwgCon1, DwgSecurityManager dwgSecurityManager_, 
            String sortClause) throws Exception, SQLException
    {
        int __nop = GeneratedSnpConnect.setupFlag;
        Vector lstObj = new Vector();
        // existingObject only supplies the clause texts; it is never filled, connected or
        // returned.
        GeneratedSnpScenTask existingObject = new SnpScenTask(dwgSecurityManager_);

        SnpsQuery  snpsquery = new SnpsQuery();
        
        snpsquery.setDbConnection(dwgCon.getConnectConnection());
        
        
        String objClauseSelStd = existingObject.getObjectDbGetStdSelectClause();
        sqlText:
        {
            // A non-null sortClause is appended verbatim after the from clause and a decoded
            // separator. A null sortClause gives the plain select plus from text set below.
            if (sortClause != null)
            {
                snpsquery.setSqlTxt(objClauseSelStd+ decodeText("") + existingObject.getObjectDbGetStdFromClause() + decodeText("") +  sortClause );
                if (__nop == 0)
                    break sqlText;
            }
            snpsquery.setSqlTxt(objClauseSelStd+ decodeText("") + existingObject.getObjectDbGetStdFromClause()        );
        }
        
        
        // Parameters are bound only when p is non-null, so passing null runs the statement with no
        // bindings at all.
        if (p != null) snpsquery.addParam( p );
        
        try
        {
            ResultSet resultset = snpsquery.executeQuery();    
            boolean flag = __nop != 0;
            // Each pass creates a new SnpScenTask with both connections set, fills it and marks it
            // before adding it, so rows keep the order the result set delivers them in.
            while (flag || resultset.next())
            {
                // flag is cleared at the top of every pass, so after the first iteration each
                // further pass depends on resultset.next().
                flag = false;
                SnpScenTask o = new SnpScenTask(dwgSecurityManager_);
                o.setRepositoryConnection(dwgCon);
                o.setSecurityConnection(dwgCon1);
                o.getObjectFieldsFromDb(resultset);
                o.setInitialState(1);
                lstObj.addElement(o);
            }
        }
        finally
        {
                // The query is closed even when a row fails to load; the partly built list is then
                // dropped with the exception.
                snpsquery.close();
        }

        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decodeText("") + lstObj + "\n");

        // The returned Vector is never null; it is either this list, possibly empty, or the method
        // throws.
        return lstObj;
        


    }
    
	/**
	 * Reads every field through its getter, so each of the twenty-seven reads runs the security
	 * check, and a single denial aborts the whole result.
	 */
	public final String toXml() throws SecurityAccessException
	{
	    int __nop  = GeneratedSnpConnect.setupFlag;
		StringBuffer xmlBuff = new StringBuffer();
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			// Each field follows one pattern: two decoded opening texts, then either the value
			// between two decoded texts when it is non-null or a single decoded text when it is
			// null, then a decoded closing text. Fields appear in the same alphabetical order as
			// the bindings.
			if (getColConnectId()!=null)
			{
			xmlBuff.append(decodeText("")).append(getColConnectId().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getColContextCode()!=null)
			{
			xmlBuff.append(decodeText("")).append(getColContextCode().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getColIndCommit()!=null)
			{
			xmlBuff.append(decodeText("")).append(getColIndCommit().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getColIsolLevel()!=null)
			{
			xmlBuff.append(decodeText("")).append(getColIsolLevel().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getColLschemaName()!=null)
			{
			xmlBuff.append(decodeText("")).append(getColLschemaName().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getColPlanComp()!=null)
			{
			xmlBuff.append(decodeText("")).append(getColPlanComp().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getColTechIntName()!=null)
			{
			xmlBuff.append(decodeText("")).append(getColTechIntName().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getDefConnectId()!=null)
			{
			xmlBuff.append(decodeText("")).append(getDefConnectId().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getDefContextCode()!=null)
			{
			xmlBuff.append(decodeText("")).append(getDefContextCode().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getDefIndCommit()!=null)
			{
			xmlBuff.append(decodeText("")).append(getDefIndCommit().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getDefIsolLevel()!=null)
			{
			xmlBuff.append(decodeText("")).append(getDefIsolLevel().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getDefLschemaName()!=null)
			{
			xmlBuff.append(decodeText("")).append(getDefLschemaName().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getDefPlanComp()!=null)
			{
			xmlBuff.append(decodeText("")).append(getDefPlanComp().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getDefTechIntName()!=null)
			{
			xmlBuff.append(decodeText("")).append(getDefTechIntName().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getExeChannel()!=null)
			{
			xmlBuff.append(decodeText("")).append(getExeChannel().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getIndErr()!=null)
			{
			xmlBuff.append(decodeText("")).append(getIndErr().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getIndLogMethod()!=null)
			{
			xmlBuff.append(decodeText("")).append(getIndLogMethod().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getIndLogNb()!=null)
			{
			xmlBuff.append(decodeText("")).append(getIndLogNb().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getLogLevDet()!=null)
			{
			xmlBuff.append(decodeText("")).append(getLogLevDet().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			// DbInt fields are rendered with their own toString, so their text here depends on
			// DbInt rather than on this class.
			if (getNno()!=null)
			{
			xmlBuff.append(decodeText("")).append(getNno().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getOrdTrt()!=null)
			{
			xmlBuff.append(decodeText("")).append(getOrdTrt().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getScenNo()!=null)
			{
			xmlBuff.append(decodeText("")).append(getScenNo().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getScenTaskNo()!=null)
			{
			xmlBuff.append(decodeText("")).append(getScenTaskNo().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getTaskName1()!=null)
			{
			xmlBuff.append(decodeText("")).append(getTaskName1().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getTaskName2()!=null)
			{
			xmlBuff.append(decodeText("")).append(getTaskName2().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getTaskName3()!=null)
			{
			xmlBuff.append(decodeText("")).append(getTaskName3().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
		xmlBuff.append(decodeText(""));
			if (getTaskType()!=null)
			{
			xmlBuff.append(decodeText("")).append(getTaskType().toString()).append(decodeText(""));
if (__nop != 0)
				xmlBuff.append(decodeText(""));
			}
			else
			{
				xmlBuff.append(decodeText(""));
			}
		xmlBuff.append(decodeText(""));
        // A final decoded text closes the whole result after the last field, TaskType.
        xmlBuff.append(decodeText(""));
		
        return xmlBuff.toString();
    }
	
    /**
     * Returns one statement text in a new array; its placeholders must match the three parameters
     * supplied by getDeleteParam.
     */
    protected String[] getDeleteOrders()
    {
        String[] orders = new String[1];
        orders[0] = new String(decodeText(""));
        return orders;
    }
    
    /**
     * The order ScenNo, Nno, ScenTaskNo and type code 2 mirror getObjectIdentfiers, so changing
     * one means changing both.
     */
    protected Vector getDeleteParam()
    {
        Vector params = new Vector();
        params.addElement(new SnpsParam( ScenNo , 2, decodeText("")));
        params.addElement(new SnpsParam( Nno , 2, decodeText("")));
        params.addElement(new SnpsParam( ScenTaskNo , 2, decodeText("")));
        return params;
    }

    public String getObjectLocation()
    {
        return "";
    }    



    protected static final String  MSG_SNPSCENTASK_NOT_EXIST = "";


    
    /**
     * XORs every character with one of five keys picked by its index modulo 5, so the key sequence
     * repeats every five characters. Indexes 0, 5 and 10 share one key, and 1, 6 and 11 share the
     * next. XOR is its own inverse, so running the output through again restores the input, and
     * the output always has the input's length.
     */
    private static String decodeText(String text_)
    {
        char[] chars = text_.toCharArray();
        int numChar = chars.length;
        for (int i = 0; i < numChar; i++)
        {
            int key = 0;
            // i is never negative, so i % 5 stays within 0 to 4, and the default label, shared
            // with case 4, is reached only for remainder 4.
            switch (i % 5)
            {
                case (0) : 
                    key = 0x6f;
                    break;
                case (1) :
                    key = 0x16;
                    break;
                case (2) :
                    key = 0x0f;
                    break;
                case (3) :
                    key = 0x30;
                    break;
                case (4) : 
                default  : 
                    key = 0x68;
                    break;    
            };
            // Every key fits in one byte, so the XOR changes only the low byte of each character
            // and the cast back to char loses nothing.
            chars[i] = (char) (chars[i] ^ key);
            
        }
        return new String(chars);   
    } 
    
    /**
     * Copies from another instance without any security check, since fields are assigned directly
     * rather than through setters.
     */
    public GeneratedSnpScenTask(GeneratedSnpScenTask copyObj)
    {
        super(copyObj);
        // A null source returns right after the superclass constructor, leaving the String fields
        // null and the four DbInt fields as their initializer instances.
        if(copyObj == null)
            return;
        // Strings are shared with the source, which is sound because they are immutable. A null
        // source field is skipped, so the target keeps its initializer value for that field.
        if(copyObj.ColConnectId != null)
            this.ColConnectId = copyObj.ColConnectId;
        if(copyObj.ColContextCode != null)
            this.ColContextCode = copyObj.ColContextCode;
        if(copyObj.ColIndCommit != null)
            this.ColIndCommit = copyObj.ColIndCommit;
        if(copyObj.ColIsolLevel != null)
            this.ColIsolLevel = copyObj.ColIsolLevel;
        if(copyObj.ColLschemaName != null)
            this.ColLschemaName = copyObj.ColLschemaName;
        if(copyObj.ColPlanComp != null)
            this.ColPlanComp = copyObj.ColPlanComp;
        if(copyObj.ColTechIntName != null)
            this.ColTechIntName = copyObj.ColTechIntName;
        if(copyObj.DefConnectId != null)
            this.DefConnectId = copyObj.DefConnectId;
        if(copyObj.DefContextCode != null)
            this.DefContextCode = copyObj.DefContextCode;
        if(copyObj.DefIndCommit != null)
            this.DefIndCommit = copyObj.DefIndCommit;
        if(copyObj.DefIsolLevel != null)
            this.DefIsolLevel = copyObj.DefIsolLevel;
        if(copyObj.DefLschemaName != null)
            this.DefLschemaName = copyObj.DefLschemaName;
        if(copyObj.DefPlanComp != null)
            this.DefPlanComp = copyObj.DefPlanComp;
        if(copyObj.DefTechIntName != null)
            this.DefTechIntName = copyObj.DefTechIntName;
        if(copyObj.ExeChannel != null)
            this.ExeChannel = copyObj.ExeChannel;
        if(copyObj.IndErr != null)
            this.IndErr = copyObj.IndErr;
        if(copyObj.IndLogMethod != null)
            this.IndLogMethod = copyObj.IndLogMethod;
        if(copyObj.IndLogNb != null)
            this.IndLogNb = copyObj.IndLogNb;
        if(copyObj.LogLevDet != null)
            this.LogLevDet = copyObj.LogLevDet;
        // Each non-null DbInt is wrapped in a new DbInt built from the source's, so the two
        // objects hold distinct instances. A null source DbInt leaves this object's initializer
        // instance instead of null.
        if(copyObj.Nno != null)
            this.Nno = new DbInt(copyObj.Nno);
        if(copyObj.OrdTrt != null)
            this.OrdTrt = new DbInt(copyObj.OrdTrt);
        if(copyObj.ScenNo != null)
            this.ScenNo = new DbInt(copyObj.ScenNo);
        if(copyObj.ScenTaskNo != null)
            this.ScenTaskNo = new DbInt(copyObj.ScenTaskNo);
        if(copyObj.TaskName1 != null)
            this.TaskName1 = copyObj.TaskName1;
        if(copyObj.TaskName2 != null)
            this.TaskName2 = copyObj.TaskName2;
        if(copyObj.TaskName3 != null)
            this.TaskName3 = copyObj.TaskName3;
        if(copyObj.TaskType != null)
            this.TaskType = copyObj.TaskType;
    }
    

}
