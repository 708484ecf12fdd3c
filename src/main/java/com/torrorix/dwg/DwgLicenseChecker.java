/*
 * Loads, verifies and enforces a signed license that is stored as repository rows, and counts
 * usage against the limits in its entries. loadLicense builds one LicenseVerifier from SnpTrans
 * rows and caches it in a static field; the other checks read that cache, and resetLicense or
 * importLicenseFile clear it so the next call rebuilds it. importLicenseFile replaces the stored
 * rows from a file, and refreshLicenses runs counting queries through applyLicenseCheck and the
 * two update*Counter methods before validating. startUsageTracking records a host's use of a
 * module within a time window and starts a refresh thread. An encrypted class-path resource
 * supplies the licensed techno lists, and every embedded literal passes through decodeString.
 */
package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpHost;
import com.torrorix.dwg.dbobj.SnpHostMod;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpModule;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrans;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpHost;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRep;
import com.torrorix.license.LicenseEntry;
import com.torrorix.license.LicenseException;
import com.torrorix.license.LicenseRestrictionException;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.license.LicenseVerifier;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.InstallDwgSecurityManager;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.xml.ObjectXmlReader;
import com.torrorix.tools.xml.transform.ChainTransformer;
import com.torrorix.tools.xml.transform.DataTransformer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.AbstractList;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every member is static, so the cached verifier, the techno lists and the loaded flag are shared
 * by all callers in the JVM.
 */
public class DwgLicenseChecker {

	/**
	 * Passed as canBeAnObjectName by every applyLicenseCheck branch; the update*Counter methods
	 * compare against it with equals to choose the license repository connection.
	 */
	private static String blank = "";
	private static String placeholder = "";
    
	/**
	 * Set by the first loadLicense call and returned as is until resetLicense or importLicenseFile
	 * sets it back to null.
	 */
	private static LicenseVerifier cachedLicense;
	
    private static final String emptyD = "";
    private static final String emptyE = "";
    /**
     * This and the error keys below are resolved through SnpResObject once, when the class
     * initializes, and are then reused by translateErrorMessage.
     */
    private static final String errorFormat = SnpResObject.getString(decodeString(""));
    private static final String errorSuffix = SnpResObject.getString(decodeString(""));
    
	private static final String errorKeyH = SnpResObject.getString(decodeString(""));
	private static final String errorKeyI = SnpResObject.getString(decodeString(""));
	private static final String errorKeyJ = SnpResObject.getString(decodeString(""));
	private static final String errorKeyK = SnpResObject.getString(decodeString(""));
	private static final String errorKeyL = SnpResObject.getString(decodeString(""));
	private static final String errorKeyM = SnpResObject.getString(decodeString(""));
	private static final String errorKeyN = SnpResObject.getString(decodeString(""));
	private static final String errorKeyO = SnpResObject.getString(decodeString(""));
	private static final String errorKeyP = SnpResObject.getString(decodeString(""));
	private static final String errorKeyQ = SnpResObject.getString(decodeString(""));
	private static final String errorKeyR = SnpResObject.getString(decodeString(""));
	private static final String errorKeyS = SnpResObject.getString(decodeString(""));
	private static final String errorKeyT = SnpResObject.getString(decodeString(""));
	private static final String errorKeyU = SnpResObject.getString(decodeString(""));
	private static final String errorKeyV = SnpResObject.getString(decodeString(""));
	private static final String errorKeyW = SnpResObject.getString(decodeString(""));
	private static final String errorKeyX = SnpResObject.getString(decodeString(""));
	private static final String errorKeyY = SnpResObject.getString(decodeString(""));
	private static final String errorKeyZ = SnpResObject.getString(decodeString(""));
	private static final String errorKeyCapA = SnpResObject.getString(decodeString(""));
	private static final String errorKeyCapB = SnpResObject.getString(decodeString(""));
	private static final String errorKeyCapC = SnpResObject.getString(decodeString(""));
	private static final String errorKeyCapD = SnpResObject.getString(decodeString(""));
	private static final String errorKeyCapE = SnpResObject.getString(decodeString(""));
	private static final String errorKeyCapF = SnpResObject.getString(decodeString(""));
	private static final String errorKeyCapG = SnpResObject.getString(decodeString(""));
	private static final String errorKeyCapH = SnpResObject.getString(decodeString(""));
	private static final String errorKeyCapI = SnpResObject.getString(decodeString(""));

    private static final String emptyJ = "";
    private static final String emptyK = "";
	/**
	 * Hours used when the license has no duration entry or its value can't be parsed; 240 hours is
	 * 864,000,000 ms in getLicenseDurationMillis.
	 */
	private static double defaultLicenseHours = 240;
    	
    /**
     * SQL text run by countUsage, which binds three parameters to it in order: module id, host id
     * and interval start.
     */
    private static String usageCountQuery = decodeString("");
	
	public static String publicValueN = decodeString("");
	public static String publicValueO = decodeString("");
		
	/**
	 * Filled by loadLicenseDefinitions with DwgLicencedTechno objects; null until the first load,
	 * and set back to null by the Throwable path there.
	 */
	private static Vector licensedTechnos;
	/**
	 * Filled by loadLicenseDefinitions with DwgLicencedGroupTechno objects, with the same
	 * lifecycle as licensedTechnos.
	 */
	private static Vector licensedGroupTechnos;
	
