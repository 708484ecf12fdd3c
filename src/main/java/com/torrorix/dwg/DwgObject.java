/*
 * Base of the repository metadata objects. It reads, checks, inserts, updates, deletes,
 * duplicates, versions, exports to XML and imports objects through SQL run on a repository
 * connection, with authorisations taken from a security token. Each lifecycle entry point runs a
 * control step, a subclass hook and a state step, and computeNextState uses LIMIT_TABLE to accept
 * or refuse the action from the current state. Subclasses supply identifiers, SQL clauses and link
 * arrays. The base walks those links to cascade deletes, propagate change indicators and record
 * missing and indirect missing references. Static caches keep reflected lookup methods, loaded
 * classes and a shared id-update connection.
 */
package com.torrorix.dwg;

import com.torrorix.core.CancelImportException;
import com.torrorix.core.CoreMessageException;
import com.torrorix.core.ExportException;
import com.torrorix.core.PrintfFormat;
import com.torrorix.core.ReflectiveToString;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.ForeignKeyUpdater;
import com.torrorix.dbquery.RefDeleter;
import com.torrorix.dwg.dbobj.DefaultDwgConnectFactory;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpData;
import com.torrorix.dwg.dbobj.SnpEntId;
import com.torrorix.dwg.dbobj.SnpFfValue;
import com.torrorix.dwg.dbobj.SnpFlexField;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpId;
import com.torrorix.dwg.dbobj.SnpIndirectMref;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.dbobj.SnpLinkSrcColCol;
import com.torrorix.dwg.dbobj.SnpLinkTxtToParent;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpMissingRef;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpObjectId;
import com.torrorix.dwg.dbobj.SnpObjectIdCol;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpReferencedObject;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpUfuncTechno;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpEntId;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFlexField;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpId;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpIndirectMref;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRepw;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLockedObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMissingRef;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjTrace;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.framework.collection.predicate.ClassPredicate;
import com.torrorix.framework.event.collection.FilteringIterator;
import com.torrorix.framework.message.MessageSource;
import com.torrorix.framework.message.impl.MessageAccessor;
import com.torrorix.framework.message.impl.PrintfMessageSource;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.text.handler.NameList;
import com.torrorix.text.handler.TextHandler;
import com.torrorix.text.handler.TextHandlerFactory;
import com.torrorix.tools.core.CaseInsensitiveComparator;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.core.exception.EmptyMessageException;
import com.torrorix.tools.core.exception.PayloadException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.xml.ObjectXmlReader;
import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import javax.xml.parsers.ParserConfigurationException;
import javolution.util.FastMap;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Objet principal des packages graphiques Une Metadonnee.<br>
 * <b>RQ:</b> Cette Classe est abstraite et doit etre implementee pour chaque metadonnee d&eacute;rivant d'elle. 
 */
public abstract class DwgObject extends SnpsObject implements Persistable, Cloneable, Serializable
{
    /** when set, missing references get a fixed description instead of a looked-up one. */
    public static boolean debugEnabled = false; // pour le debug
    /** Resource Bundle */
    private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(decodeLiteral(""));
    /**
     * Loaded at class initialisation like resobject. ResourceBundle.getBundle throws
     * MissingResourceException when no bundle matches, so a missing bundle makes loading this
     * class fail.
     */
    public static java.util.ResourceBundle messageBundle = java.util.ResourceBundle.getBundle(decodeLiteral(""));
    /**
     * Holds StatementData entries. getAlternativeKey searches it by name, and matchesForeignKey
     * compares a foreign key's values against each entry of the same length.
     */
    protected java.util.Vector AlternativeKeyLst = new java.util.Vector();
    /**
     * Read and written only through isAlternativeKeyRetrieve and setAlternativeKeyRetrieve in this
     * class.
     */
    protected boolean AlternativeKeyRetrieve = true;
    /**
     * Holds StatementInfo entries. correctMissingReferences walks it, and unValidateFks removes
     * every entry while it unvalidates the matching ones, so after that call the vector is empty.
     */
    protected java.util.Vector ForeignKeyLst = new java.util.Vector();
    /**
     * correctMissingReferences sets this to true before it walks the foreign keys; otherwise it is
     * only read and written through its accessors.
     */
    protected boolean ForeignKeyRetrieve = true;
    /** Connection to the Repository */
    protected com.torrorix.dwg.dbobj.DwgConnectConnection RepositoryConnection;
    /** Connection to the Repository with security */
    protected com.torrorix.dwg.dbobj.DwgConnectConnection SecurityConnection;
    /** Security Token - User and Methods */
    protected com.torrorix.security.DwgSecurityManager SecurityToken;
    /**
     * Read through isLastDateLockIntegrity. In insertActionForDuplication it decides whether an
     * ExecutionException2 thrown during a forced update is checked against the repository or
     * swallowed.
     */
    private boolean LastDateLockIntegrity = false;
    private static final java.lang.String SOME_LETTERS = "";
    /**
     * Filled from a result set by getObjectAlterStampFieldsFromDb when refreshAlterStamp runs. The
     * public getter and setter pass through the getter and setter security controls first.
     */
    private java.sql.Timestamp AlterStampLastDate = null;
    protected boolean VersionHighLevelObject = false;
    protected static int MAX_CAR_LEN = 249;
    protected static final String NON_SQL_ERRCODE = "";
    public final static int ERROR_CODE_OFFSET = 8000;
    public static String STATUS_ERROR_CODE = "";
    public static String STATUS_DONE_CODE = "";
    public static String STATUS_SKIPPED_CODE = "";
    public static String STATUS_RUNNING_CODE = "";
    public static String STATUS_WAITING_CODE = "";
    public static String STATUS_QUEUED_CODE = "";
    protected static String IND_CHANGE_INSERT = "";
    protected static String IND_CHANGE_UPDATE = "";
    protected static String IND_CHANGE_DELETE = "";
    /**
     * extractFromMasterResetState passes this null value to setIndChange to clear the change
     * indicator.
     */
    protected static String IND_CHANGE_NONE = null;
    /**
     * Returned by getObjectDbGetAlterStampSelectClause and placed in front of the FROM and WHERE
     * clauses by refreshAlterStamp.
     */
    private static String SELECT_ALTER_STAMP = decodeLiteral("");
    /**
     * Method key that editControl passes to SecurityToken.getMethodByObject. consultMethodKey
     * serves checkConsultable, defaultTypeName serves checkDeletable and insertMethodKey serves
     * insertControl.
     */
    String keyPrefix = decodeLiteral("");
    String consultMethodKey = decodeLiteral("");
    public static String defaultTypeName = decodeLiteral("");
    String insertMethodKey = decodeLiteral("");

    //
    // Static constants
    //

    protected final static String MSG_MANDATORY_SECURITY_TOKEN = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_OBJECT_STATE_MUST_CONSULTABLE = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_OBJECT_STATE_MUST_EDITABLE = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_INSERT_ERROR_OBJECT_ALREADY_EXIST = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_OBJECT_STATE_MUST_NOT_MODIFIABLE = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_INSERT_ERROR_OBJECT_NOT_MODIFIED = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_INSERT_ERROR_OBJECT_NOT_INSERTABLE = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_UPDATE_ERROR_OBJECT_NOT_EXIST = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_UPDATE_ERROR_OBJECT_NOT_MODIFIED = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_UPDATE_ERROR_OBJECT_NOT_INSERTABLE = DwgObject.resobject.getString(decodeLiteral(""));
    public final static String MSG_ERROR_GENERIC = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_DELETE_ERROR_OBJECT_NOT_EXIST = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_DELETE_ERROR_OBJECT_NOT_DELETABLE = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_DELETE_OBJECT_EDIT = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_DELETE_OBJECT_ALREADY_DELETE = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_CONSULT_ERROR_OBJECT_NOT_CONSULTABLE = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_EDIT_ERROR_OBJECT_NOT_EDITABLE = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_OBJ_NOT_EXIST = DwgObject.resobject.getString(decodeLiteral(""));
    public final static String MSG_OPERATION_FAILED = DwgObject.resobject.getString(decodeLiteral(""));
    public final static String MSG_OPERATION_WARNING = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_NOT_VERSIONNABLE = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_NOT_MASTER_CONNECTION = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_NOT_WORK_CONNECTION = DwgObject.resobject.getString(decodeLiteral(""));
    protected final static String MSG_OBJECT_MUST_NOT_EXIST = DwgObject.resobject.getString(decodeLiteral(""));

    protected final static String MSG_UNKNOWN_KEY = DwgObject.resobject.getString(decodeLiteral(""));

    //
    // Members
    //

    /** Current state of object : STATE_ */
    protected int CurrentState;

    /** Object initialization state */
    public final static int STATE_INITIAL = 0;
    /** Object consult state */
    public final static int STATE_CONSULTABLE = 1;
    /** Object edit state */
    public final static int STATE_EDITABLE = 2;
    public final static int DEFAULT_LIMIT = 100;

    /**
     * Indexed by state number in computeNextState's refusal message, so entry 0, 1 and 2 must line
     * up with STATE_INITIAL, STATE_CONSULTABLE and STATE_EDITABLE.
     */
    public final static String[] resourceMessages = {
        DwgObject.resobject.getString(decodeLiteral("")),
        DwgObject.resobject.getString(decodeLiteral("")),
        DwgObject.resobject.getString(decodeLiteral(""))};

    /** Retrieve Constant */
    protected final static int ACTION_GET = 0;
    /** Setting up constant */
    protected final static int ACTION_SET = 1;
    /** Inserting constant */
    protected final static int ACTION_INSERT = 2;
    /** Updating constant */
    protected final static int ACTION_UPDATE = 3;
    /** Refreshing constant */
    protected final static int ACTION_REFRESH = 4;
    
    /** Deleting constant */
    protected final static int ACTION_DELETE = 5;
    
    /** Name of the action */
    protected final static String[] ActionNames = {
        decodeLiteral(""),
        decodeLiteral(""),
        decodeLiteral(""),
        decodeLiteral(""),
        decodeLiteral(""),
        decodeLiteral("")
    };

    /**
     * Transition table: the row is the current state (0 to 2) and the column is the action
     * (ACTION_GET to ACTION_DELETE). A value of 3 or more refuses the action. From state 0: GET or
     * SET stays 0, INSERT or REFRESH gives 1, UPDATE and DELETE are refused. From 1: SET gives 2,
     * DELETE gives 0, INSERT and UPDATE are refused. From 2: UPDATE or REFRESH gives 1, DELETE
     * gives 0, INSERT is refused.
     */
    static final int[][] LIMIT_TABLE = {
			{ 0, 0, 1, 100, 1, 100 },
			{ 1, 2, 100, 100, 1, 0 },
			{ 2, 2, 100, 1, 1, 0 }
		};

    protected final static String sZerosAndOnes = "";

    /** To specify if an object is already been displayed */
    protected int Displayed = 0;
    /** True if the dwgObject is Editable */
    protected boolean Editable = false;
    /** True if the dwgObject is Consultable */
    protected boolean Consultable = false;

    /** Consult mode. */
    public final static int MODE_CONSULT = 1;
    /** Edit mode. */
    public final static int MODE_EDIT = 2;
    /** Insert mode. */
    public final static int MODE_INSERT = 3;
    /** Update mode. */
    public final static int MODE_UPDATE = 4;
    /** Delete mode. */
    public final static int MODE_DELETE = 5;
    
    protected final static int DEFAULT_NAME_LENGTH = 35;
    
    /**
     * Besides marking an export in progress, writeExportXml adds each child's export identifier
     * here and writes a child only when the add succeeds, so an object reached through several
     * links appears once per export.
     */
    private static java.util.HashSet ExportObjectLst; /*Si not null alors export en cours*/
    /** Whether insertForDuplication runs the duplication check */
    public static boolean checksEnabled = true;
    /**
     * While true, getMemorySizeString returns null, which makes insertBeforeAction skip the
     * licence check for every insert.
     */
    public static boolean importInProgress = false;
    
    public static final String DEFAULT_PREFIX = "";
    
    //
    // Defined feature
    //
    
    public static final String REPORTING_FEATURE = "Reporting";
    public static final String UNLIMITED_FEATURE = "Unlimited";
    public static final String CHANGE_DATA_CAPTURE_FEATURE = "ChangeDataCapture";
    public static final String DATA_MODELING_FEATURE = "DataModeling";
    public static final String EXPLORER_GRAPH_FEATURE = "ExplorerGraph";
    public static final String LOAD_BALANCING_FEATURE = "LoadBalancing";
    
    
    // Key and value
    //
    
    public static final String CONTEXT_NUMBER_KEY = "ContextNumber";
    public static final String AGENT_NUMBER_KEY = "AgentNumber";
    public static final String WORK_NUMBER_KEY = "WorkNumber";
    public static final String CONNECTION_NUMBER_KEY = "ConnectionNumber";
    
    public static final String JMS_NUMBER_KEY = "JMSNumber";
    
    public static final String PROJECT_NUMBER_KEY = "ProjectNumber";
    public static final String PACKAGE_NUMBER_KEY = "PackageNumber";
    public static final String SCENARIO_NUMBER_KEY = "ScenarioNumber";
    public static final String INTERFACE_NUMBER_KEY = "InterfaceNumber";
    public static final String KCM_NUMBER_KEY = "KCMNumber";
    public static final String KDM_NUMBER_KEY = "KDMNumber";
    public static final String TRTK_NUMBER_KEY = "TRTkNumber";
    public static final String MODEL_NUMBER_KEY = "ModelNumber";
    public static final String DATA_STORE_NUMBER_KEY = "DataStoreNumber";
    public static final String SEQUENCE_NUMBER_KEY = "SequenceNumber";
    public static final String VARIABLE_NUMBER_KEY = "VariableNumber";
    public static final String STATE_NUMBER_KEY = "StateNumber";
    public static final String SRC_TAB_NUMBER_KEY = "SrcTabNumber";
    public static final String SCHEDULE_NUMBER_KEY = "ScheduleNumber"; 
    
    public static final String DESIGNER_NUMBER_KEY = "DesignerNumber";
    
    public static final String SECURITY_NUMBER_KEY = "SecurityNumber";
    
    public static final String TOPOLOGY_NUMBER_KEY = "TopologyNumber";
    
    public static final String TRACE_NUMBER_KEY = "TraceNumber";
    
    public static final String LOG_NUMBER_KEY = "LogNumber";
    
    public static final String EXPLORER_NUMBER_KEY = "ExplorerNumber";
    public static final String EMPTY_KEY = "";
    
    public static final String DATA_BUS_KEY = "DataBus";
    
    public static final String DATA_TECHNO_NUMBER_KEY = "DataTechnoNumber";
    
    public static final String LICENSE_NB_KEY = "LicenseNb";
    
    public static final String SERVICE_GENERATION_KEY = "ServiceGeneration";
    
    public static final String EMPTY_KEY_1 = "";
    public static final String EMPTY_KEY_2 = "";
    
    public static final String EMPTY_KEY_3 = "";
    public static final String EMPTY_KEY_4 = "";
    
    //
    // internal message
    //
    
    private static String MSG_CANCEL_IMPORT = resobject.getString(decodeLiteral(""));
    
    /**
     * Only read and written through isTobeDuplicated and setTobeDuplicated in this class.
     */
    private boolean tobeDuplicated = false;
    /**
     * Per-instance cache from Class to the text computePkName builds for that class name, filled
     * on the first getPkName call.
     */
    private Map PKNameCache = new HashMap();
    /**
     * Null means not yet computed. getFFValues fills it once and returns the same collection
     * afterwards, and setFFValues replaces it outright.
     */
    private Collection FFValues = null;
    /**
     * Maps an object type id (DbInt) to the reflected static lookup Method of that type's Java
     * class. Both getInstanceFor overloads share it, and as static synchronized methods they hold
     * the class lock while reading or filling it. Hits rely on DbInt's equals and hashCode.
     */
    private static Map SnpObjectgetObjectByIdentCache = new HashMap();
    /**
     * computeNextId locks entry 0 for objects whose location equals the empty-string test and
     * entry 1 for all others, so id generation is serialised per location across every instance in
     * the JVM.
     */
    protected static Object[] Semaphores  = new Object[] { new Object(), new Object() };
    /**
     * Level separator that getNextExtVersion splits, joins and searches on when it builds the next
     * extended version.
     */
    private static String EXT_VERSION_LEVEL_SEPARATOR = "";
    /**
     * Set once in the static block below from a printf message source and returned by getMessages.
     */
    private static final MessageAccessor MESSAGES;
    public final String objectKey = decodeLiteral("");
    /**
     * Returned by getObjectDbGetAlteredFieldsSelectClause for refreshAlteredFields.
     */
    protected static String SELECT_ALTERED_FIELDS = decodeLiteral("");
    /**
     * Opened at most once by initializeIdUpdateSpecificConnection on the first local id request.
     * It is then kept for the life of the class unless setMasterConnectionForEntIdUpdate replaces
     * it.
     */
    private static DwgConnectConnection MasterConnectionForEntIdUpdate = null;
    /** Marker standing for a null value held as a string. */
    public static final String NULL_VALUE_AS_STRING = "$$SNPS_NULL_VALUE_AS_STRING$$";
    public static int sharedCounter;

		public static int branchFlag;
	public static int flowControlFlag;
	public static int controlFlag;
	static Class cachedForeignKeyClass;
	
	public static int controlFlowFlag;
    public static final String EMPTY_VALUE = "";
	public static final String EMPTY_TEXT = "";
	public final static String RESOURCE_MESSAGE = resobject.getString(decodeLiteral(""));
	public static final String[] RESOURCE_LABELS = {DwgObject.resobject.getString(decodeString("")),
			DwgObject.resobject.getString(decodeString("")),
			DwgObject.resobject.getString(decodeString(""))};

	// parameter classes of the reflective description lookup, loaded on first use
	static Class paramArrayClass;
	static Class connectionClass;
	static Class securityManagerClass;
    // Lazily loaded classes whose instances get a direct indirect-missing-reference flag
    static Class fourthDirectClass;
    static Class firstDirectClass;
    static Class secondDirectClass;
    static Class thirdDirectClass;
    static Class fifthDirectClass;
    /**
     * Parameter types of the static four-argument lookups called by reflection. Each is resolved
     * with Class.forName on first need and then reused by getInstanceFor, checkForeignKey,
     * grantChildLinkAuthorizations and propagateIndirectMissingRef.
     */
    static Class cachedParamClass0;
    static Class cachedParamClass1;
    static Class cachedParamClass2;
	// Lazily loaded classes, resolved from obfuscated names
  static Class cachedClassOne;
	/**
	 * Used by propagateIndirectMissingRef to flag a parent as direct. cachedClassOne is also the
	 * filter class in importObjectList.
	 */
	static Class cachedClassTwo;
	static Class cachedClassThree;
	static Class cachedClassFour;
	static Class cachedClassFive;

		// initialisation du gestionnaire de chaînes partagé de SnpsStringTools
		static {
			// Runs once when the class loads, before any instance exists, and replaces the shared
			// text handler on SnpsStringTools for every user of that class.
			SnpsStringTools.textHandler = new TextHandler(TextHandlerFactory.create(decodeLiteral("")), decodeLiteral(""),
					new NameList(new String[] {}));
		}

		static {
			// Two bundle names are registered, so MESSAGES can resolve a key from either bundle.
			PrintfMessageSource messageSource = new PrintfMessageSource();
			messageSource.setBundleNames(new String[] { decodeLiteral(""), decodeLiteral("") });
			MESSAGES = new MessageAccessor(messageSource);
		}

		/**
		 * Leaves the connections and the security token null and CurrentState at 0. The caller
		 * must set them before any database or security call.
		 */
		protected DwgObject() {
		}
		
		/**
		 * Every security check later calls methods on SecurityToken, so a null token is refused
		 * here, before any state is set.
		 */
		protected DwgObject(DwgSecurityManager SecurityToken) throws SecurityAccessException {
			if (SecurityToken == null)
				throw new SecurityAccessException(MSG_MANDATORY_SECURITY_TOKEN);
			this.SecurityToken = SecurityToken;
			CurrentState = STATE_INITIAL;
		}

		/**
		 * Copies the connections, token, state and consult/edit flags from the source. A null
		 * source returns at once, leaving the defaults.
		 */
		protected DwgObject(DwgObject SnpObject) {
			if (SnpObject == null)
				return;

			RepositoryConnection = SnpObject.RepositoryConnection;
			SecurityConnection = SnpObject.SecurityConnection;
			SecurityToken = SnpObject.SecurityToken;
			// The display count is not inherited, so the copy starts undisplayed and can be
			// deleted or duplicated even while the source is shown.
			Displayed = 0;
			Editable = SnpObject.Editable;
			Consultable = SnpObject.Consultable;
			CurrentState = SnpObject.CurrentState;
		}

		/**
		 * While Displayed is above zero, checkDeletable and checkNotDisplayed refuse delete and
		 * duplicate. Each beginDisplay needs a matching endDisplay, or stopDisplayControl to reset
		 * the count.
		 */
		public void beginDisplay() {
			Displayed ++;
		}



		// Vérification de lock
		//     Si verrou posé par un autre utilisateur on retourne "l'obj verrouillant"
		//     Sinon on retourne null
		public SnpLockedObject controlLock() throws Exception {
			// The lock is looked up on the object that carries it. Types listed in lockClassesA
			// use their own record; a step uses its package, a user exit its procedure, a column,
			// condition or key its table, and a join its primary-key table and then its
			// foreign-key table.
			SnpLockedObject snpLocked = null;

			if (SnpLockedObject.lockClassesA.contains(getClass()))
			{
				snpLocked = isObjectLocked();
			}
			else if (this instanceof SnpStep)
			{
				((SnpStep)this).getLinkStepPackage().setInstanceRetrieve(true);
				SnpPackage snpPackage = (SnpPackage)((SnpStep)this).getLinkStepPackage().getInstance();

				if (snpPackage != null)
				{
					snpLocked = snpPackage.isObjectLocked();
				}
			}
			else if (this instanceof SnpUserExit)
			{
				((SnpUserExit)this).getLinkUserExitTrt().setInstanceRetrieve(true);
				SnpTrt snpTrt = (SnpTrt)((SnpUserExit)this).getLinkUserExitTrt().getInstance();

				if (snpTrt != null)
				{
					snpLocked = snpTrt.isObjectLocked();
				}
			}
			else if (this instanceof SnpCol)
			{
				((SnpCol)this).getLinkColTable().setInstanceRetrieve(true);
				SnpTable snpTable = (SnpTable)((SnpCol)this).getLinkColTable().getInstance();

				if (snpTable != null)
				{
					snpLocked = snpTable.isObjectLocked();
				}
			}
			else if (this instanceof SnpCond)
			{
				((SnpCond)this).getLinkCondTable().setInstanceRetrieve(true);
				SnpTable snpTable = (SnpTable)((SnpCond)this).getLinkCondTable().getInstance();

				if (snpTable != null)
				{
					snpLocked = snpTable.isObjectLocked();
				}
			}
			else if (this instanceof SnpKey)
			{
				((SnpKey)this).getLinkKeyTable().setInstanceRetrieve(true);
				SnpTable snpTable = (SnpTable)((SnpKey)this).getLinkKeyTable().getInstance();

				if (snpTable != null)
				{
					snpLocked = snpTable.isObjectLocked();
				}
			}
			else if (this instanceof SnpJoin)
			{
				((SnpJoin)this).getLinkJoinTablePk().setInstanceRetrieve(true);
				SnpTable snpTable = (SnpTable)((SnpJoin)this).getLinkJoinTablePk().getInstance();

				if (snpTable != null)
				{
					snpLocked = snpTable.isObjectLocked();
				}

				// The foreign-key table is checked only when the primary-key table has no lock, so
				// the first lock found is the one reported.
				if (snpLocked == null)
				{
					((SnpJoin)this).getLinkJoinTableFk().setInstanceRetrieve(true);
					snpTable = (SnpTable)((SnpJoin)this).getLinkJoinTableFk().getInstance();

					if (snpTable != null)
					{
						snpLocked = snpTable.isObjectLocked();
					}
				}
			}

			if (snpLocked != null)
			{
				// A lock held by the current user does not block them, so only a lock whose user
				// differs from the token's user is returned. replaceNVL turns a null lock user
				// into a comparable value instead of failing on equals.
				if (!SnpsStringTools.replaceNVL(snpLocked.getUserName()).equals(SecurityToken.getUserName()))
				{
					return snpLocked;
				}
				else
				{
					return null;
				}
			}
			else
			{
				return null;
			}
		}

