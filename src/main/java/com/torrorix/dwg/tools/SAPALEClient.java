/*
 * Reads XML files, turns the first tree each one parses into data that SAPXMLToIDOC builds and
 * sends over an SAPUtil connection, then moves, deletes or renames the source file. A caller
 * stores string parameters through actionSetProperty, matching names regardless of case.
 * verifyProperty fills in defaults and rejects missing required values. actionExecute then opens
 * one SAPUtil, handles either the single file or every *.xml file of a directory, and disconnects
 * in a finally block. The password is kept only in encoded form and is decoded when the connection
 * is built or when the plain password is read back.
 */
package com.torrorix.dwg.tools;

import com.sap.mw.jco.JCO;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.WildcardFilenameFilter;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sap.SAPTree;
import com.torrorix.sap.SAPUtil;
import com.torrorix.sap.SAPXMLHandler;
import com.torrorix.sap.SAPXMLToIDOC;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SAPALEClient
    extends SnpsFunctionBase 
{

  /**
   * Loaded when the class initialises, so any bundle key looked up below that is absent makes
   * class loading fail with MissingResourceException.
   */
  private static ResourceBundle        resfunction     = ResourceBundle.getBundle("com/torrorix/res/function");
                                       
  /**
   * The connection fields start as null, and verifyProperty rejects user, password, system number
   * and gateway host while they are still null.
   */
  private String                       SapUser         = null;
  /**
   * Holds the encoded password whether it was set through -PASSWORD, which encodes it first, or
   * through -ENCODED_PASSWORD, which stores it as given.
   */
  private String                       SapPassword     = null;
  private String                       SystemNr        = null;
  private String                       GatewayHost     = null;
  /**
   * These fields are also null until set; verifyProperty gives defaults to all of them except
   * SrcFile, SrcDir and MoveDir.
   */
  private String                       PoolId          ;
  private String                       Language        ;
  private String                       SapClient       ;
  private String                       MaxConnection   ;
  private String                       CaseSensitive   ;
  private String                       SrcFile         ;
  private String                       SrcDir          ;
  private String                       MoveDir         ;
  private String                       DeleteFile      ;
  private String                       TraceIDOC       ;
  
  
  /**
   * Parameter names are compared with the caller's name after upper-casing it, so these constants
   * must stay upper case or they can never match.
   */
  private static String                PARAM_USER                   = "-USER";
  private static String                PARAM_PASSWORD               = "-PASSWORD";
  private static String                PARAM_ENCODED_PASSWORD       = "-ENCODED_PASSWORD";
  private static String                PARAM_SYSTEMNR               = "-SYSTEMNR";
  private static String                PARAM_GATEWAYHOST            = "-GATEWAYHOST";
  private static String                PARAM_POOLID                 = "-POOL_KEY";
  private static String                PARAM_LANGUAGE               = "-LANGUAGE";
  private static String                PARAM_CLIENT                 = "-CLIENT";
  private static String                PARAM_MAXCONNECTION          = "-MAX_CONNECTIONS";
  private static String                PARAM_DIR                    = "-DIR";
  private static String                PARAM_FILE                   = "-FILE";
  private static String                PARAM_CASESENS               = "-CASESENS";
  private static String                PARAM_MOVEDIR                = "-MOVEDIR";
  private static String                PARAM_DELETE                 = "-DELETE";
  private static String                PARAM_TRACE                  = "-TRACE";
  
  /**
   * Labels and help texts are paired with the names in getFunctionParams.
   */
  private static String                PARAM_USER_LABEL             = resfunction.getString("SAPALECLIENT_USER_LABEL");
  private static String                PARAM_PASSWORD_LABEL         = resfunction.getString("SAPALECLIENT_PASSWORD_LABEL");
  private static String                PARAM_SYSTEMNR_LABEL         = resfunction.getString("SAPALECLIENT_SYSTEMNR_LABEL");
  private static String                PARAM_GATEWAYHOST_LABEL      = resfunction.getString("SAPALECLIENT_GATEWAYHOST_LABEL");
  private static String                PARAM_GATEWAYNAME_LABEL      = resfunction.getString("SAPALECLIENT_GATEWAYNAME_LABEL");
  private static String                PARAM_DIR_LABEL              = resfunction.getString("SAPALECLIENT_DIR_LABEL");
  private static String                PARAM_FILE_LABEL             = resfunction.getString("SAPALECLIENT_FILE_LABEL");
  private static String                PARAM_CASESENS_LABEL         = resfunction.getString("SAPALECLIENT_CASESENS_LABE");
  private static String                PARAM_MOVEDIR_LABEL          = resfunction.getString("SAPALECLIENT_MOVEDIR_LABEL");
  private static String                PARAM_DELETE_LABEL           = resfunction.getString("SAPALECLIENT_DELETE_LABEL");
  private static String                PARAM_POOLID_LABEL           = resfunction.getString("SAPALECLIENT_POOLID_LABEL");
  private static String                PARAM_LANGUAGE_LABEL         = resfunction.getString("SAPALECLIENT_LANGUAGE_LABEL");
  private static String                PARAM_CLIENT_LABEL           = resfunction.getString("SAPALECLIENT_CLIENT_LABEL");
  private static String                PARAM_MAXCONNECTION_LABEL    = resfunction.getString("SAPALECLIENT_MAXCONNECTION_LABEL");
    private static String                PARAM_TRACE_LABEL            = resfunction.getString("SAPALECLIENT_TRACE_LABEL");

  private static String                PARAM_USER_HELP              = resfunction.getString("SAPALECLIENT_USER_HELP");
  private static String                PARAM_PASSWORD_HELP          = resfunction.getString("SAPALECLIENT_PASSWORD_HELP");
  private static String                PARAM_SYSTEMNR_HELP          = resfunction.getString("SAPALECLIENT_SYSTEMNR_HELP");
  private static String                PARAM_GATEWAYHOST_HELP       = resfunction.getString("SAPALECLIENT_GATEWAYHOST_HELP");
  private static String                PARAM_GATEWAYNAME_HELP       = resfunction.getString("SAPALECLIENT_GATEWAYNAME_HELP");
  private static String                PARAM_DIR_HELP               = resfunction.getString("SAPALECLIENT_DIR_HELP");
  private static String                PARAM_FILE_HELP              = resfunction.getString("SAPALECLIENT_FILE_HELP");
  private static String                PARAM_CASESENS_HELP          = resfunction.getString("SAPALECLIENT_CASESENS_HELP");
  private static String                PARAM_MOVEDIR_HELP           = resfunction.getString("SAPALECLIENT_MOVEDIR_HELP");
  private static String                PARAM_DELETE_HELP            = resfunction.getString("SAPALECLIENT_DELETE_HELP");
  private static final String          PARAM_POOLID_HELP            = resfunction.getString("SAPALECLIENT_POOLID_HELP");
  private static final String          PARAM_LANGUAGE_HELP          = resfunction.getString("SAPALECLIENT_LANGUAGE_HELP");
  private static final String          PARAM_CLIENT_HELP            = resfunction.getString("SAPALECLIENT_CLIENT_HELP");
  private static final String          PARAM_MAXCONNECTION_HELP     = resfunction.getString("SAPALECLIENT_MAXCONNECTION_HELP");
  private static final String          PARAM_TRACE_HELP             = resfunction.getString("SAPALECLIENT_TRACE_HELP");

  /**
   * Connection and processing run inside try so that the connection is always released; errors are
   * rethrown to the caller unchanged.
   */
  public  void actionExecute()
        throws Exception
  {
        SAPUtil                 lSAPUtil        = null;
        // Parsed as a float and truncated, so "3.7" gives 3; a null or non-numeric value throws
        // here, before any connection exists.
        int lMaxConnection = Float.valueOf(MaxConnection).intValue();
        try
        {
            // The password is decoded only at this point, for the connection; the field itself
            // keeps the encoded form.
            lSAPUtil = new SAPUtil(PoolId, lMaxConnection, SapClient, SapUser, DwgObject.snpsDecypher(SapPassword), Language, GatewayHost, SystemNr);
            // When both a file and a directory are set, the file wins and the directory is
            // ignored.
            if (SrcFile!= null) {
                File srcFile = new File(SrcFile);
                treatFile(srcFile, lSAPUtil);
            } else {
                treatDir(SrcDir, lSAPUtil);
            }
        }
        catch (com.torrorix.tools.core.exception.SnpsSimpleMessageException e)
        {
            throw e;
        }
        catch (org.xml.sax.SAXException e)
        {
            throw e;
        }
        catch (java.io.IOException e)
        {
            throw e;
        }
        finally
        {
            // Null when the SAPUtil constructor threw, in which case there is nothing to
            // disconnect.
            if (lSAPUtil!=null)
            {
                lSAPUtil.disconnect();
            }
        } 
  }

  /**
   * Looks the name up case-insensitively, so "-user" and "-USER" return the same field; unknown
   * names give null. -PASSWORD returns the decoded text, while -ENCODED_PASSWORD returns the
   * stored form.
   */
  public  Object actionGetProperty(String paramName)
        throws Exception
  {
    if(paramName.toUpperCase().equals(PARAM_USER))
    {
      return SapUser;
    }
    else if(paramName.toUpperCase().equals(PARAM_PASSWORD))
    {
      return DwgObject.snpsDecypher(SapPassword);
    }
    else if(paramName.toUpperCase().equals(PARAM_ENCODED_PASSWORD))
    {
      return SapPassword;
    }
    else if(paramName.toUpperCase().equals(PARAM_SYSTEMNR))
    {
      return SystemNr;
    }
    else if(paramName.toUpperCase().equals(PARAM_GATEWAYHOST))
    {
      return GatewayHost;
    }
    else if(paramName.toUpperCase().equals(PARAM_DIR))
    {
      return SrcDir;
    }
    else if(paramName.toUpperCase().equals(PARAM_FILE))
    {
      return SrcFile;
    }
    else if(paramName.toUpperCase().equals(PARAM_CASESENS))
    {
      return CaseSensitive;
    }
    else if(paramName.toUpperCase().equals(PARAM_MOVEDIR))
    {
      return MoveDir;
    }
    else if(paramName.toUpperCase().equals(PARAM_DELETE))
    {
      return DeleteFile;
    }
    else if(paramName.toUpperCase().equals(PARAM_POOLID))
    {
      return PoolId;
    }
    else if(paramName.toUpperCase().equals(PARAM_LANGUAGE))
    {
      return Language;
    }
    else if(paramName.toUpperCase().equals(PARAM_CLIENT))
    {
      return SapClient;
    }
    else if(paramName.toUpperCase().equals(PARAM_MAXCONNECTION))
    {
      return MaxConnection;
    }
    else if(paramName.toUpperCase().equals(PARAM_TRACE))
    {
      return TraceIDOC;
    }
    
    else
    {
      return null;
    }
  }

  /**
   * No result is produced; the work and its errors are all in actionExecute.
   */
  public  void actionGetResult()
        throws Exception
  {
  }

  /**
   * Returns true only when the name matched one of the known parameters; for an unknown name
   * nothing is stored and false is returned.
   */
  public  boolean actionSetProperty(String paramName, String paramValue)
  {
    boolean lRet = false;
    if(paramName.toUpperCase().equals(PARAM_USER))
    {
      SapUser = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_PASSWORD))
    {
      // Encoded before storage so SapPassword has one form whichever parameter set it.
      SapPassword = DwgObject.snpsEncode(paramValue);
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_ENCODED_PASSWORD))
    {
      SapPassword = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_SYSTEMNR))
    {
      SystemNr = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_GATEWAYHOST))
    {
      GatewayHost = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_FILE))
    {
      SrcFile = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_CASESENS))
    {
      CaseSensitive = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_DIR))
    {
      SrcDir = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_MOVEDIR))
    {
      MoveDir = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_DELETE))
    {
      DeleteFile = paramValue;
      lRet = true;
    }

    else if(paramName.toUpperCase().equals(PARAM_POOLID))
    {
      PoolId = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_LANGUAGE))
    {
      Language = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_CLIENT))
    {
      SapClient = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_MAXCONNECTION))
    {
      MaxConnection = paramValue;
      lRet = true;
    }
    else if(paramName.toUpperCase().equals(PARAM_TRACE))
    {
      TraceIDOC = paramValue;
      lRet = true;
    }
    
    return lRet;
  }

  /**
   * Builds 14 descriptors. The password is offered only as -ENCODED_PASSWORD, and the final flag
   * is true only for user, encoded password, system number and gateway host.
   */
  public  List getFunctionParams()
  {
    List lRet = new ArrayList();
    lRet.add(new SnpsFunctionParam(PARAM_USER, PARAM_USER_LABEL, PARAM_USER_HELP, 0, true));
    lRet.add(new SnpsFunctionParam(PARAM_ENCODED_PASSWORD, PARAM_PASSWORD_LABEL, PARAM_PASSWORD_HELP, 8, true));
    lRet.add(new SnpsFunctionParam(PARAM_SYSTEMNR, PARAM_SYSTEMNR_LABEL, PARAM_SYSTEMNR_HELP, 0, true));
    lRet.add(new SnpsFunctionParam(PARAM_GATEWAYHOST, PARAM_GATEWAYHOST_LABEL, PARAM_GATEWAYHOST_HELP, 0, true));
    lRet.add(new SnpsFunctionParam(PARAM_DIR, PARAM_DIR_LABEL, PARAM_DIR_HELP, 6, false));
    lRet.add(new SnpsFunctionParam(PARAM_FILE, PARAM_FILE_LABEL, PARAM_FILE_HELP, 5, false));
    lRet.add(new SnpsFunctionParam(PARAM_CASESENS, PARAM_CASESENS_LABEL, PARAM_CASESENS_HELP, 3, false));
    lRet.add(new SnpsFunctionParam(PARAM_MOVEDIR, PARAM_MOVEDIR_LABEL, PARAM_MOVEDIR_HELP, 6, false));
    lRet.add(new SnpsFunctionParam(PARAM_DELETE, PARAM_DELETE_LABEL, PARAM_DELETE_HELP, 3, false));

    lRet.add(new SnpsFunctionParam(PARAM_POOLID, PARAM_POOLID_LABEL, PARAM_POOLID_HELP, 0, false));
    lRet.add(new SnpsFunctionParam(PARAM_LANGUAGE, PARAM_LANGUAGE_LABEL, PARAM_LANGUAGE_HELP, 0, false));
    lRet.add(new SnpsFunctionParam(PARAM_CLIENT, PARAM_CLIENT_LABEL, PARAM_CLIENT_HELP, 0, false));
    lRet.add(new SnpsFunctionParam(PARAM_MAXCONNECTION, PARAM_MAXCONNECTION_LABEL, PARAM_MAXCONNECTION_HELP, 0, false));
    lRet.add(new SnpsFunctionParam(PARAM_TRACE, PARAM_TRACE_LABEL, PARAM_TRACE_HELP, 3, false));
    return lRet;
  }
  
      
  /**
   * Fills a new row from a fixed-width line, giving each field the next getLength characters. With
   * field lengths 3 and 5, "ABCDEFGH" gives "ABC" and "DEFGH".
   */
  private void insertIntoTable(JCO.Table aSAPTable, String aLine) 
  {
    aSAPTable.appendRow();
    int lFieldCount = 0;
    for (JCO.FieldIterator lFieldIt = aSAPTable.fields(); lFieldIt.hasMoreElements();)
    {
      JCO.Field lCurField = lFieldIt.nextField();
      
      try
      {
        // Conversion errors are swallowed too, so a bad value leaves that field unset without
        // stopping the row.
        lCurField.setValue(aLine.substring(lFieldCount, lFieldCount + lCurField.getLength()));
      }
      catch (StringIndexOutOfBoundsException e)
      {
        // line shorter than the field: value left unset
      }
      catch (JCO.ConversionException e) 
      {
      }
      
      // The offset advances even when the field was left unset, so later fields still read from
      // their own columns.
      lFieldCount += lCurField.getLength();
    }
  }

  /**
   * Returns null when aDir is not a directory, and otherwise the matching files in the order
   * File.listFiles gives, which is not guaranteed to be sorted.
   */
  private Collection listFiles(File aDir, String aPattern)
  {
    // The CaseSensitive parameter decides whether the wildcard compares names with or without
    // regard to case.
    boolean lCaseSensitive = booleanValueOf(CaseSensitive);

    if (aDir.isDirectory())
    {
      File[] lFileArray = aDir.listFiles(new WildcardFilenameFilter(aPattern, lCaseSensitive));
      Vector lV = new Vector();
      for (int i = 0; i < lFileArray.length; i++)
      {
        lV.add(lFileArray[i]);
      }
      return lV;
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Entry point for the command line: arguments are split on '=' into parameters before execute
   * runs. The process exits with 1 after any exception and with 0 otherwise.
   */
  public static void main(String[] args)
  {
    int lRetint = 0;
    try
    {
      SnpsFunctionBase lField = new SAPALEClient();
      lField.setParameters(SnpsObject.treatCommandLine(args, '='));
      lField.execute();
    }
    catch(Exception e)
    {

      e.printStackTrace();
      
      lRetint = 1;
    }
    finally
    {
      // Exit runs in finally so the status is set on both paths.
      System.exit(lRetint);
    }
  }

  /**
   * Processes only *.xml entries, one at a time; a directory that does not exist yields nothing.
   * An exception from one file stops the loop, and files before it have already been sent.
   */
  private void treatDir(String aDirname, SAPUtil aSAPUtil) 
    throws IOException, FileNotFoundException, ParserConfigurationException, SAXException, com.torrorix.tools.core.exception.SnpsSimpleMessageException 
  {
    Collection lFiles = listFiles(new File(aDirname), "*.xml");

    if (lFiles != null)
    {
      for (Iterator lIt = lFiles.iterator(); lIt.hasNext(); )
      {
        File lCurFile = (File) lIt.next();
        treatFile(lCurFile, aSAPUtil);
      }
    }
  }
  
  /**
   * Parse failures are absorbed by renaming the file, while conversion, sending and copying errors
   * propagate to the caller.
   */
  private void treatFile(File srcFile, SAPUtil aSAPUtil)
    throws FileNotFoundException, IOException, ParserConfigurationException, SAXException, com.torrorix.tools.core.exception.SnpsSimpleMessageException
  {
    File executedFile; 
    boolean lError;
    // Both flags are read again for each file from the string parameters that verifyProperty
    // defaults.
    boolean traceOfExecutedFiles = booleanValueOf(TraceIDOC);
    boolean deleteSrcFile = booleanValueOf(DeleteFile);
    
    
    // A new parser is built for every file. Validation and external general and parameter entities
    // are turned off, so the parse does not fetch resources named in the document.
    SAXParserFactory lFactory = SAXParserFactory.newInstance();
	lFactory.setValidating(false);
	lFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	lFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	SAXParser parser = lFactory.newSAXParser();
    XMLReader lXr = parser.getXMLReader();
	// The handler receives the connection and collects the parsed trees that are read after the
	// parse.
	SAPXMLHandler lHandler = new SAPXMLHandler(aSAPUtil);
    lXr.setContentHandler(lHandler);
    lError = false;
    try
    {
        
      // The canonical path is passed as the input source's system id, so the parser opens the file
      // itself.
      lXr.parse(new InputSource(srcFile.getCanonicalPath()));
    }
    catch (Exception e)
    {
        // Any parse exception only sets the flag; the exception itself is discarded.
        lError = true;
    }

    if (lError)
    {
        // The suffix is appended to the full name, so /in/a.xml becomes /in/a.xml.ParsingError in
        // the same directory.
        executedFile = new File(srcFile.getCanonicalPath()+".ParsingError");
        srcFile.renameTo(executedFile);
    }
    else
    {
        // Only the first tree the handler built is converted; any later trees in the file are
        // ignored.
        SAPTree lSAPTree = lHandler.getFirstTree();

        // The three calls run in this order on one converter. Sending happens before the source
        // file is touched, so if sending throws, the file stays where it was.
        SAPXMLToIDOC lXmlToIDOC = new SAPXMLToIDOC(aSAPUtil);
        lXmlToIDOC.treeToIdoc(lSAPTree);
        
        lXmlToIDOC.menagedataDD40();
            
        lXmlToIDOC.send();

        // With a move directory the file is copied and then deleted whatever DeleteFile says;
        // without one, DeleteFile decides alone.
        if (MoveDir != null) {
            BufferedInputStream lIS = null;
            BufferedOutputStream lOS = null;
            try 
            {
              lIS = new BufferedInputStream(new FileInputStream(srcFile));
              // The copy keeps the source name, and FileOutputStream overwrites an existing file
              // of that name in MoveDir.
              lOS = new BufferedOutputStream(new FileOutputStream(new File(MoveDir, srcFile.getName())));
              copyFile(lIS, lOS);
            }
            finally 
            {
              // Streams are closed before the delete below, which also flushes the buffered copy
              // to disk.
              if (lIS != null) lIS.close();
              if (lOS != null) lOS.close();
            }
            // Reached only if the copy did not throw, so a failed copy leaves the source in place.
            srcFile.delete();
            // The trace is written beside the moved copy, for example MoveDir/a.xml.idoc for
            // a.xml.
            if (traceOfExecutedFiles)
              lXmlToIDOC.toFile(MoveDir+File.separator+srcFile.getName()+".idoc");
        } else {
            // DeleteFile defaults to "YES", so without a move directory the source is removed
            // unless that is turned off.
            if (deleteSrcFile) srcFile.delete();
            // Only the bare file name is used here, so the trace lands relative to the working
            // directory, not beside the source.
            if (traceOfExecutedFiles)
              lXmlToIDOC.toFile(srcFile.getName()+".idoc");
        }    
    }
  }
  /**
   * Copies one byte per call until read returns -1; the caller's buffered streams make this cheap.
   * It neither flushes nor closes either stream.
   */
  private void copyFile(InputStream aIn, OutputStream aOut) throws IOException
  {
    for (int lRead = aIn.read(); lRead != -1; lRead = aIn.read())
    {
      aOut.write(lRead);
    }
  }

    /**
     * Defaults apply only where replaceNVL of the value equals the empty string: language "EN",
     * client "001", three connections, case-insensitive matching, delete on and trace off.
     */
    public void verifyProperty() 
    throws com.torrorix.sql.SnpsMissingParametersException 
    {
        if (com.torrorix.tools.core.SnpsStringTools.replaceNVL(PoolId).equals(""))
            PoolId = "ODI";
        if (com.torrorix.tools.core.SnpsStringTools.replaceNVL(Language).equals(""))
            Language = "EN";
        if (com.torrorix.tools.core.SnpsStringTools.replaceNVL(SapClient).equals(""))
            SapClient = "001";
        if (com.torrorix.tools.core.SnpsStringTools.replaceNVL(MaxConnection).equals(""))
            MaxConnection = "3";
        if (com.torrorix.tools.core.SnpsStringTools.replaceNVL(CaseSensitive).equals(""))
            CaseSensitive = "NO";
        if (com.torrorix.tools.core.SnpsStringTools.replaceNVL(DeleteFile).equals(""))
            DeleteFile = "YES";
        if (com.torrorix.tools.core.SnpsStringTools.replaceNVL(TraceIDOC).equals(""))
            TraceIDOC = "NO";            

        // verification des parametres obligatoires
        if (SapUser == null) 
          throw new com.torrorix.sql.SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+":"+PARAM_USER);
        if (SapPassword == null) 
          throw new com.torrorix.sql.SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+":"+PARAM_ENCODED_PASSWORD);
        if (SystemNr == null) 
          throw new com.torrorix.sql.SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+":"+PARAM_SYSTEMNR);
        if (GatewayHost == null) 
          throw new com.torrorix.sql.SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+":"+PARAM_GATEWAYHOST);
        if (PoolId == null) 
          throw new com.torrorix.sql.SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+":"+PARAM_POOLID);
        if (Language == null) 
          throw new com.torrorix.sql.SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+":"+PARAM_LANGUAGE);
        if (SapClient == null) 
          throw new com.torrorix.sql.SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+":"+PARAM_CLIENT);


  
  // At least one source is required; when both are given, actionExecute uses the file.
  if ((SrcDir == null) && (SrcFile == null))
    throw new com.torrorix.sql.SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+":"+PARAM_DIR+" or " +PARAM_FILE);
  
    }

}
