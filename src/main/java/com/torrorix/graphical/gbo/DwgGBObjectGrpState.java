/*
 * Represents a group of states as a tree object that can only be dragged: the constructor allows
 * move and copy drags and offers two flavors, and both drop handlers do nothing. The names of the
 * business object class, the repository object class and the edit frame class are found with
 * Class.forName and cached in static fields. cachedClass is also the field the static initializer
 * fills for objectFlavor. One default instance without parameters is built on demand, and
 * getDwgGBObject returns a new instance each time.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectGrpState extends DwgBasicGBObject {
  // Classes loaded lazily by name
  static Class cachedClass;

  static Class editFrameClass;  

  public static final DataFlavor objectFlavor;

  static {
    // The class behind objectFlavor is loaded here and kept in cachedClass. A missing class stops
    // class initialization with NoClassDefFoundError.
    Class flavorClass = cachedClass;

    if (flavorClass == null) {
      try {
        flavorClass = Class.forName(decodeString(""));
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      cachedClass = flavorClass;
    }
    objectFlavor = new DataFlavor(flavorClass, decodeString(""));
  }

  public final static String NAME_OF_TABLE = "";
  
  public final static String ID = "";

  /**
   * The second column name is a plain literal and is not passed through decodeString.
   */
  public final static ObjectDescriptor[] traceColumns = {
    new ObjectDescriptor(decodeString("")   , java.sql.Types.VARCHAR, true , false)
  , new ObjectDescriptor("" , java.sql.Types.INTEGER, false, true )
  };

  private static DwgGBObjectGrpState defaultInstance = null;

  /**
  * Constructeur 
  */  
  public DwgGBObjectGrpState(SnpsParam[] _param, DwgSecurityManager _couple, DwgConnectConnection _stmt, DwgConnectConnection _security) {
    super(_param, _couple, _stmt, _security);
    // No string flavor is offered for drag, although getTransferData still answers string
    // requests.
    addAllowedDragAction(DnDConstants.ACTION_MOVE);
    addAllowedDragAction(DnDConstants.ACTION_COPY);
    // dataFlavor resolves to the inherited base field, the same one getTransferData checks.
    addDragFlavor(DwgGBObjectGrpState.dataFlavor);
    addDragFlavor(DwgGBObjectGrpState.objectFlavor);
  }

  /**
   * Returns the shared default instance, creating it on first call.
   */
  public synchronized static DwgBasicGBObject getDefaultDwgGBObject(){
    if (defaultInstance == null){
      defaultInstance = new DwgGBObjectGrpState(null, null, null, null);
      return defaultInstance;
    }else
      return defaultInstance;
  }

  /**
   * Creates a new instance for the given parameters and connections.
   */
  public synchronized static DwgBasicGBObject getDwgGBObject(SnpsParam[] _param, DwgSecurityManager _couple, DwgConnectConnection _stmt, 
      DwgConnectConnection _security) {
    return new DwgGBObjectGrpState(_param, _couple, _stmt, _security);
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  protected void dropExecuteCopy(Object droppedObject) throws Exception {
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  protected void dropExecuteMove(Object droppedObject) throws Exception {
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public String getBusinessObjectName() {
    // cachedClass was already filled by the static initializer, so unless it has been cleared,
    // this skips forName and returns the name of that cached class.
    Class objectClass = cachedClass;

    if (objectClass == null) {
      try {
        objectClass = Class.forName(decodeString(""));
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      cachedClass = objectClass;
    }
    return objectClass.getName();
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public String getDwgObjClassName() {
    // Uses the same shared cachedClass as getBusinessObjectName, so both return the same name once
    // it is set.
    Class objectClass = cachedClass;

    if (objectClass == null) {
      try {
        objectClass = Class.forName(decodeString(""));
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      cachedClass = objectClass;
    }
    return objectClass.getName();
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public String getSnpsEditFrameName() {
    // editFrameClass is a separate cache. Two concurrent first calls may each run forName, and
    // both store the same Class.
    Class frameClass = editFrameClass;

    if (frameClass == null) {
      try {
        frameClass = Class.forName(decodeString(""));
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      editFrameClass = frameClass;
    }
    return frameClass.getName();
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public Vector getSnpsIcons() {
    // A single StatusIcon wrapped in a new Vector on each call.
    return new Vector(Arrays.asList(new StatusIcon(decodeString(""), 3, 0, true)));
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public Object getTransferData(DataFlavor df) throws IOException, UnsupportedFlavorException {

    // String requests get the main object's text, and either of the two object flavors gets this
    // instance. Anything else is logged and thrown as UnsupportedFlavorException.
    if (df.equals(DataFlavor.stringFlavor))
      return getMainObject().toString();
    else if (df.equals(DwgGBObjectGrpState.dataFlavor) || df.equals(DwgGBObjectGrpState.objectFlavor))
      return this;
    else
      System.out.println(decodeString(""));
      throw new UnsupportedFlavorException(df);
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public boolean isShowMemo() {
    return true;
  }
  
  public Icon getGboIcon(){
    return new ImageIcon(this.getClass().getResource(decodeString("")));
  }
  
  public static final String ICON_OBJECT = "";
  
  /**
   * Same XOR scheme as the other tree objects, with its own five keys. For example, index 4 falls
   * to the default branch and uses key 111.
   */
  private static String decodeString(String in) {
    char[] inChar = in.toCharArray(); 
    int XORKEY = 0;
    for (int idx = 0; idx < inChar.length; idx++) {
      switch((idx % 5)) {
      case 0:
        XORKEY = 119;
        break;
      case 1:
        XORKEY = 43;
        break;
      case 2:
        XORKEY = 56;
        break;
      case 3:
        XORKEY = 114;
        break;
      default:
        XORKEY = 111;
        break;
      }
      inChar[idx] = (char) (inChar[idx] ^ XORKEY);
    }
    return new String(inChar);
  }
}
