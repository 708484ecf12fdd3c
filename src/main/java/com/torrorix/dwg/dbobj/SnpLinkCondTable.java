package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Lien depuis une SnpCond vers sa SnpTable<br>
 * On n'a pas de champ generique vers sa source, c'est donc un lien a un parent
 * <P>
 * 
 * @see SnpCond
 * @see DwgObject
 * @see GeneratedSnpTable
 */
public class SnpLinkCondTable extends DwgToParentLink {

	/**
	 * Constructeur
	 * <P>
	 * 
	 * @param p_linkSource
	 *            Objet source du lien
	 */
	public SnpLinkCondTable(DwgObject p_linkSource) {
		super(p_linkSource);
	}

	// Attribut statique du lien

	// Cle les elements de la SnpTable
	private static final String WHERE_CLAUSE_GET_SNP_TABLE = "";

	/**
	 * Reimplementation de la methode generique<br>
	 * Si la cle de liaison est nulle on ne fait rien
	 * <P>
	 * 
	 * @see DwgObject#getInstanceLst()
	 */
	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		if (!((SnpCond) LinkSource).getITable().isIsNull()) {
			InstanceLst = GeneratedSnpTable.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCond) LinkSource)
							.getITable(), 2) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
					decodeString(WHERE_CLAUSE_GET_SNP_TABLE));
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
		if (!((SnpCond) LinkSource).getITable().isIsNull()) {
			InstanceLst = GeneratedSnpTable.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCond) LinkSource)
							.getITable(), 2) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(), getWhereClause(
							decodeString(WHERE_CLAUSE_GET_SNP_TABLE),
							whereClause, od));
		}
	}

	private static String decodeString(String src) {
		int modulo;

		char[] chars = src.toCharArray();
		int i = 0;
		int length = chars.length;
		while (i < length) {
			char c = chars[i];
			int k = i % 5;
			switch (k) {
			case 0:
				modulo = 0x37;
				break;
			case 1:
				modulo = 0x68;
				break;
			case 2:
				modulo = 0x07;
				break;
			case 3:
				modulo = 0x58;
				break;
			default:
				modulo = 0x32;
			}
			chars[i] = (char) (c ^ modulo);
			i++;
		}
		return new String(chars);
	}
}
