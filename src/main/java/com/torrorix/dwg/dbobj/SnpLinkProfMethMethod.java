/*
 * Resolves the reference from an SnpProfMeth to the SnpMethod it points at. Both
 * getInstanceLstAction variants skip the query when the source's IMeth is null, and otherwise load
 * SnpMethod rows filtered on that key. The second variant merges the caller's filter and ordering
 * with the base clause through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkProfMethMethod extends DwgReferenceLink
{
	private final static String WHERE_CLAUSE_GET_SNP_METHOD = "";

	/**
	 * Constructeur de la class.
	 * Rappel : cette classe contient la logique de la relation SnpProfMeth -> IMeth
	 * @param linkSrc objet source de la liason.
	 */
	public SnpLinkProfMethMethod(DwgObject linkSrc)
	{
		super(linkSrc);
	}
	
	protected void getInstanceLstAction()
			throws SecurityAccessException, Exception
	{
		// With a null IMeth, InstanceLst is left as it was before the call.
		if (!((SnpProfMeth) LinkSource).getIMeth().isIsNull())
		{
			InstanceLst = SnpMethod.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpProfMeth) LinkSource).getIMeth(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeLookupString(WHERE_CLAUSE_GET_SNP_METHOD));
		}
	}

	protected void getInstanceLstAction(String strWhere,
                                    					SnpsOrderByDescriptor someOrderBy)
			throws Exception, SecurityAccessException
	{
		if (!((SnpProfMeth) LinkSource).getIMeth().isIsNull())
		{
			// The stored base clause is decoded first, then combined with strWhere and
			// someOrderBy.
			InstanceLst = SnpMethod.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpProfMeth) LinkSource).getIMeth(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(decodeLookupString(
							WHERE_CLAUSE_GET_SNP_METHOD), strWhere,
							someOrderBy));
		}
	}


	/**
	 * Each character is XORed with a key chosen by index mod 5, so index 3 gives key 16 and index
	 * 9 gives 9 % 5 = 4 and key 95. Applying it twice restores the input.
	 */
	private static String decodeLookupString(String s){ 
		 char[] chars = s.toCharArray();	
		 int length = chars.length;     	
		 for(int i = 0; i < length; i++)	      	
		 { 		                     	
			 int j = i % 5;	          	
			 int k = 0;	      	
			 switch(j)	    	
			 { 			
				 case 0:
					 k = 69;	                  			
					 break;		                  			
				 case 1:
					 k = 77;	                  			
					 break;		                  				
				 case 2:
					 k = 122; 			                  			
					 break;				                  			
				 case 3:
					 k = 16;		                  			
					 break;		                  			
				 case 4:
				 default:	              				
					 k = 95;		                  			
					 break; 		              			
			 } 		
			 chars[i] = (char)(chars[i] ^ k);		      	
		 } 		      	
		 return new String(chars);	 
		}
}
