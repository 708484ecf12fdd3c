/*
 * Describes a treatment-line-unit graphical business object: its column descriptors, icons, class
 * names and edit frame, and its part in drag and drop. Class initialisation builds the descriptor
 * arrays, and then the static block creates dataFlavor11. Every string passes through
 * decodeString77, which follows the scheme of decodeString76 with its own five keys. Each
 * constructor call registers one move action and three flavors, which getTransferData serves;
 * getDefaultDwgGBObject shares one lazily built instance, while getDwgGBObject builds a new one
 * per call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Graphical business object wrapping a treatment line unit.
 */
public class DwgGBObjectLineTrtUe extends DwgBasicGBObject
{

	public static final DataFlavor dataFlavor11;
	public static final String	NAME_OF_TABLE									= "";
	public static final String	ID														= "";
	/**
	 * Three descriptors with the same arguments as the first three of OBJECT_TRACE_COLUMNS_LST,
	 * which adds four more; the last three of those carry Integer 1, 2 and 3.
	 */
	public static final ObjectDescriptor[] defaultColumns				= new ObjectDescriptor[]
																																	{
			new ObjectDescriptor("", 4, false, true),
			new ObjectDescriptor(decodeString77(""), 4, false, true),
			new ObjectDescriptor(decodeString77(""), 4, false, true),
																																	};
	public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST	= new ObjectDescriptor[]
																																	{
			new ObjectDescriptor("", 4, false, true),
			new ObjectDescriptor(decodeString77(""), 4, false, true),
			new ObjectDescriptor(decodeString77(""), 4, false, true),
			new ObjectDescriptor(decodeString77(""), 12, false, false),
			new ObjectDescriptor(decodeString77(""), 12, false, false, new Integer(1)),
			new ObjectDescriptor(decodeString77(""), 12, false, false, new Integer(2)),
			new ObjectDescriptor(decodeString77(""), 12, false, false, new Integer(3)),
																																	};
	
	private static final String	defaultName									= "";
	private static final String	DEFAULT_TITLE			= "";
	private static final String	defaultDescription						= "";
	private static DwgGBObjectLineTrtUe	defaultInstance								= null;
	public static final String	ICON_OBJECT										= "";
	
	static Class ownClass;
	
	static
	{
	  // resolve the class object once and cache it for the drag and drop flavor
	  Class ownClass;
		// Only the try statement is the body of this if, so dataFlavor11 is assigned in both
		// cases. ownClass is still null on first run, and a ClassNotFoundException becomes
		// NoClassDefFoundError, failing class initialisation.
		if ((ownClass = DwgGBObjectLineTrtUe.ownClass) == null)
		  try
			{
		    ownClass = DwgGBObjectLineTrtUe.ownClass = Class.forName(decodeString77(""));
			}
			catch (ClassNotFoundException classnotfoundexception)
			{
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
		dataFlavor11 = new DataFlavor(ownClass, decodeString77(""));
	}
	
	public DwgGBObjectLineTrtUe(SnpsParam[] params, DwgSecurityManager secu, DwgConnectConnection dwgConnection, DwgConnectConnection prfConnection)
	{
	  super(params, secu, dwgConnection, prfConnection);
		// Every instance registers its drag action and flavors here, including the default one.
		registerDragFlavors();
	}

	public void dropExecuteCopy(Object obj) throws Exception
	{
		// c'est une operation non supportee
	}

	public void dropExecuteMove(Object obj) throws Exception
	{
		// c'est une operation non supportee
	}

	public String getBusinessObjectName()
	{
		return decodeString77("");
	}

	/**
	 * Returns the shared default instance, creating it on first use.
	 */
	public synchronized static DwgBasicGBObject getDefaultDwgGBObject()
	{
		// Synchronized, so concurrent first calls create a single instance, built with all
		// arguments null; later calls return that same object.
		if (defaultInstance == null)
		{
			defaultInstance = new DwgGBObjectLineTrtUe(null, null, null, null);
			return defaultInstance;
		} else
		{
			return defaultInstance;
		}
	}

	public synchronized static DwgBasicGBObject getDwgGBObject(SnpsParam[] params, DwgSecurityManager secu, DwgConnectConnection dwgConnection, DwgConnectConnection prfConnection)
	{
		// Synchronized, yet it creates and returns a new object on each call, without caching it.
		return new DwgGBObjectLineTrtUe(params, secu, dwgConnection, prfConnection);
	}

	public String getDwgObjClassName()
	{
		return decodeString77("");
	}

	public String getMainObjectClassName()
	{
		return decodeString77("");
	}

	public String getSnpsEditFrameName()
	{
		return decodeString77("");
	}

	public Vector getSnpsIcons()
	{
		// A fresh two-element Vector per call, so callers do not share the list.
		Vector dgbtr = new Vector();
		dgbtr.addElement(new ClassNameIconLoader(decodeString77(""), 3, 0, false));
		dgbtr.addElement(new StatusIcon(decodeString77(""), 3, 1, true));
		return dgbtr;
	}

	public Object getTransferData(DataFlavor dataflavor) throws IOException, UnsupportedFlavorException
	{
		// stringFlavor is checked first and gives the main object's text; both object flavors
		// return this instance. Any other flavor is printed and then rejected.
		if (dataflavor.equals(java.awt.datatransfer.DataFlavor.stringFlavor))
		{
			return getMainObject().toString();
		}
		else
			if (dataflavor.equals(DwgBasicGBObject.dataFlavor) || dataflavor.equals(dataFlavor11))
			{
				return this;
			} else
			{
				System.out.println(decodeString77(""));
				throw new UnsupportedFlavorException(dataflavor);
			}
	}

	private void registerDragFlavors()
	{
		// Only the move action is allowed. Each flavor added here must also be handled in
		// getTransferData, or a drop asking for it throws UnsupportedFlavorException.
		addAllowedDragAction(java.awt.dnd.DnDConstants.ACTION_MOVE);
		addDragFlavor(DwgBasicGBObject.dataFlavor);
		addDragFlavor(dataFlavor11);
		addDragFlavor(java.awt.datatransfer.DataFlavor.stringFlavor);
	}

	public Icon getGboIcon()
	{
		// The resource name is resolved relative to the runtime class returned by getClass().
		return new ImageIcon(getClass().getResource(decodeString77("")));
	}
	
	/**
	 * Decodes an obfuscated string literal with a rotating five-character XOR key.
	 * 
	 * @param s Encoded string
	 * @return decoded string
	 */
	private static String decodeString77(String s) 
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			// The key repeats with period five over the index: index 6 gives 6 % 5 = 1 and key
			// 121.
			switch (i % 5)
			{
				case 0:
					key = 14;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 56;
					break;
				case 3:
					key = 96;
					break;
				default:
					key = 102;
					break;
			}
			// Applying the same XOR twice restores the input, and since every key is below 128,
			// the high bits of each char stay unchanged.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
  
}
