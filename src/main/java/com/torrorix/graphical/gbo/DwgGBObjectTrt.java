/*
 * Presents a repository object as a graphical business object that can be dragged but whose drop
 * handlers do nothing. The static initializer builds a shared transfer flavor, two
 * column-descriptor arrays and label/value pairs whose labels all come from
 * SnpResEditFrame.getString; getTrtTypes and getTrtTypeUser hand some of those pairs out in fresh
 * Vectors. The constructor registers drag actions and flavors, and instances come from a lazily
 * built shared default or from a factory that makes one per call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.UpperCaseIcon;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectTrt
  extends DwgBasicGBObject
{
  public static final DataFlavor trtFlavor;
  public static final String NAME_OF_TABLE = "";
  public static final String ID = "";
  /**
   * Six descriptors here and seven in OBJECT_TRACE_COLUMNS_LST, built once in the static block and
   * shared by every instance.
   */
  public static final ObjectDescriptor[] mainColumns;
  public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST;
  public static final String nameKey = "";
  private static final String placeholderKey = "";
  /**
   * Set on the first getDefaultDwgGBObject call and reused afterwards.
   */
  private static DwgGBObjectTrt defaultInstance = null;
  public static final String ICON_OBJECT = "";
  public static final String titleKey = "";
  public static final SnpsStringPair trtSourcePair;
  public static final SnpsStringPair trtTargetPair;
  public static final SnpsStringPair trtLoadPair;
  public static final SnpsStringPair trtSavePair;
  public static final SnpsStringPair trtDeletePair;
  public static final SnpsStringPair trtRenamePair;
  public static final SnpsStringPair trtUserPair;
  public static final SnpsStringPair trtOwnerPair;
  public static final SnpsStringPair trtScopePair;
  public static final SnpsStringPair trtOrderPair;
  public static final SnpsStringPair trtSqlPair;
  public static final SnpsStringPair trtStatusPair;
  public static final SnpsStringPair trtFlagPair;
  public static final SnpsStringPair trtExtraPair;
  public static final SnpsStringPair trtLeftPair;
  public static final SnpsStringPair trtRightPair;
  public static final SnpsStringPair trtTailPair;
  public static final SnpsStringPair trtEndPair;
  static Class cachedClass;
  
  public DwgGBObjectTrt(SnpsParam[] params, DwgSecurityManager securityManager, DwgConnectConnection connection1, DwgConnectConnection connection2)
  {
    super(params, securityManager, connection1, connection2);
    configureDragAndDrop();
  }
  
  /**
   * Both drop handlers have empty bodies and configureDragAndDrop registers no drop action or drop
   * flavor, so a drop changes nothing in this class.
   */
  protected void dropExecuteCopy(Object droppedObject)
    throws Exception
  {}
  
  public void dropExecuteMove(Object droppedObject)
    throws Exception
  {}
  
  /**
   * The first call builds the shared instance with all-null arguments; later calls return that
   * same object, and synchronization keeps it to one.
   */
  public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
  {
    if (defaultInstance == null) {
      defaultInstance = new DwgGBObjectTrt(null, null, null, null);
    }
    return defaultInstance;
  }
  
  /**
   * Returns a new instance each call and keeps no reference to it.
   */
  public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] params, DwgSecurityManager securityManager, DwgConnectConnection connection1, DwgConnectConnection connection2)
  {
    return new DwgGBObjectTrt(params, securityManager, connection1, connection2);
  }
  
  public String getDwgObjClassName()
  {
    return DwgGBObjectTrt.decryptString("");
  }
  
  public String getMainObjectClassName()
  {
    return DwgGBObjectTrt.decryptString("");
  }
  
  public String getSnpsEditFrameName()
  {
    return DwgGBObjectTrt.decryptString("");
  }
  
  public Vector getSnpsIcons()
  {
    Vector vector = new Vector();
    vector.addElement(new ClassNameIconLoader(DwgGBObjectTrt.decryptString(""), 3, 0, false));
    vector.addElement(new UpperCaseIcon(DwgGBObjectTrt.decryptString(""), 3, 1, true));
    return vector;
  }
  
  /**
   * Plain text yields the main object's toString, the base dataFlavor or trtFlavor yields this
   * graphical object itself, and any other flavor prints a line to standard output before the
   * exception.
   */
  public Object getTransferData(DataFlavor flavor)
    throws IOException, UnsupportedFlavorException
  {
    if (flavor.equals(DataFlavor.stringFlavor)) {
      return getMainObject().toString();
    }
    if ((flavor.equals(DwgBasicGBObject.dataFlavor)) || (flavor.equals(trtFlavor))) {
      return this;
    }
    System.out.println(DwgGBObjectTrt.decryptString(""));
    throw new UnsupportedFlavorException(flavor);
  }
  
  /**
   * The six pairs built with a decoded second value, in declaration order; the Vector is new per
   * call, but the pairs are shared statics.
   */
  public Vector getTrtTypes()
  {
    Vector vector = new Vector();
    vector.addElement(trtSourcePair);
    vector.addElement(trtTargetPair);
    vector.addElement(trtLoadPair);
    vector.addElement(trtSavePair);
    vector.addElement(trtDeletePair);
    vector.addElement(trtRenamePair);
    return vector;
  }
  
  /**
   * A one-element Vector holding trtUserPair, whose second value is an empty string.
   */
  public Vector getTrtTypeUser()
  {
    Vector vector = new Vector();
    vector.addElement(trtUserPair);
    return vector;
  }
  
  /**
   * Only drag settings are registered, with stringFlavor last among the three flavors; the absence
   * of drop settings matches the empty drop handlers.
   */
  private void configureDragAndDrop()
  {
    addAllowedDragAction(2);
    addAllowedDragAction(1);
    addDragFlavor(DwgBasicGBObject.dataFlavor);
    addDragFlavor(trtFlavor);
    addDragFlavor(DataFlavor.stringFlavor);
  }
  
  public String getBusinessObjectName()
  {
    return DwgGBObjectTrt.decryptString("");
  }
  
  /**
   * Returns true whatever the instance state.
   */
  public boolean isMarkable()
  {
    return true;
  }
  
  /**
   * Resolved through getClass(), so the name is relative to the runtime class's package.
   */
  public Icon getGboIcon()
  {
    return new ImageIcon(getClass().getResource(DwgGBObjectTrt.decryptString("")));
  }
  
  // Decodes an obfuscated string with a repeating five-value XOR key.
  private static String decryptString(String value)
  {
    char[] chars = value.toCharArray();
    int i = 0;
    int j = chars.length;
    while (i < j)
    {
      int key;
      // Four of the five keys differ from those in DwgGBObjectTechno, so a string prepared for one
      // class does not decode the same way through the other; index 12 gives 12 % 5 = 2 and key 3.
      switch (i % 5)
      {
      case 0:
        key = 6;
        break;
      case 1:
        key = 19;
        break;
      case 2:
        key = 3;
        break;
      case 3:
        key = 47;
        break;
      default:
        key = 9;
        break;
      }
      // The keys are small ints and chars are 16-bit, so the XOR fits back into a char without
      // loss, and repeating it restores the input.
      chars[i] = ((char)(chars[i] ^ key));
      i++;
    }
    return new String(chars);
  }
  
  /**
   * Unlike DwgGBObjectTechno, no resource bundle field is read here; every pair label goes through
   * SnpResEditFrame.getString, so this class's initialization does not depend on a bundle of its
   * own.
   */
  static
  {
    if (cachedClass == null) {
      try {
        cachedClass = Class.forName(DwgGBObjectTrt.decryptString(""));
      } catch (ClassNotFoundException e) {
        // Wrapped as an Error because a static initializer may not throw a checked exception, so a
        // lookup failure ends class initialization.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    trtFlavor = new DataFlavor(cachedClass, DwgGBObjectTrt.decryptString(""));
    mainColumns = new ObjectDescriptor[]{new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 12, true, false), new ObjectDescriptor("", 4, false, true),
        new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 12, false, false), new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 12, false, false),
        new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 12, false, false, new Integer(1)),
        new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 93, false, false, new Integer(2))};
    OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[]{new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 12, true, false), new ObjectDescriptor("", 4, false, true),
        new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 12, false, false), new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 12, false, false),
        new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 12, false, false, new Integer(1)),
        new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 12, false, false, new Integer(2)),
        new ObjectDescriptor(DwgGBObjectTrt.decryptString(""), 12, false, false, new Integer(3))};
    // These six pairs carry a decoded second value next to the label and are exactly the ones
    // getTrtTypes returns.
    trtSourcePair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), DwgGBObjectTrt.decryptString(""));
    trtTargetPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), DwgGBObjectTrt.decryptString(""));
    trtLoadPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), DwgGBObjectTrt.decryptString(""));
    trtSavePair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), DwgGBObjectTrt.decryptString(""));
    trtDeletePair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), DwgGBObjectTrt.decryptString(""));
    trtRenamePair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), DwgGBObjectTrt.decryptString(""));
    trtUserPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
    // The one pair whose second value is null rather than an empty string, so code reading that
    // value must allow for null.
    trtOwnerPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), null);
    trtScopePair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
    trtOrderPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
    trtSqlPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
    trtStatusPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
    trtFlagPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
    trtExtraPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
    trtLeftPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
    trtRightPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
    trtTailPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
    trtEndPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTrt.decryptString("")), "");
  }
}
