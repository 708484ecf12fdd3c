/*
 * Builds and caches two SnpsLanguage definitions: a default language with no sub-languages, and an
 * API language with eight sub-languages that list the Odi commands and their syntax. Each command
 * becomes a SnpsLangElt made by createLangElt from three static parts: the command name, a syntax
 * template and a description read from a resource source. Both public builders key
 * SnpsLanguageCache with a SnpsLanguageKey and build and store a language only when the key is
 * absent. They then return whatever the cache holds for that key. Dead zones from
 * SnpsLanguageFactoryBasic and SnpsLanguageFactoryFromSnpRef are attached after construction and
 * before the language is stored.
 */
package com.torrorix.dwg.tools.language;

import com.torrorix.dwg.snpreference.language.SnpsLanguageFactoryFromSnpRef;
import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsLanguageCache;
import com.torrorix.language.SnpsLanguageKey;
import com.torrorix.language.SnpsSubLanguage;
import com.torrorix.language.factories.SnpsLanguageFactoryBasic;

import java.util.Collection;
import java.util.Vector;

/**
 * Cette classe permet de générer une instance de Language pour l'analyse des 
 * différentes API. 
 */
public class SnpsLanguageFactoryFromSnpsAPIs {
	
	/**
	 * Propriété qui permet de référencer les différentes ressources 
	 * d'internationalisation de la class courante.
	 */
	private static java.util.ResourceBundle reslangfact =
		java.util.ResourceBundle.getBundle(
			"com/torrorix/res/langfact");

	/**
	 * Literal name of the API language, not read from the bundle. getSnpsAPIsLanguage uses it both
	 * as the language name and as the only element of its cache key, so that key does not change
	 * with the bundle's locale. The bundle field reslangfact above is loaded by getBundle during
	 * class initialization, before every constant that reads it; a static initializer that named
	 * it above its declaration would not compile.
	 */
	private static final String LANGUAGE_SNPSAPI = "SnpsAPI";

	/** Nom du language par défaut avec les fonctions d'API */
	private static final String DEFAULT_LANGUAGE_WITH_SNPSAPI =
		reslangfact.getString("DEFAULT_LANGUAGE_WITH_SNPS_API");

	/**
	 * SHORT_ constants are the command names. createLangElt receives one as its action and passes
	 * it as both the first and second SnpsLangElt argument. Each one's text equals the first word
	 * of its FCT_ template; for example, OdiFileAppend opens FCT_FILE_APPEND.
	 */
	public static final String SHORT_FILE_APPEND = "OdiFileAppend";
	public static final String SHORT_FILE_COPY = "OdiFileCopy";
	public static final String SHORT_FILE_DELETE = "OdiFileDelete";
	public static final String SHORT_FILE_MOVE = "OdiFileMove";
	public static final String SHORT_FILE_WAIT = "OdiFileWait";
	public static final String SHORT_MKDIR = "OdiMkDir";
	public static final String SHORT_SQL_UNLOAD = "OdiSqlUnload";
	public static final String SHORT_OUT_FILE = "OdiOutFile";
	public static final String SHORT_PURGE_LOG = "OdiPurgeLog";
	public static final String SHORT_READ_MAIL = "OdiReadMail";
	public static final String SHORT_RESET_TABLE = "OdiReverseResetTable";
	public static final String SHORT_SET_METADATA = "OdiReverseSetMetaData";
	public static final String SHORT_SEND_MAIL = "OdiSendMail";
	public static final String SHORT_START_SCEN = "OdiStartScen";
	public static final String SHORT_UNZIP = "OdiUnZip";
	public static final String SHORT_ZIP = "OdiZip";
	public static final String SHORT_SLEEP = "OdiSleep";
	public static final String SHORT_ANT = "OdiAnt";
	
    //Import / Export
    public static final String SHORT_GENERATE_ALL_SCEN          = "OdiGenerateAllScen";
    /**
     * The scenario import and export names do not form a group of their own; they feed the
     * Torrorix objects group built by getElementsOfSnpsObjectTorrorixAPIsLanguage.
     */
    public static final String SHORT_EXPORT_SCEN                = "OdiExportScen";
    public static final String SHORT_IMPORT_SCEN                = "OdiImportScen";
	
    //SAP
    public static final String SHORT_SAP_SERVER = "OdiSAPALEServer";
    /**
     * Both SAP names go only into the SAP group, whose title SUB_LANGUAGE_SAP is a plain literal
     * rather than a resource lookup.
     */
    public static final String SHORT_SAP_CLIENT = "OdiSAPALEClient";
    
    
    /**
     * OdiBeep, OdiKillAgent, OdiPingAgent and OdiReinitializeSeq end up in the utilities group,
     * while OdiDeleteScen, OdiExportObject and OdiImportObject end up in the Torrorix objects
     * group.
     */
    public static final String SHORT_BEEP                  = "OdiBeep";
    public static final String SHORT_REFRESH_VAR           = "OdiRefreshVar";
    public static final String SHORT_KILL_AGENT            = "OdiKillAgent";
    public static final String SHORT_PING_AGENT            = "OdiPingAgent";
    public static final String SHORT_DELETE_SCEN           = "OdiDeleteScen";
    public static final String SHORT_REINITIALIZE_SEQ      = "OdiReinitializeSeq";
    public static final String SHORT_WAIT_FOR_CHILD_SESSION= "OdiWaitForChildSession";    
    public static final String SHORT_EXPORT_OBJECT          = "OdiExportObject";
    public static final String SHORT_IMPORT_OBJECT          = "OdiImportObject";
    
    public static final String SHORT_WAIT_FOR_DATA          = "OdiWaitForData";
    public static final String SHORT_WAIT_FOR_TABLE         = "OdiWaitForTable";
    public static final String SHORT_WAIT_FOR_LOG_DATA      = "OdiWaitForLogData";
    /**
     * OdiExportAllScen is placed in the Torrorix objects group, between the scenario export and
     * the object export.
     */
    public static final String SHORT_EXPORT_ALL_SCEN        = "OdiExportAllScen";
    public static final String SHORT_EXECUTE_WEB_SERVICE    = "OdiExecuteWebService";

    /**
     * OdiInvokeWebService is the first of the three elements in the Internet group.
     */
    public static final String SHORT_INVOKE_WEB_SERVICE 	= "OdiInvokeWebService";	

    /**
     * The two journal names feed only the data capture group, where they come before the wait
     * entries.
     */
    public static final String SHORT_RETRIEVE_JOURNAL_DATA  = "OdiRetrieveJournalData";
    public static final String SHORT_REFRESH_JOURNAL_COUNT  = "OdiRefreshJournalCount";
    /**
     * The master, work, log and environment export names close the Torrorix objects group in this
     * same order.
     */
    public static final String SHORT_EXPORT_MASTER			= "OdiExportMaster";
    public static final String SHORT_EXPORT_WORK			= "OdiExportWork";
    public static final String SHORT_EXPORT_LOG			  	= "OdiExportLog";
    public static final String SHORT_EXPORT_ENVIRONMENT_INFORMATION			= "OdiExportEnvironmentInformation";
    /**
     * OdiOSCommand and OdiDataQuality are the last two utilities, placed after the inline
     * SnpsUpdateAgentSchedule entry.
     */
    public static final String SHORT_OS_COMMAND     		= "OdiOSCommand";
    /**
     * OdiReverseGetMetaData is the third metadata element, after the reset-table and set-metadata
     * entries.
     */
    public static final String SHORT_GET_METADATA     		= "OdiReverseGetMetaData";    
    public static final String SHORT_DATA_QUALITY         	= "OdiDataQuality";

	//SOUS LANGUAGE
	/** Nom du langage ayant les manipulateurs de fichier. */
	public static final String SUB_LANGUAGE_FILE =
		reslangfact.getString("Fichiers");

