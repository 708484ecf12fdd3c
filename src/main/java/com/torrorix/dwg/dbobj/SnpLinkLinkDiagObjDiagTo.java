/*
 * Finds the SnpObjDiag at the destination side of a SnpLinkDiag source, matching on its To values:
 * diagram, objects, instance and syn numb. Both loaders query only when the To diagram value is
 * not null, and otherwise leave InstanceLst as it was. The second loader extends WHERE_CLAUSE with
 * the caller's filter and order-by descriptor through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLinkDiag;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjDiag;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Lien d'un SnpLinkDiag vers l'objet SnpObjDiag de destination.
 */
public class SnpLinkLinkDiagObjDiagTo extends DwgToParentLink {

	/**
	 * Computed once, during class initialization, and shared by both loaders; the second only
	 * extends it.
	 */
	private static final String WHERE_CLAUSE = decodeWhereClause("");
	public SnpLinkLinkDiagObjDiagTo(DwgObject objParent_p) {
		super(objParent_p);
	}

	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
		// Needs LinkSource to be a SnpLinkDiag, or a ClassCastException is thrown.
		GeneratedSnpLinkDiag sLinkSource = (SnpLinkDiag)LinkSource;
		// Only IDiagramTo decides whether to query; the other three To values are passed
		// unchecked.
		if(!(sLinkSource.getIDiagramTo().isIsNull())) {
			InstanceLst = GeneratedSnpObjDiag.getObjectLst(
								new SnpsParam[] {
                                   new SnpsParam(sLinkSource.getIDiagramTo(), 2, decodeWhereClause("")),
                                   new SnpsParam(sLinkSource.getIObjectsTo(), 2, decodeWhereClause("")),
                                   new SnpsParam(sLinkSource.getIInstanceTo(), 2, decodeWhereClause("")),
                                   new SnpsParam(sLinkSource.getSynNumbTo(), 2, decodeWhereClause(""))
								},
								LinkSource.getRepositoryConnection(),
								LinkSource.getSecurityConnection(),
								LinkSource.getSecurityToken(),
								WHERE_CLAUSE
                            );
		}
	}

	protected void getInstanceLstAction(String p_sWhereClause, SnpsOrderByDescriptor p_sOrderByDesc) throws Exception, SecurityAccessException {
		GeneratedSnpLinkDiag sLinkSource = (SnpLinkDiag)LinkSource;
		if(!(sLinkSource.getIDiagramTo().isIsNull())) {
            InstanceLst = GeneratedSnpObjDiag.getObjectLst(
								new SnpsParam[] {
									new SnpsParam(sLinkSource.getIDiagramTo(), 2, decodeWhereClause("")),
									new SnpsParam(sLinkSource.getIObjectsTo(), 2, decodeWhereClause("")),
									new SnpsParam(sLinkSource.getIInstanceTo(), 2, decodeWhereClause("")),
									new SnpsParam(sLinkSource.getSynNumbTo(), 2, decodeWhereClause(""))
								},
								LinkSource.getRepositoryConnection(),
								LinkSource.getSecurityConnection(),
								LinkSource.getSecurityToken(),
                            getWhereClause(  WHERE_CLAUSE, p_sWhereClause, p_sOrderByDesc)
                            );
		}
	}

    /**
     * Décode une chaîne chiffrée par XOR avec une clé cyclique de cinq caractères.
    **/
	private static String decodeWhereClause(String p_sClearWhereClause_p) {
	  // A null argument throws NullPointerException. The argument string itself is never changed,
	  // because the routine works on a copied char array.
	  final char tClearWhereClause[] = p_sClearWhereClause_p.toCharArray();
	  for (int i=0,nSize=tClearWhereClause.length;i<nSize;i++) {
		// i = 12 gives 12 % 5 = 2, so that character is XORed with '('.
		int nIndex=i % 5;
		char cKey = ' ';
		switch ( nIndex ) {
		case 0:
		  cKey = '\'';
		  break;
		case 1:
		  cKey = 'n';
		  break;
		case 2:
		  cKey = '(';
		  break;
		case 3:
		  cKey = '\033';
		  break;
		default:
		  cKey = '*';
		  break;
		}
		tClearWhereClause[i] = (char)(tClearWhereClause[i] ^ cKey);
	  }
	  return new String(tClearWhereClause);
	}
}
