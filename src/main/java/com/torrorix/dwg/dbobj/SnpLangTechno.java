/*
 * Models a repository row that pairs a techno id with a language id. Two link objects are gathered
 * in LinkLst, and getForeignKeyLst describes the same two ids as foreign key entries, built once
 * and then cached. During duplication, duplicationCheck can clear either id when it is absent from
 * the repository, and insertActionForDuplication inserts only while both ids are set. Every key
 * and resource name passes through decodeString.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLang;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLangTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

/**
 *see GeneratedSnpLangTechno
 */
public class SnpLangTechno extends GeneratedSnpLangTechno {
    private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(decodeString(""));
    protected SnpLinkLangTechnoLang LinkLangTechnoLang = new SnpLinkLangTechnoLang(this);
    protected SnpLinkLangTechnoTechno LinkLangTechnoTechno = new SnpLinkLangTechnoTechno(this);
    /**
     * The array holds the link objects created with this instance; the two link setters below
     * replace only their fields, and setLinkLst replaces the array itself.
     */
    protected DwgLink[] LinkLst = new DwgLink[] {
        LinkLangTechnoLang,
        LinkLangTechnoTechno};
    public static final String unusedEmptyKey = "";
    private static final String FK_I_TECHNO = "";
    private static final String FK_I_LANG = "";

    // Cached classes of the foreign key targets, resolved on first use
    static Class technoClass;
    static Class langClass;

	public SnpLangTechno(DwgSecurityManager pSM) throws com.torrorix.core.SecurityAccessException {
		super(pSM);
	}

	/**
	 * Clears the techno or language id when it is not found in the repository,
	 * unless the missing keys are to be kept.
	 */
	protected void duplicationCheck(boolean keepMissingKeys) throws Exception {
		// Each lookup passes the current id as a single type-2 parameter and treats an empty
		// result list as missing; with keepMissingKeys true, neither id is cleared even when both
		// are missing.
		if (GeneratedSnpTechno.getObjectLst(new SnpsParam[]{new SnpsParam(getITechno(), 2,
				decodeString(""))}, getRepositoryConnection(), getSecurityConnection(),
				getSecurityToken(), decodeString("")).size() == 0 && !keepMissingKeys) {
			setITechno(null);
		}
		if (GeneratedSnpLang.getObjectLst(new SnpsParam[]{new SnpsParam(getILang(), 2, decodeString(""))},
				getRepositoryConnection(), getSecurityConnection(), getSecurityToken(),
				decodeString("")).size() == 0 && !keepMissingKeys) {
			setILang(null);
		}
	}

	/**
	 * Returns the foreign keys of this object, built on first call.
	 */
	public java.util.Vector getForeignKeyLst() {
		// The retrieve flag is turned off at the end, so later calls return the same vector
		// without rebuilding it until that flag is set again.
		if (isForeignKeyRetrieve()) {
			ForeignKeyLst = new java.util.Vector();
			StatementInfo fk;
			StatementData sl;
			fk = new StatementInfo();
			// ClassNotFoundException is rethrown as NoClassDefFoundError because this method
			// declares no checked exceptions.
			if (technoClass == null) {
				try {
					technoClass = Class.forName(decodeString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			fk.setText(technoClass.getName());
			fk.setName(decodeString(""));
			sl = new StatementData();
			sl.setName(decodeString(""));
			sl.setSql(decodeString(""));
			sl.setParams(new SnpsParam[]{new SnpsParam(ITechno, 2)});
			fk.setStatementData(sl);
			ForeignKeyLst.addElement(fk);
			// The second entry is built the same way as the first, but from ILang, so the list
			// always holds the techno entry first and the language entry second.
			fk = new StatementInfo();
			if (langClass == null) {
				try {
					langClass = Class.forName(decodeString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			fk.setText(langClass.getName());
			fk.setName(decodeString(""));
			sl = new StatementData();
			sl.setName(decodeString(""));
			sl.setSql(decodeString(""));
			sl.setParams(new SnpsParam[]{new SnpsParam(ILang, 2)});
			fk.setStatementData(sl);
			ForeignKeyLst.addElement(fk);
			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	public SnpLinkLangTechnoLang getLinkLangTechnoLang() {
		return LinkLangTechnoLang;
	}

	public SnpLinkLangTechnoTechno getLinkLangTechnoTechno() {
		return LinkLangTechnoTechno;
	}

	public DwgLink[] getLinkLst() {
		return LinkLst;
	}
	
	protected void insertActionForDuplication(boolean propagateToChild, boolean updateChild) throws Exception {
		// A copy whose techno or language id is null is skipped without an error.
		if (getITechno() != null && getILang() != null) {
			super.insertActionForDuplication(propagateToChild, updateChild);
		}
	}
	


    /**
     *Sets the foreign key values.
    */
    public void setForeignKeyValue(String keyName, SnpsParam[] params) throws Exception {
        // Both checks run independently; a call with a wrong parameter count or a type other than
        // 2 changes nothing and throws nothing.
        if (keyName.equals(decodeString("")) && (params.length == 1) && (params[0].getType() == 2)) {
            setITechno((DbInt) params[0].getRawValue());
        }
        if (keyName.equals(decodeString("")) && (params.length == 1) && (params[0].getType() == 2)) {
            setILang((DbInt) params[0].getRawValue());
        }
    }




	public void setLinkLangTechnoLang(SnpLinkLangTechnoLang snpLinkLangTechnoLang) {
		LinkLangTechnoLang = snpLinkLangTechnoLang;
	}

	public void setLinkLangTechnoTechno(SnpLinkLangTechnoTechno snpLinkLangTechnoTechno) {
		LinkLangTechnoTechno = snpLinkLangTechnoTechno;
	}

	public void setLinkLst(DwgLink[] ds) {
		LinkLst = ds;
	}
	
    /**
     * Each character is XORed with the key entry at index i % 5, so a seven-character input uses
     * key positions 0,1,2,3,4,0,1; XOR is its own inverse, so applying the method twice returns
     * the input.
     */
    private static String decodeString(final String values) {
        char[] keyPart  = new char[]{'*','\u0013','W','W','\\'};
        char[] charData = values.toCharArray();
        final int valuesLen = charData.length;
        for (int i = 0; i < valuesLen; i++) {
            charData[i] = (char) (charData[i] ^ keyPart[i % 5]); 
        }
        return new String(charData);
    }
}
