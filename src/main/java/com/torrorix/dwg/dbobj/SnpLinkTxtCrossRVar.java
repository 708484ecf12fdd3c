/*
 * Finds the SnpVar records that a SnpTxtCrossR source points to. Both lookups query SnpVar with
 * the source's IVar key, and the second also merges a caller filter and ordering into the where
 * clause. No query runs while the source's ITxt value is null, and InstanceLst then keeps its
 * previous value.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTxtCrossRVar
extends DwgReferenceLink {
    /* --- Clauses WHERE --- */
    private static final String WHERE_CLAUSE_TO_GET_VAR = "";

    public SnpLinkTxtCrossRVar(final DwgObject objet_p)
    {
        super(objet_p);
    }

    protected void getInstanceLstAction()
    throws Exception, SecurityAccessException {
        // The null check is on ITxt, while the key passed to the query is IVar.
        if (!((SnpTxtCrossR)LinkSource).getITxt().isIsNull()) {
            InstanceLst = SnpVar.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpTxtCrossR)LinkSource).getIVar(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(WHERE_CLAUSE_TO_GET_VAR));
        }
    }

    protected void getInstanceLstAction(final String filtreUsuel_p, final SnpsOrderByDescriptor orderBy_p)
    throws Exception, SecurityAccessException {
        if (!((SnpTxtCrossR)LinkSource).getITxt().isIsNull()) {
            // This is the same lookup as the no-argument form, except that getWhereClause combines
            // the decoded base clause with filtreUsuel_p and orderBy_p.
            InstanceLst = SnpVar.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpTxtCrossR)LinkSource).getIVar(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(WHERE_CLAUSE_TO_GET_VAR), filtreUsuel_p, orderBy_p));
        }
    }


/* Decode une chaîne masquée par un XOR à clé tournante. */
private static java.lang.String decodeString(java.lang.String string)
{
 char[] chararray = string.toCharArray();
 int i = chararray.length;
 // Each character is XORed with one of five keys chosen by its index modulo 5, so index 7 uses the
 // case 2 key. The output has the input's length, and applying the routine twice restores the
 // input.
 for (int j = 0; j < i; ++j)
{
  char c = chararray[j];
  int k;
  switch (j % 5)
 {
  case 0:
   k = 0x2e; break;
  case 1:
   k = 0x73; break;
  case 2:
   k = 0x43; break;
  case 3:
   k = 0x4b; break;
  default:
   k = 0x1e;
 }
  chararray [j] =(char)(c ^ k) ;
}
 return new java.lang.String(chararray);
}


}
