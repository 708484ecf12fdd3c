package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Lien depuis une SnpConnect vers ses elements de SnpMtxt pour l'url jndi<br>
 * On a un lien vers les champs de la source, c'est un lien a un enfant car il
 * n'y a que la cle
 * <P>
 * 
 * @see SnpConnect
 * @see DwgObject
 * @see GeneratedSnpMtxt
 */
public class SnpLinkConnectJndiUrlTxt extends DwgToChildLink {

	/**
	 * Constructeur
	 * <P>
	 * 
	 * @param p_linkSource
	 *            Objet source du lien
	 */
	public SnpLinkConnectJndiUrlTxt(DwgObject p_linkSource) {
		super(p_linkSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);

		if (parentClass == null) {
			try {
				parentClass = Class
						.forName(decodeString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		this.setParentClass(parentClass.getName());

		if (childClass == null) {
			try {
				childClass = Class
						.forName(decodeString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		this.setChildClass(childClass.getName());
	}

	// Attribut statique du lien
	static Class parentClass;
	static Class childClass;

	// Cle les elements de la SnpMtxt
	private static String WHERE_CLAUSE_GET_ALL_JNDI_URL_TXT = decodeString("");

	/**
	 * Reimplementation de la methode generique<br>
	 * Si la cle de liaison est nulle on ne fait rien
	 * <P>
	 * 
	 * @see DwgObject#getInstanceLst()
	 */
	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		if (!((SnpConnect) LinkSource).getITxtJndiUrl().isIsNull()) {
			InstanceLst = GeneratedSnpMtxt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpConnect) LinkSource)
							.getITxtJndiUrl(), 2) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
					WHERE_CLAUSE_GET_ALL_JNDI_URL_TXT);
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
		if (!((SnpConnect) LinkSource).getITxtJndiUrl().isIsNull()) {
			InstanceLst = GeneratedSnpMtxt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpConnect) LinkSource)
							.getITxtJndiUrl(), 2) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(), getWhereClause(
							WHERE_CLAUSE_GET_ALL_JNDI_URL_TXT, whereClause,
							od));
		}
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
				modulo = 0x61;
				break;
			case 1:
				modulo = 0x62;
				break;
			case 2:
				modulo = 0x73;
				break;
			case 3:
				modulo = 0x63;
				break;
			default:
				modulo = 0x2f;
			}
			chars[i] = (char) (c ^ modulo);
			i++;
		} 
		return new String(chars);
	}
}
