/*
 * Describes a session-step business object on top of DwgBasicGBObject. Static setup loads a
 * resource bundle, builds eleven step-type pairs with localized labels, resolves a custom
 * DataFlavor and declares the column descriptors for insert and secondary parameters. Each new
 * instance registers its drag flavors, and getTransferData later serves a drag as the main
 * object's text or as the object itself. getDefaultDwgGBObject shares one lazily built instance,
 * while getDwgGBObject builds a fresh one per call. Static fields initialize in textual order, so
 * messages must stay above the pairs that read it.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ExecutionStatusIcon;
import com.torrorix.graphical.component.icon.StatusConstants;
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

public  class DwgGBObjectSessStep
    extends DwgBasicGBObject
    implements StatusConstants
								 {

	// Ressource bundle used for getting the localized strings
	private static ResourceBundle messages = ResourceBundle.getBundle(decryptString(""));

	public static final String NAME_OF_TABLE = "";
	public final static String ICON_OBJECT = "";

	private static final String defaultTextOne = "";
	private static final String defaultTextTwo = "";
	private static final String defaultTextThree = "";

	/**
	 * Stays null until getDefaultDwgGBObject first runs; the class lock of that static
	 * synchronized getter guards it.
	 */
	private static DwgGBObjectSessStep defaultInstance = (DwgGBObjectSessStep) null;
	/**
	 * Each pair joins a bundle label with a second string; a missing key makes getString throw
	 * during class loading. Pairs seven to nine take a plain literal as their second value instead
	 * of going through decryptString.
	 */
	public static final SnpsStringPair stepTypeOne = new SnpsStringPair(messages.getString(decryptString("")), decryptString(""));
	public static final SnpsStringPair stepTypeTwo = new SnpsStringPair(messages.getString(decryptString("")), decryptString(""));
	public static final SnpsStringPair stepTypeThree = new SnpsStringPair(messages.getString(decryptString("")), decryptString(""));
	public static final SnpsStringPair stepTypeFour = new SnpsStringPair(messages.getString(decryptString("")), decryptString(""));
	public static final SnpsStringPair stepTypeFive = new SnpsStringPair(messages.getString(decryptString(""))
																									, decryptString(""));
	public static final SnpsStringPair stepTypeSix = new SnpsStringPair(messages.getString(decryptString("")), decryptString(""));
	public static final SnpsStringPair stepTypeSeven = new SnpsStringPair(messages.getString(decryptString("")), "");
  	public static final SnpsStringPair stepTypeEight = new SnpsStringPair(messages.getString(decryptString("")),"");
	public static final SnpsStringPair stepTypeNine = new SnpsStringPair(messages.getString(decryptString("")), "");
	public static final SnpsStringPair stepTypeTen = new SnpsStringPair(messages.getString(decryptString("")), decryptString(""));
	public static final SnpsStringPair stepTypeEleven = new SnpsStringPair(messages.getString(decryptString("")), decryptString(""));

	// DATA FLAVOR
    static Class dataFlavorClass7=null;
	public static final DataFlavor dataFlavor17;

	static {
		// The resolved class is cached in dataFlavorClass7. A lookup failure is rethrown as
		// NoClassDefFoundError so loading stops instead of leaving the final dataFlavor17
		// unassigned.
		Class flavorClass = dataFlavorClass7;
		if (flavorClass == null) {
			try {
				flavorClass = Class.forName(decryptString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			dataFlavorClass7 = flavorClass;
		}
		// DataFlavor(Class, String) makes a flavor whose representation class is the resolved
		// class, with the second argument as its presentable name.
		dataFlavor17 = new DataFlavor(flavorClass, decryptString(""));
	}

	// Object descriptors
	public static final ObjectDescriptor[] insertParams =
		{
			new ObjectDescriptor(decryptString(""), 12, /*inherit=*/true, /*notNull=*/false, new Integer(2)),};

	/**
	 * Holds the same single descriptor as insertParams, except that inherit is false here.
	 */
	public static final ObjectDescriptor[] secondaryParams =
		{
			new ObjectDescriptor(decryptString(""), 12, /*inherit=*/false, /*notNull=*/false, new Integer(2)),};

	public DwgGBObjectSessStep(
		SnpsParam[] paramArray,
		DwgSecurityManager dwgSecurityManager,
		DwgConnectConnection dwgConnectConnection,
		DwgConnectConnection dwgConnectConnection1)
	{
	  super(paramArray, dwgSecurityManager, dwgConnectConnection, dwgConnectConnection1);
	  // Runs after super so the base object exists when flavors are added; the default instance
	  // built from four nulls is registered too.
	  registerDragFlavors();
	}

	protected void dropExecuteCopy(Object obj) throws Exception
	{
	}

	public void dropExecuteMove(Object obj)
	{
	}

	public String getBusinessObjectName()
	{
		return decryptString("");
	}

	/**
	 * Returns the shared default instance, creating it on first use.
	 */
	synchronized static public DwgBasicGBObject getDefaultDwgGBObject()
	{
		// Built on the first call only; later calls return the same object, so its state is shared
		// by every caller.
		if (defaultInstance == null)
		{
			defaultInstance =
				new DwgGBObjectSessStep(null, null, null, null);
			return defaultInstance;
		}
		return defaultInstance;
	}

	synchronized static public DwgBasicGBObject getDwgGBObject(
		SnpsParam[] pParams,
		DwgSecurityManager pManager,
		DwgConnectConnection pDwgConnConnection,
		DwgConnectConnection pWorkDwgConnConnection)
	{
		// Unlike the default getter, this caches nothing and returns a new object on each call.
		return new DwgGBObjectSessStep(
			pParams,
			pManager,
			pDwgConnConnection,
			pWorkDwgConnConnection);
	}

	public String getDwgObjClassName()
	{
		return decryptString("");		}

	public String getMainObjectClassName()
	{
		return decryptString("");
	}

  	/**
  	 * @return String - The name of the edit frame for the object.
  	 */
	public String getSnpsEditFrameName()
	{
		return decryptString("");
	}

  	/**
  	 * @return Vector The vector of the icons of the object.
  	 */
	public Vector getSnpsIcons()
	{
		// A new Vector on each call holding exactly one execution-status icon.
		Vector ldVector = new Vector();
		ldVector.addElement(new ExecutionStatusIcon(decryptString(""), 3, 0));
		return ldVector;
	}

	public Vector getStatusCst()
	{
		// Labels are added in the order done, error, running, warning, waiting; callers that index
		// by position rely on this order.
		Vector ldVector = new Vector();

		ldVector.addElement(StatusConstants.doneLabel);
		ldVector.addElement(StatusConstants.errorLabel);
		ldVector.addElement(StatusConstants.runningLabel);
		ldVector.addElement(StatusConstants.warningLabel);
		ldVector.addElement(StatusConstants.waitingLabel);

		return ldVector;
	}

	public Vector getStepTypes()
	{
		// Returns all eleven step-type pairs in declaration order in a fresh Vector, so a caller
		// may change it without touching the shared constants.
		Vector ldVector = new Vector();

		ldVector.addElement(DwgGBObjectSessStep.stepTypeOne);
		ldVector.addElement(DwgGBObjectSessStep.stepTypeTwo);
		ldVector.addElement(DwgGBObjectSessStep.stepTypeThree);
		ldVector.addElement(DwgGBObjectSessStep.stepTypeFour);
		ldVector.addElement(DwgGBObjectSessStep.stepTypeFive);
		ldVector.addElement(DwgGBObjectSessStep.stepTypeSix);
		ldVector.addElement(DwgGBObjectSessStep.stepTypeSeven);
		ldVector.addElement(DwgGBObjectSessStep.stepTypeEight);
		ldVector.addElement(DwgGBObjectSessStep.stepTypeNine);
		ldVector.addElement(DwgGBObjectSessStep.stepTypeTen);
		ldVector.addElement(DwgGBObjectSessStep.stepTypeEleven);

		return ldVector;
	}

	public Object getTransferData(DataFlavor flavor)
		throws IOException, UnsupportedFlavorException
	{
		// Plain-text requests are checked first and answered with the main object's toString.
		if (flavor.equals(DataFlavor.stringFlavor))
		{
			return this.getMainObject().toString();
		}

		// dataFlavor comes from the base class; either custom flavor hands over this object itself
		// rather than a copy.
		if (flavor.equals(dataFlavor) || flavor.equals(dataFlavor17))
		{
			return this;
		}

		// Any other flavor is logged to standard output and then rejected with
		// UnsupportedFlavorException.
		System.out.println(decryptString(""));

		throw new UnsupportedFlavorException(flavor);
	}

	private void registerDragFlavors()
	{
		// Allows only the move drag action and offers the same three flavors that getTransferData
		// accepts.
		addAllowedDragAction(TransferHandler.MOVE);
		addDragFlavor(dataFlavor);
		addDragFlavor(dataFlavor17);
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
	 * XORs each character with the mask character at index s % 5, cycling through the mask, so
	 * index 7 uses mask index 2. Output length equals input length, and applying it twice returns
	 * the input.
	 */
	private static String decryptString(String message) {
		char[] masks = "\024O\003#\b".toCharArray();
		char[] o=message.toCharArray();
		int maskLen=masks.length;
		for(int s=0;s<o.length;s++){
			o[s]^=masks[s%maskLen];
		}
		return new String(o);
	}
}
