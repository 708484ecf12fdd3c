/*
 * Loads, for a SnpPopCol source object, the SnpTxtCrossR rows that its IPopCol value points to, as
 * a link of the DwgIsReferencedLink kind. Both getInstanceLstAction variants wrap that value as
 * the single query parameter. They pass it, with the source's repository connection, security
 * connection and token, to SnpTxtCrossR.getObjectLst and store the result in the inherited
 * InstanceLst. The second variant also adds a caller filter and ordering through getWhereClause.
 * The where clause for both queries comes from a constant that is run through decodeString first.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopColCrossRef extends DwgIsReferencedLink
{
   /**
    * Held in encoded form and only used after decodeString, so a replacement value has to be
    * stored already XORed with this class's mask cycle.
    */
   private static final String WHERE_CLAUSE_GET_ALL_SNP_CROSSR =""; 

   /**
    *  Constructor
    */
   public SnpLinkPopColCrossRef(DwgObject pLinkSrc)
   {
     super(pLinkSrc);
   }

	/**
	 * Unfiltered load. When IPopCol reports null, no query runs and InstanceLst keeps its prior
	 * value instead of being cleared.
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception 
	{ 
		// The cast requires LinkSource to be a SnpPopCol; a source of any other type throws
		// ClassCastException here.
		if ( !((SnpPopCol)LinkSource ).getIPopCol().isIsNull() )
		{
		    SnpsParam parameters [] = {new SnpsParam(((SnpPopCol)LinkSource ).getIPopCol(), 2)};
		    InstanceLst = SnpTxtCrossR.getObjectLst(	                
		                    parameters,
		                    LinkSource.getRepositoryConnection(),
		                    LinkSource.getSecurityConnection(),
		                    LinkSource.getSecurityToken(),
		                    decodeString(WHERE_CLAUSE_GET_ALL_SNP_CROSSR) 
		                    );
		}
	}
	
	
	/**
	 * Same lookup as the unfiltered variant, except that getWhereClause merges the decoded base
	 * clause with pFilter and pOrderBy before the query.
	 */
	protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderBy) throws java.lang.Exception, com.torrorix.core.SecurityAccessException
	{ 
       if ( !((SnpPopCol)LinkSource ).getIPopCol().isIsNull()) 
       {
           SnpsParam parameters [] = {new SnpsParam(((SnpPopCol)LinkSource ).getIPopCol() , 2)};
           InstanceLst = SnpTxtCrossR.getObjectLst(                  
                   parameters, 	 	
                   LinkSource.getRepositoryConnection(),
                   LinkSource.getSecurityConnection(),
                   LinkSource.getSecurityToken(),
                   getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_CROSSR), pFilter, pOrderBy)
                   );
          }    	
	}

   /**
    *  XOR-decodes an obfuscated string with a five-value key.
    */
   private static java.lang.String decodeString(java.lang.String pArg0)
   {
      // toCharArray returns a fresh array, so the loop rewrites that copy in place and the
      // argument string stays as it was; a null argument throws NullPointerException here.
      char[] lStringCharArray = pArg0.toCharArray();
      char[] lStringCharArrayResult = lStringCharArray;
      int r = lStringCharArrayResult.length;
      char lCharMask = '\0';
      for (int i = 0; i < r; i++)
      {
         // The mask repeats with period five over the index: for example, index 7 gives 7 % 5 = 2
         // and so mask 13, and the default branch serves remainder 4.
         switch (i % 5)
         {
            case 0:
               lCharMask = 24;
            break;
            case 1:
               lCharMask = 120;
            break;
            case 2:
               lCharMask = 13;
            break;
            case 3:
               lCharMask = 78;
            break;
            default:
               lCharMask = 4;
         }
         // The cast is needed because ^ on two chars yields an int. XOR with the same mask undoes
         // itself, so applying this method twice returns the input.
         lStringCharArrayResult[i] = (char) (lStringCharArrayResult[i] ^ lCharMask);
      }
      return new java.lang.String(lStringCharArrayResult);
   }


}
