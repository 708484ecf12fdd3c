/*
 * Adds FTP settings to the remote copy base class. It handles a passive-mode property alongside
 * the inherited ones. actionExecute gets the Commons VFS manager and builds one FileSystemOptions
 * object holding credentials, an optional data timeout and passive mode, then hands off to the
 * subclass's actionCopy. Property reads and writes go to the base class first and try the
 * passive-mode name only when the base class does not claim the name.
 */
package com.torrorix.dwg.tools.filecopy;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.IOException;
import java.util.List;

import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.VFS;
import org.apache.commons.vfs.auth.StaticUserAuthenticator;
import org.apache.commons.vfs.impl.DefaultFileSystemConfigBuilder;
import org.apache.commons.vfs.provider.ftp.FtpFileSystemConfigBuilder;

public abstract class AbstractFtp
	extends RemoteFileCopy {

	protected String mPassiveMode;
	protected static String PARAM_PASSIVE_MODE =
		"-PASSIVE_MODE";

	protected static String PARAM_PASSIVE_MODE_LABEL =
		resfunction.getString("FTP_PASSIVE_MODE_LABEL");
	protected static String PARAM_PASSIVE_MODE_HELP =
		resfunction.getString("FTP_PASSIVE_MODE_HELP");

	protected FileSystemOptions mSrcTargetOpts;
	protected FileSystemManager mFsManager;

	
	/**
	 * Runs after the base constructor has filled its generic help texts, so these three strings
	 * replace them for this instance.
	 */
	public  AbstractFtp() {
		super();
		
		PARAM_HOST_HELP = resfunction.getString("FTP_HOST_HELP");
		PARAM_USER_HELP = resfunction.getString("FTP_USER_HELP");
		PARAM_PASSWORD_HELP = resfunction.getString("FTP_PASSWORD_HELP");
	}
	/**
	 * mFsManager and mSrcTargetOpts are assigned before actionCopy runs, so subclasses can read
	 * both there; the one options object carries authentication, timeout and passive mode
	 * together.
	 */
	public void actionExecute() 
	throws IOException, SnpsSimpleMessageException {
		try {
			mFsManager = VFS.getManager();
			
			StaticUserAuthenticator auth = new StaticUserAuthenticator(null, mUser, getClearPassword());
			mSrcTargetOpts = new FileSystemOptions();
			DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(mSrcTargetOpts ,auth);
			// An absent or empty timeout leaves the library default in place; a non-numeric value
			// makes the Integer constructor throw NumberFormatException.
			if (mTimeout != null && !mTimeout.equals("")) {
				FtpFileSystemConfigBuilder.getInstance().setDataTimeout(mSrcTargetOpts, new Integer(mTimeout));
			}
			FtpFileSystemConfigBuilder.getInstance().setPassiveMode(mSrcTargetOpts, SnpsFunctionBase.booleanValueOf(mPassiveMode));
			actionCopy();
			
		}
		catch (FileSystemException fex) {
			throw fex;
		}
	}
	protected abstract void actionCopy() throws FileSystemException;
	

	/**
	 * Passive mode is checked only when the base class returns null for the name; matching uses
	 * the upper-cased argument, so "-passive_mode" also matches.
	 */
	public Object actionGetProperty(String propertyName_p) throws Exception {
		Object oResult = super.actionGetProperty(propertyName_p);
		if (oResult == null) {
			if (propertyName_p.toUpperCase().equals(PARAM_PASSIVE_MODE))  {
				oResult = mPassiveMode;
			}
		}
		return oResult;
	}

	/**
	 * Still returns false for a name that neither this class nor the base class recognises, for
	 * example "-PORT".
	 */
	public boolean actionSetProperty(String propertyName_p, String value_p) {
		boolean oResult = super.actionSetProperty(propertyName_p, value_p);
		if (!oResult) {
			if (propertyName_p.toUpperCase().equals(PARAM_PASSIVE_MODE)) {
				mPassiveMode = value_p;
				oResult = true; 
			}
		}
		return oResult;
	}

	public void verifyProperty()
		throws SnpsMissingParametersException, SnpsSimpleMessageException {
		super.verifyProperty();
        // Verification also fills in a default: an unset or empty passive mode becomes "yes"
        // before actionExecute reads it.
        if ((mPassiveMode == null) || (mPassiveMode.equals("")))
        {
            mPassiveMode ="yes";
        }
	}

	public List getFunctionParams() {
		List vResult = super.getFunctionParams();
		// Source parameters come first: with RemoteTarget the local directory and file lead,
		// otherwise the remote ones do; passive mode and timeout follow in both cases.
		if (this instanceof RemoteTarget) {
			vResult.add(
				new SnpsFunctionParam(PARAM_LOCAL_DIR, PARAM_LOCAL_DIR_LABEL, PARAM_LOCAL_DIR_HELP, 6, true));
			vResult.add(
				new SnpsFunctionParam(PARAM_LOCAL_FILE, PARAM_LOCAL_FILE_LABEL, PARAM_LOCAL_FILE_HELP, 5, false));
			vResult.add(
				new SnpsFunctionParam(PARAM_REMOTE_DIR, PARAM_REMOTE_DIR_LABEL, PARAM_REMOTE_DIR_HELP, 0, true));
			vResult.add(
				new SnpsFunctionParam(PARAM_REMOTE_FILE, PARAM_REMOTE_FILE_LABEL, PARAM_REMOTE_FILE_HELP, 0, false));
		}
		else {
			vResult.add(
				new SnpsFunctionParam(PARAM_REMOTE_DIR,PARAM_REMOTE_DIR_LABEL, PARAM_REMOTE_DIR_HELP, 0, true));
			vResult.add(
				new SnpsFunctionParam(PARAM_REMOTE_FILE,PARAM_REMOTE_FILE_LABEL, PARAM_REMOTE_FILE_HELP, 0, false));
			vResult.add(
				new SnpsFunctionParam(PARAM_LOCAL_DIR, PARAM_LOCAL_DIR_LABEL, PARAM_LOCAL_DIR_HELP, 6, true));
			vResult.add(
				new SnpsFunctionParam(PARAM_LOCAL_FILE, PARAM_LOCAL_FILE_LABEL, PARAM_LOCAL_FILE_HELP, 5, false));

		}
        vResult.add(
            new SnpsFunctionParam(PARAM_PASSIVE_MODE,PARAM_PASSIVE_MODE_LABEL, PARAM_PASSIVE_MODE_HELP, 3, false));
        vResult.add(
            new SnpsFunctionParam(PARAM_TIMEOUT,PARAM_TIMEOUT_LABEL, PARAM_TIMEOUT_HELP, 0, false));
		return vResult;
	}

}
