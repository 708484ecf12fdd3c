/*
 * Builds a POP for a target table and stores it in the repository together with its source tables,
 * filter and join clauses and column mappings. buildPop and buildPopForTable set the targetTable
 * and sourceTables fields and then call generatePop. generatePop gives each source an alias,
 * inserts the POP and a trace row, inserts one SnpSourceTab per source, then the clauses, then one
 * SnpPopCol per target column, and finally commits on the repository connection. Every step reads
 * the shared fields, so targetTable and sourceTables must be set before generatePop runs. The
 * constructor supplies the connections, security manager, folder, name and context. main builds
 * two connections and a security manager and runs buildPopForTable once.
 */
package com.torrorix.dwg.pop;

import com.torrorix.codec.impl.CodecHandler;
import com.torrorix.codec.impl.CodecOptions;
import com.torrorix.codec.impl.CodecSource;
import com.torrorix.codec.impl.CodecStream;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpObjTrace;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKey;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.framework.message.MessageSource;
import com.torrorix.framework.message.MissingMessageException;
import com.torrorix.framework.message.impl.MessageAccessor;
import com.torrorix.framework.message.impl.PrintfMessageSource;
import com.torrorix.job.core.impl.JobThread;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsComparisonException;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Process to create a POP with its source tables, clauses and columns.
 */
class PopBuilder {
	
    /**
     * Supplies the project id used to look up treatments and the folder id stored on the new POP
     * in createPop.
     */
    private SnpFolder folder;
    /**
     * Stored as the POP name by createPop.
     */
    private String popName;
    /**
     * Only its context code is used, stored as the POP's optional context code.
     */
    private SnpContext context;
    /* table that the pop will be associated to */
    private SnpTable targetTable;
    private Collection pendingTables;
    /* collection of all the tables that are involved in our source */
    private Collection sourceTables;
    private Collection pendingJoins;
    //
    private DwgSecurityManager securityManager;
    /**
     * Set on every created object as its repository connection, used to run the mapping query, and
     * committed once at the end of generatePop.
     */
    private DwgConnectConnection repositoryConnection;
    /**
     * Set on every created object as its security connection; the constructor takes it from its
     * last argument.
     */
    private DwgConnectConnection securityConnection;
    //
    public static final String EMPTY_PRIMARY = "";
    /**
     * Inserted between an alias and a column name in mapping and clause text, and also the
     * alternate value for the enable and execution flags.
     */
    public static final String EMPTY_SECONDARY = "";
    /**
     * Inserted between a table alias and a numeric suffix in aliasWithIndex, and between an alias
     * and a column name in fillColumnMapping.
     */
    private static final String EMPTY_TERTIARY = "";
    /**
     * Wraps the message source given to the constructor; it supplies the trace message and the
     * origin label of each clause text.
     */
    private MessageAccessor messages;
    private SnpPop currentPop;
    private static final String EMPTY_QUATERNARY = "";
    
    
    /**
     * Builds a POP with a single source table; generatePop(false) leaves sourceTables as given and
     * maps columns by querying the repository in fillColumnMapping.
     */
    public SnpPop buildPop(SnpTable toBeLoadedTable, SnpTable targetTable)
    	throws SecurityAccessException {
        try {
            // The Vector holds exactly one element, so createSourceTabs inserts one source tab and
            // fillColumnMapping always reads that tab.
            this.sourceTables = new Vector(Arrays.asList(toBeLoadedTable));
            this.targetTable = targetTable;
            return generatePop(false);
        }
		catch (SecurityAccessException e) {
			// Security failures reach the caller unchanged, while every other exception becomes a
			// RuntimeException that carries only the original message, not the cause.
			throw e;
		} catch (Exception e) {
            throw new RuntimeException (e.getMessage());
        }
    }


    /**
     * Builds a POP whose sources are found from the target's columns; generatePop(true) fills
     * sourceTables by itself and maps each column through its source column.
     */
    public SnpPop buildPopForTable(SnpTable targetTable)
    		throws SecurityAccessException {
        try {
            this.targetTable = targetTable;
            return generatePop(true);
        }
		catch (SecurityAccessException e) {
			throw e;
		} catch (Exception e) {
            throw new RuntimeException (e.getMessage());
        }
    }


    /**
     * Only stores its arguments: it opens nothing and checks nothing, so null connections or a
     * null folder fail later inside generatePop.
     */
    PopBuilder(
    	MessageSource messageSource,
        SnpFolder inFolder,
        String inPopName,
        SnpContext inContext,
        DwgSecurityManager inSecurityManager,
        DwgConnectConnection a_snpsConnect,
        DwgConnectConnection a_snpsConnectWorkEntired) {
        //
        this.messages = new MessageAccessor(messageSource);
        this.folder = inFolder;
        this.popName = inPopName;
        this.context = inContext;
        this.securityManager = inSecurityManager;
        this.repositoryConnection = a_snpsConnect;
        this.securityConnection = a_snpsConnectWorkEntired;
    }
  	
