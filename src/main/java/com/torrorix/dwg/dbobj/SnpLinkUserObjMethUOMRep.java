/*
 * Builds the child list of an SnpUserObjMeth parent from rows matching all four of its key fields,
 * and sets itself up as a parent-to-child link with the delete and export cascade flags on. The
 * constructor resolves the parent and child classes by name once, caches them statically and hands
 * their names to the base link. Both getInstanceLstAction overloads read the keys from LinkSource
 * and fill InstanceLst, the second also folding in a caller's filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUOMRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserObjMeth;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkUserObjMethUOMRep extends DwgToChildLink {

  private static final String WHERE_CLAUSE_GET_SNP_UOM_REP = "";

  public SnpLinkUserObjMethUOMRep(DwgObject
    pParent) {
    super(pParent);
    this.setOnDeleteCascade(true);
    this.setOnExportCascade(true);
    // The lookup runs only while the shared static field is null, so later instances reuse the
    // cached Class.
    if( parentClass == null ) {
      try {
        parentClass = Class.forName(xorDecode(""));
      } catch ( ClassNotFoundException cnfe ) {
        // ClassNotFoundException is checked, so it is rethrown as the unchecked
        // NoClassDefFoundError, keeping only its message and letting the constructor declare no
        // throws clause.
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
    // LinkSource must be an SnpUserObjMeth or the cast throws ClassCastException; the generated
    // base type supplies the key getters.
    GeneratedSnpUserObjMeth wParent = (SnpUserObjMeth) LinkSource;
        // If any of the four keys is null, nothing is queried and InstanceLst keeps whatever value
        // it already had.
        if( (!wParent.getIWuser().isIsNull()) &&
            (!wParent.getIMeth().isIsNull()) &&
            (!wParent.getIObjects().isIsNull()) &&
            (!wParent.getIInstance().isIsNull()))
        {
          // Keys are bound in a fixed order (user, method, object, instance), and the returned
          // list replaces InstanceLst.
          InstanceLst= GeneratedSnpUOMRep.getObjectLst(
            new SnpsParam[] {
              new SnpsParam(wParent.getIWuser(), 2),
              new SnpsParam(wParent.getIMeth(), 2),
              new SnpsParam(wParent.getIObjects(), 2),  
              new SnpsParam(wParent.getIInstance(), 2)
            },
            LinkSource.getRepositoryConnection(),
            LinkSource.getSecurityConnection(),
            LinkSource.getSecurityToken(),
            xorDecode(""));
        }
  }

    /**
     * Uses the same null guard and key binding as the overload without arguments, but
     * getWhereClause builds the clause from a decoded base clause plus the caller's where text and
     * order descriptor.
     */
    protected void getInstanceLstAction( final String owhereClause, SnpsOrderByDescriptor oorderClause )
        throws Exception, SecurityAccessException
    {
    GeneratedSnpUserObjMeth wParent = (SnpUserObjMeth) LinkSource;
        if( (!wParent.getIWuser().isIsNull()) &&
            (!wParent.getIMeth().isIsNull()) &&
            (!wParent.getIObjects().isIsNull()) &&
            (!wParent.getIInstance().isIsNull()))
        {
          InstanceLst= GeneratedSnpInstObj.getObjectLst(
            new SnpsParam[] {
              new SnpsParam(wParent.getIWuser(), 2),
              new SnpsParam(wParent.getIMeth(), 2),
              new SnpsParam(wParent.getIObjects(), 2),
              new SnpsParam(wParent.getIInstance(), 2)
            },
            LinkSource.getRepositoryConnection(),
            LinkSource.getSecurityConnection(),
            LinkSource.getSecurityToken(),
            getWhereClause(xorDecode(""),
        owhereClause, oorderClause));
        }
    }

  /**
   * Each character is XORed with a five-entry key picked by index modulo 5, so index 7 uses entry
   * 2; running the method twice returns the input.
   */
  private  static String xorDecode(String s) {
    int yo[] = {103,74,111,38,53 };
    
    char []ts = s.toCharArray();
    for(int i =0; i<ts.length;i++) {
      ts[i]= (char)(ts[i] ^ yo[i%yo.length]);
    }
    return new String(ts);
  }
}
