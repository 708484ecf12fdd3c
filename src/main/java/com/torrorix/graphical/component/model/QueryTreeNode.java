package com.torrorix.graphical.component.model;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState2;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.tree.QueryTimeTracker;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.BundleRowNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectCol;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.graphical.statetree.ObjectStateItem;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.MethodAuthorizer;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.ResultSetValues;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeNode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tree node whose children are built from the rows of a SQL query.
 * 
 * A <code>QueryTreeNode</code> can have multiple SQL statements associated with
 * it; buildQuery() uses the second statement when the alternate SQL is enabled
 * and the first one otherwise.
 */
public class QueryTreeNode extends ComponentNode implements Serializable {

    /** Cache of authorization results per object and parameters. */
    private static      Map             resultCache = new HashMap();
    /** Used for localizable strings. */
    private static      ResourceBundle  messages    = ResourceBundle.getBundle(decodeString(""));
    /** Connection on which the node's query runs. */
    private DwgConnectConnection    connection;
    /** Second connection passed to repository object lookups. */
    private DwgConnectConnection    masterConnection;
    /** List of SQL statements attached to this node. */
    private Vector                  sqlTexts        = new Vector();
    /** True if alternate SQL statement should be used instead of main one. */
    private boolean                 altSqlEnabled   = false;
    /** The list of bindings for the parameters. An index of n means that the parameter
                               should be bound to the nth parent of this node; an index of 1 means the direct
                               parent. */
    private Vector                  paramBindings   = new Vector();
    /** Source name of this node, compared in equals(). */
    private String                  sourceName          = "";    //$NON-NLS-1$
    /** Result set obtained by executing the SQL query for this node. */
    private ResultSet               resultSet       = null;
    /** Enables the row count confirmation prompt. */
    protected boolean               cacheEnabled    = false;
    /** initial SQL statement for this node */
    private String                  initialSql;
    /** True while the row limit prompt may still be shown. */
    private boolean                 promptPending;
    private Log                     logger          = LogFactory.getLog(this.getClass());
    /** Error message for a parameter that cannot be bound. */
    private static String           unboundParamError           = messages.getString(decodeString(""));
    /** Error message for no parent found. */
    private static String           noParentError = messages.getString(decodeString(""));
    /** Error message for not specifying any SQL statement. */
    private static String           noSqlError = messages.getString(decodeString(""));
    /** Error message for not specifying a connection. */
    private static String           noConnectionError = messages.getString(decodeString(""));
    
    /** Prefix string that may be concatenated to the beginning of values being searched on. */
    public static final String      EMPTY_PREFIX       = ""; //$NON-NLS-1$
    /** Suffix string that may be concatenated to the end of values being searched on. */
    public static final String      EMPTY_SUFFIX       = ""; //$NON-NLS-1$
    /**
     * Maps object type keys to their SnpObject descriptors.
     */
    public static HashMap snpObjectTypes = new HashMap();
    static {
        snpObjectTypes.put(decodeString(""), SnpModel.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpProject.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpFolder.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpJoin.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpTable.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpVar.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpSequence.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpUfunc.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpTrt.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpPackage.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpPop.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpCol.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpCond.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpKey.getSnpObjectIObject());
        snpObjectTypes.put(decodeString(""), SnpModFolder.getSnpObjectIObject());
    }
    private static HashMap labelMap;
    static {
		labelMap     = new HashMap();
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
		labelMap.put(decodeString(""), decodeString(""));
    }
        /**
         * Binds the data of each item whose label matches the given name to the query
         * parameter of that name, adding the parameter when the query does not have it yet.
         */
        private void bindParamValue(Vector tree, String attr, SnpsQuery sql)
        throws Exception {
        boolean found = false;
        for (int i = 0; i < tree.size(); i++) {
            if (((IndexedItem)tree.elementAt(i)).getLabel().equals(attr)) {
          IndexedItem n = (IndexedItem)tree.elementAt(i);
          if (n.getData() != null) {
              String value = n.getData().toString();
              int size = sql.getParams().size();
              for (int k = 0; k < size; k++) {
                  SnpsParam nextParam = (SnpsParam) sql.getParams().elementAt(k);
                  //set the value of the parameter already referenced in the query
                  if (nextParam.getName().equals(attr)) {
                      nextParam.setRawValue(value);
                      found = true;
                  } //end if
              } // end for
              if (!found) {
                  sql.addParam(value, n.getIndex(), attr);
              } //end if
          } // end if
            } //end if
        } //end for
    } //end bindParamValue

