/*
 * Ties a SnpLangTechno source to the GeneratedSnpLang rows matching its getILang id, as a parent
 * link. The constructor only calls super, so this link sets neither cascade flags nor parent and
 * child class names. Both getInstanceLstAction variants query only when the id is not null,
 * passing the source's repository and security connections and its security token. The second
 * variant merges the caller's where text and ordering into the decoded base clause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLang;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLangTechnoLang extends DwgToParentLink {
	
	public SnpLinkLangTechnoLang(DwgObject p_object) {
		super(p_object);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// With a null getILang id, no query runs and InstanceLst keeps its earlier contents.
		if (!((SnpLangTechno) LinkSource).getILang().isIsNull()) {
			InstanceLst = GeneratedSnpLang.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpLangTechno) LinkSource).getILang(), 2)}
				, LinkSource.getRepositoryConnection()
				, LinkSource.getSecurityConnection()
				, LinkSource.getSecurityToken()
				, decodeString(""));
		}
	}

	protected void getInstanceLstAction(String bufferClauseWhere, SnpsOrderByDescriptor p_orderDesc) throws Exception, SecurityAccessException {
		if (!((SnpLangTechno) LinkSource).getILang().isIsNull()) {
			// The clause is assembled inline by getWhereClause from the decoded base,
			// bufferClauseWhere and p_orderDesc.
			InstanceLst = GeneratedSnpLang.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpLangTechno) LinkSource).getILang(), 2)}
				, LinkSource.getRepositoryConnection()
				, LinkSource.getSecurityConnection()
				, LinkSource.getSecurityToken()
				, getWhereClause(decodeString(""), bufferClauseWhere, p_orderDesc));
		}
	}
	
	private static final String WHERE_CLAUSE_GET_SNP_LANG  = "";


	    // XOR-decodes an obfuscated string literal with a repeating 5-value key
	    private static String decodeString(String p_sText)
	    {
	        char[] arr = p_sText.toCharArray();
	        int kk = 0;
	        for (int i = 0, ien = arr.length; i < ien; i++)
	        {
	            // Position i uses key slot i % 5, so index 11 uses slot 1; the result has the
	            // input's length.
	            kk = i % 5;
	            arr[i] = (char)  (arr[i] ^ (
	                kk == 0 ? 0x34
	            : kk == 1 ? 0x16
	            : kk == 2 ? 0x23
	            : kk == 3 ? 0x9 :
	            0x68));
	        }
	        return new String(arr);
	    }

}
