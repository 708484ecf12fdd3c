/*
 * Repository object for a coordinate link row, extending GeneratedSnpLinkCoord with key generation
 * for duplicates and foreign key handling. duplicationComputeNewPrimaryKey asks the base class for
 * the next identifier and wraps it as the single NUMERIC key. getForeignKeyLst builds, on demand,
 * one StatementInfo describing the foreign key bound to ILink, caches it in ForeignKeyLst and
 * clears the retrieve flag. setForeignKeyValue writes an incoming key back to ILink when its name
 * and shape match.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLinkCoord;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Vector;

public class SnpLinkCoord extends GeneratedSnpLinkCoord {

   private static final String FK_SNP_COORD_LINK = "";

   public static final String BLANK_TEXT = "";

static  java.lang.Class linkClass;

  
  public SnpLinkCoord(DwgSecurityManager secu) throws SecurityAccessException
  {
        super(secu);
    }
  
  
  /**
   * The returned array holds one NUMERIC column whose value comes from getNextId, given both
   * connections and the security manager.
   */
  protected SnpsParam[] duplicationComputeNewPrimaryKey(int p_iIdNewObject, DwgConnectConnection p_oConnection, DwgConnectConnection p_oSourceConnection, DwgSecurityManager p_oSecurityManager) throws SQLException, Exception
  {
      return new SnpsParam[] {
        new SnpsParam(super.getNextId(p_oConnection, p_oSourceConnection, p_oSecurityManager), java.sql.Types.NUMERIC)
      };
  }

  public Vector getForeignKeyLst()
  {
    // The list is rebuilt only while the retrieve flag is set; clearing it at the end makes later
    // calls return the cached Vector without building a new one.
    if (isForeignKeyRetrieve())
    {
      this.ForeignKeyLst = new Vector();
      StatementInfo lrSql = new StatementInfo();

	  if (this.linkClass == null) {
	  	try { 
	  		this.linkClass = java.lang.Class.forName(decodeString5(""));
	  	}catch (ClassNotFoundException ex) {
	  		throw new NoClassDefFoundError(ex.getMessage());
	  	}
	  }
      // The statement text holds the resolved class name, while the statement name, SQL and its
      // single ILink parameter live in StatementData.
      lrSql.setText(this.linkClass.getName());
      lrSql.setName(decodeString5(""));
      StatementData localStatementData = new StatementData();
      localStatementData.setName(decodeString5(""));
      localStatementData.setSql(decodeString5(""));
      localStatementData.setParams(new SnpsParam[] {
        new SnpsParam(this.ILink, java.sql.Types.NUMERIC)
      });
      lrSql.setStatementData(localStatementData);

      this.ForeignKeyLst.addElement(lrSql);
      setForeignKeyRetrieve(false);
    }
    return this.ForeignKeyLst;
  }

    public void setForeignKeyValue(String p_sKeyName, com.torrorix.sql.SnpsParam[] p_rForeignKey) throws Exception

  {
    // The key is applied only when the name matches, exactly one value is given and its type is
    // NUMERIC; any other input is ignored without error, and the raw value is cast to DbInt, so a
    // NUMERIC parameter holding another type throws ClassCastException.
    if ((p_sKeyName.equals(decodeString5(""))) && (p_rForeignKey.length == 1) && (p_rForeignKey[0].getType() == java.sql.Types.NUMERIC))
      super.setILink((com.torrorix.sql.DbInt)p_rForeignKey[0].getRawValue());
  }

    /*
     * Reverses the XOR obfuscation applied to string constants.
     */
    private static String decodeString5(String p_sValue) {
        final int OBFUSCATOR_KEYS[] = {1,80,29,38,54};
        char[] chars = p_sValue.toCharArray();
        final int OBFUSCATOR_KEYS_length = OBFUSCATOR_KEYS.length;
        for (int i=0,i_mod_l=0,n=chars.length ; i<n ; ++i) {
            // Key position follows i % 5, so the seventh character (index 6) uses the second key.
            i_mod_l = (i % OBFUSCATOR_KEYS_length);
            chars[i] = (char)(chars[i] ^ OBFUSCATOR_KEYS[i_mod_l]);
        }
        return new String(chars);
    }

}