		/**
		 * Concatenates the parts, sums their character codes and reduces the sum modulo 65535
		 * (2^16 - 1). Example: {"AB"} sums 65 + 66 = 131, and 131 modulo 65535 is 131, giving
		 * "131". An empty array gives "0".
		 */
		public static String computeDelKey(String[] in) {
			StringBuffer X = new StringBuffer();

			for (int i = 0; i < in.length; i = i + 1)
			{
				X.append(in[i]);
			}

			String stringX = X.toString();
			int crc = 0;

			for (int i = 0, limit = stringX.length(); i < limit; i = i + 1)
			{
				crc += stringX.charAt(i);
			}

			// Compound assignment with a double operand: the modulo runs in double and is narrowed
			// back to int implicitly.
			crc %= Math.pow(2, 16) - 1;

			return String.valueOf(crc).trim();
		}

		/**
		 * Concatenates the trimmed parts and sums, for each position i, the product of the
		 * character at i, the character mirrored from the end and 10^i. It then subtracts the
		 * tenth character, multiplies by the eighth from the end and reduces modulo 1048575 (2^20
		 * - 1). The resulting digits are rewritten with every other one turned into a letter.
		 */
		public static String computeEncodedKey(String[] in) {
			StringBuffer X = new StringBuffer();

			for (int i = 0; i < in.length; i = i + 1)
			{
				X.append(in[i].trim());
			}

			String stringX = X.toString();
			long crc = 0;

			for (int i = 0, limit = stringX.length(); i < limit; i = i + 1)
			{
				crc += stringX.charAt(limit - i - 1) * stringX.charAt(i) * Math.pow(
					10,
					i);
			}

			// charAt(9) and charAt(length - 8) need the trimmed concatenation to hold at least ten
			// characters; a shorter input throws StringIndexOutOfBoundsException.
			crc -= stringX.charAt(9);
			crc *= stringX.charAt(stringX.length() - 8);
			crc %= Math.pow(2, 20) - 1;

			String key = String.valueOf(crc).trim();

			// les chiffres sont lus de droite à gauche, un sur deux est remplacé par une lettre
			StringBuffer encoded = new StringBuffer();
			// The leading digit of the number decides whether the rightmost digit is written as a
			// digit or as a letter; after that the loop alternates.
			int firstDigit = Integer.valueOf(key.substring(0, 1));
			boolean asLetter = firstDigit == 0 || firstDigit == 3 || firstDigit == 7;

			// Digits are read from right to left. Example: for key "123" the leading digit 1
			// starts in digit mode, so 3 is kept, 2 at index 1 becomes 2*1+65 = 'C', and 1 is
			// kept, giving "3C1".
			for (int i = key.length() - 1; i >= 0; i = i - 1)
			{
				if (!asLetter)
				{
					encoded.append(key.charAt(i));
					asLetter = true;
				}
				else
				{
					char letter = (char) (Integer.valueOf(key.substring(i, i + 1)).intValue() * i + 65);
					// Digit times index plus 65 can pass 'z' for large indexes. Such letters are
					// clamped to 's' so the output stays alphabetic.
					if (letter > 'z')
					{
						letter = 's';
					}
					encoded.append(letter);
					asLetter = false;
				}
			}

			return encoded.toString();
		}

  /**
   * Looks up the next state for an action without changing CurrentState; callers that only
   * validate ignore the result, the others pass it to setCurrentState. Example: in state 2, action
   * 3 (update) gives 1; in state 0, action 5 (delete) gives 100, which is refused with a message
   * naming the state and action.
   */
  protected int computeNextState(int action) throws ExportException
  {
    int currentState = getCurrentState();
     // Guards against a CurrentState set outside 0 to 2 through setCurrentState or
     // setInitialState, which would otherwise fail with an array index error.
     if (currentState >= LIMIT_TABLE.length) {
       throw new ExportException(resobject.getString(decodeString("")) + currentState);
     }
     if (action >= LIMIT_TABLE[currentState].length) {
       throw new ExportException(resobject.getString(decodeString("")) + action);
     }
    int nextState = LIMIT_TABLE[currentState][action];
     if (nextState >= LIMIT_TABLE.length) {
       throw new ExportException(
       new PrintfFormat(resobject.getString(decodeString(""))).sprintf(new String[] {
               resourceMessages[currentState],
               ActionNames[action] }));
     }
    return nextState;
   }
  
  /**
   * Takes the text after the last '.' (code 46) of the class name and appends each of its
   * characters upper-cased, inserting a fixed literal before every upper-case letter. For
   * "com.x.SnpTable" the literal goes before 'S' and 'T' and all the letters come out upper-case.
   * getPkName caches the result per class.
   */
  public static String computePkName(String className)
  {int flag = branchFlag;
 StringBuffer buffer = new StringBuffer(decodeString(""));
    String simpleName = className.substring(className.lastIndexOf(46) + 1);
     for (int i = 0; flag != 0 ||  i < simpleName.length(); i++)
    {
      if (Character.isUpperCase(simpleName.charAt(i))) {
        buffer.append("");
      }
      buffer.append(Character.toUpperCase(simpleName.charAt(i)));
    }
    return buffer.toString();
  }
  
  /**
   * Final, so the order security check, subclass hook, consultable flag cannot be changed by
   * subclasses. An exception from the check or the hook leaves the object not consultable.
   */
  public final void consult()
    throws Exception, SecurityAccessException
  {
    checkConsultable();
    consultAction();
    finishConsult();
  }
  
  /**
   * Hook for subclasses; the base does nothing, so a plain consult only checks rights and sets the
   * flag.
   */
  protected void consultAction()
    throws Exception
  {}
  
  /**
   * The object's class must implement the Consultable marker interface. A null method from
   * getMethodByObject means no rule applies and access is allowed; a method that exists but is not
   * authorised refuses access with the object name, instance name and identifier.
   */
  private void checkConsultable()
    throws Exception, SecurityAccessException
  {
    if (!(this instanceof Consultable)) {
      throw new SecurityAccessException(MSG_CONSULT_ERROR_OBJECT_NOT_CONSULTABLE);
    }
    if ((SecurityToken.getMethodByObject(consultMethodKey, getClass().getName(), getObjectIdentfiers()) != null) && (!SecurityToken.getMethodByObject(consultMethodKey, getClass().getName(), getObjectIdentfiers()).isAuthorized())) {
      throw new SecurityAccessException(resobject.getString(decodeString("")) + getObjectName() + decodeString("") + getObjectInstanceName() + decodeString("") + getObjectInstanceIdentifier());
    }
  }
  
  private void finishConsult()
  {
    setConsultable(true);
  }
  
  /**
   * Shortest form: it reaches deleteChecked with parent propagation, dependency deletion and no
   * kept missing references.
   */
  public final void delete()
    throws Exception, DwgMessageException, SecurityAccessException
  {
    delete(true);
  }
  
  /**
   * Only overload that can ask for missing references to be kept. With that flag, objects that
   * still reference this one get their foreign key replaced by a missing-reference record instead
   * of blocking the delete.
   */
  public final void delete(boolean propagateToParent, boolean deleteDependencies, boolean keepMissingReferences)
    throws Exception, DwgMessageException, SecurityAccessException
  {
    deleteChecked(propagateToParent, deleteDependencies, keepMissingReferences);
  }
  
  /**
   * Keeps missing references off: a referencing object aborts the delete with a message listing
   * the referencing objects.
   */
  public final void delete(boolean propagateToParent, boolean deleteDependencies)
    throws Exception, DwgMessageException, SecurityAccessException
  {
    deleteWithOptions(propagateToParent, deleteDependencies);
  }
  
  public final void delete(boolean propagateToParent)
    throws Exception, DwgMessageException, SecurityAccessException
  {
    deleteWithOptions(propagateToParent, true);
  }
  
  private void deleteWithPropagation()
    throws Exception
  {
    deleteAction(true, false);
  }
  
  private void deleteObject(boolean propagateToParent)
    throws Exception
  {
    deleteAction(propagateToParent, false);
  }
  
  /**
   * For each real link, referencing objects either get missing-reference records (when
   * keepMissingReferences is set) or abort the delete, and on-delete-cascade children are deleted
   * first. The subclass's delete statements then run with the subclass's parameters on the
   * repository connection. The query is closed in every case.
   */
  protected void deleteAction(boolean propagateToParent, boolean keepMissingReferences)
    throws Exception
  { int flag = branchFlag;
 SnpsQuery query = null;
    try
    {
      // The parent's change indicator is written before anything is removed, while this object's
      // parent links can still be followed.
      if (propagateToParent) {
        propagateIndChangeToParent();
      }
      // getRealLinkLst builds a new array on each call, so clearing entries at the end of each
      // pass only drops references held by this local copy.
      DwgLink[] realLinkLst = getRealLinkLst();
      if (realLinkLst != null) {
        // With branchFlag at zero this is a plain loop over the links.
        for (int i = 0; flag != 0 || i < realLinkLst.length; i++)
        {
          if ((realLinkLst[i] instanceof DwgIsReferencedLink))
          {
            realLinkLst[i].setInstanceRetrieve(true);
            Vector instanceLst = realLinkLst[i].getInstanceLst();
            if ((instanceLst != null) && (instanceLst.size() > 0)) {
              // Every foreign key of every referencing object that points at this object is
              // redirected to a missing-reference record built from a SnpReferencedObject
              // snapshot. Each referencing object is then updated.
              if (keepMissingReferences)
              {
                SnpReferencedObject referencedObject = new SnpReferencedObject(getThisIObjects(), getObjectIdentfiers(), getAlternativeKeyLst(), computeUniqueDescriptionVersionning());
                Iterator instanceIterator = instanceLst.iterator();
                while (flag != 0 ||  instanceIterator.hasNext())
                {
                  DwgObject referencingObject = (DwgObject)instanceIterator.next();
                  Iterator foreignKeyIterator = referencingObject.getForeignKeyLst().iterator();
                  while (flag != 0 || foreignKeyIterator.hasNext())
                  {
                    StatementInfo foreignKey = (StatementInfo)foreignKeyIterator.next();
                    if (referencingObject.matchesForeignKey(foreignKey, this))
                    {
                      Map referenceMap = new HashMap();
                      // The map key is type id, a fixed literal and the foreign key's parameter
                      // string, the same shape createMissingReference uses to find the
                      // description.
                      referenceMap.put(referencedObject.getIObject().toString() + "" + SnpReferencedObject.getStringForParamsArray(foreignKey.getStatementData().getParams()), referencedObject);
                      referencingObject.unValidateFK(foreignKey, this, referenceMap);
                    }
                  }
                  // The referencing object is updated once after all its matching foreign keys are
                  // unvalidated, so its cleared key values reach the repository.
                  referencingObject.update();
                }
              }
              else if ((!(this instanceof SnpCol)) || (!(realLinkLst[i] instanceof SnpLinkSrcColCol)))
              {
                StringBuffer referencingNames = new StringBuffer();
                int count = 0;
                Iterator instanceIterator = instanceLst.iterator();
                while (flag != 0 || instanceIterator.hasNext())
                {
                  DwgObject referencingObject = (DwgObject)instanceIterator.next();
                  if (count > 0) {
                    referencingNames.append(decodeString(""));
                  }
                  referencingNames.append(referencingObject.getTorrorixExternalName() + referencingObject.getObjectInstanceName());
                  // The referencing objects are removed from the link's list while they are named,
                  // so the exception below always follows once at least one exists.
                  instanceIterator.remove();
                  count++;
                }
                throw new DwgMessageException(resobject.getString(decodeString("")) + getTorrorixExternalName() + " " + getObjectInstanceName() + " " + resobject.getString(decodeString("")) + " " + referencingNames + resobject.getString(decodeString("")));
              }
            }
          }
          else if (((realLinkLst[i] instanceof DwgToChildLink)) && (((DwgToChildLink)realLinkLst[i]).isOnDeleteCascade()))
          {
            realLinkLst[i].setInstanceRetrieve(true);
            AbstractList instanceLst = realLinkLst[i].getInstanceLst();
             if (instanceLst != null)
            {
              Iterator instanceIterator = instanceLst.iterator();
               while (flag != 0 || instanceIterator.hasNext())
              {
                DwgObject child = (DwgObject)instanceIterator.next();
                // Children run their full checked delete (rights, lock, state) but do not
                // propagate to the parent, since this object already did that once. They delete
                // their own dependencies and pass on the keep-missing-references choice.
                child.deleteChecked(false, true, keepMissingReferences);
                instanceIterator.remove();
              }
            }
          }
          realLinkLst[i] = null;
        }
      }
      query = new SnpsQuery();
      query.setDbConnection(RepositoryConnection.getConnectConnection());
      // The subclass supplies the statements and parameters; the base returns null for both, so a
      // subclass that does not override getDeleteOrders fails on its length.
      String[] deleteOrders = getDeleteOrders();
      Vector deleteParam = getDeleteParam();
      for (int i = 0; flag != 0 ||  i < deleteOrders.length; i++) {
        query.setSqlTxt(deleteOrders[i]);
        if (deleteParam != null)
        {
          // Each statement receives its own clone, so the parameter vector held by the subclass
          // stays untouched for the next statement.
          query.setParams((Vector)deleteParam.clone());
        }
        query.executeUpdate();
      }
    }
    finally
    {
      if (query != null) {
        query.close();
      }
    }
  }
  
  /**
   * Order of refusal: object being displayed, class not Deletable, delete right not authorised,
   * object locked by another user, and finally a state that cannot take a delete. Only the last
   * step looks at CurrentState.
   */
  private void checkDeletable()
    throws Exception, SecurityAccessException
  {
    if (Displayed > 0) {
      throw new Exception(MSG_DELETE_OBJECT_EDIT);
    }
    if (!(this instanceof Deletable)) {
      throw new Exception(MSG_DELETE_ERROR_OBJECT_NOT_DELETABLE);
    }
    if ((SecurityToken.getMethodByObject(defaultTypeName, getClass().getName(), getObjectIdentfiers()) != null) && (!SecurityToken.getMethodByObject(defaultTypeName, getClass().getName(), getObjectIdentfiers()).isAuthorized())) {
      throw new SecurityAccessException(resobject.getString(decodeString("")) + getObjectName() + decodeString("") + getObjectInstanceName() + decodeString("") + getObjectInstanceIdentifier());
    }
    GeneratedSnpLockedObject lockedObject = controlLock();
    if (lockedObject != null)
    {
      String str = SnpResObject.getString(decodeString(""));
      SnpsPrintfFormat format = new SnpsPrintfFormat(str);
      str = format.sprintf(lockedObject.getUserName());
      throw new PayloadException(str);
    }
    // Validation only: the state changes in advanceDeletedState after the rows are gone. From
    // state 0 a delete maps to 100 and is refused, so an object must be consulted or edited first.
    computeNextState(5);
  }
  
  private void deleteChecked(boolean propagateToParent, boolean deleteDependencies, boolean keepMissingReferences)
    throws Exception, SecurityAccessException
  {
    checkDeletable();
    // When deleteDependencies is set and the location test passes, every dependant is removed
    // before this object, so the delete statements do not hit rows that still reference it.
    if ((deleteDependencies) && (getObjectLocation() != "")) {
      exportToRepository();
    }
    // For lockable types, this object's own lock record is deleted along with it when one exists.
    if (SnpLockedObject.lockClassesA.contains(getClass()))
    {
      DwgObject lockObject = isObjectLocked();
      if (lockObject != null) {
        lockObject.delete();
      }
    }
    deleteAction(propagateToParent, keepMissingReferences);
    // Runs after the delete statements, so a failing statement leaves the state unchanged.
    advanceDeletedState();
  }
  
  private void deleteWithOptions(boolean propagateToParent, boolean deleteDependencies)
    throws Exception, SecurityAccessException
  {
    deleteChecked(propagateToParent, deleteDependencies, false);
  }
  
