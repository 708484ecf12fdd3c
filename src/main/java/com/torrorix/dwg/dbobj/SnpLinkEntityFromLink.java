/*
 * Links an SnpEntity to SnpLink records as a child link with delete and export cascade. On
 * construction it resolves the parent and child classes once, caches them in static fields and
 * registers their names with the base link. Both getInstanceLstAction overloads then call
 * SnpLink.getObjectLst with the entity's IEntity key and the link source's repository connection,
 * security connection and token. They skip the query while the key is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkEntityFromLink extends DwgToChildLink {
	/**
	 * Stored encoded and decoded at each query call before it serves as the base filter.
	 */
	private static final String WHERE_CLAUSE_GET_LINKS = "";

	/**
	 * Null until the first construction; after that, every instance reuses the cached classes.
	 */
	static Class parentClass;
	static Class childClass;

	public SnpLinkEntityFromLink(DwgObject p_oLinkSource) {
		super(p_oLinkSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// Resolves the parent first and then the child, each behind its own null check, so a
		// cached value skips Class.forName.
		Class oCurClass = parentClass;
		if (oCurClass == null) {
					try {
				// Turning ClassNotFoundException into NoClassDefFoundError means the constructor
				// need not declare a checked exception.
				oCurClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException nc) {
				//on s'en va avec son exception, c'est mal barré.
				throw new NoClassDefFoundError(nc.getMessage());
			} 
			parentClass = oCurClass;
		}
		setParentClass(oCurClass.getName());
		
		oCurClass = childClass;
		if (oCurClass == null) {
					try {
				oCurClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException nc) {
				//on s'en va avec son exception, c'est mal barré.
				throw new NoClassDefFoundError(nc.getMessage());
			} 
			childClass = oCurClass;
		}
		setChildClass(oCurClass.getName());
	}

	/**
	 * Leaves InstanceLst as it was while IEntity is null.
	 */
	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
		if (!((SnpEntity) LinkSource).getIEntity().isIsNull()) {
			InstanceLst =
				SnpLink.getObjectLst(
				  new SnpsParam[] { new SnpsParam(((SnpEntity) LinkSource).getIEntity(), 2)},
				  LinkSource.getRepositoryConnection(),
				  LinkSource.getSecurityConnection(),
				  LinkSource.getSecurityToken(),
				  decodeString(WHERE_CLAUSE_GET_LINKS));
		}
	}
	
	/**
	 * Runs the same query, with the caller's whereClause and orderBy merged into the decoded base
	 * clause by getWhereClause.
	 */
	protected void getInstanceLstAction(String whereClause, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
		if (!((SnpEntity) LinkSource).getIEntity().isIsNull()) {
			InstanceLst =
				SnpLink.getObjectLst(
				  new SnpsParam[] { new SnpsParam(((SnpEntity) LinkSource).getIEntity(), 2)},
				  LinkSource.getRepositoryConnection(),
				  LinkSource.getSecurityConnection(),
				  LinkSource.getSecurityToken(),
				  getWhereClause(decodeString(WHERE_CLAUSE_GET_LINKS), whereClause, orderBy));
		}
	}
	
	// XOR-decodes a string with a rotating five-value key
	private static String decodeString(String what) {
		// XORs each character with 120, 97, 16, 67 or 19 according to its index modulo 5; decoding
		// twice returns the input unchanged.
		char[] w = what.toCharArray();
		int l = w.length;

		for (int i = 0; i < l; i++) {
			char k = 0;
			switch (i % 5) {
				case 0 :
					{
						k = 120;
						break;
					}
				case 1 :
					{
						k = 97;
						break;
					}
				case 2 :
					{
						k = 16;
						break;
					}
				case 3 :
					{
						k = 67;
						break;
					}
				default : {
					k = 19;
				}
			}
			w[i] = (char) (w[i] ^ k);
		}
		return new String(w);
	}

}
