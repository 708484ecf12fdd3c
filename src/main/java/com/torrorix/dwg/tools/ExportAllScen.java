/*
 * Exports repository scenarios as XML files into one directory, taking them from a single package,
 * folder or project. Settings arrive as strings through actionSetProperty, or from the command
 * line in main. verifyProperty fills defaults, turns a missing ID into "-1", and rejects a run
 * that has no source or no target directory. actionExecute then walks the chosen scope and gathers
 * the scenarios linked to packages and, when their flags are on, to SnpPop, SnpTrt and SnpVar
 * objects. It hands that list to exportListOfScenarii. getFunctionParams describes the same
 * settings, and its folder and package choices depend on the current FromProject and FromFolder.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.FileTools;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.Function;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class ExportAllScen extends SnpsFunctionBaseRepositoryConnected {
    /**
     * Supplies the messages of the SnpsMissingParametersException thrown by verifyProperty.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");
    private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");
    /**
     * Every setting is held as the raw string given to actionSetProperty. Flags are turned into
     * booleans only in actionExecute, after verifyProperty has replaced empty values.
     */
    private String ForceOverwrite;

    private String RecursiveExport;

    private String XmlVersion;

    private String XmlCharset;

    private String JavaCharset;

    /**
     * Holds a numeric ID as text. After verifyProperty, "-1" means this scope was not given, and
     * actionExecute compares against that value.
     */
    private String FromProject;

    private String FromFolder;

    private String FromPackage;

    private String ToDir;

    /**
     * These defaults match those that verifyProperty restores when a flag is set to empty, so
     * packages are exported by default and the other kinds are not.
     */
    private String ExportPack = "YES";

    private String ExportPop = "NO";

    private String ExportTrt = "NO";

    private String ExportVar = "NO";

    /**
     * actionGetProperty and actionSetProperty upper-case the incoming name before comparing it, so
     * these constants must stay upper case. The target directory option is spelled "-TODIR".
     */
    private static String PARAM_FORCE_OVERWRITE = "-FORCE_OVERWRITE";

    private static String PARAM_RECURSIVE_EXPORT = "-RECURSIVE_EXPORT";

    private static String PARAM_XML_VERSION = "-XML_VERSION";

    private static String PARAM_XML_CHARSET = "-XML_CHARSET";

    private static String PARAM_JAVA_CHARSET = "-JAVA_CHARSET";

    private static String PARAM_FROM_PROJECT = "-FROM_PROJECT";

    private static String PARAM_FROM_FOLDER = "-FROM_FOLDER";

    private static String PARAM_FROM_PACKAGE = "-FROM_PACKAGE";

    private static String PARAM_TO_DIR = "-TODIR";

    private static final String PARAM_EXPORT_PACKAGE = "-EXPORT_PACK";

    private static final String PARAM_EXPORT_POP = "-EXPORT_POP";

    private static final String PARAM_EXPORT_TRT = "-EXPORT_TRT";

    private static final String PARAM_EXPORT_VAR = "-EXPORT_VAR";

    /**
     * The labels of the first nine parameters come from SnpResObject, while the four export-kind
     * labels below come from Function.
     */
    private static String PARAM_FORCE_OVERWRITE_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_FORCE_OVERWRITE_LABEL");

    private static String PARAM_RECURSIVE_EXPORT_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_RECURSIVE_EXPORT_LABEL");

    private static String PARAM_XML_VERSION_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_XML_VERSION_LABEL");

    private static String PARAM_XML_CHARSET_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_XML_CHARSET_LABEL");

    private static String PARAM_JAVA_CHARSET_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_JAVA_CHARSET_LABEL");

    private static String PARAM_FROM_PROJECT_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_FROM_PROJECT_LABEL");

    private static String PARAM_FROM_FOLDER_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_FROM_FOLDER_LABEL");

    private static String PARAM_FROM_PACKAGE_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_FROM_PACKAGE_LABEL");

    private static String PARAM_TO_DIR_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_TO_DIR_LABEL");

    private static final String PARAM_EXPORT_PACK_LABEL = Function.getString("SnpsExportAllScen.PARAM_EXPORT_PACK_LABEL");

    private static final String PARAM_EXPORT_POP_LABEL = Function.getString("SnpsExportAllScen.PARAM_EXPORT_POP_LABEL");

    private static final String PARAM_EXPORT_TRT_LABEL = Function.getString("SnpsExportAllScen.PARAM_EXPORT_TRT_LABEL");

    private static final String PARAM_EXPORT_VAR_LABEL = Function.getString("SnpsExportAllScen.PARAM_EXPORT_VAR_LABEL");

    private static String PARAM_FORCE_OVERWRITE_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_FORCE_OVERWRITE_HELP");

    private static String PARAM_RECURSIVE_EXPORT_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_RECURSIVE_EXPORT_HELP");

    private static String PARAM_XML_VERSION_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_XML_VERSION_HELP");

    private static String PARAM_XML_CHARSET_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_XML_CHARSET_HELP");

    private static String PARAM_JAVA_CHARSET_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_JAVA_CHARSET_HELP");

    private static String PARAM_FROM_PROJECT_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_FROM_PROJECT_HELP");

    private static String PARAM_FROM_FOLDER_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_FROM_FOLDER_HELP");

    private static String PARAM_FROM_PACKAGE_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_FROM_PACKAGE_HELP");

    private static String PARAM_TO_DIR_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_TO_DIR_HELP");

    private static final String PARAM_EXPORT_PACK_HELP = Function.getString("SnpsExportAllScen.PARAM_EXPORT_PACK_HELP");

    private static final String PARAM_EXPORT_POP_HELP = Function.getString("SnpsExportAllScen.PARAM_EXPORT_POP_HELP");

    private static final String PARAM_EXPORT_TRT_HELP = Function.getString("SnpsExportAllScen.PARAM_EXPORT_TRT_HELP");

    private static final String PARAM_EXPORT_VAR_HELP = Function.getString("SnpsExportAllScen.PARAM_EXPORT_VAR_HELP");

    /**
     * Builds the scenario list for exactly one scope and then exports it. No settings are changed
     * here.
     */
    public void actionExecute() throws Exception {
        boolean boForce = SnpsFunctionBase.booleanValueOf(ForceOverwrite);
        boolean boRecurs = SnpsFunctionBase.booleanValueOf(RecursiveExport);
        // The list starts empty. If the chosen branch adds nothing, exportListOfScenarii receives
        // an empty list and writes no file.
        Vector vScenLst = new Vector();
        boolean bExportPack = SnpsFunctionBase.booleanValueOf(SnpsStringTools.replaceNVL(ExportPack));
        boolean bExportPop = SnpsFunctionBase.booleanValueOf(SnpsStringTools.replaceNVL(ExportPop));
        boolean bExportTrt = SnpsFunctionBase.booleanValueOf(SnpsStringTools.replaceNVL(ExportTrt));
        boolean bExportVar = SnpsFunctionBase.booleanValueOf(SnpsStringTools.replaceNVL(ExportVar));
        // The IDs are parsed as Double and truncated, so "12.0" and "12" give the same ID. A
        // non-numeric value throws NumberFormatException. This relies on verifyProperty having
        // turned null or empty into "-1" first.
        int iIPackage = Double.valueOf(FromPackage).intValue();
        // For example, FromFolder "12.0" gives 12 here, and FromProject "-1" stays -1.
        int iIFolder = Double.valueOf(FromFolder).intValue();
        int iIProject = Double.valueOf(FromProject).intValue();
        // The package scope wins over the folder scope, which wins over the project scope. For
        // example, package -1, folder 12 and project 3 export only folder 12, and project 3 is
        // ignored.
        if (iIPackage != -1) {
            // In package scope only -EXPORT_PACK is read. If it is NO, the list stays empty and
            // nothing is exported, whatever the other flags say.
            if (bExportPack) {
                // Replaces the empty list with the query result for I_PACKAGE, instead of
                // appending to it.
                vScenLst = SnpScen.getObjectLst(new SnpsParam[] { new SnpsParam(new Integer(iIPackage), 4, "I_PACKAGE"), }, this.getRepositoryConnection(),
                        this.getSecurityConnection(), this.getSecurityToken(), "I_PACKAGE=:I_PACKAGE");
            }
        } else if (iIFolder != -1) {
            SnpFolder snpFolder = (SnpFolder) GeneratedSnpFolder.getObjectByIdent(new SnpsParam[] { new SnpsParam(new Integer(iIFolder), 4, "I_FOLDER"), },
                    this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
            // Scenarios are appended in the order packages, SnpPop objects, then SnpTrt objects,
            // and this sets the order in which files are written. bExportVar is not read in folder
            // scope.
            if (bExportPack) {
                Iterator it = snpFolder.getLinkFolderPackage().getInstanceLst().iterator();
                while (it.hasNext()) {
                    vScenLst.addAll(((SnpPackage) it.next()).getLinkPackageScen().getInstanceLst());
                }
            }
            if (bExportPop) {
                Iterator it = snpFolder.getLinkFolderPop().getInstanceLst().iterator();
                while (it.hasNext()) {
                    vScenLst.addAll(((SnpPop) it.next()).getLinkPopScen().getInstanceLst());
                }
            }
            if (bExportTrt) {
                Iterator it = snpFolder.getLinkFolderTrt().getInstanceLst().iterator();
                while (it.hasNext()) {
                    vScenLst.addAll(((SnpTrt) it.next()).getLinkTrtScen().getInstanceLst());
                }
            }
        } else if (iIProject != -1) {
            // The project branch repeats the folder logic for each folder that the project link
            // returns. It then adds variable scenarios once for the whole project.
            SnpProject snpProject = (SnpProject) GeneratedSnpProject.getObjectByIdent(new SnpsParam[] { new SnpsParam(new Integer(iIProject), 4, "I_PROJECT"), },
                    this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
            Vector vectFolders = snpProject.getLinkProjectFolder().getInstanceLst();
            for (int iFolders = 0; iFolders < vectFolders.size(); iFolders++) {
                SnpFolder snpFolder = (SnpFolder) vectFolders.get(iFolders);
                if (bExportPack) {
                    Iterator it = snpFolder.getLinkFolderPackage().getInstanceLst().iterator();
                    while (it.hasNext()) {
                        vScenLst.addAll(((SnpPackage) it.next()).getLinkPackageScen().getInstanceLst());
                    }
                }
                if (bExportPop) {
                    Iterator it = snpFolder.getLinkFolderPop().getInstanceLst().iterator();
                    while (it.hasNext()) {
                        vScenLst.addAll(((SnpPop) it.next()).getLinkPopScen().getInstanceLst());
                    }
                }
                if (bExportTrt) {
                    Iterator it = snpFolder.getLinkFolderTrt().getInstanceLst().iterator();
                    while (it.hasNext()) {
                        vScenLst.addAll(((SnpTrt) it.next()).getLinkTrtScen().getInstanceLst());
                    }
                }
            }
            // This is the only place where -EXPORT_VAR has an effect, so variable scenarios are
            // exported only for a project scope.
            if (bExportVar) {
                Iterator it = snpProject.getLinkProjectVar().getInstanceLst().iterator();
                while (it.hasNext()) {
                    vScenLst.addAll(((SnpVar) it.next()).getLinkVarScen().getInstanceLst());
                }
            }
        }
        // The version and charset strings are passed on as verifyProperty left them, so the
        // defaults "1.0", "ISO8859_1" and "ISO-8859-1" apply when they were not set.
        exportListOfScenarii(vScenLst, ToDir, XmlVersion, JavaCharset, XmlCharset, boForce, boRecurs);
    }

    /**
     * Exporte une liste d'objet scénario dans un répertoire.
     */
    public static void exportListOfScenarii(Vector vScenLst, String sToDir, String sVersion, String sJav, String sXml, boolean boForce, boolean boRecurs)
            throws Exception {
        // Writes one file per scenario, in list order. An exception from one export stops the
        // loop, and files already written stay on disk.
        int iIndex = 0;
        for (iIndex = 0; iIndex < vScenLst.size(); iIndex++) {
            // The file name is derived from the scenario's instance name by FileTools and then
            // given the scenario's export suffix. The path is sToDir, plus File.separator, plus
            // that name, so on Unix a sToDir of "/tmp/exp" gives "/tmp/exp/<name>".
            String sSuggestedName = ((SnpScen) vScenLst.get(iIndex)).getExportRealFileNameSuffix(FileTools
                    .generateFileNameFromObjectName(((SnpScen) vScenLst.get(iIndex)).getObjectInstanceName()));
            ((SnpScen) vScenLst.get(iIndex)).exportToXmlFile(new StringBuffer(String.valueOf(sToDir)).append(File.separator).append(sSuggestedName).toString(), boForce, boRecurs,
                    sVersion, sJav, sXml);
        }
    }

    /**
     * Looks a setting up by its upper-cased name, without trimming. It returns the stored string,
     * which may still be null before verifyProperty runs, and it returns null for any unknown
     * name.
     */
    public Object actionGetProperty(String param) throws Exception {
        if (param.toUpperCase().equals(PARAM_FORCE_OVERWRITE)) {
            return ForceOverwrite;
        } else if (param.toUpperCase().equals(PARAM_RECURSIVE_EXPORT)) {
            return RecursiveExport;
        } else if (param.toUpperCase().equals(PARAM_XML_VERSION)) {
            return XmlVersion;
        } else if (param.toUpperCase().equals(PARAM_XML_CHARSET)) {
            return XmlCharset;
        } else if (param.toUpperCase().equals(PARAM_JAVA_CHARSET)) {
            return JavaCharset;
        } else if (param.toUpperCase().equals(PARAM_FROM_PROJECT)) {
            return FromProject;
        } else if (param.toUpperCase().equals(PARAM_FROM_FOLDER)) {
            return FromFolder;
        } else if (param.toUpperCase().equals(PARAM_FROM_PACKAGE)) {
            return FromPackage;
        } else if (param.toUpperCase().equals(PARAM_TO_DIR)) {
            return ToDir;
        } else if (param.toUpperCase().equals(PARAM_EXPORT_PACKAGE)) {
            return ExportPack;
        } else if (param.toUpperCase().equals(PARAM_EXPORT_POP)) {
            return ExportPop;
        } else if (param.toUpperCase().equals(PARAM_EXPORT_TRT)) {
            return ExportTrt;
        } else if (param.toUpperCase().equals(PARAM_EXPORT_VAR)) {
            return ExportVar;
        }
        return null;
    }

    /**
     * Produces nothing, because the whole effect of the function is the files written by
     * actionExecute.
     */
    public void actionGetResult() throws Exception {

    }

    /**
     * Stores the value unchecked under the matching field. The name is trimmed and upper-cased, so
     * " -todir " matches. It returns false and changes nothing for an unknown name, and validation
     * is left to verifyProperty.
     */
    public boolean actionSetProperty(String param, String value) throws SnpsFunctionBaseException {
        boolean bSet = false;
        if (param.toUpperCase().trim().equals(PARAM_FORCE_OVERWRITE)) {
            ForceOverwrite = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_RECURSIVE_EXPORT)) {
            RecursiveExport = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_XML_VERSION)) {
            XmlVersion = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_XML_CHARSET)) {
            XmlCharset = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_JAVA_CHARSET)) {
            JavaCharset = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_FROM_PROJECT)) {
            FromProject = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_FROM_FOLDER)) {
            FromFolder = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_FROM_PACKAGE)) {
            FromPackage = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_TO_DIR)) {
            ToDir = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_EXPORT_PACKAGE)) {
            ExportPack = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_EXPORT_POP)) {
            ExportPop = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_EXPORT_TRT)) {
            ExportTrt = value;
            bSet = true;
        } else if (param.toUpperCase().trim().equals(PARAM_EXPORT_VAR)) {
            ExportVar = value;
            bSet = true;
        }
        return bSet;
    }

    /**
     * Lists the thirteen parameters, scope choices first. Only -TODIR passes true as the fifth
     * argument, which matches verifyProperty rejecting an empty ToDir.
     */
    public List getFunctionParams() {
        List params = new ArrayList();
        params.add(new SnpsFunctionParam(PARAM_FROM_PROJECT, PARAM_FROM_PROJECT_LABEL, PARAM_FROM_PROJECT_HELP, 2, false,
                ComboHelper.getProjectMap()));
        // The folder choices are bound to this object, so they are computed from whatever
        // FromProject holds at that moment. The same holds for packages and FromFolder.
        params.add(new SnpsFunctionParam(PARAM_FROM_FOLDER, PARAM_FROM_FOLDER_LABEL, PARAM_FROM_FOLDER_HELP, 2, false,
                this, "FolderMap"));
        params.add(new SnpsFunctionParam(PARAM_FROM_PACKAGE, PARAM_FROM_PACKAGE_LABEL, PARAM_FROM_PACKAGE_HELP, 2, false,
                this, "PackageMap"));
        params.add(new SnpsFunctionParam(PARAM_TO_DIR, PARAM_TO_DIR_LABEL, PARAM_TO_DIR_HELP, 6, true));
        params.add(new SnpsFunctionParam(PARAM_FORCE_OVERWRITE, PARAM_FORCE_OVERWRITE_LABEL, PARAM_FORCE_OVERWRITE_HELP, 3,
                false));
        params.add(new SnpsFunctionParam(PARAM_RECURSIVE_EXPORT, PARAM_RECURSIVE_EXPORT_LABEL, PARAM_RECURSIVE_EXPORT_HELP,
                3, false));
        params.add(new SnpsFunctionParam(PARAM_XML_VERSION, PARAM_XML_VERSION_LABEL, PARAM_XML_VERSION_HELP, 0, false));
        params.add(new SnpsFunctionParam(PARAM_XML_CHARSET, PARAM_XML_CHARSET_LABEL, PARAM_XML_CHARSET_HELP, 0, false));
        params.add(new SnpsFunctionParam(PARAM_JAVA_CHARSET, PARAM_JAVA_CHARSET_LABEL, PARAM_JAVA_CHARSET_HELP, 0, false));
        params.add(new SnpsFunctionParam(PARAM_EXPORT_PACKAGE, PARAM_EXPORT_PACK_LABEL, PARAM_EXPORT_PACK_HELP, 3, false));
        params.add(new SnpsFunctionParam(PARAM_EXPORT_POP, PARAM_EXPORT_POP_LABEL, PARAM_EXPORT_POP_HELP, 3, false));
        params.add(new SnpsFunctionParam(PARAM_EXPORT_TRT, PARAM_EXPORT_TRT_LABEL, PARAM_EXPORT_TRT_HELP, 3, false));
        params.add(new SnpsFunctionParam(PARAM_EXPORT_VAR, PARAM_EXPORT_VAR_LABEL, PARAM_EXPORT_VAR_HELP, 3, false));
        return params;
    }

    /**
     * Returns the folder list for the currently set project string, which may be null or "-1" if
     * no project has been chosen.
     */
    public List getFolderMap() {
        return ComboHelper.getFolderMap(FromProject);
    }

    public List getPackageMap() {
        return ComboHelper.getPackageMap(FromFolder);
    }

    /**
     * Builds the settings from the command-line arguments, using '=' as the separator passed to
     * treatCommandLine. It exits with 0 on success and 1 after printing any exception, and
     * System.exit in finally ends the JVM either way.
     */
    public static void main(String[] args) {
        int iShellReturnCode = 0;
        try {
            ExportAllScen as = new ExportAllScen();
            as.setParameters(SnpsObject.treatCommandLine(args, '='));
            as.execute();
        } catch (Exception e) {
            e.printStackTrace();
            iShellReturnCode = 1;
        } finally {
            System.exit(iShellReturnCode);
        }
    }

    /**
     * Fills defaults and normalises the scope IDs. actionExecute depends on this, because
     * Double.valueOf would throw NullPointerException on a null ID.
     */
    public void verifyProperty() throws SnpsMissingParametersException {
        // A flag set to empty falls back to the same default as its field initializer.
        if (SnpsStringTools.replaceNVL(ExportPack).equals("")) {
            ExportPack = "YES";
        }
        if (SnpsStringTools.replaceNVL(ExportPop).equals("")) {
            ExportPop = "NO";
        }
        if (SnpsStringTools.replaceNVL(ExportTrt).equals("")) {
            ExportTrt = "NO";
        }
        if (SnpsStringTools.replaceNVL(ExportVar).equals("")) {
            ExportVar = "NO";
        }
        if (SnpsStringTools.replaceNVL(ForceOverwrite).equals("")) {
            ForceOverwrite = "NO";
        }
        if (SnpsStringTools.replaceNVL(RecursiveExport).equals("")) {
            RecursiveExport = "YES";
        }
        if (SnpsStringTools.replaceNVL(XmlVersion).equals("")) {
            XmlVersion = "1.0";
        }
        if (SnpsStringTools.replaceNVL(XmlCharset).equals("")) {
            XmlCharset = "ISO-8859-1";
        }
        if (SnpsStringTools.replaceNVL(JavaCharset).equals("")) {
            JavaCharset = "ISO8859_1";
        }
        // Missing scope IDs become "-1", the "not given" marker that both this method and
        // actionExecute test.
        if (FromPackage == null || FromPackage.equals("")) {
            FromPackage = "-1";
        }
        if (FromFolder == null || FromFolder.equals("")) {
            FromFolder = "-1";
        }
        if (FromProject == null || FromProject.equals("")) {
            FromProject = "-1";
        }
        // These values are parsed only to check for -1. A non-numeric ID throws
        // NumberFormatException here, before either missing-parameter message can be raised.
        int iIPackage = Float.valueOf(FromPackage).intValue();
        int iIFolder = Float.valueOf(FromFolder).intValue();
        int iIProject = Float.valueOf(FromProject).intValue();
        // The checks run in order: first that all three scopes are -1, then that the directory is
        // empty. So a run that lacks both reports only the missing scope.
        if (iIFolder == -1 && iIProject == -1 && iIPackage == -1) {
            throw new SnpsMissingParametersException(resobject.getString("Vous_n'avez_pas_sp00e9cifi00e9_l1"));
        } else if (SnpsStringTools.replaceNVL(ToDir).equals("")) {
            throw new SnpsMissingParametersException(resobject.getString("Vous_n'avez_pas_sp00e9cifi00e9_l2"));
        }
    }
}
