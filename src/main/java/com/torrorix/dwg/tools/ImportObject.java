/*
 * Imports the objects in an XML export file into a repository, as a function that can run from the
 * command line or be driven by name. Named parameters are stored by actionSetProperty.
 * verifyProperty requires a file name and fills an empty schedule flag with "NO". actionExecute
 * turns the textual import mode into a numeric code and passes everything to
 * DwgObject.importFromXml. The work repository name is optional: when it is empty, the import is
 * tried with the security connection in both connection slots. getFunctionParams and getMode
 * describe the four parameters and the mode choices as parameter descriptors and combo-box
 * entries.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.dwg.function.SnpsMapForComboBoxHelper;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class ImportObject extends SnpsFunctionBaseRepositoryConnected {

    /** resources bundles
     * It's not final !
     */
    private static ResourceBundle 
        resfunction = ResourceBundle
            .getBundle("com/torrorix/res/function")
        , resobject = ResourceBundle
        .getBundle("com/torrorix/res/object")
    ;

    /**
     * These fields are null until set through actionSetProperty; the values are stored exactly as
     * given and are only interpreted in verifyProperty and actionExecute.
     */
    private String 
        fileName
        , importMode
        , importSchedule
    ;

    /**
     * These are the textual import modes. actionExecute compares them with the upper-cased
     * -IMPORT_MODE value, and getMode offers the same strings as combo values, so the two places
     * must stay in step.
     */
    private final String  
        DUPLICATION = "DUPLICATION"
        , SYNONYM_INSERT = "SYNONYM_INSERT"
        , SYNONYM_UPDATE = "SYNONYM_UPDATE"
        , SYNONYM_INSERT_UPDATE = "SYNONYM_INSERT_UPDATE"
    ;

    /**
     * Parameter names are compared with upper-cased incoming names, so they must stay upper case
     * and keep the leading dash.
     */
    private static String 
        PARAM_FILE_NAME = "-FILE_NAME"
        , PARAM_IMPORT_MODE = "-IMPORT_MODE"
        , PARAM_IMPORT_SCHEDULE = "-IMPORT_SCHEDULE"
    ;

    /**
     * Labels and help texts are resolved when the class loads; a key missing from the function
     * bundle makes ResourceBundle.getString throw during class initialization.
     */
    private static String 
        PARAM_FILE_NAME_LABEL = 
            resfunction.getString("IMPORTOBJECT_FILE_NAME_LABEL")
        , PARAM_IMPORT_MODE_LABEL = 
            resfunction.getString("IMPORTOBJECT_IMPORT_MODE_LABEL")
        
        , PARAM_WORK_REPOSITORY_LABEL = 
            resfunction.getString("IMPORTOBJECT_WORK_REPOSITORY_NAME_LABEL")

        , PARAM_IMPORT_SCHEDULE_LABEL =
            SnpResObject.getString("ImportScen.IMPORTSCEN_IMPORT_SCHEDULE_LABEL")
    ;

    private static String 
        PARAM_FILE_NAME_HELP = resfunction
            .getString("IMPORTOBJECT_FILE_NAME_HELP")
        , PARAM_IMPORT_MODE_HELP = resfunction
            .getString("IMPORTOBJECT_IMPORT_MODE_HELP")
        , PARAM_WORK_REPOSITORY_HELP = resfunction
            .getString("IMPORTOBJECT_WORK_REPOSITORY_NAME_HELP")

        , PARAM_IMPORT_SCHEDULE_HELP =  
            SnpResObject.getString("ImportScen.IMPORTSCEN_IMPORT_SCHEDULE_HELP")
    ;


    public ImportObject() {
        super();
        // Turns off the inherited mandatory check on the work repository name, so an empty name
        // reaches the master-repository branch of actionExecute instead of being rejected.
        setWorkRepositoryNameMandatory(false);
    }

    /**
     * @see SnpsFunctionBase#actionExecute()
     */
    public void actionExecute() throws Exception {

        // 2 = duplication, 1 = synonym insert, 3 = synonym update, 4 = synonym insert/update
        int importMode = 2; 

        // The local importMode shadows the field. The field is upper-cased before matching, so
        // "synonym_update" becomes SYNONYM_UPDATE and gives 3. A null value, DUPLICATION or any
        // unrecognised text keeps the default 2.
        if (this.importMode != null && 
                this.importMode.toUpperCase().equals(SYNONYM_INSERT))  {
            importMode = 1; 
        } else {
            if (this.importMode != null && 
                    this.importMode.toUpperCase().equals(SYNONYM_UPDATE))  {
                importMode = 3; 
            } else {
                if (this.importMode != null && 
                        this.importMode.toUpperCase().equals(SYNONYM_INSERT_UPDATE)) {
                    importMode = 4; 
                }
            }
        }

        // A work repository name that is empty after replaceNVL selects the fallback branch;
        // otherwise the import uses the repository connection. Both calls pass the schedule flag
        // through booleanValueOf, which receives "NO" when verifyProperty supplied the default.
        if (!SnpsStringTools.replaceNVL(getWorkRepositoryName()).equals(""))
            DwgObject.importFromXml(
                fileName, 
                importMode, 
                null, 
                SnpsFunctionBase.booleanValueOf(
                        SnpsStringTools.replaceNVL(importSchedule)
                ),
                false,
                getRepositoryConnection(), 
                getSecurityConnection(), 
                getSecurityToken()
            );
        else
            // No work repository given: try importing into the master repository
            try {
                // The security connection fills both connection arguments, so this import goes
                // into the master repository rather than a work repository.
                DwgObject.importFromXml(
                        fileName, 
                        importMode, 
                        null, 
                        SnpsFunctionBase.booleanValueOf(
                                SnpsStringTools.replaceNVL(importSchedule)
                        ),
                        false,
                        getSecurityConnection(), 
                        getSecurityConnection(), 
                        getSecurityToken()
                    );
            } catch (Exception e) {
                // Any failure of the fallback import is replaced by one localized message saying
                // that no work repository name was given; the caught exception is not attached to
                // it.
                throw new SnpsSimpleMessageException(
                    SnpResObject.getString(
                            "SnpsImportObject."+
                            "ImportFailed_SinceYouDidntDefinedAWorkRepositoryName_WeTriedToImportItInMasterRepository_ExceptionMsg"
                    )
                );
            }

    }

    /**
     * @see SnpsFunctionBase#actionGetProperty(String)
     */
    public Object actionGetProperty(String name) throws Exception {

        // Names are upper-cased but, unlike in actionSetProperty, not trimmed. An unrecognised
        // name returns null.
        if (name.toUpperCase().equals(PARAM_FILE_NAME)) {
            return this.fileName;
        } else if (name.toUpperCase().equals(PARAM_IMPORT_MODE)) {
            return this.importMode;
        } else if (name.toUpperCase().equals(PARAM_WORK_REP_NAME)) {
            return this.getWorkRepositoryName();
        } else if (name.toUpperCase().equals(PARAM_IMPORT_SCHEDULE)) {
            return this.importSchedule;
        }
        return null;
    }

    /**
     * @see SnpsFunctionBase#actionGetResult()
     */
    public void actionGetResult() throws Exception {

        // no result

    }

    /**
     * @see SnpsFunctionBase#actionSetProperty(String,String)
     */
    public boolean actionSetProperty(String name, String value) {

        boolean result = false;

        // Names are trimmed and upper-cased before matching, so " -file_name " sets fileName. The
        // result reports whether the name was recognised; an unrecognised name leaves all state
        // unchanged.
        if (name.toUpperCase().trim().equals(PARAM_FILE_NAME)) {
            this.fileName = value;
            result = true;
        } else if (name.toUpperCase().trim().equals(PARAM_IMPORT_MODE)) {
            this.importMode = value;
            result = true;
        } else if (name.toUpperCase().trim().equals(PARAM_WORK_REP_NAME)) {
            setWorkRepositoryName(value);
            result = true;
        } else if (name.toUpperCase().trim().equals(PARAM_IMPORT_SCHEDULE)) {
            this.importSchedule = value;
            result = true;
        }

        return result;
    }

    /**
     * @see SnpsFunctionBase#getFunctionParams()
     */
    public List getFunctionParams() {

        // Descriptors come back in a fixed order: file name, import mode with its choices from
        // getMode, work repository name, schedule flag. Only the first two are flagged mandatory.
        List paramList = new ArrayList();   

        paramList.add(
            new SnpsFunctionParam(
                PARAM_FILE_NAME, 
                PARAM_FILE_NAME_LABEL, 
                PARAM_FILE_NAME_HELP,
                5, 
                true // isMandatory
            )
        );

        paramList.add(
            new SnpsFunctionParam(
                PARAM_IMPORT_MODE, 
                PARAM_IMPORT_MODE_LABEL, 
                PARAM_IMPORT_MODE_HELP, 
                2, 
                true, // isMandatory
                getMode() // valList
            )
        );

        paramList.add(
            new SnpsFunctionParam(
                PARAM_WORK_REP_NAME, 
                PARAM_WORK_REPOSITORY_LABEL, 
                PARAM_WORK_REPOSITORY_HELP,
                0, 
                false // isMandatory
            )
        );

        paramList.add(
            new SnpsFunctionParam(
                PARAM_IMPORT_SCHEDULE, 
                PARAM_IMPORT_SCHEDULE_LABEL, 
                PARAM_IMPORT_SCHEDULE_HELP, 
                3, 
                false // isMandatory
            )
        );

        return paramList;
    }

    /**
     * Each entry pairs a localized display text with the value string that actionExecute
     * recognises, in the order duplication, synonym insert, synonym update, synonym insert/update.
     */
    public List getMode() {
        List list = new ArrayList();
        list.add(
            SnpsMapForComboBoxHelper.BuildFixList(
                SnpResObject.getString(
                    "SnpsImportObject.CbxHelperDuplication"
                ), 
                DUPLICATION
            )
        );
        list.add(
            SnpsMapForComboBoxHelper.BuildFixList(
                SnpResObject.getString(
                    "SnpsImportObject.CbxHelperSynonymInsert"
                ), 
                SYNONYM_INSERT
            )
        );
        list.add(
            SnpsMapForComboBoxHelper.BuildFixList(
                SnpResObject.getString(
                    "SnpsImportObject.CbxHelperSynonymUpdate"
                ), 
                SYNONYM_UPDATE
            )
        );
        list.add(
            SnpsMapForComboBoxHelper.BuildFixList(
                SnpResObject.getString(
                    "SnpsImportObject.CbxHelperSynonymInsertUpdate"
                ), 
                SYNONYM_INSERT_UPDATE
            )
        ); 
        return list;
    }

    /**
     * Point d'entrée de cet ordre
     * @param asArgs ordre + paramètres (obligatoires et optionnels)
     */
    public static void main(String[] asArgs) {

        // Code d'erreur par défaut
        int nErrorCode = 0;

        try {
            ImportObject importObject = new ImportObject();
            // The arguments are parsed with '=' as the separator between name and value, and the
            // resulting parameters are handed to the instance before execute.
            importObject.setParameters(SnpsObject.treatCommandLine(asArgs, '='));
            importObject.execute();
        } catch (Exception e) {
            e.printStackTrace();
            nErrorCode = 1;
        } 
        finally {
            System.exit(nErrorCode);
        }
    }

    /**
     * @see com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected#verifyProperty()
     */
    public void verifyProperty() throws SnpsMissingParametersException {
        // A file name that is empty after replaceNVL aborts with SnpsMissingParametersException;
        // an empty schedule flag is not an error and becomes "NO" instead.
        if (SnpsStringTools.replaceNVL(fileName).equals("")) 
            throw new SnpsMissingParametersException(
                resobject.getString("Le_nom_de_fichier_est_un_p")  
            );
        if (SnpsStringTools.replaceNVL(importSchedule).equals("")) 
            importSchedule = "NO";
    }

}
