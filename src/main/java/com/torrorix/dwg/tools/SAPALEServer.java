/*
 * Sets up and runs a listener that receives ALE messages from an SAP gateway through the JCo
 * library. Options arrive as name/value pairs through actionSetProperty, or from the command line
 * through main. verifyProperty fills in defaults and rejects missing required values.
 * actionExecute then builds a JCo client pool and repository, starts a
 * com.torrorix.sap.SAPALEServer thread bound to the gateway, and blocks, checking once a second
 * until ThePrincipalThread is cleared. killServer stops that server and clears the field, which
 * ends the wait; an interrupt of the waiting thread also calls killServer.
 */
package com.torrorix.dwg.tools;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sap.InitialWaitingThread;
import com.torrorix.sap.MessageWaitingThread;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Représente l'activation du Serveur ALE de SAP
 */
public class SAPALEServer
	extends
	SnpsFunctionBase {
	    /**
	     * Loaded once when the class is initialised; the label and help strings below are read
	     * from it at the same time, so a missing key makes getString throw
	     * MissingResourceException and the class fails to load.
	     */
	    private static java.util.ResourceBundle resfunction =
			  java.util.ResourceBundle.getBundle("com/torrorix/res/function");


/**
 * Associe une clé au pool visé
 */
private String SapPoolKey;

/**
 * Définit le nombre maximum de connections dans le pool visé
 */
private String SapMaxConnections;

/**
 * mandant
 */
private String SapClient;

/**
 * nom d'utilisateur
 */
private String SapUser = null;

/**
 * mot de passe (syntaxe du mot de passe: elle utilise les méthodes de cryptage d'ODI SnpsPwdEncod:SnpsCry:password est le resultat de la méthode snpsEncode pour $pam_sap_PWD)
 */
private String SapPassword = null;

/**
 *  langue (EN, FR...)
 */
private String SapLang;

/**
 * adresse du serveur ALE
 */
private String SapGatewayHost = null;

/**
 * Numero de système SAP
 */
private String SapSystemNr = null;

/**
 * GatewayName
 */
private String SapGatewayName = null;

/**
 * ProgramID
 */
private String SapProgramID = null;

/**
 * trace(uniquement pour le debug)
 */
private String Trace;

/**
 * Indicateur unicode (YES/NO)
 */
private String SapUnicodeFlag = "NO";

/**
 * Repertoire de destination du serveur ALE
 */
private String DestDir;

/**
 * Delai d'activité (0 pour infini)
 */
private String TimeOut;

/**
 * Temps impartit pour attendres les messages de l'ALE
 */
private String InterRequestTimeOut;

/**
 * Definit le Nombre maximum de création de package de demande de traiteme,t
 */
private String MaxRequest;

/**
 * Reférence d'une interface pour avoir accés au fichier mise en cache des RFC et IDOC du serveur SAP
 */

private IRepository repository;

/**
 * Set only through the setters below; actionExecute assigns the principal thread and, when a
 * timeout is given, the initial waiting thread. ThePrincipalThread stays non-null while the server
 * runs, and actionExecute waits on exactly that.
 */
private InitialWaitingThread TheInitialWaitingThread = null;
private MessageWaitingThread TheMessageWaitingThread = null;
private com.torrorix.sap.SAPALEServer ThePrincipalThread = null;
/**
 * Option names are compared with the upper-cased property name, so callers may use any letter case
 * as long as these constants stay upper case.
 */
private static String PARAM_POOL_KEY = "-POOL_KEY";
private static String PARAM_MAX_CONNECTIONS = "-MAX_CONNECTIONS";
private static String PARAM_CLIENT = "-CLIENT";
private static String PARAM_USER = "-USER";
/**
 * Both -PASSWORD and -ENCODED_PASSWORD fill SapPassword: the first is encoded on the way in, the
 * second is stored as given.
 */
private static String PARAM_PASSWORD = "-PASSWORD";
private static String PARAM_ENCODED_PASSWORD = "-ENCODED_PASSWORD";
private static String PARAM_LANG = "-LANG";
/**
 * -LANG and -LANGUAGE are aliases for the same field in both the getter and the setter.
 */
private static String PARAM_LANG2 = "-LANGUAGE";
private static String PARAM_GATEWAYHOST = "-GATEWAYHOST";
private static String PARAM_SYSTEMNR = "-SYSTEMNR";
private static String PARAM_GATEWAYNAME = "-GATEWAYNAME";
private static String PARAM_UNICODE = "-UNICODE";
private static String PARAM_PROGRAMID = "-PROGRAMID";
private static String PARAM_TRACE = "-TRACE";
private static String PARAM_DIR = "-DIR";
private static String PARAM_TIMEOUT = "-TIMEOUT";
private static String PARAM_INTERREQUESTTIMEOUT = "-INTERREQUESTTIMEOUT";
private static String PARAM_MAXREQUEST = "-MAXREQUEST";


/**
 * Display labels, paired by name with the option constants above and used only by
 * getFunctionParams.
 */
private static String PARAM_POOL_KEY_LABEL = resfunction.getString("SAPALESERVER_POOL_KEY_LABEL");
private static String PARAM_MAX_CONNECTIONS_LABEL = resfunction.getString("SAPALESERVER_MAX_CONNECTIONS_LABEL");
private static String PARAM_CLIENT_LABEL = resfunction.getString("SAPALESERVER_CLIENT_LABEL");
private static String PARAM_USER_LABEL = resfunction.getString("SAPALESERVER_USER_LABEL");
private static String PARAM_PASSWORD_LABEL = resfunction.getString("SAPALESERVER_PASSWORD_LABEL");
private static String PARAM_LANG_LABEL = resfunction.getString("SAPALESERVER_LANG_LABEL");
private static String PARAM_GATEWAYHOST_LABEL = resfunction.getString("SAPALESERVER_GATEWAYHOST_LABEL");
private static String PARAM_SYSTEMNR_LABEL = resfunction.getString("SAPALESERVER_SYSTEMNR_LABEL");
private static String PARAM_GATEWAYNAME_LABEL = resfunction.getString("SAPALESERVER_GATEWAYNAME_LABEL");
private static String PARAM_UNICODE_LABEL = resfunction.getString("SAPALESERVER_UNICODE_LABEL");
private static String PARAM_PROGRAMID_LABEL = resfunction.getString("SAPALESERVER_PROGRAMID_LABEL");
private static String PARAM_TRACE_LABEL = resfunction.getString("SAPALESERVER_TRACE_LABEL");
private static String PARAM_DIR_LABEL = resfunction.getString("SAPALESERVER_DIR_LABEL");
private static String PARAM_TIMEOUT_LABEL = resfunction.getString("SAPALESERVER_TIMEOUT_LABEL");
private static String PARAM_INTERREQUESTTIMEOUT_LABEL = resfunction.getString("SAPALESERVER_INTERREQUESTTIMEOUT_LABEL");
private static String PARAM_MAXREQUEST_LABEL = resfunction.getString("SAPALESERVER_MAXREQUEST_LABEL");

/**
 * Help texts, taken from the same bundle as the labels and passed as the third argument of each
 * SnpsFunctionParam.
 */
private static String PARAM_POOL_KEY_HELP = resfunction.getString("SAPALESERVER_POOL_KEY_HELP");
private static String PARAM_MAX_CONNECTIONS_HELP = resfunction.getString("SAPALESERVER_MAX_CONNECTIONS_HELP");
private static String PARAM_CLIENT_HELP = resfunction.getString("SAPALESERVER_CLIENT_HELP");
private static String PARAM_USER_HELP = resfunction.getString("SAPALESERVER_USER_HELP");
private static String PARAM_PASSWORD_HELP = resfunction.getString("SAPALESERVER_PASSWORD_HELP");
private static String PARAM_LANG_HELP = resfunction.getString("SAPALESERVER_LANG_HELP");
private static String PARAM_GATEWAYHOST_HELP = resfunction.getString("SAPALESERVER_GATEWAYHOST_HELP");
private static String PARAM_SYSTEMNR_HELP = resfunction.getString("SAPALESERVER_SYSTEMNR_HELP");
private static String PARAM_GATEWAYNAME_HELP = resfunction.getString("SAPALESERVER_GATEWAYNAME_HELP");
private static String PARAM_UNICODE_HELP = resfunction.getString("SAPALESERVER_UNICODE_HELP");
private static String PARAM_PROGRAMID_HELP = resfunction.getString("SAPALESERVER_PROGRAMID_HELP");
private static String PARAM_TRACE_HELP = resfunction.getString("SAPALESERVER_TRACE_HELP");
private static String PARAM_DIR_HELP = resfunction.getString("SAPALESERVER_DIR_HELP");
private static String PARAM_TIMEOUT_HELP = resfunction.getString("SAPALESERVER_TIMEOUT_HELP");
private static String PARAM_INTERREQUESTTIMEOUT_HELP = resfunction.getString("SAPALESERVER_INTERREQUESTTIMEOUT_HELP");
private static String PARAM_MAXREQUEST_HELP = resfunction.getString("SAPALESERVER_MAXREQUEST_HELP");
/**
 * Constructor for SAPALEServer
 */
public SAPALEServer() {
}
/**
 * Action du type Java
 *
 * @throws IOException
 * @throws SnpsSimpleMessageException
 */
public void actionExecute() throws IOException, SnpsSimpleMessageException {
	// Trace defaults to "NO" in verifyProperty, so tracing is off unless it is set.
	boolean _trace = SnpsFunctionBase.booleanValueOf(Trace);
	// Numeric options are parsed as Float, then truncated, so "3.9" gives 3 connections and "0.5"
	// gives a timeout of 0. A null value here would throw, which is why verifyProperty fills these
	// fields first.
	int nMax = Float.valueOf(this.SapMaxConnections).intValue();
	long nTimeOut = Float.valueOf(this.TimeOut).intValue();
	// Any existing pool under this key is removed first, so a new run uses the current connection
	// properties; the exception raised when no pool exists yet is ignored on purpose.
	try {
		JCO.removeClientPool(this.SapPoolKey);
	} catch (Exception e) {
		// the pool may not exist yet
	}

	JCO.getClientPoolManager().getPool(SapPoolKey);

	// The password is kept in encoded form and decoded only at this point, when it is handed to
	// JCo.
	java.util.Properties connectProperties = new java.util.Properties();
	connectProperties.setProperty("jco.client.client",this.SapClient);
	connectProperties.setProperty("jco.client.user",this.SapUser);
	connectProperties.setProperty("jco.client.passwd",com.torrorix.dwg.DwgObject.snpsDecypher(this.SapPassword));
	connectProperties.setProperty("jco.client.lang",this.SapLang);
	connectProperties.setProperty("jco.client.ashost",this.SapGatewayHost);
	connectProperties.setProperty("jco.client.sysnr",this.SapSystemNr);
	connectProperties.setProperty("jco.client.dsr","0");

	// The pool must exist before createRepository is called with the same key; reversing the two
	// steps leaves the repository with no pool to use.
	JCO.addClientPool(this.SapPoolKey,nMax,connectProperties);

	// création du repository à partir du pool
	repository =
		JCO.createRepository("repository", SapPoolKey);

	// Any failure from here through starting the threads is rethrown as
	// SnpsSimpleMessageException, keeping only the original message.
	try {
		// chargement dynamique des fonctions et IDoc du serveur
		repository.getFunctionTemplate("IDOC_INBOUND_ASYNCHRONOUS").getFunction();

		// connection au serveur de l'ALE
		java.util.Properties serverProperties = new java.util.Properties();
		// The same SapGatewayHost value serves both as the client application host above and as
		// the gateway host of the server.
		serverProperties.setProperty("jco.server.gwhost",this.SapGatewayHost);
		serverProperties.setProperty("jco.server.gwserv",this.SapGatewayName);
		serverProperties.setProperty("jco.server.progid",this.SapProgramID);
		// The flag goes through booleanValueOf and is mapped to "1" or "0"; the default "NO" gives
		// "0".
		serverProperties.setProperty(
			"jco.server.unicode",
			SnpsFunctionBase.booleanValueOf(this.SapUnicodeFlag) ? "1" : "0");
		serverProperties.setProperty("jco.server.dsr","0");

		// The server is built from the gateway properties and the repository loaded above. Its
		// trace flag and its caller reference are set before start(), so the thread has both from
		// its first run.
		this.setThePrincipalThread(
			new com
				.torrorix
				.sap
				.SAPALEServer(serverProperties, repository));
		this.getThePrincipalThread().setTrace(_trace);
		this.getThePrincipalThread().setTheCaller(this);

		this.getThePrincipalThread().start();
		// With a timeout of 0, the default, no InitialWaitingThread is created. A non-zero value
		// creates one and hands it this object.
		if (nTimeOut != 0) {
			this.setTheInitialWaitingThread(new InitialWaitingThread(this));
			this.getTheInitialWaitingThread().start();

		}
	} catch (Exception e) {
		throw new SnpsSimpleMessageException(e.getMessage());
	}

	// Checks once a second until ThePrincipalThread becomes null, which happens in killServer. If
	// the waiting thread is interrupted, the loop is left and the server is stopped.
	try {
		while (this.getThePrincipalThread() != null) {
			if (_trace)
				System.out.println("Attente du Thread principal (SAPALEServer)");
			Thread.currentThread().sleep(1000);
		}
	} catch (InterruptedException e) {
		this.killServer();
	}
}
/**
 * Returns la valeur d'une propriété de la fonction
 * Si la propriété ne correspond pas à une propriété de la fonction, retourne null
 *
 * @param propName
 * @return Object
 */
public Object actionGetProperty(String propName) throws Exception {
	// Each test upper-cases propName, so a null name throws NullPointerException. An unknown name
	// falls through to null. -PASSWORD returns the decoded value, while -ENCODED_PASSWORD returns
	// the stored form.
	if (propName.toUpperCase().equals(PARAM_POOL_KEY))
		return this.SapPoolKey;
	if (propName.toUpperCase().equals(PARAM_MAX_CONNECTIONS))
		return this.SapMaxConnections;
	if (propName.toUpperCase().equals(PARAM_CLIENT))
		return this.SapClient;
	if (propName.toUpperCase().equals(PARAM_USER))
		return this.SapUser;
	if (propName.toUpperCase().equals(PARAM_PASSWORD))
		return com.torrorix.dwg.DwgObject.snpsDecypher(this.SapPassword);
	if (propName.toUpperCase().equals(PARAM_ENCODED_PASSWORD))
		return this.SapPassword;
	if (propName.toUpperCase().equals(PARAM_LANG) || propName.toUpperCase().equals(PARAM_LANG2))
		return this.SapLang;
	if (propName.toUpperCase().equals(PARAM_GATEWAYHOST))
		return this.SapGatewayHost;
	if (propName.toUpperCase().equals(PARAM_SYSTEMNR))
		return this.SapSystemNr;
	if (propName.toUpperCase().equals(PARAM_GATEWAYNAME))
		return this.SapGatewayName;
	if (propName.toUpperCase().equals(PARAM_UNICODE))
		return this.SapUnicodeFlag;
	if (propName.toUpperCase().equals(PARAM_PROGRAMID))
		return this.SapProgramID;
	if (propName.toUpperCase().equals(PARAM_TRACE))
		return this.Trace;
	if (propName.toUpperCase().equals(PARAM_DIR))
		return this.DestDir;
	// new Long accepts only whole-number text, so "2.5" throws NumberFormatException here, while
	// getTimeOut truncates the same text to 2.
	if (propName.toUpperCase().equals(PARAM_TIMEOUT))
		return new Long(this.TimeOut);
	if (propName.toUpperCase().equals(PARAM_INTERREQUESTTIMEOUT))
		return new Long(this.InterRequestTimeOut);
	if (propName.toUpperCase().equals(PARAM_MAXREQUEST))
		return new Long(this.MaxRequest);
	return null;
}
/**
 * Traite le résultat de l'execution de la fonction
 *
 */
public void actionGetResult() throws Exception {
}
/**
 * Affecte une valeur à une propriété de la fonction
 * retourne un booleen à true si l'affectation s'est faite, sinon false
 *
 * @param propName
 * @param propValue
 * @return boolean
 */
public boolean actionSetProperty(String propName, String propValue) {
	// Stays false unless a branch matches, so the caller can tell an unknown option from one it
	// accepted. The option names are all distinct, so at most one branch runs.
	boolean result = false;

	if (propName.toUpperCase().equals(PARAM_POOL_KEY)) {
		this.SapPoolKey = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_MAX_CONNECTIONS)) {
		this.SapMaxConnections = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_CLIENT)) {
		this.SapClient = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_USER)) {
		this.SapUser = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_PASSWORD)) {
		// The plain value is encoded at once, so SapPassword always holds the encoded form no
		// matter which option supplied it.
		this.SapPassword = com.torrorix.dwg.DwgObject.snpsEncode(propValue);
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_ENCODED_PASSWORD)) {
		this.SapPassword = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_LANG) || propName.toUpperCase().equals(PARAM_LANG2)) {
		this.SapLang = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_SYSTEMNR)) {
		this.SapSystemNr = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_GATEWAYHOST)) {
		this.SapGatewayHost = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_GATEWAYNAME)) {
		this.SapGatewayName = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_UNICODE)) {
		this.SapUnicodeFlag = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_PROGRAMID)) {
		this.SapProgramID = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_TRACE)) {
		this.Trace = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_DIR)) {
		this.DestDir = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_TIMEOUT)) {
		this.TimeOut = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_INTERREQUESTTIMEOUT)) {
		this.InterRequestTimeOut = propValue;
		result = true;
	} else if (propName.toUpperCase().equals(PARAM_MAXREQUEST)) {
		this.MaxRequest = propValue;
		result = true;
	}

	return result;
}
/**
 * Récupère l'attribut destDir.
 * @return destDir
 */
