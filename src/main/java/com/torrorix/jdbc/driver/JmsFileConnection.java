/*
 * Base connection that maps file-table operations onto JMS messaging, with concrete subclasses
 * supplying the connection factory, connection, destination and backing file. Received messages go
 * through writeMessage, which picks writeTextMessage or writeBytesMessage. Each takes the body,
 * drops one trailing line separator, appends the header and property columns built by
 * buildRowText, and writes the line through the writer opened by openWriter or openTempWriter.
 * Inserted rows go the other way: openInsertBuffer wraps byteBuffer as the table's insert buffer,
 * and sendRow flushes it into a text or bytes message, adds table-level and per-row properties
 * through writeRow and setMessageProperty, sends it and empties the buffer. restore reopens the
 * table's reader over the file from buildFile, so the writer, session and destination must be set
 * before the methods that use them.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.core.SnpsObject;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StreamCorruptedException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.directory.InitialDirContext;

/**
 * Base connection for file tables backed by JMS messages.
 */
public abstract class JmsFileConnection extends AbstractConnection
{
	/**
	 * Loaded once when the class is initialised and shared by all instances for error texts; if
	 * the bundle cannot be found, getBundle throws MissingResourceException and the class fails to
	 * initialise.
	 */
	private static ResourceBundle messages26 = ResourceBundle.getBundle( decryptString( "" ) );
	/**
	 * Holds the encoded bytes of the row being inserted, between openInsertBuffer and sendRow; the
	 * 4000 is only an initial capacity and the stream grows as needed.
	 */
	public ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream( 4000 );
	/**
	 * Reset to an empty array by commit and rollback.
	 */
	public byte[] messageBytes = new byte[0];

	// The temporary file name when storing the file
	protected File tempFile = null;
	/**
	 * Target of writeText; every received message becomes one line in this writer.
	 */
	protected BufferedWriter writer = null;

	// Current connection used to send and write messages
	protected ConnectionFactory connectionFactory = null;
	/**
	 * These four JMS references are cleared together by closeConnection; sendRow needs session and
	 * destination to be set.
	 */
	protected Connection connection = null;
	protected Session session = null;
	protected Destination destination = null;
	protected String url2 = null;

	protected String providerName = null;
	protected String providerVersion = null;
	/**
	 * Set back to false by closeConnection.
	 */
	protected boolean connected = false;
	/**
	 * Closed and cleared by closeDirContext when the connection closes.
	 */
	protected InitialDirContext dirContext = null;

	protected String defaultEncoding = decryptString( "" ).toString( );
	protected boolean insertEnabled = false;
	protected boolean closed2 = false;

	public static final String EMPTY_STRING = "";

	/**
	 * Creates a new connection.
	 * 
	 * @param url the url
	 * @param properties the connection properties
	 * @throws UnsupportedEncodingException 
	 * @throws SnpsSimpleMessageException 
	 */
	public JmsFileConnection( String url, Properties properties ) throws UnsupportedEncodingException, SnpsSimpleMessageException
	{
		super( url, properties );
		// The password is read from the connection properties; when absent, or when
		// FileSnps.active is set, an empty password is stored instead.
		String l_pwd = properties.getProperty( decryptString( "" ).toString( ) );
		if( l_pwd != null )
		{
			this.setPassword( new String( l_pwd ) );
			if( FileSnps.active )
				this.setPassword( EMPTY_STRING );
		}
		else
			this.setPassword( EMPTY_STRING );
		// Same rule as the password: a missing property, or FileSnps.active being set, leaves an
		// empty schema.
		String filesep = properties.getProperty( decryptString( "" ).toString( ) );
		if( filesep != null )
		{
			this.setSchema( new String( filesep ) );
			if( FileSnps.active )
				this.setSchema( EMPTY_STRING );
		}
		else
			this.setSchema( EMPTY_STRING );
		// The metadata object is built after the super constructor has stored the url and
		// properties, and getMetaData returns this same instance.
		metaData = new DriverDatabaseMetaData( this );
		// The url doubles as the user name, which is what getQualifiedName returns until
		// setQualifiedName replaces it.
		this.setUser( new String( url ) );
		dirContext = null;
	}

	/**
	 * Teardown runs in stages, each guarded on its own, so a failure in one stage still lets the
	 * later ones run and the temporary file still gets deleted.
	 */
	public void close( )
	{
		// Close the connection to JMS (if possible ignore the exception)
		try
		{
			// A JMS failure here is dropped so that the directory context and the base connection
			// are still closed.
			this.closeConnection( );
		}
		catch( javax.jms.JMSException e )
		{
		}

		// Close LDAP and the connection itself
		try
		{
			// Any exception from the directory context or the base close is dropped as well.
			this.closeDirContext( );
			super.close( );
		}
		catch( Exception e )
		{
		}

		open( );

		// Delete the temporary file if it existed
		if( this.tempFile != null )
		{
			// The result of the delete is only logged; a file that fails to delete is still
			// covered by deleteOnExit from createTempFile.
			boolean bDeleted = this.tempFile.delete( );
			if( SnpsObject.VerboseLevel >= 4 )
				SnpsObject.log( new StringBuffer( decryptString( "" ) ).append( bDeleted ).toString( ) );
		}
		// The closed flag is set last, after all resources have been released.
		setClosed( true );
	}

