package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStateObjState extends DwgIsReferencedLink
{
	//	~ Static fields/initializers
	// ---------------------------------------------------------------

	/** Условие */
	private static final String WHERE_CLAUSE =
	"";

	//	~ Constructors
	// -------------------------------------------------------------------------------------

	/**
	 * Constructeur de la classe SnpLinkStateObjState
	 *
	 * @param s
	 */
	public SnpLinkStateObjState(SnpState2 s)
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
		SnpState2 stateObject = (SnpState2) LinkSource;

		// Si l'objet associe n'est pas null
		if (!stateObject.getIState().isIsNull())
		{

			// Recherche la liste des objets.
			InstanceLst =
					GeneratedSnpObjState.getObjectLst(
					new SnpsParam[] 
			{new SnpsParam(stateObject.getIState(), 2, "")},
					stateObject.getRepositoryConnection(),
					stateObject.getSecurityConnection(),
					stateObject.getSecurityToken(),
					WHERE_CLAUSE);
		}
	}

	/**
	 * Charge la liste des instances liées.
	 * @param a_wherein
	 * @param a_orderby
	 *
	 * @throws SecurityAccessException 
	 * @throws Exception
	 */
	protected void getInstanceLstAction(String a_wherein, SnpsOrderByDescriptor a_orderby)
		throws SecurityAccessException, Exception
	{
		SnpState2 stateObject = (SnpState2) LinkSource;

		// Si l'objet associe n'est pas null
		if (!stateObject.getIState().isIsNull())
		{

			// Recherche la liste des objets.
			InstanceLst =
					GeneratedSnpObjState.getObjectLst(
					new SnpsParam[] 
			{new SnpsParam(stateObject.getIState(), 2, "")},
					stateObject.getRepositoryConnection(),
					stateObject.getSecurityConnection(),
					stateObject.getSecurityToken(),
					getWhereClause(WHERE_CLAUSE , a_wherein, a_orderby));
		}
	}
}