    /**
     * Runs one demo build: it installs the codec settings, opens a work and a master connection,
     * creates a security manager over them, loads the folder, context and tables by fixed ids, and
     * calls buildPopForTable.
     */
    public static void main(String[] args)
    {
    	decodeString("");
    	// Starts a JobThread over a stream opened from a codec source before any connection is set
    	// up.
    	new JobThread(CodecStream.open(CodecSource.create(decodeString("")), false), decodeString("")).start();
    	// Assigns the static codecHandler field of SnpsStringTools, so the handler is in place for
    	// the rest of the process.
    	SnpsStringTools.codecHandler = new CodecHandler(CodecSource.create(decodeString("")),
    			decodeString(""),
    			new CodecOptions(new String[] {}));
		String workDriver = decodeString("");
		String workUrl = decodeString("");
		String workUser = decodeString("");
		String workPassword = decodeString("");
		String masterDriver = decodeString("");
		String masterUrl = decodeString("");
		String masterUser = decodeString("");
		String masterPassword = decodeString("");
		//
		try
		{
			DwgConnectConnection workConnection = new DwgConnectConnection ();
			workConnection.setConnectConnection(new SnpsConnection ());
			workConnection.getConnectConnection().setDriverName(workDriver);
			workConnection.getConnectConnection().setDbUrl(workUrl);
			workConnection.getConnectConnection().setUser(workUser);
			workConnection.getConnectConnection().setPassword(workPassword);
			// Autocommit is off on both connections, so the POP rows become permanent only through
			// the explicit commit in generatePop.
			workConnection.getConnectConnection().setAutoCommit(false);
			// ************
			DwgConnectConnection masterConnection = new DwgConnectConnection ();
			masterConnection.setConnectConnection(new SnpsConnection ());
			masterConnection.getConnectConnection().setDriverName(masterDriver);
			masterConnection.getConnectConnection().setDbUrl(masterUrl);
			masterConnection.getConnectConnection().setUser(masterUser);
			masterConnection.getConnectConnection().setPassword(masterPassword);
			masterConnection.getConnectConnection().setAutoCommit(false);
			// ************
			DefaultDwgSecurityManager secManager = null;
			// The security manager is created over both connections, and then both connections are
			// given it as their security token.
			secManager = DefaultDwgSecurityManager.getDefaultSecurityManager(decodeString(""), DwgObject.snpsEncode(decodeString("")), workConnection, masterConnection, null);
			workConnection.setSecurityToken(secManager);
			workConnection.setIConnect(new DbInt(2L,false));
			// The work connection uses the master connection for both repository and security
			// access; the master connection below points to itself.
			workConnection.setRepositoryConnection(masterConnection);
			workConnection.setSecurityConnection(masterConnection);
			// edit and refresh are called only after the token, id and links are set on each
			// connection.
			workConnection.edit();
			workConnection.refresh();
			// ************
			masterConnection.setSecurityToken(secManager);
			masterConnection.setIConnect(new DbInt(0L,false));
			masterConnection.setRepositoryConnection(masterConnection);
			masterConnection.setSecurityConnection(masterConnection);
			masterConnection.edit();
			masterConnection.refresh();
			// ************
			SnpFolder demoFolder = null;
			// Each demo object is fetched by a fixed numeric ident passed as a single SnpsParam.
			demoFolder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent(
			new SnpsParam[] { new SnpsParam(new DbInt(101084001L, false),2) },
			workConnection, masterConnection, secManager);
			// ************
			String demoPopName = decodeString("");
			// ************
			SnpContext demoContext = null;
			demoContext = (SnpContext) GeneratedSnpContext.getObjectByIdent(
			new SnpsParam[] { new SnpsParam(new DbInt(1601L, false), 2)}, workConnection, masterConnection, secManager);
			// ************
			SnpTable firstTable = null;
			firstTable = (SnpTable) GeneratedSnpTable.getObjectByIdent(
			new SnpsParam[] { new SnpsParam(new DbInt(76202L, false), 2)}, workConnection, masterConnection, secManager);
			// ************
			SnpTable secondTable = null;
			secondTable = (SnpTable) GeneratedSnpTable.getObjectByIdent(
			new SnpsParam[] { new SnpsParam(new DbInt(76302L, false), 2)}, workConnection, masterConnection, secManager);
			// ************
			SnpTable thirdTable = null;
			thirdTable = (SnpTable) GeneratedSnpTable.getObjectByIdent(
			new SnpsParam[] { new SnpsParam(new DbInt(76402L, false), 2)}, workConnection, masterConnection, secManager);
			// ************
			Collection linkedTabs = new Vector();
			linkedTabs.add(firstTable);
			linkedTabs.add(secondTable);
			linkedTabs.add(thirdTable);
			// ************
			SnpTable demoTargetTable = null;
			demoTargetTable = (SnpTable) GeneratedSnpTable.getObjectByIdent(
			new SnpsParam[] { new SnpsParam(new DbInt(7832001L, false), 2)}, workConnection, masterConnection, secManager);
			// ************
			PrintfMessageSource ms = new PrintfMessageSource();
			ms.setBundleNames(new String[] {decodeString("")});
			// Uses the master connection as the security connection of the builder;
			// buildPopForTable derives the sources, so the three tables gathered above do not
			// reach the builder.
			new PopBuilder(ms, demoFolder, demoPopName, demoContext, secManager, workConnection, masterConnection)
				.buildPopForTable(demoTargetTable);
			// ************
			System.gc();
			System.out.println(decodeString(""));
			// Exits explicitly after success; on failure the exception is printed and main returns
			// normally.
			System.exit(0);
		}
		catch (Exception ex)
		{
			System.out.println(ex);
			ex.printStackTrace();
		}
		catch (Throwable th)
		{
			th.printStackTrace();
		}
	}
    
    
    /**
     * Runs the full build in a fixed order: aliases are needed by createSourceTabs and
     * mapSourceColumn, the POP id must exist before the trace, source tabs and clauses, and the
     * source tabs must exist before the clauses and columns that use their aliases and positions.
     * Nothing is committed if any step throws.
     */
    protected SnpPop generatePop(boolean a_createTabs)
    		throws SecurityAccessException, Exception {
    	//
		if (a_createTabs)
			this.sourceTables = collectSourceTables(this.targetTable);
    	//
     	Map mapSourceTabAlias = mapAliases(this.sourceTables);
        // creation of pop
        SnpPop pop = createPop();
        // trace of the creation
        insertTrace(pop);
    	//
    	Collection vSourceTabs = createSourceTabs(pop, mapSourceTabAlias);
        // creation of clauses of pop
        createClauses(pop, vSourceTabs);
        // creation of columns of pop
        createPopCols(pop, vSourceTabs, a_createTabs, mapSourceTabAlias);
        // validate all
        this.repositoryConnection.getConnectConnection().getdBConnection().commit();
        return pop;
    }


