/*
 * Describes one kind of graphical business object to its base class by supplying class names,
 * icons, column descriptors and three type pairs, and it makes each instance draggable. Names,
 * resource keys and messages are held as encoded literals and passed through decodeString. The
 * static initializer runs first: it loads the flavor class by name, builds objectFlavor and the
 * column arrays, and reads the pair labels from the resource bundle. Each constructor then
 * registers the drag actions and the flavors built from objectFlavor, and getTransferData answers
 * those same three flavors. A shared default instance is created lazily with null arguments, while
 * getDwgGBObject builds a new one on every call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.EmptyKeyIcon;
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
 * Declares no instance fields of its own, so any per-instance state comes from the four arguments
 * handed to the base constructor.
 */
public class DwgGBObjectKMUserExit extends DwgGBObjectUserExit
{
    /** Properties File Resource Bundle */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    
    /**
     * <p>Dataflavor d'un DwgGBObjectKMUserExit.</p>
     */
    public static final DataFlavor objectFlavor;

    /**
     * NAME_OF_TABLE
     */
    public static final String NAME_OF_TABLE = "";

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
    private static DwgGBObjectKMUserExit defaultInstance = null;

    
    /**
     * ICON_OBJECT
     */
    public static final String ICON_OBJECT = "";
    
    /**
     * defaultExitType
     */
    public static final SnpsStringPair defaultExitType;

    /**
     * secondExitType
     */
    public static final SnpsStringPair secondExitType;

    /**
     * thirdExitType
     */
    public static final SnpsStringPair thirdExitType;

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getMainObjectClassName()
     */
    public String getMainObjectClassName() {
        return decodeString("");
    }

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#isMarkable()
     */
    public boolean isMarkable() 
    {
        return true;
    }

    /**
     * Constructeur
     */
    public DwgGBObjectKMUserExit(
        SnpsParam[]						params, 
        DwgSecurityManager         		securityManager,
        DwgConnectConnection			connexion,
        DwgConnectConnection			connexionStatistic
    )
    {
        super(params, securityManager, connexion, connexionStatistic);
        // Runs after super(...) so the base object exists before actions and flavors are added to
        // it; objectFlavor is already set because static initialization finishes before any
        // instance can be built.
        registerDragFlavors();
    }

    /**
     * @return DwgBasicGBObject
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
    {
        // Lazy singleton: the first call builds an instance with all four arguments null, and
        // later calls return that same object; synchronized stops two threads from each creating
        // one.
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectKMUserExit(null, null, null, null);
            return defaultInstance;
        }
        return defaultInstance;
    }

    /**
     * @param params
     * @return DwgBasicGBObject
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(
        SnpsParam[] params,
        DwgSecurityManager securityManager,
        DwgConnectConnection connexion,
        DwgConnectConnection connexionStatistic
    )
    {
        // Unlike getDefaultDwgGBObject, nothing is cached here, and each call returns a distinct
        // object.
        DwgBasicGBObject dwgGBObject =
            new DwgGBObjectKMUserExit(params, securityManager, connexion, connexionStatistic);

        return dwgGBObject;
    }

    /**
     * @throws java.lang.Exception
     */
    protected void dropExecuteCopy(Object transferData) throws Exception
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
        // A new Vector is built on each call, so a caller that changes it does not affect later
        // results; the class-name loader comes first and the empty-key icon second.
        Vector vct = new Vector();
        vct.addElement(new ClassNameIconLoader(decodeString(""), 3, 0, false));
        vct.addElement(new EmptyKeyIcon(decodeString(""), 3, 1, true));

