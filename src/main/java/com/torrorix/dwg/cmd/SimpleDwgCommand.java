package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;

import java.util.Vector;

/**
 * Een klasse voor het uitvoeren van een commandosessie.
 * 
 * Zonder opgegeven gebruiker worden standaardgegevens voor de
 * security manager gebruikt.
 */
public class SimpleDwgCommand extends AbstractDwgCommandRunner {

	private static String defaultUserName = decode( "" );

	private static String defaultPassword = decode( "" );

	private boolean initialized = true;

	/**
	 * Kopieconstructor.
	 */
	public SimpleDwgCommand(SimpleDwgCommand dostrosession )
	throws Exception, SecurityAccessException
	{
		// Kopie van alle referenties maken
		super( dostrosession );
	}
    
    /** Constructor; zonder gebruiker worden de standaardgegevens gebruikt */
    public SimpleDwgCommand(String scenarioName, String driverName, String dbUrl,
		String userName, String password, String agentName,
		String wUserName, String securityPassword) 
	throws SecurityAccessException 
	{
		super( scenarioName, driverName, dbUrl, userName, password, agentName,
			( wUserName == null ? defaultUserName :  wUserName ),
			( wUserName == null ? DwgObject.snpsEncode( defaultPassword ) :  securityPassword ) );
    }

	/** Returns a clone of the command session runner. */
	protected Object clone() throws CloneNotSupportedException 
	{
		try 
		{
			return new SimpleDwgCommand( this );
		}
		catch ( Exception e ) 
		{
			throw new CloneNotSupportedException( e.toString() );
		}
	}

	/** 
	 * Zet de argumenten van het commando.
	 */
	public void setArgs( Vector args )
	{
		this.args = args;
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
				key = 44;
				break;

			case 1 :
				key = 61;
				break;

			case 2 :
				key = 118;
				break;

			case 3 :
				key = 77;
				break;

			default :
				key = 82;
				break;
			}
			chars[ index ] = ( char ) ( code ^ key );
	    }
	    return new String( chars );
	}
}
