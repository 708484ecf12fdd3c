/*
 * Describes another kind of graphical business object to its base class by supplying class names,
 * two icon loaders, column descriptors and three constraint-type pairs, and it makes instances
 * draggable. Names, resource keys and messages are held encoded and passed through decodeString.
 * The static initializer loads the flavor class, builds objectFlavor and both column arrays, and
 * reads the constraint labels from the resource bundle. Only after that can the constructor
 * register the drag actions and the flavors built from objectFlavor, which getTransferData later
 * answers. getDefaultDwgGBObject shares one lazily built instance, and getDwgGBObject makes a new
 * one per call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.TypeNameIconLoader;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Extends the base object directly and declares no instance fields, so instances differ only
 * through what the base constructor stores.
 */
public class DwgGBObjectKey extends DwgBasicGBObject
{
	/** Properties File Resource Bundle */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    
	/**
	 * <P>Dataflavor d'un DwgGBObjectKey.</P>
	 */
	public static final DataFlavor objectFlavor;

	/**
	 * NAME_OF_TABLE
	 */
	public static final String NAME_OF_TABLE = "";

	/**
	 * keyLabel
	 */
	public static final String keyLabel = "";

	/**
	 * KEY_ID
	 */
	public static final String KEY_ID = "";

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
	private static DwgGBObjectKey defaultInstance = null;

	/**
	 * ICON_OBJECT
	 */
	public static final String ICON_OBJECT = "";
    
	/*
	 *Le pair suivant sert a afficher les differents 
	 *types de contrainte d'integrite pour la cle
	*/
	/**
	 * defaultConstraintType
	 */
	public static final SnpsStringPair defaultConstraintType;

	/**
	 * secondConstraintType
	 */
	public static final SnpsStringPair secondConstraintType;

	/**
	 * thirdConstraintType
	 */
	public static final SnpsStringPair thirdConstraintType;

	/**
	 * Has no initializer, so the static block always finds it null and caches the loaded class
	 * here.
	 */
	static Class flavorClass;

	/**
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getMainObjectClassName()
	 */
	public String getMainObjectClassName() {
		return decodeString("");
	}

	/**
	 * Constructeur
	 */
	public DwgGBObjectKey(
		SnpsParam[]						params, 
		DwgSecurityManager         		securityManager,
		DwgConnectConnection			connexion,
		DwgConnectConnection			connexionStatistic
	)
	{
		super(params, securityManager, connexion, connexionStatistic);
		// Called after super(...) so the base object is ready; objectFlavor is already set because
		// static initialization finishes before construction.
		registerDragFlavors();
	}

	/**
	 * @return DwgBasicGBObject
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
	{
		// The first call creates an instance with null parameters, security manager and
		// connections, and every later call returns it; synchronized stops two threads from
		// creating two.
		if(defaultInstance == null)
		{
			defaultInstance	= new DwgGBObjectKey(null,null,null,null);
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
		// Builds a fresh object on every call and caches nothing, unlike getDefaultDwgGBObject.
		DwgBasicGBObject dwgGBObject =
			new DwgGBObjectKey(
				params, 
				securityManager,
				connexion,
				connexionStatistic
			);
			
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
	 * Renvoit le vecteur des differents 
	 * types de contrainte associs a la cle
	 * @return Vector contenant un objet SnpsStringPair
	 * @see com.torrorix.tools.core.SnpsStringPair
	 */
    public Vector getConstaintType()
    {
        // Returns a new Vector on each call holding the three static constraint pairs in the fixed
        // order default, second, third.
        Vector vctType = new Vector();
        vctType.addElement(defaultConstraintType); 
        vctType.addElement(secondConstraintType); 
        vctType.addElement(thirdConstraintType); 
        return vctType;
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
		// The class-name loader is added first and the type-name loader second, each freshly
		// created per call.
		Vector vct = new Vector();
		vct.addElement(
			new ClassNameIconLoader(
				decodeString(""), 3, 0, false));
		vct.addElement(
			new TypeNameIconLoader(
                                                   decodeString(""), 3, 1, true));
		
		return vct;
	}

	/**
	 * @param flavor
	 * @return Object
	 */
	public Object getTransferData(java.awt.datatransfer.DataFlavor flavor) throws java.io.IOException, java.awt.datatransfer.UnsupportedFlavorException 
	{
		// Plain-text requests are tested first and get the main object's toString.
		if(flavor.equals(java.awt.datatransfer.DataFlavor.stringFlavor))
			return getMainObject().toString();
		if(flavor.equals(DwgBasicGBObject.dataFlavor) || flavor.equals(objectFlavor))		
			return this;
		else 
		{
			// Reached only for a flavor other than the three registered in registerDragFlavors; a
			// message goes to standard output before the exception.
			System.out.println(decodeString(""));
			throw new java.awt.datatransfer.UnsupportedFlavorException(flavor);
		}
	}
    
