package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * La classe SnpLinkPopKCM encapsule un lien par référence entre le pop et
 * le transformer. Elle implémente le link SnpPop -> SnpTrt
 */

public class SnpLinkPopKCM extends DwgReferenceLink{
 
   
    public SnpLinkPopKCM(DwgObject pLinkSource){
        super(pLinkSource);
    }

	/**
	 * clause where qui sera ajouté à la clause de paramètre.
	 * Elle ne doit pas commencer par le mot clé WHERE ou AND.
	 */
	private final static String WHERE_CLAUSE_GET_SNP_TRT= decodeString("");


    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception{
		// le test de l'obtention est en fonction du fait que cela soit renseignée dans le pop en exécution
		if(! ((SnpPop)this.LinkSource).getITrtKcm().isIsNull()){
	        InstanceLst =
	            GeneratedSnpTrt.getObjectLst(
	                new SnpsParam[] {
	                    new SnpsParam(((SnpPop)this.LinkSource).getITrtKcm(), Types.NUMERIC)},
	                this.LinkSource.getRepositoryConnection(),
	            	this.LinkSource.getSecurityConnection(),
	                this.LinkSource.getSecurityToken(),
	                WHERE_CLAUSE_GET_SNP_TRT
	            );
		}
    }
    
    
    protected void getInstanceLstAction(String pWhereClause,SnpsOrderByDescriptor pOrderByDescriptor)
        throws Exception, SecurityAccessException{
		// le test de l'obtention est en fonction du fait que cela soit renseignée dans le pop en exécution
		if(! ((SnpPop)this.LinkSource).getITrtKcm().isIsNull()){
			this.InstanceLst =
	            GeneratedSnpTrt.getObjectLst(
	                new SnpsParam[] {
	                    new SnpsParam(((SnpPop)this.LinkSource).getITrtKcm(), Types.NUMERIC)},
	                this.LinkSource.getRepositoryConnection(),
		            	this.LinkSource.getSecurityConnection(),
	                this.LinkSource.getSecurityToken(),
	                this.getWhereClause(
	                	WHERE_CLAUSE_GET_SNP_TRT,
	                	pWhereClause,
	                	pOrderByDescriptor
	                )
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
case 0: key = 2; break;
case 1: key = 82; break;
case 2: key = 126; break;
case 3: key = 105; break;
default: key = 17; break;
}
aChars[i] = (char)(aChars[i] ^ key);
}
return new String(aChars);
}

}
