/*
 * Reference link from an SnpTxtCrossR source to the SnpPopCol it names. Both getInstanceLstAction
 * overloads call SnpPopCol.getObjectLst with the source's IPopCol value as the single parameter,
 * using the source's repository connection, security connection and token. The filtered overload
 * passes WHERE_CLAUSE_TO_GET_POP_COL through getWhereClause with the caller's clause and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTxtCrossRPopCol extends DwgReferenceLink {
	private static final String WHERE_CLAUSE_TO_GET_POP_COL = xorDecode("");

	public SnpLinkTxtCrossRPopCol(DwgObject owner) {
		// Sets no cascade flags and no class names.
		super(owner);
	}

	protected void getInstanceLstAction()
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		// The lookup runs only when ITxt is not null; otherwise InstanceLst is not assigned here.
		// A source of any other type fails the cast.
		if (!((SnpTxtCrossR) LinkSource).getITxt().isIsNull()) {
			InstanceLst =
				SnpPopCol.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getIPopCol(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_TO_GET_POP_COL);
		}
	}

	protected void getInstanceLstAction(
			String whereClause,
			com.torrorix.sql.SnpsOrderByDescriptor orderByDescriptor)
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		if (!((SnpTxtCrossR) LinkSource).getITxt().isIsNull()) {
			// Same parameter and connections as the unfiltered lookup; only the where clause
			// differs.
			InstanceLst =
				SnpPopCol.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getIPopCol(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						WHERE_CLAUSE_TO_GET_POP_COL,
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
            // Index 9 uses slot 4 because 9 % 5 is 4. The compound ^= keeps the value a char.
            switch(i % 5)
            {
            case 0:
                ch ^= 6;
                break;

            case 1:
                ch ^= 0x21;
                break;

            case 2:
                ch ^= 0x1e;
                break;

            case 3:
                ch ^= 0x1c;
                break;

            case 4:
                ch ^= 0x3d;
                break;
            }
            chars[i] = ch;
        }

        return new String(chars);
    }
}
