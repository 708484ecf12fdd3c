/*
 * Looks up GeneratedSnpTechno rows for a SnpUfuncTechno as a reference link, matching on the
 * owner's TechIntName string bound as VARCHAR. When that name is set, the matching query runs
 * first, and its result is kept only if SnpConnect.sqlCheckFlag is false. Otherwise, or when the
 * name is null, a second query with no parameters runs and overwrites InstanceLst. Both overloads
 * follow this order, and the second one applies the caller's condition and ordering to both
 * queries.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;

public class SnpLinkUfuncTechnoTechno extends DwgReferenceLink
{

    private static final String WHERE_CLAUSE_GET_TECHNO_NOT_NULL = "";

    public SnpLinkUfuncTechnoTechno(DwgObject aDwgObject)
    {
        super(aDwgObject);
    }

    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {
        // The key here is a String checked with != null, not a number checked with isIsNull.
        if (((SnpUfuncTechno) LinkSource).getTechIntName () != null)
        {
            InstanceLst =
               GeneratedSnpTechno.getObjectLst(
                   new SnpsParam[] { new SnpsParam(((SnpUfuncTechno) LinkSource).getTechIntName (), Types.VARCHAR) },
                   LinkSource.getRepositoryConnection(),
                   LinkSource.getSecurityConnection(),
                   LinkSource.getSecurityToken(),
                   decodeString(""));
            // The flag is read only after the first query, so with the flag set that query still
            // runs and its result is then replaced. For example, a set name with the flag true
            // gives two queries, and the list comes from the parameterless one.
            if (!SnpConnect.sqlCheckFlag)
            {
                return;
            }    
        }
        // This is reached with a null name, or with a name when the flag is true, and it passes an
        // empty parameter array.
        InstanceLst =
          GeneratedSnpTechno.getObjectLst(
                new SnpsParam[0],
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(""));
    }

    protected void getInstanceLstAction(String aWhere, SnpsOrderByDescriptor anOrderBy)
        throws Exception, SecurityAccessException
    {
        if (((SnpUfuncTechno) LinkSource).getTechIntName () != null)
        {
            InstanceLst =
              GeneratedSnpTechno.getObjectLst(
                  new SnpsParam[] { new SnpsParam(((SnpUfuncTechno) LinkSource).getTechIntName (), Types.VARCHAR) },
                  LinkSource.getRepositoryConnection(),
                  LinkSource.getSecurityConnection(),
                  LinkSource.getSecurityToken(),
                  getWhereClause(decodeString(""), aWhere, anOrderBy));

            // This is the same flag check as in the plain overload, with the same fall-through
            // when the flag is true.
            if (!SnpConnect.sqlCheckFlag)
            {
                return;
            }
        }
        // The where clause is rebuilt from the same caller's condition and ordering, so both
        // queries share the extra filter and ordering.
        InstanceLst =     
           GeneratedSnpTechno.getObjectLst(
                 new SnpsParam[] { },
                 LinkSource.getRepositoryConnection(),
                 LinkSource.getSecurityConnection(),
                 LinkSource.getSecurityToken(),
                 getWhereClause(decodeString(""), aWhere, anOrderBy));
    }
    
	/**
	 * Reports false regardless of the owner or its TechIntName.
	 */
	public boolean isOnSolutionConsumed()
	{
		return false;
	}

	// Decodes an obfuscated string by XOR with a repeating five-key pattern.
	private static String decodeString(String iHashedString)  
	{
	    String theReturn = "";
	
    	char[] theChars = iHashedString.toCharArray();
    	int theLength = theChars.length;
    	// The XOR key is picked by position: i % 5 selects one of the five cases, so index 6 gives
    	// 6 % 5 = 1 and uses the second key. The output has the same length as the input.
    	for (int i=0; i<theLength; i++)
    	{
    		switch (i%5) 
    		{
    			case 0:
    				theChars[i] = (char)(theChars[i] ^ (byte)'\\');
    				break;
    			case 1:
    				theChars[i] = (char)(theChars[i] ^ (byte)'l');
    				break;
    			case 2:
    				theChars[i] = (char)(theChars[i] ^ (byte)'}');
    				break;
    			case 3:
    				theChars[i] = (char)(theChars[i] ^ (byte)'#');
    				break;
    			case 4:
    				theChars[i] = (char)(theChars[i] ^ (byte)'_');
    				break;
    		}
    	}
	
    	theReturn= new String(theChars);
	
    	return theReturn; 
    }
}
