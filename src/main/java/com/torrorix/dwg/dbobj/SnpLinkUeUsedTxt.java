/*
 * Links a SnpUeUsed to its SnpTxt steps, queried by the source's ITxtValue key with an optional
 * caller filter and ordering. Construction makes deletion and export cascade, and it registers the
 * parent and child class names from two statically cached Class objects. Both lookups are skipped
 * while ITxtValue is null, which leaves InstanceLst unchanged.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
* Lien permettant de récupérer l'ensemble des étapes d'une extension utilisée.
* Les étapes sont stockées sous forme d'un objet SnpTxt
*/
public class SnpLinkUeUsedTxt
extends DwgToChildLink {
    /* --- Clauses WHERE --- */
    private static final String WHERE_CLAUSE_GET_ALL_COL_TXT = "";
    /* --- Caches de classes --- */
    static Class parentClass;
    /**
     * This field is shared across all instances and is filled lazily by the first constructor
     * call.
     */
    static Class childClass;
    /**
    * Constructeur.
    *
	*  @param  objet_p source user exit utilisée.
	*/
    public SnpLinkUeUsedTxt(final DwgObject objet_p)
    {
        super(objet_p);
        // Unlike SnpLinkUeUsedUeOrig, this link deletes the steps when the used extension is
        // deleted, and it also exports them with it.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        if (parentClass == null) {
            try {
                parentClass = Class.forName(decodeString(""));
            } catch(ClassNotFoundException e_t) {
                // A ClassNotFoundException becomes a NoClassDefFoundError, an unchecked Error, and
                // keeps its message.
                throw new NoClassDefFoundError(e_t.getMessage());
            }
        }
        setParentClass(parentClass.getName());
        if (childClass == null) {
            try {
                childClass = Class.forName(decodeString(""));
            } catch(ClassNotFoundException e_t) {
                throw new NoClassDefFoundError(e_t.getMessage());
            }
        }
        setChildClass(childClass.getName());
    }

    /**
    * Retourne l'ensemble des étapes de l'extension utilisée.
    *
    *  @exception Exception
    */
    protected void getInstanceLstAction()
    throws SecurityAccessException, Exception
    {
        // A null ITxtValue means there are no steps, so nothing is queried.
        if (!((SnpUeUsed)LinkSource).getITxtValue().isIsNull())
        {
            InstanceLst = SnpTxt.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpUeUsed)LinkSource).getITxtValue(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(WHERE_CLAUSE_GET_ALL_COL_TXT));
        }
    }

    /**
    * Retourne l'ensemble des étapes liées à l'extension utilisée.
    *
    *  @exception Exception
    */
    protected void getInstanceLstAction(final String filtreUsuel_p, final SnpsOrderByDescriptor orderBy_p)
    throws Exception, SecurityAccessException {
        if (!((SnpUeUsed)LinkSource).getITxtValue().isIsNull()) {
            // getWhereClause merges the base clause with filtreUsuel_p and orderBy_p, and the same
            // single-parameter query then runs.
            InstanceLst = SnpTxt.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpUeUsed)LinkSource).getITxtValue(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_COL_TXT), filtreUsuel_p, orderBy_p));
        }
    }

    /**
     * Solution cascading is disabled here even though delete cascading is on.
     */
    public boolean isOnSolutionCascade()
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
  // The key is selected by j % 5, so positions 0, 5 and 10 share the case 0 key.
  switch (j % 5)
 {
  case 0:
   k = 0x1e; break;
  case 1:
   k = 0x16; break;
  case 2:
   k = 0xe; break;
  case 3:
   k = 0x26; break;
  default:
   k = 0x6;
 }
  chararray [j] =(char)(c ^ k) ;
}
 return new java.lang.String(chararray);
}


}
