/*
 * Extends the generated trace row with a length cap on the error message, an identifier accessor
 * and a setter that replaces the id and resets the current state together.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjTrace;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;

import java.util.ResourceBundle;

public class SnpObjTrace extends GeneratedSnpObjTrace {
	private static ResourceBundle resobject = ResourceBundle.getBundle(com.torrorix.dwg.dbobj.SnpObjTrace.decodeString(""));
	final public String traceStringOne = "";
	final public String traceStringTwo = "";
	final public String traceStringThree = "";
	final public String traceStringFour = "";

	/** 
	 * Creates a new, inactive instance of SnpsObjTrace.
	 * 
	 * @param   sm    Security manager.
	 */
	public SnpObjTrace(DwgSecurityManager sm) throws SecurityAccessException {
		super(sm);
	}

	/** 
	 * Returns an object identifier.
	 * 
	 * @return   An object identifier.
	 */
	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
		// Reads the field directly rather than through a getter.
		return this.IObjTrace;
	}

	/** 
	 * Sets the error message, truncated to 250 characters.
	 * 
	 * @param   v    New error message.
	 */
	public void setErrMess(String v) throws SecurityAccessException {
		// Messages over 250 characters keep only the first 250; a 300-character text loses its
		// last 50. A null message throws from length().
		if (v.length() > 250) {
			super.setErrMess(v.substring(0, 250));
		} else
			super.setErrMess(v);
	}

	public void setIObjTraceResetState(DbInt ID) throws SecurityAccessException {
		// The security check runs before any field changes, so if it throws, the id and state stay
		// as they were.
		this.setterSecurityControl();
		this.IObjTrace = ID;
		this.setCurrentState(0);
	}

	/* tools for encripting/decripting String constant */
	private static String decodeString(String input) {
		// Same position-keyed XOR as in SnpObjState, with this class's own five constants.
		char[] buff = input.toCharArray();
		int buff_size = buff.length;
		for (int i = 0; i < buff_size; i++) {
			int round = i % 5;
			int ival = buff[i];
			switch (round) {
				case 0 :
					ival = ival ^ 100;
					break;
				case 1 :
					ival = ival ^ 47;
					break;
				case 2 :
					ival = ival ^ 59;
					break;
				case 3 :
					ival = ival ^ 28;
					break;
				default :
					ival = ival ^ 119;
			}
			buff[i] = (char) ival;
		}
		return new String(buff);
	}

}
