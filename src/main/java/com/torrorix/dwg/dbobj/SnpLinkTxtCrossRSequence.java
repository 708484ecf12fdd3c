/*
 * Reference link from an SnpTxtCrossR source to the SnpSequence it refers to. Both
 * getInstanceLstAction overloads call SnpSequence.getObjectLst with the source's SeqId as the
 * single parameter, using the source's repository connection, security connection and token. The
 * filtered overload hands WHERE_CLAUSE_TO_GET_SEQUENCE, the caller's condition and its order to
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTxtCrossRSequence extends DwgReferenceLink {
	private static final String WHERE_CLAUSE_TO_GET_SEQUENCE = xorDecode("");

	public SnpLinkTxtCrossRSequence(DwgObject owner) {
		// Sets no cascade flags and no class names.
		super(owner);
	}

	protected void getInstanceLstAction()
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		// The query runs only when ITxt is not null; otherwise this method does not assign
		// InstanceLst. A non-SnpTxtCrossR source fails the cast.
		if (!((SnpTxtCrossR) LinkSource).getITxt().isIsNull()) {
			InstanceLst =
				SnpSequence.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getSeqId(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_TO_GET_SEQUENCE);
		}
	}

	protected void getInstanceLstAction(
			String condition,
			com.torrorix.sql.SnpsOrderByDescriptor order)
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		if (!((SnpTxtCrossR) LinkSource).getITxt().isIsNull()) {
			// The condition and order arguments reach the query only through getWhereClause.
			InstanceLst =
				SnpSequence.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getSeqId(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						WHERE_CLAUSE_TO_GET_SEQUENCE,
						condition,
						order));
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
            // Indexes 2 and 7 share slot 2, because both leave remainder 2 when divided by 5.
            switch(i % 5)
            {
            case 0:
                ch ^= 0x5d;
                break;

            case 1:
                ch ^= 0x6e;
                break;

            case 2:
                ch ^= 0x1e;
                break;

            case 3:
                ch ^= 0x7a;
                break;

            case 4:
                ch ^= 0x25;
                break;
            }
            chars[i] = ch;
        }

        return new String(chars);
    }

}
