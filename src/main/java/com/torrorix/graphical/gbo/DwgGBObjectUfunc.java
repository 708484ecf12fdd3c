/*
 * Describes a user-function business object to the graphical layer: its table metadata, icons,
 * edit frame and drag-and-drop behaviour. Static initialization builds the resource bundle, the
 * column descriptors and a DataFlavor bound to a class loaded by name, with each constant passed
 * through decodeString. Every constructor call registers the drag actions and flavors, and
 * getTransferData then answers requests for those flavors. Instances come from getDwgGBObject,
 * which builds a new one per call, or from getDefaultDwgGBObject, which keeps one shared instance.
 * getGBOForInstanceSecurity hands out a DwgGBObjectUfuncForSecurity built from the same
 * connections.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The interface hook is getGBOForInstanceSecurity, and registerDragSupport also offers
 * securableFlavor alongside the ordinary flavors.
 */
public class DwgGBObjectUfunc extends DwgBasicGBObject implements IDwgGBObjectSecurableByInstance {

  //--
  private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
  /**
   * Being final and static with no initializer, it must be assigned exactly once, which the static
   * block below does.
   */
  public final static DataFlavor flavor;
  public final static String NAME_OF_TABLE = "";
  public final static String ID = "";
  //
  public final static ObjectDescriptor[] columns = new ObjectDescriptor[]
  {
    new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false)
   ,new ObjectDescriptor(decodeString(""), Types.INTEGER, false, true)
   ,new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false)
   ,new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false)
   ,new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false, new Integer(1))
   ,new ObjectDescriptor(decodeString(""), Types.TIMESTAMP, false, false, new Integer(2))
  };
  //
  public final static String EXTRA_NAME = "";
  private static final String SCRIPT_NAME = "";
  private static final String MEMO_NAME = "";
  //
  private static DwgGBObjectUfunc defaultInstance = null;
  /**
   * Has no initializer, so it is still null when the static block runs; the lookup by name
   * therefore happens during class initialization.
   */
  static Class flavorClass;
  public final static String ICON_OBJECT = "";
  //
  static {
    Class dwgObjClassName1 = flavorClass;
    if (dwgObjClassName1 == null) {
      try {
        // A missing class surfaces as NoClassDefFoundError, so DwgGBObjectUfunc fails to
        // initialize instead of running without a flavor.
        dwgObjClassName1 = Class.forName(decodeString(""));
      } catch(ClassNotFoundException e){
        throw new NoClassDefFoundError(e.getMessage());
      }
      flavorClass = dwgObjClassName1;
    }
    // DataFlavor(Class, String) pairs the representation class with a display name; this same
    // flavor is both registered for drag and accepted by getTransferData.
    flavor = new DataFlavor(dwgObjClassName1, decodeString(""));
  }
  //--------------------------------------------------------------------------------------------
  public DwgGBObjectUfunc(SnpsParam[] argParams, DwgSecurityManager argProjMgr, DwgConnectConnection argCnxWork, DwgConnectConnection argCnxRep) {
    super(argParams, argProjMgr, argCnxWork, argCnxRep);
    // Runs for every instance, including the all-null default one, so each instance advertises the
    // same drag actions and flavors.
    registerDragSupport();
  }//------------------------------------------------------------------------------------------
  /**
   * Returns a fresh object on every call; synchronized only serialises callers and caches nothing.
   */
  public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] argParams, DwgSecurityManager argProjMgr, DwgConnectConnection argCnxWork, DwgConnectConnection argCnxRep){
    return new DwgGBObjectUfunc(argParams, argProjMgr, argCnxWork, argCnxRep);
  }//------------------------------------------------------------------------------------------
  /**
   * Lazily creates one shared instance with every argument null; the class lock ensures that
   * concurrent first calls still build only one.
   */
  public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
    if (defaultInstance == null) {
      defaultInstance = new DwgGBObjectUfunc(null, null,null,null);
      return defaultInstance;
    } else {
      return defaultInstance;
    }
  }//------------------------------------------------------------------------------------------
  protected void dropExecuteCopy(Object argList) throws Exception{
  }//-------------------------------------------------------------------------------------------------
  public void dropExecuteMove(Object argList) throws Exception{
  }
  //--------------------------------------------------------------------------------------------------------------
  public String getBusinessObjectName() {
    return decodeString("");
  }//------------------------------------------------------------------------------------------
  public String getDwgObjClassName(){
    return decodeString("");
  }//------------------------------------------------------------------------------------------
  public String getMainObjectClassName(){
    return decodeString("");
  }//------------------------------------------------------------------------------------------
  /**
   * Answers three flavors: stringFlavor yields the main object's text, while the base dataFlavor
   * or this class's flavor yields this object itself. Any other flavor is logged to standard
   * output and rejected with UnsupportedFlavorException.
   */
  public Object getTransferData(DataFlavor argFlavor) throws IOException, UnsupportedFlavorException {
      if (argFlavor.equals(DataFlavor.stringFlavor))
      {
          // Throws NullPointerException if getMainObject returns null.
          return getMainObject().toString();
      }
      else if (!argFlavor.equals(DwgBasicGBObject.dataFlavor) && !argFlavor.equals(flavor))
      {
          java.lang.System.out.println(decodeString(""));
          throw new UnsupportedFlavorException(argFlavor);
      }
      else
      {
          return this;
      }
  }//------------------------------------------------------------------------------------------
  /**
   * Builds a new Vector on each call, holding a class-name icon loader first and a status icon
   * second.
   */
  public Vector getSnpsIcons() {
    Vector iconsVector = new Vector();
    iconsVector.addElement(new ClassNameIconLoader(decodeString(""), 3,0,false));
    iconsVector.addElement(new StatusIcon(decodeString(""), 3,1,true));
    return iconsVector;
  }
  //------------------------------------------------------------------------------------------
  private void registerDragSupport() {
    this.addAllowedDragAction(2);
    this.addAllowedDragAction(1);
    this.addDragFlavor(DwgBasicGBObject.dataFlavor);
    this.addDragFlavor(flavor);
    this.addDragFlavor(DataFlavor.stringFlavor);
    this.addDragFlavor(securableFlavor);
  }//------------------------------------------------------------------------------------------
  public String getSnpsEditFrameName(){
    return decodeString(""); //$NON-NLS-1$
  }//------------------------------------------------------------------------------------------
  /**
   * Marking follows the main object's project scope; the cast throws ClassCastException unless the
   * main object is a SnpUfunc.
   */
  public boolean isMarkable(){
    return (((SnpUfunc)getMainObject()).isProjectScope());
  }//------------------------------------------------------------------------------------------
  public boolean isShowMemo(){
    return true;
  }//------------------------------------------------------------------------------------------
  public Icon getGboIcon() {
    // getResource resolves the name relative to the runtime class, so a subclass would look in its
    // own package.
    return new ImageIcon(getClass().getResource(decodeString("")));
  }//------------------------------------------------------------------------------------------
  /**
   * Passes the four arguments unchanged to the security variant and returns a new object on each
   * call.
   */
  public DwgGBObjectForInstanceSecurity getGBOForInstanceSecurity(SnpsParam[] argParams, DwgSecurityManager argProjMgr, DwgConnectConnection argCnxWork, DwgConnectConnection argCnxRep) {
    return new DwgGBObjectUfuncForSecurity(argParams, argProjMgr, argCnxWork, argCnxRep);
  }//------------------------------------------------------------------------------------------
  /** Decodes an obfuscated string constant. */
  private static String decodeString(String argText) {
    // Each character is XORed with a key picked by its index modulo 5, so the keys cycle every
    // five characters. For example, index 7 gives 7 % 5 = 2 and key 94, while index 4 falls to the
    // default. XOR with the same key is its own inverse, so running the output through again
    // restores the input.
    char[] chars = argText.toCharArray();
    int len = chars.length;
    for (int i = 0; i < len; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 124; break;
        case 1: key = 121; break;
        case 2: key = 94; break;
        case 3: key = 80; break;
        default: key = 80; break;
      }
      // The compound ^= casts the int result back to char, keeping the value in the 16-bit char
      // range.
      chars[i] ^= key;
    }
    return new String(chars);
  }//------------------------------------------------------------------------------------------
}
