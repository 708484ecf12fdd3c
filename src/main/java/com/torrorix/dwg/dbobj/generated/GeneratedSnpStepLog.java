/*
 * Holds one step-log record as fifteen column values and moves it between objects and a database
 * through the inherited repository connection and the SnpsQuery helper. The static readers
 * getObjectByIdent and getObjectLst create SnpStepLog instances, attach both connections, fill
 * them through getObjectFieldsFromDb and mark them with setInitialState(1). insertAction and
 * updateAction write every column back as bound parameters, read through the getters so each value
 * passes the inherited security check. Identity is the triple Nno, SessNo, NbRun, shared by
 * equals, getObjectIdentfiers, setObjectIdentfiers and getDeleteParam. All SQL text, column labels
 * and output fragments come from decodeString at run time, and several methods also read the
 * static GeneratedSnpConnect.setupFlag.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpStepLog;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbFloat;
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
 * Abstract base for SnpStepLog, which the static readers instantiate; assigning a new SnpStepLog
 * to a GeneratedSnpStepLog variable in getObjectLst shows SnpStepLog is a subtype of this class.
 */
public abstract class GeneratedSnpStepLog extends DwgObject implements Editable, Insertable, Identifiable, Updatable, Deletable
{
	/** Column of the object : IStep */
	protected DbInt              IStep       = new DbInt();	
	
	/** Column of the object : ITxtStepMess */
	protected DbITxt             ITxtStepMess= new DbITxt();	
	
	/** Column of the object : NbDel */
	protected DbInt              NbDel       = new DbInt();	
	
	/** Column of the object : NbErr */
	protected DbInt              NbErr       = new DbInt();	
	
	/** Column of the object : NbIns */
	protected DbInt              NbIns       = new DbInt();	
	
	/** Column of the object : NbRow */
	protected DbInt              NbRow       = new DbInt();	
	
	/** Column of the object : NbRun */
	protected DbInt              NbRun       = new DbInt();	
	
	/** Column of the object : NbUpd */
	protected DbInt              NbUpd       = new DbInt();	
	
	/** Column of the object : Nno */
	protected DbInt              Nno         = new DbInt();	
	
	/** Column of the object : SessNo */
	protected DbInt              SessNo      = new DbInt();	
	
	/** Column of the object : StepBeg */
	protected Timestamp          StepBeg;	
	
	/** Column of the object : StepDur */
	protected DbFloat            StepDur     = new DbFloat();	
	
	/** Column of the object : StepEnd */
	protected Timestamp          StepEnd;	
	
	/** Column of the object : StepRc */
	protected String             StepRc;	
	
	/** Column of the object : StepStatus */
	protected String             StepStatus;	
	
	/**
    * GeneratedSnpStepLog constructor Error Message
    */
	protected static final String MSG_SNPSTEPLOG_NOT_EXIST    = "";


	/**
	 * Constructor which links the current object to a SecurityManager.
	 */

	public GeneratedSnpStepLog(DwgSecurityManager aSecurityManager) throws SecurityAccessException
	{
		// The security manager goes to DwgObject; getterSecurityControl and setterSecurityControl,
		// called by every accessor below, are inherited rather than defined here.
		super(aSecurityManager);		
	}

	/**
	 * Copy Constructor.<P>
	 * Only the object attributes declared on the data dictionary are copied.
	 */
	
