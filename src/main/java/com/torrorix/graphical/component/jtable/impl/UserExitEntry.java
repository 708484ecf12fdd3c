/*
 * Pairs a user exit with the treatment line that links it, plus a checked flag for display. Two
 * entries are equal when they share the user exit identifier and the line's treatment order.
 * hashCode combines those same two keys, so equal entries hash alike. A SecurityAccessException
 * while reading either key makes equals return false and hashCode return 0. createLineTrtUe builds
 * a fresh link line that reuses this exit's connections and order.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.sql.DbInt;

import java.io.Serializable;

public class UserExitEntry 
	implements Serializable {
	private SnpUserExit	userExit;
	private SnpLineTrtUe	lineTrtUe		= null;

	/**
	 * Selection state for display, independent of the equality keys.
	 */
	private boolean			Checked;

	public UserExitEntry(SnpUserExit pUe, SnpLineTrtUe pLineUe, boolean pCheck) {
		setUserExit(pUe);
		setChecked(pCheck);
		setLineTrtUe(pLineUe);
	}

	/**
	 * The new line takes its security token and both connections from the user exit, and pOrdTrt
	 * becomes its treatment identifier. The treatment order is copied from the current line, so
	 * lineTrtUe must be set first.
	 */
	public SnpLineTrtUe createLineTrtUe(DbInt pOrdTrt)
	throws SecurityAccessException {
		SnpLineTrtUe reply = new SnpLineTrtUe(getUserExit().getSecurityToken());
		reply.setRepositoryConnection(getUserExit().getRepositoryConnection());
		reply.setSecurityConnection(getUserExit().getSecurityConnection());
		reply.setIUserExit(getUserExit().getIUserExit());
		reply.setITrt(pOrdTrt);
		reply.setOrdTrt(getOrdTrt());
		return reply;
	}

	/**
	 * Equals.
	 * <P>
	 * Checks if the target equals this object.
	 * <P>
	 * 
	 * @param pTarget
	 *           Target object to compare
	 * @return true if the object is the same, false otherwise
	 */
	public boolean equals(Object pTarget) {
		UserExitEntry target = (UserExitEntry) pTarget;
		// Any key read that fails on security grounds makes the entries unequal rather than
		// raising an exception.
		try {
			if (this.getUserExit().getIUserExit().equals(
					target.getUserExit().getIUserExit())
					&& this.getOrdTrt().equals(target.getOrdTrt())) {
				return true;
			} else {
				return false;
			}
		} catch (SecurityAccessException ae) {
			return false;
		}
	}

	public SnpLineTrtUe getLineTrtUe() {
		return lineTrtUe;
	}

	/**
	 * Delegates to the linked line, so it needs lineTrtUe to be non-null.
	 */
	public DbInt getOrdTrt() throws SecurityAccessException {
		return getLineTrtUe().getOrdTrt();
	}

	public String getUeName() throws SecurityAccessException {
		return getUserExit().getUeName();
	}

	public String getUeSdesc() throws SecurityAccessException {
		return getUserExit().getUeSdesc();
	}

	public SnpUserExit getUserExit() {
		return userExit;
	}

	/**
	 * HashCode.
	 * <P>
	 * Computes the hashcode of this object.
	 * <P>
	 * 
	 * @return Hashcode of the object.
	 */
	public int hashCode() {
		try {
			// The XOR of the two keys used by equals keeps hashCode consistent with equality.
			return getUserExit().getIUserExit().hashCode()
					^ getOrdTrt().hashCode();
		} catch (SecurityAccessException ae) {
			return 0;
		}
	}

	public boolean isChecked() {
		return Checked;
	}

	public void setChecked(boolean checked) {
		Checked = checked;
	}

	public void setLineTrtUe(SnpLineTrtUe pLineTrtUe) {
		lineTrtUe = pLineTrtUe;
	}

	private void setUserExit(SnpUserExit pUserExit) {
		userExit = pUserExit;
	}
}
