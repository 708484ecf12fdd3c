package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 *  Classe de liaison entre un SnpSubModel et son SnpSubModel parent.
 *
 * @see SnpSubModel
 * @see DwgToParentLink
 */
public class SnpLinkSubModelParentSubModel extends DwgToParentLink {

	private static final String WHERE_CLAUSE_GET_PARENT_SUB_MODEL = "";

	/**
	 * <b>function :</b> creates SnpLinkSubModelParentSubModel from the submodel.<br>
	 *
	 * @param P_SUBMODEL
	 *            : submodel to map of SnpSubModel
	 */
	public SnpLinkSubModelParentSubModel(DwgObject P_SUBMODEL) {
		super(P_SUBMODEL);
	}

	/**
	 * <b>function :</b> loads the parent submodel, with the following parameter :<br>
	 * <code>P_PARAM[0]</code> |= parent submodel id<br>
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpSubModel
	 */
	@Override
	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
		if (!((SnpSubModel) LinkSource).getISmodParent().isIsNull()) {
			InstanceLst =
				GeneratedSnpSubModel.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpSubModel) LinkSource).getISmodParent(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeString(""));
		}
	}

	/**
	 * L'identifiant du parent est nullable : si c'est le cas, pas de SnpSubModel
	 * parent (sous-modele sans parent).
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpSubModel
	 */
	@Override
	protected void getInstanceLstAction(String P_WHERE_CONDITION, SnpsOrderByDescriptor P_ORDER_BY) throws Exception, SecurityAccessException {
		if (!((SnpSubModel) LinkSource).getISmodParent().isIsNull()) {
			InstanceLst =
				GeneratedSnpSubModel.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpSubModel) LinkSource).getISmodParent(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(decodeString(""), P_WHERE_CONDITION, P_ORDER_BY));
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
            case 0: key = 88; break;
            case 1: key = 110; break;
            case 2: key = 93; break;
            case 3: key = 91; break;
            default: key = 24;
          }
          str[i] ^= key;
        }
        return new String(str);
      }
}
