/*
 * Describes a session-task business object on top of DwgBasicGBObject. Static setup loads a
 * resource bundle and builds three groups of label pairs: commit modes, types and isolation
 * levels. It also resolves a custom DataFlavor and declares seven column descriptors each for
 * insert and secondary parameters. Getters copy each group into a new Vector, and drag flavors are
 * registered per instance so that getTransferData can serve the main object's text or the object
 * itself. getDefaultDwgGBObject shares one lazily built instance, while getDwgGBObject creates a
 * new one each call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ExecutionStatusIcon;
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
import javax.swing.TransferHandler;

public class DwgGBObjectSessTask extends DwgBasicGBObject{

	//Ressource bundle used for getting the localized strings
	private static  ResourceBundle messages = ResourceBundle.getBundle(decryptString(""));

	private static final String defaultTextOne = "";
	private static final String defaultTextTwo = "";
	private static final String defaultTextThree= "";

	public static final String NAME_OF_TABLE = "";
	public final static String ICON_OBJECT = "";
  /**
   * Null until getDefaultDwgGBObject first runs; guarded by the class lock of that static
   * synchronized method.
   */
  private static DwgGBObjectSessTask defaultInstance = (DwgGBObjectSessTask) null;
  /**
   * Each commit and type pair joins a localized label with a plain literal as its second value.
   */
  public static final SnpsStringPair commitStepOne = new SnpsStringPair(messages.getString(decryptString("")), "");

  /**
   * Calling toString on a String returns the same string, so this lookup behaves like the others.
   */
  public static final SnpsStringPair commitStepTwo = new SnpsStringPair(messages.getString(decryptString("").toString()), "");
  public static final SnpsStringPair commitStepThree = new SnpsStringPair(messages.getString(decryptString("")), "");

  public static final SnpsStringPair typeOne = new SnpsStringPair(messages.getString(decryptString("")), "");
  public static final SnpsStringPair typeTwo = new SnpsStringPair(messages.getString(decryptString("")), "");
  public static final SnpsStringPair typeThree = new SnpsStringPair(messages.getString(decryptString("")), "");
  public static final SnpsStringPair typeFour = new SnpsStringPair(messages.getString(decryptString("")), "");

  /**
   * Isolation pairs one to four take their label straight from decryptString rather than from the
   * bundle; only isolationFive uses a localized label.
   */
  public static final SnpsStringPair isolationOne = new SnpsStringPair(decryptString(""), "");
  public static final SnpsStringPair isolationTwo = new SnpsStringPair(decryptString(""), "");
  public static final SnpsStringPair isolationThree = new SnpsStringPair(decryptString(""), "");
  public static final SnpsStringPair isolationFour = new SnpsStringPair(decryptString(""), "");
  public static final SnpsStringPair isolationFive = new SnpsStringPair(messages.getString(decryptString("")), "");


  // DATA FLAVOR
  static Class dataFlavorClass8=null;
  public static final DataFlavor dataFlavor18;

  static {
    // Caches the resolved class in dataFlavorClass8; ClassNotFoundException becomes
    // NoClassDefFoundError so the final dataFlavor18 is never left unassigned.
    Class flavorClass = dataFlavorClass8;
    if (flavorClass == null) {
      try {
        flavorClass = Class.forName(decryptString(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      dataFlavorClass8 = flavorClass;
    }
    dataFlavor18 = new DataFlavor(flavorClass, decryptString(""));
  }

  /**
   * Seven descriptors: the first three are required (notNull true), and the next three of type 12
   * carry extra Integer arguments 2, 3 and 4.
   */
  public static final ObjectDescriptor[] insertParams = {
      new ObjectDescriptor(decryptString(""), 2, /*inherit=*/false, /*notNull=*/true),
      new ObjectDescriptor(decryptString(""), 2, /*inherit=*/true , /*notNull=*/true),
      new ObjectDescriptor(decryptString(""), 4, /*inherit=*/false, /*notNull=*/true),

      new ObjectDescriptor(decryptString(""), 12, /*inherit=*/true, /*notNull=*/false, new Integer(2)),
      new ObjectDescriptor(decryptString(""), 12, /*inherit=*/true, /*notNull=*/false, new Integer(3)),
      new ObjectDescriptor(decryptString(""), 12, /*inherit=*/true, /*notNull=*/false, new Integer(4)),

      new ObjectDescriptor(decryptString(""), 12, /*inherit=*/false, /*notNull=*/false),
  };

  /**
   * Same seven names, types and extra arguments as insertParams, but rows four to six have inherit
   * false here, while the second row keeps inherit true in both arrays.
   */
  public static final ObjectDescriptor[] secondaryParams = {
      new ObjectDescriptor(decryptString(""), 2, /*inherit=*/false, /*notNull=*/true),
      new ObjectDescriptor(decryptString(""), 2, /*inherit=*/true , /*notNull=*/true),
      new ObjectDescriptor(decryptString(""), 4, /*inherit=*/false, /*notNull=*/true),

      new ObjectDescriptor(decryptString(""), 12, /*inherit=*/false, /*notNull=*/false, new Integer(2)),
      new ObjectDescriptor(decryptString(""), 12, /*inherit=*/false, /*notNull=*/false, new Integer(3)),
      new ObjectDescriptor(decryptString(""), 12, /*inherit=*/false, /*notNull=*/false, new Integer(4)),

      new ObjectDescriptor(decryptString(""), 12, /*inherit=*/false, /*notNull=*/false),
  };

  public DwgGBObjectSessTask(
      SnpsParam[] paramArray,
      DwgSecurityManager dwgSecurityManager,
      DwgConnectConnection dwgConnectConnection,
      DwgConnectConnection dwgConnectConnection1) {
    super(paramArray, dwgSecurityManager, dwgConnectConnection, dwgConnectConnection1);
    // Registration runs after super so that every instance, including the default one built from
    // nulls, accepts drags.
    registerDragFlavors();
  }


  protected void dropExecuteCopy(Object destination) throws Exception {
  }


  public void dropExecuteMove(Object source) throws Exception {
  }


  /**
   * @return String - The name of the business object.
   */
  public String getBusinessObjectName() {
    return decryptString("");
  }

  /**
   * @return Vector Vector of the commit mode pairs.
   */
  public Vector getCommitCst() {
    // Returns commit pairs one, two and three in a fresh Vector each call.
    Vector ldVector = new Vector();

    ldVector.addElement(DwgGBObjectSessTask.commitStepOne);
    ldVector.addElement(DwgGBObjectSessTask.commitStepTwo);
    ldVector.addElement(DwgGBObjectSessTask.commitStepThree);

    return ldVector;
  }

  /**
   * Returns the shared default instance, creating it on first use.
   */
  synchronized public static DwgBasicGBObject getDefaultDwgGBObject() {
    // Created once on the first call; every later caller gets that same shared object.
    if (defaultInstance == null) {
      defaultInstance = new DwgGBObjectSessTask(null, null, null, null);
      return defaultInstance;
    }
    return defaultInstance;
  }

  synchronized public static DwgBasicGBObject getDwgGBObject(SnpsParam[] paramArray, DwgSecurityManager dwgSecurityManager, DwgConnectConnection dwgConnectConnection, DwgConnectConnection dwgConnectConnection1) {
    // Caches nothing and returns a new object on each call.
    return new DwgGBObjectSessTask(paramArray,
                                   dwgSecurityManager,
                                   dwgConnectConnection,
                                   dwgConnectConnection1);
  }

  public String getDwgObjClassName() {
    return decryptString("");
  }

  /**
   * @return Vector Vector of the isolation level pairs.
   */
  public Vector getIsolations() {
    // isolationFive is put first, ahead of one to four, so position zero holds the only localized
    // isolation pair.
    Vector ldVector = new Vector();

    ldVector.addElement(DwgGBObjectSessTask.isolationFive);
    ldVector.addElement(DwgGBObjectSessTask.isolationOne);
    ldVector.addElement(DwgGBObjectSessTask.isolationTwo);
    ldVector.addElement(DwgGBObjectSessTask.isolationThree);
    ldVector.addElement(DwgGBObjectSessTask.isolationFour);

    return ldVector;
  }

  public String getMainObjectClassName() {
    return decryptString("");
  }

  /**
   * @return String - The name of the edit frame for the object.
   */
  public String getSnpsEditFrameName() {
    return decryptString("");
  }

  public Vector getSnpsIcons() {
    // A new Vector with a single execution-status icon.
    Vector ldVector = new Vector();


    ldVector.addElement(new ExecutionStatusIcon(decryptString(""), 3, 0));


    return ldVector;
  }

  public Object getTransferData(DataFlavor flavor) throws IOException,
      UnsupportedFlavorException {
    // Text requests are answered first with the main object's toString.
    if (flavor.equals(DataFlavor.stringFlavor)) {
      return getMainObject().toString();
    }

    // The base-class dataFlavor or dataFlavor18 returns this object; any other flavor is logged to
    // standard output and then rejected.
    if (flavor.equals(dataFlavor) || flavor.equals(dataFlavor18)) {
      return this;
    } else {
      System.out.println(decryptString(""));
      throw new UnsupportedFlavorException(flavor);
    }
  }

  /**
   * @return Vector Vector of the type pairs.
   */
  public Vector getTypes() {
    // Returns the four type pairs in declaration order in a fresh Vector.
    Vector ldVector = new Vector();

    ldVector.addElement(DwgGBObjectSessTask.typeOne);
    ldVector.addElement(DwgGBObjectSessTask.typeTwo);
    ldVector.addElement(DwgGBObjectSessTask.typeThree);
    ldVector.addElement(DwgGBObjectSessTask.typeFour);

    return ldVector;
  }

  private void registerDragFlavors() {
    // Allows only the move action and offers the three flavors that getTransferData accepts.
    addAllowedDragAction(TransferHandler.MOVE);
    addDragFlavor(dataFlavor);
    addDragFlavor(dataFlavor18);
    addDragFlavor(DataFlavor.stringFlavor);
  }

  /**
	 * Icon de cet objet.
	 * @return Icon
	 */
	public Icon getGboIcon() {
		return new ImageIcon(getClass().getResource(decryptString(""))); //$NON-NLS-1$
	}
    
  /**
   * Same cycling XOR as the step class but with its own five-character mask: the character at
   * index s is XORed with mask index s % 5, so the length is kept and a second pass restores the
   * input.
   */
  private static String decryptString(String message) {
		char[] masks = "W,\"\r\t".toCharArray();
		char[] o=message.toCharArray();
		int maskLen=masks.length;
		for(int s=0;s<o.length;s++){
			o[s]^=masks[s%maskLen];
		}
		return new String(o);
	}   
}
