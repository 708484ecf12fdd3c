/*
 * Defines the child link from a SnpTrt to its SnpTxt rows, with delete and export cascading both
 * on. As in the other child links, the constructor resolves the parent and child classes by
 * decoded name once per class, caches them statically and registers their names. Both
 * getInstanceLstAction variants bind the treatment's ITxtTrtTxt as NUMERIC, with an extra decoded
 * string argument, and query SnpTxt.getObjectLst using the source's connections, its token and the
 * decoded where clause. The second variant also orders the rows.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtTextTrt extends DwgToChildLink {
	public SnpLinkTrtTextTrt(DwgObject anObject) {
		super(anObject);
		// Turns on cascading for both delete and export.
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		if(parentClassRef == null) {
			try {
				parentClassRef = Class.forName(decryptString(""));
			} catch (ClassNotFoundException e) {
				// Converts the checked lookup failure into an unchecked error, so construction
				// fails without a declared exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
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
	 * Liste de l'instance
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {
		// LinkSource must be a SnpTrt or the cast throws. When ITxtTrtTxt is null the query is
		// skipped and InstanceLst keeps its prior value.
		if(((SnpTrt) LinkSource).getITxtTrtTxt().isIsNull())return;
		InstanceLst =
			SnpTxt.getObjectLst(
				new SnpsParam[] { 
					new SnpsParam(((SnpTrt) LinkSource).getITxtTrtTxt(), Types.NUMERIC, decryptString("")) },
						LinkSource.getRepositoryConnection(), 
						LinkSource.getSecurityConnection(), 
						LinkSource.getSecurityToken(), 
						decryptString(WHERE_CLAUSE_GET_ALL_TRT_TXT));
	}
	/**
	 * Liste de l'instance
	 */
	protected void getInstanceLstAction(String aOrderByColumns, SnpsOrderByDescriptor aOrderByDesc) throws Exception, com.torrorix.core.SecurityAccessException {
		if(((SnpTrt) LinkSource).getITxtTrtTxt().isIsNull())return;
		// Same parameters as above; getWhereClause adds ordering to the decoded clause.
		InstanceLst =
			SnpTxt.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpTrt) LinkSource).getITxtTrtTxt(), Types.NUMERIC, decryptString("")) }, 
						LinkSource.getRepositoryConnection(), 
						LinkSource.getSecurityConnection(), 
						LinkSource.getSecurityToken(), 
						getWhereClause(decryptString(WHERE_CLAUSE_GET_ALL_TRT_TXT), aOrderByColumns, aOrderByDesc));
	}
	private static final String WHERE_CLAUSE_GET_ALL_TRT_TXT = "";
	/**
	 * Décryptage des textes par XOR avec une clé de 5 caractères
	 */
	private static String decryptString(String s) {
		// For example, index 4 gives 4 % 5 = 4 and takes the default 0x2c, and index 6 gives 1 and
		// takes 0x7D. The same call both encodes and decodes.
		char[] c = s.toCharArray();
		int l = c.length;
		for (int i = 0; i < l; i++) {
			switch (i % 5) {
			case 0 : c[i]=(char) (c[i]^0x38); break; // 8
			case 1 : c[i]=(char) (c[i]^0x7D); break; // }
			case 2 : c[i]=(char) (c[i]^0x4C); break; // L
			case 3 : c[i]=(char) (c[i]^0x06); break;
			default: c[i]=(char) (c[i]^0x2c);
			}
		}
		return new String(c);
	}
	/**
	 * Static fields belong to the class that declares them, so this cache is separate from the
	 * identically named fields in SnpLinkTrtScen and SnpLinkTrtUeUsed.
	 */
	static Class parentClassRef; // chargée par le constructeur
	static Class childClassRef; // chargée par le constructeur
}
