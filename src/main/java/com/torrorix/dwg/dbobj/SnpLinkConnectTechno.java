/*
 * Links a connection to its technology record as a child-to-parent link, resolving the one parent
 * named by the connection's ITechno value. Both fetch methods bind ITechno as one NUMERIC
 * parameter and load InstanceLst through GeneratedSnpTechno.getObjectLst. The variant with
 * arguments also routes the caller's where clause and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkConnectTechno extends DwgToParentLink{
 
   private static final String WHERE_CLAUSE_GET_TECHNO = "";

/**
 * The constructor sets no cascade flags or class names, leaving those to DwgToParentLink.
 */
public SnpLinkConnectTechno(DwgObject linkSource) {
        super(linkSource);
    }


  
  protected void getInstanceLstAction()
        throws SecurityAccessException, Exception {
    // The query runs only when ITechno is present and not flagged null; otherwise InstanceLst
    // keeps its previous value.
    if( ((SnpConnect)LinkSource).getITechno() != null && !((SnpConnect)LinkSource).getITechno().isIsNull() )
		InstanceLst = GeneratedSnpTechno.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpConnect)LinkSource).getITechno(), java.sql.Types.NUMERIC) },
				LinkSource.getSecurityConnection(),    
				LinkSource.getSecurityConnection(),    
				LinkSource.getSecurityToken(), 
                decodeString(""));
  }

  protected void getInstanceLstAction(String wc, SnpsOrderByDescriptor obd) throws Exception, SecurityAccessException
  {
    if( ((SnpConnect)LinkSource).getITechno() != null )
		InstanceLst = GeneratedSnpTechno.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpConnect)LinkSource).getITechno(), java.sql.Types.NUMERIC) },
				LinkSource.getSecurityConnection(),  
				LinkSource.getSecurityConnection(),  
				LinkSource.getSecurityToken(),  
				this.getWhereClause( decodeString(""), wc, obd));
  }

    /*
     * Reverses the XOR obfuscation applied to string constants.
     */
    private static String decodeString(String p_sValue) {
        final int OBFUSCATOR_KEYS[] = {24,107,16,87,120};
        char[] chars = p_sValue.toCharArray();
        final int OBFUSCATOR_KEYS_length = OBFUSCATOR_KEYS.length;
        // Key index cycles with the character index, e.g. index 5 wraps back to the first key
        // because 5 % 5 = 0.
        for (int i=0,i_mod_l=0,n=chars.length ; i<n ; ++i) {
            i_mod_l = (i % OBFUSCATOR_KEYS_length);
            chars[i] = (char)(chars[i] ^ OBFUSCATOR_KEYS[i_mod_l]);
        }
        return new String(chars);
    }
}
