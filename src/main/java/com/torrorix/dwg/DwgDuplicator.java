/*
 * Copies a tree of repository objects into new rows along one of two paths. The first duplicate
 * overload uses a DuplicationManager, which maps old identifiers to new ones. The second inserts
 * the objects directly and can first delete what the import no longer contains. Both paths call
 * sortByType, which moves objects out of the caller's list into per-type lists held in fields,
 * then work through those lists in a fixed order so texts and their origins get keys before the
 * objects that refer to them. Remapped keys pass between the insert helpers in parallel old/new
 * vectors, and most per-type lists are emptied after use, so each pass needs a fresh sort.
 */
package com.torrorix.dwg;

import com.torrorix.core.ExportException;
import com.torrorix.core.ParamQuery;
import com.torrorix.core.ParamizedStatement;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dbquery.ForeignKeyUpdater;
import com.torrorix.dbquery.RefDeleter;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.dwg.dbobj.SnpExpTxt;
import com.torrorix.dwg.dbobj.SnpField;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLink;
import com.torrorix.dwg.dbobj.SnpLinkDiag;
import com.torrorix.dwg.dbobj.SnpLinkScenScenReport;
import com.torrorix.dwg.dbobj.SnpLinkScenSession;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpMorigTxt;
import com.torrorix.dwg.dbobj.SnpMtxt;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.SnpReferencedObject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpScenFolder;
import com.torrorix.dwg.dbobj.SnpScenTask;
import com.torrorix.dwg.dbobj.SnpScenTxt;
import com.torrorix.dwg.dbobj.SnpSolElt;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpSrcSet;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.SnpUeUsed;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.SnpVarPlanAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpField;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import gnu.trove.THashMap;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

/**
 * Holds one repository connection, one security connection and one security token, and hands them
 * to the objects it sorts, loads or inserts. The per-type lists are instance state filled by
 * sortByType, so one instance works through one duplication at a time.
 */
public class DwgDuplicator
{
    /**
     * Only stores the two connections and the token; the repository is not touched until
     * duplicate, sortByType or collectInstances is called.
     */
    public DwgDuplicator(
            DwgConnectConnection repositoryConnection,
            DwgConnectConnection securityConnection,
            DwgSecurityManager securityToken)
    {
        super();
        setRepositoryConnection(repositoryConnection);
        setSecurityConnection(securityConnection);
        setSecurityToken(securityToken);
    }
    
    private DwgConnectConnection securityConnection;
    private DwgConnectConnection repositoryConnection;
    private DwgSecurityManager securityToken;
    
    /**
     * Set at the start of the first duplicate overload and reset to null at its end.
     * duplicateObject registers new queries and statements through getDuplicationContext rather
     * than its pContext parameter; within this class both refer to the same manager.
     */
    private DuplicationManager duplicationContext;
    
    /**
     * Maps each import string to the instance collectInstances reached under it. It is created
     * lazily there, so it stays null until the first call; deleteObjects reads it and clears it
     * only when its pDefaultUpdate is false.
     */
    THashMap importMap = null;
    /**
     * Import strings in discovery order, kept alongside importMap so they can be walked by index.
     * deleteObjects strikes out those present in the incoming list; the ones left name repository
     * objects the import no longer contains, and those get deleted.
     */
    List     importStrings = new ArrayList();
    
    private List origTxts;
    /**
     * Copies made with the SnpOrigTxt copy constructor during sortByType, one per origin text
     * sorted. duplicateAll walks them after the origin texts are duplicated, to bind each
     * repository origin-text key into the matching registered query.
     */
    private List origTxtCopies = new Vector();
    private List morigTxts;
    private List txts;
    private List expTxts;
    private List mtxts;
    private List steps;
    private List joins;
    private List joinCols;
    private List instObjs;
    private List otherObjects;
    private List ueOrigs;
    private List ueUseds;
    private List keyCols;
    private List keys;
    private List linkDiags;
    private List planAgents;
    private List varPlanAgents;
    /**
     * Receives every SnpTrt whose type is non-empty after replaceNVL. It is created with the
     * object and initSortLists does not replace it, so it is not reset between sorts; it is read
     * only through getTrts.
     */
    private List trts = new Vector() ;
    private List scenTxts;
    
    /**
     * Duplicates the tree under pFolder along the identifier-mapping path. The first list element
     * is the subtree root, and an empty list throws from get(0). pWeb reaches duplicateAll as
     * pUpdateExisting, which decides whether plan agents and their variables are duplicated. The
     * returned object is the same instance that was first in the list.
     */
    public DwgObject duplicate(
            List             pTreeRoot,
            DwgObject        pFolder,
            boolean          pWeb,
            DwgExportSummary pSummary,
            Map pMapCommandTable)
            throws ScriptException,
            SQLException,
            Exception
    {
        // A new manager for each call, so identifier mappings from an earlier duplication cannot
        // match objects in this one.
        setDuplicationContext(new DuplicationManager(
                getRepositoryConnection(),
                getSecurityConnection(),
                getSecurityToken()));
        
        DwgObject subTree = (DwgObject)pTreeRoot.get(0);
        
        // The root takes its parent-related values from pFolder before the manager sees the list.
        subTree.initializeFromParent(pFolder);
        
        // The manager gets the whole list before sorting, while every object is still in it;
        // sortByType, called inside duplicateAll, later removes most types from pTreeRoot.
        getDuplicationContext().duplicateObjects(pTreeRoot);
        
        duplicateAll(pTreeRoot, getDuplicationContext(), pFolder, pWeb, pSummary, pMapCommandTable);
        
        // Reached only when duplicateAll returns normally; if it throws, the manager stays set.
        setDuplicationContext(null);
        
        return subTree;
    }
    
    /**
     * Sorts the list of objects by type.
     */
    public void sortByType(List pTree, DwgExportSummary pSummary)
            throws SecurityAccessException
    {	
        // New per-type lists are built on every call, so lists from an earlier sort are dropped.
        // The exception is origTxtCopies, which is never replaced here.
        initSortLists(pSummary);
        
        DwgObject obj = null;
        
        // Sort all the objects in the tree by types
        for (ListIterator e = pTree.listIterator(); e.hasNext(); )
        {
            // Every object, including those that stay in the tree, gets this duplicator's
            // connections and token before it is classified.
            obj = (DwgObject)e.next();
            obj.setRepositoryConnection(getRepositoryConnection());
            obj.setSecurityConnection(getSecurityConnection());
            obj.setSecurityToken(getSecurityToken());
            
            // The branches are tested in order and the first match wins, so an object matching
            // several types lands in the earliest list; reordering these branches moves objects
            // between groups.
            if (obj instanceof SnpOrigTxt)
            {
                getOrigTxts().add(obj);
                origTxtCopies.add(new SnpOrigTxt((SnpOrigTxt) obj));
                // Removing through the iterator is what takes the object out of the caller's list,
                // so pTree must support removal.
                e.remove();
            }
            else if (obj instanceof SnpMorigTxt)
            {
                getMorigTxts().add(obj);
                e.remove();
            }
            else if (obj instanceof SnpTxt)
            {
                getTxts().add(obj);
                e.remove();
            }
            else if (obj instanceof SnpExpTxt)
            {
                getExpTxts().add(obj);
                e.remove();
            }
            else if (obj instanceof SnpMtxt)
            {
                getMtxts().add(obj);
                e.remove();
            }
            
            else if (obj instanceof SnpStep)
            {
                // Steps and joins are copied to their lists but, unlike the other typed groups,
                // stay in pTree. They are therefore still there when cross-references are computed
                // in the second duplicate overload.
                getSteps().add(obj);
            }
            else if (obj instanceof SnpJoin)
            {
                getJoins().add(obj);
            }
            else if (obj instanceof SnpJoinCol)
            {
                getJoinCols().add(obj);
                e.remove();
            }
            else if (obj instanceof SnpInstObj)
            {
                // Instance objects are deduplicated with indexOf, which relies on equals; a
                // repeated one is still removed from the tree.
                if (getInstObjs().indexOf(obj) == -1)
                {
                	getInstObjs().add(obj);
                }
                e.remove();
            }
            
            else if (obj instanceof SnpUeOrig)
            {
                // Same equals-based deduplication as for instance objects.
                if (getUeOrigs().indexOf(obj) == -1)
                	getUeOrigs().add(obj);
                e.remove();
            }
            
            else if (obj instanceof SnpUeUsed)
            {
                if (getUeUseds().indexOf(obj) == -1)
                	getUeUseds().add(obj);
                e.remove();
            }
            
            
            else if (obj instanceof SnpKeyCol)
            {
                getKeyCols().add(obj);
                e.remove();
            }
            
            else if (obj instanceof SnpKey)
            {
                getKeys().add(obj);
                e.remove();
            }
            
            else if (obj instanceof SnpLinkDiag)
            {
                getLinkDiags().add(obj);
                e.remove();
            }
            
            else if (obj instanceof SnpPlanAgent)
            {
                getPlanAgents().add(obj);
                e.remove();
            }
            
            else if (obj instanceof SnpVarPlanAgent)
            {
                getVarPlanAgents().add(obj);
                e.remove();
            }
            
            else if (obj instanceof SnpScenTxt)
            {
                getScenTxts().add(obj);
                e.remove();
            }
            
            else
            {
                // Every object not matched by a branch above goes to otherObjects. Only SnpTrt,
                // SnpVar, SnpCond, SnpLineTrt, SnpPopClause, SnpPopCol and SnpUfunc are left in
                // pTree; all others are removed by the next statement.
                getOtherObjects().add(obj);
                
                // Treatments, variables, conditions, clauses and functions stay in the tree
                if (!(	   obj instanceof SnpTrt
                    || obj instanceof SnpVar
                    || obj instanceof SnpCond
                    || obj instanceof SnpLineTrt
                    || obj instanceof SnpPopClause
                    || obj instanceof SnpPopCol
                    || obj instanceof SnpUfunc))
                {
                    e.remove();
                }
                
                // A SnpTrt is spared by the removal above but is removed here on both branches, so
                // treatments leave the tree after all. Only those whose type is non-empty after
                // replaceNVL are also added to trts.
                if (obj instanceof SnpTrt)
                {
                	if (SnpsStringTools.replaceNVL(((SnpTrt)obj).getTrtType()).equals("")) {
                		e.remove();
                	}	else {
                    this.trts.add(obj);
                    e.remove();
                	}
                }
            }
        }
    }
    