	/**
	 * Set to true by the two getters only after loadLicenseDefinitions returns without throwing,
	 * so a failed load is tried again on the next call.
	 */
	private static boolean loaded = false;
	
	/**
	 * callerClass has no initializer, so it is still null while this line runs; the class is
	 * resolved here through dwg and stored in it. Giving callerClass an initializer would reset it
	 * after this line. getResource returns null when the resource is absent, which
	 * loadLicenseDefinitions checks before reading.
	 */
	private static final URL licenseResource = (DwgLicenseChecker.callerClass == null ? (callerClass = dwg("")) : DwgLicenseChecker.callerClass).getResource(decodeString(""));
	private static final String emptyT = "";
	/**
	 * A final reference to a zero-length array, so the join loop in applyLicenseCheck never runs.
	 */
	public static final int[] emptyIntArray = new int[]{};
	private static final String emptyV = "";
	
    /**
     * Assigned during static initialization by the licenseResource initializer above.
     */
    static Class callerClass;

    // Resolves a class from its encoded name
    static Class dwg(String param) {
		try {
			// A ClassNotFoundException is rethrown as NoClassDefFoundError with the same message,
			// so callers such as the static initializer need no checked-exception handling.
			return Class.forName(decodeString(param));
		}
		catch (ClassNotFoundException _e) {
			throw new NoClassDefFoundError(_e.getMessage());
		}
	}

	/**
	 * Builds a stand-alone connection for importLicenseFile from raw driver settings rather than
	 * from an existing session.
	 */
	private static DwgConnectConnection createConnection(String importDriver, String importUrl, String importUsr, String importPwd) throws Exception {
		DwgConnectConnection DwgQRS = new DwgConnectConnection();
		DwgQRS.setConnectConnection(new SnpsConnection());
		DwgQRS.getConnectConnection().setDriverName(importDriver);
		DwgQRS.getConnectConnection().setDbUrl(importUrl);
		DwgQRS.getConnectConnection().setUser(importUsr);
		DwgQRS.getConnectConnection().setPassword(importPwd);
		// Auto-commit is forced on, so every update made through this connection commits at once.
		if (!DwgQRS.getConnectConnection().getAutoCommit()) {
			DwgQRS.getConnectConnection().setAutoCommit(true);
		}
		// The connection acts as its own security connection, and its security token comes from
		// the import security manager; importLicenseFile reads that token back as smaster.
		DwgQRS.setSecurityConnection(DwgQRS);
		DwgQRS.setSecurityToken(InstallDwgSecurityManager.getImportSecurityManager(decodeString("")));
		DwgQRS.setConnectId(decodeString(""));
		return DwgQRS;
	}

	public static void verifyLicenseKey(String key, DwgConnectConnection theConnectConnection, DwgSecurityManager smaster) throws Exception {
		// Uses the cached verifier if one exists, so the signature is checked again here rather
		// than relying on the state left at load time.
		LicenseVerifier lv = loadLicense(theConnectConnection, smaster);
		if (!lv.verifySignature()) {
			throw new LicenseValidationException(SnpResObject.getString(decodeString("")));
		}
		
		// The entry for the key must exist and hold the expected value
		if (lv.findEntry(key) != null) {
			// findEntry runs twice on the same key; the key's entry must hold one fixed decoded
			// limit, and a missing entry and a wrong limit both throw with the key appended to the
			// message.
			if (!lv.findEntry(key).getLimit().equals(decodeString(""))) {
				throw new LicenseValidationException(SnpResObject.getString(decodeString("")) + key);		
			}
		}
		else {
			throw new LicenseValidationException(SnpResObject.getString(decodeString("")) + key);		
		}
	}


	/**
	 * Returns the first column of the last row the usage query yields, or 0 when it yields no
	 * rows. The query is closed in finally even when executeQuery throws, and the exception then
	 * propagates to the caller.
	 */
	public static int countUsage(SnpModule module, SnpHost host, Timestamp theInterval) throws SQLException, SnpsQueryException, SecurityAccessException {
		int _result = 0;
		SnpsQuery sq = new SnpsQuery();
		// The query runs on the module's own security connection, not on a connection passed in by
		// the caller.
		sq.setDbConnection(module.getSecurityConnection().getConnectConnection());
		sq.setSqlTxt(usageCountQuery);
		sq.addParam(new SnpsParam(module.getIModule(), Types.NUMERIC, decodeString("")));
		sq.addParam(new SnpsParam(host.getIHost(), Types.NUMERIC, decodeString("")));
		sq.addParam(new SnpsParam(theInterval, Types.TIMESTAMP, decodeString("")));
		try {
			ResultSet rs = sq.executeQuery();
			while (rs.next()) {
				_result = rs.getInt(1);
			}
		}
		finally {
			sq.close();			
		}
		return _result;
	}