    /**
     * Runs the SQL query of this node, creates a child node for each row and
     * returns the rows the user is authorized to see.
     */
    protected Vector collectValuesFrom(BaseTreeNode parent, boolean newQuery)
    throws Exception {
    Vector attr = new Vector();
    Vector nodeList = new Vector();
    setAltSqlEnabled(newQuery);
    SnpsQuery sql = null;
    try {
      sql = buildQuery();
      if (newQuery) {
          addUnboundParams(sql);
          if(SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(decodeString("") + parent.getKey());
          }
      } // end if
      //Bind values for all parameters within tree context.
      bindPathParams(parent, sql);
      bindHostVars(parent, sql);
      if(SnpsObject.VerboseLevel >= 4) {
        SnpsObject.log(decodeString("") + sql.getSqlTxt());
      }
      // Execute the query.
      int count = 1;
      promptPending = true;
      boolean first = true;
      SnpsUserParam limit = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
      //saved the object id to use it later to load also the object state
      List objectIds = new ArrayList();
        SnpModel modelObj = null;
        Vector rowNames = new Vector();
      if (resultSet != null) {
          resultSet.close();
      } // end if
      resultSet = sql.executeQuery();
      while (true) {
      boolean more = resultSet.next();
      if (more) {
          this.collectIds(objectIds);
      } // end if
      if (more && !confirmRowLimit(count, limit)) {
          count++;
          if (first) {
          modelObj = this.loadModel();
            loadTableFromResult();
          first = false;
        } // end if
          nodeList.addElement(createNode());
          loadReverseNames(rowNames);
      } else {
        loadReverseMaps(modelObj, rowNames);
        // Enable the security strategy's cache while filtering the rows.
        ((MethodAuthorizer) ((DefaultDwgSecurityManager) getConnection().getSecurityToken()).getSecurityStrategy()).enableCache();
          attr = filterAuthorizedRows(nodeList, objectIds);
          ((MethodAuthorizer) ((DefaultDwgSecurityManager) getConnection().getSecurityToken()).getSecurityStrategy()).disableCache();
        break;
      } // end if
      } // end while
    } // end try
    finally {
        if (sql != null) {
            try {
                sql.close();
            }
            catch (SQLException e) {
                throw e;
            }
        }
    }
    return attr;
    }

    /**
     * obtain the table of the current row from the result set
     * and load its columns
     * @throws Exception
     */
    private void loadTableFromResult() throws SQLException,
                     SnpsInexistantObjectException,
                     SecurityAccessException,
                     Exception {
    SnpTable selectedTab = null;
    if (((GboNode) this).getTitle().equals(decodeString(""))) {
        int size = getAttributes().size();
        for (int i = 0; i < size; i++) {
        if (((NamedItem)getAttributes().elementAt(i)).getLabel().equals(decodeString(""))) {
            long linkTableId = resultSet.getLong(decodeString(""));
                        DbInt tableInt = new DbInt(linkTableId, false);
            SnpsParam tableParam = new SnpsParam(tableInt, 2, decodeString(""));
            selectedTab = (SnpTable) GeneratedSnpTable.getObjectByIdent(new SnpsParam[] {tableParam}, this.getConnection(), this.getMasterConnection(), this.getConnection().getSecurityToken());
            break;
        } //end if
        } // end for
        this.loadColumnMap(selectedTab);
    }// end if
    }

    /**
     * Returns whether any method of the given object is authorized,
     * caching the result.
     * @param objectName    name of the business object.
     * @param params        Parameters to be tested
     * @param securityToken security manager used for the check
     */
    private boolean checkAuthorization(String objectName,
                           SnpsParam[] params,
                           DwgSecurityManager securityToken) throws SQLException, Exception {
    //quick check to see if this data has been retrieved and cached
    QueryKey query = new QueryKey(this, objectName, params);
    Boolean authResult = (Boolean) resultCache.get(query);
    if (authResult != null) {
        return authResult.booleanValue();
    } // end if
    Vector methLst = securityToken.getMethodsByObject(objectName, params);
        authResult = Boolean.FALSE;

        for (int i=0, size=methLst.size(); ; i++) {
            if (i >= size) {
            break;
            } //end if
            SnpMethod meth = (SnpMethod)methLst.elementAt(i);
            if (meth.isAuthorized()) {
            // one authorized method is enough
            authResult = Boolean.TRUE;
            break;
            } // end if
        } // end for
        //save result in cache
     resultCache.put(query, authResult);
     return authResult.booleanValue();
    }