    /**
     * Pre-sizes each list from the matching summary count, cast from long to int. A count above
     * Integer.MAX_VALUE wraps to a negative int, and ArrayList rejects a negative capacity with
     * IllegalArgumentException.
     */
    private void initSortLists(DwgExportSummary pSummary)
    {
        int size;
        
        // Capacity only affects allocation, so a missing summary gives the same sort result with
        // default-sized lists.
        if (pSummary != null)
        {
            size = (int) pSummary.getOrigTxtNb().getLongValue();
            setOrigTxts(new ArrayList(size));
            
            size = (int) pSummary.getMorigTxtNb().getLongValue();
            setMorigTxts(new ArrayList(size));
            
            size = (int) pSummary.getTxtNb().getLongValue();
            setTxts(new ArrayList(size));
            
            size = (int) pSummary.getExpTxtNb().getLongValue();
            setExpTxts(new ArrayList(size));
            
            size = (int) pSummary.getMtxtNb().getLongValue();
            setMtxts(new ArrayList(size));
            
            size = (int) pSummary.getStepNb().getLongValue();
            setSteps(new ArrayList(size));
            
            size = (int) pSummary.getJoinNb().getLongValue();
            setJoins(new ArrayList(size));
            
            size = (int) pSummary.getJoinColNb().getLongValue();
            setJoinCols(new ArrayList(size));
            
            size = (int) pSummary.getInstObjNb().getLongValue();
            setInstObjs(new ArrayList(size));
            
            size = (int) pSummary.getUeOrigNb().getLongValue();
            setUeOrigs(new ArrayList(size));
            
            size = (int) pSummary.getUeUsedNb().getLongValue();
            setUeUseds(new ArrayList(size));
            
            size = (int) pSummary.getKeyColNb().getLongValue();
            setKeyCols(new ArrayList(size));
            
            size = (int) pSummary.getKeyNb().getLongValue();
            setKeys(new ArrayList(size));
            
            size = (int) pSummary.getLinkDiagNb().getLongValue();
            setLinkDiags(new ArrayList(size));
            
            size = (int) pSummary.getPlanAgentNb().getLongValue();
            setPlanAgents(new ArrayList(size));
            
            size = (int) pSummary.getVarPlanAgentNb().getLongValue();
            setVarPlanAgents(new ArrayList(size));
            
            size = (int) pSummary.getScenTxtNb().getLongValue();
            setScenTxts(new ArrayList(size));
            
            size = (int) pSummary.getOtherObjectsNb().getLongValue();
            setOtherObjects(new ArrayList(size));
        } else
        {
            setOrigTxts(new ArrayList());
            setMorigTxts(new ArrayList());
            setTxts(new ArrayList());
            setExpTxts(new ArrayList());
            setMtxts(new ArrayList());
            setSteps(new ArrayList());
            setJoins(new ArrayList());
            setJoinCols(new ArrayList());
            setInstObjs(new ArrayList());
            setUeOrigs(new ArrayList());
            setUeUseds(new ArrayList());
            setKeyCols(new ArrayList());
            setKeys(new ArrayList());
            setLinkDiags(new ArrayList());
            setPlanAgents(new ArrayList());
            setVarPlanAgents(new ArrayList());
            setScenTxts(new ArrayList());
            setOtherObjects(new ArrayList());
        }
    }
    
    /**
     * Walks the child links of pObject depth-first and records each instance reached, once, under
     * its import string, building the set of objects that currently sit below the root in the
     * repository. deleteObjects calls it on the reloaded root and then compares the result with
     * the import.
     */
    public void collectInstances(DwgObject pObject)
            throws SecurityAccessException,
            Exception
    {
        Vector	      instanceLst;
        DwgLink[] realLinkLst = null;
        
        // Lazy creation makes repeated calls accumulate into one map across the recursion.
        if (importMap == null) {
            importMap = new THashMap();
        }
        
        if (pObject.getRealLinkLst() != null) {
        	realLinkLst = pObject.getRealLinkLst();
        	for (int i = 0, length = realLinkLst.length; i < length; i++) {
             // Links are followed only when they are child links; links of type SnpLinkScenSession
             // and SnpLinkScenScenReport are excluded even though they are child links.
             if (realLinkLst[i] != null && realLinkLst[i] instanceof DwgToChildLink && !(realLinkLst[i] instanceof SnpLinkScenSession) && !(realLinkLst[i] instanceof SnpLinkScenScenReport)) { 
	       	  instanceLst = realLinkLst[i].getInstanceLst();
	       	  // The link is set to retrieve its instances, and its slot in the array is then
	       	  // cleared so the array no longer refers to it.
	       	  realLinkLst[i].setInstanceRetrieve(true);
	       	  realLinkLst[i] = null;
	       	  if (instanceLst != null) {
	              for (int j = 0; j < instanceLst.size(); j++) {
	                 DwgObject dwgObject = (DwgObject) instanceLst.get(j);
	                 String importString = dwgObject.getImportString();
	                 // The key check removes duplicates and also bounds the recursion. An import
	                 // string already seen is neither added again nor descended into, so shared
	                 // children and cycles end the walk.
	                 if (!this.importMap.contains(importString)) {
	                    this.importMap.put(importString, dwgObject);
	                    this.importStrings.add(importString);
	                    collectInstances(dwgObject);
	                 }
	                 dwgObject = null;
	              }
	       	  }
	       	  instanceLst.removeAllElements();
	       	  instanceLst = null;
             }
        	}
        	realLinkLst = null;
        }
    }
    
    /**
     * Duplicates as a new object in the repository a DWG from a list
     * of DWGs.
     *
     * @throws Exception
     */    
    private void duplicateObject(
            DwgObject pObject,
            DuplicationManager pContext,
            DwgObject pReference,
            int pUpdateCompositeIForBBFK,
            Map pMapCommandTable)
            throws Exception
    {
        // The alternate-key code below reuses i and limit for two loops.
        int                 i;
        int                 limit;
        SnpsParam[]  orIdentfiers;
        ParamQuery stmt;
        boolean             newindo = false;
        
        // Every object except a SnpSolElt has its ext version cleared before any key work.
        if (!(pObject instanceof SnpSolElt))
            pObject.setExtVersion(null);
        
        // Exclude the referenced objects - they don't need to be duplicated
        if (!(pObject instanceof SnpReferencedObject))
        {
            limit			= 0;
            // Captured before any remapping, these identifiers are the lookup key that addQuery
            // and addStatement register below.
            orIdentfiers	= pObject.getObjectIdentfiersForDuplication();
            
            // Inits the objects flags
            pObject.setRepositoryConnection(getRepositoryConnection());
            // The object gets this duplicator's connections and token and starts from state 0.
            pObject.setSecurityConnection(getSecurityConnection());
            pObject.setSecurityToken(getSecurityToken());
            pObject.setCurrentState(0);
            
            // Looks up an already registered statement for this object, or null if not found
            stmt = pContext.findQuery(pObject.getClass().getName(), pObject.getObjectIdentfiersForDuplication());
            
            // A registered query means the manager already has new identifiers for this object.
            // Its bind params replace the object's identifiers and no new mapping is added. A
            // SnpCol first copies ICol into ISrcCol.
            if (stmt != null)
            {
                if (pObject instanceof SnpCol) {
                    ((SnpCol) pObject).setISrcCol(((SnpCol) pObject).getICol());
                }
                
                pObject.setObjectIdentfiers(stmt.getBindParams());
                stmt = null;
            } else
            {
                // With no registered query the object is new, and its mapping is registered only
                // after its foreign keys are resolved.
                newindo = true;
            }
            
            stmt = null;
            
            // Computes the values of the foreign keys formed by the objects currently being
            // duplicated, or obtains them from the InstPool
            for (i = 0, limit = pObject.getForeignKeyLst().size(); i < limit; i++)
            {
                // Each foreign key is looked up in what the manager already knows. The kind of
                // lookup depends on the statement's SQL: a query lookup by text and params, or a
                // statement lookup by text, name and params.
                StatementInfo sInfo = (StatementInfo) pObject.getForeignKeyLst().elementAt(i);
                
                // The SQL text is compared with a decoded constant to choose the query-style
                // lookup.
                if (sInfo.getStatementData().getSql().equals(decodeString("")) )
                {	  
                	stmt = pContext.findQuery(sInfo.getText(), sInfo.getStatementData().getParams());
                	
                	// A foreign key with no registered mapping keeps its current value.
                	if (stmt != null)
                    {   
                		// For diagrams, the matched statement is consumed and the next match is used
                		if (pObject instanceof SnpDiagram){
                			// For a SnpDiagram the first matching query is removed and the next
                			// match is used instead. If no second match exists the method throws,
                			// so a diagram needs at least two matching registrations.
                			pContext.removeQuery(stmt);
                			stmt = pContext.findQuery(sInfo.getText(), sInfo.getStatementData().getParams());
                			
                			if (stmt == null)
                				throw new SnpsRuntimeException(decodeString(""));
                		}
                		
 	                	// The value is skipped only when all three hold: the counter is 0, the
 	                	// object is a SnpCol, and the key name equals the decoded constant.
 	                	// duplicateObjects passes a fixed counter (100, or 0 or 100 from
 	                	// duplicateAll), while duplicateObjectList counts 0, 1, 2 and so on, so
 	                	// there only the first object gets 0.
 	                	if (pUpdateCompositeIForBBFK !=0 || !(pObject instanceof SnpCol) || 
 	                			!SnpsStringTools.replaceNVL(sInfo.getName()).equals(decodeString(""))) 
 	                		pObject.setForeignKeyValue(sInfo.getName(), stmt.getBindParams());
                    }                    
                    stmt = null;
                    sInfo = null;
                    // Query-style keys skip the statement lookup below.
                    continue;
                }       
                
                ParamizedStatement fkStmt = pContext.findStatement(sInfo.getText(), sInfo.getStatementData().getName(), sInfo.getStatementData().getParams());
                
                if (fkStmt != null)
                {
                	// A statement match supplies its extra params as the key value, whereas a
                	// query match supplies its bind params.
                	pObject.setForeignKeyValue(sInfo.getName(), fkStmt.getExtraParams());
                }
                
                fkStmt = null;
                sInfo = null;
            }
            
            if (newindo)
            {
                // Registers the new object under the identifiers read at the start, paired with
                // its identifiers as read now, after its foreign keys were set. Later objects
                // whose foreign keys point at this one can then find it through findQuery.
                getDuplicationContext().addQuery(
                        pObject.getClass().getName(),
                        orIdentfiers,
                        pObject.getObjectIdentfiersForDuplication());
            }
            
            // Computes the values of the alternate keys
            pContext.duplicateAlternativeKeys(pObject, pUpdateCompositeIForBBFK);
            
            // Alternate-key statements registered for the object's current identifiers; each
            // non-null one sets the alternate key named by its suffix.
            Vector updateStatements = pContext.findStatements(pObject.getClass().getName(), pObject.getObjectIdentfiers());
            
            Vector originalStatements = pObject.getAlternativeKeyLst();
            
            for (i = 0, limit = updateStatements.size(); i < limit; i++)
            {
                ParamizedStatement statement = (ParamizedStatement)updateStatements.elementAt(i);
                if (statement != null)
                {
                    pObject.setAlternativeKeyValue(statement.getSuffix(), statement.getExtraParams());
                }
            }
            
            // A size mismatch means some alternate keys had no registered statement. All keys are
            // then refetched, and one statement is registered per original key, pairing original
            // and refetched params by index. Example: three original keys and two matches register
            // three statements, for indices 0, 1 and 2.
            if ( originalStatements.size() != updateStatements.size())
            {
                // Indicates that we want to refetch all the alternatives keys
                pObject.setAlternativeKeyRetrieve(true);
                
                // Retrieve all the alternatives keys
                Vector refetchedStatements = pObject.getAlternativeKeyLst();
                
                for (i =0 , limit = originalStatements.size(); i < limit; i++)
                {
                    StatementData sourceStmt = (StatementData)originalStatements.elementAt(i);
                    StatementData targetStmt = (StatementData)refetchedStatements.elementAt(i);
                    
                    getDuplicationContext().addStatement(pObject.getClass().getName(), orIdentfiers, sourceStmt.getName(), sourceStmt.getParams(), targetStmt.getParams());
                }
                
                refetchedStatements.removeAllElements();
                refetchedStatements = null;
            }
            
            updateStatements.removeAllElements();
            updateStatements = null;
            
            originalStatements.removeAllElements();
            originalStatements = null;
            
            // Make the INSERT        	
            int state = pObject.getCurrentState();
            // State is captured first so that a retry can start from the same state the failed
            // insert began with.
            try {
            	pObject.insertForDuplication(true, false);
            	// A SnpSubModel gets a second registration after the insert, under the same
            	// original identifiers but paired with the identifiers it holds after insertion.
            	if (pObject instanceof SnpSubModel) 
            		pContext.addQuery(pObject.getClass().getName(), orIdentfiers, pObject.getObjectIdentfiers());
            } catch (SQLException s) {
            	// A failed insert is retried only in debug mode. The state is restored, the object
            	// corrects its missing references through pMapCommandTable, and the insert runs
            	// again; a second failure propagates. Outside debug mode the SQLException
            	// propagates at once.
            	if  (( DwgObject.debugEnabled)  ) { 
            		pObject.setCurrentState(state);
            		pObject.correctMissingReferences(pMapCommandTable);
            		pObject.insertForDuplication(true, false);
            	} else {
            		throw s;
            	}
            }
            orIdentfiers = null;
        }
    }
    
