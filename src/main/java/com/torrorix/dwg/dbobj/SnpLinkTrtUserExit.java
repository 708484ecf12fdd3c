/*
 * Links an SnpTrt source to its SnpUserExit children. The constructor turns on delete and export
 * cascading and records the parent and child class names. Both getInstanceLstAction overloads load
 * the children with the source's ITrt value as the only query parameter. The Class objects are
 * resolved once and cached in static fields that every instance shares.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtUserExit extends DwgToChildLink {
	/**
	 * The unfiltered lookup uses this clause. The filtered overload starts from
	 * BASIC_WHERE_CLAUSE_GET_ALL_SNP_USER_EXIT instead.
	 */
	private static final String WHERE_CLAUSE_GET_ALL_SNP_USER_EXIT = xorDecode(
		"");

	private static final String BASIC_WHERE_CLAUSE_GET_ALL_SNP_USER_EXIT =
		xorDecode(
			"");

	static Class parentClass;
	static Class childClass;

	public SnpLinkTrtUserExit(DwgObject owner) {
		super(owner);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// Class.forName runs only while the static cache is still null; each later construction
		// reuses the cached Class. A missing class is rethrown as NoClassDefFoundError, an
		// unchecked error, so the constructor declares no checked exception.
		Class c = parentClass;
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
				c = Class.forName(
						xorDecode(""));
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
		// LinkSource must be an SnpTrt, or the cast throws ClassCastException. When ITrt is null
		// this method does not assign InstanceLst, so it keeps whatever value it had.
		if (!((SnpTrt) LinkSource).getITrt().isIsNull()) {
			InstanceLst =
				SnpUserExit.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTrt) LinkSource).getITrt(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_GET_ALL_SNP_USER_EXIT);
		}
	}

	protected void getInstanceLstAction(
			String whereClause,
			com.torrorix.sql.SnpsOrderByDescriptor orderByDescriptor)
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		if (!((SnpTrt) LinkSource).getITrt().isIsNull()) {
			InstanceLst =
				SnpUserExit.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTrt) LinkSource).getITrt(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						BASIC_WHERE_CLAUSE_GET_ALL_SNP_USER_EXIT,
						whereClause,
						orderByDescriptor));
		}
	}

	/**
	 * Returns false unconditionally, whatever the delete and export cascade flags set in the
	 * constructor are.
	 */
	public boolean isOnSolutionCascade() {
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
            // The index modulo 5 picks the key slot. For example, indexes 0, 5 and 10 share slot
            // 0, while index 7 uses slot 2.
            switch(i % 5)
            {
            case 0:
                ch ^= 0x3d;
                break;

            case 1:
                ch ^= 0x5f;
                break;

            case 2:
                ch ^= 0x60;
                break;

            case 3:
                ch ^= 0x4a;
                break;

            case 4:
                ch ^= 0x28;
                break;
            }
            chars[i] = ch;
        }

        return new String(chars);
    }

}