	/** Nom du langage ayant les manipulateurs divers. */
	public static final String SUB_LANGUAGE_UTIL =
		reslangfact.getString("Utilitaires");

	/** Nom du langage ayant les manipulateurs Internet. */
	public static final String SUB_LANGUAGE_NET =
		reslangfact.getString("Internet");

	/** Nom du langage ayant les fonctions avec attente. */
	public static final String SUB_LANGUAGE_WAIT =
		reslangfact.getString("Fonctions_avec_attente");

    //SAP
    public static final String SUB_LANGUAGE_SAP = "SAP";

	/** Nom du langage ayant les fonctions de métadonnées. */
	public static final String SUB_LANGUAGE_METADATA =
		com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.SubLanguageMetadata");

	/** Nom du langage ayant les fonctions de gestion des objets Torrorix. */
	public static final String SUB_LANGUAGE_OBJ_TORRORIX =
		com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.SubLanguageTorrorixObjects");

	/** Nom du langage ayant les fonctions de gestion du data capture pour les CDC Torrorix. */	
	public static final String SUB_LANGUAGE_DATA_CAPTURE =
		com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.SubLanguageDataCapture");

	//FONCTION
	private static final String FCT_FILE_APPEND =
		"OdiFileAppend -FILE=$(file)s -TOFILE=$(dest_file)s "
			+ "[-OVERWRITE=$(yes|no)s] [-CASESENS=$(yes|no)s] [-HEADER=$(n)s] "
			+ "[-KEEP_FIRST_HEADER=$(yes|no)]";
	/**
	 * Each FCT_ template is given unchanged to createLangElt as the element's syntax text. Nothing
	 * in this class parses or checks it, so editing one only changes the text stored in its
	 * SnpsLangElt. Choices are written inside one $(...) placeholder separated by '|', as in
	 * $(yes|no)s.
	 */
	private static final String FCT_FILE_COPY =
		"OdiFileCopy -DIR=$(dir)s -FILE=$(file)s -TODIR=$(dest_dir)s "
			+ "-TOFILE=$(dest_file)s [-OVERWRITE=$(yes|no)s] "
			+ "[-RECURSE=$(yes|no)s] [-CASESENS=$(yes|no)s]";
	private static final String FCT_FILE_DELETE =
		"OdiFileDelete -DIR=$(dir)s | -FILE=$(file)s [-RECURSE=$(yes|no)s] "
			+ "[-CASESENS=$(yes|no)s] [-NOFILE_ERROR=$(yes|no)s]";
	private static final String FCT_FILE_MOVE =
		"OdiFileMove -DIR=$(dir)s -FILE=$(file)s -TODIR=$(dest_dir)s "
			+ "-TOFILE=$(dest_file)s [-OVERWRITE=$(yes|no)s] "
			+ "[-RECURSE=$(yes|no)s] [-CASESENS=$(yes|no)s]";
	/**
	 * The -ACTION placeholder lists five alternatives in one $(...) group. The template is stored
	 * unchanged for every group that lists OdiFileWait.
	 */
	private static final String FCT_FILE_WAIT =
		"OdiFileWait -ACTION=$(DELETE|COPY|MOVE|APPEND|ZIP)s -DIR=$(dir)s "
			+ "-PATTERN=$(pattern)s -TODIR=$(dest_dir)s -TOFILE=$(dest_file)s "
			+ "[-OVERWRITE=$(yes|no)s] [-CASESENS=$(yes|no)s] [-FILECOUNT=$(n)n] "
			+ "[-TIMEOUT=$(n)n] [-POLLINT=$(n)n] [-HEADER=$(n)n] [-KEEP_FIRST_HEADER=$(yes|no)s] "
			+ "[-NOFILE_ERROR=$(yes|no)s]";
	private static final String FCT_MKDIR = "OdiMkDir -DIR=$(dir)s ";
	/**
	 * The "\n" splits the template in two: the parameter line comes first and the $(sql_query)s
	 * body follows on its own line. FCT_OUT_FILE, FCT_SEND_MAIL and FCT_OS_COMMAND use the same
	 * shape.
	 */
	private static final String FCT_SQL_UNLOAD =
		"OdiSqlUnload -FILE=$(file_name)s -DRIVER=$(driver)s -URL=$(url)s"
			+ " -USER=$(user)s -PASS=$(encoded_pass)s [-FILE_FORMAT=$(file_format)s]"
			+ " [-FIELD_SEP=$(field_sep)s] [-ROW_SEP=$(row_sep)s]"
			+ " [-XROW_SEP=$(xrow_sep)s]"
			+ " [-DATE_FORMAT=$(date_format)s] [-CHARSET_ENCODING=$(encoding)s]"
			+ " [-XML_CHARSET_ENCODING=$(encoding)s] [-FETCH_SIZE=$(fetchSize)]\n"
			+ "$(sql_query)s";
	/**
	 * Here the body after the newline is $(text)s, and -APPEND is a bare flag with no placeholder.
	 */
	private static final String FCT_OUT_FILE =
		"OdiOutFile -FILE=$(file_name)s [-APPEND] [-CHARSET_ENCODING=$(encoding)s] [-ROW_SEP=$(row_separator)s]"
			+ "\n$(text)s";
	private static final String FCT_PURGE_LOG =
		"OdiPurgeLog [-FROMDATE=$(fromdate)s] [-TODATE=$(todate)s] [-CONTEXT_CODE=$(context_code)s]"
			+ " [-AGENT_NAME=$(agent_name)s] [-SESSION_STATUS=$(D|E|M)s]"
			+ " [-USER_NAME=$(user_name)s] [-SESSION_NAME=$(session_name)s]"
			+ " [-PURGE_REPORTS=$(0|1)n]";
	private static final String FCT_READ_MAIL =
		"OdiReadMail -MAILHOST=$(mail_host)s -USER=$(mail_user)s"
			+ " -PASS=$(mail_user_password)s -FOLDER=$(folder_path)s [-PROTOCOL=$(pop3|imap)s]"
			+ " [-FOLDER_OPT=$(none|sender|subject)s] [-KEEP=$(no|yes)s] [-EXTRACT_MSG=$(yes|no)s]"
			+ " [-EXTRACT_ATT=$(yes|no)s] [-MSG_PRF=$(my_prefix)s] [-ATT_PRF=$(my_prefix)s]"
			+ " [-USE_UCASE=$(no|yes)s] [-NOMAIL_ERROR=$(no|yes)s] [-TIMEOUT=$(timeout)n] "
			+ " [-POLLINT=$(pollint)n] [-MAX_MSG=$(max_msg)n] [-SUBJECT=$(subject_filter)s]"
			+ " [-SENDER=$(sender_filter)s] [-TO=$(to_filter)s] [-CC=$(cc_filter)s]"
			+ " [-BCC=$(bcc_filter)s]";
	/**
	 * The three reverse templates each take one required -MODEL placeholder with the n suffix, the
	 * same suffix carried by -DELAY in FCT_SLEEP and by the -TIMEOUT placeholders of several other
	 * templates.
	 */
	private static final String FCT_RESET_TABLE =
		"OdiReverseResetTable -MODEL=$(model_id)n";

	private static final String FCT_SET_METADATA =
		"OdiReverseSetMetaData -MODEL=$(model_id)n";
    
	private static final String FCT_GET_METADATA =
		"OdiReverseGetMetaData -MODEL=$(model_id)n";	

