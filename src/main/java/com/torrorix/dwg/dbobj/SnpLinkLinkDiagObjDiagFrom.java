/*
 * Finds the SnpObjDiag at the origin side of a SnpLinkDiag source, matching on its From values:
 * diagram, objects, instance and syn numb. Both loaders skip the query when the From diagram value
 * is null, which leaves InstanceLst unchanged. The no-argument loader filters with WHERE_CLAUSE
 * only. The other adds the caller's filter and order-by descriptor through getWhereClause. The
 * connections and the security token are taken from the source.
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
 * Lien d'un SnpLinkDiag vers l'objet SnpObjDiag d'origine.
 */
public class SnpLinkLinkDiagObjDiagFrom extends DwgToParentLink {

    private static final String WHERE_CLAUSE = decodeWhereClause("");

  public SnpLinkLinkDiagObjDiagFrom(DwgObject objParent_p) {
    super(objParent_p);
  }

  protected void getInstanceLstAction()
    throws Exception, SecurityAccessException {
    // The cast throws ClassCastException unless LinkSource is a SnpLinkDiag. Only the getters of
    // GeneratedSnpLinkDiag are used afterwards.
    GeneratedSnpLinkDiag linkSource = (SnpLinkDiag)LinkSource;
    // Only IDiagramFrom is checked; the Objects, Instance and SynNumb From values are passed
    // without a null test.
    if(!(linkSource.getIDiagramFrom().isIsNull())) {
        InstanceLst = GeneratedSnpObjDiag.getObjectLst(
                        new SnpsParam[] {
                            new SnpsParam(linkSource.getIDiagramFrom(), 2, decodeWhereClause("")),
                            new SnpsParam(linkSource.getIObjectsFrom(), 2, decodeWhereClause("")),
                            new SnpsParam(linkSource.getIInstanceFrom(), 2, decodeWhereClause("")),
                            new SnpsParam(linkSource.getSynNumbFrom(), 2, decodeWhereClause(""))
                            },
                            LinkSource.getRepositoryConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                            WHERE_CLAUSE
                        );
    }
  }

  /**
   * The four parameters here must stay the same as in the no-argument loader, since both build the
   * same list. Only the final clause differs.
   */
  protected void getInstanceLstAction(String p_sWhereClause, SnpsOrderByDescriptor p_sOrderByDesc)
    throws Exception, SecurityAccessException {
    GeneratedSnpLinkDiag linkSource = (SnpLinkDiag)LinkSource;
    if(!(linkSource.getIDiagramFrom().isIsNull())) {
        InstanceLst = GeneratedSnpObjDiag.getObjectLst(
                        new SnpsParam[] {
                            new SnpsParam(linkSource.getIDiagramFrom(), 2, decodeWhereClause("")),
                            new SnpsParam(linkSource.getIObjectsFrom(), 2, decodeWhereClause("")),
                            new SnpsParam(linkSource.getIInstanceFrom(), 2, decodeWhereClause("")),
                            new SnpsParam(linkSource.getSynNumbFrom(), 2, decodeWhereClause(""))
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
      // toCharArray returns a new array, so the argument string is left untouched. A null argument
      // throws NullPointerException here.
      final char tClearWhereClause[] = p_sClearWhereClause_p.toCharArray();
      // The key cycles every five characters. For example, i = 3 gives 3 % 5 = 3 and key 'F',
      // while i = 5 wraps to 0 and key 'J'. XOR with the same key twice restores the original
      // character.
      for (int i=0,nSize=tClearWhereClause.length;i<nSize;i++) {
        int nIndex=i % 5;
        char cKey = ' ';
        switch ( nIndex ) {
        case 0:
          cKey = 'J';
          break;
        case 1:
          cKey = '2';
          break;
        case 2:
          cKey = '-';
          break;
        case 3:
          cKey = 'F';
          break;
        default:
          cKey = 'p';
          break;
        }
        tClearWhereClause[i] = (char)(tClearWhereClause[i] ^ cKey);
      }
      return new String(tClearWhereClause);
    }
}
