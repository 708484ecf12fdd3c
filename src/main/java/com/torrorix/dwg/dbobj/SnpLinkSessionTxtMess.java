/*
 * Child link from a SnpSession to its message text records, with deletes and exports of the
 * session cascading to them. The constructor resolves the parent and child classes by name once
 * into static caches and registers their names. Both loading methods key GeneratedSnpExpTxt on the
 * session's ITxtSessMess value, not on its session number. The filtered one merges the caller's
 * filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessionTxtMess extends DwgToChildLink {
	// ~ Constructor
	// ...........................................................................

	public SnpLinkSessionTxtMess(DwgObject aLinkSource) {
		super(aLinkSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// Class.forName runs only while the static cache is null. A missing class becomes
		// NoClassDefFoundError, so the constructor declares no checked exception.
		Class classAux = parentClassRef;
		if (classAux == null) {
		try {
    		classAux = (((parentClassRef = Class.forName(decodeString(("")))))) ;
            } catch (ClassNotFoundException theException) {
                throw new NoClassDefFoundError(theException.getMessage());
            }
		}
		setParentClass(classAux.getName());
		classAux = childClassRef;
		if (classAux == null) {
		try {
    		classAux = (((childClassRef = Class.forName(decodeString(("")))))) ;
            } catch (ClassNotFoundException theException) {
                throw new NoClassDefFoundError(theException.getMessage());
            }
		}
		setChildClass(classAux.getName());
	}

	// ~ Protected methods
	// :.............................................................................
    private static final String WHERE_CLAUSE_GET_SESSION_TXT = ((""));

    /**
     * @see DwgToChildLink#getInstanceLstAction()
     */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {
		// With a null ITxtSessMess, the braceless if skips the whole assignment and InstanceLst
		// stays as it was.
		if (! ((SnpSession)LinkSource).getITxtSessMess().isIsNull())
        InstanceLst =
        GeneratedSnpExpTxt.getObjectLst(
            new SnpsParam[] {
                new SnpsParam(((SnpSession)LinkSource).getITxtSessMess(), 
                              2, decodeString((""))) } , 
            LinkSource.getRepositoryConnection()  , 
            LinkSource.getSecurityConnection()    , 
            LinkSource.getSecurityToken()         , 
            decodeString((WHERE_CLAUSE_GET_SESSION_TXT))
        );
	}

	/**
     * @see DwgToChildLink#getInstanceLstAction(String, SnpsOrderByDescriptor)
     */
    protected void getInstanceLstAction(String filterParam, SnpsOrderByDescriptor orderByParam) throws Exception,
			com.torrorix.core.SecurityAccessException {
		if (! ((SnpSession)LinkSource).getITxtSessMess().isIsNull())
        InstanceLst =
        GeneratedSnpExpTxt.getObjectLst(
            new SnpsParam[] {
                new SnpsParam(((SnpSession)LinkSource).getITxtSessMess(), 
                              2, decodeString((""))) } , 
            LinkSource.getRepositoryConnection()  , 
            LinkSource.getSecurityConnection()    , 
            LinkSource.getSecurityToken()         , 
            getWhereClause(decodeString((WHERE_CLAUSE_GET_SESSION_TXT)), filterParam, orderByParam)
        );
	}

	/**
	 * Null until the first constructor call stores the resolved classes; all instances share them.
	 */
	static Class parentClassRef;
    static Class childClassRef;

/**
 * Position-keyed XOR over a five-byte key; the output keeps the input's length.
 */
private static String decodeString(final String string) {
    int key_length = 5;
    byte keys[] = {113, 85, 90, 89, 118};
    final char[] charArray = string.toCharArray();
    final int length = charArray.length;
    for (int i = 0; i < length; i++){
        charArray[i] ^= (char)keys[i%key_length];
    }
    return new String(charArray);
}
}
