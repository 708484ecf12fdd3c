package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Function d'export du scénario vers un fichier XML. 
 */
public class ExportScen extends SnpsFunctionBaseRepositoryConnected
{
    /**
     * Ressources de fonction.
     */
    private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");

    /// Paramètres///
    /** Nom du scénario **/
    private String ScenName;
    /** Version du scénario **/
    private String ScenVersion;
    /** Fichier d'export */
    private String FileName;
    /** Ecraser le fichier */
    private String ForceOverwrite;
    /** Exporte tous les objets liés */
    private String RecursiveExport;
    /** Version xml pour l'export**/
    private String XmlVersion;
    /** Jeu de caractères XML **/
    private String XmlCharset;
    /** Jeu de caractères Java **/
    private String JavaCharset;
    // / Noms des paramètres//
    private static String PARAM_SCEN_NAME = "-SCEN_NAME";
    /**
     * Names are compared with upper-cased input, so each constant must stay upper case with its
     * leading dash, or no argument could ever match it.
     */
    private static String PARAM_SCEN_VERSION = "-SCEN_VERSION";
    private static String PARAM_FILE_NAME = "-FILE_NAME";
    private static String PARAM_FORCE_OVERWRITE = "-FORCE_OVERWRITE";
    private static String PARAM_RECURSIVE_EXPORT = "-RECURSIVE_EXPORT";
    private static String PARAM_XML_VERSION = "-XML_VERSION";
    private static String PARAM_XML_CHARSET = "-XML_CHARSET";
    private static String PARAM_JAVA_CHARSET = "-JAVA_CHARSET";
    // / Libellés des paramètres//
    private static String PARAM_SCEN_NAME_LABEL = resfunction.getString("EXPORTSCEN_SCEN_NAME_LABEL");
    private static String PARAM_SCEN_VERSION_LABEL = resfunction.getString("EXPORTSCEN_SCEN_VERSION_LABEL");
    private static String PARAM_FILE_NAME_LABEL = resfunction.getString("EXPORTSCEN_FILE_NAME_LABEL");
    private static String PARAM_FORCE_OVERWRITE_LABEL = resfunction.getString("EXPORTSCEN_FORCE_OVERWRITE_LABEL");
    private static String PARAM_RECURSIVE_EXPORT_LABEL = resfunction.getString("EXPORTSCEN_RECURSIVE_EXPORT_LABEL");
    private static String PARAM_XML_VERSION_LABEL = resfunction.getString("EXPORTSCEN_XML_VERSION_LABEL");
    private static String PARAM_XML_CHARSET_LABEL = resfunction.getString("EXPORTSCEN_XML_CHARSET_LABEL");
    private static String PARAM_JAVA_CHARSET_LABEL = resfunction.getString("EXPORTSCEN_JAVA_CHARSET_LABEL");
    // / Aides sur les paramètres//
    private static String PARAM_SCEN_NAME_HELP = resfunction.getString("EXPORTSCEN_SCEN_NAME_HELP");
    private static String PARAM_SCEN_VERSION_HELP = resfunction.getString("EXPORTSCEN_SCEN_VERSION_HELP");
    private static String PARAM_FILE_NAME_HELP = resfunction.getString("EXPORTSCEN_FILE_NAME_HELP");
    private static String PARAM_FORCE_OVERWRITE_HELP = resfunction.getString("EXPORTSCEN_FORCE_OVERWRITE_HELP");
    private static String PARAM_RECURSIVE_EXPORT_HELP = resfunction.getString("EXPORTSCEN_RECURSIVE_EXPORT_HELP");
    private static String PARAM_XML_VERSION_HELP = resfunction.getString("EXPORTSCEN_XML_VERSION_HELP");
    private static String PARAM_XML_CHARSET_HELP = resfunction.getString("EXPORTSCEN_XML_CHARSET_HELP");
    private static String PARAM_JAVA_CHARSET_HELP = resfunction.getString("EXPORTSCEN_JAVA_CHARSET_HELP");

    // /////////////////////////////////////////////////////////////////////////////////////////////////////
    // //////////////////////////////// Fonctionnalités requises /////////////////////////////////////////////
    // /////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Exécute l'export
     */
    public void actionExecute() throws Exception
    {
        // Conversion des valeur lues en paramètres
        // Pour les booléens
        boolean bForceOverwrite = SnpsFunctionBase.booleanValueOf(ForceOverwrite);
        boolean bRecursiveExport = SnpsFunctionBase.booleanValueOf(RecursiveExport);
        // Récupération de l'objet de scénario
        SnpScen scen = SnpScen.getScenarionByCodeAndVersion(ScenName, ScenVersion, getRepositoryConnection(), getSecurityConnection(),
                getSecurityToken());
        // Appel de la méthode export to xml
        scen.exportToXmlFile(FileName, bForceOverwrite, bRecursiveExport, XmlVersion, JavaCharset, XmlCharset);
    }