    /**
     * Writes a trace entry for the created POP.
     */    
    private void insertTrace(SnpPop a_Pop)
    		throws SecurityAccessException, SQLException, Exception {
    	//
		SnpObjTrace _snpObjTrace = new SnpObjTrace(a_Pop.getSecurityToken());
		_snpObjTrace.setRepositoryConnection(a_Pop.getRepositoryConnection());
		_snpObjTrace.setSecurityConnection(a_Pop.getSecurityConnection());
        _snpObjTrace.setErrDate(new Timestamp(System.currentTimeMillis()));
		_snpObjTrace.setErrMess(this.messages.getMessage(decodeString("")));
		_snpObjTrace.setErrType(EMPTY_PRIMARY);
		_snpObjTrace.setIndSeverity(EMPTY_SECONDARY);
		_snpObjTrace.setIInstance(a_Pop.getIPop());
		_snpObjTrace.setIObject(SnpPop.getSnpObjectIObject());
		_snpObjTrace.setObjName(decodeString(""));
		//
		_snpObjTrace.setIObjTrace(_snpObjTrace.getNextId());
		_snpObjTrace.insert();
    }    

    /**
     * Collects the tables of the source columns of the target table's columns.
     */
    private Collection collectSourceTables(SnpTable targetTable)
        throws SecurityAccessException, Exception {
        Collection returnValue = new HashSet();
        Iterator iterLinkCols = targetTable.getLinkTableCol().getInstanceLst().iterator();
        while (iterLinkCols.hasNext()) {
            SnpCol col = (SnpCol) iterLinkCols.next();
            // Every path through this loop ends in a break, so only one source hop is followed per
            // column and no chain of source columns is walked.
            while (true) {
                DbObj dbo = col.getISrcCol();
                if ((dbo == null) || (col.getISrcCol().isIsNull()))
                    break;
                SnpCol sourceCol = null;
                try {
                    sourceCol =
                        (SnpCol) SnpCol.getObjectByIdent(
                            new SnpsParam[] { new SnpsParam(col.getISrcCol(), Types.NUMERIC, decodeString(""))},
                            col.getRepositoryConnection(),
                            col.getSecurityConnection(),
                            col.getSecurityToken());
				} catch(SnpsInexistantObjectException ioe) {
					// A source column id that no longer matches an object is skipped and does not
					// stop the collection.
					break;
				}
				if (sourceCol == null)
					break;
				SnpTable sourceTable = (SnpTable) sourceCol.getLinkColTable().getInstance();
				if (sourceTable == null)
					break;
				returnValue.add(sourceTable);
                break;
            }
        }
        return returnValue;
    }
    
    
    /**
     * Assigns a unique alias to each source table or sub-pop.
     */
    private Map mapAliases(Collection ic_vTablesSrc) 
    	throws
    		SecurityAccessException,
    		SQLException,
    		SnpsSimpleMessageException,
    		Exception
    {
        Map mapReturned = new HashMap();
        Set setUniqueAliases = new HashSet();
        Iterator iTablesSrc = ic_vTablesSrc.iterator();
        while (iTablesSrc.hasNext()) {
        	DwgObject tableSrc = (DwgObject) iTablesSrc.next();
            String	tableNameSrc;
            if (tableSrc instanceof SnpTable)
            	tableNameSrc = ((SnpTable) tableSrc).getTableAlias();

            else
            	tableNameSrc = ((SnpPop)  tableSrc).getTable().getTableAlias();
            
            // When a name is already taken, suffixes 0, 1, 2 and so on are tried until one is
            // free; for sources aliased A, A and B the second A gets aliasWithIndex(A, 0), and B
            // keeps B.
            if (setUniqueAliases.contains(tableNameSrc)) {
                int nAlias = 0;
                String tableAlias = aliasWithIndex(tableNameSrc, nAlias);
                while (setUniqueAliases.contains(tableAlias)) {
                    nAlias++;
                    tableAlias = aliasWithIndex(tableNameSrc, nAlias);
                }
                setUniqueAliases.add(tableAlias);
                mapReturned.put(tableSrc, tableAlias);
            } else {
                setUniqueAliases.add(tableNameSrc);
                mapReturned.put(tableSrc, tableNameSrc);
            }
        }
        return mapReturned;
    }
    
    
    /**
     * get the alias from the table name and an index
     */
    private String aliasWithIndex(String tableName, int nAlias) {
        StringBuffer alias = new StringBuffer(tableName);
        alias.append(EMPTY_TERTIARY);
        alias.append(String.valueOf(nAlias));
        return alias.toString();
    }


