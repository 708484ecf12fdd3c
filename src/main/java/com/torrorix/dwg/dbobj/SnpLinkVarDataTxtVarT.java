/*
 * Links a SnpVarData source to its GeneratedSnpExpTxt rows as a child link. The constructor marks
 * the link to cascade on delete and export, and it registers parent and child class names. Both
 * getInstanceLstAction overloads fill the inherited InstanceLst by querying with the source's
 * ITxtVarT. The two Class objects are cached in static fields, so every instance shares them.
 */
package com.torrorix.dwg.dbobj;

public class SnpLinkVarDataTxtVarT extends com.torrorix.dwg.DwgToChildLink {

    private static final String WHERE_CLAUSE_GET_VAR_T_TXT = "";
    /**
     * The first constructor call fills this field, and every later instance reuses it; childClass
     * follows the same rule.
     */
    static Class parentClass = null;
    static Class childClass = null;

    public SnpLinkVarDataTxtVarT(com.torrorix.dwg.DwgObject source) {
	super(source);
	setOnDeleteCascade(true);
	setOnExportCascade(true);

	if (parentClass == null) {
	    try {
		parentClass = Class.forName(decryptString(""));
	    } catch (ClassNotFoundException e) {
		// Rethrowing as an Error lets the constructor avoid declaring the checked
		// ClassNotFoundException, so construction fails outright instead.
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}
	setParentClass(parentClass.getName());
	if (childClass == null) {
	    try {
		childClass = Class.forName(decryptString(""));
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}
	setChildClass(childClass.getName());
    }

    protected void getInstanceLstAction()
	    throws com.torrorix.core.SecurityAccessException, Exception {
	// LinkSource must be a SnpVarData or the cast throws ClassCastException. When ITxtVarT is
	// null, no query runs and InstanceLst keeps whatever it held before.
	if (((SnpVarData) LinkSource).getITxtVarT().isIsNull() == false) {
	    InstanceLst = com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt
		    .getObjectLst(
			    new com.torrorix.sql.SnpsParam[] { new com.torrorix.sql.SnpsParam(
				    ((SnpVarData) LinkSource).getITxtVarT(), 2,
				    decryptString("")) },
			    LinkSource.getRepositoryConnection(),
			    LinkSource.getSecurityConnection(),
			    LinkSource.getSecurityToken(), decryptString(""));
	}
    }

    protected void getInstanceLstAction(String i_additionalWhereClause,
	    com.torrorix.sql.SnpsOrderByDescriptor i_additionalOrderByClause)
	    throws Exception, com.torrorix.core.SecurityAccessException {
	if (((SnpVarData) LinkSource).getITxtVarT().isIsNull() == false) {
	    // This differs from the no-argument overload only in passing the caller's extra filter and
	    // ordering through getWhereClause.
	    InstanceLst = com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt
		    .getObjectLst(
			    new com.torrorix.sql.SnpsParam[] { new com.torrorix.sql.SnpsParam(
				    ((SnpVarData) LinkSource).getITxtVarT(), 2,
				    decryptString("")) },
			    LinkSource.getRepositoryConnection(),
			    LinkSource.getSecurityConnection(),
			    LinkSource.getSecurityToken(),
			    getWhereClause(decryptString(""),
				    i_additionalWhereClause,
				    i_additionalOrderByClause));
	}
    }

    // XOR-decodes a string with a five-character repeating key
    private static String decryptString(String str) {
	char arrc[] = str.toCharArray();
	int i = arrc.length;
	for (int j = 0; j < i; j++) {
	    int n = j;
	    int key;
	    // The key repeats every five characters, so index 7 uses 7 % 5 = 2, which is key 44.
	    // Because XOR is its own inverse, running the result through again restores the input.
	    switch (j % 5) {
	    case 0:
		key = 100;
		break;
	    case 1:
		key = 111;
		break;
	    case 2:
		key = 44;
		break;
	    case 3:
		key = 53;
		break;
	    default:
		key = 118;
		break;
	    }
	    arrc[n] = (char) (arrc[n] ^ key);
	}
	return new String(arrc);
    }
}