	/**
	 * Enregistre les actions et les flavors de drag.
	 */
	private void registerDragFlavors()
	{
		// Allows move and copy, and registers exactly the flavors getTransferData can serve.
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDragAction(DnDConstants.ACTION_COPY);
		addDragFlavor(DwgBasicGBObject.dataFlavor);
		addDragFlavor(objectFlavor);
		addDragFlavor(java.awt.datatransfer.DataFlavor.stringFlavor);
	}
    
	/**
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#isMarkable()
	 */
	public boolean isMarkable() 
	{
		return true;
	}
    
	/**
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#isShowMemo()
	 */
	public boolean isShowMemo() 
	{
		// Overrides the base class to return true unconditionally.
		return true;
	}
    
	/**
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getGboIcon()
	 */
	public Icon getGboIcon()
	{
		// Resolves the image with Class.getResource and wraps the URL in an ImageIcon.
		final URL url = getClass().getResource(decodeString(""));
		
		return new ImageIcon(url);
	}

 /**
  * Runs once when the class is initialized; bundle is declared earlier, so it is already loaded
  * for the constraint labels read at the end of this block.
  */
 static
	{
		Class classDataflavor = flavorClass;
		if(classDataflavor ==null )
		{
			try
			{
				classDataflavor = Class.forName(decodeString(""));
			}
			catch(ClassNotFoundException classnotfoundexception)
			{
				// Turns a missing class into NoClassDefFoundError, so class initialization fails.
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
			flavorClass = classDataflavor;
		
		}
		
		// DataFlavor(Class, String) pairs the loaded representation class with a readable name.
		objectFlavor = new DataFlavor(classDataflavor,decodeString(""));
		// Six default columns: the first is the only one whose third argument is true, the unnamed
		// fourth is the only one whose fourth argument is true, and the last pairs 93 with Integer
		// 2 where the others use 12 or 4.
		defaultColumns = (new com.torrorix.graphical.gbo.ObjectDescriptor[]{ new ObjectDescriptor(decodeString(""), 12, true, false)
								, new ObjectDescriptor(decodeString(""), 12, false, false)
								, new ObjectDescriptor(decodeString(""), 12, false, false)
								, new ObjectDescriptor("", 4, false, true)
								, new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(1))
								, new ObjectDescriptor(decodeString(""), 93, false, false, new Integer(2))
		});
		// Eight trace columns: the first four match the default ones, then a plain descriptor
		// follows, then three tagged Integer 1, 2 and 3, all using 12 except the unnamed one.
		OBJECT_TRACE_COLUMNS_LST = (new com.torrorix.graphical.gbo.ObjectDescriptor[]{ new ObjectDescriptor(decodeString(""), 12, true, false)
								, new ObjectDescriptor(decodeString(""), 12, false, false)
								, new ObjectDescriptor(decodeString(""), 12, false, false)
								, new ObjectDescriptor("", 4, false, true)
								, new ObjectDescriptor(decodeString(""), 12, false, false)
								, new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(1))
								, new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(2))
								, new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(3))
		});
		
		// Labels come from the resource bundle, and a missing key throws MissingResourceException
		// during class initialization; the first two pairs take a decoded second element.
		defaultConstraintType = new SnpsStringPair(bundle.getString(decodeString("")), decodeString(""));
		secondConstraintType = new SnpsStringPair(bundle.getString(decodeString("")), decodeString(""));
		// Unlike the other two pairs, this one's second element is a plain literal rather than a
		// decoded one.
		thirdConstraintType = new SnpsStringPair(bundle.getString(decodeString("")), "");
	
	}



	/**
	 * XORs each char with one of five keys chosen by its index modulo 5. For example, index 3
	 * falls in case 3 and uses 40, and index 8 also gives 8 % 5 = 3. The output has the same
	 * length as the input.
	 */
	private static String decodeString(String s)
	{
			int i = s.length();
	        char[] ac = new char[i];
	        char[] ac1 = s.toCharArray();
	        for (int k = 0; k < i; k++)
	        {
	            char c = ac1[k];
	        	int j;
	        	switch (k % 5) {
				
				case 0:
					j = 109;
					break;				
				case 1:
					j = 103;
					break;				
				case 2:
					j = 121;
					break;				
				case 3:
					j = 40;
					break;				
				case 4:
				default:
					j = 73;
					break;							
				}
	        	// All five keys are under 128, so only the low seven bits of a char are flipped.
	        	ac[k] = (char) (c ^ j);
	        }

	        return new String(ac);
	}
	
}
