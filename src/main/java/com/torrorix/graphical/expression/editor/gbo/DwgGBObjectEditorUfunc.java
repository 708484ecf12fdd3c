/*
 * Wraps a user-function object as a graphical business object that can hand itself to
 * drag-and-drop targets. The static initializer loads a class by name, caching it in flavorClass,
 * and builds UFUNC_FLAVOR from it before any instance exists. Each constructed instance registers
 * two drag actions and three flavors, and getTransferData answers those flavors with either the
 * main object's text or this wrapper. getDefaultDwgGBObject keeps one lazily created shared
 * instance built with all-null arguments, while getDwgGBObject builds a new one per call.
 */
package com.torrorix.graphical.expression.editor.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectEditorUfunc extends DwgBasicGBObject 
{
  protected static final String EMPTY_VALUE = "";
  public static final DataFlavor UFUNC_FLAVOR;
  public static final String ICON_OBJECT = "";
  private static DwgGBObjectEditorUfunc defaultInstance;
  
  /**
   * Stays null until the static initializer sets it, so the class is looked up by name only once.
   */
  static Class flavorClass;
  
  static 
  {
    Class localClass = flavorClass;
    if (localClass == null)
    {
      try 
      {
        // A missing class is rethrown as NoClassDefFoundError, so initialising this class itself
        // fails.
        localClass = Class.forName(decode(""));
      }
      catch (ClassNotFoundException ex) 
      {
        throw(new NoClassDefFoundError(ex.getMessage()));
      }
      flavorClass = localClass;
    }
    UFUNC_FLAVOR = new DataFlavor(localClass, decode(""));
    defaultInstance = null;
  }

  protected void dropExecuteCopy(Object paramObject)
    throws Exception
  {
  }

  protected void dropExecuteMove(Object paramObject)
    throws Exception
  {
  }

  public DwgGBObjectEditorUfunc(SnpsParam[] paramArrayOfSnpsParam, DwgSecurityManager paramDwgSecurityManager, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2)
  {
    super(paramArrayOfSnpsParam, paramDwgSecurityManager, paramDwgConnectConnection1, paramDwgConnectConnection2);

    // Drag registration runs for every instance, including the shared default one built with null
    // arguments.
    initDragSupport();
  }

  public String getBusinessObjectName() {
    return decode("");
  }

  public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
    // Synchronized on the class, so concurrent first calls still create only one default instance;
    // every later call returns that same object.
    if (defaultInstance == null) {
      defaultInstance = new DwgGBObjectEditorUfunc(null, null, null, null);
    }

    return defaultInstance;
  }

  public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] paramArrayOfSnpsParam, DwgSecurityManager paramDwgSecurityManager, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2)
  {
    // Unlike the default accessor, this creates a new instance on each call.
    return new DwgGBObjectEditorUfunc(paramArrayOfSnpsParam, paramDwgSecurityManager, paramDwgConnectConnection1, paramDwgConnectConnection2);
  }

  public String getDwgObjClassName()
  {
    return decode("");
  }

  public String getMainObjectClassName()
  {
    return decode("");
  }

  public String getSnpsEditFrameName()
  {
    return null;
  }

  public Vector getSnpsIcons()
  {
    Vector localVector = new Vector();
    localVector.addElement(new StatusIcon(decode(""), 3, 1, true));
    return localVector;
  }

  public String getToolTipText()
  {
    // Casts the main object to SnpUfunc, so a main object of another type throws
    // ClassCastException.
    return ((SnpUfunc)getMainObject()).getTxtDesc();
  }

  public Object getTransferData(DataFlavor paramDataFlavor) throws IOException, UnsupportedFlavorException
  {
    // Checked in order: plain text gets the main object's toString(), the base flavor and
    // UFUNC_FLAVOR both get this wrapper, and any other flavor raises UnsupportedFlavorException.
    if (paramDataFlavor.equals(DataFlavor.stringFlavor)) {
      return getMainObject().toString();
    }

    if ((paramDataFlavor.equals(DwgBasicGBObject.dataFlavor)) || (paramDataFlavor.equals(UFUNC_FLAVOR))) {
      return this;
    }

    throw new UnsupportedFlavorException(paramDataFlavor);
  }

  private void initDragSupport()
  {
    addAllowedDragAction(2);
    addAllowedDragAction(1);

    // Registers the same three flavors that getTransferData serves.
    addDragFlavor(DwgBasicGBObject.dataFlavor);
    addDragFlavor(UFUNC_FLAVOR);
    addDragFlavor(DataFlavor.stringFlavor);
  }

  public Icon getGboIcon()
  {
    // Builds a new ImageIcon from a file name on each call; nothing is cached.
    ImageIcon localImageIcon = new ImageIcon(decode(""));
    return localImageIcon;
  }

  // Decodes an obfuscated string literal (XOR with a five-character key).
  private static String decode(String paramString) 
  {
	  char[] arrayOfChar = paramString.toCharArray();
	  int i = arrayOfChar.length;
	  // Key by position j % 5; for example j = 6 uses 3 and j = 4 uses the default 25. Applying
	  // the method twice returns the input.
	  for (int j = 0; j < i; ++j)
	      switch (j % 5)
	      {
	      default:
	          arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 25));
	          continue;
	      case 0:
	          arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 57));
	          continue;
	      case 1:
	          arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 3));
	          continue;
	      case 2:
	          arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 123));
	          continue;
	      case 3:
	          arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 20));
	      }
	  return new String(arrayOfChar);
  }
}
