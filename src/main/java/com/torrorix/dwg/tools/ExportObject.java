package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Classe permettant d'exporter un "objet" vers un fichier XML.
 * 
 * Les objets sont identifiés par un identifiant interne et un type d'objet.
 * 
 * Cet objet est utilisable en ligne de commande.
 */
public class ExportObject extends SnpsFunctionBaseRepositoryConnected
{
  /**
   * Ressources de fonction.
   */
  private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");
  /**
   * Ressources.
   */
  private static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");

  /** Paramètres **/
  /** Identifiant de l'objet */
  private String IObject;
  /** Fichier d'export **/
  private String FileName;
  /** Ecraser le fichier */
  private String ForceOverwrite;
  /** Exporte tous les objets liés */
  private String RecursiveExport;
  /** Version xml pour l'export **/
  private String XmlVersion;
  /** Jeu de caractères XML **/
  private String XmlCharset;
  /** Jeu de caractères Java **/
  private String JavaCharset;
  /** Nom de classe **/
  private String ClassName;
  /** Nom des paramètres **/
  private static String PARAM_I_OBJECT = "-I_OBJECT";
  /**
   * Names are compared with upper-cased input, so each constant must stay upper case with its
   * leading dash, or no argument could ever match it.
   */
  private static String PARAM_CLASS_NAME = "-CLASS_NAME";
  private static String PARAM_FILE_NAME = "-FILE_NAME";
  private static String PARAM_FORCE_OVERWRITE = "-FORCE_OVERWRITE";
  private static String PARAM_RECURSIVE_EXPORT = "-RECURSIVE_EXPORT";
  private static String PARAM_XML_VERSION = "-XML_VERSION";
  private static String PARAM_XML_CHARSET = "-XML_CHARSET";
  private static String PARAM_JAVA_CHARSET = "-JAVA_CHARSET";
  /** Libellés des paramètres **/
  private static String PARAM_I_OBJECT_LABEL = resfunction.getString("PARAM_I_OBJECT_LABEL");
  private static String PARAM_CLASS_NAME_LABEL = resfunction.getString("PARAM_CLASS_NAME_LABEL");
  private static String PARAM_FILE_NAME_LABEL = resfunction.getString("PARAM_FILE_NAME_LABEL");
  private static String PARAM_FORCE_OVERWRITE_LABEL = resfunction.getString("PARAM_FORCE_OVERWRITE_LABEL");
  private static String PARAM_RECURSIVE_EXPORT_LABEL = resfunction.getString("PARAM_RECURSIVE_EXPORT_LABEL");
  private static String PARAM_XML_VERSION_LABEL = resfunction.getString("PARAM_XML_VERSION_LABEL");
  private static String PARAM_XML_CHARSET_LABEL = resfunction.getString("PARAM_XML_CHARSET_LABEL");
  private static String PARAM_JAVA_CHARSET_LABEL = resfunction.getString("PARAM_JAVA_CHARSET_LABEL");
  /** Aides sur les paramètres **/
  private static String PARAM_I_OBJECT_HELP = resfunction.getString("PARAM_I_OBJECT_HELP");
  private static String PARAM_CLASS_NAME_HELP = resfunction.getString("PARAM_CLASS_NAME_HELP");
  private static String PARAM_FILE_NAME_HELP = resfunction.getString("PARAM_FILE_NAME_HELP");
  private static String PARAM_FORCE_OVERWRITE_HELP = resfunction.getString("PARAM_FORCE_OVERWRITE_HELP");
  private static String PARAM_RECURSIVE_EXPORT_HELP = resfunction.getString("PARAM_RECURSIVE_EXPORT_HELP");
  private static String PARAM_XML_VERSION_HELP = resfunction.getString("PARAM_XML_VERSION_HELP");
  private static String PARAM_XML_CHARSET_HELP = resfunction.getString("PARAM_XML_CHARSET_HELP");
  private static String PARAM_JAVA_CHARSET_HELP = resfunction.getString("PARAM_JAVA_CHARSET_HELP");

