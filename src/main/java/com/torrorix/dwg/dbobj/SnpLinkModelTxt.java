/*
 * Links a model, as parent, to its text children. The constructor turns on delete and export
 * cascade and resolves the parent and child classes by name. It keeps them in static caches, so
 * each lookup runs once per class load, and a class that cannot be found aborts construction with
 * NoClassDefFoundError. Both load methods bind the model's ITxtMod as a NUMERIC parameter and
 * query SnpTxt.getObjectLst with the source's connections and token. They skip the query when
 * ITxtMod is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * This class represents links between Model and Text.
 * 
 * This Relation is LinkSrcIsFather
 * 
 */
public class SnpLinkModelTxt extends DwgToChildLink
{
  private static final String WHERE_CLAUSE_GET_ALL_SNP_TXT = "";

    /**
     * Basic constructor
     */
	public SnpLinkModelTxt(DwgObject src)
	{
		super(src);

		// on delete, LinkSrc remove StoX LinkDst
		setOnDeleteCascade(true);

		// on export, LinkSrc export StoX LinkDst
		setOnExportCascade(true);

        // The caches are static and shared by every instance of this link, so only the first
        // construction pays for Class.forName.
        if (parentClassCache == null)
        {
            try
            {
                parentClassCache = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e)
            {
                // The checked lookup failure is rethrown as an Error carrying the same message, so
                // the constructor declares no checked exception.
                throw (new NoClassDefFoundError(e.getMessage()));
            }
        }
        // The link records the class name rather than the Class object; getName returns the name
        // that forName resolved.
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
        if (!((SnpModel)LinkSource).getITxtMod().isIsNull()) {
            // When ITxtMod is null this assignment is skipped, so InstanceLst keeps its previous
            // or initial content instead of being emptied.
            InstanceLst =
                SnpTxt.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpModel)LinkSource).getITxtMod(), java.sql.Types.NUMERIC)},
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
        if (!((SnpModel)LinkSource).getITxtMod().isIsNull()) {
            // Uses the same key, connections and token as the unfiltered load; only the clause
            // differs, built by getWhereClause from the decoded base clause, the caller's filter
            // and the order.
            InstanceLst =
                SnpTxt.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpModel)LinkSource).getITxtMod(), java.sql.Types.NUMERIC)},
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
	
    

    /**
     * XORs each character with one of five fixed keys chosen by index modulo 5, for example index
     * 12 takes the case 2 key. The result keeps the input's length, and applying the method twice
     * returns the original string.
     */
    private static String decodeString(String toDecode) {
        char[] charArray = toDecode.toCharArray();
        for(int i=0, n=charArray.length; i < n; i++) {
            char c = charArray[i];
            char key;
            switch (i % 5) {
                case 0 : key = (char)3; break;
                case 1 : key = (char)54; break;
                case 2 : key = (char)98; break;
                case 3 : key = (char)110; break;
                default : key = (char)43;
            }
            c = (char)(c ^ key);
            charArray[i] = c;
        }
        return new String(charArray);
    }

}
