/*
 * Reference link from an SnpTxtCrossR source to the SnpCol it points at. Both getInstanceLstAction
 * overloads call SnpCol.getObjectLst with the source's ICol value as the only parameter, using the
 * source's repository connection, security connection and token. The filtered overload passes
 * WHERE_CLAUSE_TO_GET_COL through getWhereClause along with the caller's clause and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTxtCrossRCol extends DwgReferenceLink {
	private static final String WHERE_CLAUSE_TO_GET_COL = xorDecode("");

	public SnpLinkTxtCrossRCol(DwgObject owner) {
		// Sets no cascade flags and no parent or child class names.
		super(owner);
	}

	protected void getInstanceLstAction()
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		// The query runs only when the source's ITxt is not null. Otherwise this method leaves
		// InstanceLst unassigned, and a non-SnpTxtCrossR source fails the cast.
		if (!((SnpTxtCrossR) LinkSource).getITxt().isIsNull()) {
			InstanceLst =
				SnpCol.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getICol(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_TO_GET_COL);
		}
	}

	protected void getInstanceLstAction(
			String whereClause,
			com.torrorix.sql.SnpsOrderByDescriptor orderByDescriptor)
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		if (!((SnpTxtCrossR) LinkSource).getITxt().isIsNull()) {
			InstanceLst =
				SnpCol.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getICol(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						WHERE_CLAUSE_TO_GET_COL,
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
            // The key slot repeats every five chars, so index 6 uses the same slot as index 1.
            switch(i % 5)
            {
            case 0:
                ch ^= 0x31;
                break;

            case 1:
                ch ^= 0x68;
                break;

            case 2:
                ch ^= 0x6a;
                break;

            case 3:
                ch ^= 0x2a;
                break;

            case 4:
                ch ^= 0x77;
                break;
            }
            chars[i] = ch;
        }

        return new String(chars);
    }
}