  /**
   * Collects every object that depends on this one through DependencyCollector (second argument
   * true) and deletes them with RefDeleter, using this object's connections and token.
   */
  private void exportToRepository()
    throws DwgMessageException, SecurityAccessException, SQLException, Exception
  {
    RefDeleter.deleteAll(DependencyCollector.collectDependentsOf(this, true), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
  }
  
  private void advanceDeletedState()
    throws Exception
  {
    setCurrentState(computeNextState(5));
  }
  
  /**
   * Refused while the object is displayed. The copying work is in duplicateAction, and
   * afterDuplicate is an empty step in the base.
   */
  public DwgObject duplicate(DwgObject parentObject, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws Exception
  {
    DwgObject duplicatedObject = null;
    checkNotDisplayed();
    duplicatedObject = duplicateAction(parentObject, repositoryConnection, securityConnection, securityManager);
    afterDuplicate();
    return duplicatedObject;
  }
  
  /**
   * Clones this object and its export-cascade children and lets DwgDuplicator write the copies
   * under the given parent. It then resets procedure checksums, recomputes text cross-references,
   * propagates the change indicator and commits. Any exception rolls back the repository
   * connection before being rethrown.
   */
  protected DwgObject duplicateAction(DwgObject parentObject, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws Exception
  { int flag = branchFlag;
 DwgObject duplicatedObject = null;
    List objectLst = new ArrayList();
    // The list is filled depth-first, with this object's clone first and children after it, so the
    // duplicator sees parents before their children.
    duplicationComputeObjectLst(objectLst);
    try
    {
      DwgDuplicator duplicator = new DwgDuplicator(repositoryConnection, securityConnection, securityManager);
      duplicatedObject = duplicator.duplicate(objectLst, parentObject, true, null, null);
      for (int i = 0; flag != 0 ||  i < objectLst.size(); i++)
      {
        DwgObject listedObject = (DwgObject)objectLst.get(i);
        // For SnpTrt entries the checksum is reset to 1 and saved. An encrypted procedure whose
        // checksum is missing or null is left untouched.
        if ((listedObject instanceof SnpTrt))
        {
          SnpTrt trt = (SnpTrt)listedObject;
          if ((trt.getLChecksum() == null) || ((trt.getLChecksum() != null) && (trt.getLChecksum().isIsNull())))
          {
            // encrypted procedures without a checksum are left unchanged
            if (!trt.isEncrypted()) {
              trt.setLChecksum(new DbInt(1L, false));
              trt.update();
            }
          }
          else
          {
            trt.setLChecksum(new DbInt(1L, false));
            trt.update();
          }
        }
      }
      // Cross-references are recomputed over the whole list in one batch after all copies exist,
      // so references between copied objects can resolve.
      SnpTxtCrossR.batchCrossRefComputing(objectLst, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
      // Called on the returned copy, so its parents, not the source's, are marked as changed.
      duplicatedObject.propagateIndChangeToParent();
      repositoryConnection.getConnectConnection().getdBConnection().commit();
    }
    catch (Exception exception)
    {
      repositoryConnection.getConnectConnection().getdBConnection().rollback();
      throw exception;
    }
    return duplicatedObject;
  }
  
  /**
   * Uses the delete-while-edited message, so a duplicate refused for display reports the same text
   * as a refused delete.
   */
  private void checkNotDisplayed()
    throws Exception, SecurityAccessException
  {
    if (Displayed > 0) {
      throw new Exception(MSG_DELETE_OBJECT_EDIT);
    }
  }
  
  private void afterDuplicate()
    throws Exception
  {}
  
  protected void duplicationCheck(boolean check)
    throws Exception
  {}
  
  /**
   * Base returns null: the base class computes no new alternative key, and subclasses supply one
   * per key and index.
   */
  protected SnpsParam[] duplicationComputeNewAlternativeKey(String alternativeKey, int index, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws SQLException, ScriptException, Exception
  {
    return null;
  }
  
  /**
   * Base returns null: the base class computes no new primary key, and subclasses supply one per
   * index.
   */
  protected SnpsParam[] duplicationComputeNewPrimaryKey(int index, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws SQLException, Exception
  {
    return null;
  }
  
  /**
   * Appends a clone of this object and then recurses into the children of every child link flagged
   * export-cascade. The links are walked from last to first, so objects are listed in reverse link
   * order.
   */
  protected void duplicationComputeObjectLst(List objectLst)
    throws Exception
  { int flag = branchFlag;
    // The extended version is cleared on this object before clone() runs, so the clone carries no
    // version. The base setExtVersion does nothing; only subclasses store the value.
    setExtVersion(null);
    objectLst.add(clone());
    if (getRealLinkLst() != null) {
      for (int i = getRealLinkLst().length - 1; flag != 0 ||  i >= 0; i--) {
        if (((getRealLinkLst()[i] instanceof DwgToChildLink)) && (((DwgToChildLink)getRealLinkLst()[i]).isOnExportCascade()))
        {
          Vector instanceLst = getRealLinkLst()[i].getInstanceLst();
          if (instanceLst != null)
          {
            for (int j = 0; flag != 0 ||  j < instanceLst.size(); j++) {
              ((DwgObject)instanceLst.elementAt(j)).duplicationComputeObjectLst(objectLst);
            }
          }
        }
      }
    }
  }
  
  protected void duplicationSpecificUpdate(int index, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws Exception
  {}
  
  /**
   * Final sequence: consult first, so read rights and the consultable flag are established; then
   * edit rights, the subclass hook, and the editable flag. A failure at any step leaves Editable
   * false.
   */
  public final void edit()
    throws Exception, SecurityAccessException
  {
    consult();
    editControl();
    editAction();
    enableEditing();
  }
  
  protected void editAction()
    throws Exception
  {}

    /**
     * Mirrors checkConsultable with the edit key: the class must implement Editable, and a method
     * that exists but is not authorised refuses with object name, instance name and identifier.
     */
    public void editControl() throws Exception {
        if (!(this instanceof Editable)) {
            throw new SecurityAccessException(DwgObject.MSG_EDIT_ERROR_OBJECT_NOT_EDITABLE);
        }
        if (this.SecurityToken.getMethodByObject(this.keyPrefix, this.getClass().getName(), this.getObjectIdentfiers()) != null && !this.SecurityToken.getMethodByObject(this.keyPrefix, this.getClass().getName(), this.getObjectIdentfiers()).isAuthorized()) {
            throw new SecurityAccessException(new StringBuffer(String.valueOf(DwgObject.resobject.getString(decodeLiteral("")))).append(this.getObjectName()).append(decodeLiteral("")).append(this.getObjectInstanceName()).append(decodeLiteral("")).append(this.getObjectInstanceIdentifier()).toString());
        }
    }
    
    /**
     * Unlike scenGenerationControl and duplicationControl, the thrown PayloadException carries the
     * locking user's name, which setterSecurityControl places in its formatted message.
     */
    public void lockControl() throws Exception {
        final GeneratedSnpLockedObject controlLock = this.controlLock();
        if (controlLock != null) {
            throw new PayloadException(controlLock.getUserName());
        }
    }
    
    /**
     * Runs last in edit, so a subclass editAction that throws leaves the object not editable.
     */
    private void enableEditing() throws Exception {
        this.setEditable(true);
    }
    
    public void endDisplay() {
        --this.Displayed;
    }
    
    /**
     * Resets the display count whatever number of beginDisplay calls preceded it, so delete and
     * duplicate are no longer blocked.
     */
    public void stopDisplayControl() {
        this.Displayed = 0;
    }
    
    /**
     * Runs the standard select with this object's identifiers as parameters and throws
     * SnpsInexistantObjectException when no row comes back. The query is closed even when the
     * check fails.
     */
    public void existInRepository() throws Exception, SQLException {
        final SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
        snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(this.getObjectDbGetStdSelectClause())).append(decodeLiteral("")).append(this.getObjectDbGetStdFromClause()).append(decodeLiteral("")).append(this.getObjectDbGetStdWhereClause()).toString());
        // HSQL and Teradata repositories get one text substitution applied to the whole statement
        // before it runs.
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
    
    /**
     * Any exception, including an SQL or connection failure, is reported as not present, so false
     * does not prove the row is absent.
     */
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
    
    /**
     * Builds the key from this object's type name and instance name followed by those of its
     * first-parent chain, through buildIdentifier with an empty starting key.
     */
    public String computeUniqueDescriptionVersionning() throws SecurityAccessException, Exception {
        return this.buildIdentifier(new String());
    }
    
    public Vector getAlternativeKeyLst() {
        return this.AlternativeKeyLst;
    }
    
    /**
     * Linear search that returns the first alternative key whose name equals the argument.
     * replaceNVL lets a key with a null name be compared instead of failing; no match returns
     * null.
     */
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
    
    /**
     * Goes through getterSecurityControl, so reading the date can trigger consult and can throw
     * when read rights are missing.
     */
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
    
    /**
     * Base returns null; deleteAction reads its length, so every deletable subclass must override
     * it.
     */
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
    
    /**
     * Maps a method name to an export file pattern through a fixed chain of comparisons; an
     * unknown name returns null. A null argument fails on the first equals.
     */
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
    
    /**
     * Prefix, given text and suffix joined in that order. With the base prefix, which is null, the
     * result starts with the text "null" because String.valueOf renders a null reference that way.
     */
    public String getExportRealFileNameSuffix(final String s) {
        return new StringBuffer(String.valueOf(this.getExportFileNamePrefix())).append(s).append(this.getExportFileNameSuffix()).toString();
    }
    
    public String getExtVersion() throws SecurityAccessException {
        return null;
    }
    
    /**
     * Built once per instance. The object's own flex values are indexed by code. Each flex field
     * of the object type, filtered by its associated technologies, then attaches its definition to
     * the stored value, or supplies a default value when none is stored. Only objects with exactly
     * one identifier get values.
     */
    public Collection getFFValues() throws SecurityAccessException, SQLException, SnpsInvalidValueException, InvocationTargetException, Exception {
        if (this.FFValues == null) {
            // The field is set before the lookups, so after any failure a later call returns the
            // collection as it stands instead of retrying.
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
                            // Builds one filter fragment per associated technology, appending each
                            // technology name between fixed literals.
                            string = new StringBuffer(String.valueOf(string)).append(decodeLiteral("")).append((String)iterator.next()).append("").toString();
                        }
                    }
                    // The flex fields are read through the security connection, which is passed
                    // for both connection arguments, with a where text made of the object's type
                    // id and the technology fragment.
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
    
    /**
     * Same lookup as getAlternativeKey over the foreign keys: first StatementInfo whose name
     * equals the argument, or null.
     */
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
    
    /**
     * Loads one object from its type id and single numeric id. The Java class name of the type is
     * read once through GeneratedSnpObject, and its static four-argument lookup is found by
     * reflection and cached in SnpObjectgetObjectByIdentCache. Later calls for the same type go
     * straight to invoke.
     */
    public static synchronized DwgObject getInstanceFor(final DbInt dbInt, final DbInt dbInt2, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2, final DwgSecurityManager dwgSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        try {
            // The lookup method of each object type's Java class is resolved by reflection once and cached per type.
            Method method;
            if (DwgObject.SnpObjectgetObjectByIdentCache.containsKey(dbInt)) {
                method = (Method)DwgObject.SnpObjectgetObjectByIdentCache.get(dbInt);
            }
            else {
                // The type row is read through the report connection, which is passed for both
                // connection arguments, while the found lookup is later invoked with both given
                // connections.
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
                // Slots 1 and 2 both take cachedParamClass1, so the looked-up method's second and
                // third parameters share one type, matching the two connection arguments passed at
                // invoke.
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
                // getMethod only finds public methods, including inherited ones; a type without a
                // matching public static lookup ends in the NoSuchMethodException branch, reported
                // as a RuntimeException.
                method = forName.getMethod(s, (Class[])array);
                DwgObject.SnpObjectgetObjectByIdentCache.put(dbInt, method);
            }
            // Null receiver because the lookup is static. The id is wrapped as a single NUMERIC
            // parameter (type 2 in java.sql.Types).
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
            // Unwraps the exception thrown by the lookup itself, so callers see
            // SnpsInexistantObjectException and similar directly. A thrown Error becomes a
            // RuntimeException carrying only its message.
            if (ex8.getTargetException() instanceof Exception) {
                throw (Exception)ex8.getTargetException();
            }
            throw new RuntimeException(ex8.getTargetException().getMessage());
        }
    }

	/**
	 * Same cache and lookup as the single-id overload, for types whose identifier spans several
	 * numeric columns; the ids are passed in the given order.
	 */
	public static synchronized DwgObject getInstanceFor(
		DbInt p_OBJ_GIDx,
		DbInt[] p_OBJ_IDLst,
		DwgConnectConnection p_RepCon,
		DwgConnectConnection p_RepConForReport,
		DwgSecurityManager p_SecurityToken)
		throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
		try {
			java.lang.reflect.Method lMthFindByID;
			if (SnpObjectgetObjectByIdentCache.containsKey(p_OBJ_GIDx)) {
				lMthFindByID = (java.lang.reflect.Method) SnpObjectgetObjectByIdentCache.get(p_OBJ_GIDx);
			} else {
				Class lCls = Class.forName(
					((SnpObject) GeneratedSnpObject.getObjectByIdent(
						new SnpsParam[] {
							new SnpsParam(
								p_OBJ_GIDx,
								Types.NUMERIC)},
						p_RepConForReport,p_RepConForReport,p_SecurityToken)).getIntJavaName());
				// Here the four parameter classes are resolved with Class.forName on each cache
				// miss instead of through the static class fields; cache hits skip this entirely.
				lMthFindByID = lCls.getMethod(decodeLiteral(""),new Class[] { Class.forName(decodeLiteral("")),
																				Class.forName(decodeLiteral("")),
																				Class.forName(decodeLiteral("")),
																				Class.forName(decodeLiteral(""))	});
				SnpObjectgetObjectByIdentCache.put(p_OBJ_GIDx, lMthFindByID);
			}
			// One NUMERIC parameter per id, in array order, which must match the order the target
			// lookup expects.
			SnpsParam[] lParams = new SnpsParam[p_OBJ_IDLst.length];
			for (int i = 0; i < p_OBJ_IDLst.length; i++) {
				lParams[i] =	new SnpsParam(
									p_OBJ_IDLst[i],
									Types.NUMERIC);
			}
			return ((DwgObject) lMthFindByID.invoke(
				null,
				new Object[] {
					lParams,
					p_RepCon,
					p_RepConForReport,
					p_SecurityToken }));
		} catch (IllegalAccessException exc) {
			throw new RuntimeException(decodeLiteral("") + exc.getMessage());
		} catch (ClassNotFoundException exc) {
			throw new RuntimeException(decodeLiteral("") + exc.getMessage());
		} catch (NoSuchMethodException exc) {
			throw new RuntimeException(decodeLiteral("") + exc.getMessage());
		} catch (InvocationTargetException exc2) {
			if (exc2.getTargetException() instanceof Exception) {
				throw (Exception) exc2.getTargetException();
			} else {
				throw new RuntimeException(exc2.getTargetException().getMessage());
			}
		}
	}
	
	public DbInt getIntVersion() throws SecurityAccessException {
		return null;
	}
	public DwgLink[] getLinkLst() {
		return null;
	}
/**
	Renvoie les paramètres qui identifient cet objet, suivis de sa version.
*/
	public SnpsParam[] getMasterObjectIdentfiers() throws Exception {
		// Appends the version as one more NUMERIC parameter after the identifiers. Example:
		// identifiers (12, 5) with version 3 give three parameters 12, 5, 3. A null version from
		// the base getIntVersion is still appended.
		SnpsParam[] lIds = getObjectIdentfiers();
		SnpsParam[] lRes = new SnpsParam[lIds.length+1];
		for (int i = 0; i < lIds.length; i++) {
			lRes[i] = lIds[i];
		}
		lRes[lIds.length] = new SnpsParam(getIntVersion(), Types.NUMERIC);
		return lRes;
	}
	protected String getMemorySize() {
		return null;
	}
	
	/**
	 * importInProgress switches off the memory-size value, and with it the licence check in
	 * insertBeforeAction, for the whole JVM.
	 */
	protected String getMemorySizeString() {
		if (importInProgress) {
			return null;
		} else {
			return getMemorySize();
		}
	}

public DbInt getNextEntId() throws java.sql.SQLException, Exception {
	return getNextEntId(getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
}
/** Renvoie un nouvel identifiant pour cet objet
 */
public DbInt computeNextId() throws SecurityAccessException, Exception {
	return computeNextId(getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
} 
/** Renvoie un nouvel identifiant pour cet objet
 */
public DbInt computeNextId(
	com.torrorix.dwg.dbobj.DwgConnectConnection p_RepCon,
	com.torrorix.dwg.dbobj.DwgConnectConnection p_RepConForReport,
	DwgSecurityManager p_SecurityToken)
	throws SecurityAccessException, Exception {
		DwgConnectConnection usedConnection;
		DwgConnectConnection updateConnection;
		boolean isLocal;
		long lNextId;
		String idName;
		SnpsQuery sqdsl;
		isLocal = getObjectLocation().equals("");
		synchronized (Semaphores[isLocal ? 0 : 1]) {
			lNextId = 0;
			idName = isLocal ? decodeLiteral(""):decodeLiteral("");
			usedConnection = isLocal ? p_RepConForReport:p_RepCon;
			// In auto-commit mode each statement commits on its own, so the read and the write are
			// retried as a pair until the write reports a changed row.
			if (usedConnection.getConnectConnection().getAutoCommit()){
				boolean lOK = false;
				while (!lOK) {
					sqdsl = new SnpsQuery();
					sqdsl.setDbConnection(usedConnection.getConnectConnection());
					sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
					// Every counter statement takes a placeholder NUMERIC value and the table's
					// FROM clause as VARCHAR, so the counter row is chosen per table.
					sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
                  	sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
					java.sql.ResultSet lRS =  sqdsl.executeQuery();
					if (lRS.next()) {
						lNextId = lRS.getLong(decodeLiteral(""));
					} else {
						sqdsl.close();
						sqdsl = new SnpsQuery();
						sqdsl.setDbConnection(usedConnection.getConnectConnection());
						sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
						sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
                        sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
						sqdsl.addParam(new DbInt(0L, false),Types.NUMERIC, decodeLiteral(""));
						lNextId = 0;
						sqdsl.executeUpdate();
					}
					sqdsl.close();
					
					sqdsl = new SnpsQuery();
					sqdsl.setDbConnection(usedConnection.getConnectConnection());
					// At 9999999 or more, for tables whose FROM clause differs from a fixed
					// literal, a different statement is used and the value restarts at 0. After
					// the increment below the id is 1.
					if (lNextId >= 9999999 && !getObjectDbGetStdFromClause().equals(decodeLiteral(""))) {
						sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
						lNextId = 0;
					} else {
						sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
					}
					sqdsl.addParam(new DbInt(lNextId, false),Types.NUMERIC, decodeLiteral(""));
					sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
                    sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
					// A write that changes no row sends the loop back to a fresh read, so the id
					// returned is always based on a value that was actually stored.
					lOK = sqdsl.executeUpdate() != 0;
					sqdsl.close();
				} 
				// The caller receives one more than the value read. Example: a stored 41 gives 42
				// before the repository part is added.
				lNextId += 1;
			} else {

				// Outside auto-commit, the counter is advanced on a separate connection and
				// committed there, so the caller's open transaction is not committed by id
				// generation.
				updateConnection = initializeIdUpdateSpecificConnection(isLocal,usedConnection);
					
				try {
					sqdsl = new SnpsQuery();
					sqdsl.setDbConnection(updateConnection.getConnectConnection());
					sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
					sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
					sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
					int lUpdated = sqdsl.executeUpdate();
					sqdsl.close();
					// No row changed means no counter row exists yet; one is created with value 1.
					if (lUpdated == 0) {
						sqdsl = new SnpsQuery();
						sqdsl.setDbConnection(updateConnection.getConnectConnection());
						sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
						sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
                      	sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
						sqdsl.addParam(new DbInt(1L, false),Types.NUMERIC, decodeLiteral(""));
						sqdsl.executeUpdate();
						sqdsl.close();
					}
					sqdsl = new SnpsQuery();
					sqdsl.setDbConnection(updateConnection.getConnectConnection());
					sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
					sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
                      sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
					java.sql.ResultSet lRS =  sqdsl.executeQuery();
					// The value is read after the write and committed at once, releasing the
					// counter row before any reset below.
					if (lRS.next()) {
						lNextId = lRS.getLong(decodeLiteral(""));
						sqdsl.getDbConnection().getdBConnection().commit();
					}
					// A read that returned no row leaves 0, and a value at or above the limit (for
					// tables whose FROM clause differs from the literal) is reset. Both cases run
					// the reset statement and give 1.
					if ((lNextId == 0) || ((lNextId >= 9999999) && !getObjectDbGetStdFromClause().equals(decodeLiteral("")))) {
						sqdsl = new SnpsQuery();
						sqdsl.setDbConnection(updateConnection.getConnectConnection());
						sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
						sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
						sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
						sqdsl.executeUpdate();
						lNextId = 1;
					}
					sqdsl.close();
					sqdsl.getDbConnection().getdBConnection().commit();
				} catch (SQLException sqle) {
					updateConnection.getConnectConnection().getdBConnection().rollback();
					throw sqle;
				} finally {
					updateConnection.getConnectConnection().releaseConnection();
				}
			}
			// Prend en compte les id de référentiels
			if (isLocal) {
				lNextId = lNextId*1000+SnpLocRep.getMasterLocRep(p_RepCon,p_RepConForReport,p_SecurityToken).getRepShortId().getLongValue();
			} else if (!getObjectDbGetStdFromClause().equals(decodeLiteral(""))) {
				lNextId = lNextId*1000+SnpLocRepw.getWorkLocRep(p_RepCon,p_RepConForReport,p_SecurityToken).getRepShortId().getLongValue();
			}
			return new DbInt(lNextId, false);
		}
}

/**
 * Picks the connection used for counter updates. Non-local requests always open a new one named
 * after the current thread. Local requests reuse DuplicationManager's connection when its session
 * name matches, else open a new one. On the first local call the static master connection is also
 * opened and stored, but not returned.
 */
public static DwgConnectConnection initializeIdUpdateSpecificConnection(boolean isLocal,DwgConnectConnection usedConnection) throws java.sql.SQLException, Exception {
	String sessionName  = (isLocal ? decodeLiteral(""):decodeLiteral("")) + decodeLiteral("")+Thread.currentThread().getName();
	DwgConnectConnection updateConnection;
	if (isLocal) {
		// Not synchronized itself; in computeNextId this runs while the local semaphore is held,
		// which keeps two threads from opening the shared connection at once there.
		if (MasterConnectionForEntIdUpdate == null) {
			MasterConnectionForEntIdUpdate = DefaultDwgConnectFactory.getFactory().openConnection(usedConnection,decodeLiteral("")+Thread.currentThread().getName());
		}
		if (SnpsStringTools.replaceNVL(DuplicationManager.currentSessionName).equals(sessionName)) {
			updateConnection = DuplicationManager.currentConnection;
		} else {
			updateConnection = DefaultDwgConnectFactory.getFactory().openConnection(usedConnection,sessionName);
		}
	} else {
		updateConnection = DefaultDwgConnectFactory.getFactory().openConnection(usedConnection,decodeLiteral("")+Thread.currentThread().getName());
	}
	return updateConnection;
} 

/**
 * Same result as computeNextId with the given connections and token.
 */
public DbInt getNextEntId(com.torrorix.dwg.dbobj.DwgConnectConnection p_RepCon, com.torrorix.dwg.dbobj.DwgConnectConnection p_RepConForReport, DwgSecurityManager p_SecurityToken) throws java.sql.SQLException, Exception {
	return computeNextId(p_RepCon,p_RepConForReport,p_SecurityToken);
}

public DbInt getNextId() throws java.sql.SQLException, Exception {
	return getNextId(getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
}

/**
 * Same result as computeNextId with the given connections and token.
 */
public DbInt getNextId(com.torrorix.dwg.dbobj.DwgConnectConnection p_RepCon, com.torrorix.dwg.dbobj.DwgConnectConnection p_RepConForReport, DwgSecurityManager p_SecurityToken) throws java.sql.SQLException, Exception {
	return computeNextId(p_RepCon,p_RepConForReport,p_SecurityToken);
}

protected void getObjectAlterStampFieldsFromDb(
	java.sql.ResultSet p_RS)
	throws Exception, java.sql.SQLException {
	// Reads only the last-date column by its label; subclasses that select more fields must
	// override this.
	AlterStampLastDate = p_RS.getTimestamp(decodeLiteral(""));
}
/**
 * The base version always throws MSG_OPERATION_FAILED. getInstanceFor, checkForeignKey and the
 * missing-reference code call the static lookups of concrete classes by reflection instead.
 */
public static synchronized DwgObject getObjectByIdent(
	SnpsParam[] p_OBJ_IDLst,
	DwgConnectConnection p_RepCon,
	DwgConnectConnection p_RepConForReport,
	DwgSecurityManager p_SecurityToken)
	throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception {
	throw new Exception(MSG_OPERATION_FAILED);
}

protected String getObjectDbGetAlterStampSelectClause() {
	return SELECT_ALTER_STAMP;
}
/**
 *	Retourne la clause FROM standard de la requête de sélection
 */
protected String getObjectDbGetStdFromClause() {
	return "";
}
protected String getObjectDbGetStdSelectClause() {
	return "";
}
protected String getObjectDbGetStdWhereClause() {
	return""; 
}
/**
 * Appends a fixed literal to the standard WHERE clause for queries run against the master
 * repository.
 */
protected String getObjectDbGetStdWhereClauseForMasterRepository() {
	return getObjectDbGetStdWhereClause()+decodeLiteral("");
}

/**
 * The base only resets the non-persistent fields; subclasses read their columns from the result
 * set.
 */
protected void getObjectFieldsFromDb(java.sql.ResultSet p_RS) throws Exception, java.sql.SQLException {
	initializeNonPersistantFields();
}

public SnpsParam[] getObjectIdentfiers() {
	return null;
}
/**
	Renvoie la liste des paramètres qui identifient cet objet pour la duplication.
	Par défaut, ce sont ceux de getObjectIdentfiers().
 */
public SnpsParam[] getObjectIdentfiersForDuplication() throws Exception {
	return getObjectIdentfiers();
}
public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
	return null;
}

public String getObjectInstanceName() throws SecurityAccessException {
	return null;
}
/** Doit être redéfini
 */
public abstract String getObjectLocation();

/**
 * Base always fails with MSG_OPERATION_FAILED; list queries are only answered by concrete classes.
 */
public static Vector getObjectLst(
	SnpsParam[] p_OBJ_IDLst,
	DwgConnectConnection p_RepCon,
	DwgConnectConnection p_RepConForReport,
	DwgSecurityManager p_SecurityToken,
	String p_Where)
	throws Exception, java.sql.SQLException {
	throw new Exception(MSG_OPERATION_FAILED);
}
/** Méthode renvoyant le nom de l'objet en cours
 */
protected String getObjectName() {
	// Keeps the text after the last match of a literal in the class name and upper-cases both of
	// its parts, so the result is the whole remainder upper-cased. A remainder shorter than three
	// characters throws StringIndexOutOfBoundsException.
	String nm = getClass().getName().substring(getClass().getName().lastIndexOf("")+1);
	return nm.substring(0,3).toUpperCase()+nm.substring(3).toUpperCase();
}

/**
 * Keyed by class, so every instance of one type gets the same text computed once per instance; the
 * map is not shared between instances.
 */
public String getPkName() {
	if (! PKNameCache.containsKey(getClass())) {
		PKNameCache.put(getClass(),computePkName(getClass().getName()));
	}
	return (String)PKNameCache.get(getClass());
}
public DbInt getPrvVersion() throws SecurityAccessException {
	return null;
}

/** Renvoie la liste des liens de l'objet, y compris ceux des champs flexibles et des états.
 */
public DwgLink[] getRealLinkLst() {
	java.util.List lLst = new java.util.ArrayList();
	if (hasFlexFields()) {
		lLst.add(new SnpLinkObjectFFValue(this));
	}
	if (hasStates()) {
		lLst.add(new SnpLinkObjectObjState(this));
	}
	if (getLinkLst() != null) {
		lLst.addAll(java.util.Arrays.asList(getLinkLst()));
	}
	return (DwgLink[])lLst.toArray(new DwgLink[0]);
}

public boolean hasStates() {
	return false;
}
public DwgConnectConnection getRepositoryConnection() {
	return RepositoryConnection;
}
public DwgConnectConnection getSecurityConnection() {
	return SecurityConnection;
}
public DwgSecurityManager getSecurityToken() {
	return SecurityToken;
}

	/**
	 * Finds a public no-argument method by a fixed name through reflection and uses its DbInt
	 * result as the type id. It then lists trace rows for that id and the first identifier,
	 * ordered by a fixed clause. Objects with more than one identifier get null.
	 */
	public Vector getSnpObjTraceLst()
			throws SQLException, java.lang.Exception {
		Vector traces = null;
		String orderBy = decodeLiteral("");

		// reflection
		SnpsParam[] idents = getObjectIdentfiers();

		Method m = this.getClass().getMethod(decodeLiteral(""), null);
		DbInt iObjects = (DbInt) m.invoke(this, null);
		if (idents.length == 1) {
			traces =
				GeneratedSnpObjTrace
					.getObjectLst(
						(new SnpsParam[] {
							new SnpsParam(iObjects, Types.NUMERIC, decodeLiteral("")),
							new SnpsParam(
								idents[0].getRawValue(),
								Types.NUMERIC,
								decodeLiteral("")),}),
						getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken(),
						orderBy);
		}
		return traces;
	}

	public String getTorrorixExternalName() throws Exception {
		return decodeLiteral("");
	}

	/**
	 * Makes sure the object can be read before a getter returns a field. Without a security
	 * connection it is simply marked consultable; otherwise it is consulted on demand, and
	 * failures become SecurityAccessException.
	 */
	protected void getterSecurityControl() throws SecurityAccessException {
		if (SecurityConnection == null) {
			setConsultable(true);
			// When branchFlag is zero, objects without a security connection skip the consult and
			// the state step entirely.
			if (branchFlag == 0)
				return;
		}

		if (!isConsultable()) {
			try {
				consult();
			} catch (Exception e) {
				throw new SecurityAccessException(e.toString());
			}
		}
		if (!isConsultable()) {
			throw new SecurityAccessException(MSG_OBJECT_STATE_MUST_CONSULTABLE);
		}

		try {
			// For GET the table keeps the state (0 to 0, 1 to 1, 2 to 2), so this only refuses a
			// state outside the table.
			setCurrentState(computeNextState(0));
		} catch (com.torrorix.core.ExportException e) {
			throw new SecurityAccessException(e.getMessage());
		}
	}

	/**
	 * Calls a static no-argument method of this class or a superclass, found by name, to get the
	 * object type id. An IllegalAccessException gives null, an exception thrown inside becomes a
	 * RuntimeException with its class and message, and a missing method surfaces as
	 * NoSuchMethodException.
	 */
	public DbInt getThisIObjects() throws NoSuchMethodException {
		try {
			return (DbInt) SnpsTools.getMethodFromHierarchy(
				this.getClass(),
				decodeLiteral(""), new Class[0]).invoke(null);
		} catch (IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e2) {
			throw new RuntimeException(new StringBuffer(decodeLiteral(""))
				.append(e2.getTargetException().getClass().getName()).append(
					decodeLiteral("")).append(
					e2.getTargetException().getMessage()).toString());
		}
	}

	// ---------------------------------------------------------------------------
	// initializeFromParent
	// ---------------------------------------------------------------------------
	public void initializeFromParent(DwgObject parent)
			throws SecurityAccessException {
		// Nothing here... overriden by children
	}

	protected void initializeNonPersistantFields() throws Exception {
	}

	// ---------------------------------------------------------------------------
	// insert
	// ---------------------------------------------------------------------------
	public final void insert(boolean isCommit)
			throws Exception, SecurityAccessException {
		if (isCommit)
			setIndChange("");
		insertControl();
		insertBeforeAction();
		insertAction();
		// Rights are granted on the new object only for DefaultDwgSecurityManager tokens whose
		// user's supervisor value equals a fixed literal.
		if (getSecurityToken() instanceof DefaultDwgSecurityManager) {
			if (SnpsStringTools
				.replaceNVL(
					((DefaultDwgSecurityManager) getSecurityToken())
						.getUser()
						.getAutSupervisor())
				.equals("")) {
				insertActionUpdateSecurity();
			}
		}
		insertStateUpdate();
		if (isCommit) {
			propagateIndChangeToParent();
		}
	}

	public final void insert() throws Exception, SecurityAccessException {
		insert(true);
	}

	protected void insertAction() throws Exception {
		// Nothing here... overriden by children
	}

	/**
	 * Writes a duplicated object. With isForceUpdate, an Updatable object is updated in place;
	 * certain function and line types are inserted instead. A failure falls back to a plain insert
	 * when isPostDuplication is set. Without isForceUpdate, only post-duplication objects are
	 * inserted, and an SQL error is ignored when the row turns out to exist.
	 */
	protected void insertActionForDuplication(boolean isPostDuplication, boolean isForceUpdate)
			throws SQLException, java.lang.Exception {
		if (isForceUpdate) {
			try {
				if (this instanceof Updatable) {
					// State 2 is forced so the update transition is allowed whatever state the
					// copy arrived in; after the update the table moves it to 1.
					setCurrentState(2);
					updateAction();
					setCurrentState(computeNextState(3));
					// When branchFlag is zero, an updatable object stops here, so the insert path
					// below is only reached by non-updatable types.
					if (branchFlag == 0)
						return;
				}
				if ((this instanceof SnpUfuncTechno)
					|| (this instanceof SnpLineTrtUe)) {
					try {
						insertAction();
						setCurrentState(computeNextState(2));
					} catch (SQLException e1) {
						try {
							existInRepository();
						} catch (Exception e2) {
							throw e1;
						}
					}
				}
			} catch (java.lang.Exception e) {
				// After any failure in the forced path, a post-duplication object restarts from
				// state 0 and is inserted, so the insert transition is accepted.
				if (isPostDuplication) {
					try {
						setCurrentState(0);
						insertAction();
						setCurrentState(computeNextState(2));
					} catch (SQLException e2) {
						throw e2;
					}
				} else if (isForceUpdate) {
					// if exception is an execution exception
					if (e instanceof com.torrorix.core.ExecutionException2) {
						// is last date locked
						if (isLastDateLockIntegrity()) {

							try {
								existInRepository();
							} catch (Exception e2) {
								return;
							}
							// if exist in repository throw exception e; else exit.
							throw e;
						}
					} else {
						throw e;
					}
				}
			}
		} else {
			if (isPostDuplication) {
				try {
					insertAction();
					setCurrentState(computeNextState(2));
				} catch (SQLException e1) {
					try {
						existInRepository();
					} catch (Exception e2) {
						throw e1;
					}
				}
			}
		}
	}

	/**
	 * For DwgMarker objects, every method of this object's type that the user is not authorised
	 * for and whose grant creator equals a fixed literal is granted to the current user on this
	 * instance. The instance record is created once if missing, and the grants are repeated down
	 * the child links. SQL errors roll back and are not rethrown.
	 */
	public final void insertActionUpdateSecurity()
			throws Exception, SecurityAccessException {
		if (this instanceof DwgMarker) {
			try {
				SnpObject obj = null;
				// The type record is fetched with an agent security manager rather than the user's
				// token, so the lookup does not depend on the user's own rights.
				obj =
					(SnpObject) SnpObject.getObjectByName(
						this.getClass().getName(),
						getRepositoryConnection(),
						getSecurityConnection(),
						SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decodeLiteral("")));
				boolean mustCreateInst = true;
				SnpInstObj snpInstObj = null;
				Vector methods =
					getSecurityToken()
						.getMethodsByObject(obj.getIntJavaName(), getObjectIdentfiers());
				// With branchFlag at zero this is an ordinary index loop over the methods.
				for (int i = 0, size = methods.size(); i < size || branchFlag != 0;) {
					SnpMethod method = (SnpMethod) methods.elementAt(i);
					if (!method.isAuthorized()
						&& SnpsStringTools
							.replaceNVL(method.getGrantCreator())
							.equals("")) {
						// The instance record is looked up, or created, only on the first method
						// that needs a grant, and reused for the rest of the loop.
						if (mustCreateInst) {
							try {
								snpInstObj =
									(SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(
										(new SnpsParam[] {
											new SnpsParam(
												obj.getIObjects(),
												Types.NUMERIC,
												decodeLiteral("")),
											new SnpsParam(
												getObjectIdentfiers()[0].getRawValue(),
												Types.NUMERIC,
												decodeLiteral(""))}),
										getSecurityConnection(),
										getSecurityConnection(),
										getSecurityToken());
							} catch (SnpsInexistantObjectException e) {
								snpInstObj =
									new SnpInstObj(
										SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
											decodeLiteral("")));
								snpInstObj.setRepositoryConnection(getSecurityConnection());
								snpInstObj.setSecurityConnection(getSecurityConnection());
								// Uses the first identifier as the instance id, so this path needs
								// objects with at least one identifier, numeric in the first
								// position.
								snpInstObj.setIInstance((DbInt) getObjectIdentfiers()[0].getRawValue());
								snpInstObj.setIObjects(obj.getIObjects());
								snpInstObj.setInstName(getObjectInstanceName());
								snpInstObj.insert();
							}
							mustCreateInst = false;
						}
						SnpUserObjMeth m;
						m =
							new SnpUserObjMeth(
								SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
									decodeLiteral("")));
						m.setRepositoryConnection(getSecurityConnection());
						m.setSecurityConnection(getSecurityConnection());
						m.setIWuser(getSecurityToken().getUserId());
						m.setIMeth(method.getIMeth());
						m.setIObjects(obj.getIObjects());
						m.setIInstance((DbInt) getObjectIdentfiers()[0].getRawValue());
						m.insert();
					}
					i++;
				}
				if (snpInstObj != null) {
					grantChildLinkAuthorizations(snpInstObj);
				}
				// Commits the security connection and then marks the user's rights link for
				// reload, so later authorisation checks see the new grants.
				getSecurityConnection().getConnectConnection().getdBConnection().commit();
				((DefaultDwgSecurityManager) getSecurityToken())
					.getUser()
					.getLinkUserUserObjMeth()
					.setInstanceRetrieve(true);
			}
			catch (SQLException e) {
				getSecurityConnection().getConnectConnection().getdBConnection().rollback();
			}
		}
	}

	/**
	 * Calls the licence check with true. If it throws LicenseValidationException, the check is
	 * called again with false before the same exception is rethrown. Skipped when
	 * getMemorySizeString is null, as during an import.
	 */
	protected void insertBeforeAction() throws Exception {
		if (getMemorySizeString() != null)
		{
			try {
				DwgLicenseChecker.applyLicenseCheck(
					getMemorySizeString(),
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken(),
					true);
			} catch (com.torrorix.license.LicenseValidationException e) {
				DwgLicenseChecker.applyLicenseCheck(
					getMemorySizeString(),
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken(),
					false);
				throw e;
			}
		}
	}

	/**
	 * Insert rights are checked at type level (null identifiers), since the new object has no
	 * instance to check against. The state check only validates; insertStateUpdate or
	 * insertActionForDuplication moves the state later.
	 */
	protected void insertControl() throws Exception, SecurityAccessException {
		if (!(this instanceof Insertable)) {
			throw new SecurityAccessException(MSG_INSERT_ERROR_OBJECT_NOT_INSERTABLE);
		}
		SnpMethod method =
			SecurityToken.getMethodByObject(insertMethodKey, getClass().getName(), null);
		if ((method != null) && (!method.isAuthorized())) {
			throw new SecurityAccessException(new StringBuffer(String
				.valueOf(resobject.getString(decodeLiteral(""))))
				.append(getObjectName())
				.append(decodeLiteral(""))
				.append(getObjectInstanceName())
				.append(decodeLiteral(""))
				.append(getObjectInstanceIdentifier())
				.toString());
		}
		computeNextState(2);
	}

	/**
	 * Duplication variant of insert: it runs the duplication check unless debugEnabled is set or
	 * checksEnabled is off, sets the change indicator, then runs the insert rights and licence
	 * checks. State handling is left to insertActionForDuplication, and insertStateUpdate is not
	 * called.
	 */
	public final void insertForDuplication(
			boolean isPostDuplication,
			boolean isForceUpdate,
			boolean verifySrcRepository)
			throws Exception, SecurityAccessException {
		if ((!debugEnabled) && checksEnabled)
			duplicationCheck(verifySrcRepository);
		// When the source repository is verified, the indicator is cleared, and set again only
		// when branchFlag is non-zero; otherwise it is set.
		if (verifySrcRepository) {
			setIndChange((String) null);
			if (branchFlag != 0)
				setIndChange("");
		} else {
			setIndChange("");
		}
		insertControl();
		insertBeforeAction();
		insertActionForDuplication(isPostDuplication, isForceUpdate);
	}

	public final void insertForDuplication(boolean isPostDuplication, boolean isForceUpdate)
			throws Exception, SecurityAccessException {
		insertForDuplication(isPostDuplication, isForceUpdate, false);
	}

	// ---------------------------------------------------------------------------
	// propagateIndChangeToParent
	// ---------------------------------------------------------------------------
	public void propagateIndChangeToParent()
			throws SecurityAccessException, java.lang.Exception {
		int branchFlag = DwgObject.branchFlag;
		if (this instanceof SnpConnect) {
			String type = ((SnpConnect) this).getConnectType();
			type = SnpsStringTools.replaceNVL(type);
			type = type.toUpperCase();
			if (type.equals("")) {
				return;
			}
		}
		// The array is a fresh copy, so clearing entries while walking only releases references
		// early.
		DwgLink[] lst = getRealLinkLst();
		if (lst != null) {
			for (int i = 0; i < lst.length || branchFlag != 0; i++) {
				if (lst[i] instanceof DwgToParentLink) {
					if (((DwgToParentLink) lst[i]).isPropagateIndChangeToParent()) {
						DwgObject parent = (DwgObject) lst[i].getInstance();
						lst[i] = null;
						if (parent != null) {
							if (parent.hasSelectClauseMarker()) {
								parent.setIndChange("");
								parent.updateIndChange("");
							}
							parent.propagateIndChangeToParent();
							parent = null;
						}
					}
				}
			}
			lst = null;
		}
	}

	// ---------------------------------------------------------------------------
	// updateIndChange
	// ---------------------------------------------------------------------------
	public void updateIndChange(String indChange)
			throws java.lang.Exception {
		String dbGetStd = getObjectDbGetStdFromClause();

		SnpsQuery loQuery = new SnpsQuery();
		loQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		loQuery.setSqlTxt(
			new StringBuffer(decodeLiteral("")).append(dbGetStd).append(
				decodeLiteral(""))
				.append(getObjectDbGetStdWhereClause())
				.toString());
		loQuery.addParam(indChange, Types.VARCHAR, decodeLiteral(""));
		loQuery.addParam(getObjectIdentfiers());
		int result = 0;
		try {
			result = loQuery.executeUpdate();
		} finally {
			loQuery.close();
			loQuery = null;
		}
		if (result != 1)
			throw new com.torrorix.core.ExecutionException2(MSG_ERROR_GENERIC);
	}

	// ---------------------------------------------------------------------------
	// updateExtVersion
	// ---------------------------------------------------------------------------
	public void updateExtVersion(String extVersion) throws java.lang.Exception {
		String dbGetStd = getObjectDbGetStdFromClause();

		SnpsQuery loQuery = new SnpsQuery();
		loQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		loQuery.setSqlTxt(
			new StringBuffer(decodeLiteral("")).append(dbGetStd).append(
				decodeLiteral(""))
				.append(getObjectDbGetStdWhereClause())
				.toString());
		loQuery.addParam(extVersion, Types.VARCHAR, decodeLiteral(""));
		loQuery.addParam(getObjectIdentfiers());
		int result = 0;
		try {
			result = loQuery.executeUpdate();
		} finally {
			loQuery.close();
			loQuery = null;
		}
		if (result != 1)
			throw new com.torrorix.core.ExecutionException2(MSG_ERROR_GENERIC);
	}

	// ---------------------------------------------------------------------------
	// insertStateUpdate
	// ---------------------------------------------------------------------------
	protected void insertStateUpdate() throws Exception {
		setCurrentState(computeNextState(2));
	}

	public boolean isAlternativeKeyRetrieve() {
		return AlternativeKeyRetrieve;
	}

	public boolean isConsultable() {
		return Consultable;
	}

	public boolean isEditable() {
		return Editable;
	}

	public boolean isForeignKeyRetrieve() {
		return ForeignKeyRetrieve;
	}

	/**
	 * ReflectiveToString.isMacOs forces false whatever the stored flag is.
	 */
	public boolean isLastDateLockIntegrity() {
		if (ReflectiveToString.isMacOs())
			return false;
		return LastDateLockIntegrity;
	}

	/**
	 * Adds two TIMESTAMP parameters bracketing the given date. Example: a date ending at .500
	 * seconds gives .490 and .510. A null date adds nothing, so the caller's SQL must not expect
	 * the two markers then.
	 */
	public void addLastDateLockIntegrityParams(
			SnpsQuery loQuery,
			Timestamp lastDate) {
		if (lastDate != null) {
			Timestamp ts1 = null;
			Timestamp ts2 = null;
			// +/- 10 ms tolerance around the given date
			ts1 = new Timestamp(lastDate.getTime() - 10);
			ts2 = new Timestamp(lastDate.getTime() + 10);

			loQuery.addParam(ts1, Types.TIMESTAMP, decodeLiteral(""));
			loQuery.addParam(ts2, Types.TIMESTAMP, decodeLiteral(""));
		}
	}

	public boolean isTobeDuplicated() {
		return tobeDuplicated;
	}

	public boolean isVersionHighLevelObject() {
		return VersionHighLevelObject;
	}

	public void realDelete() throws Exception {
	}

	/**
	 * For each child link naming a child class, the system-authorised, non-generic methods of that
	 * class whose grant creator equals a fixed literal are granted to the current user on the
	 * given instance. A grant is only inserted when looking it up by user, method, context, type
	 * and instance finds nothing. The same is then repeated for the child class's own child links.
	 */
	private void grantChildLinkAuthorizations(SnpInstObj paramSnpInstObj)
			throws Exception {
		int branchFlag = DwgObject.branchFlag;
		if (getLinkLst() != null) {
			int linkIndex = getLinkLst().length - 1;
			for (; linkIndex >= 0; linkIndex--) {
				if (getLinkLst()[linkIndex] instanceof DwgToChildLink) {
					DwgToChildLink link = (DwgToChildLink) getLinkLst()[linkIndex];
					if (link.getChildClass() != null) {
						Vector methods =
							getSecurityToken().getMethodsByObject(
								link.getChildClass(),
								null);
						int methodIndex = 0;
						int methodSize = methods.size();
						while (methodIndex < methodSize || branchFlag != 0) {
							Object method = null;
							method = methods.elementAt(methodIndex);

							SnpMethod meth = (SnpMethod) method;
							if (meth.isSystemAuthorization()
								&& (!meth.isGenericAccess())
								&& SnpsStringTools
									.replaceNVL(meth.getGrantCreator())
									.equals("")) {
								SnpUserObjMeth newMeth =
									new SnpUserObjMeth(
										SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
											decodeLiteral("")));
								newMeth.setRepositoryConnection(getSecurityConnection());
								newMeth.setSecurityConnection(getSecurityConnection());
								newMeth.setIWuser(getSecurityToken().getUserId());
								newMeth.setIMeth(meth.getIMeth());
								newMeth.setIObjects(paramSnpInstObj.getIObjects());
								newMeth.setIInstance(paramSnpInstObj.getIInstance());
								try {
									SnpUserObjMeth
										.getObjectByIdent(
											(new SnpsParam[] {
												new SnpsParam(
													newMeth.getIWuser(),
													Types.NUMERIC,
													decodeLiteral("")),
												new SnpsParam(
													newMeth.getIMeth(),
													Types.NUMERIC,
													decodeLiteral("")),
												new SnpsParam(
													newMeth.getIContext(),
													Types.NUMERIC,
													decodeLiteral("")),
												new SnpsParam(
													newMeth.getIObjects(),
													Types.NUMERIC,
													decodeLiteral("")),
												new SnpsParam(
													newMeth.getIInstance(),
													Types.NUMERIC,
													decodeLiteral("")),}),
											getSecurityConnection(),
											getSecurityConnection(),
											SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
												decodeLiteral("")));
								} catch (SnpsInexistantObjectException
									e) {
									newMeth.insert();
								}
							}
							methodIndex++;
						}
						// Repeat the grants for the child class's own child links
						Object o = null;
						// A throw-away instance of the child class is built through its
						// one-argument constructor taking the security token, only to read its
						// link list for the recursion. Recursion ends at classes without child
						// links.
						Class cl = Class.forName(link.getChildClass());
						Class paramClass = cachedParamClass2;
						if (paramClass == null) {
							try {
								paramClass = Class.forName(decodeLiteral(""));
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
							cachedParamClass2 = paramClass;
						}
						o =
							cl
								.getConstructor(new Class[] { paramClass })
								.newInstance(new Object[] { getSecurityToken() });
						((DwgObject) o).setRepositoryConnection(getRepositoryConnection());
						((DwgObject) o).setSecurityConnection(getSecurityConnection());
						((DwgObject) o).grantChildLinkAuthorizations(paramSnpInstObj);
					}
				}
			}
		}
	}

	/**
	 * Reloads the fields from the standard select with the identifiers as parameters. HSQL and
	 * Teradata get one substitution on the upper-cased select clause. The REFRESH transition then
	 * sets the state to 1 from any state, so an edited object goes back to consultable. No row
	 * raises SnpsInexistantObjectException.
	 */
	public void refresh() throws Exception, SQLException {
	    boolean bContinue;
	    
	    SnpsQuery query = new SnpsQuery();
		query.setDbConnection(RepositoryConnection.getConnectConnection());
		bContinue =  (RepositoryConnection.getConnectConnection().isHsql() || RepositoryConnection.getConnectConnection().isTerradata()); 
		if (bContinue)
		{
			String selectClause = getObjectDbGetStdSelectClause().toUpperCase();
			SnpsStringPairComparator comparator = new SnpsStringPairComparator();
			SnpsSortedVector collection = new SnpsSortedVector(comparator);
			collection.addElement(new SnpsStringPair(decodeString(""), decodeString("")));
			String strSelectClause = SnpsStringTools.replace(collection, selectClause);
			String sqlTxt = strSelectClause + decodeString("") + getObjectDbGetStdFromClause() + decodeString("") + getObjectDbGetStdWhereClause();
			query.setSqlTxt(sqlTxt);
		}
		else
		{
			query.setSqlTxt(getObjectDbGetStdSelectClause() + decodeString("") + getObjectDbGetStdFromClause() + decodeString("") + getObjectDbGetStdWhereClause());
		}
		query.addParam(getObjectIdentfiers());

		ResultSet rs = query.executeQuery();
		try {
			if (rs.next()) {
				getObjectFieldsFromDb(rs);
				setCurrentState(computeNextState(4));
				return;
			}
			throw new SnpsInexistantObjectException(
				MSG_OBJ_NOT_EXIST + ' ' + RepositoryConnection);

		} finally {
			query.close();
		}

	}



	/**
	 * Reads only the alteration stamp with the standard FROM and WHERE clauses and leaves
	 * CurrentState unchanged. A missing row raises a plain Exception with the connection's text.
	 */
	public void refreshAlterStamp() throws Exception, SQLException {
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(RepositoryConnection.getConnectConnection());
		query.setSqlTxt(
			getObjectDbGetAlterStampSelectClause()
				+ decodeString("")
				+ getObjectDbGetStdFromClause()
				+ decodeString("")
				+ getObjectDbGetStdWhereClause());
		query.addParam(getObjectIdentfiers());

		ResultSet rs = query.executeQuery();

		try {
			if (rs.next()) {
				getObjectAlterStampFieldsFromDb(rs);
				return;
			}
			throw new Exception(MSG_OBJ_NOT_EXIST + ' ' + RepositoryConnection);
		} finally {
			query.close();
		}
	}

	/**
	 * Counterpart of saveStates: each entry is an Object array of the object and its state as an
	 * Integer. A null collection does nothing.
	 */
	public static void restoreStates(Collection dwgObjs) {
        boolean bContinue;
        
        if (dwgObjs != null) {
    		bContinue = true;
            for (Iterator iter = dwgObjs.iterator(); bContinue;) {
            	if(iter.hasNext())
            	{
	                Object[] info = (Object[])iter.next();
	                DwgObject obj = (DwgObject)(info[0]);
	                obj.setCurrentState(((Integer)info[1]).intValue());
            	}else
            	break;
            }
        }
    }

	/**
	 * Records each object's current state so restoreStates can put it back after a sequence of
	 * actions has moved it. Returns null for a null input and an empty Vector for an empty one.
	 */
	public static Collection saveStates(Collection dwgObjs) {
        boolean bContinue;
        
        if (dwgObjs != null) {
            Collection infos = new Vector();
    		bContinue = true;
            for (Iterator iter = dwgObjs.iterator(); bContinue;) {
            	if(iter.hasNext())
            	{
	                DwgObject obj = (DwgObject)(iter.next());
	                infos.add(new Object[]{obj, new Integer(obj.getCurrentState())});
            	}else
            	break;
            }
            return infos;
        }
    
        return null;
    }

	public void setAlternativeKeyLst(Vector v) {
		AlternativeKeyLst = v;
	}

	public void setAlternativeKeyRetrieve(boolean b) {
		AlternativeKeyRetrieve = b;
	}

	public void setAlternativeKeyValue(String idx, SnpsParam[] input)
		throws ScriptException, Exception {
	}

	/**
	 * The setter control runs before the assignment, so a refused edit leaves the stored date
	 * unchanged.
	 */
	public void setAlterStampLastDate(Timestamp ts)
		throws SecurityAccessException {
		setterSecurityControl();
		AlterStampLastDate = ts;
	}

	public void setBegVersion(Timestamp ts) throws SecurityAccessException {
	}

	private void setConsultable(boolean b) {
		Consultable = b;
	}

	public void setCurrentState(int state) {
		CurrentState = state;
	}

	/**
	 * Reads the current value through a public getter named by a literal prefix plus name, and
	 * calls the matching setter only when the value changes. Null to non-null sets it, a differing
	 * value sets it (including to null), and null to null does nothing. A SecurityAccessException
	 * thrown by the setter is rethrown as itself.
	 */
	public void setDbIntIfDifferent(String name, DbInt dbInt2)
		throws SecurityAccessException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		Method mtd = getClass().getMethod(decodeString("") + name, new Class[0]);
		DbInt dbInt1 = (DbInt) mtd.invoke(this, new Object[0]);
		try {
			if (dbInt1 == null && dbInt2 != null) {
				mtd =
					getClass().getMethod(
						decodeString("") + name,
						new Class[] { DbInt.class });
				mtd.invoke(this, new Object[] { dbInt2 });
				return;
			}
			if (dbInt1 != null && !dbInt1.equals(dbInt2)) {
				mtd =
					getClass().getMethod(
						decodeString("") + name,
						new Class[] { DbInt.class });
				mtd.invoke(this, new Object[] { dbInt2 });
			}

		} catch (InvocationTargetException ivt) {
			Throwable thr = ivt.getTargetException();
			if (thr instanceof SecurityAccessException) {
				throw (SecurityAccessException) thr;
			}
			throw ivt;
		}
	}

	private void setEditable(boolean b) {
		Editable = b;
	}

	public void setExtVersion(String strExtVersion) throws SecurityAccessException {
	}

	public void setFFValues(Collection collection) {
		FFValues = collection;
	}

	public void setForeignKeyLst(Vector v) {
		ForeignKeyLst = v;
	}

	public void setForeignKeyRetrieve(boolean b) {
		ForeignKeyRetrieve = b;
	}

	public void setForeignKeyValue(String idx, SnpsParam[] input)
		throws ScriptException, Exception {
	}

	public void setIndChange(String strChange) throws SecurityAccessException {
	}

	public void setInitialState(int i) {
		setCurrentState(i);
	}

	public void setIntVersion(DbInt dbIntVersion) throws SecurityAccessException {
	}

	public void setLastDateLockIntegrity(boolean b) {
		LastDateLockIntegrity = b;
	}

	public void setLinkLst(DwgLink[] linkLst) {
	}

	protected void setObjectIdentfiers(SnpsParam[] params) throws Exception {
	}

	public void setPrvVersion(DbInt dbIntPrvVersion) throws SecurityAccessException {
	}

	public void setRepositoryConnection(DwgConnectConnection conn) {
		RepositoryConnection = conn;
	}

	/**
	 * Changing the security connection clears both flags, so the next getter or setter re-runs
	 * consult or edit under the new connection.
	 */
	public void setSecurityConnection(DwgConnectConnection securityConn) {
		SecurityConnection = securityConn;
		Editable = false;
		Consultable = false;
	}

	public void setSecurityToken(DwgSecurityManager st) {
		SecurityToken = st;
	}

	/**
	 * Same change-only rule as setDbIntIfDifferent for String fields. Here every exception from
	 * the getter or setter reaches the caller wrapped in InvocationTargetException.
	 */
	public void setStringIfDifferent(String name, String str2)
		throws SecurityAccessException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		Method mtd = getClass().getMethod(decodeString("") + name, new Class[0]);
		String str1 = (String) mtd.invoke(this, new Object[0]);
		if (str1 == null && str2 != null) {
			mtd =
				getClass().getMethod(
					decodeString("") + name,
					new Class[] { java.lang.String.class });
			mtd.invoke(this, new Object[] { str2 });
			return;
		}
		if (str1 != null && !str1.equals(str2)) {
			mtd =
				getClass().getMethod(
					decodeString("") + name,
					new Class[] { java.lang.String.class });
			mtd.invoke(this, new Object[] { str2 });
		}

	}

	/**
	 * Mirror of getterSecurityControl for writes. Without a security connection the object is
	 * simply marked editable; otherwise edit runs on demand. A lock (PayloadException) is reported
	 * with the object class, instance name and locking user; other failures carry their text.
	 */
	protected void setterSecurityControl() throws SecurityAccessException {
		if (SecurityConnection == null) {
			setEditable(true);
			return;
		}
		if (!isEditable()) {
			try {
				edit();
			} catch (Exception ex) {
				if (ex instanceof PayloadException) {
					String objClass = "";
					try {
						// Only used for the message. If the class-name lookup fails, the message
						// is still built with the initial value.
						objClass =
							SnpObject.getObjectClassNameFromIObjects(
								getThisIObjects(),
								getRepositoryConnection(),
								getSecurityConnection(),
								getSecurityToken());
					} catch (Exception e) {

					}

					String msg =
						(
							new SnpsPrintfFormat(
								SnpResObject.getString(
									decodeString(""))))
							.sprintf(
								new Object[] {
									objClass,
									getObjectInstanceName(),
									ex.getMessage()});
					throw new SecurityAccessException(msg);
				} else
					throw new SecurityAccessException(ex.toString());
			}
		}

		if (isEditable() == false)
			throw new SecurityAccessException(MSG_OBJECT_STATE_MUST_EDITABLE);

		try {
			// For SET the table gives 0 to 0, 1 to 2 and 2 to 2, so the first setter after a
			// consult moves the object to state 2, the state update requires.
			setCurrentState(computeNextState(1));
		} catch (ExportException ex) {
			throw new SecurityAccessException(ex.getMessage());
		}
	}

	public void setTobeDuplicated(boolean create) {
		tobeDuplicated = create;
	}

	public void setVersionHighLevelObject(boolean b) {
		VersionHighLevelObject = b;
	}

	/**
	 * Decodes with SnpsStringTools and a fixed key; snpsEncode uses the same key, so each undoes
	 * the other for the same text.
	 */
	public static String snpsDecypher(String str) {
		return SnpsStringTools.decodeWithKey(str, decodeString(""));
	}

	public static String snpsEncode(String str) {
		return SnpsStringTools.encodeWithKey(str, decodeString(""));
	}

	public static String strBooleanValue(boolean b) {
		return b ? "" : "";
	}

	private boolean hasCascadingIndChange() throws Exception {
        boolean bContinue;
        
        if (getIndChange() != null)
			return true;
		if (getRealLinkLst() != null) {
    		bContinue = true;
            for (int i = 0, len = getRealLinkLst().length; bContinue;) {
            	if(i < len)
            	{
	                if (getRealLinkLst()[i] instanceof DwgToChildLink
	                    && ((DwgToChildLink) getRealLinkLst()[i]).isOnExportCascade()) {
	                    Vector v = getRealLinkLst()[i].getInstanceLst();
		        		bContinue = true;
	                    for (int j = 0, len2 = v.size(); bContinue;) {
                        	if(j < len2)
                        	{
		                            if (((DwgObject) v.elementAt(j)).hasCascadingIndChange()) {
		                                return true;
		                            }
		                            j++;
	                        	}else
	                        	break;
	                    }
	                }
	                i++;
            	}else
            	break;
            }
		}
		return false;
	}

	public String toXml() throws SecurityAccessException {
		return "";
	}

	/**
	 * Shorthand that sets the change indicator and propagates it to the parents.
	 */
	public final void update()
		throws Exception, SecurityAccessException {
		update(true);
	}

	/**
	 * Order: optional indicator, update rights, lock and state checks, the subclass hooks, the
	 * instance-name sync in the security tables, then the state change. With indChg, parents are
	 * marked as changed last, after the row is written.
	 */
	public final void update(boolean indChg)
		throws Exception, SecurityAccessException {
		if (indChg) {
			setIndChange("");
		}
		prepareUpdate();
		updateBeforeAction();
		updateAction();
		updateActionUpdateSecurity();
		completeUpdate();
		if (indChg) {
			propagateIndChangeToParent();
		}
	}

	protected void updateAction() throws Exception {
	}

	/**
	 * For DwgMarker objects, renames the security instance record when its stored name no longer
	 * matches the object's instance name, then commits. A missing record is skipped; SQL errors
	 * roll back and are not rethrown.
	 */
	public final void updateActionUpdateSecurity()
		throws Exception, SecurityAccessException {
		if (this instanceof DwgMarker) {
			try {
				GeneratedSnpObject objectSnpObject =
					SnpObject.getObjectByName(
						this.getClass().getName(),
						this.getRepositoryConnection(),
						this.getSecurityConnection(),
						SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
							decodeString("")));
				SnpInstObj instObj = null;
				try {
					instObj = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(
						new SnpsParam[] {
							new SnpsParam(
								objectSnpObject.getIObjects(),
								2,
								decodeString("")),
							new SnpsParam(
								getObjectIdentfiers()[0].getRawValue(),
								2,
								decodeString(""))},
						this.getSecurityConnection(),
						this.getSecurityConnection(),
						SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
							decodeString("")));
				} catch (SnpsInexistantObjectException e) {
				}
				if (instObj != null
					&& !SnpsStringTools.replaceNVL(instObj.getInstName())
						.equals(
						SnpsStringTools.replaceNVL(getObjectInstanceName()))) {
					instObj.setInstName(getObjectInstanceName());
					instObj.update();
					this
						.getSecurityConnection()
						.getConnectConnection()
						.getdBConnection()
						.commit();
				}
			} catch (SQLException e) {
				this
					.getSecurityConnection()
					.getConnectConnection()
					.getdBConnection()
					.rollback();
			}
		}
	}

