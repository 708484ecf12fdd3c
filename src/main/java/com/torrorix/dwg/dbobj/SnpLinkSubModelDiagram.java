package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDiagram;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 *  Classe de liaison entre SnpSubModel (parent) et SnpDiagram (enfant).
 *
 * @see SnpDiagram
 * @see SnpSubModel
 * @see DwgToChildLink
 */
public class SnpLinkSubModelDiagram extends DwgToChildLink {

	private static final String WHERE_CLAUSE = "";

	static Class cachedChildClass;
	static Class cachedParentClass;

	/**
	 * <b>fonction :</b> cree la liaison a partir du sous-modele, avec suppression
	 * et export en cascade.<br>
	 *
	 * @param P_SUBMODEL
	 *            sous-modele de l'objet SnpLinkSubModelDiagram.
	 */
	public SnpLinkSubModelDiagram(SnpSubModel P_SUBMODEL) {
		super(P_SUBMODEL);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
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
	}

	/**
	 * <b>fonction :</b> charge les diagrammes du sous-modele, si celui-ci a un identifiant.<br>
	 * <p>
	 * <code>P_PARAM[0]</code> : <code>I_SMOD</code><br>
	 * <code>P_PARAM[1]</code> : <code>I_MOD</code><br>
	 * </p>
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpSubModel
	 */
	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		if (!((SnpSubModel) LinkSource).getISmod().isIsNull()) {
			InstanceLst =
				GeneratedSnpDiagram.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(((SnpSubModel) LinkSource).getISmod(), 2, decodeString("")),
						new SnpsParam(((SnpSubModel) LinkSource).getIMod(), 2, decodeString(""))},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeString(""));
		}
	}

	/**
	 * <b>function :</b> same as {@link #getInstanceLstAction()}, with an additional
	 * where condition and order by.<br>
	 * <p><code>P_PARAM[0]</code> : <code>I_SMOD</code><br>
	 * <code>P_PARAM[1]</code> : <code>I_MOD</code><br>
	 * </p>
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpSubModel
	 */
	@Override
	protected void getInstanceLstAction(String P_WHERE_CONDITION, SnpsOrderByDescriptor P_ORDER_BY)
		throws SecurityAccessException, Exception
	{
		if (!((SnpSubModel) LinkSource).getISmod().isIsNull()) {
			InstanceLst =
				GeneratedSnpDiagram.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(((SnpSubModel) LinkSource).getISmod(), 2, decodeString("")),
						new SnpsParam(((SnpSubModel) LinkSource).getIMod(), 2, decodeString(""))},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(decodeString(""), P_WHERE_CONDITION, P_ORDER_BY));
		}
	}

	/**
	 * <b>fonction :</b> indique si l'export se fait en cascade.
	 *
	 * @return true si P_FORCE_CASCADE est positionne a true, sinon la valeur de OnExportCascade.
	 */
	@Override
	public boolean isOnExportCascade(boolean P_FORCE_CASCADE) {
		if (P_FORCE_CASCADE) {
			return true;
		} else {
			return OnExportCascade;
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
            case 0: key = 1; break;
            case 1: key = 53; break;
            case 2: key = 14; break;
            case 3: key = 3; break;
            default: key = 84;
          }
          str[i] ^= key;
        }
        return new String(str);
      }
}
