/*
 * Pairs one SnpUserExit with the SnpUeUsed record that holds its value for the editor's origin and
 * DbInt instance. While enabled, the item reports the exit's own generic value; setValue disables
 * it and writes into the used record. save deletes the used record for an enabled item, and
 * inserts or updates it for a disabled one. setUserExit finds or creates the used record and takes
 * it back out of the editor's shared collection. The parent must be set before the user exit, as
 * the constructor does.
 */
package com.torrorix.graphical.component.table;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUeUsed;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.sql.DbInt;

import java.util.Iterator;
import java.util.ResourceBundle;

public class UserExitItem {
	private static ResourceBundle bundle = ResourceBundle
			.getBundle(UserExitItem.decodeString(""));

	protected UserExitEditor parent = null;

	protected SnpUeUsed used = null;

	protected SnpUserExit userExit = null;

	/**
	 * Starts true, so the item shows the exit's own value until a stored used record is found or
	 * setValue is called.
	 */
	protected Boolean enabled = new Boolean(true);

	public static final String origTxtKey = UserExitItem.bundle
			.getString(UserExitItem.decodeString(""));

	public static final String errorTitle = UserExitItem.bundle
			.getString(UserExitItem.decodeString(""));

	public UserExitItem(UserExitEditor parent_, SnpUserExit ue_) {
		setParent(parent_);

		setUserExit(ue_);
	}

	public Object getValue() {
		if (isEnabled()) {
			return getExitValue();
		}

		return getUsedValue();
	}

	/**
	 * Returns null when there is no exit or when reading its value throws.
	 */
	public Object getExitValue() {
		if (getUserExit() == null)
			return null;
		try {
			return getUserExit().getGenericValue();
		} catch (Exception e) {
			return null;
		}
	}

	public Boolean isEnabled() {
		return enabled;
	}

	public UserExitEditor getParent() {
		return parent;
	}

	/**
	 * Returns null when there is no used record or when reading its value throws.
	 */
	public Object getUsedValue() {
		if (getUsed() == null)
			return null;
		try {
			return getUsed().getGenericValue();
		} catch (Exception e) {
			return null;
		}

	}

	public SnpUeUsed getUsed() {
		return used;
	}

	public SnpUserExit getUserExit() {
		return userExit;
	}

	public void save() throws SecurityAccessException, Exception {
		boolean bDeb = UserExitEditor.flag;

		SnpUserExit ue = getUserExit();

		SnpUeUsed used_ = getUsed();

		if (isEnabled()) {
			// For an enabled item, state 0 leaves nothing to remove; any other state clears the
			// text when the type matches and deletes the record.
			int state = used_.getCurrentState();
			if (state == 0) {
				return;
			}

			if (ue.getUeType().equals(""))
				SnpTxt.setString(used_.getITxtValue(), null, null,
						ue.getRepositoryConnection(), ue.getSecurityConnection(),
						ue.getSecurityToken());
			used_.delete();

			// With the static flag set, control continues into the insert or update path below.
			if (!bDeb)
				return;
		}

		// Starts as the current text id. For a state other than 1 with a matching type, the text
		// origin is looked up and the new long value written. The id returned is stored back only
		// if it differs.
		DbInt newValue = used_.getITxtValue();

		int state = used_.getCurrentState();

		if (state != 1 && ue.getUeType().equals("")) {
			SnpOrigTxt oTxt = SnpOrigTxt.getOrigTxt(
					UserExitItem.origTxtKey,
					UserExitItem.decodeString(""),
					UserExitItem.decodeString(""), ue
							.getRepositoryConnection(), ue.getSecurityConnection(),
					ue.getSecurityToken());

			newValue = SnpTxt.setString(used_.getITxtValue(),
					used_.getNewLongValue(), oTxt, ue.getRepositoryConnection(),
					ue.getSecurityConnection(), ue.getSecurityToken());

		}

		if (newValue != null)
			if (!newValue.equals(used_.getITxtValue()))
				used_.setITxtValue(newValue);

		// State 0 inserts and state 2 updates; any other state writes nothing. With the flag set,
		// the insert falls through into the update.
		switch (used_.getCurrentState()) {
		case 0:
			used_.insert();

			if (!bDeb)
				return;
		case 2:
			used_.update();
		default:
			return;
		}
	}

