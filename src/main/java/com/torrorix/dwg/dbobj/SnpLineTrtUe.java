/*
 * Keeps the two foreign keys of a line-to-user-exit record in step with the rows they point at: a
 * one-part key to a user exit and a two-part key to a processing line. getForeignKeyLst describes
 * both keys once, setForeignKeyValue writes incoming key values back into the record's fields, and
 * checkForeignKey, correctMissingReference and unValidateFK use those descriptions to test or
 * repair references. Lookups of the two-part key pass through a static finder chosen by
 * reflection. The class objects that finder needs are cached in static fields that every instance
 * shares.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrtUe;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Classe de qualif orient <BR>
 **/
public class SnpLineTrtUe extends GeneratedSnpLineTrtUe {
	/**
	 * Loaded during class initialisation, so a missing bundle stops the class from loading at all.
	 */
	private static java.util.ResourceBundle resobject = java.util.ResourceBundle
			.getBundle(decryptString(""));

	/**
	 * Each link is built with this record as its source; replacing one through its setter swaps
	 * the navigation object without copying any state across.
	 */
	private SnpLinkLineTrtUeLineTrt LinkLineTrtUeLineTrt = new SnpLinkLineTrtUeLineTrt(
			this);

	private SnpLinkLineTrtUeUserExit LinkLineTrtUeUserExit = new SnpLinkLineTrtUeUserExit(
			this);

	public static final String EMPTY_STRING = "";

	public static final String EMPTY_STRING_2 = "";

	private static final String FK_USER_EXIT = "";

	/**
	 * Class caches shared by all instances, filled on first use and then reused; a failed load is
	 * rethrown as NoClassDefFoundError rather than cached.
	 */
	static Class userExitClass;

	static Class trtClass;

	static Class snpsParamArrayClass;

	static Class connectionClass;

	static Class securityTokenClass;

	public SnpLineTrtUe(DwgSecurityManager sm) throws SecurityAccessException {
		super(sm);
	}