public String getDestDir() {
	return DestDir;
}
/**
 * Retourne variable(s) du nom et de la description utilisable pour la fonction
 *
 * @return List
 */
public List getFunctionParams() {
	// Lists 16 entries, in the order they are added. -PASSWORD and -LANGUAGE are not listed;
	// -ENCODED_PASSWORD stands for the password. The final argument is true for the eleven entries
	// up to -DIR and false for the five after it.
	java.util.List vecParams = new ArrayList();

	vecParams.add(
		new SnpsFunctionParam(
			PARAM_POOL_KEY,
			PARAM_POOL_KEY_LABEL,
			PARAM_POOL_KEY_HELP,
			0,
			true));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_MAX_CONNECTIONS,
			PARAM_MAX_CONNECTIONS_LABEL,
			PARAM_MAX_CONNECTIONS_HELP,
			0,
			true));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_CLIENT,
			PARAM_CLIENT_LABEL,
			PARAM_CLIENT_HELP,
			0,
			true));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_USER,
			PARAM_USER_LABEL,
			PARAM_USER_HELP,
			0,
			true));
	// The password entry uses the -ENCODED_PASSWORD name but the password label and help, with its
	// own type code.
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_ENCODED_PASSWORD,
			PARAM_PASSWORD_LABEL,
			PARAM_PASSWORD_HELP,
			8,
			true));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_LANG,
			PARAM_LANG_LABEL,
			PARAM_LANG_HELP,
			0,
			true));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_GATEWAYHOST,
			PARAM_GATEWAYHOST_LABEL,
			PARAM_GATEWAYHOST_HELP,
			0,
			true));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_SYSTEMNR,
			PARAM_SYSTEMNR_LABEL,
			PARAM_SYSTEMNR_HELP,
			0,
			true));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_GATEWAYNAME,
			PARAM_GATEWAYNAME_LABEL,
			PARAM_GATEWAYNAME_HELP,
			0,
			true));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_PROGRAMID,
			PARAM_PROGRAMID_LABEL,
			PARAM_PROGRAMID_HELP,
			0,
			true));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_DIR,
			PARAM_DIR_LABEL,
			PARAM_DIR_HELP,
			6,
			true));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_UNICODE,
			PARAM_UNICODE_LABEL,
			PARAM_UNICODE_HELP,
			3,
			false));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_TIMEOUT,
			PARAM_TIMEOUT_LABEL,
			PARAM_TIMEOUT_HELP,
			0,
			false));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_INTERREQUESTTIMEOUT,
			PARAM_INTERREQUESTTIMEOUT_LABEL,
			PARAM_INTERREQUESTTIMEOUT_HELP,
			0,
			false));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_MAXREQUEST,
			PARAM_MAXREQUEST_LABEL,
			PARAM_MAXREQUEST_HELP,
			0,
			false));
	vecParams.add(
		new SnpsFunctionParam(
			PARAM_TRACE,
			PARAM_TRACE_LABEL,
			PARAM_TRACE_HELP,
			3,
			false));

	return vecParams;
}
/**
 * Délai au-delà du quel la lecture acyncrhone est interrompue
 * @return long
 */
