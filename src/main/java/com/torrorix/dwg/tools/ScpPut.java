/*
 * Copies a file through an SSH session with ScpProtocol.copyTo, following the same steps as
 * ScpGet. main prepares the name=value parameters and calls execute, and actionExecute connects,
 * copies and disconnects in a finally block. Unlike ScpGet, main calls System.exit only when an
 * exception is caught.
 */
package com.torrorix.dwg.tools;

import com.jcraft.jsch.JSchException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.tools.common.SSHSession;
import com.torrorix.dwg.tools.filecopy.RemoteTarget;
import com.torrorix.dwg.tools.filecopy.RemoteFileCopy;
import com.torrorix.dwg.tools.filecopy.ScpProtocol;
import com.torrorix.dwg.tools.filecopy.SecuredFileCopy;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.IOException;
import java.util.Vector;

/**
 * Classe ScpPut
 * 
 *
 */
public class ScpPut extends SecuredFileCopy implements RemoteTarget {

    /**
     * Constructeur ScpPut
     */
    public ScpPut() {   	
    	// Sets the remote-directory help text from the bundle entry SCP_REMOTE_DIR_HELP, as ScpGet
    	// does.
    	PARAM_REMOTE_DIR_HELP = RemoteFileCopy.resfunction.getString("SCP_REMOTE_DIR_HELP");
    }
    
    /**
     * MÃ©thode actionExecute
     * 
     * @throws SnpsSimpleMessageException 
     */    
    public void actionExecute() throws JSchException, IOException, SnpsSimpleMessageException {
    	// Stays null if connecting throws, so the finally block checks it before disconnecting.
    	SSHSession session = null;
    	
    	try {
    		    session = sshParams.getConfiguredConnectedSession(
    		    			mHost,
    		    			mUser,
    		    			getClearPassword(),
    		    			mTimeout);
    			
    			ScpProtocol  protocol = new ScpProtocol(session);

    			protocol.setResBundle(RemoteFileCopy.resobject);
    			
                // Local directory and file are passed before the remote directory and file, the
                // same order ScpGet gives copyFrom.
                protocol.copyTo(
    	    			mLocalDir,
                        mLocalFile,
                        mRemoteDir,
    	                mRemoteFile);
    		
        } finally {
            if (session != null) {
            	session.disconnect();
            }
        }
    }    
    
    /**
     * EntrÃ©e du programme
     * 
     * @param args Arguments
     */
    public static void main(String[] args) {
        int ret = 0;
        try {
                     
            SnpsFunctionBase cut = new ScpPut();   
            Vector v = SnpsObject.treatCommandLine(args,'=');
            for (int icpt=0; icpt<v.size(); icpt++) {
            	// Only the local-file and remote-file values of the String[] name/value pairs have
            	// escape sequences replaced, in place, before setParameters.
            	if(((String[])v.elementAt(icpt))[0].equals(RemoteFileCopy.PARAM_LOCAL_FILE))
            		((String[])v.elementAt(icpt))[1] = StringTools.replaceEscapeCharacters(((String[])v.elementAt(icpt))[1]);
            	else if(((String[])v.elementAt(icpt))[0].equals(RemoteFileCopy.PARAM_REMOTE_FILE))
        			((String[])v.elementAt(icpt))[1]=StringTools.replaceEscapeCharacters(((String[])v.elementAt(icpt))[1]);                		
            }
            cut.setParameters(v);
                
            cut.execute();               			            

        } catch (Exception e) {
            
            e.printStackTrace();
            ret = 1;
            // Exit code 1 is set only on failure; after a successful execute, main returns without
            // calling System.exit.
            System.exit(ret);
            
        }
    }
    
}
