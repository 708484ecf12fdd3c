/*
 * Links an SnpProfile to its prof-meth child rows. The constructor turns on both delete and export
 * cascade and resolves the parent and child classes by decoded name. It caches each class in a
 * static field, so only the first construction calls Class.forName. The getInstanceLstAction
 * variants load rows through GeneratedSnpProfMeth keyed on the profile's IProf, and the second one
 * also applies a caller filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProfMeth;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkProfileProfMeth extends DwgToChildLink
{
	private final static String WHERE_CLAUSE_GET_ALL_SNP_PROF_METHOD = "";
	/**
	 * These static caches are shared by all instances and only assigned while still null, so once
	 * set they are never replaced and later instances reuse the same class objects.
	 */
	static Class parentClassRef;
	static Class childClassRef;
	
	/**
	 * @param linkSrc objet source de la liason (ici : l'objet parent).
	 */
	public SnpLinkProfileProfMeth(DwgObject linkSrc)
	{
		super(linkSrc);
		// Deleting a profile is set to cascade to its prof-meth rows, and export is set to cascade
		// as well.
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		

		Class tmpClass = parentClassRef;
		 if (tmpClass == null)
		 {
		 	try
		 	{
		 		tmpClass = Class.forName(decodeLookupString(""));
			}
			catch(java.lang.ClassNotFoundException e)
			{
		 		// A missing class becomes NoClassDefFoundError, an unchecked Error, so
		 		// construction fails without a declared exception.
		 		throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
		 	parentClassRef = tmpClass;
		 }
		 setParentClass(tmpClass.getName());
	 
		 tmpClass = childClassRef;
		 if (tmpClass == null)
		 {
		 	try
		 	{
		 		tmpClass = Class.forName(decodeLookupString(""));
			}
			catch(java.lang.ClassNotFoundException e)
			{
		 		throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
		 	childClassRef = tmpClass;
		 }
		 setChildClass(tmpClass.getName());
	}


	protected void getInstanceLstAction() throws SecurityAccessException, Exception
	{
		// No query runs when IProf is null, and InstanceLst then keeps its previous value.
		if (!((SnpProfile) LinkSource).getIProf().isIsNull())
		{
			InstanceLst = GeneratedSnpProfMeth.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(((SnpProfile) LinkSource).getIProf(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeLookupString(WHERE_CLAUSE_GET_ALL_SNP_PROF_METHOD));
		}
	}

		
	protected void getInstanceLstAction(String strWhere, SnpsOrderByDescriptor someOrderBy)
			throws Exception, SecurityAccessException
	{
		if (!((SnpProfile) LinkSource).getIProf().isIsNull())
		{
			InstanceLst = GeneratedSnpProfMeth.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(((SnpProfile) LinkSource).getIProf(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
					decodeLookupString(WHERE_CLAUSE_GET_ALL_SNP_PROF_METHOD), 
					strWhere,
					someOrderBy));
		}
	}

	/**
	 * XORs each character with the key for its index mod 5, so index 4 gives key 52 and index 5
	 * wraps back to key 47. Running it twice yields the input again.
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
					 k = 47;	                  			
					 break;		                  			
				 case 1:
					 k = 58;	                  			
					 break;		                  				
				 case 2:
					 k = 40; 			                  			
					 break;				                  			
				 case 3:
					 k = 104;		                  			
					 break;		                  			
				 case 4:
				 default:	              				
					 k = 52;		                  			
					 break; 		              			
			 } 		
			 chars[i] = (char)(chars[i] ^ k);		      	
		 } 		      	
		 return new String(chars);	 
		}
}
