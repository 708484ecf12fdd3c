/*
 * Links a technology source object to the children that GeneratedSnpLschema returns. The
 * constructor makes deletion cascade, keeps export from cascading, and records the parent and
 * child class names. Those classes are resolved once and held in static fields shared across
 * instances. Both getInstanceLstAction overloads query only when the source's ITechno is non-null,
 * then replace InstanceLst. The overload that takes arguments passes its filter and ordering
 * through getWhereClause. Strings used for class lookup and querying are produced by
 * decodeLSchemaText.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTechnoLSchema extends DwgToChildLink
{

    private static final String WHERE_CLAUSE_GET_ALL_SNP_LSCHEMA = "";

    /**
     * These cache the resolved classes for every instance. A non-null value skips the
     * Class.forName call in the constructor.
     */
    static Class parentClass = null;
    static Class childClass = null;
    /**
     * Creates the link for the given source object
     * @param pLinkSource source object
     */
	public SnpLinkTechnoLSchema(DwgObject pLinkSource) 
	{
		super(pLinkSource);
        setOnDeleteCascade(true);
        // As in the Connect link, delete cascades to these children but export does not.
        setOnExportCascade(false);

        Class lClass = parentClass;
        if (lClass == null) {
            try {
                lClass = Class.forName(decodeLSchemaText(""));
            } catch (ClassNotFoundException e) {
                // Failure to load a class surfaces as NoClassDefFoundError. The cache field is not
                // set in that case, so a later construction tries again.
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClass = lClass;
        }
        setParentClass(lClass.getName());

        lClass = childClass;
        if (lClass == null) {
            try {
                lClass = Class.forName(decodeLSchemaText(""));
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
        // Only null is tested here, not isIsNull. When ITechno is null, InstanceLst keeps whatever
        // it held.
        if (((SnpTechno)LinkSource).getITechno() != null)
        {
            // The security connection appears in both connection positions, followed by the
            // security token. The SnpsParam binds the ITechno value with a third, decoded
            // argument.
            InstanceLst =
                GeneratedSnpLschema.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpTechno)LinkSource).getITechno(),
                            2,
                            decodeLSchemaText("")) }, 
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                    decodeLSchemaText(""));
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
            // Instead of the fixed text, the query runs whatever getWhereClause builds from the
            // base clause, pWhereClause and pOrderByDescriptor.
            InstanceLst =
                GeneratedSnpLschema.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpTechno)LinkSource).getITechno(),
                            2,
                            decodeLSchemaText("")) },
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                    getWhereClause(
                        decodeLSchemaText(""),
                        pWhereClause,
                        pOrderByDescriptor));
        }
    }

/**
     * @param pDBOText as String la chaîne cryptée
     * @return as String la chaine décodée
     */
    private static String decodeLSchemaText(String pDBOText)
    {
        // Every char is XORed with the key for its index modulo 5. For example, index 9 gives 9 %
        // 5 = 4, which falls to the default key 121. Running the method again on its own output
        // restores the original, and the length is unchanged.
        char[] lDBOChar = pDBOText.toCharArray();
        int iLen        = lDBOChar.length;
        for(int i=0;i<iLen;i++)
        {
            switch(i%5)
            {
                case 0 : lDBOChar[i] = (char)(lDBOChar[i]^42);break;
                case 1 : lDBOChar[i] = (char)(lDBOChar[i]^47);break;
                case 2 : lDBOChar[i] = (char)(lDBOChar[i]^91);break;
                case 3 : lDBOChar[i] = (char)(lDBOChar[i]^80);break;
                default:lDBOChar[i] = (char)(lDBOChar[i]^121);
            }
        }
        return new String(lDBOChar);
    }

}
