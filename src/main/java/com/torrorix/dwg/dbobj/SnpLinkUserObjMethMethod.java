/*
 * Resolves the method that a user object method refers to. The source object is cast to
 * SnpUserObjMeth, and its method key is the single NUMERIC parameter to SnpMethod.getObjectLst,
 * which fills InstanceLst through the source's repository connection, security connection and
 * token. The class extends DwgReferenceLink and sets no cascade flags or class names. The overload
 * with a filter and ordering repeats the keyed query with a clause from getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import java.sql.Types;

public class SnpLinkUserObjMethMethod
  extends DwgReferenceLink
{
  private static final String WHERE_CLAUSE_GET_SNP_METHOD = "";

  public SnpLinkUserObjMethMethod(DwgObject pLinkSource)
  {
    super(pLinkSource);
  }

  protected void getInstanceLstAction() throws SecurityAccessException, Exception
  {
    // A null method key leaves InstanceLst unchanged because no query is issued. The source must
    // be a SnpUserObjMeth, or this cast throws ClassCastException.
    if(! ((SnpUserObjMeth)LinkSource).getIMeth().isIsNull())
      InstanceLst = SnpMethod.getObjectLst
      (
	        new SnpsParam [] 
	        {
	          new SnpsParam (((SnpUserObjMeth)LinkSource).getIMeth(), Types.NUMERIC)
	        }
	      , LinkSource.getRepositoryConnection ()
	      , LinkSource.getSecurityConnection ()
	      , LinkSource.getSecurityToken ()
	      , decodeString("")
      );
  }

  /**
   * The guard and key are identical to the no-argument overload; only the clause differs, being
   * built from this link's text, pWhereClause and pOrderBy.
   */
  protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderBy)
    throws Exception, SecurityAccessException
  {
    if(! ((SnpUserObjMeth)LinkSource).getIMeth().isIsNull())
    InstanceLst = SnpMethod.getObjectLst
    (
        new SnpsParam [] 
        {
          new SnpsParam (((SnpUserObjMeth)LinkSource).getIMeth(), Types.NUMERIC)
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
             // Five keys are applied by index modulo 5, so indices 3 and 8 share a key. Running
             // the output through again yields the input.
             switch (i % 5)
             {
                  case 0 : i2 = 25;break;
                  case 1 : i2 = 58;break;
                  case 2 : i2 = 48;break;
                  case 3 : i2 = 111;break;
               default : i2 = 100;break;
             }
             ac [i] = (char)(c^i2);
           }
           return new String (ac);
  }
}
