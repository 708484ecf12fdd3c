package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepContext extends DwgReferenceLink
{
	//~ Static Fields/initializers 
	// ---------------------------------------------------------------

	private static final String WHERE_CLAUSE = 
			"";

	//~ Constructors 
	// -------------------------------------------------------------------------------------

	/**
	 * Constructeur de la classe SnpLinkStepContext
	 *
	 * @param s
	 */
	public SnpLinkStepContext(DwgObject s)
	{
		super(s);
	}

	//~ Methods 
	// ----------------------------------------------------------------------------------------

	/**
	 * Charge la liste des instances liées.
	 *
	 * @throws Exception
	 * @throws SecurityAccessException Exception lors de la vérification de
	 * 		   la sécurité
	 */
	protected void getInstanceLstAction() throws Exception, SecurityAccessException
	{
		if (((SnpStep) LinkSource).getContextCode() != null)
		{
			InstanceLst =
					SnpContext.getObjectLst(
					new SnpsParam[] 
			{
						new SnpsParam(
										((SnpStep) LinkSource).getContextCode(),
										2)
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
		throws Exception, SecurityAccessException
	{
		if (((SnpStep) LinkSource).getContextCode() != null)
		{
			InstanceLst =
					SnpContext.getObjectLst(
					new SnpsParam[] 
			{
						new SnpsParam(
										((SnpStep) LinkSource).getContextCode(),
										2)
			},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(WHERE_CLAUSE, a_wherein, a_orderby));
		}
	}

	/**
	 * Indique si le lien est consommé par la solution.
	 *
	 * @return false
	 */
	public boolean isOnSolutionConsumed()
	{
		return false;
	}
}