  ///////////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////////// Fonctionnalités requises /////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Exécute l'export
   */
  public void actionExecute() throws Exception
  {
    // Conversion des valeur lues en paramètres
    // Pour les booléens
    boolean bForceOverwrite = SnpsFunctionBase.booleanValueOf(ForceOverwrite);
    boolean bRecursiveExport = SnpsFunctionBase.booleanValueOf(RecursiveExport);
    // Identifiant de l'objet à récupérer
    DbInt iObject = new DbInt(Long.parseLong(IObject), false);
    // Construction de la classe à instancier
    Class dwgObjectClass = Class.forName("com.torrorix.dwg.dbobj." + ClassName);
    // Recherche de la méthode static getObjectByIdent
    Method mGetObjectByIdent = SnpsTools.getMethodFromHierarchy(dwgObjectClass, "getObjectByIdent", new Class[] { SnpsParam[].class,
        DwgConnectConnection.class, DwgConnectConnection.class, DwgSecurityManager.class });
    // Exécution de la fonction ... pour récupérer l'objet
    DwgObject dwgObject = null;
    try
    {
      // The null receiver means getObjectByIdent is called as a static method. Any failure in the
      // call or in the cast lands in the catch below.
      dwgObject = (DwgObject) mGetObjectByIdent.invoke(null, new Object[] { new SnpsParam[] { new SnpsParam(iObject, 2) }, getRepositoryConnection(),
          getSecurityConnection(), getSecurityToken(), });
    }
    catch (Exception e)
    {
        // Every lookup failure gives the same message, built from the class name and then the raw
        // identifier text, so the mask must take its values in that order. The caught exception is
        // not chained into it.
        throw new SnpsSimpleMessageException(new SnpsPrintfFormat(
        SnpResObject.getString("SnpsExportObject.ImpossibleToFindObjectOfTypeTandIdentifierIExceptionMsgMask")).sprintf(
        new Object[] { ClassName, IObject }));
    }
    // Appel de la méthode export to xml
    dwgObject.exportToXmlFile(FileName, bForceOverwrite, bRecursiveExport, XmlVersion, JavaCharset, XmlCharset);
  }
  
