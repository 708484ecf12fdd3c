/*
 * Describes a join business object for the graphical layer: it defines column layouts for three
 * views, builds labelled choice lists for foreign-key types, defer types and rules, and sets up
 * drag and drop for its instances. Static state is built in textual order at class load: the
 * resource bundle first, then the column arrays, then the choice pairs in the static block, and
 * last the join transfer flavor. Each constructor call registers move and copy drags and three
 * flavors, and getTransferData serves those flavors. All fixed names pass through decode, and
 * getDefaultDwgGBObject keeps one lazily created shared instance.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectJoin extends DwgBasicGBObject
{

    /**
     * Declared before the static block, so it is already loaded when that block calls getString;
     * if the bundle cannot be found, getBundle throws MissingResourceException and class
     * initialization fails.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decode(""));

    // Cached representation class of the transfer flavor
    static Class flavorClass;

    /**
     * Eight descriptors: the first two have the third flag true, the one built from a plain
     * literal is the only one with the fourth flag true, and the last two carry extra Integer
     * arguments 1 and 2.
     */
    public final static ObjectDescriptor mainColumns[] = { new ObjectDescriptor(decode(""), 12, true, false),
            new ObjectDescriptor(decode(""), 12, true, false),
            new ObjectDescriptor(decode(""), 12, false, false),
            new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor("", 4, false, true),
            new ObjectDescriptor(decode(""), 4, false, false),
            new ObjectDescriptor(decode(""), 12, false, false, new Integer(1)),
            new ObjectDescriptor(decode(""), 93, false, false, new Integer(2)) };

    /**
     * Six descriptors, with the third flag true only on the first; like mainColumns, the entry
     * built from a plain literal has the fourth flag true and the last two carry Integer 1 and 2.
     */
    public final static ObjectDescriptor secondaryColumns[] = { new ObjectDescriptor(decode(""), 12, true, false),
            new ObjectDescriptor(decode(""), 12, false, false),
            new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor("", 4, false, true),
            new ObjectDescriptor(decode(""), 12, false, false, new Integer(1)),
            new ObjectDescriptor(decode(""), 93, false, false, new Integer(2)) };

    /**
     * Seven descriptors whose last three carry Integer 1, 2 and 3; the trailing comma before the
     * closing brace is legal in a Java array initializer.
     */
    public final static ObjectDescriptor OBJECT_TRACE_COLUMNS_LST[] = { new ObjectDescriptor(decode(""), 12, true, false),
            new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor("", 4, false, true),
            new ObjectDescriptor(decode(""), 12, false, false),
            new ObjectDescriptor(decode(""), 12, false, false, new Integer(1)),
            new ObjectDescriptor(decode(""), 12, false, false, new Integer(2)),
            new ObjectDescriptor(decode(""), 12, false, false, new Integer(3)), };

    // - Tables names -----------------------------------------------------------
    public static final String NAME_OF_TABLE = "";

    // - String attributes fo this class -------------------------------------
    public static final String TYPE_NAME = "";

    public static final String ID = "";
    protected final static String keyTypeName = "";
    protected final static String parentTypeName = "";
    protected final static String childTypeName = "";
    /**
     * Shared instance created on first call to getDefaultDwgGBObject; in the code shown, nothing
     * else assigns it.
     */
    protected static DwgGBObjectJoin defaultObject = null;
    // - Icones ------------------------------------------------------------------
    public static final String ICON_OBJECT = ""; //$NON-NLS-1$

    public final static SnpsStringPair fkTypeOne;

    public final static SnpsStringPair fkTypeTwo;

    public final static SnpsStringPair fkTypeThree;

    public final static SnpsStringPair deferTypeOne;

    public final static SnpsStringPair deferTypeTwo;

    public final static SnpsStringPair deferTypeThree;

    public final static SnpsStringPair ruleOne;

    public final static SnpsStringPair ruleTwo;

    public final static SnpsStringPair ruleThree;

    public final static SnpsStringPair ruleFour;

    /**
     * Each pair takes a localized label from the bundle as its first value and a literal as its
     * second; a missing key makes getString throw MissingResourceException, which aborts class
     * initialization.
     */
    static
    {
        fkTypeOne = new SnpsStringPair(resourceBundle.getString(decode("")), "");
        fkTypeTwo = new SnpsStringPair(resourceBundle.getString(decode("")), "");
        fkTypeThree = new SnpsStringPair(resourceBundle.getString(decode("")), "");
        deferTypeOne = new SnpsStringPair(resourceBundle.getString(decode("")), "");
        deferTypeTwo = new SnpsStringPair(resourceBundle.getString(decode("")), "");
        deferTypeThree = new SnpsStringPair(resourceBundle.getString(decode("")), "");
        ruleOne = new SnpsStringPair(resourceBundle.getString(decode("")), "");
        ruleTwo = new SnpsStringPair(resourceBundle.getString(decode("")), "");
        ruleThree = new SnpsStringPair(resourceBundle.getString(decode("")), "");
        ruleFour = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    }

    public DwgGBObjectJoin(
            SnpsParam[] sqlParams,
            DwgSecurityManager dwgSecurityManager,
            DwgConnectConnection repositoryConnection,
            DwgConnectConnection ifaceConnection)
    {
        // The parent constructor runs first, so the drag lists that initDragSupport adds to belong
        // to an already built object.
        super(sqlParams, dwgSecurityManager, repositoryConnection, ifaceConnection);

        initDragSupport();
    }

    /**
     * For DropSupport automatically invoked. The programmer must overwrite this
     * method to add/modifiy the current object. The original object is accessible
     * with getMainObject.
     * 
     * @param o Dragged Object
     */
    public void dropExecuteCopy(Object o)
            throws Exception
    {
    }

    /**
     * For DropSupport automatically invoked. The programmer must overwrite this
     * method to add/modifiy the current object. The original object is accessible
     * with getMainObject.
     * 
     * @param o Dragged Object
     */
    public void dropExecuteMove(Object o)
            throws Exception
    {
    }

    public String getBusinessObjectName()
    {
        return decode("");
    }

    /**
     * The class-level lock stops two threads from both seeing null and each building a default;
     * the default is built with four null arguments.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
    {
        if (defaultObject == null)
        {
            defaultObject = new DwgGBObjectJoin(null, null, null, null);
            return defaultObject;
        }
        else
        {
            return defaultObject;
        }
    }

    /**
     * Builds a new Vector on each call, so a caller can change the list without affecting others,
     * but the three pairs inside are the shared static objects, always in the order one, two,
     * three.
     */
    public Vector getDeferType()
    {
        Vector v = new Vector();
        v.addElement(deferTypeOne);
        v.addElement(deferTypeTwo);
        v.addElement(deferTypeThree);
        return v;
    }

    /**
     * Use this function to create a new DwgGBObject. Use this function instead
     * the constructor.
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(
            SnpsParam[] sqlParams,
            DwgSecurityManager dwgSecurityManager,
            DwgConnectConnection repositoryConnection,
            DwgConnectConnection ifaceConnection)
    {
        // Each call returns a new object; the synchronized modifier only serializes construction
        // with other static synchronized methods of this class.
        return new DwgGBObjectJoin(sqlParams, dwgSecurityManager, repositoryConnection, ifaceConnection);
    }

    public String getDwgObjClassName()
    {
        return decode("");
    }

    /**
     * Same pattern as getDeferType: a new Vector per call, holding the three shared foreign-key
     * pairs in fixed order.
     */
    public Vector getFkTypes()
    {
        Vector v = new Vector();
        v.addElement(fkTypeOne);
        v.addElement(fkTypeTwo);
        v.addElement(fkTypeThree);
        return v;
    }

    public String getMainObjectClassName()
    {
        return decode("");
    }

    /**
     * Returns four shared rule pairs in a new Vector, in the order one to four.
     */
    public Vector getRules()
    {
        Vector v = new Vector();
        v.addElement(ruleOne);
        v.addElement(ruleTwo);
        v.addElement(ruleThree);
        v.addElement(ruleFour);
        return v;
    }

    public String getSnpsEditFrameName()
    {
        return decode("");
    }

    public Vector getSnpsIcons()
    {
        Vector result = new Vector();
        // The icon list order is fixed: the class-name loader comes first and the status icon
        // second.
        result.addElement(new ClassNameIconLoader(decode(""), 3, 0, false));
        result.addElement(new StatusIcon(decode(""), 3, 1, true));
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
        // Plain text is checked first and yields the main object's string form; both object
        // flavors yield this instance itself rather than a copy.
        if (df.equals(DataFlavor.stringFlavor))
        {
            return (getMainObject().toString());
        }
        else if (df.equals(DwgBasicGBObject.dataFlavor) || df.equals(joinDataFlavor))
        {
            return this;
        }
        else
        {
            // Reached only for flavors not matched above: it prints a line to standard output and
            // then falls through to the throw, which neither other branch reaches.
            System.out.println(decode(""));
        }
        throw new UnsupportedFlavorException(df);
    }

    /**
     * Defines all prossible drag operations and the transfer flavors.
     */
    private void initDragSupport()
    {
        // These three flavors match the ones getTransferData accepts, so any flavor offered here
        // can be served.
        addAllowedDragAction(DnDConstants.ACTION_MOVE);
        addAllowedDragAction(DnDConstants.ACTION_COPY);
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(joinDataFlavor);
        addDragFlavor(DataFlavor.stringFlavor);
    }

    public boolean isShowMemo()
    {
        return true;
    }

    public boolean isMarkable()
    {
        return true;
    }

    public Icon getGboIcon()
    {
        // getClass() resolves the resource relative to the runtime class, so a subclass looks in
        // its own package; if the resource is missing, getResource returns null and the
        // ImageIcon(URL) constructor throws NullPointerException.
        return new ImageIcon(getClass().getResource(decode("")));
    }

    /**
     * Built during class initialization after every static field above it, so it is already set
     * before any constructor calls initDragSupport.
     */
    public final static DataFlavor joinDataFlavor = new DataFlavor(loadFlavorClass(decode("")), decode(""));

    /**
     * The first call loads the named class and stores it in flavorClass; later calls return that
     * stored class whatever name they pass.
     */
    static Class loadFlavorClass(String className)
    {
        final Class cached = DwgGBObjectJoin.flavorClass;
        if (cached == null)
        {
            try
            {
                return DwgGBObjectJoin.flavorClass = Class.forName(className);
            }
            catch (ClassNotFoundException ex)
            {
                // Rethrown as an Error; thrown while joinDataFlavor is initialized, it passes out
                // of class initialization unchanged and leaves the class unusable.
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        else
        {
            return cached;
        }
    }

    // Decodes an obfuscated string literal
    private static String decode(String param)
    {
        // Works on a copy of the characters, so the output has the same length as the input.
        char[] charArr = param.toCharArray();
        for (int i = 0; i < charArr.length; i++)
        {
            // XORs each character with one of five masks chosen by its index modulo 5, so index 7
            // uses the third mask (7 % 5 = 2); XOR undoes itself, so running the method twice
            // returns the input.
            switch (i % 5)
            {
                case 0:
                    charArr[i] = (char) (charArr[i] ^ 64);
                break;

                case 1:
                    charArr[i] = (char) (charArr[i] ^ 53);
                break;
                case 2:
                    charArr[i] = (char) (charArr[i] ^ 99);
                break;

                case 3:
                    charArr[i] = (char) (charArr[i] ^ 55);
                break;

                default:
                    charArr[i] = (char) (charArr[i] ^ 32);
                break;
            }

        }
        return new String(charArr);
    }

}