    /**
     * Duplicates each DWG object, resolving all the internal references and duplication keys
     * as it goes along.
     *
     * @param pObjectList list of instances of the DWG objects to import
     */
    private void duplicateObjects(
            List                   pObjectList,
            DuplicationManager   pContext,
            DwgObject              pReference,
            int pUpdateCompositeIForBBFK,
            Map                  pMapCommandTable) throws Exception
            {
    	
    	// Every object gets the same counter value, unlike duplicateObjectList, whose counter
    	// grows per object.
    	for (int i = 0; i < pObjectList.size(); i++) {
    		duplicateObject(
    				(DwgObject)pObjectList.get(i),
    				pContext,
    				pReference,
    				pUpdateCompositeIForBBFK,
    				pMapCommandTable);
    	}
    	// The caller's list is emptied here; assigning null to the parameter has no effect outside
    	// the method.
    	pObjectList.clear();
    	pObjectList = null;
            }
    
    /**
     * Duplicates each DWG object of the list, the composite counter starting at 0.
     *
     * @param pObjectList list of instances of the DWG objects to import
     */
    private void duplicateObjectList(
            List                   pObjectList,
            DuplicationManager   pContext,
            DwgObject              pReference,
            Map                  pMapCommandTable) throws Exception
            {
    	// The counter starts at 0, so the first object sees 0 and the rest see 1, 2 and so on,
    	// which affects the SnpCol foreign-key rule in duplicateObject.
    	duplicateObjectsFrom(pObjectList, pContext, pReference, pMapCommandTable, 0);
            }
    
    /**
     * Duplicates each DWG object of the list, the composite counter starting
     * at the given value and growing with each object.
     */
    private void duplicateObjectsFrom(
            List                   pObjectList,
            DuplicationManager   pContext,
            DwgObject              pReference,
            Map                  pMapCommandTable,
            int fromPosition) throws Exception
            {
    	int i;
    	// Example: fromPosition 1 with three plan agents gives them counters 1, 2 and 3.
    	int pUpdateCompositeIForBBFK = fromPosition;
    	
    	for (i = 0; i < pObjectList.size(); i++) {
    		DwgObject dwgObj = (DwgObject) pObjectList.get(i);
    		// For a physical schema, the repository is searched by its connection id and a fixed
    		// second parameter. If any row matches, this schema's def-con value is set to an empty
    		// string before duplication.
    		if (dwgObj instanceof SnpPschema) {
    			Vector SnpPschemaList = GeneratedSnpPschema.getObjectLst(
    					new SnpsParam[]
                        {
    							new SnpsParam(((SnpPschema) dwgObj).getIConnect(), Types.NUMERIC, decodeString("")),
    							new SnpsParam("", Types.VARCHAR, decodeString(""))
                        },
                        getRepositoryConnection(),
                        getSecurityConnection(),
                        getSecurityToken(),
                        decodeString(""));
    			
    			boolean DefculeExists = (SnpPschemaList.size() > 0) ? true : false;
    			if (DefculeExists) {
    				((SnpPschema) dwgObj).setDefConPschema("");
    			}
    			SnpPschemaList = null;
    		} else if (dwgObj instanceof SnpTable) {
    			((SnpTable) dwgObj).setITxtWsdl(new DbITxt(0L, true));
    			((SnpTable) dwgObj).setWSDL(null);
    			((SnpTable) dwgObj).setIndJrn("");
    		}
    		// The counter grows after every object, whatever its type.
    		duplicateObject(dwgObj, pContext, pReference, pUpdateCompositeIForBBFK, pMapCommandTable);
    		pUpdateCompositeIForBBFK++;
    		dwgObj = null;
    	}
    	
    	pObjectList.clear();
    	pObjectList = null;
            }
    
    /**
     * Sorts the objects by type and duplicates each group in turn.
     *
     * @throws Exception
     */
    private void duplicateAll(
            List                   pObjectList,
            DuplicationManager   pContext,
            DwgObject              pReference,
            boolean                pUpdateExisting,
            DwgExportSummary  pSummary,
            Map                  pMapCommandTable)
            throws ScriptException,
            SecurityAccessException,
            Exception
            {
    	// Sorting happens here, after the manager has already seen the full list through
    	// DuplicationManager.duplicateObjects.
    	sortByType(pObjectList, pSummary);
    	
    	// Groups are duplicated in dependency order. Origin texts come first and their keys are
    	// bound next; then multi-origin texts, texts, expression texts, multi-texts, user-element
    	// origins, instance objects, other objects and scenario texts; then, optionally, plan
    	// agents and their variables; last come keys, key columns, link diagrams, user-element
    	// uses, steps, joins and join columns.
    	duplicateObjects(getOrigTxts(), pContext, pReference, 100, pMapCommandTable);
    	
    	// duplicateObjects has already emptied the list; setting it to null means getOrigTxts
    	// returns null until the next sort.
    	getOrigTxts().clear();
    	setOrigTxts(null);
    	
    	
    	// For each copy taken at sort time, the repository origin text is found by name, table and
    	// column, and its key is bound as the only parameter of the query registered under the
    	// loaded class and the copy's identifiers.
    	for (Iterator e = origTxtCopies.iterator(); e.hasNext(); ) {
    		
    		SnpOrigTxt snpOrigTxt = (SnpOrigTxt) e.next() ;
    		
    		// The class is loaded once and kept in a static field shared by all instances. A
    		// failed load surfaces as NoClassDefFoundError carrying the loader's message.
    		Class cl = cachedClass;
    		
    		DbInt DbI = SnpOrigTxt.getOrigTxt(
    				snpOrigTxt.getOrigineName(),
                    snpOrigTxt.getSnpsTable(),
                    snpOrigTxt.getSnpsCol(),
                    getRepositoryConnection(),
                    getSecurityConnection(),
                    securityToken).getITxtOrig();
    		
    		if ( cl == null ) {
    			try {
    				cl = Class.forName(decodeString(""));
    			}
    			catch (ClassNotFoundException e1) {
    				throw new NoClassDefFoundError(e1.getMessage());
    			}
    			cachedClass = cl;
    		}
    		// The copy's identifiers must match a registered query; otherwise stat is null and the
    		// next line throws NullPointerException.
    		ParamQuery stat = pContext.findQuery(cl.getName(), snpOrigTxt.getObjectIdentfiers()) ;
    		stat.setBindParams( new SnpsParam[] { new SnpsParam(DbI, Types.NUMERIC) }) ;
    		stat = null;
    		
    	}
    	
    	duplicateObjects(getMorigTxts(), pContext, pReference, 100, pMapCommandTable);
    	
    	getMorigTxts().clear();
    	setMorigTxts(null);
    	
    	duplicateObjects(getTxts(), pContext, pReference, 100, pMapCommandTable);
    	
    	getTxts().clear();
    	setTxts(null);
    	
    	duplicateObjects(getExpTxts(), pContext, pReference, 100, pMapCommandTable);
    	
    	getExpTxts().clear();
    	setExpTxts(null);
    	
    	duplicateObjects(getMtxts(), pContext, pReference, 100, pMapCommandTable);
    	
    	getMtxts().clear();
    	setMtxts(null);
    	
    	// User-element origins come before instance objects and the other groups that follow.
    	duplicateObjects(getUeOrigs(), pContext, pReference, 100, pMapCommandTable);
    	
    	getUeOrigs().clear();
    	setUeOrigs(null);
    	
    	
    	// Instance objects and other objects use a growing counter from 0 rather than the fixed
    	// 100.
    	duplicateObjectList(getInstObjs(), pContext, pReference,pMapCommandTable);
    	
    	getInstObjs().clear();
    	setInstObjs(null);
    	
    	// Read before the list is consumed, because duplicateObjectList empties it.
    	int orderlistSize = getOtherObjects().size();
    	
    	duplicateObjectList(getOtherObjects(), pContext, pReference,pMapCommandTable);
    	
    	getOtherObjects().clear();
    	setOtherObjects(null);
    	
    	// Scenario texts come after other objects.
    	duplicateObjects(getScenTxts(), pContext, pReference, 100, pMapCommandTable);
    	
    	getScenTxts().clear();
    	setScenTxts(null);
    	
    	// Plan agents and their variables are duplicated only when pUpdateExisting is true, with
    	// counters starting at 1; otherwise they stay in their lists untouched.
    	if (pUpdateExisting){
    		duplicateObjectsFrom(getPlanAgents(), pContext, pReference, pMapCommandTable, 1);
    		
    		getPlanAgents().clear();
    		setPlanAgents(null);
    		
    		duplicateObjectsFrom(getVarPlanAgents(), pContext, pReference, pMapCommandTable, 1);
    		
    		getVarPlanAgents().clear();
    		setVarPlanAgents(null);
    	}
    	// The composite flag depends on whether there were other objects to duplicate
    	int update = ((orderlistSize == 0) ? 0 : 100);
        
    	// update is 0 when there were no other objects and 100 otherwise. It is the fixed counter
    	// for keys, key columns, steps, joins and join columns.
    	duplicateObjects(getKeys(), pContext, pReference, update,pMapCommandTable);
        
    	getKeys().clear();
    	setKeys(null);
        
    	duplicateObjects(getKeyCols(), pContext, pReference, update,pMapCommandTable);
        
    	getKeyCols().clear();
    	setKeyCols(null);
    	
    	// Link diagrams and user-element uses count from 0 instead, like the other growing-counter
    	// groups.
    	duplicateObjectList(getLinkDiags(), pContext, pReference,pMapCommandTable);
    	
    	getLinkDiags().clear();
    	setLinkDiags(null);
        
    	duplicateObjectList(getUeUseds(), pContext, pReference,pMapCommandTable);
        
    	getUeUseds().clear();
    	setUeUseds(null);
        
        
    	duplicateObjects(getSteps(), pContext, pReference,update,pMapCommandTable);
        
    	getSteps().clear();
    	setSteps(null);
        
    	duplicateObjects(getJoins(), pContext, pReference,update,pMapCommandTable);
    	
    	getJoins().clear();
    	setJoins(null);
    	

    	duplicateObjects(getJoinCols(), pContext, pReference,update,pMapCommandTable);
    	
    	getJoinCols().clear();
    	setJoinCols(null);
            }
    
