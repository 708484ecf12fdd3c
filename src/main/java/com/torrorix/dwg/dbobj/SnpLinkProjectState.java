/*
 * Links a project to its states through GeneratedSnpState. It uses the same cached class lookup
 * and cascade settings as the other project links, and adds an override that answers false for
 * solution cascading. The list methods run only for a non-null project id and store the loader's
 * result in InstanceLst. The filtered overload passes pWhereClause and order through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Liaison entre le project et les states
 *
 */
public class SnpLinkProjectState extends DwgToChildLink {

	private static final String WHERE_CLAUSE_GET_ALL_STATE = "";

	static Class parentClassRef = null;

	static Class childClassRef = null;

	public SnpLinkProjectState(DwgObject pLinkSource) {
		super(pLinkSource);

		this.setOnDeleteCascade(true);
		this.setOnExportCascade(true);

		// Null means no instance has resolved the parent class yet; once resolved, the class is
		// stored for reuse.
		Class lclassParent = parentClassRef;

		if (lclassParent == null) {
			try {
				lclassParent =
					Class.forName(
						decodeString(""));
			} catch (ClassNotFoundException e) {

				// Turns the checked exception into an Error so the constructor's signature stays
				// free of it.
				throw new NoClassDefFoundError(e.getMessage());
			}
			parentClassRef = lclassParent;
		}
		this.setParentClass(lclassParent.getName());

		Class lclassChild = childClassRef;

		if (lclassChild == null) {
			try {
				lclassChild =
					Class.forName(
						decodeString(""));
			} catch (ClassNotFoundException e) {

				throw new NoClassDefFoundError(e.getMessage());
			}
			childClassRef = lclassChild;
		}
		this.setChildClass(lclassChild.getName());
	}

	protected void getInstanceLstAction()
		throws SecurityAccessException,
			Exception {

		// When getIProject reports null, the method returns without touching InstanceLst.
		DbInt lidProject = ((SnpProject) this.LinkSource).getIProject();

		if (!lidProject.isIsNull()) {

			InstanceLst =
				GeneratedSnpState.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpProject) this.LinkSource).getIProject(),
							2) },
					this.LinkSource.getRepositoryConnection(),
					this.LinkSource.getSecurityConnection(),
					this.LinkSource.getSecurityToken(),
					decodeString(""));
		}
	}

	protected void getInstanceLstAction(
		String pWhereClause,
		SnpsOrderByDescriptor order)
		throws Exception,
			SecurityAccessException {

		DbInt lidProject = ((SnpProject) this.LinkSource).getIProject();

		if (!lidProject.isIsNull()) {

			// Filtered variant: the caller's clause and ordering are combined with the fixed text
			// before loading.
			InstanceLst =
				GeneratedSnpState.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpProject) this.LinkSource).getIProject(),
							2) },
					this.LinkSource.getRepositoryConnection(),
					this.LinkSource.getSecurityConnection(),
					this.LinkSource.getSecurityToken(),
					getWhereClause(
						decodeString(""),
						pWhereClause,
						order));
		}
	}

	/**
	 * Returns false for every instance, regardless of the cascade flags set in the constructor.
	 */
	public boolean isOnSolutionCascade() {
		return false;
	}

	/**
	 * XOR with a repeating cycle of five key characters; calling it again on the result reverses
	 * it.
	 */
	private static String decodeString(String encoded) {
		char[] charArray = encoded.toCharArray();
		int i1 = charArray.length;

		for (int i2 = 0; i2 < i1; i2++) {
			charArray[i2] ^= ((i2 % 5) == 0) ? ',' : ((i2 % 5) == 1) ? '6' : ((i2 % 5) == 2) ? '\020' : ((i2 % 5) == 3) ? '$' : 'd';
		}

		return (new String(charArray));
	}

}
