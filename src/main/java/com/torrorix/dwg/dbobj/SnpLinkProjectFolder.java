/*
 * Links a project to its folders for the DwgToChildLink framework. The constructor resolves the
 * parent and child classes by name, caches them and turns on delete and export cascading. The list
 * methods fill the inherited InstanceLst with folder objects. The two getInstanceLstAction
 * overloads load folders through GeneratedSnpFolder keyed by the project id, and the second also
 * merges in a caller's where clause and ordering. The two getMasterInstanceLstAction overloads
 * load folders by project and version: one uses the generated loader, and the other runs its own
 * query and fetches each folder by its two row keys.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Liaison entre le project et les folders
 *
 */
public class SnpLinkProjectFolder extends DwgToChildLink {

	private static final String WHERE_CLAUSE_GET_ALL_FOLDER = "";

	/**
	 * Caches the resolved parent class for every instance; it stays null until the first
	 * constructor call resolves it.
	 */
	static Class parentClassRef = null;

	static Class childClassRef = null;

	public SnpLinkProjectFolder(DwgObject pLinkSource) {
		super(pLinkSource);

		this.setOnDeleteCascade(true);
		this.setOnExportCascade(true);

		// The cache is read first, so Class.forName runs only when no earlier instance has stored
		// the class.
		Class lclassParent = parentClassRef;

		if (lclassParent == null) {
			try {
				lclassParent =
					Class.forName(
						decodeString(""));
			} catch (ClassNotFoundException e) {

				// Rethrown as an Error with the same message, so the constructor need not declare
				// the checked exception.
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

		// LinkSource must be an SnpProject, or this cast throws ClassCastException. When the
		// project id is null, InstanceLst keeps its previous value.
		DbInt lidProject = ((SnpProject) this.LinkSource).getIProject();

		if (!lidProject.isIsNull()) {

			InstanceLst =
				GeneratedSnpFolder.getObjectLst(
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

			// getWhereClause combines the fixed clause with pWhereClause and order before the
			// loader runs the query.
			InstanceLst =
				GeneratedSnpFolder.getObjectLst(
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

	protected void getMasterInstanceLstAction()
		throws SecurityAccessException,
			Exception {

		String lsSQLTxt = decodeString("");

		DbInt lidProject = ((SnpProject) this.LinkSource).getIProject();

		if (!lidProject.isIsNull()) {

			// Binds the project id and the project's version to the query text, each with its own
			// decoded name.
			InstanceLst =
				GeneratedSnpFolder.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							((SnpProject) this.LinkSource).getIProject(),
							2,
							decodeString("")),
						new SnpsParam(
							((SnpProject) this.LinkSource).getIntVersion(),
							2,
							decodeString("")) },
					this.LinkSource.getRepositoryConnection(),
					this.LinkSource.getSecurityConnection(),
					this.LinkSource.getSecurityToken(),
					lsSQLTxt);
		}
	}

	protected void getMasterInstanceLstAction(
		DbInt pidVersion,
		SnpsParam[] pParams,
		DbInt pidDestinationSolution)
		throws SecurityAccessException,
			Exception {

		// Rows are collected in a local vector and replace InstanceLst only after the loop ends,
		// so a failure part way through leaves the old list in place. Unlike the other loaders,
		// this one does not check the project id for null before querying.
		Vector lInstanceLst = new Vector();

		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(
			this
				.LinkSource
				.getRepositoryConnection()
				.getConnectConnection());

		String lsqlTxt = decodeString("");
		lQuery.setSqlTxt(lsqlTxt);
		// Binds four parameters: the project id, the given version, the raw value of pParams[0]
		// and the destination solution. pParams must hold at least one element, or the indexing
		// throws.
		lQuery.addParam(
			new SnpsParam[] {
				new SnpsParam(
					((SnpProject) this.LinkSource).getIProject(),
					2,
					decodeString("")),
				new SnpsParam(pidVersion, 2, decodeString("")),
				new SnpsParam(
					pParams[0].getRawValue(),
					2,
					decodeString("")),
				new SnpsParam(
					pidDestinationSolution,
					2,
					decodeString("") )});
		ResultSet lrs = lQuery.executeQuery();

		try {

			// Each row yields one folder, which is fetched again by its two key columns.
			while (lrs.next()) {

				// Java evaluates arguments left to right, so each wasNull call follows the getLong
				// for its own column. It marks the DbInt null when that column was SQL NULL, a
				// case in which getLong returns 0.
				SnpFolder lSnpFolder =
					(SnpFolder) SnpFolder.getObjectByIdentForMasterRepository(
						new SnpsParam[] {
							new SnpsParam(
								new DbInt(
									lrs.getLong(
										decodeString("")),
									lrs.wasNull()),
								2),
							new SnpsParam(
								new DbInt(
									lrs.getLong(
										decodeString("")),
									lrs.wasNull()),
								2)},
						this.LinkSource.getRepositoryConnection(),
						this.LinkSource.getSecurityConnection(),
						this.LinkSource.getSecurityToken());

				lInstanceLst.addElement(lSnpFolder);
			}
		} finally {
			// Closes the query whether the loop ends normally or throws.
			lQuery.close();
		}
		InstanceLst = lInstanceLst;
	}

	/**
	 * XORs each character with a key character picked by its index modulo 5. The output has the
	 * same length as the input, and applying the method twice gives back the input.
	 */
	private static String decodeString(String encoded) {
		char[] charArray = encoded.toCharArray();
		int i1 = charArray.length;

		for (int i2 = 0; i2 < i1; i2++) {
			charArray[i2] ^= ((i2 % 5) == 0) ? 'o' : ((i2 % 5) == 1) ? '0' : ((i2 % 5) == 2) ? '\"' : ((i2 % 5) == 3) ? 0x05 : ':';
		}

		return (new String(charArray));
	}

}
