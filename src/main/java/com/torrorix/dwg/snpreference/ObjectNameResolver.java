/*
 * Resolves properties, physical names and generated text for the repository objects held in its
 * fields, so callers can ask by keyword for things like a key's name, a table's schema or a column
 * list. Many public methods first branch on mode2. In mode 0 they answer with descriptive text
 * built from the call's arguments, mode 1 makes many list and property getters throw, and the
 * other modes perform real lookups. Physical names come from static SnpLschema lookups fed with
 * the active or inactive schema and context, which ensureInitialized copies from the
 * catalog/localName and altCatalog/altSchema pairs. Many failures are caught and returned as
 * message text rather than thrown.
 */
package com.torrorix.dwg.snpreference;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpSessStep;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpSrcSet;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.util.Collection;
import java.util.HashMap;
import java.util.ResourceBundle;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import java.util.Iterator;
import com.torrorix.core.MappingException;
import com.torrorix.sql.DbInt;
import java.util.Vector;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.sql.SnpsParam;
import java.sql.Connection;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import java.sql.Types;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.SnpStepLog;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessStep;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import static com.torrorix.tools.core.SnpsStringTools.cleanText;
import static com.torrorix.tools.core.SnpsStringTools.decodeSeparator;
import static com.torrorix.tools.core.SnpsStringTools.escapeString;
import static com.torrorix.tools.core.SnpsStringTools.hexStrToStr;
import static com.torrorix.tools.core.SnpsStringTools.quote;
import static com.torrorix.tools.core.SnpsStringTools.replaceNVL;
import static com.torrorix.tools.core.SnpsStringTools.toDisplayString;

/**
 * This class provides the means to perform a name resolution of contexts, step names and other objects.
 */
public class ObjectNameResolver {
   /**
    * Shared text constants. EMPTY and BLANK_TEXT are what the getters below compare normalized
    * keys against, and what they return for blank requests or missing data, so changing either
    * value also changes those tests.
    */
   public static final String BLANK_TEXT = "";
   public static final String EMPTY = "";
   public static final String EMPTY_OBJECT = "";
   public static final String AGENT = "";
   public static final String AGENT_PREFIX = "";
   private static final String Keyword1 = "";
   private static final String Keyword2 = "";
   /**
    * Loaded during class initialization. The format fields akFormat through defaultFormat, and
    * FALLBACK_FORMAT, read keys from this bundle at that same moment. Java runs static
    * initializers in source order, so this declaration must stay above them. A missing bundle or
    * key makes class initialization fail, rather than failing on a later call.
    */
   public static ResourceBundle messages = ResourceBundle.getBundle(decrypt(""));
   /**
    * Assigned only in the constructor in this class. A value of 0 makes many methods return
    * descriptive text built from their arguments. A value of 1 makes list and property getters
    * such as getAK and getColList throw. The setNb* counters store their value only when it is 2.
    */
   protected int mode2;
   /**
    * Named values for mode2. MODE_REPOSITORY, declared further down, is also 0, so a test against
    * either name takes the same branch.
    */
   public static final int DEFAULT_MODE = 0;
   public static final int MODE_LOCAL = 1;
   public static final int MODE_REMOTE = 2;
   /**
    * Map read by getUserExit and getOption. The constructor creates it empty, and lookups use the
    * key string exactly as the caller passes it.
    */
   protected HashMap cache;
   /**
    * Builders behind the column lists. columnBuilder serves the five-argument getColList through
    * translateUsing, and owner serves both getSrcColList forms through formatWithDefaults. Both
    * start null, so those calls end in their catch blocks and return message text until the fields
    * are assigned.
    */
   protected ColumnReferenceList columnBuilder;
   protected ColumnReferenceList owner;
   /**
    * The main and alternate FROM texts that getFrom() rewrites when the technology matches.
    * Otherwise getFrom() returns catalogName on its own.
    */
   protected String catalogName;
   protected String fromAltClause;
   /**
    * Results of the two passes of getFilterList. They are kept in fields so the
    * technology-specific step at the end of that method can feed both into getFilter(String,
    * String).
    */
   protected String baseName2;
   protected String columnName2;
   /**
    * Main and alternate join texts consumed by getJoin(). When the technology does not match, only
    * keyName is used.
    */
   protected String keyName;
   protected String joinName;
   /**
    * Main group-by text written by getGrpBy and getGrpByList; groupByDetail holds their detail
    * variant. Each call overwrites both fields before returning.
    */
   protected String condName;
   protected String groupByDetail;
   /**
    * Main and detail HAVING texts written by getHaving and getHavingList. Both fields are rebuilt
    * on each call.
    */
   protected String havingClause;
   protected String havingDetail;
   /**
    * Elements read by getSrcTablesList. Each element must be an SnpSourceTab or an SnpTable, and
    * any other class makes that method throw with the element's class name.
    */
   protected Collection tableCollection;
   /**
    * ColumnDescriptor collections for getFilter and getFilterList. getFilter renames every
    * descriptor in them to its owner's code, and getFilterList replaces a null condCollection with
    * an empty Vector.
    */
   protected Collection filterConditions;
   protected Collection condCollection;
   /**
    * Descriptor collections for getJoinList. columnCollection feeds its first result and
    * joinCollection its second. A null joinCollection is replaced by an empty Vector.
    */
   protected Collection columnCollection;
   protected Collection joinCollection;
   /**
    * groupByItems and groupByDetailItems hold ColumnDescriptors. getGrpBy casts each element of
    * groupByDefaultItems to String instead, so that collection must contain only strings.
    */
   protected Collection groupByItems;
   protected Collection groupByDetailItems;
   protected Collection groupByDefaultItems;
   /**
    * Descriptor collections rendered by getHaving and getHavingList. A null havingDetailItems is
    * replaced by an empty Vector in getHavingList, but a null havingItems is not replaced.
    */
   protected Collection havingItems;
   protected Collection havingDetailItems;
   /**
    * Source of getPop properties. getTable also reads its work-stage and target context,
    * getTargetTable reads its target context and description, and getSrcTablesList reads its
    * logical schema for plain SnpTable entries.
    */
   protected SnpPop pop;
   /**
    * Table behind getTargetTable and the three-argument getTable. getCK and getFK also read its
    * alias, and only when it is non-null.
    */
   protected SnpTable table;
   protected ColumnReferenceList columnList;
   /**
    * Source set whose id and name getInfo returns in mode 0.
    */
   protected SnpSrcSet srcSet;
   protected String prefixText;
   protected String suffixText;
   /**
    * Despite its type, getTargetTable passes this value as the logical schema when it resolves
    * catalog and schema names, and getTable echoes it next to the target context.
    */
   protected String currentTable;
   /**
    * Written by getInfo each time it reads the technology linked to connect, and read by
    * getTargetTable. The technology name that getTargetTable reports therefore depends on earlier
    * getInfo calls.
    */
   protected SnpTechno techno;
   protected SnpConnect sourceConnect;
   /**
    * Technology whose internal name decides whether getFilter, getFrom, getGrpBy, getHaving,
    * getJoin and their list forms rewrite their texts. It is also given to each
    * ColumnReferenceList that is built. A null value ends those calls in their catch blocks.
    */
   protected SnpTechno technology;
   /**
    * Flag read by ensureInitialized to decide which of the two technology, connection and schema
    * sets becomes active. The constructor starts it at true.
    */
   protected boolean active;
   /**
    * Main side of the active/inactive pair. techno2 and connect are the technology and connection,
    * catalog is the logical schema name, and localName is used as a context code despite its name.
    */
   protected SnpTechno techno2;
   protected SnpConnect connect;
   protected String catalog;
   protected String localName;
   protected SnpTable localTable;
   /**
    * Alternate side of the pair. altCatalog is a logical schema name, and altSchema is passed
    * wherever a context code is expected.
    */
   protected SnpTechno defaultTechno;
   protected SnpConnect altConnect;
   protected String altCatalog;
   protected String altSchema;
   /**
    * Derived copies filled by ensureInitialized. Read them only after that method has run in the
    * current call, because they mirror the active flag at that moment.
    */
   protected SnpTechno activeTechno;
   protected SnpConnect activeConnect;
   protected String activeName;
   protected String activeCode;
   /**
    * Inactive counterpart of the active fields. remoteSchemaName and inactiveCode feed the remote
    * object-name lookups, which return a fixed text when either is null.
    */
   protected SnpTechno inactiveTechno;
   protected SnpConnect inactiveConnect;
   protected String remoteSchemaName;
   protected String inactiveCode;
   /**
    * Names returned by getInfo in mode 0 and by the three-argument getTable. columnName is also
    * overwritten by getFilter, which changes what those methods report afterwards.
    */
   protected String primaryName;
   protected String columnName;
   protected String procedureName;
   protected String defaultValue;
   protected boolean workEnabled;
   protected boolean localEnabled;
   /**
    * String mode read by the three-argument getTable to choose between a composed name,
    * fallbackValue or a fixed text. It is distinct from the int mode2.
    */
   protected String mode;
   /**
    * Read by the three-argument getTable. baseName is also overwritten by getFilter with its
    * filter text, so the two methods share this state.
    */
   protected String baseName;
   protected String baseSuffix;
   protected String fallbackValue;
   /**
    * condText and flexSuffix feed one branch of the three-argument getTable. flexSuffix must be
    * non-null whenever that branch needs a default context.
    */
   protected String condText;
   protected String flexSuffix;
   /**
    * Primary key object and its columns, used by getPK and getPKColList.
    */
   protected SnpKey key;
   protected Collection keyColumns;
   /**
    * Alternate key object and its columns, used by getAK and getAKColList.
    */
   protected SnpKey alternateKey;
   protected Collection alternateKeyColumns;
   /**
    * Condition, column and join objects behind getCK, getNotNullCol and getFK. fkColumns feeds
    * getFKColList.
    */
   protected SnpCond condObject;
   protected SnpCol column;
   protected SnpJoin join;
   protected Collection fkColumns;
   /**
    * Stored names that getInfo returns directly in mode 0.
    */
   protected String pkName;
   protected String fkName;
   protected String techReplaceC;
   /**
    * Model whose properties getModel returns. Every key answers with a bundle message while it is
    * null.
    */
   protected SnpModel model;
   /**
    * Table, model and names read by getJrnInfo in mode 0.
    */
   protected SnpTable currentTable2;
   protected String aliasName;
   protected String aliasPrefix;
   protected String filterText;
   protected String nameA;
   protected String objectName;
   /**
    * Despite its name, getJrnFilter returns this value as the journal filter. formatText is
    * returned by getPop.
    */
   protected String havingText;
   protected String formatText;
   protected String extraInfo;
   /**
    * Subscribers copied into a TemplateVector by getSubscriberList.
    */
   protected Collection subscribers;
   protected SnpModel model2;
   /**
    * Connections and security manager passed to every repository lookup here. Most lookups use
    * targetConnection, and several pass it twice.
    */
   protected DwgConnectConnection connection;
   protected DwgConnectConnection targetConnection;
   protected DwgSecurityManager securityManager;
   /**
    * Context code used by the catalog and schema lookups that take no explicit context, and by
    * getContext. getContext answers with a bundle message while it is null.
    */
   protected String contextCode;
   protected String localRepo;
   /**
    * session is read by getSession, getSessionVarList and getPrevStepLog, and user is read by
    * getUser. currentStep is read by getStep and overwritten by getPrevStepLog, so calling
    * getPrevStepLog changes later getStep results.
    */
   protected SnpSession session;
   protected SnpUser user;
   protected SnpSessStep currentStep;
   public static final String parentFolder = "";
   public static final String localCatalog = "";
   public static final String workCatalog = "";
   public static final String schema = "";
   public static final String localSchema = "";
   public static final String workSchema = "";
   public static final String remoteSchema = "";
   public static final String schemaCode = "";
   public static final String schemaCdType = "";
   public static final String autoAltSchema = "";
   private static final String sqlPrefix = "";
   /**
    * Matches the literal 100 that getAK, getCK, getFK, getPK and getNotNullCol use to truncate
    * generated names and messages.
    */
   public static final int MAX_LENGTH = 100;
   /**
    * Printf patterns read from the bundle when the class loads. akFormat serves getAK,
    * formatPattern serves unknown tokens in several list builders, catalogFormat serves unknown
    * data types, fkFormat serves getFK, bundleKey serves getNotNullCol and defaultFormat serves
    * getPK.
    */
   private static final String akFormat = messages.getString(decrypt(""));
   private static final String formatPattern = messages.getString(decrypt(""));
   private static final String catalogFormat = messages.getString(decrypt(""));
   private static final String fkFormat = messages.getString(decrypt(""));
   private static final String bundleKey = messages.getString(decrypt(""));
   private static final String defaultFormat = messages.getString(decrypt(""));
   protected static final String resourceText = SnpResObject.getString(decrypt(""));
   /**
    * Counters written by the setNb* methods only in mode 2 and read back by the matching getters.
    * They start at zero.
    */
   private long nbRows;
   private long nbInserts;
   private long nbUpdates;
   private long nbDeletes;
   private long nbErrors;
   /**
    * Static and mutable, so setting it affects every instance at once. It switches several loops
    * and branches in this class onto alternate paths, and it makes the constructor count
    * instances.
    */
   public static boolean traceEnabled;

   /**
    * Resets every field explicitly and then stores the four arguments plus a fresh cache. Every
    * object that the getters read therefore starts null or empty, and the getters report messages
    * or fixed texts until other code fills those fields.
    */
   public ObjectNameResolver(int mode, DwgConnectConnection connection, DwgConnectConnection targetConnection, DwgSecurityManager securityManager) {
      this.columnBuilder = null;
      this.owner = null;
      this.catalogName = null;
      this.fromAltClause = null;
      this.baseName2 = null;
      this.columnName2 = null;
      this.keyName = null;
      this.joinName = null;
      this.condName = null;
      this.groupByDetail = null;
      this.havingClause = null;
      this.havingDetail = null;
      this.tableCollection = null;
      this.filterConditions = null;
      this.condCollection = null;
      this.columnCollection = null;
      this.joinCollection = null;
      this.groupByItems = null;
      this.groupByDetailItems = null;
      this.groupByDefaultItems = null;
      this.havingItems = null;
      this.havingDetailItems = null;
      this.pop = null;
      this.table = null;
      this.columnList = null;
      this.srcSet = null;
      this.prefixText = "";
      this.suffixText = "";
      this.currentTable = "";
      this.techno = null;
      this.sourceConnect = null;
      this.technology = null;
      this.active = true;
      this.techno2 = null;
      this.connect = null;
      this.catalog = null;
      this.localName = null;
      this.localTable = null;
      this.defaultTechno = null;
      this.altConnect = null;
      this.altCatalog = null;
      this.altSchema = null;
      this.activeTechno = null;
      this.activeConnect = null;
      this.activeName = null;
      this.activeCode = null;
      this.inactiveTechno = null;
      this.inactiveConnect = null;
      this.remoteSchemaName = null;
      this.inactiveCode = null;
      this.primaryName = null;
      this.columnName = null;
      this.procedureName = null;
      this.defaultValue = null;
      this.workEnabled = false;
      this.localEnabled = false;
      this.mode = "";
      this.baseName = null;
      this.baseSuffix = null;
      this.fallbackValue = null;
      this.condText = null;
      this.flexSuffix = null;
      this.key = null;
      this.keyColumns = null;
      this.alternateKey = null;
      this.alternateKeyColumns = null;
      this.condObject = null;
      this.column = null;
      this.join = null;
      this.fkColumns = null;
      this.pkName = null;
      this.fkName = null;
      this.techReplaceC = null;
      this.model = null;
      this.currentTable2 = null;
      this.aliasName = null;
      this.aliasPrefix = null;
      this.filterText = null;
      this.nameA = null;
      this.objectName = null;
      this.havingText = null;
      this.formatText = "";
      this.extraInfo = null;
      this.subscribers = null;
      this.model2 = null;
      this.connection = null;
      this.targetConnection = null;
      this.securityManager = null;
      this.contextCode = null;
      this.localRepo = null;
      this.session = null;
      this.user = null;
      this.currentStep = null;
      this.nbRows = 0L;
      this.nbInserts = 0L;
      this.nbUpdates = 0L;
      this.nbDeletes = 0L;
      this.nbErrors = 0L;
      // Assigned after the resets above so the new map and the caller's values are not overwritten
      // by the nulls.
      this.cache = new HashMap();
      this.mode2 = mode;
      this.connection = connection;
      this.targetConnection = targetConnection;
      this.securityManager = securityManager;
      // Each instance built while tracing is enabled adds one to the shared
      // SnpsObject.pendingCount counter.
      if (traceEnabled) {
         ++SnpsObject.pendingCount;
      }

   }