public long getInterRequestTimeOut() {
	// Truncates through Float, so "1.5" gives 1. It must be called after verifyProperty, which
	// turns a missing value into "0".
	return Float.valueOf(this.InterRequestTimeOut).intValue();

}
/**
 * Limite du nombre maximum de créations de paquet de demandes de traitement
 * @return long
 */
public long getMaxRequest() {
	// Follows the same parsing as getInterRequestTimeOut, and the default "0" from verifyProperty
	// gives 0.
	return Float.valueOf(this.MaxRequest).intValue();

}
/**
 * Récupère l'attribut repository.
 * @return repository
 */
public IRepository getRepository() {
	return repository;
}

/**
 * Retourne theInitialWaitingThread.
 * @return InitialWaitingThread
 */
public InitialWaitingThread getTheInitialWaitingThread() {
	return TheInitialWaitingThread;
}
/**
 * Retourne theMessageWaitingThread.
 * @return MessageWaitingThread
 */
public MessageWaitingThread getTheMessageWaitingThread() {
	return TheMessageWaitingThread;
}
/**
 * Retourne ThePrincipalThread.
 * @return com.torrorix.sap.SAPALEServer
 */
public com.torrorix.sap.SAPALEServer getThePrincipalThread() {
	return ThePrincipalThread;

}
/**
 * Délai d'activité
 *
 * @return long
 */