	/**
	 * -TO, -CC and -BCC share the $(address_list)s placeholder, and the message body follows the
	 * newline, as in FCT_SQL_UNLOAD.
	 */
	private static final String FCT_SEND_MAIL =
		"OdiSendMail -MAILHOST=$(mail_host)s -FROM=$(from_user)s -TO=$(address_list)s"
			+ " [-CC=$(address_list)s] [-BCC=$(address_list)s] [-SUBJECT=$(subject)s]"
			+ " [*-ATTACH=$(file_path)s]\n$(message_body)s";
	/**
	 * The last bracketed part opens with '*' and builds the parameter name from two placeholders
	 * joined by a dot. FCT_SEND_MAIL and FCT_ANT also use the '[*-' opening.
	 */
	private static final String FCT_START_SCEN =
		"OdiStartScen -SCEN_NAME=$(scenario)s [-SCEN_VERSION=$(version|-1)s]"
			+ " [-CONTEXT=$(context)s] [-LOG_LEVEL=$(log_level)s] "
			+ " [-AGENT_CODE=$(logical_agent_code)s] [-SYNC_MODE=$(1|2)n]"
			+ " [-ODI_USER=$(user OracleDI)s] [-ODI_PASS=$(password OracleDI)s]"
			+ " [-SESSION_NAME=$(Session Name)s]"
			+ " [-KEYWORDS=$(Keywords)s]"
			+ " [*-$(PROJECT_CODE)s.$(VARIABLE)s=$(var_value)s]";
	private static final String FCT_UNZIP =
		"OdiUnZip -FILE=$(file)s -TODIR=$(dest_dir)s [-OVERWRITE=$(yes|no)s]";
	private static final String FCT_ZIP =
		"OdiZip -DIR=$(dir)s -FILE=$(file)s -TOFILE=$(dest_file)s "
			+ "[-OVERWRITE=$(yes|no)s] [-RECURSE=$(yes|no)s] [-CASESENS=$(yes|no)s]";
	/**
	 * Shortest template in the class: one required -DELAY placeholder and nothing optional.
	 */
	private static final String FCT_SLEEP = "OdiSleep -DELAY=$(n)n";
	private static final String FCT_ANT =
		"OdiAnt -BUILDFILE=$(file)s -LOGFILE=$(file)s [-TARGET=$(target)s]"
                + " [*-D$(property name)s=$(property value)s] [-PROJECTHELP] [-HELP] [-VERSION] [-QUIET]"
                + " [-VERBOSE] [-DEBUG] [-EMACS] [-LOGGER=$(classname)s] [-LISTENER=$(classname)s]"
                + " [-FIND=$(file)s]";

    /**
     * Every parameter here is bracketed. The last concatenated piece only adds a trailing space to
     * the stored text.
     */
    private static final String FCT_GENERATE_ALL_SCEN =
        "OdiGenerateAllScen"
            + " [-PROJECT=$(Project_id)n] [-FOLDER=$(Folder_id)n]"
            + " [-MODE=$(REPLACE|CREATE)s] [-GRPMARKER=<marker_group_code> -MARKER=<marker_code>]"
            + " ";
    /**
     * The optional tail from -FORCE_OVERWRITE to -JAVA_CHARSET is repeated word for word in
     * FCT_EXPORT_OBJECT. They are separate literals, so a change to one does not reach the other.
     */
    private static final String FCT_EXPORT_SCEN =
        "OdiExportScen -SCEN_NAME=$(ScenName)s -SCEN_VERSION=$(ScenVersion)s -FILE_NAME=$(FileName)s"
            + " [-FORCE_OVERWRITE=$(yes|no)s]"
            + " [-RECURSIVE_EXPORT=$(yes|no)n]"
            + " [-XML_VERSION=$(1.0)s] [-XML_CHARSET=$(xxxx)s]"
            + " [-JAVA_CHARSET=$(xxxx)s]";
    /**
     * The four -IMPORT_MODE choices are the same as in FCT_IMPORT_OBJECT, but the two are written
     * out separately.
     */
    private static final String FCT_IMPORT_SCEN =
        "OdiImportScen -FILE_NAME=$(FileName)s"
        + " [-IMPORT_MODE=$(DUPLICATION | SYNONYM_INSERT | SYNONYM_UPDATE | SYNONYM_INSERT_UPDATE)s]"
        + " [-IMPORT_SCHEDULE=$(yes|no)s]"
        ;

    private static final String FCT_BEEP = "OdiBeep [-FILE=$(file)s]";
    private static final String FCT_REFRESH_VAR =
            "OdiRefreshVar -VARIABLE=$(PROJECT_CODE|GLOBAL>.<var_name)s "
        + " [-CONTEXT=$(context)s] [-LOG_LEVEL=$(loglevel)s]"
        + " [-AGENT_CODE=$(logical_agent_code)s]"
    ;
    private static final String FCT_KILL_AGENT = "OdiKillAgent -PORT=$(ip_port)s";
    private static final String FCT_PING_AGENT = "OdiPingAgent -AGENT_NAME=$(agent_name)s";
    private static final String FCT_DELETE_SCEN =
    		"OdiDeleteScen -SCEN_NAME=$(scen_name)s -SCEN_VERSION=$(xxx)s";
    private static final String FCT_REINITIALIZE_SEQ =
            "OdiReinitializeSeq -SEQ_NAME=$(seq_name)s -CONTEXT=$(context)" +
            " -STD_POS=$(std_pos)s";
    /**
     * Every parameter of this template is bracketed, so the command word alone matches the stored
     * syntax shape.
     */
    private static final String FCT_WAIT_FOR_CHILD_SESSION =
            "OdiWaitForChildSession" +
            " [-PARENT_SESS_NO=$(parent_sess_nunmber)s]" +
            " [-POLL_INT=$(polling_interval)s]" +
            " [-SESSION_NAME_FILTER=$(session_name_filter)s]" +
            " [-SESSION_KEYWORDS=$(session_keywords)s]" +
            " [-MAX_CHILD_ERROR=$(ALL|nbOfError)s]";

    /**
     * It has the same optional tail as FCT_EXPORT_SCEN, but -CLASS_NAME and -I_OBJECT replace the
     * scenario name and version.
     */
    private static final String FCT_EXPORT_OBJECT =
        "OdiExportObject -CLASS_NAME=$(class_name)s -I_OBJECT=$(I_Object)s -FILE_NAME=$(FileName)s"
            + " [-FORCE_OVERWRITE=$(yes|no)s]"
            + " [-RECURSIVE_EXPORT=$(yes|no)n]"
            + " [-XML_VERSION=$(1.0)s] [-XML_CHARSET=$(xxxx)s]"
            + " [-JAVA_CHARSET=$(xxxx)s]";
    private static final String FCT_IMPORT_OBJECT =
        "OdiImportObject -FILE_NAME=$(FileName)s"
        + " [-WORK_REP_NAME=$(workRepositoryName)s]"
        + " [-IMPORT_MODE=$(DUPLICATION | SYNONYM_INSERT | SYNONYM_UPDATE | SYNONYM_INSERT_UPDATE)s]"
        ;

	//FONCTIONS AVEC ATTENTE
	private static final String FCT_WAIT_FOR_DATA =
		    "OdiWaitForData -CONTEXT=$(context)s -LSCHEMA=$(LSchema)s -TABLE_NAME=$(tableName)s" +
		    " [-OBJECT_TYPE=$(list of object types)s]" +
			" -RESUME_KEY_VARIABLE=$(resumeKeyVariable)s -RESUME_KEY_COL=$(resumeKeyCol)s" +
		    "[-TIMEOUT=$(timeout)s] [-POLLINT=$(pollInt)s] [-GLOBAL_ROWCOUNT=$(globalRowCount)s]" +
		    " [-UNIT_ROWCOUNT=$(unitRowCount)s] [-SQLFILTER=$(SQLFilter)s]" +
			" [-RESUME_KEY_OPERATOR=$(resumeKeyOperator)s] [-TIMEOUT_WITH_ROWS_OK=$(yes|no)s]" +
		    " [-INCREMENT_DETECTION=$(yes|no)s] [-INCREMENT_MODE=$(MEMORY|PERSISTENT|INSERT)s]" +
		    " [-INCREMENT_SEQUENCE_NAME=$(incrementSequenceName)s]";
	
