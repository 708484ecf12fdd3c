package com.torrorix.graphical.gbo;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class is used to work on the "SnpInstObj"(model of object) entities in the 
 * security mode.
 */
public class DwgGBObjectModeleForSecurity extends DwgBasicGBObject {

	/**
	 * The resources bundle
	 */
	private final static ResourceBundle bundle =
		ResourceBundle.getBundle(decrypt(""));
	public static final String NAME_OF_TABLE = "";
	public static final String ID = "";

	/**
	 * List of the columns of this entity in the repository platform
	 */
	public static final ObjectDescriptor[] columns =
		{
			new ObjectDescriptor(
				decrypt(""),
				Types.INTEGER,
				false,
				true),
			new ObjectDescriptor(decrypt(""), Types.INTEGER, false, true),
			new ObjectDescriptor(
				ID,
				Types.INTEGER,
				false,
				true),
			new ObjectDescriptor(
				decrypt(""),
				Types.VARCHAR,
				true,
				false )
			};

	private static final String dwgObjClassKey = "";
	private static final String secondaryKey = "";
	private static final String editFrameKey = "";

	private static DwgGBObjectModeleForSecurity defaultInstance = null;

	public static final String ICON_OBJECT = "";

	// MESSAGES

	private final static String dropMoveTitle =
		bundle.getString(decrypt(""));
	private final static String dropMoveMessage =
		bundle.getString(decrypt(""));
	private final static String infoTitle =
		bundle.getString(decrypt(""));

	/**
	 * Creates a gbo (matching a business object) for a SnpInstObj type business object<BR>
	 * 
	 * @param  prmFwk Application parameters 
	 *  
	 * @param  securityManager The security manager
	 *  
	 * @param  repositoryConnection This connection allows to go to the repository (to the platform) to make standard SQL requests
	 *  
	 * @param  securityConnection This connexion allows to recover the profiles, user, etc of torrorix in order to make modifications linked to these data
	 *  
	 *  @see SnpInstObj
	 */
	public DwgGBObjectModeleForSecurity(
		final SnpsParam[] prmFwk,
		final DwgSecurityManager securityManager,
		final DwgConnectConnection repositoryConnection,
		final DwgConnectConnection securityConnection) {
		super(prmFwk, securityManager, repositoryConnection, securityConnection);
		this.registerActions();
	}

	/**
	 * Returns an new instance of the main business object, pre-set with the id array of this GBO. 
	 * 
	 * @return the instantiated business object
	 */
	protected DwgObject createAssociatedBusinessObject()
		throws SnpsInexistantObjectException, SecurityAccessException {
		final SnpsParam[] od = this.getIdArray();
		try {
			SnpInstObj mainObject =
				(SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(
					od,
					this.getRepositoryConnection(),
					this.getSecurityConnection(),
					this.getSecurityToken());
			// the work user is taken from the first id value
			mainObject.setIWUSER(
				new DbInt(((Number) od[0].getRawValue()).longValue(), false));
			return mainObject;
		} catch (SnpsInexistantObjectException x) {
			throw x;
		} catch (SecurityAccessException x) {
			throw x;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	protected void dropExecuteCopy(final Object droppedObject)
		throws Exception {
	}

	public void dropExecuteMove(final Object droppedObject) throws Exception {
		if (droppedObject instanceof DwgGBObjectMethod) {
			SnpMethod modeleDroppe =
				(SnpMethod) ((DwgGBObjectMethod) droppedObject).getMainObject();

			SnpInstObj mainobjet = (SnpInstObj) this.getMainObject();

			Object[] libelleargs =
				new Object[] {
					modeleDroppe.getShortName(),
					((SnpObject) modeleDroppe.getLinkMethodObject().getInstance()).getObjName(),
					mainobjet.getIInstance()};

			PrintfFormat pf = new PrintfFormat(dropMoveMessage);

			String libelle = pf.sprintf(libelleargs);

			if (JOptionPane.showConfirmDialog(
				mainFrame,
				libelle,
				dropMoveTitle,
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE)
				!= JOptionPane.YES_OPTION) {
				return;
			}

			// link the dropped method to this model of object for the work user
			SnpUserObjMeth USER_METH = new SnpUserObjMeth(this.getSecurityToken());
			USER_METH.setSecurityConnection(this.getSecurityConnection());
			USER_METH.setRepositoryConnection(this.getRepositoryConnection());
			USER_METH.setIWuser(((SnpInstObj) (this.getMainObject())).getIWUSER());
			USER_METH.setIObjects(((SnpInstObj) (this.getMainObject())).getIObjects());
			USER_METH.setIInstance(((SnpInstObj) (this.getMainObject())).getIInstance());
			USER_METH.setIMeth(((SnpMethod) ((DwgGBObjectMethod) droppedObject).getMainObject()).getIMeth());
			USER_METH.insert();

			USER_METH.getRepositoryConnection().getConnectConnection().getdBConnection().commit();

			if (!loopFlag) {
				return;
			}
		}
		new MessageDialog(
			mainFrame,
			1,
			bundle.getString(decrypt("")),
			bundle.getString(decrypt("")),
			0);
	}

	public String getBusinessObjectName() {
		return decrypt("");
	}

	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null)
			return (defaultInstance = new DwgGBObjectModeleForSecurity(null, null, null, null));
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
		return new DwgGBObjectModeleForSecurity(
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
		if (arg0.equals(dataFlavor)) {
			return this;
		} else {
			System.out.println(decrypt(""));
			throw new UnsupportedFlavorException(arg0);
		}
	}

	private void registerActions() {
		this.addAllowedDragAction(DnDConstants.ACTION_MOVE);
		this.addAllowedDragAction(DnDConstants.ACTION_COPY);

		this.addAllowedDropAction(DnDConstants.ACTION_MOVE);
		this.addAllowedDropAction(DnDConstants.ACTION_COPY);
		this.addDragFlavor(DataFlavor.stringFlavor);

		this.addDropFlavor(DwgGBObjectMethod.flavor);
	}
	
	/**
	 * return Icon : Model of Object icon.
	 */
	public Icon getGboIcon()
	{
		return new ImageIcon(this.getClass().getResource(decrypt("")));
	}	
	
	private static String decrypt(String s) {
		final char[] chars = s.toCharArray();
		for (int i = 0, l = chars.length; i < l; i++) {
			chars[i] ^= ((i % 5) == 0) ? 0x17 : ((i % 5) == 1) ? 0x77 : 	((i % 5) == 2) ? 0x15 :	((i % 5) == 3) ? 0x7 : 0x73;
		}
		return new String(chars);
	}

}
