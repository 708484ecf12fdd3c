/*
 * Moves files by configuring and running one Apache Ant Move task held by the object. Parameters
 * arrive as strings through actionSetProperty, which main feeds from name=value command-line pairs
 * via setParameters, and verifyProperty fills in defaults and rejects incomplete combinations.
 * actionExecute then picks one of three set-ups: a FileSet moved into a target directory when
 * -TODIR is given, a plain single-file move, or a FileSet with a glob mapper when both file names
 * contain '*'. The string fields and InternalMove are the state these steps share.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.File;

import org.apache.tools.ant.IntrospectionHelper;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Move;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.Mapper;

public class FileMove extends SnpsFunctionBase {
	private static java.util.ResourceBundle resfunction = java.util.ResourceBundle
			.getBundle("com/torrorix/res/function");

	private static java.util.ResourceBundle resobject = java.util.ResourceBundle
			.getBundle("com/torrorix/res/object");

	/**
	 * One Ant task per FileMove instance; actionExecute configures it and then calls execute().
	 */
	private org.apache.tools.ant.taskdefs.Move InternalMove = new Move();

	private java.lang.String SrcDir;

	private java.lang.String SrcFile;

	private java.lang.String DestDir;

	private java.lang.String DestFile;

	/**
	 * Raw switch values as the caller gave them; the three flag strings become booleans only
	 * inside actionExecute.
	 */
	private java.lang.String CaseSensitive;

	private java.lang.String RecurseDir;

	private java.lang.String OverWrite;

	/**
	 * Switch names are compared after upper-casing the incoming name, so these constants must stay
	 * upper case to ever match.
	 */
	private static java.lang.String PARAM_DIR = "-DIR";

	private static java.lang.String PARAM_FILE = "-FILE";

	private static java.lang.String PARAM_TO_DIR = "-TODIR";

	private static java.lang.String PARAM_TO_FILE = "-TOFILE";

	private static java.lang.String PARAM_CASESENS = "-CASESENS";

	private static java.lang.String PARAM_RECURSE = "-RECURSE";

	private static java.lang.String PARAM_OVERWRITE = "-OVERWRITE";

	private static java.lang.String PARAM_DIR_LABEL = resfunction
			.getString("FILEMOVE_DIR_LABEL");

	private static java.lang.String PARAM_FILE_LABEL = resfunction
			.getString("FILEMOVE_FILE_LABEL");

	private static java.lang.String PARAM_TO_DIR_LABEL = resfunction
			.getString("FILEMOVE_TO_DIR_LABEL");

	private static java.lang.String PARAM_TO_FILE_LABEL = resfunction
			.getString("FILEMOVE_TO_FILE_LABEL");

	private static java.lang.String PARAM_CASESENS_LABEL = resfunction
			.getString("FILEMOVE_CASESENS_LABEL");

	private static java.lang.String PARAM_RECURSE_LABEL = resfunction
			.getString("FILEMOVE_RECURSE_LABEL");

	private static java.lang.String PARAM_OVERWRITE_LABEL = resfunction
			.getString("FILEMOVE_OVERWRITE_LABEL");

	private static java.lang.String PARAM_DIR_HELP = resfunction
			.getString("FILEMOVE_DIR_HELP");

	private static java.lang.String PARAM_FILE_HELP = resfunction
			.getString("FILEMOVE_FILE_HELP");

	private static java.lang.String PARAM_TO_DIR_HELP = resfunction
			.getString("FILEMOVE_TO_DIR_HELP");

	private static java.lang.String PARAM_TO_FILE_HELP = resfunction
			.getString("FILEMOVE_TO_FILE_HELP");

	private static java.lang.String PARAM_CASESENS_HELP = resfunction
			.getString("FILEMOVE_CASESENS_HELP");

	private static java.lang.String PARAM_RECURSE_HELP = resfunction
			.getString("FILEMOVE_RECURSE_HELP");

	private static java.lang.String PARAM_OVERWRITE_HELP = resfunction
			.getString("FILEMOVE_OVERWRITE_HELP");

	private static java.lang.String MSG_UNABLE_CREATE_DIR = resobject
			.getString("Cr00e9ation_de_r00e9pertoire_imp");

	public void actionExecute() throws java.io.IOException,
			com.torrorix.tools.core.exception.SnpsSimpleMessageException {

		Project project = new Project();

		boolean bCaseSens = SnpsFunctionBase.booleanValueOf(CaseSensitive);

		boolean bRecursDir = SnpsFunctionBase.booleanValueOf(RecurseDir);

		// Initiate an ant project
		project.setCoreLoader(null);
		// An Ant task needs its owning Project before execute(), and the same Project is later
		// handed to IntrospectionHelper when the mapper is set up.
		InternalMove.setProject(project);
		InternalMove.setOverwrite(SnpsFunctionBase.booleanValueOf(OverWrite));

		if (DestDir != null) { // cas ou le repertoire destination est specifie
			// Creates the filesets for the move
			String sInclude = "**/";

			if (!bRecursDir) {
				sInclude = "";
			}

			FileSet fs = new FileSet();

			if (SrcDir != null) {
				fs.setDir(new File(SrcDir));
			} else {
				if (SrcFile != null) {
					File fFile = new File(SrcFile);
					File fParent = fFile.getAbsoluteFile().getParentFile();

					if (fParent != null) {
						fs.setDir(fParent);
						SrcFile = fFile.getName();
					} else {
						// Only a root path has no parent; it is matched from the filesystem root.
						fs.setDir(new File("/"));
					}
				} else {
					fs.setDir(new File("/"));
				}
			}

			// Add the includes
			if (SrcFile != null) {
				// Without a file name and with recursion no include is set, so Ant's default
				// applies and every file under the base directory matches.
				sInclude = new StringBuffer(sInclude).append(SrcFile).toString();
				fs.setIncludes(sInclude);
			} else if (!bRecursDir) {
				// With recursion off and no file name, "*" matches only entries directly inside
				// the base directory.
				fs.setIncludes("*");
			}

			fs.setCaseSensitive(bCaseSens);
			// Turning off Ant's default excludes means files such as version-control metadata or
			// editor backups are moved too, not silently skipped.
			fs.setDefaultexcludes(false);
			InternalMove.addFileset(fs);
			InternalMove.setTodir(new File(DestDir));
		} else { // support des caracteres '*' dans le nom de fichier en
					// entree et en sortie
			if ((SrcFile.indexOf("*") <= -1) || (DestFile.indexOf("*") <= -1)) { // sans
																					// jokers
																					// des
																					// deux
																					// cotes
				InternalMove.setFile(new File(SrcFile));
				// This branch runs whenever either name lacks '*', even if the other has one, and
				// the pair is then moved as one file to one target.
				InternalMove.setTofile(new File(DestFile));
			} else { // source et cible contiennent toutes deux des jokers
				Mapper mp = InternalMove.createMapper();

				IntrospectionHelper ih =
				IntrospectionHelper.getHelper(mp.getClass());
				// Mapper attributes are set by name, as Ant does from XML, so the string "glob" is
				// converted to the mapper type. With from "*.txt" and to "*.bak", a.txt is moved
				// as a.bak, because the text matched by '*' is kept.
				ih.setAttribute(project, mp, "type", "glob");

				FileSet fs = new FileSet();
				fs.setCaseSensitive(bCaseSens);
				fs.setDefaultexcludes(false);
				InternalMove.addFileset(fs);

				File fFile = new File(SrcFile);
				File fParent = fFile.getAbsoluteFile().getParentFile();
				if (fParent != null) {
					fs.setDir(fParent);
					ih.setAttribute(project, mp, "from", fFile.getName());
					fs.setIncludes((bRecursDir ? "**/" : "") + fFile.getName());
				} else {
					fs.setDir(new File("/"));
				}

				File fTarget = new File(DestFile);
				File fTargetParent = fTarget.getAbsoluteFile().getParentFile();
				if (fTargetParent != null) {
					InternalMove.setTodir(fTargetParent);
					ih.setAttribute(project, mp, "to", fTarget.getName());
				} else {
					InternalMove.setTodir(new File("/"));
				}
			}
		}

		// Ant reports failures as BuildException, which is unchecked, so it is not listed in the
		// throws clause.
		InternalMove.execute();
	}

	/**
	 * Matches the switch case-insensitively by upper-casing it and returns the stored raw string,
	 * or null for an unknown name or an unset value.
	 */
	public Object actionGetProperty(String sProperty) throws Exception {
		if (sProperty.toUpperCase().equals(PARAM_FILE)) {
			return SrcFile;
		} else if (sProperty.toUpperCase().equals(PARAM_DIR)) {
			return SrcDir;
		} else if (sProperty.toUpperCase().equals(PARAM_TO_DIR)) {
			return DestDir;
		} else if (sProperty.toUpperCase().equals(PARAM_TO_FILE)) {
			return DestFile;
		} else if (sProperty.toUpperCase().equals(PARAM_RECURSE)) {
			return RecurseDir;
		} else if (sProperty.toUpperCase().equals(PARAM_CASESENS)) {
			return CaseSensitive;
		} else if (sProperty.toUpperCase().equals(PARAM_OVERWRITE)) {
			return OverWrite;
		}
		return null;
	}

	public void actionGetResult() throws Exception {

	}

	/**
	 * Stores the value under the matching switch, compared case-insensitively. For an unknown name
	 * it returns false and leaves every field unchanged.
	 */
	public boolean actionSetProperty(java.lang.String sProperty,
			java.lang.String value) {
		boolean bFound = false;

		if (sProperty.toUpperCase().equals(PARAM_FILE)) {
			SrcFile = value;
			bFound = true;
		} else if (sProperty.toUpperCase().equals(PARAM_DIR)) {
			SrcDir = value;
			bFound = true;
		} else if (sProperty.toUpperCase().equals(PARAM_TO_DIR)) {
			DestDir = value;
			bFound = true;
		} else if (sProperty.toUpperCase().equals(PARAM_TO_FILE)) {
			DestFile = value;
			bFound = true;
		} else if (sProperty.toUpperCase().equals(PARAM_RECURSE)) {
			RecurseDir = value;
			bFound = true;
		} else if (sProperty.toUpperCase().equals(PARAM_CASESENS)) {
			CaseSensitive = value;
			bFound = true;
		} else if (sProperty.toUpperCase().equals(PARAM_OVERWRITE)) {
			OverWrite = value;
			bFound = true;
		}

		return bFound;
	}

	/**
	 * Builds a new descriptor list on each call, pairing each switch with its label and help text
	 * from the function bundle; the numeric and boolean arguments are passed as written.
	 */
	public java.util.List getFunctionParams() {

		java.util.List vParams = new java.util.ArrayList();

		vParams.add(new SnpsFunctionParam(PARAM_DIR, PARAM_DIR_LABEL,
				PARAM_DIR_HELP, 6, true));
		vParams.add(new SnpsFunctionParam(PARAM_FILE, PARAM_FILE_LABEL,
				PARAM_FILE_HELP, 5, true));
		vParams.add(new SnpsFunctionParam(PARAM_TO_DIR, PARAM_TO_DIR_LABEL,
				PARAM_TO_DIR_HELP, 6,
				true));
		vParams.add(new SnpsFunctionParam(PARAM_TO_FILE, PARAM_TO_FILE_LABEL,
				PARAM_TO_FILE_HELP, 5, true));
		vParams.add(new SnpsFunctionParam(PARAM_OVERWRITE,
				PARAM_OVERWRITE_LABEL, PARAM_OVERWRITE_HELP,
				3, false));
		vParams.add(new SnpsFunctionParam(PARAM_CASESENS, PARAM_CASESENS_LABEL,
				PARAM_CASESENS_HELP, 3,
				false));
		vParams
				.add(new SnpsFunctionParam(PARAM_RECURSE, PARAM_RECURSE_LABEL,
						PARAM_RECURSE_HELP,
						3, false));

		return vParams;
	}

	/**
	 * Stand-alone entry point: the exit code is 0 on success and 1 after printing the stack trace
	 * of any exception. System.exit sits in finally, so the process ends in both cases.
	 */
	public static void main(String vArgs[]) {
		int nExitCode = 0;

		try {
			SnpsFunctionBase function = new FileMove();

			java.util.Vector vParams = SnpsObject.treatCommandLine(vArgs, '=');

			function.setParameters(vParams);

			function.execute();
		} catch (Exception e) {
			e.printStackTrace();
			nExitCode = 1;
		} finally {
			System.exit(nExitCode);
		}
	}

	/**
	 * Positionne les valeurs par defaut et verifie les parametres obligatoires.
	 * 
	 * @throws SnpsMissingParametersException
	 */
	public void verifyProperty() throws SnpsMissingParametersException {
		// Defaults apply when replaceNVL yields an empty string. These "NO"/"YES" strings are what
		// booleanValueOf later reads in actionExecute.
		if (SnpsStringTools.replaceNVL(CaseSensitive).equals("")) {
			CaseSensitive = "NO";
		}

		if (SnpsStringTools.replaceNVL(OverWrite).equals("")) {
			OverWrite = "NO";
		}

		if (SnpsStringTools.replaceNVL(RecurseDir).equals("")) {
			RecurseDir = "YES";
		}

		// -DIR only works with a target directory: -DIR=/a with -TOFILE=/b still fails here
		// because DestDir is null.
		if (SrcDir != null && DestDir == null) {
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER
					+ ":" + PARAM_TO_DIR + " with " + PARAM_DIR);
		}
		// A source file needs one of the two targets. A call with neither -DIR nor -FILE is
		// rejected.
		if (SrcFile != null && DestDir == null && DestFile == null) {
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER
					+ ":" + PARAM_TO_DIR + " or " + PARAM_TO_FILE);
		}
		if (SrcDir == null && SrcFile == null) {
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER
					+ ":" + PARAM_DIR + " or " + PARAM_FILE);
		}
	}

}