  /**
   * Obtenir la valeur d'un paramètre lors de l'exécution.
   * Utile seulement lorsque les paramètres ne sont pas toujours les mêmes
   * @param sPropertyName le nom du paramètre
   * @return la valeur du paramètre (ou null si le paramètre n'est pas dans la liste).
   */
  public Object actionGetProperty(String sPropertyName) throws Exception
  {
    // On compare les paramètres avec leurs valeurs en haut
    if (sPropertyName.toUpperCase().equals(PARAM_I_OBJECT))
    {
        // The name is upper-cased but, unlike in actionSetProperty, not trimmed, so " -FILE_NAME"
        // can be set but reads back as null. A null name throws NullPointerException.
        return IObject;
    }
    else if (sPropertyName.toUpperCase().equals(PARAM_CLASS_NAME))
    {
        return ClassName;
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
   * @return true si le paramètre est reconnu et affecté
   * @param sPropertyName le nom de la propriété ("&lt;NomParam&gt;")
   * @param sPropertyValue la valeur du paramètre
   */
  public boolean actionSetProperty(String sPropertyName, String sPropertyValue) throws SnpsFunctionBaseException
  {
    // The name is matched after upper-casing and trimming, so "-file_name " is accepted, while the
    // value is stored as given. An unknown name changes nothing and returns false.
    boolean bPropertyIsSet = false;
    // On compare le paramètre envoyé avec l'ensemble des paramètres possible
    if (sPropertyName.toUpperCase().trim().equals(PARAM_I_OBJECT))
    {
        this.IObject = sPropertyValue;
      bPropertyIsSet = true;
    }
    else if (sPropertyName.toUpperCase().trim().equals(PARAM_CLASS_NAME))
    {
        this.ClassName = sPropertyValue;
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
   * @return la liste des SnpsFunctionParam
   */
  public List getFunctionParams()
  {
    // Keep one entry for each name accepted by actionSetProperty and actionGetProperty; a new
    // parameter has to be added in all three places.
    List listOfParams = new ArrayList();
    // Paramètres obligatoires
    listOfParams.add(new SnpsFunctionParam(PARAM_I_OBJECT, PARAM_I_OBJECT_LABEL, PARAM_I_OBJECT_HELP, 
        0, true));
    listOfParams.add(new SnpsFunctionParam(PARAM_CLASS_NAME, PARAM_CLASS_NAME_LABEL, PARAM_CLASS_NAME_HELP, 
        0, true));
    listOfParams.add(new SnpsFunctionParam(PARAM_FILE_NAME, PARAM_FILE_NAME_LABEL, PARAM_FILE_NAME_HELP, 
        5,true));
    listOfParams.add(new SnpsFunctionParam(PARAM_FORCE_OVERWRITE, PARAM_FORCE_OVERWRITE_LABEL, PARAM_FORCE_OVERWRITE_HELP, 
        3, true));
    listOfParams.add(new SnpsFunctionParam(PARAM_RECURSIVE_EXPORT, PARAM_RECURSIVE_EXPORT_LABEL, PARAM_RECURSIVE_EXPORT_HELP, 
        3, true));
    listOfParams.add(new SnpsFunctionParam(PARAM_XML_VERSION, PARAM_XML_VERSION_LABEL, PARAM_XML_VERSION_HELP, 
        0, true));
    listOfParams.add(new SnpsFunctionParam(PARAM_XML_CHARSET, PARAM_XML_CHARSET_LABEL, PARAM_XML_CHARSET_HELP, 
        0, true));
    listOfParams.add(new SnpsFunctionParam(PARAM_JAVA_CHARSET, PARAM_JAVA_CHARSET_LABEL, PARAM_JAVA_CHARSET_HELP, 
        0, true));
    // Renvoie de la liste des paramètres
    return listOfParams;
  }

  /**
   * Point d'entrée en ligne de commande : exporte l'objet décrit par les paramètres.
   * @param args les paramètres sous la forme &lt;NomParam&gt;=&lt;valeur&gt;
   */
  public static void main(String[] args) 
  {
    // The exit status is 0 on success and 1 on any exception. Apart from the printed stack trace,
    // this is the only result a calling script sees.
    int xitVal = 0;    
    try 
    {
            ExportObject impexpobj = new ExportObject();
            // Each argument is split at '=' into a name and a value, for example
            // "-FILE_NAME=out.xml".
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
     * @throws SnpsMissingParametersException
     */
    public void verifyProperty() throws SnpsMissingParametersException
    {
        // Defaults are applied before the mandatory checks, so they stay set even when the call
        // then fails on a missing identifier or file name.
        if(SnpsStringTools.replaceNVL(ForceOverwrite).equals(""))
        {
          ForceOverwrite = "NO";
        }
        if(SnpsStringTools.replaceNVL(RecursiveExport).equals(""))
        {
          RecursiveExport = "YES";
        }
        if(SnpsStringTools.replaceNVL(XmlVersion).equals(""))
        {
          XmlVersion = "1.0";
        }
        if(SnpsStringTools.replaceNVL(XmlCharset).equals(""))
        {
            // This default and the Java one below spell the same encoding two ways: the XML
            // encoding name and Java's legacy charset name. Change them together so they keep
            // naming one encoding.
            XmlCharset = "ISO-8859-1";
        }
        if(SnpsStringTools.replaceNVL(JavaCharset).equals(""))
        {
            JavaCharset = "ISO8859_1";
        }
        // ClassName is not checked here. An empty or unset value fails only later, in
        // Class.forName.
        if (SnpsStringTools.replaceNVL(IObject).equals(""))
            throw new SnpsMissingParametersException(resobject.getString("L'identifiant_de_l'object_"));
        if (SnpsStringTools.replaceNVL(FileName).equals(""))
            throw new SnpsMissingParametersException(resobject.getString("Le_nom_du_fichier_est_un_p"));
    }

}