	/**
	 * Builds the list only while the retrieve flag is set and then clears the flag, so later calls
	 * return the same cached Vector until something sets the flag again.
	 */
	public Vector getForeignKeyLst() {
		if (isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();
			StatementInfo fkUserExit = new StatementInfo();
			// Resolves the referenced class once and stores it in the static cache; its name
			// becomes the text of the key description, which checkForeignKey later loads by
			// reflection.
			Class cCls = userExitClass;
			if (cCls == null) {
				try {
					userExitClass = Class
							.forName(decryptString(""));
					cCls = userExitClass;
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			fkUserExit.setText(cCls.getName());
			fkUserExit.setName(decryptString(""));
			StatementData fkUserExitSD = new StatementData();
			fkUserExitSD.setName(decryptString(""));
			fkUserExitSD
					.setSql(decryptString(""));
			// Type 2 marks an integer parameter; the user-exit key carries one, and the
			// processing-line key below carries two, in the order ITrt then OrdTrt.
			fkUserExitSD
					.setParams(new SnpsParam[] { new SnpsParam(IUserExit,
							2) });
			fkUserExit.setStatementData(fkUserExitSD);
			ForeignKeyLst.addElement(fkUserExit);
			StatementInfo fkTrt = new StatementInfo();
			cCls = trtClass;
			if (cCls == null) {
				try {
					trtClass = Class
							.forName(decryptString(""));
					cCls = trtClass;
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			fkTrt.setText(cCls.getName());
			fkTrt.setName(decryptString(""));
			StatementData fkTrtSD = new StatementData();
			fkTrtSD.setName(decryptString(""));
			fkTrtSD
					.setSql(decryptString(""));
			fkTrtSD
					.setParams(new SnpsParam[] {
							new SnpsParam(ITrt, 2),
							new SnpsParam(OrdTrt, 2) });
			fkTrt.setStatementData(fkTrtSD);
			ForeignKeyLst.addElement(fkTrt);
			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	public SnpLinkLineTrtUeLineTrt getLinkLineTrtUeLineTrt() {
		return LinkLineTrtUeLineTrt;
	}

	public SnpLinkLineTrtUeUserExit getLinkLineTrtUeUserExit() {
		return LinkLineTrtUeUserExit;
	}

	/**
	 * Only writes when the parameter shape matches: exactly one type-2 value sets IUserExit, and
	 * exactly two type-2 values set ITrt then OrdTrt; any other shape is ignored without error,
	 * and a null raw value stores null.
	 */
	public void setForeignKeyValue(String fkNameP, SnpsParam[] fkPL)
			throws Exception {
		if (fkNameP.equals(decryptString("")) && fkPL.length == 1
				&& fkPL[0].getType() == 2) {
			setIUserExit((DbInt) fkPL[0].getRawValue());
		}
		if (fkNameP.equals(decryptString("")) &&
			fkPL.length == 2 && 
			fkPL[0].getType() == 2 &&
			fkPL[1].getType() == 2) {
			setITrt((DbInt) fkPL[0].getRawValue());
			setOrdTrt((DbInt) fkPL[1].getRawValue());
		}
	}

	public void setLinkLineTrtUeLineTrt(SnpLinkLineTrtUeLineTrt sLLTULT) {
		LinkLineTrtUeLineTrt = sLLTULT;
	}

	public void setLinkLineTrtUeUserExit(SnpLinkLineTrtUeUserExit sLLTUUE) {
		LinkLineTrtUeUserExit = sLLTUUE;
	}

	public void updateAction() throws Exception, SQLException {
	}

	/**
	 * One-part keys go to the inherited repair, and the method stops there unless
	 * SnpConnect.sqlCheckFlag is set; two-part keys always get a missing reference created and, on
	 * a matching name, the partial check below.
	 */
	public void correctMissingReference(StatementInfo sI, Map oBjClone)
			throws Exception {
		if (sI.getStatementData().getParams().length == 1) {
			super.correctMissingReference(sI, oBjClone);
			if (!SnpConnect.sqlCheckFlag) {
				return;
			}
		}
		createMissingReference(sI, oBjClone);
		if (SnpsStringTools.replaceNVL(sI.getName()).equals(
				decryptString(""))) {
			try {
				// Looks up the processing line by the first key part alone; if found, the record
				// keeps ITrt and clears OrdTrt, and if the lookup throws
				// SnpsInexistantObjectException it clears ITrt and keeps OrdTrt from the second
				// part.
				GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { sI
						.getStatementData().getParams()[0] },
						getRepositoryConnection(), getSecurityConnection(),
						getSecurityToken());
				this.setForeignKeyValue(sI.getName(), new SnpsParam[] {
						sI.getStatementData().getParams()[0],
						new SnpsParam(null, 2) });
			} catch (SnpsInexistantObjectException ioe) {
				this.setForeignKeyValue(sI.getName(), new SnpsParam[] {
						new SnpsParam(null, 2),
						sI.getStatementData().getParams()[1] });
			}
		}
	}

	/**
	 * Same flow as correctMissingReference, but one-part keys go to the inherited unValidateFK and
	 * the missing reference is created through the three-argument overload with the clone map.
	 */
	public void unValidateFK(StatementInfo sI, DwgObject oC, Map oB)
			throws ScriptException, NoSuchMethodException,
			SecurityAccessException, InvocationTargetException, SQLException,
			Exception {
		if (sI.getStatementData().getParams().length == 1) {
			super.unValidateFK(sI, oC, oB);
			if (!SnpConnect.sqlCheckFlag) {
				return;
			}
		}
		super.createMissingReference(sI, oC, oB);
		if (SnpsStringTools.replaceNVL(sI.getName()).equals(
				decryptString(""))) {
			try {
				GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { sI
						.getStatementData().getParams()[0] },
						getRepositoryConnection(), getSecurityConnection(),
						getSecurityToken());
				this.setForeignKeyValue(sI.getName(), new SnpsParam[] {
						sI.getStatementData().getParams()[0],
						new SnpsParam(null, 2) });
			} catch (SnpsInexistantObjectException ioe) {
				this.setForeignKeyValue(sI.getName(), new SnpsParam[] {
						new SnpsParam(null, 2),
						sI.getStatementData().getParams()[1] });
			}
		}
	}

	/**
	 * A two-part key counts as valid when every part is null, or when the static finder named by
	 * the key's text returns without throwing; any exception, including a missing object, gives
	 * false.
	 */
	public boolean checkForeignKey(StatementInfo sI) {
		if (sI.getStatementData().getParams().length == 1) {
		    return super.checkForeignKey(sI);
		}
		// counts the key parts that are null before looking up the referenced object
		int jj = 0;
		int i = 0;
		int atBound = 1;
		// The loop switches between a bound check (atBound set) and a body step that counts one
		// part. Example: parts [null, 7] give jj = 1 after two passes, so with a length of 2 the
		// lookup runs.
		while (true) {
			counted: {
				int test;
				if (atBound != 0) {
					if (i < sI.getStatementData().getParams().length) {
						atBound = 0;
						continue;
					}
					test = jj;
					{
						// When every part is null there is nothing to look up, so the key is
						// accepted.
						if (test == sI.getStatementData().getParams().length) {
							return true; // l objet est créé automatiquement
						}
						try {
							Class targetClass = Class.forName(sI.getText());
							String methodName = decryptString("");
							Class[] paramTypes = new Class[4];
							Class cCls = snpsParamArrayClass;
							if (cCls == null) {
								try {
									cCls = Class.forName(decryptString(""));
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								snpsParamArrayClass = cCls;
							}
							paramTypes[0] = cCls;
							cCls = connectionClass;
							if (cCls == null) {
								try {
									cCls = Class.forName(decryptString(""));
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								connectionClass = cCls;
							}
							paramTypes[1] = cCls;
							// Both connection arguments share one cached class, so the second
							// resolution only reloads it when the cache is still empty.
							cCls = connectionClass;
							if (cCls == null) {
								try {
									cCls = Class.forName(decryptString(""));
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								connectionClass = cCls;
							}
							paramTypes[2] = cCls;
							cCls = securityTokenClass;
							if (cCls == null) {
								try {
									cCls = Class.forName(decryptString(""));
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								securityTokenClass = cCls;
							}
							paramTypes[3] = cCls;
							// The finder is invoked as a static method (null target) with the key
							// values, the repository and security connections and the security
							// token; its returned object is discarded.
							targetClass.getMethod(methodName, paramTypes).invoke(
									null,
									new Object[] { sI.getStatementData().getParams(),
											getRepositoryConnection(),
											getSecurityConnection(), getSecurityToken() });
							return true;
						} catch (InvocationTargetException ite) {
							if (ite.getTargetException() instanceof SnpsInexistantObjectException) {
								return false;
							} else {
								return false;
							}
						} catch (Exception e) {
							return false;
						}
					}
				} else {
					if (sI.getStatementData().getParams()[i].getRawValue() == null) {
						jj++;
						break counted;
					}
					test = sI.getStatementData().getParams()[i].getRawValue() instanceof DbInt ? 1 : 0;
				}
				if (test != 0 && ((DbInt) sI.getStatementData().getParams()[i].getRawValue()).isIsNull()) {
					jj++;
				}
			}
			i++;
			atBound = 1;
		}
	}

	/**
	 * XORs each character with one of five constants picked by its index modulo 5, keeping the
	 * length, so running the result through it again gives back the input.
	 */
	private static String decryptString(String inP) {
		char[] inPArray = inP.toCharArray();
		for (int i = 0, ilth = inPArray.length; i < ilth; i++) {
			char c = inPArray[i];
			switch (i % 5) {
			case 1:
				inPArray[i] = (char) (c ^ 0x25);
				break;
			case 0:
				inPArray[i] = (char) (c ^ 0x7A);
				break;
			case 3:
				inPArray[i] = (char) (c ^ 0x4A);
				break;
			case 2:
				inPArray[i] = (char) (c ^ 0x71);
				break;
			case 4:
				inPArray[i] = (char) (c ^ 0x0D);
				break;
			}
		}
		return (new String(inPArray));
	}
}
