/*
 * Defines the child link from a SnpTrt to its SnpUeUsed rows; export cascades but delete does not.
 * The constructor resolves and caches the parent and child classes by decoded name. Each
 * getInstanceLstAction variant binds ITrt as NUMERIC and loads the rows through
 * SnpUeUsed.getObjectLstWithSnpUeOrig, with the source's connections, its token and the decoded
 * where clause. It then stamps every loaded element with the same decoded FK type.
 * isOnSolutionCascade reports false.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtUeUsed extends DwgToChildLink {
	public SnpLinkTrtUeUsed(DwgObject anObject) {
		super(anObject);
		// Delete cascading is explicitly off here, unlike the SnpScen and SnpTxt links; only
		// export cascades.
		setOnDeleteCascade(false);
		setOnExportCascade(true);
		if(parentClassRef == null) {
			try {
				parentClassRef = Class.forName(decryptString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setParentClass(parentClassRef.getName());
		if(childClassRef == null) {
			try {
				childClassRef = Class.forName(decryptString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setChildClass(childClassRef.getName());
	}

	/**
	 * Liste de l'occurrence
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {
		// The query runs only for a non-null ITrt. It uses getObjectLstWithSnpUeOrig rather than
		// the plain getObjectLst that the sibling links call.
		if(!((SnpTrt) LinkSource).getITrt().isIsNull())
		InstanceLst =
			SnpUeUsed.getObjectLstWithSnpUeOrig(
				new SnpsParam[] { new SnpsParam(((SnpTrt) LinkSource).getITrt(), Types.NUMERIC)},
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				decryptString(WHERE_CLAUSE_GET_ALL_SNP_UE_USED));
        // Each element is cast to SnpUeUsed and given the same decoded FK type; the list size is
        // read once, before the loop starts.
        for(int i=0,l=InstanceLst.size();i<l;i++) ((SnpUeUsed)InstanceLst.elementAt(i)).setFkType(decryptString(""));
	}
	/**
	 * Liste de l'occurrence
	 */
	protected void getInstanceLstAction(String aOrderByColumns, SnpsOrderByDescriptor aOrderByDesc) throws Exception, com.torrorix.core.SecurityAccessException {
		// Ordered form of the lookup above: getWhereClause combines the decoded clause with the
		// order columns and descriptor.
		if(!((SnpTrt) LinkSource).getITrt().isIsNull())
		InstanceLst =
			SnpUeUsed.getObjectLstWithSnpUeOrig(
				new SnpsParam[] { new SnpsParam(((SnpTrt) LinkSource).getITrt(), Types.NUMERIC)}, 
				LinkSource.getRepositoryConnection(), 
				LinkSource.getSecurityConnection(), 
				LinkSource.getSecurityToken(),
				getWhereClause(decryptString(WHERE_CLAUSE_GET_ALL_SNP_UE_USED), aOrderByColumns, aOrderByDesc));
		
        // The same FK type stamping as the unordered variant, applied to the ordered list.
        for(int i=0,l=InstanceLst.size();i<l;i++) ((SnpUeUsed)InstanceLst.elementAt(i)).setFkType(decryptString(""));
    }
	/**
	 * @return false
	 */
	public boolean isOnSolutionCascade() {
		// A fixed false, independent of the link's state.
		return false;
	}
	static Class parentClassRef; // chargée par le constructeur
	static Class childClassRef; // chargée par le constructeur
	private static final String WHERE_CLAUSE_GET_ALL_SNP_UE_USED = "";
	/**
	 * Décryptage des textes par XOR avec une clé de 5 caractères
	 */
	private static String decryptString(String s) {
		// The index mod 5 chooses the XOR constant; for example, index 2 uses 0x23 and index 9
		// uses the default 0x4B.
		char[] c = s.toCharArray();
		int l = c.length;
		for (int i = 0; i < l; i++) {
			switch (i % 5) {
			case 0 : c[i]=(char) (c[i]^0x21); break; // !
			case 1 : c[i]=(char) (c[i]^0x76); break; //  v
			case 2 : c[i]=(char) (c[i]^0x23); break; // #
			case 3 : c[i]=(char) (c[i]^0x2D); break; //  -
			default: c[i]=(char) (c[i]^0x4B);
			}
		}
		return new String(c);
	}
}
