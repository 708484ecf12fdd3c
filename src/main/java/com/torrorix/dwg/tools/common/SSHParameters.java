package com.torrorix.dwg.tools.common;

import com.jcraft.jsch.JSchException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.auth.StaticUserAuthenticator;
import org.apache.commons.vfs.impl.DefaultFileSystemConfigBuilder;
import org.apache.commons.vfs.provider.sftp.SftpFileSystemConfigBuilder;

/**
 *
 * Classe contenant les parametres utilises par le protocole ssh
 */

public class SSHParameters
{

	//identity_file
	//strict_host_key_checking
	//known_hosts
	//proxy host
	//proxy port
	//proxy type

	protected static ResourceBundle resfunction = java.util.ResourceBundle.getBundle("com/torrorix/res/function");
    protected static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");

	/**
	 * These names include the leading dash. Lookups compare them with the upper-cased caller
	 * string, so they must stay upper case.
	 */
	protected static String PARAM_IDENTITY_FILE = "-IDENTITY_FILE";
	protected static String PARAM_KNOWNHOSTS_FILE = "-KNOWNHOSTS_FILE";
	protected static String PARAM_STRICT_HOSTKEY_CHECKING = "-STRICT_HOSTKEY_CHECKING";
	protected static String PARAM_PROXY_HOST = "-PROXY_HOST";
	protected static String PARAM_PROXY_PORT = "-PROXY_PORT";
	protected static String PARAM_PROXY_TYPE = "-PROXY_TYPE";

	protected static String PARAM_IDENTITY_FILE_LABEL = resfunction.getString("SSH_IDENTITY_FILE_LABEL");
	protected static String PARAM_KNOWN_HOSTS_LABEL = resfunction.getString("SSH_KNOWN_HOSTS_LABEL");
	protected static String PARAM_STRICT_HOSYKEY_CHECKING_LABEL = resfunction.getString("SSH_STRICT_HOSTKEY_CHECKING_LABEL");
	protected static String PARAM_PROXY_HOST_LABEL = resfunction.getString("SSH_PROXY_HOST_LABEL");
	protected static String PARAM_PROXY_PORT_LABEL = resfunction.getString("SSH_PROXY_PORT_LABEL");
	protected static String PARAM_PROXY_TYPE_LABEL = resfunction.getString("SSH_PROXY_TYPE_LABEL");

	protected static String PARAM_IDENTITY_FILE_HELP = resfunction.getString("SSH_IDENTITY_FILE_HELP");
	protected static String PARAM_KNOWN_HOSTS_HELP = resfunction.getString("SSH_KNOWN_HOSTS_HELP");
	protected static String PARAM_STRICT_HOSYKEY_CHECKING_HELP = resfunction.getString("SSH_STRICT_HOSTKEY_CHECKING_HELP");
	protected static String PARAM_PROXY_HOST_HELP = resfunction.getString("SSH_PROXY_HOST_HELP");
	protected static String PARAM_PROXY_PORT_HELP = resfunction.getString("SSH_PROXY_PORT_HELP");
	protected static String PARAM_PROXY_TYPE_HELP = resfunction.getString("SSH_PROXY_TYPE_HELP");

	protected static String MSG_UNABLE_CREATE_DIR = resobject.getString("Cr00e9ation_de_r00e9pertoire_imp");


	// Valeur prise par la propriété proxy type
	private static final String HTTP_PROXY_TYPE = "HTTP";
	private static final String SOCKS5_PROXY_TYPE = "SOCKS5";
	/**
	 * The default must equal one of the two accepted types. Otherwise an empty proxy type would
	 * match neither branch and no proxy would be set.
	 */
	private static final String DEFAULT_PROXY_TYPE = "HTTP";


	private static final String SSH_FOLDER = ".ssh";
	private static final String DEFAULT_KNOWN_HOSTS_FILE = "known_hosts";

	// clés de resources
	private static final String FILE_DOES_NOT_EXISTS_KEY = "file_does_not_exists";


	protected String mIdentityFile;
	protected String mKnownHostsFile;
	protected String mStrictHostKeyChecking;
	protected String mProxyHost;
	protected String mProxyPort;
	protected String mProxyType;

