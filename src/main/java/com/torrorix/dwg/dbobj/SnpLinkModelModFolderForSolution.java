/*
 * Resolves the folder a model sits in as a plain reference link rather than a parent link. It
 * fetches the SnpModFolder rows matching the model's getIModFolder value, bound as NUMERIC, into
 * the inherited InstanceLst. The query uses the link source's repository connection, security
 * connection and security token. The unfiltered overload needs only a non-null identifier. The
 * filtered one also requires that the identifier does not report null, then merges the decoded
 * base clause with the caller's filter and ordering through the inherited getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModelModFolderForSolution extends DwgReferenceLink {
   private static final String WHERE_CLAUSE_GET_SNP_MOD_FOLDER =
"";		//$NON-NLS-1$

	public SnpLinkModelModFolderForSolution(DwgObject objParam_p) {
		super(objParam_p);
	}	

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// This overload does not test isIsNull, so a present but null-flagged identifier is still
		// passed to the query.
		if (((SnpModel) LinkSource).getIModFolder() != null) {
			InstanceLst = SnpModFolder
					.getObjectLst(
						new SnpsParam[] { new SnpsParam(
								((SnpModel) LinkSource).getIModFolder(), Types.NUMERIC) },
						LinkSource.getRepositoryConnection(),
						LinkSource.getSecurityConnection(),
						LinkSource.getSecurityToken(),
						xorDecode(""));
		}
	}
	
	/**
	 * Ne fait rien lorsque le dossier n'est pas d?fini (INull).
	 */
	protected void getInstanceLstAction(String sWhere_p, SnpsOrderByDescriptor orderByDec_p) throws Exception, SecurityAccessException {
		// Checking for null first keeps isIsNull from being called on a missing identifier.
		if (((SnpModel) LinkSource).getIModFolder() != null && 
				!((SnpModel) LinkSource).getIModFolder().isIsNull()) {
			InstanceLst = SnpModFolder
					.getObjectLst(
						new SnpsParam[] {
								new SnpsParam(((SnpModel) LinkSource).getIModFolder(), Types.NUMERIC)},
						LinkSource.getRepositoryConnection(),
						LinkSource.getSecurityConnection(),
						LinkSource.getSecurityToken(),
						getWhereClause(xorDecode(""), sWhere_p, orderByDec_p));
		}
	}

  /**
   * Position modulo 5 selects which of the five XOR keys applies to each character.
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
          strChar = 70;
          break;
        case 1:
          strChar = 124;
          break;
        case 2:
          strChar = 95;
          break;
        case 3:
          strChar = 38;
          break;
        default:
          strChar = 65;
      }
      achar[j] = (char)(c ^ strChar);
      j++;
    } while (true);
    return new String(achar);
  }
}
