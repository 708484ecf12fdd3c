/*
 * Holds the parameters and checks shared by function objects that copy files between a local
 * directory and a remote host, plus a static Commons VFS copy routine. Callers set values by name
 * through actionSetProperty, read them through actionGetProperty, validate them with
 * verifyProperty and describe them to users through getFunctionParams, while subclasses supply
 * actionExecute. Whether the concrete class implements RemoteTarget sets the direction: local to
 * remote if it does, remote to local if not. That choice changes the help texts, the parameter
 * order and the validation. Unknown names return false or null so that subclasses can add their
 * own properties.
 */
package com.torrorix.dwg.tools.filecopy;

import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.commons.vfs.AllFileSelector;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSelectInfo;
import org.apache.commons.vfs.FileSelector;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.FileType;
import org.apache.regexp.RE;

public abstract class RemoteFileCopy extends SnpsFunctionBase {

	protected static ResourceBundle resfunction =
		ResourceBundle.getBundle("com/torrorix/res/function");

	protected static ResourceBundle resobject =
		ResourceBundle.getBundle("com/torrorix/res/object");

	/**
	 * Values are stored exactly as actionSetProperty received them and stay null until set.
	 */
	protected String mLocalDir;
	protected String mLocalFile;
	protected String mRemoteDir;
	protected String mRemoteFile;
	protected String mHost;
	protected String mUser;
	protected String mPassword;
	protected String mTimeout;

	protected static String PARAM_LOCAL_DIR = "-LOCAL_DIR";
	protected static String PARAM_LOCAL_FILE = "-LOCAL_FILE";
	protected static String PARAM_REMOTE_DIR = "-REMOTE_DIR";
	protected static String PARAM_REMOTE_FILE = "-REMOTE_FILE";
	protected static String PARAM_HOST = "-HOST";
	protected static String PARAM_USER = "-USER";
	protected static String PARAM_PASSWORD = "-PASSWORD";
	protected static String PARAM_TIMEOUT = "-TIMEOUT";

	protected static String PARAM_LOCAL_DIR_LABEL =
		resfunction.getString("REMOTE_FILECOPY_LOCAL_DIR_LABEL");
	protected static String PARAM_LOCAL_FILE_LABEL =
		resfunction.getString("REMOTE_FILECOPY_LOCAL_FILE_LABEL");
	protected static String PARAM_REMOTE_DIR_LABEL =
		resfunction.getString("REMOTE_FILECOPY_REMOTE_DIR_LABEL");
	protected static String PARAM_REMOTE_FILE_LABEL =
		resfunction.getString("REMOTE_FILECOPY_REMOTE_FILE_LABEL");
	protected static String PARAM_HOST_LABEL =
		resfunction.getString("REMOTE_FILECOPY_HOST_LABEL");
	protected static String PARAM_USER_LABEL =
		resfunction.getString("REMOTE_FILECOPY_USER_LABEL");
	protected static String PARAM_PASSWORD_LABEL =
		resfunction.getString("REMOTE_FILECOPY_USER_PASSWORD_LABEL");
	protected static String PARAM_TIMEOUT_LABEL =
		resfunction.getString("REMOTE_FILECOPY_TIMEOUT_LABEL");

	/**
	 * Help texts are instance fields, unlike the labels, because the constructor below and
	 * subclass constructors rewrite them for each object.
	 */
	protected String PARAM_LOCAL_DIR_HELP =
		resfunction.getString("REMOTE_FILECOPY_LOCAL_DIR_HELP");

	protected String PARAM_LOCAL_FILE_HELP =
		resfunction.getString("REMOTE_FILECOPY_LOCAL_FILE_HELP");
	protected String PARAM_REMOTE_DIR_HELP =
		resfunction.getString("REMOTE_FILECOPY_REMOTE_DIR_HELP");
	protected String PARAM_REMOTE_FILE_HELP =
		resfunction.getString("REMOTE_FILECOPY_REMOTE_FILE_HELP");
	protected String PARAM_HOST_HELP =
		resfunction.getString("REMOTE_FILECOPY_HOST_HELP");
	protected String PARAM_USER_HELP =
		resfunction.getString("REMOTE_FILECOPY_USER_HELP");
	protected String PARAM_PASSWORD_HELP =
		resfunction.getString("REMOTE_FILECOPY_USER_PASSWORD_HELP");
	protected String PARAM_TIMEOUT_HELP =
		resfunction.getString("REMOTE_FILECOPY_TIMEOUT_HELP");