    /**
     * Creation of POP Columns
     */
    private Collection createPopCols(SnpPop pop,
        Collection filteredTables, boolean c, Map mapSourceTab)
        throws SecurityAccessException,
        Exception {
        Collection result = new Vector();
        Iterator iterLinkCols =
            targetTable.getLinkTableCol().getInstanceLst().iterator();
        while (iterLinkCols.hasNext()) {
            SnpCol col = (SnpCol) iterLinkCols.next();
            SnpPopCol popCol = SnpPopCol.buildNewSnpPopcol(col, this.repositoryConnection, this.securityConnection, securityManager);
            popCol.setIPopCol(popCol.getNextId());
            popCol.setIPop(pop.getIPop());
            if (c) {
                mapSourceColumn(filteredTables, col, popCol, mapSourceTab);
            }
            else {
                fillColumnMapping(filteredTables, col, popCol);
            }
            if (popCol.getITxtMap() != null || popCol.getITxtMap().isIsNull())
            {
            	popCol.insert();
                result.add(popCol);
            }                
        }
        return result;
    }

    
    /**
     * Maps one POP column from the first source tab only, by querying the repository with the
     * column id and the table id. Each row adds alias, separator and column name to a set, and the
     * trimmed comparison between two result columns sets the enable flag. The entries are joined
     * into the mapping text.
     */
    private void fillColumnMapping(Collection filteredTables, SnpCol col, SnpPopCol popCol)
    	throws SecurityAccessException, SQLException, Exception, SnpsQueryException {
        SnpSourceTab sstab = null;
        SnpTable stab = null;
        Iterator iter = filteredTables.iterator();
        // filteredTables is the Vector from createSourceTabs, so this is the first source tab
        // inserted; any other source tabs are ignored here.
        if (iter.hasNext()) {
            sstab = (SnpSourceTab) iter.next();
            stab = sstab.getTable();
        }
        if (sstab == null || stab == null)
            return;
        String aliasTable = sstab.getSrcTabAlias();
        //
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(repositoryConnection.getConnectConnection());
        q.setSqlTxt(decodeString(""));
        // Parameter order matters for the query text: the POP column's column id comes first and
        // the source table id second, both bound as NUMERIC.
        q.addParam(new SnpsParam[] {
            new SnpsParam(popCol.getICol(), Types.NUMERIC),
            new SnpsParam(stab.getITable(), Types.NUMERIC)});
        ResultSet rs = q.executeQuery();
        //
        boolean isFirst = true;
        Set setAlias = new HashSet();
        while (rs.next()) {
            String colName = rs.getString(decodeString(""));
            String referenceValue = rs.getString(decodeString(""));
            String comparedValue = rs.getString(decodeString(""));
            // Only the compared value is trimmed, so trailing spaces on it still count as a match
            // while the reference value must match exactly.
            if (comparedValue.trim().equals(referenceValue))
            {
            	popCol.setIndEnable(EMPTY_PRIMARY);
            }
            else
            {
            	popCol.setIndEnable(EMPTY_SECONDARY);
            }
            setAlias.add(aliasTable + EMPTY_TERTIARY + colName);
            // advances the result set once more before the loop test
            if (rs.next()) {
                isFirst = false;
            }
        }
        String mappingText = null;
        // Entries come from a HashSet, so duplicates are dropped, their order is unspecified, and
        // each entry is followed by a single space, including the last.
        StringBuffer buff = new StringBuffer();
        Iterator iter2 = setAlias.iterator();
        while (iter2.hasNext()) {
            buff.append((String) iter2.next());
            buff.append(" ");
        }
        if (buff.length() > 0)
        	mappingText = buff.toString();
        
        //  if was manually modified by customer
        //  not possible to find if was automatically entered or manually
        //  we assume here it was automatically set but will put enable
        //  to true
        if (isFirst && popCol.getIndEnable().equals(EMPTY_PRIMARY) == false)
            popCol.setIndEnable(EMPTY_PRIMARY);
        
        // Mapping text exists only when at least one row produced an entry; otherwise the
        // execution location and enable flag are set instead of a mapping.
        if(mappingText != null)
        {
        	popCol.setITxtMap(
            SnpTxt.setString(
                popCol.getITxtMap(),
                mappingText,
                SnpOrigTxt.getSnpPopColMappingOrig(popCol.getRepositoryConnection(), popCol.getSecurityConnection(), popCol.getSecurityToken()),
                popCol.getRepositoryConnection(),
                popCol.getSecurityConnection(),
                popCol.getSecurityToken()));
        }else{
        	popCol.setExeDb("");
        	popCol.setIndEnable("");
        }
        //
        q.close();
    }
    

