/*
 * Wraps a JSch session to one remote host. The constructor and setters only record settings;
 * connect builds and opens the Session from them, and openChannel then opens channels on it.
 * Settings changed after connect do not reach the open session. openChannel needs connect to have
 * succeeded first, since mSession is null until then. The nested SSHUserAuthInfo answers JSch's
 * password, passphrase and keyboard-interactive prompts with the one stored password.
 */
package com.torrorix.dwg.tools.common;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.ProxySOCKS5;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

/**
 *
 * Session ssh (JSch) configuree par les parametres du protocole ssh
 */

public class SSHSession
{
	/** type de proxy http */
	public static final int HTTP_PROXY = 1;

	/** type de proxy socks 5 */
	public static final int SOCKS5_PROXY = 2;

	/** canal d'execution d'une commande distante */
	public static final String EXEC_CHANNEL = "exec";

	/**
	 * Identity files and the known-hosts file are registered on this JSch instance, so
	 * addIdentityFile and setKnownhosts must run before connect for the session to use them.
	 */
	private JSch mJSch = new JSch();
	private String mHost;
	private String mLogin;
	private String mPassword;
	private boolean mUseIdentity;
	private String mProxyHost;
	private int mProxyPort;
	private int mProxyType;
	private boolean mStrictHostKeyChecking;
	private int mTimeout;
	private Session mSession;

	/**
	 * @param host hote distant
	 * @param login utilisateur
	 * @param password mot de passe, ou phrase secrete des fichiers identite
	 * @param useIdentity true si l'authentification se fait par fichier identite
	 */
	public SSHSession(String host, String login, String password, boolean useIdentity)
	{
		mHost = host;
		mLogin = login;
		mPassword = password;
		mUseIdentity = useIdentity;
	}

	public void addIdentityFile(String identityFile) throws JSchException
	{
		mJSch.addIdentity(identityFile);
	}

	public void setKnownhosts(String knownHostsFile) throws JSchException
	{
		mJSch.setKnownHosts(knownHostsFile);
	}

	public void setProxy(String host, int port, int type)
	{
		mProxyHost = host;
		mProxyPort = port;
		mProxyType = type;
	}

	public void setStringHostKeyChecking(boolean strictHostKeyChecking)
	{
		mStrictHostKeyChecking = strictHostKeyChecking;
	}

	public void setTimeout(int timeout)
	{
		mTimeout = timeout;
	}

	/**
	 * Ouvre la session sur l'hote distant.
	 */
	public void connect() throws JSchException
	{
		mSession = mJSch.getSession(mLogin, mHost);
		if (!mUseIdentity)
		{
			// With identity files the password is not set as a login password, but it still
			// reaches JSch through the user info below as the passphrase of the keys.
			mSession.setPassword(mPassword);
		}
		mSession.setUserInfo(new SSHUserAuthInfo(mLogin, mPassword));
		// The flag becomes the JSch string "yes" or "no", and it stays false unless
		// setStringHostKeyChecking was called.
		mSession.setConfig("StrictHostKeyChecking", mStrictHostKeyChecking ? "yes" : "no");
		if (mProxyHost != null)
		{
			// Only SOCKS5_PROXY is tested, so any other value, including the default 0, gives an
			// HTTP proxy once a proxy host is set.
			if (mProxyType == SOCKS5_PROXY)
			{
				mSession.setProxy(new ProxySOCKS5(mProxyHost, mProxyPort));
			}
			else
			{
				mSession.setProxy(new ProxyHTTP(mProxyHost, mProxyPort));
			}
		}
		mSession.connect(mTimeout);
	}

	/**
	 * Ouvre et connecte un canal du type donne ; pour un canal d'execution,
	 * la commande est lancee sur l'hote distant.
	 */
	public Channel openChannel(String type, String command) throws JSchException
	{
		Channel lChannel = mSession.openChannel(type);
		// The command is set only on exec channels and is ignored for other types.
		if (lChannel instanceof ChannelExec)
		{
			((ChannelExec) lChannel).setCommand(command);
		}
		lChannel.connect(mTimeout);
		return lChannel;
	}

	public void disconnect()
	{
		// Does nothing if connect was never called, and mSession is kept after disconnecting.
		if (mSession != null)
		{
			mSession.disconnect();
		}
	}

	/**
	 * Informations d'authentification donnees a JSch (et a VFS pour sftp) :
	 * le mot de passe sert aussi de phrase secrete.
	 */
	public static class SSHUserAuthInfo implements UserInfo, UIKeyboardInteractive
	{
		private String mLogin;
		private String mPassword;

		public SSHUserAuthInfo(String login, String password)
		{
			mLogin = login;
			mPassword = password;
		}

		public String getPassphrase()
		{
			return mPassword;
		}

		public String getPassword()
		{
			return mPassword;
		}

		public boolean promptPassword(String message)
		{
			// Answers yes exactly when a password is held, which lets JSch go on to getPassword or
			// getPassphrase.
			return mPassword != null;
		}

		public boolean promptPassphrase(String message)
		{
			return mPassword != null;
		}

		public boolean promptYesNo(String message)
		{
			return false;
		}

		public void showMessage(String message)
		{
		}

		public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompt, boolean[] echo)
		{
			if (mPassword == null)
			{
				return null;
			}
			// Every prompt gets the same password, one answer per prompt; with no password, null
			// is returned instead.
			String[] lResponse = new String[prompt.length];
			for (int i = 0; i < prompt.length; i++)
			{
				lResponse[i] = mPassword;
			}
			return lResponse;
		}
	}
}
