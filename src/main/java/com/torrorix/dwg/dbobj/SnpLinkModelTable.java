package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * This class represents links between Models and Tables.
 * 
 * This link is LinkSourceIsParent: the parent is a Model, while the children
 * are Tables.
 */

public class SnpLinkModelTable extends DwgToChildLink
{
  private static final String WHERE_CLAUSE_GET_ALL_SNP_TABLE = "";

	/**
	 * Basic constructor
	 */
	public SnpLinkModelTable(DwgObject src)
	{
		super(src);
		// on delete, LinkSrc remove StoX LinkDst
		setOnDeleteCascade(true);
		// on export, LinkSrc export StoX LinkDst
		setOnExportCascade(true);		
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
	}

    /**
     * Redefine abstract method from DwgToChildLink
     * @throws SecurityAccessException
     * @throws Exception
     */
    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // For an empty instance the select shouldn't be executed
        if (!((SnpModel)LinkSource).getIMod().isIsNull()) {
            InstanceLst =
                GeneratedSnpTable.getObjectLst(
                    new SnpsParam[] { new SnpsParam (((SnpModel)LinkSource).getIMod(), java.sql.Types.NUMERIC)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(""));
        }
    }

	/**
	 * Redefine abstract method from DwgToChildLink
	 * @throws Exception
	 * @throws SecurityAccessException
	 */
	protected void getInstanceLstAction(String whereClauseFilter, SnpsOrderByDescriptor orderByClause) 
		throws Exception, SecurityAccessException
	{
        // For an empty instance the select shouldn't be executed
        if (!((SnpModel)LinkSource).getIMod().isIsNull()) {
            InstanceLst =
                GeneratedSnpTable.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpModel)LinkSource).getIMod(), java.sql.Types.NUMERIC)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""),whereClauseFilter,orderByClause));
        }
    }

	/**
	 * This link does not cascade on solution
	 */
	public boolean isOnSolutionCascade()
	{
		return false;
	}

	// Cache
	static Class parentClassCache = null;
	static Class childClassCache = null;
	

    private static String decodeString(String toDecode) {
        char[] charArray = toDecode.toCharArray();
        for(int i=0, n=charArray.length; i < n; i++) {
            char c = charArray[i];
            char key;
            switch (i % 5) {
                case 0 : key = (char)53; break;
                case 1 : key = (char)88; break;
                case 2 : key = (char)104; break;
                case 3 : key = (char)73; break;
                default : key = (char)65;
            }
            c = (char)(c ^ key);
            charArray[i] = c;
        }
        return new String(charArray);
    }


}