	protected static String MSG_MANDATORY_PARAM =
		resobject.getString("missing_mandatory_parameter");
	protected static String MSG_CANNOT_COPY_DIR_TO_FILE =
		resobject.getString("filecopy_cannotcopy_dir_to_file");
	protected static String MSG_SRC_DIR_DOESNOT_EXISTS =
		resobject.getString("filecopy_srcdir_does_not_exists");
	protected static String MSG_SRC_DIR_NOT_DIRECTORY =
		resobject.getString("filecopy_srcdir_not_directory");
	protected static String MSG_INVALID_VALUE_PARAM =
		resobject.getString("invalid_value_for_parameter");
	protected static String MSG_SRC_FILE_DOES_NOT_EXISTS =
		resobject.getString("file_copy_srcfile_does_not_exists");

	/**
	 * The source-file help template is filled with three names and the target-file template with
	 * five; which parameter takes each role follows from whether this object implements
	 * RemoteTarget.
	 */
	public RemoteFileCopy() {
		super();
		
		// The help texts are instance fields, so each object fills the placeholders for its own
		// direction. Source and target roles swap depending on RemoteTarget.
		if (this instanceof RemoteTarget) {
			PARAM_LOCAL_FILE_HELP =
				MessageFormat.format(
					resfunction.getString("REMOTE_FILECOPY_SRC_FILE_HELP"),
					new String[] {
						PARAM_LOCAL_DIR,
						PARAM_LOCAL_DIR,
						PARAM_REMOTE_DIR }
				);
			PARAM_REMOTE_FILE_HELP =
				MessageFormat.format(
					resfunction.getString("REMOTE_FILECOPY_TARGET_FILE_HELP"),
					new String[] {
						PARAM_REMOTE_DIR,
						PARAM_LOCAL_FILE,
						PARAM_LOCAL_FILE,
						PARAM_LOCAL_DIR,
						PARAM_REMOTE_DIR }
				);
		}
		else {
			PARAM_REMOTE_FILE_HELP =
				MessageFormat.format(
					resfunction.getString("REMOTE_FILECOPY_SRC_FILE_HELP"),
					new String[] {
						PARAM_REMOTE_DIR,
						PARAM_REMOTE_DIR,
						PARAM_LOCAL_DIR }
				);
			PARAM_LOCAL_FILE_HELP =
				MessageFormat.format(
					resfunction.getString("REMOTE_FILECOPY_TARGET_FILE_HELP"),
					new String[] {
						PARAM_LOCAL_DIR,
						PARAM_REMOTE_FILE,
						PARAM_REMOTE_FILE,
						PARAM_REMOTE_DIR,
						PARAM_LOCAL_DIR }
				);
		}
	}

	/**
	 * Returns the stored password passed through DwgObject.snpsDecypher; the field and
	 * actionGetProperty keep the value exactly as it was set.
	 */
	public String getClearPassword() {
		return DwgObject.snpsDecypher(mPassword);
	}

	public abstract void actionExecute() throws Exception;

	/**
	 * Names match whatever their case, because the argument is upper-cased. A null result means
	 * the name is not handled here, and subclasses take that as their cue to check their own
	 * names. A null name throws NullPointerException.
	 */
	public Object actionGetProperty(String propertyName_p) throws Exception {
		if (propertyName_p.toUpperCase().equals(PARAM_LOCAL_FILE))
			return mLocalFile;
		if (propertyName_p.toUpperCase().equals(PARAM_LOCAL_DIR))
			return mLocalDir;
		if (propertyName_p.toUpperCase().equals(PARAM_REMOTE_DIR))
			return mRemoteDir;
		if (propertyName_p.toUpperCase().equals(PARAM_REMOTE_FILE))
			return mRemoteFile;
		if (propertyName_p.toUpperCase().equals(PARAM_HOST))
			return mHost;
		if (propertyName_p.toUpperCase().equals(PARAM_USER))
			return mUser;
		if (propertyName_p.toUpperCase().equals(PARAM_PASSWORD))
			return mPassword;
		if (propertyName_p.toUpperCase().equals(PARAM_TIMEOUT))
			return mTimeout;
		return null;
	}

