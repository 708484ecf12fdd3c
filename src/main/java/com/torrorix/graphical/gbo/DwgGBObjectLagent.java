/*
 * Describes a third kind of graphical business object to its base class by supplying class names,
 * a class-name icon and a status icon, and two column descriptor arrays. Unlike its siblings it
 * reads no resource bundle and defines no type pairs, and drags allow move only. Strings pass
 * through decodeString with their own five-value XOR key. The static initializer builds
 * objectFlavor before any constructor registers it, and getTransferData serves the same three
 * flavors registered in registerDragFlavors. One default instance is shared lazily, and
 * getDwgGBObject builds a new object per call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Extends the base object with no instance fields, relying on the base constructor for
 * per-instance state.
 */
public class DwgGBObjectLagent extends DwgBasicGBObject
{
	/**
	 * NAME_OF_TABLE
	 */
	public static final String NAME_OF_TABLE = "";
    
	/**
	 * <P>Dataflavor d'un DwgGBObjectLagent.</P>
	 */
	public static final DataFlavor objectFlavor;
    
	/**
	 * ID
	 */
	public static final String ID = "";
    
	/**
	 * defaultColumns
	 */
	public static final com.torrorix.graphical.gbo.ObjectDescriptor defaultColumns[];
    
	/**
	 * OBJECT_TRACE_COLUMNS_LST
	 */
	public static final com.torrorix.graphical.gbo.ObjectDescriptor OBJECT_TRACE_COLUMNS_LST[];
    
	/**
	 * labelKey
	 */
	private static final String labelKey = "";
    
	/**
	 * iconKey
	 */
	private static final String iconKey = "";
    
	/**
	 * helpKey
	 */
	private static final String helpKey = "";
    
	/**
	 * defaultInstance
	 */
	private static DwgGBObjectLagent defaultInstance = null;

	/**
	 * ICON_OBJECT
	 */
	public static final String ICON_OBJECT = "";
	
	/**
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getMainObjectClassName()
	 */
	public String getMainObjectClassName() {
		return decodeString("");
	}

	/**
	 * Constructeur
	 */
	public DwgGBObjectLagent(
		SnpsParam[]						params, 
		DwgSecurityManager         		securityManager,
		DwgConnectConnection			connexion,
		DwgConnectConnection			connexionStatistic
	)
	{
		super(params, securityManager, connexion, connexionStatistic);
		// Follows super(...) so the base object exists; objectFlavor is already built by static
		// initialization.
		registerDragFlavors();
	}

	/**
	 * @return DwgBasicGBObject
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
	{
		// The first call stores an instance built with four null arguments, and later calls return
		// it; synchronized keeps creation to one.
		if (defaultInstance == null) 
		{
			defaultInstance = new DwgGBObjectLagent(null,null,null,null);
			return defaultInstance;
		}
		return defaultInstance;
	}

	/**
	 * @param params
	 * @return DwgBasicGBObject
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(
		SnpsParam[]						params, 
		DwgSecurityManager         		securityManager,
		DwgConnectConnection			connexion,
		DwgConnectConnection			connexionStatistic
	)
	{
		// A new object on every call, with nothing cached.
		DwgBasicGBObject dwgGBObject =
			new DwgGBObjectLagent(params, securityManager, connexion, connexionStatistic);

		return dwgGBObject;
	}

	/**
	 * @throws java.lang.Exception
	 */
	public void dropExecuteCopy(Object transferData) throws Exception 
	{
	}

	/**
	 * @throws java.lang.Exception
	 */
	public void dropExecuteMove(Object transferData) throws Exception 
	{
	}

	/**
	 * @return String
	 */
	public String getBusinessObjectName()
	{
		return decodeString("");
	}

	/**
	 * @return String
	 */
	public String getDwgObjClassName()
	{
		return decodeString("");
	}

	/**
	 * @return String
	 */
	public String getSnpsEditFrameName()
	{
		return decodeString("");
	}

	/**
	 * @return Vector
	 */
	public Vector getSnpsIcons()
	{
		// The class-name loader comes first and the status icon second, in a new Vector on each
		// call.
		Vector vct = new Vector();
		vct.addElement(
			new ClassNameIconLoader(
				decodeString(""), 3, 0, false));
		vct.addElement(
			new StatusIcon(
				decodeString(""), 3, 1, true));
		return vct;
	}