    /**
     * Obtenir la valeur d'un paramètre lors de l'exécution. Utile seulement lorsque les paramètres ne sont pas toujours les mêmes
     * 
     * @param sPropertyName
     *            le nom du paramètre
     * @return la valeur du paramètre (ou null si le paramètre n'est pas dans la liste).
     */
    public Object actionGetProperty(String sPropertyName) throws Exception
    {
        // On compare les paramètres avec leurs valeurs en haut
        if (sPropertyName.toUpperCase().equals(PARAM_SCEN_NAME))
        {
            // The name is upper-cased but, unlike in actionSetProperty, not trimmed, so "
            // -SCEN_NAME" can be set but reads back as null. A null name throws
            // NullPointerException.
            return ScenName;
        }
        else if (sPropertyName.toUpperCase().equals(PARAM_SCEN_VERSION))
        {
            return ScenVersion;
        }
        else if (sPropertyName.toUpperCase().equals(PARAM_FILE_NAME))
        {
            return FileName;
        }
        else if (sPropertyName.toUpperCase().equals(PARAM_FORCE_OVERWRITE))
        {
            return ForceOverwrite;
        }
        else if (sPropertyName.toUpperCase().equals(PARAM_RECURSIVE_EXPORT))
        {
            return RecursiveExport;
        }
        else if (sPropertyName.toUpperCase().equals(PARAM_XML_VERSION))
        {
            return XmlVersion;
        }
        else if (sPropertyName.toUpperCase().equals(PARAM_XML_CHARSET))
        {
            return XmlCharset;
        }
        else if (sPropertyName.toUpperCase().equals(PARAM_JAVA_CHARSET))
        {
            return JavaCharset;
        }
        else
            return null;
    }

    /**
     * Récupérer le résultat dans les paramètres de la fonction.
     */
    public void actionGetResult() throws Exception
    {
        // Rien à faire pour cette fonction
    }

    /**
     * Définir la valeur d'un paramètre lors de l'exécution.
     * 
     * @return true si le paramètre est reconnu et affecté
     * @param sPropertyName
     *            le nom de la propriété ("&lt;NomParam&gt;")
     * @param sPropertyValue
     *            la valeur du paramètre
     */
    public boolean actionSetProperty(String sPropertyName, String sPropertyValue)
    {
        // The name is matched after upper-casing and trimming, so "-scen_name " is accepted, while
        // the value is stored as given. An unknown name changes nothing and returns false.
        boolean bPropertyIsSet = false;
        // On compare le paramètre envoyé avec l'ensemble des paramètres possible
        if (sPropertyName.toUpperCase().trim().equals(PARAM_SCEN_NAME))
        {
            this.ScenName = sPropertyValue;
            bPropertyIsSet = true;
        }
        else if (sPropertyName.toUpperCase().trim().equals(PARAM_SCEN_VERSION))
        {
            this.ScenVersion = sPropertyValue;
            bPropertyIsSet = true;
        }
        else if (sPropertyName.toUpperCase().trim().equals(PARAM_FILE_NAME))
        {
            this.FileName = sPropertyValue;
            bPropertyIsSet = true;
        }
        else if (sPropertyName.toUpperCase().trim().equals(PARAM_FORCE_OVERWRITE))
        {
            this.ForceOverwrite = sPropertyValue;
            bPropertyIsSet = true;
        }
        else if (sPropertyName.toUpperCase().trim().equals(PARAM_RECURSIVE_EXPORT))
        {
            this.RecursiveExport = sPropertyValue;
            bPropertyIsSet = true;
        }
        else if (sPropertyName.toUpperCase().trim().equals(PARAM_XML_VERSION))
        {
            this.XmlVersion = sPropertyValue;
            bPropertyIsSet = true;
        }
        else if (sPropertyName.toUpperCase().trim().equals(PARAM_XML_CHARSET))
        {
            this.XmlCharset = sPropertyValue;
            bPropertyIsSet = true;
        }
        else if (sPropertyName.toUpperCase().trim().equals(PARAM_JAVA_CHARSET))
        {
            this.JavaCharset = sPropertyValue;
            bPropertyIsSet = true;
        }
        return bPropertyIsSet;
    }

