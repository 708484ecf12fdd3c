/*
 * Links a SnpUeUsed to its SnpUeOrig origin, which it queries through GeneratedSnpUeOrig with the
 * source's IUeOrig key. The constructor turns off delete cascade, turns on export cascade and
 * records the parent and child class names. It resolves each Class once into static fields shared
 * by all instances. The filtered variant adds a caller filter and ordering, and both variants skip
 * the query when IUeOrig is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeOrig;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
* Lien vers l'objet d'origine d'une extension utilisée.
*/
public class SnpLinkUeUsedUeOrig
extends DwgToChildLink {
    /* --- Clauses WHERE --- */
    private static final String WHERE_CLAUSE_GET_SNP_UE_ORIG = "";
    /* --- Caches de classes --- */
    static Class parentClass;
    /**
     * This field stays null until the first constructor call loads it.
     */
    static Class childClass;
    /**
    * Constructeur.
    *
    *  @param  objet_p extension utilisée source.
    */
    public SnpLinkUeUsedUeOrig(final DwgObject objet_p)
    {
        super(objet_p);
        // The origin record is kept when the used extension is deleted, but it is exported with
        // it.
        setOnDeleteCascade(false);
        setOnExportCascade(true);
        if (parentClass == null) {
            try {
                parentClass = Class.forName(decodeString(""));
            } catch(ClassNotFoundException e_t) {
                // Wrapping the exception in NoClassDefFoundError lets construction fail without a
                // checked exception.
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
    * Retourne l'objet d'origine de l'extension utilisée.
    *
    *  @exception Exception
    */
    protected void getInstanceLstAction()
    throws SecurityAccessException, Exception
    {
        // IUeOrig serves both as the null guard and as the only query parameter.
        if (!((SnpUeUsed)LinkSource).getIUeOrig().isIsNull())
        {
            InstanceLst = GeneratedSnpUeOrig.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpUeUsed)LinkSource).getIUeOrig(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(WHERE_CLAUSE_GET_SNP_UE_ORIG));
        }
    }

    /**
    * Retourne l'objet d'origine de l'extension utilisée.
    *
    *  @exception Exception
    */
    protected void getInstanceLstAction(final String filtreUsuel_p, final SnpsOrderByDescriptor orderBy_p)
    throws Exception, SecurityAccessException
    {
        if (!((SnpUeUsed)LinkSource).getIUeOrig().isIsNull())
        {
            // This is the same query as the no-argument form, with the where clause extended by
            // getWhereClause.
            InstanceLst = GeneratedSnpUeOrig.getObjectLst(new SnpsParam [] {
                new SnpsParam(((SnpUeUsed)LinkSource).getIUeOrig(), 2),
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_UE_ORIG), filtreUsuel_p, orderBy_p));
        }
    }

    /**
     * Solution cascading is off for this link.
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
  // Position 8 uses the case 3 key because 8 % 5 = 3, and the result has the same length as the
  // input.
  switch (j % 5)
 {
  case 0:
   k = 0x19; break;
  case 1:
   k = 0x62; break;
  case 2:
   k = 0x43; break;
  case 3:
   k = 0x32; break;
  default:
   k = 0x78;
 }
  chararray [j] =(char)(c ^ k) ;
}
 return new java.lang.String(chararray);
}


}
