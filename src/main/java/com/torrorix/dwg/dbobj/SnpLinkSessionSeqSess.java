/*
 * Declares the child link from a SnpSession to its sequence-session records, with deletes and
 * exports of the session cascading to them. The constructor resolves the parent and child classes
 * by name once, caches them in static fields and registers their names with the base link. Both
 * loading methods query GeneratedSnpSeqSess keyed by the session number. The filtered one also
 * merges the caller's filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSeqSess;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessionSeqSess extends DwgToChildLink {
	
	// ~ Methods ................................................................
	// ....................................................................

	/**
	 * Constructeur du lien
	 * 
	 * @param source
	 *                  l'objet en source de ce lien.
	 */
	public SnpLinkSessionSeqSess(DwgObject source) {
		super(source);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// The first construction fills the static cache; later instances reuse it and skip
		// Class.forName. A missing class is rethrown as NoClassDefFoundError, which is an Error,
		// so callers face no checked exception.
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

	// ~ Static fields/initializers
	// ******************************************** //

	private static final String WHERE_CLAUSE_GET_ALL_SNP_SEQ_SESS = ((""));

	// ~ Protected methods :
	// ..................................................................

    /**
     * @see DwgToChildLink#getInstanceLstAction()
     */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {
		// With a null session number there is no key to match, so the query is skipped and
		// InstanceLst is left as it was.
		if (!((SnpSession) LinkSource).getSessNo().isIsNull()) {
			InstanceLst = GeneratedSnpSeqSess.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpSession) LinkSource).getSessNo(),
							2) }, LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(("")));
		}
	}

    /**
     * @see DwgToChildLink#getInstanceLstAction(String, SnpsOrderByDescriptor)
     */
	protected void getInstanceLstAction(String filterParam, SnpsOrderByDescriptor orderByParam) throws Exception,
			com.torrorix.core.SecurityAccessException {
		if (!((SnpSession) LinkSource).getSessNo().isIsNull()) {
			InstanceLst = GeneratedSnpSeqSess.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpSession) LinkSource)
					.getSessNo(), 2) }, LinkSource.getRepositoryConnection(), LinkSource
					.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString((WHERE_CLAUSE_GET_ALL_SNP_SEQ_SESS)),
					filterParam, orderByParam));
		}
	}

	/**
	 * Package-visible caches of the resolved parent and child classes, null until the first
	 * constructor call fills them.
	 */
	static Class parentClassRef;
    static Class childClassRef;

/**
 * XORs each character with a five-byte key cycling by position; the result keeps the input's
 * length.
 */
private static String decodeString(final String string) {
    int key_length = 5;
    byte keys[] = {71, 63, 5, 3, 112};
    final char[] charArray = string.toCharArray();
    final int length = charArray.length;
    for (int i = 0; i < length; i++){
        charArray[i] ^= (char)keys[i%key_length];
    }
    return new String(charArray);
}

}
