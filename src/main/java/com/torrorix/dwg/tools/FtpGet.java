/*
 * Copies a file between an FTP server and the local file system by building two URLs and passing
 * them to RemoteFileCopy.copy, with host, directories, file names, options and the VFS manager
 * taken from AbstractFtp fields. The server URL and its options fill the first position and the
 * local URL, with no options, the second; FtpPut passes them the other way round.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.tools.filecopy.AbstractFtp;
import com.torrorix.dwg.tools.filecopy.RemoteFileCopy;

import org.apache.commons.vfs.FileSystemException;

public class FtpGet extends AbstractFtp {

	/**
	 * 
	 * @see com.torrorix.dwg.tools.filecopy.AbstractFtp#actionCopy()
	 */
	protected void actionCopy() throws FileSystemException {
		String targetPathServer = "ftp://" + mHost + "/" + mRemoteDir;
		String sourcePathFS = "file://" + mLocalDir;

		RemoteFileCopy.copy(targetPathServer, this.mRemoteFile, mSrcTargetOpts, sourcePathFS, this.mLocalFile, null,
				mFsManager);

	}

	public static void main(String vArgs[]) {
		int nExitCode = 0;

		try {
			SnpsFunctionBase function = new FtpGet();

			java.util.Vector vParams = SnpsObject.treatCommandLine(vArgs, '=');

			for (int i = 0; i < vParams.size(); i++) {
				// Escape sequences in the local and remote file names are expanded in place before
				// setParameters, so the fields receive the processed names. The name test uses
				// case-sensitive equals.
				if (((String[]) vParams.elementAt(i))[0].equals(RemoteFileCopy.PARAM_LOCAL_FILE)) {
					((String[]) vParams.elementAt(i))[1] = StringTools
							.replaceEscapeCharacters(((String[]) vParams.elementAt(i))[1]);
				} else if (((String[]) vParams.elementAt(i))[0].equals(RemoteFileCopy.PARAM_REMOTE_FILE)) {
					((String[]) vParams.elementAt(i))[1] = StringTools
							.replaceEscapeCharacters(((String[]) vParams.elementAt(i))[1]);
				}
			}

			function.setParameters(vParams);

			function.execute();
		} catch (Exception e) {
			e.printStackTrace();
			nExitCode = 1;
		} finally {
			System.exit(nExitCode);
		}
	}

}
