/*
 * Represents a host as a tree object that can be dragged. It offers the base flavor, its own
 * objectFlavor and plain text, and both drop handlers do nothing. Class initialization loads a
 * resource bundle and then builds objectFlavor from a class loaded by name, and either failure
 * stops the class from loading. One default instance built with null arguments is shared, while
 * getDwgGBObject gives a new instance per call. Its icon list pairs a class-name icon with a
 * type-name icon.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.TypeNameIconLoader;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectHost extends DwgBasicGBObject {
  /**
   * Static initializers run in source order, so this bundle loads before the flavor block below. A
   * missing bundle raises MissingResourceException during class initialization.
   */
  private static ResourceBundle resourceBundle2 = java.util.ResourceBundle.getBundle(decodeString(""));

  // Class backing the data flavor, loaded lazily by name
  static Class cachedClass;
    
  public static final DataFlavor objectFlavor;

  static {
    // Loads the flavor's class by name and keeps it in cachedClass. ClassNotFoundException becomes
    // NoClassDefFoundError.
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
    
  public static final String NAME_OF_TABLE = "";
  
  public static final String ID = "";
  
  /**
   * The first column is a decoded VARCHAR name with the first flag set; the second is a literal
   * INTEGER name with the second flag set.
   */
  public static final ObjectDescriptor[] traceColumns = { 
      new ObjectDescriptor(decodeString(""), java.sql.Types.VARCHAR, true , false)
    , new ObjectDescriptor("" , java.sql.Types.INTEGER, false, true )
    };
  
  /**
   * Built as a separate array with the same column pattern as traceColumns, so changing one does
   * not change the other.
   */
  public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST= new ObjectDescriptor[] {
    new ObjectDescriptor(decodeString(""), java.sql.Types.VARCHAR, true,  false)
  , new ObjectDescriptor("", java.sql.Types.INTEGER, false, true)
  };

  private static final String PREFIX = "";

  private static final String placeholderLabel = "";

  private static final String placeholderTitle = "";

  private static DwgGBObjectHost defaultInstance = null;
  
  /**
  * Constructeur 
  */  
  public DwgGBObjectHost(SnpsParam[] _param, DwgSecurityManager _couple, DwgConnectConnection _stmt, DwgConnectConnection _security) {
    super(_param, _couple, _stmt, _security);
    registerActions();
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public void dropExecuteCopy(Object droppedObject) throws Exception {
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public void dropExecuteMove(Object droppedObject) throws Exception {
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
  public synchronized static DwgBasicGBObject getDefaultDwgGBObject(){
    // Synchronized so that a racing first call cannot create two defaults; every later call
    // returns the stored one.
    if (defaultInstance == null){
      defaultInstance = new DwgGBObjectHost(null, null, null, null);
      return defaultInstance;
    }else
      return defaultInstance;
  }
  
  /**
   * Creates a new instance for the given parameters and connections.
   */
  public synchronized static DwgBasicGBObject getDwgGBObject(SnpsParam[] _param, DwgSecurityManager _couple, DwgConnectConnection _stmt, 
      DwgConnectConnection _security) {
    return new DwgGBObjectHost(_param, _couple, _stmt, _security);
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
    // Order matters for display: the class-name icon is added first, then the type-name icon,
    // which is the only one with the true flag.
    returnVector.addElement(new ClassNameIconLoader(decodeString(""), 3, 0, false));
    returnVector.addElement(new  TypeNameIconLoader(decodeString(""), 3, 1, true));
    return returnVector;
  }

  /**
  * @see com.torrorix.graphical.gbo.DwgBasicGBObject
  */
  public Object getTransferData(DataFlavor df) throws IOException, UnsupportedFlavorException {

    // String flavor returns the main object's text, and the base flavor or objectFlavor returns
    // this instance. Other flavors are printed and then rejected with UnsupportedFlavorException.
    if (df.equals(DataFlavor.stringFlavor))
      return getMainObject().toString();
    else if (df.equals(DwgBasicGBObject.dataFlavor) || df.equals(DwgGBObjectHost.objectFlavor))
      return this;
    else
      System.out.println(decodeString(""));
      throw new UnsupportedFlavorException(df);
  }

  /**
  * Declaration des actions effectuees par cet objet
  */
  private void registerActions() {
    // Only drag behavior is declared here: move or copy, with three flavors offered.
    addAllowedDragAction(DnDConstants.ACTION_MOVE);
    addAllowedDragAction(DnDConstants.ACTION_COPY);
    addDragFlavor(DwgBasicGBObject.dataFlavor);
    addDragFlavor(DwgGBObjectHost.objectFlavor);
    addDragFlavor(DataFlavor.stringFlavor);
  }
  
  public Icon getGboIcon(){
    return new ImageIcon(this.getClass().getResource(decodeString("")));
  }
  
  public static final String ICON_OBJECT = "";
  
  /**
   * Same XOR scheme as the other tree objects with its own keys. Index 3 gives 3 % 5 = 3, so the
   * key is 84.
   */
  private static String decodeString(String in) {
    char[] inChar = in.toCharArray();
    int XORKEY = 0;
    for (int idx = 0; idx < inChar.length; idx++) {
      switch((idx % 5)) {
      case 0:
        XORKEY = 61;
        break;
      case 1:
        XORKEY = 103;
        break;
      case 2:
        XORKEY = 69;
        break;
      case 3:
        XORKEY = 84;
        break;
      default:
        XORKEY = 99;
        break;
      }
      inChar[idx] = (char) (inChar[idx] ^ XORKEY);
    }
    return new String(inChar);
  }
}
