/*
 * Copies files by driving an Ant Copy task from named string parameters. actionSetProperty stores
 * each value by parameter name, verifyProperty fills in the flag defaults and rejects incomplete
 * combinations, and actionExecute turns the stored strings into an Ant Project, fileset and mapper
 * before running the copy. There are three modes: into a target directory, glob-to-glob renaming,
 * or one file to one file. main feeds command-line name=value pairs through the inherited
 * setParameters and execute, then exits with a status code.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.tools.ant.IntrospectionHelper;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Copy;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.Mapper;

public class FileCopy extends SnpsFunctionBase
{
  /**
   * Both bundles load when the class is initialised, so a missing bundle or label key makes the
   * class fail to load.
   */
  private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");
  private static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");
  /**
   * One Copy task is created per instance and reused by actionExecute.
   */
  private Copy InternalCopy;
  /**
   * Raw parameter values, stored exactly as passed to actionSetProperty, null until set.
   */
  private String SrcDir;
  private String SrcFile;
  private String DestDir;
  private String DestFile;
  private String CaseSensitive;
  private String RecurseDir;
  private String OverWrite;
  /**
   * Names are compared against upper-cased input, so "-dir" and "-DIR" both match.
   */
  private static String PARAM_DIR = "-DIR";
  private static String PARAM_FILE = "-FILE";
  private static String PARAM_TO_DIR = "-TODIR";
  private static String PARAM_TO_FILE = "-TOFILE";
  private static String PARAM_CASESENS = "-CASESENS";
  private static String PARAM_RECURSE = "-RECURSE";
  private static String PARAM_OVERWRITE = "-OVERWRITE";
  private static String PARAM_DIR_LABEL = resfunction.getString("FILECOPY_DIR_LABEL");
  private static String PARAM_FILE_LABEL = resfunction.getString("FILECOPY_FILE_LABEL");
  private static String PARAM_TO_DIR_LABEL = resfunction.getString("FILECOPY_TO_DIR_LABEL");
  private static String PARAM_TO_FILE_LABEL = resfunction.getString("FILECOPY_TO_FILE_LABEL");
  private static String PARAM_CASESENS_LABEL = resfunction.getString("FILECOPY_CASESENS_LABEL");
  private static String PARAM_RECURSE_LABEL = resfunction.getString("FILECOPY_RECURSE_LABEL");
  private static String PARAM_OVERWRITE_LABEL = resfunction.getString("FILECOPY_OVERWRITE_LABEL");
  private static String PARAM_DIR_HELP = resfunction.getString("FILECOPY_DIR_HELP");
  private static String PARAM_FILE_HELP = resfunction.getString("FILECOPY_FILE_HELP");
  private static String PARAM_TO_DIR_HELP = resfunction.getString("FILECOPY_TO_DIR_HELP");
  private static String PARAM_TO_FILE_HELP = resfunction.getString("FILECOPY_TO_FILE_HELP");
  private static String PARAM_CASESENS_HELP = resfunction.getString("FILECOPY_CASESENS_HELP");
  private static String PARAM_RECURSE_HELP = resfunction.getString("FILECOPY_RECURSE_HELP");
  private static String PARAM_OVERWRITE_HELP = resfunction.getString("FILECOPY_OVERWRITE_HELP");
  private static String MSG_UNABLE_CREATE_DIR = resobject.getString("Cr00e9ation_de_r00e9pertoire_imp");
 
  public FileCopy()
  {
    this.InternalCopy = new Copy();
  }
  
  public void actionExecute()
    throws IOException, SnpsSimpleMessageException
  {
	// The three flag strings are turned into booleans only here, at execution time.
	boolean overWriteB = booleanValueOf(this.OverWrite);
	boolean CaseSensitiveB = booleanValueOf(this.CaseSensitive);
	boolean recurseDirB = booleanValueOf(this.RecurseDir);
	  
    // A fresh Ant Project hosts the task; setAttribute calls below need it too.
    Project proj = new Project();
    proj.setCoreLoader(null);
    this.InternalCopy.setProject(proj);
    // Copied files keep the source's last-modified time.
    this.InternalCopy.setPreserveLastModified("yes");
    
    this.InternalCopy.setOverwrite( overWriteB );
    
    if (this.DestDir != null)
    {
      // Prefix that makes the include pattern match at any depth below the fileset directory.
      String recurs = "**/";
      if (!recurseDirB) {
        recurs = "";
      }
      FileSet fs = new FileSet();
      if (this.SrcDir != null)
      {
        fs.setDir(new File(this.SrcDir));
      }
      else if (this.SrcFile == null)
      {
        // verifyProperty rejects the case where neither source is given, so this branch is reached
        // only if that check was skipped.
        fs.setDir(new File("/"));
      }
      else
      {
        File file = new File(this.SrcFile);
        File parFile = file.getAbsoluteFile().getParentFile();
        if (parFile != null)
        {
          fs.setDir(parFile);
          this.SrcFile = file.getName();
        }
        else
        {
          // Only a root path has no parent; it is looked up under /.
          fs.setDir(new File("/"));
        }
      }
      // With only -DIR given and recursion on there is no include pattern, and Ant then selects
      // every file under the directory.
      if (this.SrcFile != null) {
        fs.setIncludes(recurs + this.SrcFile);
      } else if (!recurseDirB) {
        // Without recursion, "*" limits the copy to files directly inside SrcDir.
        fs.setIncludes("*");
      }
      fs.setCaseSensitive(CaseSensitiveB);
      // Turning off Ant's default excludes copies files that Ant would otherwise skip, such as
      // version-control metadata.
      fs.setDefaultexcludes(false);
      this.InternalCopy.addFileset(fs);
      this.InternalCopy.setTodir(new File(this.DestDir));
    }
    else if ((this.SrcFile.indexOf("*") > -1) && (this.DestFile.indexOf("*") > -1))
    {
      // wildcards on both sides: rename the copied files through a glob mapper
      Mapper mapper = this.InternalCopy.createMapper();
      
      // The introspection helper sets mapper attributes by name, the same way Ant would from
      // build-file attributes.
      IntrospectionHelper helper = IntrospectionHelper.getHelper(
    	  mapper.getClass()
    	);
      
      helper.setAttribute(proj, mapper, "type", "glob");
      FileSet fs = new FileSet();
      fs.setCaseSensitive(CaseSensitiveB);
      fs.setDefaultexcludes(false);
      this.InternalCopy.addFileset(fs);
      
      File from = new File(this.SrcFile);
      File fromPar = from.getAbsoluteFile().getParentFile();
      if (fromPar != null)
      {
        fs.setDir(fromPar);
        helper.setAttribute(proj, mapper, "from", from.getName());
        fs.setIncludes((recurseDirB ? "**/" : "") + from.getName());
      }
      else
      {
        fs.setDir(new File("/"));
      }
      File to = new File(this.DestFile);
      File toPar = to.getAbsoluteFile().getParentFile();
      if (toPar != null)
      {
        this.InternalCopy.setTodir(toPar);
        helper.setAttribute(proj, mapper, "to", to.getName());
      }
      else
      {
        this.InternalCopy.setTodir(new File("/"));
      }
    }
    else
    {
      // Also reached when only one of the two names has a "*", in which case both names are used
      // literally.
      this.InternalCopy.setFile(new File(this.SrcFile));
      this.InternalCopy.setTofile(new File(this.DestFile));
    }
    // Any Ant failure propagates out of actionExecute to the caller.
    this.InternalCopy.execute();
  }
  
  /**
   * Returns the stored string for a known name (matched case-insensitively), or null for an
   * unknown name.
   */
  public Object actionGetProperty( String param )
    throws Exception
  {
    if (param.toUpperCase().equals(PARAM_FILE)) {
      return this.SrcFile;
    }
    if (param.toUpperCase().equals(PARAM_DIR)) {
      return this.SrcDir;
    }
    if (param.toUpperCase().equals(PARAM_TO_DIR)) {
      return this.DestDir;
    }
    if (param.toUpperCase().equals(PARAM_TO_FILE)) {
      return this.DestFile;
    }
    if (param.toUpperCase().equals(PARAM_RECURSE)) {
      return this.RecurseDir;
    }
    if (param.toUpperCase().equals(PARAM_CASESENS)) {
      return this.CaseSensitive;
    }
    if (param.toUpperCase().equals(PARAM_OVERWRITE)) {
      return this.OverWrite;
    }
    return null;
  }
  
  /**
   * Produces no result; the work happens in actionExecute.
   */
  public void actionGetResult()
    throws Exception
  {}
  
  /**
   * Returns true only if the name is one of the seven known parameters. The value is stored as
   * given, null included.
   */
  public boolean actionSetProperty( String param, String value)
  {
    boolean ret = false;
    if (param.toUpperCase().equals(PARAM_FILE))
    {
      this.SrcFile = value;
      ret = true;
    }
    else if (param.toUpperCase().equals(PARAM_DIR))
    {
      this.SrcDir = value;
      ret = true;
    }
    else if (param.toUpperCase().equals(PARAM_TO_DIR))
    {
      this.DestDir = value;
      ret = true;
    }
    else if (param.toUpperCase().equals(PARAM_TO_FILE))
    {
      this.DestFile = value;
      ret = true;
    }
    else if (param.toUpperCase().equals(PARAM_RECURSE))
    {
      this.RecurseDir = value;
      ret = true;
    }
    else if (param.toUpperCase().equals(PARAM_CASESENS))
    {
      this.CaseSensitive = value;
      ret = true;
    }
    else if (param.toUpperCase().equals(PARAM_OVERWRITE))
    {
      this.OverWrite = value;
      ret = true;
    }
    return ret;
  }

  /**
   * Lists the seven parameters in a fixed order with their localised labels and help texts. The
   * final flag is true for the four path parameters and false for the three yes/no options.
   */
  public List getFunctionParams()
  {
    List paramsList = new ArrayList();
    paramsList.add(new SnpsFunctionParam(PARAM_DIR, PARAM_DIR_LABEL, PARAM_DIR_HELP, 6, true));
    paramsList.add(new SnpsFunctionParam(PARAM_FILE, PARAM_FILE_LABEL, PARAM_FILE_HELP, 5, true));
    paramsList.add(new SnpsFunctionParam(PARAM_TO_DIR, PARAM_TO_DIR_LABEL, PARAM_TO_DIR_HELP, 6, true));
    paramsList.add(new SnpsFunctionParam(PARAM_TO_FILE, PARAM_TO_FILE_LABEL, PARAM_TO_FILE_HELP, 5, true));
    paramsList.add(new SnpsFunctionParam(PARAM_RECURSE, PARAM_RECURSE_LABEL, PARAM_RECURSE_HELP, 3, false));
    paramsList.add(new SnpsFunctionParam(PARAM_OVERWRITE, PARAM_OVERWRITE_LABEL, PARAM_OVERWRITE_HELP, 3, false));
    paramsList.add(new SnpsFunctionParam(PARAM_CASESENS, PARAM_CASESENS_LABEL, PARAM_CASESENS_HELP, 3, false));
    return paramsList;
  }
  
  public static void main(String[] args)
  {
    int i = 0;
    try
    {
      SnpsFunctionBase fc = new FileCopy();
      // Each element is a name/value String array split on '='.
      Vector v_params = SnpsObject.treatCommandLine(args, '=');
      for(int j=0; j<v_params.size(); j++){
      	 // Only the -FILE and -TOFILE values are unescaped. The name match here is exact and
      	 // case-sensitive, unlike actionSetProperty.
      	 if (((String[])v_params.elementAt(j))[0].equals(FileCopy.PARAM_FILE)){
  			(
  				(String[])v_params.elementAt(j)
  			)[1] = StringTools.replaceEscapeCharacters( 
  				((String[])v_params.elementAt(j))[1] 
  			);
  		 }
  		 else if (((String[])v_params.elementAt(j))[0].equals(FileCopy.PARAM_TO_FILE)){
  		 	(
  		 		(String[])v_params.elementAt(j)
  		 	)[1] = StringTools.replaceEscapeCharacters( 
  		 		((String[])v_params.elementAt(j))[1] 
  		 	);
  		 }
      }
      
      fc.setParameters(v_params);
      fc.execute();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any exception gives exit status 1. Otherwise i stays 0.
      i = 1;
    }
    finally
    {
      // Runs on both paths, so the JVM always exits with the recorded status.
      System.exit(i);
    }
  }
  
  public void verifyProperty()
    throws com.torrorix.sql.SnpsMissingParametersException
  {
    // Unset or empty flags get defaults: case-insensitive matching, no overwrite, and recursion
    // on.
    if (SnpsStringTools.replaceNVL(this.CaseSensitive).equals("")) {
      this.CaseSensitive = "NO";
    }
    if (SnpsStringTools.replaceNVL(this.OverWrite).equals("")) {
      this.OverWrite = "NO";
    }
    if (SnpsStringTools.replaceNVL(this.RecurseDir).equals("")) {
      this.RecurseDir = "YES";
    }
    // Checks run in order, and the first unmet rule is the one reported: -DIR needs -TODIR, -FILE
    // needs either target, and at least one source must be given.
    if ((this.SrcDir != null) && (this.DestDir == null)) {
      throw new com.torrorix.sql.SnpsMissingParametersException(
        com.torrorix.dwg.function.SnpsFunctionBase.MSG_OBLIGATORY_PARAMETER 
        + ":" + PARAM_TO_DIR + " with " + PARAM_DIR
      );
    }
    if ((this.SrcFile != null) && (this.DestDir == null) && (this.DestFile == null)) {
      throw new com.torrorix.sql.SnpsMissingParametersException(
        com.torrorix.dwg.function.SnpsFunctionBase.MSG_OBLIGATORY_PARAMETER 
        + ":" + PARAM_TO_DIR + " or " + PARAM_TO_FILE
      );
    }
    if ((this.SrcDir == null) && (this.SrcFile == null)) {
      throw new com.torrorix.sql.SnpsMissingParametersException(
        com.torrorix.dwg.function.SnpsFunctionBase.MSG_OBLIGATORY_PARAMETER 
        + ":" + PARAM_DIR + " or " + PARAM_FILE
      );
    }
  }
}