	public Object actionGetProperty( String paramString )throws Exception
	{
		
		// Names are matched in upper case against the dash-prefixed constants, so "-identity_file"
		// matches too. A null name throws NullPointerException, and an unknown name returns null.
		if( paramString.toUpperCase().equals( PARAM_IDENTITY_FILE ) )
		{
			return mIdentityFile;
		}
		else if( paramString.toUpperCase().equals( PARAM_KNOWNHOSTS_FILE ) )
		{
			return mKnownHostsFile;
		}
		else if( paramString.toUpperCase().equals( PARAM_STRICT_HOSTKEY_CHECKING ) )
		{
			return mStrictHostKeyChecking;
		}
		else if( paramString.toUpperCase().equals( PARAM_PROXY_HOST ) )
		{
			return mProxyHost;
		}
		else if( paramString.toUpperCase().equals( PARAM_PROXY_PORT ) )
		{
			return mProxyPort;
		}
		else if( paramString.toUpperCase().equals( PARAM_PROXY_TYPE ) )
		{
			return mProxyType;
		}
		return null;
	}

	public void actionGetResult()throws Exception
	{
	}

	/**
	 * The value is stored as given, including null. The return value is false only when the name
	 * matches none of the six parameters.
	 */
	public boolean actionSetProperty( String paramString, String paramObject )
	{
		boolean lAnswer = false;
		if( paramString.toUpperCase().equals( PARAM_IDENTITY_FILE ) )
		{
			mIdentityFile = paramObject;
			lAnswer = true;
		} 
		else if( paramString.toUpperCase().equals( PARAM_KNOWNHOSTS_FILE ) )
		{
			mKnownHostsFile = paramObject;
			lAnswer = true;
		} 
		else if( paramString.toUpperCase().equals( PARAM_STRICT_HOSTKEY_CHECKING ) )
		{
			mStrictHostKeyChecking = paramObject;
			lAnswer = true;
		} 
		else if( paramString.toUpperCase().equals( PARAM_PROXY_HOST ) )
		{
			mProxyHost = paramObject;
			lAnswer = true;
        } 
		else if( paramString.toUpperCase().equals( PARAM_PROXY_PORT ) )
		{
			mProxyPort = paramObject;
			lAnswer = true;
        } 
		else if( paramString.toUpperCase().equals( PARAM_PROXY_TYPE ) )
		{
			mProxyType = paramObject;
			lAnswer = true;
        } 
		return lAnswer;
	}

	public List getFunctionParams(){
		
		// The order of this list is the order in which the parameters are declared. Only the proxy
		// type carries a list of allowed values.
		List lFunctionParams = new ArrayList();
		//              .add ( new SnpsFunctionParam( nom_parametre ,       label         , help, type, isOptionnal , valeurs ) );
		lFunctionParams.add ( new SnpsFunctionParam( PARAM_IDENTITY_FILE, PARAM_IDENTITY_FILE_LABEL, PARAM_IDENTITY_FILE_HELP, 5, false ) );
    	lFunctionParams.add ( new SnpsFunctionParam( PARAM_KNOWNHOSTS_FILE, PARAM_KNOWN_HOSTS_LABEL, PARAM_KNOWN_HOSTS_HELP, 5, false ) );        	
    	lFunctionParams.add ( new SnpsFunctionParam( PARAM_STRICT_HOSTKEY_CHECKING, PARAM_STRICT_HOSYKEY_CHECKING_LABEL, PARAM_STRICT_HOSYKEY_CHECKING_HELP, 3, false) );
    	lFunctionParams.add ( new SnpsFunctionParam( PARAM_PROXY_HOST, PARAM_PROXY_HOST_LABEL, PARAM_PROXY_HOST_HELP, 0, false ) );
    	lFunctionParams.add ( new SnpsFunctionParam( PARAM_PROXY_PORT, PARAM_PROXY_PORT_LABEL, PARAM_PROXY_PORT_HELP, 0, false ) );
    	lFunctionParams.add ( new SnpsFunctionParam( PARAM_PROXY_TYPE, PARAM_PROXY_TYPE_LABEL, PARAM_PROXY_TYPE_HELP, 2, false, getProxyTypesList() ) );
    	
        return lFunctionParams;

	}

