/*
 * Wraps a user-function group as a graphical business object that accepts dropped text and exports
 * only its text. The constructor registers plain text as the single drop flavor, and
 * getTransferData serves only that flavor, from the main object's toString(). The default instance
 * is created lazily once with all-null arguments, while getDwgGBObject builds a new one per call.
 * getSnpsIcons also writes DwgGBObjectEditorLangElt.sharedFlag, a static value that
 * DwgGBObjectEditorIcon reads while scanning attributes.
 */
package com.torrorix.graphical.expression.editor.gbo;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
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

public class DwgGBObjectEditorUfuncGroup extends DwgBasicGBObject 
{
  protected static final String EMPTY_VALUE = "";
  public static final String ICON_OBJECT = "";
  /**
   * Null until the first getDefaultDwgGBObject call, then shared by every later call.
   */
  private static DwgGBObjectEditorUfuncGroup defaultInstance = null;

 
  protected void dropExecuteCopy(Object paramObject)
    throws Exception
  {
  }

  protected void dropExecuteMove(Object paramObject)
    throws Exception
  {
  }

  public DwgGBObjectEditorUfuncGroup(SnpsParam[] paramArrayOfSnpsParam, DwgSecurityManager paramDwgSecurityManager, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2)
  {
    super(paramArrayOfSnpsParam, paramDwgSecurityManager, paramDwgConnectConnection1, paramDwgConnectConnection2);

    initDropSupport();
  }

  public String getBusinessObjectName() {
    return decode("");
  }

  public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
    // The class-level lock keeps concurrent first calls from building two defaults.
    if (defaultInstance == null) {
      defaultInstance = new DwgGBObjectEditorUfuncGroup(null, null, null, null);
    }

    return defaultInstance;
  }

  public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] paramArrayOfSnpsParam, DwgSecurityManager paramDwgSecurityManager, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2)
  {
    return new DwgGBObjectEditorUfuncGroup(paramArrayOfSnpsParam, paramDwgSecurityManager, paramDwgConnectConnection1, paramDwgConnectConnection2);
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
    int i = DwgGBObjectEditorLangElt.sharedFlag;
    Vector localVector = new Vector();
    localVector.addElement(new StatusIcon(decode(""), 3, 1, true));
    // The flag is written back only when SnpsObject.pendingCount is nonzero, and then as one more
    // than the value read (0 becomes 1); otherwise the shared value is left as it was.
    if (SnpsObject.pendingCount != 0) {
      DwgGBObjectEditorLangElt.sharedFlag = ++i;
    }
    return localVector;
  }

  public String getToolTipText()
  {
    return null;
  }

  public Object getTransferData(DataFlavor paramDataFlavor) throws IOException, UnsupportedFlavorException
  {
    // Only plain text is exported; every other flavor, including the base data flavor, is refused
    // with UnsupportedFlavorException.
    if (paramDataFlavor.equals(DataFlavor.stringFlavor)) {
      return getMainObject().toString();
    }

    
    {
     
      throw new UnsupportedFlavorException(paramDataFlavor);
    }
    
  }

  private void initDropSupport()
  {
    // Text is the only flavor accepted on drop, and no drag flavors are registered here.
    addDropFlavor(DataFlavor.stringFlavor);
  }

  public Icon getGboIcon()
  {
    // A new ImageIcon is built from a file name on every call.
    ImageIcon localImageIcon = new ImageIcon(decode(""));
    return localImageIcon;
  }

  // Decodes an obfuscated string literal (XOR with a five-character key).
  private static String decode(String paramString) 
  {
	  // Remainders 0 and 4 share key 77, so j = 5 and j = 9 are XORed alike, while j = 2 uses 87.
	  char[] arrayOfChar = paramString.toCharArray();int i = arrayOfChar.length;
	  for (int j = 0; j < i; ++j)
	    switch (j % 5)
	    {
	    default:
	      arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 77));
	      continue;
	    case 0:
	      arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 77));
	      continue;
	    case 1:
	      arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 81));
	      continue;
	    case 2:
	      arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 87));
	      continue;
	    case 3:
	      arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 71));
	    }
	  return new String(arrayOfChar);
  }
}