	// Translates the license exception error message if it is one of the 'predefined' errors
	public static String translateErrorMessage(LicenseException theLicenseException) {
		// The first substring found in the message wins, so the order of the tests below decides
		// which key is chosen when a message contains more than one pattern.
		String formatErrorMessage;
		String key = null;
		String theLicenseExceptionMessage = theLicenseException.getMessage();
		// _errorM starts as the emptyJ object itself; only the unmatched branch reassigns it, and
		// string concatenation at run time yields a new object, so the reference test further down
		// tells whether a key matched.
		String _errorM = emptyJ;

		if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyH;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyI;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyJ;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyK;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyL;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyM;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyN;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyO;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyP;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyQ;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyR;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyS;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyT;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyU;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyV;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyW;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyX;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyY;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyCapB;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyZ;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyCapA;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyCapC;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyCapH;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyCapD;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyCapE;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyCapF;}
		else if (theLicenseExceptionMessage.indexOf(decodeString("")) != -1) {key = errorKeyCapG;}
		else {_errorM += (theLicenseExceptionMessage + errorSuffix);}

		// True only when one of the patterns matched and key was set; the message is then
		// formatted with errorFormat and key before the suffix is added. An unmatched message is
		// returned as the raw text plus the suffix.
		if (_errorM == emptyJ) {
			formatErrorMessage = (new SnpsPrintfFormat(errorFormat)).sprintf(key);
			_errorM += (formatErrorMessage + errorSuffix);
		}

