/*
 * Links a SnpPopCol to its SnpTxt rows through the ITxtMap value, as a DwgToChildLink that
 * cascades both delete and export. The constructor switches on both cascades. It then resolves a
 * parent and a child Class by name, caches them in static fields shared by all instances, and
 * registers their names with setParentClass and setChildClass. The two getInstanceLstAction
 * variants query SnpTxt.getObjectLst with ITxtMap as the single parameter, plus the source's
 * connections and security token. They skip the query, and leave InstanceLst as it was, when
 * ITxtMap is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopColTxtMap extends DwgToChildLink
{
  
   /**
    * Encoded clause that becomes usable only through this class's decodeString before it reaches
    * any query.
    */
   private static final String WHERE_CLAUSE_GET_ALL_SNP_TXT_MAP =""; 
   /**
    * Static cache shared by every instance: the first construction fills it, and later
    * constructions reuse it without calling Class.forName.
    */
   static java.lang.Class parentClass;
   static java.lang.Class childClass;
   /**
    *  Constructor
    */
   public SnpLinkPopColTxtMap(DwgObject pLinkSrc)
   {  
     super(pLinkSrc);
     // Both cascade flags are set before the class names are registered, so they are in place even
     // if a class lookup below throws.
     setOnDeleteCascade(true);
     setOnExportCascade(true);

     java.lang.Class lClass = parentClass;
     if (lClass == null)
     {
        try
        {
           lClass =
              java.lang.Class.forName(decodeString(""));
        }
        catch (java.lang.ClassNotFoundException e)
        {
           // Turns the checked ClassNotFoundException into an Error, so the constructor does not
           // have to declare it; the message is the one from the failed lookup.
           throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
        parentClass = lClass;
     }
     // The parent name is registered only after a Class was resolved, so setParentClass never sees
     // a name that failed to load.
     setParentClass(lClass.getName());

     lClass = childClass;
     if (lClass == null)
     {
        try
        {
           lClass =
              java.lang.Class.forName(decodeString(""));
         }
        catch (java.lang.ClassNotFoundException e)
        {
           throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
        childClass = lClass;
      }
      // Registered from the cached or newly loaded child Class, in the same way as the parent
      // above.
      setChildClass(lClass.getName());

   }

	/**
	 * Unfiltered load of the mapped SnpTxt rows. If ITxtMap is null, nothing runs and InstanceLst
	 * keeps its prior value.
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception 
	{ 
		// LinkSource must be a SnpPopCol; otherwise this cast throws ClassCastException.
		if ( !((SnpPopCol)LinkSource ).getITxtMap().isIsNull() )
		{
		    SnpsParam parameters [] = {new SnpsParam(((SnpPopCol)LinkSource ).getITxtMap(), 2)};
		    InstanceLst = SnpTxt.getObjectLst(	                
		                    parameters,
		                    LinkSource.getRepositoryConnection(),
		                    LinkSource.getSecurityConnection(),
		                    LinkSource.getSecurityToken(),
		                    decodeString(WHERE_CLAUSE_GET_ALL_SNP_TXT_MAP) 
		                    );
		}
	}
	
	
	/**
	 * Same query as the unfiltered variant, with getWhereClause folding pFilter and pOrderBy into
	 * the decoded base clause.
	 */
	protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderBy) throws java.lang.Exception, com.torrorix.core.SecurityAccessException
	{ 
       if ( !((SnpPopCol)LinkSource ).getITxtMap().isIsNull()) 
       {
           SnpsParam parameters [] = {new SnpsParam(((SnpPopCol)LinkSource ).getITxtMap() , 2)};
           InstanceLst = SnpTxt.getObjectLst(                  
                   parameters, 	 	
                   LinkSource.getRepositoryConnection(),
                   LinkSource.getSecurityConnection(),
                   LinkSource.getSecurityToken(),
                   getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_TXT_MAP), pFilter, pOrderBy)
                   );
          }    	
	}

   /**
    *  XOR-decodes an obfuscated string with a five-value key.
    */
   private static java.lang.String decodeString(java.lang.String pArg0)
   {
      // The loop rewrites the fresh array from toCharArray in place, so the argument string stays
      // as it was; null input throws NullPointerException.
      char[] lStringCharArray = pArg0.toCharArray();
      char[] lStringCharArrayResult = lStringCharArray;
      int r = lStringCharArrayResult.length;
      char lCharMask = '\0';
      for (int i = 0; i < r; i++)
      {
         // The mask rotates over five values by index: index 3 selects mask 5, and index 8 wraps
         // to the same remainder 3.
         switch (i % 5)
         {
            case 0:
               lCharMask = 111;
            break;
            case 1:
               lCharMask = 34;
            break;
            case 2:
               lCharMask = 96;
            break;
            case 3:
               lCharMask = 5;
            break;
            default:
               lCharMask = 49;
         }
         // XOR is self-inverse, so a second pass with the same masks gives the input back; the
         // cast narrows the int produced by ^.
         lStringCharArrayResult[i] = (char) (lStringCharArrayResult[i] ^ lCharMask);
      }
      return new java.lang.String(lStringCharArrayResult);
   }


}
