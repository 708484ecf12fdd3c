package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * La classe SnpLinkPopKIM encapsule un lien par référence entre le pop et
 * le transformer d'intégration.
 */

public class SnpLinkPopKIM extends DwgReferenceLink{
 
   
    public SnpLinkPopKIM(DwgObject pLinkSource){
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
		if(! ((SnpPop)this.LinkSource).getITrtKim().isIsNull()){
	        InstanceLst =
	            GeneratedSnpTrt.getObjectLst(
	                new SnpsParam[] {
	                    new SnpsParam(((SnpPop)this.LinkSource).getITrtKim(), Types.NUMERIC)},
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
		if(! ((SnpPop)this.LinkSource).getITrtKim().isIsNull()){
			this.InstanceLst =
	            GeneratedSnpTrt.getObjectLst(
	                new SnpsParam[] {
	                    new SnpsParam(((SnpPop)this.LinkSource).getITrtKim(), Types.NUMERIC)},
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
case 0: key = 51; break;
case 1: key = 103; break;
case 2: key = 119; break;
case 3: key = 106; break;
default: key = 25; break;
}
aChars[i] = (char)(aChars[i] ^ key);
}
return new String(aChars);
}

}
