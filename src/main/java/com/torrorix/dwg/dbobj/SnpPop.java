/*
 * Repository object for one interface row, built on the generated base class. It wires a fixed set
 * of link objects, each built with this instance, through which related rows are loaded: columns,
 * clauses, sources, source sets, target table, model, folder, procedures, steps, scenarios and
 * others. Static license methods read limits through queryLicenseLimit and reject an interface
 * whose source count, technology count or technology mix exceeds them. getForeignKeyLst describes
 * nine references from current field values, and checkForeignKey, correctMissingReference,
 * unValidateFK and setForeignKeyValue use those descriptors by name and parameter count.
 * Duplication hooks can clear references that do not resolve and rename clashing copies.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.ObjectPathNode;
import com.torrorix.dwg.ScenarioOwner;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjTrace;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.language.format.TextNode;
import com.torrorix.license.LicenseKey;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

/**
 * Objet persistant représentant une interface.
 */
public class SnpPop extends GeneratedSnpPop implements DwgMarker,ObjectPathNode,Auditable, ScenarioOwner
{
	/**
	 * Loaded once when the class initializes, with its base name produced by decodeString, so a
	 * missing bundle fails class loading rather than a later call. Only getTable reads it, for its
	 * message when no column qualifies.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));

	/** Lien entre l'interface et ses colonnes */
	private SnpLinkPopPopCol LinkPopPopCol = new SnpLinkPopPopCol(this);
	/** Lien entre l'interface et ses colonnes activées */
	private SnpLinkPopPopColEnabled LinkPopPopColEnabled = new SnpLinkPopPopColEnabled(this);
	/** Lien entre l'interface et sa clause */
	private SnpLinkPopPopClause LinkPopPopClause = new SnpLinkPopPopClause(this);
	/** Lien entre l'interface et sa clause activée */
	private SnpLinkPopPopClauseEnabled LinkPopPopClauseEnabled = new SnpLinkPopPopClauseEnabled(this);
	/** Lien entre l'interface et sa table cible */
	private SnpLinkPopTable LinkPopTable = new SnpLinkPopTable(this);
	/** Lien entre l'interface et son modèle */
	private SnpLinkPopModel LinkPopModel = new SnpLinkPopModel(this);
	/** Lien entre l'interface et ses jeux de source */
	private SnpLinkPopSrcSet LinkPopSrcSet = new SnpLinkPopSrcSet(this);
	/**	Lien entre l'interface et ses sources de l'interface */
	private SnpLinkPopSourceTab LinkPopSourceTab = new SnpLinkPopSourceTab(this);
	/** lien entre l'interface et ses dossiers */
	private SnpLinkPopFolder LinkPopFolder = new SnpLinkPopFolder(this);
	/** Lien vers l'objet SnpLinkPopKLM */
	private SnpLinkPopKLM LinkPopKLM = new SnpLinkPopKLM(this);
	/** Lien vers l'objet SnpLinkPopKIM */
	private SnpLinkPopKIM LinkPopKIM = new SnpLinkPopKIM(this);
	/** Lien vers l'objet SnpLinkPopKCM */
	private SnpLinkPopKCM LinkPopKCM = new SnpLinkPopKCM(this);
	/** Lien vers l'objet SnpLinkPopPopConstraint */
	private SnpLinkPopPopConstraint LinkPopPopConstraint = new SnpLinkPopPopConstraint(this);
	/** Lien vers l'objet SnpLinkPopTxtLib */
	private SnpLinkPopTxtLib LinkPopTxtLib = new SnpLinkPopTxtLib(this);
	/** Lien vers l'objet SnpLinkPopStep */
	private SnpLinkPopStep LinkPopStep = new SnpLinkPopStep(this);
	/** Lien vers l'objet SnpLinkPopPopSub */
	private SnpLinkPopPopSub LinkPopPopSub = new SnpLinkPopPopSub(this);
	/** Lien vers l'objet SnpLinkPopUeUsed */
	private SnpLinkPopUeUsed LinkPopUeUsed = new SnpLinkPopUeUsed(this);
	/** Lien vers l'objet SnpLinkSubPopSrcTable */
	private SnpLinkSubPopSrcTable LinkSubPopSrcTable = new SnpLinkSubPopSrcTable(this);
	/**
	 * Scenario link; unlike the five links declared just below, it is listed in LinkLst, and
	 * getScenarios forces it to retrieve before reading its instances.
	 */
	private SnpLinkPopScen LinkPopScen = new SnpLinkPopScen(this);

	/**
	 * This link and the state, option-context and target-context links are not placed in LinkLst,
	 * so code that walks getLinkLst does not reach them; collectTechnoIntNames reads the logical
	 * schema link directly.
	 */
	private SnpLinkPopLSchema LinkPopLSchema = new SnpLinkPopLSchema(this);
	private SnpLinkPopState LinkPopState = new SnpLinkPopState(this);
	private SnpLinkPopOptContext LinkPopOptContext = new SnpLinkPopOptContext(this);
	private SnpLinkPopTargContext LinkPopTargContext = new SnpLinkPopTargContext(this);
	/**
	 * Key link; it is the only one of this last group of five that LinkLst contains.
	 */
	private SnpLinkPopKey LinkPopKey = new SnpLinkPopKey(this);

	/** Liste des lien de l'objet*/
	protected DwgLink[] LinkLst = new DwgLink[] {LinkPopTable,
												 LinkPopModel,
												 LinkPopPopCol,
												 LinkPopPopClause,
												 LinkPopSourceTab,
												 LinkPopSrcSet,
												 LinkPopFolder,
												 LinkPopKLM,
												 LinkPopKIM,
												 LinkPopKCM,
												 LinkPopPopConstraint,
												 LinkPopTxtLib,
											     LinkPopStep,
												 LinkPopUeUsed,
												 LinkSubPopSrcTable, 
												 LinkPopKey ,
												 LinkPopScen 
												 };
	/** Libellé de l'interface, chargé à la demande */
	private transient String TxtPopLib = null;
	public static final String NAME_SEPARATOR = "";
public static final String KEY_VALUE = "";
public static final String ROW_ID = "";
public static final String UPDATE_MODE = "";
/**
 * Fixed object-type number for this class, built once and shared by all instances;
 * getSnpObjectIObject returns it and getSnpObjTraceLst uses it as the first filter of the trace
 * query.
 */
private static final DbInt I_OBJECT = new DbInt(3100L, false);
public static final String COL_SYNCHRO = "";
private static final String FK_I_STATE = "";
private static final String FK_I_TXT_LIB = "";
private static final String FK_KEY = "";
private static final String FK_I_TABLE = "";
private static final String FK_TABLE_NAME = "";
public static final String FK_I_TRT_KLM = "";
public static final String FK_I_TRT_KIM = "";
public static final String FK_I_TRT_KCM = "";
private static final String FK_I_FOLDER = "";
public static final String POP_PREFIX = "";
/**
 * Static caches of referenced classes, shared by all instances and filled on first use through
 * findClass in getForeignKeyLst and checkForeignKey; no synchronization guards them, so two
 * threads may each resolve the same class once.
 */
static Class stateClass;
static Class tableClass;
static Class modelClass;
static Class trtKimClass;
static Class txtPopLibClass;
static Class folderClass;
static Class firstParamClass;
static Class secondParamClass;
static Class fourthParamClass;
	
	
	/**
	 * Runs the license checks in a fixed order: source-table count first, then the technology set
	 * is gathered and resolved, then the per-interface technology count and the ERP/SOA rules run
	 * against that one set. A LicenseValidationException passes through untouched; any other
	 * exception, including a failing repository lookup or cast, is turned into a
	 * LicenseValidationException whose message is formatted from the exception's class name and
	 * message.
	 */
	public static void checkLicense(SnpPop a_oPop, SnpSourceTab[] a_aoSrcTab, SnpSrcSet[] a_aoSrcSet, SnpTable a_oTk) throws com.torrorix.license.LicenseValidationException {
		try {
			
			// Checked before any repository lookup, so an interface with too many sources fails
			// without resolving technologies.
			checkLicenseNumSourceTab(a_oPop, a_aoSrcTab);
			checkLicenseNbTechnosGlobal(a_oPop);
			

			// places techno int names of all technos of the interface into a set
			Set techIntNameskevSet = collectTechnoIntNames(a_oPop, a_aoSrcSet, a_oTk);
			// Resolves the collected internal names into SnpTechno objects through this
			// interface's repository and security connections; since the input is a set, each name
			// is looked up only once.
			Set lasLastTechnoskvSet = SnpTechno.getAllTechnosFromTechIntNames(
				techIntNameskevSet,
				a_oPop.getRepositoryConnection(),
				a_oPop.getSecurityConnection(),
				a_oPop.getSecurityToken());
				
			// Both remaining checks read the same resolved set, so the repository is queried for
			// technologies only once per call.
			checkLicenseNbTechnosOnePop(a_oPop, lasLastTechnoskvSet);
			checkLicenseDatabusETL(a_oPop, lasLastTechnoskvSet);
		}
		catch(com.torrorix.license.LicenseValidationException e) {
			throw e;
		}
	   	catch(Exception ex) {
			// Wrapping keeps callers to a single checked exception type; the original exception is
			// reduced to its class name and message.
			throw new com.torrorix.license.LicenseValidationException(new SnpsPrintfFormat(SnpResObject.getString(decodeString(""))).sprintf(new Object[]{ex.getClass().getName(), ex.getMessage()}) ); 		
	   	}
	}


