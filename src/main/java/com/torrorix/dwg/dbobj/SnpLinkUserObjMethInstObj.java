/*
 * Loads the instance-object rows tied to a user object method. The link source is read through its
 * GeneratedSnpUserObjMeth type, and two keys, objects and instance, both NUMERIC, select rows via
 * GeneratedSnpInstObj.getObjectLst into the inherited InstanceLst. The query runs only when both
 * keys are set. The constructor disables delete cascade but enables export cascade, and it records
 * parent and child class names from Class objects that are resolved once and cached in static
 * fields. The filtered overload keeps the same guard and keys and adds the caller's clause and
 * ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserObjMeth;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import java.sql.Types;

public class SnpLinkUserObjMethInstObj
  extends DwgToChildLink
{
  private static final String WHERE_CLAUSE_GET_SNP_INST_OBJ = "";
  static Class parentClass;
  static Class childClass;
  
  public SnpLinkUserObjMethInstObj(DwgObject pLinkSource)
  {
    super(pLinkSource);

    setOnDeleteCascade(false);
    setOnExportCascade(true);

    // The Class is resolved on the first construction and reused afterwards. A lookup failure
    // surfaces as NoClassDefFoundError rather than a checked exception.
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
    // The cast to SnpUserObjMeth is assigned to a GeneratedSnpUserObjMeth variable, so
    // SnpUserObjMeth must be assignable to that type. A source of another class throws
    // ClassCastException here.
    GeneratedSnpUserObjMeth lObjFk = (SnpUserObjMeth)LinkSource;
    // Both keys must be non-null. If either one is null, no query runs and InstanceLst stays as it
    // was, so a half-set key pair never produces a query with a null parameter.
    if (! lObjFk.getIObjects().isIsNull()
     && ! lObjFk.getIInstance().isIsNull())
    {
      InstanceLst = GeneratedSnpInstObj.getObjectLst
      (
            new SnpsParam [] 
            {
              new SnpsParam (lObjFk.getIObjects(), Types.NUMERIC)
              , new SnpsParam (lObjFk.getIInstance(), Types.NUMERIC)
            }
          , LinkSource.getRepositoryConnection ()
          , LinkSource.getSecurityConnection ()
          , LinkSource.getSecurityToken ()
          , decodeString("")
      );	
    }
  }

  protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderBy)
    throws Exception, SecurityAccessException
  {
    // The cast and typing are the same as in the no-argument overload, and the same
    // ClassCastException applies to a wrong source type.
    GeneratedSnpUserObjMeth lObjFk = (SnpUserObjMeth)LinkSource; 
    // The same two-key guard applies: a null objects key or a null instance key skips the query.
    if (! lObjFk.getIObjects().isIsNull()
     && ! lObjFk.getIInstance().isIsNull())
    {
      InstanceLst = GeneratedSnpInstObj.getObjectLst
      (
            new SnpsParam [] 
            {
              new SnpsParam (lObjFk.getIObjects(), Types.NUMERIC)
              , new SnpsParam (lObjFk.getIInstance(), Types.NUMERIC)
            }
          , LinkSource.getRepositoryConnection ()
          , LinkSource.getSecurityConnection ()
          , LinkSource.getSecurityToken ()
          , getWhereClause (decodeString(""), pWhereClause, pOrderBy)
      );
    }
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
             // The key rotates through five values by index modulo 5. XOR is symmetric, so the
             // same routine would reverse its own output.
             switch (i % 5)
             {
                  case 0 : i2 = 58;break;
                  case 1 : i2 = 13;break;
                  case 2 : i2 = 68;break;
                  case 3 : i2 = 76;break;
               default : i2 = 94;break;
             }
             ac [i] = (char)(c^i2);
           }
           return new String (ac);
  }
  
}
