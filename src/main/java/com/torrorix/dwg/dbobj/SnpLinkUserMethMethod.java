/*
 * Resolves the method that a user method points to. The source object is cast to SnpUserMeth, and
 * its method key is the single NUMERIC parameter to SnpMethod.getObjectLst, which fills
 * InstanceLst using the source's repository connection, security connection and token. The class
 * extends DwgReferenceLink, and the constructor sets no cascade flags or class names of its own.
 * The two getInstanceLstAction overloads differ only in whether the caller's filter and ordering
 * go through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import java.sql.Types;

public class SnpLinkUserMethMethod
  extends DwgReferenceLink
{
  private static final String WHERE_CLAUSE_GET_SNP_METHOD = "";

  public SnpLinkUserMethMethod(DwgObject pLinkSource)
  {
    super(pLinkSource);
  }

  protected void getInstanceLstAction() throws SecurityAccessException, Exception
  {
    // When the method key is null, nothing is queried and InstanceLst keeps its previous value. A
    // source of any other type throws ClassCastException at this cast.
    if(! ((SnpUserMeth)LinkSource).getIMeth().isIsNull())
      InstanceLst = SnpMethod.getObjectLst
      (
	        new SnpsParam [] 
	        {
	          new SnpsParam (((SnpUserMeth)LinkSource).getIMeth(), Types.NUMERIC)
	        }
	      , LinkSource.getRepositoryConnection ()
	      , LinkSource.getSecurityConnection ()
	      , LinkSource.getSecurityToken ()
	      , decodeString("")
      );
  }

  /**
   * This overload applies the same null-key guard, then builds the clause from this link's text
   * plus pWhereClause and pOrderBy via the inherited getWhereClause.
   */
  protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderBy)
    throws Exception, SecurityAccessException
  {
    if(! ((SnpUserMeth)LinkSource).getIMeth().isIsNull())
    InstanceLst = SnpMethod.getObjectLst
    (
        new SnpsParam [] 
        {
          new SnpsParam (((SnpUserMeth)LinkSource).getIMeth(), Types.NUMERIC)
        }
      , LinkSource.getRepositoryConnection ()
      , LinkSource.getSecurityConnection ()
      , LinkSource.getSecurityToken ()
      , getWhereClause (decodeString(""), pWhereClause, pOrderBy)
    );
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
             switch (i % 5)
             {
                  // The key cycles every five characters by index, so index 5 uses the same key as
                  // index 0. XOR leaves the length unchanged and is undone by a second pass.
                  case 0 : i2 = 123;break;
                  case 1 : i2 = 56;break;
                  case 2 : i2 = 75;break;
                  case 3 : i2 = 59;break;
               default : i2 = 70;break;
             }
             ac [i] = (char)(c^i2);
           }
           return new String (ac);
  }
}
