package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 *  Classe de liaison entre SnpSubModel et son SnpModel parent.
 *
 * @see SnpModel
 * @see SnpSubModel
 * @see DwgToParentLink
 */
public class SnpLinkSubModelModel extends DwgToParentLink {

	private static final String WHERE_CLAUSE_GET_SNP_MODEL = "";

	/**
	 * <b>fonction :</b> cree la liaison a partir du sous-modele.<br>
	 *
	 * @param P_SUBMODEL
	 *            sous-modèle de l'objet SnpLinkSubModelModel.
	 */
	public SnpLinkSubModelModel(DwgObject P_SUBMODEL) {
		super(P_SUBMODEL);
	}

	/**
	 * <b>fonction :</b> charge le modele du sous-modele, possède le paramètre suivant :<br>
	 * <code>P_PARAM[0]</code> |= <code>I_MOD</code><br>
	 *
	 * @see com.torrorix.dwg.dbobj.SnpModel
	 */
	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		if (!((SnpSubModel) LinkSource).getIMod().isIsNull()) {
			InstanceLst =
				GeneratedSnpModel.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpSubModel) LinkSource).getIMod(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeString(""));
		}
	}

	/**
	 * <b>fonction :</b> charge le modele du sous-modele avec une condition et un tri
	 * supplementaires, possède le paramètre suivant :<br>
	 * <code>P_PARAM[0]</code> |= <code>I_MOD</code><br>
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpModel
	 */
	@Override
	protected void getInstanceLstAction(String P_WHERE_CONDITION, SnpsOrderByDescriptor P_ORDER_BY) throws Exception, SecurityAccessException {
		if (!((SnpSubModel) LinkSource).getIMod().isIsNull()) {
			InstanceLst =
				GeneratedSnpModel.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpSubModel) LinkSource).getIMod(), 2)},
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
            case 0: key = 12; break;
            case 1: key = 64; break;
            case 2: key = 86; break;
            case 3: key = 9; break;
            default: key = 69;
          }
          str[i] ^= key;
        }
        return new String(str);
      }
}
