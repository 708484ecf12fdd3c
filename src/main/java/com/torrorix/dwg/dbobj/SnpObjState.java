/*
 * Wraps a generated repository row that ties one object instance, found through its object and
 * instance ids, to a state and a memo text, and adds what the generated base lacks. The referenced
 * instance is loaded once through getOrigObject and reused for naming and for the project check.
 * During duplication, insertActionForDuplication inserts only when isProjectConsistent finds that
 * the state's group has no project, or has the same project the instance reaches by following
 * parent links. getForeignKeyLst and setForeignKeyValue build and consume the key statements for
 * the state, memo and instance references, with the list cached until its retrieve flag is set
 * again.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpObjState extends GeneratedSnpObjState {
	private static ResourceBundle resobject = ResourceBundle.getBundle(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
	/**
	 * Instance this row refers to; null until the first getOrigObject call loads it, then kept for
	 * the life of this object.
	 */
	private DwgObject OrigObject;
	private SnpLinkObjStateState LinkObjStateState = new SnpLinkObjStateState(this);
	private SnpLinkObjStateTxtMemo LinkObjStateTxtMemo = new SnpLinkObjStateTxtMemo(this);
	/**
	 * Declared after the two link fields because field initializers run in textual order, so both
	 * entries are already constructed here; getLinkLst hands out this same array.
	 */
	private DwgLink[] Links = { LinkObjStateState, LinkObjStateTxtMemo };
	private static final String FK_I_INSTANCE = "";
	private static final String FK_I_STATE = "";
	private static final String FK_I_TXT_MEMO = "";

	/** 
	 * Creates a new, inactive instance of SnpsObjState.
	 * 
	 * @param   sm    Security manager.
	 */
	public SnpObjState(DwgSecurityManager sm) throws SecurityAccessException {
		super(sm);
	}

	/**
	 * Returns false on any failure, including a missing state row or an exception while walking
	 * parents, so a doubtful row counts as inconsistent and is not inserted.
	 */
	private boolean isProjectConsistent() {
		try {
			// A null or null-valued state reference has no group to check, so the row is accepted.
			if ((this.getIState() == null) || ((this.getIState() != null) && (this.getIState().isIsNull() == true))) {
				return true;
			} else {
				SnpGrpState _lSnpGrpState = null;
				try {
					_lSnpGrpState = (SnpGrpState) ((SnpState2) SnpState2
							.getObjectByIdent(
								new SnpsParam[] {
									new SnpsParam(
										this.getIState(),
										2,
										com.torrorix.dwg.dbobj.SnpObjState.decodeString(""))},
								getRepositoryConnection(),
								getSecurityConnection(),
								getSecurityToken()))
									.getLinkStateGrpState()
									.getInstance();
				} catch (SnpsInexistantObjectException inEx) {
					// The referenced state row no longer exists in the repository.
					return false;
				}

				// A group without a project needs no comparison and is accepted.
				if ((_lSnpGrpState.getIProject() == null)
					|| ((_lSnpGrpState.getIProject() != null) && (_lSnpGrpState.getIProject().isIsNull() == true))) {
					return true;
				} else {

					// Example: group project 7 and an instance whose parent chain reaches project
					// 7 gives true; a chain reaching project 8, or no project at all, gives false.
					SnpProject _lSnpProject = this.findProjectOf(this.getOrigObject());
					if ((_lSnpProject != null) && (_lSnpProject.getIProject().equals(_lSnpGrpState.getIProject()))) {
						return true;
					} else {
						return false;
					}

				}

			}

		} catch (Exception e) {
			return false;
		}

	}

	@Override
	protected SnpsParam[] duplicationComputeNewPrimaryKey(
		int duplicationMethod,
		DwgConnectConnection repository,
		DwgConnectConnection security,
		DwgSecurityManager sm)
		throws SQLException, Exception {
		// New rows get a fresh identifier from getNextId, whatever duplicationMethod is.
		return new SnpsParam[] { new SnpsParam(getNextId(repository, security, sm), 2)};
	}

	/** 
	 * Returns a list of the statement informations this object has to execute to create its foreign key objects.
	 * 
	 * @return   A list of instances of StatementInfo describing sql requests.
	 */
	public Vector getForeignKeyLst() {
		// The list is rebuilt only while the retrieve flag is set; the flag is cleared at the end,
		// so later calls return the cached vector until something sets it again.
		if (isForeignKeyRetrieve() == true) {
			ForeignKeyLst = new Vector();
			StatementData _lStatementData = null;
			StatementInfo _lStatementInfo = null;
			_lStatementInfo = new StatementInfo();
			// Class handles are looked up once and kept in the static fields; a failed lookup
			// surfaces as NoClassDefFoundError rather than a checked exception.
			if (stateClass == null) {
				try {
					stateClass = Class.forName(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			_lStatementInfo.setText(stateClass.getName());
			_lStatementInfo.setName(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
			_lStatementData = new StatementData();
			_lStatementData.setName(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
			_lStatementData.setSql(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
			// Each statement is parameterized with the single key value it resolves, here the
			// state reference.
			_lStatementData.setParams(new SnpsParam[] { new SnpsParam(this.IState, 2)});
			_lStatementInfo.setStatementData(_lStatementData);

			this.ForeignKeyLst.addElement(_lStatementInfo);
			_lStatementInfo = new StatementInfo();
			if (txtMemoClass == null) {
				try {
					txtMemoClass = Class.forName(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			_lStatementInfo.setText(txtMemoClass.getName());
			_lStatementInfo.setName(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
			_lStatementData = new StatementData();
			_lStatementData.setName(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
			_lStatementData.setSql(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
			_lStatementData.setParams(new SnpsParam[] { new SnpsParam(this.ITxtMemo, 2)});
			_lStatementInfo.setStatementData(_lStatementData);

			this.ForeignKeyLst.addElement(_lStatementInfo);

			// The third entry needs the object's Java name from the repository; if that lookup or
			// anything after it fails, the exception is dropped and the list keeps only the state
			// and memo entries.
			try {
				_lStatementInfo = new StatementInfo();
				SnpObject _lObject =
					(SnpObject) SnpObject
						.getObjectByIdent(
							new SnpsParam[] {
								new SnpsParam(this.IObject, 2, com.torrorix.dwg.dbobj.SnpObjState.decodeString(""))},
							getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken());
				_lStatementInfo.setText(_lObject.getIntJavaName());
				_lStatementInfo.setName(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
				_lStatementData = new StatementData();
				_lStatementData.setName(DwgObject.computePkName(_lObject.getIntJavaName()));
				_lStatementData.setSql(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""));
				_lStatementData.setParams(new SnpsParam[] { new SnpsParam(this.IInstance, 2)});
				_lStatementInfo.setStatementData(_lStatementData);
				this.ForeignKeyLst.addElement(_lStatementInfo);

			} catch (Exception e) {
			}

			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	/** 
	 * Returns a list of the links this object uses.
	 * 
	 * @return   An array of instances of a class descending from DwgLink.
	 */
	public DwgLink[] getLinkLst() {
		return Links;
	}

	public SnpLinkObjStateState getLinkObjStateState() {
		return LinkObjStateState;
	}

	/** 
	 * Returns a name for the object instance.
	 * 
	 * @return   A String describing the object instance.
	 */
	public String getObjectInstanceName() throws SecurityAccessException {
		try {
			// Delegates to the referenced instance; security errors pass through, while any other
			// failure, such as an instance that cannot be loaded, yields null.
			return getOrigObject().getObjectInstanceName();
		} catch (SecurityAccessException e) {
			throw e;
		} catch (Exception ex) {
			return null;
		}
	}

	public DwgObject getOrigObject()
		throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		// Loaded from the object and instance ids with this row's connections and token; once set,
		// later id changes do not reload it.
		if (OrigObject == null) {
			OrigObject =
				DwgObject
					.getInstanceFor(
						this.getIObject(),
						this.getIInstance(),
						getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken());
		}
		return OrigObject;
	}

	/**
	 * Returns the object itself when it is a project; otherwise follows the first DwgToParentLink
	 * upward, recursing until a project is reached, and returns null when an object has no such
	 * link.
	 */
	private SnpProject findProjectOf(DwgObject dwgObject) throws SecurityAccessException, Exception {
		if (dwgObject instanceof SnpProject) {
			return (SnpProject) dwgObject;
		}
		DwgLink _lDwgLink = null;
		DwgLink[] _lDwgLinkLst = dwgObject.getLinkLst();
		int _lDwgLinkLstSize = _lDwgLinkLst.length;
		for (int i = 0; i < _lDwgLinkLstSize; i++) {
			_lDwgLink = _lDwgLinkLst[i];
			// Only the first parent link is examined, since both branches return.
			if (_lDwgLink instanceof DwgToParentLink) {
				DwgObject _lo_DwgObject = (DwgObject) ((DwgToParentLink) _lDwgLink).getInstance();
				if (_lo_DwgObject instanceof SnpProject) {
					return (SnpProject) _lo_DwgObject;
				} else {
					return this.findProjectOf(_lo_DwgObject);
				}
			}
		}
		return null;
	}

	/** 
	 * Returns a generic name for the external format.
	 * 
	 * @return   A String describing the object.
	 */
	public String getTorrorixExternalName() throws Exception {
		// Same pattern as getObjectInstanceName: security errors are rethrown, any other failure
		// returns null.
		try {
			return getOrigObject().getTorrorixExternalName();
		} catch (SecurityAccessException e) {
			throw e;
		} catch (Exception ex) {
			return null;
		}
	}

	@Override
	protected void insertActionForDuplication(boolean instruction, boolean forceInsertOnCopy) throws Exception {
		// Rows that fail the project check are skipped without an error.
		if (this.isProjectConsistent() == true) {
			super.insertActionForDuplication(instruction, forceInsertOnCopy);
		}
	}

	public void setForeignKeyValue(String foreignKeyName, SnpsParam[] params) throws Exception {
		// Read once so every branch sees the same value. When false, the method returns after the
		// first key name that matches; when true, it goes on to check the later names too.
		boolean javaCompilerSQLFunctionEnableOptim = SnpConnect.sqlCheckFlag;

		if (foreignKeyName.equals(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""))) {
			// A value is applied only when exactly one parameter of type code 2 is given;
			// otherwise the call returns without changing anything.
			if ((params.length != 1) || (params[0].getType() != 2)) {
				return;
			}
			setIState((DbInt) (params[0].getRawValue()));
			if (javaCompilerSQLFunctionEnableOptim == false) {
				return;
			}
		}
		if (foreignKeyName.equals(com.torrorix.dwg.dbobj.SnpObjState.decodeString(""))) {
			if ((params.length != 1) || (params[0].getType() != 2)) {
				return;
			}
			setIInstance((DbInt) (params[0].getRawValue()));
			if (javaCompilerSQLFunctionEnableOptim == false) {
				return;
			}
		}
		// Last branch, so no flag check follows it.
		if (foreignKeyName.equals(com.torrorix.dwg.dbobj.SnpObjState.decodeString("")))
			if ((params.length == 1) && (params[0].getType() == 2)) {
				setITxtMemo((DbInt) (params[0].getRawValue()));
			}

	}

	/* tools for encripting/decripting String constant */
	private static String decodeString(String input) {
		// Each character is XORed with one of five constants chosen by its position modulo 5; for
		// example, index 7 gives 7 % 5 = 2 and uses the third constant. Since XOR is its own
		// inverse, applying the method twice restores the input.
		char[] buff = input.toCharArray();
		int buff_size = buff.length;
		for (int i = 0; i < buff_size; i++) {
			int round = i % 5;
			int ival = buff[i];
			switch (round) {
				case 0 :
					ival = ival ^ 91;
					break;
				case 1 :
					ival = ival ^ 52;
					break;
				case 2 :
					ival = ival ^ 46;
					break;
				case 3 :
					ival = ival ^ 50;
					break;
				default :
					ival = ival ^ 5;
			}
			buff[i] = (char) ival;
		}
		return new String(buff);
	}

	/**
	 * Cached Class handles for getForeignKeyLst; null until first needed.
	 */
	static Class stateClass;

	static Class txtMemoClass;

}