	public GeneratedSnpStepLog(GeneratedSnpStepLog aObjToCopy)
	{
		// Java requires the super call first, so the base part is copied before the null source is
		// checked.
		super(aObjToCopy);
		// With a null source every field keeps its declaration value: new empty DbInt, DbITxt and
		// DbFloat wrappers, and null for the two Timestamps and the two Strings.
		if (aObjToCopy == null)
		{
			return;
		}

		// A null field in the source is skipped, so the copy keeps its fresh wrapper instead of
		// null; a source whose IStep was set to null yields a copy with a new empty DbInt. A
		// copied wrapper is a new object, so in-place setValue calls on this instance never touch
		// the source's wrapper reference.
		if (aObjToCopy.IStep != null)
		{
			IStep = new DbInt(aObjToCopy.IStep);
		}
		if (aObjToCopy.ITxtStepMess != null)
		{
			ITxtStepMess = new DbITxt(aObjToCopy.ITxtStepMess);
		}
		if (aObjToCopy.NbDel != null)
		{
			NbDel = new DbInt(aObjToCopy.NbDel);
		}
		if (aObjToCopy.NbErr != null)
		{
			NbErr = new DbInt(aObjToCopy.NbErr);
		}
		if (aObjToCopy.NbIns != null)
		{
			NbIns = new DbInt(aObjToCopy.NbIns);
		}
		if (aObjToCopy.NbRow != null)
		{
			NbRow = new DbInt(aObjToCopy.NbRow);
		}
		if (aObjToCopy.NbRun != null)
		{
			NbRun = new DbInt(aObjToCopy.NbRun);
		}
		if (aObjToCopy.NbUpd != null)
		{
			NbUpd = new DbInt(aObjToCopy.NbUpd);
		}
		if (aObjToCopy.Nno != null)
		{
			Nno = new DbInt(aObjToCopy.Nno);
		}
		if (aObjToCopy.SessNo != null)
		{
			SessNo = new DbInt(aObjToCopy.SessNo);
		}
		if (aObjToCopy.StepBeg != null)
		{
			// The Timestamp is rebuilt from its millisecond value, so precision finer than a
			// millisecond is not carried over; for example, 123456789 nanoseconds come back as
			// 123000000.
			StepBeg = new Timestamp(aObjToCopy.StepBeg.getTime());
		}
		if (aObjToCopy.StepDur != null)
		{
			StepDur = new DbFloat(aObjToCopy.StepDur);
		}
		if (aObjToCopy.StepEnd != null)
		{
			StepEnd = new Timestamp(aObjToCopy.StepEnd.getTime());
		}
		if (aObjToCopy.StepRc != null)
		{
			// Strings are immutable, so sharing the source reference is enough; a null source
			// value leaves this field at its null default.
			StepRc = aObjToCopy.StepRc;
		}
		if (aObjToCopy.StepStatus != null)
		{
			StepStatus = aObjToCopy.StepStatus;
		}
	}
	
	/* ===================== GETTERS ======================= */

	/**
    * Returns the object attribute : IStep
    */
    public DbInt getIStep() throws SecurityAccessException
	{
		// The security check runs before the read, so a refused check throws
		// SecurityAccessException and returns nothing. The live wrapper is returned, so a caller
		// mutating it changes this object directly.
		getterSecurityControl();
		return IStep;
	}

	/**
    * Returns the object attribute : ITxtStepMess
    */
    public DbITxt getITxtStepMess() throws SecurityAccessException
	{
		// ITxtStepMess holds a DbITxt, which getObjectFieldsFromDb builds from a numeric column
		// value.
		getterSecurityControl();
		return ITxtStepMess;
	}

	/**
    * Returns the object attribute : NbDel
    */
    public DbInt getNbDel() throws SecurityAccessException
	{
		getterSecurityControl();
		return NbDel;
	}

	/**
    * Returns the object attribute : NbErr
    */
    public DbInt getNbErr() throws SecurityAccessException
	{
		getterSecurityControl();
		return NbErr;
	}

	/**
    * Returns the object attribute : NbIns
    */
    public DbInt getNbIns() throws SecurityAccessException
	{
		getterSecurityControl();
		return NbIns;
	}

	/**
    * Returns the object attribute : NbRow
    */
    public DbInt getNbRow() throws SecurityAccessException
	{
		getterSecurityControl();
		return NbRow;
	}

	/**
    * Returns the object attribute : NbRun
    */
    public DbInt getNbRun() throws SecurityAccessException
	{
		getterSecurityControl();
		return NbRun;
	}

	/**
    * Returns the object attribute : NbUpd
    */
    public DbInt getNbUpd() throws SecurityAccessException
	{
		getterSecurityControl();
		return NbUpd;
	}

	/**
    * Returns the object attribute : Nno
    */
    public DbInt getNno() throws SecurityAccessException
	{
		getterSecurityControl();
		return Nno;
	}

	/**
    * Returns the object attribute : SessNo
    */
    public DbInt getSessNo() throws SecurityAccessException
	{
		getterSecurityControl();
		return SessNo;
	}

