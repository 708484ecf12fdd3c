/*
 * Wraps a SnpInstObj repository record as a drag-and-drop graphical node that accepts dropped
 * method nodes and, after a yes/no confirmation, stores a SnpUserObjMeth link between the record
 * and the method. The constructor registers move and copy actions, a string drag flavor and the
 * method drop flavor, while createAssociatedBusinessObject loads the record from the node's id
 * array. dropExecuteMove builds its confirmation text from localized formats read once at class
 * load, then inserts the link and commits it. Class, frame, icon and display names are passed
 * through decode before use.
 */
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

import javax.swing.Icon;

public class DwgGBObjectTrtForSecurity extends DwgBasicGBObject
{
	public static final String				NAME_OF_TABLE	= "";

	public static final String				ID				= "";

	/**
	 * Four column descriptors: three INTEGER columns that share the flag pair false/true, then one
	 * VARCHAR column with true/false.
	 */
	public static final ObjectDescriptor[]	fields			=
															new ObjectDescriptor[] {
																new ObjectDescriptor(
																		decode(""),
																		Types.INTEGER,
																		false,
																		true),
																new ObjectDescriptor(
																		decode(""),
																		Types.INTEGER,
																		false,
																		true),
																new ObjectDescriptor(
																		"",
																		Types.INTEGER,
																		false,
																		true),
																new ObjectDescriptor(
																		decode(""),
																		Types.VARCHAR,
																		true,
																		false) };

	private static final String								labelText				= "";
	private static final String								extraText				= "";
	private static final String								targetText				= "";

	/**
	 * Declared before dialogTitle, confirmFormat and errorTitle because static fields initialize
	 * in text order and those three read from it; moving it below them would leave it null at that
	 * point. A missing bundle or key makes class initialization fail with a
	 * MissingResourceException.
	 */
	private static ResourceBundle							bundle					=
																							ResourceBundle
																									.getBundle(decode(""));

	/**
	 * Null until the first call to getDefaultDwgGBObject fills it.
	 */
	private static com.torrorix.graphical.gbo.DwgGBObjectTrtForSecurity	defaultInstance			=
																							null;

	public static final String								ICON_OBJECT				= "";

	private static final String						dialogTitle				=	bundle.getString(decode(""));
	private static final String						confirmFormat			=	bundle.getString(decode(""));
	private static final String						errorTitle			=	bundle.getString(decode(""));

	/**
	 * initActions runs after the superclass constructor, so every instance, including the all-null
	 * default one, carries the drag and drop registrations.
	 */
	public DwgGBObjectTrtForSecurity(SnpsParam[] languageCode, DwgSecurityManager securityManager, DwgConnectConnection targetConnection, DwgConnectConnection targetIntegrationConnection)
	{
		super(languageCode, securityManager, targetConnection, targetIntegrationConnection);

		initActions();
	}

	protected DwgObject createAssociatedBusinessObject() throws SnpsInexistantObjectException, SecurityAccessException
	{
		try
		{
			// Looks the record up by this node's id array, using the repository and security
			// connections plus the security token.
			SnpInstObj agent = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(getIdArray(),
																				getRepositoryConnection(),
																				getSecurityConnection(),
																				getSecurityToken());
			// Copies the first id element into IWUSER as a long; that raw value must be a Number,
			// otherwise the ClassCastException falls into the generic catch below and surfaces as
			// a RuntimeException.
			agent.setIWUSER(new DbInt(((Number)(getIdArray()[0].getRawValue())).longValue(), false));
			return agent;
		}
		catch (SnpsInexistantObjectException e)
		{
			// The two declared checked exceptions are rethrown unchanged so callers can tell a
			// missing record or denied access from other failures.
			throw e;
		}
		catch (SecurityAccessException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			// Any other failure, unchecked ones included, is wrapped so the throws clause stays
			// limited to the two types above.
			throw new RuntimeException(e);
		}
	}

	/**
	 * initActions allows copy drops, but they change nothing here.
	 */
	protected void dropExecuteCopy(Object objectDropped) throws Exception
	{
	}

