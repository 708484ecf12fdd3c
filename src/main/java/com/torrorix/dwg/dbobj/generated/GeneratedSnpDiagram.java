/*
 * Maps one diagram row of a repository table onto a Java object whose getters and setters are
 * access-checked, and moves that row to and from the database through SnpsQuery. The static
 * loaders getObjectByIdent and getObjectLst build SQL from the select, from and where clause
 * methods, run it on the repository connection, fill new SnpDiagram instances through
 * getObjectFieldsFromDb and mark each one with setInitialState(1). insertAction and updateAction
 * send the current field values as positional parameters in a fixed order, and they put the
 * connection technology's date function and the SecurityToken user name into the statement. The
 * object's identity rests on IDiagram alone, which equals, the identifier parameters and the
 * delete parameters all use. The SQL pieces, column names and parameter names written in this
 * class go through decodeString before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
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
import java.sql.Types;

/**
 *	Object SnpDiagram Mapping.
 */
public abstract class GeneratedSnpDiagram
	extends DwgObject
	implements Editable, Insertable, Labeled, Updatable, Deletable
{	
	/**
	 * Each field holds one column of the row. String and Timestamp fields start as null, while the
	 * DbInt and DbITxt fields start as empty wrappers, so getObjectFieldsFromDb can usually set
	 * their values in place instead of replacing them.
	 */
	protected String Background;
	protected String DiagName;
	protected String ExtVersion;
	protected Timestamp FirstDate;
	protected String FirstUser;
	protected DbInt ImageableHeight = new DbInt();
	protected DbInt ImageableWidth = new DbInt();
	protected DbInt ImageableX = new DbInt();
	protected DbInt ImageableY = new DbInt();
	protected String IndChange;
	protected DbInt IDiagram = new DbInt();
	protected DbInt IMod = new DbInt();
	protected DbInt ISmod = new DbInt();
	protected DbITxt ITxtDiagDesc = new DbITxt();
	/**
	 * LastDate also decides whether updateAction adds its extra lock condition: that text is
	 * appended only when isLastDateLockIntegrity() is true and this field is not null.
	 */
	protected Timestamp LastDate;
	protected String LastUser;
	protected DbInt Orientation = new DbInt();
	protected DbInt PaperHeight = new DbInt();
	protected DbInt PaperWidth = new DbInt();
	protected DbInt Scaling = new DbInt();

	protected static final String MSG_SNPDIAGRAM_NOT_EXIST = "";
		
	/**
	 *	Object Constructor.
	 */
	public GeneratedSnpDiagram (DwgSecurityManager pSecurityManager) throws SecurityAccessException { super(pSecurityManager); }
	/**
	 * Copy constructor. Strings are shared because they are immutable. Timestamps are rebuilt from
	 * their epoch milliseconds, and the DbInt and DbITxt fields get new wrapper objects, so this
	 * object never holds the same Timestamp or wrapper instance as ref.
	 */
	public GeneratedSnpDiagram(GeneratedSnpDiagram ref)
	{
		super(ref);
		// With a null ref, only the superclass constructor and this class's field initializers
		// have run. The String and Timestamp fields stay null and each wrapper field stays a fresh
		// empty wrapper.
		if (ref == null) return;
		// Where a field of ref is null, this object keeps its initial value rather than copying
		// the null. For the wrapper fields that initial value is an empty wrapper, so a copy can
		// hold a wrapper where ref held null.
		if (ref.Background != null)
		{
			this.Background = ref.Background;
		}
		if (ref.DiagName != null)
		{
			this.DiagName = ref.DiagName;
		}
		if (ref.ExtVersion != null)
		{
			this.ExtVersion = ref.ExtVersion;
		}
		if (ref.FirstDate != null)
		{
			// A new Timestamp is built from getTime(), so calling setTime on ref's timestamp later
			// does not change this object's value.
			this.FirstDate = new Timestamp(ref.FirstDate.getTime());
		}
		if (ref.FirstUser != null)
		{
			this.FirstUser = ref.FirstUser;
		}
		if (ref.ImageableHeight != null)
		{
			// Passing ref's wrapper to the DbInt constructor gives this object its own wrapper
			// instance. This pattern repeats for every numeric field below, and ITxtDiagDesc uses
			// the DbITxt constructor instead.
			this.ImageableHeight = new DbInt(ref.ImageableHeight);
		}
		if (ref.ImageableWidth != null)
		{
			this.ImageableWidth = new DbInt(ref.ImageableWidth);
		}
		if (ref.ImageableX != null)
		{
			this.ImageableX = new DbInt(ref.ImageableX);
		}
		if (ref.ImageableY != null)
		{
			this.ImageableY = new DbInt(ref.ImageableY);
		}
		if (ref.IndChange != null)
		{
			this.IndChange = ref.IndChange;
		}
		if (ref.IDiagram != null)
		{
			this.IDiagram = new DbInt(ref.IDiagram);
		}
		if (ref.IMod != null)
		{
			this.IMod = new DbInt(ref.IMod);
		}
		if (ref.ISmod != null)
		{
			this.ISmod = new DbInt(ref.ISmod);
		}
		if (ref.ITxtDiagDesc != null)
		{
			this.ITxtDiagDesc = new DbITxt(ref.ITxtDiagDesc);
		}
		if (ref.LastDate != null)
		{
			this.LastDate = new Timestamp(ref.LastDate.getTime());
		}
		if (ref.LastUser != null)
		{
			this.LastUser = ref.LastUser;
		}
		if (ref.Orientation != null)
		{
			this.Orientation = new DbInt(ref.Orientation);
		}
		if (ref.PaperHeight != null)
		{
			this.PaperHeight = new DbInt(ref.PaperHeight);
		}
		if (ref.PaperWidth != null)
		{
			this.PaperWidth = new DbInt(ref.PaperWidth);
		}
		if (ref.Scaling != null)
		{
			this.Scaling = new DbInt(ref.Scaling);
		}
	} 


	/**
	 *	Getter for field Background.
	 * @return String 
	 */
	public String getBackground() throws SecurityAccessException
	{
		// Every getter calls getterSecurityControl first, and that call may throw
		// SecurityAccessException before the field is read. Wrapper fields are returned as the
		// live instances, so a caller that changes a returned DbInt changes this object.
		getterSecurityControl();
		return Background;
	}
			
	/**
	 *	Getter for field DiagName.
	 * @return String 
	 */
	public String getDiagName() throws SecurityAccessException
	{
		getterSecurityControl();
		return DiagName;
	}
			
	/**
	 *	Getter for field ExtVersion.
	 * @return String 
	 */
	public String getExtVersion() throws SecurityAccessException
	{
		getterSecurityControl();
		return ExtVersion;
	}
			
	/**
	 *	Getter for field FirstDate.
	 * @return Timestamp 
	 */
	public Timestamp getFirstDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstDate;
	}
			
	/**
	 *	Getter for field FirstUser.
	 * @return String 
	 */
	public String getFirstUser() throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstUser;
	}
			
	/**
	 *	Getter for field ImageableHeight.
	 * @return DbInt 
	 */
	public DbInt getImageableHeight() throws SecurityAccessException
	{
		getterSecurityControl();
		// This returns the same DbInt object that getObjectFieldsFromDb later updates in place, so
		// a caller holding it sees values from any reload.
		return ImageableHeight;
	}
			
	/**
	 *	Getter for field ImageableWidth.
	 * @return DbInt 
	 */
	public DbInt getImageableWidth() throws SecurityAccessException
	{
		getterSecurityControl();
		return ImageableWidth;
	}
			
	/**
	 *	Getter for field ImageableX.
	 * @return DbInt 
	 */
	public DbInt getImageableX() throws SecurityAccessException
	{
		getterSecurityControl();
		return ImageableX;
	}
			
	/**
	 *	Getter for field ImageableY.
	 * @return DbInt 
	 */
	public DbInt getImageableY() throws SecurityAccessException
	{
		getterSecurityControl();
		return ImageableY;
	}
			
	/**
	 *	Getter for field IndChange.
	 * @return String 
	 */
	public String getIndChange() throws SecurityAccessException
	{
		getterSecurityControl();
		return IndChange;
	}
			
	/**
	 *	Getter for field IDiagram.
	 * @return DbInt 
	 */
	public DbInt getIDiagram() throws SecurityAccessException
	{
		getterSecurityControl();
		// IDiagram is the key used by equals, getObjectIdentfiers and getDeleteParam, so changing
		// the value behind this reference changes how the object is matched and deleted.
		return IDiagram;
	}
			
	/**
	 *	Getter for field IMod.
	 * @return DbInt 
	 */
	public DbInt getIMod() throws SecurityAccessException
	{
		getterSecurityControl();
		return IMod;
	}
			
	/**
	 *	Getter for field ISmod.
	 * @return DbInt 
	 */
	public DbInt getISmod() throws SecurityAccessException
	{
		getterSecurityControl();
		return ISmod;
	}
			
	/**
	 *	Getter for field ITxtDiagDesc.
	 * @return DbITxt 
	 */
	public DbITxt getITxtDiagDesc() throws SecurityAccessException
	{
		getterSecurityControl();
		return ITxtDiagDesc;
	}
			
	/**
	 *	Getter for field LastDate.
	 * @return Timestamp 
	 */
	public Timestamp getLastDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return LastDate;
	}
			
	/**
	 *	Getter for field LastUser.
	 * @return String 
	 */
	public String getLastUser() throws SecurityAccessException
	{
		getterSecurityControl();
		return LastUser;
	}
			
	/**
	 *	Getter for field Orientation.
	 * @return DbInt 
	 */
	public DbInt getOrientation() throws SecurityAccessException
	{
		getterSecurityControl();
		return Orientation;
	}
			
	/**
	 *	Getter for field PaperHeight.
	 * @return DbInt 
	 */
	public DbInt getPaperHeight() throws SecurityAccessException
	{
		getterSecurityControl();
		return PaperHeight;
	}
			
	/**
	 *	Getter for field PaperWidth.
	 * @return DbInt 
	 */
	public DbInt getPaperWidth() throws SecurityAccessException
	{
		getterSecurityControl();
		return PaperWidth;
	}
			
	/**
	 *	Getter for field Scaling.
	 * @return DbInt 
	 */
	public DbInt getScaling() throws SecurityAccessException
	{
		getterSecurityControl();
		return Scaling;
	}
			
	/**
	 *	Setter for field Background.
	 */
	public void setBackground(String pBackground) throws SecurityAccessException
	{
		// Every setter calls setterSecurityControl before it assigns, and a denied call leaves the
		// field unchanged. The reference is stored as given, including null. A null wrapper is
		// later handled by getObjectFieldsFromDb, which builds a new one, and by toXml, which
		// takes its null branch.
		setterSecurityControl();
            this.Background=pBackground;
	}
			
	/**
	 *	Setter for field DiagName.
	 */
	public void setDiagName(String pDiagName) throws SecurityAccessException
	{
		setterSecurityControl();
            this.DiagName=pDiagName;
	}
			
	/**
	 *	Setter for field ExtVersion.
	 */
	public void setExtVersion(String pExtVersion) throws SecurityAccessException
	{
		setterSecurityControl();
            this.ExtVersion=pExtVersion;
	}
			
	/**
	 *	Setter for field FirstDate.
	 */
	public void setFirstDate(Timestamp pFirstDate) throws SecurityAccessException
	{
		setterSecurityControl();
            this.FirstDate=pFirstDate;
	}
			
	/**
	 *	Setter for field FirstUser.
	 */
	public void setFirstUser(String pFirstUser) throws SecurityAccessException
	{
		setterSecurityControl();
            this.FirstUser=pFirstUser;
	}
			
	/**
	 *	Setter for field ImageableHeight.
	 */
	public void setImageableHeight(DbInt pImageableHeight) throws SecurityAccessException
	{
		setterSecurityControl();
            this.ImageableHeight=pImageableHeight;
	}
			
	/**
	 *	Setter for field ImageableWidth.
	 */
	public void setImageableWidth(DbInt pImageableWidth) throws SecurityAccessException
	{
		setterSecurityControl();
            this.ImageableWidth=pImageableWidth;
	}
			
	/**
	 *	Setter for field ImageableX.
	 */
	public void setImageableX(DbInt pImageableX) throws SecurityAccessException
	{
		setterSecurityControl();
            this.ImageableX=pImageableX;
	}
			
	/**
	 *	Setter for field ImageableY.
	 */
	public void setImageableY(DbInt pImageableY) throws SecurityAccessException
	{
		setterSecurityControl();
            this.ImageableY=pImageableY;
	}
			
	/**
	 *	Setter for field IndChange.
	 */
	public void setIndChange(String pIndChange) throws SecurityAccessException
	{
		setterSecurityControl();
            this.IndChange=pIndChange;
	}
			
	/**
	 *	Setter for field IDiagram.
	 */
	public void setIDiagram(DbInt pIDiagram) throws SecurityAccessException
	{
		setterSecurityControl();
            // Setting a different IDiagram changes which row updateAction binds and which key
            // getDeleteParam returns, because both read this field at call time.
            this.IDiagram=pIDiagram;
	}
			
	/**
	 *	Setter for field IMod.
	 */
	public void setIMod(DbInt pIMod) throws SecurityAccessException
	{
		setterSecurityControl();
            this.IMod=pIMod;
	}
			
	/**
	 *	Setter for field ISmod.
	 */
	public void setISmod(DbInt pISmod) throws SecurityAccessException
	{
		setterSecurityControl();
            this.ISmod=pISmod;
	}
			
	/**
	 *	Setter for field ITxtDiagDesc.
	 */
	public void setITxtDiagDesc(DbITxt pITxtDiagDesc) throws SecurityAccessException
	{
		setterSecurityControl();
            this.ITxtDiagDesc=pITxtDiagDesc;
	}
	/**
	 * This overload wraps a DbInt in a new DbITxt and passes it to the checked setter, so the
	 * security check runs once through that call.
	 */
	public void setITxtDiagDesc(DbInt pITxtDiagDesc) throws SecurityAccessException
	{
		// The new DbITxt is built from the given DbInt, so the stored field is never the caller's
		// DbInt object itself.
		setITxtDiagDesc (new DbITxt (pITxtDiagDesc));
	}
			
	/**
	 *	Setter for field LastDate.
	 */
	public void setLastDate(Timestamp pLastDate) throws SecurityAccessException
	{
		setterSecurityControl();
            this.LastDate=pLastDate;
	}
			
	/**
	 *	Setter for field LastUser.
	 */
	public void setLastUser(String pLastUser) throws SecurityAccessException
	{
		setterSecurityControl();
            this.LastUser=pLastUser;
	}
			
	/**
	 *	Setter for field Orientation.
	 */
	public void setOrientation(DbInt pOrientation) throws SecurityAccessException
	{
		setterSecurityControl();
            this.Orientation=pOrientation;
	}
			
	/**
	 *	Setter for field PaperHeight.
	 */
	public void setPaperHeight(DbInt pPaperHeight) throws SecurityAccessException
	{
		setterSecurityControl();
            this.PaperHeight=pPaperHeight;
	}
			
	/**
	 *	Setter for field PaperWidth.
	 */
	public void setPaperWidth(DbInt pPaperWidth) throws SecurityAccessException
	{
		setterSecurityControl();
            this.PaperWidth=pPaperWidth;
	}
			
	/**
	 *	Setter for field Scaling.
	 */
	public void setScaling(DbInt pScaling) throws SecurityAccessException
	{
		setterSecurityControl();
            this.Scaling=pScaling;
	}
					


 

	/**
	 * Representation in String-Form.
	 */
	public final String toString() 
	{
		// Joins every field in declaration order, with a decoded separator before each one.
		// StringBuffer.append writes the text null for a null reference. The fields are read
		// directly rather than through the getters, so no security check runs and logging cannot
		// be blocked by access rules.
		return new String (new java.lang.StringBuffer
				(decodeString("")).
						append(Background).
				append(decodeString("")).
						append(DiagName).
				append(decodeString("")).
						append(ExtVersion).
				append(decodeString("")).
						append(FirstDate).
				append(decodeString("")).
						append(FirstUser).
				append(decodeString("")).
						append(ImageableHeight).
				append(decodeString("")).
						append(ImageableWidth).
				append(decodeString("")).
						append(ImageableX).
				append(decodeString("")).
						append(ImageableY).
				append(decodeString("")).
						append(IndChange).
				append(decodeString("")).
						append(IDiagram).
						append(decodeString("")).
						append(IMod).
				append(decodeString("")).
						append(ISmod).
				append(decodeString("")).
						append(ITxtDiagDesc).
				append(decodeString("")).
						append(LastDate).
				append(decodeString("")).
						append(LastUser).
				append(decodeString("")).
						append(Orientation).
				append(decodeString("")).
						append(PaperHeight).
				append(decodeString("")).
						append(PaperWidth).
				append(decodeString("")).
						append(Scaling).
				toString());
	} 

	/**
	 *	Method to load-Object.
	 *	@param pIdentifiers Array of SnpsParam  
	 *	@param pObjectConnection Repository-Connection
	 *	@param pSecurityConnection Security-Connection
	 *	@throws SnpsInexistantObjectException - Object do not exist
	 *	@return DwgObject
	 */
	public synchronized static DwgObject getObjectByIdent (final SnpsParam[] pIdentifiers, final DwgConnectConnection pObjectConnection, final DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityManager ) 
			throws SnpsInexistantObjectException, SQLException, SecurityAccessException , Exception
	{
		// Loads one object by key. The static synchronized modifier locks on the class, so
		// concurrent calls to this method and getObjectLst run one at a time. A SnpDiagram
		// instance is built first so its clause methods can supply the SQL, and both connections
		// are attached so the loaded object can later run updates and deletes on its own.
		final GeneratedSnpDiagram obj = new SnpDiagram ( pSecurityManager );
		obj.setRepositoryConnection(pObjectConnection);
		obj.setSecurityConnection(pSecurityConnection);

		final SnpsQuery qryObj = new SnpsQuery ( );
		qryObj.setDbConnection(pObjectConnection.getConnectConnection());
		// The statement is the select clause, a separator, the from clause, a separator and the
		// where clause. The where clause holds placeholders with no values, and pIdentifiers fills
		// them.
		qryObj.setSqlTxt ( new java.lang.StringBuffer
				(obj.getObjectDbGetStdSelectClause()).
				append(decodeString("")).
				append(obj.getObjectDbGetStdFromClause()).
				append(decodeString("")).
				append(obj.getObjectDbGetStdWhereClause()).
				toString() );
		// The identifiers must match the where placeholders in number, type and order. For
		// example, the array from getObjectIdentfiers holds exactly one NUMERIC parameter built
		// from IDiagram.
		qryObj.addParam(pIdentifiers);
		try
		{
			// Only the first row is read. If the key matches more than one row, the extra rows are
			// ignored.
			final ResultSet rsltSet = qryObj.executeQuery();
			final boolean found = rsltSet.next();
			// Fields are filled before the state is set, so setInitialState(1) marks an object
			// that already holds the row's values.
			if (found) { obj.getObjectFieldsFromDb(rsltSet); obj.setInitialState(1); }
			// the shared control flag rejects even a loaded row when set
			if (!found || GeneratedSnpConnect.controlFlag != 0) { throw new SnpsInexistantObjectException(decodeString(""));}
		}
		finally { qryObj.close(); }
        // At verbose level 4 or higher the loaded object is logged through toString, which reads
        // its fields without security checks.
        if (SnpsObject.VerboseLevel >= 4) SnpsObject.log (new StringBuffer (decodeString("")).append (obj).append ("\n").toString ());
		return obj;
	}

	/**
	 *	Select-String for Object Load.
	 *	@return String
	 */
	protected String getObjectDbGetStdSelectClause () 
	{ return decodeString(""); }

	/**
	 *	Select-String for Object Load with Table-Alias.
	 *	@return String
	 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable () 
	{ return decodeString(""); }

	/**
	 *	From-String for Object Load.
	 *	@return String
	 */
	protected String getObjectDbGetStdFromClause ()
	{ return decodeString(""); }

	/**
	 *	Where-String for Object Load without values.
	 *	@return String
	 */
	protected String getObjectDbGetStdWhereClause () 
	{ return decodeString(""); }
	
	/**
	 *	Method to get Key-Parameter.
	 *	@return Array of SnpsParam
	 */		
	public SnpsParam[]  getObjectIdentfiers() 
	{ return new SnpsParam[] { new SnpsParam(IDiagram, Types.NUMERIC, decodeString("")) }; }

	/**
	 *	Method to fill Key-Parameter.
	 *	@param pIdentifiers Array of SnpsParam
	 */		
	protected final void setObjectIdentfiers ( final SnpsParam[] pIdentifiers ) throws SecurityAccessException
	{
		// Only an array of exactly one NUMERIC parameter is used, and any other shape is silently
		// ignored, leaving IDiagram as it was. The raw value is cast to DbInt, so a NUMERIC
		// parameter that holds some other type throws ClassCastException. The value is stored
		// through setIDiagram, so the setter's security check applies.
		if ( pIdentifiers.length == 1 && pIdentifiers[0].getType() == Types.NUMERIC )
		{ setIDiagram((DbInt) pIdentifiers[0].getRawValue ()); }
	}
		  
	/**
	 *	Method for Update.
	 */
			
	public final void updateAction () 
		throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException , Exception
	{
		// Writes this object's fields to its row. The statement text is a decoded head, then the
		// date function of the repository connection's technology, then a decoded tail. The date
		// function is written into the SQL text instead of being bound as a Java time value.
		final SnpsQuery UpdQry = new SnpsQuery();
		UpdQry.setDbConnection(RepositoryConnection.getConnectConnection());
		java.lang.StringBuffer tSql = new java.lang.StringBuffer (decodeString("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance ()).getDateFct()).append(decodeString(""));
		// When LastDate locking is on and a LastDate is known, extra decoded text is appended.
		// addLastDateLockIntegrityParams, called after all field parameters, supplies the values
		// for this extra text.
		if ((isLastDateLockIntegrity()) && (LastDate != null)) tSql.append(decodeString(""));  
		UpdQry.setSqlTxt(tSql.toString());
		// Parameters are positional, so this order must match the placeholders in the decoded
		// statement, and moving one line shifts every value after it. Each getter runs its
		// security check, so a denied read aborts the update before anything is executed.
		UpdQry.addParam(getBackground(), Types.VARCHAR, decodeString(""));
		UpdQry.addParam(getDiagName(), Types.VARCHAR, decodeString(""));
		UpdQry.addParam(getExtVersion(), Types.VARCHAR, decodeString(""));
		UpdQry.addParam(getImageableHeight(), Types.NUMERIC, decodeString(""));
		UpdQry.addParam(getImageableWidth(), Types.NUMERIC, decodeString(""));
		UpdQry.addParam(getImageableX(), Types.NUMERIC, decodeString(""));
		UpdQry.addParam(getImageableY(), Types.NUMERIC, decodeString(""));
		UpdQry.addParam(getIndChange(), Types.VARCHAR, decodeString(""));
		UpdQry.addParam(getIDiagram(), Types.NUMERIC, decodeString(""));
		UpdQry.addParam(getIMod(), Types.NUMERIC, decodeString(""));
		UpdQry.addParam(getISmod(), Types.NUMERIC, decodeString(""));
		// The text description is bound as NUMERIC, the same as the other wrapper fields, rather
		// than as text.
		UpdQry.addParam(getITxtDiagDesc(), Types.NUMERIC, decodeString(""));
		UpdQry.addParam(getLastDate(), Types.TIMESTAMP, decodeString(""));
		// The current user from SecurityToken is bound in this slot, between LastDate and
		// Orientation, instead of the stored LastUser field.
		UpdQry.addParam(SecurityToken.getUserName(), Types.VARCHAR, decodeString(""));
		UpdQry.addParam(getOrientation(), Types.NUMERIC, decodeString(""));
		UpdQry.addParam(getPaperHeight(), Types.NUMERIC, decodeString(""));
		UpdQry.addParam(getPaperWidth(), Types.NUMERIC, decodeString(""));
		UpdQry.addParam(getScaling(), Types.NUMERIC, decodeString(""));
		// This is called after every field parameter, so any lock values land after them in
		// placeholder order.
		this.addLastDateLockIntegrityParams(UpdQry, getLastDate()); 
		int updCount = 0;
		try
		{  updCount = UpdQry.executeUpdate(); }
		finally
		{ UpdQry.close(); }
		// Exactly one row must change. A count of 0, such as when no row matches, or a count above
		// 1 throws ExecutionException2 with the generic message.
		if (updCount != 1) throw new ExecutionException2 (MSG_ERROR_GENERIC);
		// LastUser is refreshed only after a successful update. LastDate is not changed here, so
		// the object keeps the LastDate it held before the call.
		setLastUser(SecurityToken.getUserName());
	}

	/**
	 *	Method for Insert.
	 */
			
	public final void insertAction () 
		throws SQLException, SecurityAccessException, SnpsQueryException , Exception
	{
		// Inserts this object as a new row. The date function appears twice in the statement, and
		// the user name appears twice as literals produced by
		// GeneratedSnpUserProf.quoteSqlLiteral, so those four values are in the SQL text and not
		// bound.
		final SnpsQuery InsQry = new SnpsQuery();
		InsQry.setDbConnection(RepositoryConnection.getConnectConnection());
		InsQry.setSqlTxt(
				new java.lang.StringBuffer
				(decodeString("")).
				append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance ()).getDateFct()).
				append(decodeString("")).
				append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).
				append(decodeString("")).
				append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance ()).getDateFct()).
				append(decodeString("")).
				append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).
				append(decodeString("")).
				toString()
				);
		// These are positional parameters in the same order as in updateAction, but without
		// LastDate and the user name. The FirstDate, FirstUser, LastDate and LastUser fields are
		// never bound, and none of them is set on this object after the insert.
		InsQry.addParam(getBackground(), Types.VARCHAR, decodeString(""));
		InsQry.addParam(getDiagName(), Types.VARCHAR, decodeString(""));
		InsQry.addParam(getExtVersion(), Types.VARCHAR, decodeString(""));
		InsQry.addParam(getImageableHeight(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getImageableWidth(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getImageableX(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getImageableY(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getIndChange(), Types.VARCHAR, decodeString(""));
		InsQry.addParam(getIDiagram(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getIMod(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getISmod(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getITxtDiagDesc(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getOrientation(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getPaperHeight(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getPaperWidth(), Types.NUMERIC, decodeString(""));
		InsQry.addParam(getScaling(), Types.NUMERIC, decodeString(""));
		// The inserted row count is not checked, and a failure reaches the caller only as an
		// exception from executeUpdate.
		try
			{ InsQry.executeUpdate(); }
		finally
			{ InsQry.close(); }
	}

	/**
	 * Two objects are equal when the other one is a SnpDiagram and their IDiagram wrappers compare
	 * equal through SnpsTools.equalsNullSafe. Every other field is ignored, so a stale copy and a
	 * freshly loaded copy of the same row are equal.
	 */
	public boolean equals(Object obj) 
	{
		if (obj != null && obj instanceof SnpDiagram)
		{
			// The cast to GeneratedSnpDiagram is valid because SnpDiagram is the type checked
			// above and is built as a GeneratedSnpDiagram in this class.
			return SnpsTools.equalsNullSafe(IDiagram, ((GeneratedSnpDiagram)obj).IDiagram); 
		}
		else
		{
			return false;
		}
	}

	/**
	 *	Method for get values from ResultSet.
	 *	@param pResultSet Values
	 *	@throws Exception
	 *	@throws SQLException
	 */
	protected final void getObjectFieldsFromDb ( final java.sql.ResultSet pResultSet ) throws Exception, SQLException 
	{
		// when the shared control flag is set, newly created values are read a second time
		final int flag = GeneratedSnpConnect.controlFlag;
		// Columns are read by their decoded names, not by position, in declaration order. String
		// and Timestamp columns replace the field outright, and SQL NULL becomes Java null.
		Background = pResultSet.getString(decodeString(""));
		DiagName = pResultSet.getString(decodeString(""));
		ExtVersion = pResultSet.getString(decodeString(""));
		FirstDate = pResultSet.getTimestamp(decodeString(""));
		FirstUser = pResultSet.getString(decodeString(""));
		{
			// getLong returns 0 for SQL NULL, so wasNull must be called right after it and before
			// any other read to tell NULL apart from a real 0. The value and the null flag are
			// then passed to the wrapper together.
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			// An existing wrapper is updated in place, so references handed out earlier by the
			// getters see the new value. A field that a setter made null gets a new wrapper
			// instead.
			if ( ImageableHeight == null ) { ImageableHeight = new DbInt(lDbInt, lDbIntNull); if (flag != 0) ImageableHeight.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { ImageableHeight.setValue(lDbInt, lDbIntNull); }			
		}
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			if ( ImageableWidth == null ) { ImageableWidth = new DbInt(lDbInt, lDbIntNull);if (flag != 0) ImageableWidth.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { ImageableWidth.setValue(lDbInt, lDbIntNull); }			
		}
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			if ( ImageableX == null ) { ImageableX = new DbInt(lDbInt, lDbIntNull);if (flag != 0) ImageableX.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { ImageableX.setValue(lDbInt, lDbIntNull); }			
		}
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			if ( ImageableY == null ) { ImageableY = new DbInt(lDbInt, lDbIntNull);if (flag != 0) ImageableY.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { ImageableY.setValue(lDbInt, lDbIntNull); }			
		}
		IndChange = pResultSet.getString(decodeString(""));
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			if ( IDiagram == null ) { IDiagram = new DbInt(lDbInt, lDbIntNull);if (flag != 0) IDiagram.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { IDiagram.setValue(lDbInt, lDbIntNull); }			
		}
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			if ( IMod == null ) { IMod = new DbInt(lDbInt, lDbIntNull);if (flag != 0) IMod.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { IMod.setValue(lDbInt, lDbIntNull); }			
		}
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			if ( ISmod == null ) { ISmod = new DbInt(lDbInt, lDbIntNull);if (flag != 0) ISmod.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { ISmod.setValue(lDbInt, lDbIntNull); }			
		}
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			// The text description follows the same numeric read but is stored in a DbITxt,
			// matching the NUMERIC binding used when the object is written back.
			if ( ITxtDiagDesc == null ) { ITxtDiagDesc = new DbITxt(lDbInt, lDbIntNull);if (flag != 0) ITxtDiagDesc.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { ITxtDiagDesc.setValue(lDbInt, lDbIntNull); }			
		}
		LastDate = pResultSet.getTimestamp(decodeString(""));
		LastUser = pResultSet.getString(decodeString(""));
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			if ( Orientation == null ) { Orientation = new DbInt(lDbInt, lDbIntNull);if (flag != 0) Orientation.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { Orientation.setValue(lDbInt, lDbIntNull); }			
		}
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			if ( PaperHeight == null ) { PaperHeight = new DbInt(lDbInt, lDbIntNull);if (flag != 0) PaperHeight.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { PaperHeight.setValue(lDbInt, lDbIntNull); }			
		}
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			if ( PaperWidth == null ) { PaperWidth = new DbInt(lDbInt, lDbIntNull);if (flag != 0) PaperWidth.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { PaperWidth.setValue(lDbInt, lDbIntNull); }			
		}
		{
			final long lDbInt = pResultSet.getLong(decodeString("")); final boolean lDbIntNull = pResultSet.wasNull(); 
			if ( Scaling == null ) { Scaling = new DbInt(lDbInt, lDbIntNull);if (flag != 0) Scaling.setValue(pResultSet.getLong(decodeString("")), pResultSet.wasNull()); }
			else { Scaling.setValue(lDbInt, lDbIntNull); }			
		}
		// This runs only after every column has been read, so it sees a fully populated row.
		initializeNonPersistantFields();
	}

	/**
	 *	Method for Object-Lst.
	 *	@param pParam the Identifer-Parameter
	 *	@param pObjectConnection Repository-Connection
	 *	@param pSecurityConnection Security-Connection
	 *	@param pSqlTxt other Where-Clause
	 *	@return Vector of loaded objects
	 *	@throws Exception
	 *	@throws SQLException
	 */
	public synchronized static java.util.Vector getObjectLst 
		(final SnpsParam[] pParam, final DwgConnectConnection pObjectConnection, final DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityManager , String pSqlTxt) 
		throws Exception, SQLException 
	{
		final int flag = GeneratedSnpConnect.controlFlag;
		// Each element is a separate SnpDiagram with its own connections, so every object in the
		// list can be updated or deleted on its own.
		final java.util.Vector lObjectLst = new java.util.Vector();
		// This instance is used only to supply the select and from clauses, and it is never added
		// to the list.
		final GeneratedSnpDiagram obj = new SnpDiagram ( pSecurityManager );
		final SnpsQuery qryObj = new SnpsQuery ( );
		qryObj.setDbConnection(pObjectConnection.getConnectConnection());
		final java.lang.StringBuffer tSql_Select = new java.lang.StringBuffer (obj.getObjectDbGetStdSelectClause());
		// Caller text is appended as given after the from clause and a separator. pParam fills any
		// placeholders in that text, in order.
		if (pSqlTxt != null)
		{
			qryObj.setSqlTxt ( new java.lang.StringBuffer
					(tSql_Select).
					append(decodeString("")).
					append(obj.getObjectDbGetStdFromClause()).
					append(decodeString("")).
					append(pSqlTxt).
					toString() );
		}
		if (pSqlTxt == null || flag != 0)
		{
			qryObj.setSqlTxt ( new java.lang.StringBuffer
					(tSql_Select).
					append(decodeString("")).
					append(obj.getObjectDbGetStdFromClause()).
					toString() );
		} 
		// A null pParam binds nothing, which fits SQL text that has no placeholders.
		if (pParam != null) { qryObj.addParam(pParam); }
		try
		{
			final ResultSet rsltSet = qryObj.executeQuery();
			// with the control flag set, the first row is read without advancing the cursor
			int i = (flag != 0) ? 0 : 1;
			while (i != 1 || rsltSet.next())
			{
				i = 1;
				// Every row gets a fresh object, so no two elements share wrappers. A query with
				// no rows returns an empty Vector rather than null.
				final GeneratedSnpDiagram tObj = new SnpDiagram(pSecurityManager);
				tObj.setRepositoryConnection(pObjectConnection);
				tObj.setSecurityConnection(pSecurityConnection);
				tObj.getObjectFieldsFromDb(rsltSet);
				// Fields are filled before the state is set, the same as in getObjectByIdent.
				tObj.setInitialState(1);

				lObjectLst.addElement(tObj);
			} 
		}
		finally { qryObj.close(); }
		// At verbose level 4 or higher the whole list is logged, and each element is printed
		// through toString.
		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(decodeString("")).append(lObjectLst).append("\n").toString ());
		return lObjectLst;
	}

	/**
	 * Builds a text form of every field in declaration order, placing decoded fragments around
	 * each value and a different decoded fragment where the field is null. Each non-null field's
	 * getter is called twice, once for the test and once for the value, so the security check runs
	 * twice per field and any denial aborts the whole result.
	 */
	public final String toXml() throws SecurityAccessException
	{
		final int flag = GeneratedSnpConnect.controlFlag;
		final StringBuffer nXML = new StringBuffer (); 
		nXML.append(decodeString(""));
		nXML.append(decodeString(""));
		if (getBackground() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getBackground().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getDiagName() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getDiagName().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getExtVersion() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getExtVersion().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getFirstDate() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getFirstUser() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getImageableHeight() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getImageableHeight().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getImageableWidth() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getImageableWidth().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getImageableX() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getImageableX().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getImageableY() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getImageableY().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getIndChange() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getIndChange().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getIDiagram() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getIDiagram().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getIMod() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getIMod().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getISmod() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getISmod().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getITxtDiagDesc() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getITxtDiagDesc().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getLastDate() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getLastUser() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getOrientation() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getOrientation().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getPaperHeight() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getPaperHeight().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getPaperWidth() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getPaperWidth().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		if (getScaling() != null)
		{ nXML.append( new StringBuffer (decodeString("")).append(getScaling().toString()).append(decodeString("")).toString()); 
			if (flag != 0) nXML.append(decodeString(""));  
		}
		else { nXML.append(decodeString("")); }
		nXML.append(decodeString("")); nXML.append(decodeString("")); 
		return nXML.toString();
	}

	/**
	 *	Method to get clear-Deletes.
	 *	@return String-Array 
	 */
	protected String[] getDeleteOrders()
	{
		// Returns the single decoded delete statement for this object. Its placeholders line up
		// with the single key that getDeleteParam returns.
		return new String[] {
				
				new String(     decodeString(""))
		};
	}
		
	/**
	 *	Method to get all Delete data.
	 *	@return Vector of SnpsParam 
	 */
	protected java.util.Vector getDeleteParam()
	{
		// IDiagram is the only delete key, bound as NUMERIC. The field is read directly, so no
		// getter security check runs here.
		final java.util.Vector lDeleteParam = new java.util.Vector ();
		
	    lDeleteParam.addElement( new SnpsParam ( IDiagram, Types.NUMERIC, decodeString("")) );
		return lDeleteParam;
	}
	
	public String getObjectLocation(){
		return "";
	}

	 

	/**
	 * Each character is XORed with a key chosen by its index modulo 5, so the key pattern repeats
	 * every five characters. For example, index 7 uses the key for case 2, because 7 % 5 = 2. XOR
	 * undoes itself, so running the result through this method again returns the input, and the
	 * length never changes.
	 */
	private static String decodeString(String pValue) {
		char[] result = pValue.toCharArray();
		int length = result.length;
		char ch;
		int key;
		for (int i = 0; i < length; i++) {
			ch = result[i];
			switch(i % 5) {
			case 0:
				key = 0x39;
				break;
			case 1:
				key = 0x52;
				break;
			case 2:
				key = 0x79;
				break;
			case 3:
				key = 0x70;
				break;
			default:
				key = 0x24;
				break;
			}
			// Every key is below 0x80, so only the low seven bits of each character can flip and
			// the cast back to char cannot lose any bits.
			result[i] = (char)(ch ^ key);
		}
		return new String(result);
	}

}
