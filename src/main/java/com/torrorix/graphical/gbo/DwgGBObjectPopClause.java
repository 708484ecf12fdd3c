/*
 * Defines another DwgBasicGBObject subtype with two ObjectDescriptor tables, a drag flavor bound
 * to a class resolved by name, and a lazily created shared default instance. Static fields are set
 * in textual order, so the descriptor arrays are built before the static block that assigns
 * objectFlavor. Each new instance allows only the move drag action and registers three flavors,
 * which getTransferData later serves. Names, icon paths and messages come from literals run
 * through a private XOR routine keyed by character position.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectPopClause extends DwgBasicGBObject {
  public static final DataFlavor objectFlavor;
  public static final java.lang.String NAME_OF_TABLE = "";
  public static final java.lang.String ID = "";
  /**
   * Four descriptors: a flagged VARCHAR entry, an INTEGER entry whose name skips decode, then a
   * VARCHAR entry with ordinal 1 and a TIMESTAMP entry with ordinal 2.
   */
  public static final ObjectDescriptor[] columns =
    new ObjectDescriptor[] {
      new ObjectDescriptor(
        decode(""),
        Types.VARCHAR,
        true,
        false),
      new ObjectDescriptor(
        "",
        Types.INTEGER,
        false,
        true),
      new ObjectDescriptor(
        decode(""),
        Types.VARCHAR,
        false,
        false,
        new Integer(1)),
      new ObjectDescriptor(
        decode(""),
        Types.TIMESTAMP,
        false,
        false,
        new Integer(2)),
    };
  /**
   * Six descriptors; unlike columns, a plain VARCHAR entry comes before the ordinals, and the
   * ordinal entries are all VARCHAR and run from 1 to 3.
   */
  public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[]{
    new ObjectDescriptor(
      decode(""),
      Types.VARCHAR,
      true,
      false),
    new ObjectDescriptor(
      "",
      Types.INTEGER,
      false,
      true),
    new ObjectDescriptor(
      decode(""),
      Types.VARCHAR,
      false,
      false),
    new ObjectDescriptor(
      decode(""),
      Types.VARCHAR,
      false,
      false,
      new Integer(1)),
    new ObjectDescriptor(
      decode(""),
      Types.VARCHAR,
      false,
      false,
      new Integer(2)),
    new ObjectDescriptor(
      decode(""),
      Types.VARCHAR,
      false,
      false,
      new Integer(3))
  };
  private static final String TYPE_NAME = "";
  private static final String ITEM_TYPE = "";
  private static final String ITEM_NAME = "";

  /**
   * Filled on the first call to getDefaultDwgGBObject and returned unchanged by every later call.
   */
  private static DwgGBObjectPopClause defaultInstance = null;

  static Class cachedClass;

  static  {
    // cachedClass is stored only when the lookup succeeds; a ClassNotFoundException becomes
    // NoClassDefFoundError and leaves the class unusable.
    Class jclass = cachedClass;
    if (jclass == null)
      try {
        jclass =
          Class.forName(
            decode(""));
        cachedClass = jclass;
      } catch (ClassNotFoundException exception) {
        throw new NoClassDefFoundError(exception.getMessage());
      }
    objectFlavor =
      new DataFlavor(
        jclass,
        decode(""));
  }
  public static final java.lang.String ICON_OBJECT = "";

  public DwgGBObjectPopClause(
    SnpsParam[] params,
    DwgSecurityManager securityManager,
    DwgConnectConnection connection,
    DwgConnectConnection secondConnection) {
    super(params, securityManager, connection, secondConnection);
    registerDragFlavors();
  }

  public void dropExecuteCopy(Object odj) throws Exception {
  }

  public void dropExecuteMove(Object odj) throws Exception {
  }

  public java.lang.String getBusinessObjectName() {
    return decode("");
  }

  /**
   * Synchronized so two first calls cannot create separate defaults; the default carries null
   * parameters, a null security manager and null connections.
   */
  public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
    if (defaultInstance == null) {
      DwgGBObjectPopClause instance =
        new DwgGBObjectPopClause(null, null, null, null);
      defaultInstance = instance;
      return instance;
    }
    return defaultInstance;
  }

  /**
   * Returns a fresh object on each call, unlike the default accessor.
   */
  public static synchronized DwgBasicGBObject getDwgGBObject(
    SnpsParam[] params,
    DwgSecurityManager securityManager,
    DwgConnectConnection connection,
    DwgConnectConnection secondConnection) {
    return new DwgGBObjectPopClause(
      params,
      securityManager,
      connection,
      secondConnection);
  }
  public java.lang.String getDwgObjClassName() {
    return decode("");
  }

  public java.lang.String getMainObjectClassName() {
    return decode("");
  }
  public java.lang.String getSnpsEditFrameName() {
    return decode("");
  }

  /**
   * Returns a new two-entry Vector on each call; the second entry is a StatusIcon, with the same
   * positional arguments as the first except 1 and true.
   */
  public Vector getSnpsIcons() {
    Vector ret = new Vector();
    ret.addElement(
      new ClassNameIconLoader(
        decode(""),
        3,
        0,
        false));
    ret.addElement(
      new StatusIcon(
        decode(""),
        3,
        1,
        true));
    return ret;
  }

  /**
   * String requests get the main object's text; requests for the base dataFlavor or objectFlavor
   * get this object; any other flavor prints a message and throws UnsupportedFlavorException.
   */
  public java.lang.Object getTransferData(java.awt.datatransfer.DataFlavor flavor) throws IOException, java.awt.datatransfer.UnsupportedFlavorException {
    if (flavor.equals(DataFlavor.stringFlavor)) {
      return getMainObject().toString();
    }
    if (!(flavor.equals(DwgBasicGBObject.dataFlavor)) && !(flavor.equals(objectFlavor))) {
      System.out.println(decode(""));
      throw new java.awt.datatransfer.UnsupportedFlavorException(flavor);
    }
    return this;
  }

  /**
   * Only move is registered, so copy gestures are not offered for this type, although all three
   * flavors are still advertised.
   */
  private void registerDragFlavors() {
    addAllowedDragAction(DnDConstants.ACTION_MOVE);
    addDragFlavor(dataFlavor);
    addDragFlavor(objectFlavor);
    addDragFlavor(DataFlavor.stringFlavor);
  }
  public Icon getGboIcon() {
    return new ImageIcon(getClass()
      .getResource(decode("")));
  }

  /**
   * Same XOR scheme as the sibling classes but with keys 106, 27, 12, 109, 89 by position modulo
   * 5; for example, position 4 falls to the default branch and uses key 89.
   */
  private static String decode(String ret) {
    char[] serie = ret.toCharArray();
    int i = 0;
    int j = serie.length;
    for (int e = 0; e < j; e++) {
      switch (e % 5) {
        case 0 :
          i = 106;
          break;
        case 1 :
          i = 27;
          break;
        case 2 :
          i = 12;
          break;
        case 3 :
          i = 109;
          break;
        default :
          i = 89;
      }
      serie[e] = (char) (serie[e] ^ i);
    }
    ret = new String(serie);
    return ret;
  }
}