	/**
	 * FCT_WAIT_FOR_TABLE and FCT_WAIT_FOR_LOG_DATA start with the same three required parameters
	 * as FCT_WAIT_FOR_DATA. The log-data one adds a required -SUBSCRIBER_NAME placed between
	 * optional parts.
	 */
	private static final String FCT_WAIT_FOR_TABLE = 
		    "OdiWaitForTable -CONTEXT=$(context)s -LSCHEMA=$(LSchema)s -TABLE_NAME=$(tableName)s" +
		    " [-TIMEOUT=$(timeout)s] [-POLLINT=$(pollInt)s] [-GLOBAL_ROWCOUNT=$(globalRowCount)s]" +
		    " [-TIMEOUT_WITH_ROWS_OK=$(yes|no)s]";
	
	private static final String FCT_WAIT_FOR_LOG_DATA = 
		    "OdiWaitForLogData -CONTEXT=$(context)s -LSCHEMA=$(LSchema)s -TABLE_NAME=$(tableName)s" +
		    " [-TIMEOUT=$(timeout)s] [-POLLINT=$(pollInt)s] [-GLOBAL_ROWCOUNT=$(globalRowCount)s]" +
		    " [-UNIT_ROWCOUNT=$(unitRowCount)s] -SUBSCRIBER_NAME=$(subscriberName)s" +
		    " [-OPTIMIZED_WAIT=$(yes|no|AUTO)s] [-TIMEOUT_WITH_ROWS_OK=$(yes|no)s]";
	
    private static final String FCT_EXPORT_ALL_SCEN =
        "OdiExportAllScen -TODIR=$(toDir)s" +
        " [-FORCE_OVERWRITE=$(yes|no)s]" +
        " [-FROM_PROJECT=$(I_Project)s]" +
        " [-FROM_FOLDER=$(I_Folder)s]" +
        " [-FROM_PACKAGE=$(I_Package)s]" +
        " [-FORCE_OVERWRITE=$(yes|no)s]" +
        " [-RECURSIVE_EXPORT=$(yes|no)n]" +
        " [-XML_VERSION=$(1.0)s]" +
        " [-XML_CHARSET=$(xxxx)s]" +
        " [-JAVA_CHARSET=$(xxxx)s]";
    
    private static final String FCT_EXECUTE_WEB_SERVICE = 
		    "OdiExecuteWebService -URL=$(url)s -PORT=$(port)s" +
		    " -METHOD=$(method)s [-INPUT_PARAMS=$(inputParams)s] [-OUT_PARAMS=$(outputParams)s]" +
		    " -FILE_MODE=$(NO_FILE|NEW_FILE|APPEND)s [-FILE=$(file)s]" +
		    " [-JAVA_CHARSET=$(xxx)s] [-XML_CHARSET=$(xxx)s]";

	/**
	 * Here the body after the newline is itself bracketed. -RESPONSE_FILE with its two encodings
	 * shares one pair of brackets, and so do -HTTP_USER and -HTTP_PASS.
	 */
	private static final String FCT_INVOKE_WEB_SERVICE =
			"OdiInvokeWebService -URL=$(url)s -PORT_TYPE=$(port)s -OPERATION=$(operation)s" +
			" [-REQUEST_FILE=$(file)s] [-RESPONSE_MODE=$(NO_FILE|NEW_FILE|FILE_APPEND)s]" +
			" [-RESPONSE_FILE=$(file)s -RESPONSE_XML_ENCODING=$(xmlEncoding)s " +
			"-RESPONSE_FILE_CHARSET=$(javaCharset)s] [-HTTP_USER=$(user)s -HTTP_PASS=$(password)s] [-TIMEOUT=$(timeout)n] \n[$(xmlRequest)s]";

    /**
     * The retrieve and refresh journal templates have the same five parameters in the same order;
     * only the command word differs.
     */
    private static final String FCT_RETRIEVE_JOURNAL_DATA = 
        "OdiRetrieveJournalData -LSCHEMA=$(LSchema)s -TABLE_NAME=$(tableName)s -SUBSCRIBER_NAME=$(subscriberName)s" +
        " [-CONTEXT=$(context)s] [-MAX_JRN_DATE=$(maxJrnDate)s]";   

    private static final String FCT_REFRESH_JOURNAL_COUNT = 
        "OdiRefreshJournalCount -LSCHEMA=$(LSchema)s -TABLE_NAME=$(tableName)s -SUBSCRIBER_NAME=$(subscriberName)s" +
        " [-CONTEXT=$(context)s] [-MAX_JRN_DATE=$(maxJrnDate)s]";

    private static final String FCT_LOCK_JOURNAL_ENTRIES = 
        "OdiLockJournalEntries -LSCHEMA=$(LSchema)s -TABLE_NAME=$(tableName)s -SUBSCRIBER_NAME=$(subscriberName)s" +
        " [-CONTEXT=$(context)s] [-MAX_JRN_DATE=$(maxJrnDate)s]";
        
    private static final String FCT_CLEANUP_JOURNAL_ENTRIES = 
        "OdiCleanupJournalEntries -LSCHEMA=$(LSchema)s -TABLE_NAME=$(table_name)s -SUBSCRIBER_NAME=$(subscriber_name)s" +
        " [-CONTEXT=$(context)s] [-MAX_JRN_DATE=$(max_jrn_date)s]";

    /**
     * -TODIR is the only required parameter in the master, work and log export templates;
     * everything after it is bracketed.
     */
    private static final String FCT_EXPORT_MASTER = 
            "OdiExportMaster -TODIR=$(toDir)s [-ZIPFILE_NAME=$(zipFileName)s]" +
            " [-EXPORT_SOLUTIONS=$(yes|no)s] [-EXPORT_VERSIONS=$(yes|no)s]" +
            " [-XML_CHARSET=$(xxxx)s] [-JAVA_CHARSET=$(xxxx)s]";

        private static final String FCT_EXPORT_WORK = 
            "OdiExportWork -TODIR=$(toDir)s [-ZIPFILE_NAME=$(zipFileName)s]" +
            " [-XML_CHARSET=$(xxxx)s] [-JAVA_CHARSET=$(xxxx)s]";

        private static final String FCT_EXPORT_LOG = 
            "OdiExportLog -TODIR=$(toDir)s [-ZIPFILE_NAME=$(zipFileName)s]" +
            " [-XML_CHARSET=$(xxxx)s]" +
            " [-JAVA_CHARSET=$(xxxx)s]" +
            " [-FROMDATE=$(xxx)s]" +
            " [-TODATE=$(xxx)s]" +
            " [-AGENT=$(xxx)s]" +
            " [-CONTEXT=$(xxx)s]" +
            " [-STATUS=$(xxx)s]" +
            " [-USER_FILTER=$(xxx)s]" +
            " [-SESS_NAME=$(xxx)s]";
        
        private static final String FCT_EXPORT_ENVIRONMENT_INFORMATION = 
            "OdiExportEnvironmentInformation -TODIR=$(toDir)s " +
            " -FILE_NAME=$(snps_tech_inf.csv)s [CHARSET=$(xxxx)s]" +
            " [-SNP_INFO_REC_CODE=$(xxxx)s]" +
            " [-MASTER_REC_CODE=$(xxxx)s]" +
            " [-WORK_REC_CODE=$(xxxx)s]" +
            " [-AGENT_REC_CODE=$(xxxx)s]" +
            " [-TECHNO_REC_CODE=$(xxxx)s]" +
            " [-RECORD_SEPARATOR_HEXA=$(xxxx)s]" +
            " [-FIELD_SEPARATOR_HEXA=$(xxxx)s]" +
            " [-TEXT_SEPARATOR_HEXA=$(xxxx)s]";
        
