/*
 * Resolves the parent SnpUfunc of a SnpUfuncImpl by reading the owner's IUfunc number and querying
 * SnpUfunc with it. The constructor sets no cascade flags and no parent or child classes; it only
 * hands the object to DwgToParentLink. Both overloads put the rows they find in InstanceLst and
 * skip the query when the key is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;

import java.sql.SQLException;

/**
 * Function Implementations belong to Functions
 * @see com.torrorix.dwg.dbobj.SnpUfuncImpl
 * @see com.torrorix.dwg.dbobj.SnpUfunc
 * @see com.torrorix.dwg.dbobj.SnpLinkUfuncImplUfuncTechno
 */
public class SnpLinkUfuncImplUfunc extends DwgToParentLink
{
  private static final String WHERE_CLAUSE_GET_SNP_UFUNC = "";
  
  /**
   * SnpLinkUfuncImplUfunc constructor comment.
   * @param aDwgObject a given inherited object
   */
  public SnpLinkUfuncImplUfunc(DwgObject aDwgObject)
  {
    super (aDwgObject);
  }

  protected void getInstanceLstAction ()
    throws SecurityAccessException, SQLException, Exception
  {
    
    // When IUfunc is null, InstanceLst is left untouched instead of a query running with a null
    // parameter.
    if (!((SnpUfuncImpl)LinkSource).getIUfunc ().isIsNull ())
    {
    	// LinkSource is cast to SnpUfuncImpl, so a link built over any other object fails here
    	// with ClassCastException.
    	InstanceLst =
    		SnpUfunc.getObjectLst (
	          new com.torrorix.sql.SnpsParam[] {
	            new com.torrorix.sql.SnpsParam (((SnpUfuncImpl)LinkSource).getIUfunc (), java.sql.Types.NUMERIC)},
	            LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),LinkSource.getSecurityToken(), decodeString(""));
    }
  }
  /**
   * This overload adds the caller's condition and ordering through getWhereClause, on top of the
   * same base clause the plain overload uses.
   */
  protected void getInstanceLstAction (String aWhere, SnpsOrderByDescriptor anOrderBy )
    throws Exception, SecurityAccessException
  {
    if (!((SnpUfuncImpl)LinkSource).getIUfunc ().isIsNull ())
    {
	      InstanceLst =
	        SnpUfunc.getObjectLst (
	          new com.torrorix.sql.SnpsParam[] {
	            new com.torrorix.sql.SnpsParam (((SnpUfuncImpl)LinkSource).getIUfunc (), java.sql.Types.NUMERIC)},
	            LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),LinkSource.getSecurityToken(), 
	            getWhereClause (decodeString(""), aWhere, anOrderBy));
    }
  }
  
  // Decodes an obfuscated string by XOR with a repeating five-key pattern.
  private static String decodeString(String iHashedString)  
   {
	    String theReturn = "";
	
    	char[] theChars = iHashedString.toCharArray();
    	int theLength = theChars.length;
    	// The XOR scheme is the same as in the other link classes, but with its own five keys.
    	// Index 4 uses the fifth key, and index 5 gives 5 % 5 = 0, which wraps back to the first.
    	for (int i=0; i<theLength; i++)
    	{
    		switch (i%5) 
    		{
    			case 0:
    				theChars[i] = (char)(theChars[i] ^ (byte)0x0C);
    				break;
    			case 1:
    				theChars[i] = (char)(theChars[i] ^ (byte)'[');
    				break;
    			case 2:
    				theChars[i] = (char)(theChars[i] ^ (byte)'9');
    				break;
    			case 3:
    				theChars[i] = (char)(theChars[i] ^ (byte)'t');
    				break;
    			case 4:
    				theChars[i] = (char)(theChars[i] ^ (byte)'s');
    				break;
    		}
    	}
	
    	theReturn= new String(theChars);
	
    	return theReturn; 
   }
}
