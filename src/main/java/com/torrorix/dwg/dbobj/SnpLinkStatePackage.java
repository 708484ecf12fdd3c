package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStatePackage extends DwgIsReferencedLink
{
	//	~ Static fields/initializers
	// ---------------------------------------------------------------

	/** Условие */
	private static final String WHERE_CLAUSE_GET_ALL_SNP_PACKAGE = 
			"";


	//	~ Constructors
	// -------------------------------------------------------------------------------------

	/**
	 * Constructeur de la classe SnpLinkStatePackage
	 *
	 * @param s
	 */
	public SnpLinkStatePackage(DwgObject s)
	{
		super(s);
	}

	//	~ Methods
	// ----------------------------------------------------------------------------------------

	/**
	 * Charge la liste des instances liées.
	 *
	 * @throws SecurityAccessException Exception lors de la vérification de
	 * 		   la sécurité
	 * @throws Exception
	 */
	protected void getInstanceLstAction()
	throws SecurityAccessException, Exception
	{
		// Si l'objet associe n'est pas null
		if (!((SnpState) LinkSource).getIState().isIsNull())
		{

			// Recherche la liste des objets.
			InstanceLst =
					GeneratedSnpPackage.getObjectLst(
					new SnpsParam[] 
			{new SnpsParam(((SnpState) LinkSource).getIState(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_GET_ALL_SNP_PACKAGE);
		}
	}

	/**
	 * Charge la liste des instances liées.
	 *
	 * @param a_wherein
	 * @param a_orderby
	 *
	 * @throws SecurityAccessException Exception lors de la vérification de
	 * 		   la sécurité
	 * @throws Exception
	 */
	protected void getInstanceLstAction(String a_wherein, SnpsOrderByDescriptor a_orderby)
		throws Exception, SecurityAccessException
	{
		// Si l'objet associe n'est pas null
		if (!((SnpState) LinkSource).getIState().isIsNull())
		{

			// Recherche la liste des objets.
			InstanceLst =
					GeneratedSnpPackage.getObjectLst(
					new SnpsParam[] 
			{new SnpsParam(((SnpState) LinkSource).getIState(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(WHERE_CLAUSE_GET_ALL_SNP_PACKAGE , a_wherein, a_orderby));
		}
	}
}