	public void setEnabled(Boolean b) {
		enabled = b;

		// Disabling copies the exit's short value into the used record when the type matches and a
		// record exists. A SecurityAccessException is shown in an error dialog over the editor's
		// table.
		if (!enabled.booleanValue())
			try {
				if (getUserExit().getUeType().equals("")
						&& getUsed() != null)
					getUsed().setShortValue(getUserExit().getShortValue());
			} catch (SecurityAccessException e) {
				ErrorDialogs.showError(e, getParent().getTable(),
						UserExitItem.errorTitle);

			}
	}

	public void setParent(UserExitEditor t) {
		parent = t;
	}

	public void setValue(Object o) {
		boolean bDeb = UserExitEditor.flag;
		final boolean bDebug = bDeb;
		try {
			// Disabling first copies the exit's own short value before the new value is written.
			setEnabled(new Boolean(false));

			// Boolean values write a short value and return; the string cases below are then
			// skipped.
			if (o instanceof Boolean) {
				if (((Boolean) o).booleanValue()) {
					getUsed().setShortValue("");

					if (!bDebug)
						return;
				}

				getUsed().setShortValue("");

				if (!bDebug)
					return;
			}

			if (getUserExit().getUeType().equals("")) {
				getUsed().setShortValue((String) o);

				if (!bDebug)
					return;
			}

			if (getUserExit().getUeType().equals(""))
				getUsed().setNewLongValue((String) o);

		} catch (Exception e) {
		}
	}

	public void setUsed(SnpUeUsed anUsed) {
		used = anUsed;
	}

	public void setUserExit(SnpUserExit userexit) {
		boolean dbgBool = UserExitEditor.flag;

		userExit = userexit;
		SnpUeUsed u = null;

		if (userExit != null) {
			try {
				// A stored record is only looked up when the editor's DbInt is not marked null.
				if (!getParent().getDbInt().isIsNull())
					u = SnpUeUsed.getUeUsedForUserExitUeOrigAndObject(userExit,
							getParent().getUeOrig(), getParent().getDbInt(),
							userExit.getRepositoryConnection(), userExit
									.getSecurityConnection(), userExit
									.getSecurityToken());

				if (u == null) {
					// With no stored record, a new one is wired to the exit's connections, exit
					// id, the editor's origin id and its DbInt; the item stays enabled.
					u = new SnpUeUsed(userExit.getSecurityToken());

					u.setRepositoryConnection(userExit.getRepositoryConnection());

					u.setSecurityConnection(userExit.getSecurityConnection());

					u.setIUserExit(userExit.getIUserExit());

					u.setIUeOrig(getParent().getUeOrig().getIUeOrig());

					u.setIInstance(getParent().getDbInt());
				} else
					setEnabled(new Boolean(false));

				// Removes every equal record from the shared collection, the reverse of what
				// setEntries does.
				final Iterator it = getParent().getItems().iterator();

				for (int i = 0; !dbgBool; i++)
					if (!it.hasNext())
						break;
					else {
						SnpUeUsed test = (SnpUeUsed) it.next();

						if (test.equals(u))
							it.remove();

					}

			} catch (Exception e) {
			}
		}

		// Runs even after a swallowed exception, storing whatever record was reached, possibly
		// null.
		setUsed(u);
	}

/**
 * Same per-position XOR scheme as in the other classes of this package, using this class's own
 * five keys.
 */
private static String decodeString(String param) {
	char[] c = param.toCharArray();
	int len = c.length;
	for(int i = 0; i < len; i++) {
		int mod = i % 5;
		int xor = 0x35;
		switch(mod) {
			case 0 : { xor = 0x58; break; }
			case 1 : { xor = 0x1b; break; }
			case 2 : { xor = 0x2a; break; }
			case 3 : { xor = 0x08; break; }
		}
		c[i] = (char) (c[i] ^ xor);      }
	return new String(c);      }

}