	public void verifyProperty( ResourceBundle paramResourceBundle ) throws SnpsSimpleMessageException
	{

		// An empty string yields no tokens, so an empty identity file passes the check. Each
		// comma-separated path must exist, and the first missing one raises the error.
		if (mIdentityFile != null){
			String[] lPaths = getIdentityFiles();
			for (int i=0; i < lPaths.length; i++){
				File lFile = new File(lPaths[i]);
				if (!lFile.exists()){
					String lErrorMessage = paramResourceBundle.getString(FILE_DOES_NOT_EXISTS_KEY);
					throw new SnpsInvalidValueException(MessageFormat.format(lErrorMessage, new String[] { lPaths[i] }));
				}
			}			
		}
		
		if (mKnownHostsFile != null){
			File lKnownHostsFile = new File(mKnownHostsFile);
			if (!lKnownHostsFile.exists()){
				String lErrorMessage = paramResourceBundle.getString(FILE_DOES_NOT_EXISTS_KEY);
				throw new SnpsInvalidValueException(MessageFormat.format(lErrorMessage, new String[] { mKnownHostsFile }));
			}
		} else{
			// on va verifier si le fichier known_hosts par défaut n'existe pas.
			String lUserDirectory = System.getProperty("user.home");
			// For example, a user.home of "/home/u" gives "/home/u/.ssh/known_hosts" on a system
			// whose separator is "/".
			String lKnownHostsPath = new StringBuffer(String.valueOf(lUserDirectory)).append(File.separator).append(SSH_FOLDER).append(File.separator).append(DEFAULT_KNOWN_HOSTS_FILE).toString();
			File lKnownHostsFile = new File(lKnownHostsPath);
			// Side effect: the default file is stored in mKnownHostsFile only when it exists and
			// is a regular file. Calling this method before getConfiguredConnectedSession or
			// configureVFSOptions therefore lets those methods pick up the default file.
			if (lKnownHostsFile.exists() && lKnownHostsFile.isFile()){
				mKnownHostsFile = lKnownHostsPath;
			}
		}
		
			
	}
	
	/**
	 * Cette méthode récupere une session ssh connectée et configurée à partir
	 * des paramètres stockés dans cet objet. Elle doit etre appelée lors de
	 * l'execution du langage afin de configurer la session ssh à partir des paramètres
	 * d'éxécution (par example configuration de la connexion de l'agent).
	 * 
	 * @param host
	 * @param login
	 * @param password
	 * @param timeout
	 * @return the connected session
	 * @throws JSchException
	 */
	public SSHSession getConfiguredConnectedSession(String host, String login, String password, String timeout) throws JSchException{
			SSHSession lSession = null;
			// The boolean given to SSHSession is true only when at least one identity file string
			// is set.
			if ((mIdentityFile == null) || (mIdentityFile.equals(""))){
				// suivant si aucun fichier identité n'est renseigné ou pas, on ne va pas se connecter de la meme manière.
				lSession = new SSHSession(host,login,password,false);
			} else{
				lSession = new SSHSession(host,login,password,true);
			}
			
			if ((mIdentityFile != null) && (!mIdentityFile.equals(""))){
				String[] lIdentityFiles = getIdentityFiles();
				for (int i=0; i < lIdentityFiles.length; i++){
					lSession.addIdentityFile(lIdentityFiles[i]);
				}
			}
			
			if ((mKnownHostsFile != null) && (!mKnownHostsFile.equals(""))){
				lSession.setKnownhosts(mKnownHostsFile);
			}
			
			// The proxy is applied only when host and port are both non-null. A null or empty type
			// falls back to HTTP, and the comparison is case-sensitive, so a type such as "http"
			// or "SOCKS4" sets no proxy at all.
			if((mProxyHost != null) && (mProxyPort != null)){
				if ((mProxyType == null) ||(mProxyType.equals(""))){
					mProxyType = DEFAULT_PROXY_TYPE;
				}
				if (mProxyType.equals(HTTP_PROXY_TYPE)){
					// Integer.parseInt throws NumberFormatException when the port is empty or not
					// numeric, so the session is never connected in that case.
					lSession.setProxy(mProxyHost, Integer.parseInt(mProxyPort), SSHSession.HTTP_PROXY);
				} else if (mProxyType.equals(SOCKS5_PROXY_TYPE)){
					lSession.setProxy(mProxyHost, Integer.parseInt(mProxyPort), SSHSession.SOCKS5_PROXY);
				}				
			} 
			
			if (mStrictHostKeyChecking != null){
				lSession.setStringHostKeyChecking(SnpsFunctionBase.booleanValueOf(mStrictHostKeyChecking));
			}
			
			if(timeout != null){
				// An empty timeout string throws NumberFormatException here, whereas
				// configureVFSOptions ignores it.
				lSession.setTimeout(Integer.parseInt(timeout));
			}
			// on la connecte
			lSession.connect();
			return lSession;
	}

