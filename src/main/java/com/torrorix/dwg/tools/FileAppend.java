/*
 * Concatenates the source files matched by a path, whose last element may be an Ant file-name
 * pattern, into one destination file using the Concat task and an Ant FileSet. Parameters arrive
 * as strings through actionSetProperty. verifyProperty defaults the yes/no flags and requires both
 * a source and a destination. actionExecute converts the flags, builds a private Ant Project,
 * splits the source path into a base directory and an include pattern, passes the header options
 * to Concat and runs the task. main runs the same flow from "name=value" command-line arguments.
 */
package com.torrorix.dwg.tools;

import com.torrorix.ant.Concat;
import com.torrorix.core.FileTools;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;

/**
 * A single Concat instance lives as long as the object; each actionExecute configures it again and
 * adds a new file set to it.
 */
public class FileAppend extends SnpsFunctionBase {

	private static ResourceBundle resfunction = ResourceBundle
			.getBundle("com/torrorix/res/function");

	private static ResourceBundle resobject = ResourceBundle
			.getBundle("com/torrorix/res/object");

	private Concat InternalConcat = new Concat();

	/**
	 * All six options are kept as the raw strings received; yes/no and numeric values are only
	 * interpreted in actionExecute.
	 */
	private String SrcFile, DestFile, CaseSensitive, OverWrite,
			RemoveHeaderLines, KeepFirstHeader;

	private static String PARAM_FILE = "-FILE";

	private static String PARAM_TO_FILE = "-TOFILE";

	private static String PARAM_OVERWRITE = "-OVERWRITE";

	private static String PARAM_CASESENS = "-CASESENS";

	private static String PARAM_HEADER = "-HEADER";
	
	private static String PARAM_KEEP_FIRST_HEADER = "-KEEP_FIRST_HEADER";

	private static String PARAM_FILE_LABEL = resfunction
			.getString("FILEAPPEND_FILE_LABEL");

	private static String PARAM_TO_FILE_LABEL = resfunction
			.getString("FILEAPPEND_TO_FILE_LABEL");

	private static String PARAM_CASESENS_LABEL = resfunction
			.getString("FILEAPPEND_CASESENS_LABEL");

	private static String PARAM_OVERWRITE_LABEL = resfunction
			.getString("FILEAPPEND_OVERWRITE_LABEL");

	private static String PARAM_HEADER_LABEL = resfunction
			.getString("FILEAPPEND_HEADER_LABEL");
	
	private static String PARAM_KEEP_FIRST_HEADER_LABEL = resfunction
	.getString("FILEAPPEND_KEEP_FIRST_HEADER_LABEL");

	private static String PARAM_FILE_HELP = resfunction
			.getString("FILEAPPEND_FILE_HELP");

	private static String PARAM_TO_FILE_HELP = resfunction
			.getString("FILEAPPEND_TO_FILE_HELP");

	private static String PARAM_CASESENS_HELP = resfunction
			.getString("FILEAPPEND_CASESENS_HELP");

	private static String PARAM_OVERWRITE_HELP = resfunction
			.getString("FILEAPPEND_OVERWRITE_HELP");

	private static String PARAM_HEADER_HELP = resfunction
			.getString("FILEAPPEND_HEADER_HELP");
	
	private static String PARAM_KEEP_FIRST_HEADER_HELP = resfunction
	.getString("FILEAPPEND_KEEP_FIRST_HEAD_HELP");

	private static String MSG_UNABLE_CREATE_DIR = resobject
			.getString("Cr00e9ation_de_r00e9pertoire_imp");

