/*
 * Imports the objects in an XML export file into the connected repository. Parameters are stored
 * by name through actionSetProperty. verifyProperty insists on a file name and defaults an empty
 * schedule flag to "NO". actionExecute converts the textual import mode to a numeric code and
 * calls DwgObject.importFromXml with the repository connection, the security connection and the
 * security token. getFunctionParams and getMode describe the three parameters and the mode choices
 * for callers.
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

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class ImportScen extends SnpsFunctionBaseRepositoryConnected {

    /** resources bundle
     * It's not final !
     */
    private static ResourceBundle resfunction = ResourceBundle
            .getBundle("com/torrorix/res/function");

    /**
     * These fields are null until set by name; importSchedule is replaced with "NO" by
     * verifyProperty when empty.
     */
    private String 
        fileName
        , importMode
        , importSchedule
    ;

    /**
     * Each mode string must match both the upper-cased comparisons in actionExecute and the combo
     * values built in getMode.
     */
    private final String  
        DUPLICATION = "DUPLICATION"
        , SYNONYM_INSERT = "SYNONYM_INSERT"
        , SYNONYM_UPDATE = "SYNONYM_UPDATE"
        , SYNONYM_INSERT_UPDATE = "SYNONYM_INSERT_UPDATE"
    ;

    /**
     * These names are matched against upper-cased input, so they stay upper case with the leading
     * dash.
     */
    private static String 
        PARAM_FILE_NAME = "-FILE_NAME"
        , PARAM_IMPORT_MODE = "-IMPORT_MODE"
        , PARAM_IMPORT_SCHEDULE = "-IMPORT_SCHEDULE"
    ;

    /**
     * Labels and help texts are loaded during class initialization; a key missing from the
     * function bundle makes ResourceBundle.getString throw at that point.
     */
    private static String 
        PARAM_FILE_NAME_LABEL = 
            resfunction.getString("IMPORTSCEN_FILE_NAME_LABEL")
        , PARAM_IMPORT_MODE_LABEL = 
            resfunction.getString("IMPORTSCEN_IMPORT_MODE_LABEL")
        , PARAM_IMPORT_SCHEDULE_LABEL =
            SnpResObject.getString("ImportScen.IMPORTSCEN_IMPORT_SCHEDULE_LABEL")
    ;

    private static String 
        PARAM_FILE_NAME_HELP = resfunction
            .getString("IMPORTSCEN_FILE_NAME_HELP")
        , PARAM_IMPORT_MODE_HELP = resfunction
            .getString("IMPORTSCEN_IMPORT_MODE_HELP")
        , PARAM_IMPORT_SCHEDULE_HELP = 
            SnpResObject.getString("ImportScen.IMPORTSCEN_IMPORT_SCHEDULE_HELP")
    ;

    /**
     * @see SnpsFunctionBase#actionExecute()
     */
    public void actionExecute() throws Exception {

        // 2 = duplication, 1 = synonym insert, 3 = synonym update, 4 = synonym insert/update
        int importMode = 2; 

        // The field is upper-cased before comparison. For example, "synonym_insert_update" becomes
        // SYNONYM_INSERT_UPDATE and gives 4, while null or unknown text leaves the duplication
        // default of 2 in the shadowing local variable.
        if (this.importMode != null && this.importMode.toUpperCase().equals(SYNONYM_INSERT))  {
            importMode = 1; 
        } else {
            if (this.importMode != null && this.importMode.toUpperCase().equals(SYNONYM_UPDATE))  {
                importMode = 3; 
            } else {
                if (this.importMode != null && this.importMode.toUpperCase().equals(SYNONYM_INSERT_UPDATE))  {
                    importMode = 4; 
                }
            }
        }

        // The repository connection is used directly, with no empty-name check or fallback, and
        // any exception from the import propagates to the caller.
        DwgObject.importFromXml(
            fileName, 
            importMode, 
            null, 
            SnpsFunctionBase.booleanValueOf(SnpsStringTools.replaceNVL(importSchedule)),
            false,
            getRepositoryConnection(), 
            getSecurityConnection(), 
            getSecurityToken()
        );
    }

    /**
     * @see SnpsFunctionBase#actionGetProperty(String)
     */
    public Object actionGetProperty(String name) throws Exception {

        // Matching upper-cases the name without trimming it. An unrecognised name gives null.
        if (name.toUpperCase().equals(PARAM_FILE_NAME)) {
            return this.fileName;
        } else if (name.toUpperCase().equals(PARAM_IMPORT_MODE)) {
            return this.importMode;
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

        // The name is trimmed and upper-cased before matching. The boolean result tells the caller
        // whether the name was recognised, and an unknown name changes nothing.
        if (name.toUpperCase().trim().equals(PARAM_FILE_NAME)) {
            this.fileName = value;
            result = true;
        } else if (name.toUpperCase().trim().equals(PARAM_IMPORT_MODE)) {
            this.importMode = value;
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

        // The order is file name (mandatory), import mode (optional, with choices from getMode),
        // then schedule flag (optional). An omitted mode falls to code 2 in actionExecute.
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
                false, // isMandatory
                getMode() // valList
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
     * Each entry pairs a localized display text with one of the four mode strings accepted by
     * actionExecute.
     */
    public List getMode() {
        List list = new ArrayList();
        list.add(SnpsMapForComboBoxHelper.BuildFixList(
            SnpResObject.getString(
                    "SnpsImportScen.CbxHelperDuplication")
            , DUPLICATION
        ));
        list.add(SnpsMapForComboBoxHelper.BuildFixList(
            SnpResObject.getString(
                    "SnpsImportScen.CbxHelperSynonymInsert")
            , SYNONYM_INSERT
        ));
        list.add(SnpsMapForComboBoxHelper.BuildFixList(
            SnpResObject.getString(
                    "SnpsImportScen.CbxHelperSynonymUpdate")
            , SYNONYM_UPDATE
        ));
        list.add(SnpsMapForComboBoxHelper.BuildFixList(
            SnpResObject.getString(
                    "SnpsImportScen.CbxHelperInsertUpdate")
            , SYNONYM_INSERT_UPDATE
        )); 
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
            ImportScen importScen = new ImportScen();
            // The command-line arguments are parsed with '=' separating each name from its value
            // before the parameters are set and execute runs.
            importScen.setParameters(SnpsObject.treatCommandLine(asArgs, '='));
            importScen.execute();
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
        // A file name that is empty after replaceNVL throws SnpsMissingParametersException with a
        // localized message; an empty schedule flag silently becomes "NO".
        if (SnpsStringTools.replaceNVL(fileName).equals("")) 
            throw new SnpsMissingParametersException(
                SnpResObject.getString("SnpsImportScen.FileNameMandatoryField")  
            );
        if (SnpsStringTools.replaceNVL(importSchedule).equals("")) 
            importSchedule = "NO";
    }

}