    /**
     * Maps a POP column through its target column's source column: the text is the alias that
     * mapAliases gave the source column's table, then EMPTY_SECONDARY, then the source column
     * name. Columns without a source column id get the EMPTY_PRIMARY execution location and
     * EMPTY_SECONDARY enable flag instead.
     */
    private void mapSourceColumn(Collection vTablesSrc,
        SnpCol moduleCol, SnpPopCol popCol, Map a_mapSourceTabAlias)
        throws SecurityAccessException,
        MissingMessageException,
        SQLException,
        Exception {
        if (moduleCol.getISrcCol() != null && moduleCol.getISrcCol().isIsNull() == false) {
            SnpCol srcCol = null;
            try {
                srcCol =
                    (SnpCol) SnpCol.getObjectByIdent(
                        new SnpsParam[] { new SnpsParam(moduleCol.getISrcCol(), Types.NUMERIC)},
                        this.repositoryConnection,
                        this.securityConnection,
                        this.securityManager);
            } catch (SnpsInexistantObjectException e) {
                // A missing source column is only printed; srcCol stays null and the method
                // returns with no mapping text and no flags set.
                e.printStackTrace();
            }
            if (srcCol == null)
                return;
            SnpTable sstab = (SnpTable) srcCol.getLinkColTable().getInstance();
            String srcTabAlias = sstab.getTableAlias();
            // The lookup uses the SnpTable instance loaded through the column's link, so it finds
            // an alias only if that key equals the one collectSourceTables put in the map.
            String table1Alias = (String) a_mapSourceTabAlias.get(sstab);
            String sourceTextCode = table1Alias + EMPTY_SECONDARY + srcCol.getColName();
            popCol.setITxtMap(
                SnpTxt.setString(
                	popCol.getITxtMap(),
                    sourceTextCode,
                    SnpOrigTxt.getSnpPopColMappingOrig(popCol.getRepositoryConnection(), popCol.getSecurityConnection(), popCol.getSecurityToken()),
		                    popCol.getRepositoryConnection(),
		                    popCol.getSecurityConnection(),
		                    popCol.getSecurityToken()));
            return;
        }
        popCol.setExeDb(EMPTY_PRIMARY);
        popCol.setIndEnable(EMPTY_SECONDARY);
    }

    
    /**
     * Filter clauses are created first, so they take their ids from getNextId before any join
     * clause.
     */
    private void createClauses(SnpPop pop, Collection filteredTables)
        throws SecurityAccessException, Exception {
        // filters on a single table first, then joins between tables
        createFilterClauses(pop, filteredTables);
        createJoinClauses(pop, filteredTables);
    }


	/**
	 * Creates one join clause for each pair of source tabs where the first tab's table holds a
	 * foreign-key join whose primary-key table is the second tab's table. Tabs are compared by
	 * identity, so a table listed twice still joins its two separate tabs.
	 */
	private void createJoinClauses(SnpPop pop, Collection sourceTabs)
        throws
            SecurityAccessException,
            SQLException,
            Exception {
        for (Iterator iterSStab1 = sourceTabs.iterator(); iterSStab1.hasNext();) {
            SnpSourceTab sstab1 = (SnpSourceTab) iterSStab1.next();
            for (Iterator iterJoin =
                sstab1.getTable().getLinkTableFkJoin().getInstanceLst().iterator();
                iterJoin.hasNext();
                ) {
                SnpJoin join = (SnpJoin) iterJoin.next();
                // The join's PK table id picks the partner tabs, so one join can yield several
                // clauses when that table appears more than once among the sources.
                for (Iterator iterSstab2 = filterTablesByIdent(join.getITablePk(),
                    sourceTabs).iterator();
                    iterSstab2.hasNext();
                    ) {
                    SnpSourceTab sstab2 = (SnpSourceTab) iterSstab2.next();
                    if (sstab2 == sstab1)
                        continue;
                    createJoinClause(pop, join, sstab1, sstab2);
                }
            }
        }
    }

    /**
     * Returns, in their original order, the source tabs whose table id equals the given id by
     * DbInt.equals.
     */
    private Collection filterTablesByIdent(DbInt iTable, Collection sourceTabs)
        throws SecurityAccessException, SQLException, Exception {
        Collection filteredTables = new Vector();
        for (Iterator iter = sourceTabs.iterator(); iter.hasNext();) {
            SnpSourceTab sstab = (SnpSourceTab) iter.next();
            boolean isIdent = sstab.getTable().getITable().equals(iTable);
            if (isIdent)
                filteredTables.add(sstab);
        }
        return filteredTables;
    }

