package com.torrorix.graphical.gbo;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public abstract class DwgGBObjectForInstanceSecurity
        extends DwgBasicGBObject {
	public final static ObjectDescriptor[] attributes = new ObjectDescriptor[]
			{
			new ObjectDescriptor( decryptString( "" ), 4, false, true )
			, new ObjectDescriptor( decryptString( "" ), 4, false, true )
			, new ObjectDescriptor( decryptString( "" ), 4, false, true )
			, new ObjectDescriptor( decryptString( "" ), 12, true, false ) };

	public DwgGBObjectForInstanceSecurity(
	        SnpsParam[] idArray
	        , DwgSecurityManager dwgSecurityManager
	        , DwgConnectConnection dwgRepository
	        , DwgConnectConnection singleUseRepository )
	{
		super( idArray, dwgSecurityManager, dwgRepository, singleUseRepository );
		configureDragDrop();
	}

	// Loaded lazily and cached.
	static Class editFrameClass;

	public String getSnpsEditFrameName()
	{
		Class clazz
		= ( editFrameClass == null ) ? ( editFrameClass = forName( decryptString( "" ) ) ) : editFrameClass;
		return clazz.getName();
	}

	private void configureDragDrop()
	{
		addAllowedDragAction( DnDConstants.ACTION_MOVE );
		addAllowedDragAction( DnDConstants.ACTION_COPY );
		addAllowedDropAction( DnDConstants.ACTION_MOVE );
		addAllowedDropAction( DnDConstants.ACTION_COPY );
		addDragFlavor( DataFlavor.stringFlavor );
		addDropFlavor( DwgGBObjectMethod.flavor );
	}

	// ------------ Abstract Methods Implementation ------------------ 

	protected com.torrorix.dwg.DwgObject createAssociatedBusinessObject()
	        throws SnpsInexistantObjectException, SecurityAccessException
	{
		try
		{
			com.torrorix.dwg.dbobj.SnpInstObj obj = ( com.torrorix.dwg.dbobj.SnpInstObj )com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj.getObjectByIdent(
			        getIdArray()
			        , getRepositoryConnection()
			        , getSecurityConnection()
			        , getSecurityToken() );
			obj.setIWUSER( new DbInt( ( ( Number )( getIdArray()[ 0 ] ).getRawValue() ).longValue(), false ) );
			return obj;
		}
		catch( SnpsInexistantObjectException ex )
		{
			throw ex;
		}
		catch( SecurityAccessException ex )
		{
			throw ex;
		}
		catch( Exception exc )
		{
			throw new RuntimeException( exc );
		}
	}

	protected void dropExecuteCopy( Object source )
	        throws Exception
	{
		// do nothing
	}

	/**
	 *  Links a dropped method to this instance for its user, after confirmation.
	 */
	public void dropExecuteMove( Object source )
	        throws Exception
	{
		String text = "";
		if( ( source instanceof DwgGBObjectMethod ) )
		{
			final SnpMethod meth = ( SnpMethod )( ( DwgGBObjectMethod )source ).getMainObject();
			final SnpInstObj obj = ( SnpInstObj )getMainObject();
			Object[] formatArgs = new Object[]
					{
					meth.getShortName(),
					( ( SnpObject )meth.getLinkMethodObject().getInstance() ).getObjName(),
					obj.getIInstance() };
			final String message = new SnpsPrintfFormat( SnpResEditFrame.getString( decryptString( "" ) ) ).sprintf( formatArgs );

			int selectedValue = JOptionPane.showConfirmDialog( mainFrame,
			        message,
			        SnpResEditFrame.getString( decryptString( "" ) ),
			        JOptionPane.YES_NO_OPTION,
			        JOptionPane.QUESTION_MESSAGE );
			if( selectedValue!=0 ) return;

			final SnpUserObjMeth nobject = new SnpUserObjMeth( getSecurityToken() );
			nobject.setSecurityConnection( getSecurityConnection() );
			nobject.setRepositoryConnection( getRepositoryConnection() );
			nobject.setIWuser( ( ( SnpInstObj )getMainObject() ).getIWUSER() );
			nobject.setIObjects( ( ( SnpInstObj )getMainObject() ).getIObjects() );
			nobject.setIInstance( ( ( SnpInstObj )getMainObject() ).getIInstance() );
			nobject.setIMeth( ( ( SnpMethod )( ( DwgGBObjectMethod )source ).getMainObject() ).getIMeth() );
			nobject.insert();
			nobject.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
			if( loopFlag == false ) return;
		}
		new KeyDismissDialog( mainFrame, 1, SnpResEditFrame.getString( decryptString( "" ) ), SnpResEditFrame.getString( decryptString( "" ) ), 0);
	}

	// ---------------- Getters and Setters ------------------------- 

	// Loaded lazily and cached.
	static Class businessObjectClass;

	public String getBusinessObjectName()
	{
		Class clazz
		= ( businessObjectClass == null ) ? ( businessObjectClass = forName( decryptString( "" ) ) )
		        : businessObjectClass;
		return clazz.getName();
	}

	/**
	 *Returns the class name for the associated business object.
	 *
	 *@return    The dwgObjClassName value
	 */
	public String getDwgObjClassName()
	{
		Class clazz
		= ( businessObjectClass == null ) ? ( businessObjectClass = forName( decryptString( "" ) ) )
		        : businessObjectClass;
		return clazz.getName();
	}

	/**
	 *Returns the class name for the associated main object.
	 *
	 *@return    The mainObjectClassName value
	 */
	public String getMainObjectClassName()
	{
		Class clazz
		= ( businessObjectClass == null ) ? ( businessObjectClass = forName( decryptString( "" ) ) )
		        : businessObjectClass;
		return clazz.getName();
	}

	public Vector getSnpsIcons()
	{
		final Vector ret = new Vector();
		ret.addElement( new ClassNameIconLoader( new StringBuffer( decryptString( "" ) ).append( getIconObject() ).toString()
		         , 3
		         , 0
		         , false ) );
		ret.addElement( new StatusIcon( new StringBuffer( decryptString( "" ) ).append( getIconObject() ).toString()
		         , 3
		         , 1
		         , true ) );
		return ( ret );
	}

	public Object getTransferData( java.awt.datatransfer.DataFlavor flavor )
	        throws java.io.IOException, java.awt.datatransfer.UnsupportedFlavorException
	{
		if( ( flavor.equals( dataFlavor ) ) ) return this;
		System.out.println( decryptString( "" ) );
		throw ( new java.awt.datatransfer.UnsupportedFlavorException( flavor ) );
	}

	/**
	 *  Gets the name of the icon used for this object.
	 *
	 *@return    The iconObject value
	 */
	public abstract String getIconObject();

	public Icon getGboIcon()
	{
		return new ImageIcon( getClass().getResource( new StringBuffer( decryptString( "" ) ).append( getIconObject() ).toString() ) );
	}

	private static Class forName( String className )
	{
		try
		{
			return Class.forName( className );
		}
		catch( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	// Decodes an obfuscated string with a repeating five-character XOR key.
	private static String decryptString(String str)
	{
		char[] buf = str.toCharArray();
		for (int i = 0, iMax = buf.length; i < iMax; i++)
		{
		    switch (i % 5)
		    {
		        case 0 :
		            buf[i] = (char) (buf[i] ^ 'f');
		            break;
		        case 1 :
		            buf[i] = (char) (buf[i] ^ 'C');
		            break;
		        case 2 :
		            buf[i] = (char) (buf[i] ^ '\u0002');
		            break;
		        case 3 :
		            buf[i] = (char) (buf[i] ^ '1');
		            break;
		        default :
		            buf[i] = (char) (buf[i] ^ 'G');
		    }
		}
		return new String(buf);
	}
}