    /**
     * Returns only the rows the user is authorized to see and attaches the
     * object states to them.
     * @param    allBundleRows    Vector of row nodes to be filtered.
     * @param    vLstIds    Object id list for all the rows in allBundleRows
     * @return    only nodes with authorized access.
     */
    private Vector filterAuthorizedRows(Vector allBundleRows, List vLstIds)
    throws Exception,IllegalAccessException,InvocationTargetException, SecurityAccessException
    {
    Vector authorizedBundleRows = new Vector();
    if (allBundleRows.isEmpty()) {
        return authorizedBundleRows;
    } // end if
    Map stateMap = new HashMap();
    DbInt memoMode = null;
        try {
        DwgBasicGBObject loader = ((TreeObjectNode) allBundleRows.get(0)).loadObject(getMasterConnection().getSecurityToken());
        if (loader.getBusinessObjectName() != null && !loader.getBusinessObjectName().equals("")) { //$NON-NLS-1$
        Class cls = Class.forName(loader.getBusinessObjectName());
        java.lang.reflect.Method mBodyects = SnpsTools.getMethodFromHierarchy(cls, decodeString(""), null);
        memoMode = (DbInt)mBodyects.invoke(null, null);
        if (loader.isMarkable() && memoMode != null && !memoMode.isIsNull()) {
            try {
            stateMap = loadStateMap(memoMode, (DbInt[])vLstIds.toArray(new DbInt[vLstIds.size()]));
            } catch (SQLException e) {
            System.out.println(e);
            } //end try
        } // end if
        } // end if
    } catch (ClassNotFoundException e1) {
        //business object class not found
    } catch (NoSuchMethodException e1) {
        //business object has no such method
    }
    for (int i = 0; i < allBundleRows.size(); i++) {
        boolean granted = true;
            BaseTreeNode thisNode = (BaseTreeNode) allBundleRows.elementAt(i);
            if (thisNode.getOwner() instanceof GboNode) {
        // Filter out the rows the user is not authorized to see.
        try
        {
                    DwgSecurityManager securityToken = ((GboNode)thisNode.getOwner()).getMasterConnection().getSecurityToken();
                    DwgBasicGBObject objLoader = ((ObjectLoader)thisNode).loadObject(securityToken);
                    String business = objLoader.getBusinessObjectName();
                    if (SnpsStringTools.replaceNVL(business).length() == 0) {
                        granted = true;
            } //end if
            else {
                        granted = checkAuthorization(business, objLoader.getIdArray(), securityToken);
            } //end else
                    if (granted) {
                        authorizedBundleRows.addElement(thisNode);
                        applyStateMemo(securityToken, thisNode, stateMap, memoMode, objLoader);
                    } // end if
                } // end try
                catch(Exception e)
                {
                    logger.debug(decodeString(""), e);
                } // end catch
          }
          else {
              authorizedBundleRows.addElement(thisNode);
          } // end else
    } //end for
    return authorizedBundleRows;
    } //end filterAuthorizedRows

    private void applyStateMemo(DwgSecurityManager currentMgr, BaseTreeNode thisNode, Map stateMap, DbInt memoMode, DwgBasicGBObject loader)
    throws SecurityAccessException, Exception {
        if (thisNode instanceof TreeObjectNode) {
            TreeObjectNode colNode = (TreeObjectNode) thisNode;
            DbInt objectId = null;
            //retrieve the object identifier
            try {
                objectId = new DbInt(((Number) ((Object) loader.getIdArray()[0].getRawValue())).longValue(), false);
            } catch (ClassCastException e1) {
                throw e1;
            }
            if (stateMap.containsKey(objectId)) {
                List vMemoState = (List) stateMap.get(objectId);
                for (Iterator iter = vMemoState.iterator(); iter.hasNext();) {
                    SnpObjState objectState = (SnpObjState) iter.next();
                    if (objectState.getIState().isIsNull()) {
                        continue;
                    } else {
                        SnpState2 memoState = (SnpState2) objectState.getLinkObjStateState().getInstance();
                        if (memoState == null)
                            continue;
                        try {
                            colNode.addEntry(new ObjectStateItem(objectState));
                        } catch (IllegalArgumentException e1) {
                            continue;
                        }
                    } //end if
                } // end for
            } //end if
            //show the object's memo
            if (loader.isShowMemo()) {
                colNode.setText(StateTreeFactory.queryObjMemo(memoMode, objectId, getConnection(), getMasterConnection(), currentMgr));
            }
        } //end if
    } //end applyStateMemo

