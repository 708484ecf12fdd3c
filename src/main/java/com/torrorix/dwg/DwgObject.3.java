package com.torrorix.dwg;

import com.torrorix.core.ExportException;
import com.torrorix.core.ForeignKeyRef;
import com.torrorix.core.PrintfFormat;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.RefDeleter;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpLinkSrcColCol;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpReferencedObject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLockedObject;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.exception.PayloadException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class DwgObject
  extends SnpsObject
  implements Persistable, Cloneable, Serializable
{
  private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));
  protected DwgConnectConnection RepositoryConnection;
  protected DwgSecurityManager SecurityToken;
  protected int Displayed = 0;
  public static String STATUS_DONE_CODE = "";
  String consultMethodKey = decodeString("");
  public static String defaultTypeName = decodeString("");
  protected static final String MSG_DELETE_ERROR_OBJECT_NOT_DELETABLE = resobject.getString(decodeString(""));
  protected static final String MSG_DELETE_OBJECT_EDIT = resobject.getString(decodeString(""));
  protected static final String MSG_CONSULT_ERROR_OBJECT_NOT_CONSULTABLE = resobject.getString(decodeString(""));
  public static final int STATE_INITIAL = 0;
  public static final String[] resourceMessages = { resobject.getString(decodeString("")), resobject.getString(decodeString("")), resobject.getString(decodeString("")) };
  protected static final String[] ActionNames = { decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("") };
  static final int[][] LIMIT_TABLE;
  public static int branchFlag;
  
  protected int computeNextState(int action) throws ExportException
  {
    int currentState = getCurrentState();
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
  
  public final void consult()
    throws Exception, SecurityAccessException
  {
    checkConsultable();
    consultAction();
    finishConsult();
  }
  
  protected void consultAction()
    throws Exception
  {}
  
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
  
  public final void delete()
    throws Exception, DwgMessageException, SecurityAccessException
  {
    delete(true);
  }
  
  public final void delete(boolean propagateToParent, boolean deleteDependencies, boolean keepMissingReferences)
    throws Exception, DwgMessageException, SecurityAccessException
  {
    deleteChecked(propagateToParent, deleteDependencies, keepMissingReferences);
  }
  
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
  
  protected void deleteAction(boolean propagateToParent, boolean keepMissingReferences)
    throws Exception
  { int flag = branchFlag;
 SnpsQuery query = null;
    try
    {
      if (propagateToParent) {
        propagateIndChangeToParent();
      }
      DwgLink[] realLinkLst = getRealLinkLst();
      if (realLinkLst != null) {
        for (int i = 0; flag != 0 || i < realLinkLst.length; i++)
        {
          if ((realLinkLst[i] instanceof DwgIsReferencedLink))
          {
            realLinkLst[i].setInstanceRetrieve(true);
            Vector instanceLst = realLinkLst[i].getInstanceLst();
            if ((instanceLst != null) && (instanceLst.size() > 0)) {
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
                    ForeignKeyRef foreignKey = (ForeignKeyRef)foreignKeyIterator.next();
                    if (referencingObject.matchesForeignKey(foreignKey, this))
                    {
                      Map referenceMap = new HashMap();
                      referenceMap.put(referencedObject.getIObject().toString() + "" + SnpReferencedObject.getStringForParamsArray(foreignKey.getStatementData().getParams()), referencedObject);
                      referencingObject.createMissingReference(foreignKey, referenceMap);
                      referencingObject.unValidateFK(foreignKey, this, referenceMap);
                    }
                  }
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
      String[] deleteOrders = getDeleteOrders();
      Vector deleteParam = getDeleteParam();
      for (int i = 0; flag != 0 ||  i < deleteOrders.length; i++) {
        query.setSqlTxt(deleteOrders[i]);
        if (deleteParam != null)
        {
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
    computeNextState(5);
  }
  
  private void deleteChecked(boolean propagateToParent, boolean deleteDependencies, boolean keepMissingReferences)
    throws Exception, SecurityAccessException
  {
    checkDeletable();
    if ((deleteDependencies) && (getObjectLocation() != "")) {
      exportToRepository();
    }
    if (SnpLockedObject.lockClassesA.contains(getClass()))
    {
      DwgObject lockObject = isObjectLocked();
      if (lockObject != null) {
        lockObject.delete();
      }
    }
    deleteAction(propagateToParent, keepMissingReferences);
    advanceDeletedState();
  }
  
  private void deleteWithOptions(boolean propagateToParent, boolean deleteDependencies)
    throws Exception, SecurityAccessException
  {
    deleteChecked(propagateToParent, deleteDependencies, false);
  }
  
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
  
  public DwgObject duplicate(DwgObject parentObject, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws Exception
  {
    DwgObject duplicatedObject = null;
    checkNotDisplayed();
    duplicatedObject = duplicateAction(parentObject, repositoryConnection, securityConnection, securityManager);
    afterDuplicate();
    return duplicatedObject;
  }
  
  protected DwgObject duplicateAction(DwgObject parentObject, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws Exception
  { int flag = branchFlag;
 DwgObject duplicatedObject = null;
    List objectLst = new ArrayList();
    duplicationComputeObjectLst(objectLst);
    try
    {
      DwgDuplicator duplicator = new DwgDuplicator(repositoryConnection, securityConnection, securityManager);
      duplicatedObject = duplicator.duplicateAll(objectLst, parentObject, true, null, null);
      for (int i = 0; flag != 0 ||  i < objectLst.size(); i++)
      {
        DwgObject listedObject = (DwgObject)objectLst.get(i);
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
      SnpTxtCrossR.batchCrossRefComputing(objectLst, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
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
  
  protected SnpsParam[] duplicationComputeNewAlternativeKey(String alternativeKey, int index, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws SQLException, ScriptException, Exception
  {
    return null;
  }
  
  protected SnpsParam[] duplicationComputeNewPrimaryKey(int index, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws SQLException, Exception
  {
    return null;
  }
  
  protected void duplicationComputeObjectLst(List objectLst)
    throws Exception
  { int flag = branchFlag;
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
}