	/**
    * Returns the object attribute : StepBeg
    */
    public Timestamp getStepBeg() throws SecurityAccessException
	{
		getterSecurityControl();
		// Unlike the copy constructor, this returns the stored Timestamp itself, so changes made
		// to it through the reference affect this object.
		return StepBeg;
	}

	/**
    * Returns the object attribute : StepDur
    */
    public DbFloat getStepDur() throws SecurityAccessException
	{
		getterSecurityControl();
		return StepDur;
	}

	/**
    * Returns the object attribute : StepEnd
    */
    public Timestamp getStepEnd() throws SecurityAccessException
	{
		getterSecurityControl();
		return StepEnd;
	}

	/**
    * Returns the object attribute : StepRc
    */
    public String getStepRc() throws SecurityAccessException
	{
		getterSecurityControl();
		return StepRc;
	}

	/**
    * Returns the object attribute : StepStatus
    */
    public String getStepStatus() throws SecurityAccessException
	{
		getterSecurityControl();
		return StepStatus;
	}



	/* ===================== SETTERS ======================= */

	/**
    * Modify the object attribute :IStep
    */
    public void setIStep(DbInt aData) throws SecurityAccessException
	{
		setterSecurityControl();
		// The argument is stored as given, with no copy; null is accepted, and then toXml takes
		// its null branch for this field and getObjectFieldsFromDb builds a new wrapper on the
		// next load.
		IStep = aData;
	}

	/**
    * Modify the object attribute : ITxtStepMess.
	    *
	    * @param aData the new value, an object of class DbITxt
			*/
 public void setITxtStepMess(DbITxt aData) throws SecurityAccessException
    {
    	setterSecurityControl();
    	ITxtStepMess= aData;
    }
    /**
     * Converts the given DbInt to a DbITxt and sets it as ITxtStepMess.
     * @param aData DbInt
     * @throws SecurityAccessException
     */
    public void setITxtStepMess(DbInt aData) throws SecurityAccessException
	{
    	// Converts the number into a DbITxt before any security check; the check happens in the
    	// DbITxt overload it delegates to.
    	DbITxt lValue ;
    	lValue = new DbITxt(aData);
    	// Delegating rather than assigning directly keeps the setter security check on this path
    	// as well.
    	setITxtStepMess(lValue);

	}
	/**
    * Modify the object attribute :NbDel
    */
    public void setNbDel(DbInt aData) throws SecurityAccessException
	{
		setterSecurityControl();
		NbDel = aData;
	}

	/**
    * Modify the object attribute :NbErr
    */
    public void setNbErr(DbInt aData) throws SecurityAccessException
	{
		setterSecurityControl();
		NbErr = aData;
	}

	/**
    * Modify the object attribute :NbIns
    */
    public void setNbIns(DbInt aData) throws SecurityAccessException
	{
		setterSecurityControl();
		NbIns = aData;
	}

	/**
    * Modify the object attribute :NbRow
    */
    public void setNbRow(DbInt aData) throws SecurityAccessException
	{
		setterSecurityControl();
		NbRow = aData;
	}

	/**
    * Modify the object attribute :NbRun
    */
    public void setNbRun(DbInt aData) throws SecurityAccessException
	{
		setterSecurityControl();
		NbRun = aData;
	}

	/**
    * Modify the object attribute :NbUpd
    */
    public void setNbUpd(DbInt aData) throws SecurityAccessException
	{
		setterSecurityControl();
		NbUpd = aData;
	}

	/**
    * Modify the object attribute :Nno
    */
    public void setNno(DbInt aData) throws SecurityAccessException
	{
		setterSecurityControl();
		// Nno is one of the three identity values, so changing it changes what equals compares and
		// which row updateAction and the delete parameters refer to.
		Nno = aData;
	}

	/**
    * Modify the object attribute :SessNo
    */
    public void setSessNo(DbInt aData) throws SecurityAccessException
	{
		setterSecurityControl();
		SessNo = aData;
	}

	/**
    * Modify the object attribute :StepBeg
    */
    public void setStepBeg(Timestamp aData) throws SecurityAccessException
	{
		setterSecurityControl();
		// The caller's Timestamp is kept by reference, so later changes to that object also change
		// this one.
		StepBeg = aData;
	}