	/**
	 * @see com.torrorix.dwg.function.SnpsFunctionBase#actionExecute()
	 */
	public void actionExecute() throws IOException, SnpsSimpleMessageException {
		// Identical source and destination strings are rejected before the destination directory
		// is prepared or the task runs.
		if (DestFile.equals(SrcFile)) {
			throw new SnpsSimpleMessageException(SnpResObject.getString("SnpsFileAppend.YouCantSpecifyTheSameSrcFileAndDestFile")); 
		}
		// booleanValueOf from the base class turns the stored strings into flags; verifyProperty
		// sets the defaults to NO, NO and YES respectively.
		boolean bOverWrite = booleanValueOf(OverWrite);
		boolean bCaseSensitive = booleanValueOf(CaseSensitive);
		boolean bKeepFirstHeader = booleanValueOf(KeepFirstHeader);
		FileTools.createDir(new File(DestFile));
		// appel de la task concat
		org.apache.tools.ant.Project prj = new org.apache.tools.ant.Project();
        prj.setCoreLoader(null);
		// The task and its file set both need a Project, so a fresh one is created on every call.
		InternalConcat.setProject(prj);
		InternalConcat.setDestfile(new File(DestFile));
		// setAppend receives the inverse of the overwrite flag, so the default OVERWRITE=NO asks
		// Concat for append mode.
		InternalConcat.setAppend(!bOverWrite);
		InternalConcat.setKeepFirstHeader(bKeepFirstHeader);
		
		String strHeaderLines = StringTools.replaceNVL(RemoveHeaderLines);
		// A blank or unset count leaves Concat's own setting; any other text must be a plain
		// integer, because Integer.parseInt throws NumberFormatException otherwise: "2" gives 2,
		// but " 2" fails.
		if ( !strHeaderLines.equals("") ) {
			int headerlines = Integer.parseInt(RemoveHeaderLines);
			InternalConcat.setRemoveHeaderLines(headerlines);
		}
		// discerning dir from file.
		File srcfile = null;
		// This prefix is always empty, so the include pattern is exactly the source's last path
		// element.
		String strFileIncludePrefix = "";
		File dir=null;
		FileSet myFileSet = new FileSet();
		// With no source, the set is rooted at "/" and gets no include pattern.
		if (SrcFile == null) {
			myFileSet.setDir(new File("/"));
		}else{
			srcfile = new File(SrcFile);
			dir = srcfile.getParentFile();
			if (dir != null) {
				myFileSet.setDir(dir);
				// This overwrites the field, so after a run actionGetProperty("-FILE") returns
				// only the name part, such as "*.csv".
				SrcFile = srcfile.getName();
			} else {
				// A bare name such as "a.txt" has no parent, so it is looked up under the file
				// system root rather than the working directory.
				myFileSet.setDir(new File("/"));
			}
		}
		if (SrcFile != null) {
			myFileSet.setIncludes(strFileIncludePrefix + SrcFile);
		}
		// Case sensitivity only affects matching of the include pattern; default excludes are
		// switched off so that files Ant normally skips, such as version-control folders and
		// editor backups, can still be selected.
		myFileSet.setCaseSensitive(bCaseSensitive);
		myFileSet.setDefaultexcludes(false);
		InternalConcat.addFileset(myFileSet);
		InternalConcat.execute();
	}

	/**
	 * @see com.torrorix.dwg.function.SnpsFunctionBase#actionGetProperty(java.lang.String)
	 */
	public Object actionGetProperty(String param) throws Exception {
		if (param.toUpperCase().equals(PARAM_FILE)) {
			return SrcFile;
		}
		if (param.toUpperCase().equals(PARAM_TO_FILE)) {
			return DestFile;
		}
		if (param.toUpperCase().equals(PARAM_OVERWRITE)) {
			return OverWrite;
		}
		if (param.toUpperCase().equals(PARAM_CASESENS)) {
			return CaseSensitive;
		}
		if (param.toUpperCase().equals(PARAM_HEADER)) {
			return RemoveHeaderLines;
		}
		if (param.toUpperCase().equals(PARAM_KEEP_FIRST_HEADER)) {
			return KeepFirstHeader;
		}
		return null;
	}

	/**
	 * @see com.torrorix.dwg.function.SnpsFunctionBase#actionGetResult()
	 */
	public void actionGetResult() throws Exception {
	}