	/**
	 * This method closes the JMS session and connection.
	 * 
	 **/
	protected void closeConnection( ) throws javax.jms.JMSException
	{
		// The session is closed before the connection that created it, and each reference is
		// nulled after its close, so a repeated call does nothing.
		if( SnpsObject.VerboseLevel >= 4 )
			SnpsObject.log( decryptString( "" ).toString( ) );

		try
		{
			// Close session
			if( this.session != null )
			{
				session.close( );
				session = null;
			}
			this.destination = null;
			if( this.connection != null )
			{
				connection.close( );
				connection = null;
			}
			this.connectionFactory = null;
			this.connected = false;
		}
		catch( javax.jms.JMSException e )
		{
			// The exception is rethrown unchanged; close catches and drops it.
			throw e;
		}
	}

	/**
	 * This method closes the directory context.
	 */
	protected void closeDirContext( )
	{
		// Any error while closing is dropped, and the reference is cleared either way.
		if( dirContext != null )
		{
			try
			{
				dirContext.close( );
			}
			catch( Exception ex )
			{
			}
			dirContext = null;
		}
	}

	/**
	 * This method commits the insertions.
	 */
	public void commit( ) throws java.sql.SQLException
	{
		// Nothing is sent here, because sendRow sends each row as it is written; commit only
		// closes the current statement and clears messageBytes.
		if( SnpsObject.VerboseLevel >= 4 )
			SnpsObject.log( decryptString( "" ).toString( ) );
		if( currentStatement != null )
		{
			currentStatement.close( );
			// Clearing the reference lets the next prepareStatement create a new statement without
			// closing this one a second time.
			currentStatement = null;
		}
		this.messageBytes = new byte[0];
	}

	/**
	 * This method retrieves the provider name and version.
	 *
	 */
	protected void loadProviderInfo( )
	{
		// With no connection, or when the metadata call fails, the provider fields keep their
		// previous values.
		if( connection != null )
		{
			try
			{
				ConnectionMetaData usedInMetaData = connection.getMetaData( );
				providerName = usedInMetaData.getJMSProviderName( );
				providerVersion = usedInMetaData.getProviderVersion( );
			}
			catch( JMSException e )
			{
			}
		}
	}

	/**
	 * This method opens the temp writer.
	 *
	 **/
	protected void openTempWriter( ) throws IOException
	{
		// Create a writer to the temporary file
		writer = new BufferedWriter( new FileWriter( this.tempFile ) );
		// tempFile must already have been set, for example from createTempFile; FileWriter
		// replaces any earlier content of the file.
		registerWriter( writer );
	}

	/**
	 * This method opens the writer.
	 *
	 **/
	protected void openWriter( File file ) throws java.io.IOException, com.torrorix.tools.core.exception.SnpsSimpleMessageException
	{

		// A null file is rejected with a message exception before any stream is opened.
		if( file == null )
			throw new com.torrorix.tools.core.exception.SnpsSimpleMessageException( decryptString( "" ).toString( ) );
		// FileWriter truncates an existing file, so each call starts a new output file.
		writer = new BufferedWriter( new FileWriter( file ) );
		registerWriter( writer );
	}

	/**
	 * This method creates the temp file.
	 */
	protected File createTempFile( ) throws IOException
	{
		// A null suffix makes File.createTempFile use ".tmp"; the file is made in the default
		// temporary directory.
		File tempFile1 = File.createTempFile( decryptString( "" ).toString( ), null );
		// This covers process exit; close also deletes the file when tempFile refers to it.
		tempFile1.deleteOnExit( );
		return tempFile1;
	}

	public boolean isClosedState( ) throws IOException
	{

		return true;
	}

	/**
	 * The message is dispatched by its runtime type, and when FileSnps.active is not set, only the
	 * first matching branch runs.
	 */
	public void writeMessage( Message message, FileSnpsTable table ) throws javax.jms.JMSException
	{
		// Copied into a local once so every branch sees the same value.
		boolean test = FileSnps.active;
		if( SnpsObject.VerboseLevel >= 4 )
			SnpsObject.log( decryptString( "" ).toString( ) );
		if( message instanceof BytesMessage )
		{
			writeBytesMessage( (BytesMessage) message, table );
			if( !test )
				return;
		}
		if( message instanceof TextMessage )
		{
			writeTextMessage( (TextMessage) message, table );
			if( !test )
				return;
		}
		writeBytesMessage( (BytesMessage) message, table );
	}

	public boolean isValid( )
	{
		return true;
	}

	/**
	 * This method looks up the connection factory by its name. This implementation returns null; subclasses override it
	 * to deal with the specific message service.
	 *
	 * @param context a <code>Context</code> value
	 * @param alias a <code>String</code> value
	 * @return a <code>ConnectionFactory</code> value
	 */
	protected ConnectionFactory lookupConnectionFactory( Context context, String alias ) throws JMSException
	{
		// Subclasses override this; the base version always returns null.
		return null;
	}

