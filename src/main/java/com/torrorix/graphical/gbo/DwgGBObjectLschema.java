/*
 * Defines a graphical business object type in the same way as its sibling classes, but with a
 * smaller set of metadata and no bundle-backed type list. Static initializers run in textual
 * order, so OBJECT_TRACE_COLUMNS_LST and defaultInstance are set first and the static block at the
 * end then builds flavor and columns. The constructor registers the exportable flavors,
 * getTransferData serves them, and the drop handlers do nothing. Instances come from
 * getDwgGBObject (new on each call) or getDefaultDwgGBObject (built lazily, then shared). Every
 * name, icon key and resource path comes from decrypt.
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

public class DwgGBObjectLschema extends DwgBasicGBObject
{
    public static final DataFlavor            flavor;
    public static final String                NAME_OF_TABLE = "";
    public static final String                ID = "";
    public static final ObjectDescriptor[]    columns;
    /**
     * This runs before the static block at the end of the class; that is workable because decrypt
     * reads no static field. Of the six descriptors, only the last three carry an extra Integer,
     * numbered 1 to 3.
     */
    public static final ObjectDescriptor[]    OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[] {
        new ObjectDescriptor(decrypt(""), 12, true, false),
        new ObjectDescriptor("", 4, false, true),
        new ObjectDescriptor(decrypt(""), 12, false, false),
        new ObjectDescriptor(decrypt(""), 12, false, false, new Integer(
        1)),
        new ObjectDescriptor(decrypt(""), 12, false, false, new Integer(2)),
        new ObjectDescriptor(decrypt(""), 12, false, false, new Integer(
        3)) };

    private static final String           security_ENT_NAME = "";
    private static final String           security_ATTR_NAME = "";
    private static final String           security_OBJECT_NAME = "";
    private static DwgGBObjectLschema     defaultInstance = null;
    public static final String            ICON_OBJECT = "";
    /**
     * Holds the Class resolved for the flavor; the static block resolves it by name only while it
     * is null.
     */
    static Class                          flavorClass;

    public DwgGBObjectLschema(
        SnpsParam[] args,
        DwgSecurityManager sm,
        DwgConnectConnection sqlConnectFirst,
        DwgConnectConnection sqlConnectSecond)
    {
        // Flavors are registered after super, once the base-class state they are stored in exists.
        super(args, sm, sqlConnectFirst, sqlConnectSecond);
        registerDragFlavors();
    }

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteCopy(java.lang.Object)
     */
    public void dropExecuteCopy(Object droppedObj)
        throws Exception
    {
    }

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteMove(java.lang.Object)
     */
    public void dropExecuteMove(Object droppedObj)
        throws Exception
    {
    }

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getBusinessObjectName()
     */
    public String getBusinessObjectName()
    {
        return decrypt("");
    }

    /**
     * retourne l'objet par défaut
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
    {
        // The class-level lock keeps concurrent first callers from building two defaults; the
        // default carries null for every constructor argument.
        if (defaultInstance == null)
        {
            defaultInstance =
                new DwgGBObjectLschema(null, null, null, null);
        }
        return defaultInstance;
    }

    /**
     * retourne une instance du GBObject
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(
        SnpsParam[] args,
        DwgSecurityManager sm,
        DwgConnectConnection sqlConnectFirst,
        DwgConnectConnection sqlConnectSecond)
    {
        // No caching happens here: each call returns a separate instance tied to the given
        // connections and security manager.
        return new DwgGBObjectLschema(
            args,
            sm,
            sqlConnectFirst,
            sqlConnectSecond);
    }

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getDwgObjClassName()
     */
    public String getDwgObjClassName()
    {
        return decrypt("");
    }

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getMainObjectClassName()
     */
    public String getMainObjectClassName()
    {
        return decrypt("");
    }

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsEditFrameName()
     */
    public String getSnpsEditFrameName()
    {
        return decrypt("");
    }

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsIcons()
     */
    public Vector getSnpsIcons()
    {
        Vector _svIcons = new Vector();
        _svIcons.addElement(
                new ClassNameIconLoader(
                decrypt(""), 3, 0, false));
        _svIcons.addElement(new StatusIcon(decrypt(""), 3, 1,
                true));
        return _svIcons;
    }

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getTransferData(java.awt.datatransfer.DataFlavor)
     */
    public Object getTransferData(DataFlavor df)
        throws IOException, UnsupportedFlavorException
    {
        // Flavors are tested in this order: text first, then the two object flavors that hand back
        // this very instance, and any other flavor fails.
        if (df.equals(DataFlavor.stringFlavor))
        {
            return getMainObject().toString();
        }
        else
        if (df.equals(DwgBasicGBObject.dataFlavor) || df.equals(flavor))
        {
            return this;
        }
        else
        {
            // The decoded message is printed to standard output before the exception, so a
            // rejected flavor leaves a trace even if the caller swallows the exception.
            System.out.println(decrypt(""));
            throw new UnsupportedFlavorException(df);
        }
    }

    private void registerDragFlavors()
    {

        // The three flavors registered here are exactly those getTransferData accepts; flavor is
        // already set because class initialization finishes before any constructor runs.
        addAllowedDragAction(2);
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(flavor);
        addDragFlavor(DataFlavor.stringFlavor);
    }

    /**
	 * @return l'icon.
	 */
		public Icon getGboIcon() {
			Icon icon;
			// The resource name is resolved relative to the package of the runtime class.
			java.net.URL url = this.getClass().getResource(decrypt(""));
			icon = new ImageIcon(url);
			return icon;
		}
		
		// Décode une chaîne masquée par XOR avec une clé de cinq caractères
		private static String decrypt(String s) {
			// Each character is XORed with a key picked by position modulo 5, and the length never
			// changes; for example index 6 gives 6 % 5 = 1 and key 0x13, and applying decrypt
			// twice restores the input.
			char a[] = s.toCharArray();
			int size = a.length;
			for (int i = 0 ; i < size ; i++) {
				char c = a[i];
				int o;
				switch (i % 5){
					case 0 : o = '\u001a';break;
					case 1 : o = '\u0013';break;
					case 2 : o = 'i';   break;
					case 3 : o = 't';   break;
					default: o = 'a';   break;
				}
				c = (char)(c ^ o);
				a[i] = c;
			}
			return new String(a);
		}

    static
    {
        // Placed last, so flavor and columns are assigned after the field initializers above.
        Class objectClass = flavorClass;
        if (objectClass == null)
        {
            try
            {
                objectClass = Class.forName(decrypt(""));
            }
            catch (ClassNotFoundException e)
            {
                // Turning the lookup failure into an Error aborts class initialization instead of
                // leaving flavor unset.
                throw new NoClassDefFoundError(e.getMessage());
            }
            flavorClass = objectClass;
        }
        flavor = new DataFlavor(objectClass, decrypt(""));
        // Only two descriptors here, the same first two as OBJECT_TRACE_COLUMNS_LST.
        columns = (new ObjectDescriptor[] {
            new ObjectDescriptor(decrypt(""), 12, true, false),
            new ObjectDescriptor("", 4, false, true) });
    }
}
