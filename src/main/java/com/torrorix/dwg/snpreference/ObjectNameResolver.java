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

public class ObjectNameResolver {
   public static final String BLANK_TEXT = "";
   public static final String EMPTY = "";
   public static final String EMPTY_OBJECT = "";
   public static final String AGENT = "";
   public static final String AGENT_PREFIX = "";
   private static final String Keyword1 = "";
   private static final String Keyword2 = "";
   public static ResourceBundle messages = ResourceBundle.getBundle(decrypt(""));
   protected int mode;
   public static final int DEFAULT_MODE = 0;
   public static final int MODE_LOCAL = 1;
   public static final int MODE_REMOTE = 2;
   protected HashMap cache;
   protected ColumnReferenceList columnBuilder;
   protected ColumnReferenceList owner;
   protected String catalogName;
   protected String fromAltClause;
   protected String baseName2;
   protected String columnName2;
   protected String keyName;
   protected String joinName;
   protected String condName;
   protected String groupByDetail;
   protected String havingClause;
   protected String havingDetail;
   protected Collection tableCollection;
   protected Collection filterConditions;
   protected Collection condCollection;
   protected Collection columnCollection;
   protected Collection joinCollection;
   protected Collection groupByItems;
   protected Collection groupByDetailItems;
   protected Collection groupByDefaultItems;
   protected Collection havingItems;
   protected Collection havingDetailItems;
   protected SnpPop pop;
   protected SnpTable table;
   protected ColumnReferenceList columnList;
   protected SnpSrcSet srcSet;
   protected String prefixText;
   protected String suffixText;
   protected String currentTable;
   protected SnpTechno techno;
   protected SnpConnect sourceConnect;
   protected SnpTechno technology;
   protected boolean active;
   protected SnpTechno techno2;
   protected SnpConnect connect;
   protected String catalog;
   protected String localName;
   protected SnpTable localTable;
   protected SnpTechno defaultTechno;
   protected SnpConnect altConnect;
   protected String altCatalog;
   protected String altSchema;
   protected SnpTechno activeTechno;
   protected SnpConnect activeConnect;
   protected String activeName;
   protected String activeCode;
   protected SnpTechno inactiveTechno;
   protected SnpConnect inactiveConnect;
   protected String remoteSchemaName;
   protected String inactiveCode;
   protected String primaryName;
   protected String columnName;
   protected String procedureName;
   protected String defaultValue;
   protected boolean workEnabled;
   protected boolean localEnabled;
   protected String mode2;
   protected String baseName;
   protected String baseSuffix;
   protected String fallbackValue;
   protected String condText;
   protected String flexSuffix;
   protected SnpKey key;
   protected Collection keyColumns;
   protected SnpKey alternateKey;
   protected Collection alternateKeyColumns;
   protected SnpCond condObject;
   protected SnpCol column;
   protected SnpJoin join;
   protected Collection fkColumns;
   protected String pkName;
   protected String fkName;
   protected String techReplaceC;
   protected SnpModel model;
   protected SnpTable currentTable2;
   protected String aliasName;
   protected String aliasPrefix;
   protected String filterText;
   protected String nameA;
   protected String objectName;
   protected String havingText;
   protected String formatText;
   protected String extraInfo;
   protected Collection subscribers;
   protected SnpModel model2;
   protected DwgConnectConnection connection;
   protected DwgConnectConnection targetConnection;
   protected DwgSecurityManager securityManager;
   protected String contextCode;
   protected String localRepo;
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
   public static final int MAX_LENGTH = 100;
   private static final String akFormat = messages.getString(decrypt(""));
   private static final String formatPattern = messages.getString(decrypt(""));
   private static final String catalogFormat = messages.getString(decrypt(""));
   private static final String fkFormat = messages.getString(decrypt(""));
   private static final String bundleKey = messages.getString(decrypt(""));
   private static final String defaultFormat = messages.getString(decrypt(""));
   protected static final String resourceText = SnpResObject.getString(decrypt(""));
   private long nbRows;
   private long nbInserts;
   private long nbUpdates;
   private long nbDeletes;
   private long nbErrors;
   public static boolean traceEnabled;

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
      this.mode2 = "";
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
      this.cache = new HashMap();
      this.mode = mode;
      this.connection = connection;
      this.targetConnection = targetConnection;
      this.securityManager = securityManager;
      if (traceEnabled) {
         ++SnpsObject.pendingCount;
      }

   }

   public String getAK(String property) throws SnpsSimpleMessageException {
      if (this.mode == 1) {
         throw this.newMessageException(decrypt(""), property);
      } else {
         try {
            property = property.trim().toUpperCase();
            if (this.alternateKey == null) {
               return messages.getString(decrypt(""));
            } else if (property.equals("")) {
               return "";
            } else if (property.equals(decrypt(""))) {
               return this.alternateKey.getIKey().toString();
            } else if (property.equals(decrypt(""))) {
               return this.alternateKey.getKeyName();
            } else if (property.equals(decrypt(""))) {
               return this.getObjectName("", this.alternateKey.getKeyName(), "");
            } else if (property.equals(decrypt(""))) {
               String vvRet = new SnpsPrintfFormat(akFormat).sprintf(new Object[]{this.alternateKey.getKeyName()});
               if (vvRet.length() > 100) {
                  vvRet = vvRet.substring(0, 100);
               }

               return SnpsStringTools.normalizeName(vvRet);
            } else {
               return this.getFlexFieldValue(this.alternateKey.getIKey().toString(), SnpKey.getSnpObjectIObject().toString(), property);
            }
         } catch (Exception ex) {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(property)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
         }
      }
   }

   protected SnpsSimpleMessageException newMessageException(String message, String argument) {
      return this.formatMessageException(message, new String[]{});
   }

   // Appends the arguments to the message and wraps the result in the error format.
   protected SnpsSimpleMessageException formatMessageException(String message, String[] arguments) {
      boolean trace = traceEnabled;
      StringBuffer buffer = (new StringBuffer(message)).append("");
      int index = 0;
      int checkBounds;
      if (trace) {
         checkBounds = 0;
      } else {
         checkBounds = 1;
      }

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
            if (index > 0) {
               buffer.append("");
            }

            buffer.append(arguments[index]);
         }

         ++index;
         checkBounds = 1;
      }
   }

   public String getAKColList(String pattern, String separator) throws SnpsSimpleMessageException {
      if (this.mode == 1) {
         throw this.formatMessageException(decrypt(""), new String[]{});
      } else {
         return this.getAKColList("", pattern, separator, "");
      }
   }

   public String getAKColList(String start, String pattern, String separator, String end) throws SnpsSimpleMessageException {
      if (this.mode == 1) {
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

   public String getCatalogName(String logicalSchema, String location) {
      if (this.mode == 0) {
         return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(decrypt("")).toString();
      } else {
         this.ensureInitialized();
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

   public String getCatalogName() {
      if (this.mode == 0) {
         return decrypt("");
      } else {
         this.ensureInitialized();
         String logicalSchema = this.activeName;
         String location = "";
         return logicalSchema != null && logicalSchema.length() != 0 ? this.getCatalogName(logicalSchema, location) : (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).toString();
      }
   }

   public String getCatalogName(String location) {
      if (this.mode == 0) {
         return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(decrypt("")).toString();
      } else {
         this.ensureInitialized();
         String logicalSchema = this.activeName;
         return logicalSchema != null && logicalSchema.length() != 0 ? this.getCatalogName(logicalSchema, location) : (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(logicalSchema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).toString();
      }
   }

   public String getCatalogName(String logicalSchema, String context, String location) {
      if (this.mode == 0) {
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

   public String getCatalogNameDefaultPSchema() {
      return this.mode == 0 ? decrypt("") : this.getCatalogNameDefaultPSchema("");
   }

   public String getCatalogNameDefaultPSchema(String location) {
      if (this.mode == 0) {
         return (new StringBuffer(decrypt(""))).append(SnpsStringTools.toDisplayString(location)).append(decrypt("")).append(decrypt("")).toString();
      } else {
         this.ensureInitialized();
         return this.getCatalogNameDefaultPSchema(this.activeName, location);
      }
   }

   public String getCatalogNameDefaultPSchema(String logicalSchema, String location) {
      if (this.mode == 0) {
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
}
