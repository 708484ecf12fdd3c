package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.TemplateIcon;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * class DwgGBObjectDt
 */
public class DwgGBObjectDt extends DwgBasicGBObject
{

	/**
	 * DataFlavor of this object
	 */
	public static final DataFlavor objectFlavor;

	public static final String NAME_OF_TABLE = ""; //$NON-NLS-1$

	/**
	 * String table prefix
	 */
	public static final String                 TABLE_PREFIX                = ""; //$NON-NLS-1$

	/**
	 * String table ID
	 */
	public static final String                 ID                          = ""; //$NON-NLS-1$

	/**
	 * public static final ObjectDescriptor[] array of descriptors for column
	 */
	public final static ObjectDescriptor[] DEFAULT_COLUMNS_LST;

	/**
	 * public static final ObjectDescriptor[] array of descriptors for column
	 */
	public final static ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST;

	// private fields of class
	private static final String encodedClassKey = ""; //$NON-NLS-1$

	private static final String encodedFlavorKey = ""; //$NON-NLS-1$

	private static final String encodedIdKey = ""; //$NON-NLS-1$

	private static DwgGBObjectDt defaultInstance = null;

	public static final String ICON_OBJECT = ""; //$NON-NLS-1$

	/**
	 * cached class of the object data flavor
	 */
	static Class classRef;

	/**
	 *  
	 */
	public DwgGBObjectDt(
		SnpsParam[] paramP,
		DwgSecurityManager dwgSM,
		DwgConnectConnection snpsDb,
		DwgConnectConnection dwgr)
	{
		super(paramP, dwgSM, snpsDb, dwgr);
		initDragFlavors();
	}

	/**
	 * protected void dropExecuteCopy(Object _co) throws Exception
	 */
	protected void dropExecuteCopy(Object _co) throws Exception
	{
	}

	/**
	 * protected void dropExecuteMove(Object _co) throws Exception
	 */
	protected void dropExecuteMove(Object _co) throws Exception
	{
	}

	/**
	 * 
	 * @return
	 */
	public String getBusinessObjectName()
	{
		return decode(""); //$NON-NLS-1$
	}

	/**
	 * 
	 * @return
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
	{
		if (defaultInstance == null)
		{
			DwgGBObjectDt defO = new DwgGBObjectDt(null, null, null, null);
			defaultInstance = defO;
			return defO;
		}
		return defaultInstance;
	}

	/**
	 * public static synchronized DwgBasicGBObject getDwgGBObject(...)
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(
		SnpsParam[] paramP,
		DwgSecurityManager dwgSM,
		DwgConnectConnection snpsDb,
		DwgConnectConnection dwgr)
	{
		return new DwgGBObjectDt(paramP, dwgSM, snpsDb, dwgr);
	}

	/**
	 * get full class name of dwg object
	 */
	public String getDwgObjClassName()
	{
		return decode(""); //$NON-NLS-1$
	}

	/**
	 * get full class name of main object
	 */
	public String getMainObjectClassName()
	{
		return decode(""); //$NON-NLS-1$
	}

	/**
	 * return name of edit frame for this object
	 */
	public String getSnpsEditFrameName()
	{
		return decode(""); //$NON-NLS-1$
	}

	public Vector getSnpsIcons()
	{
		Vector vl = new Vector();

		vl.addElement(
			new StatusIcon(
				decode(""),
				3,
				0,
				false));
		vl.addElement(
			new TemplateIcon(
				decode(""),
				3,
				1,
				true));
		return vl;
	}

	/**
	 * Returns transfer data of the specified <code>DataFlavor</code>.  The
	 * returned object is of the Java class indicated by the <code>DataFlavor</code>.
	 * 
	 * @param flavor
	 *            the requested flavor for the data
	 * @return the data in a Java Object of this <code>Transferable</code>
	 * @exception IOException
	 *                if the data is no longer available in the requested flavor.
	 * @exception UnsupportedFlavorException
	 *                if the requested data flavor is not supported.
	 */
	public Object getTransferData(DataFlavor flavor)
		throws IOException, UnsupportedFlavorException
	{
		if (flavor.equals(DataFlavor.stringFlavor))
		{
			return this.getMainObject().toString();
		}
		else if (flavor.equals(DwgBasicGBObject.dataFlavor))
		{
			return this;
		}
		else if (flavor.equals(objectFlavor))
		{
			return this;
		}

		System.out.println(decode("")); //$NON-NLS-1$
		throw new UnsupportedFlavorException(flavor);
	}

