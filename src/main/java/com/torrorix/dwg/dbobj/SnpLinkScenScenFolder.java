/*
 * Links a scenario to the scenario folder that holds it, as a parent relation. Both lookup paths
 * end in the two-argument method, which runs only when the scenario's folder reference is non-null
 * and does not report isIsNull(). It then fetches the SnpScenFolder rows through the scenario's
 * connections and security token.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/***
 * base the relation between a scenario and the matching scenario folder.
 */
public class SnpLinkScenScenFolder extends DwgToParentLink {
	
    private static final String  WHERE_CLAUSE_GET_ALL = "";

	/**
	 * Unlike the child links, this constructor sets no cascade flags and registers no class names.
	 */
	public SnpLinkScenScenFolder(DwgObject pLinkSource) {
		super(pLinkSource);
	}
	/***
	 * Returns the scenario that is the source of this link
	 */
	private SnpScen getScen() {
		// Casts LinkSource on every call. A source that is not an SnpScen fails here with a
		// ClassCastException.
		return (SnpScen) LinkSource;
	}

    /**
     * Fetches the scenario folder linked to the source object.
     */
    protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, java.lang.Exception {
        // Delegates with null filter and ordering, so both entry points share a single guard and a
        // single query.
        getInstanceLstAction(null, null);
    }

    protected void getInstanceLstAction(
        String pWhereClause,
        SnpsOrderByDescriptor pOrderBy)
        throws SecurityAccessException, Exception {
    	// The null check must come before isIsNull(), because calling isIsNull() on a missing
    	// reference would throw a NullPointerException.
    	if (getScen().getIScenFolder() != null && !getScen().getIScenFolder().isIsNull()) {
            // The folder reference is passed through the two-argument SnpsParam constructor,
            // without the extra string the report links supply.
            InstanceLst =
                SnpScenFolder.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            getScen().getIScenFolder(),
                            2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(
                        decodeString(WHERE_CLAUSE_GET_ALL),
                        pWhereClause,
                        pOrderBy));
       }
    }

/**
 * XORs each character with one of five keys chosen by index % 5; index 5 wraps around to the
 * case-0 key. Running the method twice gives back the original text.
 */
private static String decodeString(String in){
    char[] buffer=in.toCharArray();
    for (int i=0,n=buffer.length;i<n;i++){
        char c=buffer[i];
        switch (i%5) {
            case 0: c^=(char)80; break;
            case 1: c^=(char)98; break;
            case 2: c^=(char)43; break;
            case 3: c^=(char)68; break;
            case 4: c^=(char)48; break;
        }
        buffer[i]=c;
    }
    return new String(buffer);
}
}
