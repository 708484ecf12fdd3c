/*
 * Parent link from an SnpTxtCrossR back to its SnpTxt. Both getInstanceLstAction overloads query
 * SnpTxt with two named parameters: the source's ITxt, and a value derived from the source's
 * StringPos. The filtered overload also merges the caller's where clause and ordering through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTxtCrossRTxt extends DwgToParentLink {

	
	private static final String WHERE_CLAUSE_GET_TXT = xorDecode("");

	public SnpLinkTxtCrossRTxt(DwgObject owner) {
		// Sets no cascade flags and no class names.
		super(owner);
	}

	protected void getInstanceLstAction()
		throws
			com.torrorix.core.SecurityAccessException,
			java.lang.Exception {
		// The query runs only when ITxt is not null; otherwise this method does not assign
		// InstanceLst.
		if (!((SnpTxtCrossR) LinkSource).getITxt().isIsNull()) {
			DbInt strPos = ((SnpTxtCrossR) LinkSource).getStringPos();
			// passePas is StringPos divided by 250 with long integer division, which truncates. A
			// position of 600 gives 2, 249 gives 0, and 250 gives 1.
			DbInt passePas =
				new DbInt(strPos.getLongValue() / 250L,
							 false);
			// Unlike the other links, each SnpsParam here also carries a name, decoded at each
			// call.
			InstanceLst =
				SnpTxt.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getITxt(),
							2,
							xorDecode("")),
						new SnpsParam(
							passePas,
							2,
							xorDecode(""))},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_GET_TXT);

		}
	}

	protected void getInstanceLstAction(
			String whereClause,
			com.torrorix.sql.SnpsOrderByDescriptor orderByDescriptor)
		throws
			com.torrorix.core.SecurityAccessException,
			java.lang.Exception {
		if (!((SnpTxtCrossR) LinkSource).getITxt().isIsNull()) {
			DbInt strPos = ((SnpTxtCrossR) LinkSource).getStringPos();
			// The derivation is repeated rather than shared, so a change to the divisor must be
			// made in both overloads.
			DbInt passePas =
				new DbInt(strPos.getLongValue() / 250L,
							 false);
			InstanceLst =
				SnpTxt.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getITxt(),
							2,
							xorDecode("")),
						new SnpsParam(
							passePas,
							2,
							xorDecode(""))},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						WHERE_CLAUSE_GET_TXT,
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
            // The compound ^= casts back to char implicitly. Index 3 uses slot 3, and so does
            // index 8.
            switch(i % 5)
            {
            case 0:
                ch ^= 0x10;
                break;

            case 1:
                ch ^= 0x75;
                break;

            case 2:
                ch ^= 0x6c;
                break;

            case 3:
                ch ^= 3;
                break;

            case 4:
                ch ^= 0x17;
                break;
            }
            chars[i] = ch;
        }

        return new String(chars);
    }
}
