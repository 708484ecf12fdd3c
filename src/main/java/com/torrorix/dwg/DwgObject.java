package com.torrorix.dwg;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.framework.message.impl.MessageCatalog;
import com.torrorix.security.DwgSecurityManager;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class DwgObject extends SnpsObject implements Persistable, Cloneable, Serializable
{
    public static boolean debugEnabled = false;
    private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(decodeLiteral(""));
    public static java.util.ResourceBundle messageBundle = java.util.ResourceBundle.getBundle(decodeLiteral(""));
    protected java.util.Vector AlternativeKeyLst = new java.util.Vector();
    protected boolean AlternativeKeyRetrieve = true;
    protected java.util.Vector ForeignKeyLst = new java.util.Vector();
    protected boolean ForeignKeyRetrieve = true;
    protected com.torrorix.dwg.dbobj.DwgConnectConnection RepositoryConnection;
    protected com.torrorix.dwg.dbobj.DwgConnectConnection SecurityConnection;
    protected com.torrorix.security.DwgSecurityManager SecurityToken;
    private boolean LastDateLockIntegrity = false;
    private static final java.lang.String SOME_LETTERS = "";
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
    protected static String IND_CHANGE_NONE = null;
    private static String SELECT_ALTER_STAMP = decodeLiteral("");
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

    static final int[][] LIMIT_TABLE;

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
    
    private static java.util.HashSet ExportObjectLst;
    public static boolean checksEnabled;
    public static boolean importInProgress;
    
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
    
    private static String MSG_CANCEL_IMPORT;
    
    private boolean tobeDuplicated = false;
    private Map PKNameCache = new HashMap();
    private Collection FFValues = null;
    private static Map SnpObjectgetObjectByIdentCache;
    protected static Object[] Semaphores;
    private static String EXT_VERSION_LEVEL_SEPARATOR;
    private static final MessageCatalog MESSAGES;
    public final String objectKey = decodeLiteral("");
    protected static String SELECT_ALTERED_FIELDS;
    private static DwgConnectConnection MasterConnectionForEntIdUpdate;
    /** Marker standing for a null value held as a string. */
    public static final String NULL_VALUE_AS_STRING = "$$SNPS_NULL_VALUE_AS_STRING$$";
    public static int sharedCounter;
}
