/*
 * Models a repository technology record on top of the generated base class. It adds lookup by
 * internal name, key and name handling for duplication, alternative-key and foreign-key
 * descriptors, and listing of the technologies in use. Each instance creates eleven link objects
 * and gathers them in LinkLst. Five text bodies (PK, AK, FK, index, check) sit in string fields:
 * initializeNonPersistantFields loads them from SnpMtxt records by their ids, and saveText writes
 * them back and keeps the returned records for the next save. Several methods read
 * SnpConnect.sqlCheckFlag and, while it is set, skip collecting or adding results.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.tools.language.SnpsLanguageFactoryFromSnpsAPIs;
import com.torrorix.dwg.Auditable;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.AbstractList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public class SnpTechno extends GeneratedSnpTechno
                                implements Auditable
{   


    /**
     * Returns the shared DbInt constant I_OBJECT, built once when the class is initialised.
     */
    public static DbInt getSnpObjectIObject()
    {
        return I_OBJECT;
    }
    /** 
     *          
     * Returns the technology from the internal name.<br>  
     * @param name internal name of the technology 
     * @param pConnectReference the connection to the repository
     * @param pConnectSecurity the security manager connection
     * @param objSntSecurityToken the security token
     * @return the technology corresponding to the internal name
     */
    public static SnpTechno getSnpTechnoByTechIntName(
    		String name,
    		DwgConnectConnection pConnectReference,
    		DwgConnectConnection pConnectSecurity,
    		DwgSecurityManager objSntSecurityToken)
    		throws SnpsInexistantObjectException, SQLException, Exception
    {
        Vector o;
        // The internal name goes in as the single VARCHAR filter parameter of the list query.
        SnpsParam pm = new SnpsParam(name, Types.VARCHAR, decryptString(""));
        SnpsParam tTabParam[] =  {pm};
        o = GeneratedSnpTechno.getObjectLst(
        		tTabParam, pConnectSecurity, pConnectSecurity, objSntSecurityToken, decryptString(""));
        SnpTechno obj = null;
        // Exactly one match is accepted; zero or several matches both throw
        // SnpsInexistantObjectException, so a caller never gets an arbitrary pick among
        // duplicates.
        if(o.size() == 1)
            obj = (SnpTechno)o.elementAt(0);
        else
            throw new SnpsInexistantObjectException(
            		decryptString(""));
        return obj;
    }
    
    
    /**
     * The token goes straight to the generated base constructor, which declares
     * SecurityAccessException; the link field initialisers below run after it returns.
     */
    public SnpTechno(DwgSecurityManager pSntSecurityToken) throws SecurityAccessException
    {
        super(pSntSecurityToken);
    }

    /**
     * Only one alternative key name is supported; any other name reaches the ScriptException at
     * the end. For the supported key, the internal names of all technologies are gathered and
     * DwgDuplicator.uniqueName derives a name that is not yet taken, returned as the single
     * VARCHAR parameter.
     */
    protected SnpsParam[] duplicationComputeNewAlternativeKey(
            String pAlternativeKeyToDuplicate,
            int pDuplicateCounter,
            DwgConnectConnection pConnectReference,
            DwgConnectConnection pConnectSecurity,
            DwgSecurityManager objSntSecurityToken)
    throws SQLException, ScriptException, Exception
    {
        // The flag is read once, so the collecting loop and the final choice of name see the same
        // value.
        boolean tIsSqlCheck = SnpConnect.sqlCheckFlag;
        if (pAlternativeKeyToDuplicate.equals(decryptString(""))) { 
        AbstractList listTechno = GeneratedSnpTechno.getObjectLst(null,
        		pConnectReference, pConnectSecurity, objSntSecurityToken, 
        		decryptString(""));
        List names = new Vector();
        for (Iterator it = listTechno.iterator(); it.hasNext() && !tIsSqlCheck; )
            names.add( ((SnpTechno)it.next()).getTechIntName() );
        // While the flag is set the names list stays empty, and the next line replaces the derived
        // name with the current internal name unchanged.
        String name = DwgDuplicator.uniqueName(getTechIntName(), names, 35);
        if (tIsSqlCheck) name = getTechIntName();
return new SnpsParam[] {new SnpsParam(name, Types.VARCHAR)};
        }
        // The message text comes from the resource bundle loaded into resobject at class
        // initialisation.
        throw new ScriptException(resobject.getString(decryptString("")));}

    /**
     * The new primary key is a fresh id from getNextEntId, wrapped as one NUMERIC parameter.
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(int pDuplicateCounter, DwgConnectConnection pConnectReference, DwgConnectConnection pConnectSecurity, DwgSecurityManager objSntSecurityToken) throws SQLException, Exception
    {
        return new SnpsParam[] {
            new SnpsParam(getNextEntId(pConnectReference, pConnectSecurity, objSntSecurityToken), Types.NUMERIC)}
        ;
    }

    /**
     * Runs after a copy is made and renames the copy's display name (TechnoName) when it clashes
     * with an existing technology.
     */
    protected void duplicationSpecificUpdate(int pDuplicateCounter, DwgConnectConnection pConnectReference, DwgConnectConnection pConnectSecurity, DwgSecurityManager objSntSecurityToken) throws Exception
    {
        boolean tIsSqlCheck = SnpConnect.sqlCheckFlag;
        // Only the first duplicate (counter 0) is checked; later counters leave the name as set.
        if(pDuplicateCounter == 0)
        {
            String tsc = decryptString("");
            AbstractList allTechnoLst = GeneratedSnpTechno.getObjectLst(null, pConnectReference, pConnectSecurity, getSecurityToken(), tsc);
            List names = new Vector();
            for(Iterator it = allTechnoLst.iterator(); it.hasNext() && !tIsSqlCheck ;)
                names.add(((SnpTechno)it.next()).getTechnoName());

            // The rename happens only on a real clash. If the name is unused it is kept as is, and
            // while the flag is set no names are gathered and nothing is renamed.
            if(!tIsSqlCheck && names.contains(getTechnoName()))
                setTechnoName(DwgDuplicator.uniqueName(getTechnoName(), names, 35));
        }
    }
    
    /**
     * Loaded when the class is initialised; a missing bundle fails class initialisation, not a
     * single call.
     */
    static private ResourceBundle  resobject = ResourceBundle.getBundle(decryptString(""));
	private static final DbInt I_OBJECT = new DbInt(1200L, false);
	public static final String placeholderText01 = "";
	public static final String placeholderText02 = "";
	public static final String placeholderText03 = "";
	public static final String placeholderText04 = "";
	public static final String placeholderText05 = "";
	public static final String placeholderText06 = "";
	public static final String placeholderText07 = "";
	public static final String placeholderText08 = "";
	public static final String placeholderText09 = "";
	public static final String placeholderText10 = "";
	public static final String placeholderText11 = "";
	public static final String placeholderText12 = "";
	public static final String placeholderText13 = "";
	public static final String placeholderText14 = "";
	public static final String placeholderText15 = "";
	public static final String placeholderText16 = "";
	public static final String placeholderText17 = "";
	public static final String placeholderText18 = "";

	/**
	 * Each link is built with this instance as its owner. These fields must stay declared before
	 * LinkLst, because field initialisers run in textual order and the array would otherwise
	 * capture nulls.
	 */
	private SnpLinkTechnoDT LinkTechnoDt = new SnpLinkTechnoDT(this);
	private SnpLinkTechnoConnect LinkTechnoConnect = new SnpLinkTechnoConnect(this);
	private SnpLinkTechnoLSchema LinkTechnoLSchema = new SnpLinkTechnoLSchema(this);
	private SnpLinkTechnoLangTechno LinkTechnoLangTechno = new SnpLinkTechnoLangTechno(this);
	private SnpLinkTechnoLeTechno LinkTechnoLeTechno = new SnpLinkTechnoLeTechno(this);
	private SnpLinkTechnoGrpAction linkTechnoGrpAction = new SnpLinkTechnoGrpAction(this);
	private SnpLinkTechnoPkTxt linkTechnoPkTxt = new SnpLinkTechnoPkTxt(this);
	private SnpLinkTechnoAkTxt linkTechnoAkTxt = new SnpLinkTechnoAkTxt(this);
	private SnpLinkTechnoFkTxt linkTechnoFkTxt = new SnpLinkTechnoFkTxt(this);
	private SnpLinkTechnoCheckTxt linkTechnoCheckTxt = new SnpLinkTechnoCheckTxt(this);
	private SnpLinkTechnoIndexTxt linkTechnoIndexTxt = new SnpLinkTechnoIndexTxt(this);

	/**
	 * Holds the eleven link instances created above, in this order. The setLinkTechno... setters
	 * replace only their field, so this array keeps the original instances unless setLinkLst is
	 * called too.
	 */
	protected DwgLink LinkLst[] =	{
		LinkTechnoDt
,		LinkTechnoConnect
,		LinkTechnoLSchema
,		LinkTechnoLangTechno
,		LinkTechnoLeTechno
,		linkTechnoGrpAction
,		linkTechnoPkTxt
,		linkTechnoAkTxt
,		linkTechnoFkTxt
,		linkTechnoCheckTxt
,		linkTechnoIndexTxt

	}
