package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

	/**
	 * Cette classe représente un lien entre le pop et le context optionnel 
	 * En l'absence de contexte, grâce a la notion de lien par référence cette classe ne remontera pas d'objet.  
	 */
	public class SnpLinkPopOptContext extends DwgReferenceLink{
 
	/**
	 * clause where qui sera ajouté à la clause de paramètre.
	 * Elle ne doit pas commencer par le mot clé WHERE ou AND.
	 */
	private final static String WHERE_CLAUSE= decodeString("");


    public SnpLinkPopOptContext(DwgObject pLinkSource){
		super(pLinkSource);
	}

	protected void getInstanceLstAction()
        throws Exception, SecurityAccessException
	{
        if ( ((SnpPop) this.LinkSource).getOptCtxCode() != null )
        {
            InstanceLst =
                SnpContext.getObjectLst(
                    new SnpsParam[]{
                            new SnpsParam(
                                ((SnpPop) this.LinkSource).getOptCtxCode(),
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
        if ( ((SnpPop) this.LinkSource).getOptCtxCode() != null )
        {
            this.InstanceLst =
                SnpContext.getObjectLst(
                    new SnpsParam[] {
                            new SnpsParam(
                                ((SnpPop) this.LinkSource).getOptCtxCode(),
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
final char[] aChars = pStr.toCharArray();
for (int i = 0, l = aChars.length; i < l; ++i)
{
int key;
switch (i % 5)
{
case 0: key = 52; break;
case 1: key = 86; break;
case 2: key = 50; break;
case 3: key = 49; break;
default: key = 98; break;
}
aChars[i] = (char)(aChars[i] ^ key);
}
return new String(aChars);
}

}