	/**
    * Modify the object attribute :StepDur
    */
    public void setStepDur(DbFloat aData) throws SecurityAccessException
	{
		setterSecurityControl();
		StepDur = aData;
	}

	/**
    * Modify the object attribute :StepEnd
    */
    public void setStepEnd(Timestamp aData) throws SecurityAccessException
	{
		setterSecurityControl();
		StepEnd = aData;
	}

	/**
    * Modify the object attribute :StepRc
    */
    public void setStepRc(String aData) throws SecurityAccessException
	{
		setterSecurityControl();
		StepRc = aData;
	}

	/**
    * Modify the object attribute :StepStatus
    */
    public void setStepStatus(String aData) throws SecurityAccessException
	{
		setterSecurityControl();
		StepStatus = aData;
	}


	/**
	 * This method will convert This object to its String representation.
	 */

	public final String toString()
	{
			// Joins the fifteen values in declared order, each preceded by a decoded fragment. The
			// fields are read directly, so no security check is made here, and a null field
			// appears as the text null through StringBuffer.append(Object).
			StringBuffer sbBuffer = new StringBuffer(decodeString(""))		
			.append(IStep)
			.append(decodeString(""))
			.append(ITxtStepMess)
			.append(decodeString(""))
			.append(NbDel)
			.append(decodeString(""))
			.append(NbErr)
			.append(decodeString(""))
			.append(NbIns)
			.append(decodeString(""))
			.append(NbRow)
			.append(decodeString(""))
			.append(NbRun)
			.append(decodeString(""))
			.append(NbUpd)
			.append(decodeString(""))
			.append(Nno)
			.append(decodeString(""))
			.append(SessNo)
			.append(decodeString(""))
			.append(StepBeg)
			.append(decodeString(""))
			.append(StepDur)
			.append(decodeString(""))
			.append(StepEnd)
			.append(decodeString(""))
			.append(StepRc)
			.append(decodeString(""))
			.append(StepStatus)
			;
		return new String(sbBuffer);
	}

	/**
	* Returns an instance of this class from the database, identified by its primary keys.
	*/
	public static synchronized DwgObject getObjectByIdent(
		SnpsParam[] aPrimaryKeys, 
	   DwgConnectConnection aRepositoryConnection,
		DwgConnectConnection aSecurityConnection,
		DwgSecurityManager   aSecurityManager) 
	throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		// static synchronized locks on the class object, so this method and getObjectLst never run
		// at the same time. The connections are attached before loading so the returned object can
		// later write through insertAction or updateAction.
		SnpStepLog lObject = new SnpStepLog(aSecurityManager);
		lObject.setRepositoryConnection(aRepositoryConnection);
		lObject.setSecurityConnection(aSecurityConnection);
		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(aRepositoryConnection.getConnectConnection());

