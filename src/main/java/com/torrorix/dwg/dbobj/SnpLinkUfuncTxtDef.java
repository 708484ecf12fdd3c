package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;

public class SnpLinkUfuncTxtDef extends DwgToChildLink
{

	private static final String WHERE_CLAUSE_GET_ALL_UFUNC_DEF_TXT = "";
	
    static    java.lang.Class parentClass;
	static   java.lang.Class childClass;

	/**
	 * Constructor for SnpLinkUfuncTxtDef.
	 * @param aDwgObject
	 */
	public SnpLinkUfuncTxtDef(DwgObject aDwgObject)
	{

		super (aDwgObject);
		setOnDeleteCascade (true);
		
		setOnExportCascade(true); 
		if (parentClass == null)
		{
			try
			{
				parentClass = Class.forName (decodeString(""));
			}
			catch (java.lang.ClassNotFoundException exc)
			{
				throw new java.lang.NoClassDefFoundError (exc.getMessage ());
			}
		}
		setParentClass (parentClass.getName ());

		if (childClass == null)
		{
			try
			{
				childClass = Class.forName (decodeString(""));
			}
			catch (java.lang.ClassNotFoundException exc)
			{
				throw new java.lang.NoClassDefFoundError (exc.getMessage ());
			}
		}
		setChildClass (childClass.getName ());

	}

    protected void getInstanceLstAction ()
        throws com.torrorix.core.SecurityAccessException, Exception 
    {
        if (!((SnpUfunc)LinkSource).getITxtDef ().isIsNull ())
        {
            InstanceLst = SnpTxt.getObjectLst (
                new com.torrorix.sql.SnpsParam[] { 
                new com.torrorix.sql.SnpsParam (((SnpUfunc)LinkSource).getITxtDef (),java.sql.Types.NUMERIC)},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(""));
        }
    }

    protected void getInstanceLstAction (String aWhere, SnpsOrderByDescriptor anOrderBy )
        throws Exception,  SecurityAccessException 
    {
        if (!((SnpUfunc)LinkSource).getITxtDef ().isIsNull ())
        {
            InstanceLst = SnpTxt.getObjectLst(
                new com.torrorix.sql.SnpsParam[] { 
                new com.torrorix.sql.SnpsParam (((SnpUfunc)LinkSource).getITxtDef (),java.sql.Types.NUMERIC)},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken (),
                getWhereClause (decodeString(""), aWhere, anOrderBy));
        }
    }
    
    // Decodes an obfuscated string by XOR with a repeating five-key pattern.
    private static String decodeString(String iHashedString)  
    {
	    String theReturn = "";
	
    	char[] theChars = iHashedString.toCharArray();
    	int theLength = theChars.length;
    	for (int i=0; i<theLength; i++)
    	{
    		switch (i%5) 
    		{
    			case 0:
    				theChars[i] = (char)(theChars[i] ^ (byte)'\u0001');
    				break;
    			case 1:
    				theChars[i] = (char)(theChars[i] ^ (byte)0x001E);
    				break;
    			case 2:
    				theChars[i] = (char)(theChars[i] ^ (byte)'$');
    				break;
    			case 3:
    				theChars[i] = (char)(theChars[i] ^ (byte)'`');
    				break;
    			case 4:
    				theChars[i] = (char)(theChars[i] ^ (byte)'A');
    				break;
    		}
    	}
	
    	theReturn= new String(theChars);
	
    	return theReturn; 
    }

}
