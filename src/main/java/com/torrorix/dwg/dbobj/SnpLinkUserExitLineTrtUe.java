/*
 * Links a user exit to its GeneratedSnpLineTrtUe child records. Deleting the parent cascades to
 * these children, but exporting it does not. The constructor registers the parent and child class
 * names, which are resolved once and cached in static fields. Both loaders query using the value
 * of getIUserExit on the source and skip the query when it is null. The overload with arguments
 * merges a caller filter and ordering. Solution cascading is always reported off.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrtUe;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkUserExitLineTrtUe extends DwgToChildLink {
    private static final String   WHERE_CLAUSE_GET_ALL_LINE_TRT_UE   = "";
    /**
     * Shared across instances and filled on the first constructor call; later instances read the
     * cached Class directly.
     */
    static Class	    parentClassRef;
    static Class	    childClassRef;

    public SnpLinkUserExitLineTrtUe(DwgObject dwgObject) {
        super(dwgObject);
        setOnDeleteCascade(true);
        // Unlike the sibling links, export is not cascaded here, so exporting a user exit leaves
        // these child records out while deleting it still removes them.
        setOnExportCascade(false);
        Class ref = parentClassRef;
        if (ref == null) {
            try {
                ref = parentClassRef = Class.forName(decodeString(""));
            } catch (ClassNotFoundException ex) {
                // Any missing class stops construction with an unchecked NoClassDefFoundError that
                // carries the lookup message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        setParentClass(ref.getName());
        ref = childClassRef;
        if (ref == null) {
            try {
                ref = childClassRef = Class.forName(decodeString(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        setChildClass(ref.getName());
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// The source must be an SnpUserExit. A null getIUserExit value skips the query and leaves
		// InstanceLst unchanged.
		if (! ((SnpUserExit) LinkSource).getIUserExit().isIsNull())
		{
			InstanceLst = GeneratedSnpLineTrtUe.getObjectLst(
					new SnpsParam[] {new SnpsParam(((SnpUserExit) LinkSource).getIUserExit(), 2) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
                    decodeString(""));
		}
    }

    protected void getInstanceLstAction(String sAddWhere, SnpsOrderByDescriptor oOrderBy) throws Exception, SecurityAccessException {
		if (! ((SnpUserExit) LinkSource).getIUserExit().isIsNull())
		{
			// The query parameter matches the no-argument variant; getWhereClause combines the
			// base clause with sAddWhere and oOrderBy.
			InstanceLst = GeneratedSnpLineTrtUe.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpUserExit) LinkSource).getIUserExit(), 2) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), sAddWhere, oOrderBy));
		}
    }

    /**
     * Always return false.
     */
	public boolean isOnSolutionCascade()
	{
		return false;
	}

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decodeString( String sCoded) {
        char[] chars = sCoded.toCharArray();
        for (int lengthIndex = 0, lengthCoded = chars.length; lengthIndex < lengthCoded; lengthIndex++) {
            // For example, index 10 gives 10 % 5 = 0 and is XORed with 58, starting the five-key
            // cycle again.
            switch (lengthIndex % 5) {
                case 0:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 58);
                    break;
                case 1:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 51);
                    break;
                case 2:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 7);
                    break;
                case 3:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 113);
                    break;
                default:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 107);
                    break;
            }
        }
        return new String(chars);
    }
}
