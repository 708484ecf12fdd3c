/*
 * Shows an instance-object row in the GUI as a drop target that accepts dropped methods and
 * records each confirmed one as a user/object/method link. createAssociatedBusinessObject loads
 * the SnpInstObj for this row's id array and sets its user field from the first id.
 * dropExecuteMove reads that main object, asks the user to confirm, then inserts an SnpUserObjMeth
 * built from it and the dropped method, and commits. Dialog texts come from a resource bundle
 * loaded at class initialization, and a synchronized accessor hands out one shared default
 * instance.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.PrintfFormat;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DwgGBObjectSequenceForSecurity extends DwgBasicGBObject {
  /**
   * Static fields initialize in textual order, so this bundle must come before the message fields
   * below that read from it; a missing bundle or key makes class initialization fail.
   */
  private static java.util.ResourceBundle resourceBundle = ResourceBundle
      .getBundle(decode(""));

  public static final java.lang.String NAME_OF_TABLE = "";

  public static final java.lang.String ID = "";

  public static final ObjectDescriptor[] columnSpecs = {
      new ObjectDescriptor(decode(""), 4, false, true), new ObjectDescriptor(decode(""), 4, false, true),
      new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(decode(""), 12, true, false) };

  private static final String securityNameKey = "";

  private static final String securityRefKey = "";

  private static final String securityClassKey = "";

  private static DwgGBObjectSequenceForSecurity defaultInstance = null;

  public static final java.lang.String ICON_OBJECT = "";

  private static final String confirmTitle = resourceBundle.getString(decode(""));

  private static final String confirmMessageFormat = resourceBundle.getString(decode(""));

  private static final String securityLabelKey = resourceBundle.getString(decode(""));

  public DwgGBObjectSequenceForSecurity(com.torrorix.sql.SnpsParam[] sparams, DwgSecurityManager dwgsecuritymanager,
      com.torrorix.dwg.dbobj.DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1) {
    super(sparams, dwgsecuritymanager, dwgconnectconnection, dwgconnectconnection1);
    registerDropFlavors();
  }

  protected com.torrorix.dwg.DwgObject createAssociatedBusinessObject() throws com.torrorix.core.SnpsInexistantObjectException,
      com.torrorix.core.SecurityAccessException {
    try {
      SnpInstObj c_instObj = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(getIdArray(), getRepositoryConnection(), getSecurityConnection(),
          getSecurityToken());
      // The first id's raw value must be a Number and becomes the user id as a long; for example,
      // an Integer 42 gives DbInt(42L, false). A non-Number value throws ClassCastException, which
      // the last catch wraps.
      c_instObj.setIWUSER(new DbInt(((Number) getIdArray()[0].getRawValue()).longValue(), false));
      return c_instObj;
    } catch (com.torrorix.core.SnpsInexistantObjectException exc) {
      throw exc;
    } catch (com.torrorix.core.SecurityAccessException exc) {
      throw exc;
    } catch (java.lang.Exception exc) {
      throw new RuntimeException(exc);
    }
  }

  protected void dropExecuteCopy(Object aObject) throws Exception {}

  public void dropExecuteMove(Object aObject) throws Exception {
    String confirmMessage = "";
    // Only dropped method objects are handled here; any other object goes straight to the message
    // dialog at the end.
    if (aObject instanceof DwgGBObjectMethod) {
      DwgGBObjectMethod droppedMethodGBO = (DwgGBObjectMethod) aObject;
      SnpMethod method = (SnpMethod) droppedMethodGBO.getMainObject();
      SnpInstObj mainInstObj = (SnpInstObj) getMainObject();

      // Fills the confirmation format in this order: the method's short name, the name of the
      // object owning the method, then this instance's IInstance value.
      Object objects[] = new Object[] { method.getShortName(), ((SnpObject) method.getLinkMethodObject().getInstance()).getObjName(), mainInstObj.getIInstance() };
      confirmMessage = (new PrintfFormat(confirmMessageFormat)).sprintf(objects);

      // Choosing No or closing the dialog returns before anything is written.
      if (JOptionPane.showConfirmDialog(mainFrame, confirmMessage, confirmTitle, JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
        return;
      // Takes the user, object and instance keys from this main object and the method key from the
      // dropped method; the repository connection is set here because the commit below reads it
      // back.
      com.torrorix.dwg.dbobj.SnpUserObjMeth methodInsense = new SnpUserObjMeth(getSecurityToken());

      methodInsense.setSecurityConnection(getSecurityConnection());
      methodInsense.setRepositoryConnection(getRepositoryConnection());
      methodInsense.setIWuser(((SnpInstObj) getMainObject()).getIWUSER());
      methodInsense.setIObjects(((SnpInstObj) getMainObject()).getIObjects());
      methodInsense.setIInstance(((SnpInstObj) getMainObject()).getIInstance());
      methodInsense.setIMeth(((SnpMethod) ((DwgGBObjectMethod) aObject).getMainObject()).getIMeth());
      methodInsense.insert();
      methodInsense.getRepositoryConnection().getConnectConnection().getdBConnection().commit();

      // When loopFlag is unset the method ends after the commit; otherwise control falls through
      // to the message dialog.
      if (!loopFlag)
        return;
    }

    new MessageDialog(mainFrame, 1, resourceBundle.getString(decode("")), resourceBundle.getString(decode("")), 0);
  }

  public String getBusinessObjectName() {
    return decode("");
  }

  /**
   * Lazily builds one shared instance with all-null arguments; synchronized so that concurrent
   * first calls cannot build two.
   */
  public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
    if (defaultInstance == null)
      return defaultInstance = new DwgGBObjectSequenceForSecurity(null, null, null, null);
    return defaultInstance;
  }

  public static synchronized DwgBasicGBObject getDwgGBObject(com.torrorix.sql.SnpsParam[] sparams,
      DwgSecurityManager dwgsecuritymanager, com.torrorix.dwg.dbobj.DwgConnectConnection dwgconnectconnection,
      DwgConnectConnection dwgconnectconnection1) {
    return new DwgGBObjectSequenceForSecurity(sparams, dwgsecuritymanager, dwgconnectconnection, dwgconnectconnection1);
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
    java.util.Vector<Object> v = new Vector<Object>();
    v.addElement(new ClassNameIconLoader(decode(""), 3, 0, false));
    v.addElement(new StatusIcon(decode(""), 3, 1, true));

    return v;
  }

  /**
   * Serves only the base dataFlavor, returning this object; every other flavor is printed to
   * standard output and rejected.
   */
  public Object getTransferData(DataFlavor dataflavor) throws java.io.IOException, UnsupportedFlavorException {
    getMainObject();
    if (dataflavor.equals(DwgBasicGBObject.dataFlavor))
      return this;
    else {
      System.out.println(decode(""));
      throw new UnsupportedFlavorException(dataflavor);
    }
  }

  /**
   * Allows move and copy as both drag and drop actions, offers a string drag flavor, and registers
   * only the method flavor, which matches the DwgGBObjectMethod case in dropExecuteMove.
   */
  private void registerDropFlavors() {
    addAllowedDragAction(DnDConstants.ACTION_MOVE);
    addAllowedDragAction(DnDConstants.ACTION_COPY);
    addAllowedDropAction(DnDConstants.ACTION_MOVE);
    addAllowedDropAction(DnDConstants.ACTION_COPY);
    addDragFlavor(DataFlavor.stringFlavor);

    addDropFlavor(com.torrorix.graphical.gbo.DwgGBObjectMethod.flavor);
  }

  public Icon getGboIcon() {
    Icon icon = new ImageIcon(getClass().getResource(decode("")));
    return icon;
  }

  // XOR-decodes an obfuscated string literal with a five-value key cycle
  private static String decode(final String aSource){
      final char[] charArr = aSource.toCharArray();
      final int len = charArr.length;
      // Each character is XORed with a key chosen by its index modulo 5; for example, index 7
      // takes the third key. Running the result through the same method returns the input.
      for(int i = 0; i < len; i++)
          charArr[i] ^= ((i % 5) == 0) ? 'l' : ((i % 5) == 1) ? '2' : ((i % 5) == 2) ? '(' : ((i % 5) == 3) ? 'V' : 'R';
      return new String(charArr);
  }
}
