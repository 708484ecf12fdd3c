/*
 * Extends the generated schema record with lookup, duplication and key descriptions.
 * getObjectByLSchemaNameAndContext loads one row matched by a logical schema name and a context
 * code, and getSnpPSchemaCont returns that result typed. During duplication the primary key comes
 * from getNextEntId, and the alternative key is rebuilt as connection id, an unused catalog name
 * and schema name: the same three-value order that getAlternativeKeyLst describes and
 * setAlternativeKeyValue accepts. The single foreign key is IConnect, filled by
 * initializeFromParent or setForeignKeyValue. The name getters that take a vector write the
 * substituted text back into the stored field.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public class SnpPschema extends GeneratedSnpPschema implements Auditable {

	public static final String EMPTY_TEXT_ONE = "";

	public static final String EMPTY_TEXT_TWO = "";

	private static final String FK_I_CONNECT = "";

	public static final String EMPTY_TEXT_THREE = "";

	public static final String EMPTY_TEXT_FOUR = "";

	public static final String EMPTY_TEXT_FIVE = "";

	/**
	 * Supplies the messages of the ScriptException and SecurityAccessException thrown below; a
	 * missing bundle makes class initialization fail.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeText(""));

	private SnpLinkPschemaConnect LinkPschemaConnect = new SnpLinkPschemaConnect(this);

	private SnpLinkPschemaPschemaCont LinkPschemaPschemaCont = new SnpLinkPschemaPschemaCont(this);

	/**
	 * Must stay declared after the two link fields it is filled from; the single-link setters
	 * below do not update it.
	 */
	protected DwgLink[] LinkLst = { LinkPschemaConnect, LinkPschemaPschemaCont };

	private static final DbInt I_OBJECT = new DbInt(1500L, false);

	public static DbInt getSnpObjectIObject() {
		return I_OBJECT;
	}

	/**
	 * Synchronized on the class, so concurrent lookups run one at a time. The repository
	 * connection is used as both repository and security connection, and the query appends a
	 * condition to the standard select clause with two VARCHAR parameters, the logical schema name
	 * first and the context code second.
	 */
	public static synchronized DwgObject getObjectByLSchemaNameAndContext(String logicalSchemaName,
			String lContextCode, DwgConnectConnection l_workConnector, DwgConnectConnection l_repositoryConnector, DwgSecurityManager l_secuManager)
			throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception {

		final SnpPschema obj = new SnpPschema(l_secuManager);
		obj.setRepositoryConnection(l_repositoryConnector);
		obj.setSecurityConnection(l_repositoryConnector);

		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(l_repositoryConnector.getConnectConnection());
		q.setSqlTxt(obj.getObjectDbGetStdSelectClausePrefixedWithTable() + decodeText(""));
		q.addParam(new SnpsParam[] { 
			new SnpsParam(logicalSchemaName, java.sql.Types.VARCHAR, decodeText("")), 
			new SnpsParam(lContextCode, java.sql.Types.VARCHAR, decodeText(""))
		});
		ResultSet r = q.executeQuery();
		try {
			// Only the first matching row is read; with no row an SnpsInexistantObjectException is
			// thrown.
			if (r.next()) {
				obj.getObjectFieldsFromDb(r);
				obj.setInitialState(1);
			} else {
				throw (new SnpsInexistantObjectException(decodeText("")));
			}
		} finally {
			// Runs on both the found and the not-found path, so the query is closed before the
			// object is logged or returned.
			q.close();
		}
		// The loaded object is dumped to the log only at verbose level 4 or above.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeText("")).append(obj).append("\n").toString());
		}
		return obj;
	}

	public static SnpPschema getSnpPSchemaCont(String logicalSchemaName, String lContextCode, DwgConnectConnection l_workConnector,
			DwgConnectConnection l_repositoryConnector, DwgSecurityManager l_securityManager) throws SnpsInexistantObjectException,
			com.torrorix.core.SecurityAccessException, java.sql.SQLException, Exception {
		// The cast holds because the called method always returns the SnpPschema it created.
		return (SnpPschema) getObjectByLSchemaNameAndContext(logicalSchemaName, lContextCode, l_workConnector, l_repositoryConnector, l_securityManager);
	}

	public SnpPschema(DwgSecurityManager l_securityManager) throws SecurityAccessException {
		super(l_securityManager);
	}

	/**
	 * Only the one constraint name compared below is handled; any other name raises a
	 * ScriptException with a bundle message. For that name, counter 0 builds three parameters
	 * (NUMERIC connection id, VARCHAR catalog name, VARCHAR schema name), and any other counter
	 * returns null.
	 */
	protected SnpsParam[] duplicationComputeNewAlternativeKey(String sConstraintName, int p_paramCompteur, DwgConnectConnection p_WorkConnection,
			DwgConnectConnection p_RepositoryConnection, DwgSecurityManager p_securityManager) throws java.sql.SQLException, ScriptException, Exception {

		SnpsParam[] localPSchemaAK = null;
		if (sConstraintName.equals(decodeText(""))) {
			if (p_paramCompteur == 0) {

				java.util.AbstractList objectList;
				List allPschemas = new java.util.Vector();
				Iterator loopIter;
		
				boolean resBoolProfileName = SnpConnect.sqlCheckFlag;
				
				// get full physical schema list
				objectList = GeneratedSnpPschema.getObjectLst(null, p_WorkConnection, p_RepositoryConnection, p_securityManager, decodeText(""));
				
				// collect the existing catalog names
				loopIter = objectList.iterator();
				// With the flag false, the loop records the catalog name of every schema in the
				// repository, repeats included.
				while (resBoolProfileName || (loopIter.hasNext())) {
					 allPschemas.add(((SnpPschema)loopIter.next()).getCatalogName());
				}
				if (!resBoolProfileName) {
					// pick a catalog name that is not yet used
					java.lang.Object newName = com.torrorix.dwg.DwgDuplicator.uniqueName(this.getCatalogName(), allPschemas, 35);
				
					localPSchemaAK = new SnpsParam[] { new SnpsParam(getIConnect(), java.sql.Types.NUMERIC), 
							new SnpsParam(newName, java.sql.Types.VARCHAR), 
							new SnpsParam(getSchemaName(), java.sql.Types.VARCHAR)};
				} // resBoolProfileName
			}
		} else {
			throw (new ScriptException(resobject.getString(decodeText(""))));
		}
		return localPSchemaAK;
	}

	protected SnpsParam[] duplicationComputeNewPrimaryKey(int p_paramCompteur, DwgConnectConnection p_WorkConnection,
			DwgConnectConnection p_RepositoryConnection, DwgSecurityManager p_securityManager) throws java.sql.SQLException, Exception {

		// One NUMERIC parameter holding the next entity id from getNextEntId.
		return new SnpsParam[] { 
				new SnpsParam(getNextEntId(p_WorkConnection, p_RepositoryConnection, p_securityManager), java.sql.Types.NUMERIC) 
		};
	}

	public Vector getAlternativeKeyLst() {
		// Built lazily: the retrieve flag is cleared after the first build, so later calls return
		// the same Vector until the flag is set again.
		if (isAlternativeKeyRetrieve()) {
			AlternativeKeyLst = new Vector();
			StatementData localPSchemasSTD = new StatementData();
			localPSchemasSTD.setName(decodeText(""));
			localPSchemasSTD.setSql(decodeText(""));
			// Order IConnect, CatalogName, SchemaName matches what setAlternativeKeyValue checks
			// and duplicationComputeNewAlternativeKey produces.
			localPSchemasSTD.setParams(new SnpsParam[] { new SnpsParam(IConnect, java.sql.Types.NUMERIC), new SnpsParam(CatalogName, java.sql.Types.VARCHAR),
					new SnpsParam(SchemaName, java.sql.Types.VARCHAR) });
			AlternativeKeyLst.addElement(localPSchemasSTD);

			setAlternativeKeyRetrieve(false);
		}
		return AlternativeKeyLst;
	}

	public Set getAssociatedTechnos() throws Exception, SecurityAccessException, java.sql.SQLException {
		// Follows the connect link to its instance and delegates to it; an instance that is not an
		// SnpConnect raises ClassCastException.
		final SnpConnect lTechno = (SnpConnect) getLinkPschemaConnect().getInstance();
		return lTechno.getAssociatedTechnos();
	}

	public Vector getForeignKeyLst() {
		// Lazy in the same way as getAlternativeKeyLst: built once, then cached until the retrieve
		// flag is set again.
		if (isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();
			StatementInfo localSIFK0;
			StatementData localPSchemasSTD;
			localSIFK0 = new StatementInfo();
			// The Class is looked up by name only while the static cache is null and is then
			// shared by every instance; a failed lookup is rethrown as NoClassDefFoundError, an
			// Error rather than a checked exception.
			Class l_fClass = foreignKeyClass;
			if (l_fClass == null) {
				try {
					l_fClass = Class.forName(decodeText(""));
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				foreignKeyClass = l_fClass;
			}
			localSIFK0.setText(l_fClass.getName());
			localSIFK0.setName(decodeText(""));
			localPSchemasSTD = new StatementData();
			localPSchemasSTD.setName(decodeText(""));
			localPSchemasSTD.setSql(decodeText(""));
			// The single foreign-key parameter is IConnect, matching the one NUMERIC value
			// setForeignKeyValue accepts.
			localPSchemasSTD.setParams(new SnpsParam[] { new SnpsParam(IConnect, java.sql.Types.NUMERIC) });
			localSIFK0.setStatementData(localPSchemasSTD);
			ForeignKeyLst.addElement(localSIFK0);

			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	/**
	 * Class cache for getForeignKeyLst; stays null until that method first resolves it.
	 */
	static Class foreignKeyClass;

	public DwgLink[] getLinkLst() {
		return LinkLst;
	}

	public SnpLinkPschemaConnect getLinkPschemaConnect() {
		return LinkPschemaConnect;
	}

	public SnpLinkPschemaPschemaCont getLinkPschemaPschemaCont() {
		return LinkPschemaPschemaCont;
	}

	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
		return IPschema;
	}

	public boolean hasFlexFields() {
		return true;
	}

	public void initializeFromParent(DwgObject parentObj) throws SecurityAccessException {
		// Only an SnpConnect parent supplies a value; with any other parent IConnect stays as it
		// was.
		if (parentObj instanceof SnpConnect) {
			setIConnect(((SnpConnect) parentObj).getIConnect());
		}
	}

	/**
	 * Method set alternative key
	 */
	public void setAlternativeKeyValue(String sConstraintName, SnpsParam[] paramsArray) throws ScriptException, Exception {
		// An unknown constraint name throws ScriptException, but a known name with the wrong shape
		// returns without changes; for example two parameters, or VARCHAR where NUMERIC is
		// expected, are ignored.
		if (sConstraintName.equals(decodeText(""))) {
			if (paramsArray.length == 3 && paramsArray[0].getType() == java.sql.Types.NUMERIC && paramsArray[1].getType() == java.sql.Types.VARCHAR
					&& paramsArray[2].getType() == java.sql.Types.VARCHAR) {
				// Raw values are cast directly, so the NUMERIC parameter must hold a DbInt and the
				// VARCHAR ones Strings, or a ClassCastException follows.
				setIConnect((DbInt) paramsArray[0].getRawValue());
				setCatalogName((String) paramsArray[1].getRawValue());
				setSchemaName((String) paramsArray[2].getRawValue());
			} else {
				return;
			}
		} else {
			throw (new ScriptException(decodeText("")));
		}
	}

	/**
	 * Method set foreign key
	 */
	public void setForeignKeyValue(String sConstraintName, SnpsParam[] paramsArray) throws Exception {
		// Unlike setAlternativeKeyValue, a wrong constraint name is ignored here without an
		// exception, as is any array other than exactly one NUMERIC parameter.
		if (sConstraintName.equals(decodeText("")) && paramsArray.length == 1 && paramsArray[0].getType() == java.sql.Types.NUMERIC) {
			setIConnect((DbInt) paramsArray[0].getRawValue());
		} else {
			return;
		}
	}

	public void setLinkLst(DwgLink[] newValue) {
		this.LinkLst = newValue;
	}

	public void setLinkPschemaConnect(SnpLinkPschemaConnect newValue) {
		// Only the field changes; LinkLst keeps whatever link object it held before.
		this.LinkPschemaConnect = newValue;
	}

	public void setLinkPschemaPschemaCont(SnpLinkPschemaPschemaCont newValue) {
		this.LinkPschemaPschemaCont = newValue;
	}

	protected String getExportFileNamePrefix() {
		return decodeText("");
	}

	// substitutes the given values into the stored field and returns it
	public String getExtName(com.torrorix.tools.core.SnpsSortedVector v) throws com.torrorix.core.SecurityAccessException {
		// The security check runs before the try, so its exception propagates unchanged, while any
		// failure inside replace becomes a SecurityAccessException with a bundle message. Because
		// the field is overwritten, a second call substitutes into text that was already
		// substituted; a null vector or a null field returns the field as it is.
		getterSecurityControl();
		try {
			if ((v != null) && ExtName != null) {
				ExtName = com.torrorix.tools.core.SnpsStringTools.replace(v, ExtName);
			}
		} catch (java.lang.Exception ex) {
			throw new com.torrorix.core.SecurityAccessException(SnpPschema.resobject.getString(decodeText("")));
		}
		return ExtName;
	}

	public String getCatalogName(com.torrorix.tools.core.SnpsSortedVector v) throws com.torrorix.core.SecurityAccessException {
		// Same pattern as getExtName, applied to CatalogName, which is overwritten with the
		// substituted text.
		getterSecurityControl();
		try {
			if ((v != null) && CatalogName != null) {
				CatalogName = com.torrorix.tools.core.SnpsStringTools.replace(v, CatalogName);
			}
		} catch (java.lang.Exception ex) {
			throw new com.torrorix.core.SecurityAccessException(SnpPschema.resobject.getString(decodeText("")));
		}
		return CatalogName;
	}

	public String getSchemaName(com.torrorix.tools.core.SnpsSortedVector v) throws com.torrorix.core.SecurityAccessException {
		// Same pattern as getExtName; SchemaName itself keeps the substituted text.
		getterSecurityControl();
		try {
			if ((v != null) && SchemaName != null) {
				SchemaName = com.torrorix.tools.core.SnpsStringTools.replace(v, SchemaName);
			}
		} catch (java.lang.Exception ex) {
			throw new com.torrorix.core.SecurityAccessException(SnpPschema.resobject.getString(decodeText("")));
		}
		return SchemaName;
	}

	public String getWschemaName(com.torrorix.tools.core.SnpsSortedVector v) throws com.torrorix.core.SecurityAccessException {
		// Same pattern as getExtName; WschemaName itself keeps the substituted text.
		getterSecurityControl();
		try {
			if ((v != null) && WschemaName != null) {
				WschemaName = com.torrorix.tools.core.SnpsStringTools.replace(v, WschemaName);
			}
		} catch (java.lang.Exception ex) {
			throw new com.torrorix.core.SecurityAccessException(SnpPschema.resobject.getString(decodeText("")));
		}
		return WschemaName;
	}

	public String getWcatalogName(com.torrorix.tools.core.SnpsSortedVector v) throws com.torrorix.core.SecurityAccessException {
		// Same pattern as getExtName; WcatalogName itself keeps the substituted text.
		getterSecurityControl();
		try {
			if ((v != null) && WcatalogName != null) {
				WcatalogName = com.torrorix.tools.core.SnpsStringTools.replace(v, WcatalogName);
			}
		} catch (java.lang.Exception ex) {
			throw new com.torrorix.core.SecurityAccessException(SnpPschema.resobject.getString(decodeText("")));
		}
		return WcatalogName;
	}

	public String getObjectInstanceName() throws com.torrorix.core.SecurityAccessException {
		// The instance name is the external name, not the catalog or schema name.
		return getExtName();
	}

	// XOR-decodes an obfuscated string literal
	private static String decodeText(String p_text) {
		// Each char is XORed with one of five constants chosen by its index modulo 5, a different
		// set from SnpProfile's; for example index 9 gives 9 % 5 = 4 and takes the default branch.
		char[] l_table = p_text.toCharArray();
		int l_tlen = l_table.length;
		for (int i = 0; i<l_tlen; i++) {
			char l_xchar = l_table[i];
			switch (i%5) {
				case 0: l_table[i] = (char)(l_xchar ^ 0x66); break;
				case 1: l_table[i] = (char)(l_xchar ^ 0x4A); break;
				case 2: l_table[i] = (char)(l_xchar ^ 0x09); break;
				case 3: l_table[i] = (char)(l_xchar ^ 0x5A); break;
				default: l_table[i] = (char)(l_xchar ^ 0x10); break;
			}
		}
		return new String(l_table);
	}
}
