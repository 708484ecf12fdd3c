package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.tools.filecopy.AbstractFtp;
import com.torrorix.dwg.tools.filecopy.RemoteTarget;
import com.torrorix.dwg.tools.filecopy.RemoteFileCopy;

import org.apache.commons.vfs.FileSystemException;

public class FtpPut extends AbstractFtp implements RemoteTarget{

	/**
	 *  
	 * @see com.torrorix.dwg.tools.filecopy.AbstractFtp#actionCopy()
	 */
	protected void actionCopy() throws FileSystemException {
		String sourcePathFS = "file://" + mLocalDir;
		String targetPathServer = "ftp://" + mHost + "/" + mRemoteDir;

		// Only the server side receives mSrcTargetOpts; the local side gets null.
		RemoteFileCopy.copy(sourcePathFS, this.mLocalFile, null, targetPathServer, this.mRemoteFile, mSrcTargetOpts,
				mFsManager);

	}

	public static void main(String vArgs[]) {
		int nExitCode = 0;

		try {
			SnpsFunctionBase function = new FtpPut();

			java.util.Vector vParams = SnpsObject.treatCommandLine(vArgs, '=');

			// interpretation des caracteres d'echappement dans les noms de fichiers
			for (int i = 0; i < vParams.size(); i++) {
				// The String[] pair is changed in place, so setParameters sees the expanded value,
				// while other switches pass through untouched.
				if (((String[]) vParams.elementAt(i))[0].equals(RemoteFileCopy.PARAM_LOCAL_FILE)) {
					((String[]) vParams.elementAt(i))[1] = StringTools
							.replaceEscapeCharacters(((String[]) vParams.elementAt(i))[1]);
				} else if (((String[]) vParams.elementAt(i))[0].equals(RemoteFileCopy.PARAM_REMOTE_FILE)) {
					((String[]) vParams.elementAt(i))[1] = StringTools
							.replaceEscapeCharacters(((String[]) vParams.elementAt(i))[1]);
				}
			}

			function.setParameters(vParams);

			// Exit code 0 on success and 1 after any exception; System.exit in finally ends the
			// process either way.
			function.execute();
		} catch (Exception e) {
			e.printStackTrace();
			nExitCode = 1;
		} finally {
			System.exit(nExitCode);
		}
	}

}
