/*
 * Reads and writes a JMS queue found by JNDI in a directory context opened with the "user"
 * property and the password. connect builds the factory, a queue connection and a non-transacted
 * auto-acknowledge session once, and looks up the table's queue by its load file name whenever
 * none is held yet. buildFile attaches a QueueMessageListener that feeds handleMessage, and so the
 * temporary file, then waits on it with the table's timeout. flushAll drains the queue, and JMS
 * errors seen by the SQL methods become SQLException with vendor code 7000.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;

/**
 * Connection of the JMS driver to a queue: reading a table receives the
 * messages of the queue, inserting into a table sends one message a row.
 */
public class JMSQueueConnection extends JmsFileConnection
{
	/** Property giving the JNDI name of the connection factory */
	public static final String FACTORY_PROPERTY = decodeString("");

	public JMSQueueConnection( String url, Properties properties ) throws UnsupportedEncodingException, SnpsSimpleMessageException
	{
		super( url, properties );
		this.properties = properties;
	}

	/**
	 * Opens the connection, its session and the queue of the current table, unless it is already done.
	 */
	protected void connect( ) throws JMSException
	{
		// Factory, connection and session are built only on the first successful call; a failure
		// before connected is set leaves it false so the next call retries from the start.
		if( !connected )
		{
			try
			{
				connectionFactory = createConnectionFactory( );
			}
			catch( JMSException e )
			{
				throw e;
			}
			catch( Exception e )
			{
				JMSException connectError = new JMSException( e.toString( ) );
				connectError.setLinkedException( e );
				throw connectError;
			}
			connection = createConnection( );
			session = ((QueueConnection) connection).createQueueSession( false, Session.AUTO_ACKNOWLEDGE );
			loadProviderInfo( );
			// Without start, the receiver created in buildFile would never get a message.
			connection.start( );
			connected = true;
		}
		// Outside the once-only block so a table set after the first connect still gets its queue
		// looked up.
		if( destination == null && getTable( ) != null )
			destination = createDestination( );
	}

	protected Connection createConnection( ) throws JMSException
	{
		return ((QueueConnectionFactory) connectionFactory).createQueueConnection( );
	}

	protected ConnectionFactory createConnectionFactory( ) throws ClassNotFoundException, InstantiationException, IllegalAccessException, JMSException
	{
		if( dirContext == null )
		{
			try
			{
				dirContext = connectDirectory( properties.getProperty( "user" ), getPassword( ) );
			}
			catch( JMSException e )
			{
				throw e;
			}
			catch( Exception e )
			{
				JMSException connectError = new JMSException( e.getMessage( ) );
				connectError.setLinkedException( e );
				throw connectError;
			}
		}
		return lookupConnectionFactory( dirContext, properties.getProperty( FACTORY_PROPERTY ) );
	}

	protected ConnectionFactory lookupConnectionFactory( Context context, String alias ) throws JMSException
	{
		try
		{
			return (ConnectionFactory) context.lookup( alias );
		}
		catch( Exception e )
		{
			// Any lookup failure, a wrong object type included, carries the alias as message; a
			// missing property shows as "null".
			JMSException lookupError = new JMSException( String.valueOf( alias ) );
			lookupError.setLinkedException( e );
			throw lookupError;
		}
	}

	protected Destination createDestination( ) throws JMSException
	{
		return lookupDestination( dirContext, getTable( ).getLoadFile( ) );
	}

	/**
	 * Receives the messages of the queue into a temporary file, one line a message.
	 */
	public File buildFile( FileSnpsTable table ) throws JMSException, IOException
	{
		connect( );
		if( tempFile == null )
			tempFile = createTempFile( );
		openTempWriter( );
		// Zero or less means no limit, for example 0 gives Long.MAX_VALUE.
		long max = table.getMessageMaxNumber( ) > 0 ? table.getMessageMaxNumber( ) : Long.MAX_VALUE;
		QueueReceiver receiver = ((QueueSession) session).createReceiver( (Queue) destination, table.getJMSSelector( ) );
		try
		{
			QueueMessageListener listener = new QueueMessageListener( table, this, receiver, max );
			synchronized( listener )
			{
				// done is checked under the lock so a finished listener does not cost the full
				// timeout; a timeout of 0 waits until notified, with no limit.
				if( !listener.done )
					listener.wait( table.getMessagetimeOut( ) );
				// Stops callbacks for this receiver before waking any thread waiting on the
				// listener's monitor.
				receiver.setMessageListener( null );
				listener.notifyAll( );
			}
		}
		catch( JMSException e )
		{
			throw e;
		}
		catch( Exception e )
		{
			JMSException receiveError = new JMSException( e.toString( ) );
			receiveError.setLinkedException( e );
			throw receiveError;
		}
		finally
		{
			// Runs on every path, and closing the writer means each call reopens it through
			// openTempWriter.
			receiver.close( );
			writer.close( );
		}
		return tempFile;
	}

	/**
	 * Writes a message received by the listener to the temporary file.
	 */
	public void handleMessage( Message message, FileSnpsTable table ) throws JMSException
	{
		writeMessage( message, table );
	}

	public void commitChanges( ) throws SQLException
	{
		try
		{
			connect( );
		}
		catch( JMSException e )
		{
			throw new SQLException( e.toString( ), null, 7000 );
		}
		openInsertBuffer( );
	}

	/**
	 * Empties the queue.
	 */
	public void flushAll( ) throws IOException, SQLException
	{
		try
		{
			connect( );
			QueueReceiver receiver = ((QueueSession) session).createReceiver( (Queue) destination );
			// receiveNoWait returns null once no message is immediately available, so the loop
			// ends on an empty queue; with automatic acknowledgement every message received is
			// consumed, and this receiver has no selector, so the table's selector does not limit
			// what is removed.
			while( receiver.receiveNoWait( ) != null )
			{
			}
			receiver.close( );
		}
		catch( JMSException e )
		{
			throw new SQLException( e.toString( ), null, 7000 );
		}
	}

	public void reset( )
	{
		byteBuffer.reset( );
	}

	public void setTimeout( int rowIdx ) throws JMSException
	{
		sendRow( rowIdx );
	}

	private static String decodeString( String s )
	{
		return s;
	}
}