    /**
     * Builds and inserts one join clause. When the join's FK type matches EMPTY_PRIMARY, its
     * stored complex text is used with each table's own alias replaced by the matching source
     * alias. Otherwise the text is assembled from the join's column pairs as FK side first and PK
     * side second, with a fixed separator between pairs. The FK table's technology decides where
     * the clause runs.
     */
    private void createJoinClause(SnpPop pop,
        SnpJoin join,
        SnpSourceTab sstab1,
        SnpSourceTab sstab2)
        throws Exception,
        SecurityAccessException,
        SnpsComparisonException {
        // The technology comes from the FK-side table only, and its capabilities set the execution
        // location for the whole clause.
        GeneratedSnpTechno techno = getTechno(sstab1.getTable());
        String joinClauseSql = new String ();
        if (join.getFkType().equals(EMPTY_PRIMARY)){
            joinClauseSql = SnpTxt.getString(
                join.getITxtComplex(),
                join.getRepositoryConnection(),
                join.getSecurityConnection(),
                join.getSecurityToken())[0];
            if (joinClauseSql != null) {
                // replaces the table aliases of both tables by their source aliases
                String tableAlias = sstab1.getTable().getTableAlias();
                // Each pair maps tableAlias+separator+column to sourceAlias+separator+column; the
                // sorted vector orders the pairs by its comparator before SnpsStringTools.replace
                // applies them.
                SnpsSortedVector replacements = new SnpsSortedVector(new SnpsStringPairComparator());
                for (Iterator iterCol = sstab1.getTable().getLinkTableCol().getInstanceLst().iterator(); iterCol.hasNext();) {
                    GeneratedSnpCol col = (SnpCol) iterCol.next();
                    replacements.add(new SnpsStringPair(
                        tableAlias + EMPTY_SECONDARY + col.getColName(),
                        sstab1.getSrcTabAlias() + EMPTY_SECONDARY + col.getColName()));
                }
                tableAlias = sstab2.getTable().getTableAlias();
                for (Iterator iterCol = sstab2.getTable().getLinkTableCol().getInstanceLst().iterator(); iterCol.hasNext();) {
                    GeneratedSnpCol col = (SnpCol) iterCol.next();
                    replacements.add(new SnpsStringPair(
                        tableAlias + EMPTY_SECONDARY + col.getColName(),
                        sstab2.getSrcTabAlias() + EMPTY_SECONDARY + col.getColName()));
                }
                joinClauseSql = SnpsStringTools.replace(replacements, joinClauseSql);
            }
        } else {
            Collection linkJoinJoinCol = join.getLinkJoinJoinCol().getInstanceLst();
            boolean isFirst = true;
            for (Iterator iterJoinCol = linkJoinJoinCol.iterator(); iterJoinCol.hasNext();) {
                SnpJoinCol joinCol = (SnpJoinCol) iterJoinCol.next();
                GeneratedSnpCol colFk = (SnpCol)joinCol.getLinkJoinColColFk().getInstance();
                GeneratedSnpCol colPk = (SnpCol)joinCol.getLinkJoinColColPk().getInstance();
                if (isFirst) {
                    isFirst = false;
                } else {
                    // The separator is appended before every pair except the first, so one column
                    // pair gives text with no separator.
                    joinClauseSql += decodeString("");
                }
                joinClauseSql += sstab1.getSrcTabAlias() + EMPTY_SECONDARY + colFk.getColName() + EMPTY_SECONDARY + sstab2.getSrcTabAlias() + EMPTY_SECONDARY + colPk.getColName();
            }
        }
        //
        SnpPopClause newClause = new SnpPopClause(securityManager);
        newClause.setRepositoryConnection(repositoryConnection);
        newClause.setSecurityConnection(securityConnection);
        newClause.setIPopClause(newClause.getNextId());
        newClause.setIPop(pop.getIPop());
        newClause.setClauseType(EMPTY_PRIMARY);
        newClause.setIndEnable(EMPTY_PRIMARY);
        // The clause runs at the location EMPTY_PRIMARY only when both the SQL and join
        // capabilities of the technology are non-null and non-empty; otherwise it is set to
        // EMPTY_SECONDARY.
        if (techno.getSqlCap() == null || techno.getSqlCap().equals("")
            || techno.getJoinCap() == null
            || techno.getJoinCap().equals("")){
    		newClause.setExeDb(EMPTY_SECONDARY);
        } else {
    		newClause.setExeDb(EMPTY_PRIMARY);
        }
        // Horizontal position is the distance between the two tabs: tabs at 10 and 310 give 300.
        // The vertical position is always 200.
        newClause.setPosX(new DbInt(Math.abs((sstab1.getPosX().getLongValue() - sstab2.getPosX().getLongValue())), false));
        newClause.setPosY(new DbInt(200L, false));
        newClause.setIndOuter1(EMPTY_PRIMARY);
        newClause.setIndOuter2(EMPTY_PRIMARY);
        newClause.setJoinType(EMPTY_PRIMARY);
        //
        newClause.setITxtSql(
            SnpTxt.setString(
        		newClause.getITxtSql(),
                joinClauseSql,
                SnpOrigTxt.getOrigTxt(this.messages.getMessage(decodeString("")), decodeString(""), decodeString(""), newClause.getRepositoryConnection(), newClause.getSecurityConnection(), newClause.getSecurityToken()),
                newClause.getRepositoryConnection(),
                newClause.getSecurityConnection(),
                newClause.getSecurityToken()));
        newClause.insert();
    }

    /**
     * Creates one filter clause per condition of each source tab's table, keeping only conditions
     * whose type matches EMPTY_PRIMARY.
     */
    private void createFilterClauses(SnpPop pop, Collection filteredTables)
        throws SecurityAccessException, Exception {
        // the filter must come from the collection getLinkTableCond
        for (Iterator iterSStab1 = filteredTables.iterator(); iterSStab1.hasNext();) {
            SnpSourceTab sstab1 = (SnpSourceTab) iterSStab1.next();
            for (Iterator iterFilter =
                sstab1.getTable().getLinkTableCond().getInstanceLst().iterator();
                iterFilter.hasNext();
                ) {
                SnpCond filter = (SnpCond) iterFilter.next();
                if (!filter.getCondType().equals(EMPTY_PRIMARY))
                    continue;
                createFilterClause(pop, filter, sstab1);
            }
        }
    }