	protected void updateBeforeAction()
		throws SecurityAccessException,SQLException,Exception {
	}

	/**
	 * The class must implement Updatable and must not be locked by another user. The state must
	 * accept UPDATE, which only state 2 does (it moves to 1), so a setter must have run first.
	 */
	private void prepareUpdate() throws Exception, SecurityAccessException {
		if (!(this instanceof Updatable))
			throw new SecurityAccessException(
				MSG_UPDATE_ERROR_OBJECT_NOT_INSERTABLE);
		lockControl();
		computeNextState(3);
	}

	/**
	 * Runs after the subclass update and the security sync, so a failure in either leaves the
	 * object in state 2.
	 */
	private void completeUpdate() throws Exception {
		setCurrentState(computeNextState(3));
	}

	/**
	 * Checks whether the standard select clause contains a fixed marker. Only objects with the
	 * marker have their change indicator written by propagateIndChangeToParent,
	 * propagateIndChangeToChild and versionAction.
	 */
	private boolean hasSelectClauseMarker() {
		if (getObjectDbGetStdSelectClause().indexOf(decodeString("")) != -1)
			return true;
		return false;
	}

	public boolean isSolutionHighLevelObject() {
		return false;
	}


	/**
	 * XOR of the hash codes of the identifier values, so order does not matter: (5, 7) and (7, 5)
	 * hash the same, and two equal values cancel to 0. Any exception, such as a null identifier
	 * array or null value, gives 0.
	 */
	public int hashCode() {
        boolean bContinue;
        
        int i = 0;
		try {
			SnpsParam[] pm = getObjectIdentfiers();
    		bContinue = true;
            for (int j = 0, len = pm.length; bContinue;) {
            	if(j < len)
            	{
	                i ^= pm[j].getRawValue().hashCode();
	                j++;
            	}else
            	break;
            }
		} catch (Exception pEx) {
			return 0;
		}
		return i;
	}

