/*
 * Looks up the GeneratedSnpSrcSet rows referenced by a SnpPopCol's ISrcSet value, as a
 * DwgReferenceLink. Each getInstanceLstAction variant turns a non-null ISrcSet into the single
 * SnpsParam. It queries with the source's repository connection, security connection and token,
 * then sets the inherited InstanceLst. The clause is decoded from a class constant, and in the
 * filtered variant it is further merged with the caller's filter and ordering by getWhereClause. A
 * null ISrcSet means no query and no change to InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSrcSet;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopColSrcSet extends DwgReferenceLink
{
   /**
    * Kept XORed under this class's mask cycle and decoded at each use, so any new value must be
    * written in that encoded form.
    */
   private static final String WHERE_CLAUSE_GET_SNP_SRC_SET =""; 

   /**
    *  Constructor
    */
   public SnpLinkPopColSrcSet(DwgObject pLinkSrc)
   {
     super(pLinkSrc);
   }

	/**
	 * Unfiltered load. It runs only when ISrcSet is non-null; otherwise InstanceLst retains its
	 * earlier contents.
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception 
	{ 
		// The cast assumes LinkSource is a SnpPopCol; with any other source type it throws
		// ClassCastException.
		if ( !((SnpPopCol)LinkSource ).getISrcSet().isIsNull() )
		{
		    SnpsParam parameters [] = {new SnpsParam(((SnpPopCol)LinkSource ).getISrcSet(), 2)};
		    InstanceLst = GeneratedSnpSrcSet.getObjectLst(	                
		                    parameters,
		                    LinkSource.getRepositoryConnection(),
		                    LinkSource.getSecurityConnection(),
		                    LinkSource.getSecurityToken(),
		                    decodeString(WHERE_CLAUSE_GET_SNP_SRC_SET) 
		                    );
		}
	}
	
	
	/**
	 * Filtered load: getWhereClause receives the decoded base clause, pFilter and pOrderBy, and
	 * its result becomes the query's clause.
	 */
	protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderBy) throws java.lang.Exception, com.torrorix.core.SecurityAccessException
	{ 
       if ( !((SnpPopCol)LinkSource ).getISrcSet().isIsNull()) 
       {
           SnpsParam parameters [] = {new SnpsParam(((SnpPopCol)LinkSource ).getISrcSet() , 2)};
           InstanceLst = GeneratedSnpSrcSet.getObjectLst(                  
                   parameters, 	 	
                   LinkSource.getRepositoryConnection(),
                   LinkSource.getSecurityConnection(),
                   LinkSource.getSecurityToken(),
                   getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_SRC_SET), pFilter, pOrderBy)
                   );
          }    	
	}

   /**
    *  XOR-decodes an obfuscated string with a five-value key.
    */
   private static java.lang.String decodeString(java.lang.String pArg0)
   {
      // Operates on the array copy from toCharArray, so the argument itself is left unchanged;
      // null input throws NullPointerException.
      char[] lStringCharArray = pArg0.toCharArray();
      char[] lStringCharArrayResult = lStringCharArray;
      int r = lStringCharArrayResult.length;
      char lCharMask = '\0';
      for (int i = 0; i < r; i++)
      {
         // Index modulo five picks the mask: index 6 gives remainder 1 and thus mask 86, and
         // remainder 4 goes to the default of 96.
         switch (i % 5)
         {
            case 0:
               lCharMask = 76;
            break;
            case 1:
               lCharMask = 86;
            break;
            case 2:
               lCharMask = 18;
            break;
            case 3:
               lCharMask = 121;
            break;
            default:
               lCharMask = 96;
         }
         // A second XOR with the same mask restores each char, so this one routine serves both
         // directions; the cast converts the int result of ^ back to char.
         lStringCharArrayResult[i] = (char) (lStringCharArrayResult[i] ^ lCharMask);
      }
      return new java.lang.String(lStringCharArrayResult);
   }


}