	public void actionGetResult() throws Exception {
	}

	public boolean actionSetProperty(
		String propertyName_p,
		String value_p) {
		boolean oResult = false;
		// The platform separator, such as "/" on Unix or "\" on Windows, decides where a local
		// file value is split.
		String fileSep = System.getProperty("file.separator");
		if (propertyName_p.toUpperCase().equals(PARAM_LOCAL_FILE)) {
			// A local file given with a path is split at its last separator: "/data/in/a.txt" sets
			// mLocalDir to "/data/in" and mLocalFile to "a.txt". This overwrites any earlier
			// -LOCAL_DIR, and a later -LOCAL_DIR overwrites it, so the call order matters.
			// "/a.txt" leaves mLocalDir empty, which verifyProperty then rejects.
			if (value_p != null
				&& value_p.length() > 0
				&& value_p.indexOf(fileSep) != -1) {
				int i = value_p.lastIndexOf(fileSep);
				mLocalDir = value_p.substring(0, i);
				value_p = value_p.substring(i + 1, value_p.length());
			}
			mLocalFile = value_p;
			oResult = true;
		}
		else if (propertyName_p.toUpperCase().equals(PARAM_LOCAL_DIR)) {
			mLocalDir = value_p;
			oResult = true;
		}

		else if (propertyName_p.toUpperCase().equals(PARAM_REMOTE_DIR)) {
			mRemoteDir = value_p;
			oResult = true;
		}

		else if (propertyName_p.toUpperCase().equals(PARAM_REMOTE_FILE)) {
			mRemoteFile = value_p;
			oResult = true;
		}

		else if (propertyName_p.toUpperCase().equals(PARAM_HOST)) {
			mHost = value_p;
			oResult = true;
		}
		else if (propertyName_p.toUpperCase().equals(PARAM_USER)) {
			mUser = value_p;
			oResult = true;
		}
		else if (propertyName_p.toUpperCase().equals(PARAM_PASSWORD)) {
			mPassword = value_p;
			oResult = true;
		}
		else if (propertyName_p.toUpperCase().equals(PARAM_TIMEOUT)) {
			mTimeout = value_p;
			oResult = true; 
		}
		// False tells callers such as AbstractFtp.actionSetProperty that the name is still
		// unclaimed.
		return oResult;
	}

	/**
	 * Builds a new list on each call so subclasses can append to it; host and user get a true
	 * final argument, and verifyProperty rejects both when they are empty.
	 */
	public List getFunctionParams() {
		List vResult = new ArrayList();
		vResult.add(
			new SnpsFunctionParam(PARAM_HOST, PARAM_HOST_LABEL, PARAM_HOST_HELP, 0, true));
		vResult.add(
			new SnpsFunctionParam(PARAM_USER,PARAM_USER_LABEL, PARAM_USER_HELP, 0, true));
		vResult.add(
			new SnpsFunctionParam(PARAM_PASSWORD,PARAM_PASSWORD_LABEL, PARAM_PASSWORD_HELP, 8, false));
		return vResult;
	}

