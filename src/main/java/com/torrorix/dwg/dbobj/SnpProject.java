/*
 * Maps one project of the repository to a Java object, adding project-specific rules to its
 * generated base class: lookup by code, the three duplication hooks, insert, update, delete and
 * scenario generation. Seven link objects, each built against this instance and grouped in
 * LinkLst, reach the project's folders, sequences, variables, states and other children, and both
 * generateAllScen and deleteAction walk them. generateAllScen hands work to each folder, then can
 * build one scenario per project variable, gathering the results in GeneratedScenarii. Most loops
 * and early returns read the static SnpConnect.sqlCheckFlag once per call into a local
 * conditionPredicate.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Versionable;
import com.torrorix.dwg.codeinterpretor.SnpGeneratorSQLCIT;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <B>Description : </B><BR>
 * Classe persistante : SnpProject<br>
 *      Cette classe contient des références Java vers les autres classes persistantes liées<br>
 *      à l´objet SnpProject.<br>
 *      Les pointeurs sont regroupés dans LinkLst<br>
 *      Des lignes pour des effets de bords peuvent être ajoutées directement dans l´ordre de suppression<br>
 *      dans la méthode getDeleteOrders.<br>
 */
public class SnpProject
    extends GeneratedSnpProject
    implements Auditable, Versionable, DwgMarker
{

    /**
     * Shared by all instances; its strings supply the ScriptException messages thrown by
     * duplicationComputeNewAlternativeKey and setAlternativeKeyValue, and the bundle name is
     * passed through decodeString when the class loads.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle(SnpProject.decodeString(""));
    /**
     * Folder link; generateAllScen and deleteAction both iterate its instance list.
     */
    private SnpLinkProjectFolder LinkProjectFolder = new SnpLinkProjectFolder(this);
    private SnpLinkProjectSequence LinkProjectSequence = new SnpLinkProjectSequence(this);
    /**
     * Variable link; the source of the per-variable scenarios in generateAllScen and of the
     * cross-reference cleanup in deleteAction.
     */
    private SnpLinkProjectVar LinkProjectVar = new SnpLinkProjectVar(this);
    private SnpLinkProjectState LinkProjectState = new SnpLinkProjectState(this);
    private SnpLinkProjectTrt LinkProjectTrt = new SnpLinkProjectTrt(this);
    private SnpLinkProjectUFunc LinkProjectUFunc = new SnpLinkProjectUFunc(this);
    private SnpLinkProjectGrpState LinkProjectGrpState = new SnpLinkProjectGrpState(this);
    /**
     * Filled once from the link objects made by the field initializers above, in this order; the
     * setLink... methods replace only the single fields, so after a setter the array still holds
     * the earlier link object.
     */
    protected DwgLink[] LinkLst = {LinkProjectFolder, LinkProjectSequence, LinkProjectTrt, LinkProjectVar,
            LinkProjectUFunc, LinkProjectState, LinkProjectGrpState};
    private static final String REQUEST_LAST_SCEN_VAR = "";
    public static final String PROJECT_SQL_TEXT = "";
    public static final String PROJECT_SQL_CLAUSE = "";
    /**
     * One static value shared by every instance and returned as-is by getSnpObjectIObject.
     */
    private static final DbInt I_OBJECT = new DbInt(1000L, false);
    public static final String PROJECT_SQL_ORDER = "";
    /**
     * Per-instance list filled by generateAllScen; getGeneratedScenarii hands out this same Vector
     * object, and generateAllScen may swap it for a folder's own vector.
     */
    private Vector GeneratedScenarii = new Vector();

    /** Methode getProjectByCode
     * @param projectCode
     * @param paramRepositoryConnection
     * @param paramSecurityConnection
     * @param paramSecurityManager
     * @return l´unique instance de SnpProject portant ce code
     * @throws SnpsInexistantObjectException si aucun ou plusieurs projets portent ce code
     * @throws SecurityAccessException
     */
    public static SnpProject getProjectByCode(String projectCode,DwgConnectConnection paramRepositoryConnection, DwgConnectConnection paramSecurityConnection, DwgSecurityManager paramSecurityManager)
            throws SnpsInexistantObjectException, SQLException, SecurityAccessException, SnpsQueryException, Exception {
        SnpProject currentProjectCode = null;
        // Filters projects on the given code, passed as a VARCHAR parameter (type 12 in
        // java.sql.Types).
        List vGSnpProject = GeneratedSnpProject.getObjectLst(new SnpsParam[]{new SnpsParam(projectCode, 12, decodeString(""))}, paramRepositoryConnection, paramSecurityConnection, paramSecurityManager, decodeString(""));
        // Exactly one match is accepted; no match and several matches both end in the same
        // SnpsInexistantObjectException, so a caller cannot tell the two cases apart by exception
        // type.
        if (vGSnpProject.size() == 1) {
            currentProjectCode = (SnpProject) vGSnpProject.get(0);
        } else {
            throw new SnpsInexistantObjectException(decodeString(""));
        }
        return currentProjectCode;
    }

    /** Methode getSnpObjectIObject
     * @return Iobjet correspondant à ce type d´objet
     */
    public static DbInt getSnpObjectIObject() {
        // Returns the static field itself, so every caller gets the same DbInt instance.
        return I_OBJECT;
    }

    /** Methode main
     * @param args
     */
    public static void main(String[] args) {
    }

    /** Constructeur de la classe SnpProject
     * @param paramSecurityManager
     * @exception SecurityAccessException L´accès à l´objet ou l´opération n´est pas autorisé par le security token.
     */
    public SnpProject(DwgSecurityManager paramSecurityManager) throws SecurityAccessException {
        // The base constructor runs first so the security manager is in place before the
        // versioning flag is set.
        super(paramSecurityManager);
        // Marks projects as high-level objects for versioning, together with
        // isSolutionHighLevelObject returning true.
        setVersionHighLevelObject(true);
    }

    /** Methode computeNewAlternativeKey
     * @param identificationKeyType
     * @param operationType
     * @param paramRepositoryConnection
     * @param paramSecurityConnection
     * @param paramSecurityManager
     * @return un tableau contenant les differentes valeurs de la clé alternative
     * @throws SQLException
     * @throws ScriptException
     * @throws Exception
     */
    protected SnpsParam[] duplicationComputeNewAlternativeKey(String identificationKeyType, int operationType, DwgConnectConnection paramRepositoryConnection, DwgConnectConnection paramSecurityConnection, DwgSecurityManager paramSecurityManager)
            throws SQLException, ScriptException, Exception {
        // The flag is read once here; the loop below branches on this local copy.
        boolean conditionPredicate = SnpConnect.sqlCheckFlag;
        // Only one alternative-key type is handled; any other type reaches the ScriptException at
        // the end of the method.
        if (identificationKeyType.equals(decodeString(""))) {
            // Operation 0 is duplication; any other operation type on this key falls through to
            // return null, so the caller gets no new key.
            if (operationType == 0) {
                //duplicate : on prend le nouveau code disponible et unique
                AbstractList lIter = GeneratedSnpProject.getObjectLst(null, paramRepositoryConnection, paramSecurityConnection, paramSecurityManager, decodeString(""));
                // Gathers the code of every existing project, so that the new code can avoid all
                // of them.
                List vRefCode = new Vector();
                Iterator iter = lIter.iterator();
                // Hand-built loop: iBranch true means "check for a next element", false means
                // "take it". With the flag false the loop starts in the check state and works like
                // a plain for-each that stops when the iterator runs out.
                boolean iBranch = !conditionPredicate;
                while (true) {
                    Object current;
                    if (iBranch) {
                        if (iter.hasNext()) {
                            iBranch = false;
                            continue;
                        }
                        // Nouveau code unique
                        current = DwgDuplicator.uniqueName(getProjectCode(), vRefCode, 35);
                        // With the flag false this is the only exit: a single VARCHAR parameter
                        // carrying a code that DwgDuplicator.uniqueName derived from the current
                        // code and the collected list.
                        if (!conditionPredicate) {
                            return new SnpsParam[]{new SnpsParam(current, 12)};
                        }
                    } else {
                        current = iter.next();
                    }
                    // Each element is cast to SnpProject, so getObjectLst must return project
                    // instances here.
                    vRefCode.add(((SnpProject) current).getProjectCode());
                    iBranch = true;
                }
            }
            //pas encore géré
            return null;
        }
        // Reached for any key type other than the one tested above.
        throw (new ScriptException(resobject.getString(decodeString(""))));
    }

    /** Methode computeNewPrimaryKey
     * @param operationType
     * @param paramRepositoryConnection
     * @param paramSecurityConnection
     * @param paramSecurityManager
     * @return un tableau contenant la nouvelle valeur de la clé primaire
     * @throws SQLException
     * @throws Exception
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(int operationType, DwgConnectConnection paramRepositoryConnection, DwgConnectConnection paramSecurityConnection, DwgSecurityManager paramSecurityManager)
            throws SQLException, Exception {
        // création d´une nouvelle clé primaire et la renvoie
        return new SnpsParam[]{new SnpsParam(this.getNextId(paramRepositoryConnection, paramSecurityConnection, paramSecurityManager), 2)};
    }

    /** Methode duplicationSpecificUpdate (comme finalize de l´objet à dupliquer)
     * @param operationType
     * @param paramRepositoryConnection
     * @param paramSecurityConnection
     * @param paramSecurityManager
     * @throws Exception
     */
    protected void duplicationSpecificUpdate(int operationType, DwgConnectConnection paramRepositoryConnection, DwgConnectConnection paramSecurityConnection, DwgSecurityManager paramSecurityManager)
            throws Exception {
        // Read once, like the other hooks; it drives the hand-built loop below.
        boolean conditionPredicate = SnpConnect.sqlCheckFlag;
        // Only duplication (operation 0) can rename the copy; other operation types leave the
        // object unchanged.
        if (operationType == 0) {
            //duplicate : on défini le nom unique
            AbstractList lIter =
                    GeneratedSnpProject.getObjectLst(null, paramRepositoryConnection, paramSecurityConnection, this.getSecurityToken(), decodeString(""));
            // Collects the name of every existing project, fetched with this object's own security
            // token rather than paramSecurityManager.
            List vRefName = new Vector();
            Iterator iter = lIter.iterator();
            boolean iBranch = !conditionPredicate;
            while (true) {
                Object current;
                if (iBranch) {
                    if (iter.hasNext()) {
                        iBranch = false;
                        continue;
                    }
                    if (!conditionPredicate) {
                        // The name changes only on a collision; a name no other project uses is
                        // kept exactly as it is.
                        if (vRefName.contains(this.getProjectName())) //Comparaison project_name
                        {
                            // Gives uniqueName the full list of names, so the result differs from
                            // every project name read above.
                            this.setProjectName(DwgDuplicator.uniqueName(this.getProjectName(), vRefName, 35));
                        }
                        return;
                    }
                    current = vRefName;
                } else {
                    current = iter.next();
                }
                // Each element is cast to SnpProject before its name is read.
                vRefName.add(((SnpProject) current).getProjectName());
                iBranch = true;
            }
        }
    }

    /** Methode generateAllScen
     * @param interactorAma
     * @param scenGenMode
     * @param objState
     * @param ATxtTech
     * @param ATxtMaxVarWidth
     * @param ATxtScenTempLoc
     * @param ATxtScenClearTempLoc
     * @throws    SQLException
     * @throws    SecurityAccessException
     * @throws    DwgMessageException
     * @throws    Exception
     */
    public void generateAllScen(SnpsInteractor interactorAma, int scenGenMode, SnpState2 objState,
                                boolean ATxtTech, boolean ATxtMaxVarWidth, boolean ATxtScenTempLoc,
                                boolean ATxtScenClearTempLoc)

            throws SecurityAccessException, SQLException, DwgMessageException, Exception {
        // One flag snapshot drives both the folder loop and the nested variable loop.
        boolean conditionPredicate = SnpConnect.sqlCheckFlag;
        // Folders come from the in-memory link, not from a new query.
        Vector vFold = this.getLinkProjectFolder().getInstanceLst();
        int i = 0;
        int size = vFold.size();
        boolean iBranch = !conditionPredicate;
        while (true) {
            if (iBranch) {
                // All folders are done; variable scenarios follow only when ATxtScenClearTempLoc
                // is true, and otherwise the method returns at the final return.
                if (i >= size) {
                    if (ATxtScenClearTempLoc) //on ajoute aussi les scénarios des variables du projet
                    {
                        // Each project variable may get its own scenario, made directly here
                        // rather than through a folder.
                        Vector vProVars = this.getLinkProjectVar().getInstanceLst();
                        int i2 = 0;
                        int size2 = vProVars.size();
                        boolean iBranch2 = !conditionPredicate;
                        while (true) {
                            if (iBranch2) {
                                if (i2 >= size2) {
                                    // Leaves the whole method once every variable has been
                                    // handled.
                                    return;
                                }
                                iBranch2 = false;
                            } else {
                                // pour chaque variable
                                SnpVar var = (SnpVar) vProVars.elementAt(i2);
                                // création du scénario associé:
                                SnpGeneratorSQLCIT newScenario = new SnpGeneratorSQLCIT(interactorAma, this.getSecurityToken(), this.getRepositoryConnection(), this.getSecurityConnection());
                                // recherche de l´état
                                SnpObjState lObjectState = null;
                                // When a target state is given, it is looked up for this variable
                                // by state id, the variable's object-type id and the variable id,
                                // all as NUMERIC parameters.
                                if (objState != null) {
                                    Vector lstObjStates =
                                            GeneratedSnpObjState.getObjectLst(
                                                    new SnpsParam[]{new SnpsParam(objState.getIState(), 2,
                                                            decodeString("")), new SnpsParam(var.getThisIObjects(), 2, decodeString("")), new SnpsParam(var.getIVar(), 2, decodeString(""))}, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), decodeString(""));
                                    // Only the first matching object state is used; if none
                                    // matches, lObjectState stays null and the variable is
                                    // skipped, while a null objState means every variable takes
                                    // part.
                                    if (!lstObjStates.isEmpty()) {
                                        lObjectState = (SnpObjState) lstObjStates.get(0);
                                    }
                                }
                                //la génération a lieu si aucun état n´est demandé,
                                // ou si l´état existe pour cette variable
                                if (objState == null || lObjectState != null) {
                                    // Recheche s´il y a déjà un scénario:
                                    Vector lstScens = SnpScen.getObjectLst(new SnpsParam[]{new SnpsParam(var. getIVar(), 2, decodeString(""))}, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), decodeString(""));
                                    //le dernier scénario
                                    SnpScen existingScenario = null;
                                    // le nom et la version dans les branches suivantes
                                    String lScenName = null;
                                    // Name and version are set by the lookup block below and then
                                    // passed to createScenFromVar.
                                    String lScenVersion = null;
                                    //le encrypt_file et la encryption_key dans les branches suivantes
                                    boolean scenIsEncryptedFile = false;
                                    // Filled only when an existing encrypted scenario is about to
                                    // be replaced, so that mode 1 can encrypt the new one with the
                                    // same key.
                                    String scenEncryptionKey = null;
                                    // Labelled block, so that regeneration (mode 3) can jump past
                                    // the version and deletion steps once the existing scenario is
                                    // redone.
                                    scenLookup:
                                    {
                                        // The last element of lstScens is taken as the latest
                                        // scenario, so this depends on the order in which
                                        // getObjectLst returns them.
                                        if (lstScens.size() > 0) //il y a des scénaris => version suivante
                                        {
                                            existingScenario = (SnpScen) lstScens.elementAt(lstScens.size() - 1);
                                            lScenName = existingScenario.getScenName();

                                            // Mode 2 keeps the existing scenario and creates a new
                                            // one with the next version number under the same
                                            // name.
                                            if (scenGenMode == 2) {
                                                // version suivante
                                                lScenVersion = SnpScen.computeNextVersion(existingScenario.getScenVersion());
                                            }
                                            else {
                                                // Mode 3 regenerates the existing scenario in place
                                                // and records it; no new scenario is created for
                                                // this variable.
                                                if (scenGenMode == 3) {
                                                    existingScenario.regenerate(interactorAma);
                                                    this.GeneratedScenarii.add(existingScenario);
                                                    if (!conditionPredicate) {
                                                        break scenLookup;
                                                    }
                                                }
                                                // Other modes reuse the current version, record
                                                // whether it was encrypted and delete the old
                                                // scenario, so that the new one takes its name and
                                                // version.
                                                lScenVersion = existingScenario.getScenVersion();

                                                scenIsEncryptedFile = existingScenario.isEncrypted();

                                                if ((scenIsEncryptedFile)) {
                                                    scenEncryptionKey = (existingScenario.getEncryptionKey());
                                                }
                                                // The old scenario is deleted here, before the
                                                // replacement is created further down.
                                                existingScenario.delete();
                                            }
                                        } else //pas de scénaris
                                        {
                                            //nom du scen et suffixe
                                            lScenName = var.getVarName();
                                            // Nom du scénario = nom de la variable en majuscules,
                                            // caractères non valides en java remplacés par '_'
                                            if (SnpsStringTools.replaceNVL(lScenName).length() != 0) {
                                                // No scenario exists yet: the name is the variable
                                                // name with every character that is not a Java
                                                // identifier part replaced by '_', then upper-cased;
                                                // for example "my-var.1" becomes "MY_VAR_1". If
                                                // replaceNVL gives an empty string, the name is left
                                                // as it was.
                                                char vArrayChars[] = lScenName.toCharArray();
                                                int i3 = 0;
                                                int size3 = vArrayChars.length;
                                                boolean iBranch3 = !conditionPredicate;
                                                while (true) {
                                                    if (iBranch3) {
                                                        // Keep going while characters remain; once past the
                                                        // end, build the string from the edited array.
                                                        if (i3 < size3) {
                                                            iBranch3 = false;
                                                            continue;
                                                        }
                                                        String str = String.valueOf(vArrayChars);
                                                        if (!conditionPredicate) {
                                                            // Upper-casing happens once, after every character
                                                            // has been checked.
                                                            lScenName = str.toUpperCase();
                                                            break;
                                                        }
                                                    } else if (!Character.isJavaIdentifierPart(vArrayChars[i3])) //caractéres non valides en java
                                                    {
                                                        // Edits the array in place; letters, digits and '_'
                                                        // pass through unchanged.
                                                        vArrayChars[i3] = '_';
                                                    }
                                                    i3 ++;
                                                    iBranch3 = true;
                                                }
                                            }
                                            // The first version comes from computeNextVersion with
                                            // no previous version.
                                            lScenVersion = SnpScen.computeNextVersion(null);
                                        }
                                    }
                                    // si appel à regénération on n´a pas besoin de créer un scénaris, c´est qu´il en existe déjà un.
                                    if (scenGenMode != 3) {
                                        // Mode 3 never gets here, so in that mode a variable with
                                        // no existing scenario ends up with nothing generated.
                                        SnpScen createdScenario = null;
                                        // Only mode 1 keeps the old scenario number and re-applies
                                        // encryption; other modes create a fresh scenario with no
                                        // number passed in.
                                        if (scenGenMode == 1) {
                                            // on garde le numéro de l´ancien scénario s´il existe
                                            if (existingScenario == null) {
                                                // No earlier scenario, so no number is passed and
                                                // createScenFromVar picks one.
                                                createdScenario = newScenario.createScenFromVar(var, lScenName, lScenVersion, null); // creation du scen
                                            } else {
                                                // Reuses the deleted scenario's number, so the
                                                // replacement keeps its identity.
                                                createdScenario =
                                                        newScenario.createScenFromVar(var, lScenName, lScenVersion, existingScenario.getScenNo()); // creation du scen
                                            }
                                            // si le scen auparavant etait EncryptedFile
                                            if ((scenIsEncryptedFile)) {
                                                // on encrypt_file le nouveau scénario à sa creation
                                                createdScenario.encryptScen(scenEncryptionKey);
                                            }
                                        } else {
                                            // Modes other than 1 and 3 also land here after
                                            // deleting an old scenario, and in that case its
                                            // encryption is not re-applied.
                                            createdScenario = newScenario.createScenFromVar(var, lScenName, lScenVersion, null); // creation du scen
                                        }

                                        // Adds to whatever vector the field holds at this point,
                                        // which may be the last folder's list.
                                        this.GeneratedScenarii.add(createdScenario); // remplit le vector allScen
                                    }
                                }
                                i2 ++;
                                iBranch2 = true;
                            }
                        }
                    }
                    // Reached when ATxtScenClearTempLoc is false.
                    return;
                }
                // More folders remain; switch to the state that processes the current folder.
                iBranch = false;
                continue;
            }

            // pour chaque folder
            SnpFolder fo = (SnpFolder) vFold.elementAt(i);
            // génération de tous les scénaris du folder
            fo.generateAllScen(scenGenMode, objState, interactorAma, ATxtTech, ATxtMaxVarWidth, ATxtScenTempLoc);
            // et récupération des generatedScenarii du folder.
            this.GeneratedScenarii = fo.getGeneratedScenarii();
            // Just before this, the field was replaced by the folder's own vector, so after the
            // loop it holds the last folder's list, or the initial empty vector when the project
            // has no folders.
            i ++;
            iBranch = true;
        }
    }

    /** Methode getAlternativeKeyLst
     * Conception d´un vecteur qui cumule la clé alternative primaire
     * et les éventuelles autres clefs alternatives
     * (construction en mémoire d´un vector avec un élément)
     * @return un vecteur avec l´objet déja reconstitué.
     */
    public Vector getAlternativeKeyLst() {
        StatementData clefTemp;

        // The key list is rebuilt only when the refresh flag is set; otherwise the cached vector
        // from the last build is returned.
        if (this.isAlternativeKeyRetrieve()) {
            // A new vector is made on each rebuild, so callers holding the previous one keep the
            // old contents.
            AlternativeKeyLst = new Vector();

            //Clé alternative primaire
            clefTemp = new StatementData();
            // The statement name and SQL text are both fixed, coming from decoded constants.
            clefTemp.setName(SnpProject.decodeString(""));
            clefTemp.setSql(decodeString(""));

            // The only alternative key is the project code, bound as VARCHAR.
            clefTemp.setParams(new SnpsParam[]{new SnpsParam(ProjectCode, 12)});
            AlternativeKeyLst.addElement(clefTemp);
            // Raz drapeau de rafraichissement
            this.setAlternativeKeyRetrieve(false);
        }
        // May be null if the flag was never set and the field was never filled elsewhere.
        return AlternativeKeyLst;
    }

    /** Methode getDefaultState
     * @return un état par défaut
     */
    public SnpState getDefaultState()
            throws Exception {
        // Looks up states by this project's id (NUMERIC) and a fixed string value (VARCHAR).
        Vector lLst =
                GeneratedSnpState.getObjectLst(
                        new SnpsParam[]{new SnpsParam(this.getIProject(), 2, decodeString("")), new SnpsParam("", 12, decodeString(""))}, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), decodeString(""));
        // Returns a state only if exactly one matches; none or several both give null.
        if (lLst != null && lLst.size() == 1) {
            return (SnpState) lLst.elementAt(0);
        } else {
            return null;
        }
    }

    /** Methode getDeleteOrders
     * l´ordre dans lequel les données son supprimées
     *  return (String[])
     */
    protected String[] getDeleteOrders() {
        // Five statements, in the order in which related data is deleted; side-effect rows would
        // be added to this array.
        String[] ordreSuppression = new String[]{new String(decodeString("")), new String(decodeString("")), new String(decodeString("")), new String(decodeString("")), new String(decodeString(""))};
        return ordreSuppression;
    }

    /** Methode getExportFileNamePrefix
     * @return (String)
     */
    protected String getExportFileNamePrefix() {
        return decodeString("");
    }

    /** Methode getGeneratedScenarii
     * return generatedScenarii
     */
    public Vector getGeneratedScenarii() {
        // The live vector, not a copy, so changes made by the caller show up in this object.
        return GeneratedScenarii;
    }

    /** Methode getLinkLst
     * return linkLst
     */
    public DwgLink[] getLinkLst() {
        // The array built at construction, as explained at the field.
        return LinkLst;
    }

    /** Methode getLinkProjectFolder
     * return linkProjectFolder
     */
    public SnpLinkProjectFolder getLinkProjectFolder() {
        return LinkProjectFolder;
    }

    /** Methode getLinkProjectGrpState
     * return linkProjectGrpState
     */
    public SnpLinkProjectGrpState getLinkProjectGrpState() {
        return LinkProjectGrpState;
    }

    /** Methode getLinkProjectSequence
     * return linkProjectSequence
     */
    public SnpLinkProjectSequence getLinkProjectSequence() {
        return LinkProjectSequence;
    }

    /** Methode getLinkProjectState
     * return linkProjectState
     */
    public SnpLinkProjectState getLinkProjectState() {
        return LinkProjectState;
    }

    /** Methode getLinkProjectTrt
     * return linkProjectTrt
     */
    public SnpLinkProjectTrt getLinkProjectTrt() {
        return LinkProjectTrt;
    }

    /** Methode getLinkProjectUFunc
     * return linkProjectUFunc
     */
    public SnpLinkProjectUFunc getLinkProjectUFunc() {
        return LinkProjectUFunc;
    }

    /** Methode getLinkProjectVar
     * return linkProjectVar
     */
    public SnpLinkProjectVar getLinkProjectVar() {
        return LinkProjectVar;
    }

    /** Methode getMemorySize
     * @return (String)
     */
    protected String getMemorySize() {
        return decodeString("");
    }

    /** Methode getObjectInstanceIdentifier
     * @return IProject
     * @exception SecurityAccessException L´accès à l´objet ou l´opération n´est pas autorisé par le security token.
     */
    public DbInt getObjectInstanceIdentifier()
            throws SecurityAccessException {
        // The numeric project id identifies the instance.
        return IProject;
    }

    /** Methode getObjectInstanceName
     * @return le nom de projet
     * @exception SecurityAccessException L´accès à l´objet ou l´opération n´est pas autorisé par le security token.
     */
    public String getObjectInstanceName()
            throws SecurityAccessException {
        // The project name serves as the display name.
        return ProjectName;
    }

    /** Methode insertAction (commune à toutes insert...)
     * @throws Exception
     * @throws SQLException
     */
    public void insertAction()
            throws Exception, SQLException {
        // Read once; it decides the extra version parameter and the early returns below.
        boolean conditionPredicate = SnpConnect.sqlCheckFlag;
        SnpsQuery requete = new SnpsQuery();
        // One query object serves every statement in this method and is closed in the finally
        // block.
        requete.setDbConnection(RepositoryConnection.getConnectConnection());
        // The database's current-date function comes from the technology of the repository
        // connection and is spliced into the SQL text.
        String txtFctDateSysteme = ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct();

        try {
            // Two insert paths: a connection id other than 0 uses the database clock for dates,
            // while id 0 writes explicit dates and then reads the row back.
            if (!getRepositoryConnection().getIConnect().equals(new DbInt(0, false))) {
                // The date function appears twice in this statement's text.
                requete.setSqlTxt(new StringBuffer(decodeString("")).append(txtFctDateSysteme).append(decodeString("")).append(txtFctDateSysteme).append(decodeString("")).toString());
                requete.addParam(getIProject(), 2, decodeString(""));
                requete.addParam(getProjectName(), 12, decodeString(""));
                // A missing internal version is written as 0.
                if (getIntVersion() == null) {
                    requete.addParam(new DbInt(0, false), 2, decodeString(""));
                    if (conditionPredicate) {
                        requete.addParam(getIntVersion(), 2, decodeString(""));
                    }
                } else {
                    requete.addParam(getIntVersion(), 2, decodeString(""));
                }
                requete.addParam(getPrvVersion(), 2, decodeString(""));
                requete.addParam(getExtVersion(), 12, decodeString(""));
                // Type 93 is TIMESTAMP in java.sql.Types, as 2 is NUMERIC and 12 is VARCHAR.
                requete.addParam(getBegVersion(), 93, decodeString(""));
                requete.addParam(getIndChange(), 12, decodeString(""));
                requete.addParam(getProjectCode(), 12, decodeString(""));
                // The current user is bound twice, once each for the first-user and last-user
                // columns.
                requete.addParam(SecurityToken.getUserName(), 12, decodeString(""));
                requete.addParam(SecurityToken.getUserName(), 12, decodeString(""));
                requete.executeUpdate();
                // The in-memory fields are set to match what was just written.
                this.setFirstUser(SecurityToken.getUserName());
                this.setLastUser(SecurityToken.getUserName());
                // Without last-date lock integrity the method stops here, with no refresh from the
                // database.
                if (!isLastDateLockIntegrity()) {
                    return;
                }
                // Reloads the columns the database set itself, then stores the new last date as
                // the stamp for later lock checks.
                refreshAlteredFields();
                this.setAlterStampLastDate(LastDate);
                if (!conditionPredicate) {
                    return;
                }
            }
            // Path for connection id 0: the date function appears once, and dates and users come
            // from the object's own fields.
            requete.setSqlTxt(new StringBuffer(decodeString("")).append(txtFctDateSysteme).append(decodeString("")).toString());
            requete.addParam(getIProject(), 2, decodeString(""));
            requete.addParam(this.getProjectName(), 12, decodeString(""));
            // The internal version is first written as 0 and replaced after the read-back below.
            requete.addParam(new DbInt(0, false), 2, decodeString(""));
            requete.addParam(getPrvVersion(), 2, decodeString(""));
            requete.addParam(getExtVersion(), 12, decodeString(""));
            requete.addParam(getIndChange(), 12, decodeString(""));
            requete.addParam(getProjectCode(), 12, decodeString(""));
            // Explicit first and last dates and users, unlike the other path, which takes them
            // from the database and the token.
            requete.addParam(getFirstDate(), 93, decodeString(""));
            requete.addParam(getLastDate(), 93, decodeString(""));
            requete.addParam(getFirstUser(), 12, decodeString(""));
            requete.addParam(getLastUser(), 12, decodeString(""));
            requete.executeUpdate();
            // Reads the row just inserted back, using the standard FROM and WHERE clauses and this
            // object's identifiers.
            requete.setSqlTxt(new StringBuffer(decodeString("")).append(getObjectDbGetStdFromClause()).append(decodeString("")).append(getObjectDbGetStdWhereClause()).toString());
            requete.addParam(getObjectIdentfiers());
            ResultSet rs = requete.executeQuery();
            // No row means the insert could not be found again, which leads to the exception
            // below.
            if (rs.next()) {
                this.setBegVersion(rs.getTimestamp(decodeString("")));

                //le temps est donné en ms (millisecond). On demande les secondes.
                Long l = new Long((rs.getTimestamp(decodeString("")).getTime()) / 1000);
                // The internal version is the begin timestamp in whole seconds; for example a
                // getTime() of 5432 ms gives 5432 / 1000 = 5.
                this.setIntVersion(new DbInt(l. longValue(), false));

                // A third statement stores the computed version on the row with this project id.
                requete.setSqlTxt(decodeString(""));
                requete.addParam(getIProject(), 2, decodeString(""));
                requete.addParam(getIntVersion(), 2, decodeString(""));
                requete.executeUpdate();
                if (!conditionPredicate) {
                    return;
                }
            }
            // Reached only when the read-back returns no row.
            throw new Exception(DwgObject.MSG_OBJ_NOT_EXIST + " " + RepositoryConnection);
        } finally {
            // Runs on every exit, including the early returns and the exception.
            requete.close();
        }
    }

    /** Methode isSolutionHighLevelObject
     * @return true
     */
    public boolean isSolutionHighLevelObject() {
        // Together with setVersionHighLevelObject(true) in the constructor, marks projects as
        // high-level objects.
        return true;
    }

    /** Methode setAlternativeKeyValue
     * @param identificationKeyType
     * @param identificationKeyValues
     * @throws ScriptException Les éléments transmis ne compose pas la clé alternative.
     * @throws Exception Les éléments transmis ne compose pas la clé alternative.
     */
    public void setAlternativeKeyValue(String identificationKeyType, SnpsParam[] identificationKeyValues)
            throws ScriptException, Exception {
        // Only one key type is accepted; any other type throws the ScriptException at the end.
        if (identificationKeyType.equals(decodeString(""))) {
            // Needs exactly one VARCHAR value; any other shape returns without changing anything
            // and without an exception.
            if (identificationKeyValues.length != 1 ||
                    identificationKeyValues[0].getType() != 12
            ) {
                return; // return
            }
            // The raw value is cast to String, which the type check above makes consistent.
            this.setProjectCode((String) identificationKeyValues[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag) {
                return; //return
            }
        }
        // Reached for an unknown key type, or after setting the code when the flag is true.
        throw (new ScriptException(resobject.getString(decodeString(""))));
    }

    /** Methode setLinkProjectFolder
     * @param aLinkProjectFolder
     */
    public void setLinkProjectFolder(SnpLinkProjectFolder aLinkProjectFolder) {
        // Replaces only this field; the matching LinkLst entry still points to the previous link.
        LinkProjectFolder = aLinkProjectFolder;
    }

    /** Methode setLinkProjectSequence
     * @param aLinkProjectSequence
     */
    public void setLinkProjectSequence(SnpLinkProjectSequence aLinkProjectSequence) {
        LinkProjectSequence = aLinkProjectSequence;
    }

    /** Methode setLinkProjectState
     * @param aLinkProjectState
     */
    public void setLinkProjectState(SnpLinkProjectState aLinkProjectState) {
        LinkProjectState = aLinkProjectState;
    }

    /** Methode setLinkProjectTrt
     * @param aLinkProjectTrt
     */
    public void setLinkProjectTrt(SnpLinkProjectTrt aLinkProjectTrt) {
        LinkProjectTrt = aLinkProjectTrt;
    }

    /** Methode setLinkProjectUFunc
     * @param aLinkProjectUFunc
     */
    public void setLinkProjectUFunc(SnpLinkProjectUFunc aLinkProjectUFunc) {
        LinkProjectUFunc = aLinkProjectUFunc;
    }

    /** Methode setLinkProjectVar
     * @param aLinkProjectVar
     */
    public void setLinkProjectVar(SnpLinkProjectVar aLinkProjectVar) {
        LinkProjectVar = aLinkProjectVar;
    }

    /** Methode updateAction (commune à toutes update...)
     * @throws SnpsQueryException
     * @throws ExecutionException2
     * @throws Exception
     * @throws SecurityAccessException
     */
    public void updateAction()
            throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        // Base text of the update; the date function and a suffix are appended below.
        final String REQUETE_MAJVERSION = decodeString("");
        String requete;
        int valret;
        //on update la version avec la date système
        requete =
                REQUETE_MAJVERSION + ((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("");
        // Adds the last-date lock condition only when lock integrity is on and a last date is
        // known.
        if (isLastDateLockIntegrity() && LastDate != null) {
            requete += decodeString("");
        }

        // Parameters are bound in this fixed order for the built statement.
        SnpsQuery sqlQry = new SnpsQuery();
        sqlQry.setDbConnection(RepositoryConnection.getConnectConnection());
        sqlQry.setSqlTxt(requete);
        sqlQry.addParam(getBegVersion(), 93, decodeString(""));
        sqlQry.addParam(getExtVersion(), 12, decodeString(""));
        sqlQry.addParam(getIndChange(), 12, decodeString(""));
        sqlQry.addParam(getIntVersion(), 2, decodeString(""));
        sqlQry.addParam(getIProject(), 2, decodeString(""));

        sqlQry.addParam(getLastDate(), 93, decodeString(""));
        sqlQry.addParam(SecurityToken.getUserName(), 12, decodeString(""));
        sqlQry.addParam(getProjectCode(), 12, decodeString(""));
        sqlQry.addParam(getProjectName(), 12, decodeString(""));
        sqlQry.addParam(getPrvVersion(), 2, decodeString(""));

        // Lock-condition parameters come after the fixed ones, matching the clause added above.
        addLastDateLockIntegrityParams(sqlQry, this.getLastDate());

        try {
            // The statement is closed even if the update throws.
            valret = sqlQry.executeUpdate();
        } finally {
            sqlQry.close();
        }
        // Exactly one row must change; zero rows (for example when the lock condition fails) or
        // several rows both raise ExecutionException2.
        if (valret != 1) {
            throw (new ExecutionException2(DwgObject.MSG_ERROR_GENERIC));
        }
        // The in-memory last user and the database-set fields are updated only after a successful
        // update.
        this.setLastUser(SecurityToken.getUserName());
        refreshAlteredFields();
    }

    /** Methode hasFlexFields
     * @return true
     */
    public boolean hasFlexFields() {
        // Projects always report flex fields.
        return true;
    }

    /** Methode hasStates
     * @return (boolean)
     */
    public boolean hasStates() {
        // Projects always report states.
        return true;
    }

    /** Methode deleteAction
     * Supression propre des liens qui n´apparaissent pas dans les deleteOrder
     * (ce sont les effets de bord lors de la supression de l´objet),
     * puis appel de l´action sur l´objet par défaut.
     * @param aCascade
     * @param aSailNoeud
     * @throws DwgMessageException
     * @throws SQLException
     * @throws SecurityAccessException
     * @throws Exception
     */
    protected void deleteAction(boolean aCascade, boolean aSailNoeud)
            throws DwgMessageException, SQLException, SecurityAccessException, Exception {
        // Read once for all the nested hand-built loops below.
        boolean conditionPredicate = SnpConnect.sqlCheckFlag;
        // suppression des packages de chaque folder du projet
        Iterator iter =
                GeneratedSnpFolder.getObjectLst(new SnpsParam[]{new SnpsParam(IProject, 2, decodeString(""))}, getRepositoryConnection(), getSecurityConnection(), this.getSecurityToken(), decodeString("")).iterator();
        // Step 1: delete every package of each folder queried for this project; steps 2 to 4 run
        // only after the folder iterator is empty.
        boolean iBranch = !conditionPredicate;
        while (true) {
            Object current;
            if (iBranch) {
                if (iter.hasNext()) {
                    iBranch = false;
                    continue;
                }
                //suppression des variables
                current = this.getLinkProjectVar().getInstanceLst();
                // Step 2: for each project variable, delete the text cross references that point
                // to variables of this same project.
                if (!conditionPredicate) {
                    Iterator iter2 = ((AbstractList) current).iterator();
                    boolean iBranch2 = !conditionPredicate;
                    while (true) {
                        Object currentVar;
                        if (iBranch2) {
                            if (iter2.hasNext()) {
                                iBranch2 = false;
                                continue;
                            }
                            // pour chaque folder, nettoyage des pops
                            currentVar = this.getLinkProjectFolder().getInstanceLst();
                            // Step 3: for each folder from the link, clean up its pops, and only
                            // then delete the project itself.
                            if (!conditionPredicate) {
                                Iterator iter3 = ((AbstractList) currentVar).iterator();
                                boolean iBranch3 = !conditionPredicate;
                                while (true) {
                                    Object currentFolder;
                                    if (iBranch3) {
                                        if (iter3.hasNext()) {
                                            iBranch3 = false;
                                            continue;
                                        }
                                        currentFolder = this;
                                        if (!conditionPredicate) {
                                            // Step 4: the base deletion runs last, after all the
                                            // cleanup above.
                                            super.deleteAction(aCascade, aSailNoeud);
                                            return;
                                        }
                                    } else {
                                        // Every folder from the link list is cast to SnpFolder.
                                        currentFolder = iter3.next();
                                    }

                                    //-----------------
                                    // user_pop :
                                    //   pops du folder
                                    Iterator ip = ((SnpFolder) currentFolder).getLinkFolderPop().getInstanceLst().iterator();
                                    // For each pop: first delete the cross references of its
                                    // columns, then clear the pop reference in its source tables.
                                    boolean iBranch4 = !conditionPredicate;
                                    pops:
                                    while (true) {
                                        if (iBranch4) {
                                            if (!ip.hasNext()) {
                                                iBranch3 = true;
                                                break;
                                            }
                                            iBranch4 = false;
                                            continue;
                                        }
                                        SnpPop pop = (SnpPop) ip.next();

                                        // Columns of the current pop; each column's text-map id
                                        // selects the cross references to delete.
                                        Iterator ipc = pop.getLinkPopPopCol().getInstanceLst().iterator();
                                        boolean iBranch5 = !conditionPredicate;
                                        while (true) {
                                            Object currentCol;
                                            if (iBranch5) {
                                                if (ipc.hasNext()) {
                                                    iBranch5 = false;
                                                    continue;
                                                }
                                                //mise a null du ipopsub dans les sourcetable...
                                                currentCol = pop.getLinkPopSourceTab().getInstanceLst();
                                                // After all columns, every source table of the pop
                                                // loses its IPopSub link and is saved before the
                                                // next pop.
                                                if (!conditionPredicate) {
                                                    Iterator st = ((AbstractList) currentCol).iterator();
                                                    boolean iBranch6 = !conditionPredicate;
                                                    while (true) {
                                                        if (iBranch6) {
                                                            if (!st.hasNext()) {
                                                                iBranch4 = true;
                                                                continue pops;
                                                            }
                                                            iBranch6 = false;
                                                            continue;
                                                        }
                                                        SnpSourceTab ist = (SnpSourceTab) st.next();
                                                        // The link is cleared and then saved at once with
                                                        // update(), one table at a time.
                                                        ist.setIPopSub(null);
                                                        ist.update();
                                                        iBranch6 = true;
                                                    }
                                                }
                                            } else {
                                                // Each column is cast to SnpPopCol before its
                                                // text-map id is read.
                                                currentCol = ipc.next();
                                            }
                                            //dans les txt_cross_refs
                                            GeneratedSnpPopCol siCol = (SnpPopCol) currentCol;
                                            // All cross references found for the column's text map
                                            // are deleted, with no project check.
                                            Iterator ixr =
                                                    SnpTxtCrossR.getObjectLst(
                                                            new SnpsParam[]{new SnpsParam(siCol. getITxtMap(), 2, decodeString(""))}, getRepositoryConnection(), getSecurityConnection(), this.getSecurityToken(), decodeString("")).iterator();
                                            boolean iBranch7 = !conditionPredicate;
                                            while (true) {
                                                if (iBranch7) {
                                                    if (!ixr.hasNext()) {
                                                        iBranch5 = true;
                                                        break;
                                                    }
                                                    iBranch7 = false;
                                                    continue;
                                                }
                                                SnpTxtCrossR sxr = (SnpTxtCrossR) ixr.next();
                                                // Each reference deletes itself; when the iterator
                                                // is empty, control goes back to the column loop.
                                                sxr.delete();
                                                iBranch7 = true;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            currentVar = iter2.next();
                        }

                        // Each element of the variable link is cast to SnpVar.
                        SnpVar sv = (SnpVar) currentVar;
                        // suppression des txt_cross_refs
                        Iterator ixr =
                                SnpTxtCrossR.getObjectLst(
                                        new SnpsParam[]{new SnpsParam(sv.getITxtVarIn(), 2, decodeString(""))}, getRepositoryConnection(), getSecurityConnection(), this.getSecurityToken(), decodeString("")).iterator();
                        // Walks the cross references attached to the variable's input text.
                        boolean iBranch8 = !conditionPredicate;
                        crossRefs:
                        while (true) {
                            if (iBranch8) {
                                if (!ixr.hasNext()) {
                                    iBranch2 = true;
                                    break;
                                }
                                iBranch8 = false;
                                continue;
                            }
                            // la référence n´est supprimée que si la variable référencée
                            // appartient au projet en cours de supression
                            SnpTxtCrossR sxr = (SnpTxtCrossR) ixr.next();
                            // refProjet is first the length of the parameter array (1), then
                            // reused as the result: 1 when the referenced variable belongs to this
                            // project, 0 otherwise.
                            int refProjet = 1;
                            while (true) {
                                SnpsParam[] par = new SnpsParam[refProjet];
                                par[0] = new SnpsParam(sxr.getIVar(), 2, decodeString(""));
                                // Loads the variable named by the cross reference by its
                                // identifier.
                                DwgObject osv = GeneratedSnpVar.getObjectByIdent(par, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
                                // A referenced variable with no project is skipped, and its
                                // reference is kept.
                                if (((SnpVar) osv).getIProject() == null) {
                                    iBranch8 = true;
                                    continue crossRefs;
                                }
                                // Compares the referenced variable's project id with this
                                // project's id.
                                refProjet = ((SnpVar) osv).getIProject().equals(this.getIProject()) ? 1 : 0;
                                if (!conditionPredicate) {
                                    if (refProjet != 0) {
                                        // Only references to variables of this project are
                                        // deleted; references to other projects stay.
                                        sxr.delete();
                                    }
                                    iBranch8 = true;
                                    continue crossRefs;
                                }
                            }
                        }
                    }
                }
            } else {
                // Each queried folder is cast to SnpFolder.
                current = iter.next();
            }

            // Packages are read from the folder's link, not queried again.
            Iterator ic = ((SnpFolder) current).getLinkFolderPackage().getInstanceLst().iterator();
            boolean iBranch9 = !conditionPredicate;
            while (true) {
                if (iBranch9) {
                    if (!ic.hasNext()) {
                        iBranch = true;
                        break; // while
                    }
                    iBranch9 = false;
                    continue;
                }
                SnpPackage aPack = (SnpPackage) ic.next();
                // Each package deletes itself; when the iterator is empty, control goes back to
                // the folder loop.
                aPack.delete();
                iBranch9 = true;
            }
        }
    }

    /** Methode getObjectAlteredFieldsfromDb
     * Permet d´aller chercher en base les champs modifiés pour une resynchronisation
     * @param rs
     */
    protected void getObjectAlteredFieldsfromDb(ResultSet rs)
            throws Exception, SQLException {
        // Reloads the first and last dates that the database set, for resynchronisation after an
        // insert or update.
        setFirstDate(rs.getTimestamp(decodeString("")));
        setLastDate(rs.getTimestamp(decodeString("")));
    }

    /**
     * Combines each character with one of five fixed key characters chosen by its index modulo 5;
     * since XOR undoes itself, applying the method twice gives back the input.
     */
    private static String decodeString(String s) {
        char c[] = s.toCharArray();
        int l = c.length;
        for (int i =
             0; i < l; i++
                ) {
            int idx = i;
            char forcode;
            // k cycles 0,1,2,3,4 and picks the key character; for example index 7 gives 7 % 5 = 2,
            // so '\031' is used.
            int k = i % 5;
            if (k < 3) {
                if (k < 1) {
                    forcode = '$';
                } else {
                    if (k < 2) {
                        forcode = 'Q';
                    } else {
                        forcode = '\031';
                    }
                }
            } else {
                if (k < 4) {
                    forcode = '^';
                } else {
                    forcode = '`';
                }
            }
            // Works in place on the copied char array; the input string is not changed.
            c [idx] = (char) (c[idx] ^ forcode);
        }
        // The output has the same length as the input.
        return new String(c);
    }


}
