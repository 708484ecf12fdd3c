/*
 * Describes a business object that extends DwgGBObjectTrt with its own transfer flavor, column
 * layouts, two groups of labelled type pairs, icons and drag and drop. Static fields are set in
 * textual order when the class loads: flavorClass is declared first, so kmDataFlavor can build and
 * store the flavor class, then the columns, then the labelled pairs. Each pair's label comes from
 * SnpResEditFrame.getString. Every constructor call registers move and copy drags and three
 * flavors, and getTransferData serves those same flavors. getDefaultDwgGBObject keeps one lazily
 * created shared instance for this class.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.UpperCaseIcon;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectKM extends DwgGBObjectTrt
{
    // Cached representation class of the transfer flavor
    static Class flavorClass;

    /**
     * Built first among this class's static values that call decode; loadFlavorClass stores the
     * loaded class in flavorClass, which is declared above and so exists already.
     */
    public final static DataFlavor kmDataFlavor =
        new DataFlavor(loadFlavorClass(decode("")),decode(""));

    /**
     * Six descriptors: only the first has the third flag true, only the one built from a plain
     * literal has the fourth flag true, and the last two carry Integer 1 and 2.
     */
    public final static ObjectDescriptor mainColumns2[] = {
            new ObjectDescriptor(decode(""),12,true,false),
            new ObjectDescriptor("",4,false,true),
            new ObjectDescriptor(decode(""),12,false,false),
            new ObjectDescriptor(decode(""),12,false,false),
            new ObjectDescriptor(decode(""),12,false,false,new Integer(1)),
            new ObjectDescriptor(decode(""),93,false,false,new Integer(2))
            };

    /**
     * Seven descriptors whose last three carry Integer 1, 2 and 3; the entry with the plain
     * literal name is the only one with the fourth flag true.
     */
    public final static ObjectDescriptor OBJECT_TRACE_COLUMNS_LST[] = {
        new ObjectDescriptor(decode(""),     12, true, false),
        new ObjectDescriptor("",     4 , false, true),
        new ObjectDescriptor(decode(""), 12, false, false),
        new ObjectDescriptor(decode(""),12, false, false),
        new ObjectDescriptor(decode(""),   12, false, false, new Integer(1)),
        new ObjectDescriptor(decode(""),   12, false, false, new Integer(2)),
        new ObjectDescriptor(decode(""),   12, false, false, new Integer(3)),
    };

    // - Tables names -----------------------------------------------------------
    public static final String NAME_OF_TABLE = "";

    // - String attributes fo this class -------------------------------------
    public static final String keyTypeName = "";
    private final static String parentTypeName= "";
    private final static String childTypeName= "";

    public static final String ID = "";
    /**
     * Separate from any default held by a parent class; only this class's getDefaultDwgGBObject
     * assigns it in the code shown.
     */
    private static DwgGBObjectKM defaultObject = null;
    // - Icones ------------------------------------------------------------------
    public static final String ICON_OBJECT = ""; //$NON-NLS-1$

    public final static String trtKeyOne = "";
    public final static String trtKeyTwo = "";
    public final static String trtKeyThree = "";
    public final static String trtKeyFour = "";
    public final static String trtKeyFive = "";
    public final static String trtKeySix = "";
    public final static String trtUserKey = "";

    /**
     * Each pair has a label from SnpResEditFrame.getString and a second value from decode; these
     * labels are fetched once, at class load, not on each call.
     */
    public final static SnpsStringPair trtTypeOne =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        decode(""));

    public final static SnpsStringPair trtTypeTwo =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        decode(""));

    public final static SnpsStringPair trtTypeThree =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        decode(""));

    public final static SnpsStringPair trtTypeFour =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        decode(""));

    public final static SnpsStringPair trtTypeFive =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        decode(""));

    public final static SnpsStringPair trtTypeSix =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        decode(""));

    public final static SnpsStringPair trtTypeUserOne =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    /**
     * Unlike the other user pairs, whose second value is a literal, this one holds null as its
     * second value.
     */
    public final static SnpsStringPair trtTypeUserTwo =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        null);

    public final static SnpsStringPair trtTypeUserThree =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    public final static SnpsStringPair trtTypeUserFour =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    public final static SnpsStringPair trtTypeUserFive =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    public final static SnpsStringPair trtTypeUserSix =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    public final static SnpsStringPair trtTypeUserSeven =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    public final static SnpsStringPair trtTypeUserEight =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    public final static SnpsStringPair trtTypeUserNine =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    public final static SnpsStringPair trtTypeUserTen =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    public final static SnpsStringPair trtTypeUserEleven =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    public final static SnpsStringPair trtTypeUserTwelve =
        new SnpsStringPair(SnpResEditFrame.getString(decode("")),
        "");

    public DwgGBObjectKM(
        SnpsParam[] sqlParams,
        DwgSecurityManager dwgSecurityManager,
        DwgConnectConnection repositoryConnection,
        DwgConnectConnection ifaceConnection)
    {
        // The parent constructor runs first, so initDragSupport adds its drag actions and flavors
        // to an object that is already built.
        super(sqlParams, dwgSecurityManager, repositoryConnection, ifaceConnection);
        initDragSupport();
    }

    /**
     * For DropSupport automatically invoked. The programmer must overwrite this
     * method to add/modifiy the current object.
     * The original object is accessible with getMainObject.
     * @param o Dragged Object
     */
    protected void dropExecuteCopy(Object o) throws Exception
    {
    }

    /**
     * For DropSupport automatically invoked. The programmer must overwrite this
     * method to add/modifiy the current object.
     * The original object is accessible with getMainObject.
     * @param o Dragged Object
     */
    public void dropExecuteMove(Object o) throws Exception
    {
    }

    public String getBusinessObjectName()
    {
        return(decode(""));
    }

    /**
     * A static method binds to the class named in the call, not to the instance type, so calls
     * through this class get a DwgGBObjectKM default; the class lock ensures only one default is
     * built.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
    {
        if(defaultObject==null)
        {
            defaultObject=new DwgGBObjectKM(null,null,null,null);
            return defaultObject;
        }
        else return defaultObject;
    }
    /**Use this function to create a new DwgGBObject.  Use this function instead the constructor.
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(
            SnpsParam[] sqlParams,
            DwgSecurityManager dwgSecurityManager,
            DwgConnectConnection repositoryConnection,
            DwgConnectConnection ifaceConnection)
    {
        // Returns a new instance on each call; the lock only serializes construction with this
        // class's other static synchronized methods.
        return(new DwgGBObjectKM(sqlParams, dwgSecurityManager, repositoryConnection, ifaceConnection));
    }

    public String getDwgObjClassName()
    {
        return(decode(""));
    }

    public String getMainObjectClassName()
    {
        return(decode(""));
    }


    public String getSnpsEditFrameName()
    {
        return(decode(""));
    }

    public Vector getSnpsIcons()
    {
        Vector result=new Vector();
        result.addElement(new ClassNameIconLoader(decode(""),3,0,false));
        // The order is fixed: the class-name loader comes first and the upper-case icon second.
        result.addElement(new UpperCaseIcon(decode(""),3,1,true));
        return result;
    }


    /**
    * Use this operation to return the transfer data for the passed flavor.
    *
    * @param df The dataFlavor contains the requested informations.
    * @return Object Thetransfer data.
    */
    public Object getTransferData(DataFlavor df)
        throws UnsupportedFlavorException, IOException
    {
        // The text flavor is tested first and gives the main object's string form; the shared and
        // the own object flavors both give this instance itself.
        if(df.equals(DataFlavor.stringFlavor))
            return(getMainObject().toString());

        else if(df.equals(DwgBasicGBObject.dataFlavor)|| df.equals(kmDataFlavor))
           return this;
        else
            {System.out.println(decode(""));}

        // Reached only after the print in the final else branch, since both earlier branches
        // return.
        throw new UnsupportedFlavorException(df);
    }

    /**
     * Builds a new Vector on each call, holding the six shared type pairs in order from one to
     * six; the twelve user pairs are not included.
     */
    public Vector getTrtTypes()
    {
        Vector v=new Vector();

            v.addElement(trtTypeOne);
            v.addElement(trtTypeTwo);
            v.addElement(trtTypeThree);
            v.addElement(trtTypeFour);
            v.addElement(trtTypeFive);
            v.addElement(trtTypeSix);

            return v;
    }



    /**
     * Of the twelve user pairs defined above, this returns only trtTypeUserOne, in a new Vector on
     * each call.
     */
    public Vector getTrtTypeUser()
    {
        Vector v=new Vector();
            v.addElement(trtTypeUserOne);

            return v;
    }

    /**
    * Defines all prossible drag operations and the transfer flavors.
    */
    private void initDragSupport()
    {
        // The flavors registered here are the same three that getTransferData accepts.
        addAllowedDragAction(DnDConstants.ACTION_MOVE);
        addAllowedDragAction(DnDConstants.ACTION_COPY);
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(kmDataFlavor);
        addDragFlavor(DataFlavor.stringFlavor);
    }

    public boolean isMarkable()
    {
        return (true);
    }

    public Icon getGboIcon()
    {
        // The resource is resolved relative to the runtime class; if it is missing, getResource
        // returns null and the ImageIcon(URL) constructor throws NullPointerException.
        return new ImageIcon(getClass().getResource(decode("")));
    }

    /**
     * The first call loads the class and stores it; any later call returns that stored class and
     * ignores its argument.
     */
    static Class loadFlavorClass(String className) {
		final Class cached = DwgGBObjectKM.flavorClass;
		if (cached == null) {
			try {
				return DwgGBObjectKM.flavorClass = Class.forName(className);
			} catch (ClassNotFoundException ex) {
				// Thrown during class initialization, this Error passes out unchanged and leaves
				// DwgGBObjectKM unusable for the rest of the run.
				throw new NoClassDefFoundError(ex.getMessage());
			}
		} else {
			return cached;
		}
	}

    // Decodes an obfuscated string literal
    private static String decode(String s)
    {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            // Same scheme as in the join class but with its own five masks: the character at index
            // i is XORed with the mask for i % 5, so running the method twice gives back the
            // original string.
            switch (i % 5)
            {
                case 0 :
                    c[i] = (char) (c[i] ^ 29);
                    break;
                case 1 :
                    c[i] = (char) (c[i] ^ 43);
                    break;
                case 2 :
                    c[i] = (char) (c[i] ^ 63);
                    break;
                case 3 :
                    c[i] = (char) (c[i] ^ 43);
                    break;
                default :
                    c[i] = (char) (c[i] ^ 70);
                    break;
            }
        }
        return new String(c);
    }

}
