package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.refresh.Job;
import com.torrorix.refresh.SchedulerException;

import java.util.Vector;

/**
 * Een klasse voor het uitvoeren van een commandosessie als job.
 * 
 * De uitvoering gebeurt in een aparte thread; in synchrone modus
 * wacht de aanroeper tot deze thread klaar is.
 */
public class AsyncDwgCommand 
	extends AbstractDwgCommandRunner 
	implements Job {

	private boolean inline = false; 
	
	private boolean builtInExecution = true;

	private static String defaultCommandName = decode( "" );
	private static String encodedDefaultCommand = decode( "" );
	private String commandName;

	/**
	 * Kopieconstructor.
	 */
	public AsyncDwgCommand(AsyncDwgCommand dostrosession )
		throws Exception, SecurityAccessException
	{
		// Kopie van alle referenties maken
		super( dostrosession );
		commandName = dostrosession.getName();
		inline = dostrosession.inline;
		builtInExecution = dostrosession.builtInExecution;
	}
    
    /** Constructor zonder gebruikersgegevens */
    public AsyncDwgCommand(String scenarioName, String driverName, String dbUrl,
		String userName, String password, String PARAM, String agentName) 
	throws SecurityAccessException 
	{
		super( scenarioName, driverName, dbUrl, userName, password, agentName, null, null );
    }

	/** Constructor; zonder gebruiker worden de standaardgegevens gebruikt */
	public AsyncDwgCommand(String scenarioName, String driverName, String dbUrl,
		String userName, String password, String PARAM, String agentName,
		String wUserName, String securityPassword) 
	throws SecurityAccessException 
	{
		super( scenarioName, driverName, dbUrl, userName, password, agentName,
			( wUserName == null ? defaultCommandName :  wUserName ),
			( wUserName == null ? DwgObject.snpsEncode( encodedDefaultCommand ) :  securityPassword ) );
	}

	/** Returns a clone of the command session runner. */
	protected Object clone() throws CloneNotSupportedException 
	{
		try 
		{
			return new AsyncDwgCommand( this );
		}
		catch ( Exception e ) 
		{
			throw new CloneNotSupportedException( e.toString() );
		}
	}
	
	/** Geeft de sessie terug en maakt deze zo nodig aan */
	protected DwgCommand getOrCreateSession() throws Exception
	{
		if ( session == null )
		{
			// Argumenten verwerken en de sessie aanmaken
			parseArguments ();
			createSession();
		}
		return session;
	}

	/** Check whether the command is executed builtin */
	public boolean isBuiltInExecution()
	{
		return builtInExecution;
	}

	boolean isInline()
	{
		return inline;
	}

	/** 
	 * Set the execution mode ( builtin/comline ) of the command
	 */
	public void setBuiltInExecution( boolean builtInExecution )
	{
		this.builtInExecution = builtInExecution;
	}
	
	void setInline( boolean inline )
	{
		this.inline = inline;
	}
	
	/** 
	 * Zet de argumenten van het commando.
	 */
	public void setArgs( Vector args )
	{
		this.args = args;
 	}
	
	public void cancel()
	{
		// Geen actie
	}
	
	public int runCommand() throws Exception
	{
		int result = -1;

		// Niet inline: voorbereiden en een kloon in een aparte thread uitvoeren
		if ( !inline )
		{
			initialize();
			validate();
			parseArguments();
			createSession();

			// Prepare the session for execution
			result = prepareSession();
			if ( result < 0 ) return result;

			beforeExecute();

			AsyncDwgCommand dostrosession = (AsyncDwgCommand)clone ();
			dostrosession.setInline( true );

			Thread execthread = 
				new Thread( dostrosession, decode( "" ) ); 
			execthread.setDaemon( false );
			execthread.start();

			// In asynchrone modus niet wachten
			if ( getSession().isAsyncMode() )
			{
				return 0;
			} 
			try 
			{
				execthread.join();
			}
			catch ( InterruptedException e ) 
			{
				result = -1;
				return result;
			}
		   
			// Retrieve the execution status of the command after completing the inner execution.
			result = dostrosession.result;
			return result;
		} 

		setInline( false );
		
		// Execute the dwg session in the current calling thread in synchronous mode 
		result = executeSession();

		afterExecute();

		return result;
	}
	
	public int runSynchronously() throws Exception
	{
		int result = -1;

		initialize();
		validate();
		parseArguments();
		createSession();

		// Prepare the session for execution
		result = prepareSession();
		if ( result < 0 ) return result;

		beforeExecute();

		// Execute the dwg session in the current calling thread in synchronous mode 
		result = executeSession();

		afterExecute();

		return result;
	}

	public void run2() throws SchedulerException
	{
		setInline( false );
		try 
		{
			if ( runCommand() != 0 ) 
			{
				throw new SchedulerException();
			}
		}
		catch( SchedulerException e)
		{
			throw e;	
		}
		catch( Exception e)
		{
			throw new SchedulerException( e );
		}
	}
	
	public String getName() 
	{
		return this.commandName;
	}

	/** Set the command name */
	public void setCommandName(String commandName) 
	{
		this.commandName = commandName;
	}
	
	/** 
	 * Markeert deze sessie om afgebroken te worden en onderbreekt
	 * de uitvoering.
	 */
	public void abort() 
	{
		// Add this session id to the abort list
		getSessionHistory().add( new Integer( getSessionId() ) );
		
		cancel2();
	}

	public String toString()
	{
		return decode( "" ) + getName();
	}
	
	/** Decodeert een versleutelde tekenreeks. */
	private static String decode( String encoded )
	{
	    char chars[] = encoded.toCharArray();
	    for ( int index = 0; index < chars.length; index++ ) {
			char code = chars[ index ];
			int key;
			switch ( index % 5  )
			{
			case 0 :
				key = 98;
				break;

			case 1 :
				key = 28;
				break;

			case 2 :
				key = 115;
				break;

			case 3 :
				key = 56;
				break;

			default :
				key = 28;
				break;
			}
			chars[ index ] = ( char ) ( code ^ key );
	    }
	    return new String( chars );
	}
}
