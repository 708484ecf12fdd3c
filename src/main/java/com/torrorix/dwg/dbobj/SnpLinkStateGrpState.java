package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStateGrpState extends DwgToParentLink
{
	//	~ Static fields/initializers
	// ---------------------------------------------------------------

	/** Условие */
	private static final String WHERE_CLAUSE = "";

	//	~ Constructors
	// -------------------------------------------------------------------------------------

	/**
	 * Constructeur de la classe SnpLinkStateGrpState
	 *
	 * @param s
	 */
	public SnpLinkStateGrpState(SnpState2 s)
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
		if (!((SnpState2) LinkSource).getIGrpState().isIsNull())
		{
			// Recherche la liste des objets.
			InstanceLst =
					GeneratedSnpGrpState.getObjectLst(
					new SnpsParam[] 
			{
									new SnpsParam(
											((SnpState2) LinkSource).getIGrpState(),
											2, "")
			},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE);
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
		throws SecurityAccessException, Exception
	{
		// Si l'objet associe n'est pas null
		if (!((SnpState2) LinkSource).getIGrpState().isIsNull())
		{
			// Recherche la liste des objets.
			InstanceLst =
					GeneratedSnpGrpState.getObjectLst(
					new SnpsParam[] 
			{
									new SnpsParam(
											((SnpState2) LinkSource).getIGrpState(),
											2, "")
			},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(WHERE_CLAUSE, a_wherein, a_orderby));
		}
	}
}
