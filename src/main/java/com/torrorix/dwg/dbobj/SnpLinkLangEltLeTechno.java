/*
 * Ties a SnpLangElt source to the rows that GeneratedSnpLeTechno returns for its getILangElt id,
 * as a child link with delete and export cascading on. The first construction resolves the parent
 * and child classes from decodeString output and caches them in static fields, and every instance
 * records their names. The query methods do nothing while the id is null; otherwise they pass the
 * id, the source's repository and security connections, its security token and a where clause,
 * which the second variant first merges with caller filters.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLeTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLangEltLeTechno extends DwgToChildLink
{

  public SnpLinkLangEltLeTechno(DwgObject p_object)
  {
    // super has to run first; the cascade setters and the parent and child class setters used
    // below are inherited from DwgToChildLink.
    super(p_object);
    setOnDeleteCascade(true);
    setOnExportCascade(true);
    // Resolution happens once per class: while the cached Class is still null the name is looked
    // up, and later constructors skip straight to setParentClass.
    if (loadedParentClass == null)
    {
      try
      {
        loadedParentClass = Class.forName(decodeString(""));
      } catch (ClassNotFoundException err)
      {
        // ClassNotFoundException is checked, so it is rewrapped as NoClassDefFoundError with the
        // same message and the constructor cannot complete.
        throw new NoClassDefFoundError(err.getMessage());
      }
    }
    setParentClass(loadedParentClass.getName());
    if (loadedChildClass == null)
    {
      try
      {
        loadedChildClass = Class.forName(decodeString(""));
      } catch (ClassNotFoundException err)
      {
        throw new NoClassDefFoundError(err.getMessage());
      }
    }
    setChildClass(loadedChildClass.getName());
  }

  protected void getInstanceLstAction() throws SecurityAccessException, Exception
  {
    // A null id leaves InstanceLst untouched instead of clearing it.
    if (!((SnpLangElt) LinkSource).getILangElt().isIsNull())
    {
      InstanceLst = GeneratedSnpLeTechno.getObjectLst(
        new SnpsParam[] { new SnpsParam(((SnpLangElt) LinkSource).getILangElt(), 2) }, LinkSource.getRepositoryConnection(),
        LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
    }
  }

  protected void getInstanceLstAction(String bufferClauseWhere, SnpsOrderByDescriptor p_orderDesc) throws Exception, SecurityAccessException
  {
    if (!((SnpLangElt) LinkSource).getILangElt().isIsNull())
    {
      // getWhereClause merges the decoded base clause with bufferClauseWhere and the ordering
      // descriptor.
      String m_sWhereClause = getWhereClause(decodeString(""), bufferClauseWhere, p_orderDesc);
      InstanceLst = GeneratedSnpLeTechno.getObjectLst(
        new SnpsParam[] { new SnpsParam(((SnpLangElt) LinkSource).getILangElt(), 2) }, LinkSource.getRepositoryConnection(),
        LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), m_sWhereClause);
    }
  }

  private static final String WHERE_CLAUSE_GET_ALL_SNP_LE_TECHNO = "";

  static Class loadedParentClass = null;

  static Class loadedChildClass = null;

  // XOR-decodes an obfuscated string literal with a repeating 5-value key
  private static String decodeString(String p_sText)
  {
    char[] arr = p_sText.toCharArray();
    int kk = 0;
    for (int i = 0, ien = arr.length; i < ien; i++)
    {
      // Position i picks key slot i % 5, so characters 0 and 5 share a key; output length equals
      // input length.
      kk = i % 5;
      arr[i] = (char) (arr[i] ^ (kk == 0 ? '%' : (kk == 1 ? 0x14 : (kk == 2 ? 'C' : (kk == 3 ? '\b' : '\002')))));
    }
    return new String(arr);
  }


}
