/*
 * Exports the master repository to a target directory, optionally as a zip file, with flags for
 * also exporting versions and solutions. actionSetProperty stores the options as raw strings, and
 * actionGetProperty reads them back. verifyProperty sets both flags to "NO" and the charsets to
 * ISO-8859-1 when they are empty, and requires a target directory. actionExecute turns the flag
 * strings into booleans and calls RepositoryManager.masterRepositoryExport. main runs the function
 * from command-line name=value pairs.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class ExportMaster
  extends SnpsFunctionBaseRepositoryConnected
{
  /**
   * Bundle providing the message for a missing target directory.
   */
  private static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");
  public static final String DEFAULT_XML_CHARSET = "ISO-8859-1";
  /**
   * Raw option values. The two export flags stay strings, such as the default "NO", until
   * actionExecute converts them.
   */
  private String XmlCharset;
  private String JavaCharset;
  private String ToDir;
  private String ZipFileName;
  private String ExportVersions;
  private String ExportSolutions;
  /**
   * Incoming option names are upper-cased before they are compared with these constants, so the
   * constants must stay upper case with their leading dash.
   */
  private static String PARAM_XML_CHARSET = "-XML_CHARSET";
  private static String PARAM_JAVA_CHARSET = "-JAVA_CHARSET";
  private static String PARAM_TO_DIR = "-TODIR";
  private static String PARAM_ZIPFILE_NAME = "-ZIPFILE_NAME";
  private static String PARAM_EXPORT_VERSIONS = "-EXPORT_VERSIONS";
  private static String PARAM_EXPORT_SOLUTIONS = "-EXPORT_SOLUTIONS";
  private static String PARAM_XML_CHARSET_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_XML_CHARSET_LABEL");
  private static String PARAM_JAVA_CHARSET_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_JAVA_CHARSET_LABEL");
  private static String PARAM_TO_DIR_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_TO_DIR_LABEL");
  private static String PARAM_ZIPFILE_NAME_LABEL = SnpResObject.getString("ExportMaster.PARAM_ZIPFILE_NAME_LABEL");
  private static String PARAM_EXPORT_VERSIONS_LABEL = SnpResObject.getString("ExportMaster.PARAM_EXPORT_VERSIONS_LABEL");
  private static String PARAM_EXPORT_SOLUTIONS_LABEL = SnpResObject.getString("ExportMaster.PARAM_EXPORT_SOLUTIONS_LABEL");
  private static String PARAM_XML_CHARSET_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_XML_CHARSET_HELP");
  private static String PARAM_JAVA_CHARSET_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_JAVA_CHARSET_HELP");
  private static String PARAM_TO_DIR_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_TO_DIR_HELP");
  private static String PARAM_ZIPFILE_NAME_HELP = SnpResObject.getString("ExportMaster.PARAM_ZIPFILE_NAME_HELP");
  private static String PARAM_EXPORT_VERSIONS_HELP = SnpResObject.getString("ExportMaster.PARAM_EXPORT_VERSIONS_HELP");
  private static String PARAM_EXPORT_SOLUTIONS_HELP = SnpResObject.getString("ExportMaster.PARAM_EXPORT_SOLUTIONS_HELP");
  
  public void actionExecute()
    throws Exception
  {
    // The flags are converted here rather than when set, so the stored string, for example the
    // "NO" that verifyProperty sets, is what booleanValueOf interprets.
    boolean bExportVersions = SnpsFunctionBase.booleanValueOf(SnpsStringTools.replaceNVL(ExportVersions));
    boolean bExportSolutions = SnpsFunctionBase.booleanValueOf(SnpsStringTools.replaceNVL(ExportSolutions));
    

    // The charsets go in Java-then-XML order and the flags in versions-then-solutions order. Both
    // members of each pair share a type, so swapping them would still compile and silently mix the
    // values up.
    new RepositoryManager(RepositoryConnection, SecurityConnection, SecurityToken).masterRepositoryExport(ToDir, 2, ZipFileName, JavaCharset, XmlCharset, bExportVersions, bExportSolutions);
  }
  
  /**
   * Looks up a stored option without regard to case; an unknown name returns null.
   */
  public Object actionGetProperty(String sName)
    throws Exception
  {
    if (sName.toUpperCase().equals(PARAM_XML_CHARSET)) return XmlCharset;
    if (sName.toUpperCase().equals(PARAM_JAVA_CHARSET)) return JavaCharset;
    if (sName.toUpperCase().equals(PARAM_TO_DIR)) return ToDir;
    if (sName.toUpperCase().equals(PARAM_ZIPFILE_NAME)) return ZipFileName;
    if (sName.toUpperCase().equals(PARAM_EXPORT_SOLUTIONS)) return ExportSolutions;
    if (sName.toUpperCase().equals(PARAM_EXPORT_VERSIONS)) { return ExportVersions;
    }
    return null;
  }
  
  /**
   * The export leaves no result to collect.
   */
  public void actionGetResult() throws Exception {}
  
  /**
   * Matches sName after upper-casing and trimming it, then stores sValue unchecked. Returns false
   * when no option matches.
   */
  public boolean actionSetProperty(String sName, String sValue) throws SnpsFunctionBaseException
  {
    boolean bOK = false;
    if (sName.toUpperCase().trim().equals(PARAM_XML_CHARSET)) { XmlCharset = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_JAVA_CHARSET)) { JavaCharset = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_TO_DIR)) { ToDir = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_ZIPFILE_NAME)) { ZipFileName = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_EXPORT_SOLUTIONS)) { ExportSolutions = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_EXPORT_VERSIONS)) { ExportVersions = sValue;bOK = true;
    }
    return bOK;
  }
  
  /**
   * Only -TODIR is marked required. The two export flags share a kind code that differs from the
   * one used for the text options.
   */
  public List getFunctionParams()
  {
    List vParamsVector = new ArrayList();
    vParamsVector.add(new SnpsFunctionParam(PARAM_TO_DIR, PARAM_TO_DIR_LABEL, PARAM_TO_DIR_HELP, 6, true));
    vParamsVector.add(new SnpsFunctionParam(PARAM_ZIPFILE_NAME, PARAM_ZIPFILE_NAME_LABEL, PARAM_ZIPFILE_NAME_HELP, 0, false));
    vParamsVector.add(new SnpsFunctionParam(PARAM_XML_CHARSET, PARAM_XML_CHARSET_LABEL, PARAM_XML_CHARSET_HELP, 0, false));
    vParamsVector.add(new SnpsFunctionParam(PARAM_JAVA_CHARSET, PARAM_JAVA_CHARSET_LABEL, PARAM_JAVA_CHARSET_HELP, 0, false));
    vParamsVector.add(new SnpsFunctionParam(PARAM_EXPORT_VERSIONS, PARAM_EXPORT_VERSIONS_LABEL, PARAM_EXPORT_VERSIONS_HELP, 3, false));
    
    vParamsVector.add(new SnpsFunctionParam(PARAM_EXPORT_SOLUTIONS, PARAM_EXPORT_SOLUTIONS_LABEL, PARAM_EXPORT_SOLUTIONS_HELP, 3, false));
    
    return vParamsVector;
  }
  

  public static void main(String[] args)
  {
    int returnCode = 0;
    try {
      ExportMaster purge = new ExportMaster();
      Vector props = SnpsObject.treatCommandLine(args, '=');
      purge.setParameters(props);
      purge.execute();
    } catch (Exception e) {
      // An Exception is printed and gives exit code 1.
      e.printStackTrace();
      returnCode = 1;
    } catch (Throwable t) {
      t.printStackTrace();
    } finally {
      // Exiting in finally ends the JVM after every run, with the code set above.
      System.exit(returnCode);
    }
  }
  
  /**
   * Empty flags and charsets get defaults, so only the target directory can be missing. A missing
   * directory throws SnpsMissingParametersException with a message from resobject.
   */
  public void verifyProperty()
    throws SnpsMissingParametersException
  {
    if (SnpsStringTools.replaceNVL(ExportSolutions).equals("")) ExportSolutions = "NO";
    if (SnpsStringTools.replaceNVL(ExportVersions).equals("")) ExportVersions = "NO";
    if (SnpsStringTools.replaceNVL(XmlCharset).equals("")) XmlCharset = "ISO-8859-1";
    if (SnpsStringTools.replaceNVL(JavaCharset).equals("")) JavaCharset = "ISO8859_1";
    if (SnpsStringTools.replaceNVL(ToDir).equals("")) throw new SnpsMissingParametersException(resobject.getString("Vous_n'avez_pas_sp00e9cifi00e9_l2"));
  }
  

  /**
   * Returns false, so this function runs without a work repository name.
   */
  public boolean isWorkRepositoryNameMandatory()
  {
    return false;
  }
}
