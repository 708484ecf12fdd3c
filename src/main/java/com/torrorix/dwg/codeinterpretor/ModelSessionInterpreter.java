/*
 * Builds the tasks of a session, or of a scenario, from the processing lines of a model's
 * treatment, and stores each task with its texts. startSession stops when the trace query for the
 * model returns any row. It then sets the context, resolves the project if it can, opens and
 * initialises a session, and calls initModel. initModel, or initSubModel for a sub-model's parent,
 * loads the context code, the connection, the default technology and the logical schema into the
 * shared reference configuration and into this object's fields, then calls prepareTasks.
 * prepareTasks fills the configuration options from the model's user exits, decides line by line
 * whether a line runs, builds its two texts and inserts a task carrying them. Because prepareTasks
 * reads the fields set by the init methods, one of those must run first on the same instance.
 */
package com.torrorix.dwg.codeinterpretor;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScenTask;
import com.torrorix.dwg.dbobj.SnpScenTxt;
import com.torrorix.dwg.dbobj.SnpSessTask;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTaskTxt;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.SnpUeUsed;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrtUe;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjTrace;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeOrig;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeUsed;
import com.torrorix.dwg.snpreference.ColumnReferenceList;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.language.translator.SnpsTranslatorLang;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <P>
 * Création des tâches de session ou de scénario à partir des traitements d'un modèle.
 */
