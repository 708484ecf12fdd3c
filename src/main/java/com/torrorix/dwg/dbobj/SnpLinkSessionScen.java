/*
 * Finds the scenario a SnpSession was run from by querying SnpScen with a name and the session's
 * scenario version as parameters. The unfiltered method first tries the session's scenario name
 * and may then try its session name. The filtered method uses the session name only, and merges
 * the caller's filter and ordering into its clause through getWhereClause. Both leave InstanceLst
 * unchanged when the values they need are null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessionScen extends DwgToParentLink {
	// ~ Static fields
	// ....................................................................
	private static final String WHERE_CLAUSE_GET_SCEN = ((""));

	// ~ Constructor
	// ..................................................................

	public SnpLinkSessionScen(DwgObject linkSourceIn) {
		super(linkSourceIn);
	}

	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {

        // Both scenario name and version must be non-null. A session with a null scenario name but
        // a set session name and version skips this block and is looked up below by session name.
        if ((((SnpSession)LinkSource).getScenName() != null) && (((SnpSession)LinkSource).getScenVersion() != null) ) {

            InstanceLst =  SnpScen.getObjectLst(
                new SnpsParam[] {
				    new SnpsParam(((SnpSession)LinkSource).getScenName(), 12,decodeString((""))),
				    new SnpsParam(((SnpSession)LinkSource).getScenVersion(), 12,decodeString(("")))
				},
				LinkSource.getRepositoryConnection() ,
				LinkSource.getSecurityConnection() ,
				LinkSource.getSecurityToken(),
			decodeString((""))
            );
// Returns right after the scenario-name lookup unless SnpConnect.sqlCheckFlag is set. When it is
// set, control falls through, and the session-name lookup below replaces InstanceLst if its own
// conditions hold.
if(!SnpConnect.sqlCheckFlag){
            return;
}

        }

        if ( ((SnpSession)LinkSource).getSessName() != null &&
             ((SnpSession)LinkSource).getScenVersion() != null
           )
        {
            InstanceLst =
                SnpScen.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpSession)LinkSource).getSessName(), 12,decodeString((""))),
                        new SnpsParam(((SnpSession)LinkSource).getScenVersion(), 12,decodeString(("")))
                    },
                    LinkSource.getRepositoryConnection() ,
                    LinkSource.getSecurityConnection() ,
                    LinkSource.getSecurityToken(),
			decodeString((""))
                );

        }

	}

	protected void getInstanceLstAction(String filterClause, SnpsOrderByDescriptor orderByIn) throws Exception,
			com.torrorix.core.SecurityAccessException {

        // The if has no braces, so the whole assignment below is its body; unlike the unfiltered
        // method, no scenario-name lookup is tried here.
        if ((((SnpSession)LinkSource).getSessName() != null) && (((SnpSession)LinkSource).getScenVersion() != null))
         InstanceLst =  SnpScen.getObjectLst(
                 new SnpsParam[] {
                     new SnpsParam(((SnpSession)LinkSource).getSessName(), 12,decodeString((""))),
                     new SnpsParam(((SnpSession)LinkSource).getScenVersion(), 12,decodeString(("")))
                },
                LinkSource.getRepositoryConnection() ,
                LinkSource.getSecurityConnection() ,
                LinkSource.getSecurityToken(),
                getWhereClause(decodeString((WHERE_CLAUSE_GET_SCEN)), filterClause, orderByIn)
        );
    }

/**
 * Same position-keyed XOR as the other links, with its own five-byte key; the length is preserved.
 */
private static String decodeString(final String string) {
    int key_length = 5;
    byte keys[] = {15, 21, 3, 30, 116};
    final char[] charArray = string.toCharArray();
    final int length = charArray.length;
    for (int i = 0; i < length; i++){
        charArray[i] ^= (char)keys[i%key_length];
    }
    return new String(charArray);
}

}