		return _errorM;
	}

	public static long getLicenseDurationMillis(LicenseVerifier verifier) {
		// Starts from the default hours and replaces them with the limit of the duration entry
		// when the license has one.
		String _durationS = String.valueOf(defaultLicenseHours);
		if (verifier.findEntry(decodeString("")) != null) {
			_durationS = verifier.findEntry(decodeString("")).getLimit();
		}
		DecimalFormat _format = new DecimalFormat(decodeString(""));
		DecimalFormatSymbols _dfs = new DecimalFormatSymbols();
		// The decimal separator is fixed to '.', and the comma replacement below lets both "1,5"
		// and "1.5" parse to 1.5 hours, which gives 5,400,000 ms.
		_dfs.setDecimalSeparator('.');
		_format.setDecimalFormatSymbols(_dfs);
		double _durationD = 0.0;
		try {
			// DecimalFormat.parse throws ParseException only when no number can be read at the
			// start of the text; in that case the default hours are used.
			Number _n = _format.parse(_durationS.replace(',','.'));
			_durationD = _n.doubleValue();
		} catch (ParseException _pe) {
			_durationD = defaultLicenseHours;
		}
		// Hours are converted to milliseconds: 240 hours times 3600 is 864,000 seconds, or
		// 864,000,000 ms. The fractional part is dropped by longValue.
		double _durationSeconds = _durationD * 60 * 60;
		double _durationMillis = _durationSeconds * 1000;
		return (new Double(_durationMillis)).longValue();	
	}

	/**
	 * Synchronized so that concurrent first calls build only one verifier. cachedLicense is
	 * assigned before the checks below run, so a later call returns it without repeating them.
	 */
	public static synchronized LicenseVerifier loadLicense(DwgConnectConnection theConnectionToTheLicenseRepository, DwgSecurityManager securityManager) throws Exception {
		if (cachedLicense == null) {
			cachedLicense = new LicenseVerifier();
			// Each SnpTrans row becomes one LicenseEntry; importLicenseFile writes rows with the
			// same crossed mapping (LAction holds type, LType holds key), so the two mappings must
			// be changed together.
			Vector requests = SnpTrans.getObjectLst(null, theConnectionToTheLicenseRepository, theConnectionToTheLicenseRepository, securityManager, null);
			for (int i = 0, len = requests.size(); i < len; i++) {
    			SnpTrans trans = (SnpTrans)requests.elementAt(i);
				LicenseEntry le = new LicenseEntry();
				le.setLabel(trans.getLKey());
				le.setLimit(trans.getLValue());
				le.setType(trans.getLAction());
				le.setKey(trans.getLType());
				cachedLicense.addEntry(le);
			}
			if (!cachedLicense.verifySignature()) {
				throw new LicenseValidationException(SnpResObject.getString(decodeString("")));
			}

			// The entry found here, when present, has its count set to today through
			// setCountToToday before any validation runs.
			if (cachedLicense.findEntry(decodeString("")) != null) cachedLicense.findEntry(decodeString("")).setCountToToday();
			
			// The count of this credit entry is set to its own limit; _credits stays null when the
			// entry is absent and is only used in the error message below.
			LicenseEntry le = cachedLicense.findEntry(decodeString(""));
			String _credits = null;
			if (le != null) {
				_credits = le.getLimit();
				le.setCount(_credits);
			}
			// At least one of the credit entries must be present - otherwise fail
			LicenseEntry _credits1 = cachedLicense.findEntry(decodeString(""));
			LicenseEntry _credits2 = cachedLicense.findEntry(decodeString(""));
			LicenseEntry _credits3 = cachedLicense.findEntry(decodeString(""));
			if (_credits1 == null && _credits2 == null && _credits3 == null) {
				// The message is formatted with _credits, which may be null at this point.
				String _s = (new SnpsPrintfFormat(SnpResObject.getString(decodeString("")))).sprintf(new Object[]{_credits}).toString();
				throw new LicenseValidationException(_s);
			}
		}
		return cachedLicense;
	}
	
	public static String computeMasterKey(DwgConnectConnection securityConn, DwgConnectConnection repConn, DwgSecurityManager smaster) throws SecurityAccessException, Exception {
		// The key comes only from the master location repository's timestamp, trimmed and passed
		// as a one-element array to DwgObject.computeEncodedKey; checkHostLicense compares host
		// keys against this value.
		GeneratedSnpLocRep repobj = SnpLocRep.getMasterLocRep(repConn, repConn, smaster);
		return DwgObject.computeEncodedKey(new String[] { repobj.getRepTimestamp().trim() });
	}
	
	public static synchronized void validateLicense(DwgConnectConnection securityConn, DwgConnectConnection theConnectionToExtractTheLicenseFrom, DwgSecurityManager securityManager) throws LicenseValidationException, LicenseRestrictionException, Exception {
		// Loads or reuses the cached verifier, then checks the signature and all entry limits;
		// either failure throws out of this method.
		LicenseVerifier verifier = loadLicense(theConnectionToExtractTheLicenseFrom, securityManager);
		if (!verifier.verifySignature()) {
			throw new LicenseValidationException(SnpResObject.getString(decodeString("")));
		}
		verifier.validateEntries();
	}
	

	/**
	 * Runs one fixed update statement on the given connection. A SnpsQueryException is printed and
	 * swallowed, while an SQLException propagates; the query is closed in both cases.
	 */
	public static void clearLicenseCounters(DwgConnectConnection theConnectionToBeUpdated) throws SQLException {
		SnpsQuery _dquery = new SnpsQuery();
		_dquery.setDbConnection(theConnectionToBeUpdated.getConnectConnection());
		try {
			_dquery.setSqlTxt(decodeString(""));
			_dquery.executeUpdate();
		}
		catch (SnpsQueryException sqe) {
			sqe.printStackTrace();
		}
		finally {
			_dquery.close();		
		}
	}
	

	/**
	 * Prints encoded keys for several fixed timestamps and for a fixed string, then prints one key
	 * for the current time ten times with a 10,000 ms pause between them, about 100 seconds in
	 * all. Any exception is printed and ends the run.
	 */
	public static void main(String[] args) {
		try {		
			Date temp = null;
			temp = new Date(104,12,17,7,55,52);
			System.out.println(DwgObject.computeEncodedKey(new String[]{ String.valueOf(temp.getTime())}));

			temp = new Date(103,12,17,7,55,52);
			System.out.println(DwgObject.computeEncodedKey(new String[]{ String.valueOf(temp.getTime())}));

			temp = new Date(104,11,17,7,55,43);
			System.out.println(DwgObject.computeEncodedKey(new String[]{ String.valueOf(temp.getTime())}));

			temp = new Date(104,12,17,8,44,52);
			System.out.println(DwgObject.computeEncodedKey(new String[]{ String.valueOf(temp.getTime())}));

			temp = new Date(105,8,30,9,12,13);
			System.out.println(DwgObject.computeEncodedKey(new String[]{ String.valueOf(temp.getTime())}));

			System.out.println(DwgObject.computeEncodedKey(new String[]{ decodeString("")}));
			System.out.println(decodeString(""));


			int i = 0;
			while (i < 10) {
				long ds = System.currentTimeMillis();
				System.out.println(DwgObject.computeEncodedKey(new String[]{ String.valueOf(ds)}));
				Thread.sleep(10000);
				i++;
			}
		}
		catch (Exception _e) {
			_e.printStackTrace();
		}
	}
	

	/**
	 * Counting happens only when the named entry exists and its limit differs, ignoring case, from
	 * one fixed decoded value; a name that matches no branch below does nothing. Every branch
	 * passes blank, so the counting query always runs on the license repository connection.
	 */
	public static void applyLicenseCheck(String whichLicense, DwgConnectConnection theConnectionToTheLicenssableRepository, DwgConnectConnection theConnectionToTheLicenseRepository, DwgSecurityManager securityManager, boolean correctErrors) throws Exception {
		LicenseVerifier verifier = loadLicense(theConnectionToTheLicenseRepository, securityManager);
		LicenseEntry entry = verifier.findEntry(whichLicense);
		
		// Only an entry that exists and is limited gets its usage counted
		if (entry != null && !(entry.getLimit().toUpperCase().equals(decodeString("").toUpperCase()))) {
			// Each branch pairs a license name with the entry to count and the SQL that counts it;
			// all branches but two use updateUsageCounter, which reads a single count.
			if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				String sqlExpressionI = decodeString("");
				// emptyIntArray has length zero, so this loop adds nothing and the SQL is the
				// decoded prefix followed by emptyD.
				for(int qti=0;qti<emptyIntArray.length;qti++) {
					if(qti>0)  {
						sqlExpressionI+= emptyE;
					}
					sqlExpressionI+= emptyIntArray[qti];
				}
				sqlExpressionI+= emptyD;
				updateUsageCounter(decodeString(""),sqlExpressionI,blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
 			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
 			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}	
 			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
			else if (whichLicense.equals(decodeString(""))) {
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}	
			else if (whichLicense.equals(decodeString(""))) {
				// This branch and the next use updateMaxCounter, which keeps the largest value in
				// the second column of the result.
				updateMaxCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);			
			}
			else if (whichLicense.equals(decodeString("")))
			{
			   updateMaxCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);			
			}
			else if (whichLicense.equals(decodeString("")))
			{
				updateUsageCounter(decodeString(""),decodeString(""),blank,theConnectionToTheLicenssableRepository,theConnectionToTheLicenseRepository, securityManager, correctErrors);
			}
		}
	}
	

	public static void importLicenseFile(String importDriver, String importUrl, String importUsr, String importPwd, String licenseFile) throws FileNotFoundException, IOException, Exception {
		// The file is parsed and its signature checked before any connection is opened, so a badly
		// signed file changes nothing in the repository.
		LicenseVerifier importLicense = new LicenseVerifier();
		FileInputStream fs = new FileInputStream(licenseFile);
		importLicense.parse(fs);
		fs.close();
		

		AbstractList importNodes = importLicense.getEntries();
		if (!importLicense.verifySignature()) {
			throw new Exception(SnpResObject.getString(decodeString("")));
		}
		
		DwgConnectConnection repConn = createConnection(importDriver, importUrl, importUsr, importPwd);
		DwgSecurityManager smaster = repConn.getSecurityToken();
		
		// The old license value is read before the stored rows are replaced; if the existing
		// license fails validation, the emptyK value is kept.
		String _oldVersion = emptyK;
		try {
			_oldVersion = getLicenseValue(repConn, smaster);
		} catch (LicenseValidationException _lve) {
			// No valid existing license: keep the empty value
		}
		
		// Replace the stored license entries with the imported ones
		SnpsQuery dbquery = new SnpsQuery();
		dbquery.setDbConnection(repConn.getConnectConnection());
		// The delete and the inserts below each commit at once through the auto-commit connection,
		// so a failure partway through leaves only some of the new rows stored.
		dbquery.setSqlTxt(decodeString(""));
		dbquery.executeUpdate();
		dbquery.close();

			
		Iterator it = importNodes.iterator();
		while (it.hasNext()) {
			LicenseEntry entry = (LicenseEntry)it.next();
			SnpTrans newtrans = new SnpTrans(smaster);
			newtrans.setRepositoryConnection(repConn);
			newtrans.setSecurityConnection(repConn);
			newtrans.setLKey(entry.getLabel());
			newtrans.setLValue(entry.getLimit());
			// The file entry's key goes to LType and its type goes to LAction, the reverse of how
			// loadLicense reads them back, which keeps the round trip consistent.
			newtrans.setLType(entry.getKey());
			newtrans.setLAction(entry.getType());
			newtrans.insert();
		}
		
		// Commit the changes
		if (!repConn.getConnectConnection().getAutoCommit()) {
			repConn.getConnectConnection().getdBConnection().commit();
		}

		// When the license value changed, the recorded host/module usage is removed
		cachedLicense = null;
		checkHostLicense(repConn, repConn, smaster);
		String _newVersion = getLicenseValue(repConn, smaster);
		SnpsStringTools.replace(_oldVersion, decodeString(""), emptyK);
		SnpsStringTools.replace(_newVersion, decodeString(""), emptyK);
		// Usage records are deleted only when the new value is set (not equal to emptyJ after
		// replaceNVL) and differs from the old one; re-importing a license with the same value
		// keeps every host's usage history.
		if (!SnpsStringTools.replaceNVL(_newVersion).equals(emptyJ) &&
			!SnpsStringTools.replaceNVL(_oldVersion).equals(SnpsStringTools.replaceNVL(_newVersion))) {
			Iterator its = GeneratedSnpHost.getObjectLst(null,repConn, repConn, smaster, null).iterator();
			while (its.hasNext()) {
				SnpHost host = (SnpHost)its.next();
				// Every host-module link of every host is deleted, not only links for modules
				// named in the license.
				Iterator itm = host.getLinkHostHostModule().getInstanceLst().iterator();
				while (itm.hasNext()) {
					SnpHostMod mod = (SnpHostMod)itm.next();
					mod.delete(mod.computeDelKey());
				}
			}
		}
	}
	
	/**
	 * Not synchronized, unlike loadLicense; the next loadLicense call rebuilds the verifier from
	 * the repository.
	 */
	public static void resetLicense() {
		cachedLicense = null;
	}

	public static synchronized void refreshLicenses(DwgConnectConnection securityConn, DwgConnectConnection theConnectionToExtractTheLicenseFrom, DwgSecurityManager securityManager) throws LicenseValidationException, LicenseRestrictionException, Exception {
		// Reloads the techno lists from the resource on every call; loaded is not set here, so the
		// getters still load once on first use.
		loadLicenseDefinitions();
		LicenseVerifier verifier = loadLicense(theConnectionToExtractTheLicenseFrom, securityManager);
		// Nineteen fixed entries are counted with correctErrors false, so each count is validated
		// as queried, without the extra one.
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);		
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
		applyLicenseCheck(decodeString(""),securityConn, theConnectionToExtractTheLicenseFrom, securityManager, false);
	
		// Limits are validated only after all counts have been set by the calls above.
		verifier.validateEntries();
		
		checkHostLicense(securityConn, theConnectionToExtractTheLicenseFrom, securityManager);
	}
	
	public static String getLicenseValue(DwgConnectConnection theConnectionToExtractTheLicenseFrom, DwgSecurityManager securityManager) throws Exception {
		LicenseVerifier verifier = loadLicense(theConnectionToExtractTheLicenseFrom, securityManager);
		// Returns the limit of one fixed entry, or null when the license has no such entry;
		// importLicenseFile compares these values before and after an import.
		if (verifier.findEntry(decodeString("")) != null) {
			return verifier.findEntry(decodeString("")).getLimit();
		}
		return null;
	}

	public static void updateUsageCounter(String attribute, String complexQueryValue, String canBeAnObjectName, DwgConnectConnection theConnectionToTheLicenssableRepository, DwgConnectConnection theConnectionToTheLicenseRepository, DwgSecurityManager securityManager, boolean correctErrors) throws LicenseValidationException, LicenseRestrictionException, Exception {
		int current = 0;
		SnpsQuery dbqsc = null;
		LicenseVerifier verifier = loadLicense(theConnectionToTheLicenseRepository, securityManager);
		// When the license has no entry for the attribute, no query runs and nothing is validated.
		if (verifier.findEntry(attribute) != null) {
		    try {
				dbqsc = null;
				// blank selects the license repository connection and any other name selects the
				// licensable one; a null connection leaves dbqsc null, so the query is skipped and
				// the count stays 0.
				if (canBeAnObjectName.equals(blank)) {
					if (theConnectionToTheLicenseRepository != null) {
						dbqsc = new SnpsQuery();
						dbqsc.setDbConnection(theConnectionToTheLicenseRepository.getConnectConnection());
					}
				}
				else {
					if (theConnectionToTheLicenssableRepository != null) {
						dbqsc = new SnpsQuery();
						dbqsc.setDbConnection(theConnectionToTheLicenssableRepository.getConnectConnection());
					}

				}
				if (dbqsc != null) {
					dbqsc.setSqlTxt(complexQueryValue);
					ResultSet rs = dbqsc.executeQuery();
	
					
					// Only the first column of the last row is kept, so the SQL is expected to
					// return a single count.
					while (rs.next()) {
						current = rs.getInt(1); 
					}
					if (dbqsc != null) {
						dbqsc.close();
					}
				}
			}
			catch (SQLException sqex) {
				current = 0;
			}
			catch (NullPointerException npe) {
				current = 0;
			}
			finally {
				if (dbqsc != null) {
					dbqsc.close();
				}
			}

			// With correctErrors true the entry is validated against one more than the query
			// result; a query returning 4 is validated as 5.
			if (!correctErrors)  {
				verifier.findEntry(attribute).setCountAndValidate(current);
			}
			else {
				verifier.findEntry(attribute).setCountAndValidate(current + 1);
			}
		}

	}
	
	public static void updateMaxCounter(String attribute, String complexQueryValue, String canBeAnObjectName, DwgConnectConnection theConnectionToTheLicenssableRepository, DwgConnectConnection theConnectionToTheLicenseRepository, DwgSecurityManager securityManager, boolean correctErrors) throws LicenseValidationException, LicenseRestrictionException, Exception {
		int current = 0;
		SnpsQuery dbqsc = null;
		LicenseVerifier verifier = loadLicense(theConnectionToTheLicenseRepository, securityManager);
		if (verifier.findEntry(attribute) != null) {
		    try {
				// Unlike updateUsageCounter, the chosen connection is not tested for null here; a
				// null connection ends in the NullPointerException handler with a count of 0.
				dbqsc = new SnpsQuery();
				if (canBeAnObjectName.equals(blank)) {
					dbqsc.setDbConnection(theConnectionToTheLicenseRepository.getConnectConnection());
				}
				else {
					dbqsc.setDbConnection(theConnectionToTheLicenssableRepository.getConnectConnection());
				}

				dbqsc.setSqlTxt(complexQueryValue);
				ResultSet rs = dbqsc.executeQuery();
	
				
				// Keeps the largest value in the second column across all rows; the inner loop
				// runs at most once per row. For rows 3, 7 and 5 the result is 7, and because the
				// start value is 0, negative values never become the result.
				while (rs.next()) {
					int _temp = rs.getInt(2); 
					while (_temp > current) {
						current = _temp;
					}
				}
				if (dbqsc != null) {
					dbqsc.close();
				}
			}
			catch (SQLException sqex) {
				current = 0;
			}
			catch (NullPointerException npe) {
				dbqsc = null;
				current = 0;
			}
			finally {
				if (dbqsc != null) {
					dbqsc.close();
				}
			}

			if (!correctErrors)  {
				verifier.findEntry(attribute).setCountAndValidate(current);
			}
			else {
				verifier.findEntry(attribute).setCountAndValidate(current + 1);
			}
		}
	}


	public static SecurityRefreshThread startUsageTracking (String historyScheme, String moduleLabel, String errorForLicenseException, DwgConnectConnection theConnectionToTheLicensedConnection, DwgConnectConnection theConnectionToTheLicenseConnection, DwgSecurityManager securityManager) throws LicenseValidationException, SnpsInexistantObjectException, SQLException, SecurityAccessException, UnknownHostException, SnpsQueryException, Exception {
	
		// Boolean.getBoolean reads a JVM system property; when it is true, tracking is skipped and
		// null is returned before any license access.
		if (Boolean.getBoolean(decodeString(""))) {
			return null;
		}

		SecurityRefreshThread rv = null;
		// The agent security manager is used for all lookups below instead of the securityManager
		// argument.
		SnpsAgentDwgSecurityManager localSm = SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decodeString(""));
		LicenseVerifier verifier = loadLicense(theConnectionToTheLicenseConnection, localSm);

		String singleUserOverride = verifier.findEntry(decodeString("")).getLimit();
		// A limit equal, ignoring case, to any of three fixed values ends the method and returns
		// null without recording any usage.
		if (SnpsStringTools.replaceNVL(singleUserOverride).toUpperCase().equals(decodeString("")) || SnpsStringTools.replaceNVL(singleUserOverride).toUpperCase().equals(decodeString("")) || SnpsStringTools.replaceNVL(singleUserOverride).toUpperCase().equals(decodeString(""))) {
			return rv;
		}

		int hostsAllowed = 0;
		try {
			LicenseEntry le = verifier.findEntry(historyScheme);
			if (le != null) {
				// The historyScheme entry gives the number of uses allowed per interval; a limit
				// of "3" allows three. A missing or non-numeric limit means unlimited, and a limit
				// of 0 throws at once.
				hostsAllowed = (new Integer(le.getLimit())).intValue();
			}
			else {
				hostsAllowed = Integer.MAX_VALUE; // No entry means unlimited.
			}
		}
		catch (NumberFormatException nfe) {
			hostsAllowed = Integer.MAX_VALUE; // Not a number...allow it to mean unlimited.
		}
		
		if (hostsAllowed == 0) {
			throw new LicenseValidationException(errorForLicenseException);
		}


		// Check to see if the local host has been denied access to this module
		SnpModule module = SnpModule.getModuleByName(moduleLabel, theConnectionToTheLicensedConnection, theConnectionToTheLicenseConnection, localSm);
		SnpHost host = SnpHost.getSnpHostForLocalHost(theConnectionToTheLicensedConnection, theConnectionToTheLicenseConnection, localSm);
		SnpHostMod hostmod = SnpHostMod.getLastUse(host, module, theConnectionToTheLicensedConnection, theConnectionToTheLicenseConnection, localSm);
		if (hostmod != null) {
			if (hostmod.getIndPriv().equals(emptyD)) {
				// This host is denied access to this module - i.e.: it can't be used
				throw new LicenseValidationException(errorForLicenseException);
			}
		}

		// The interval length comes from the license duration entry, or 240 hours when that entry
		// is absent or can't be parsed.
		long _durationMillis = getLicenseDurationMillis(verifier);
	    long serverTimeD = 0L;
	    // Time is taken from the license database server when it reports one, so hosts with
	    // different clocks share the same interval; otherwise the local clock is used.
	    Timestamp serverTimestamp = ((SnpTechno)theConnectionToTheLicenseConnection.getLinkConnectTechno().getInstance()).getCurrentDate(); 
	    if (serverTimestamp != null) {
	    	serverTimeD = serverTimestamp.getTime() + (serverTimestamp.getNanos() / 1000000);
	    } 
	    else {
	    	serverTimeD = System.currentTimeMillis();
	    }
		
		long _licenseDuration = _durationMillis;
		// The counting window starts one license duration before now; with the default duration it
		// covers the last 240 hours.
		Timestamp _licenseInterval = new Timestamp(serverTimeD - _durationMillis);

		// The fixed clearing statement runs before usage is counted, on the license connection.
		clearLicenseCounters(theConnectionToTheLicenseConnection);
		
		// Compare the recorded usage within the interval with the allowed count
		int useCount = countUsage(module, host, _licenseInterval);
		// With 3 uses allowed and 3 records already in the window, this throws; the new use is
		// recorded below only when fewer are found.
		if (useCount >= hostsAllowed) {
			throw new LicenseValidationException(errorForLicenseException);
		}
	
		// A first use inserts a new host-module record; a later use updates the existing one in
		// place.
		if (hostmod == null) {
			hostmod = new SnpHostMod(localSm);
			hostmod.setRepositoryConnection(theConnectionToTheLicenseConnection);
			hostmod.setSecurityConnection(theConnectionToTheLicenseConnection);
			hostmod.setIModule(module.getIModule());
			hostmod.setIHost(host.getIHost());
			hostmod.setIndPriv(emptyD);
			hostmod.insert();
		}
		else {
			hostmod.setIHost(hostmod.getIHost());
			hostmod.update();
		}
		// The commit goes through the module's security connection, which is the one countUsage
		// queried, so the new record is visible to the next check.
		module.getSecurityConnection().getConnectConnection().getdBConnection().commit();

		// The shared master connection for ID updates is created on first use from the module's
		// security connection and then reused by each refresh thread.
		if (DwgObject.getMasterConnectionForEntIdUpdate() == null) {
			DwgObject.initializeIdUpdateSpecificConnection(true,module.getSecurityConnection());
		}
		// The thread is started here and returned to the caller, which holds the only reference to
		// it.
		rv = new SecurityRefreshThread(hostmod, _licenseDuration, DwgObject.getMasterConnectionForEntIdUpdate());
	  	rv.start();

	  	return rv;
	}
	
	public static void checkHostLicense(DwgConnectConnection securityConn, DwgConnectConnection theConnectionToBeChecked, DwgSecurityManager smaster) throws LicenseValidationException, SnpsInexistantObjectException, SQLException, SecurityAccessException, UnknownHostException, SnpsQueryException, Exception {
		DwgSecurityManager localSm = SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decodeString(""));
		// Loads the verifier with the agent security manager, while smaster is used only to read
		// the master repository for the key.
		LicenseVerifier verifier = loadLicense(theConnectionToBeChecked, localSm);
		
		LicenseEntry le = verifier.findEntry(decodeString(""));
		if (le != null) {
			String limit = le.getLimit();
			// A missing entry or a null limit lets the check pass; only a present limit with no
			// matching key throws.
			if (limit != null) {
				String masterKey = computeMasterKey(theConnectionToBeChecked, theConnectionToBeChecked, smaster);
				boolean keyValid = false;
				// The limit is a list of host keys split on the characters in emptyT; each token
				// is trimmed and compared exactly with the master key, and the first match ends
				// the search.
				StringTokenizer tok = new StringTokenizer(limit, emptyT);
				while (tok.hasMoreTokens()) {
					String hostKey = tok.nextToken().trim();
					if (hostKey.equals(masterKey)) {
						keyValid = true;
						break;
					}
				}
				
				if (!keyValid) {
					throw new LicenseValidationException(SnpResObject.getString(decodeString("")));
				}
			}
		}
	}
		

	public static Vector getLicensedGroupTechnos() throws Exception {
		
		// Not synchronized; two threads calling at the same time may both load the definitions,
		// and the later load replaces the lists from the earlier one.
		if (!loaded) {
			loadLicenseDefinitions();
			loaded = true;
		}
		
		return licensedGroupTechnos;
	}
	
	public static Vector getLicensedTechnos() throws Exception {
		
		if (!loaded) {
			loadLicenseDefinitions();
			loaded = true;
		}
		
		return licensedTechnos;
	}
	
	private static void loadLicenseDefinitions() throws Exception {
		// A null resource means the file was not found on the class path when the class
		// initialized; this throws instead of returning empty lists.
		if (licenseResource == null) {
			throw new LicenseValidationException(SnpResObject.getString(decodeString("")));
		}
		String _baseValue;
		
		// Read the contents
		InputStream fis = licenseResource.openStream();
		// Reads the whole resource in chunks of 1024 characters; blank content throws before
		// decryption is tried.
		_baseValue = SnpsStringTools.readAll(new InputStreamReader(fis),1024);
		
		if (SnpsStringTools.replaceNVL(_baseValue).trim().equals(emptyJ)) {
			throw new LicenseValidationException(SnpResObject.getString(decodeString("")));
		}
		
		try {
			// The resource text is decrypted with an embedded key before it is parsed as XML.
			_baseValue = Crypto.decryptWith(decodeString(""),_baseValue);

			ObjectXmlReader reader = new ObjectXmlReader();
			
			// The reader gets a ChainTransformer with no transformers, so it applies no data
			// transformation.
			reader.setDataTransformer(new ChainTransformer(new DataTransformer[]{}));
			reader.parseXmlString(_baseValue);
			
			Iterator iterator = reader.getObjectList().iterator();
			
			// New vectors replace the old ones on each load, so earlier results are dropped rather
			// than merged.
			licensedGroupTechnos = new Vector();
			licensedTechnos = new Vector();
			while (iterator.hasNext()) {
				
				Object elem = iterator.next();
				Vector elemList = null;

				// Objects are sorted by runtime type into the two lists; any other object in the
				// file is skipped.
				if (elem instanceof DwgLicencedTechno) {
					elemList = licensedTechnos;
				}
				else if (elem instanceof DwgLicencedGroupTechno) {
					elemList = licensedGroupTechnos;
				}
				else {
					continue;
				}

				elemList.addElement(elem);
			}
		}
		catch (Exception e) {
			throw new LicenseValidationException(SnpResObject.getString(decodeString("")));			
		}
		catch (Throwable t) {
			String decryptKeep = System.getProperty(decodeString(""));
			if (decodeString("").equals(decryptKeep)) {
				licensedTechnos = null;
				licensedGroupTechnos = null;
			}
		}
	}
	
	// Reverses the XOR encoding of the embedded strings
	private static String decodeString(String theString) {
		// Each character is XORed with one of five key values chosen by its position modulo 5, so
		// positions 0 and 5 use the same key. XOR applied twice with the same key returns the
		// input, so one method both encodes and decodes, and the length never changes.
		int key = 0;
		char[] cs = theString.toCharArray();
		for (int i = 0, len=cs.length; i < len; i++) {
			switch (i % 5) {
				case 0:
					key = 0x002e;
					break;
				case 1:
					key = 0x0032;
					break;
				case 2:
					key = 0x0079;
					break;
				case 3:
					key = 0x0041;
					break;
				default:
					key = 0x006a;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}

}
