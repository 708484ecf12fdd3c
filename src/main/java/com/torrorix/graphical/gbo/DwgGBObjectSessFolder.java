/*
 * Presents one repository object in the GUI as a drag source. The constructor enables move and
 * copy and registers three drag flavors, and getTransferData serves each of them: the main
 * object's text for the string flavor, and this object for the other two. The type-specific flavor
 * is built once in the static initializer from a class looked up by name. Name lookups, icons and
 * a shared default instance make up the rest.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.TypeNameIconLoader;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.security.DwgSecurityManager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectSessFolder extends DwgBasicGBObject {
  private static java.util.ResourceBundle resourceBundle = java.util.ResourceBundle
      .getBundle(decode(""));

  static Class classRef;

  public static final DataFlavor sessFolderFlavor;

  // Resolves the flavor's representation class once and caches it
  static {
    Class flavorClass = classRef;
    if (flavorClass == null) {
      try {
        flavorClass = Class.forName(decode(""));
      } catch (ClassNotFoundException e) {
        // Turns a missing class into NoClassDefFoundError, which aborts class initialization, so
        // this type cannot be loaded at all.
        throw new NoClassDefFoundError(e.getMessage());
      }
      classRef = flavorClass;
    }
    // Both getTransferData and registerDragFlavors compare against this single flavor instance.
    sessFolderFlavor = new DataFlavor(flavorClass, decode(""));
  }

  public static final java.lang.String NAME_OF_TABLE = "";

  public static final java.lang.String ID = "";

  public static final ObjectDescriptor[] columnSpecs = new ObjectDescriptor[] {
      new ObjectDescriptor(decode(""), 12, true, false), new ObjectDescriptor("", 4, false, true),
      new ObjectDescriptor(decode(""), 12, false, false) };

  private static final String folderNameKey = "";

  private static final String folderIdKey = "";

  private static final String folderClassKey = "";

  private static DwgGBObjectSessFolder defaultInstance = null;

  public static final java.lang.String ICON_OBJECT = "";

  public DwgGBObjectSessFolder(com.torrorix.sql.SnpsParam[] sparams, DwgSecurityManager dwgsecuritymanager,
      com.torrorix.dwg.dbobj.DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1) {
    super(sparams, dwgsecuritymanager, dwgconnectconnection, dwgconnectconnection1);
    registerDragFlavors();
  }

  @Override
  public void dropExecuteCopy(Object aObject) throws Exception {}

  @Override
  public void dropExecuteMove(Object aObject) throws Exception {}

  @Override
  public String getBusinessObjectName() {
    return decode("");
  }

  /**
   * Lazily builds one shared instance with all-null arguments; the class lock keeps concurrent
   * first calls from building two.
   */
  public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
    if (defaultInstance == null)
      return defaultInstance = new DwgGBObjectSessFolder(null, null, null, null);
    return defaultInstance;
  }

  public static synchronized DwgBasicGBObject getDwgGBObject(com.torrorix.sql.SnpsParam[] sparams,
      DwgSecurityManager dwgsecuritymanager, com.torrorix.dwg.dbobj.DwgConnectConnection dwgconnectconnection,
      DwgConnectConnection dwgconnectconnection1) {
    // Unlike the default accessor, this returns a new instance on every call.
    return new DwgGBObjectSessFolder(sparams, dwgsecuritymanager, dwgconnectconnection, dwgconnectconnection1);
  }

  @Override
  public String getDwgObjClassName() {
    return decode("");
  }

  @Override
  public String getMainObjectClassName() {
    return decode("");
  }

  @Override
  public String getSnpsEditFrameName() {
    return decode("");
  }

  @Override
  public java.util.Vector getSnpsIcons() {
    java.util.Vector<Object> v = new Vector<Object>();
    v.addElement(new ClassNameIconLoader(decode(""), 3, 0, false));
    v.addElement(new TypeNameIconLoader(decode(""), 3, 1, true));

    return v;
  }

  @Override
  public Object getTransferData(DataFlavor dataflavor) throws java.io.IOException, UnsupportedFlavorException {
    // The string flavor is checked first and yields the main object's toString. The base or folder
    // flavor returns this object. Any other flavor is printed and rejected with
    // UnsupportedFlavorException.
    if (dataflavor.equals(DataFlavor.stringFlavor))
      return getMainObject().toString();
    if (dataflavor.equals(DwgBasicGBObject.dataFlavor) || dataflavor.equals(sessFolderFlavor))
      return this;
    else {
      System.out.println(decode(""));
      throw new UnsupportedFlavorException(dataflavor);
    }
  }

  /**
   * Registers exactly the three flavors that getTransferData serves, so every flavor this object
   * offers can be delivered.
   */
  private void registerDragFlavors() {
    addAllowedDragAction(DnDConstants.ACTION_MOVE);
    addAllowedDragAction(DnDConstants.ACTION_COPY);

    addDragFlavor(DwgBasicGBObject.dataFlavor);
    addDragFlavor(sessFolderFlavor);
    addDragFlavor(DataFlavor.stringFlavor);
  }

  @Override
  public Icon getGboIcon() {
    Icon icon = new ImageIcon(getClass().getResource(decode("")));
    return icon;
  }

  // XOR-decodes an obfuscated string literal with a five-value key cycle
  private static String decode(final String aSource){
      final char[] charArr = aSource.toCharArray();
      final int len = charArr.length;
      // Each character is XORed with a key chosen by its index modulo 5; for example, index 12
      // takes the third key. Running the result through the same method returns the input.
      for(int i = 0; i < len; i++)
          charArr[i] ^= ((i % 5) == 0) ? 9 : ((i % 5) == 1) ? '3' : ((i % 5) == 2) ? 'A' : ((i % 5) == 3) ? '\\' : 106;
      return new String(charArr);
  }

}
