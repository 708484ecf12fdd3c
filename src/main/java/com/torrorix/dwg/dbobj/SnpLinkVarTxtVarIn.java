/*
 * Defines a link from a variable object to the text object named by its ITxtVarIn reference. The
 * constructor turns on cascading for delete and export. It also records the parent and child class
 * names, loading each class only once into static caches shared by every instance. Both
 * getInstanceLstAction overloads read the reference from the source. When it is not null, they
 * fill InstanceLst with the matching SnpTxt objects, using the source's repository connection,
 * security connection and token.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * link to the Txt Variable included
 */
public class SnpLinkVarTxtVarIn extends DwgToChildLink {
	/**
	 * Filled the first time a constructor runs and reused afterwards, so Class.forName runs only
	 * while the cache is still null.
	 */
	static Class parentClassCache;

	static Class childClassCache;

	public SnpLinkVarTxtVarIn(DwgObject pLinkSource) {
		super(pLinkSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// The assignment inside the conditional stores the loaded class and also yields it, so
		// getName works the same on the first call and on later calls.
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
		// LinkSource must be an SnpVar or the cast throws ClassCastException; a null reference
		// skips the query and leaves InstanceLst untouched.
		if (!((SnpVar) LinkSource).getITxtVarIn().isIsNull()) {
			InstanceLst = SnpTxt.getObjectLst(new SnpsParam[] { (new SnpsParam(
					((SnpVar) LinkSource).getITxtVarIn(), 2,
		              decodeString("")
					)) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
		              decodeString("")
					);
		}
	}

	/**
	 * Runs the same lookup as the no-argument overload, but getWhereClause first merges the
	 * caller's filter and ordering into the link's own clause.
	 */
	protected void getInstanceLstAction(String whereCl,
			SnpsOrderByDescriptor pOrderBy) throws Exception,
			SecurityAccessException {
		if (!((SnpVar) LinkSource).getITxtVarIn().isIsNull()) {
			InstanceLst = SnpTxt.getObjectLst(
					new SnpsParam[] { (new SnpsParam(
							((SnpVar) LinkSource).getITxtVarIn(), 2,
		              decodeString("")
							)) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(), this.getWhereClause(
		              decodeString("")
							,
							whereCl, pOrderBy));
		}
	}

	private static final String WHERE_CLAUSE_GET_VAR_TXT_IN = "";

	/** Loads the named class, reporting a missing class as an error. */
	private static Class constructClass(String pClassName) {
		// Turning the checked ClassNotFoundException into an Error lets the constructor load
		// classes without declaring a checked exception.
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** Reverses the repeating five-character XOR applied to embedded strings. */
	private static String decodeString(String pString) {
		// Each character is XORed with a key character chosen by its index modulo 5, for example
		// index 7 gives 7 % 5 = 2 and uses the third one. Applying the method twice returns the
		// input.
		char[] lTab = pString.toCharArray();
		final int len= lTab.length;
		for (int i = 0; i < len; i++) {
			lTab[i] = (char) (lTab[i] ^ (((i)%(0x5))==0?'p':((i)%(0x5))==1?'Y':((i)%(0x5))==2?'W':((i)%(0x5))==3?'h':'C'));
		}
		return new String(lTab);
	}

}