	public void verifyProperty()
		throws SnpsMissingParametersException,
			SnpsInvalidValueException,
			SnpsSimpleMessageException {
		// Required values are checked in a fixed order: host, user, remote directory, local
		// directory. Only the first missing one is reported, and an empty string counts as
		// missing.
		if (mHost == null || mHost.equals("")) {
			throw new SnpsMissingParametersException(
				MessageFormat.format(
					MSG_MANDATORY_PARAM,
					new String[] { PARAM_HOST }));
		}
		else if (mUser == null || mUser.equals("")) {
			throw new SnpsMissingParametersException(
				MessageFormat.format(
					MSG_MANDATORY_PARAM,
					new String[] { PARAM_USER }));
		}
		else if (mRemoteDir == null || mRemoteDir.equals("")) {
			throw new SnpsMissingParametersException(
				MessageFormat.format(
					MSG_MANDATORY_PARAM,
					new String[] { PARAM_REMOTE_DIR }));
		}
		else if (mLocalDir == null || mLocalDir.equals("")) {
			throw new SnpsMissingParametersException(
				MessageFormat.format(
					MSG_MANDATORY_PARAM,
					new String[] { PARAM_LOCAL_DIR }));
		}
		else {
			// With a remote target the local side is the source. A remote file name with a null
			// local file is rejected as copying a directory to a file; otherwise the local
			// directory must already exist on disk and be a directory.
			if (this instanceof RemoteTarget) {

				if (mLocalFile == null && mRemoteFile != null) {
					throw new SnpsSimpleMessageException(
						MessageFormat.format(
							MSG_CANNOT_COPY_DIR_TO_FILE,
							new String[] { mLocalDir, mRemoteFile }));
				}
				else if (mLocalDir != null && !mLocalDir.equals("")) {
					File fSrc = new File(mLocalDir);
					if (!fSrc.exists()) {
						throw new SnpsInvalidValueException(
							MessageFormat.format(
								MSG_SRC_DIR_DOESNOT_EXISTS,
								new String[] { mLocalDir }));
					}
					if (!fSrc.isDirectory()) {
						throw new SnpsInvalidValueException(
							MessageFormat.format(
								MSG_SRC_DIR_NOT_DIRECTORY,
								new String[] { mLocalDir }));
					}
				}
			}
			else {
				// With a local target the remote side is the source, so a local file without a
				// remote file is rejected; the remote directory's existence is not checked here.
				if (mRemoteFile == null && mLocalFile != null) {
					throw new SnpsSimpleMessageException(
						MessageFormat.format(
							MSG_CANNOT_COPY_DIR_TO_FILE,
							new String[] { mRemoteDir, mLocalFile }));
				}
			}
			// The parsed value is discarded because parsing only validates: "30" passes, while
			// "abc" and "" are both rejected, even though AbstractFtp.actionExecute would skip an
			// empty timeout.
			if (mTimeout != null) {
				try {
					int i = Integer.parseInt(mTimeout);
				}
				catch(NumberFormatException ex) {
					throw new SnpsInvalidValueException(MessageFormat.format(
							MSG_INVALID_VALUE_PARAM, new String[] {mTimeout, PARAM_TIMEOUT}));
				}
			}
		}

	}
	
