/*
 * Finds the GeneratedSnpProject row that a SnpUfunc belongs to, using the function's IProject
 * number as the single NUMERIC query parameter. The constructor runs only the inherited
 * DwgToParentLink setup. Both lookups skip the query when IProject is null and otherwise replace
 * InstanceLst with the result.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;

/**
 * Functions belong to projects
 * @see com.torrorix.dwg.dbobj.SnpProject
 * @see com.torrorix.dwg.dbobj.SnpUfunc
 */
public class SnpLinkUfuncProject extends DwgToParentLink
{
	private static final String WHERE_CLAUSE_GET_PROJECT = "";
	
    /**
     * SnpLinkUfuncProject constructor comment.
     * @param aDwgObject a given inherited object
     */
	public SnpLinkUfuncProject(DwgObject aDwgObject)
    {
        super (aDwgObject);
    }
    
    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // LinkSource must be a SnpUfunc for the cast to work. A null IProject leaves InstanceLst
        // unchanged.
        if (!((SnpUfunc)LinkSource).getIProject().isIsNull ())
        {
            InstanceLst = GeneratedSnpProject.getObjectLst
                (new SnpsParam[]{new SnpsParam(((SnpUfunc)LinkSource).getIProject(), Types.NUMERIC)},
                 LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
        }
    }

    /**
     * This is the same query as the plain overload, with the caller's condition and ordering
     * merged into the base clause by getWhereClause.
     */
    protected void getInstanceLstAction (String aWhere, SnpsOrderByDescriptor anOrderBy) throws Exception, SecurityAccessException
    {
        if (!((SnpUfunc)LinkSource).getIProject().isIsNull ())
        {
            InstanceLst = GeneratedSnpProject.getObjectLst
                (new SnpsParam[]{new SnpsParam(((SnpUfunc)LinkSource).getIProject(), Types.NUMERIC)},
                 LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(""),aWhere, anOrderBy));
        }
    }
    
    // Decodes an obfuscated string by XOR with a repeating five-key pattern.
    private static String decodeString(String iHashedString)  
    {
	    String theReturn = "";
	
    	char[] theChars = iHashedString.toCharArray();
    	int theLength = theChars.length;
    	// The keys are chosen by i % 5, so the five-key sequence restarts at indices 5, 10, 15 and
    	// so on. Because XOR reverses itself, encoding and decoding are the same operation.
    	for (int i=0; i<theLength; i++)
    	{
    		switch (i%5) 
    		{
    			case 0:
    				theChars[i] = (char)(theChars[i] ^ (byte)'D');
    				break;
    			case 1:
    				theChars[i] = (char)(theChars[i] ^ (byte)23);
    				break;
    			case 2:
    				theChars[i] = (char)(theChars[i] ^ (byte)25);
    				break;
    			case 3:
    				theChars[i] = (char)(theChars[i] ^ (byte)'*');
    				break;
    			case 4:
    				theChars[i] = (char)(theChars[i] ^ (byte)'(');
    				break;
    		}
    	}
	
    	theReturn= new String(theChars);
	
    	return theReturn; 
    }
}
