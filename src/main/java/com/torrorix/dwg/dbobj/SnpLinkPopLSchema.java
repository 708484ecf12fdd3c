/*
 * Looks up the logical schema objects an SnpPop refers to by name. When the pop's logical schema
 * name is non-null, it becomes the single VARCHAR parameter of GeneratedSnpLschema.getObjectLst,
 * which also receives the source's repository connection, security connection and security token.
 * The returned list is stored in InstanceLst. The no-argument overload filters with WHERE_CLAUSE
 * only, while the other merges it with a caller's clause and order descriptor via getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

	public class SnpLinkPopLSchema extends DwgReferenceLink{
 
 
	/**
	 * clause where qui sera ajouté à la clause de paramètre.
	 * Elle ne doit pas commencer par le mot clé WHERE ou AND.
	 */
	private final static String WHERE_CLAUSE= decodeString("");


    public SnpLinkPopLSchema(DwgObject pLinkSource){
		super(pLinkSource);
	}

	protected void getInstanceLstAction()
        throws Exception, SecurityAccessException
	{
        // With no schema name there is nothing to look up, so the method returns without touching
        // InstanceLst.
        if ( ((SnpPop) this.LinkSource).getLschemaName() != null )
        {
            InstanceLst =
                GeneratedSnpLschema.getObjectLst(
                    new SnpsParam[]{
                            new SnpsParam(
                                ((SnpPop) this.LinkSource).getLschemaName(),
                                Types.VARCHAR
                            )
                    },
                    this.LinkSource.getRepositoryConnection(),
	            	this.LinkSource.getSecurityConnection(),
                this.LinkSource.getSecurityToken(),
                WHERE_CLAUSE
                );
        }
	}
    
    
	protected void getInstanceLstAction(String pWhereClause,SnpsOrderByDescriptor pOrderByDescriptor)
        throws Exception, SecurityAccessException
	{
        // This is the same null guard as above, so the combined clause is built only when a lookup
        // actually happens.
        if ( ((SnpPop) this.LinkSource).getLschemaName() != null )
        {
            this.InstanceLst =
                GeneratedSnpLschema.getObjectLst(
                    new SnpsParam[] {
                            new SnpsParam(
                                ((SnpPop) this.LinkSource).getLschemaName(),
                                Types.VARCHAR
                            )
                    },
                    this.LinkSource.getRepositoryConnection(),
	            	this.LinkSource.getSecurityConnection(),
                this.LinkSource.getSecurityToken(),
                this.getWhereClause(WHERE_CLAUSE,pWhereClause,pOrderByDescriptor)
                );
        }
    }
    
	/**
	 * pas de synchro avec les parametres
	 */
	public boolean isOnSolutionConsumed() {
	return false;			
	}
    
    

// déchiffre la chaîne par XOR avec une clé cyclique de 5 valeurs
private final static String decodeString(String pStr)
{
// This works on a fresh character array, so the input string itself is left unchanged.
final char[] aChars = pStr.toCharArray();
for (int i = 0, l = aChars.length; i < l; ++i)
{
int key;
// The index modulo five selects the key, so positions 0, 5 and 10 share key 118, and position 3
// uses 46.
switch (i % 5)
{
case 0: key = 118; break;
case 1: key = 92; break;
case 2: key = 97; break;
case 3: key = 46; break;
default: key = 4; break;
}
// XOR of two char values stays within the char range, so the cast back to char loses nothing.
aChars[i] = (char)(aChars[i] ^ key);
}
return new String(aChars);
}

}
