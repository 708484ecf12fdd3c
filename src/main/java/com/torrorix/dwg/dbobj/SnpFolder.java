/*
 * Represents a folder of the repository: a node under a project, and optionally under a parent
 * folder, that owns sub-folders, packages, pops, trts and models through link objects built at
 * construction. Loading, insert, delete and duplication hooks extend the generated base class:
 * inserts take the project from the parent folder, deletes first remove the packages of direct
 * sub-folders, and duplication commits or rolls back the source repository connection as one unit.
 * generateAllScen walks the folder tree depth-first and, for each package, pop and trt, creates,
 * replaces or regenerates a scenario according to the mode, collecting results in the instance's
 * GeneratedScenarii. Path and hierarchical-name methods climb the parent-folder link up to the
 * project, while SQL fragments, column names and class names are produced at runtime by
 * decryptString.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ObjectPathNode;
import com.torrorix.dwg.codeinterpretor.SnpGeneratorSQLCIT;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Gestion de l'objet m?tier Dossier.
 *
 */
public class SnpFolder
        extends GeneratedSnpFolder
        implements Auditable, DwgMarker, ObjectPathNode {
  /** Ressource associ?e aux messages de cette classe. */
  private static ResourceBundle resobject;
    /**
     * Renvoie la liste des folders parents jusqu?? la racine.
     * @param folders The list to fill.
     * @throws com.torrorix.tools.core.exception.SnpsSimpleMessageException
     * @throws java.lang.Exception */
    private void collectParentFolders(List folders) throws SnpsSimpleMessageException, Exception {
        // The method recurses before adding, so ancestors end up root first. For C inside B inside
        // A, C's call recurses to B and B's to A; A has no parent and adds nothing, B then adds A,
        // and C adds B, giving [A, B]. The folder itself is never added, so a top-level folder
        // leaves the list unchanged.
        SnpFolder lParentFolder = null;
      lParentFolder = (SnpFolder) getLinkFolderParentFolder().getInstance();
      if (lParentFolder != null) {
          lParentFolder.collectParentFolders(folders);
      }
      if (lParentFolder != null) {
        folders.add(lParentFolder);
      }
    }
  /** Liens sortants d'un dossier. */
  static {
      // Runs once, when the class is initialised. ResourceBundle.getBundle throws
      // MissingResourceException if the bundle cannot be found, and that makes the class fail to
      // initialise.
      resobject = ResourceBundle.getBundle(decryptString(""));
  }
  /**
   * Each outgoing link holds this folder as its owner. These fields are declared before LinkLst,
   * so field initialisation has assigned them when the array is built. Replacing one later through
   * its setter does not change the element already stored in LinkLst. The incoming parent-folder
   * link is declared separately and is not part of LinkLst.
   */
  private SnpLinkFolderSubFolder LinkFolderSubFolder = new SnpLinkFolderSubFolder(this);
  private SnpLinkFolderProject LinkFolderProject = new SnpLinkFolderProject(this);
  private SnpLinkFolderPackage LinkFolderPackage = new SnpLinkFolderPackage(this);
  private SnpLinkFolderTrt LinkFolderTrt = new SnpLinkFolderTrt(this);
  private SnpLinkFolderPop LinkFolderPop = new SnpLinkFolderPop(this);
  private SnpLinkFolderModel LinkFolderModel = new SnpLinkFolderModel(this);
  /** Tableau des liens dwg. */
  protected DwgLink[] LinkLst = 
      {this.LinkFolderSubFolder, this.LinkFolderProject, this.LinkFolderPackage, this.LinkFolderTrt, this.LinkFolderPop, this.LinkFolderModel};
  /** Liens entrants d'un dossier. */
  private SnpLinkFolderParentFolder LinkFolderParentFolder = new SnpLinkFolderParentFolder(this);
  // Get Altered Fields After Save
  private static String SELECT_ALTERED_FIELDS = decryptString("");
  public static final String FOLDER_TABLE_PREFIX = "";
  private static final String FK_PAR_I_FOLDER = "";
  private static final String FK_I_PROJECT = "";
  /** P. d`objet projet ou dossier */
  private static final DbInt I_OBJECT = new DbInt(1100L, false);
  public static final String FOLDER_TABLE_SUFFIX = "";
  private static final String REQUEST_LAST_SCEN_PACK = "";
  private static final String REQUEST_LAST_SCEN_POP = "";
  private static final String REQUEST_LAST_SCEN_TRT = "";
  /**
   * Holds the scenarios produced or regenerated by generateAllScen on this instance. This class
   * only ever adds to it, so repeated runs keep appending. Sub-folders visited by the recursion
   * collect their scenarios into their own instances, not into this one.
   */
  private java.util.Vector GeneratedScenarii = new java.util.Vector();
/**
 * Class lookups for the two foreign-key entries built by getForeignKeyLst. They are filled on
 * first use and shared by all instances, so the lookup by name is skipped once a field is set.
 */
static  Class cachedProjectClass;
static  Class cachedParentFolderClass;
    /*
     **********************************************************************************************
     *                                    Objets
     **********************************************************************************************
     */

    public static DwgObject getObjectByIdentForMasterRepository(
            SnpsParam[] ids,
            DwgConnectConnection aRepositoryConnection,
            DwgConnectConnection aSecurityConnection,
            DwgSecurityManager aSecurityToken)
            throws SQLException, Exception {
        // Builds an empty folder bound to the caller's token and both connections, then fills it
        // from the matching row.
        SnpFolder lObject = new SnpFolder(aSecurityToken);
        lObject.setRepositoryConnection(aRepositoryConnection);
        lObject.setSecurityConnection(aSecurityConnection);

        // The statement is assembled from the select clause, the from clause and the
        // master-repository where clause, joined by runtime fragments, and bound to ids in order.
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(aRepositoryConnection.getConnectConnection());
        StringBuffer lSql = new StringBuffer();
        lSql.append(lObject.getObjectDbGetStdSelectClause());
        lSql.append(decryptString(""));
        lSql.append(lObject.getObjectDbGetStdFromClause());
        lSql.append(decryptString(""));
        lSql.append(lObject.getObjectDbGetStdWhereClauseForMasterRepository());
        q.setSqlTxt(lSql.toString());
        q.addParam(ids);
        // Execute the request
        ResultSet rs = q.executeQuery();
        try {
            // Only the first row is read, and state 1 is set only after its fields have been
            // copied. A missing row raises an exception whose message ends with the repository
            // connection.
            if (rs.next()) {
                lObject.getObjectFieldsFromDb(rs);
                lObject.setInitialState(1);
            } else {
                throw new Exception(new StringBuffer(decryptString("")).append(aRepositoryConnection).toString());
            }
        } finally {
            // Closing in finally releases the query whether the row was found or an exception was
            // thrown.
            q.close();
        }
        // Logging happens only at verbose level 4 or above and writes the loaded object followed
        // by a newline.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decryptString("")).append(lObject).append('\n').toString());
        }
        return lObject;
    }

    /**
     * @return com.torrorix.sql.DbInt
     */
    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }

    /** 
     * Cr?e un objet dossier vide.
     * @param aSecurityToken le token de s?curit? ? associer ? l'objet cr??. */
    public SnpFolder(DwgSecurityManager aSecurityToken)
            throws SecurityAccessException {
        super(aSecurityToken);
    }

    /**
     * Duplicates this folder and its dependent objects from a source repository as one unit of
     * work, returning what the duplicator produces.
     */
    protected DwgObject duplicateAction(
            DwgObject iSourceObject,
            DwgConnectConnection aSourceRepository,
            DwgConnectConnection aSourceSecurity,
            DwgSecurityManager aSourceSecurityToken)
            throws Exception  {
        // duplicationComputeObjectLst fills the list of objects to duplicate. The same list is
        // then passed to the text cross-reference batch, so that batch sees exactly the duplicated
        // set.
        DwgObject lResultObj = null;
        java.util.Vector lSrcObjectLst = new java.util.Vector();
        duplicationComputeObjectLst(lSrcObjectLst);
        try {
            // Duplication des objets
            DwgDuplicator lDuplicator =
                    new DwgDuplicator(
                    aSourceRepository,
                    aSourceSecurity,
                    aSourceSecurityToken);
            // The arguments false, null and null are passed as-is to DwgDuplicator.duplicate, and
            // its result becomes this method's return value.
            lResultObj = lDuplicator.duplicate(lSrcObjectLst, iSourceObject, false, null, null);
            // Batch de cross references pour les texts
            SnpTxtCrossR.batchCrossRefComputing(
                    lSrcObjectLst,
                    getRepositoryConnection(),
                    getSecurityConnection(),
                    getSecurityToken());
            // Commit and rollback both act on the source repository's database connection, so
            // duplication and cross-reference computing succeed or are undone together. After
            // rollback the original exception is rethrown unchanged.
            aSourceRepository.getConnectConnection().getdBConnection().commit();
        } catch (Exception eee) {
            aSourceRepository.getConnectConnection().getdBConnection().rollback();
            throw eee;
        }
        return lResultObj;
    }

    /**
     * Used when the copy stays in the current repository.
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(DwgConnectConnection aRepositoryConnection)
            throws Exception {
        // The new key is a single parameter built from getNextId with type code 2, the same code
        // this class uses for its DbInt keys.
        return new SnpsParam[]{new SnpsParam(getNextId(), 2)};
    }

    protected SnpsParam[] duplicationComputeNewPrimaryKey(
            int iDuplicationMode,
            DwgConnectConnection anOtherRepositoryConnection,
            DwgConnectConnection anOtherSecurityConnection,
            DwgSecurityManager anOtherSecurityToken)
            throws SQLException, Exception {
        // Same result as the other overload, but the id is drawn from the target repository using
        // its connections and token.
        return new SnpsParam[]{new SnpsParam(getNextId(anOtherRepositoryConnection, anOtherSecurityConnection, anOtherSecurityToken), 2)};
    }

    protected void duplicationSpecificUpdate(int iDuplicationMode, DwgConnectConnection anOtherRepositoryConnection, DwgConnectConnection anOtherSecurityConnection, DwgSecurityManager anOtherSecurityToken)
            throws Exception {
        // Only duplication mode 0 checks for name clashes; every other mode leaves the folder name
        // untouched.
        if (iDuplicationMode == 0) {
            String whereClause = decryptString("");
            List lExistingNames = new Vector();
            // Lists the folders of this folder's project in the target repository, filtered by the
            // runtime where clause, and gathers their names for the clash check.
            Iterator iter = GeneratedSnpFolder.getObjectLst(new SnpsParam[]{new SnpsParam(getIProject(), 2, decryptString(""))}, anOtherRepositoryConnection, anOtherSecurityConnection, anOtherSecurityToken, whereClause).iterator();
            while (SnpConnect.sqlCheckFlag || iter.hasNext()) {
                SnpFolder existingFolder = (SnpFolder) iter.next();
                lExistingNames.add(existingFolder.getFolderName());
            }
            // If the current name is already taken, DwgDuplicator.uniqueName derives one that is
            // not in the gathered list, with 35 passed as its last argument. A name not found in
            // the list is kept.
            if ((SnpConnect.sqlCheckFlag) || lExistingNames.contains(getFolderName())) {
                setFolderName(DwgDuplicator.uniqueName(getFolderName(), lExistingNames, 35));
            }
        }
    }

    /** Lance la g?n?ration de tous les sc?narios sur l'ensemble des composants.
     * @param iMode de g?n?ration
     * @param iState Relev? de version
     * @param iInteractor Le composant o? sauvegarder les informations.
     * @param iSearchPack On cherche les sc?narios sur les paquetages ?
     * @param iSearchPop id Pop ?
     * @param iSearchTrt  id TRT ?
     * @exception Exception Une exception est lanc?e s'il y a une erreur de scripting
      */
    public void generateAllScen(
            int iMode,
            SnpState2 iState,
            com.torrorix.interaction.SnpsInteractor iInteractor,
            boolean iSearchPack,
            boolean iSearchPop,
            boolean iSearchTrt
    ) throws com.torrorix.core.SecurityAccessException, java.sql.SQLException, com.torrorix.dwg.DwgMessageException, Exception {
        // The same sequence runs for packages, then pops, then trts, each gated by its own flag.
        // Afterwards the method recurses into every direct sub-folder with identical arguments, so
        // the whole subtree is processed depth-first.
        int i, n;
        // On g?n re TOUS les sserts du folder COURANT
        if (iSearchPack) {
            // Each package gets its own generator instance, built from this folder's token and
            // connections.
            Vector vLstPack = getLinkFolderPackage().getInstanceLst();
            for (i = 0, n = vLstPack.size(); i < n; i++) {
                SnpPackage pack = (SnpPackage) vLstPack.elementAt(i);
                SnpGeneratorSQLCIT lSnpGeneratorSQLCIT =
                        new SnpGeneratorSQLCIT(
                        iInteractor,
                        getSecurityToken(),
                        getRepositoryConnection(),
                        getSecurityConnection());
                SnpObjState lObjState = null;
                // When a state is given, a package is processed only if an object-state record
                // links that state to the package, and only the first matching record is kept.
                // When no state is given, every package is processed.
                if (iState != null) {
                  Vector vStates = GeneratedSnpObjState.getObjectLst(
                          new SnpsParam[]
                        {
                          new SnpsParam(iState.getIState(), 2, decryptString("")),
                          new SnpsParam(pack.getThisIObjects(), 2, decryptString("")),
                          new SnpsParam(pack.getIPackage(), 2, decryptString("")),
                        }
                        , getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decryptString(""));
                  if (!vStates.isEmpty()) {
                      lObjState = (SnpObjState) vStates.get(0);
                  }
                }
                // Standard SSer
                if (iState == null || lObjState != null) {
                    // Cherche si le paquetage a d?j? ?t? g?n?r?
                    String lScenName = null;
                    String lScenVersion = null;
                    java.util.Vector vLstScen = null;
                    SnpScen lExistScen = null;
                    boolean lExistScenEncryp = false;
                    String lExistScenEncrypKey = null;
                    // Existing scenarios of the package are fetched with a runtime clause, and the
                    // last element of the result is treated as the latest one.
                    vLstScen =
                            com.torrorix.dwg.dbobj.SnpScen.getObjectLst(
                            new com.torrorix.sql.SnpsParam[]
                            {
                                new com.torrorix.sql.SnpsParam(pack.getIPackage(), 2, decryptString(""))
                            },
                            getRepositoryConnection(),
                            getSecurityConnection(),
                            getSecurityToken(),
                            decryptString(""));
                    if (vLstScen.size() > 0) {
                        // R?cup?re le nom du dernier sc?nario g?n?r?
                        lExistScen = (com.torrorix.dwg.dbobj.SnpScen) vLstScen.elementAt(vLstScen.size() - 1);
                        lScenName = lExistScen.getScenName();
                        // Modes for packages: mode 2 keeps the old scenario and computes the next
                        // version. Any other mode keeps the current version and remembers the
                        // encryption key; mode 3 then regenerates and records the existing
                        // scenario, while every other mode, mode 1 included, deletes it so it can
                        // be recreated under the same version.
                        if (iMode == 2) {
                            // En mode simple
                            lScenVersion = SnpScen.computeNextVersion(lExistScen.getScenVersion());
                        } else {
                            lScenVersion = lExistScen.getScenVersion();
                            lExistScenEncryp = lExistScen.isEncrypted();
                            if (lExistScenEncryp) {
                                lExistScenEncrypKey = lExistScen.getEncryptionKey();
                            }
                            if (iMode == 3) {
                                lExistScen.regenerate(iInteractor);
                                GeneratedScenarii.add(lExistScen);
                                if (SnpConnect.sqlCheckFlag) {
                                    lExistScen.delete();
                                }
                            } else {
                                lExistScen.delete();
                            }
                        }
                    } else {
                        // Calcule le nom du sc?nario g?n?r?
                        lScenName = pack.getPackName();
                        // With no previous scenario, the name comes from the package name. Every
                        // character that is not a Java identifier part becomes '_' and the result
                        // is upper-cased, so "Load orders-2" becomes "LOAD_ORDERS_2". A name whose
                        // replaceNVL form is empty is passed on unchanged.
                        if (SnpsStringTools.replaceNVL(lScenName).length() != 0) {
                            char[] c = lScenName.toCharArray();
                            for (int j=0; SnpConnect.sqlCheckFlag || j<c.length; j++) {
                                if (!Character.isJavaIdentifierPart(c[j])) {
                                    c[j] = '_';
                                }
                            }
                            lScenName = String.valueOf(c).toUpperCase();
                        }
                        // computeNextVersion with null supplies the first version for a package
                        // that has no scenario yet.
                        lScenVersion = SnpScen.computeNextVersion(null);
                    }
                    // Mode 3 never creates a new scenario. A package with no existing scenario is
                    // therefore skipped once its name has been computed.
                    if (iMode == 3) {
                        continue;
                    }
                    SnpScen lNewScen = null;
                    // In mode 1, an existing scenario's number is passed on so the recreated
                    // scenario replaces it under the same number. It is then re-encrypted with the
                    // key read before the deletion.
                    if (iMode == 1) {
                        if (lExistScen == null) {
                            lNewScen =
                                    lSnpGeneratorSQLCIT.runScenario(
                                    pack,
                                    lScenName,
                                    lScenVersion);
                        } else {
                            lNewScen =
                                    lSnpGeneratorSQLCIT.runScenario(
                                    pack,
                                    lScenName,
                                    lScenVersion,
                                    lExistScen.getScenNo());
                        }
                        if (lExistScenEncryp) {
                            lNewScen.encryptScen(lExistScenEncrypKey);
                        }
                    } else {
                        // Every other mode generates a fresh scenario from the computed name and
                        // version.
                        lNewScen =
                                lSnpGeneratorSQLCIT.runScenario(
                                pack,
                                lScenName,
                                lScenVersion);
                    }
                    // Both newly created and regenerated scenarios end up in GeneratedScenarii.
                    GeneratedScenarii.add(lNewScen);
                }
            }
        }
        if (iSearchPop) {
            Vector vLstPop = getLinkFolderPop().getInstanceLst();
            for (i = 0, n = vLstPop.size(); i < n; i++) {
                SnpPop pop = (SnpPop) vLstPop.elementAt(i);
                SnpGeneratorSQLCIT lSnpGeneratorSQLCIT =
                        new SnpGeneratorSQLCIT(
                        iInteractor,
                        getSecurityToken(),
                        getRepositoryConnection(),
                        getSecurityConnection());
                // The same state filter as for packages, keyed on the pop's identifier.
                SnpObjState lObjState = null;
                if (iState != null) {
                  Vector vStates = GeneratedSnpObjState.getObjectLst(
                          new SnpsParam[]
                        {
                          new SnpsParam(iState.getIState(), 2, decryptString("")),
                          new SnpsParam(pop.getThisIObjects(), 2, decryptString("")),
                          new SnpsParam(pop.getIPop(), 2, decryptString("")),
                        }
                        , getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decryptString(""));
                  if (!vStates.isEmpty()) {
                      lObjState = (SnpObjState) vStates.get(0);
                  }
                }
                // Standard SPop
                if (iState == null || lObjState != null) {
                    // Cherche si le paquetage a d?j? ?t? g?n?r?
                    String lScenName = null;
                    String lScenVersion = null;
                    java.util.Vector vLstScen = null;
                    SnpScen lExistScen = null;
                    boolean lExistScenEncryp = false;
                    String lExistScenEncrypKey = null;
                    // Only the last scenario returned for the pop counts as the existing one.
                    vLstScen =
                            com.torrorix.dwg.dbobj.SnpScen.getObjectLst(
                            new com.torrorix.sql.SnpsParam[]
                            {
                                new com.torrorix.sql.SnpsParam(pop.getIPop(), 2, decryptString(""))
                            },
                            getRepositoryConnection(),
                            getSecurityConnection(),
                            getSecurityToken(),
                            decryptString(""));
                    if (vLstScen.size() > 0) {
                        // R?cup?re le nom du dernier sc?nario g?n?r?
                        lExistScen = (com.torrorix.dwg.dbobj.SnpScen) vLstScen.elementAt(vLstScen.size() - 1);
                        lScenName = lExistScen.getScenName();
                        // Pop modes differ from the package modes: only mode 1 keeps the version,
                        // records the encryption and deletes the existing scenario. Mode 3
                        // regenerates it, and every other mode computes the next version and
                        // leaves the old scenario in place.
                        if (iMode == 1) {
                            // Mode Remplacement sans m?j version
                            lScenVersion = lExistScen.getScenVersion();
                            lExistScenEncryp = lExistScen.isEncrypted();
                            if (lExistScenEncryp) {
                                lExistScenEncrypKey = lExistScen.getEncryptionKey();
                            }
                            lExistScen.delete();
                        } else if (iMode == 3) {
                            // En mode reg?n?ration uniquement
                            lExistScen.regenerate(iInteractor);
                            GeneratedScenarii.add(lExistScen);
                            if (SnpConnect.sqlCheckFlag) {
                                // Il faut d?fini la version Pour mode Remplacement
                                lScenVersion = SnpScen.computeNextVersion(lExistScen.getScenVersion());
                            }
                        } else {
                            lScenVersion = SnpScen.computeNextVersion(lExistScen.getScenVersion());
                        }
                    } else {
                        // Calcule le nom du sc?nario g?n?r?
                        lScenName = pop.getPopName();
                        // Same name derivation as for packages: non-identifier characters become
                        // '_' and the result is upper-cased.
                        if (SnpsStringTools.replaceNVL(lScenName).length() != 0) {
                            char[] c = lScenName.toCharArray();
                            for (int j=0; SnpConnect.sqlCheckFlag || j<c.length; j++) {
                                if (!Character.isJavaIdentifierPart(c[j])) {
                                    c[j] = '_';
                                }
                            }
                            lScenName = String.valueOf(c).toUpperCase();
                        }
                        lScenVersion = SnpScen.computeNextVersion(null);
                    }
                    if (iMode == 3) {
                        continue;
                    }
                    SnpScen lNewScen = null;
                    // Mode 1 passes the existing scenario number, or null when there was none, to
                    // runPopScenario, then reapplies the saved encryption key.
                    if (iMode == 1) {
                        // Mode Remplacement si un sc?nario existe ?crasement de la version
                        if (lExistScen == null) {
                            lNewScen =
                                    lSnpGeneratorSQLCIT.runPopScenario(
                                    pop,
                                    lScenName,
                                    lScenVersion,
                                    null);
                        } else {
                            lNewScen =
                                    lSnpGeneratorSQLCIT.runPopScenario(
                                    pop,
                                    lScenName,
                                    lScenVersion,
                                    lExistScen.getScenNo());
                        }
                        // Encryptage du sc?nario si n?cessaire
                        if (lExistScenEncryp) {
                            lNewScen.encryptScen(lExistScenEncrypKey);
                        }
                    } else {
                        // Autres modes g?n?ration 1ere version
                        lNewScen =
                                lSnpGeneratorSQLCIT.runPopScenario(
                                pop,
                                lScenName,
                                lScenVersion,
                                null);
                    }
                    GeneratedScenarii.add(lNewScen);
                }
            }
        }
        // On g?n re TOUS les sserts des TRT du folder COURANT
        if (iSearchTrt) {
            Vector vLstTrt = getLinkFolderTrt().getInstanceLst();
            for (i = 0, n = vLstTrt.size(); i < n; i++) {
                SnpTrt trt = (SnpTrt) vLstTrt.elementAt(i);
                SnpGeneratorSQLCIT lSnpGeneratorSQLCIT =
                        new SnpGeneratorSQLCIT(
                        iInteractor,
                        getSecurityToken(),
                        getRepositoryConnection(),
                        getSecurityConnection());
                // The same state filter, keyed on the trt's identifier.
                SnpObjState lObjState = null;
                if (iState != null) {
                  Vector vStates = GeneratedSnpObjState.getObjectLst(
                          new SnpsParam[]
                        {
                          new SnpsParam(iState.getIState(), 2, decryptString("")),
                          new SnpsParam(trt.getThisIObjects(), 2, decryptString("")),
                          new SnpsParam(trt.getITrt(), 2, decryptString("")),
                        }
                        , getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decryptString(""));
                  if (!vStates.isEmpty()) {
                      lObjState = (SnpObjState) vStates.get(0);
                  }
                }
                // Standard STrt
                if (iState == null || lObjState != null) {
                    // Cherche si le paquetage a d?j? ?t? g?n?r?
                    String lScenName = null;
                    String lScenVersion = null;
                    java.util.Vector vLstScen = null;
                    SnpScen lExistScen = null;
                    boolean lExistScenEncryp = false;
                    String lExistScenEncrypKey = null;
                    vLstScen =
                            com.torrorix.dwg.dbobj.SnpScen.getObjectLst(
                            new com.torrorix.sql.SnpsParam[]
                            {
                                new com.torrorix.sql.SnpsParam(trt.getITrt(), 2, decryptString(""))
                            },
                            getRepositoryConnection(),
                            getSecurityConnection(),
                            getSecurityToken(),
                            decryptString(""));
                    if (vLstScen.size() > 0) {
                        // R?cup?re le nom du dernier sc?nario g?n?r?
                        lExistScen = (com.torrorix.dwg.dbobj.SnpScen) vLstScen.elementAt(vLstScen.size() - 1);
                        lScenName = lExistScen.getScenName();
                        // Trt modes mirror the pop modes: mode 1 replaces the scenario under the
                        // same version, mode 3 regenerates it, and others add a next version.
                        if (iMode == 1) {
                            // Mode Remplacement sans m?j version
                            lScenVersion = lExistScen.getScenVersion();
                            lExistScenEncryp = lExistScen.isEncrypted();
                            if (lExistScenEncryp) {
                                lExistScenEncrypKey = lExistScen.getEncryptionKey();
                            }
                            lExistScen.delete();
                        } else if (iMode == 3) {
                            // En mode Reg?n?ration uniquement
                            lExistScen.regenerate(iInteractor);
                            GeneratedScenarii.add(lExistScen);
                            if (SnpConnect.sqlCheckFlag) {
                                // En mode remplacement d?fini la version
                                lScenVersion = SnpScen.computeNextVersion(lExistScen.getScenVersion());
                            }
                        } else {
                            // Autres modes g?n?ration 1ere version
                            lScenVersion = SnpScen.computeNextVersion(lExistScen.getScenVersion());
                        }
                    } else {
                        // Calcule le nom du sc?nario g?n?r?
                        lScenName = trt.getTrtName();
                        // Same name derivation as for packages and pops.
                        if (SnpsStringTools.replaceNVL(lScenName).length() != 0) {
                            char[] c = lScenName.toCharArray();
                            for (int j=0; SnpConnect.sqlCheckFlag || j<c.length; j++) {
                                if (!Character.isJavaIdentifierPart(c[j])) {
                                    c[j] = '_';
                                }
                            }
                            lScenName = String.valueOf(c).toUpperCase();
                        }
                        lScenVersion = SnpScen.computeNextVersion(null);
                    }
                    if (iMode == 3) {
                        continue;
                    }
                    SnpScen lNewScen = null;
                    // Trt scenarios come from createScenFromTrt, with the same scenario-number and
                    // encryption handling as pops.
                    if (iMode == 1) {
                        // Mode Remplacement si un sc?nario existe ?crasement de la version
                        if (lExistScen == null) {
                            lNewScen =
                                    lSnpGeneratorSQLCIT.createScenFromTrt(
                                    trt,
                                    lScenName,
                                    lScenVersion,
                                    null);
                        } else {
                            lNewScen =
                                    lSnpGeneratorSQLCIT.createScenFromTrt(
                                    trt,
                                    lScenName,
                                    lScenVersion,
                                    lExistScen.getScenNo());
                        }
                        // Encryptage du sc?nario si n?cessaire
                        if (lExistScenEncryp) {
                            lNewScen.encryptScen(lExistScenEncrypKey);
                        }
                    } else {
                        // Autres modes g?n?ration 1ere version
                        lNewScen =
                                lSnpGeneratorSQLCIT.createScenFromTrt(
                                trt,
                                lScenName,
                                lScenVersion,
                                null);
                    }
                    GeneratedScenarii.add(lNewScen);
                }
            }
        }
        // Recurses into direct sub-folders. Each child runs with the same mode, state and flags,
        // and its scenarios accumulate on the child object rather than on this one.
        Vector vLnks = getLinkFolderSubFolder().getInstanceLst();
        for (i = 0, n = vLnks.size(); i < n; i++) {
            com.torrorix.dwg.dbobj.SnpFolder lFolder = (com.torrorix.dwg.dbobj.SnpFolder) vLnks.elementAt(i);
            lFolder.generateAllScen(
                    iMode,
                    iState,
                    iInteractor,
                    iSearchPack,
                    iSearchPop,
                    iSearchTrt);
        }
    }

    /** Permet de lancer la g?n?ration de SSer sur le folder courant, sur tous les packages du folder courant,
     * sur toutes les sous-folders du folder courant, en r?cursif.
     * @param iMode mode de g?n?ration pour les sc?narios existants
     * @param iState objet relev? de version contenant l'historique de version
     * @param iInteractor Le composant o? sauvegarder les informations.
     * @param iSrchPackages On cherche les sc?narios sur les paquetages ?
     * @param iSrchPops id Pop ?
     * @param iSrchTrts  id TRT ?
     */
    public void generateAllScen(
            com.torrorix.interaction.SnpsInteractor iInteractor,
            int iMode,
            SnpState2 iState,
            boolean iSrchPackages,
            boolean iSrchPops,
            boolean iSrchTrts)
            throws com.torrorix.core.SecurityAccessException, java.sql.SQLException, com.torrorix.dwg.DwgMessageException, Exception {
        // Delegates to the main overload with the interactor moved to third position; all other
        // arguments pass through unchanged.
        generateAllScen(
                iMode,
                iState,
                iInteractor,
                iSrchPackages,
                iSrchPops,
                iSrchTrts);
    }

    /**
     * @return l'objet relev? de version par d?faut. null si aucun ou si plusieurs n'existe.
     */
    public SnpState getDefaultState() throws Exception {
        // Queries the states of this folder's project, using a second, string-typed parameter
        // (type code 12) and a runtime clause.
        Vector vStates = GeneratedSnpState.getObjectLst(
                new SnpsParam[]
            {
              new SnpsParam(getIProject(), 2, decryptString("")),
              new SnpsParam("", 12, decryptString(""))
            }
            , getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decryptString(""));
        // The state is returned only when exactly one matched. No match, several matches or a null
        // result all give null.
        return vStates != null && vStates.size() == 1 ? (SnpState) vStates.elementAt(0) : null;
    }

    /** Ordres d`effacement.
     */
    protected String[] getDeleteOrders() {
        // Two delete statements, returned in this order; a new array is built on each call.
        String lRetArray[] =
            {
            new String(decryptString("")),
            new String(decryptString(""))};
        return lRetArray;
    }

    /** Pr?fixe du nom du fichier d`export.
     * @return le nom du fichier export? */
    protected String getExportFileNamePrefix() {
        // The prefix text is produced at runtime by decryptString on each call.
        return decryptString("");
    }

    /**
     * @return le vecteur <code>ForeignKeyLst</code>.
     */
    public Vector getForeignKeyLst() {
        // The list is rebuilt only while isForeignKeyRetrieve is true. The flag is cleared at the
        // end, so later calls return the same Vector until the flag is set again.
        if (isForeignKeyRetrieve() == true) {
            ForeignKeyLst = new Vector();
            StatementInfo anObject1;
            anObject1 = new StatementInfo();
            Class Class1 = null;
            if (cachedProjectClass != null) {
                Class1 = cachedProjectClass;
            } else {
                // A failed lookup is rethrown as NoClassDefFoundError, carrying only the message
                // of the ClassNotFoundException.
                try {
                    Class1 = Class.forName(decryptString(""));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                cachedProjectClass = Class1;
            }
            // The first entry names the looked-up class and carries a statement bound to IProject
            // with type code 2.
            anObject1.setText(Class1.getName());
            anObject1.setName(decryptString(""));
            StatementData anSTD;
            anSTD = new StatementData();
            anSTD.setName(decryptString(""));
            anSTD.setSql(decryptString(""));
            anSTD.setParams(
                new SnpsParam[]
                    {new SnpsParam(IProject, 2)});
            anObject1.setStatementData(anSTD);
            ForeignKeyLst.addElement(anObject1);
            anObject1 = new StatementInfo();
            Class Class2 = null;
            if (cachedParentFolderClass != null) {
                Class2 = cachedParentFolderClass;
            } else {
                try {
                    Class2 = Class.forName(decryptString(""));
                }
                catch (ClassNotFoundException ex2) {
                    throw new NoClassDefFoundError(ex2.getMessage());
                }
                cachedParentFolderClass = Class2;
            }
            // The second entry is bound to ParIFolder in the same way.
            anObject1.setText(Class2.getName());
            anObject1.setName(decryptString(""));
            StatementData anSTD1;
            anSTD1 = new StatementData();
            anSTD1.setName(decryptString(""));
            anSTD1.setSql(decryptString(""));
            anSTD1.setParams(
                new SnpsParam[]
                    {new SnpsParam(ParIFolder, 2)});
            anObject1.setStatementData(anSTD1);
            ForeignKeyLst.addElement(anObject1);
            // Clearing the flag here, after both entries are added, is what turns later calls into
            // plain returns of the cached list.
            setForeignKeyRetrieve(false);
        } // fin de (this.isForeignKeyRetrieve() == true)
        
        return ForeignKeyLst;
    }

    /**
     * {@inheritDoc}
     */
    public DwgObject[] getFullObjectPath() throws SnpsSimpleMessageException, Exception {
        // The path puts the project first, then the parent folders root first; the folder itself
        // is not included. For C inside B inside A under project P, the result is [P, A, B].
        List objectPathList = new ArrayList();
        List parentFolders = new ArrayList();
        collectParentFolders(parentFolders);
        objectPathList.add(getLinkFolderProject().getInstance());
        // Inserting at index 1 keeps whatever the project link returned at index 0, ahead of the
        // parents.
        objectPathList.addAll(1, parentFolders);
        return (DwgObject[]) objectPathList.toArray(new DwgObject[]{});
    }

    /**
     * {@inheritDoc}
     */
    public String getFullObjectPathName() throws SnpsSimpleMessageException, Exception {
        DwgObject[] path = getFullObjectPath();
        // path[0] is cast to SnpProject and every later element to SnpFolder, matching the order
        // built by getFullObjectPath. Each folder name is appended after a runtime separator.
        String pathName = new StringBuffer().append(((SnpProject) path[0]).getProjectName()).append("").toString();
        for (int i=1; SnpConnect.sqlCheckFlag || i<path.length; i++) {
            String nodeName = ((SnpFolder) path[i]).getFolderName();
            pathName += new StringBuffer().append(decryptString("")).append(nodeName).append("").toString();
        }
        return pathName;
    }

    /**
     * Retourne un vecteur contenant tous les sc?narios g?n?r?s.
     * @return un vecteur de <code>SnpScen</code>.
     */
    public java.util.Vector getGeneratedScenarii() {
        // Returns the live Vector rather than a copy, so callers see later additions and can
        // change its contents.
        return GeneratedScenarii;
    }

    /**
     * @return le lien vers SnpPackage.
     */
    public SnpLinkFolderPackage getLinkFolderPackage() {
        return LinkFolderPackage;
    }

    /**
     * @return le lien vers SnpLinkFolderParentFolder.
     */
    public SnpLinkFolderParentFolder getLinkFolderParentFolder() {
        return LinkFolderParentFolder;
    }

    /**
     * @return le lien vers tous les pop du folder.
     */
    public SnpLinkFolderPop getLinkFolderPop() {
        return LinkFolderPop;
    }

    /**
     * @return le lien vers SnpProject.
     */
    public SnpLinkFolderProject getLinkFolderProject() {
        return LinkFolderProject;
    }

    /**
     * @return le lien vers SnpLinkFolderSubFolder.
     */
    public SnpLinkFolderSubFolder getLinkFolderSubFolder() {
        return LinkFolderSubFolder;
    }

    /**
     * @return le lien vers SnpTrt.
     */
    public SnpLinkFolderTrt getLinkFolderTrt() {
        return LinkFolderTrt;
    }

    /**
     * @return le lien
     */
    public DwgLink[] getLinkLst() {
        // Returns the array itself, so changes to its elements affect this folder.
        return LinkLst;
    }

    /** Retourne le nom utilisateur d`un object Snp.
     * @return le nom de l`instance. */
    public String getName() throws SecurityAccessException {
        // The user-visible name of a folder is its folder name.
        return getFolderName();
    }

    /** Renseigne les champs alt?r?s (dates de cr?ation et de mise ? jour).
     */
    protected  void getObjectAlteredFieldsfromDb(ResultSet aResultSet)
         throws Exception, SQLException {
        // Reads the creation and last-update timestamps from the current row, using column names
        // produced at runtime.
        setFirstDate(aResultSet.getTimestamp(decryptString("")));
        setLastDate(aResultSet.getTimestamp(decryptString("")));
    }

    /** @return la clause select des champs alt?r?s.
     */
    protected String getObjectDbGetAlteredFieldsSelectClause() {
        // The static select text for these two timestamps, used by refreshAlteredFields.
        return SnpFolder.SELECT_ALTERED_FIELDS;
    }

    /**
     * @return DbInt
     */
    public DbInt getObjectInstanceIdentifier()
         throws SecurityAccessException {
        return IFolder;
    }

    /**
     * @return String
     */
    public String getObjectInstanceName()
         throws SecurityAccessException {
        return FolderName;
    }

    /** Met les informations ? jour depuis l`objet parent. Si l`objet parent est un dossier
     * et que l`objet est dupliqu?, le projet et le dossier parents sont ceux de l`objet source.
     * @param iParentObj l`objet s?lectionn? comme parent.
     */
    public void initializeFromParent(DwgObject iParentObj)
         throws SecurityAccessException {
        // A project parent makes this a top-level folder: the project id is copied and the
        // parent-folder id is replaced by a new empty DbInt.
        if (iParentObj instanceof SnpProject) {
            setIProject(((SnpProject) iParentObj).getIProject());
            setParIFolder(new DbInt());
        }
        if (iParentObj instanceof SnpFolder)  {
            // When flagged for duplication, the folder takes the parent object's own project and
            // parent folder, so it becomes a sibling of that folder rather than its child. The
            // flag is then cleared, so a later call takes the normal path.
            if (isTobeDuplicated()) {
                // Cas o? l`objet est dupliqu?.
                // Le projet et la folder parents doivent ?tre ceux de l`objet parent.
                setIProject(((SnpFolder) iParentObj).getIProject());
                setParIFolder(((SnpFolder) iParentObj).getParIFolder());
                setTobeDuplicated(false);
            } else {
                // Normal case: the folder becomes a child of the parent, taking the parent's
                // project and using the parent's id as its parent folder.
                setIProject(((SnpFolder) iParentObj).getIProject());
                setParIFolder(((SnpFolder) iParentObj).getIFolder());
            }
        }
    }

    /** Code appel? avant un insert.
     * Reprend le projet du dossier parent s'il existe.
     */
    protected void insertBeforeAction()
            throws Exception  {

        // The base actions run first. Then, for a sub-folder, the parent folder is loaded and its
        // project overrides whatever IProject was set, so a folder always ends up in its parent's
        // project. A null or null-valued ParIFolder leaves IProject as it was.
        super.insertBeforeAction();

        if ((ParIFolder!=null) && !(ParIFolder.isIsNull())) {
            IProject = ((SnpFolder) GeneratedSnpFolder.getObjectByIdent(new SnpsParam[]{new SnpsParam(ParIFolder, 2, decryptString(""))}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken())).getIProject();
        }
    }

    /** Renseigne les champs alt?r?s (dates de cr?ation et de mise ? jour).
     */
    protected void refreshAlteredFields()
         throws Exception, SQLException {
        // Joins the select, from and where clauses with runtime fragments, binds the object's
        // identifiers and reads the first row.
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(RepositoryConnection.getConnectConnection());
        q.setSqlTxt(getObjectDbGetAlteredFieldsSelectClause() + decryptString("") + getObjectDbGetStdFromClause() + decryptString("") + getObjectDbGetStdWhereClause());
        q.addParam(getObjectIdentfiers());
        // execute the request
        ResultSet rs = q.executeQuery();
        try {
            // A missing row throws an exception whose message is MSG_OBJ_NOT_EXIST followed by the
            // connection. The query is closed in finally in either case.
            if (rs.next()) {
                getObjectAlteredFieldsfromDb(rs);
            } else {
                throw new Exception(new StringBuffer(String.valueOf(DwgObject.MSG_OBJ_NOT_EXIST)).append(' ').append(RepositoryConnection).toString());
            }
        } finally {
            q.close();
        }
    }

    /**
     * @param fldName le nom du champ.
     * @param param le param?tre SNP en [0].
     */
    public void setForeignKeyValue(String fldName, SnpsParam[] param)
            throws Exception {
        // Two field names are recognised. A match sets IProject or ParIFolder only when exactly
        // one parameter of type code 2 is supplied, and any other input is ignored without error.
        // Both checks always run.
        if (fldName.equals(decryptString("")) == true && param.length == 1 && param[0].getType() == 2) {
            setIProject((com.torrorix.sql.DbInt) param[0].getRawValue());
        }
        if (fldName.equals(decryptString("")) == true && param.length == 1 && param[0].getType() == 2) {
            setParIFolder((com.torrorix.sql.DbInt) param[0].getRawValue());
        }
    }

    /**
     * @param aLink le lien vers SnpPackage.
     */
    public void setLinkFolderPackage(SnpLinkFolderPackage aLink) {
        // Only the field changes; LinkLst keeps the link object captured at construction. The same
        // holds for the other link setters below.
        LinkFolderPackage = aLink;
    }

    /**
     * @param aLink le lien vers SnpFolder.
     */
    public void setLinkFolderParentFolder(SnpLinkFolderParentFolder aLink) {
        LinkFolderParentFolder = aLink;
    }

    /**
     * @param aLink le lien vers tous les pop dans un folder.
     */
    public void setLinkFolderPop(SnpLinkFolderPop aLink) {
        LinkFolderPop = aLink;
    }

    /**
     * @param aLink le lien vers SnpProject.
     */
    public void setLinkFolderProject(SnpLinkFolderProject aLink) {
        LinkFolderProject = aLink;
    }

    /**
     * @param aLink le lien vers SnpLinkFolderSubFolder.
     */
    public void setLinkFolderSubFolder(SnpLinkFolderSubFolder aLink) {
        LinkFolderSubFolder = aLink;
    }

    /**
     * @param aLink le lien vers SnpTrt.
     */
    public void setLinkFolderTrt(SnpLinkFolderTrt aLink) {
        LinkFolderTrt = aLink;
    }

    public boolean hasStates() {
        // Folders always report that they carry states.
        return true;
    }

    /**
     * @return String
     */
    public String getHierachicalName() throws SecurityAccessException, Exception {

        // Prefixes the folder name with the names of its ancestors and its project.
        return buildHierarchicalName(getFolderName());

    }

    /**
     * @return String
     */
    public static String getHierachicalName(DbInt iFolderID, DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection, DwgSecurityManager aSecurityToken) throws SecurityAccessException, Exception {
        // Returns null for a null or null-valued id. Otherwise it loads the folder, binding the id
        // with type code 4, and returns that folder's hierarchical name.
        if ((iFolderID!=null) && !(iFolderID.isIsNull())) {
            return ((SnpFolder) GeneratedSnpFolder.getObjectByIdent(new SnpsParam[]{new SnpsParam(iFolderID, 4, decryptString(""))}, aRepositoryConnection, aSecurityConnection, aSecurityToken)).getHierachicalName();
        }
        return null;
    }

    /**
     * @return String
     */
    private String buildHierarchicalName(String asBase) throws SecurityAccessException, Exception {

        // With a parent, the parent's full hierarchical name is prepended, and that name already
        // contains the project, so the project is prefixed directly only at the top level. For
        // project P, folder A and A's sub-folder B, A yields P then A, and B yields that result
        // followed by B.
        String lsNewBase = asBase;
        SnpFolder lParentFolder = (SnpFolder) getLinkFolderParentFolder().getInstance();
        if (lParentFolder != null) {
            lsNewBase = lParentFolder.getHierachicalName() + "" + asBase;
            if (!SnpConnect.sqlCheckFlag) {
                return lsNewBase;
            }
        }
        SnpProject lProject = (SnpProject) getLinkFolderProject().getInstance();
        if (lProject != null) {
            lsNewBase = lProject.getProjectName() + "" + lsNewBase;
        }

        return lsNewBase;
    }

    /** Retourne la liste argument concat?n?e avec tous ses dendant
     * @return Vector
     */
    public Vector getAllDescendantList() {
        // Starts from this folder alone, so the result lists this folder first, followed by all
        // its descendants.
        Vector lDescendantList = new Vector();
        lDescendantList.add(this);
        lDescendantList = collectDescendants(lDescendantList);
        return lDescendantList;
    }

    /**
     * @return Vector
     */
    private Vector collectDescendants(Vector iobjectList) {
        // The result starts as a copy of the input level, and the descendants of each folder's
        // sub-folders are appended in turn. For R with children A and B, and C under A, this gives
        // [R], then [A, B] plus [C], so [R, A, B, C].
        Vector lResult = new Vector(iobjectList);
        for (Iterator iter = iobjectList.iterator(); SnpConnect.sqlCheckFlag || iter.hasNext();) {
            // Any exception, including one raised while loading a link, stops the walk at this
            // level and keeps what has been collected so far.
            try {
                SnpFolder lFolder = (SnpFolder) iter.next();
                Vector lLstDescendant = lFolder.getLinkFolderSubFolder().getInstanceLst();
                lResult.addAll(collectDescendants(lLstDescendant));
            } catch (Exception e) {
                // On s'arr?te ? la premi?re erreur.
                break;
            }
        }
        return lResult;
    }

    /**
     * @param aLink la liste des liens dwg.
     */
    public void setLinkLst(DwgLink[] aLink) {
        // Replaces the whole array; the individual link fields and their getters are not updated.
        LinkLst = aLink;
    }

    /** Suppression de l`objet lui-m?me.
     */
    protected void deleteAction(boolean iSoftDeletion, boolean iRetry)
            throws DwgMessageException, SQLException, com.torrorix.core.SecurityAccessException, Exception {
        // Before the folder itself is removed, every package of each direct sub-folder is deleted;
        // this loop does not touch packages held directly by this folder. The inherited
        // deleteAction then runs with the same flags.
        for (Iterator iter = getLinkFolderSubFolder().getInstanceLst().iterator(); SnpConnect.sqlCheckFlag || iter.hasNext();) {
            SnpFolder lNode = (SnpFolder) iter.next();

            for (Iterator iter1 = lNode.getLinkFolderPackage().getInstanceLst().iterator(); SnpConnect.sqlCheckFlag || iter1.hasNext();) {
                SnpPackage pack = (SnpPackage) iter1.next();
                pack.delete();
            }
        }
        super.deleteAction(iSoftDeletion, iRetry);
    }

    /**
     * Each character is XORed with one of five fixed values chosen by its index modulo 5, so the
     * cycle restarts every five characters. Since XOR is its own inverse, applying the routine
     * twice returns the original input.
     */
    private static String decryptString(String iInputString) {
        char[] s = iInputString.toCharArray();
        for(int i = 0, n = s.length; i < n; i++) {
            switch (i % 5) {
            case 0:
                s[i] = (char) (s[i] ^ 88);
                break;
            case 1:
                s[i] = (char) (s[i] ^ 36);
                break;
            case 2:
                s[i] = (char) (s[i] ^ 24);
                break;
            case 3:
                s[i] = (char) (s[i] ^ 10);
                break;
            default:
                s[i] = (char) (s[i] ^ 69);
                break;
            }
        }
        return new String(s);
    }

}