    /**
     * Builds and inserts one filter clause from a table condition. Its SQL has each
     * table-alias-qualified column replaced by the quoted source alias with the same column, it is
     * tied to the source tab through ITable1, and it is placed near that tab.
     */
    private void createFilterClause(SnpPop pop, SnpCond filter, SnpSourceTab sstab1)
        throws SecurityAccessException, SQLException, Exception {
        SnpTable table1 = sstab1.getTable();
        GeneratedSnpTechno techno = getTechno(table1);
        String clauseSql = new String ();
        if (filter.getCondType().equals(EMPTY_PRIMARY)) {
            clauseSql = SnpTxt.getString(
                filter.getITxtCondSql(),
                filter.getRepositoryConnection(),
                filter.getSecurityConnection(),
                filter.getSecurityToken())[0];
            // If the condition has no stored text, clauseSql is null and is stored as null in both
            // the plain and the text fields.
            if (clauseSql != null) {
                // replaces the table alias by the source alias
                String tableAlias = table1.getTableAlias();
                SnpsSortedVector replacements = new SnpsSortedVector(new SnpsStringPairComparator());
                for (Iterator iterCol = sstab1.getTable().getLinkTableCol().getInstanceLst().iterator(); iterCol.hasNext();) {
                    GeneratedSnpCol col = (SnpCol) iterCol.next();
                    replacements.add(new SnpsStringPair(
                        tableAlias + EMPTY_SECONDARY + col.getColName(),
                        translateForTechno(null, sstab1.getSrcTabAlias()) + EMPTY_SECONDARY + col.getColName()));
                }
                clauseSql = SnpsStringTools.replace(replacements, clauseSql);
            }
        }
        SnpPopClause newClause = new SnpPopClause(securityManager);
        newClause.setRepositoryConnection(repositoryConnection);
        newClause.setSecurityConnection(securityConnection);
        newClause.setIPopClause(newClause.getNextId());
        newClause.setIPop(pop.getIPop());
        newClause.setClauseType(EMPTY_PRIMARY);

        newClause.setJoinType(EMPTY_PRIMARY);
        newClause.setIndEnable(EMPTY_PRIMARY);
        // Placed 5 units left of its source tab, so a tab at 10 gives 5 and one at 160 gives 155,
        // at a fixed vertical position of 150.
        newClause.setPosX(new DbInt(sstab1.getPosX().getLongValue() - 5L, false));
        newClause.setPosY(new DbInt(150L, false));
        newClause.setClauseType(EMPTY_PRIMARY);
        if (techno.getSqlCap() == null || techno.getSqlCap().equals("")
            || techno.getJoinCap() == null
            || techno.getJoinCap().equals("")){
    		newClause.setExeDb(EMPTY_SECONDARY);
        } else {
    		newClause.setExeDb(EMPTY_PRIMARY);
        }
        newClause.setITable1(sstab1.getISourceTab());
        // The SQL is written both to the plain field and, below, to a stored text object with a
        // clause origin.
        newClause.setTxtSql(clauseSql);
        newClause.setITxtSql(
            SnpTxt.setString(
        		newClause.getITxtSql(),
                clauseSql,
                SnpOrigTxt.getOrigTxt(this.messages.getMessage(decodeString("")), decodeString(""), decodeString(""), newClause.getRepositoryConnection(), newClause.getSecurityConnection(), newClause.getSecurityToken()),
                newClause.getRepositoryConnection(),
                newClause.getSecurityConnection(),
                newClause.getSecurityToken()));
        newClause.insert();
    }

    /**
     * Asks DwgLanguageBuilder for a language for the given technology and returns the alias quoted
     * by that language.
     */
    private String translateForTechno(SnpTechno techno, String aliasTable)
        throws SecurityAccessException, SQLException, Exception {
        return DwgLanguageBuilder
            .getLanguage(null, techno, false)
            .quoteText(aliasTable);
    }

    /**
     * Follows table to model, to logical schema, to technology; if the model or the logical schema
     * has no instance, the chained call throws NullPointerException.
     */
    private SnpTechno getTechno(SnpTable table)
        throws SecurityAccessException, Exception {
        SnpLschema lschema = null;
        lschema =
            (SnpLschema) ((SnpModel) table
                .getLinkTableModel()
                .getInstance())
                .getLinkModelLSchema()
                .getInstance();
        SnpTechno techno =
            (SnpTechno) lschema.getLinkLschemaTechno().getInstance();
        return techno;
    }

