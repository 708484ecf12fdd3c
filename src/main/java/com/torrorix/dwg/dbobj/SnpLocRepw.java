/*
 * Represents a repository location record and provides getWorkLocRep, which queries through the
 * generated parent class and requires exactly one result. Failure messages come from a resource
 * bundle read once when the class initializes. Every literal passed to the bundle or the query
 * first goes through decodeString, a position-keyed character XOR.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRepw;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpLocRepw
  extends GeneratedSnpLocRepw
  implements Auditable {

  /**
   * The bundle and the messages below are resolved during class initialization. A missing bundle
   * or key therefore makes the class fail to initialize, rather than failing later inside
   * getWorkLocRep.
   */
  private static ResourceBundle resobject =
    java.util.ResourceBundle.getBundle(decodeString(""));

  public static final java.lang.String defaultPrefix = "";
  public static final java.lang.String defaultSuffix = "";

  protected static final java.lang.String MSG_SNPLOCREP_NOT_EXIST =
    resobject.getString(decodeString(""));
  protected static final java.lang.String MSG_SNPLOCREP_MORETHANONE =
    resobject.getString(decodeString(""));

  public static final java.lang.String defaultValue = "";

  private static HashMap WorkRepWMap =
    new HashMap();

  /**
   * Queries getObjectLst with the two parameters built below and returns the single match. Zero
   * matches and several matches both throw SnpsInexistantObjectException, with the same
   * more-than-one message.
   */
  public static SnpLocRepw getWorkLocRep(
    DwgConnectConnection pRepositoryConnection,
    DwgConnectConnection pSecurityConnection,
    DwgSecurityManager pSecurityManager)
    throws Exception {
    SnpLocRepw lReturnLocRepw = null;

    SnpsParam lParamLst[] = {
      new SnpsParam(defaultPrefix, 12, decodeString("")),
      new SnpsParam(defaultSuffix, 12, decodeString(""))};

    final Vector lSnpLocRepw =
      GeneratedSnpLocRepw.getObjectLst(
        lParamLst,
        pRepositoryConnection,
        pSecurityConnection,
        pSecurityManager,
        decodeString(""));

    // The size check runs before elementAt(0), so an empty result throws the domain exception
    // instead of an index error.
    if (lSnpLocRepw.size() != 1) {
      StringBuffer buffer =
        new StringBuffer(decodeString(""));
      buffer.append(MSG_SNPLOCREP_MORETHANONE);
      throw new SnpsInexistantObjectException(buffer.toString());
    } else {
      lReturnLocRepw = (SnpLocRepw) lSnpLocRepw.elementAt(0);
    }

    return lReturnLocRepw;
  }

  public SnpLocRepw(final DwgSecurityManager pSecurityToken)
    throws SecurityAccessException {
    super(pSecurityToken);
  }

  /**
   * XORs each char with a key picked by index mod 5: 10, 6, 100, 54, 33 in turn. For example,
   * index 7 gives 7 % 5 = 2 and key 100. The initial 33 is always overwritten inside the loop, and
   * applying the method twice returns the input.
   */
  private static String decodeString(final String s) {
    int decodedXor = 33;
    char[] toBeDecoded = s.toCharArray();
    for (int i = 0, cLen = toBeDecoded.length; i < cLen; i++) {
      switch (i % 5) {
        case 0:
          decodedXor = 10;
          break;
        case 1:
          decodedXor = 6;
          break;
        case 2:
          decodedXor = 100;
          break;
        case 3:
          decodedXor = 54;
          break;
        default:
          decodedXor = 33;
          break;
      }
      toBeDecoded[i] = (char) (toBeDecoded[i] ^ decodedXor);
    }
    return new String(toBeDecoded);
  }

}
