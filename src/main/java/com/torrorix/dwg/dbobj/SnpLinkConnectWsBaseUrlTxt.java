/*
 * Ties a connection to the memo text that stores its web service base URL, so deleting or
 * exporting the connection cascades to that text. The constructor resolves the parent and child
 * classes once, keeps them in static fields shared by all instances, and hands their names to the
 * base link. Both fetch methods look the memo up by the connection's ITxtWsBaseUrl identifier,
 * bound as one NUMERIC parameter, and fill InstanceLst through GeneratedSnpMtxt.getObjectLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * This class create a Link between a connection and a Memo SNP_MTXT
 */
public class SnpLinkConnectWsBaseUrlTxt extends DwgToChildLink {
 
   /**
    * Filter shared by both fetch methods, built once when the class loads.
    */
   private static String WHERE_CLAUSE = decodeString("");

static  java.lang.Class parentClass;
static  java.lang.Class childClass;

public SnpLinkConnectWsBaseUrlTxt(DwgObject linkSource) {
		super(linkSource);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        
		// A missing class is turned into NoClassDefFoundError so the constructor throws no checked
		// exception.
		if (parentClass == null) {
			try {
				parentClass = java.lang.Class.forName(decodeString("")); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		this.setParentClass(parentClass.getName());
		if (childClass == null) {
			try {
				childClass = java.lang.Class.forName(decodeString(""));  //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			} 
		}
		this.setChildClass(childClass.getName());
    }

  protected void getInstanceLstAction() throws SecurityAccessException, Exception 
  {
      // The key is ITxtWsBaseUrl, the connection's reference to the memo, not IConnect; a
      // flagged-null value skips the query and leaves InstanceLst unchanged.
      if (!((SnpConnect) this.LinkSource).getITxtWsBaseUrl().isIsNull()) 
	      InstanceLst = GeneratedSnpMtxt.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpConnect) this.LinkSource).getITxtWsBaseUrl(), java.sql.Types.NUMERIC)}, 
				this.LinkSource.getRepositoryConnection(), 
				this.LinkSource.getSecurityConnection(), 
				this.LinkSource.getSecurityToken(), 
				WHERE_CLAUSE);
  }

    /*
     * Reverses the XOR obfuscation applied to string constants.
     */
    private static String decodeString(String p_sValue) {
        final int OBFUSCATOR_KEYS[] = {78,106,12,50,92};
        char[] chars = p_sValue.toCharArray();
        final int OBFUSCATOR_KEYS_length = OBFUSCATOR_KEYS.length;
        // Character i is XORed with key i % 5, so the sixth character (index 5) reuses the first
        // key.
        for (int i=0,i_mod_l=0,n=chars.length ; i<n ; ++i) {
            i_mod_l = (i % OBFUSCATOR_KEYS_length);
            chars[i] = (char)(chars[i] ^ OBFUSCATOR_KEYS[i_mod_l]);
        }
        return new String(chars);
    }

    /**
     * Same lookup as the no-argument version, except that getWhereClause combines the base filter
     * with the caller's clause and ordering.
     */
    protected void getInstanceLstAction(String wc, SnpsOrderByDescriptor obd) throws Exception, SecurityAccessException
    {
        if (!((SnpConnect)LinkSource).getITxtWsBaseUrl().isIsNull()) 
          InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpConnect) this.LinkSource).getITxtWsBaseUrl(), java.sql.Types.NUMERIC) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), this.getWhereClause(WHERE_CLAUSE, wc, obd));
    }

}