	/**
	 * @param flavor
	 * @return Object
	 */
	public Object getTransferData(java.awt.datatransfer.DataFlavor flavor) throws java.io.IOException, java.awt.datatransfer.UnsupportedFlavorException 
	{
		// Plain text is served as the main object's toString, while the base flavor and
		// objectFlavor return this object.
		if(flavor.equals(java.awt.datatransfer.DataFlavor.stringFlavor))
			return getMainObject().toString();
		if(flavor.equals(DwgBasicGBObject.dataFlavor) || flavor.equals(objectFlavor))		
			return this;
		else 
		{
			// Unknown flavors print a message and then throw UnsupportedFlavorException.
			System.out.println(decodeString(""));
			throw new java.awt.datatransfer.UnsupportedFlavorException(flavor);
		}
	}

	/**
	 * Enregistre l'action et les flavors de drag.
	 */
	private void registerDragFlavors()
	{
		// Only ACTION_MOVE is added, so unlike the sibling classes a copy drag is not offered.
		addAllowedDragAction(
			DnDConstants.ACTION_MOVE);
		addDragFlavor(DwgBasicGBObject.dataFlavor);
		addDragFlavor(objectFlavor);
		addDragFlavor(java.awt.datatransfer.DataFlavor.stringFlavor);
	}
    
	/**
	 * <p> Retourne l'icone pour l'objet.</p>
	 */
	public Icon getGboIcon()
	{
		// Uses Class.getResource to find the image and wraps the URL in an ImageIcon.
		final URL url = getClass().getResource(decodeString(""));
		
		return new ImageIcon(url);
	}
	
	/**
	 * Starts null because it has no initializer; the static block fills it with the loaded class.
	 */
	static Class flavorClass;

/**
 * Runs once at class initialization and must finish before any constructor, because
 * registerDragFlavors adds objectFlavor.
 */
static
{
	Class c = flavorClass;
	if(c == null )
	{
		try
		{
			c = Class.forName(decodeString(""));
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			// A class that cannot be found becomes NoClassDefFoundError, failing class
			// initialization.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		flavorClass = c;
	}

	objectFlavor = new DataFlavor(c,
		decodeString(""));
	// Only two default columns: a named first descriptor with its third argument true, and an
	// unnamed one with its fourth argument true.
	defaultColumns = (new com.torrorix.graphical.gbo.ObjectDescriptor[]{ new ObjectDescriptor(decodeString(""), 12, true, false)
	   				, new ObjectDescriptor("", 4, false, true)
	   } );
	// Trace columns begin with the same two shapes as the default ones, add one plain descriptor,
	// then three tagged Integer 1, 2 and 3.
	OBJECT_TRACE_COLUMNS_LST = (new com.torrorix.graphical.gbo.ObjectDescriptor[]{ new ObjectDescriptor(decodeString(""), 12, true, false)
				, new ObjectDescriptor("", 4, false, true)
				, new ObjectDescriptor(decodeString(""), 12, false, false)
				, new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(1))
				, new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(2))
				, new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(3))
	} );  

}

	/**
	 * XORs each char with a key chosen by index modulo 5; for example, index 6 gives 6 % 5 = 1 and
	 * uses 108. The length is unchanged, and applying the method twice returns the input.
	 */
	static private String decodeString(String s)
	{
			int i = s.length();
	        char[] ac = new char[i];
	        char[] ac1 = s.toCharArray();
	        for (int k = 0; k < i; k++)
	        {   
	            char c = ac1[k];
	        	int j;
	        	switch (k % 5) 
	        	{
				case 0 :       	
					j = 125;
					break;
				case 1 :
					j = 108;
					break;
				case 2 :
					j = 65;
					break;
				case 3 :
					j = 86;
					break;
				case 4 :
				default:
					j = 94;
					break;
				}
	        	// Every key is under 128, so only the low seven bits of each char change.
	        	ac[k] = (char) (c ^ j);
	        }
	        return new String(ac);
	    }

}