	/**
	 * Cette méthode récupere des options de systèmes de fichiers Apache/VFS et
	 * les configuree à partir des paramètres stockés dans cet objet. elle doit 
	 * être appelée lors de
	 * l'execution du langage afin de configurer la session ssh à partir des paramètres
	 * d'éxécution (par example configuration de la connexion de l'agent).
	 * 
	 * @param host
	 * @param login
	 * @param password
	 * @param timeout
	 * @return the configures VFS options
	 * @throws FileSystemException
	 */	
	public FileSystemOptions configureVFSOptions(String host, String login, String password, String timeout) throws FileSystemException
	{
		StaticUserAuthenticator userAuthenticator = new StaticUserAuthenticator(null, login, password);
		FileSystemOptions opts = new FileSystemOptions();
		try {
			DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(opts, userAuthenticator);
		} catch (FileSystemException e) {
			throw e;
		}
		// Identity file
		if ((mIdentityFile != null) && (!mIdentityFile.equals(""))){
			String[] lIdentityFilePathes = getIdentityFiles();
			File[] lFiles = new File[lIdentityFilePathes.length];
			for (int i=0; i < lIdentityFilePathes.length; i++){
				lFiles[i] = new File(lIdentityFilePathes[i]);
			}
			SftpFileSystemConfigBuilder.getInstance().setIdentities(opts, lFiles);
		}
		
		if ((mKnownHostsFile != null) && (!mKnownHostsFile.equals(""))){
			SftpFileSystemConfigBuilder.getInstance().setKnownHosts(opts, new File(mKnownHostsFile));
		}
			
		if ((mStrictHostKeyChecking != null) && (!mStrictHostKeyChecking.equals(""))){
			// The value is passed through lowercased, so "YES" becomes "yes". The JSch-based
			// session instead receives it through SnpsFunctionBase.booleanValueOf.
			SftpFileSystemConfigBuilder.getInstance().setStrictHostKeyChecking(opts, mStrictHostKeyChecking.toLowerCase());
		}	
		
		if ((mProxyHost != null) && (!mProxyHost.equals(""))){
			SftpFileSystemConfigBuilder.getInstance().setProxyHost(opts, mProxyHost);
			// Only the host is tested, so the port is parsed even when it is null or empty, and
			// parseInt then throws NumberFormatException.
			SftpFileSystemConfigBuilder.getInstance().setProxyPort(opts, Integer.parseInt(mProxyPort));
			// on definit le type du proxy par defaut
			if ((mProxyType == null) ||(mProxyType.equals(""))){
				// This overwrites the field, so later calls see "HTTP" rather than an empty type.
				mProxyType = DEFAULT_PROXY_TYPE;
			}
			if (mProxyType.equals(HTTP_PROXY_TYPE)){
				SftpFileSystemConfigBuilder.getInstance().setProxyType(opts, SftpFileSystemConfigBuilder.PROXY_HTTP);
			} else if (mProxyType.equals(SOCKS5_PROXY_TYPE)){
				SftpFileSystemConfigBuilder.getInstance().setProxyType(opts, SftpFileSystemConfigBuilder.PROXY_SOCKS5);
			}				
		} 
		
		if(timeout!=null && !timeout.equals("")){
			SftpFileSystemConfigBuilder.getInstance().setTimeout(opts, new Integer(timeout));
		}
		// The user info is set on every call, whether or not an identity file or proxy was
		// configured.
		SftpFileSystemConfigBuilder.getInstance().setUserInfo(opts, new SSHSession.SSHUserAuthInfo (login, password));
		return opts;
	}	
	
	
	/**
	 * cette méthode retourne une liste (sous la forme d'un tableau de chaine de caractères) 
	 * des fichiers identités correspondants au chaine de caractères contenus dans la propriété
	 * de cet objet mIdentityFile.
	 * @return the list of identity files
	 */
	private final String[] getIdentityFiles(){
		// The caller must ensure mIdentityFile is not null. Empty tokens are skipped and tokens
		// are not trimmed, so "a,,b" gives ["a","b"] and "a, b" gives ["a"," b"].
		StringTokenizer lTokenizer = new StringTokenizer(mIdentityFile,",");
		List lFilesList = new ArrayList();
		while (lTokenizer.hasMoreTokens()){
			lFilesList.add(lTokenizer.nextToken());
		}
		String[] lFilesArray = new String[lFilesList.size()];
		lFilesList.toArray(lFilesArray);
		return lFilesArray;
	}
	
	private List getProxyTypesList(){
		List lAnswer = new ArrayList();
		//[Proprieté n°1] ArrayList
		// HTTP
		lAnswer.add(createPairList(HTTP_PROXY_TYPE));
    	//[/Proprieté n°1]
		//[Proprieté n°2] ArrayList
		// SOCKS5
		lAnswer.add(createPairList(SOCKS5_PROXY_TYPE));
    	//[/Proprieté n°2]	
    	return lAnswer;
	}
	
	/**
	 * Both slots hold the same string, so HTTP yields ["HTTP","HTTP"].
	 */
	private List createPairList(String paramValue){
		List lAnswer = new ArrayList();
		lAnswer.add(paramValue);
		lAnswer.add(paramValue);
		return lAnswer;
	}
	
}