	public static void checkLicenseNbTechnosGlobal(SnpPop a_oPop) {

	}

	
	/**
	 * Counts the resolved technologies, removing one for each whose numeric id gives a
	 * binarySearch result other than -1 in DwgLicenseChecker.emptyIntArray, then compares the
	 * count with the license limit. The test is strict: with a limit of 3, a count of 3 passes and
	 * a count of 4 throws. Arrays.binarySearch expects that array to be sorted. Other exceptions
	 * are wrapped as in checkLicense.
	 */
	public static void checkLicenseNbTechnosOnePop(SnpPop a_oPop, Set a_oTechno) throws com.torrorix.license.LicenseValidationException, IllegalArgumentException {
		
		try { 
			// With the flag false a non-numeric limit keeps the default, and Integer.MAX_VALUE as
			// the default means an absent license key never limits the count.
			int limit = a_oPop.queryLicenseLimit(Integer.MAX_VALUE, decodeString(""), false); 
			int nb = a_oTechno.size(); 

			// The cast assumes every element of the set is an SnpTechno, which holds for the set
			// built by checkLicense.
			for (Iterator itor = a_oTechno.iterator() ; itor.hasNext() ;) {
				SnpTechno iTechno = (SnpTechno) itor.next();
				if ( -1 != Arrays.binarySearch(DwgLicenseChecker.emptyIntArray, (int) iTechno.getITechno().getLongValue()) ) {
					--nb;
				}
			}
			if ( nb > limit ) { 
				throw new com.torrorix.license.LicenseValidationException( 
					new SnpsPrintfFormat( SnpResObject.getString(decodeString(""))).sprintf( limit) );
			}

		}
		catch(com.torrorix.license.LicenseValidationException e) {
			throw e;
		}
		catch(Exception ex) {
			throw new com.torrorix.license.LicenseValidationException(new SnpsPrintfFormat(SnpResObject.getString(decodeString(""))).sprintf(new Object[]{ex.getClass().getName(), ex.getMessage()}) ); 		
		}
		
	}

	
	/**
	 * Gathers internal technology names into a HashSet, so several sources on the same technology
	 * count once: one name per source set, one for the target logical schema, and, when a_oTk is
	 * given, one for the logical schema that table names. Any failure along these lookups
	 * propagates to checkLicense, which turns it into a license failure.
	 */
	private static Set collectTechnoIntNames(SnpPop a_oPop, SnpSrcSet[] a_aoSrcSet, SnpTable a_oTk) throws SecurityAccessException, Exception, SnpsInexistantObjectException, SQLException {
	
		// places techno int names of all technos of the interface into a set
		Set techIntNameskevSet = new HashSet();

		for (int ii=0 ; ii <a_aoSrcSet.length ; ++ii) {
			techIntNameskevSet.add( a_aoSrcSet[ii].getTechIntName() );
		}
	
		// The indicator decides whether the logical schema link is flagged for retrieval before it
		// is read below.
		boolean bSapLphase = a_oPop.getIndWorkTarg().equals("");
	
		// places technos of target
		if ( !bSapLphase ) {
			// Sets the retrieve flag on the link before the getInstance call that follows, so that
			// call reads it in its retrieving state; when the indicator test matches, the link is
			// read as it stands.
			a_oPop.getLinkPopLSchema().setInstanceRetrieve(true); 			
		}
		// Walks interface to logical schema to technology; both casts must match the link types,
		// and a ClassCastException here reaches checkLicense's generic catch.
		techIntNameskevSet.add( ((SnpTechno) ((SnpLschema) a_oPop.getLinkPopLSchema().getInstance()).getLinkLschemaTechno().getInstance()).getTechIntName() );
	
		// The extra table is optional; with null only the source sets and the target schema
		// contribute names.
		if ( null != a_oTk ) {
			// derive logical schema 
			SnpLschema lSatWarehouse = SnpLschema.getLschemaByName(a_oTk.getLschemaName() , a_oPop.getRepositoryConnection(), a_oPop.getSecurityConnection(), a_oPop.getSecurityToken());
			// derive technologie
			SnpTechno technoSatInObjectByScl = ((SnpTechno) lSatWarehouse.getLinkLschemaTechno().getInstance()); 
			// places techno int name
			techIntNameskevSet.add(technoSatInObjectByScl.getTechIntName());
		}
			
		return techIntNameskevSet;
		
	}

	
	/**
	 * Reads two limits with default -1 and textual limits mapped to 1 or 0. If the ERP limit is 1
	 * nothing is restricted; otherwise, if the SOA limit is 1, at least one JMS technology must be
	 * present; otherwise an ERP limit of 0 throws. Any other combination, such as both keys absent
	 * and left at -1, passes. For example, ERP absent, SOA 1 and no JMS technology in the set
	 * gives an exception.
	 */
	public static void checkLicenseDatabusETL(SnpPop a_oPop, Set lasTechnoskvSet) throws com.torrorix.license.LicenseValidationException {
		
		// Both limits use caseInsensitiv true, so a non-numeric limit becomes 1 or 0 rather than
		// the default.
		int limitLicERP = a_oPop.queryLicenseLimit(-1, decodeString(""), true); 
		int limitLicSOA = a_oPop.queryLicenseLimit(-1, decodeString(""), true); 
		if ( 1 == limitLicERP ) {
			
			// no limitation
			
		}
		else if ( 1 == limitLicSOA ) {
	
			// Only SecurityAccessException from isJMSTechno is wrapped here; a
			// LicenseValidationException is rethrown as is.
			try {
		
				// access is granted only if a JMS techno is used
				boolean bJMSfound = false;
				// Stops at the first JMS technology found; the set's iteration order does not
				// change the outcome.
				for (Iterator itor = lasTechnoskvSet.iterator() ; itor.hasNext() ;) {
					SnpTechno iTechno = (SnpTechno) itor.next();
					if ( iTechno.isJMSTechno() ) {
						bJMSfound = true;
						break;
					}
				}
				if ( !bJMSfound ) {
					throw new com.torrorix.license.LicenseValidationException( SnpResObject.getString(decodeString("")) );
				}
								
			} catch (com.torrorix.license.LicenseValidationException e) {
				throw e;
			} catch (SecurityAccessException e) {
				throw new com.torrorix.license.LicenseValidationException(new SnpsPrintfFormat(SnpResObject.getString(decodeString(""))).sprintf(new Object[]{e.getClass().getName(), e.getMessage()}) );
			}
			
		}
		else if ( 0 == limitLicERP ) {
			
			// no ERP access
			throw new com.torrorix.license.LicenseValidationException( SnpResObject.getString(decodeString("")) );

		}
	}

	
	/**
	 * Throws when there are more source tables than the limit; with a limit of 2, two sources pass
	 * and three fail. No license key leaves the default Integer.MAX_VALUE, so the check then never
	 * fails.
	 */
	public static void checkLicenseNumSourceTab(SnpPop a_oPop, SnpSourceTab[] a_aoSrcTab) throws com.torrorix.license.LicenseValidationException {
		
		int limit = a_oPop.queryLicenseLimit(Integer.MAX_VALUE, decodeString(""), false); 

		if ( limit < a_aoSrcTab.length ) {
			throw new com.torrorix.license.LicenseValidationException( SnpResObject.getString(decodeString("")) );
		}

	}

