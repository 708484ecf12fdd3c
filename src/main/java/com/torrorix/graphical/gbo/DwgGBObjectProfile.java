/*
 * Represents a profile in the drag-and-drop UI. It supplies the profile's icons, names and
 * transfer data, and accepts dropped object or method nodes. A drop, once the user confirms it,
 * inserts profile-method link rows and commits them. Class initialization loads the message bundle
 * and builds the profile data flavor. The constructor registers the allowed actions and flavors
 * that getTransferData and dropExecuteMove rely on. The static factories hand out either one
 * shared default instance or a fresh node per call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.PrintfFormat;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpProfMeth;
import com.torrorix.dwg.dbobj.SnpProfile;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.security.DwgSecurityManager;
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
 * <P>
 * The type 'SnpProfile' DwgObject graphical representation.
 * </P>
 * 
 * <P>
 * This class specializes the <CODE>DwgBasicGBObject</CODE> class and contains
 * business specific information about profiles (icon, actions, etc.).
 * </P>
 * 
 * @see DwgBasicGBObject
 */
public class DwgGBObjectProfile
		extends DwgBasicGBObject {

	// ~ Static fields/initializers
	// =========================================================================================================

	private static ResourceBundle messages = ResourceBundle
			.getBundle(decode(""));

	// Cached class used to build the profile data flavor
	static Class cachedClass;

	/**
	 * Marks profile nodes in transfers; registerDragDropActions offers it for drags and
	 * getTransferData answers it by returning this node.
	 */
	public static final DataFlavor profileFlavor;

	static {
		// The class lookup runs only while cachedClass is unset, so Class.forName is not repeated
		// once a class has been cached.
		Class flavorClass = DwgGBObjectProfile.cachedClass;
		if (flavorClass == null) {
			try {
				flavorClass = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				// A static initializer cannot throw the checked ClassNotFoundException, so it is
				// rethrown as an Error and class initialization fails.
				throw new NoClassDefFoundError(e.getMessage());
			}
			DwgGBObjectProfile.cachedClass = flavorClass;
		}
		profileFlavor = new DataFlavor(flavorClass,
				decode(""));
	}

	public static final String NAME_OF_TABLE = "";
	public static final String ID = "";
	public static final ObjectDescriptor[] columns = {
			new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
			new ObjectDescriptor("", Types.INTEGER, false, true),
			new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(1)),
			new ObjectDescriptor(decode(""), Types.TIMESTAMP, false, false, new Integer(2)) };

	public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = {
			new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
			new ObjectDescriptor("", Types.INTEGER, false, true),
			new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
			new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(1)),
			new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(2)),
			new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(3)) };

	private static final String blankText1 = "";
	private static final String blankText2 = "";
	private static final String blankText3 = "";

	// The default instance of this class for factory purposes
	private static DwgGBObjectProfile defaultInstance = null;
	public static final String ICON_OBJECT = "";
	/**
	 * These bundle lookups run during class initialization, so a missing key makes
	 * ResourceBundle.getString throw MissingResourceException and the class fails to load.
	 */
	private static final String dialogTitle = messages.getString(decode(""));

	/**
	 * Used as the confirmation text when a method node is dropped; its two arguments are the
	 * method's short name, then the profile name.
	 */
	private static final String removeMethodPrompt = messages.getString(decode(""));
	private static final String bundleTextX = messages.getString(decode(""));
	/**
	 * Used as the confirmation text when an object node is dropped; its two arguments are the
	 * object name, then the profile name.
	 */
	private static final String removeObjectPrompt = messages.getString(decode(""));
	private static final String bundleTextZ = messages.getString(decode(""));

	// ~ Methods
	// ================================================================================================================

	/**
	 * <I>DwgGBObjectProfile</I> constructor.
	 * 
	 * @param aSnpsParams
	 *            the snps parameter keys.
	 * @param securityManager
	 *            the snps security manager.
	 * @param aDwgConnectConnection
	 *            the first connection handed to the base class.
	 * @param aDwgWorkinRepConnection
	 *            the second connection handed to the base class.
	 * 
	 * @see #getDwgGBObject
	 * @see #getDefaultDwgGBObject
	 */
	public DwgGBObjectProfile(SnpsParam[] aSnpsParams, DwgSecurityManager securityManager,
			DwgConnectConnection aDwgConnectConnection, DwgConnectConnection aDwgWorkinRepConnection) {

		// The four arguments are passed on in the same order they were received.
		super(aSnpsParams, securityManager, aDwgConnectConnection, aDwgWorkinRepConnection);

		// Runs after super so the actions and flavors are added to the state the base class has
		// just set up.
		this.registerDragDropActions();
	}

	/**
	 * <I>dropExecuteCopy()</I> method; copying onto a profile does nothing.
	 */
	protected void dropExecuteCopy(Object aDroppedUserObject) throws Exception {
	}

	/**
	 * <I>dropExecuteMove()</I> method.
	 * 
	 * @param dropTargetUserObject
	 *            the dropped user object.
	 * 
	 * @exception Exception
	 *                drop execution error.
	 */
	public void dropExecuteMove(Object dropTargetUserObject) throws Exception {
		// The inherited flag is read once. When it is false, the object loop visits each method
		// exactly once, and the method branch returns right after its commit.
		boolean bContinue = DwgBasicGBObject.loopFlag;

		if (dropTargetUserObject instanceof DwgGBObjectObject) {
			String _object = "";

			// The prompt is filled with the dropped object's name first and this profile's name
			// second.
			_object = new PrintfFormat(DwgGBObjectProfile.removeObjectPrompt).sprintf(new Object[] {
							((SnpObject) ((DwgGBObjectObject) dropTargetUserObject).getMainObject()).getObjName(),
							((SnpProfile) this.getMainObject()).getProfName() });

			// Only a YES answer goes on; NO or closing the dialog returns without writing
			// anything.
			if (JOptionPane.showConfirmDialog(mainFrame, _object, DwgGBObjectProfile.dialogTitle,
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
				// Link every method of the dropped object to this profile
				Object object = null;

				// These are the methods linked to the dropped object, and each one gets its own
				// link row to this profile.
				Vector objectMethodList =
						((SnpObject) ((DwgGBObjectObject) dropTargetUserObject).getMainObject()).getLinkObjectMethod()
								.getInstanceLst();
				int len = objectMethodList.size();
				int i = 0;

				do {
					// With the flag false, an empty list breaks here before elementAt(0) is read;
					// with three methods, links are inserted for i = 0, 1 and 2.
					if (!bContinue && (i >= len)) {
						break;
					}

					object = objectMethodList.elementAt(i);

					SnpMethod objectMethod = (SnpMethod) object;
					// The link takes the method's security token and connections, so its insert
					// goes through that method's repository connection.
					SnpProfMeth profileMethod = new SnpProfMeth(objectMethod.getSecurityToken());

					profileMethod.setRepositoryConnection(objectMethod.getRepositoryConnection());
					profileMethod.setSecurityConnection(objectMethod.getSecurityConnection());
					// The profile id comes from this node and the method id from the current list
					// element; together they make up the link.
					profileMethod.setIProf(((SnpProfile) this.getMainObject()).getIProf());
					profileMethod.setIMeth(objectMethod.getIMeth());
					profileMethod.setGenericPriv("");
					// If an insert throws, the exception leaves this method before the commit
					// below runs.
					profileMethod.insert();

					i++;
				} while (!bContinue && (i < len));

				((SnpProfile) this.getMainObject()).getRepositoryConnection().getConnectConnection().getdBConnection()
						.commit();

				// Returns after a single commit that covers every link inserted in the loop.
				return;
			}

			// The user declined the object drop, so nothing was inserted.
			return;
		}

		if (dropTargetUserObject instanceof DwgGBObjectMethod) {
			String _dropPrompt = new PrintfFormat(DwgGBObjectProfile.removeMethodPrompt).sprintf(new Object[] {
							((SnpMethod) ((DwgGBObjectMethod) dropTargetUserObject).getMainObject()).getShortName(),
							((SnpProfile) this.getMainObject()).getProfName() });

			// Declining here returns before any link row is built.
			if (JOptionPane.showConfirmDialog(mainFrame, _dropPrompt, DwgGBObjectProfile.dialogTitle,
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
				return;
			}

			// Link the dropped method to this profile
			SnpProfMeth profileMethod =
					new SnpProfMeth(((SnpMethod) ((DwgGBObjectMethod) dropTargetUserObject).getMainObject())
							.getSecurityToken());

			profileMethod.setRepositoryConnection(((SnpMethod) ((DwgGBObjectMethod) dropTargetUserObject)
					.getMainObject()).getRepositoryConnection());
			profileMethod
					.setSecurityConnection(((SnpMethod) ((DwgGBObjectMethod) dropTargetUserObject).getMainObject())
							.getSecurityConnection());
			profileMethod.setIProf(((SnpProfile) this.getMainObject()).getIProf());
			profileMethod.setIMeth(((SnpMethod) ((DwgGBObjectMethod) dropTargetUserObject).getMainObject()).getIMeth());
			profileMethod.setGenericPriv("");
			// Builds one link for the dropped method, the same way the object loop does for each
			// of its methods.
			profileMethod.insert();

			// Commits through the new link's own repository connection.
			profileMethod.getRepositoryConnection().getConnectConnection().getdBConnection().commit();

			if (!bContinue) {
				return;
			}
		}

		// Shown when the dropped node is neither an object nor a method node, or after a method
		// link when the inherited flag is set.
		new KeyDismissDialog(mainFrame, 1, messages
				.getString(decode("")), messages.getString(decode("")),
				0);
	}

	/**
	 * <I>getBusinessObjectName()</I> method.
	 */
	public String getBusinessObjectName() {
		return decode("");
	}

	/**
	 * <I>getDefaultDwgGBObject()</I> method.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		// The first call creates the instance with all four arguments null, and later calls return
		// that same instance; synchronized stops two threads from each creating one.
		if (DwgGBObjectProfile.defaultInstance == null) {
			DwgGBObjectProfile.defaultInstance = new DwgGBObjectProfile(null, null, null, null);
			return DwgGBObjectProfile.defaultInstance;
		}

		return DwgGBObjectProfile.defaultInstance;
	}

	/**
	 * <I>getDwgGBObject()</I> method.
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] aSnpsParams,
			DwgSecurityManager securityManager, DwgConnectConnection securityConnection,
			DwgConnectConnection repositoryConnection) {

		// Unlike getDefaultDwgGBObject, this builds a new node on every call with the given
		// parameters and connections.
		return new DwgGBObjectProfile(aSnpsParams, securityManager, securityConnection, repositoryConnection);
	}

	public String getDwgObjClassName() {
		return decode("");
	}

	public String getMainObjectClassName() {
		return decode("");
	}

	/**
	 * <I>getSnpsEditFrameName()</I> method.
	 */
	public String getSnpsEditFrameName() {
		return decode("");
	}

	/**
	 * <I>getSnpsIcons()</I> method.
	 */
	public Vector getSnpsIcons() {
		Vector _gboComponentLibrary = new Vector();

		// Returns two icon entries, a class-name icon loader followed by a status icon, in that
		// order.
		_gboComponentLibrary.addElement(new ClassNameIconLoader(
						decode(""), 3, 0, false));
		_gboComponentLibrary.addElement(new StatusIcon(decode(""), 3, 1,
						true));

		return _gboComponentLibrary;
	}

	/* Drag then Dragged Methods: */

	/**
	 * <I>getTransferData()</I> method.
	 */
	public Object getTransferData(DataFlavor flavor) throws IOException, UnsupportedFlavorException {
		DwgObject _object = this.getMainObject();

		// The string flavor yields the main object's toString. The base or profile flavor yields
		// this node, which dropExecuteMove on the receiving node then casts. Any other flavor is
		// logged and rejected.
		if (flavor.equals(DataFlavor.stringFlavor)) {
			return _object.toString();
		} else if (flavor.equals(DwgBasicGBObject.dataFlavor) || flavor.equals(DwgGBObjectProfile.profileFlavor)) {
			return this;
		} else {
			System.out.println(decode(""));

			throw new UnsupportedFlavorException(flavor);
		}
	}

	/**
	 * <I>registerDragDropActions()</I> method.
	 */
	private void registerDragDropActions() {
		// Only move is allowed, for both dragging and dropping; dropExecuteCopy does nothing.
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDropAction(DnDConstants.ACTION_MOVE);

		// These three drag flavors are the ones getTransferData can answer without throwing.
		addDragFlavor(DwgBasicGBObject.dataFlavor);
		addDragFlavor(DwgGBObjectProfile.profileFlavor);
		addDragFlavor(DataFlavor.stringFlavor);

		// These two drop flavors match the two node types that dropExecuteMove turns into links.
		addDropFlavor(DwgGBObjectObject.objectFlavor);
		addDropFlavor(DwgGBObjectMethod.flavor);
	}

	/**
	 * <B>getGboIcon()</B> method.
	 */
	public Icon getGboIcon() {
		// The icon is loaded as a resource relative to the runtime class of this object.
		return new ImageIcon(this.getClass().getResource(decode("")));
	}

	// Restores a string stored XOR-masked with a repeating five-value key.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char c = chars[index];
			int mask;
			// The mask depends only on the position modulo 5, so index 7 uses the index-2 mask of
			// 118. Because XOR undoes itself, applying decode twice returns the input unchanged.
			switch (i % 5) {
				case 0:
					mask = 64;
					break;
				case 1:
					mask = 86;
					break;
				case 2:
					mask = 118;
					break;
				case 3:
					mask = 77;
					break;
				default:
					mask = 27;
					break;
			}
			chars[index] = (char) (c ^ mask);
		}
		return new String(chars);
	}
}
