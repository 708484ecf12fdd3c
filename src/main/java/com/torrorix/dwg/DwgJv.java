package com.torrorix.dwg;

import com.torrorix.core.FileTools;
import com.torrorix.core.InvalidArgumentException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.cmd.PlanAgentThread;
import com.torrorix.dwg.cmd.SimpleDwgCommand;
import com.torrorix.webserver.WebServerLauncher;
import com.torrorix.res.SnpResSnpsVer;
import com.torrorix.tools.core.ReflectiveStringTools;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *  Basic Dwg class
 *
 * <p>Command line entry point: reads the parameters, then either runs
 * the remaining command or starts the server.</p>
 */
public class DwgJv
	extends DwgObject
{
	static private ResourceBundle	resobject =
							ResourceBundle.getBundle(decipher(""));

	/** Static WorkRepository. */
	static private String	WorkRepository;

	/** Static SecuDicDriverName. */
	static private String	SecuDicDriverName;

	/** Static SecuDicUrl. */
	static private String	SecuDicUrl;

	/** Static SecuDicUser. */
	static private String	SecuDicUser;

	/** Static SecuDicPass. */
	static private String	SecuDicPass;

	/** Static SnpsUser. */
	static private String	SnpsUser;

	/** Static SnpsPass. */
	static private String	SnpsPass;

	/** Static SrvTcpPort. */
	static private String	SrvTcpPort;

	/** Static Name. */
	static private String	Name;

	/** Static OraName.  **/
	static private int		OraName	= 0;

	protected String Cmd;

	/** Holds reference to Scheduler thread **/
	static private PlanAgentThread	Scheduler;

	// parameter names
	static private String	PARAM_WORK_REPOSITORY	= decipher(""); 
	static private String	PARAM_SECU_DRIVER_NAME	= decipher(""); 
	static private String	PARAM_SECU_URL			= decipher(""); 
	static private String	PARAM_SECU_USER			= decipher(""); 
	static private String	PARAM_SECU_PASS			= decipher(""); 
	static private String	PARAM_SNPS_USER			= decipher(""); 
	static private String	PARAM_SNPS_PASS			= decipher(""); 
	static private String	PARAM_ODI_USER			= decipher(""); 
	static private String	PARAM_ODI_PASS			= decipher(""); 
	static private String	PARAM_TCPPORT			= decipher(""); 
	static private String	PARAM_NAME				= decipher(""); 
	static private String	PARAM_HELP				= decipher(""); 
	static private String	PARAM_VERBOSE			= decipher(""); 
	static private String	PARAM_ORANAME			= decipher(""); 
	static private String	PARAM_WEB_SERVER		= decipher(""); 
	static private String	PARAM_WEB_PORT			= decipher(""); 
	static private String	PARAM_SCHEDULER			= decipher(""); 

	// command names
	static private String CMD_CRYPT					= decipher(""); 

	/** message from the bundle */
	static private String	MSG_BAD_SYNTAX   =
							resobject.getString(decipher(""));
	/** message from the bundle */
	static private String	MSG_START_SERVER =
							resobject.getString(decipher(""));

	/** message from the shared (static) resource bundle */
	public static final String
		defaultBundleKey = resobject.getString(decipher(""));

	/** Default work repository real path on disk. */
	static public final String defaultSourcePath         = "";

	/** Default no CVS repository real path on disk. */
	static public final String defaultTargetPath         = "";

	/** Default work repository login. */
	static public final String defaultUserName           =  "";

	/** Default work repository password. */
	static public final String defaultPassword           = "";

	/** Default driver name. */
	static public final String defaultDriverName         = "";

	/** Default WebRepository location on disk. */
	static private final String SNPS_WEB_DEFAULT_PAGE_SRC = "";

	/** Getter for static field "SnpsVersion"*/
	static public String getSnpsVersion()
	{
		return SnpResSnpsVer.getSnpsVersion(decipher(""));
	}

	/** 
	 * Class loaded at class initialization.
	 */
	private final static Class sSnpLogin;
	static Class loadedClass   = null;
	
	/**
	 * Dynamic loading of the class held in <code>sSnpLogin</code>.
	 */
	static 
	{
		Class lTempClass = loadedClass;
		if (lTempClass == null)
		{
			try
			{
				lTempClass = Class.forName(decipher("")); 
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			loadedClass = lTempClass;
		}

		sSnpLogin = lTempClass;
	}

	//**********************************************************************
	//**********************************************************************
	//
	//			MAIN PUBLIC METHODS
	//
	//*********************************************************************
	//*********************************************************************

	/** Getter for static field "Name"*/
	synchronized static public String getName()
	{
		return Name;
	}

	/** Returns the object location (empty for this class).*/
	public String getObjectLocation()
	{
		return "";
	}

	/** Getter for static field "oraName"*/
	synchronized static public int getOraName()
	{
  	   return OraName;
	}

	/** Getter for static field "Scheduler"*/
	static public PlanAgentThread getScheduler()
	{
		return Scheduler;
	}

	/** Getter for static field "SecuDicDriverName"*/
	static public String getSecuDicDriverName()
	{
		return SecuDicDriverName;
	}

	/** Getter for static field "SecuDicPass"*/
	static public String getSecuDicPass()
	{
		return SecuDicPass;
	}

	/** Getter for static field "SecuDicUrl"*/
	static public String getSecuDicUrl()
	{
		return SecuDicUrl;
	}

	/** Getter for static field "SecuDicUser"*/
	static public String getSecuDicUser()
	{
		return SecuDicUser;
	}

	/** Getter for static field "SnpsPass"*/
	static public String getSnpsPass()
	{
		return SnpsPass;
	}

	/** Getter for static field "SnpsUser"*/
	static public String getSnpsUser()
	{
		return SnpsUser;
	}

	/** Getter for static field "SrvTcpPort"*/
	synchronized static public String getSrvTcpPort()
	{
		return SrvTcpPort;
	}

	/** Getter for static field "WorkRepository"*/
	static public String getWorkRepository()
	{
		return WorkRepository;
	}

	/** Main entry point.*/
	static public void main(String[] args)
	{
		try
		{
			int res =
				new DwgJv().treatCmd(
					SnpsObject.treatCommandLine(args, '='));

			if (SnpsObject.VerboseLevel >= 1)
				System.out.println(resobject.getString(decipher("")) + res);

			System.exit(res);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Setter for static field "Name"*/
	static public synchronized void setName(String newName)
	{
		Name = newName;
	}

	/** Setter for static field "OraName"*/
	static protected synchronized void setOraName(int newoName)
	{
		OraName = newoName;
	}

	/** Setter for static field "Scheduler"*/
	static public void setScheduler(PlanAgentThread ast)
	{
		Scheduler = ast;
	}

	/** Setter for static field "SecuDicDriverName"*/
	static public void setSecuDicDriverName(String newSecuDicDriverName)
	{
		SecuDicDriverName = newSecuDicDriverName;
	}

	/** Setter for static field "SecuDicPass"*/
	static public void setSecuDicPass(String newSecuDicPass)
	{
		SecuDicPass = newSecuDicPass;
	}

	/** Setter for static field "SecuDicUrl"*/
	static public void setSecuDicUrl(String newSecuDicUrl)
	{
		SecuDicUrl = newSecuDicUrl;
	}

	/** Setter for static field "SecuDicUser"*/
	static public void setSecuDicUser(String newSecuDicUser)
	{
		SecuDicUser = newSecuDicUser;
	}

	/** Setter for static field "SnpsPass"*/
	static public void setSnpsPass(String newSnpsPass)
	{
		SnpsPass = newSnpsPass;
	}

	/** Setter for static field "SnpsUser"*/
	static public void setSnpsUser(String newSnpsUser)
	{
		SnpsUser = newSnpsUser;
	}

	/** Setter for static field "SrvTcpPort"*/
	static protected synchronized void setSrvTcpPort(String tcpPort)
	{
		SrvTcpPort = tcpPort;
	}

	/** Setter for static field "WorkRepository"*/
	static public void setWorkRepository(String newWorkRepository)
	{
		WorkRepository = newWorkRepository;
	}

	//**********************************************************************
	//**********************************************************************
	//
	//		TREAT COMMAND
	//
	//*********************************************************************
	//*********************************************************************

	/** Treat the commande line given in a vector [[key,value],[key,value],...]
	 *
	 * @param  v  A vector
	 * 
	 * @throws Exception
	 */
	protected int treatCmd(Vector v) throws IllegalArgumentException, Exception
	{
		String TheKey;
		String TheValue;

		Vector	LeftArgs		= new Vector();
		boolean ArgComsumed		= false;

		String webPort = null;
		boolean flgWebServer = false;
		boolean flgScheduler = true;

		for(int i = 0; i < v.size(); i++)
		{
			TheKey   = ((String [])v.elementAt(i))[0];

			TheValue = ((String [])v.elementAt(i))[1];

			ArgComsumed = false;

			if (TheKey.toUpperCase().equals(""+PARAM_WORK_REPOSITORY))
			{
				WorkRepository = TheValue;
				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(""+PARAM_SECU_DRIVER_NAME))
			{
				SecuDicDriverName = TheValue;
				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(""+PARAM_SECU_URL))
			{
				SecuDicUrl = TheValue;
				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(""+PARAM_SECU_USER))
			{
				SecuDicUser = TheValue;
				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(PARAM_SECU_PASS))
			{
				SecuDicPass = snpsDecypher(TheValue);
				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(PARAM_SNPS_USER)
					|| TheKey.toUpperCase().equals(PARAM_ODI_USER))
			{
				SnpsUser = TheValue;
				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(PARAM_SNPS_PASS)
					|| TheKey.toUpperCase().equals(PARAM_ODI_PASS))
			{
				SnpsPass = TheValue;
				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(PARAM_TCPPORT))
			{
				SrvTcpPort = TheValue;
				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(PARAM_NAME))
			{
				Name = TheValue;
				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(PARAM_VERBOSE))
			{
				try
				{
					if (TheValue != null && TheValue.length() > 0)
					{
  			    SnpsObject.VerboseLevel = Integer.valueOf(TheValue).intValue();
					}
					else
						 SnpsObject.VerboseLevel = 1;
				}
				catch (Exception e)
				{
					SnpsObject.log(resobject.getString(decipher("")) + e);
				}

ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(PARAM_ORANAME))
			{
				if (TheValue != null)
				{
  			    OraName = Integer.valueOf(TheValue).intValue();
				}
				else
					 OraName = 1;

ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(PARAM_HELP))
			{
				System.out.println(usage());
  			return 0;
			}
			else if (TheKey.toUpperCase().equals(PARAM_WEB_SERVER))
			{
				if (TheValue.equals(""))
					 flgWebServer = true;
				else
					 flgWebServer = false;

				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(PARAM_WEB_PORT))
			{
				webPort = TheValue;

				ArgComsumed = true;
			}
			else if (TheKey.toUpperCase().equals(PARAM_SCHEDULER))
			{
				if (TheValue.equals(""))
					 flgScheduler = true;
				else
					 flgScheduler = false;

				ArgComsumed = true;
			}

			if (!ArgComsumed)
			{
				if ((TheValue != null) && (TheValue.length()>0))
				{
					LeftArgs.addElement(TheKey + "" + TheValue);
				}
				else
					 LeftArgs.addElement(TheKey);
			}
		}

		// no command left -> start main TCP/IP server, with scheduler and web server if asked
		if (LeftArgs.size() < 1) 
		{
			System.out.println(MSG_START_SERVER + decipher("")
					+ getSnpsVersion());	
			try
			{
				DwgSrv server = new DwgSrv(SrvTcpPort);
	
				if (   (null != WorkRepository)
					&& (null != SecuDicUrl)
					&& (null != SecuDicDriverName)
					&& (null != SecuDicUser)
					&& flgScheduler)
				{
					try
					{
						Scheduler =
							 new PlanAgentThread(
								WorkRepository,
								SecuDicDriverName,
								SecuDicUrl,
								SecuDicUser,
								SecuDicPass,
								Name);
						Scheduler.startThread();
						int ct = Scheduler.getSize();
						System.out.println(
							resobject.getString(decipher("")));
						System.out.println(
							resobject.getString(decipher("")) + ct);
					}
					catch (Exception e)
					{
						System.out.println(
							resobject.getString(decipher(""))); 
						e.printStackTrace();
						return -1;
					}
				}
	
				if (flgWebServer)
				{
					if (webPort == null) 
						 webPort = decipher("");
					
					URL localRepository =
						 getClass().getResource(decipher(""));
					URL webPage =
						 getClass().getResource(decipher(""));
					URL localWebPage =
						 getClass().getResource(decipher(""));
	
					BufferedReader readerHtml =
						new BufferedReader(new InputStreamReader(new FileInputStream(
								ReflectiveStringTools.invokeForFile(
									webPage))));
					String strWebPage = FileTools.readAll(readerHtml);
					readerHtml.close();
	
					// replace the port placeholder
					SnpsSortedVector vecRepl = new SnpsSortedVector(new SnpsStringPairComparator());
	
					if (SrvTcpPort != null)
					{
						vecRepl.addElement(
							new SnpsStringPair(
								decipher(""),
								SrvTcpPort+""));
					}
					else
					{
						vecRepl.addElement(
							new SnpsStringPair(
								decipher(""),
								DwgSrv.defaultTcpPort + ""));
					}
	
					strWebPage = SnpsStringTools.replace(vecRepl, strWebPage);
	
					BufferedWriter writerHtml =
						new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
								ReflectiveStringTools.invokeForFile(
									localWebPage))));
	
					writerHtml.write(strWebPage);
					writerHtml.close();
	
					WebServerLauncher wsl =
						new WebServerLauncher(webPort, ReflectiveStringTools.invokeForFile(localRepository), decipher(""));
					wsl.start();
				}
	
				server.startServer();
				return 0;
			}
			catch (Throwable e)
			{
				e.printStackTrace();
				return -1;
			}
		}

		if (((String)LeftArgs.elementAt(0)).toUpperCase().equals(""+CMD_CRYPT))
		{
			if (LeftArgs.size() < 2)
			{
				System.out.println(snpsEncode(""));
				return 0;
			}

			System.out.println(snpsEncode((String)LeftArgs.elementAt(1)));
			return 0;
		}

		try
		{
			SimpleDwgCommand cmd =
				new SimpleDwgCommand(WorkRepository, SecuDicDriverName, SecuDicUrl, SecuDicUser, SecuDicPass, Name, SnpsUser, SnpsPass);

			cmd.setArgs(LeftArgs);

			return cmd.runCommand();
		}
		catch (InvalidArgumentException e)
		{
			System.out.println(e + decipher("") + usage());
			return -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	//**********************************************************************
	//**********************************************************************
	//
	//			TOOLS METHODS (local)
	//
	//*********************************************************************
	//********************************************************************/

	/** return usage syntax for inapropiate call*/
	synchronized static protected String usage()
	{
		StringBuffer Text = new StringBuffer(decipher(""));

		Text.append(
				getSnpsVersion())
			.append(
				decipher(""))
			.append(decipher(""))
			.append(
				decipher(""))
			.append(decipher(""))
			.append(
				decipher(""));

		return Text.toString();
	}

	/**
	 * Manages a simple string ciphering.
	 * @param sBase : the String to cipher and return result.
	 */
	private static String decipher(String sBase)
	{
		char [] chars = sBase.toCharArray();
		char base;
		for (int i = 0, len = chars.length; i < len; i++)
		{
			base = chars[i];
			switch (i % 5)
			{
				case 1 : 
					chars[i] = (char)(base ^ 124);
					break;				
				case 2 : 
					chars[i] = (char)(base ^ 28);
					break;
				case 3 : 
					chars[i] = (char)(base ^ 77);
					break;
				case 4 : 
					chars[i] = (char)(base ^ 96);
					break;
				case 0 : chars[i] = (char)(base ^ 5);		
			}
		}
		return new String(chars);
	}
}
