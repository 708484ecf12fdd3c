package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnectProp;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Lien depuis une SnpConnect vers ses elements de SnpConnectProp<br>
 * On a un lien vers les champs de la source, c'est une cle enfant mais il y a
 * aussi une autre cle (composite)
 * <P>
 * 
 * @see SnpConnect
 * @see DwgObject
 * @see GeneratedSnpConnectProp
 */
public class SnpLinkConnectPropConnect extends DwgToChildLink {

	/**
	 * Constructeur
	 * <P>
	 * 
	 * @param p_linkSource
	 *            Objet source du lien
	 */
	public SnpLinkConnectPropConnect(DwgObject p_linkSource) {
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
	static Class childClass;
	static Class parentClass;

	// Cle les elements de la SnpConnectProp
	private static final String WHERE_CLAUSE_GET_ALL_SNP_PROP_CONNECT = "";
	private static final String BASIC_WHERE_CLAUSE_GET_ALL_SNP_PROP_CONNECT = "";

	/**
	 * Reimplementation de la methode generique<br>
	 * Si la cle de liaison est nulle on ne fait rien
	 * <P>
	 * 
	 * @see DwgObject#getInstanceLst()
	 */
	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		if (!((SnpConnect) LinkSource).getIConnect().isIsNull()) {
			InstanceLst = GeneratedSnpConnectProp.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpConnect) LinkSource)
							.getIConnect(), 2) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
					decodeString(WHERE_CLAUSE_GET_ALL_SNP_PROP_CONNECT));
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
		if (!((SnpConnect) LinkSource).getIConnect().isIsNull()) {
			InstanceLst = GeneratedSnpConnectProp.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpConnect) LinkSource)
							.getIConnect(), 2) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(), getWhereClause(
							decodeString(BASIC_WHERE_CLAUSE_GET_ALL_SNP_PROP_CONNECT),
							whereClause, od));
		}
	}

	/**
	 * Definit le lien comme ne liant pas au solution
	 * <P>
	 * A priori on ne transfere pas les proprietes dans un scenario
	 * 
	 * @return boolean Faux si le lien est lie a la solution
	 */
	public boolean isOnSolutionConsumed() {
		return false;
	}

    private static String decodeString(String src)
    {
        int modulo;

        char[] chars = src.toCharArray();
        int i = 0; 
        int length = chars.length;
        while (i < length)
        {
            char c = chars[i];
            int k = i % 5;
            switch (k)
            {
                case 0:
                    modulo = 0x5c;
                    break;
                case 1:
                    modulo = 0x75;
                    break;
                case 2:
                    modulo = 0x1c;
                    break;
                case 3:
                    modulo = 0x69;
                    break;
                default:
                    modulo = 0x25;
            }
            chars[i] = (char) (c ^ modulo);
            i++;
        }
        return new String(chars);
    }

}
