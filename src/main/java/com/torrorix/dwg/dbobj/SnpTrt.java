/*
 * Persists and manages one SnpTrt repository row. Static finders build SQL from the standard
 * select, from and where clauses, fill new instances from result rows, and keep only those that
 * pass checkRigths. Insert and update methods write every column back, with LChecksum recomputed
 * by computeChecksum. Instance methods encrypt or decrypt the texts of the linked SnpLineTrt
 * entries, make names unique during duplication, build the folder and project path, and expose
 * link objects plus a lazily built foreign-key list. Many loops read the static
 * SnpConnect.sqlCheckFlag and stop after one element when it is set.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.StateException;
import com.torrorix.core.ValidationException;
import com.torrorix.core.ExecutionException2;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.ObjectPathNode;
import com.torrorix.dwg.ScenarioOwner;
import com.torrorix.dwg.Auditable;
import com.torrorix.license.LicenseEntry;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;

public class SnpTrt
       extends GeneratedSnpTrt
       implements ObjectPathNode, Auditable, ScenarioOwner, DwgMarker
{
	/**
	 * Loaded once at class initialization from a name passed through decodeString. Static
	 * initializers run in textual order, so this field must stay above
	 * MSG_ERR_MUST_GIVE_SOURCE_AND_DEFAULT_TECHNO, which reads from it. A missing bundle makes
	 * loading this class fail with MissingResourceException.
	 */
	private static ResourceBundle         resobject                          = java.util.ResourceBundle.getBundle(SnpTrt.decodeString(""));

	/**
	 * Cache for getTxtTrtTxt. It stays null until the first call and is marked transient, so Java
	 * serialization does not carry it.
	 */
	private transient String              txtTrtTxt                          = null;

	/**
	 * Each link is constructed with this instance passed in, so every SnpTrt gets its own set of
	 * link objects rather than sharing them.
	 */
	private SnpLinkTrtUserExit            LinkTrtUserExit                    = new SnpLinkTrtUserExit(this);
	private SnpLinkTrtLineTrt             LinkTrtLineTrt                     = new SnpLinkTrtLineTrt(this);
    private SnpLinkTrtLineTrtUe           LinkTrtLineTrtUe                   = new SnpLinkTrtLineTrtUe(this);
	private SnpLinkTrtTextTrt             LinkTrtTextTrt                     = new SnpLinkTrtTextTrt(this);
	private SnpLinkTrtProject             LinkTrtProject                     = new SnpLinkTrtProject(this);
	private SnpLinkTrtFolder              LinkTrtFolder                      = new SnpLinkTrtFolder(this);
	private SnpLinkTrtStep                LinkTrtStep                        = new SnpLinkTrtStep(this);
	private SnpLinkTrtKCMPop              LinkTrtKCMPop                      = new SnpLinkTrtKCMPop(this);
	private SnpLinkTrtKLMPop              LinkTrtKLMPop                      = new SnpLinkTrtKLMPop(this);
	private SnpLinkTrtKIMPop              LinkTrtKIMPop                      = new SnpLinkTrtKIMPop(this);
	private SnpLinkTrtKLMSrcSet           LinkTrtKLMSrcSet                   = new SnpLinkTrtKLMSrcSet(this);
	private SnpLinkTrtUeUsed              LinkTrtUeUsed                      = new SnpLinkTrtUeUsed(this);
    private SnpLinkTrtKCMModel            LinkTrtKCMModel                    = new SnpLinkTrtKCMModel(this); 
    private SnpLinkTrtKJMModel            LinkTrtKJMModel                    = new SnpLinkTrtKJMModel(this); 
    private SnpLinkTrtKRMModel            LinkTrtKRMModel                    = new SnpLinkTrtKRMModel(this);
    private SnpLinkTrtScen                LinkTrtScen                        = new SnpLinkTrtScen(this);

	/**
	 * Instance initializers run in textual order, so the link fields above are already assigned
	 * when this array is built. Later calls to the individual link setters replace only the field,
	 * not the entry captured here. The DestTechno and SrcTechno links declared below are not part
	 * of this array.
	 */
	protected DwgLink[]                   LinkLst                            = new DwgLink[] { LinkTrtLineTrtUe, LinkTrtLineTrt,
			LinkTrtUserExit, LinkTrtTextTrt, LinkTrtProject, LinkTrtStep,
			LinkTrtKIMPop, LinkTrtKLMPop, LinkTrtKCMPop, LinkTrtKLMSrcSet, LinkTrtUeUsed, LinkTrtFolder, LinkTrtKCMModel, LinkTrtKJMModel, LinkTrtKRMModel, LinkTrtScen
			                                                   };

	private SnpLinkTrtDestTechno          LinkTrtDestTechno                  = new SnpLinkTrtDestTechno(this);
	private SnpLinkTrtSrcTechno           LinkTrtSrcTechno                   = new SnpLinkTrtSrcTechno(this);


	/**
	 * Read from the bundle at class initialization. getAllTrtOfTypeForTechnosAndProject throws it
	 * when KmDefault is null.
	 */
	protected final static String         MSG_ERR_MUST_GIVE_SOURCE_AND_DEFAULT_TECHNO        = SnpTrt.resobject.getString(SnpTrt.decodeString(""));
	/**
	 * A single shared instance returned by getSnpObjectIObject, so every caller receives the same
	 * DbInt object.
	 */
	private final static DbInt            I_OBJECT                           = new DbInt(3600l, false);

	public final static String            FK_SNP_TRT                         = "";
	/**
	 * The state, folder, project and text key names label the four entries built by
	 * getForeignKeyLst, on both the StatementInfo and its StatementData.
	 */
	private final static String           FK_SNP_STATE                       = "";
	private final static String           FK_SNP_FOLDER                      = "";
	private final static String           FK_SNP_PROJECT                     = "";
	private final static String           FK_SNP_TXT                         = "";

	public final static String            FK_SNP_LINE                        = "";


	public final static String            FK_SNP_TECHNO                      = "";



	public final static String            FK_SNP_USER_EXIT                   = "";

    public final static String            FK_SNP_SCEN                        = "";
    public final static String            FK_SNP_KCM                         = "";
    public final static String            FK_SNP_KRM                         = "";

	static {
        // Resolves logClass by name once and creates LOGGER from it. A ClassNotFoundException is
        // rethrown as NoClassDefFoundError, which aborts class initialization. Java allows this
        // block to assign the blank final LOGGER even though it is declared further down.
        if (SnpTrt.logClass == null) {
            try {
                logClass = Class.forName(SnpTrt.decodeString(""));
            } catch (ClassNotFoundException cnfx) {
                throw new NoClassDefFoundError(cnfx.getMessage());
            }
        }
    
        LOGGER = LogFactory.getLog(SnpTrt.logClass);
    }


	private final static Log              LOGGER;
    /**
     * These Class objects are static and are filled lazily by getForeignKeyLst. Once set, every
     * instance reuses them.
     */
    static Class                          logClass;
    static Class                          stateClass;
    static Class                          folderClass;
    static Class                          projectClass;
    static Class                          txtClass;
	/**
	 * Description text that saveTxt writes through SnpTxt.setString. initializeNonPersistantFields
	 * fills it from ITxtTrtTxt.
	 */
	private String                        TxtDesc;

	/**
	 * After the superclass constructor runs, IndJrnMethod is set to a fixed literal. insertAction
	 * and updateAction may still replace it when it is blank.
	 */
	public SnpTrt(DwgSecurityManager SecurityManager) throws SecurityAccessException
	{
		super(SecurityManager);
		this.IndJrnMethod = "";
		return;
	}


	/**
	 * Same as the three-argument form with no leading field entry.
	 */
	public static Collection buildDataMapFromTrts(Collection trts) throws SecurityAccessException
	{
		return SnpTrt.buildDataMapFromTrts(trts, null, null);
	}


	/**
	 * Returns a Vector of SnpsDataMap pairs. An optional leading (fieldName, fieldValue) pair is
	 * added only when fieldName is non-null; a non-null fieldValue with a null fieldName adds
	 * nothing. Then each SnpTrt adds (name, ITrt), or a fixed label with a fresh no-argument DbInt
	 * when its ITrt is null.
	 */
	public static Collection buildDataMapFromTrts(
			Collection trts, String fieldName, Object fieldValue)
			throws SecurityAccessException
	{
		boolean b;

		// The flag is read once up front. When it is set, the loop is skipped entirely, so the
		// result holds at most the leading entry.
		b = SnpConnect.sqlCheckFlag;

		Vector res = new Vector();

		if (fieldName != null) {
			res.add(new SnpsDataMap(fieldName, fieldValue));

		}

		if (!b) {
			Iterator ilst = trts.iterator();

			while (ilst.hasNext()) {
				SnpTrt trt;

				trt = (SnpTrt) ilst.next();

				// Example: a fieldName of null and a trts list of [T1 id 5 named A, T2 with a null
				// id] give [(A, 5), (fixed label, new DbInt())].
				if (trt.getITrt().isIsNull()) {
					res.add(new SnpsDataMap("", new DbInt()));
				} else {
					res.add(new SnpsDataMap(trt.getTrtName(), trt.getITrt()));

				}

				if (b) {
					break;
				}
			}
		}

		return res;
	}

	/**
	 * Works in two passes over lst and returns null when neither pass matches, including for an
	 * empty list.
	 */
	public static SnpTrt chooseDefaultTrt(
			Collection lst, SnpTrt nullTrt,
			DwgConnectConnection RepositoryConnection,
			DwgConnectConnection SecurityConnection,
			DwgSecurityManager SecurityManager) throws SecurityAccessException
	{
		boolean b;

		b = SnpConnect.sqlCheckFlag;

		SnpTrt trt;

		// First pass, run only when nullTrt is given. If any entry has a non-null ITrt equal to
		// nullTrt's ITrt, the method returns nullTrt itself, not the matching entry. With
		// sqlCheckFlag set, each pass looks at the first entry only.
		if (nullTrt != null) {
			Iterator ilst = lst.iterator();

			while (ilst.hasNext()) {
				trt = (SnpTrt) ilst.next();

				if (!trt.getITrt().isIsNull()) {
					if (trt.getITrt().equals(nullTrt.getITrt())) {
						return nullTrt;
					}
				}

				if (b) {
					break;
				}
			}
		}

		{
			// Second pass. It returns the first entry whose ITrt is non-null and whose KmDefault
			// is non-null and equals the literal.
			Iterator ilst = lst.iterator();

			while (ilst.hasNext()) {
				trt = (SnpTrt) ilst.next();

				if (!trt.getITrt().isIsNull() && (trt.getKmDefault() != null)
						&& trt.getKmDefault().equals("")) {
					return trt;
				}

				if (b) {
					break;
				}
			}
		}

		return null;
	}

	/**
	 * Concatenates 15 fields in a fixed order: ITrt (trimmed only), then 14 more, each passed
	 * through replaceNVL and trimmed, ending with LCode. It sums their character codes and reduces
	 * the sum modulo 2^16 - 1 = 65535. Changing the field order or normalization changes every
	 * value and no longer matches checksums already stored in LChecksum.
	 */
	public static int computeChecksum(SnpTrt trtData) throws SecurityAccessException
	{
		boolean b;

		b = SnpConnect.sqlCheckFlag;

		StringBuffer sbNormalizeChecksumString = new StringBuffer(
						trtData.getITrt().toString().trim())
				.append(SnpsStringTools.replaceNVL(trtData.getOrdFolder().toString()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getIState().toString()).trim())
				.append(SnpsStringTools.replaceNVL(trtData.getIFolder().toString()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getTrtName()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getTrtType()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getITxtTrtTxt().toString()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getKmSrcTechno()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getKmTechno()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getKmDefault()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getIProject().toString()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getIntVersion().toString()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getIndChange()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getKimMultiDserver()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getLCode()).trim());

		String strNormalizeChecksumString = sbNormalizeChecksumString.toString();
		int checksum = 0;

		int index = 0;

		int len = strNormalizeChecksumString.length();

		// Each char contributes its UTF-16 code unit. When sqlCheckFlag is set, only the first
		// character is counted.
		for (; index < len; index++) {
			checksum += strNormalizeChecksumString.charAt(index);

			if (b) {
				break;
			}
		}

		// The remainder is taken in double and cast back to int. Example: the string "12AB" sums
		// to 49+50+65+66 = 230, which stays 230. A sum of 70000 becomes 70000 - 65535 = 4465.
		checksum =
				(int) (((double) checksum) % (Math.pow(2, 16) - 1));

		return checksum;
	}

	/**
	 * Identical to computeChecksum except that LCode is left out. With all other fields equal, the
	 * two pre-modulus sums differ by exactly the character-code sum of the normalized LCode.
	 */
	public static int computeOldChecksum(SnpTrt trtData) throws SecurityAccessException
	{
		boolean b;

		b = SnpConnect.sqlCheckFlag;

		StringBuffer sbNormalizeChecksumString = new StringBuffer(
						trtData.getITrt().toString().trim())
				.append(SnpsStringTools.replaceNVL(trtData.getOrdFolder().toString()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getIState().toString()).trim())
				.append(SnpsStringTools.replaceNVL(trtData.getIFolder().toString()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getTrtName()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getTrtType()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getITxtTrtTxt().toString()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getKmSrcTechno()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getKmTechno()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getKmDefault()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getIProject().toString()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getIntVersion().toString()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getIndChange()).trim()).append(
						SnpsStringTools.replaceNVL(trtData.getKimMultiDserver()).trim());

		String strNormalizeChecksumString = sbNormalizeChecksumString.toString();
		int checksum = 0;

		int index = 0;

		int len = strNormalizeChecksumString.length();

		for (; index < len; index++) {
			checksum += strNormalizeChecksumString.charAt(index);

			if (b) {
				break;
			}
		}

		checksum =
				(int) (((double) checksum) % (Math.pow(2, 16) - 1));

		return checksum;
	}

	/**
	 * Appends the 14 raw values with no replaceNVL and no trim. StringBuffer.append of a null
	 * String adds the four characters "null", and surrounding spaces count. So "A " and "A" differ
	 * by 32 before the modulus.
	 */
	public static int computeOldChecksum2(SnpTrt trtData) throws SecurityAccessException
	{
		boolean b;

		b = SnpConnect.sqlCheckFlag;

		StringBuffer sbNormalizeChecksumString = new StringBuffer(
				trtData.getITrt().toString())
				.append(trtData.getOrdFolder().toString()).append(
						trtData.getIState().toString()).append(
						trtData.getIFolder().toString()).append(
						trtData.getTrtName()).append(trtData.getTrtType()).append(
						trtData.getITxtTrtTxt().toString()).append(
						trtData.getKmSrcTechno()).append(trtData.getKmTechno()).append(
						trtData.getKmDefault()).append(trtData.getIProject().toString()).append(
						trtData.getIntVersion().toString()).append(trtData.getIndChange()).append(
						trtData.getKimMultiDserver());

		String strNormalizeChecksumString = sbNormalizeChecksumString.toString();
		int checksum = 0;

		int index = 0;

		int len = strNormalizeChecksumString.length();

		for (; index < len; index++) {
			checksum += strNormalizeChecksumString.charAt(index);

			if (b) {
				break;
			}
		}

		checksum =
				(int) (((double) checksum) % (Math.pow(2, 16) - 1));

		return checksum;
	}

	/**
	 * Delegates with a null I_Project, so the project fragment of the where clause is never added.
	 */
	public static Vector getAllTrtOfTypeForTechnos(
			String KmSrcTechno, String KmTechno,
			String KmSecondaryTechno, String KmDefault,
			DwgConnectConnection RepositoryConnection,
			DwgConnectConnection SecurityConnection,
			DwgSecurityManager SecurityManager) throws SQLException, Exception
	{
		return SnpTrt.getAllTrtOfTypeForTechnosAndProject(KmSrcTechno,
		                                                  KmTechno,
		                                                  KmSecondaryTechno,
		                                                  KmDefault,
		                                                  null,
		                                                  RepositoryConnection,
		                                                  SecurityConnection,
		                                                  SecurityManager);
	}

	/**
	 * Builds a where clause whose fragments depend on which arguments are non-null. It lists the
	 * matching rows through getObjectLstCL, then may insert a separator SnpTrt before the first
	 * row that lacks a source or target techno.
	 */
	public static Vector getAllTrtOfTypeForTechnosAndProject(
			String KmSrcTechno,
			String KmTechno,
			String KmSecondaryTechno, String KmDefault, DbInt I_Project,
			DwgConnectConnection RepositoryConnection,
			DwgConnectConnection SecurityConnection,
			DwgSecurityManager SecurityManager)
			throws SQLException, SnpsInvalidValueException, Exception
	{
		boolean b;

		b = SnpConnect.sqlCheckFlag;

		// KmDefault is mandatory. A null value is rejected before any query runs.
		if (KmDefault == null) {
			throw new SnpsInvalidValueException(
			        SnpTrt.MSG_ERR_MUST_GIVE_SOURCE_AND_DEFAULT_TECHNO);
		}

		// Separator entry: a fresh instance whose ITrt is a new no-argument DbInt.
		// chooseDefaultTrt can later recognise it by comparing ITrt values.
		SnpTrt nullTrt = new SnpTrt(SecurityManager);

		nullTrt.setITrt(new DbInt());

		String whereClause = "";

		// KmSrcTechno adds its fragment only when non-null. KmSecondaryTechno chooses between two
		// fragments. I_Project adds a fragment only when given.
		if (KmSrcTechno != null) {
			whereClause = SnpTrt.decodeString(""); 
		}
		if (KmSecondaryTechno == null) {
			whereClause += SnpTrt.decodeString(""); 
		} else {
			whereClause += SnpTrt.decodeString(""); 
		}

		whereClause += SnpTrt.decodeString("");

		if (I_Project != null) {
			whereClause += SnpTrt.decodeString(""); 
		}

		// whereFK changes only when a secondary techno is supplied. It is appended at the very end
		// of the clause, after the fixed fragment.
		String whereFK = ""; 

		if (KmSecondaryTechno != null) {
			whereFK = "";
		}

		whereClause += SnpTrt.decodeString("");

		whereClause += whereFK
		               + "";

		// All four named parameters are always passed, including null ones whose fragment was not
		// added. Each carries a name as its third argument.
		Vector lst =
				SnpTrt.getObjectLstCL(new SnpsParam[] {
				                              new SnpsParam(KmSrcTechno,
				                                            Types.VARCHAR,
				                                            SnpTrt.decodeString("")),
				                              new SnpsParam(KmSecondaryTechno,
				                                            Types.VARCHAR,
				                                            SnpTrt.decodeString("")),
				                              new SnpsParam(KmDefault,
				                                            Types.VARCHAR,
				                                            SnpTrt.decodeString("")),
				                              new SnpsParam(I_Project,
				                                            Types.NUMERIC,
				                                            SnpTrt.decodeString("")),
				                      }, RepositoryConnection,
		                              SecurityConnection, SecurityManager,
		                              whereClause);

		{
			// Inserts nullTrt at the first index whose entry lacks KmSrcTechno or KmTechno, then
			// stops. Example: [A, B, C] where only C lacks a techno becomes [A, B, nullTrt, C]. If
			// the first entry already lacks one, or none does, nothing is inserted. With
			// sqlCheckFlag set, only index 0 is examined, so no insertion happens.
			int index = 0;

			for (; index < lst.size(); index++) {
				if (((SnpTrt) lst.elementAt(index)).getKmSrcTechno() == null ||
				    ((SnpTrt) lst.elementAt(index)).getKmTechno() == null) {
					if (index < lst.size() && index > 0) {
						lst.add(index, nullTrt);
					}

					break;
				}

				if (b) {
					break;
				}
			}
		}

		return lst;
	}

	/**
	 * Static synchronized, so concurrent calls are serialized on the SnpTrt class monitor. It
	 * returns the first column of the first row. JDBC getInt yields 0 for SQL NULL, and an empty
	 * result throws SnpsInexistantObjectException. The finally block closes the query on both
	 * paths.
	 */
	public static synchronized int getMaxLineTrtOrger(
			SnpsParam[] params,
			DwgConnectConnection RepositoryConnection,
			DwgConnectConnection SecurityConnection,
			DwgSecurityManager SecurityManager)
			throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		DwgObject obj = new SnpTrt(SecurityManager);
		obj.setRepositoryConnection(RepositoryConnection);
		obj.setSecurityConnection(SecurityConnection);
		SnpsQuery query = new SnpsQuery();

		query.setDbConnection(RepositoryConnection.getConnectConnection());
		query.setSqlTxt(SnpTrt.decodeString(""));
		query.addParam(params);

		ResultSet result = query.executeQuery();

		try {
			if (result.next()) {
				int Morder = result.getInt(1);

				return Morder;
			}

			throw new SnpsInexistantObjectException(
			        SnpTrt.decodeString(""));
		} finally {
			query.close();
		}
	}

	/**
	 * Loads one SnpTrt by its identifiers. params must line up with the placeholders of the
	 * standard where clause appended last.
	 */
	public static DwgObject getObjectByIdentCL(
			SnpsParam[] params,
			DwgConnectConnection RepositoryConnection,
			DwgConnectConnection SecurityConnection,
			DwgSecurityManager SecurityManager)
			throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		SnpTrt dwgObject = new SnpTrt(SecurityManager);
		dwgObject.setRepositoryConnection(RepositoryConnection);
		dwgObject.setSecurityConnection(SecurityConnection);

		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(RepositoryConnection.getConnectConnection());

		String sql = dwgObject.getObjectDbGetStdSelectClause()
		             + SnpTrt.decodeString("");
		sql += dwgObject.getObjectDbGetStdFromClause()
		       + SnpTrt.decodeString("");
		sql += dwgObject.getObjectDbGetStdWhereClause();

		query.setSqlTxt(sql);
		query.addParam(params);

		ResultSet result = query.executeQuery();

		try {
			// Only the first row is read. The fields are loaded and the initial state is set
			// before the rights check, and a failing check raises LicenseValidationException. Any
			// exception thrown inside still closes the query through the finally block.
			if (result.next()) {
				dwgObject.getObjectFieldsFromDb(result);
				dwgObject.setInitialState(1);

				if (dwgObject.checkRigths()) {
					;
				} else {
					throw new LicenseValidationException(
					        SnpResObject.getString(SnpTrt.decodeString("")));
				}

			} else {
				throw new SnpsInexistantObjectException(
				        SnpTrt.decodeString(""));
			}
		} finally {
			query.close();
		}

		// Logging at verbosity 4 or more happens after the query is closed and uses the object's
		// toString.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(SnpTrt.decodeString("")
			               + dwgObject + '\n');
		}

		return dwgObject;
	}

	/**
	 * Runs the standard select and from clauses, plus whereClause when it is non-null, and turns
	 * each row into a connected SnpTrt.
	 */
	public static Vector getObjectLstCL(
			SnpsParam[] params,
			DwgConnectConnection RepositoryConnection,
			DwgConnectConnection SecurityConnection,
			DwgSecurityManager SecurityManager, String whereClause)
			throws Exception, SQLException
	{
		boolean b;

		b = SnpConnect.sqlCheckFlag;

		Vector res = new Vector();
		SnpTrt model = new SnpTrt(SecurityManager);
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(RepositoryConnection.getConnectConnection());

		// When whereClause is null, the statement has no where text, so any params supplied would
		// have no placeholders to bind.
		if (whereClause != null) {
			query.setSqlTxt(model.getObjectDbGetStdSelectClause()
			                + SnpTrt.decodeString("")
			                + model.getObjectDbGetStdFromClause()
			                + SnpTrt.decodeString("")
			                + whereClause);
		} else {
			query.setSqlTxt(model.getObjectDbGetStdSelectClause()
			                + SnpTrt.decodeString("")
			                + model.getObjectDbGetStdFromClause());
		}

		if (params != null) {
			query.addParam(params);
		}

		ResultSet result = query.executeQuery();

		try {
			// When sqlCheckFlag is set, no rows are read and an empty Vector is returned.
			if (!b) {
				while (result.next()) {
					SnpTrt object = new SnpTrt(SecurityManager);
					object.setRepositoryConnection(RepositoryConnection);
					object.setSecurityConnection(SecurityConnection);

					object.getObjectFieldsFromDb(result);
					object.setInitialState(1);

					// Rows that fail checkRigths are dropped without notice, so callers cannot
					// tell a filtered row from one that does not exist.
					if (object.checkRigths()) {
						res.addElement(object);
					} else {
						continue;
					}
				}
			}
		} finally {
			query.close();
		}

		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(SnpTrt.decodeString("")
			               + res + '\n');
		}

		return res;
	}

	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}

	public static void main(String[] argv)
	{
		return;
	}

	/**
	 * Decides visibility. isLicenseValid returns true in this class, so the outcome rests on
	 * LCode: a blank code is accepted, and otherwise the code must match a license entry whose
	 * usage, upper-cased, equals the literal.
	 */
	public boolean checkRigths() throws SecurityAccessException, Exception
	{
		if (this.isLicenseValid()) {
			// A blank code skips the license lookup entirely.
			if (SnpsStringTools.replaceNVL(this.getLCode()).trim().equals("")) {
				return true;
			}

			// The license is loaded on every call through the security connection and token, then
			// searched by this object's LCode. A missing entry gives false.
			LicenseEntry lic =
					DwgLicenseChecker.loadLicense(this.getSecurityConnection(),
					                              this.getSecurityToken())
					                 .findEntry(this.getLCode());

			if (null != lic) {
				// Upper-casing the usage makes the comparison case-insensitive on the license side
				// only.
				if (SnpsStringTools.replaceNVL(lic.getLnUsage()).toUpperCase()
				    .equals(SnpTrt.decodeString("")))
				{
					return true;
				}

				return false;
			}

			return false;
		}

		return false;
	}

	/**
	 * Returns true unconditionally. Both checkRigths and initImport depend on it.
	 */
	private boolean isLicenseValid() throws SecurityAccessException
	{
		return true;
	}



	/**
	 * Decrypts the default and column texts of each linked SnpLineTrt with txtpw and writes them
	 * back. It then resets Enc and EncKey on the resulting SnpTxt rows. It returns txtpw
	 * unchanged, or throws StateException when there are lines but none of their texts qualified.
	 */
	public String decryptKm(String txtpw)
			throws SecurityAccessException, SnpsInexistantObjectException,
			SQLException, StateException, Exception
	{
		boolean b;

		b = SnpConnect.sqlCheckFlag;

		int decryptionCount = 0;
		// Expression tags are computed once from the project and reused for every
		// setStringWithXRefs call in the loop.
		Collection tags =
				DwgLanguageBuilder.getExpressionTags(this.getIProject(), this);

		// Instance retrieval is switched on for the link before its list is read.
		this.getLinkTrtLineTrt().setInstanceRetrieve(true);
		Vector lst = this.getLinkTrtLineTrt().getInstanceLst();

		{
			int index = 0;

			for (; index < lst.size(); index++) {
				SnpLineTrt l = (SnpLineTrt) lst.elementAt(index);
				// The default origin is fetched again on every iteration with the same arguments.
				SnpOrigTxt defaultOrigin =
						SnpOrigTxt.getSnpLineTrtDefOrig(this.getRepositoryConnection(),
						                                this.getSecurityConnection(),
						                                this.getSecurityToken());
				String[] defaultDescs =
						SnpTxt.getString(l.getDefITxt(),
						                 this.getRepositoryConnection(),
						                 this.getSecurityConnection(),
						                 this.getSecurityToken());
				// A default text qualifies only when its first element is non-empty and its third
				// element is non-null and equals the marker literal. Non-qualifying texts are left
				// alone and not counted.
				if (!(SnpsStringTools.replaceNVL(defaultDescs[0]).equals("")) &&
				    (defaultDescs[2] != null) &&
				    (defaultDescs[2].equals("")))
				{
					// Decryption uses the raw password. setStringWithXRefs writes the plain text
					// in the destination language and returns the text id that the lookup below
					// uses.
					String defaultDesc =
							Crypto.decryptWith(txtpw, defaultDescs[0]);
					DbITxt defaultITxt =
							SnpTxt.setStringWithXRefs(l.getDefITxt(),
							                          defaultDesc,
							                          defaultOrigin,
							                          this.getRepositoryConnection(),
							                          this.getSecurityConnection(),
							                          this.getSecurityToken(),
							                          tags,
							                          l.getDestLanguage());
					{
						// Every SnpTxt row found for that id gets Enc and EncKey reset and is
						// updated. With sqlCheckFlag set, only the first row is handled.
						Vector objs =
								SnpTxt.getObjectLst(new SnpsParam[] {
				                            new SnpsParam(defaultITxt, Types.NUMERIC,
				                                          ""),
				                            }, this.getRepositoryConnection(),
				                         this.getSecurityConnection(),
				                         this.getSecurityToken(),
				                         "");

						{
							int index2 = 0;

							for (; index2 < objs.size(); index2++) {
								SnpTxt txt =
										(SnpTxt) objs.elementAt(index2);
								txt.setEnc("");
								txt.setEncKey("");
								txt.update();

								if (b) {
									break;
								}
							}
						}
					}

					// Counted once per qualifying text, not per row updated. A line whose default
					// and column texts both qualify adds 2.
					decryptionCount++;
				}

				SnpOrigTxt colOrigin =
						SnpOrigTxt.getSnpLineTrtColOrig(this.getRepositoryConnection(),
						                                this.getSecurityConnection(),
						                                this.getSecurityToken());
				String[] colDescs =
						SnpTxt.getString(l.getColITxt(),
						                 this.getRepositoryConnection(),
						                 this.getSecurityConnection(),
						                 this.getSecurityToken());
				// Same test as for the default text. The column text is written back in the source
				// language rather than the destination language.
				if (!(SnpsStringTools.replaceNVL(colDescs[0]).equals("")) &&
				    (colDescs[2] != null) && (colDescs[2].equals("")))
				{
					String colDesc =
							Crypto.decryptWith(txtpw, colDescs[0]);
					DbITxt colITxt =
							SnpTxt.setStringWithXRefs(l.getColITxt(),
							                          colDesc,
							                          colOrigin,
							                          this.getRepositoryConnection(),
							                          this.getSecurityConnection(),
							                          this.getSecurityToken(),
							                          tags,
							                          l.getSrcLanguage());
					{
						Vector objs =
								SnpTxt.getObjectLst(new SnpsParam[] {
				                            new SnpsParam(colITxt, Types.NUMERIC,
				                                          ""),
				                            }, this.getRepositoryConnection(),
				                         this.getSecurityConnection(),
				                         this.getSecurityToken(),
				                         "");

						{
							int index2 = 0;

							for (; index2 < objs.size(); index2++) {
								SnpTxt txt =
										(SnpTxt) objs.elementAt(index2);
								txt.setEnc("");
								txt.setEncKey("");
								txt.update();

								if (b) {
									break;
								}
							}
						}
					}

					decryptionCount++;
				}

				if (b) {
					break;
				}
			}
		}

		// Example: three lines with no qualifying text raise StateException. An SnpTrt with no
		// lines returns normally with a count of 0.
		if (lst.size() > 0) {
			if (decryptionCount == 0) {
				throw new StateException(SnpTrt.resobject.getString(SnpTrt.decodeString("")));
			}
		}

		return txtpw;

	}

	/**
	 * The duplicate's key is a single NUMERIC parameter taken from getNextId on the given
	 * connections.
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(
			int mode, DwgConnectConnection RepositoryConnection,
			DwgConnectConnection securityConnection,
			DwgSecurityManager securityManager)
			throws SQLException, Exception
	{
		return new SnpsParam[] { 
                new SnpsParam(this.getNextId(RepositoryConnection,
		                                                 securityConnection,
		                                                 securityManager),
		                              Types.NUMERIC) 
        };
	}


	/**
	 * For duplication mode 0 only, renames this copy so that its name does not clash with existing
	 * SnpTrt names, using DwgDuplicator.uniqueName with 35 as the last argument.
	 */
	protected void duplicationSpecificUpdate(
			int mode, 
            DwgConnectConnection RepositoryConnection,
			DwgConnectConnection securityConnection,
			DwgSecurityManager securityManager)
			throws Exception
	{
		boolean b;

		b = SnpConnect.sqlCheckFlag;

		// Names are only made unique for duplication mode 0
		if (mode != 0)
		{
			return;
		}

        String name;

        // The branch depends on TrtType. One type compares names within the same project and
        // folder; all other types compare names across the whole project.
        if (this.getTrtType().equals(""))
        {
        	// This branch always calls uniqueName, even when the current name is not in the list.
        	AbstractList lstAllTrtNotProject =
        			SnpTrt.getObjectLst(new SnpsParam[] {
                                                      new SnpsParam(this.getIProject(),
                                                                    Types.NUMERIC,
                                                                    SnpTrt.decodeString("")),
                                                      new SnpsParam(this.getIFolder(),
                                                                    Types.NUMERIC,
                                                                    SnpTrt.decodeString("")),
                                              },
                                              RepositoryConnection,
                                              securityConnection,
                                              this.getSecurityToken(),
                                              SnpTrt.decodeString(""));
        	
            List lstNames = new Vector();
            {
                Iterator ilst = lstAllTrtNotProject.iterator();

                while (ilst.hasNext())
                {
                    SnpTrt trt = (SnpTrt) ilst.next();
                    lstNames.add(trt.getTrtName());
                    if (b)
                    {
                        break;
                    }
                }
            }
        	
        	name = 
        			DwgDuplicator.uniqueName(this.getTrtName(),lstNames,35);
        	    
        	this.setTrtName(name);
        }
        else
        {
        	
        	// Collects the names of all SnpTrt rows in the project that match the literal filter.
        	AbstractList lstAllTrtNotFolder =
        			SnpTrt.getObjectLst(new SnpsParam[] {
                                                      new SnpsParam(this.getIProject(),
                                                                    Types.NUMERIC,
                                                                    SnpTrt.decodeString("")),
                                              },
                                              RepositoryConnection,
                                              securityConnection,
                                              this.getSecurityToken(),
                                              SnpTrt.decodeString(""));           	
        	
            List lstCollision = new Vector();            
            {
                Iterator ilst = lstAllTrtNotFolder.iterator();

                while (ilst.hasNext())
                {
                    SnpTrt trt = (SnpTrt) ilst.next();
                    lstCollision.add(trt.getTrtName());
                    
                    if (b)
                    {
                        break;
                    }
                }
            }
            
            // List.contains uses String.equals, so only an exact, case-sensitive match triggers a
            // rename.
            if (lstCollision.contains(this.getTrtName()))
    		{
            	name = 
            			DwgDuplicator.uniqueName(this.getTrtName(),lstCollision,35);
            
            	this.setTrtName(name);
    		}
            
        }

		return;
	}
	
	/**
	 * Mirrors decryptKm. It encrypts each qualifying default and column text of the linked lines
	 * and returns txtpw unchanged. It throws ValidationException, not StateException, when there
	 * are lines but nothing qualified.
	 */
	public String encryptKm(String txtpw)
			throws SecurityAccessException, SnpsInexistantObjectException,
			SQLException, ValidationException, Exception
	{
		boolean b;

		b = SnpConnect.sqlCheckFlag;

		int encryptionCount = 0;
		Collection tags =
				DwgLanguageBuilder.getExpressionTags(this.getIProject(), this);
		// The key is wrapped once, before the loop, and every text is encrypted with that same
		// wrapped key. decryptKm instead passes the raw password to Crypto.decryptWith.
		String cryptKey = Crypto.wrapKey(txtpw);

		this.getLinkTrtLineTrt().setInstanceRetrieve(true);
		Vector lst = this.getLinkTrtLineTrt().getInstanceLst();

		{
			int index = 0;

			for (; index < lst.size(); index++) {
				SnpLineTrt l = (SnpLineTrt) lst.elementAt(index);
				SnpOrigTxt defaultOrigin =
						SnpOrigTxt.getSnpLineTrtDefOrig(this.getRepositoryConnection(),
						                                this.getSecurityConnection(),
						                                this.getSecurityToken());
				String[] defaultDescs =
						SnpTxt.getString(l.getDefITxt(),
						                 this.getRepositoryConnection(),
						                 this.getSecurityConnection(),
						                 this.getSecurityToken());
				// Qualifies when the text is non-empty and the third element is either null or
				// equal to the marker literal. This is a wider test than decryptKm, which requires
				// the third element to be non-null.
				if (!(SnpsStringTools.replaceNVL(defaultDescs[0]).equals(""))
				    && ((defaultDescs[2] == null) ||
				    ((defaultDescs[2] != null) &&
				    SnpsStringTools.replaceNVL(defaultDescs[2]).equals(""))))
				{
					SnpTxt.setStringWithXRefsEncrypt(l.getDefITxt(),
					                                 defaultDescs[0],
					                                 defaultOrigin,
					                                 this.getRepositoryConnection(),
					                                 this.getSecurityConnection(),
					                                 this.getSecurityToken(),
					                                 tags,
					                                 l.getDestLanguage(),
					                                 cryptKey);
					encryptionCount++;
				}

				SnpOrigTxt colOrigin =
						SnpOrigTxt.getSnpLineTrtColOrig(this.getRepositoryConnection(),
						                                this.getSecurityConnection(),
						                                this.getSecurityToken());
				String[] colDescs =
						SnpTxt.getString(l.getColITxt(),
						                 this.getRepositoryConnection(),
						                 this.getSecurityConnection(),
						                 this.getSecurityToken());
				if (!(SnpsStringTools.replaceNVL(colDescs[0]).equals(""))
				    && ((colDescs[2] == null) ||
				    ((colDescs[2] != null) &&
				    SnpsStringTools.replaceNVL(colDescs[2]).equals(""))))
				{
					SnpTxt.setStringWithXRefsEncrypt(l.getColITxt(),
					                                 colDescs[0],
					                                 colOrigin,
					                                 this.getRepositoryConnection(),
					                                 this.getSecurityConnection(),
					                                 this.getSecurityToken(),
					                                 tags,
					                                 l.getSrcLanguage(),
					                                 cryptKey);
					encryptionCount++;
				}

				if (b) {
					break;
				}
			}
		}

		if (lst.size() > 0) {
			if (encryptionCount == 0) {
				throw new ValidationException(SnpTrt.resobject.getString(SnpTrt.decodeString("")));
			}
		}

		return txtpw;

	}





	/**
	 * Returns the union of the associated technos of the destination and source technos. A null
	 * techno on either link is skipped, and the HashSet collapses duplicates using equals.
	 */
	public Set getAssociatedTechnos() throws Exception, SecurityAccessException, SQLException
	{
        Set associatedTechnos = new HashSet();
        SnpTechno destTechno = (SnpTechno) getLinkTrtDestTechno().getInstance();
        
        if (destTechno != null)
        {
            associatedTechnos.addAll(destTechno.getAssociatedTechnos());
        }

        SnpTechno srcTechno = (SnpTechno) getLinkTrtSrcTechno().getInstance();
        if (srcTechno != null)
        {
            associatedTechnos.addAll(srcTechno.getAssociatedTechnos());
        }

        return associatedTechnos;
	}
    
    /**
     * Looks up the states of this project that match the literal filter.
     */
    public SnpState getDefaultState() throws Exception 
    {
        SnpState res = null;
            Vector lst = GeneratedSnpState.getObjectLst(
                               new SnpsParam[] 
                                             { 
                                               new SnpsParam(
                                                             this.getIProject(),
                                                             Types.NUMERIC,
                                                             ""),
                                               new SnpsParam(
                                                             "",
                                                             Types.VARCHAR,
                                                             ""),
                                                 },
                                                 this.getRepositoryConnection(),
                                                 this.getSecurityConnection(),
                                                 this.getSecurityToken(),
                             "");

            // A result is returned only when exactly one state matches. Zero rows, several rows or
            // a null list all give null.
            if ((lst != null) && (lst.size() == 1)) {
                res = (SnpState) lst.elementAt(0);
            }
            
            return res;
     }
    





	/**
	 * Picks one of two prefixes from TrtType. TrtType must be non-null, or equals throws
	 * NullPointerException.
	 */
	protected String getExportFileNamePrefix()
	{
		if (TrtType.equals(""))
		{
			return SnpTrt.decodeString("");
		}
		return SnpTrt.decodeString("");
	}

	/**
	 * Rebuilds the list only while the retrieve flag is set and then clears the flag, so later
	 * calls return the same Vector until the flag is set again. Each rebuild creates a new Vector,
	 * so references taken earlier keep the old contents. Entries come in the order state, folder,
	 * project, text.
	 */
	public Vector getForeignKeyLst()
	{
		if (isForeignKeyRetrieve())
		{
			ForeignKeyLst = new Vector();

			{
				StatementInfo statementInfo =
						new StatementInfo();

                // The referenced class is resolved by name once and cached in the static field. A
                // lookup failure is rethrown as NoClassDefFoundError.
                if (stateClass == null) {
                    try {
                        stateClass = Class.forName(SnpTrt.decodeString(""));
                    } catch (ClassNotFoundException cnfx) {
                        throw new NoClassDefFoundError(cnfx.getMessage());
                    }
                }
            
				statementInfo.setText(stateClass.getName());
				statementInfo.setName(FK_SNP_STATE);

				StatementData statementData =
						new StatementData();
				statementData
						.setName(FK_SNP_STATE);
				statementData.setSql("");
				// Each entry pairs the referenced class name with the key name and one NUMERIC
				// parameter built from the matching id field at build time.
				statementData
						.setParams(new SnpsParam[] { new SnpsParam(IState,
						                                           Types.NUMERIC) });

				statementInfo.setStatementData(statementData);
				ForeignKeyLst.addElement(statementInfo);
			}


			{
				StatementInfo statementInfo =
						new StatementInfo();

                if (folderClass == null) {
                    try {
                        folderClass = Class.forName(SnpTrt.decodeString(""));
                    } catch (ClassNotFoundException cnfx) {
                        throw new NoClassDefFoundError(cnfx.getMessage());
                    }
                }
            
				statementInfo.setText(folderClass.getName());
				statementInfo.setName(FK_SNP_FOLDER);

				StatementData statementData =
						new StatementData();
				statementData
						.setName(FK_SNP_FOLDER);
				statementData.setSql("");
				statementData
						.setParams(new SnpsParam[] { new SnpsParam(
						                                           IFolder,
						                                           Types.NUMERIC) });

				statementInfo.setStatementData(statementData);
				ForeignKeyLst.addElement(statementInfo);
			}


			{
				StatementInfo statementInfo =
						new StatementInfo();

                if (projectClass == null) {
                    try {
                        projectClass = Class.forName(SnpTrt.decodeString(""));
                    } catch (ClassNotFoundException cnfx) {
                        throw new NoClassDefFoundError(cnfx.getMessage());
                    }
                }
            
				statementInfo.setText(projectClass.getName());
				statementInfo.setName(FK_SNP_PROJECT);

				StatementData statementData =
						new StatementData();
				statementData
						.setName(FK_SNP_PROJECT);
				statementData.setSql("");
				statementData
						.setParams(new SnpsParam[] { new SnpsParam(
						                                           IProject,
						                                           Types.NUMERIC) });

				statementInfo.setStatementData(statementData);
				ForeignKeyLst.addElement(statementInfo);
			}


			{
				StatementInfo statementInfo =
						new StatementInfo();

                if (txtClass == null) {
                    try {
                        txtClass = Class.forName(SnpTrt.decodeString(""));
                    } catch (ClassNotFoundException cnfx) {
                        throw new NoClassDefFoundError(cnfx.getMessage());
                    }
                }
            
				statementInfo.setText(txtClass.getName());
				statementInfo.setName(FK_SNP_TXT);

				StatementData statementData =
						new StatementData();
				statementData
						.setName(FK_SNP_TXT);
				statementData.setSql("");
				statementData
						.setParams(new SnpsParam[] { new SnpsParam(
						                                           ITxtTrtTxt,
						                                           Types.NUMERIC) });

				statementInfo.setStatementData(statementData);
				ForeignKeyLst.addElement(statementInfo);
			}



			setForeignKeyRetrieve(false);
		}

		return ForeignKeyLst;
	}


	/**
	 * Builds the chain of parent objects. For one TrtType it is the folder's own path followed by
	 * the folder, with the project appended only when sqlCheckFlag is set. For every other type it
	 * is just the project.
	 */
	public DwgObject[] getFullObjectPath() throws SecurityAccessException, SnpsSimpleMessageException, Exception
	{
		List objects = new ArrayList();

		if (this.getTrtType().equals(""))
		{
			SnpFolder folder = (SnpFolder) this.getLinkTrtFolder().getInstance();

			objects.addAll(Arrays.asList(folder.getFullObjectPath()));
			objects.add(folder);
			if (SnpConnect.sqlCheckFlag)
			{
				objects.add(this.getLinkTrtProject().getInstance());
			}
		}
		else
		{
			objects.add(this.getLinkTrtProject().getInstance());
		}

		return (DwgObject[]) objects.toArray(new DwgObject[0]);
	}

	/**
	 * objects[0] must be a SnpProject, or the cast throws ClassCastException. An empty path throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getFullObjectPathName() throws SecurityAccessException, SnpsSimpleMessageException, Exception
	{
		DwgObject[] objects = this.getFullObjectPath();

		String name = "" + ((SnpProject) objects[0]).getProjectName() + "";

		if (this.getTrtType().equals(""))
		{
			boolean b;

			b = SnpConnect.sqlCheckFlag;

			int index = 1;

			// For the folder-based type, each element from index 1 on must be a SnpFolder. Its
			// name is appended after a separator. With sqlCheckFlag set, only index 1 is added.
			for (; index < objects.length; index++) {
				name +=
						SnpTrt.decodeString("") +
						((SnpFolder) objects[index]).getFolderName() + "";

				if (b)
				{
					break;
				}
			}
		}

		return name;
	}

    /**
     * Returns the array itself, not a copy, so element changes made by a caller are seen by this
     * object.
     */
    public DwgLink[] getLinkLst()
    {
        return LinkLst;
    }

	public SnpLinkTrtDestTechno getLinkTrtDestTechno()
	{
		return LinkTrtDestTechno;
	}

	public SnpLinkTrtFolder getLinkTrtFolder()
	{
		return LinkTrtFolder;
	}


	/**
	 * These model links are reachable only inside the class or through getLinkLst.
	 */
	private SnpLinkTrtKCMModel getLinkTrtKCMModel()
	{
		return LinkTrtKCMModel;
	}

	public SnpLinkTrtKCMPop getLinkTrtKCMPop()
	{
		return LinkTrtKCMPop;
	}

	public SnpLinkTrtKIMPop getLinkTrtKIMPop()
	{
		return LinkTrtKIMPop;
	}

	private SnpLinkTrtKJMModel getLinkTrtKJMModel()
	{
		return LinkTrtKJMModel;
	}

	public SnpLinkTrtKLMPop getLinkTrtKLMPop()
	{
		return LinkTrtKLMPop;
	}

	public SnpLinkTrtKLMSrcSet getLinkTrtKLMSrcSet()
	{
		return LinkTrtKLMSrcSet;
	}

	private SnpLinkTrtKRMModel getLinkTrtKRMModel()
	{
		return LinkTrtKRMModel;
	}

	public SnpLinkTrtLineTrt getLinkTrtLineTrt()
	{
		return LinkTrtLineTrt;
	}
    
    public SnpLinkTrtLineTrtUe getLinkTrtLineTrtUe()
    {
        return LinkTrtLineTrtUe;
    }

	public SnpLinkTrtProject getLinkTrtProject()
	{
		return LinkTrtProject;
	}

	public SnpLinkTrtSrcTechno getLinkTrtSrcTechno()
	{
		return LinkTrtSrcTechno;
	}

	public SnpLinkTrtStep getLinkTrtStep()
	{
		return LinkTrtStep;
	}

	public SnpLinkTrtTextTrt getLinkTrtTextTrt()
	{
		return LinkTrtTextTrt;
	}
	
	public SnpLinkTrtUeUsed getLinkTrtUeUsed()
	{
		return LinkTrtUeUsed;
	}

	public SnpLinkTrtUserExit getLinkTrtUserExit()
	{
		return LinkTrtUserExit;
	}

	/**
	 * Maps three TrtType values to fixed sizes and returns null for any other value. TrtType must
	 * be non-null.
	 */
	protected String getMemorySize()
	{
		if (TrtType
		    .equals(""))
		{
			return SnpTrt.decodeString("");
		}
		if (TrtType
		    .equals(SnpTrt.decodeString("")))
		{
			return SnpTrt.decodeString("");
		}
		if (TrtType
		    .equals(SnpTrt.decodeString("")))
		{
			return SnpTrt.decodeString("");
		}
		return null;
	}

	
	public String getName() throws SecurityAccessException
	{
		return this.getTrtName();
	}

	/**
	 * Returns the field directly, without the getterSecurityControl call that getTxtTrtTxt makes.
	 */
	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
	{
		return ITrt;
	}

	public String getObjectInstanceName() throws SecurityAccessException
	{
		return TrtName;
	}

	public String getTorrorixExternalName() throws Exception
	{
		return SnpTrt.decodeString("");
	}

	/**
	 * The project link's instance must be a SnpProject. A null instance throws
	 * NullPointerException.
	 */
	public String getTrtNameWithProject() throws SecurityAccessException, Exception
	{
		return this.getTrtName() + "" + ((SnpProject) this.getLinkTrtProject().getInstance()).getProjectName();
	}

	/**
	 * Runs the security control on every call and then serves the cached text. The cache is filled
	 * once from element 0 of SnpTxt.getString, so a later change to ITxtTrtTxt does not refresh
	 * it.
	 */
	public String getTxtTrtTxt() throws SecurityAccessException, Exception
	{
		this.getterSecurityControl();

		if (txtTrtTxt == null)
		{
			String[] desc = SnpTxt.getString(this.getITxtTrtTxt(),
					                         this.getRepositoryConnection(),
					                         this.getSecurityConnection(),
					                         this.getSecurityToken());

			txtTrtTxt = desc[0];
		}

		return txtTrtTxt;
	}



	/**
	 * Builds one UserExitValue per linked user exit, in link order, all sharing the same aUeOrig
	 * and securityToken. With sqlCheckFlag set, only the first is added.
	 */
	public Collection getUserExitInfosList(SnpUeOrig aUeOrig, DbInt securityToken) throws SecurityAccessException, SQLException, Exception
	{
		boolean b;

        b = SnpConnect.sqlCheckFlag;

		Collection list = new ArrayList();

		{
			Iterator ilst = this.getLinkTrtUserExit().getInstanceLst()
			                    .iterator();

			while (ilst.hasNext())
			{
				SnpUserExit userExit = ((SnpUserExit) ilst.next());
				list.add(new UserExitValue(userExit, aUeOrig, securityToken));

				if (b)
				{
					break;
				}
			}
		}
		return list;

	}
	
	/**
	 * The URL comes from a fixed literal, and a MalformedURLException propagates. importReplace
	 * does the actual import.
	 */
	private void importFromDefaultUrl() throws Exception
	{
		URL importURL = new URL(SnpTrt.decodeString("")); 
        this.importReplace(importURL);                  
	}


	/**
	 * Copies identifiers from the parent. A SnpProject parent sets only IProject. A SnpFolder
	 * parent sets IProject and IFolder and fixes TrtType to a literal. A SnpTrt parent copies
	 * IProject and IFolder but not the type.
	 */
	public void initializeFromParent(DwgObject parentObject) throws SecurityAccessException
	{
		try
		{
			if((parentObject instanceof SnpProject))
			{
				this.setIProject(((SnpProject) parentObject).getIProject());
			}
			if((parentObject instanceof SnpFolder))
			{
				this.setIProject(((SnpFolder) parentObject).getIProject());
				this.setIFolder(((SnpFolder) parentObject).getIFolder());
                this.setTrtType("");
			}
			
			if((parentObject instanceof SnpTrt))
			{
				this.setIProject(((SnpTrt) parentObject).getIProject());
				this.setIFolder(((SnpTrt) parentObject).getIFolder());
			}
		} catch(Exception exc)
		{
			throw new SecurityAccessException(exc.getMessage());
		}
	}

	
	
	/**
	 * Any exception from the license check is turned into false.
	 */
	public boolean initImport()
	{
		try {
			return this.isLicenseValid();
		} catch (Exception licValidationError) {
			return false;
		}
	}
	
	/**
	 * Inserts this object as a duplicate. The SQL text embeds the repository techno's date
	 * function twice and the user name twice, quoted through quoteSqlLiteral, and the 18 column
	 * values are bound as named parameters.
	 */
	public void insertActionDuplication()
			throws SQLException, SecurityAccessException, 
			SnpsQueryException, Exception
	{
		// The checksum is recomputed first, so the bound LChecksum matches the values being
		// inserted.
		this.setLChecksum(new DbInt((long) SnpTrt.computeChecksum(this),
		                            false));

		SnpsQuery query = new SnpsQuery();

		query.setDbConnection(this.getRepositoryConnection()
				.getConnectConnection());
		query
				.setSqlTxt(SnpTrt.decodeString("") + 
				                                ((SnpTechno) this.getRepositoryConnection()
				                     .getLinkConnectTechno().getInstance())
				                             .getDateFct()
				                             + SnpTrt.decodeString(""
				             ) + GeneratedSnpUserProf.quoteSqlLiteral(this.getSecurityToken().getUserName()) + SnpTrt.decodeString("") +
				             ((SnpTechno) this.getRepositoryConnection()
				                     .getLinkConnectTechno().getInstance())
				                             .getDateFct()
				                             + SnpTrt.decodeString("")
				+                      GeneratedSnpUserProf.quoteSqlLiteral(this.getSecurityToken().getUserName()) + SnpTrt.decodeString(""
				           ));

		query.addParam(this.getITrt(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getOrdFolder(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIState(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIFolder(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getTrtName(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getTrtType(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query
				.addParam(this.getITxtTrtTxt(), Types.NUMERIC,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmSrcTechno(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmTechno(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmDefault(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getIProject(), Types.NUMERIC,
				          SnpTrt.decodeString(""));
		query.addParam(this.getIntVersion(),
		               Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIndChange(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getKimMultiDserver(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLCode(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLChecksum(),
		               Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getExtVersion(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIndJrnMethod(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));

		try {
			query.executeUpdate();
		} finally {
			query.close();
		}

		return;
	}
	
	/**
	 * Writes a duplicate as an update when the row exists and updateFlag is set, or as an insert
	 * when it is missing and insertFlag is set. Otherwise it does nothing.
	 */
	protected void insertActionForDuplication(boolean insertFlag,
	                                          boolean updateFlag)
			throws Exception
	{
		try
		{
			// A SnpsInexistantObjectException from this check sends control to the insert branch.
			this.existInRepository();

			if(updateFlag)
			{
				// The state moves on only after updateActionDuplication succeeds. If the update
				// throws, the state stays at 2 and the exception propagates.
				this.setCurrentState(2);
				this.updateActionDuplication();
				this.setCurrentState(this.computeNextState(3));
			}
		} catch(SnpsInexistantObjectException sioe)
		{
			if(insertFlag)
			{
				// An SQLException from the insert is printed and not rethrown, so the state keeps
				// its previous value and the caller carries on.
				try
				{
					this.insertActionDuplication();
					this.setCurrentState(this.computeNextState(2));
				} catch(SQLException sqle)
				{
					sqle.printStackTrace();
				}
			}
		}
	}


	/**
	 * When a folder is set, IProject is overwritten with that folder's project, so the inserted
	 * row's project always matches its folder.
	 */
	protected void insertBeforeAction() throws Exception
	{
		super.insertBeforeAction();
		
		if (IFolder != null && !IFolder.isIsNull())
		{
			IProject = ((SnpFolder)GeneratedSnpFolder.getObjectByIdent(new SnpsParam[] { new SnpsParam(IFolder,Types.NUMERIC,SnpTrt.decodeString(""))   }, 
					  this.getRepositoryConnection(),
					  this.getSecurityConnection(),
                      this.getSecurityToken())).getIProject();
		}
		return;
	}

	/**
	 * Returns true when the query yields at least one row. The query is closed in the finally
	 * block on both outcomes.
	 */
	public boolean isEncrypted() throws SQLException, Exception
	{
		SnpsQuery query1 = new SnpsQuery();

		try
		{
			query1.setDbConnection(
					this.getRepositoryConnection().getConnectConnection());
			query1.setSqlTxt(SnpTrt.decodeString(""));

			if(!query1.executeQuery().next())
			{
			    return false;		
			}
		} finally
		{
			if(query1 != null)
			{
			    query1.close();
			}
		}

		return true;
	}


	/**
	 * Sets one id field from a named foreign key. Each branch requires exactly one NUMERIC
	 * parameter; any other shape leaves the field unchanged. The raw value is cast to DbInt, so
	 * another raw type throws ClassCastException.
	 */
	public void setForeignKeyValue(String aKeyName,
		                        SnpsParam[] parameters) throws Exception
	{
		boolean b;

        b = SnpConnect.sqlCheckFlag;

		if (aKeyName.equals(SnpTrt.decodeString("")) && (parameters.length == 1) &&
		    (parameters[0].getType() == Types.NUMERIC))
		{
			this.setIState((DbInt) parameters[0].getRawValue());
		}

		// The project and folder branches return right after a bad shape or after a successful
		// set, unless sqlCheckFlag is set, in which case later key names are still tested. The
		// state and text branches simply fall through.
		if (aKeyName.equals(SnpTrt.decodeString("")))
		{
			if (parameters.length != 1)
			{
				return;
			}
			if (parameters[0].getType() != Types.NUMERIC)
			{
				return;
			}
			this.setIProject((DbInt) parameters[0].getRawValue());
			if (!b)
			{
				return;
			}
		}

		if (aKeyName.equals(SnpTrt.decodeString("")))
		{
			if (parameters.length != 1)
			{
				return;
			}
			if (parameters[0].getType() != Types.NUMERIC)
			{
				return;
			}
			this.setIFolder((DbInt) parameters[0].getRawValue());
			if (!b)
			{
				return;
			}
		}

		if (aKeyName.equals(SnpTrt.decodeString("")) && (parameters.length == 1) &&
		    (parameters[0].getType() == Types.NUMERIC))
		{
			this.setITxtTrtTxt((DbInt) parameters[0].getRawValue());
		}


		return;
	}

    /**
     * Replaces the whole array. The individual link fields keep their own objects.
     */
    public void setLinkLst(DwgLink[] linkLst)
    {
        LinkLst = linkLst;
    }
    
	/**
	 * The link setters replace only their field. LinkLst keeps the link object captured at
	 * construction.
	 */
	public void setLinkTrtDestTechno(SnpLinkTrtDestTechno lnkDestTechno)
	{
		this.LinkTrtDestTechno = lnkDestTechno;
	}

	public void setLinkTrtFolder(SnpLinkTrtFolder lnkTrtFolder)
	{
		this.LinkTrtFolder = lnkTrtFolder;
	}


	private void setLinkTrtKCMModel(SnpLinkTrtKCMModel linkTrtKCMModel)
	{
		LinkTrtKCMModel = linkTrtKCMModel;
	}

	public void setLinkTrtKCMPop(SnpLinkTrtKCMPop lnkTrtKCMPop)
	{
		this.LinkTrtKCMPop = lnkTrtKCMPop;
	}

	public void setLinkTrtKIMPop(SnpLinkTrtKIMPop lnkTrtKIMPop)
	{
		this.LinkTrtKIMPop = lnkTrtKIMPop;
	}

	private void setLinkTrtKJMModel(SnpLinkTrtKJMModel model)
	{
		LinkTrtKJMModel = model;
	}

	public void setLinkTrtKLMPop(SnpLinkTrtKLMPop lnkTrtKLMPop)
	{
		this.LinkTrtKLMPop = lnkTrtKLMPop;
	}

	public void setLinkTrtKLMSrcSet(SnpLinkTrtKLMSrcSet lnkTrtKLMSrcSet)
	{
		this.LinkTrtKLMSrcSet = lnkTrtKLMSrcSet;
	}

	private void setLinkTrtKRMModel(SnpLinkTrtKRMModel model)
	{
		LinkTrtKRMModel = model;
	}

	public void setLinkTrtLineTrt(SnpLinkTrtLineTrt lnkTrtLineTrt)
	{
		this.LinkTrtLineTrt = lnkTrtLineTrt;
	}
    
    public void setLinkTrtLineTrtUe(SnpLinkTrtLineTrtUe lnkTrtLineTrt)
    {
        this.LinkTrtLineTrtUe = lnkTrtLineTrt;
    }
	
	public void setLinkTrtProject(SnpLinkTrtProject lnkTrtProject)
	{
		this.LinkTrtProject = lnkTrtProject;
	}

	public void setLinkTrtSrcTechno(SnpLinkTrtSrcTechno lnkSrcTechno)
	{
		this.LinkTrtSrcTechno = lnkSrcTechno;
	}

	public void setLinkTrtStep(SnpLinkTrtStep lnkTrtStep)
	{
		this.LinkTrtStep = lnkTrtStep;
	}

	public void setLinkTrtTextTrt(SnpLinkTrtTextTrt lnkTrtTextTrt)
	{
		this.LinkTrtTextTrt = lnkTrtTextTrt;
	}

	public void setLinkTrtUeUsed(SnpLinkTrtUeUsed lnkTrtUeUsed)
	{
		this.LinkTrtUeUsed = lnkTrtUeUsed;
	}

	public void setLinkTrtUserExit(SnpLinkTrtUserExit lnkTrtUE)
	{
		this.LinkTrtUserExit = lnkTrtUE;
	}




	/**
	 * Writes TxtDesc through SnpTxt.setString and stores the returned text id in ITxtTrtTxt. When
	 * TxtDesc is null, nothing is written, though the origin is still fetched.
	 */
	public void saveTxt() throws Exception
	{
		SnpOrigTxt trtOrg =
				SnpOrigTxt.getSnpTrtDescOrig(this.getRepositoryConnection(),
				                             this.getSecurityConnection(),
				                             this.getSecurityToken());

		if (this.TxtDesc != null)
		{
			this.setITxtTrtTxt(SnpTxt.setString(this.getITxtTrtTxt(),
			                                    TxtDesc,
			                                    trtOrg,
			                                    this.getRepositoryConnection(),
			                                    this.getSecurityConnection(),
			                                    this.getSecurityToken()));
		}

		return;
	}

	/**
	 * Updates the full row. The order of steps matters: defaults first, then the description text,
	 * then the checksum over the final values, then the UPDATE, which must affect exactly one row.
	 */
	public void updateAction() throws SQLException, SecurityAccessException, 
			ExecutionException2, SnpsQueryException, Exception
	{
		// A blank IndJrnMethod gets a default only for one TrtType. For other types it stays
		// blank.
		if(SnpsStringTools.replaceNVL(this.getIndJrnMethod()).equals(""))
		{
            if(SnpsStringTools.replaceNVL(this.getTrtType()).equals(SnpTrt.decodeString("")))
            {
    			this.setIndJrnMethod("");
            }
		}

		// saveTxt must run before the checksum because ITxtTrtTxt is one of its inputs. Reversing
		// the order would store the checksum of the old text id.
		this.saveTxt();

		int modifiedCount = 0;
		this.setLChecksum(new DbInt((long) SnpTrt.computeChecksum(this),
		                            false));

		SnpsQuery query = new SnpsQuery();

		query.setDbConnection(
				this.getRepositoryConnection().getConnectConnection());

		String sql = SnpTrt.decodeString("") + 
		                                   ((SnpTechno) this.getRepositoryConnection()
		                        .getLinkConnectTechno().getInstance())
		          .getDateFct()
		+ SnpTrt.decodeString("");
		// The optimistic-lock condition is added only when lock integrity is on and LastDate is
		// non-null. addLastDateLockIntegrityParams supplies its values after the 20 column
		// parameters.
		if (this.isLastDateLockIntegrity() && (this.LastDate != null))
		{
			sql +=
					SnpTrt.decodeString("");
		}
		query.setSqlTxt(sql);
		
		query.addParam(this.getITrt(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getOrdFolder(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIState(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIFolder(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getTrtName(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getTrtType(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query
				.addParam(this.getITxtTrtTxt(), Types.NUMERIC,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmSrcTechno(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmTechno(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmDefault(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getIProject(), Types.NUMERIC,
				          SnpTrt.decodeString(""));
		query.addParam(this.getIntVersion(),
		               Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIndChange(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLastDate(), Types.TIMESTAMP,
		               SnpTrt.decodeString(""));
		query.addParam(this.getSecurityToken()
		               .getUserName(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getKimMultiDserver(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLCode(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLChecksum(),
		               Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getExtVersion(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIndJrnMethod(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));

		this.addLastDateLockIntegrityParams(query, this.getLastDate());

		try {
			modifiedCount = query.executeUpdate();
		} finally {
			query.close();
		}

		// Zero rows, because the row is missing or the lock condition failed, or more than one row
		// both raise ExecutionException2. In that case LastUser is not updated.
		if (modifiedCount != 1)
		{
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}

		this.setLastUser(this.getSecurityToken().getUserName());

		return;
	}

	/**
	 * Same UPDATE as updateAction but without the IndJrnMethod default or saveTxt. The lock clause
	 * here is appended whenever lock integrity is on, whatever LastDate holds.
	 */
	public void updateActionDuplication()
			throws SQLException, SecurityAccessException, 
			ExecutionException2, SnpsQueryException, Exception
	{

		int modifiedCount = 0;

		this.setLChecksum(new DbInt((long) SnpTrt.computeChecksum(this),
		                            false));

		SnpsQuery query = new SnpsQuery();

		query.setDbConnection(
				this.getRepositoryConnection().getConnectConnection());

		String sql = SnpTrt.decodeString("") + 
		                                   ((SnpTechno) this.getRepositoryConnection()
		                        .getLinkConnectTechno().getInstance())
		          .getDateFct()
		+ SnpTrt.decodeString("");
		if (this.isLastDateLockIntegrity())
		{
			sql +=
					SnpTrt.decodeString("");
		}

		query.setSqlTxt(sql);

		query.addParam(this.getITrt(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getOrdFolder(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIState(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIFolder(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getTrtName(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getTrtType(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query
				.addParam(this.getITxtTrtTxt(), Types.NUMERIC,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmSrcTechno(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmTechno(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmDefault(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getIProject(), Types.NUMERIC,
				          SnpTrt.decodeString(""));
		query.addParam(this.getIntVersion(),
		               Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIndChange(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLastDate(), Types.TIMESTAMP,
		               SnpTrt.decodeString(""));
		query.addParam(this.getSecurityToken()
		               .getUserName(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getKimMultiDserver(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLCode(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLChecksum(),
		               Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getExtVersion(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIndJrnMethod(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));

		try {
			modifiedCount = query.executeUpdate();
		} finally {
			query.close();
		}

		if (modifiedCount != 1)
		{
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
		
		sql = SnpTrt.decodeString("") + 
		((SnpTechno) this.getRepositoryConnection().getLinkConnectTechno().getInstance()).getDateFct() + SnpTrt.decodeString("");
		this.setLastUser(this.getSecurityToken().getUserName());

		return;
	}

	/**
	 * LCode is set before the checksum so that the stored LChecksum covers the new code. If the
	 * UPDATE then fails, the in-memory LCode and LChecksum already hold the new values.
	 */
	public void updateLicenseCode(String licenseCode)
			throws SQLException, SecurityAccessException, 
			ExecutionException2, SnpsQueryException, Exception
	{
		int modifiedCount = 0;
		this.setLCode(licenseCode);
		this.setLChecksum(new DbInt((long) SnpTrt.computeChecksum(this),
		                            false));

		SnpsQuery query = new SnpsQuery();

		query.setDbConnection(
				this.getRepositoryConnection().getConnectConnection());

		String sql = SnpTrt.decodeString("") + 
		                                   ((SnpTechno) this.getRepositoryConnection()
		                        .getLinkConnectTechno().getInstance())
		          .getDateFct()
		+ SnpTrt.decodeString("");
		if (this.isLastDateLockIntegrity())
		{
			sql +=
					SnpTrt.decodeString("");
		}

		query.setSqlTxt(sql);

		query.addParam(this.getITrt(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getOrdFolder(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIState(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIFolder(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getTrtName(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getTrtType(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query
				.addParam(this.getITxtTrtTxt(), Types.NUMERIC,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmSrcTechno(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmTechno(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmDefault(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getIProject(), Types.NUMERIC,
				          SnpTrt.decodeString(""));
		query.addParam(this.getIntVersion(),
		               Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIndChange(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLastDate(), Types.TIMESTAMP,
		               SnpTrt.decodeString(""));
		query.addParam(this.getSecurityToken()
		               .getUserName(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getKimMultiDserver(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLCode(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLChecksum(),
		               Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getExtVersion(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIndJrnMethod(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));

		try {
			modifiedCount = query.executeUpdate();
		} finally {
			query.close();
		}

		if (modifiedCount != 1)
		{
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
		
		sql = SnpTrt.decodeString("") + 
		((SnpTechno) this.getRepositoryConnection().getLinkConnectTechno().getInstance()).getDateFct() + SnpTrt.decodeString("");
		this.setLastUser(this.getSecurityToken().getUserName());

		return;
	}
    
    /**
     * Both capabilities are reported as present for every SnpTrt.
     */
    public boolean hasFlexFields()
    {
        return true;
    }
    
    public boolean hasStates()
    {
        return true;
    }
    
    /**
     * A SecurityAccessException passes through unchanged. Any other exception becomes a
     * RuntimeException carrying only its message.
     */
    public Collection getScenarios()
            throws SecurityAccessException
    {
        try
        {
            getLinkTrtScen().setInstanceRetrieve(true);
            return getLinkTrtScen().getInstanceLst();
        }
        catch (SecurityAccessException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Returns null for any input, so callers of this ScenarioOwner method must handle a null
     * scenario.
     */
    public SnpScen generate(String aName, String aSubSelect)
            throws SecurityAccessException
    {
        return null;
    }
    
    public SnpLinkTrtScen getLinkTrtScen()
    {
        return LinkTrtScen;
    }

    public String getTxtDesc()
    {
        return TxtDesc;
    }

    public void setTxtDesc(String txtDesc)
    {
        TxtDesc = txtDesc;
    }

    /**
     * Loads the description only when ITxtTrtTxt is non-null, and logs a warning with the name
     * when the loaded text is blank. The superclass initialization runs last, after TxtDesc is
     * set.
     */
    protected void initializeNonPersistantFields() throws SecurityAccessException, Exception
    {
        if (!ITxtTrtTxt.isIsNull())
        {
            String[] info = SnpTxt.getString(ITxtTrtTxt,
                                             getRepositoryConnection(), getSecurityConnection(), getSecurityToken());

            setTxtDesc(info[0]);
            
            if (SnpsStringTools.replaceNVL(getTxtDesc()).length() == 0)
            {
                LOGGER.warn(SnpTrt.decodeString("")
                          +
                                         getTrtName()
                          );
            }
        }

        super.initializeNonPersistantFields();
    }

	/**
	 * Inserts the row. The SQL text embeds the date function and quoted user name twice, and the
	 * 18 values are bound in alphabetical order of field name. LChecksum is not recomputed here;
	 * whatever value the field holds is written.
	 */
	public void insertAction() throws SQLException, 
		                           SecurityAccessException,
		                           SnpsQueryException,
		                           Exception

	{
		// Unlike updateAction, a blank IndJrnMethod gets the default here whatever the TrtType.
		if (SnpsStringTools.replaceNVL(this.getIndJrnMethod()).equals(""))
		{
			this.setIndJrnMethod("");
		}

		SnpsQuery query = new SnpsQuery();

		query.setDbConnection(
				this.getRepositoryConnection().getConnectConnection());
		query.setSqlTxt(SnpTrt.decodeString("")
		                + ((SnpTechno) this.getRepositoryConnection()
		                 .getLinkConnectTechno().getInstance())
		                              .getDateFct() + SnpTrt.decodeString(""
                        ) + GeneratedSnpUserProf.quoteSqlLiteral(this.getSecurityToken().getUserName()) + SnpTrt.decodeString("")
				+ ((SnpTechno) this.getRepositoryConnection()
				 .getLinkConnectTechno().getInstance())
				              .getDateFct() + SnpTrt.decodeString(""
					) + GeneratedSnpUserProf.quoteSqlLiteral(this.getSecurityToken().getUserName())
                    + SnpTrt.decodeString(""));

		query.addParam(this.getExtVersion(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIndChange(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIndJrnMethod(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIntVersion(),
		               Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getIFolder(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query
				.addParam(this.getIProject(), Types.NUMERIC,
				          SnpTrt.decodeString(""));
		query.addParam(this.getIState(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getITrt(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query
				.addParam(this.getITxtTrtTxt(), Types.NUMERIC,
				          SnpTrt.decodeString(""));
		query.addParam(this.getKimMultiDserver(),
		               Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query
				.addParam(this.getKmDefault(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmSrcTechno(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query
				.addParam(this.getKmTechno(), Types.VARCHAR,
				          SnpTrt.decodeString(""));
		query.addParam(this.getLChecksum(),
		               Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getLCode(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getOrdFolder(), Types.NUMERIC,
		               SnpTrt.decodeString(""));
		query.addParam(this.getTrtName(), Types.VARCHAR,
		               SnpTrt.decodeString(""));
		query.addParam(this.getTrtType(), Types.VARCHAR,
		               SnpTrt.decodeString(""));

		try
		{
			query.executeUpdate();
		}
		finally
		{
			query.close();
		}


		return;
	}
    
	/**
	 * After the superclass versioning, the checksum is recomputed, written with updateLChecksum,
	 * and the repository's underlying JDBC connection is committed.
	 */
	protected void versionAction(String versionLabel, String versionComment)
			throws SecurityAccessException, IOException, SQLException, 
			Exception
	{
		super.versionAction(versionLabel, versionComment);

		this.setLChecksum(new DbInt((long) SnpTrt.computeChecksum(this),
		                            false));
		this.updateLChecksum(this.getLChecksum());
		this.getRepositoryConnection().getConnectConnection().getdBConnection()
				.commit();

		return;
	}
	/**
	 * Updates only LChecksum. The checksum is bound first and the object identifiers second,
	 * matching the placeholder order of the statement. The update must touch exactly one row, or
	 * ExecutionException2 is thrown.
	 */
	public void updateLChecksum(DbInt newChecksum) throws Exception
    {
        String sqlWhere = this.getObjectDbGetStdFromClause();
        int modifiedCount = 0;
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(this.getRepositoryConnection().getConnectConnection());
        query.setSqlTxt(SnpTrt.decodeString("") + sqlWhere
                        + SnpTrt.decodeString("") + this.getObjectDbGetStdWhereClause());
        query.addParam(newChecksum, Types.NUMERIC, SnpTrt.decodeString(""));
        query.addParam(this.getObjectIdentfiers());

        try
        {
            modifiedCount = query.executeUpdate();
        }
        finally
        {
            query.close();
        }

        if (modifiedCount != 1)
        {
            throw new ExecutionException2(MSG_ERROR_GENERIC);
        }
    }
	
	/**
	 * XORs each character with a value chosen by its position modulo 5. Positions 0 to 3 have
	 * explicit cases and position 4 uses the default. For example, index 7 takes the case for 7 %
	 * 5 = 2, and index 9 takes the default. XOR is its own inverse, so applying the method twice
	 * returns the input.
	 */
	private static String decodeString(String text)
	{
		char[] chars = text.toCharArray();
		
		int len = chars.length;

		for(int index = 0; index < len; ++index)
		{
			int valueToUse = 32;
			switch (index % 5)
			{
			case 0:
				valueToUse = 76;
				break;
			case 1:
				valueToUse = 89;
				break;
			case 2:
				valueToUse = 14;
				break;
			case 3:
				valueToUse = 104;
				break;
			}
			
			chars[index] ^= valueToUse;
		}
		
		text = new String(chars);		

		return text;
	}	
}
