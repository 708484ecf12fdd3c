package com.torrorix.graphical.gbo;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsTools;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.InvalidDnDOperationException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;

/**
 * <P>
 * This class is the basic class for Graphical business object. 
 * The methods declared here have to be overwritten and tuned for each business object. 
 * </P> 
 * <P>To create a new Graphical business object, it is necessary to create a new class that extends this class 
 * and overwrite some methods. </P>
 */
public abstract class DwgBasicGBObject implements DwgGBObject, Transferable, java.io.Serializable
{
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));

	private Icon iconFrame = null;

	/**
	 * The technical name of the underlying table.
	 */
	public static final String NAME_OF_TABLE = "MUST BE DEFINED";

	/**
	 * The business object wrapped by this graphical object
	 */
	protected DwgObject mainObject;

	/**
	 * List of flavors associated with the object
	 */
	private Vector dragFlavors = new Vector();
	private Vector dropFlavors = new Vector();
	private Vector allowedDragActions = new Vector();
	private Vector allowedDropActions = new Vector();

	public static final DataFlavor dataFlavor = new DataFlavor(DwgBasicGBObject.getDataFlavorClass(),
			decodeString(""));

	public DwgBasicGBObject(SnpsParam[] snpsParams, DwgSecurityManager securityManager, DwgConnectConnection repConn, DwgConnectConnection secConn)
	{
		idArray = snpsParams;
		securityToken = securityManager;
		repositoryConnection = repConn;
		securityConnection = secConn;
	}

	/**
	 * An array that contains the object's id.
	 */
	private SnpsParam[] idArray;

	/**
	 * Reference to the security token
	 */
	private DwgSecurityManager securityToken;

	/**
	 * Connection to the repository.
	 */
	private DwgConnectConnection repositoryConnection;

	/**
	 * The connection to the security database
	 */
	private DwgConnectConnection securityConnection;
	protected transient SnpsSplitFrame mainFrame;

	public static final String EMPTY = "";

	public static final String GIF_PATH = "/com/torrorix/graphical/gif/";

	public static final String GIF_STATE_PATH = "/com/torrorix/graphical/gif/state/";

	public static final String GIF_TOOLBAR_PATH = "/com/torrorix/graphical/gif/toolbar/";

	public static final String ICON_PATH = "/com/torrorix/graphical/gif/";

	public static final String IMAGE_PATH = "/com/torrorix/graphical/gif/";

	public static final String LAST_USER = "LAST_USER";

	public static final String LAST_DATE = "LAST_DATE";

	public static final String ALL_PACKAGES_REPORT = "com.torrorix.reporting.report.DwgAllPackagesReport";

	public static final String ALL_INTERFACES_REPORT = "com.torrorix.reporting.report.DwgAllInterfacesReport";

	public static final String ALL_PROCEDURES_REPORT = "com.torrorix.reporting.report.DwgAllProceduresReport";

	public static final String FOLDER_REPORT = "com.torrorix.reporting.report.DwgFolderReport";

	public static final String SUB_MODEL_REPORT = "com.torrorix.reporting.report.DwgSubModelReport";

	public static final String ALL_KMS_REPORT = "com.torrorix.reporting.report.DwgAllKMsReport";

	public static final String MODEL_REPORT = "com.torrorix.reporting.report.DwgModelReport";

	public static final String MOD_FOLDER_REPORT = "com.torrorix.reporting.report.DwgModFolderReport";

	public static final String PHYSICAL_ARCHI_REPORT = "com.torrorix.reporting.report.DwgPhysicalArchiReport";

	public static final String LOGICAL_ARCHI_REPORT = "com.torrorix.reporting.report.DwgLogicalArchiReport";

	public static final String LOGICAL_CONTEXT_REPORT = "com.torrorix.reporting.report.DwgLogicalContextReport";

	public static final String LETTER_ICON_PREFIX = "/com/torrorix/graphical/gif/lettre/lettre_";

	public static final String JOURNALIZE_ICON_PREFIX = "/com/torrorix/graphical/gif/journalize/horloge_";

	/*
	 * Classes loaded by name, cached after the first lookup
	 */
	static Class dataFlavorClass;
	static Class firstParamClass;
	static Class secondParamClass;
	static Class fourthParamClass;
	transient DragSourceAdapter dragSourceAdapter = new DragCursorListener(this);

	/**
	 * Checks that the drop action is allowed and that a drop flavor is supported
	 * @param DTDE
	 */
	private boolean canAcceptDrop(DropTargetDragEvent DTDE)
	{
		int action = DTDE.getDropAction();

		// Test for correct allowed action:
		if (!isDropActionAllowed(action))
		{
			// log the error:
			if (SnpsObject.VerboseLevel >= 4)
			{
				SnpsObject.log( new StringBuffer(decodeString("")).append(DTDE.getDropAction()).toString());
			}
			return false;
		}
		if (!isDropFlavorSupported(DTDE))
		{
			return false;
		}
		return true;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{

		// Test each supported flavor:
		for (int i = 0, n = dragFlavors.size(); i < n; ++i)
		{
			if (flavor.equals((DataFlavor) dragFlavors.elementAt(i)))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Two methods to usually set/reset the allowed actions.
	 * @param action
	 */
	public void addAllowedDragAction(int action)
	{
		allowedDragActions.addElement(new Integer(action));
	}

	protected void addAllowedDropAction(int action)
	{
		allowedDropActions.addElement(new Integer(action));
	}

	protected void addDragFlavor(DataFlavor flavor)
	{
		dragFlavors.add(flavor);
	}

	protected void addDropFlavor(DataFlavor flavor)
	{
		dropFlavors.add(flavor);
	}

	public boolean canBeInsertedFromPopUp()
	{
		return true;
	}

	/**
	 * Calls the selector of the corresponding class using the specified
	 * parameters. The name of the corresponding class is taken from the abstract
	 * method getBusinessObjectName().
	 */
	protected DwgObject createAssociatedBusinessObject() throws SnpsInexistantObjectException, SecurityAccessException
	{
		try
		{
			Class businessObjectClass = Class.forName(getBusinessObjectName());
			String selectorName = decodeString("");
			Class[] paramClasses = new Class[]
			{ // 
					firstParamClass == null ? (firstParamClass = loadClass(decodeString(""))) : firstParamClass,
					secondParamClass == null ? (secondParamClass = loadClass(decodeString(""))) : secondParamClass,
					secondParamClass == null ? (secondParamClass = loadClass(decodeString(""))) : secondParamClass,
					fourthParamClass == null ? (fourthParamClass = loadClass(decodeString(""))) : fourthParamClass };
			return (DwgObject) SnpsTools.getMethodFromHierarchy(businessObjectClass, selectorName, paramClasses).invoke(null,
					new Object[]
					{ idArray, getRepositoryConnection(), getSecurityConnection(), securityToken });
		}
		catch (InvocationTargetException t)
		{
			Throwable cause = t.getCause();
			if (cause instanceof SnpsInexistantObjectException)
			{
				throw (SnpsInexistantObjectException) cause;
			}
			if (cause instanceof SecurityAccessException)
			{
				throw (SecurityAccessException) cause;
			}
			throw new RuntimeException(t);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (Exception other)
		{
			throw new RuntimeException(other);
		}
	}

	/**
	 * Starts the drag if the gesture's action is allowed
	 * @param DWE
	 */
	public void delegateDragGestureRecognized(DragGestureEvent DWE)
	{
		// Test for correct allowed action:
		if (!isDragActionAllowed(DWE.getDragAction()))
		{
			// log the error:
			if (SnpsObject.VerboseLevel >= 4)
			{
				SnpsObject.log(decodeString(""));
			}
			return;
		}

		try
		{
			if (DWE.getDragAction() == DnDConstants.ACTION_MOVE)
			{
				if (this instanceof DwgGBObjectAction || this instanceof DwgGBObjectGrpAction)
				{
					DWE.startDrag(null, this, dragSourceAdapter);
					if (!loopFlag) return;
				}
				DWE.startDrag(null, this);
				if (!loopFlag) return;
			}
			if (DWE.getDragAction() == DnDConstants.ACTION_COPY)
			{
				DWE.startDrag(null, this);
			}
		}
		catch (InvalidDnDOperationException IDO)
		{
			if (SnpsObject.VerboseLevel >= 4)
			{
				SnpsObject.log( new StringBuffer(decodeString("")).append(IDO).toString());
			}
		}
	}

	/** delegate method drag over event
	 * @param DTDE drop target drag event
	 */
	public void delegateDragOver(DropTargetDragEvent DTDE)
	{
		// Test if this drop is allowed or not
		if (!(canAcceptDrop(DTDE)))
		{
			DTDE.rejectDrag();
		}
		else
		{
			DTDE.acceptDrag(DTDE.getDropAction());
		}
	}

	public void delegateDrop(Object data, DropTargetDropEvent DTDE)
	{
		try
		{
			///////////////////////////////////////////////////////////
			// for move
			///////////////////////////////////////////////////////////
			if (DTDE.getDropAction() == DnDConstants.ACTION_MOVE)
			{
				dropExecuteMove(data);
				if (!loopFlag) return;
			}
			///////////////////////////////////////////////////////////
			// for copy
			///////////////////////////////////////////////////////////
			if (DTDE.getDropAction() == DnDConstants.ACTION_COPY)
			{
				dropExecuteCopy(data);
			}
		}
		catch (Exception e)
		{
			DTDE.dropComplete(false);
			ErrorDialogs.showError(e, mainFrame, resourceBundle.getString(decodeString("")));
		}
	}

	protected void dropExecute(DataFlavor df, Object o, int action) throws Exception
	{
		if (action == DnDConstants.ACTION_MOVE)
		{
			dropExecuteMove(o);
		}
		if (action == DnDConstants.ACTION_COPY)
		{
			dropExecuteCopy(o);
		}
	}

	protected abstract void dropExecuteCopy(Object o) throws Exception;

	protected abstract void dropExecuteMove(Object o) throws Exception;

	/**
	 * Returns a Vector with all the actions that are acceptable for this item 
	 * when it is on the source of a Drag event.
	 * @return Allowed ACTION_MOVE and/or ACTION_COPY
	 */
	public Vector getAllowedDragAction()
	{
		return allowedDragActions;
	}

	public Vector getAllowedDropAction()
	{
		return allowedDropActions;
	}

	public abstract String getBusinessObjectName();

	/**
	 * Always throws an exception.
	 */
	public synchronized static DwgBasicGBObject getDefaultDwgGBObject() throws Exception
	{

		throw new Exception(decodeString(""));
	}

	/**
	 * Always throws an exception.
	 */
	public synchronized static DwgBasicGBObject getDwgGBObject(SnpsParam[] id, DwgSecurityManager sm, DwgConnectConnection dwgConnect, DwgConnectConnection securityConnection) throws Exception
	{
		throw new Exception(decodeString(""));
	}

	/**
	 * Return the class name of the correspondent DwgObject
	 */
	public abstract String getDwgObjClassName();

	/**
	 * Returns the icon of the frame
	 * @return Icon
	 */
	public Icon getIconFrame()
	{
		return iconFrame;
	}

	/**
	 * Returns the array of parameters required to access the business object.
	 * 
	 */
	public SnpsParam[] getIdArray()
	{
		return idArray;
	}

	public DwgObject getMainObject()
	{
		if (mainObject == null)
		{
			try
			{
				mainObject = createAssociatedBusinessObject();
			}
			catch (SnpsInexistantObjectException e)
			{
				// the object does not exist: the main object stays null
			}
			catch (SecurityAccessException s)
			{
				ErrorDialogs.showError(s,mainFrame,SnpResEditFrame.getString(decodeString("")));
			}

		}
		return mainObject;
	}

	public String getMainObjectClassName()
	{
		return null;
	}

	public DwgConnectConnection getRepositoryConnection()
	{
		return repositoryConnection;
	}

	public DwgConnectConnection getSecurityConnection()
	{
		return securityConnection;
	}

	/**
	 * Returns a reference to the security manager
	 * @return com.torrorix.security.DwgSecurityManager
	 */
	public DwgSecurityManager getSecurityToken()
	{
		return securityToken;
	}

	/**
	 * Returns the name of the Edit Frame Server called by this class for
	 * editing.
	 */
	public abstract String getSnpsEditFrameName();

	public abstract Vector getSnpsIcons();

	/**
	 * Returns the name of the report class to load; null by default.
	 * 
	 * @param repositoryType_p
	 *            Type, type of repository in which the report must be found
	 * @return String, name of the report
	 */
	public String getSnpsReportName(String repositoryType_p)
	{
		return null;
	}

	/**
	 * Text used for deletion
	 * @return
	 */
	public String getTextForDelete()
	{
		return "";
	}

	public String getToolTipText()
	{
		return null;
	}

	/**
	 * Transferable interface method for drag operation. the remote object is
	 * containing data to be transmitted
	 */
	public abstract Object getTransferData(DataFlavor DF) throws IOException, UnsupportedFlavorException;

	/**
	 * Transferable interface method for dnd operations. this method provides the
	 * flavors that are acceptable for this remote object.
	 */
	public DataFlavor[] getTransferDataFlavors()
	{
		int m, i;
		DataFlavor[] flavors = new DataFlavor[dragFlavors.size()];
		for (m = 0, i = dragFlavors.size(); m < i; ++m)
		{
			flavors[m] = (DataFlavor) dragFlavors.elementAt(m);
		}
		return flavors;
	}

	/**
	 * @return true if the given action is listed in allowedDragActions. 
	 * @param action
	 */
	protected boolean isDragActionAllowed(int action)
	{
		// Test each action for a match:
		for (int i = 0, n = allowedDragActions.size(); i < n; ++i)
		{
			if (((Integer) allowedDragActions.elementAt(i)).equals(new Integer(action)))
			{
				return true;
			}
		}

		return false;
	}

	protected boolean isDropActionAllowed(int action)
	{
		// Test each action for a match:
		for (int i = 0, n = allowedDropActions.size(); i < n; ++i)
		{
			if (((Integer) allowedDropActions.elementAt(i)).equals(new Integer(action)))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * @return true if the event supports one of the drop flavors of the object
	 * @param DTDE
	 */
	private boolean isDropFlavorSupported(DropTargetDragEvent DTDE)
	{
		// Test each flavor for a match:
		for (int i = 0, n = dropFlavors.size(); i < n; ++i)
		{
			if (DTDE.isDataFlavorSupported((DataFlavor) dropFlavors.elementAt(i)))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Method to change the list of allowed drag actions
	 * @param allowedDragAction
	 */
	public void setAllowedDragAction(Vector allowedDragAction)
	{
		allowedDragActions = allowedDragAction;
	}

	public void setAllowedDropAction(Vector allowedDropAction)
	{
		allowedDropActions = allowedDropAction;
	}

	public void setIconFrame(Icon iconFrame)
	{
		this.iconFrame = iconFrame;
	}

	/**
	 * Sets the array of parameters to access the business object.
	 * 
	 */
	public void setIdArray(SnpsParam[] newIdArray)
	{
		idArray = newIdArray;
	}

	public void setMainFrame(SnpsSplitFrame frame)
	{
		mainFrame = frame;
	}

	public void setMainObject(DwgObject dwgObject)
	{
		mainObject = dwgObject;
	}

	/**
	 * Sets the parameters of the GraphicalObject
	 */
	public void setParameters(SnpsParam[] id, DwgSecurityManager sm, DwgConnectConnection dwgConnect) throws SQLException, Exception
	{
		mainObject = null;
		idArray = id;
		securityToken = sm;
		repositoryConnection = dwgConnect;
	}

	/**
	 * Sets the connection to the repository.
	 */
	public void setRepositoryConnection(DwgConnectConnection repositoryConnection)
	{
		this.repositoryConnection = repositoryConnection;
	}

	public void setSecurityConnection(DwgConnectConnection securityConnection)
	{
		this.securityConnection = securityConnection;
	}

	/**
	 * Sets the security manager. 
	 * @param securityManager com.torrorix.security.DwgSecurityManager
	 */
	public void setSecurityToken(DwgSecurityManager securityManager)
	{
		securityToken = securityManager;
	}

	//////////////////////////////////////////////////////
	// SUPPORT FOR MARKS
	//////////////////////////////////////////////////////
	public boolean isMarkable()
	{
		return false;
	}

	public boolean isShowMemo()
	{
		return isMarkable();
	}

	public abstract Icon getGboIcon();

	private static String decodeString(java.lang.String szString)
	{
		int nKey = 0;
		char[] aszString = szString.toCharArray();
		for (int i = 0; i < aszString.length; i++)
		{
			switch (i % 5)
			{
				case 0:
					nKey = 42;
					break;
				case 1:
					nKey = 10;
					break;
				case 2:
					nKey = 40;
					break;
				case 3:
					nKey = 30;
					break;
				default:
					nKey = 102;
					break;
			}
			aszString[i] = (char) (nKey ^ aszString[i]);
		}

		return new String(aszString);
	}

	private static Class getDataFlavorClass()
	{
		if (dataFlavorClass == null)
		{
			try
			{
				dataFlavorClass = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return dataFlavorClass;
	}

	/**
	 * Loads a class by name, reporting a missing class as an error
	 */
	private static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public static boolean loopFlag = false;
}
