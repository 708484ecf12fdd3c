package com.torrorix.dwg;

import com.torrorix.core.ExportException;
import com.torrorix.core.ImportCancelledException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.ForeignKeyUpdater;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpData;
import com.torrorix.dwg.dbobj.SnpEntId;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpId;
import com.torrorix.dwg.dbobj.SnpIndirectMref;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpMissingRef;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpEntId;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpId;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpIndirectMref;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMissingRef;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.framework.event.collection.FilteringIterator;
import com.torrorix.framework.collection.predicate.ClassPredicate;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javolution.util.FastMap;

import org.xml.sax.InputSource;

public abstract class DwgObject extends SnpsObject implements Persistable, Cloneable, Serializable
{
  public static final String MSG_OPERATION_FAILED = resobject
    .getString(decodeLiteral(""));
  public static final int STATE_INITIAL = 0;
  public static final int DEFAULT_LIMIT = 100;

  public static boolean importInProgress;

  private static String MSG_CANCEL_IMPORT;

  static Class cachedClassOne;

  public static int branchFlag;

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
      ClassPredicate lPredicate = new ClassPredicate(lFilterClass);
      FilteringIterator lTrts = new FilteringIterator(pObjects, lPredicate);
      while (lTrts.hasNext()) {
        SnpTrt lTrt = (SnpTrt)lTrts.next();
        if (!lTrt.initImport()) {
          pObjects.clear();
          throw new SecurityAccessException(decodeLiteral(""));
        }
      }

      DwgObjectImporter lImporter = new DwgObjectImporter(pConnectionRepository, pConnectionSecurity, pSecurityToken);
      if (pImportMode == 1 || pImportMode == 4 || pImportMode == 3 || pImportMode == 5) {
        // objects of lockable types must not be locked before being overwritten
        Iterator lObjects = pObjects.iterator();
        while (lObjects.hasNext()) {
          DwgObject lObject = (DwgObject)lObjects.next();
          if (!SnpLockedObject.LOCKABLE_CLASSES.contains(lObject.getClass())
              && !SnpLockedObject.LOCKABLE_DEPENDENT_CLASSES.contains(lObject.getClass())) {
            continue;
          }
          lObject.setRepositoryConnection(pConnectionRepository);
          lObject.setSecurityConnection(pConnectionSecurity);
          lObject.setSecurityToken(pSecurityToken);
          if (lObject.isObjectLocked() != null) {
            throw new SnpsSimpleMessageException(SnpResObject.getString(decodeLiteral("")));
          }
        }
      }

      DwgObject lResult;
      if (pImportMode == 1) {
        if (!isImportConfirmed(pObjects, loadLocRepAndObjects(pConnectionRepository, pConnectionSecurity, pSecurityToken))) {
          throw new ImportCancelledException(MSG_CANCEL_IMPORT);
        }
        lResult = lImporter.importObjects(pObjects, false, pIdMap, true, false, false, pImportFlag, false, pSummary);
      } else if (pImportMode == 4) {
        if (!isImportConfirmed(pObjects, loadLocRepAndObjects(pConnectionRepository, pConnectionSecurity, pSecurityToken))) {
          throw new ImportCancelledException(MSG_CANCEL_IMPORT);
        }
        lResult = lImporter.importObjects(pObjects, false, pIdMap, true, true, true, pImportFlag, pModeFlag, pSummary);
      } else if (pImportMode == 3) {
        if (!isImportConfirmed(pObjects, loadLocRepAndObjects(pConnectionRepository, pConnectionSecurity, pSecurityToken))) {
          throw new ImportCancelledException(MSG_CANCEL_IMPORT);
        }
        lResult = lImporter.importObjects(pObjects, false, pIdMap, false, true, false, pImportFlag, false, pSummary);
      } else if (pImportMode == 5) {
        if (!isImportConfirmed(pObjects, loadLocRepAndObjects(pConnectionRepository, pConnectionSecurity, pSecurityToken))) {
          throw new ImportCancelledException(MSG_CANCEL_IMPORT);
        }
        lResult = lImporter.importObjects(pObjects, false, pIdMap, true, true, false, pImportFlag, false, pSummary);
      } else {
        lResult = lImporter.importIntoObject(pObjects, pTarget, pImportFlag, pSummary, pIdMap);
      }
      System.gc();

      Iterator lImported = lImporter.getImportedObjects().iterator();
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

      if (pImportMode != 2 && lResult.getObjectLocation() == ""
          && getMissingRefInRepositoryNumber(pConnectionRepository) > 0) {
        ForeignKeyUpdater.resolveMissingRefs(pObjects, pConnectionRepository, pConnectionSecurity, pSecurityToken);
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
}