	/** 
	 * Vérifie que l'objet référencé par une clé étrangère à une seule colonne existe.
	 */
	protected boolean checkForeignKey(StatementInfo si) {
		SnpsParam aparam[] = si.getStatementData().getParams();
		if ((aparam.length == 1 ) && (aparam[0].getRawValue() != null) &&
			(!(aparam[0].getRawValue() instanceof DbInt) ||
			(!((DbInt) aparam[0].getRawValue()).isIsNull()))) {
			try {
				Class c = Class.forName(si.getText());
				Class foreignKeyClass = cachedForeignKeyClass;
				if (foreignKeyClass == null) {
					try {
						foreignKeyClass = Class.forName(decodeLiteral(""));
					} catch (ClassNotFoundException cnfe) {
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					cachedForeignKeyClass = foreignKeyClass;
				}
				if (!c.equals(foreignKeyClass)) {
					Class[] paramTypes = new Class[4];
					Class paramClass0 = cachedParamClass0;
					if (paramClass0 == null) {
						try {
							paramClass0 = Class.forName(decodeLiteral(""));
						} catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
						cachedParamClass0 = paramClass0;
					}
					paramTypes[0] = paramClass0;
					Class paramClass1 = cachedParamClass1;
					if (paramClass1 == null) {
						try {
							paramClass1 = Class.forName(decodeLiteral(""));
						} catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
						cachedParamClass1 = paramClass1;
					}
					paramTypes[1] = paramClass1;
					Class paramClass1Again = cachedParamClass1;
					if (paramClass1Again == null) {
						try {
							paramClass1Again = Class.forName(decodeLiteral(""));
						} catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
						cachedParamClass1 = paramClass1Again;
					}
					paramTypes[2] = paramClass1Again;
					Class paramClass2 = cachedParamClass2;
					if (paramClass2 == null) {
						try {
							paramClass2 = Class.forName(decodeLiteral(""));
						} catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
						cachedParamClass2 = paramClass2;
					}
					paramTypes[3] = paramClass2;
					Method m = c.getMethod(decodeLiteral(""), paramTypes);
					m.invoke(null, new Object[] {
						si.getStatementData().getParams(), 
						getRepositoryConnection(), 
						getSecurityConnection(), 
						getSecurityToken()
					});				
				}
			} catch (InvocationTargetException ite) {
				if (ite.getTargetException() instanceof SnpsInexistantObjectException) {
					return false;
				}
				return false;
			} catch (Exception ex) {
				return false;
			}
		}
		return true;		
	}
	
	/**
	 * Calcule la prochaine version étendue libre de l'objet.
	 */
	public String getNextExtVersion() throws SecurityAccessException {
		String extVersion = getExtVersion();
		String nextVersion = "";
		if (!SnpsStringTools.replaceNVL(extVersion).equals("")) {
			// version sans séparateurs
			String joinedLevels = "";
			StringTokenizer tokenizer = new StringTokenizer(extVersion, EXT_VERSION_LEVEL_SEPARATOR);
			while (tokenizer.hasMoreTokens()) {
				joinedLevels = joinedLevels + tokenizer.nextToken();
			}
			// A version whose levels, joined without separators, are not a number takes a shorter
			// path: the part after the last separator is raised by one, or a literal is appended
			// when that part is not numeric.
			if (!SnpsStringTools.replaceNVL(joinedLevels).equals("")) {
				try {
					Integer.parseInt(joinedLevels);
				} catch (Exception e) {
					try {
						int lastLevel = Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
						lastLevel++;
						return extVersion.substring(0, extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR))
								+ EXT_VERSION_LEVEL_SEPARATOR + lastLevel;
					} catch (Exception e2) {
						return extVersion + EXT_VERSION_LEVEL_SEPARATOR + "";
					}
				}
			}
			// Counts '.' characters to choose the branch; each branch returns an empty result when
			// the last level is not numeric.
			int dotCount = 0;
			for (int i = 0; i < extVersion.length(); i++) {
				if (extVersion.charAt(i) == '.') {
					dotCount++;
				}
			}
			if (dotCount == 3) {
				try {
					Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
				} catch (NumberFormatException e) {
					return nextVersion;
				}
				if (extVersion.charAt(extVersion.length() - 1) == '.') {
					nextVersion = extVersion + "";
				} else {
					int lastLevel = Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
					lastLevel++;
					nextVersion = extVersion.substring(0, extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1) + lastLevel;
				}
			} else if (dotCount == 2) {
				try {
					Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
				} catch (NumberFormatException e) {
					return nextVersion;
				}
				if (extVersion.charAt(extVersion.length() - 1) == '.') {
					nextVersion = extVersion + "" + EXT_VERSION_LEVEL_SEPARATOR + "";
				} else {
					nextVersion = extVersion + EXT_VERSION_LEVEL_SEPARATOR + "";
				}
			} else if (dotCount == 1) {
				try {
					Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
				} catch (NumberFormatException e) {
					return nextVersion;
				}
				if (extVersion.charAt(extVersion.length() - 1) == '.') {
					return extVersion + "" + EXT_VERSION_LEVEL_SEPARATOR + "" + EXT_VERSION_LEVEL_SEPARATOR + "";
				}
				nextVersion = extVersion + EXT_VERSION_LEVEL_SEPARATOR + "" + EXT_VERSION_LEVEL_SEPARATOR + "";
			} else if (dotCount == 0) {
				try {
					Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
				} catch (NumberFormatException e) {
					return extVersion + decodeLiteral("");
				}
				nextVersion = extVersion + EXT_VERSION_LEVEL_SEPARATOR + "" + EXT_VERSION_LEVEL_SEPARATOR + ""
						+ EXT_VERSION_LEVEL_SEPARATOR + "";
			}
		} else {
			nextVersion = "" + EXT_VERSION_LEVEL_SEPARATOR + "" + EXT_VERSION_LEVEL_SEPARATOR + ""
					+ EXT_VERSION_LEVEL_SEPARATOR + "";
		}
		// Parses the candidate's last level, so the candidate must end in digits after its last
		// separator at this point.
		int lastLevel = Integer.parseInt(nextVersion.substring(nextVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
		// incrémente tant que la version existe déjà dans le référentiel
		while (true) {
			try {
				GeneratedSnpVersion.getObjectByIdent(new SnpsParam[] {
						new SnpsParam(getThisIObjects(), 2, decodeLiteral("")),
						new SnpsParam(getObjectInstanceIdentifier(), 2, decodeLiteral("")),
						new SnpsParam(nextVersion, 12, decodeLiteral(""))
					}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
				lastLevel++;
				nextVersion = extVersion.substring(0, nextVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1) + lastLevel;
			} catch (Exception e) {
				return nextVersion;
			}
		}
	}
	
	public boolean hasFlexFields(){
		return false;
	}
	
	/** 
	 * Accès aux messages. 
	 */
	
	protected MessageAccessor getMessages(){
		return MESSAGES;
	}
		
	/**
	 * Reads the altered-field columns with the standard FROM and WHERE clauses and hands the row
	 * to getObjectAlteredFieldsfromDb, which does nothing in the base.
	 */
	protected void refreshAlteredFields() throws Exception, SQLException{
		SnpsQuery sq        = new SnpsQuery();
		sq.setDbConnection(RepositoryConnection.getConnectConnection());
		sq.setSqlTxt(getObjectDbGetAlteredFieldsSelectClause() + 
				decodeLiteral("") +
				getObjectDbGetStdFromClause() +
				decodeLiteral("") +
				getObjectDbGetStdWhereClause());
		sq.addParam(getObjectIdentfiers());
		ResultSet rs = sq.executeQuery();   
		try{
			if (rs.next()) {
				getObjectAlteredFieldsfromDb(rs);        
			}else{
				throw new Exception(MSG_OBJ_NOT_EXIST + " " + RepositoryConnection); //$NON-NLS-1 
			}
		}finally{
			sq.close();
		}
	}
	
	/**
	 * Returns a two-element array: the first selected column as a String and the second as a
	 * Timestamp. A missing row raises a plain Exception.
	 */
	public Object[] getLastUserLastDateInDb() throws Exception, SQLException{
		Object[] lastDate = new Object[2];
		SnpsQuery sq  = new SnpsQuery();
		sq.setDbConnection(RepositoryConnection.getConnectConnection());
		sq.setSqlTxt(decodeLiteral("") +
				getObjectDbGetStdFromClause() +
				decodeLiteral("") +
				getObjectDbGetStdWhereClause());
		sq.addParam(getObjectIdentfiers());
		ResultSet rs = sq.executeQuery();   
		try{
			if (rs.next()) {
				lastDate[0] = rs.getString(1);
				lastDate[1] = rs.getTimestamp(2);
			}else{
				throw new Exception(MSG_OBJ_NOT_EXIST + " " + RepositoryConnection); //$NON-NLS-1 
			}
		}finally{
			sq.close();
		}	
		return lastDate;
	}
	
	protected void getObjectAlteredFieldsfromDb(ResultSet rs) throws Exception, SQLException{		
	}

	protected void getObjectAlterFieldsFromDb(ResultSet rs) throws Exception, SQLException{		
	}
	
	protected String getObjectDbGetAlteredFieldsSelectClause(){
		return SELECT_ALTERED_FIELDS;		
	}
	
	/**
	 * Exports only this object, with its children when requested, to an uncompressed file;
	 * beginExport and endExport do nothing in the base.
	 */
	public void exportToXmlFile(String fileName, boolean overwriteFile, boolean exportChildren,String processing, String inputEncoding, String stylesheet) throws Exception{
		beginExport ();
		exportSelfToXml(fileName, overwriteFile, exportChildren, processing, inputEncoding,stylesheet);
		endExport();
	}
	
	private void beginExport (){
		
	}
	
	private void exportSelfToXml(String fileName, boolean overwriteFile, boolean exportChildren, String processing, String inputEncoding, String stylesheet) throws CoreMessageException, Exception{
		System.currentTimeMillis();
		Vector objectLst = new Vector();
		objectLst.add(this);
		// compressed is false, so exportToXml writes to the named file and its null return value
		// is dropped.
		exportToXml(objectLst,fileName,overwriteFile,exportChildren,processing,inputEncoding,stylesheet,false);
	}	
	
	private void endExport(){

		
	}
	
	/**
	 * Metode d'exportation vers des fichiers xml.
	 * 
	 * @param ObjectLst les objets a exporter.
	 * @param fileName le nom du fichier.
	 * @param overwriteFile Overwrite si le fichier existe.
	 * @param exportChildren flag passé à l'export de chaque objet.
	 * @param processingInstructions les instruction pour le processing.
	 * @param inputEncoding Encoding du fichier.
	 * @param stylesheet les instruction de stylesheet.
	 * @param compressed ecrit en GZIP dans le flux retourné au lieu du fichier.
	 * @return le flux compressé, ou null si l'export est ecrit dans le fichier.
	 */
	public static ByteArrayOutputStream exportToXml(List ObjectLst, String fileName,boolean overwriteFile,boolean exportChildren,String processingInstructions, String inputEncoding,String stylesheet,boolean compressed) throws CoreMessageException, Exception{
		if (fileName != null) {
			File file = new File(fileName);
			// An existing file is refused unless overwriteFile is set; the check is skipped when
			// no file name is given.
			if (file.exists() && !overwriteFile) {
				throw new CoreMessageException(resobject.getString(decodeLiteral("")));
			}
		}
		ByteArrayOutputStream bao = null;  
		Writer output =null;
		if(compressed){
			bao = new ByteArrayOutputStream();
			output = new BufferedWriter( new OutputStreamWriter( new GZIPOutputStream(bao),inputEncoding));
		}else{
			output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName, false), inputEncoding));
		}
		
		output.write(decodeLiteral("") + processingInstructions + decodeLiteral("") + stylesheet  +  decodeLiteral(""));
		try {			
			// The first object's connections serve for the whole export, so an empty list fails
			// here at get(0).
			DwgObject firstObj = (DwgObject) ObjectLst.get(0);
			
			ExportObjectLst = new HashSet(); //NOT null alors export en cours
			DwgExportSummary exportSum =  new DwgExportSummary();
			try{
				// The origin repository id is taken from the first work repository record. Any
				// failure is ignored and the summary carries no origin id.
				Vector objWithKeyLst = GeneratedSnpLocRepw.getObjectLst(null,firstObj.getRepositoryConnection(),firstObj.getSecurityConnection(),firstObj.getSecurityToken(), decodeLiteral("")); //$NON-NLS-1
				if(objWithKeyLst != null){
					SnpLocRepw parent = (SnpLocRepw)objWithKeyLst.get(0);
					exportSum.setOriginRepositoryID(parent.getRepShortId());   
				}
			} catch(Exception e){
				// ignored
			}
			output.write(decodeLiteral(""));
			
			DwgObject tmpDwgObj;
			for (ListIterator iter = ObjectLst.listIterator(); iter.hasNext();) {
				tmpDwgObj = (DwgObject) iter.next();
				// The compressed flag becomes writeExportXml's recurs argument, so compressed
				// exports, as made by versionAction, also follow reference links.
				tmpDwgObj.writeExportXml(output,exportChildren,compressed,exportSum);
				iter.remove(); 
				tmpDwgObj = null;
			}
			// Set back to null after the loop, which ends the export in progress; any object
			// exported later starts with an empty record of written children.
			ExportObjectLst.clear();
			ExportObjectLst = null;
			output.write(exportSum.toXml());
			output.write(decodeLiteral(""));
		} finally {
		    output.flush();
			output.close();
		}
		return bao;
	}

    ///////////////////////////////////////////////
    // <Xml Build>
    ///////////////////////////////////////////////

    private void writeExportXml(Writer wo, boolean isPartitionned, boolean recurs, DwgExportSummary pSummary) 
            throws Exception
    {
        
        if(pSummary != null && !(this instanceof SnpReferencedObject))
        {
            // Stubs are not counted, so the summary reflects only real exported objects.
            pSummary.actualizeCounters(this);
        }
        
        wo.write(SnpsStringTools.normalizeSpaces(toXml()));
        
        if( isPartitionned && !(this instanceof SnpReferencedObject) )
        {
            DwgLink[] lstLinks = getRealLinkLst();
            if (lstLinks != null)
            {
                DwgObject tmpObject;
                String tmpIdentifier;
                for(int i = lstLinks.length-1;i>=0 ; i--)
                {
                    // Whether a child link is followed depends on recurs as well as the link's own
                    // cascade setting.
                    if( lstLinks[i] instanceof DwgToChildLink
                            && ((DwgToChildLink)lstLinks[i]).isOnExportCascade(recurs))
                    {
                        lstLinks[i].setInstanceRetrieve(true);
                        Vector v = lstLinks[i].getInstanceLst();
                        lstLinks[i] = null;
                        if (v != null)
                        {
                            /* pour etre sur de ne rien oublier on ne met pas de size
                            * v.size() change pendant l'iteration
                            */
                            for (Iterator iv = v.iterator(); iv.hasNext();)
                            {
                                tmpObject = (DwgObject)iv.next();
                                tmpIdentifier = tmpObject.getExportObjectInstanceIdentifier();
                                if (ExportObjectLst.add(tmpIdentifier))
                                {
                                    
                                    tmpObject.writeExportXml(wo, isPartitionned, recurs, pSummary);
                                }

                                // Children are removed from the loaded vector as they are written,
                                // releasing memory during large exports.
                                iv.remove();
                                tmpObject = null;
                            }
                            v.removeAllElements();
                        }
                        v = null;
                    }
                    else if((recurs || debugEnabled) && lstLinks[i] instanceof DwgReferenceLink)
                    {
                        
                        lstLinks[i].setInstanceRetrieve(true);
                        AbstractList l = lstLinks[i].getInstanceLst();
                        lstLinks[i] = null;
                        
                        for (Iterator ri = l.iterator(); ri.hasNext(); )
                        {
                            tmpObject = (DwgObject)ri.next();
                            if (tmpObject == null) continue;
                            // The stub carries the referenced object's type id, identifiers,
                            // alternative keys and a description built from its first-parent
                            // chain, so an import can match it against existing objects.
                            String s = tmpObject.buildIdentifier(null);                        
                            DwgObject dwgref = new SnpReferencedObject
                                (tmpObject.getThisIObjects(), 
                                 tmpObject.getObjectIdentfiers(), 
                                 tmpObject.getAlternativeKeyLst(), s);
                            dwgref.writeExportXml(wo, isPartitionned, recurs, pSummary);
                            ExportObjectLst.add(dwgref);
                        }
                    }
                }
            }
        }
    }

    /**
     * identifiant d'export : id du type d'objet (ou nom de la classe) + identifiants de l'objet
     */
    protected String getExportObjectInstanceIdentifier()
    {
        String s = "";
        int i = 0;
        try
        {
            DbInt iObjects = this.getThisIObjects();
            if (iObjects == null || iObjects.isIsNull())
            {
                s = this.getClass().getName();
            }
            else
            {
                s = iObjects.toString();
            }
        }
        catch (Exception ex)
        {
            s = this.getClass().getName();
        }

        for (; i < this.getObjectIdentfiers().length; ++i)
        {
            s += "" + this.getObjectIdentfiers()[i].getRawValue();
        }

        return s;
    }

    ///////////////////////////////////////////////
    // </Xml Build>
    ///////////////////////////////////////////////


    ///////////////////////////////////////////////
    // <Xml Version>
    ///////////////////////////////////////////////


    /**
     * verifier la licence +
     * creer la version de l'objet +
     * commiter
     * @param pExtVersion version de l'objet
     * @param pVersionComment comment a la creation de la version
     * @throws Exception
     */
    public void version(String pExtVersion,String pVersionComment)
    throws Exception
    {
        DwgLicenseChecker.verifyLicenseKey(decodeLiteral(""), getSecurityConnection(), getSecurityToken());
        checkDataContentsNotVarchar();

        /* lancer la creation */
        versionAction(pExtVersion,pVersionComment);
        getSecurityConnection().getConnectConnection().getdBConnection().commit();
    }
    
