package com.torrorix.graphical.gbo;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSequence;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectSequence extends DwgBasicGBObject {
  private static java.util.ResourceBundle resourceBundle = java.util.ResourceBundle
      .getBundle(decode(""));

  static Class classRef;

  public static final DataFlavor sequenceFlavor;

  // Resolves the flavor's representation class once and caches it
  static {
    Class flavorClass = classRef;
    if (flavorClass == null) {
      try {
        flavorClass = Class.forName(decode(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      classRef = flavorClass;
    }
    sequenceFlavor = new DataFlavor(flavorClass, decode(""));
  }

  public static final java.lang.String NAME_OF_TABLE = "";

  public static final java.lang.String ID = "";

  public static final ObjectDescriptor[] columnSpecs = new ObjectDescriptor[] {
      new ObjectDescriptor(decode(""), 12, true, false), new ObjectDescriptor("", 4, false, true),
      new ObjectDescriptor(decode(""), 12, false, false),
      new ObjectDescriptor(decode(""), 12, false, false, new Integer(1)),
      new ObjectDescriptor(decode(""), 93, false, false, new Integer(2)) };

  public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[] {
      new ObjectDescriptor(decode(""), 12, true, false), new ObjectDescriptor("", 4, false, true),
      new ObjectDescriptor(decode(""), 12, false, false),
      new ObjectDescriptor(decode(""), 12, false, false, new Integer(1)),
      new ObjectDescriptor(decode(""), 12, false, false, new Integer(2)),
      new ObjectDescriptor(decode(""), 12, false, false, new Integer(3)) };

  private static final String seqNameKey = "";

  private static final String seqIdKey = "";

  private static final String seqClassKey = "";

  private static DwgGBObjectSequence defaultInstance = null;

  public static final java.lang.String ICON_OBJECT = "";

  public static final com.torrorix.tools.core.SnpsStringPair seqTypeStandard = new SnpsStringPair(resourceBundle.getString(decode("")), "");

  public static final com.torrorix.tools.core.SnpsStringPair seqTypeSecondary = new SnpsStringPair(resourceBundle.getString(decode("")), "");

  public static final com.torrorix.tools.core.SnpsStringPair seqTypeTertiary = new SnpsStringPair(resourceBundle.getString(decode("")), "");

  public DwgGBObjectSequence(com.torrorix.sql.SnpsParam[] sparams, DwgSecurityManager dwgsecuritymanager,
      com.torrorix.dwg.dbobj.DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1) {
    super(sparams, dwgsecuritymanager, dwgconnectconnection, dwgconnectconnection1);
    registerDragFlavors();
  }

  protected void dropExecuteCopy(Object aObject) throws Exception {}

  public void dropExecuteMove(Object aObject) throws Exception {}

  public String getBusinessObjectName() {
    return decode("");
  }

  public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
    if (defaultInstance == null)
      return defaultInstance = new DwgGBObjectSequence(null, null, null, null);
    return defaultInstance;
  }

  public static synchronized DwgBasicGBObject getDwgGBObject(com.torrorix.sql.SnpsParam[] sparams,
      DwgSecurityManager dwgsecuritymanager, com.torrorix.dwg.dbobj.DwgConnectConnection dwgconnectconnection,
      DwgConnectConnection dwgconnectconnection1) {
    return new DwgGBObjectSequence(sparams, dwgsecuritymanager, dwgconnectconnection, dwgconnectconnection1);
  }

  public String getDwgObjClassName() {
    return decode("");
  }

  public String getMainObjectClassName() {
    return decode("");
  }

  public String getSnpsEditFrameName() {
    return decode("");
  }

  public java.util.Vector getSnpsIcons() {
    java.util.Vector v = new Vector();
    v.addElement(new ClassNameIconLoader(decode(""), 3, 0, false));
    v.addElement(new StatusIcon(decode(""), 3, 1, true));

    return v;
  }

  public Object getTransferData(DataFlavor dataflavor) throws java.io.IOException, UnsupportedFlavorException {
    if (dataflavor.equals(DataFlavor.stringFlavor))
      return getMainObject().toString();
    if (dataflavor.equals(DwgBasicGBObject.dataFlavor) || dataflavor.equals(sequenceFlavor))
      return this;
    else {
      System.out.println(decode(""));
      throw new UnsupportedFlavorException(dataflavor);
    }
  }

  public java.util.Vector getTypes() {
    java.util.Vector v = new Vector();
    v.addElement(seqTypeStandard);
    v.addElement(seqTypeSecondary);
    v.addElement(seqTypeTertiary);

    return v;
  }

  private void registerDragFlavors() {
    addAllowedDragAction(DnDConstants.ACTION_MOVE);
    addAllowedDragAction(DnDConstants.ACTION_COPY);
    addDragFlavor(DwgBasicGBObject.dataFlavor);
    addDragFlavor(sequenceFlavor);
    addDragFlavor(DataFlavor.stringFlavor);
  }

  public boolean isMarkable() {
    GeneratedSnpSequence c_sequence = (SnpSequence) getMainObject();
    try {
      return "".equals(c_sequence.getSeqType());
    } catch (SecurityAccessException exc) {
      return false;
    }
  }

  public boolean isShowMemo() {
    return true;
  }

  public Icon getGboIcon() {
    Icon icon = new ImageIcon(getClass().getResource(decode("")));
    return icon;
  }

  // XOR-decodes an obfuscated string literal with a five-value key cycle
  private static String decode(final String aSource){
      final char[] charArr = aSource.toCharArray();
      final int len = charArr.length;
      for(int i = 0; i < len; i++)
          charArr[i] ^= ((i % 5) == 0) ? 72 : ((i % 5) == 1) ? 117 : ((i % 5) == 2) ? ';' : ((i % 5) == 3) ? '\u000B' : 24;
      return new String(charArr);
  }

}
