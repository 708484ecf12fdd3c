/*
 * Resolves the parent GeneratedSnpUfuncImpl of a SnpUfuncTechno through the owner's IUfuncImpl
 * number, bound as a NUMERIC parameter. The constructor only passes the object to DwgToParentLink.
 * Both overloads run the query when the key is set and store its rows in InstanceLst; with a null
 * key, no query runs.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUfuncImpl;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.sql.Types;

public class SnpLinkUfuncTechnoUfuncImpl extends DwgToParentLink
{
	private static final String WHERE_CLAUSE_GET_SNP_UFUNC_IMPL = "";
	
	/**
	 * SnpLinkUfuncTechnoUfuncImpl constructor comment.
	 * @param aDwgObject a given inherited object
	 */
	public SnpLinkUfuncTechnoUfuncImpl(DwgObject aDwgObject)
	{
		super (aDwgObject);
	}
	protected void getInstanceLstAction ()
	  throws SecurityAccessException, SQLException, Exception
	{
		// LinkSource is cast to SnpUfuncTechno, so any other owner type throws ClassCastException.
		// A null IUfuncImpl leaves InstanceLst unchanged.
		if (!((SnpUfuncTechno)LinkSource).getIUfuncImpl ().isIsNull ())
		{
			InstanceLst =
			GeneratedSnpUfuncImpl.getObjectLst (
			  new SnpsParam[]{
			    new SnpsParam (((SnpUfuncTechno)LinkSource).getIUfuncImpl (), Types.NUMERIC)},
			    LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
		}
	}
	/**
	 * The caller's condition and ordering are combined with the base clause by getWhereClause, and
	 * the combined text is passed as the last argument.
	 */
	protected void getInstanceLstAction (String aWhere, SnpsOrderByDescriptor anOrderBy )
	  throws Exception, SecurityAccessException
	{
		if (!((SnpUfuncTechno)LinkSource).getIUfuncImpl ().isIsNull ())
		{
			InstanceLst =
			GeneratedSnpUfuncImpl.getObjectLst (
			  new SnpsParam[]{
			    new SnpsParam (((SnpUfuncTechno)LinkSource).getIUfuncImpl (), Types.NUMERIC)},
			    LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
			    LinkSource.getSecurityToken(), getWhereClause (decodeString(""), aWhere, anOrderBy));
		}
	}
	
	// Decodes an obfuscated string by XOR with a repeating five-key pattern.
	private static String decodeString(String iHashedString)  
    {
	    String theReturn = "";
	
    	char[] theChars = iHashedString.toCharArray();
    	int theLength = theChars.length;
    	// Each char is XORed with the key for i % 5. For example, i = 9 gives 9 % 5 = 4 and uses
    	// the fifth key, and running the result through again restores the input.
    	for (int i=0; i<theLength; i++)
    	{
    		switch (i%5) 
    		{
    			case 0:
    				theChars[i] = (char)(theChars[i] ^ (byte)0x1F);
    				break;
    			case 1:
    				theChars[i] = (char)(theChars[i] ^ (byte)'I');
    				break;
    			case 2:
    				theChars[i] = (char)(theChars[i] ^ (byte)'\b');
    				break;
    			case 3:
    				theChars[i] = (char)(theChars[i] ^ (byte)0x0013);
    				break;
    			case 4:
    				theChars[i] = (char)(theChars[i] ^ (byte)'R');
    				break;
    		}
    	}
	
    	theReturn= new String(theChars);
	
    	return theReturn; 
    }
}
