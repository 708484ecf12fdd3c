/*
 * Reference link from a SnpSession to its step log records, with no cascade settings of its own.
 * Both loading methods query GeneratedSnpStepLog keyed by the session number and
 * WHERE_CLAUSE_GET_STEP_LOG. The filtered one merges the caller's filter and ordering through
 * getWhereClause. A null session number leaves InstanceLst untouched.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStepLog;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessionStepLog extends DwgReferenceLink {
	// ~ Static fields
	// ....................................................................
	private static final String WHERE_CLAUSE_GET_STEP_LOG = ((""));

	// ~ Constructor
	// ...........................................................................

	public SnpLinkSessionStepLog(DwgObject aLinkSource) {
		super(aLinkSource);
	}

	// ~ Protected methods
	// :.............................................................................

	protected void getInstanceLstAction() throws Exception, com.torrorix.core.SecurityAccessException {
		// The if has no braces; the whole assignment statement below is its body.
		if (! ((SnpSession)LinkSource).getSessNo().isIsNull())
        InstanceLst =
        GeneratedSnpStepLog.getObjectLst(
            new SnpsParam[] { new SnpsParam(((SnpSession)LinkSource).getSessNo(),  
                                            2) } , 
            LinkSource.getRepositoryConnection()                   , 
            LinkSource.getSecurityConnection()                     , 
            LinkSource.getSecurityToken()                          , 
            decodeString((WHERE_CLAUSE_GET_STEP_LOG))
        );

	}

    /**
     * @see DwgReferenceLink#getInstanceLstAction(java.lang.String,
     *      com.torrorix.sql.SnpsOrderByDescriptor)
     */
	protected void getInstanceLstAction(String filterParam, SnpsOrderByDescriptor orderByParam) throws Exception,
			com.torrorix.core.SecurityAccessException {
		// Uses the same key and clause as the unfiltered method; only getWhereClause's merge of
		// filterParam and orderByParam differs.
		if (! ((SnpSession)LinkSource).getSessNo().isIsNull())
        InstanceLst =
        GeneratedSnpStepLog.getObjectLst(
            new SnpsParam[] { new SnpsParam(((SnpSession)LinkSource).getSessNo(), 2) } , 
            LinkSource.getRepositoryConnection()                   , 
            LinkSource.getSecurityConnection()                     , 
            LinkSource.getSecurityToken()                          , 
            getWhereClause(decodeString((WHERE_CLAUSE_GET_STEP_LOG)), filterParam, orderByParam)
        );
	}

/**
 * XORs each character against a five-byte key chosen by index modulo five; the length is
 * preserved.
 */
private static String decodeString(final String string) {
    int key_length = 5;
    byte keys[] = {20, 92, 105, 123, 114};
    final char[] charArray = string.toCharArray();
    final int length = charArray.length;
    for (int i = 0; i < length; i++){
        charArray[i] ^= (char)keys[i%key_length];
    }
    return new String(charArray);
}
}
