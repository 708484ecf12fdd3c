/*
 * Links a SnpTechno to the GeneratedSnpMtxt records named by its IAkTxt value, as a child link
 * with cascading delete and export. On first construction the constructor resolves the parent and
 * child classes, caches them in static fields shared across instances, and stores their names on
 * the link. Both loaders query only when IAkTxt is present and not null. They build one SnpsParam
 * from it, with an extra decoded string argument, and store the result in the inherited
 * InstanceLst. The filtered loader also passes the base where clause, filter and ordering through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTechnoAkTxt extends DwgToChildLink
{
	private static final String WHERE_CLAUSE_GET_ALL_SNP_MTXT = "";
	static Class parentClass;
	static Class childClass;

	public SnpLinkTechnoAkTxt(DwgObject pParentSource)
	{
		super(pParentSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// The block runs only while the static field is null. A failed lookup surfaces as
		// NoClassDefFoundError rather than a checked exception.
		if (parentClass == null)
		{
			try
			{
				parentClass = Class.forName(xorDecode(""));
			}
			catch (ClassNotFoundException ex) 
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		setParentClass(parentClass.getName());
		if (childClass == null)
		{
			try
			{
				childClass = Class.forName(xorDecode(""));
			}
			catch (ClassNotFoundException ex) 
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		setChildClass(childClass.getName());
	}
	
	protected void getInstanceLstAction() throws SecurityAccessException, Exception 
	{
		// The null test comes before isIsNull, so a missing IAkTxt skips the query. When the query
		// is skipped, InstanceLst is left untouched.
		if (
			(((SnpTechno)LinkSource).getIAkTxt() != null)
			&& (!((SnpTechno)LinkSource).getIAkTxt().isIsNull())
		)
		{
			InstanceLst = GeneratedSnpMtxt.getObjectLst(
				new SnpsParam[]{new SnpsParam(((SnpTechno)LinkSource).getIAkTxt(), 2, xorDecode(""))},
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(), xorDecode(WHERE_CLAUSE_GET_ALL_SNP_MTXT));
		}
    }

	protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderByDescriptor ) throws Exception, SecurityAccessException 
	{
		if (
			(((SnpTechno)LinkSource).getIAkTxt() != null)
			&& (!((SnpTechno)LinkSource).getIAkTxt().isIsNull())
		)
		{
			InstanceLst = GeneratedSnpMtxt.getObjectLst(
				new SnpsParam[]{new SnpsParam(((SnpTechno)LinkSource).getIAkTxt(), 2, xorDecode(""))},
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(), getWhereClause(xorDecode(WHERE_CLAUSE_GET_ALL_SNP_MTXT), pFilter, pOrderByDescriptor));
		}
	}
    // Decodes a string masked with a repeating five-value XOR key
    private static String xorDecode(String in) {
        char[] b = in.toCharArray();
        int length = b.length;
        // Index 8 gives 8 % 5 = 3, so that char is XORed with 101.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 2;
                    break;
            }
            b[i] = (char) (b[i] ^ key);
        }
        return new String(b);
    }
}
