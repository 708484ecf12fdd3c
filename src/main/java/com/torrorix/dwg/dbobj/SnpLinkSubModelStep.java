package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 *  Classe de liaison entre SnpSubModel et les SnpStep qui le referencent.
 *
 * @see SnpSubModel
 * @see SnpStep
 * @see DwgIsReferencedLink
 */
public class SnpLinkSubModelStep extends DwgIsReferencedLink {

	/** where clause GET_SNP_STEP. */
	private static final String WHERE_CLAUSE_GET_SNP_STEP = "";


	/**
	 * <b>function :</b> creates SnpLinkSubModelStep from the submodel.<br>
	 *
	 * @param P_SUBMODEL
	 *            : submodel of SnpSubModel
	 */
	public SnpLinkSubModelStep (DwgObject P_SUBMODEL)
	{
		super(P_SUBMODEL);
	}

	/**
	 * <b>function :</b> loads the SnpStep objects, with the parameters :<br>
	 * <code>P_PARAM[0]</code> |= <code>I_MOD</code><br>
	 * <code>P_PARAM[1]</code> |= <code>I_SMOD</code>
	 * <br>
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpSubModel
	 * @see com.torrorix.dwg.dbobj.SnpStep
	 */
	@Override
	protected void getInstanceLstAction()
		throws SecurityAccessException, Exception
	{
		if (    !((SnpSubModel) LinkSource).getIMod().isIsNull()
		     && !((SnpSubModel) LinkSource).getISmod().isIsNull())
		{
			InstanceLst
				=	GeneratedSnpStep
						.getObjectLst(
							new SnpsParam[]{
								new SnpsParam(
									((SnpSubModel) LinkSource).getIMod(),
									2),
									new SnpsParam(
										((SnpSubModel) LinkSource).getISmod(),
										2)},
							LinkSource.getRepositoryConnection(),
							LinkSource.getSecurityConnection(),
							LinkSource.getSecurityToken(),
							decodeString(""));
		}
	}


	/**
	 * <b>function :</b> loads the SnpStep objects with an additional where
	 * condition and order by, with the parameters :<br>
	 * <code>P_PARAM[0]</code> |= <code>I_MOD</code><br>
	 * <code>P_PARAM[1]</code> |= <code>I_SMOD</code><br>
	 * <br>
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpSubModel
	 * @see com.torrorix.dwg.dbobj.SnpStep
	 */
	@Override
	protected void getInstanceLstAction(
						String              P_WHERE_CONDITION,
						SnpsOrderByDescriptor P_ORDER_BY)
		throws Exception, SecurityAccessException
	{
		if (    !((SnpSubModel) LinkSource).getIMod().isIsNull()
		     && !((SnpSubModel) LinkSource).getISmod().isIsNull())
		{
			InstanceLst
				=	GeneratedSnpStep
						.getObjectLst(
							new SnpsParam[]{
								new SnpsParam(
									((SnpSubModel) LinkSource).getIMod(),
									2),
									new SnpsParam(
										((SnpSubModel) LinkSource).getISmod(),
										2)},
							LinkSource.getRepositoryConnection(),
							LinkSource.getSecurityConnection(),
							LinkSource.getSecurityToken(),
							getWhereClause(
								decodeString(""),
								P_WHERE_CONDITION,
								P_ORDER_BY));
		}
	}


    private static String decodeString(String S)
      {
        char[] str = S.toCharArray();
        int len = str.length;
        for (int i=0;i<len;i++)
        {
          int key;
          switch (i%5)
          {
            case 0: key = 113; break;
            case 1: key = 65; break;
            case 2: key = 118; break;
            case 3: key = 82; break;
            default: key = 52;
          }
          str[i] ^= key;
        }
        return new String(str);
      }
}
