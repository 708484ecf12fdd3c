/*
 * Wraps the generated profile record with duplication steps and its two link objects. When a
 * profile is copied, duplicationComputeNewPrimaryKey draws a fresh id and
 * duplicationSpecificUpdate renames the copy if its name is already used by a profile in the
 * repository. Both links are created for each instance and gathered into LinkLst, which getLinkLst
 * hands to callers.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProfile;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class SnpProfile extends GeneratedSnpProfile implements Auditable {

	public static final String EMPTY_TEXT_ONE = "";

	public static final String EMPTY_TEXT_TWO = "";

	/**
	 * Loaded once at class initialization; getBundle throws MissingResourceException when no
	 * bundle matches, which makes initialization of the class fail.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeText(""));

	private SnpLinkProfileProfMeth LinkProfileProfMeth = new SnpLinkProfileProfMeth(this);

	private SnpLinkProfileUserProf LinkProfileUserProf = new SnpLinkProfileUserProf(this);

	/**
	 * Must stay declared after the two link fields, since it is filled from them; the single-link
	 * setters below do not update this array.
	 */
	protected DwgLink[] LinkLst = { LinkProfileProfMeth, LinkProfileUserProf };

	private static final DbInt I_OBJECT = new DbInt(200L, false);

	/**
	 * Every call returns the same shared DbInt object.
	 */
	public static DbInt getSnpObjectIObject() {
		return I_OBJECT;
	}

	public SnpProfile(DwgSecurityManager l_securityManager) throws SecurityAccessException {
		super(l_securityManager);
	}

	/**
	 * Reads every profile through the two connections and collects their names, then renames this
	 * copy only if its current name appears among them.
	 */
	protected void duplicationSpecificUpdate(int l_newOriginRepositoryID, DwgConnectConnection p_WorkConnection, DwgConnectConnection p_RepositoryConnection,
			DwgSecurityManager l_secuManager) throws Exception {
		
		boolean resBoolProfileName;
		
		java.util.AbstractList objectList;
		List allProfiles = new java.util.Vector();
		Iterator loopIter;
		
		resBoolProfileName = SnpConnect.sqlCheckFlag;
		
		// get full profile list
		objectList = GeneratedSnpProfile.getObjectLst(null, p_WorkConnection, p_RepositoryConnection, l_secuManager, decodeText(""));
		
		// collect the existing profile names
		loopIter = objectList.iterator();
		// With the flag false, the loop walks the list once and records each profile's name,
		// repeats included.
		while (resBoolProfileName || (loopIter.hasNext())) {
			 allProfiles.add(((SnpProfile)loopIter.next()).getProfName());
		}
		if (!resBoolProfileName) {
			// rename when the name is already taken
			if (allProfiles.contains(this.getProfName())) {
				// The current name, the collected names and 35 go to DwgDuplicator.uniqueName, and
				// its result replaces the name.
				this.setProfName(com.torrorix.dwg.DwgDuplicator.uniqueName(this.getProfName(), allProfiles, 35));
			}
		}
		
	}

	protected SnpsParam[] duplicationComputeNewPrimaryKey(int p_paramCompteur, DwgConnectConnection p_WorkConnection,
			DwgConnectConnection p_RepositoryConnection, DwgSecurityManager p_securityManager) throws java.sql.SQLException, Exception {

		// One NUMERIC parameter holding the next entity id, used as the copy's primary key.
		return new SnpsParam[]{ 
			new SnpsParam(getNextEntId(p_WorkConnection, p_RepositoryConnection, p_securityManager), java.sql.Types.NUMERIC)
		};
	}

	protected String getExportFileNamePrefix() {
		return decodeText("");
	}

	public DwgLink[] getLinkLst() {
		return LinkLst;
	}

	public SnpLinkProfileProfMeth getLinkProfileProfMeth() {
		return LinkProfileProfMeth;
	}

	public SnpLinkProfileUserProf getLinkProfileUserProf() {
		return LinkProfileUserProf;
	}

	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
		return this.IProf;
	}

	public String getObjectInstanceName() throws SecurityAccessException {
		return ProfName;
	}

	public String getTorrorixExternalName() throws Exception {
		return decodeText("");
	}

	public void setLinkLst(DwgLink[] newValue) {
		this.LinkLst = newValue;
	}

	/**
	 * Only the field changes; LinkLst keeps whatever link object it held before.
	 */
	public void setLinkProfileProfMeth(SnpLinkProfileProfMeth newValue) {
		this.LinkProfileProfMeth = newValue;
	}

	public void setLinkProfileUserProf(SnpLinkProfileUserProf newValue) {
		this.LinkProfileUserProf = newValue;
	}

	// XOR-decodes an obfuscated string literal
	private static String decodeText(String p_text) {
		// Each char is XORed with one of five constants chosen by its index modulo 5; for example
		// index 7 gives 7 % 5 = 2, so the third constant applies, and XORing again with the same
		// constants restores the input.
		char[] l_table = p_text.toCharArray();
		int l_tlen = l_table.length;
		for (int i = 0; i<l_tlen; i++) {
			char l_xchar = l_table[i];
			switch (i%5) {
				case 0: l_table[i] = (char)(l_xchar ^ 0x14); break;
				case 1: l_table[i] = (char)(l_xchar ^ 0x3C); break;
				case 2: l_table[i] = (char)(l_xchar ^ 0x61); break;
				case 3: l_table[i] = (char)(l_xchar ^ 0x36); break;
				default: l_table[i] = (char)(l_xchar ^ 0x22); break;
			}
		}
		return new String(l_table);
	}
}
