/*
 * Links a version object to its comment text, looking up GeneratedSnpMtxt objects by the version's
 * ITxtComment reference. Delete and export cascading are switched on in the constructor. The
 * parent and child class names come from classes that are loaded once and kept in static caches.
 * Both getInstanceLstAction overloads share the class-level clause WHERE_CLAUSE_GET_ALL_TXT. The
 * second overload merges a caller filter and ordering into that clause before querying, and a null
 * reference means no query at all.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**	VERSION -> TXT */
public class SnpLinkVersionTxt extends DwgToChildLink {
	/**
	 * Static cache filled on first construction; later instances reuse it without calling
	 * Class.forName.
	 */
	static Class parentClassCache;

	static Class childClassCache;

	public SnpLinkVersionTxt(DwgObject pLinkSource) {
		super(pLinkSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		setParentClass(//
				(
						parentClassCache != null ?  
		parentClassCache :  
	(parentClassCache= 
		  constructClass(  decodeString("")  )
					)
				).
		getName()
				);
		setChildClass(//
				(
						childClassCache != null ?  
		     childClassCache :  
		  (childClassCache= 
		   constructClass(  decodeString("")  )
					)
				).
				getName()
				);
	}

	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		// Requires LinkSource to be an SnpVersion; a null comment reference leaves InstanceLst
		// unchanged.
		if (!((SnpVersion) LinkSource).getITxtComment().isIsNull()) {
			InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[] { (new SnpsParam(
					((SnpVersion) LinkSource).getITxtComment(), 2)) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
							WHERE_CLAUSE_GET_ALL_TXT);
		}
	}

	/**
	 * getWhereClause combines the shared clause with whereCl and pOrderBy, and the result goes to
	 * the same lookup as the no-argument overload.
	 */
	protected void getInstanceLstAction(String whereCl,
			SnpsOrderByDescriptor pOrderBy) throws Exception,
			SecurityAccessException {
		if (!((SnpVersion) LinkSource).getITxtComment().isIsNull()) {
			InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[] { (new SnpsParam(
					((SnpVersion) LinkSource).getITxtComment(), 2)) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
							this.getWhereClause(WHERE_CLAUSE_GET_ALL_TXT,
									whereCl, pOrderBy));
		}
	}

	/**
	 * Initialized once during class initialization, before any constructor or lookup runs, and
	 * read by both overloads.
	 */
	private static String WHERE_CLAUSE_GET_ALL_TXT = decodeString("");

	/** Loads the named class, reporting a missing class as an error. */
	private static Class constructClass(String pClassName) {
		// ClassNotFoundException is rethrown as NoClassDefFoundError so callers need not declare
		// it.
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** Reverses the repeating five-character XOR applied to embedded strings. */
	private static String decodeString(String pString) {
		// Each character is XORed with the key character at index i % 5, so the transformation is
		// its own inverse.
		char[] lTab = pString.toCharArray();
		final int len= lTab.length;
		for (int i = 0; i < len; i++) {
			lTab[i] = (char) (lTab[i] ^ (((i)%(0x5))==0?'\t':((i)%(0x5))==1?'a':((i)%(0x5))==2?'>':((i)%(0x5))==3?'*':'h'));
		}
		return new String(lTab);
	}

}
