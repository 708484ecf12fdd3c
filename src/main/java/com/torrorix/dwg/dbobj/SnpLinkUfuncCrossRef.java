/*
 * Collects the SnpTxtCrossR records that refer to a SnpUfunc by querying SnpTxtCrossR with the
 * function's IUfunc key. The second variant adds a caller filter and ordering. A null IUfunc skips
 * the query, and InstanceLst is left as it was.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkUfuncCrossRef
extends DwgIsReferencedLink {
    /* --- Clauses WHERE --- */
    private static final String WHERE_CLAUSE_GET_ALL_SNP_CROSSR = "";

    public SnpLinkUfuncCrossRef(final DwgObject objet_p)
    {
        super(objet_p);
    }

    protected void getInstanceLstAction()
    throws SecurityAccessException, Exception {
        if (!((SnpUfunc)LinkSource).getIUfunc().isIsNull()) {
            // The query result replaces InstanceLst as a whole rather than being appended to it.
            InstanceLst = SnpTxtCrossR.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpUfunc)LinkSource).getIUfunc(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(WHERE_CLAUSE_GET_ALL_SNP_CROSSR));
        }
    }

    protected void getInstanceLstAction(final String filtreUsuel_p, final SnpsOrderByDescriptor orderBy_p)
    throws Exception, SecurityAccessException {
        if (!((SnpUfunc)LinkSource).getIUfunc().isIsNull()) {
            // The where clause here is built by getWhereClause from the decoded base clause,
            // filtreUsuel_p and orderBy_p.
            InstanceLst = SnpTxtCrossR.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpUfunc)LinkSource).getIUfunc(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_CROSSR), filtreUsuel_p, orderBy_p));
        }
    }


/* Decode une chaîne masquée par un XOR à clé tournante. */
private static java.lang.String decodeString(java.lang.String string)
{
 char[] chararray = string.toCharArray();
 int i = chararray.length;
 for (int j = 0; j < i; ++j)
{
  char c = chararray[j];
  int k;
  // Index j picks its key from j % 5, so positions 3 and 8 both use the case 3 key. Each character
  // is XORed with that key.
  switch (j % 5)
 {
  case 0:
   k = 0x4f; break;
  case 1:
   k = 0x30; break;
  case 2:
   k = 0x51; break;
  case 3:
   k = 0x30; break;
  default:
   k = 0x75;
 }
  chararray [j] =(char)(c ^ k) ;
}
 return new java.lang.String(chararray);
}


}
