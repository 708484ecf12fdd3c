/*
 * Links a connection object to its physical schema records as a parent-to-child link, with delete
 * and export cascading to those children. The constructor resolves the parent and child classes by
 * name, caches them in static fields shared by every instance, and registers their names with the
 * base link. Both getInstanceLstAction variants read the connection's IConnect identifier, bind it
 * as one NUMERIC parameter and fill InstanceLst through GeneratedSnpPschema.getObjectLst. The
 * variant with arguments merges the caller's where clause and ordering into the base clause
 * through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkConnectPschema extends DwgToChildLink {
 
   /**
    * Base filter for the schema query, computed once when the class loads and shared by both fetch
    * methods.
    */
   private static String WHERE_CLAUSE_GET_ALL_PSCHEMA = decodeString("");

static  java.lang.Class parentClass;
static  java.lang.Class childClass;

public SnpLinkConnectPschema(DwgObject linkSource) {
		super(linkSource);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        
		// The lookup runs only while the static cache is unset, and a missing class is rethrown as
		// NoClassDefFoundError, an Error, so the constructor declares no checked exception.
		if (parentClass == null) {
			try {
				parentClass = java.lang.Class.forName(decodeString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		this.setParentClass(parentClass.getName());
		if (childClass == null) {
			try {
				childClass = java.lang.Class.forName(decodeString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			} 
		}
		this.setChildClass(childClass.getName());
    }

  protected void getInstanceLstAction() throws SecurityAccessException, Exception 
  {
      // The cast assumes the link source is a SnpConnect; when the identifier is flagged null the
      // query is skipped and InstanceLst keeps whatever it held before.
      if (!((SnpConnect) this.LinkSource).getIConnect().isIsNull()) 
	      InstanceLst = GeneratedSnpPschema.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpConnect) this.LinkSource).getIConnect(),
				java.sql.Types.NUMERIC) }, 
				this.LinkSource.getRepositoryConnection(), 
				this.LinkSource.getSecurityConnection(), 
				this.LinkSource.getSecurityToken(), 
				WHERE_CLAUSE_GET_ALL_PSCHEMA);
  }

  protected void getInstanceLstAction(String wc, SnpsOrderByDescriptor obd) throws Exception, SecurityAccessException
  {
      if (!((SnpConnect)LinkSource).getIConnect().isIsNull()) 
	      InstanceLst = GeneratedSnpPschema.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpConnect)LinkSource).getIConnect(), java.sql.Types.NUMERIC) } , LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), this.getWhereClause( WHERE_CLAUSE_GET_ALL_PSCHEMA, wc, obd));
  }

    /*
     * Reverses the XOR obfuscation applied to string constants.
     */
    private static String decodeString(String p_sValue) {
        final int OBFUSCATOR_KEYS[] = {73,15,82,29,98};
        char[] chars = p_sValue.toCharArray();
        final int OBFUSCATOR_KEYS_length = OBFUSCATOR_KEYS.length;
        // Each character is XORed with the key picked by its index modulo the key count, so index
        // 7 uses the third key (7 % 5 = 2); running the routine twice on a string gives back the
        // input.
        for (int i=0,i_mod_l=0,n=chars.length ; i<n ; ++i) {
            i_mod_l = (i % OBFUSCATOR_KEYS_length);
            chars[i] = (char)(chars[i] ^ OBFUSCATOR_KEYS[i_mod_l]);
        }
        return new String(chars);
    }
}
