/*
 * Fetches the source table that a SnpPopCol refers to, as a DwgToParentLink, from
 * GeneratedSnpSourceTab, keyed by the column's ISourceTab value. Both getInstanceLstAction
 * variants check that value for null first. If it is set, they send it as the only parameter along
 * with the source's repository connection, security connection and token, and assign the result to
 * the inherited InstanceLst. The filtered variant layers pFilter and pOrderBy onto the decoded
 * base clause via getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopColSourceTab extends DwgToParentLink
{
   /**
    * Stored encoded; it only becomes a usable clause after this class's decodeString, so edits
    * must keep it in the XORed form produced by the same mask cycle.
    */
   private static final String WHERE_CLAUSE_GET_SNP_SRC_TAB =""; 

   /**
    *  Constructor
    */
   public SnpLinkPopColSourceTab(DwgObject pLinkSrc)
   {
     super(pLinkSrc);
   }

	/**
	 * Unfiltered load. A null ISourceTab skips the query entirely, leaving InstanceLst at its
	 * prior value.
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception 
	{ 
		// Casting requires a SnpPopCol source; another DwgObject type throws ClassCastException.
		if ( !((SnpPopCol)LinkSource ).getISourceTab().isIsNull() )
		{
		    SnpsParam parameters [] = {new SnpsParam(((SnpPopCol)LinkSource ).getISourceTab(), 2)};
		    InstanceLst = GeneratedSnpSourceTab.getObjectLst(	                
		                    parameters,
		                    LinkSource.getRepositoryConnection(),
		                    LinkSource.getSecurityConnection(),
		                    LinkSource.getSecurityToken(),
		                    decodeString(WHERE_CLAUSE_GET_SNP_SRC_TAB) 
		                    );
		}
	}
	
	
	/**
	 * Same as the unfiltered load, but getWhereClause combines the decoded clause with the
	 * caller's filter and ordering.
	 */
	protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderBy) throws java.lang.Exception, com.torrorix.core.SecurityAccessException
	{ 
       if ( !((SnpPopCol)LinkSource ).getISourceTab().isIsNull()) 
       {
           SnpsParam parameters [] = {new SnpsParam(((SnpPopCol)LinkSource ).getISourceTab() , 2)};
           InstanceLst = GeneratedSnpSourceTab.getObjectLst(                  
                   parameters, 	 	
                   LinkSource.getRepositoryConnection(),
                   LinkSource.getSecurityConnection(),
                   LinkSource.getSecurityToken(),
                   getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_SRC_TAB), pFilter, pOrderBy)
                   );
          }    	
	}

   /**
    *  XOR-decodes an obfuscated string with a five-value key.
    */
   private static java.lang.String decodeString(java.lang.String pArg0)
   {
      // toCharArray yields a new array, and the loop modifies that array in place; a null argument
      // throws NullPointerException.
      char[] lStringCharArray = pArg0.toCharArray();
      char[] lStringCharArrayResult = lStringCharArray;
      int r = lStringCharArrayResult.length;
      char lCharMask = '\0';
      for (int i = 0; i < r; i++)
      {
         // Five masks used in rotation by index: index 5 wraps to remainder 0 and takes mask 10
         // again, just as index 0 does.
         switch (i % 5)
         {
            case 0:
               lCharMask = 10;
            break;
            case 1:
               lCharMask = 88;
            break;
            case 2:
               lCharMask = 30;
            break;
            case 3:
               lCharMask = 86;
            break;
            default:
               lCharMask = 119;
         }
         // The same XOR reverses itself, so the method is its own inverse; ^ promotes to int,
         // hence the cast back to char.
         lStringCharArrayResult[i] = (char) (lStringCharArrayResult[i] ^ lCharMask);
      }
      return new java.lang.String(lStringCharArrayResult);
   }


}
