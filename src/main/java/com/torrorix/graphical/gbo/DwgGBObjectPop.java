/*
 * Describes one kind of draggable item for the graphical layer, built on DwgBasicGBObject. Static
 * ObjectDescriptor arrays list columns with their SQL types, two flags and optional ordinals, and
 * instance methods return names, icons and a report lookup built from literals passed through
 * decode. Class loading first fetches a ResourceBundle, then resolves a class by name to build
 * objectFlavor, and last reads reportKey from that bundle, so these three static steps must keep
 * this textual order. Each constructor call registers drag actions and flavors, which
 * getTransferData later serves, and one shared default instance is created lazily.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.DefaultIconLoader;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectPop extends DwgBasicGBObject {

  /**
   * Assigned in the static block just below; reportKey further down reads from it, which works
   * because this block runs first in declaration order.
   */
  static final private ResourceBundle bundle;
  static {
    bundle = ResourceBundle.getBundle(decode(""));
  }
  /**
   * Drag-and-drop flavor for this object type; registerDragFlavors advertises it and
   * getTransferData returns this instance when it is requested.
   */
  public static final DataFlavor objectFlavor;
  static Class cachedClass;
  static  {
    // When cachedClass is null the class is resolved by name and stored; a failed lookup becomes
    // NoClassDefFoundError, which fails class initialization and leaves every static member
    // unusable.
    Class jclass = cachedClass;
    if (jclass == null) {
      try {
        jclass =
          Class.forName(
            decode(""));
      } catch (ClassNotFoundException exception) {
        throw new NoClassDefFoundError(exception.getMessage());
      }
      cachedClass = jclass;
    }
    // Uses the resolved class as the representation class and a decoded string as the presentable
    // name.
    objectFlavor =
      new DataFlavor(
        jclass,
        decode(""));
  }
  public static final java.lang.String NAME_OF_TABLE = "";
  public static final java.lang.String ID = "";
  /**
   * Six descriptors, each with a name, a java.sql.Types code and two flags; the last two also
   * carry ordinals 1 and 2, and the second entry is the only INTEGER one, with its name passed
   * without decode.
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
        false),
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
        Types.TIMESTAMP,
        false,
        false,
        new Integer(2)),
    };
  /**
   * Seven descriptors, matching columns in the first five entries, but the sixth is VARCHAR
   * instead of TIMESTAMP and a seventh VARCHAR adds ordinal 3.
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

  /**
   * Eleven descriptors: four VARCHAR entries with the first flag set, two INTEGER entries, three
   * plain VARCHAR entries, then ordinal 1 as VARCHAR and ordinal 2 as TIMESTAMP.
   */
  public static final ObjectDescriptor[] EXTENDED_COLUMNS =
    new ObjectDescriptor[] {
      new ObjectDescriptor(
        decode(""),
        Types.VARCHAR,
        true,
        false),
      new ObjectDescriptor(
        decode(""),
        Types.VARCHAR,
        true,
        false),
      new ObjectDescriptor(
        decode(""),
        Types.VARCHAR,
        true,
        false),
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
        Types.INTEGER,
        true,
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
        false),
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
        Types.TIMESTAMP,
        false,
        false,
        new Integer(2)),
      };

  /**
   * Seven descriptors: three flagged VARCHAR entries, one INTEGER, one plain VARCHAR, then two
   * VARCHAR entries with ordinals 1 and 2.
   */
  public static final ObjectDescriptor[] summaryColumns =
    new ObjectDescriptor[] {
      new ObjectDescriptor(
        decode(""),
        Types.VARCHAR,
        true,
        false),
      new ObjectDescriptor(
        decode(""),
        Types.VARCHAR,
        true,
        false),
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
        new Integer(2))
      };
  public static final java.lang.String OBJECT_TYPE = "";
  protected static final String BASE_TYPE = "";
  protected static final String ALT_TYPE = "";

  /**
   * Created on the first call to getDefaultDwgGBObject and reused after that; reads and writes
   * happen under that method's class lock.
   */
  protected static DwgGBObjectPop defaultInstance = null;
  public static final java.lang.String ICON_OBJECT = "";
  /**
   * Read from the bundle during class initialization; if the key is missing, getString throws
   * MissingResourceException and the class fails to load.
   */
  private static final String reportKey =
    bundle.getString(decode(""));
  public static final java.lang.String OBJECT_NAME = "";

  public DwgGBObjectPop(
    SnpsParam[] params,
    DwgSecurityManager securityManager,
    DwgConnectConnection connection,
    DwgConnectConnection secondConnection) {
    // registerDragFlavors runs after the base constructor for every instance, so the default one
    // built with nulls advertises the same actions and flavors as any other.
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
   * Builds the instance with all-null arguments on the first call and returns that same object
   * afterwards; synchronization keeps two concurrent first calls from creating two defaults.
   */
  public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
    if (defaultInstance == null) {
      DwgGBObjectPop instance =
        new DwgGBObjectPop(null, null, null, null);
      defaultInstance = instance;
      return instance;
    }
    return defaultInstance;
  }

  /**
   * Unlike the default accessor, this returns a new object on each call, built from the caller's
   * arguments.
   */
  public static synchronized DwgBasicGBObject getDwgGBObject(
    SnpsParam[] params,
    DwgSecurityManager securityManager,
    DwgConnectConnection connection,
    DwgConnectConnection secondConnection) {
    return new DwgGBObjectPop(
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
   * A new Vector is built on each call, so a caller may change it without affecting later results;
   * it holds a class-name loader followed by a default loader.
   */
  public Vector getSnpsIcons() {
    Vector ret = new Vector();
    ret.addElement(new ClassNameIconLoader(
      decode(""),
      3,
      0,
      false));
    ret.addElement(
      new DefaultIconLoader(decode(""),
        3,
        1,
        true));
    return ret;
  }
  /**
   * Returns a name only when the project code, after replaceNVL, equals reportKey; any other code
   * yields null, which callers must handle.
   */
  public java.lang.String getSnpsReportName(String projectCode) {
    String repKey = StringTools.replaceNVL(projectCode);
    if (repKey.equals(reportKey)) {
      String ret = decode("");
      return ret;
    }
    return null;
  }

  /**
   * stringFlavor is checked first and answered with the main object's text; the base dataFlavor or
   * objectFlavor returns this object; any other flavor prints a message to standard output and
   * throws UnsupportedFlavorException.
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
   * Allows both move and copy gestures and advertises three flavors, one for each successful
   * branch of getTransferData.
   */
  private void registerDragFlavors() {
    addAllowedDragAction(DnDConstants.ACTION_MOVE);
    addAllowedDragAction(DnDConstants.ACTION_COPY);
    addDragFlavor(dataFlavor);
    addDragFlavor(objectFlavor);
    addDragFlavor(DataFlavor.stringFlavor);
  }
  public boolean isMarkable() {
    return true;
  }

  public Icon getGboIcon() {
    return new ImageIcon(getClass()
      .getResource(decode("")));
  }

  /**
   * XORs each character with a key picked by its position modulo 5, cycling 10, 74, 47, 4, 52; for
   * example, position 7 gives 7 % 5 = 2 and so key 47. XOR undoes itself, so applying decode twice
   * gives back the input, and the output is always as long as the input.
   */
  private static String decode(String ret) {
    char[] serie = ret.toCharArray();
    int i = 0;
    int j = serie.length;
    for (int e = 0; e < j; e++) {
      switch (e % 5) {
        case 0 :
          i = 10;
          break;
        case 1 :
          i = 74;
          break;
        case 2 :
          i = 47;
          break;
        case 3 :
          i = 4;
          break;
        default :
          i = 52;
      }
      serie[e] = (char) (serie[e] ^ i);
    }
    ret = new String(serie);
    return ret;
  }


}