    /**
     * Every option is bracketed, and the command text follows the newline as the template body.
     */
    private static final String FCT_OS_COMMAND = 
            "OdiOSCommand" +
            " [-OUT_FILE=$(stdout_file)s]" +
            " [-ERR_FILE=$(stderr_file)s]" +
            " [-FILE_APPEND=$(yes|no)s]" +
            " [-WORKING_DIR=$(workingdir)s]" +
            " [-SYNCHRONOUS=$(yes|no)s]" +
            "\n$(commandText)s";

    /**
     * -BATCH_FILE is required. The -OUT_FILE, -ERR_FILE and -SYNCHRONOUS options use the same
     * names as in FCT_OS_COMMAND.
     */
    private static final String FCT_DATA_QUALITY =
    		"OdiDataQuality" +
    		" -BATCH_FILE=$(batch_file)s"+
    		" [-OUT_FILE=$(stdout_file)s]" +
    		" [-ERR_FILE=$(stderr_file)s]" +
    		" [-SYNCHRONOUS=$(yes|no)s]";
    
    
	/** Constante de paramètre PoolKey (référence au pool de connexion)*/
	private static String PARAM_POOL_KEY								= "-POOL_KEY";
	
	/** Constante de paramètre de Max Connexion (connexion maximum)*/
	private static String PARAM_MAX_CONNECTIONS							= "-MAX_CONNECTIONS";

	/** Constante de paramètre CLIENT */
	private static String PARAM_CLIENT									= "-CLIENT";
	
	/** Constante de paramètre USER */
	private static String PARAM_USER									= "-USER";

	/** Constante de paramètre PASSWORD */
	private static String PARAM_PASSWORD									= "-ENCODED_PASSWORD";
	
	/** Constante de paramètre LANGUAGE */
	private static String PARAM_LANG									= "-LANG";
	
	/** Constante de paramètre GATEWAYHOST */
	private static String PARAM_GATEWAYHOST								= "-GATEWAYHOST";

	/** Constante de paramètre SYSTEMNR */
	private static String PARAM_SYSTEMNR									= "-SYSTEMNR";
	
	/** Constante de paramètre GATEWAYNAME */
	private static String PARAM_GATEWAYNAME								= "-GATEWAYNAME";
	
	/** Constante de paramètre PROGRAMID */
	private static String PARAM_PROGRAMID								= "-PROGRAMID";
	
	/** Constante de paramètre TRACE */
	private static String PARAM_TRACE									= "-TRACE";
	
    /**
     * The server template has seven required parameters before its bracketed tail: user, encoded
     * password, gateway host, system number, gateway name, program id and directory.
     */
    private static final String FCT_SAP_SERVER =
        "OdiSAPALEServer -USER=$(UserName)s -ENCODED_PASSWORD=$(password)s -GATEWAYHOST=$(gatewayhost)s -SYSTEMNR=$(SYSTEMNR)s -GATEWAYNAME=$(gatewayname)s -PROGRAMID=$(programid)s -DIR=$(DirName)s" +
        " [-TIMEOUT=$(n)n] [-POOL_KEY=$(ODI|pool_key)s] [-LANGUAGE=$(EN|Language)s] [-CLIENT=$(001|Client)s] [-MAX_CONNECTIONS=$(3|n)n] [-INTERREQUESTTIMEOUT=$(n)n] [-MAXREQUEST=$(n)n] [-TRACE=$(no|yes)s]";
    /**
     * The client template has four required parameters. Directory, file, move and delete options
     * are optional here, and the pool, language, client, connection and trace options appear in
     * both SAP templates.
     */
    private static final String FCT_SAP_CLIENT =
        "OdiSAPALEClient -USER=$(UserName)s -ENCODED_PASSWORD=$(password)s -GATEWAYHOST=$(gatewayhost)s -SYSTEMNR=$(SYSTEMNR)s" +
        " [-DIR=$(SourceDirName)s] [-FILE=$(FileName)s] [-CASESENS=$(yes|no)s] [-MOVEDIR=$(DirNameToMove)s] [-DELETE=$(yes|no)s]" +        
        " [-POOL_KEY=$(ODI|pool_key)s] [-LANGUAGE=$(EN|language)s] [-CLIENT=$(001|client)s] [-MAX_CONNECTIONS=$(3|n)n] [-TRACE=$(no|yes)s]";


	//DESCRIPTION
	private static final String DSC_FILE_APPEND =
		reslangfact.getString("Concat00e9ner_un_ou_n_fichier");
		
	/**
	 * Each DSC_ value is looked up once, during class initialization, using the key string exactly
	 * as written; keys are not derived from constant names. For reslangfact lookups,
	 * java.util.ResourceBundle throws MissingResourceException on a missing key. That aborts class
	 * initialization with ExceptionInInitializerError, and later uses of the class then fail with
	 * NoClassDefFoundError.
	 */
	private static final String DSC_FILE_COPY =
		reslangfact.getString("Copier_un_ou_n_fichiers.");

	private static final String DSC_FILE_DELETE =
		reslangfact.getString("D00e9truire_un_ou_n_fichiers.");

	private static final String DSC_FILE_MOVE =
		reslangfact.getString("D00e9placer_un_ou_n_fichiers.");

	private static final String DSC_FILE_WAIT =
		reslangfact.getString("Attendre_un_ou_plusieurs_f");

	private static final String DSC_MKDIR =
		reslangfact.getString("Cr00e9er_un_r00e9pertoire_ou_un_");

	private static final String DSC_SQL_UNLOAD =
		reslangfact.getString("Permet_de_g00e9n00e9rer_un_fichi1");

	private static final String DSC_OUT_FILE =
		reslangfact.getString("Permet_de_g00e9n00e9rer_un_fichi");

	private static final String DSC_PURGE_LOG =
		reslangfact.getString("Purger_le_journal_entre_de");

	private static final String DSC_READ_MAIL =
		reslangfact.getString("R00e9ception_des_messages.");

	private static final String DSC_RESET_TABLE =
		reslangfact.getString("R00e9-initialiser_les_tables_");

	private static final String DSC_SET_METADATA =
		reslangfact.getString("API_de_reverse_personnalis");
        
   /**
    * The bundle key here is spelled like the field name, as are most reslangfact keys from this
    * point on.
    */
   private static final String DSC_GET_METADATA =
       reslangfact.getString("DSC_GET_METADATA");        

	private static final String DSC_SEND_MAIL =
		reslangfact.getString("Emettre_un_message.");

	private static final String DSC_START_SCEN =
		reslangfact.getString("D00e9marre_un_sc00e9nario.");

	private static final String DSC_UNZIP =
		reslangfact.getString("D00e9compresser_un_fichier_Zi");

	private static final String DSC_ZIP =
		reslangfact.getString("Compresser_un_ou_n_fichier");

	private static final String DSC_SLEEP =
		reslangfact.getString("Attendre.");

	private static final String DSC_ANT =
		reslangfact.getString("Ex00e9cuter_un_projet_Ant.");

    /**
     * Looks up DSC_GENERATE_SCEN, not DSC_GENERATE_ALL_SCEN. The bundle must contain the key
     * string, whatever the field is called.
     */
    private static final String DSC_GENERATE_ALL_SCEN =
        reslangfact.getString("DSC_GENERATE_SCEN");

    private static final String DSC_EXPORT_SCEN =
        reslangfact.getString("DSC_EXPORT_SCEN");

    private static final String DSC_IMPORT_SCEN =
        reslangfact.getString("DSC_IMPORT_SCEN");        
    
    private static final String DSC_SAP_SERVER =
        reslangfact.getString("DSC_SAP_SERVER");

    private static final String DSC_SAP_CLIENT =
        reslangfact.getString("DSC_SAP_CLIENT");