	/**
	 * Links a dropped method to this instance once the user confirms.
	 */
	public void dropExecuteMove(Object objectDropped) throws Exception
	{
		String message = "";
		// Any other dropped object skips the link logic and goes straight to the message dialog at
		// the end.
		if (objectDropped instanceof DwgGBObjectMethod)
		{
			SnpMethod method = ((SnpMethod) ((DwgGBObjectMethod) objectDropped).getMainObject());
			SnpInstObj agent = (SnpInstObj) this.getMainObject();
            String objName = ((SnpObject)method.getLinkMethodObject().getInstance()).getObjName();
			// The format gets three arguments in order: the method's short name, the name of the
			// object reached through the method's link, and this record's IInstance value.
			message =
					new PrintfFormat(confirmFormat).sprintf(new Object[] {
							method.getShortName(),
                            objName,
							(Object) agent.getIInstance() });

			final int answer = javax.swing.JOptionPane.showConfirmDialog(mainFrame,
																		 message,
																		 dialogTitle,
																		 javax.swing.JOptionPane.YES_NO_OPTION,
																		 javax.swing.JOptionPane.QUESTION_MESSAGE);
			// Choosing NO or closing the dialog both return here and leave the repository
			// untouched.
			if (answer != javax.swing.JOptionPane.YES_OPTION)
				return;

			// The new link row takes its user, object and instance identifiers from this node's
			// main object and its method identifier from the dropped node.
			SnpUserObjMeth scenarioScenario = new SnpUserObjMeth(getSecurityToken());

			scenarioScenario.setSecurityConnection(getSecurityConnection());
			scenarioScenario.setRepositoryConnection(getRepositoryConnection());
			scenarioScenario.setIWuser(((SnpInstObj) this.getMainObject()).getIWUSER());
			scenarioScenario.setIObjects(((SnpInstObj) this.getMainObject()).getIObjects());
			scenarioScenario.setIInstance(((SnpInstObj) this.getMainObject()).getIInstance());
			scenarioScenario.setIMeth(((SnpMethod) ((DwgGBObjectMethod) objectDropped).getMainObject()).getIMeth());

			scenarioScenario.insert();
			// Commits on the repository's underlying database connection right after the insert,
			// so the link is stored before the method goes on.
			scenarioScenario.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
			// After a successful link, the closing message dialog appears only when the inherited
			// loopFlag is set.
			if (!loopFlag)
				return;
		}
		new MessageDialog(mainFrame, 1, bundle.getString(decode("")), bundle.getString(decode("")), 0);
	}

	public String getBusinessObjectName()
	{
		return decode("");
	}

	public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
	{
		// Built at most once, with all four constructor arguments null; static synchronized makes
		// concurrent first calls share one instance.
		if(defaultInstance == null)
		{
			DwgGBObjectTrtForSecurity sec = new DwgGBObjectTrtForSecurity(null, null, null, null);
			defaultInstance = sec;	
			return sec;
		}
		return defaultInstance;
	}

	public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] languageCode, DwgSecurityManager securityManager, DwgConnectConnection targetConnection, DwgConnectConnection targetIntegrationConnection)
	{
		// Unlike getDefaultDwgGBObject, each call builds a fresh node that is not cached.
		final DwgBasicGBObject returnValue =
				new DwgGBObjectTrtForSecurity(languageCode, securityManager, targetConnection, targetIntegrationConnection);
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
		icons.addElement(new com.torrorix.graphical.component.icon.ClassNameIconLoader(
				decode(""), 3, 0, false));
		icons.addElement(new com.torrorix.graphical.component.icon.StatusIcon(
				decode(""), 3, 1, true));
		return icons;
	}

	public Object getTransferData(DataFlavor flavor) throws IOException, UnsupportedFlavorException
	{
		// The main object is fetched before the flavor check, and the returned value is not used.
		getMainObject();

		// Only the inherited dataFlavor is served; every other flavor is logged to standard output
		// and rejected.
		if (flavor.equals(dataFlavor))
		{
			return this;
		}
		System.out.println(decode(""));
		throw new UnsupportedFlavorException(flavor);
	}

	private void initActions()
	{
		// Move and copy are both allowed for dragging and dropping, but DwgGBObjectMethod.flavor
		// is the only drop flavor, so only method nodes can be dropped here.
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDragAction(DnDConstants.ACTION_COPY);
		addAllowedDropAction(DnDConstants.ACTION_MOVE);
		addAllowedDropAction(DnDConstants.ACTION_COPY);
		addDragFlavor(DataFlavor.stringFlavor);
		addDropFlavor(DwgGBObjectMethod.flavor);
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
			// Each character is XORed with a key chosen by its index modulo 5, cycling 29, 27, 39,
			// 82, 80; index 7 gives 7 % 5 = 2 and so key 39. XOR undoes itself, so a second pass
			// over the result restores the input.
			switch (i % 5)
			{
			case (0):
				j = 29;
				break;
			case (1):
				j = 27;
				break;
			case (2):
				j = 39;
				break;
			case (3):
				j = 82;
				break;
			default:
				j = 80;
			}
			chars[i] = (char) ((int) c ^ j);
		}
		return new String(chars);
	}
}
