/*
 * Adds SSH connection settings to a remote file copy. Property reads and writes go to the parent
 * first and fall through to an SSHParameters holder, and verification runs both. The parameter
 * list is ordered by copy direction, then followed by the SSH parameters and a timeout.
 */
package com.torrorix.dwg.tools.filecopy;

import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.dwg.tools.common.SSHParameters;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.List;

public abstract class SecuredFileCopy extends RemoteFileCopy
{
	protected SSHParameters sshParams;

	public SecuredFileCopy()
	{
		sshParams = new SSHParameters();
	}

	/**
	 * Return the value of the property.
	 */
	public Object actionGetProperty(String propName) throws Exception
	{
		Object propValue = super.actionGetProperty(propName);
		// A null from the parent means it does not own the name, so the SSH holder is asked; the
		// parent wins when both know it.
		if (propValue == null) propValue = sshParams.actionGetProperty(propName);
		return propValue;
	}

	public boolean actionSetProperty(String propName, String propValue)
	{
		boolean isProcessed = super.actionSetProperty(propName, propValue);
		// The SSH holder sees only names the parent did not process.
		if (!isProcessed) isProcessed = sshParams.actionSetProperty(propName, propValue);
		return isProcessed;
	}

	/**
	 * Make sure that the props have good value.
	 */
	public void verifyProperty() throws SnpsSimpleMessageException
	{
		super.verifyProperty();
		// Passes the inherited resobject so that SSH checks can build their messages.
		sshParams.verifyProperty(resobject);
	}

	public List getFunctionParams()
	{
		List l = super.getFunctionParams();

		// Classes that implement RemoteTarget list the local directory and file first; the others
		// list the remote ones first. The same four parameters appear either way.
		if (this instanceof RemoteTarget)
		{
			l.add(new SnpsFunctionParam(
				PARAM_LOCAL_DIR,
				PARAM_LOCAL_DIR_LABEL, PARAM_LOCAL_DIR_HELP,
				6,
				true));
			l.add(new SnpsFunctionParam(
				PARAM_LOCAL_FILE,
				PARAM_LOCAL_FILE_LABEL, PARAM_LOCAL_FILE_HELP,
				5,
				false));
			l.add(new SnpsFunctionParam(
				PARAM_REMOTE_DIR,
				PARAM_REMOTE_DIR_LABEL, PARAM_REMOTE_DIR_HELP,
				0,
				true));
			l.add(new SnpsFunctionParam(
				PARAM_REMOTE_FILE,
				PARAM_REMOTE_FILE_LABEL, PARAM_REMOTE_FILE_HELP,
				0,
				false));
		}
		else
		{
			l.add(new SnpsFunctionParam(
				PARAM_REMOTE_DIR,
				PARAM_REMOTE_DIR_LABEL, PARAM_REMOTE_DIR_HELP,
				0,
				true));
			l.add(new SnpsFunctionParam(
				PARAM_REMOTE_FILE,
				PARAM_REMOTE_FILE_LABEL, PARAM_REMOTE_FILE_HELP,
				0,
				false));
			l.add(new SnpsFunctionParam(
				PARAM_LOCAL_DIR,
				PARAM_LOCAL_DIR_LABEL, PARAM_LOCAL_DIR_HELP,
				6,
				true));
			l.add(new SnpsFunctionParam(
				PARAM_LOCAL_FILE,
				PARAM_LOCAL_FILE_LABEL, PARAM_LOCAL_FILE_HELP,
				5,
				false));
		}

		// The SSH parameters always follow the four path parameters, and the timeout always comes
		// last.
		l.addAll(sshParams.getFunctionParams());

		l.add(new SnpsFunctionParam(
			PARAM_TIMEOUT,
			PARAM_TIMEOUT_LABEL, PARAM_TIMEOUT_HELP,
			0,
			false));

		return l;
	}
}
