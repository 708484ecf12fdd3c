package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStateProject extends DwgToParentLink
{
	//	~ Static fields/initializers
	// ---------------------------------------------------------------

	/** Условие */
	private static final String WHERE_CLAUSE_GET_PROJECT = 
			"";


	//	~ Constructors
	// -------------------------------------------------------------------------------------

	/**
	 * Constructeur de la classe SnpLinkStateProject
	 *
	 * @param s
	 */
	public SnpLinkStateProject(DwgObject s)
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
		if (!((SnpState) LinkSource).getIProject().isIsNull())
		{

			// Recherche la liste des objets.
			InstanceLst =
					GeneratedSnpProject.getObjectLst(
					new SnpsParam[] 
			{new SnpsParam(((SnpState) LinkSource).getIProject(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_GET_PROJECT);
		}
	}

	/**
	 * Charge la liste des instances liées.
	 *
	 * @param a_wherein
	 * @param a_orderby
	 *
	 * @throws Exception
	 * @throws SecurityAccessException Exception lors de la vérification de
	 * 		   la sécurité
	 */
	protected void getInstanceLstAction(String a_wherein, SnpsOrderByDescriptor a_orderby)
		throws Exception, SecurityAccessException
	{
		// Si l'objet associe n'est pas null
		if (!((SnpState) LinkSource).getIProject().isIsNull())
		{

			// Recherche la liste des objets.
			InstanceLst =
					GeneratedSnpProject.getObjectLst(
					new SnpsParam[] 
			{new SnpsParam(((SnpState) LinkSource).getIProject(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(WHERE_CLAUSE_GET_PROJECT , a_wherein, a_orderby));
		}
	}
}