public class ModelSessionInterpreter
  extends SnpGeneratorBase
{
    // ~ Static fields/initializers ----------------------------------------------------------------

    private static ResourceBundle resourceBundle = ResourceBundle
            .getBundle(decodeString(""));

    // ~ Instance/static variables -----------------------------------------------------------------

    private SnpTechno defaultTechno = null;

    /**
     * Logical schema name of the model being processed, set by initModel or initSubModel.
     * prepareTasks uses it as the reference alternate name and as the fallback column schema of
     * tasks.
     */
    private String lschemaName = null;

    /**
     * Code of the current context. It is null when reading the context or its connection throws.
     * Session tasks receive it when their line has no context code of its own, or when controlFlag
     * is set.
     */
    private String contextCode = null;

    /**
     * Technology linked to the repository connection, read by both init methods. prepareTasks uses
     * it as both source and target technology when it builds each line's definition text.
     */
    private SnpTechno connectTechno = null;

    // ~ Constructors ------------------------------------------------------------------------------

    /**
     * Crée une nouvelle instance of ModelSessionInterpreter
     *
     * @param _oInteractor      Bidule à effet de bord visuel.
     * @param _securityManager  Instance du gestionnaire de sécurité {@link DwgSecurityManager} utilisé
     *                          lors de cette session.
     * @param _repositoryConn_  Objet de connexion (donné par {@link DwgConnectConnection} au serveur
     *                          de repository à utiliser.
     * @param _securityConn_    Objet de connexion (donné par {@link DwgConnectConnection} au serveur
     *                          de sécurité à utiliser.
     *
     * @throws SnpsSimpleMessageException en cas d'erreur d'initialisation.
     */
    public ModelSessionInterpreter(
            SnpsInteractor _oInteractor, DwgSecurityManager _securityManager,
            DwgConnectConnection _repositoryConn_, DwgConnectConnection _securityConn_)
        throws SnpsSimpleMessageException
    {
        // The base class keeps the interactor; the fields assigned below are inherited and are
        // read by every later method.
        super(_oInteractor);

        securityManager = _securityManager;
        securityConnection = _securityConn_;
        repositoryConnection = _repositoryConn_;
        // The reference configuration wraps both connections and the security manager; the init
        // methods and prepareTasks then fill it with the model, the connection, the technologies
        // and the options.
        referenceConfig = new SnpReferenceConfig(0, _repositoryConn_, _securityConn_, _securityManager);
        // The interpreter is registered under this object's hash code as a string key, and
        // finalize removes it with the same key.
        interpreter = ScriptInterpreter.getInstance(String.valueOf(hashCode()), referenceConfig);
    }

    /**
     * Releases the interpreter and the configuration, and unregisters the interpreter under the
     * key the constructor used. main also calls it explicitly once the run is committed.
     */
    protected void finalize()
        throws Throwable
    {
        interpreter = null;
        referenceConfig = null;
        ScriptInterpreter.removeInstance(String.valueOf(hashCode()));
        super.finalize();
    }

    /**
     * <P>
     * Programme de test pour l'objet ModelSessionInterpreter
     *
     * @param args String[]
     */
    public static void main(String[] args)
    {
        // Each connection setting is passed through decodeString. The first four values feed the
        // repository connection and the last four the security connection, each group in the order
        // driver, URL, user, password.
        String userWork = decodeString("");
        String jdbcDourlR = decodeString("");
        String rep = decodeString("");
        String userWork2 = decodeString("");
        String userWork1 = decodeString("");
        String jdbcDourl = decodeString("");
        String work = decodeString("");
        String userWork0 = decodeString("");
        Object c1 = null;
        Object c2 = null;

        try
        {
            // Initialisation de la connexion de repository.
            DwgConnectConnection cR = new DwgConnectConnection();
            // Each DwgConnectConnection wraps its own SnpsConnection, and every later setter
            // reaches that connection through getConnectConnection.
            cR.setConnectConnection(new SnpsConnection());
            cR.getConnectConnection().setDriverName(userWork);
            cR.getConnectConnection().setDbUrl(jdbcDourlR);
            cR.getConnectConnection().setUser(rep);
            cR.getConnectConnection().setPassword(userWork2);
            // Auto-commit is off, so the tasks written during the run stay pending until the
            // explicit commit or rollback below.
            cR.getConnectConnection().setAutoCommit(false);

            // Initialisation de la connexion de sécurité.
            DwgConnectConnection cR1 = new DwgConnectConnection();
            cR1.setConnectConnection(new SnpsConnection());
            cR1.getConnectConnection().setDriverName(userWork1);
            cR1.getConnectConnection().setDbUrl(jdbcDourl);
            cR1.getConnectConnection().setUser(work);
            cR1.getConnectConnection().setPassword(userWork0);
            // The security connection is also non-auto-commit, but only the repository connection
            // is committed or rolled back later in main.
            cR1.getConnectConnection().setAutoCommit(false);

            // The security manager is built from two decoded values, the second passed through
            // snpsEncode, together with both connections.
            DefaultDwgSecurityManager secuManager = DefaultDwgSecurityManager.getDefaultSecurityManager(
                    decodeString(""), DwgObject.snpsEncode(decodeString("")),
                    cR, cR1, null);

            // The repository connection gets the security manager and the identifier 2, and its
            // repository and security links point at the security connection. Those links must be
            // in place before edit and refresh are called.
            cR.setSecurityToken(secuManager);
            cR.setIConnect(new DbInt(2L, false));
            cR.setRepositoryConnection(cR1);
            cR.setSecurityConnection(cR1);
            cR.edit();
            cR.refresh();

            // The security connection is wired the same way with identifier 0, and it points both
            // of its links at itself.
            cR1.setSecurityToken(secuManager);
            cR1.setIConnect(new DbInt(0L, false));
            cR1.setRepositoryConnection(cR1);
            cR1.setSecurityConnection(cR1);
            cR1.edit();
            cR1.refresh();

            // The interpreter gets the fail-safe interactor and the same manager and connections
            // that were just wired.
            ModelSessionInterpreter drop = new ModelSessionInterpreter(
                    SnpsTranslatorLang.getFailSafeInteractor(), secuManager,
                    cR, cR1);

            // Fetches the context by a fixed identifier through the security connection, in both
            // connection slots.
            SnpContext c =
                (SnpContext) GeneratedSnpContext.getObjectByIdent(
                    new SnpsParam[]
                    {
                        new SnpsParam(new DbInt(3001L, false), 2)
                    },
                    cR1, cR1, secuManager);
            // Fetches the model by a fixed identifier, using the repository connection first and
            // the security connection second.
            SnpModel m =
                (SnpModel) GeneratedSnpModel.getObjectByIdent(
                    new SnpsParam[]
                    {
                        new SnpsParam(new DbInt(22502L, false), 2)
                    },
                    cR, cR1, secuManager);

            try
            {
                // When no model is found, the run is skipped but the commit below still executes.
                if (m != null)
                {
                    SnpSession s =
                        drop.startSession(c, m, 5);

                    // Prints the new session number between two strings taken from the resource
                    // bundle.
                    System.out.println(
                        new StringBuffer(String.valueOf(resourceBundle.getString(decodeString(""))))
                            .append(s.getSessNo().toString()).append(resourceBundle.getString(decodeString("")))
                            .toString());
                }
            }
            catch (Exception ex)
            {
                if (cR != null)
                {
                    // Any failure while starting the session rolls back the repository transaction
                    // before the exception is rethrown to the outer handler, which only prints it.
                    cR.getConnectConnection().getdBConnection().rollback();
                }

                throw ex;
            }

            // Commits every session and task row written by startSession as one unit.
            cR.getConnectConnection().getdBConnection().commit();
            
            // Unregisters the interpreter right away instead of waiting for the garbage collector.
            drop.finalize();
            drop = null;
            System.gc();
            System.out.println(decodeString(""));
        }
        catch (Exception e1)
        {
            System.out.println(e1);
            e1.printStackTrace();
        }
        catch (Throwable e)
        {
            // Catching Throwable as well means main ends by printing a stack trace rather than by
            // propagating an error.
            e.printStackTrace();
        }
    }

    /**
     * Démarrage d'une session en utilisant un modèle donné.
     *
     * @param _oContext Contexte d'exécution choisi par l'utilisateur.
     * @param _oModel   Modèle choisi pour la session.
     * @param _iSessMode Mode de session à utiliser.
     *
     * @return La session créée.
     *
     * @throws SecurityAccessException En cas de problème de sécurité.
     * @throws SQLException En cas de problème d'accès aux bases de données.
     * @throws Exception En cas d'erreur lors de la préparation des tâches.
     */
    public SnpSession startSession(SnpContext _oContext, SnpModel _oModel, int _iSessMode)
        throws SecurityAccessException, SQLException, Exception
    {

        // Vérification d'une éventuelle instance préexistante de ce modèle (pas de démarrage
        // simultané autorisé).
        Vector v = GeneratedSnpObjTrace.getObjectLst(
            new SnpsParam[]
            {
                new SnpsParam(_oModel.getIMod(), 2, decodeString("")),
                new SnpsParam(SnpModel.getSnpObjectIObject(), 2, decodeString(""))
            },
            repositoryConnection, securityConnection, securityManager, decodeString(""));

        // A non-empty result from the trace query on the model identifier and the model object
        // type stops the start with lockedMsg formatted with the model name. initModel repeats the
        // same check later.
        if (v.size() != 0)
        {
            // Erreur : ce modèle a déjà une instance en exécution.
            throw new SnpsSimpleMessageException(new PrintfFormat(lockedMsg)
                    .formatString(_oModel.getModName()));
        }

        // The context must be set before initModel, which reads getContext for the context code
        // and the connection.
        initContext(_oContext);

        // Recherche d'un éventuel projet associé au modèle.
        try
        {
            // Follows the model's treatment to its folder and then to the folder's project. A
            // failure anywhere along that chain, including a null result from the lookup, leaves
            // project null, and buildTaskText then receives null.
            project =
                (SnpProject) ((SnpFolder) ((SnpTrt) GeneratedSnpTrt.getObjectByIdent(
                        new SnpsParam[]
                        {
                            new SnpsParam(_oModel.getITrtKdm(), 2)
                        }, repositoryConnection, securityConnection,
                        securityManager)).getLinkTrtFolder().getInstance()).getLinkFolderProject()
                        .getInstance();
        }
        catch (Exception ex)
        {
            project = null;
        }

        // With runMode 1, prepareTasks inserts session tasks. Scenario tasks are then inserted
        // only when controlFlag is set and a line has a column text.
        runMode = 1;

        // Création de l'objet session.
        SnpSession newSession = openSession(_oModel.getModName(), _iSessMode);

        // Initialisation des paramètres de session.
        initSession(_oModel.getModName(), "", null, sessionId, null, null,
            null, null, null);

        // Initialisation compteur de tâches.
        taskCounter = 1;

        // Initialisation du modèle et préparation des tâches.
        initModel(_oModel);

        // Runs only after every task has been inserted by initModel; an exception thrown before
        // this point skips it and propagates to the caller.
        finishRun();

        // The caller owns the transaction; this method neither commits nor rolls back.
        return newSession;
    }

    /**
     * Delegates entirely to clearState of the base class.
     */
    private void resetRun()
    {
        // On reinitialise d'abord l'objet de session.
        clearState();
    }

    /**
     * Création des tâches de session (ou de scénario) à partir des traitements du modèle.
     */
    private void prepareTasks(SnpModel _oModel)
        throws SecurityAccessException, SQLException, Exception
    {
        // One variable is reused for every scenario task; after the loop it holds the last task
        // that was inserted.
        SnpScenTask scenTask = null;
        // Every session and scenario task created below gets this task type.
        String defaultTaskType = "";
        // This bundle string becomes the first task name of every task; the model name and the
        // line's SQL name become the second and third.
        String executedOnHint = resourceBundle.getString(decodeString(""));

        // Sets the alternate name to the model's logical schema before any text is split or built.
        referenceConfig.setAlternateName(lschemaName);

        // Recomputed for each line that runs, from the definition and column technologies of that
        // line.
        String exeChannelStr = null;

        // Récupération des UE utilisées par le modèle.
        Vector ueOrigVec = new Vector();
        // Loads the user exits attached to the model's treatment; they provide the default option
        // values.
        Vector ueVec = SnpUserExit.getObjectLst(
            new SnpsParam[]
            {
                new SnpsParam(_oModel.getITrtKdm(), 2, decodeString(""))
            },
            repositoryConnection, securityConnection, securityManager, decodeString(""));

        // Création du dictionnaire contenant l'équivalence entre l'I des UE et l'objet SnpUserExit.
        HashMap hm = new HashMap();
        // The same counter is reused by three loops and is reset before each one.
        int i = 0;

        // Itération sur les instances d'UE retrouvées et remplissage du dictionnaire.
        while (i < ueVec.size())
        {
            SnpUserExit snpUE = (SnpUserExit) ueVec.elementAt(i);
            // The key is the string form of the exit identifier so that the SnpUeUsed and
            // SnpLineTrtUe rows below can look up the same object. A repeated identifier keeps
            // only the last exit.
            hm.put(snpUE.getIUserExit().toString(), snpUE);

            String snpTxtVal = null;

            // Action suivante dépend du type d'UE
            if (
                snpUE.getUeType().equalsIgnoreCase("")
                    || snpUE.getUeType().equalsIgnoreCase(""))
            {
                // These types take the exit's current short value directly.
                snpTxtVal = snpUE.getCurrentShortValue();
            }
            else if (snpUE.getUeType().equalsIgnoreCase(""))
            {
                // This type reads the exit's long text through SnpTxt and keeps the first element
                // of the returned array, passed through replaceNVL.
                snpTxtVal =
                    StringTools.replaceNVL(
                        SnpTxt.getString(
                            snpUE.getCurrentITxtValue(), repositoryConnection,
                            securityConnection, securityManager)[0]);
            }
            // The option is keyed by exit name. For a type matched by none of the tests above, the
            // value stays null.
            referenceConfig.getOptions().put(snpUE.getUeName(), snpTxtVal);

            i++;
        }

        // Récupération des valeurs d'UE utilisées par le modèle.
        ueOrigVec =
            GeneratedSnpUeOrig.getObjectLst(
                new SnpsParam[]
                {
                    new SnpsParam(
                        decodeString(""),
                        12,
                        decodeString("")),
                    
                    new SnpsParam(
                        decodeString(""),
                        12,
                        decodeString(""))
                },
                repositoryConnection, securityConnection, securityManager, decodeString(""));
        
        // Only the first origin row is used, and only while controlFlag is off. Its per-model
        // values then override the defaults recorded above.
        if (!SnpGeneratorBase.controlFlag && ueOrigVec.size() > 0)
        {
            SnpUeOrig oUeOrig = (SnpUeOrig) ueOrigVec.elementAt(0);
            // Selects the values stored for that origin and this model, possibly one row per exit.
            Vector ueUsedVec =
                GeneratedSnpUeUsed.getObjectLst(
                    new SnpsParam[]
                    {
                        new SnpsParam(oUeOrig.getIUeOrig(), 2, decodeString("")),
                        new SnpsParam(_oModel.getIMod(), 2, decodeString(""))
                    },
                    repositoryConnection, securityConnection, securityManager, decodeString(""));

            // Note : il se peut qu'il y a un oUeUsed
            // par UE contenue dans la liste d'UE
            i = 0;

            while (i < ueUsedVec.size())
            {
                SnpUeUsed oUeUsed = (SnpUeUsed) ueUsedVec.elementAt(i);

                // Valorisation des UE
                SnpUserExit oUserExit =
                    (SnpUserExit) hm.get(oUeUsed.getIUserExit().toString());

                // A value whose exit is not attached to the model's treatment has no map entry and
                // is skipped.
                if (oUserExit != null)
                {
                    // The value is copied onto the shared exit object held in the map, so the line
                    // loop below reads these overridden values as well.
                    oUserExit.setCurrentITxtValue(oUeUsed.getITxtValue());
                    oUserExit.setCurrentShortValue(oUeUsed.getShortValue());

                    String snpTxtVal = null;
                    
                    // Action suivante dépend du type d'UE.
                    if (
                        oUserExit.getUeType().equalsIgnoreCase("")
                            || oUserExit.getUeType().equalsIgnoreCase(""))
                    {
                        snpTxtVal = oUserExit.getCurrentShortValue();
                    }
                    else if (oUserExit.getUeType().equalsIgnoreCase(""))
                    {
                        snpTxtVal =
                            StringTools.replaceNVL(
                                SnpTxt.getString(
                                    oUserExit.getCurrentITxtValue(), repositoryConnection,
                                    securityConnection, securityManager)[0]);
                    }

                    // Replaces the default option recorded earlier under the same exit name.
                    referenceConfig.getOptions().put(oUserExit.getUeName(), snpTxtVal);
                }
                    
                i ++;
            }
        }
        
        // Loads the processing lines of the model's treatment. Each one can produce at most one
        // session task and one scenario task.
        Vector lineTrtVec = 
            GeneratedSnpLineTrt.getObjectLst(
                new SnpsParam[]
                {
                    new SnpsParam(_oModel.getITrtKdm(), 2, decodeString(""))
                }, 
                repositoryConnection, securityConnection, securityManager,
                decodeString(""));

        // These hold the current line and the current exit link across iterations.
        SnpLineTrt lineTrt = null;
        SnpLineTrtUe lineTrtUe = null;
        int lineIdx = 0;
        
        // Itération sur les SnpTrt (SnpLineTrt) du modèle.
        while (lineIdx < lineTrtVec.size())
        {
            lineTrt = (SnpLineTrt) lineTrtVec.elementAt(lineIdx);
            
            // A line runs only if one of its exits marks it or its always-execute flag matches
            // below.
            boolean executeIt = false;
            SnpUserExit snpUE = null;

            // Récupération des UE associées à l'instance de tache de modèle.
            Vector lineTrtUeVec =
                GeneratedSnpLineTrtUe.getObjectLst(
                    new SnpsParam[]
                    {
                        new SnpsParam(lineTrt.getITrt(), 2, decodeString("")),
                        new SnpsParam(lineTrt.getOrdTrt(), 2, decodeString(""))
                    },
                    repositoryConnection, securityConnection, securityManager, decodeString(""));
            
            // On exécute la tâche ?
            if (lineTrtUeVec.size() > 0)
            {
                // Every exit linked to the line by treatment identifier and line order is
                // evaluated, and each one also refreshes its option value.
                i = 0;
                
                while (i < lineTrtUeVec.size())
                {
                    lineTrtUe = (SnpLineTrtUe) lineTrtUeVec.elementAt(i);
                    // An exit that is missing from the map contributes neither an option nor an
                    // execution decision.
                    snpUE = (SnpUserExit) hm.get(lineTrtUe.getIUserExit().toString());
                    
                    if (snpUE != null)
                    {
                        String snpTxtVal = null;

                        // Each type test can leave the block early with a break. When controlFlag
                        // is set, those breaks are skipped, so the later type tests are evaluated
                        // for the same exit.
                        checkType:
                        {
                            // Valeur courte pouvant déclencher l'exécution de la tâche.
                            if (snpUE.getUeType().equals(""))
                            {
                                // The short value goes through replaceNVL, so the equals call
                                // below never sees null.
                                snpTxtVal = StringTools.replaceNVL(snpUE.getCurrentShortValue());
                                referenceConfig.getOptions().put(snpUE.getUeName(), snpTxtVal);

                                // A value different from the compared literal ends the block
                                // without marking the line. Otherwise the line is marked to run.
                                if (!snpTxtVal.equals(""))
                                {
                                    break checkType;
                                }

                                // Once set, the flag stays true for the line even if later exits
                                // of the same line do not mark it.
                                executeIt = true;

                                if (!SnpGeneratorBase.controlFlag)
                                {
                                    break checkType;
                                }
                            }

                            // Valeur courte.
                            if (snpUE.getUeType().equals(""))
                            {
                                // Records the short value as the option without affecting whether
                                // the line runs.
                                snpTxtVal = StringTools.replaceNVL(snpUE.getCurrentShortValue());
                                referenceConfig.getOptions().put(snpUE.getUeName(), snpTxtVal);

                                if (!SnpGeneratorBase.controlFlag)
                                {
                                    break checkType;
                                }
                            }

                            // Valorisation texte long.
                            if (snpUE.getUeType().equals(""))
                            {
                                // Reads the first string of the exit's long text, as the first
                                // loop does, and records it as the option.
                                snpTxtVal =
                                    StringTools.replaceNVL(
                                        SnpTxt.getString(
                                            snpUE.getCurrentITxtValue(), repositoryConnection,
                                            securityConnection, securityManager)[0]);
                                referenceConfig.getOptions().put(snpUE.getUeName(), snpTxtVal);
                            }
                        }
                    }

                    i++;
                }
            }

            // A matching always-execute flag makes the line run whatever its exits decided.
            if (lineTrt.getAlwaysExe().equals(""))
            {
                executeIt = true;
            }
            
            // On prepare/enregistre la tâche ?
            if (executeIt)
            {
                // Element 0 of each text array is the text to store. Elements 2 and 3 select how
                // it is written below.
                String[] strDefnArray1 = null;
                String[] strDefnArray2 = null;
                // These collector vectors are shared by both splitTextParts calls and are cleared
                // between them.
                Vector taggedTxtVec = new Vector();
                Vector uniqueKeys = new Vector();
                Vector exclColVec = new Vector();
                Vector extIFldVec = new Vector();
                Vector dicoSymVec = new Vector();

                // Lecture du referentiel associée aux SnpTxt et substitution dans l'interpretation.
                SnpTechno colSnpTechno0 = null;
                // The repository technology must be set before the definition text is split and
                // built.
                referenceConfig.setTechnology(connectTechno);
                // Fills the four collectors from the definition text of the line.
                @SuppressWarnings("unchecked")
                Vector macroVec = splitTextParts(
                    lineTrt.getDefITxt(), uniqueKeys, extIFldVec, exclColVec, dicoSymVec);
                // The definition text is built with the repository technology as both source and
                // target, and with true as the fifth argument.
                strDefnArray1 = buildTaskText(
                    lineTrt.getDefITxt(), lineTrt.getSqlName(), connectTechno,
                    connectTechno, true, project, fallback);
                // Clearing the collectors here lets the column text start from empty lists.
                macroVec.clear();
                uniqueKeys.clear();
                exclColVec.clear();
                extIFldVec.clear();
                dicoSymVec.clear();
                
                // Technologie de la commande sur la colonne.
                String strHelp1 = StringTools.replaceNVL(lineTrt.getColTechno());
                
                // A column technology that is blank after replaceNVL falls back to the model's
                // default technology.
                if (strHelp1.equals(""))
                {
                    colSnpTechno0 = defaultTechno;
                }
                else
                {
                    // Technologies are cached by internal name. A miss loads the technology
                    // through the security connection, passed in both connection slots, and caches
                    // the result even if it is null.
                    if (technoCache.containsKey(lineTrt.getColTechno()))
                    {
                        colSnpTechno0 = (SnpTechno) technoCache.get(lineTrt.getColTechno());
                    }
                    else
                    {
                        colSnpTechno0 =
                            SnpTechno.getSnpTechnoByTechIntName(
                                lineTrt.getColTechno(), securityConnection,
                                securityConnection, securityManager);
                        technoCache.put(lineTrt.getColTechno(), colSnpTechno0);
                    }
                }
                
                // The column technology is set before the column text is split and built.
                referenceConfig.setTechnology(colSnpTechno0);

                // On veut le SnpTechno destination (celui du schéma logique du modèle)
                SnpTechno targetSnpTechno = null;
                // The target technology comes from the logical schema of the model, and it stays
                // null when the model has no logical schema.
                SnpLschema lSchema = (SnpLschema) _oModel.getLinkModelLSchema().getInstance();

                if (lSchema != null)
                {
                    targetSnpTechno = 
                        (SnpTechno) (lSchema.getLinkLschemaTechno().getInstance());
                }

                // La technologie destination n'est donc pas toujours renseignée
                @SuppressWarnings("unchecked")
                Vector vTableRefVec = splitTextParts(
                    lineTrt.getColITxt(), uniqueKeys, extIFldVec, exclColVec, dicoSymVec);
                // The column text uses the column technology as source, the schema technology as
                // target, and false as the fifth argument.
                strDefnArray2 = buildTaskText(
                    lineTrt.getColITxt(), lineTrt.getSqlName(), colSnpTechno0,
                    targetSnpTechno, false, project, fallback);

                // With no definition text, or a blank one, the channel follows the column
                // technology. Otherwise it follows the definition technology, unless controlFlag
                // is set, in which case it goes back to the column technology.
                if (strDefnArray1 == null || StringTools.replaceNVL(strDefnArray1[0]).equals(""))
                {
                    exeChannelStr = resolveExeChannel(lineTrt.getColTechno());
                }
                else
                {
                    exeChannelStr = resolveExeChannel(lineTrt.getDefTechno());

                    if (SnpGeneratorBase.controlFlag)
                    {
                        exeChannelStr = resolveExeChannel(lineTrt.getColTechno());
                    }
                }

                // Set to 1 by startSession, so a session started there takes this branch for every
                // line that runs.
                if ((runMode == 1))
                {
                    // Ajout d'un enregistrement tache dans la session en cours.
                    SnpSessTask snpTask = new SnpSessTask(securityManager);
                    snpTask.setRepositoryConnection(repositoryConnection);
                    snpTask.setSecurityConnection(securityConnection);
                    // Ties the task to the session opened in startSession through the base class.
                    snpTask.setSessNo((session.getSessNo()));
                    // nextNno is called once per inserted task, so a line that yields both a
                    // session task and a scenario task consumes two values.
                    snpTask.setNno(nextNno());
                    // Both kinds of task for the same line share this number, and it only advances
                    // for lines that run.
                    snpTask.setScenTaskNo(new DbInt((long) taskCounter, false));
                    snpTask.setExeChannel(exeChannelStr);
                    snpTask.setTaskType(defaultTaskType);
                    snpTask.setTaskName1(executedOnHint);
                    snpTask.setTaskName2(_oModel.getModName());
                    snpTask.setTaskName3(lineTrt.getSqlName());
                    
                    // The definition technology is copied only when the line has one.
                    if (lineTrt.getDefTechno() != null)
                    {
                        snpTask.setDefTechIntName(lineTrt.getDefTechno());
                    }
                    
                    // Column schema: the line's own value is used, but the model's schema replaces
                    // it when the line has none or when controlFlag is set. For example, a line
                    // schema A and a model schema B give A, or B when the flag is on.
                    if (lineTrt.getColLschemaName() != null)
                    {
                        snpTask.setColLschemaName(lineTrt.getColLschemaName());
                        
                        if (SnpGeneratorBase.controlFlag)
                        {
                            snpTask.setColLschemaName(lschemaName);
                        }
                    }
                    else
                    {
                        snpTask.setColLschemaName(lschemaName);
                    }
                    
                    // The context code follows the same rule, with the current contextCode as the
                    // fallback.
                    if (lineTrt.getColContextCode() != null)
                    {
                        snpTask.setColContextCode(lineTrt.getColContextCode());
                        
                        if (SnpGeneratorBase.controlFlag)
                        {
                            snpTask.setColContextCode(contextCode);
                        }
                    }
                    else
                    {
                        snpTask.setColContextCode(contextCode);
                    }
                    
                    // The remaining column settings and the error and log settings are copied from
                    // the line unchanged.
                    snpTask.setColConnectId(lineTrt.getColConnectId());
                    snpTask.setColIsolLevel(lineTrt.getColIsolLevel());
                    snpTask.setColIndCommit(lineTrt.getColIndCommit());
                    snpTask.setColPlanComp(lineTrt.getColPlanComp());
                    snpTask.setOrdTrt(lineTrt.getOrdTrt());
                    snpTask.setIndErr(lineTrt.getIndErr());
                    snpTask.setLogLevDet(lineTrt.getLogLevDet());
                    snpTask.setIndLogNb(lineTrt.getIndLogNb());

                    // The column technology name follows the same rule, using the name of the
                    // resolved column technology as the fallback.
                    if (lineTrt.getColTechno() != null)
                    {
                        snpTask.setColTechIntName(lineTrt.getColTechno());
                        
                        if (SnpGeneratorBase.controlFlag)
                        {
                            snpTask.setColTechIntName(colSnpTechno0.getTechIntName());
                        }
                    }
                    else
                    {
                        snpTask.setColTechIntName(colSnpTechno0.getTechIntName());
                    }

                    // The task row is inserted before its texts, because SnpTaskTxt.setString
                    // attaches each text to this task.
                    snpTask.insert();

                    // When element 2 is blank, the text is written with true and element 3, and
                    // controlFlag adds a second write with false and null. When element 2 is not
                    // blank, the text is written once with false and null.
                    if ((strDefnArray1 != null) && (strDefnArray1[0] != null))
                    {
                        if (StringTools.replaceNVL(strDefnArray1[2]).equals(""))
                        {
                            SnpTaskTxt.setString(
                                strDefnArray1[0], snpTask, "", repositoryConnection,
                                securityConnection, securityManager, true, strDefnArray1[3]);
                            if (SnpGeneratorBase.controlFlag)
                            {
                                SnpTaskTxt.setString(
                                    strDefnArray1[0], snpTask, "", repositoryConnection,
                                    securityConnection, securityManager, false, null);
                            }
                        }
                        else
                        {
                            SnpTaskTxt.setString(
                                strDefnArray1[0], snpTask, "", repositoryConnection,
                                securityConnection, securityManager, false, null);
                        }
                    }

                    // The column text is written to the same task under the same rules as the
                    // definition text.
                    if ((strDefnArray2 != null) && (strDefnArray2[0] != null))
                    {
                        if (StringTools.replaceNVL(strDefnArray2[2]).equals(""))
                        {
                            SnpTaskTxt.setString(
                                strDefnArray2[0], snpTask, "", repositoryConnection,
                                securityConnection, securityManager, true, strDefnArray2[3]);
                            if (SnpGeneratorBase.controlFlag)
                            {
                                SnpTaskTxt.setString(
                                    strDefnArray2[0], snpTask, "", repositoryConnection,
                                    securityConnection, securityManager, false, null);
                            }
                        }
                        else
                        {
                            SnpTaskTxt.setString(
                                strDefnArray2[0], snpTask, "", repositoryConnection,
                                securityConnection, securityManager, false, null);
                        }
                    }
                }
                
                // Scenario tasks are created when not in session mode, or in session mode when
                // controlFlag is set and a column text exists. In that second case, one line gives
                // both a session task and a scenario task.
                if (runMode != 1
                        || (SnpGeneratorBase.controlFlag && (strDefnArray2 != null) && (strDefnArray2[0] != null)))
                {
                    scenTask = new SnpScenTask(securityManager);
                    scenTask.setRepositoryConnection(repositoryConnection);
                    scenTask.setSecurityConnection(securityConnection);
                    // Ties the task to the scenario held by the base class.
                    scenTask.setScenNo((scenario.getScenNo()));
                    scenTask.setNno(nextNno());
                    scenTask.setScenTaskNo(new DbInt((long) taskCounter, false));
                    scenTask.setExeChannel(exeChannelStr);
                    scenTask.setTaskType(defaultTaskType);
                    scenTask.setTaskName1(executedOnHint);
                    scenTask.setTaskName2(_oModel.getModName());
                    scenTask.setTaskName3(lineTrt.getSqlName());
                    
                    if (lineTrt.getDefTechno() != null)
                    {
                        scenTask.setDefTechIntName(lineTrt.getDefTechno());
                    }
                    
                    // Column schema follows the same rule as for session tasks.
                    if (lineTrt.getColLschemaName() != null)
                    {
                        scenTask.setColLschemaName(lineTrt.getColLschemaName());
                        
                        if (SnpGeneratorBase.controlFlag)
                        {
                            scenTask.setColLschemaName(lschemaName);
                        }
                    }
                    else
                    {
                        scenTask.setColLschemaName(lschemaName);
                    }
                    
                    // Unlike session tasks, scenario tasks take the line's context code as it is,
                    // with no fallback to contextCode.
                    scenTask.setColContextCode(lineTrt.getColContextCode());
                    scenTask.setColConnectId(lineTrt.getColConnectId());
                    scenTask.setColIsolLevel(lineTrt.getColIsolLevel());
                    scenTask.setColIndCommit(lineTrt.getColIndCommit());
                    scenTask.setColPlanComp(lineTrt.getColPlanComp());

                    // The column technology name uses the same rule as for session tasks.
                    if (lineTrt.getColTechno() != null)
                    {
                        scenTask.setColTechIntName(lineTrt.getColTechno());
                        
                        if (SnpGeneratorBase.controlFlag)
                        {
                            scenTask.setColTechIntName(colSnpTechno0.getTechIntName());
                        }
                    }
                    else
                    {
                        scenTask.setColTechIntName(colSnpTechno0.getTechIntName());
                    }

                    scenTask.setOrdTrt(lineTrt.getOrdTrt());
                    scenTask.setIndErr(lineTrt.getIndErr());
                    scenTask.setLogLevDet(lineTrt.getLogLevDet());
                    scenTask.setIndLogNb(lineTrt.getIndLogNb());

                    // The scenario task is inserted before its texts are attached to it.
                    scenTask.insert();

                    // When element 2 is blank, the text goes through setStringEncrypt with element
                    // 3, and controlFlag adds a plain setString call. Otherwise only setString is
                    // called.
                    if ((strDefnArray1 != null) && (strDefnArray1[0] != null))
                    {
                        if (StringTools.replaceNVL(strDefnArray1[2]).equals(""))
                        {
                            SnpScenTxt.setStringEncrypt(
                                strDefnArray1[0], scenTask,
                                "", repositoryConnection, securityConnection, securityManager,
                                strDefnArray1[3]);
                            if (SnpGeneratorBase.controlFlag)
                            {
                                SnpScenTxt.setString(
                                    strDefnArray1[0], scenTask,
                                    "", repositoryConnection, securityConnection, securityManager);
                            }
                        }
                        else
                        {
                            SnpScenTxt.setString(
                                strDefnArray1[0], scenTask,
                                "", repositoryConnection, securityConnection, securityManager);
                        }
                    }

                    // The column text is written to the scenario task by the same rule.
                    if ((strDefnArray2 != null) && (strDefnArray2[0] != null))
                    {
                        if (StringTools.replaceNVL(strDefnArray2[2]).equals(""))
                        {
                            SnpScenTxt.setStringEncrypt(
                                strDefnArray2[0], scenTask,
                                "", repositoryConnection, securityConnection, securityManager,
                                strDefnArray2[3]);
                            if (SnpGeneratorBase.controlFlag)
                            {
                                SnpScenTxt.setString(
                                    strDefnArray2[0], scenTask,
                                    "", repositoryConnection, securityConnection, securityManager);
                            }
                        }
                        else
                        {
                            SnpScenTxt.setString(
                                strDefnArray2[0], scenTask,
                                "", repositoryConnection, securityConnection, securityManager);
                        }
                    }
                } // mode scen

                // Advanced only for lines that run, so task numbers stay consecutive. With three
                // lines where the second does not run, the tasks are numbered 1 and 2.
                taskCounter++;
            }
            
            // The line index advances whether or not the line ran.
            lineIdx++;
        }
     }

    /**
     * Initialisation d'un modèle standard.
     * C'est là qu'on vérifie dans un premier temps que le modèle n'a pas d'instance
     * associée (si oui, une exception est levée). Dans le cas contraire, on vérifie les choix techno
     * présents dans le modèle.
     *
     * @param _oModel 
     *    Objet de modèle à initialiser.
     *
     * @throws SecurityAccessException
     *    En cas de problème de sécurité.
     * @throws SQLException
     *    En cas de problème d'accès aux bases de données.
     * @throws Exception
     *    En cas d'erreur lors de la préparation des tâches.
     *
     * @see           #prepareTasks
     */
    public void initModel(SnpModel _oModel)
        throws SecurityAccessException, SQLException, Exception
    {

        // Vérification d'une éventuelle instance déjà associée à ce modèle.
        Vector v = GeneratedSnpObjTrace.getObjectLst(
            new SnpsParam[]
            {
                new SnpsParam(_oModel.getIMod(), 2, decodeString("")),
                new SnpsParam(SnpModel.getSnpObjectIObject(), 2, decodeString("")),
            },
            repositoryConnection, securityConnection, securityManager, decodeString(""));

        // Same check as in startSession, so initModel also stops when it is called directly on a
        // model that has a trace row.
        if (v.size() != 0)
        {
            // Erreur : ce modèle a déjà une instance en exécution.
            throw new SnpsSimpleMessageException(new PrintfFormat(lockedMsg)
                    .formatString(_oModel.getModName()));
        }
        // The model is stored in the reference configuration before any text is built from it.
        referenceConfig.setModel(_oModel);
        // Read again on each call, so each model run uses the technology currently linked to the
        // repository connection.
        connectTechno =
            (SnpTechno) (repositoryConnection.getLinkConnectTechno().getInstance());
        // The counter is reset here, which also covers callers that do not go through
        // startSession.
        taskCounter = 1;
        lschemaName = _oModel.getLschemaName();

        // Récupération du code contexte et de la connexion physique du schéma logique.
        try
        { 
            // getContext must return the context set by initContext. Any exception in this block
            // clears contextCode and the configuration's link connection instead of stopping the
            // run.
            contextCode = getContext().getContextCode();

            // Looks up the physical connection from the model's logical schema and the context
            // code, through the security connection in both slots.
            SnpConnect LinkConnect =
                SnpConnect.getSnpConnect(_oModel.getLschemaName(), getContext().getContextCode(),
                    securityConnection, securityConnection, securityManager);
            referenceConfig.setLinkConnect(LinkConnect);
        }
        catch (Exception ex)
        {
            contextCode = null;
            referenceConfig.setLinkConnect((SnpConnect) null);
        }
        
        // The second remark and the alternate name set in prepareTasks both carry the logical
        // schema name.
        referenceConfig.setRemark2(lschemaName);
        // The repository connection is passed as the target connection of the configuration.
        referenceConfig.setTargetConnect((SnpConnect) repositoryConnection);
        
        // Le modèle doit avoir un traitement associé ...
        if (
            (_oModel != null) && (_oModel.getITrtKdm() != null)
                && (_oModel.getITrtKdm().isIsNull() == false))
        {
            // ... mémorisation techno par défaut
            if (technoCache.containsKey(_oModel.getTechIntName()))
            {
                // A cached technology is reused, but with controlFlag set it is loaded again and
                // replaces the cache entry.
                defaultTechno = (SnpTechno) technoCache.get(_oModel.getTechIntName());

                if (SnpGeneratorBase.controlFlag)
                {
                    defaultTechno =
                        SnpTechno.getSnpTechnoByTechIntName(
                            _oModel.getTechIntName(), securityConnection, securityConnection,
                            securityManager);

                    technoCache.put(_oModel.getTechIntName(), defaultTechno);
                }
            }
            else
            {
                // On a cache miss the technology is loaded and cached under the model's technology
                // name.
                defaultTechno =
                    SnpTechno.getSnpTechnoByTechIntName(
                        _oModel.getTechIntName(), securityConnection, securityConnection,
                        securityManager);

                technoCache.put(_oModel.getTechIntName(), defaultTechno);
            }

            // One list, built with the default technology, is shared as the definition, the
            // alternate definition and the template.
            ColumnReferenceList snpColumnDef = new ColumnReferenceList();
            snpColumnDef.setTechno(defaultTechno);
            referenceConfig.setDefinition(snpColumnDef);
            referenceConfig.setAltDefinition(snpColumnDef);
            referenceConfig.setTemplate(snpColumnDef);

            // Runs only when the model has a treatment identifier that is not null.
            prepareTasks(_oModel);
        }
        else
        {
            // Sinon, émission de l'erreur.
            throw new SnpsSimpleMessageException(modelErrorMessage);
        }
    }

    /**
     * Initialisation à partir du modèle parent d'un sous-modèle.
     * On vérifie les choix techno présents dans le modèle parent.
     *
     * @param _oSubModel 
     *    Sous-modèle dont le modèle parent est à initialiser.
     *
     * @throws SecurityAccessException
     *    En cas de problème de sécurité.
     * @throws SQLException
     *    En cas de problème d'accès aux bases de données.
     * @throws Exception
     *    En cas d'erreur lors de la préparation des tâches.
     *
     * @see           #prepareTasks
     */
    public void initSubModel(SnpSubModel _oSubModel)
        throws SecurityAccessException, SQLException, Exception
    {
        // Works on the parent model of the sub-model. Unlike initModel, it does not check the
        // trace table first.
        SnpModel oModel = (SnpModel) _oSubModel.getLinkSubModelModel().getInstance();

        // From this point on, the steps match initModel, applied to the parent model.
        referenceConfig.setModel(oModel);
        connectTechno =
            (SnpTechno) (repositoryConnection.getLinkConnectTechno().getInstance());
        // Resets the task numbering, so the tasks of this model start again at 1.
        taskCounter = 1;
        lschemaName = oModel.getLschemaName();

        try
        {
            // A failure in this block clears contextCode and the configuration's link connection,
            // as in initModel.
            contextCode = getContext().getContextCode();

            SnpConnect snpConnect =
                SnpConnect.getSnpConnect(oModel.getLschemaName(), getContext().getContextCode(),
                    securityConnection, securityConnection, securityManager);
            referenceConfig.setLinkConnect(snpConnect);
        }
        catch (Exception ex)
        {
            contextCode = null;
            referenceConfig.setLinkConnect((SnpConnect) null);
        }

        referenceConfig.setRemark2(lschemaName);
        referenceConfig.setTargetConnect((SnpConnect) repositoryConnection);

        // A parent model without a treatment identifier, or with one that is null, raises the
        // model error instead of building tasks.
        if (
            (oModel != null) && (oModel.getITrtKdm() != null)
                && (oModel.getITrtKdm().isIsNull() == false))
        {
            if (technoCache.containsKey(oModel.getTechIntName()))
            {
                defaultTechno = (SnpTechno) technoCache.get(oModel.getTechIntName());

                // With controlFlag set, the cached technology is reloaded and stored again.
                if (SnpGeneratorBase.controlFlag)
                {
                    defaultTechno =
                        SnpTechno.getSnpTechnoByTechIntName(
                            oModel.getTechIntName(), securityConnection, securityConnection,
                            securityManager);

                    technoCache.put(oModel.getTechIntName(), defaultTechno);
                }
            }
            else
            {
                defaultTechno =
                    SnpTechno.getSnpTechnoByTechIntName(
                        oModel.getTechIntName(), securityConnection, securityConnection,
                        securityManager);

                technoCache.put(oModel.getTechIntName(), defaultTechno);
            }

            // The default technology list is shared by the definition, the alternate definition
            // and the template, as in initModel.
            ColumnReferenceList snpColumnDef = new ColumnReferenceList();
            snpColumnDef.setTechno(defaultTechno);
            referenceConfig.setDefinition(snpColumnDef);
            referenceConfig.setAltDefinition(snpColumnDef);
            referenceConfig.setTemplate(snpColumnDef);

            // Builds the tasks from the parent model's treatment lines.
            prepareTasks(oModel);
        }
        else
        {
            // The message comes from the resource bundle, which is loaded in an earlier static
            // initializer.
            throw new SnpsSimpleMessageException(modelErrorMessage);
        }
    }

    // ~ Initializers ------------------------------------------------------------------------------

    private static final String modelErrorMessage =
        resourceBundle.getString(decodeString(""));

    /**
     * Static so that the static field initializers can call it while the class is loading. The
     * output always has the same length as the input.
     */
    private static String decodeString(String _string)
    {
        int len = _string.length();
        char[] tab1 = _string.toCharArray();

        for (int i = 0; i < len; i++)
        {
            // Each character is XORed with one of five fixed values chosen by its position modulo
            // 5, so position 7 takes the third value. Applying the function twice returns the
            // input.
            tab1[i] ^= (((i % 5) == 0) ? 0x68
                        : (((i % 5) == 1) ? 0x70
                                          : (((i % 5) == 2) ? 0x1e
                                                            : (((i % 5) == 3) ? 0x5e
                                                                              : 0x53))));
        }

        // Builds a new string from the changed array; the input string itself is left unchanged.
        return new String(tab1);
    }
}