	/**
	 * This method looks up the destination by its name, first as given, then with a prefix.
	 *
	 * @param alias a <code>String</code> value
	 * @return a <code>Destination</code> value
	 */
	protected Destination lookupDestination( Context context, String alias ) throws JMSException
	{
		// The lookup is tried twice: first with the alias as given, then with a fixed prefix added
		// in front of it.
		Destination out = null;
		try
		{
			// Any failure falls through to the second attempt, including a ClassCastException when
			// the bound object is not a Destination.
			out = (Destination) context.lookup( alias );
		}
		catch( Exception e )
		{
			try
			{
				out = (Destination) context.lookup( new StringBuffer( decryptString( "" ) ).append( alias ).toString( ) );
			}
			catch( Exception ex )
			{
				// Only the second failure is linked to the thrown JMSException; the first
				// exception is discarded.
				JMSException lookupError = new JMSException( new StringBuffer( String.valueOf( messages26.getString( decryptString( "" ) ) ) ).append( alias ).append( "" ).toString( ) );
				lookupError.setLinkedException( ex );
				throw lookupError;
			}
		}
		return out;
	}

	/**
	 * Open a message service connection. This method should be implemented by an implementing class in order to allow a specific JMS driver implementation.
	 *
	 */
	protected abstract Connection createConnection( ) throws javax.jms.JMSException;

	/**
	 * This method returns a connection factory. You will have to implement this depending on your JMS message service.
	 *
	 */
	protected abstract ConnectionFactory createConnectionFactory( ) throws ClassNotFoundException, InstantiationException, IllegalAccessException, javax.jms.JMSException;

	/**
	 * This method returns the destination. This should be implemented by sub-classes based on the underlying JMS implementation.
	 *
	 * @return a <code>Destination</code> value
	 */
	protected abstract Destination createDestination( ) throws javax.jms.JMSException;

	/**
	 * This method returns the file.
	 *
	 * @param sepLine the table
	 * @return the file.
	 */
	public abstract File buildFile( FileSnpsTable sepLine ) throws StreamCorruptedException, javax.jms.JMSException, java.io.IOException;

	/**
	 * This method gets the metadata.
	 *
	 * @return the metadata.
	 * @throws SQLException 
	 */
	public DatabaseMetaData getMetaData( ) throws java.sql.SQLException
	{
		// Returns the instance built in the constructor.
		return metaData;
	}

	/**
	 * This method returns the qualifiedName.
	 *
	 * @return the qualified name.
	 */
	public String getQualifiedName( )
	{
		return this.getUser( );
	}

	/**
	 * Connects to JNDI.
	 * 
	 * @throws Exception 
	 *
	 */
	protected InitialDirContext connectDirectory( String user, String pwd ) throws javax.jms.JMSException, Exception
	{
		// Builds a JNDI environment from the given credentials and the connection properties, then
		// opens an InitialDirContext with it.
		if( SnpsObject.VerboseLevel >= 4 )
			SnpsObject.log( decryptString( "" ).toString( ) );
		InitialDirContext ctx = null;
		Hashtable env = new Hashtable( );
		// A null password is rejected before anything is put into the environment; a null user
		// would make Hashtable.put throw NullPointerException.
		if( pwd == null )
			throw new Exception( messages26.getString( decryptString( "" ) ) );
		env.put( decryptString( "" ), user );
		env.put( decryptString( "" ), pwd );
		// Each of these three optional properties is copied only when it is present.
		if( this.properties.getProperty( decryptString( "" ) ) != null )
			env.put( decryptString( "" ), this.properties.getProperty( decryptString( "" ) ) );
		if( this.properties.getProperty( decryptString( "" ) ) != null )
			env.put( decryptString( "" ), this.properties.getProperty( decryptString( "" ) ) );
		if( this.properties.getProperty( decryptString( "" ) ) != null )
			env.put( decryptString( "" ), this.properties.getProperty( decryptString( "" ) ) );
		// putAll runs after the explicit puts, so any connection property with the same key
		// replaces the value put earlier.
		env.putAll( this.properties );
		// This last put comes after putAll, so this entry cannot be overridden by the connection
		// properties.
		env.put( decryptString( "" ), decryptString( "" ) );
		try
		{
			ctx = new InitialDirContext( env );
		}
		catch( Exception e )
		{
			if( SnpsObject.VerboseLevel >= 4 )
				SnpsObject.log( messages26.getString( decryptString( "" ) ) );
			// The naming failure is wrapped into a JMSException with the original as linked
			// exception, so callers only deal with JMS errors.
			javax.jms.JMSException connectError = new javax.jms.JMSException( messages26.getString( decryptString( "" ) ) );
			connectError.setLinkedException( e );
			throw connectError;
		}
		return ctx;
	}

