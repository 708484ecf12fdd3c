/*
 * Splits parameter lines and command-line arguments into Vectors of two-element String arrays
 * {key, value}, and writes timestamped lines to standard output. extractParametersLine and
 * treatCommandLine are independent static parsers that share no state. log formats through one
 * shared static date formatter, which is why it is synchronized. The verbose level is a public
 * static field, readable through getVerboseLevel.
 */
package com.torrorix.core;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * <p>Class SnpsObject </p> 
 * <p>Classe de base abstraite proposant l'analyse de lignes de paramètres,
 * le traitement de la ligne de commande et la journalisation sur la sortie standard.</p>
 */
public abstract class SnpsObject implements IntConstants, Serializable
{
    public static int VerboseLevel = 0;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(unscramble(""));
	public static int pendingCount = 0;
	public static int counter = 0;
	public static int flowCounter = 0;
	public static int controlFlag = 0;
	public static int guardCount = 0;
	public static int toggleCount = 0;
	public static int migrationCount = 0;
	public static int flag = 0;
	public static int guardCounter = 0;
	public static int controlCounter = 0;
	public static int debugLevel = 0;
	public static int exportingPending = 0;
	public static int flagCounter = 0;
	public static int traceCount = 0;
	public static int checkCounter = 0;
	public static int passCount = 0;
	

	/**
	 * Scans the line one character at a time. A quoted entry or a '-' entry becomes one {key,
	 * value} pair, a newline ends parsing, and any other character is skipped. A null line fails
	 * on line.length().
	 */
	public static synchronized Vector extractParametersLine(String line) throws Exception
	{
		Vector v = new Vector();	
		int lineLimit = line.length();
		int i = 0;
		while (i < lineLimit)
		{
			switch (line.charAt(i)) 
			{	
				// Parametre entre guillemets ?
				case '"' :
				{
					String key = "";
					String value = "";
					i++;										
					int nomDebut = i;
					while (true)
					{
						// If the line ends before '=' or a closing quote is found, the loop throws
						// instead of producing a pair. When no '=' follows the name, the value
						// stays "".
						if ( (i >= lineLimit)
						|| (line.charAt(i) == '=')
						|| (line.charAt(i) == '"') )
						{
							if (i >= lineLimit)
							{
								throw new Exception(unscramble(""));
							}								
							key = line.substring(nomDebut,i);
							break;
						}
						i++;
					}
					if (line.charAt(i) == '=')
					{
						i++;
						int valueDebut = i;
						while (true)
						{
							if ( (i >= lineLimit)
								|| (line.charAt(i) == '"') ) 
							{
								break;
							}
							//skip <% ... %>, <? ... ?> and <@ ... @> blocks
							if (i >= 1 )
							{
								if (line.charAt(i -1) == '<' )
								{
									if ((line.charAt(i) == '%') 
									|| (line.charAt(i) == '?')
									|| (line.charAt(i) == '@'))
									{
										char extType = line.charAt(i);
										while (true)
										{
											if ( (i >= lineLimit)
											|| (line.charAt(i -1) == extType)
											&& (line.charAt(i ) == '>'))
											{
												break;
											}
											i++;
										}
									}
								}
							}
							i++;
						}
						if (i >= lineLimit)
						{
							throw new Exception(unscramble(""));
						}						
						value = line.substring(valueDebut,i);
					}
					// After the break, the i++ at the end of the loop steps past the closing
					// quote. For "a=b" this gives {a, b}.
					v.addElement(
						new String[] {key, value});										
					break;
				}
				case '-' :  // Caractere de debut d'argument ?
				{	
					String key = "";
					String value = "";
					// The key starts at the dash itself, so it keeps the '-'. For -c=d this gives
					// {-c, d}, and for -c alone it gives {-c, ""}.
					int nomDebut = i;					
					while (true)
					{
						if ( (i >= lineLimit)
							|| (line.charAt(i) == '=')
							|| (line.charAt(i) == ' ') )
						{
							key = line.substring(nomDebut,i);
							if ( (i >= lineLimit)
							|| (line.charAt(i) != '=') )
							{
								break;
							}
							i++;
							int valueDebut = i;
							while (true)
							{								
								if ( (i >= lineLimit)
									|| (line.charAt(i) == ' ')  
									|| (line.charAt(i) == '\n') )
								{
									break;
								}
								i++;
							}
							value = line.substring(valueDebut,i);
							break;
						}
						i++;
					}
					v.addElement(
						new String[] {key, value});
					break;
				}
				// fin de la ligne ?
				case '\n' :
				{	
					return v;
				}
			}			
			i++;
		}		
		return (v);
	
	} 
	
	
	/**
	 * Niveau d'affichage courant.
	 * @return niveau d'affichage
	 */	
	public static int getVerboseLevel()
	{
		return VerboseLevel;
	}

    /**
     * Affiche un message horodaté, préfixé du nom du thread, sur la sortie standard.
     */
    synchronized public static void log(String msg)
    {
        // SimpleDateFormat is not thread-safe, and the synchronized modifier keeps callers from
        // sharing the formatter at the same time.
        StringBuffer bufMsg = new StringBuffer(dateFormat.format(new Date(System.currentTimeMillis())));
        bufMsg.append("");
        bufMsg.append(Thread.currentThread().getName());
        bufMsg.append(unscramble(""));
        bufMsg.append(msg);
        System.out.println(bufMsg);
        return;
    }	
	/**
	 * Niveau d'affichage.
	 * @param pVerboseLevel 
	 */	
	private static void setVerboseLevel(int pVerboseLevel)
	{
		VerboseLevel = pVerboseLevel;
	}

	/**
	 * Ligne de commande à traiter
	 * @param args
	 * @param separator separateur entre cle et valeur
	 */
	synchronized protected static Vector treatCommandLine(String[] args, char separator)
	{	
		Vector v = new Vector();
		
		for (int i = 0; i < args.length; i++)
		{
			// With '=' as the separator, "a=b" gives {a, b} and "flag" gives {flag, null}. "=b"
			// has the separator at offset 0, so neither branch runs and the pair is {null, null}.
			int off = args[i].indexOf(separator);
			String key = null;
			String value = null;
			if (off < 0)
			{
				key = args[i];
			}
			if (off > 0)
			{
				key   = args[i].substring(0, off);
				value = args[i].substring(off +1);
			}
			v.addElement(new String[] {key, value});  
		}		
		return(v);
	
	} 
	
	/**
	 * XORs each character with a five-character key that repeats through the string. Applying it
	 * twice returns the input, and an empty input returns empty.
	 */
	private static java.lang.String unscramble(java.lang.String stranger) {
		final java.lang.StringBuilder temp = new java.lang.StringBuilder(stranger);
		for (int i = 0, len = temp.length(); i < len; i++) {
			temp.setCharAt(i, (char) (temp.charAt(i) ^
				"vPY;F"
				.charAt(i % 5)));
		}
		return temp.toString();
	}

}
