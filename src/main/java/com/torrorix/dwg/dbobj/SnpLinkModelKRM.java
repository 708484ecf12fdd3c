/*
 * Fills the inherited InstanceLst with the GeneratedSnpTrt rows a model reaches through its
 * getITrtKdm value, bound as a single NUMERIC parameter. Each overload casts LinkSource to
 * SnpModel and queries with the source's repository connection, security connection and token. The
 * overloads differ only in the clause. One passes the decoded base clause as is; the other merges
 * it with the caller's filter and ordering through the inherited getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModelKRM extends DwgReferenceLink {
    private static final String WHERE_CLAUSE_TO_GET_KDM =
"";		//$NON-NLS-1$

	public SnpLinkModelKRM(DwgObject objParam_p) {
		super(objParam_p);
	}
	
	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
		// The guard tests the model identifier, while the bound value is the KDM reference. When
		// getIMod reports null, InstanceLst is left untouched.
		if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
			InstanceLst = GeneratedSnpTrt
					.getObjectLst(
						new SnpsParam[] {
								new SnpsParam(((SnpModel) LinkSource).getITrtKdm(), Types.NUMERIC) },
						LinkSource.getRepositoryConnection(),
						LinkSource.getSecurityConnection(),
						LinkSource.getSecurityToken(),
						xorDecode(""));
		}
	}

	protected void getInstanceLstAction(String sWhere_p, SnpsOrderByDescriptor orderByDec_p) throws Exception, SecurityAccessException {
		if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
			InstanceLst = GeneratedSnpTrt
					.getObjectLst(
						new SnpsParam[] {
								new SnpsParam(((SnpModel) LinkSource).getITrtKdm(), Types.NUMERIC) },
						LinkSource.getRepositoryConnection(),
						LinkSource.getSecurityConnection(),
						LinkSource.getSecurityToken(),
						getWhereClause(xorDecode(""), sWhere_p, orderByDec_p));
		}
	}

  /**
   * Each character is XORed with the key at its index modulo 5, so index 7 uses the third key.
   * Because XOR undoes itself, applying the method twice restores the input.
   */
  private static String xorDecode(final String string)
  {
    final char achar[];
    final int i = (achar = string.toCharArray()).length;
    int j = 0;
    do
    {
      if (j >= i) {
        break;
      }
      final char c = achar[j];
      final int strChar;
      switch (j % 5)
      {
        case 0:
          strChar = 108;
          break;
        case 1:
          strChar = 57;
          break;
        case 2:
          strChar = 20;
          break;
        case 3:
          strChar = 17;
          break;
        default:
          strChar = 67;
      }
      achar[j] = (char)(c ^ strChar);
      j++;
    } while (true);
    return new String(achar);
  }
}