    /**
     * Copies through one FileSystemManager from a source base directory to a target base
     * directory, each resolved with its own options. With no source pattern, the whole source is
     * copied under its own name. With both a source and a target name, one named entry is copied.
     * With a source pattern and a null target name, matching top-level files go into the target
     * directory.
     */
    public static final void copy(
        String baseDirSrc,
        String filePatternSrc,
        FileSystemOptions optsSrc,
        String baseDirTarget,
        String filePatternTarget,
        FileSystemOptions optsTarget,
        FileSystemManager srcTargetFileSystemManagerVfs)
        throws FileSystemException {

        FileObject sourceFileObject = null;
        FileObject targetFileObject = null;

        try {
        	
        	
            //if no wildcard, copy the whole directory/file to target path
            if(filePatternSrc == null) {
                // The target gets the source's base name appended: source ".../logs" with target
                // base "/backup" resolves "/backup/logs", and the AllFileSelector branch below
                // then copies everything into it.
                sourceFileObject =
                    srcTargetFileSystemManagerVfs.resolveFile(baseDirSrc, optsSrc);
                targetFileObject =
                    srcTargetFileSystemManagerVfs.resolveFile(
                        baseDirTarget
                            + File.separator
                            + sourceFileObject.getName().getBaseName(),
                        optsTarget);
            }
            else {
            	String sPathSrc;
            	String sPathTarget;
            	// A non-empty target name makes both patterns plain names appended to their base
            	// directories, for example "a.txt" to "b.txt". An empty target name resolves the
            	// bare base directories, and the source pattern is then not applied, because the
            	// filter branch below needs a null target name.
            	if (filePatternTarget != null && !filePatternTarget.equals("")) {
					sPathTarget = baseDirTarget + File.separator + filePatternTarget;
					sPathSrc = baseDirSrc + File.separator + filePatternSrc;
            	}
            	else {
					sPathTarget = baseDirTarget;
					sPathSrc = baseDirSrc;
            	}
                sourceFileObject =
                    srcTargetFileSystemManagerVfs.resolveFile(sPathSrc, optsSrc);
                targetFileObject =
                    srcTargetFileSystemManagerVfs.resolveFile(sPathTarget, optsTarget);
            }
            
            // resolveFile yields an object even for a path that does not exist, so existence is
            // tested here and the message names the resolved source.
            if (!sourceFileObject.exists()) {
            	throw new FileSystemException(MessageFormat.format(MSG_SRC_FILE_DOES_NOT_EXISTS, new String[] {sourceFileObject.getName().toString()}));
            }
            
            if(filePatternSrc != null && filePatternTarget == null) {
                // Keeps the full resolved name so traverseDescendents can compare against the same
                // string form.
                final String baseDirSrcWithoutUrl = sourceFileObject.getName().toString();
                //turn the wildcard pattern into an anchored regular expression
                String regexExp = SnpsStringTools.replaceAll(filePatternSrc, "*", ".*");
                regexExp = SnpsStringTools.replaceAll(regexExp, "?", ".");
                // "*.csv" becomes "^.*.csv$" and "log?.txt" becomes "^log..txt$"; the anchors make
                // the whole base name match, not just part of it.
                String patternExp = "^" + regexExp + "$";
                final RE filePattern = new RE(patternExp);
                
                //copy filtered files to target directory 
                targetFileObject.copyFrom(
                    sourceFileObject,
                    new FileSelector() {
                        public boolean includeFile(FileSelectInfo fileSelectInfoVfs) {
                        	FileObject fo = fileSelectInfoVfs.getFile();
                        	try {
                        		// Folders are never selected; if the type lookup throws, the entry
                        		// falls through to the name test.
                        		if (fo.getType() == FileType.FOLDER) {
                        			return false;
                        		}
                        	}
                        	catch (FileSystemException e) {
                        		
                        	}
                        	
                            String baseName = fo.getName().getBaseName();
                            if (filePattern.match(baseName)) {
                                return true;
                            }
                            else {
                                return false;
                            }
                        }
                        // Only the source directory itself is descended into, so files in its
                        // subdirectories are never offered to includeFile.
                        public boolean traverseDescendents(FileSelectInfo info) {
                        	String sDir = info.getFile().getName().toString(); 
                            if (sDir.equals(baseDirSrcWithoutUrl)) {
                                return true;
                            }
                            else {
                                return false;
                            }
                        }
                    });
            }
            else {
                //copy folder to target
                targetFileObject.copyFrom(sourceFileObject, new AllFileSelector());
            }
        } finally {
            // Both file objects are closed whether the copy succeeds or throws; either may still
            // be null if resolving failed.
            if (sourceFileObject != null) {
                sourceFileObject.close();
            }
            if (targetFileObject != null) {
                targetFileObject.close();
            }
        }
    }
    /**
     * Loaded by name once during class initialisation; if the class cannot be found, initialising
     * RemoteFileCopy fails with NoClassDefFoundError.
     */
    private static final Class sSnpLogin;
    static {
        Class clz = RemoteFileCopy.snpLoginClassCache;
        if (clz == null) {
            try {
                snpLoginClassCache = clz = Class.forName("com.torrorix.dwg.dbobj.SnpLogin");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        sSnpLogin = clz;
    }
    
    static Class snpLoginClassCache;


}