	/**
	 * Loads the license through this object's security connection and token on every call, so
	 * checkLicense reads it several times. setType(key) selects the entry for the key; a null
	 * result keeps defaultLimit. A numeric limit is parsed; a non-numeric one keeps the default
	 * unless caseInsensitiv is set, in which case a match with one fixed text gives 1 and any
	 * other text gives 0. Every other exception becomes a LicenseValidationException naming the
	 * key, the exception class and its message.
	 */
	private int queryLicenseLimit(int defaultLimit, String key, boolean caseInsensitiv) throws com.torrorix.license.LicenseValidationException {

		int limit = defaultLimit;
		
		try {

			LicenseKey lk = DwgLicenseChecker.loadLicense( this.getSecurityConnection(), this.getSecurityToken() ).setType(key);
			if ( null != lk ) {
				try {
					limit = Integer.parseInt(lk.getLimit());
				}
				catch(NumberFormatException ex) {

					// Without the flag a parse failure is ignored and limit stays at defaultLimit.
					if ( caseInsensitiv ) {
						if ( lk.getLimit().equals(decodeString("")) ) {
							limit = 1;
						}
						else {
							limit = 0;
						}
					}
					
				}
				
			}
		
			return limit;
			
		}
		catch(Exception ex) {
			throw new com.torrorix.license.LicenseValidationException(new SnpsPrintfFormat(SnpResObject.getString(decodeString(""))).sprintf(new Object[]{key, ex.getClass().getName(), ex.getMessage()}) ); 		
		}
		
	}
	
/**
 * Returns the shared static instance, not a copy, so every caller gets the same DbInt object.
 */
public static DbInt getSnpObjectIObject()
{
  return I_OBJECT;
}

	/**
	 * Constructeur
	 */
	public SnpPop(DwgSecurityManager sm) throws SecurityAccessException
	{
		// Field initializers run after this call and before the constructor ends, so every link
		// field receives this instance.
		super(sm);
	}

	public void checkCoherenceBeforeUpdate() throws SecurityAccessException, SnpsInvalidValueException
	{
	}
	