    /**
     * Inserts the sorted scenario texts directly, outside the duplication manager.
     * insertOtherObjects runs first and deletes the existing scenario texts of each SnpScenTask,
     * so these inserts follow those deletes.
     */
    private void insertExtraObjects()
    {
        
        DwgObject obj;
        if(	(getScenTxts().size() > 0))
        {
            for (int i = 0; i < getScenTxts().size(); i++) {
                obj = (DwgObject) getScenTxts().get(i);
                obj.setRepositoryConnection(getRepositoryConnection());
                obj.setSecurityConnection(getSecurityConnection());
                obj.setSecurityToken(getSecurityToken());
                try {
                    // A SQLException skips just that text and the loop goes on; any other
                    // exception is wrapped in SnpsRuntimeException and stops the loop.
                    obj.insert();
                } catch (SQLException s) {
                    // ignored
                } catch (Exception ex) {
                    throw new SnpsRuntimeException(ex);
                }
            }
            
            // Emptied only when it held at least one text; the list itself stays set.
            getScenTxts().clear();
        }
    }
    
    //---------------------- Utility routines -------------------------/
    
    private DwgConnectConnection getRepositoryConnection()
    {
        return repositoryConnection;
    }
    
    private DwgConnectConnection getSecurityConnection()
    {
        return securityConnection;
    }
    
    private DwgSecurityManager getSecurityToken()
    {
        return securityToken;
    }
    
    private void setRepositoryConnection(DwgConnectConnection repositoryConnection)
    {
        this.repositoryConnection = repositoryConnection;
    }
    
    private void setSecurityConnection(DwgConnectConnection securityConnection)
    {
        this.securityConnection = securityConnection;
    }
    
    private void setSecurityToken(DwgSecurityManager securityToken)
    {
        this.securityToken = securityToken;
    }
    
    /**
     * Inserts each object in list order, then empties the caller's list. When pLockingMode or
     * debug mode is on, references are first deleted through lockCollection, and one retry is
     * allowed after a SQL failure. The retry passes true for all three flags, unlike
     * retryInsertWithRefs, which keeps the caller's first two.
     */
    private void insertAll(
            List              pObjectList,
            Map               pMapCommandTable,
            boolean           pDefaultUpdate,
            boolean           pDefaultFolderInnative,
            boolean           pLockingMode)
            throws SecurityAccessException,
            Exception
    {
        // Try to lock objects before modification
        if (pLockingMode || DwgObject.debugEnabled)
        {                  
            // Runs once for the whole list before any insert, so references of later objects are
            // deleted before earlier objects are inserted.
            lockCollection(pObjectList);
        }
        
        DwgObject obj = null;
        
        for (int i = 0; i < pObjectList.size(); i++)
        {
        	
            obj = (DwgObject) pObjectList.get(i);
            // The state is reset to 0 and then read back, so a retry restores whatever
            // getCurrentState reports after that reset.
            obj.setCurrentState(0);
            
            int state = obj.getCurrentState();
            try {
                obj.insertForDuplication(pDefaultUpdate, pDefaultFolderInnative, pLockingMode);
                
            } catch (SQLException s) {            	
                // Without locking or debug mode the first SQLException propagates and the objects
                // not yet inserted are left as they are.
                if  (pLockingMode || DwgObject.debugEnabled)
                {
                    obj.setCurrentState(state);
                    obj.correctMissingReferences(pMapCommandTable);
                    obj.insertForDuplication(true, true, true);
                }	else throw s;
            }
            obj = null;
        }
        
        pObjectList.clear();
        pObjectList = null;
    }
    
    /**
     * Deletes the repository objects below the root that the incoming list no longer contains.
     * pDefaultUpdate selects a cascading delete with a retry; otherwise texts and multi-texts are
     * only set aside in the caller's lists and links are deleted last. Objects of types
     * SnpInstObj, SnpUeOrig, SnpOrigTxt and SnpMorigTxt are never deleted here.
     */
    private void deleteObjects(
            List    pObjectList,
            Map   pMapCommandTable,
            boolean pDefaultUpdate,
            boolean pLockingMode,
            List    textToDelete,
            List    mtxtToDelete,
            List    linksToDelete)
            throws SnpsQueryException,
            SQLException,
            SecurityAccessException,
            NoSuchMethodException,
            InvocationTargetException,
            DwgMessageException,
            ScriptException,
            Exception
    {
        DwgObject object;
        boolean      subTreeIdOK = false;
        
        int i;
        
        // We should first of all reload the object in the repository
        // in order to be sure that all its keys are not null.
        
        object = (DwgObject) pObjectList.get(0);
        // The first list element is reloaded from the repository by its identifiers, so its keys
        // come from stored data. If loading or collecting fails for any reason, subTreeIdOK stays
        // false and nothing is deleted.
        try
        {
            // Get the instance of this object in the repository
            object = DwgObject.getInstanceFor(
                    object.getThisIObjects(),
                    object.getObjectInstanceIdentifier(),
                    getRepositoryConnection(),
                    getSecurityConnection(),
                    getSecurityToken());
            // Set before collectInstances, so a failure during collection still leaves it true and
            // the deletes go ahead over whatever was collected.
            subTreeIdOK = true;
            // Collect the instances of all this object subtree
            collectInstances(object);
        } catch (Exception s)
        {
            // The subtree is left untouched when its root cannot be loaded
        }
        object = null;
        if (subTreeIdOK)
        {
            
            // Every non-referenced object in the import has its import string struck from
            // importStrings. What remains are strings of repository objects absent from the
            // import.
            for (i = 0; i < pObjectList.size(); i++)
            {
                object = (DwgObject) pObjectList.get(i);
                if ( !(object instanceof SnpReferencedObject))
                {
                    // Get the Identify which can identify the object in the repository
                    String key = object.getImportString();
                    
                    // Get the instance of the object and remove the key
                    DwgObject instanceObj = (DwgObject) importMap.get(key);
                    if (instanceObj != null)
                    {
                        // Removes by value, so only the first occurrence of a repeated string
                        // goes; collectInstances keeps strings unique anyway.
                        importStrings.remove(key);
                    }
                    instanceObj = null;
                }
            }
            i = 0;
            
            for (i = 0; i < importStrings.size(); i++)
            {
                // Leftover strings are walked by index while nothing is removed from the list, so
                // the indices stay stable.
                object = (DwgObject) importMap.get(importStrings.get(i));
                
                // Origin-type objects and instance objects are excluded from deletion even when
                // the import no longer contains them.
                if (	   !(object instanceof SnpInstObj)
                    && !(object instanceof SnpUeOrig)
                    && !(object instanceof SnpOrigTxt)
                    && !(object instanceof SnpMorigTxt))
                {
                    // In cascade mode an ExportException is dropped. A SQLException or
                    // DwgMessageException leads to unvalidateLinks, which invalidates and updates
                    // the foreign keys of objects pointing at this one, and then the delete is
                    // tried once more; a second failure propagates.
                    if (pDefaultUpdate)
                    {
                    	// Recomputed for each object: true when the repository reports at least
                    	// one missing reference, and passed to delete as its second flag.
                    	boolean gbBeenDeleted = DwgObject.getMissingRefInRepositoryNumber(getRepositoryConnection()) > 0;
                        try {
                        	object.delete(true, gbBeenDeleted  , true);
                        } catch (ExportException exp)
                        { // nothing to do : exception discarded
                        } catch (SQLException s) {
                        	unvalidateLinks(object, pMapCommandTable);
                        	object.delete(true,gbBeenDeleted,true);
                        } catch ( DwgMessageException d) {
                        	unvalidateLinks(object, pMapCommandTable);
                        	object.delete(true,gbBeenDeleted,true);
                        }
                    } else
                    {
                        // Without cascade, texts and multi-texts are only collected into the
                        // caller's lists. In the second duplicate overload, textToDelete is later
                        // trimmed by insertTxt and deleted at the end.
                        if ( 		object instanceof SnpTxt) { textToDelete.add(object) ;} else
                            if (object instanceof SnpMtxt) { mtxtToDelete.add(object) ; } else 
								if  (object instanceof SnpSrcSet) {
                                    // A SnpSrcSet gets three updates on the repository connection,
                                    // each bound to the set's identifiers, before its own delete.
                                    // One SnpsQuery is reused, closed and pointed at the
                                    // connection again between statements.
                                    SnpsQuery query = new SnpsQuery();
                                    query.setDbConnection(getRepositoryConnection().getConnectConnection());
                                    query.setSqlTxt(decodeString(""));
                                    query.addParam(((SnpSrcSet) object).getObjectIdentfiers());
                                    query.executeUpdate();
                                    query.close();
                                    
                                    query.setDbConnection(getRepositoryConnection().getConnectConnection());
                                    query.setSqlTxt(decodeString(""));
                                    query.addParam(((SnpSrcSet) object).getObjectIdentfiers());
                                    query.executeUpdate();
                                    query.close();
                                    
                                    query.setDbConnection(getRepositoryConnection().getConnectConnection());
                                    query.setSqlTxt(decodeString(""));
                                    query.addParam(((SnpSrcSet) object).getObjectIdentfiers());
                                    query.executeUpdate();
                                    query.close();
                                    query= null;
                                    
                                    try {
                                        object.delete();
                                    } catch (ExportException e)
                                    { // nothing to do : exception discarded
                                    }
                                } else 
									if  (object instanceof SnpSourceTab) {
                                        // A SnpSourceTab gets one update bound to its identifiers
                                        // before its own delete; an ExportException from that
                                        // delete is dropped.
                                        SnpsQuery query = new SnpsQuery();
                                        query.setDbConnection(getRepositoryConnection().getConnectConnection());
                                        query.setSqlTxt(decodeString(""));
                                        query.addParam(((SnpSourceTab) object).getObjectIdentfiers());
                                        query.executeUpdate();
                                        query.close();
                                        query= null;
                                        
                                        try {
                                            object.delete();
                                        } catch (ExportException e)
                                        { // nothing to do : exception discarded
                                        }
                                    } else 
                                        if  (object instanceof SnpLink) {
                                            // Links are not deleted here. Fields that point at the
                                            // link are found, their ILink is cleared and each is
                                            // updated, and the link itself is deleted after the
                                            // loop.
                                            linksToDelete.add(object);
                                            
                                            // Unlink the fields referencing the link
                                            SnpLink snpLink = (SnpLink) object ;
                                            Vector v = GeneratedSnpField.getObjectLst(
                                                    new SnpsParam[]
                                                    {
                                                            new SnpsParam(snpLink.getILink(), Types.NUMERIC, decodeString(""))
                                                    },
                                                     getSecurityConnection(),
                                                     getSecurityConnection(),
                                                     getSecurityToken(),
                                                     decodeString(""));
                                            
                                            // Each field is updated separately, so a failure
                                            // partway through leaves the earlier fields already
                                            // unlinked.
                                            for (int j = 0,  l = v.size(); j < l; j++) {
                                                SnpField f = (SnpField) v.elementAt(j) ;
                                                f.setILink(null) ;
                                                f.update() ;
                                                f = null;
                                            }
                                            snpLink = null;
                                        } else {
                                            // for SnpConnect, SnpPSchema, SnpLSchema and SnpPschemaCont objects
                                            // errors on delete are not ignored
                                            if (  object instanceof SnpConnect ||
                                                    object instanceof SnpPschema ||
                                                    object instanceof SnpLschema ||
                                                    object instanceof SnpPschemaCont)
                                            {
                                                // SnpConnect, SnpPschema, SnpLschema and
                                                // SnpPschemaCont let delete errors propagate, and in
                                                // locking mode they are not deleted at all.
                                                if (!pLockingMode)
                                                {
                                                    object.delete();
                                                }
                                            } else
                                            {
                                                // Every other leftover type drops ExportException on
                                                // delete.
                                                try {
                                                    object.delete();
                                                } catch (ExportException e)
                                                { // nothing to do : exception discarded
                                                }
                                            }
                                        }
                    }
                    object = null;
                }
            }
            // importStrings is set to null here. importMap is kept when pDefaultUpdate is true and
            // cleared otherwise.
            importStrings.clear() ;
            importStrings = null ;
            if (!pDefaultUpdate)  importMap.clear();
            
            // Finally remove the links
            for (i = 0; i < linksToDelete.size(); i++)
            {
                // Links go last, after every other leftover, with ExportException dropped.
                object = (DwgObject) linksToDelete.get(i);
                try {
                    object.delete();
                } catch (ExportException e)
                { // nothing to do : exception discarded
                }
                object = null;
            }
            linksToDelete.clear();
        }
    }
    
