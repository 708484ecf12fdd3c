/*
 * Links an object diagram, as parent, to its diagram links. The constructor enables delete and
 * export cascade and resolves the child class before the parent class, looking each up once and
 * keeping it in a static cache. Both load methods read four values from the source: the diagram
 * id, the objects, the instance and SynNumb. They bind each value as a named parameter and fetch
 * the links with GeneratedSnpLinkDiag.getObjectLst, and the filtered method also merges the
 * caller's where clause and order. Neither method queries when the diagram id is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLinkDiag;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjDiag;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
* LinkSrcIsParent
 */
public class SnpLinkObjDiagLinkDiag extends DwgToChildLink
{
	private static final String WHERE_CLAUSE = "";
	/**
	 * Basic constructor
	 */
	public SnpLinkObjDiagLinkDiag(DwgObject pDiagram)
	{
		super(pDiagram);

		// on delete, LinkSrc remove StoX LinkDst
		setOnDeleteCascade(true);

		// on export, LinkSrc export StoX LinkDst
		setOnExportCascade(true);

		// The child class is resolved first. If its lookup fails, the constructor throws before
		// the parent cache is touched.
		if (childClassCache == null)
		{
			try
			{
				childClassCache = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException e)
			{
				throw (new NoClassDefFoundError(e.getMessage()));
			}
		}
		setChildClass(childClassCache.getName());

		if (parentClassCache == null)
		{
			try
			{
				parentClassCache = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException e)
			{
				throw (new NoClassDefFoundError(e.getMessage()));
			}
		}
		setParentClass(parentClassCache.getName());
	}

	/**
	 * Loads the diagram links of the object diagram
	 */
	protected void getInstanceLstAction() throws Exception, SecurityAccessException
	{
        // The source is cast to SnpObjDiag, so a link built on any other DwgObject throws
        // ClassCastException here. The variable uses the generated base type, which supplies the
        // getters used below.
        GeneratedSnpObjDiag theDiag = (SnpObjDiag)LinkSource;
        // Only the diagram id is checked; the other three values are bound whatever they hold.
        if (!theDiag.getIDiagram().isIsNull()) {
            // Each parameter carries a decoded third argument besides its value and SQL type, and
            // the four are passed in the order built here.
            InstanceLst = GeneratedSnpLinkDiag.getObjectLst(
                    new SnpsParam[] {   new SnpsParam(theDiag.getIDiagram(), java.sql.Types.NUMERIC, decodeString("")),
                    new SnpsParam(theDiag.getIObjects(), java.sql.Types.NUMERIC, decodeString("")),
                    new SnpsParam(theDiag.getIInstance(), java.sql.Types.NUMERIC, decodeString("")),
                    new SnpsParam(theDiag.getSynNumb(), java.sql.Types.NUMERIC, decodeString("")) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(""));
        }
        
	}

	/**
	 * Loads the diagram links of the object diagram, with a filter and an order
	 */
	protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderByClause) throws Exception, SecurityAccessException
	{
        GeneratedSnpObjDiag theDiag = (SnpObjDiag)LinkSource;
        if (!theDiag.getIDiagram().isIsNull()) {
            // Binds the same four values in the same order as the unfiltered load, while
            // getWhereClause merges the decoded base clause with the caller's filter and order.
            InstanceLst = GeneratedSnpLinkDiag.getObjectLst(
                    new SnpsParam[] {   new SnpsParam(theDiag.getIDiagram(), java.sql.Types.NUMERIC, decodeString("")),
                    new SnpsParam(theDiag.getIObjects(), java.sql.Types.VARCHAR, decodeString("")),
                    new SnpsParam(theDiag.getIInstance(), java.sql.Types.NUMERIC, decodeString("")),
                    new SnpsParam(theDiag.getSynNumb(), java.sql.Types.NUMERIC, decodeString("")) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), pWhereClause, pOrderByClause));
        }
	}

	/**
	 * Shared by all instances and filled on the first construction.
	 */
	static Class parentClassCache = null;
	static Class childClassCache = null;
	
	/**
	 * XORs each character with one of five keys chosen by its index modulo 5, so the keys repeat
	 * every five characters; index 5 reuses the case 0 key. The length is unchanged, and decoding
	 * the output again restores the input.
	 */
	private static String decodeString(String toDecode) {
        char[] charArray = toDecode.toCharArray();
        for(int i=0, n=charArray.length; i < n; i++) {
            char c = charArray[i];
            char key;
            switch (i % 5) {
                case 0 : key = (char)77; break;
                case 1 : key = (char)118; break;
                case 2 : key = (char)114; break;
                case 3 : key = (char)127; break;
                default : key = (char)18;
            }
            c = (char)(c ^ key);
            charArray[i] = c;
        }
        return new String(charArray); 
    }
}