	// private methods

	/**
	 *void initDragFlavors()
	 */
	private void initDragFlavors()
	{
		// добавляем тип действия -
		// MOVE
		addAllowedDragAction(DnDConstants.ACTION_MOVE);

		// поддерживаемый тип данных -
		// DataFlavor для нашего сложного
		// объекта
		addDragFlavor(DwgBasicGBObject.dataFlavor);

		addDragFlavor(objectFlavor);

		// поддерживаемый тип данных -
		// DataFlavor для Text
		addDragFlavor(DataFlavor.stringFlavor);
	}

	/**
	 * 
	 * @return
	 */
	public Icon getGboIcon()
	{
		Icon ikn = null;
		ikn = new ImageIcon(this.getClass().getResource(decode("")));
		return ikn;
	}

	/** decode String key 
	 * 
	 * @param key - current encoded key
	 * @return	decoded String
	 */
	private static String decode(String key)
	{
		char[] chars = key.toCharArray();
		int lng = chars.length;
		for (int i = 0; i < lng; i++)
		{
			int iR = i % 5;
			switch (iR)
			{
				case 0 :
					{
						chars[i] = (char) (chars[i] ^ 0x27);
						continue;
					}
				case 1 :
					{
						chars[i] = (char) (chars[i] ^ 0x56);
						continue;
					}
				case 2 :
					{
						chars[i] = (char) (chars[i] ^ 0x7F);
						continue;
					}
				case 3 :
					{
						chars[i] = (char) (chars[i] ^ 0x46);
						continue;
					}
				default :
					{
						chars[i] = (char) (chars[i] ^ 0x44);
					}
			}
		}
		return new String(chars);
	}

	static
	{
		// resolve the class of the object data flavor
		Class cls = classRef;
		if (cls == null)
		{
			try
			{
				cls = Class.forName(decode(encodedClassKey));
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			classRef = cls;
		}
		objectFlavor = new DataFlavor(cls, decode(encodedFlavorKey));

		/**
		 * public static final ObjectDescriptor[] DEFAULT_COLUMNS_LST -
		 * array of column descriptors
		 */
		ObjectDescriptor[] dz = new ObjectDescriptor[5];
		dz[0] =
			new ObjectDescriptor(decode(encodedIdKey), Types.VARCHAR, true, false);
		int jV = 0;
		dz[++jV] =
			new ObjectDescriptor(
				"",
				Types.INTEGER,
				false,
				true);
		dz[++jV] =
			new ObjectDescriptor(decode(""), Types.VARCHAR, false, false);
		dz[++jV] =
			new ObjectDescriptor(
				decode(""),
				Types.VARCHAR,
				false,
				false,
				new Integer(1));
		dz[++jV] =
			new ObjectDescriptor(
				decode(""),
				Types.TIMESTAMP,
				false,
				false,
				new Integer(2));

		DEFAULT_COLUMNS_LST = dz;

		dz = new ObjectDescriptor[7];
		jV = 0;
		dz[0] =
			new ObjectDescriptor(decode(encodedIdKey), Types.VARCHAR, true, false);
		dz[++jV] =
			new ObjectDescriptor(
				"",
				Types.INTEGER,
				false,
				true);
		dz[++jV] =
			new ObjectDescriptor(decode(""), Types.VARCHAR, false, false);
		dz[++jV] =
			new ObjectDescriptor(decode(""), Types.VARCHAR, false, false);
		dz[++jV] =
			new ObjectDescriptor(
				decode(""),
				Types.VARCHAR,
				false,
				false,
				new Integer(1));
		dz[++jV] =
			new ObjectDescriptor(
				decode(""),
				Types.VARCHAR,
				false,
				false,
				new Integer(2));
		dz[++jV] =
			new ObjectDescriptor(
				decode(""),
				Types.VARCHAR,
				false,
				false,
				new Integer(3));
		OBJECT_TRACE_COLUMNS_LST = dz;

	}

}