	/**
	 * @see com.torrorix.dwg.function.SnpsFunctionBase#actionSetProperty(java.lang.String,
	 *      java.lang.String)
	 */
	public boolean actionSetProperty(String param, String value) {
		// The name is upper-cased but not trimmed; only the six known names set a field and return
		// true, and any other name returns false.
		boolean ok = false;
		if (param.toUpperCase().equals(PARAM_FILE)) {
			SrcFile = value;
			ok = true;
		} else if (param.toUpperCase().equals(PARAM_TO_FILE)) {
			DestFile = value;
			ok = true;
		} else if (param.toUpperCase().equals(PARAM_CASESENS)) {
			CaseSensitive = value;
			ok = true;
		} else if (param.toUpperCase().equals(PARAM_OVERWRITE)) {
			OverWrite = value;
			ok = true;
		} else if (param.toUpperCase().equals(PARAM_HEADER)) {
			RemoveHeaderLines = value;
			ok = true;
		} else if (param.toUpperCase().equals(PARAM_KEEP_FIRST_HEADER)) {
			KeepFirstHeader = value;
			ok = true;
		}
		return ok;
	}

	/**
	 * @see com.torrorix.dwg.function.SnpsFunctionBase#getFunctionParams()
	 */
	public List getFunctionParams() {
		List p = new ArrayList();
		// The source and destination paths are the only entries with true as their last argument,
		// the same two that verifyProperty requires.
		p.add(new SnpsFunctionParam(PARAM_FILE, PARAM_FILE_LABEL,
				PARAM_FILE_HELP, 5, true));
		p.add(new SnpsFunctionParam(PARAM_TO_FILE, PARAM_TO_FILE_LABEL,
				PARAM_TO_FILE_HELP, 5, true));
		p.add(new SnpsFunctionParam(PARAM_CASESENS, PARAM_CASESENS_LABEL,
				PARAM_CASESENS_HELP, 3, false));
		p.add(new SnpsFunctionParam(PARAM_OVERWRITE, PARAM_OVERWRITE_LABEL,
				PARAM_OVERWRITE_HELP, 3, false));
		p.add(new SnpsFunctionParam(PARAM_HEADER, PARAM_HEADER_LABEL,
				PARAM_HEADER_HELP, 0, false));
		p.add(new SnpsFunctionParam(PARAM_KEEP_FIRST_HEADER, PARAM_KEEP_FIRST_HEADER_LABEL,
				PARAM_KEEP_FIRST_HEADER_HELP, 3, false));
		return p;
	}

	public static void main(String[] arg) {
		// The exit contract is the same as in ExportWork: status 0 on success, and status 1 after
		// any exception, whose stack trace is printed to standard error.
		int code = 0;
		try {
			SnpsFunctionBase work = new FileAppend();
			work.setParameters(com.torrorix.core.SnpsObject.treatCommandLine(
					arg, '='));
			work.execute();
		} catch (Exception e) {
			e.printStackTrace();
			code = 1;
		} finally {
			System.exit(code);
		}
	}

	/**
	 * Sets default values for the parameters the user did not fill and
	 * checks that the mandatory ones are given.
	 * 
	 * @see com.torrorix.dwg.function.SnpsFunctionBase#verifyProperty()
	 */
	public void verifyProperty() throws SnpsMissingParametersException {
		// Blank flags default to NO for case sensitivity and overwrite, and to YES for keeping the
		// first header.
		if (SnpsStringTools.replaceNVL(CaseSensitive).equals("")) {
			CaseSensitive = "NO";
		}
		if (SnpsStringTools.replaceNVL(OverWrite).equals("")) {
			OverWrite = "NO";
		}
		if (SnpsStringTools.replaceNVL(KeepFirstHeader).equals("")) {
			KeepFirstHeader = "YES";
		}		
		// Only null counts as missing for the two paths, so an empty string passes this check and
		// reaches actionExecute.
		if (SrcFile == null)
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER
					+ ":" + PARAM_FILE);
		if (DestFile == null)
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER
					+ ":" + PARAM_TO_FILE);
	}
}
