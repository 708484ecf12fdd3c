/*
 * Describes user-exit business objects to the graphical layer: column metadata for the main table
 * and for object tracing, plus the edit frame, icons and drag-and-drop. Static initialization runs
 * in textual order. It builds the bundle, then the descriptor arrays, then the flavor for a class
 * looked up by name, and finally the three user-exit types read from the bundle. Each constructor
 * call registers drag actions and flavors that getTransferData then serves. getUserExitTypes hands
 * the three types out as a fresh list.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.EmptyKeyIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
* Business Object for UserExit.<br>
*/
public class DwgGBObjectUserExit extends DwgBasicGBObject
{
	//--
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString72(""));

	//--
	public final static DataFlavor flavor;

	//--
	public final static String NAME_OF_TABLE = "";
	public final static String ID = "";
	/**
	 * The second descriptor takes a literal name while the others are decoded.
	 * OBJECT_TRACE_COLUMNS_LST below follows the same first three type patterns and then adds
	 * three VARCHAR descriptors carrying Integer 1, 2 and 3.
	 */
	public final static ObjectDescriptor[] columns = new ObjectDescriptor[]
	{
		new ObjectDescriptor(decodeString72(""), Types.VARCHAR, true, false)
	   ,new ObjectDescriptor("", Types.INTEGER, false, true)
	   ,new ObjectDescriptor(decodeString72(""), Types.VARCHAR, false, false)
	   ,new ObjectDescriptor(decodeString72(""), Types.VARCHAR, false, false)
	};
	//
	public final static ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[]{
		new ObjectDescriptor(decodeString72(""), Types.VARCHAR, true, false),
		new ObjectDescriptor("", Types.INTEGER, false, true),
		new ObjectDescriptor(decodeString72(""), Types.VARCHAR, false, false),
		new ObjectDescriptor(decodeString72(""), Types.VARCHAR, false, false, new Integer(1)),
		new ObjectDescriptor(decodeString72(""), Types.VARCHAR, false, false, new Integer(2)),
		new ObjectDescriptor(decodeString72(""), Types.VARCHAR, false, false, new Integer(3))};

	//--
	private final static String EXTRA_NAME = "";
	private static final String SCRIPT_NAME = "";

	private static DwgGBObjectUserExit defaultInstance = null;

	//--
	public final static String ICON_OBJECT = "";

	//--
	static Class flavorClass;

	/**
	 * flavorClass has no initializer and is still null here, so the lookup by name runs during
	 * class initialization; a missing class raises NoClassDefFoundError.
	 */
	static
	{

		Class dwgObjClassName = flavorClass;
		if (dwgObjClassName == null)
		{
			try
			{
				dwgObjClassName = Class.forName(decodeString72(""));
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			flavorClass = dwgObjClassName;
		}
		flavor = new DataFlavor(dwgObjClassName, decodeString72(""));
	}

	/** UserExit Types */
	//--
	public final static SnpsStringPair USER_EXIT_TYPE_1 = new SnpsStringPair(bundle.getString(decodeString72("")), "");
	/**
	 * bundle is set earlier in textual order, so it is ready here. getString throws
	 * MissingResourceException if a key is absent, which would abort class initialization.
	 */
	public final static SnpsStringPair USER_EXIT_TYPE_2 = new SnpsStringPair(bundle.getString(decodeString72("")), "");
	public final static SnpsStringPair USER_EXIT_TYPE_3 = new SnpsStringPair(bundle.getString(decodeString72("")), "");

	/** Constructor. */
	public DwgGBObjectUserExit(SnpsParam[] argParams, DwgSecurityManager argProjMgr, DwgConnectConnection argCnxWork, DwgConnectConnection argCnxRep)
	{
		super(argParams, argProjMgr, argCnxWork, argCnxRep);
		//
		registerDragSupport();
	}
	/**
	 * Returns a new object on every call; nothing is cached.
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] argParams, DwgSecurityManager argProjMgr, DwgConnectConnection argCnxWork, DwgConnectConnection argCnxRep)
	{
		return new DwgGBObjectUserExit(argParams, argProjMgr, argCnxWork, argCnxRep);
	}//------------------------------------------------------------------------------------------

	/**
	 * Lazily creates a single shared all-null instance under the class lock.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
	{
		if (defaultInstance == null)
		{
			defaultInstance = new DwgGBObjectUserExit(null, null, null, null);
			return defaultInstance;
		}
		else
		{
			return defaultInstance;
		}
	}//------------------------------------------------------------------------------------------

	/** DropExecute menu for Copy action. */
	protected void dropExecuteCopy(Object argList) throws Exception
	{

	}

	//-------------------------------------------------------------------------------------------------
	/** DropExecute menu for Move action. */
	public void dropExecuteMove(Object argList) throws Exception
	{

	}

	//-------------------------------------------------------------------------------------------------

	public String getBusinessObjectName()
	{
		return decodeString72("");
	}//------------------------------------------------------------------------------------------

	public String getDwgObjClassName()
	{
		return decodeString72("");
	}

	public String getMainObjectClassName()
	{
		return decodeString72("");
	}

	/**
	 * Checks stringFlavor first, then the base dataFlavor and this class's flavor, both of which
	 * hand back this object. Any other flavor is logged to standard output and rejected with
	 * UnsupportedFlavorException.
	 */
	public Object getTransferData(DataFlavor argFlavor) throws IOException, UnsupportedFlavorException
	{
		if (argFlavor.equals(DataFlavor.stringFlavor))
		{
			// Throws NullPointerException when there is no main object.
			return getMainObject().toString();
		}
		else if (argFlavor.equals(dataFlavor) || argFlavor.equals(flavor))
		{
			return this;
		}
		else
		{
			java.lang.System.out.println(decodeString72(""));
			throw new UnsupportedFlavorException(argFlavor);
		}
	}

	public Vector getSnpsIcons()
	{
		Vector iconsVector = new Vector();
		iconsVector.addElement(new ClassNameIconLoader(decodeString72(""), 3, 0, false));
		// The second icon is an EmptyKeyIcon, where the user-function objects use a StatusIcon.
		iconsVector.addElement(new EmptyKeyIcon(decodeString72(""), 3, 1, true));
		return iconsVector;
	}

	public String getSnpsEditFrameName()
	{

		return decodeString72("");
	}

	/**
	 * Always markable, independent of the main object.
	 */
	public boolean isMarkable()
	{
		return true;
	}

	/**
	 * Builds a new Vector per call, so changes to the returned list do not affect other callers,
	 * though the pair objects themselves are shared. The three pairs come in declaration order.
	 */
	public Vector getUserExitTypes()
	{
		Vector vect = new Vector();
		vect.addElement(USER_EXIT_TYPE_1);
		vect.addElement(USER_EXIT_TYPE_2);
		vect.addElement(USER_EXIT_TYPE_3);
		return vect;
	}

	/**
	 * Registers the same drag actions as the user-function object but only three flavors. There is
	 * no securable flavor, since this class does not implement the securable interface.
	 */
	private void registerDragSupport()
	{
		this.addAllowedDragAction(2);
		this.addAllowedDragAction(1);
		this.addDragFlavor(dataFlavor);
		this.addDragFlavor(flavor);
		this.addDragFlavor(DataFlavor.stringFlavor);
	}

	public Icon getGboIcon()
	{
		return new ImageIcon(getClass().getResource(decodeString72("")));
	}

	//--
	private static String decodeString72(String DecodingStringToTreat){
		char[] DecodingCharTreat=DecodingStringToTreat.toCharArray();
		int eDecodingCharCodeTreatMaxLen=DecodingCharTreat.length;
		// Each character is XORed with a key picked by i % 5, written as character literals for
		// the first four slots and 24 for the last. For example, index 6 gives 6 % 5 = 1, which
		// selects the 's' key.
		for (int i = 0; i < eDecodingCharCodeTreatMaxLen; i++) {
			int demo;
			switch((i % 5)){
				case 0: demo='j'; break;
				case 1: demo='s'; break;
				case 2: demo='I'; break;
				case 3: demo='<'; break;
				default: demo=24; break;
			}
			// The compound XOR narrows the result back to char; applying the routine twice
			// restores the input.
			DecodingCharTreat[i]^=demo;
		}
		return new String(DecodingCharTreat);
	}
}