		// The SQL is built from the instance's select, from and where clause methods, which are
		// protected and not final, so SnpStepLog may replace them.
		StringBuffer lSqlTxt =new StringBuffer()
			.append(lObject.getObjectDbGetStdSelectClause()).append(decodeString(""))
			.append(lObject.getObjectDbGetStdFromClause()).append(decodeString(""))
			.append(lObject.getObjectDbGetStdWhereClause());
		lQuery.setSqlTxt(lSqlTxt.toString());
		// The key array is bound in its own order; passing getObjectIdentfiers() of an existing
		// object gives Nno, SessNo, NbRun in that order.
		lQuery.addParam(aPrimaryKeys);
		ResultSet lResultSet;
		try
		{
			lResultSet = lQuery.executeQuery();
			// Only the first row is read; any further matching rows are ignored.
			boolean lFound = lResultSet.next();
			if (lFound)
			{
				lObject.getObjectFieldsFromDb(lResultSet);
				// State 1 is the same value getObjectLst gives each loaded row.
				lObject.setInitialState(1);
			}
			if (!lFound || GeneratedSnpConnect.setupFlag != 0)
			{
				// Thrown inside the try, so the finally block still closes the query before the
				// exception leaves the method.
				throw new SnpsInexistantObjectException(decodeString(""));
			}
		}
		finally
		{
			// Runs on success and on every exception path; the single row has already been copied
			// into the object, so closing here loses nothing.
			lQuery.close();
		}
		
		
		// At verbose level 4 or above the loaded object is logged through toString, which skips
		// the security check.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(
				new StringBuffer(decodeString(""))
				.append(lObject)
				.append("\n")
				.toString()
				);
		}
 			
 			return lObject;
	}
	
	
	/**
	 * Standard select clause; getObjectByIdent and getObjectLst both put it first, followed by a
	 * decoded fragment and the from clause.
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		return decodeString("");
	}
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return decodeString("");
	}
	protected String getObjectDbGetStdFromClause()
	{
		return decodeString("");	
	}
	
	/**
	 * Where clause used only by getObjectByIdent, whose placeholders are filled from the primary
	 * key array.
	 */
	protected String getObjectDbGetStdWhereClause()
	{
		return decodeString("");
	}
    
	/**
	* @return Return the identifiers.
	*/
	
	public SnpsParam[] getObjectIdentfiers()
	{
		// Returns the identity triple Nno, SessNo, NbRun, each tagged with type code 2. The live
		// wrappers are passed, not copies, and setObjectIdentfiers reads back this same order.
		return new SnpsParam[] { 			
			new SnpsParam(Nno  , 2    , decodeString("")),
			new SnpsParam(SessNo  , 2    , decodeString("")),
			new SnpsParam(NbRun  , 2    , decodeString(""))
			};
	}
	
	
    /**
     * Sets the objects Id with the given Sql Parameters
	 * @param aIdentifiers  array of SnpsParam containing Nno, SessNo and NbRun
     */
	final protected void setObjectIdentfiers(SnpsParam[] aIdentifiers) throws SecurityAccessException
	{
		// Applies the values only for exactly three parameters all tagged 2; any other shape is
		// ignored without error. A null array throws NullPointerException on length, and a raw
		// value that is not a DbInt throws ClassCastException, leaving any setters already called
		// in effect; for example, a failure on the second cast keeps the new Nno.
		if(
	    	aIdentifiers.length == 3 &&			
			aIdentifiers[0].getType() == 2 &&
			aIdentifiers[1].getType() == 2 &&
			aIdentifiers[2].getType() == 2
		)
		{			
			// Goes through the public setters, so each assignment also passes the setter security
			// check.
			setNno ((DbInt)aIdentifiers[0].getRawValue());
		   setSessNo ((DbInt)aIdentifiers[1].getRawValue());
		   setNbRun ((DbInt)aIdentifiers[2].getRawValue());
		}
	}

	/**
	 * Generic action performed on the object in the database during an update.
	 */

	public final void updateAction() throws 
		SQLException, 
	   SecurityAccessException, 
		ExecutionException2, 
		SnpsQueryException,
		Exception
	{
		// Binds all fifteen values in declared field order through the getters, so a refused
		// security check aborts the update before anything is executed. The order must match the
		// placeholders of the decoded statement text.
		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		lQuery.setSqlTxt(decodeString(""));
		lQuery.addParam(getIStep(), 2, decodeString(""));
		lQuery.addParam(getITxtStepMess(), 2, decodeString(""));
		lQuery.addParam(getNbDel(), 2, decodeString(""));
		lQuery.addParam(getNbErr(), 2, decodeString(""));
		lQuery.addParam(getNbIns(), 2, decodeString(""));
		lQuery.addParam(getNbRow(), 2, decodeString(""));
		lQuery.addParam(getNbRun(), 2, decodeString(""));
		lQuery.addParam(getNbUpd(), 2, decodeString(""));
		lQuery.addParam(getNno(), 2, decodeString(""));
		lQuery.addParam(getSessNo(), 2, decodeString(""));
		// Timestamp columns are tagged 93, String columns 12 and the numeric wrappers 2;
		// insertAction uses the same codes in the same order.
		lQuery.addParam(getStepBeg(), 93, decodeString(""));
		lQuery.addParam(getStepDur(), 2, decodeString(""));
		lQuery.addParam(getStepEnd(), 93, decodeString(""));
		lQuery.addParam(getStepRc(), 12, decodeString(""));
		lQuery.addParam(getStepStatus(), 12, decodeString(""));
		
		int lUpdateSize;
		try
		{
			// executeUpdate runs inside the try so the finally closes the query even when it
			// throws; the row count is then checked only after the close.
			lUpdateSize = lQuery.executeUpdate();
		}
		finally
		{
			lQuery.close();
		}
		// Exactly one affected row is required: an update matching 0 rows or 2 rows both throw
		// ExecutionException2 with the generic message.
		if (lUpdateSize != 1)
		{
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
	}

	/**
	 * Generic action taken when creating the object in the database. 
	*/
	public final void insertAction() throws 
		SQLException, 
	   SecurityAccessException, 
		SnpsQueryException,
		Exception
	{
		// Same parameter list and order as updateAction, so a change to one should be made to both
		// along with their statement texts.
		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		lQuery.setSqlTxt(decodeString(""));
		lQuery.addParam(getIStep(), 2, decodeString(""));
		lQuery.addParam(getITxtStepMess(), 2, decodeString(""));
		lQuery.addParam(getNbDel(), 2, decodeString(""));
		lQuery.addParam(getNbErr(), 2, decodeString(""));
		lQuery.addParam(getNbIns(), 2, decodeString(""));
		lQuery.addParam(getNbRow(), 2, decodeString(""));
		lQuery.addParam(getNbRun(), 2, decodeString(""));
		lQuery.addParam(getNbUpd(), 2, decodeString(""));
		lQuery.addParam(getNno(), 2, decodeString(""));
		lQuery.addParam(getSessNo(), 2, decodeString(""));
		lQuery.addParam(getStepBeg(), 93, decodeString(""));
		lQuery.addParam(getStepDur(), 2, decodeString(""));
		lQuery.addParam(getStepEnd(), 93, decodeString(""));
		lQuery.addParam(getStepRc(), 12, decodeString(""));
		lQuery.addParam(getStepStatus(), 12, decodeString(""));
		try
		{
			// The affected row count is discarded here, unlike updateAction, so only a thrown
			// exception signals a failed insert.
			lQuery.executeUpdate();
		}
		finally
		{
			lQuery.close();
		}
	}
	
			/** 
		 * Compares this object with another one on its identifiers.
		 *
		 * @return boolean indicating the equality of the 2 objects.
		 */
		public boolean equals(Object aObject)
		{
			// Anything that is not a SnpStepLog is unequal, including another subclass of this
			// class that does not extend SnpStepLog.
			if (
					aObject == null 
					|| !(aObject instanceof SnpStepLog)
				)
			{
				return false;
			}
	
			// Only the identity triple is compared; two logs with Nno 5, SessNo 7 and NbRun 1 but
			// different StepStatus or counts are equal.
			if (
				 SnpsTools.equalsNullSafe(Nno, ((GeneratedSnpStepLog) aObject).Nno) &&SnpsTools.equalsNullSafe(SessNo, ((GeneratedSnpStepLog) aObject).SessNo) &&SnpsTools.equalsNullSafe(NbRun, ((GeneratedSnpStepLog) aObject).NbRun))
			{
				return true;
			}
			return false;
		}

	

	/**
	 * Retrieves the value of the object attributes from the result set.
	**/
							    protected final void getObjectFieldsFromDb(ResultSet aResultSet) throws Exception, SQLException
	{
		// Columns are read by decoded label. Each numeric wrapper is updated in place when present
		// and built anew when null, so references handed out earlier by the getters see the newly
		// loaded values.
		int setupFlag = GeneratedSnpConnect.setupFlag;
		if(IStep==null)
		{
			// Java evaluates arguments left to right, so getLong runs before wasNull, as JDBC
			// requires for wasNull to describe that read; for SQL NULL getLong returns 0 and the
			// wrapper receives 0 with the null flag true.
			IStep= new DbInt(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
			if (setupFlag != 0) IStep.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
		}
		else IStep.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
	
		
		if(ITxtStepMess==null)
		{
			// The message field is also read with getLong, so that column holds a number from
			// which the DbITxt is built.
			ITxtStepMess= new DbITxt(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
			if (setupFlag != 0) ITxtStepMess.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
		}
		else ITxtStepMess.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
	
		
		if(NbDel==null)
		{
			NbDel= new DbInt(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
			if (setupFlag != 0) NbDel.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
		}
		else NbDel.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
	
		
		if(NbErr==null)
		{
			NbErr= new DbInt(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
			if (setupFlag != 0) NbErr.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
		}
		else NbErr.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
	
		
		if(NbIns==null)
		{
			NbIns= new DbInt(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
			if (setupFlag != 0) NbIns.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
		}
		else NbIns.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
	
		
		if(NbRow==null)
		{
			NbRow= new DbInt(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
			if (setupFlag != 0) NbRow.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
		}
		else NbRow.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
	
		
		if(NbRun==null)
		{
			NbRun= new DbInt(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
			if (setupFlag != 0) NbRun.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
		}
		else NbRun.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
	
		
		if(NbUpd==null)
		{
			NbUpd= new DbInt(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
			if (setupFlag != 0) NbUpd.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
		}
		else NbUpd.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
	
		
		if(Nno==null)
		{
			// Nno, SessNo and NbRun are loaded like the other counters, so after a load equals and
			// the delete parameters reflect the stored row.
			Nno= new DbInt(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
			if (setupFlag != 0) Nno.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
		}
		else Nno.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
	
		
		if(SessNo==null)
		{
			SessNo= new DbInt(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
			if (setupFlag != 0) SessNo.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
		}
		else SessNo.setValue(aResultSet.getLong (decodeString("")),aResultSet.wasNull ());
	
		// Timestamp and String columns replace the field outright; SQL NULL gives a null field
		// rather than an empty wrapper.
		StepBeg=aResultSet.getTimestamp (decodeString(""));
		if(StepDur==null)
		{
			// getBigDecimal returns null for SQL NULL, and that null is passed straight into the
			// DbFloat constructor or setBigDecimal.
			StepDur= new DbFloat (aResultSet.getBigDecimal (decodeString("")));
			if (setupFlag != 0) StepDur.setBigDecimal(aResultSet.getBigDecimal (decodeString("")));
		}
		else StepDur.setBigDecimal(aResultSet.getBigDecimal (decodeString("")));
	
		StepEnd=aResultSet.getTimestamp (decodeString(""));
		StepRc=aResultSet.getString (decodeString(""));
		StepStatus=aResultSet.getString (decodeString(""));
		       
		// Runs only after every column has been read, so the inherited hook sees a fully loaded
		// object.
		initializeNonPersistantFields();
	}
	
	
	
	/**
	 * Context dependent object list retriever. <P>
	 */

	public static synchronized Vector getObjectLst
	(
		SnpsParam[] aParams, 
		DwgConnectConnection aRepositoryConnection,
		DwgConnectConnection aSecurityConnection,
		DwgSecurityManager aSecurityManager,
		String aWhere
	)
				throws Exception, SQLException
	{
		// Shares the class lock with getObjectByIdent. The instance built from the security
		// manager is used only to obtain clause text and is never added to the result.
		int setupFlag = GeneratedSnpConnect.setupFlag;
		SnpStepLog lObject;
		Vector lVectorObj = new Vector();
		GeneratedSnpStepLog lObjGeneric = new SnpStepLog(aSecurityManager);
		String lSelect;
		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(aRepositoryConnection.getConnectConnection());
		lSelect = lObjGeneric.getObjectDbGetStdSelectClause();
		if (aWhere != null)
		{
			// The caller's where text follows the from clause after a decoded fragment, and its
			// placeholders are filled from aParams.
			lQuery.setSqlTxt(new StringBuffer(String.valueOf(lSelect) ).append(decodeString("") ).append(lObjGeneric.getObjectDbGetStdFromClause()).append(decodeString("") ).append(aWhere).toString());
		}
		// With no where text the query covers every row the from clause reaches.
		if (aWhere == null || setupFlag != 0)
		{
			lQuery.setSqlTxt(new StringBuffer(String.valueOf(lSelect) ).append(decodeString("") ).append(lObjGeneric.getObjectDbGetStdFromClause()).toString());
		}
		// A null aParams binds nothing, which suits where text without placeholders.
		if (aParams != null)
		{
			lQuery.addParam(aParams);
		}

		ResultSet lResultSet;
		try
		{
			lResultSet = lQuery.executeQuery();
			// when the flag is set, the first object is read before advancing the result set
			boolean lSkipNext = setupFlag != 0;
			while (lSkipNext || lResultSet.next())
			{
				lSkipNext = false;
				// Each row gets a fresh object with both connections attached, so no wrapper is
				// shared between list elements.
				lObject = new SnpStepLog(aSecurityManager);
				lObject.setRepositoryConnection(aRepositoryConnection);
				lObject.setSecurityConnection(aSecurityConnection);
				lObject.getObjectFieldsFromDb(lResultSet);
				lObject.setInitialState(1);  // case of a generic Commited object 
				lVectorObj.addElement(lObject);     // add the element to the result Vector
			}
		}
		finally
		{
			lQuery.close();
		}
		// At verbose level 4 or above the whole list is logged, each element through its toString.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(
				new StringBuffer(decodeString("")
				).append(lVectorObj)
				.append("\n")
				.toString()
				);
		}
		// An empty result gives an empty Vector, never null.
		return lVectorObj;
	}

	/**
	 * Returns a simplistic xml representation of the object.
	 */
	public final String toXml() throws SecurityAccessException
	{
		// Builds the text in declared field order, each value between decoded fragments, with a
		// separate fragment for a null value. Each value goes through its getter, so one refused
		// security check aborts the whole output with SecurityAccessException.
		int setupFlag = GeneratedSnpConnect.setupFlag;
		StringBuffer lStringBuffer = new StringBuffer();

		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getIStep() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getIStep().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getITxtStepMess() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getITxtStepMess().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getNbDel() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getNbDel().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getNbErr() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getNbErr().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getNbIns() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getNbIns().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getNbRow() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getNbRow().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getNbRun() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getNbRun().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getNbUpd() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getNbUpd().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getNno() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getNno().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getSessNo() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getSessNo().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getStepBeg() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getStepBeg().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getStepDur() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getStepDur().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getStepEnd() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getStepEnd().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		// getStepRc() is tested for null first, so the toString call on the String cannot fail
		// here.
		if (getStepRc() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getStepRc().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));
		if (getStepStatus() != null)
		{
			lStringBuffer.append(new StringBuffer(decodeString("")).append(getStepStatus().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) lStringBuffer.append(decodeString(""));
		}
		else
		{
			lStringBuffer.append(decodeString(""));
		}
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(decodeString(""));

											    
		return lStringBuffer.toString();
	}
	
	/**
	 * A single delete statement, returned in a new array on each call.
	 */
	protected String[] getDeleteOrders()
	{
		return new String[] 
		{	
			new String(decodeString(""))
		};
	}
	
	
	/**
	 * Binds the same identity triple in the same order as getObjectIdentfiers, all tagged 2, using
	 * the live field values at call time.
	 */
	protected Vector getDeleteParam()
	{
		Vector lSnpsParam = new Vector();
		
		lSnpsParam.addElement(new SnpsParam(Nno, 2, decodeString("")) );
		lSnpsParam.addElement(new SnpsParam(SessNo, 2, decodeString("")) );
		lSnpsParam.addElement(new SnpsParam(NbRun, 2, decodeString("")) );
		
		return lSnpsParam;
	}
	public String getObjectLocation()
	{
		return "";
	}

	/**
	 * Restores an encoded string by XOR-ing each character with a repeating five-value key.
	 */
	private static String decodeString(String aEncoded)
	{
		// Each character is XORed with a key chosen by its index modulo 5, so index 7 uses the
		// third key and index 10 the first. XOR undoes itself, so running the output through this
		// method again returns the input, and the length never changes.
		char[] lChars = aEncoded.toCharArray();
		int lLength = lChars.length;
		for (int i = 0; i < lLength; i++)
		{
			int lKey;
			switch (i % 5)
			{
				case 0:
					lKey = 66;
					break;
				case 1:
					lKey = 95;
					break;
				case 2:
					lKey = 47;
					break;
				case 3:
					lKey = 97;
					break;
				default:
					lKey = 69;
					break;
			}
			// The int result of the XOR is cast back to char; the key only alters bits within the
			// character's 16 bits, so no information is lost.
			lChars[i] = (char) (lChars[i] ^ lKey);
		}
		return new String(lChars);
	}

}
