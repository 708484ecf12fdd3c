package com.torrorix.graphical.gbo;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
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

/**
 * This class is used to work on the "SnpObject" entities.
 * Used to display the gbo and manage its actions
 */
public class DwgGBObjectObject extends DwgBasicGBObject {

	public final static DataFlavor objectFlavor;

	static {
		Class flavorClass;
		try {
			flavorClass = Class.forName(decrypt(""));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		objectFlavor = new DataFlavor(flavorClass, decrypt(""));
	}

	/**
	 * static constants are defined
	 */
	public static final String NAME_OF_TABLE = "";
	public static final String objectKey = "";
	public static final String ID = "";
	/**
	 * List of the columns of this entity in the repository platform
	 */
	public static final ObjectDescriptor[] columns =
		{
			new ObjectDescriptor(decrypt(""), java.sql.Types.VARCHAR, true, false),
			new ObjectDescriptor(ID, java.sql.Types.NUMERIC, false, true),
			new ObjectDescriptor(
				decrypt(""),
				java.sql.Types.VARCHAR,
				false,
				false,
				new Integer(1)),
			new ObjectDescriptor(
				decrypt(""),
				java.sql.Types.TIMESTAMP,
				false,
				false,
				new Integer(2))
	};
	
	public final static ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST =
		{
			new ObjectDescriptor(decrypt(""), java.sql.Types.VARCHAR, true, false),
			new ObjectDescriptor(
				ID,
				java.sql.Types.NUMERIC,
				false,
				true),
			new ObjectDescriptor(
				decrypt(""),
				java.sql.Types.VARCHAR,
				false,
				false),
				new ObjectDescriptor(
				decrypt(""),
				java.sql.Types.VARCHAR,
				false,
				false,
				new Integer(1)),
				new ObjectDescriptor(
				decrypt(""),
				java.sql.Types.VARCHAR,
				false,
				false,
				new Integer(2)),				
				new ObjectDescriptor(
				decrypt(""),
				java.sql.Types.VARCHAR,
				false,
				false,
				new Integer(3))};	


	private static final String labelKey = "";
	private static final String dwgClassKey = "";
	private static final String frameKey = "";
	private static DwgGBObjectObject defaultInstance = null;
	
	public static final String ICON_OBJECT = "";

	/**
	 * Creates a gbo (matching a business object) for a SnpObject type business object<BR>
	 * 
	 * @param  prmFwk Application parameters
	 *  
	 * @param  securityManager The security manager
	 *  
	 * @param  repositoryConnection This connection allows to go to the repository (to the platform) to make standard SQL requests
	 *  
	 * @param  securityConnection This connexion allows to recover the profiles, user, etc of torrorix in order to make modifications linked to these data
	 */

	public DwgGBObjectObject(
		final SnpsParam[] prmFwk,
		final DwgSecurityManager securityManager,
		final DwgConnectConnection repositoryConnection,
		final DwgConnectConnection securityConnection) {
		super(prmFwk, securityManager, repositoryConnection, securityConnection);
		this.registerActions();
	}

	public void dropExecuteCopy(final Object o) throws Exception {

	}

	public void dropExecuteMove(final Object droppedObject) throws Exception {
		
	}

	public String getBusinessObjectName() {
		return decrypt("");
	}

	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null)
			return (defaultInstance = new DwgGBObjectObject(null, null, null, null));
		else
			return defaultInstance;
	}

	/**
	 * creates the gbo with the parameters in place
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(
		final SnpsParam[] prmFwk,
		final DwgSecurityManager securityManager,
		final DwgConnectConnection repositoryConnection,
		final DwgConnectConnection securityConnection)
		{
		return new DwgGBObjectObject(
			prmFwk,
			securityManager,
			repositoryConnection,
			securityConnection);
	}

	public String getDwgObjClassName() {
		return decrypt("");
	}

	public String getMainObjectClassName() {
		return decrypt("");
	}

	public String getSnpsEditFrameName() {
		return decrypt("");
	}

	/**
	 * The icons associated with this gbo
	 */
	public Vector getSnpsIcons() {
		Vector fIcons = new Vector();
		fIcons.add(
			new ClassNameIconLoader(
				decrypt(""),
				3,
				0,
				false));
		fIcons.add(new StatusIcon(decrypt(""), 3, 1, true));
		return fIcons;
	}

	public Object getTransferData(final DataFlavor arg0)
		throws UnsupportedFlavorException, IOException {
		DwgObject aMainObject = (DwgObject) getMainObject();
		if (arg0.equals(DataFlavor.stringFlavor)) {
			return aMainObject.toString();
		} else
			if (arg0.equals(dataFlavor) || arg0.equals(objectFlavor)) {
				return this;
			} else {
				if (SnpsObject.VerboseLevel >= 4)
					SnpsObject.log(decrypt(""));
				throw new UnsupportedFlavorException(arg0);
			}
	}

	private void registerActions() {
		this.addAllowedDragAction(DnDConstants.ACTION_MOVE);
		this.addDragFlavor(dataFlavor);
		this.addDragFlavor(objectFlavor);
		this.addDragFlavor(DataFlavor.stringFlavor);
	}
	 
	/**
	 * return Icon : icon of this gbo.
	 */
	public Icon getGboIcon() {
		return new ImageIcon(this.getClass().getResource(decrypt("")));
	}

	private static String decrypt(String s) {
		final char[] chars = s.toCharArray();
		for (int i = 0, l = chars.length; i < l; i++) {
			chars[i] ^= ((i % 5) == 0) ? 0x42 : ((i % 5) == 1) ? 0x63 : ((i % 5) == 2) ? 0x5C : ((i % 5) == 3) ? 0x15 : 0x1D;
		}
		return new String(chars);
	}
}
