/*
 * Resolves the parent population of a SnpPopCol, as a DwgToParentLink, by querying GeneratedSnpPop
 * with the column's IPop value. The plain getInstanceLstAction passes that value as the sole
 * parameter, together with the source's repository connection, security connection and token, plus
 * a where clause decoded from a class constant. The overload with a filter and ordering builds its
 * clause through getWhereClause instead. Both variants write into the inherited InstanceLst and
 * leave it untouched when IPop is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopColPop extends DwgToParentLink
{
   /**
    * Encoded clause; each use passes through this class's own decodeString, whose masks differ
    * from those of the sibling link classes, so values cannot be copied between them unchanged.
    */
   private static final String WHERE_CLAUSE_GET_SNP_POP =""; 

   /**
    *  Constructor
    */
   public SnpLinkPopColPop(DwgObject pLinkSrc)
   {
     super(pLinkSrc);
   }

	/**
	 * No query is issued for a null IPop, so InstanceLst then still holds whatever an earlier call
	 * stored.
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception 
	{ 
		// LinkSource must be a SnpPopCol, or this cast fails with ClassCastException.
		if ( !((SnpPopCol)LinkSource ).getIPop().isIsNull() )
		{
		    SnpsParam parameters [] = {new SnpsParam(((SnpPopCol)LinkSource ).getIPop(), 2)};
		    InstanceLst = GeneratedSnpPop.getObjectLst(	                
		                    parameters,
		                    LinkSource.getRepositoryConnection(),
		                    LinkSource.getSecurityConnection(),
		                    LinkSource.getSecurityToken(),
		                    decodeString(WHERE_CLAUSE_GET_SNP_POP) 
		                    );
		}
	}
	
	
	/**
	 * Filtered variant: the decoded base clause, pFilter and pOrderBy are combined by
	 * getWhereClause before GeneratedSnpPop.getObjectLst runs.
	 */
	protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderBy) throws java.lang.Exception, com.torrorix.core.SecurityAccessException
	{ 
       if ( !((SnpPopCol)LinkSource ).getIPop().isIsNull()) 
       {
           SnpsParam parameters [] = {new SnpsParam(((SnpPopCol)LinkSource ).getIPop() , 2)};
           InstanceLst = GeneratedSnpPop.getObjectLst(                  
                   parameters, 	 	
                   LinkSource.getRepositoryConnection(),
                   LinkSource.getSecurityConnection(),
                   LinkSource.getSecurityToken(),
                   getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_POP), pFilter, pOrderBy)
                   );
          }    	
	}

   /**
    *  XOR-decodes an obfuscated string with a five-value key.
    */
   private static java.lang.String decodeString(java.lang.String pArg0)
   {
      // Works on the copy from toCharArray, so the caller's string is not changed; a null argument
      // raises NullPointerException.
      char[] lStringCharArray = pArg0.toCharArray();
      char[] lStringCharArrayResult = lStringCharArray;
      int r = lStringCharArrayResult.length;
      char lCharMask = '\0';
      for (int i = 0; i < r; i++)
      {
         // Mask chosen from the index modulo five: index 9 gives remainder 4, which falls to the
         // default branch and mask 119.
         switch (i % 5)
         {
            case 0:
               lCharMask = 106;
            break;
            case 1:
               lCharMask = 12;
            break;
            case 2:
               lCharMask = 118;
            break;
            case 3:
               lCharMask = 43;
            break;
            default:
               lCharMask = 119;
         }
         // Applying the same mask again restores the original char, so this one method both
         // encodes and decodes; the cast narrows the int produced by ^.
         lStringCharArrayResult[i] = (char) (lStringCharArrayResult[i] ^ lCharMask);
      }
      return new java.lang.String(lStringCharArrayResult);
   }


}