    /**
	 * si le contenu des donnees est stocke en varchar, on ne permet pas de faire la creation d'une Version
	 * @throws SnpsSimpleMessageException
	 */
	private void checkDataContentsNotVarchar() throws SnpsSimpleMessageException
	{
		try {
			if(SnpData.DataContentsFieldIsVarchar(this.getSecurityConnection()))
				throw new SnpsSimpleMessageException(SnpResObject.getString(decodeLiteral("")));
		} catch (Exception e) {
			throw new SnpsSimpleMessageException(SnpResObject.getString(decodeLiteral("")));
		}
	}

    /**
     * pattern template
     * @throws Exception
     */
    protected void versionAction(String pExtVersion,String pVersionComment)
    throws SecurityAccessException, IOException, SQLException, Exception
    {
        setExtVersion(pExtVersion);
        updateExtVersion(pExtVersion);
        if(hasSelectClauseMarker())
        {
            updateIndChange(null);
            setIndChange(null);
        }
      
        // Indicators are cleared before the export, so the stored XML shows the objects as
        // unchanged.
        propagateIndChangeToChild(null);
        
        System.gc();
        
        List l = new Vector();
        l.add(this);
        byte[] stream =  exportToXml(
                l,
                null,
                true,
                true,
                decodeLiteral(""),
                decodeLiteral(""), 
                decodeLiteral(""),
                true
        ).toByteArray();
        
        SnpData data = new SnpData(this.getSecurityToken());
        data.setRepositoryConnection(this.getSecurityConnection());
        data.setSecurityConnection(this.getSecurityConnection());
        // The data id is drawn through the new SnpData's own connections, here the security
        // connection.
        data.setIData( data.getNextEntId() );
        data.setDataContents(stream);
        data.insert();
        
        SnpVersion version = new SnpVersion(this.getSecurityToken());
        version.setRepositoryConnection(this.getSecurityConnection());
        version.setSecurityConnection(this.getSecurityConnection());
        version.setIObjects(getThisIObjects());
        version.setIInstance(getObjectInstanceIdentifier());
        version.setExtVersion(pExtVersion);
        version.setVersionComment(pVersionComment);
        version.setIData(data.getIData());
        version.setInstanceName(getObjectInstanceName());
        version.insert();
        this.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
    }
    
    
    /**
     * <b>Role:</b>
     * completer l'identifier pour qu'il soit unique
     * <br><b>Comment:</b>
     * la cle contient le nom de l'objet + le nom de l'instance,
     * suivis de la cle recue ;
     * elle est ensuite completee recursivement par l'objet
     * du premier lien vers le parent
     * @param pImportKey cle d'importation au depart
     * @return la cle completee
     * @throws SecurityAccessException
     * @throws Exception
     */
    private String buildIdentifier(String pImportKey) 
        throws SecurityAccessException , Exception
    {
        if (pImportKey == null) pImportKey = "";
        if(SnpsStringTools.replaceNVL(pImportKey).equals("")) 
        {
            pImportKey = getObjectName()+decodeLiteral("") + this.getObjectInstanceName();
        }
        else
        {
            pImportKey = getObjectName()+decodeLiteral("") + this.getObjectInstanceName() 
            + decodeLiteral("")+  SnpsStringTools.replaceNVL(pImportKey);
        }
        DwgLink[] lnks = getLinkLst();
        for (int i = 0; i < lnks.length; i++)
        {
            if (!(lnks[i] instanceof DwgToParentLink))
            {
                // Non-parent links met before the first parent link are cleared in the array
                // returned by getLinkLst as they are skipped.
                lnks[i] = null;
                continue;
            }
            Object o = lnks[i].getInstance();
            if (o != null)
            {
                pImportKey = ((DwgObject)o).buildIdentifier(pImportKey);
            }
            // seul le premier lien vers le parent est suivi
            return pImportKey;
        }
        return pImportKey;
    }
    
    /**
     * Imports from a file without the radical cache check.
     */
    public static DwgObject importFromXml( String pXmlFile
            , int pImportRepository
            , DwgObject pParent
            , boolean pNotifyUser
            , boolean pExportFilter
            , DwgConnectConnection pUserConnection
            , DwgConnectConnection pRepositoryConnection
            , DwgSecurityManager pSecurityToken
            ) throws Exception
    {
        return importFromXml(pXmlFile
                , pImportRepository
                , pParent
                , pNotifyUser
                , pExportFilter
                , false
                , pUserConnection
                , pRepositoryConnection
                , pSecurityToken);
    }
    
    public static DwgObject importFromXml( String pXmlFile
            , int pImportRepository
            , DwgObject pParent
            , boolean pNotifyUser
            , boolean pExportFilter
            , boolean pUseRadicalCache
            , DwgConnectConnection pUserConnection
            , DwgConnectConnection pRepositoryConnection
            , DwgSecurityManager pSecurityToken
            ) throws Exception
    {
        URL u;                
        File f = new File(pXmlFile);                
        // File.toURL turns the path into a file URL for the parser without checking that the file
        // exists.
        u = f.toURL();
        return doImport(false, null, null, u, pParent, pImportRepository, pNotifyUser, pExportFilter, pUseRadicalCache, pUserConnection, pRepositoryConnection, pSecurityToken);
    }

    
    /**
     * Forwarder that turns the radical cache check off.
     */
    public static DwgObject doImport(boolean pImportByVersion, DwgObject pObject,  String pVersion, URL pURL, DwgObject pParent,
    int pImportRepository, boolean pNotifyUser, boolean pExportFilter,
    DwgConnectConnection pUserConnection,  DwgConnectConnection pRepositoryConnection, 
    DwgSecurityManager pSecurityToken) 
    throws SecurityAccessException, SnpsInexistantObjectException, SAXNotSupportedException, 
    ParserConfigurationException, SQLException, IOException, SAXNotRecognizedException, SAXException, CancelImportException,
    Exception
{
        return doImport(pImportByVersion, pObject, pVersion, pURL, pParent,
                pImportRepository, pNotifyUser, pExportFilter, false, pUserConnection, 
                pRepositoryConnection, pSecurityToken);
}
    
    
    /**
     * import a partir des informations generales du xml
     */
    public static DwgObject doImport(boolean pImportByVersion, DwgObject pObject,  String pVersion, URL pURL, DwgObject pParent,
            int pImportRepository, boolean pNotifyUser, boolean pExportFilter, boolean pUseRadicalCache,
            DwgConnectConnection pUserConnection,  DwgConnectConnection pRepositoryConnection, 
            DwgSecurityManager pSecurityToken) 
    throws SecurityAccessException, SnpsInexistantObjectException, SAXNotSupportedException, 
       ParserConfigurationException, SQLException, IOException, SAXNotRecognizedException, SAXException, CancelImportException,
       DwgException, EmptyMessageException, Exception
    {
        if (!pImportByVersion)
        {
            // A solution parent takes the zip import path and bypasses the XML parsing below.
            if (pParent instanceof SnpSolution)
            {
                return SnpSolution.importFromZip(pURL, pImportRepository, pParent, pUserConnection,
                        pRepositoryConnection, pSecurityToken);
            }
        }
        
        //Only for import from versions
        if (pImportByVersion)
        {
            DwgLicenseChecker.verifyLicenseKey(decodeLiteral(""), pRepositoryConnection, pSecurityToken);
        }

        ObjectXmlReader parser = new DwgXmlObjectParser(pSecurityToken);
        // The parser is set to fetch objects ten at a time.
        parser.setObjectFetchSize(10);

        if (pImportByVersion)
        {
            InputSource is = pObject.retrieveInputSource(pObject, pRepositoryConnection, pVersion);
            parser.parseXmlFile(is);
            // The decompressed stream is closed after the parse, since retrieveInputSource leaves
            // that to its caller.
            is.getByteStream().close();
            if (branchFlag != 0) parser.parseXmlFile(pURL);
        }
        else
        {
            parser.parseXmlFile(pURL);
        }
        System.gc();
        List lst = parser.getObjectLst();
        //le dernier objet lu peut etre le resume de l'export
        DwgExportSummary exportSummary = null;
        // The export summary, when present, is the last parsed object and is removed so the rest
        // of the list holds only objects to import.
        if (lst.get(lst.size() - 1) instanceof DwgExportSummary)
        {
            exportSummary = (DwgExportSummary)lst.get(lst.size() - 1);
            lst.remove(lst.size() - 1);
        }
        
        // on empeche l'utilisateur de faire un import de la session si le referentiel est le meme
        if (exportSummary != null && (lst.get(0) instanceof SnpSession) && exportSummary.getOriginRepositoryID() != null)
        {
            List l = GeneratedSnpLocRepw.getObjectLst(null,  pUserConnection,  pRepositoryConnection,  pSecurityToken, decodeLiteral("") );
            if(((SnpLocRepw)l.get(0)).getRepShortId().equals(exportSummary.getOriginRepositoryID()))
            {
                throw new DwgException(SnpResObject.getString(decodeLiteral("")));
            }
        }
        // In mode 4 with the radical cache, a procedure whose type equals a fixed literal is
        // looked up in the target. If the stored procedure's type differs, EmptyMessageException
        // aborts the import; a failed lookup is ignored.
        if(pUseRadicalCache && pImportRepository == 4)
        {
            
            if( lst.get(0) instanceof SnpTrt 
                    && SnpsStringTools.replaceNVL(((SnpTrt)lst.get(0)).getTrtType()).equals(""))
            {
                try
                {
                    SnpsParam p = new SnpsParam(((SnpTrt)(lst.get(0))).getITrt() , 2, decodeLiteral(""));
                    Object oTrt = 
                        GeneratedSnpTrt.getObjectByIdent(new SnpsParam[]{p},  pUserConnection,  pRepositoryConnection,  pSecurityToken);
                    if(!((SnpTrt)oTrt).getTrtType().equals(""))
                    {
                        throw new EmptyMessageException();
                    }
                }catch(EmptyMessageException e)
                {
                    throw e;
                }catch(Exception e)
                {
                    ;
                }
            }
            
        }
        
        Map alternativeMap = null;
        DwgObject finalDwgObject = null;
        if(pImportByVersion || debugEnabled)
        {
            // Mode 2 skips the id check. For other modes, ids in the imported objects that lie
            // beyond the local counters cancel the import.
            if( pImportRepository != 2 
                    && ! checkRepositoryIds(lst
                            , loadLocRepAndObjects(pUserConnection, pUserConnection, pSecurityToken))) {
                throw new CancelImportException(MSG_CANCEL_IMPORT);
            }
            
            // Removes the reference stubs from the list into a map, so only real objects are
            // duplicated and foreign keys can resolve against the stubs.
            alternativeMap = indexByIdentifier(lst);
            DwgDuplicator duplicator = new DwgDuplicator(pUserConnection, pRepositoryConnection, pSecurityToken);
            
            if (!pImportByVersion && debugEnabled)
            {
                finalDwgObject = importObjectList(lst, pImportRepository,  pParent,  pNotifyUser,  pExportFilter, 
                        exportSummary, alternativeMap, pUserConnection,  pRepositoryConnection, pSecurityToken);
            }
            else
            {
                finalDwgObject = duplicator.duplicate(lst, true , alternativeMap,
                        true, true , true , true , false , exportSummary);
                // The version's owner, not the returned object, has its parents marked as changed.
                pObject.propagateIndChangeToParent();
            }
        }
        else
        {                
            // Plain imports pass a null reference map, since the stubs have not been indexed on
            // this path.
            finalDwgObject = importObjectList(lst, pImportRepository,  pParent,  pNotifyUser,  pExportFilter, 
                    exportSummary , alternativeMap,pUserConnection,  pRepositoryConnection, pSecurityToken);
        }
        return finalDwgObject;
    }
    
    
    /**
	 * index des objets references par identifier + cle alternative ;
	 * les objets references sont retires de la liste
     * @param pLst
     * @return
     */
    private static Map indexByIdentifier(List pLst)	    
    {
        Map m = new FastMap();
        
        ListIterator li = pLst.listIterator();

        for (DwgObject dwg; li.hasNext(); )
        {
            dwg = (DwgObject) li.next();
            if (dwg instanceof SnpReferencedObject)
            {
                String repository = ((SnpReferencedObject) dwg).getIObject().toString();
                m.put(repository + "" + ((SnpReferencedObject) dwg).getObjectPKasString(), dwg);

                if(!SnpsStringTools.replaceNVL(((SnpReferencedObject) dwg).getObjectAKasString()).equals(""))
                {
                    StringTokenizer st = new StringTokenizer(((SnpReferencedObject)dwg).getObjectAKasString() , SnpReferencedObject.separator);
                    while(st.hasMoreTokens())
                    {
                        String key = st.nextToken();
                        m.put(repository + "" + key, dwg);
                    }
    			}	
                li.remove();
            }
        }
        return m;
    }
    
    
    /**
     * point d'entree de l'import d'une version
     * @param pObject
     * @param pVersion
     * @param pUserConnection
     * @param pRepositoryConnection
     * @param pSecurityToken
     * @return
     * @throws Exception
     */
    public static DwgObject importFromVersion(DwgObject  pObject,  String pVersion, 
            DwgConnectConnection pUserConnection,  DwgConnectConnection pRepositoryConnection, 
            DwgSecurityManager pSecurityToken) 
        throws Exception
    {
        return doImport(true, pObject, pVersion, null, null,
                4, false, false, 
                pUserConnection, pRepositoryConnection, pSecurityToken);
    }
    
    
    /**
     * clef d'import pour un hashmap clef(string)/ objet java
     * nom de la classe + identifiants de l'objet
     * @return
     */
    protected String getImportString() 
    {
        StringBuffer s = new StringBuffer(getClass().getName());
		for (int i = 0; i < getObjectIdentfiers().length; i++) 
		{
                Object io = getObjectIdentfiers()[i].getRawValue();
                if (io instanceof String)
                 s=s.append(getObjectIdentfiers()[i].getRawValue());
                else{
                s=s.append(
                          ((DbInt)getObjectIdentfiers()[i].getRawValue())
                          .getLongValue());					
				   }
        }
        
        return s.toString();
    }
    ///////////////////////////////////////////////
    // </Xml Version>
    ///////////////////////////////////////////////
     
    public void importReplace(URL xmlURL) throws Exception
    {
        ObjectXmlReader parser = new DwgXmlObjectParser(this.getSecurityToken());
        parser.setObjectFetchSize(10);
        parser.parseXmlFile(xmlURL);
        List objectList = parser.getObjectLst();
        new DwgObjectCopier(this, objectList).copy();
    }

    /**
     * <b>Role:</b> 
     * verifier la coherence entre les objets qui vont etre importes
     * 
     * @throws SecurityAccessException
     * @throws Exception
     */
    private static boolean checkRepositoryIds(List objectList, Object[] pRepositoryIdIdInstance) 
        throws SecurityAccessException , Exception
    {
        if (pRepositoryIdIdInstance != null)
        {
            DbInt repo = (DbInt)pRepositoryIdIdInstance[0];
            FastMap mapId = (FastMap)pRepositoryIdIdInstance[1];

            for (int i = 0, l = objectList.size(); i < l; i++)
            {
                DwgObject obj = (DwgObject)objectList.get(i);
                DbInt repi = obj.getObjectInstanceIdentifier();
                // The first object without an instance id accepts the whole list at once, so
                // objects after it are not checked.
                if(repi == null) return true;
                if (repo.equals(SnpId.getRepositoryShordId(repi)))                {
                    DbInt nextId;
                    try
                    {
                        SnpId id = (SnpId)mapId.get(obj.getObjectDbGetStdFromClause());
                        if (id == null)
                        {
                            // A table without a counter entry accepts the whole list at once, as
                            // above.
                            return true; 
                        }
                        nextId = id.getIdNext();
                    }
                    catch (ClassCastException cce)
                    {
                        SnpEntId id = (SnpEntId)mapId.get(obj.getObjectDbGetStdFromClause());
                        if (id == null)
                        {
                            return true; 
                        }
                        nextId = id.getIdNext();
                    }
                    DbInt reli =
                        SnpId.getRelativeInstanceId(obj.getObjectInstanceIdentifier());
                    if (reli.getLongValue() > nextId.getLongValue())
                    {
                        return false;                        
                    }
                }
            }
        }
        return true;
    }

  /**
   * Reads the repository short id and the object ids of the work repository,
   * falling back to the master repository when the work tables cannot be read.
   */
  private static Object[] loadLocRepAndObjects(DwgConnectConnection pConnectionRepository, DwgConnectConnection pConnectionSecurity, DwgSecurityManager pSecurityToken)
    throws SecurityAccessException, SQLException, Exception
  {
    Object[] lReturnValue = null;
    DbInt lRepId = null;
    FastMap lWorkObjects = null;
    try
    {
      lRepId = SnpLocRepw.getWorkLocRep(pConnectionRepository, pConnectionSecurity, pSecurityToken).getRepShortId();

      // Counters are keyed by their table name, which checkRepositoryIds matches against each
      // object's FROM clause.
      Vector lWObejctsIds = GeneratedSnpId.getObjectLst(null, pConnectionRepository, pConnectionSecurity, pSecurityToken, null);

      lWorkObjects = new FastMap();
      for (int i = 0, size = lWObejctsIds.size(); i < size; i++)
      {
        SnpId lSnpId = (SnpId)lWObejctsIds.elementAt(i);
        lWorkObjects.put(lSnpId.getIdTbl(), lSnpId);
      }
    }
    catch (SQLException e)
    {
      try {
        lRepId = SnpLocRep.getMasterLocRep(pConnectionRepository, pConnectionSecurity, pSecurityToken).getRepShortId();

        Vector lWObejctsIds = GeneratedSnpEntId.getObjectLst(null, pConnectionRepository, pConnectionSecurity, pSecurityToken, null);

        lWorkObjects = new FastMap();
        for (int i = 0, size = lWObejctsIds.size(); i < size; i++)
        {
          SnpEntId lSnpEntId = (SnpEntId)lWObejctsIds.elementAt(i);
          lWorkObjects.put(lSnpEntId.getIdTbl(), lSnpEntId);
        }
      }
      catch (SQLException e1)
      {
        // A failure on the master tables too returns null, which makes checkRepositoryIds accept
        // every object.
        return null;
      } catch (SnpsInexistantObjectException e1) {
        return null;
      }
    }

    lReturnValue = new Object[] { lRepId, lWorkObjects };
    return lReturnValue;
  }

  /**
   * Imports the given objects in the given mode, checks locks beforehand and
   * commits on success or rolls back on failure when the connection is not in auto-commit.
   */
  private static DwgObject importObjectList(List pObjects, int pImportMode, DwgObject pTarget, boolean pImportFlag,
      boolean pModeFlag, DwgExportSummary pSummary, Map pIdMap, DwgConnectConnection pConnectionRepository,
      DwgConnectConnection pConnectionSecurity, DwgSecurityManager pSecurityToken)
    throws Exception
  {
    try
    {
      Class lFilterClass = cachedClassOne;
      if (lFilterClass == null) {
        try {
          lFilterClass = Class.forName(decodeLiteral(""));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        cachedClassOne = lFilterClass;
      }
      // Only objects passing the class filter are visited, and each is cast to SnpTrt.
      ClassPredicate lPredicate = new ClassPredicate(lFilterClass);
      FilteringIterator lTrts = new FilteringIterator(pObjects, lPredicate);
      while (lTrts.hasNext()) {
        SnpTrt lTrt = (SnpTrt)lTrts.next();
        // One procedure refusing its initialisation empties the whole list and aborts the import.
        if (!lTrt.initImport()) {
          pObjects.clear();
          throw new SecurityAccessException(decodeLiteral(""));
        }
      }

      DwgDuplicator lImporter = new DwgDuplicator(pConnectionRepository, pConnectionSecurity, pSecurityToken);
      if (pImportMode == 1 || pImportMode == 4 || pImportMode == 3 || pImportMode == 5) {
        // objects of lockable types must not be locked before being overwritten
        Iterator lObjects = pObjects.iterator();
        while (lObjects.hasNext()) {
          DwgObject lObject = (DwgObject)lObjects.next();
          if (!SnpLockedObject.lockClassesA.contains(lObject.getClass())
              && !SnpLockedObject.lockClassesB.contains(lObject.getClass())) {
            continue;
          }
          // Parsed objects carry no connections; they are attached here so the lock lookup can
          // run.
          lObject.setRepositoryConnection(pConnectionRepository);
          lObject.setSecurityConnection(pConnectionSecurity);
          lObject.setSecurityToken(pSecurityToken);
          if (lObject.isObjectLocked() != null) {
            throw new SnpsSimpleMessageException(SnpResObject.getString(decodeLiteral("")));
          }
        }
      }

      DwgObject lResult;
      // Each numbered mode checks ids first and then calls duplicate with its own flags. Modes 1,
      // 4, 3 and 5 differ in the third to fifth flags, and only mode 4 passes pModeFlag. Any other
      // mode, such as 2, duplicates under the target object instead and skips the id check.
      if (pImportMode == 1) {
        if (!checkRepositoryIds(pObjects, loadLocRepAndObjects(pConnectionRepository, pConnectionSecurity, pSecurityToken))) {
          throw new CancelImportException(MSG_CANCEL_IMPORT);
        }
        lResult = lImporter.duplicate(pObjects, false, pIdMap, true, false, false, pImportFlag, false, pSummary);
      } else if (pImportMode == 4) {
        if (!checkRepositoryIds(pObjects, loadLocRepAndObjects(pConnectionRepository, pConnectionSecurity, pSecurityToken))) {
          throw new CancelImportException(MSG_CANCEL_IMPORT);
        }
        lResult = lImporter.duplicate(pObjects, false, pIdMap, true, true, true, pImportFlag, pModeFlag, pSummary);
      } else if (pImportMode == 3) {
        if (!checkRepositoryIds(pObjects, loadLocRepAndObjects(pConnectionRepository, pConnectionSecurity, pSecurityToken))) {
          throw new CancelImportException(MSG_CANCEL_IMPORT);
        }
        lResult = lImporter.duplicate(pObjects, false, pIdMap, false, true, false, pImportFlag, false, pSummary);
      } else if (pImportMode == 5) {
        if (!checkRepositoryIds(pObjects, loadLocRepAndObjects(pConnectionRepository, pConnectionSecurity, pSecurityToken))) {
          throw new CancelImportException(MSG_CANCEL_IMPORT);
        }
        lResult = lImporter.duplicate(pObjects, false, pIdMap, true, true, false, pImportFlag, false, pSummary);
      } else {
        lResult = lImporter.duplicate(pObjects, pTarget, pImportFlag, pSummary, pIdMap);
      }
      System.gc();

      // The procedures the importer collected get a checksum of 1 and are saved, except encrypted
      // ones without a checksum. An ExportException while saving is ignored, and each entry is
      // removed once handled.
      Iterator lImported = lImporter.getTrts().iterator();
      while (lImported.hasNext()) {
        DwgObject lObject = (DwgObject)lImported.next();
        try {
          SnpTrt lTrt = (SnpTrt)lObject;
          // a missing checksum is only set on non encrypted objects
          if (lTrt.getLChecksum() == null || lTrt.getLChecksum().isIsNull()) {
            if (!lTrt.isEncrypted()) {
              lTrt.setLChecksum(new DbInt(1L, false));
              lTrt.update();
            }
          } else {
            lTrt.setLChecksum(new DbInt(1L, false));
            lTrt.update();
          }
        } catch (ExportException e) {
          // a checksum that cannot be stored is ignored
        }
        lImported.remove();
      }

      // Foreign keys are repaired only when the mode is not 2, the result's location passes the
      // test and the target repository holds at least one missing reference.
      if (pImportMode != 2 && lResult.getObjectLocation() == ""
          && getMissingRefInRepositoryNumber(pConnectionRepository) > 0) {
        ForeignKeyUpdater.updateAllForeignKeys(pObjects, pConnectionRepository, pConnectionSecurity, pSecurityToken);
      }
      SnpTxtCrossR.batchCrossRefComputing(pObjects, pConnectionRepository, pConnectionSecurity, pSecurityToken);
      if (!pConnectionRepository.getConnectConnection().getAutoCommit()) {
        pConnectionRepository.getConnectConnection().getdBConnection().commit();
      }
      return lResult;
    }
    catch (Exception e)
    {
      if (!pConnectionRepository.getConnectConnection().getAutoCommit()) {
        pConnectionRepository.getConnectConnection().getdBConnection().rollback();
      }
      throw e;
    }
  }

  /**
   * Checks the licence key and that the work repository's data column is not varchar, imports this
   * object's stored version into the work connection, then calls the state hook, which does
   * nothing in the base.
   */
  public void versionCheckOut(DwgConnectConnection pWorkConnection, String pVersion)
    throws ExportException, Exception
  {
    DwgLicenseChecker.verifyLicenseKey(decodeLiteral(""), 
      getSecurityConnection(), 
      getSecurityToken());
    versionCheckOutControl(pWorkConnection);
    importFromVersion(this, pVersion, 
      getRepositoryConnection(), 
      pWorkConnection, 
      getSecurityToken());
    versionCheckOutStateUpdate();
  }

  protected void versionCheckOutStateUpdate() throws ExportException {
  }

  /**
   * Same varchar test as checkDataContentsNotVarchar, against the given work connection; both
   * outcomes end in the exception built in the catch block.
   */
  protected void versionCheckOutControl(DwgConnectConnection pWorkConnection)
    throws SnpsSimpleMessageException
  {
    try
    {
      if (SnpData.DataContentsFieldIsVarchar(pWorkConnection)) {
        throw new SnpsSimpleMessageException(SnpResObject.getString(decodeLiteral("")));
      }
    }
    catch (Exception e)
    {
      throw new SnpsSimpleMessageException(SnpResObject.getString(decodeLiteral("")));
    }
  }

  /**
   * Finds the version by type id, instance id and version text (VARCHAR, type 12 in
   * java.sql.Types), reads its data row and wraps the stored bytes in a GZIP-decompressing stream.
   * The encoding is set on the source, and the caller must close the byte stream.
   */
  protected InputSource retrieveInputSource(DwgObject pInstance, DwgConnectConnection pWorkConnection, String pVersion)
    throws SQLException, SnpsInexistantObjectException, SecurityAccessException, IOException, Exception
  {
    GeneratedSnpVersion lSnpVersion = (SnpVersion)GeneratedSnpVersion.getObjectByIdent(new SnpsParam[] { new SnpsParam(pInstance.getThisIObjects(), 2, decodeLiteral("")), new SnpsParam(pInstance.getObjectInstanceIdentifier(), 2, decodeLiteral("")), new SnpsParam(pVersion, 12, decodeLiteral("")) }, pWorkConnection, pWorkConnection, pWorkConnection.getSecurityToken());

    GeneratedSnpData lSnpData = (SnpData)GeneratedSnpData.getObjectByIdent(new SnpsParam[] { new SnpsParam(lSnpVersion.getIData(), 2, decodeLiteral("")) }, pWorkConnection, pWorkConnection, pWorkConnection.getSecurityToken());

    BufferedInputStream lDec = new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(lSnpData.getDataContents())));

