/*
 * Handles an incoming reference as a variant of the join tree object. It overrides only the
 * business object name, the icon list and the two factory methods, and everything else comes from
 * DwgGBObjectJoin.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.PlainTextLabel;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.util.Vector;

public class DwgGBObjectInReference extends DwgGBObjectJoin  {
  /**
   * Kept in this class so that getDefaultDwgGBObject here returns an instance of this type, not
   * one of the superclass.
   */
  protected static DwgGBObjectInReference defaultInstance = null;

  /**
  * Constructeur 
  */
  public DwgGBObjectInReference(SnpsParam[] _param, DwgSecurityManager _couple, DwgConnectConnection _stmt, DwgConnectConnection _security) {
    super(_param, _couple, _stmt, _security);
  }
  
  public String getBusinessObjectName(){
    return decodeString("");
  }
  
  /**
   * Returns the shared default instance, creating it on first call.
   */
  public synchronized static DwgBasicGBObject getDefaultDwgGBObject(){
    // Synchronized, so the first caller builds the default with null arguments and everyone else
    // gets that same object.
    if (defaultInstance == null){
      defaultInstance = new DwgGBObjectInReference(null, null, null, null);
      return defaultInstance;
    }else
      return defaultInstance;
  }
  
  /**
   * Creates a new instance for the given parameters and connections.
   */  
  public synchronized static DwgBasicGBObject getDwgGBObject(SnpsParam[] _param, DwgSecurityManager _couple, DwgConnectConnection _stmt, DwgConnectConnection _security) {
    // Each call builds a new instance with the given parameters and connections, without caching.
    return new DwgGBObjectInReference(_param, _couple, _stmt, _security);
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public Vector getSnpsIcons() {
    Vector returnVector = new Vector();
    // Two display entries in order: a class-name icon, then a plain text label that carries the
    // true flag.
    returnVector.addElement(new ClassNameIconLoader(decodeString(""), 3, 0, false));
    returnVector.addElement(new PlainTextLabel(decodeString(""), 3, 1, true));
    return returnVector;
  }
  
  /**
   * XOR with five keys cycled by idx % 5. For example, index 5 gives 5 % 5 = 0, so the key is 94.
   */
  private static String decodeString(String in) {
    char[] inChar = in.toCharArray();
    int XORKEY = 0;
    for (int idx = 0; idx < inChar.length; idx++) {
      switch((idx % 5)) {
      case 0:
        XORKEY = 94;
        break;
      case 1:
        XORKEY = 68;
        break;
      case 2:
        XORKEY = 76;
        break;
      case 3:
        XORKEY = 4;
        break;
      default:
        XORKEY = 37;
        break;
      }
      inChar[idx] = (char) (inChar[idx] ^ XORKEY);
    }
    return new String(inChar);
  }
  
}
