/*
 * Describes one kind of graphical business object: two column sets, class and frame names, two
 * icons, and move-only drag-and-drop. Class initialization resolves a class by name and builds a
 * DataFlavor from it. The constructor registers that flavor with the base flavor and plain text
 * once super has run. getDwgGBObject returns a new instance on each call, while
 * getDefaultDwgGBObject lazily creates one shared instance with null arguments. Getter and column
 * name strings go through decodeString.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectAgent extends DwgBasicGBObject {
	public static final DataFlavor objectFlavor;

	/**
	 * Used without decoding as the column name of the second descriptor in both arrays below.
	 */
	public static final String ID = "";
	
	public static final String ICON_OBJECT = "";

	public static final String NAME_OF_TABLE = "";

	private static final String queryText = "";

	private static final String labelText = "";

	private static final String hiddenText = "";

	public static final ObjectDescriptor[] columns =
		{
			new ObjectDescriptor(
				decodeString(""),
				12,
				true,
				false),
			new ObjectDescriptor(
				ID,
				4,
				false,
				true),
			new ObjectDescriptor(
				decodeString(""),
				12,
				false,
				false,
				new Integer(1)),
			new ObjectDescriptor(
				decodeString(""),
				93,
				false,
				false,
				new Integer(2)),
			};

	/**
	 * A second, six-entry column set. Its last three descriptors carry the numbers 1 to 3 in
	 * order, just as the last two entries of columns carry 1 and 2.
	 */
	public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST =
		{
			new ObjectDescriptor(
				decodeString(""),
				12,
				true,
				false),
			new ObjectDescriptor(
				ID,
				4,
				false,
				true),
			new ObjectDescriptor(
				decodeString(""),
				12,
				false,
				false),
			new ObjectDescriptor(
				decodeString(""),
				12,
				false,
				false,
				new Integer(1)),
			new ObjectDescriptor(
				decodeString(""),
				12,
				false,
				false,
				new Integer(2)),
			new ObjectDescriptor(
				decodeString(""),
				12,
				false,
				false,
				new Integer(3))
	};

	private static DwgGBObjectAgent defaultInstance = null;

	static Class objectClass;
		static {
			if (objectClass == null) {
				try {
					objectClass = Class.forName(decodeString(""));
				} 
				catch (ClassNotFoundException ex) {
					// A missing class becomes NoClassDefFoundError, so this class fails to
					// initialize and objectFlavor is never built.
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			
			objectFlavor = new DataFlavor(
				objectClass, 
				decodeString("")
				);
		}

	public DwgGBObjectAgent(
		SnpsParam[] param,
		DwgSecurityManager secManager,
		DwgConnectConnection masterRepositoryConnection,
		DwgConnectConnection workRepositoryConnection) {

		super(param, secManager, masterRepositoryConnection, workRepositoryConnection);
		// Must follow super, because the drag setup works on the base object.
		initDragSupport();
	}

	public void dropExecuteCopy(Object toWhere) throws Exception {
	}

	public void dropExecuteMove(Object toWhere) throws Exception {
	}

	public String getBusinessObjectName() {
		return decodeString("");
	}

	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		// Synchronized so only one shared instance is ever created, even under concurrent first
		// calls; its parameters and connections are null.
		if (defaultInstance == null) {
			defaultInstance =
				new DwgGBObjectAgent(
					null,
					null,
					null,
					null);
			return defaultInstance;
		}
		return defaultInstance;
	}

	public static synchronized DwgBasicGBObject getDwgGBObject(
		SnpsParam[] params,
		DwgSecurityManager secManager,
		DwgConnectConnection masterRepositoryConnection,
		DwgConnectConnection workRepositoryConnection) {

		// Builds a new object on each call and leaves defaultInstance alone.
		return new DwgGBObjectAgent(
			params,
			secManager,
			masterRepositoryConnection,
			workRepositoryConnection);
	}

	public String getDwgObjClassName() {
		return decodeString("");
	}

	public String getMainObjectClassName() {
		return decodeString("");
	}

	public String getSnpsEditFrameName() {
		return decodeString("");
	}

	public Vector getSnpsIcons() {

		Vector iconVector = new Vector();

		Object icon;
		// Order matters to callers that walk the vector: the class-name icon loader comes first,
		// then the status icon.
		icon = new ClassNameIconLoader(decodeString(""), 3, 0, false);
		iconVector.addElement(icon);

		icon = new StatusIcon(decodeString(""), 3, 1, true);
		iconVector.addElement(icon);

		return iconVector;

	}

	public Object getTransferData(final DataFlavor flavor)
		throws IOException, UnsupportedFlavorException {

		// Text yields the main object's string form, while the base flavor and objectFlavor yield
		// this object. Any other flavor logs a line and throws.
		if (flavor.equals(DataFlavor.stringFlavor))
			return this.getMainObject().toString();

		if (flavor.equals(DwgBasicGBObject.dataFlavor)
			|| flavor.equals(objectFlavor))
			return this;

		System.out.println(decodeString(""));
		throw new UnsupportedFlavorException(flavor);

	}

	private void initDragSupport() {

		// Only move drags are allowed; no copy action is added.
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addDragFlavor(DwgBasicGBObject.dataFlavor);
		addDragFlavor(objectFlavor);
		addDragFlavor(DataFlavor.stringFlavor);
	}

	public Icon getGboIcon() {
        return new ImageIcon(
			this.getClass().getResource(
				decodeString(
					"")));
	}

    // Reverses the XOR obfuscation applied to string literals
    private static String decodeString(String str)
    {
    	char array[] = str.toCharArray();
    	for (int i = 0, length = array.length; i < length; i++) {
    		// Each char is XORed with a key picked by index modulo 5. For example, index 3 uses
    		// 57, and index 5 wraps to 5 % 5 = 0 and key 118. The output has the input's length,
    		// and decoding twice restores the input.
    		array[i] = (char) (array[i] ^ switch (i % 5) {
    		case 0  -> 118;
    		case 1  -> 65;
    		case 2  -> 81;
    		case 3  -> 57;
    		default -> 25;
    		}
    		);
    	}
    	return new String(array);
    }
}
