/*
 * Reads and writes a JMS topic whose connection factory and topic are looked up by JNDI in a
 * directory context opened with the "user" property and the password. connect builds the factory,
 * connection and session once, and looks up the table's topic whenever none is held yet;
 * buildFile, commitChanges and flushAll all call it first. buildFile subscribes, lets a
 * TopicMessageListener feed handleMessage, which appends each message to the temporary file, and
 * waits on the listener until it is done or the timeout expires.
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
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;

/**
 * Connection of the JMS driver to a topic: reading a table receives the
 * messages published on the topic (through a durable subscription when the
 * table asks for one), inserting into a table publishes one message a row.
 */
public class EmbeddedConnection extends JmsFileConnection
{
	/** Property giving the JNDI name of the connection factory */
	public static final String FACTORY_PROPERTY = decodeString("");

	public EmbeddedConnection( String url, Properties properties ) throws UnsupportedEncodingException, SnpsSimpleMessageException
	{
		super( url, properties );
		this.properties = properties;
	}

	/**
	 * Opens the connection, its session and the queue of the current table, unless it is already done.
	 */
	protected void connect( ) throws JMSException
	{
		// The connected flag limits factory, connection and session creation to the first
		// successful call; a failure before the flag is set leaves it false, so the next call
		// starts over.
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
			// JMS requires the client ID to be set right after the connection is created, before
			// it is started or used; durable subscriptions in buildFile depend on it.
			if( getTable( ) != null && getTable( ).getClientId( ) != null )
				connection.setClientID( getTable( ).getClientId( ) );
			session = ((TopicConnection) connection).createTopicSession( false, Session.AUTO_ACKNOWLEDGE );
			loadProviderInfo( );
			connection.start( );
			connected = true;
		}
		// Kept outside the once-only block so a table set after the first connect still gets its
		// topic, looked up by the table's load file name.
		if( destination == null && getTable( ) != null )
			destination = createDestination( );
	}

	protected Connection createConnection( ) throws JMSException
	{
		return ((TopicConnectionFactory) connectionFactory).createTopicConnection( );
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
			// Any lookup failure, including a bound object that is not a ConnectionFactory, is
			// reported with the alias as message; a missing property shows as "null".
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
	 * Receives the messages of the topic into a temporary file, one line a message.
	 */
	public File buildFile( FileSnpsTable table ) throws JMSException, IOException
	{
		connect( );
		if( tempFile == null )
			tempFile = createTempFile( );
		openTempWriter( );
		// A maximum of zero or less means no limit, for example 0 gives Long.MAX_VALUE.
		long max = table.getMessageMaxNumber( ) > 0 ? table.getMessageMaxNumber( ) : Long.MAX_VALUE;
		TopicSubscriber receiver;
		// A durable subscriber keeps, under its subscription name, messages published while no
		// reader is active; the plain subscriber only gets those published from now on.
		if( table.isDurable( ) )
			receiver = ((TopicSession) session).createDurableSubscriber( (Topic) destination, table.getSubscribeName( ), table.getJMSSelector( ), false );
		else
			receiver = ((TopicSession) session).createSubscriber( (Topic) destination, table.getJMSSelector( ), false );
		try
		{
			TopicMessageListener listener = new TopicMessageListener( table, this, receiver, max );
			synchronized( listener )
			{
				// done is checked under the lock so a listener that has already finished does not
				// cost the full timeout; a timeout of 0 makes Object.wait wait until notified,
				// with no limit.
				if( !listener.done )
					listener.wait( table.getMessagetimeOut( ) );
				// Detaches the listener so no more callbacks are made for this receiver, then
				// wakes any thread still waiting on the listener's monitor.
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
			// Runs even on failure; since the writer is closed on every call, each call reopens it
			// through openTempWriter while the temporary file object is reused.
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
	 * Removes the durable subscription of the current table: the messages kept for it are dropped.
	 */
	public void flushAll( ) throws IOException, SQLException
	{
		try
		{
			connect( );
			if( getTable( ).isDurable( ) )
				((TopicSession) session).unsubscribe( getTable( ).getSubscribeName( ) );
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