    /**
     * Adds a binding to the direct parent for each unbound host variable of the query.
     * @exception    Exception    Error adding unbound parameter.
     */
    private void addUnboundParams(SnpsQuery query) throws Exception {
    String paramName;
        Vector allVars = query.getUnbindingHostVariable();
        for(int i = 0; i < allVars.size(); i++) {
        if (parent != null) {
            paramName = ((SnpsParam) allVars.elementAt(i)).getName();
        } else {
                    throw new Exception(noParentError);
        } // end else
        IndexedName idxName = new IndexedName(1, paramName);
          paramBindings.addElement(idxName);
        } // end for
    } //end addUnboundParams

    private void bindPathParams(BaseTreeNode parent, SnpsQuery query) throws Exception {
    int bindSize = getBindingCount();
    Vector params = getParamBindings();
    for (int i=0; i<bindSize; i++) {
        String bindName   = ((IndexedName) params.elementAt(i)).getName();
        TreeNode[] path   = parent.getPath();
        int idx = path.length - ((IndexedName) params.elementAt(i)).getIndex();
        //a negative index falls back to 1
        if (idx < 0) {
            idx = 1;
        } //end if
        Vector parentAttribute   = ((BaseTreeNode)path[idx]).getChildren();
        bindParamValue(parentAttribute, bindName, query);
    } // end for
    } //end bindPathParams

    private void bindHostVars(BaseTreeNode parent, SnpsQuery query) {
    Vector buffer = new Vector(query.getHostVars());
    for (int i=0; i<buffer.size(); i++) {
        SnpsParam nextParam = (SnpsParam) buffer.get(i);
        String nodeName = nextParam.getName();
        if (nodeName.indexOf(decodeString("")) >= 0) {
        TreeNode[] path = parent.getPath();
        String bindName = nodeName.substring(nodeName.indexOf("", 1) + 1, nodeName.length()); //$NON-NLS-1$
        Vector parentAttribute   = ((BaseTreeNode)path[(path.length -1 < 0) ? 1 : path.length -1]).getChildren();
        bindNestedParams(parentAttribute, bindName, query);
        } // end if
    } // end for
    } //end bindHostVars