    /**
     * Inserts the listed objects directly, keeping their identifiers except where origin texts,
     * multi-origin texts and user-element origins get new keys. An empty list returns null without
     * touching the repository. pFirstInsertion copies the list for the final foreign-key update,
     * turns on cascading delete in deleteObjects, and is the locking flag for every insert helper.
     * The repository connection is committed at the end when auto-commit is off.
     */
    public DwgObject duplicate(
            List             pObjectList,
            boolean          pFirstInsertion,
            Map            pMapCommandTable,
            boolean          pDefaultUpdate,
            boolean          pDefaultFolderInnative,
            boolean          pLockingMode,
            boolean          pCascadeDelete,
            boolean          pUpdateExisting,
            DwgExportSummary pSummary)
            throws Exception
            {
    	int i;
    	DwgObject object;
    	DwgObject subTree;
    	
    	if (pObjectList.size() > 0)
    	{
    		// save the root subtree for build the tree after insert
    		subTree = (DwgObject) pObjectList.get(0);
    		
    		subTree.setRepositoryConnection(getRepositoryConnection());
    		subTree.setSecurityConnection(getSecurityConnection());
    		subTree.setSecurityToken(getSecurityToken());
    		
    		// Stays empty unless pFirstInsertion is true, in which case it becomes a snapshot
    		// taken before sortByType empties the caller's list.
    		List forKeysUpdate = new ArrayList();
    		if (pFirstInsertion)
    		{
    			forKeysUpdate = new ArrayList(pObjectList.size());
    			forKeysUpdate.addAll(pObjectList);
    		}
    		
    		// origTxtKeys and origTxtValues are parallel: index i maps an old origin-text key to
    		// its new one. The ueOrig pair does the same for user-element origins.
    		Vector origTxtKeys    = new Vector();
    		Vector origTxtValues  = new Vector();
    		Vector ueOrigKeys     = new Vector();
    		Vector ueOrigValues   = new Vector();
    		Vector textToDelete	  = new Vector() ;
    		Vector mtxtToDelete	  = new Vector() ;
    		Vector linksToDelete  = new Vector() ;
    		
    		// When inserting a scenario, its folder is resolved first
    		if (!pFirstInsertion)
    			if (subTree instanceof SnpScen) resolveScenFolder(subTree);
    		
    		
    		// Removes the existing objects before inserting
    		if (pFirstInsertion || pLockingMode)
    			deleteObjects(pObjectList, pMapCommandTable, pFirstInsertion, pUpdateExisting, textToDelete, mtxtToDelete, linksToDelete);
    		
    		// deleteObjects runs before sorting, while pObjectList still holds every object,
    		// because it matches import strings across the whole list. It receives pFirstInsertion
    		// as its cascade flag and pUpdateExisting as its locking flag.
    		sortByType(pObjectList, pSummary);

    		// Origin texts are inserted first so their key remaps exist before texts and
    		// multi-texts read them.
    		remapOrigTxts(
    				pMapCommandTable,
    				origTxtKeys,
    				origTxtValues,
    				pDefaultUpdate,
    				pDefaultFolderInnative,
    				pFirstInsertion);
    		
    		// Texts are remapped and inserted, and any text re-imported here is taken off
    		// textToDelete.
    		insertTxt(
    				pMapCommandTable,
    				origTxtKeys,
    				origTxtValues,
    				pDefaultUpdate,
    				pDefaultFolderInnative,
    				pFirstInsertion,
    				textToDelete);
    		
    		insertExpTxt(
    				pMapCommandTable,
    				pDefaultUpdate,
    				pDefaultFolderInnative,
    				pFirstInsertion);
    		
    		// Multi-origin texts are remapped and inserted only when this is not a first
    		// insertion. Their remaps are appended to the origin-text vectors, so insertMtxt sees
    		// both sets. On a first insertion the multi-origin list is left unprocessed.
    		if (!pFirstInsertion)
    			remapMorigKeys(
    					origTxtKeys,
    					origTxtValues,
    					pDefaultUpdate,
    					pDefaultFolderInnative);


            insertMtxt(
    				pMapCommandTable,
    				origTxtKeys,
    				origTxtValues,
    				pDefaultUpdate,
    				pDefaultFolderInnative,
    				pFirstInsertion);
    		
    		// Emptied after insertMtxt, the last reader; the removeAllElements calls further down
    		// find them already empty.
    		origTxtKeys.clear();
    		origTxtValues.clear();
    		
    		// User-element origins are remapped here; insertUeUsed reads the remaps much later.
    		insertUeOrig(
    				pMapCommandTable,
    				ueOrigKeys,
    				ueOrigValues,
    				pDefaultUpdate,
    				pDefaultFolderInnative,
    				pFirstInsertion);
    		
    		// insertAll empties the list and setInstObjs drops it; the lists inserted further down
    		// by insertAll are emptied but stay set.
    		insertAll(
    				getInstObjs(),
    				pMapCommandTable,
    				pDefaultUpdate,
    				pDefaultFolderInnative,
    				pFirstInsertion);
    		setInstObjs(null);
    		
    		// The snapshot is passed in so objects with an empty location can be taken out of the
    		// final foreign-key update.
    		insertOtherObjects(
    				pMapCommandTable,
    				forKeysUpdate,
    				pDefaultUpdate,
    				pDefaultFolderInnative,
    				pFirstInsertion);
    		
    		// Scenario texts follow other objects, so each SnpScenTask has already deleted its old
    		// texts.
    		insertExtraObjects();
            // Plan agents and their variables are inserted only with pCascadeDelete.
            if (pCascadeDelete) {
            	insertAll(getPlanAgents(),
            			pMapCommandTable,
            			pDefaultUpdate,
            			pDefaultFolderInnative,
            			pFirstInsertion);
            	
            	setPlanAgents(null);
            	
            	insertAll(getVarPlanAgents(),
            			pMapCommandTable,
            			pDefaultUpdate,
            			pDefaultFolderInnative,
            			pFirstInsertion);
            	
            	setVarPlanAgents(null);
            }
    		
    		insertAll(getLinkDiags(), pMapCommandTable, pDefaultUpdate, pDefaultFolderInnative, pFirstInsertion);
    		insertAll(getKeys(), pMapCommandTable, pDefaultUpdate, pDefaultFolderInnative, pFirstInsertion);
    		insertAll(getKeyCols(), pMapCommandTable, pDefaultUpdate, pDefaultFolderInnative, pFirstInsertion);
    		insertAll(getSteps(), pMapCommandTable, pDefaultUpdate, pDefaultFolderInnative, pFirstInsertion);
    	        insertAll(getJoins(), pMapCommandTable, pDefaultUpdate, pDefaultFolderInnative, pFirstInsertion);
    	        insertAll(getJoinCols(), pMapCommandTable, pDefaultUpdate, pDefaultFolderInnative, pFirstInsertion);
    		
    	        // User-element uses are inserted after every other group, so all remaps built by
    	        // insertUeOrig are in place.
    	        insertUeUsed(
    				pMapCommandTable,
    	        		ueOrigKeys,
    	        		ueOrigValues,
    				pDefaultUpdate,
    				pDefaultFolderInnative,
    	        		pFirstInsertion);
    		
    	        // On an update, when pDefaultFolderInnative is also true, the texts set aside by
    	        // deleteObjects that insertTxt did not match are deleted now, with ExportException
    	        // dropped.
    	        if (!pFirstInsertion && pDefaultFolderInnative)
    	        	for (i = 0; i < textToDelete.size(); i++)
    	        	{
    	        		object = (DwgObject) textToDelete.elementAt(i);
    	        		try {
    	        			object.delete();
    	        		} catch (ExportException e)
    	        		{ // nothing to do : exception discarded
    	        		}
    	        		object = null;
    	        	}
    		
    	        origTxtKeys.removeAllElements();
    	        origTxtValues.removeAllElements();
    	        origTxtKeys = null;
    	        origTxtValues = null;
    		
    	        ueOrigKeys.removeAllElements();
    	        ueOrigValues.removeAllElements();
    	        ueOrigKeys = null;
    	        ueOrigValues = null;
    	        // Cross-references are computed over pObjectList, which by now holds only the
    	        // objects sortByType left in it: steps, joins, variables, conditions, line
    	        // treatments, pop clauses, pop columns and functions.
    	        SnpTxtCrossR.batchCrossRefComputing(pObjectList, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
    		
    	        // Foreign keys are updated over the pre-sort snapshot, minus the objects
    	        // insertOtherObjects removed from it.
    	        if (pFirstInsertion || DwgObject.debugEnabled) {
    	        	ForeignKeyUpdater.updateAllForeignKeys(
    	        			forKeysUpdate,
    	        			getRepositoryConnection(),
    	        			getSecurityConnection(),
    	        			getSecurityToken());
    	        	forKeysUpdate.clear();
    	        	forKeysUpdate = null;            	
    	        }
    	        // With auto-commit on, each statement was already committed and no explicit commit
    	        // is made.
    	        if  (!getRepositoryConnection().getConnectConnection().getdBConnection().getAutoCommit()) {
    	        	getRepositoryConnection().getConnectConnection().getdBConnection().commit();
    	        }
    	        return subTree;
    	} else
    		return null;
            }
    
    /**
     * Remaps the keys of the SnpMorigTxt objects and inserts them.
     */
    private void remapMorigKeys(
            Vector origTxtKeys,
            Vector origTxtValues,
            boolean pUpdateExisting,
            boolean pDefUpdate)
            throws SQLException,
            Exception,
            SecurityAccessException
            {
    	SnpMorigTxt motxt = null;
    	DbInt       key;
    	DbInt       value;
    	int i;
    	SnpsParam[] origTxtIdentifiers = null;
    	
    	// A new primary key is computed for each multi-origin text. When it differs from the
    	// current first identifier, the pair is appended to the shared vectors and the object
    	// takes the new identifiers. Example: current 40 and new 57 appends (40, 57), and
    	// insertMtxt later rewrites an ITxtOrig of 40 to 57.
    	for (i = 0; i < getMorigTxts().size(); i++)
    	{
    		motxt = (SnpMorigTxt) getMorigTxts().get(i);
    		motxt.setCurrentState(0);
    		
    		origTxtIdentifiers = ((DwgObject) motxt).duplicationComputeNewPrimaryKey(
    				1,
    				getRepositoryConnection(),
    				getSecurityConnection(),
    				getSecurityToken());
    		
    		// Only the first identifier is compared, using DbInt equals.
    		key	  = (DbInt) motxt.getObjectIdentfiersForDuplication()[0].getRawValue();
    	    value = (DbInt) origTxtIdentifiers[0].getRawValue();
    		
    	    if (!key.equals(value))
    	    {
    	    	origTxtKeys.addElement(key);
    	    	origTxtValues.addElement(value);
    	    	((DwgObject) motxt).setObjectIdentfiers(origTxtIdentifiers);
    	    }
    	    // Inserted whether or not the key changed; the two flags are the caller's
    	    // pDefaultUpdate and pDefaultFolderInnative.
    	    motxt.insertForDuplication(pUpdateExisting, pDefUpdate);
    	    motxt = null;
    	    origTxtIdentifiers = null;
    	}
    	// setMorigTxts then drops the list itself, so getMorigTxts returns null until the next
    	// sort.
    	getMorigTxts().clear();
    	motxt = null;
    	key	  = null;
    	value = null;
    	origTxtIdentifiers = null;
    	setMorigTxts(null);
            }
    
    /**
     * Links the scenario to the folder of its last existing version when its
     * own folder cannot be found.
     * @param obj
     */
    private void resolveScenFolder(DwgObject obj)
            throws SecurityAccessException,
            Exception,
            SQLException
            {
    	// The object must be a SnpScen; the caller checks this before calling.
    	SnpScen scen = (SnpScen) obj;
    	boolean scenFolderExists;
    	// A folder counts as missing when the link yields null or throws
    	// SnpsInexistantObjectException.
    	try {
    		scenFolderExists = (((SnpScenFolder) scen.getLinkScenScenFolder().getInstance()) != null);
    	} catch (SnpsInexistantObjectException s) {
    		scenFolderExists = false;
    	}
    	// The scenario borrows the folder of the repository scenario with the same name at its
    	// last version. If either lookup throws SnpsInexistantObjectException, the folder id is
    	// set to a new DbInt.
    	if (!scenFolderExists)
    	{
    		try {
    			String scenName = scen.getScenName();
    			
    			String lastVersion = SnpScen.getScenarioLastVersion(
    					scenName,
    					getRepositoryConnection(),
    					getSecurityConnection(),
    					getSecurityToken());
    			
    			scen.setIScenFolder(SnpScen.getScenarionByCodeAndVersion(
    					scenName,
    					lastVersion,
    					getRepositoryConnection(),
    					getSecurityConnection(),
    					getSecurityToken()).getIScenFolder());
    			
    		} catch (SnpsInexistantObjectException si)
    		{
    			scen.setIScenFolder(new DbInt());
    		}
    	}
        }
    
    private void insertUeUsed(
            Map             pMapCommandTable,
            Vector            pUeOrigKeys,
            Vector            pUeOrigValues,
            boolean           pUpdateExisting,
            boolean           pDefaultUpdate,
            final boolean     pLockingMode)
            throws SecurityAccessException,
            DwgMessageException,
            SQLException,
            Exception,
            NoSuchMethodException,
            ScriptException
            {
    	DbInt       key;
    	DbInt       value;
    	int i,index;
    	// Try to lock objects before modification
    	if (pLockingMode)
    		lockCollection(getUeUseds());
    	
    	// Each use's IUeOrig is rewritten through the remap vectors built by insertUeOrig, found
    	// with indexOf and DbInt equals. Example: keys [12] and values [30] turn a use of 12 into
    	// a use of 30; a key not in the list is kept.
    	for (i = 0; i < getUeUseds().size(); i++)
    	{
    		SnpUeUsed ueused = (SnpUeUsed) getUeUseds().get(i);
    		ueused.setCurrentState(0);
    		
    		key	   = ueused.getIUeOrig();
    		index  = pUeOrigKeys.indexOf(key);
    		
    		if (index != -1)
    		{
    			value = (DbInt) pUeOrigValues.elementAt(index);
    			ueused.setIUeOrig(value);
    			value = null;
    		}
    		key	   = null;
    		
    		int state = ueused.getCurrentState();
    		try {
				ueused.insertForDuplication(pUpdateExisting, pDefaultUpdate, pLockingMode);
				
			} catch (SQLException s) {            	
				// A retry needs locking or debug mode; otherwise the SQLException propagates.
				if (pLockingMode || DwgObject.debugEnabled)
					retryInsertWithRefs(ueused, state, pMapCommandTable, pUpdateExisting, pDefaultUpdate);
				else throw s;
			}
			ueused = null;
		}
		getUeUseds().clear();
		setUeUseds(null);
	}
    	
    private void insertOtherObjects(
                Map    pMapCommandTable,
                List     pForKeysUpdate,
                boolean    pUpdateExisting,
                boolean    pDefaultUpdate,
                boolean    pLockingMode)
                throws SecurityAccessException,
                DwgMessageException,
                SQLException,
                Exception,
                NoSuchMethodException,
                ScriptException
                {
    	int i;
    	DwgObject object;
    	
    	// Try to lock objects before modification
    	if (pLockingMode)  lockCollection(getOtherObjects());
    	
    	// Only Insertable objects are inserted. Other objects are skipped but still dropped when
    	// the list is emptied at the end.
    	for (i = 0; i < getOtherObjects().size(); i++)
    	{
    		object = (DwgObject) getOtherObjects().get(i);
    		if (object instanceof Insertable)
    		{
    			// Without pUpdateExisting, existence is probed first and errors from the probe or
    			// from initialization are ignored. With it, non-persistent fields are initialized
    			// directly and errors propagate.
    			if (!pUpdateExisting)
    			{
    				try {
    					object.existInRepository();
    					object.initializeNonPersistantFields();
    				} catch (Exception e)
    				{
    					// Errors while checking the repository are ignored
    				}
    			} else
    			{
    				object.initializeNonPersistantFields();
    			}
    			
    			// Same physical-schema lookup as in duplicateObjectsFrom. The def-con value is
    			// cleared when pDefaultUpdate is false, or when the first row found is a different
    			// schema, judged by IPschema.
    			if (object instanceof SnpPschema) {
    				Vector SnpPschemaList = GeneratedSnpPschema.getObjectLst(
    						new SnpsParam[]
                            {
    								new SnpsParam(((SnpPschema) object).getIConnect(), Types.NUMERIC, decodeString("")),
    								new SnpsParam("", Types.VARCHAR, decodeString(""))
                            },
                            getRepositoryConnection(),
                            getSecurityConnection(),
                            getSecurityToken(),
                            decodeString(""));        			
    				boolean DefculeExists = (SnpPschemaList.size() > 0) ? true : false;
    				
    				if (DefculeExists) {
    				    if (!pDefaultUpdate || !((SnpPschema) object).getIPschema().equals(((SnpPschema)SnpPschemaList.get(0)).getIPschema()))
    					((SnpPschema) object).setDefConPschema("");
    				}
    			}
    			
    			else if (object instanceof SnpScen)
    			{
    				// Cascading over the scenario's session link is switched off before the
    				// scenario is inserted.
    				SnpScen scen = (SnpScen) object;
    				scen.getLinkScenSession().setOnDeleteCascade(false);
    			}
    			
    			object.setRepositoryConnection(getRepositoryConnection());
    			object.setSecurityConnection(getSecurityConnection());
    			object.setSecurityToken(getSecurityToken());
    			object.setCurrentState(0);
    			
    			// The scenario texts currently linked to a task are deleted before the task is
    			// inserted; the sorted scenario texts are inserted later by insertExtraObjects.
    			if (object instanceof SnpScenTask)
    			{
    				Iterator e = ((SnpScenTask) object).getLinkScenTaskScenTxt().getInstanceLst().iterator() ;
    				
    				while (e.hasNext())
    				{
    					((SnpScenTxt)e.next()).delete();
    				}
    			}
    			
    			int state = object.getCurrentState();
    			try {
    				object.insertForDuplication(pUpdateExisting, pDefaultUpdate, pLockingMode);
    				
    				// An object whose location is an empty string is taken out of the foreign-key
    				// update list after a successful insert.
    				if (object.getObjectLocation().equals(""))
    					pForKeysUpdate.remove(object);
    				
    			} catch (SQLException s) {            	
    				if (pLockingMode || DwgObject.debugEnabled)
    				{
    					// On failure, such an object is taken out of the update list and the
    					// exception is rethrown without a retry; other objects are retried.
    					if (object.getObjectLocation().equals(""))
    					{
    						// Don't update the foreign keys in case of an error          			
    						pForKeysUpdate.remove(object);
    						throw s;
    					}
    					retryInsertWithRefs(object, state, pMapCommandTable, pUpdateExisting, pDefaultUpdate);
    				}	else	throw s;
    			}
    		}
    	}
    	getOtherObjects().clear();
    	setOtherObjects(null);
            }	
    	
    private void insertUeOrig(
                Map             pMapCommandTable,
                Vector            pUeOrigKeys,
                Vector            pUeOrigValues,
                boolean           pUpdateExisting,
                boolean           pDefaultUpdate,
                final boolean     pLockingMode)
                throws SecurityAccessException,
                DwgMessageException,
                SQLException,
                Exception,
                NoSuchMethodException,
                ScriptException
                {
    	SnpUeOrig ueOrig = null;
    	DbInt       key;
    	DbInt       value;
    	int i;
    	SnpsParam[] ueOrigIdentifiers = null;
    	
    	// Try to lock objects before modification
    	if (pLockingMode)  lockCollection(getUeOrigs());
    	
    	// Same remap scheme as for origin texts, except that the new key is applied with
    	// setIUeOrig instead of replacing all identifiers, and each pair is recorded in the ue
    	// vectors.
    	for (i = 0; i < getUeOrigs().size(); i++)
    	{
    		ueOrig = (SnpUeOrig) getUeOrigs().get(i);
    		ueOrig.setCurrentState(0);
    		
    		ueOrigIdentifiers = ((DwgObject) ueOrig).duplicationComputeNewPrimaryKey(
    				1,
    				getRepositoryConnection(),
    				getSecurityConnection(),
    				getSecurityToken());
    		
    		key	  = (DbInt) ueOrig.getObjectIdentfiersForDuplication()[0].getRawValue();
    	    value = (DbInt) ueOrigIdentifiers[0].getRawValue();
    		
    	    if (!key.equals(value))
    	    {
    	    	pUeOrigKeys.addElement(key);
    	    	pUeOrigValues.addElement(value);
    	    	ueOrig.setIUeOrig(value);
    	    }
    		
    	    key = null;
    	    value = null;
    	    ueOrigIdentifiers = null;
    	    
    	    // A retry needs locking or debug mode.
    	    int state = ueOrig.getCurrentState();
    	    try {
    	    	ueOrig.insertForDuplication(pUpdateExisting, pDefaultUpdate, pLockingMode);
    	    	
    	    } catch (SQLException s) {            	
    	    	if (pLockingMode || DwgObject.debugEnabled)
    	    		retryInsertWithRefs(ueOrig, state, pMapCommandTable, pUpdateExisting, pDefaultUpdate);
    	    	else throw s;
            	}
    	
    	    ueOrig = null;
    	}
    	getUeOrigs().clear();
    	setUeOrigs(null);
            }
    
    private void insertMtxt(
                Map             pMapCommandTable,
                Vector            pOrigTxtKeys,
                Vector            pOrigTxtValues,
                boolean           pUpdateExisting,
                boolean           pDefaultUpdate,
                final boolean     pLockingMode)
                throws SecurityAccessException,
                DwgMessageException,
                SQLException,
                Exception,
                NoSuchMethodException,
                ScriptException
                {
    	// Try to lock objects before modification
    	if (pLockingMode)
    		lockCollection(getMtxts());
    	
    	int   i,indexTxt;
    	SnpMtxt mtxt = null;
    	DbInt   key;
    	DbInt   value;
    	
    	// ITxtOrig is rewritten through the origin-text remaps, including those appended by
    	// remapMorigKeys; a key not in the list is kept.
    	for (i = 0; i < getMtxts().size(); i++)
    	{
    		mtxt = (SnpMtxt) getMtxts().get(i);
    		mtxt.setCurrentState(0);
    		
    		key	   = mtxt.getITxtOrig();
    		indexTxt   = pOrigTxtKeys.indexOf(key);
    		
    		if (indexTxt != -1)
    		{
    			value = (DbInt) pOrigTxtValues.elementAt(indexTxt);
    			mtxt.setITxtOrig(value);
    			value = null;
    		}
    		key	   = null;
    		
    		int state = mtxt.getCurrentState();
    		try {
    			mtxt.insertForDuplication(pUpdateExisting, pDefaultUpdate, pLockingMode);
    		} catch (SQLException s) {
    	    	// Here the retry depends on pLockingMode alone; debug mode does not enable it for
    	    	// multi-texts.
    	    	if (pLockingMode)
    	    		retryInsertWithRefs(mtxt, state, pMapCommandTable, pUpdateExisting, pDefaultUpdate);
    	    	else throw s;
	    }
	    mtxt = null;
	}
	getMtxts().clear();
	setMtxts(null);
	mtxt = null;
        }
    
    private void insertExpTxt(
            Map             pMapCommandTable,
            boolean           pUpdateExisting,
            boolean           pDefaultUpdate,
            final boolean     pLockingMode)
            throws SecurityAccessException,
            DwgMessageException,
            SQLException,
            Exception,
            NoSuchMethodException,
            ScriptException
            {
    	// Try to lock objects before modification
    	if (pLockingMode)
    		lockCollection(getExpTxts());
    	
    	// Expression texts need no key remap and are inserted as sorted.
    	for (int i = 0; i < getExpTxts().size(); i++)
    	{
    		SnpExpTxt exptxt = (SnpExpTxt) getExpTxts().get(i);
    		
    		exptxt.setCurrentState(0);
    		
    		int state = exptxt.getCurrentState();
    		try {
    			// A retry needs locking or debug mode.
    			exptxt.insertForDuplication(pUpdateExisting, pDefaultUpdate, pLockingMode);
    		} catch (SQLException s) {
    			if (pLockingMode || DwgObject.debugEnabled)
    				retryInsertWithRefs(exptxt, state, pMapCommandTable, pUpdateExisting, pDefaultUpdate);
    			else throw s;
            	}
    	
            	exptxt = null;
    	}
    	getExpTxts().clear();
    	setExpTxts(null);
            }
    
    private void insertTxt(
            Map        pMapCommandTable,
            Vector       pOrigTxtKeys,
            Vector       pOrigTxtValues,
            boolean      pUpdateExisting,
            boolean      pDefaultUpdate,
            final boolean pLockingMode,
            List  textToDelete)
            throws SecurityAccessException,
            DwgMessageException,
            SQLException,
            Exception,
            NoSuchMethodException,
            ScriptException
            {
    	// Try to lock objects before modification
    	if (pLockingMode)
    		lockCollection(getTxts());
    	
    	SnpTxt txt = null;
    	DbInt key;
    	DbInt value;
    	int i,indexTxt;
    	
    	for (i = 0; i < getTxts().size(); i++)
    	{
    		txt = (SnpTxt) getTxts().get(i);
    		txt.setCurrentState(0);
    		
    		// Eliminate contained instances 
    		Object o = txt;
    		// A re-imported text is taken off textToDelete, so the final cleanup in duplicate
    		// deletes only texts the import did not bring back; contains and remove rely on
    		// equals.
    		if (textToDelete.contains(o))
    			textToDelete.remove(o);
    		
    		o=null;
    		
    		// ITxtOrig is rewritten through the origin-text remaps when its current key is in the
    		// list.
    		key = txt.getITxtOrig();
    		indexTxt = pOrigTxtKeys.indexOf(key);
    		
    		if (indexTxt != -1)
    		{
    			value = (DbInt) pOrigTxtValues.elementAt(indexTxt);
    			txt.setITxtOrig(value);
    		}
    		key = null;
    		 
    		int state = txt.getCurrentState();
    		try {
    			txt.insertForDuplication(pUpdateExisting, pDefaultUpdate, pLockingMode);
    		} catch (SQLException s) {
    	    	if (pLockingMode || DwgObject.debugEnabled)
    	    		retryInsertWithRefs(txt, state, pMapCommandTable, pUpdateExisting, pDefaultUpdate);
    	    	else throw s;
            	}
    		
    		txt = null;
    	}
    	getTxts().clear();
    	setTxts(null);
        }
    
    /**
     * Computes new keys for the SnpOrigTxt objects and inserts them.
     */
    private void remapOrigTxts(
            Map    pMapCommandTable,
            Vector      pOrigTxtKeys,
            Vector      pOrigTxtValues,
            boolean      pUpdateExisting,
            boolean      pDefaultUpdate,
            final boolean pLockingMode)
            throws SQLException,
            Exception,
            SecurityAccessException,
            NoSuchMethodException,
            ScriptException
            {
    	int i;
    	SnpOrigTxt origtxt = null;
    	DbInt key;
    	DbInt value;
    	SnpsParam[] origTxtIdentifiers = null;
    	
    	// New keys are computed for origin texts, and each old-to-new pair is recorded for
    	// insertTxt and insertMtxt.
    	for (i = 0; i < getOrigTxts().size(); i++)
    	{
    		origtxt = (SnpOrigTxt) getOrigTxts().get(i);
    		origtxt.setCurrentState(0);
    		
    		origTxtIdentifiers = ((DwgObject) origtxt).duplicationComputeNewPrimaryKey(
    				1,
    				getRepositoryConnection(),
    				getSecurityConnection(),
    				getSecurityToken());
    		
    		key	  = (DbInt) origtxt.getObjectIdentfiersForDuplication()[0].getRawValue();
    	    value = (DbInt) origTxtIdentifiers[0].getRawValue();
    	    
    	    if (!key.equals(value))
    	    {
    	    	pOrigTxtKeys.addElement(key);
    	    	pOrigTxtValues.addElement(value);
    	    	((DwgObject) origtxt).setObjectIdentfiers(origTxtIdentifiers);
    	    }
    	    
    	    key	  = null;
    	    value = null;
    	    origTxtIdentifiers = null;
    	    
    	    
    		int state = origtxt.getCurrentState();
    		try {
    			// The insert always passes true for all three flags; pUpdateExisting and
    			// pDefaultUpdate only reach a retry.
    			origtxt.insertForDuplication(true, true, true);
    		} catch (SQLException s) {
    	    	// A retry needs locking or debug mode.
    	    	if (pLockingMode || DwgObject.debugEnabled)
    	    		retryInsertWithRefs(origtxt, state, pMapCommandTable, pUpdateExisting, pDefaultUpdate);
    	    	else throw s;
            	}
    	  
    	    origtxt = null;
    	    origTxtIdentifiers = null;
    	    key	   = null;
    	    value  = null;
    	}
    	getOrigTxts().clear();
    	setOrigTxts(null);
        }
    
    
    /**
     * Retries an insertion after correcting the missing references.
     */
    private void retryInsertWithRefs(
            DwgObject pObject,
            int state,
            Map pMapCommandTable,
            boolean pUpdateExisting,
            boolean pDefaultUpdate) throws Exception
    {
    	// Restoring the state captured before the failed insert lets the second attempt start
    	// where the first did. Missing references are corrected through the command table, and the
    	// third flag is forced to true.
    	pObject.setCurrentState(state);
    	pObject.correctMissingReferences(pMapCommandTable);
    	pObject.insertForDuplication(pUpdateExisting, pDefaultUpdate, true);
    }
    
    private void lockCollection(Collection objLst)
            throws SecurityAccessException,
            DwgMessageException,
            SQLException,
            Exception
            {
    	// RefRegistry collects references from the objects in objLst, and RefDeleter deletes all
    	// of them through this duplicator's connections, before the objects are inserted.
    	RefRegistry rr = new RefRegistry();
    	rr.loadAll(objLst);
    	RefDeleter.deleteAll(java.util.Arrays.asList(rr.collectAll()),
    			getRepositoryConnection(),
    			getSecurityConnection(),
    			getSecurityToken());
    	rr = null;
        }
    
    /**
     * Unvalidates the foreign keys of the objects referencing the given object
     * and updates them. Used when a delete fails.
     */
    private void unvalidateLinks( DwgObject ob, Map pMapCommandTable)
    throws SecurityAccessException,
    InvocationTargetException,
    ScriptException,
    NoSuchMethodException,
    SQLException,
    Exception
    {
    	// A null object does nothing.
    	if (ob != null)
    	{
    		DwgLink[] linkLst = ob.getLinkLst();
    		for (int i = 0, count = linkLst.length; i < count; i++)
    		{
    			DwgLink	currentLink = linkLst[i];
    			// Each slot of the link array is cleared as it is read.
    			linkLst[i] = null;
    			// Only is-referenced links are followed. Each object pointing at ob has its
    			// foreign keys to ob invalidated through the command table and is updated
    			// immediately; an update failure propagates and stops the walk.
    			if (currentLink instanceof DwgIsReferencedLink)
    			{
    				// looks if the object being deleted is pointed by another object
    				currentLink.setInstanceRetrieve(true);
    				Vector instLst = currentLink.getInstanceLst();
    				for (int j = 0; j < instLst.size(); j++)
    				{
    					DwgObject obj = (DwgObject) instLst.get(j);
    					obj.unValidateFks(ob, pMapCommandTable);
    					
    					try {
    						obj.update() ;
    					} catch (Exception e2) {
    						throw e2;
    					}	finally {
    						obj = null;
    					}
    				}
    				instLst.clear();
    				instLst = null;
    			}
    			currentLink = null;
    		}
    		linkLst = null;
    	}
    }

    /**
     * Builds the name for one copy attempt from resource patterns. Attempt 0 formats only the
     * original name; later attempts pass the attempt number plus one and the name, so attempt 2
     * formats 3 and the name.
     */
    public static String formatCopyName(String pOriginalName, int pAttemptNumber)
    {
        String s;
        
        if (pAttemptNumber == 0) {
            s = new SnpsPrintfFormat(
                    SnpResObject.getString(decodeString(""))
            ).sprintf(pOriginalName);
            
        } else {
            s = new SnpsPrintfFormat(
                    SnpResObject.getString(decodeString(""))
            ).sprintf(new Object[]{new Integer(pAttemptNumber+1), pOriginalName});
        }
        return s;
    }

    /**
     * Returns the name unchanged when it is not in the list. Otherwise it tries copy names for
     * attempts 0, 1, 2 and so on until one is free, truncating each when pMaxLength is positive.
     */
    public static String uniqueName(String pNameToDuplicate, List pListOfNames, int pMaxLength)
    {
    	if (!pListOfNames.contains(pNameToDuplicate))
    		return pNameToDuplicate;
    	int pCount = 0;
    	String lastCandidate = "";
    	while (true)
    	{
    		String s = formatCopyName(pNameToDuplicate, pCount);
    		if (pMaxLength > 0)
    		{
    			s = SnpsStringTools.truncate(s, pMaxLength);
    		}
    		if (!pListOfNames.contains(s)) {
    			return s;
    		}
    		// Truncation can make a candidate equal the one before it. That case throws instead of
    		// looping forever, but only consecutive repeats are detected.
    		if (s.equals(lastCandidate)) {
    			throw new SnpsRuntimeException(decodeString(""));
    		}
    		lastCandidate = s;
    		pCount++;
    	}
    }

    /**
     * A limit of -1 turns off truncation, since uniqueName truncates only when the limit is
     * positive.
     */
    public static String uniqueNameDefault(String pNameToDuplicate, List pListOfNames)
    {
    	return uniqueName(pNameToDuplicate, pListOfNames, -1);
            }
    
    public void setDuplicationContext(DuplicationManager pContext)
    {
    	this.duplicationContext = pContext;
            }
    
    public DuplicationManager getDuplicationContext()
    {
    	// Non-null only while the first duplicate overload runs, unless a caller sets it.
    	return duplicationContext;
            }
    
    public void setOrigTxts(List origTxts)
    {
    	this.origTxts = origTxts;
            }
    
    public List getOrigTxts()
    {
    	// Null before the first sort and after duplicateAll or remapOrigTxts has consumed the
    	// list.
    	return origTxts;
            }
    
    public void setMorigTxts(List morigTxts)
    {
    	this.morigTxts = morigTxts;
            }
    
    public List getMorigTxts()
    {
    	return morigTxts;
            }
    
    public void setTxts(List txts)
    {
    	this.txts = txts;
            }
    
    public List getTxts()
    {
    	return txts;
            }
    
    public void setExpTxts(List expTxts)
    {
    	this.expTxts = expTxts;
            }
    
    public List getExpTxts()
    {
    	return expTxts;
            }
    
    public void setMtxts(List mtxts)
    {
    	this.mtxts = mtxts;
            }
    
    public List getMtxts()
    {
    	return mtxts;
            }
    
    public void setSteps(List steps)
    {
    	this.steps = steps;
            }
    
    public List getSteps()
    {
    	return steps;
            }
    
    public void setJoins(List joins)
    {
    	this.joins = joins;
            }
    
    public List getJoins()
    {
    	return joins;
            }
    
    public void setJoinCols(List joinCols)
    {
    	this.joinCols = joinCols;
            }
    
    public List getJoinCols()
    {
    	return joinCols;
            }
    
    public void setInstObjs(List instObjs)
    {
    	this.instObjs = instObjs;
            }
    
    public List getInstObjs()
    {
    	return instObjs;
            }
    
    /**
     * Sets the ueOrigs.
     * @param ueOrigs The ueOrigs to set
     */
    public void setUeOrigs(List ueOrigs)
    {
    	this.ueOrigs = ueOrigs;
            }
    
    /**
     * Returns the ueOrigs.
     * @return List
     */
    public List getUeOrigs()
    {
    	return ueOrigs;
            }
    
    /**
     * Sets the ueUseds.
     * @param ueUseds The ueUseds to set
     */
    public void setUeUseds(List ueUseds)
    {
    	this.ueUseds = ueUseds;
            }
    
    /**
     * Returns the ueUseds.
     * @return List
     */
    public List getUeUseds()
    {
    	return ueUseds;
            }
    
    /**
     * Sets the keyCols.
     * @param keyCols The keyCols to set
     */
    public void setKeyCols(List keyCols)
    {
    	this.keyCols = keyCols;
            }
    
    /**
     * Returns the keyCols.
     * @return List
     */
    public List getKeyCols()
    {
    	return keyCols;
            }
    
    /**
     * Sets the keys.
     * @param keys The keys to set
     */
    public void setKeys(List keys)
    {
    	this.keys = keys;
            }
    
    /**
     * Returns the keys.
     * @return List
     */
    public List getKeys()
    {
    	return keys;
            }
    
    /**
     * Sets the linkDiags.
     * @param linkDiags The linkDiags to set
     */
    public void setLinkDiags(List linkDiags)
    {
    	this.linkDiags = linkDiags;
            }
    
    /**
     * Returns the linkDiags.
     * @return List
     */
    public List getLinkDiags()
    {
    	return linkDiags;
            }
    
    /**
     * Sets the planAgents.
     * @param planAgents The planAgents to set
     */
    public void setPlanAgents(List planAgents)
    {
    	this.planAgents = planAgents;
            }
    
    /**
     * Returns the planAgents.
     * @return List
     */
    public List getPlanAgents()
    {
    	return planAgents;
            }
    
    /**
     * Sets the varPlanAgents.
     * @param varPlanAgent The varPlanAgents to set
     */
    public void setVarPlanAgents(List varPlanAgent)
    {
    	this.varPlanAgents = varPlanAgent;
            }
    
    /**
     * Returns the varPlanAgents.
     * @return List
     */
    public List getVarPlanAgents()
    {
    	return varPlanAgents;
            }
    
    /**
     * Sets the otherObjects.
     * @param otherObjects The otherObjects to set
     */
    public void setOtherObjects(List otherObjects)
    {
    	this.otherObjects = otherObjects;
            }
    
    /**
     * Returns the otherObjects.
     * @return List
     */
    public List getOtherObjects()
    {
    	return otherObjects;
            }
    
    
    /**
     * Returns the scenTxts.
     * @return List
     */
    public List getScenTxts()
    {
    	return scenTxts;
            }
    
    /**
     * Sets the scenTxts.
     * @param scenTxts The scenTxts to set
     */
    public void setScenTxts(List scenTxts)
    {
    	this.scenTxts = scenTxts;
            }
    
    
    /**
     * Returns the importMap.
     * @return THashMap
     */
    public THashMap getImportMap()
    {
    	// Null until collectInstances first runs or a caller sets it.
    	return importMap;
            }
    
    /**
     * Sets the importMap.
     * @param importMap The importMap to set
     */
    public void setImportMap(THashMap importMap)
    {
    	this.importMap = importMap;
            }
    
    /**
     * Returns the importStrings.
     * @return List
     */
    public List getImportStrings()
    {
    	// Set to null at the end of deleteObjects.
    	return importStrings;
            }
    
    /**
     * Sets the importStrings.
     * @param importStrings The importStrings to set
     */
    public void setImportStrings(List importStrings)
    {
    	this.importStrings = importStrings;
            }
    
    /**
     * Returns the trts.
     * @return List
     */
    public List getTrts()
    {
        // Filled by sortByType and never reset by this class.
        return trts;
    }    
    /**
     * Static, so one loaded class is shared by all instances and is never reset.
     */
    static Class cachedClass;
    /**
     * Decodes an obfuscated string constant.
     */
    private static String decodeString(String sType) {
        // Works on a copy of the characters and returns a new string of the same length.
        char[] buffer = sType.toCharArray();
        for (int i = 0, charLength = buffer.length; i < charLength; i++)
        {
            int mask;
            // Each character is XORed with one of five masks chosen by its position modulo 5, so
            // positions 0, 5 and 10 share a mask. XOR is its own inverse, so running the method
            // twice returns the input.
            switch (i % 5) {
                case 0:
                    mask = 0x1B;
                    break;
                case 1:
                    mask = 0x77;
                    break;
                case 2:
                    mask = 0x4B;
                    break;
                case 3:
                    mask = 0x3F;
                    break;
                default:
                    mask = 0x2E;
                    break;
            }
            buffer[i] ^= mask;
        }
        return new String(buffer);
    }

}
