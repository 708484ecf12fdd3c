/*
 * Connects a SnpVarSess to its text rows in GeneratedSnpExpTxt, keyed by the variable's ITxtVar
 * bound as a NUMERIC parameter. Construction turns on delete and export cascading and registers
 * parent and child class names. Those names come from Class objects cached in static fields after
 * the first instance resolves them. One lookup overload uses only the link's query string, and the
 * other merges in the caller's filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import java.sql.Types;

public class SnpLinkVarSessTxtVar extends DwgToChildLink {

	private static final String WHERE_CLAUSE_GET_VAR_TXT = "";

	/**
	 * Shared across instances and filled lazily, so the class lookup cost is paid once.
	 */
	static Class parentClassRef;

	static Class childClassRef;


	public SnpLinkVarSessTxtVar(DwgObject obj_L_Link_Source) {
		super(obj_L_Link_Source);
		// Deletes and exports of the session variable cascade to its text rows through these
		// flags.
		this.setOnDeleteCascade(true);
		this.setOnExportCascade(true);
		if (parentClassRef == null) {
			try {
				parentClassRef = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				// Rethrows as NoClassDefFoundError, which is unchecked, so callers of the
				// constructor need not catch it.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setParentClass(parentClassRef.getName());
		if (childClassRef == null) {
			try {
				childClassRef = Class.forName(decode("")); 
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setChildClass(childClassRef.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// With a null ITxtVar there is no key, so nothing is fetched and InstanceLst is not
		// reassigned; the cast requires a SnpVarSess source.
		if (!((com.torrorix.dwg.dbobj.SnpVarSess) this.LinkSource).getITxtVar().isIsNull()) {
			this.InstanceLst = GeneratedSnpExpTxt.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(((com.torrorix.dwg.dbobj.SnpVarSess) this.LinkSource).getITxtVar(), Types.NUMERIC, decode(""))
				},
				this.LinkSource.getRepositoryConnection(),
				this.LinkSource.getSecurityConnection(),
				this.LinkSource.getSecurityToken(),
				decode("")
			);
		}
	}

	protected void getInstanceLstAction(String linkWhereClause, SnpsOrderByDescriptor linkOrderByDescriptor) throws Exception, SecurityAccessException {
		// Same guard and key as the plain overload, with the query string extended by the caller's
		// clause and ordering.
		if (!((com.torrorix.dwg.dbobj.SnpVarSess) this.LinkSource).getITxtVar().isIsNull()) {
			this.InstanceLst = GeneratedSnpExpTxt.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(((com.torrorix.dwg.dbobj.SnpVarSess) this.LinkSource).getITxtVar(), Types.NUMERIC, decode(""))
				},
				this.LinkSource.getRepositoryConnection(),
				this.LinkSource.getSecurityConnection(),
				this.LinkSource.getSecurityToken(),
				getWhereClause(decode(""),
						linkWhereClause,
						linkOrderByDescriptor
				   )
			);
		}
	}

    // Reverses the XOR obfuscation applied to string literals.
    private static String decode(String tmp) {
	  char[] inArr = tmp.toCharArray();
	  int size = inArr.length;
	  for (int i = 0; i < size; i++) {
		int ye = i % 5;
		// Index i selects key i % 5; for example, index 10 wraps back to the first key.
		inArr[i] = (char)(inArr[i] ^ (ye==0?39:(ye==1?14:(ye==2?75:(ye==3?3:50)))));
	  }
	  return new String(inArr);
	}
}