        return vct;
    }

    /**
     * @param flavor
     * @return Object
     */
    public Object getTransferData(java.awt.datatransfer.DataFlavor flavor) throws java.io.IOException, java.awt.datatransfer.UnsupportedFlavorException
    {
        // Checked first, so a request for plain text gets the main object's toString rather than
        // the object itself.
        if (flavor.equals(java.awt.datatransfer.DataFlavor.stringFlavor))
            return getMainObject().toString();
        // Either the base class's shared flavor or this class's own objectFlavor returns this
        // object itself.
        if (flavor.equals(DwgBasicGBObject.dataFlavor) || flavor.equals(objectFlavor))
            return this;
        else
        {
            // Any other flavor is written to standard output and then rejected with
            // UnsupportedFlavorException.
            System.out.println(decodeString(""));
            throw new java.awt.datatransfer.UnsupportedFlavorException(flavor);
        }
    }

    /**
     * <p>Renvoie la collection des types de user exit supportés.</p>
     *  
     * @return <p>Objet de type Vector contenant des SnpsStringPair.</p>
     * 
     * @see SnpsStringPair
     */
    public Vector getUserExitTypes()
    {
        // Built fresh on each call from the three static pairs, always in the order default,
        // second, third.
        final Vector vectorType = new Vector();
        vectorType.addElement(defaultExitType); 
        vectorType.addElement(secondExitType); 
        vectorType.addElement(thirdExitType); 
        return vectorType;
    }

    /**
     * Enregistre les actions et les flavors de drag.
     */
    private void registerDragFlavors()
    {
        // Both move and copy are allowed, and the three flavors added match the three branches of
        // getTransferData.
        addAllowedDragAction(DnDConstants.ACTION_MOVE);
        addAllowedDragAction(DnDConstants.ACTION_COPY);
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(objectFlavor);
        addDragFlavor(java.awt.datatransfer.DataFlavor.stringFlavor);
    }

	/**
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getGboIcon()
	 */
	public Icon getGboIcon()
	{
	    // Looks the image up through Class.getResource and wraps the resulting URL in an
	    // ImageIcon.
	    final URL url =
		getClass().getResource(decodeString(""));
	    
		
		return new ImageIcon(url);
	}

	/**
	 * Has no initializer, so it is still null when the static block first reads it, and that block
	 * fills it in.
	 */
	static Class flavorClass ;

	/**
	 * Runs once at class initialization, after bundle has been set because bundle is declared
	 * earlier in the file; the pair lookups below depend on that order.
	 */
	static
	{
		Class c = flavorClass  ;
		if(c ==null )
		{
			try
			{
				c = Class.forName(decodeString(""));
			}
			catch(ClassNotFoundException classnotfoundexception)
			{
				// A missing class becomes NoClassDefFoundError, so class initialization fails and
				// the type cannot be used at all.
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
			flavorClass = c;
		}
		objectFlavor  = new DataFlavor(c, decodeString(""));
				
		// Default columns: the first descriptor is the only one with its third argument true, and
		// the unnamed second descriptor is the only one with its fourth argument true.
		defaultColumns = (new com.torrorix.graphical.gbo.ObjectDescriptor[]{ new ObjectDescriptor(decodeString(""), 12, true, false)
		, new ObjectDescriptor("", 4, false, true)
		, new ObjectDescriptor(decodeString(""), 12, false, false)
		, new ObjectDescriptor(decodeString(""), 12, false, false)
		});
		// Trace columns start with three descriptors shaped like the first three default ones,
		// then add three more with Integer 1, 2 and 3 as a fifth argument.
		OBJECT_TRACE_COLUMNS_LST = (new com.torrorix.graphical.gbo.ObjectDescriptor[]{ new ObjectDescriptor(decodeString(""), 12, true, false)
		, new ObjectDescriptor("", 4, false, true)
		, new ObjectDescriptor(decodeString(""), 12, false, false)
		, new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(1))
		, new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(2))
		, new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(3))
		});
		
		// ResourceBundle.getString throws MissingResourceException for an absent key, which here
		// would abort class initialization; the second element of each of the three pairs is a
		// plain literal.
		defaultExitType = new SnpsStringPair(bundle.getString(decodeString("")),
				"");
		secondExitType = new SnpsStringPair(bundle.getString(decodeString("")),
				"");

		thirdExitType = new SnpsStringPair(bundle.getString(decodeString("")), "");
	}

	/**
	 * Applies a repeating five-value XOR key to each char, and the index modulo 5 picks the key.
	 * For example, the char at index 7 uses case 7 % 5 = 2, key 37. Length is kept, and because
	 * XOR undoes itself, the same step works in both directions.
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
					j = 54;
					break;				
				case 1:
					j = 75;
					break;				
				case 2:
					j = 37;
					break;				
				case 3:
					j = 39;
					break;				
				case 4:
				default:
					j = 35;
					break;							
				}
	        	// All five keys are below 128, so only the low seven bits of each char can change.
	        	ac[k] = (char) (c ^ j);
	        }

	        return new String(ac);
	}

	
}
