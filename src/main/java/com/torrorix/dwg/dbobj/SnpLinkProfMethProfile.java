/*
 * Resolves the link from an SnpProfMeth up to its parent profile. When the source's IProf holds a
 * value, each getInstanceLstAction variant asks GeneratedSnpProfile for the rows matching that
 * key, passing the source's repository and security connections and token. The two-argument form
 * also merges the caller's filter and ordering into the decoded base clause via getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProfile;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkProfMethProfile extends DwgToParentLink
{
	private final static String WHERE_CLAUSE_GET_SNP_PROFILE = "";
	
	/**
	 * Constructeur de la class.
	 * Rappel : cette classe contient la logique de la relation SnpProfMeth -> IProf
	 * @param linkSrc objet source de la liason.
	 */
	public SnpLinkProfMethProfile(DwgObject linkSrc)
	{
		super(linkSrc);
	}
			
			
		protected void getInstanceLstAction()
	 		throws SecurityAccessException, Exception
	{
		// A null IProf leaves InstanceLst untouched, so no query reaches the repository.
		if (!((SnpProfMeth) LinkSource).getIProf().isIsNull())
		{
			InstanceLst = GeneratedSnpProfile.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(((SnpProfMeth) LinkSource).getIProf(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeLookupString(WHERE_CLAUSE_GET_SNP_PROFILE));
		}
	}

		protected void getInstanceLstAction(String strWhere, SnpsOrderByDescriptor someOrderBy) throws Exception, SecurityAccessException
	{
		if (!((SnpProfMeth) LinkSource).getIProf().isIsNull())
		{
				// The caller's strWhere and someOrderBy are applied on top of the decoded base
				// clause.
				InstanceLst = GeneratedSnpProfile.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(((SnpProfMeth) LinkSource).getIProf(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
					decodeLookupString(WHERE_CLAUSE_GET_SNP_PROFILE), 
					strWhere,
					someOrderBy));
		}
	}

	/**
	 * Reverses the stored encoding by XORing each character with one of five keys chosen by index
	 * mod 5, so index 6 gives 6 % 5 = 1 and key 3. The output length always equals the input
	 * length.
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
					 k = 98;	                  			
					 break;		                  			
				 case 1:
					 k = 3;	                  			
					 break;		                  				
				 case 2:
					 k = 76; 			                  			
					 break;				                  			
				 case 3:
					 k = 52;		                  			
					 break;		                  			
				 case 4:
				 default:	              				
					 k = 26;		                  			
					 break; 		              			
			 } 		
			 chars[i] = (char)(chars[i] ^ k);		      	
		 } 		      	
		 return new String(chars);	 
		}
}
