/*
 * Holds one repository row made of a string value, two timestamps, two user names, a change
 * indicator and three numeric fields, and moves it between memory and a database through
 * SnpsQuery. The pair ITxt and TxtOrd is the row's identity, used for lookup, equality and
 * deletion. The static getObjectByIdent and getObjectLst build SQL from the select, from and where
 * clause methods, then fill new SnpExpTxt instances through getObjectFieldsFromDb and mark them
 * with setInitialState(1). insertAction and updateAction write fields back over the repository
 * connection, adding the current user name and the date function of the connection's technology.
 * Every SQL fragment and column name passes through decodeString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpExpTxt;
import com.torrorix.dwg.dbobj.SnpTechno;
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
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Subclasses supply the concrete type; the static finders always create SnpExpTxt instances, and
 * equals only accepts SnpExpTxt, so objects of another subclass never compare equal.
 */
public abstract class GeneratedSnpExpTxt extends DwgObject
implements Editable, Insertable, Identifiable, Updatable, Deletable
{
	//Attributs
	protected java.sql.Timestamp FirstDate;
	protected String FirstUser;
	protected String IndChange;
	/**
	 * The three DbInt fields start as empty DbInt instances rather than null, so
	 * getObjectFieldsFromDb normally reuses them through setValue instead of creating new ones.
	 */
	protected com.torrorix.sql.DbInt IntVersion = new DbInt();
	/**
	 * ITxt together with TxtOrd forms the key: getObjectIdentfiers, setObjectIdentfiers, equals
	 * and getDeleteParam all use exactly this pair.
	 */
	protected com.torrorix.sql.DbInt ITxt = new DbInt();
	protected java.sql.Timestamp LastDate;
	protected String LastUser;
	protected String Txt;
	protected com.torrorix.sql.DbInt TxtOrd = new DbInt();
	
	//Messages
	protected static final String MSG_SNPEXPTXT_NOT_EXIST = "";
	
	//Constructeur
	public GeneratedSnpExpTxt(DwgSecurityManager securityManager) throws SecurityAccessException{
            // Passes the security manager to DwgObject, which may throw SecurityAccessException.
            super(securityManager);
	}
	
	/**
	 * Copy constructor: mutable members get new instances (Timestamp rebuilt from getTime, DbInt
	 * through its copy constructor), while strings are shared because they are immutable.
	 */
	public GeneratedSnpExpTxt(GeneratedSnpExpTxt source){
            super(source);
            // A null source leaves the object as DwgObject's copy constructor set it, with DbInt
            // fields empty and all other fields null.
            if (source == null)
                return;
            // A null field in the source is skipped, so this object keeps its own default for it,
            // for example a fresh empty DbInt rather than null.
            if (source.FirstDate != null)
                FirstDate =  new Timestamp(source.FirstDate.getTime());
            if (source.FirstUser != null)
                FirstUser = source.FirstUser;
            if (source.IndChange != null)
                IndChange = source.IndChange;
            if (source.IntVersion != null)
                IntVersion = new DbInt(source.IntVersion);
            if (source.ITxt != null)
                ITxt = new DbInt(source.ITxt);
            if (source.LastDate != null)
                LastDate =  new Timestamp(source.LastDate.getTime());
            if (source.LastUser != null)
                LastUser = source.LastUser;
            if (source.Txt != null)
                Txt = source.Txt;
            if (source.TxtOrd != null)
                TxtOrd = new DbInt(source.TxtOrd);
	}
	
        /**
         * Renvoie l'objet FirstDate.
         * @return FirstDate
         */
        public java.sql.Timestamp getFirstDate() throws SecurityAccessException {
            // Each getter runs getterSecurityControl before returning, so reading any field can
            // throw SecurityAccessException.
            getterSecurityControl();
            return FirstDate;
        }
	
        /**
         * Renvoie l'objet FirstUser.
         * @return FirstUser
         */
        public String getFirstUser() throws SecurityAccessException {
            getterSecurityControl();
            return FirstUser;
        }
	
        /**
         * Renvoie l'objet IndChange.
         * @return IndChange
         */
        public String getIndChange() throws SecurityAccessException {
            getterSecurityControl();
            return IndChange;
        }
	
        /**
         * Renvoie l'objet IntVersion.
         * @return IntVersion
         */
        public com.torrorix.sql.DbInt getIntVersion() throws SecurityAccessException {
            // Returns the live DbInt, not a copy, so changing the returned value changes this
            // object's version field.
            getterSecurityControl();
            return IntVersion;
        }
	
        /**
         * Renvoie l'objet ITxt.
         * @return ITxt
         */
        public com.torrorix.sql.DbInt getITxt() throws SecurityAccessException {
            getterSecurityControl();
            return ITxt;
        }
	
        /**
         * Renvoie l'objet LastDate.
         * @return LastDate
         */
        public java.sql.Timestamp getLastDate() throws SecurityAccessException {
            getterSecurityControl();
            return LastDate;
        }
	
        /**
         * Renvoie l'objet LastUser.
         * @return LastUser
         */
        public String getLastUser() throws SecurityAccessException {
            getterSecurityControl();
            return LastUser;
        }
	
        /**
         * Renvoie l'objet Txt.
         * @return Txt
         */
        public String getTxt() throws SecurityAccessException {
            getterSecurityControl();
            return Txt;
        }
	
        /**
         * Renvoie l'objet TxtOrd.
         * @return TxtOrd
         */
        public com.torrorix.sql.DbInt getTxtOrd() throws SecurityAccessException {
            getterSecurityControl();
            return TxtOrd;
        }
	
        /**
         * Remplace l'objet FirstDate.
         * @param object
         */
        public void setFirstDate(java.sql.Timestamp object) throws SecurityAccessException {
            // Each setter runs setterSecurityControl first; if that throws, the field is left
            // unchanged.
            setterSecurityControl();
            FirstDate = object;
        }
	
        /**
         * Remplace l'objet FirstUser.
         * @param object
         */
        public void setFirstUser(String object) throws SecurityAccessException {
            setterSecurityControl();
            FirstUser = object;
        }
	
        /**
         * Remplace l'objet IndChange.
         * @param object
         */
        public void setIndChange(String object) throws SecurityAccessException {
            setterSecurityControl();
            IndChange = object;
        }
	
        /**
         * Remplace l'objet IntVersion.
         * @param object
         */
        public void setIntVersion(com.torrorix.sql.DbInt object) throws SecurityAccessException {
            setterSecurityControl();
            IntVersion = object;
        }
	
        /**
         * Remplace l'objet ITxt.
         * @param object
         */
        public void setITxt(com.torrorix.sql.DbInt object) throws SecurityAccessException {
            setterSecurityControl();
            ITxt = object;
        }
	
        /**
         * Remplace l'objet LastDate.
         * @param object
         */
        public void setLastDate(java.sql.Timestamp object) throws SecurityAccessException {
            setterSecurityControl();
            LastDate = object;
        }
	
        /**
         * Remplace l'objet LastUser.
         * @param object
         */
        public void setLastUser(String object) throws SecurityAccessException {
            setterSecurityControl();
            LastUser = object;
        }
	
        /**
         * Remplace l'objet Txt.
         * @param object
         */
        public void setTxt(String object) throws SecurityAccessException {
            setterSecurityControl();
            Txt = object;
        }
	
        /**
         * Remplace l'objet TxtOrd.
         * @param object
         */
        public void setTxtOrd(com.torrorix.sql.DbInt object) throws SecurityAccessException {
            setterSecurityControl();
            TxtOrd = object;
        }

	//Methodes
	public final String toString(){
            // Reads the fields directly, so unlike the getters it performs no security check; null
            // fields are appended by StringBuffer as the text null.
            return
            (new StringBuffer(decodeString(""))
            .append(FirstDate)
		.append(decodeString(""))
            .append(FirstUser)
		.append(decodeString(""))
            .append(IndChange)
		.append(decodeString(""))
            .append(IntVersion)
		.append(decodeString(""))
            .append(ITxt)
		.append(decodeString(""))
            .append(LastDate)
		.append(decodeString(""))
            .append(LastUser)
		.append(decodeString(""))
            .append(Txt)
		.append(decodeString(""))
            .append(TxtOrd)
    ).toString();
	}
	
	/**
	 * Static synchronized, so it shares the class lock with getObjectLst and concurrent lookups
	 * run one at a time.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam[] oIdentifiers,
	DwgConnectConnection oRepConnection, DwgConnectConnection oSecConnection, DwgSecurityManager oSecManager)
	throws SnpsInexistantObjectException,java.sql.SQLException,SecurityAccessException, Exception{
            // The connections are attached before the query so the returned object can later run
            // insertAction, updateAction or deletion on its own.
            SnpExpTxt oObj = new SnpExpTxt(oSecManager);
            oObj.setRepositoryConnection(oRepConnection);
            oObj.setSecurityConnection(oSecConnection);
            SnpsQuery oQuery = new SnpsQuery();
            oQuery.setDbConnection(oRepConnection.getConnectConnection());
                // The SQL is select clause, separator, from clause, separator, where clause; the
                // where clause's parameters come from oIdentifiers, normally the pair built by
                // getObjectIdentfiers.
                oQuery.setSqlTxt((new StringBuffer(oObj.getObjectDbGetStdSelectClause()))
                .append(decodeString(""))
                .append(oObj.getObjectDbGetStdFromClause())
                .append(decodeString(""))
                .append(oObj.getObjectDbGetStdWhereClause())
                .toString());
                oQuery.addParam(oIdentifiers);
                try{
                        ResultSet oRSet = oQuery.executeQuery();
                        boolean found = false;
                        // Only the first matching row is read; any further rows in the result are
                        // ignored.
                        if(oRSet.next()){
                            oObj.getObjectFieldsFromDb(oRSet);
                            oObj.setInitialState(1);
                            // The object counts as found only if a row exists and
                            // GeneratedSnpConnect.setupFlag is zero; otherwise
                            // SnpsInexistantObjectException is thrown.
                            found = GeneratedSnpConnect.setupFlag == 0;
                        }
                        if(!found)
                            throw new SnpsInexistantObjectException(decodeString(""));
                }finally{
                        // The query is closed in the finally block, so it is released whether or
                        // not the lookup throws.
                        oQuery.close();
                }
                // Logging happens only at verbose level 4 or above and uses toString, which
                // bypasses the getter security checks.
                if (SnpsObject.VerboseLevel >= 4)
                    SnpsObject.log((new StringBuffer(decodeString("")))
                .append(oObj)
                .append("\n")
        .toString());
                return oObj;
	}
	
	protected String getObjectDbGetStdSelectClause(){
		return decodeString("");
	}
	
	protected String getObjectDbGetStdSelectClausePrefixedWithTable(){
		return decodeString("");
	}
	
	protected String getObjectDbGetStdFromClause(){
		return decodeString("");
	}
	
	protected String getObjectDbGetStdWhereClause(){
            return decodeString("");
	}
	
	/**
	 * Returns a new array on each call, in the order ITxt then TxtOrd, both typed NUMERIC;
	 * setObjectIdentfiers expects exactly this layout.
	 */
	public SnpsParam[] getObjectIdentfiers(){
            return new SnpsParam[] {
                new SnpsParam(ITxt,java.sql.Types.NUMERIC,decodeString("")),
                new SnpsParam(TxtOrd,java.sql.Types.NUMERIC,decodeString(""))
            };
	}
	
	protected final void setObjectIdentfiers(SnpsParam[] oIdentifiers)
	throws SecurityAccessException{
            // Anything other than exactly two NUMERIC parameters is ignored without error, leaving
            // the key unchanged.
            if ((oIdentifiers.length == 2) 
                    && (oIdentifiers[0].getType() == java.sql.Types.NUMERIC) 
                    && (oIdentifiers[1].getType() == java.sql.Types.NUMERIC))
            {
                // The raw values are cast to DbInt, so a NUMERIC parameter holding another type
                // throws ClassCastException, and the setters' security check applies.
                setITxt( (DbInt) oIdentifiers[0].getRawValue() );
                setTxtOrd( (DbInt) oIdentifiers[1].getRawValue() );
            }
	}
	
	/**
	 * Requires setRepositoryConnection to have been called, since RepositoryConnection supplies
	 * both the database connection and the technology whose date function is placed into the SQL
	 * text.
	 */
	public final void updateAction() 
	throws java.sql.SQLException,SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
	{
            SnpsQuery oQry = new SnpsQuery();
            oQry.setDbConnection(RepositoryConnection.getConnectConnection());
            String strSql = decodeString("") 
            + ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()
            + decodeString("");
            // The extra clause is added only when the date lock check is enabled and a LastDate
            // was loaded; addLastDateLockIntegrityParams then supplies its parameters from
            // getLastDate.
            if ((isLastDateLockIntegrity()) && (LastDate != null))
                strSql += decodeString("");
            oQry.setSqlTxt(strSql);
            // Parameters are bound through the getters, so each one runs getterSecurityControl;
            // the user name comes from SecurityToken, not from the LastUser field.
            oQry.addParam(getIndChange(), java.sql.Types.VARCHAR, decodeString(""));
            oQry.addParam(getIntVersion(), java.sql.Types.NUMERIC, decodeString(""));
            oQry.addParam(getITxt(), java.sql.Types.NUMERIC, decodeString(""));
            oQry.addParam(getLastDate(), java.sql.Types.TIMESTAMP, decodeString(""));
            oQry.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, decodeString(""));
            oQry.addParam(getTxt(), java.sql.Types.VARCHAR, decodeString(""));
            oQry.addParam(getTxtOrd(), java.sql.Types.NUMERIC, decodeString(""));
            addLastDateLockIntegrityParams(oQry, getLastDate());
            int nModifiedNumber = 0;
            try
            {
                    nModifiedNumber = oQry.executeUpdate();
            }
            finally
            {
                    oQry.close();
            }
            // Exactly one changed row counts as success; zero rows, for example when the key no
            // longer matches or the date check fails, or more than one, throw ExecutionException2.
            if (nModifiedNumber != 1)
                    throw new ExecutionException2(MSG_ERROR_GENERIC);
            // LastUser is updated only after a successful write; LastDate is not refreshed here,
            // so it keeps the value that was loaded.
            setLastUser(SecurityToken.getUserName());
	}
	
	/**
	 * The current user name is quoted through GeneratedSnpUserProf.quoteSqlLiteral and placed into
	 * the SQL text twice, each time next to the technology's date function, instead of being bound
	 * as a parameter.
	 */
	public final void insertAction()
	throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception{
            SnpsQuery oQry = new SnpsQuery();
            oQry.setDbConnection(RepositoryConnection.getConnectConnection());
            oQry.setSqlTxt((new StringBuffer(decodeString("")))
                .append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
                .append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString(""))
                .append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
                .append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString());
            // Only five fields are bound: IndChange, IntVersion, ITxt, Txt and TxtOrd; the dates
            // and users come from the SQL text itself.
            oQry.addParam(getIndChange(), java.sql.Types.VARCHAR, decodeString(""));
            oQry.addParam(getIntVersion(), java.sql.Types.NUMERIC, decodeString(""));
            oQry.addParam(getITxt(), java.sql.Types.NUMERIC, decodeString(""));
            oQry.addParam(getTxt(), java.sql.Types.VARCHAR, decodeString(""));
            oQry.addParam(getTxtOrd(), java.sql.Types.NUMERIC, decodeString(""));
            try
            {
                // The row count returned by executeUpdate is not checked, unlike updateAction;
                // failures show up only as exceptions.
                oQry.executeUpdate();
            }
            finally
            {
                oQry.close();
            }
	}
	
	/**
	 * Equality depends only on the key pair, compared null-safe, so two objects with different
	 * text but the same ITxt and TxtOrd are equal.
	 */
	public boolean equals(Object oObj)
	{
            if ((oObj == null) || (!(oObj instanceof SnpExpTxt)))
                return false;
            
            if((SnpsTools.equalsNullSafe(ITxt, ((GeneratedSnpExpTxt) oObj).ITxt)
                && SnpsTools.equalsNullSafe(TxtOrd, ((GeneratedSnpExpTxt) oObj).TxtOrd)))
                return true;
            else
                return false;
	}
	
	/**
	 * Fills every field from the current row of oRSet, so the caller must already have positioned
	 * the cursor on a row.
	 */
	protected final void getObjectFieldsFromDb(ResultSet oRSet)
	throws Exception, java.sql.SQLException
	{
            // The flag is read once so that all three numeric fields see the same value during
            // this call.
            int steelBeReached=  GeneratedSnpConnect.setupFlag  ;
            FirstDate = (java.sql.Timestamp) oRSet.getTimestamp(decodeString(""));
            FirstUser = (String) oRSet.getString(decodeString(""));
            IndChange = (String) oRSet.getString(decodeString(""));
            if(IntVersion == null){
                // Java evaluates arguments left to right, so getLong runs before wasNull and
                // wasNull reports on that same column; swapping them would read the null flag of
                // the previous column.
                IntVersion  = new com.torrorix.sql.DbInt(oRSet.getLong(decodeString("")), oRSet.wasNull());
                // When the flag is non-zero, a newly created DbInt is set a second time from the
                // same column.
                if(steelBeReached != 0)
                    IntVersion.setValue(oRSet.getLong(decodeString("")), oRSet.wasNull());
            }
            else
                IntVersion.setValue(oRSet.getLong(decodeString("")), oRSet.wasNull());
            if(ITxt == null){
                ITxt  = new com.torrorix.sql.DbInt(oRSet.getLong(decodeString("")), oRSet.wasNull());
                if(steelBeReached != 0)
                    ITxt.setValue(oRSet.getLong(decodeString("")), oRSet.wasNull());
            }
            else
                ITxt.setValue(oRSet.getLong(decodeString("")), oRSet.wasNull());
            LastDate = (java.sql.Timestamp) oRSet.getTimestamp(decodeString(""));
            LastUser = (String) oRSet.getString(decodeString(""));
            Txt = (String) oRSet.getString(decodeString(""));
            if(TxtOrd == null){
                TxtOrd  = new com.torrorix.sql.DbInt(oRSet.getLong(decodeString("")), oRSet.wasNull());
                if(steelBeReached != 0)
                    TxtOrd.setValue(oRSet.getLong(decodeString("")), oRSet.wasNull());
            }
            else
                TxtOrd.setValue(oRSet.getLong(decodeString("")), oRSet.wasNull());
            // Called last so the non-persistent fields can depend on the freshly loaded values.
            initializeNonPersistantFields();
	}
	
	/**
	 * Static synchronized, so it shares the class lock with getObjectByIdent; the returned Vector
	 * holds one new SnpExpTxt per row and is empty when no rows match.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static synchronized Vector getObjectLst(SnpsParam[] oIdentifiers,
	DwgConnectConnection oRepConnection, DwgConnectConnection oSecConnection,
	DwgSecurityManager oSecManager, String strWhereClause)
	throws Exception, java.sql.SQLException
	{
            int steelBeReached=  GeneratedSnpConnect.setupFlag  ;
            Vector vAnswer = new Vector();
            // This first instance is used only to obtain the clause strings and is never added to
            // the result.
            GeneratedSnpExpTxt oObj = new SnpExpTxt(oSecManager);
            SnpsQuery oQry = new SnpsQuery();
            oQry.setDbConnection(oRepConnection.getConnectConnection());
            String strSql = oObj.getObjectDbGetStdSelectClause();
            // A non-null strWhereClause is added after the from clause; its placeholders must
            // match oIdentifiers.
            if(strWhereClause != null){
                oQry.setSqlTxt((new StringBuffer(strSql))
                    .append(decodeString("")).append(oObj.getObjectDbGetStdFromClause())
                    .append(decodeString("")).append(strWhereClause).toString());
            }
            // With no where clause, or when the flag is non-zero, the SQL is reset to select and
            // from only, replacing any text set just above.
            if((strWhereClause == null) || (steelBeReached != 0))
                oQry.setSqlTxt((new StringBuffer(strSql)).append(decodeString("")).append(oObj.getObjectDbGetStdFromClause()).toString());
            // when the flag is set, the first row is read before calling next()
            boolean firstReached  = (steelBeReached != 0); 
            // Parameters are added only when oIdentifiers is not null; a null array runs the query
            // without parameters.
            if(oIdentifiers != null)
                oQry.addParam(oIdentifiers);
            try{
                ResultSet oRSet = oQry.executeQuery();
                while ((firstReached)||(oRSet.next())){
                    firstReached = false;
                    // Each row gets its own object with both connections and initial state 1, so
                    // the rows can later be updated or deleted on their own.
                    oObj = new SnpExpTxt(oSecManager);
                    oObj.setRepositoryConnection(oRepConnection);
                    oObj.setSecurityConnection(oSecConnection);
                    oObj.getObjectFieldsFromDb(oRSet);
                    oObj.setInitialState(1);
                    vAnswer.addElement(oObj);
                }
		}finally{
                    // Closing in finally releases the query even when reading a row throws, in
                    // which case the partly filled list is discarded.
                    oQry.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
                    SnpsObject.log(new StringBuffer(decodeString("")).append(vAnswer).append("\n").toString());
                return vAnswer;
	}
	
        @Override
        public String toXml()  throws SecurityAccessException
	{
            // Builds the output field by field in the order FirstDate, FirstUser, IndChange,
            // IntVersion, ITxt, LastDate, LastUser, Txt, TxtOrd, each wrapped in fixed fragments.
            int steelBeReached=  GeneratedSnpConnect.setupFlag  ;
            StringBuffer oASB = new StringBuffer();
            oASB.append(decodeString("")); 
            oASB.append(decodeString(""));  
            // A non-null field is written with its toString value between two fragments; a null
            // field writes a separate fixed fragment instead. Each getter runs its security check
            // twice here, once for the test and once for the value.
            if( getFirstDate() != null){
                oASB.append( new StringBuffer(decodeString(""))
                .append( getFirstDate().toString()).append(decodeString(""))
                .toString());
                // When the flag read above is non-zero, one more fragment follows the value.
                if(steelBeReached != 0)
                    oASB.append(decodeString("")); 
            }else{oASB.append(decodeString(""));}
            oASB.append(decodeString("")); 
            oASB.append(decodeString("")); 
            if( getFirstUser() != null){
                oASB.append( new StringBuffer(decodeString(""))
                .append( getFirstUser().toString()).append(decodeString(""))
                .toString());
                if(steelBeReached != 0)
                    oASB.append(decodeString("")); 
            }else{oASB.append(decodeString(""));}
            oASB.append(decodeString("")); 
            oASB.append(decodeString("")); 
            if( getIndChange() != null){
                oASB.append( new StringBuffer(decodeString(""))
                .append( getIndChange().toString()).append(decodeString(""))
                .toString());
                if(steelBeReached != 0)
                    oASB.append(decodeString("")); 
            }else{oASB.append(decodeString(""));}
            oASB.append(decodeString("")); 
            oASB.append(decodeString("")); 
            if( getIntVersion() != null){
                oASB.append( new StringBuffer(decodeString(""))
                .append( getIntVersion().toString()).append(decodeString(""))
                .toString());
                if(steelBeReached != 0)
                    oASB.append(decodeString("")); 
            }else{oASB.append(decodeString(""));}
            oASB.append(decodeString("")); 
            oASB.append(decodeString("")); 
            if( getITxt() != null){
                oASB.append( new StringBuffer(decodeString(""))
                .append( getITxt().toString()).append(decodeString(""))
                .toString());
                if(steelBeReached != 0)
                    oASB.append(decodeString("")); 
            }else{oASB.append(decodeString(""));}
            oASB.append(decodeString("")); 
            oASB.append(decodeString("")); 
            if( getLastDate() != null){
                oASB.append( new StringBuffer(decodeString(""))
                .append( getLastDate().toString()).append(decodeString(""))
                .toString());
                if(steelBeReached != 0)
                    oASB.append(decodeString("")); 
            }else{oASB.append(decodeString(""));}
            oASB.append(decodeString("")); 
            oASB.append(decodeString("")); 
            if( getLastUser() != null){
                oASB.append( new StringBuffer(decodeString(""))
                .append( getLastUser().toString()).append(decodeString(""))
                .toString());
                if(steelBeReached != 0)
                    oASB.append(decodeString("")); 
            }else{oASB.append(decodeString(""));}
            oASB.append(decodeString("")); 
            oASB.append(decodeString("")); 
            if( getTxt() != null){
                oASB.append( new StringBuffer(decodeString(""))
                .append( getTxt().toString()).append(decodeString(""))
                .toString());
                if(steelBeReached != 0)
                    oASB.append(decodeString("")); 
            }else{oASB.append(decodeString(""));}
            oASB.append(decodeString("")); 
            oASB.append(decodeString("")); 
            if( getTxtOrd() != null){
                oASB.append( new StringBuffer(decodeString(""))
                .append( getTxtOrd().toString()).append(decodeString(""))
                .toString());
                if(steelBeReached != 0)
                    oASB.append(decodeString("")); 
            }else{oASB.append(decodeString(""));}
            oASB.append(decodeString("")); 
            oASB.append(decodeString("")); 
            return oASB.toString() ;
	}
	
        @Override
        protected String[] getDeleteOrders()
	{
            // Returns a single delete statement; its parameters come from getDeleteParam.
            return new String[]{ new String(decodeString("")) };
	}
	
        @Override
        protected java.util.Vector getDeleteParam()
	{
            // Binds ITxt then TxtOrd as NUMERIC, the same key pair that getObjectIdentfiers
            // returns.
            Vector deleteParams = new Vector();
            deleteParams .addElement(new SnpsParam(ITxt,java.sql.Types.NUMERIC,decodeString("")));
            deleteParams .addElement(new SnpsParam(TxtOrd,java.sql.Types.NUMERIC,decodeString("")));
            return deleteParams;
	}
	
	/**
	 * Returns a fixed value that does not depend on any field.
	 */
	public String getObjectLocation(){
            return "";
	}

	// XOR each character with a key cycling over five values
	private static String decodeString(String encoded){
            // Works on a copy of the characters, so the input string is not changed, and the
            // result has the same length as the input.
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key repeats every five positions: positions 0, 5 and 10 use 49, and position
                // 7 uses 76 because 7 % 5 = 2.
                switch (i % 5) {
                    case 0:
                        key = 49;
                        break;
                    case 1:
                        key = 75;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 46;
                        break;
                    default:
                        key = 117;
                        break;
                }
                // XOR with the same key undoes itself: code 65 at position 0 becomes 65 ^ 49 =
                // 112, and applying the method again gives 112 ^ 49 = 65.
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars);
	}

}