	/**
	 * Single-parameter references go to the base class. For the two-parameter model and table
	 * references, the missing reference is first created, then the referenced row is probed by its
	 * id alone. If it exists, the id is kept and the text parameter is cleared with a null
	 * VARCHAR; if not, the id becomes a null NUMERIC and the text is kept. Other multi-parameter
	 * references only get createMissingReference.
	 */
	public void correctMissingReference(StatementInfo fk, java.util.Map fkObjLst) throws Exception
	{
		if (fk.getStatementData().getParams().length == 1)
		{
			super.correctMissingReference(fk, fkObjLst);
		}
		else
		{
			createMissingReference(fk, fkObjLst);

			/* SnpModel */
			if (SnpsStringTools.replaceNVL(fk.getName()).equals(decodeString("")))
			{
				try
				{
					// Only used as an existence probe: the returned object is discarded, and the
					// branch is chosen by whether SnpsInexistantObjectException is thrown.
					GeneratedSnpModel.getObjectByIdent(new SnpsParam[]{fk.getStatementData().getParams()[0]}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
					/* Si pas d'erreur elle existe mettre à jour tous les champs */
					setForeignKeyValue(fk.getName(), new SnpsParam[]{fk.getStatementData().getParams()[0], new SnpsParam(null, java.sql.Types.VARCHAR)});
				}
				catch(SnpsInexistantObjectException iox)
				{
					/* Si erreur elle n'existe pas , mettre à null tous les champs */
					setForeignKeyValue(fk.getName(), new SnpsParam[]{new SnpsParam(null, java.sql.Types.NUMERIC), fk.getStatementData().getParams()[1]});
				}
			}

			/* SnpTable */
			else if (SnpsStringTools.replaceNVL(fk.getName()).equals(decodeString("")))
			{
				try
				{
					GeneratedSnpTable.getObjectByIdent(new SnpsParam[]{fk.getStatementData().getParams()[0]}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
					/* Si pas d'erreur elle existe mettre à jour tous les champs */
					setForeignKeyValue(fk.getName(), new SnpsParam[]{fk.getStatementData().getParams()[0], new SnpsParam(null, java.sql.Types.VARCHAR)});
				}
				catch(SnpsInexistantObjectException iox)
				{
					/* Si erreur elle n'existe pas , mettre à null tous les champs */
					setForeignKeyValue(fk.getName(), new SnpsParam[]{new SnpsParam(null, java.sql.Types.NUMERIC), fk.getStatementData().getParams()[1]});
				}
			}
		}
	}


	/**
	 * The interface's folder is loaded to learn its project. Each of the three procedure
	 * references is then searched within that project, and the target table and model are searched
	 * by id alone. When a search returns nothing and the copy goes to another project, that
	 * reference is set to null. When toTheSameProject is true, every query still runs but no field
	 * changes.
	 */
	protected void duplicationCheck(boolean toTheSameProject) throws Exception
	{
		/* dossier de l'interface, pour en connaître le projet */
		SnpFolder oSnpFolder = (SnpFolder) GeneratedSnpFolder.getObjectByIdent(new SnpsParam[]{new SnpsParam(getIFolder(), java.sql.Types.NUMERIC)}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());

		// An empty result means the procedure id does not exist in the folder's project; other
		// lookup failures propagate as exceptions.
		if ((GeneratedSnpTrt.getObjectLst(
		  															new SnpsParam[]{	new SnpsParam(getITrtKcm(), java.sql.Types.NUMERIC, decodeString("")), 
		  																								new SnpsParam(oSnpFolder.getIProject(), java.sql.Types.NUMERIC, decodeString("")) },
		  														getRepositoryConnection(), 
		  														getSecurityConnection(), 
		  														getSecurityToken(), 
		  														decodeString(""))).size() == 0)
		{
			if(!toTheSameProject) setITrtKcm(null);
		}

		if ((GeneratedSnpTrt.getObjectLst(
		  															new SnpsParam[]{	new SnpsParam(getITrtKlm(), java.sql.Types.NUMERIC, decodeString("")), 
		  																								new SnpsParam(oSnpFolder.getIProject(), java.sql.Types.NUMERIC, decodeString("")) },
		  														getRepositoryConnection(), 
		  														getSecurityConnection(), 
		  														getSecurityToken(), 
		  														decodeString(""))).size() == 0)
		{
			if(!toTheSameProject) setITrtKlm(null);
		}

		if ((GeneratedSnpTrt.getObjectLst(
		  															new SnpsParam[]{	new SnpsParam(getITrtKim(), java.sql.Types.NUMERIC, decodeString("")), 
		  																								new SnpsParam(oSnpFolder.getIProject(), java.sql.Types.NUMERIC, decodeString("")) },
		  														getRepositoryConnection(), 
		  														getSecurityConnection(), 
		  														getSecurityToken(), 
		  														decodeString(""))).size() == 0)
		{
			if(!toTheSameProject) setITrtKim(null);
		}

		// Unlike the procedure checks above, the table and model are looked up without a project
		// filter.
		if ((GeneratedSnpTable.getObjectLst(
		  																new SnpsParam[]{new SnpsParam(getITable(), java.sql.Types.NUMERIC, decodeString(""))},
		  																										getRepositoryConnection(), 
		  																										getSecurityConnection(), 
		  																										getSecurityToken(), 
		  																										decodeString("")
		  														)).size() == 0)
		{
			if(!toTheSameProject) setITable(null);
		}

		if ((GeneratedSnpModel.getObjectLst(
		  																new SnpsParam[]{new SnpsParam(getIMod(), java.sql.Types.NUMERIC, decodeString(""))},
			  																										getRepositoryConnection(), 
			  																										getSecurityConnection(), 
			  																										getSecurityToken(), 
			  																										decodeString("")
		  														)).size() == 0)
		{
			if(!toTheSameProject) setIMod(null);
		}
	}
	
	
	/**
	 * The copy gets one numeric key drawn from the target repository's sequence through getNextId;
	 * CopyMode does not affect the result.
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(int CopyMode, DwgConnectConnection targetRepository, DwgConnectConnection targetSecurity, DwgSecurityManager p) throws java.sql.SQLException, java.lang.Exception
	{
		return new SnpsParam[]{new SnpsParam(getNextId(targetRepository, targetSecurity, p), java.sql.Types.NUMERIC)};
	}

	
	
	/**
	 * Renomme l'interface copiée si son nom existe déjà dans le dossier cible
	 */
	protected void duplicationSpecificUpdate(int CopyMode, DwgConnectConnection targetRepository, DwgConnectConnection targetSecurity, DwgSecurityManager p) throws java.lang.Exception
	{
		/* contrainte d'unicité */
		if (CopyMode == 0)
		{
			// Only copy mode 0 checks the name; other modes leave the copied name as it is.
			String functionName = decodeString("");

//			Searching for name
			java.util.List lst = GeneratedSnpPop.getObjectLst(
							  									new SnpsParam[]{	new SnpsParam(getIFolder(), java.sql.Types.NUMERIC, decodeString(""))}, 
							  									targetRepository, 
							  									targetSecurity, 
							  									p, 
							  									functionName);

//			Computing updated name
			java.util.List lstExistingName = new java.util.Vector();
			// Collects the names of every interface stored in the same folder id in the target
			// repository.
			java.util.Iterator itr = lst.iterator();
			
			while(itr.hasNext()) lstExistingName.add(((SnpPop) itr.next()).getPopName());
			
			// Renaming happens only when the exact name, compared with equals, is already present;
			// DwgDuplicator.uniqueName receives the existing names and 35.
			if (lstExistingName.contains(getPopName()))setPopName(DwgDuplicator.uniqueName(getPopName(), lstExistingName, 35));
		}
	}
	
	/**
	 * Returns a two-element array: index 0 holds TextNode entries for each source column prefixed
	 * with its source alias, index 1 holds the exceptions caught along the way, so one failing
	 * source does not stop the others. A source reads its columns from its table, or from its
	 * sub-interface's columns when getIPopSub is set. With two sources of 3 and 2 columns and k
	 * journal specs, the list holds 5 nodes, plus k when p_bUseAlias is set and a journalized
	 * source exists, plus k more with p_bUseAliasAndPrefix.
	 */
	public java.util.List[] getAllAliasAndCol(boolean p_bCaseSensi, Collection p_listSourceTable, boolean p_bUseAlias, boolean p_bUseAliasAndPrefix) 
	{
		java.util.List lst = new java.util.Vector();
		java.util.List exceptions = new java.util.Vector();
		SnpSourceTab oSourceTableForJournalizedInsert = null;
		
		for(java.util.Iterator it = p_listSourceTable.iterator();it.hasNext();)
		{
			SnpSourceTab oSourceTab = (SnpSourceTab) it.next();
			try
			{
				// When several sources match the journal indicator, the last one iterated is kept.
				if(SnpsStringTools.replaceNVL(oSourceTab.getIndJrn()).equals("")){
					oSourceTableForJournalizedInsert = oSourceTab;
				}
				String sAlias = oSourceTab.getSrcTabAlias();
				Collection cC = null;
				// A null sub-interface id means a table source; otherwise the source stands for
				// another interface and its column list is used.
				if(oSourceTab.getIPopSub().isIsNull())
				{
					try
					{
						// A NullPointerException anywhere in the table lookup is taken as "no
						// columns" for that source, rather than being recorded in the exception
						// list.
						SnpTable oSnpTable = (SnpTable) oSourceTab.getLinkSrcTableTable().getInstance();
						cC = oSnpTable.getLinkTableCol().getInstanceLst();
					}
					catch(NullPointerException npe)
					{
						cC = new ArrayList();
					}
				}
				else
				{
					SnpPop oSnpPop = (SnpPop) oSourceTab.getLinkSrcTableSubPop().getInstance();
					cC = oSnpPop.getLinkPopPopCol().getInstanceLst();
				}
				
				for(java.util.Iterator iCC = cC.iterator();iCC.hasNext();)
				{
					// Elements that are not SnpCol are cast to SnpPopCol, so any other type raises
					// ClassCastException, which the outer catch records for that source.
					DwgObject oSnpCol = (DwgObject) iCC.next();

					String sColName="", sDomName="";

					if (oSnpCol instanceof SnpCol)
					{
						sColName=((SnpCol)oSnpCol).getColName();
						sDomName="";
					}
					else
					{
						sColName=((SnpPopCol)oSnpCol).getColName();
						sDomName="";
					}

					// String.valueOf turns a null alias into the text null instead of throwing.
					java.lang.String sColNameWithAlias = new StringBuffer(String.valueOf(sAlias)).append("").append( sColName ).toString();
					// The column object is passed as the node's last argument, so callers can
					// reach the underlying column from the node.
					lst.add( new TextNode(sColNameWithAlias, sColNameWithAlias, p_bCaseSensi, decodeString(""), sDomName, false, "", oSnpCol) );
				}
			}
			catch(Exception e)
			{
				exceptions.add(e);
			}
		}

		if(p_bUseAlias){
			try
			{
				// Without a journalized source no journal column nodes are added, even when
				// p_bUseAlias is set.
				if(oSourceTableForJournalizedInsert != null){
					String sSourceTabAlias = oSourceTableForJournalizedInsert.getSrcTabAlias();

					for(int i=0; i<SnpSourceTab.journalColumnSpecs.length;i++){
						
						try
						{
							// Journal nodes have no backing column object, so null is passed where
							// table columns pass their column.
							lst.add(new TextNode((String)SnpSourceTab.journalColumnSpecs[i][0],(String) SnpSourceTab.journalColumnSpecs[i][0], p_bCaseSensi, decodeString(""), "", false, "", null) );
							
							if(p_bUseAliasAndPrefix){
								// Same spec name again with the journalized source's alias in
								// front, added only when both alias flags are set.
								lst.add(new TextNode(sSourceTabAlias + "" + (String)SnpSourceTab.journalColumnSpecs[i][0], sSourceTabAlias + "" + (String)SnpSourceTab.journalColumnSpecs[i][0], p_bCaseSensi, decodeString(""), "", false, "", null) );
							}
						}
						catch(java.lang.Exception e)
						{
							exceptions.add(e);
						}
					}
				}
		 	}
			catch(SecurityAccessException e)
			{
				exceptions.add(e);
			}
		}
			
		// The exception list is never null; callers inspect index 1 to learn which sources failed.
		return new List[]{lst, exceptions};
	}
	
	
	


	/**
	 * Retourne le nom de la connexion du schéma logique dans le contexte de l'interface,
	 * ou une chaîne vide
	 * @return String
	 */
	public String getConnectionName() 
	{
		// A name is returned only when both the option context code and the logical schema name
		// are set and non-empty; a missing connection, an empty code or any exception yields an
		// empty string, so this method never throws.
		try
		{
			if(getOptCtxCode() != null && !getOptCtxCode().equals("") )
			{
				String sLschemaName = getLschemaName();
				if(sLschemaName != null && !sLschemaName.equals(""))
				{
					SnpConnect oSnpConnect = SnpConnect.getSnpConnect(sLschemaName, getOptCtxCode(), getSecurityConnection(), getSecurityConnection(), getSecurityToken());
					
					return oSnpConnect != null ? oSnpConnect.getConName() :"";
				}
			}
		}catch(Exception e)
		{
			return "";
		}

		return "";
	}


	protected String getExportFileNamePrefix()
	{
		// Fixed prefix, the same for every instance.
		return decodeString("");
	}
	
	
	public Vector getForeignKeyLst()
	{
		// The vector is rebuilt only while the retrieve flag is set, and the flag is cleared at
		// the end, so later calls return the same vector holding the values captured at build
		// time. Changing IState, ITable or another key field afterwards is not reflected until the
		// flag is set again.
		if (isForeignKeyRetrieve())
		{
			ForeignKeyLst = new java.util.Vector();
			
			StatementInfo fk;

			fk = new StatementInfo();
			// Each descriptor's text is the referenced class name, resolved once through findClass
			// and cached in the static field; checkForeignKey later loads that class by this text.
			fk.setText((stateClass != null ? stateClass : (stateClass = findClass(decodeString("")))).getName());
			fk.setName(decodeString(""));
			
			StatementData st = new StatementData();
			
			st.setName(decodeString(""));
			st.setSql(decodeString(""));
			st.setParams(new SnpsParam[]{new SnpsParam(IState, java.sql.Types.NUMERIC)});
			
			fk.setStatementData(st);
			
			ForeignKeyLst.addElement(fk);

			fk = new StatementInfo();
			fk.setText((tableClass != null ? tableClass : (tableClass = findClass(decodeString("")))).getName());
			fk.setName(decodeString(""));
			
			st = new StatementData();
			
			st.setName(decodeString(""));
			st.setSql(decodeString(""));
			// One of the two references with two parameters (an id and a name);
			// correctMissingReference, unValidateFK and checkForeignKey treat only such
			// multi-parameter entries specially.
			st.setParams(new SnpsParam[]{new SnpsParam(ITable, java.sql.Types.NUMERIC, decodeString("")), new SnpsParam(KeyName, java.sql.Types.VARCHAR, decodeString(""))});
			
			fk.setStatementData(st);
			
			ForeignKeyLst.addElement(fk);

			fk = new StatementInfo();
			fk.setText((modelClass != null ? modelClass : (modelClass = findClass(decodeString("")))).getName());
			fk.setName(decodeString(""));
			
			st = new StatementData();
			
			st.setName(decodeString(""));
			st.setSql(decodeString(""));
			st.setParams(new SnpsParam[]{new SnpsParam(ITable, java.sql.Types.NUMERIC, decodeString(""))});
			
			fk.setStatementData(st);
			
			ForeignKeyLst.addElement(fk);

			fk = new StatementInfo();
			fk.setText((modelClass != null ? modelClass : (modelClass = findClass(decodeString("")))).getName());
			fk.setName(decodeString(""));
			
			st = new StatementData();
			
			st.setName(decodeString(""));
			st.setSql(decodeString(""));
			// Second two-parameter reference; setForeignKeyValue expects exactly a NUMERIC then a
			// VARCHAR for it.
			st.setParams(new SnpsParam[]{new SnpsParam(IMod, java.sql.Types.NUMERIC, decodeString("")), new SnpsParam(TableName, java.sql.Types.VARCHAR, decodeString(""))});
			
			fk.setStatementData(st);
			
			ForeignKeyLst.addElement(fk);


			/* KIM */
			fk = new StatementInfo();
			// The three procedure references (this one, KLM and KCM) all name the class cached in
			// trtKimClass and differ only by key name and id field.
			fk.setText((trtKimClass != null ? trtKimClass : (trtKimClass = findClass(decodeString("")))).getName());
			fk.setName(decodeString(""));
			
			st = new StatementData();
			
			st.setName(decodeString(""));
			st.setSql(decodeString(""));
			st.setParams(new SnpsParam[]{new SnpsParam(ITrtKim, java.sql.Types.NUMERIC)});
			
			fk.setStatementData(st);
			
			ForeignKeyLst.addElement(fk);

			/* KLM */
			fk = new StatementInfo();
			fk.setText((trtKimClass != null ? trtKimClass : (trtKimClass = findClass(decodeString("")))).getName());
			fk.setName(decodeString(""));
			
			st = new StatementData();
			
			st.setName(decodeString(""));
			st.setSql(decodeString(""));
			st.setParams(new SnpsParam[]{new SnpsParam(ITrtKlm, java.sql.Types.NUMERIC)});
			
			fk.setStatementData(st);
			
			ForeignKeyLst.addElement(fk);

			/* KCM */
			fk = new StatementInfo();
			fk.setText((trtKimClass != null ? trtKimClass : (trtKimClass = findClass(decodeString("")))).getName());
			fk.setName(decodeString(""));
			
			st = new StatementData();
			
			st.setName(decodeString(""));
			st.setSql(decodeString(""));
			st.setParams(new SnpsParam[]{new SnpsParam(ITrtKcm, java.sql.Types.NUMERIC)});
			
			fk.setStatementData(st);
			
			ForeignKeyLst.addElement(fk);
	
			fk = new StatementInfo();
			fk.setText((txtPopLibClass != null ? txtPopLibClass : (txtPopLibClass = findClass(decodeString("")))).getName());
			fk.setName(decodeString(""));
			
			st = new StatementData();
			
			st.setName(decodeString(""));
			st.setSql(decodeString(""));
			st.setParams(new SnpsParam[]{new SnpsParam(ITxtPopLib, java.sql.Types.NUMERIC)});
			
			fk.setStatementData(st);
			
			ForeignKeyLst.addElement(fk);

			fk = new StatementInfo();
			fk.setText((folderClass != null ? folderClass : (folderClass = findClass(decodeString("")))).getName());
			fk.setName(decodeString(""));
			
			st = new StatementData();
			
			st.setName(decodeString(""));
			st.setSql(decodeString(""));
			st.setParams(new SnpsParam[]{new SnpsParam(IFolder, java.sql.Types.NUMERIC)});
			
			fk.setStatementData(st);
			
			ForeignKeyLst.addElement(fk);
			
			
			// Clearing the flag makes the next call skip the rebuild.
			setForeignKeyRetrieve(false);
		}
		
		return ForeignKeyLst;
	}

	/**
	 * Path from the top down to the folder: the folder's own path followed by the folder itself;
	 * the interface is not part of it.
	 */
	public DwgObject[] getFullObjectPath() throws SnpsSimpleMessageException, java.lang.Exception
	{
		java.util.List lst = new java.util.ArrayList();

		com.torrorix.dwg.dbobj.SnpFolder oSnpFolder = (SnpFolder) getLinkPopFolder().getInstance();

		lst.addAll( java.util.Arrays.asList( oSnpFolder.getFullObjectPath() ) );
		
		lst.add(oSnpFolder);
		
		return (DwgObject[]) lst.toArray(new DwgObject[0]);
	}	
	
	public String getFullObjectPathName() throws SnpsSimpleMessageException, java.lang.Exception
	{
		DwgObject[] olst = getFullObjectPath();

		// Assumes element 0 is the project supplied by the folder's own path and every later
		// element a folder, since the casts fail otherwise.
		String sFullPath = "" + ((SnpProject) olst[0]).getProjectName() + "";
		
		for(int i=1; i< olst.length; i++)
		{
			// Each folder name is appended after a separator text; the loop starts at 1 because
			// element 0 was used for the project name.
			sFullPath += decodeString("") + ((SnpFolder) olst[i]).getFolderName() + "";
		}
		
		return sFullPath;
	}


	/**
	 * Retourne la liste des liens
	 * @return com.torrorix.dwg.DwgLink[]
	 */
	public DwgLink[] getLinkLst()
	{
		// Returns the live array, not a copy; changing its elements changes what later callers
		// see.
		return LinkLst;
	}
	/**
	 * Retourne la table des dossiers auxquels cette interface appartient
	 * @return SnpLinkPopFolder
	 */
	public SnpLinkPopFolder getLinkPopFolder()
	{
		return LinkPopFolder;
	}
	/**
	 * Retourne la liste des cleés CM (contrôles de contraintes)
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopKCM
	 */
	public SnpLinkPopKCM getLinkPopKCM()
	{
		return LinkPopKCM;
	}
	/**
	 * Retourne la liste des cleés KEY
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopKey
	 */
	public SnpLinkPopKey getLinkPopKey()
	{
		return LinkPopKey;
	}
	/**
	 * Retourne la liste des cleés KIM
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopKIM
	 */
	public SnpLinkPopKIM getLinkPopKIM()
	{
		return LinkPopKIM;
	}
	/**
	 * Retourne la liste des cleés KLMs (Journalisation)
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopKLM
	 */
	public SnpLinkPopKLM getLinkPopKLM()
	{
		return LinkPopKLM;
	}
	/**
	 * Retourne la lien vers le schéma logique cible
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopLSchema
	 */
	public SnpLinkPopLSchema getLinkPopLSchema() 
	{
		return LinkPopLSchema;
	}
	/**
	 * Retourne le modèle cible
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopModel
	 */
	public SnpLinkPopModel getLinkPopModel()
	{
		return LinkPopModel;
	}
	/**
	 * Retourne le contexte de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopOptContext
	 */
	public SnpLinkPopOptContext getLinkPopOptContext() 
	{
		return LinkPopOptContext;
	}
	/**
	 * Retourne la clause de sélection de l'interface 
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopPopClause
	 */
	public SnpLinkPopPopClause getLinkPopPopClause()
	{
		return LinkPopPopClause;
	}
	/**
	 * Retourne la clause de sélection activé de l'interface 
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopPopClauseEnabled
	 */
	public SnpLinkPopPopClauseEnabled getLinkPopPopClauseEnabled()
	{
		return LinkPopPopClauseEnabled;
	}

	/**
	 * Retourne la liste des colonnes de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopPopCol
	 */
	public SnpLinkPopPopCol getLinkPopPopCol()
	{
		return LinkPopPopCol;
	}
	/**
	 * Retourne la liste des colonnes activés de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopPopColEnabled
	 */
	public SnpLinkPopPopColEnabled getLinkPopPopColEnabled()
	{
		return LinkPopPopColEnabled;
	}
	/**
	 * Retourne la liste des contraintes de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopPopConstraint
	 */
	public SnpLinkPopPopConstraint getLinkPopPopConstraint()
	{
		return LinkPopPopConstraint;
	}
	/**
	 * Retourne la liste des sous-interfaces de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopPopSub
	 */
	public SnpLinkPopPopSub getLinkPopPopSub() 
	{
		// The sub-interface link is not in LinkLst.
		return LinkPopPopSub;
	}
	/**
	 * Retourne la liste des sources de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopSourceTab
	 */
	public SnpLinkPopSourceTab getLinkPopSourceTab()
	{
		return LinkPopSourceTab;
	}	
	/**
	 * Retourne la liste des jeux de sources de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopSrcSet
	 */
	public SnpLinkPopSrcSet getLinkPopSrcSet()
	{
		return LinkPopSrcSet;
	}
	/**
	 * Retourne la liste des état de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopState
	 */
	public SnpLinkPopState getLinkPopState()
	{
		return LinkPopState;
	}
	/**
	 * Retourne la liste des étapes de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopStep
	 */
	public SnpLinkPopStep getLinkPopStep()
	{
		return LinkPopStep;
	}
	/**
	 * Retourne la liste des tables de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopTable
	 */
	public SnpLinkPopTable getLinkPopTable()
	{
		return LinkPopTable;
	}
	/**
	 * Retourne la liste des contextes de l'interface
	 * @return com.torrorix.dwg.dbobj.SnpLinkPopTargContext
	 */
	public SnpLinkPopTargContext getLinkPopTargContext() 
	{
		return LinkPopTargContext;
	}
	
	public SnpLinkPopTxtLib getLinkPopTxtLib()
	{
		return LinkPopTxtLib;
	}
	
	public SnpLinkPopUeUsed getLinkPopUeUsed()
	{
		return LinkPopUeUsed;
	}
	
	/**
	 * Private accessor to the link from sources to sub-interface tables.
	 */
	private SnpLinkSubPopSrcTable getLinkSubPopSrcTable()
	{
		return LinkSubPopSrcTable;
	}
	
	protected String getMemorySize()
	{
		// Fixed text, identical for every instance.
		return decodeString("");
	}
	
	/**
	 * DwgObject general interface
	 * @return String
	 */
	public String getName()  throws SecurityAccessException
	{
		// Same value as getPopName.
		return getPopName();
	}

	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
	{
		// The interface id field, returned directly.
		return IPop;
	}
	
	/**
	 * DwgObject general interface
	 * @return String
	 */
	public String getObjectInstanceName() throws SecurityAccessException
	{
		// Reads the PopName field directly instead of going through getPopName.
		return PopName;	
	}
	
	/**
	 * @return java.util.Vector
	 */
	public Vector getSnpObjTraceLst() throws java.sql.SQLException,java.lang.Exception
	{
		// Returns null when the object does not have exactly one identifier; otherwise it returns
		// the trace rows matching this class's type number and the single identifier's raw value.
		Vector v = null;

		String functionName = decodeString("");
		
		SnpsParam[] spa = getObjectIdentfiers();

		if(spa.length == 1)
		{
			v = GeneratedSnpObjTrace.getObjectLst(new SnpsParam[]{	new SnpsParam(getSnpObjectIObject(), java.sql.Types.NUMERIC, decodeString("")),
											new SnpsParam(spa[0].getRawValue(), java.sql.Types.NUMERIC, decodeString(""))},
										getRepositoryConnection(),
										getSecurityConnection(),
										getSecurityToken(),
										functionName);
		}
		return v;
	}
	
	/**
	 * @see com.torrorix.dwg.DwgObject#getTorrorixExternalName()
	 */
	public String getTorrorixExternalName() throws Exception
	{
		// Fixed name, the same for every instance.
		return decodeString("");
	}

	/**
	 * Without a target table id, builds an in-memory SnpTable named after the interface's table
	 * name, with one SnpCol per interface column that passes the enable test; nothing here stores
	 * it. It throws SnpsSimpleMessageException when no column qualifies. With an id, the table is
	 * loaded from the repository and the interface columns are ignored.
	 */
	public SnpTable getTable() throws SecurityAccessException, SQLException, SnpsSimpleMessageException, Exception
	{
		SnpTable aSnpTable = null;
		if(getITable() == null || getITable().isIsNull() )
		{
			aSnpTable = new SnpTable(SecurityToken); //Generation de la nouvelle table
			aSnpTable.setTableName(getTableName());
			aSnpTable.setResName(getTableName());
			
			SnpCol aSnpCol = null; //Generation des colonnes
			Vector vectSnpCol = new Vector();
			Vector vectSnpColKeyUpd = new Vector();
			Vector aVectSnpPopCol = getLinkPopPopCol().getInstanceLst();
			
			//Pour chaque SnpPopCol
			SnpPopCol aSnpPopCol;
			// Copies name, data type, length and scale from each qualifying interface column,
			// keeping the list order.
			for(int i = 0; i<aVectSnpPopCol.size(); i++)
			{
				aSnpPopCol = (SnpPopCol)aVectSnpPopCol.elementAt(i);
				if(aSnpPopCol.getIndEnable().equals(""))
				{
					aSnpCol = new SnpCol(SecurityToken); //Generation d'une colonne
		
					// Each generated column gets this interface's connections; the generated table
					// itself only receives the security token through its constructor.
					aSnpCol.setRepositoryConnection(RepositoryConnection);
					aSnpCol.setSecurityConnection(SecurityConnection);
					aSnpCol.setColName(aSnpPopCol.getColName());
					aSnpCol.setSourceDt(aSnpPopCol.getSourceDt());
					aSnpCol.setLongc(aSnpPopCol.getLongc());
					aSnpCol.setScalec(aSnpPopCol.getScalec());
			
					vectSnpCol.add(aSnpCol);
					if(aSnpPopCol.getIndKeyUpd().equals(""))
					{
						vectSnpColKeyUpd.add(aSnpCol);
					}
				}
			}
			
			if(vectSnpCol.size() > 0)
			{
				aSnpTable.getLinkTableCol().setInstanceLst(vectSnpCol);
			}
			else
			{
				throw new SnpsSimpleMessageException(resobject.getString(decodeString("")));
			}
			
		}
		else
		{
			aSnpTable = (SnpTable)GeneratedSnpTable.getObjectByIdent(new SnpsParam[]{new SnpsParam(getITable(), java.sql.Types.NUMERIC)} , RepositoryConnection, SecurityConnection, SecurityToken);
		}

		return aSnpTable;
	}
	
	/**
	 * Retour le connect qui va permettre d'acceder à la table Target
	 * @return SnpConnect
	 */
	public SnpConnect getTargetConnection() throws SQLException, SecurityAccessException, Exception
	{
		String sTargetContextCode = getTargCtxCod();
		// A null or empty target context code falls back to the option context code.
		if(sTargetContextCode == null || sTargetContextCode.length()==0) sTargetContextCode=getOptCtxCode();
		
		SnpTable oSnpTable = null;
		String lschemaName;
		
		// Uses the interface's own logical schema name when it has no target table, and the
		// table's schema name otherwise.
		if(getITable().isIsNull())
		{
			lschemaName = getLschemaName();
		}
		else
		{
			oSnpTable = (SnpTable) getLinkPopTable().getInstance();
			lschemaName = ((SnpTable)oSnpTable).getLschemaName();
		}
		
		SnpConnect snpConnect = SnpConnect.getSnpConnect(lschemaName, sTargetContextCode, getSecurityConnection(), getSecurityConnection(), getSecurityToken());	

		return snpConnect;
	}
	
	/**
	 * The security check runs on every call, even when the text is already cached. The first call
	 * loads the text from its id and keeps the first array element; being transient, the cache
	 * starts over after deserialization.
	 */
	public String getTxtPopLib() throws SecurityAccessException, Exception
	{
		getterSecurityControl();

		/* Mise en place du mécanisme de chargement à la demande */
		if (TxtPopLib == null)
		{
			TxtPopLib = SnpTxt.getString(getITxtPopLib() , getRepositoryConnection(),getSecurityConnection() , getSecurityToken())[0];
		}

		return TxtPopLib;
	}
	public void initializeFromParent(DwgObject parent) throws SecurityAccessException
	{
		// Only a folder parent has an effect; any other parent leaves the interface unchanged.
		if (parent instanceof SnpFolder) setIFolder(((SnpFolder) parent).getIFolder());
	}
	
	protected void insertBeforeAction() throws SecurityAccessException, java.sql.SQLException,java.lang.Exception
	{
		// Base insert actions run first, so the model code is filled in after them.
		super.insertBeforeAction();

		/* le code modèle est géré par le i_mod */
		if (getModCode() == null)
		{
			// Fills a null model code from the model row named by IMod; a missing model leaves the
			// code null instead of failing the insert.
			try
			{
				SnpModel oSnpModel = (SnpModel ) GeneratedSnpModel.getObjectByIdent( new SnpsParam[]{new SnpsParam(getIMod(), java.sql.Types.NUMERIC, decodeString(""))},
																																						 getRepositoryConnection(),
																																						 getSecurityConnection(),
																																						 getSecurityToken()
																																					 );
				setModCode(oSnpModel.getCodMod());
			}
			catch(SnpsInexistantObjectException e)
			{
				/* Ne change rien, le code d'avant est conservé */
			}
		}
	}
	
	/**
	 * Dispatches on the reference name; each branch checks the parameter count and SQL types
	 * before setting fields, and returns without change when they do not match. An unknown name is
	 * ignored. A null raw value passes the DbInt cast, so the param {null NUMERIC} used by
	 * correctMissingReference sets the id field to null.
	 */
	public void setForeignKeyValue(String fkName, SnpsParam[] fkParam) throws java.lang.Exception
	{
		if (fkName.equals(decodeString("")))
		{
			if (fkParam.length == 1 && fkParam[0].getType() == java.sql.Types.NUMERIC)
				setIState((DbInt) fkParam[0].getRawValue());
			else return;
		}
		
		else if (fkName.equals(decodeString("")))
		{
			// The two-parameter form sets both the id and its name; called with {id, null VARCHAR}
			// it keeps the id and clears the name.
			if (fkParam.length == 2 && fkParam[0].getType() == java.sql.Types.NUMERIC && fkParam[1].getType() == java.sql.Types.VARCHAR)
			{
				setITable((DbInt) fkParam[0].getRawValue());
				setKeyName((String) fkParam[1].getRawValue());
			}
			else return;
		}
		
		else if (fkName.equals(decodeString("")))
		{
			if (fkParam.length == 1 && fkParam[0].getType() == java.sql.Types.NUMERIC)
				setITable((DbInt) fkParam[0].getRawValue());
			else return;
		}
		
		else if (fkName.equals(decodeString("")))
		{
			if (fkParam.length == 2 && fkParam[0].getType() == java.sql.Types.NUMERIC && fkParam[1].getType() == java.sql.Types.VARCHAR)
			{
				setIMod((DbInt) fkParam[0].getRawValue());
				setTableName((String) fkParam[1].getRawValue());
			}
			else return;
		}
		
		else if (fkName.equals(decodeString("")))
		{
			if (fkParam.length == 1 && fkParam[0].getType() == java.sql.Types.NUMERIC)
				setITrtKlm((DbInt) fkParam[0].getRawValue());
			else return;
		}
		
		else if (fkName.equals(decodeString("")))
		{
			if (fkParam.length == 1 && fkParam[0].getType() == java.sql.Types.NUMERIC)
				setITrtKim((DbInt) fkParam[0].getRawValue());
			else return;
		}
		
		else if (fkName.equals(decodeString("")))
		{
			if (fkParam.length == 1 && fkParam[0].getType() == java.sql.Types.NUMERIC)
				setITrtKcm((DbInt) fkParam[0].getRawValue());
			else return;
		}
		
		else if (fkName.equals(decodeString("")))
		{
			if (fkParam.length == 1 && fkParam[0].getType() == java.sql.Types.NUMERIC)
				setIFolder((DbInt) fkParam[0].getRawValue());
			else return;
		}
		
		else if (fkName.equals(decodeString("")))
		{
			if (fkParam.length == 1 && fkParam[0].getType() == java.sql.Types.NUMERIC)
				setITxtPopLib((DbInt) fkParam[0].getRawValue());
			else return;
		}
	}

	/**
	 * Permet de positionner la liste des liens
	 * @param newLinkLst com.torrorix.dwg.DwgLink[]
	 */
	public void setLinkLst(DwgLink[] newLinkLst)
	{
		// Replaces the whole array; the individual link fields and their setters are separate.
		this.LinkLst = newLinkLst;
	}
	/**
	 * Positionne la liste des dossiers de l'interface
	 * @param newLinkPopFolder com.torrorix.dwg.dbobj.SnpLinkPopFolder
	 */
	public void setLinkPopFolder(SnpLinkPopFolder newLinkPopFolder)
	{
		// Replaces only this field; LinkLst still holds the previous link object, so callers of
		// getLinkLst see the old one unless setLinkLst is also called. The same holds for the
		// other link setters.
		this.LinkPopFolder = newLinkPopFolder;
	}
	/**
	 * Positionne la liste des clés CM
	 * @param newLinkPopKCM com.torrorix.dwg.dbobj.SnpLinkPopKCM
	 */
	public void setLinkPopKCM(SnpLinkPopKCM newLinkPopKCM)
	{
		this.LinkPopKCM = newLinkPopKCM;
	}
	/**
	 * Positionne la liste des clés KEY
	 * @param newLinkPopKey com.torrorix.dwg.dbobj.SnpLinkPopKey
	 */
	public void setLinkPopKey(SnpLinkPopKey newLinkPopKey)
	{
		this.LinkPopKey = newLinkPopKey;
	}
	/**
	 * Positionne la liste des clés KIM
	 * @param newLinkPopKIM com.torrorix.dwg.dbobj.SnpLinkPopKIM
	 */
	public void setLinkPopKIM(SnpLinkPopKIM newLinkPopKIM)
	{
		this.LinkPopKIM = newLinkPopKIM;
	}
	/**
	 * Positionne la liste des clés KLM
	 * @param newLinkPopKLM com.torrorix.dwg.dbobj.SnpLinkPopKLM
	 */
	public void setLinkPopKLM(SnpLinkPopKLM newLinkPopKLM)
	{
		this.LinkPopKLM = newLinkPopKLM;
	}
	/**
	 * Positionne le schéma logique cible de l'interface
	 * @param newLinkPopLSchema com.torrorix.dwg.dbobj.SnpLinkPopLSchema
	 */
	public void setLinkPopLSchema(SnpLinkPopLSchema newLinkPopLSchema) 
	{
		this.LinkPopLSchema = newLinkPopLSchema;
	}
	/**
	 * Positionne le modèle cible de l'interface
	 * @param newLinkPopModel com.torrorix.dwg.dbobj.SnpLinkPopModel
	 */
	public void setLinkPopModel(SnpLinkPopModel newLinkPopModel)
	{
		this.LinkPopModel = newLinkPopModel;
	}
	/**
	 * Positionne le contexte de l'interface
	 * @param newLinkPopOptContext com.torrorix.dwg.dbobj.SnpLinkPopOptContext
	 */
	public void setLinkPopOptContext(SnpLinkPopOptContext newLinkPopOptContext) 
	{
		this.LinkPopOptContext = newLinkPopOptContext;
	}	
	/**
	 * Positionne la clause de sélection de l'interface
	 * @param newLinkPopPopClause com.torrorix.dwg.dbobj.SnpLinkPopPopClause
	 */
	public void setLinkPopPopClause(SnpLinkPopPopClause newLinkPopPopClause)
	{
		this.LinkPopPopClause = newLinkPopPopClause;
	}
	/**
	 * Positionne la clause de sélection activé de l'interface
	 * @param newLinkPopPopClauseEnabled com.torrorix.dwg.dbobj.SnpLinkPopPopClauseEnabled
	 */
	public void setLinkPopPopClauseEnabled(SnpLinkPopPopClauseEnabled newLinkPopPopClauseEnabled)
	{
		this.LinkPopPopClauseEnabled = newLinkPopPopClauseEnabled;
	}
	/**
	 * Positionne la liste des colonnes de l'interface
	 * @param newLinkPopPopCol com.torrorix.dwg.dbobj.SnpLinkPopPopCol
	 */
	public void setLinkPopPopCol(SnpLinkPopPopCol newLinkPopPopCol)
	{
		this.LinkPopPopCol = newLinkPopPopCol;
	}
	/**
	 * Positionne la liste des colonnes activés de l'interface
	 * @param newLinkPopPopColEnabled com.torrorix.dwg.dbobj.SnpLinkPopPopColEnabled
	 */
	public void setLinkPopPopColEnabled(SnpLinkPopPopColEnabled newLinkPopPopColEnabled)
	{
		this.LinkPopPopColEnabled = newLinkPopPopColEnabled;
	}
	/**
	 * Positionne la liste des contraintes de l'interface
	 * @param newLinkPopPopConstraint com.torrorix.dwg.dbobj.SnpLinkPopPopConstraint
	 */
	public void setLinkPopPopConstraint(SnpLinkPopPopConstraint newLinkPopPopConstraint)
	{
		this.LinkPopPopConstraint = newLinkPopPopConstraint;
	}
	/**
	 * Positionne la liste des sous-interfaces de l'interface
	 * @param newLinkPopPopSub com.torrorix.dwg.dbobj.SnpLinkPopPopSub
	 */
	public void setLinkPopPopSub(SnpLinkPopPopSub newLinkPopPopSub) 
	{
		this.LinkPopPopSub = newLinkPopPopSub;
	}
	/**
	 * Positionne la liste des sources de l'interface
	 * @param newLinkPopSourceTab com.torrorix.dwg.dbobj.SnpLinkPopSourceTab
	 */
	public void setLinkPopSourceTab(SnpLinkPopSourceTab newLinkPopSourceTab)
	{
		this.LinkPopSourceTab = newLinkPopSourceTab;
	}	
	/**
	 * Positionne la liste des jeux de sources de l'interface
	 * @param newLinkPopSrcSet com.torrorix.dwg.dbobj.SnpLinkPopSrcSet
	 */
	public void setLinkPopSrcSet(SnpLinkPopSrcSet newLinkPopSrcSet)
	{
		this.LinkPopSrcSet = newLinkPopSrcSet;
	}
	/**
	 * Positionne les états de l'interface
	 * @param newLinkPopState com.torrorix.dwg.dbobj.SnpLinkPopState
	 */
	public void setLinkPopState(SnpLinkPopState newLinkPopState) 
	{
		this.LinkPopState = newLinkPopState;
	}
	/**
	 * Positionne les étapes de l'interface
	 * @param newLinkPopStep com.torrorix.dwg.dbobj.SnpLinkPopStep
	 */
	public void setLinkPopStep(SnpLinkPopStep newLinkPopStep)
	{
		this.LinkPopStep = newLinkPopStep;
	}
	/**
	 * Positionne la liste des tables cibles de l'interface
	 * @param newLinkPopTable com.torrorix.dwg.dbobj.SnpLinkPopTable
	 */
	public void setLinkPopTable(SnpLinkPopTable newLinkPopTable)
	{
		this.LinkPopTable = newLinkPopTable;
	}
	/**
	 * Positionne les contextes de l'interface
	 * @param newLinkPopTargContext com.torrorix.dwg.dbobj.SnpLinkPopTargContext
	 */
	public void setLinkPopTargContext(SnpLinkPopTargContext newLinkPopTargContext) 
	{
		this.LinkPopTargContext = newLinkPopTargContext;
	}

	public void setLinkPopTxtLib(SnpLinkPopTxtLib newLinkPopTxtLib)
	{
		LinkPopTxtLib = newLinkPopTxtLib;
	}
	

	public void setLinkPopUeUsed(SnpLinkPopUeUsed newLinkPopUeUsed)
	{
		LinkPopUeUsed = newLinkPopUeUsed;
	}
	
	private void setLinkSubPopSrcTable(SnpLinkSubPopSrcTable newLinkSubPopSrcTable)
	{
		LinkSubPopSrcTable = newLinkSubPopSrcTable;
	}
	
	/**
	 * Mirrors correctMissingReference: single-parameter references go to super.unValidateFK, and
	 * two-parameter ones get super.createMissingReference with the parent before the model or
	 * table existence probe.
	 */
	public void unValidateFK(StatementInfo fk, DwgObject ParentObject, java.util.Map fkObjLst) throws ScriptException, NoSuchMethodException, SecurityAccessException, InvocationTargetException, SQLException, Exception
	{
		if (fk.getStatementData().getParams().length == 1)
		{
			super.unValidateFK(fk, ParentObject, fkObjLst);
		}
		else
		{
			// The parent-aware base creation replaces the two-argument createMissingReference used
			// in correctMissingReference.
			super.createMissingReference(fk, ParentObject, fkObjLst);

			/* SnpModel */
			if (SnpsStringTools.replaceNVL(fk.getName()).equals(decodeString("")))
			{
				try
				{
					GeneratedSnpModel.getObjectByIdent(new SnpsParam[]{fk.getStatementData().getParams()[0]}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
					/* Si pas d'erreur elle existe mettre à jour tous les champs */
					setForeignKeyValue(fk.getName(), new SnpsParam[]{fk.getStatementData().getParams()[0], new SnpsParam(null, java.sql.Types.VARCHAR)});
				}
				catch(SnpsInexistantObjectException iox)
				{
					/* Si erreur elle n'existe pas , mettre à null tous les champs */
					setForeignKeyValue(fk.getName(), new SnpsParam[]{new SnpsParam(null, java.sql.Types.NUMERIC), fk.getStatementData().getParams()[1]});
				}
			}

			/* SnpTable */
			else if (SnpsStringTools.replaceNVL(fk.getName()).equals(decodeString("")))
			{
				try
				{
					GeneratedSnpTable.getObjectByIdent(new SnpsParam[]{fk.getStatementData().getParams()[0]}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
					/* Si pas d'erreur elle existe mettre à jour tous les champs */
					setForeignKeyValue(fk.getName(), new SnpsParam[]{fk.getStatementData().getParams()[0], new SnpsParam(null, java.sql.Types.VARCHAR)});
				}
				catch(SnpsInexistantObjectException iox)
				{
					/* Si erreur elle n'existe pas , mettre à null tous les champs */
					setForeignKeyValue(fk.getName(), new SnpsParam[]{new SnpsParam(null, java.sql.Types.NUMERIC), fk.getStatementData().getParams()[1]});
				}
			}
		}
	}
	
	public boolean checkForeignKey(StatementInfo fk)
	{
		// Only multi-parameter references get the checks below; single ones follow the base rule.
		if (fk.getStatementData().getParams().length == 1)
		{
			return super.checkForeignKey(fk);
		}
		else
		{
			// For the reference tested here, a null second parameter is accepted at once, whatever
			// the id holds.
			if (fk.getName().equals(decodeString("")))
			{
				if (fk.getStatementData().getParams()[1].getRawValue() == null)
				{
					return true;
				}
			}

			// A parameter counts as empty when its raw value is null or a DbInt whose null flag is
			// set. If all are empty, the reference is unset and accepted; for {DbInt 12, null},
			// one of two is empty, so the lookup below decides.
			int nbNull = 0;
			
			for(int i=0; i<fk.getStatementData().getParams().length; i++)
			{
				if (fk.getStatementData().getParams()[i].getRawValue() == null)
				{
					nbNull ++;
					continue;
				}
				
				if ((fk.getStatementData().getParams()[i].getRawValue() instanceof DbInt && ((DbInt) fk.getStatementData().getParams()[i].getRawValue()).isIsNull()))
				{
					nbNull ++;
				}
			}

			if (nbNull == fk.getStatementData().getParams().length)
			{
				return true;
			}
			else
			{
				// Calls a static lookup method on the class named in the descriptor with the four
				// parameter classes; returning normally means the row exists. Any exception,
				// including a missing row, gives false.
				try
				{
					// recherche de l'objet référencé par réflexion sur la classe de la clé
					Class.forName(fk.getText()).getMethod(decodeString(""), new Class[]
													{	firstParamClass != null ? firstParamClass : (firstParamClass = findClass(decodeString(""))),
														secondParamClass != null ? secondParamClass : (secondParamClass = findClass(decodeString(""))),
														secondParamClass != null ? secondParamClass : (secondParamClass = findClass(decodeString(""))),
														fourthParamClass != null ? fourthParamClass : (fourthParamClass = findClass(decodeString("")))
													}).invoke(null,new Object[]{
					                                                                                         	fk.getStatementData().getParams(),
					                                                                                         	this.getRepositoryConnection(),
					                                                                                         	this.getSecurityConnection(),
					                                                                                         	this.getSecurityToken()
                                                    																				});

					return true;
				} catch(java.lang.reflect.InvocationTargetException ite)
				{
					if(ite.getTargetException() instanceof SnpsInexistantObjectException) return false;

					return false;
				}
				catch(java.lang.Exception e)
				{
					return false;
				}
			}			
		}
	}

	public boolean hasFlexFields() {
		// Always true for this class.
		return true;
	}

	public boolean hasStates() {
		// Always true for this class.
		return true;
	}
	public Collection getScenarios() throws SecurityAccessException {
		// Forces the scenario link to retrieve before reading it. A SecurityAccessException is
		// rethrown; any other exception becomes an unchecked RuntimeException carrying only the
		// original message, not the exception as cause.
		try {
			getLinkPopScen().setInstanceRetrieve(true);
			return getLinkPopScen().getInstanceLst();
		}
		catch(SecurityAccessException e) {
			throw e;
		}
		catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public SnpLinkPopScen getLinkPopScen() {
		// Same link object that LinkLst holds, unless setLinkLst has replaced the array.
		return LinkPopScen;
	}

	/**
	 * Charge une classe par son nom, une classe introuvable devient une NoClassDefFoundError
	 */
	private static Class findClass(String name)
	{
		// A missing class becomes NoClassDefFoundError, an Error, so catch(Exception) blocks such
		// as those in checkForeignKey do not stop it.
		try {
			return Class.forName(name);
		}
		catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * XORs each character with a key picked by its index modulo five; the output has the same
	 * length as the input, and applying it twice gives the input back. For example, indexes 2, 7
	 * and 12 all use the key from case 2.
	 */
	private static String decodeString(String value)
	{
	   // Works on a fresh char array, so the argument string is left unchanged.
	   char[] chars = value.toCharArray();
	   int keyCur = 0;
	   int keysLen = 5;
	   for(int i2 = 0, n = chars.length; i2 < n; ++i2) {
	      // The key repeats every five characters; index 4 and each index ≡ 4 mod 5 fall to the
	      // default case.
	      switch (i2 % keysLen) {
	      case 0:
	         keyCur = 47;
	         break;
	      case 1:
	         keyCur = 51;
	         break;
	      case 2:
	         keyCur = 72;
	         break;
	      case 3:
	         keyCur = 71;
	         break;
	      default:
	         keyCur = 10;
	      }
	      // XOR on a char works on its 16-bit value, so each output character depends on the input
	      // character and its position modulo five only.
	      chars[i2] = (char)(chars[i2] ^ keyCur);
	   }
	   return new String(chars);
	}
}
