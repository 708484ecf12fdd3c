/*
 * Transfers a file between a local file URL and an SFTP location through Commons VFS, mirroring
 * SftpGet with the argument order reversed. The local URL, file and null options come first, and
 * the remote URL, file and SSH options second. main prepares its parameters the same way as the
 * other copy tools and ends with System.exit in a finally block.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.tools.filecopy.RemoteTarget;
import com.torrorix.dwg.tools.filecopy.RemoteFileCopy;
import com.torrorix.dwg.tools.filecopy.SecuredFileCopy;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.IOException;
import java.util.Vector;

import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.VFS;

/**
 * Classe SftpPut.
 * 
 *
 */
public class SftpPut extends SecuredFileCopy implements RemoteTarget {

	/**
	 * Constructeur de la fonction SftpPut
	 */
	public SftpPut() {
		super();
	}
	
	/**
	 * Méthode actionExecute.
	 */
	public void actionExecute() throws IOException, SnpsSimpleMessageException {
        FileSystemOptions opts = null;

        // The shared standard manager from VFS.getManager is passed into the copy.
        FileSystemManager fsManager = VFS.getManager();
		// These SSH options go only with the remote triple; the local triple gets null.
		opts = sshParams.configureVFSOptions(mHost,mUser,getClearPassword(),mTimeout);

		String remoteUrl = new StringBuffer("sftp://").append(mHost).append(mRemoteDir).toString();

		// The local URL, file and options are passed first, the reverse of SftpGet.
		RemoteFileCopy.copy(
			new StringBuffer("file://").append(mLocalDir).toString(),
	        mLocalFile,
	        null,
			remoteUrl,
	        mRemoteFile,
	        opts,
	        fsManager);
	}
				
	/**
	 * Entrée du programme.
	 *  			       
	 * @param args Les paramètres du programme 
	 */
	public static void main(String[] args) {
        
        int ret = 0;
        
        try {
            
            SnpsFunctionBase cut = new SftpPut();   
            Vector v = SnpsObject.treatCommandLine(args,'=');
            // Escape sequences are replaced, in place, only in the local-file and remote-file
            // values.
            for (int icpt=0; icpt<v.size(); icpt++)  {
            
	            if(((String[])v.elementAt(icpt))[0].equals(RemoteFileCopy.PARAM_LOCAL_FILE))
	            	((String[])v.elementAt(icpt))[1] = StringTools.replaceEscapeCharacters(((String[])v.elementAt(icpt))[1]);
	            else if(((String[])v.elementAt(icpt))[0].equals(RemoteFileCopy.PARAM_REMOTE_FILE))
	            	((String[])v.elementAt(icpt))[1] = StringTools.replaceEscapeCharacters(((String[])v.elementAt(icpt))[1]);                		
            }
            cut.setParameters(v);
            cut.execute();                   	          
            
        } catch (Exception e) {
            
            e.printStackTrace();
            ret = 1;
            
        } finally {
            
            // The process exits with 0 after success or 1 after any exception.
            System.exit(ret);
            
        }
    }
}
