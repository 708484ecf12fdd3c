package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopClause;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * La classe SnpLinkPopPopClause encapsule un lien parent-enfant entre 
 * le pop et les SnpPopClause.
 */

public class SnpLinkPopPopClause extends DwgToChildLink{
 

	/**
	 * clause where qui sera ajoutée à la clause où.
	 * Elle ne doit pas commencer par le mot clé WHERE ou AND.
	 */
	private final static String WHERE_CLAUSE_GET_ALL_SNP_POP_CLAUSE= decodeString("");

	/**
	 * clause where de base combinée avec la clause passée en paramètre.
	 * Elle ne doit pas commencer par le mot clé WHERE ou AND.
	 */
	private final static String BASIC_WHERE_CLAUSE_GET_ALL_SNP_POP_CLAUSE= decodeString("");


    public SnpLinkPopPopClause(DwgObject pLinkSource){
        super(pLinkSource);
		// toujours détruire les pop clause lors de l'effacement du pop
		this.setOnDeleteCascade(true);
		// toujours exporter les pop clause lors de l'exportationn du pop
		this.setOnExportCascade(true);
		try{if (parentClass == null) {parentClass = Class.forName(decodeString(""));}}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
		this.setParentClass(parentClass.getName());
		try{if (childClass == null) {childClass = Class.forName(decodeString(""));}}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
		this.setChildClass(childClass.getName());
	}
	
	// variable pour eviter la classForName à chaque fois, initialisée au premier tour
	static Class parentClass = null;
	static Class  childClass = null;

	
    


	protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
	{
		// le test de l'obtention est en fonction du fait que cela soit renseigné dans le pop en exécution
		if(! ((SnpPop)this.LinkSource).getIPop().isIsNull()){
	        InstanceLst =
	            GeneratedSnpPopClause.getObjectLst(
	                new SnpsParam[] {
	                    new SnpsParam(((SnpPop)this.LinkSource).getIPop(), Types.NUMERIC)},
	                this.LinkSource.getRepositoryConnection(),
		            this.LinkSource.getSecurityConnection(),
	                this.LinkSource.getSecurityToken(),
	                WHERE_CLAUSE_GET_ALL_SNP_POP_CLAUSE
	            );
		}
	}
	
	protected void getInstanceLstAction(String pWhereClause,SnpsOrderByDescriptor pOrderByDescriptor)
		throws Exception, SecurityAccessException
	{
		// le test de l'obtention est en fonction du fait que cela soit renseigné dans le pop en exécution
		if(! ((SnpPop)this.LinkSource).getIPop().isIsNull()){
		    this.InstanceLst =
		        GeneratedSnpPopClause.getObjectLst(
		            new SnpsParam[] {
		                new SnpsParam(((SnpPop)this.LinkSource).getIPop(), Types.NUMERIC)},
		            this.LinkSource.getRepositoryConnection(),
		            this.LinkSource.getSecurityConnection(),
		            this.LinkSource.getSecurityToken(),
		            this.getWhereClause(
		            	BASIC_WHERE_CLAUSE_GET_ALL_SNP_POP_CLAUSE,
		            	pWhereClause,
		            	pOrderByDescriptor)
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
case 0: key = 65; break;
case 1: key = 30; break;
case 2: key = 61; break;
case 3: key = 15; break;
default: key = 94; break;
}
aChars[i] = (char)(aChars[i] ^ key);
}
return new String(aChars);
}

}
