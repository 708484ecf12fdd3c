/*
 * Reference link from an SnpTxtCrossR source to the SnpUfunc it names. Both getInstanceLstAction
 * overloads call SnpUfunc.getObjectLst with the source's IUfunc as the single parameter, using the
 * source's repository connection, security connection and token. The filtered overload passes
 * WHERE_CLAUSE_TO_GET_UFUNC, the caller's clause and its ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTxtCrossRUfunc extends DwgReferenceLink {
	private static final String WHERE_CLAUSE_TO_GET_UFUNC = xorDecode("");

	public SnpLinkTxtCrossRUfunc(DwgObject owner) {
		// Sets no cascade flags and no class names.
		super(owner);
	}

	protected void getInstanceLstAction()
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		// The guard tests IUfunc itself, the same value used as the query parameter. When IUfunc
		// is null, InstanceLst is not assigned here.
		if (!((SnpTxtCrossR) LinkSource).getIUfunc().isIsNull()) {
			InstanceLst =
				SnpUfunc.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getIUfunc(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_TO_GET_UFUNC);
		}
	}

	protected void getInstanceLstAction(
			String whereClause,
			com.torrorix.sql.SnpsOrderByDescriptor orderByDescriptor)
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		if (!((SnpTxtCrossR) LinkSource).getIUfunc().isIsNull()) {
			// Differs from the unfiltered lookup only in the where clause it passes.
			InstanceLst =
				SnpUfunc.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getIUfunc(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						WHERE_CLAUSE_TO_GET_UFUNC,
						whereClause,
						orderByDescriptor));
		}
	}

    // Decodes a string XOR-ed with a repeating five-character key.
    private static String xorDecode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for(int i = 0; i < length; i++)
        {
            char ch = chars[i];
            // Index 11 uses slot 1 because 11 % 5 is 1.
            switch(i % 5)
            {
            case 0:
                ch ^= 0x48;
                break;

            case 1:
                ch ^= 0x1d;
                break;

            case 2:
                ch ^= 7;
                break;

            case 3:
                ch ^= 0x5c;
                break;

            case 4:
                ch ^= 0x2b;
                break;
            }
            chars[i] = ch;
        }

        return new String(chars);
    }
}
