/*
 * Wraps a model folder as a tree object that can be dragged and dropped. It declares which drag
 * and drop actions and data flavors it supports, and getTransferData hands out the object itself.
 * A dropped model or folder becomes a repository change on the folder that getMainObject returns.
 * A copy drop duplicates the source, passing this folder as the target. A move drop re-parents the
 * source, consults the Reverse caches so that missing references are rebuilt, then updates and
 * commits. Static factories return either a new instance on each call or one shared default that
 * is built lazily.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModFolder;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * getGBOForInstanceSecurity supplies the companion object that is used for security by instance.
 */
public class DwgGBObjectModFolder extends DwgBasicGBObject implements
		com.torrorix.graphical.gbo.IDwgGBObjectSecurableByInstance {
	public static final DataFlavor modFolderFlavor;

	public static final String NAME_OF_TABLE = "";
	public static final String dropNamePrefix = "";
	public static final String ID = "";
	public static final ObjectDescriptor[] keyColumns;
	public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST;
	private static final String nameText = "";
	private static final String descriptionText = "";
	private static final String labelText = "";

	private static DwgGBObjectModFolder defaultInstance = null;

	public static final String ICON_OBJECT = "";

	static Class modFolderClass;
	static {
		// The class is resolved once per class load. A ClassNotFoundException is rethrown as
		// NoClassDefFoundError, so class initialization fails rather than leaving modFolderFlavor
		// unset.
		Class class1 = modFolderClass;
		if (class1 == null)
			try {
				class1 = Class.forName(decodeString78(""));
			} catch (ClassNotFoundException _ex) {
				throw new NoClassDefFoundError(_ex.getMessage());
			}
		modFolderClass = class1;
		// This flavor is registered both as a drag flavor and as a drop flavor, which lets one
		// folder be dropped onto another.
		modFolderFlavor = new DataFlavor(class1, decodeString78(""));
	}

	static {
		keyColumns = new ObjectDescriptor[] {
				new ObjectDescriptor(decodeString78(""), 12, true, false),
				new ObjectDescriptor( decodeString78(""), 12, false, false),
				new ObjectDescriptor("", 4, false, true) };
		
		// The first three descriptors repeat keyColumns with the same arguments. Four more follow,
		// and the last three carry an extra Integer of 1, 2 and 3.
		OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[] {
				new ObjectDescriptor( decodeString78(""), 12, true, false),
				new ObjectDescriptor(decodeString78(""), 12, false, false),
				new ObjectDescriptor("", 4, false, true),
				new ObjectDescriptor(decodeString78(""), 12, false, false),
				new ObjectDescriptor( decodeString78(""), 12, false, false, new Integer(1)),
				new ObjectDescriptor(decodeString78(""), 12, false, false, new Integer(2)),
				new ObjectDescriptor( decodeString78(""), 12, false, false, new Integer(3))};
	}

	public DwgGBObjectModFolder(SnpsParam[] aSnpsParams, DwgSecurityManager aSecManager,
			DwgConnectConnection aDwgConnectConnection2, DwgConnectConnection aDwgConnectConnection3) {
		super(aSnpsParams, aSecManager, aDwgConnectConnection2, aDwgConnectConnection3);
		// Every instance, including the null-argument default, gets its drag and drop actions and
		// flavors here.
		initFlavorsAndActions();
	}

	/**
	 * For a model source, the source model is duplicated with this folder as the target, along
	 * with its connections and token. For a folder source, the source folder is duplicated the
	 * same way.
	 */
	public void dropExecuteCopy(Object aGBOSource) throws java.lang.Exception {
		if (aGBOSource instanceof DwgGBObjectModel) {
			SnpModFolder vSubFolderTarget = (SnpModFolder) getMainObject();
			SnpModel vModelSource = (SnpModel) ((DwgGBObjectModel) aGBOSource)
					.getMainObject();
			SnpModel vCreatedModel = (SnpModel) vModelSource.duplicate(
					vSubFolderTarget, vSubFolderTarget
							.getRepositoryConnection(), vSubFolderTarget
							.getSecurityConnection(), vSubFolderTarget.getSecurityToken());
			// When loopFlag is false, the method stops after the model branch and never tests the
			// folder branch.
			if (!loopFlag)
				return;
		}

		if (aGBOSource instanceof DwgGBObjectModFolder) {
			SnpModFolder vSubFolderTarget = (SnpModFolder) getMainObject();
			SnpModFolder vSubFolderSource = (SnpModFolder) ((DwgGBObjectModFolder) aGBOSource)
					.getMainObject();
			SnpModFolder vCreatedModFolder = (SnpModFolder) vSubFolderSource
					.duplicate(vSubFolderTarget, vSubFolderTarget
							.getRepositoryConnection(), vSubFolderTarget
							.getSecurityConnection(), vSubFolderTarget
							.getSecurityToken());

			// A folder copied onto itself becomes a root folder
			if (vSubFolderTarget.equals(vSubFolderSource)) {
				// The duplicate's parent identifier is cleared, and then the duplicate is updated
				// and committed, so it is stored as a root.
				vCreatedModFolder.setParIModFolder(null);
				vCreatedModFolder.update();
				vCreatedModFolder.getRepositoryConnection()
						.getConnectConnection().getdBConnection().commit();
			}
		}

	}

	/**
	 * Moves are made by changing the source's folder or parent identifier, then calling update,
	 * then committing on the source's own database connection.
	 */
	public void dropExecuteMove(Object aGBOSource) throws java.lang.Exception {
		boolean vIsInPrimary = false;
		// if Source is a Model
		if (aGBOSource instanceof DwgGBObjectModel) {
			SnpModel vModelSource = (SnpModel) ((DwgGBObjectModel) aGBOSource)
					.getMainObject();
			SnpModFolder vSubFolderTarget = (SnpModFolder) this.getMainObject();

			// The cache key is the object-type long, then the separator, then the first
			// identifier's long. For example, 12 and 34 give "12", then the separator, then "34".
			String vMapKey = new StringBuffer(String.valueOf(vModelSource.getThisIObjects().getLongValue())).append("").append(((DbInt)vModelSource.getObjectIdentfiers()[0].getRawValue()).getLongValue()).toString();
			vIsInPrimary = Reverse.getPrimaryCache().containsKey(vMapKey);
	        // A hit in either cache marks the object as cached.
	        if (vIsInPrimary || Reverse.getSecondaryCache().containsKey(vMapKey)) {
	            vIsInPrimary = true;
	        }
			if (vIsInPrimary) {
				// For cached objects only, stale missing-reference rows are deleted before the
				// move and rebuilt by updateMissingRef after the commit.
				vModelSource.deleteNonConsistentIndMissingRef();
			}

			vModelSource.setIModFolder(vSubFolderTarget.getIModFolder());
			vModelSource.update();
			vModelSource.getRepositoryConnection().getConnectConnection()
					.getdBConnection().commit();

	        // A model that is in neither cache is finished once the commit is done.
	        if (!vIsInPrimary) {
	            return;
	        }

	        // Force Update MissingRef
	        vModelSource.updateMissingRef();
			
			if (!loopFlag)
				return;
		}

		// if Source is a a Folder
		if (aGBOSource instanceof DwgGBObjectModFolder) {

			SnpModFolder vSubFolderSource = (SnpModFolder) ((DwgGBObjectModFolder) aGBOSource)
					.getMainObject();
			GeneratedSnpModFolder vSubFolderTarget = (SnpModFolder) this.getMainObject();

			// A root folder dropped onto itself is left as it is, and no cache lookup or database
			// work happens.
			if (vSubFolderTarget.equals(vSubFolderSource)
					&& (vSubFolderSource.getParIModFolder() == null || vSubFolderSource.getParIModFolder().isIsNull())) {
				return;
			}

			String vMapKey = new StringBuffer(String.valueOf(vSubFolderSource.getThisIObjects().getLongValue())).append("").append(((DbInt)vSubFolderSource.getObjectIdentfiers()[0].getRawValue()).getLongValue()).toString();
			vIsInPrimary = Reverse.getPrimaryCache().containsKey(vMapKey);
	        if (vIsInPrimary || Reverse.getSecondaryCache().containsKey(vMapKey)) {
	            vIsInPrimary = true;
	        }
			if (vIsInPrimary) {
				vSubFolderSource.deleteNonConsistentIndMissingRef();
			}

			// Dropping a folder onto itself turns it into a root folder.
			if (vSubFolderTarget.equals(vSubFolderSource)) {
				vSubFolderSource.setParIModFolder(null);
			} else {
				// If the target's parent is the source, nothing happens; this keeps a folder out
				// of its own child.
				if (vSubFolderTarget.getParIModFolder().equals(vSubFolderSource.getIModFolder()))
					return;
				// If the two folders have the same identifier, nothing happens.
				if (vSubFolderSource.getIModFolder().equals(vSubFolderTarget.getIModFolder()))
					return;

				// verifier s'il y a un deplacement dans le meme
				// sous arbre
				Vector vAllDescendantList = vSubFolderSource.getAllDescendantList();
				// The target's parent is loaded by identifier. If it is among the source's
				// descendants, the move is abandoned, because it would stay inside the source's
				// own subtree.
				if (!vSubFolderTarget.getParIModFolder().isIsNull()
						&& vAllDescendantList.contains((SnpModFolder) GeneratedSnpModFolder.getObjectByIdent(
								new SnpsParam[] { new SnpsParam(vSubFolderTarget.getParIModFolder(), java.sql.Types.INTEGER,"") }
								, getRepositoryConnection(), getSecurityConnection(), getSecurityToken())))
					return;

				vSubFolderSource.setParIModFolder(vSubFolderTarget.getIModFolder());
			}
			// The update runs first so that updateMissingRef sees the new parent. Both then share
			// the single commit below.
			vSubFolderSource.update();

			if (vIsInPrimary) {
				vSubFolderSource.updateMissingRef();
			}
			
			vSubFolderSource.getRepositoryConnection()
					.getConnectConnection().getdBConnection().commit();
		}

	}

	public String getBusinessObjectName() {
		return decodeString78("");
	}

	/**
	 * Class-level synchronization ensures only one default instance is created. It has null
	 * parameters, a null security manager and null connections.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null) {
			defaultInstance = new DwgGBObjectModFolder(null, null, null, null);
			return defaultInstance;
		}
		return defaultInstance;
	}

	public static synchronized DwgBasicGBObject getDwgGBObject(
			SnpsParam[] aSnpsParams, DwgSecurityManager aSecManager,
			DwgConnectConnection aDwgConnectConnection2,
			DwgConnectConnection aDwgConnectConnection3) {
		return new DwgGBObjectModFolder(aSnpsParams, aSecManager,
				aDwgConnectConnection2, aDwgConnectConnection3);
	}

	public String getDwgObjClassName() {
		return decodeString78("");
	}

	public String getMainObjectClassName() {
		return decodeString78("");
	}


	public String getSnpsEditFrameName() {
		return decodeString78("");
	}

	/**
	 * The vector holds a class-name icon followed by a status icon, in the order they are added.
	 */
	public Vector getSnpsIcons() {
		Vector exportedIcon = new Vector();
		exportedIcon.addElement(new ClassNameIconLoader(
				decodeString78(""), 3, 0, false));
		exportedIcon.addElement(new StatusIcon( decodeString78(""), 3, 1,true));
		return exportedIcon;
	}

	public Object getTransferData(DataFlavor aDataFlavor) throws IOException,
			UnsupportedFlavorException {
		// Plain-text requests get the main object's string form. The three object flavors return
		// this wrapper itself.
		if (aDataFlavor.equals(DataFlavor.stringFlavor)) {
			return (getMainObject().toString());
		}
		if (aDataFlavor.equals(dataFlavor) || aDataFlavor.equals(modFolderFlavor) || aDataFlavor.equals(securableFlavor)) {
			return this;
		}
		// Any other flavor is logged to standard output and then rejected.
		System.out.println(decodeString78(""));
		throw new UnsupportedFlavorException(aDataFlavor);
	}

	private void initFlavorsAndActions() {
		// Drags are offered only as moves. Drops are accepted as copy, move or none.
		addAllowedDragAction(java.awt.dnd.DnDConstants.ACTION_MOVE);
		addAllowedDropAction(java.awt.dnd.DnDConstants.ACTION_COPY);
		addAllowedDropAction(java.awt.dnd.DnDConstants.ACTION_MOVE);
		addAllowedDropAction(java.awt.dnd.DnDConstants.ACTION_NONE);

		addDragFlavor(dataFlavor);
		addDragFlavor(modFolderFlavor);
		addDragFlavor(securableFlavor);
		addDragFlavor(DataFlavor.stringFlavor);
		// Models and folders are the only drop flavors, and these match the two source types that
		// the drop methods handle.
		addDropFlavor(DwgGBObjectModel.objectFlavor);
		addDropFlavor(modFolderFlavor);
	}

	public boolean isShowMemo() {
		return true;
	}

	public boolean isMarkable() {
		return true;
	}

	public Icon getGboIcon() {
		// Class.getResource returns null when the resource is missing, and the ImageIcon
		// constructor then fails on that null URL.
		return new ImageIcon(getClass().getResource(decodeString78(""))); //$NON-NLS-1$
	}

	public com.torrorix.graphical.gbo.DwgGBObjectForInstanceSecurity getGBOForInstanceSecurity(
			SnpsParam[] aSnpsParams, DwgSecurityManager aSecManager,
			DwgConnectConnection aDwgConnectConnection2, 
			DwgConnectConnection aDwgConnectConnection3) {
		// The security object is built from the same parameters, security manager and connections
		// that the caller passes in.
		return new DwgGBObjectModFolderForSecurity(aSnpsParams, aSecManager,
				aDwgConnectConnection2, aDwgConnectConnection3);
	}

	public String getSnpsReportName(String anActionName) {
		return decodeString78("");
	}

    /**
     * Each character is XORed with one of five constants, chosen by its index modulo 5; for
     * example, index 7 uses the third constant. The output has the same length as the input, and
     * applying the method twice returns the input.
     */
    private static String decodeString78(String part) {
        char[] carray = part.toCharArray();
        for (int i = 0, l = carray.length; i < l; i++) {
            carray[i] = (char) (((int) carray[i]) ^ (((i % 5) == 0) ? 75 : 
                ((i % 5) == 1) ? 76 : 
                ((i % 5) == 2) ? 93 : 
                ((i % 5) == 3) ? 67 : 40));
        }
        return new String(carray);
    }
}
