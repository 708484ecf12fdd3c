/*
 * Loads the SnpUserProf rows attached to an SnpUser by the parent's user identifier, as a
 * parent-to-child link with its delete and export cascade flags enabled. The constructor fills
 * static parent and child Class fields on first use and reports their names to the base link. Both
 * getInstanceLstAction overloads guard on a null identifier before querying, and the second adds a
 * caller's where text and order descriptor through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/** <P>
* Elle permets l'accès aux objets répétitoires SnpUserProf hébergés par 
* l'objet SnpUser parent.
* 
* <P>
*/
public class SnpLinkUserUserProf extends DwgToChildLink {

  private static final String WHERE_CLAUSE_GET_ALL_SNP_USER_PROF = "";

  public SnpLinkUserUserProf(DwgObject
    pParent) {
    super(pParent);
    this.setOnDeleteCascade(true);
    this.setOnExportCascade(true);
    // Runs Class.forName only while the cached field is null; failure raises NoClassDefFoundError
    // carrying the original message.
    if( parentClass == null ) {
      try {
        parentClass = Class.forName(xorDecode(""));
      } catch ( ClassNotFoundException cnfe ) {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
    }
    setParentClass(parentClass.getName());
    if( childClass == null ) {
      try {
        childClass = Class.forName(xorDecode(""));
      } catch ( ClassNotFoundException cnfe ) {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
    }
    setChildClass(childClass.getName());
  }

    static Class parentClass = null;
    static Class childClass = null;
  protected void getInstanceLstAction()
    throws SecurityAccessException, Exception 
  {
        // With a null identifier nothing is queried and InstanceLst is untouched; otherwise the
        // returned list replaces it.
        if(!((SnpUser)LinkSource).getIWuser().isIsNull())
          InstanceLst= GeneratedSnpUserProf.getObjectLst(
            new SnpsParam[] {
              new SnpsParam(((SnpUser)LinkSource).getIWuser(), 2),
            },
            LinkSource.getRepositoryConnection(),
            LinkSource.getSecurityConnection(),
            LinkSource.getSecurityToken(),
          xorDecode(""));
  }

    protected void getInstanceLstAction( final String owhereClause, SnpsOrderByDescriptor oorderClause )
        throws Exception, SecurityAccessException
    {
        // Same lookup, but the clause comes from getWhereClause applied to a decoded base clause
        // and the caller's filter and ordering.
        if(!((SnpUser)LinkSource).getIWuser().isIsNull())
          InstanceLst= GeneratedSnpUserProf.getObjectLst(
            new SnpsParam[] {
              new SnpsParam(((SnpUser)LinkSource).getIWuser(), 2),
            },
            LinkSource.getRepositoryConnection(),
            LinkSource.getSecurityConnection(),
            LinkSource.getSecurityToken(),
            getWhereClause(xorDecode(""),
        owhereClause, oorderClause));
    }

  /**
   * Characters are XORed with a five-entry key chosen by index modulo 5, so index 6 uses the
   * second entry.
   */
  private  static String xorDecode(String s) {
    int yo[] = {24,112,37,18,121 };
    
    char []ts = s.toCharArray();
    for(int i =0; i<ts.length;i++) {
      ts[i]= (char)(ts[i] ^ yo[i%yo.length]);
    }
    return new String(ts);
  }
}
