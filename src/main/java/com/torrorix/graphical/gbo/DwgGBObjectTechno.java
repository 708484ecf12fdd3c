/*
 * Presents an SnpTechno main object as a graphical business object that can be dragged and that
 * accepts dropped group actions. The static initializer builds a shared transfer flavor, two
 * column-descriptor arrays and label/value pairs, and instance methods hand those pairs out in
 * fixed orders inside fresh Vectors. The constructor registers drag and drop settings, and
 * dropExecuteMove forwards to dropExecuteCopy, which copies a dropped group action under this
 * techno. Instances come from a lazily built shared default or from a factory that makes a new one
 * per call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectTechno
  extends DwgBasicGBObject
{
  /**
   * Declared above the static block so it is set before that block runs, since static initializers
   * run in textual order; placed below it, this field would still be null when the block reads
   * pair labels from it.
   */
  private static ResourceBundle resourceBundle = ResourceBundle.getBundle(DwgGBObjectTechno.decryptString(""));
  public static final DataFlavor technoFlavor;
  public static final String NAME_OF_TABLE = "";
  public static final String ID = "";
  /**
   * Four descriptors here against six in OBJECT_TRACE_COLUMNS_LST; both arrays are built once in
   * the static block and shared by every instance.
   */
  public static final ObjectDescriptor[] mainColumns;
  public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST;
  private static final String placeholderKey = "";
  private static final String typeKey = "";
  private static final String titleKey = "";
  /**
   * Set on the first getDefaultDwgGBObject call and reused afterwards.
   */
  private static DwgGBObjectTechno defaultInstance = null;
  public static final String ICON_OBJECT = "";
  public static final SnpsStringPair executionTypePair;
  public static final SnpsStringPair executionNamePair;
  public static final SnpsStringPair executionDefaultPair;
  public static final SnpsStringPair executionModePair;
  public static final SnpsStringPair executionFlagPair;
  public static final SnpsStringPair typeUserPair;
  public static final SnpsStringPair executionScopePair;
  public static final SnpsStringPair executionOrderPair;
  public static final SnpsStringPair executionSqlPair;
  public static final SnpsStringPair executionTargetPair;
  public static final SnpsStringPair executionStatusPair;
  public static final SnpsStringPair joinOuterLeftPair;
  public static final SnpsStringPair joinOuterRightPair;
  public static final SnpsStringPair joinOnLeftPair;
  public static final SnpsStringPair joinOnRightPair;
  public static final SnpsStringPair expressionSqlPair;
  public static final SnpsStringPair expressionSqlAltPair;
  public static final SnpsStringPair expressionSqlTailPair;
  static Class cachedClass;
  
  public DwgGBObjectTechno(SnpsParam[] params, DwgSecurityManager securityManager, DwgConnectConnection connection1, DwgConnectConnection connection2)
  {
    super(params, securityManager, connection1, connection2);
    configureDragAndDrop();
  }
  
  /**
   * Only a DwgGBObjectGrpAction drop has an effect; any other object returns without change. The
   * group action takes this techno's ITechno value before duplicate runs, and duplicate receives
   * the techno's own repository connection, security connection and token.
   */
  protected void dropExecuteCopy(Object droppedObject)
    throws Exception
  {
    if ((droppedObject instanceof DwgGBObjectGrpAction))
    {
      SnpGrpAction grpAction = (SnpGrpAction)((DwgGBObjectGrpAction)droppedObject).getMainObject();
      SnpTechno techno = (SnpTechno)getMainObject();
      grpAction.setITechno(techno.getITechno());
      grpAction.duplicate(techno, techno.getRepositoryConnection(), techno.getSecurityConnection(), techno.getSecurityToken());
    }
  }
  
  /**
   * Handled exactly as a copy, so this method removes nothing from the drag source.
   */
  public void dropExecuteMove(Object droppedObject)
    throws Exception
  {
    dropExecuteCopy(droppedObject);
  }
  
  /**
   * Builds the shared instance on the first call with all-null arguments and returns that same
   * object afterwards; synchronization stops two first calls from each building one.
   */
  public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
  {
    if (defaultInstance == null) {
      defaultInstance = new DwgGBObjectTechno(null, null, null, null);
    }
    return defaultInstance;
  }
  
  /**
   * Builds a new instance on each call and keeps no reference to it.
   */
  public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] params, DwgSecurityManager securityManager, DwgConnectConnection connection1, DwgConnectConnection connection2)
  {
    return new DwgGBObjectTechno(params, securityManager, connection1, connection2);
  }
  
  public String getDwgObjClassName()
  {
    return DwgGBObjectTechno.decryptString("");
  }
  
  /**
   * A new Vector each call, so callers may change it freely, though the ten pairs in it are the
   * shared static objects; its order, status first and order last, differs from the field
   * declaration order.
   */
  public Vector getExecutionCst()
  {
    Vector vector = new Vector();
    vector.addElement(executionStatusPair);
    vector.addElement(executionNamePair);
    vector.addElement(executionTypePair);
    vector.addElement(executionModePair);
    vector.addElement(executionFlagPair);
    vector.addElement(executionDefaultPair);
    vector.addElement(executionScopePair);
    vector.addElement(executionTargetPair);
    vector.addElement(executionSqlPair);
    vector.addElement(executionOrderPair);
    return vector;
  }
  
  public Vector getExpressionSqlCst()
  {
    Vector vector = new Vector();
    vector.addElement(expressionSqlPair);
    vector.addElement(expressionSqlAltPair);
    vector.addElement(expressionSqlTailPair);
    return vector;
  }
  
  public Vector getJoinClauseOn()
  {
    Vector vector = new Vector();
    vector.addElement(joinOnLeftPair);
    vector.addElement(joinOnRightPair);
    return vector;
  }
  
  public Vector getJoinOuterSide()
  {
    Vector vector = new Vector();
    vector.addElement(joinOuterLeftPair);
    vector.addElement(joinOuterRightPair);
    return vector;
  }
  
  public String getMainObjectClassName()
  {
    return DwgGBObjectTechno.decryptString("");
  }
  
  public String getSnpsEditFrameName()
  {
    return DwgGBObjectTechno.decryptString("");
  }
  
  public Vector getSnpsIcons()
  {
    Vector vector = new Vector();
    vector.addElement(new ClassNameIconLoader(DwgGBObjectTechno.decryptString(""), 3, 0, false));
    vector.addElement(new StatusIcon(DwgGBObjectTechno.decryptString(""), 3, 1, true));
    return vector;
  }
  
  /**
   * Plain text yields the main object's toString, the base dataFlavor or technoFlavor yields this
   * graphical object itself rather than its main object, and any other flavor prints a line to
   * standard output before UnsupportedFlavorException is thrown.
   */
  public Object getTransferData(DataFlavor flavor)
    throws IOException, UnsupportedFlavorException
  {
    if (flavor.equals(DataFlavor.stringFlavor)) {
      return getMainObject().toString();
    }
    if ((flavor.equals(DwgBasicGBObject.dataFlavor)) || (flavor.equals(technoFlavor))) {
      return this;
    }
    System.out.println(DwgGBObjectTechno.decryptString(""));
    throw new UnsupportedFlavorException(flavor);
  }
  
  /**
   * The only drop flavor is the group-action flavor, matching the one type dropExecuteCopy acts
   * on; stringFlavor is offered last among the drag flavors.
   */
  private void configureDragAndDrop()
  {
    addAllowedDragAction(1);
    addAllowedDragAction(2);
    addAllowedDropAction(1);
    addAllowedDropAction(2);
    addAllowedDropAction(0);
    addDragFlavor(DwgBasicGBObject.dataFlavor);
    addDragFlavor(technoFlavor);
    addDragFlavor(DataFlavor.stringFlavor);
    addDropFlavor(DwgGBObjectGrpAction.objectFlavor);
  }
  
  public String getBusinessObjectName()
  {
    return DwgGBObjectTechno.decryptString("");
  }
  
  /**
   * The resource name is resolved through getClass(), so it is relative to the runtime class's
   * package, which for a subclass in another package is a different place.
   */
  public Icon getGboIcon()
  {
    return new ImageIcon(getClass().getResource(DwgGBObjectTechno.decryptString("")));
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
      // The key depends only on position modulo 5: index 7 gives 7 % 5 = 2 and key 1, while index
      // 9 falls to the default and uses 9.
      switch (i % 5)
      {
      case 0:
        key = 100;
        break;
      case 1:
        key = 89;
        break;
      case 2:
        key = 1;
        break;
      case 3:
        key = 46;
        break;
      default:
        key = 9;
        break;
      }
      // XOR with the same key undoes itself, so running a result through this method again
      // restores the input; output length equals input length.
      chars[i] = ((char)(chars[i] ^ key));
      i++;
    }
    return new String(chars);
  }
  
  /**
   * An unresolved class or an absent bundle key here aborts class initialization;
   * MissingResourceException is what ResourceBundle.getString throws for an absent key.
   */
  static
  {
    if (cachedClass == null) {
      try {
        cachedClass = Class.forName(DwgGBObjectTechno.decryptString(""));
      } catch (ClassNotFoundException e) {
        // Wrapped as an Error because a static initializer may not throw a checked exception.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    technoFlavor = new DataFlavor(cachedClass, DwgGBObjectTechno.decryptString(""));
    mainColumns = new ObjectDescriptor[]{new ObjectDescriptor(DwgGBObjectTechno.decryptString(""), 12, true, false), new ObjectDescriptor("", 4, false, true),
        new ObjectDescriptor(DwgGBObjectTechno.decryptString(""), 12, false, false, new Integer(1)),
        new ObjectDescriptor(DwgGBObjectTechno.decryptString(""), 93, false, false, new Integer(2))};
    OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[]{new ObjectDescriptor(DwgGBObjectTechno.decryptString(""), 12, true, false),
        new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(DwgGBObjectTechno.decryptString(""), 12, false, false),
        new ObjectDescriptor(DwgGBObjectTechno.decryptString(""), 12, false, false, new Integer(1)),
        new ObjectDescriptor(DwgGBObjectTechno.decryptString(""), 12, false, false, new Integer(2)),
        new ObjectDescriptor(DwgGBObjectTechno.decryptString(""), 12, false, false, new Integer(3))};
    executionTypePair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    executionNamePair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    executionDefaultPair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    executionModePair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    executionFlagPair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    // This label, and those of executionSqlPair and executionTargetPair, come straight from the
    // decoded string with no bundle lookup; the status label below goes through SnpResEditFrame
    // instead.
    typeUserPair = new SnpsStringPair(DwgGBObjectTechno.decryptString(""), "");
    executionScopePair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    executionOrderPair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    executionSqlPair = new SnpsStringPair(DwgGBObjectTechno.decryptString(""), "");
    executionTargetPair = new SnpsStringPair(DwgGBObjectTechno.decryptString(""), "");
    executionStatusPair = new SnpsStringPair(SnpResEditFrame.getString(DwgGBObjectTechno.decryptString("")), "");
    joinOuterLeftPair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    joinOuterRightPair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    joinOnLeftPair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    joinOnRightPair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    expressionSqlPair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    expressionSqlAltPair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
    expressionSqlTailPair = new SnpsStringPair(resourceBundle.getString(DwgGBObjectTechno.decryptString("")), "");
  }
}
