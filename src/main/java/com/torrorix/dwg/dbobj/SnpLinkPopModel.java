package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * La classe SnpLinkPopModel encapsule un lien par référence entre le pop et
 * le model d'application
 */

public class SnpLinkPopModel extends DwgReferenceLink{
 

	/**
	 * clause where qui sera ajouté à la clause de paramètre.
	 * Elle ne doit pas commencer par le mot clé WHERE ou AND.
	 */
	private final static String WHERE_CLAUSE_GET_SNP_MODEL= decodeString("");


    public SnpLinkPopModel(DwgObject pLinkSource){
        super(pLinkSource);
    }


    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception{
		// le test de l'obtention est en fonction du fait que cela soit renseignée dans le pop en exécution
		if(! ((SnpPop)this.LinkSource).getIMod().isIsNull()){
	        InstanceLst =
	            GeneratedSnpModel.getObjectLst(
	                new SnpsParam[] {
	                    new SnpsParam(((SnpPop)this.LinkSource).getIMod(), Types.NUMERIC)},
	                this.LinkSource.getRepositoryConnection(),
	            	this.LinkSource.getSecurityConnection(),
	                this.LinkSource.getSecurityToken(),
	                WHERE_CLAUSE_GET_SNP_MODEL
	            );
		}
    }
	
	

    protected void getInstanceLstAction(String pWhereClause,SnpsOrderByDescriptor pOrderByDescriptor)
        throws Exception, SecurityAccessException{
		// le test de l'obtention est en fonction du fait que cela soit renseignée dans le pop en exécution
		if(! ((SnpPop)this.LinkSource).getIMod().isIsNull()){
		        this.InstanceLst =
		            GeneratedSnpModel.getObjectLst(
		                new SnpsParam[] {
		                    new SnpsParam(((SnpPop)this.LinkSource).getIMod(), Types.NUMERIC)},
		                this.LinkSource.getRepositoryConnection(),
		                this.LinkSource.getSecurityConnection(),
		                this.LinkSource.getSecurityToken(),
		                this.getWhereClause(
		                	WHERE_CLAUSE_GET_SNP_MODEL,
		                	pWhereClause,
		                	pOrderByDescriptor
		                )
		            );
		}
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
case 0: key = 26; break;
case 1: key = 114; break;
case 2: key = 13; break;
case 3: key = 126; break;
default: key = 20; break;
}
aChars[i] = (char)(aChars[i] ^ key);
}
return new String(aChars);
}

}