    private static final String DSC_BEEP =
        reslangfact.getString("DSC_BEEP");
    private static final String DSC_REFRESH_VAR =
            reslangfact.getString("DSC_REFRESH_VAR");
    private static final String DSC_KILL_AGENT =
            reslangfact.getString("DSC_KILL_AGENT");
    private static final String DSC_PING_AGENT =
            reslangfact.getString("DSC_PING_AGENT");
	private static final String DSC_DELETE_SCEN =
			reslangfact.getString("DSC_DELETE_SCEN");
    private static final String DSC_REINITIALIZE_SEQ = 
            reslangfact.getString("DSC_REINITIALIZE_SEQ");
    private static final String DSC_WAIT_FOR_CHILD_SESSION =
            reslangfact.getString("DSC_WAIT_FOR_CHILD_SESSION");
    private static final String DSC_EXPORT_OBJECT =
            reslangfact.getString("DSC_EXPORT_OBJECT");
   /**
    * From here, several descriptions come from com.torrorix.res.SnpResLangFact instead of
    * reslangfact, with keys prefixed by the class name. A new entry must go into whichever source
    * its field reads.
    */
   private static final String DSC_EXPORT_MASTER =
           com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.DSC_EXPORT_MASTER");
   
   private static final String DSC_EXPORT_WORK =
           com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.DSC_EXPORT_WORK");
   
   private static final String DSC_EXPORT_LOG =
           com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.DSC_EXPORT_LOG");
   private static final String DSC_EXPORT_ENVIRONMENT_INFORMATION =
	           com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.DSC_EXPORT_ENVIRONMENT_INFORMATION");
   
    private static final String DSC_IMPORT_OBJECT =
            reslangfact.getString("DSC_IMPORT_OBJECT");
   
	//FONCTIONS AVEC ATTENTE
   private static final String DSC_WAIT_FOR_DATA =
           reslangfact.getString("DSC_WAIT_FOR_DATA");
   
   private static final String DSC_WAIT_FOR_TABLE =
           reslangfact.getString("DSC_WAIT_FOR_TABLE");
   
   private static final String DSC_WAIT_FOR_LOG_DATA =
           reslangfact.getString("DSC_WAIT_FOR_LOG_DATA");

   private static final String DSC_EXPORT_ALL_SCEN =
       reslangfact.getString("DSC_EXPORT_ALL_SCEN");
   
   private static final String DSC_EXECUTE_WEB_SERVICE =
           com.torrorix.res.SnpResLangFact.getString("DSC_EXECUTE_WEBSERVICE");
           
   /**
    * Unlike the prefixed SnpResLangFact keys around it, this lookup uses a bare key without the
    * class-name prefix.
    */
   private static final String DSC_INVOKE_WEB_SERVICE =
			com.torrorix.res.SnpResLangFact.getString("DSC_INVOKE_WEB_SERVICE");

   private static final String DSC_RETRIEVE_JOURNAL_DATA =
			com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.DescGetJournalCommand");

   private static final String DSC_REFRESH_JOURNAL_COUNT =
			com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.DescRefreshJournalIndex");
   
   private static final String DSC_LOCK_JOURNAL_ENTRIES =
			com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.DescLockJournalEntries");
           
   private static final String DSC_CLEANUP_JOURNAL_ENTRIES =
			com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.DescCleanupJournalEntries");
   
   private static final String DSC_OS_COMMAND =
	   com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.DescOSCommand");

   private static final String DSC_DATA_QUALITY =
	   com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.DSC_DATA_QUALITY");
   
	/**
	 * Creation d'une association action/elt language
	 * 
	 * @param action Action a referencer.
	 * @param fonction Syntaxe de la fonction.
	 * @param description Description de cette fonction.
	 * @return L'element de SnpLanguage
	 */
    private static SnpsLangElt createLangElt(
        String action,
        String fonction,
        String description) {
        // Passes the action as both the first and second SnpsLangElt argument and fixes the five
        // trailing flags. As a result, every element built in this class differs from the others
        // only in name, syntax text and description. A command that needs other flag values must
        // be constructed directly rather than through this helper.
        return new SnpsLangElt(
            action,
            action,
            fonction,
            description,
            false,
            true,
            true,
            true,
            true);
    }

    /**
     * Convenience overload with no start or end marker; both pass on as null.
     */
    public static SnpsLanguage getDefaultLanguage() {
        // The separator literal has 30 characters. In Java source, \\ yields one backslash, \" one
        // double quote, and \t, \r, \n a tab, carriage return and line feed. It also holds a space
        // but no letter, digit or underscore. The same literal appears again in both language
        // constructors; each copy is separate.
        return getDefaultLanguage(",()+*-/$|<>;!=&{}`\\^%.#:\"' \t\r\n", null, null);
    }

    /**
     * Builds the language named by the DEFAULT_LANGUAGE_WITH_SNPSAPI bundle entry, or fetches it
     * from SnpsLanguageCache. The key array is the name followed by the three arguments, so each
     * separator and marker combination yields its own array. With the no-argument overload that
     * array is {name, separator literal, null, null}.
     */
    public static SnpsLanguage getDefaultLanguage(String pWordSep, String pStart, String pEnd) {
        SnpsLanguageKey tkey =
            new SnpsLanguageKey(new String[] { DEFAULT_LANGUAGE_WITH_SNPSAPI, pWordSep, pStart, pEnd });
        // Construction and caching run only when the key is missing. Otherwise the method goes
        // straight to the cache read at the end.
        if (!SnpsLanguageCache.contains(tkey)) {
            // The default language gets an empty sub-language array, the fixed separator literal
            // and empty strings as its last two arguments. pWordSep, pStart and pEnd reach only
            // the key and getAllDeadZones.
            SnpsLanguage tlang =
                new SnpsLanguage(
                    DEFAULT_LANGUAGE_WITH_SNPSAPI,
                    "",
                    true,
                    new SnpsSubLanguage[0],
                    true,
                    true,
                    null,
                    ",()+*-/$|<>;!=&{}`\\^%.#:\"' \t\r\n",
                    "",
                    ""
                );
            // The collection returned by getAllDeadZones is grown in place with addAll and add
            // before it is handed to setDeadZones, so it must support both operations.
            Collection tdeadZones =
                SnpsLanguageFactoryBasic.getAllDeadZones(pWordSep, pStart, pEnd, tlang);
            tdeadZones.addAll(SnpsLanguageFactoryFromSnpRef.getDeadZones());
            tdeadZones.add(
                SnpsLanguageFactoryBasic.getCommentDeadZone(
                    "/*",
                    "*/",
                    SnpsLanguageFactoryBasic.getCommentLanguage()));
            // Dead zones are attached before the language goes into the cache, so no caller can
            // obtain it through this method without them.
            tlang.setDeadZones(tdeadZones);
            SnpsLanguageCache.addLanguage(tkey, tlang);
        }
        // Returns the cached instance for the key rather than the local variable, so the first
        // call and every later call get their result the same way.
        return SnpsLanguageCache.getLanguage(tkey);
    }

	/**
	 * Elements du langage d'API de fichier.
	 * 
	 * @return Les elements du langage d'API de fichier.
	 * @throws SecurityException Erreur de sécurité.
	 */
    private static SnpsLangElt[] getElementsOfSnpsFileAPIsLanguage()
        throws SecurityException {
        // Ten file elements, with OdiFileWait last. SecurityException is an unchecked exception,
        // so this throws clause, like the one on each other element builder, does not force
        // callers to catch it.
        SnpsLangElt[] tresult =
            {
                createLangElt(SHORT_OUT_FILE, FCT_OUT_FILE, DSC_OUT_FILE),
                createLangElt(SHORT_SQL_UNLOAD, FCT_SQL_UNLOAD, DSC_SQL_UNLOAD),
                createLangElt(SHORT_MKDIR, FCT_MKDIR, DSC_MKDIR),
                createLangElt(SHORT_ZIP, FCT_ZIP, DSC_ZIP),
                createLangElt(SHORT_UNZIP, FCT_UNZIP, DSC_UNZIP),
                createLangElt(SHORT_FILE_COPY, FCT_FILE_COPY, DSC_FILE_COPY),
                createLangElt(SHORT_FILE_MOVE, FCT_FILE_MOVE, DSC_FILE_MOVE),
                createLangElt(SHORT_FILE_DELETE, FCT_FILE_DELETE, DSC_FILE_DELETE),
                createLangElt(SHORT_FILE_APPEND, FCT_FILE_APPEND, DSC_FILE_APPEND),
                createLangElt(SHORT_FILE_WAIT, FCT_FILE_WAIT, DSC_FILE_WAIT)};
        return tresult;
    }

