/*
 * Exports execution log records from a repository into a target directory, optionally as a zip
 * file, filtered by agent, context, status, user, session name and a date window.
 * actionSetProperty stores the named options as raw strings, and actionGetProperty reads them
 * back. verifyProperty fills in default charsets and rejects a missing target directory.
 * actionExecute converts the two date strings and passes every field to
 * RepositoryManager.exploitationRepositoryExport. getFunctionParams describes the options, the
 * three map methods supply choice lists, and main runs the whole function from command-line
 * arguments and exits the JVM with 0 or 1.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class ExportLog
  extends SnpsFunctionBaseRepositoryConnected
{
  /**
   * Bundle holding the message text that verifyProperty uses when the target directory is missing.
   */
  private static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");
  /**
   * Bundle supplying the date labels and help texts, which use keys with the PURGELOG prefix.
   */
  private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");
  
  /**
   * Option values as given by the caller, kept as raw strings and null until set.
   */
  private String XmlCharset;
  private String JavaCharset;
  private String ToDir;
  private String ZipFileName;
  private String FromDate;
  private String ToDate;
  private String Context;
  private String Agent;
  private String Status;
  private String UserFilter;
  private String SessName;
  /**
   * Incoming option names are upper-cased before they are compared with these constants, so the
   * constants must stay upper case with their leading dash.
   */
  private static String PARAM_XML_CHARSET = "-XML_CHARSET";
  private static String PARAM_JAVA_CHARSET = "-JAVA_CHARSET";
  private static String PARAM_TO_DIR = "-TODIR";
  private static String PARAM_ZIPFILE_NAME = "-ZIPFILE_NAME";
  private static String PARAM_CONTEXT = "-CONTEXT";
  private static String PARAM_AGENT = "-AGENT";
  private static String PARAM_STATUS = "-STATUS";
  private static String PARAM_USER = "-USER_FILTER";
  private static String PARAM_SESS_NAME = "-SESS_NAME";
  private static String PARAM_FROMDATE = "-FROMDATE";
  private static String PARAM_TODATE = "-TODATE";
  /**
   * Labels and help texts are looked up once, when the class loads.
   */
  private static String PARAM_XML_CHARSET_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_XML_CHARSET_LABEL");
  private static String PARAM_JAVA_CHARSET_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_JAVA_CHARSET_LABEL");
  private static String PARAM_TO_DIR_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_TO_DIR_LABEL");
  private static String PARAM_ZIPFILE_NAME_LABEL = SnpResObject.getString("ExportMaster.PARAM_ZIPFILE_NAME_LABEL");
  private static String PARAM_FROMDATE_LABEL = resfunction.getString("PURGELOG_FROMDATE_LABEL");
  private static String PARAM_TODATE_LABEL = resfunction.getString("PURGELOG_TODATE_LABEL");
  private static String PARAM_FROMDATE_HELP = resfunction.getString("PURGELOG_FROMDATE_HELP");
  private static String PARAM_TODATE_HELP = resfunction.getString("PURGELOG_TODATE_HELP");
  private static String PARAM_CONTEXT_LABEL = SnpResObject.getString("ExportJournal.CONTEXT_LABEL");
  private static String PARAM_AGENT_LABEL = SnpResObject.getString("ExportJournal.AGENT_LABEL");
  private static String PARAM_STATUS_LABEL = SnpResObject.getString("ExportJournal.STATUS_LABEL");
  private static String PARAM_USER_LABEL = SnpResObject.getString("ExportJournal.USER_LABEL");
  private static String PARAM_SESS_NAME_LABEL = SnpResObject.getString("ExportJournal.SESS_NAME_LABEL");
  private static String PARAM_XML_CHARSET_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_XML_CHARSET_HELP");
  private static String PARAM_JAVA_CHARSET_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_JAVA_CHARSET_HELP");
  private static String PARAM_TO_DIR_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_TO_DIR_HELP");
  private static String PARAM_ZIPFILE_NAME_HELP = SnpResObject.getString("ExportMaster.PARAM_ZIPFILE_NAME_HELP");
  private static String PARAM_CONTEXT_HELP = SnpResObject.getString("ExportJournal.CONTEXT_HELP");
  private static String PARAM_AGENT_HELP = SnpResObject.getString("ExportJournal.AGENT_HELP");
  private static String PARAM_STATUS_HELP = SnpResObject.getString("ExportJournal.STATUS_HELP");
  private static String PARAM_USER_HELP = SnpResObject.getString("ExportJournal.USER_HELP");
  private static String PARAM_SESS_NAME_HELP = SnpResObject.getString("ExportJournal.SESS_NAME_HELP");
  
  public void actionExecute()
    throws Exception
  {
    // Either date may stay null, and a null date reaches the export call as null.
    java.sql.Timestamp sFromDate = null;java.sql.Timestamp sToDate = null;
    if (FromDate != null) {
      // Slashes become dashes, so a value laid out as yyyy/MM/dd hh:mm:ss turns into yyyy-MM-dd
      // hh:mm:ss, the layout Timestamp.valueOf accepts. A value without a time part, or in any
      // other layout, throws IllegalArgumentException and stops the export.
      String sDate1 = FromDate.replace('/','-');
      sFromDate = java.sql.Timestamp.valueOf(sDate1);
    }
    if (ToDate != null) {
      String sDate1 = ToDate.replace('/','-');
      sToDate = java.sql.Timestamp.valueOf(sDate1);
    }
    // The connections and token come from the connected base class. The argument order must match
    // exploitationRepositoryExport: directory and zip name, then the Java and XML charsets, then
    // the filters, then the dates.
    new RepositoryManager(RepositoryConnection, SecurityConnection, SecurityToken).exploitationRepositoryExport(ToDir, ZipFileName, JavaCharset, XmlCharset, Agent, Context, Status, UserFilter, SessName, sFromDate, sToDate);
  }
  
  /**
   * Returns the stored string for a known option name, compared without regard to case; an unknown
   * name gives null rather than an error.
   */
  public Object actionGetProperty(String sName)
    throws Exception
  {
    if (sName.toUpperCase().equals(PARAM_SESS_NAME)) return SessName;
    if (sName.toUpperCase().equals(PARAM_USER)) return UserFilter;
    if (sName.toUpperCase().equals(PARAM_STATUS)) return Status;
    if (sName.toUpperCase().equals(PARAM_CONTEXT)) return Context;
    if (sName.toUpperCase().equals(PARAM_AGENT)) return Agent;
    if (sName.toUpperCase().equals(PARAM_XML_CHARSET)) return XmlCharset;
    if (sName.toUpperCase().equals(PARAM_JAVA_CHARSET)) return JavaCharset;
    if (sName.toUpperCase().equals(PARAM_TO_DIR)) return ToDir;
    if (sName.toUpperCase().equals(PARAM_ZIPFILE_NAME)) return ZipFileName;
    if (sName.toUpperCase().equals(PARAM_FROMDATE)) return FromDate;
    if (sName.toUpperCase().equals(PARAM_TODATE)) return ToDate;
    return null;
  }
  

  /**
   * The export produces nothing to collect afterwards.
   */
  public void actionGetResult()
    throws Exception
  {}
  

  /**
   * Stores sValue in the field whose option name equals sName once sName is upper-cased and
   * trimmed, so " -agent" sets Agent. Values are stored unchecked, null included. It returns false
   * for an unknown name, so the caller can tell that the option was not taken.
   */
  public boolean actionSetProperty(String sName, String sValue)
    throws SnpsFunctionBaseException
  {
    boolean bOK = false;
    if (sName.toUpperCase().trim().equals(PARAM_AGENT)) { Agent = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_CONTEXT)) { Context = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_STATUS)) { Status = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_USER)) { UserFilter = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_SESS_NAME)) { SessName = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_XML_CHARSET)) { XmlCharset = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_JAVA_CHARSET)) { JavaCharset = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_TO_DIR)) { ToDir = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_ZIPFILE_NAME)) { ZipFileName = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_FROMDATE)) { FromDate = sValue;bOK = true;
    } else if (sName.toUpperCase().trim().equals(PARAM_TODATE)) { ToDate = sValue;bOK = true;
    }
    return bOK;
  }
  
  /**
   * Describes each option by name, label, help text, a kind code and a required flag. Only -TODIR
   * is marked required, which matches the check in verifyProperty.
   */
  public List getFunctionParams()
  {
    List vParamsVector = new ArrayList();
    vParamsVector.add(new SnpsFunctionParam(PARAM_TO_DIR, PARAM_TO_DIR_LABEL, PARAM_TO_DIR_HELP, 6, true));
    vParamsVector.add(new SnpsFunctionParam(PARAM_ZIPFILE_NAME, PARAM_ZIPFILE_NAME_LABEL, PARAM_ZIPFILE_NAME_HELP, 0, false));
    vParamsVector.add(new SnpsFunctionParam(PARAM_XML_CHARSET, PARAM_XML_CHARSET_LABEL, PARAM_XML_CHARSET_HELP, 0, false));
    vParamsVector.add(new SnpsFunctionParam(PARAM_JAVA_CHARSET, PARAM_JAVA_CHARSET_LABEL, PARAM_JAVA_CHARSET_HELP, 0, false));
    vParamsVector.add(new SnpsFunctionParam(PARAM_FROMDATE, PARAM_FROMDATE_LABEL, PARAM_FROMDATE_HELP, 7, false));
    vParamsVector.add(new SnpsFunctionParam(PARAM_TODATE, PARAM_TODATE_LABEL, PARAM_TODATE_HELP, 7, false));
    // The trailing string names a list source on this object: "AgentMap", "ContextMap" and
    // "StatusMap" match getAgentMap, getContextMap and getStatusMap below.
    vParamsVector.add(new SnpsFunctionParam(PARAM_AGENT, PARAM_AGENT_LABEL, PARAM_AGENT_HELP, 2, false, this, "AgentMap"));
    
    vParamsVector.add(new SnpsFunctionParam(PARAM_CONTEXT, PARAM_CONTEXT_LABEL, PARAM_CONTEXT_HELP, 2, false, this, "ContextMap"));
    
    vParamsVector.add(new SnpsFunctionParam(PARAM_STATUS, PARAM_STATUS_LABEL, PARAM_STATUS_HELP, 2, false, this, "StatusMap"));
    
    vParamsVector.add(new SnpsFunctionParam(PARAM_USER, PARAM_USER_LABEL, PARAM_USER_HELP, 0, false));
    vParamsVector.add(new SnpsFunctionParam(PARAM_SESS_NAME, PARAM_SESS_NAME_LABEL, PARAM_SESS_NAME_HELP, 0, false));
    
    return vParamsVector;
  }
  
  /**
   * Builds the status choices as two-element lists, each a display label followed by a one-letter
   * code; the Warning entry uses M as its code.
   */
  public List getStatusMap()
  {
    List vRetour = new ArrayList();
    List vItem = new ArrayList();
    vItem.add("Waiting");
    vItem.add("W");
    vRetour.add(vItem);
    vItem = new ArrayList();
    vItem.add("Error");
    vItem.add("E");
    vRetour.add(vItem);
    vItem = new ArrayList();
    vItem.add("Running");
    vItem.add("R");
    vRetour.add(vItem);
    vItem = new ArrayList();
    vItem.add("Done");
    vItem.add("D");
    vRetour.add(vItem);
    vItem = new ArrayList();
    vItem.add("Warning");
    vItem.add("M");
    vRetour.add(vItem);
    vItem = new ArrayList();
    vItem.add("Queued");
    vItem.add("Q");
    vRetour.add(vItem);
    // Reorders the six pairs by index 0, 4, 1, 3, 5, 2, giving Waiting, Warning, Error, Done,
    // Queued, Running. A status added above must also be added here, or it is left out of the
    // result.
    Vector vReturn = new Vector();
    vReturn.add(vRetour.get(0));
    vReturn.add(vRetour.get(4));
    vReturn.add(vRetour.get(1));
    vReturn.add(vRetour.get(3));
    vReturn.add(vRetour.get(5));
    vReturn.add(vRetour.get(2));
    vRetour = vReturn;
    return vRetour;
  }
  
  /**
   * Context and agent choices come from ComboHelper unchanged.
   */
  public List getContextMap()
  {
    return ComboHelper.getContextMap();
  }
  
  public List getAgentMap()
  {
    return ComboHelper.getAgentMap();
  }
  
  /**
   * Entry point. treatCommandLine splits the arguments on '=' into name/value pairs, setParameters
   * receives them, and execute runs the function.
   */
  public static void main(String[] args)
  {
    int returnCode = 0;
    try {
      ExportLog purge = new ExportLog();
      Vector props = SnpsObject.treatCommandLine(args, '=');
      purge.setParameters(props);
      purge.execute();
    } catch (Exception e) {
      // Any exception is printed and gives exit code 1.
      e.printStackTrace();
      returnCode = 1;
    } finally {
      // Exiting in finally ends the JVM after every run, with 0 on success.
      System.exit(returnCode);
    }
  }
  
  /**
   * An empty charset gets a default: ISO-8859-1 is the XML spelling and ISO8859_1 the Java
   * spelling of the same charset. An empty target directory throws SnpsMissingParametersException
   * with a message from resobject, because it is the only required option.
   */
  public void verifyProperty()
    throws SnpsMissingParametersException
  {
    if (SnpsStringTools.replaceNVL(XmlCharset).equals("")) XmlCharset = "ISO-8859-1";
    if (SnpsStringTools.replaceNVL(JavaCharset).equals("")) JavaCharset = "ISO8859_1";
    if (SnpsStringTools.replaceNVL(ToDir).equals("")) throw new SnpsMissingParametersException(resobject.getString("Vous_n'avez_pas_sp00e9cifi00e9_l2"));
  }
}