    InputSource lInSource = new InputSource(lDec);
    lInSource.setEncoding(decodeLiteral(""));
    return lInSource;
  }

  /**
   * Runs a fixed count query on the target and returns the first column of the first row as an
   * int.
   */
  public static int getMissingRefInRepositoryNumber(DwgConnectConnection pConnectionTarget)
    throws SQLException, SnpsQueryException
  {
    SnpsQuery lQuery = new SnpsQuery();
    lQuery.setDbConnection(pConnectionTarget.getConnectConnection());
    lQuery.setSqlTxt(decodeLiteral(""));

    ResultSet lRs = lQuery.executeQuery();
    lRs.next();
    int retour = lRs.getInt(1);
    lQuery.close();
    return retour;
  }

  /**
   * Turns each dependant foreign-key reference from DependencyCollector into its missing-reference
   * record and keeps each record once, using the record's equals.
   */
  public Collection getMissingRefForThisObject()
    throws Exception
  {
    Collection lReturnValue = new Vector();
    Collection lCollectMissingRef = DependencyCollector.collectDependentsOf(this, true);

    Iterator i = lCollectMissingRef.iterator();
    while (i.hasNext()) {
      ForeignKeyRef lForeignKeyRef = (ForeignKeyRef)i.next();
      SnpMissingRef lSnpMissingRef = lForeignKeyRef.loadMissingRef(
        getRepositoryConnection(), getSecurityConnection(), 
        getSecurityToken());

      boolean alreadyMissingRef = lReturnValue.contains(lSnpMissingRef);
      if (!alreadyMissingRef)
        lReturnValue.add(lSnpMissingRef);
    }

    return lReturnValue;
  }

  /**
   * Collects, through the parent links (and the parent folder of a folder), the
   * indirect missing references of the parents matching the given references.
   */
  private Collection collectIndirectRefs(Collection pMissRefCollectionThis, Collection pMissRefCollectionReferenced)
    throws SecurityAccessException, Exception
  {
    Collection lReturnValue = new Vector();
    DwgLink[] lLstLink = getLinkLst();
    if ((this instanceof SnpFolder))
    {
      DwgLink[] lTempLink = new DwgLink[lLstLink.length + 1];
      int i = 0;
      for (; i < lLstLink.length; i++)
      {
        lTempLink[i] = lLstLink[i];
      }
      lTempLink[i] = ((SnpFolder)this).getLinkFolderParentFolder();
      lLstLink = lTempLink;
    }

    for (int cnt = 0; cnt < lLstLink.length; cnt++) {
      if ((lLstLink[cnt] instanceof DwgToParentLink)) {
        lLstLink[cnt].setInstanceRetrieve(true);
        DwgObject lChild = (DwgObject)lLstLink[cnt].getInstance();
        if (lChild != null) {
          // The parameter array is refilled for each query, so the five values always describe the
          // current parent and reference.
          SnpsParam[] lParams = new SnpsParam[5];
          Iterator iter = pMissRefCollectionThis.iterator();
          while (iter.hasNext()) {
            GeneratedSnpIndirectMref lSnpIndirectMRef = (SnpIndirectMref)iter.next();
            lParams[0] = new SnpsParam(lChild.getThisIObjects(), 
              2, decodeLiteral(""));
            lParams[1] = new SnpsParam(lChild.getObjectInstanceIdentifier(), 
              2, decodeLiteral(""));

            lParams[2] = new SnpsParam(lSnpIndirectMRef.getIdObjectFk(), 
              2, decodeLiteral(""));
            lParams[3] = new SnpsParam(lSnpIndirectMRef.getIdObjectPk(), 
              2, decodeLiteral(""));
            lParams[4] = new SnpsParam(lSnpIndirectMRef.getRefKeyName(), 
              12, decodeLiteral(""));
            lReturnValue.addAll(GeneratedSnpIndirectMref.getObjectLst(lParams, 
              getRepositoryConnection(), 
              getSecurityConnection(), 
              getSecurityToken(), decodeLiteral("")));
          }
          iter = pMissRefCollectionReferenced.iterator();
          while (iter.hasNext()) {
            GeneratedSnpMissingRef lSnpMissingRef = (SnpMissingRef)iter.next();
            lParams[0] = new SnpsParam(lChild.getThisIObjects(), 
              2, decodeLiteral(""));
            lParams[1] = new SnpsParam(lChild.getObjectInstanceIdentifier(), 
              2, decodeLiteral(""));

            lParams[2] = new SnpsParam(lSnpMissingRef.getIdObjectFk(), 
              2, decodeLiteral(""));
            lParams[3] = new SnpsParam(lSnpMissingRef.getIdObjectPk(), 
              2, decodeLiteral(""));
            lParams[4] = new SnpsParam(lSnpMissingRef.getRefKeyName(), 
              12, decodeLiteral(""));
            lReturnValue.addAll(GeneratedSnpIndirectMref.getObjectLst(lParams, 
              getRepositoryConnection(), 
              getSecurityConnection(), 
              getSecurityToken(), decodeLiteral("")));
          }
          lReturnValue.addAll(lChild.collectIndirectRefs(
            pMissRefCollectionThis, 
            pMissRefCollectionReferenced));
        }
      }
    }
    return lReturnValue;
  }

  /**
   * Finds, in every ancestor, the indirect missing references that mirror this object's own
   * indirect and missing references, and deletes each without propagating to parents or deleting
   * dependencies.
   */
  public void deleteNonConsistentIndMissingRef()
    throws SecurityAccessException, Exception
  {
    Collection lCollection = getSnpIndirecMissingRefsForThisObject();

    Collection lMissRefColl = getMissingRefForThisObject();

    Collection lRefToDelete = collectIndirectRefs(lCollection, lMissRefColl);
    Iterator iter = lRefToDelete.iterator();

    while (iter.hasNext()) {
      SnpIndirectMref lSnpIndirecMRef = (SnpIndirectMref)iter.next();

      lSnpIndirecMRef.delete(false, false);
    }
  }

	/**
	 * Depth-first: children reached through child links are collected before this object's own
	 * records, which are added only when not already present. Duplicates among the children's
	 * results are kept.
	 */
	public Collection getMissingRefForThisObjectHierarchy() throws Exception{
		Collection vReturn = new Vector();
		Collection vForeignKeys = DependencyCollector.collectDependentsOf(this, true);
		
		SnpMissingRef snpMRef = null;
		// recurse on child objects.
		if (getLinkLst() != null){
			for (DwgLink link : getLinkLst()) {
				if (link instanceof DwgToChildLink){
					for (Iterator childIter = link.getInstanceLst().iterator(); childIter.hasNext();){
						vReturn.addAll(((DwgObject) childIter.next()).getMissingRefForThisObjectHierarchy());				
					}
				}
			}
		}
		
		for (Iterator iter = vForeignKeys.iterator(); iter.hasNext();) {
			ForeignKeyRef element = (ForeignKeyRef) iter.next();
			snpMRef = element.loadMissingRef(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
			if (!vReturn.contains(snpMRef))
				vReturn.add(snpMRef);				
		}
		return vReturn;
	}
	
	/**
	 * Lists the indirect missing references stored for this object's type and instance id; a type
	 * without a type-id method gets an empty list.
	 */
	public Collection getSnpIndirecMissingRefsForThisObject() throws SQLException, Exception{
		Vector collToReturn = new Vector();
		
		SnpsParam[] pParams = new SnpsParam[2];
		try {
			pParams[0] = new SnpsParam(getThisIObjects(), 2, decodeString("")); //$NON-NLS-1$
			pParams[1] = new SnpsParam(getObjectInstanceIdentifier(), 2, decodeString("")); //$NON-NLS-1$
		} catch (NoSuchMethodException e){
			// no identifier available: nothing to look up
			return collToReturn;
		}
		return GeneratedSnpIndirectMref.getObjectLst(pParams, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decodeString("")); //$NON-NLS-1$
	}
	
	/**
	* update MissingRef table
	* @throws SecurityAccessException 
	* @throws Exception
	*/
	public void updateMissingRef() throws SecurityAccessException, Exception{
		Iterator it = getMissingRefForThisObjectHierarchy().iterator();
		while (it.hasNext()) {
			propagateIndirectMissingRefToParent((SnpMissingRef)it.next());
		}

		this.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
	}
	
	
	/**
	 * builds a query text over the object identifiers, using the column and table
	 * alias words of the repository technology
	 */
	private String buildJoinCondition() throws Exception {
        String result = " "+SnpsStringTools.replaceNVL(((SnpTechno)getRepositoryConnection().getLinkConnectTechno().getInstance()).getColAliasWord()) + " ";
        String strAlias = " "+SnpsStringTools.replaceNVL(((SnpTechno)getRepositoryConnection().getLinkConnectTechno().getInstance()).getTabAliasWord()) + " ";
		String formule = decodeString("") + result + decodeString(""); //$NON-NLS-1$//$NON-NLS-2$
		String from = decodeString("") + strAlias + decodeString("") + decodeString("") + strAlias + decodeString(""); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		String where = decodeString(""); //$NON-NLS-1$
		String onCln = ""; //$NON-NLS-1$
		for (int i = 0; i < getObjectIdentfiers().length; i++){
			onCln = decodeString("") + i; //$NON-NLS-1$
			from += decodeString("") + result + " " + onCln; //$NON-NLS-1$
			
			where += decodeString("") + onCln + decodeString("") + decodeString("") + onCln + decodeString("") + i + decodeString("") + onCln + ""; //$NON-NLS-1$
			
			if (getObjectIdentfiers()[i].getType() == 2)
				where += decodeString("") + i; //$NON-NLS-1$
			else
				where += decodeString("") + i; //$NON-NLS-1$
		}
		return formule + " " + from + " " + where;
	}
	
	/**
	 * Only single-column keys are handled: a missing reference is recorded and the key is cleared
	 * with a null of the same SQL type, VARCHAR or NUMERIC. Multi-column keys are left as they
	 * are.
	 */
	protected void correctMissingReference(StatementInfo pStatement, Map pRefPerSepical) throws NoSuchMethodException, SQLException, SecurityAccessException, ScriptException, Exception {
		if (pStatement.getStatementData().getParams().length == 1){
			// create the missing reference for this object, then clear the foreign key value
			createMissingReference(pStatement, pRefPerSepical);
			if (pStatement.getStatementData().getParams()[0].getType() == 12)
				setForeignKeyValue(pStatement.getName(), new SnpsParam[]{new SnpsParam(null, 12)});
			else
				setForeignKeyValue(pStatement.getName(), new SnpsParam[]{new SnpsParam(null, 2)});
		}		
	}

	/**
	 * Records that this object points at a referenced object that cannot be found. This object's
	 * type and identifier values go in one SnpObjectId with its columns, and the referenced type
	 * and the key values in a second. A SnpMissingRef row links the two, and the reference is then
	 * propagated to the ancestors.
	 */
	protected void createMissingReference(StatementInfo pStatement, Map pRefPerSepical) throws SecurityAccessException, NoSuchMethodException, SQLException, InvocationTargetException, Exception {
		SnpObjectId leObjectId = new SnpObjectId(getSecurityToken());
		leObjectId.setRepositoryConnection(getRepositoryConnection());
		leObjectId.setSecurityConnection(getSecurityConnection());
		leObjectId.setIObjects(getThisIObjects());
		leObjectId.setObjectIdName(getPkName());
		leObjectId.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
		SnpsParam[] objIds = getObjectIdentfiers();
		
		Vector lstFk = new Vector();
		for (int i = 0; i < objIds.length; i++){
			SnpObjectIdCol lCol = new SnpObjectIdCol(getSecurityToken());
			lCol.setRepositoryConnection(getRepositoryConnection());
			lCol.setSecurityConnection(getSecurityConnection());
			lCol.setIObjectId(leObjectId.getIObjectId());
			lCol.setColOrder(new DbInt((long) i, false));
			if (objIds[i].getType() == 12){
				lCol.setStrValue((String)objIds[i].getRawValue());
			}else
				lCol.setNumValue((DbInt)objIds[i].getRawValue());
			lstFk.add(lCol);
		}
		
		
		// The referenced type id comes from a static no-argument method of the class named in the
		// statement text.
		DbInt lFkIObjects = (DbInt)Class.forName(pStatement.getText()).getMethod(decodeString(""), null).invoke(null, null);
		
		SnpObjectId leObjectIdFk = new SnpObjectId(getSecurityToken());
		leObjectIdFk.setRepositoryConnection(getRepositoryConnection());
		leObjectIdFk.setSecurityConnection(getSecurityConnection());
		leObjectIdFk.setIObjects(lFkIObjects);
		leObjectIdFk.setObjectIdName(pStatement.getStatementData().getName());
		leObjectIdFk.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
		Vector lstPk = new Vector();
		
		SnpsParam[] lks = pStatement.getStatementData().getParams();
		for (int i = 0; i < lks.length; i++){
			SnpsParam lk = lks[i];
			SnpObjectIdCol lCol = new SnpObjectIdCol(getSecurityToken());
			lCol.setRepositoryConnection(getRepositoryConnection());
			lCol.setSecurityConnection(getSecurityConnection());
			lCol.setIObjectId(leObjectIdFk.getIObjectId());
			lCol.setColOrder(new DbInt((long) i, false));
			if (lk.getType() == 12){
				lCol.setStrValue((String)lk.getRawValue());
			}else
				lCol.setNumValue((DbInt)lk.getRawValue());
			lstPk.add(lCol);
		}
	
		SnpMissingRef lMRef = new SnpMissingRef(getSecurityToken());
		lMRef.setRepositoryConnection(getRepositoryConnection());
		lMRef.setSecurityConnection(getSecurityConnection());
		lMRef.setIdObjectFk(leObjectId.getIObjectId());
		lMRef.setIdObjectPk(leObjectIdFk.getIObjectId());
		// The description comes from the import's reference stubs when one matches. With
		// debugEnabled a fixed text is used; otherwise the referenced object is loaded and
		// described through computeUniqueDescriptionVersionning.
		SnpReferencedObject lRefObject = (SnpReferencedObject)pRefPerSepical.get(leObjectIdFk.getIObjects().toString()+""+SnpReferencedObject.getStringForParamsArray(lks));
		if (lRefObject != null)
			lMRef.setRefDescription(lRefObject.getDescription());
		else{
			if (debugEnabled) lMRef.setRefDescription(decodeString("")); //$NON-NLS-1$
			else{
				DwgObject lObject=SnpObject.getEmptyObjectFromIObjects(leObjectIdFk.getIObjects(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
				try {
					if (paramArrayClass == null) {
						try {
							paramArrayClass = Class.forName(decodeString(""));
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					if (connectionClass == null) {
						try {
							connectionClass = Class.forName(decodeString(""));
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					if (securityManagerClass == null) {
						try {
							securityManagerClass = Class.forName(decodeString(""));
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}

					DwgObject object=(DwgObject)SnpsTools.getMethodFromHierarchy(lObject.getClass(), decodeString(""),new Class[]{paramArrayClass,connectionClass,connectionClass,securityManagerClass}).invoke(null, new Object[]{lks, getRepositoryConnection(), getSecurityConnection(), getSecurityToken()});
					lMRef.setRefDescription(object.computeUniqueDescriptionVersionning());
				} catch (Exception ex) {
					// When loading the referenced object fails, an import that supplied stubs is
					// aborted, while a call with an empty map stores an empty description.
					if (pRefPerSepical.size()>0){
						throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
					}
					else
						lMRef.setRefDescription(""); //$NON-NLS-1$
				}
			}
		}
		lMRef.setRefKeyName(pStatement.getName());
		// Rows are inserted only after every id and description is known, parents before their
		// columns, and the missing reference last, since it points at both ids.
		leObjectId.insert();
		leObjectIdFk.insert();
		for (int i = 0; i < lstFk.size(); i++)
			((SnpObjectIdCol)lstFk.get(i)).insert();
		for (int i = 0; i < lstPk.size(); i++)
			((SnpObjectIdCol)lstPk.get(i)).insert();
		lMRef.insert();
		propagateIndirectMissingRefToParent(lMRef);
	}

	/**
	* unvalidates the foreign keys of this object that match the given object,
	* then empties the foreign key list.
	* @param pObject
	* @return the list of foreign keys that have been unvalidated
	*/
	public List unValidateFks(DwgObject pObject, Map pRefObject) throws ScriptException, InvocationTargetException, SecurityAccessException, NoSuchMethodException, SQLException, Exception {
		List vReturnedList = new Vector();
		Collection lForeignKey = getForeignKeyLst();
		for (Iterator iter = lForeignKey.iterator(); iter.hasNext();) {
			StatementInfo lState = (StatementInfo) iter.next();
			if (matchesForeignKey(lState, pObject)){
				vReturnedList.add(lState);
				unValidateFK(lState, pObject, pRefObject);
			}
			iter.remove();
		}
		lForeignKey.clear();
		lForeignKey = null;
		return vReturnedList;
	}


	/**
	 * A foreign key matches when its class name equals the object's class and its values either
	 * equal all the object's identifiers or equal one of its alternative keys of the same length.
	 * In a multi-column alternative key, a null key value counts as equal. Example: key (5, null)
	 * matches alternative key (5, "X").
	 */
	private boolean matchesForeignKey(StatementInfo fk, DwgObject obj)
    {
		int idx, n, y;
		
        if(!fk.getText().equals(obj.getClass().getName())) 
            return false;
        SnpsParam[] pids = obj.getObjectIdentfiers();
        AbstractList altkeys = obj.getAlternativeKeyLst();

        /*
         * if the foreign key has as many fields as the
         * object identifiers, compare against them first
         * */

        if(pids.length == fk.getStatementData().getParams().length)
        {
            y = 0;
            // Counts equal positions over all identifiers and succeeds only when every one
            // matched.
            for(idx=0; 1 != 0; idx++)
            {
                if(idx < pids.length)
                {
                    y += fk.getStatementData().getParams()[idx].getRawValue().equals(pids[idx].getRawValue()) ? 1 : 0;
                    continue;
                }
                if(y == pids.length)
                {
                    return true;
                }
                break;
            }
        }

        Iterator iterator = altkeys.iterator();
        while(iterator.hasNext())
        {
            StatementData altkey = ( StatementData ) iterator.next();
            // The labelled loop runs at most once per alternative key; it only guards the length
            // check.
            match : while(altkey.getParams().length == fk.getStatementData().getParams().length)
            {
                n = 0;
                for(y=0; 1 != 0; y++)
                {
                	if(y >= altkey.getParams().length)
                	{
                		break;
                	}
                    if(altkey.getParams().length > 1
                        && fk.getStatementData().getParams()[y].getRawValue() == null)
                    {
                        n++;
                    } else
                    {
                        n += fk.getStatementData().getParams()[y].getRawValue().equals(altkey.getParams()[y].getRawValue()) ? 1 : 0;
                    }
                }
                if(n == altkey.getParams().length)
                {
                    return true;
                }
                break;
            }
        }
        return false;
    }

	/**
	 * Single-column keys get a missing-reference record and are cleared with a null of their SQL
	 * type; keys with several columns raise MSG_OPERATION_FAILED.
	 */
	protected void unValidateFK(StatementInfo si, DwgObject thisIst, Map registry)
	throws ScriptException, NoSuchMethodException, SecurityAccessException, InvocationTargetException, SQLException, Exception
	{
        SnpsParam[] sp = si.getStatementData().getParams();
        if(sp.length == 1)
        {
            createMissingReference(si, thisIst, registry);
            if(sp[0].getType() == 12)
            {
                setForeignKeyValue(si.getName(), new SnpsParam[]
                {
                    new SnpsParam(null, 12)
                });
                return;
            }
            setForeignKeyValue(si.getName(), new SnpsParam[]
            {
                new SnpsParam(null, 2)
            });
            return;
        } else
        {
            throw new Exception(MSG_OPERATION_FAILED);
        }
    }

	/**
	 * Records a missing reference between a referenced object and this one. The referenced
	 * object's ids are stored first and this object's second, each SnpObjectId inserted before its
	 * columns. The description is this object's identifier chain and the key name a fixed literal;
	 * the record is then propagated to the ancestors.
	 */
	protected void createMissingReference(DwgObject referenced)
	throws SecurityAccessException, NoSuchMethodException, SQLException, Exception
    {
        SnpObjectId snpobjidRef = new SnpObjectId(getSecurityToken());
        snpobjidRef.setRepositoryConnection(getRepositoryConnection());
        snpobjidRef.setSecurityConnection(getSecurityConnection());
        snpobjidRef.setIObjects(referenced.getThisIObjects());
        snpobjidRef.setObjectIdName(referenced.getClass().getName());
        snpobjidRef.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
        snpobjidRef.insert();
        SnpsParam[] pids = referenced.getObjectIdentfiers();        
        for(int i=0; i<pids.length; i++)
        {
            SnpsParam pp = pids[i];
            SnpObjectIdCol snpobjidcolRef = new SnpObjectIdCol(getSecurityToken());
            snpobjidcolRef.setRepositoryConnection(getRepositoryConnection());
            snpobjidcolRef.setSecurityConnection(getSecurityConnection());
            snpobjidcolRef.setIObjectId(snpobjidRef.getIObjectId());
            snpobjidcolRef.setColOrder(new DbInt((long) i, false));
            if(pp.getType() == 12) {
				snpobjidcolRef.setStrValue((String) pp.getRawValue());
			} else {
				snpobjidcolRef.setNumValue((DbInt) pp.getRawValue());
			}
            snpobjidcolRef.insert();
        }
        
        SnpObjectId snpobjidFk = new SnpObjectId(getSecurityToken());
        snpobjidFk.setRepositoryConnection(getRepositoryConnection());
        snpobjidFk.setSecurityConnection(getSecurityConnection());
        snpobjidFk.setIObjects(getThisIObjects());
        snpobjidFk.setObjectIdName(getClass().getName());
        snpobjidFk.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
        snpobjidFk.insert();
        pids = getObjectIdentfiers();
        for(int i=0; i<pids.length; i++)
        {
            SnpsParam pp = pids[i];
            SnpObjectIdCol snpobjidcolFk = new SnpObjectIdCol(getSecurityToken());
            snpobjidcolFk.setRepositoryConnection(getRepositoryConnection());
            snpobjidcolFk.setSecurityConnection(getSecurityConnection());
            snpobjidcolFk.setIObjectId(snpobjidFk.getIObjectId());
            snpobjidcolFk.setColOrder(new DbInt((long) i, false));
            if(pp.getType() == 12) {
				snpobjidcolFk.setStrValue((String) pp.getRawValue());
			} else {
				snpobjidcolFk.setNumValue((DbInt) pp.getRawValue());
			}
            snpobjidcolFk.insert();
        }
        
        SnpMissingRef snpmissingref = new SnpMissingRef(getSecurityToken());
        snpmissingref.setRepositoryConnection(getRepositoryConnection());
        snpmissingref.setSecurityConnection(getSecurityConnection());
        // Here the referenced object's id fills the Fk field and this object's id the Pk field.
        snpmissingref.setIdObjectFk(snpobjidRef.getIObjectId());
        snpmissingref.setIdObjectPk(snpobjidFk.getIObjectId());
        snpmissingref.setRefDescription(buildIdentifier(null));
        snpmissingref.setRefKeyName(decodeString(""));
        snpmissingref.insert();
        propagateIndirectMissingRefToParent(snpmissingref);
    }

    /**
     * Records that this object's key fkarc pointed at the given object. The key values stored for
     * the referenced side are its identifiers when the statement's SQL equals a fixed literal, and
     * otherwise its alternative key named like the statement data. The description comes from the
     * stub map, or else from the referenced object's identifier chain.
     */
    protected void createMissingReference(StatementInfo fkarc, DwgObject referenced, Map missrefdesc)
	throws SecurityAccessException, NoSuchMethodException, SQLException, Exception
    {
        SnpObjectId snpobjidFk = new SnpObjectId(getSecurityToken());
        snpobjidFk.setRepositoryConnection(getRepositoryConnection());
        snpobjidFk.setSecurityConnection(getSecurityConnection());
        snpobjidFk.setIObjects(getThisIObjects());
        snpobjidFk.setObjectIdName(getPkName());
        snpobjidFk.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
        snpobjidFk.insert();
        SnpsParam[] pidsFk = getObjectIdentfiers();
        for(int i=0; i<pidsFk.length; i++)
        {
            SnpsParam pp = pidsFk[i];
            SnpObjectIdCol snpobjidcolFk = new SnpObjectIdCol(getSecurityToken());
            snpobjidcolFk.setRepositoryConnection(getRepositoryConnection());
            snpobjidcolFk.setSecurityConnection(getSecurityConnection());
            snpobjidcolFk.setIObjectId(snpobjidFk.getIObjectId());
            snpobjidcolFk.setColOrder(new DbInt((long) i, false));
            if(pp.getType() == 12) {
				snpobjidcolFk.setStrValue((String) pp.getRawValue());
			} else {
				snpobjidcolFk.setNumValue((DbInt) pp.getRawValue());
			}
            snpobjidcolFk.insert();
        }

        SnpObjectId snpobjidRef = new SnpObjectId(getSecurityToken());
        snpobjidRef.setRepositoryConnection(getRepositoryConnection());
        snpobjidRef.setSecurityConnection(getSecurityConnection());
        snpobjidRef.setIObjects(referenced.getThisIObjects());
        snpobjidRef.setObjectIdName(fkarc.getStatementData().getName());
        snpobjidRef.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
        snpobjidRef.insert();
        SnpsParam[] pidsRef;
        if(fkarc.getStatementData().getSql().equals(decodeString(""))) {
            pidsRef = referenced.getObjectIdentfiers();
        } else {
            pidsRef = referenced.getAlternativeKey(fkarc.getStatementData().getName()).getParams();
		}
        for(int i=0; i<pidsRef.length; i++)
        {
            SnpsParam pp = pidsRef[i];
            SnpObjectIdCol snpobjidcolRef = new SnpObjectIdCol(getSecurityToken());
            snpobjidcolRef.setRepositoryConnection(getRepositoryConnection());
            snpobjidcolRef.setSecurityConnection(getSecurityConnection());
            snpobjidcolRef.setIObjectId(snpobjidRef.getIObjectId());
            snpobjidcolRef.setColOrder(new DbInt((long) i, false));
            if(pp.getType() == 12) {
				snpobjidcolRef.setStrValue((String) pp.getRawValue());
			} else {
				snpobjidcolRef.setNumValue((DbInt) pp.getRawValue());
			}

            snpobjidcolRef.insert();
        }
        SnpMissingRef misref = new SnpMissingRef(getSecurityToken());
        misref.setRepositoryConnection(getRepositoryConnection());
        misref.setSecurityConnection(getSecurityConnection());
        misref.setIdObjectFk(snpobjidFk.getIObjectId());
        misref.setIdObjectPk(snpobjidRef.getIObjectId());
        // The stub lookup key is built from the referenced object's identifiers even when
        // alternative key values were stored above.
        SnpReferencedObject snprefobj = (SnpReferencedObject) missrefdesc.get(new StringBuffer(String.valueOf(String.valueOf(referenced.getThisIObjects().toString()))).append("").append(SnpReferencedObject.getStringForParamsArray(referenced.getObjectIdentfiers())).toString());
        if(snprefobj != null)
        {
            misref.setRefDescription(snprefobj.getDescription());
        } else
        {
            misref.setRefDescription(referenced.buildIdentifier(null));
        }
        

        misref.setRefKeyName(fkarc.getName());
        misref.insert();
        propagateIndirectMissingRefToParent(misref);
        if(pendingCount != 0) {
			controlFlag++;
		}
	}

    /**
     * Turns on foreign-key retrieval and, for every foreign key whose target cannot be loaded,
     * records a missing reference and clears the key.
     */
    public void correctMissingReferences(Map missrefdesc)
    throws NoSuchMethodException, ScriptException, SQLException, SecurityAccessException, Exception
    {
        setForeignKeyRetrieve(true);
        StatementInfo sa;
    	for(Iterator iterator = getForeignKeyLst().iterator(); iterator.hasNext(); )
    	{
    		sa = (StatementInfo)iterator.next();
    		if(!checkForeignKey(sa))
    		{
    			correctMissingReference(sa, missrefdesc);
    		}
    	}
    	
    }

    /**
     * Adds an indirect missing reference on every ancestor reached through parent links that
     * propagate changes or are text-to-parent links, plus the parent folder of a folder. Leaf
     * types get no row but are still walked through.
     */
    public void propagateIndirectMissingRefToParent(SnpMissingRef misref)
		throws Exception
    {
        DwgLink alinks[] = getRealLinkLst();
        if(alinks == null)
		{
			return;
		}
        int j;
        DwgLink alinksIMR[];
        if(this instanceof SnpFolder)
        {
            // a folder also propagates to its parent folder
            alinksIMR = new DwgLink[alinks.length + 1];
            // Copies the links and puts the parent-folder link in the extra last slot, then leaves
            // the loop.
            for(j = 0; 1 != 0;j++)
            {
                if(j >= alinks.length)
                {
                    alinksIMR[j] = ((SnpFolder)this).getLinkFolderParentFolder();
                    break;
                }
                alinksIMR[j] = alinks[j];
            }

        } else
        {
            alinksIMR = alinks;
        }
        j = 0;
        do
        {
            if(j >= alinksIMR.length)
			{
				break;
			}
            if(!(alinksIMR[j] instanceof DwgToParentLink))
            {
            	j++;
            	continue;
            }
            if(((DwgToParentLink)alinksIMR[j]).isPropagateIndChangeToParent() || alinksIMR[j] instanceof SnpLinkTxtToParent)
            {
                try
                {
                    alinksIMR[j].setInstanceRetrieve(true);
                    DwgObject iObj = (DwgObject)alinksIMR[j].getInstance();
                    if(iObj != null)
                    {
                        if(!DependencyCollector.leafTypes.contains(iObj.getClass()))
                        {
                            SnpIndirectMref indmissref = new SnpIndirectMref(misref.getSecurityToken());
                            indmissref.setRepositoryConnection(misref.getRepositoryConnection());
                            indmissref.setSecurityConnection(misref.getSecurityConnection());
                            indmissref.setIObjects(iObj.getThisIObjects());
                            indmissref.setIInstance(iObj.getObjectInstanceIdentifier());
                            indmissref.setIdObjectPk(misref.getIdObjectPk());
                            indmissref.setIdObjectFk(misref.getIdObjectFk());
                            indmissref.setRefKeyName(misref.getRefKeyName());
                            // the direct flag is set for instances of a few specific classes, loaded on first use
                            Class iObjClass = iObj.getClass();
                            if(firstDirectClass == null)
                            {
                                try
                                {
                                    firstDirectClass = Class.forName(decodeString(""));
                                }
                                catch(ClassNotFoundException e1)
                                {
                                    throw new NoClassDefFoundError(e1.getMessage());
                                }
                            }
                            boolean direct = iObjClass.equals(firstDirectClass);
                            if(!direct)
                            {
                                if(secondDirectClass == null)
                                {
                                    try
                                    {
                                        secondDirectClass = Class.forName(decodeString(""));
                                    }
                                    catch(ClassNotFoundException e1)
                                    {
                                        throw new NoClassDefFoundError(e1.getMessage());
                                    }
                                }
                                direct = iObjClass.equals(secondDirectClass);
                            }
                            if(!direct)
                            {
                                if(thirdDirectClass == null)
                                {
                                    try
                                    {
                                        thirdDirectClass = Class.forName(decodeString(""));
                                    }
                                    catch(ClassNotFoundException e1)
                                    {
                                        throw new NoClassDefFoundError(e1.getMessage());
                                    }
                                }
                                direct = iObjClass.equals(thirdDirectClass);
                            }
                            if(!direct)
                            {
                                if(fourthDirectClass == null)
                                {
                                    try
                                    {
                                        fourthDirectClass = Class.forName(decodeString(""));
                                    }
                                    catch(ClassNotFoundException e1)
                                    {
                                        throw new NoClassDefFoundError(e1.getMessage());
                                    }
                                }
                                direct = iObjClass.equals(fourthDirectClass);
                            }
                            if(!direct)
                            {
                                if(fifthDirectClass == null)
                                {
                                    try
                                    {
                                        fifthDirectClass = Class.forName(decodeString(""));
                                    }
                                    catch(ClassNotFoundException e1)
                                    {
                                        throw new NoClassDefFoundError(e1.getMessage());
                                    }
                                }
                                direct = iObjClass.equals(fifthDirectClass);
                            }
                            if(direct)
							{
								indmissref.setIndDirect(new DbInt(1L, false));
							} else
                            {
								indmissref.setIndDirect(new DbInt(0L, false));
							}
                            // An SQL error on insert is ignored, so one failed row does not stop
                            // the walk up to further ancestors.
                            try
                            {
                            	indmissref.insert();
                            }
                            catch(SQLException e)
                            {
                            }
                        }
                        // Recursion carries the same missing reference upward; it stops at objects
                        // without parent links or with no parent loaded.
                        iObj.propagateIndirectMissingRefToParent(misref);
                    }
                }
                catch(Exception e) { }
            }
            j++;
        } while(true);
    }

	/**
	 * Writes the given change indicator into every descendant that has the select-clause marker,
	 * skipping text objects and their subtrees. Procedures also get the indicator in memory and a
	 * recomputed, stored checksum. Children are removed from the loaded lists as they are handled.
	 */
	public void propagateIndChangeToChild(String pIndChange) throws SecurityAccessException, Exception {
		DwgLink[] array = getRealLinkLst();
		if (array == null) {
			return;
		}
		for (int i0 = 0; i0 < array.length; i0++) {
			if (array[i0] instanceof DwgToChildLink) {
				array[i0].setInstanceRetrieve(true);
				AbstractList lInstanceLst = array[i0].getInstanceLst();
				array[i0] = null;
				for (Iterator lIter = lInstanceLst.iterator(); lIter.hasNext();) {
					DwgObject lParentObj = (DwgObject) lIter.next();
					if (lParentObj != null && (!(lParentObj instanceof SnpTxt))) {
						if (lParentObj.hasSelectClauseMarker()) {
							lParentObj.updateIndChange(pIndChange);
							if (lParentObj instanceof SnpTrt) {
								lParentObj.setIndChange(pIndChange);
								((SnpTrt) lParentObj).setLChecksum(new DbInt((long) SnpTrt.computeChecksum((SnpTrt) lParentObj)));
								((SnpTrt) lParentObj).updateLChecksum(((SnpTrt) lParentObj).getLChecksum());
							}
						}
						lParentObj.propagateIndChangeToChild(pIndChange);
					}
					lParentObj = null;
					lIter.remove();
				}
			}
		}
	}

	/**
	 * Rebuilds the referencing object from a missing-reference record: its identifier values come
	 * from the stored columns and its type from the stored type id. The object is loaded through
	 * its static lookup, an indirect missing reference is added on each qualifying parent, and
	 * propagateIndirectMissingRefToParent carries it further up.
	 */
	public static void propagateIndirectMissingRef(SnpMissingRef pSnpMref)
			throws SecurityAccessException, Exception {

		Vector lObjectIdColLst = ((SnpObjectId) pSnpMref.getLinkMissingRefObjectIdFK().getInstance())
				.getLinkObjectIdObjectIdCol().getInstanceLst();
		SnpsParam[] lObjectIdentifiers = new SnpsParam[lObjectIdColLst.size()];

		for (Iterator lIter = lObjectIdColLst.iterator(); lIter.hasNext();) {
			SnpObjectIdCol lSnpObjectIdCol = (SnpObjectIdCol) lIter.next();
			// Each column is placed by its stored order, which must run from 0 to n-1. A blank
			// string value marks a numeric column (NUMERIC), and anything else is a VARCHAR value.
			if (SnpsStringTools.replaceNVL(lSnpObjectIdCol.getStrValue()).equals(EMPTY_TEXT)) {
				lObjectIdentifiers[(int) lSnpObjectIdCol.getColOrder().getLongValue()] = new SnpsParam(
						lSnpObjectIdCol.getNumValue(), 2);
			} else {
				lObjectIdentifiers[(int) lSnpObjectIdCol.getColOrder().getLongValue()] = new SnpsParam(
						lSnpObjectIdCol.getStrValue(), 12);
			}
		}
		DwgObject lNewObj = SnpObject.getEmptyObjectFromIObjects(((SnpObjectId) pSnpMref.getLinkMissingRefObjectIdFK().getInstance()).getIObjects(),pSnpMref.getRepositoryConnection(),pSnpMref.getSecurityConnection(),pSnpMref.getSecurityToken());
		lNewObj.setObjectIdentfiers(lObjectIdentifiers);

		Class lNewObjClass = lNewObj.getClass();
		String lMethodName = decodeLiteral("");
		Class[] array = new Class[4];
		Class lParamClass = cachedParamClass0;
		if (lParamClass == null) {
			try {
				lParamClass = Class.forName(decodeLiteral(""));
			} catch (ClassNotFoundException t_Ex) {
				throw new NoClassDefFoundError(t_Ex.getMessage());
			}
			cachedParamClass0 = lParamClass;
		}
		array[0] = lParamClass;
		lParamClass = cachedParamClass1;
		if (lParamClass == null) {
			try {
				lParamClass = Class.forName(decodeLiteral(""));
			} catch (ClassNotFoundException t_Ex) {
				throw new NoClassDefFoundError(t_Ex.getMessage());
			}
			cachedParamClass1 = lParamClass;
		}
		array[1] = lParamClass;
		lParamClass = cachedParamClass1;
		if (lParamClass == null) {
			try {
				lParamClass = Class.forName(decodeLiteral(""));
			} catch (ClassNotFoundException t_Ex) {
				throw new NoClassDefFoundError(t_Ex.getMessage());
			}
			cachedParamClass1 = lParamClass;
		}
		array[2] = lParamClass;
		lParamClass = cachedParamClass2;
		if (lParamClass == null) {
			try {
				lParamClass = Class.forName(decodeLiteral(""));
			} catch (ClassNotFoundException t_Ex) {
				throw new NoClassDefFoundError(t_Ex.getMessage());
			}
			cachedParamClass2 = lParamClass;
		}
		array[3] = lParamClass;

		// Only the loaded object's links are used; the object itself is not kept.
		DwgLink[] array2 = ((DwgObject) SnpsTools.getMethodFromHierarchy(lNewObjClass, lMethodName, array)
				.invoke(null, new Object[] {
						lNewObj.getObjectIdentfiers(), pSnpMref.getRepositoryConnection(),
						pSnpMref.getSecurityConnection(), pSnpMref.getSecurityToken() })).getRealLinkLst();
		if (array2 == null) {
			return;
		}
		for (int i2 = 0; i2 < array2.length; i2++) {
			if (array2[i2] instanceof DwgToParentLink) {
				DwgToParentLink lParentLink = (((DwgToParentLink) array2[i2]).isPropagateIndChangeToParent() || (array2[i2] instanceof SnpLinkTxtToParent)) ? (DwgToParentLink) array2[i2]
						: null;
				if (lParentLink != null) {
					try {
						lParentLink.setInstanceRetrieve(true);
						DwgObject lParentObj = (DwgObject) lParentLink.getInstance();
						if (lParentObj != null && (!DependencyCollector.leafTypes.contains(lParentObj.getClass()))) {
							SnpIndirectMref iMRef = new SnpIndirectMref(pSnpMref.getSecurityToken());
							iMRef.setRepositoryConnection(pSnpMref.getRepositoryConnection());
							iMRef.setSecurityConnection(pSnpMref.getSecurityConnection());
							iMRef.setIObjects(lParentObj.getThisIObjects());
							iMRef.setIInstance(lParentObj.getObjectInstanceIdentifier());
							iMRef.setIdObjectPk(pSnpMref.getIdObjectPk());
							iMRef.setIdObjectFk(pSnpMref.getIdObjectFk());
							iMRef.setRefKeyName(pSnpMref.getRefKeyName());

							// The reference is direct when the parent is of one of five specific classes
							Class lParentClass = cachedClassTwo;
							if (lParentClass == null) {
								try {
									lParentClass = Class.forName(decodeLiteral(""));
								} catch (ClassNotFoundException t_Ex) {
									throw new NoClassDefFoundError(t_Ex.getMessage());
								}
								cachedClassTwo = lParentClass;
							}
							boolean lIndDirect = lParentObj.getClass().equals(lParentClass);
							if (!lIndDirect) {
								lParentClass = cachedClassThree;
								if (lParentClass == null) {
									try {
										lParentClass = Class.forName(decodeLiteral(""));
									} catch (ClassNotFoundException t_Ex) {
										throw new NoClassDefFoundError(t_Ex.getMessage());
									}
									cachedClassThree = lParentClass;
								}
								lIndDirect = lParentObj.getClass().equals(lParentClass);
							}
							if (!lIndDirect) {
								lParentClass = cachedClassFour;
								if (lParentClass == null) {
									try {
										lParentClass = Class.forName(decodeLiteral(""));
									} catch (ClassNotFoundException t_Ex) {
										throw new NoClassDefFoundError(t_Ex.getMessage());
									}
									cachedClassFour = lParentClass;
								}
								lIndDirect = lParentObj.getClass().equals(lParentClass);
							}
							if (!lIndDirect) {
								lParentClass = cachedClassOne;
								if (lParentClass == null) {
									try {
										lParentClass = Class.forName(decodeLiteral(""));
									} catch (ClassNotFoundException t_Ex) {
										throw new NoClassDefFoundError(t_Ex.getMessage());
									}
									cachedClassOne = lParentClass;
								}
								lIndDirect = lParentObj.getClass().equals(lParentClass);
							}
							if (!lIndDirect) {
								lParentClass = cachedClassFive;
								if (lParentClass == null) {
									try {
										lParentClass = Class.forName(decodeLiteral(""));
									} catch (ClassNotFoundException t_Ex) {
										throw new NoClassDefFoundError(t_Ex.getMessage());
									}
									cachedClassFive = lParentClass;
								}
								lIndDirect = lParentObj.getClass().equals(lParentClass);
							}
							if (lIndDirect)
								iMRef.setIndDirect(new DbInt(1L, false));
							else
								iMRef.setIndDirect(new DbInt(0L, false));

							try {
								iMRef.insert();
							} catch (SQLException t_Ex) {
							}

							lParentObj.propagateIndirectMissingRefToParent(pSnpMref);
						}
					} catch (Exception t_Ex) {
					}
				}
			}
		}
	}

	public static DwgConnectConnection getMasterConnectionForEntIdUpdate() {
		return MasterConnectionForEntIdUpdate;
	}

	public static void setMasterConnectionForEntIdUpdate(DwgConnectConnection pMasterConnectionForEntIdUpdate) {
		MasterConnectionForEntIdUpdate = pMasterConnectionForEntIdUpdate;
	}

	/**
	 * Marks every link to reload its targets on the next access. getRealLinkLst never returns
	 * null, so no check is needed.
	 */
	public void refreshLinks() {
		DwgLink[] dwgLinkArray = getRealLinkLst();
		for (int i2 = 0; i2 < dwgLinkArray.length; i2++) {
			dwgLinkArray[i2].setInstanceRetrieve(true);
		}
	}

	/**
	 * Only objects whose location equals EMPTY_TEXT can carry a lock. The record is looked up by
	 * type id and instance id, and a missing record returns null.
	 */
	public SnpLockedObject isObjectLocked() throws SecurityAccessException, SQLException, Exception {
		if (getObjectLocation().equals(EMPTY_TEXT)) {
			SnpLockedObject iObj;
			try {
				iObj = (SnpLockedObject) GeneratedSnpLockedObject.getObjectByIdent(
						new SnpsParam[] {
								new SnpsParam(getThisIObjects(), 2, decodeLiteral("")),
								new SnpsParam(getObjectInstanceIdentifier(), 2, decodeLiteral("")) },
						getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
			} catch (SnpsInexistantObjectException t_Err) {
				return null;
			}
			if (iObj != null)
				return iObj;
			return null;
		}
		return null;
	}

	/**
	 * Permet de s'assurer que les objets peuvent être modifiés au préalable à la préparation d'une génération.
	 */
	public void scenGenerationControl() throws Exception {
		if (controlLock() != null) {
			throw new PayloadException();
		}
	}

	/**
	 * Permet de s'assurer que les objets peuvent être modifiés au préalable à la duplication d'un objet.
	 */
	public void duplicationControl() throws Exception {
		if (controlLock() != null) {
			throw new PayloadException();
		}
	}

	/**
	 * Retourne l'Objet de plus haut niveau dans la chaîne des parents (si il y a une chaîne).
	 */
	public DwgObject getHighestAncestor() throws SecurityAccessException, Exception {
		DwgLink[] array = getLinkLst();
		for (int i0 = 0; i0 < array.length; i0++) {
			DwgLink link = array[i0];
			if (link instanceof DwgToParentLink) {
				DwgObject lHighestAncestor = (DwgObject) link.getInstance();
				return (lHighestAncestor == null) ? this : lHighestAncestor.getHighestAncestor();
			}
		}
		return this;
	}

	/**
	 * Retourne la liste des ascendants
	 */
	public List getAncestors() throws SecurityAccessException, Exception {
		List lAncestors = new Vector();
		DwgLink[] array = getLinkLst();
		for (int i0 = 0; i0 < array.length; i0++) {
			DwgLink link = array[i0];
			if (link instanceof DwgToParentLink) {
				DwgObject lAncestor = (DwgObject) link.getInstance();
				if (lAncestor != null) {
					lAncestors.add(lAncestor);
					lAncestors.addAll(lAncestor.getAncestors());
				}
			}
		}
		return lAncestors;
	}

	/**
	 * Retourne le premier objet de haut niveau de solution dans la chaîne des parents
	 * (si il y a une chaîne).
	 */
	public DwgObject getSolutionHighLevelAncestor() throws SecurityAccessException, Exception {
		if (isSolutionHighLevelObject()) {
			return this;
		}
		DwgLink[] array2 = getLinkLst();
		for (int i0 = 0; i0 < array2.length; i0++) {
			DwgLink link = array2[i0];
			if (link instanceof DwgToParentLink) {
				DwgObject lAncestor = (DwgObject) link.getInstance();
				if (lAncestor != null && lAncestor.isSolutionHighLevelObject()) {
					return lAncestor;
				}
				return (lAncestor == null) ? this : lAncestor.getSolutionHighLevelAncestor();
			}
		}
		return this;
	}

	/**
	 * Récupère depuis un fichier de version une arborescence DwgObject
	 */
	public List getObjectListFromVersion(String pVersionFileFullName) throws SnpsInexistantObjectException, SQLException,
			IOException, ParserConfigurationException, SAXException, Exception {
		ObjectXmlReader lXmlFileParser = new DwgXmlObjectParser(this.SecurityToken);

		lXmlFileParser.setObjectFetchSize(10);
		lXmlFileParser.parseXmlFile(retrieveInputSource(this, this.SecurityConnection,pVersionFileFullName));
		return lXmlFileParser.getObjectLst();
	}

	// XOR-decodes an obfuscated string literal
	private static String decodeLiteral(String encoded) {
		char[] chars = encoded.toCharArray();
		final int length = chars.length;
		for (int i = 0; i < length; i++) {
			chars[i] ^= (i % 5 == 0) ? 122 : (i % 5 == 1) ? 7 : (i % 5 == 2) ? 7 : (i % 5 == 3) ? 25 : 122;
		}

		return new String(chars);
	}

	/**
	 * Returns its argument unchanged.
	 */
	private static String decodeString(String encoded) {
		return encoded;
	}

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }

}
