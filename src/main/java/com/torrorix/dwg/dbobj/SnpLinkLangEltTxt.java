/*
 * Ties a SnpLangElt source to the GeneratedSnpMtxt rows matching its getITxtLeHelp id, as a child
 * link with delete and export cascading on. Parent and child classes are resolved once from
 * decodeString output and cached statically, and each instance records their names. The base where
 * clause is decoded a single time, when the class initializes, into WHERE_CLAUSE_GET_ALL_TXT, and
 * both query methods read that field. The query runs only for a non-null id, using the source's
 * connections and security token.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLangEltTxt extends DwgToChildLink {
	
	public SnpLinkLangEltTxt(DwgObject p_object) {
		super(p_object);
        // Cascading is set straight after super, before the class names, through setters inherited
        // from DwgToChildLink.
        this.setOnDeleteCascade(true);
        this.setOnExportCascade(true);
        // The null check caches the resolved Class in a static field, so Class.forName runs only
        // on the first construction.
        if (loadedParentClass == null)
        {
        	try {
				loadedParentClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException err) {
				// Rewrapping as an Error lets the constructor skip a throws clause; a missing
				// class stops construction with the original message.
				throw new NoClassDefFoundError(err.getMessage());
			}
        }
        this.setParentClass(loadedParentClass.getName());
        if (loadedChildClass == null)
        {
        	try {
				loadedChildClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException err) {
				throw new NoClassDefFoundError(err.getMessage());
			}
        }
        this.setChildClass(loadedChildClass.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// A null getITxtLeHelp id skips the query, leaving InstanceLst as it was.
		if (!((SnpLangElt) LinkSource).getITxtLeHelp().isIsNull()) {
			InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpLangElt) LinkSource).getITxtLeHelp(), 2)}
				, LinkSource.getRepositoryConnection()
				, LinkSource.getSecurityConnection()
				, LinkSource.getSecurityToken()
				, WHERE_CLAUSE_GET_ALL_TXT);
		}
	}

	protected void getInstanceLstAction(String bufferClauseWhere, SnpsOrderByDescriptor p_orderDesc) throws Exception, SecurityAccessException {
		if (!((SnpLangElt) LinkSource).getITxtLeHelp().isIsNull()) {
			// The precomputed clause is merged with the caller's where text and ordering through
			// the inherited getWhereClause.
			InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpLangElt) LinkSource).getITxtLeHelp(), 2)}
				, LinkSource.getRepositoryConnection()
				, LinkSource.getSecurityConnection()
				, LinkSource.getSecurityToken()
				, getWhereClause(WHERE_CLAUSE_GET_ALL_TXT, bufferClauseWhere, p_orderDesc));
		}
	}
	
	/**
	 * Evaluated once during static initialization, so decodeString does not run again on each
	 * query; the field is not final, so a reassignment would change both queries.
	 */
	private static        String WHERE_CLAUSE_GET_ALL_TXT      = decodeString("");
	static Class loadedParentClass=null;
	static Class loadedChildClass=null;

	    // XOR-decodes an obfuscated string literal with a repeating 5-value key
	    private static String decodeString(String p_sText)
	    {
	        char[] arr = p_sText.toCharArray();
	        int kk = 0;
	        for (int i = 0, ien = arr.length; i < ien; i++)
	        {
	            // Index i selects key slot i % 5, so index 9 uses slot 4; each char keeps its
	            // position and the length stays the same.
	            kk = i % 5;
	            arr[i] = (char)  (arr[i] ^ (
	                kk == 0 ? 0x52
	            : kk == 1 ? 0x3b
	            : kk == 2 ? 0x2d
	            : kk == 3 ? 0x6b :
	            0x2a));
	        }
	        return new String(arr);
	    }

}
