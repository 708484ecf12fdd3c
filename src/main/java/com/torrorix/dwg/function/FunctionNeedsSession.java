package com.torrorix.dwg.function;

import com.torrorix.dwg.dbobj.SnpSession;

/**
 * Function that needs the session in which it runs; the caller gives it before the execution.
 */
public interface FunctionNeedsSession {

	/**
	 * Sets the session in which the function runs.
	 */
	public void setCurrentSession(SnpSession currentSession);
}
