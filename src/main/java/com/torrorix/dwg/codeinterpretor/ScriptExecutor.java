/*
 * Runs script text through an Apache BSF engine and keeps one executor per language string in a
 * static map. The constructor is private, so callers get executors from getInstance, which builds
 * and caches one on first use of a language and otherwise points the cached one at the new config.
 * The constructor loads the engine named by the lowercased part of the language string before a
 * separator. execute binds two beans to the current context, runs the script, and removes the
 * bindings in a finally block.
 */
package com.torrorix.dwg.codeinterpretor;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.snpreference.ObjectNameResolver;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.apache.bsf.BSFEngine;
import org.apache.bsf.BSFException;
import org.apache.bsf.BSFManager;

public class ScriptExecutor
{
	private static ResourceBundle messages = ResourceBundle.getBundle( decodeString( "" ) );
	/**
	 * The map is created lazily in getInstance and is touched only inside the two static
	 * synchronized methods, which lock on the class.
	 */
	private static HashMap engineCache;
	private BSFManager bsfManager;
	private String languageName = null;
	private BSFEngine engine;
	private SnpReferenceConfig context = null;
	private static final String missingEngineMessage = messages.getString( decodeString( "" ) );
	// Cached type used when declaring the context beans
	static Class beanClass;

	private ScriptExecutor( String language, SnpReferenceConfig config ) throws BSFException,
																			 SnpsSimpleMessageException,
																			 ClassNotFoundException
	{
		Class.forName( decodeString( "" ) );
		if ( bsfManager == null )
		{
			bsfManager = new BSFManager();
		}
		// str is the part of language before the separator, or the whole string when indexOf finds
		// none. The full string is kept as languageName and is also the cache key.
		int i = language.indexOf( "" );
		String str;
		if ( i == -1 )
		{
			str = language;
		}
		else
		{
			str = language.substring( 0, i );
		}
		languageName = language;
		setContext( config );
		// When loading fails or yields null, the constructor throws, so getInstance never caches a
		// half-built executor.
		engine = bsfManager.loadScriptingEngine( str.toLowerCase() );
		if ( engine == null )
		{
			throw new SnpsSimpleMessageException( decodeString( "" ) );
		}
	}

	/**
	 * This removes every cached executor whose language key ends with the built suffix.
	 * iterator.remove is used because removing through the map during iteration would throw
	 * ConcurrentModificationException.
	 */
	public static synchronized void removeKeysEndingWith( String suffix )
	{
		if ( engineCache != null )
		{
			Iterator iterator = engineCache.keySet().iterator();
			while ( iterator.hasNext() )
			{
				String str = (String) iterator.next();
				if ( str != null && str.endsWith( new StringBuffer( "" ).append( suffix ).toString() ) )
				{
					iterator.remove();
				}
			}
		}
	}

	public String execute( String script, String sourceName )
			throws SnpsSimpleMessageException, BSFException
	{
		String result = null;
		// A null script is rejected before any beans are declared.
		if ( script == null )
		{
			throw new SnpsSimpleMessageException( missingEngineMessage );
		}
		if ( bsfManager == null )
		{
			throw new SnpsSimpleMessageException( decodeString( "" ) );
		}
		try
		{
			BSFManager manager = bsfManager;
			String beanName = decodeString( "" );
			ObjectNameResolver bean = getContext();
			Class beanType = beanClass;
			// The bean type is resolved once and cached in the static beanClass for both
			// declarations. A failure becomes NoClassDefFoundError, an Error that escapes the
			// declared exceptions.
			if ( beanType == null )
			{
				try
				{
					beanType = Class.forName( decodeString( "" ) );
				}
				catch ( ClassNotFoundException e )
				{
					throw new NoClassDefFoundError( e.getMessage() );
				}
				beanClass = beanType;
			}
			// Both declarations bind the same context object under two names, so scripts can reach
			// it either way.
			manager.declareBean( beanName, bean, beanType );
			manager = bsfManager;
			beanName = decodeString( "" );
			bean = getContext();
			beanType = beanClass;
			if ( beanType == null )
			{
				try
				{
					beanType = Class.forName( decodeString( "" ) );
				}
				catch ( ClassNotFoundException e )
				{
					throw new NoClassDefFoundError( e.getMessage() );
				}
				beanClass = beanType;
			}
			manager.declareBean( beanName, bean, beanType );
			if ( engine != null )
			{
				// The engine reports errors against sourceName, and line and column are passed as
				// 0.
				engine.exec( sourceName, 0, 0, script );
			}
			else
			{
				throw new SnpsSimpleMessageException( decodeString( "" ) );
			}
		}
		finally
		{
			// This runs even when exec throws, so bindings never carry over into the next execute
			// on this shared executor.
			undeclareBeans();
		}
		return result;
	}

	/**
	 * A BSFException from undeclaring is swallowed so that it cannot replace an exception already
	 * thrown by exec.
	 */
	private void undeclareBeans()
	{
		try
		{
			if ( bsfManager != null )
			{
				bsfManager.undeclareBean( decodeString( "" ) );
				bsfManager.undeclareBean( decodeString( "" ) );
			}
		}
		catch ( BSFException e )
		{
		}
	}

	public BSFEngine getEngine()
	{
		return engine;
	}

	public static synchronized ScriptExecutor getInstance( String language, SnpReferenceConfig config )
			throws BSFException, SnpsSimpleMessageException, ClassNotFoundException
	{
		if ( engineCache == null )
		{
			engineCache = new HashMap();
		}
		ScriptExecutor executor;
		if ( !engineCache.containsKey( language ) )
		{
			executor = new ScriptExecutor( language, config );
			engineCache.put( language, executor );
		}
		else
		{
			executor = (ScriptExecutor) engineCache.get( language );
			// A key mapped to null gets a fresh executor. If ExecutionFlags.alternateFlow is false
			// it returns at once; otherwise setContext applies the same config again.
			if ( executor == null )
			{
				executor = new ScriptExecutor( language, config );
				engineCache.put( language, executor );
				if ( !ExecutionFlags.alternateFlow )
				{
					return executor;
				}
			}
			// Every caller for a language shares one executor, and this replaces its config, so
			// the latest caller's config applies to all of them.
			executor.setContext( config );
		}
		return executor;
	}

	public ObjectNameResolver getContext()
	{
		return context;
	}

	public static void main( String[] args ) throws Exception
	{
		// Builds a config with a null connection and runs one script through getInstance.
		SnpReferenceConfig config = new SnpReferenceConfig( 1, null, null, null );
		config.setConnection( (DwgConnectConnection) null );
		ScriptExecutor executor = getInstance( decodeString( "" ), config );
		executor.execute( decodeString( "" ), decodeString( "" ) );
	}

	public void setContext( SnpReferenceConfig config )
	{
		context = config;
	}
	
	/**
	 * Uses the same position-based XOR scheme with its own five values.
	 */
	private static String decodeString(String str) { char[] c = str.toCharArray(); int len = c.length; int shift = 0; for (int i = 0; i < len; i++) { switch (i % 5) { case 0: shift = 20; break; case 1: shift = 81; break; case 2: shift = 96; break; case 3: shift = 26; break; default: shift = 78; } c[i] ^= shift; } return new String(c); }

}
