/*
 * Loads the technology objects that a model refers to, as a reference link rather than a
 * parent-child one. Both load methods bind the model's technology name as one VARCHAR parameter
 * and pass it, with the source object's repository connection, security connection and security
 * token, to GeneratedSnpTechno.getObjectLst. The second method also merges a caller filter and
 * order into the fixed clause through getWhereClause. Both skip the query when the model's IMod is
 * null, and InstanceLst then keeps whatever it held before.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModelTechno extends DwgReferenceLink
{
	/**
	 * Decoded once when the class is initialised and shared by both load methods, so the decoding
	 * does not run on every load.
	 */
	private static String WHERE_CLAUSE_GET_TECHNO = decodeString("");

	/**
	 * Basic constructor
	 */
	public SnpLinkModelTechno(DwgObject src)
	{
		super(src);
	}

    /**
     * Redefine method from DwgReferenceLink
     * @throws SecurityAccessException
     * @throws Exception
     */
    protected void getInstanceLstAction() throws Exception, SecurityAccessException
    {
        // For an empty instance the select shouldn't be executed
        if (!((SnpModel)LinkSource).getIMod().isIsNull()) {
            // The whole list is replaced by the query result; nothing from an earlier load is
            // kept.
            InstanceLst =
                GeneratedSnpTechno.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpModel)LinkSource).getTechIntName(), java.sql.Types.VARCHAR)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    WHERE_CLAUSE_GET_TECHNO);
        }                                                                                                                     
    }

	/**
	 * Redefine method from DwgReferenceLink
	 * @throws Exception
	 * @throws SecurityAccessException
	 */
	protected void getInstanceLstAction(String whereClauseFilter, SnpsOrderByDescriptor orderByClause) 
		throws Exception, SecurityAccessException
	{
        // For an empty instance the select shouldn't be executed
        if (!((SnpModel)LinkSource).getIMod().isIsNull()) {
            // getWhereClause builds the clause for this call only; the shared fixed clause is a
            // String and stays unchanged for later calls.
            InstanceLst =
                GeneratedSnpTechno.getObjectLst(
                    new SnpsParam[] { new SnpsParam (((SnpModel)LinkSource).getTechIntName(), java.sql.Types.VARCHAR)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(WHERE_CLAUSE_GET_TECHNO,whereClauseFilter,orderByClause));
        }                                                                                                                     
    }

	/**
	 * The referenced technology is not consumed on solution
	 */
	public boolean isOnSolutionConsumed()
	{
		return false;
	}
	

    
    /**
     * XORs each character with one of five fixed keys picked by its index modulo 5, so index 7
     * uses the key of case 2. The output has the same length as the input, and passing the output
     * through again gives back the input.
     */
    private static String decodeString(String toDecode) {
        char[] charArray = toDecode.toCharArray();
        for(int i=0, n=charArray.length; i < n; i++) {
            char c = charArray[i];
            char key;
            switch (i % 5) {
                case 0 : key = (char)20; break;
                case 1 : key = (char)94; break;
                case 2 : key = (char)56; break;
                case 3 : key = (char)29; break;
                default : key = (char)21;
            }
            c = (char)(c ^ key);
            charArray[i] = c;
        }
        return new String(charArray);
    }
}