;
	/**
	 * Builds the alternative-key descriptor lazily: one StatementData named for the key, with its
	 * SQL and TechIntName as the parameter.
	 */
	public Vector getAlternativeKeyLst()
	{
		// Once built, the retrieve flag is cleared, and later calls return the same cached Vector
		// until something sets the flag again.
		if(isAlternativeKeyRetrieve())
		{
			AlternativeKeyLst = new Vector();
			StatementData SAK00 = new StatementData();
			SAK00.setName(decryptString(""));
			SAK00.setSql(decryptString(""));
			SAK00.setParams(new SnpsParam[] {new SnpsParam (TechIntName, Types.NUMERIC )});
			AlternativeKeyLst.addElement(SAK00);
			setAlternativeKeyRetrieve( false );
		}
		return AlternativeKeyLst;
	}

    /**
     * The result holds just this technology's own internal name.
     */
    public Set getAssociatedTechnos() throws Exception, SecurityAccessException, SQLException
    {
        Set technos = new HashSet();
        technos.add(getTechIntName());
        return technos;
    }
    	
    /**
     * Returns the database's current timestamp, read through this object's repository connection.
     */
    public Timestamp getCurrentDate()throws SQLException
        ,SnpsQueryException
    {
        Timestamp sysDate = null;
        SnpsQuery res = new SnpsQuery();    
        res.setDbConnection(getRepositoryConnection().getConnectConnection());
        // With no custom date request configured, the SQL is assembled around DateFct; otherwise
        // GetDateRequest is used verbatim.
        boolean b = SnpsStringTools.replaceNVL(GetDateRequest).trim().equals("");
        if(b)
        {
            res.setSqlTxt(decryptString("")+DateFct+decryptString(""));
            if( SnpConnect.sqlCheckFlag) res.setSqlTxt(GetDateRequest);
        }
        else
            res.setSqlTxt(GetDateRequest);
        try
        {
            // If several rows come back, the last one wins; with no rows the method returns null.
            // The query is closed in the finally block even when execution throws.
            ResultSet rset = res.executeQuery();
            while (rset.next()) 
                sysDate = rset.getTimestamp(1);
        } finally {
            res.close();
        }
        return sysDate;         
    }


    /**
     * The three mask getters normalise the inherited value through replaceNVL and return it in
     * upper case.
     */
    public String getDdlDateMask  ()throws SecurityAccessException {
   return SnpsStringTools.replaceNVL(super.getDdlDateMask()).toUpperCase();  
}
    public String getDdlNumericMask  ()throws SecurityAccessException {
   return SnpsStringTools.replaceNVL(super.getDdlNumericMask()).toUpperCase();  
}
    public String getDdlVarcharMask  ()throws SecurityAccessException {
   return SnpsStringTools.replaceNVL(super.getDdlVarcharMask()).toUpperCase();  
}
   public SnpsLanguage getDefaultLanguage()
        throws SecurityAccessException
        , SQLException
        , Exception
   {
        SnpsLanguage tLanguage = null;
        // Without an execution channel, the native SnpsAPIs language is used
        if (SnpsStringTools.replaceNVL(getExeChanel()).equals("")) {
            tLanguage = SnpsLanguageFactoryFromSnpsAPIs.getSnpsAPIsLanguage();
        }
        else {
            // With a channel set, DwgLanguageBuilder builds the language for this technology, with
            // null for its first argument and false for its last.
            tLanguage = DwgLanguageBuilder.getLanguage(null, this, false);
        }
        return tLanguage;
   }   
    protected String getExportFileNamePrefix()
    {
    	return decryptString("");
    }    public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}
	public SnpLinkTechnoConnect getLinkTechnoConnect()
	{
		return LinkTechnoConnect;
	}
	public SnpLinkTechnoDT getLinkTechnoDt()
	{
		return LinkTechnoDt;
	}
	public SnpLinkTechnoLangTechno getLinkTechnoLangTechno()
	{
		return LinkTechnoLangTechno;
	}
	public SnpLinkTechnoLeTechno getLinkTechnoLeTechno()
	{
		return LinkTechnoLeTechno;
	}
	public SnpLinkTechnoLSchema getLinkTechnoLSchema()
	{
		return LinkTechnoLSchema;
	}
	/**
	 * The instance identifier is ITechno and the display name is TechnoName.
	 */
	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException  
	{
						   return ITechno;
	}
	public String getObjectInstanceName() throws SecurityAccessException
	{
				   return TechnoName;
	}
	public String getTorrorixExternalName() throws Exception
	{
		return decryptString("");
	}    public void setAlternativeKeyValue(String pAlternativeKeyName,  SnpsParam[] pParameters) throws ScriptException,
		Exception
	{
		// An unknown key name throws; a matching name with the wrong number of parameters or a
		// non-VARCHAR parameter is ignored silently and leaves TechIntName unchanged.
		if(!pAlternativeKeyName.equals(decryptString("")))
			throw new ScriptException(resobject.getString(decryptString("")));
		if(pParameters.length != 1)
			return;
		if(pParameters[0].getType() != Types.VARCHAR)
		{
			return;
		} else
		{
			setTechIntName((String)pParameters[0].getRawValue());
			return;
		}
	}    public void setLinkLst(DwgLink linkLst[])
	{
		// Replaces the whole link array; the individual link fields are not updated to match.
		LinkLst = linkLst;
	}

	/**
	 * Only the field changes; LinkLst still points to whatever instance it held before.
	 */
	public void setLinkTechnoConnect(SnpLinkTechnoConnect pLinkTechnoConnect)
	{
		LinkTechnoConnect = pLinkTechnoConnect;
	}

	public void setLinkTechnoDt(SnpLinkTechnoDT pLinkTechnoDt)
	{
		LinkTechnoDt = pLinkTechnoDt;
	}

	public void setLinkTechnoLangTechno(SnpLinkTechnoLangTechno pLinkTechnoLangTechno)
	{
		LinkTechnoLangTechno = pLinkTechnoLangTechno;
	}

	public void setLinkTechnoLeTechno(SnpLinkTechnoLeTechno pLinkTechnoLeTechno)
	{
		LinkTechnoLeTechno = pLinkTechnoLeTechno;
	}

	public void setLinkTechnoLSchema(SnpLinkTechnoLSchema pLinkTechnoLSchema)
	{
		LinkTechnoLSchema = pLinkTechnoLSchema;
	}
	/**
	 * Reports flex field support unconditionally for every technology.
	 */
	public boolean hasFlexFields() {
		return true;
	}

	  /**
	   * Each term getter runs the getter security check first, then looks up the stored term as a
	   * key in the shared message bundle. Any failure of the lookup, such as a missing key, falls
	   * back to the raw stored term.
	   */
	  public String getDserverTerm() throws SecurityAccessException
	    {
	    getterSecurityControl();
	      try {
	        String t = DwgObject.messageBundle.getString(DserverTerm)  ;
	        if (t != null) return t ;
	        return DserverTerm ;
	      } catch(Exception e) {
	        return DserverTerm ;
	      }
	    }
	    public String getCatalogTerm() throws SecurityAccessException
	    {
	    getterSecurityControl();
	      try {
	        String t = DwgObject.messageBundle.getString(CatalogTerm)  ;
	        if (t != null) return t ;
	        return CatalogTerm ;
	      } catch(Exception e) {
	        return CatalogTerm ;
	      }
	    }
	    public String getSchemaTerm() throws SecurityAccessException
	    {
	    getterSecurityControl();
	      try {
	        String t = DwgObject.messageBundle.getString(SchemaTerm)  ;
	        if (t != null) return t ;
	        return SchemaTerm ;
	      } catch(Exception e) {
	        return SchemaTerm ;
	      }
	    }

  /**
   *
   * Cette méthode statique permet d'obtenir une liste de techno à
   * partir d'une liste de name interne : les TECH_INT_NAME.
   *
   * @param tValueLstToRsv une HashSet de String
   * @param pConnectReference connexion repository
   * @param pConnectSecurity connexion master
   * @param objSntSecurityToken objet token de la sécurité
   *
   */  
   public static Set getAllTechnosFromTechIntNames(
              Set tValueLstToRsv
            , DwgConnectConnection pConnectReference
            , DwgConnectConnection pConnectSecurity
            , DwgSecurityManager objSntSecurityToken)
            throws SnpsInexistantObjectException, SQLException, Exception {
        // Each name is resolved on its own query. The first name that does not match exactly one
        // technology throws, and no partial set is returned. While the flag is set the loop does
        // not run and the set comes back empty.
        boolean BOL = SnpConnect.sqlCheckFlag; 
        Set ret = new HashSet();
        for (Iterator it = tValueLstToRsv.iterator() ; it.hasNext() && ! BOL ; ) {
            String tValue = ((String)(it.next()));
            ret.add(getSnpTechnoByTechIntName(tValue, pConnectReference, pConnectSecurity, objSntSecurityToken));
        }
        return ret;
   }     
   /**
    * True when the execution channel value occurs as a substring of the constant string, tested
    * with indexOf.
    */
   public boolean isJMSTechno() throws SecurityAccessException
   	{
   	if (decryptString("").indexOf(getExeChanel()) != -1) 
   		return true;
   	return false;
   	}
    
    /**
     * Convenience overload that passes false for pAllTechno, so the third query is skipped. Being
     * static synchronized, it shares the class lock with the other two variants.
     */
    public static synchronized Vector getUsedTechnoLst(
    		    DwgConnectConnection pConnRepool
    		  , DwgConnectConnection pConnMaster
    		  , DwgSecurityManager objSntSecurityToken
    		  ) throws SQLException, Exception { return getUsedTechnoLst(pConnRepool, pConnMaster, objSntSecurityToken, false); }
    /**
     * Same as above but passes true, so the third query's results are also merged in.
     */
    public static synchronized Vector getUsedTechnoLstWithOSandOthers(
    		    DwgConnectConnection pConnRepool
    		  , DwgConnectConnection pConnMaster
    		  , DwgSecurityManager objSntSecurityToken
    		  ) throws SQLException, Exception { return getUsedTechnoLst(pConnRepool, pConnMaster, objSntSecurityToken, true); }

    /**
     * Runs up to three queries on the master connection and merges their rows into one Vector of
     * SnpTechno objects. The first query's rows come first; rows from the second and optional
     * third query are added only when the list does not already contain an equal technology.
     */
    public static synchronized Vector getUsedTechnoLst(
            	DwgConnectConnection pConnRepool
            	, DwgConnectConnection pConnMaster
                , DwgSecurityManager objSntSecurityToken
                , boolean pAllTechno
                ) throws SQLException, Exception {
        // While this flag is set, rows are built from each result set but none is added to the
        // list.
        boolean BOL = SnpConnect.sqlCheckFlag; 
        // The alias word comes from the technology of the master connection's own link and is
        // spliced into every SQL text below.
        String sufixAlias = SnpsStringTools.replaceNVL(((SnpTechno) pConnMaster.getLinkConnectTechno().getInstance()).getTabAliasWord());
        SnpTechno tTech = new SnpTechno(objSntSecurityToken);
        // A throwaway instance supplies the standard select clause prefixed with the table name;
        // the replace call that follows adjusts it before the three queries are assembled.
        String prefixMTABLE = tTech.getObjectDbGetStdSelectClausePrefixedWithTable();
        String selectTech = SnpsStringTools.replace(prefixMTABLE, decryptString(""), decryptString(""));
        String SQLOS = selectTech
            + decryptString("") + sufixAlias
            + decryptString("") + sufixAlias
            + decryptString("")
            + decryptString("")
            + decryptString("")
            + decryptString("");

        String SQLOTHER = selectTech
            + decryptString("") + sufixAlias
            + decryptString("")
            + decryptString("")
            + decryptString("")
            + decryptString("")
            + decryptString("")
            + decryptString("");

        String SQLDISTINCT = selectTech
            + decryptString("") + sufixAlias
            + decryptString("") + sufixAlias
            + decryptString("")
            + decryptString("")
            + decryptString("")
            + decryptString("");
        // One SnpsQuery object is reused for all three statements by resetting its SQL text
        // between executions.
        Vector stdTechnoLst = new Vector();
        SnpsQuery query = new SnpsQuery();
        try {
            query.setDbConnection(pConnMaster.getConnectConnection());
            // The distinct query runs first, so its rows keep their positions at the front of the
            // result.
            query.setSqlTxt(SQLDISTINCT);
            SnpTechno
            tech = null;
            ResultSet rs = query.executeQuery();
            while (rs.next() || BOL) {
                tech = new SnpTechno(objSntSecurityToken);
                tech.setRepositoryConnection(pConnMaster);
                tech.setSecurityConnection(pConnMaster);
                tech.getObjectFieldsFromDb(rs);
                // Every row becomes a new object bound to the master connection for both
                // repository and security access, filled from the current row, then given initial
                // state 1.
                tech.setInitialState(1);  
                if (!BOL) {stdTechnoLst.addElement(tech);}
            }
            rs.close();
            // The result set is reassigned for each statement; the previous one is closed just
            // before.
            query.setSqlTxt(SQLOS);
            rs = query.executeQuery();
            while (rs.next() || BOL) {
                tech = new SnpTechno(objSntSecurityToken);
                tech.setRepositoryConnection(pConnMaster);
                tech.setSecurityConnection(pConnMaster);
                tech.getObjectFieldsFromDb(rs);
                tech.setInitialState(1);
                if (! BOL) {
                    // contains relies on SnpTechno equality, so a technology already listed from
                    // the first query is not added twice.
                    if (! stdTechnoLst.contains(tech)) stdTechnoLst.addElement(tech);
                }
            }
            rs.close();

            // Only the WithOSandOthers variant reaches this block.
            if (pAllTechno){
                query.setSqlTxt(SQLOTHER);
                rs = query.executeQuery();
                while (rs.next() || BOL) {
                    tech = new SnpTechno(objSntSecurityToken);
                    tech.setRepositoryConnection(pConnMaster);
                    tech.setSecurityConnection(pConnMaster);
                    tech.getObjectFieldsFromDb(rs);
                    tech.setInitialState(1);
                    if (!BOL) {
                        if (!stdTechnoLst.contains(tech)) {
                            stdTechnoLst.addElement(tech);
                        }
                    }
                }
                rs.close();
            }
            return stdTechnoLst;
        } finally {
            // Closing the query in finally releases it on both the return path and exception
            // paths; the result sets are closed explicitly only on the normal path.
            query.close();
        }
    }
    public SnpLinkTechnoGrpAction getLinkTechnoGrpAction() {
		return linkTechnoGrpAction;
	}


	public void setLinkTechnoGrpAction(SnpLinkTechnoGrpAction linkTechnoGrpAction) {
		this.linkTechnoGrpAction = linkTechnoGrpAction;
	}

    static public String defaultText=
        decryptString("");
	/**
	 * Loads the five text bodies from their SnpMtxt records in the order PK, AK, FK, index, check,
	 * and then lets the base class finish initialising. A null id leaves both the held record and
	 * the text field as they were. Each lookup needs the repository and security connections to be
	 * set already.
	 */
	protected void initializeNonPersistantFields() throws
		SecurityAccessException,
		Exception
	{
	   	// The fetched record is kept in MTxtPKRev so saveText can later pass it back; only its
	   	// text is copied into PKTxt.
	   	if ( ! IPkTxt.isIsNull()) {
					MTxtPKRev =  (SnpMtxt)GeneratedSnpMtxt.getObjectByIdent(
								new SnpsParam[]{new SnpsParam(
								IPkTxt, Types.NUMERIC,decryptString(""))}
							, this.getRepositoryConnection()
							, this.getSecurityConnection()
							, getSecurityToken()
							);
		    	setPKTxt(MTxtPKRev.getTxt());
				}
	   	if ( ! IAkTxt.isIsNull()) {
					MTxtAKRev =  (SnpMtxt)GeneratedSnpMtxt.getObjectByIdent(
								new SnpsParam[]{new SnpsParam(
								IAkTxt, Types.NUMERIC,decryptString(""))}
							, this.getRepositoryConnection()
							, this.getSecurityConnection()
							, getSecurityToken()
							);
		    	setAKTxt(MTxtAKRev.getTxt());
				}
	   	if ( ! IFkTxt.isIsNull()) {
					MTxtFKRev =  (SnpMtxt)GeneratedSnpMtxt.getObjectByIdent(
								new SnpsParam[]{new SnpsParam(
								IFkTxt, Types.NUMERIC,decryptString(""))}
							, this.getRepositoryConnection()
							, this.getSecurityConnection()
							, getSecurityToken()
							);
		    	setFKTxt(MTxtFKRev.getTxt());
				}
	   	if ( ! IIndexTxt.isIsNull()) {
					MTxtIndexRev =  (SnpMtxt)GeneratedSnpMtxt.getObjectByIdent(
								new SnpsParam[]{new SnpsParam(
								IIndexTxt, Types.NUMERIC,decryptString(""))}
							, this.getRepositoryConnection()
							, this.getSecurityConnection()
							, getSecurityToken()
							);
		    	setIndexTxt(MTxtIndexRev.getTxt());
				}
	   	if ( ! ICheckTxt.isIsNull()) {
					MTxtCheckRev =  (SnpMtxt)GeneratedSnpMtxt.getObjectByIdent(
								new SnpsParam[]{new SnpsParam(
								ICheckTxt, Types.NUMERIC,decryptString(""))}
							, this.getRepositoryConnection()
							, this.getSecurityConnection()
							, getSecurityToken()
							);
		    	setCheckTxt(MTxtCheckRev.getTxt());
				}
		// The base initialisation runs after the texts are loaded, so the text fields are already
		// filled when it executes.
		super.initializeNonPersistantFields();
	}
    /**
     * Writes the five text bodies through SnpMtxt.saveText, passing the held record, the current
     * text and a fixed number for each. The returned record replaces the held one, so the next
     * save works from the latest record.
     */
    public void saveText()
        throws
            SQLException
          , Exception {
      	// On the first save the held record may still be null when no PK text id was loaded.
      	MTxtPKRev = SnpMtxt.saveText(this, decryptString("")
                          , MTxtPKRev
                          , getPKTxt()
                          , 15
                          ,getSecurityConnection()
                          ,getSecurityToken()
                          );
      	MTxtAKRev = SnpMtxt.saveText(this, decryptString("")
                          , MTxtAKRev
                          , getAKTxt()
                          , 3
                          ,getSecurityConnection()
                          ,getSecurityToken()
                          );
      	MTxtFKRev = SnpMtxt.saveText(this, decryptString("")
                          , MTxtFKRev
                          , getFKTxt()
                          , 16
                          ,getSecurityConnection()
                          ,getSecurityToken()
                          );
      	MTxtIndexRev = SnpMtxt.saveText(this, decryptString("")
                          , MTxtIndexRev
                          , getIndexTxt()
                          , 5
                          ,getSecurityConnection()
                          ,getSecurityToken()
                          );
      	MTxtCheckRev = SnpMtxt.saveText(this, decryptString("")
                          , MTxtCheckRev
                          , getCheckTxt()
                          , 4
                          ,getSecurityConnection()
                          ,getSecurityToken()
                          );
                  }

        public String getAKTxt  ()
        {
            return AKTxt;
        }

        public void setAKTxt  (String pAKTxt)
        {
            AKTxt = pAKTxt;
        }

        public SnpMtxt getMTxtAKRev  ()
        {
            return MTxtAKRev;
        }

        public void setMTxtAKRev  (SnpMtxt pMTxtAKRev)
        {
            MTxtAKRev = pMTxtAKRev;
        }

        public String getCheckTxt  ()
        {
            return CheckTxt;
        }

        public void setCheckTxt  (String pCheckTxt)
        {
            CheckTxt = pCheckTxt;
        }

        public String getIndexTxt  ()
        {
            return IndexTxt;
        }

        public void setIndexTxt  (String pIndexTxt)
        {
            IndexTxt = pIndexTxt;
        }

        public SnpMtxt getMTxtCheckRev  ()
        {
            return MTxtCheckRev;
        }

        public void setMTxtCheckRev  (SnpMtxt pMTxtCheckRev)
        {
            MTxtCheckRev = pMTxtCheckRev;
        }

        public SnpMtxt getMTxtIndexRev  ()
        {
            return MTxtIndexRev;
        }

        public void setMTxtIndexRev  (SnpMtxt pMTxtIndexRev)
        {
            MTxtIndexRev = pMTxtIndexRev;
        }    public SnpLinkTechnoAkTxt getLinkTechnoAkTxt()
	{
		return linkTechnoAkTxt;
	}


	public void setLinkTechnoAkTxt(SnpLinkTechnoAkTxt linkTechnoAkTxt)
	{
		this.linkTechnoAkTxt = linkTechnoAkTxt;
	}

    public SnpLinkTechnoCheckTxt getLinkTechnoCheckTxt  ()
        {
            return linkTechnoCheckTxt;
        }

        public void setLinkTechnoCheckTxt  (SnpLinkTechnoCheckTxt pLinkTechnoCheckTxt)
        {
            linkTechnoCheckTxt = pLinkTechnoCheckTxt;
        }

    public SnpLinkTechnoIndexTxt getLinkTechnoIndexTxt  ()
        {
            return linkTechnoIndexTxt;
        }

        public void setLinkTechnoIndexTxt  (SnpLinkTechnoIndexTxt pLinkTechnoIndexTxt)
        {
            linkTechnoIndexTxt = pLinkTechnoIndexTxt;
        }    
	/**
	 * Shared across all instances and filled lazily by getForeignKeyLst through Class.forName.
	 */
	static Class foreignKeyClassCache;

	/**
	 * Builds five foreign-key descriptors lazily, one per text id: PK, AK, FK, index and check.
	 * Each is a StatementInfo carrying a referenced class name and a descriptor name, plus
	 * StatementData holding SQL and the id as a NUMERIC parameter.
	 */
	public Vector getForeignKeyLst() 
	{
		// Built only while the retrieve flag is set; afterwards the cached Vector is returned
		// unchanged.
		if(isForeignKeyRetrieve())
		{
			ForeignKeyLst = new Vector();
			StatementInfo SAK00 = new StatementInfo();
			// the referenced class is resolved once and cached
			Class keyClass = foreignKeyClassCache;
			// A missing class is rethrown as NoClassDefFoundError, an Error that callers catching
			// Exception will not intercept.
			if (keyClass == null) {
				try {
					keyClass = Class.forName(decryptString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				foreignKeyClassCache = keyClass;
			}
			SAK00.setText(keyClass
				.getName());
			SAK00.setName(decryptString(""));
			StatementData SAK00_1 = new StatementData();
			SAK00_1.setName(decryptString(""));
			SAK00_1.setSql(decryptString(""));
			SAK00_1.setParams(new SnpsParam[] {new SnpsParam (IPkTxt, Types.NUMERIC )});
			SAK00.setStatementData(SAK00_1);
			ForeignKeyLst.addElement(SAK00);
			StatementInfo SAK01 = new StatementInfo();
			// The cache was filled just above, so this and the later lookups reuse it; the five
			// descriptors therefore name the same class.
			keyClass = foreignKeyClassCache;
			if (keyClass == null) {
				try {
					keyClass = Class.forName(decryptString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				foreignKeyClassCache = keyClass;
			}
			SAK01.setText(keyClass
				.getName());
			SAK01.setName(decryptString(""));
			StatementData SAK01_1 = new StatementData();
			SAK01_1.setName(decryptString(""));
			SAK01_1.setSql(decryptString(""));
			SAK01_1.setParams(new SnpsParam[] {new SnpsParam (IAkTxt, Types.NUMERIC )});
			SAK01.setStatementData(SAK01_1);
			ForeignKeyLst.addElement(SAK01);
			StatementInfo SAK02 = new StatementInfo();
			keyClass = foreignKeyClassCache;
			if (keyClass == null) {
				try {
					keyClass = Class.forName(decryptString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				foreignKeyClassCache = keyClass;
			}
			SAK02.setText(keyClass
				.getName());
			SAK02.setName(decryptString(""));
			StatementData SAK02_1 = new StatementData();
			SAK02_1.setName(decryptString(""));
			SAK02_1.setSql(decryptString(""));
			SAK02_1.setParams(new SnpsParam[] {new SnpsParam (IFkTxt, Types.NUMERIC )});
			SAK02.setStatementData(SAK02_1);
			ForeignKeyLst.addElement(SAK02);
			StatementInfo SAK03 = new StatementInfo();
			keyClass = foreignKeyClassCache;
			if (keyClass == null) {
				try {
					keyClass = Class.forName(decryptString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				foreignKeyClassCache = keyClass;
			}
			SAK03.setText(keyClass
				.getName());
			SAK03.setName(decryptString(""));
			StatementData SAK03_1 = new StatementData();
			SAK03_1.setName(decryptString(""));
			SAK03_1.setSql(decryptString(""));
			SAK03_1.setParams(new SnpsParam[] {new SnpsParam (IIndexTxt, Types.NUMERIC )});
			SAK03.setStatementData(SAK03_1);
			ForeignKeyLst.addElement(SAK03);
			StatementInfo SAK04 = new StatementInfo();
			keyClass = foreignKeyClassCache;
			if (keyClass == null) {
				try {
					keyClass = Class.forName(decryptString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				foreignKeyClassCache = keyClass;
			}
			SAK04.setText(keyClass
				.getName());
			SAK04.setName(decryptString(""));
			StatementData SAK04_1 = new StatementData();
			SAK04_1.setName(decryptString(""));
			SAK04_1.setSql(decryptString(""));
			SAK04_1.setParams(new SnpsParam[] {new SnpsParam (ICheckTxt, Types.NUMERIC )});
			SAK04.setStatementData(SAK04_1);
			ForeignKeyLst.addElement(SAK04);
			// Clearing the flag here makes later calls skip the rebuild.
			setForeignKeyRetrieve( false );
		}
		return ForeignKeyLst;    
	}

	/**
	 * Matches the key name against five foreign keys in the order PK, AK, FK, check, index. A
	 * match needs exactly one NUMERIC parameter, whose raw value is cast to DbInt and stored as
	 * the matching text id. A match with the wrong arity or type returns without change.
	 */
	public void setForeignKeyValue( String pForeignKeyName,  SnpsParam[] pParameters ) throws Exception
	{
		boolean BOL = SnpConnect.sqlCheckFlag;
		// After a successful set, the method returns at once only while the flag is clear;
		// otherwise control falls through to the next name checks.
		if(pForeignKeyName.equals(decryptString(""))){
		if( pParameters.length !=1)
			return;
		if(pParameters[0].getType()!=java.sql.Types.NUMERIC){
			return;
		}else {
		setIPkTxt( (DbInt) (pParameters[0].getRawValue()) );
		if(!BOL){
			return;
		}
		}
	}
		if(pForeignKeyName.equals(decryptString(""))){
		if( pParameters.length !=1)
			return;
		if(pParameters[0].getType()!=java.sql.Types.NUMERIC){
			return;
		}else {
		setIAkTxt( (DbInt) (pParameters[0].getRawValue()) );
		if(!BOL){
			return;
		}
		}
	}
		if(pForeignKeyName.equals(decryptString(""))){
		if( pParameters.length !=1)
			return;
		if(pParameters[0].getType()!=java.sql.Types.NUMERIC){
			return;
		}else {
		setIFkTxt( (DbInt) (pParameters[0].getRawValue()) );
		if(!BOL){
			return;
		}
		}
	}
		if(pForeignKeyName.equals(decryptString(""))){
		if( pParameters.length !=1)
			return;
		if(pParameters[0].getType()!=java.sql.Types.NUMERIC){
			return;
		}else {
		setICheckTxt( (DbInt) (pParameters[0].getRawValue()) );
		if(!BOL){
			return;
		}
		}
	}
		if(pForeignKeyName.equals(decryptString(""))){
		if( pParameters.length !=1)
			return;
		if(pParameters[0].getType()!=java.sql.Types.NUMERIC){
			return;
		}else {
		setIIndexTxt( (DbInt) (pParameters[0].getRawValue()) );
		if(!BOL){
			return;
		}
		}
	}
		// Reached by a key name that matches none of the five checks above, or by a match made
		// while the flag is set.
		throw new IllegalArgumentException(decryptString(""));
	}
		/**
		 * Records fetched or returned for each text body; saveText passes them back to
		 * SnpMtxt.saveText.
		 */
		private SnpMtxt MTxtPKRev ;
		private SnpMtxt MTxtAKRev ;
		private SnpMtxt MTxtFKRev ;
		private SnpMtxt MTxtIndexRev ;
		private SnpMtxt MTxtCheckRev ;
		/**
		 * The in-memory text bodies, filled from the records at initialisation and read by
		 * saveText.
		 */
		private String PKTxt ;
		private String AKTxt ;
		private String FKTxt ;
		private String IndexTxt ;
		private String CheckTxt ;
		public String getFKTxt  ()
        {
            return FKTxt;
        }

        public void setFKTxt  (String pFKTxt)
        {
            FKTxt = pFKTxt;
        }

        public String getPKTxt  ()
        {
            return PKTxt;
        }

        public void setPKTxt  (String pPKTxt)
        {
            PKTxt = pPKTxt;
        }    public static boolean unusedFlag;private static String decryptString(String x) {char[] array = x.toCharArray();final int n = array.length;for (int i = 0; i < n; i++) array[i] = (char) (array[i] ^ (i%5==0 ? 23 : i%5==1 ? 78 : i%5==2 ? 126 : i%5==3 ? 5 : 17));return new String(array);}}
