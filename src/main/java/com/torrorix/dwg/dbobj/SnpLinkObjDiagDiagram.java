package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDiagram;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
* LinkSrcIsChild
 */
public class SnpLinkObjDiagDiagram extends DwgToParentLink
{
	private static final String WHERE_CLAUSE_GET_DIAGRAM = "";
	
	/**
	 * Constructeur du lien entre les objets persistants SnpObjDiag et SnpDiagram
	 *
	 * @param pSnpObjDiag
	 */
	public SnpLinkObjDiagDiagram(SnpObjDiag pSnpObjDiag)
	{
		super(pSnpObjDiag);
	}

	/**
	 * Loads the diagram of the object diagram
	 */
	protected void getInstanceLstAction() throws SecurityAccessException, Exception
	{
        // For an empty instance the select shouldn't be executed
        if (!((SnpObjDiag)LinkSource).getIDiagram().isIsNull()) {
            InstanceLst = GeneratedSnpDiagram.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpObjDiag)LinkSource).getIDiagram(), java.sql.Types.NUMERIC) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(""));
        }
	}

	/**
	 * Loads the diagram of the object diagram, with a filter and an order
	 */
	protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderByClause) throws Exception, SecurityAccessException
	{
        // For an empty instance the select shouldn't be executed
        if (!((SnpObjDiag)LinkSource).getIDiagram().isIsNull()) {
            InstanceLst = GeneratedSnpDiagram.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpObjDiag)LinkSource).getIDiagram(), java.sql.Types.NUMERIC) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), pWhereClause, pOrderByClause));
        }
	}

	private static String decodeString(String toDecode) {
        char[] charArray = toDecode.toCharArray();
        for(int i=0, n=charArray.length; i < n; i++) {
            char c = charArray[i];
            char key;
            switch (i % 5) {
                case 0 : key = (char)123; break;
                case 1 : key = (char)54; break;
                case 2 : key = (char)18; break;
                case 3 : key = (char)24; break;
                default : key = (char)66;
            }
            c = (char)(c ^ key);
            charArray[i] = c;
        }
        return new String(charArray); 
    }
}
