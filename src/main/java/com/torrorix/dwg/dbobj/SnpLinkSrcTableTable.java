package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSrcTableTable extends DwgReferenceLink
{
	//	~ Static fields/initializers
	// ---------------------------------------------------------------

	private static final String WHERE_CLAUSE_GET_SNP_TABLE =
	"";

	//	~ Constructors
	// -------------------------------------------------------------------------------------

	/**
	 * Constructeur de la classe SnpLinkSrcTableTable
	 *
	 * @param s
	 */
	public SnpLinkSrcTableTable(DwgObject s)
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
		// Rien a charger si l'objet[SnpsModel] associe est null
		// ou si le nom de la table est vide
		if (	(	(SnpSourceTab) LinkSource).getIMod().isIsNull() ||
				((	(SnpSourceTab) LinkSource)).getTableName().
									equals(""))
		{
		} 

		else
		{
			InstanceLst =
					GeneratedSnpTable.getObjectLst(
					new SnpsParam[] 
			{
									new SnpsParam(
												(	(SnpSourceTab) LinkSource).getIMod(),
												2, ""),
									new SnpsParam(
											(	(SnpSourceTab) LinkSource).getITable(),
											2, "")
			},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_GET_SNP_TABLE);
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
		// Rien a charger si l'objet[SnpsModel] associe est null
		// ou si le nom de la table est vide
		if (	(	(SnpSourceTab) LinkSource).getIMod().isIsNull() ||
				((	(SnpSourceTab) LinkSource)).getTableName().
									equals(""))
		{
		} 

		else
		{
			InstanceLst =
					GeneratedSnpTable.getObjectLst(
					new SnpsParam[] 
			{
									new SnpsParam(
												(	(SnpSourceTab) LinkSource).getIMod(),
												2, ""),
									new SnpsParam(
											(	(SnpSourceTab) LinkSource).getITable(),
											2, "")
			},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(WHERE_CLAUSE_GET_SNP_TABLE, a_wherein, a_orderby));
		}
	}
}
