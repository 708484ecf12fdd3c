package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeUsed;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
* Lien permettant de récupérer l'ensemble des liens d'utilisation d'une extension origine.
* A une extension origine peut correspondre une ou plusieurs extensions utilisées.
*/
public class SnpLinkUeOrigUeUsed
extends DwgIsReferencedLink {
    /* --- Clauses WHERE --- */
    private static final String WHERE_CLAUSE_GET_ALL_SNP_USER_EXIT = "";
    /**
    * Constructeur.
    *
    *  @param  objet_p source user exit origine.
    */
    public SnpLinkUeOrigUeUsed(final DwgObject objet_p)
    {
        super(objet_p);
    }

    /**
    * Retourne l'ensemble des extensions utilisées liées à l'extension origine.
    *
    *  @exception Exception
    */
    protected void getInstanceLstAction()
    throws SecurityAccessException, Exception {
        if (!((SnpUeOrig)LinkSource).getIUeOrig().isIsNull()) {
            InstanceLst = GeneratedSnpUeUsed.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpUeOrig)LinkSource).getIUeOrig(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(WHERE_CLAUSE_GET_ALL_SNP_USER_EXIT));
        }
    }

    /**
    * Retourne l'ensemble des extensions utilisées liées à l'extension origine.
    *
    *  @exception Exception
    */
    protected void getInstanceLstAction(final String filtreUsuel_p, final SnpsOrderByDescriptor orderBy_p)
    throws Exception, SecurityAccessException {
        if (!((SnpUeOrig)LinkSource).getIUeOrig().isIsNull()) {
            InstanceLst = GeneratedSnpUeUsed.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpUeOrig)LinkSource).getIUeOrig(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_USER_EXIT), filtreUsuel_p, orderBy_p));
        }
    }

    public boolean isOnSolutionConsumed()
    {
        return false;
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
  switch (j % 5)
 {
  case 0:
   k = 0x27; break;
  case 1:
   k = 0x15; break;
  case 2:
   k = 0x6a; break;
  case 3:
   k = 0x11; break;
  default:
   k = 0x64;
 }
  chararray [j] =(char)(c ^ k) ;
}
 return new java.lang.String(chararray);
}


}
