/*
 * Defines the child link from a SnpTrt to its SnpScen rows, with delete and export cascading both
 * switched on. The constructor resolves the parent and child classes by name through
 * decryptString, caches them in static fields and hands their names to the base link. Both
 * getInstanceLstAction variants fill InstanceLst by passing the source's ITrt, bound as NUMERIC,
 * to SnpScen.getObjectLst, together with the source's repository and security connections, its
 * security token and the decoded where clause. The second variant also orders the result.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtScen extends DwgToChildLink {
	public SnpLinkTrtScen(SnpTrt anObject) {
		super(anObject);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// Les classes parent et enfant ne sont chargées qu'une seule fois
		if(parentClassRef == null) {
			try {
				parentClassRef = Class.forName(decryptString(""));
			} catch (ClassNotFoundException e) {
				// ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked error,
				// so the constructor needs no throws clause.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The parent name is set on every construction, even when the class came from the static
		// cache filled by an earlier instance.
		setParentClass(parentClassRef.getName());
		if(childClassRef == null) {
			try {
				childClassRef = Class.forName(decryptString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setChildClass(childClassRef.getName());
	}

	/**
	 * Liste de linstance
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {
		// When ITrt is null no query runs and InstanceLst is left as it was.
		if (((SnpTrt) LinkSource).getITrt().isIsNull()) return;
		InstanceLst = SnpScen.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpTrt) LinkSource).getITrt(), Types.NUMERIC) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decryptString(WHERE_CLAUSE));
	}

	/**
	 * Liste de linstance
	 */
	protected void getInstanceLstAction(String aOrderByColumns, SnpsOrderByDescriptor aOrderByDesc) throws com.torrorix.core.SecurityAccessException, Exception {
		if (((SnpTrt) LinkSource).getITrt().isIsNull()) return;
		// Same lookup as above, except that getWhereClause combines the decoded clause with
		// aOrderByColumns and aOrderByDesc.
		InstanceLst = SnpScen.getObjectLst(new SnpsParam[] { 
				new SnpsParam(((SnpTrt) LinkSource).getITrt(), Types.NUMERIC) }, 
						LinkSource.getRepositoryConnection(), 
						LinkSource.getSecurityConnection(), 
						LinkSource.getSecurityToken(), 
						getWhereClause(decryptString(WHERE_CLAUSE), aOrderByColumns, aOrderByDesc));
	}

	/**
	 * Retourne toujours true
	 *
	 * @return true
	 */
	public boolean isOnExportCascade(boolean acceptsPreTrackedLinkedObjects) {
		// The argument is ignored, so the result is true for both values.
		return true;
	}

	/**
	 * Static, so all instances of this class share one value, and the first constructor call fills
	 * it.
	 */
	static Class parentClassRef; // chargée par le constructeur
	static Class childClassRef; // chargée par le constructeur

	private static final String WHERE_CLAUSE = "";

	/**
	 * XORs each char with one of five constants chosen by its index mod 5. For example, index 7
	 * gives 7 % 5 = 2 and uses 0x34, and index 9 falls to the default 0x3B. XOR undoes itself, so
	 * the same routine both encodes and decodes.
	 */
	private static String decryptString(String s) {
		char[] c = s.toCharArray();
		int l = c.length;
		for (int i = 0; i < l; i++) {
			switch (i % 5) {
			case 0 : c[i]=(char) (c[i]^0x73); break; // s
			case 1 : c[i]=(char) (c[i]^0x60); break; // `
			case 2 : c[i]=(char) (c[i]^0x34); break; // 4
			case 3 : c[i]=(char) (c[i]^0x51); break; // Q
			default: c[i]=(char) (c[i]^0x3B);
			}
		}
		return new String(c);
	}
}
