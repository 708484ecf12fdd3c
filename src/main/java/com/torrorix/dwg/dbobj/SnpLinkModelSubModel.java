/*
 * Links a model to its sub-models. It loads the GeneratedSnpSubModel rows whose key matches the
 * model's own getIMod value, bound as NUMERIC, into the inherited InstanceLst. The query uses the
 * link source's repository connection, security connection and security token, and runs only when
 * that identifier is not flagged null. The constructor turns on delete and export cascading and
 * registers parent and child class names. Those names come from two static Class fields resolved
 * on first construction and reused by later instances.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModelSubModel extends DwgToChildLink {
    private static final String WHERE_CLAUSE_GET_ALL_SNP_SUB_MODEL =
"";			//$NON-NLS-1$

	/**
	 * Loaded lazily by the constructor and shared by every instance, so the class lookup happens
	 * only while the field is still null.
	 */
	static Class parentClass;
	
	static Class childClass;
	
	/**
	  * @see com.torrorix.dwg.DwgToChildLink#getInstanceLstAction()
	  */
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
			InstanceLst = GeneratedSnpSubModel
					.getObjectLst(
						new SnpsParam[] {
								new SnpsParam(((SnpModel) LinkSource).getIMod(), Types.NUMERIC) },
						LinkSource.getRepositoryConnection(),
						LinkSource.getSecurityConnection(),
						LinkSource.getSecurityToken(),
						xorDecode(""));
		}
	}

	/**
	 * The caller's filter and ordering are merged with the decoded base clause by the inherited
	 * getWhereClause before the same sub-model query runs.
	 */
	protected void getInstanceLstAction(String sWhere_p, SnpsOrderByDescriptor orderByDec_p) throws Exception, SecurityAccessException {
		if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
			InstanceLst = GeneratedSnpSubModel								
					.getObjectLst(
							new SnpsParam[] {
							new SnpsParam(((SnpModel) LinkSource).getIMod(), Types.NUMERIC) },
							LinkSource.getRepositoryConnection(),
							LinkSource.getSecurityConnection(),
							LinkSource.getSecurityToken(),
							getWhereClause(xorDecode(""), sWhere_p, orderByDec_p));
		}
	}		
	
	public SnpLinkModelSubModel(DwgObject objParam_p) {
		super(objParam_p);
		// Cascading means deleting or exporting a model also reaches its sub-models through this
		// link.
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		if (parentClass == null) {
			try {
				// A missing class turns into NoClassDefFoundError, an unchecked Error, so
				// construction fails instead of leaving the field null.
				parentClass = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setParentClass(parentClass.getName());
		if (childClass == null) {
			try {
				childClass = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setChildClass(childClass.getName());
	}

  /**
   * XORs each character with one of five keys chosen by its index modulo 5; applying the method
   * twice restores the input.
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
          strChar = 30;
          break;
        case 1:
          strChar = 6;
          break;
        case 2:
          strChar = 61;
          break;
        case 3:
          strChar = 65;
          break;
        default:
          strChar = 118;
      }
      achar[j] = (char)(c ^ strChar);
      j++;
    } while (true);
    return new String(achar);
  }
}
