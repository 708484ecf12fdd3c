/*
 * Holds the columns of one stored record as fields behind security-checked accessors, and moves
 * them between memory and the repository through SnpsQuery. The static finders getObjectByIdent
 * and getObjectLst create concrete SnpPopCol objects, attach the repository and security
 * connections, fill them with getObjectFieldsFromDb and mark them with setInitialState(1).
 * updateAction and insertAction bind the fields in a fixed order to statements run on the
 * inherited RepositoryConnection and stamp the user from SecurityToken, so a repository connection
 * must be attached before either is called. IPopCol alone acts as the key for equality, identifier
 * arrays and deletion, while toString and toXml render every field between decoded literals.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPopCol;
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
import java.util.Vector;

/**
 * Abstract base whose fields mirror one stored record; the static finders below always build the
 * concrete SnpPopCol, and equals accepts only SnpPopCol instances, so record-specific behaviour
 * lives in that subclass while the persistence steps stay here.
 */
public  abstract class GeneratedSnpPopCol	extends DwgObject
	implements Editable, Insertable, Labeled, Updatable, Deletable
{	
  
	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// Attributes                                                            //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
              
    protected String    CheckNotNull ;
    /**
     * Text and flag columns are plain Strings that start null; getObjectFieldsFromDb overwrites
     * each with ResultSet.getString, which gives null for SQL NULL, and the write actions bind
     * them as VARCHAR.
     */
    protected String    ColName ;
    protected String    ExeDb ;
    /**
     * FirstDate and FirstUser are filled only by database reads, the copy constructor or their
     * setters; neither updateAction nor insertAction binds them as parameters.
     */
    protected Timestamp FirstDate ;
    protected String    FirstUser ;
    protected String    IndEnable ;
    protected String    IndIns ;
    protected String    IndKeyUpd ;
    protected String    IndUd1 ;
    protected String    IndUd2 ;
    protected String    IndUd3 ;
    protected String    IndUd4 ;
    protected String    IndUd5 ;
    protected String    IndUpd ;
    /**
     * Numeric columns are DbInt wrappers built from a long plus the wasNull flag; they start as
     * default-constructed instances, so a fresh object can bind them without a null check, though
     * a setter may later replace them with null.
     */
    protected DbInt     ICol = new DbInt() ;
    protected DbInt     IPop = new DbInt() ;
    /**
     * IPopCol is the only key this class uses: equals, getObjectIdentfiers, setObjectIdentfiers
     * and getDeleteParam all work on it alone.
     */
    protected DbInt     IPopCol = new DbInt() ;
    protected DbInt     ISourceTab = new DbInt() ;
    protected DbInt     ISrcSet = new DbInt() ;
    /**
     * DbITxt fields are read the same way as DbInt ones, from a long and a null flag, and can also
     * be set from a DbInt through the overloaded setters.
     */
    protected DbITxt    ITxtMap  = new DbITxt() ;
    protected DbITxt    ITxtMapTxt  = new DbITxt() ;
    /**
     * LastDate is bound in updateAction and handed to addLastDateLockIntegrityParams; when
     * isLastDateLockIntegrity() holds and it is non-null, updateAction also appends an extra
     * decoded fragment to its statement.
     */
    protected Timestamp LastDate ;
    /**
     * LastUser is replaced with the session user name after a successful updateAction; the value
     * bound in that statement comes from SecurityToken, not from this field.
     */
    protected String    LastUser ;
    protected DbInt     Longc = new DbInt() ;
    protected DbInt     Scalec = new DbInt() ;
    protected String    SourceDt ;
        
	protected static final String MSG_SNPPOPCOL_NOT_EXIST = "" ;
  
	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// Constructors                                                          //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
  
    public GeneratedSnpPopCol(
        DwgSecurityManager agentSecuriteC)
        throws SecurityAccessException
    {
        // Fields keep their initializers; a repository connection must be set before insertAction
        // or updateAction, since both take their JDBC connection and date function from it.
        super(agentSecuriteC);
    }

	public GeneratedSnpPopCol(GeneratedSnpPopCol src)
	{
		// The superclass copy runs first; with a null source the new object keeps its field
		// initializers, so its DbInt and DbITxt fields are fresh instances and its Strings are
		// null.
		super(src) ;
		if(null == src) return ;

        // Each field is copied only when the source holds a non-null value, so a null source field
        // leaves the initializer in place; for example a source whose ICol is null yields a copy
        // with a new default DbInt, not null. Strings are shared because they are immutable.
        if(null != src.CheckNotNull) CheckNotNull = src.CheckNotNull ;
        if(null != src.ColName) ColName = src.ColName ;
        if(null != src.ExeDb) ExeDb = src.ExeDb ;
        // Timestamps get a new object built from getTime, so later changes to one object's date do
        // not reach the other.
        if(null != src.FirstDate) FirstDate = new Timestamp(src.FirstDate.getTime()) ;
        if(null != src.FirstUser) FirstUser = src.FirstUser ;
        if(null != src.IndEnable) IndEnable = src.IndEnable ;
        if(null != src.IndIns) IndIns = src.IndIns ;
        if(null != src.IndKeyUpd) IndKeyUpd = src.IndKeyUpd ;
        if(null != src.IndUd1) IndUd1 = src.IndUd1 ;
        if(null != src.IndUd2) IndUd2 = src.IndUd2 ;
        if(null != src.IndUd3) IndUd3 = src.IndUd3 ;
        if(null != src.IndUd4) IndUd4 = src.IndUd4 ;
        if(null != src.IndUd5) IndUd5 = src.IndUd5 ;
        if(null != src.IndUpd) IndUpd = src.IndUpd ;
        // DbInt and DbITxt values are rebuilt through their copy constructors, so the copy holds
        // different wrapper instances from the source.
        if(null != src.ICol) ICol = new DbInt(src.ICol) ;
        if(null != src.IPop) IPop = new DbInt(src.IPop) ;
        if(null != src.IPopCol) IPopCol = new DbInt(src.IPopCol) ;
        if(null != src.ISourceTab) ISourceTab = new DbInt(src.ISourceTab) ;
        if(null != src.ISrcSet) ISrcSet = new DbInt(src.ISrcSet) ;
        if(null != src.ITxtMap) ITxtMap = new DbITxt(src.ITxtMap) ;
        if(null != src.ITxtMapTxt) ITxtMapTxt = new DbITxt(src.ITxtMapTxt) ;
        if(null != src.LastDate) LastDate = new Timestamp(src.LastDate.getTime()) ;
        if(null != src.LastUser) LastUser = src.LastUser ;
        if(null != src.Longc) Longc = new DbInt(src.Longc) ;
        if(null != src.Scalec) Scalec = new DbInt(src.Scalec) ;
        if(null != src.SourceDt) SourceDt = src.SourceDt ;
                                        
	}

	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// Getters                                                               //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
      
	public String getCheckNotNull()
		throws SecurityAccessException
	{
		// Every getter runs getterSecurityControl before reading, so a refused check throws
		// SecurityAccessException and returns nothing; toXml and both write actions read through
		// these getters and so run the check once per call.
		getterSecurityControl() ;
		return CheckNotNull ;
	}
      
	public String getColName()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return ColName ;
	}
      
	public String getExeDb()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return ExeDb ;
	}
      
	public Timestamp getFirstDate()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return FirstDate ;
	}
      
	public String getFirstUser()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return FirstUser ;
	}
      
	public String getIndEnable()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IndEnable ;
	}
      
	public String getIndIns()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IndIns ;
	}
      
	public String getIndKeyUpd()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IndKeyUpd ;
	}
      
	public String getIndUd1()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IndUd1 ;
	}
      
	public String getIndUd2()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IndUd2 ;
	}
      
	public String getIndUd3()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IndUd3 ;
	}
      
	public String getIndUd4()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IndUd4 ;
	}
      
	public String getIndUd5()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IndUd5 ;
	}
      
	public String getIndUpd()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IndUpd ;
	}
      
	public DbInt getICol()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		// Returns the stored wrapper itself; since getObjectFieldsFromDb refills existing wrappers
		// with setValue, a reference obtained here also shows values from later reads of the same
		// object.
		return ICol ;
	}
      
	public DbInt getIPop()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IPop ;
	}
      
	public DbInt getIPopCol()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return IPopCol ;
	}
      
	public DbInt getISourceTab()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return ISourceTab ;
	}
      
	public DbInt getISrcSet()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return ISrcSet ;
	}
      
	public DbITxt getITxtMap()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return ITxtMap ;
	}
      
	public DbITxt getITxtMapTxt()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return ITxtMapTxt ;
	}
      
	public Timestamp getLastDate()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return LastDate ;
	}
      
	public String getLastUser()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return LastUser ;
	}
      
	public DbInt getLongc()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return Longc ;
	}
      
	public DbInt getScalec()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return Scalec ;
	}
      
	public String getSourceDt()
		throws SecurityAccessException
	{
		getterSecurityControl() ;
		return SourceDt ;
	}
      
	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// Setters                                                               //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
      
	public void setCheckNotNull(String val)
		throws SecurityAccessException
	{
		// Setters run setterSecurityControl first, so a refused check leaves the field unchanged;
		// the value is stored as given, without copying or null checks.
		setterSecurityControl() ;
		CheckNotNull = val ;
	}
      
	public void setColName(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		ColName = val ;
	}
      
	public void setExeDb(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		ExeDb = val ;
	}
      
	public void setFirstDate(Timestamp val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		FirstDate = val ;
	}
      
	public void setFirstUser(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		FirstUser = val ;
	}
      
	public void setIndEnable(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IndEnable = val ;
	}
      
	public void setIndIns(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IndIns = val ;
	}
      
	public void setIndKeyUpd(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IndKeyUpd = val ;
	}
      
	public void setIndUd1(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IndUd1 = val ;
	}
      
	public void setIndUd2(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IndUd2 = val ;
	}
      
	public void setIndUd3(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IndUd3 = val ;
	}
      
	public void setIndUd4(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IndUd4 = val ;
	}
      
	public void setIndUd5(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IndUd5 = val ;
	}
      
	public void setIndUpd(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IndUpd = val ;
	}
      
	public void setICol(DbInt val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		// A null stored here is tolerated by getObjectFieldsFromDb, which builds a new DbInt when
		// the field is null, but until then toXml takes its null branch and the write actions bind
		// null.
		ICol = val ;
	}
      
	public void setIPop(DbInt val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IPop = val ;
	}
      
	public void setIPopCol(DbInt val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		IPopCol = val ;
	}
      
	public void setISourceTab(DbInt val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		ISourceTab = val ;
	}
      
	public void setISrcSet(DbInt val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		ISrcSet = val ;
	}
      
	public void setITxtMap(DbITxt val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		ITxtMap = val ;
	}
      
	public void setITxtMap(DbInt val)
		throws SecurityAccessException
	{
		// Wraps the DbInt in a new DbITxt and delegates, so the security check runs once, inside
		// the DbITxt overload.
		setITxtMap(new DbITxt(val)) ;
	}
      
	public void setITxtMapTxt(DbITxt val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		ITxtMapTxt = val ;
	}
      
	public void setITxtMapTxt(DbInt val)
		throws SecurityAccessException
	{
		// Same wrapping as the ITxtMap overload: the DbInt is converted and the check runs in the
		// DbITxt setter.
		setITxtMapTxt(new DbITxt(val)) ;
	}
      
	public void setLastDate(Timestamp val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		LastDate = val ;
	}
      
	public void setLastUser(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		LastUser = val ;
	}
      
	public void setLongc(DbInt val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		Longc = val ;
	}
      
	public void setScalec(DbInt val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		Scalec = val ;
	}
      
	public void setSourceDt(String val)
		throws SecurityAccessException
	{
		setterSecurityControl() ;
		SourceDt = val ;
	}
      
	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// toString                                                              //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
    
    public final String toString()
    {
    	// Joins every field, in declaration order, between decoded separator literals; fields are
    	// read directly rather than through the getters, so no security check runs, and
    	// StringBuffer writes a null field as the text null. The method is final, so subclasses
    	// cannot change this format.
    	return new String(new StringBuffer(decodeText(""))
			.append(CheckNotNull)
			.append(decodeText(""))
			.append(ColName)
			.append(decodeText(""))
			.append(ExeDb)
			.append(decodeText(""))
			.append(FirstDate)
			.append(decodeText(""))
			.append(FirstUser)
			.append(decodeText(""))
			.append(IndEnable)
			.append(decodeText(""))
			.append(IndIns)
			.append(decodeText(""))
			.append(IndKeyUpd)
			.append(decodeText(""))
			.append(IndUd1)
			.append(decodeText(""))
			.append(IndUd2)
			.append(decodeText(""))
			.append(IndUd3)
			.append(decodeText(""))
			.append(IndUd4)
			.append(decodeText(""))
			.append(IndUd5)
			.append(decodeText(""))
			.append(IndUpd)
			.append(decodeText(""))
			.append(ICol)
			.append(decodeText(""))
			.append(IPop)
			.append(decodeText(""))
			.append(IPopCol)
			.append(decodeText(""))
			.append(ISourceTab)
			.append(decodeText(""))
			.append(ISrcSet)
			.append(decodeText(""))
			.append(ITxtMap)
			.append(decodeText(""))
			.append(ITxtMapTxt)
			.append(decodeText(""))
			.append(LastDate)
			.append(decodeText(""))
			.append(LastUser)
			.append(decodeText(""))
			.append(Longc)
			.append(decodeText(""))
			.append(Scalec)
			.append(decodeText(""))
			.append(SourceDt)
			.toString()) ;
    }
    
	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// getObjectByIdent                                                      //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
  
	public static synchronized DwgObject getObjectByIdent(
		SnpsParam[] ident,
		DwgConnectConnection connexion,
		DwgConnectConnection connexionC,
		DwgSecurityManager agentSecuriteC)
		throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{	
		// The method is static synchronized, so all callers share the class lock and run one at a
		// time. The result is always a concrete SnpPopCol tied to both connections before any
		// query runs.
		SnpPopCol 	rc = new SnpPopCol(agentSecuriteC) ;
		rc.setRepositoryConnection(connexion) ;
		rc.setSecurityConnection(connexionC) ;
		// The query runs on the repository connection's JDBC connection; the security connection
		// is only stored on rc for later use.
		SnpsQuery q = new SnpsQuery() ;
		q.setDbConnection(connexion.getConnectConnection()) ;
		// SELECT, FROM and WHERE text come from instance methods called on rc, so overrides in
		// SnpPopCol take effect here.
		q.setSqlTxt(new StringBuffer(String.valueOf(rc.getObjectDbGetStdSelectClause()))        
			.append(decodeText(""))
			.append(rc.getObjectDbGetStdFromClause())
			.append(decodeText(""))
			.append(rc.getObjectDbGetStdWhereClause())
			.toString()) ;
		// The values in ident are bound as given; their count and order must match the
		// placeholders in the WHERE text.
		q.addParam(ident) ;
		try
		{
			ResultSet cur = q.executeQuery() ;
			// Only the first row is read; a lookup matching no row throws
			// SnpsInexistantObjectException, and any further rows are ignored.
			if(cur.next())
			{	rc.getObjectFieldsFromDb(cur) ;
				// State 1 is set only after every field has been loaded from the row.
				rc.setInitialState(1) ;
				if(GeneratedSnpConnect.setupFlag != 0)
				{
					throw new SnpsInexistantObjectException(decodeText("")) ;
				}
			}
			else
			{
				throw new SnpsInexistantObjectException(decodeText("")) ;
			}	
		
		}
		finally
		{
			// The query is closed whether the read succeeds or throws, including when the
			// not-found exception leaves the try block.
			q.close() ;
		}	
    	// At verbose level 4 or above the loaded object is logged through toString.
    	if(SnpsObject.VerboseLevel >= 4)
			SnpsObject.log (new StringBuffer(decodeText("")).append(rc).append("\n").toString()) ;
		return rc ;
	}

	/**
	 * Clause providers used by the finders; they are protected and non-final, so SnpPopCol may
	 * replace the statement text.
	 */
	protected String getObjectDbGetStdSelectClause()	{return decodeText("") ;}
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()	{return decodeText("") ;}
	protected String getObjectDbGetStdFromClause()		{return decodeText("") ;}
	protected String getObjectDbGetStdWhereClause()		{return decodeText("") ;}
		
	////////////////////////////////////////////////////////////////////////////
	//////////                                                      ////////////
	//////////            Identification "virtuelle"                ////////////
	//////////                                                      ////////////
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Retourne les entites de la clef metier de l'entite.
	 * 
	 * @return le tableau de la clef metier
	 */

 	public SnpsParam[] getObjectIdentfiers()
	{
		// Type code 2 is the code this file uses for every DbInt and DbITxt parameter and the one
		// setObjectIdentfiers checks, so the array returned here can be passed straight back to
		// it. The IPopCol wrapper itself, not a copy, goes into the parameter.
		return new SnpsParam[] 
			{ new SnpsParam(IPopCol,2, decodeText("")) };
	}

	/**
	 * Positionne les entites de la clef metier de l'entite.
	 */

	protected final void setObjectIdentfiers(SnpsParam[] params)
		throws SecurityAccessException
	{
		// Anything other than exactly one parameter of type 2 is ignored with no error; a null
		// array throws NullPointerException at params.length, and a raw value that is not a DbInt
		// fails the cast.
		if( params.length != 1 || params[0].getType() != 2) return;
		// The key goes through setIPopCol, so setterSecurityControl applies and a refused check
		// leaves IPopCol unchanged.
		setIPopCol((DbInt)params[0].getRawValue()) ;
	}

	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// updateAction                                                          //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
  	
	public final void updateAction()
		throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
	{
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(RepositoryConnection.getConnectConnection());
		// The SQL text embeds the date function of the repository's technology between decoded
		// literals, so the timestamp comes from the database rather than from LastDate.
		String requete = new StringBuffer(decodeText(""))
			.append(((SnpTechno)(RepositoryConnection.getLinkConnectTechno().getInstance())).getDateFct())
			.append(decodeText(""))
			.toString() ;
		// With lock integrity on and a known LastDate, an extra decoded fragment is appended;
		// addLastDateLockIntegrityParams below supplies its values, so the two must stay in step.
		if( isLastDateLockIntegrity() && LastDate != null )
		{
			requete += new StringBuffer(decodeText(""))
				.toString() ;
		}
		q.setSqlTxt(requete) ;

		// Parameters bind in this exact order, which must match the placeholders in the statement
		// text; moving one line shifts every later value onto the wrong column. Twenty-four values
		// are bound here, two more than insertAction: LastDate and the session user.
		q.addParam(getCheckNotNull(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getColName(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getExeDb(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getIndEnable(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getIndIns(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getIndKeyUpd(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getIndUd1(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getIndUd2(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getIndUd3(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getIndUd4(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getIndUd5(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getIndUpd(),Types.VARCHAR,decodeText("")) ;
		// Code 2 is used for all DbInt and DbITxt values, including IPopCol, which is bound here
		// among the other columns rather than separately.
		q.addParam(getICol(),2,decodeText("")) ;
		q.addParam(getIPop(),2,decodeText("")) ;
		q.addParam(getIPopCol(),2,decodeText("")) ;
		q.addParam(getISourceTab(),2,decodeText("")) ;
		q.addParam(getISrcSet(),2,decodeText("")) ;
		q.addParam(getITxtMap(),2,decodeText("")) ;
		q.addParam(getITxtMapTxt(),2,decodeText("")) ;
		q.addParam(getLastDate(),Types.TIMESTAMP,decodeText("")) ;
		// The session user name from SecurityToken is bound in place of the LastUser field.
		q.addParam(SecurityToken.getUserName(),Types.VARCHAR,decodeText("")) ;
		q.addParam(getLongc(),2,decodeText("")) ;
		q.addParam(getScalec(),2,decodeText("")) ;
		q.addParam(getSourceDt(),Types.VARCHAR,decodeText("")) ;		
		// Lock-integrity parameters come last, after all column values, matching the fragment
		// appended at the end of the text.
		addLastDateLockIntegrityParams(q, getLastDate()) ;		
		int retour;
		try
		{
			// The affected row count is kept for the check below; the query closes even if
			// execution throws.
			retour = q.executeUpdate();
		}
		finally
		{
			q.close() ;
		}
		// Any count other than one, such as zero when no row matches, raises ExecutionException2
		// and leaves LastUser untouched.
		if(retour != 1)
		{
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		}
		// Only LastUser is refreshed in memory; LastDate keeps the value it had before the update.
		setLastUser(SecurityToken.getUserName());
	}
    
	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// insertAction                                                          //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
  	
	public final void insertAction()
		throws SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(RepositoryConnection.getConnectConnection());
		// The date function appears twice, and the session user name twice, in the text itself;
		// the name passes through GeneratedSnpUserProf.quoteSqlLiteral instead of being bound, and
		// the FirstDate, FirstUser, LastDate and LastUser fields are not used.
		q.setSqlTxt(new StringBuffer(decodeText(""))
			.append(((SnpTechno)(RepositoryConnection.getLinkConnectTechno().getInstance())).getDateFct())
			.append(decodeText(""))
			.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
			.append(decodeText(""))
			.append(((SnpTechno)(RepositoryConnection.getLinkConnectTechno().getInstance())).getDateFct())
			.append(decodeText(""))
			.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
			.append(decodeText(""))
			.toString());
		// Twenty-two column values are bound in this order, which must match the placeholders;
		// unlike updateAction there is no LastDate or user parameter.
		q.addParam(getCheckNotNull(),Types.VARCHAR,decodeText(""));
		q.addParam(getColName(),Types.VARCHAR,decodeText(""));
		q.addParam(getExeDb(),Types.VARCHAR,decodeText(""));
		q.addParam(getIndEnable(),Types.VARCHAR,decodeText(""));
		q.addParam(getIndIns(),Types.VARCHAR,decodeText(""));
		q.addParam(getIndKeyUpd(),Types.VARCHAR,decodeText(""));
		q.addParam(getIndUd1(),Types.VARCHAR,decodeText(""));
		q.addParam(getIndUd2(),Types.VARCHAR,decodeText(""));
		q.addParam(getIndUd3(),Types.VARCHAR,decodeText(""));
		q.addParam(getIndUd4(),Types.VARCHAR,decodeText(""));
		q.addParam(getIndUd5(),Types.VARCHAR,decodeText(""));
		q.addParam(getIndUpd(),Types.VARCHAR,decodeText(""));
		q.addParam(getICol(),2,decodeText(""));
		q.addParam(getIPop(),2,decodeText(""));
		q.addParam(getIPopCol(),2,decodeText(""));
		q.addParam(getISourceTab(),2,decodeText(""));
		q.addParam(getISrcSet(),2,decodeText(""));
		q.addParam(getITxtMap(),2,decodeText(""));
		q.addParam(getITxtMapTxt(),2,decodeText(""));
		q.addParam(getLongc(),2,decodeText(""));
		q.addParam(getScalec(),2,decodeText(""));
		q.addParam(getSourceDt(),Types.VARCHAR,decodeText(""));
		try
		{
			// The affected row count is not checked here, unlike updateAction.
			q.executeUpdate();
		}
		finally
		{
			q.close() ;
		}

	}

	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// equals                                                                //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
	
	public boolean equals(Object obj)
	{
		// Only SnpPopCol instances can be equal, so another subclass of GeneratedSnpPopCol never
		// is; the comparison then uses IPopCol alone through equalsNullSafe, so two objects with
		// the same key but different other columns are equal.
		if(obj == null || !(obj instanceof SnpPopCol))
			return false;
		return SnpsTools.equalsNullSafe(IPopCol, ( (GeneratedSnpPopCol)obj).IPopCol); 
	}

	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// getObjectFieldsFromDb                                                 //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
  
	protected final void getObjectFieldsFromDb(ResultSet cur)
		throws Exception, SQLException
	{	
		int setupFlag = GeneratedSnpConnect.setupFlag ;
		// Columns are read by decoded names rather than positions, so the SELECT text may list
		// them in any order as long as each name is present.
		CheckNotNull = cur.getString(decodeText("")) ;
		ColName = cur.getString(decodeText("")) ;
		ExeDb = cur.getString(decodeText("")) ;
		FirstDate = cur.getTimestamp(decodeText("")) ;
		FirstUser = cur.getString(decodeText("")) ;
		IndEnable = cur.getString(decodeText("")) ;
		IndIns = cur.getString(decodeText("")) ;
		IndKeyUpd = cur.getString(decodeText("")) ;
		IndUd1 = cur.getString(decodeText("")) ;
		IndUd2 = cur.getString(decodeText("")) ;
		IndUd3 = cur.getString(decodeText("")) ;
		IndUd4 = cur.getString(decodeText("")) ;
		IndUd5 = cur.getString(decodeText("")) ;
		IndUpd = cur.getString(decodeText("")) ;
		// Each numeric field reuses its existing wrapper through setValue and builds a new one
		// only when a setter stored null. wasNull must be called right after getLong, since JDBC
		// reports on the last column read; getLong returns 0 for SQL NULL, so the flag is what
		// tells a stored 0 from NULL.
		if(ICol == null)
		{
			ICol = new DbInt(cur.getLong(decodeText("")), cur.wasNull());
			if(setupFlag != 0)
			{
			ICol.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		}
		else
		{
		ICol.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		if(IPop == null)
		{
			IPop = new DbInt(cur.getLong(decodeText("")), cur.wasNull());
			if(setupFlag != 0)
			{
			IPop.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		}
		else
		{
		IPop.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		if(IPopCol == null)
		{
			IPopCol = new DbInt(cur.getLong(decodeText("")), cur.wasNull());
			if(setupFlag != 0)
			{
			IPopCol.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		}
		else
		{
		IPopCol.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		if(ISourceTab == null)
		{
			ISourceTab = new DbInt(cur.getLong(decodeText("")), cur.wasNull());
			if(setupFlag != 0)
			{
			ISourceTab.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		}
		else
		{
		ISourceTab.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		if(ISrcSet == null)
		{
			ISrcSet = new DbInt(cur.getLong(decodeText("")), cur.wasNull());
			if(setupFlag != 0)
			{
			ISrcSet.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		}
		else
		{
		ISrcSet.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		if(ITxtMap == null)
		{
			ITxtMap = new DbITxt(cur.getLong(decodeText("")), cur.wasNull());
			if(setupFlag != 0)
			{
			ITxtMap.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		}
		else
		{
		ITxtMap.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		if(ITxtMapTxt == null)
		{
			ITxtMapTxt = new DbITxt(cur.getLong(decodeText("")), cur.wasNull());
			if(setupFlag != 0)
			{
			ITxtMapTxt.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		}
		else
		{
		ITxtMapTxt.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		LastDate = cur.getTimestamp(decodeText("")) ;
		LastUser = cur.getString(decodeText("")) ;
		if(Longc == null)
		{
			Longc = new DbInt(cur.getLong(decodeText("")), cur.wasNull());
			if(setupFlag != 0)
			{
			Longc.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		}
		else
		{
		Longc.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		if(Scalec == null)
		{
			Scalec = new DbInt(cur.getLong(decodeText("")), cur.wasNull());
			if(setupFlag != 0)
			{
			Scalec.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		}
		else
		{
		Scalec.setValue(cur.getLong(decodeText("")),
			cur.wasNull()) ;
		}
		SourceDt = cur.getString(decodeText("")) ;
		// initializeNonPersistantFields runs only after every column is set, so it sees the
		// complete row.
		initializeNonPersistantFields();
	}

	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// getObjectLst                                                          //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
  
	public static synchronized Vector getObjectLst(
		SnpsParam[] params,       
		DwgConnectConnection connexion,
		DwgConnectConnection connexionC,
		DwgSecurityManager agentSecuriteC,
		String whereClause)
		throws Exception, SQLException
	{	
		int setupFlag = GeneratedSnpConnect.setupFlag ;
		Vector vec = new Vector() ;
		// This first instance only supplies the SELECT and FROM text; each row later gets its own
		// new SnpPopCol.
		SnpPopCol obj = new SnpPopCol(agentSecuriteC) ;
		SnpsQuery q = new SnpsQuery() ;
		// Reads use the repository connection; connexionC is only stored on each result object.
		q.setDbConnection(connexion.getConnectConnection()) ;	
		String selectClause = obj.getObjectDbGetStdSelectClause() ;
		String query = null ;
		// A non-null whereClause is appended after the FROM text word for word, so any
		// placeholders it holds must be bound through params; a null clause leaves the statement
		// without a WHERE part.
		if(whereClause != null)
		{
		query = new StringBuffer(String.valueOf(selectClause))        
			.append(decodeText(""))
			.append(obj.getObjectDbGetStdFromClause())
			.append(decodeText(""))
			.append(whereClause).toString() ;
		}
		if(whereClause == null || setupFlag != 0)
		{
		query = new StringBuffer(String.valueOf(selectClause))        
			.append(decodeText(""))
			.append(obj.getObjectDbGetStdFromClause())
			.toString() ;
		}		
		q.setSqlTxt(query) ;			
		// Parameters are bound only when params is non-null.
		if( params != null )
			q.addParam(params);
		try
		{
			ResultSet cur = q.executeQuery() ;
			boolean curNextIsDone = setupFlag != 0 ;
			while( (curNextIsDone == true) || cur.next() )
			{	
				curNextIsDone = false ;
				// Each row gets a fresh object with both connections set, its fields loaded and
				// state 1, so the elements share no wrappers.
				obj = new SnpPopCol(agentSecuriteC) ;
				obj.setRepositoryConnection(connexion) ;
				obj.setSecurityConnection(connexionC) ;
			
				obj.getObjectFieldsFromDb(cur) ;
				obj.setInitialState(1) ;
				vec.addElement(obj) ;
			}
			
		}
		finally
		{
			q.close() ;
		}	
		if(SnpsObject.VerboseLevel >= 4)
			SnpsObject.log (new StringBuffer(decodeText("")).append(vec).append("\n").toString()) ;
		// A query returning no rows yields an empty Vector, never null; the elements are SnpPopCol
		// objects in cursor order.
		return vec ;
	}
  
	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// toXml                                                                 //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////

	public final String toXml()
		throws SecurityAccessException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag ;
		// Builds the text field by field in declaration order; each field is read through its
		// getter, so a refused security check throws SecurityAccessException and no partial text
		// is returned.
		StringBuffer sx = new StringBuffer() ;
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : CheckNotNull
		if(getCheckNotNull() != null)
		{
			// A non-null value is placed between decoded literals using its toString, while a null
			// value gets its own decoded fragment in the else branch; for a non-null field the
			// getter runs twice, so the security check runs twice.
			sx.append(new StringBuffer(decodeText(""))
				.append(getCheckNotNull().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : ColName
		if(getColName() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getColName().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : ExeDb
		if(getExeDb() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getExeDb().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : FirstDate
		if(getFirstDate() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getFirstDate().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : FirstUser
		if(getFirstUser() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getFirstUser().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IndEnable
		if(getIndEnable() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIndEnable().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IndIns
		if(getIndIns() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIndIns().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IndKeyUpd
		if(getIndKeyUpd() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIndKeyUpd().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IndUd1
		if(getIndUd1() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIndUd1().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IndUd2
		if(getIndUd2() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIndUd2().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IndUd3
		if(getIndUd3() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIndUd3().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IndUd4
		if(getIndUd4() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIndUd4().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IndUd5
		if(getIndUd5() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIndUd5().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IndUpd
		if(getIndUpd() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIndUpd().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : ICol
		if(getICol() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getICol().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
		sx.append(decodeText("")) ;
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IPop
		if(getIPop() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIPop().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
		sx.append(decodeText("")) ;
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : IPopCol
		if(getIPopCol() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getIPopCol().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : ISourceTab
		if(getISourceTab() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getISourceTab().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : ISrcSet
		if(getISrcSet() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getISrcSet().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : ITxtMap
		if(getITxtMap() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getITxtMap().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : ITxtMapTxt
		if(getITxtMapTxt() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getITxtMapTxt().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : LastDate
		if(getLastDate() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getLastDate().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : LastUser
		if(getLastUser() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getLastUser().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : Longc
		if(getLongc() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getLongc().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : Scalec
		if(getScalec() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getScalec().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		//Champ : SourceDt
		if(getSourceDt() != null)
		{
			sx.append(new StringBuffer(decodeText(""))
				.append(getSourceDt().toString())
				.append(decodeText(""))
				.toString());
			if(setupFlag != 0)
			{
				sx.append(decodeText(""));
			}
		}
		else
		{
			sx.append(decodeText(""));
		}
		sx.append(decodeText("")) ;
		sx.append(decodeText("")) ;
		
		return sx.toString() ;
	}

	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// getDeleteOrders                                                       //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
  
	protected String[] getDeleteOrders()
	{
		// A single delete statement, paired with the single parameter from getDeleteParam; both
		// key on IPopCol like getObjectIdentfiers.
		return new String[]{new String(decodeText(""))} ;
	}
	
	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// getDeleteParam                                                        //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
  
	protected Vector getDeleteParam()
	{
		Vector vect = new Vector() ;
		// The parameter uses type code 2 and the IPopCol wrapper itself, so the value the wrapper
		// holds when the delete runs is what gets bound.
		vect.addElement( new SnpsParam(IPopCol, 2, decodeText("")));
		return vect ;
	}

	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	// getObjectLocation                                                     //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////
	
	public String getObjectLocation()
	{
		return "" ;
	}

	/**
	 * Decodes an obfuscated literal with a rotating five-byte XOR key.
	 */
	private static String decodeText(String s)
	{
		// Works on a copy of the characters, so the argument string is not changed, and the output
		// always has the same length as the input.
		char[] chars = s.toCharArray() ;
		int length = chars.length ;
		for(int i = 0 ; i < length ; i++)
		{
			int key ;
			// The key depends only on position: index modulo 5 picks one of five fixed values, so
			// index 7 takes the case 2 key and index 5 reuses the case 0 key.
			switch(i % 5)
			{
				case 0 :
					key = 51 ;
					break ;
				case 1 :
					key = 30 ;
					break ;
				case 2 :
					key = 23 ;
					break ;
				case 3 :
					key = 33 ;
					break ;
				default :
					key = 60 ;
					break ;
			}
			// XOR with the same key restores the original character, so applying the routine twice
			// returns the input; every key is below 64, so only the low six bits of a character
			// change.
			chars[i] = (char)(chars[i] ^ key) ;
		}
		return new String(chars) ;
	}
    	
}