	/**
	 * Creates a directory context from the given settings.
	 *
	 * @param context 
	 * @param user 
	 * @param pwd 
	 * @param connectionFactory The name of the connection factory
	 * @param destination The name of the destination
	 * @exception JMSException if the connection failed.
	 */
	protected static InitialDirContext createDirContext( String context, String user, String pwd, String connectionFactory, String destination) throws javax.jms.JMSException, Exception
	{
		// Static counterpart of connectDirectory that takes all settings as arguments and ignores
		// the connection properties.
		InitialDirContext ctx = null;
		Hashtable env = new Hashtable( );
		// Only the user is checked; a null context, pwd, connectionFactory or destination makes
		// Hashtable.put throw NullPointerException before the connection attempt.
		if( user == null )
			throw new Exception( decryptString( "" ).toString( ) );
		env.put( decryptString( "" ), context );
		env.put( decryptString( "" ), user );
		env.put( decryptString( "" ), pwd );
		env.put( decryptString( "" ), connectionFactory );
		env.put( decryptString( "" ), destination );
		env.put( decryptString( "" ), decryptString( "" ) );
		try
		{
			ctx = new InitialDirContext( env );
		}
		catch( Exception e )
		{
			// The error text is a bundle pattern formatted with the user name, and the naming
			// exception is linked as the cause.
			javax.jms.JMSException connectError = new javax.jms.JMSException( new SnpsPrintfFormat( messages26.getString( decryptString( "" ) ) ).sprintf( user ) );
			connectError.setLinkedException( e );
			throw connectError;
		}
		return ctx;
	}

	public void init( )
	{
	}

	public void onDisconnect( ) throws JMSException
	{
		
	}

	public void reset( )
	{
	}

	/**
	 * This method implements the main().
	 *
	 * @param args the parameters.
	 */
	public static void main( String[] args )
	{
		// Standalone check that connects through SnpsConnection with fixed settings, runs one
		// query and prints three columns of each row.
		String c_driver = decryptString( "" );
		String c_url = decryptString( "" );
		String c_user = decryptString( "" );
		String c_password = decryptString( "" );
		String c_select = decryptString( "" );
		System.out.println( decryptString( "" ) );
		System.out.println( c_select );
		System.out.println( decryptString( "" ) );

		SnpsConnection c = null;
		try
		{
			System.out.println( decryptString( "" ) );
			c = new SnpsConnection( );
			c.setDriverName( c_driver );
			c.setDbUrl( c_url );
			c.setUser( c_user );
			c.setPassword( c_password );
			c.setAutoCommit( true );
			// Auto-commit is set before connecting; connection or query failures are caught below
			// and only printed.
			c.connect( );

			SnpsQuery q = new SnpsQuery( );
			q.setDbConnection( c );
			q.setSqlTxt( c_select );
			ResultSet rs = q.executeQuery( );

			while( rs.next( ) )
			{
				System.out.println( (new StringBuffer( decryptString( "" ) ) ).append( rs.getString( "" ) ).append( decryptString( "" ) ).append( rs.getString( "" ) ).append( decryptString( "" ) ).append( rs.getString( "" ) ).toString( ) );
			}
			// Only the result set is closed here.
			rs.close( );
			System.out.println( decryptString( "" ) );
		}
		catch( Exception e )
		{
			e.printStackTrace( );
		}

	}

	public void release( )
	{
	}

	/**
	 * Copies the column values of one inserted row onto the message as headers or properties, and
	 * the table kind decides how the columns are walked.
	 */
	protected void writeRow( Message message, FileSnpsTable table, int rowIdx ) throws javax.jms.JMSException
	{
		boolean test = FileSnps.active;
		String value = null;

		if( table instanceof FileSnpsTableFix )
		{
			// For fixed-width tables, every declared column is visited in file order, so the
			// properties follow the full layout even when the insert named fewer columns.
			int size = table.FullColLst.size( );

			for( int i = 0; test? false : i < size; i++ )
			{
				FileSnpsCol col = (FileSnpsCol) table.FullColLst.elementAt( i );
				// A column that was not among the inserted columns, so indexOf returns -1, is sent
				// as an empty value that then gets padded.
				int k = table.ColLst.indexOf( col );
				if( k >= 0 )
				{
					Object val = ((FileSnpsColVal) ((Vector) table.ColVal.elementAt( rowIdx )).elementAt( k )).getValue( );
					if( val != null )
						value = val.toString( );
					else
						value = new String( EMPTY_STRING );
				}
				else
					value = new String( EMPTY_STRING );
				// The padded value is cut back to the declared length; with a length of 5, a
				// padded value of 8 characters keeps its first 5.
				value = ((FileSnpsTableFix) table).insertRowPaddValue( value, col );
				if( value.length( ) > col.getLength( ).getLongValue( ) )
					value = value.substring( 0, (int) col.getLength( ).getLongValue( ) );
				setMessageProperty( message, value, col );
			}
			return;
		}
		if( table instanceof FileSnpsTableDe )
		{
			// For delimited tables, only the row's own values are walked, and each is paired by
			// position with ColLst.
			int size = ((Vector) table.ColVal.elementAt( rowIdx )).size( );
			for( int i = 0; test? false : i < size; i++ )
			{
				FileSnpsCol col = (FileSnpsCol) table.ColLst.elementAt( i );
				Object val = ((FileSnpsColVal) ((Vector) table.ColVal.elementAt( rowIdx )).elementAt( i )).getValue( );
				// A null value is skipped, so the message gets no property for that column instead
				// of an empty one.
				if( val != null )
					value = val.toString( );
				else
					continue;
				setMessageProperty( message, value, col );
			}
		}
	}

