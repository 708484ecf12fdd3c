/*
 * Represents a group of actions as a tree object that can be dragged and dropped. Each instance
 * declares which drag and drop actions and flavors it accepts and hands itself out as transfer
 * data. When an action object is dropped on it, that action is attached to the group's main
 * object. The static initializer builds objectFlavor before any instance exists, and the
 * constructor then calls registerActions. getDefaultDwgGBObject keeps one lazily built instance
 * with no parameters or connections, while getDwgGBObject builds a new one on each call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.graphical.component.icon.KeyedIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectGrpAction extends DwgBasicGBObject {
  // Class backing the data flavor, loaded lazily by name
  static Class cachedClass;

  public static final DataFlavor objectFlavor;

  static {
    // The flavor's class is loaded by name and stored in cachedClass. If the class is missing,
    // ClassNotFoundException becomes a NoClassDefFoundError, so the whole class fails to
    // initialize.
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

  public static final String NAME_OF_TABLE  = "";
  /**
   * Three columns in a fixed order: VARCHAR, NUMERIC, VARCHAR. Only the first sets the first flag,
   * and only the second sets the second flag.
   */
  public static final ObjectDescriptor[] traceColumns = { 
      new ObjectDescriptor(decodeString("")   , java.sql.Types.VARCHAR, true , false)
    , new ObjectDescriptor(decodeString("") , java.sql.Types.NUMERIC, false, true )
    , new ObjectDescriptor(decodeString(""), java.sql.Types.VARCHAR, false, false)
    };

  public static final String ID         = "";

  private static final String PREFIX  = "";

  private static final String SUFFIX  = "";

  /**
   * Created on the first call to getDefaultDwgGBObject and shared afterwards; that method's class
   * lock guards it.
   */
  private static DwgGBObjectGrpAction defaultInstance = null;

  
    /**
  * Constructeur 
  */
  public DwgGBObjectGrpAction(SnpsParam[] _param, DwgSecurityManager _couple, DwgConnectConnection _stmt, DwgConnectConnection _security) {
    super(_param, _couple, _stmt, _security);
    // Every instance, including the default one built with null arguments, registers the same drag
    // and drop actions and flavors.
    registerActions();
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public void dropExecuteCopy(Object droppedObject) throws Exception {
    // Only payloads that wrap an action are handled; any other dropped object is ignored without
    // an error.
    if (droppedObject instanceof DwgGBObjectAction) {
      SnpAction leAction = (SnpAction) ((DwgGBObjectAction) droppedObject).getMainObject();
      SnpGrpAction cetteAction = (SnpGrpAction) getMainObject();
      // The group id goes onto the dropped action before duplicate runs. The duplicate call then
      // uses this group's repository connection, security connection and token.
      leAction.setIGrpAction(cetteAction.getIGrpAction());
      leAction.duplicate(cetteAction, cetteAction.getRepositoryConnection(),
      cetteAction.getSecurityConnection(), cetteAction.getSecurityToken());
    }
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public void dropExecuteMove(Object droppedObject) throws Exception {
    // Unlike the copy path, no group id is set here; the action is only duplicated against this
    // group with the group's connections and token.
    if (droppedObject instanceof DwgGBObjectAction) {
      DwgObject leAction = (SnpAction) ((DwgGBObjectAction) droppedObject).getMainObject();
      DwgObject cetteAction = (SnpGrpAction) getMainObject();
      leAction.duplicate(cetteAction, cetteAction.getRepositoryConnection(),
      cetteAction.getSecurityConnection(), cetteAction.getSecurityToken());
    }
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public String getBusinessObjectName() {
    return decodeString("");
  }

  /**
  * Returns the shared default instance, creating it on first call.
  */
  public synchronized static DwgBasicGBObject getDefaultDwgGBObject() {
    // Synchronized, so callers that race on the first call all get the same instance.
    if (defaultInstance == null){
      defaultInstance = new DwgGBObjectGrpAction(null, null, null, null);
      return defaultInstance;
    }else
      return defaultInstance;
  }

  /**
  * Creates a new instance for the given parameters and connections.
  */
  public synchronized static DwgBasicGBObject getDwgGBObject(SnpsParam[] _param, DwgSecurityManager _couple, DwgConnectConnection _stmt, 
      DwgConnectConnection _security) {
    // No caching: each call returns a separate instance bound to the given parameters and
    // connections.
    return new DwgGBObjectGrpAction(_param, _couple, _stmt, _security);
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public String getDwgObjClassName() {
    return decodeString("");
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public String getMainObjectClassName() {
    return decodeString("");
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public String getSnpsEditFrameName() {
    return decodeString("");
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public Vector getSnpsIcons() {
    Vector returnVector = new Vector();
    returnVector.addElement(new KeyedIcon(decodeString(""), 3, 1, true, decodeString("")));
    return returnVector;
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public Object getTransferData(DataFlavor df) throws IOException, UnsupportedFlavorException {

    // String flavor gives the main object's text, the base data flavor or objectFlavor gives this
    // instance, and any other flavor is logged and then rejected with UnsupportedFlavorException.
    if (df.equals(DataFlavor.stringFlavor))
      return getMainObject().toString();
    else if (df.equals(DwgBasicGBObject.dataFlavor) || df.equals(objectFlavor))
      return this;
    else
      System.out.println(decodeString(""));
      throw new UnsupportedFlavorException(df);
  }

  /**
  * Declaration des actions effectuees par cet objet
  */
  private void registerActions() {
    // Drags may move or copy; drops may copy, move or do nothing.
    addAllowedDragAction(DnDConstants.ACTION_MOVE);
    addAllowedDragAction(DnDConstants.ACTION_COPY);
    addAllowedDropAction(DnDConstants.ACTION_COPY);
    addAllowedDropAction(DnDConstants.ACTION_MOVE);
    addAllowedDropAction(DnDConstants.ACTION_NONE);

    // dataFlavor is not declared in this class, so this is the inherited
    // DwgBasicGBObject.dataFlavor, the same field getTransferData accepts.
    addDragFlavor(DwgGBObjectGrpAction.dataFlavor);
    addDragFlavor(objectFlavor);
    addDragFlavor(DataFlavor.stringFlavor);
    // The only drop flavor is the action object's flavor, which matches the type test in both drop
    // handlers.
    addDropFlavor(DwgGBObjectAction.objectFlavor);
  }

  public Icon getGboIcon(){
    return new ImageIcon(getClass().getResource(decodeString("")));
  }
  
  public static final String ICON_OBJECT = "";
  
  /**
   * XORs each character with one of five fixed keys chosen by idx % 5. For example, index 7 gives
   * 7 % 5 = 2, so the key is 19. Because XOR undoes itself, running the result through again
   * returns the input.
   */
  private static String decodeString(String in) {
    char[] inChar = in.toCharArray();
    int XORKEY = 0;
    for (int idx = 0; idx < inChar.length; idx++) {
      switch((idx % 5)) {
      case 0:
        XORKEY = 40;
        break;
      case 1:
        XORKEY = 54;
        break;
      case 2:
        XORKEY = 19;
        break;
      case 3:
        XORKEY = 12;
        break;
      default:
        XORKEY = 44;
        break;
      }
      inChar[idx] = (char) (inChar[idx] ^ XORKEY);
    }
    return new String(inChar);
  }

}
