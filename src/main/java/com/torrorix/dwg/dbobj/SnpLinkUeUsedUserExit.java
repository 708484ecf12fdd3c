/*
 * Finds the parent SnpUserExit of a SnpUeUsed by querying SnpUserExit with the source's IUserExit
 * key. There is a plain form and a form that merges a caller filter and ordering into the where
 * clause. Neither form queries when IUserExit is null, and InstanceLst then keeps its prior value.
 * The constructor only passes the source to the superclass and sets no cascade flags or class
 * names.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
* Lien vers l'extension parente d'une extension utilisée.
*/
public class SnpLinkUeUsedUserExit
extends DwgToParentLink {
    /* --- Clauses WHERE --- */
    private static final String WHERE_CLAUSE_GET_SNP_USER_EXIT = "";
    /**
    * Constructeur.
    *
    *  @param  objet_p extension utilisée source.
    */
    public SnpLinkUeUsedUserExit(final DwgObject objet_p)
    {
        super(objet_p);
    }

    /**
    * Retourne l'extension parente de l'extension utilisée.
    *
    *  @exception Exception
    */
    protected void getInstanceLstAction()
    throws SecurityAccessException, Exception
    {
        if (!((SnpUeUsed)LinkSource).getIUserExit().isIsNull())
        {
            // The key is passed as the only SnpsParam, with the same second argument 2 that the
            // other links use.
            InstanceLst = SnpUserExit.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpUeUsed)LinkSource).getIUserExit(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(WHERE_CLAUSE_GET_SNP_USER_EXIT));
        }
    }

    /**
    * Retourne l'extension parente de l'extension utilisée.
    *
    *  @exception Exception
    */
    protected void getInstanceLstAction(final String filtreUsuel_p, final SnpsOrderByDescriptor orderBy_p)
    throws Exception, SecurityAccessException
    {
        if (!((SnpUeUsed)LinkSource).getIUserExit().isIsNull())
        {
            // getWhereClause combines the decoded base clause with filtreUsuel_p and orderBy_p.
            InstanceLst = SnpUserExit.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpUeUsed)LinkSource).getIUserExit(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_USER_EXIT), filtreUsuel_p, orderBy_p));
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
  // The keys repeat every five characters, and XOR with the same key restores a character, so the
  // transform is its own inverse.
  switch (j % 5)
 {
  case 0:
   k = 0x8; break;
  case 1:
   k = 0x34; break;
  case 2:
   k = 0x12; break;
  case 3:
   k = 0x1b; break;
  default:
   k = 0x5d;
 }
  chararray [j] =(char)(c ^ k) ;
}
 return new java.lang.String(chararray);
}


}