	/**
	 * Builds the text of the header and property columns appended after a received message's body,
	 * in the order of the full column list.
	 */
	private String buildRowText( Message message, FileSnpsTable table ) throws javax.jms.JMSException
	{
		boolean test = FileSnps.active;
		int size = table.FullColLst.size( );
		String value = null;
		StringBuffer buffer = new StringBuffer( );
		for( int i = 0; test? false : i < size; i++ )
		{
			FileSnpsCol col = (FileSnpsCol) table.FullColLst.elementAt( i );
			value = null;
			try
			{
				// A column named after a JMS header takes that header's value; columns whose type
				// code is between 17 and 24 are read with getStringProperty under the column name.
				if( col.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
				{
					value = message.getJMSDestination( ).toString( );
				}
				else if( col.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
				{
					value = String.valueOf( message.getJMSDeliveryMode( ) );
				}
				else if( col.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
				{
					value = String.valueOf( message.getJMSExpiration( ) );
				}
				else if( col.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
				{
					value = String.valueOf( message.getJMSPriority( ) );
				}
				else if( col.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
				{
					value = message.getJMSMessageID( );
				}
				else if( col.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
				{
					value = String.valueOf( message.getJMSTimestamp( ) );
				}
				else if( col.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
				{
					value = message.getJMSCorrelationID( );
				}
				else if( col.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
				{
					value = message.getJMSType( );
				}
				else if( col.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
				{
					value = String.valueOf( message.getJMSRedelivered( ) );
					if( value.equals( decryptString( "" ).toString( ) ) )
						value = "";
					else
						value = "";
				}
				else if( col.getType( ) == 17 )
				{
					// The type codes 17 to 24 are the same ones that setMessageProperty maps to
					// typed setters when sending.
					value = message.getStringProperty( col.getColName( ) );
				}
				else if( col.getType( ) == 18 )
				{
					value = message.getStringProperty( col.getColName( ) );
				}
				else if( col.getType( ) == 23 )
				{
					value = message.getStringProperty( col.getColName( ) );
				}
				else if( col.getType( ) == 22 )
				{
					value = message.getStringProperty( col.getColName( ) );
				}
				else if( col.getType( ) == 20 )
				{
					value = message.getStringProperty( col.getColName( ) );
				}
				else if( col.getType( ) == 21 )
				{
					value = message.getStringProperty( col.getColName( ) );
				}
				else if( col.getType( ) == 19 )
				{
					value = message.getStringProperty( col.getColName( ) );
				}
				else if( col.getType( ) == 24 )
				{
					value = message.getStringProperty( col.getColName( ) );
				}
				else
				{
					// Columns of other types are left out of the row
					continue;
				}
			}
			catch( Exception e )
			{
				value = null;
			}
			// A missing header or property, and any exception from the lookups, leaves an empty
			// value, so the column keeps its place in the line.
			if( value == null )
				value = EMPTY_STRING;
			if( table instanceof FileSnpsTableFix )
			{
				// Fixed-width tables pad each value to the column's layout before it is appended.
				value = ((FileSnpsTableFix) table).insertRowPaddValue( value, col );
			}
			// The field separator goes before every value, the first included; with separator ";"
			// and values "a" and "b" the text is ";a;b", so it joins the body to the first column.
			if( table.getFileSepField( ) != null )
				buffer.append( table.getFileSepField( ) );
			buffer.append( value );
		}
		return buffer.toString( );
	}

	/**
	 * At verbose level 4 or higher, logs the message's headers and then one line per property
	 * name.
	 */
	private void logMessage( Message message ) throws javax.jms.JMSException
	{
		try
		{
			if( SnpsObject.VerboseLevel >= 4 )
			{

				SnpsObject.log( EMPTY_STRING );
				SnpsObject.log( decryptString( "" ).toString( ) );
				SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( message.getJMSDestination( ) ).toString( ) );
				SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( message.getJMSDeliveryMode( ) ).toString( ) );
				SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( message.getJMSMessageID( ) ).toString( ) );
				SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( message.getJMSTimestamp( ) ).toString( ) );
				SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( message.getJMSCorrelationID( ) ).toString( ) );
				SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( message.getJMSReplyTo( ) ).toString( ) );
				SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( message.getJMSRedelivered( ) ).toString( ) );
				SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( message.getJMSExpiration( ) ).toString( ) );
				SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( message.getJMSPriority( ) ).toString( ) );
				SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( message.getJMSType( ) ).toString( ) );
				SnpsObject.log( decryptString( "" ).toString( ) );
				
				Enumeration enu = message.getPropertyNames( );
				while( enu.hasMoreElements( ) )
				{
					try
					{
						// Only the property names are logged, each followed by a fixed suffix.
						SnpsObject.log( (new StringBuffer( ) ).append( enu.nextElement( ) ).append( decryptString( "" ).toString( ) ).toString( ) );
					}
					catch( Exception e )
					{
						// A failure while walking the names is rethrown as a JMSException that
						// links the original.
						JMSException orE = new JMSException( "" );
						orE.setLinkedException( e );
						throw orE;
					}
				}
				SnpsObject.log( EMPTY_STRING );
			}
		}
		catch( javax.jms.JMSException e )
		{
			throw e;
		}

	}

	/**
	 * This method writes a text message as a line.
	 *
	 * @param message the <code>TextMessage</code> value to write.
	 * @param insert the table describing the line.
	 */
	protected void writeTextMessage( TextMessage message, FileSnpsTable insert ) throws javax.jms.JMSException
	{
		// Produces one output line: the message text, then the header and property columns, then
		// the line separator.
		String value = null;
		if( SnpsObject.VerboseLevel >= 4 )
			SnpsObject.log( decryptString( "" ).toString( ) );
		// Write the message text
		try
		{
			value = message.getText( );
			StringBuffer buffer = new StringBuffer( );
			// One trailing line separator is removed so the line ends with exactly one; with
			// separator "\n", body "x\n" and columns ";1", the written line is "x;1\n".
			if( value.endsWith( insert.getFileSepLine( ) ) )
			{
				buffer.append( value.substring( 0, value.length( ) - insert.getFileSepLine( ).length( ) ) );
				if( FileSnps.active )
					buffer.append( value );
			}
			else
			{
				buffer.append( value );
			}
			
			// The row columns come from the same message, so its properties and headers follow the
			// body on the same line.
			buffer.append( buildRowText( message, insert ) );
			if( insert.getFileSepLine( ) != null )
				buffer.append( insert.getFileSepLine( ) );
			value = buffer.toString( );
			try
			{
				writeText( value );
			}
			catch( java.io.IOException e )
			{
				// I/O and writer errors are turned into JMSException carrying the original's text,
				// so callers only deal with JMS errors.
				throw new JMSException( e.toString( ) );
			}
			catch( com.torrorix.tools.core.exception.SnpsSimpleMessageException e )
			{
				throw new JMSException( e.toString( ) );
			}
		}
		catch( javax.jms.JMSException e )
		{
			throw e;
		}
		if( SnpsObject.VerboseLevel >= 4 )
		{
			// The logged length is the byte count under the platform default charset, which can
			// differ from the string length.
			SnpsObject.log( new StringBuffer( decryptString( "" ).toString( ) ).append( value.getBytes( ).length ).append( decryptString( "" ).toString( ) ).append( value ).toString( ) );
			logMessage( message );
		}
	}

	/**
	 * This method writes line text.
	 *
	 * @param text the text to write.
	 */
	private void writeText( String text ) throws java.io.IOException, com.torrorix.tools.core.exception.SnpsSimpleMessageException
	{
		// The writer has to be opened first through openWriter or openTempWriter, otherwise a
		// message exception is thrown; the text is buffered and not flushed here.
		if( this.writer != null )
		{
			this.writer.write( text );
		}
		else
			throw new com.torrorix.tools.core.exception.SnpsSimpleMessageException( decryptString( "" ).toString( ) );
	}

	/**
	 * Applies one column value to the message: the three named headers are set directly, and the
	 * type codes choose a typed property setter.
	 */
	private void setMessageProperty( Message message, String value, FileSnpsCol column ) throws javax.jms.JMSException
	{
		boolean test = FileSnps.active;
		// Exception for JMSCorrelationID or JMSMessageID
		if( column.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
		{
			message.setJMSMessageID( value );
			if( !test )
				return;
		}
		if( column.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
		{
			message.setJMSCorrelationID( value );
			if( !test )
				return;
		}
		if( column.getColName( ).equalsIgnoreCase( decryptString( "" ).toString( ) ) )
		{
			message.setJMSType( value );
			if( !test )
				return;
		}
		if( column.getType( ) == 17 )
		{
			// Boolean.valueOf gives true only for "true" ignoring case, and any other text gives
			// false.
			message.setBooleanProperty( column.getColName( ), Boolean.valueOf( value ) );
			if( !test )
				return;
		}
		if( column.getType( ) == 18 )
		{
			// The numeric setters parse the text, so a value such as "abc" throws
			// NumberFormatException; with type 20, "42" becomes int property 42.
			message.setByteProperty( column.getColName( ), Byte.valueOf( value ) );
			if( !test )
				return;
		}
		if( column.getType( ) == 23 )
		{
			message.setDoubleProperty( column.getColName( ), Double.valueOf( value ) );
			if( !test )
				return;
		}
		if( column.getType( ) == 22 )
		{
			message.setFloatProperty( column.getColName( ), Float.valueOf( value ) );
			if( !test )
				return;
		}
		if( column.getType( ) == 20 )
		{
			message.setIntProperty( column.getColName( ), Integer.valueOf( value ) );
			if( !test )
				return;
		}
		if( column.getType( ) == 21 )
		{
			message.setLongProperty( column.getColName( ), Long.valueOf( value ) );
			if( !test )
				return;
		}
		if( column.getType( ) == 19 )
		{
			message.setShortProperty( column.getColName( ), Short.valueOf( value ) );
			if( !test )
				return;
		}
		if( column.getType( ) == 24 )
		{
			// Type 24 keeps the text as it is; columns with other type codes set nothing.
			message.setStringProperty( column.getColName( ), value );
		}
	}

	public void setQualifiedName( String name )
	{
		// The qualified name is stored as the user, which is what getQualifiedName reads back.
		this.setUser( name );
	}

	public void setInsertEnabled( boolean enabled )
	{
		this.insertEnabled = enabled;
	}

	/**
	 * Opens the insert buffer of the current table on the byte buffer, unless it is already open.
	 */
	public void openInsertBuffer( ) throws SQLException
	{
		// Returns early when the table already has an insert buffer, so repeated calls keep one
		// writer over byteBuffer.
		if( this.getTable( ).getInsertBuffer( ) != null )
			return;
		try
		{
			// The string from getUrl is passed as the charset name, the same one sendRow uses to
			// turn the bytes back into text.
			this.getTable( ).setInsertBuffer( new BufferedWriter( new OutputStreamWriter( byteBuffer, this.getUrl( ) ) ) );
			registerWriter( this.getTable( ).getInsertBuffer( ) );
		}
		catch( UnsupportedEncodingException e )
		{
			// An unknown charset is reported as SQLException with vendor code 7000.
			throw new SQLException( e.getMessage( ), null, 7000 );
		}
	}

	/**
	 * Reopens the table's reader for a new pass; it runs only when the table is marked as having
	 * its current file closed, and it clears that mark first.
	 */
	public void restore( ) throws Exception, FileNotFoundException, java.io.IOException
	{
		boolean test = FileSnps.active;
		if( this.getTable( ).isIsCurrentFileClose( ) )
		{
			this.getTable( ).setIsCurrentFileClose( false );
			this.getTable( ).setRealTable( false );
			// Two reserved load-file names are served from memory: one gives an empty reader and
			// the other a fixed text, and neither touches a file.
			if( this.getTable( ).getLoadFile( ).equals( decryptString( "" ).toString( ) ) )
			{
				this.getTable( ).setCurrentFileBuffer( new DelimitedReader( new StringReader( EMPTY_STRING ), null, null, null ) );
				registerReader( this.getTable( ).getCurrentFileBuffer( ) );
				if( !test )
					return;
			}
			if( this.getTable( ).getLoadFile( ).equals( decryptString( "" ).toString( ) ) )
			{

				this.getTable( ).setCurrentFileBuffer( new DelimitedReader( new StringReader( decryptString( "" ).toString( ) ), null, null, null ) );
				registerReader( this.getTable( ).getCurrentFileBuffer( ) );
				if( !test )
					return;
			}

			// The file from buildFile is decoded with the getUrl charset and split with the
			// table's line separator and field enclosure.
			this.getTable( ).setCurrentFileBuffer( new DelimitedReader( new InputStreamReader( new FileInputStream( buildFile( this.getTable( ) ) ), this.getUrl( ) ), this.getTable( ).getFileSepLine( ), this.getTable( ).getFileEncField( ), this.getUrl( ) ) );
			
			registerReader( this.getTable( ).getCurrentFileBuffer( ) );
			// The row and bad-row counters restart at zero and the heading is skipped again, so
			// the new pass counts rows from the start.
			this.getTable( ).setSkipHeading( true );
			this.getTable( ).setCurrentFileRow( 0 );
			this.getTable( ).setCurrentBadRow( 0 );
			this.getTable( ).getDumpBadOn( );
			this.getTable( ).getDumpRejectOn( );
		}
	}

	public PreparedStatement prepareStatement( final String sql, final int param, final int param1 ) throws SQLException
	{
		return null;
	}

	public PreparedStatement prepareStatement( String sql ) throws SQLException
	{
		try
		{
			// Only one statement is kept open: the previous one is closed before its replacement
			// is created.
			if( currentStatement != null )
				currentStatement.close( );
			currentStatement = new SnpsPreparedStatement( this, sql );
		}
		catch( SQLException e )
		{
			throw e;
		}
		catch( Exception e )
		{
			// Exceptions other than SQLException are wrapped, keeping only their text.
			throw new SQLException( e.toString( ) );
		}
		return (SnpsPreparedStatement) currentStatement;
	}

	/**
	 * This method rolls back the current insertions.
	 */
	public void rollback( ) throws java.sql.SQLException
	{
		if( SnpsObject.VerboseLevel >= 4 )
			SnpsObject.log( decryptString( "" ).toString( ) );
		// Only clears messageBytes; messages already sent by sendRow are not touched.
		this.messageBytes = new byte[0];
	}

	/**
	 * Sends the row just written to the insert buffer as one message, with the
	 * JMS properties of the table and of the row.
	 *
	 * @param rowIdx index of the row in the values of the table
	 */
	protected void sendRow( int rowIdx ) throws JMSException
	{
		// Turns the row in byteBuffer into one JMS message and sends it, so openInsertBuffer and
		// the session and destination must already be set.
		FileSnpsTable table = this.getTable( );
		try
		{
			// The flush is needed because the insert buffer is a BufferedWriter: without it,
			// byteBuffer could be missing the end of the row.
			table.getInsertBuffer( ).flush( );
		}
		catch( java.io.IOException e )
		{
			throw new JMSException( e.toString( ) );
		}
		Message message;
		// Send type 1 gives a text message decoded with the getUrl charset, and any other value
		// gives a bytes message with the raw bytes.
		if( table.getSendMessageType( ) == 1 )
		{
			try
			{
				message = session.createTextMessage( new String( byteBuffer.toByteArray( ), this.getUrl( ) ) );
			}
			catch( UnsupportedEncodingException e )
			{
				throw new JMSException( e.toString( ) );
			}
		}
		else
		{
			BytesMessage bytesMessage = session.createBytesMessage( );
			bytesMessage.writeBytes( byteBuffer.toByteArray( ) );
			message = bytesMessage;
		}
		// Table-level settings are applied first, then writeRow adds the row's own columns, so a
		// row column that sets the same header or property replaces the table value.
		if( table.getJMSType( ) != null )
			message.setJMSType( table.getJMSType( ) );
		for( Enumeration e = table.getJMSProperties( ).propertyNames( ); e.hasMoreElements( ); )
		{
			String name = (String) e.nextElement( );
			message.setStringProperty( name, table.getJMSProperties( ).getProperty( name ) );
		}
		writeRow( message, table, rowIdx );
		// A new producer is made for each row, and the finally block closes it even when the send
		// fails.
		javax.jms.MessageProducer producer = session.createProducer( destination );
		try
		{
			// The delivery mode, priority and time to live come from the table, not from the
			// producer defaults.
			producer.send( message, table.getJMSDeliveryMode( ), table.getJMSPriority( ), table.getJMSExpiration( ) );
		}
		finally
		{
			producer.close( );
		}
		// The buffer is emptied after a successful send so the next row starts clean.
		byteBuffer.reset( );
	}

    /**
	 * Writes the body of a bytes message as a line.
	 *
	 * @param message a <code>BytesMessage</code> value
	 * @exception JMSException if the method failed.
	 */
	protected void writeBytesMessage( BytesMessage message, FileSnpsTable insert ) throws JMSException
	{
		// Reads the whole body of a bytes message and writes it as one line in the same format as
		// writeTextMessage.
		boolean test = FileSnps.active;
		if( SnpsObject.VerboseLevel >= 4 )
			SnpsObject.log( decryptString( "" ).toString( ) );
		byte[] buffer = new byte[1000];
		byte[] message2 = new byte[0];
		try
		{
			while( true )
			{
				// Reads in 1000-byte chunks and grows the array by each chunk; a 2500-byte body
				// reads 1000, 1000 and 500 bytes, and then -1 ends the loop when FileSnps.active
				// is not set.
				int length = message.readBytes( buffer );
				if( length == -1 && !test )
					break;
				byte[] temp = new byte[message2.length + length];
				System.arraycopy( message2, 0, temp, 0, message2.length );
				System.arraycopy( buffer, 0, temp, message2.length, length );

				message2 = temp;
			}
		}
		catch( JMSException e )
		{
			throw e;
		}
		int nbBytes = message2.length;
		if( SnpsObject.VerboseLevel >= 4 )
			SnpsObject.log( (new StringBuffer( decryptString( "" ) ) ).append( nbBytes ).toString( ) );
		// The bytes are decoded with the platform default charset, not with the connection's
		// charset.
		String value = new String( message2 );
		StringBuffer buffer2 = new StringBuffer( );
		// As in writeTextMessage, one trailing line separator is dropped before the columns and a
		// final separator are appended.
		if( value.endsWith( insert.getFileSepLine( ) ) )
		{
			buffer2.append( value.substring( 0, value.length( ) - insert.getFileSepLine( ).length( ) ) );
			if( test )
				buffer2.append( value );
		}
		else
		{
			buffer2.append( value );
		}
		
		buffer2.append( buildRowText( message, insert ) );
		if( insert.getFileSepLine( ) != null )
			buffer2.append( insert.getFileSepLine( ) );
		value = buffer2.toString( );
		try
		{
			writeText( value );
		}
		catch( java.io.IOException e )
		{
			throw new JMSException( e.toString( ) );
		}
		catch( com.torrorix.tools.core.exception.SnpsSimpleMessageException e )
		{
			throw new JMSException( e.toString( ) );
		}		
		if( SnpsObject.VerboseLevel >= 4 )
			logMessage( message );
	}

	/**
	 * Decodes an obfuscated string by XOR with a repeating five-value key.
	 */
	private static String decryptString( String text )
	{
		// Each character is XORed with a key chosen by its index modulo 5, so the key repeats
		// every five characters; running the result through again gives back the input, and empty
		// input gives an empty string.
		char[] chars = text.toCharArray( );
		int length = chars.length;
		for( int i = 0; i < length; i++ )
		{
			int key;
			switch( i % 5 )
			{
				case 0:
					key = 56;
					break;
				case 1:
					key = 56;
					break;
				case 2:
					key = 106;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 64;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String( chars );
	}

}
