/*
 * Links an SnpTxt source to its SnpTxtCrossR children, cascading deletes but not exports. Both
 * getInstanceLstAction overloads query SnpTxtCrossR with the source's ITxt value as the only
 * parameter. The filtered overload also merges the caller's where clause and ordering through
 * getWhereClause. The parent and child Class objects are looked up once and cached in static
 * fields shared by all instances.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTxtCrossR extends DwgToChildLink {
	private static final String WHERE_CLAUSE_GET_ALL_SNP_TXT_CROSSR = xorDecode("");

	static Class parentClass;
	static Class childClass;

	public SnpLinkTxtCrossR(DwgObject owner) {
		super(owner);
		setOnDeleteCascade(true);
		// Export cascading is switched off here, and isOnExportCascade(boolean) below also answers
		// false.
		setOnExportCascade(false);
		Class c = parentClass;
		// After the first successful construction, the cached Class skips Class.forName. A failed
		// load surfaces as NoClassDefFoundError.
		if (c == null) {
			try {
				c = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException cnfe) {
				throw (new NoClassDefFoundError(cnfe.getMessage()));
			}
			parentClass = c;
		}
		setParentClass(c.getName());
		c = childClass;
		if (c == null) {
			try {
				c = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException cnfe) {
				throw (new NoClassDefFoundError(cnfe.getMessage()));
			}
			childClass = c;
		}
		setChildClass(c.getName());
	}

	protected void getInstanceLstAction()
		throws
			com.torrorix.core.SecurityAccessException,
			java.lang.Exception {
		// Any source that is not an SnpTxt fails the cast with ClassCastException. A null ITxt
		// skips the query and leaves InstanceLst unassigned here.
		if (!((SnpTxt) LinkSource).getITxt().isIsNull()) {
			InstanceLst =
				SnpTxtCrossR.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxt) LinkSource).getITxt(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_GET_ALL_SNP_TXT_CROSSR);
		}
	}

	protected void getInstanceLstAction(
			String whereClause,
			com.torrorix.sql.SnpsOrderByDescriptor orderByDescriptor)
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		if (!((SnpTxt) LinkSource).getITxt().isIsNull()) {
			// The filtered query starts from the same base clause as the unfiltered one.
			InstanceLst =
				SnpTxtCrossR.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxt) LinkSource).getITxt(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						WHERE_CLAUSE_GET_ALL_SNP_TXT_CROSSR,
						whereClause,
						orderByDescriptor));
		}
	}

	/**
	 * Ignores ec and returns false.
	 */
	public boolean isOnExportCascade(boolean ec) {
		return (false);
	}

    // Decodes a string XOR-ed with a repeating five-character key.
    private static String xorDecode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for(int i = 0; i < length; i++)
        {
            char ch = chars[i];
            // The compound ^= casts the result back to char implicitly. Index 8 uses slot 3
            // because 8 % 5 is 3.
            switch(i % 5)
            {
            case 0:
                ch ^= 0x64;
                break;

            case 1:
                ch ^= 0x7d;
                break;

            case 2:
                ch ^= 0x65;
                break;

            case 3:
                ch ^= 0x3e;
                break;

            case 4:
                ch ^= 0x30;
                break;
            }
            chars[i] = ch;
        }

        return new String(chars);
    }

}