   /**
    * Returns one property of alternateKey, chosen by name. Mode 1 throws. Otherwise the name is
    * trimmed and upper-cased, so lookups ignore case and surrounding spaces. Recognized names give
    * the key id, the raw name, a resolved physical name or a generated name, and any other name is
    * looked up as a flex field of the key. A null name fails at the trim and comes back as message
    * text.
    */
   public String getAK(String property) throws SnpsSimpleMessageException {
      if (this.mode2 == 1) {
         throw this.newMessageException(decrypt(""), property);
      } else {
         try {
            property = property.trim().toUpperCase();
            // The missing-key test comes before the name tests, so with no alternate key every
            // name, including the blank one, returns this bundle message.
            if (this.alternateKey == null) {
               return messages.getString(decrypt(""));
            } else if (property.equals("")) {
               return "";
            } else if (property.equals(decrypt(""))) {
               return this.alternateKey.getIKey().toString();
            } else if (property.equals(decrypt(""))) {
               return this.alternateKey.getKeyName();
            } else if (property.equals(decrypt(""))) {
               // Resolves the key name as a physical object through the three-argument
               // getObjectName. Its empty-literal type and location select one of the local or
               // remote lookups there.
               return this.getObjectName("", this.alternateKey.getKeyName(), "");
            } else if (property.equals(decrypt(""))) {
               // The formatted name is cut to 100 characters before normalizeName. A 130-character
               // result, for example, keeps only characters 0 to 99.
               String vvRet = new SnpsPrintfFormat(akFormat).sprintf(new Object[]{this.alternateKey.getKeyName()});
               if (vvRet.length() > 100) {
                  vvRet = vvRet.substring(0, 100);
               }

               return SnpsStringTools.normalizeName(vvRet);
            } else {
               // Anything unmatched is treated as a flex field, identified by the key's id and the
               // class id of SnpKey.
               return this.getFlexFieldValue(this.alternateKey.getIKey().toString(), SnpKey.getSnpObjectIObject().toString(), property);
            }
         } catch (Exception ex) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(property)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
         }
      }
   }

   /**
    * Builds the exception that mode-1 callers throw, by delegating to formatMessageException with
    * an empty argument list.
    */
   protected SnpsSimpleMessageException newMessageException(String message, String argument) {
      return this.formatMessageException(message, new String[]{});
   }

   // Appends the arguments to the message and wraps the result in the error format.
   protected SnpsSimpleMessageException formatMessageException(String message, String[] arguments) {
      // With trace on, the loop below starts in the append state instead of the bounds-check
      // state.
      boolean trace = traceEnabled;
      StringBuffer buffer = (new StringBuffer(message)).append("");
      int index = 0;
      int checkBounds;
      if (trace) {
         checkBounds = 0;
      } else {
         checkBounds = 1;
      }

      // Two-state loop: a non-zero checkBounds means test whether arguments remain, and zero means
      // append the argument at index. With trace off, for the arguments A and B the buffer
      // receives the message, A, the separator and B, and the bundle pattern then formats the
      // whole buffer into the exception text. Every caller in this class passes an empty array, so
      // only the message itself is formatted.
      while(true) {
         if (checkBounds != 0) {
            if (index < arguments.length) {
               checkBounds = 0;
               continue;
            }

            if (!trace) {
               return new SnpsSimpleMessageException((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(buffer.toString()));
            }
         } else {
            // The separator goes only between arguments, never before the first one.
            if (index > 0) {
               buffer.append("");
            }

            buffer.append(arguments[index]);
         }

         ++index;
         checkBounds = 1;
      }
   }

   /**
    * Short form that wraps the alternate-key column list in the same start and end literals as the
    * four-argument form.
    */
   public String getAKColList(String pattern, String separator) throws SnpsSimpleMessageException {
      if (this.mode2 == 1) {
         throw this.formatMessageException(decrypt(""), new String[]{});
      } else {
         return this.getAKColList("", pattern, separator, "");
      }
   }

   /**
    * Copies alternateKeyColumns into a new ColumnReferenceList bound to the current technology and
    * asks it to translate the start text, the per-column pattern, the separator and the end text.
    * Mode 1 throws. Any exception becomes message text that lists all four arguments.
    */
   public String getAKColList(String start, String pattern, String separator, String end) throws SnpsSimpleMessageException {
      if (this.mode2 == 1) {
         throw this.formatMessageException(decrypt(""), new String[]{});
      } else {
         try {
            ColumnReferenceList columns = new ColumnReferenceList();
            columns.setTechno(this.technology);
            columns.addAll(this.alternateKeyColumns);
            return columns.translate(start, pattern, separator, end);
         } catch (Exception ex) {
            return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(start)).append(decrypt("")).append(SnpsStringTools.toDisplayString(pattern)).append(decrypt("")).append(SnpsStringTools.toDisplayString(separator)).append(decrypt("")).append(SnpsStringTools.toDisplayString(end)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
         }
      }
   }

   /**
    * Mode 0 returns descriptive text. Otherwise the trimmed, upper-cased location chooses between
    * the local catalog lookup and the local work catalog lookup, both resolved in the context held
    * by contextCode on targetConnection. Any other location returns text that formats the unknown
    * location into a bundle message.
    */
   public String getCatalogName(String logicalSchema, String location) {
      if (this.mode2 == 0) {
         return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(decrypt("")).toString();
      } else {
         this.ensureInitialized();
         // The trim and upper-case happen outside the try blocks, so a null location throws
         // NullPointerException to the caller instead of returning text.
         if (location.trim().toUpperCase().equals("")) {
            try {
               return SnpsStringTools.replaceNVL(SnpLschema.getLocalCatalogName(logicalSchema, this.contextCode, this.targetConnection, this.securityManager));
            } catch (Exception ex) {
               return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
            }
         } else if (location.trim().toUpperCase().equals("")) {
            try {
               return SnpsStringTools.replaceNVL(SnpLschema.getLocalWorkCatalogName(logicalSchema, this.contextCode, this.targetConnection, this.securityManager));
            } catch (Exception ex) {
               return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
            }
         } else {
            return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(new SnpsPrintfFormat(messages.getString(decrypt(""))).sprintf(location)).toString();
         }
      }
   }

   /**
    * Uses the active logical schema chosen by ensureInitialized, with a literal location. When no
    * active schema name is known, it returns text naming the schema and location instead of
    * querying.
    */
   public String getCatalogName() {
      if (this.mode2 == 0) {
         return decrypt("");
      } else {
         this.ensureInitialized();
         String logicalSchema = this.activeName;
         String location = "";
         return logicalSchema != null && logicalSchema.length() != 0 ? this.getCatalogName(logicalSchema, location) : (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).toString();
      }
   }

   /**
    * Same as the form above, but the caller chooses the location. ensureInitialized runs first
    * because activeName is read.
    */
   public String getCatalogName(String location) {
      if (this.mode2 == 0) {
         return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(decrypt("")).toString();
      } else {
         this.ensureInitialized();
         String logicalSchema = this.activeName;
         return logicalSchema != null && logicalSchema.length() != 0 ? this.getCatalogName(logicalSchema, location) : (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).toString();
      }
   }

   /**
    * Variant with an explicit context code instead of contextCode. It reads no active field, so it
    * does not call ensureInitialized, and a null location again throws before any try block.
    */
   public String getCatalogName(String logicalSchema, String context, String location) {
      if (this.mode2 == 0) {
         return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(context)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(decrypt("")).toString();
      } else if (location.trim().toUpperCase().equals("")) {
         try {
            return SnpsStringTools.replaceNVL(SnpLschema.getLocalCatalogName(logicalSchema, context, this.targetConnection, this.securityManager));
         } catch (Exception ex) {
            return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(context)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
         }
      } else if (location.trim().toUpperCase().equals("")) {
         try {
            return SnpsStringTools.replaceNVL(SnpLschema.getLocalWorkCatalogName(logicalSchema, context, this.targetConnection, this.securityManager));
         } catch (Exception ex) {
            return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(context)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
         }
      } else {
         return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(context)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(new SnpsPrintfFormat(messages.getString(decrypt(""))).sprintf(location)).toString();
      }
   }

   /**
    * Mode 0 returns a fixed literal; other modes resolve the default physical schema's catalog
    * with a literal location.
    */
   public String getCatalogNameDefaultPSchema() {
      return this.mode2 == 0 ? decrypt("") : this.getCatalogNameDefaultPSchema("");
   }

   /**
    * Passes the active logical schema to the two-argument form after ensureInitialized has set it
    * from the active flag.
    */
   public String getCatalogNameDefaultPSchema(String location) {
      if (this.mode2 == 0) {
         return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(decrypt("")).toString();
      } else {
         this.ensureInitialized();
         return this.getCatalogNameDefaultPSchema(this.activeName, location);
      }
   }

   /**
    * Same selection as getCatalogName(String, String), but it calls the DefaultPSchema lookups of
    * SnpLschema, still using contextCode as the context.
    */
   public String getCatalogNameDefaultPSchema(String logicalSchema, String location) {
      if (this.mode2 == 0) {
         return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(decrypt("")).toString();
      } else {
         this.ensureInitialized();
         if (location.trim().toUpperCase().equals("")) {
            try {
               return SnpsStringTools.replaceNVL(SnpLschema.getLocalCatalogNameDefaultPSchema(logicalSchema, this.contextCode, this.targetConnection, this.securityManager));
            } catch (Exception ex) {
               return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
            }
         } else if (location.trim().toUpperCase().equals("")) {
            try {
               return SnpsStringTools.replaceNVL(SnpLschema.getLocalWorkCatalogNameDefaultPSchema(logicalSchema, this.contextCode, this.targetConnection, this.securityManager));
            } catch (Exception ex) {
               return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
            }
         } else {
            return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(new SnpsPrintfFormat(messages.getString(decrypt(""))).sprintf(location)).toString();
         }
      }
   }

    private static final String emptyString = "";

    /**
     * The second argument is passed where the other overloads pass a context code, so this form
     * resolves the default physical schema's catalog for a caller-chosen context. The third
     * argument selects local or local work, and any other value returns bundle-formatted text.
     */
    public String getCatalogNameDefaultPSchema(final String catName, final String capSchName, final String trgIntName) {
        if (this.mode2 == 0) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(catName)).append(decrypt("")).append(SnpsStringTools.m(capSchName)).append(decrypt("")).append(SnpsStringTools.m(trgIntName)).append(decrypt("")).append(decrypt("")).toString();
        }
        this.ensureInitialized();
        if (trgIntName.trim().toUpperCase().equals("")) {
            try {
                return SnpsStringTools.replaceNVL(SnpLschema.getLocalCatalogNameDefaultPSchema(catName, capSchName, this.targetConnection, this.securityManager));
            } catch (final Exception exc) {
                return new StringBuffer(decrypt("")).append(SnpsStringTools.m(catName)).append(decrypt("")).append(SnpsStringTools.m(capSchName)).append(decrypt("")).append(SnpsStringTools.m(trgIntName)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc.getMessage())).toString();
            }
        }
        if (trgIntName.trim().toUpperCase().equals("")) {
            try {
                return SnpsStringTools.replaceNVL(SnpLschema.getLocalWorkCatalogNameDefaultPSchema(catName, capSchName, this.targetConnection, this.securityManager));
            } catch (final Exception exc) {
                return new StringBuffer(decrypt("")).append(SnpsStringTools.m(catName)).append(decrypt("")).append(SnpsStringTools.m(capSchName)).append(decrypt("")).append(SnpsStringTools.m(trgIntName)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc.getMessage())).toString();
            }
        }
        return new StringBuffer(decrypt("")).append(SnpsStringTools.m(catName)).append(decrypt("")).append(SnpsStringTools.m(capSchName)).append(decrypt("")).append(SnpsStringTools.m(trgIntName)).append(decrypt("")).append(new SnpsPrintfFormat(ObjectNameResolver.messages.getString(decrypt(""))).sprintf(trgIntName)).toString();
    }

    /**
     * Returns a property of condObject, selected by a name normalized as in getAK. Mode 1 throws.
     * Recognized names cover the id, name, resolved name, type, table alias, condition SQL,
     * rewritten SQL and a truncated message; other names become flex-field lookups, and any
     * exception comes back as message text.
     */
    public String getCK(String ckName) throws SnpsSimpleMessageException {
        if (this.mode2 == 1) {
            throw this.newMessageException(decrypt(""), SnpsStringTools.m(ckName));
        }
        try {
            ckName = ckName.trim().toUpperCase();
            // The missing-condition test runs first, so every name returns the bundle message
            // while condObject is null.
            if (this.condObject == null) {
                return ObjectNameResolver.messages.getString(decrypt(""));
            }
            if (ckName.equals("")) {
                return "";
            }
            if (ckName.equals(decrypt(""))) {
                if (this.condObject.getICond() != null) {
                    return this.condObject.getICond().toString();
                }
                return "";
            } else if (ckName.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.condObject.getCondName());
            } else if (ckName.equals(decrypt(""))) {
                return this.getObjectName("", SnpsStringTools.replaceNVL(this.condObject.getCondName()), "");
            } else if (ckName.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.condObject.getCondType());
            } else if (ckName.equals(decrypt("")) && this.table != null) {
                return SnpsStringTools.replaceNVL(this.table.getTableAlias());
            } else if (ckName.equals(decrypt(""))) {
                try {
                    // SnpTxt.getString returns an array, and only its first element is used. Any
                    // failure reading the text gives a fixed literal instead of message text.
                    return SnpsStringTools.replaceNVL(SnpTxt.getString(this.condObject.getITxtCondSql(), this.connection, this.targetConnection, this.securityManager)[0]);
                } catch (final Exception exc) {
                    return "";
                }
            } else if (ckName.equals(decrypt(""))) {
                // When the table has an alias, one replacement pair keyed on that alias plus a
                // literal suffix is applied to the condition SQL. Without an alias, or when
                // reading or replacing fails, a fixed literal is returned.
                if (this.table != null && !"".equals(SnpsStringTools.replaceNVL(this.table.getTableAlias()))) {
                    try {
                        final SnpsSortedVector vars = new SnpsSortedVector(new SnpsStringPairComparator());
                        vars.add(new SnpsStringPair(new StringBuffer(String.valueOf(this.table.getTableAlias())).append("").toString(), ""));
                        return SnpsStringTools.replaceNVL(SnpsStringTools.replace(vars, SnpTxt.getString(this.condObject.getITxtCondSql(), this.connection, this.targetConnection, this.securityManager)[0]));
                    } catch (final Exception exc) {
                        return "";
                    }
                }
                return "";
            } else if (ckName.equals(decrypt(""))) {
                // The condition message is cut to 100 characters before j() is applied. A
                // 250-character message, for example, keeps characters 0 to 99.
                String res = SnpsStringTools.replaceNVL(this.condObject.getCondMess());
                if (res.length() > 100) {
                    res = res.substring(0, 100);
                }
                return SnpsStringTools.j(res);
            } else {
                // A condition without an id fails here on toString and returns message text.
                return this.getFlexFieldValue(this.condObject.getICond().toString(), SnpCond.getSnpObjectIObject().toString(), ckName);
            }
        } catch (final Exception exc2) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(ckName)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc2.getMessage())).toString();
        }
    }

    /**
     * Returns a fixed literal; no column state is read.
     */
    public String getColDefaultValue() {
        final String defaultValue = "";
        return defaultValue;
    }

    /**
     * Routes to the five-argument form with literals in the separator and key-type positions,
     * after the mode-1 check.
     */
    public String getColList(final String tableName, final String schemaName, final String consName) throws SnpsSimpleMessageException {
        if (this.mode2 == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        return this.getColList("", tableName, schemaName, "", consName);
    }

    /**
     * Routes to the five-argument form with literals for the separator, key type and constraint
     * name.
     */
    public String getColList(final String tableName, final String schemaName) throws SnpsSimpleMessageException {
        if (this.mode2 == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        return this.getColList("", tableName, schemaName, "", "");
    }

    /**
     * Delegates to columnBuilder.translateUsing with all five arguments. Mode 1 throws. A null
     * builder or any other failure returns message text listing every argument.
     */
    public String getColList(final String colSeparator, final String tableName, final String schemaName, final String keyType, final String consName) throws SnpsSimpleMessageException {
        if (this.mode2 == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        try {
            return this.columnBuilder.translateUsing(colSeparator, tableName, schemaName, keyType, consName);
        } catch (final Exception exc) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(colSeparator)).append(decrypt("")).append(SnpsStringTools.m(tableName)).append(decrypt("")).append(SnpsStringTools.m(schemaName)).append(decrypt("")).append(SnpsStringTools.m(keyType)).append(decrypt("")).append(SnpsStringTools.m(consName)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    /**
     * keyType goes in the first position and dstgTableName fills both the second and third, so
     * this form behaves like the five-argument one with the source and staging tables equal.
     */
    public String getSrcColList(final String keyType, final String dstgTableName, final String jointure, final String fromCtxt) throws SnpsSimpleMessageException {
        if (this.mode2 == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        try {
            return this.owner.formatWithDefaults(keyType, dstgTableName, dstgTableName, jointure, fromCtxt);
        } catch (final Exception exc) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(keyType)).append(decrypt("")).append(SnpsStringTools.m(dstgTableName)).append(decrypt("")).append(SnpsStringTools.m(jointure)).append(decrypt("")).append(SnpsStringTools.m(fromCtxt)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    /**
     * Delegates to owner.formatWithDefaults with the arguments in order. Mode 1 throws, and
     * failures return message text.
     */
    public String getSrcColList(final String separator, final String srcTableName, final String dstgTableName, final String jointure, final String fromCtxt) throws SnpsSimpleMessageException {
        if (this.mode2 == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        try {
            return this.owner.formatWithDefaults(separator, srcTableName, dstgTableName, jointure, fromCtxt);
        } catch (final Exception exc) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(separator)).append(decrypt("")).append(SnpsStringTools.m(srcTableName)).append(decrypt("")).append(SnpsStringTools.m(dstgTableName)).append(decrypt("")).append(SnpsStringTools.m(jointure)).append(decrypt("")).append(SnpsStringTools.m(fromCtxt)).append(decrypt("")).append(SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    /**
     * Four-argument form that supplies a literal constraint name to the five-argument form.
     */
    public String getColList(final String separator, final String tableName, final String schemaName, final String keyType) throws SnpsSimpleMessageException {
        if (this.mode2 == 1) {
            throw this.formatMessageException(decrypt(""), new String[] {});
        }
        return this.getColList(separator, tableName, schemaName, keyType, "");
    }

    /**
     * Passes null for both size and precision.
     */
    public String getDataType(final String typeName) throws SnpsSimpleMessageException, Exception {
        return this.getDataType(typeName, null, null);
    }

    /**
     * Passes null for precision.
     */
    public String getDataType(final String typeName, final String size) throws SnpsSimpleMessageException, Exception {
        return this.getDataType(typeName, size, null);
    }

    /**
     * Builds the DDL type text for a data type name. In mode 0 the descriptive text includes the
     * size only when it is non-blank, and the precision only when the size is also present. So
     * type X, size 10 and precision 2 shows all three, while a null size drops the precision even
     * when one is given.
     */
    public String getDataType(final String typeName, final String size, final String precision) throws SnpsSimpleMessageException, Exception {
        if (this.mode2 == 0) {
            final StringBuffer dataTypeText = new StringBuffer();
            dataTypeText.append(decrypt("")).append(decrypt(""));
            dataTypeText.append(SnpsStringTools.m(typeName));
            if (size != null && size.trim().length() > 0) {
                dataTypeText.append(decrypt(""));
                dataTypeText.append(SnpsStringTools.m(size));
                if (precision != null && precision.trim().length() > 0) {
                    dataTypeText.append(decrypt(""));
                    dataTypeText.append(SnpsStringTools.m(precision));
                }
            }
            dataTypeText.append(decrypt("")).append(decrypt(""));
            return dataTypeText.toString();
        }
        // All three inputs are normalized, so lookups ignore case and surrounding spaces.
        final String type = SnpsStringTools.replaceNVL(typeName).trim().toUpperCase();
        final String se = SnpsStringTools.replaceNVL(size).trim().toUpperCase();
        final String pr = SnpsStringTools.replaceNVL(precision).trim().toUpperCase();
        SnpTechno tech = null;
        String dataTypeMask = null;
        // A type name with a certain prefix uses techno2, and any other name uses defaultTechno.
        // When the chosen technology is null, a fixed literal is returned.
        if (type.startsWith(decrypt(""))) {
            tech = this.techno2;
        } else {
            tech = this.defaultTechno;
        }
        if (tech == null) {
            return "";
        }
        try {
            // Each recognized type name picks one of four DDL masks of the technology, and several
            // names share a mask. An unrecognized name returns catalogFormat text with the type
            // name instead of a DDL type.
            if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlVarcharMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlNumericMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlDateMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlLongrawMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlVarcharMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlNumericMask());
            } else if (type.equals(decrypt(""))) {
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlDateMask());
            } else {
                if (!type.equals(decrypt(""))) {
                    return new SnpsPrintfFormat(ObjectNameResolver.catalogFormat).sprintf(type);
                }
                dataTypeMask = SnpsStringTools.replaceNVL(tech.getDdlLongrawMask());
            }
            // The physical flag is true only when the technology's indicator differs from both
            // literals. It goes to SnpsStringTools.getDdlDataType together with the mask, size and
            // precision, and any failure returns a fixed literal.
            final String indPhysical = SnpsStringTools.replaceNVL(tech.getIndPhysical());
            return SnpsStringTools.getDdlDataType(dataTypeMask, se, pr, !indPhysical.equals("") && !indPhysical.equals(""));
        } catch (final Exception ex) {
            return "";
        }
    }

    /**
     * Builds two texts from filterConditions and condCollection and stores them in baseName and
     * columnName. It returns baseName, except when the technology's internal name matches a
     * literal: then both texts get the two-name substitution and getFilter(String, String) chooses
     * one. Because getTable and getInfo read baseName and columnName, calling this changes their
     * later results.
     */
    public String getFilter() {
        final boolean debugMode = ObjectNameResolver.traceEnabled;
        // Each condition's text is appended after a leading prefix, separated from the next one
        final StringBuffer baseName = new StringBuffer("");
        if (this.filterConditions != null) {
            final Iterator iterator = this.filterConditions.iterator();
            // state 0 means take and emit the next condition, and state 1 means check whether one
            // remains. With trace off and conditions named A, B and C, the text becomes a prefix,
            // then A, the separator, B, the separator and C. A null or empty collection leaves the
            // text as its starting literal.
            int state;
            if (iterator.hasNext()) {
                baseName.append(decrypt(""));
                if (debugMode) {
                    state = 0;
                } else {
                    state = 1;
                }
            } else {
                state = 1;
            }
            conditions: while (true) {
                if (state == 0) {
                    final ColumnDescriptor desc = (ColumnDescriptor) iterator.next();
                    // Each descriptor is renamed to its owner's code before it is emitted, so the
                    // descriptors in the shared collection keep the new name afterwards.
                    desc.setName(desc.getOwner().getCode());
                    baseName.append("").append(desc.getName()).append("");
                    while (iterator.hasNext()) {
                        baseName.append(decrypt(""));
                        if (!debugMode) {
                            state = 1;
                            continue conditions;
                        }
                    }
                    state = 1;
                    continue;
                }
                if (!iterator.hasNext()) {
                    break;
                }
                state = 0;
            }
        }
        this.baseName = baseName.toString();
        final StringBuffer columnName = new StringBuffer("");
        if (this.condCollection != null) {
            final Iterator iterator2 = this.condCollection.iterator();
            int state;
            if (iterator2.hasNext()) {
                columnName.append(decrypt(""));
                if (debugMode) {
                    state = 0;
                } else {
                    state = 1;
                }
            } else {
                state = 1;
            }
            columns: while (true) {
                if (state == 0) {
                    final ColumnDescriptor col = (ColumnDescriptor) iterator2.next();
                    col.setName(col.getOwner().getCode());
                    columnName.append("").append(col.getName()).append("");
                    while (iterator2.hasNext()) {
                        columnName.append(decrypt(""));
                        if (!debugMode) {
                            state = 1;
                            continue columns;
                        }
                    }
                    state = 1;
                    continue;
                }
                if (!iterator2.hasNext()) {
                    break;
                }
                state = 0;
            }
        }
        // The second text is stored even when the technology test below fails.
        this.columnName = columnName.toString();
        try {
            // A null technology reaches the generic catch, and the result is then message text
            // rather than either filter.
            if (this.technology.getTechIntName().equalsIgnoreCase(decrypt(""))) {
                final String baseAlias = this.buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), this.baseName);
                final String columnAlias = this.buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), this.columnName);
                return this.getFilter(baseAlias, columnAlias);
            }
            return this.baseName;
        } catch (final SecurityAccessException exc) {
            return new StringBuffer(decrypt("")).append(exc.getMessage()).toString();
        } catch (final Exception exc2) {
            return new StringBuffer(decrypt("")).append(exc2.getMessage()).toString();
        }
    }

    /**
     * Mode 0 returns descriptive text. Otherwise the active technology chosen by ensureInitialized
     * decides whether baseName or columnName is returned, after buildFilterClause has substituted
     * two fixed names in it. Security failures and other failures return message text with
     * different prefixes.
     */
    public String getFilter(final String baseName, final String columnName) {
        if (this.mode2 == 0) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.m(baseName)).append(decrypt("")).append(SnpsStringTools.m(columnName)).append(decrypt("")).append(decrypt("")).toString();
        }
        try {
            this.ensureInitialized();
            if (this.activeTechno.getTechIntName().equalsIgnoreCase(decrypt(""))) {
                return this.buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), baseName);
            }
            return this.buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), columnName);
        } catch (final SecurityAccessException exc) {
            return new StringBuffer(decrypt("")).append(exc.getMessage()).toString();
        } catch (final Exception exc2) {
            return new StringBuffer(decrypt("")).append(exc2.getMessage()).toString();
        }
    }

	/**
	 * Expands templateString once for each descriptor of filterConditions and then of
	 * condCollection, storing the results in baseName2 and columnName2. Each result gets
	 * modelObjectName in front and ending after it, but only when it is non-empty. When the
	 * technology matches, both results are rewritten and passed to getFilter(String, String);
	 * otherwise baseName2 is returned. Mode 1 throws.
	 */
	public String getFilterList(
		String modelObjectName,
		String templateString,
		String separator,
		String ending)
		throws SnpsSimpleMessageException
	{
		if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[]{}); }
        try
        {
            // This early assignment is overwritten at the end of the pass. A null filterConditions
            // still reaches iterator() below and ends in the catch, which returns message text.
            if (filterConditions == null || filterConditions.size() == 0)
            {
                baseName2 = ObjectNameResolver.emptyString;
            }
            ColumnDescriptor columnDescriptor = null;
            StringBuffer buffer = new StringBuffer();
            int i = 0;
            Iterator iterator = filterConditions.iterator();
            while (iterator.hasNext())
            {
                columnDescriptor = (ColumnDescriptor) iterator.next();
                i = 0;
                // Scans the template from position i. If the opening delimiter is at index 4 and
                // the closing one at index 9, the text from i to 3 is copied, characters 5 to 8
                // form the token, and scanning resumes at 10. When no opening delimiter remains,
                // the rest of the template is copied and the separator is added if another
                // descriptor follows.
                while (true)
                {
                    int k = templateString.indexOf("", i);
                    if (k == -1)
                    {
                        if (i < templateString.length())
                        {
                            buffer.append(templateString.substring(i, templateString.length()));
                        }
                        if (iterator.hasNext())
                        {
                            buffer.append(separator);
                        }
                        break;
                    }
                    if (i != k)
                    {
                        buffer.append(templateString.substring(i, k));
                    }
                    int l = templateString.indexOf("", k + 1);
                    if (l != -1)
                    {
                        // Three token names are recognized: a line break, the descriptor's code
                        // and the descriptor's name. Any other token is reported inline through a
                        // bundle pattern, so an unknown token shows up in the output instead of
                        // failing the call.
                        String s = templateString.substring(k + 1, l);
                        // Variable substitution
                        if (s.equals(decrypt("")))
                        { buffer.append("\n"); }
                        else if (s.equals(decrypt("")))
                        { buffer.append(SnpsStringTools.replaceNVL(columnDescriptor.getCode())); }
                        else if (s.equals(decrypt("")))
                        { buffer.append(SnpsStringTools.replaceNVL(columnDescriptor.getName())); }
                        else
                        {
                            SnpsPrintfFormat sprintfFormat =
                               new SnpsPrintfFormat(messages.getString(decrypt("")));
                            buffer.append(sprintfFormat.sprintf(SnpsStringTools.toDisplayString(s)));
                        }
                        i = l + 1;
                    }
                    else
                    {
                        // An opening delimiter with no closing one is skipped by a single
                        // position, and scanning then continues from just after it.
                        i = k + 1;
                    }
                }
            }
            // A pass that produced no text stores emptyString, so modelObjectName and ending are
            // not emitted around nothing.
            if (buffer.length() > 0)
            {
                baseName2 = modelObjectName + buffer.toString() + ending;
            }
            else
            {
                baseName2 = ObjectNameResolver.emptyString;
            }
        }
        catch (Exception e)
        {
            return decrypt("") +
            SnpsStringTools.toDisplayString(modelObjectName) +
            decrypt("") +
            SnpsStringTools.toDisplayString(templateString) +
            decrypt("") +
            SnpsStringTools.toDisplayString(separator) +
            decrypt("") +
            SnpsStringTools.toDisplayString(ending) +
            decrypt("") +
            SnpsStringTools.replaceNVL(e.getMessage());
        }

        // Same template applied to the second collection
        try
        {
            // Replacing null with an empty Vector changes the field itself, so later calls see an
            // empty collection instead of null.
            if (condCollection == null)
            {
                condCollection = new Vector(); // !! empty vector() not null
            }
            if (condCollection.size() == 0)
            {
                columnName2 = ObjectNameResolver.emptyString;
            }
            ColumnDescriptor columnDescriptor = null;
            StringBuffer buffer = new StringBuffer();
            int i = 0;
            Iterator iterator = condCollection.iterator();
            while (iterator.hasNext())
            {
                columnDescriptor = (ColumnDescriptor) iterator.next();
                i = 0;
                while (true)
                {
                    int k = templateString.indexOf("", i);
                    if (k == -1)
                    {
                        if (i < templateString.length())
                        {
                            buffer.append(templateString.substring(i, templateString.length()));
                        }
                        if (iterator.hasNext())
                        {
                            buffer.append(separator);
                        }
                        break;
                    }
                    if (i != k)
                    {
                        buffer.append(templateString.substring(i, k));
                    }
                    int l = templateString.indexOf("", k + 1);
                    if (l != -1)
                    {
                        String s = templateString.substring(k + 1, l);
             		     // Variable substitution
                        if (s.equals(decrypt("")))
                        { buffer.append("\n"); }
                        else if (s.equals(decrypt("")))
                        { buffer.append(SnpsStringTools.replaceNVL(columnDescriptor.getCode())); }
                        else if (s.equals(decrypt("")))
                        { buffer.append(SnpsStringTools.replaceNVL(columnDescriptor.getName())); }
                        else
                        {
                            SnpsPrintfFormat sprintfFormat =
                                new SnpsPrintfFormat(messages.getString(decrypt("")));
                            buffer.append(sprintfFormat.sprintf(SnpsStringTools.toDisplayString(s)));
                        }
                        i = l + 1;
                    }
                    else
                    {
                        i = k + 1;
                    }
                }
            }
            if (buffer.length() > 0)
            {
                columnName2 = modelObjectName + buffer.toString() + ending;
            }
            else
            {
                columnName2 = ObjectNameResolver.emptyString;
            }
        }
        catch (Exception e)
        {
            return decrypt("") +
            SnpsStringTools.toDisplayString(modelObjectName) +
            decrypt("") +
            SnpsStringTools.toDisplayString(templateString) +
            decrypt("") +
            SnpsStringTools.toDisplayString(separator) +
            decrypt("") +
            SnpsStringTools.toDisplayString(ending) +
            decrypt("") +
            SnpsStringTools.replaceNVL(e.getMessage());
        }
		//Filter
        if (technology.getTechIntName().equalsIgnoreCase(decrypt("")))
        {
            // Both lists get the same two-name substitution with different literals before
            // getFilter(String, String) picks one by the active technology.
            try
            {
                String objectName = buildFilterClause(
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    baseName2);
                String objectComplement = buildFilterClause(
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    columnName2);
            	return getFilter(objectName, objectComplement);
            }
            catch (Exception e)
            {
                return decrypt("") +
                SnpsStringTools.toDisplayString(modelObjectName) +
                decrypt("") +
                SnpsStringTools.toDisplayString(templateString) +
                decrypt("") +
                SnpsStringTools.toDisplayString(separator) +
                decrypt("") +
                SnpsStringTools.toDisplayString(ending) +
                decrypt("") +
                SnpsStringTools.replaceNVL(e.getMessage());
            }
        }
        // By default return the first list
        return baseName2;
	}

    /**
     * Two-argument form that passes emptyString as both the leading and the trailing text.
     */
    public String getFilterList(
        String templateString,
        String separator)
        throws SnpsSimpleMessageException
    {
		if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[]{}); }
		return getFilterList(ObjectNameResolver.emptyString,
			templateString,
			separator,
			ObjectNameResolver.emptyString);
    }

	/**
	 * Returns a property of join, selected by a name normalized as in getAK. Mode 1 throws. The
	 * exception for a missing join is thrown inside the try, so the method's own catch turns it
	 * into returned message text.
	 */
	public String getFK(String p_sProperty)
	throws SnpsSimpleMessageException
	{
		if (mode2 == 1) { throw newMessageException(decrypt(""), SnpsStringTools.toDisplayString(p_sProperty)); }
		try
		{
			p_sProperty = p_sProperty.trim().toUpperCase();
			if (join == null)
				throw new SnpsSimpleMessageException(messages.getString(decrypt("")));
			if (p_sProperty.equals(ObjectNameResolver.emptyString)) return ObjectNameResolver.emptyString;
			// A join without an id yields emptyString rather than failing.
			if (p_sProperty.equals(decrypt(""))) return (join.getIJoin() != null) ? join.getIJoin().toString() : ObjectNameResolver.emptyString;
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getFkName());
			if (p_sProperty.equals(decrypt(""))) 	return getObjectName(ObjectNameResolver.emptyString, SnpsStringTools.replaceNVL(join.getFkName()), ObjectNameResolver.emptyString);
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getFkType());
			// The alias branch needs table. Without it the name continues to the later tests and
			// ends in the flex-field lookup.
			if (p_sProperty.equals(decrypt("")) && table != null) return SnpsStringTools.replaceNVL(table.getTableAlias());
			// The primary-key table and model ids return emptyString when they are null or hold an
			// SQL null.
			if (p_sProperty.equals(decrypt(""))) 	return (join.getITablePk() != null && !join.getITablePk().isIsNull()) ? join.getITablePk().toString() : ObjectNameResolver.emptyString;
			if (p_sProperty.equals(decrypt(""))) 	return (join.getPkIMod() != null && !join.getPkIMod().isIsNull()) ? join.getPkIMod().toString() : ObjectNameResolver.emptyString;
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getPkCatalog());
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getPkSchema());
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getPkTableName());
			if (p_sProperty.equals(decrypt(""))) 	return SnpsStringTools.replaceNVL(join.getPkTableAlias());
			if (p_sProperty.equals(decrypt(""))) {
				try {
					// Only the first element of the complex-join text is used, and a read failure
					// gives a fixed literal.
					return SnpsStringTools.replaceNVL(SnpTxt.getString(join.getITxtComplex(), connection, targetConnection, securityManager)[0]);
				} catch (Exception e) {
					return "";
				}
			}
			if (p_sProperty.equals(decrypt(""))) {
				// The generated name combines the foreign key name, the name of the table reached
				// through the join's foreign-key link, and the primary-key table name. It is cut
				// to 100 characters before normalize, so a 140-character result keeps characters 0
				// to 99.
				String s = new SnpsPrintfFormat(fkFormat).sprintf(new Object[]{
					join.getFkName(),
					((SnpTable) join.getLinkJoinTableFk().getInstance()).getTableName(),
					join.getPkTableName()
				});
				if (s.length() > 100) s = s.substring(0, 100);
				return SnpsStringTools.normalize(s);
			}
			// Unrecognized names become flex-field lookups on the join. A join without an id fails
			// here and returns message text.
			return getFlexFieldValue(join.getIJoin().toString(), SnpJoin.getSnpObjectIObject().toString(), p_sProperty);
		}
		catch (Exception e) { return decrypt("") + SnpsStringTools.toDisplayString(p_sProperty) + decrypt("") + SnpsStringTools.replaceNVL(e.getMessage()); }
	}

	/**
	 * Same construction as getAKColList, but over fkColumns: a new ColumnReferenceList bound to
	 * the technology translates the start, template, separator and ending. Failures return message
	 * text.
	 */
	public String getFKColList(
		String sModelObjectName,
		String sTemplateString,
		String sSeparator,
		String sEnding)
	throws SnpsSimpleMessageException
	{
		if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[]{}); }
		try {
			ColumnReferenceList columnReference = new ColumnReferenceList();
			columnReference.setTechno(technology);
			columnReference.addAll(fkColumns);
			return columnReference.translate(
				sModelObjectName,
				sTemplateString,
				sSeparator,
				sEnding);
		}
		catch (Exception e) {
			return decrypt("") +
			SnpsStringTools.toDisplayString(sModelObjectName) +
			decrypt("") +
			SnpsStringTools.toDisplayString(sTemplateString) +
			decrypt("") +
			SnpsStringTools.toDisplayString(sSeparator) +
			decrypt("") +
			SnpsStringTools.toDisplayString(sEnding) +
			decrypt("") +
			SnpsStringTools.replaceNVL(e.getMessage());
		}
	}

	/**
	 * The first argument is passed as the template and the second as the separator, with
	 * emptyString as start and ending.
	 */
	public String getFKColList(String p_sSeparator, String p_sLine)
	throws SnpsSimpleMessageException
	{
		if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[]{}); }
		return getFKColList(ObjectNameResolver.emptyString, p_sSeparator, p_sLine, ObjectNameResolver.emptyString);
	}

    /**
     * Converts the object and class ids from text with DbInt.valueOf and asks
     * SnpReferenceConfig.lookupFfValue for the named flex field. Callers here wrap it in their own
     * try blocks, except getSrcTablesList, which lets a failure propagate.
     */
    public String getFlexFieldValue(String p_sObject, String p_sClass, String p_sFlex )
    throws MappingException
    {
    	return SnpReferenceConfig.lookupFfValue(DbInt.valueOf(p_sObject), DbInt.valueOf(p_sClass), p_sFlex, connection, targetConnection, securityManager);
    }

	/**
	 * Returns the FROM clause. For a matching technology both clauses are
	 * rewritten and passed to {@link #getFrom(String, String)}; otherwise the
	 * first clause is returned as is.
	 */
	public String getFrom() {
		// A null technology or any failure in the rewrite returns message text. Security failures
		// and other failures get different prefixes.
		String sFrom = null;
		try {
			if (technology.getTechIntName().equalsIgnoreCase(decrypt(""))) {
				// A single replacement pair is applied to both stored clauses before the two-name
				// substitution, so both reach getFrom(String, String) in the same rewritten form.
				SnpsSortedVector svector = new SnpsSortedVector(new SnpsStringPairComparator());
				svector.add(new SnpsStringPair("", decrypt("")));
				String db_fileModelFilter = SnpsStringTools.replace(svector, catalogName);
				String db_fileFromAltClause = SnpsStringTools.replace(svector, fromAltClause);
				sFrom = getFrom(
					buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), db_fileModelFilter),
					buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), db_fileFromAltClause)
				);
			}
			else sFrom = SnpsStringTools.replaceNVL(catalogName);
		}
		catch (SecurityAccessException e) { return decrypt("") + e.getMessage(); }
		catch (Exception e) { return decrypt("") + e.getMessage(); }
		return sFrom;
	}

	/**
	 * Returns the FROM clause built from the first or the second clause,
	 * depending on the technology in use. In mode 0 only a description of
	 * both arguments is returned.
	 *
	 * @param fromClause clause used for a matching technology
	 * @param fromAltClause clause used otherwise
	 * @return the FROM clause
	 */
    public String getFrom(String fromClause, String fromAltClause)
    {
		// ensureInitialized runs before the choice because the choice reads activeTechno, which
		// depends on the active flag.
		if (mode2 == 0) { return decrypt("") + SnpsStringTools.toDisplayString(fromClause) + decrypt("") + SnpsStringTools.toDisplayString(fromAltClause) + decrypt("") + decrypt(""); }
		String sFrom = null;
		try {
			ensureInitialized();
			SnpsSortedVector svector = new SnpsSortedVector(new SnpsStringPairComparator());
			// The same replacement pair is applied to whichever clause is chosen, before that
			// clause's substitution.
			svector.add(new SnpsStringPair(decrypt(""), ObjectNameResolver.emptyString));
			if (activeTechno.getTechIntName().equalsIgnoreCase(decrypt("")))
			{
				String db_fileModelFilter = SnpsStringTools.replace(svector, fromClause);
				sFrom = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), db_fileModelFilter);
			}
			else
			{
				String db_fileJMSModelFilter = SnpsStringTools.replace(svector, fromAltClause);
				sFrom = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), db_fileJMSModelFilter);
			}
		}
		catch (SecurityAccessException e) { return decrypt("") + e.getMessage(); }
		catch (Exception e) { return decrypt("") + e.getMessage(); }
		return sFrom;

    }

  /**
   * Builds the main group-by text and stores it in condName. It comes from groupByItems, read as
   * descriptor names, or from groupByDefaultItems, read as plain strings, depending on whether
   * techno2's group-by expression matches a literal. The detail text from groupByDetailItems goes
   * into groupByDetail. When the technology matches, both are rewritten and getGrpBy(String,
   * String) chooses; otherwise condName is returned.
   */
  public String getGrpBy()
  {
    boolean trace = traceEnabled;
    StringBuffer buffer = new StringBuffer("");
    String separator = "";
    Collection items;
    int itemKind;
    try
    {
      // techno2 must be set. This try catches only SecurityAccessException, so a null techno2 ends
      // the call with a NullPointerException.
      if ("".equals(this.techno2.getExpGroupBy()))
      {
        items = this.groupByDefaultItems;
        itemKind = 2;
        separator = "";
      }
      else
      {
        items = this.groupByItems;
        itemKind = 1;
      }
    }
    catch (SecurityAccessException securityException)
    {
      return decrypt("") + securityException.getMessage();
    }
    if (items != null)
    {
      Iterator iterator = items.iterator();
      int state;
      if (iterator.hasNext())
      {
        buffer.append(decrypt(""));
        if (trace)
          state = 0;
        else
          state = 1;
      }
      else
      {
        state = 1;
      }
      // state 0 emits one element. For descriptor items the name is appended, and innerState 1
      // then adds the separator and a space when more items remain. String items are appended as
      // they are. With trace off and items P and Q, the buffer holds the prefix, P, the separator,
      // a space and Q.
      outer:
      while (true)
      {
        if (state == 0)
        {
          Object element = null;
          int innerState;
          if (itemKind == 1)
          {
            buffer.append(((ColumnDescriptor)iterator.next()).getName());
            if (!trace)
            {
              innerState = 1;
            }
            else
            {
              element = iterator.next();
              innerState = 0;
            }
          }
          else
          {
            element = iterator.next();
            innerState = 0;
          }
          while (true)
          {
            if (innerState != 0)
            {
              if (iterator.hasNext())
              {
                element = buffer.append("").append(separator).append(" ");
                if (!trace)
                {
                  state = 1;
                  continue outer;
                }
                innerState = 0;
                continue;
              }
              state = 1;
              continue outer;
            }
            // This cast is why groupByDefaultItems must hold only strings; any other element type
            // throws ClassCastException out of the method.
            buffer.append((String)element);
            innerState = 1;
          }
        }
        if (!iterator.hasNext())
          break;
        state = 0;
      }
    }
    this.condName = buffer.toString();
    StringBuffer detailBuffer = new StringBuffer("");
    // The detail pass follows the same scheme as getFilter: descriptor names joined by one literal
    // separator, with no added space.
    if (this.groupByDetailItems != null)
    {
      Iterator iterator = this.groupByDetailItems.iterator();
      int state;
      if (iterator.hasNext())
      {
        detailBuffer.append(decrypt(""));
        if (trace)
          state = 0;
        else
          state = 1;
      }
      else
      {
        state = 1;
      }
      outer:
      while (true)
      {
        if (state == 0)
        {
          detailBuffer.append(((ColumnDescriptor)iterator.next()).getName());
          while (iterator.hasNext())
          {
            detailBuffer.append(decrypt(""));
            if (!trace)
            {
              state = 1;
              continue outer;
            }
          }
          state = 1;
          continue;
        }
        if (!iterator.hasNext())
          break;
        state = 0;
      }
    }
    this.groupByDetail = detailBuffer.toString();
    try
    {
      // A null technology here reaches the generic catch and returns message text instead of
      // condName.
      if (this.technology.getTechIntName().equalsIgnoreCase(decrypt("")))
      {
        SnpsSortedVector replacements = new SnpsSortedVector(new SnpsStringPairComparator());
        replacements.add(new SnpsStringPair("", decrypt("")));
        String mainClause = SnpsStringTools.replace(replacements, this.condName);
        String detailClause = SnpsStringTools.replace(replacements, this.groupByDetail);
        return getGrpBy(buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), mainClause), buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), detailClause));
      }
    }
    catch (SecurityAccessException securityException)
    {
      return decrypt("") + securityException.getMessage();
    }
    catch (Exception exception)
    {
      return decrypt("") + exception.getMessage();
    }
    return this.condName;
  }

  /**
   * Mode 0 returns descriptive text. Otherwise one replacement pair and the two-name substitution
   * are applied to the main or the detail clause, chosen by the active technology that
   * ensureInitialized sets.
   */
  public String getGrpBy(String mainClause, String detailClause)
  {
    StringBuffer buffer;
    if (this.mode2 == 0)
    {
      buffer = new StringBuffer(decrypt(""));
      buffer.append(SnpsStringTools.m(mainClause));
      buffer.append(decrypt(""));
      buffer.append(SnpsStringTools.m(detailClause));
      buffer.append(decrypt(""));
      buffer.append(decrypt(""));
      return buffer.toString();
    }
    try
    {
      ensureInitialized();
      SnpsSortedVector replacements = new SnpsSortedVector(new SnpsStringPairComparator());
      replacements.add(new SnpsStringPair(decrypt(""), ""));
      String clause;
      if (this.activeTechno.getTechIntName().equalsIgnoreCase(decrypt("")))
      {
        clause = SnpsStringTools.replace(replacements, mainClause);
        return buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), clause);
      }
      clause = SnpsStringTools.replace(replacements, detailClause);
      return buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), clause);
    }
    catch (SecurityAccessException securityException)
    {
      return decrypt("") + securityException.getMessage();
    }
    catch (Exception exception)
    {
      return decrypt("") + exception.getMessage();
    }
  }

  /**
   * Two-argument form that supplies literals as prefix and suffix.
   */
  public String getGrpByList(String pattern, String separator)
    throws SnpsSimpleMessageException
  {
    if (this.mode2 == 1)
    {
      String[] arguments = new String[0];
      throw formatMessageException(decrypt(""), arguments);
    }
    return getGrpByList("", pattern, separator, "");
  }

  /**
   * Expands pattern once for each descriptor of groupByItems and then of groupByDetailItems. The
   * results go into condName and groupByDetail, each wrapped in prefix and suffix when non-empty.
   * When the technology matches, both are substituted and passed to getGrpBy(String, String);
   * otherwise condName is returned. Mode 1 throws.
   */
  public String getGrpByList(String prefix, String pattern, String separator, String suffix)
    throws SnpsSimpleMessageException
  {
    boolean trace = traceEnabled;
    if (this.mode2 == 1)
    {
      String[] arguments = new String[0];
      throw formatMessageException(decrypt(""), arguments);
    }
    try
    {
      // groupByItems must be set. Unlike groupByDetailItems below, it is not replaced by an empty
      // Vector, so null ends in the catch and returns message text.
      if (this.groupByItems.size() == 0)
        this.condName = "";
      ColumnDescriptor column = null;
      StringBuffer buffer = new StringBuffer();
      Iterator iterator = this.groupByItems.iterator();
      // Each outer turn either finishes, when no item is left, or takes the next descriptor. With
      // trace off, a taken element first becomes column and is then expanded with start reset to
      // 0, so tokens always refer to the descriptor just taken. For two columns the buffer holds
      // expansion one, the separator, then expansion two.
      items:
      while (true)
      {
        Object element = null;
        int start = 0;
        int state;
        if (!iterator.hasNext())
        {
          start = buffer.length();
          if (!trace)
          {
            if (start > 0)
            {
              this.condName = prefix + buffer.toString() + suffix;
              if (!trace)
                break;
            }
            this.condName = "";
            break;
          }
          state = 1;
        }
        else
        {
          element = iterator.next();
          state = 0;
        }
        current:
        while (true)
        {
          if (state != 0)
          {
            // Copy the pattern for the current column, expanding each delimited token
            int pos = start;
            while (true)
            {
              int from;
              int openIndex;
              int end;
              // Same scan as in getFilterList. With the opening delimiter at index 3 and the
              // closing one at index 8, characters pos through 2 are copied, characters 4 to 7
              // form the token, and pos moves to 9.
              if ((openIndex = pattern.indexOf("", pos)) == -1)
              {
                from = pos;
                end = pattern.length();
                if (!trace && !trace)
                {
                  if (from < end)
                    buffer.append(pattern.substring(pos, pattern.length()));
                  if (iterator.hasNext())
                  {
                    element = buffer.append(separator);
                    if (trace)
                    {
                      state = 0;
                      continue current;
                    }
                  }
                  continue items;
                }
              }
              else
              {
                from = pos;
                end = openIndex;
              }
              if (from != end)
                buffer.append(pattern.substring(pos, openIndex));
              int closeIndex = pattern.indexOf("", openIndex + 1);
              if (closeIndex != -1)
              {
                String token = pattern.substring(openIndex + 1, closeIndex);
                expand:
                {
                  if (token.equals(decrypt("")))
                  {
                    buffer.append("\n");
                    if (!trace)
                      break expand;
                  }
                  if (token.equals(decrypt("")))
                  {
                    buffer.append(SnpsStringTools.replaceNVL(column.getCode()));
                    if (!trace)
                      break expand;
                  }
                  if (token.equals(decrypt("")))
                  {
                    buffer.append(SnpsStringTools.replaceNVL(column.getName()));
                    if (!trace)
                      break expand;
                  }
                  // Unknown tokens are written into the output through formatPattern instead of
                  // failing the call.
                  buffer.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.m(token)));
                }
                pos = closeIndex + 1;
                if (!trace)
                  continue;
              }
              // An opening delimiter with no closing partner is stepped over by one character.
              pos = openIndex + 1;
            }
          }
          column = (ColumnDescriptor)element;
          start = 0;
          state = 1;
        }
      }
    }
    catch (Exception exception)
    {
      return decrypt("") + SnpsStringTools.m(prefix) + decrypt("") + SnpsStringTools.m(pattern) + decrypt("") + SnpsStringTools.m(separator) + decrypt("") + SnpsStringTools.m(suffix) + decrypt("") + SnpsStringTools.replaceNVL(exception.getMessage());
    }
    try
    {
      // A null detail collection is replaced by an empty Vector in the field itself, so it stays
      // non-null for later calls.
      if (this.groupByDetailItems == null)
        this.groupByDetailItems = new Vector();
      if (this.groupByDetailItems.size() == 0)
        this.groupByDetail = "";
      ColumnDescriptor column = null;
      StringBuffer buffer = new StringBuffer();
      Iterator iterator = this.groupByDetailItems.iterator();
      items:
      while (true)
      {
        Object element = null;
        int start = 0;
        int state;
        if (!iterator.hasNext())
        {
          start = buffer.length();
          if (!trace)
          {
            if (start > 0)
            {
              this.groupByDetail = prefix + buffer.toString() + suffix;
              if (!trace)
                break;
            }
            this.groupByDetail = "";
            break;
          }
          state = 1;
        }
        else
        {
          element = iterator.next();
          state = 0;
        }
        current:
        while (true)
        {
          if (state != 0)
          {
            int pos = start;
            while (true)
            {
              int from;
              int openIndex;
              int end;
              if ((openIndex = pattern.indexOf("", pos)) == -1)
              {
                from = pos;
                end = pattern.length();
                if (!trace && !trace)
                {
                  if (from < end)
                    buffer.append(pattern.substring(pos, pattern.length()));
                  if (iterator.hasNext())
                  {
                    element = buffer.append(separator);
                    if (trace)
                    {
                      state = 0;
                      continue current;
                    }
                  }
                  continue items;
                }
              }
              else
              {
                from = pos;
                end = openIndex;
              }
              if (from != end)
                buffer.append(pattern.substring(pos, openIndex));
              int closeIndex = pattern.indexOf("", openIndex + 1);
              if (closeIndex != -1)
              {
                String token = pattern.substring(openIndex + 1, closeIndex);
                expand:
                {
                  if (token.equals(decrypt("")))
                  {
                    buffer.append("\n");
                    if (!trace)
                      break expand;
                  }
                  if (token.equals(decrypt("")))
                  {
                    buffer.append(SnpsStringTools.replaceNVL(column.getCode()));
                    if (!trace)
                      break expand;
                  }
                  if (token.equals(decrypt("")))
                  {
                    buffer.append(SnpsStringTools.replaceNVL(column.getName()));
                    if (!trace)
                      break expand;
                  }
                  buffer.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.m(token)));
                }
                pos = closeIndex + 1;
                if (!trace)
                  continue;
              }
              pos = openIndex + 1;
            }
          }
          column = (ColumnDescriptor)element;
          start = 0;
          state = 1;
        }
      }
    }
    catch (Exception exception)
    {
      return decrypt("") + SnpsStringTools.m(prefix) + decrypt("") + SnpsStringTools.m(pattern) + decrypt("") + SnpsStringTools.m(separator) + decrypt("") + SnpsStringTools.m(suffix) + decrypt("") + SnpsStringTools.replaceNVL(exception.getMessage());
    }
    // The technology is checked outside any try, so a null technology throws NullPointerException
    // here; an exception inside the substitution is returned as message text.
    if (this.technology.getTechIntName().equalsIgnoreCase(decrypt("")))
      try
      {
        return getGrpBy(buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), this.condName), buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), this.groupByDetail));
      }
      catch (Exception exception)
      {
        return decrypt("") + SnpsStringTools.m(prefix) + decrypt("") + SnpsStringTools.m(pattern) + decrypt("") + SnpsStringTools.m(separator) + decrypt("") + SnpsStringTools.m(suffix) + decrypt("") + SnpsStringTools.replaceNVL(exception.getMessage());
      }
    return this.condName;
  }

  /**
   * Builds havingClause from havingItems and havingDetail from havingDetailItems as descriptor
   * names joined by a literal separator. When the technology matches, both are rewritten and
   * getHaving(String, String) chooses one; otherwise havingClause is returned.
   */
  public String getHaving()
  {
    boolean trace = traceEnabled;
    StringBuffer buffer = new StringBuffer("");
    if (this.havingItems != null)
    {
      // Same two-state walk as in getFilter. With trace off and items A and B the text is a
      // prefix, A, the separator and B, and an empty or null collection leaves only the starting
      // literal.
      Iterator iterator = this.havingItems.iterator();
      int state;
      if (iterator.hasNext())
      {
        buffer.append(decrypt(""));
        if (trace)
          state = 0;
        else
          state = 1;
      }
      else
      {
        state = 1;
      }
      outer:
      while (true)
      {
        if (state == 0)
        {
          buffer.append(((ColumnDescriptor)iterator.next()).getName());
          while (iterator.hasNext())
          {
            buffer.append(decrypt(""));
            if (!trace)
            {
              state = 1;
              continue outer;
            }
          }
          state = 1;
          continue;
        }
        if (!iterator.hasNext())
          break;
        state = 0;
      }
    }
    this.havingClause = buffer.toString();
    StringBuffer detailBuffer = new StringBuffer("");
    if (this.havingDetailItems != null)
    {
      Iterator iterator = this.havingDetailItems.iterator();
      int state;
      if (iterator.hasNext())
      {
        detailBuffer.append(decrypt(""));
        if (trace)
          state = 0;
        else
          state = 1;
      }
      else
      {
        state = 1;
      }
      outer:
      while (true)
      {
        if (state == 0)
        {
          detailBuffer.append(((ColumnDescriptor)iterator.next()).getName());
          while (iterator.hasNext())
          {
            detailBuffer.append(decrypt(""));
            if (!trace)
            {
              state = 1;
              continue outer;
            }
          }
          state = 1;
          continue;
        }
        if (!iterator.hasNext())
          break;
        state = 0;
      }
    }
    this.havingDetail = detailBuffer.toString();
    try
    {
      // A null technology lands in the generic catch and returns message text.
      if (this.technology.getTechIntName().equalsIgnoreCase(decrypt("")))
      {
        SnpsSortedVector replacements = new SnpsSortedVector(new SnpsStringPairComparator());
        replacements.add(new SnpsStringPair("", decrypt("")));
        String mainClause = SnpsStringTools.replace(replacements, this.havingClause);
        String detailClause = SnpsStringTools.replace(replacements, this.havingDetail);
        return getHaving(buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), mainClause), buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), detailClause));
      }
    }
    catch (SecurityAccessException securityException)
    {
      return decrypt("") + securityException.getMessage();
    }
    catch (Exception exception)
    {
      return decrypt("") + exception.getMessage();
    }
    return this.havingClause;
  }

  /**
   * Mode 0 returns descriptive text. Otherwise the active technology picks the main or the detail
   * clause, and that clause gets one replacement pair and the two-name substitution.
   */
  public String getHaving(String mainClause, String detailClause)
  {
    StringBuffer buffer;
    if (this.mode2 == 0)
    {
      buffer = new StringBuffer(decrypt(""));
      buffer.append(SnpsStringTools.m(mainClause));
      buffer.append(decrypt(""));
      buffer.append(SnpsStringTools.m(detailClause));
      buffer.append(decrypt(""));
      buffer.append(decrypt(""));
      return buffer.toString();
    }
    try
    {
      ensureInitialized();
      SnpsSortedVector replacements = new SnpsSortedVector(new SnpsStringPairComparator());
      replacements.add(new SnpsStringPair(decrypt(""), ""));
      String clause;
      if (this.activeTechno.getTechIntName().equalsIgnoreCase(decrypt("")))
      {
        clause = SnpsStringTools.replace(replacements, mainClause);
        return buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), clause);
      }
      clause = SnpsStringTools.replace(replacements, detailClause);
      return buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), clause);
    }
    catch (SecurityAccessException securityException)
    {
      return decrypt("") + securityException.getMessage();
    }
    catch (Exception exception)
    {
      return decrypt("") + exception.getMessage();
    }
  }

  /**
   * Two-argument form that passes literals as begin and end.
   */
  public String getHavingList(String pattern, String separator)
    throws SnpsSimpleMessageException
  {
    if (this.mode2 == 1)
    {
      String[] arguments = new String[0];
      throw formatMessageException(decrypt(""), arguments);
    }
    return getHavingList("", pattern, separator, "");
  }

	/**
	 * Expands pItemPattern once for each descriptor of havingItems and then of havingDetailItems.
	 * The results go into havingClause and havingDetail, wrapped in pBegin and pEnd when
	 * non-empty. Mode 1 throws. A null havingItems ends in the first catch, while a null
	 * havingDetailItems is replaced by an empty Vector.
	 */
	public String getHavingList(String pBegin, String pItemPattern, String pSeparator, String pEnd)
	throws SnpsSimpleMessageException {
		if(mode2 == 1){
			throw formatMessageException(decrypt(""), new String[]{});
		}

		String str = "";
		try{
			if(havingItems.size() == 0){
				havingClause = emptyString;
			}
			ColumnDescriptor cd = null;
			StringBuffer sb = new StringBuffer();
			Iterator it = havingItems.iterator();
			while(true){
				if(!it.hasNext()){
					if(sb.length() > 0){
						havingClause = pBegin + sb.toString() + pEnd;
					}else{
						havingClause = emptyString;
					}
					break;
				}
				cd = (ColumnDescriptor)it.next();
				int i = 0;
				// copies the item pattern, replacing each delimited placeholder
				while(true){
					// Same delimiter scan as getGrpByList. For example, with the opening delimiter
					// at index 2 and the closing one at index 6, characters 0 and 1 are copied,
					// characters 3 to 5 form the token, and i moves to 7.
					int k = pItemPattern.indexOf("", i);
					if(k == -1){
						if(i < pItemPattern.length()){
							sb.append(pItemPattern.substring(i, pItemPattern.length()));
						}
						if(it.hasNext()){
							sb.append(pSeparator);
						}
						break;
					}
					if(i != k){
						sb.append(pItemPattern.substring(i, k));
					}
					int l = pItemPattern.indexOf("", k + 1);
					if(l != -1){
						String str1 = pItemPattern.substring(k + 1, l);
						if(str1.equals(decrypt(""))){
							sb.append("\n");
						}else if(str1.equals(decrypt(""))){
							sb.append(SnpsStringTools.replaceNVL(cd.getName()));
						}else if(str1.equals(decrypt(""))){
							sb.append(SnpsStringTools.replaceNVL(cd.getCode()));
						}else{
							// Unrecognized tokens are normalized and formatted through
							// formatPattern into the output.
							sb.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.normalize(str1)));
						}
						i = l + 1;
					}else{
						i = k + 1;
					}
				}
			}
		}catch(Exception ex){
			str = ex.getMessage();
			str = decrypt("") + SnpsStringTools.normalize(pBegin) + decrypt("") + SnpsStringTools.normalize(pItemPattern) + decrypt("") + SnpsStringTools.normalize(pSeparator) + decrypt("") + SnpsStringTools.normalize(pEnd) + decrypt("") + SnpsStringTools.replaceNVL(str);
			return str;
		}
		try{
			if(havingDetailItems == null){
				havingDetailItems = new Vector();
			}

			if(havingDetailItems.size() == 0){
				havingDetail = emptyString;
			}
			ColumnDescriptor cd = null;
			StringBuffer sb = new StringBuffer();
			Iterator it = havingDetailItems.iterator();
			while(true){
				if(!it.hasNext()){
					if(sb.length() > 0){
						havingDetail = pBegin + sb.toString() + pEnd;
					}else{
						havingDetail = emptyString;
					}
					break;
				}
				cd = (ColumnDescriptor)it.next();
				int m = 0;
				while(true){
					int i1 = pItemPattern.indexOf("", m);
					if(i1 == -1){
						if(m < pItemPattern.length()){
							sb.append(pItemPattern.substring(m, pItemPattern.length()));
						}
						if(it.hasNext()){
							sb.append(pSeparator);
						}
						break;
					}
					if(m != i1){
						sb.append(pItemPattern.substring(m, i1));
					}
					int i2 = pItemPattern.indexOf("", i1 + 1);
					if(i2 != -1){
						String str2 = pItemPattern.substring(i1 + 1, i2);
						if(str2.equals(decrypt(""))){
							sb.append("\n");
						}else if(str2.equals(decrypt(""))){
							sb.append(SnpsStringTools.replaceNVL(cd.getName()));
						}else if(str2.equals(decrypt(""))){
							sb.append(SnpsStringTools.replaceNVL(cd.getCode()));
						}else{
							sb.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.normalize(str2)));
						}
						m = i2 + 1;
					}else{
						m = i1 + 1;
					}
				}
			}
		}catch(Exception ex){
			str = ex.getMessage();
			str = decrypt("") + SnpsStringTools.normalize(pBegin) + decrypt("") + SnpsStringTools.normalize(pItemPattern) + decrypt("") + SnpsStringTools.normalize(pSeparator) + decrypt("") + SnpsStringTools.normalize(pEnd) + decrypt("") + SnpsStringTools.replaceNVL(str);
			return str;
		}

		try{
			// A null technology here is caught by the generic catch and returns message text.
			if(technology.getTechIntName().equalsIgnoreCase(decrypt(""))){
				String str3 = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), havingClause);
				String str4 = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), havingDetail);
				str = getHaving(str3, str4);

				return str;
			}
			return havingClause;
		}catch(SecurityAccessException sae){
			return decrypt("") + sae.getMessage();
		}catch(Exception ex){
			return decrypt("") + ex.getMessage();
		}
	}

	/**
	 * secondaryName is one of the names getInfo shortens in mode 0.
	 */
	protected HashMap map;

	protected String secondaryName;

	// Message pattern used when an element cannot be resolved
	private static final String FALLBACK_FORMAT = messages.getString(decrypt(""));

	/**
	 * Looks up a named piece of information whose name is trimmed and upper-cased first. Mode 0
	 * answers from names stored in fields and from the technologies. Mode 1 resolves catalogs,
	 * schemas, object patterns and connection settings for the main side (catalog, localName,
	 * connect) and the alternate side (altCatalog, altSchema, altConnect). Any other mode answers
	 * only the getPass and getJndiPwd values of the two connections. Unexpected exceptions return
	 * message text.
	 */
	public String getInfo(String i_rmhElement)
	{
		// A null name becomes a normalized string here, so the comparisons below never see null.
		String _rmhElement = SnpsStringTools.replaceNVL(i_rmhElement).trim().toUpperCase();
		if (_rmhElement.equals(""))
			return "";
		try
		{
			if (mode2 == 0)
			{
				// Mode 0 reads existing state: the source set's id and name, and short object
				// names for primaryName, columnName, procedureName, aliasName, filterText,
				// secondaryName and objectName, where three keys add a literal to objectName
				// first. It also reads the stored pkName, fkName, techReplaceC and defaultValue,
				// properties of the technology linked to connect and of defaultTechno, and
				// default-pschema object names. An unset name gives a fixed literal and an unknown
				// key gives descriptive text.
				if (_rmhElement.equals(decrypt("")))
					if (srcSet != null)
						return SnpsStringTools.replaceNVL(srcSet.getISrcSet().toString());
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (srcSet != null)
						return SnpsStringTools.replaceNVL(srcSet.getSrcSetName());
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (primaryName != null)
						return getObjectShortName("", primaryName, "");
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (columnName != null)
						return getObjectShortName("", columnName, "");
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (procedureName != null)
						return getObjectShortName("", procedureName, "");
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					return SnpsStringTools.replaceNVL(defaultValue);
				else if (_rmhElement.equals(decrypt("")))
					if (aliasName != null)
						return getObjectShortName("", aliasName, "");
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (filterText != null)
						return getObjectShortName("", filterText, "");
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (secondaryName != null)
						return getObjectShortName("", secondaryName, "");
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					if (objectName != null)
						return getObjectShortName("", objectName, "");
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					if (objectName != null)
						return getObjectShortName("", objectName + "", "");
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					if (objectName != null)
						return getObjectShortName("", objectName + "", "");
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					if (objectName != null)
						return getObjectShortName("", objectName + "", "");
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					return getObjectShortName("", decrypt(""), "");
				else
				if (_rmhElement.equals(decrypt("")))
					return SnpsStringTools.replaceNVL(pkName);
				else
				if (_rmhElement.equals(decrypt("")))
					return SnpsStringTools.replaceNVL(fkName);
				  else
				if (_rmhElement.equals(decrypt("")))
					return SnpsStringTools.replaceNVL(techReplaceC);
				else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						// Each technology key stores the technology linked to connect in the
						// techno field. getTargetTable's technology name therefore reflects the
						// most recent such call.
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return SnpsStringTools.replaceNVL(techno.getTechnoName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return SnpsStringTools.replaceNVL(techno.getExeChanel());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						// The alias keyword is returned with one space on each side.
						return " " + SnpsStringTools.replaceNVL(techno.getColAliasWord()) + " ";
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return " " + SnpsStringTools.replaceNVL(techno.getTabAliasWord()) + " ";
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return SnpsStringTools.replaceNVL(techno.getDateFct());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						// A null maximum length fails on toString and is answered by the fixed
						// fallback literal, like every other failure in these technology branches.
						return SnpsStringTools.replaceNVL(techno.getMaxColNameLen().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						return SnpsStringTools.replaceNVL(techno.getMaxTabNameLen().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						// The defaultTechno keys read the field directly. A null defaultTechno is
						// caught and gives the fallback literal.
						return SnpsStringTools.replaceNVL(defaultTechno.getTechnoName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(defaultTechno.getExeChanel());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return " " + SnpsStringTools.replaceNVL(defaultTechno.getColAliasWord()) + " ";
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return " " + SnpsStringTools.replaceNVL(defaultTechno.getTabAliasWord()) + " ";
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(defaultTechno.getDateFct());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(defaultTechno.getMaxColNameLen().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(defaultTechno.getMaxTabNameLen().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						// These keys resolve default-pschema object names from literal types and
						// names through getObjectNameDefaultPSchema. Failures give the fallback
						// literal, except for the last key, which has no try of its own and relies
						// on the outer catch.
						return getObjectNameDefaultPSchema("", decrypt(""), "");
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return getObjectNameDefaultPSchema("", decrypt(""), "");
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return getObjectNameDefaultPSchema("", decrypt(""), "");
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					return getObjectNameDefaultPSchema("", decrypt(""), "");
				else
					return decrypt("") + SnpsStringTools.m(_rmhElement) + decrypt("") + decrypt("");
			}
			else
			if (mode2 == 1)
			{
				// Mode 1 refreshes the active and inactive fields first.
				ensureInitialized();
				// catalog is the main-side logical schema and localName is passed as its context
				// code. Every main-side catalog and schema key returns a fixed literal when
				// catalog is null, and one key returns catalog itself.
				if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getCatalogName(catalog, localName, ""));
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return catalog;
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getSchemaName(catalog, localName, ""));
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getCatalogName(catalog, localName, ""));
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getSchemaName(catalog, localName, ""));
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getCatalogNameDefaultPSchema(catalog, localName, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getSchemaNameDefaultPSchema(catalog, localName, ""));
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getCatalogNameDefaultPSchema(catalog, localName, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					if (catalog != null)
						return SnpsStringTools.replaceNVL(getSchemaNameDefaultPSchema(catalog, localName, ""));
					else
						return "";
				else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						// Walks from the logical schema name and the context code to the physical
						// schema. The logical schema and the context give the pschema-context
						// link, whose pschema id, paired with the context id, selects the
						// SnpPschema whose object pattern is returned. Any missing link throws and
						// gives the fallback literal.
						GeneratedSnpLschema lschema = SnpLschema.getLschemaByName(catalog, targetConnection, targetConnection, securityManager);
						GeneratedSnpContext context = SnpContext.getContextByCode(localName, targetConnection, targetConnection, securityManager);
						SnpPschemaCont pschemacont = (SnpPschemaCont) GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[] {new SnpsParam(lschema.getILschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						SnpPschema pschema = (SnpPschema) GeneratedSnpPschema.getObjectByIdent(new SnpsParam[] {new SnpsParam(pschemacont.getIPschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						return SnpsStringTools.replaceNVL(pschema.getRemObjPattern());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						GeneratedSnpLschema lschema = SnpLschema.getLschemaByName(catalog, targetConnection, targetConnection, securityManager);
						GeneratedSnpContext context = SnpContext.getContextByCode(localName, targetConnection, targetConnection, securityManager);
						SnpPschemaCont pschemacont = (SnpPschemaCont) GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[] {new SnpsParam(lschema.getILschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						SnpPschema pschema = (SnpPschema) GeneratedSnpPschema.getObjectByIdent(new SnpsParam[] {new SnpsParam(pschemacont.getIPschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						return SnpsStringTools.replaceNVL(pschema.getLocObjPattern());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
						// Returns the null DDL clause of the technology linked to connect, and
						// stores that technology in techno as the mode-0 keys do.
						return SnpsStringTools.replaceNVL(techno.getDdlNull());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					return SnpsStringTools.replaceNVL(getCatalogName(altCatalog, altSchema, ""));
				else if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return altCatalog;
					else
						return "";
				else if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getSchemaName(altCatalog, altSchema, ""));
					else
						return "";
					else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getCatalogName(altCatalog, altSchema, ""));
					else
						return "";
					else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getSchemaName(altCatalog, altSchema, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getCatalogNameDefaultPSchema(altCatalog, altSchema, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getSchemaNameDefaultPSchema(altCatalog, altSchema, ""));
					else
						return "";
					else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getCatalogNameDefaultPSchema(altCatalog, altSchema, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					if (altCatalog != null)
						return SnpsStringTools.replaceNVL(getSchemaNameDefaultPSchema(altCatalog, altSchema, ""));
					else
						return "";
					 else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						// Connection settings of connect. A null connect or a null value fails
						// inside the try and gives the fallback literal.
						return SnpsStringTools.replaceNVL(connect.getConName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getDservName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getConnectType());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getIndJndi());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJavaDriver());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJavaUrl());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiAuthent());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiProto());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiFactory());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiUrl());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiRessource());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiUser());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getUserName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						// Numeric settings are converted with toString, so a null value also gives
						// the fallback literal.
						return SnpsStringTools.replaceNVL(connect.getFetchArrayServ().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(connect.getBatchUpdateSize().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						// The same settings read from altConnect, with the same fallback on any
						// failure.
						return SnpsStringTools.replaceNVL(altConnect.getConName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getDservName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getConnectType());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getIndJndi());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJavaDriver());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJavaUrl());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiAuthent());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiProto());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiFactory());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiUrl());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiRessource());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiUser());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getUserName());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getFetchArrayServ().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getBatchUpdateSize().toString());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						// Same walk to the physical schema as on the main side, using altCatalog
						// as the logical schema and altSchema as the context code.
						GeneratedSnpLschema lschema = SnpLschema.getLschemaByName(altCatalog, targetConnection, targetConnection, securityManager);
						GeneratedSnpContext context = SnpContext.getContextByCode(altSchema, targetConnection, targetConnection, securityManager);
						SnpPschemaCont pschemacont = (SnpPschemaCont) GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[] {new SnpsParam(lschema.getILschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						SnpPschema pschema = (SnpPschema) GeneratedSnpPschema.getObjectByIdent(new SnpsParam[] {new SnpsParam(pschemacont.getIPschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						return SnpsStringTools.replaceNVL(pschema.getRemObjPattern());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						GeneratedSnpLschema lschema = SnpLschema.getLschemaByName(altCatalog, targetConnection, targetConnection, securityManager);
						GeneratedSnpContext context = SnpContext.getContextByCode(altSchema, targetConnection, targetConnection, securityManager);
						SnpPschemaCont pschemacont = (SnpPschemaCont) GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[] {new SnpsParam(lschema.getILschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						SnpPschema pschema = (SnpPschema) GeneratedSnpPschema.getObjectByIdent(new SnpsParam[] {new SnpsParam(pschemacont.getIPschema(), 2, decrypt("")), new SnpsParam(context.getIContext(), 2, decrypt(""))}, targetConnection, targetConnection, securityManager);
						return SnpsStringTools.replaceNVL(pschema.getLocObjPattern());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (_rmhElement.equals(decrypt("")))
					try
					{
						// Null DDL clause of defaultTechno, read directly without going through a
						// connection.
						return SnpsStringTools.replaceNVL(defaultTechno.getDdlNull());
					}
					catch (Exception ex)
					{
						return "";
					}
					else
				if (	_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")) ||
					_rmhElement.equals(decrypt("")))
					return decrypt("") + SnpsStringTools.m(_rmhElement) + decrypt("") + decrypt("");
				else
					return new SnpsPrintfFormat(FALLBACK_FORMAT).sprintf(SnpsStringTools.m(_rmhElement));
			}
			else
			{
				// Any other mode: connection credentials
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						// Each connection has two keys: one returns the value passed through
						// DwgObject.snpsDecypher, the other returns the stored value unchanged.
						// Failures give the fallback literal.
						return DwgObject.snpsDecypher(SnpsStringTools.replaceNVL(connect.getPass()));
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return SnpsStringTools.replaceNVL(connect.getPass());
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return DwgObject.snpsDecypher(SnpsStringTools.replaceNVL(connect.getJndiPwd()));
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return SnpsStringTools.replaceNVL(connect.getJndiPwd());
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return DwgObject.snpsDecypher(SnpsStringTools.replaceNVL(altConnect.getPass()));
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getPass());
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return DwgObject.snpsDecypher(SnpsStringTools.replaceNVL(altConnect.getJndiPwd()));
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
				if (_rmhElement.equals(decrypt("")))
				{
					try
					{
						return SnpsStringTools.replaceNVL(altConnect.getJndiPwd());
					}
					catch (Exception ex)
					{
						return "";
					}
				}
				else
					return new SnpsPrintfFormat(FALLBACK_FORMAT).sprintf(SnpsStringTools.m(_rmhElement));
			}
		}
		catch (Exception ex)
		{
			return decrypt("") + SnpsStringTools.m(_rmhElement) + decrypt("") + SnpsStringTools.replaceNVL(ex.getMessage());
		}
	}

	/**
	 * Only outside mode 0, and only for two recognized names, this connects the
	 * DwgConnectConnection held in connect or altConnect and returns its JDBC Connection. Every
	 * exception is swallowed and an unknown name changes nothing, so callers must expect null.
	 */
	public Connection getJDBCConnection(final String param)
	throws SnpsSimpleMessageException
	{
		Connection c = null;
		if (this.mode2 != 0)
		{
			String p = SnpsStringTools.replaceNVL(param).trim().toUpperCase();
			if (!p.equals(""))
			{
				if (p.equals(decrypt("")))
				{
					try
					{
						if (this.connect != null && this.connect instanceof DwgConnectConnection)
						{
							final DwgConnectConnection con = (DwgConnectConnection)this.connect;
							// connect() runs before getdBConnection() so the returned JDBC
							// Connection comes from an established link.
							con.getConnectConnection().connect();
							c = con.getConnectConnection().getdBConnection();
						}
					}
					catch (Exception e)
					{
				
					}
				}
				else
				if (p.equals(decrypt("")))
				{
					try
					{
						if (this.altConnect != null && this.altConnect instanceof DwgConnectConnection)
						{
							final DwgConnectConnection con = (DwgConnectConnection) this.altConnect;
							con.getConnectConnection().connect();
							c = con.getConnectConnection().getdBConnection();
						}
					}
					catch (Exception e)
					{
				
					}
				}
			}
		}
		return c;
	}

	/**
	 * When the technology matches, keyName and joinName get one replacement pair and the two-name
	 * substitution, and getJoin(String, String) chooses. Otherwise keyName is returned after a
	 * bundle prefix when it has non-blank text, and a fixed literal is returned when it does not.
	 */
	public String getJoin()
	{
		try
		{
			String joinCondit = null;
			String joinK = null;

			if (technology.getTechIntName().equalsIgnoreCase(decrypt("")))
			{
				final SnpsSortedVector ht = new SnpsSortedVector(new SnpsStringPairComparator());
				ht.add(new SnpsStringPair("", decrypt("")));
				
				joinCondit = SnpsStringTools.replace(ht, keyName);
				joinK = SnpsStringTools.replace(ht, joinName);
				return this.getJoin(buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), joinCondit), buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), joinK));			
			}
			else
			{
				if ((keyName != null) && (!keyName.trim().equals("")))
				{
					return new StringBuffer(decrypt("")).append(keyName).toString();
				}
				else
				{
					return "";
				}
			}
		}
		catch (SecurityAccessException e)
		{
			return new StringBuffer(decrypt("")).append(e.getMessage()).toString();
		}
		catch (Exception e)
		{
			return new StringBuffer(decrypt("")).append(e.getMessage()).toString();
		}
	}

  /**
   * Mode 0 returns descriptive text. Otherwise the active technology picks object1 or object2,
   * which gets a replacement pair and the two-name substitution. A null or blank result returns a
   * fixed literal, and anything else is returned after a bundle prefix.
   */
  public String getJoin(final String object1, final String object2)
  {
		if (this.mode2 == 0)
		{
			return new StringBuffer(decrypt("")).append(SnpsStringTools.escape(object1))
									 .append(decrypt("")).append(SnpsStringTools.escape(object2))
									 .append(decrypt("")).append(decrypt("")).toString();
		}

		try
	  {
	  	String jis;

	  	final SnpsSortedVector ht = new SnpsSortedVector(new SnpsStringPairComparator());
	  	ht.add(new SnpsStringPair(decrypt(""), ""));
			ensureInitialized();
			String tk;
			String jis1;
			
			if (activeTechno.getTechIntName().equalsIgnoreCase(decrypt("")))
			{
				tk = SnpsStringTools.replace(ht, object1);
		  	jis = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), tk);
				// With traceEnabled set, object2 is also substituted and replaces the result, so
				// object1's text is discarded.
				if (traceEnabled)
				{
			  	jis1 = SnpsStringTools.replace(ht, object2);
					jis = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), jis1);
				}
			}
			else
			{			
				jis1 = SnpsStringTools.replace(ht, object2);
		  	jis = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), jis1);
			}
			
			if ((jis == null) || (jis.trim().equals("")))
			{
				return "";
			}
			else
			{
				return new StringBuffer(decrypt("")).append(jis).toString();
			}
		}
	  catch (SecurityAccessException e)
		{
			return new StringBuffer(decrypt("")).append(e.getMessage()).toString();
		}
		catch (Exception e)
		{
			return new StringBuffer(decrypt("")).append(e.getMessage()).toString();
		}
  }

	/**
	 * Two-argument form that supplies literals as the start and terminator texts.
	 */
	public String getJoinList(final String defaultJoin, final String delimiter)
	throws SnpsSimpleMessageException
	{
		if (this.mode2 == 1)
		{
			throw formatMessageException(decrypt(""),
																		new String[]{});
		}
	  
	  return this.getJoinList("",
	  			defaultJoin, delimiter, "");
	}

	/**
	 * Expands defaultJoin once for each descriptor of columnCollection into rightJoin, and of
	 * joinCollection into leftJoin. Each result is wrapped in defaultStartString and terminator
	 * when non-empty. When the technology matches, both are substituted and given to
	 * getJoin(String, String); otherwise rightJoin is returned. Mode 1 throws, and a null
	 * columnCollection returns message text.
	 */
	public String getJoinList(final String defaultStartString, final String defaultJoin,
							   final String delimiter, final String terminator)
	throws SnpsSimpleMessageException
	{
		if (this.mode2 == 1)
		{
			throw formatMessageException(decrypt(""),
																		new String[]{});
		}

		String leftJoin;
		String rightJoin;
		try
		{
			final StringBuffer buffer = new StringBuffer();
			final Iterator iterator = columnCollection.iterator();

			// the pattern is expanded once per column, with the delimiter between two expansions
			while (iterator.hasNext())
			{
				final ColumnDescriptor column = (ColumnDescriptor) iterator.next();
				int k = 0;
				int i;
				// Same delimiter scan as the other list builders. With the opening delimiter at
				// index 5 and the closing one at index 11, characters k through 4 are copied,
				// characters 6 to 10 form the token, and k moves to 12. An unclosed delimiter
				// advances k by one.
				while ((i = defaultJoin.indexOf("", k)) != -1)
				{
					if (k != i)
					{
						buffer.append(defaultJoin.substring(k, i));
					}

					final int j = defaultJoin.indexOf("", i + 1);
					if (j != -1)
					{
						final String token = defaultJoin.substring(i + 1, j);
						if (token.equals(decrypt("")))
						{
							buffer.append("\n");
						}
						else
						if (token.equals(decrypt("")))
						{
							buffer.append(SnpsStringTools.replaceNVL(column.getCode()));
						}
						else
						if (token.equals(decrypt("")))
						{
							buffer.append(SnpsStringTools.replaceNVL(column.getName()));
						}
						else
						{
							buffer.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.escape(token)));
						}
						k = j + 1;
					}
					else
					{
						k = i + 1;
					}
				}

				// Literal text after the last token is copied once per descriptor, and the
				// delimiter goes only between descriptors.
				if (k < defaultJoin.length())
				{
					buffer.append(defaultJoin.substring(k, defaultJoin.length()));
				}
				if (iterator.hasNext())
				{
					buffer.append(delimiter);
				}
			}

			if (buffer.length() > 0)
			{
				rightJoin = new StringBuffer(String.valueOf(defaultStartString)).append(buffer.toString()).append(terminator).toString();
			}
			else
			{
				rightJoin = "";
			}
		}
		catch (Exception e)
		{
			return new StringBuffer(decrypt(""))
				.append(SnpsStringTools.escape(defaultStartString))
				.append(decrypt(""))
				.append(SnpsStringTools.escape(defaultJoin))
				.append(decrypt(""))
				.append(SnpsStringTools.escape(delimiter))
				.append(decrypt(""))
				.append(SnpsStringTools.escape(terminator))
				.append(decrypt(""))
				.append(SnpsStringTools.replaceNVL(e.getMessage()))
				.toString();
		}

		try
		{
			if (joinCollection == null)
			{
				// A null join collection becomes an empty Vector in the field, so leftJoin is then
				// a fixed literal.
				joinCollection = new Vector<>();
			}

			final StringBuffer buffer = new StringBuffer();
			final Iterator iterator = joinCollection.iterator();

			// the pattern is expanded once per column, with the delimiter between two expansions
			while (iterator.hasNext())
			{
				final ColumnDescriptor column = (ColumnDescriptor) iterator.next();
				int k = 0;
				int i;
				while ((i = defaultJoin.indexOf("", k)) != -1)
				{
					if (k != i)
					{
						buffer.append(defaultJoin.substring(k, i));
					}

					final int j = defaultJoin.indexOf("", i + 1);
					if (j != -1)
					{
						final String token = defaultJoin.substring(i + 1, j);
						if (token.equals(decrypt("")))
						{
							buffer.append("\n");
						}
						else if (token.equals(decrypt("")))
						{
							buffer.append(SnpsStringTools.replaceNVL(column.getCode()));
						}
						else if (token.equals(decrypt("")))
						{
							buffer.append(SnpsStringTools.replaceNVL(column.getName()));
						}
						else
						{
							buffer.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.escape(token)));
						}
						k = j + 1;
					}
					else
					{
						k = i + 1;
					}
				}

				if (k < defaultJoin.length())
				{
					buffer.append(defaultJoin.substring(k, defaultJoin.length()));
				}
				if (iterator.hasNext())
				{
					buffer.append(delimiter);
				}
			}

			if (buffer.length() > 0)
			{
				leftJoin = new StringBuffer(String.valueOf(defaultStartString)).append(buffer.toString()).append(terminator).toString();
			}
			else
			{
				leftJoin = "";
			}
		}
		catch (Exception e)
		{
			return new StringBuffer(decrypt(""))
				.append(SnpsStringTools.escape(defaultStartString))
				.append(decrypt(""))
				.append(SnpsStringTools.escape(defaultJoin))
				.append(decrypt(""))
				.append(SnpsStringTools.escape(delimiter))
				.append(decrypt(""))
				.append(SnpsStringTools.escape(terminator))
				.append(decrypt(""))
				.append(SnpsStringTools.replaceNVL(e.getMessage()))
				.toString();
		}
		
		// The technology is read outside any try, so a null technology throws NullPointerException
		// from here.
		if (this.technology.getTechIntName().equalsIgnoreCase(decrypt("")))
		{
		  try
		  {
		  	final String join01 = this.getJoin(
	  				buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), rightJoin),
	  						buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), leftJoin));
		  	return join01;
		  }
			catch (final Exception e)
			{
				return new StringBuffer(decrypt(""))
					.append(SnpsStringTools.escape(defaultStartString))
					.append(decrypt(""))
					.append(SnpsStringTools.escape(defaultJoin))
					.append(decrypt(""))
					.append(SnpsStringTools.escape(delimiter))
					.append(decrypt(""))
					.append(SnpsStringTools.escape(terminator))
					.append(decrypt(""))
					.append(SnpsStringTools.replaceNVL(e.getMessage()))
					.toString();
			}
		}
		else
		{
			return rightJoin;
		}
	}

	public String getJrnFilter()
 	{
 		// havingText serves as the journal filter. When it has non-blank text it is returned after
 		// a bundle prefix, and otherwise a fixed literal is returned.
 		final String filterClause = SnpsStringTools.replaceNVL(this.havingText);
 		if (filterClause.trim().length() > 0)
 		{
 			return new StringBuffer(decrypt("")).append(filterClause).toString();
 		}
 		else
 		{
 			return "";
 		}
 
 	}

  /**
   * Normalizes the requested name. In mode 0 it resolves journal-related names from currentTable2,
   * aliasName, filterText, nameA, objectName, extraInfo and model2, as full names through
   * getObjectName or as short names through getObjectShortName. Mode 1 only refreshes the active
   * fields and returns a fixed literal. Other modes return emptyString, and exceptions return
   * message text.
   */
  public String getJrnInfo(final String param)
	{
		final String p = SnpsStringTools.replaceNVL(param).trim().toUpperCase();
		if (p.equals(""))
		{
			return emptyString;
		}

		try
		{
			if (this.mode2 == 0)
			{
				if (p.equals(decrypt("")))
				{
					if (this.currentTable2 != null)
					{
						// The table's resource name is resolved through getObjectName. With no
						// table set, a fixed literal is returned.
						return SnpsStringTools.replaceNVL(getObjectName("", this.currentTable2.getResName(), ""));
					}
					else
					{
						return "";
					}
				}
				else
				if (p.equals(decrypt("")))
				{
					return getObjectName("", this.aliasName, "");
				}
				else
				if (p.equals(decrypt("")))
				{
					return getObjectName("", this.filterText, "");
				}
				else
				if (p.equals(decrypt("")))
				{
					return getObjectName("", this.nameA, "");
				}
				else
				if (p.equals(decrypt("")))
				{
					return getObjectName("", this.objectName, "");
				}
				else
				if (p.equals(decrypt("")))
				{
					// These three keys put a different literal in front of objectName before
					// resolving it, so each names a derived object.
					return getObjectName("", new StringBuffer("").append(this.objectName).toString(), "");
				}
				else
				if (p.equals(decrypt("")))
				{
					return getObjectName("", new StringBuffer("").append(this.objectName).toString(), "");
				}
				else
				if (p.equals(decrypt("")))
				{
					return getObjectName("", new StringBuffer("").append(this.objectName).toString(), "");
				}
				else
				if (p.equals(decrypt(""))
						|| p.equals(decrypt("")))
				{
					// Both keys resolve the same default-pschema object name.
					return getObjectNameDefaultPSchema("", decrypt(""), "");
				}
				else
				if (p.equals(decrypt("")))
				{
					if (this.currentTable2 != null)
					{
						return SnpsStringTools.replaceNVL(this.currentTable2.getTableName());
					}
					else
					{
						return "";
					}
				}
				else
				if (p.equals(decrypt("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", this.aliasName, ""));
				}
				else
				if (p.equals(decrypt("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", this.filterText, ""));
				}
				else
				if (p.equals(decrypt("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", this.nameA, ""));
				}
				else
				if (p.equals(decrypt("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", this.objectName, ""));
				}
				else
				if (p.equals(decrypt("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", new StringBuffer("").append(this.objectName).toString(), ""));
				}
				else
				if (p.equals(decrypt("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", new StringBuffer("").append(this.objectName).toString(), ""));
				}
				else
				if (p.equals(decrypt("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", new StringBuffer("").append(this.objectName).toString(), ""));
				}
				else
				if (p.equals(decrypt("")))
				{
					return SnpsStringTools.replaceNVL(extraInfo);
				}
				else
				if (p.equals(decrypt("")))
				{
					if (this.model2 != null)
					{
						return SnpsStringTools.replaceNVL(this.model2.getCodMod());
					}
					else
					{
						return "";
					}
				}
				else
				if (p.equals(decrypt("")))
				{
					return getObjectNameDefaultPSchema("", decrypt(""), "");
				}
				else
				if (p.equals(decrypt("")))
				{
					return getObjectNameDefaultPSchema("", decrypt(""), "");
				}
				else
				if (p.equals(decrypt("")))
				{
					return getObjectNameDefaultPSchema("", decrypt(""), "");
				}
				else
				if (p.equals(decrypt("")))
				{
					return getObjectNameDefaultPSchema("", decrypt(""), "");
				}
				else
				if (p.equals(decrypt("")))
				{
					if (this.model2 != null)
					{
						// The model's journal method is returned. A zero-length value is replaced
						// by a fixed default literal, and a missing model gives another literal.
						String jrnFilter = SnpsStringTools.replaceNVL(this.model2.getIndJrnMethod());
						if (jrnFilter.length() == 0)
						{
							jrnFilter = "";
						}
						return jrnFilter;
					}
					else
					{
						return "";
					}
				}
				else
				{
					// Unknown keys give descriptive text that contains the key.
					return new StringBuffer(decrypt(""))
						.append(SnpsStringTools.escape(p)).append(decrypt(""))
						.append(decrypt("")).toString();
				}
			}
			else
			if (this.mode2 == 1)
			{
				this.ensureInitialized();
				return "";	
			}
			
			return emptyString;
		}
		catch (final Exception e)
		{
			return new StringBuffer(decrypt("")).append(SnpsStringTools.escape(p))
										 .append(decrypt("")).append(SnpsStringTools.replaceNVL(e.getMessage())).toString();			
		}
	}

    public static final String DEFAULT_TEXT = "";

    public static ResourceBundle mess = ResourceBundle.getBundle(decrypt(""));

    /**
     * Devuelve el valor de una propiedad del modelo
     * <p>
     * @param   aKey    Cadena que define el nombre del dato del modelo
     * <p>
     * @return  El valor del modelo
     * <p>
     * @see     ObjectNameResolver
     */
    public String getModel(String aKey)
        throws SnpsSimpleMessageException
    {
        // Mode 1 throws. Otherwise the key is normalized and the model's properties are returned.
        // The schema and catalog keys resolve the model's logical schema through getSchemaName and
        // getCatalogName with EMPTY as location. Unmatched keys become flex-field lookups on the
        // model, and any exception returns message text. With no model, the `mess` bundle message
        // is returned for every key.
        if (mode2 == 1)
            throw newMessageException(decrypt(""), SnpsStringTools.toDisplayString(aKey)); 
        try
        {
            // Estandarizar los valores
        	aKey = SnpsStringTools.replaceNVL(aKey).trim().toUpperCase();
            // Examinar los valores
            if (model == null)
                return mess.getString(decrypt(""));
            else if (aKey.equals(BLANK_TEXT))
                return BLANK_TEXT;
            else if (aKey.equals(decrypt("")))
                return model.getIMod().toString();
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getModName());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getLschemaName());
            else if (aKey.equals(decrypt("")))
                return getSchemaName(SnpsStringTools.replaceNVL(model.getLschemaName()), EMPTY);
            else if (aKey.equals(decrypt("")))
                return getSchemaName(SnpsStringTools.replaceNVL(model.getLschemaName()), EMPTY);
            else if (aKey.equals(decrypt("")))
                return getCatalogName(SnpsStringTools.replaceNVL(model.getLschemaName()), EMPTY);
            else if (aKey.equals(decrypt("")))
                return getCatalogName(SnpsStringTools.replaceNVL(model.getLschemaName()), EMPTY);
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getModText());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getRevType());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getRevUpdate());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getRevInsert());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getRevObjPatt());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getRevObjType());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getTechIntName());
            else if (aKey.equals(decrypt("")))
            	return SnpsStringTools.replaceNVL(model.getLagentName());
            else if (aKey.equals(decrypt("")))
            	return SnpsStringTools.replaceNVL(model.getRevContext());
            else if (aKey.equals(decrypt("")))
            	return SnpsStringTools.replaceNVL(model.getRevAliasLtrim());
            else if ((aKey.equals(decrypt(""))) ||
        		 (aKey.equals(decrypt(""))))
            {
            	try {
            		// java.sql.Types.NUMERIC is 2, the same type code that other lookups in this
            		// class pass as a bare 2. Two keys fetch the treatment named by the model's
            		// KCM id, and a failed lookup returns EMPTY.
            		SnpTrt aTrt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
            				new SnpsParam[] {
            						new SnpsParam(model.getITrtKcm(), Types.NUMERIC)
            				},
            		connection, targetConnection, securityManager);
            		return SnpsStringTools.replaceNVL(aTrt.getTrtName());
            	} catch (Exception ex) {
            		return EMPTY;
            	}
            }
            else if ((aKey.equals(decrypt(""))) ||
            		 (aKey.equals(decrypt(""))))
            {
            	try {
            		// The second pair of keys does the same with the model's KDM treatment id.
            		SnpTrt aTrt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
            				new SnpsParam[] {
            						new SnpsParam(model.getITrtKdm(), Types.NUMERIC)
            				},
            		connection, targetConnection, securityManager);
            		return SnpsStringTools.replaceNVL(aTrt.getTrtName());
            	} catch (Exception ex) {
            		return EMPTY;
            	}
            }
            else
            	return getFlexFieldValue(model.getIMod().toString(), SnpModel.getSnpObjectIObject().toString(), aKey);
        }
        catch (Exception ex)
        {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey))
                                                                        .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
        }
    }

    /**
     * Devuelve el valor de una propiedad de la columna
     * <p>
     * @param   aKey    Cadena que define el nombre del dato de la columna
     * <p>
     * @return  El valor de la columna
     * <p>
     * @see     ObjectNameResolver
     */
    public String getNotNullCol(String aKey)
        throws SnpsSimpleMessageException
    {
        // Mode 1 throws. The key is normalized, and a missing column throws inside the try, so the
        // caller receives that message as text.
        if (mode2 == 1)
            throw newMessageException(decrypt(""), SnpsStringTools.toDisplayString(aKey)); 
        try
        {
            // Estandarizar los valores recibidos
        	aKey = SnpsStringTools.replaceNVL(aKey).trim().toUpperCase();
            // Examinar los valores
            if (column == null)
                throw new SnpsSimpleMessageException(mess.getString(decrypt("")));
            else if (aKey.equals(BLANK_TEXT))
                return BLANK_TEXT;
            else if (aKey.equals(decrypt("")))
            {
                // A null id or one holding an SQL null gives BLANK_TEXT.
                if ((column.getICol() == null) || (column.getICol().isIsNull()))
                    return BLANK_TEXT;
                else
                    return column.getICol().toString();
            }
			else if(aKey.equals(decrypt("") ))
            {				
	            // When a technology is known, its default language quotes the column name;
	            // otherwise the raw name is returned.
	            if(technology != null) {
		            return technology.getDefaultLanguage().quoteText(column.getColName());
	            }
	            else {
	            	return SnpsStringTools.replaceNVL(column.getColName());
	            }
            }
            else if (aKey.equals(decrypt("")))
            {
                // El resultado se limita a 100 caracteres
            	SnpsPrintfFormat aFormat = new SnpsPrintfFormat(bundleKey);
                // The column name is formatted through the bundleKey pattern before the
                // 100-character cut and the toValidName cleanup.
                String aRes = aFormat.sprintf(column.getColName()); 
                if(aRes.length() > 100) aRes = aRes.substring(0,100);
                return SnpsStringTools.toValidName(aRes);
            }
            else
            	return getFlexFieldValue(column.getICol().toString(), SnpCol.getSnpObjectIObject().toString(), aKey);

        }
        catch (Exception ex)
        {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey))
                                                                        .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
        }
    }

    /**
     * Devuelve el nombre de objeto (tipo+nombre+ubicacion) en el original
     * <p>
     * @param   aType       String que define el tipo de objeto
     * @param   anObjName   String que define el nombre del objeto
     * @param   aKey        String que define el tipo de objeto dentro del origen
     * <p>
     * @return  String que define el nombre de objeto ((tipo+nombre+ubicación) en el origen
     * <p>
     * @see     ObjectNameResolver
     */
    public String getObjectName(String aType, String anObjName, String aKey)
        throws SnpsSimpleMessageException
    {
        // Mode 0 returns descriptive text. Otherwise the normalized type chooses the local or the
        // remote lookups, and the normalized location chooses between the plain and the work
        // variant. Local names use activeName and activeCode. Remote names use remoteSchemaName
        // and inactiveCode, and return BLANK_TEXT when either is null. An unknown location or type
        // gives descriptive text instead of throwing.
        if (mode2 == DEFAULT_MODE)
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aType))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey))
                                .append(decrypt("")).append(decrypt("")).toString();
        
        // Runs before the lookups because they read fields that ensureInitialized derives from the
        // active flag. With active true, catalog SRC, localName DEV, altCatalog TRG and altSchema
        // PROD, local names resolve in TRG under context PROD, and remote names in SRC under DEV.
        this.ensureInitialized();
        String aKey1;
        String aKey2;
        aKey1 = SnpsStringTools.replaceNVL(aType).trim().toUpperCase();
        aKey2 = SnpsStringTools.replaceNVL(aKey).trim().toUpperCase();
        // Revisar las combinaciones posibles...
        if ((aKey1).equals(BLANK_TEXT))
        {
            // Cas local
            if (aKey2.equals(BLANK_TEXT))
            {
                // Local entity
                try
                {
                    return SnpLschema.getLocalObjectName(activeName, anObjName, activeCode, targetConnection, securityManager);
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            else if (aKey2.equals(BLANK_TEXT))
            {
                // Local work entity
                try
                {
                    return SnpLschema.getLocalWorkObjectName(activeName, anObjName, activeCode, targetConnection, securityManager);
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            else
            {
            	// Formatear el mensaje
            	SnpsPrintfFormat objPrintf = new SnpsPrintfFormat(mess.getString(decrypt("")));
                return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(objPrintf.sprintf(aKey2))
                                .toString();   
            }
        }
        else if ((aKey1).equals(BLANK_TEXT))
        {
            if (aKey2.equals(BLANK_TEXT))
            {
                // Remote object
                try
                {
                	if((remoteSchemaName != null) && (inactiveCode != null)) {
                		return SnpLschema.getRemoteObjectName(remoteSchemaName, anObjName, inactiveCode, targetConnection, securityManager);
                	} else {
                		return BLANK_TEXT;
                	}
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            else if (aKey2.equals(BLANK_TEXT))
            {
                // Remote work object
                try
                {
                	if((remoteSchemaName != null) && (inactiveCode != null)) {
                		return SnpLschema.getRemoteWorkObjectName(remoteSchemaName, anObjName, inactiveCode, targetConnection, securityManager);
                	} else {
                		return BLANK_TEXT;
                	}
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            else
            {
            	// Formatear el mensaje
            	SnpsPrintfFormat objPrintf = new SnpsPrintfFormat(mess.getString(decrypt("")));
                return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(objPrintf.sprintf(aKey2))
                                .toString();
            }
        }
        else
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(decrypt("")).append(aKey1).append(decrypt(""))
                                .toString();
    }

    /**
     * Chains to getObjectName(name, EMPTY) and from there to the three-argument form, so the
     * default type and location are both EMPTY.
     */
    public String getObjectName(String anObjName)
        throws SnpsSimpleMessageException
    {
        if (mode2 == DEFAULT_MODE)
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(decrypt(""))
                                .toString();
    
        return this.getObjectName(anObjName, EMPTY);
    }

    // Los contadores solo se registran en el modo 2
    public String setNbRows(long aValue)
        throws SnpsSimpleMessageException
    {
        // Outside mode 2 it returns text that echoes the value and the stored counter stays as it
        // was. For example, setNbRows(42) in mode 0 leaves getNbRows() at 0. In mode 2 it stores
        // the value and returns EMPTY.
        if (mode2 != 2)
            return new StringBuffer(decrypt("")).append(aValue).append(decrypt(""))
                                .append(decrypt("")).toString();
        storeNbRows(aValue);
        return EMPTY;
    }

    private void storeNbRows(long nbRows)
    {
        this.nbRows = nbRows;
    }

    public long getNbRows()
    {
        return nbRows;
    }

    public String setNbDelete(long aValue)
        throws SnpsSimpleMessageException
    {
        // Same rule as setNbRows: the delete count is stored only in mode 2.
        if (mode2 != 2)
            return new StringBuffer(decrypt("")).append(aValue).append(decrypt(""))
                                .append(decrypt("")).toString();
        storeNbDelete(aValue);
        return EMPTY;
    }

    public long getNbDelete()
    {
        return nbDeletes;
    }

    private void storeNbDelete(long nbDeletes)
    {
        this.nbDeletes = nbDeletes;
    }

    public String setNbErrors(long aValue)
        throws SnpsSimpleMessageException
    {
        // The error count is stored only in mode 2; other modes echo the value as text.
        if (mode2 != 2)
            return new StringBuffer(decrypt("")).append(aValue).append(decrypt(""))
                                .append(decrypt("")).toString();
        storeNbErrors(aValue);
        return EMPTY;
    }

    public long getNbErrors()
    {
        return nbErrors;
    }

    private void storeNbErrors(long nbErrors)
    {
        this.nbErrors = nbErrors;
    }

    public String setNbInsert(long aValue)
        throws SnpsSimpleMessageException
    {
        // The insert count is stored only in mode 2.
        if (mode2 != 2)
            return new StringBuffer(decrypt("")).append(aValue)
                                .append(decrypt("")).append(decrypt("")).toString();
        storeNbInsert(aValue);
        return EMPTY;
    }

    public long getNbInsert()
    {
        return nbInserts;
    }

    private void storeNbInsert(long nbInserts)
    {
        this.nbInserts = nbInserts;
    }

    public String setNbUpdate(long aValue)
        throws SnpsSimpleMessageException
    {
        // The update count is stored only in mode 2.
        if (mode2 != 2)
            return new StringBuffer(decrypt("")).append(aValue).append(decrypt(""))
                                .append(decrypt("")).toString();
        storeNbUpdate(aValue);
        return EMPTY;
    }

    public long getNbUpdate()
    {
        return nbUpdates;
    }

    private void storeNbUpdate(long nbUpdates)
    {
        this.nbUpdates = nbUpdates;
    }

    public String getObjectName(String anObjName, String aKey)
        throws SnpsSimpleMessageException
    {
        // Uses EMPTY as the type for the three-argument form.
        if (mode2 == DEFAULT_MODE)
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey)).append(decrypt(""))
                                .append(decrypt("")).toString();

        return this.getObjectName(EMPTY, anObjName, aKey);
    }

    /**
     * Devuelve el nombre de objeto en el esquema lógico indicado
     * <p>
     * @param   aType       String que define el tipo de objeto
     * @param   anObjName   String que define el nombre del objeto
     * @param   aLschema    String que define el esquema lógico
     * @param   aKey        String que define el tipo de objeto dentro del origen
     * <p>
     * @return  String que define el nombre de objeto en el origen
     */
    public String getObjectName(String aType, String anObjName, String aLschema, String aKey)
        throws SnpsSimpleMessageException
    {
        // Like the three-argument form, but the caller names the logical schema. Local lookups
        // still use activeCode and remote lookups use inactiveCode, which must be non-null. Here
        // an unknown local location throws SnpsSimpleMessageException, while an unknown remote
        // location or an unknown type returns bundle-formatted text.
        if (mode2 == DEFAULT_MODE)
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aType))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey))
                                .append(decrypt("")).append(decrypt("")).toString();

        // Only the active and inactive codes are read from the derived fields; the logical schema
        // always comes from the caller.
        this.ensureInitialized();
        String aKey1 = SnpsStringTools.replaceNVL(aType).trim().toUpperCase();
        String aKey2 = SnpsStringTools.replaceNVL(aKey).trim().toUpperCase();
        if (aKey1.equals(BLANK_TEXT))
        {
            // Local entity
            if (aKey2.equals(BLANK_TEXT))
            {
                try
                {
                    return SnpLschema.getLocalObjectName(aLschema, anObjName, activeCode, targetConnection, securityManager);
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            // Local work entity
            if (aKey2.equals(BLANK_TEXT))
            {
                try
                {
                    return SnpLschema.getLocalWorkObjectName(aLschema, anObjName, activeCode, targetConnection, securityManager);
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            throw new SnpsSimpleMessageException(new SnpsPrintfFormat(mess.getString(decrypt("")))
                                .sprintf(aKey2));
        }
        if (aKey1.equals(BLANK_TEXT))
        {
            // Remote object
            if (aKey2.equals(BLANK_TEXT))
            {
                try
                {
                	if (inactiveCode != null) {
                		return SnpLschema.getRemoteObjectName(aLschema, anObjName, inactiveCode, targetConnection, securityManager);
                	}
                	return BLANK_TEXT;
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            // Remote work object
            if (aKey2.equals(BLANK_TEXT))
            {
                try
                {
                	if (inactiveCode != null) {
                		return SnpLschema.getRemoteWorkObjectName(aLschema, anObjName, inactiveCode, targetConnection, securityManager);
                	}
                	return BLANK_TEXT;
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt(""))
                                .append(new SnpsPrintfFormat(mess.getString(decrypt("")))
                                .sprintf(aKey2)).toString();
        }
        return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt(""))
                                .append(new SnpsPrintfFormat(mess.getString(decrypt("")))
                                .sprintf(aKey1)).toString();
    }

	/**
	 * Full form: s is the type, s2 the object name, s3 the logical schema, s4 the context code and
	 * s5 the location, so no active field supplies any value. s and s5 are trimmed without a null
	 * check, so null for either throws NullPointerException before any try.
	 */
	public String getObjectName(String s, String s2, String s3, String s4, String s5) throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s4)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append(decrypt("")).toString();
		}

		ensureInitialized();
		s = s.trim().toUpperCase();
		s5 = s5.trim().toUpperCase();

		// An unknown location or type returns descriptive text with a bundle message rather than
		// throwing.
		if (s.equals("")) {
			if (s5.equals("")) {
				try {
					return SnpLschema.getLocalObjectName(s3, s2, s4, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else if (s5.equals("")) {
				try {
					return SnpLschema.getLocalWorkObjectName(s3, s2, s4, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else {
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s5)).toString();
			}
		} else {
			if (s.equals("")) {
				if (s5.equals("")) {
					try {
						return SnpLschema.getRemoteObjectName(s3, s2, s4, targetConnection, securityManager);
					} catch (Exception ex) {
						return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
					}
				}

				if (s5.equals("")) {
					try {
						return SnpLschema.getRemoteWorkObjectName(s3, s2, s4, targetConnection, securityManager);
					} catch (Exception ex) {
						return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
					}
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s5)).toString();
			}

			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s)).toString();
		}
	}

	/**
	 * Passes a literal type to the three-argument form, so s is the name and s2 the location.
	 */
	public String getObjectNameDefaultPSchema(String s, String s2) throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(decrypt("")).toString();
		}

		return getObjectNameDefaultPSchema("", s, s2);
	}

	/**
	 * Passes a literal location to the two-argument form.
	 */
	public String getObjectNameDefaultPSchema(String s) throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(decrypt("")).toString();
		}

		return getObjectNameDefaultPSchema(s, "");
	}

	/**
	 * Mode 0 returns descriptive text. Local branches call the DefaultPSchema lookups with
	 * activeName and activeCode. Remote branches use the plain remote lookups with
	 * remoteSchemaName and inactiveCode, and return a fixed literal when either is null. Unknown
	 * locations or types give bundle-formatted text.
	 */
	public String getObjectNameDefaultPSchema(String s, String s2, String s3) throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(decrypt("")).toString();
		}

		ensureInitialized();
		s = SnpsStringTools.replaceNVL(s).trim().toUpperCase();
		s3 = SnpsStringTools.replaceNVL(s3).trim().toUpperCase();

		if (s.equals("")) {
			if (s3.equals("")) {
				try {
					return SnpLschema.getLocalObjectNameDefaultPSchema(activeName, s2, activeCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else if (s3.equals("")) {
				try {
					return SnpLschema.getLocalWorkObjectNameDefaultPSchema(activeName, s2, activeCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else {
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s3)).toString();
			}
		} else if (s.equals("")) {
			if (s3.equals("")) {
				try {
					if (remoteSchemaName == null || inactiveCode == null) {
						return "";
					}

					return SnpLschema.getRemoteObjectName(remoteSchemaName, s2, inactiveCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else if (s3.equals("")) {
				try {
					if (remoteSchemaName == null || inactiveCode == null) {
						return "";
					}

					return SnpLschema.getRemoteWorkObjectName(remoteSchemaName, s2, inactiveCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else {
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s3)).toString();
			}
		} else {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s)).toString();
		}
	}

	/**
	 * Short-name counterpart of the three-argument getObjectName. Both recognized locations lead
	 * to the same SnpLschema.getObjectShortName call, so only the schema and context pair differs
	 * between local (activeName, activeCode) and remote (remoteSchemaName, inactiveCode). The
	 * remote pair is passed without a null check.
	 */
	public String getObjectShortName(String s, String s2, String s3) throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(decrypt("")).toString();
		}

		ensureInitialized();
		s = SnpsStringTools.replaceNVL(s).trim().toUpperCase();
		s3 = SnpsStringTools.replaceNVL(s3).trim().toUpperCase();

		if (s.equals("")) {
			if (s3.equals("")) {
				try {
					return SnpLschema.getObjectShortName(activeName, s2, activeCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else if (s3.equals("")) {
				try {
					return SnpLschema.getObjectShortName(activeName, s2, activeCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else {
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s3)).toString();
			}
		} else if (s.equals("")) {
			if (s3.equals("")) {
				try {
					return SnpLschema.getObjectShortName(remoteSchemaName, s2, inactiveCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else if (s3.equals("")) {
				try {
					return SnpLschema.getObjectShortName(remoteSchemaName, s2, inactiveCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else {
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s3)).toString();
			}
		} else {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s)).toString();
		}
	}

    private static final String EMPTY_VALUE = "";

    /**
     * Same value as DEFAULT_MODE.
     */
    public static final int MODE_REPOSITORY = 0;

    /**
     * Despite the parameter names, techno is passed where the three-argument form passes the
     * object name, schema is the logical schema, and name is compared against the location
     * keywords. getSrcTablesList calls it with type, table name, logical schema and location.
     * Local lookups use activeCode and remote lookups use inactiveCode. An unknown local location
     * throws, while other unknown values return bundle text.
     */
    public String getObjectShortName(String typeCode, String techno,
            String schema, String name) throws SnpsSimpleMessageException {
        if (mode2 == MODE_REPOSITORY) {
            // no lookup in this mode: the arguments are echoed back
            return new StringBuffer(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(typeCode)).append(
                            decrypt("")).append(
                                    SnpsStringTools.formatValue(techno)).append(decrypt(""))
                    .append(SnpsStringTools.formatValue(schema)).append(
                            decrypt("")).append(
                                    SnpsStringTools.formatValue(name)).append(decrypt(""))
                    .append(decrypt("")).toString();
        }
        ensureInitialized();
        // typeCode and name are normalized; techno and schema are passed on unchanged.
        typeCode = SnpsStringTools.replaceNVL(typeCode).trim().toUpperCase();
        name = SnpsStringTools.replaceNVL(name).trim().toUpperCase();
        if (typeCode.equals("")) {
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            activeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            decrypt("")).append(
                            SnpsStringTools.formatValue(typeCode)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(techno)).append(decrypt(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(name)).append(decrypt(""))
                            .append(SnpsStringTools.replaceNVL(e.getMessage()))
                            .toString();
                }
            }
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            activeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            decrypt("")).append(
                            SnpsStringTools.formatValue(typeCode)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(techno)).append(decrypt(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(name)).append(decrypt(""))
                            .append(SnpsStringTools.replaceNVL(e.getMessage()))
                            .toString();
                }
            }
            throw new SnpsSimpleMessageException(
                    new SnpsPrintfFormat(
                            messages.getString(
                                    decrypt("")))
                        .sprintf(name));
        }
        if (typeCode.equals("")) {
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            inactiveCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            decrypt("")).append(
                            SnpsStringTools.formatValue(typeCode)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(techno)).append(decrypt(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(name)).append(decrypt(""))
                            .append(SnpsStringTools.replaceNVL(e.getMessage()))
                            .toString();
                }
            }
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            inactiveCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            decrypt("")).append(
                            SnpsStringTools.formatValue(typeCode)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(techno)).append(decrypt(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(name)).append(decrypt(""))
                            .append(SnpsStringTools.replaceNVL(e.getMessage()))
                            .toString();
                }
            }
            return new StringBuffer(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(typeCode)).append(
                            decrypt("")).append(
                                    SnpsStringTools.formatValue(techno)).append(decrypt(""))
                    .append(SnpsStringTools.formatValue(schema)).append(
                            decrypt("")).append(
                                    SnpsStringTools.formatValue(name)).append(decrypt(""))
                    .append(
                            new SnpsPrintfFormat(
                                    messages.getString(
                                            decrypt("")))
                            .sprintf(name)).toString();
        }
        return new StringBuffer(
                decrypt("")).append(
                SnpsStringTools.formatValue(typeCode)).append(
                        decrypt("")).append(
                                SnpsStringTools.formatValue(techno)).append(decrypt(""))
                .append(SnpsStringTools.formatValue(schema)).append(
                        decrypt("")).append(
                                SnpsStringTools.formatValue(name)).append(decrypt(""))
                .append(
                        new SnpsPrintfFormat(
                                messages.getString(
                                        decrypt("")))
                        .sprintf(typeCode)).toString();
    }

    /**
     * Five-argument short-name form: connection is the type key, techno the object name, schema
     * the logical schema, typeCode the context code and name the location. This matches
     * getSrcTablesList's call with a context. No active field supplies a value, and null for
     * connection or name throws NullPointerException at the trim.
     */
    public String getObjectShortName(String connection, String techno,
            String schema, String typeCode, String name)
            throws SnpsSimpleMessageException {
        if (mode2 == MODE_REPOSITORY) {
            return new StringBuffer(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(connection)).append(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(techno)).append(decrypt("")).append(
                    SnpsStringTools.formatValue(schema)).append(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(typeCode)).append(decrypt("")).append(
                    SnpsStringTools.formatValue(name)).append(decrypt("")).append(
                    decrypt("")).toString();
        }
        ensureInitialized();
        // The parameter connection shadows the field of the same name; here it is the type
        // keyword.
        connection = connection.trim().toUpperCase();
        name = name.trim().toUpperCase();
        if (connection.equals("")) {
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            typeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            decrypt("")).append(
                            SnpsStringTools.formatValue(connection)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(techno)).append(decrypt(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(name)).append(
                                                    decrypt("")).append(
                                                            SnpsStringTools.replaceNVL(
                                                                    e.getMessage()))
                            .toString();
                }
            }
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            typeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            decrypt("")).append(
                            SnpsStringTools.formatValue(connection)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(techno)).append(decrypt(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(name)).append(
                                                    decrypt("")).append(
                                                            SnpsStringTools.replaceNVL(
                                                                    e.getMessage()))
                            .toString();
                }
            }
            return new StringBuffer(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(connection)).append(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(techno)).append(decrypt("")).append(
                    SnpsStringTools.formatValue(schema)).append(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(name)).append(decrypt("")).append(
                    new SnpsPrintfFormat(
                            messages.getString(
                                    decrypt("")))
                    .sprintf(name)).toString();
        }
        if (connection.equals("")) {
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            typeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            decrypt("")).append(
                            SnpsStringTools.formatValue(connection)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(techno)).append(decrypt(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(name)).append(
                                                    decrypt("")).append(
                                                            SnpsStringTools.replaceNVL(
                                                                    e.getMessage()))
                            .toString();
                }
            }
            if (name.equals("")) {
                try {
                    return SnpLschema.getObjectShortName(schema,
                            techno,
                            typeCode,
                            targetConnection, securityManager);
                }
                catch (Exception e) {
                    return new StringBuffer(
                            decrypt("")).append(
                            SnpsStringTools.formatValue(connection)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(techno)).append(decrypt(""))
                            .append(SnpsStringTools.formatValue(schema)).append(
                                    decrypt("")).append(
                                            SnpsStringTools.formatValue(name)).append(decrypt(""))
                            .append(SnpsStringTools.replaceNVL(e.getMessage()))
                            .toString();
                }
            }
            return new StringBuffer(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(connection)).append(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(techno)).append(decrypt("")).append(
                    SnpsStringTools.formatValue(schema)).append(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(name)).append(decrypt("")).append(
                    new SnpsPrintfFormat(
                            messages.getString(
                                    decrypt("")))
                    .sprintf(name)).toString();
        }
        return new StringBuffer(
                decrypt("")).append(
                SnpsStringTools.formatValue(connection)).append(
                decrypt("")).append(
                SnpsStringTools.formatValue(techno)).append(decrypt("")).append(
                SnpsStringTools.formatValue(schema)).append(
                decrypt("")).append(
                SnpsStringTools.formatValue(name)).append(decrypt("")).append(
                new SnpsPrintfFormat(
                        messages.getString(
                                decrypt("")))
                .sprintf(connection)).toString();
    }

    /**
     * Options are served by the user exit map, so an option behaves exactly like getUserExit,
     * including throwing in mode 1.
     */
    public String getOption(String option)
            throws SnpsSimpleMessageException, Exception {
        return getUserExit(option);
    }

    /**
     * Returns a property of the primary key selected by a normalized name. Mode 1 throws, and with
     * no key loaded a formatted bundle message is returned. Recognized names give the id, the
     * name, a resolved object name, or a defaultFormat name cut to 100 characters. Other names
     * become flex-field lookups, and exceptions return message text.
     */
    public String getPK(String code) throws SnpsSimpleMessageException {
        if (mode2 == 1) {
            throw newMessageException(
                    decrypt(""), SnpsStringTools.formatValue(code));
        }
        try {
            code = SnpsStringTools.replaceNVL(code).trim().toUpperCase();
            if (this.key == null) {
                return SnpsStringTools.formatMessage(
                        messages.getString(
                                decrypt("")));
            }
            if (code.equals("")) {
                return "";
            }
            if (code.equals(
                    decrypt(""))) {
                return this.key.getIKey().toString();
            }
            if (code.equals(
                    decrypt(""))) {
                return this.key.getKeyName();
            }
            if (code.equals(
                    decrypt(""))) {
                return getObjectName("", this.key.getKeyName(), "");
            }
            if (code.equals(
                    decrypt(""))) {
                String name = new SnpsPrintfFormat(defaultFormat)
                        .sprintf(new Object[]{this.key.getKeyName()});
                if (name.length() > 100) {
                    name = name.substring(0, 100);
                }
                return SnpsStringTools.formatMessage(name);
            }
            return getFlexFieldValue(this.key.getIKey().toString(),
                    SnpKey.getSnpObjectIObject().toString(), code);
        }
        catch (Exception exc) {
            return new StringBuffer(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(code)).append(decrypt("")).append(
                    SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    /**
     * Translates keyColumns through a new ColumnReferenceList bound to the technology, with the
     * four arguments in order. Mode 1 throws, and failures return message text.
     */
    public String getPKColList(String code, String table, String joinText,
            String alias) throws SnpsSimpleMessageException {
        if (mode2 == 1) {
            throw formatMessageException(
                    decrypt(""), new String[]{});
        }
        try {
            ColumnReferenceList columns = new ColumnReferenceList();
            columns.setTechno(technology);
            columns.addAll(keyColumns);
            return columns.translate(code, table, joinText, alias);
        }
        catch (Exception exc) {
            return new StringBuffer(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(code)).append(decrypt("")).append(
                    SnpsStringTools.formatValue(table)).append(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(joinText)).append(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(alias)).append(decrypt("")).append(
                    SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    /**
     * Returns a property of pop selected by a normalized name. Mode 1 throws. A missing pop throws
     * inside the try and comes back as message text. Recognized names cover ids, folder name,
     * names, flags, schema, state, description, stage, table and key names, contexts, error
     * limits, treatment names and formatText. Other names become flex-field lookups.
     */
    public String getPop(String code) throws SnpsSimpleMessageException {
        if (mode2 == 1) {
            throw newMessageException(
                    decrypt(""), SnpsStringTools.formatValue(code));
        }
        try {
            code = SnpsStringTools.replaceNVL(code).trim().toUpperCase();
            if (this.pop == null) {
                throw new SnpsSimpleMessageException(
                        messages.getString(
                                decrypt("")));
            }
            if (code.equals("")) {
                return "";
            }
            if (code.equals(
                    decrypt(""))) {
                return this.pop.getIPop().toString();
            }
            if (code.equals(
                    decrypt(""))) {
                // The folder is fetched by pop's folder id with type code 2, and its name is
                // returned.
                SnpFolder sf = (SnpFolder) GeneratedSnpFolder.getObjectByIdent(
                        new SnpsParam[]{ new SnpsParam(this.pop.getIFolder(), 
                                2) }, this.connection, this.targetConnection, 
                        this.securityManager);
                return SnpsStringTools.replaceNVL(sf.getFolderName());
            }
            if (code.equals(
                    decrypt(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getPopName());
            }
            if (code.equals(
                    decrypt(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getIndWorkTarg());
            }
            if (code.equals(
                    decrypt(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getLschemaName());
            }
            if (code.equals(
                    decrypt(""))) {
                // A state that holds an SQL null gives a fixed literal instead of the number.
                return (!this.pop.getIState().isIsNull()) ? this.pop.getIState()
                        .toString() : "";
            }
            if (code.equals(
                    decrypt(""))) {
                // Only the first element of the description text is used. A description id holding
                // SQL null gives a fixed literal.
                if (!this.pop.getITxtPopLib().isIsNull()) {
                    String[] desc = SnpTxt.getString(this.pop.getITxtPopLib(),
                            this.connection, this.targetConnection, 
                            this.securityManager);
                    return SnpsStringTools.replaceNVL(desc[0]);
                }
                else {
                    return "";
                }
            }
            if (code.equals(
                    decrypt(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getWstage());
            }
            if (code.equals(
                    decrypt(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getTableName());
            }
            if (code.equals(
                    decrypt(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getKeyName());
            }
            if (code.equals(
                    decrypt(""))) {
                // Returns one literal when the distinct-rows flag matches the literal it is
                // compared with, and another otherwise.
                boolean noDistinctRows = SnpsStringTools.replaceNVL(
                                this.pop.getDistinctRows()).equals("");
                return (noDistinctRows) ? 
                        decrypt("") : "";
            }
            if (code.equals(
                    decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.pop.getOptCtxCode());
            }
            if (code.equals(
                    decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.pop.getTargCtxCod());
            }
            if (code.equals(
                    decrypt(""))) {
                return (!this.pop.getMaxErr().isIsNull()) ? 
                        this.pop.getMaxErr().toString() : "";
            }
            if (code.equals(
                    decrypt(""))) {
                return SnpsStringTools.replaceNVL(
                        this.pop.getMaxErrPrct());
            }
            if (code.equals(
                    decrypt(""))
                    || code.equals(
                            decrypt(""))) {
                try {
                    // Each pair of keys fetches the treatment for one of pop's treatment ids (KIM,
                    // KCM or KLM) and returns its name. A failed lookup gives a fixed literal
                    // rather than message text.
                    SnpTrt trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
                            new SnpsParam[]{ new SnpsParam(this.pop.getITrtKim(), 
                                    2) }, this.connection, this.targetConnection, 
                                    this.securityManager);
                    return SnpsStringTools.replaceNVL(trt.getTrtName());
                }
                catch (Exception exc) {
                    return "";
                }
            }
            if (code.equals(
                    decrypt(""))
                    || code.equals(
                            decrypt(""))) {
                try {
                    SnpTrt trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
                            new SnpsParam[]{ new SnpsParam(this.pop.getITrtKcm(), 
                                    2) }, this.connection, this.targetConnection, 
                                    this.securityManager);
                    return SnpsStringTools.replaceNVL(trt.getTrtName());
                }
                catch (Exception exc) {
                    return "";
                }
            }
            if (code.equals(
                    decrypt(""))
                    || code.equals(
                            decrypt(""))) {
                try {
                    SnpTrt trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
                            new SnpsParam[]{ new SnpsParam(this.pop.getITrtKlm(), 
                                    2) }, this.connection, this.targetConnection, 
                                    this.securityManager);
                    return SnpsStringTools.replaceNVL(trt.getTrtName());
                }
                catch (Exception exc) {
                    return "";
                }
            }
            if (code.equals(
                    decrypt(""))) {
                try {
                    return SnpsStringTools.replaceNVL(this.formatText);
                }
                catch (Exception exc) {
                    return "";
                }
            }
            // any other code is looked up as a flex field of the interface
            return getFlexFieldValue(this.pop.getIPop().toString(),
                    SnpPop.getSnpObjectIObject().toString(), code);
        }
        catch (Exception exc) {
            return new StringBuffer(
                    decrypt("")).append(
                    SnpsStringTools.formatValue(code)).append(decrypt("")).append(
                    SnpsStringTools.replaceNVL(exc.getMessage())).toString();
        }
    }

    /**
     * Mode 0 returns descriptive text. Otherwise, provided a session exists, it points currentStep
     * at the session's last step, which also changes what getStep returns afterwards. The session
     * number is answered before any step check. Next come the step's own fields, then values of
     * the step's current execution log. Without a log a fixed literal is returned, and a name no
     * branch matches gets formatPattern text.
     */
    public String getPrevStepLog(String name) throws SnpsSimpleMessageException {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                    .append( SnpsStringTools.m(name) )
                    .append( decrypt("") )
                    .append( decrypt("") )
                    .toString();
        }
         try {
            // With no session, a fixed literal is returned and currentStep is left as it was.
            if ( session == null )
             return "";
            if ( session.getLastStep() != null ) {
             currentStep = session.getLastStep();
            
             // With traceEnabled set, the last step is dropped and currentStep becomes null, so
             // only the session-number key can be answered.
             if ( traceEnabled )
              currentStep = null;
            } else
             currentStep = null;
            
            // extract requested info
            name = SnpsStringTools.replaceNVL(name).trim().toUpperCase();

            
              if (name.equals("")) {
                  return "";
            }

            if ( name.equals(decrypt("")) )
             return ( session.getSessNo() != null ? session.getSessNo().toString() : "" );
            
            // Without a step, any key other than the session number gets descriptive text naming
            // the key.
            if ( currentStep == null )
             return new StringBuffer( decrypt("") )
                    .append( SnpsStringTools.m(name) )
                    .append( decrypt("") ).
                    append( decrypt("") )
                    .toString();
            if ( name.equals(decrypt("")) ) {
                return ( currentStep.getNno() != null ? currentStep.getNno().toString() : "" );
            } else if ( name.equals(decrypt("")) ) {
                return SnpsStringTools.replaceNVL(currentStep.getStepName());
            } else if ( name.equals(decrypt("")) ) {
                return SnpsStringTools.replaceNVL(currentStep.getStepType());
            } else if ( name.equals(decrypt("")) ) {
                try {
                    // The context name is looked up from the step's context code, and any failure
                    // gives a fixed literal.
                    return SnpContext.getContextByCode( 
                      currentStep.getContextCode(), 
                      connection, 
                      targetConnection, 
                      securityManager ).getContextName();
                } catch (Exception e) {
                    return "";
                }
            } else if ( name.equals(decrypt("")) ) {
                return
                    ( 
                      currentStep.getMaxErr() != null && 
                      ! currentStep.getMaxErr().isIsNull() ? 
                      currentStep.getMaxErr().toString() : 
                       "" );
            } else if ( name.equals(decrypt("")) ) {
             return (currentStep.getMaxErrPrct() != null ? currentStep.getMaxErrPrct().toString() : "");
            } else if ( name.equals(decrypt("")) ) {
             return (currentStep.getNbRun() != null ? currentStep.getNbRun().toString() : "");
            }
            // The log values (begin, end, duration, status, return code, message and the insert,
            // delete, update and error counts) come from the step's current execution log. Null
            // counts or counts holding an SQL null give a fixed literal.
            SnpStepLog stepLog = currentStep.getCurrentExecutionStepLog();
            if ( stepLog != null ) {
                if ( name.equals(decrypt("")) ) {
                    return (stepLog.getStepBeg() != null ? stepLog.getStepBeg().toString() : "");
                } else if ( name.equals(decrypt("")) ) {
                    return (stepLog.getStepEnd() != null ? stepLog.getStepEnd().toString() : "");
                } else if ( name.equals(decrypt("")) ) {
                    return 
                     ( 
                       stepLog.getStepDur() != null && 
                       ! stepLog.getStepDur().isIsNull() ? 
                       stepLog.getStepDur().toString() : 
                       ""
                     );
                } else if ( name.equals(decrypt("")) ) {
                    return SnpsStringTools.replaceNVL(stepLog.getStepStatus());
                } else if ( name.equals(decrypt("")) ) {
                    return SnpsStringTools.replaceNVL(stepLog.getStepRc());
                } else if ( name.equals(decrypt("")) ) {
                    return SnpsStringTools.replaceNVL(stepLog.getStepMess());
                } else if ( name.equals(decrypt("")) ) {
                    return ( stepLog.getNbIns() != null && ! stepLog.getNbIns().isIsNull() ? stepLog.getNbIns().toString() : "" );
                } else if ( name.equals(decrypt("")) ) {
                    return ( stepLog.getNbDel() != null && ! stepLog.getNbDel().isIsNull() ? stepLog.getNbDel().toString() : "" );
                } else if ( name.equals(decrypt("")) ) {
                    return ( stepLog.getNbUpd() != null && ! stepLog.getNbUpd().isIsNull() ? stepLog.getNbUpd().toString() : "" );
                } else if ( name.equals(decrypt("")) ) {
                    return ( stepLog.getNbErr() != null && ! stepLog.getNbErr().isIsNull() ? stepLog.getNbErr().toString() : "" );
                }
            } else
             return "";
            return new SnpsPrintfFormat( formatPattern )
               .sprintf( SnpsStringTools.m(name) );
         } catch (Exception e) {
            return new StringBuffer( decrypt("") )
                    .append( SnpsStringTools.m(name) )
                    .append( decrypt("") )
                    .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                    .toString();
         }
    }

  
    /**
     * Mode 0 returns a fixed literal. Otherwise it uses the active logical schema with a literal
     * location, and returns descriptive text when no active schema name is known.
     */
    public String getSchemaName() 
    throws 
     Exception {
        if ( mode2 == 0 )
         return decrypt("") ;
        ensureInitialized();
        if ( activeName == null || activeName.length() == 0 )
         return new StringBuffer( decrypt("") )
                  .append( SnpsStringTools.m(activeName) )
                  .append( decrypt("") )
                  .append( SnpsStringTools.m("") )
                  .append( decrypt("") )
                  .toString();
        return getSchemaName( activeName, "" );
    }

    /**
     * Same as the form above, but the caller gives the location. ensureInitialized runs because
     * activeName is read.
     */
    public String getSchemaName(String name) 
    throws 
     Exception {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                     .append( SnpsStringTools.m(name) )
                     .append( decrypt("") )
                     .append( decrypt("") )
                     .toString();
        }

        ensureInitialized();
        // Unknown activeName
        if (activeName == null || activeName.length() == 0) {
            return new StringBuffer( decrypt("") )
                     .append( SnpsStringTools.m(activeName) )
                     .append( decrypt("") )
                     .append( SnpsStringTools.m(name) )
                     .append( decrypt("") )
                     .toString();
        }
        return getSchemaName( activeName, name );
    }

    /**
     * The parameter activeName shadows the field, so the caller's logical schema is used rather
     * than the one set by ensureInitialized. The normalized location chooses the local or the
     * local work schema lookup in contextCode, and unknown locations give bundle-formatted text. A
     * null location throws before the try blocks.
     */
    public String getSchemaName(String activeName, String name) 
    throws 
     Exception {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                     .append( SnpsStringTools.m(activeName) )
                     .append( decrypt("") )
                     .append( SnpsStringTools.m(name) )
                     .append( decrypt("") )
                     .append( decrypt("") )
                     .toString();
        }

        ensureInitialized();
        name = name.trim().toUpperCase();
        if (name.equals("")) {
            try {
                return SnpsStringTools.replaceNVL(
                  SnpLschema.getLocalSchemaName(
                   activeName, 
                   contextCode, 
                   targetConnection, 
                   securityManager) );
            } catch (Exception e) {
                return new StringBuffer( decrypt("") )
                          .append( SnpsStringTools.m(activeName) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.m(name) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                          .toString();
            }
        } else if (name.equals("")) {
            try {
                return SnpsStringTools.replaceNVL(
                  SnpLschema.getLocalWorkSchemaName(
                   activeName, 
                   contextCode, 
                   targetConnection, 
                   securityManager) );
            } catch (Exception e) {
                return new StringBuffer( decrypt("") )
                          .append( SnpsStringTools.m(activeName) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.m(name) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                          .toString();
            }
        }
        return new StringBuffer( decrypt("") )
                  .append(SnpsStringTools.m(activeName) )
                  .append(decrypt(""))
                  .append(SnpsStringTools.m(name))
                  .append(decrypt(""))
                  .append( new SnpsPrintfFormat(
                    messages.getString(decrypt("")) )
                     .sprintf(name) )
                  .toString();
    }

    /**
     * Variant with an explicit context code; it calls ensureInitialized even though it reads no
     * active field. A null location throws at the trim.
     */
    public String getSchemaName(String activeName, String contextCode, String name) 
     throws 
      Exception {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                      .append( SnpsStringTools.m(activeName) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(contextCode) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(name) )
                      .append( decrypt("") )
                      .append( decrypt("") )
                      .toString();
        } else {
            ensureInitialized();
            name = name.trim().toUpperCase();
            if ( name.equals("") ) {
                try {
                    return SnpsStringTools.replaceNVL(
                       SnpLschema.getLocalSchemaName(
                        activeName, contextCode, targetConnection, securityManager) );
                } catch (Exception e) {
                    return new StringBuffer( decrypt("") )
                              .append( SnpsStringTools.m(activeName) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(contextCode) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(name) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                              .toString();
                }
            } else if ( name.equals("") ) {
                try {
                    return SnpsStringTools.replaceNVL(
                      SnpLschema.getLocalWorkSchemaName(
                       activeName, contextCode, targetConnection, securityManager) );
                } catch (Exception e) {
                    return new StringBuffer( decrypt("") )
                              .append( SnpsStringTools.m(activeName) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(contextCode) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(name) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                              .toString();
                }
            }
            return new StringBuffer( decrypt("") )
                      .append( SnpsStringTools.m(activeName) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(contextCode) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(name) )
                      .append( decrypt("") )
                      .append
                       (
                    new SnpsPrintfFormat(
                        messages.getString(decrypt("")))
                        .sprintf(name))
                      .toString();
        }
    }

    /**
     * Mode 0 returns a fixed literal; other modes pass a literal location to the one-argument
     * form.
     */
    public String getSchemaNameDefaultPSchema() throws Exception {
        if (mode2 == 0) {
            return decrypt("");
        }
        return getSchemaNameDefaultPSchema("");
    }

    /**
     * Uses the active logical schema set by ensureInitialized.
     */
    public String getSchemaNameDefaultPSchema(String name) throws Exception {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                     .append( SnpsStringTools.m(name) )
                     .append( decrypt("") )
                     .append( decrypt("") )
                     .toString();
        }

        ensureInitialized();
        return getSchemaNameDefaultPSchema(activeName, name);
    }

    /**
     * Same selection as getSchemaName(String, String), but through the DefaultPSchema lookups. The
     * parameter again shadows the activeName field.
     */
    public String getSchemaNameDefaultPSchema(String activeName, String name) 
    throws 
     Exception {
        if ( mode2 == 0 )
         return new StringBuffer( decrypt("") )
                  .append( SnpsStringTools.m(activeName) )
                  .append( decrypt("") )
                  .append( SnpsStringTools.m(name) )
                  .append( decrypt("") )
                  .append( decrypt("") )
                  .toString();

        ensureInitialized();
        name = name.trim().toUpperCase();
        if (name.equals("")) {
            try {
                return SnpsStringTools.replaceNVL(
                  SnpLschema.getLocalSchemaNameDefaultPSchema(
                   activeName, 
                   contextCode, 
                   targetConnection, 
                   securityManager) );
            } catch (Exception e) {
                return new StringBuffer( decrypt("") )
                          .append( SnpsStringTools.m(activeName) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.m(name) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                          .toString();
            }
        } else if (name.equals("")) {
            try {
                return SnpsStringTools.replaceNVL(
                  SnpLschema.getLocalWorkSchemaNameDefaultPSchema(
                   activeName, 
                   contextCode, 
                   targetConnection, 
                   securityManager) );
            } catch (Exception e) {
                return new StringBuffer( decrypt("") )
                          .append( SnpsStringTools.m(activeName) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.m(name) )
                          .append( decrypt("") )
                          .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                          .toString();
            }
        }
        return new StringBuffer( decrypt("") )
                  .append( SnpsStringTools.m(activeName) )
                  .append( decrypt("") )
                  .append( SnpsStringTools.m(name) )
                  .append(decrypt(""))
                  .append
                   (
                new SnpsPrintfFormat(
                  messages.getString(decrypt("")))
                                              .sprintf(name))
                  .toString();
    }

    /**
     * Explicit-context variant of the DefaultPSchema schema lookup. A null name throws at the
     * trim.
     */
    public String getSchemaNameDefaultPSchema(
     String activeName, String contextCode, String name) throws Exception {
        if (mode2 == 0) {
            return new StringBuffer( decrypt("") )
                      .append( SnpsStringTools.m(activeName) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(contextCode) )
                      .append( decrypt("") )
                      .append( SnpsStringTools.m(name) )
                      .append( decrypt("") )
                      .append( decrypt("") )
                      .toString();
        } else {
            ensureInitialized();
            name = name.trim().toUpperCase();
            if (name.equals("")) {
                try {
                    return SnpsStringTools.replaceNVL(
                      SnpLschema.getLocalSchemaNameDefaultPSchema(
                       activeName, contextCode, targetConnection, securityManager) );
                } catch (Exception e) {
                    return new StringBuffer( decrypt("") )
                              .append( SnpsStringTools.m(activeName) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(contextCode) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(name) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                              .toString();
                }
            } else if (name.equals("")) {
                try {
                    return SnpsStringTools.replaceNVL(
                      SnpLschema.getLocalWorkSchemaNameDefaultPSchema(
                       activeName, contextCode, targetConnection, securityManager) );
                } catch (Exception e) {
                    return new StringBuffer( decrypt("") )
                              .append( SnpsStringTools.m(activeName) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(contextCode) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.m(name) )
                              .append( decrypt("") )
                              .append( SnpsStringTools.replaceNVL(e.getMessage()) )
                              .toString();
                }
            }
             return new StringBuffer( decrypt("") )
                       .append( SnpsStringTools.m(activeName) )
                       .append( decrypt("") )
                       .append( SnpsStringTools.m(contextCode) )
                       .append( decrypt("") )
                       .append( SnpsStringTools.m(name) )
                       .append( decrypt("") )
                       .append(
                 new SnpsPrintfFormat(
                   messages.getString(decrypt("")))
                     .sprintf(name))
                       .toString();
        }
    }

    /**
     * Mode 0 returns descriptive text. Otherwise the key is trimmed and upper-cased, and with no
     * session descriptive text is returned for every key. Session number and name are returned
     * directly, without null checks. The context name is fetched by code, and other fields are
     * passed through replaceNVL. A null key fails at the trim and comes back as message text.
     */
    public String getSession(String s) throws Exception {
        if (this.mode2 == 0) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.formatArgument(s)).append(decrypt("")).append(decrypt("")).toString();
        }
        try {
            s = s.trim().toUpperCase();
            if (this.session == null) {
                return new StringBuffer(decrypt("")).append(SnpsStringTools.formatArgument(s)).append(decrypt("")).append(decrypt("")).toString();
            }
            if (s.equals("")) {
                return "";
            }
            if (s.equals(decrypt(""))) {
                return this.session.getSessNo().toString();
            }
            if (s.equals(decrypt(""))) {
                return this.session.getSessName();
            }
            if (s.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.session.getScenVersion());
            }
            if (s.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.session.getScenName());
            }
            if (s.equals(decrypt(""))) {
                return SnpContext.getContextByCode(this.session.getContextCode(), this.connection, this.targetConnection, this.securityManager).getContextName();
            }
            if (s.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.session.getContextCode());
            }
            if (s.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.session.getAgentName());
            }
            if (s.equals(decrypt(""))) {
                if (this.session.getSessBeg() != null) {
                    return this.session.getSessBeg().toString();
                }
                return "";
            }
            if (s.equals(decrypt(""))) {
                return SnpsStringTools.replaceNVL(this.session.getSessParams());
            }
            // Keys other than the two user-name keys go to the flex-field lookup on the session,
            // and those two return the session's user name.
            if (!s.equals(decrypt("")) && !s.equals(decrypt(""))) {
                return this.getFlexFieldValue(this.session.getSessNo().toString(), SnpSession.getSnpObjectIObject().toString(), s);
            }
            return SnpsStringTools.replaceNVL(this.session.getUserName());
        }
        catch (Exception ex) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.formatArgument(s)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
        }
    }

    /**
     * Mode 0 returns descriptive text. With no session it throws a bundle message outside any try.
     * Otherwise it returns a fixed literal without reading any of its arguments.
     */
    public String getSessionVarList(final String s, final String s2, final String s3, final String s4, final String s5) throws SnpsSimpleMessageException {
        if (this.mode2 == 0) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.formatArgument(s)).append(decrypt("")).append(SnpsStringTools.formatArgument(s2)).append(decrypt("")).append(SnpsStringTools.formatArgument(s3)).append(decrypt("")).append(SnpsStringTools.formatArgument(s4)).append(decrypt("")).append(SnpsStringTools.formatArgument(s5)).append(decrypt("")).append(decrypt("")).toString();
        }
        if (this.session == null) {
            throw new SnpsSimpleMessageException(ObjectNameResolver.messages.getString(decrypt("")));
        }
        return "";
    }

    /**
     * Two-argument form that supplies literals as the leading and trailing texts.
     */
    public String getSrcTablesList(final String s, final String s2) throws SecurityAccessException, SnpsSimpleMessageException, Exception {
        if (this.mode2 == 1) {
            throw this.formatMessageException(decrypt(""), new String[0]);
        }
        return this.getSrcTablesList("", s, s2, "");
    }

    /**
     * Renders pattern s2 once for each element of tableCollection, with s3 between elements and s
     * and s4 around a non-empty result. All texts are passed through processLiteral. Mode 1
     * throws, and a null or empty collection returns a fixed literal before any work. Failures in
     * the name lookups it calls are not caught here.
     */
    public String getSrcTablesList(final String s, final String s2, final String s3, final String s4) throws SecurityAccessException, SnpsSimpleMessageException, Exception {
        final boolean b = ObjectNameResolver.traceEnabled;
        if (this.mode2 == 1) {
            throw this.formatMessageException(decrypt(""), new String[0]);
        }
        if (this.tableCollection == null || this.tableCollection.size() == 0) {
            return "";
        }
        final StringBuffer sb = new StringBuffer();
        final Iterator iterator = this.tableCollection.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            SnpSourceTab table = null;
            SnpTable snpTable;
            String tableName;
            String resName;
            String dataStoreLocation;
            String lschemaName;
            String contextCode;
            // SnpSourceTab entries bring their own location, logical schema and context code.
            // Their resource name is replaced by a literal prefix plus the table name when the
            // journal indicator matches.
            if (next instanceof SnpSourceTab) {
                table = (SnpSourceTab)next;
                tableName = table.getTableName();
                resName = table.getResName();
                if (SnpsStringTools.replaceNVL(table.getIndJrn()).equals("")) {
                    resName = new StringBuffer(decrypt("")).append(tableName).toString();
                }
                dataStoreLocation = table.getDataStoreLocation();
                lschemaName = table.getLschemaName();
                contextCode = table.getContextCode();
                snpTable = table.getTable();
            }
            else {
                // Plain SnpTable entries use pop's logical schema, a literal location and no
                // context code. pop must therefore be set whenever such entries are present.
                if (!(next instanceof SnpTable)) {
                    throw new SnpsSimpleMessageException(new StringBuffer(String.valueOf(ObjectNameResolver.messages.getString(decrypt("")))).append(next.getClass().getName()).toString());
                }
                snpTable = (SnpTable)next;
                tableName = snpTable.getTableName();
                resName = snpTable.getResName();
                dataStoreLocation = "";
                lschemaName = this.pop.getLschemaName();
                contextCode = null;
            }
            // Expand the pattern for this table: literal text is copied, each delimited property name is replaced by its value
            int i = 0;
            while (true) {
                // Same delimiter scan as the other list builders. With the opening delimiter at
                // index 7 and the closing one at index 12, characters i through 6 are copied,
                // characters 8 to 11 form the token, and i moves to 13.
                final int index = s2.indexOf("", i);
                if (index == -1) {
                    if (i < s2.length()) {
                        sb.append(SnpsStringTools.processLiteral(s2.substring(i, s2.length())));
                    }
                    if (iterator.hasNext()) {
                        sb.append(SnpsStringTools.processLiteral(s3));
                    }
                    break;
                }
                if (i != index) {
                    sb.append(SnpsStringTools.processLiteral(s2.substring(i, index)));
                }
                final int index2 = s2.indexOf("", index + 1);
                if (index2 == -1) {
                    i = index + 1;
                    continue;
                }
                final String substring = s2.substring(index + 1, index2);
                // With traceEnabled off, the first token test that matches appends its value, or
                // nothing when the value is absent, and leaves the block. Later tests are skipped.
                resolved: {
                    if (substring.equals(decrypt(""))) {
                        sb.append("\n");
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (snpTable.getITable() == null || snpTable.getITable().isIsNull()) {
                            break resolved;
                        }
                        sb.append(snpTable.getITable().toString());
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        try {
                            // The model and sub-model names come through the table's links. A
                            // failed link appends nothing when traceEnabled is off.
                            sb.append(SnpsStringTools.replaceNVL(((SnpModel)snpTable.getLinkTableModel().getInstance()).getModName()));
                            break resolved;
                        }
                        catch (Exception ex) {
                            if (!b) {
                                break resolved;
                            }
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        try {
                            sb.append(SnpsStringTools.replaceNVL(((SnpSubModel)snpTable.getLinkTableSubModel().getInstance()).getSmodName()));
                            break resolved;
                        }
                        catch (Exception ex2) {
                            if (!b) {
                                break resolved;
                            }
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (this.techno2 == null) {
                            break resolved;
                        }
                        sb.append(this.techno2.getTechnoName());
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(lschemaName));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        // When the table name contains a certain literal, the three-argument short
                        // name is used. Otherwise, with a logical schema and a context, the
                        // five-argument form is used; with a schema only, the four-argument form;
                        // with neither, the three-argument form.
                        if (snpTable.getTableName().indexOf("") > -1) {
                            sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", snpTable.getTableName(), "")));
                            if (!b) {
                                break resolved;
                            }
                        }
                        if (!SnpsStringTools.replaceNVL(lschemaName).equals("")) {
                            if (!SnpsStringTools.replaceNVL(contextCode).equals("")) {
                                sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", tableName, lschemaName, contextCode, dataStoreLocation)));
                                if (!b) {
                                    break resolved;
                                }
                            }
                            sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", tableName, lschemaName, dataStoreLocation)));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", tableName, dataStoreLocation)));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        // Same choice as for the table name, applied to the resource name.
                        if (snpTable.getResName().indexOf("") > -1) {
                            sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", resName, dataStoreLocation)));
                            if (!b) {
                                break resolved;
                            }
                        }
                        if (!SnpsStringTools.replaceNVL(lschemaName).equals("")) {
                            if (!SnpsStringTools.replaceNVL(contextCode).equals("")) {
                                sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", resName, lschemaName, contextCode, dataStoreLocation)));
                                if (!b) {
                                    break resolved;
                                }
                            }
                            sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", resName, lschemaName, dataStoreLocation)));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(SnpsStringTools.replaceNVL(this.getObjectShortName("", resName, dataStoreLocation)));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        // Catalog and schema names use the entry's own context only for
                        // source-table entries that carry one. Other entries use the context
                        // chosen by contextCode through the two-argument forms.
                        if (table != null && contextCode != null) {
                            sb.append(SnpsStringTools.replaceNVL(this.getCatalogName(lschemaName, contextCode, "")));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(SnpsStringTools.replaceNVL(this.getCatalogName(lschemaName, "")));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (table != null && contextCode != null) {
                            sb.append(SnpsStringTools.replaceNVL(this.getCatalogName(lschemaName, contextCode, "")));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(SnpsStringTools.replaceNVL(this.getCatalogName(lschemaName, "")));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (table != null && contextCode != null) {
                            sb.append(this.getSchemaName(lschemaName, contextCode, ""));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(this.getSchemaName(lschemaName, ""));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (table != null && contextCode != null) {
                            sb.append(this.getSchemaName(lschemaName, contextCode, ""));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append(this.getSchemaName(lschemaName, ""));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getTableAlias()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getTableType()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getTableDesc()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        // A row count holding an SQL null appends nothing.
                        if (snpTable.getRCount().isIsNull()) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getRCount().toString()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getFileFormat()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getFileSepField()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        // The separator is skipped when blank. Otherwise the stored hex text is
                        // converted with hexStrToStr and made printable, or, for the next token,
                        // converted with convertSeparator.
                        if (SnpsStringTools.replaceNVL(snpTable.getFileSepField()).trim().equals("")) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(SnpsStringTools.toPrintable(SnpsStringTools.hexStrToStr(snpTable.getFileSepField()), true)));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (SnpsStringTools.replaceNVL(snpTable.getFileSepField()).trim().equals("")) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(SnpsStringTools.convertSeparator(SnpsStringTools.replaceNVL(snpTable.getFileSepField()).trim())));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getFileEncField()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getFileSepRow()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (SnpsStringTools.replaceNVL(snpTable.getFileSepRow()).trim().equals("")) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(SnpsStringTools.toPrintable(SnpsStringTools.hexStrToStr(snpTable.getFileSepRow()), true)));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (SnpsStringTools.replaceNVL(snpTable.getFileSepRow()).trim().equals("")) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(SnpsStringTools.convertSeparator(SnpsStringTools.replaceNVL(snpTable.getFileSepRow()).trim())));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        // A first-row value holding an SQL null falls through to append a literal.
                        if (!snpTable.getFileFirstRow().isIsNull()) {
                            sb.append(SnpsStringTools.replaceNVL(snpTable.getFileFirstRow().toString()));
                            if (!b) {
                                break resolved;
                            }
                        }
                        sb.append("");
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getFileDecSep()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt("")) || substring.equals(decrypt(""))) {
                        try {
                            sb.append(snpTable.getMetadataForSnpsJDBCDrivers());
                            break resolved;
                        }
                        catch (Exception ex3) {
                            if (!b) {
                                break resolved;
                            }
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        if (table == null) {
                            break resolved;
                        }
                        sb.append(SnpsStringTools.replaceNVL(table.getSrcTabAlias()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getExtVersion()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getOlapType()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(snpTable.getIndJrn()));
                        if (!b) {
                            break resolved;
                        }
                    }
                    if (substring.equals(decrypt(""))) {
                        sb.append(SnpsStringTools.replaceNVL(String.valueOf(snpTable.getJrnOrder())));
                        if (!b) {
                            break resolved;
                        }
                    }
                    // Unmatched tokens become flex-field lookups when the table has an id, and
                    // otherwise appear as formatPattern text in the output.
                    if (snpTable.getITable() != null && !snpTable.getITable().isIsNull()) {
                        sb.append(this.getFlexFieldValue(snpTable.getITable().toString(), SnpTable.getSnpObjectIObject().toString(), substring));
                        if (!b) {
                            break resolved;
                        }
                    }
                    sb.append(new SnpsPrintfFormat(ObjectNameResolver.formatPattern).sprintf(SnpsStringTools.formatArgument(substring)));
                }
                i = index2 + 1;
            }
        }
        if (sb.length() > 0) {
            return new StringBuffer(String.valueOf(SnpsStringTools.processLiteral(s))).append(sb.toString()).append(SnpsStringTools.processLiteral(s4)).toString();
        }
        return "";
    }

	private static final String columnKeyword            = "";

	/**
	 * Returns the value of the given property of the current session step.
	 * <p>
	 * In mode 0, a placeholder text is returned instead.
	 * 
	 * @param _p_strName The property's name.
	 * @return The property's value, or a message text if it cannot be resolved.
	 * @throws SnpsSimpleMessageException The exception if an error arises.
	 */
	public String getStep(String _p_strName)
			throws SnpsSimpleMessageException {
		// Mode 0 returns descriptive text. Otherwise the name is normalized, and with no
		// currentStep descriptive text with a bundle message is returned. currentStep is the step
		// that getPrevStepLog set most recently, if any code path set it.
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(
					SnpsStringTools.m(_p_strName)).append(
					decrypt("")).append(
					decrypt("")).toString();
		}
		try {
			_p_strName = SnpsStringTools.replaceNVL(_p_strName).trim().toUpperCase();
			if (currentStep == null) {
				return new StringBuffer(decrypt("")).append(
						SnpsStringTools.m(_p_strName)).append(
						decrypt("")).append(
						messages.getString(decrypt(""))).toString();
			} else
			if (_p_strName.equals("")) {
				return "";
			} else
			if (_p_strName.equals(decrypt(""))) {
				// Numeric step fields return a fixed literal when they are null or hold an SQL
				// null.
				if (currentStep.getSessNo() != null && !currentStep.getSessNo().isIsNull()) {
					return currentStep.getSessNo().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getNno() != null && !currentStep.getNno().isIsNull()) {
					return currentStep.getNno().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getNbRun() != null && !currentStep.getNbRun().isIsNull()) {
					return currentStep.getNbRun().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getStepName());
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getStepType());
			} else
			if (_p_strName.equals(decrypt(""))) {
				try {
					// Looks up the context by the step's code; a missing context or a failure
					// gives a fixed literal.
					GeneratedSnpContext l_oContext = SnpContext.getContextByCode(
							currentStep.getContextCode(),
							connection,
							targetConnection,
							securityManager);
					if(l_oContext != null){
						return l_oContext.getContextName();
					} else {
						return "";
					}
				}
				catch (Exception e) {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getVarIncr() != null && !currentStep.getVarIncr().isIsNull()) {
					return currentStep.getVarIncr().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getVarOp());
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getVarValue());
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getOkExitCode());
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getOkExit());
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getOkNextStep() != null
						&& !currentStep.getOkNextStep().isIsNull()) {
					return currentStep.getOkNextStep().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getOkNextStep() != null
						&& !currentStep.getOkNextStep().isIsNull()) {
					try {
						// The next step's name is fetched by the session number and the next-step
						// number, both typed 2. A missing step or a failure gives a fixed literal.
						GeneratedSnpSessStep l_oStep =
							(SnpSessStep)GeneratedSnpSessStep.getObjectByIdent(
									new SnpsParam[] {
											new SnpsParam(currentStep.getSessNo(), 2, decrypt("")),
											new SnpsParam(currentStep.getOkNextStep(), 2, decrypt(""))
									},
									connection,
									targetConnection,
									securityManager);
						if(l_oStep != null){
							return l_oStep.getStepName();
						}
						else{
							return "";
						}
					}
					catch (Exception e) {
						return "";
					}
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getKoRetry() != null
						&& !currentStep.getKoRetry().isIsNull()) {
					return currentStep.getKoRetry().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getKoRetryInterv() != null
						&& !currentStep.getKoRetryInterv().isIsNull()) {
					return currentStep.getKoRetryInterv().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getKoExitCode());
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getKoExit());
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getKoNextStep() != null
						&& !currentStep.getKoNextStep().isIsNull()) {
					return currentStep.getKoNextStep().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getKoNextStep() != null
						&& !currentStep.getKoNextStep().isIsNull()) {
					try {
						// The failure path resolves its next step the same way as the success path
						// above.
						GeneratedSnpSessStep l_oStep =
							(SnpSessStep)GeneratedSnpSessStep.getObjectByIdent(
									new SnpsParam[] {
											new SnpsParam(currentStep.getSessNo(), 2, decrypt("")),
											new SnpsParam(currentStep.getKoNextStep(), 2, decrypt(""))
									},
									connection,
									targetConnection,
									securityManager);
						if(l_oStep != null){
							return SnpsStringTools.replaceNVL(l_oStep.getStepName());
						}
						else{
							return "";
						}
					}
					catch (Exception e) {
						return "";
					}
				} else {
					return "";
				}
			} else {
				// not found
				return new SnpsPrintfFormat(formatPattern)
					.sprintf(SnpsStringTools.m(_p_strName));
			}
		} catch (Exception e) {
			return new StringBuffer(decrypt("")).append(
					SnpsStringTools.m(_p_strName)).append(
					decrypt("")).append(
							SnpsStringTools.replaceNVL(e.getMessage())).toString();
		}
	}

	/**
	 * Returns the list of the subscribers.
	 * <p>
	 * <i>In mode 1, an exception is raised.</i>
	 * 
	 * @param _p_strIndicatorMarker Replacement indicator markup
	 * @param _p_strTableMarker Replacement indicator table markup
	 * @return The formated list of subscribers
	 * @throws SnpsSimpleMessageException The call is not allowed in mode 1
	 */
	public String getSubscriberList(
			String _p_strIndicatorMarker,
			String _p_strTableMarker)
			throws SnpsSimpleMessageException {
		// Supplies literals as catalog separator and table marker and passes the caller's two
		// texts in the middle positions of the four-argument form.
		if (mode2 == 1) {
			throw formatMessageException(
					decrypt(""),
					new String[] {});
		}
		return getSubscriberList(
				"",
				_p_strIndicatorMarker,
				_p_strTableMarker,
				"");
	}

	/**
	 * Returns the list of subscribers.
	 * <p>
	 * <i>In mode 1, an exception is raised.</i>
	 * 
	 * @return The formated list of subscribers
	 * @throws SnpsSimpleMessageException The call is not allowed in mode 1
	 */
	public String getSubscriberList(
			String _p_strCatalogSeparator,
			String _p_strIdentifierDivisor,
			String _p_strIndicatorMarker,
			String _p_strTableMarker)
			throws SnpsSimpleMessageException {
		if (mode2 == 1) {
			throw formatMessageException(
					decrypt(""),
					new String[] {});
		}
		try {
			// Copies subscribers into a new TemplateVector and asks it to translate the four
			// texts. Any failure returns message text listing all of them.
			TemplateVector l_oTemplates = new TemplateVector();
			l_oTemplates.addAll(subscribers);
			return l_oTemplates.translate(
					_p_strCatalogSeparator,
					_p_strIdentifierDivisor,
					_p_strIndicatorMarker,
					_p_strTableMarker);
		} catch (Exception e) {
			return new StringBuffer(decrypt("")).append(
					SnpsStringTools.m(_p_strCatalogSeparator)).append(
					decrypt("")).append(
					SnpsStringTools.m(_p_strIdentifierDivisor)).append(
					decrypt("")).append(
					SnpsStringTools.m(_p_strIndicatorMarker)).append(
							decrypt("")).append(
					SnpsStringTools.m(_p_strTableMarker)).append(
							decrypt("")).append(
									SnpsStringTools.replaceNVL(e.getMessage())).toString();
		}
	}

	/**
	 * Returns the System date in the default format.
	 * <p>
	 * <i>In modes 0 and 1, a placeholder text is returned instead.</i>
	 * 
	 * @return The system date
	 */
	public String getSysDate() {
		// Passing null selects the default formatter in the two-argument form.
		return getSysDate(
				null);
	}

	/**
	 * Returns the System date according to the format specified by valPattern
	 * option (SimpleDateFormat).
	 * <p>
	 * <i>In modes 0 and 1, a placeholder text is returned instead.</i>
	 * 
	 * @param _p_strValPattern The SimpleDateFormat pattern for the
	 *                         representation of the date
	 * @return The system date
	 */
	public String getSysDate(String _p_strValPattern) {
		// In modes 0 and 1 no clock is read. A new formatter is built on each call, with no
		// caching. An invalid pattern returns text carrying the IllegalArgumentException message,
		// and null uses DateFormat.getInstance(), the library's short date and time style. The
		// pattern yyyy, for example, prints only the four-digit year.
		if (mode2 == 0 || mode2 == 1) {
			if (_p_strValPattern != null) {
				return new StringBuffer(decrypt("")).append(
						SnpsStringTools.m(_p_strValPattern)).append(
						decrypt("")).append(
						decrypt("")).toString();
			} else {
				return decrypt("");
			}
		}
		DateFormat l_oFormat = null;
		if (_p_strValPattern != null) {
			try {
				l_oFormat = new SimpleDateFormat(_p_strValPattern);
			} catch (java.lang.IllegalArgumentException e) {
				return new StringBuffer(decrypt("")).append(
						SnpsStringTools.m(_p_strValPattern)).append(
								decrypt("")).append(
										SnpsStringTools.replaceNVL(e.getMessage())).toString();
			}
		} else {
			l_oFormat = DateFormat.getInstance();
		}
		return l_oFormat.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * Returns the name of the specified table.
	 * <p>
	 * <i>In mode 1, an exception is raised.</i>
	 * 
	 * @param _p_strTableName The table's name
	 * @return The table's name
	 * @throws SnpsSimpleMessageException The call is not allowed in mode 1
	 */
	public String getTable(String _p_strTableName)
			throws SnpsSimpleMessageException {
		// Passes a literal column name to the two-argument form.
		if (mode2 == 1) {
			throw newMessageException(
					decrypt(""),
					SnpsStringTools.m(_p_strTableName));
		} else {
			return getTable(_p_strTableName, "");
		}
	}

	/**
	 * Returns the name of a table's field.
	 * <p>
	 * <i>In mode 1, an exception is raised.</i>
	 * 
	 * @param _p_strTableName The table's name
	 * @param _p_strColumnName The table's column name
	 * @return The table (field)'s name
	 * @throws SnpsSimpleMessageException The call is not allowed in mode 1
	 */
	public String getTable(String _p_strTableName, String _p_strColumnName)
			throws SnpsSimpleMessageException {
		if (mode2 == 1) {
			throw formatMessageException(
					decrypt(""),
					new String[] {});
		}
		// The caller's table name lands in the property-type slot and the column name in the
		// context slot of the three-argument getTable. The table name therefore selects which
		// property is returned.
		return getTable("", _p_strTableName, _p_strColumnName);
	}

	protected HashMap valueMap;

	// Méthodes
	/** +
	 * Renvoie la référence correspondant au type de propriété demandé,
	 * ou la valeur du flexfield portant ce nom.
	 */
	public String getTable( String tableStorageType, String propertyType, String contextCode_ ) throws SnpsSimpleMessageException
	{
		// Mode 1 throws. All three inputs are normalized, and a property type matching the first
		// literal returns a fixed literal. Recognized types return the table id or text composed
		// from literal pieces, the storage type, a stored name and a context code. Unmatched types
		// become flex-field lookups on table, and any exception, including a null table, returns
		// message text.
		boolean traceUtil = traceEnabled;
		if( mode2 == 1 )
		{
			throw formatMessageException(decrypt(""), new String [] {});
		}
		try
		{
			// On vire les null, top majuscules
			tableStorageType = SnpsStringTools.replaceNVL(tableStorageType).trim().toUpperCase();
			propertyType      = SnpsStringTools.replaceNVL(propertyType).trim().toUpperCase();
			contextCode_      = SnpsStringTools.replaceNVL(contextCode_).trim().toUpperCase();

			if( propertyType.equals("") )
			{
				return "";
			}

			// Traitements particuliers
			if( propertyType.equals(decrypt("")) )
			{
				// The table id gives a fixed literal when it is null or holds an SQL null.
				if( (table.getITable() != null) && (false == table.getITable().isIsNull()) )
				{
					return table.getITable().toString();
				}
				else
				{
					return "";
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				// When the context argument matches the literal, a default context is chosen. One
				// literal applies when pop exists and its work-stage value matches, possibly
				// replaced when traceUtil is set; another literal applies otherwise. A null work
				// stage fails into the catch.
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					if( (pop != null) && (pop.getWstage().equals("")) )
					{
						context = "";
						if( traceUtil )
						{
							context = "";
						}
					}
					else
					{
						context = "";
					}
				}

				String targetContext = null;
				// A target context from pop adds currentTable and that context to the composed
				// text.
				if( pop != null )
				{
					if( pop.getTargCtxCod() != null )
					{
						targetContext = pop.getTargCtxCod();
					}
				}

				String tableName = table.getResName();
				if( targetContext != null )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(tableName)).append(decrypt("")).append(SnpsStringTools.m(currentTable)).append(decrypt("")).append(SnpsStringTools.m(targetContext)).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(tableName)).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				// Each following branch composes text from the storage type, one stored name and a
				// context that defaults to a literal when the argument matches. A non-blank
				// aliasPrefix is inserted as an extra part in the alias, filter, nameA and
				// objectName variants.
				String primaryName_ = primaryName;

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(primaryName_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String aliasName_ = aliasName;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasName_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasName_))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String filterName_ = filterText;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(filterName_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(filterName_))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String nameA_ = nameA;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(nameA_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(nameA_))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String objectName_ = objectName;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(objectName_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(objectName_))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String resName_ = objectName;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String resName_ = objectName;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String resName_ = objectName;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				// These four branches compose text from literals only, plus the context.
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(decrypt(""))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(decrypt(""))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(decrypt(""))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(decrypt(""))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String columnNamer = columnName;

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(columnNamer))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				String procedureNamer = procedureName;

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(procedureNamer))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				// When condText is blank, a fixed literal is returned. Otherwise flexSuffix
				// decides the default context, so it must be non-null here.
				if( SnpsStringTools.replaceNVL(condText).trim().equals("") )
				{
					return "";
				}
				String context = contextCode_;
				String condText_ = SnpsStringTools.replaceNVL(condText);
				if( contextCode_.equals("") )
				{
					if( flexSuffix.equals("") )
					{
						context = "";
						if( traceUtil )
						{
							context = "";
						}
					}
					else
					{
						context = "";
					}
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(condText_)).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(decrypt(""))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				// The string field mode chooses between a literal, a composed base name with an
				// optional baseSuffix part, and fallbackValue.
				if( mode.equals("") )
				{
					return "";
				}
				if( mode.equals("") )
				{
					String context = contextCode_;
					if( contextCode_.equals("") )
					{
						context = "";
					}
					String baseName_ = baseName;

					if( (SnpsStringTools.replaceNVL(baseSuffix).equals("")) )
					{
						return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(baseName_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
					}
					else
					{
						return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(baseName_))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(baseSuffix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
					}
				}
				else if( mode.equals("") )
				{
					try
					{
						return SnpsStringTools.replaceNVL(fallbackValue);
					}
					catch( Exception e1 )
					{
						return "";
					}
				}
				else
				{
					return "";
				}
			}

			// debut flexfield
			return getFlexFieldValue(table.getITable().toString(), SnpTable.getSnpObjectIObject().toString(), propertyType);
		}
		catch( Exception e1 )
		{
			String msg = new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(propertyType)).append(decrypt("")).append(SnpsStringTools.m(contextCode_)).append(decrypt("")).append(SnpsStringTools.replaceNVL(e1.getMessage())).toString();
			return msg;
		}
	}

    protected String label;

    /**
     * <p>Returns the target column list. Same as the four-argument form with the
     * first and the last argument set to an empty string.</p>
     *
     * @return String Column names list.
     * @exception SnpsSimpleMessageException Thrown when called in mode 1.
     * @see #getTargetColList(String, String, String, String)
     */
    public String getTargetColList(String curTable, String loadSQLInsPar) throws SnpsSimpleMessageException
    {
        // Supplies EMPTY as the first and last arguments of the four-argument form.
        if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[] { }); }
        return getTargetColList(EMPTY, curTable, loadSQLInsPar, EMPTY);
    }

    /**
     * <p>Returns the target column list built by the column list builder.
     * When building fails, the error message is returned as text.</p>
     *
     * @return String Names list.
     * @exception SnpsSimpleMessageException Thrown when called in mode 1.
     */
    public String getTargetColList(
        String curTable,
        String loadSQLInsPar,
        String delCur,
        String joinSQLGrp
    ) throws SnpsSimpleMessageException
    {
        // Delegates to columnList.translate. A null columnList or any failure returns message text
        // listing the four arguments.
        if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[] { }); }
        try
        {
            return columnList.translate(curTable, loadSQLInsPar, delCur, joinSQLGrp);
        }
        catch (Exception e)
        {
            return new StringBuffer(decrypt("")).append(toDisplayString(curTable)).append(decrypt(""))
                .append(toDisplayString(loadSQLInsPar)).append(decrypt("")).append(toDisplayString(delCur)).append(decrypt(""))
                .append(toDisplayString(joinSQLGrp)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString();
        }
    }

    /**
     * <p>Returns information about the target table for the given key.
     * Keys that are not recognized are looked up as flex fields of the table.</p>
     * @param key String KEY_PARAMETER code.
     * @return String Information about target.
     * @exception SnpsSimpleMessageException Thrown when called in mode 1.
     */
    public String getTargetTable(String key) throws SnpsSimpleMessageException
    {
        // Mode 1 throws. Otherwise the key is normalized and, with no table, descriptive text with
        // a bundle message is returned. A null key fails at the trim and comes back as message
        // text.
        if (mode2 == 1) { throw newMessageException(decrypt(""), toDisplayString(key)); }
        try
        {
            key = replaceNVL(key).trim().toUpperCase();
            // Keys are tested in order: table id, model and sub-model names through the table's
            // links, the technology stored in techno, currentTable, and the table and resource
            // names. Then catalogs and schemas that resolve currentTable as logical schema, with
            // pop's target context when set. Then alias, type, cleaned description, pop's
            // description text, row count, file format and separators in raw, decoded or converted
            // form, JDBC driver metadata, version, OLAP type, journal settings, and web service
            // names and model settings.
            if (table == null)
            { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(messages.getString(decrypt(""))).toString(); }
            else if (key.equals(EMPTY))
            { return EMPTY; }
            else if (key.equals(decrypt("")))
            { if ((table.getITable() != null) && (!table.getITable().isIsNull())) { return table.getITable().toString(); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { try { return replaceNVL(((SnpModel) table.getLinkTableModel().getInstance()).getModName()); } catch (Exception e) { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { try { return replaceNVL(((SnpSubModel) table.getLinkTableSubModel().getInstance()).getSmodName()); } catch (Exception e) { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { if (techno != null) { return techno.getTechnoName(); } else { return EMPTY; } }
            else if (key.equals(decrypt(""))) { return replaceNVL(currentTable); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getTableName()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getResName()); }
            else if (key.equals(decrypt("")))
            { if ((pop != null) && (pop.getTargCtxCod() != null)) { return replaceNVL(getCatalogName(currentTable, pop.getTargCtxCod(), EMPTY)); } else { return replaceNVL(getCatalogName(currentTable, EMPTY)); } }
            else if (key.equals(decrypt("")))
            { if ((pop != null) && (pop.getTargCtxCod() != null)) { return replaceNVL(getCatalogName(currentTable, pop.getTargCtxCod(), EMPTY)); } else { return replaceNVL(getCatalogName(currentTable, EMPTY)); } }
            else if (key.equals(decrypt("")))
            { if ((pop != null) && (pop.getTargCtxCod() != null)) { return replaceNVL(getSchemaName(currentTable, pop.getTargCtxCod(), EMPTY)); } else { return replaceNVL(getSchemaName(currentTable, EMPTY)); } }
            else if (key.equals(decrypt("")))
            { if ((pop != null) && (pop.getTargCtxCod() != null)) { return replaceNVL(getSchemaName(currentTable, pop.getTargCtxCod(), EMPTY)); } else { return replaceNVL(getSchemaName(currentTable, EMPTY)); } }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getTableAlias()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getTableType()); }
            else if (key.equals(decrypt("")))
            { return cleanText(replaceNVL(table.getTableDesc())); }
            else if (key.equals(decrypt("")))
            { if (pop != null) { if ((pop.getITxtPopLib() != null) && (!pop.getITxtPopLib().isIsNull())) { return replaceNVL(SnpTxt.getString(pop.getITxtPopLib(), connection, targetConnection, securityManager)[0]); } else { return EMPTY; } } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { if ((table.getRCount() != null) && (!table.getRCount().isIsNull())) { return replaceNVL(table.getRCount().toString()); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getFileFormat()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getFileSepField()); }
            else if (key.equals(decrypt("")))
            { if (!replaceNVL(table.getFileSepField()).trim().equals(EMPTY)) { return replaceNVL(decodeSeparator(replaceNVL(table.getFileSepField()).trim())); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { if (!replaceNVL(table.getFileSepField()).trim().equals(EMPTY)) { return replaceNVL(hexStrToStr(table.getFileSepField())); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getFileEncField()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getFileSepRow()); }
            else if (key.equals(decrypt("")))
            { if (!replaceNVL(table.getFileSepRow()).trim().equals(EMPTY)) { return replaceNVL(decodeSeparator(replaceNVL(table.getFileSepRow()).trim())); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { if (!replaceNVL(table.getFileSepRow()).trim().equals(EMPTY)) { return replaceNVL(escapeString(hexStrToStr(table.getFileSepRow()), true)); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { if ((table.getFileFirstRow() != null) && (!table.getFileFirstRow().isIsNull())) { return replaceNVL(table.getFileFirstRow().toString()); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getFileDecSep()); }
            else if (key.equals(decrypt("")))
            { return table.getMetadataForSnpsJDBCDrivers(); }
            else if (key.equals(decrypt("")))
            { return table.getMetadataForSnpsJDBCDrivers(); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getExtVersion()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getOlapType()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getIndJrn()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(String.valueOf(table.getJrnOrder())); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getWsName()); }
            else if (key.equals(decrypt("")))
            { return replaceNVL(table.getWsEntityName()); }
            else if (key.equals(decrypt("")))
            { try { return replaceNVL(((SnpModel) table.getLinkTableModel().getInstance()).getWsNameSpace()); } catch (Exception e) { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { try { return replaceNVL(((SnpModel) table.getLinkTableModel().getInstance()).getWsJavaPackage()); } catch (Exception e) { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { try { return replaceNVL(((SnpModel) table.getLinkTableModel().getInstance()).getWsDataSource()); } catch (Exception e) { return EMPTY; } }
            else
            { return getFlexFieldValue(table.getITable().toString(), (SnpTable.getSnpObjectIObject()).toString(), key); }
        }
        catch (Exception e) { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString(); }
    }

    /**
     * <p>Returns information about the user for the given key.
     * Keys that are not recognized are looked up as flex fields of the user.</p>
     * @return String Information about user.
     */
    public String getUser(String key) throws Exception
    {
        // Mode 0 returns descriptive text. With no user, descriptive text is returned for every
        // key. The id gives EMPTY when it is null or holds an SQL null, and the supervisor key
        // returns one of two literals depending on the user's supervisor flag. A null key fails at
        // the trim and returns message text.
        if (mode2 == 0) { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(decrypt("")).toString(); }
        try
        {
            key = key.trim().toUpperCase();
            if (user == null)
            { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(decrypt("")).toString(); }
            else if (key.equals(EMPTY))
            { return EMPTY; }
            else if (key.equals(decrypt("")))
            { if ((user.getIWuser() != null) && (!user.getIWuser().isIsNull())) { return user.getIWuser().toString(); } else { return EMPTY; } }
            else if (key.equals(decrypt("")))
            { return user.getWuserName(); }
            else if (key.equals(decrypt("")))
            { if (replaceNVL(user.getAutSupervisor()).equals(EMPTY)) { return ""; } else { return ""; } }
            else
            { return getFlexFieldValue(user.getIWuser().toString(), (SnpUser.getSnpObjectIObject()).toString(), key); }
        }
        catch (Exception e) { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString(); }
    }

    /**
     * <p>Returns the value of the given user exit from the user exit map.</p>
     *
     * @param key User exit name.
     * @return String Value of the user exit, or a message when it is not found.
     * @exception SnpsSimpleMessageException Thrown when called in mode 1.
     */
    public String getUserExit(String key) throws SnpsSimpleMessageException, Exception
    {
        if (mode2 == 1) { throw newMessageException(decrypt(""), toDisplayString(key)); }
        try
        {
            // The blank test trims the key, but the map lookup uses the key as given. A key with
            // surrounding spaces is therefore not found and gets the not-found message containing
            // the quoted key.
            if (cache == null)
            { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(messages.getString(decrypt(""))).toString(); }
            else if (key.trim().equals(EMPTY))
            { return EMPTY; }
            else if (cache.containsKey(key))
            { return replaceNVL((String) cache.get(key)); }
            else
            { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(new SnpsPrintfFormat(messages.getString(decrypt(""))).sprintf(getQuotedString(key))).toString(); }
        }
        catch (Exception e) { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString(); }
    }

    /**
     * Replaces two names by their values in the given text.
     *
     * @param paramName First name.
     * @param pastilleMName Second name.
     * @param paramValueStart Value of the first name.
     * @param paramValueEnd Value of the second name.
     * @param methodName Text in which the names are replaced.
     * @return String Text with the values substituted.
     */
    private String buildFilterClause(String paramName, String pastilleMName, String paramValueStart, String paramValueEnd, String methodName) throws Exception
    {
        // The three texts that go into the pairs are taken as given, and the same five-argument
        // call shape is used for each substitution in this class. Its declared Exception is why
        // every caller wraps it in a try.
        SnpsSortedVector pairs = new SnpsSortedVector(new SnpsStringPairComparator());

        pairs.add(new SnpsStringPair(paramName, paramValueStart));
        pairs.add(new SnpsStringPair(pastilleMName, paramValueEnd));

        return SnpsStringTools.replace(pairs, methodName);
    }

    /**
     * Sets the active and inactive technology, connection and names according to the active flag.
     */
    private void ensureInitialized()
    {
        // Active true, with traceEnabled off, makes defaultTechno, altConnect, altSchema and
        // altCatalog active and the main side inactive. Active false swaps the sides. With
        // traceEnabled on, the swapped assignment runs even when active is true. The method must
        // run before activeName, activeCode, activeTechno, remoteSchemaName or inactiveCode are
        // read, because nothing else in this class sets them.
        if (active)
        {
            activeTechno = defaultTechno; activeConnect = altConnect; activeCode = altSchema;
            activeName = altCatalog;
            inactiveTechno = techno2; inactiveConnect = connect; inactiveCode = localName;
            remoteSchemaName = catalog;
            if (!traceEnabled) { return; }
        }
        activeTechno = techno2; activeConnect = connect; activeCode = localName;
        activeName = catalog;
        inactiveTechno = defaultTechno; inactiveConnect = altConnect; inactiveCode = altSchema;
        remoteSchemaName = altCatalog;
    }

    /**
     * <p>Returns the target column list built by the column list builder, using five arguments.
     * When building fails, the error message is returned as text.</p>
     *
     * @exception SnpsSimpleMessageException Thrown when called in mode 1.
     */
    public String getTargetColList(String curTable, String loadSQLInsPar,
    String delCur, String joinSQLGrp, String alternateUpdateStatementSeparator) throws SnpsSimpleMessageException
    {
        // Passes all five arguments to columnList.translateUsing. A null columnList or any failure
        // returns message text listing all five.
        if (mode2 == 1) { throw formatMessageException(decrypt(""), new String[] { }); }
        try
        {
            return columnList.translateUsing(curTable, loadSQLInsPar, delCur, joinSQLGrp, alternateUpdateStatementSeparator);
        }
        catch (Exception e)
        {
            return new StringBuffer(decrypt("")).append(toDisplayString(curTable)).append(decrypt(""))
                .append(toDisplayString(loadSQLInsPar)).append(decrypt("")).append(toDisplayString(delCur)).append(decrypt(""))
                .append(toDisplayString(joinSQLGrp)).append(decrypt("")).append(toDisplayString(alternateUpdateStatementSeparator)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString();
        }
    }

    /**
     * <p>Returns information about the current context for the given key.
     * Keys that are not recognized are looked up as flex fields of the context.</p>
     *
     * @param key String KEY_PARAMETER code.
     * @return String Information about context.
     */
    public String getContext(String key) throws SnpsSimpleMessageException
    {
        // Mode 0 returns descriptive text. Otherwise, with no contextCode, a bundle message is
        // returned for every key. One key returns the code without any lookup. The others fetch
        // the context once and return its id, name or default flag, or a flex field.
        if (mode2 == 0) { return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(decrypt("")).toString(); }
        try
        {
            String upperKey = key.trim().toUpperCase();
            if (this.contextCode == null)
            {
                return messages.getString(decrypt(""));
            }
            else if (upperKey.equals(EMPTY))
            {
                return EMPTY;
            }
            else if (upperKey.equals(decrypt("")))
            {
                return this.contextCode;
            }
            else
            {
                GeneratedSnpContext context = SnpContext.getContextByCode(this.contextCode, this.connection, this.targetConnection, this.securityManager);
                if (upperKey.equals(decrypt("")))
                {
                    // A context without an id gives EMPTY here. For flex fields the same null id
                    // fails on toString and returns message text.
                    if (context.getIContext() != null)
                    {
                        return context.getIContext().toString();
                    }
                    else
                    {
                        return EMPTY;
                    }
                }
                else if (upperKey.equals(decrypt("")))
                {
                    return replaceNVL(context.getContextName());
                }
                else if (upperKey.equals(decrypt("")))
                {
                    return replaceNVL(context.getDefCont());
                }
                else
                {
                    return getFlexFieldValue(context.getIContext().toString(), (SnpContext.getSnpObjectIObject()).toString(), upperKey);
                }
            }
        }
        catch (Exception e)
        {
            return new StringBuffer(decrypt("")).append(toDisplayString(key)).append(decrypt("")).append(replaceNVL(e.getMessage())).toString();
        }
    }

    /**
     * <p>Returns the given string quoted.</p>
     *
     * @param value String to quote.
     * @return String String quoted.
     */
    public String getQuotedString(String value)
    {
        // The quoted form is what the not-found message in getUserExit shows for the requested
        // key.
        return quote(value).toString();
    }

    // Decodes an encoded string literal by XOR with a five-value repeating key.
    private static String decrypt(String s)
    {
        // toCharArray returns a copy, so the argument is left unchanged. The key value cycles with
        // index % 5, so characters 0, 5 and 10 use the first value and character 7 uses the third.
        // XOR is its own inverse, so running the routine twice returns its input, and the result
        // always has the input's length.
        char chars[] = s.toCharArray();
        for (int index = 0, n = chars.length; index < n; index++)
        {
            int key = 0;
            switch (index % 5)
            {
                case 0: key = 0x36; break;
                case 1: key = 0x21; break;
                case 2: key = 0x2f; break;
                case 3: key = 0x2c; break;
                case 4: key = 0x6f; break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }
}
