/*
 * Links a technology source object to the text rows that GeneratedSnpMtxt returns for its FkTxt
 * reference. The constructor turns on delete and export cascades and stores the parent and child
 * class names. It resolves each class lazily into a static cache that every instance shares. Both
 * getInstanceLstAction overloads skip the query unless IFkTxt is both non-null and not flagged
 * null through isIsNull, and otherwise overwrite InstanceLst. The overload that takes arguments
 * lets getWhereClause combine the base clause with the caller's filter and ordering. Strings reach
 * Class.forName and the query only after decodeFkTxtText.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTechnoFkTxt extends DwgToChildLink
{

    private static final String WHERE_CLAUSE_GET_ALL_SNP_MTXT = "";

    /**
     * These hold the resolved classes across instances. A non-null value short-circuits the lookup
     * in the constructor.
     */
    static Class parentClass = null;
    static Class childClass = null;
    /**
     * Creates the link for the given source object
     * @param pLinkSource source object
     */
	public SnpLinkTechnoFkTxt(DwgObject pLinkSource) 
	{
		super(pLinkSource);
        setOnDeleteCascade(true);
        // Delete and export both cascade, as in the DT link.
        setOnExportCascade(true);

        Class lClass = parentClass;
        if (lClass == null) {
            try {
                lClass = Class.forName(decodeFkTxtText(""));
            } catch (ClassNotFoundException e) {
                // A class that cannot be found ends construction with an Error. The cache stays
                // empty, so a later construction repeats the lookup.
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClass = lClass;
        }
        setParentClass(lClass.getName());

        lClass = childClass;
        if (lClass == null) {
            try {
                lClass = Class.forName(decodeFkTxtText(""));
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
        // The null test must come first: && short-circuits, so isIsNull is never called on a null
        // IFkTxt. If either test fails, InstanceLst keeps its old value.
        if (((SnpTechno)LinkSource).getIFkTxt() != null && !((SnpTechno)LinkSource).getIFkTxt().isIsNull())
        {
            // This is the same GeneratedSnpMtxt query that IndexTxt uses, but keyed by IFkTxt
            // instead of IIndexTxt. The security connection is passed in both connection
            // positions.
            InstanceLst =
                GeneratedSnpMtxt.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpTechno)LinkSource).getIFkTxt(),
                            2,
                            decodeFkTxtText("")) }, 
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                    decodeFkTxtText(""));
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
        if (((SnpTechno)LinkSource).getIFkTxt() != null && !((SnpTechno)LinkSource).getIFkTxt().isIsNull())
        {
            // getWhereClause receives the base clause first, then the caller's clause and
            // ordering, and its result becomes the query text.
            InstanceLst =
                GeneratedSnpMtxt.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpTechno)LinkSource).getIFkTxt(),
                            2,
                            decodeFkTxtText("")) },
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                    getWhereClause(
                        decodeFkTxtText(""),
                        pWhereClause,
                        pOrderByDescriptor));
        }
    }

/**
     * @param pDBOText as String la chaîne cryptée
     * @return as String la chaine décodée
     */
    private static String decodeFkTxtText(String pDBOText)
    {
        // The keys cycle every five chars, and position i uses the key for i % 5. For example,
        // index 3 uses key 2, which turns 'A' (65) into 'C' (67). XOR reverses itself, so two
        // passes give back the input unchanged.
        char[] lDBOChar = pDBOText.toCharArray();
        int iLen        = lDBOChar.length;
        for(int i=0;i<iLen;i++)
        {
            switch(i%5)
            {
                case 0 : lDBOChar[i] = (char)(lDBOChar[i]^59);break;//;
                case 1 : lDBOChar[i] = (char)(lDBOChar[i]^95);break;//_
                case 2 : lDBOChar[i] = (char)(lDBOChar[i]^116);break;//t
                case 3 : lDBOChar[i] = (char)(lDBOChar[i]^2);break;
                default:lDBOChar[i] = (char)(lDBOChar[i]^71);
            }
        }
        return new String(lDBOChar);
    }

}
