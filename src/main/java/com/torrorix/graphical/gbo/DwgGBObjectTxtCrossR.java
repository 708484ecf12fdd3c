/*
 * Exposes a repository record as a drag-only graphical node: it can be dragged by move or copy in
 * three flavors, it registers no drop flavors of its own, and its three drop handlers are empty.
 * getTransferData serves the main object's string form for the string flavor, and the node itself
 * for the inherited dataFlavor or for objectFlavor, which the static block builds. Ten column
 * descriptor arrays describe the record's columns at different widths. Table, frame, icon and
 * class names come from decode, which uses its own key sequence.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;

import javax.swing.Icon;

public class DwgGBObjectTxtCrossR extends DwgBasicGBObject
{

	/**
	 * Built once in the static block below from a class looked up by name, with a decoded display
	 * name; a missing class aborts class initialization through a NoClassDefFoundError that
	 * carries the lookup message.
	 */
	public static final DataFlavor			objectFlavor;

	static
	{
		Class flavorClass;
		try
		{
			flavorClass = Class.forName(decode(""));
		}
		catch (ClassNotFoundException e)
		{
			// ClassNotFoundException is checked and cannot leave a static initializer, so it is
			// rethrown as an Error.
			throw new NoClassDefFoundError(e.getMessage());
		}
		objectFlavor = new DataFlavor(flavorClass, decode(""));
	}

	public static final String				NAME_OF_TABLE				= "";

	public static final String				ID							= "";
	/**
	 * Eight descriptors: two NUMERIC and two VARCHAR columns flagged false/true, three VARCHAR
	 * columns flagged true/false, and a final VARCHAR flagged false/false; copyColumns and
	 * fullColumns follow the same type and flag pattern.
	 */
	public static final ObjectDescriptor[]	pkColumns					=
			new ObjectDescriptor[] {
				new ObjectDescriptor(
						"", Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, false, false) }; //$NON-NLS-1$
	/**
	 * Each descriptor array is its own new instance, so editing one leaves the arrays that share
	 * its pattern unchanged.
	 */
	public static final ObjectDescriptor[]	copyColumns					=
			new ObjectDescriptor[] {
				new ObjectDescriptor(
						"", Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, false, false) }; //$NON-NLS-1$
					
	/**
	 * Six descriptors: the four leading false/true columns, one VARCHAR flagged true/false, then
	 * the final VARCHAR flagged false/false; shortColumns, compactColumns, lightColumns and
	 * summaryColumns follow this pattern.
	 */
	public static final ObjectDescriptor[]	updateColumns				=
			new ObjectDescriptor[] {
				new ObjectDescriptor(
						"", Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, false, false) }; //$NON-NLS-1$
	public static final ObjectDescriptor[]	fullColumns					=
			new ObjectDescriptor[] {
				new ObjectDescriptor(
						"", Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, false, false) }; //$NON-NLS-1$
	public static final ObjectDescriptor[]	shortColumns				=
			new ObjectDescriptor[] {
				new ObjectDescriptor(
						"", Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, false, false) }; //$NON-NLS-1$
	public static final ObjectDescriptor[]	compactColumns				=
			new ObjectDescriptor[] {
				new ObjectDescriptor(
						"", Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, false, false) }; //$NON-NLS-1$
	/**
	 * Seven descriptors: the six-entry pattern with one more VARCHAR true/false column before the
	 * last; listColumns matches it.
	 */
	public static final ObjectDescriptor[]	bulkColumns					=
			new ObjectDescriptor[] {
				new ObjectDescriptor(
						"", Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, false, false) }; //$NON-NLS-1$
	public static final ObjectDescriptor[]	listColumns					=
			new ObjectDescriptor[] {
				new ObjectDescriptor(
						"", Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, false, false) }; //$NON-NLS-1$
	public static final ObjectDescriptor[]	lightColumns				=
			new ObjectDescriptor[] {
				new ObjectDescriptor(
						"", Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, false, false) }; //$NON-NLS-1$
	public static final ObjectDescriptor[]	summaryColumns				=
			new ObjectDescriptor[] {
				new ObjectDescriptor(
						"", Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.NUMERIC, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, false, true), //$NON-NLS-1$
				new ObjectDescriptor(
						decode(""), Types.VARCHAR, true, false), //$NON-NLS-1$
				new ObjectDescriptor(decode(""), Types.VARCHAR, false, false) }; //$NON-NLS-1$
	private static final String				tableKey					= "";
	private static final String				idKey						= "";
	private static final String				nameKey						= "";

	/**
	 * Null until the first call to getDefaultDwgGBObject fills it.
	 */
	private static com.torrorix.graphical.gbo.DwgGBObjectTxtCrossR	defaultInstance				= null;

	public static final String				ICON_OBJECT					= ""; //$NON-NLS-1$

	/**
	 * initFlavors runs after the superclass constructor, so every instance, including the all-null
	 * default, carries the drag setup.
	 */
	public DwgGBObjectTxtCrossR(SnpsParam[] languageCode, DwgSecurityManager securityManager, DwgConnectConnection targetConnection, DwgConnectConnection targetIntegrationConnection)
	{
		super(languageCode, securityManager, targetConnection, targetIntegrationConnection);

		initFlavors();
	}

	public boolean canBeInsertedFromPopUp()
	{
		return false;
	}

	/**
	 * Does nothing, like the copy and move handlers below, so this node acts only as a drag
	 * source.
	 */
	public void dropExecute(DataFlavor flavor, Object object2Drop)
	{
	}

	protected void dropExecuteCopy(Object objectDropped) throws Exception
	{
	}

	public void dropExecuteMove(Object objectDropped) throws Exception
	{
	}

	public String getBusinessObjectName()
	{
		return decode("");
	}

	public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
	{
		// Created at most once with all-null arguments; static synchronized guards this
		// check-then-set against concurrent first calls.
		if(defaultInstance == null)
		{
			DwgGBObjectTxtCrossR sec = new DwgGBObjectTxtCrossR(null, null, null, null);
			defaultInstance = sec;	
		}
		return defaultInstance;
	}

	public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] languageCode, DwgSecurityManager securityManager, DwgConnectConnection targetConnection, DwgConnectConnection targetIntegrationConnection)
	{
		// Returns a new node on every call, and nothing is cached.
		final DwgBasicGBObject returnValue =
				new DwgGBObjectTxtCrossR(languageCode, securityManager, targetConnection, targetIntegrationConnection);
		return returnValue;
	}

	public String getDwgObjClassName()
	{
		return decode("");
	}

	public String getMainObjectClassName()
	{
		return decode("");
	}

	public String getSnpsEditFrameName()
	{
		return decode("");
	}

	public java.util.Vector getSnpsIcons()
	{
		final java.util.Vector icons = new java.util.Vector();
		icons.addElement(new com.torrorix.graphical.component.icon.IconResolver(
				decode(""), 3, 1, true));
		return icons;
	}

	/**
	 * Static, so callers can get this status icon without a node; it is not in the getSnpsIcons
	 * vector, which holds only the IconResolver entry.
	 */
	public static com.torrorix.graphical.component.icon.StatusIcon getSnpsVarIcons()
	{
		return new com.torrorix.graphical.component.icon.StatusIcon(
				decode(""), 3, 0, true);
	}

	public Object getTransferData(DataFlavor flavor) throws IOException, UnsupportedFlavorException
	{
		// The string flavor is checked first and answers with the main object's text form rather
		// than with the node.
		if(flavor.equals(DataFlavor.stringFlavor))
		{
			return getMainObject().toString();
		}
		else if(flavor.equals(dataFlavor) || flavor.equals(objectFlavor))
		{
			// dataFlavor and objectFlavor both hand back the node itself, so targets that accept
			// either flavor receive the same object.
			return this;
		}
		// An unmatched flavor is logged to standard output before UnsupportedFlavorException is
		// thrown.
		System.out.println(decode(""));
		throw new UnsupportedFlavorException(flavor);
	}

	private void initFlavors()
	{
		// Only drag actions and drag flavors are registered; the three flavors match the ones
		// getTransferData answers, so every flavor offered can be served.
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDragAction(DnDConstants.ACTION_COPY);
		addDragFlavor(dataFlavor);
		addDragFlavor(objectFlavor);
		addDragFlavor(DataFlavor.stringFlavor);
	}

	public Icon getGboIcon()
	{
		return new javax.swing.ImageIcon(this.getClass().getResource(decode("")));
	}

	/**
	 * Reverses the XOR scrambling applied to string literals.
	 */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		final int len = chars.length;
		for (int i = 0; i < len; i++)
		{
			int j;
			char c = chars[i];
			// Works like DwgGBObjectTrtForSecurity.decode but with keys 100, 66, 55, 49, 46; index
			// 5 gives 5 % 5 = 0 and so key 100, and a second pass over the result restores the
			// input.
			switch (i % 5)
			{
			case (0):
				j = 100;
				break;
			case (1):
				j = 66;
				break;
			case (2):
				j = 55;
				break;
			case (3):
				j = 49;
				break;
			default:
				j = 46;
			}
			chars[i] = (char) ((int) c ^ j);
		}
		return new String(chars);
	}

}
