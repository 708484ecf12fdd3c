/*
 * Ties a SnpLang source to the GeneratedSnpSubLang rows matching its getILang id, as a child link
 * with delete and export cascading on. As in the sibling links, the parent and child classes are
 * resolved on first construction, cached in static fields, and their names are set on every
 * instance. The base where clause is the WHERE_CLAUSE_GET_ALL_SNP_SUB_LANG constant, which goes
 * through decodeString on every query call rather than once. Queries run only for a non-null id
 * and use the source's connections and security token.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubLang;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLangSubLang extends DwgToChildLink {
	
	public SnpLinkLangSubLang(DwgObject p_object) {
		super(p_object);
        // super must run before these inherited setters; cascading is configured before the class
        // names.
        this.setOnDeleteCascade(true);
        this.setOnExportCascade(true);
        // The static cache means Class.forName runs only while loadedParentClass is still null,
        // normally just on the first construction.
        if (loadedParentClass == null)
        {
        	try {
				loadedParentClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException err) {
				// The constructor declares no checked exceptions, so a failed lookup is rethrown
				// as NoClassDefFoundError with the same message.
				throw new NoClassDefFoundError(err.getMessage());
			}
        }
    	setParentClass(loadedParentClass.getName());
        if (loadedChildClass == null)
        {
        	try {
				loadedChildClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException err) {
				throw new NoClassDefFoundError(err.getMessage());
			}
        }
        setChildClass(loadedChildClass.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// A null getILang id skips the query and keeps the existing InstanceLst.
		if (!((SnpLang) LinkSource).getILang().isIsNull()) {
			InstanceLst = GeneratedSnpSubLang.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpLang) LinkSource).getILang(), 2)}
				, LinkSource.getRepositoryConnection()
				, LinkSource.getSecurityConnection()
				, LinkSource.getSecurityToken()
				, decodeString(WHERE_CLAUSE_GET_ALL_SNP_SUB_LANG));
		}
	}

	protected void getInstanceLstAction(String bufferClauseWhere, SnpsOrderByDescriptor p_orderDesc) throws Exception, SecurityAccessException {
		if (!((SnpLang) LinkSource).getILang().isIsNull()) {
			// The constant is decoded here again and then merged with the caller's where text and
			// ordering by getWhereClause.
			InstanceLst = GeneratedSnpSubLang.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpLang) LinkSource).getILang(), 2)}
				, LinkSource.getRepositoryConnection()
				, LinkSource.getSecurityConnection()
				, LinkSource.getSecurityToken()
				, getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_SUB_LANG), bufferClauseWhere, p_orderDesc));
		}
	}
	
	/**
	 * Held as stored text; both query methods pass it through decodeString before use.
	 */
	private static final String WHERE_CLAUSE_GET_ALL_SNP_SUB_LANG  = "";
	
	static Class loadedParentClass=null;
	static Class loadedChildClass=null;

	    // XOR-decodes an obfuscated string literal with a repeating 5-value key
	    private static String decodeString(String p_sText)
	    {
	        char[] arr = p_sText.toCharArray();
	        int kk = 0;
	        for (int i = 0, ien = arr.length; i < ien; i++)
	        {
	            // Key slot i % 5 cycles every five characters, so index 8 uses slot 3; output
	            // length matches input length.
	            kk = i % 5;
	            arr[i] = (char)  (arr[i] ^ (
	                kk == 0 ? 0x41
	            : kk == 1 ? 0x6a
	            : kk == 2 ? 0x27
	            : kk == 3 ? 0x3f :
	            0x79));
	        }
	        return new String(arr);
	    }

}
