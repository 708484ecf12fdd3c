/*
 * Links a connection to the SnpRemRep rows that reference it, as a DwgIsReferencedLink that sets
 * no cascade flags or class names of its own. Both fetch methods take the connection's IConnect
 * value, skip the query when it is absent or flagged null, and load InstanceLst through
 * SnpRemRep.getObjectLst with a single NUMERIC parameter. The variant with arguments passes the
 * caller's where clause and ordering through getWhereClause before querying.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkConnectRemRep extends DwgIsReferencedLink {
 
   private static final String WHERE_CLAUSE_GET_ALL_SNP_REM_REP = "";

public SnpLinkConnectRemRep(DwgObject linkSource) {
        super(linkSource);
    }

  /**
   * Single place where LinkSource is cast, used by both fetch methods; a source of any other type
   * throws ClassCastException here.
   */
  protected SnpConnect getLinkSourceSnpConnect()
  {
        return (SnpConnect) this.LinkSource;
    }

  protected void getInstanceLstAction() throws SecurityAccessException, Exception 
  {
    // Both the Java null and the isIsNull flag are tested, so an unset identifier never reaches
    // the query and InstanceLst is left as it was.
    if((this.getLinkSourceSnpConnect().getIConnect() != null) && (!this.getLinkSourceSnpConnect().getIConnect().isIsNull()))
	{
	    // Unlike the sibling links, the parameter gets a third argument from decodeString besides
	    // its value and SQL type.
	    InstanceLst = SnpRemRep.getObjectLst(
				new SnpsParam[] { new SnpsParam(this.getLinkSourceSnpConnect().getIConnect(), java.sql.Types.NUMERIC, decodeString(""))},
				this.LinkSource.getRepositoryConnection(),
				this.LinkSource.getSecurityConnection(),
				this.LinkSource.getSecurityToken(),
				decodeString(""));
	}
  }

  protected void getInstanceLstAction(String wc, SnpsOrderByDescriptor obd) throws SecurityAccessException, Exception 
  {
    if((this.getLinkSourceSnpConnect().getIConnect() != null) && (!this.getLinkSourceSnpConnect().getIConnect().isIsNull()))
	{
	    InstanceLst = SnpRemRep.getObjectLst(
				new SnpsParam[] { new SnpsParam(this.getLinkSourceSnpConnect().getIConnect(), java.sql.Types.NUMERIC, decodeString("")) },
				this.LinkSource.getRepositoryConnection(),
				this.LinkSource.getSecurityConnection(),
				this.LinkSource.getSecurityToken(),
				this.getWhereClause(decodeString(""), wc, obd));
		}
  }

    /*
     * Reverses the XOR obfuscation applied to string constants.
     */
    private static String decodeString(String p_sValue) {
        final int OBFUSCATOR_KEYS[] = {18,101,119,37,90};
        char[] chars = p_sValue.toCharArray();
        final int OBFUSCATOR_KEYS_length = OBFUSCATOR_KEYS.length;
        for (int i=0,i_mod_l=0,n=chars.length ; i<n ; ++i) {
            i_mod_l = (i % OBFUSCATOR_KEYS_length);
            chars[i] = (char)(chars[i] ^ OBFUSCATOR_KEYS[i_mod_l]);
        }
        return new String(chars);
    }
}
