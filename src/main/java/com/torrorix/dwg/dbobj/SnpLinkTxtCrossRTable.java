/*
 * Reference link from an SnpTxtCrossR source to the table it refers to, loaded through
 * GeneratedSnpTable. Both getInstanceLstAction overloads pass the source's ITable as the single
 * parameter, along with the source's repository connection, security connection and token. The
 * filtered overload hands WHERE_CLAUSE_TO_GET_TABLE, the caller's condition and its order to
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTxtCrossRTable extends DwgReferenceLink {
	private static final String WHERE_CLAUSE_TO_GET_TABLE = xorDecode("");

	public SnpLinkTxtCrossRTable(DwgObject owner) {
		// Sets no cascade flags and no class names.
		super(owner);
	}

	protected void getInstanceLstAction()
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		// The lookup runs only when ITxt is not null; otherwise InstanceLst is not assigned here.
		// A source of another type fails the cast with ClassCastException.
		if (!((SnpTxtCrossR) LinkSource).getITxt().isIsNull()) {
			InstanceLst =
				GeneratedSnpTable.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getITable(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_TO_GET_TABLE);
		}
	}

	protected void getInstanceLstAction(
			String condition,
			com.torrorix.sql.SnpsOrderByDescriptor order)
		throws
			java.lang.Exception,
			com.torrorix.core.SecurityAccessException {
		if (!((SnpTxtCrossR) LinkSource).getITxt().isIsNull()) {
			// Apart from the where clause, this matches the unfiltered lookup: the same class,
			// parameter and connections.
			InstanceLst =
				GeneratedSnpTable.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpTxtCrossR) LinkSource).getITable(),
							2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						WHERE_CLAUSE_TO_GET_TABLE,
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
            // Index 10 uses slot 0, the same as index 0 and index 5.
            switch(i % 5)
            {
            case 0:
                ch ^= 0x79;
                break;

            case 1:
                ch ^= 0x50;
                break;

            case 2:
                ch ^= 0x40;
                break;

            case 3:
                ch ^= 0x5d;
                break;

            case 4:
                ch ^= 0x20;
                break;
            }
            chars[i] = ch;
        }

        return new String(chars);
    }

}
