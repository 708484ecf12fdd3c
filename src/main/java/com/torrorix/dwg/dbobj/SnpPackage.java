package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ObjectPathNode;
import com.torrorix.dwg.ScenarioOwner;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Objeto de repositório de um módulo, ligado à sua pasta, às suas etapas, aos
 * seus cenários e ao seu texto de descrição.
 */

public class SnpPackage extends GeneratedSnpPackage implements DwgMarker, ObjectPathNode,
		Auditable, ScenarioOwner {


	// LinkPackageStep
	/**
	 * Etapas do módulo
	 */
	private SnpLinkPackageStep LinkPackageStep = new SnpLinkPackageStep(this);

	// LinkPackageScen
	/**
	 * Cenarios
	 */
	private SnpLinkPackageScen LinkPackageScen = new SnpLinkPackageScen(this);

	// LinkPackageFolder
	private SnpLinkPackageFolder LinkPackageFolder = new SnpLinkPackageFolder(
			this);

	// LinkPackageTxt
	private SnpLinkPackageTxt LinkPackageTxt = new SnpLinkPackageTxt(this);

	// LinkLst
	/**
	 * Vetor de DwgLink
	 */
	protected DwgLink[] LinkLst = { LinkPackageScen, LinkPackageStep,
			LinkPackageFolder, LinkPackageTxt, };

	// LinkPackageState
	/**
	 * Link para o estado do módulo
	 */
	private SnpLinkPackageState LinkPackageState = new SnpLinkPackageState(
			this);

	/**
	 * Object number of packages
	 */

	private static final DbInt I_OBJECT = new DbInt(3200L, false);

	public static final String defaultTextValue = ""; //$NON-NLS-1$
	private static final String FK_I_STATE = ""; //$NON-NLS-1$
	private static final String FK_I_FOLDER = ""; //$NON-NLS-1$
	private static final String FK_I_TXT_PACK = ""; //$NON-NLS-1$

	public static final String fallbackTextValue = "";

	// classes of the foreign keys, loaded on first use
	static Class cachedFolderClass;
	static Class cachedStateClass;
	static Class cachedTxtPackClass;

	/**
	 * Method retrieving the snpObject PK
	 */

	public static DbInt getSnpObjectIObject() {

		return I_OBJECT;

	}

	public SnpPackage(DwgSecurityManager securityManager)
			throws SecurityAccessException {
		super(securityManager);
	}

	protected SnpsParam[] duplicationComputeNewPrimaryKey(int copyMode,
			DwgConnectConnection repositoryConnection,
			DwgConnectConnection securityConnection,
			DwgSecurityManager manager) throws SQLException, Exception {
		return new SnpsParam[] { new SnpsParam(getNextId(repositoryConnection,
				securityConnection, manager), 2), };

	}

	/**
	 * On a plain copy, renames the package if its name is already used in
	 * the same folder.
	 */
	protected void duplicationSpecificUpdate(int copyMode,
			DwgConnectConnection inConnect, DwgConnectConnection outConnect,
			DwgSecurityManager manager) throws Exception {
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		if (copyMode == 0) {
			String compareClause = decodeString(""); //$NON-NLS-1$
			AbstractList packageLst = GeneratedSnpPackage.getObjectLst(new SnpsParam[] { new SnpsParam(
					getIFolder(), 2,
					decodeString("")), }, //$NON-NLS-1$
					inConnect, outConnect, manager, compareClause);
			List packNameLst = new Vector();
			boolean isT = sqlCheckFlag;
			Iterator iter = packageLst.iterator();
			while (isT || iter.hasNext()) {
				SnpPackage snpPackage = (SnpPackage) iter.next();
				packNameLst.add(snpPackage.getPackName());
				isT = false;
			}
			if (packNameLst.contains(getPackName())) {

				setPackName(DwgDuplicator.uniqueName(getPackName(), packNameLst,
						35));
			}
		}
	}

	protected String getExportFileNamePrefix() {
		return decodeString(""); //$NON-NLS-1$
	}

	public Vector getForeignKeyLst() {
		if (isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();
			// folder foreign key
			StatementInfo stInfo = new StatementInfo();
			Class oClass = cachedFolderClass;
			if (oClass == null) {
				try {
					oClass = Class.forName(decodeString("")); //$NON-NLS-1$
					cachedFolderClass = oClass;
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			stInfo.setText(oClass.getName());

			stInfo.setName(decodeString("")); //$NON-NLS-1$

			StatementData statement = new StatementData();
			statement.setName(decodeString("")); //$NON-NLS-1$
			statement.setSql(decodeString("")); //$NON-NLS-1$
			statement.setParams(new SnpsParam[] { new SnpsParam(IFolder,
					2), });
			stInfo.setStatementData(statement);
			ForeignKeyLst.addElement(stInfo);
			// state foreign key
			StatementInfo stInfo2 = new StatementInfo();
			Class oClass2 = cachedStateClass;
			if (oClass2 == null) {
				try {
					oClass2 = Class.forName(decodeString("")); //$NON-NLS-1$
					cachedStateClass = oClass2;
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			stInfo2.setText(oClass2.getName());

			stInfo2.setName(decodeString("")); //$NON-NLS-1$

			StatementData statement2 = new StatementData();
			statement2.setName(decodeString("")); //$NON-NLS-1$
			statement2.setSql(decodeString("")); //$NON-NLS-1$
			statement2.setParams(new SnpsParam[] { new SnpsParam(IState,
					2), });
			stInfo2.setStatementData(statement2);
			ForeignKeyLst.addElement(stInfo2);
			// description text foreign key
			StatementInfo stInfo3 = new StatementInfo();
			Class oClass3 = cachedTxtPackClass;
			if (oClass3 == null) {
				try {
					oClass3 = Class.forName(decodeString("")); //$NON-NLS-1$
					cachedTxtPackClass = oClass3;
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			stInfo3.setText(oClass3.getName());

			stInfo3.setName(decodeString("")); //$NON-NLS-1$

			StatementData statement3 = new StatementData();
			statement3.setName(decodeString("")); //$NON-NLS-1$
			statement3.setSql(decodeString("")); //$NON-NLS-1$
			statement3.setParams(new SnpsParam[] { new SnpsParam(ITxtPack,
					2), });
			stInfo3.setStatementData(statement3);
			ForeignKeyLst.addElement(stInfo3);

			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	/**
	 * Path of the package: the path of its folder followed by the folder.
	 */
	public DwgObject[] getFullObjectPath() throws Exception {
		SnpFolder parentFolder = (SnpFolder) getLinkPackageFolder()
				.getInstance();
		List objPathLst = new ArrayList(Arrays.asList(parentFolder
				.getFullObjectPath()));
		objPathLst.add(parentFolder);

		return (DwgObject[]) objPathLst.toArray(new DwgObject[] {});
	}

	/**
	 * Retrieve object path names
	 */

	public String getFullObjectPathName() throws SnpsSimpleMessageException,
			Exception {
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		String pathName = ""; //$NON-NLS-1$
		DwgObject[] objPath = getFullObjectPath();
		pathName += ((SnpProject) objPath[0]).getProjectName() + ""; //$NON-NLS-1$
		boolean isT = sqlCheckFlag;
		int index = 1;
		while (isT || index < objPath.length) {
			pathName += decodeString("")
					+ ((SnpFolder) objPath[index]).getFolderName() + ""; //$NON-NLS-1$
			isT = false;
			index++;
		}
		return pathName;
	}

	/**
	 * Accessor for the <code>LinkLst</code> field.
	 */
	public DwgLink[] getLinkLst() {
		return LinkLst;
	}

	/**
	 * Accessor for the <code>LinkPackageFolder</code> field.
	 */
	public SnpLinkPackageFolder getLinkPackageFolder() {
		return LinkPackageFolder;
	}

	/**
	 * Accessor for the <code>LinkPackageScen</code> field.
	 */
	public SnpLinkPackageScen getLinkPackageScen() {
		return LinkPackageScen;
	}

	/**
	 * Accessor for the <code>LinkPackageState</code> field.
	 */
	public SnpLinkPackageState getLinkPackageState() {
		return LinkPackageState;
	}

	/**
	 * Accessor for the <code>LinkPackageStep</code> field.
	 */
	public SnpLinkPackageStep getLinkPackageStep() {
		return LinkPackageStep;
	}

	protected String getMemorySize() {
		return decodeString(""); //$NON-NLS-1$
	}

	/**
	 * Retrieve object name
	 */
	public String getName() throws SecurityAccessException {
		return getPackName();
	}

	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {

		return IPackage;
	}

	public String getObjectInstanceName() throws SecurityAccessException {

		return PackName;
	}

	public String getTorrorixExternalName() throws Exception {
		return decodeString(""); //$NON-NLS-1$
	}

	public void initializeFromParent(DwgObject parent)
			throws SecurityAccessException {
		if (parent instanceof SnpFolder) {
			setIFolder(((SnpFolder) parent).getIFolder());
		}
	}

	public void setForeignKeyValue(String className, SnpsParam[] paramLst)
			throws Exception {
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		if (className.equals(decodeString(""))) //$NON-NLS-1$
		{
			if (paramLst.length != 1 || paramLst[0].getType() != 2) {
				return;
			}
			setIFolder((DbInt) paramLst[0].getRawValue());
			if (!sqlCheckFlag) {
				return;
			}
		}
		if (className.equals(decodeString(""))) //$NON-NLS-1$
		{
			if (paramLst.length != 1 || paramLst[0].getType() != 2) {
				return;
			}
			setIState((DbInt) paramLst[0].getRawValue());
			if (!sqlCheckFlag) {
				return;
			}
		}
		if (className.equals(decodeString(""))) //$NON-NLS-1$
		{
			if (paramLst.length == 1 && paramLst[0].getType() == 2) {
				setITxtPack((DbInt) paramLst[0].getRawValue());
			}
		}
	}

	/**
	 * Mutator for the <code>LinkLst</code> field.
	 */
	public void setLinkLst(DwgLink[] newLinkLst) {
		LinkLst = newLinkLst;
	}

	/**
	 * Mutator for the <code>LinkPackageFolder</code> field.
	 */
	public void setLinkPackageFolder(SnpLinkPackageFolder newLinkPackageFolder) {
		LinkPackageFolder = newLinkPackageFolder;
	}

	/**
	 * Mutator for the <code>LinkPackageScen</code> field.
	 */
	public void setLinkPackageScen(SnpLinkPackageScen newLinkPackageScen) {
		LinkPackageScen = newLinkPackageScen;
	}

	/**
	 * Mutator for the <code>LinkPackageState</code> field.
	 */
	public void setLinkPackageState(SnpLinkPackageState newLinkPackageState) {
		LinkPackageState = newLinkPackageState;
	}

	/**
	 * Mutator for the <code>LinkPackageStep</code> field.
	 */
	public void setLinkPackageStep(SnpLinkPackageStep newLinkPackageStep) {
		LinkPackageStep = newLinkPackageStep;
	}

	public boolean hasFlexFields() {
		return true;
	}

	public boolean hasStates() {
		return true;
	}

	/**
	 * Retorna a coleção de cenários do módulo.
	 * @return Collection de cenários.
	 */
	public Collection getScenarios() throws SecurityAccessException {
		try {
			getLinkPackageScen().setInstanceRetrieve(true);
			return getLinkPackageScen().getInstanceLst();
		} catch (SecurityAccessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Accessor for the <code>LinkPackageTxt</code> field.
	 */
	public SnpLinkPackageTxt getLinkPackageTxt() {
		return LinkPackageTxt;
	}

	/**
	 * Mutator for the <code>LinkPackageTxt</code> field.
	 */
	public void setLinkPackageTxt(SnpLinkPackageTxt newLinkPackageTxt) {
		LinkPackageTxt = newLinkPackageTxt;
	}

	// PackTxt
	private transient String PackTxt = null;

	/**
	 * Accessor for the <code>PackTxt</code> field, loaded lazily from the
	 * text table.
	 */
	public String getPackTxt() throws SecurityAccessException, Exception {
		getterSecurityControl();
		// needed check sur ITxt == null
		if (PackTxt == null && ITxtPack != null && !ITxtPack.isIsNull()) {
			// retrieve long varchar
			PackTxt = SnpTxt.getString(getITxtPack(), getRepositoryConnection(),
					getSecurityConnection(), getSecurityToken())[0];
		}
		return PackTxt;
	}

	/**
	 * Mutator for the <code>PackTxt</code> field.
	 */
	public void setPackTxt(String newPackTxt)
			throws SecurityAccessException {
		setterSecurityControl();
		PackTxt = newPackTxt;
	}

	/**
	 * Saves the description text and stores its id.
	 */
	public void saveText() throws SQLException, Exception {
		// get orig infos
		SnpOrigTxt ort = SnpOrigTxt.getSnpPackDescOrig(
				getRepositoryConnection(), getSecurityConnection(),
				getSecurityToken());
		DbInt iTxt = SnpTxt.setString(getITxtPack(), getPackTxt(), ort,
				getRepositoryConnection(), getSecurityConnection(),
				getSecurityToken());
		setITxtPack(iTxt);
	}

	// insert validation
	protected void insertBeforeAction() throws Exception {
		saveText();
	}

	// update validation
	protected void updateBeforeAction() throws Exception {
		saveText();
	}
    private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));

    // XOR with a repeating five-value key
    private static String decodeString(String objectString) {
		char[] charr = objectString.toCharArray();
		int len = charr.length;
		for (int i = 0; i < len; i++) {
			int k = i;
			char c = charr[k];
			int key;
			switch (i % 5) {
			case 0:
				key = 3;
				break;
			case 1:
				key = 25;
				break;
			case 2:
				key = 35;
				break;
			case 3:
				key = 55;
				break;
			default:
				key = 46;
				break;
			}
			charr[k] = (char) (c ^ key);
		}
		return new String(charr);
	}
    }//class SnpPackage
