package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 *  Classe de liaison entre SnpSubModel (cote parent) et SnpSubModel (cote
 * enfant).
 *
 * @see SnpSubModel
 * @see DwgToChildLink
 */
public class SnpLinkSubModelSubModel extends DwgToChildLink {
    static Class cachedSubModelClass = null;
 
	private static final String WHERE_CLAUSE_GET_ALL_SNP_SUB_MODEL = "";

	/**
	 * <b>fonction :</b> cree la liaison a partir du sous-modele, avec suppression
	 * et export en cascade.<br>
	 *
	 * @param P_SUBMODEL
	 *            sous-modèle de SnpSubModel.
	 */
	public SnpLinkSubModelSubModel(DwgObject P_SUBMODEL) {
		super(P_SUBMODEL);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
        if (cachedSubModelClass == null) {
            try {
                cachedSubModelClass = Class.forName(decodeString(""));
            }
	catch (ClassNotFoundException e)
             
            {
                throw new NoClassDefFoundError(e.getMessage());
            }

        }
        setParentClass(cachedSubModelClass.getName());
        if (cachedSubModelClass == null) {
            try {
                cachedSubModelClass = Class.forName(decodeString(""));
            }
	catch (ClassNotFoundException e)
             
            {
                throw new NoClassDefFoundError(e.getMessage());
            }

        }
        setChildClass(cachedSubModelClass.getName());
    }

	/**
	 * <b>fonction :</b> charge les sous-modeles enfants, possède les paramètres suivants :<br>
	 * <code>P_PARAM[0]</code> |= <code>I_MOD</code><br>
	 * <code>P_PARAM[1]</code> |= <code>I_SMOD</code><br>
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpSubModel
	 */
	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception
	{
		if (    !((SnpSubModel) LinkSource).getIMod().isIsNull()
             && !((SnpSubModel) LinkSource).getISmod().isIsNull())
		{
			InstanceLst =
				GeneratedSnpSubModel.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(((SnpSubModel) LinkSource).getIMod(), 2),
						new SnpsParam(((SnpSubModel) LinkSource).getISmod(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeString(""));
		}
	}

	/**
	 * <b>fonction :</b> charge les sous-modeles enfants avec une condition et un tri
	 * supplementaires, possède les paramètres suivants :<br>
	 * <code>P_PARAM[0]</code> |= <code>I_MOD</code><br>
	 * <code>P_PARAM[1]</code> |= <code>I_SMOD</code><br>
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpSubModel
	 */
	@Override
	protected void getInstanceLstAction(String P_WHERE_CONDITION, SnpsOrderByDescriptor P_ORDER_BY) throws Exception, SecurityAccessException {
		if (!((SnpSubModel) LinkSource).getIMod().isIsNull() && !((SnpSubModel) LinkSource).getISmod().isIsNull()) {
			InstanceLst =
				GeneratedSnpSubModel.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(((SnpSubModel) LinkSource).getIMod(), 2),
						new SnpsParam(((SnpSubModel) LinkSource).getISmod(), 2)},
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
            case 0: key = 51; break;
            case 1: key = 32; break;
            case 2: key = 5; break;
            case 3: key = 73; break;
            default: key = 87;
          }
          str[i] ^= key;
        }
        return new String(str);
      }
}
