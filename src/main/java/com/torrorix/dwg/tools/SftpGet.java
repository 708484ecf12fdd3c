/*
 * Transfers a file between an SFTP location and a local file URL through Commons VFS.
 * actionExecute builds SSH options from the inherited host, user, password and timeout, builds
 * both URLs, and passes the remote URL, file and options first and the local ones second to
 * RemoteFileCopy.copy. main parses and escape-processes the arguments as the SCP tools do, and
 * ends with System.exit.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.tools.filecopy.RemoteFileCopy;
import com.torrorix.dwg.tools.filecopy.SecuredFileCopy;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.IOException;
import java.util.Vector;

import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.VFS;

/**
 * Classe SftpGet.
 *
 */
public class SftpGet extends SecuredFileCopy {

	/**
	 * Constructeur de la classe SftpGet.
	 */
	public SftpGet() {
		super();
	}

	/**
	 * Méthode 	actionExecute.
	 */
	public void actionExecute() throws IOException, SnpsSimpleMessageException {
		FileSystemOptions opts = null;
		
		// VFS.getManager returns the shared standard manager, which is passed into the copy.
		FileSystemManager fsManager = VFS.getManager();
		// Only the remote side gets these options; the local URL is paired with null.
		opts = sshParams.configureVFSOptions(mHost,mUser,getClearPassword(),mTimeout);
		
		RemoteFileCopy.copy(
			new StringBuffer("sftp://").append(mHost).append(mRemoteDir).toString(),
		    mRemoteFile,
		    opts,
		    new StringBuffer("file://").append(mLocalDir).toString(),
		    mLocalFile,
		    null,
		    fsManager);
	}
	
	/**
	 * Entrée du programme.
	 *
	 * @param args les paramètres du programme  
	 */
	public static void main(String[] args) {
		
		int ret = 0;

        try {
            SnpsFunctionBase cut = new SftpGet();   
            Vector v = SnpsObject.treatCommandLine(args,'=');
            // Only the local-file and remote-file values have escape sequences replaced, in place,
            // before setParameters.
            for (int icpt=0;icpt<v.size();icpt++) {
            	if(((String[])v.elementAt(icpt))[0].equals(RemoteFileCopy.PARAM_LOCAL_FILE))
            		((String[])v.elementAt(icpt))[1]=StringTools.replaceEscapeCharacters(((String[])v.elementAt(icpt))[1]);
            	else if(((String[])v.elementAt(icpt))[0].equals(RemoteFileCopy.PARAM_REMOTE_FILE))
                    ((String[])v.elementAt(icpt))[1]=StringTools.replaceEscapeCharacters(((String[])v.elementAt(icpt))[1]);
            }
            cut.setParameters(v);
            cut.execute();                   	          
        } catch (Exception e) {
            e.printStackTrace();
            ret = 1;
        } finally {
            // Runs in finally, so the exit code is 0 after success or 1 after any printed
            // exception.
            System.exit(ret);
        }
	}
}