    /**
     * Renvoie la liste des paramètres de la fonction.
     * 
     * @return la liste des SnpsFunctionParam
     */
    public List getFunctionParams()
    {
        List listOfParams = new ArrayList();
        // Paramètres
        listOfParams.add(new SnpsFunctionParam(PARAM_SCEN_NAME, PARAM_SCEN_NAME_LABEL, PARAM_SCEN_NAME_HELP, 2,
                true, ComboHelper.getScenNameMap()));
        // The string "ScenVersionMap" matches getScenVersionMap below. Renaming that method breaks
        // the link between this parameter and its list of versions.
        listOfParams.add(new SnpsFunctionParam(PARAM_SCEN_VERSION, PARAM_SCEN_VERSION_LABEL, PARAM_SCEN_VERSION_HELP,
                2, true, this, "ScenVersionMap"));
        listOfParams.add(new SnpsFunctionParam(PARAM_FILE_NAME, PARAM_FILE_NAME_LABEL, PARAM_FILE_NAME_HELP, 5,
                true));
        // The last argument is false for exactly the five parameters that verifyProperty can
        // default, and true for the three it rejects when empty.
        listOfParams.add(new SnpsFunctionParam(PARAM_FORCE_OVERWRITE, PARAM_FORCE_OVERWRITE_LABEL, PARAM_FORCE_OVERWRITE_HELP,
                3, false));
        listOfParams.add(new SnpsFunctionParam(PARAM_RECURSIVE_EXPORT, PARAM_RECURSIVE_EXPORT_LABEL, PARAM_RECURSIVE_EXPORT_HELP,
                3, false));
        listOfParams.add(new SnpsFunctionParam(PARAM_XML_VERSION, PARAM_XML_VERSION_LABEL, PARAM_XML_VERSION_HELP,
                0, false));
        listOfParams.add(new SnpsFunctionParam(PARAM_XML_CHARSET, PARAM_XML_CHARSET_LABEL, PARAM_XML_CHARSET_HELP,
                0, false));
        listOfParams.add(new SnpsFunctionParam(PARAM_JAVA_CHARSET, PARAM_JAVA_CHARSET_LABEL, PARAM_JAVA_CHARSET_HELP,
                0, false));
        // Renvoie de la liste des paramètres
        return listOfParams;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////////////// Fonctions helpers ///////////////////////////////////////////////
    // /////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Renvoie la liste des versions de scénario en fonction du code de scénario
     * 
     * @return List - les versions de scénario pour le scénario sélectionné
     */
    public List getScenVersionMap()
    {
        // Versions are listed for whatever ScenName holds at call time, so the list follows the
        // most recently set scenario name.
        return ComboHelper.getScenVersionMap(ScenName);
    }

    /**
     * Point d'entrée en ligne de commande : exporte le scénario décrit par les paramètres.
     * 
     * @param args
     *            les paramètres sous la forme &lt;NomParam&gt;=&lt;valeur&gt;
     */
    public static void main(String[] args)
    {
        // The exit status is 0 on success and 1 on any exception. Apart from the printed stack
        // trace, this is the only result a calling script sees.
        int xitVal = 0;
        try
        {
            ExportScen impexpobj = new ExportScen();
            // Each argument is split at '=' into a name and a value, for example
            // "-SCEN_VERSION=001".
            Vector fctParams = SnpsObject.treatCommandLine(args, '=');
            impexpobj.setParameters(fctParams);
            impexpobj.execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            xitVal = 1;
        }
        finally
        {
            // Exiting in finally ends the JVM on both paths, even if non-daemon threads are still
            // running.
            System.exit(xitVal);
        }
    }

    /**
     * Vérifie les paramètres
     * 
     * @throws SnpsMissingParametersException
     */
    public void verifyProperty() throws SnpsMissingParametersException
    {
        // Defaults are applied before the mandatory checks, so they stay set even when the call
        // then fails on a missing name, version or file name.
        if (SnpsStringTools.replaceNVL(ForceOverwrite).equals(""))
        {
            ForceOverwrite = "NO";
        }
        if (SnpsStringTools.replaceNVL(RecursiveExport).equals(""))
        {
            RecursiveExport = "YES";
        }
        if (SnpsStringTools.replaceNVL(XmlVersion).equals(""))
        {
            XmlVersion = "1.0";
        }
        if (SnpsStringTools.replaceNVL(XmlCharset).equals(""))
        {
            // This default and the Java one below spell the same encoding two ways: the XML
            // encoding name and Java's legacy charset name. Change them together so they keep
            // naming one encoding.
            XmlCharset = "ISO-8859-1";
        }
        if (SnpsStringTools.replaceNVL(JavaCharset).equals(""))
        {
            JavaCharset = "ISO8859_1";
        }
        // Mandatory fields are checked in the order name, version, file name, so only the first
        // missing one is reported.
        if (StringTools.replaceNVL(ScenName).equals(""))
        {
            throw new SnpsMissingParametersException(SnpResObject.getString("SnpsExportScen.MandatoryFieldScenName"));
        }
        if (StringTools.replaceNVL(ScenVersion).equals(""))
        {
            throw new SnpsMissingParametersException(SnpResObject.getString("SnpsExportScen.MandatoryFieldScenVersion"));
        }
        if (StringTools.replaceNVL(FileName).equals(""))
        {
            throw new SnpsMissingParametersException(SnpResObject.getString("SnpsExportScen.MandatoryFieldFileName"));
        }
    }

}