public long getTimeOut() {
	// With the default "0" this returns 0, the same value for which actionExecute starts no
	// initial waiting thread.
	return Float.valueOf(this.TimeOut).intValue();
}

/**
 * Arrête le serveur ALE principal
 */
public void killServer() {

	// The null check makes repeated calls harmless. The cast needs the principal thread class to
	// be a JCO.Server, and clearing the field afterwards releases the wait loop in actionExecute.
	if (this.getThePrincipalThread() != null) {

		((JCO.Server)(this.getThePrincipalThread())).stop();
		this.setThePrincipalThread(null);
	}

}
/**
 * Arguments are split into name/value pairs on '=', then passed to setParameters before execute.
 */
public static void main(String[] pAparam) {
	int nRC = 0;
	try {
		SAPALEServer process = new SAPALEServer();
		process.setParameters(SnpsObject.treatCommandLine(pAparam, '='));
		process.execute();
	} catch (Exception ex) {
		ex.printStackTrace();
		// Any exception is printed and turns the exit code from 0 into 1.
		nRC = 1;
	} finally {
		// Runs on success and on failure alike, so the JVM always exits here with code 0 or 1,
		// ending any threads still running.
		System.exit(nRC);
	}
}

/**
 * Affecte theInitialWaitingThread.
 * @param pTheInitialWaitingThread theInitialWaitingThread à affecter
 */
