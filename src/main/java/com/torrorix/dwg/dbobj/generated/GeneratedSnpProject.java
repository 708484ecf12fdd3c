/*
 * Maps one project record of a repository database onto a Java object and moves it between the
 * database and memory. The static getObjectByIdent and getObjectLst build SQL from the select,
 * from and where clause methods, run it through an SnpsQuery on the repository connection, and
 * fill new SnpProject instances through getObjectFieldsFromDb before marking them with
 * setInitialState(1). updateAction and insertAction write the fields back as bound parameters,
 * adding the current user from the security token and the date function of the connection's
 * technology. Every public getter and setter first passes the inherited security check, and
 * IProject alone serves as identity for equals, the identifier params and the delete parameters.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.tools.core.SnpsTools;

/**
 * Abstract base for the project record; the static loaders create
 * com.torrorix.dwg.dbobj.SnpProject instances, so callers receive that subclass rather than this
 * type.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class GeneratedSnpProject extends DwgObject
	implements Editable, Insertable, Labeled, Updatable, Deletable
{

    protected java.sql.Timestamp BegVersion;
    protected java.lang.String ExtVersion;
    protected java.sql.Timestamp FirstDate;
    protected java.lang.String FirstUser;
    protected java.lang.String IndChange;
    // The three DbInt fields start as empty holders rather than null, so getObjectFieldsFromDb can
    // refill them in place, while the Timestamp and String fields stay null until they are read or
    // set.
    protected com.torrorix.sql.DbInt IntVersion = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt IProject = new com.torrorix.sql.DbInt();
    protected java.sql.Timestamp LastDate;
    protected java.lang.String LastUser;
    protected java.lang.String ProjectCode;
    protected java.lang.String ProjectName;
    protected com.torrorix.sql.DbInt PrvVersion = new com.torrorix.sql.DbInt();
    protected final static String MSG_SNPPROJECT_NOT_EXIST = "";
    // Creates an empty record tied to a security manager; SecurityAccessException declared by the
    // superclass constructor is passed on unchanged.
    public GeneratedSnpProject(com.torrorix.security.DwgSecurityManager pSecurityManager)
        throws com.torrorix.core.SecurityAccessException
    {
        super(pSecurityManager);
    }
    // Timestamps and DbInt holders are rebuilt so the copy shares no mutable object with the
    // source, while Strings are shared because they are immutable. A null field in the source is
    // skipped, so the copy keeps its own initial value, which for the DbInt fields is the fresh
    // holder made at declaration, not null.
    public GeneratedSnpProject(GeneratedSnpProject pObject) {
        super(pObject);
        // With a null source every field keeps its declared default; super(pObject) has already
        // received the null.
        if (pObject == null) return;
        // getTime yields whole milliseconds, so any nanosecond part of the source Timestamp beyond
        // the millisecond is not carried into the copy.
        if (pObject.BegVersion            !=null) this.BegVersion        =new java.sql.Timestamp (pObject.BegVersion.getTime            ());
        if (pObject.ExtVersion            !=null) this.ExtVersion        =pObject.ExtVersion;
        if (pObject.FirstDate             !=null) this.FirstDate         =new java.sql.Timestamp (pObject.FirstDate.getTime             ());
        if (pObject.FirstUser             !=null) this.FirstUser         =pObject.FirstUser;
        if (pObject.IndChange             !=null) this.IndChange         =pObject.IndChange;
        if (pObject.IntVersion            !=null) this.IntVersion        =new com.torrorix.sql.DbInt (pObject.IntVersion                    );
        if (pObject.IProject              !=null) this.IProject          =new com.torrorix.sql.DbInt (pObject.IProject                      );
        if (pObject.LastDate              !=null) this.LastDate          =new java.sql.Timestamp (pObject.LastDate.getTime              ());
        if (pObject.LastUser              !=null) this.LastUser          =pObject.LastUser;
        if (pObject.ProjectCode           !=null) this.ProjectCode       =pObject.ProjectCode;
        if (pObject.ProjectName           !=null) this.ProjectName       =pObject.ProjectName;
        if (pObject.PrvVersion            !=null) this.PrvVersion        =new com.torrorix.sql.DbInt (pObject.PrvVersion                    );
    }
    // Each getter runs getterSecurityControl before returning the field itself, so reading can
    // throw SecurityAccessException; Timestamp and DbInt values come back by reference, and
    // changing them changes this record.
    public java.sql.Timestamp getBegVersion() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.BegVersion;    }
    public java.lang.String getExtVersion() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.ExtVersion;    }
    public java.sql.Timestamp getFirstDate() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.FirstDate;     }
    public java.lang.String getFirstUser() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.FirstUser;     }
    public java.lang.String getIndChange() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.IndChange;     }
    public com.torrorix.sql.DbInt getIntVersion() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.IntVersion;    }
    public com.torrorix.sql.DbInt getIProject() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.IProject;      }
    public java.sql.Timestamp getLastDate() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.LastDate;      }
    public java.lang.String getLastUser() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.LastUser;      }
    public java.lang.String getProjectCode() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.ProjectCode;   }
    public java.lang.String getProjectName() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.ProjectName;   }
    public com.torrorix.sql.DbInt getPrvVersion() throws com.torrorix.core.SecurityAccessException
    {getterSecurityControl(); return this.PrvVersion;    }
    // Each setter runs setterSecurityControl first and stores the reference as given, null
    // included; a null DbInt later makes getObjectFieldsFromDb allocate a new holder instead of
    // refilling one.
    public void setBegVersion(java.sql.Timestamp pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.BegVersion              = pVal;}
    public void setExtVersion(java.lang.String pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.ExtVersion              = pVal;}
    public void setFirstDate(java.sql.Timestamp pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.FirstDate               = pVal;}
    public void setFirstUser(java.lang.String pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.FirstUser               = pVal;}
    public void setIndChange(java.lang.String pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.IndChange               = pVal;}
    public void setIntVersion(com.torrorix.sql.DbInt pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.IntVersion              = pVal;}
    public void setIProject(com.torrorix.sql.DbInt pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.IProject                = pVal;}
    public void setLastDate(java.sql.Timestamp pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.LastDate                = pVal;}
    public void setLastUser(java.lang.String pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.LastUser                = pVal;}
    public void setProjectCode(java.lang.String pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.ProjectCode             = pVal;}
    public void setProjectName(java.lang.String pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.ProjectName             = pVal;}
    public void setPrvVersion(com.torrorix.sql.DbInt pVal) throws com.torrorix.core.SecurityAccessException
    {setterSecurityControl(); this.PrvVersion               = pVal;}
    // Joins all twelve fields in declaration order with fixed separator texts; a null field
    // appears as the text null, because StringBuffer.append renders null that way. Fields are read
    // directly, so unlike the getters no security check is made.
    public final String toString(){
            return new String(new StringBuffer(decodeText(""))
                .append(BegVersion                           ).append(decodeText(""))
                .append(ExtVersion                           ).append(decodeText(""))
                .append(FirstDate                            ).append(decodeText(""))
                .append(FirstUser                            ).append(decodeText(""))
                .append(IndChange                            ).append(decodeText(""))
                .append(IntVersion                           ).append(decodeText(""))
                .append(IProject                             ).append(decodeText(""))
                .append(LastDate                             ).append(decodeText(""))
                .append(LastUser                             ).append(decodeText(""))
                .append(ProjectCode                          ).append(decodeText(""))
                .append(ProjectName                          ).append(decodeText(""))
                .append(PrvVersion                           )
                .toString());
        }
    // Loads the single record matching pParams. The method is static synchronized, so concurrent
    // calls from several threads run one at a time on the class object.
    public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(
        com.torrorix.sql.SnpsParam[] pParams,
        com.torrorix.dwg.dbobj.DwgConnectConnection pRepositoryConnection,
        com.torrorix.dwg.dbobj.DwgConnectConnection pSecurityConnection,
        com.torrorix.security.DwgSecurityManager pSecurityManager)
        
        throws com.torrorix.core.SnpsInexistantObjectException,
            java.sql.SQLException,
            com.torrorix.core.SecurityAccessException,
            Exception
    {com.torrorix.dwg.dbobj.SnpProject lObject =new com.torrorix.dwg.dbobj.SnpProject (pSecurityManager);
        // Both connections are set before querying, so the returned object carries them for its
        // later update, insert and delete actions.
        lObject.setRepositoryConnection (pRepositoryConnection);
        lObject.setSecurityConnection (pSecurityConnection);
        com.torrorix.sql.SnpsQuery lQuery = new com.torrorix.sql.SnpsQuery();
        lQuery.setDbConnection (pRepositoryConnection.getConnectConnection());
        // The SQL is select + separator + from + separator + where, all taken from the new
        // object's clause methods; pParams supply the values for the where clause, such as the
        // single IProject param built by getObjectIdentfiers.
        lQuery.setSqlTxt(lObject.getObjectDbGetStdSelectClause() + decodeText("") + lObject.getObjectDbGetStdFromClause()+ decodeText("") + lObject.getObjectDbGetStdWhereClause());
        lQuery.addParam(pParams);
        java.sql.ResultSet lResultSet=null;
        try{
            lResultSet = lQuery.executeQuery();
            boolean lFound = false;
            // Only the first row is used; any further rows matched by the where clause are
            // ignored.
            if (lResultSet.next())
            {
                lObject.getObjectFieldsFromDb(lResultSet);
                // The same state value 1 is set by getObjectLst on every row it loads.
                lObject.setInitialState(1);
                lFound = (GeneratedSnpConnect.controlFlowFlag == 0);
            }
            // A missing row raises SnpsInexistantObjectException inside the try, so the finally
            // still closes the query before the exception leaves the method.
            if (!lFound)
                throw (new com.torrorix.core.SnpsInexistantObjectException(decodeText("")));
        }
        finally{
            lQuery.close();
        }
        // At verbose level 4 or above the loaded object is logged through toString, after the
        // query has already been closed.
        if (com.torrorix.core.SnpsObject.VerboseLevel >= 4){
            com.torrorix.core.SnpsObject.log(new StringBuffer(decodeText("")).append(lObject).append("\n").toString());
        }
        return lObject;
    }
    // These clause providers feed getObjectByIdent and getObjectLst, which call them on a freshly
    // built instance before any field has been loaded.
    protected String getObjectDbGetStdSelectClause(){
        return decodeText("");
    }
    protected String getObjectDbGetStdSelectClausePrefixedWithTable(){
        return decodeText("");
    }
    protected String getObjectDbGetStdFromClause(){
        return new String(decodeText(""))
            ;
    }
    protected String getObjectDbGetStdWhereClause(){
        return new String(decodeText(""));
    }
    // Wraps the IProject holder itself in one param of type 2; setObjectIdentfiers accepts the
    // same shape back.
    public com.torrorix.sql.SnpsParam[] getObjectIdentfiers(){
        return new com.torrorix.sql.SnpsParam[]{new com.torrorix.sql.SnpsParam(this.IProject,
            2,
            decodeText(""))
        };
    }
    // Any array that is not exactly one type-2 param is ignored and IProject stays unchanged; an
    // empty array has length 0 and is ignored, while a null array throws NullPointerException at
    // pParams.length. The raw value is cast to DbInt, so a type-2 param holding another class
    // throws ClassCastException.
    protected final void setObjectIdentfiers(com.torrorix.sql.SnpsParam[] pParams)
        throws com.torrorix.core.SecurityAccessException
    {if ((pParams.length == 1) && (pParams[0].getType() == 2)){
            setIProject((com.torrorix.sql.DbInt)pParams[0].getRawValue());
        }
    }
    // Writes the in-memory fields to the repository with one statement run through executeUpdate,
    // binding ten fixed values and then the optional lock-integrity values, and succeeds only when
    // exactly one row is affected.
    public void updateAction()
        throws java.sql.SQLException,
            com.torrorix.core.SecurityAccessException,
            com.torrorix.core.ExecutionException2,
            com.torrorix.sql.SnpsQueryException,
            Exception
    {int lQryResult = 0;
        com.torrorix.sql.SnpsQuery lQuery = new com.torrorix.sql.SnpsQuery();
        lQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
        // The date function of the connection's technology is written into the SQL text itself,
        // not bound as a parameter.
        String lQryStr = decodeText("") + (((com.torrorix.dwg.dbobj.SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()) + decodeText("");
        // The extra condition is appended only when lock integrity is on and LastDate is set; in
        // that case addLastDateLockIntegrityParams has to bind the values that condition needs
        // after the ten fixed params.
        if(this.isLastDateLockIntegrity()){
            if(this.LastDate != null){ // dates can only be compared when LastDate is set
                lQryStr = lQryStr + decodeText("");
            }
        }
        lQuery.setSqlTxt(lQryStr);
        // Type codes match java.sql.Types: 93 TIMESTAMP for Timestamp values, 12 VARCHAR for
        // Strings and 2 NUMERIC for DbInt holders, and each param also carries a decoded name.
        lQuery.addParam(getBegVersion(), 93, decodeText(""));
        lQuery.addParam(getExtVersion(), 12, decodeText(""));
        lQuery.addParam(getIndChange(), 12, decodeText(""));
        lQuery.addParam(getIntVersion(), 2, decodeText(""));
        lQuery.addParam(getIProject(), 2, decodeText(""));
        lQuery.addParam(getLastDate(), 93, decodeText(""));
        // The user value comes from the security token, not from the LastUser field, so whatever
        // LastUser holds in memory is not written; FirstDate and FirstUser are not bound at all.
        lQuery.addParam(this.SecurityToken.getUserName(),12, decodeText(""));
        lQuery.addParam(getProjectCode(), 12, decodeText(""));
        lQuery.addParam(getProjectName(), 12, decodeText(""));
        lQuery.addParam(getPrvVersion(), 2, decodeText(""));
        // Called with LastDate even when it is null, in which case the condition text was not
        // appended; what gets bound then is up to the inherited helper.
        this.addLastDateLockIntegrityParams(lQuery,getLastDate());
        try{
            lQryResult = lQuery.executeUpdate();
        }finally{
            lQuery.close();
        }
        // Zero affected rows, as when nothing matches, or more than one both raise
        // ExecutionException2 with the generic message; the query is already closed by then.
        if (lQryResult != 1)
        {
            throw(new com.torrorix.core.ExecutionException2(MSG_ERROR_GENERIC));
        }
        // LastUser is set to the token's user only after the row-count check passes, so a failed
        // update leaves the in-memory value as it was; LastDate is not refreshed here.
        setLastUser( this.SecurityToken.getUserName() );
    }
    // Inserts the record; unlike updateAction it does not check the affected row count and does
    // not refresh FirstUser, LastUser or any date in memory.
    public void insertAction()
        throws java.sql.SQLException,
            com.torrorix.core.SecurityAccessException,
            com.torrorix.sql.SnpsQueryException,
            Exception
    {com.torrorix.sql.SnpsQuery lQuery = new com.torrorix.sql.SnpsQuery();
        lQuery.setDbConnection (this.RepositoryConnection.getConnectConnection());
        String lQryStr = new String(decodeText(""))
            ;
        // The date function and the user name quoted by GeneratedSnpUserProf.quoteSqlLiteral are
        // written twice into the SQL text as literals; the FirstDate, FirstUser, LastDate and
        // LastUser values of the object are not bound, only the eight params below.
        lQryStr += ((com.torrorix.dwg.dbobj.SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance())
            .getDateFct() + decodeText("") + GeneratedSnpUserProf.quoteSqlLiteral(this.SecurityToken.getUserName()) + decodeText("");
        lQryStr += ((com.torrorix.dwg.dbobj.SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance())
            .getDateFct() + decodeText("") + GeneratedSnpUserProf.quoteSqlLiteral(this.SecurityToken.getUserName()) + decodeText("");
        lQuery.setSqlTxt(lQryStr);
        lQuery.addParam(getBegVersion(), 93, decodeText(""));
        lQuery.addParam(getExtVersion(), 12, decodeText(""));
        lQuery.addParam(getIndChange(), 12, decodeText(""));
        lQuery.addParam(getIntVersion(), 2, decodeText(""));
        lQuery.addParam(getIProject(), 2, decodeText(""));
        lQuery.addParam(getProjectCode(), 12, decodeText(""));
        lQuery.addParam(getProjectName(), 12, decodeText(""));
        lQuery.addParam(getPrvVersion(), 2, decodeText(""));
        try{
            lQuery.executeUpdate();
        }finally{
            lQuery.close();
        }
    }
    // Identity is the IProject holder alone, compared with SnpsTools.equalsNullSafe; null and any
    // object that is not an SnpProject are unequal, whatever their other fields hold.
    public boolean equals(Object pObject){
        if ((pObject == null) || (!(pObject instanceof com.torrorix.dwg.dbobj.SnpProject)))
        {
            return false;
        }
        return SnpsTools.equalsNullSafe(this.IProject, ((GeneratedSnpProject)pObject).IProject);
    }
    // Copies the current row of the ResultSet into the fields by column label, so the caller must
    // already have moved the cursor onto a row. initializeNonPersistantFields runs last, after
    // every persistent field holds the new values.
    protected final void getObjectFieldsFromDb (java.sql.ResultSet lResultSet)
        throws Exception, java.sql.SQLException
    {
        boolean lReadAgain = GeneratedSnpConnect.controlFlowFlag != 0;
        this.BegVersion        = lResultSet.getTimestamp(decodeText(""));
        this.ExtVersion        = lResultSet.getString (decodeText(""));
        this.FirstDate         = lResultSet.getTimestamp(decodeText(""));
        this.FirstUser         = lResultSet.getString (decodeText(""));
        this.IndChange         = lResultSet.getString (decodeText(""));
        if (this.IntVersion == null)        {
            // Java evaluates arguments left to right, so getLong runs before wasNull and wasNull
            // reports on that same column; reading any other column in between would give the
            // wrong null flag.
            this.IntVersion        = new com.torrorix.sql.DbInt(lResultSet.getLong(decodeText("")), lResultSet.wasNull());
            if (lReadAgain) {
                this.IntVersion.setValue(lResultSet.getLong(decodeText("")), lResultSet.wasNull());
            }
        }
        else        {
            // An existing holder is refilled in place, so a reference obtained earlier, for
            // example through getIntVersion or getIProject, sees the new value.
            this.IntVersion.setValue(lResultSet.getLong(decodeText("")), lResultSet.wasNull());
        }
        if (this.IProject == null)        {
            this.IProject          = new com.torrorix.sql.DbInt(lResultSet.getLong(decodeText("")), lResultSet.wasNull());
            if (lReadAgain) {
                this.IProject.setValue(lResultSet.getLong(decodeText("")), lResultSet.wasNull());
            }
        }
        else        {
            this.IProject.setValue(lResultSet.getLong(decodeText("")), lResultSet.wasNull());
        }
        this.LastDate          = lResultSet.getTimestamp(decodeText(""));
        this.LastUser          = lResultSet.getString (decodeText(""));
        this.ProjectCode       = lResultSet.getString (decodeText(""));
        this.ProjectName       = lResultSet.getString (decodeText(""));
        if (this.PrvVersion == null)        {
            this.PrvVersion        = new com.torrorix.sql.DbInt(lResultSet.getLong(decodeText("")), lResultSet.wasNull());
            if (lReadAgain) {
                this.PrvVersion.setValue(lResultSet.getLong(decodeText("")), lResultSet.wasNull());
            }
        }
        else        {
            this.PrvVersion.setValue(lResultSet.getLong(decodeText("")), lResultSet.wasNull());
        }
        initializeNonPersistantFields();
    }
    // Loads every record matched by pWhereClause into a Vector of SnpProject; the only return is
    // that Vector, so an empty result gives an empty Vector, never null. Like getObjectByIdent it
    // is static synchronized on the class.
    public static synchronized java.util.Vector getObjectLst(
        com.torrorix.sql.SnpsParam[] pParams,
        com.torrorix.dwg.dbobj.DwgConnectConnection pRepositoryConnection,
        com.torrorix.dwg.dbobj.DwgConnectConnection pSecurityConnection,
        com.torrorix.security.DwgSecurityManager pSecurityManager,
        String pWhereClause)
        throws Exception,
            java.sql.SQLException
    {boolean lFlowFlagSet = GeneratedSnpConnect.controlFlowFlag != 0;
        java.util.Vector lList = new java.util.Vector();
        // This instance only supplies the clause texts; the variable is reassigned for every row
        // inside the loop.
        com.torrorix.dwg.dbobj.SnpProject lTmpObject =new com.torrorix.dwg.dbobj.SnpProject (pSecurityManager);
        com.torrorix.sql.SnpsQuery lQuery =new com.torrorix.sql.SnpsQuery();
        lQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
        String lSQLStatement = lTmpObject.getObjectDbGetStdSelectClause();
        // With a where clause the SQL is select + separator + from + separator + pWhereClause,
        // with pWhereClause placed into the text unchanged; without one it is select + separator +
        // from, which returns all rows.
        if( pWhereClause != null )
            lQuery.setSqlTxt (lSQLStatement + decodeText("") + lTmpObject.getObjectDbGetStdFromClause()+ decodeText("") + pWhereClause);
        if( pWhereClause == null || lFlowFlagSet )
            lQuery.setSqlTxt (lSQLStatement + decodeText("") + lTmpObject.getObjectDbGetStdFromClause());

        // pParams may be null, in which case nothing is bound, as fits a null pWhereClause with no
        // placeholders.
        if (pParams != null) lQuery.addParam(pParams);

        java.sql.ResultSet lResultSet = null;
        try
        {
            lResultSet = lQuery.executeQuery();

            // when the flag is set, the first row is read before the cursor is advanced
            boolean lDbLoopOverride = lFlowFlagSet;
            while (lDbLoopOverride ||
                        lResultSet.next())
            {
                lDbLoopOverride = false;
                // Each row gets a new object carrying both connections and state 1, the same setup
                // getObjectByIdent gives its single row.
                lTmpObject = new com.torrorix.dwg.dbobj.SnpProject (pSecurityManager);
                lTmpObject.setRepositoryConnection (pRepositoryConnection);
                lTmpObject.setSecurityConnection (pSecurityConnection);
                lTmpObject.getObjectFieldsFromDb(lResultSet);
                lTmpObject.setInitialState(1);

                lList.addElement(lTmpObject);
            }
        }
        finally{
            lQuery.close();
        }
        // At verbose level 4 or above the whole list is logged, each element through its toString.
        if (com.torrorix.core.SnpsObject.VerboseLevel >= 4){
            com.torrorix.core.SnpsObject.log(new StringBuffer(decodeText("")).append(lList).append("\n").toString());
        }
        return lList;
    }
    
    /**
     * fonction de sauvegarde XML
     */
    public final java.lang.String toXml() throws com.torrorix.core.SecurityAccessException
    {	boolean lDbLoopOverride = GeneratedSnpConnect.controlFlowFlag != 0;
    	// Each of the twelve fields yields the same shape: two fixed texts, then either the value
    	// between fixed texts or a separate text when the value is null. Values come through the
    	// getters, so every non-null field runs getterSecurityControl twice, and a
    	// SecurityAccessException midway means nothing is returned.
    	StringBuffer bufResult = new StringBuffer();
        bufResult.append(decodeText(""));
        bufResult.append(decodeText(""));
    	if (getBegVersion() != null)
    	{
			// The Timestamp's own toString supplies the text placed in the output, appended as is.
			bufResult.append(new StringBuffer(decodeText("")).append(getBegVersion().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getExtVersion() != null)
    	{
			bufResult.append(new StringBuffer(decodeText("")).append(getExtVersion().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getFirstDate() != null)
    	{
			bufResult.append(new StringBuffer(decodeText("")).append(getFirstDate().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getFirstUser() != null)
    	{
			bufResult.append(new StringBuffer(decodeText("")).append(getFirstUser().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getIndChange() != null)
    	{
			bufResult.append(new StringBuffer(decodeText("")).append(getIndChange().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getIntVersion() != null)
    	{
			// DbInt values are rendered through their own toString.
			bufResult.append(new StringBuffer(decodeText("")).append(getIntVersion().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getIProject() != null)
    	{
			bufResult.append(new StringBuffer(decodeText("")).append(getIProject().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getLastDate() != null)
    	{
			bufResult.append(new StringBuffer(decodeText("")).append(getLastDate().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getLastUser() != null)
    	{
			bufResult.append(new StringBuffer(decodeText("")).append(getLastUser().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getProjectCode() != null)
    	{
			bufResult.append(new StringBuffer(decodeText("")).append(getProjectCode().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getProjectName() != null)
    	{
			bufResult.append(new StringBuffer(decodeText("")).append(getProjectName().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
    	if (getPrvVersion() != null)
    	{
			bufResult.append(new StringBuffer(decodeText("")).append(getPrvVersion().toString()).append(decodeText("")).toString());
    		if (lDbLoopOverride) 
			{
				bufResult.append(decodeText(""));
    		}
		}
		else
		{
			bufResult.append(decodeText(""));
		}	
		// Two closing texts end the buffer after the last field.
		bufResult.append(decodeText(""));
		bufResult.append(decodeText(""));
		return(bufResult.toString());
	}

    // Returns one delete statement; getDeleteParam supplies its values, binding only the IProject
    // holder as a type-2 param.
    protected String[] getDeleteOrders(){
        return new String[]{
            new String(decodeText(""))
        };
    }
    
    protected java.util.Vector getDeleteParam()
    {
        java.util.Vector lParams = new java.util.Vector();
        lParams.addElement(new com.torrorix.sql.SnpsParam(this.IProject, 2, decodeText("")));
        return lParams;
    }

	   	public String getObjectLocation() {
	   	    return "";
	   	}

// Turns a stored text into its runtime form by XOR-ing each char with a mask chosen by position
// modulo 5, cycling through 19, 16, 55, 67 and 42. XOR is its own inverse, so passing the result
// through again restores the input, and the length never changes.
private static String decodeText(String encodedText)
{
    char[] chars = encodedText.toCharArray();
    int pos = 0;
    int length = chars.length;
    for (; pos < length; pos++)
    {
        char decodeChar = chars[pos];
        int mask = 0;

        // Example: a char of code 65 at position 0 gets mask 19 and becomes 65 ^ 19 = 82; at
        // position 7, 7 % 5 = 2 selects mask 55.
        switch (pos%5)
        {
            case 0 :
                mask = 19;
                break;
            case 1 :
                mask = 16;
                break;
            case 2 :
                mask = 55;
                break;
            case 3 :
                mask = 67;
                break;
            default :
                mask = 42;
                break;
        }

        // Every mask is below 128, so only the low seven bits of a char can change and the cast
        // back to char loses nothing.
        chars[pos] = (char) (decodeChar ^ mask);
    }
    return new String(chars);
}
   
   
}
