/*
 * Links a technology source object to the child rows that GeneratedSnpConnect returns. The
 * constructor sets the cascade flags and records the parent and child class names. Each class is
 * resolved once and cached in a static field shared by all instances. Both getInstanceLstAction
 * overloads read the source's ITechno value and, when it is present, replace InstanceLst with the
 * query result. The overload that takes arguments also passes the caller's clause and ordering
 * through the inherited getWhereClause. Every class name and query string goes through
 * decodeConnectText before use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTechnoConnect extends DwgToChildLink
{

    private static final String WHERE_CLAUSE_GET_ALL_SNP_CONNECT = "";

    /**
     * The first construction fills these, and later instances reuse them instead of calling
     * Class.forName again. Because they are package-visible, other code in this package can read
     * them, or preset them so that the lookup is skipped.
     */
    static Class parentClass = null;
    static Class childClass = null;
    /**
     * Creates the link for the given source object
     * @param pLinkSource source object
     */
	public SnpLinkTechnoConnect(DwgObject pLinkSource) 
	{
		super(pLinkSource);
        // This link cascades on delete but not on export; the DT, FkTxt, GrpAction and IndexTxt
        // links cascade on both.
        setOnDeleteCascade(true);
        setOnExportCascade(false);

        Class lClass = parentClass;
        if (lClass == null) {
            try {
                lClass = Class.forName(decodeConnectText(""));
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException is checked, so it is rethrown as an Error and the
                // constructor needs no throws clause. A failed lookup leaves parentClass null, so
                // the next construction tries again.
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClass = lClass;
        }
        setParentClass(lClass.getName());

        lClass = childClass;
        if (lClass == null) {
            try {
                lClass = Class.forName(decodeConnectText(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            childClass = lClass;
        }
        setChildClass(lClass.getName());

	}

	/** This method retrieves the list of child objects from the repository
     * @throws Exception  
     * @throws SecurityAccessException 
	 */
	protected void getInstanceLstAction() throws SecurityAccessException, Exception
	{
        // The only guard is a null ITechno, and isIsNull is not consulted here. When the guard
        // fails, InstanceLst keeps its previous contents.
        if (((SnpTechno)LinkSource).getITechno() != null)
        {
            // The security connection fills both connection arguments, and the single SnpsParam
            // carries the ITechno value.
            InstanceLst =
                GeneratedSnpConnect.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpTechno)LinkSource).getITechno(),
                            2,
                            decodeConnectText("")) }, 
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                    decodeConnectText(""));
        }
	}

	/** This method retrieves the list of child objects from the repository
     * @param pWhereClause where clause
     * @param pOrderByDescriptor descriptor
     * @throws Exception  
     * @throws SecurityAccessException 
	 */
    protected void getInstanceLstAction(
        String pWhereClause,
        SnpsOrderByDescriptor pOrderByDescriptor)
        throws Exception, SecurityAccessException
    {
        if (((SnpTechno)LinkSource).getITechno() != null)
        {
            // The inherited getWhereClause combines the base clause with the caller's clause and
            // ordering. Its result takes the place of the fixed query text used by the no-argument
            // overload.
            InstanceLst =
                GeneratedSnpConnect.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpTechno)LinkSource).getITechno(),
                            2,
                            decodeConnectText("")) },
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                    getWhereClause(
                        decodeConnectText(""),
                        pWhereClause,
                        pOrderByDescriptor));
        }
    }

/**
     * @param pDBOText as String la chaîne cryptée
     * @return as String la chaine décodée
     */
    private static String decodeConnectText(String pDBOText)
    {
        // Each char is XORed with one of five constants chosen by its index modulo 5. For example,
        // index 7 gives 7 % 5 = 2, so the key is 53. XOR undoes itself, so applying the method
        // twice returns the input, and the output always has the input's length.
        char[] lDBOChar = pDBOText.toCharArray();
        int iLen        = lDBOChar.length;
        for(int i=0;i<iLen;i++)
        {
            switch(i%5)
            {
                case 0 : lDBOChar[i] = (char)(lDBOChar[i]^123);break;//{
                case 1 : lDBOChar[i] = (char)(lDBOChar[i]^85);break;//U
                case 2 : lDBOChar[i] = (char)(lDBOChar[i]^53);break;
                case 3 : lDBOChar[i] = (char)(lDBOChar[i]^47);break;
                default:lDBOChar[i] = (char)(lDBOChar[i]^61);
            }
        }
        return new String(lDBOChar);
    }

}