	/**
	 * Elements du langage d'API d'Internet.
	 * 
	 * @return Les elements du langage d'API d'Internet.
	 * @throws SecurityException Erreur de sécurité.
	 */
    private static SnpsLangElt[] getElementsOfSnpsInternetAPIsLanguage()
        throws SecurityException {
        // Three Internet elements: invoke web service, read mail and send mail, in that order.
        SnpsLangElt[] tresult =
            {
                createLangElt(
                    SHORT_INVOKE_WEB_SERVICE,
                    FCT_INVOKE_WEB_SERVICE,
                    DSC_INVOKE_WEB_SERVICE),
                createLangElt(
                    SHORT_READ_MAIL,
                    FCT_READ_MAIL,
                    DSC_READ_MAIL),
                createLangElt(
                    SHORT_SEND_MAIL,
                    FCT_SEND_MAIL,
                    DSC_SEND_MAIL)};
        return tresult;
    }

	/**
	 * Elements du langage d'API SAP.
	 * 
	 * @return Les elements du langage d'API Sap.
	 * @throws SecurityException Erreur de sécurité.
	 */
    private static SnpsLangElt[] getElementsOfSnpsSAPALEAPIsLanguage()
        throws SecurityException {
        // Two SAP elements, server then client. Neither appears in any other group.
        SnpsLangElt[] tresult =
            {
                createLangElt(
                    SHORT_SAP_SERVER,
                    FCT_SAP_SERVER,
                    DSC_SAP_SERVER),
                createLangElt(
                    SHORT_SAP_CLIENT,
                    FCT_SAP_CLIENT,
                    DSC_SAP_CLIENT)};
        return tresult;
    }