    /**
     * Inserts one SnpSourceTab per entry of sourceTables, in iteration order, laid out in a single
     * row. Tables copy their name, id, model and logical schema; sub-POPs copy their logical
     * schema, POP id and table name. Each tab takes its alias from the map and is returned in
     * insertion order.
     */
    private Collection createSourceTabs(SnpPop pop, Map mapSourceTabAlias)
        throws SecurityAccessException, SQLException, Exception {
        Collection result = new Vector();
        // Orders run 10, 20, 30 and x positions 10, 160, 310 for three sources, all at y 10, which
        // the clauses later use for their own positions.
        long nTabOrd = 10L;
        long nPosX = 10L;
        Iterator iter = sourceTables.iterator();
        while (iter.hasNext()) {
            DwgObject dbo = (DwgObject) iter.next();
            SnpTable table = null;
            SnpPop subPop = null;
            if (dbo instanceof SnpTable)
                table = (SnpTable) dbo;
            else
                subPop = (SnpPop) dbo;
            SnpSourceTab sstab = new SnpSourceTab(dbo.getSecurityToken());
            sstab.setRepositoryConnection(dbo.getRepositoryConnection());
            sstab.setSecurityConnection(dbo.getSecurityConnection());
            sstab.setISourceTab(sstab.getNextId());
            sstab.setIPop(pop.getIPop());
            if (dbo instanceof SnpTable) {
                DbInt iTable = table.getITable();
                sstab.setTableName(table.getTableName());
                sstab.setITable(iTable);
                sstab.setIMod(table.getIMod());
                sstab.setLschemaName(table.getLschemaName());
            } else {
                sstab.setLschemaName(subPop.getLschemaName());
                sstab.setIPopSub(subPop.getIPop());
                // Spaces in a sub-POP's table name become underscores, so MY TAB is stored as
                // MY_TAB.
                sstab.setTableName(subPop.getTableName().replace(' ', '_'));
            }
            String aliasTable = (String) mapSourceTabAlias.get(dbo);
            sstab.setSrcTabAlias(aliasTable);
            sstab.setTabOrd(new DbInt(nTabOrd, false));
            sstab.setPosX(new DbInt(nPosX, false));
            sstab.setPosY(new DbInt(10L, false));
            nPosX += 150L;
            sstab.insert();
            result.add(sstab);
            nTabOrd += 10L;
        }
        return result;
    }
    
    /**
     * Creates and inserts the POP row from the target table, its model, the folder and the
     * context, choosing a treatment id from those returned for the target's technology and the
     * folder's project, and recording the primary key name when there is one.
     */
    private SnpPop createPop()
        throws SecurityAccessException, Exception {
        SnpPop pop = new SnpPop(securityManager);
        pop.setRepositoryConnection(repositoryConnection);
        pop.setSecurityConnection(securityConnection);
        pop.setIPop(pop.getNextId());
        pop.setPopName(popName);
        pop.setIndWorkTarg(EMPTY_PRIMARY);
        pop.setLschemaName(targetTable.getLschemaName());
        pop.setWstage(EMPTY_PRIMARY);
        pop.setTableName(targetTable.getTableName());
        pop.setOptCtxCode(context.getContextCode());
        GeneratedSnpModel model = (SnpModel) targetTable
            .getLinkTableModel()
            .getInstance();
        pop.setIMod(targetTable.getIMod());
        GeneratedSnpTechno techno = getTechno(targetTable);
        Collection listTrt =
            SnpTrt.getAllTrtOfTypeForTechnosAndProject(
                decodeString(""),
                "",
                null,
                techno.getTechIntName(),
                folder.getIProject(),
                repositoryConnection,
                securityConnection,
                securityManager);
        if (listTrt.size() > 0) {
            for (Iterator trtIter = listTrt.iterator();
                trtIter.hasNext();
                ) {
                GeneratedSnpTrt trt = (SnpTrt) trtIter.next();
                // If the model has no treatment set, the first listed treatment is taken;
                // otherwise only a listed treatment equal to the model's is accepted. For a model
                // treatment 7 and list [3, 7] the POP gets 7.
                if (model.getITrtKcm() == null
                    || model.getITrtKcm().isIsNull()) {
                    pop.setITrtKcm(trt.getITrt());
                    break;
                }
                if (model.getITrtKcm().equals(trt.getITrt())) {
                    pop.setITrtKcm(model.getITrtKcm());
                    break;
                }
            }
        }
        // Falls back to the first listed treatment when the model's treatment is not in the list,
        // so list [3, 5] gives 3. An empty list leaves the treatment unset.
        if (pop.getITrtKcm() == null || pop.getITrtKcm().isIsNull()) {
            for (Iterator trtIter = listTrt.iterator();
                trtIter.hasNext();
                ) {
                GeneratedSnpTrt trt = (SnpTrt) trtIter.next();
                pop.setITrtKcm(trt.getITrt());
                break;
            }
        }
        pop.setModCode(model.getCodMod());
        pop.setITable(targetTable.getITable());
        pop.setIFolder(folder.getIFolder());
        pop.setCommitWork(EMPTY_PRIMARY);
        GeneratedSnpKey key = getPrimaryKey(targetTable);
        // A target table without a primary key leaves the POP key name unset.
        if (key != null)
            pop.setKeyName(key.getKeyName());
        pop.insert();
        return pop;
    }

    /**
     * Returns the instance linked as the table's primary key, which may be null, as createPop
     * allows.
     */
    private SnpKey getPrimaryKey(SnpTable table)
        throws SecurityAccessException, Exception {
        SnpKey key =
            (SnpKey) table.getLinkTablePKKey().getInstance();
        return key;
    }

	/**
	 * Returns a string of the same length in which each character is XORed with one of five fixed
	 * masks chosen by its index; XOR undoes itself, so applying it twice returns the input.
	 */
	private static String decodeString(String str)
	{
		char [] ca = str.toCharArray();
		for (int i = 0, len = ca.length; i < len; ++ i)
		{
			int mask;
			// The mask repeats every five characters, so indexes 0, 5, 10 share one mask, indexes
			// 1, 6, 11 the next, and so on.
			switch (i % 5)
			{
				case 0:
					mask = 6;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 2;
					break;
				case 3:
					mask = 54;
					break;
				default:
					mask = 102;
					break;
			}
			ca [i] = (char) (ca [i] ^ mask);
		}
		return new String (ca);
	}
}
