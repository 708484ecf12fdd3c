/*
 * Loads the SnpUeUsed rows that belong to a user exit. The source object is cast to SnpUserExit,
 * and its user-exit key is passed as a NUMERIC parameter to GeneratedSnpUeUsed.getObjectLst, which
 * fills the inherited InstanceLst through the source's connections and security token. The
 * constructor enables delete cascade but disables export cascade, and it records parent and child
 * class names from Class objects that are resolved once and cached statically. The overload taking
 * a filter and ordering runs the same keyed query with a clause built by getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeUsed;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import java.sql.Types;

public class SnpLinkUserExitUeUsed
  extends DwgToChildLink
{
  private static final String WHERE_CLAUSE_GET_SNP_UE_USED = "";
  static Class parentClass;
  static Class childClass;
  
  public SnpLinkUserExitUeUsed(DwgObject pLinkSource)
  {
    super(pLinkSource);
    
    setOnDeleteCascade(true);
    setOnExportCascade(false);

    // On the first construction the Class is looked up and stored, and every later instance reuses
    // it. ClassNotFoundException becomes NoClassDefFoundError, so the failure escapes handlers
    // written for Exception.
    Class class_ = parentClass;
    if (class_ == null)
    {
      try
      {
        class_ = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      parentClass = class_;
    }
    setParentClass(class_.getName());

    class_ = childClass;
    if (class_ == null)
    {
      try
      {
        class_ = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      childClass = class_;
    }
    setChildClass(class_.getName());
  }

  protected void getInstanceLstAction() throws SecurityAccessException, Exception
  {
    // A null user-exit key skips the query and leaves InstanceLst untouched. Unlike the help-text
    // link, the parameter here is built with only a value and a SQL type.
    if(! ((SnpUserExit)LinkSource).getIUserExit().isIsNull())
      InstanceLst = GeneratedSnpUeUsed.getObjectLst
      (
            new SnpsParam [] 
            {
              new SnpsParam (((SnpUserExit)LinkSource).getIUserExit(), Types.NUMERIC)
            }
          , LinkSource.getRepositoryConnection ()
          , LinkSource.getSecurityConnection ()
          , LinkSource.getSecurityToken ()
          , decodeString("")
      );
  }

  /**
   * The caller's pWhereClause and pOrderBy reach the query only through the inherited
   * getWhereClause, combined with this link's own clause. The null-key guard is the same as in the
   * no-argument overload.
   */
  protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderBy)
    throws Exception, SecurityAccessException
  {
    if(! ((SnpUserExit)LinkSource).getIUserExit().isIsNull())
    InstanceLst = GeneratedSnpUeUsed.getObjectLst
    (
        new SnpsParam [] 
        {
          new SnpsParam (((SnpUserExit)LinkSource).getIUserExit(), Types.NUMERIC)
        }
      , LinkSource.getRepositoryConnection ()
      , LinkSource.getSecurityConnection ()
      , LinkSource.getSecurityToken ()
      , getWhereClause (decodeString(""), pWhereClause, pOrderBy)
    );
  }

/**
   * Cette liaison n'est traite dans le cascade de solution.
   */
  public boolean isOnSolutionCascade()
  {
    return false;
  }
  
  // XOR-decodes an obfuscated string literal.
  private static String decodeString (String pString)
  {
           char [] ac = pString.toCharArray ();
           int nCount = ac.length;
           for (int i=0; i<nCount; i++)
           {
             char c = ac [i];
             int i2;
             // Each character is XORed with one of five keys, chosen by its index modulo 5.
             // Applying the routine twice returns the original text.
             switch (i % 5)
             {
                  case 0 : i2 = 78;break;
                  case 1 : i2 = 74;break;
                  case 2 : i2 = 98;break;
                  case 3 : i2 = 66;break;
               default : i2 = 12;break;
             }
             ac [i] = (char)(c^i2);
           }
           return new String (ac);
  }
}
