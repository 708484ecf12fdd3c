package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 *  Classe de liaison entre SnpSubModel (parent) et SnpTable (enfant).
 * <br>
 *
 * @see SnpSubModel
 * @see SnpTable
 * @see DwgToChildLink
 */
public class SnpLinkSubModelTable extends DwgToChildLink {

	/** where clause GET_ALL_SNP_TABLE. */
	private static final String WHERE_CLAUSE_GET_ALL_SNP_TABLE = "";


	/**
	 * <b>fonction :</b> cree la liaison a partir du sous-modele, avec suppression
	 * et export en cascade.<br>
	 *
	 * @param P_SUBMODEL
	 *            sous-modele de SnpSubModel.
	 */
	public SnpLinkSubModelTable(DwgObject P_SUBMODEL) {
		super(P_SUBMODEL);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
        if (cachedParentClass == null) {
            try {
                cachedParentClass = Class.forName(decodeString(""));
            }
	catch (ClassNotFoundException e)
             
            {
                throw new NoClassDefFoundError(e.getMessage());
            }

        }
        setParentClass(cachedParentClass.getName());
        if (cachedChildClass == null) {
            try {
                cachedChildClass = Class.forName(decodeString(""));
            }
	catch (ClassNotFoundException e)
             
            {
                throw new NoClassDefFoundError(e.getMessage());
            }

        }
        setChildClass(cachedChildClass.getName());
    }

	/**
	 * <b>fonction :</b> charge les tables du sous-modele, possède les paramètres suivants :<br>
	 * <code>P_PARAM[0]</code> |= <code>I_MOD</code><br>
	 * <code>P_PARAM[1]</code> |= <code>I_SMOD</code><br>
	 *
	 * @see com.torrorix.dwg.dbobj.SnpTable
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpSubModel
	 */
	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		if (!((SnpSubModel) LinkSource).getIMod().isIsNull() && !((SnpSubModel) LinkSource).getISmod().isIsNull()) {
			InstanceLst =
				GeneratedSnpTable.getObjectLst(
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
	 * <b>fonction :</b> charge les tables du sous-modele avec une condition et un tri
	 * supplementaires, possède les paramètres suivants :<br>
	 * <code>P_PARAM[0]</code> |= <code>I_MOD</code><br>
	 * <code>P_PARAM[1]</code> |= <code>I_SMOD</code><br>
	 *
	 * @see com.torrorix.dwg.dbobj.SnpTable
	 * @see com.torrorix.sql.SnpsParam
	 */
	@Override
	protected void getInstanceLstAction(String P_WHERE_CONDITION, SnpsOrderByDescriptor P_ORDER_BY)
		throws Exception, SecurityAccessException
	{
		if (!((SnpSubModel) LinkSource).getIMod().isIsNull() && !((SnpSubModel) LinkSource).getISmod().isIsNull()) {
			InstanceLst =
				GeneratedSnpTable.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(((SnpSubModel) LinkSource).getIMod(), 2),
						new SnpsParam(((SnpSubModel) LinkSource).getISmod(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(decodeString(""), P_WHERE_CONDITION, P_ORDER_BY));
		}
	}

	/**
	 * <b>fonction :</b> cette liaison n'est jamais parcourue en cascade pour une solution.
	 *
	 * @return false : pas de cascade
	 */
	@Override
	public boolean isOnSolutionCascade() {
		return false;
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
            case 0: key = 5; break;
            case 1: key = 108; break;
            case 2: key = 75; break;
            case 3: key = 113; break;
            default: key = 112;
          }
          str[i] ^= key;
        }
        return new String(str);
      }
    
    static Class cachedParentClass = null;
    static Class cachedChildClass = null;
}
