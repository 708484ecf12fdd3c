/*
 * Links a user exit upward to its GeneratedSnpTrt record through the parent-link base class.
 * Unlike the child links, the constructor sets no cascade flags and registers no classes; it only
 * hands the source to the base class. Both loaders read getITrt from the source SnpUserExit, query
 * only when it is not null, and store the result in InstanceLst. The second loader lets the caller
 * add a filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkUserExitTrt extends DwgToParentLink {
    private static final String   WHERE_CLAUSE_GET_SNP_TRT = "";

    public SnpLinkUserExitTrt(DwgObject dwgObject) {
        super(dwgObject);
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// The cast requires an SnpUserExit source. When getITrt is null, nothing is queried and
		// InstanceLst keeps its prior value.
		if (! ((SnpUserExit) LinkSource).getITrt().isIsNull())
		{
			InstanceLst = GeneratedSnpTrt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpUserExit) LinkSource).getITrt(), 2) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
                    decodeString(""));
        }
    }

    protected void getInstanceLstAction(String sAddWhere, SnpsOrderByDescriptor oOrderBy) throws Exception, SecurityAccessException {
		if (! ((SnpUserExit) LinkSource).getITrt().isIsNull())
		{
			// The base clause passes through getWhereClause with sAddWhere and oOrderBy, while the
			// single getITrt parameter stays the same as in the other overload.
			InstanceLst = GeneratedSnpTrt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpUserExit) LinkSource).getITrt(), 2) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), sAddWhere, oOrderBy)
					);
		}
    }
    
    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decodeString( String sCoded) {
        char[] chars = sCoded.toCharArray();
        for (int  lengthIndex =0, lengthCoded = chars.length; lengthIndex < lengthCoded; lengthIndex++) {
            // The index modulo 5 picks the key: index 4 falls to the default and uses 117, and
            // index 5 wraps back to case 0 and uses 41.
            switch (lengthIndex % 5) {
                case 0:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 41);
                    break;
                case 1:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 45);
                    break;
                case 2:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 77);
                    break;
                case 3:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 42);
                    break;
                default:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 117);
                    break;
            }
        }
        return new String(chars);
    }
}
