package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Lien depuis une SnpCond vers ses elements de SnpTxt pour le message<br>
 * On a un lien vers les champs de la source, c'est un lien a un enfant car il
 * n'y a que la cle
 * <P>
 * 
 * @see SnpCond
 * @see DwgObject
 * @see SnpTxt
 */
public class SnpLinkCondTxtCondMess extends DwgToChildLink {

	/**
	 * Constructeur
	 * <P>
	 * 
	 * @param p_linkSource
	 *            Objet source du lien
	 */
	public SnpLinkCondTxtCondMess(DwgObject p_linkSource) {
		super(p_linkSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);

		if (childClass == null) {
			try {
				childClass = Class
						.forName(decodeString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		this.setChildClass(childClass.getName());

		if (parentClass == null) {
			try {
				parentClass = Class
						.forName(decodeString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		this.setParentClass(parentClass.getName());

	}

	// Attribut statique du lien
	// Cle les elements du SnpTxt
	private static final String WHERE_CLAUSE_GET_ALL_SNP_TXT = "";
	static Class childClass;
	static Class parentClass;

	/**
	 * Reimplementation de la methode generique<br>
	 * Si la cle de liaison est nulle on ne fait rien
	 * <P>
	 * 
	 * @see DwgObject#getInstanceLst()
	 */
	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		if (!((SnpCond) LinkSource).getITxtCondMess().isIsNull()) {
			InstanceLst = SnpTxt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCond) LinkSource)
							.getITxtCondMess(), 2) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
					decodeString(WHERE_CLAUSE_GET_ALL_SNP_TXT));
		}
	}

	/**
	 * Reimplementation de la methode generique<br>
	 * Si la cle de liaison est nulle on ne fait rien
	 * <P>
	 * 
	 * @see DwgObject#getInstanceLst()
	 */
	protected void getInstanceLstAction(String whereClause,
			SnpsOrderByDescriptor od) throws Exception, SecurityAccessException {
		if (!((SnpCond) LinkSource).getITxtCondMess().isIsNull()) {
			InstanceLst = SnpTxt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCond) LinkSource)
							.getITxtCondMess(), 2) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
					getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_TXT),
							whereClause, od));
		}
	}

	/**
	 * Definit le lien comme liant au solution
	 * <P>
	 * A priori on ne transfere pas les conditions dans un scenario
	 * 
	 * @return boolean Vrai si le lien est lie a la solution
	 */
	public boolean isOnSolutionCascade() {
		return false;
	}

        private static String decodeString(String src)
        {
            int modulo;

            char[] chars = src.toCharArray();
            int i = 0;
             int length = chars.length;
            while (i < length) {
                char c = chars[i];
                int k = i % 5;
                switch (k) {
                case 0:
                    modulo = 0x03;
                    break;
                case 1:
                    modulo = 0x4a;
                    break;
                case 2:
                    modulo = 0x72;
                    break;
                case 3:
                    modulo = 0x7b;
                    break;
                default:
                    modulo = 0x24;
                }
                chars[i] = (char) (c ^ modulo);
                i++;
            } 
            return new String(chars);
        }
}