	/**
	 * Elements du langage d'API d'utilitaires.
	 * 
	 * @return Les elements du langage d'API d'utilitaires.
	 * @throws SecurityException Erreur de sécurité.
	 */
    private static SnpsLangElt[] getElementsOfSnpsUtilitiesAPIsLanguage()
        throws SecurityException {
        // Ten utility elements. The eighth, SnpsUpdateAgentSchedule, is the only element in the
        // class whose name and syntax are inline literals rather than SHORT_ and FCT_ constants,
        // and the only one without the Odi prefix. Its description comes from SnpResLangFact.
        SnpsLangElt[] tresult =
            {
                createLangElt(
                    SHORT_START_SCEN,
                    FCT_START_SCEN,
                    DSC_START_SCEN),
                createLangElt(
                    SHORT_PURGE_LOG,
                    FCT_PURGE_LOG,
                    DSC_PURGE_LOG),
                createLangElt(
                    SHORT_PING_AGENT,
                    FCT_PING_AGENT,
                    DSC_PING_AGENT),
                createLangElt(
                    SHORT_KILL_AGENT,
                    FCT_KILL_AGENT,
                    DSC_KILL_AGENT),
                createLangElt(
                    SHORT_REINITIALIZE_SEQ,
                    FCT_REINITIALIZE_SEQ,
                    DSC_REINITIALIZE_SEQ),
                createLangElt(
                    SHORT_ANT,
                    FCT_ANT,
                    DSC_ANT),
                createLangElt(
                    SHORT_BEEP,
                    FCT_BEEP,
                    DSC_BEEP),
                createLangElt(
                    "SnpsUpdateAgentSchedule",
                    "SnpsUpdateAgentSchedule -AGENT_NAME=$(agent_name)s",
                    com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.SnpsUpdateAgentScheduleDesc")),
                createLangElt(
					SHORT_OS_COMMAND,
					FCT_OS_COMMAND,
					DSC_OS_COMMAND),					
                createLangElt(
   					SHORT_DATA_QUALITY,
   					FCT_DATA_QUALITY,
   					DSC_DATA_QUALITY)					                    
                };
        return tresult;
    }
    

	/**
	 * Elements du langage d'API d'attentes.
	 * 
	 * @return Les elements du langage d'API d'attente.
	 * @throws SecurityException Erreur de sécurité.
	 */
    private static SnpsLangElt[] getElementsOfSnpsWaitingAPIsLanguage()
        throws SecurityException {
        // Seven waiting elements. OdiSleep and OdiWaitForChildSession appear only in this group;
        // the other five also appear in the files, Internet or data capture groups.
        SnpsLangElt[] tresult =
            {
                createLangElt(
                    SHORT_FILE_WAIT,
                    FCT_FILE_WAIT,
                    DSC_FILE_WAIT),
                createLangElt(
                    SHORT_READ_MAIL,
                    FCT_READ_MAIL,
                    DSC_READ_MAIL),
                createLangElt(
                    SHORT_SLEEP,
                    FCT_SLEEP,
                    DSC_SLEEP),
                    
                createLangElt(
                        SHORT_WAIT_FOR_CHILD_SESSION,
                        FCT_WAIT_FOR_CHILD_SESSION,
                        DSC_WAIT_FOR_CHILD_SESSION),          
                        
                createLangElt(
           	            SHORT_WAIT_FOR_DATA,
              	        FCT_WAIT_FOR_DATA,
                   	    DSC_WAIT_FOR_DATA), 
                createLangElt(
           	        SHORT_WAIT_FOR_TABLE,
           	        FCT_WAIT_FOR_TABLE,
           	        DSC_WAIT_FOR_TABLE), 
                createLangElt(
           	        SHORT_WAIT_FOR_LOG_DATA,
           	        FCT_WAIT_FOR_LOG_DATA,
           	        DSC_WAIT_FOR_LOG_DATA)                                                                                       	            
            };
        return tresult;
    }

    /**
	 * Fabrique l'objet langage Torrorix avec les différentes "sous-classes"
	 * (la syntaxe des fonctions de l'API Torrorix).
	 * <p>
	 * Un cache est mis en place afin d'éviter de reconstruire le langage.
	 * </p>
	 * @return Le langage contenant les différentes API définies dans le moteur
	 *         Torrorix. 
	 */
    public static SnpsLanguage getSnpsAPIsLanguage() {
        // The key holds only the literal name. Unlike getDefaultLanguage, there is a single cache
        // entry for the API language, and its separator and markers are fixed literals rather than
        // parameters.
        SnpsLanguageKey tkey = new SnpsLanguageKey(new String[] { LANGUAGE_SNPSAPI });
        // The element builders are called inside the constructor argument list below, so their
        // arrays are created only when this branch runs.
        if (!SnpsLanguageCache.contains(tkey)) {
            // Sub-languages are passed in this order: metadata, Torrorix objects, utilities,
            // Internet, files, SAP, waits, data capture. OdiFileWait, OdiReadMail, OdiWaitForData,
            // OdiWaitForTable and OdiWaitForLogData sit in two groups each. Each group gets its
            // own SnpsLangElt built from the same constants.
            SnpsLanguage tlang =
                new SnpsLanguage(
                    LANGUAGE_SNPSAPI,
                    com.torrorix.res.SnpResLangFact.getString("SnpsLanguageFactoryFromSnpsAPIs.LanguageTorrorixAPI"),
                    true,
                    new SnpsSubLanguage[] {
                        new SnpsSubLanguage(
                            SUB_LANGUAGE_METADATA,
                            getElementsOfSnpsMetaDataAPIsLanguage(),
                            java.awt.Color.black,
                            true,
                            true,
                            true),
                            
                        new SnpsSubLanguage(
                        		SUB_LANGUAGE_OBJ_TORRORIX,
                        		getElementsOfSnpsObjectTorrorixAPIsLanguage(),
                            java.awt.Color.black,
                            true,
                            true,
                            true),
                            
                        //Utilitaires	
                        new SnpsSubLanguage(
                            SUB_LANGUAGE_UTIL,
                            getElementsOfSnpsUtilitiesAPIsLanguage(),
                            java.awt.Color.black,
                            true,
                            true,
                            true),
                        //NET.
                        new SnpsSubLanguage(
                            SUB_LANGUAGE_NET,
                            getElementsOfSnpsInternetAPIsLanguage(),
                            java.awt.Color.black,
                            true,
                            true,
                            true),
                        //Fichier.
                        new SnpsSubLanguage(
                            SUB_LANGUAGE_FILE,
                            getElementsOfSnpsFileAPIsLanguage(),
                            java.awt.Color.black,
                            true,
                            true,
                            true),
                        new SnpsSubLanguage(
                                SUB_LANGUAGE_SAP,
                                getElementsOfSnpsSAPALEAPIsLanguage(),
                                java.awt.Color.black,
                                true,
                                true,
                                true),
            		    new SnpsSubLanguage(
            				SUB_LANGUAGE_WAIT,
            				getElementsOfSnpsWaitingAPIsLanguage(),
            					java.awt.Color.black,
            					true,
            					true,
            					true),
            			new SnpsSubLanguage(
            						SUB_LANGUAGE_DATA_CAPTURE,
            						getElementsOfSnpsDataCaptureApisLanguage(),
            						java.awt.Color.black,
            						true,
            						true,
            						true)                        
                        },
                    true,
                    true,
                    new Vector(),
                    ",()+*-/$|<>;!=&{}`\\^%.#:\"' \t\r\n",
                    "\"",
                    "");
            // Dead zones are computed from the separator the new language reports through
            // getWordSep, with a double quote as start marker and an empty end marker, matching
            // the last two constructor arguments above.
            tlang.setDeadZones(
                SnpsLanguageFactoryBasic.getAllDeadZones(tlang.getWordSep(), "\"", "", tlang));

            // The comment zone is appended through getDeadZones() after setDeadZones. This step
            // relies on getDeadZones() returning a collection that accepts add and addAll.
            tlang.getDeadZones().add(
                SnpsLanguageFactoryBasic.getCommentDeadZone(
                    "/*",
                    "*/",
                    SnpsLanguageFactoryBasic.getCommentLanguage()));
			// The SnpRef zones come last here, after the comment zone; getDefaultLanguage performs
			// these two steps in the opposite order.
			tlang.getDeadZones().addAll(SnpsLanguageFactoryFromSnpRef.getDeadZones());
            // The language is stored only once both extra dead-zone steps have run.
            SnpsLanguageCache.addLanguage(tkey, tlang);
        }
        // Both the first call and later calls return the instance held by the cache for this fixed
        // key.
        return SnpsLanguageCache.getLanguage(tkey);
    }


	/**
	 * Three elements for the OdiReverse commands: reset table, set metadata and get metadata. This
	 * group is the first entry of the sub-language array in getSnpsAPIsLanguage.
	 */
	private static SnpsLangElt[] getElementsOfSnpsMetaDataAPIsLanguage()
        throws SecurityException {
        SnpsLangElt[] tresult =
            {
                createLangElt(
                    SHORT_RESET_TABLE,
                    FCT_RESET_TABLE,
                    DSC_RESET_TABLE),
                createLangElt(
                    SHORT_SET_METADATA,
                    FCT_SET_METADATA,
                    DSC_SET_METADATA),
                createLangElt(
                    SHORT_GET_METADATA,
                    FCT_GET_METADATA,
                    DSC_GET_METADATA)                    
                    };
        return tresult;
    }	
    
   /**
    * Eleven elements: generate all scenarios, delete scenario, import object, import scenario,
    * then seven exports ending with master, work, log and environment information.
    */
   private static SnpsLangElt[] getElementsOfSnpsObjectTorrorixAPIsLanguage()
            throws SecurityException {
            SnpsLangElt[] tresult =
                {
                    createLangElt(
                    		SHORT_GENERATE_ALL_SCEN,
                    		FCT_GENERATE_ALL_SCEN,
                            DSC_GENERATE_ALL_SCEN
                    	),
                    createLangElt(
                        	SHORT_DELETE_SCEN,
                        	FCT_DELETE_SCEN,
                        	DSC_DELETE_SCEN
                    	),
                    createLangElt(
                        	SHORT_IMPORT_OBJECT,
                            FCT_IMPORT_OBJECT,
                            DSC_IMPORT_OBJECT
                        ),
                    createLangElt(
                        	SHORT_IMPORT_SCEN,
                            FCT_IMPORT_SCEN,
                            DSC_IMPORT_SCEN
                        ),
                    createLangElt(
                    		SHORT_EXPORT_SCEN,
							FCT_EXPORT_SCEN,
							DSC_EXPORT_SCEN
		                   ),
					createLangElt(
							SHORT_EXPORT_ALL_SCEN,
							FCT_EXPORT_ALL_SCEN,
							DSC_EXPORT_ALL_SCEN
					   ),
					createLangElt(
							SHORT_EXPORT_OBJECT,
							FCT_EXPORT_OBJECT,
							DSC_EXPORT_OBJECT
					   ),
					createLangElt(
							SHORT_EXPORT_MASTER,
							FCT_EXPORT_MASTER,
							DSC_EXPORT_MASTER
					   ),
                    createLangElt(
                            SHORT_EXPORT_WORK,
                            FCT_EXPORT_WORK,
                            DSC_EXPORT_WORK
                       ),
                    createLangElt(
                            SHORT_EXPORT_LOG,
                            FCT_EXPORT_LOG,
                            DSC_EXPORT_LOG
                       ),
                    createLangElt(
                            SHORT_EXPORT_ENVIRONMENT_INFORMATION,
                            FCT_EXPORT_ENVIRONMENT_INFORMATION,
                            DSC_EXPORT_ENVIRONMENT_INFORMATION
                       )
                    };
            return tresult;
    }      
   
	/**
	 * Five data capture elements: the refresh and retrieve journal commands, then the log-data,
	 * data and table waits. The wait entries are listed in a different order than in the waiting
	 * group.
	 */
	private static SnpsLangElt[] getElementsOfSnpsDataCaptureApisLanguage()
        throws SecurityException {
        SnpsLangElt[] tresult =
            {
                createLangElt(
                   SHORT_REFRESH_JOURNAL_COUNT,
                   FCT_REFRESH_JOURNAL_COUNT,
                   DSC_REFRESH_JOURNAL_COUNT),
                createLangElt(
                   SHORT_RETRIEVE_JOURNAL_DATA,
                   FCT_RETRIEVE_JOURNAL_DATA,
                   DSC_RETRIEVE_JOURNAL_DATA),
                createLangElt(
                   SHORT_WAIT_FOR_LOG_DATA,
                   FCT_WAIT_FOR_LOG_DATA,
                   DSC_WAIT_FOR_LOG_DATA),
                createLangElt(
                   SHORT_WAIT_FOR_DATA,
                   FCT_WAIT_FOR_DATA,
                   DSC_WAIT_FOR_DATA),
                createLangElt(
                   SHORT_WAIT_FOR_TABLE,
                   FCT_WAIT_FOR_TABLE,
                   DSC_WAIT_FOR_TABLE)
                   
            };
        return tresult;
}     
           
}
