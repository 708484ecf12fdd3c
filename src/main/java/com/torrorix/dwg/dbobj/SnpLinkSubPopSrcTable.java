package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Classe de liaison entre SnpPop et les SnpSourceTab qui la referencent.
 *
 * @see com.torrorix.dwg.dbobj.SnpPop
 * @see com.torrorix.dwg.dbobj.SnpSourceTab
 * @see com.torrorix.dwg.DwgIsReferencedLink
 */
public class SnpLinkSubPopSrcTable extends DwgIsReferencedLink {
    private static final String WHERE_CLAUSE_GET_SNP_POP = "";

    /**
	 * fonction : cree la liaison a partir de l'interface.
	 * <br>
	 *
	 * @param P_SUBMODEL
	 *            interface (SnpPop) de l'objet SnpLinkSubPopSrcTable.
	 */
	public SnpLinkSubPopSrcTable(DwgObject P_SUBMODEL)
	{
		super(P_SUBMODEL);
	}

    /**
	 * <b>fonction :</b> charge les tables sources de l'interface.
	 * <br>
	 * <p><code>P_PARAM[0]</code> : <code>I_POP</code><br>
	 * </p>
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpPop
	 */
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        if (!((SnpPop) LinkSource).getIPop().isIsNull()) {
            InstanceLst =
                GeneratedSnpSourceTab.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPop) LinkSource).getIPop(), 2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(""));
        }
    }

    /**
	 * <b>function :</b> loads the source tables of the interface, with an
	 * additional where condition and order by.
	 * <br>
	 * <p><code>P_PARAM[0]</code> : <code>I_POP</code><br>
	 * </p>
	 *
	 * @see com.torrorix.sql.SnpsParam
	 * @see com.torrorix.dwg.dbobj.SnpPop
	 */
    protected void getInstanceLstAction(String P_WHERE_CONDITION, SnpsOrderByDescriptor P_ORDER_BY)
        throws Exception, SecurityAccessException {
        if (!((SnpPop) LinkSource).getIPop().isIsNull()) {
            InstanceLst =
                GeneratedSnpSourceTab.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPop) LinkSource).getIPop(), 2)},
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
            case 0: key = 42; break;
            case 1: key = 58; break;
            case 2: key = 33; break;
            case 3: key = 113; break;
            default: key = 34;
          }
          str[i] ^= key;
        }
        return new String(str);
      }
}