public void setTheInitialWaitingThread(InitialWaitingThread pTheInitialWaitingThread) {
	TheInitialWaitingThread = pTheInitialWaitingThread;
}
/**
 * Affecte theMessageWaitingThread.
 * @param pTheMessageWaitingThread theMessageWaitingThread à affecter
 */
public void setTheMessageWaitingThread(MessageWaitingThread pTheMessageWaitingThread) {
	TheMessageWaitingThread = pTheMessageWaitingThread;
}
/**
 * Affecte ThePrincipalThread.
 * @param pThePrincipalThread ThePrincipalThread à affecter
 */
public void setThePrincipalThread(com.torrorix.sap.SAPALEServer pThePrincipalThread) {
	ThePrincipalThread = pThePrincipalThread;
}
/**
 * Definit les valeurs par défaut
 *
 * @throws SnpsMissingParametersException
 */
public void verifyProperty() throws SnpsMissingParametersException {

	// Defaults are applied first, so the checks further down can only fail for fields that have no
	// default: user, password, system number, gateway host, gateway name and program ID.
	if (SnpsStringTools.replaceNVL(this.SapPoolKey).equals("")) {
		// For example, an empty pool key becomes "ODI", the same key that actionExecute removes
		// and recreates.
		this.SapPoolKey = "ODI";
	}
	if (SnpsStringTools.replaceNVL(this.SapMaxConnections).equals("")) {
		// The default of 3 connections is parsed through Float in actionExecute, giving a pool of
		// size 3.
		this.SapMaxConnections = "3";
	}
	if (SnpsStringTools.replaceNVL(this.SapClient).equals("")) {
		this.SapClient = "001";
	}
	if (SnpsStringTools.replaceNVL(this.SapLang).equals("")) {
		this.SapLang = "EN";
	}
	if (SnpsStringTools.replaceNVL(this.Trace).equals("")) {
		this.Trace = "NO";
	}
	if (SnpsStringTools.replaceNVL(this.SapUnicodeFlag).equals("")) {
		this.SapUnicodeFlag = "NO";
	}
	if (SnpsStringTools.replaceNVL(this.DestDir).equals("")) {
		this.DestDir = "FromSAP";
	}
	if (SnpsStringTools.replaceNVL(this.TimeOut).equals("")) {
		// A timeout of "0" means actionExecute starts no initial waiting thread.
		this.TimeOut = "0";
	}
	if (SnpsStringTools.replaceNVL(this.InterRequestTimeOut).equals("")) {
		this.InterRequestTimeOut = "0";
	}
	if (SnpsStringTools.replaceNVL(this.MaxRequest).equals("")) {
		this.MaxRequest = "0";
	}
	// name to login with (user ID)
	if (this.SapUser == null) {
		// The checks run in a fixed order and only the first missing value is reported, as
		// MSG_OBLIGATORY_PARAMETER followed by ":" and the option name, for example ":-USER".
		throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_USER);
	}

	// password to login with
	if (this.SapPassword == null) {
		// The message names -ENCODED_PASSWORD even when the caller meant to use -PASSWORD, because
		// both fill the same field.
		throw new SnpsMissingParametersException(
			MSG_OBLIGATORY_PARAMETER + ":" + PARAM_ENCODED_PASSWORD);
	}
	// client number to login with
	if (this.SapClient == null) {
		throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_CLIENT);
	}
	// system number of the R/3 system
	if (this.SapSystemNr == null) {
		throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_SYSTEMNR);
	}
	// host name of the SAP gateway - ALE
	if (this.SapGatewayHost == null) {
		throw new SnpsMissingParametersException(
			MSG_OBLIGATORY_PARAMETER + ":" + PARAM_GATEWAYHOST);
	}
	// name of the SAP gateway - ALE
	if (this.SapGatewayName == null) {
		throw new SnpsMissingParametersException(
			MSG_OBLIGATORY_PARAMETER + ":" + PARAM_GATEWAYNAME);
	}
	// valid program ID on the SAP gateway - ALE
	if (this.SapProgramID == null) {
		throw new SnpsMissingParametersException(
			MSG_OBLIGATORY_PARAMETER + ":" + PARAM_PROGRAMID);
	}
	// DestDir received the "FromSAP" default above whenever replaceNVL gave an empty string, so
	// this test covers only a value that survived that step as null.
	if (this.DestDir == null) {
		throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_DIR);
	}
}

}
