/*
 * Represents one security instance record as a draggable, droppable browser object, and accepts
 * dropped method objects to grant them on that instance. The constructor registers the drag and
 * drop actions and flavors. createAssociatedBusinessObject loads the record from the id array and
 * sets its user from the first id. When a method is dropped with a move, dropExecuteMove asks the
 * user to confirm, inserts a user, object, instance and method link row, and commits it. A single
 * shared default instance is created on first request.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.PrintfFormat;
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
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DwgGBObjectFolderForSecurity
        extends DwgBasicGBObject {
	/**
	 * Static fields initialize in the order they are written, so this bundle must stay above the
	 * title and message fields that read it, or class loading fails with a NullPointerException.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle( decryptString( "" ) );

	public static final String NAME_OF_TABLE = "";

	public static final String ID = "";

	public static final ObjectDescriptor[] attributes = new ObjectDescriptor[]
			{
			new ObjectDescriptor( decryptString( "" ), 4, false, true )
			, new ObjectDescriptor( decryptString( "" ), 4, false, true )
			, new ObjectDescriptor( "", 4, false, true )
			, new ObjectDescriptor( decryptString( "" ), 12, true, false ) };

	private final static String keyPrefix = "";

	private final static String blankText = "";

	private final static String idPrefix = "";

	/**
	 * Set once by getDefaultDwgGBObject while holding the class lock.
	 */
	private static DwgGBObjectFolderForSecurity defaultInstance = null;

	public final static String ICON_OBJECT = "";
	private final static String confirmTitle = messages.getString( decryptString( "" ) );
	private final static String confirmMessageFormat = messages.getString( decryptString( "" ) );
	private final static String warningTitle = messages.getString( decryptString( "" ) );

	public DwgGBObjectFolderForSecurity(
	        SnpsParam[] idArray
	        , DwgSecurityManager dwgSecurityManager
	        , DwgConnectConnection dwgRepository
	        , DwgConnectConnection singleUseRepository )
	{
		super( idArray, dwgSecurityManager, dwgRepository, singleUseRepository );
		// Runs after the superclass constructor, so the allowed actions and flavors are registered
		// on an object whose base state is already set.
		configureDragDrop();
	}

	// ------------ Abstract Methods Implementation ------------------ 

	protected com.torrorix.dwg.DwgObject createAssociatedBusinessObject()
	        throws SnpsInexistantObjectException, SecurityAccessException
	{
		try
		{
			// Loads the record by this object's id array, through the repository and security
			// connections with the current token.
			com.torrorix.dwg.dbobj.SnpInstObj instObj = (com.torrorix.dwg.dbobj.SnpInstObj) com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj.getObjectByIdent(getIdArray()
			        , getRepositoryConnection()
			        , getSecurityConnection()
			        , getSecurityToken() );
			// Overwrites the user field with the first id's raw value as a long, so a raw Integer
			// 7 becomes DbInt(7L, false). A non-Number value or a null id array raises an
			// unchecked exception, which the generic catch below wraps in a RuntimeException.
			instObj.setIWUSER( new DbInt(
			                ( ( Number )( getIdArray()[ 0 ] ).getRawValue() ).longValue()
			                , false ) );
			return instObj;
		}
		catch( SnpsInexistantObjectException ex )
		{
			// Rethrown unchanged so callers get the declared checked exceptions instead of the
			// RuntimeException wrapping below.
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

	/**
	 * Copy drops are accepted by configureDragDrop but change nothing.
	 */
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
		// Only dropped method objects create a link. Any other source skips straight to the dialog
		// at the end.
		if ( source instanceof DwgGBObjectMethod )
		{
			SnpMethod snpMethod = ( SnpMethod )((DwgGBObjectMethod)source).getMainObject();
			SnpInstObj instObj = ( SnpInstObj )getMainObject();
			// The format arguments are, in order, the method's short name, the name of the object
			// linked to the method, and this record's instance value.
			String string = new PrintfFormat( confirmMessageFormat ).sprintf( new Object[]
			{
				snpMethod.getShortName(),
				( (SnpObject)snpMethod.getLinkMethodObject().getInstance() ).getObjName(),
				instObj.getIInstance()
			} );
			int result = JOptionPane.showConfirmDialog( mainFrame,
			        string,
			        confirmTitle,
			        JOptionPane.YES_NO_OPTION,
			        JOptionPane.QUESTION_MESSAGE );
			// Zero is YES_OPTION. Choosing No or closing the dialog (CLOSED_OPTION, -1) returns
			// with nothing written.
			if ( result != 0 )
			{
				return;
			}
			// The new row takes its user, object and instance from this record and its method id
			// from the dropped source.
			SnpUserObjMeth userObjectMethod = new SnpUserObjMeth( getSecurityToken() );
			userObjectMethod.setSecurityConnection( getSecurityConnection() );
			userObjectMethod.setRepositoryConnection( getRepositoryConnection() );
			userObjectMethod.setIWuser( ( ( SnpInstObj )getMainObject() ).getIWUSER() );
			userObjectMethod.setIObjects( ( ( SnpInstObj )getMainObject() ).getIObjects() );
			userObjectMethod.setIInstance( ( ( SnpInstObj )getMainObject() ).getIInstance() );
			userObjectMethod.setIMeth( ( (SnpMethod)((DwgGBObjectMethod)source).getMainObject() ).getIMeth() );
			userObjectMethod.insert();
			// Commits on the repository's database connection so the inserted row is made
			// permanent there.
			userObjectMethod.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
			// When loopFlag is false, a successful insert returns without the closing dialog.
			if ( ! loopFlag )
			{
				return;
			}
		}
		// Reached for sources that are not methods, or after an insert when loopFlag is set.
		new KeyDismissDialog( mainFrame, 1, messages.getString( decryptString( "" ) ), messages.getString( decryptString( "" ) ), 0 );
	}

	// ---------------- Getters and Setters ------------------------- 

	public String getBusinessObjectName()
	{
		return decryptString( "" );
	}

	/**
	 *  Gets the shared default instance, creating it on first use.
	 */
	public synchronized static DwgBasicGBObject getDefaultDwgGBObject()
	{
		// Because the method is synchronized, concurrent first calls still create only one
		// instance. It is built with a null id array and null connections.
		if( defaultInstance == null )
		{
			defaultInstance = new DwgGBObjectFolderForSecurity( null, null, null, null );
			return defaultInstance;
		}
		return defaultInstance;
	}

	public synchronized static DwgBasicGBObject getDwgGBObject( SnpsParam[] idArray
	        , DwgSecurityManager dwgSecurityManager
	        , DwgConnectConnection dwgRepository
	        , DwgConnectConnection singleUseRepository )
	{
		// Unlike getDefaultDwgGBObject, each call returns a new object and nothing is cached.
		return new DwgGBObjectFolderForSecurity( idArray
		        , dwgSecurityManager
		        , dwgRepository
		        , singleUseRepository );
	}

	public String getDwgObjClassName()
	{
		return decryptString( "" );
	}

	/**
	 *Returns the class name for the associated main object.
	 *
	 *@return    The mainObjectClassName value
	 */
	public String getMainObjectClassName()
	{
		return decryptString( "" );
	}

	public String getSnpsEditFrameName()
	{
		return decryptString( "" );
	}

	public Vector getSnpsIcons()
	{
		final Vector ret = new Vector();
		// The class-name icon goes at position 0 and the status icon at position 1.
		ret.addElement( new ClassNameIconLoader( decryptString( "" )
		         , 3
		         , 0
		         , false ) );
		ret.addElement( new StatusIcon( decryptString( "" )
		         , 3
		         , 1
		         , true ) );
		return ( ret );
	}

	public Object getTransferData( java.awt.datatransfer.DataFlavor flavor )
	        throws java.io.IOException, java.awt.datatransfer.UnsupportedFlavorException
	{
		getMainObject();
		// Only the inherited dataFlavor yields this object. Any other flavor prints a line and
		// throws UnsupportedFlavorException.
		if( ( flavor.equals( dataFlavor ) ) )
		{
			return this;
		}
		System.out.println( decryptString( "" ) );
		throw ( new java.awt.datatransfer.UnsupportedFlavorException( flavor ) );
	}

	private void configureDragDrop()
	{
		// Both move and copy are allowed in each direction. Drags offer the string flavor, and
		// drops accept only the method object flavor.
		addAllowedDragAction( DnDConstants.ACTION_MOVE );
		addAllowedDragAction( DnDConstants.ACTION_COPY );
		addAllowedDropAction( DnDConstants.ACTION_MOVE );
		addAllowedDropAction( DnDConstants.ACTION_COPY );
		addDragFlavor( DataFlavor.stringFlavor );
		addDropFlavor( DwgGBObjectMethod.flavor );
	}

	public Icon getGboIcon()
	{
		return new ImageIcon( getClass().getResource( decryptString( "" ) ) );
	}

	// Decodes an obfuscated string with a repeating five-character XOR key.
	private static String decryptString(String str)
	{
		// Each character is XORed with the key character chosen by its index mod 5; for example,
		// index 7 uses the third key character. Applying the same XOR again restores the input,
		// and an empty input returns an empty string.
		char[] buf = str.toCharArray();
		for (int i = 0, iMax = buf.length; i < iMax; i++)
		{
		    switch (i % 5)
		    {
		        case 0 :
		            buf[i] = (char) (buf[i] ^ 'l');
		            break;
		        case 1 :
		            buf[i] = (char) (buf[i] ^ '/');
		            break;
		        case 2 :
		            buf[i] = (char) (buf[i] ^ '|');
		            break;
		        case 3 :
		            buf[i] = (char) (buf[i] ^ 'M');
		            break;
		        default :
		            buf[i] = (char) (buf[i] ^ 't');
		    }
		}
		return new String(buf);
	}
}