    private boolean confirmRowLimit(int count, SnpsUserParam limit) {
        boolean exceedParam = false;
    if (isCacheEnabled() && promptPending) {
        // If the limit is set and we've exceeded it, then prompt the user
        // for confirmation regarding whether to continue reading the rows.
        if (limit != null && limit.getValue() != null && Integer.parseInt(limit.getValue()) > 0) {
        if (count > Integer.parseInt(limit.getValue())) {
            if (JOptionPane.showConfirmDialog(null,
                            new SnpsPrintfFormat( messages.getString(decodeString(""))).sprintf(limit.getValue()),
                            messages.getString(decodeString("")),
                            JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
            // stop reading the rows
            exceedParam = true;
            return exceedParam;
            } //end if
            promptPending = false;
        } // end if
        } // end if
    } // end if
    return exceedParam;
    } //end confirmRowLimit

    private void collectIds(List list) throws SQLException {
        //collect the id of the first editable attribute
        for (int i=0; i < getAttributes().size(); i++) {
            if (((NamedItem)getAttributes().get(i)).getEditable()) {
                list.add(new DbInt(resultSet.getLong(((NamedItem)getAttributes().get(i)).getLabel()), false));
                break;
            } // end if
        } //end for
    } //end collectIds

    /**
     * retrieve the model that contained the table from the result set
     * @throws SnpsInexistantObjectException
     * @throws SecurityAccessException
     * @throws Exception
     * @throws SQLException
     */
    private SnpModel loadModel() throws SQLException,
                        SnpsInexistantObjectException,
                        SecurityAccessException,
                        Exception {
    SnpModel model = null;
    if (this instanceof GboNode && ((GboNode) this).getTitle().equals(decodeString(""))) {
        SnpModel loadedModel = null;
        String modelName       = null;
        DbInt   tableId       = null;
        for (int i=0, size=getAttributes().size(); i<size; i++)  {
        NamedItem cItem = ((NamedItem)getAttributes().elementAt(i));
        if (cItem.getLabel().equals(decodeString(""))) {
            long linkModelId = resultSet.getLong(decodeString(""));
            DbInt modelId = new DbInt(linkModelId, false);
            SnpsParam modelParam = new SnpsParam(modelId, 2);
            loadedModel = (SnpModel)  GeneratedSnpModel.getObjectByIdent(new SnpsParam[] {modelParam}, this.getConnection(), this.getMasterConnection(), this.getConnection().getSecurityToken());
            model = loadedModel;
        } //end if
        else if (cItem.getLabel().equals(decodeString(""))) {
            tableId = new DbInt(resultSet.getLong(decodeString("")), false);
        } //end if
        else if (cItem.getLabel().equals(decodeString(""))) {
            modelName = resultSet.getString(decodeString(""));
            } //end if
        }// end for
        if (model == null && modelName != null && tableId != null) {
        //get the model from selected tab
        SnpTable selectedTab = (SnpTable) GeneratedSnpTable.getObjectByIdent(new SnpsParam[]{new SnpsParam(tableId, 2)}, this.getConnection(), this.getMasterConnection(), this.getConnection().getSecurityToken());
        if (selectedTab != null) {
            loadedModel = (SnpModel)   GeneratedSnpModel.getObjectByIdent(new SnpsParam[] {new SnpsParam(selectedTab.getIMod(), 2)}, this.getConnection(), this.getMasterConnection(), this.getConnection().getSecurityToken());
            // keep the model only if its name matches the model name of the row
            if (loadedModel != null && loadedModel.getModName() != null && loadedModel.getModName().equals(modelName)) {
            model = loadedModel;
            } else {
            loadedModel = null;
            } // end if
        } //end if
        } //end if
        loadJournalMaps(loadedModel);
    } //end if
    return model;
    } //end loadModel

    private void loadReverseMaps(SnpModel modelObj, Vector rowNames)
    throws SecurityAccessException {
    try {
        if (!rowNames.isEmpty()) {
        if (!QueryTimeTracker.hasRecordedTime(modelObj.getIMod())) {
            HashMap loadList = Reverse.loadObjectNames(modelObj, rowNames);
            DwgGBObjectTable.getCdcTableLst().putAll(loadList);
        } //end if
        } // end if
    } catch (Exception e) {
        //loading failed
        QueryTimeTracker.recordTime(modelObj.getIMod());
        DwgGBObjectTable.getCdcTableLst().clear();
    } //end try
    } //end loadReverseMaps

    private void loadReverseNames(Vector rowNames)
    throws SQLException {
    if (this instanceof GboNode &&
        ((GboNode) this).getTitle().equals(decodeString(""))) {
        String objName    = null;
        for (int i=0, size=getAttributes().size(); i<size; i++) {
            if (((NamedItem)getAttributes().elementAt(i)).getLabel().equals(decodeString(""))) {
            objName = resultSet.getString(decodeString(""));
            rowNames.addElement(objName);
            }//end if
        } //end for
    }
    }

    /**
     * Loads the reversed columns of the given table into the current column list.
     * @param selectedTab
     */
    private void loadColumnMap(SnpTable selectedTab) {
        try {
        HashMap columnsRev = Reverse.compareColumns(selectedTab, ((DefaultDwgSecurityManager) this.getConnection().getSecurityToken()).getCurrentContext().getContextCode());
        if (columnsRev == null) {
            DwgGBObjectCol.setCurrentColumnLst(null);
                    return;
        } //end if
        DwgGBObjectCol.setCurrentColumnLst(new HashMap());
        DwgGBObjectCol.getCurrentColumnLst().putAll(columnsRev);
        } catch (Exception e) {
        //loading failed
        if(DwgGBObjectCol.getCurrentColumnLst() != null) {
            DwgGBObjectCol.getCurrentColumnLst().clear();
        } //end if
        DwgGBObjectCol.setCurrentColumnLst(null);
        } //end try
    }

    private void loadJournalMaps(SnpModel model) {
        DwgGBObjectTable.clearCacheDataTable();
        try {
            HashMap journalMap =Reverse.getJournalTableMap(model, ((DefaultDwgSecurityManager) this.getConnection().getSecurityToken()).getCurrentContext().getContextCode());
            DwgGBObjectTable.getJournalizationTableLst().putAll(journalMap);
        } catch (Exception e) {
            //loading failed
            DwgGBObjectTable.getJournalizationTableLst().clear();
        } //end try
        try {
          HashMap tableKeysMap =Reverse.loadTableKeys(model, ((DefaultDwgSecurityManager) this.getConnection().getSecurityToken()).getCurrentContext().getContextCode());
          DwgGBObjectTable.getCurrentTableLst().putAll(tableKeysMap);
      } catch (Exception e) {
          //loading failed
          DwgGBObjectTable.getCurrentTableLst().clear();
      } //end try
      try {
        HashMap verifiedTableMap =Reverse.buildRevMap(model);
        DwgGBObjectTable.getVerifiedModelLst().putAll(verifiedTableMap);
    } catch (Exception e) {
        //loading failed
       DwgGBObjectTable.getVerifiedModelLst().clear();
    } //end try
    }

    /**
     * Loads the states of the given objects, grouped by object id.
     * This method builds a string used as restriction clause of a request to
     * retrieve all SnpObjState of the given objects
     * @param memMode           mode written at the start of the restriction clause.
     * @param lstIds            ids of the objects.
     * @throws SQLException
     * @throws SecurityAccessException
     * @throws Exception
     */
    private Map loadStateMap(DbInt memMode, DbInt[] lstIds) throws SQLException, SecurityAccessException, Exception {
    if (memMode == null || memMode.isIsNull()) {
        // return empty list
        return new HashMap();
    } //end if
    //append memo mode
    String wWhereClause = decodeString("") + memMode.toString() + decodeString("");
    for (int i = 0;; i++) {
        if (i >= lstIds.length) {
        break;
        } //end if
        // append ids to wWhereClause clause
        wWhereClause += lstIds[i].toString();
        if (i < lstIds.length -1) {
            wWhereClause += decodeString("");
        } //end if
    } //end for
    wWhereClause += "";
    List lstObjState = GeneratedSnpObjState.getObjectLst(null, this.getConnection(), this.getMasterConnection(), this.getMasterConnection().getSecurityToken(), wWhereClause);
    if (lstObjState.isEmpty()) {
        return new HashMap();
    } //end if
    List lstMemState = GeneratedSnpState2.getObjectLst(null, this.getConnection(), this.getMasterConnection(), this.getMasterConnection().getSecurityToken(), null);
    List lstGrpState = GeneratedSnpGrpState.getObjectLst(null, this.getConnection(), this.getMasterConnection(), this.getMasterConnection().getSecurityToken(), null);
    //build map: key = object id, value = list of the object's states
    Map mapObjectState = new HashMap();
    for (int i = 0;; i++) {
        if (i >= lstIds.length) {
        break;
        } //end if
        for (int j = 0;; j++) {
        if (j >= lstObjState.size()) {
            break;
        } //end if
        SnpObjState wObjectState = (SnpObjState) lstObjState.get(j);
        if (wObjectState.getIInstance().equals(lstIds[i])) {
            List wListNodeObj = null;
            if (mapObjectState.containsKey(lstIds[i])) {
            wListNodeObj = (List) mapObjectState.get(lstIds[i]);
            } else {
            wListNodeObj = new ArrayList();
            mapObjectState.put(lstIds[i], wListNodeObj);
            } //end if
            wListNodeObj.add(lstObjState.get(j));
        } //end if
        } //end for
    } //end for
    //initialize attributes
    for (int i = 0, size = lstObjState.size();; i++) {
        if (i >= size) {
        break;
        } //end if
        SnpObjState wObj = (SnpObjState) lstObjState.get(i);
        wObj.getLinkObjStateState().setInstanceRetrieve(false);
        for (int j = 0, sizeMemoSt = lstMemState.size();; j++) {
        if (j >= sizeMemoSt) {
            break;
        } //end if
        SnpState2 wMemoState = (SnpState2) lstMemState.get(j);
        wMemoState.getLinkStateGrpState().setInstanceRetrieve(false);
        //prefetch memo state
        if (wObj.getIState().equals(wMemoState.getIState())) {
            List objectStates = new Vector();
            objectStates.add(wMemoState);
            wObj.getLinkObjStateState().setInstanceLst(new Vector(objectStates));
            //prefetch group state
            for (int x = 0; x < lstGrpState.size(); x++) {
                        SnpGrpState wGrpState = (SnpGrpState) lstGrpState.get(x);
                        if (wMemoState.getIGrpState().equals(wGrpState.getIGrpState())) {
                List grpStates = new Vector();
                grpStates.add(wGrpState);
                        wMemoState.getLinkStateGrpState().setInstanceLst(new Vector(grpStates));
                        break;
                        } //end if
            } //end for
            break;
        } //end if
        } //end for
    } //end for
    return mapObjectState;
    } //end loadStateMap

    /**
     * Splits a text string into a list of strings at the delimiter character.
     * @param text    text to split
     * @return List of resulting strings.
     */
    private List splitChars(String text) {
            String newValue = ""; //$NON-NLS-1$
            List rtn = new Vector();
            for (int i = 0;; i++) {
                    if (i >= text.length()) {
                            break;
                    }
                    char car    = text.charAt(i);
                    String nChar = String.valueOf(car);
                    if (nChar.equals("")) { //$NON-NLS-1$
                            //add value to the list
                            rtn.add(newValue);
                            //reset next value
                            newValue = ""; //$NON-NLS-1$
                            continue;
                    } //end if
                    //add char to the word
                    newValue += nChar;
            } //end for
            //add next word
            if (newValue.length() > 0){
                    rtn.add(newValue);
            }
            return rtn;
    }

    /**
     * Factory method that returns a new row node registered as listener of this node.
     * @return the new node.
     */
    public AbstractKeyedNode createNode() throws Exception {
    BundleRowNode rowNode = new BundleRowNode(this);
    this.render(rowNode);
    return rowNode;
    }
    
    /**
     * Compares two objects for equality.
     * @param nextNode Comparing node.
     * @return true if the SQL and source name value are equal.
     */
    public boolean equals(Object nextNode) {
    if (nextNode != null && (nextNode instanceof QueryTreeNode)) {
        QueryTreeNode n = (QueryTreeNode) nextNode;
        if (super.equals(nextNode) &&
        sqlTexts.equals(n.sqlTexts) &&
        sourceName.equals(n.sourceName)) {
                return true;
        }
        return false;
    }
    return false;
    }

    /**
     * Returns the value of the current result set row for the given attribute.
     * @param parent unused
     * @param column index of the attribute whose column is read.
     * @return The value of that column.
     */
    protected Object getAttributeValue(BaseTreeNode parent, int column) throws Exception {
    return ResultSetValues.getColumnValue(resultSet, ((IndexedItem)getAttributes().elementAt(column)).getLabel());
    }

    /**
     * Returns the source name of this node.
     */
    public String getSourceName() {
    return sourceName;
    }

      public SnpsQuery buildQuery() throws Exception {
      SnpsQuery newQuery = new SnpsQuery();
      if (sqlTexts == null || sqlTexts.size() < 1) {
          throw new Exception(noSqlError);
      } //end if
      //use main connection
      if (getConnection() == null) {
              throw new Exception(noConnectionError);
      }//end if
      if (getConnection().getConnectConnection() != newQuery.getDbConnection()) {
        //set new connection if the new connection is different
            newQuery.setDbConnection(getConnection().getConnectConnection());    
      }
      if (isAltSqlEnabled()) {
          newQuery.setSqlTxt((String)sqlTexts.elementAt(1));
      } else {
          newQuery.setSqlTxt((String)sqlTexts.elementAt(0));
      } //end else
      return newQuery;
      }//end buildQuery

    /**
     * Returns a flag indicating whether alternate SQL statements are being used in this node.
     */
    public boolean isAltSqlEnabled() {
    return altSqlEnabled;
    }

    /**
     * Returns the connection on which the node's query runs.
     */
    public DwgConnectConnection getConnection() {
    return connection;
    }

    /**
     * Returns the list of SQL statements for this node.
     */
    public Vector getSqlTexts() {
    return sqlTexts;
    }

    /**
     * Returns the second connection used for repository object lookups.
     */
    public DwgConnectConnection getMasterConnection() {
    return masterConnection;
    }

    public Vector getParamBindings() {
    return paramBindings;
    }

    /**
     * Returns true if cacheEnabled.
     */
    public boolean isCacheEnabled() {
    return cacheEnabled;
    }

    /**
     * Returns the number of parameter bindings of this node.
     */
    public int getBindingCount() {
    return paramBindings.size();
    }

    public boolean hasValue() {
    return true;
    }

    private void bindNestedParams(Vector tree, String attr, SnpsQuery sql) {
        for (int i=0; i<tree.size(); i++) {
        if (((IndexedItem)tree.elementAt(i)).getLabel().equals(attr)) {
          IndexedItem n = (IndexedItem)tree.elementAt(i);
          String listName = EMPTY_PREFIX ;
          String idxName = decodeString("");
          if (n.getData() != null) {
              List vLst = splitChars(n.getData().toString());
              if (!vLst.isEmpty()) {
                  String sqlTxt = sql.getSqlTxt().toUpperCase();
                  int idx = sqlTxt.indexOf(decodeString(""));
                  sqlTxt = sqlTxt.substring(idx + decodeString("").length(), sqlTxt.length());
                  int idxHost = sqlTxt.indexOf("");
                  String hostName = sqlTxt.substring(0, idxHost);
                  String condition = sqlTxt.substring(idxHost + attr.length() + 1, sqlTxt.length());
                  String sqlModified = sql.getSqlTxt().toUpperCase();
                  sqlModified = sqlModified.substring(0, sqlModified.indexOf(decodeString("")) - (hostName.length() + 1));
                  for (int x = 0; ; x++) {
                            if (x >= vLst.size()) {
                        try {
                        sql.setOnlySqlTxt(sqlModified + " " + condition);
                    } catch (SQLException e) {
                        break;
                    } //end try
                    break;
                            } //end if
                            if (x > 0) {
                            sqlModified += decodeString("");
                            } //end if
                            String nextNode = (String)vLst.get(x);
                            String nodeName = idxName +String.valueOf(x);
                            sqlModified += hostName + decodeString("") +nodeName;
                            sql.addParam(listName +nextNode +EMPTY_SUFFIX, n.getIndex(), nodeName);
                        } // end for
              } // end if
          } else {
              String fullSql = sql.getSqlTxt().toUpperCase();
              String sqlTxt = fullSql.substring(fullSql.indexOf(decodeString("")) + decodeString("").length(), fullSql.length());
              int idxHost = sqlTxt.indexOf("");
              String hostName = sqlTxt.substring(0, idxHost);
              String condition = sqlTxt.substring(idxHost + attr.length() + 1, sqlTxt.length());
              String sqlModified = fullSql.substring(0, fullSql.indexOf(hostName));
              try {
                sql.setOnlySqlTxt(sqlModified + decodeString("") + condition);
            } catch (SQLException e) {
                //do nothing
            } //end try
          } //end else
        } //end if
        } // end for
    } //end bindNestedParams

    /**
     * Replaces all SQL statements of this node with the given one and
     * binds its unbound host variables again.
     * @param v
     */
    public void setSqlText(String v) {
    sqlTexts.removeAllElements();
    sqlTexts.add(v);
        try {
        this.onAdded();
    } catch (Exception e) {
        //binding errors are ignored
    }
    }

    /**
     * Restores the initial SQL statement as the only statement of this node.
     */
    public void resetToInitialSql() {
    sqlTexts.removeAllElements();
    sqlTexts.add(initialSql);
        try {
            this.onAdded();
    } catch (Exception e) {
        //binding errors are ignored
    }
    }

    /**
     * Sets the source name of this node.
     * @param v Source name associated to this node.
     */
    public void setSourceName(String v) {
        sourceName = v;
    }

    /**
     * Enables or disables the use of alternate query SQL statments
     * for generating nodes.
     * @param v True if alternate SQL statement will be executed instead of the regular one.
     */
    public void setAltSqlEnabled(boolean v) {
      altSqlEnabled = v;
    }

    /**
     * Adds a new SQL query to this node.
     * <p>
     * If multiple SQL queries are attached to a SQL node, the second one is
     * used by <code>buildQuery</code> when the alternate SQL is enabled.
     * @param v SQL statement to add
     */
    public void addSqlText(String v) {
    sqlTexts.add(v);
    }

    /**
     * Sets the connection being used by this node.
     * @param v New connection.
     */
    public void setConnection(DwgConnectConnection v) {
    connection = v;
    }

    /**
     * Adds a SQL query to this node and keeps it as initial SQL when it is the first one.
     *
     * @param v SQL query to associate to this node.
     */
    public void setInitialSql(String v) {
      sqlTexts.add(v);
      if (sqlTexts.size() == 1) {
          initialSql = v;
      } //end if
    }

    /**
     * Sets the second connection used for repository object lookups.
     */
    public void setMasterConnection(DwgConnectConnection v) {
    masterConnection = v;
    }

    /**
     * Sets the bindpoints of the SQL query for this node.
     *
     * @param v
     */
    public void setParamBindings(Vector v) {
    paramBindings = v;
    }

        /**
     * Binds each unbound host variable of the query to the nearest ancestor
     * having an attribute of the same name.
     * @exception Exception No parent node.
     */
    protected void onAdded() throws Exception {
        boolean unbound;
        ComponentNode newParent;
        int    index = -1;
        Vector params = this.buildQuery().getUnbindingHostVariable();
    for(int i = 0; i < params.size(); i++) {
        String paramName;
        unbound   = false;
        newParent = parent;
        if (newParent == null)
          throw new Exception(noParentError);
        paramName = ((SnpsParam) params.elementAt(i)).getName();
        while (!unbound && newParent != null) {
          Vector attributes = newParent.getAttributes();
          for (int j = 0; j < attributes.size() && !unbound; j++) {
          NamedItem param = (NamedItem) attributes.elementAt(j);
          if (paramName.equals(param.getLabel())) {
              unbound = true;
              index = getDepth() - newParent.getDepth();
              IndexedName idxName = new IndexedName(index, paramName);
              paramBindings.addElement(idxName);
          } //end if
          } // end for
          newParent = newParent.parent;
        } // end while
        } // end for
    }

        /**
         * Decodes a string by XOR with a repeating five-value key.
         */
        private static String decodeString(String s) {
          int [] iarr = {75, 43, 117, 111, 23};
          char[] carr = s.toCharArray();
          for (int i=0, size=carr.length; i<size; i++) {
              int enc = carr[i] ^ iarr[i%iarr.length];
              carr[i] = (char) enc;
          }
          return new String(carr);
        }
}
